package app.objects.supporting;

import app.objects.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides methods to obtain new Point objects adjusted by using
 * rotation values.
 * <p>
 * 
 */

public class Rotator {

	// rotate on only one point, return the rotated point
	public static Point getRotatedPoint(Point p, int rotation) {

		// Each product is truncated separately before combining, so rounding toward zero can shift
		// results by one; rotating (10, 0) by 45 gives (7, 7).
		int x = (int) (p.x * Math.cos(Math.toRadians(rotation))) - (int) (p.y * Math.sin(Math.toRadians(rotation)));

		int y = (int) (p.x * Math.sin(Math.toRadians(rotation))) + (int) (p.y * Math.cos(Math.toRadians(rotation)));

		return new Point(x, y);
	}

	// rotate around half of the x, y of rotationCenter
	public static List<Point> getRotated(Point rotationCenter, List<Point> list, int rotation) {
		List<Point> rotated = new ArrayList<Point>();

		Point p;

		// rotation in radians
		double radians = Math.toRadians(rotation);

		// If values are 0 then rotate around (0, 0)
		if (rotationCenter.x == 0 && rotationCenter.y == 0) {

			for (int i = 0; i < list.size(); i++) {

				int sourceX = list.get(i).x;
				int sourceY = list.get(i).y;

				// x
				int targetX = (int) (sourceX * Math.cos(radians)) - (int) (sourceY * Math.sin(radians));

				// y
				int targetY = (int) (sourceX * Math.sin(radians)) + (int) (sourceY * Math.cos(radians));
				rotated.add(new Point(targetX, targetY));
			}

		} else {
			// The pivot is half of rotationCenter, so a center of (100, 60) rotates around (50,
			// 30).
			int xOrigin = rotationCenter.x / 2;
			int yOrigin = rotationCenter.y / 2;

			for (int i = 0; i < list.size(); i++) {

				p = list.get(i);

				// offset of the point from the pivot
				int sourceX = p.x - xOrigin;
				int sourceY = p.y - yOrigin;

				// x
				int targetX = xOrigin + (int) (sourceX * Math.cos(radians)) - (int) (sourceY * Math.sin(radians));

				// y
				int targetY = yOrigin + (int) (sourceX * Math.sin(radians)) + (int) (sourceY * Math.cos(radians));

				rotated.add(new Point(targetX, targetY));
			}
		}
		return rotated;
	}

	public void howToTestQQQ() {
	}
}
