/*
 * Holds a fixed double that getValue returns unchanged and toString prints through
 * Double.toString.
 */
package math;

/**
 * Vakioluku
 */
public class Constant extends Expression {
	private double value;

	/**
	 * Konstruktori
	 * 
	 * @param value vakion arvo
	 */
	public Constant(double value) {
		this.value = value;
	}

	@Override
	public double getValue() {
		return value;
	}

	@Override
	public String toString() {
		return Double.toString(value);
	}

}
