/*
 * Integer 2D point that is also a DrawObject, so it can be drawn as a single pixel, picked and
 * translated like other shapes. Arithmetic helpers such as add, minus and getOffset return new
 * points and leave the receiver unchanged, while alignCenterTo moves the receiver itself. The
 * neighbour, direction, quadrant and withinN tests compare raw x,y only and ignore inherited
 * translations. main prints the isNeighbor results for a 5x5 grid around the origin.
 */
package app.objects;

import app.objects.base.DrawObject;

import ca.bralevo.Color;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class Point extends DrawObject implements Cloneable {
	public static int pointNum = 0;
	public int x, y;

	public Point() {
		this(0, 0);
		compute();
	}

	/**
	 * Every construction, including those done by clone, add, getOffset and getTXY, takes the next
	 * pointNum, so numbers in names also grow with temporary points.
	 */
	public Point(int _x, int _y) {
		name = "Point" + ++pointNum;
		x = _x;
		y = _y;
		compute();
	}

	public Point(app.objects.Point p) {
		name = "Point" + ++pointNum;
		x = p.x;
		y = p.y;
		compute();
	}

	public Point(java.awt.Point p) {
		name = "Point" + ++pointNum;
		x = p.x;
		y = p.y;
		compute();
	}

	public Point add(Point p) {
		return new Point(x + p.x, y + p.y);
	}

	@Override
	public Point alignCenterTo(int x, int y) {
		this.x = x;
		this.y = y;
		return this;
	}

	@Override
	public Point clone() {
		return new Point(x, y);
	}

	@Override
	public void compute() {
		computeBoundingBox();
	}

	@Override
	public void computeBoundingBox() {
		width = 1;
		height = 1;
	}

	@Override
	public Point draw(Graphics g2d, Color lineColor, Color fillColor) {
		g2d.setColor(lineColor);
		setPixel(g2d, x, y);
		return this;
	}

	@Override
	public Point draw(Graphics g2d, Point translate, Color lineColor, Color fillColor) {
		g2d.setColor(lineColor);
		setPixel(g2d, translate.x + x, translate.y + y);
		return this;
	}

	/**
	 * Overloads rather than overrides Object.equals, so it is chosen only when the argument's
	 * static type is Point, as in Path.addRotation. Collections that rely on equals(Object) do not
	 * use it.
	 */
	public boolean equals(Point p) {
		if (p.x == x && p.y == y) {
			return true;
		}
		return false;
	}

	public String getBlock() {
		String s = "";
		s = name + " [ xy: " + x + "," + y + " ]";
		return s;
	}

	@Override
	public JPanel getConfigurationPanel() {
		return new JPanel();
	}

	@Override
	public List<Point> getLinePoints() {
		List<Point> list = new ArrayList<Point>();
		// Holds this very instance, not a copy, so changes made through the list move the point.
		list.add(this);
		return list;
	}

	/**
	 * Both branches of each test reduce to nextPoint minus this point's translated coordinate. For
	 * example, if nothing is inherited, (10,10).getOffset((12,7)) gives (2,-3).
	 */
	public Point getOffset(Point nextPoint) {
		int ourx = getTranslationsX();
		int oury = getTranslationsY();
		int mx, my;
		if (nextPoint.x > ourx) {
			mx = nextPoint.x - ourx;
		} else {
			mx = -(ourx - nextPoint.x);
		}
		if (nextPoint.y > oury) {
			my = nextPoint.y - oury;
		} else {
			my = -(oury - nextPoint.y);
		}
		return new Point(mx, my);
	}

	@Override
	public int getTranslationsX() {
		// Inherited translation plus the point's own x, which is what makes getTXY and getOffset
		// work in absolute terms.
		return super.getTranslationsX() + x;
	}

	@Override
	public int getTranslationsY() {
		return super.getTranslationsY() + y;
	}

	/**
	 * Collapses the inherited translations only, since getTXY already adds the coordinates.
	 */
	@Override
	public void flattenTranslation() {
		setTranslation(super.getTranslationsX(), super.getTranslationsY());
	}

	@Override
	public Point getTXY() {
		return new Point(getTranslationsX(), getTranslationsY());
	}

	@Override
	public boolean hasPoint(int x, int y) {
		Point xy = getTXY();
		int xPickLow = xy.x - PICK_SIZE;
		int yPickLow = xy.y - PICK_SIZE;
		int xPickHigh = xy.x + PICK_SIZE;
		int yPickHigh = xy.y + PICK_SIZE;
		if (x >= xPickLow && x <= xPickHigh) {
			if (y >= yPickLow && y <= yPickHigh) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True only for the four diagonal neighbours, such as (x+1,y-1); the point itself and straight
	 * neighbours give false.
	 */
	public boolean is45Degree(Point p) {
		if (p.x == x + 1 && p.y == y - 1) {
			return true;
		}
		if (p.x == x - 1 && p.y == y + 1) {
			return true;
		}
		if (p.x == x + 1 && p.y == y + 1) {
			return true;
		}
		if (p.x == x - 1 && p.y == y - 1) {
			return true;
		}
		return false;
	}

	public boolean isE(Point p) {
		// Tests x alone, so (x+1, y+5) also counts as east. isN, isS and isW likewise test one
		// axis only.
		return p.x == x + 1;
	}

	public boolean isN(Point p) {
		return p.y == y - 1;
	}

	public boolean isNeighbor(Point p) {
		if (p.x >= x - 1 && p.x <= x + 1) {
			if (p.y >= y - 1 && p.y <= y + 1) {
				return true;
			}
		}
		return false;
	}

	public boolean isNE(Point p) {
		return p.x == x + 1 && p.y == y - 1;
	}

	public boolean isNW(Point p) {
		return p.x == x - 1 && p.y == y - 1;
	}

	/**
	 * Each quadrant test is strict on both axes. A point on the same row or column as this one, or
	 * equal to it, falls in none of the four.
	 */
	public boolean isQuadrant1Relative(Point p) {
		if (p.x < x) {
			if (p.y > y) {
				return true;
			}
		}
		return false;
	}

	public boolean isQuadrant2Relative(Point p) {
		if (p.x > x) {
			if (p.y > y) {
				return true;
			}
		}
		return false;
	}

	public boolean isQuadrant3Relative(Point p) {
		if (p.x > x) {
			if (p.y < y) {
				return true;
			}
		}
		return false;
	}

	public boolean isQuadrant4Relative(Point p) {
		if (p.x < x) {
			if (p.y < y) {
				return true;
			}
		}
		return false;
	}

	public boolean isS(Point p) {
		return p.y == y + 1;
	}

	public boolean isSE(Point p) {
		return p.x == x + 1 && p.y == y + 1;
	}

	public boolean isSW(Point p) {
		return p.x == x - 1 && p.y == y + 1;
	}

	public boolean isW(Point p) {
		return p.x == x - 1;
	}

	@Override
	public boolean isWithin(java.awt.Rectangle r) {
		return false;
	}

	public static void main(String[] args) {
		// The expected output is NNNNN on the first and last rows and NYYYN on the three middle
		// rows, because the centre counts as its own neighbour.
		app.objects.Point center = new app.objects.Point(0, 0);
		app.objects.Point p1 = new app.objects.Point(-2, -2);
		app.objects.Point p2 = new app.objects.Point(-1, -2);
		app.objects.Point p3 = new app.objects.Point(0, -2);
		app.objects.Point p4 = new app.objects.Point(1, -2);
		app.objects.Point p5 = new app.objects.Point(2, -2);
		app.objects.Point p6 = new app.objects.Point(-2, -1);
		app.objects.Point p7 = new app.objects.Point(-1, -1);
		app.objects.Point p8 = new app.objects.Point(0, -1);
		app.objects.Point p9 = new app.objects.Point(1, -1);
		app.objects.Point p10 = new app.objects.Point(2, -1);
		app.objects.Point p11 = new app.objects.Point(-2, 0);
		app.objects.Point p12 = new app.objects.Point(-1, 0);
		app.objects.Point p13 = new app.objects.Point(0, 0);
		app.objects.Point p14 = new app.objects.Point(1, 0);
		app.objects.Point p15 = new app.objects.Point(2, 0);
		app.objects.Point p16 = new app.objects.Point(-2, 1); 
		app.objects.Point p17 = new app.objects.Point(-1, 1); 
		app.objects.Point p18 = new app.objects.Point(0, 1); 
		app.objects.Point p19 = new app.objects.Point(1, 1); 
		app.objects.Point p20 = new app.objects.Point(2, 1); 
		app.objects.Point p21 = new app.objects.Point(-2, 2);
		app.objects.Point p22 = new app.objects.Point(-1, 2);
		app.objects.Point p23 = new app.objects.Point(0, 2);
		app.objects.Point p24 = new app.objects.Point(1, 2);
		app.objects.Point p25 = new app.objects.Point(2, 2);
		
		System.out.print(center.isNeighbor(p1) ? "Y" : "N");
		System.out.print(center.isNeighbor(p2) ? "Y" : "N");
		System.out.print(center.isNeighbor(p3) ? "Y" : "N");
		System.out.print(center.isNeighbor(p4) ? "Y" : "N");
		System.out.print(center.isNeighbor(p5) ? "Y" : "N");
		System.out.println();
		System.out.print(center.isNeighbor(p6) ? "Y" : "N");
		System.out.print(center.isNeighbor(p7) ? "Y" : "N");
		System.out.print(center.isNeighbor(p8) ? "Y" : "N");
		System.out.print(center.isNeighbor(p9) ? "Y" : "N");
		System.out.print(center.isNeighbor(p10) ? "Y" : "N");
		System.out.println();
		System.out.print(center.isNeighbor(p11) ? "Y" : "N");
		System.out.print(center.isNeighbor(p12) ? "Y" : "N");
		System.out.print(center.isNeighbor(p13) ? "Y" : "N");
		System.out.print(center.isNeighbor(p14) ? "Y" : "N");
		System.out.print(center.isNeighbor(p15) ? "Y" : "N");
		System.out.println();
		System.out.print(center.isNeighbor(p16) ? "Y" : "N");
		System.out.print(center.isNeighbor(p17) ? "Y" : "N");
		System.out.print(center.isNeighbor(p18) ? "Y" : "N");
		System.out.print(center.isNeighbor(p19) ? "Y" : "N");
		System.out.print(center.isNeighbor(p20) ? "Y" : "N");
		System.out.println();
		System.out.print(center.isNeighbor(p21) ? "Y" : "N");
		System.out.print(center.isNeighbor(p22) ? "Y" : "N");
		System.out.print(center.isNeighbor(p23) ? "Y" : "N");
		System.out.print(center.isNeighbor(p24) ? "Y" : "N");
		System.out.print(center.isNeighbor(p25) ? "Y" : "N");
		System.out.println();
		
	}

	/**
	 * Returns the difference as a new point; the receiver keeps its coordinates.
	 */
	public app.objects.Point minus(Point p) {
		return new app.objects.Point(x - p.x, y - p.y);
	}

	@Override
	public Point setLineColor(Color c) {
		super.setLineColor(c);
		return this;
	}

	@Override
	public String toString() {
		String s = "";
		s = getName() + " [ xy: " + x + "," + y + " ]";
		return s;
	}

	/**
	 * True when p lies within 3 of this point on both axes, inclusive. For example, (0,0) against
	 * (3,-3) is true and against (4,0) is false. within2 and within1 apply the same test with 2
	 * and 1, and within1 gives the same results as isNeighbor.
	 */
	public boolean within3(Point p) {
		if (x - 3 > p.x) {
			return false;
		}
		if (x + 3 < p.x) {
			return false;
		}
		if (y - 3 > p.y) {
			return false;
		}
		if (y + 3 < p.y) {
			return false;
		}
		return true;
	}

	public boolean within2(Point p) {
		boolean ok = true;
		if (x - 2 > p.x) {
			ok = false;
		}
		if (x + 2 < p.x) {
			ok = false;
		}
		if (y - 2 > p.y) {
			ok = false;
		}
		if (y + 2 < p.y) {
			ok = false;
		}
		return ok;
	}

	public boolean within1(Point p) {
		boolean ok = true;
		if (x - 1 > p.x) {
			ok = false;
		}
		if (x + 1 < p.x) {
			ok = false;
		}
		if (y - 1 > p.y) {
			ok = false;
		}
		if (y + 1 < p.y) {
			ok = false;
		}
		return ok;
	}

}
