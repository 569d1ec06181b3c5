/*
 * Renders each of the 256 characters in s with a given font onto a white image, collects the
 * coordinates of its pure-black pixels, and stores one point list per character, so that list
 * index equals char code. The one-argument constructor runs process for every character in order
 * and then doWidthCalculations, which fills widths from each list's rightmost x; getPoints and
 * getWidth read those results. The two-argument constructor renders nothing: lists arrive through
 * addPoints, and widths stays unset until doWidthCalculations runs, which setMonospace and
 * getSampleWidthAndHeight need first.
 */
package app.objects.supporting;

import app.objects.Point;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.util.ArrayList;
import java.util.List;

/**
 * Generates a List&lt;Point&gt; from a java.awt.Font object.
 * 
 * @see #getPoints(char)
 * @see #getString()
 */

public class TextPoints {
	public Font font = null;
	/**
	 * Built once by the static block as characters 0 to 255 in code order; shared by every
	 * instance, so a character's position here is also its index into points.
	 */
	public static String s = "";

	BufferedImage temp = null;
	List<List<Point>> points = new ArrayList<List<Point>>();
	int[] widths;
	int height = 0;
	int[] pix = null;
	/**
	 * Scratch list that process refills for the glyph being rendered; the constructor drops it
	 * after the loop.
	 */
	List<Point> pList;
	LineMetrics lm = null;
	int maxWidth = 0;

	boolean monospace;

	int monospaceWidth = 0;

	static {

		for (int i = 0; i < 256; i++) {
			s += (char) i;
		}
	}

	// convenience
	public TextPoints(Font font) {
		this.font = font;

		height = font.getSize();

		for (int i = 0; i < s.length(); i++) {
			process(s.charAt(i));
		}

		pList = null;
		doWidthCalculations();
	}

	public TextPoints(Font font, boolean monospace) {
		this.font = font;
		this.monospace = monospace;
		height = font.getSize();
	}

	public void addPoints(List<Point> points) {
		this.points.add(points);
	}

	private int checkForBlack(int xPos, int yPos, int inCol) {
		// get rgb values
		int alpha = (inCol >> 24) & 0xff;
		int red = (inCol >> 16) & 0xff;
		int green = (inCol >> 8) & 0xff;
		int blue = (inCol) & 0xff;

		// Only pure black counts, so antialiased grey edge pixels are left out of the glyph.
		if (red == 0 && green == 0 && blue == 0) {
			pList.add(new Point(xPos, yPos));
			return xPos;
		}
		return 0;
	}

	public void doWidthCalculations() {
		widths = new int[points.size()];

		for (int i = 0; i < points.size(); i++) {
			widths[i] = getMaxX(points.get(i));

			maxWidth = Math.max(widths[i], maxWidth);

		}

		// Needs at least 96 stored lists, otherwise this index throws.
		widths[32] = widths[95];
	}

	public static TextPoints getCodeTextPoints() {
		return new TextPoints(new Font("Courier New", Font.BOLD, 18));
	}

	public static String getDefaultString() {
		return s;
	}

	public Font getFont() {
		return font;
	}

	public int getHeight() {
		return height;
	}

	public int getLength() {
		return s.length();
	}

	/**
	 * Returns the rightmost x, not a pixel count: points at x 2 through 9 give 9. An empty list
	 * gives 0.
	 */
	public int getMaxX(List<Point> points) {
		int w = 0;

		if (points.size() > 0) {

			w = points.get(0).x;

			for (int i = 1; i < points.size(); i++) {
				if (points.get(i).x > w) {
					w = points.get(i).x;
				}
			}

		}
		return w;
	}

	public int getMonospaceWidth() {
		return monospaceWidth;
	}

	public List<Point> getPoints(char c) {
		// indexOf maps c to its code for characters 0 to 255, matching the order in which process
		// stored the lists.
		return points.get(s.indexOf(c));
	}

	public List<Point> getPoints(int anInt) {
		return points.get(anInt);
	}

	public Dimension getSampleWidthAndHeight() {
		int theWidth = 0;

		for (int i = 0; i < widths.length; i++) {
			theWidth += widths[i];
		}

		return new Dimension(theWidth, getHeight());
	}

	public static String getString() {
		return s;
	}

	public int getWidth(int anInt) {
		// Index 0 returns 0 without reading widths.
		if (anInt == 0) {
			return 0;
		}

		return widths[anInt];

	}

	public boolean isMonospace() {
		return monospace;
	}

	private void process(char c) {
		pList = new ArrayList<Point>();

		// width is a guess
		int swidth = font.getSize() * 2;

		// create image
		temp = new BufferedImage(swidth, height, BufferedImage.TYPE_INT_RGB);

		// draw string to image
		Graphics g = temp.getGraphics();

		FontRenderContext context = ((Graphics2D) g).getFontRenderContext();

		// get bounds of WW string with this font
		Rectangle r = font.getStringBounds("WW", context).getBounds();

		// The first image only supplies a Graphics for this FontRenderContext; the real image
		// width comes from the bounds of "WW", so a glyph up to that wide fits.
		lm = font.getLineMetrics("" + c, context);

		// use bounds width so as to be based on string and font
		swidth = (int) (r.getWidth());

		// the image must be as wide as the area that is filled and grabbed
		temp = new BufferedImage(swidth, height, BufferedImage.TYPE_INT_RGB);
		g.dispose();
		g = temp.getGraphics();

		// white background
		g.setColor(Color.white);
		g.fillRect(0, 0, swidth, height);

		g.setColor(Color.black);

		g.setFont(font);

		// uses lm data to place the char's baseline
		g.drawString("" + c, 0, (int) (lm.getHeight() - lm.getDescent()));
		g.dispose();

		// grab pixels for string
		pix = new int[swidth * height];

		// Scan size swidth makes pix row-major, hence the index y * swidth + x below.
		PixelGrabber pg = new PixelGrabber(temp, 0, 0, swidth, height, pix, 0, swidth);
		try {
			pg.grabPixels();
		} catch (InterruptedException e) {
			System.err.println("interrupted waiting for pixels!");
			// Returning here skips points.add, so no list is stored for c.
			return;
		}

		if ((pg.getStatus() & ImageObserver.ABORT) != 0) {
			System.err.println("image fetch errored or aborted");
			return;
		}

		// done grabbing, now collect the black pixels
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < swidth; x++) {
				checkForBlack(x, y, pix[y * swidth + x]);
			}
		}

		points.add(pList);
	}

	public void setMonospace(boolean monospace) {
		this.monospace = monospace;

		monospaceWidth = 0;

		// monospaceWidth becomes the widest glyph; widths must already be filled.
		for (int i = 0; i < widths.length; i++) {
			monospaceWidth = Math.max(monospaceWidth, widths[i]);
		}

	}

	public static char stringToChar(String s) throws IllegalArgumentException {

		if (s.length() > 1) {
			throw new IllegalArgumentException("Invalid Argument: length > 1: " + s);
		} else if (s.length() == 1) {
			return s.charAt(0);
		} else {
			// The cast wraps -999 to char 64537, which is returned for an empty string.
			return (char) -999;
		}
	}

	public String toString() {
		return "TextPoints[Size: " + points.size() + ", Height: " + height + "]";
	}

}
