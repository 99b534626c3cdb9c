/*
 * Sine node: getValue applies Math.sin to the argument's value in radians, giving results within
 * [-1, 1]. toString prints "(sin arg)".
 */
package math;

/**
 * Sinifunktio
 * 
 * @see java.lang.Math#sin(double)
 */
public class Sin extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument sinin argumentti
	 */
	public Sin(Expression argument) {
		super(argument);
	}

	@Override
	public double getValue() {
		return Math.sin(argument.getValue());
	}

	@Override
	public String toString() {
		return new StringBuilder("(sin ").append(argument).append(")").toString();
	}

}
