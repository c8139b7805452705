/*
 * Forwards key-pressed and key-released events to the CSelectCollapsedTree given at construction
 * and ignores key-typed events. displayInfo is a separate helper that prints details of a key
 * event to standard output.
 */
package AcData;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class CRefCollapsedTreeKeyListener implements KeyListener {
  static final String newline = "\n";
  CSelectCollapsedTree adaptee;

  CRefCollapsedTreeKeyListener(CSelectCollapsedTree adaptee) {
    this.adaptee = adaptee;
  }

  // KeyListener implementation
  public void keyTyped(KeyEvent e) {
  }

  public void keyPressed(KeyEvent e) {
    adaptee.refTreeKeyPressed(e);
  }

  public void keyReleased(KeyEvent e) {
    adaptee.refTreeKeyReleased(e);
  }

  /**
   * Prints s and then a description of the key on indented lines. The description shows the
   * character, or a placeholder for control characters, then the key code with its key text. Last
   * come the raw modifier bits with their text, or "(no modifiers)" when that text is empty.
   */
  protected void displayInfo(KeyEvent e, String s) {
    char c = e.getKeyChar();
    int keyCode = e.getKeyCode();
    int modifiers = e.getModifiers();
    String tmpString;
    if (Character.isISOControl(c)) {
      tmpString = "key character = (an unprintable control character)";
    }
    else {
      tmpString = "key character = '" + c + "'";
    }
    String keyCodeString = "key code = "
        + keyCode
        + " ("
        + KeyEvent.getKeyText(keyCode)
        + ")";

    tmpString += newline
        + "    "
        + keyCodeString;

    tmpString += newline
        + "    "
        + "modifiers = " + modifiers;
    String modString = KeyEvent.getKeyModifiersText(modifiers);
    if (modString.length() > 0) {
      tmpString += " (" + modString + ")";
    }
    else {
      tmpString += " (no modifiers)";
    }

    System.out.print(s + newline
                     + "    " + tmpString + newline);
  }
}
