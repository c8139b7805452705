/*
 * A JToggleButton version of the IME button. Each of its eight constructors passes its arguments
 * to the matching JToggleButton constructor and then registers the focus listener from
 * CFieldGroup.getIMEFocusListener. A constructor added here must repeat that call, because nothing
 * else in the class attaches the listener.
 */
package AlnoVel;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

public class CIMEToggleButton extends JToggleButton {
	public CIMEToggleButton() {
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	public CIMEToggleButton(Icon icon) {
		super(icon);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	public CIMEToggleButton(Icon icon, boolean selected) {
		super(icon, selected);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	public CIMEToggleButton(String text) {
		super(text);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	public CIMEToggleButton(String text, boolean selected) {
		super(text, selected);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	public CIMEToggleButton(Action a) {
		super(a);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	public CIMEToggleButton(String text, Icon icon) {
		super(text, icon);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	public CIMEToggleButton(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
		addFocusListener(CFieldGroup.getIMEFocusListener());
	}
}
