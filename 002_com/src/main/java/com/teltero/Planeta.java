/*
 * A planet built on Ball. Every 30 ms, update grows production and spawns Ball ships of type
 * ktoryStatekProdukuje. It moves the planet round doOkolaCzego, or keeps it still if that is
 * itself, and handles ships on the "balls" layer. Enemy ships damage it and can capture it.
 * Resting own ships ride along. Ships aimed at it are re-aimed at its new position. A separate 1.5
 * s timer repairs damage. Yellow planets never produce, move or take damage. paint reloads the
 * sprite by colour and draws progress bars.
 */
package com.teltero;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.util.Random;

import javax.swing.ImageIcon;

import alrorel.engine.Engine;
import alrorel.object.Shape;

/**
 * Klasa reprezentuje bazową planetę. Klasa bazowa dla kazdej planety w grze.
 * Zawiera wszystkie zmienne i metody niezbędne dla dowolnej planety.
 */

public class Planeta extends Ball {
	/**
	 * Zmienna nieużywana.
	 */
	protected int generalSpeed = 20;
	private int time = 0;
	private int level = 1;
	/**
	 * Health from 100 downward; reaching 0 hands the planet to the hitting ship's colour.
	 */
	private int uszkodzenie = 100;
	/**
	 * Production progress, raised 30 per tick.
	 */
	private int ileZrobione = 0;
	private int dzielnik = 10;
	private int aTime = 0; //potrzebne do produkcji kulek i obracania się planety dookoła innej planety
	private int aTime2 = 0; //potrzebne do regeneracji planety
	private Image image = null;
	private int generalR = 0;
	private Planeta doOkolaCzego;
	/**
	 * Orbit index; each step adds twice the planet's radius to the orbit distance.
	 */
	private int ktoryNaOrbicie = 0;
	private int ktoryStatekProdukuje = 1; //ktory statek ma produkowac
	private double lastDeltaX = 0;
	private double lastDeltaY = 0;
	
	/**
	 * Konstruktor bazowy dla planety
	 * @param aX współrzędna X
	 * @param aY współrzędna Y
	 * @param aR promień planety
	 * @param aPlaneta planeta, dookoła której się kręci (null - dookoła siebie)
	 * @param aOrbita co do ktorego ma sie krecic dookola tego ktorego zdefiniowalismy
	 * @param aPredkosc jaka bedzie predkosc okrazania
	 */
	public Planeta(int aX, int aY, int aR, Planeta aPlaneta, int aOrbita, double aPredkosc) {
		// The base speed of 20 is replaced by aPredkosc, which update uses as degrees turned per
		// tick.
		super(aX, aY, aR,20);
		this.setSpeed(aPredkosc);
		this.name = "PLANETA";
		this.setAngle(0);
		this.generalR = aR;
		this.doOkolaCzego = aPlaneta;
		// With no centre given the planet orbits itself, and update then keeps it in place.
		if (aPlaneta == null) this.doOkolaCzego = this;
		this.ktoryNaOrbicie = aOrbita;	
	}
	
	/**
	 * Metoda update generuje statki z planety, regeneruje planetę
	 * i przesuwa ją po orbicie
	 */
	@Override
	public void update(long dt)
	{
		this.time += dt;
		this.aTime += dt;
		this.aTime2 += dt;
		
		// Repairs 1 health point per 1.5 s, capped at 100.
		if (aTime2 > 1500)
		{
			if (uszkodzenie < 100 ){
				uszkodzenie += 1;
			}
			
			aTime2 = 0;				
		}
		
		if (aTime > 30) 
		{
			ileZrobione += 30;
			// 30 is added per tick whatever dt was. Type 2 ships need more than 2000, about 67
			// ticks.
			if (ileZrobione > 1000 * this.ktoryStatekProdukuje && this.getColor()!= Color.YELLOW){				
				ileZrobione = 0;
				Random r = new Random();
				// Spawn offset is nextInt(r/1.5) - r/3: r 30 gives -10 to 9. getR() must be at
				// least 1.5 or nextInt throws.
				int x = (int) (this.getX()+r.nextInt((int) (this.getR() / 1.5)) - (this.getR() / 3));
				int y = (int) (this.getY()+r.nextInt((int) (this.getR() / 1.5)) - (this.getR() / 3));
				Ball jakasKulka = (Ball) Engine.getEngine().getLayer("balls").getShapes()[0];
				double speed = jakasKulka.getSpeed();
				// Radius, size and base speed come from the first shape on the "balls" layer.
				// Speed is base + base/2 × (5 - type): base 20 gives 60 for type 1 and 30 for type
				// 4.
				Ball kulka = new Ball(x,y,(int)jakasKulka.getR(),speed + (speed/2 * (5-this.ktoryStatekProdukuje)));
				kulka.setRozmiar(jakasKulka.getRozmiar());
				kulka.setNumerStatku(this.ktoryStatekProdukuje);
				kulka.setBackColor(this.getColor());
				Engine.getEngine().RegisterShape(kulka,"balls");
				time = 0;					
				
			}
			// Direction from the planet to its centre. Adding getSpeed() degrees and subtracting
			// from the centre below turns the planet round the centre each tick.
			double kat = this.calculateAngle(doOkolaCzego.getX(),	doOkolaCzego.getY(), this.getX(), this.getY());	
			
			kat = Math.toDegrees(kat);			
			// Sprite rotation is this direction plus 30°.
			this.setAngle(Math.toRadians(kat+30));
								
			//zamieniam ze stopni na radiany
			kat = kat + this.getSpeed();			
			kat =  (kat * Math.PI) / 180.0;
			double dX = Math.cos(kat);
			double dY = Math.sin(kat);
			
			// Orbit distance is the centre's r/2 plus 2 × r × orbit index: centre r 100, planet r
			// 20, orbit 1 gives 90.
			dX = dX * ((doOkolaCzego.getR()/2) + ((this.getR()*this.ktoryNaOrbicie)*2));
			dY = dY * ((doOkolaCzego.getR()/2) + ((this.getR()*this.ktoryNaOrbicie)*2));
			
			dX = doOkolaCzego.getX() - dX;
			dY = doOkolaCzego.getY() - dY;
			//ustawia planete na srodek, bo wszystkie orbity maja dla niej 0
			if (doOkolaCzego == this)
			{
				dX = this.getX();
				dY = this.getY();
			}
			
			for (Shape s : Engine.getEngine().getLayer("balls").getShapes()){
				if (s != null){	
					double dist = this.distance(s.getX(),s.getY());	
					// An enemy ship within half the radius is flagged for deletion and costs
					// health equal to its ship number, unless the planet is yellow.
					if (dist < this.getR()/2 && this.getColor() != s.getColor() )
					{	
						((Ball)s).delete = true;
						
						if (this.getColor() != Color.YELLOW){
							this.uszkodzenie -= ((Ball)s).getNumerStatku();
						}
						
						if (uszkodzenie <= 0)
						{
							this.setBackColor(s.getColor());
							this.uszkodzenie = 100;
						}
						
					}
					
					else if (dist < this.getR()/2 && this.getColor() == s.getColor())
					{
						//przenosi mi tylko jesli jest w bezruchu
						
						if (((Ball)s).getDestX() == s.getX() &&  ((Ball)s).getDestY() == s.getY())
						{		
							// A resting own ship keeps its offset from the planet and is moved,
							// with its target, to the new centre plus that offset.
							int roznicaSTX = (int)(s.getX()-this.getX());
							int roznicaSTY = (int)(s.getY()-this.getY());
							
							
							s.setX(((int)dX)+roznicaSTX);
							s.setY(((int)dY)+roznicaSTY);
							((Ball)s).setDest(((int)dX)+roznicaSTX, ((int)dY)+roznicaSTY);
						}
					}
					else{ //przenosie statek jesli planeta podlatuje do celu
						// Any other ship whose target lies within half the radius is re-aimed at
						// the planet's new centre.
						dist = Shape.distance(((Ball)s).getDestX(),((Ball)s).getDestY(), this.getX(), this.getY());
						if (dist < this.getR()/2)
						{
							((Ball)s).setDest((int)dX, (int)dY);
						}
					}
				}					
			}
			if ( this.getColor() != Color.YELLOW){
				this.setX(dX);
				this.setY(dY);
			}
			aTime = 0;
		}
	}
	public void paint(Graphics g){
		int frameWidth = Frame.getWindows()[0].getWidth();
        int frameHeight = Frame.getWindows()[0].getHeight() - 29;
        int r = (int)this.getR();
        // Drawn when the bounding square overlaps the first window, with 29 taken off its height.
        if (this.getX()+r > 0 && this.getY()+r > 0 && this.getX()-r < frameWidth && this.getY()-r < frameHeight)
        {
        	Graphics2D g2d = (Graphics2D)g;
        	
        	g2d.setColor(this.getColor());       
        	// The sprite is reloaded from the current colour on every paint, so a capture shows at
        	// once.
        	double X = super.getX() - this.getR()/2;
        	double Y = super.getY() - this.getR()/2;
        	
        	//wczytywanie tyle razy ile kolorów
        	if (this.getColor() == Color.RED)
            	image = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/redPlanet.png")).getImage();
        	if (this.getColor() == Color.GREEN)
            	image = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/greenPlanet.png")).getImage();
        	if (this.getColor() == Color.WHITE)
            	image = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/whiteBall.png")).getImage();
        	if (this.getColor() == Color.YELLOW)
            	image = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/yellowPlanet.png")).getImage();
        	if (this.getColor() == Color.BLUE)
            	image = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/bluePlanet.png")).getImage();
	    	
	    	AffineTransform xform = new AffineTransform();

	    	
	    	if (this.getColor() != Color.YELLOW )
	    	{
		    	// The sprite is treated as 300 px wide and turned about (150,150).
		    	double scale = this.getR()/300;
				xform.translate(X, Y); 
				xform.scale(scale,scale);
				
				xform.rotate(this.getAngle(),150,150);
				g2d.drawImage(image, xform, null);
	    	}
	    	else
	    	{
	    		// Yellow planets are drawn unrotated at r+1 square.
	    		g2d.drawImage(image, (int)X,(int)Y, r+1 ,r+1,null);
	    	}
	    	
	    	if (this.getColor() != Color.YELLOW)
	    	{
		    	g2d.setColor(Color.GREEN);    	
				// Green bar shows production (1000/(30×1) ≈ 33 px when full); red bar shows
				// health/3, up to 33 px.
				g2d.fillRect((int)this.getX()-15,(int)(this.getY()+this.getR()/2-3), ileZrobione/(30*ktoryStatekProdukuje),2);
		    	g2d.setColor(Color.RED);
				g2d.fillRect((int)this.getX()-15,(int)(this.getY()+this.getR()/2+7), uszkodzenie/3 ,2);
	    	}
        }				
	}
	
	/**
	 * Keeps the orbital speed across a rescale, since for a planet it is an angle, not a pixel
	 * step.
	 */
	public void zmniejszZwieksz(int aRozmiar, int aX, int aY){
		double tempSpeed = this.getSpeed();
		super.zmniejszZwieksz(aRozmiar,aX,aY);
		this.setSpeed(tempSpeed);	
	}
	
	

	public void setKtoryStatekProdukuje(int aI){ 
	     this.ktoryStatekProdukuje = aI;
	}
	
	public int getKtoryStatekProdukuje(){ return this.ktoryStatekProdukuje; }
}
