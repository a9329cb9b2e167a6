/*
 * Declares a named layer of shapes that registers and unregisters shapes by instance or name,
 * advances them by elapsed time, and turns its visibility on or off.
 */
package alrorel.layer;

import alrorel.object.Shape;

public interface ILayer {
	
	public void RegisterShape(Shape s);
	
	public void UnregisterShape(Shape s);
	
	public void UnregisterShape(String name);
	
	public void update(long elapsedTime);
	
	public Shape getShape(Shape s);
	
	public Shape getShape(int i);
	
	public Shape[] getShapes();
	
	public String getName();
	
	public void setName(String name);
	
	public boolean getVisible();
	
	public boolean isVisible();
	
	public void setVisible(boolean visible);
}
