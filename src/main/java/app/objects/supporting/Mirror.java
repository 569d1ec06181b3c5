package app.objects.supporting;

import app.objects.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * The Point list twin of IntArrayMirror: mirrors points within a width by height box around a
 * horizontal axis (1), a vertical axis (2) or both (3).
 */
public class Mirror {

	List<Point> mirrored = new ArrayList<Point>();

	public Mirror(List<Point> points, int mirrorType, int width, int height) {
		for (int i = 0; i < points.size(); i++) {
			Point p = points.get(i);
			int x = p.x;
			int y = p.y;
			if (mirrorType == IntArrayMirror.HORIZONTAL || mirrorType == 3) {
				y = (height - 1) - y;
			}
			if (mirrorType == IntArrayMirror.VERTICAL || mirrorType == 3) {
				x = (width - 1) - x;
			}
			mirrored.add(new Point(x, y));
		}
	}

	public List<Point> getMirrored() {
		return mirrored;
	}
}
