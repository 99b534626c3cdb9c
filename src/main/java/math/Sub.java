package math;

/**
 * Vähennyslasku
 */
public class Sub extends Operator {

	/**
	 * Konstruktori
	 * 
	 * @param left vasen operandi
	 * @param right oikea operandi
	 */
	public Sub(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public double getValue() {
		// Operand order matters here, unlike in Add and Mul: "x-1" means left minus right.
		return left.getValue() - right.getValue();
	}

	@Override
	public String toString() {
		return new StringBuilder("(").append(left).append(" - ").append(right).append(")").toString();
	}

}
