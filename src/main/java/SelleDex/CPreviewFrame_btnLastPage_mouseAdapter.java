/*
 * Forwards mouse enter and exit events on btnLastPage to the matching CPreviewFrame handlers;
 * every other mouse event falls to MouseAdapter's empty defaults.
 */
package SelleDex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CPreviewFrame_btnLastPage_mouseAdapter extends MouseAdapter {
  CPreviewFrame adaptee;

  CPreviewFrame_btnLastPage_mouseAdapter(CPreviewFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.btnLastPage_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.btnLastPage_mouseExited(e);
  }
}
