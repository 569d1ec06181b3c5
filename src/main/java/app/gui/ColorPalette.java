/*
 * Panel with one button along the top of a BorderLayout; while laidOut is false, each paint first
 * sets that button to 20px high and keeps its width.
 */
package app.gui;

import ca.bralevo.components.SizedPanel;

import java.awt.BorderLayout;
import java.awt.Graphics;

import javax.swing.JButton;

public class ColorPalette extends SizedPanel {
	boolean laidOut = false;
	JButton button = new JButton();

	public ColorPalette() {
		super(1,1);
		setupGUI();
	}

	public void __doLayout() {
		button.setSize(button.getSize().width,20);
	}

	public void paintComponent(Graphics g) {
		if (!laidOut) {
			__doLayout();
		}
		super.paintComponent(g);
	}

	public void setupGUI() {
		setLayout(new BorderLayout());
		add(button,BorderLayout.NORTH);
	}
}
