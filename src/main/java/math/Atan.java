/*
 * Arc tangent node: getValue applies Math.atan to the argument's value, giving results between
 * -π/2 and π/2. toString prints "(arctan arg)".
 */
package math;

/**
 * Arkustangenttifunktio
 * 
 * @see java.lang.Math#atan(double)
 */
public class Atan extends Function {

	/**
	 * Konstruktori
	 * 
	 * @param argument arkustangentin argumentti
	 */
	public Atan(Expression argument) {
		super(argument);
	}

	@Override
	public double getValue() {
		return Math.atan(argument.getValue());
	}

	@Override
	public String toString() {
		return new StringBuilder("(arctan ").append(argument).append(")").toString();
	}

}
