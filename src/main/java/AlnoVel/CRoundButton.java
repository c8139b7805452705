/*
 * Draws a CAcButton clipped to a rounded rectangle with the given arc sizes, clearing its area to
 * the given color first so the cut corners show it.
 */
package AlnoVel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;

public class CRoundButton extends CAcButton {
	private float arcwidth=0.0f;
	private float archeight=0.0f;
	private Color backColor;

	public CRoundButton(float arcwidth,float archeight,Color backcolor) {
	    super();
	    this.archeight=archeight;
	    this.arcwidth=arcwidth;
	    this.backColor=backcolor;
    }
	public void paint(Graphics g) {
		Graphics2D g2d = (Graphics2D)g;
		g2d.setBackground(backColor);
		g2d.fillRect(getX(), getY(), getWidth(), getHeight());
		g2d.clearRect(0, 0, this.getWidth(), this.getHeight());
		// The clip is set before super.paint, so the button's own painting stays inside the
		// rounded shape.
		g2d.setClip(new RoundRectangle2D.Float(0, 0, this.getWidth(), this.getHeight(), arcwidth, archeight));
		super.paint(g2d);
	}
}
