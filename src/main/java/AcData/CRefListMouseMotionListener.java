/*
 * Passes mouse drags on to the selection list's press handler with true as the flag, and ignores
 * plain mouse moves.
 */
package AcData;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class CRefListMouseMotionListener implements MouseMotionListener {
    CSelectList adaptee;
    CRefListMouseMotionListener(CSelectList adaptee) {this.adaptee = adaptee;}
    public void mouseDragged(MouseEvent e) {adaptee.refListMousePressed(e,true);}
    public void mouseMoved(MouseEvent e) {}
}
