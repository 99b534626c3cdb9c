/*
 * Starts the Swing graphing window: main schedules construction on the event dispatch thread, and
 * the private constructor builds a frame that stacks an output panel above an input panel. Both
 * panels are given this object. illegalInput shows an error dialog over the frame, and addFunction
 * passes a FuncXtoY to the output panel to be drawn.
 */
package fenmetro;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Pääohjelma
 */
public class Fenmetro {
	
	private FunctionShowPanel outputPanel;
	private FunctionInputPanel inputPanel;
	private JPanel mainPanel;
	private JFrame frame;
	
	/**
	 * Klasan päämetodi
	 * 
	 * @param args komentoriviparametrit
	 */
	public static void main(final String[] args) {
		// Creating the frame inside invokeLater keeps every Swing component built on the event
		// dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				new Fenmetro();
			}
			
		});
	}
	
	/**
	 * Anna virheilmoitus
	 * 
	 * @param message Virheilmoitus
	 */
	public void illegalInput(String message) {
		// The frame is the dialog's parent so the dialog is placed relative to it. The message
		// type is information even though the title reports invalid input.
		JOptionPane.showMessageDialog(frame, message, "Virheellinen syöte!", JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Piirrä funktio
	 * 
	 * @param f Piirrettävä funktio
	 */
	public void addFunction(FuncXtoY f) {
		// Passes the function on without a null check of its own.
		outputPanel.addFunction(f);
	}
	
	/**
	 * Konstruktori
	 */
	private Fenmetro() {
		inputPanel = new FunctionInputPanel(this);
		inputPanel.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));
		outputPanel = new FunctionShowPanel(this);
		mainPanel = new JPanel();
		mainPanel.add(outputPanel);
		mainPanel.add(inputPanel);
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		// The Y-axis BoxLayout stacks components in the order they were added, so the output panel
		// sits above the input panel.
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setMinimumSize(new Dimension(64, 64));
		mainPanel.setPreferredSize(new Dimension(600, 500));
		
		frame = new JFrame("Fenmetro");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(mainPanel);
		// pack sizes the frame from the main panel's preferred size of 600x500 before the frame is
		// shown.
		frame.pack();
		inputPanel.requestFocus();
		frame.setVisible(true);
	}
}
