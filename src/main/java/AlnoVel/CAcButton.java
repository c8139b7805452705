/*
 * Button for the IAcComponent field framework that can also paint a small sort triangle over its
 * normal look. After super.paint, sortFlg picks the up triangle for SORT_SHOJUN, the down triangle
 * for SORT_KOUJUN, and nothing for SORT_NO. The triangle is drawn at X,Y in a TriSize square, with
 * Edge1 on the left and top edges, Edge2 on the right and bottom, and Fill inside. Those values
 * come from setSort or the single setters and must be set before a flag other than SORT_NO is
 * used. The rest of the class copies the button's attributes through copyMe and answers the
 * framework's editable, end and arrow-key questions.
 */
package AlnoVel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

public class CAcButton extends CIMEButton implements IAcComponent {
  /**
   * Kept in step with the enabled state by setEnabled, and copied by copyAttr.
   */
  private boolean        acEditable = true;
  private boolean        acInformer = true;
  public static final int SORT_NO = 0;
  public static final int SORT_SHOJUN = 1;
  public static final int SORT_KOUJUN = 2;

  protected void copyAttr(CAcButton CopyButton) {
    CopyButton.setSize(getSize());
    // The copy is never made a default button, whatever the original's setting.
    CopyButton.setDefaultCapable(false);
    CopyButton.setFont(getFont());
    CopyButton.setHorizontalAlignment(getHorizontalAlignment());
    CopyButton.setMargin(getMargin());
    CopyButton.acEditable = getAcEditable();
    CopyButton.acInformer = getAcInformer();
    CopyButton.setVisible(isVisible());
    CopyButton.setEndFlg(EndFlg);
    CopyButton.setToolTipText(getToolTipText());
    CopyButton.setBackground(getBackground());
    CopyButton.setText(getText());
    CopyButton.setBorder(getBorder());
    CopyButton.setOpaque(this.isOpaque());
  }
  public boolean getAcInformer() {
    return acInformer;
  }
  public void setAcInformer(boolean value) {
    acInformer = value;
  }
  private Color  Edge1;
  private Color  Edge2;
  private Color  Fill;
  private int    TriSize;
  private int    X;
  private int    Y;

  public void setSort(Color sortEdge1, Color sortEdge2, Color sortFill, int sortTriSize, int sortX, int sortY) {
    Edge1   = sortEdge1;
    Edge2   = sortEdge2;
    Fill    = sortFill;
    TriSize = sortTriSize;
    X       = sortX;
    Y       = sortY;
  }

  public void setSortEdge1(Color value) {
    Edge1 = value;
  }
  public void setSortEdge2(Color value) {
    Edge2 = value;
  }
  public void setSortFill(Color value) {
    Fill = value;
  }
  public void setSortTriSize(int value) {
    TriSize = value;
  }
  public void setSortX(int value) {
    X = value;
  }
  public void setSortY(int value) {
    Y = value;
  }

  /**
   * Any value other than SORT_SHOJUN or SORT_KOUJUN draws no triangle.
   */
  private int sortFlg = CAcButton.SORT_NO;
  public void setSortFlg(int sortFlg){
    this.sortFlg = sortFlg;
  }
  public void paint(Graphics g) {
    // The triangle is drawn after the normal painting so it lies on top of the button's face and
    // text.
    super.paint(g);
    switch(sortFlg){
    case SORT_SHOJUN:
      drawUpArrow(g,X,Y);
      break;
    case SORT_KOUJUN:
      drawDownArrow(g,X,Y);
      break;
    }
  }
  /**
   * Draws a downward triangle: a top edge row, then two-row bands that start one pixel further
   * right each time while the fill narrows by two, ending in a one-pixel tip at the bottom centre.
   */
  private void drawDownArrow(Graphics g,int X, int Y) {
    g.setColor(Edge1);
    g.drawLine(X, Y, X + TriSize - 1, Y);
    g.drawLine(X, Y + 1, X + TriSize - 3, Y + 1);

    g.setColor(Edge2);
    g.drawLine(X + TriSize - 2, Y + 1, X + TriSize - 1, Y + 1);

    // i: 左端のx座標, k: y座標, j: 塗りつぶし幅
    int i, j, k;
    // With TriSize 10, the first band covers rows Y+2 and Y+3, with Edge1 at X+1..X+2, Fill at
    // X+3..X+6 and Edge2 at X+7..X+8; the next band fills only X+4..X+5.
    for (i = X + 1, k = Y + 2, j = TriSize - 6; k + 1 < Y + TriSize; i++, k += 2, j -= 2) {
      g.setColor(Edge1);
      g.drawLine(i, k, i + 1, k);
      g.drawLine(i, k + 1, i + 1, k + 1);

      // Once the band is too narrow, j reaches zero or less and only the two edge colours are
      // drawn.
      if (0 < j) {
        g.setColor(Fill);
        g.drawLine(i + 2, k, i + 1 + j, k);
        g.drawLine(i + 2, k + 1, i + 1 + j, k + 1);
      }

      g.setColor(Edge2);
      g.drawLine(i + j + 2, k, i + j + 3, k);
      g.drawLine(i + j + 2, k + 1, i + j + 3, k + 1);
    }
    g.setColor(Edge1);
    g.drawLine(X + TriSize / 2, Y + TriSize - 1, X + TriSize / 2, Y + TriSize - 1);
  }
  /**
   * Draws an upward triangle: a one-pixel tip at the top centre, then two-row bands that widen by
   * two pixels each time, then a bottom edge in Edge1 and Edge2.
   */
  private void drawUpArrow(Graphics g,int X, int Y) {
    g.setColor(Edge1);
    int i, j, k;
    g.drawLine(X + TriSize / 2, Y, X + TriSize / 2, Y);
    // i: 左端のx座標, k: y座標, j: 塗りつぶし幅
    for (i = X + TriSize / 2 - 1, k = Y + 1, j = 0; k + 3 < Y + TriSize; i--, k += 2, j += 2) {
      g.setColor(Edge1);
      g.drawLine(i, k, i + 1, k);
      g.drawLine(i, k + 1, i + 1, k + 1);
      if (0 < j) {
        g.setColor(Fill);
        g.drawLine(i + 2, k, i + 1 + j, k);
        g.drawLine(i + 2, k + 1, i + 1 + j, k + 1);
      }
      g.setColor(Edge2);
      g.drawLine(i + j + 2, k, i + j + 3, k);
      g.drawLine(i + j + 2, k + 1, i + j + 3, k + 1);
    }
    g.setColor(Edge1);
    g.drawLine(X, Y + TriSize - 3, X + 1, Y + TriSize - 3);
    g.setColor(Edge2);
    g.drawLine(X + 2, Y + TriSize - 2, X + TriSize - 1, Y + TriSize - 2);
    g.drawLine(X, Y + TriSize - 1, X + TriSize, Y + TriSize - 1);
  }

  /**
   * A fresh button gets the size, font, flags, colours, text and border of this one through
   * copyAttr.
   */
  public JComponent copyMe() {
    CAcButton    TempObj = new CAcButton();
    copyAttr(TempObj);
    return TempObj;
  }
  /**
   * Any of the four arrow keys counts as a move for this button.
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
   * Disabling a button also makes it non-editable for the framework, and enabling makes it
   * editable again.
   */
  public void setEnabled(boolean enable) {
    setAcEditable(enable);
    super.setEnabled(enable);
  }

}
