/*
 * Reference field whose text is left as typed. The focus hooks do nothing, so the text is neither
 * restored nor cleared. Enter always reports no change, and while the popup shows the key is
 * consumed. A choice made in the list still writes the record's text.
 */
package AlnoVel;

import java.awt.Color;

import javax.swing.JComponent;

public class CAcTekiyoText extends CAcRefText {
	public CAcTekiyoText() {
		super();
	}
	public CAcTekiyoText(int columns) {
		super(columns);
	}
	protected void copyAttr(CAcTekiyoText ret) {
		super.copyAttr(ret);
	}
	public JComponent copyMe() {
		CAcTekiyoText ret = new CAcTekiyoText();
		copyAttr(ret);
		return ret;
	}
	protected void setTextByFocusGain() {
	}
	protected void setTextByFocusLost() {
	}
	protected boolean setTextByKeyEnter() {
		return false;
	}
	protected boolean setTextByAction() {
		return super.setTextByAction();
	}
	public Color getSelBackground(boolean focus) {
		// Focused selection is dark blue with white text; unfocused selection is light grey with
		// black text.
		return  (focus) ?  new Color(10, 36, 106) : new Color(240, 240, 240);
	}
	public Color getSelForeground(boolean focus) {
		return (focus) ?  new Color(255, 255, 255) : new Color(0, 0, 0);
	}

}
