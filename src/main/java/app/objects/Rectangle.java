/*
 * Models a rectangle that can be rotated, built from a width, height, translation and angle. It is
 * drawn as four chained Line outlines plus optional interior fill pixels. The constructor, resize,
 * addRotation, setRotation and setFillColor all rerun compute. compute rebuilds the corners, the
 * centred rotated corners and the four lines, and then the fill pixels when a fill colour is set.
 * Fill is derived in stages: getTranslatedPoints collects the line pixels, getSortedByY groups
 * them into rows, and computeFillPoints fills between the edges. Drawing and picking read only the
 * lines and fillPoints that compute leaves behind. The translation is the corner with the larger
 * y, the bottom-left on screen.
 */
package app.objects;

import app.objects.base.DrawObject;
import app.objects.base.Line;
import app.objects.supporting.Componentry;
import app.objects.supporting.ListPointTool;
import app.objects.supporting.MinMaxX;
import app.objects.supporting.Rotator;

import ca.bralevo.Color;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class Rectangle extends DrawObject implements Componentry {
	/**
	 * Shared by all instances and bumped on each construction to number the default name, so
	 * Text.draw, which builds Rectangles, advances it too.
	 */
	public static int rectangleNum = 0;
	/**
	 * Only the constructor assigns these in this class, so getBlock reports the starting
	 * translation even after moves.
	 */
	public int tx;
	public int ty;
	int bbWidth;
	int bbHeight;
	/**
	 * The four segments are created once and reused by every compute; only the lines list is
	 * replaced.
	 */
	Line line1 = new Line();
	Line line2 = new Line();
	Line line3 = new Line();
	Line line4 = new Line();
	public List<Line> lines = new ArrayList<>();
	public List<Point> points = new ArrayList<>();
	/**
	 * Corners relative to the centre after rotation; computeBoundingBox reads them.
	 */
	List<Point> rotatedPoints = new ArrayList<>();

	public Rectangle(int tx, int ty, int width, int height) {
		name = "Rectangle" + ++rectangleNum;
		this.tx = tx;
		this.ty = ty;
		this.setTranslation(tx, ty);
		this.width = width;
		this.height = height;
		compute();
	}

	public Rectangle(Point point, int width, int height) {
		this(point.x, point.y, width, height);
	}

	@Override
	public Rectangle addRotation(int degree) {
		super.addRotation(degree);
		compute();
		return this;
	}

	@Override
	public Rectangle alignCenterTo(int x, int y) {
		// With the translation at the bottom-left and y growing downward, the bottom is the
		// centre's y plus half the height; centre (50,50) on 20x10 gives TXY (40,55).
		setTXY(x - width / 2, y + height / 2);
		return this;
	}

	@Override
	public void compute() {
		Point txy = getTXY();
		points = new ArrayList<>();
		lines = new ArrayList<>();
		// Unrotated outline relative to the translation, walking up, right, down and back, with p5
		// repeating p1 to close it; 10x4 gives (0,0),(0,-4),(10,-4),(10,0),(0,0).
		Point p1 = new Point(0, 0);
		Point p2 = p1.add(new Point(0, -height));
		Point p3 = p2.add(new Point(width, 0));
		Point p4 = p3.add(new Point(0, height));
		Point p5 = p4.add(new Point(-width, 0));
		points.add(p1);
		points.add(p2);
		points.add(p3);
		points.add(p4);
		points.add(p5);
		int angle = getRotation();
		// Integer halves drop a pixel on odd sizes: width 5 gives x -2 and 2, a span of 4.
		List<Point> ogPoints = new ArrayList<>();
		// Corners centred on the origin so the rotation happens about the centre
		ogPoints.add(new Point(-width / 2, height / 2));
		ogPoints.add(new Point(-width / 2, -height / 2));
		ogPoints.add(new Point(width / 2, -height / 2));
		ogPoints.add(new Point(width / 2, height / 2));
		// Refreshed at every angle, zero included, so the bounding box never reads stale corners.
		rotatedPoints = Rotator.getRotated(new Point(0, 0), ogPoints, angle);
		Color lineColor = getLineColor();
		// At zero the lines chain from the translation with the unrotated offsets, each starting
		// at the previous line's end.
		if (angle == 0) {
			line1.setTXY(txy.x, txy.y).setEndPoint(p2).setLineColor(lineColor);
			line2.setTXY(line1.getEndPointTXY()).setEndPoint(p2.getOffset(p3)).setLineColor(lineColor);
			line3.setTXY(line2.getEndPointTXY()).setEndPoint(p3.getOffset(p4)).setLineColor(lineColor);
			line4.setTXY(line3.getEndPointTXY()).setEndPoint(p4.getOffset(p5)).setLineColor(lineColor);
		} else {
			Point rp1 = rotatedPoints.get(0);
			Point rp2 = rotatedPoints.get(1);
			Point rp3 = rotatedPoints.get(2);
			Point rp4 = rotatedPoints.get(3);
			// Need to make adjustment when 0 was set for -width/2 and height/2
			Point adjust = new Point(-width / 2, height / 2).getOffset(rp1);
			// line1's start is shifted by the offset between the unrotated bottom-left corner and
			// its rotated position rp1, since the rotation was done about the centre; the other
			// lines chain end to start and line4 closes back to rp1.
			line1.setTXY(txy.x + adjust.x, txy.y + adjust.y).setEndPoint(rp1.getOffset(rp2)).setLineColor(lineColor);
			line2.setTXY(line1.getEndPointTXY()).setEndPoint(rp2.getOffset(rp3)).setLineColor(lineColor);
			line3.setTXY(line2.getEndPointTXY()).setEndPoint(rp3.getOffset(rp4)).setLineColor(lineColor);
			line4.setTXY(line3.getEndPointTXY()).setEndPoint(rp4.getOffset(rp1)).setLineColor(lineColor);
		}
		lines.add(line1);
		lines.add(line2);
		lines.add(line3);
		lines.add(line4);
		// Fill comes from the finished lines, so it must follow their addition; with no fill
		// colour fillPoints is left untouched.
		if (getFillColor() != null) {
			computeFillPoints();
		}
	}

	@Override
	public void computeBoundingBox() {
		// Reads the corners that compute rotated.
		Point p1 = rotatedPoints.get(0);
		// Plain min and max over the rotated corners; corners spanning x -5..5 and y -2..2 give a
		// 10x4 box. It expects compute to have filled rotatedPoints.
		int minX = p1.x;
		int maxX = p1.x;
		int minY = p1.y;
		int maxY = p1.y;
		for (int i = 1; i < rotatedPoints.size(); i++) {
			Point rp = rotatedPoints.get(i);
			minX = Math.min(minX, rp.x);
			maxX = Math.max(maxX, rp.x);
			minY = Math.min(minY, rp.y);
			maxY = Math.max(maxY, rp.y);
		}
		bbWidth = (maxX - minX);
		bbHeight = (maxY - minY);
	}

	public void computeFillPoints() {
		int angle = getRotation();
		fillPoints = new ArrayList<>();
		// By Y
		List<List<Point>> ys = getSortedByY();
		// Only these exact values take this branch; 360 or negative equivalents go to the general
		// one.
		if (angle == 0 || angle == 90 || angle == 180 || angle == 270) {
			// Axis aligned
			// Skipping the first and last rows, which are the top and bottom edges
			for (int y = 1; y < (ys.size() - 1); y++) {
				List<Point> horizontal = ys.get(y);
				if (horizontal.size() > 0) {
					int ypoint = horizontal.get(0).y;
					MinMaxX mmx = new MinMaxX(horizontal);
					int min = mmx.getMinX();
					int max = mmx.getMaxX();
					// Fill between the edges, leaving the border pixels out
					for (int x = min + 1; x < max; x++) {
						fillPoints.add(new Point(x, ypoint));
					}
				}
			}
		} else {
			// Any other angle
			for (int y = 0; y < ys.size() - 1; y++) {
				List<Point> horizontal = ys.get(y);
				if (horizontal.size() > 0) {
					List<Point> ascendingX = ListPointTool.getAscendingX(horizontal);
					int ypoint = ascendingX.get(0).y;
					int firstx = ascendingX.get(0).x;
					int lastx = ascendingX.get(ascendingX.size() - 1).x;
					for (int x = firstx; x < lastx; x++) {
						Point p1 = new Point(x, ypoint);
						if (ListPointTool.inList(p1, ascendingX)) {
						} else {
							fillPoints.add(p1);
						}
					}
				}
			}
		}
	}

	@Override
	public Rectangle draw(Graphics g, Color lineColor, Color fillColor) {
		Point txy = getTXY();
		// fillPoints are absolute, so they are drawn from (0,0). Each line uses its own stored
		// colour; the lineColor argument only sets the Graphics colour.
		if (fillColor != null) {
			g.setColor(fillColor);
			this.drawPoints(g, new Point(0, 0), fillPoints);
		}
		g.setColor(lineColor);
		for (int i = 0; i < lines.size(); i++) {
			lines.get(i).draw(g, lines.get(i).getLineColor(), fillColor);
		}
		return this;
	}

	@Override
	public Rectangle draw(Graphics g, Point from, Color lineColor, Color fillColor) {
		// Drawn with its translation at from, as Circle does.
		Point offset = getTXY().getOffset(from);
		// Fill pixels and each line's start shift by the same offset, so the shape moves as a
		// unit.
		if (fillColor != null) {
			g.setColor(fillColor);
			this.drawPoints(g, offset, fillPoints);
		}
		g.setColor(lineColor);
		for (int i = 0; i < lines.size(); i++) {
			lines.get(i).draw(g, lines.get(i).getTXY().add(offset), lines.get(i).getLineColor(), fillColor);
		}
		return this;
	}

	public String getBlock() {
		return name + ": " + tx + "," + ty + " : " + width + "," + height;
	}

	@Override
	public JPanel getConfigurationPanel() {
		return new JPanel();
	}

	public List<List<Point>> getSortedByY() {
		// Rows come out in ascending y with empty rows dropped, so list indices are not y offsets.
		// Each pixel lands in one row because it is removed once taken. At least one outline pixel
		// is required, as get(0) throws on an empty list.
		List<List<Point>> horizontals = new ArrayList<>();
		List<Point> workPoints = getTranslatedPoints();
		int minY = workPoints.get(0).y;
		int maxY = workPoints.get(0).y;
		for (int i = 1; i < workPoints.size(); i++) {
			Point point = workPoints.get(i);
			minY = Math.min(minY, point.y);
			maxY = Math.max(maxY, point.y);
		}
		for (int y = minY; y <= maxY; y++) {
			List<Point> horizontal = new ArrayList<>();
			// Go backwards so removals don't shift unvisited indices
			for (int i = (workPoints.size() - 1); i >= 0; i--) {
				Point point = workPoints.get(i);
				if (point.y == y) {
					horizontal.add(point);
					workPoints.remove(i);
				}
			}
			if (horizontal.size() > 0) {
				horizontals.add(horizontal);
			}
		}
		return horizontals;
	}

	public List<Point> getTranslatedPoints() {
		// Concatenates every line's pixels in absolute coordinates, in line order.
		ArrayList<Point> tpoints = new ArrayList<>();
		for (int i = 0; i < lines.size(); i++) {
			lines.get(i).getTranslatedLinePoints();
			ListPointTool.addTo(lines.get(i).getTranslatedLinePoints(), tpoints);
		}
		return tpoints;
	}

	@Override
	public List<Point> getLinePoints() {
		// Returns an empty list; the outline pixels come from the lines, through
		// getTranslatedPoints.
		List<Point> retVal = new ArrayList<>();
		return retVal;
	}

	/**
	 * These extents assume the unrotated layout; translation (10,50) on 20x30 gives x 10..30 and y
	 * 20..50, whatever the angle.
	 */
	public int getMinX() {
		return this.getTranslationsX();
	}

	public int getMinY() {
		return this.getTranslationsY() - height;
	}

	public int getMaxX() {
		return this.getTranslationsX() + width;
	}

	public int getMaxY() {
		return this.getTranslationsY();
	}

	@Override
	public boolean hasPoint(int x, int y) {
		// The pick area is a square reaching PICK_SIZE each side of (x, y), bounds inclusive.
		// Outline pixels are line-relative and need the line's translation added; fill pixels are
		// already absolute.
		boolean pick = false;
		int pwl = x - PICK_SIZE;
		int pwr = x + PICK_SIZE;
		int pht = y - PICK_SIZE;
		int phb = y + PICK_SIZE;
		// First Do Outlines
		x1 :
		for (int i = 0; i < lines.size(); i++) {
			List<Point> linePoints = lines.get(i).getLinePoints();
			Point ltxy = lines.get(i).getTXY();
			for (int j = 0; j < linePoints.size(); j++) {
				Point point = linePoints.get(j);
				int rtx = ltxy.x + point.x;
				int rty = ltxy.y + point.y;
				if (rtx >= pwl && rtx <= pwr) {
					if (rty >= pht && rty <= phb) {
						pick = true;
						break x1;
					}
				}
			}
		}
		if (pick) {
			return pick;
		}
		// If not picked Do Fill
		if (getFillColor() != null) {
			x1 :
			for (int i = 0; i < fillPoints.size(); i++) {
				Point point = fillPoints.get(i);
				int rtx = point.x;
				int rty = point.y;
				if (rtx >= pwl && rtx <= pwr) {
					if (rty >= pht && rty <= phb) {
						pick = true;
						break x1;
					}
				}
			}
		}
		return pick;
	}

	@Override
	public boolean isWithin(java.awt.Rectangle gsr) {
		return false;
	}

	@Override
	public void moved(int tx, int ty) {
		// Lines move first because computeFillPoints reads their translated pixels; fill is
		// recomputed even without a fill colour.
		for (int i = 0; i < lines.size(); i++) {
			lines.get(i).addTranslation(tx, ty);
		}
		flattenTranslation();
		computeFillPoints();
	}

	@Override
	public void paintParts(Graphics g) {}

	public Rectangle resize(int width, int height) {
		this.width = width;
		this.height = height;
		compute();
		return this;
	}

	@Override
	public Rectangle setFillColor(Color fillColor) {
		// Rerun so fill pixels exist as soon as a colour is set.
		super.setFillColor(fillColor);
		compute();
		return this;
	}

	@Override
	public Rectangle setLineColor(Color lineColor) {
		super.setLineColor(lineColor);
		// Pushed to every line because draw uses each line's own colour.
		for (int i = 0; i < lines.size(); i++) {
			lines.get(i).setLineColor(lineColor);
		}
		return this;
	}

	@Override
	public Rectangle setRotation(int degree) {
		super.setRotation(degree);
		// Cleared before compute, which leaves it null when no fill colour is set.
		fillPoints = null;
		compute();
		return this;
	}

	@Override
	public String toString() {
		return "Rectangle [ TXY: " + getTXY() + " Width: " + width + " Height: " + height + " ]";
	}
}
