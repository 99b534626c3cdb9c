package math;

/**
 * Lauseke
 */
public abstract class Expression {
	/**
	 * Palauttaa lausekkeen arvon
	 * 
	 * @return lausekkeen arvo
	 * @throws java.lang.ArithmeticException Jokin matemaattisista operaatioistä ei onnistu(esimerkiksi luvun logaritmi, kun log yritetään ottaa negatiivisesta luvusta)
	 */
	public abstract double getValue() throws java.lang.ArithmeticException;
}
