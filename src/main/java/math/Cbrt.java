/*
 * Cube root node: getValue applies Math.cbrt, which also accepts negative values, so -8 gives -2.
 * toString prints "(cbrt arg)".
 */
package math;

/**
 * Kuutiojuurifunktio
 * 
 * @see java.lang.Math#cbrt(double)
 */
public class Cbrt extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument kuutiojuuremman argumentti
	 */
	public Cbrt(Expression argument) {
		super(argument);
	}

	@Override
	public double getValue() {
		return Math.cbrt(argument.getValue());
	}

	@Override
	public String toString() {
		return new StringBuilder("(cbrt ").append(argument).append(")").toString();
	}

}
