package com.teltero;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;

import alrorel.engine.Engine;
import alrorel.object.Shape;

/**
 * Klasa reprezentuje pocisk który wystrzeliwuje statek w przeciwnika. Dziedziczy
 * po klasie Ball.
 */

public class kula extends Ball {
	
	private int zasieg = 0;
	private int time = 0;
	private double roznicaX = 0;
	private double roznicaY = 0;	
	
	/**
	 * Konstruktor bazowy pocisku
	 * @param aX wspólrzędna X na ekranie
	 * @param aY wspólrzędna Y na ekranie
	 * @param aR promień pocisku
	 * @param aSpeed szybkość poruszania się pocisku
	 */
	public kula(int aX, int aY, int aR, int aSpeed) {
		super(aX, aY, aR, aSpeed);
		name = "KULA";
	}
	
	/**
	 * Metoda update obsługuje uderzenia w statki przeciwnika:
	 * trafiony statek traci jednostkę życia, a gdy jej zabraknie, znika.
	 */
	@Override
	public void update(long dt)
	{
		time += dt;
		
		if (time > 40) 
		{
			Ball jakasKulka = (Ball) Engine.getEngine().getLayer("balls").getShapes()[0];
			// The range is six radii of the first ship in the balls layer, matching Ball's firing
			// distance. zasieg grows by speed on each step.
			if (this.zasieg <= jakasKulka.getR() * 6)
			{
				
				for (Shape s : Engine.getEngine().getLayer("balls").getShapes()){
				
					if (s != null && this.getColor() != s.getColor() )
					{						
						// A hit lands within the target's radius plus 5. It removes one life,
						// unregisters the target at zero, and unregisters this shot.
						double dist = this.distance(s.getX(), s.getY(), this.getX(), this.getY());
						
						if (dist <= ((Ball)s).getR()+5)
						{
							int sZycie = ((Ball)s).getZycie();
							sZycie-=1;
							if (sZycie <= 0)
							{
								Engine.getEngine().UnregisterShape(s);
							}
							else
							{
								((Ball)s).setZycie(sZycie);		
							}
							Engine.getEngine().UnregisterShape(this);
						}
					}				
				}		
	
				double dX = Math.cos(this.getAngle());
				double dY = Math.sin(this.getAngle());
				dX = dX * (this.getSpeed()  + this.roznicaX);
				dY = dY * (this.getSpeed()  + this.roznicaY);
				
				// The fractional part is kept and added to the next step's speed, because setX
				// truncates.
				this.roznicaX = dX-(int)dX;
				this.roznicaY = dY-(int)dY;
				
				dX = this.getX()+dX ; 
				dY = this.getY()+dY;
				this.setX(dX);
				this.setY(dY);
				this.zasieg += this.getSpeed();
			}
			else
			{
				Engine.getEngine().UnregisterShape(this);
			}
			time = 0;				
		}
	}
	
	public void paint(Graphics g){
		Ball jakasKulka = (Ball) Engine.getEngine().getLayer("balls").getShapes()[0];
		// Shots are drawn only above zoom level 10, as 3-pixel dots.
		if (jakasKulka.getRozmiar() > 10){
			int frameWidth = Frame.getWindows()[0].getWidth();
	        int frameHeight = Frame.getWindows()[0].getHeight() - 29;
	        if (this.getX() > 0 && this.getY() > 0 && this.getX() < frameWidth && this.getY() < frameHeight)
	        {
	        	Graphics2D g2d = (Graphics2D)g;
	        	g2d.setColor(this.getColor());        
	        	double X = this.getX() - this.getR()/2;
	        	double Y = this.getY() - this.getR()/2;
		    	g2d.fillOval((int) X, (int) Y, 3, 3);        	
	        }
		}
	}
}
