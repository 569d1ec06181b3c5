/*
 * Treats an ordered list of DrawObjects as one object. Bounding box computation, name collection
 * and hit testing are forwarded to each member in list order.
 */
package app.objects;

import app.objects.base.DrawObject;

import ca.bralevo.Color;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class DrawObjectGroup extends DrawObject
{
    List<DrawObject> group = new ArrayList<>();

    public DrawObjectGroup()
    {
    }

    public void add(DrawObject object)
    {
        group.add(object);
    }

    public DrawObjectGroup alignCenterTo(int x, int y) 
    {
        return this;
    }

    public void compute()
    {        
    }

    public void computeBoundingBox()
    {
        for(int i = 0; i < group.size(); i++)
            group.get(i).computeBoundingBox();
    }

    public DrawObjectGroup draw(Graphics graphics, Point txy, Color color, Color fillColor)
    {
        return this;
    }

    public boolean isWithin(java.awt.Rectangle bounds)
    {
        return false;
    }

    public void remove(DrawObject object)
    {
        group.remove(object);
    }

    /**
     * Returns one name per member in the order the members were added, keeping duplicates.
     */
    public List<String> getNames()
    {
        List<String> names = new ArrayList<>();
        for(int i = 0; i < group.size(); i++)
            names.add(group.get(i).getName());
        return names;
    }

    public JPanel getConfigurationPanel()
    {
        return new JPanel();
    }

    /**
     * Returns true as soon as any member contains the point, so an empty group returns false.
     */
    public boolean hasPoint(int x, int y)
    {
        for(int i = 0; i < group.size(); i++)
            if(group.get(i).hasPoint(x, y))
                return true;
        return false;
    }
}
