/*
 * An icon button that can also paint a menu title. After the normal painting, it draws the trimmed
 * title in the button's font and foreground color at a point computed from the font's ascent and
 * the title's byte count. hasMenu reports whether a non-blank title is set.
 */
package AlnoVel;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

public class CPrineMexButton extends CAcButton {
	private String MenuTitle;

	public CPrineMexButton(CImageIcon vIcon, CImageIcon vHotIcon) {
		super();
		this.setIcon(vIcon);
		// The second icon is shown while the button is pressed.
		this.setPressedIcon(vHotIcon);
	}

	public void setMenuTitle(String vTitle) {
		MenuTitle = vTitle;
	}

	public boolean hasMenu() {
		if (MenuTitle == null) {
			return false;
		}
		if (MenuTitle.trim().equals("")) {
			return false;
		}
		return true;
	}

	public void paint(Graphics g) {
		super.paint(g); // アイコンの描画

		String tMenuTitle = (MenuTitle == null) ? "" : MenuTitle.trim();
		g.setColor(this.getForeground());
		g.setFont(this.getFont());

		if (tMenuTitle.length() > 0) {
			Point ptStart = getStartPositon(tMenuTitle);
			g.drawString(tMenuTitle, ptStart.x, ptStart.y);
		} else {
			g.drawString("", 0, 0);
		}

	}

	private Point getStartPositon(String vText) {
		Font font = this.getFont();
		FontRenderContext frctxt =
			new FontRenderContext(font.getTransform(), false, false);
		LineMetrics metrics = font.getLineMetrics(vText, frctxt);
		// Baseline is (height + ascent) / 2, e.g. height 40 and ascent 12 give 26.
		float y = ((float) this.getHeight() + metrics.getAscent()) / 2;
		// Width is estimated as font size times the title's byte count in the default charset;
		// e.g. size 12 and 4 bytes give 48, so a 100-wide button starts at (100 - 24 + 10) / 2 =
		// 43.
		float tSize = (font.getSize() * vText.getBytes().length);
		float x = ((float) this.getWidth() - tSize * 0.5f + 10) * 0.5f;

		return new Point((int) x, (int) y);
	}

}
