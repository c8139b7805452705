/*
 * Renders every entry with this one opaque label, reset on each call: value.toString() as text,
 * dark blue with white text for selected rows of an enabled list, the list's colors otherwise, and
 * the look-and-feel focus border only on the focused cell.
 */
package AlnoVel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class CAcMyListCellRenderer extends JLabel implements ListCellRenderer {
  EmptyBorder noFocusBorder;
  
  public CAcMyListCellRenderer() {
    super();
    noFocusBorder = new EmptyBorder(1, 1, 1, 1);
    setOpaque(true);
  }
  
  public Component getListCellRendererComponent(
  	JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus)
	{
		// The value must not be null, since toString is called on it directly.
		setText(value.toString());
		if (isSelected) {
			if (list.isEnabled()) {
				setBackground(new Color(10,36,106));
				setForeground(new Color(255,255,255));
			} else {
				setBackground(list.getBackground());
			}
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}
		setEnabled(list.isEnabled());
		setFont(list.getFont());
		setBorder((cellHasFocus) ?
				UIManager.getBorder("List.focusCellHighlightBorder")
			: noFocusBorder);
		return this;
	}
}
