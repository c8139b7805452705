/*
 * Hands every tree selection change to the wrapped CSelectCollapsedTree through
 * refTreeValueChanged.
 */
package AcData;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class CRefCollapsedTreeSelectionListener implements TreeSelectionListener {
    CSelectCollapsedTree adaptee;

    CRefCollapsedTreeSelectionListener(CSelectCollapsedTree adaptee){
        this.adaptee=adaptee;
    }

    public void valueChanged(TreeSelectionEvent e){
        adaptee.refTreeValueChanged(e);
    }
}
