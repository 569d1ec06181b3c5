/*
 * Tests GraphicsPad selection, name lookup and image capture, each on a fresh pad.
 */
package ca.bralevo.components.v030;

import static org.junit.jupiter.api.Assertions.*;

import app.objects.CrossHair;
import app.objects.Point;
import app.objects.base.Circle;

import java.util.List;

import org.junit.jupiter.api.Test;

class GraphicsPadTest {
	@Test
	void selectAtSelectsTheHitsAndDeselectsTheRest() {
		GraphicsPad pad = new GraphicsPad();
		Circle near = new Circle(20);
		near.setTXY(50, 50);
		Circle far = new Circle(20);
		far.setTXY(150, 50);
		pad.add(near);
		pad.add(far);
		far.setSelected(true);
		// The point (60,50) is 10 from near and 90 from far, so only near is hit and far's earlier
		// selection is cleared.
		assertEquals(List.of(near), pad.selectAt(60, 50));
		assertTrue(near.isSelected());
		assertFalse(far.isSelected());
		assertEquals(List.of(near), pad.getSelection());
	}

	@Test
	void getByNamePassesUnnamedObjects() {
		GraphicsPad pad = new GraphicsPad();
		// The cross hair has no name, so the lookup must step past it.
		pad.add(new CrossHair(new Point(5, 5)));
		Circle circle = new Circle(10);
		circle.setName("target");
		pad.add(circle);
		assertSame(circle, pad.getByName("target"));
		assertNull(pad.getByName("missing"));
	}

	@Test
	void getImageNeverPaintsAndSurvivesAZeroSize() {
		GraphicsPad pad = new GraphicsPad();
		pad.add(new Circle(10));
		// The pad is never sized, yet pixel (0,0) exists and reads 0.
		assertEquals(0, pad.getImage().getRGB(0, 0));
	}
}
