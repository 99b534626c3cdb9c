/*
 * Tangent node: getValue applies Math.tan to the argument's value in radians, growing very large
 * near odd multiples of π/2. toString prints "(tan arg)".
 */
package math;

/**
 * Tangenttifunktio
 * 
 * @see java.lang.Math#tan(double)
 */
public class Tan extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument tangentin argumentti
	 */
	public Tan(Expression argument) {
		super(argument);
	}

	@Override
	public double getValue() {
		return Math.tan(argument.getValue());
	}

	@Override
	public String toString() {
		return new StringBuilder("(tan ").append(argument).append(")").toString();
	}

}
