/*
 * Turns mouse events on the graphics pad into edits chosen by the toolbar's current tool string.
 * Every handler records the screen position in lastX/lastY and the pad position in lastEvent, and
 * the drag handler measures motion from those, so the order press, drag, release matters. The
 * pointer tool selects on press and, on drag, moves the selection or rotates it when alt is held.
 * The path tools grow a Path through pathLine and pathLineTXY, and the brush stamps its object
 * along the drag. With a null toolbar the tool work is skipped.
 */
package app;

import app.objects.Path;
import app.objects.Point;
import app.objects.base.DrawObject;
import app.objects.base.Line;
import app.objects.supporting.Componentry;

import ca.bralevo.Color;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * Class for processing mouse events.
 * 
 */
public class AppMouse implements MouseListener, MouseMotionListener
{

	App				app;
	/**
	 * Screen coordinates of the latest event; drag motion is measured against these, not against
	 * the pad coordinates in lastEvent.
	 */
	int				lastX;
	int				lastY;
	/**
	 * Path being built by the path tools; null means the next clickpath press starts a new one.
	 */
	Path			path	= null;
	/**
	 * Segment in progress, starting at pathLineTXY, added to path once its end point is set.
	 */
	Line			pathLine;
	Point			pathLineTXY;
	List<DrawObject>	selection;

	Point			lastEvent;						// Last event position on the pad, start of the next brush stroke segment.

	/**
	 * Registration goes through App, which forwards it to the graphics pad, so the pad must
	 * already exist when this is constructed.
	 */
	public AppMouse(App app)
	{
		this.app = app;
		app.addMouseListener(this);
		app.addMouseMotionListener(this);
	}

	public void addMouseListener(MouseListener ml)
	{
		app.getGraphicsPad().addMouseListener(ml);
	}

	public void addMouseMotionListener(MouseMotionListener ml)
	{
		app.getGraphicsPad().addMouseMotionListener(ml);
	}

	/**
	 * Gives the screen position of the last event, not the pad position held in lastEvent.
	 */
	public Point getEventPoint()
	{
		return new Point(lastX, lastY);
	}

	/**
	 * The brush stamps in its own colour; the eraser stamps the same brush in the pad's background
	 * colour.
	 */
	Color getStampColor(Color brushColor)
	{
		if (app.getToolbar().getTool().equals("eraser"))
		{
			return new Color(app.getGraphicsPad().getBackground().getRGB());
		}
		return brushColor;
	}

	/**
	 * Shows the magnifier at the click. With the pointer tool, alt without control turns each
	 * selected object one step: +1 with shift, -1 without.
	 */
	@Override
	public void mouseClicked(MouseEvent evt)
	{
		Point2D location = evt.getLocationOnScreen();
		lastX = (int) location.getX();
		lastY = (int) location.getY();
		app.getMagnifier().setVisible(true);
		app.getMagnifier().magnify(evt.getX(), evt.getY());
		selection = app.getGraphicsPad().getSelection();
		AppToolbar toolbar = app.getToolbar();
		if (toolbar != null)
		{
			if (toolbar.getTool().equals("pointer"))
			{
				if (evt.isControlDown() == false && evt.isAltDown())
				{
					for (int i = 0; i < selection.size(); i++)
					{
						if (evt.isShiftDown())
						{
							selection.get(i).addRotation(1);
						}
						else
						{
							selection.get(i).addRotation(-1);
						}
					}
					app.repaint();
				}
			}
		}
	}

	/**
	 * Motion is previous minus current screen position, so its sign is opposite to the movement:
	 * lastX 100 moving to 105 gives xMotion -5, and the -xMotion used below moves objects by +5.
	 */
	@Override
	public void mouseDragged(MouseEvent evt)
	{
		Point2D location = evt.getLocationOnScreen();
		int xMotion = lastX - (int) location.getX();
		int yMotion = lastY - (int) location.getY();
		List<DrawObject> selection = app.getGraphicsPad().getSelection();
		AppToolbar toolbar = app.getToolbar();
		if (toolbar != null)
		{
			if (toolbar.getTool().equals("pointer"))
			{
				// Shift locks the axis: with control only vertical motion remains, without control
				// only horizontal.
				if (evt.isShiftDown())
				{
					if (evt.isControlDown())
					{
						xMotion = 0;
					}
					else
					{
						yMotion = 0;
					}
				}
				// Updated here only for the pointer tool; the other tools work from lastEvent,
				// which is set at the end of the method.
				lastX = (int) location.getX();
				lastY = (int) location.getY();
				if (evt.isControlDown() == false && evt.isAltDown())
				{
					// Rotation is the summed movement: dragging right 3 and down 2 gives 5,
					// applied as +5 with shift and -5 without.
					int rotate = -xMotion + -yMotion;
					for (int i = 0; i < selection.size(); i++)
					{
						if (evt.isShiftDown())
						{
							selection.get(i).addRotation(rotate);
						}
						else
						{
							selection.get(i).addRotation(-rotate);
						}
						System.out.println("selection: " + selection.get(i).getName() + " rotation: " + selection.get(i).getRotation());
					}
					app.repaint();
				}
				else
				{
					for (int i = 0; i < selection.size(); i++)
					{
						System.out.println("Moving: " + selection.get(i).getName());
					}
					// Every object gets the same offset; Componentry objects are also told about
					// the move before flattenTranslation is called.
					for (int i = 0; i < selection.size(); i++)
					{
						DrawObject o = selection.get(i);
						o.addTranslation(-xMotion, -yMotion);
						if (o instanceof Componentry)
						{
							((Componentry) o).moved(-xMotion, -yMotion);
						}
						o.flattenTranslation();
					}
					app.repaint();
				}
			}
			else if (toolbar.getTool().equals("dragpath"))
			{
				// Each drag event closes the current segment at the pointer, measured from its
				// start, and opens a new one there, so the path follows the drag as short lines.
				// It relies on the Line and start point set up by a dragpath press.
				Point offset = pathLineTXY.getOffset(new Point(evt.getX(), evt.getY()));
				pathLine.setEndPoint(offset);
				path.addPart(pathLine);
				pathLine = new Line();
				pathLineTXY = new Point(evt.getX(), evt.getY());
				pathLine.setTXY(pathLineTXY);
				app.repaint();
			}
			else if (toolbar.getTool().equals("brush") || toolbar.getTool().equals("eraser"))
			{
				DrawObject brush = app.getBrush().getObject();
				// Stamps the brush at every point of the line from the previous pad position to
				// this one, so fast drags leave no gaps; the line points are offsets added to
				// lastEvent.
				Line movementLine = new Line().setTXY(lastEvent).setEndPoint(lastEvent.getOffset(new Point(evt.getX(), evt.getY())));
				List<Point> movementPoints = movementLine.getLinePoints();
				Color lineColor = getStampColor(brush.getLineColor());
				Color fillColor = getStampColor(brush.getFillColor());
				for (int i = 0; i < movementPoints.size(); i++)
				{
					Point movementPoint = movementPoints.get(i);
					brush.setTXY(lastEvent.add(movementPoint));
					brush.draw(app.getGraphicsPad().getGraphics(), lineColor, fillColor);
				}
			}
		}
		// Set for every tool, so the next brush segment starts where this event ended.
		lastEvent = new Point(evt.getX(), evt.getY());
	}

	@Override
	public void mouseEntered(MouseEvent evt)
	{
		Point2D location = evt.getLocationOnScreen();
		lastX = (int) location.getX();
		lastY = (int) location.getY();
		lastEvent = new Point(evt.getX(), evt.getY());
	}

	@Override
	public void mouseExited(MouseEvent evt)
	{
		Point2D location = evt.getLocationOnScreen();
		lastX = (int) location.getX();
		lastY = (int) location.getY();
		lastEvent = new Point(evt.getX(), evt.getY());
	}

	@Override
	public void mouseMoved(MouseEvent evt)
	{
		Point2D location = evt.getLocationOnScreen();
		lastX = (int) location.getX();
		lastY = (int) location.getY();
		lastEvent = new Point(evt.getX(), evt.getY());
	}

	@Override
	public void mousePressed(MouseEvent evt)
	{
		Point2D location = evt.getLocationOnScreen();
		lastX = (int) location.getX();
		lastY = (int) location.getY();
		AppToolbar toolbar = app.getToolbar();
		if (toolbar != null)
		{
			if (toolbar.getTool().equals("pointer"))
			{
				// Stores the objects hit at the press point; later drags read the selection back
				// from the pad.
				selection = app.getGraphicsPad().selectAt(evt.getX(), evt.getY());
			}
			else if (toolbar.getTool().equals("clickpath"))
			{
				// The first press starts a path here and adds it to the pad at once. A later press
				// without control ends the path, while a control-press keeps it so the release can
				// extend it.
				if (path == null)
				{
					path = new Path(app, evt.getX(), evt.getY());
					pathLine = new Line();
					pathLineTXY = new Point(evt.getX(), evt.getY());
					pathLine.setTXY(pathLineTXY);
					app.getGraphicsPad().add(path);
					app.repaint();
				}
				else if (evt.isControlDown() == false)
				{
					path = null;
				}
			}
			else if (toolbar.getTool().equals("dragpath"))
			{
				// Every dragpath press starts a fresh path; the release drops the reference and
				// leaves the path on the pad.
				path = new Path(app, evt.getX(), evt.getY());
				pathLine = new Line();
				pathLineTXY = new Point(evt.getX(), evt.getY());
				pathLine.setTXY(pathLineTXY);
				app.getGraphicsPad().add(path);
				app.repaint();
			}
			else if (toolbar.getTool().equals("brush") || toolbar.getTool().equals("eraser"))
			{
				DrawObject brush = app.getBrush().getObject();
				// Stamps the brush once at the press point, so a click with no drag still paints.
				brush.setTXY(evt.getX(), evt.getY());
				brush.draw(app.getGraphicsPad().getGraphics(), getStampColor(brush.getLineColor()), getStampColor(brush.getFillColor()));
			}
		}
		lastEvent = new Point(evt.getX(), evt.getY());
	}

	@Override
	public void mouseReleased(MouseEvent evt)
	{
		Point2D location = evt.getLocationOnScreen();
		// Whether the release is where the press was, read before lastX and lastY take the release.
		boolean unmoved = lastX == (int) location.getX() && lastY == (int) location.getY();
		lastX = (int) location.getX();
		lastY = (int) location.getY();
		AppToolbar toolbar = app.getToolbar();
		if (toolbar != null)
		{
			if (toolbar.getTool().equals("clickpath"))
			{
				// A control-release appends a segment from the last vertex to the release point,
				// and the next segment starts there.
				if (evt.isControlDown())
				{
					pathLine.setEndPoint(pathLineTXY.getOffset(new Point(evt.getX(), evt.getY())));
					path.addPart(pathLine);
					pathLine = new Line();
					pathLineTXY = new Point(evt.getX(), evt.getY());
					pathLine.setTXY(pathLineTXY);
					app.repaint();
				}
				else if (unmoved && path != null)
				{
					// A path with no parts yet gets a one-pixel diagonal segment, and the next
					// segment starts one pixel right of and below the release point.
					if (path.length() == 0)
					{
						pathLine.setEndPoint(1, 1);
						path.addPart(pathLine);
						pathLine = new Line();
						pathLineTXY = new Point(evt.getX() + 1, evt.getY() + 1);
						pathLine.setTXY(pathLineTXY);
						app.repaint();
					}
				}
				else
				{
					path = null;
				}
			}
			else if (toolbar.getTool().equals("dragpath"))
			{
				path = null;
			}
		}
		lastEvent = new Point(evt.getX(), evt.getY());
	}

	public void removeMouseListener(MouseListener ml)
	{
		app.getGraphicsPad().removeMouseListener(ml);
	}

	public void removeMouseMotionListener(MouseMotionListener ml)
	{
		app.getGraphicsPad().removeMouseMotionListener(ml);
	}
}
