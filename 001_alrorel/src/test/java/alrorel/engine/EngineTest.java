/*
 * Exercises the shared engine from getEngine: registering layers and shapes, finding them by name,
 * reference or index, removing them in four ways, and running and stopping the update/paint loop.
 * The engine is shared, so each test uses its own layer names and looks only at its own shapes,
 * filtering getAllShapes with retainAll where needed.
 */
package alrorel.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import alrorel.layer.Layer;
import alrorel.object.Shape;

public class EngineTest {
	private Engine engine = Engine.getEngine();
	private List<String> events = new CopyOnWriteArrayList<String>();

	/**
	 * Probe logs each update and paint call into events, so the tests can assert call order and
	 * elapsed times.
	 */
	private class Probe extends Shape {
		Probe(String name) {
			this.name = name;
		}

		public void update(long dt) {
			events.add(name + " " + dt);
		}

		public void paint(Graphics g) {
			events.add("paint " + name);
		}
	}

	@Test
	public void layersHoldShapesByNameAndInOrder() {
		Layer bottom = new Layer("bottom");
		engine.RegisterLayer(bottom);
		engine.RegisterLayer(new Layer("top"));
		Shape a = new Probe("a"), b = new Probe("b"), c = new Probe("c"), d = new Probe("d");
		engine.RegisterShape(a, "bottom");
		engine.RegisterShape(b, "bottom");
		// With no layer named, the test expects the shape in "top", the layer registered last
		// here.
		engine.RegisterShape(c);
		engine.RegisterShape(d);

		assertSame(bottom, engine.getLayer("bottom"));
		assertArrayEquals(new Shape[] { a, b }, bottom.getShapes());
		assertArrayEquals(new Shape[] { c, d }, engine.getLayer("top").getShapes());
		List<Shape> all = engine.getAllShapes();
		// retainAll keeps list order, so a, b, c, d means layers come in registration order and
		// shapes in registration order within each.
		all.retainAll(List.of(a, b, c, d));
		assertEquals(List.of(a, b, c, d), all);
		assertSame(b, bottom.getShape(b));
		assertSame(b, bottom.getShape(1));
		// getShape(Shape) gives null for a shape held by another layer.
		assertNull(bottom.getShape(c));

		// Four removal paths: destroy on the shape, the engine by reference, the layer by name,
		// the layer by reference.
		a.destroy();
		engine.UnregisterShape(c);
		engine.getLayer("top").UnregisterShape("d");
		bottom.UnregisterShape(b);
		assertTrue(Collections.disjoint(List.of(a, b, c, d), engine.getAllShapes()));
	}

	@Test
	public void loopUpdatesAndPaintsVisibleShapesFirstLayerFirst() throws Exception {
		engine.RegisterLayer(new Layer("under"));
		Layer hidden = new Layer("hidden");
		engine.RegisterLayer(hidden);
		engine.RegisterLayer(new Layer("over"));
		Shape spawned = new Probe("spawned");
		// Registers into its own layer and destroys itself while that layer is being updated;
		// Layer iterates a CopyOnWriteArrayList, so the running loop sees neither change.
		Shape spawner = new Probe("spawner") {
			public void update(long dt) {
				engine.RegisterShape(spawned, "under");
				destroy();
			}
		};
		Shape invisible = new Probe("invisible");
		invisible.setVisible(false);
		engine.RegisterShape(new Probe("over"), "over");
		engine.RegisterShape(invisible, "over");
		engine.RegisterShape(new Probe("hidden"), "hidden");
		engine.RegisterShape(spawner, "under");
		hidden.setVisible(false);

		engine.Start();
		Thread.sleep(300);
		engine.Stop();
		// The event count must not grow after Stop, so the loop thread has really ended.
		int seen = events.size();
		Thread.sleep(100);
		assertEquals(seen, events.size());
		// The regex accepts 1 to 99, so spawned was updated with a positive elapsed time under 100
		// ms.
		assertTrue(events.stream().anyMatch(e -> e.matches("spawned [1-9][0-9]?")));
		assertNull(engine.getLayer("under").getShape(spawner));

		events.clear();
		engine.setSize(10, 10);
		engine.paint(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics());
		// "under" paints before "over"; the hidden layer, the invisible shape and the destroyed
		// spawner paint nothing.
		assertEquals(List.of("paint spawned", "paint over"), events);
	}
}
