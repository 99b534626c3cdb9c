package math;

/**
 * Muuttuja x, jonka arvo asetetaan ennen laskentaa
 */
public class Variable extends Expression {
	/**
	 * Stays 0.0 until setValue is called.
	 */
	private double value;

	/**
	 * Asettaa muuttujan arvon
	 * 
	 * @param value muuttujan uusi arvo
	 */
	public void setValue(double value) {
		this.value = value;
	}

	@Override
	public double getValue() {
		return value;
	}

	@Override
	public String toString() {
		// Prints "x" whatever the current value.
		return "x";
	}

}
