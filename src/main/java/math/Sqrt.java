/*
 * Square root node: getValue applies Math.sqrt to the argument's value, so negative input yields
 * NaN rather than an exception. toString prints "(sqrt arg)".
 */
package math;

/**
 * Neliöjuurifunktio
 * 
 * @see java.lang.Math#sqrt(double)
 */
public class Sqrt extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument neliöjuuremman argumentti
	 */
	public Sqrt(Expression argument) {
		super(argument);
	}

	@Override
	public double getValue() {
		return Math.sqrt(argument.getValue());
	}

	@Override
	public String toString() {
		return new StringBuilder("(sqrt ").append(argument).append(")").toString();
	}

}
