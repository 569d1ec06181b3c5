/*
 * Contract for shapes that expose their line points and accept a Brush.
 */
package app.objects;

import java.util.List;

public interface Brushable
{
    public List<Point> getLinePoints();//For building brush.
    public void brush(Brush brush);
}
