/*
 * Launches the real application once through Fenmetro.main, then finds the frame titled
 * "Fenmetro", its first text field and its first SurfaceXY. Every test drives these through the
 * Swing event thread: buttons are clicked by their visible text, input is entered by posting an
 * action event, and history is browsed by dispatching arrow key presses. All tests share this one
 * frame, so history, zoom and drawn curves carry over from one test to the next.
 */
package fenmetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Pääikkuna sellaisena kuin Fenmetro sen kokoaa; tarvitsee näytön (xvfb-run). */
class FenmetroTest {

	/**
	 * Set once in start and shared by every test.
	 */
	private static Frame frame;
	private static JTextField field;
	private static SurfaceXY surface;

	/** Kaikki säiliön sisältämät annetun tyyppiset komponentit näkymän järjestyksessä. */
	static <T> List<T> all(Container c, Class<T> type) {
		// Depth first, so a container's own match is listed before anything nested inside it, and
		// siblings keep their component order.
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}

	/**
	 * Picks the nth button whose text matches exactly; for example "-" with nth 1 is the second
	 * minus button. Fewer matches make get throw NoSuchElementException.
	 */
	private static AbstractButton button(String text, int nth) {
		return all(frame, AbstractButton.class).stream().filter(b -> b.getText().equals(text)).skip(nth).findFirst().get();
	}

	private static void click(String text, int nth) throws Exception {
		// invokeAndWait returns only after the click and its listeners have run, so asserts that
		// follow see the result.
		SwingUtilities.invokeAndWait(() -> button(text, nth).doClick());
	}

	private static void enter(String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			field.setText(text);
			// Fires the field's action listeners as Enter would.
			field.postActionEvent();
		});
	}

	private static void key(int code) throws Exception {
		// Dispatched straight to the field, so it works without keyboard focus.
		SwingUtilities.invokeAndWait(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

	@BeforeAll
	static void start() throws Exception {
		Fenmetro.main(new String[0]);
		// The empty task waits until work that main already queued on the event thread has run.
		SwingUtilities.invokeAndWait(() -> {
		});
		// If no frame has this title, frame stays null and the lookups below fail.
		for (Frame f : Frame.getFrames())
			if ("Fenmetro".equals(f.getTitle()))
				frame = f;
		field = all(frame, JTextField.class).get(0);
		surface = all(frame, SurfaceXY.class).get(0);
	}

	@AfterAll
	static void close() {
		frame.dispose();
	}

	@Test
	void inputLineDrawsAndBrowsesHistory() throws Exception {
		click("Tyhjennä", 0);
		enter("x^2-x-1");
		enter("sin x");
		// Two Up presses from the empty line reach "sin x", so this blank entry is not kept in
		// history; Down past the newest entry gives an empty line again.
		enter("   ");
		enter("tan x");
		// Accepted input empties the field.
		assertEquals("", field.getText());
		assertTrue(SurfaceXYTest.blackPixels(surface) > 0);
		key(KeyEvent.VK_UP);
		key(KeyEvent.VK_UP);
		assertEquals("sin x", field.getText());
		key(KeyEvent.VK_DOWN);
		assertEquals("tan x", field.getText());
		key(KeyEvent.VK_DOWN);
		assertEquals("", field.getText());
		key(KeyEvent.VK_UP);
		assertEquals("tan x", field.getText());
	}

	@Test
	void badInputShowsDialog() throws Exception {
		// invokeLater returns at once, so this thread can poll for the error dialog while the
		// handler that shows it is still running.
		SwingUtilities.invokeLater(() -> {
			field.setText("2*foo");
			field.postActionEvent();
		});
		JDialog dialog = null;
		// Up to 100 checks 50 ms apart, about five seconds.
		for (int t = 0; t < 100 && dialog == null; t++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && "Virheellinen syöte!".equals(((JDialog) w).getTitle()))
					dialog = (JDialog) w;
		}
		assertNotNull(dialog);
		assertEquals("Määrittelemätön symboli: foo", all(dialog, JOptionPane.class).get(0).getMessage());
		SwingUtilities.invokeAndWait(dialog::dispose);
		// Rejected input stays in the field.
		assertEquals("2*foo", field.getText());
	}

	@Test
	void zoomResetAndClearButtons() throws Exception {
		// Index 1 shows the x zoom and index 3 the y zoom, as the asserts below use them.
		List<JLabel> labels = all(frame, JLabel.class);
		click("+", 0); // x +, kuvasuhde säilyy
		assertEquals("2.0", labels.get(1).getText());
		assertEquals("2.0", labels.get(3).getText());
		assertEquals(2.0, surface.getZoomY());
		// Unlocking the aspect ratio lets y minus move y from 2.0 back to 1.0 while x stays at
		// 2.0.
		click("Säilytä kuvasuhde", 0);
		click("-", 1); // y -
		assertEquals(2.0, surface.getZoomX());
		assertEquals("1.0", labels.get(3).getText());
		click("Normalisoi näkymä", 0);
		assertEquals(1.0, surface.getZoomX());
		assertEquals("1.0", labels.get(1).getText());
		// Locks the ratio again, since the next test reuses this frame.
		click("Säilytä kuvasuhde", 0);

		enter("x");
		click("Tyhjennä", 0);
		// Drawing x and then clearing must leave no curve pixels.
		assertEquals(0, SurfaceXYTest.blackPixels(surface));
	}
}
