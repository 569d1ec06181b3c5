/*
 * Tests for the supporting point tools: rotation, sorting and grouping of point lists, mirroring
 * of point lists and int grids, x extremes and glyph measuring. Two helpers turn flat x,y pairs
 * into a point list and a list back into "x,y" tokens, so each expectation is one string.
 */
package app.objects.supporting;

import static org.junit.jupiter.api.Assertions.*;

import app.objects.Point;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SupportingTest {
	/**
	 * Reads the arguments two at a time as x then y; an odd count throws on the missing y.
	 */
	static List<Point> points(int... xy) {
		List<Point> list = new ArrayList<>();
		for (int i = 0; i < xy.length; i += 2) {
			list.add(new Point(xy[i], xy[i + 1]));
		}
		return list;
	}

	static String text(List<Point> list) {
		StringBuilder s = new StringBuilder();
		for (Point p : list) {
			s.append(p.x).append(',').append(p.y).append(' ');
		}
		// Trimming drops the trailing space, so an empty list gives an empty string.
		return s.toString().trim();
	}

	@Test
	void rotatorTurnsAboutTheOriginOrHalfTheCentre() {
		assertEquals("0,10", text(List.of(Rotator.getRotatedPoint(new Point(10, 0), 90))));
		assertEquals("-10,0 0,-10", text(Rotator.getRotated(new Point(0, 0), points(0, -10, 10, 0), -90)));
		assertEquals("60,30", text(Rotator.getRotated(new Point(100, 60), points(60, 30), 0)));
		// Turning (60,30) by 90 about (50,30), half of (100,60), gives (50,40), the expected
		// value.
		assertEquals("50,40", text(Rotator.getRotated(new Point(100, 60), points(60, 30), 90)));
	}

	@Test
	void listPointToolSortsAndTakesPointsOut() {
		List<Point> list = points(3, 1, 1, 2, 2, 0, 1, 2);
		assertEquals("2,0 3,1 1,2", text(ListPointTool.getAscendingY(list)));
		// The sort takes points out of the given list: the second (1,2) stays behind and is not
		// placed twice.
		assertEquals("1,2", text(list));
		// With true, the (1,2) already in the target is not added again.
		assertEquals("1,2 3,4", text(ListPointTool.addTo(points(1, 2, 3, 4), points(1, 2), true)));
		list = points(1, 0, 2, 0, 2, 1);
		List<List<Point>> columns = ListPointTool.getAscendingMultipleX(list, false);
		// One list per x value comes back, and the source list ends up empty.
		assertEquals("1,0|2,1 2,0", text(columns.get(0)) + "|" + text(columns.get(1)));
		assertTrue(list.isEmpty());
		list = points(1, 0, 2, 0, 2, 1);
		List<List<Point>> rows = ListPointTool.getAscendingMultipleY(list, false);
		assertEquals("2,0 1,0|2,1", text(rows.get(0)) + "|" + text(rows.get(1)));
		assertTrue(list.isEmpty());
	}

	@Test
	void mirrorsFlipPointsAndArraysAlike() {
		List<Point> list = points(0, 0, 3, 1);
		// Mode 1 flips y within height 2 (y becomes 1 - y), mode 2 flips x within width 4 (x
		// becomes 3 - x), and mode 3 does both.
		assertEquals("0,1 3,0", text(new Mirror(list, 1, 4, 2).getMirrored()));
		assertEquals("3,0 0,1", text(new Mirror(list, 2, 4, 2).getMirrored()));
		assertEquals("3,1 0,0", text(new Mirror(list, 3, 4, 2).getMirrored()));
		int[][] colors = { { 1, 2 }, { 3, 4 } };
		assertArrayEquals(new int[][] { { 2, 1 }, { 4, 3 } }, new IntArrayMirror(colors, 1, 2, 2).getMirrored());
		assertArrayEquals(new int[][] { { 3, 4 }, { 1, 2 } }, new IntArrayMirror(colors, 2, 2, 2).getMirrored());
		assertArrayEquals(new int[][] { { 4, 3 }, { 2, 1 } }, new IntArrayMirror(colors, 3, 2, 2).getMirrored());
	}

	@Test
	void minMaxXFindsBothEnds() {
		MinMaxX minMax = new MinMaxX(points(4, 0, -2, 5, 7, 1));
		assertEquals(-2, minMax.getMinX());
		assertEquals(7, minMax.getMaxX());
	}

	@Test
	void textPointsMeasureEachGlyphByItsOwnBlackPixels() {
		TextPoints text = TextPoints.getCodeTextPoints();
		assertTrue(text.getWidth('.') < text.getWidth('W'), text.getWidth('.') + " vs " + text.getWidth('W'));
		Font plain = new Font(Font.SERIF, Font.PLAIN, 12);
		TextPoints own = new TextPoints(plain, true);
		// Only built, so this passes as long as the constructor does not throw.
		new TextPoints(new Font(Font.MONOSPACED, Font.BOLD, 14), false);
		assertSame(plain, own.getFont());
		assertTrue(own.isMonospace());
	}
}
