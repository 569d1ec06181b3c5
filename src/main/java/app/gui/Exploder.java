/*
 * Shows one DrawObject's points in a separate frame, shifted by an offset. paint fills the
 * background and, once setObject has given it an object, draws one of three views. The default
 * view draws the object's line and fill points in its own colours, or an Image's coloured points
 * at their own positions. After the first mouse press it draws, in black, only the line points
 * that the object itself accepts through hasPoint. Control-clicks move the offset by 50 on each
 * axis.
 */
package app.gui;

import app.objects.ColoredPoint;
import app.objects.Image;
import app.objects.Point;
import app.objects.base.DrawObject;

import ca.bralevo.Color;
import ca.bralevo.ProjectPath;
import ca.bralevo.components.TFrame;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class Exploder extends TFrame {
	public static Exploder instance;
	public DrawObject obj;
	public boolean hasPoints = false;
	Color color = Color.orange;
	List<Point> points = new ArrayList<Point>();
	List<ColoredPoint> coloredPoints = new ArrayList<ColoredPoint>();
	Point txy = new Point(0,0);
	
	public Exploder() {
		super(ProjectPath.getPropertiesPath() + "Exploder");
		if (getProperties().wasCreated()) {
			setSize(320,240);
			setLocationRelativeTo(null);
		}
	}

	public static Exploder createAndShowGUI() {
		instance = new Exploder();
		instance.setVisible(true);
		return instance;
	}
	
	public void drawPoints(Graphics g, Point TXY, List<Point> points) {
		if (points != null) {
			for (int i = 0; i < points.size(); i++) {
				Point point = points.get(i);
				g.drawLine(TXY.x + point.x, TXY.y + point.y, TXY.x + point.x, TXY.y + point.y);
			}
		}
	}

	/**
	 * No offset is applied here, and the list must not be null.
	 */
	public void drawColoredPoints(Graphics g, List<ColoredPoint> points) {
		for (int i = 0; i < points.size(); i++) {
			ColoredPoint point = points.get(i);
			g.setColor(point.color);
			g.drawLine(point.x, point.y, point.x, point.y);
		}
	}
	public void drawHasPoints(Graphics g, List<Point> points) {
		g.setColor(Color.black);
		getHasPoints();
		drawPoints(g,getTXY(),points);
	}
	
	/**
	 * Each line point is tested at the object's own position plus the point, so TXY (10,10) with
	 * point (3,4) tests (13,14). The point is returned unshifted, which lets drawPoints place it
	 * at this frame's offset. Needs obj to be set.
	 */
	public List<Point> getHasPoints() {
		List<Point> points = new ArrayList<Point>();
		List<Point> linePoints = obj.getLinePoints();
		Point TXY = obj.getTXY();
		for (int i = 0; i < linePoints.size(); i++) {
			Point point = linePoints.get(i);
			if (obj.hasPoint(TXY.x + point.x, TXY.y + point.y)) {
				points.add(point);
			}
		}
		return points;
	}
	
	public Point getTXY() {
		return txy;
	}
	
	public void incrementTXY() {
		txy = txy.add(new Point(50,50));
	}
	
	public void decrementTXY() {
		txy = txy.minus(new Point(50,50));
	}
	
	public void paint(Graphics g) {
		g.setColor(Color.tec_orange);
		g.fillRect(0,0,getSize().width,getSize().height);
		if (obj != null) {
			if (hasPoints) {
				drawHasPoints(g, getHasPoints());
			}
			else {
				if (obj instanceof Image) {
					drawColoredPoints(g,((Image)obj).getColoredPoints());
				}
				else {
					System.out.println("Name: " + obj.getName());
					g.setColor(obj.getLineColor());
					drawPoints(g,getTXY(),obj.getLinePoints());
					g.setColor(obj.getFillColor());
					drawPoints(g,getTXY(),obj.getFillPoints());
				}
			}
		}
	}
	/**
	 * Control with the left button adds (50,50) to the offset, and control with the right button
	 * subtracts it; any press then sets hasPoints, which nothing here sets back to false.
	 */
	public void mousePressed(MouseEvent event) {
		if (event.isControlDown() && SwingUtilities.isLeftMouseButton(event)) {
			incrementTXY();
		}
		else if (event.isControlDown() && SwingUtilities.isRightMouseButton(event)){
			decrementTXY();
		}
		if (!hasPoints) {
			hasPoints = !hasPoints;
		}
		repaint();
	}
	public Exploder setObject(DrawObject obj) {
		this.obj = obj;
		return this;
	}
	public void setTXY(int x, int y) {
		txy = new Point(x,y);
	}
}
