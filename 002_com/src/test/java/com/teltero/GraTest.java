/*
 * Every test works on the one running game: the static engine and its layers "space", "planety",
 * "balls", "kule" and "www". Planets sit in "planety" in the order yellow, green, red, blue; the
 * helpers fetch layers and planets, add ships to "balls", pick ships by colour and read one
 * painted pixel.
 */
package com.teltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JFrame;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import alrorel.engine.Engine;
import alrorel.object.Shape;

/**
 * Gra uruchomiona tak jak przez Felixa (Activator.start), potem silnik
 * zatrzymany, by testy same wołały update.
 */
public class GraTest {
	private static Engine e = Engine.getEngine();
	private static String wypisane;

	/**
	 * System.out is swapped during start to capture what the game prints, then restored before any
	 * test runs.
	 */
	@BeforeClass
	public static void uruchomGre() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bufor = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bufor, true));
		new Activator().start(null);
		Thread.sleep(500);
		e.Stop();
		System.setOut(out);
		wypisane = bufor.toString();
	}

	@Before
	public void tylkoWzorcoweStatki() {
		Shape[] statki = e.getLayer("balls").getShapes();
		for (int i = 2; i < statki.length; i++) statki[i].destroy();
		for (Shape s : e.getLayer("kule").getShapes()) s.destroy();
	}

	private static Shape[] warstwa(String nazwa) {
		return e.getLayer(nazwa).getShapes();
	}

	private static Planeta planeta(int i) {
		return (Planeta) warstwa("planety")[i];
	}

	private static Ball statek(int x, int y, Color kolor, int numer) {
		Ball b = new Ball(x, y, 10, 15);
		b.setNumerStatku(numer);
		b.setBackColor(kolor);
		e.RegisterShape(b, "balls");
		return b;
	}

	private static List<Ball> statki(Color kolor) {
		List<Ball> lista = new ArrayList<Ball>();
		// Colours compare by reference, so only the same Color constant matches.
		for (Shape s : warstwa("balls")) if (s.getColor() == kolor) lista.add((Ball) s);
		return lista;
	}

	private static int kolor(Shape s, int x, int y) {
		BufferedImage obraz = new BufferedImage(2000, 1200, BufferedImage.TYPE_INT_RGB);
		s.paint(obraz.getGraphics());
		// Masks off alpha so results compare with plain 0xRRGGBB values.
		return obraz.getRGB(x, y) & 0xffffff;
	}

	@Test
	public void startBudujeGre() {
		assertTrue(wypisane.startsWith(System.getProperty("user.dir") + "/muzyka.mp3"));
		JFrame okno = (JFrame) Frame.getFrames()[0];
		assertEquals("TelteRo", okno.getTitle());
		assertEquals("blank cursor", okno.getContentPane().getCursor().getName());
		assertSame(e, okno.getContentPane().getComponent(0));
		assertEquals(Color.BLACK, e.getBackground());
		for (String nazwa : new String[] { "space", "planety", "balls", "kule", "www" }) assertEquals(nazwa, e.getLayer(nazwa).getName());

		Color[] kolory = { Color.YELLOW, Color.GREEN, Color.RED, Color.BLUE };
		HashSet<Long> orbity = new HashSet<Long>();
		for (int i = 0; i < 4; i++) {
			assertSame(kolory[i], planeta(i).getColor());
			// Expects each planet's distance from planet 0 to be 300 plus a whole multiple of its
			// diameter, with multiples 1, 2 and 3 each used once.
			if (i > 0) orbity.add(Math.round((planeta(i).distance(planeta(0)) - 300) / (2 * planeta(i).getR())));
		}
		assertEquals(new HashSet<Long>(List.of(1L, 2L, 3L)), orbity);

		assertSame(Color.RED, warstwa("balls")[0].getColor());
		assertSame(Color.GREEN, warstwa("balls")[1].getColor());
		// Both templates sit far left of any window.
		assertTrue(warstwa("balls")[0].getX() < -10000 && warstwa("balls")[1].getX() < -10000);
		assertEquals(9, warstwa("space").length);
		assertSame(Color.GRAY, warstwa("www")[0].getColor());
	}

	@Test(expected = FileNotFoundException.class)
	public void brakPlikuMuzyki() throws Exception {
		new MP3("nie-ma.mp3").play();
	}

	@Test
	public void planetaKrazyIBudujeStatki() {
		Planeta p = planeta(2);
		p.setKtoryStatekProdukuje(2);
		double orbita = p.distance(planeta(0));
		int x = (int) p.getX();
		int kroki = 0;
		List<Integer> zbudowane = new ArrayList<Integer>();
		// Updates in 31 ms steps, up to 200; the +1 leaves out the red template at index 0, since
		// planet 2 is red, and each step where a new ship of its colour appears is recorded.
		while (zbudowane.size() < 2 && kroki < 200) {
			p.update(31);
			kroki++;
			if (statki(p.getColor()).size() > zbudowane.size() + 1) zbudowane.add(kroki);
		}
		// Expects the two builds exactly 67 updates apart, with the planet moving yet staying
		// within 2 px of its orbit.
		assertEquals(67, zbudowane.get(1) - zbudowane.get(0));
		assertNotEquals(x, (int) p.getX());
		assertEquals(orbita, p.distance(planeta(0)), 2);

		Ball wzor = (Ball) warstwa("balls")[0];
		// Index 0 is the template, so index 1 is the first built ship; it copies the template's
		// size and holds three lives.
		Ball nowy = statki(p.getColor()).get(1);
		assertEquals(3, nowy.getZycie());
		assertEquals(wzor.getR(), nowy.getR(), 0);
		assertEquals(wzor.getRozmiar(), nowy.getRozmiar());
		assertTrue(nowy.distance(p) < p.getR());
	}

	@Test
	public void wybraneStatkiLecaTamGdziePuszczono() {
		Select sel = (Select) warstwa("www")[0];
		Ball moj = statek(60, 50, Color.BLUE, 1);
		Ball wrog = statek(70, 55, Color.RED, 1);
		Ball daleki = statek(400, 400, Color.BLUE, 1);

		sel.mouseMoved(new MouseEvent(e, MouseEvent.MOUSE_MOVED, 0, 0, 65, 50, 0, false));
		assertEquals(new java.awt.Point(65, 50), sel.getLocation());
		// Press near moj and wrog, release at (300,200): only blue ships near the press get the
		// new destination, so red wrog and far-off daleki keep theirs.
		sel.mousePressed(new MouseEvent(e, MouseEvent.MOUSE_PRESSED, 0, 0, 65, 50, 1, false));
		sel.mouseReleased(new MouseEvent(e, MouseEvent.MOUSE_RELEASED, 0, 0, 300, 200, 1, false));
		assertEquals(300, moj.getDestX());
		assertEquals(200, moj.getDestY());
		assertEquals(70, wrog.getDestX());
		assertEquals(400, daleki.getDestX());

		moj.update(41);
		// First step turns toward the target: from (60,50) to (300,200) is dy 150, dx 240, so
		// atan2(150, 240).
		assertEquals(Math.atan2(150, 240), moj.getAngle(), 0.01);
		// At most 100 steps, and the ship must end exactly on the target, not near it.
		for (int i = 0; i < 100 && moj.getX() != 300; i++) moj.update(41);
		assertEquals(new java.awt.Point(300, 200), moj.getLocation());

		// przeleciał cel w prawo: staje na nim, nie zawraca za daleko
		moj.setDest(310, 201);
		moj.update(41);
		moj.update(41);
		assertEquals(new java.awt.Point(310, 201), moj.getLocation());
	}

	@Test
	public void statekStrzelaIKulaZabieraZycie() {
		Ball moj = statek(100, 300, Color.BLUE, 1);
		Ball wrog = statek(130, 300, Color.RED, 2);
		// A 501 ms update makes moj fire a blue bullet; five 41 ms bullet steps reach wrog 30 px
		// away, taking one life and removing the bullet.
		moj.update(501);
		assertSame(Color.BLUE, warstwa("kule")[0].getColor());
		for (int i = 0; i < 5; i++) e.getLayer("kule").update(41);
		assertEquals(2, wrog.getZycie());
		assertEquals(0, warstwa("kule").length);

		// With one life left the same hit removes wrog from "balls".
		wrog.setZycie(1);
		moj.update(501);
		for (int i = 0; i < 5; i++) e.getLayer("kule").update(41);
		assertNull(e.getLayer("balls").getShape(wrog));
	}

	@Test
	public void kulaZnikaPozaZasiegiem() {
		kula k = new kula(100, 500, 1, 13);
		k.setBackColor(Color.BLUE);
		e.RegisterShape(k, "kule");
		for (int i = 0; i < 5; i++) k.update(41);
		// 165 − 100 = 65 px over five steps, 13 per step; the sixth step removes the bullet.
		assertEquals(165, (int) k.getX());
		k.update(41);
		assertEquals(0, warstwa("kule").length);
	}

	@Test
	public void wrogieStatkiZdobywajaPlanete() {
		Planeta p = planeta(1);
		Color kolor = p.getColor();
		// Each red ship set on the planet is removed by its own update; the planet keeps its
		// colour through the first 24 and is red after the 25th.
		for (int i = 1; i <= 25; i++) {
			assertSame(kolor, p.getColor());
			Ball wrog = statek((int) p.getX(), (int) p.getY(), Color.RED, 4);
			p.update(31);
			wrog.update(41);
			assertNull(e.getLayer("balls").getShape(wrog));
		}
		assertSame(Color.RED, p.getColor());

		// zdobyta planeta ma pełne zdrowie: jeden statek dawnego koloru jej nie odbija
		statek((int) p.getX(), (int) p.getY(), kolor, 1);
		p.update(31);
		assertSame(Color.RED, p.getColor());
	}

	@Test
	public void slonceNiszczyStatkiAPlanetaNiesieSwoje() {
		// A ship placed at planet 0's centre is removed on its next update.
		Ball wSloncu = statek((int) planeta(0).getX(), (int) planeta(0).getY(), Color.BLUE, 1);
		planeta(0).update(31);
		wSloncu.update(41);
		assertNull(e.getLayer("balls").getShape(wSloncu));

		Planeta p = planeta(3);
		Ball naPlanecie = statek((int) p.getX() + 5, (int) p.getY(), p.getColor(), 1);
		Ball leci = statek(0, 0, p.getColor(), 1);
		leci.setDest((int) p.getX(), (int) p.getY());
		p.update(31);
		// A ship of the planet's colour 5 px from its centre keeps that offset as the planet
		// moves, with its destination kept on itself; a ship heading for the planet gets the
		// planet's new centre as destination.
		assertEquals(new java.awt.Point((int) p.getX() + 5, (int) p.getY()), naPlanecie.getLocation());
		assertEquals(naPlanecie.getLocation(), new java.awt.Point(naPlanecie.getDestX(), naPlanecie.getDestY()));
		assertEquals(new java.awt.Point((int) p.getX(), (int) p.getY()), new java.awt.Point(leci.getDestX(), leci.getDestY()));
	}

	private static void kolko(Select sel, int obrot) {
		// Wheel event at (10,10) with the given rotation: 0 changes nothing, −1 zooms in, +1 zooms
		// back.
		sel.mouseWheelMoved(new MouseWheelEvent(e, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, obrot));
	}

	@Test
	public void kolkoMyszyPrzybliza() {
		Select sel = (Select) warstwa("www")[0];
		Ball wzor = (Ball) warstwa("balls")[0];
		double r = planeta(1).getR();
		kolko(sel, 0);
		assertEquals(10, wzor.getRozmiar());
		assertEquals(r, planeta(1).getR(), 0);

		Ball statek = statek(200, 200, Color.BLUE, 1);
		statek.setRozmiar(6);
		kula k = new kula(210, 210, 1, 1);
		k.setBackColor(Color.BLUE);
		// At size 6 the ship's centre pixel is expected to be 0x001e80 and the bullet leaves
		// (210,210) black; after one wheel step in, both show pure blue.
		assertEquals(0x001e80, kolor(statek, (int) statek.getX(), (int) statek.getY()));
		assertEquals(0, kolor(k, 210, 210));

		kolko(sel, -1);
		// One step in: template size 10 to 11 with R 12, planets larger, the extra ship 6 to 7.
		assertEquals(11, wzor.getRozmiar());
		assertEquals(12, wzor.getR(), 0);
		assertTrue(planeta(1).getR() > r);
		assertEquals(7, statek.getRozmiar());
		assertEquals(0x0000ff, kolor(statek, (int) statek.getX(), (int) statek.getY()));
		assertEquals(0x0000ff, kolor(k, 210, 210));
		kolko(sel, 1);
		assertEquals(10, wzor.getRozmiar());

		statek.setRozmiar(22);
		// Expects zmniejszZwieksz to leave size 22 unchanged when given 23, and size 3 unchanged
		// when given 2.
		statek.zmniejszZwieksz(23, 0, 0);
		assertEquals(22, statek.getRozmiar());
		statek.setRozmiar(3);
		statek.zmniejszZwieksz(2, 0, 0);
		assertEquals(3, statek.getRozmiar());
	}

	@Test
	public void gwiazdyWOknie() {
		Frame okno = Frame.getFrames()[0];
		Star gwiazda = (Star) warstwa("space")[0];
		// A star pushed off the left edge is moved inside the window, above the height minus 29
		// that Star.update uses, and paints white.
		gwiazda.setX(-10);
		gwiazda.update(31);
		assertTrue(gwiazda.getX() > 0 && gwiazda.getX() < okno.getWidth());
		assertTrue(gwiazda.getY() > 0 && gwiazda.getY() < okno.getHeight() - 29);
		assertEquals(0xffffff, kolor(gwiazda, (int) gwiazda.getX(), (int) gwiazda.getY()));
	}
}
