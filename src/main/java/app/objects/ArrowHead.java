/*
 * Builds a triangular arrow head inside a circle of the given size and draws it as three edge
 * lines plus optional row-by-row fill points. Each change of position, angle or fill color calls
 * compute. compute places the three corners as offsets from the center, rotates them, positions
 * the left, right and bottom lines in absolute coordinates, and collects their points into
 * linePoints. When a fill color is set, computeFillPoints then fills each row between its edge
 * points. Drawing, picking and getSecondaryTranslation all read the corners and point lists left
 * by the latest compute.
 */
package app.objects;

import app.objects.base.Circle;
import app.objects.base.DrawObject;
import app.objects.base.Line;
import app.objects.supporting.ListPointTool;
import app.objects.supporting.Rotator;

import ca.bralevo.Color;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class ArrowHead extends DrawObject {

  public static boolean trace = false;

  /**
   * When set, compute names the three edge lines after this arrow head so they can be told apart.
   */
  public static boolean debug = true;

  /**
   * Counter shared by all instances; each constructor increments it before use, so the first name
   * is ArrowHead1.
   */
  public static int arrowHeadNum = 0;

  /**
   * Sized by arrowSize and recentred on the translation in each compute; the corners are taken
   * from points on it.
   */
  public Circle circle;

  Line sourceLine;

  /**
   * Extra rotation in degrees added on top of getRotation when the corners are rotated; setAngle
   * normalizes it, but the constructors store it as given.
   */
  int angle = 0;

  Line left = new Line();

  Line right = new Line();

  Line bottom = new Line();
  
  //Center to mid offset
  Line centerToMid = new Line();
  
  //Midpoint of bottom line
  Point midOfBottom = new Point();

  boolean addedOn = false;

  int count = 0;

  boolean computed = false;

  /**
   * Corner offsets from the center after rotation: p1 and p3 end the bottom edge, and p2 is the
   * corner opposite it, shared by the left and right edges.
   */
  Point p1, p2, p3;

  public ArrowHead(int arrowSize) {
    circle = new Circle(arrowSize);
    name = "ArrowHead" + ++arrowHeadNum;
    // The rotation has to be in place before compute, which reads getRotation to place the
    // corners.
    addRotation(-90);
    compute();
  }

  public ArrowHead(int arrowSize, int angle) {
    circle = new Circle(arrowSize);
    name = "ArrowHead" + ++arrowHeadNum;
    this.angle = angle;
    addRotation(-90);
    compute();
  }

  @Override
  public ArrowHead alignCenterTo(int x, int y) {
    setTXY(x, y);
    compute();
    return this;
  }

  @Override
  public void compute() {
    linePoints = new ArrayList<Point>();
    fillPoints = new ArrayList<Point>();

    Point c = getTXY();
    circle.setTXY(c);

    int angle = getRotation();

    // p1 sits 120 degrees before p2 on the circle, and p3 mirrors p1 across the vertical axis;
    // e.g. if p1 were (-5, 3), p3 would be (5, 3).
    p1 = circle.getMidPointAtDegree(angle - 120);
    p2 = circle.getMidPointAtDegree(angle);
    p3 = new Point(p1.x * -1, p1.y);

    List<Point> list = new ArrayList<Point>();
    list.add(p1);
    list.add(p2);
    list.add(p3);
    // All three corners turn together around the origin by rotation plus angle minus 180,
    // normalized; the origin works because the corners are still offsets from the center.
    List<Point> rotated = Rotator.getRotated(new Point(0, 0), list, getNormalAngle(angle + this.angle - 180));

    p1 = rotated.get(0);
    p2 = rotated.get(1);
    p3 = rotated.get(2);

    Point tp1p2 = p1.getOffset(p2);
    Point tp2p3 = p2.getOffset(p3);
    Point tp1p3 = p1.getOffset(p3);

    // Each edge starts at the center plus its first corner and ends at the offset to its second
    // corner, so moving the center requires another compute.
    left.setTXY(c.add(p1)).setEndPoint(p1.getOffset(p2));
     
    right.setTXY(c.add(p2)).setEndPoint(p2.getOffset(p3));
    
    bottom.setTXY(c.add(p1)).setEndPoint(p1.getOffset(p3));
    
    if (debug) {
      left.setName(name + ".Left");
      right.setName(name + ".Right");
      bottom.setName(name + ".Bottom");
    }

    // Edge points are requested relative to each line's starting corner; drawing and hasPoint add
    // the center translation back to them.
    ListPointTool.addTo(left.getLinePointsRelativeTo(p1), linePoints, true);
    ListPointTool.addTo(right.getLinePointsRelativeTo(p2), linePoints, true);
    ListPointTool.addTo(bottom.getLinePointsRelativeTo(p1), linePoints, true);

    // fillPoints was reset to empty above, so a null fill color leaves no fill points.
    if (getFillColor() != null)
      computeFillPoints();

    computed = true;
  }

  public void computeFillPoints() {
    // getSortedByY removes entries from the list it is given, so it gets a copy and linePoints
    // keeps every edge point.
    List<List<Point>> sorted = getSortedByY(new ArrayList<>(linePoints));

    Point c = getTXY();

    for (int i = 0; i < sorted.size(); i++) {
      List<Point> line = sorted.get(i);
      // Rows come from getSortedByY in reverse scan order, so sorting by x makes the first and
      // last entries the row's outer edges. Example: edge x values 2, 3 and 7 give fill points at
      // x 4, 5 and 6, and the loop stops before 7.
      line = ListPointTool.getAscendingX(line);
      int x = line.get(0).x;
      int y = line.get(0).y;
      int endx = line.get(line.size() - 1).x;

      if (line.size() >= 2)
        while (x < endx) {
          if (ListPointTool.inList(new Point(x, y), line) == false) {
            Point fillPoint = new Point(x, y);
            fillPoints.add(fillPoint);
          }
          x++;
        }
    }
  }

  @Override
  public ArrowHead draw(Graphics g, Color edgeColor, Color fillColor) {
    // Fill is painted first so the edges land on top of it; the edges already hold absolute
    // positions, so only the fill points need the translation.
    if (fillColor != null) {
      g.setColor(fillColor);
      drawPoints(g, getTXY(), fillPoints);
    }

    left.draw(g, edgeColor, fillColor);
    right.draw(g, edgeColor, fillColor);
    bottom.draw(g, edgeColor, fillColor);

    return this;
  }

  @Override
  public ArrowHead draw(Graphics g, Point translation, Color edgeColor, Color fillColor) {
    if (fillColor != null) {
      g.setColor(fillColor);
      drawPoints(g, translation, fillPoints);
    }

    // Here each edge is placed at the given translation plus its starting corner instead of its
    // stored position, and keeps its own fill color.
    left.draw(g, translation.add(p1), edgeColor, left.getFillColor());
    right.draw(g, translation.add(p2), edgeColor, right.getFillColor());
    bottom.draw(g, translation.add(p1), edgeColor, bottom.getFillColor());
    return this;
  }

  public int getAngle() {
    return angle;
  }

  @Override
  public JPanel getConfigurationPanel() {
    return new JPanel();
  }

  /**
   * Opposite direction of angle, e.g. 30 gives 210 and 270 gives 90.
   */
  public int getReciprocalAngle() {
    return getNormalAngle(180 + angle);
  }
  
  /**
   * Measures from the center to the midpoint of the bottom edge and returns that offset in the
   * form chosen by the quadrant of angle. An angle strictly between axes uses the matching getDXYQ
   * method, and an angle on an axis uses the signed width or height, e.g. 180 gives (-width, 0).
   * An angle below 0 or at least 360, which the constructors can store, gives (0, 0). p1 must
   * already be set by compute.
   */
  public Point getSecondaryTranslation() {
    Point c = getTXY();

    centerToMid.setTXY(c);
    // The bottom line's midpoint is added to p1, its starting corner, to express it as an offset
    // from the center.
    midOfBottom = p1.add(bottom.getMidPoint());
    centerToMid.setEndPoint(midOfBottom);
    if (angle > 0 && angle < 90) {
      return centerToMid.getDXYQ4();
    }
    else if (angle > 90 && angle < 180) {
      return centerToMid.getDXYQ3();
    }
    else if (angle > 180 && angle < 270) {
      return centerToMid.getDXYQ2();
    }
    else if (angle > 270 && angle < 360) {
      return centerToMid.getDXYQ1();
    }
    else if (angle == 90) {
      return new Point(0, -centerToMid.getHeight());
    }
    else if (angle == 180) {
      return new Point(-centerToMid.getWidth(), 0);
    }
    else if (angle == 270) {
      return new Point(0, centerToMid.getHeight());
    }
    else if (angle == 0) {
      return new Point(centerToMid.getWidth(), 0);
    }
    
    return new Point(0,  0);
  }

  /**
   * Buckets points into one list per y, from the smallest to the largest y, and keeps only rows
   * with two or more points. Every collected point is removed from the list passed in, and get(0)
   * throws on an empty list, so callers pass a non-empty copy.
   */
  public List<List<Point>> getSortedByY(List<Point> linePoints) {
    List<List<Point>> sorted = new ArrayList<List<Point>>();
    int min = linePoints.get(0).y;
    int max = linePoints.get(0).y;

    for (int i = 1; i < linePoints.size(); i++) {
      Point p = linePoints.get(i);
      min = Math.min(min, p.y);
      max = Math.max(max, p.y);
    }

    for (int d = min; d <= max; d++) {
      List<Point> aList = new ArrayList<Point>();
      // Walking indices backwards lets remove(i) run without shifting points that are still to be
      // checked.
      for (int i = linePoints.size() - 1; i >= 0; i--) {
        Point p = linePoints.get(i);
        if (p.y == d) {
          aList.add(p);
          linePoints.remove(i);
        }
      }
      if (aList.size() >= 2)
        sorted.add(aList);
    }

    return sorted;
  }
  
   @Override
   public boolean hasPoint(int px, int py) {
    // The pick area is a square reaching PICK_SIZE past the pick point on each side; stored points
    // are center-relative, so the translation is added before each test.
    int xminus = px - PICK_SIZE;
    int xplus  = px + PICK_SIZE;
    int yminus = py - PICK_SIZE;
    int yplus  = py + PICK_SIZE;

    Point translations = getTXY();

    for (int i = 0; i < linePoints.size(); i++) {
      Point point = linePoints.get(i);

      int x = translations.x + point.x;
      int y = translations.y + point.y;

      if (x >= xminus && x <= xplus && y >= yminus && y <= yplus)
        return true;
    }

    for (int i = 0; i < fillPoints.size(); i++) {
      Point point = fillPoints.get(i);

      int x = translations.x + point.x;
      int y = translations.y + point.y;

      if (x >= xminus && x <= xplus && y >= yminus && y <= yplus)
        return true;
    }

    return false;
  }

  @Override
  public boolean isWithin(java.awt.Rectangle rect) {
    return false;
  }

  public ArrowHead setAngle(int angle) {
    // The angle is normalized first, then the corners are recomputed because they depend on it.
    this.angle = getNormalizedAngle(angle);
    compute();
    return this;
  }

  /**
   * The outline lines are placed in absolute coordinates by compute, so a move recomputes them.
   */
  @Override
  public ArrowHead setTranslation(int x, int y) {
    super.setTranslation(x, y);
    compute();
    return this;
  }

  @Override
  public ArrowHead setFillColor(Color c) {
    // Recomputing builds fill points for the new color, or leaves none when the color is null.
    super.setFillColor(c);
    compute();
    return this;
  }

  @Override
  public ArrowHead setName(String name) {
    super.setName(name);
    return this;
  }

  @Override
  public String toString() {
    return
      name +
      " TXY: " + getTXY() +
      " Rotation: " + getRotation() + "\n" +
      "    Left: "   + left.getBlock() + "\n" +
      "    Right: " + right.getBlock() + "\n" +
      "    Bottom: " + bottom.getBlock() + "\n";
  }
}
