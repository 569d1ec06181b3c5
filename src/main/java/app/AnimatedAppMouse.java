/*
 * Handles presses for an animated app: a control-click with neither alt nor shift sets the shared
 * step direction and repaints, and every press logs the animated state and the press position.
 */
package app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class AnimatedAppMouse extends MouseAdapter
{

	AnimatedApp	app	= null;

	public AnimatedAppMouse(AnimatedApp app)
	{
		this.app = app;
	}

	@Override
	public void mousePressed(MouseEvent evt)
	{
		if (evt.isControlDown() && evt.isAltDown()==false && evt.isShiftDown()==false)
		{
			if (SwingUtilities.isLeftMouseButton(evt))
			{
				Data.stepDirection = Data.LESS;
			}
			else if (SwingUtilities.isRightMouseButton(evt))
			{
				Data.stepDirection = Data.MORE;
			}
			app.repaint();
		}
		System.out.println("isAnimated: " + app.isAnimated() + " XY: " + evt.getX() + "," + evt.getY());
	}
}
