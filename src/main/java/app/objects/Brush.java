/*
 * Combines one primary DrawObject with a list of supplemental objects, each paired by index with
 * an offset, so the set can be drawn and hit-tested as a single brush. Drawing places the primary
 * object at the brush's translation and each supplemental object relative to it. Hit testing asks
 * the primary object first, then the supplemental objects in the order they were added.
 */
package app.objects;

import app.objects.base.DrawObject;

import ca.bralevo.Color;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class Brush extends DrawObject
{
    DrawObject obj;
    /**
     * supplemental and suppCXYOffset are parallel lists where index i of one matches index i of
     * the other, which is why addToSupplemental appends to both together.
     */
    List<DrawObject> supplemental = new ArrayList<>();
    List<Point> suppCXYOffset = new ArrayList<>();

    public Brush(DrawObject obj)
    {
        this.obj = obj;
    }

    public Brush addToSupplemental(DrawObject obj, Point cxyOffset)
    {
        supplemental.add(obj);
        suppCXYOffset.add(cxyOffset);
        return this;
    }

    public Brush alignCenterTo(int x, int y) 
    {
        setTXY(x, y);
        return this;
    }
    
    public void compute()
    {        
    }
    
    public void computeBoundingBox()
    {        
    }

    /**
     * Both draw methods ignore the passed colors and use each object's own line and fill colors;
     * every supplemental object is drawn at its offset from txy.
     */
    public Brush draw(Graphics graphics, Color color, Color fillColor)
    {
        Point txy = getTXY();
        return draw(graphics, txy, color, fillColor);
    }
    
    public Brush draw(Graphics graphics, Point txy, Color color, Color fillColor)
    {
        obj.draw(graphics, txy, obj.getLineColor(), obj.getFillColor());
        for(int i = 0; i < supplemental.size(); i++)
            supplemental.get(i).draw(graphics, txy.add(suppCXYOffset.get(i)), supplemental.get(i).getLineColor(), supplemental.get(i).getFillColor());
        return this;
    }

    public JPanel getConfigurationPanel()
    {
        return null;
    }

    public DrawObject getObject()
    {
        return obj;
    }

    public List<DrawObject> getSupplemental()
    {
        return supplemental;
    }

    public boolean hasPoint(int x, int y)
    {
        // Stops at the first object that contains the point and returns false only when neither
        // the primary nor any supplemental object does.
        if(obj.hasPoint(x, y))
            return true;
        else
        {
            for(int i = 0; i < supplemental.size(); i++)
                if(supplemental.get(i).hasPoint(x, y))
                    return true;
        }
        return false;
    }
    public boolean isWithin(java.awt.Rectangle bounds)
    {
        return false;
    }
}
