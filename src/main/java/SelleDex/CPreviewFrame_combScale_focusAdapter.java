/*
 * Passes focus loss on combScale to CPreviewFrame.combScale_focusLost; focus gain keeps
 * FocusAdapter's empty default.
 */
package SelleDex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CPreviewFrame_combScale_focusAdapter extends FocusAdapter {
  CPreviewFrame adaptee;

  CPreviewFrame_combScale_focusAdapter(CPreviewFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.combScale_focusLost(e);
  }
}
