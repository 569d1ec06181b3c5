/*
 * Builds the main drawing window: a toolbar above, a graphics pad in the centre and a status bar
 * below, with a dynamic circle and a brush placed on the pad. main relaunches the program through
 * RelaunchProject with a -bypass argument, and that second run schedules createAndShowGUI on the
 * event thread. createAndShowGUI builds the single instance along with its Magnifier and SideBar.
 * The static instance and magnifier fields are shared with the static magnify, so magnify needs
 * createAndShowGUI to have run first. Typed commands reach execute, which acts on pad objects or
 * reports to the status bar.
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
import ca.bralevo.ProjectPath;
import ca.bralevo.StringTool;
import ca.bralevo.components.v030.GraphicsPad;
import ca.bralevo.launcher.RelaunchProject;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class Driver5 extends App implements Magnifiable {
	public static String propsPath = ProjectPath.getPropertiesPath() + "Driver5";
	public static Driver5 instance;
	AppMouse mouse;
	AppToolbar toolbar;
	AppStatus status;
	public static Magnifier magnifier;
	public static SideBar sidebar;
	GraphicsPad pad = new GraphicsPad();
	Brush brush = new Brush(new Circle(2,Color.black,null));
	List<ColoredPoint> coloredPoints = new ArrayList<ColoredPoint>();

	/**
	 * Frame setup with the properties path comes first; the mouse, toolbar and status helpers are
	 * then built around this frame, and setupGUI places the components.
	 */
	public Driver5() {
		_TFrame_default_finishSetup(propsPath);
		mouse = new AppMouse(this);
		toolbar = new AppToolbar(this);
		status = new AppStatus(this);
		setupGUI();
	}

	public void clear() {
		// Replaces the list rather than emptying it, so a list got earlier from getColoredPoints
		// keeps its old points; the repaint removes the brush strokes.
		coloredPoints = new ArrayList<ColoredPoint>();
		repaint();
	}

	public static void createAndShowGUI() {
		instance = new Driver5();
		magnifier = new Magnifier(instance);
		magnifier.setVisible(true);
		sidebar = new SideBar(instance);
		sidebar.setVisible(true);
		instance.setVisible(true);
	}

	/**
	 * Splits the command on spaces. With two or more words, "print c1" prints the pad object named
	 * c1 and "explode c1" only echoes the name; other verbs and any further words are ignored. A
	 * single word "repaint", in any case, repaints the pad, and any other single word shows a
	 * message in the status bar.
	 */
	public void execute(String command) {
		List<String> words = StringTool.explode(command, ' ');
		if (words.size() > 1) {
			if (words.get(0).equals("print")) {
				DrawObject obj = pad.getByName(words.get(1));
				System.out.println(obj);
			}
			else if (words.get(0).equals("explode")) {
				System.out.println("explode: " + words.get(1));
			}
		}
		else if (words.get(0).toLowerCase().equals("repaint")) {
			pad.repaint();
		}
		else {
			status.setText("Require object (and programming) for verb: " + words.get(0));
		}
	}

	public Brush getBrush() {
		return brush;
	}
	public List<ColoredPoint> getColoredPoints(){
		return coloredPoints;
	}
	public GraphicsPad getGraphicsPad() {
		return pad;
	}
	public Magnifier getMagnifier() {
		return magnifier;
	}
	public AppMouse getMouse() {
		return mouse;
	}
	public AppStatus getStatus() {
		return status;
	}
	public AppToolbar getToolbar() {
		return toolbar;
	}
	public static void launch() {
		SwingUtilities.invokeLater(() -> createAndShowGUI());
	}

	public static void magnify(int x, int y) {
		magnifier.magnify(x,y);
	}

	/**
	 * With no arguments the project is relaunched with -bypass; with -bypass as the first argument
	 * the GUI starts; any other first argument does nothing.
	 */
	public static void main(String[] args) {
		ProjectPath.setProjectDir("Graphics2");
		if (args.length == 0) {
			List<String> argsList = new ArrayList<String>();
			argsList.add("-bypass");
			new RelaunchProject("Graphics2","app.Driver5",argsList);
		}
		else if (args[0].equals("-bypass")) {
			launch();
		}
	}

	public void paint(Graphics g) {
		super.paint(g);
		System.out.println("Painting: Driver5");
	}

	public void setupGUI() {
		setTitle("Driver5");
		toolbar = new AppToolbar(this);
		status = new AppStatus(this);
		add(toolbar, BorderLayout.NORTH);
		add(pad, BorderLayout.CENTER);
		add(status, BorderLayout.SOUTH);
		DynamicCircle circle = new DynamicCircle(pad, 50);
		circle.setTXY(100,100).setLineColor(Color.blue).setFillColor(Color.brown).setRotationIndicatorColor(Color.yellow);
		pad.add(circle);
		Circle cir = new Circle(20);
		Brush brush = new Brush(cir);
		brush.setTXY(200,200);
		pad.add(brush);
	}
}
