/*
 * Tests the drawing objects without a window: they draw into ARGB images, whose untouched pixels
 * read 0, and compare pixel colours or the points the objects report. Points are compared as x,y
 * strings in sets, so order and duplicates don't count.
 */
package app.objects;

import static org.junit.jupiter.api.Assertions.*;

import app.objects.base.Circle;
import app.objects.base.DrawObject;
import app.objects.base.Line;
import app.objects.todo.PieChart;

import ca.bralevo.Color;
import ca.bralevo.components.v030.GraphicsPad;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ObjectsTest {
	/**
	 * Turns points into x,y strings, dropping order and duplicates.
	 */
	static Set<String> set(List<? extends Point> points) {
		Set<String> set = new HashSet<>();
		for (Point p : points) {
			set.add(p.x + "," + p.y);
		}
		return set;
	}

	/**
	 * Draws the object into a new transparent square image and returns the image that draw gives
	 * back.
	 */
	static BufferedImage drawn(DrawObject object, int size) {
		return object.draw(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
	}

	@Test
	void diagonalLinesHoldExactlyTheirPixels() {
		int[][] ends = { { 10, 10 }, { -10, 10 }, { -10, -10 }, { 10, -10 } };
		for (int[] end : ends) {
			Line line = new Line().setEndPoint(end[0], end[1]);
			Set<String> expected = new HashSet<>();
			// i*end/10 is exact because each end is 10 or -10 on both axes; for end -10,10 and i 3
			// it gives -3,3, so each diagonal expects eleven pixels.
			for (int i = 0; i <= 10; i++) {
				expected.add(i * end[0] / 10 + "," + i * end[1] / 10);
			}
			assertEquals(expected, set(line.getLinePoints()), "end " + end[0] + "," + end[1]);
		}
	}

	@Test
	void pointHitsOnlyNearItself() {
		// A point 2,3 away from 500,200 hits, one 0,4 away misses, and a far point with negative y
		// misses.
		assertTrue(new Point(500, 200).hasPoint(502, 197));
		assertFalse(new Point(500, 200).hasPoint(500, 204));
		assertFalse(new Point(2, 400).hasPoint(9999, -50));
	}

	@Test
	void rectangleFillsItsInsideAtAnyAngle() {
		Rectangle upright = new Rectangle(10, 20, 10, 4).setFillColor(Color.red);
		// 27 is 9 columns by 3 rows, x 11 to 19 and y 17 to 19, and the two listed points are
		// opposite corners of that block.
		assertEquals(27, upright.getFillPoints().size());
		assertTrue(set(upright.getFillPoints()).containsAll(Set.of("11,17", "19,19")));
		Rectangle turned = new Rectangle(100, 100, 40, 20).setFillColor(Color.red).setRotation(10);
		int fill = turned.getFillPoints().size();
		// Turned 10 degrees, the 40 by 20 fill must have more than 90% of 38 by 18 (615.6) and
		// fewer than 40 by 20 (800) points, and 120,90 must lie inside it.
		assertTrue(fill > 38 * 18 * 0.9 && fill < 40 * 20, "" + fill);
		assertTrue(turned.hasPoint(120, 90));
	}

	@Test
	void rectangleStandsOnItsTranslation() {
		// Centred on 100,100 the 40 by 20 rectangle spans y 90 to 110, so 80,110 and 120,90 are
		// corners that must be inked.
		Rectangle rectangle = new Rectangle(0, 0, 40, 20).alignCenterTo(100, 100);
		rectangle.computeBoundingBox();
		assertEquals(40, rectangle.bbWidth);
		// The lines are laid out again by compute, as at every turn.
		rectangle.compute();
		BufferedImage image = drawn(rectangle, 130);
		assertEquals(90, rectangle.getMinY());
		assertEquals(110, rectangle.getMaxY());
		assertNotEquals(0, image.getRGB(80, 110));
		assertNotEquals(0, image.getRGB(120, 90));
		image = new BufferedImage(130, 130, BufferedImage.TYPE_INT_ARGB);
		// Drawing at an explicit point overrides the translation: ink appears at 10,10 and the old
		// corner 80,110 stays empty.
		rectangle.draw(image.getGraphics(), new Point(10, 30), Color.black, null);
		assertNotEquals(0, image.getRGB(10, 10));
		assertEquals(0, image.getRGB(80, 110));
	}

	@Test
	void reversedLineMovesItsEnd() {
		// The line runs from 0,0 to -10,5; moving its second end by 2,0 must give -8,5, keep 0,0
		// and leave nothing at -10,5.
		Line line = new Line().setEndPoint(-10, 5);
		line.moveP2(2, 0);
		assertTrue(set(line.getLinePoints()).containsAll(Set.of("-8,5", "0,0")));
		assertFalse(set(line.getLinePoints()).contains("-10,5"));
	}

	@Test
	void pointMinusLeavesThePointWhereItIs() {
		Point p = new Point(5, 5);
		// minus returns a new point: 5-2 and 5-1 give 3,4 while p keeps 5,5.
		Point difference = p.minus(new Point(2, 1));
		assertEquals("5,5 3,4", p.x + "," + p.y + " " + difference.x + "," + difference.y);
	}

	@Test
	void brushDrawsItsSupplementalObjectsAtTheirOffsets() {
		// A blue circle carries a red one offset by 10,0, so with the brush at 20,20 the red
		// outline lies by 30,20 and 31,20 must be red.
		Brush brush = new Brush(new Circle(2).setLineColor(Color.blue));
		brush.addToSupplemental(new Circle(2).setLineColor(Color.red), new Point(10, 0));
		brush.setTXY(20, 20);
		assertEquals(0xffff0000, drawn(brush, 40).getRGB(31, 20));
	}

	@Test
	void arrowHeadRedrawsWhereItIsMoved() {
		// Every inked pixel of the size-20 arrow moved to 100,100 must lie within 12 of that
		// point, and there must be at least one.
		ArrowHead arrow = new ArrowHead(20);
		arrow.setTXY(100, 100);
		BufferedImage image = drawn(arrow, 130);
		boolean nearCentre = false;
		for (int y = 0; y < 130; y++) {
			for (int x = 0; x < 130; x++) {
				if (image.getRGB(x, y) != 0) {
					assertTrue(Math.abs(x - 100) <= 12 && Math.abs(y - 100) <= 12, x + "," + y);
					nearCentre = true;
				}
			}
		}
		assertTrue(nearCentre);
		Set<String> edges = set(arrow.getLinePoints());
		// Setting a fill colour must leave the edge points unchanged.
		arrow.setFillColor(Color.red);
		assertEquals(edges, set(arrow.getLinePoints()), "the fill pass keeps the edges");
	}

	@Test
	void textMirrorsItsGlyphs() {
		Font font = new Font(Font.MONOSPACED, Font.BOLD, 18);
		Text plain = new Text(font, "L");
		Text mirrored = new Text(font, "L").setMirrored(true);
		Set<String> expected = new HashSet<>();
		int[] left = new int[2], bottom = new int[2];
		// Most of the L's pixels must sit left and low, showing it upright; the mirrored text must
		// hold exactly the plain pixels with x flipped to width-1-x.
		for (Point p : plain.rotatedPoints) {
			expected.add((plain.width - 1 - p.x) + "," + p.y);
			left[p.x < plain.width / 2 ? 0 : 1]++;
			bottom[p.y > plain.height / 2 ? 0 : 1]++;
		}
		assertTrue(left[0] > left[1] && bottom[0] > bottom[1], "an upright L");
		assertEquals(expected, set(mirrored.rotatedPoints));
		assertNotEquals(set(plain.rotatedPoints), set(mirrored.rotatedPoints));
	}

	/**
	 * Lists each coloured point as its x followed by r or b, in order, by whether its red part is
	 * above 0.
	 */
	static String colours(Image image) {
		StringBuilder s = new StringBuilder();
		for (ColoredPoint p : image.getColoredPoints()) {
			s.append(p.x).append(p.color.getRed() > 0 ? "r" : "b");
		}
		return s.toString();
	}

	@Test
	void imageMirrorsAndRotatesItsPixels() {
		BufferedImage picture = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
		picture.setRGB(0, 0, 0xff0000);
		picture.setRGB(1, 0, 0x0000ff);
		Image image = new Image(0, 0, picture);
		// A 2 by 1 picture, red then blue: plain gives 0r1b, mirroring type 2 swaps the colours to
		// 0b1r, and turned 180 degrees without mirroring it lists red at x 2 first.
		assertEquals("0r1b", colours(image));
		assertEquals("0b1r", colours(image.setMirrored(true).setMirroring(2)));
		assertEquals("2r1b", colours(image.setMirrored(false).setRotation(180)));
	}

	@Test
	void roundShapesHitTheirOutline() {
		Circle circle = new Circle(20);
		circle.setTXY(50, 50);
		// The circle of 20 at 50,50 hits its outline 10 to the right but not its centre.
		assertTrue(circle.hasPoint(60, 50));
		assertFalse(circle.hasPoint(50, 50));
		Oval oval = new Oval(40, 20);
		// The 40 by 20 oval has x 20 at 0 degrees and y -10 at 90, so 90 degrees points up on
		// screen.
		assertEquals(20, oval.getPointAtDegree(0).x);
		assertEquals(-10, oval.getPointAtDegree(90).y);
		assertTrue(oval.hasPoint(-20, 0));
		assertFalse(oval.hasPoint(0, 0));
		Oval big = new Oval(500, 400);
		for (int degree = 0; degree < 360; degree++) {
			Point p = big.getPointAtDegree(degree);
			// 62500 and 40000 are 250 and 200 squared, the big oval's half axes; each degree's
			// point must satisfy the ellipse equation within 0.05.
			double onEllipse = p.x * p.x / 62500.0 + p.y * p.y / 40000.0;
			assertEquals(1, onEllipse, 0.05, "degree " + degree);
		}
	}

	@Test
	void arcFillsOnlyItsWedge() {
		// The arc covers 30 to 90 degrees with y growing down: 52,62 lies at about 80 degrees and
		// is filled, while 62,52 at about 10 and 40,60 at 135 stay empty.
		Arc arc = new Arc(40);
		arc.setTXY(50, 50);
		arc.setFillColor(Color.red);
		arc.setRotation(30);
		arc.setSize(60);
		BufferedImage image = drawn(arc, 100);
		assertEquals(0xffff0000, image.getRGB(52, 62));
		assertEquals(0, image.getRGB(62, 52));
		assertEquals(0, image.getRGB(40, 60));
		arc.setShowLines(true);
		arc.setLineColor(Color.blue);
		// With lines shown and the arc moved to 40,45, its centre pixel must be blue, so the lines
		// are drawn at the new place.
		arc.setTXY(40, 45);
		assertEquals(0xff0000ff, drawn(arc, 100).getRGB(40, 45), "the lines follow the arc");
	}

	@Test
	void arcsEndingOnAnAxisFillEveryQuadrantTheyCross() {
		// degrees: {rotation, size, a covered angle}; the last degree puts the stop line on 90 or 270
		int[][] cases = { { 135, 316, 45 }, { 135, 316, 315 }, { 300, 331, 135 }, { 300, 331, 225 } };
		for (int[] c : cases) {
			Arc arc = new Arc(40);
			arc.setTXY(50, 50);
			arc.setFillColor(Color.red);
			arc.setRotation(c[0]);
			arc.setSize(c[1]);
			// A point 12 from the centre at the covered angle, with y growing down; 45 degrees
			// gives 50 plus 8 on each axis, 58,58.
			int x = 50 + (int) (12 * Math.cos(Math.toRadians(c[2])));
			int y = 50 + (int) (12 * Math.sin(Math.toRadians(c[2])));
			assertEquals(0xffff0000, drawn(arc, 100).getRGB(x, y), c[0] + "+" + c[1] + " at " + c[2]);
		}
	}

	@Test
	void gridLinesKeepTheirSpacing() {
		// A 50 by 50 surface sizes the grid: 1,5 is red as an axis, 31,5 and 5,41 are blue grid
		// lines, and 34,5 between lines is empty.
		javax.swing.JPanel surface = new javax.swing.JPanel();
		surface.setSize(50, 50);
		BufferedImage image = drawn(new Grid(surface, false), 50);
		assertEquals(0xffff0000, image.getRGB(1, 5), "axis");
		assertEquals(0xff0000ff, image.getRGB(31, 5));
		assertEquals(0xff0000ff, image.getRGB(5, 41));
		assertEquals(0, image.getRGB(34, 5));
	}

	@Test
	void pieChartFillsEachSliceInItsColour() {
		// Slices 50, 25 and 25 of a chart of 50 at 60,60 must show red, green and blue in the
		// spots tested.
		PieChart pie = new PieChart(50, List.of(50, 25, 25), List.of(Color.red, Color.green, Color.blue));
		pie.setTranslation(60, 60);
		BufferedImage image = drawn(pie, 130);
		assertEquals(0xffff0000, image.getRGB(75, 50));
		assertEquals(0xff00ff00, image.getRGB(45, 70));
		assertEquals(0xff0000ff, image.getRGB(45, 50));
		// A slice starting at 0 leaves the quadrant before it; a last slice starting past 270
		// wraps through 0.
		pie = new PieChart(50, List.of(25, 10, 65), List.of(Color.red, Color.green, Color.blue));
		pie.setTranslation(60, 60);
		assertEquals(0xffff0000, drawn(pie, 130).getRGB(75, 45));
		pie = new PieChart(50, List.of(10, 90), List.of(Color.red, Color.green));
		pie.setTranslation(60, 60);
		assertEquals(0xff00ff00, drawn(pie, 130).getRGB(45, 75));
		// A chart with fewer colours than slices, or with slices adding to 90 and not 100, is
		// rejected.
		assertThrows(IllegalArgumentException.class, () -> new PieChart(50, List.of(50, 50), List.of(Color.red)));
		assertThrows(IllegalArgumentException.class, () -> new PieChart(50, List.of(50, 40), List.of(Color.red, Color.blue)));
	}

	@Test
	void bezierCurvePassesThroughItsMiddle() {
		// The curve made at 100,200 passes through 200,125 but not through 200,100.
		BezierCurve curve = new BezierCurve(new GraphicsPad(), new Point(100, 200), Color.blue);
		assertTrue(curve.hasPoint(200, 125));
		assertFalse(curve.hasPoint(200, 100));
	}

	@Test
	void anglesNormaliseIntoOneTurn() {
		// Angles are brought into the range from 0 up to but not including 360, keeping fractions:
		// 725 gives 5, -30 gives 330 and -0.5 gives 359.5.
		assertEquals(5, DrawObject.getNormalAngle(725));
		assertEquals(330, DrawObject.getNormalAngle(-30));
		assertEquals(0, DrawObject.getNormalAngle(360));
		assertEquals(359.5, DrawObject.getNormalAngle(-0.5));
	}
}
