/*
 * Forwards mouse enter and exit events on btnPrevPage to the matching CPreviewFrame handlers;
 * every other mouse event falls to MouseAdapter's empty defaults.
 */
package SelleDex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CPreviewFrame_btnPrevPage_mouseAdapter extends MouseAdapter {
  CPreviewFrame adaptee;

  CPreviewFrame_btnPrevPage_mouseAdapter(CPreviewFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.btnPrevPage_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.btnPrevPage_mouseExited(e);
  }
}
