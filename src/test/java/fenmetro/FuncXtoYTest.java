/*
 * Checks that FuncXtoY builds the expected tree, shown through toString, and evaluates precedence,
 * power chains, unary minus, number formats, named constants and functions. It also checks which
 * exception type and message each kind of bad input raises, and that the built-in self-check in
 * main prints only OK lines.
 */
package fenmetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

class FuncXtoYTest {

	private static double y(String s, double x) {
		// Parses the text again on every call.
		return new FuncXtoY(s).calcValue(x);
	}

	@Test
	void parsesAndEvaluates() {
		// ^ binds tightest and + loosest, so the tree nests to the right.
		assertEquals("(1.0 + (2.0 * (3.0 ^ 4.0)))", FuncXtoY.Construct(List.of("1", "+", "2", "*", "3", "^", "4")).toString());
		assertEquals(-1, y("x^2-x-1", 0), 1e-12);
		// 19683 is (3^3)^3 = 27^3, so powers group left to right; # gives the same result as ^.
		assertEquals(19683, y("x^x^x", 3), 1e-9);
		assertEquals(19683, y("x#x#x", 3), 1e-9);
		assertEquals(-8, y("-2^3", 0), 1e-12);
		assertEquals(-6, y("2*-x", 3), 1e-12);
		assertEquals(0.5 + 2E-3, y(".5+2E-3", 0), 1e-12);
		assertEquals(Math.PI * Math.E, y("pi*e", 0), 1e-12);
		assertEquals(9, y("(1+x)*3", 2), 1e-12);
		assertEquals(Math.sin(Math.cos(-1)), y("sin cos x", -1), 1e-12);
		assertEquals(Math.sqrt(2) + Math.cbrt(2) + Math.log(2) + Math.log10(2) + Math.exp(2) + Math.abs(-2),
				y("sqrt x + cbrt x + ln x + lg x + exp x + abs -x", 2), 1e-12);
		assertEquals(Math.tan(.5) + Math.asin(.5) + Math.acos(.5) + Math.atan(.5) + Math.sinh(.5) + Math.cosh(.5)
				+ Math.tanh(.5), y("tan x + asin x + acos x + atan x + sinh x + cosh x + tanh x", .5), 1e-12);
		// A domain error gives NaN, not an exception.
		assertTrue(Double.isNaN(y("sqrt x", -1)));
	}

	@Test
	void badInputRaisesItsOwnError() {
		// The message is just the offending symbol or operator.
		assertEquals("foo", assertThrows(UndefinedSymbolException.class, () -> new FuncXtoY("2*foo")).getMessage());
		assertEquals("%", assertThrows(NotDefinedOperationException.class, () -> new FuncXtoY("x % 2")).getMessage());
		assertEquals("1.2.3", assertThrows(NumberFormatException.class, () -> new FuncXtoY("1.2.3")).getMessage());
		// The message counts the missing closing brackets: two here.
		assertTrue(assertThrows(ParseException.class, () -> new FuncXtoY("((x+1")).getMessage().contains("2 lopetussulkua puuttuu"));
		assertTrue(assertThrows(ParseException.class, () -> new FuncXtoY("x)")).getMessage().contains("ylimääräinen"));
		// Perään jäänyt operaattori tai funktio ilman operandia
		assertThrows(NotDefinedOperationException.class, () -> new FuncXtoY("x+"));
		assertThrows(NotDefinedOperationException.class, () -> new FuncXtoY("sin"));
		// Tyhjät sulut, yksin tai funktion argumenttina
		assertThrows(ParseException.class, () -> new FuncXtoY("()"));
		assertThrows(ParseException.class, () -> new FuncXtoY("sin()"));
	}

	@Test
	void selfCheckPrintsOnlyOk() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush and the finally block restore the real System.out even when main throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			FuncXtoY.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString();
		assertTrue(printed.contains("OK"));
		assertFalse(printed.contains("FAIL!"));
		assertTrue(printed.contains("1+2*3^4\n => (1.0 + (2.0 * (3.0 ^ 4.0)))"));
	}
}
