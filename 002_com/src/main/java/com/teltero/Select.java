/*
 * Player cursor circle that tracks the mouse: a press collects the player's balls inside it, a
 * release sends them to the release point, and the wheel resizes every ball in the engine.
 */
package com.teltero;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.List;

import alrorel.engine.Engine;
import alrorel.object.Circle;
import alrorel.object.Shape;

/**
 * Kursor gracza: kółko, które chodzi za myszą. Wciśnięcie przycisku zaznacza
 * statki gracza w kółku, puszczenie wysyła je w miejsce puszczenia,
 * a kółko myszy przybliża i oddala wszystkie statki, pociski i planety.
 */
public class Select extends Circle implements MouseListener, MouseMotionListener, MouseWheelListener {
	/**
	 * Balls picked at the last press; cleared on release so each press starts empty.
	 */
	private List<Ball> zaznaczone = new ArrayList<Ball>();
	
	public Select(int aX, int aY, int aR) {
		super(aX, aY, aR);
		this.name = "SELECT";
	}
	
	public void paint(Graphics g) {
		g.setColor(this.getColor());
		g.drawOval(this.x - r / 2, this.y - r / 2, r, r);
	}
	
	public void mousePressed(MouseEvent e) {
		for (Shape s : Engine.getEngine().getLayer("balls").getShapes()) {
			// r is the diameter, so r = 50 picks balls within 25 pixels; the color must be the
			// same object as Activator.playerColor, and each picked shape is cast to Ball.
			if (s.getColor() == Activator.playerColor && this.distance(s) <= r / 2) {
				s.setSelected();
				zaznaczone.add((Ball) s);
			}
		}
	}
	
	public void mouseReleased(MouseEvent e) {
		for (Ball b : zaznaczone) {
			b.setDest(e.getX(), e.getY());
			b.unSelected();
		}
		zaznaczone.clear();
	}
	
	public void mouseMoved(MouseEvent e) {
		this.setX(e.getX());
		this.setY(e.getY());
	}
	
	public void mouseDragged(MouseEvent e) {
		// Dragging also moves the cursor, keeping it under the mouse while a button is held.
		mouseMoved(e);
	}
	
	public void mouseWheelMoved(MouseWheelEvent e) {
		int obrot = e.getWheelRotation();
		if (obrot == 0) return;
		for (Shape s : Engine.getEngine().getAllShapes()) {
			if (s instanceof Ball) {
				Ball b = (Ball) s;
				// Rotation is subtracted, so one notch of -1 grows each ball's size by one; the
				// pointer position is passed along.
				b.zmniejszZwieksz(b.getRozmiar() - obrot, e.getX(), e.getY());
			}
		}
	}
	
	public void mouseClicked(MouseEvent e) {
		
	}
	
	public void mouseEntered(MouseEvent e) {
		
	}
	
	public void mouseExited(MouseEvent e) {
		
	}
}
