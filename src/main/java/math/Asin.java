/*
 * Arc sine node: getValue passes the argument's value to Math.asin, which gives NaN outside [-1,
 * 1]. toString prints "(arcsin arg)".
 */
package math;

/**
 * Arkussinifunktio
 * 
 * @see java.lang.Math#asin(double)
 */
public class Asin extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument arkussinin argumentti
	 */
	public Asin(Expression argument) {
		super(argument);
	}

	@Override
	public double getValue() {
		return Math.asin(argument.getValue());
	}

	@Override
	public String toString() {
		return new StringBuilder("(arcsin ").append(argument).append(")").toString();
	}

}
