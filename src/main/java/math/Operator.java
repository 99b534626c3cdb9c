/*
 * Base for two-operand expression nodes. The constructor throws NullPointerException for either
 * null operand, so subclasses always hold both operands.
 */
package math;

/**
 * Joku operaatio 
 */
public abstract class Operator extends Expression {
	protected Expression left;
	protected Expression right;
	
	public Operator(Expression left, Expression right) throws java.lang.NullPointerException {
		if (left == null || right == null)
			throw new java.lang.NullPointerException("No null-operands.");
		this.left = left;
		this.right = right;
	}
}
