/*
 * Forwards mouse enter and exit events on btnNextPage to the matching CPreviewFrame handlers;
 * every other mouse event falls to MouseAdapter's empty defaults.
 */
package SelleDex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CPreviewFrame_btnNextPage_mouseAdapter extends MouseAdapter {
  CPreviewFrame adaptee;

  CPreviewFrame_btnNextPage_mouseAdapter(CPreviewFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.btnNextPage_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.btnNextPage_mouseExited(e);
  }
}
