/*
 * Listens for keys on a selection list, passing key presses and releases on to it and ignoring
 * typed characters. displayInfo prints a description of a key event to standard output.
 */
package AcData;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class CRefListKeyListener implements KeyListener {
    static final String newline = "\n";
    CSelectList adaptee;

    CRefListKeyListener(CSelectList adaptee) {this.adaptee = adaptee;}
    public void keyTyped(KeyEvent e) {}
    public void keyPressed(KeyEvent e) {adaptee.refListKeyPressed(e);}
    public void keyReleased(KeyEvent e) {adaptee.refListKeyReleased(e);}
    /**
     * Prints the key state, the character or a note that it is a control character, the key code
     * with its key text, and the modifier mask with its text, or "(no modifiers)" when that text
     * is empty.
     */
    @SuppressWarnings("deprecation")
	protected void displayInfo(KeyEvent e, String keyStatus){
        char c = e.getKeyChar();
        int keyCode = e.getKeyCode();
        int modifiers = e.getModifiers();
        String charString;
        if (Character.isISOControl(c)) {
            charString = "key character = (an unprintable control character)";
        } else {
            charString = "key character = '" + c + "'";
        }
        String keyCodeString = "key code = " + keyCode + " ("
                + KeyEvent.getKeyText(keyCode) + ")";
        String modString = "modifiers = " + modifiers;
        String tmpString =KeyEvent.getKeyModifiersText(modifiers);
        if (tmpString.length() > 0) {
            modString += " (" + tmpString + ")";
        } else {
            modString += " (no modifiers)";
        }
        System.out.print(keyStatus + newline
                    + "    " + charString + newline
                    + "    " + keyCodeString + newline
                    + "    " + modString + newline);
    }
}
