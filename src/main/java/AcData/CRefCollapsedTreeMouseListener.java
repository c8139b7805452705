/*
 * Forwards each mouse press to the tree's refTreeMousePressed. All other mouse events fall to
 * MouseAdapter's empty defaults.
 */
package AcData;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * マウス押下を CSelectCollapsedTree に渡す。
 */
class CRefCollapsedTreeMouseListener extends MouseAdapter {
    CSelectCollapsedTree adaptee;

    CRefCollapsedTreeMouseListener(CSelectCollapsedTree adaptee) {
        this.adaptee = adaptee;
    }

    public void mousePressed(MouseEvent e) {
        adaptee.refTreeMousePressed(e);
    }
}
