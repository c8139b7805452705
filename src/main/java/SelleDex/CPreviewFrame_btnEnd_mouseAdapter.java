/*
 * Forwards mouse enter and exit events on btnEnd to the matching CPreviewFrame handlers; every
 * other mouse event falls to MouseAdapter's empty defaults.
 */
package SelleDex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CPreviewFrame_btnEnd_mouseAdapter extends MouseAdapter {
  CPreviewFrame adaptee;

  CPreviewFrame_btnEnd_mouseAdapter(CPreviewFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.btnEnd_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.btnEnd_mouseExited(e);
  }
}
