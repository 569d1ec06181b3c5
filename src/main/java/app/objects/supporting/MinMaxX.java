package app.objects.supporting;

import app.objects.Point;

import java.util.List;

/**
 * Finds the smallest and largest x in a non-empty Point list.
 */
public class MinMaxX {

	int minX;
	int maxX;

	public MinMaxX(List<Point> points) {
		minX = points.get(0).x;
		maxX = points.get(0).x;
		for (int i = 1; i < points.size(); i++) {
			minX = Math.min(minX, points.get(i).x);
			maxX = Math.max(maxX, points.get(i).x);
		}
	}

	public int getMinX() {
		return minX;
	}

	public int getMaxX() {
		return maxX;
	}
}
