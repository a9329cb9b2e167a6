package alrorel.layer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import alrorel.object.Shape;

/**
 * 
 * A named layer of shapes, kept in registration order. It hands out copies,
 * so shapes may be added or removed while the layer is updated or painted.
 *
 */
public class Layer implements ILayer {
	
	private String name;
	private boolean visible = true;
	private List<Shape> shapes = new CopyOnWriteArrayList<Shape>();
	
	public Layer(String name) {
		this.name = name;
	}
	
	public void RegisterShape(Shape s) {
		shapes.add(s);
	}
	
	public void UnregisterShape(Shape s) {
		shapes.remove(s);
	}
	
	public void UnregisterShape(String name) {
		shapes.removeIf(s -> name.equals(s.getName()));
	}
	
	public void update(long elapsedTime) {
		for (Shape s : shapes) {
			s.update(elapsedTime);
		}
	}
	
	public Shape getShape(Shape s) {
		return shapes.contains(s) ? s : null;
	}
	
	public Shape getShape(int i) {
		return shapes.get(i);
	}
	
	public Shape[] getShapes() {
		return shapes.toArray(new Shape[0]);
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public boolean getVisible() {
		return visible;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
