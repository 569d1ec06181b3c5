/*
 * Draws a circle split into wedges whose sizes are percentages, each wedge filled with its own
 * color and outlined. compute walks the slices in order from getNormalAngle(-90), building for
 * each one an arc of circle points, a radial edge line from the center, and then a list of
 * interior points. draw renders those lists, building them first if they are still empty. Interior
 * points come either from a row scan of the wedge outline, when both edges share a quadrant, or
 * from whole and partial quadrant fills joined together. The lines, arcs and fills lists share one
 * index per slice and are only ever appended to.
 */
package app.objects.todo;

import app.objects.Point;
import app.objects.base.Circle;
import app.objects.base.Line;

import ca.bralevo.Color;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

public class PieChart extends Circle {

    /**
     * Slice sizes in percent, in drawing order; compute returns early while this is null.
     */
    List<Integer> sizes;
    /**
     * Fill color for each slice, read by the same index as fills, so it needs at least
     * sizes.size() entries.
     */
    List<Color>                      colors;
    /**
     * Radial edge lines, one per slice; entry i is the starting edge of slice i.
     */
    List<app.objects.base.Line>      lines  = new ArrayList<>();
    /**
     * Boundary points on the circle for each slice, by slice index.
     */
    List<List<Point>> arcs   = new ArrayList<>();
    /**
     * Interior points for each slice, by slice index, drawn in colors.get(i).
     */
    List<List<Point>> fills  = new ArrayList<>();
    /**
     *
     * @param radius in pixels
     * @param sizes percentages. Sum must be 100.
     * @param colors fill colors, at least one per size
     */
    public PieChart(int radius, List<Integer> sizes, List<Color> colors) {
        // The explicit super.compute() below runs Circle's own compute rather than the override
        // here. The two checks after it reject more sizes than colors and any set of sizes not
        // summing to exactly 100; for example 50 and 30 throw "Sizes not equal to 100: 80", and an
        // empty list sums to 0 and also throws.
        super(radius);
        this.sizes = sizes;
        this.colors = colors;
        super.compute();
        if(colors.size()<sizes.size()){
            throw new IllegalArgumentException("Colors.size: "+colors.size()+" < sizes.size: "+sizes.size());
        }

        int sum = 0;
        for (int i = 0; i < sizes.size(); i++) {
            sum += sizes.get(i);
        }
        if(sum!=100){
            throw new IllegalArgumentException("Sizes not equal to 100: "+sum);
        }
    }

    /**
     * Builds the edge of the first slice, from the center to the circle point at the start angle
     * getNormalAngle(-90); the arc argument is not read here.
     */
    public void addFirstLine(List<Point> arc){
        app.objects.base.Line  line = new app.objects.base.Line();
        line.setTranslation(getTXY());
        line.setLineColor(getLineColor( ));
        line.setEndPoint(getPointAtDegree(getNormalAngle(-90)));
        lines.add(line);
    }

    /**
     * Builds a slice's starting edge, from the center to the first point of that slice's arc,
     * which is where the previous slice ended.
     */
    public void addLine(List<Point> arc){
        app.objects.base.Line  line     = new app.objects.base.Line();
        line.setTranslation(getTXY());
        line.setLineColor(getLineColor());
        line.setEndPoint(arc.get(0));
        lines.add(line);
    }

    @Override
    public void compute() {
        // sizes is null until the constructor assigns it, so a call made before then builds
        // nothing.
        if(sizes==null) return;
        // Nothing here clears lines, arcs or fills, so a second call would append a second set of
        // slices; draw only calls this while lines is empty.
        int deg = getNormalAngle(-90);
        for (int i = 0; i < sizes.size(); i++) {
            // Percent becomes whole degrees by truncation: 25 gives 90, while 33 gives 118.8, cut
            // to 118.
            int size = (int) (sizes.get(i) * 3.6);
            if(i<sizes.size()-1) {
                arcs.add(getArcPoints(deg, deg+size));
            }else{
                arcs.add(getLastArc(deg));
            }
            if(lines.size()==0) {
                addFirstLine(arcs.get(i));
            }else{
                addLine(arcs.get(i));
            }
            deg+= size;
        }
        // Slice i is bounded by its own edge and the next slice's edge; the last slice wraps round
        // to the first edge, lines.get(0).
        for (int i = 0; i < sizes.size(); i++) {
            if(i<sizes.size()-1) {
                Line line0 = lines.get(i);
                Line line1 = lines.get(i+1);
                fills.add(getFillPoints(line0, line1, arcs.get(i)));
            }else{
                Line line0 = lines.get(sizes.size()-1);
                Line line1 = lines.get(0);
                fills.add(getFillPoints(line0, line1, arcs.get(i)));
            }

        }
    }

    @Override
    public PieChart draw(Graphics g, Color drawColor, Color backgroundColor) {
        if(lines.size()==0){
            compute();
        }

        // Fills are painted first and the arcs and lines after, in drawColor, so the outlines stay
        // visible on top of the colors.
        for (int i = 0; i < fills.size(); i++) {
            g.setColor(colors.get(i));
            List<Point> fill = fills.get(i);
            drawPoints(g, getTXY(), fill);
        }

        for (int i = 0; i < arcs.size(); i++) {
            g.setColor(drawColor);
            List<Point> points = arcs.get(i);
            drawPoints(g, getTXY(), points);
        }

        g.setColor(drawColor);
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            List<Point> points = line.getLinePoints();
            drawPoints(g, getTXY(), points );
        }
        return this;
    }

    /**
     *
     * @param line0  Line0
     * @param line1   Line0 if lineNum==lines.size()
     * @param arc arc points between the two lines
     * @return the points of both lines and the arc
     */
    public List<Point> getAllPoints(Line line0, Line line1, List<Point> arc ){
        // Joins both edges and the arc into one outline list, which getWedgePoints scans row by
        // row.
        List<Point> all = new ArrayList<>();
        Line lin = line0;
        List<Point> linePoints = lin.getLinePoints();
        add(linePoints, all);

        lin = line1;
        linePoints = lin.getLinePoints();
        add(linePoints, all);

        add(arc, all);
        return all;
    }

    public List<Point> getArcPoints(int start, int end){
        List<Point> arcPoints = new ArrayList<>();
        // At 270 only the quadrant 1 half of that degree's points is taken, and the degree is then
        // skipped; getLastArc adds the other half.
        if(start==270){
            add(getQ1Of270(), arcPoints );
            start+=1;
        }
        for (int i = start; i <end; i++) {
            // i can run past the normal range because the caller's deg keeps growing across
            // slices, so each angle is normalized before lookup. Degrees for which getDegree
            // returns null add nothing.
            int nAngle = getNormalAngle(i);
            List<Point> degreePoints = getDegree(nAngle);
            if(degreePoints!=null) {
                add(degreePoints, arcPoints );
            }
        }
        return arcPoints;
    }

    @Override
    public String getBlock() {
        // One header line holding name, then each edge line's toString in slice order.
        String retVal = "PieChart: "+ name +"\n";
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            retVal+= line.toString();
        }
        return retVal;
    }

    /**
     * Returns the part of the arc from the axis point for degree to its end, followed by the
     * points of line. The axis point is (radius, 0) for 0, (0, radius) for 90, (-radius, 0) for
     * 180, and (0, -radius) for any other value, 270 included. For a five point arc with that
     * point at index 2, the result is points 2, 3 and 4, then the line.
     */
    public List<Point> getClockwiseWithLine(List<Point> points, int degree, Line line){

        List<Point> out = new ArrayList<>();
        int radius = getRadius();
        Point stop;
        if(degree==0) {
            stop = new Point(radius, 0);
        }
        else if (degree==90){
            stop = new Point(0, radius);
        }
        else if(degree==180) {
            stop = new Point(-radius, 0);
        }
        else {
            stop = new Point(0, -radius);
        }
        boolean found=false;
        int index=0;
        // Setting found and continuing leaves the loop with index still on the match. With no
        // match, index ends at points.size(), so only the line points are returned.
        while(!found&&index<points.size()) {
            Point p = points.get(index);
            if(p.x==stop.x&&p.y==stop.y){
                found = true;
                continue;
            }
            index++;
        }
        for (int i = index; i < points.size(); i++) {
            out.add(points.get(i));
        }
        List<Point> linePoints = line.getLinePoints();
        add(linePoints, out);

        return out;
    }

    /**
     * Mirror of getClockwiseWithLine: it scans from the end of the arc for the axis point and
     * returns the arc from that point back to index 0, in reverse, followed by the line points.
     */
    public List<Point> getCounterClockwiseWithLine(List<Point> points, int degree, Line line){

        List<Point> out = new ArrayList<>();
        int radius = getRadius();
        Point stop;
        if(degree==0) {
            stop = new Point(radius, 0);
        }
        else if (degree==90){
            stop = new Point(0, radius);
        }
        else if(degree==180) {
            stop = new Point(-radius, 0);
        }
        else {
            stop = new Point(0, -radius);
        }
        boolean found=false;
        int index=points.size()-1;
        // With no match, index ends at -1 and the copy loop adds nothing, so only the line points
        // are returned.
        while(!found&&index>=0) {
            Point p = points.get(index);
            if(p.x==stop.x&&p.y==stop.y){
                found = true;
                continue;
            }
            index--;
        }
        for (int i = index; i >=0 ; i--) {
            out.add(points.get(i));
        }
        List<Point> linePoints = line.getLinePoints();
        add(linePoints, out);
        return out;
    }

    /**
     * Reading the branches below, quadrant 1 covers 270 to 0, quadrant 4 covers 0 to 90, quadrant
     * 3 covers 90 to 180 and quadrant 2 covers 180 to 270, moving by increasing angle. A wedge
     * with both edges in one quadrant is filled by scanning its outline.
     */
    public List<Point> getFillPoints(Line line0, Line line1, List<Point>arc ){
        List<Point> out = new ArrayList<>();
        double startAngle = line0.getAngle();
        double stopAngle= line1.getAngle();
        if(inQuadrant1(startAngle)&&inQuadrant1(stopAngle)){
            List<Point> wedge = getAllPoints(line0, line1, arc);
            List<Point> wedgePoints = getWedgePoints(wedge);
            return wedgePoints;
        }
        else if(inQuadrant2(startAngle)&&inQuadrant2(stopAngle)){
            List<Point> wedge = getAllPoints(line0, line1, arc);
            List<Point> wedgePoints = getWedgePoints(wedge);
            return wedgePoints;
        }
        else if(inQuadrant3(startAngle)&&inQuadrant3(stopAngle)){
            List<Point> wedge = getAllPoints(line0, line1, arc);
            List<Point> wedgePoints = getWedgePoints(wedge);
            return wedgePoints;
        }
        else if(inQuadrant4(startAngle)&&inQuadrant4(stopAngle)){
            List<Point> wedge = getAllPoints(line0, line1, arc);
            List<Point> wedgePoints = getWedgePoints(wedge);
            return wedgePoints;
        }
        else
        if(startAngle==270.0){
            if(stopAngle==0.0){
                return getQuadrant1FillPoints();
            }
            else if(stopAngle==90.0){
                add(getQuadrant1FillPoints(), out );
                add(getQuadrant4FillPoints(), out);
                return out;
            }
            else if(stopAngle==180.0){
                add(getQuadrant1FillPoints(), out );
                add(getQuadrant4FillPoints(), out);
                add(getQuadrant3FillPoints(), out);
                return out;
            }
            else if(inQuadrant1(stopAngle)){
                add(getStopQ1(getClockwiseWithLine(arc, 270, line1)), out);
                return out;
            }
            else if(inQuadrant4(stopAngle)){
                add(getQuadrant1FillPoints(), out );
                add(getStopQ4(getClockwiseWithLine(arc, 0, line1)), out);
                return out;
            }
            else if(inQuadrant3(stopAngle)){
                add(getQuadrant1FillPoints(), out );
                add(getQuadrant4FillPoints(), out);
                add(getStopQ3(getClockwiseWithLine(arc, 90, line1)), out);
                return out;
            }
            else if(inQuadrant2(stopAngle)){
                add(getQuadrant1FillPoints(), out );
                add(getQuadrant4FillPoints(), out);
                add(getQuadrant3FillPoints(), out);
                add(getStopQ2(getClockwiseWithLine(arc, 180, line1)), out);
                return out;
            }
        }
        else if(startAngle==0.0){
            if(stopAngle==90.0){
                return getQuadrant4FillPoints();
            }
            else if(stopAngle==180.0){
                add(getQuadrant4FillPoints(), out);
                add(getQuadrant3FillPoints(), out);
                return out;
            }
            else if(stopAngle==270.0){
                add(getQuadrant4FillPoints(), out);
                add(getQuadrant3FillPoints(), out);
                add(getQuadrant2FillPoints(), out);
                return out;
            }
            else if(inQuadrant4(stopAngle)){
                add(getStopQ4(getClockwiseWithLine(arc, 0, line1)), out);
            }
            else if(inQuadrant3(stopAngle)){
                add(getQuadrant4FillPoints(), out);
                add(getStopQ3(getClockwiseWithLine(arc, 90, line1)), out);
            }
            else if(inQuadrant2(stopAngle)){
                add(getQuadrant4FillPoints(), out);
                add(getQuadrant3FillPoints(), out);
                add(getStopQ2(getClockwiseWithLine(arc, 180, line1)), out);
            }
        }
        else if(startAngle==90.0){
            if(stopAngle==180.0){
                return getQuadrant3FillPoints();
            }
            else if(stopAngle==270){
                add(getQuadrant3FillPoints(), out);
                add(getQuadrant2FillPoints(), out);
                return out;
            }
            else if(inQuadrant3(stopAngle)){
                add(getStopQ3(getClockwiseWithLine(arc, 90, line1)), out);
            }
            else if(inQuadrant2(stopAngle)){
                add(getQuadrant3FillPoints(), out);
                add(getStopQ2(getClockwiseWithLine(arc, 180, line1)), out);
            }
        }
        else if(startAngle==180.0) {
            if(stopAngle==270.0){
                return getQuadrant2FillPoints();
            }
            else if(inQuadrant3(stopAngle)){
                add(getStopQ3(getClockwiseWithLine(arc, 90, line1)), out);
            }
            else if(inQuadrant2(stopAngle)){
                add(getStopQ2(getClockwiseWithLine(arc, 180, line1)), out);
            }
        }
        else if(stopAngle==270.0){
            if(startAngle==0.0){
                add(getQuadrant4FillPoints(), out);
                add(getQuadrant3FillPoints(), out);
                add(getQuadrant2FillPoints(), out);
            }
            else if(startAngle==90.0){
                add(getQuadrant3FillPoints(), out);
                add(getQuadrant2FillPoints(), out);
            }
            else if(startAngle==180.0){
                add(getQuadrant2FillPoints(), out);
            }
            else if(inQuadrant2(startAngle)){
                add(getStartQ2(getCounterClockwiseWithLine(arc, 270, line0)), out);
            }
            else if(inQuadrant3(startAngle)){
                add(getQuadrant2FillPoints(), out);
                add(getStartQ3(getCounterClockwiseWithLine(arc, 180, line0)), out);
            }
            else if(inQuadrant4(startAngle)){
                add(getQuadrant2FillPoints(), out);
                add(getQuadrant3FillPoints(), out);
                add(getStartQ4(getCounterClockwiseWithLine(arc, 90, line0)), out);
            }
            else if(inQuadrant1(startAngle)){
                add(getQuadrant2FillPoints(), out);
                add(getQuadrant3FillPoints(), out);
                add(getQuadrant4FillPoints(), out );
                add(getStartQ1(getCounterClockwiseWithLine(arc, 0, line0)), out);
            }
            add(getStopQ2(getClockwiseWithLine(arc, 180, line1)), out);
        }
        else if(inQuadrant1(startAngle)&&inQuadrant2(stopAngle)){
            add(getStartQ1(getCounterClockwiseWithLine(arc, 0, line0)), out );
            add(getQuadrant4FillPoints(), out );
            add(getQuadrant3FillPoints(), out );
            add(getStopQ2(getClockwiseWithLine(arc, 180, line1)), out );
        }
        else if(inQuadrant1(startAngle)&&inQuadrant3(stopAngle)){
            add(getStartQ1(getCounterClockwiseWithLine(arc, 0, line0)), out );
            add(getQuadrant4FillPoints(), out );
            add(getStopQ3(getClockwiseWithLine(arc, 90, line1)), out);
        }
        else if(inQuadrant1(startAngle)&&inQuadrant4(stopAngle)){
            add(getStartQ1(getCounterClockwiseWithLine(arc, 0, line0)), out );
            add(getStopQ4(getClockwiseWithLine(arc, 0, line1)), out);
        }
        else if(inQuadrant4(startAngle)&&inQuadrant3(stopAngle)){
            add(getStartQ4(getCounterClockwiseWithLine(arc, 90, line0)), out );
            add(getStopQ3(getClockwiseWithLine(arc, 90, line1)), out);
        }
        else if(inQuadrant4(startAngle)&&inQuadrant2(stopAngle)){
            add(getStartQ4(getCounterClockwiseWithLine(arc, 90, line0)), out);
            add(getQuadrant3FillPoints(), out);
            add(getStopQ2(getClockwiseWithLine(arc, 180, line1)), out);
        }
        else if(inQuadrant3(startAngle)&&inQuadrant2(stopAngle)){
            add(getStartQ3(getCounterClockwiseWithLine(arc, 180, line0)), out );
            add(getStopQ2(getClockwiseWithLine(arc, 180, line1)), out);
        }
        return out;
    }

    public List<Point> getLastArc(int start){
        List<Point> out = new ArrayList<>();
        // This walks whole degrees from the normalized start up to 269, through 0 when it starts
        // past 270, and then adds the half of 270 that belongs to quadrant 2. Together with the q1
        // half added in getArcPoints, this closes the circle at 270.
        int stop = getNormalAngle(start) > 270 ? 270 + 360 : 270;
        for (int i = getNormalAngle(start); i < stop; i++) {
            int nAngle = getNormalAngle(i);
            List<Point> degreePoints = getDegree(nAngle);
            if(degreePoints!=null) {
                add(degreePoints, out );
            }
        }
        add(getQ2Of270(), out );
        return out;
    }

    /**
     * Axis points only, with y growing toward 90; any other degree gives null.
     */
    public Point getPointAtDegree(int degree){
        int radius = getRadius();
        if(degree==0){
            return new Point(radius, 0);
        }
        else if(degree==90){
            return new Point(0, radius);
        }
        else if(degree==180){
            return new Point(-radius, 0);
        }
        else if(degree==270){
            return new Point(0, -radius);
        }
        return null;
    }

    /**
     * Horizontal runs from the vertical axis out to each quadrant 1 boundary point with y <= 0,
     * stopping short of the boundary: the point (7, -3) adds (0, -3) through (6, -3).
     */
    public List<Point> getQuadrant1FillPoints(){
        List<Point> out = new ArrayList<>();
        List<Point> q1Points = getQuadrant1();
        for (int i = 0; i < q1Points.size(); i++) {
            Point q1Point = q1Points.get(i);
            if(q1Point.y<=0){
                for (int x = 0; x < q1Point.x; x++) {
                    Point fillPoint = new Point(x, q1Point.y);
                    out.add(fillPoint);
                }
            }
        }
        return out;
    }

    /**
     * For boundary points with y <= 0, adds runs from the boundary x up to the axis, both ends
     * included.
     */
    public List<Point> getQuadrant2FillPoints(){
        List<Point> out = new ArrayList<>();
        List<Point> q2Points = getQuadrant2();
        for (int i = 0; i < q2Points.size(); i++) {
            Point q2Point = q2Points.get(i);
            if(q2Point.y<=0){
                for (int x = q2Point.x; x <= 0; x++) {
                    Point fillPoint = new Point(x, q2Point.y);
                    out.add(fillPoint);
                }
            }
        }
        return out;
    }

    /**
     * For points with y >= 0, adds runs from one past the boundary x up to x = 0.
     */
    public List<Point> getQuadrant3FillPoints(){
        List<Point> out = new ArrayList<>();
        List<Point> q3Points = getQuadrant3();
        for (int i = 0; i < q3Points.size(); i++) {
            Point q3Point = q3Points.get(i);
            if(q3Point.y>=0){
                for (int x = q3Point.x+1; x <= 0; x++) {
                    Point fillPoint = new Point(x, q3Point.y);
                    out.add(fillPoint);
                }
            }
        }
        return out;
    }

    /**
     * Every quadrant 4 point gets a run from x = 0 up to one short of its x, with no filter on y.
     */
    public List<Point> getQuadrant4FillPoints(){
        List<Point> out = new ArrayList<>();
        List<Point> q4Points = getQuadrant4();
        for (int i = 0; i < q4Points.size(); i++) {
            Point q4Point = q4Points.get(i);
            for (int x = 0; x < q4Point.x; x++) {
                Point fillPoint = new Point(x, q4Point.y);
                out.add(fillPoint);
            }
        }
        return out;
    }

    /**
     * Groups points into columns by x, in increasing x from -radius to radius - 1, keeping input
     * order within each column and dropping empty columns. A point with x equal to radius, or
     * outside that range, is in no column; for radius 10 a point at x = 10 is left out. The cost
     * is 2 * radius passes over the list.
     */
    public List<List<Point>> getSortedByX(List<Point> points){
        List<List<Point>> out = new ArrayList<>();
        int radius = getRadius();
        for (int x = -radius; x < radius; x++) {
            List<Point> ptsByX = new ArrayList<>();
            for (int j = 0; j < points.size(); j++) {
                Point next = points.get(j);
                if(next.x==x){
                    ptsByX.add(next);
                }
            }
            if(ptsByX.size()>0){
                out.add(ptsByX);
            }
        }
        return out;
    }

    /**
     * The same grouping as getSortedByX, but into rows by y over -radius to radius - 1.
     */
    public List<List<Point>> getSortedByY(List<Point> points){
        List<List<Point>> out = new ArrayList<>();
        int radius = getRadius();
        for (int y = -radius; y < radius; y++) {
            List<Point> ptsByY = new ArrayList<>();
            for (int j = 0; j < points.size(); j++) {
                Point next = points.get(j);
                if(next.y==y){
                    ptsByY.add(next);
                }
            }
            if(ptsByY.size()>0){
                out.add(ptsByY);
            }
        }
        return out;
    }

    /**
     * For each column, takes its largest y and fills from that y up to -1 at that x. A column with
     * y values -8 and -5 gives (x, -5) through (x, -1).
     */
    public List<Point> getStartQ1(List<Point> points){
        List<Point> out = new ArrayList<>();
        List<List<Point>> sortedByX = getSortedByX(points);
        for (int i = 0; i < sortedByX.size(); i++) {
            List<Point> ptsByX0 = sortedByX.get(i);
            Point ptY0 = ptsByX0.get(0);
            int maxY = ptY0.y;
            for (int j = 1; j < ptsByX0.size(); j++) {
                Point ptYn = ptsByX0.get(j);
                if(ptYn.y>maxY){
                    maxY = ptYn.y;
                }
            }
            int xi = ptY0.x;
            for (int j = maxY; j < 0; j++) {
                Point ptJ = new Point(xi, j);
                out.add(ptJ);
            }
        }
        return out;
    }
    /**
     * For each row, takes its largest x and fills from one past it up to 0 at that row's y.
     */
    public List<Point> getStartQ2(List<Point> points){
        List<Point> out = new ArrayList<>();
        List<List<Point>> sortedByY = getSortedByY(points);
        for (int i = 0; i < sortedByY.size(); i++) {
            List<Point> ptsByY0 = sortedByY.get(i);
            Point ptX0 = ptsByY0.get(0);
            int maxX = ptX0.x;
            for (int j = 1; j < ptsByY0.size(); j++) {
                Point ptXn = ptsByY0.get(j);
                if(ptXn.x>maxX){
                    maxX = ptXn.x;
                }
            }
            int yi = ptX0.y;
            for (int j = maxX+1; j <= 0; j++) {
                Point ptJ = new Point(j, yi);
                out.add(ptJ);
            }
        }
        return out;
    }
    /**
     * For each column, takes its smallest y and fills from 0 up to one short of it.
     */
    public List<Point> getStartQ3(List<Point> points){
        List<Point> out = new ArrayList<>();
        List<List<Point>> sortedByX = getSortedByX(points);
        for (int i = 0; i < sortedByX.size(); i++) {
            List<Point> ptsByX0 = sortedByX.get(i);
            Point ptY0 = ptsByX0.get(0);
            int minY = ptY0.y;
            for (int j = 1; j < ptsByX0.size(); j++) {
                Point ptYn = ptsByX0.get(j);
                if(ptYn.y<minY){
                    minY = ptYn.y;
                }
            }
            int xi = ptY0.x;
            for (int j = 0; j < minY; j++) {
                Point ptYn = new Point(xi, j);
                out.add(ptYn);
            }
        }
        return out;
    }
    /**
     * For each row, takes its smallest x and fills from 0 up to one short of it.
     */
    public List<Point> getStartQ4(List<Point> points){
        List<Point> out = new ArrayList<>();
        List<List<Point>> sortedByY = getSortedByY(points);
        for (int i = 0; i < sortedByY.size(); i++) {
            List<Point> ptsByY0 = sortedByY.get(i);
            Point ptX0 = ptsByY0.get(0);
            int minX = ptX0.x;
            for (int j = 1; j < ptsByY0.size(); j++) {
                Point ptXn = ptsByY0.get(j);
                if(ptXn.x<minX){
                    minX = ptXn.x;
                }
            }
            for (int j = 0; j < minX; j++) {
                Point ptJ = new Point(j, ptX0.y);
                out.add(ptJ);
            }
        }
        return out;
    }
    /**
     * Computed the same way as getStartQ4: per row, from x = 0 up to one short of the row's
     * smallest x.
     */
    public List<Point> getStopQ1(List<Point> points){
        List<Point> out = new ArrayList<>();
        List<List<Point>> sortedByY = getSortedByY(points);
        for (int i = 0; i < sortedByY.size(); i++) {
            List<Point> ptsByY0 = sortedByY.get(i);
            Point ptX0 = ptsByY0.get(0);
            int minX = ptX0.x;
            for (int j = 1; j < ptsByY0.size(); j++) {
                Point ptXn = ptsByY0.get(j);
                if(ptXn.x<minX){
                    minX = ptXn.x;
                }
            }
            for (int j = 0; j < minX; j++) {
                Point ptJ = new Point(j, ptX0.y);
                out.add(ptJ);
            }
        }
        return out;
    }
    /**
     * For each column, takes its largest y and fills from one past it up to -1.
     */
    public List<Point> getStopQ2(List<Point> points){
        List<Point> out = new ArrayList<>();
        List<List<Point>> sortedByX = getSortedByX(points);
        for (int i = 0; i < sortedByX.size(); i++) {
            List<Point> ptsByX0 = sortedByX.get(i);
            Point ptY = ptsByX0.get(0);
            int maxY = ptY.y;
            for (int j = 1; j < ptsByX0.size(); j++) {
                Point ptYn = ptsByX0.get(j);
                if(ptYn.y>maxY){
                    maxY = ptYn.y;
                }
            }
            for (int j = maxY+1; j < 0; j++) {
                Point ptJ = new Point(ptY.x, j);
                out.add(ptJ);
            }
        }
        return out;
    }
    /**
     * For each row, takes its largest x and fills from one past it up to -1.
     */
    public List<Point> getStopQ3(List<Point> points){
        List<Point> out = new ArrayList<>();
        List<List<Point>> sortedByY = getSortedByY(points);
        for (int i = 0; i < sortedByY.size(); i++) {
            List<Point> ptsByY = sortedByY.get(i);
            Point pt = ptsByY.get(0);
            int maxX = pt.x;
            for (int j = 1; j < ptsByY.size(); j++) {
                // pt ends on the row's last point rather than on the maximum, but every point in a
                // row shares one y, so pt.y below is still the row's y.
                pt = ptsByY.get(j);
                if(maxX<pt.x){
                    maxX = pt.x;
                }
            }
            for (int j = maxX+1; j < 0; j++) {
                Point ptJ = new Point(j, pt.y);
                out.add(ptJ);
            }
        }
        return out;
    }
    /**
     * For each column, takes its largest y and fills from 0 up to one short of it.
     */
    public List<Point> getStopQ4(List<Point> points){
        List<Point> out = new ArrayList<>();
        List<List<Point>> sortedByX = getSortedByX(points);
        for (int i = 0; i < sortedByX.size(); i++) {
            List<Point> ptsByX = sortedByX.get(i);
            Point ptY = ptsByX.get(0);
            int maxY = ptY.y;
            for (int j = 1; j < ptsByX.size(); j++) {
                Point pt = ptsByX.get(j);
                if(maxY<pt.y){
                    maxY = pt.y;
                }
            }
            for (int j = 0; j < maxY; j++) {
                Point ptJ = new Point(ptY.x, j);
                out.add(ptJ);
            }
        }
        return out;
    }

    // Fills each row of the wedge outline between its inner edges, adding the points to the outline list.
    public List<Point> getWedgePoints(List<Point> wedge){
        // The buckets are built before any points are added, so points appended to wedge here
        // never change the rows being scanned. wedge is the list passed in, changed in place and
        // returned.
        List<List<Point>> sortedByY = getSortedByY(wedge);
        for (int i = 0; i < sortedByY.size(); i++) {
            List<Point> points = sortedByY.get(i);
            Point pt0 = null;
            Point pt1 = null;
            // A row with fewer than two points keeps pt0 and pt1 null and is skipped below.
            if(points.size()>=2) {
                pt0 = points.get(0);
                pt1 = points.get(0);
                for (int j = 1; j < points.size(); j++) {
                    Point next = points.get(j);
                    // Both trackers start on the first point, so the else-if cannot miss a point:
                    // one lower than pt0 cannot also be higher than pt1.
                    if (next.x < pt0.x) {
                        pt0 = next;
                    } else if (next.x > pt1.x) {
                        pt1 = next;
                    }
                }
                List<Point> xLowSide = new ArrayList<>();
                List<Point> xHighSide = new ArrayList<>();
                // xMid is the midpoint between pt0 and pt1. For pt0.x = -10 and pt1.x = 20 it is 5.
                int xMid = pt0.x + (pt1.x - pt0.x) / 2;
                for (int j = 0; j < points.size(); j++) {
                    Point next = points.get(j);
                    if (next.x < xMid) {
                        xLowSide.add(next);
                    } else {
                        xHighSide.add(next);
                    }
                }
                // Swapping in the innermost point of each side keeps the fill off the outline's
                // own thickness. For x values -10, -9, 19 and 20, xMid is 5, pt0 becomes -9, pt1
                // becomes 19, and x from -8 to 18 is added.
                if (xLowSide.size() > 0 && xHighSide.size() > 0) {
                    pt0 = xLowSide.get(0);
                    pt1 = xHighSide.get(0);
                    for (int j = 1; j < xLowSide.size(); j++) {
                        Point next = xLowSide.get(j);
                        if (next.x > pt0.x) {
                            pt0 = next;
                        }
                    }
                    for (int j = 1; j < xHighSide.size(); j++) {
                        Point next = xHighSide.get(j);
                        if (next.x < pt1.x) {
                            pt1 = next;
                        }
                    }
                }
            }

            if(pt0==null||pt1==null) continue;
            // Only points strictly between the two edges are added. pt0.y is the row's y, because
            // all points in a row share it.
            for (int j = pt0.x+1; j < pt1.x; j++) {
                wedge.add(new Point(j, pt0.y));
            }
        }
        return wedge;
    }

    @Override
    public PieChart setLineColor(Color color) {
        super.setLineColor(color);
        return this;
    }

    @Override
    public PieChart setTranslation(int x, int y) {
         super.setTranslation(x, y);
        return this;
    }
}
