package math;

/**
 * Potenssiinkorotus
 * 
 * @see java.lang.Math#pow(double, double)
 */
public class Pow extends Operator {

	/**
	 * Konstruktori
	 * 
	 * @param left vasen operandi
	 * @param right oikea operandi
	 */
	public Pow(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public double getValue() {
		// Follows Math.pow: a negative base with a fractional exponent gives NaN, and exponent 0
		// gives 1.0.
		return Math.pow(left.getValue(), right.getValue());
	}

	@Override
	public String toString() {
		return new StringBuilder("(").append(left).append(" ^ ").append(right).append(")").toString();
	}

}
