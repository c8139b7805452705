/*
 * Check box for the IAcComponent field framework. The constructor registers the shared focus
 * listener from CFieldGroup.getIMEFocusListener. copyMe builds a new box, which gets that listener
 * through its own constructor, and then copies this box's look and flags into it. Any arrow key
 * counts as a move, and setEnabled keeps acEditable equal to the enabled state.
 */
package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class CAcCheckBox extends JCheckBox implements IAcComponent {
  private boolean acEditable = true;
  protected void copyAttr(CAcCheckBox CopyCB) {
    CopyCB.setSize(getSize());
    CopyCB.setFont(getFont());
    CopyCB.setHorizontalAlignment(getHorizontalAlignment());
    CopyCB.setMargin(getMargin());
    CopyCB.acEditable = getAcEditable();
    CopyCB.setVisible(isVisible());
    CopyCB.setBorderPaintedFlat(isBorderPaintedFlat());
    CopyCB.setBorderPainted(isBorderPainted());
    CopyCB.setBorder(getBorder());
    CopyCB.setBackground(getBackground());
    CopyCB.setEndFlg(EndFlg);
    CopyCB.setToolTipText(getToolTipText());
    CopyCB.setOpaque(isOpaque());
  }

  public CAcCheckBox() {
    super();
    // Every instance, copies from copyMe included, gets this listener at construction.
    this.addFocusListener(CFieldGroup.getIMEFocusListener());
  }
  /**
   * copyAttr carries size, font, alignment, margin, border settings, colours, visibility, tooltip,
   * end flag and editable flag.
   */
  public JComponent copyMe() {
    CAcCheckBox    TempObj = new CAcCheckBox();
    copyAttr(TempObj);
    return TempObj;
  }
  /**
   * Any of the four arrow keys counts as a move.
   */
  public boolean moveBy(KeyEvent e) {
    if  ((e.getKeyCode() == KeyEvent.VK_LEFT) ||
         (e.getKeyCode() == KeyEvent.VK_RIGHT) ||
         (e.getKeyCode() == KeyEvent.VK_UP)||
         (e.getKeyCode() == KeyEvent.VK_DOWN)
         ) {
      return true;
    }
    else {
      return false;
    }
  }
  public boolean getAcEditable() {
    return acEditable;
  }
  public void setAcEditable(boolean value) {
    acEditable = value;
  }
  public void addAcFocusListener(FocusListener l) {
    this.addFocusListener(l);
  }
  public void removeAcFocusListener(FocusListener l) {
    this.removeFocusListener(l);
  }
  public void addAcKeyListener(KeyListener l) {
    this.addKeyListener(l);
  }
  public void removeAcKeyListeners(KeyListener l) {
    this.removeKeyListener(l);
  }
  private boolean EndFlg = false;
  public void setEndFlg(boolean value) {
    EndFlg = value;
  }
  public boolean isEnd() {
    return EndFlg;
  }

  /**
   * Editable for the framework follows enabled, in both directions.
   */
  public void setEnabled(boolean enable) {
    setAcEditable(enable);
    super.setEnabled(enable);
  }
}
