/*
 * Builds and runs an interactive drawing demo window with a menu bar, a toolbar, a GraphicsPad
 * canvas and a status bar, and fills the pad with shapes, images, text, a curve and arrowed lines.
 * main reaches launch, which builds the single Driver on the Swing event thread, fills the pad
 * through initObjects and shows it. The static instance, magnifier and exploder fields let other
 * classes reach the running window. Animation works through a list of Animated objects: the menu
 * and setAnimated switch their animated state, and a 16 ms Swing Timer steps them all forward or
 * backward according to stepDirection, then repaints the pad.
 */
package app;

import app.gui.Exploder;
import app.gui.Magnifiable;
import app.gui.Magnifier;
import app.objects.ArrowHead;
import app.objects.Brush;
import app.objects.ColoredPoint;
import app.objects.DynamicCircle;
import app.objects.DynamicLine;
import app.objects.Grid;
import app.objects.Point;
import app.objects.animated.ArrowHeadAnimated;
import app.objects.animated.BezierCurveAnimated;
import app.objects.animated.ImageAnimated;
import app.objects.animated.OvalAnimated;
import app.objects.animated.RectangleAnimated;
import app.objects.animated.TextAnimated;
import app.objects.base.Circle;
import app.objects.base.DrawObject;
import app.objects.supporting.Animated;
import app.objects.supporting.IntArrayMirror;

import ca.bralevo.Color;
import ca.bralevo.File;
import ca.bralevo.ImageTool;
import ca.bralevo.ProjectPath;
import ca.bralevo.StringTool;
import ca.bralevo.components.v030.GraphicsPad;
import ca.bralevo.launcher.RelaunchProject;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Serves as the App host that the gui classes call back into through the getters, and as the
 * single ActionListener for both the menu items and the animation timer.
 */
public class Driver extends App implements ActionListener, Magnifiable {
    AppMouse mouse;
    AppToolbar toolbar;
    /**
     * Set by createAndShowGUI and returned by setAnimated; it stays null if a Driver is built any
     * other way.
     */
    public static Driver instance = null;
    public GraphicsPad graphicsPad = new GraphicsPad();
    /**
     * Static so the static magnify can reach it; each Driver constructor assigns it, so the last
     * Driver built owns it.
     */
    public static Magnifier magnifier;
    public static Exploder exploder;
    JMenuBar menubar = new JMenuBar();
    JMenu appMenu = new JMenu("App");
    JMenuItem repaint = new JMenuItem("Repaint");
    JMenu animate = new JMenu("Animate");
    JMenuItem forward = new JMenuItem("Forward");
    JMenuItem backward = new JMenuItem("Backward");
    JMenuItem step = new JMenuItem("Step");
    JMenuItem stop = new JMenuItem("Stop");
    /**
     * Brush handed out by getBrush; it draws with a small blue circle that is both outlined and
     * filled in blue.
     */
    Brush brushObject = new Brush(new Circle(2).setLineColor(Color.blue).setFillColor(Color.blue));
    Color selectedColor = Color.black;
    AppStatus status;
    List<DrawObject> selection = new ArrayList<>();
    /**
     * Holds every object created by initObjects, including arrow heads that are reached only
     * through their lines and never added to the pad themselves.
     */
    List<DrawObject> allObjects = new ArrayList<>();
    /**
     * One flag shared by all instances, read through isAnimated and written only by setAnimated.
     */
    public static boolean isAnimated = false;
    /**
     * Only these objects move on each timer tick; everything else in allObjects stays still.
     */
    List<Animated> animated = new ArrayList<>();
    /**
     * Fires every 16 ms, which is about 62 ticks a second (1000 / 16 = 62.5); only setAnimated
     * starts or stops it.
     */
    Timer timer;
    int stepDirection = 0; // 0 - stopped, 1 - forward, -1 - backward
    /**
     * Counter for the Step menu item, kept to multiples of 10 from 0 to 90.
     */
    int stepPercent = 0;
    int lastX, lastY;
    List<ColoredPoint> coloredPoints = null;

    public Driver() {
        super("Driver");
        // The toolbar and status bar are created here before setupGUI runs, because setupGUI adds
        // them to the frame. The mouse handler registers itself on the pad, for both clicks and
        // motion. The timer is created here but not started.
        mouse = new AppMouse(this);
        status = new AppStatus(this);
        toolbar = new AppToolbar(this);
        magnifier = new Magnifier(this);
        magnifier.setDoNothingOnClose();
        timer = new Timer(16, this);
        setupGUI();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Dispatches on the identity of the event source: timer ticks step the animation, and the
        // menu items change its direction or state.
        if (event.getSource() == timer) {
            if (stepDirection > 0) {
                stepPlus();
            } else if (stepDirection < 0) {
                stepMinus();
            }
            // Repaints the pad on every tick, even while stepDirection is 0 and nothing has moved.
            graphicsPad.repaint();
        } else if (event.getSource() == repaint) {
            repaint();
        } else if (event.getSource() == forward) {
            // Forward and Backward mark each object as animated and start the timer through
            // setAnimated(true), then set the direction of the ticks.
            setAnimated(true);
            stepDirection = 1;
        } else if (event.getSource() == backward) {
            setAnimated(true);
            stepDirection = -1;
        } else if (event.getSource() == step) {
            // Worked cycle: from 0, the first click makes stepPercent 10 and sends 20. At 90 the
            // click sends 100. The next click reaches 100, wraps to 0 and sends 10, so the objects
            // see 20, 30, ... 100, 10, 20.
            stepPercent += 10;
            if (stepPercent == 100) {
                stepPercent = 0;
            }
            for (int i = 0; i < animated.size(); i++) {
                animated.get(i).setStep(stepPercent + 10);
            }
            repaint();
        } else if (event.getSource() == stop) {
            // Stop clears each object's animated state, stops the timer through
            // setAnimated(false) and zeroes the direction.
            setAnimated(false);
            stepDirection = 0;
        }
    }

    @Override
    public void clear() {
        repaint();
    }

    public void execute(String command) {
        // With two or more words, "print" or "explode" act on the second word; any other verb is
        // ignored silently. explode hands the named object to the Exploder window.
        List<String> words = StringTool.explode(command, ' ');
        if (words.size() > 1) {
            if (words.get(0).equals("print")) {
                System.out.println(graphicsPad.getByName(words.get(1)));
            } else if (words.get(0).equals("explode")) {
                exploder.setObject(graphicsPad.getByName(words.get(1))).repaint();
            }
        } else if (words.get(0).toLowerCase().equals("repaint")) {
            graphicsPad.repaint();
        }
    }

    public static void createAndShowGUI() {
        // Runs on the Swing event thread, which launch arranges. The objects are added before
        // setVisible, so the first paint of the window already includes them.
        instance = new Driver();
        instance.initObjects();
        instance.setVisible(true);
        Driver.exploder = Exploder.createAndShowGUI();
    }

    @Override
    public Brush getBrush() {
        return brushObject;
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
        return status;
    }

    @Override
    public AppToolbar getToolbar() {
        return toolbar;
    }

    /**
     * Creates the demo objects and adds them to the graphics pad.
     */
    public void initObjects() {
        // Every item goes onto the pad to be drawn and into allObjects; only those that step also
        // go into this.animated.
        Grid grid = new Grid(graphicsPad, new Point(5, 5), Color.brown, true);
        graphicsPad.add(grid);
        allObjects.add(grid);

        // Circle
        DynamicCircle circle = new DynamicCircle(graphicsPad, 100)
                .setTranslation(200, 200)
                .setFillColor(Color.green)
                .setLineColor(Color.red);
        graphicsPad.add(circle);
        allObjects.add(circle);

//        Pointer Path
        Circle blueCircle = new Circle(5);
        blueCircle.setTXY(50, 50).setLineColor(Color.blue).setFillColor(Color.blue);
        graphicsPad.add(blueCircle);
        allObjects.add(blueCircle);
        Circle orangeCircle = new Circle(5);
        orangeCircle.setTXY(100, 50).setLineColor(Color.orange);
        graphicsPad.add(orangeCircle);
        allObjects.add(orangeCircle);

        // This local is named animated and shadows the field, which is why the rest of this method
        // always writes the field as this.animated.
        ArrowHeadAnimated animated = new ArrowHeadAnimated(50);
        animated.setName("Pointer");
        animated.setTranslation(200, 50);
        animated.setLineColor(Color.tec_orange);
        animated.setFillColor(Color.tec_purple);
        animated.setAngle(DrawObject.getNormalAngle(-90));
        graphicsPad.add(animated);
        this.animated.add(animated);
        allObjects.add(animated);

        // Oval Animated
        OvalAnimated oval = new OvalAnimated(graphicsPad, 250, 100);
        oval.setTranslation(400, 200);
        oval.setLineColor(Color.red);
        oval.setFillColor(Color.tec_purple);
        oval.setRotation(30);
        graphicsPad.add(oval);
        this.animated.add(oval);
        allObjects.add(oval);

        // Rectangle / Square
        RectangleAnimated rectangle = new RectangleAnimated(new Point(600, 600), 250, 125);
        rectangle.setLineColor(Color.blue);
        graphicsPad.add(rectangle);
        rectangle.setRotation(10).setFillColor(Color.red);
        this.animated.add(rectangle);
        allObjects.add(rectangle);

        // Images
        ImageAnimated image1 = new ImageAnimated(new Point(600, 200), ImageTool.getImage(System.getProperty("user.home") + File.separator + "Documents" + File.separator + "tec.png"));
        allObjects.add(image1);
        graphicsPad.add(image1);
        this.animated.add(image1);

        ImageAnimated image2 = new ImageAnimated(new Point(600, 250), ImageTool.getImage(System.getProperty("user.home") + File.separator + "Documents" + File.separator + "tec.png"));
        image2.setMirrored(true).setMirroring(IntArrayMirror.HORIZONTAL);
        allObjects.add(image2);
        graphicsPad.add(image2);
        this.animated.add(image2);

        ImageAnimated image3 = new ImageAnimated(new Point(600, 300), ImageTool.getImage(System.getProperty("user.home") + File.separator + "Documents" + File.separator + "tec.png"));
        image3.setMirrored(true).setMirroring(IntArrayMirror.VERTICAL);
        allObjects.add(image3);
        graphicsPad.add(image3);
        this.animated.add(image3);

        ImageAnimated image4 = new ImageAnimated(new Point(600, 350), ImageTool.getImage(System.getProperty("user.home") + File.separator + "Documents" + File.separator + "tec.png"));
        image4.setMirrored(true).setMirroring(3);
        allObjects.add(image4);
        graphicsPad.add(image4);
        this.animated.add(image4);

        // Text
        Font font = new Font("Courier New", Font.BOLD, 18);
        // One bold 18-point Courier New font is shared by all four labels.
        TextAnimated text1 = new TextAnimated(font, "Text1");
        text1.setTranslation(800, 200);
        allObjects.add(text1);
        graphicsPad.add(text1);
        this.animated.add(text1);

        TextAnimated text2 = new TextAnimated(font, "Text2");
        // Each label sits 32 pixels below the previous one: Text1 at (800, 200), then y 232, 264
        // and 296.
        text2.setTranslation(text1.getTXY().x, text1.getTXY().y + 32);
        text2.setMirrored(true).setMirroring(IntArrayMirror.VERTICAL);
        allObjects.add(text2);
        graphicsPad.add(text2);
        this.animated.add(text2);

        TextAnimated text3 = new TextAnimated(font, "Text3");
        text3.setTranslation(text2.getTXY().x, text2.getTXY().y + 32);
        text3.setMirrored(true).setMirroring(IntArrayMirror.HORIZONTAL);
        allObjects.add(text3);
        graphicsPad.add(text3);
        this.animated.add(text3);

        TextAnimated text4 = new TextAnimated(font, "Text4");
        text4.setTranslation(text3.getTXY().x, text3.getTXY().y + 32);
        text4.setMirrored(true).setMirroring(3);
        allObjects.add(text4);
        graphicsPad.add(text4);
        this.animated.add(text4);

        BezierCurveAnimated bezierCurve = new BezierCurveAnimated(graphicsPad, new Point(400, 400), Color.blue);
        // The stroke takes the blue circle's fill colour, so both use the same blue.
        bezierCurve.setStrokeColor(blueCircle.getFillColor());
        bezierCurve.setDrawInterpolated(false);
        bezierCurve.setLineColor(Color.blue);
        allObjects.add(bezierCurve);
        graphicsPad.add(bezierCurve);
        this.animated.add(bezierCurve);

//        Line with 2 Arrow Heads
        DynamicLine arrowedLine = new DynamicLine(graphicsPad)
                .setLineColor(Color.blue)
                .addTranslation(circle.getTXY())
                .setEndPoint(50, -50)
                .addTranslation(circle.getMidPointAtDegree(315)) // Moves line to circle edge.
                .setName("ArrowedLine");
        allObjects.add(arrowedLine);
        graphicsPad.add(arrowedLine);

        // This head and whiteArrow are both attached to arrowedLine and are also added to the pad
        // directly.
        ArrowHeadAnimated redArrow = new ArrowHeadAnimated(50);
        redArrow.setName("redArrow");
        redArrow.setFillColor(Color.red);
        arrowedLine.addArrow(redArrow);
        allObjects.add(redArrow);
        graphicsPad.add(redArrow);

        ArrowHeadAnimated whiteArrow = new ArrowHeadAnimated(50);
        whiteArrow.setName("whiteArrow");
        whiteArrow.setFillColor(Color.white);
        arrowedLine.addArrow(whiteArrow);
        allObjects.add(whiteArrow);
        graphicsPad.add(whiteArrow);

        // arrow2 and arrow3 are passed to arrow2Line's constructor and never added to the pad
        // directly; only arrow2 joins the animated list, so arrow3 does not step.
        ArrowHeadAnimated arrow2 = new ArrowHeadAnimated(50);
        arrow2.setName("arrow2");
        arrow2.setLineColor(Color.gray);
        arrow2.setFillColor(Color.green);
        allObjects.add(arrow2);
        this.animated.add(arrow2);

        ArrowHead arrow3 = new ArrowHeadAnimated(35);
        arrow3.setName("arrow3");
        arrow3.setLineColor(Color.green);
        arrow3.setFillColor(Color.gray);
        allObjects.add(arrow3);

        // Starts at the circle's translation and is then moved by the circle's point at 225
        // degrees. This mirrors arrowedLine, which uses 315 degrees, and its end point (-50, -50)
        // mirrors arrowedLine's (50, -50).
        DynamicLine arrow2Line = new DynamicLine(graphicsPad, arrow2, arrow3)
                .setLineColor(Color.red)
                .setTXY(circle.getTXY())
                .addTranslation(circle.getMidPointAtDegree(225));
        arrow2Line.setEndPoint(-50, -50);
        allObjects.add(arrow2Line);
        graphicsPad.add(arrow2Line);

        // smallArrow is reached only through its line: it is added neither to the pad nor to the
        // animated list.
        ArrowHeadAnimated smallArrow = new ArrowHeadAnimated(6);
        smallArrow.setName("smallArrow");
        smallArrow.setLineColor(Color.blue);
        smallArrow.setFillColor(Color.black);
        DynamicLine smallArrowLine = new DynamicLine(graphicsPad, smallArrow).setLineColor(Color.red);
        smallArrowLine.setTranslation(200, 300);
        smallArrowLine.setEndPoint(-30, 0);
        allObjects.add(smallArrow);
        allObjects.add(smallArrowLine);
        graphicsPad.add(smallArrowLine);

        // Plain ArrowHead instances rather than animated ones, used for the two ends of the line
        // at (300, 300).
        ArrowHead biggerArrow = new ArrowHead(10);
        biggerArrow.setName("biggerArrow");
        biggerArrow.setLineColor(Color.blue);
        biggerArrow.setFillColor(Color.cyan);

        ArrowHead biggerArrow2 = new ArrowHead(10);
        biggerArrow2.setName("biggerArrow2");
        biggerArrow2.setLineColor(Color.blue);
        biggerArrow2.setFillColor(Color.cyan);

        DynamicLine biggerArrowLine = new DynamicLine(graphicsPad, biggerArrow, biggerArrow2).setLineColor(Color.red);
        biggerArrowLine.setTranslation(300, 300);
        biggerArrowLine.setEndPoint(-30, 0);
        allObjects.add(biggerArrow);
        allObjects.add(biggerArrow2);
        allObjects.add(biggerArrowLine);
        graphicsPad.add(biggerArrowLine);

    }

    /**
     * Reads the static flag, so every Driver reports the same value.
     */
    public boolean isAnimated() {
        return isAnimated;
    }

    public static void launch() {
        // Defers building the GUI to the Swing event thread.
        SwingUtilities.invokeLater(() -> createAndShowGUI());
    }

    public static void main(String[] args) {
        // With no arguments, main passes the project name, this class name and a list holding
        // -bypass to RelaunchProject and builds no window itself. Only a first argument of -bypass
        // opens the GUI; any other argument does nothing.
        ProjectPath.setProjectDir("Graphics2");
        if (args.length == 0) {
            List<String> list = new ArrayList<>();
            list.add("-bypass");
            new RelaunchProject("Graphics2", "app.Driver", list);
        } else if (args[0].equals("-bypass")) {
            launch();
        }
    }

    public static void magnify(int x, int y) {
        // Needs a Driver to have been constructed first, because until then magnifier is null.
        magnifier.magnify(x, y);
    }

    public Driver setAnimated(boolean isAnimated) {
        // Writes the static flag, pushes it to every animated object, then starts or stops the
        // shared timer to match.
        Driver.isAnimated = isAnimated;
        for (int i = 0; i < animated.size(); i++) {
            animated.get(i).setAnimated(Driver.isAnimated);
        }
        if (Driver.isAnimated) {
            timer.start();
        }
        else {
            timer.stop();
        }
        // Returns the static instance rather than this; the two are the same when the window came
        // from createAndShowGUI.
        return instance;
    }

    public void setupGUI() {
        // The App menu holds Repaint and the Animate submenu with Forward, Backward, Step and
        // Stop; each item reports back to actionPerformed.
        menubar.add(appMenu);
        appMenu.add(repaint);
        appMenu.add(animate);
        animate.add(forward);
        animate.add(backward);
        animate.add(step);
        animate.add(stop);
        setJMenuBar(menubar);
        repaint.addActionListener(this);
        forward.addActionListener(this);
        backward.addActionListener(this);
        step.addActionListener(this);
        stop.addActionListener(this);
        // The toolbar goes above, the drawing pad fills the centre, and the status bar goes below.
        add(toolbar, BorderLayout.NORTH);
        add(graphicsPad, BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);
    }

    /**
     * Called once per timer tick while stepDirection is negative.
     */
    public void stepMinus() {
        for (int i = 0; i < animated.size(); i++) {
            animated.get(i).stepMinus();
        }
    }

    /**
     * Called once per timer tick while stepDirection is positive.
     */
    public void stepPlus() {
        for (int i = 0; i < animated.size(); i++) {
            animated.get(i).stepPlus();
        }
    }

}
