package SelleDex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key presses to CPreviewFrame.this_keyPressed; key releases and typed keys keep
 * KeyAdapter's empty defaults.
 */
class CPreviewFrame_this_keyAdapter extends KeyAdapter {
  CPreviewFrame adaptee;

  CPreviewFrame_this_keyAdapter(CPreviewFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.this_keyPressed(e);
  }
}
