/*
 * Shows an enlarged view of a Magnifiable's pad image around a chosen point. magnify cuts out a
 * section centred on the point, sized to the holder panel divided by scale, and resizes it to fill
 * the holder. It then repaints and brings the magnifiable window to the front, which requires that
 * window to be a JFrame.
 */
package app.gui;

import app.objects.Point;

import ca.bralevo.ImageTool;
import ca.bralevo.ProjectPath;
import ca.bralevo.components.TFrame;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Magnifier extends TFrame {
	Magnifiable magnifiable;
	JPanel holder = new JPanel();
	int scale = 12;
	BufferedImage  image = null;
	BufferedImage  scaled = null;
	int x;
	int y;

	public Magnifier(Magnifiable magnifiable) {
		super(ProjectPath.getPropertiesPath() + "Magnifier");
		this.magnifiable = magnifiable;
		setLayout(new BorderLayout());
		add(holder,BorderLayout.CENTER);
		setExitOnClose();
		setVisible(true);
	}

	public void addMouseListener(MouseListener listener) {
		holder.addMouseListener(listener);
	}

	private void extract(int x, int y) {
		this.x = x;
		this.y = y;
		// With a 240x180 holder and scale 12, a 20x15 section is taken; centred on (100,50), its
		// corner is at (90,43).
		int w = holder.getSize().width / scale;
		int h = holder.getSize().height / scale;
		int left = x - w/2;
		int top = y - h/2;
		image = ImageTool.getImageSection(magnifiable.getGraphicsPad().getImage(), left, top, w, h);
		scaled = ImageTool.getResized2(image,holder.getSize().width,holder.getSize().height);
		repaint();
	}

	public void magnify(int x, int y) {
		extract(x,y);
		((JFrame)magnifiable).toFront();
	}

	public void magnify(Point p) {
		extract(p.x,p.y);
		((JFrame)magnifiable).toFront();
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		g.drawImage(scaled,0,0,this);
	}
}
