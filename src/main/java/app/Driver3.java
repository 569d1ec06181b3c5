/*
 * Opens a frame on the event thread and, once the frame is shown, creates an Exploder window and
 * keeps it in the static exploder field. main uses the same RelaunchProject handoff with -bypass
 * as the other drivers.
 */
package app;

import app.gui.Exploder;
import app.gui.Magnifier;

import ca.bralevo.ProjectPath;
import ca.bralevo.components.TFrame;
import ca.bralevo.components.v030.GraphicsPad;
import ca.bralevo.launcher.RelaunchProject;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class Driver3 extends TFrame {

    public static Driver3   instance    = null;
    public GraphicsPad      graphicsPad = new GraphicsPad();
    public static Magnifier magnifier;
    public static Exploder  exploder;

    public Driver3() {
        super(ProjectPath.getPropertiesPath() + "Driver3");
    }

    public static void createAndShowGUI() {
        instance = new Driver3();

        instance.initObjects();
        instance.setVisible(true);
        
        // The Exploder is created only after this frame is visible.
        exploder=Exploder.createAndShowGUI();
        
    }

    public void initObjects() {
    	
    }
    public static void launch() {
        SwingUtilities.invokeLater(() -> createAndShowGUI());
    }

    public static void main(String[] args) {
        ProjectPath.setProjectDir("Graphics2");
        if (args.length == 0) {
            List<String> list = new ArrayList<>();
            list.add("-bypass");
            new RelaunchProject("Graphics2", "app.Driver3", list);
        } else if (args[0].equals("-bypass")) {
            launch();
        }
    }
}
