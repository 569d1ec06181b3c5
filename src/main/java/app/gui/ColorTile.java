/*
 * A 24x24 colour swatch that draws a red crossed box when it has no colour.
 */
package app.gui;

import ca.bralevo.Color;
import ca.bralevo.components.SizedPanel;

import java.awt.Dimension;
import java.awt.Graphics;

public class ColorTile extends SizedPanel {
	Color color;

	public ColorTile() {
		super(24,24);
	}
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (color == null) {
			Dimension d = getSize();
			int h = d.width - 1;
			int v = d.height - 1;
			g.setColor(Color.red);
			g.drawLine(0,0,h,v);
			g.drawLine(0,v,h,0);
			g.drawRect(0,0,h,v);
		}
	}
	/**
	 * A null colour is stored but leaves the old background in place, and paint then draws the
	 * cross over it.
	 */
	public void setBackground(Color color) {
		this.color = color;
		if (color != null) {
			super.setBackground(color);
		}
		repaint();
	}
}
