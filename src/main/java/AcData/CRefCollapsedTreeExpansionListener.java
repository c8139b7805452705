/*
 * Passes tree expand and collapse events straight to the CSelectCollapsedTree supplied at
 * construction.
 */
package AcData;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class CRefCollapsedTreeExpansionListener implements TreeExpansionListener {
    CSelectCollapsedTree adaptee;

    CRefCollapsedTreeExpansionListener(CSelectCollapsedTree adaptee){
        this.adaptee=adaptee;
    }

    public void treeExpanded(TreeExpansionEvent e){
        adaptee.refTreeExpanded(e);
    }

    public void treeCollapsed(TreeExpansionEvent e){
        adaptee.refTreeCollapsed(e);
    }
}
