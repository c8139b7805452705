/*
 * Forwards enter, exit, press and release mouse events from jScrollPane1 to the matching
 * CPreviewFrame handlers, one call per event. Clicks keep MouseAdapter's empty default, and drags
 * reach the frame only through a motion listener.
 */
package SelleDex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CPreviewFrame_jScrollPane1_mouseAdapter extends MouseAdapter {
  CPreviewFrame adaptee;

  CPreviewFrame_jScrollPane1_mouseAdapter(CPreviewFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.jScrollPane1_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.jScrollPane1_mouseExited(e);
  }

  public void mousePressed(MouseEvent e) {
    adaptee.jScrollPane1_mousePressed(e);
  }

  public void mouseReleased(MouseEvent e) {
    adaptee.jScrollPane1_mouseReleased(e);
  }
}
