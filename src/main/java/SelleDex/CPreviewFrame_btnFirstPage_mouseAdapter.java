/*
 * Forwards mouse enter and exit events on btnFirstPage to the matching CPreviewFrame handlers;
 * every other mouse event falls to MouseAdapter's empty defaults.
 */
package SelleDex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CPreviewFrame_btnFirstPage_mouseAdapter extends MouseAdapter {
  CPreviewFrame adaptee;

  CPreviewFrame_btnFirstPage_mouseAdapter(CPreviewFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.btnFirstPage_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.btnFirstPage_mouseExited(e);
  }
}
