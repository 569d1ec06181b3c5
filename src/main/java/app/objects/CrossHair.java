/*
 * Draws a fixed black plus-shaped marker, ten pixels across, centered on a point, and ignores the
 * colors passed to it. hasPoint and isWithin always return false, so it cannot be picked or
 * selected by area.
 */
package app.objects;

import app.objects.base.DrawObject;

import ca.bralevo.Color;

import java.awt.Graphics;

import javax.swing.JPanel;

public class CrossHair extends DrawObject
{
    Point origin;

    public CrossHair(Point origin)
    {
        this.origin = origin;
    }

    public CrossHair alignCenterTo(int x, int y)
    {
        origin = new Point(x, y);
        return this;
    }

    public void compute()
    {        
    }

    /**
     * Centers on the stored origin. For origin (20,30) the horizontal stroke runs from (15,30) to
     * (25,30) and the vertical one from (20,25) to (20,35).
     */
    public CrossHair draw(Graphics graphics, Color color, Color fillColor)
    {
        int left = origin.x - 5;
        int right = origin.x + 5;
        int top = origin.y - 5;
        int bottom = origin.y + 5;
        graphics.setColor(Color.black);
        graphics.drawLine(left, origin.y, right, origin.y);
        graphics.drawLine(origin.x, top, origin.x, bottom);
        return this;
    }

    /**
     * Draws the same shape centered on txy instead, and leaves origin unchanged.
     */
    public CrossHair draw(Graphics graphics, Point txy, Color color, Color fillColor)
    {
        int left = txy.x - 5;
        int right = txy.x + 5;
        int top = txy.y - 5;
        int bottom = txy.y + 5;
        graphics.setColor(Color.black);
        graphics.drawLine(left, txy.y, right, txy.y);
        graphics.drawLine(txy.x, top, txy.x, bottom);
        return this;
    }

    public JPanel getConfigurationPanel()
    {
        return new JPanel();
    }

    public Point getPoint()
    {
        return origin;
    }

    public boolean hasPoint(int x, int y)
    {
        return false;
    }

    public boolean isWithin(java.awt.Rectangle bounds)
    {
        return false;
    }
}
