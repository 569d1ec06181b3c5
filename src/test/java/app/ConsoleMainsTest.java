/*
 * Runs three console main methods with their standard output caught, and checks the text: the
 * neighbour grid that Point prints, one line per pixel of a diagonal that Line prints, and the
 * points that ListPointTool prints in order of x.
 */
package app;

import static app.Gui.printed;
import static org.junit.jupiter.api.Assertions.*;

import app.objects.Point;
import app.objects.base.Line;
import app.objects.supporting.ListPointTool;

import org.junit.jupiter.api.Test;

class ConsoleMainsTest {
	static final String NL = System.lineSeparator();

	@Test
	void pointPrintsTheNeighbourGrid() throws Exception {
		String out = printed(() -> Point.main(new String[0]));
		// A 5 by 5 grid with N on the border and Y inside; the trailing empty string adds the
		// final line separator.
		assertEquals(String.join(NL, "NNNNN", "NYYYN", "NYYYN", "NYYYN", "NNNNN", ""), out);
	}

	@Test
	void linePrintsEachPixelOfTheDiagonalOnce() throws Exception {
		String[] lines = printed(() -> Line.main(new String[0])).split(NL);
		// The diagonal runs from 101,95 to 1,195, so x takes 101 values and each pixel gives one
		// line.
		assertEquals(101, lines.length);
		assertTrue(lines[0].endsWith("[ xy: 101,95 ]"), lines[0]);
		assertTrue(lines[100].endsWith("[ xy: 1,195 ]"), lines[100]);
	}

	@Test
	void listPointToolPrintsPointsByX() throws Exception {
		String[] lines = printed(() -> ListPointTool.main(new String[0])).split(NL);
		assertEquals("list.size: 10", lines[0]);
		assertEquals("list.size: 10", lines[1]);
		// Ten points, all at y 5, are expected in ascending x after the two size lines.
		int[] xs = { -5, -3, -2, -1, 0, 1, 2, 3, 4, 5 };
		for (int i = 0; i < xs.length; i++) {
			assertTrue(lines[i + 2].endsWith("[ xy: " + xs[i] + ",5 ]"), lines[i + 2]);
		}
	}
}
