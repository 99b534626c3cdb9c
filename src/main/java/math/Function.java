package math;

/**
 * Funktio
 */
public abstract class Function extends Expression {
	protected Expression argument;
	
	/**
	 * Konstruktori
	 * 
	 * @param argument funktion argumentti
	 * @throws java.lang.NullPointerException funktion argumentti on null
	 */
	public Function(Expression argument) throws java.lang.NullPointerException {
		// Rejecting null here means subclasses can dereference argument in getValue without
		// checking.
		if (argument == null)
			throw new java.lang.NullPointerException("No null-operands.");
		this.argument = argument;
	}
}
