/*
 * Forwards only mouse-press events to refTreeMousePressed on the CSelectTree given at
 * construction; the other MouseAdapter callbacks stay no-ops.
 */
package AcData;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * マウス押下を CSelectTree に渡す。
 */
class CRefTreeMouseListener extends MouseAdapter {
    CSelectTree adaptee;

    CRefTreeMouseListener(CSelectTree adaptee) {
        this.adaptee = adaptee;
    }

    public void mousePressed(MouseEvent e) {
        adaptee.refTreeMousePressed(e);
    }
}
