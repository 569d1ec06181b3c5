/*
 * Tests Driver5's command handling: an unknown verb answers in the status field, and print and
 * explode with the name of the pad's first object write to standard output.
 */
package app;

import static app.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Driver5Test {
	static Driver5 driver;

	@BeforeAll
	static void start() throws Exception {
		onEdt(Driver5::createAndShowGUI);
		driver = Driver5.instance;
	}

	@Test
	void unknownVerbAnswersInTheStatusField() throws Exception {
		onEdt(() -> driver.execute("hello"));
		assertEquals("Require object (and programming) for verb: hello", driver.status.command.getText());
	}

	@Test
	void executeBranches() throws Exception {
		String name = driver.pad.getObject(0).getName();
		String out = printed(() -> {
			driver.execute("print " + name);
			// With two spaces the command must print null, the second-to-last line; hello there
			// and repaint must print nothing after the explode line.
			driver.execute("print  " + name);
			driver.execute("explode " + name);
			driver.execute("hello there");
			// The status field is emptied before repaint, so the final check shows that repaint
			// leaves the command text empty.
			driver.status.setText("");
			driver.execute("repaint");
		});
		String[] lines = out.split(System.lineSeparator());
		assertTrue(lines[0].startsWith("Circle2: " + name), out);
		assertEquals("null", lines[lines.length - 2], out);
		assertEquals("explode: " + name, lines[lines.length - 1], out);
		assertEquals("", driver.status.command.getText());
	}
}
