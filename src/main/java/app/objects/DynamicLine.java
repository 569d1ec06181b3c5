/*
 * A Line with two Handles added to the parent panel, one for each end. Dragging either handle
 * rebuilds the line from the two handle positions and repaints the parent. Drawing places the
 * handles on the ends only while a flag is set, and moved realigns them directly. Selecting the
 * line shows both handles and deselecting hides them, while a static counter gives each instance a
 * numbered name.
 */
package app.objects;

import app.objects.base.DrawObject;
import app.objects.base.Line;
import app.objects.supporting.Componentry;

import ca.bralevo.Color;
import ca.bralevo.components.v030.Handle;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

public class DynamicLine extends Line implements Componentry, MouseMotionListener
{
    /**
     * Shared by all instances and incremented before use, so the first line is named DynamicLine1.
     */
    public static int dynamicLineNum = 0;

    JPanel parent;

    Handle start = new Handle(0);
    Handle end = new Handle(0);

    /**
     * True until the first draw, which aligns the handles and clears it. It is not set again,
     * because moved aligns the handles itself.
     */
    boolean setHandleLocations = true;

    public DynamicLine(JPanel parent)
    {
        setName("DynamicLine" + ++dynamicLineNum);
        this.parent = parent;

        parent.add(start);
        parent.add(end);

        start.addMouseMotionListener(this);
        end.addMouseMotionListener(this);
    }

    public DynamicLine(JPanel parent, ArrowHead ah1)
    {
        this(parent);
        setArrow1(ah1);
    }

    public DynamicLine(JPanel parent, ArrowHead ah1, ArrowHead ah2)
    {
        this(parent, ah1);
        setArrow2(ah2);
    }

    public DynamicLine addTranslation(int dx, int dy)
    {
        super.addTranslation(dx, dy);
        return this;
    }

    public DynamicLine addTranslation(Point dxy)
    {
        super.addTranslation(dxy);
        return this;
    }

    public DynamicLine draw(Graphics graphics, Color color, Color fillColor)
    {
        super.draw(graphics, color, fillColor);

        if (setHandleLocations)
        {
            start.alignTo(getTXY());
            end.alignTo(getEndPointTXY());
            setHandleLocations = false;
        }
        start.repaint();
        end.repaint();

        return this;
    }

    public void mouseMoved(MouseEvent mouseEvent)
    {
    }

    public void mouseDragged(MouseEvent mouseEvent)
    {
        // The handle further left becomes the translation, and the end point is the other handle's
        // x and y relative to it. With start at x 50 and end at x 20, the end handle anchors the
        // line and the end point's x is 30. When both handles share the same x, the else branch is
        // taken.
        if (start.getX() < end.getX())
        {
            setTranslation(start.getCXY());
            setEndPoint(end.getX() - start.getX(), end.getY() - start.getY());
        }
        else
        {
            setTranslation(end.getCXY());
            setEndPoint(start.getX() - end.getX(), start.getY() - end.getY());
        }

        parent.repaint();
    }

    public void moved(int dx, int dy)
    {
        super.moved(dx, dy);
        start.alignTo(getTXY());
        end.alignTo(getEndPointTXY());
    }

    public void paintParts(Graphics graphics)
    {
    }

    public DynamicLine setEndPoint(Point endPoint)
    {
        super.setEndPoint(endPoint);
        return this;
    }

    public DynamicLine setEndPoint(int endX, int endY)
    {
        super.setEndPoint(endX, endY);
        return this;
    }

    public DynamicLine setLineColor(Color lineColor)
    {
        super.setLineColor(lineColor);
        return this;
    }

    public DynamicLine setName(String name)
    {
        super.setName(name);
        return this;
    }

    public DynamicLine setSelected(boolean toggle)
    {
        super.setSelected(toggle);
        start.setVisible(toggle);
        end.setVisible(toggle);
        return this;
    }

    public DynamicLine setTranslation(int tx, int ty)
    {
        super.setTranslation(tx, ty);
        return this;
    }

    public DynamicLine setStroke(DrawObject stroke)
    {
        super.setStroke(stroke);
        return this;
    }

    public DynamicLine setTXY(int tx, int ty)
    {
        super.setTXY(tx, ty);
        return this;
    }

    public DynamicLine setTXY(Point txy)
    {
        super.setTXY(txy.x, txy.y);
        return this;
    }
}
