package math;

/**
 * Negaatiofunktio 
 */
public class Negation extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument negatoitavan lausekkeen arvo
	 */
	public Negation(Expression argument) {
		super(argument);
	}

	/**
	 * Laskee negatoitavan lausekkeen negaation
	 * 
	 * @return negaatio
	 */
	@Override
	public double getValue() {
		// Defined for every argument; NaN passes through unchanged.
		return -argument.getValue();
	}
	
	/**
	 * Palauttaa merkkijonoesityksen
	 * 
	 * @return merkkijonoesitys
	 */
	@Override
	public String toString() {
		return new StringBuilder("(-").append(argument).append(")").toString();//TODO: Onko sulut ok?
	}

}
