/*
 * Minimal sized panel whose paint calls an empty layout hook while laidOut stays false.
 */
package app.gui;

import ca.bralevo.components.SizedPanel;

import java.awt.Graphics;

public class BrushPalette extends SizedPanel {
	boolean laidOut = false;

	public BrushPalette() {
		super(1,1);
	}

	public void __doLayout() {

	}

	public void paintComponent(Graphics g) {
		if (!laidOut) {
			__doLayout();
		}
		super.paintComponent(g);
	}
}
