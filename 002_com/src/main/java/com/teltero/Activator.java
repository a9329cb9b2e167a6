/*
 * Builds the game window and fills the engine with layers, shapes and mouse handling once the
 * bundle starts. start() creates the static frame and then calls startEngine(), which depends on
 * that frame already existing. startEngine() registers five named layers, adds balls, stars, a sun
 * and three planets with random placement, attaches a Select shape as the engine's mouse, motion
 * and wheel listener, and finally puts the engine into the frame and starts it. Escape and the
 * window's close button both end in the same listener, which stops the engine before the JVM
 * exits.
 */
package com.teltero;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import alrorel.engine.Engine;
import alrorel.layer.Layer;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {
	/**
	 * Static so that startEngine(), the window listener and the Escape handler can all reach the
	 * one window.
	 */
	private static JFrame frame;
	private static JPanel panel;
	public static Color playerColor = Color.BLUE;
	
	public void start(BundleContext context) throws Exception {
		new playSound();
		
		frame = new JFrame("TelteRo");
		frame.setVisible(true);
		frame.setSize(800, 600);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
		
		panel = new JPanel();
		panel.setLayout(null);
		panel.setBackground(Color.BLACK);
		JLabel author = new JLabel("Copyright © Jan Kowalski A. D. 2013");
		author.setBounds(20, 20, 700, 20);
		panel.add(author);
		
		// The engine is stopped before System.exit so it is not cut off mid-run.
		frame.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e){
            	Engine.getEngine().Stop();
            	System.exit(0);
            }
        });
		
		startEngine();
		
	}

	/**
	 * Nothing is undone here; the window and engine stay up until the process exits.
	 */
	public void stop(BundleContext context) throws Exception {
		
	}
	
	/**
	 * Must run after start() has assigned frame, because the cursor and the final add both use it.
	 */
	public static void startEngine() {
		Engine e = Engine.getEngine();
		e.setBackground(Color.BLACK);
		
		e.RegisterLayer(new Layer("space"));
		e.RegisterLayer(new Layer("planety"));
		e.RegisterLayer(new Layer("balls"));
		e.RegisterLayer(new Layer("kule"));
		e.RegisterLayer(new Layer("www"));
		
		// A new ARGB image starts fully transparent, so this cursor is invisible over the content
		// pane.
		BufferedImage cursorImg = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		// Create a new blank cursor.
		Cursor blankCursor = Toolkit.getDefaultToolkit().createCustomCursor(cursorImg, new Point(0, 0),"blank cursor");
		// Set the blank cursor to the JFrame.
		frame.getContentPane().setCursor(blankCursor);
		
		Ball kulka2 = new Ball(-100000, -100000, 10, 15);
		kulka2.setBackColor(Color.red);
		e.RegisterShape(kulka2, "balls");

		Ball kulka1 = new Ball(-300000, -300000, 10, 15);
		kulka1.setBackColor(Color.green);
		e.RegisterShape(kulka1, "balls");

		for (int i = 1; i < 10; ++i) {
			Star kulka = new Star(-10, -10, 0);
			kulka.setBackColor(Color.white);
			e.RegisterShape(kulka, "space");
		}

		System.setProperty("sun.java2d.opengl", "True");

		Random r = new Random();
		Planeta slonce1 = new Planeta(1000, 800, 600, null, 1, 0);
		slonce1.setBackColor(Color.yellow);
		e.RegisterShape(slonce1, "planety");

		// r1 and r2 give positions 0..1900 in steps of 100, and r3, negated when r4 is 0, gives
		// -2..2, so the third argument is 100..140.
		int r1 = r.nextInt(20);
		int r2 = r.nextInt(20);
		int r3 = r.nextInt(3);
		int r4 = r.nextInt(2);
		// Here nextInt(5)+1 gives 1..5, so r5 becomes 0.5..0.9 (for example 3 gives 0.7), negated
		// when r6 is 0; r5 is a double, so the division is not truncated.
		double r5 = r.nextInt(5) + 1;
		int r6 = r.nextInt(2);
		int r7 = r.nextInt(3) + 1;
		r5 = 0.4 + r5 / 10;
		if (r6 == 0)
			r5 = -r5;
		if (r4 == 0)
			r3 = -r3;

		Planeta planeta2 = new Planeta(r1 * 100, r2 * 100, 120 + r3 * 10, slonce1, r7, r5);
		planeta2.setBackColor(Color.GREEN);
		e.RegisterShape(planeta2, "planety");

		r1 = r.nextInt(20);
		r2 = r.nextInt(20);
		r3 = r.nextInt(3);
		r4 = r.nextInt(2);
		r5 = r.nextInt(5);
		r6 = r.nextInt(2);
		// Without the +1, r5 here is 0.4..0.8 before the sign is chosen.
		r5 = 0.4 + r5 / 10;

		// each planet gets a different value from 1..3
		int r8 = r.nextInt(3) + 1;
		// Redraws until r8 differs from r7, so the first two planets get different values in 1..3.
		while (r8 == r7)
			r8 = r.nextInt(3) + 1;
		if (r6 == 0)
			r5 = -r5;
		if (r4 == 0)
			r3 = -r3;

		Planeta planeta = new Planeta(r1 * 100, r2 * 100, 120 + r3 * 10, slonce1, r8, r5);
		planeta.setBackColor(Color.RED);
		e.RegisterShape(planeta, "planety");

		r1 = r.nextInt(20);
		r2 = r.nextInt(20);
		r3 = r.nextInt(3);
		r4 = r.nextInt(2);
		r5 = r.nextInt(5);
		r6 = r.nextInt(2);
		r5 = 0.4 + r5 / 10;
		if (r6 == 0)
			r5 = -r5;
		if (r4 == 0)
			r3 = -r3;
		// Since 1+2+3 = 6, this yields the one value left over; for example r7 = 2 and r8 = 3 give
		// r9 = 1.
		int r9 = 6 - r8 - r7;
		Planeta planeta3 = new Planeta(r1 * 100, r2 * 100, 120 + r3 * 10, slonce1, r9, r5);
		planeta3.setBackColor(Color.BLUE);
		e.RegisterShape(planeta3, "planety");

		Select sel = new Select(-100, -100, 100);

		sel.setBackColor(Color.GRAY);
		e.addMouseListener(sel);
		e.addMouseMotionListener(sel);
		e.addMouseWheelListener(sel);
		// Escape posts WINDOW_CLOSING, so it follows the same path as the close button and stops
		// the engine.
		frame.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent event) {
				
			}
			
			@Override
			public void keyReleased(KeyEvent event) {
				
			}
			
			@Override
			public void keyPressed(KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
					WindowEvent wev = new WindowEvent(frame, WindowEvent.WINDOW_CLOSING);       
					Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(wev);
				}
			}
		});
		// Registered after the listeners, with no layer name, unlike every other shape here.
		e.RegisterShape(sel);

		frame.add(e);
		frame.remove(panel);
		e.repaint();
		frame.repaint();
		frame.revalidate();
		// Start is called last, once every layer, shape and listener is in place.
		e.Start();
	}

}
