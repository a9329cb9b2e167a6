/*
 * Declares a paintable shape and a property key for its name.
 */
package alrorel.object;

import java.awt.Graphics;

public interface IShape {
	public static final String NAME_PROPERTY = "simple.shape.name";
	
	public void paint(Graphics g);
}
