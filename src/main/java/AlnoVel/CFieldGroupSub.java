/*
 * A nested field group with no bookkeeping of its own: added-component notices and the row
 * interval go to the parent when it is an IFieldGroupSub; otherwise notices are dropped and the
 * interval is 0.
 */
package AlnoVel;

import javax.swing.JComponent;

public class CFieldGroupSub extends CFieldGroupMain implements IFieldGroupSub {

	@Override
	public void tellAdded(JComponent comp) {
		if (getParent() instanceof IFieldGroupSub) ((IFieldGroupSub)getParent()).tellAdded(comp);
	}

	@Override
	public void tellAdded(JComponent[] comps) {
		if (getParent() instanceof IFieldGroupSub) ((IFieldGroupSub)getParent()).tellAdded(comps);
	}

	@Override
	public int getInterval() {
		if (getParent() instanceof IFieldGroupSub)
			return ((IFieldGroupSub)getParent()).getInterval();
		return 0;
	}
}
