/*
 * Keeps a BufferedImage as a grid of pixel colors and renders it as colored points that can be
 * mirrored and rotated. compute builds the pixel coordinates once, mirrors the color grid if the
 * flag is set, rotates the coordinates with Rotator, pairs each rotated coordinate with its source
 * color in row order, and then refreshes the bounding box size. Drawing only offsets those points
 * by a translation, so rotation and mirroring take effect only after compute runs. setRotation and
 * setMirroring call compute themselves.
 */
package app.objects;

import app.objects.base.DrawObject;
import app.objects.supporting.Componentry;
import app.objects.supporting.IntArrayMirror;
import app.objects.supporting.Rotator;

import ca.bralevo.Color;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class Image extends DrawObject implements Componentry
{
    public static int imageNum = 0;

    boolean mirrored = false;
    int mirrorType;

    BufferedImage img;
    List<ColoredPoint> coloredPoints;// TODO: Implement intArray variant?
    /**
     * Indexed as [x][y] and sized from the image at construction.
     */
    int[][] colors;
    int[][] mirroredColors;
    List<Point> coords = null;
    List<Point> rotated = null;

    int bbWidth;
    int bbHeight;

    public Image(int x, int y, BufferedImage img)
    {
        this.name = "Image" + ++imageNum;
        setTranslation(x, y);
        this.img = img;
        this.width = img.getWidth();
        this.height = img.getHeight();
        colors = new int[width][height];
        // Copies each pixel's packed RGB value so that mirroring works from this array.
        for(int h = 0; h < height; h++)
            for(int w = 0; w < width; w++)
                colors[w][h] = img.getRGB(w, h);
        compute();
    }

    public Image(Point txy, BufferedImage img)
    {
        this(txy.x, txy.y, img);
    }

    public Image alignCenterTo(int x, int y)
    {
        setTXY(x - width / 2, y - height / 2);
        return this;
    }

    public void compute()
    {        
        // Coordinates depend only on image size, so they are built once in row order, with y outer
        // and x inner, and reused on every recompute.
        if (coords == null)
        {
            coords = new ArrayList<>();
            for (int y = 0; y < img.getHeight(); y++)
                for (int x = 0; x < img.getWidth(); x++)
                    coords.add(new Point(x, y));
        }
        coloredPoints = new ArrayList<>();
        Point txy = getTXY();// Top level translation.
        if(mirrored)//Do this first so mirrored colors can easily rotate.
            mirroredColors = new IntArrayMirror(colors, mirrorType, width, height).getMirrored();

        //Apply rotation to coordinates.
        int rotation = getRotation();
        rotated = Rotator.getRotated(new Point(img.getWidth(), img.getHeight()), coords, rotation);

        int w = 0;
        int h = 0;

        // w and h walk the color grid in the same row order as coords, so the i-th rotated point
        // takes the color of source pixel (w,h). For width 3, i = 4 maps to w 1 and h 1.
        for (int i = 0; i < coords.size(); i++)
        {
            Point r = rotated.get(i);//Pair rotated with color coord.
            if (mirrored)
                coloredPoints.add(new ColoredPoint(new Color(mirroredColors[w][h]), new Point(r.x, r.y)));
            else
                coloredPoints.add(new ColoredPoint(new Color(colors[w][h]), new Point(r.x, r.y)));
            w++;
            if (w == width)
            {
                w = 0;
                h++;
            }
        }
        computeBoundingBox();
    }

    public void computeBoundingBox()
    {
        // Needs at least one rotated point. Width and height are maximum minus minimum, so for an
        // unrotated 4 by 3 image x runs from 0 to 3, giving bbWidth 3 and bbHeight 2.
        Point p = rotated.get(0);
        int mostLeft = p.x;
        int mostRight = p.x;
        int mostUp = p.y;
        int mostDown = p.y;
        for(int i = 1; i < rotated.size(); i++)
        {
            p = rotated.get(i);
            mostLeft = Math.min(mostLeft, p.x);
            mostRight = Math.max(mostRight, p.x);
            mostUp = Math.min(mostUp, p.y);
            mostDown = Math.max(mostDown, p.y);
        }
        bbWidth = mostRight - mostLeft;
        bbHeight = mostDown - mostUp;
    }

    public Image draw(Graphics graphics, Color color, Color brushColor)
    {
        Point txy = getTXY();// Top level translation.
        for (int i = 0; i < coloredPoints.size(); i++)
            coloredPoints.get(i).draw(graphics, txy);
        return this;
    }

    public Image draw(Graphics graphics, Point txy, Color color, Color brushColor)//Overloaded.
    {
        for (int i = 0; i < coloredPoints.size(); i++)
            coloredPoints.get(i).draw(graphics, txy);
        return this;
    }

    public String getBlock()
    {
        return name + ": Image: " + img + ".width: " + width + ".height: " + height;
    }

    public List<ColoredPoint> getColoredPoints()//Todo: Abstraction from ColoredPoint
    {
        return coloredPoints;
    }

    public JPanel getConfigurationPanel()
    {
        return new JPanel();
    }

    public Color getImageColor(Point p)
    {
        int c = img.getRGB(p.x, p.y);
        // Keeps the red, green and blue bytes of the packed pixel and drops alpha.
        return new Color((c & 0x00ff0000) >> 16, (c & 0x0000ff00) >> 8, c & 0x000000ff);
    }

    public boolean hasPoint(int x, int y)
    {
        Point txy = getTXY();
        int mostLeft = x - PICK_SIZE;
        int mostRight = x + PICK_SIZE;
        int mostUp = y - PICK_SIZE;
        int mostDown = y + PICK_SIZE;

        // An unrotated image uses a rectangle test at the translation that includes both edges. A
        // rotated image instead looks for any colored point within PICK_SIZE of (x,y) on both
        // axes.
        if (getRotation() == 0)
        {
            if (x >= txy.x && x <= txy.x + width && y >= txy.y && y <= txy.y + height)// else false;
                return true;
        }
        else// Rotated
        {
            for (int i = 0; i < coloredPoints.size(); i++)
            {
                ColoredPoint p = coloredPoints.get(i);
                int nx = txy.x + p.x;
                int ny = txy.y + p.y;
                if (nx >= mostLeft && nx <= mostRight && ny >= mostUp && ny <= mostDown)
                    return true;
            }
        }
        return false;
    }

    public boolean isWithin(java.awt.Rectangle bounds)// TODO: Complete
    {
        return false;
    }

    public void moved(int dx, int dy)
    {
    }

    public void paintParts(Graphics graphics)
    {
    }

    /**
     * Sets only the flag, so the mirroring appears after the next compute, for instance through
     * setMirroring or setRotation.
     */
    public Image setMirrored(boolean mirrored)
    {
        this.mirrored = mirrored;
        return this;
    }

    public Image setMirroring(int type)
    {
        mirrorType = type;
        compute();
        return this;
    }

    public Image setRotation(int rotation)
    {
        super.setRotation(rotation);
        compute();
        return this;
    }
}
