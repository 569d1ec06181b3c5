/*
 * Opens Driver3 and checks that its window starts with an empty pad and that its exploder window
 * shows, then gives the exploder a line and paints it into an image.
 */
package app;

import static app.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import app.objects.base.Line;

import ca.bralevo.Color;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class Driver3Test {
	@Test
	void opensAnEmptyWindowAndTheExploder() throws Exception {
		onEdt(Driver3::createAndShowGUI);
		assertTrue(Driver3.instance.isVisible());
		assertTrue(Driver3.instance.graphicsPad.getObjects().isEmpty());
		assertTrue(Driver3.exploder.isVisible());
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
		onEdt(() -> {
			Driver3.exploder.setObject(new Line().setEndPoint(10, 0).setLineColor(Color.blue));
			Driver3.exploder.paint(image.getGraphics());
		});
		// A line from 0,0 to 10,0 passes through 5,0; 0xff0000ff is opaque blue in ARGB.
		assertEquals(0xff0000ff, image.getRGB(5, 0), "drawn in the object's line colour");
	}
}
