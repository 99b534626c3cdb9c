package math;

/**
 * Palauttaa argumenttinsa itseisarvon
 * 
 * @see java.lang.Math#abs(double)
 */
public class Abs extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument itseisarvon argumentti
	 */
	public Abs(Expression argument) {
		super(argument);
	}

	/**
	 * Laskee itseisarvon
	 * 
	 * @return argumentin itseisarvo
	 */
	@Override
	public double getValue() {
		return Math.abs(argument.getValue());
	}
	
	/**
	 * Palauttaa merkkijonoesityksen
	 * 
	 * @return merkkijonoesitys
	 */
	@Override
	public String toString() {
		// Printed between vertical bars instead of with a function name in parentheses.
		// Nested absolute values print as "||x||".
		return new StringBuilder("|").append(argument).append("|").toString();
	}

}
