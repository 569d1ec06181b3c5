/*
 * Runs a Swing test frame whose GraphicsPad shows four animated arrow heads, a circle ringed by
 * eight cross-hairs, four square-corner markers and two debug lines, above a command field. Menu
 * items, the command field and a Swing timer all reach actionPerformed, which dispatches on the
 * event source, and pad mouse events come back to this frame. A press selects every object under
 * the cursor and a drag moves that selection. Control-clicks toggle a 16 ms timer that steps each
 * Animated object in the direction held in stepDirection. The debug lines read points that
 * setupObjects must create first.
 */
package app;

import app.gui.Magnifiable;
import app.gui.Magnifier;
import app.objects.CrossHair;
import app.objects.Point;
import app.objects.animated.ArrowHeadAnimated;
import app.objects.base.Circle;
import app.objects.base.DrawObject;
import app.objects.base.Line;
import app.objects.supporting.Animated;
import app.objects.supporting.Componentry;

import ca.bralevo.Color;
import ca.bralevo.ProjectPath;
import ca.bralevo.StringTool;
import ca.bralevo.components.TFrame;
import ca.bralevo.components.v030.GraphicsPad;
import ca.bralevo.launcher.RelaunchProject;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class Driver2 extends TFrame implements ActionListener, Magnifiable, MouseListener, MouseMotionListener {

    /**
     * Set by createAndShowGUI and returned by setAnimated, so static callers reach the one frame
     * it builds.
     */
    public static Driver2        instance        = null;
    public GraphicsPad           graphicsPad     = new GraphicsPad();
    /**
     * Static so that the static magnify and getMagnifier can reach it; it stays null until the
     * constructor runs.
     */
    static Magnifier             magnifier;

  // ========    GUI
    JMenuBar                     menubar         = new JMenuBar();
    JMenu                        app             = new JMenu("App");
    JMenuItem                    repaint         = new JMenuItem("Repaint");

    JMenu                        animate         = new JMenu("Animate");
    JMenuItem                    forward         = new JMenuItem("Forward");
    JMenuItem                    backward        = new JMenuItem("Backward");
    JMenuItem                    step            = new JMenuItem("Step");
    JMenuItem                    stop            = new JMenuItem("Stop");

    /**
     * Objects hit by the last press; mousePressed replaces the list on every press, and drags and
     * releases act on whatever it holds.
     */
    List<DrawObject>             selection       = new ArrayList<>();

    JTextField                   field           = new JTextField();
  // ========

    List<DrawObject>             allObjects      = new ArrayList<>();

    /**
     * Static flag the timer checks before stepping; control-clicks toggle it, Stop clears it and
     * setAnimated sets it directly.
     */
    public static boolean        isAnimated      = false;
    List<Animated>               animated        = new ArrayList<>();
    Timer                        timer;

    /**
     * +1 steps forward and -1 backward on each tick, while 0 leaves timer ticks only repainting.
     */
    int                          stepDirection   = 0;
    /**
     * Manual step position set by the Step menu item, in tens from 0 to 90.
     */
    int                          stepPercent     = 0;

    /**
     * Kept in screen coordinates from getLocationOnScreen; only their differences are used, as
     * drag offsets.
     */
    int                          lastX;
    int                          lastY;

    /**
     * Centre of the circle and start of both debug lines; null until setupObjects runs.
     */
    Point                        origin;
    /**
     * Corner markers around origin; setDebugLine points the first debug line at them in this
     * order.
     */
    Point                        ch1Q2;
    Point                        ch2Q1;
    Point                        ch3Q4;
    Point                        ch4Q3;

    Line                         debugLine       = new Line();
    /**
     * Counts 0 to 4; setDebugLine resets it to 0 when it finds 4 at the start of a call.
     */
    int                          debugLineStep   = 0;

    Line                         debugLine2      = new Line();
    int                          debugLineStep2  = 0;

    /**
     * The eight cross-hairs in creation order; setDebugLine2 reads indexes 0 to 7, so it needs all
     * eight.
     */
    List<CrossHair>              crossHairs      = new ArrayList<>();

    /**
     * Builds the menu tree App > Repaint and App > Animate > Forward, Backward, Step, Stop;
     * setupGUI places the pad and the field later.
     */
    public Driver2() {
        super(ProjectPath.getPropertiesPath() + "Driver");

        // The magnifier is given this frame, a Magnifiable that exposes the pad through
        // getGraphicsPad.
        magnifier = new Magnifier(this);
        magnifier.setDoNothingOnClose();

        menubar.add(app);
        app.add(repaint);
        app.add(animate);
        animate.add(forward);
        animate.add(backward);
        animate.add(step);
        animate.add(stop);

        setJMenuBar(menubar);
        // Every menu item and the field share this frame as their listener, so actionPerformed
        // tells them apart by source identity.
        repaint.addActionListener(this);

        forward.addActionListener(this);
        backward.addActionListener(this);
        step.addActionListener(this);
        stop.addActionListener(this);

        graphicsPad.addMouseListener(this);
        graphicsPad.addMouseMotionListener(this);

        field.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The timer is checked first; while it is null, no event source matches it.
        if (event.getSource() == timer) {
            // setAnimated can clear the flag while the timer still runs; ticks then neither step
            // nor repaint.
            if (isAnimated) {
                if (stepDirection > 0) {
                    stepPlus();
                }
                else if (stepDirection < 0) {
                    stepMinus();
                }
                // Repaints on every tick, even when stepDirection is 0.
                graphicsPad.repaint();
            }
        }
        else if (event.getSource() == repaint) {
            repaint();
        }
        else if (event.getSource() == forward) {
            // Forward and Backward only set each object's animated flag and the direction; the
            // steps themselves come from timer ticks, and only a control-click starts a timer.
            for (int index = 0; index < animated.size(); index++) {
                animated.get(index).setAnimated(true);
            }
            stepDirection = 1;
        }
        else if (event.getSource() == backward) {
            for (int index = 0; index < animated.size(); index++) {
                animated.get(index).setAnimated(true);
            }
            stepDirection = -1;
        }
        else if (event.getSource() == step) {
            // Advances by 10 and wraps at 100, so presses starting from 0 give 10, 20, ..., 90,
            // then 0 again.
            stepPercent += 10;
            if (stepPercent == 100) {
                stepPercent = 0;
            }
            for (int index = 0; index < animated.size(); index++) {
                animated.get(index).setStep(stepPercent);
            }
            repaint();
        }
        else if (event.getSource() == stop) {
            isAnimated = false;
            // The next ctrl-click starts a new timer, so this one stops for good.
            if (timer != null)
                timer.stop();
            // Clears each object's animated flag and the direction, so a later timer only repaints
            // until Forward, Backward or a left or right control-click sets a direction.
            for (int index = 0; index < animated.size(); index++) {
                animated.get(index).setAnimated(false);
            }
            stepDirection = 0;
        }
        else if (event.getSource() == field) {
            // The text is lowercased before matching, so "PRINT North" also works and the name
            // reaches getByName already in lower case.
            String value = field.getText().toLowerCase();
            if (value.startsWith("print ")) {
                List<String> split = StringTool.explode(value, ' ');
                String name = split.get(1);
                System.out.println(getByName(name));
            }
        }
    }

    /**
     * Runs on the event thread through launch; setupObjects comes after setVisible, and the debug
     * lines depend on it having run.
     */
    public static void createAndShowGUI() {
        instance = new Driver2();

        instance.setupGUI();
        instance.setVisible(true);

        instance.setupObjects();
    }

    /**
     * Searches the pad's objects in order and returns the first whose lowercased name equals name,
     * or null; objects with null names are skipped. The argument itself is not lowercased, so
     * "north" matches an object named North and "North" never does.
     */
    public DrawObject getByName(String name) {
        for (int index = 0; index < graphicsPad.getObjects().size(); index++) {
            if (graphicsPad.getObject(index).getName() != null && graphicsPad.getObject(index).getName().toLowerCase().equals(name)) {
                return graphicsPad.getObject(index);
            }
        }
        return null;
    }

    @Override
    public GraphicsPad getGraphicsPad() {
        return graphicsPad;
    }

    public static Magnifier getMagnifier() {
        return magnifier;
    }

    public static boolean isAnimated() {
        return isAnimated;
    }

    public static void launch() {

        SwingUtilities.invokeLater(() -> createAndShowGUI());

    }

    public static void magnify(int x, int y) {
        magnifier.magnify(x, y);
    }

    /**
     * With no arguments, the class name and a -bypass argument go to RelaunchProject; a run whose
     * first argument is -bypass opens the GUI, and any other first argument does nothing.
     */
    public static void main(String[] args) {

        ProjectPath.setProjectDir("Graphics2");

        if (args.length == 0) {
            List<String> list = new ArrayList<>();
            list.add("-bypass");
            new RelaunchProject("Graphics2", "app.Driver2", list);
        }
        else if (args[0].equals("-bypass")) {
            launch();
        }
    }

    @Override
    public void mouseClicked(MouseEvent event) {

        // Any click makes the magnifier visible and passes it the click's pad coordinates.
        magnifier.setVisible(true);
        magnifier.magnify(event.getX(), event.getY());

    }

    @Override
    public void mouseDragged(MouseEvent event) {
        // Each offset is the previous screen position minus the current one, and it is negated
        // when applied: moving from x 300 to 310 gives offsetX -10 and a translation of +10.
        java.awt.Point p = event.getLocationOnScreen();

        int offsetX = 0;
        int offsetY = 0;

        // With Ctrl and Shift held, both offsets end up 0 and the drag is ignored; Ctrl alone
        // zeroes only the vertical offset, which limits the move to horizontal.
        if (event.isControlDown() && event.isShiftDown()) {
            offsetX = 0;
        }
        else {
            offsetX = lastX - p.x;
        }

        if (event.isControlDown()) {
            offsetY = 0;
        }
        else {
            offsetY = lastY - p.y;
        }

        // Returning here leaves lastX and lastY unchanged, so a later drag measures from the older
        // position.
        if ((offsetX == 0) && (offsetY == 0)) {
            return;
        }

        lastX = p.x;
        lastY = p.y;

        for (int index = 0; index < selection.size(); index++) {
            System.out.println("Moving: " + selection.get(index).getName());
        }

        for (int index = 0; index < selection.size(); index++) {
            DrawObject object = selection.get(index);
            object.addTranslation(-offsetX, -offsetY);

            // Componentry objects are also told of the move, with the same delta, before the
            // translation is flattened.
            if (object instanceof Componentry componentry) {

                componentry.moved(-offsetX, -offsetY);
            }
            object.flattenTranslation();
        }

        repaint();
    }

    @Override
    public void mouseEntered(MouseEvent event) {
    }

    @Override
    public void mouseExited(MouseEvent event) {
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        java.awt.Point p = event.getLocationOnScreen();
        lastX = p.x;
        lastY = p.y;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        // Recording the press position makes the first drag delta start from the press point.
        java.awt.Point p = event.getLocationOnScreen();
        lastX = p.x;
        lastY = p.y;

        // The modifier checks run from most to least specific; otherwise Ctrl+Shift+Alt would fall
        // into the Ctrl+Shift branch.
        if (event.isControlDown() && event.isShiftDown() && event.isAltDown()) {
            setDebugLine2();
            repaint();
        }
        else if (event.isControlDown() && event.isShiftDown()) {
            setDebugLine();
            repaint();
        }
        else if (event.isControlDown()) {
            // The left button runs backward and the right forward; any other button keeps the old
            // direction but still toggles animation.
            if (SwingUtilities.isLeftMouseButton(event)) {
                stepDirection = -1;
            }
            else if (SwingUtilities.isRightMouseButton(event)) {
                stepDirection = 1;
            }
            // Each control-click flips the flag: turning it on creates and starts a fresh timer,
            // and turning it off stops the timer, detaches this frame and drops the reference.
            isAnimated = !isAnimated;
            if (isAnimated) {
                // A 16 ms delay gives about 60 ticks per second. The constructor registers this
                // frame as the timer's one listener.
                timer = new Timer(16, this);
                timer.start();
            }
            else {
                timer.stop();
                timer.removeActionListener(this);
                timer = null;
            }
        }

        System.out.println("isAnimated: " + isAnimated + " XY: " + event.getX() + "," + event.getY());
        List<DrawObject> list = graphicsPad.getObjects();
        // The selection is rebuilt on every press, whatever the modifiers, from every pad object
        // whose hasPoint accepts the pad coordinates. Overlapping objects are all selected, and an
        // empty hit leaves drags moving nothing.
        selection = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).hasPoint(event.getX(), event.getY())) {
                selection.add(list.get(index));
            }
        }

        System.out.println("Vefore Selection: ==================================");
        for (int index = 0; index < selection.size(); index++) {
            System.out.println("Driver2.mousePressed : Selected: " + selection.get(index).getName());
        }
        repaint();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        // Flattens each selected object's translation once more when the button is released.
        for (int index = 0; index < selection.size(); index++) {
            selection.get(index).flattenTranslation();
        }
    }

    /**
     * Returns the static instance rather than a new frame, so calls can be chained; it is null
     * before createAndShowGUI runs.
     */
    public static Driver2 setAnimated(boolean b) {
        isAnimated = b;
        return instance;
    }

    /**
     * Points debugLine from origin at the next corner marker, in the order ch1Q2, ch2Q1, ch3Q4,
     * ch4Q3. The counter is checked before use and incremented after it, so calls see 0, 1, 2, 3,
     * and the fifth call finds 4, resets to 0 and starts over. setupObjects makes the first call,
     * so the first Ctrl+Shift press targets ch2Q1.
     */
    public void setDebugLine() {
        if (debugLineStep == 4) {
            debugLineStep = 0;
        }
        // The line is reset and re-anchored at origin on every call; only its end point changes
        // with the step.
        debugLine.resetCoordination();
        debugLine.setTXY(origin);
        if (debugLineStep == 0) {
            debugLine.setEndPoint(origin.getOffset(ch1Q2));
        }
        else if (debugLineStep == 1) {
            debugLine.setEndPoint(origin.getOffset(ch2Q1));
        }
        else if (debugLineStep == 2) {
            debugLine.setEndPoint(origin.getOffset(ch3Q4));
        }
        else {
            // Step 3 lands here; the wrap above keeps the step between 0 and 3.
            debugLine.setEndPoint(origin.getOffset(ch4Q3));
        }
        debugLineStep++;
        System.out.println("debugLineStep: " + debugLineStep);
        System.out.println("DebugLine: " + debugLine);
    }

    /**
     * Runs the same cycle over the eight cross-hairs, with the counter wrapping at 8. After the
     * call in setupObjects, the first Ctrl+Shift+Alt press targets crossHairs index 1. crossHairs
     * must hold eight entries, or the later steps throw IndexOutOfBoundsException.
     */
    public void setDebugLine2() {
        if (debugLineStep2 == 8) {
            debugLineStep2 = 0;
        }
        debugLine2.resetCoordination();
        debugLine2.setTXY(origin);
        if (debugLineStep2 == 0) {
            debugLine2.setEndPoint(origin.getOffset(crossHairs.get(0).getPoint()));
        }
        else if (debugLineStep2 == 1) {
            debugLine2.setEndPoint(origin.getOffset(crossHairs.get(1).getPoint()));
        }
        else if (debugLineStep2 == 2) {
            debugLine2.setEndPoint(origin.getOffset(crossHairs.get(2).getPoint()));
        }
        else if (debugLineStep2 == 3) {
            debugLine2.setEndPoint(origin.getOffset(crossHairs.get(3).getPoint()));
        }
        else if (debugLineStep2 == 4) {
            debugLine2.setEndPoint(origin.getOffset(crossHairs.get(4).getPoint()));
        }
        else if (debugLineStep2 == 5) {
            debugLine2.setEndPoint(origin.getOffset(crossHairs.get(5).getPoint()));
        }
        else if (debugLineStep2 == 6) {
            debugLine2.setEndPoint(origin.getOffset(crossHairs.get(6).getPoint()));
        }
        else if (debugLineStep2 == 7) {
            debugLine2.setEndPoint(origin.getOffset(crossHairs.get(7).getPoint()));
        }
        debugLineStep2++;
    }

    /**
     * The command field goes below the pad; the constructor already attached its listener.
     */
    public void setupGUI() {
        add(graphicsPad, BorderLayout.CENTER);
        add(field, BorderLayout.SOUTH);
    }

    /**
     * Builds the scene; origin, the corner markers and crossHairs must all be set before the calls
     * to setDebugLine and setDebugLine2 at the end.
     */
    public void setupObjects() {
        ArrowHeadAnimated up = new ArrowHeadAnimated(50, -90);
        up.setTranslation(200, 50);
        up.setFillColor(Color.yellow);
        up.setName("North");
        allObjects.add(up);
        graphicsPad.add(up);
        // Adding the arrow heads to animated is what lets the menus, Step and timer ticks drive
        // them; the circle and the markers are not added there.
        animated.add(up);

        ArrowHeadAnimated left = new ArrowHeadAnimated(50, 180);
        left.setTranslation(150, 100);
        left.setFillColor(Color.red);
        left.setName("West");
        allObjects.add(left);
        graphicsPad.add(left);
        animated.add(left);

        ArrowHeadAnimated right = new ArrowHeadAnimated(15, 0);
        right.setTranslation(250, 100);
        right.setFillColor(Color.green);
        right.setName("East");
        allObjects.add(right);
        graphicsPad.add(right);
        animated.add(right);

        ArrowHeadAnimated down = new ArrowHeadAnimated(25, 90);
        down.setTranslation(200, 150);
        down.setFillColor(Color.blue);
        down.setName("South");
        allObjects.add(down);
        graphicsPad.add(down);
        animated.add(down);

        // ====================================================

        origin = new Point(500, 200).setLineColor(Color.white);
        // The circle is placed at origin through setTXY, and the cross-hairs below are built by
        // adding circle points to origin.
        Circle circle = new Circle(200).setLineColor(Color.pink);
        circle.setTXY(origin);
        allObjects.add(circle);
        graphicsPad.add(circle);

        /////////////// Markers in four quadrants
        // CrossHairs mark eight positions on the circle, 45 degrees apart,
        // starting 22 degrees from the axis

        CrossHair ch1 = new CrossHair(origin.add(circle.getMidPointAtDegree(22)));
        CrossHair ch2 = new CrossHair(origin.add(circle.getMidPointAtDegree(67)));
        CrossHair ch3 = new CrossHair(origin.add(circle.getMidPointAtDegree(112)));
        CrossHair ch4 = new CrossHair(origin.add(circle.getMidPointAtDegree(157)));

        CrossHair ch5 = new CrossHair(origin.add(circle.getMidPointAtDegree(202)));
        CrossHair ch6 = new CrossHair(origin.add(circle.getMidPointAtDegree(247)));
        CrossHair ch7 = new CrossHair(origin.add(circle.getMidPointAtDegree(292)));
        CrossHair ch8 = new CrossHair(origin.add(circle.getMidPointAtDegree(337)));

        allObjects.add(ch1);
        allObjects.add(ch2);
        allObjects.add(ch3);
        allObjects.add(ch4);
        allObjects.add(ch5);
        allObjects.add(ch6);
        allObjects.add(ch7);
        allObjects.add(ch8);

        graphicsPad.add(ch1);
        graphicsPad.add(ch2);
        graphicsPad.add(ch3);
        graphicsPad.add(ch4);
        graphicsPad.add(ch5);
        graphicsPad.add(ch6);
        graphicsPad.add(ch7);
        graphicsPad.add(ch8);

        crossHairs.add(ch1);
        crossHairs.add(ch2);
        crossHairs.add(ch3);
        crossHairs.add(ch4);
        crossHairs.add(ch5);
        crossHairs.add(ch6);
        crossHairs.add(ch7);
        crossHairs.add(ch8);

        // Each marker is the previous one plus an offset: (-100,-100), (200,0), (0,200) and
        // (-200,0) trace the corners of a 200-by-200 square centred on origin, and the offsets sum
        // back to zero.
        ch1Q2 = origin.add(new Point(-100, -100)).setLineColor(Color.orange);
        ch2Q1 = ch1Q2.add(new Point(200, 0)).setLineColor(Color.magenta);
        ch3Q4 = ch2Q1.add(new Point(0, 200)).setLineColor(Color.red);
        ch4Q3 = ch3Q4.add(new Point(-200, 0)).setLineColor(Color.yellow);

        // Each marker gets a vertical and a horizontal 10-pixel stroke, each starting 5 pixels
        // above or to the left of the point, so the two form a cross over it.
        Line h1 = new Line().setTXY(ch1Q2.x, ch1Q2.y - 5).setEndPoint(0, 10);
        Line w1 = new Line().setTXY(ch1Q2.x - 5, ch1Q2.y).setEndPoint(10, 0);

        graphicsPad.add(h1);
        graphicsPad.add(w1);

        Line h2 = new Line().setTXY(ch2Q1.x, ch2Q1.y - 5).setEndPoint(0, 10);
        Line w2 = new Line().setTXY(ch2Q1.x - 5, ch2Q1.y).setEndPoint(10, 0);

        graphicsPad.add(h2);
        graphicsPad.add(w2);

        Line h3 = new Line().setTXY(ch3Q4.x, ch3Q4.y - 5).setEndPoint(0, 10);
        Line w3 = new Line().setTXY(ch3Q4.x - 5, ch3Q4.y).setEndPoint(10, 0);

        graphicsPad.add(h3);
        graphicsPad.add(w3);

        Line h4 = new Line().setTXY(ch4Q3.x, ch4Q3.y - 5).setEndPoint(0, 10);
        Line w4 = new Line().setTXY(ch4Q3.x - 5, ch4Q3.y).setEndPoint(10, 0);

        graphicsPad.add(h4);
        graphicsPad.add(w4);

        graphicsPad.add(ch1Q2);
        graphicsPad.add(ch2Q1);
        graphicsPad.add(ch3Q4);
        graphicsPad.add(ch4Q3);

        // The same cross, in blue, marks origin itself.
        Line hr = new Line().setTXY(origin.x, origin.y - 5).setEndPoint(0, 10).setLineColor(Color.blue);
        Line wr = new Line().setTXY(origin.x - 5, origin.y).setEndPoint(10, 0).setLineColor(Color.blue);

        graphicsPad.add(hr);
        graphicsPad.add(wr);

        graphicsPad.add(origin);

        // setDebugLine runs once here so debugLine has an end point before it is added to the pad;
        // that call advances debugLineStep to 1.
        setDebugLine();
        debugLine.setName("DebugLine");
        debugLine.setLineColor(Color.magenta);
        graphicsPad.add(debugLine);

        setDebugLine2();
        debugLine2.setName("DebugLine2");
        debugLine2.setLineColor(Color.cyan);
        graphicsPad.add(debugLine2);
    }

    /**
     * Steps each Animated object backward once, in list order; the timer calls this on each tick
     * while stepDirection is -1.
     */
    public void stepMinus() {
        for (int index = 0; index < animated.size(); index++) {
            animated.get(index).stepMinus();
        }
    }

    /**
     * Forward counterpart, called on each tick while stepDirection is +1.
     */
    public void stepPlus() {
        for (int index = 0; index < animated.size(); index++) {
            animated.get(index).stepPlus();
        }
    }
}
