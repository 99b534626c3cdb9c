package fenmetro;

/**
 * Virhe, kun lausekkeessa on symboli, jota ei ole määritelty
 */
public class UndefinedSymbolException extends ParseException {

	static final long serialVersionUID = 1L;

	/**
	 * Konstruktori
	 * 
	 * @param symbol määrittelemätön symboli
	 */
	public UndefinedSymbolException(String symbol) {
		// The message is the bare symbol alone, e.g. "foo" for input "2*foo".
		super(symbol);
	}
}
