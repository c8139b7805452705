/*
 * Combo box for the IAcComponent field framework that lets code tell programmatic changes from
 * user ones. acSetSelectedItem, acSetSelectedIndex and setModel each set byProgram to true around
 * the Swing call and back to false afterwards. JComboBox fires its selection events during those
 * calls, so listeners that read getByProgram at that time see true. setModel also raises the
 * model's first flag around the switch when the model is an IAcComboBoxModel. F4 is dropped while
 * the combo is not editable, and only Left and Right count as moves.
 */
package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * コンボボックスクラス
 */
public class CAcCombo extends JComboBox implements IAcComponent {
  private boolean acEditable = true;
  /**
   * True only while one of the wrapping methods below is running, so it marks events caused by
   * code rather than by the user.
   */
  protected boolean byProgram = false;

  public CAcCombo() {
    super();
    this.addFocusListener(CFieldGroup.getIMEFocusListener());
  }

  public CAcCombo(Object[] items){
    super(items);
    this.addFocusListener(CFieldGroup.getIMEFocusListener());
  }

  public boolean getByProgram() {
    return byProgram;
  }
  public void setByProgram(boolean value) {
    byProgram = value;
  }
  public void acSetSelectedItem(Object value) {
    byProgram = true;
    super.setSelectedItem(value);
    byProgram = false;
  }

  public void acSetSelectedIndex(int value) {
    byProgram = true;
    super.setSelectedIndex(value);
    byProgram = false;
  }
  public void setModel(ComboBoxModel models) {
      byProgram = true;
      // The model sees its first flag set for the whole time Swing is installing it.
      if(models instanceof IAcComboBoxModel) {
        ((IAcComboBoxModel)models).setFirstFlg(true);
      }
      super.setModel(models);
      if(models instanceof IAcComboBoxModel) {
        ((IAcComboBoxModel)models).setFirstFlg(false);
      }
      byProgram = false;
  }

  /**
   * 編集不可のときはF4キーを無視する
   * @param e
   */
  @Override
 public void processKeyEvent(KeyEvent e){
    // The event is dropped before Swing sees it, so F4 does nothing while the combo is not
    // editable.
    if (e.getKeyCode() == KeyEvent.VK_F4 && !this.getAcEditable()) return;
    super.processKeyEvent(e);
 }

  protected void copyAttr(CAcCombo CopyCombo) {
    CopyCombo.setSize(getSize());
    CopyCombo.setFont(getFont());
    CopyCombo.setAlignmentX(getAlignmentX());
    CopyCombo.setAlignmentY(getAlignmentY());
    CopyCombo.acEditable = getAcEditable();
    CopyCombo.setVisible(isVisible());
    // Fewer attributes are copied than for the button or check box: no border, colours, tooltip or
    // margin.
    CopyCombo.setEndFlg(EndFlg);
  }
  public JComponent copyMe() {
    CAcCombo    TempObj = new CAcCombo();
    copyAttr(TempObj);
    return TempObj;
  }
  /**
   * Up and Down are not treated as moves, so they remain with the combo, where Swing uses them to
   * step through items.
   */
  public boolean moveBy(KeyEvent e) {
    if  ((e.getKeyCode() == KeyEvent.VK_LEFT) ||
         (e.getKeyCode() == KeyEvent.VK_RIGHT)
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
   * Disabling also makes the combo non-editable, which in turn blocks F4 in processKeyEvent.
   */
  public void setEnabled(boolean enable) {
    setAcEditable(enable);
    super.setEnabled(enable);
  }
}
