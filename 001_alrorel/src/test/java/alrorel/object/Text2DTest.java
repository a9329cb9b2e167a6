/*
 * Paints a Text2D into a black image and counts non-black pixels either side of x=100, checking it
 * draws only from its own point rightward and draws nothing once its text is empty.
 */
package alrorel.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class Text2DTest {

	private int litPixels(Text2D text, int x0, int x1) {
		BufferedImage image = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		text.paint(g);
		int lit = 0;
		for (int x = x0; x < x1; x++)
			for (int y = 0; y < 40; y++)
				if (image.getRGB(x, y) != 0xff000000) lit++;
		return lit;
	}

	@Test
	public void drawsItsTextAtItsPoint() {
		Text2D text = new Text2D(100, 30, "TelteRo");
		assertTrue(litPixels(text, 100, 200) > 0);
		assertEquals(0, litPixels(text, 0, 100));

		text.setText("");
		assertEquals(0, litPixels(text, 0, 200));
	}
}
