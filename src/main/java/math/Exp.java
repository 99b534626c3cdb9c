/*
 * Exponential node: getValue applies Math.exp to the argument's value, which overflows to infinity
 * above about 709.8. toString prints "(exp arg)".
 */
package math;

/**
 * Eksponenttifunki
 * 
 * @see java.lang.Math#exp(double)
 */
public class Exp extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument eksponenttifunktion argumentti
	 */
	public Exp(Expression argument) {
		super(argument);
	}

	@Override
	public double getValue() {
		return Math.exp(argument.getValue());
	}

	@Override
	public String toString() {
		return new StringBuilder("(exp ").append(argument).append(")").toString();
	}

}
