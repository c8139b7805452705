/*
 * Forwards each mouse press to the list's refListMousePressed with false for the second argument.
 * Other mouse events are ignored.
 */
package AcData;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * マウス押下を CSelectList に渡す（ドラッグではない）。
 */
class CRefListMouseListener extends MouseAdapter {
    CSelectList adaptee;

    CRefListMouseListener(CSelectList adaptee) {
        this.adaptee = adaptee;
    }

    public void mousePressed(MouseEvent e) {
        adaptee.refListMousePressed(e, false);
    }
}
