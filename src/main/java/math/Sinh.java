package math;

/**
 * Hyperbolinen sinifunktio
 * 
 * @see java.lang.Math#sinh(double)
 */
public class Sinh extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument hyperbolisen sinin argumentti
	 */
	public Sinh(Expression argument) {
		super(argument);
	}

	@Override
	public double getValue() {
		// Large arguments overflow to plus or minus infinity and do not throw.
		return Math.sinh(argument.getValue());
	}

	@Override
	public String toString() {
		return new StringBuilder("(sinh ").append(argument).append(")").toString();
	}

}
