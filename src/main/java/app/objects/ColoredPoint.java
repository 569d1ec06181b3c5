/*
 * A Point that carries its own color and draws itself as a single pixel, offset by a given point.
 */
package app.objects;

import app.objects.base.DrawObject;

import ca.bralevo.Color;

import java.awt.Graphics;

public class ColoredPoint extends Point
{
    public Color color;

    public ColoredPoint(Color color, Point point)
    {
        super(point);
        this.color = color;
    }

    public ColoredPoint(Color color, int x, int y)
    {
        super(x, y);
        this.color = color;
    }

    /**
     * Sets one pixel at p plus this point's own x and y.
     */
    public void draw(Graphics g, Point p)
    {
        DrawObject.setPixel(g, color, p.add(this));
    }

    public String toString()
    {
        return "Colored[" + x + "," + y + "]";
    }
}
