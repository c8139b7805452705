/*
 * Contract for Swing components that can copy themselves, react to key events for movement, switch
 * an editable state, and register their own focus and key listeners.
 */
package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

public interface IAcComponent {
	JComponent copyMe();

	boolean moveBy(KeyEvent e);

	boolean getAcEditable();

	void setAcEditable(boolean newVal);

	void addAcFocusListener(FocusListener f);
	void        removeAcFocusListener(FocusListener f);

	void        addAcKeyListener(KeyListener key);
	void        removeAcKeyListeners(KeyListener key);

	boolean isEnd();

	void requestFocus();
}
