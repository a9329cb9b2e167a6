/*
 * Tests whether two closed outlines overlap via pairwise edge crossings, then containment through
 * an AWT Polygon.
 */
package alrorel.collision;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.Line2D;
import java.util.List;

public class TestCollision {
	
	//two outlines overlap when their edges cross or one lies inside the other
	public static boolean polygonInPolygon(List<Point> a, List<Point> b) {
		if (a.isEmpty() || b.isEmpty()) return false;
		for (int i = 0; i < a.size(); i++) {
			Point a1 = a.get(i);
			// Modulo wraps the last point to the first, closing the outline: 4 points give edges
			// 0-1, 1-2, 2-3 and 3-0.
			Point a2 = a.get((i + 1) % a.size());
			for (int j = 0; j < b.size(); j++) {
				Point b1 = b.get(j);
				Point b2 = b.get((j + 1) % b.size());
				if (Line2D.linesIntersect(a1.x, a1.y, a2.x, a2.y, b1.x, b1.y, b2.x, b2.y)) return true;
			}
		}
		// No edges cross here, so one vertex inside the other outline proves containment.
		return polygon(a).contains(b.get(0)) || polygon(b).contains(a.get(0));
	}
	
	private static Polygon polygon(List<Point> points) {
		Polygon p = new Polygon();
		for (Point q : points) {
			p.addPoint(q.x, q.y);
		}
		return p;
	}
}
