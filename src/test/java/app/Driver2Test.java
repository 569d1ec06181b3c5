/*
 * Drives the Driver2 window on the event thread through Gui. A control-click toggles its
 * animation, its text field prints objects by name, and a press and drag move the picked point.
 * The window is built once for all tests, so they share its state.
 */
package app;

import static app.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import app.objects.Point;
import app.objects.animated.ArrowHeadAnimated;

import java.awt.event.InputEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Driver2Test {
	static Driver2 driver;

	@BeforeAll
	static void start() throws Exception {
		onEdt(Driver2::createAndShowGUI);
		driver = Driver2.instance;
	}

	@Test
	void ctrlClickStartsAndStopsTheAnimation() throws Exception {
		ArrowHeadAnimated north = (ArrowHeadAnimated) driver.getByName("north");
		int angle = north.getAngle();
		onEdt(() -> press(driver.graphicsPad, 10, 10, InputEvent.CTRL_DOWN_MASK));
		assertTrue(Driver2.isAnimated());
		// The 300 ms pause gives the running animation time to turn the arrow, whose angle must
		// have fallen by the time it stops.
		Thread.sleep(300);
		onEdt(() -> press(driver.graphicsPad, 10, 10, InputEvent.CTRL_DOWN_MASK));
		assertFalse(Driver2.isAnimated());
		assertTrue(north.getAngle() < angle);
	}

	@Test
	void fieldPrintsNamedObjectsAndNullPastUnnamedOnes() throws Exception {
		String out = printed(() -> {
			driver.field.setText("print north");
			driver.field.postActionEvent();
			driver.field.setText("print nothing");
			driver.field.postActionEvent();
		});
		assertTrue(out.startsWith("North TXY"), out);
		// The second command names no object, so the last printed line is null.
		assertTrue(out.endsWith("null" + System.lineSeparator()), out);
	}

	@Test
	void pressPicksThePointAndDragMovesIt() throws Exception {
		onEdt(() -> {
			press(driver.graphicsPad, 501, 199, 0);
			// The press may select several objects; the first Point among them is taken.
			Point origin = (Point) driver.selection.stream().filter(o -> o instanceof Point).findFirst().get();
			drag(driver.graphicsPad, 511, 209);
			release(driver.graphicsPad, 511, 209, 0);
			// The drag step is 10,10, so the expected 510,210 is a point at 500,200 moved by it;
			// the press one pixel away still picks it.
			assertTrue(origin.getTXY().equals(new Point(510, 210)), origin.getTXY().toString());
		});
	}
}
