/*
 * Paints vertical and horizontal lines across the whole surface panel, spaced by spacing, so that
 * one line in each direction passes through a reference point. A line that falls exactly on that
 * point gets an emphasis color. alignCenterTo sets the reference point, and hasPoint always
 * returns false, so the grid is never picked.
 */
package app.objects;

import app.objects.base.DrawObject;

import ca.bralevo.Color;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class Grid extends DrawObject
{
    JPanel surface;

    Point origin = new Point(1, 1);
    Point spacing = new Point(10, 10);
    Color axisColor = Color.red;

    boolean label;// x=\d+\n y=\d+ not sure how to implement yet.

    public Grid(JPanel surface, boolean label)
    {
        this.surface = surface;
        setLineColor(Color.blue);
        this.label = label;
    }

    public Grid(JPanel surface, Point origin, Color axisColor, boolean label)
    {
        this.surface = surface;
        this.origin = origin;
        this.axisColor = axisColor;
        this.label = label;
    }

    public Grid(JPanel surface, Point origin, Color axisColor, Point spacing, Color color, boolean label)
    {
        this.surface = surface;
        this.origin = origin;
        this.axisColor = axisColor;
        this.spacing = spacing;
        setLineColor(color);
        this.label = label;
    }

    public Grid alignCenterTo(int x, int y)
    {
        origin = new Point(x, y);

        return this;
    }

    public void compute()
    {
    }

    public void computeBoundingBox()
    {
    }

    public Grid draw(Graphics graphics, Color color, Color brushColor)
    {
        Dimension size = surface.getSize();

        int x = origin.x;
        int y = origin.y;

        // Steps back by whole spacings until the coordinate is zero or below, then moves one
        // spacing forward to get the first line. With origin.x 25 and spacing 10, x goes 25, 15,
        // 5, -5, so lines fall at 5, 15, 25, 35 and so on.
        while (x > 0)
            x -= spacing.x;

        while (y > 0)
            y -= spacing.y;

        int firstX = x + spacing.x;
        int firstY = y + spacing.y;

        graphics.setColor(color);

        int horiz = size.width / spacing.x;
        int vert = size.height / spacing.y;

        while (firstX < size.width)
        {
            // Only the line whose x equals origin.x takes axisColor. Every other line uses the
            // passed color, which is why the color is set again on each pass.
            if (firstX == origin.x)
                graphics.setColor(axisColor);
            else
                graphics.setColor(color);

            graphics.drawLine(firstX, 0, firstX, size.height - 1);
            firstX += spacing.x;
        }
        while (firstY < size.height)
        {
            if (firstY == origin.y)
                graphics.setColor(axisColor);
            else
                graphics.setColor(color);

            graphics.drawLine(0, firstY, size.width - 1, firstY);
            firstY += spacing.y;
        }
        if (label)
        {
        }

        return this;
    }

    /**
     * Builds the same lattice anchored on txy and draws the line through txy in black. Its loops
     * run horiz + 1 and vert + 1 times instead of stopping at the panel edge.
     */
    public Grid draw(Graphics graphics, Point txy, Color color, Color brushColor)
    {
        Dimension size = surface.getSize();

        int x = txy.x;
        int y = txy.y;

        while (x > 0)
            x -= spacing.x;

        while (y > 0)
            y -= spacing.y;

        int firstX = x + spacing.x;
        int firstY = y + spacing.y;

        graphics.setColor(color);

        int horiz = size.width / spacing.x;
        int vert = size.height / spacing.y;

        for (int i = 0; i <= horiz; i++)
        {
            if (firstX == txy.x)
                graphics.setColor(Color.black);
            else
                graphics.setColor(color);

            graphics.drawLine(firstX, 0, firstX, size.height - 1);
            firstX += spacing.x;
        }
        for (int i = 0; i <= vert; i++)
        {
            if (firstY == txy.y)
                graphics.setColor(Color.black);
            else
                graphics.setColor(color);

            graphics.drawLine(0, firstY, size.width - 1, firstY);
            firstY += spacing.y;
        }

        if (label)
        {
        }

        return this;
    }

    public JPanel getConfigurationPanel()
    {
        return new JPanel();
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
