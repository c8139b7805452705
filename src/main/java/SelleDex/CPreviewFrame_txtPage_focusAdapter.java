/*
 * Passes focus loss on txtPage to CPreviewFrame.txtPage_focusLost; focus gain keeps FocusAdapter's
 * empty default.
 */
package SelleDex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CPreviewFrame_txtPage_focusAdapter extends FocusAdapter {
  CPreviewFrame adaptee;

  CPreviewFrame_txtPage_focusAdapter(CPreviewFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.txtPage_focusLost(e);
  }
}
