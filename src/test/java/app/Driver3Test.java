package app;

import static app.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class Driver3Test {
	@Test
	void opensAnEmptyWindowAndTheExploder() throws Exception {
		onEdt(Driver3::createAndShowGUI);
		assertTrue(Driver3.instance.isVisible());
		assertTrue(Driver3.instance.graphicsPad.getObjects().isEmpty());
		assertTrue(Driver3.exploder.isVisible());
	}
}
