/*
 * Renders a string as glyph pixels from TextPoints, laid out left to right with a shared kerning
 * gap, optionally mirrored and rotated. compute turns the text into allPoints and then
 * rotatedPoints, kept relative to the translation. Drawing and picking add the translation, so
 * moves need no recompute, while mirroring and rotation setters rerun compute. Each draw also
 * outlines the text with a Rectangle built on the spot.
 */
package app.objects;

import app.objects.base.DrawObject;
import app.objects.supporting.IntArrayMirror;
import app.objects.supporting.ListPointTool;
import app.objects.supporting.Mirror;
import app.objects.supporting.Rotator;
import app.objects.supporting.TextPoints;

import ca.bralevo.Color;

import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class Text extends DrawObject {
	public static int textNum = 0;
	/**
	 * Static, so one gap is shared by every Text instance.
	 */
	public static int KERNING_WIDTH = 5;

	String text;

	boolean mirrored = false;
	int mirrorType;

	List<Point> allPoints = new ArrayList<>();
	/**
	 * Glyph pixels after mirroring and rotation, relative to the translation.
	 */
	List<Point> rotatedPoints;

	TextPoints textPoints;

	public Text(Font font, String text) {
		textPoints = new TextPoints(font);
		this.text = text;
		name = "Text" + (++textNum) + ": " + text;
		compute();
	}

	@Override
	public Text alignCenterTo(int x, int y) {
		// Here the translation is the top-left, unlike Rectangle's bottom-left; centre (100,40)
		// for 21x10 text gives (90,35).
		setTXY(x - width / 2, y - height / 2);
		return this;
	}

	@Override
	public void compute() {
		allPoints = new ArrayList<>();
		List<Point> charPoints = new ArrayList<>();
		int xOffset = 0;
		height = textPoints.getHeight();
		// Width sums the glyph advances plus a kerning gap between characters, none after the
		// last; two monospace glyphs of 8 give 8+5+8 = 21. With empty text the loop never runs and
		// width keeps its previous value.
		for (int i = 0; i < text.length(); i++) {
			List<Point> PointList = textPoints.getPoints(text.charAt(i));
			for (int j = 0; j < PointList.size(); j++) {
				Point p = PointList.get(j);
				charPoints.add(new Point(xOffset + p.x, p.y));
			}
			if (textPoints.isMonospace()) {
				xOffset += textPoints.getMonospaceWidth();
			} else {
				xOffset += textPoints.getWidth(text.charAt(i));
			}
			if (i < text.length() - 1) {
				xOffset += KERNING_WIDTH;
			}
			width = xOffset;
			ListPointTool.addTo(charPoints, allPoints);
		}
		if (mirrored) {
			allPoints = new Mirror(allPoints, mirrorType, width, height).getMirrored();
		}
		// Mirroring uses the unrotated size, then rotation pivots about (width, height).
		Point bottomRight = new Point(width, height);
		rotatedPoints = Rotator.getRotated(bottomRight, allPoints, getRotation());
	}

	@Override
	public void computeBoundingBox() {}

	@Override
	public Text draw(Graphics g, Color fillColor, Color bgColor) {
		Point txy = getTXY();
		int angle = getRotation();
		// Outline is one pixel wider on each side; Rectangle's translation is its bottom-left,
		// hence y plus height. Each call increments Rectangle.rectangleNum.
		Rectangle bounding = new Rectangle(txy.x - 1, txy.y + height, width + 2, height);
		g.setColor(fillColor);
		if (angle != 0) {
			bounding.setRotation(angle);
		}
		bounding.draw(g, fillColor, bgColor);
		drawPoints(g, txy, rotatedPoints);
		// Marks the translation point in blue.
		g.setColor(Color.blue);
		drawPoint(g, txy, new Point(0, 0));
		return this;
	}

	@Override
	public Text draw(Graphics g, Point from, Color fillColor, Color bgColor) {
		int angle = getRotation();
		// Same as the other draw, but anchored at from instead of the translation.
		Rectangle bounding = new Rectangle(from.x - 1, from.y + height, width + 2, height);
		g.setColor(fillColor);
		if (angle != 0) {
			bounding.setRotation(angle);
		}
		bounding.draw(g, fillColor, bgColor);
		drawPoints(g, from, rotatedPoints);
		g.setColor(Color.blue);
		drawPoint(g, from, new Point(0, 0));
		return this;
	}

	public String getBlock() {
		return "TextPoints: " + text;
	}

	@Override
	public JPanel getConfigurationPanel() {
		return new JPanel();
	}

	@Override
	public boolean hasPoint(int x, int y) {
		boolean pick = false;
		Point txy = getTXY();
		int pwl = x - PICK_SIZE;
		int pwr = x + PICK_SIZE;
		int pht = y - PICK_SIZE;
		int phb = y + PICK_SIZE;
		x1 :
		for (int i = 0; i < rotatedPoints.size(); i++) {
			Point point = rotatedPoints.get(i);
			int rtx = txy.x + point.x;
			int rty = txy.y + point.y;
			if (rtx >= pwl && rtx <= pwr) {
				if (rty >= pht && rty <= phb) {
					pick = true;
					break x1;
				}
			}
		}
		return pick;
	}

	@Override
	public boolean isWithin(java.awt.Rectangle gsr) {
		return false;
	}

	public Text setKerningWidth(int kerningWidth) {
		// Does not recompute; the new gap applies to every Text on its next compute.
		KERNING_WIDTH = kerningWidth;
		return this;
	}

	public Text setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
		// Turning mirroring on or off always resets the mode to VERTICAL; call setMirroring
		// afterwards to pick another mode.
		this.mirrorType = IntArrayMirror.VERTICAL;
		this.compute();
		return this;
	}

	public Text setMirroring(int mirrorType) {
		// Has an effect only while mirrored is true, since compute checks that first.
		this.mirrorType = mirrorType;
		this.compute();
		return this;
	}

	@Override
	public Text setRotation(int degree) {
		super.setRotation(degree);
		// Recomputed because rotatedPoints bake in the angle.
		compute();
		return this;
	}

	@Override
	public Text setTranslation(Point txy) {
		// Overridden only to return Text for chaining; no recompute, as points are relative.
		super.setTranslation(txy);
		return this;
	}

	@Override
	public Text setTranslation(int x, int y) {
		super.setTranslation(x, y);
		return this;
	}
}
