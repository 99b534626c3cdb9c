/*
 * Cosine node: getValue applies Math.cos to the argument's value taken in radians. toString wraps
 * it as "(cos arg)".
 */
package math;

/**
 * Kosinifunktio
 * 
 * @see java.lang.Math#cos(double)
 */
public class Cos extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument kosinin argumentti
	 */
	public Cos(Expression argument) {
		super(argument);
	}

	@Override
	public double getValue() {
		return Math.cos(argument.getValue());
	}

	@Override
	public String toString() {
		return new StringBuilder("(cos ").append(argument).append(")").toString();
	}

}
