/*
 * A menu button that draws only an image chosen from its label and acts on mouse clicks. The label
 * decides both the image pair (a Blue image at rest, a Red one while the mouse is over it) and the
 * click action. A NewGame click opens a TelteRoFrame, and an Exit click posts a window-closing
 * event to the first frame. The constructor does not register the button as its own MouseListener,
 * so those events arrive only if a caller adds it.
 */
package com.zallavel;

import com.teltero.others.TelteRoFrame;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

public class SpaceBallButton extends JButton implements MouseListener {
	private Image img = null;
	private String label;
	
	public SpaceBallButton(String label) {
		super(label);
		this.label = label;
		
		// A label other than the three known ones leaves img null.
		if ("NewGame".equals(label))
			img = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/NewGameBlue.png")).getImage();
		if ("Exit".equals(label))
			img = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/ExitBlue.png")).getImage();
		if ("HowToPlay".equals(label))
			img = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/HowToPlayBlue.png")).getImage();
	}
	
	/**
	 * Replaces all default painting, so no text or border is drawn; the image is scaled to the
	 * button's current size.
	 */
	@Override
	public void paint(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setColor(Color.PINK);
		g2d.drawImage(img, 0, 0, this.getWidth(), this.getHeight(), null);
	}
	
	public void mouseClicked(MouseEvent ev) {
		if ("NewGame".equals(label)) {
			TelteRoFrame sbf = new TelteRoFrame();
			sbf.setBounds(100, 100, 100, 100);
			sbf.setVisible(true);
		} else if ("Exit".equals(label)) {
			// Aims at the first frame JFrame.getFrames() returns, so whatever close handling that
			// frame has decides the outcome.
			JFrame frame = (JFrame)JFrame.getFrames()[0];
			WindowEvent wev = new WindowEvent(frame, WindowEvent.WINDOW_CLOSING);       
			Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(wev);
		}
	}

	/**
	 * Hover switches to the Red image and mouseExited switches back to Blue; each switch loads the
	 * image again.
	 */
	public void mouseEntered(MouseEvent e) {
		if ("NewGame".equals(label))
			img = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/NewGameRed.png")).getImage();
		if ("Exit".equals(label))
			img = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/ExitRed.png")).getImage();
		if ("HowToPlay".equals(label))
			img = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/HowToPlayRed.png")).getImage();
	}

	public void mouseExited(MouseEvent e) {
		if ("NewGame".equals(label))
			img = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/NewGameBlue.png")).getImage();
		if ("Exit".equals(label))
			img = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/ExitBlue.png")).getImage();
		if ("HowToPlay".equals(label))
			img = new ImageIcon(this.getClass().getClassLoader().getResource("com/teltero/images/HowToPlayBlue.png")).getImage();
	}

	/**
	 * Press and release are ignored, so only full clicks act; a HowToPlay click does nothing
	 * either.
	 */
	public void mousePressed(MouseEvent e) {
	
	}

	public void mouseReleased(MouseEvent e) {

	}
}
