/*
 * Checks SpaceBallButton colours and clicks: each label paints blue, red while the mouse is over
 * it, blue again after it leaves. Clicking NewGame must open a visible TelteRoFrame at (100,100)
 * sized 100×100 without closing the menu; clicking Exit must make the menu frame receive
 * windowClosing.
 */
package com.zallavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.junit.Test;

import com.teltero.others.TelteRoFrame;

public class SpaceBallButtonTest {

	private static int kolor(SpaceBallButton b) {
		BufferedImage obraz = new BufferedImage(200, 50, BufferedImage.TYPE_INT_RGB);
		b.setSize(200, 50);
		b.paint(obraz.getGraphics());
		// Reads the centre pixel of a 200×50 paint, without alpha.
		return obraz.getRGB(100, 25) & 0xffffff;
	}

	private static MouseEvent zdarzenie(SpaceBallButton b, int typ) {
		// Events come from the button itself at (10,10) with one click, and are handed straight to
		// its listener methods.
		return new MouseEvent(b, typ, 0, 0, 10, 10, 1, false);
	}

	@Test
	public void niebieskiCzerwonyPodMysza() {
		for (String napis : new String[] { "NewGame", "Exit", "HowToPlay" }) {
			SpaceBallButton b = new SpaceBallButton(napis);
			assertEquals(0x0000ff, kolor(b));
			b.mouseEntered(zdarzenie(b, MouseEvent.MOUSE_ENTERED));
			assertEquals(0xff0000, kolor(b));
			b.mouseExited(zdarzenie(b, MouseEvent.MOUSE_EXITED));
			assertEquals(0x0000ff, kolor(b));
		}
	}

	@Test
	public void klikniecieOtwieraGreLubZamykaOkno() throws Exception {
		JFrame menu = new JFrame("menu");
		CountDownLatch zamykane = new CountDownLatch(1);
		menu.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				zamykane.countDown();
			}
		});
		SpaceBallButton nowaGra = new SpaceBallButton("NewGame");
		nowaGra.mouseClicked(zdarzenie(nowaGra, MouseEvent.MOUSE_CLICKED));
		// The menu was created first, so the test expects the game frame next in getFrames.
		Frame gra = Frame.getFrames()[1];
		assertTrue(gra instanceof TelteRoFrame && gra.isVisible());
		assertEquals(new Rectangle(100, 100, 100, 100), gra.getBounds());
		// The latch is untouched, so NewGame left the menu open.
		assertEquals(1, zamykane.getCount());

		SpaceBallButton wyjscie = new SpaceBallButton("Exit");
		wyjscie.mouseClicked(zdarzenie(wyjscie, MouseEvent.MOUSE_CLICKED));
		// windowClosing comes through the AWT event queue, so the test waits up to five seconds
		// for it.
		assertTrue(zamykane.await(5, TimeUnit.SECONDS));
	}
}
