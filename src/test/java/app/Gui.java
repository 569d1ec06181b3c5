package app;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Runs test steps on the Swing event thread, as the programs do, and sends mouse events to pads.
 */
public class Gui {
	public interface Step {
		void run() throws Exception;
	}

	public static void onEdt(Step step) throws Exception {
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					step.run();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw (Exception) e.getCause();
		}
	}

	/**
	 * What the step prints on standard output, caught on the event thread alone so that no other
	 * event's output mixes in.
	 */
	public static String printed(Step step) throws Exception {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		onEdt(() -> {
			PrintStream out = System.out;
			System.setOut(new PrintStream(buffer, true));
			try {
				step.run();
			} finally {
				System.setOut(out);
			}
		});
		return buffer.toString();
	}

	/**
	 * Dispatches a mouse event of the given id at (x, y) on the component.
	 */
	public static void mouse(Component c, int id, int x, int y, int modifiers, int button) {
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y, 1, false, button));
	}

	public static void press(Component c, int x, int y, int modifiers) {
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y, modifiers, MouseEvent.BUTTON1);
	}

	public static void release(Component c, int x, int y, int modifiers) {
		mouse(c, MouseEvent.MOUSE_RELEASED, x, y, modifiers, MouseEvent.BUTTON1);
	}

	public static void drag(Component c, int x, int y) {
		mouse(c, MouseEvent.MOUSE_DRAGGED, x, y, MouseEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON);
	}
}
