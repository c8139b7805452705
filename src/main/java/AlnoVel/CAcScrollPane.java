/*
 * Scroll pane that wraps a single IAcComponent child and stands in for it. Focus, editability and
 * movement calls go to the child, and the child's key and focus events are re-sent to listeners
 * registered on the pane. tellAdd must run before requestFocus, moveBy, getAcEditable or
 * setAcEditable, since those use Component directly. Key events are copied with the pane as their
 * source, while focus events pass through unchanged.
 */
package AlnoVel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

public class CAcScrollPane extends JScrollPane implements IAcComponent {
	private IAcComponent Component;
	/**
	 * Used as the source of relayed key events, since this inside the anonymous listener refers to
	 * the listener.
	 */
	private CAcScrollPane Me = this;
	private Vector FocusListeners = new Vector();
	private Vector KeyListeners = new Vector();

	public CAcScrollPane() {
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	public boolean isTextArea() {
		return Component instanceof CAcTextArea;
	}
	public IAcComponent getMyChildCompo() {
		return Component;
	}
	protected JViewport createViewport() {
		return new CAcViewport(this);
	}
	public void requestFocus() {
		Component.requestFocus();
	}
	/**
	 * Stores the child and attaches the relays that feed KeyListeners and FocusListeners.
	 */
	public void tellAdd(IAcComponent compo) {
		Component = compo;
		Component.addAcKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// The copy names the pane as source, so listeners see the pane rather than the
				// child.
				KeyEvent nev = new KeyEvent(Me, e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar());
				int size = KeyListeners.size();
				for (int i = 0; i < size; i++) {
					((KeyListener) KeyListeners.get(i)).keyPressed(nev);
				}
			}
		});
		Component.addAcFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				int size = FocusListeners.size();
				for (int i = 0; i < size; i++) {
					((FocusListener) FocusListeners.get(i)).focusGained(e);
				}
			}
			public void focusLost(FocusEvent e) {
				int size = FocusListeners.size();
				for (int i = 0; i < size; i++) {
					((FocusListener) FocusListeners.get(i)).focusLost(e);
				}
			}
		});
	}
	/**
	 * Returns null: the pane is not copied.
	 */
	public JComponent copyMe() {
		return null;
	}
	public boolean moveBy(KeyEvent e) {
		return Component.moveBy(e);
	}
	public boolean getAcEditable() {
		return Component.getAcEditable();
	}
	public void setAcEditable(boolean b) {
		Component.setAcEditable(b);
	}
	public void addAcFocusListener(FocusListener l) {
		FocusListeners.add(l);
	}
	public void removeAcFocusListener(FocusListener l) {
		FocusListeners.remove(l);
	}
	public void addAcKeyListener(KeyListener l) {
		KeyListeners.add(l);
	}
	public void removeAcKeyListeners(KeyListener l) {
		KeyListeners.remove(l);
	}
	public void setEndFlg(boolean b) {};
	public boolean isEnd() {return false;};

	/**
	 * For any child other than a text area this reports true.
	 */
	public boolean getAtSetText() {
		if (isTextArea()) {
			return ((CAcTextArea) Component).getAtSetText();
		}
		return true;
	}

	private boolean adjusted = false;
	// trims the height to a whole number of rows of the child component
	private void adjustSize(IAcComponent compo) {
		if (adjusted) { return; }
		int height = 0;
		int rowHight = 0;
		int header = 0;
		if (compo instanceof CAcList) {
			CAcList list = (CAcList) compo;
			rowHight = list.getFontMetrics(getFont()).getHeight() + 2;
			header = 0;
			// Example for a list: height 100 and row height 18 give 100 - 10 + 2 = 92.
			height = getHeight() - (getHeight() % rowHight) + 2;
		} else if (compo instanceof CAcTextArea) {
			CAcTextArea list = (CAcTextArea) compo;
			rowHight = list.getFontMetrics(getFont()).getHeight() + 2;
			header = 0;
			height = getHeight() - (getHeight() % rowHight) + 0;
		} else if (compo instanceof CAcTree) {
			CAcTree list = (CAcTree) compo;
			rowHight = list.getRowHeight() + 2;
			header = 0;
			height = getHeight() - (getHeight() % rowHight) + 0;
		} else if (compo instanceof CAcTable) {
			CAcTable table = (CAcTable) compo;
			rowHight = table.getRowHeight();
			header = ((CAcTable) compo).getTableHeader().getHeight();
			// Example: height 200, header 20 and row height 16 give 200 - 20 - (180 % 16 = 4) + 20
			// = 196.
			height = getHeight() - header - ((getHeight() - header) % rowHight) + header;
		}
		// Bounds change only for the four child types handled above, since others leave rowHight
		// at 0.
		if (rowHight > 0) {
			setBounds(getX(), getY(), getWidth(), height);
		}
		
	}
}
