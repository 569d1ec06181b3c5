package app.objects.supporting;

import java.awt.Graphics;

/**
 * Small interface for a component drawing engine.
 *
 */

public interface Componentry {

	/**
	 * Called to indicate that the component (JFrame) has moved to a new
	 * position.
	 * 
	 * @param newX
	 *            current X position
	 * @param newY
	 *            current Y position
	 */
	public void moved(int newX, int newY);

	/**
	 * Called to tell the object to (re)paint.
	 * 
	 * @param g
	 *            the Graphics object to paint with
	 */
	public void paintParts(Graphics g);
}
