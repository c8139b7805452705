/*
 * Forwards only tree-collapse events to refTreeCollapsed on the CSelectTree given at construction;
 * expansion events are accepted and ignored.
 */
package AcData;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

/**
 * 折りたたみを CSelectTree に渡す。
 */
class CRefTreeExpansionListener implements TreeExpansionListener {
    CSelectTree adaptee;

    CRefTreeExpansionListener(CSelectTree adaptee) {
        this.adaptee = adaptee;
    }

    public void treeExpanded(TreeExpansionEvent e) {
    }

    public void treeCollapsed(TreeExpansionEvent e) {
        adaptee.refTreeCollapsed(e);
    }
}
