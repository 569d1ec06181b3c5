/*
 * Runs an AnimatedApp frame with a toolbar on top, a GraphicsPad in the centre and a command field
 * below, holding one DynamicCircle. The constructor builds the mouse handler, the toolbar and the
 * magnifier, which setupGUI and the AnimatedApp getters then use and hand out. createAndShowGUI
 * lays out the GUI, shows the frame, adds the circle and finally opens the static SideBar. Text
 * typed in the field goes through execute, and each resize replaces the image buffer with one
 * sized to the pad.
 */
package app;

import app.gui.Magnifiable;
import app.gui.Magnifier;
import app.gui.SideBar;
import app.objects.Brush;
import app.objects.ColoredPoint;
import app.objects.DynamicCircle;
import app.objects.base.Circle;
import app.objects.base.DrawObject;

import ca.bralevo.Color;
import ca.bralevo.ImageTool;
import ca.bralevo.ProjectPath;
import ca.bralevo.StringTool;
import ca.bralevo.components.v030.GraphicsPad;
import ca.bralevo.launcher.RelaunchProject;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class Driver4 extends AnimatedApp implements Magnifiable {

    public static Driver4          instance     ;

    AppMouse                       mouse;
    AppToolbar				       toolbar;

    GraphicsPad                    graphicsPad  = new GraphicsPad();

    JTextField                     field        = new JTextField(40);

    static SideBar                 sideBar;
    /**
     * Brush handed out by getBrush, built around a black-filled Circle(2).
     */
    Brush                          brush        = new Brush(new Circle(2).setLineColor(Color.black).setFillColor(Color.black));
    Magnifier                      magnifier;

    String                         tool         = "pointer";

    /**
     * Per-frame flag read by isAnimated and written by setAnimated.
     */
    boolean                        isAnimated   = false;

    /**
     * getColoredPoints returns this same list object, so additions made through it land here.
     */
    List<ColoredPoint>             coloredPoints = new ArrayList<>();

    /**
     * Replaced on each resize to match the pad's size; null until the first componentResized.
     */
    BufferedImage                  img;

    public Driver4() {
        _TFrame_default_finishSetup(ProjectPath.getPropertiesPath() + "Driver4");

        mouse=new AppMouse(this);
        
        // The toolbar must exist before setupGUI adds it to the north edge.
        toolbar=new AppToolbar(this);
        
        
        magnifier=new Magnifier(this);
        
        // Mouse handling is delegated to AppMouse, which registers itself on the pad for both
        // press and motion events; control-clicks also reach the AnimatedAppMouse.
        graphicsPad.addMouseListener(new AnimatedAppMouse(this));

    }

	@Override
    public void actionPerformed(ActionEvent event) {
        // Only the command field is handled here, and setupGUI registers it.
        if (event.getSource() == field) {
            execute(field.getText());
        }
    }

    @Override
    public void execute(String text) {
        // Input is split on single spaces and not lowercased. "print" with no argument is
        // ignored, and empty input still yields list.get(0) to compare.
        List<String> list = StringTool.explode(text, ' ');
        if (list.get(0).equals("print") && list.size() > 1) {
            // "print gui" needs sideBar, which createAndShowGUI creates only after setupObjects.
            if (list.get(1).equals("gui")) {
            	System.out.println(sideBar.getGUIDebug());
            }
            else {
            	// Any other word is passed to the pad's lookup as typed, without lowercasing, and
            	// whatever comes back is printed.
            	DrawObject drawObject=graphicsPad.getByName(list.get(1));
            	System.out.println(drawObject);
            }
        }            
        else if (list.get(0).equals("repaint")) {
        	System.out.println("Calling repaint()");
            repaint();
        }
    }

    @Override
    public void clear() {
        repaint();
    }

    @Override
    public void componentResized(ComponentEvent event) {
        // Reallocates img before the superclass handles the resize.
        img = ImageTool.getNewBufferedImage(graphicsPad.getSize());
        super.componentResized(event);
    }

    public static void createAndShowGUI() {
        instance = new Driver4();

        instance.setupGUI();
        instance.setVisible(true);

        instance.setupObjects();
        // The side bar opens last, after the objects exist, and is kept in the static field that
        // execute reads for "print gui".
        sideBar=new SideBar(instance);
        sideBar.setVisible(true);
    }

    @Override
    public Brush getBrush() {
        return brush;
    }
    
    @Override
    public List<ColoredPoint> getColoredPoints() {
    	return coloredPoints;
    }

    @Override
    public GraphicsPad getGraphicsPad() {
        return graphicsPad;
    }

    @Override
    public Magnifier getMagnifier() {
        return magnifier;
    }

	@Override
	public AppMouse getMouse() {
		return mouse;
	}

	@Override
	public AppStatus getStatus() {
		return null;
	}

	@Override
	public AppToolbar getToolbar() {
		return toolbar;
	}

    @Override
    public boolean isAnimated() {
        return isAnimated;
    }

    public static void launch() {
        SwingUtilities.invokeLater(() -> createAndShowGUI());
    }

    /**
     * Same startup handoff: with no arguments the class goes to RelaunchProject with -bypass, and
     * a -bypass run launches the GUI on the event thread.
     */
    public static void main(String[] args) {
        ProjectPath.setProjectDir("Graphics2");
        if (args.length == 0) {
            List<String> list = new ArrayList<>();
            list.add("-bypass");
            new RelaunchProject("Graphics2", "app.Driver4", list);
        }
        else if (args[0].equals("-bypass")) {
            launch();
        }
    }

    @Override
    public AnimatedApp setAnimated(boolean b) {
        isAnimated = b;
        // Returns the static instance created by createAndShowGUI rather than this.
        return instance;
    }

    public void setupGUI() {
    	add(toolbar, BorderLayout.NORTH);
        add(graphicsPad, BorderLayout.CENTER);
        add(field, BorderLayout.SOUTH);
        // The listener is added here, so the field sends no commands until setupGUI has run.
        field.addActionListener(this);
    }

    public void setupObjects() {
    	// Builds one circle with this pad and 50, placed at (100,100) with a yellow rotation
    	// indicator.
    	DynamicCircle dynamicCircle=new DynamicCircle(graphicsPad,50);
    	dynamicCircle.setTXY(100,100);
    	dynamicCircle.setLineColor(Color.blue);
    	dynamicCircle.setFillColor(Color.brown);
    	dynamicCircle.setRotationIndicatorColor(Color.yellow);
    	
    	
    	graphicsPad.add(dynamicCircle);
    }
}
