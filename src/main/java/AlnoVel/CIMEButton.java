/*
 * A JButton whose every constructor, after the superclass one, registers the focus listener
 * returned by CFieldGroup.getIMEFocusListener.
 */
package AlnoVel;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class CIMEButton extends JButton {
	public CIMEButton() {
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	public CIMEButton(Icon icon) {
		super(icon);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	public CIMEButton(String text) {
		super(text);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	public CIMEButton(Action a) {
		super(a);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
}
