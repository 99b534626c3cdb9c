package math;

/**
 * Kertolasku
 */
public class Mul extends Operator {

	/**
	 * Konstruktori
	 * 
	 * @param left vasen operandi
	 * @param right oikea operandi
	 */
	public Mul(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public double getValue() {
		return left.getValue() * right.getValue();
	}

	@Override
	public String toString() {
		// Nested operators print as "(2.0 * (3.0 ^ 4.0))", with every level bracketed.
		return new StringBuilder("(").append(left).append(" * ").append(right).append(")").toString();
	}

}
