/*
 * Lets the user type an expression for y in terms of x, compiles it with FuncXtoY when Enter is
 * pressed in the field or the draw button is clicked, and passes the result to the parent's
 * addFunction. Any parse error is reported through the parent's illegalInput. Accepted inputs are
 * kept in a capped history, which the Up and Down keys browse through one shared list iterator;
 * that iterator is recreated at the end of the list after each addition.
 */
package fenmetro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class FunctionInputPanel extends JPanel implements ActionListener {

	static final long serialVersionUID = 1L;

	private JLabel prompt;
	private JTextField inputField;
	private JButton drawButton;
	private Fenmetro parent;

	/**
	 * Once the history holds this many entries, each new entry first drops the oldest, so the size
	 * never goes above this cap.
	 */
	private static final int MAX_HISTORY_LENGTH = 100;

	/**
	 * Aiemmin syötetyt lausekkeet
	 */
	private List<String> history;

	/**
	 * Selauskohta historiassa
	 */
	private ListIterator<String> currentHistoryIndex;

	private PreviousAction previousAction;
	private NextAction nextAction;

	/**
	 * Mapped to the Up key in the constructor; it steps the history backward.
	 */
	private class PreviousAction extends AbstractAction {
		static final long serialVersionUID = 1L;
		private FunctionInputPanel parent;

		public PreviousAction(FunctionInputPanel parent) {
			this.parent = parent;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			parent.browsePrevious();
		}
	}

	/**
	 * Mapped to the Down key in the constructor; it steps the history forward.
	 */
	private class NextAction extends AbstractAction {
		static final long serialVersionUID = 1L;
		private FunctionInputPanel parent;

		public NextAction(FunctionInputPanel parent) {
			this.parent = parent;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			parent.browseNext();
		}
	}

	public FunctionInputPanel(Fenmetro parent) {
		this.parent = parent;

		previousAction = new PreviousAction(this);
		nextAction = new NextAction(this);

		// Tyhjä historia, selauskohta sen lopussa
		history = new ArrayList<String>();
		// The cursor starts past the newest entry, so the first Up shows the most recent input.
		currentHistoryIndex = history.listIterator(history.size());

		prompt = new JLabel(" y = ");
		inputField = new JTextField();
		// Enter in the field and a click on the button both reach actionPerformed.
		inputField.addActionListener(this);
		drawButton = new JButton("Piirrä");
		drawButton.addActionListener(this);

		add(prompt);
		add(inputField);
		add(drawButton);
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		setAlignmentX(1.0f);

		// Historian selaus nuolinäppäimillä ylös ja alas
		getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("UP"), "previous");
		// With WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, the arrow keys work while the cursor is in the
		// text field.
		getActionMap().put("previous", previousAction);
		getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("DOWN"), "next");
		getActionMap().put("next", nextAction);
	}

	@Override
	public void requestFocus() {
		if (!inputField.hasFocus())
			inputField.requestFocus();
	}

	/*
	 * Näyttää historiasta edellisen syötteen valittuna.
	 */

	void browsePrevious() {
		// At the oldest entry nothing changes. Example: with history [a, b] and the cursor at 2,
		// Up shows b (cursor 1), Up shows a (cursor 0), and a third Up does nothing. The whole
		// text is selected, so typing replaces it.
		if (currentHistoryIndex.hasPrevious()) {
			inputField.setText(currentHistoryIndex.previous());
			inputField.setSelectionStart(0);
			inputField.setSelectionEnd(inputField.getText().length());
		}
	}

	/*
	 * Näyttää historiasta seuraavan syötteen valittuna; historian lopussa kenttä tyhjennetään.
	 */

	void browseNext() {
		// The iterator stands before the entry shown, so that entry is skipped first. Past the
		// newest entry the field is cleared, so the user gets an empty line to type in.
		if (currentHistoryIndex.hasNext())
			currentHistoryIndex.next();
		if (currentHistoryIndex.hasNext()) {
			inputField.setText(currentHistoryIndex.next());
			// Stepping back leaves the iterator before the entry just shown, the same place
			// browsePrevious leaves it. Example: showing a at cursor 0, Down skips a (cursor 1),
			// reads b (cursor 2), then steps back to cursor 1.
			currentHistoryIndex.previous();
			inputField.setSelectionStart(0);
			inputField.setSelectionEnd(inputField.getText().length());
		} else {
			inputField.setText("");
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			String s = inputField.getText();
			// Input that is empty or only whitespace is ignored, and no error is shown.
			if (s.trim().length() > 0) {
				// If the constructor throws, the history and the field stay unchanged, so rejected
				// text remains in the field for editing.
				parent.addFunction(new FuncXtoY(s));
				// Lisätään syöte historiaan, täyttyessä vanhin poistetaan
				if (history.size() >= MAX_HISTORY_LENGTH)
					history.remove(0);
				history.add(s);
				// The list has just changed, so the old iterator can't be used any more. A fresh
				// one at the end restarts browsing from the newest entry.
				currentHistoryIndex = history.listIterator(history.size());
				inputField.setText("");
			}
		} catch (UndefinedSymbolException exception) {
			parent.illegalInput("Määrittelemätön symboli: " + exception.getMessage());
		} catch (NotDefinedOperationException exception) {
			parent.illegalInput("Tuntematon operaatio: " + exception.getMessage());
		} catch (NumberFormatException exception) {
			parent.illegalInput("Virheellinen lukuformaatti: " + exception.getMessage());
		} catch (ParseException exception) {
			parent.illegalInput(exception.getMessage());
		}
	}
}
