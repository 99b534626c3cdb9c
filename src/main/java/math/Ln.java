package math;

/**
 * Luonnollinen logaritmifunktio 
 * 
 * @see java.lang.Math#log(double)
 */
public class Ln extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument logaritmin argumentti
	 */
	public Ln(Expression argument) {
		super(argument);
	}

	@Override
	public double getValue() {
		// Zero gives negative infinity and negative input gives NaN, so nothing is thrown.
		return Math.log(argument.getValue());
	}

	@Override
	public String toString() {
		return new StringBuilder("(ln ").append(argument).append(")").toString();
	}

}
