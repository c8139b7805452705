/*
 * Callback told when one field or several fields are added, and supplying an interval value.
 */
package AlnoVel;

import javax.swing.JComponent;

public interface IFieldGroupSub {
	void tellAdded(JComponent fld);

	void tellAdded(JComponent[] flds);

	int getInterval();
}
