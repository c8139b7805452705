/*
 * Forwards key-pressed and key-released events to refTreeKeyPressed and refTreeKeyReleased on the
 * CSelectTree given at construction, and ignores key-typed events.
 */
package AcData;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * キーの押下と解放を CSelectTree に渡す。
 */
class CRefTreeKeyListener implements KeyListener {
    CSelectTree adaptee;

    CRefTreeKeyListener(CSelectTree adaptee) {
        this.adaptee = adaptee;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        adaptee.refTreeKeyPressed(e);
    }

    public void keyReleased(KeyEvent e) {
        adaptee.refTreeKeyReleased(e);
    }
}
