/*
 * Models a straight segment whose start is the object's translation (TXY) and whose end is held
 * relative to it, turns it into a list of integer points, and draws, hit-tests and configures it.
 * setEndPoint stores the end, sets the reversed flag when the end has negative x, and calls
 * compute. compute derives the angle, rebuilds linePoints through one of four rasterizers, and
 * re-places any arrow heads. Drawing, picking, midpoint alignment and stroking all read
 * linePoints, so they match the geometry only after compute has run. A stroke object, when set,
 * replaces the plain point plot: a Line stroke yields a filled four-corner polygon, and a Circle
 * stroke is stamped at every point.
 */
package app.objects.base;

import app.gui.ColorTile;
import app.objects.ArrowHead;
import app.objects.Point;
import app.objects.supporting.Componentry;
import app.objects.supporting.ListPointTool;

import ca.bralevo.Color;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Line extends DrawObject implements Componentry {

	/**
	 * Shared marker drawn at the interpolated position; every Line moves this one instance, so its
	 * TXY holds whichever line drew it last.
	 */
	public static final Circle CIRCLE_5 = new Circle(5);
	/**
	 * Counter shared by all lines; only the no-argument constructor advances it to build names
	 * such as Line1, Line2.
	 */
	public static int lineNum = 0;

	boolean reversed;// Reversed means x1,y1 holds the end point (negative x) and x2,y2 is 0,0
	/**
	 * True when the last end given to setEndPoint had negative y, meaning above the start in
	 * screen coordinates where y grows downward.
	 */
	boolean isUp;
	/**
	 * After setEndPoint one pair is (0,0), the start, and the other holds the end; which pair
	 * holds the end depends on reversed.
	 */
	int x1, y1, x2, y2;
	/**
	 * Degrees in [0,360) with y growing downward: 45 points down-right, 135 down-left, 225
	 * up-left, 315 up-right; resetCoordination sets -1 so none of the angle tests in strokeLine
	 * match.
	 */
	double angle;
	boolean debugPlot = false;
	boolean drawInterpolated = false;
	/**
	 * Offset from the start set by setInterpolated; it stays null until then, and drawing with
	 * drawInterpolated on reads it.
	 */
	Point interpolated;
	/**
	 * When null the points are plotted directly; a Line or Circle here changes how draw renders
	 * the body.
	 */
	DrawObject strokeObject = null;
	/**
	 * Built from the p1..p4 corners on the first stroked draw and reused afterwards; only
	 * resetCoordination clears it so that it is rebuilt.
	 */
	Polygon polygon = null;
	/**
	 * Absolute stroke-polygon corners written by the strokeLineQ methods: stroke start, that plus
	 * this line's end, that plus the stroke's end vector, and the stroke's absolute end.
	 */
	int p1x, p1y, p2x, p2y, p3x, p3y, p4x, p4y;

	/**
	 * computeArrows places arrow1 at the end point and arrow2 at the start.
	 */
	ArrowHead arrow1 = null;
	ArrowHead arrow2 = null;

	/**
	 * Built lazily by getConfigurationPanel and kept for later calls.
	 */
	JPanel configurer;
	JTextField nameField = new JTextField(20);
	ColorTile lineColorTile = new ColorTile();

	public Line() {
		// Only this constructor assigns a generated name; the arrow constructors leave name
		// untouched here.
		name = "Line" + (++lineNum);
	}

	public Line(ArrowHead arrow1) {
		this.arrow1 = arrow1;
	}

	public Line(ArrowHead arrow1, ArrowHead arrow2) {
		this(arrow1);
		this.arrow2 = arrow2;
	}

	/**
	 * Fills the first empty slot; with both slots taken the new arrow is dropped. Either way the
	 * existing arrows are re-aimed and re-placed.
	 */
	public void addArrow(ArrowHead arrow) {
		if (arrow1 == null) {
			arrow1 = arrow;
		} else {
			if (arrow2 == null) {
				arrow2 = arrow;
			}
		}
		computeArrows();
	}

	/**
	 * Linear scan with Point.equals, so building a list of n points costs O(n²) comparisons;
	 * insertion order is kept, which getMidPoint and getXAtY depend on.
	 */
	public void addIfNotInList(Point p) {
		if (linePoints.size() == 0) {
			linePoints.add(p);
		} else {
			for (int i = 0; i < linePoints.size(); i++) {
				Point current = linePoints.get(i);
				if (current.equals(p)) {
					return;
				}
			}
			linePoints.add(p);
		}

	}

	@Override
	public Line addTranslation(int x, int y) {
		super.addTranslation(x, y);
		return this;
	}

	@Override
	public Line addTranslation(Point translations) {
		super.addTranslation(translations);
		return this;
	}

	@Override
	public Line alignCenterTo(int x, int y) {
		// The centre used is the middle list point, not the average of the two ends.
		alignMidPoint(new Point(x, y));
		return this;
	}

	/**
	 * Sets, rather than adds to, the translation so the middle line point lands on align. Example:
	 * points (0,0)..(10,0) give index 5, point (5,0); aligning to (100,50) sets TXY to (95,50).
	 */
	public Line alignMidPoint(Point align) {
		Point midPoint = getMidPoint();
		int x = align.x - midPoint.x;
		int y = align.y - midPoint.y;
		setTXY(x, y);
		return this;
	}

	@Override
	public void compute() {
		computeAngle();
		// A fresh list each time, so points from an earlier end never linger.
		linePoints = new ArrayList<Point>();
		// With one pair at (0,0) this tests that the end has |x| equal to |y|, a perfect diagonal;
		// a zero-length line also lands here and, with angle 0, gets no points.
		if (Math.abs(x1) == Math.abs(y1) && Math.abs(x2) == Math.abs(y2)) {
			compute45s();
		} else if (y1 == y2) {
			computeHorizontal();
		} else if (x1 == x2) {
			// Reversed needs negative x, so x1 equal to x2 means both are 0 and the end lies
			// straight above or below the start.
			computeVertical();
		} else {
			computeLinePoints();
		}
		if (arrow1 != null) {
			computeArrows();
		}
	}

	/**
	 * Steps one pixel on each axis along the diagonal picked by angle. 45 and 315 walk from the
	 * origin out to x2,y2; 135 and 225 start at the reversed end x1,y1 and walk back, adding after
	 * each step so (0,0) comes last. Example: end (-3,3) gives (-3,3),(-2,2),(-1,1),(0,0).
	 */
	public void compute45s() {
		int x = x1;
		int y = y1;

		if (reversed) {
			width = Math.abs(x1);
			height = Math.abs(y1);
		} else {
			width = Math.abs(x2);
			height = Math.abs(y2);
		}
		if (angle == 45) {
			while (x <= x2 && y <= y2) {
				addIfNotInList(new Point(x, y));
				x++;
				y++;
			}
		} else if (angle == 135) {
			addIfNotInList(new Point(x, y));
			while (x < 0 && y > 0) {
				x++;
				y--;
				addIfNotInList(new Point(x, y));
			}
		} else if (angle == 225) {
			addIfNotInList(new Point(x, y));
			while (x < 0 && y < 0) {
				x++;
				y++;
				addIfNotInList(new Point(x, y));
			}
		} else if (angle == 315) {
			while (x <= x2 && y >= y2) {
				addIfNotInList(new Point(x, y));
				x++;
				y--;
			}
		}
	}

	/**
	 * Absolute differences make atan2 return degs in [0,90], then reversed and the y direction
	 * pick the quadrant. Example: end (10,-10), not reversed, has y2<y1, so 45 becomes 315; end
	 * (-10,10), reversed, gives 180-45=135.
	 */
	protected void computeAngle() {

		double opposite;
		double adj;
		if (x2 > x1) {
			adj = x2 - x1;
		} else {
			adj = x1 - x2;
		}
		if (y2 > y1) {
			opposite = y2 - y1;
		} else {
			opposite = y1 - y2;
		}
		double rads = Math.atan2(opposite, adj);
		double degs = Math.toDegrees(rads);
		if (reversed) {
			if (y2 < y1) {
				angle = 180 - degs;
			} else {
				angle = 180 + degs;
			}
		} else {
			if (y2 < y1) {
				angle = 360 - degs;
			} else {
				angle = degs;
			}
		}
	}

	public void computeArrows() {
		if (arrow1 != null) {
			// arrow1 is aimed by getNormalAngle of the truncated angle and anchored at the
			// absolute end; arrow2 points 180 degrees back from the start. Each adds its own
			// secondary translation to its anchor.
			arrow1.setAngle(getNormalAngle((int)getAngle()));
			Point p = arrow1.getSecondaryTranslation();
			arrow1.setTXY(getEndPointTXY().add(p));
		}
		if (arrow2 != null) {
			arrow2.setAngle((int) getAngle() - 180);
			Point p = arrow2.getSecondaryTranslation();
			arrow2.setTXY(getTXY().add(p));
		}

	}

	@Override
	public void computeBoundingBox() {

	}

	/**
	 * Points run from the smaller x to the larger, so a reversed line still lists left to right;
	 * width is the positive run in both cases.
	 */
	public void computeHorizontal() {
		int min = Math.min(x1, x2);
		int max = Math.max(x1, x2);
		for (int i = min; i <= max; i++) {
			addIfNotInList(new Point(i, 0));
		}
		if (reversed) {
			width = Math.abs(x1);
			angle = 180d;
		} else {
			width = x2 - x1;
			angle = 0d;
		}
		height = 0;
	}

	/**
	 * Steps one pixel along the longer axis and adds a fractional increment on the other,
	 * truncating toward zero with the int cast. When reached from compute, dx is positive in every
	 * branch, since a reversed line has x1 negative and x2 0.
	 */
	public void computeLinePoints() {
		// The second pair's y is smaller here: a non-reversed end above the start, or a reversed
		// end below it.
		if (y2 < y1) {
			int dx = x2 - x1;
			int dy = y1 - y2;
			// Shallow case, one point per x. Example: end (10,-4) has increment 0.4, so x=3
			// reaches y=-1.2, stored as -1.
			if (dx >= dy) {
				double increment = (double) dy / (double) dx;
				double y = (double) y1;
				for (int x = x1; x <= x2; x++) {
					if (reversed) {
						if (debugPlot)
							System.out.println(name + " Added(1a): " + x
									+ "," + (int) y);
						addIfNotInList(new Point(x, (int) y));
					} else {
						if (debugPlot)
							System.out.println(name + " Added(1b): " + x
									+ "," + (int) y);
						addIfNotInList(new Point(x, (int) y));
					}
					y -= increment;
				}
			} else if (dx < dy) {
				// Steep case, one point per y, walking down from y1 and stopping before y2; y2-y1
				// is negative, so subtracting the increment moves x right.
				double increment = (double) dx / (double) (y2 - y1);
				double x = (double) x1;
				for (int y = y1; y > y2; y--) {
					if (reversed) {
						if (debugPlot)
							System.out.println(name + " Added(2a): " + (int) x
									+ "," + y);
						addIfNotInList(new Point((int) x, y));
					} else {
						if (debugPlot)
							System.out.println(name + " Added(2b): " + (int) x
									+ "," + y);
						addIfNotInList(new Point((int) x, y));
					}
					x -= increment;
				}
				// The loop excludes y2, so the origin is added here and the end point further
				// below, each skipped if already listed.
				addIfNotInList(new Point(0, 0));
			} else {
				System.err.println("Not programmed for in Line.compute: 1");
			}
			if (reversed) {
				width = Math.abs(x1);
				height = Math.abs(y1);
			} else {
				width = x2 - x1;
				height = Math.abs(y2);
			}
		} else if (y1 < y2) {
			int dx = x2 - x1;
			int dy = y2 - y1;
			if (dx >= dy) {
				double increment = (double) dy / (double) dx;
				double y = (double) y1;
				for (int x = x1; x <= x2; x++) {
					if (reversed) {
						if (debugPlot)
							System.out.println(name + " Added(3a): " + x
									+ "," + (int) y);
						addIfNotInList(new Point(x, (int) y));
					} else {
						if (debugPlot)
							System.out.println(name + " Added(3b): " + x
									+ "," + (int) y);
						addIfNotInList(new Point(x, (int) y));
					}
					y += increment;
				}
			} else if (dx < dy) {
				double increment = (double) dx / (double) (dy);
				double x = (double) x1;
				for (int y = y1; y < y2; y++) {
					if (reversed) {
						if (debugPlot)
							System.out.println(name + " Added(4a): " + (int) x
									+ "," + y);
						addIfNotInList(new Point((int) x, y));
					} else {
						if (debugPlot)
							System.out.println(name + " Added(4b): " + (int) x
									+ "," + y);
						addIfNotInList(new Point((int) x, y));
					}
					x += increment;
				}
				addIfNotInList(new Point(0, 0));
			}
			if (reversed) {
				width = Math.abs(x1);
				height = Math.abs(y1);
			} else {
				width = x2 - x1;
				height = Math.abs(y2);
			}
		}

		// Make sure the end point is included
		if (reversed) {
			addIfNotInList(new Point(x1, y1));
		} else {
			addIfNotInList(new Point(x2, y2));
		}

	}

	/**
	 * Points run from the smaller y to the larger at x 0; angle 90 means the end is below the
	 * start and 270 above, since y grows downward.
	 */
	public void computeVertical() {
		int min = Math.min(y1, y2);
		int max = Math.max(y1, y2);
		for (int i = min; i <= max; i++) {
			addIfNotInList(new Point(0, i));
		}
		width = 0;
		if (y2 > y1) {
			height = y2 - y1;
			angle = 90d;
		} else {
			height = y1 - y2;
			angle = 270d;
		}
	}

	@Override
	public Line draw(Graphics g, Color lineColor, Color fillColor) {
		// Arrows are drawn first so the body paints over them. With a Line stroke the corners are
		// recomputed each call, but the cached polygon keeps the first corners until
		// resetCoordination clears it.
		if (arrow1 != null) {
			arrow1.draw(g, arrow1.getLineColor(), arrow1.getFillColor());
		}
		if (arrow2 != null) {
			arrow2.draw(g, arrow2.getLineColor(), arrow2.getFillColor());
		}

		if (linePoints != null) {
			if (strokeObject != null) {
				if (strokeObject instanceof Line) {
					strokeLine(g);
					if (polygon == null) {
						polygon = new Polygon();
						polygon.addPoint(p1x, p1y);
						polygon.addPoint(p2x, p2y);
						polygon.addPoint(p3x, p3y);
						polygon.addPoint(p4x, p4y);
					}
					g.setColor(lineColor);
					g.fillPolygon(polygon);
					g.setColor(lineColor);
					g.drawPolygon(polygon);
				} else if (strokeObject instanceof Circle) {
					strokeCircle(g);
				}
			} else {
				g.setColor(lineColor);
				drawPoints(g, getTXY(), linePoints);
			}
		}

		// Needs setInterpolated to have run, since getInterpolatedWithTXY reads interpolated
		// directly.
		if (drawInterpolated) {
			CIRCLE_5.setTXY(getInterpolatedWithTXY());
			CIRCLE_5.draw(g, Color.blue, Color.blue);
		}

		return this;
	}

	@Override
	public Line draw(Graphics g, Point offsets, Color lineColor, Color fillColor) {
		// Plain points and arrows are placed at offsets instead of TXY; each arrow's TXY is saved
		// and restored so the call leaves it unchanged. Stroked bodies still use this line's own
		// translation.
		if (arrow1 != null) {
			Point tempP = arrow1.getTXY();
			arrow1.setTXY(offsets);
			arrow1.draw(g, arrow1.getLineColor(), arrow1.getFillColor());
			arrow1.setTXY(tempP);
		}
		if (arrow2 != null) {
			Point tempP = arrow2.getTXY();
			arrow2.setTXY(offsets);
			arrow2.draw(g, arrow2.getLineColor(), arrow2.getFillColor());
			arrow2.setTXY(tempP);
		}
		
		if (linePoints != null) {
			if (strokeObject != null) {
				if (strokeObject instanceof Line) {
					strokeLine(g);
					if (polygon == null) {
						polygon = new Polygon();
						polygon.addPoint(p1x, p1y);
						polygon.addPoint(p2x, p2y);
						polygon.addPoint(p3x, p3y);
						polygon.addPoint(p4x, p4y);
					}
					g.setColor(lineColor);
					g.fillPolygon(polygon);
					g.setColor(lineColor);
					g.drawPolygon(polygon);
				} else if (strokeObject instanceof Circle) {
					strokeCircle(g);
				}
			} else {
				g.setColor(lineColor);
				drawPoints(g, offsets, linePoints);
			}
		}

		if (drawInterpolated) {
			CIRCLE_5.setTXY(getInterpolatedWithTXY());
			CIRCLE_5.draw(g, Color.blue, Color.blue);
		}

		return this;
	}

	public double getAngle() {
		return angle;
	}

	public ArrowHead getArrow1() {
		return arrow1;
	}

	public ArrowHead getArrow2() {
		return arrow2;
	}

	/**
	 * Debug summary; the getBlock variants below append the point list raw, shifted by a point, or
	 * translated.
	 */
	public String getBlock() {
		String ret = "Line: [" + name + "\n Angle: " + angle + "\n TXY: "
				+ getTranslationsX() + "," + getTranslationsY() + "\n" + " P1: "
				+ x1 + "," + y1 + "; P2: " + x2 + "," + y2 + "\n Width: "
				+ width + "\n Height: " + height + "\n Length: " + getLength()
				+ "\n Reversed: " + reversed;
		return ret;
	}

	public String getBlockLinePoints() {
		String ret = getBlock() + "\n LinePoints: " + linePoints + "\n";
		return ret;
	}

	public String getBlockRelative(Point p) {
		String ret = getBlock() + "\n RelativePoints: p: " + p + " : "
				+ getLinePointsRelativeTo(p) + "\n";
		return ret;
	}

	public String getBlockTranslated() {
		String ret = getBlock() + "\n TranslatedPoints: "
				+ getTranslatedLinePoints() + "\n";
		return ret;

	}

	public String getBlockRelativeTranslated(Point p) {
		String ret = getBlock() + "\n TranslatedRelative: p:" + p + " : "
				+ ListPointTool.translate(p, getLinePointsRelativeTo(p))
				+ "\n";
		return ret;
	}

	/**
	 * Filled once when the configuration panel is first built; later geometry changes do not
	 * update their text.
	 */
	JTextField txyField = new JTextField(10);
	JTextField endField = new JTextField(10);

	@Override
	public JPanel getConfigurationPanel() {
		// Row 0 holds the name, row 1 the TXY and end side by side, row 2 the line colour tile.
		if (configurer == null) {
			GridBagConstraints gbc = new GridBagConstraints();
			configurer = new JPanel();
			configurer.setLayout(new GridBagLayout());
			JPanel namePanel = new JPanel(new BorderLayout());
			namePanel.add(new JLabel("Name: "), BorderLayout.WEST);
			namePanel.add(nameField, BorderLayout.CENTER);
			nameField.setText(getName());
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 10;
			gbc.gridheight = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1;
			configurer.add(namePanel, gbc);

			JPanel txyPanel = new JPanel(new BorderLayout());
			txyPanel.add(new JLabel("TXY: "), BorderLayout.WEST);
			txyPanel.add(txyField, BorderLayout.CENTER);
			Point txy = getTXY();
			txyField.setText(txy.x + "," + txy.y);

			JPanel endPanel = new JPanel(new BorderLayout());
			endPanel.add(new JLabel("End: "), BorderLayout.WEST);
			endPanel.add(endField, BorderLayout.CENTER);
			// Shows the end from whichever pair stores it.
			if (reversed) {
				endField.setText(x1 + "," + y1);
			} else {
				endField.setText(x2 + "," + y2);
			}
			JPanel rowPanel = new JPanel(new BorderLayout());
			rowPanel.add(txyPanel, BorderLayout.WEST);
			rowPanel.add(endPanel, BorderLayout.EAST);

			GridBagConstraints gbc2 = new GridBagConstraints();
			gbc2.gridx = 0;
			gbc2.gridy = 1;
			gbc2.gridwidth = 10;
			gbc2.gridheight = 1;
			gbc2.fill = GridBagConstraints.HORIZONTAL;
			gbc2.weightx = 1;
			configurer.add(rowPanel, gbc2);

			JPanel lineColorPanel = new JPanel(new BorderLayout());
			lineColorPanel.add(new JLabel("Line: "), BorderLayout.WEST);
			lineColorPanel.add(lineColorTile, BorderLayout.EAST);
			GridBagConstraints gbc3 = new GridBagConstraints();
			gbc3.gridx = 0;
			gbc3.gridy = 2;
			gbc3.gridwidth = 4;
			gbc3.fill = GridBagConstraints.NONE;
			configurer.add(lineColorPanel, gbc3);
		}
		return configurer;
	}

	/**
	 * Signed extents by screen quadrant with y growing downward: Q1 is right and up, Q2 left and
	 * up, Q3 left and down, Q4 right and down.
	 */
	public Point getDXYQ1() {
		Point ret = new Point(width, -height);
		return ret;
	}

	public Point getDXYQ2() {
		Point ret = new Point(-width, -height);
		return ret;
	}

	public Point getDXYQ3() {
		Point ret = new Point(-width, height);
		return ret;
	}

	public Point getDXYQ4() {
		Point ret = new Point(width, height);
		return ret;
	}

	/**
	 * Relative to the start; read from x1,y1 when reversed.
	 */
	public Point getEndPoint() {
		if (reversed) {
			return new Point(x1, y1);
		} else {
			return new Point(x2, y2);
		}
	}

	public Point getEndPointTXY() {
		Point tp = getTXY();
		Point endPoint = getEndPoint();
		return new Point((tp.x + endPoint.x), (tp.y + endPoint.y));
	}

	@Override
	public int getHeight() {
		return height;
	}

	public Point getInterpolated() {
		return interpolated;
	}

	public Point getInterpolatedWithTXY() {
		Point tp = getTXY();
		// Throws NullPointerException if setInterpolated has not run.
		return new Point(tp.x + interpolated.x, tp.y + interpolated.y);
	}

	/**
	 * Returns the length computed from width and height using Pythagoras.
	 * 
	 * @return The length of the line.
	 */
	public int getLength() {
		// Truncated, so width 1 and height 1 give 1, while 3 and 4 give 5.
		int a = Math.abs(width);
		int b = Math.abs(height);
		return (int) Math.sqrt((a * a) + (b * b));
	}

	/**
	 * Builds a new list with p added to each point; the stored points are not changed.
	 */
	public List<Point> getLinePointsRelativeTo(Point p) {
		List<Point> points = new ArrayList<Point>();
		for (int i = 0; i < linePoints.size(); i++) {
			Point point = linePoints.get(i);
			points.add(new Point((p.x + point.x), (p.y + point.y)));
		}
		return points;
	}

	/**
	 * Returns the stored element at index size/2, not a copy, so changing it alters linePoints; an
	 * empty list gives a new (0,0). Both 10 and 11 points give index 5.
	 */
	public Point getMidPoint() {
		int mid = linePoints.size() / 2;
		if (linePoints.size() == 1) {
			return linePoints.get(0);
		} else if (linePoints.size() > 1) {
			return linePoints.get(mid);
		}
		return new Point(0, 0);
	}

	public Point getMidPointTXY() {
		Point tp = getTXY();
		Point midPoint = getMidPoint();
		return new Point(tp.x + midPoint.x, tp.y + midPoint.y);
	}

	public int getMinX() {
		return getTranslationsX();
	}

	public int getMaxX() {
		if (reversed) {
			return getTranslationsX() - x1;
		}
		return getTranslationsX() + x2;
	}

	public int getMinY() {
		if (reversed){
			if (y1<y2)
				return getTranslationsY();
			return getTranslationsY()+y2;
		}else{
			if (y1<y2)
				return getTranslationsY()+y2;
			return getTranslationsY();
		}
	}

	public int getMaxY() {
		if (reversed){
			if (y1<y2)
				return getTranslationsY()-y2;
			return getTranslationsY()+y2;
		}else{
			if (y1<y2)
				return getTranslationsY();
			return getTranslationsY()+y2;
		}
	}


	public Point getP1() {
		return new Point(x1,y1);
	}
	
	public Point getP2() {
		return new Point(x2,y2);
	}
	
	public List<Point> getTranslatedLinePoints() {
		return ListPointTool.translate(getTXY(), linePoints);
	}

	@Override
	public int getWidth() {
		return width;
	}

	/**
	 * Returns the x of the first listed point at that y, or null when none matches; a shallow line
	 * has several points per y and only the earliest in list order is returned.
	 */
	public Integer getXAtY(int y) {
		for (int i = 0; i < linePoints.size(); i++) {
			Point point = linePoints.get(i);
			if (point.y == y)
				return point.x;
		}
		return null;

	}

	@Override
	public boolean hasPoint(int x, int y) {
		// Tests each absolute point against a square reaching PICK_SIZE on every side of (x,y);
		// the locals x1..y2 shadow the fields. With no point list it returns false before the
		// arrows are checked.
		int tx = getTranslationsX();
		int ty = getTranslationsY();
		int x1 = x - PICK_SIZE;
		int x2 = x + PICK_SIZE;
		int y1 = y - PICK_SIZE;
		int y2 = y + PICK_SIZE;
		if (linePoints == null)
			return false;
		for (int i = 0; i < linePoints.size(); i++) {
			Point p = linePoints.get(i);
			int px = tx + p.x;
			int py = ty + p.y;
			if (px >= x1 && px <= x2) {
				if (py >= y1 && py <= y2) {
					return true;
				}
			}
		}
		if (arrow1 != null) {
			if (arrow1.hasPoint(x, y)) {
				return true;
			}
		}
		if (arrow2 != null) {
			if (arrow2.hasPoint(x, y)) {
				return true;
			}
		}

		return false;
	}

	public boolean inQuadrant1Or2() {
		// Angles 0 to 180 are ends at or below the start, since y grows downward; the -1 left by
		// resetCoordination returns false.
		if (angle>=0 && angle<=180)
			return true;
		return false;
	}

	public boolean isDrawnInterpolated() {
		return drawInterpolated;
	}

	public boolean isReversed() {
		return reversed;
	}

	public  boolean isUp(){
		return isUp;
	}

	@Override
	public boolean isWithin(Rectangle bounds) {
		return false;
	}

	public static void main(String[] args) {
		// End (-100,100) is reversed and diagonal, so compute45s lists 101 points from (-100,100)
		// to (0,0), which are then passed through ListPointTool and printed.
		Line l = new Line();
		l.setTXY(100,100);
		l.setEndPoint(-100, 100);
		List<Point> lps = l.getTranslatedLinePoints();
		lps = ListPointTool.reverse(lps);
		lps = ListPointTool.translate(new Point(1, -5), lps);
		for (int i = 0; i < lps.size(); i++) {
			Point p = lps.get(i);
			System.out.println(p);
		}
	}

	@Override
	public void moved(int newX, int newY) {
		// Only the arrows follow the move here; the offset is added to each and then flattened.
		if (arrow1!=null){
			arrow1.addTranslation(newX, newY);
			arrow1.flattenTranslation();			
		}
		if (arrow2!=null){
			arrow2.addTranslation(newX, newY);
			arrow2.flattenTranslation();			
		}
	}

	public void moveP1(int x, int y) {
		// The end is stored relative to the start, so shifting the translation moves the whole
		// line, not only its first point.
		addTranslation(x, y);
		compute();
	}

	/**
	 * x2,y2 stores the end only when the line is not reversed; a reversed line stores its end in
	 * x1,y1, so the end is read from there.
	 */
	public void moveP2(int x, int y) {
		// Example: end (10,5) moved by (-15,0) becomes (-5,5), which setEndPoint turns into a
		// reversed line.
		setEndPoint((reversed ? x1 : x2) + x, (reversed ? y1 : y2) + y);
	}

	@Override
	public void paintParts(Graphics g) {

	}

	/**
	 * Clears stored geometry, corner fields and the cached polygon; linePoints, width and height
	 * keep their old values until the next compute.
	 */
	public void resetCoordination() {
		reversed = false;
		isUp = false;
		x1 = 0;
		y1 = 0;
		x2 = 0;
		y2 = 0;
		angle = -1;
		polygon = null;
		p1x = 0;
		p1y = 0;
		p2x = 0;
		p2y = 0;
		p3x = 0;
		p3y = 0;
		p4x = 0;
		p4y = 0;
	}

	public Line setArrow1(ArrowHead arrow) {
		// Unlike addArrow, the setters do not re-place the arrow; it is positioned on the next
		// compute or computeArrows.
		arrow1 = arrow;
		return this;
	}

	public Line setArrow2(ArrowHead arrow) {
		arrow2 = arrow;
		return this;
	}

	public Line setDrawInterpolated(boolean v) {
		drawInterpolated = v;
		return this;
	}

	/**
	 * Sets the end point relative to the TXY translation.
	 * 
	 * @param relativeEndP the end point relative to the start
	 * @return this line
	 */
	public Line setEndPoint(Point relativeEndP) {
		return setEndPoint(relativeEndP.x, relativeEndP.y);
	}

	/**
	 * Sets the end point relative to the TXY translation.
	 * 
	 * @param x the relative x of the end point
	 * @param y the relative y of the end point
	 * @return this line
	 */
	public Line setEndPoint(int x, int y) {
		// isUp follows screen coordinates, where negative y lies above the start.
		if (y<0)
			isUp = true;
		else
			isUp = false;
		// The start is always the origin; these locals shadow the fields.
		int x1 = 0;
		int y1 = 0;
		// Only a negative x flips storage: x 0 with any y stays non-reversed, so a vertical line
		// is never reversed.
		if (x < 0) {
			this.x1 = x;
			this.y1 = y;
			this.x2 = x1;
			this.y2 = y1;
			reversed = true;
		} else {
			this.x1 = x1;
			this.y1 = y1;
			this.x2 = x;
			this.y2 = y;
			reversed = false;
		}
		// Recomputes angle, points, size and arrows before returning.
		compute();
		return this;
	}

	public Line setInterpolated(double time, double totalTime) {
		// Moves linearly from the start toward the end in proportion time/totalTime, truncating
		// each axis. Example: width 100, height 50, totalTime 10, time 4 give 40 and 20; a
		// non-reversed line going down yields (40,20), one going up (40,-20).
		double px = (double) width / totalTime;
		double py = (double) height / totalTime;
		int x = (int) (px * time);
		int y = (int) (py * time);
		// width and height are positive extents, so the sign comes from where the end lies:
		// reversed flips x, and an end above the start flips y.
		if (reversed) {
			if (y1 < y2) {
				interpolated = new Point(-x, -y);
			} else {
				interpolated = new Point(-x, y);
			}
		} else {
			if (y1 < y2) {
				interpolated = new Point(x, y);
			} else {
				interpolated = new Point(x, -y);
			}
		}
		return this;
	}

	@Override
	public Line setLineColor(Color color) {
		super.setLineColor(color);
		// Keeps the configuration tile's background in step with the colour.
		lineColorTile.setBackground(color);
		return this;
	}

	@Override
	public Line setName(String name) {
		super.setName(name);
		return this;
	}

	@Override
	public Line setSelected(boolean selected) {
		super.setSelected(selected);
		return this;
	}

	@Override
	public Line setTranslation(int x, int y) {
		super.setTranslation(x, y);
		return this;
	}

	@Override
	public Line setStroke(DrawObject o) {
		strokeObject = o;
		return this;
	}

	@Override
	public Line setTXY(int x, int y) {
		super.setTXY(x, y);
		return this;
	}

	@Override
	public Line setTXY(Point p) {
		super.setTXY(p.x, p.y);
		return this;
	}

	public void strokeCircle(Graphics g) {
		// Stamps the stroke shape at every absolute point by moving it there, then puts its
		// translation back.
		Point sp = strokeObject.getTXY();
		int tx = getTranslationsX();
		int ty = getTranslationsY();
		for (int i = 0; i < linePoints.size(); i++) {
			Point p = linePoints.get(i);
			int px = tx + p.x;
			int py = ty + p.y;
			strokeObject.setTXY(px, py);
			strokeObject.draw(g, strokeObject.getLineColor(),
					strokeObject.getFillColor());
		}
		strokeObject.setTXY(sp);
	}

	public void strokeLine(Graphics g) {
		// Picks the corner builder by the angle's screen quadrant: between 0 and 90 the end is
		// down-right, which Q4 handles. Exact axis angles stamp the stroke line at every point
		// instead. The stroke object's translation is restored afterwards because the builders
		// move it.
		Point strokeObjectPoint = strokeObject.getTXY();
		if (angle>0 && angle<90){
			strokeLineQ4(g, (Line)strokeObject);
		}else if (angle>90 && angle<180){
			strokeLineQ3(g, (Line)strokeObject);
		}else if (angle>180 && angle<270){
			strokeLineQ2(g, (Line)strokeObject);
		}else if (angle>270 && angle<360){
			strokeLineQ1(g, (Line)strokeObject);
		}else if (angle==0){
			strokeAxis(g, (Line)strokeObject);
		}else if (angle==90){
			strokeAxis(g, (Line)strokeObject);
		}else if (angle==180){
			strokeAxis(g, (Line)strokeObject);
		}else if (angle==270){
			strokeAxis(g, (Line)strokeObject);
		}
		strokeObject.setTXY(strokeObjectPoint);
	}

	public void strokeAxis(Graphics g, Line strokeObject) {
		// Centres the stroke line's middle point on each point of this line in turn and draws it
		// in this line's colours; the caller restores its translation.
		int x1 = getTranslationsX();
		int y1 = getTranslationsY();
		for (int i = 0; i < linePoints.size(); i++) {
			Point p = linePoints.get(i);// relative
			int tx = x1 + p.x;
			int ty = y1 + p.y;
			strokeObject.alignMidPoint(new Point(tx, ty));
			strokeObject.draw(g, getLineColor(), getFillColor());
		}
	}

	public void strokeLineQ1(Graphics g, Line strokeObject) {
		// Centres the stroke line on this line's start, then records the four corners. Q1 and Q4
		// read the end from x2,y2, since angles outside 90 to 270 belong to non-reversed lines.
		strokeObject.alignMidPoint(getTXY());
		Point sop = strokeObject.getTXY();
		p1x = sop.x;
		p1y = sop.y;
		p2x = p1x + x2;
		p2y = p1y + y2;
		p3x = p2x + strokeObject.getEndPoint().x;
		p3y = p2y + strokeObject.getEndPoint().y;
		p4x = strokeObject.getEndPointTXY().x;
		p4y = strokeObject.getEndPointTXY().y;
	}
	
	public void strokeLineQ2(Graphics g, Line strokeObject) {
		// Q2 and Q3 cover angles between 90 and 270, where the line is reversed and its end sits
		// in x1,y1.
		strokeObject.alignMidPoint(getTXY());
		Point sop = strokeObject.getTXY();
		p1x = sop.x;
		p1y = sop.y;
		p2x = p1x + x1;
		p2y = p1y + y1;
		p3x = p2x + strokeObject.getEndPoint().x;
		p3y = p2y + strokeObject.getEndPoint().y;
		p4x = strokeObject.getEndPointTXY().x;
		p4y = strokeObject.getEndPointTXY().y;		
	}
	
	public void strokeLineQ3(Graphics g, Line strokeObject) {
		strokeObject.alignMidPoint(getTXY());
		Point sop = strokeObject.getTXY();
		p1x = sop.x;
		p1y = sop.y;
		p2x = p1x + x1;
		p2y = p1y + y1;
		p3x = p2x + strokeObject.getEndPoint().x;
		p3y = p2y + strokeObject.getEndPoint().y;
		p4x = strokeObject.getEndPointTXY().x;
		p4y = strokeObject.getEndPointTXY().y;
	}
	
	public void strokeLineQ4(Graphics g, Line strokeObject) {
		strokeObject.alignMidPoint(getTXY());
		Point sop = strokeObject.getTXY();
		p1x = sop.x;
		p1y = sop.y;
		p2x = p1x + x2;
		p2y = p1y + y2;
		p3x = p2x + strokeObject.getEndPoint().x;
		p3y = p2y + strokeObject.getEndPoint().y;
		p4x = strokeObject.getEndPointTXY().x;
		p4y = strokeObject.getEndPointTXY().y;
	}
	


	@Override
	public String toString() {
		// Same header as getBlock, then one point per line and a closing bracket; a null list is
		// skipped.
		String ret = "Line: [" + name + "\n Angle: " + angle + "\n TXY: "
				+ getTranslationsX() + "," + getTranslationsY() + "\n" + " P1: "
				+ x1 + "," + y1 + "; P2: " + x2 + "," + y2 + "\n Width: "
				+ width + "\n Height: " + height + "\n Length: " + getLength()
				+ "\n Reversed: " + reversed + "\n LinePoints: \n";
		for (int i = 0; linePoints != null && i < linePoints.size(); i++) {
			Point p = linePoints.get(i);
			ret += p+"\n";
		}
		return ret+"]";
	}
}
