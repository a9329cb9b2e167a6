/*
 * Contract implemented by Ball: timed movement and drawing, targeting and angle maths, rescaling,
 * and ship type and life. Planeta and kula get these through Ball.
 */
package com.teltero;

import java.awt.Color;
import java.awt.Graphics;

public interface IBall {
	
	public double getR();
	public double getAngle();
	/**
	 * Called with elapsed milliseconds; implementations act on their own timers.
	 */
	public void update(long dt);
	public void paint(Graphics g);
	public void setDest(int aX, int aY);
	public void delete();
	public void zmniejszZwieksz(int aRozmiar, int aX, int aY);
	public int getRozmiar();
	public void setRozmiar(int Rozmiar);
	public double liczKatMiedzyPilkami(Ball b);
	public int getDestX();
	public int getDestY();
	public void setR(int aR);
	public void setBackColor(Color aColor);
	public void setAngle(double aAngle);
	public double calculateAngle(double aX1, double aY1, double aX2, double aY2);
	public double getSpeed();
	public void setSpeed(double aSpeed);
	public void setNumerStatku(int aNumer);
	public int getNumerStatku();
	public void setZycie(int aZycie);
	public int getZycie();
	public void setX(double aX);
	public void setY(double aY);
	public double getX();
	public double getY();
}
