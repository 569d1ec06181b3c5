/*
 * Exercises the SideBar: choosing a type in its combo and pressing add must create that object,
 * list it and show its configuration panel. In Driver5 the same add must also put the object on
 * the pad, where print finds it by name.
 */
package app.gui;

import static app.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import app.Driver5;
import app.objects.DynamicCircle;
import app.objects.base.Line;

import org.junit.jupiter.api.Test;

class SideBarTest {
	@Test
	void addListsALineWithItsPanel() throws Exception {
		onEdt(() -> {
			SideBar.createAndShowGUI();
			SideBar.instance.objectTypesCombo.setSelectedItem("Line");
			SideBar.instance.addObject.doClick();
			assertTrue(SideBar.instance.objectsList.get(0) instanceof Line);
			// Each added object's configuration panel is the component at the same index in the
			// objects panel.
			assertSame(SideBar.instance.objectsList.get(0).getConfigurationPanel(), SideBar.instance.objects.getComponent(0));
			SideBar.instance.objectTypesCombo.setSelectedItem("DynamicCircle");
			SideBar.instance.addObject.doClick();
			SideBar.instance.objectTypesCombo.setSelectedItem("DynamicLine");
			SideBar.instance.addObject.doClick();
			assertTrue(SideBar.instance.objectsList.get(1) instanceof DynamicCircle);
			// Three adds give three panels; the first two entries are a Line and a DynamicCircle.
			assertEquals(3, SideBar.instance.objects.getComponentCount());
		});
	}

	@Test
	void addInDriver5PutsTheObjectOnThePad() throws Exception {
		onEdt(() -> {
			Driver5.createAndShowGUI();
			// objects is the pad's size before adding, so the new circle must sit at that index.
			int objects = Driver5.instance.getGraphicsPad().getObjects().size();
			Driver5.sidebar.objectTypesCombo.setSelectedItem("DynamicCircle");
			Driver5.sidebar.addObject.doClick();
			assertEquals(objects + 1, Driver5.instance.getGraphicsPad().getObjects().size());
			assertTrue(Driver5.instance.getGraphicsPad().getObject(objects) instanceof DynamicCircle);
			Driver5.sidebar.objectTypesCombo.setSelectedItem("DynamicLine");
			Driver5.sidebar.addObject.doClick();
		});
		// The last object is read after onEdt returns, because printed runs its own step through
		// invokeAndWait, which cannot be called from the event thread.
		int last = Driver5.instance.getGraphicsPad().getObjects().size() - 1;
		String name = Driver5.instance.getGraphicsPad().getObject(last).getName();
		assertTrue(printed(() -> Driver5.instance.execute("print " + name)).contains(name));
	}
}
