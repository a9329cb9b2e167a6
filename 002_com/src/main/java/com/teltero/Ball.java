/*
 * A moving ship built on the engine's Circle. update runs two timers. Every 40 ms of accumulated
 * time it steps toward the target set by setDest, carrying the fractional part of each step in
 * tempx/tempy. Every 500 ms it scans the "balls" layer for shapes of another colour within range
 * and registers kula projectiles on the "kule" layer aimed at them. paint draws a plain oval or
 * the rotated sprite that setBackColor loads. numerStatku sets the volley size, the starting zycie
 * and the sprite file name.
 */
package com.teltero;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;

import javax.swing.ImageIcon;

import alrorel.engine.Engine;
import alrorel.object.Circle;
import alrorel.object.Shape;

public class Ball extends Circle implements IBall {
	/**
	 * Szybkość na jaką statek się porusza;
	 */
	private double speed = 20; 
	/**
	 * Milliseconds gathered toward the next 40 ms movement step.
	 */
	private int time = 0;
	/**
	 * Milliseconds gathered toward the next 500 ms firing check.
	 */
	private int DT = 0;
	/**
	 * Fractional part of the last step, added to the next one because setX and setY keep only
	 * whole pixels.
	 */
	private double tempx = 0;
	private double tempy = 0;
	/**
	 * Integer part of the previous step on each axis, used to detect overshooting the target.
	 */
	private int lastx = 0;
	private int lasty = 0;
	private int magneticr = 20;
	/**
	 * Size level; zmniejszZwieksz accepts only 3 to 22 and compares against it to choose grow or
	 * shrink.
	 */
	private int rozmiar = 10;
	private int lastDeltaX = 0;
	private int lastDeltaY = 0;
	/**
	 * Set by Planeta on contact; the ship unregisters itself at its next movement step.
	 */
	public boolean delete = false;
	protected Image image = null;
	private Color drawColor = null;
	/**
	 * Ship kind 1 to 4; it caps the projectiles per volley and picks the sprite file.
	 */
	private int numerStatku = 1;
	/**
	 * Hit points; kula takes one per hit.
	 */
	private int zycie = 1;
	
	/**
	 * Konstruktor bazowego statku
	 * @param aX współrzędna X
	 * @param aY współrzędna Y
	 * @param aR promień statku
	 * @param aSpeed szybkość poruszania się statku
	 */
	public Ball(int aX, int aY, int aR, double aSpeed) {
		super(aX, aY, aR);
		this.name = "BALL";
		this.angle = 0;
		this.speed = aSpeed;
	}
	/**
	 * Pobiera promień statku
	 * @return aktualny promień
	 */
	public double getR(){ return this.r;}
	/**
	 * Zmienia kąt obrotu.
	 * @param aAngle nowy kąt
	 */
	public void setAngle(double aAngle) { this.angle = aAngle; }
	/**
	 * Pobiera kąt obrotu
	 * @return aktualny kąt statku
	 */
	public double getAngle() { return this.angle; }	
	
	public void update(long dt)
	{
		// Both timers take dt before the check below, so a zero or negative dt still changes them
		// but nothing moves or fires.
		time += dt;
		DT += dt;
		
		if(dt <= 0 )
		{
			return;
		}
		
		/**
		 * Metoda poruszanie statkiem. Statek zmienia swoją pozycję
		 * na ekranie i ZAWSZE obraca się w kierunku wykonywania ruchu
		 */
		if (time > 40) {
			// A flagged ship unregisters here but still finishes this movement step.
			if (delete) {
				Engine.getEngine().UnregisterShape(this);
			}
			if (this.x != this.destx || this.y != this.desty)
			{
				// Heading in radians from the ship toward its destination.
				double kat = calculateAngle(this.destx,this.desty,this.x,this.y);
				this.setAngle(kat);	
				
				double dX = Math.cos(this.angle);
				double dY = Math.sin(this.angle);
				// Step is speed along the heading plus the carried fraction: speed 20, angle 0,
				// tempx 0.4 gives dX 20.4.
				dX = dX * this.speed + this.tempx;
				dY = dY * this.speed + this.tempy;
				
				this.setX(this.getX()+dX);
				this.setY(this.getY()+dY);
				
				// If either axis changes sign from the previous step, the ship has passed its
				// target, so it snaps onto it. The check is skipped while either stored integer
				// part is 0, e.g. on the first step after setDest.
				if (lastx != 0 && lasty != 0 && ((lastx < 0 && dX > 0) || (lastx > 0 && dX < 0) || (lasty < 0 && dY > 0) || (lasty > 0 && dY < 0)))
				{
					this.setX(this.destx);
					this.setY(this.desty);
					lastx = 0;
					lasty = 0;
				}
				// For dX 20.4 this stores lastx 20 and carries tempx 0.4.
				lastx = (int) dX;
				lasty = (int) dY;
				this.tempx = dX - (int)dX;
				this.tempy = dY - (int)dY;
			}
			time = 0;
		}
		
		// Firing runs once per 500 ms of accumulated time.
		if (DT > 500)
		{	
			boolean stworzyl = false;
			int ileStworzyl = 0;
			for (Shape s : Engine.getEngine().getLayer("balls").getShapes())
			{
				// Colours are compared by reference. stworzyl stops further shots once the volley
				// cap is reached.
				if (s != null && !stworzyl && s.getColor() != this.getColor() )
				{
					double dist = this.distance(s.getX(), s.getY());
					// Range is six radii plus 5, so r 10 gives 65.
					if (dist < (this.getR()*6)+5)
					{
						double kat = this.calculateAngle(s.getX(), s.getY(), this.x, this.y);
						this.setAngle(kat);
						
						ileStworzyl++;
						
						// The projectile starts at the ship's position, with its colour and size
						// and a speed 2 lower.
						kula kulka = new kula((int)this.getX(), (int)this.getY(),1,1);
						kulka.setBackColor(this.getColor());
						kulka.setRozmiar(this.getRozmiar());
						kulka.setSpeed(this.getSpeed()-2);
						kulka.setAngle(kat);
						 
						Engine.getEngine().RegisterShape(kulka,"kule");
						
						// A type 3 ship fires at up to three targets per volley.
						if (ileStworzyl >= this.numerStatku) stworzyl = true;							
					}					
				}
			}
			
			
			DT = 0;
		}
	}
	
	public void paint(Graphics g){
		// Drawn only when the centre lies strictly inside the first window, with 29 taken off its
		// height.
		int frameWidth = Frame.getWindows()[0].getWidth();
        int frameHeight = Frame.getWindows()[0].getHeight() - 29;
        if (this.getX() > 0 && this.getY() > 0 && this.getX() < frameWidth && this.getY() < frameHeight)
        {
        	Graphics2D g2d = (Graphics2D)g;
        	g2d.setColor(drawColor); 
        
        	// Top-left corner, r/2 up and left of the centre.
        	double X = (super.getX() - r/2);
        	double Y = (super.getY() - r/2);         	
        	
        	AffineTransform xform = new AffineTransform();

        	// White pieces, and any piece at size level 6 or below, are drawn as plain ovals in
        	// drawColor.
        	if (this.getColor() == Color.WHITE || rozmiar <= 6)
        	{
        		//biala kulka
            	g2d.fillOval((int) X, (int) Y, r, r);
           
        	}
        	else
        	{
        		//kolorowa kulka
	        	double scale = this.getR()/40;
	    		// The sprite is treated as 40 px wide: scale r/40, turned about its centre (20,20)
	    		// by the heading plus 90°.
	    		xform.translate(X, Y); 
	    		xform.scale(scale,scale);
	
	    		xform.rotate(this.angle+Math.toRadians(90),20,20);
	    		g2d.drawImage(image, xform, null);
        	}
    	}	
	}
	
	/**
	 * Metoda zmienia cel statku.
	 * @param aX nowe x dla celu
	 * @param aY nowe y dla celu
	 */
	public void setDest(int aX, int aY){ 
		// Clears the carried fractions and previous steps so the overshoot check starts afresh for
		// the new target.
		this.destx = aX; 
		this.desty = aY; 
		this.tempx = 0;
		this.tempy = 0;
		this.lastx = 0;
		this.lasty = 0;
	}
	
	public void delete(){
		Engine.getEngine().UnregisterShape(this);
	}
	
	/**
	 * Grow or shrink, chosen by the sign of aRozmiar minus rozmiar. An equal value shrinks. The
	 * offset is frame/21 per axis; the height has 29 taken off twice.
	 */
	public void zmniejszZwieksz(int aRozmiar, int aX, int aY){
		if (aRozmiar > 2 && aRozmiar < 23)
		{
			int frameWidth = Frame.getWindows()[0].getWidth();
	        int frameHeight = Frame.getWindows()[0].getHeight() - 29;
	        int width = frameWidth/21;
	        int height = (frameHeight-29)/21;
	        if (aRozmiar-this.rozmiar > 0)
	        {    
		        // Grow scales about the offset by 1.1111, about the inverse of the shrink branch's
		        // 0.9. With width 40, x 400 grows to 399 and shrinks back to about 400.
		        this.setX(1.1111 * (this.x - width));
		        this.setY(1.1111 * (this.y - height));
		        this.destx = (int) (1.1111 * (this.destx - width));
		        this.desty = (int) (1.1111 * (this.desty - height));
		        // Speed and radius are rounded up when growing and truncated when shrinking.
		        this.speed = (int) (Math.ceil(1.1111*this.speed));
		        this.r = (int) Math.ceil((1.1111*this.r));
		        this.magneticr = (int) (1.1111 * this.magneticr);	        
	        }
	        else{
	        	
		        this.x = (int)(0.9*this.x + width);
		        this.y = (int)(0.9*this.y + height);
		        this.destx = (int)(0.9*this.destx + width);
		        this.desty = (int)(0.9*this.desty + height);
		        this.speed = (int)(0.9*this.speed);
		        this.r = (int) (0.9*this.r);
		        this.magneticr = (int)(0.9*this.magneticr);		   
	        }
	        
			this.rozmiar = aRozmiar;
		}
	}
	
	public int getRozmiar(){
		return rozmiar;
	}
	
	public void setRozmiar(int Rozmiar){
		this.rozmiar = Rozmiar;
	}
	
	/**
	 * Angle in radians, in [0, 2π), from this ship to b. It uses atan plus a quadrant fix. A zero
	 * delta becomes 1 to avoid dividing by zero. Example: deltaX -10, deltaY 10 gives atan(-1) =
	 * -45°, shifted to 135°.
	 */
	public double liczKatMiedzyPilkami(Ball b){
		double kat = 0;
		int deltaX = (int) (b.getX() - this.x);
		int deltaY = (int) (b.getY() - this.y);
		
		if (deltaX == 0) deltaX = 1;
		if (deltaY == 0) deltaY = 1;
		
		double iloraz = ((double)deltaY) / deltaX;
		kat = Math.atan(iloraz) * (180/Math.PI);	
		if (deltaX <0 && deltaY > 0) kat = 180+kat;
		if (deltaX <0 && deltaY < 0) kat = 180+kat;
		if (deltaX >0 && deltaY < 0) kat = 360+kat;
		
		//zmienia na radiany
		kat = (kat * Math.PI) / 180.0;
		return kat;
	}
	
	public int getDestX()
	{
		return this.destx;
	}
	
	public int getDestY()
	{
		return this.desty;
	}
	
	public void setR(int aR){
		this.r = aR;
	}
	
	public void setBackColor(Color aColor)
	{
		super.setBackColor(aColor);
		int numer = this.numerStatku;
		// Colours are matched by reference to the Color constants. The sprite name uses
		// numerStatku, so set the ship number first. drawColor is set only for red, green and
		// blue.
		if (this.getColor() == Color.RED)
		{
			image = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/statek"+numer+"RED.png")).getImage();
			drawColor = new Color(124, 2, 2);
		}
		
		if (this.getColor() == Color.GREEN)
		{
			image = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/statek"+numer+"GREEN.png")).getImage();
			drawColor = new Color(65, 99, 0);
		}
		
		if (this.getColor() == Color.WHITE)
		{
			image = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/statek/whiteBall.png")).getImage();
		}
		
		if (this.getColor() == Color.BLUE)
		{
			image = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/statek"+numer+"BLUE.png")).getImage();
			drawColor = new Color(0,30,128);
		}
	}
	
	public double getSpeed(){
		return this.speed;
	}
	
	public void setSpeed(double aSpeed){
		this.speed = aSpeed;
	}	
	
	/**
	 * Same atan and quadrant calculation as liczKatMiedzyPilkami, but it also records the deltas.
	 * Target (100,50) from (50,50): deltaX 50, deltaY 0 becomes 1, about 1.15°, about 0.02 rad.
	 */
	public double calculateAngle(double aX1, double aY1, double aX2, double aY2)
	{
		
		int deltaX = (int) (aX1 - aX2);
		int deltaY = (int) (aY1 - aY2);
		
		if (deltaX == 0) deltaX = 1;
		if (deltaY == 0) deltaY = 1;
		
		double kat = 0.0;
		double iloraz = ((double)deltaY) / deltaX;
		kat = Math.atan(iloraz) * (180/Math.PI);
		
		if (deltaX == 0 && this.lastDeltaX < 0) deltaY = 1;
		if (deltaX == 0 && this.lastDeltaX > 0) deltaY = -1;
		
		if (deltaY == 0 && this.lastDeltaY < 0) deltaY = 1;
		if (deltaY == 0 && this.lastDeltaY > 0) deltaY = -1;
		
		if (deltaX <0 && deltaY > 0) kat = 180+kat;
		if (deltaX <0 && deltaY < 0) kat = 180+kat;
		if (deltaX >0 && deltaY < 0) kat = 360+kat;
		
		//zmienia na radiany
		kat = (kat * Math.PI) / 180.0;
		
		this.lastDeltaX = deltaX;
		this.lastDeltaY = deltaY;
		
		return kat;
	}	
	
	/**
	 * Numbers 1 to 4 give 1, 3, 5 or 8 lives; any other number leaves zycie unchanged.
	 */
	public void setNumerStatku(int aNumer){
		this.numerStatku = aNumer;
		if (aNumer == 1) this.zycie = 1;
		if (aNumer == 2) this.zycie = 3;
		if (aNumer == 3) this.zycie = 5;
		if (aNumer == 4) this.zycie = 8;
	}
	
	public int getNumerStatku()
	{
		return this.numerStatku;
	}
	
	public void setZycie(int aZycie){
		this.zycie = aZycie;
	}
	
	public int getZycie(){
		return this.zycie;
	}
	
	/**
	 * Truncates to whole pixels, which is why update carries fractions separately.
	 */
	public void setX(double aX)
	{
		super.setX((int)aX);
	}
	
	public void setY(double aY)
	{
		super.setY((int)aY);
	}
	
	
}
