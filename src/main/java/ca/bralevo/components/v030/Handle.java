/*
 * A small square (type 0) or round (type 1) grip that the project's objects place on the pad. It
 * follows the pointer when dragged and keeps the last drag step; its own listeners are registered
 * first, so it has moved before its owner's listeners read it.
 */
package ca.bralevo.components.v030;

import app.objects.Point;

import ca.bralevo.Color;

import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class Handle extends JComponent {
	static final int SIZE = 9;
	int type;
	int lastX, lastY;
	int dx, dy;

	public Handle() {
		this(0);
	}

	public Handle(int type) {
		this.type = type;
		setSize(SIZE, SIZE);
		setOpaque(true);
		MouseAdapter follower = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent event) {
				lastX = event.getXOnScreen();
				lastY = event.getYOnScreen();
			}

			@Override
			public void mouseDragged(MouseEvent event) {
				dx = event.getXOnScreen() - lastX;
				dy = event.getYOnScreen() - lastY;
				lastX = event.getXOnScreen();
				lastY = event.getYOnScreen();
				setLocation(getX() + dx, getY() + dy);
			}
		};
		addMouseListener(follower);
		addMouseMotionListener(follower);
	}

	/**
	 * Centres the handle on p.
	 */
	public void alignTo(Point p) {
		setLocation(p.x - getWidth() / 2, p.y - getHeight() / 2);
	}

	public Point getCXY() {
		return new Point(getX() + getWidth() / 2, getY() + getHeight() / 2);
	}

	public int getDX() {
		return dx;
	}

	public Point getDXY() {
		return new Point(dx, dy);
	}

	public int getLeft() {
		return getX();
	}

	public int getTop() {
		return getY();
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(Color.white);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.black);
		if (type == 1) {
			g.drawOval(0, 0, getWidth() - 1, getHeight() - 1);
		} else {
			g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		}
	}
}
