/*
 * Base frame for the drawing apps. It can load its settings from a resource under the project
 * properties path, and it declares the parts a subclass must supply: the pad, toolbar, status bar,
 * mouse handler, brush and magnifier.
 */
package app;

import app.gui.Magnifier;
import app.objects.Brush;
import app.objects.ColoredPoint;

import ca.bralevo.ProjectPath;
import ca.bralevo.components.TFrame;
import ca.bralevo.components.v030.GraphicsPad;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.List;

public abstract class App extends TFrame
{

	public App()
	{
	}

	public App(String resource)
	{
		// The resource name is joined to the properties path by plain string concatenation.
		super(ProjectPath.getPropertiesPath() + resource);
	}

	/**
	 * Shortcut to GraphicsPad.addMouseListener(ml)
	 */
	public void addMouseListener(MouseListener ml)
	{
		// Listeners go to the graphics pad instead of the frame, so event coordinates are relative
		// to the pad.
		getGraphicsPad().addMouseListener(ml);
	}

	/**
	 * Shortcut to GraphicsPad.addMouseMotionListener(mml)
	 */
	public void addMouseMotionListener(MouseMotionListener mml)
	{
		getGraphicsPad().addMouseMotionListener(mml);
	}

	public abstract void clear();

	public abstract void execute(String text);

	public abstract Brush getBrush();

	public abstract List<ColoredPoint> getColoredPoints();

	public abstract GraphicsPad getGraphicsPad();

	public abstract Magnifier getMagnifier();

	public abstract AppMouse getMouse();

	public abstract AppStatus getStatus();

	public abstract AppToolbar getToolbar();
}
