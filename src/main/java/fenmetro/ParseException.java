package fenmetro;

/**
 * Virhe, kun merkkijonoa ei voida kääntää lausekkeeksi
 */
public class ParseException extends RuntimeException {

	/**
	 * Unchecked, so parser callers need no throws clause; UndefinedSymbolException and the tests'
	 * other parse errors extend it.
	 */
	static final long serialVersionUID = 1L;

	/**
	 * Konstruktori
	 */
	public ParseException() {
		super();
	}

	/**
	 * Konstruktori
	 * 
	 * @param message Poikkeuksen tekstimuotoinen kuvaus
	 */
	public ParseException(String message) {
		super(message);
	}

	/**
	 * Konstruktori
	 * 
	 * @param cause poikkeuksen syy
	 */
	public ParseException(Throwable cause) {
		super(cause);
	}

	/**
	 * Konstruktori 
	 * 
	 * @param message Poikkeuksen tekstimuotoinen kuvaus
	 * @param cause poikkeuksen syy
	 */
	public ParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
