/*
 * Arc cosine node: getValue passes the argument's value to Math.acos, which gives NaN outside [-1,
 * 1]. toString prints "(arccos arg)".
 */
package math;

/**
 * Arkuskosinifunktio
 * 
 * @see java.lang.Math#acos(double)
 */
public class Acos extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument arkuskosinin argumentti
	 */
	public Acos(Expression argument) {
		super(argument);
	}

	@Override
	public double getValue() {
		return Math.acos(argument.getValue());
	}

	@Override
	public String toString() {
		return new StringBuilder("(arccos ").append(argument).append(")").toString();
	}

}
