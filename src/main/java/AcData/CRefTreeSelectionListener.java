/*
 * Passes every tree selection change event, unchanged, to the CSelectTree given at construction by
 * calling its refTreeValueChanged.
 */
package AcData;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class CRefTreeSelectionListener implements TreeSelectionListener {
    CSelectTree adaptee;

    CRefTreeSelectionListener(CSelectTree adaptee) {
        this.adaptee = adaptee;
    }

    public void valueChanged(TreeSelectionEvent e) {
        adaptee.refTreeValueChanged(e);
    }
}
