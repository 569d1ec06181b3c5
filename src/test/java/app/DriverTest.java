/*
 * Drives the main Driver window through its toolbar tools, buttons and command line, sending built
 * mouse events on the event thread and reading back the pad's objects and back-buffer pixels. The
 * window is built once before all tests, under a temporary home folder holding a copy of tec.png,
 * so every test shares and adds to the same pad. Private fields such as a path's handles, the
 * magnifier's image and a curve's menu are read by reflection. The brush test reads screen pixels
 * through a Robot.
 */
package app;

import static app.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import app.gui.Magnifier;
import app.objects.DynamicCircle;
import app.objects.Path;
import app.objects.Point;
import app.objects.animated.ArrowHeadAnimated;
import app.objects.animated.BezierCurveAnimated;
import app.objects.base.DrawObject;

import ca.bralevo.components.v030.GraphicsPad;
import ca.bralevo.components.v030.Handle;

import java.awt.Component;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DriverTest {
	static Driver driver;
	static GraphicsPad pad;

	@BeforeAll
	static void start() throws Exception {
		// user.home is set to a temporary folder, so Documents/tec.png under it is the copy of
		// tec.png from the working folder.
		java.nio.file.Path home = Files.createTempDirectory("home");
		Files.createDirectories(home.resolve("Documents"));
		Files.copy(Paths.get("tec.png"), home.resolve("Documents/tec.png"));
		System.setProperty("user.home", home.toString());
		onEdt(Driver::createAndShowGUI);
		driver = Driver.instance;
		pad = driver.graphicsPad;
		// One immediate paint fills the pad's back buffer before any test reads its pixels.
		onEdt(() -> pad.paintImmediately(pad.getBounds()));
	}

	/**
	 * Counts the pad's objects of the given class or its subclasses.
	 */
	static long count(Class<?> type) {
		return pad.getObjects().stream().filter(type::isInstance).count();
	}

	/**
	 * The most recently added Path, found by scanning from the end; null if the pad holds none.
	 */
	static Path lastPath() {
		List<DrawObject> objects = pad.getObjects();
		for (int i = objects.size() - 1; i >= 0; i--) {
			if (objects.get(i) instanceof Path) {
				return (Path) objects.get(i);
			}
		}
		return null;
	}

	@Test
	void commandLinePrintsAndExplodes() throws Exception {
		String out = printed(() -> {
			driver.status.setText("print Pointer");
			// The status bar's command field handles the typed line; explode is then run through
			// execute and must hand the named object to the exploder.
			driver.status.command.postActionEvent();
		});
		assertTrue(out.startsWith("Pointer TXY"), out);
		onEdt(() -> driver.execute("explode Pointer"));
		assertSame(pad.getByName("Pointer"), Driver.exploder.obj);
	}

	@Test
	void pointerDragMovesSelectionOnce() throws Exception {
		onEdt(() -> {
			// With the pointer tool the press at 50,50 selects what lies there, and a drag to
			// 80,70 must move it by exactly 30,20, not by twice that.
			driver.toolbar.pointer.doClick();
			press(pad, 50, 50, 0);
			Point before = pad.getSelection().get(0).getTXY();
			drag(pad, 80, 70);
			release(pad, 80, 70, 0);
			Point after = pad.getSelection().get(0).getTXY();
			assertEquals(30, after.x - before.x);
			assertEquals(20, after.y - before.y);
		});
	}

	@Test
	void clickPathDrawsItsSegmentsWhereClicked() throws Exception {
		onEdt(() -> {
			driver.toolbar.clickpath.doClick();
			// A plain click starts a path at 100,620 and a control-click at 160,620 extends it, so
			// it is longer than 50 and its middle, 130,620, paints blue.
			press(pad, 100, 620, 0);
			release(pad, 100, 620, 0);
			press(pad, 160, 620, InputEvent.CTRL_DOWN_MASK);
			release(pad, 160, 620, InputEvent.CTRL_DOWN_MASK);
			assertTrue(lastPath().length() > 50);
			pad.paintImmediately(pad.getBounds());
			assertEquals(0xff0000ff, pad.getImage().getRGB(130, 620));
			release(pad, 200, 620, 0);
		});
	}

	@Test
	void dragPathMakesOnePathPerPress() throws Exception {
		onEdt(() -> {
			driver.toolbar.dragpath.doClick();
			// Paths are counted after the tool is chosen, so the one press, drags and release must
			// add exactly one path.
			long paths = count(Path.class);
			press(pad, 100, 660, 0);
			drag(pad, 120, 660);
			drag(pad, 140, 670);
			release(pad, 140, 670, 0);
			assertEquals(paths + 1, count(Path.class));
			// The drags cover 20 and then about 22 pixels, so the path must be longer than 30.
			assertTrue(lastPath().length() > 30);
		});
	}

	@Test
	@SuppressWarnings("unchecked")
	void turnedPathKeepsItsHandlesOnItAndTakesTheirDrags() throws Exception {
		// handles is a private field of Path, opened by reflection to reach the handle at index 1.
		Field field = Path.class.getDeclaredField("handles");
		field.setAccessible(true);
		onEdt(() -> {
			driver.toolbar.clickpath.doClick();
			// A plain click, a control-click and a plain click at 360,560 build the path whose
			// handle is then checked.
			press(pad, 300, 560, 0);
			release(pad, 300, 560, 0);
			press(pad, 360, 560, InputEvent.CTRL_DOWN_MASK);
			release(pad, 360, 560, InputEvent.CTRL_DOWN_MASK);
			press(pad, 360, 560, 0);
			release(pad, 360, 560, 0);
			Path path = lastPath();
			path.setSelected(true);
			// Turning the selected path by 10 degrees must move its handles with it, so the pixel
			// under the handle's centre is still the blue line.
			path.addRotation(10);
			Handle joint = ((List<Handle>) field.get(path)).get(1);
			pad.paintImmediately(pad.getBounds());
			assertEquals(0xff0000ff, pad.getImage().getRGB(joint.getCXY().x, joint.getCXY().y), "handle on the turned path");
			// Press and drag at handle coordinates 4,4 then 4,24 pull the handle 20 pixels down;
			// the path must follow, so the pixel under its new centre is blue again.
			press(joint, 4, 4, 0);
			drag(joint, 4, 24);
			pad.paintImmediately(pad.getBounds());
			assertEquals(0xff0000ff, pad.getImage().getRGB(joint.getCXY().x, joint.getCXY().y), "path follows the drag");
			// Deselecting leaves the path's handles out of the way of later tests.
			path.setSelected(false);
		});
	}

	/**
	 * Whether any of the nine screen pixels centred on the point is opaque blue; sync flushes
	 * pending drawing before reading, and the one-pixel margin allows for small offsets in where
	 * the mark lands.
	 */
	static boolean blueAround(Robot robot, java.awt.Point at) {
		Toolkit.getDefaultToolkit().sync();
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				if (robot.getPixelColor(at.x + dx, at.y + dy).getRGB() == 0xff0000ff) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	void brushEraserAndClearOnThePad() throws Exception {
		Robot robot = new Robot();
		java.awt.Point[] at = new java.awt.Point[1];
		onEdt(() -> {
			// The window is moved to 0,0 and brought to the front so the Robot reads the pad and
			// not another window; the screen point is the pad's corner plus 30,502.
			driver.setLocation(0, 0);
			driver.toFront();
			at[0] = pad.getLocationOnScreen();
			at[0].translate(30, 502);
			driver.toolbar.brush.doClick();
			press(pad, 30, 502, 0);
		});
		// A brush press draws blue, an eraser press at the same spot removes it, a second brush
		// press draws it again, and clear must wipe it, given a pause for the repaint to reach the
		// screen.
		robot.waitForIdle();
		assertTrue(blueAround(robot, at[0]));
		onEdt(() -> {
			driver.toolbar.eraser.doClick();
			press(pad, 30, 502, 0);
		});
		assertFalse(blueAround(robot, at[0]));
		onEdt(() -> {
			driver.toolbar.brush.doClick();
			press(pad, 30, 502, 0);
		});
		assertTrue(blueAround(robot, at[0]));
		onEdt(() -> driver.toolbar.clear.doClick());
		robot.waitForIdle();
		Thread.sleep(300);
		assertFalse(blueAround(robot, at[0]));
	}

	@Test
	void animateForwardTurnsThePointer() throws Exception {
		ArrowHeadAnimated pointer = (ArrowHeadAnimated) pad.getByName("Pointer");
		int angle = pointer.getAngle();
		// Forward runs the timer for half a second; the angle must change and stop must halt the
		// timer.
		onEdt(() -> driver.forward.doClick());
		Thread.sleep(500);
		onEdt(() -> driver.stop.doClick());
		assertNotEquals(angle, pointer.getAngle());
		assertFalse(driver.timer.isRunning());
	}

	@Test
	void stepsKeepThePadPainting() throws Exception {
		// Ten steps, each followed by an immediate paint, must run without an exception; nothing
		// else is asserted.
		for (int i = 0; i < 10; i++) {
			onEdt(() -> {
				driver.step.doClick();
				pad.paintImmediately(pad.getBounds());
			});
		}
	}

	@Test
	void clickMagnifiesTheSpot() throws Exception {
		// The magnifier's private image field holds the section it shows.
		Field image = Magnifier.class.getDeclaredField("image");
		image.setAccessible(true);
		onEdt(() -> {
			pad.paintImmediately(pad.getBounds());
			driver.toolbar.pointer.doClick();
			// A click at 200,200 with the pointer tool must put the pad's pixel at 200,200 in the
			// centre of the magnified section.
			mouse(pad, MouseEvent.MOUSE_CLICKED, 200, 200, 0, MouseEvent.BUTTON1);
			BufferedImage section = (BufferedImage) image.get(Driver.magnifier);
			assertEquals(pad.getImage().getRGB(200, 200), section.getRGB(section.getWidth() / 2, section.getHeight() / 2));
		});
	}

	/**
	 * The handle whose centre is exactly p, or null.
	 */
	static Handle handleAt(Point p) {
		for (Component c : pad.getComponents()) {
			if (c instanceof Handle && ((Handle) c).getCXY().equals(p)) {
				return (Handle) c;
			}
		}
		return null;
	}

	@Test
	void handlesResizeTheCircleAndExtendTheCurve() throws Exception {
		onEdt(() -> {
			DynamicCircle circle = (DynamicCircle) pad.getObjects().stream().filter(o -> o instanceof DynamicCircle).findFirst().get();
			// Selecting at 200,200 must select the circle so its handles show; the sizing handle
			// sits on its outline at 0 degrees from its centre.
			pad.selectAt(200, 200);
			pad.paintImmediately(pad.getBounds());
			Handle sizer = handleAt(circle.getTXY().add(circle.getMidpointAtDegree(0)));
			int diameter = circle.getDiameter();
			// Dragging that handle 20 pixels right must grow the diameter by exactly 20.
			press(sizer, 4, 4, 0);
			drag(sizer, 24, 4);
			assertEquals(diameter + 20, circle.getDiameter());

			BezierCurveAnimated curve = (BezierCurveAnimated) pad.getObjects().stream().filter(o -> o instanceof BezierCurveAnimated).findFirst().get();
			curve.setSelected(true);
			int lines = curve.getLines().size();
			Handle last = curve.getHandles().get(curve.getHandles().size() - 1);
			// A right-click on the curve's last handle opens its menu, read from the private field
			// menu; the menu's first item must add one line to the curve.
			mouse(last, MouseEvent.MOUSE_CLICKED, 4, 4, 0, MouseEvent.BUTTON3);
			Field menu = app.objects.BezierCurve.class.getDeclaredField("menu");
			menu.setAccessible(true);
			JPopupMenu popup = (JPopupMenu) menu.get(curve);
			((JMenuItem) popup.getComponent(0)).doClick();
			// The popup is hidden so it does not stay open over later tests.
			popup.setVisible(false);
			assertEquals(lines + 1, curve.getLines().size());
		});
	}
}
