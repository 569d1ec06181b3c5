/*
 * The base class for drawable shapes. Rotation and translation are kept as lists of parts that are
 * summed when read: set methods replace a list with one entry, and add methods append to it.
 * Changes to rotation call the subclass's compute, which fills linePoints and fillPoints; changes
 * to translation do not. The static helpers normalise angles to the range 0 to 359, merge point
 * lists and plot single pixels.
 */
package app.objects.base;

import app.objects.Point;

import ca.bralevo.Color;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public abstract class DrawObject {
    public static int PICK_SIZE = 3;
    public abstract void compute();
    public abstract DrawObject alignCenterTo(int x, int y);
    public void computeBoundingBox() {
    }

    /**
     * Both lists stay null until a subclass computes them, and drawPoints skips a null list.
     */
    protected List<Point> linePoints = null;
    protected List<Point> fillPoints = null;

    /**
     * Appends each source point that target does not already contain, and returns target itself,
     * not a copy.
     */
    public static List<Point> add(List<Point> source, List<Point> target) {
        for (int i = 0; i < source.size(); i++) {
            if (target.contains(source.get(i)) == false) {
                target.add(source.get(i));
            }
        }
        return target;
    }

    /**
     * Recurses once for each 360 degrees out of range, for example 725 gives 365 and then 5, and
     * -750 gives -390, then -30, then 330.
     */
    public static int getNormalAngle(int degree) {

        if (degree >= 360) {
            degree = degree - 360;
            return getNormalAngle(degree);
        }
        if (degree < 0) {
            return getNormalAngle(360 + degree);
        }
        return degree;
    }

    /**
     * Same rule for doubles: 360.0 gives 0.0 and -0.5 gives 359.5.
     */
    public static double getNormalAngle(double degree) {

        if (degree >= 360) {
            return getNormalAngle(degree - 360);
        }
        if (degree < 0) {
            return getNormalAngle(360 + degree);
        }
        return degree;
    }

    public static double getNormalized(double degree) {
        return getNormalAngle(degree);
    }

    public static int getNormalizedAngle(int degree) {
        return getNormalAngle(degree);
    }

    public static double getNormalizedAngle(double degree) {
        return getNormalAngle(degree);
    }

    /**
     * Draws a one-pixel line, since Graphics has no single-pixel call.
     */
    public static void setPixel(Graphics g, Color color, Point point) {
        g.setColor(color);
        g.drawLine(point.x, point.y, point.x, point.y);
    }

    public static void setPixel(Graphics g, Point point) {
        g.drawLine(point.x, point.y, point.x, point.y);
    }

    Color lineColor = Color.black;

    public String name;

    List<Integer> rotations = new ArrayList<>();

    List<Point> translations = new ArrayList<>();

    public int width, height;
    Color fillColor = null;
    Color strokeColor = null;
    DrawObject strokeObject = null;

    private boolean isSelected = false;

    /**
     * Joins each consecutive pair of points with interpolated line points, and add drops points
     * two segments share. A list with fewer than two points gives an empty list.
     */
    public List<Point> reinterpolate(List<Point> list) {
        List<Point> l = new ArrayList<>();
        for (int i = 0; i < list.size() - 1; i++) {
            l = add(interpolateBetween(list.get(i), list.get(i + 1)), l);
        }
        return l;
    }

    /**
     * Collapses the rotation list into one entry holding the normalised sum, then recomputes.
     */
    public void flattenRotation() {
        setRotation(getRotation());
    }

    /**
     * Collapses the translation list into one entry holding its sum; no compute follows.
     */
    public void flattenTranslation() {
        setTXY(getTXY());
    }

    int deltaX;
    int deltaY;
    int lastX;
    int lastY;

    /**
     * Does nothing by default; subclasses override it to paint.
     */
    public DrawObject draw(Graphics g, Color color, Color previousColor) {
        return this;
    }

    public abstract DrawObject draw(Graphics g, Point point, Color color, Color previousColor);

    /**
     * Draws p offset by point, in the Graphics object's current colour.
     */
    public void drawPoint(Graphics g, Point point, Point p) {
        setPixel(g, point.x + p.x, point.y + p.y);
    }

    public void drawPoints(Graphics g, Point point, List<Point> points) {
        if (points == null) return;

        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            setPixel(g, point.x + p.x, point.y + p.y);
        }
    }

    /**
     * Draws this object on the image with its own colours and returns the image.
     */
    public BufferedImage draw(BufferedImage bufferedImage) {
        // The line colour goes in as the colour and the fill colour as the previous colour. The
        // Graphics object is disposed before the image is returned.
        Graphics g = bufferedImage.getGraphics();
        draw(g, getLineColor(), getFillColor());
        g.dispose();
        return bufferedImage;
    }

    public abstract JPanel getConfigurationPanel();

    public Color getFillColor() {
        return fillColor;
    }

    public List<Point> getFillPoints() {
        return fillPoints;
    }

    public int getHeight() {
        return height;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public List<Point> getLinePoints() {
        return linePoints;
    }

    public String getName() {
        return name;
    }

    /**
     * Sums every rotation and then normalises, so [350, 20] gives 370 and then 10.
     */
    public int getRotation() {
        int angle = 0;
        for (int i = 0; i < rotations.size(); i++) {
            angle = angle + rotations.get(i).intValue();
        }
        return getNormalAngle(angle);
    }

    public Color getStrokeColor() {
        return strokeColor;
    }

    public DrawObject getStrokeObject() {
        return strokeObject;
    }

    /**
     * Translations are summed without any bounds, so [(3,4), (-5,1)] gives x -2.
     */
    public int getTranslationsX() {
        int xT = 0;
        for (int i = 0; i < translations.size(); i++) {
            xT = xT + translations.get(i).x;
        }
        return xT;
    }

    public int getTranslationsY() {
        int yT = 0;
        for (int i = 0; i < translations.size(); i++) {
            yT = yT + translations.get(i).y;
        }
        return yT;
    }

    public int getTX() {
        return getTranslationsX();
    }

    public int getTY() {
        return getTranslationsY();
    }

    public Point getTXY() {
        return new Point(getTX(), getTY());
    }

    public int getWidth() {
        return width;
    }

    // getXOffset returns +/- offsets based on p1, a positive number results
    // from a positive difference from of point1.x and point2.x
    // a negative number will be returned from a negative
    // difference
    public int getXOffset(Point point1, Point point2) {
        // Both branches equal point2.x - point1.x: from x 5 to x 2 the result is -3.
        if (point1.x < point2.x) return point2.x - point1.x;
        else return -(point1.x - point2.x);
    }

    // getYOffset returns +/- offsets based on p1, a positive number results
    // from a positive difference from of point1.y and point2.y; a negative
    // number will be returned from a negative difference
    public int getYOffset(Point point1, Point point2) {
        // Both branches equal point2.y - point1.y.
        if (point1.y < point2.y) return point2.y - point1.y;
        else return -(point1.y - point2.y);
    }

    public abstract boolean hasPoint(int x, int y);

    // Calculate the interpolated line points from p1 to target, translated by p1
    public List<Point> interpolateBetween(Point p1, Point target) {
        // The line starts at p1 and ends at target's offset from p1, so the points it returns are
        // already translated to p1.
        Line l = new Line();
        l.setTranslation(p1);
        l.setEndPoint(getXOffset(p1, target), getYOffset(p1, target));
        return l.getTranslatedLinePoints();
    }

    public boolean isAnimated() {
        return isAnimated;
    }

    private boolean isAnimated = false;

    public boolean isSelected() {
        return isSelected;
    }

    private boolean isVisible = true;

    public boolean isVisible() {
        return isVisible;
    }

    public abstract boolean isWithin(Rectangle r);

    public void repaint() {
    }

    public DrawObject setAnimated(boolean b) {
        this.isAnimated = b;
        return this;
    }

    public DrawObject setFillColor(Color color) {
        fillColor = color;
        return this;
    }

    public DrawObject setLineColor(Color color) {
        lineColor = color;
        return this;
    }

    public DrawObject setName(String name) {
        this.name = name;
        return this;
    }

    public DrawObject setPixel(Graphics g, int x, int y) {
        g.drawLine(x, y, x, y);
        return this;
    }

    /**
     * The degree is stored as given; only getRotation normalises it.
     */
    public DrawObject setRotation(int degree) {
        rotations = new ArrayList<>();
        rotations.add(degree);
        compute();
        return this;
    }

    public DrawObject setSelected(boolean b) {
        isSelected = b;
        return this;
    }

    public DrawObject setStroke(DrawObject object) {
        strokeObject = object;
        return this;
    }

    public DrawObject setStrokeColor(Color color) {
        strokeColor = color;
        return this;
    }

    /**
     * This replaces every earlier translation with one entry.
     */
    public DrawObject setTranslation(int x, int y) {
        translations = new ArrayList<>();
        translations.add(new Point(x, y));
        return this;
    }

    public DrawObject setTranslation(Point t) {
        setTranslation(t.x, t.y);
        return this;
    }

    public DrawObject setTXY(Point t) {
        setTranslation(t);
        return this;
    }

    public DrawObject setTXY(int x, int y) {
        setTranslation(x, y);
        return this;
    }

    /**
     * Unlike setRotation, this normalises the angle before it is stored.
     */
    public DrawObject addRotation(int deg) {
        rotations.add(getNormalAngle(deg));
        compute();
        return this;
    }

    public DrawObject addTranslation(int x, int y) {
        translations.add(new Point(x, y));
        return this;
    }

    public DrawObject addTranslation(Point t) {
        // The Point object itself is stored, so changing it later moves this object.
        translations.add(t);
        return this;
    }

    public DrawObject setVisible(boolean b) {
        isVisible = b;
        return this;
    }
}
