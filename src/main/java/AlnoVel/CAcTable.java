/*
 * JTable that implements IAcComponent with a stored editable flag and end flag, adds the IME focus
 * listener, and maps the Ac listener methods to the standard Swing ones.
 */
package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JTable;

public class CAcTable extends JTable implements IAcComponent{
	private boolean acEditable = true;
	private boolean EndFlg = false;

	public CAcTable() {
		super();
		this.addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	/**
	 * Returns null: the table is not copied.
	 */
	public JComponent copyMe() {
		return null;
	}
	/**
	 * Reports a move only for Tab and Enter; every other key stays with the table.
	 */
	public boolean moveBy(KeyEvent arg0) {
		if (arg0.getKeyCode() != KeyEvent.VK_TAB &&
				arg0.getKeyCode() != KeyEvent.VK_ENTER) {
			
			return false;
		}
		return true;
	}
	public boolean getAcEditable() {
		return acEditable;
	}
	public void setAcEditable(boolean b) {
		acEditable = b;
	}
	public void addAcFocusListener(FocusListener l) {
		this.addFocusListener(l);
	}
	public void removeAcFocusListener(FocusListener l) {
		this.removeFocusListener(l);
	}
	public void addAcKeyListener(KeyListener l) {
		this.addKeyListener(l);
	}
	public void removeAcKeyListeners(KeyListener l) {
		this.removeKeyListener(l);
	}
	public void setEndFlg(boolean b) {
		EndFlg = b;
	}
	public boolean isEnd() {
		return EndFlg;
	}
}
