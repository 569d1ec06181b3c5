/*
 * Holds a freehand path as a list of points stored relative to the path's own TXY, and paints it
 * by centring the app's brush on each point in turn. Each added line contributes its points and a
 * new handle at its end, so handle 0 marks the start and each later handle marks a part's end.
 * Dragging any handle throws the points away and rebuilds them as straight segments between
 * consecutive handle centres. Rotation keeps the unrotated points and writes a separate rotated
 * list, which drawing and picking read while the rotation is non-zero.
 */
package app.objects;

import app.App;
import app.objects.base.DrawObject;
import app.objects.base.Line;
import app.objects.supporting.Componentry;
import app.objects.supporting.Rotator;

import ca.bralevo.Color;
import ca.bralevo.components.v030.Handle;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class Path extends DrawObject implements Componentry, MouseMotionListener {
	App app;
	/**
	 * Shared by all paths and only ever incremented, so each new path gets the next number in its
	 * name.
	 */
	public static int pathNum = 0;
	DrawObject brush;
	List<Point> points = new ArrayList<Point>();
	/**
	 * Null whenever the rotated copy is out of date; addPart and mouseDragged clear it, and
	 * addRotation refills it.
	 */
	List<Point> rotatedPoints = null;
	List<Handle> handles = new ArrayList<>();

	private int minX, maxX, minY, maxY;

	public Path(App _app, int x, int y) {
		name = "Path" + ++pathNum;
		app = _app;
		brush = app.getBrush();
		setTXY(x, y);

		Handle h = new Handle();
		h.setVisible(false);
		h.alignTo(getTXY());
		h.addMouseMotionListener(this);
		handles.add(h);
		app.getGraphicsPad().add(h);

	}

	/**
	 * The line's last point is left out and a handle takes its place instead, so consecutive parts
	 * do not repeat a shared point. For example, with the path at (10,10), the line at (12,10) and
	 * line points (0,0),(1,0),(2,0), the stored points become (2,0) and (3,0), and (14,10) is
	 * skipped.
	 */
	public void addPart(Line line) {
		rotatedPoints=null;
		Point pathTXY = getTXY();
		List<Point> linePoints = line.getLinePoints();
		Point lineTXY = line.getTXY();
		if (linePoints.size() > 1) {
			for (int i = 0; i < linePoints.size() - 1; i++) {
				Point linePoint = linePoints.get(i);
				Point ttt = new Point(lineTXY.x + linePoint.x, lineTXY.y + linePoint.y);
				Point newPoint = pathTXY.getOffset(ttt);
				points.add(newPoint);
			}
		} else {
			// A line with one point or none adds only the path origin (0,0).
			System.out.println("LinePoints: size: " + linePoints.size());
			points.add(new Point(0, 0));
		}

		computeBoundingBox();

		// Setup handle that will be end of Line
		Handle h = new Handle();
		h.setVisible(false);
		h.alignTo(line.getEndPointTXY());
		h.addMouseMotionListener(this);
		handles.add(h);
		app.getGraphicsPad().add(h);
	}

	/**
	 * Starts at index 1 and widens the current fields rather than resetting them, so the caller
	 * must seed them with the first point first, as addRotation does through setMinMax.
	 */
	public void computeMinMax(List<Point> points) {
		for (int i = 1; i < points.size(); i++) {
			Point p = points.get(i);
			minX = Math.min(minX, p.x);
			maxX = Math.max(maxX, p.x);
			minY = Math.min(minY, p.y);
			maxY = Math.max(maxY, p.y);
		}
	}

	public int getMinX() {
		return minX;
	}

	public int getMaxX() {
		return maxX;
	}

	public int getMinY() {
		return minY;
	}

	public int getMaxY() {
		return maxY;
	}

	private void setMinMax(Point p) {
		minX = p.x;
		maxX = p.x;
		minY = p.y;
		maxY = p.y;
	}

	@Override
	public Path addRotation(int deg) {
		super.addRotation(deg);
		int rotation = getRotation();
		Point mouseDragPoint = app.getMouse().getEventPoint();
		List<Point> dragPoints = getTranslatedLinePoints();
		setMinMax( dragPoints.get(0) );
		computeMinMax(dragPoints);
		height = getMaxY() - getMinY();
		width = getMaxX() - getMinX();
		
		// Top left corner 
		Point startXY = new Point(getMaxX()-width, getMaxY()-height);
		
		// Where start XY is relative to the mousedrag point 
		Point rotateXY = startXY.getOffset(mouseDragPoint);
		// Where the shape was drawn before this turn, so the handles on it can be found.
		List<Point> drawnPoints = rotatedPoints == null ? points : rotatedPoints;
		// Always rotates the unrotated points by the angle that getRotation reports, never the
		// previous rotated list.
		rotatedPoints = Rotator.getRotated(rotateXY, points, rotation);

		// Move handles
		Point txy = getTXY();
		// Handle centres are compared in path-relative coordinates against the positions drawn
		// before this turn. The inner loop indexes both lists up to points.size(), so the rotated
		// list must match the points one for one.
		for (int i = 0; i < handles.size(); i++) {
			Handle h = handles.get(i);
			Point hCXY = txy.getOffset(h.getCXY());
			// A handle is moved only if its centre, taken relative to the path, matches a drawn
			// point exactly by value; handles sitting anywhere else stay where they are.
			for (int j = 0; j < points.size(); j++) {
				if (drawnPoints.get(j).equals(hCXY)) {
					h.alignTo(txy.add(rotatedPoints.get(j)));
					break;
				}
			}
		}
		return this;
	}

	@Override
	public Path alignCenterTo(int x, int y) {
		setTXY(x - width / 2, y - height / 2);
		return this;
	}

	@Override
	public void compute() {

	}

	@Override
	public void computeBoundingBox() {
		Point firstPoint = getTXY();
		Point p = points.get(0);
		minX = firstPoint.x + p.x;
		maxX = firstPoint.x + p.x;
		minY = firstPoint.y + p.y;
		maxY = firstPoint.y + p.y;
		for (int i = 1; i < points.size(); i++) {
			p = points.get(i);
			minX = Math.min(minX, firstPoint.x + p.x);
			maxX = Math.max(maxX, firstPoint.x + p.x);
			minY = Math.min(minY, firstPoint.y + p.y);
			maxY = Math.max(maxY, firstPoint.y + p.y);
		}
		width = maxX - minX;
		height = maxY - minY;
	}

	@Override
	public Path draw(Graphics g2d, Color lineColor, Color fillColor) {
		Point txy = getTXY();
		System.out.println("Rotation: " + getRotation());
		System.out.println("Points: " + points);
		System.out.println("Rotated: " + rotatedPoints);
		if (getRotation() == 0) {
			for (int i = 0; i < points.size(); i++) {
				Point dp = points.get(i);
				brush.alignCenterTo(txy.x + dp.x, txy.y + dp.y);
				brush.draw(g2d, brush.getLineColor(), brush.getFillColor());
			}
		} else {
			for (int i = 0; i < rotatedPoints.size(); i++) {
				Point dp = rotatedPoints.get(i);
				brush.alignCenterTo(txy.x + dp.x, txy.y + dp.y);
				brush.draw(g2d, brush.getLineColor(), brush.getFillColor());
			}
		}
		return this;
	}

	@Override
	public Path draw(Graphics g2d, Point translationXY, Color lineColor, Color fillColor) {
		return this;
	}

	@Override
	public JPanel getConfigurationPanel() {
		return new JPanel();
	}

	/**
	 * Builds a fresh list of absolute positions (TXY plus each stored offset), and the stored
	 * points are left unchanged.
	 */
	public List<Point> getTranslatedLinePoints() {
		List<Point> points = new ArrayList<>();
		Point tl = getTXY();
		for (int i = 0; i < this.points.size(); i++) {
			Point p = this.points.get(i);
			points.add(new Point(tl.x + p.x, tl.y + p.y));
		}
		return points;
	}

	@Override
	public boolean hasPoint(int x, int y) {
		Point txy = getTXY();
		int lowX = x - PICK_SIZE;
		int highX = x + PICK_SIZE;
		int lowY = y - PICK_SIZE;
		int highY = y + PICK_SIZE;

		// Check original points
		for (int i = 0; i < points.size(); i++) {
			Point dp = points.get(i);
			if (txy.x + dp.x >= lowX && txy.x + dp.x <= highX) {
				if (txy.y + dp.y >= lowY && txy.y + dp.y <= highY) {
					return true;
				}
			}
		}

		// Check rotated points
		if (rotatedPoints != null) {
			for (int i = 0; i < rotatedPoints.size(); i++) {
				Point dp = rotatedPoints.get(i);
				if (txy.x + dp.x >= lowX && txy.x + dp.x <= highX) {
					if (txy.y + dp.y >= lowY && txy.y + dp.y <= highY) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public boolean isWithin(java.awt.Rectangle r) {
		return false;
	}

	public int length() {
		return points.size();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// The handles sit on the drawn shape, so the rebuilt points hold any rotation already.
		rotatedPoints = null;
		setRotation(0);
		// Move points
		rebuildPath();
	}

	@Override
	public void mouseMoved(MouseEvent e) {

	}

	@Override
	public void moved(int moveX, int moveY) {
		for (int i = 0; i < handles.size(); i++) {
			Handle h = handles.get(i);
			java.awt.Point p1 = h.getLocation();
			h.setLocation(p1.x + moveX, p1.y + moveY);
		}
	}

	@Override
	public void paintParts(Graphics g2d) {
		for (int i = 0; i < handles.size(); i++) {
			handles.get(i).repaint();
		}
	}

	/**
	 * Needs at least two handles. Each pair of neighbouring handle centres becomes a Line whose
	 * points, minus the last, are stored relative to TXY. After the loops h2 holds the final
	 * handle, so its centre closes the path; with only two handles the middle loop does not run.
	 */
	public void rebuildPath() {
		// Get first point at 0,0 relative to Path
		points = new ArrayList<Point>();
		Handle h1 = handles.get(0);
		Handle h2 = handles.get(1);
		Line line = new Line();
		Line lineMoved = new Line();
		Point offsetToLine = h1.getCXY().getOffset(h2.getCXY());
		Point xy = getTXY();
		line.setTXY(h1.getCXY());
		line.setEndPoint(offsetToLine);
		List<Point> moveToZeroPoints = line.getTranslatedLinePoints();
		// Add first segment
		for (int j = 0; j < moveToZeroPoints.size()-1; j++) {
			Point p = moveToZeroPoints.get(j);
			points.add(xy.getOffset(p));
			
		}
		
		for (int i = 1; i < handles.size() - 1; i++) {
			h1 = handles.get(i);
			h2 = handles.get(i + 1);
			line = new Line();
			line.setTXY(h1.getCXY());
			offsetToLine = h1.getCXY().getOffset(h2.getCXY());
			System.out.println("Offset: " + offsetToLine);
			line.setEndPoint(offsetToLine);
			moveToZeroPoints = line.getTranslatedLinePoints();
			// Add each point
			for (int j = 0; j < moveToZeroPoints.size()-1; j++) {
				Point p = moveToZeroPoints.get(j);
				points.add(xy.getOffset(p));
				
			}

		}
		points.add(xy.getOffset(h2.getCXY()));
		
		// Recomputes the size from the new points before the app repaints.
		computeBoundingBox();

		app.repaint();

	}

	@Override
	public Path setSelected(boolean selected) {
		super.setSelected(selected);

		// Show handles only while selected
		for (int i = 0; i < handles.size(); i++) {
			handles.get(i).setVisible(selected);
		}
		return this;
	}

	@Override
	public String toString() {
		String s = getName() + "\n";
		s += "TXY: " + getTXY() + "\n";
		s += "Selected: " + isSelected() + "\n";
		s += "Visible : " + isVisible() + "\n";
		for (int i = 0; i < points.size(); i++) {
			Point p = points.get(i);
			s += p.toString() + "\n";
		}
		for (int i = 0; i < handles.size(); i++) {
			Handle h = handles.get(i);
			s += h.toString() + "\n";
		}
		return s;
	}

}
