/*
 * Checks collision: square builds a four-corner outline through the int, Point and x/y overloads
 * of addCollisionPoints and answers any getMsg with a one-entry map from its label to the type it
 * got. Covers which shapes checkCollision asks, when polygonInPolygon finds two outlines
 * overlapping, and the removal overloads.
 */
package alrorel.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import alrorel.collision.TestCollision;
import alrorel.engine.Engine;
import alrorel.layer.Layer;

public class CollisionTest {

	private static Shape square(int x, int y, int side, String answer) {
		Shape s = new Shape() {
			public Map<String, String> getMsg(String type, Shape from, Map<String, String> dict) {
				// Lets the test see which square was asked and with which message type.
				return Map.of(answer, type);
			}
		};
		s.addCollisionPoints(x, y);
		s.addCollisionPoints(new Point(x + side, y));
		s.addCollisionPoints(x + side, y + side);
		s.addCollisionPoints(x, y + side);
		return s;
	}

	@Test
	public void checkCollisionAsksOverlappingShapesOnly() {
		Engine engine = Engine.getEngine();
		engine.RegisterLayer(new Layer("collision"));
		Shape me = square(0, 0, 10, "me");
		engine.RegisterShape(me);
		engine.RegisterShape(square(5, 5, 10, "hit"));
		engine.RegisterShape(square(50, 50, 10, "far"));

		// Only the overlapping square answers, and it is asked with type "this", not "boom"; the
		// far square and me add nothing.
		assertEquals(Map.of("hit", "this"), me.checkCollision("boom"));
	}

	@Test
	public void outlinesOverlapWhenEdgesCrossOrOneHoldsTheOther() {
		List<Point> big = square(0, 0, 100, "").getCollisionPoints();
		// Corners overlap, so edges cross; the next two lines test full containment, where no edge
		// crosses, in both argument orders.
		assertTrue(TestCollision.polygonInPolygon(big, square(90, 90, 20, "").getCollisionPoints()));
		assertTrue(TestCollision.polygonInPolygon(big, square(40, 40, 10, "").getCollisionPoints()));
		assertTrue(TestCollision.polygonInPolygon(square(40, 40, 10, "").getCollisionPoints(), big));
		// A one-pixel gap (101 against the edge at 100) must not count, nor may an empty outline.
		assertFalse(TestCollision.polygonInPolygon(big, square(101, 0, 10, "").getCollisionPoints()));
		assertFalse(TestCollision.polygonInPolygon(big, List.of()));
	}

	@Test
	public void collisionPointsAreRemovedByIndexPointOrXY() {
		Shape s = square(0, 0, 10, "");
		// Outline (0,0),(10,0),(10,10),(0,10): index 0 goes, then (10,0), then (10,10), leaving
		// (0,10); index 5 is then out of range and removes nothing without throwing.
		s.removeCollisionPoints(0);
		s.removeCollisionPoints(new Point(10, 0));
		s.removeCollisionPoints(10, 10);
		s.removeCollisionPoints(5);
		assertEquals(List.of(new Point(0, 10)), s.getCollisionPoints());
	}
}
