/*
 * Shape that draws a changeable text string at its point.
 */
package alrorel.object;

import java.awt.Graphics;
import java.awt.Graphics2D;

public class Text2D extends Shape{
	private String text;
	
	public Text2D(int x, int y, String text){
		super(x, y);
		name = "Text2D";
		this.text = text;
	}
	
	public void setText(String t){
		text = t;
	}
	
	public String getText(){
		return text;
	}
	
	/**
	 * The cast needs a Graphics2D context. The text's baseline starts at the shape's x and y.
	 */
	public void paint(Graphics g){
		Graphics2D g2d = (Graphics2D) g; 
		g2d.drawString(text, x, y);
	}

}
