package math;

/**
 * Hyperbolinen kosinifunktio
 * 
 * @see java.lang.Math#cosh(double)
 */
public class Cosh extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument hyperbolisen kosinin argumentti
	 */
	public Cosh(Expression argument) {
		super(argument);
	}

	@Override
	public double getValue() {
		// Large arguments overflow to positive infinity and do not throw an exception.
		return Math.cosh(argument.getValue());
	}

	@Override
	public String toString() {
		return new StringBuilder("(cosh ").append(argument).append(")").toString();
	}

}
