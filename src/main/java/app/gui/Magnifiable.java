/*
 * Lets Magnifier read the graphics pad whose image it enlarges.
 */
package app.gui;

import ca.bralevo.components.v030.GraphicsPad;

public interface Magnifiable {
	public GraphicsPad getGraphicsPad();
}
