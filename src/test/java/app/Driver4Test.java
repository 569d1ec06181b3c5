/*
 * Tests Driver4: its text field and its execute method reach the same commands, and a
 * control-click on the pad reaches the animated mouse handling.
 */
package app;

import static app.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Driver4Test {
	static Driver4 driver;

	@BeforeAll
	static void start() throws Exception {
		onEdt(Driver4::createAndShowGUI);
		driver = Driver4.instance;
	}

	@Test
	void fieldAndExecuteShareTheCommands() throws Exception {
		String out = printed(() -> {
			driver.field.setText("print gui");
			driver.field.postActionEvent();
			driver.execute("repaint");
		});
		assertTrue(out.contains("javax.swing.JScrollPane"), out);
		// print gui prints the component tree, which holds a JScrollPane; repaint prints its own
		// line last.
		assertTrue(out.endsWith("Calling repaint()" + System.lineSeparator()), out);
	}

	@Test
	void controlClickReachesTheAnimatedAppMouse() throws Exception {
		// stepDirection is reset first, so the check sees the control-click set it to LESS and not
		// a value left by another test.
		Data.stepDirection = 0;
		String out = printed(() -> press(driver.graphicsPad, 5, 5, InputEvent.CTRL_DOWN_MASK));
		assertEquals(Data.LESS, Data.stepDirection);
		assertTrue(out.contains("isAnimated: false XY: 5,5"), out);
	}
}
