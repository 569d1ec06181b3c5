/*
 * Builds an ellipse outline of the given width and height with the midpoint ellipse algorithm,
 * mirrors each plotted pixel into four quadrants, and files every pixel into one of 360 per-degree
 * buckets. compute then fills empty buckets from their neighbours, rotates each bucket about the
 * center and reduces it to one point, joins consecutive points with line segments to form the
 * rotated outline, and scans that outline row by row to find interior fill pixels. All geometry is
 * kept relative to the center, and drawing and hit tests add the translation from getTXY. Changing
 * size or rotation reruns compute, which rebuilds the derived lists in a fixed order.
 */
package app.objects;

import app.objects.base.DrawObject;
import app.objects.base.Line;
import app.objects.supporting.ListPointTool;
import app.objects.supporting.Rotator;

import ca.bralevo.Color;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class Oval extends DrawObject {

       boolean compute = false;
       /**
        * Every raw pixel of the unrotated outline, four per addPoint call, relative to the center;
        * pixels on an axis appear more than once, because mirroring x=0 or y=0 yields the same
        * pixel.
        */
       List<Point> points = new ArrayList<>();
       /**
        * Shared by all ovals and pre-incremented in the constructor, so the first oval is named
        * Oval1.
        */
       public static int ovalNum = 0;

       /**
        * When true, drawDegree logs buckets that are null.
        */
       boolean debug = true;
       /**
        * 360 buckets indexed by whole degree, each holding the raw pixels whose angle truncates to
        * that degree, or null until compute fills the gaps.
        */
       List<List<Point>> degrees = new ArrayList<>();
       /**
        * For each degree i, the pixels of the segment joining rotatedPoints i and i+1, with 359
        * wrapping to 0; this is the outline drawn when rotated and the one tested by hasPoint.
        */
       List<List<Point>> finalDegrees = new ArrayList<>();
       /**
        * Semi-axes; integer division drops an odd pixel, so width 7 gives 3 and getWidth reports
        * 6.
        */
       int halfWidth;
       int halfHeight;

       /**
        * Interior pixels strictly between the leftmost and rightmost outline pixel of each row,
        * relative to the center.
        */
       List<Point> fillPoints = new ArrayList<>();
       /**
        * Exactly 360 points after compute, one per degree, each the bounding-box center of that
        * degree's rotated bucket.
        */
       List<Point> rotatedPoints = new ArrayList<>();
       List<Point> rotatedFillPoints = new ArrayList<>();

       /**
        * compute has to run here because drawing and hit tests read the lists it builds.
        */
       public Oval(int width, int height) {
              name = "Oval" + ++ovalNum;
              halfWidth = width / 2;
              halfHeight = height / 2;

              compute();
       }

       /**
        * Takes one pixel with x and y not negative and its angle in 0..90, and records its four
        * mirror images under mirrored angles: for degree 63 the buckets are 63, 117, 243 and 297.
        */
       public void addPoint(int degree, int x, int y) {
              // Q1
              points.add(new Point(x, -y)); // Lower right Arc, Quadrant I
              // Buckets start as null, so each list is created on first use.
              if (degrees.get(degree) == null) {
                     degrees.set(degree, new ArrayList<>());
              }
              degrees.get(degree).add(new Point(x, -y));

              // Q2
              points.add(new Point(-x, -y)); // Lower left Arc, Quadrant II
              // Reflecting across the vertical axis maps angle d to 180 - d.
              int mirrorDegree = 90 - degree + 90;
              if (degrees.get(mirrorDegree) == null) {
                     degrees.set(mirrorDegree, new ArrayList<>());
              }
              degrees.get(mirrorDegree).add(new Point(-x, -y));

              // Q3
              points.add(new Point(-x, y)); // Upper left Arc, Quadrant III
              // Reflecting through the center adds 180 degrees.
              if (degrees.get((degree + 180)) == null) {
                     degrees.set((degree + 180), new ArrayList<>());
              }
              degrees.get((degree + 180)).add(new Point(-x, y));

              // Q4
              int degree270 = 90 - degree + 270;
              // Degree 0 would give 360, one past the last bucket, so it wraps to bucket 0.
              if (degree270 == 360) {
                     degree270 = 0;
              }
              points.add(new Point(x, y)); // Upper right Arc, Quadrant IV
              if (degrees.get((degree270)) == null) {
                     degrees.set((degree270), new ArrayList<>());
              }
              degrees.get((degree270)).add(new Point(x, y));
       }

       @Override
       public Oval alignCenterTo(int x, int y) {
              // Only the translation changes; the lists are center-relative, so no recompute is
              // needed.
              setTXY(x, y);
              return this;
       }

       @Override
       public void compute() {
              points = new ArrayList<>();
              // addPoint reads and sets indexes 0..359 directly, so all 360 null slots must exist
              // before any pixel is added.
              degrees = new ArrayList<>();

              for (int i = 0; i < 360; i++) {
                     degrees.add(null);
              }
              int halfWidth = this.halfWidth;
              int halfHeight = this.halfHeight;
              float x = 0;
              float y = halfHeight;
              // Seeding the two axis endpoints guarantees buckets 0, 90, 180 and 270 are non-null;
              // the gap filling below depends on bucket 0 being set.
              addPoint(0, halfWidth, 0);
              addPoint(90, 0, halfHeight);

              // Region 1 decision term for semi-axes halfWidth and halfHeight: with halfWidth 4
              // and halfHeight 2 it is 4 - 32 + 4 = -24, while dx starts at 0 and dy at 64.
              float decision = halfHeight * halfHeight - halfWidth * halfWidth * halfHeight + .25f * halfWidth * halfWidth;
              float dx = 2 * halfHeight * halfHeight * x;
              float dy = 2 * halfWidth * halfWidth * y;

              // Region 1
              while (dx <= dy) {
                     // Angle truncated to a whole degree in 0..90; with halfWidth 4 and halfHeight
                     // 2, region 1 plots (0,2) at 90, (1,2) at 63 and (3,1) at 18.
                     int degree = (int) Math.toDegrees(Math.atan2(y, x));
                     addPoint(degree, (int) x, (int) y);

                     // A negative decision keeps y and steps x only, otherwise the step is
                     // diagonal; in the example -24 becomes -12 as x moves to 1.
                     if (decision < 0) {
                            x++;
                            dx = dx + 2 * halfHeight * halfHeight;
                            decision = decision + dx + halfHeight * halfHeight;
                     } else {
                            x++;
                            y--;
                            dx = dx + 2 * halfHeight * halfHeight;
                            dy = dy - 2 * halfWidth * halfWidth;
                            decision = decision + dx - dy + halfHeight * halfHeight;
                     }
              }

              // Region 2
              float decision2 = halfHeight * halfHeight * ((x + 0.5f) * (x + 0.5f)) + halfWidth * halfWidth * ((y - 1) * (y - 1)) - (float) halfWidth * halfWidth * halfHeight * halfHeight;

              // y falls by exactly one each pass and x rises only when the decision is not
              // positive, so the last pixel plotted in this loop lies on the x axis.
              while (y >= 0) {
                     int degree = (int) Math.toDegrees(Math.atan2(y, x));
                     addPoint(degree, (int) x, (int) y);

                     if (decision2 > 0) {
                            y--;
                            dy = dy - 2 * halfWidth * halfWidth;
                            decision2 = decision2 + halfWidth * halfWidth - dy;
                     } else {
                            y--;
                            x++;
                            dx = dx + 2 * halfHeight * halfHeight;
                            dy = dy - 2 * halfWidth * halfWidth;
                            decision2 = decision2 + dx - dy + halfWidth * halfWidth;
                     }
              }
              // Point where region 2 ended
              addPoint(0, (int) x, (int) y);

              // Null buckets are filled in ascending order, so bucket i-1 is already set when i is
              // reached; bucket 0 is never null here, which keeps getPreviousFrom from reading
              // index -1.
              for (int i = 0; i < degrees.size(); i++) {
                     if (degrees.get(i) == null) {
                            // Empty and Fill it, will merge with previous
                            List<Point> pointsTemp = new ArrayList<>();

                            List<Point> last = getPreviousFrom(i);
                            List<Point> next = getNextFrom(i);
                            ListPointTool.addTo(last, pointsTemp);
                            ListPointTool.addTo(next, pointsTemp);
                            // The filler is a single pixel at the bounding-box center of both
                            // neighbours' pixels; getMidPoint needs pointsTemp to be non-empty.
                            Point interpolatedPoint = getMidPoint(pointsTemp);
                            List<Point> points = new ArrayList<>();
                            points.add(interpolatedPoint);
                            degrees.set(i, points);
                     }
              }

              getTXY();
              int rotation = getRotation();
              rotatedPoints = new ArrayList<>();
              // Rotating each bucket about the center and reducing it to one point gives exactly
              // 360 points in degree order, which computeInterpolate indexes as 0..359.
              for (int i = 0; i < degrees.size(); i++) {
                     List<Point> list = degrees.get(i);
                     Point rotatedPoint = getMidPoint(Rotator.getRotated(new Point(0, 0), list, rotation));
                     rotatedPoints.add(rotatedPoint);
              }
              // Interpolation needs rotatedPoints, fill scanning needs finalDegrees, and the
              // bounding box reads rotatedPoints, so these three calls run in this order.
              computeInterpolate();
              computeFillPoints();
              computeBoundingBox();
       }

       @Override
       public void computeBoundingBox() {
              // Sets the inherited width and height from the extent of the rotated points, so they
              // follow rotation while getWidth and getHeight still return the unrotated size; an
              // empty rotatedPoints throws here.
              Point pt = rotatedPoints.get(0);
              int minX = pt.x;
              int maxX = pt.x;
              int minY = pt.y;
              int maxY = pt.y;
              for (int i = 1; i < rotatedPoints.size(); i++) {
                     pt = rotatedPoints.get(i);
                     minX = Math.min(minX, pt.x);
                     maxX = Math.max(maxX, pt.x);
                     minY = Math.min(minY, pt.y);
                     maxY = Math.max(maxY, pt.y);
              }
              width = (maxX - minX);
              height = (maxY - minY);
       }

       /**
        * Each row is sorted by x and the pixels strictly between its first and last x that are not
        * outline pixels become fill: a row with outline at -3, -2 and 3 gives fill at -1 through
        * 2. Rows with fewer than two pixels, including empty rows, add no fill and are logged.
        */
       public void computeFillPoints() {
              fillPoints = new ArrayList<>();
              List<List<Point>> list = getFinalSortedByY();
              for (int i = 0; i < list.size(); i++) {
                     List<Point> line = ListPointTool.getAscendingX(list.get(i));
                     if (line.size() >= 2) {
                            // Every point in a row shares the same y by construction.
                            int y = line.get(0).y;

                            int x1 = line.get(0).x; // 0 always exists
                            int x2 = line.get(line.size() - 1).x;
                            for (int j = x1 + 1; j < x2; j++) {
                                   Point pointInLine = new Point(j, y);
                                   if (!ListPointTool.inList(pointInLine, line)) {
                                          fillPoints.add(pointInLine);
                                   }
                            }
                     }else{
                            System.out.println("Unexpected SortedByY[" + i + "]: line size: "+line.size());
                     }
              }
       }

       /**
        * Pre-sizes 360 empty lists so that set(i) works, then rasterises the segment from each
        * rotated point to the next; the block after the loop closes the ring from 359 back to 0.
        */
       public void computeInterpolate() {
              finalDegrees = new ArrayList<>();
              for (int i = 0; i < 360; i++) {
                     finalDegrees.add(new ArrayList<>());
              }

              for (int i = 0; i < 359; i++) {
                     Point p1 = rotatedPoints.get(i);
                     Point p2 = rotatedPoints.get(i + 1);

                     Line line = new Line();
                     line.setTXY(p1).setEndPoint(p1.getOffset(p2));
                     List<Point> sublistOfPoints = line.getLinePointsRelativeTo(p1);
                     finalDegrees.set(i, sublistOfPoints);
              }

              {
                     Point p1 = rotatedPoints.get(359);
                     Point p2 = rotatedPoints.get(0);

                     Line line = new Line();
                     line.setTXY(p1).setEndPoint(p1.getOffset(p2));
                     List<Point> sublistOfPoints = line.getLinePointsRelativeTo(p1);
                     finalDegrees.set(359, sublistOfPoints);
              }
       }

       /**
        * Tests fill pixels only: true when any fill pixel, shifted by the translation, lies in the
        * square of side 2*PICK_SIZE+1 centred on (x,y). The cost is linear in the number of fill
        * pixels.
        */
       public boolean contains(int x, int y) {
              Point gXY = getTXY();
              // Translation is not zero (center) anymore

              int minX, maxX, minY, maxY;
              minX = x - PICK_SIZE;
              maxX = x + PICK_SIZE;
              minY = y - PICK_SIZE;
              maxY = y + PICK_SIZE;

              for (int i = 0; i < fillPoints.size(); i++) {
                     Point pt = fillPoints.get(i);
                     int xx = gXY.x + pt.x;
                     int yy = gXY.y + pt.y;

                     if ((xx >= minX && xx <= maxX) && (yy >= minY && yy <= maxY)) {
                            return true;
                     }
              }
              return false;
       }

       @Override
       public Oval draw(Graphics g, Color foreColor, Color fillColor) {

              Point gXY = getTXY();

              // Fill is painted first so the outline lands on top of it.
              if (fillColor != null) {
                     g.setColor(fillColor);

                     drawPoints(g, gXY, fillPoints);
              }

              g.setColor(foreColor);

              // At rotation 0 the raw midpoint pixels are drawn; otherwise the per-degree segments
              // are drawn, because points is never rotated.
              if (getRotation() == 0) {
                     drawPoints(g, gXY, points);

              } else {
                     for (int i = 0; i < finalDegrees.size(); i++) {
                            drawPoints(g, gXY, finalDegrees.get(i));
                     }
              }

              return this;
       }

       @Override
       public Oval draw(Graphics g, Point gXY, Color foreColor, Color fillColor) {

              if (fillColor != null) {
                     g.setColor(fillColor);
                     drawPoints(g, gXY, fillPoints);
              }

              g.setColor(foreColor);

              if (getRotation() == 0) {
                     drawPoints(g, gXY, points);
              } else {
                     for (int i = 0; i < finalDegrees.size(); i++) {
                            drawPoints(g, gXY, finalDegrees.get(i));
                     }
              }

              return this;
       }

       /**
        * Draws the raw, unrotated pixels of one bucket at the current translation; degree must be
        * in 0..359.
        */
       public void drawDegree(Graphics g, Color foreColor, int degree) {
              getRotation();
              List<Point> points = degrees.get(degree);
              Point gXY = getTXY();
              if (points != null) {
                     g.setColor(foreColor);
                     drawPoints(g, gXY, points);
              } else {
                     if (debug) {
                            System.out.println(name + ".drawDegree: null points at degree: " + degree);
                     }
              }
       }

       /**
        * Repaints the raw outline pixels in points with backColor at the current translation;
        * fillPoints and finalDegrees are not read.
        */
       public void erase(Graphics g, Color backColor) {
              int tx = getTranslationsX();
              int ty = getTranslationsY();

              g.setColor(backColor);
              for (int i = 0; i < points.size(); i++) {
                     Point pt = points.get(i);
                     setPixel(g, pt.x + tx, pt.y + ty);
              }
       }

       public String getBlock() {
              String s = "";
              s += name + " : " + halfWidth + "/" + halfHeight;
              return s;
       }

       public Rectangle getBounds() {
              // Built from the unrotated semi-axes around the translation, unlike
              // computeBoundingBox: halfWidth 4 at x 10 spans 6..14, width 8.
              return new Rectangle(getMinX(), getMinY(), getMaxX() - getMinX(), getMaxY() - getMinY());
       }

       @Override
       public JPanel getConfigurationPanel() {
              return new JPanel();
       }

       public List<Point> getFinalDegree(int degree) {
              return finalDegrees.get(degree);
       }

       /**
        * Flattens finalDegrees into a new list, then returns one list per y from minY to maxY
        * inclusive, so a span of -3..3 gives 7 rows, some possibly empty. Points are removed only
        * from that copy, so finalDegrees stays intact, and each row holds its points in reverse
        * order of appearance.
        */
       public List<List<Point>> getFinalSortedByY() {
              List<List<Point>> sortedLines = new ArrayList<>();

              List<Point> all = new ArrayList<>();

              for (int i = 0; i < finalDegrees.size(); i++) {
                     List<Point> pointsInLine = finalDegrees.get(i);
                     for (int j = 0; j < pointsInLine.size(); j++) {
                            all.add(pointsInLine.get(j));
                     }
              }

              // Throws if finalDegrees holds no points at all.
              int minY = all.get(0).y;
              int maxY = all.get(0).y;
              for (int i = 1; i < all.size(); i++) {
                     Point p = all.get(i);
                     minY = Math.min(minY, p.y);
                     maxY = Math.max(maxY, p.y);
              }

              // Process groups of Y Values, that may occur more than once

              for (int y = minY; y <= maxY; y++) {
                     List<Point> sameYcoordinates = new ArrayList<>();
                     // iterate backwards so removing does not skip elements
                     for (int i = all.size() - 1; i >= 0; i--) {
                            Point p = all.get(i);
                            if (p.y == y) {
                                   sameYcoordinates.add(p);
                                   all.remove(i);
                            }
                     }
                     sortedLines.add(sameYcoordinates);
              }
              return sortedLines;
       }

       public int getHalfWidth() {
              return halfWidth;
       }

       public int getHalfHeight() {
              return halfHeight;
       }

       @Override
       public int getHeight() {
              return halfHeight * 2;
       }

       @Override
       public List<Point> getLinePoints() {
              List<Point> lp = new ArrayList<>();
              Point oXY = getTXY();
              Point pt;
              for (int i = 0; i < points.size(); i++) {
                     pt = points.get(i);
                     lp.add(new Point(oXY.x + pt.x, oXY.y + pt.y));
              }
              return lp;
       }

       /**
        * no points in arguments, so no translation applied
        *
        * @return the center of the bounding box of the given points
        */
       public Point getMidPoint(List<Point> points) {
              // Integer division rounds toward the minimum: points (1,2) and (4,7) give (2,4). An
              // empty list throws.
              Point pt = points.get(0);
              int minX = pt.x;
              int minY = pt.y;

              int maxX = pt.x;
              int maxY = pt.y;
              for (int i = 1; i < points.size(); i++) {
                     pt = points.get(i);
                     minX = Math.min(minX, pt.x);
                     minY = Math.min(minY, pt.y);

                     maxX = Math.max(maxX, pt.x);
                     maxY = Math.max(maxY, pt.y);
              }
              int midX = minX + (maxX - minX) / 2;
              int midY = minY + (maxY - minY) / 2;
              return new Point(midX, midY);
       }

       /**
        * X of the first point of the first line, Y of the first point of the last line
        *
        * @param degrees lines sorted by Y
        * @return the combined point
        */
       public Point getMinMaxY(List<List<Point>> degrees) {
              // The first and last lists must both be non-empty; rows from getFinalSortedByY meet
              // this because their first and last rows hold the extreme-y points.
              List<Point> pointsMinY = degrees.get(0);
              List<Point> pointsMaxY = degrees.get(degrees.size() - 1);
              return new Point(pointsMinY.get(0).x, pointsMaxY.get(0).y);
       }

       public int getMinX() {
              // getMinX through getMaxY give the unrotated extent around the translation.
              return getTranslationsX() - halfWidth;
       }

       public int getMaxX() {
              return getTranslationsX() + halfWidth;
       }

       public int getMinY() {
              return getTranslationsY() - halfHeight;
       }

       public int getMaxY() {
              return getTranslationsY() + halfHeight;
       }

       public List<Point> getNextFrom(int degree) {
              // Returns the bucket at degree itself if it is set, otherwise scans forward,
              // wrapping 359 to 0; it loops forever if every bucket is null.
              List<Point> x = degrees.get(degree);
              while (x == null) {
                     degree++;
                     if (degree == 360) {
                            degree = 0;
                     }
                     x = degrees.get(degree);
              }
              return x;
       }

       public List<Point> getPreviousFrom(int degree) {
              // Starts one below degree, so degree's own bucket is never returned; the wrap to 359
              // happens only after the first step, so degree 0 reads index -1 and throws.
              degree--;
              List<Point> x = degrees.get(degree);
              while (x == null) {
                     degree--;
                     if (degree == -1) {
                            degree = 359;
                     }
                     x = degrees.get(degree);
              }
              return x;
       }

       public Point getPointAtDegree(int degree) {
              // Returns the first raw pixel in the bucket, or null for an unset slot.
              List<Point> list = degrees.get(degree);
              if (list != null) {
                     return list.get(0);
              }
              return null;
       }

       public List<List<Point>> getPointsSortedByY() {
              // Groups points into rows like getFinalSortedByY, but removes each grouped point
              // from the points field itself, so points is empty on return and draw at rotation 0,
              // erase and getLinePoints see nothing until compute runs again.
              List<List<Point>> sortedLines = new ArrayList<>();
              int minY = points.get(0).y;
              int maxY = points.get(0).y;
              for (int i = 0; i < points.size(); i++) {
                     Point p = points.get(i);
                     minY = Math.min(minY, p.y);
                     maxY = Math.max(maxY, p.y);
              }

              // Process groups of Y Values, that may occur more than once
              for (int y = minY; y <= maxY; y++) {
                     List<Point> sameYcoordinates = new ArrayList<>();
                     // iterate backwards so removing does not skip elements
                     for (int i = points.size() - 1; i >= 0; i--) {
                            Point p = points.get(i);
                            if (p.y == y) {
                                   sameYcoordinates.add(p);
                                   points.remove(i);
                            }
                     }
                     sortedLines.add(sameYcoordinates);
              }
              return sortedLines;
       }

       public List<List<Point>> getRotatedSortedByY() {
              // Groups points the same way over rotatedPoints and empties that field;
              // computeInterpolate and computeBoundingBox index it, so compute must run before
              // either is used again.
              List<List<Point>> sortedLines = new ArrayList<>();
              int minY = rotatedPoints.get(0).y;
              int maxY = rotatedPoints.get(0).y;
              for (int i = 1; i < rotatedPoints.size(); i++) {
                     Point p = rotatedPoints.get(i);
                     minY = Math.min(minY, p.y);
                     maxY = Math.max(maxY, p.y);
              }

              // Process groups of Y Values, that may occur more than once
              for (int y = minY; y <= maxY; y++) {
                     List<Point> sameYcoordinates = new ArrayList<>();
                     // iterate backwards so removing does not skip elements
                     for (int i = rotatedPoints.size() - 1; i >= 0; i--) {
                            Point p = rotatedPoints.get(i);
                            if (p.y == y) {
                                   sameYcoordinates.add(p);
                                   rotatedPoints.remove(i);
                            }
                     }
                     sortedLines.add(sameYcoordinates);
              }
              return sortedLines;
       }

       @Override
       public int getWidth() {
              return halfWidth * 2;
       }

       @Override
       public boolean hasPoint(int x, int y) {
              // Checks the rotated outline segments first, using the same PICK_SIZE square as
              // contains; the fill is tested only when a fill color is set.
              Point gXY = getTXY(); // We get here AFTER rotation has been applied
              int xx, yy;
              int minX, maxX, minY, maxY;
              minX = x - PICK_SIZE;
              maxX = x + PICK_SIZE;
              minY = y - PICK_SIZE;
              maxY = y + PICK_SIZE;

              for (int i = 0; i < finalDegrees.size(); i++) {
                     List<Point> list = finalDegrees.get(i);
                     for (int j = 0; j < list.size(); j++) {
                            Point pt = list.get(j);
                            xx = gXY.x + pt.x;
                            yy = gXY.y + pt.y;
                            if ((xx >= minX && xx <= maxX) && (yy >= minY && yy <= maxY)) {
                                   return true;
                            }
                     }
              }
              // A filled oval is also hit inside its outline
              if(getFillColor() != null){
                     if(contains(x, y)){
                            return true;
                     }
              }

              return false;
       }


       @Override
       public boolean isWithin(java.awt.Rectangle within) {
              return false;
       }

       @Override
       public Oval setRotation(int rotation) {
              // Rotation is baked into rotatedPoints, finalDegrees and fillPoints, so all of them
              // are recomputed.
              super.setRotation(rotation);
              compute();
              return this;
       }

       // just width and height for now
       public Oval setSize(int width, int height) {
              // Odd sizes lose a pixel to integer division; compute then rebuilds every derived
              // list.
              halfWidth = width / 2;
              halfHeight = height / 2;
              points = new ArrayList<>();
              degrees = new ArrayList<>();

              for (int i = 0; i < 360; i++) {
                     degrees.add(null);
              }
              compute();
              return this;
       }

       @Override
       public String toString() {
              return "Oval: " + name + ", halfwidth: " + halfWidth + ", halfHeight: " + halfHeight;
       }

}
