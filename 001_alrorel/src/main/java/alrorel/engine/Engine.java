/*
 * Lazily created singleton Swing panel holding an ordered list of layers. Start spawns a thread
 * that passes each layer the milliseconds since the previous pass, then requests a repaint;
 * paintComponent draws the visible shapes of visible layers. Stop clears the flag and waits for
 * that thread.
 */
package alrorel.engine;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import alrorel.layer.Layer;
import alrorel.object.Shape;

/**
 * 
 * The Alrorel engine: a panel holding named layers of shapes. Its loop runs
 * on a thread of its own, updates every shape and repaints the panel.
 *
 */
public class Engine extends JPanel {

	private static Engine engine;
	
	/**
	 * Copy-on-write, so layers can be registered while the loop thread or painting iterates.
	 */
	private List<Layer> layers = new CopyOnWriteArrayList<Layer>();
	private volatile boolean running = false;
	private Thread loop;
	
	public static synchronized Engine getEngine() {
		if (engine == null) {
			engine = new Engine();
		}
		return engine;
	}
	
	public void RegisterLayer(Layer l) {
		layers.add(l);
	}
	
	public Layer getLayer(String name) {
		for (Layer l : layers) {
			if (l.getName().equals(name)) return l;
		}
		return null;
	}
	
	public void RegisterShape(Shape s, String layer) {
		getLayer(layer).RegisterShape(s);
	}
	
	//no layer named: the top (last registered) one
	public void RegisterShape(Shape s) {
		// Needs at least one layer registered beforehand.
		layers.get(layers.size() - 1).RegisterShape(s);
	}
	
	public void UnregisterShape(Shape s) {
		for (Layer l : layers) {
			if (l.getShape(s) != null) l.UnregisterShape(s);
		}
	}
	
	public List<Shape> getAllShapes() {
		List<Shape> all = new ArrayList<Shape>();
		for (Layer l : layers) {
			all.addAll(Arrays.asList(l.getShapes()));
		}
		return all;
	}
	
	public synchronized void Start() {
		if (running) return;
		running = true;
		loop = new Thread(this::loop, "alrorel");
		loop.start();
	}
	
	public void Stop() {
		running = false;
		try {
			// The loop re-reads running each pass, so the join returns after at most one more
			// update and a 5 ms sleep.
			if (loop != null) loop.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
	
	private void loop() {
		long last = System.currentTimeMillis();
		while (running) {
			long now = System.currentTimeMillis();
			for (Layer l : layers) {
				// Elapsed time is wall-clock: if the previous pass began 7 ms ago, each layer gets
				// 7; the first pass gets about 0.
				l.update(now - last);
			}
			last = now;
			repaint();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Layers paint in registration order, so later layers cover earlier ones.
		for (Layer l : layers) {
			if (!l.isVisible()) continue;
			for (Shape s : l.getShapes()) {
				if (s.isVisible()) s.paint(g);
			}
		}
	}
}
