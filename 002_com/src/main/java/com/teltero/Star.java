package com.teltero;

import java.awt.Frame;
import java.awt.Graphics;
import java.util.Random;

import alrorel.object.Circle;

/**
 * Gwiazda w tle: kropka w swoim kolorze. Gwiazda spoza okna
 * przenosi się w losowe miejsce w oknie.
 */
public class Star extends Circle {
	private Random losowanie = new Random();
	
	public Star(int aX, int aY, int aR) {
		super(aX, aY, aR);
		this.name = "STAR";
	}
	
	@Override
	public void update(long dt) {
		int frameWidth = Frame.getWindows()[0].getWidth();
		int frameHeight = Frame.getWindows()[0].getHeight() - 29;
		if (this.x <= 0 || this.y <= 0 || this.x >= frameWidth || this.y >= frameHeight) {
			this.setX(losowanie.nextInt(frameWidth - 1) + 1);
			this.setY(losowanie.nextInt(frameHeight - 1) + 1);
		}
	}
	
	public void paint(Graphics g) {
		g.setColor(this.getColor());
		g.fillOval(this.x - 1, this.y - 1, 2, 2);
	}
}
