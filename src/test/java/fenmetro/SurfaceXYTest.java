/*
 * Paints SurfaceXY into an off-screen image and counts pure black pixels, which are taken as curve
 * pixels. This checks where a curve lands, that NaN columns stay empty, which axis labels appear,
 * and that the demo window shows curves. FenmetroTest reuses the pixel counter.
 */
package fenmetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DebugGraphics;

import org.junit.jupiter.api.Test;

class SurfaceXYTest {

	/** Piirtää pinnan kuvaan. */
	static BufferedImage paint(SurfaceXY s) {
		// A fresh TYPE_INT_RGB image is all black, so the counts depend on paintComponent covering
		// the whole area; a zero-size component makes this constructor throw.
		BufferedImage img = new BufferedImage(s.getWidth(), s.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = img.createGraphics();
		s.paintComponent(g);
		g.dispose();
		return img;
	}

	/** Laskee kuvan sarakkeista from..to-1 mustat eli kuvaajan pikselit. */
	static int blackPixels(BufferedImage img, int from, int to) {
		int n = 0;
		for (int x = from; x < to; x++)
			for (int y = 0; y < img.getHeight(); y++)
				if ((img.getRGB(x, y) & 0xFFFFFF) == 0)
					n++;
		return n;
	}

	static int blackPixels(SurfaceXY s) {
		return blackPixels(paint(s), 0, s.getWidth());
	}

	@Test
	void drawsCurveWhereItIsAndLeavesNaNColumnsEmpty() {
		SurfaceXY s = new SurfaceXY();
		s.setBounds(0, 0, 200, 200);
		s.addFunction(new FuncXtoY("sqrt x"));
		BufferedImage img = paint(s);
		// Sarake 164 on x = 1, jossa y = 1 on rivillä 36
		assertEquals(0, img.getRGB(164, 36) & 0xFFFFFF);
		// Columns below 100 are negative x, where sqrt gives NaN and nothing may be drawn.
		assertEquals(0, blackPixels(img, 0, 100));
		assertTrue(blackPixels(img, 100, 200) > 0);
	}

	@Test
	void labelsFollowZoomInWideView() {
		SurfaceXY s = new SurfaceXY();
		s.setBounds(0, 0, 1270, 900);
		s.setZoomX(8);
		s.setZoomY(8);
		List<String> labels = new ArrayList<String>();
		Graphics g = new BufferedImage(1270, 900, BufferedImage.TYPE_INT_RGB).createGraphics();
		// Overriding drawString records every label text instead of painting it.
		s.paintComponent(new DebugGraphics(g) {
			@Override
			public void drawString(String text, int x, int y) {
				labels.add(text);
			}
		});
		assertTrue(labels.containsAll(List.of("0.1", "0.9", "1.0", "-1.0", "1.2")), labels.toString());
		// Labels use one decimal, never a padded "0.10".
		assertFalse(labels.contains("0.10"));
	}

	@Test
	void testWindowShowsSampleCurves() {
		SurfaceXY.main(new String[0]);
		// Fails with the error below if main opened no window titled "Testaus".
		for (Frame f : Frame.getFrames())
			if ("Testaus".equals(f.getTitle())) {
				assertTrue(f.isShowing());
				assertTrue(blackPixels(FenmetroTest.all(f, SurfaceXY.class).get(0)) > 0);
				f.dispose();
				return;
			}
		throw new AssertionError("Testaus-ikkunaa ei löytynyt");
	}
}
