/*
 * Draws a Bezier curve from a chain of control lines whose corners are dragged through Swing
 * handles placed on the parent panel. Each control line starts where the previous one ends, and
 * there is one handle and one points entry per control point. compute builds a triangle of helper
 * lines and runs the de Casteljau construction over 100 steps in drawStep, collecting curve points
 * relative to the translation into linePoints. Dragging a handle, adding a segment from the last
 * handle's right-click menu, or selecting changes the control lines. draw paints the points, or
 * sweeps a stroke object along them, and realigns the handles after a change.
 */
package app.objects;

import app.objects.base.Circle;
import app.objects.base.DrawObject;
import app.objects.base.Line;
import app.objects.supporting.Componentry;

import ca.bralevo.Color;
import ca.bralevo.components.v030.Handle;

import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class BezierCurve extends DrawObject implements ActionListener, Componentry, MouseListener, MouseMotionListener {

  public static int curveNum = 0;

  /**
   * Hosts the handles and is repainted after a drag.
   */
  JPanel parent;

  /**
   * Handle i matches points entry i, and it sits where line i-1 ends and line i starts.
   */
  List<Handle> handles = new ArrayList<Handle>();
  /**
   * The first entry is the start offset and each later one is a control line's end offset from the
   * previous control point; mouseDragged shifts entries in place.
   */
  List<Point> points = new ArrayList<Point>();
  /**
   * Control lines, each starting at the previous one's end, always one fewer than handles.
   */
  List<Line> lines = new ArrayList<Line>();

  boolean firstRun = true;

  /**
   * Set whenever lines or handles change, so the next draw moves the handles onto the line ends.
   */
  boolean setHandleLocations = true;

  JPopupMenu menu = new JPopupMenu();

  JMenuItem add = new JMenuItem("Add Segment");

  public boolean drawInterpolated = false;

  /**
   * Rebuilt by compute: row 0 has one fewer line than lines, and each later row has one fewer
   * again, ending in a single line whose interpolated point lies on the curve.
   */
  List<List<Line>> listLines = new ArrayList<List<Line>>();

  public BezierCurve(JPanel parent, Point translation, Color lineColor) {
    this.parent = parent;

    setName("BezierCurve2" + ++curveNum);
    setTranslation(translation);
    setLineColor(lineColor);
    // parent and the translation must be set first, because makeDefault adds handles to parent and
    // starts the first line at the translation.
    makeDefault();

    menu.add(add);
    add.addActionListener(this);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == add) {
      addSegment();
    }
  }

  /**
   * Appends a control line that starts at the last handle's center and ends 100 right and 100 down
   * from it, plus a matching points entry and handle, copying the first line's color.
   */
  public void addSegment() {
    Handle lastHandle = handles.get(handles.size() - 1);
    Point c = lastHandle.getCXY();
    Point p = new Point(100, 100);
    points.add(p);

    Line line = new Line()
                .setTXY(c)
                .setEndPoint(100, 100)
                .setLineColor(lines.get(0).getLineColor())
                .setDrawInterpolated(drawInterpolated);
    lines.add(line);

    Handle handle = new Handle(0);
    handles.add(handle);
    setHandleLocations = true;
    handle.addMouseListener(this);
    handle.addMouseMotionListener(this);

    parent.add(handle);
    compute();
  }

  @Override
  public BezierCurve alignCenterTo(int x, int y) {
    // width and height are the inherited size, so the curve's box ends up centred on (x, y).
    setTXY(x - width / 2, y - height / 2);
    return this;
  }

  @Override
  public void compute() {
    linePoints = new ArrayList<Point>();
    listLines = new ArrayList<List<Line>>();

    Point t = getTXY();

    // Example: the default 3 control lines give helper rows of 2 and 1 lines, and 4 lines give
    // rows of 3, 2 and 1.
    int count = lines.size() - 1;

    for (int i = 0; i < lines.size() - 1; i++) {
      List<Line> listLine = new ArrayList<Line>();
      for (int j = 0; j < count; j++) {
        Line aLine = new Line();
        listLine.add(aLine);
      }
      count--;
      listLines.add(listLine);
    }

    // Steps 0 to 99 sample the curve at step/100, that is 0.00 to 0.99; a null Graphics skips all
    // painting.
    for (int i = 0; i < 100; i++)
      drawStep(null, i); //To fill in linePoints and listLines.

    linePoints = reinterpolate(linePoints);
  }

  @Override
  public BezierCurve draw(Graphics g, Color edgeColor, Color fillColor) {
    // A stroke replaces the plain point drawing only when both a stroke object and a stroke color
    // are set.
    DrawObject stroke = getStrokeObject();
    Color strokeColor = getStrokeColor();

    if (stroke != null && strokeColor != null) {
      g.setColor(strokeColor);
      if (stroke instanceof Line)
        strokeLine(g);
      else if (stroke instanceof Circle)
        strokeCircle(g);
    }
    else {
      // The control polygon is shown in dark gray only while selected or animated.
      if (isSelected() || isAnimated()) {
        for (int i = 0; i < lines.size(); i++) {
          lines.get(i).draw(g, Color.darkGray, null);
        }
      }
  
      g.setColor(getLineColor());
      drawPoints(g, getTXY(), linePoints);
    }

    //On the first paint after a change, align the handles
    //to the line endpoints
    if (setHandleLocations) {
      // Handle 0 goes on the first line's start and handle i+1 on line i's end, which relies on
      // there being one more handle than lines.
      handles.get(0).alignTo(lines.get(0).getTXY());
      for (int i = 0; i < lines.size(); i++)
        handles.get(i + 1).alignTo(lines.get(i).getEndPointTXY());
      
      setHandleLocations = false;
    }

    return this;
  }

  @Override
  public BezierCurve draw(Graphics g, Point translated, Color edgeColor, Color fillColor) {
    DrawObject stroke = getStrokeObject();
    Color strokeColor = getStrokeColor();

    // The stroke paths still place shapes by getTXY, so translated only moves the plain points.
    if (stroke != null && strokeColor != null) {
      g.setColor(strokeColor);
      if (stroke instanceof Line)
        strokeLine(g);
      else if (stroke instanceof Circle)
        strokeCircle(g);
    }
    else {
      if (isSelected() || isAnimated()) {
        for (int i = 0; i < lines.size(); i++) {
          lines.get(i).draw(g, Color.darkGray, null);
        }
      }
  
      g.setColor(getLineColor());
      drawPoints(g, translated, linePoints);
    }

    //On the first paint after a change, align the handles
    //to the line endpoints
    if (setHandleLocations) {
      handles.get(0).alignTo(lines.get(0).getTXY());
      for (int i = 0; i < lines.size(); i++)
        handles.get(i + 1).alignTo(lines.get(i).getEndPointTXY());
      
      setHandleLocations = false;
    }

    return this;
  }

  /**
   * Runs one de Casteljau pass at fraction step/100. Each control line is interpolated, row 0
   * joins the interpolated points of neighbouring control lines, and each later row joins those of
   * the row before. The interpolated point of the last row's single line is a curve point. When g
   * is given, the control and helper lines are also painted, in random colors, to show the
   * construction. listLines must be built by compute and hold at least one row, or
   * listLines.get(0) throws.
   */
  public void drawStep(Graphics g, int step) {
    Color n = Color.getRandomColor();
    if (g != null) {
      for (int i = 0; i < lines.size(); i++) {
        lines
        .get(i)
        .setInterpolated(step, 100.0)
        .draw(g, n, n);
      }
    }

    List<Line> listLine = listLines.get(0);
    Color c = Color.pink;
    for (int i = 0; i < listLine.size(); i++) {
      Line aLine = listLine.get(i);
      Line line1 = lines.get(i).setInterpolated(step, 100.0);
      Line line2 = lines.get(i + 1).setInterpolated(step, 100.0);

      aLine.setTXY(line1.getInterpolatedWithTXY());
      // The end is stored as the offset from the first interpolated point to the second, because
      // lines here keep their end relative to their start.
      aLine.setEndPoint(line1.getInterpolatedWithTXY().getOffset(line2.getInterpolatedWithTXY()));
      aLine.setInterpolated(step, 100.0);
      aLine.setDrawInterpolated(drawInterpolated);
      if (g != null) {
        aLine
        .draw(g, c, c);
      }
    }

    Point t = getTXY();

    for (int i = 1; i < listLines.size(); i++) {
      List<Line> priorListLine = listLines.get(i - 1);
      listLine = listLines.get(i);

      n = Color.getRandomColor();
      for (int j = 0; j < listLine.size(); j++) {
        Color m = Color.getRandomColor();
        Line aLine = listLine.get(j);

        aLine.setTXY(priorListLine.get(j).getInterpolatedWithTXY());
        aLine.setEndPoint(priorListLine.get(j).getInterpolatedWithTXY().getOffset(priorListLine.get(j + 1).getInterpolatedWithTXY()));
        aLine.setInterpolated(step, 100.0);
        if (g != null)
          aLine.draw(g, m, m);
        // Only a line in a single-line row yields a curve point; it is stored relative to the
        // translation, and points already present are skipped.
        if (listLine.size() == 1) {
          Point np = t.getOffset(aLine.getInterpolatedWithTXY());
          if (inList(linePoints, np) == false) {
            linePoints.add(np);
          }
        }

        aLine.setDrawInterpolated(drawInterpolated);
        if (g != null)
          aLine.draw(g, n, n);
      }
    }
  }

  public String getBlock() {
    return name;
  }

  @Override
  public JPanel getConfigurationPanel() {
    return new JPanel();//todo fill in
  }
  
  /**
   * Offset from handle a's top-left to handle b's top-left; every branch reduces to b minus a on
   * each axis, e.g. a at (10, 40) and b at (30, 20) give (20, -20).
   */
  public Point getEndPoint(Handle a, Handle b) {
    int aLeft = a.getLeft();
    int aTop = a.getTop();
    int bLeft = b.getLeft();
    int bTop = b.getTop();

    int x,y;

    if (aLeft < bLeft) {
      x = bLeft - aLeft;
      if (aTop < bTop)
        y = bTop - aTop;
      else
        y = -(aTop - bTop);
    }
    else {
      x = -(aLeft - bLeft);
      if (aTop < bTop)
        y = bTop - aTop;
      else
        y = -(aTop - bTop);
    }

    return new Point(x, y);
  }
  
  /**
   * Same rule for plain points: the result is b minus a.
   */
  public Point getEndPoint(Point a, Point b) {
    int aLeft = a.x;
    int aTop = a.y;
    int bLeft = b.x;
    int bTop = b.y;

    int x, y;

    if (aLeft < bLeft) {
      x = bLeft - aLeft;
      if (aTop < bTop)
        y = bTop - aTop;
      else
        y = -(aTop - bTop);
    }
    else {
      x = -(aLeft - bLeft);
      if (aTop < bTop)
        y = bTop - aTop;
      else
        y = -(aTop - bTop);
    }

    return new Point(x, y);
  }

  /**
   * Returns the live list, so changes made by the caller affect this curve.
   */
  public List<Handle> getHandles() {
    return handles;
  }

  public List<Line> getLines() {
    return lines;
  }

  public List<List<Line>> getListLines() {
    return listLines;
  }

  @Override
  public boolean hasPoint(int px, int py) {
    int x = getTranslationsX();
    int y = getTranslationsY();

    // The pick area is a square reaching PICK_SIZE past the pick point on each side, tested
    // against curve points shifted by the translation.
    int xminus = px - PICK_SIZE;
    int xplus  = px + PICK_SIZE;
    int yminus = py - PICK_SIZE;
    int yplus  = py + PICK_SIZE;

    for (int i = 0; i < linePoints.size(); i++) {
      Point point = linePoints.get(i);

      int xi = x + point.x;
      int yi = y + point.y;

      if (xi >= xminus && xi <= xplus && yi >= yminus && yi <= yplus)
        return true;
    }

    return false;
  }
  
  public boolean inList(List<Point> list, Point p) {
    if (list.size() == 0)
      return false;
    for (int i = 0; i < list.size(); i++)
      if (list.get(i).equals(p))
        return true;
    return false;
  }

  @Override
  public boolean isWithin(java.awt.Rectangle rect) {
    return false;
  }

  /**
   * Builds four control points, the start at the translation and each later one offset from the
   * one before. With the translation at (0, 0) they fall at (0, 0), (0, -100), (200, -100) and
   * (200, 0). Three lines join them, and four handles, hidden until selection, listen for clicks
   * and drags.
   */
  public void makeDefault() {
    Point start = new Point(0, 0);
    Point midPoint = new Point(0, -100);
    Point endPoint = new Point(200, 0);
    Point endPoint2 = new Point(0, 100);

    this.points.add(start);
    this.points.add(midPoint);
    this.points.add(endPoint);
    this.points.add(endPoint2);

    Point n = getTXY();

    Handle startHandle = new Handle(0);
    parent.add(startHandle);
    // o tracks the absolute start of the next line and is advanced by each end offset in the loop.
    Point o = n.add(midPoint);

    Handle midHandle = new Handle(0);
    parent.add(midHandle);

    Line tempLine1 = new Line();
    tempLine1.setTXY(n);
    tempLine1.setEndPoint(midPoint);

    handles.add(startHandle);
    handles.add(midHandle);

    lines.add(tempLine1);

    for (int i = 2; i < points.size(); i++) {
      Line aLine = new Line();
      aLine.setTranslation(o);
      aLine.setEndPoint(points.get(i));
      Handle aHandle = new Handle(0);
      parent.add(aHandle);

      lines.add(aLine);
      handles.add(aHandle);

      o = o.add(points.get(i));
    }

    for (int i = 0; i < handles.size(); i++) {
      Handle h = handles.get(i);
      h.addMouseListener(this);
      h.addMouseMotionListener(this);
      h.setVisible(false);
    }

    compute();
  }

  @Override
  public void mouseEntered(MouseEvent e) {}
  
  @Override
  public void mouseExited(MouseEvent e) {}
  
  @Override
  public void mousePressed(MouseEvent e) { }

  @Override
  public void mouseReleased(MouseEvent e) {}
  
  @Override
  public void mouseClicked(MouseEvent e) {
    // Only a right click on the last handle opens the menu, since a new segment is always appended
    // after it.
    if (SwingUtilities.isRightMouseButton(e)) {
      Handle handle = handles.get(handles.size() - 1);
      if (e.getSource().equals(handle)) {
        menu.setVisible(true);
        menu.show(handle, e.getX(), e.getY());
      }
    }
  }
  
  @Override
  public void mouseMoved(MouseEvent e) {}

  @Override
  public void mouseDragged(MouseEvent e) {
    Handle handle = (Handle) e.getSource();
    // The handle's offset is applied to the matching points entry and to the lines that meet at
    // this handle.
    Point offset = handle.getDXY();

    int indexOf = handles.indexOf(handle);

    Point p = points.get(indexOf);
    p.addTranslation(offset);

    // Moving the first line's start would also carry its far end, so the end offset is reduced by
    // the same amount to keep that end in place; e.g. a drag of (5, 0) on an end offset of (0,
    // -100) gives (-5, -100).
    if (indexOf == 0) {
      Line line = lines.get(0);
      line.addTranslation(offset);
      Point end = line.getEndPoint();
      end = end.minus(offset);
      line.setEndPoint(end);
    }
    else if (indexOf == handles.size() - 1) {
      Line line = lines.get(lines.size() - 1);
      line.setEndPoint(line.getEndPoint().add(offset));
    }
    else {
      Line line1 = lines.get(indexOf - 1);
      line1.setEndPoint(line1.getEndPoint().add(offset));

      Line line2 = lines.get(indexOf);
      line2.addTranslation(offset);
      Point end = line2.getEndPoint();
      end = end.minus(offset);
      line2.setEndPoint(end);
    }

    compute();
    parent.repaint();
  }

  @Override
  public void moved(int offsetX, int offsetY) {
    // Handles are Swing components, so their panel locations are shifted separately from the
    // lines' translations.
    for (int i = 0; i < handles.size(); i++) {
      Handle h = handles.get(i);
      java.awt.Point n = h.getLocation();
      h.setLocation(n.x + offsetX, n.y + offsetY);
    }

    for (int i = 0; i < lines.size(); i++) {
      lines.get(i).addTranslation(offsetX, offsetY);
      lines.get(i).flattenTranslation();
    }
  }

  public void paintLines(Graphics g) {
    for (int i = 0; i < lines.size(); i++) {
      if (isSelected())
        lines.get(i).draw(g, lines.get(i).getLineColor(), null);//todo Why?
    }
  }

  @Override
  public void paintParts(Graphics g) {
    // Handles are repainted as components after the control lines are drawn.
    paintLines(g);
    for (int i = 0; i < handles.size(); i++)
      handles.get(i).repaint();
  }

  @Override
  public BezierCurve setAnimated(boolean animated) {
    super.setAnimated(animated);
    // Animation turns on interpolated drawing for the curve and every control line.
    setDrawInterpolated(animated);
    return this;
  }
  
  public BezierCurve setDrawInterpolated(boolean draw) {
    this.drawInterpolated = draw;

    for (int i = 0; i < lines.size(); i++)
      lines.get(i).setDrawInterpolated(draw);

    return this;
  }

  @Override
  public BezierCurve setSelected(boolean selected) {
    super.setSelected(selected);

    for (int i = 0; i < handles.size(); i++) {
      handles.get(i).setVisible(selected);
    }
    // Selection also switches the control lines' interpolated drawing, overriding what
    // setDrawInterpolated set.
    for (int i = 0; i < lines.size(); i++)
      lines.get(i).setDrawInterpolated(selected);

    return this;
  }

  @Override
  public BezierCurve setStroke(DrawObject stroke) {
    super.setStroke(stroke);
    return this;
  }

  /**
   * Sweeps the stroke line along the curve. For each curve point and the next one, the line is
   * centred on each in turn, and the quadrilateral joining its two placements is filled and
   * outlined. The last point pairs with itself, which gives a flat shape. The stroke line is left
   * at its final placement.
   */
  public void strokeLine(Graphics g) {
    Line line = (Line) getStrokeObject();

    for (int i = 0; i < linePoints.size(); i++) {
      Point t = getTXY();
      Point p1 = linePoints.get(i);
      Point p2;
      if (i == linePoints.size() - 1)
        p2 = p1;
      else
        p2 = linePoints.get(i + 1);

      line.alignMidPoint(new Point(t.x + p1.x, t.y + p1.y));

      int x1 = line.getTranslationsX();
      int y1 = line.getTranslationsY();

      Point ep = line.getEndPointTXY();

      int x2 = ep.x;
      int y2 = ep.y;

      line.alignMidPoint(new Point(t.x + p2.x, t.y + p2.y));

      ep = line.getEndPointTXY();

      int x4 = ep.x;
      int y4 = ep.y;

      int x3 = line.getTranslationsX();
      int y3 = line.getTranslationsY();
      
      Polygon poly = new Polygon();
      poly.addPoint(x1, y1);
      poly.addPoint(x2, y2);
      poly.addPoint(x4, y4);
      poly.addPoint(x3, y3);

      g.fillPolygon(poly);
      g.drawPolygon(poly);
    }
  }

  /**
   * Stamps the stroke circle at every curve point, then moves it back to where it was, since the
   * same circle object is the stroke.
   */
  public void strokeCircle(Graphics g) {
    Circle circle = (Circle) getStrokeObject();
    Color strokeColor = getStrokeColor();

    Point c = circle.getTXY();
    Point t = getTXY();

    for (int i = 0; i < linePoints.size(); i++) {
      Point p1 = linePoints.get(i);

      circle.setTXY(t.x + p1.x, t.y + p1.y);
      circle.draw(g, strokeColor, strokeColor);
    }

    circle.setTXY(c);
  }

  @Override
  public String toString() {
    return name;
  }
}
