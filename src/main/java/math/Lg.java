package math;

/**
 * kymmenkantainen logaritmifunktio 
 * 
 * @see Math#log10(double)
 */
public class Lg extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument logaritmin argumentti
	 */
	public Lg(Expression argument) {
		super(argument);
	}

	@Override
	public double getValue() {
		// Zero gives negative infinity and negative input gives NaN, so nothing is thrown.
		return Math.log10(argument.getValue());
	}

	@Override
	public String toString() {
		return new StringBuilder("(lg ").append(argument).append(")").toString();
	}

}
