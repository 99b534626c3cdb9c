package fenmetro;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;

import math.Abs;
import math.Acos;
import math.Add;
import math.Asin;
import math.Atan;
import math.Cbrt;
import math.Constant;
import math.Cos;
import math.Cosh;
import math.Div;
import math.Exp;
import math.Expression;
import math.Lg;
import math.Ln;
import math.Mul;
import math.Negation;
import math.Pow;
import math.Sin;
import math.Sinh;
import math.Sqrt;
import math.Sub;
import math.Tan;
import math.Tanh;
import math.Variable;

/**
 * Yhden muuttujan (x) funktio, joka muodostetaan lausekkeen määrittelevästä merkkijonosta.
 */
public class FuncXtoY {

	/**
	 * Only names listed here are parsed as prefix functions. Adding a name also needs a matching
	 * branch in calcStack, otherwise evaluation throws "Tunnistamaton funktio".
	 */
	private static Set<String> functions = new TreeSet<String>();
	/**
	 * pi, e and x map to single shared instances. Every parsed expression references the same
	 * nodes rather than copies.
	 */
	private static Hashtable<String, Expression> symbols;
	private static Constant CONST_PI;
	private static Constant CONST_E;
	private static Variable varX;

	static {
		// Laillisten funktioiden lista
		functions.add("sqrt");
		functions.add("cbrt");
		functions.add("ln");
		functions.add("lg");
		functions.add("exp");
		functions.add("abs");
		functions.add("sin");
		functions.add("cos");
		functions.add("tan");
		functions.add("asin");
		functions.add("acos");
		functions.add("atan");
		functions.add("sinh");
		functions.add("cosh");
		functions.add("tanh");

		// Laillisten symbolien lista
		symbols = new Hashtable<String, Expression>();
		CONST_PI = new Constant(Math.PI);
		CONST_E = new Constant(Math.E);
		symbols.put("pi", CONST_PI);
		symbols.put("e", CONST_E);
		// The one Variable shared by all FuncXtoY instances. calcValue sets it before evaluating,
		// so two functions cannot be evaluated concurrently with different x.
		varX = new Variable();
		symbols.put("x", varX);
	}

	private Expression rightSide;

	/**
	 * Funktio pilkkoo funktion määrittelemisessä käytettävän merkkijonon sille määriteltävissä olevien kaavanpalasten
	 * tarkoittamiin paloihin (esim. "1+2E-3^(-4.5)" -> "1", "+", "2E-3", "^", "(", "-", "4.5", ")").
	 * 
	 * @param s
	 *            kaavaa määrittelevä merkkijono
	 * @return listaus merkkijonopalasista, joita edelleen käytetään hyväksi laskennassa
	 */
	private static List<String> Split(String s) {
		// Yhdistetään peräkkäiset välilyönnit
		s = s.replaceAll("\\s+", " ");

		List<String> atoms = new LinkedList<String>();
		// A token runs from b up to the next special character. After each special character or
		// space, b jumps past it.
		int b = 0; // Käsiteltävän sanan alkuindeksi
		int i;
		// The outer loop advances once per special character or space. The inner while consumes
		// the word before it.
		for (i = 0; i < s.length(); i++) {
			// Edetään, kunnes kohdataan yksi erikoismerkeistä () +-*/^#
			// (merkki # tulkitaan samaksi kuin sen korvike ^)
			while (i < s.length() && "()+-*/^# ".indexOf(s.charAt(i)) == -1) {
				// Ohitetaan lukuformaatin E ja sitä seuraava etumerkki
				if (s.charAt(i) == 'E' && i + 1 < s.length()
						&& "+-".indexOf(s.charAt(i + 1)) >= 0)
					i++;
				i++;
			}
			// i > b is false when two special characters are adjacent, so no empty tokens are
			// emitted.
			if (i > b)
				atoms.add(s.substring(b, i)); // Ohitettu sana on nyt valmis
			b = i + 1;
			// Kohdattu erikoismerkki lisätään sellaisenaan listaan (välilyönnit ohitetaan)
			if (i < s.length() && s.charAt(i) != ' ')
				atoms.add(s.substring(i, b));
		}
		return atoms;
	}

	/**
	 * Funktio muodostaa listan kaavapalasista lausekkeen esittävän Expression-olion.
	 * 
	 * @param atoms
	 *            yhden muuttujan lausekkeesta pätkimällä saadut palaset merkkijonolistana
	 * @return lauseketta esittävä Expression
	 * @throws ParseException
	 *             merkkijonoa lausekkeeksi käännettäessä tapahtuu virhe
	 * @throws UndefinedSymbolException
	 *             merkkijonolistassa oli symboli, joka ei löydy määriteltyjen listalta
	 * @throws NumberFormatException
	 *             pilkotussa lukumuodossa oleva merkkijono ei ollutkaan kelvollisen lukumuodon mukainen
	 * @throws NotDefinedOperationException
	 *             Lausekkeessa oli määrittämätön laskutoimitus tai lausekkeen rakenne oli vikainen
	 */
	public static Expression Construct(List<String> atoms)
			throws UndefinedSymbolException, NotDefinedOperationException,
			ParseException, NumberFormatException {
		// Shunting-yard style parser. prevWasOp tells whether an operand is expected, which
		// separates unary minus and plus from the binary ones.
		ListIterator<String> i = atoms.listIterator(); // Indeksoidaan sanat
		Stack<String> opStack = new Stack<String>(); // Laskutoimituksia edustava pinomuisti
		Stack<Expression> valStack = new Stack<Expression>(); // Termejä edustava pinomuisti
		boolean prevWasOp = true;

		// An empty token list, such as an all-blank input, yields null, and rightSide is then
		// null.
		if (!i.hasNext())
			return null; // Tyhjää lauseketta vastaa null
		while (true) {
			String atom = i.next();
			if (prevWasOp) {
				if (atom.equals("(")) {
					// Jos alkaa alkusulkumerkki, etsitään vastaava lopetussulkumerkki
					int begin = i.nextIndex();
					int depth = 1; // Sulkujen sisäkkäisyystaso
					while (depth >= 1 && i.hasNext()) {
						atom = i.next();
						if (atom.equals("("))
							depth++;
						if (atom.equals(")"))
							depth--;
					}
					// If the tokens run out while depth is still >= 1, some closing parentheses
					// are missing.
					if (depth != 0)
						throw new ParseException("Sulut eivät ole tasapainossa."
								+ ((depth == 1) ? " Yksi lopetussulku puuttuu."
										: (" " + depth + " lopetussulkua puuttuu.")));
					int end = i.previousIndex();
					// Tyhjät sulut "()" eivät anna arvoa, joten ne ovat virhe
					if (end == begin)
						throw new ParseException("Sulkujen sisältä puuttuu lauseke.");
					// The inner part is parsed recursively.
					valStack.push(Construct(atoms.subList(begin, end)));

					prevWasOp = false;
				} else if (Character.isDigit(atom.charAt(0)) || atom.charAt(0) == '.') {
					// Luvun arvo luetaan termipinoon
					try {
						// Double.parseDouble accepts forms like ".5" and "2E-3". Split keeps E and
						// its sign inside the number token for this.
						valStack.push(new Constant(Double.parseDouble(atom)));
					} catch (NumberFormatException e) {
						// The exception is rethrown with just the offending token as its message,
						// which the input panel shows to the user.
						throw new NumberFormatException(atom);
					}
					prevWasOp = false;
				} else if (atom.equals("-")) {
					// Koodilla "~" merkitään etumerkkinä käytettyä miinusta
					opStack.push("~");
				} else if (atom.equals("+")) {
					// Etumerkkinä käytetty plus ohitetaan
				} else if (functions.contains(atom)) {
					// Unaarinen funktio asetetaan laskutoimitusmuistiin
					opStack.push(atom);
				} else if (symbols.containsKey(atom)) {
					// Jos vastaan tullut symboli on määritelty (pi, e, x), viitataan sen arvoon
					valStack.push(symbols.get(atom));
					prevWasOp = false;
				} else {
					// Määrittelemätön symboli aiheuttaa erityisen virheen
					throw new UndefinedSymbolException(atom);
				}
			} else {
				// Everything in this branch runs when an operand has just been read, so only
				// binary operators and ")" are valid here.
				if (atom.equals("#"))
					atom = "^"; // # on potenssiinkorotuksen vaihtoehtoinen merkintä

				// Ennen binäärioperaattorin lisäämistä suoritetaan pinossa odottavat operaatiot,
				// jotka on laskettava ennen sitä

				String validOps; // Pinon binäärioperaatiot, joita ei vielä suoriteta
				boolean inclFuncs; // Suoritetaanko myös pinossa odottavat funktiot ja etumerkit

				// The operator precedence table. validOps lists the stacked operators that stay
				// pending, and every other binary operator on the stack is reduced first. Since
				// "^" is never in validOps, a new "^" reduces an earlier "^", which makes x^x^x =
				// (x^x)^x.
				if (atom.equals("+") || atom.equals("-")) {
					validOps = "";
					inclFuncs = true;
				} else if (atom.equals("*") || atom.equals("/")) {
					validOps = "+-";
					inclFuncs = true;
				} else if (atom.equals("^")) {
					// With inclFuncs false, stacked functions and "~" are not reduced before "^".
					// So "sin 2^3" becomes sin(2^3) and "-2^3" becomes -(2^3).
					validOps = "+-*/~";
					inclFuncs = false;
				} else if (atom.equals(")")) {
					throw new ParseException(
							"Sulut eivät ole tasapainossa. Löytyi ylimääräinen lopetussulku.");
				} else {
					throw new NotDefinedOperationException(atom);
				}

				calcStack(opStack, valStack, validOps, inclFuncs);

				// Operaattori jää odottamaan oikeanpuoleista operandiaan
				opStack.push(atom);

				prevWasOp = true;
			}

			// Viimeisen sanan jälkeen ei saa enää odottaa operandia (esim. "x+" tai "sin")
			if (!i.hasNext()) {
				if (prevWasOp)
					throw new NotDefinedOperationException(atom + " ilman operandia");
				break;
			}
		}

		// Suoritetaan lopuksi kaikki pinossa jäljellä olevat operaatiot
		calcStack(opStack, valStack, "", true);

		// After the final reduction the single remaining value is the whole expression.
		return valStack.pop();
	}

	/**
	 * Aputoiminto peräkkäisten operaatioiden suorittamiseksi, kunnes mikään pinon päällimmäinen ei enää kelpaa.
	 * 
	 * @param opStack
	 *            pino operaatioista, jotka odottavat vielä operandejaan
	 * @param valStack
	 *            pino jo tulkituista termeistä
	 * @param validOps
	 *            ne binäärioperaatiot, joita ei vielä suoriteta
	 * @param inclFuncs
	 *            suoritetaanko myös pinossa odottavat funktiot ja etumerkit
	 */
	private static void calcStack(Stack<String> opStack, Stack<Expression> valStack, String validOps,
			boolean inclFuncs) {
		while (!opStack.empty()
				&& (("+-*/^".indexOf(opStack.peek()) >= 0 && validOps.indexOf(opStack.peek()) < 0) || ("+-*/^"
						.indexOf(opStack.peek()) < 0 && inclFuncs))) {
			// Otetaan odottavat operaatiot esiin ja suoritetaan
			String op = opStack.pop();
			// The top value is the right operand. For binary operators the value below it is the
			// left one, which keeps the order of - / ^ correct.
			Expression lastArg = valStack.pop();
			Expression newVal;
			if (op.equals("+")) {
				newVal = new Add(valStack.pop(), lastArg);
			} else if (op.equals("-")) {
				newVal = new Sub(valStack.pop(), lastArg);
			} else if (op.equals("*")) {
				newVal = new Mul(valStack.pop(), lastArg);
			} else if (op.equals("/")) {
				newVal = new Div(valStack.pop(), lastArg);
			} else if (op.equals("^")) {
				newVal = new Pow(valStack.pop(), lastArg);
			} else if (op.equals("~")) {
				newVal = new Negation(lastArg);
			} else if (op.equals("sqrt")) {
				newVal = new Sqrt(lastArg);
			} else if (op.equals("cbrt")) {
				newVal = new Cbrt(lastArg);
			} else if (op.equals("ln")) {
				newVal = new Ln(lastArg);
			} else if (op.equals("lg")) {
				newVal = new Lg(lastArg);
			} else if (op.equals("exp")) {
				newVal = new Exp(lastArg);
			} else if (op.equals("abs")) {
				newVal = new Abs(lastArg);
			} else if (op.equals("sin")) {
				newVal = new Sin(lastArg);
			} else if (op.equals("cos")) {
				newVal = new Cos(lastArg);
			} else if (op.equals("tan")) {
				newVal = new Tan(lastArg);
			} else if (op.equals("asin")) {
				newVal = new Asin(lastArg);
			} else if (op.equals("acos")) {
				newVal = new Acos(lastArg);
			} else if (op.equals("atan")) {
				newVal = new Atan(lastArg);
			} else if (op.equals("sinh")) {
				newVal = new Sinh(lastArg);
			} else if (op.equals("cosh")) {
				newVal = new Cosh(lastArg);
			} else if (op.equals("tanh")) {
				newVal = new Tanh(lastArg);
			} else {
				throw new ParseException("Tunnistamaton funktio: " + op);
			}
			valStack.push(newVal);
		}
	}

	/**
	 * Muodostaja ottaa lausekkeen määrittelevän merkkijonon ja kääntää tämän sisäiseksi esitykseksi; oliomuotoiseksi
	 * lausekepuuksi.
	 * 
	 * @param s
	 *            lauseketta määrittelevä merkkijono
	 * @throws NotDefinedOperationException
	 *             Lausekkeessa oli määrittämätön laskutoimitus tai lausekkeen rakenne oli vikainen
	 * @throws UndefinedSymbolException
	 *             merkkijonolistassa oli symboli, joka ei löydy määriteltyjen listalta
	 * @throws NumberFormatException
	 *             pilkotussa lukumuodossa oleva merkkijono ei ollutkaan kelvollisen lukumuodon mukainen
	 * @throws ParseException
	 *             merkkijonoa lausekkeeksi käännettäessä tapahtuu virhe
	 */
	public FuncXtoY(String s) throws UndefinedSymbolException,
			NotDefinedOperationException, ParseException, NumberFormatException {
		// The parse happens once in the constructor; calcValue only evaluates the tree that was
		// built here.
		rightSide = Construct(Split(s));
	}

	/**
	 * Laskee funktion arvon annetulla muuttujan arvolla.
	 * 
	 * @param x
	 *            muuttujan x arvo
	 * @return funktion arvo kohdassa x
	 */
	public double calcValue(double x) {
		// This sets the shared static x before evaluating; see varX.
		varX.setValue(x);
		return rightSide.getValue();
	}

	/**
	 * Tätä käyttäen voidaan todentaa kahden lukuarvon olevan riittävän lähellä toisiaan (korkeintaan 0.1%:n
	 * poikkeama).
	 * 
	 * @param val1
	 *            ensimmäinen verrattavista arvoista
	 * @param val2
	 *            toinen verrattavista arvoista
	 * @return onko arvot riittävän yhdenmukaiset
	 */
	private static boolean close(double val1, double val2) {
		// This is a relative tolerance of 0.1% against val1. For example, val1=100 accepts val2 in
		// (99.9, 100.1). When val1 is 0, the ratio is infinite or NaN and the result is false.
		if (Math.abs(val2 / val1 - 1.0) < 0.001)
			return true;
		else
			return false;
	}

	/**
	 * Tulostaa testin kuvauksen ja sen perään OK tai FAIL!.
	 * 
	 * @param s
	 *            testin kuvaus
	 * @param succ
	 *            onnistuiko testi
	 */
	private static void printResult(String s, boolean succ) {
		// Esipilkotaan liian pitkät rivit
		while (s.length() > 70) {
			System.out.print(s.substring(0, 70) + "..\n");
			s = ".." + s.substring(70);
		}

		// Täytetään rivi välilyönneillä 75 merkin levyiseksi
		char[] space = new char[75 - s.length()];
		Arrays.fill(space, ' ');
		s += new String(space);

		System.out.println(s + (succ ? "OK" : "FAIL!"));
	}

	private static void testValue(Expression e, double val) {
		String s = e + " = " + e.getValue() + " (" + val + ")";
		printResult(s, close(e.getValue(), val));
	}

	private static void testSplit(String s) {
		List<String> atoms = Split(s);
		System.out.println(s + "\n => ");
		for (int i = 0; i < atoms.size(); i++)
			System.out.print(" " + atoms.get(i));
		System.out.println();
	}

	private static void printConstructTest(String s) {
		System.out.println(s + "\n => " + Construct(Split(s)));
	}

	private static void testFuncXtoY(String expr, double x, double val) {
		FuncXtoY f = new FuncXtoY(expr);
		String s = "y = " + f.rightSide + " = " + f.calcValue(x) + " (" + val + ")";
		printResult(s, close(f.calcValue(x), val));
	}

	public static void main(String[] args) {
		System.out.println("Operaatioiden testaus");
		testValue(new Add(CONST_PI, CONST_PI), 2 * Math.PI);
		testValue(new Sub(new Constant(1), new Constant(-1)), 2);
		testValue(new Mul(new Constant(2), new Constant(-1.5)), -3.0);
		testValue(new Div(new Constant(2), new Constant(-1.5)), -4.0 / 3);
		testValue(new Pow(new Constant(-2), new Constant(-1.0)), -0.5);

		System.out.println("\nFunktioiden testaus");
		testValue(new Sin(new Constant(-5.0)), Math.sin(-5.0));
		testValue(new Cos(new Constant(-5.0)), Math.cos(-5.0));
		testValue(new Tan(new Constant(-5.0)), Math.tan(-5.0));
		testValue(new Tan(new Constant(Math.PI / 2)), Math.tan(Math.PI / 2));
		testValue(new Asin(new Constant(0.1)), Math.asin(0.1));
		testValue(new Acos(new Constant(-1.0)), Math.acos(-1.0));
		testValue(new Atan(new Constant(-5.0)), Math.atan(-5.0));
		testValue(new Sinh(new Constant(-5.0)), Math.sinh(-5.0));
		testValue(new Cosh(new Constant(-5.0)), Math.cosh(-5.0));
		testValue(new Tanh(new Constant(-5.0)), Math.tanh(-5.0));
		testValue(new Ln(new Constant(100.0)), Math.log(100.0));
		testValue(new Lg(new Constant(30.0)), Math.log10(30.0));
		testValue(new Exp(new Constant(-5.0)), Math.exp(-5.0));
		testValue(new Sqrt(new Constant(30.0)), Math.sqrt(30.0));
		testValue(new Cbrt(new Constant(-5.0)), Math.cbrt(-5.0));
		testValue(new Abs(new Constant(-5.0)), Math.abs(-5));

		System.out.println("\nTestataan kaavanpilkkojaa");
		testSplit("1+.2-3E1*-7.406/.01E-4.2^0E++6");
		testSplit(")x+)+-  (n2sin xxx /*+- 2--)^ln -abs help2 cos (((x + sqrt x*-.3E-2)");

		System.out.println("\nTestataan kaavantulkintaa kokonaisuudessaan");

		printConstructTest("sin -2");
		printConstructTest("1 + exp 5 ^ 2 * 3");
		printConstructTest("1 + exp 5 ^ 2 ^ 3");

		printConstructTest("cos -2^3");
		printConstructTest("(cos -2)^3");
		printConstructTest("1^sin 2^sin 3^sin 4");

		printConstructTest("-2+3");
		printConstructTest("-2*3");
		printConstructTest("-2/3");
		printConstructTest("-2^3");
		printConstructTest("1+2*3^4");
		printConstructTest("4^3/2-1");
		printConstructTest("-2/3");
		printConstructTest("0-2/3");

		System.out.println("\nTestataan koko homman toimintaa");
		testFuncXtoY("x+1", 5, 6);
		testFuncXtoY("3*x^2", 4, 48);
		testFuncXtoY("2*x^4 +  x^2/2 + .5*x^-1 + 1", 2, 35.25);
		testFuncXtoY("sin cos x", -1, 0.514395258);
		// Potenssiinkorotus lasketaan vasemmalta oikealle: x^x^x = (x^x)^x
		testFuncXtoY("x^x^x", 3, 19683);
		// 3^(3^3) = 3^27, which is about 7.6256E12.
		testFuncXtoY("x^(x^x)", 3, 7.625597485E12);

	}
}
