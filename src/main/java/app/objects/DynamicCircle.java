/*
 * A Circle with one Handle, added to the parent panel, that resizes it. On the first draw after a
 * move or a resize, the handle is placed at the circle's point at zero degrees. Dragging the
 * handle adds its getDX value to the diameter and repaints the parent, which runs that draw.
 * Selecting the circle shows the handle and deselecting hides it.
 */
package app.objects;

import app.objects.base.Circle;
import app.objects.base.DrawObject;
import app.objects.supporting.Componentry;

import ca.bralevo.Color;
import ca.bralevo.components.v030.Handle;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

public class DynamicCircle extends Circle implements Componentry, MouseMotionListener
{
    JPanel parent;

    Handle sizer = new Handle(1);

    /**
     * Set whenever the circle moves or is resized so that the next draw realigns the handle. It is
     * then cleared, so later draws leave the handle where it is.
     */
    boolean setHandleLocation = true;

    public DynamicCircle(JPanel parent, int diameter)
    {
        super(diameter);
        this.parent = parent;

        parent.add(sizer);

        sizer.addMouseMotionListener(this);
    }

    public DynamicCircle draw(Graphics graphics, Color color, Color fillColor)
    {
        super.draw(graphics, color, fillColor);

        if (setHandleLocation)
        {
            sizer.alignTo(getTXY().add(getMidpointAtDegree(0)));
            setHandleLocation = false;
        }
        sizer.repaint();

        return this;
    }

    public void mouseDragged(MouseEvent mouseEvent)
    {
        // For example, a diameter of 40 with getDX of 6 becomes 46.
        setDiameter(getDiameter() + sizer.getDX());
        setHandleLocation = true;
        parent.repaint();
    }

    public void mouseMoved(MouseEvent mouseEvent)
    {
    }

    public void moved(int dx, int dy)
    {
        setHandleLocation = true;
    }

    public void paintParts(Graphics graphics)
    {
    }

    public DynamicCircle setFillColor(Color color)
    {
        super.setFillColor(color);
        return this;
    }

    public DynamicCircle setLineColor(Color color)
    {
        super.setLineColor(color);
        return this;
    }
    
    public DynamicCircle setName(String name)
    {
        super.setName(name);
        return this;
    }

    public DynamicCircle setSelected(boolean toggle)
    {
        super.setSelected(toggle);
        sizer.setVisible(toggle);
        return this;
    }

    public DynamicCircle setTranslation(int x, int y)
    {
        super.setTranslation(x, y);
        return this;
    }

    public DynamicCircle setTXY(Point txy)
    {
        super.setTranslation(txy);
        return this;
    }

    public DynamicCircle setStroke(DrawObject stroke)
    {
        super.setStroke(stroke);
        return this;
    }
}
