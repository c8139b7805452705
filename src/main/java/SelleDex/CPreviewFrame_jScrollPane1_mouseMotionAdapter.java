package SelleDex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Passes mouse drags on jScrollPane1 to CPreviewFrame.jScrollPane1_mouseDragged; plain mouse moves
 * keep MouseMotionAdapter's empty default.
 */
class CPreviewFrame_jScrollPane1_mouseMotionAdapter extends MouseMotionAdapter {
  CPreviewFrame adaptee;

  CPreviewFrame_jScrollPane1_mouseMotionAdapter(CPreviewFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseDragged(MouseEvent e) {
    adaptee.jScrollPane1_mouseDragged(e);
  }
}
