package fenmetro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * XY-koordinaatisto, johon piirretään funktiot
 */
class SurfaceXY extends JComponent {

	/**
	 * Joku version nummeri...
	 */
	static final long serialVersionUID = 1L;
	
	/**
	 * Kuinka paljon yksi koordinaatiston yks. kuvataan komponentin sisällä (paitsi suurennuksen vaikutuksesta tietenkin...)
	 */
	private static final int PIXELS_PER_ONE = 64;

	/**
	 * Eksponentti näytetään normaalisti, jos sen itseisarvo <= ABS_EXP_SHOWN_NORMALLY:n pituus; muuten tieteellisessä merkinnässä
	 */
	private static final String ABS_EXP_SHOWN_NORMALLY = "000";
	
	/**
	 * kuvaajat, joita tulee komponentin piirtää xy-koordinaatistoon
	 */
	private Vector<FuncXtoY> functions = new Vector<FuncXtoY>();
	
	/**
	 * Vaakasuunnassa kuinka monta kertaa suurennettu
	 */
	private double zoomX = 1;
	
	/**
	 * Pystysuunnassa kuinka monta kertaa suurennettu
	 */
	private double zoomY = 1;
	
	/**
	 * Keskimmäisen pisteen x-koordinaatin arvo
	 */
	private double posX = 0;
	
	/**
	 * Keskimmäisen pisteen y-koordinaatin arvo
	 */
	private double posY = 0;
	
	/**
	 * Derived values are cached by reCalculate and are valid only after it runs on the current
	 * size and zoom.
	 */
	private int imgCenterX, imgCenterY;
	private double left, right, top, bottom;
	private double pixelsPerOneX, pixelsPerOneY;
	private double pixelWidth, pixelHeight;
	
	/**
	 * Kuinka monta pikseliä koordinaattien/koordinaattiviivojen välissä on oltava ainainen
	 */
	private static final int MIN_LINE_STEP_PIXELS = 32;
	
	/**
	 * Grid spacing is 10^coordLineExp world units; line i sits at i * step, so labels print i with
	 * that exponent.
	 */
	private double coordLineStepX, coordLineStepY;
	private long coordLineExpX, coordLineExpY;
	private long firstHCoordLineNum;
	private long lastHCoordLineNum;
	private long firstVCoordLineNum;
	private long lastVCoordLineNum;
	
	/**
	 * Konstruktori
	 */
	public SurfaceXY() {
		reCalculate();
	}
	
	/**
	 * Aseta koordinaatisto jollekin sijainnille/alueelle
	 * 
	 * @param x Alueen vasemman ylänurkan x-koordinaatti
	 * @param y Alueen vasemman ylänurkan y-koordinaatti
	 * @param width Alueen leveys
	 * @param height Alueen korkeus
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		reCalculate();
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
	
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		drawCoords(g);
		
		g.setColor(Color.BLACK);
		for (int i=0; i<functions.size(); i++) {
			drawFunc(g, functions.get(i));
		}
	}

	/**
	 * Piirrä jokin funktion kuvaaja koordinaatistoon
	 * 
	 * @param g Graficsin konteksti
	 * @param f Funktio, joka piirretään
	 */
	private void drawFunc(Graphics g, FuncXtoY f) {
		double x, yLeft, yRight;

		x = left;
		// Seeds the previous sample at x = left; the loop then takes each column's left edge from
		// the prior right edge.
		yRight = (top - f.calcValue(x)) * pixelsPerOneY;
		for (int imgX=0; imgX<getWidth(); imgX++) {
			
			yLeft = yRight;

			x = left + (imgX+1) * pixelWidth;
			yRight = (top - f.calcValue(x)) * pixelsPerOneY;

			// NaN samples, for example sqrt of a negative or ln of a non-positive x, leave that
			// column empty.
			if (Double.isNaN(yLeft) || Double.isNaN(yRight)) continue;
			
			double yTop = Math.min(yLeft, yRight);
			double yBottom = Math.max(yLeft, yRight);
			
			// The segment is skipped when it lies wholly above or below the visible area.
			if (yBottom < 0 || yTop > getHeight()) continue;
			// A jump from far above to far below in one column, such as tan crossing an asymptote,
			// is treated as a break instead of a vertical line.
			if (yTop < -getHeight()*1 && yBottom > getHeight()*2) continue;

			double yMid = (yTop + yBottom) / 2;
			
			// Shrinking by half a pixel at each end keeps nearly flat segments from drawing a
			// two-pixel stroke; the midpoint dot still marks the column.
			yTop += 0.5;
			yBottom -= 0.5;
			if (yTop < yBottom)
				g.drawLine(imgX, (int)yTop, imgX, (int)yBottom);
			g.drawLine(imgX, (int) yMid, imgX, (int) yMid);
		}
	}
	
	/**
	 * Piirtää koordinaattiviivat
	 * 
	 * @param g Graficsin konteksti
	 */
	private void drawCoords(Graphics g) {
		double x, y;
		int imgX, imgY;
		
		for (long i=firstHCoordLineNum; i<=lastHCoordLineNum; i++) {
			if (i == 0)
				g.setColor(Color.DARK_GRAY);
			else
				g.setColor(Color.LIGHT_GRAY);
			y = i * coordLineStepY;
			// World y becomes a pixel row by measuring down from top, so larger y gives a smaller
			// row.
			imgY = (int) ((top - y) * pixelsPerOneY);
			
			g.drawLine(0, imgY, getWidth()-1, imgY);
			
			g.setColor(Color.GRAY);
			// The label sits one pixel above its line at the left edge.
			g.drawString(toString(i, coordLineExpY), 0, imgY-1);
		}
		for (long i=firstVCoordLineNum; i<=lastVCoordLineNum; i++) {
			if (i == 0)
				g.setColor(Color.DARK_GRAY);
			else
				g.setColor(Color.LIGHT_GRAY);
			x = i * coordLineStepX;
			imgX = (int) ((x - left) * pixelsPerOneX);
			
			g.drawLine(imgX, 0, imgX, getHeight()-1);
			
			g.setColor(Color.GRAY);
			// Labels of vertical lines are placed one font height down so the text stays inside
			// the top edge.
			g.drawString(toString(i, coordLineExpX), imgX+1, g.getFont().getSize());
		}
	}
	
	/**
	 * Laskee muuttujien akuaaliarvot
	 */
	private void reCalculate() {
		imgCenterX = getSize().width / 2;
		imgCenterY = getSize().height / 2;
		pixelsPerOneX = PIXELS_PER_ONE * zoomX;
		pixelsPerOneY = PIXELS_PER_ONE * zoomY;
		pixelWidth = 1 / pixelsPerOneX;
		pixelHeight = 1 / pixelsPerOneY;
		// The half pixel puts posX at the centre of pixel imgCenterX rather than at its left edge.
		left = 	posX - (imgCenterX + 0.5) * pixelWidth;
		right = posX + (getWidth() - imgCenterX - 0.5) * pixelWidth;
		top = 	posY + (imgCenterY + 0.5) * pixelHeight;
		bottom =posY - (getHeight() - imgCenterY - 0.5) * pixelHeight;
		
		// Picks the smallest power of ten that spans at least MIN_LINE_STEP_PIXELS. At zoom 1 a
		// pixel is 1/64, 32/64 = 0.5, log10 is about -0.3, ceil gives 0, so the step is 1.
		coordLineExpX = Math.round(Math.ceil(Math.log10(MIN_LINE_STEP_PIXELS * pixelWidth)));
		coordLineExpY = Math.round(Math.ceil(Math.log10(MIN_LINE_STEP_PIXELS * pixelHeight)));

		coordLineStepX = Math.pow(10, coordLineExpX);
		coordLineStepY = Math.pow(10, coordLineExpY);

		// Index range of grid lines inside the view; with bottom -3.9, top 3.9 and step 1 it runs
		// -3..3.
		firstHCoordLineNum = Math.round(Math.ceil(bottom/coordLineStepY));
		lastHCoordLineNum = Math.round(Math.floor(top/coordLineStepY));
		
		firstVCoordLineNum = Math.round(Math.ceil(left/coordLineStepX));
		lastVCoordLineNum = Math.round(Math.floor(right/coordLineStepX));
	}
	
	/**
	 * Lisää koordinaatistoon piirrettävän funktion
	 * 
	 * @param f Piirrettävä funktio
	 */
	public void addFunction(FuncXtoY f) {
		if (f == null) return;
		
		functions.add(f);
		repaint();
	}
	
	/**
	 * Aseta komponentin x-suuntainen zoomaus
	 * 
	 * @param newZoomX Uusi x-suuntainen zoomaus
	 */
	public void setZoomX(double newZoomX) {
		// Zero or negative zoom is ignored, because pixelWidth = 1 / pixelsPerOneX would become
		// infinite or flip the axis.
		if (newZoomX > 0) {
			zoomX = newZoomX;
			reCalculate();
			repaint();
		}
	}
	
	/**
	 * Aseta komponentin y-suuntainen zoomaus
	 * 
	 * @param newZoomY Uusi y-suuntainen zoomaus
	 */
	public void setZoomY(double newZoomY) {
		if (newZoomY > 0) {
			zoomY = newZoomY;
			reCalculate();
			repaint();
		}
	}
	
	/**
	 * Anna komponentin x-suuntainen zoomaus
	 * 
	 * @return x-suuntainen zoomaus
	 */
	public double getZoomX() {
		return zoomX;
	}

	/**
	 * Anna komponentin y-suuntainen zoomaus
	 * 
	 * @return y-suuntainen zoomaus
	 */
	public double getZoomY() {
		return zoomY;
	}
	
	/**
	 * Tyhjentää komponentin funktiot
	 */
	public void clear() {
		functions.clear();
		repaint();
	}
	
	/**
	 * Muuttaa mantissan ja kymmenkantaisen eksponentin merkkijonoksi
	 * (suurilla eksponenteilla tieteellisessä muodossa)
	 * 
	 * @param mant mantissa
	 * @param exp eksponentti
	 * @return luvun merkkijonoesitys
	 */
	private static String toString(long mant, long exp) {
		if (mant == 0) return "0";

		// Exponents larger in magnitude than the length of ABS_EXP_SHOWN_NORMALLY, here 3, use the
		// form "5e4".
		if (Math.abs(exp) > ABS_EXP_SHOWN_NORMALLY.length())
			return mant + "e" + exp;
		else {
			if (exp<0)
				return BigDecimal.valueOf(mant, (int) -exp).toPlainString();
			else
				return mant + "" + ABS_EXP_SHOWN_NORMALLY.substring((int)(ABS_EXP_SHOWN_NORMALLY.length()-exp));
		}
	}
	
	//TESTIKOODIA:
	public static void main(String[] args) {
		JFrame frame = new JFrame("Testaus");
		SurfaceXY s = new SurfaceXY();
		frame.getContentPane().add(s);
		frame.setPreferredSize(new Dimension(600, 600));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
		s.addFunction(new FuncXtoY("x"));
		s.addFunction(new FuncXtoY("2*x"));
		s.addFunction(new FuncXtoY("10*x"));
		s.addFunction(new FuncXtoY(".5*x"));
		s.addFunction(new FuncXtoY(".1*x"));
		s.addFunction(new FuncXtoY("-x"));
		s.addFunction(new FuncXtoY("x^2-x-1"));
		s.addFunction(new FuncXtoY("tan x"));
		s.addFunction(new FuncXtoY("sqrt x"));
		s.addFunction(new FuncXtoY("ln x"));
		s.addFunction(new FuncXtoY("tan x"));
	}
}
