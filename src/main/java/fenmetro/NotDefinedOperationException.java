package fenmetro;

/**
 * Virhe, kun lausekkeesta ei voida laskea tulosta olemassa olevilla operaatioilla
 */
public class NotDefinedOperationException extends ParseException {
	
	/**
	 * Kept fixed so serialized instances stay compatible while the fields of the class do not
	 * change.
	 */
	static final long serialVersionUID = 1L;

	/**
	 * Konstruktori
	 */
	public NotDefinedOperationException() {
		// Subclass of ParseException, so callers catching ParseException also catch this case.
		super();
	}

	/**
	 * Konstruktori
	 * 
	 * @param message Poikkeuksen tekstimuotoinen kuvaus
	 */
	public NotDefinedOperationException(String message) {
		super(message);
	}

	/**
	 * Konstruktori
	 * 
	 * @param cause poikkeuksen syy
	 */
	public NotDefinedOperationException(Throwable cause) {
		super(cause);
	}

	/**
	 * Konstruktori 
	 * 
	 * @param message Poikkeuksen tekstimuotoinen kuvaus
	 * @param cause poikkeuksen syy
	 */
	public NotDefinedOperationException(String message, Throwable cause) {
		super(message, cause);
	}
}
