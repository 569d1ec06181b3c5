/*
 * Rasterizes a circular arc as integer points around a translated center, with two radius lines at
 * its ends and an optional filled inside. A change of size, rotation or the show-lines flag runs
 * computeLinePoints. That method builds arcPoints from whole quadrants or per-degree outline
 * lists, puts each line's end on the first and last arc point, and then, when a fill color is set,
 * runs computeFillPoints. computeFillPoints reads the two line angles and appends one point list
 * per region to the inherited fillPoints: whole quadrants, partial quadrants cut by the start or
 * stop line, or a single wedge. Degrees run against the quadrant numbers: quadrant 4 covers 0 to
 * 90, 3 covers 90 to 180, 2 covers 180 to 270 and 1 covers 270 to 360. draw paints the fill
 * segments first, then the outline and lines on top.
 */
package app.objects;

import app.objects.base.Circle;
import app.objects.base.Line;

import ca.bralevo.Color;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class Arc extends Circle {
  
  /**
   * Shared by all instances and only ever incremented, so each new arc gets a higher number in its
   * name than the ones before it.
   */
  public static int arcNum = 0;
  
  /**
   * Outline pixels relative to the translation, in increasing degree order, so the first and last
   * entries are the arc's two ends; both computeLinePoints and getArcPoints replace the list.
   */
  List<Point> arcPoints;
  /**
   * Sweep in degrees, normalized by setSize; 0 means a full circle in both computeLinePoints and
   * computeFillPoints.
   */
  int size = 0;
  /**
   * Read only by draw, to decide whether the two radius lines are painted.
   */
  boolean showLines = false;
  /**
   * Radius lines from the center to the arc's ends; their angles select the fill case in
   * computeFillPoints and their pixels bound the partial fills.
   */
  Line startLine = new Line();
  Line stopLine = new Line();
  /**
   * End points recorded by getArcPoints and used as line endpoints when the whole-quadrant path
   * produced nothing.
   */
  Point startPt;
  Point stopPt;
  /**
   * When true, draw paints the stop line in the fill color instead of the line color.
   */
  boolean fillStopLine = false;
  
  public Arc(int radius){
    super(radius);
    // Pre-increment makes the first arc's name Arc1.
    setName("Arc" + ++arcNum);
  }
  
  /**
   * Builds one fill segment column by column from the boundary pixels: for each x that has pixels,
   * it adds every y from the column's largest y up to -1. For example, a column with pixels at y
   * -9 and -5 gets y -5 to -1, five points; a column whose largest y is 0 or more adds nothing.
   * Groups from getSortedByX are never empty, so pp.get(0) always exists.
   */
  public void addStartQ1(List<Point> startPoints) {
    List<Point> fp = new ArrayList<>();
    List<List<Point>> sorted = getSortedByX(startPoints);
    for (int i = 0; i < sorted.size(); i++) {
      List<Point> pp = sorted.get(i);
      int maxY = pp.get(0).y;
      for (int j = 1; j < pp.size(); j++) {
        Point p = pp.get(j);
        if (p.y > maxY)
          maxY = p.y;
      }

      for (int k = maxY; k < 0; k++) {
        Point np = new Point(pp.get(0).x, k);
        fp.add(np);
      }
    }
    fillPoints.add(fp);
  }
  /**
   * Row by row from the boundary pixels: for each y, it adds x from one past the row's largest x
   * through 0 inclusive. For example, a largest x of -4 gives x -3, -2, -1 and 0, four points, so
   * the boundary pixel itself is not repeated.
   */
  public void addStartQ2(List<Point> startPoints) {
    List<Point> fp = new ArrayList<>();
    List<List<Point>> sorted = getSortedByY(startPoints);
    for (int i = 0; i < sorted.size(); i++) {
      List<Point> pp = sorted.get(i);
      int maxX = pp.get(0).x;
      for (int j = 1; j < pp.size(); j++) {
        Point p = pp.get(j);
        if (p.x > maxX)
          maxX = p.x;
      }

      for (int k = maxX + 1; k <= 0; k++) {
        Point np = new Point(k, pp.get(0).y);
        fp.add(np);
      }
    }
    fillPoints.add(fp);
  }
  /**
   * Column by column: for each x, it adds y from 0 up to one below the column's smallest y. A
   * smallest y of 4 gives y 0 to 3; a smallest y of 0 or less adds nothing.
   */
  public void addStartQ3(List<Point> startPoints) {
    List<Point> fp = new ArrayList<>();
    List<List<Point>> sorted = getSortedByX(startPoints);
    for (int i = 0; i < sorted.size(); i++) {
      List<Point> pp = sorted.get(i);
      int minY = pp.get(0).y;
      for (int j = 1; j < pp.size(); j++) {
        Point p = pp.get(j);
        if (p.y < minY)
          minY = p.y;
      }

      for (int k = 0; k < minY; k++) {
        Point np = new Point(pp.get(0).x, k);
        fp.add(np);
      }
    }
    fillPoints.add(fp);
  }
  /**
   * Row by row: for each y, it adds x from 0 up to one below the row's smallest x. A smallest x of
   * 5 gives x 0 to 4.
   */
  public void addStartQ4(List<Point> startPoints) {
    List<Point> fp = new ArrayList<>();
    List<List<Point>> sorted = getSortedByY(startPoints);
    for (int i = 0; i < sorted.size(); i++) {
      List<Point> pp = sorted.get(i);
      int minX = pp.get(0).x;
      for (int j = 1; j < pp.size(); j++) {
        Point p = pp.get(j);
        if (p.x < minX)
          minX = p.x;
      }

      for (int k = 0; k < minX; k++) {
        Point np = new Point(k, pp.get(0).y);
        fp.add(np);
      }
    }
    fillPoints.add(fp);
  }
  
  
  /**
   * Stop-side counterpart, row by row: for each y, it adds x from 0 up to one below the row's
   * smallest x, so a smallest x of 3 gives x 0, 1 and 2.
   */
  public void addStopQ1(List<Point> stopPoints) {
    List<Point> fp = new ArrayList<>();
    List<List<Point>> sorted = getSortedByY(stopPoints);
    for (int i = 0; i < sorted.size(); i++) {
      List<Point> pp = sorted.get(i);
      int minX = pp.get(0).x;
      for (int j = 1; j < pp.size(); j++) {
        Point p = pp.get(j);
        if (p.x < minX)
          minX = p.x;
      }

      for (int k = 0; k < minX; k++) {
        Point np = new Point(k, pp.get(0).y);
        fp.add(np);
      }
    }
    fillPoints.add(fp);
  }
  /**
   * Column by column: for each x, it adds y from one past the column's largest y up to -1. A
   * largest y of -6 gives y -5 to -1; a largest y of -1 or more adds nothing.
   */
  public void addStopQ2(List<Point> stopPoints) {
    List<Point> fp = new ArrayList<>();
    List<List<Point>> sorted = getSortedByX(stopPoints);
    for (int i = 0; i < sorted.size(); i++) {
      List<Point> pp = sorted.get(i);
      int maxY = pp.get(0).y;
      for (int j = 1; j < pp.size(); j++) {
        Point p = pp.get(j);
        if (p.y > maxY)
          maxY = p.y;
      }

      for (int k = maxY + 1; k < 0; k++) {
        Point np = new Point(pp.get(0).x, k);
        fp.add(np);
      }
    }
    fillPoints.add(fp);
  }
  /**
   * Row by row: for each y, it adds x from one past the row's largest x up to -1, so a largest x
   * of -4 gives x -3 and -2 and -1.
   */
  public void addStopQ3(List<Point> stopPoints) {
    List<Point> fp = new ArrayList<>();
    List<List<Point>> sorted = getSortedByY(stopPoints);
    for (int i = 0; i < sorted.size(); i++) {
      List<Point> pp = sorted.get(i);
      int maxX = pp.get(0).x;
      for (int j = 1; j < pp.size(); j++) {
        Point p = pp.get(j);
        if (maxX < p.x)
          maxX = p.x;
      }

      for (int k = maxX + 1; k < 0; k++) {
        Point np = new Point(k, pp.get(0).y);
        fp.add(np);
      }
    }
    fillPoints.add(fp);
  }
  /**
   * Column by column: for each x, it adds y from 0 up to one below the column's largest y, so a
   * largest y of 3 gives y 0, 1 and 2.
   */
  public void addStopQ4(List<Point> stopPoints) {
    List<Point> fp = new ArrayList<>();
    List<List<Point>> sorted = getSortedByX(stopPoints);
    for (int i = 0; i < sorted.size(); i++) {
      List<Point> pp = sorted.get(i);
      int maxY = pp.get(0).y;
      for (int j = 1; j < pp.size(); j++) {
        Point p = pp.get(j);
        if (maxY < p.y)
          maxY = p.y;
      }

      for (int k = 0; k < maxY; k++) {
        Point np = new Point(pp.get(0).x, k);
        fp.add(np);
      }
    }
    fillPoints.add(fp);
  }
  
  /**
   * Fills an arc whose two ends share a quadrant. It pools the start-line, stop-line and outline
   * pixels, then scans each row and fills between the two inner edges.
   */
  public void addWedgePoints() {
    List<Point> fp = new ArrayList<>();
    
    List<Point> all = new ArrayList<>();
    add(startLine.getLinePoints(), all);
    add(stopLine.getLinePoints(), all);
    add(arcPoints, all);
    
    List<List<Point>> sorted = getSortedByY(all);
    for (int i = 0; i < sorted.size(); i ++) {
      List<Point> pp = sorted.get(i);
      Point minX = null;
      Point maxX = null;
      // A row with a single boundary pixel has no span to fill.
      if (pp.size() < 2)
        continue;
      minX = pp.get(0);
      maxX = pp.get(0); 
      for (int k = 1; k < pp.size(); k ++) {
        Point kp = pp.get(k);
        if (kp.x < minX.x) {
          minX = kp;
        } else if (kp.x > maxX.x) {
          maxX = kp;
        }
      }

      List<Point> left = new ArrayList<>();
      List<Point> right = new ArrayList<>();

      // Splits the row at the midpoint of its outer extremes, so several adjacent pixels on one
      // side count as one edge. Example: pixels at x -6, -5, 3 and 4 give halfX -1, left {-6, -5}
      // and right {3, 4}.
      int halfX = minX.x + (maxX.x - minX.x) / 2;

      for (int j = 0; j < pp.size(); j++) {
        Point jp = pp.get(j);
        if (jp.x < halfX) {
          left.add(jp);
        } else {
          right.add(jp);
        }
      }

      // Narrows to the inner edges, the rightmost left pixel and the leftmost right pixel: -5 and
      // 3 in the example. When max minus min is 0 or 1, halfX equals minX.x and every pixel lands
      // in right, so the outer extremes are kept.
      if (left.size() > 0 && right.size() > 0) {
        minX = left.get(0);
        maxX = right.get(0);

        for (int k = 1; k < left.size(); k++) {
          Point kp = left.get(k);
          
          if (kp.x > minX.x) {
            minX = kp;
          }
        }
        for (int k = 1; k < right.size(); k++) {
          Point kp = right.get(k);
          
          if (kp.x < maxX.x) {
            maxX = kp;
          }
        }
      }

      if (minX == null || maxX == null)
        continue;
      // Fills strictly between the edges, so the example adds x -4 to 2, seven points; every pixel
      // in a group shares one y.
      for (int j = (minX.x + 1); j < maxX.x; j++) {
        fp.add(new Point(j, minX.y));
      }
    }
    fillPoints.add(fp);
  }
  
  @Override
  public void compute() {
    super.compute();
    // Circle's constructor runs this before the lines exist; the setters fill the arc later.
    if (startLine != null)
      computeFillPoints();
  }
  
  
  /**
   * Rebuilds fillPoints from scratch using the line angles, so it must run after computeLinePoints
   * has set the line endpoints. Each case appends the quadrants in the order the arc sweeps with
   * increasing degree, bracketed by a partial start quadrant and a partial stop quadrant where an
   * end is not on an axis.
   */
  public void computeFillPoints() {
    fillPoints = new ArrayList<>();
    double startAngle = startLine.getAngle();
    double stopAngle = stopLine.getAngle();
    // A full circle fills all four quadrants whatever the line angles are.
    if (size == 0) {
      addQuadrant1FillPoints();
      addQuadrant2FillPoints();
      addQuadrant3FillPoints();
      addQuadrant4FillPoints();
    } else if (inQuadrant1(startAngle) && inQuadrant1(stopAngle)) {
      if (startAngle < stopAngle) {
        addWedgePoints();
      } else {
        addStartQ1(getStartPoints());
        addQuadrant4FillPoints();
        addQuadrant3FillPoints();
        addQuadrant2FillPoints();
        addStopQ1(getStopPoints());
      }
    } else if (inQuadrant2(startAngle) && inQuadrant2(stopAngle)) {
      if (startAngle < stopAngle) {
        addWedgePoints();
      } else {
        addStartQ2(getStartPoints());
        addQuadrant1FillPoints();
        addQuadrant4FillPoints();
        addQuadrant3FillPoints();
        addStopQ2(getStopPoints());
      }
    } else if (inQuadrant3(startAngle) && inQuadrant3(stopAngle)) {
      if (startAngle < stopAngle) {
        addWedgePoints();
      } else {
        addStartQ3(getStartPoints());
        addQuadrant4FillPoints();
        addQuadrant1FillPoints();
        addQuadrant2FillPoints();
        addStopQ3(getStopPoints());
      }
    } else if (inQuadrant4(startAngle) && inQuadrant4(stopAngle)) {
      if (startAngle < stopAngle) {
        addWedgePoints();
      } else {
        addStartQ4(getStartPoints());
        addQuadrant3FillPoints();
        addQuadrant2FillPoints();
        addQuadrant1FillPoints();
        addStopQ4(getStopPoints());
      }
    } else if (startAngle == 0) {
      if (stopAngle == 90) {
        addQuadrant4FillPoints();
      } else if (stopAngle == 180) {
        addQuadrant4FillPoints();
        addQuadrant3FillPoints();
      } else if (stopAngle == 270) {
        addQuadrant4FillPoints();
        addQuadrant3FillPoints();
        addQuadrant2FillPoints();
      }else if (inQuadrant4(stopAngle)) {
        addStopQ4(getStopPoints());
      } else if (inQuadrant3(stopAngle)) {
        addQuadrant4FillPoints();
        addStopQ3(getStopPoints());
      } else if (inQuadrant2(stopAngle)) {
        addQuadrant4FillPoints();
        addQuadrant3FillPoints();
        addStopQ2(getStopPoints());
      } else if (inQuadrant1(stopAngle)) {
        addQuadrant4FillPoints();
        addQuadrant3FillPoints();
        addQuadrant2FillPoints();
        addStopQ1(getStopPoints());
      }
    } else if (startAngle == 0) {
      if (stopAngle == 270) {
        addQuadrant4FillPoints();
        addQuadrant3FillPoints();
        addQuadrant2FillPoints();
      } else if (stopAngle == 90) {
        addQuadrant4FillPoints();
        addQuadrant2FillPoints();
        addQuadrant1FillPoints();
      } else if (inQuadrant3(stopAngle)) {
        addQuadrant4FillPoints();
        addStopQ3(getStopPoints());
      } else if (inQuadrant2(stopAngle)) {
        addQuadrant4FillPoints();
        addQuadrant3FillPoints();
        addStopQ2(getStopPoints());
      } else if (inQuadrant1(stopAngle)) {
        addQuadrant4FillPoints();
        addQuadrant3FillPoints();
        addQuadrant2FillPoints();
        addStopQ1(getStopPoints());
      } else if (inQuadrant4(stopAngle)) {
        addStopQ4(getStopPoints());
      }
    } else if (startAngle == 90) {
      if (stopAngle == 180) {
        addQuadrant3FillPoints();
      } else if (stopAngle == 270) {
        addQuadrant2FillPoints();
        addQuadrant3FillPoints();
      } else if (stopAngle == 0) {
        addQuadrant3FillPoints();
        addQuadrant2FillPoints();
        addQuadrant1FillPoints();
      }  else if (inQuadrant3(stopAngle)) {
        addStopQ3(getStopPoints());
      } else if (inQuadrant2(stopAngle)) {
        addQuadrant3FillPoints();
        addStopQ2(getStopPoints());
      } else if (inQuadrant1(stopAngle)) {
        addQuadrant3FillPoints();
        addQuadrant2FillPoints();
        addStopQ1(getStopPoints());
      } else if (inQuadrant4(stopAngle)) {
        addQuadrant3FillPoints();
        addQuadrant2FillPoints();
        addQuadrant1FillPoints();
        addStopQ4(getStopPoints());
      }
    } else if (startAngle == 180) {
      if (stopAngle == 270) {
        addQuadrant2FillPoints();
      } else if (stopAngle == 0) {
        addQuadrant2FillPoints();
        addQuadrant1FillPoints();
      } else if (stopAngle == 90) {
        addQuadrant2FillPoints();
        addQuadrant1FillPoints();
        addQuadrant4FillPoints();
      }  else if (inQuadrant3(stopAngle)) {
        addQuadrant4FillPoints();
        addQuadrant1FillPoints();
        addQuadrant2FillPoints();
        addStopQ3(getStopPoints());
      } else if (inQuadrant2(stopAngle)) {
        addStopQ2(getStopPoints());
      } else if (inQuadrant1(stopAngle)) {
        addQuadrant2FillPoints();
        addStopQ1(getStopPoints());
      } else if (inQuadrant4(stopAngle)) {
        addQuadrant2FillPoints();
        addQuadrant1FillPoints();
        addStopQ4(getStopPoints());
      }
    } else if (startAngle == 270) {
      if (stopAngle == 0) {
        addQuadrant1FillPoints();
      } else if (stopAngle == 90) {
        addQuadrant1FillPoints();
        addQuadrant4FillPoints();
      } else if (stopAngle == 180) {
        addQuadrant1FillPoints();
        addQuadrant4FillPoints();
        addQuadrant3FillPoints();
      }  else if (inQuadrant1(stopAngle)) {
        addStopQ1(getStopPoints());
      } else if (inQuadrant4(stopAngle)) {
        addQuadrant1FillPoints();
        addStopQ4(getStopPoints());
      } else if (inQuadrant3(stopAngle)) {
        addQuadrant1FillPoints();
        addQuadrant4FillPoints();
        addStopQ3(getStopPoints());
      } else if (inQuadrant2(stopAngle)) {
        addQuadrant1FillPoints();
        addQuadrant4FillPoints();
        addQuadrant3FillPoints();
        addStopQ2(getStopPoints());
      }
    } else if (stopAngle == 0) {
      if (inQuadrant1(startAngle)) {
        addStartQ1(getStartPoints());
      } else if (inQuadrant4(startAngle)) {
        addQuadrant3FillPoints();
        addQuadrant2FillPoints();
        addQuadrant1FillPoints();
        addStartQ4(getStartPoints());
      } else if (inQuadrant3(startAngle)) {
        addStartQ3(getStartPoints());
        addQuadrant2FillPoints();
        addQuadrant1FillPoints();
      } else if (inQuadrant2(startAngle)) {
        addStartQ2(getStartPoints());
        addQuadrant1FillPoints();
      }
    } else if (stopAngle == 90) {
      if (inQuadrant1(startAngle)) {
        addStartQ1(getStartPoints());
        addQuadrant4FillPoints();
      } else if (inQuadrant2(startAngle)) {
        addStartQ2(getStartPoints());
        addQuadrant1FillPoints();
        addQuadrant4FillPoints();
      } else if (inQuadrant4(startAngle)) {
        addStartQ4(getStartPoints());
      } else if (inQuadrant3(startAngle)) {
        addStartQ3(getStartPoints());
        addQuadrant2FillPoints();
        addQuadrant1FillPoints();
        addQuadrant4FillPoints();
      } else if (inQuadrant2(startAngle)) {
        addStartQ2(getStartPoints());
      }
    } else if (stopAngle == 180) {
      if (inQuadrant1(startAngle)) {
        addStartQ1(getStartPoints());
        addQuadrant4FillPoints();
        addQuadrant3FillPoints();
      } else if (inQuadrant4(startAngle)) {
        addStartQ4(getStartPoints());
        addQuadrant3FillPoints();
      } else if (inQuadrant3(startAngle)) {
        addStartQ3(getStartPoints());
      } else if (inQuadrant2(startAngle)) {
        addStartQ2(getStartPoints());
        addQuadrant1FillPoints();
        addQuadrant4FillPoints();
        addQuadrant3FillPoints();
      }
    } else if (stopAngle == 270) {
      if (startAngle == 90) {
        addQuadrant1FillPoints();
        addQuadrant4FillPoints();
      } else if (inQuadrant1(startAngle)) {
        addStartQ1(getStartPoints());
        addQuadrant4FillPoints();
        addQuadrant3FillPoints();
        addQuadrant2FillPoints();
      } else if (inQuadrant4(startAngle)) {
        addStartQ4(getStartPoints());
        addQuadrant2FillPoints();
        addQuadrant3FillPoints();
      } else if (inQuadrant3(startAngle)) {
        addStartQ3(getStartPoints());
        addQuadrant2FillPoints();
      } else if (inQuadrant2(startAngle)) {
        addStartQ2(getStartPoints());
      }
    } else {
      if (inQuadrant4(startAngle) && inQuadrant3(stopAngle)) {
        addStartQ4(getStartPoints());
        addStopQ3(getStopPoints());
      } else if (inQuadrant4(startAngle) && inQuadrant2(stopAngle)) {
        addStartQ4(getStartPoints());
        addQuadrant3FillPoints();
        addStopQ2(getStopPoints());
      } else if (inQuadrant4(startAngle) && inQuadrant1(stopAngle)) {
        addStartQ4(getStartPoints());
        addQuadrant3FillPoints();
        addQuadrant2FillPoints();
        addStopQ1(getStopPoints());
      } 
      
      else if (inQuadrant3(startAngle) && inQuadrant2(stopAngle)) {
        addStartQ3(getStartPoints());
        addStopQ2(getStopPoints());
      } else if (inQuadrant3(startAngle) && inQuadrant1(stopAngle)) {
        addStartQ3(getStartPoints());
        addQuadrant2FillPoints();
        addStopQ1(getStopPoints());
      } else if (inQuadrant3(startAngle) && inQuadrant4(stopAngle)) {
        addStartQ3(getStartPoints());
        addQuadrant2FillPoints();
        addQuadrant1FillPoints();
        addStopQ4(getStopPoints());
      }
      
      else if (inQuadrant2(startAngle) && inQuadrant1(stopAngle)) {
        addStartQ2(getStartPoints());
        addStopQ1(getStopPoints());
      } else if (inQuadrant2(startAngle) && inQuadrant4(stopAngle)) {
        addStartQ2(getStartPoints());
        addQuadrant1FillPoints();
        addStopQ4(getStopPoints());
      } else if (inQuadrant2(startAngle) && inQuadrant3(stopAngle)) {
        addStartQ2(getStartPoints());
        addQuadrant1FillPoints();
        addQuadrant4FillPoints();
        addStopQ3(getStopPoints());
      }
      
      
      
      else if (inQuadrant1(startAngle) && inQuadrant4(stopAngle)) {
        addStartQ1(getStartPoints());
        addStopQ4(getStopPoints());
      } else if (inQuadrant1(startAngle) && inQuadrant3(stopAngle)) {
        addStartQ1(getStartPoints());
        addQuadrant4FillPoints();
        addStopQ3(getStopPoints());
      } else if (inQuadrant1(startAngle) && inQuadrant2(stopAngle)) {
        addStartQ1(getStartPoints());
        addQuadrant4FillPoints();
        addQuadrant3FillPoints();
        addStopQ2(getStopPoints());
      } else {
        // Any pairing not matched above is filled as a single wedge.
        addWedgePoints();
      }
    
    }
    
    
  }
  
  /**
   * Rebuilds the outline and both line endpoints, then the fill when a fill color is set. Only a
   * rotation of 0, 90, 180 or 270 combined with a size of 90, 180 or 270 is built from whole
   * quadrants. Every other nonzero size leaves arcPoints empty here and is built by getArcPoints
   * below.
   */
  public void computeLinePoints() {
    arcPoints = new ArrayList<>();
    Point t = getTXY();

    // The lines share the arc's translation, so their pixels line up with the outline when drawn.
    startLine.setTXY(t);
    stopLine.setTXY(t);

    int rotation = getRotation();

    // Full circle: both lines end at the same point, at the rotation angle.
    if (size == 0) {
      arcPoints = getNonNullBresenham();
      startLine.setEndPoint(getMidPointAtDegree(getRotation()));
      stopLine.setEndPoint(getMidPointAtDegree(getRotation()));
    } else {
      // Quadrants are appended in increasing degree from the rotation; rotation 90 with size 180
      // adds quadrants 3 then 2. Index 0 is therefore the start end and the last index is the stop
      // end.
      if (rotation == 0) {
        if (size == 90) {
          lineAddQuadrant4();
        } else if (size == 180) {
          lineAddQuadrant4();
          lineAddQuadrant3();
        } else if (size == 270) {
          lineAddQuadrant4();
          lineAddQuadrant3();
          lineAddQuadrant2();
        }
        if (arcPoints.size() > 0) {
          startLine.setEndPoint(arcPoints.get(0));
          stopLine.setEndPoint(arcPoints.get(arcPoints.size() - 1));
        }
      } else if (rotation == 90) {
        if (size == 90) {
          lineAddQuadrant3();
        } else if (size == 180) {
          lineAddQuadrant3();
          lineAddQuadrant2();
        } else if (size == 270) {
          lineAddQuadrant3();
          lineAddQuadrant2();
          lineAddQuadrant1();
        }
        if (arcPoints.size() > 0) {
          startLine.setEndPoint(arcPoints.get(0));
          stopLine.setEndPoint(arcPoints.get(arcPoints.size() - 1));
        }
      } else if (rotation == 180) {
        if (size == 90) {
          lineAddQuadrant2();
        } else if (size == 180) {
          lineAddQuadrant2();
          lineAddQuadrant1();
        } else if (size == 270) {
          lineAddQuadrant2();
          lineAddQuadrant1();
          lineAddQuadrant4();
        }
        if (arcPoints.size() > 0) {
          startLine.setEndPoint(arcPoints.get(0));
          stopLine.setEndPoint(arcPoints.get(arcPoints.size() - 1));
        }
      } else if (rotation == 270) {
        if (size == 90) {
          lineAddQuadrant1();
        } else if (size == 180) {
          lineAddQuadrant1();
          lineAddQuadrant4();
        } else if (size == 270) {
          lineAddQuadrant1();
          lineAddQuadrant4();
          lineAddQuadrant3();
        }
        if (arcPoints.size() > 0) {
          startLine.setEndPoint(arcPoints.get(0));
          stopLine.setEndPoint(arcPoints.get(arcPoints.size() - 1));
        }
      }
    }

    // getArcPoints sets startPt and stopPt as a side effect, which is why the endpoints are read
    // only after the call.
    if (arcPoints.size() == 0) {
      arcPoints = getArcPoints();
      startLine.setEndPoint(startPt);
      stopLine.setEndPoint(stopPt);
    }
    // Fill comes last because computeFillPoints reads the line angles and pixels set above.
    if (getFillColor() != null) {
      computeFillPoints();
    }
  }
  
  /**
   * Fill segments are painted first, so the outline and lines drawn afterwards cover the fill's
   * edge. Every list is offset by getTXY.
   */
  @Override
  public Arc draw(Graphics g, ca.bralevo.Color lineColor, ca.bralevo.Color fillColor) {
    g.setColor(fillColor);
    for(int i = 0; i < fillPoints.size(); i++) {
      drawPoints(g, getTXY(), fillPoints.get(i));
    }
    g.setColor(lineColor);
    drawPoints(g, getTXY(), arcPoints);
    if (showLines) {
      startLine.draw(g, lineColor, null);
      if (fillStopLine) {
        stopLine.draw(g, fillColor, null);
      } else {
        stopLine.draw(g, lineColor, null);
      }
    }
    return this;
  }
  
  /**
   * Draws only the start line, regardless of showLines.
   */
  public void drawStartLine(Graphics g, Color lineColor) {
    startLine.draw(g, lineColor, null);
  }

  /**
   * Builds the outline one degree at a time, from the rotation up to but not including rotation
   * plus size, and records the first and last pixels as startPt and stopPt. Degrees for which
   * getDegree returns null are skipped.
   */
  public List<Point> getArcPoints() {
    arcPoints = new ArrayList<>();
    int rotation = getRotation();
    List<Point> degreePoints = null;

    // limitDegree can pass 360: rotation 300 with size 90 gives 390. That is why the loop indexes
    // go through getNormalAngle.
    int limitDegree = getRotation() + size;

    // Rotation 0 with size 45 adds getQ4Of0, then degrees 1 to 44.
    if (rotation == 0) {
      add(getQ4Of0(), arcPoints);
      for (int i = 1; i < limitDegree; i++) {
        degreePoints = getDegree(getNormalAngle(i));
        if (degreePoints == null)
          continue;
        add(degreePoints, arcPoints);
      }
    } else if (rotation == 90) {
      add(getQ3Of90(), arcPoints);
      for (int i = 91; i < limitDegree; i++) {
        degreePoints = getDegree(getNormalAngle(i));
        if (degreePoints == null)
          continue;
        add(degreePoints, arcPoints);
      }
    } else if (rotation == 180) {
      add(getQ2Of180(), arcPoints);
      for (int i = 181; i < limitDegree; i++) {
        degreePoints = getDegree(getNormalAngle(i));
        if (degreePoints == null)
          continue;
        add(degreePoints, arcPoints);
      }
    } else if (rotation == 270) {
      add(getQ1Of270(), arcPoints);
      for (int i = 271; i < limitDegree; i++) {
        degreePoints = getDegree(getNormalAngle(i));
        if (degreePoints == null)
          continue;
        add(degreePoints, arcPoints);
      }
    } else {
      // A rotation off the axes whose end lands exactly on an axis gets that axis's list appended
      // last. For example, rotation 45 with size 45 loops 45 to 89, then adds getQ4Of90.
      if (limitDegree == 0) {
        for (int i = rotation; i < 360; i++) {
          degreePoints = getDegree(i);
          if (degreePoints == null)
            continue;
          add(degreePoints, arcPoints);
        }
        add(getQ1Of0(), arcPoints); // zero or 360?
      } else if (limitDegree == 90) {
        for (int i = rotation; i < 90; i++) {
          degreePoints = getDegree(i);
          if (degreePoints == null)
            continue;
          add(degreePoints, arcPoints);
        }
        add(getQ4Of90(), arcPoints);
      } else if (limitDegree == 180) {
        for (int i = rotation; i < 180; i++) {
          degreePoints = getDegree(i);
          if (degreePoints == null)
            continue;
          add(degreePoints, arcPoints);
        }
        add(getQ3Of180(), arcPoints);
      } else if (limitDegree == 270) {
        for (int i = rotation; i < 270; i++) {
          degreePoints = getDegree(i);
          if (degreePoints == null)
            continue;
          add(degreePoints, arcPoints);
        }
        add(getQ2Of270(), arcPoints);
      } else {
        // Otherwise degrees run from the rotation to limitDegree minus 1 with no closing list. For
        // example, rotation 45 with size 90 covers 45 to 134.
        int start = rotation;
        if (rotation == 270) {
          add(getQ1Of270(), arcPoints);
        } else if (rotation == 180) {
          add(getQ2Of180(), arcPoints);
        } else if (rotation == 90) {
          add(getQ3Of90(), arcPoints);
        } else if (rotation == 0) {
          add(getQ4Of0(), arcPoints);
        }
        for (int i = start; i < limitDegree; i++) {
          degreePoints = getDegree(getNormalAngle(i));
          if (degreePoints == null)
            continue;
          add(degreePoints, arcPoints);
        }
      }
    }
    if (arcPoints.size() > 0) {
      startPt = arcPoints.get(0);
      stopPt = arcPoints.get(arcPoints.size() - 1);
    } else {
      // With no pixels at all, both ends go to the circle point at 360 minus the rotation,
      // normalized.
      startPt = stopPt = getMidPointAtDegree(getNormalAngle(360 - getRotation()));
    }
    return arcPoints;
  }
  
  @Override
  public JPanel getConfigurationPanel() {
    // An Arc offers no configuration controls, so the panel is empty.
    JPanel panel = new JPanel();
    
    return panel;
  }
  
  /**
   * Groups points into columns by x, ascending from -radius to radius, and keeps only non-empty
   * columns, so every group has at least one point. Points with x outside that range are dropped
   * and duplicates stay. Each column scans all points, so the cost is 2 * radius + 1 passes.
   */
  public List<List<Point>> getSortedByX(List<Point> points){
    
    List<List<Point>> sorted = new ArrayList<>();
    
    for (int i = -getRadius(); i <= getRadius(); i++){
      List<Point> pp = new ArrayList<>();
      for (int j = 0; j < points.size(); j++){
        Point p = points.get(j);
        if (p.x == i)
          pp.add(p);
      }
      if (pp.size() > 0)
        sorted.add(pp);
    }
    
    return sorted;
  }
  
  /**
   * Same grouping by row y. The row-based fills rely on every point in a group sharing one y.
   */
  public List<List<Point>> getSortedByY(List<Point> points){
    
    int radius = getRadius();
    List<List<Point>> sorted = new ArrayList<>();
    
    for(int i = -radius; i <= radius; i ++){
      List<Point> pp = new ArrayList<>();
      for(int j = 0; j < points.size(); j ++){
        Point p = points.get(j);
        if (p.y == i)
          pp.add(p);
      }
      if (pp.size() > 0)
        sorted.add(pp);
    }
    
    return sorted;
  }
  
  /**
   * Collects outline pixels from the angle up to the upper axis of its quadrant: the list for that
   * axis, then each degree going down toward the angle. Example: angle 60 in quadrant 4 adds
   * getQ4Of90, then degrees 89 down to 61. Angle 30 lies in the lower half, so stop drops to 29
   * and degree 30 is included as well.
   */
  protected List<Point> getCCWPoints(double angle){
    List<List<Point>> lists = getBresenham();
    
    ArrayList<Point> points = new ArrayList<>();
    int start = 0;
    int stop = (int)angle;
    
    if (inQuadrant1(angle)){
      List<Point> qPoints = getQ1Of0();
      add(qPoints, points);
      start = 359;
      if (angle > 270 && angle < 315)
        stop--;
    } 
    if (inQuadrant2(angle)){
      List<Point> qPoints = getQ2Of270();
      add(qPoints, points);
      start = 269;
      if (angle > 180 && angle < 225)
        stop--;
    } 
    if (inQuadrant3(angle)){
      List<Point> qPoints = getQ3Of180();
      add(qPoints, points);
      start = 179;
      if (angle > 90 && angle < 135)
        stop--;
    } 
    if (inQuadrant4(angle)){
      List<Point> qPoints = getQ4Of90();
      add(qPoints, points);
      start = 89;
      if (angle > 0 && angle < 45)
        stop--;
    } 
    
    // A null entry in the Bresenham lists means no pixel at that degree, so it is skipped.
    for (int i = start; i > stop; i --){
      List<Point> pp = lists.get(getNormalAngle(i));
      if (pp != null)
        add(pp, points);
    }
    
    return points;
  }
  
  /**
   * Collects outline pixels from the lower axis of the angle's quadrant up to the angle: the list
   * for that axis, then each degree upward through stop. Example: angle 30 adds getQ4Of0 and
   * degrees 1 to 30. Angle 60 lies in the upper half, so stop rises to 61 and one more degree is
   * taken. A fractional stop such as 30.5 ends the loop at 30.
   */
  protected List<Point> getCWPoints(double angle) {
    List<List<Point>> lists = getBresenham();

    ArrayList<Point> points = new ArrayList<>();
    int start = 0;
    double stop = angle;
    
    if (inQuadrant1(angle)){
      List<Point> qPoints = getQ1Of270();
      add(qPoints, points);
      start = 271;
      if (stop > 315 && stop < 360)
        stop++;
    }  
    if (inQuadrant2(angle)) {
      List<Point> qPoints = getQ2Of180();
      add(qPoints, points);
      start = 181;
      if (stop > 225 && stop < 270)
        stop++;
    } 
    if (inQuadrant3(angle)){
      List<Point> qPoints = getQ3Of90();
      add(qPoints, points);
      start = 91;
      if (stop > 135 && stop < 180)
        stop++;
    }
    if (inQuadrant4(angle)){
      List<Point> qPoints = getQ4Of0();
      add(qPoints, points);
      start = 1;
      if (stop > 45 && stop < 90)
        stop++;
    }
    
    for (int i = start; i <= stop; i++) {
      List<Point> pp = lists.get(getNormalAngle(i));
      if (pp != null)
        add(pp, points);
    }

    return points;
  }
  
  public int getSize() {
    return size;
  }
  
  /**
   * Boundary for the start-side partial fill: the start line's pixels plus, unless size is 0, the
   * outline from the start angle up to its quadrant's upper axis.
   */
  public List<Point> getStartPoints() {
    List<Point> points = new ArrayList<>();
    
    double startAngle = startLine.getAngle();
    
    add(startLine.getLinePoints(), points);
    if (size > 0) {
      add(getCCWPoints(startAngle), points);
    }
    return points;
  }
  
  /**
   * Boundary for the stop-side partial fill: the stop line's pixels plus one of two things. A stop
   * on an axis adds the whole quadrant ending at that axis, such as quadrant 4 for 90 and quadrant
   * 1 for 0 or 360. Otherwise it adds the outline from the quadrant's lower axis up to the stop
   * angle.
   */
  public List<Point> getStopPoints() {
    List<Point> points = new ArrayList<>();
    
    double stopAngle = stopLine.getAngle();
    
    add(stopLine.getLinePoints(), points);
    if (stopAngle == 90){
      List<Point> qPoints = getQuadrant4();
      add(qPoints, points);
    } else if (stopAngle == 180){
      List<Point> qPoints = getQuadrant3();
      add(qPoints, points);
    } else if (stopAngle == 270){
      List<Point> qPoints = getQuadrant2();
      add(qPoints, points);
    } else if (stopAngle == 0 || stopAngle == 360){
      List<Point> qPoints = getQuadrant1();
      add(qPoints, points);
    } else if (size > 0) {
      add(getCWPoints(stopAngle), points);
    }

    return points;
  }
  
  /**
   * Appends quadrant 1 in increasing degree: getQ1Of270, degrees 271 to 359, then getQ1Of0.
   * arcPoints must already be a list, as computeLinePoints makes it.
   */
  public void lineAddQuadrant1() {
    add(getQ1Of270(), arcPoints);
    for (int i = 271; i < 360; i++) {
      List<Point> points = getDegree(i);
      if (points == null)
        continue;
      add(points, arcPoints);
    }
    add(getQ1Of0(), arcPoints);
  }
  
  /**
   * Appends quadrant 2: getQ2Of180, degrees 181 to 269, then getQ2Of270.
   */
  public void lineAddQuadrant2() {
    add(getQ2Of180(), arcPoints);
    for (int i = 181; i < 270; i++) {
      List<Point> points = getDegree(i);
      if (points == null)
        continue;
      add(points, arcPoints);
    }
    add(getQ2Of270(), arcPoints);
  }

  /**
   * Appends quadrant 3: getQ3Of90, degrees 91 to 179, then getQ3Of180.
   */
  public void lineAddQuadrant3() {
    add(getQ3Of90(), arcPoints);
    for (int i = 91; i < 180; i++) {
      List<Point> points = getDegree(i);
      if (points == null)
        continue;
      add(points, arcPoints);
    }
    add(getQ3Of180(), arcPoints);
  }
  /**
   * Appends quadrant 4: getQ4Of0, degrees 1 to 89, then getQ4Of90, so the first pixel is the
   * 0-degree end.
   */
  public void lineAddQuadrant4() {
    add(getQ4Of0(), arcPoints);
    for (int i = 1; i < 90; i++) {
      List<Point> points = getDegree(i);
      if (points == null)
        continue;
      add(points, arcPoints);
    }
    add(getQ4Of90(), arcPoints);
  }
  
  /**
   * Overridden only to return Arc, so calls can be chained on this type.
   */
  @Override
  public Arc setFillColor(Color fillColor){
    super.setFillColor(fillColor);
    return this;
  }
  
  /**
   * One-way switch: nothing in this class sets it back to false.
   */
  public Arc setFillStopLine() {
    fillStopLine =  true;
    return this;
  }
  
  @Override
  public Arc setLineColor(Color lineColor) {
    super.setLineColor(lineColor);
    return this;
  }
  
  @Override
  public Arc setName(String name) {
    super.setName(name);
    return this;
  }
  
  /**
   * The outline depends on the rotation, so it is rebuilt after the parent updates the angle.
   */
  @Override
  public Arc addRotation(int rotation) {
    super.addRotation(rotation);
    computeLinePoints();
    return this;
  }
  
  @Override
  public Arc setRotation(int rotation){
    // The rotation is normalized before it is stored, and the axis checks in computeLinePoints and
    // getArcPoints compare against that stored value.
    super.setRotation(getNormalAngle(rotation));
    computeLinePoints();
    return this;
  }
  
  public Arc setShowLines(boolean show) {
    showLines = show;
    // Rebuilds the outline, line endpoints and, when a fill color is set, the fill, then returns
    // the arc for chaining.
    computeLinePoints();
    
    return this;
  }
  
  public Arc setSize(int size){
    // Size drives the rebuild: 0 is a full circle, and 90, 180 or 270 on an axis rotation take the
    // whole-quadrant path.
    this.size = getNormalAngle(size);
    computeLinePoints();
    return this;
  }
  
  /**
   * Moving the arc only shifts where the points are drawn, so nothing is recomputed; the lines
   * take the same translation so they stay attached.
   */
  @Override
  public Arc setTranslation(Point txy) {
    super.setTranslation(txy);
    startLine.setTXY(getTXY());
    stopLine.setTXY(getTXY());
    return this;
  }
  /**
   * Only the translation changes, for the arc and its two lines. The outline is not recomputed
   * here, and draw offsets the points by getTXY.
   */
  @Override
  public Arc setTXY(int x, int y){
    super.setTranslation(x, y);
    startLine.setTXY(getTXY());
    stopLine.setTXY(getTXY());
    return this;
  }
  
  
  @Override
  public String toString(){
    
    String txt ="Arc: " + name + " [ ";
    txt+= "txy: " + getTXY() + " ";
    txt += "size: " + size + ", rotation: " + getRotation();
    
    txt+="\n  Start: " + startLine;
    txt+="\n  Stop: " + stopLine;
    txt+="\n ]";
    return txt;
  }
  
}
