/*
 * Places the drawing surface beside a column of controls and turns button clicks into zoom and
 * clear calls on that surface. Each zoom button doubles or halves one axis. When the keep-ratio
 * box is ticked, it also scales the other axis by the same factor. Reset sets both axes to 1.
 * After every event, both labels are refreshed from the surface. Functions come in through
 * addFunction and are handed straight to the surface.
 */
package fenmetro;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class FunctionShowPanel extends JPanel implements ActionListener {

	static final long serialVersionUID = 1L;

	/**
	 * Created when the field is initialised, so the constructor can size it and read its starting
	 * zoom.
	 */
	private SurfaceXY drawSurface = new SurfaceXY();

	private JLabel zoomFieldX, zoomFieldY;
	private JButton zoomInX, zoomOutX, zoomInY, zoomOutY;
	private JCheckBox keepRatio;

	private JButton clear;

	private JButton reset;

	private JPanel controlPanel;

	public FunctionShowPanel(Fenmetro parent) {
		// The very large maximum and preferred sizes let the line-axis BoxLayout give the surface
		// all spare width and height. The control column keeps its own preferred size. The surface
		// never shrinks below 32×32.
		drawSurface.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
		drawSurface.setPreferredSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
		drawSurface.setMinimumSize(new Dimension(32, 32));
		// A top alignment of 0, matched by the control panel's setAlignmentY, keeps both children
		// lined up at the top edge.
		drawSurface.setAlignmentY(0.0f);

		zoomOutX = new JButton("-");
		zoomOutX.addActionListener(this);
		zoomInX = new JButton("+");
		zoomInX.addActionListener(this);

		zoomOutY = new JButton("-");
		zoomOutY.addActionListener(this);
		zoomInY = new JButton("+");
		zoomInY.addActionListener(this);

		zoomFieldX = new JLabel();
		// The labels show the surface's own starting zoom and are updated only in actionPerformed.
		zoomFieldX.setText("" + drawSurface.getZoomX());
		zoomFieldX.setHorizontalAlignment(SwingConstants.TRAILING);
		zoomFieldX.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		zoomFieldY = new JLabel();
		zoomFieldY.setText("" + drawSurface.getZoomY());
		zoomFieldY.setHorizontalAlignment(SwingConstants.TRAILING);
		zoomFieldY.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel zoomX = new JPanel();
		zoomX.setLayout(new BoxLayout(zoomX, BoxLayout.LINE_AXIS));
		zoomX.add(new JLabel(" x: "));
		zoomX.add(zoomOutX);
		// The glue pushes the value label and the + button to the right end of the row.
		zoomX.add(Box.createHorizontalGlue());
		zoomX.add(zoomFieldX);
		zoomX.add(zoomInX);

		zoomX.setAlignmentX(0.5f);
		zoomX.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

		JPanel zoomY = new JPanel();
		zoomY.setLayout(new BoxLayout(zoomY, BoxLayout.LINE_AXIS));
		zoomY.add(new JLabel(" y: "));
		zoomY.add(zoomOutY);
		zoomY.add(Box.createHorizontalGlue());
		zoomY.add(zoomFieldY);
		zoomY.add(zoomInY);

		zoomY.setAlignmentX(0.5f);
		zoomY.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

		keepRatio = new JCheckBox("Säilytä kuvasuhde");
		keepRatio.setAlignmentX(0.5f);
		// Ticked by default, so zooming one axis scales both unless the user unticks it.
		keepRatio.setSelected(true);

		reset = new JButton("Normalisoi näkymä");
		reset.addActionListener(this);
		reset.setAlignmentX(0.5f);

		JPanel zoomPanel = new JPanel();

		zoomPanel.add(zoomX);
		zoomPanel.add(zoomY);
		zoomPanel.add(keepRatio);
		zoomPanel.add(reset);
		zoomPanel.add(Box.createHorizontalGlue());

		zoomPanel.setLayout(new BoxLayout(zoomPanel, BoxLayout.PAGE_AXIS));
		zoomPanel.setBorder(BorderFactory.createTitledBorder("Suurennos"));
		zoomPanel.setAlignmentX(0.5f);

		clear = new JButton("Tyhjennä");
		clear.addActionListener(this);
		clear.setAlignmentY(0.0f);
		clear.setAlignmentX(0.5f);

		JPanel contentsPanel = new JPanel();
		contentsPanel.add(clear);
		contentsPanel.add(Box.createHorizontalGlue());

		contentsPanel.setLayout(new BoxLayout(contentsPanel, BoxLayout.PAGE_AXIS));
		contentsPanel.setBorder(BorderFactory.createTitledBorder("Sisältö"));
		contentsPanel.setAlignmentX(0.5f);

		controlPanel = new JPanel();
		controlPanel.add(zoomPanel);
		controlPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		controlPanel.add(contentsPanel);
		// The vertical glue soaks up extra height, so both groups stay at the top of the column.
		controlPanel.add(Box.createVerticalGlue());
		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.PAGE_AXIS));
		controlPanel.setAlignmentY(0.0f);
		controlPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));

		add(drawSurface);
		add(controlPanel);
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		setAlignmentX(1.0f);
	}

	/**
	 * Lisää funktion piirtoalueelle piirrettäväksi.
	 * 
	 * @param f lisättävä funktio
	 */
	public void addFunction(FuncXtoY f) {
		drawSurface.addFunction(f);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Each check is a separate if. A click comes from only one component, so at most one
		// branch runs.
		if (e.getSource().equals(clear)) {
			drawSurface.clear();
		}
		if (e.getSource().equals(zoomInX)) {
			// Example: both zooms at 1 with the box ticked, x+ gives 2 and 2; with the box
			// unticked it gives 2 and 1.
			drawSurface.setZoomX(drawSurface.getZoomX() * 2);
			if (keepRatio.isSelected()) {
				drawSurface.setZoomY(drawSurface.getZoomY() * 2);
			}
		}
		if (e.getSource().equals(zoomOutX)) {
			drawSurface.setZoomX(drawSurface.getZoomX() * 0.5);
			if (keepRatio.isSelected()) {
				drawSurface.setZoomY(drawSurface.getZoomY() * 0.5);
			}
		}
		if (e.getSource().equals(zoomInY)) {
			drawSurface.setZoomY(drawSurface.getZoomY() * 2);
			if (keepRatio.isSelected()) {
				drawSurface.setZoomX(drawSurface.getZoomX() * 2);
			}
		}
		if (e.getSource().equals(zoomOutY)) {
			drawSurface.setZoomY(drawSurface.getZoomY() * 0.5);
			if (keepRatio.isSelected()) {
				drawSurface.setZoomX(drawSurface.getZoomX() * 0.5);
			}
		}
		if (e.getSource().equals(reset)) {
			// Reset sets both axes to 1 whatever the keep-ratio setting is.
			drawSurface.setZoomX(1);
			drawSurface.setZoomY(1);
		}

		// Runs after every event, including clear, which leaves the zoom unchanged.
		zoomFieldX.setText("" + drawSurface.getZoomX());
		zoomFieldY.setText("" + drawSurface.getZoomY());
	}
}
