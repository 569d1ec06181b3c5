/*
 * Computes a circle outline as integer points relative to its center, keeps them in one bucket per
 * whole degree, and uses those buckets to draw, fill, stroke and hit-test the shape. compute()
 * steps through one octant, and addPoints mirrors each point into eight buckets. compute() then
 * pins the four 45-degree buckets, reorder() fixes the point order, and linePoints becomes the
 * buckets joined in degree order. Fill rows come from the ordered quadrant walks. They are cached
 * per quadrant and appended to fillPoints either by setFillColor or by the first filled draw after
 * a compute. A Swing panel that is built once shows the name, translation, diameter, rotation and
 * three color tiles.
 */
package app.objects.base;

import app.gui.ColorTile;
import app.objects.Point;

import ca.bralevo.Color;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Circle extends DrawObject
{
   /**
    * Shared by all instances and incremented by every Circle(int) call, which the other
    * constructors chain to, so the third circle built is named "Circle3".
    */
   public static int circleNum = 0;

   int diameter;
   /**
    * Derived by radiusCalculation with integer division, so diameters 9 and 10 both give 5.0.
    */
   double radius;
   /**
    * 360 buckets indexed by whole degree, each holding the points (relative to the center) whose
    * truncated angle is that degree, or null when none does; replaced on every compute.
    */
   List<List<Point>> bresenham;
   /**
    * Fill row caches for the four quadrants; built on first use and reset only by setDiameter, so
    * a bare compute() keeps them.
    */
   List<Point> q1Fill = null;
   List<Point> q2Fill = null;
   List<Point> q3Fill = null;
   List<Point> q4Fill = null;

   /**
    * A collection of list of points that define a solid shape.
    */
   public List<List<Point>> fillPoints;
   boolean drawCenter = false;
   /**
    * When non-null, draw stamps this object along the outline instead of plotting bare points;
    * only Line and Circle strokes produce output in doStroke.
    */
   DrawObject strokeObject = null;
   Color rotationIndicatorColor = null;

   JPanel configurer = null;
   /**
    * These widgets exist from construction, so setTXY and the color setters can update them before
    * the configuration panel is ever built.
    */
   JTextField nameField = new JTextField(20);
   JTextField txyField = new JTextField(9);
   JTextField diameterField = new JTextField(4);
   JTextField rotationField = new JTextField(4);
   ColorTile lineColorTile = new ColorTile();
   ColorTile fillColorTile = new ColorTile();
   ColorTile rotationColorTile = new ColorTile();


   /**
    * Names the circle from the shared counter and builds the buckets at once, so every other
    * method can assume bresenham is filled.
    */
   public Circle(int diameter)
   {
      super();
      this.diameter = diameter;
      name = "Circle" + (++circleNum);
      radiusCalculation();
      compute();
   }


   /**
    * The points stay relative to (0, 0); only the translation moves, so it becomes the circle's
    * center.
    */
   public Circle(Point point, int diameter)
   {
      this(diameter);
      setTranslation(point);
   }


   /**
    * Construct a circle with given Diameter and using the given Colors for its
    * line and fill.
    * 
    * @param diameter
    *           The diameter of the circle to be drawn.
    * @param lineColor
    *           The color of the line of this circle.
    * @param fillColor
    *           The color of the fill of this circle.
    */
   public Circle(int diameter, Color lineColor, Color fillColor)
   {
      // setFillColor appends the four quadrant fill lists, so a circle built this way has
      // fillPoints ready before its first draw.
      this(diameter);
      setLineColor(lineColor);
      setFillColor(fillColor);
   }


   /**
    * Adds the given point and its mirrored points in all eight octants.
    * Invoked by <code>compute()</code>.
    * 
    * @param bresenham
    *           The (by reference) list of points to add these points to.
    *           (Output)
    * @param x
    *           The X position. (Input)
    * @param y
    *           The Y position. (Input)
    * @param q1Angle
    *           The angle of the point, at most 45. (Input)
    */
   private void addPoints(List<List<Point>> bresenham, int x, int y, int q1Angle)
   {
      // compute only calls this while y <= x, where atan2 gives at most 45 degrees, so this check
      // only matters for other callers.
      if (q1Angle > 45)
         throw new IllegalArgumentException(
            "Circle.addPoints: angle > 45: " + q1Angle);

      if (bresenham.get(q1Angle) == null)
         bresenham.set(q1Angle, new ArrayList<Point>());
      if (bresenham.get(90 - q1Angle) == null)
         bresenham.set(90 - q1Angle, new ArrayList<Point>());
      if (bresenham.get(q1Angle + 90) == null)
         bresenham.set(q1Angle + 90, new ArrayList<Point>());
      if (bresenham.get(180 - q1Angle) == null)
         bresenham.set(180 - q1Angle, new ArrayList<Point>());
      if (bresenham.get(q1Angle + 180) == null)
         bresenham.set(q1Angle + 180, new ArrayList<Point>());
      if (bresenham.get(270 - q1Angle) == null)
         bresenham.set(270 - q1Angle, new ArrayList<Point>());
      if (bresenham.get(q1Angle + 270) == null)
         bresenham.set(q1Angle + 270, new ArrayList<Point>());
      if (bresenham.get(getNormalAngle(360 - q1Angle)) == null)
         bresenham.set(360 - q1Angle, new ArrayList<Point>());

      // Point (x, y) at angle a goes to bucket a, its swap (y, x) to 90 - a, and signed copies to
      // the other six buckets; e.g. (4, 1) at 14 also lands as (1, 4) at 76 and (-1, 4) at 104. At
      // a = 0, buckets 90, 180 and 270 each receive the axis point twice. At a = 45, several
      // target indices coincide, but compute overwrites the four 45-degree buckets afterwards.
      bresenham.get(q1Angle).add(new Point(x, y));
      bresenham.get(90 - q1Angle).add(new Point(y, x));
      bresenham.get(q1Angle + 90).add(new Point(-y, x));
      bresenham.get(180 - q1Angle).add(new Point(-x, y));
      bresenham.get(q1Angle + 180).add(new Point(-x, -y));
      bresenham.get(270 - q1Angle).add(new Point(-y, -x));
      bresenham.get(q1Angle + 270).add(new Point(y, -x));
      bresenham.get(getNormalAngle(360 - q1Angle)).add(new Point(x, -y));
   }


   /**
    * Adds one horizontal row per quadrant-1 outline point with y <= 0, from the center column up
    * to but not including the outline x; outline point (5, 0) gives (0, 0) through (4, 0). The
    * cache is built once, but it is appended on every call.
    */
   public void addQuadrant1FillPoints()
   {
      if (q1Fill == null)
      {
         // Get all the points.
         q1Fill = new ArrayList<Point>();
         List<Point> q1 = getQuadrant1();
         for (int i = 0; i < q1.size(); i++)
         {
            Point pt = q1.get(i);
            if (pt.y <= 0)
               for (int x = 0; x < pt.x; x++)
                  q1Fill.add(new Point(x, pt.y));
         }
      }
      fillPoints.add(q1Fill);
   }


   /**
    * Rows here run from the outline x through 0 inclusive, so (-5, 0) gives six points, and the
    * center column overlaps quadrant 1's rows.
    */
   public void addQuadrant2FillPoints()
   {
      if (q2Fill == null)
      {
         // Get all the points.
         q2Fill = new ArrayList<Point>();
         List<Point> q = getQuadrant2();
         for (int i = 0; i < q.size(); i++)
         {
            Point pt = q.get(i);
            if (pt.y <= 0)
               for (int x = pt.x; x <= 0; x++)
                  q2Fill.add(new Point(x, pt.y));
         }
      }
      fillPoints.add(q2Fill);
   }


   /**
    * Quadrant 3 rows keep y >= 0 and start one pixel inside the outline, at pt.x + 1, ending at 0
    * inclusive.
    */
   public void addQuadrant3FillPoints()
   {
      if (q3Fill == null)
      {
         // Get all the points.
         q3Fill = new ArrayList<Point>();
         List<Point> q = getQuadrant3();
         for (int i = 0; i < q.size(); i++)
         {
            Point pt = q.get(i);
            if (pt.y >= 0)
               for (int x = pt.x + 1; x <= 0; x++)
                  q3Fill.add(new Point(x, pt.y));
         }
      }
      fillPoints.add(q3Fill);
   }


   /**
    * No y filter here; rows run from 0 up to but not including pt.x.
    */
   public void addQuadrant4FillPoints()
   {
      if (q4Fill == null)
      {
         // Get all the points.
         q4Fill = new ArrayList<Point>();
         List<Point> q = getQuadrant4();
         for (int i = 0; i < q.size(); i++)
         {
            Point pt = q.get(i);
            for (int x = 0; x < pt.x; x++)
               q4Fill.add(new Point(x, pt.y));
         }
      }
      fillPoints.add(q4Fill);
   }


   /**
    * Bucket points are offsets from (0, 0), so the translation is the center, and centering only
    * needs the translation set.
    */
   @Override
   public Circle alignCenterTo(int x, int y)
   {
      setTXY(x, y);
      return this;
   }


   @Override
   public void compute()
   {
      radiusCalculation();
      bresenham = new ArrayList<List<Point>>();
      fillPoints = new ArrayList<List<Point>>();
      // Creates 360 null slots so addPoints can get and set any bucket by degree.
      for (int i = 0; i < 360; i++)
         bresenham.add(null);

      int x, y;
      int r2 = (int) (radius * radius);
      x = (int) radius;
      y = 0;
      double theta;
      double ox, oy;
      while (y <= x)
      {
         theta = Math.atan2(y, x);
         // Truncated to whole degrees, so several steps can share a bucket; for radius 5 the steps
         // (5,0), (4,1), (4,2), (3,3) give 0, 14, 26 and 45.
         int angle = (int) Math.toDegrees(theta);

         addPoints(bresenham, x, y, angle);

         // ///////////
         // Bresenham //
         // ///////////
         ox = x + 0.5;
         oy = y + 0.5;

         // Worked step for radius 5 at (5, 0): ox = 5.5 and oy = 0.5 give di = (int)(30.25 + 0.25
         // - 25 + 1) = 6. The test value 12 + (1 - 10) = 3 is above 0, so x becomes 4 before y
         // becomes 1.
         int di = (int) ((ox * ox) + (oy * oy) - r2 + (((int) oy << 1) + 1));

         if ((di << 1) + (1 - ((int) ox << 1)) > 0)
            x--;
         y++;
      }

      // Overwrites the four 45-degree buckets with one point each at the truncated radius·cos 45;
      // for radius 5, 3.5355 truncates to 3, giving (3, 3), (-3, 3), (-3, -3) and (3, -3).
      double x45 = radius * Math.cos(Math.toRadians(45));
      double y45 = radius * Math.sin(Math.toRadians(45));

      List<Point> temp = new ArrayList<Point>();
      temp.add(new Point((int) x45, (int) y45));
      bresenham.set(45, temp);

      temp = new ArrayList<Point>();
      temp.add(new Point((int) -x45, (int) y45));
      bresenham.set(135, temp);

      temp = new ArrayList<Point>();
      temp.add(new Point((int) -x45, (int) -y45));
      bresenham.set(225, temp);

      temp = new ArrayList<Point>();
      temp.add(new Point((int) x45, (int) -y45));
      bresenham.set(315, temp);

      // Must run before linePoints is built, because getNonNullBresenham takes the buckets in
      // their current order, and the quadrant walks rely on the sorted axis buckets.
      reorder();
      // Populate the lines.
      linePoints = getNonNullBresenham();
   }


   @Override
   public void computeBoundingBox()
   {
      // Uses the full diameter for both sides, so diameter 9 gives a 9 by 9 box while the radius
      // field is 5.0.
      width = diameter;
      height = diameter;
   }


   /**
    * Determine if an X and Y position lie within this object.
    * 
    * @param x
    *           The X position. (Input)
    * @param y
    *           The Y position. (Input)
    * 
    * @return true if this object contains the X and Y position.
    */
   public boolean contains(int x, int y)
   {
      // A hit is any fill point, offset by TXY, inside the square PICK_SIZE either side of (x, y).
      // After a compute, fillPoints stays empty until a fill is set or drawn, and during that time
      // this returns false.
      Point txy = getTXY();

      int leftOfX = x - PICK_SIZE;
      int rightOfX = x + PICK_SIZE;
      int topOf_y = y - PICK_SIZE;
      int bottomOf_y = y + PICK_SIZE;

      int thisX;
      int this_y;
      for (int i = 0; i < fillPoints.size(); i++)
      {
         List<Point> list = fillPoints.get(i);
         for (int n = 0; n < list.size(); n++)
         {
            Point p = list.get(n);
            thisX = txy.x + p.x;
            this_y = txy.y + p.y;

            if (((thisX >= leftOfX) && (thisX <= rightOfX))
               && ((this_y >= topOf_y) && (this_y <= bottomOf_y)))
               return true;
         }
      }
      return false;
   }


   /**
    * Draw this circle with the set stroke object.
    */
   public void doStroke(Graphics g)
   {
      // Line strokes are stamped on every bucket point, shifted by the line's midpoint so that its
      // middle, not its origin, sits on the outline.
      if (strokeObject instanceof Line)
      {
         Line stroke = (Line) strokeObject;
         Point strokeMidPoint = stroke.getMidPoint();
         // Saved here and restored at the end, because each stamp moves the stroke.
         Point strokeTXY = strokeObject.getTXY();
         int tX = getTranslationsX();
         int tY = getTranslationsY();
         Point pt;
         int x, y;
         int angle;

         for (int i = 0; i < bresenham.size(); i++)
         {
            List<Point> list = bresenham.get(i);
            if (list != null)
            {
               for (int a = 0; a < list.size(); a++)
               {
                  pt = list.get(a);

                  // Buckets 0, 90, 180 and 270 hold the points farthest out along an axis; the
                  // checks below nudge those stamps one pixel toward the center.
                  x = tX - strokeMidPoint.x + pt.x;
                  y = tY - strokeMidPoint.y + pt.y;

                  // Fudge factors at the axis angles.
                  if (i == 0)
                     x--;
                  if (i == 90)
                     y--;
                  if (i == 180)
                     x++;
                  if (i == 270)
                     y++;

                  strokeObject.setTXY(x, y);

                  // Line stamps use this circle's colors; the Circle branch below uses the
                  // stroke's own colors.
                  strokeObject.draw(g, getLineColor(), getFillColor());
               }
            }
         }

         // Second pass over neighbouring linePoints: where pt1.is45Degree(pt2) holds, one extra
         // stamp is drawn at pt1. It is nudged one pixel toward the center according to its
         // bucket's quadrant. getAngle returns -1 for a point in no bucket, and exact multiples of
         // 90 get no nudge.
         for (int i = 0; i < linePoints.size() - 1; i++)
         {
            Point pt1 = linePoints.get(i);
            Point pt2 = linePoints.get(i + 1);
            x = tX - strokeMidPoint.x + pt1.x;
            y = tY - strokeMidPoint.y + pt1.y;
            if (pt1.is45Degree(pt2))
            {
               angle = getAngle(pt1);
               if (angle >= 0)
               {
                  if ((angle > 0) && (angle < 90))
                     x--;
                  if ((angle > 90) && (angle < 180))
                     y--;
                  if ((angle > 180) && (angle < 270))
                     x++;
                  if ((angle > 270) && (angle < 360))
                     y++;
               }

               strokeObject.setTXY(x, y);

               strokeObject.draw(g, getLineColor(), getFillColor());
            }
         }
         strokeObject.setTXY(strokeTXY);
      }
      else if (strokeObject instanceof Circle)
      {
         // A circle's translation is its center, so Circle strokes are placed directly on each
         // linePoints entry with no midpoint offset.
         Point strokeTXY = strokeObject.getTXY();

         int tX = getTranslationsX();
         int tY = getTranslationsY();
         Point pt;
         int x, y;

         for (int i = 0; i < linePoints.size(); i++)
         {
            pt = linePoints.get(i);

            x = tX + pt.x;
            y = tY + pt.y;

            strokeObject.setTXY(x, y);

            strokeObject.draw(g, strokeObject.getLineColor(),
               strokeObject.getFillColor());
         }
         strokeObject.setTXY(strokeTXY);
      }
   }


   /**
    * Draw this Circle with the given graphics context.
    * 
    * @param g
    *           The graphics context to draw this circle on.(Input).
    * @param lineColor
    *           The color of the line of this circle. If null, the color
    *           previously set is used.
    * @param fillColor
    *           The color of the fill of this circle. If null, no fill is
    *           drawn. (Input)
    */
   @Override
   public Circle draw(Graphics g, Color lineColor, Color fillColor)
   {
      Point txy = getTXY();

      // The fill is painted first so the outline drawn afterwards sits on top of it.
      if (fillColor != null)
      {
         g.setColor(fillColor);
         // Rebuilds the rows after compute has emptied fillPoints, using the quadrant caches when
         // they are still set.
         if (fillPoints.size() == 0)
         {
            addQuadrant1FillPoints();
            addQuadrant2FillPoints();
            addQuadrant3FillPoints();
            addQuadrant4FillPoints();
         }
         for (int i = 0; i < fillPoints.size(); i++)
            drawPoints(g, txy, fillPoints.get(i));
      }

      g.setColor(lineColor);
      // With a stroke, doStroke chooses the colors itself, so the lineColor argument only affects
      // the plain outline path below.
      if (strokeObject != null)
         doStroke(g);
      else
      {
         if (lineColor != null)
            g.setColor(lineColor);
         else
            g.setColor(getLineColor());
         // Plots every non-null bucket, doubled axis points included; order does not matter for
         // plotting.
         for (int i = 0; i < 360; i++)
         {
            List<Point> list = bresenham.get(i);
            if (list != null)
               drawPoints(g, txy, list);
         }
      }

      if (drawCenter)
      {
         Line h = new Line();
         Line v = new Line();

         h.setTXY(getTranslationsX() - 5, getTranslationsY());
         h.setEndPoint(10, 0);
         v.setTXY(getTranslationsX(), getTranslationsY() - 5);
         v.setEndPoint(0, 10);
         h.draw(g, Color.black, Color.black);
         v.draw(g, Color.black, Color.black);
      }

      // Draws from the center to the point chosen by getMidPointAtDegree for the current rotation;
      // for radius 5 and rotation 10 that is (4, 1), taken from bucket 14.
      if (rotationIndicatorColor != null)
      {
         Line r = new Line();
         r.setTXY(getTXY());
         r.setEndPoint(getMidPointAtDegree(getRotation()));
         r.draw(g, rotationIndicatorColor, null);
      }

      return this;
   }


   /**
    * Draw this Circle at the given Point.
    * 
    * @param g
    *           The graphics context to draw this circle on.(Input).
    * @param lineColor
    *           The color of the line of the shape to be drawn. (Input)
    * @param fillColor
    *           The color of the fill of the shape to be drawn. (Input)
    * @param p
    *           The point to draw at. (Input)
    */
   @Override
   public Circle draw(Graphics g, Point p, Color lineColor, Color fillColor)
   {
      // The same steps as the other draw, with fill, outline and cross placed at p; the rotation
      // line still starts at getTXY(), and doStroke still uses the translation.
      if (fillColor != null)
      {
         g.setColor(fillColor);
         if (fillPoints.size() == 0)
         {
            addQuadrant1FillPoints();
            addQuadrant2FillPoints();
            addQuadrant3FillPoints();
            addQuadrant4FillPoints();
         }
         for (int i = 0; i < fillPoints.size(); i++)
            drawPoints(g, p, fillPoints.get(i));
      }

      g.setColor(lineColor);
      if (strokeObject != null)
         doStroke(g);
      else
      {
         if (lineColor != null)
            g.setColor(lineColor);
         else
            g.setColor(getLineColor());
         for (int i = 0; i < 360; i++)
         {
            List<Point> list = bresenham.get(i);
            if (list != null)
               drawPoints(g, p, list);
         }
      }

      if (drawCenter)
      {
         Line h = new Line();
         Line v = new Line();

         h.setTXY(p.x - 5, p.y);
         h.setEndPoint(10, 0);
         v.setTXY(p.x, p.y - 5);
         v.setEndPoint(0, 10);
         h.draw(g, Color.black, Color.black);
         v.draw(g, Color.black, Color.black);
      }

      if (rotationIndicatorColor != null)
      {
         Line r = new Line();
         r.setTXY(getTXY());
         r.setEndPoint(getMidPointAtDegree(getRotation()));
         r.draw(g, rotationIndicatorColor, null);
      }

      return this;
   }


   /**
    * Get the angle for the given Point on this Circle.
    * 
    * @param pt
    *           The Point to search for. (Input)
    * 
    * @return The angle in degrees if found, else -1.
    */
   public int getAngle(Point pt)
   {
      // Linear scan in degree order that returns the lowest bucket holding an equal point; the
      // cost grows with the total point count.
      for (int i = 0; i < 360; i++)
      {
         List<Point> list = bresenham.get(i);
         if (list != null)
            for (int n = 0; n < list.size(); n++)
            {
               if (list.get(n).equals(pt))
                  return i;
            }
      }
      return -1;
   }


   /**
    * Get a printout of this object.
    * 
    * @return The printout of this object.
    */
   public String getBlock()
   {
      // Prints the radius field, so diameter 9 shows "Radius: 5.0".
      return "Circle2: " + name + " [ " + "diameter: " + diameter + " "
         + "Radius: " + radius + " ]";
   }


   /**
    * Returns the live field, so edits change what draw, getAngle and the quadrant walks see until
    * the next compute replaces it.
    */
   public List<List<Point>> getBresenham()
   {
      return bresenham;
   }


   @Override
   public JPanel getConfigurationPanel()
   {
      // Built only once. The text fields take the name, translation, diameter and rotation current
      // at that moment; afterwards only setTXY and the color setters refresh their widgets.
      if (configurer == null)
      {
         GridBagConstraints constraints = new GridBagConstraints();

         configurer = new JPanel();
         configurer.setLayout(new GridBagLayout());

         JPanel panel2 = new JPanel(new BorderLayout());
         panel2.add(new JLabel("Name: "), BorderLayout.WEST);
         panel2.add(nameField, BorderLayout.CENTER);
         nameField.setText(getName());
         constraints.gridx = 0;
         constraints.gridy = 0;
         // Rows 0 and 1 span all 12 grid columns, row 2 splits them into four 3-wide cells, and
         // row 3 into six 2-wide cells.
         constraints.gridwidth = 12;
         constraints.gridheight = 1;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.weightx = 1;
         configurer.add(panel2, constraints);

         JPanel txyPanel = new JPanel(new BorderLayout());
         txyPanel.add(new JLabel("TXY: "), BorderLayout.WEST);
         txyPanel.add(txyField, BorderLayout.CENTER);
         constraints = new GridBagConstraints();
         constraints.gridx = 0;
         constraints.gridy = 1;
         constraints.gridwidth = 12;
         constraints.gridheight = 1;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         configurer.add(txyPanel, constraints);
         Point txy = getTXY();
         txyField.setText(txy.x + "," + txy.y);

         constraints = new GridBagConstraints();
         constraints.gridx = 0;
         constraints.gridy = 2;
         constraints.gridwidth = 3;
         constraints.gridheight = 1;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.anchor = GridBagConstraints.WEST;
         constraints.weightx = 0.25;
         configurer.add(new JLabel("Diameter: "), constraints);

         constraints = new GridBagConstraints();
         constraints.gridx = 3;
         constraints.gridy = 2;
         constraints.gridwidth = 3;
         constraints.gridheight = 1;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.anchor = GridBagConstraints.WEST;
         constraints.weightx = 0.25;
         configurer.add(diameterField, constraints);
         diameterField.setText("" + getDiameter());

         constraints = new GridBagConstraints();
         constraints.gridx = 6;
         constraints.gridy = 2;
         constraints.gridwidth = 3;
         constraints.gridheight = 1;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.anchor = GridBagConstraints.WEST;
         constraints.weightx = 0.25;
         configurer.add(new JLabel("Rotation: "), constraints);

         constraints = new GridBagConstraints();
         constraints.gridx = 9;
         constraints.gridy = 2;
         constraints.gridwidth = 3;
         constraints.gridheight = 1;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.anchor = GridBagConstraints.WEST;
         constraints.weightx = 0.25;
         configurer.add(rotationField, constraints);
         rotationField.setText("" + getRotation());

         constraints = new GridBagConstraints();
         constraints.gridx = 0;
         constraints.gridy = 3;
         constraints.gridwidth = 2;
         constraints.gridheight = 1;
         constraints.anchor = GridBagConstraints.EAST;
         configurer.add(new JLabel("Line: "), constraints);

         constraints = new GridBagConstraints();
         constraints.gridx = 2;
         constraints.gridy = 3;
         constraints.gridwidth = 2;
         constraints.gridheight = 1;
         configurer.add(lineColorTile, constraints);

         constraints = new GridBagConstraints();
         constraints.gridx = 4;
         constraints.gridy = 3;
         constraints.gridwidth = 2;
         constraints.gridheight = 1;
         constraints.anchor = GridBagConstraints.EAST;
         configurer.add(new JLabel("Fill: "), constraints);

         constraints = new GridBagConstraints();
         constraints.gridx = 6;
         constraints.gridy = 3;
         constraints.gridwidth = 2;
         constraints.gridheight = 1;
         configurer.add(fillColorTile, constraints);

         constraints = new GridBagConstraints();
         constraints.gridx = 8;
         constraints.gridy = 3;
         constraints.gridwidth = 2;
         constraints.gridheight = 1;
         constraints.anchor = GridBagConstraints.EAST;
         configurer.add(new JLabel("Rot. Indicator: "), constraints);

         constraints = new GridBagConstraints();
         constraints.gridx = 10;
         constraints.gridy = 3;
         constraints.gridwidth = 2;
         constraints.gridheight = 1;
         configurer.add(rotationColorTile, constraints);

         lineColorTile.setBackground(getLineColor());
         fillColorTile.setBackground(getFillColor());
         rotationColorTile.setBackground(rotationIndicatorColor);
      }
      return configurer;
   }


   /**
    * May return null for a degree that holds no points.
    */
   public List<Point> getDegree(int d)
   {
      return bresenham.get(getNormalAngle(d));
   }


   public int getDiameter()
   {
      return diameter;
   }


   /**
    * Scans forward from bucket n until it finds a non-null one. Only the first lookup skips
    * getNormalAngle, so n must already be a valid index, as getMidPointAtDegree ensures. For
    * radius 5, n = 10 passes the empty buckets 10 to 13 and returns bucket 14.
    */
   public List<Point> getFirstNonNullBresenham(int n)
   {
      List<Point> list = bresenham.get(n++);
      while (list == null)
         list = bresenham.get(getNormalAngle(n++));
      return list;
   }


   public Point getMidpointAtDegree(int degree)
   {
      return getMidPointAtDegree(degree);
   }


   /**
    * Picks an element near the middle of the first non-null bucket at or after the degree: sizes
    * 1, 2, 3 and 4 give indices 0, 1, 2 and 2.
    */
   public Point getMidPointAtDegree(int degree)
   {
      List<Point> list = getFirstNonNullBresenham(getNormalAngle(degree));
      if (list.size() > 2)
         return list.get(((list.size() + 1) / 2));
      else
         return list.get((list.size() / 2));
   }


   /**
    * Same point as getMidPointAtDegree, shifted by the translation into drawing coordinates.
    */
   public Point getMidPointWithTXY(int degreeFromRightMidPoint)
   {
      Point pTxy = getTXY();
      Point mPAD = getMidPointAtDegree(degreeFromRightMidPoint);
      Point p = new Point(pTxy.x + mPAD.x, pTxy.y + mPAD.y);
      return p;
   }


   /**
    * Get all the points in the circle in a single <code>List</code>.
    */
   public List<Point> getNonNullBresenham()
   {
      // Joins buckets 0 to 359 in order, so linePoints runs by increasing degree with each bucket
      // in its reordered order; doStroke's 45-degree pass depends on this neighbour order.
      List<Point> list = new ArrayList<Point>();
      List<Point> temp = null;
      for (int i = 0; i < 360; i++)
      {
         temp = bresenham.get(i);
         if (temp != null)
            add(temp, list);
      }
      return list;
   }


   /**
    * Get all the points in the bresenham circle, which are part of (and sorted
    * in) quadrant 4.
    * 
    * @return All the points sorted in quadrant 4.
    */
   public List<Point> getQuadrant4()
   {
      // Buckets 90 and 0 hold points on both sides of their axis, so their helpers filter by sign.
      // A point with x or y equal to 0 is returned by both neighbouring quadrants.
      List<Point> list = new ArrayList<Point>();
      List<Point> temp = null;

      // Start with 90 degrees.
      // ------------------------
      add(getQ4Of90(), list);

      // Get the remaining quadrant 4 angles and points, reading from
      // highest angle to lowest...
      // ---------------------------------------------------------
      for (int i = 89; i > 0; i--)
      {
         temp = bresenham.get(i);
         if (temp != null)
            for (int j = temp.size() - 1; j >= 0; j--)
            {
               list.add(temp.get(j));
            }
      }

      // Add the 0 degree points ...
      // ----------------------------
      add(getQ4Of0(), list);

      return list;
   }


   /**
    * Get all the points in the bresenham circle, which are part of (and sorted
    * in) quadrant 3.
    * 
    * @return All the points sorted in quadrant 3.
    */
   public List<Point> getQuadrant3()
   {
      // Unlike the other three walks, buckets 91 to 179 are read in stored order; reorder() has
      // already reversed 136 to 179.
      List<Point> list = new ArrayList<Point>();
      List<Point> temp = null;

      // Start with 180 degrees.
      // ------------------------
      add(getQ3Of180(), list);

      // Get the remaining quadrant 3 angles and points, reading from
      // highest angle to lowest...
      // ---------------------------------------------------------
      for (int i = 179; i > 90; i--)
      {
         temp = bresenham.get(i);
         if (temp != null)
            for (int j = 0; j < temp.size(); j++)
               list.add(temp.get(j));
      }

      // Add the 90 degree points ...
      // ----------------------------
      add(getQ3Of90(), list);

      return list;
   }


   /**
    * Get all the points in the bresenham circle, which are part of (and sorted
    * in) quadrant 2.
    * 
    * @return All the points sorted in quadrant 2.
    */
   public List<Point> getQuadrant2()
   {
      // Starts with bucket 270's x <= 0 points, reads 269 down to 181 back to front, and ends with
      // bucket 180's y <= 0 points.
      List<Point> list = new ArrayList<Point>();
      List<Point> temp = null;

      // Start with 270 degrees.
      // ------------------------
      add(getQ2Of270(), list);

      // Get the remaining quadrant 2 angles and points, reading from
      // highest angle to lowest...
      // ---------------------------------------------------------
      for (int i = 269; i > 180; i--)
      {
         temp = bresenham.get(i);
         if (temp != null)
            for (int j = temp.size() - 1; j >= 0; j--)
               list.add(temp.get(j));
      }

      // Add the 180 degree points ...
      // ----------------------------
      add(getQ2Of180(), list);

      return list;
   }


   /**
    * Get all the points in the bresenham circle, which are part of (and sorted
    * in) quadrant 1.
    * 
    * @return All the points sorted in quadrant 1.
    */
   public List<Point> getQuadrant1()
   {
      // Collects the points with x >= 0 and y <= 0: bucket 270's x >= 0 half, then 271 to 359 each
      // back to front, then bucket 0's y <= 0 half.
      List<Point> list = new ArrayList<Point>();
      List<Point> temp = null;

      // Start with 270 degrees.
      // ---------------------
      getQ4Of0();
      add(getQ1Of270(), list);

      // Get the remaining quadrant 1 angles and points, reading from
      // lowest angle to highest...
      // ---------------------------------------------------------
      for (int i = 271; i < 360; i++)
      {
         temp = bresenham.get(getNormalAngle(i));
         if (temp != null)
            for (int j = temp.size() - 1; j >= 0; j--)
               list.add(temp.get(j));
      }

      // Add the 0 degree points ...
      // ----------------------------
      add(getQ1Of0(), list);

      return list;
   }


   public List<Point> getQ4Of0()
   {
      // Bucket 0 is never null after compute, because its first step always adds the axis point at
      // angle 0; the same holds for buckets 90, 180 and 270, which these helpers rely on.
      List<Point> temp = bresenham.get(0);
      List<Point> list = new ArrayList<Point>();
      for (int i = 0; i < temp.size(); i++)
      {
         Point w = temp.get(i);
         if (w.y >= 0)
            list.add(w);
      }
      return list;
   }


   public List<Point> getQ1Of0()
   {
      List<Point> temp = bresenham.get(0);
      List<Point> list = new ArrayList<Point>();
      for (int i = 0; i < temp.size(); i++)
      {
         Point w = temp.get(i);
         if (w.y <= 0)
            list.add(w);
      }
      return list;
   }


   public List<Point> getQ2Of270()
   {
      // Bucket 270 lies on the negative y axis; its x <= 0 points start quadrant 2 and its x >= 0
      // points start quadrant 1.
      List<Point> temp = bresenham.get(270);
      List<Point> list = new ArrayList<Point>();
      for (int i = 0; i < temp.size(); i++)
      {
         Point w = temp.get(i);
         if (w.x <= 0)
            list.add(w);
      }
      return list;
   }


   public List<Point> getQ1Of270()
   {
      List<Point> temp = bresenham.get(270);
      List<Point> list = new ArrayList<Point>();
      for (int i = 0; i < temp.size(); i++)
      {
         Point w = temp.get(i);
         if (w.x >= 0)
            list.add(w);
      }
      return list;
   }


   public List<Point> getQ3Of180()
   {
      // Bucket 180 lies on the negative x axis; its y >= 0 points start quadrant 3 and its y <= 0
      // points end quadrant 2.
      List<Point> temp = bresenham.get(180);
      List<Point> list = new ArrayList<Point>();
      for (int i = 0; i < temp.size(); i++)
      {
         Point w = temp.get(i);
         if (w.y >= 0)
            list.add(w);
      }
      return list;
   }


   public List<Point> getQ2Of180()
   {
      List<Point> temp = bresenham.get(180);
      List<Point> list = new ArrayList<Point>();
      for (int i = 0; i < temp.size(); i++)
      {
         Point w = temp.get(i);
         if (w.y <= 0)
            list.add(w);
      }
      return list;
   }


   public List<Point> getQ4Of90()
   {
      // Bucket 90 lies on the positive y axis; its x >= 0 points start quadrant 4 and its x <= 0
      // points end quadrant 3.
      List<Point> temp = bresenham.get(90);
      List<Point> list = new ArrayList<Point>();
      for (int i = 0; i < temp.size(); i++)
      {
         Point w = temp.get(i);
         if (w.x >= 0)
            list.add(w);
      }
      return list;
   }


   public List<Point> getQ3Of90()
   {
      List<Point> temp = bresenham.get(90);
      List<Point> list = new ArrayList<Point>();
      for (int i = 0; i < temp.size(); i++)
      {
         Point w = temp.get(i);
         if (w.x <= 0)
            list.add(w);
      }
      return list;
   }


   /**
    * Half the diameter rounded down, so it can be one below the radius field: diameter 9 gives 4
    * here and 5.0 there.
    */
   public int getRadius()
   {
      return diameter / 2;
   }


   /**
    * Sorts by ascending y. It first finds the smallest y, then makes temp.size() passes, each
    * taking every point at the current y before moving up one. Duplicates are kept, only y values
    * within temp.size() of the minimum are reached, and an empty list throws at get(0). Example:
    * (100,0), (100,0), (99,1), (99,-1) becomes (99,-1), (100,0), (100,0), (99,1).
    */
   public List<Point> getSorted0(List<Point> temp)
   {
      int highestY = temp.get(0).y;
      List<Point> sorted = new ArrayList<Point>();

      for (int i = 1; i < temp.size(); i++)
      {
         Point w = temp.get(i);
         if (w.y < highestY)
            highestY = w.y;
      }

      for (int i = 0; i < temp.size(); i++)
      {
         for (int j = 0; j < temp.size(); j++)
         {
            if (temp.get(j).y == highestY)
               sorted.add(temp.get(j));
         }
         highestY++;
      }

      return sorted;
   }


   /**
    * Same pass scheme, by descending x.
    */
   public List<Point> getSorted90(List<Point> temp)
   {
      int farthestRightX = temp.get(0).x;
      List<Point> sorted = new ArrayList<Point>();

      for (int i = 1; i < temp.size(); i++)
      {
         Point w = temp.get(i);
         if (w.x > farthestRightX)
            farthestRightX = w.x;
      }

      for (int i = 0; i < temp.size(); i++)
      {
         for (int j = 0; j < temp.size(); j++)
         {
            if (temp.get(j).x == farthestRightX)
               sorted.add(temp.get(j));
         }
         farthestRightX--;
      }

      return sorted;
   }


   /**
    * Same pass scheme, by descending y.
    */
   public List<Point> getSorted180(List<Point> temp)
   {
      int lowestY = temp.get(0).y;
      List<Point> sorted = new ArrayList<Point>();

      for (int i = 1; i < temp.size(); i++)
      {
         Point w = temp.get(i);
         if (w.y > lowestY)
            lowestY = w.y;
      }

      for (int i = 0; i < temp.size(); i++)
      {
         for (int j = 0; j < temp.size(); j++)
         {
            if (temp.get(j).y == lowestY)
               sorted.add(temp.get(j));
         }
         lowestY--;
      }

      return sorted;
   }


   /**
    * Same pass scheme, by ascending x.
    */
   public List<Point> getSorted270(List<Point> temp)
   {
      int farthestLeftX = temp.get(0).x;
      List<Point> sorted = new ArrayList<Point>();

      for (int i = 1; i < temp.size(); i++)
      {
         Point w = temp.get(i);
         if (w.x < farthestLeftX)
            farthestLeftX = w.x;
      }

      for (int i = 0; i < temp.size(); i++)
      {
         for (int j = 0; j < temp.size(); j++)
         {
            if (temp.get(j).x == farthestLeftX)
               sorted.add(temp.get(j));
         }
         farthestLeftX++;
      }

      return sorted;
   }


   /**
    * Uses the degree as a raw index, so it must be 0 to 359 and must name a non-null bucket; an
    * empty bucket yields null.
    */
   public Point getStartPointAtDegree(int degree)
   {
      List<Point> list = bresenham.get(degree);
      if (list.size() > 0)
         return list.get(0);
      return null;
   }


   @Override
   public boolean hasPoint(int x, int y)
   {
      // Checks the outline points in the same PICK_SIZE square that contains uses for the fill.
      Point txy = getTXY();

      int leftOfX = x - PICK_SIZE;
      int rightOfX = x + PICK_SIZE;
      int topOf_y = y - PICK_SIZE;
      int bottomOf_y = y + PICK_SIZE;

      int thisX;
      int this_y;
      for (int i = 0; i < linePoints.size(); i++)
      {
         Point p = linePoints.get(i);
         thisX = txy.x + p.x;
         this_y = txy.y + p.y;

         if (((thisX >= leftOfX) && (thisX <= rightOfX))
            && ((this_y >= topOf_y) && (this_y <= bottomOf_y)))
            return true;
      }

      // The interior counts only when a fill color is set, and then only if fillPoints has been
      // rebuilt since the last compute.
      if (getFillColor() != null)
      {
         if (contains(x, y))
            return true;
      }

      return false;
   }


   /**
    * Open bounds, so 0, 90, 180 and 270 fall in no quadrant; this range covers the buckets whose
    * points have x >= 0 and y <= 0.
    */
   public boolean inQuadrant1(double angle)
   {
      if ((angle > 270) && (angle < 360))
         return true;
      return false;
   }


   public boolean inQuadrant2(double angle)
   {
      if ((angle > 180) && (angle < 270))
         return true;
      return false;
   }


   public boolean inQuadrant3(double angle)
   {
      if ((angle > 90) && (angle < 180))
         return true;
      return false;
   }


   public boolean inQuadrant4(double angle)
   {
      if ((angle > 0) && (angle < 90))
         return true;
      return false;
   }


   /**
    * Always false for a Circle.
    */
   @Override
   public boolean isWithin(Rectangle boundingBox)
   {
      return false;
   }


   /** Sets diameter dependent fields. */
   // Called by compute()
   protected void radiusCalculation()
   {
      // Integer division happens before widening, so the radius is always whole: 9 and 10 give
      // 5.0, and 0 gives 0.0.
      radius = (diameter + 1) / 2;
   }


   /**
    * Reverses the order of the points in the upper half of each quadrant's
    * angles and sorts the points at 0, 90, 180 and 270 degrees.
    */
   private void reorder()
   {
      // Reverse direction of points from 46 to 89 degrees.
      // -------------------------------------------
      List<Point> list;
      List<Point> newList;
      // Each reversed range is filled only by the 90 - a, 180 - a, 270 - a and 360 - a mirrors,
      // whose exact angle falls as compute's step angle a rises. Reversing them makes points
      // inside every bucket run in increasing exact angle, as the a + 90, a + 180 and a + 270
      // buckets already do. The 45-degree buckets are skipped because compute set them to one
      // point each.
      for (int i = 46; i < 90; i++)
      {
         list = bresenham.get(i);
         if (list != null)
         {
            newList = new ArrayList<Point>();
            for (int j = list.size() - 1; j >= 0; j--)
               newList.add(list.get(j));
            bresenham.set(i, newList);
         }
      }

      // From 136 to 179 degrees.
      // ----------------
      for (int i = 136; i < 180; i++)
      {
         list = bresenham.get(i);
         if (list != null)
         {
            newList = new ArrayList<Point>();
            for (int j = list.size() - 1; j >= 0; j--)
               newList.add(list.get(j));
            bresenham.set(i, newList);
         }
      }

      // From 226 to 269 degrees.
      // ----------------
      for (int i = 226; i < 270; i++)
      {
         list = bresenham.get(i);
         if (list != null)
         {
            newList = new ArrayList<Point>();
            for (int j = list.size() - 1; j >= 0; j--)
               newList.add(list.get(j));
            bresenham.set(i, newList);
         }
      }

      // From 316 to 359 degrees.
      // ----------------
      for (int i = 316; i < 360; i++)
      {
         list = bresenham.get(i);
         if (list != null)
         {
            newList = new ArrayList<Point>();
            for (int j = list.size() - 1; j >= 0; j--)
               newList.add(list.get(j));
            bresenham.set(i, newList);
         }
      }

      // Sort the points of the 4 angles of 90 degree multiples.
      // -----------------------------------------
      List<Point> temp;

      // The axis buckets mix points from both neighbouring octants, so they are sorted by
      // coordinate instead of reversed.
      temp = bresenham.get(0);
      bresenham.set(0, getSorted0(temp));

      temp = bresenham.get(90);
      bresenham.set(90, getSorted90(temp));

      temp = bresenham.get(180);
      bresenham.set(180, getSorted180(temp));

      temp = bresenham.get(270);
      bresenham.set(270, getSorted270(temp));
   }


   @Override
   public Circle setAnimated(boolean animated)
   {
      super.setAnimated(animated);
      return this;
   }


   /**
    * Clears the fill caches before compute, so the next fill rows match the new size; compute
    * itself empties fillPoints.
    */
   public void setDiameter(int diameter)
   {
      this.diameter = diameter;
      q1Fill = null;
      q2Fill = null;
      q3Fill = null;
      q4Fill = null;
      compute();
   }


   public void setDrawCenter(boolean dC)
   {
      drawCenter = dC;
   }


   /**
    * Appends the four cached quadrant lists on every call, so two calls without a compute in
    * between leave eight lists in fillPoints. A null color still builds the rows, but each draw
    * skips filling when its fillColor argument is null.
    */
   @Override
   public Circle setFillColor(Color fillColor)
   {
      super.setFillColor(fillColor);
      fillColorTile.setBackground(fillColor);
      addQuadrant1FillPoints();
      addQuadrant2FillPoints();
      addQuadrant3FillPoints();
      addQuadrant4FillPoints();
      return this;
   }


   @Override
   public Circle setLineColor(Color color)
   {
      super.setLineColor(color);
      lineColorTile.setBackground(color);
      return this;
   }


   @Override
   public Circle setName(String n)
   {
      super.setName(n);
      return this;
   }


   /**
    * A non-null color turns on the rotation line in both draw methods.
    */
   public Circle setRotationIndicatorColor(Color rotationIndicatorColor)
   {
      this.rotationIndicatorColor = rotationIndicatorColor;
      rotationColorTile.setBackground(this.rotationIndicatorColor);
      return this;
   }


   @Override
   public Circle setStroke(DrawObject t)
   {
      super.setStroke(t);
      return this;
   }


   /**
    * Unlike the setTXY overrides, this does not refresh txyField.
    */
   @Override
   public Circle setTranslation(int x, int y)
   {
      super.setTranslation(x, y);
      return this;
   }


   /**
    * Delegates to setTranslation(Point), then writes the value into txyField as "x,y".
    */
   @Override
   public Circle setTXY(Point txy)
   {
      super.setTranslation(txy);
      txyField.setText(txy.x + "," + txy.y);
      return this;
   }


   @Override
   public Circle setTXY(int x, int y)
   {
      super.setTXY(x, y);
      txyField.setText(x + "," + y);
      return this;
   }


   @Override
   public String toString()
   {
      // Shows the radius field and the colors through their own toString, so a null color prints
      // as "null".
      return "Circle2: " + name + " [ " + "Diameter: " + diameter + " "
         + "Radius: " + radius + " " + "TXY: " + getTXY() + " " + "Rotation: "
         + getRotation() + " " + "LineColor: " + getLineColor() + " "
         + "FillColor: " + getFillColor() + " " + "RotationIndicator: "
         + rotationIndicatorColor + " ]";
   }

}
