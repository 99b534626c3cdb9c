package math;

/**
 * Hyperbolinen tangenttifunktio
 * 
 * @see java.lang.Math#tanh(double)
 */
public class Tanh extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument hyperbolisen tangentin argumentti
	 */
	public Tanh(Expression argument) {
		super(argument);
	}

	@Override
	public double getValue() {
		// Defined for every real argument; the result always lies in [-1, 1].
		return Math.tanh(argument.getValue());
	}

	@Override
	public String toString() {
		return new StringBuilder("(tanh ").append(argument).append(")").toString();
	}
}
