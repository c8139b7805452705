/*
 * Shows a modal dialog that lists entries of the given CKessanMstArray and lets the user choose
 * one to carry the TaiUriage flag. The constructor filters the array into DispKessanArray, whose
 * wrappers supply the list text. showDlg positions the window, preselects the first entry already
 * flagged, then blocks until the dialog is disposed and returns ShoriType_OK or ShoriType_CANCEL.
 * OK writes the flag back onto every item of the original array, true only for the chosen one,
 * after which getSelectedKessanItem returns that choice; cancel paths leave the array untouched.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import AcData.CKessanItem;

import CmData.CComboModel;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public class CMstKessanTaiUriageSetteiDlg extends JDialog {

  JPanel contentPane;
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CAcScrollPane scroll = new CAcScrollPane();
  CAcList KessanKamokuList = new CAcList();

  CAcButton btnOK = new CAcButton();
  CAcButton btnCancel = new CAcButton();
  /**
   * Source of the last focus-gained event from the field group; getCurrentCompo reads it for
   * painting and for F4 handling.
   */
  private Object CurrentField;
  /**
   * Component the dialog was opened from; when non-null the dialog is placed beside it, otherwise
   * it is centred on the screen.
   */
  private JComponent Compo;
  /**
   * Starts as cancel, so any exit that does not pass through btnOKShori makes showDlg report
   * ShoriType_CANCEL.
   */
  private byte ShoriType = ShoriType_CANCEL;

  public static final byte ShoriType_OK = 1;
  public static final byte ShoriType_CANCEL = 2;

  /**
   * Returned from onEntered to move focus; only assigned when finalCheck fails, so otherwise it
   * keeps its earlier value, initially null.
   */
  protected JComponent NextCompo;

  JLabel lblSanshosaki1 = new JLabel();

  CMstKessanFrm.CKessanMstArray KessanMstArray;
  /**
   * DispKessanItem wrappers of the listable items, in the same order as KessanMstArray; the list
   * model reads it directly.
   */
  Vector DispKessanArray;

  /**
   * Set only on OK; it stays null after cancel, and OK with nothing selected also leaves it null.
   */
  DispKessanItem SelectedKessanItem;

  /**
   * Keeps the same CKessanItem reference as the master array, which btnOKShori relies on when it
   * compares by identity.
   */
  public class DispKessanItem {
    CKessanItem KessanItem;
    public DispKessanItem(CKessanItem item) {
      KessanItem = item;
    }

    public String toString() {
      // TYPE_KEKAMOKU items get two leading spaces so they appear indented under the other
      // entries.
      if (KessanItem.Type == CKessanItem.TYPE_KEKAMOKU) {
        return "  " + KessanItem.Text;
      } else {
        return KessanItem.Text;
      }
    }
  }

  public CMstKessanTaiUriageSetteiDlg(JFrame frame,
                          JComponent compo, CMstKessanFrm.CKessanMstArray kessanMstArray) {
    super(frame, true);

    Compo = compo;

    KessanMstArray = kessanMstArray;
    DispKessanArray = new Vector();
    int size = kessanMstArray.size();
    for (int i = 0; i < size; i++) {
      CKessanItem item = (CKessanItem) kessanMstArray.get(i);
      // Type 0 items below the top level are not listed
      boolean m = (item.Type == CKessanItem.TYPE_HEAD && item.getLevel() > 0);
      if (!m) {
        // Items with null or empty Text are skipped so the list has no blank rows; a level-0 head
        // with text is kept, while a head at level 1 was already dropped above.
        if (item.Text == null || item.Text.equals("")) {
        } else {
          DispKessanArray.add(new DispKessanItem(item));
        }
      }
    }

	  // Makes processWindowEvent receive window events, so the close box can be routed to the
	  // cancel path.
	  enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	  try {
	    jbInit();
	    // setup runs only after jbInit has added every component to pnlFG.
	    pnlFG.setup();
	  } catch(Exception e) {
	    e.printStackTrace();
	  }
  }

  private void jbInit() throws Exception {
    contentPane = (JPanel) getContentPane();
    contentPane.setLayout(null);
    this.setSize(new Dimension(338, 474));

    this.setTitle("参照設定");

    setResizable(false);
    pnlFG.setBounds(new Rectangle(0, 0, 342, 454));
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setLayout(null);
    pnlFG.addFgKeyListener(
      new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          this_keyPressed(e);
        }
      }
    );

    pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
    // The y offset of 21 plus 34 puts the sub-panel at 55, below the label that spans y 26 to 46.
    pnlFGSub.setBounds(new Rectangle(19, 21 + 34, 297, 337));
    pnlFGSub.setLayout(null);
    scroll.setBounds(new Rectangle(10, 11, 276, 308));

    lblSanshosaki1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblSanshosaki1.setBounds(new Rectangle(18, 5 + 21 ,110, 20));
    lblSanshosaki1.setText("対売上項目選択");

    scroll.getViewport().add(KessanKamokuList, null);

    btnOK.setText("OK (F8)");
    btnOK.setBounds(new Rectangle(39, 410, 100, 25));
    btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnCancel.setText("ｷｬﾝｾﾙ (F7)");
    btnCancel.setBounds(new Rectangle(187, 410, 100, 25));
    btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(scroll , null);
    pnlFG.add(btnOK, null);
    pnlFG.add(btnCancel, null);
    pnlFG.add(lblSanshosaki1,null);

    pnlFG.addEventListener(
      new CFieldGroup.IEventListener() {
        public JComponent onEntered(SyreLiaEvent e) {
          btnEntered(e);
          return NextCompo;
          // ※ btnEnteredにてNextCompoが設定され、
          //	コレを返すことでフォーカスＧが移動する
        }

        public void onFocusGet(SyreLiaEvent e) {
          // Recording the focused field lets paint highlight it; repaint triggers that redraw.
          CurrentField = e.Source;
          repaint();
        }

        public void onFocusLost(SyreLiaEvent e) {

        }

        public void onChanged(SyreLiaEvent e) {
          onChangedShori(e);
        }

        public boolean onBodyEnd(int keyCode, int modifiers) {
          return true;
        }

        public void onConfirm(SyreLiaEvent e) {
        }

        public boolean onCopy() {
          return true;
        }

        public boolean onPaste() {
          return true;
        }

        public boolean onCut() {
          return true;
        }
      }
    );
  }

  /**
   * Blocks in show because the dialog is modal (super(frame, true)) and returns only after
   * btnOKShori or btnCancelShori disposes it.
   */
  public byte showDlg() {

    if (Compo != null) {
      setSanshoDlgLocation(); // 参照ボタン経由時
    } else {
      setMyLocation();        // メニュー経由時
    }
    setfirstState();
    super.show();    // 表示
    return ShoriType;
  }

  /*** 画面の状態を設定する ***/
  private void setfirstState() {
    // 対売上設定
    KessanKamokuList.setModel(new CPLBunboComboModel());
    // Only the first flagged item is selected and scrolled into view; if no item is flagged, the
    // list opens with no selection.
    int size = DispKessanArray.size();
    DispKessanItem item = null;
    for (int i = 0; i < size; i++) {
      item = (DispKessanItem) DispKessanArray.get(i);
      if (item.KessanItem.isTaiUriageItem()) break;
      item = null;
    }

    if (item != null) {
      KessanKamokuList.setSelectedValue(item, true);
    }
  }

  /*** チェンジイベントがあった場合の処理 ***/
  public void onChangedShori(SyreLiaEvent e) {
  }

  // ボタンを押した時の処理
  public void btnEntered(SyreLiaEvent e) {
    // When finalCheck fails, focus goes back to the current component and the dialog stays open.
    if (e.Source == btnOK) {
      if (finalCheck()) {
        btnOKShori();
      } else {
        NextCompo = getCurrentCompo();
      }
      return;
    }
    if (e.Source == btnCancel) {
      btnCancelShori();
      return;
    }
  }

  public CKessanItem getSelectedKessanItem() {
    if (SelectedKessanItem == null) {
      return null;
    }
    return SelectedKessanItem.KessanItem;
  }

  private boolean finalCheck() {
    return true;
  }

  private void btnOKShori() {
    // The loop covers the whole KessanMstArray, including items filtered out of the list, so at
    // most one item ends up flagged; with no selection every flag becomes false.
    SelectedKessanItem = (DispKessanItem) KessanKamokuList.getSelectedValue();
    int size = KessanMstArray.size();
    for(int i = 0; i < size; i++) {
      CKessanItem item = (CKessanItem) KessanMstArray.get(i);
      if (SelectedKessanItem != null && SelectedKessanItem.KessanItem == item) {
        item.setIsTaiUriageItem(true);
      } else {
        item.setIsTaiUriageItem(false);
      }
    }


    ShoriType = ShoriType_OK;
    dispose();
  }

  private void btnCancelShori() {
    ShoriType = ShoriType_CANCEL;
    dispose();
  }

  // メニュー経由でのダイアログの展開位置を設定する
  private void setMyLocation() {
    Dimension paneSize;
    Dimension dlgsize;

    paneSize=Toolkit.getDefaultToolkit().getScreenSize();
    dlgsize=getSize();
    // Clamps the size to the screen, then centres; e.g. a 1920x1080 screen and a 338x474 dialog
    // give the location (791, 303).
    if (dlgsize.height>paneSize.height) dlgsize.height=paneSize.height;
    if (dlgsize.width>paneSize.width) dlgsize.width=paneSize.width;
    setLocation((paneSize.width-dlgsize.width)/2,(paneSize.height-dlgsize.height)/2);

  }

  // 参照ボタンを押した時のダイアログの展開位置を指定する
  private void setSanshoDlgLocation() {
    Dimension paneSize;
    Dimension dlgsize;

    paneSize=Toolkit.getDefaultToolkit().getScreenSize();
    dlgsize=getSize();
    if (dlgsize.height>paneSize.height) dlgsize.height=paneSize.height;
    // Places the left edge at the right edge of Compo on screen and centres vertically; only the
    // height is clamped here.
    setLocation((Compo.getLocationOnScreen().x + Compo.getWidth()),
          (paneSize.height - dlgsize.height) / 2);
  }

  // ウィンドウが閉じる直前の時のイベント
  protected void processWindowEvent(WindowEvent e) {
    // Closing the window counts as cancel, so showDlg returns ShoriType_CANCEL.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      btnCancelShori();
    }
  }

  // Fキーが押された時の処理
  void this_keyPressed(KeyEvent e) {
    // Escape does not return early, but none of the later branches match it.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) { // ESC
      btnCancelShori();
    }

    if (e.getKeyCode() == KeyEvent.VK_F4) {
      // Only a focused CAcCombo opens its popup; the key is consumed by the return either way.
      if (getCurrentCompo() instanceof CAcCombo) {
        ((CAcCombo) getCurrentCompo()).showPopup();
        getCurrentCompo().requestFocus();
      }
      return;
    } else

    if (e.getKeyCode() == KeyEvent.VK_F7) {
      btnCancelShori();
      return;
    } else

    if (e.getKeyCode() == KeyEvent.VK_F8) {
      btnOKShori();
      return;
    }
  }

  /**
   * Falls back to the list until any field has gained focus.
   */
  private JComponent getCurrentCompo() {
    if (CurrentField != null) {
      return (JComponent) CurrentField;
    }

    return KessanKamokuList;
  }

  /*** paintメソッドをオーバーライド ***/
  public void paint(Graphics g) {
    super.paint(g);
    // Drawn after the normal paint so the current-component marking stays on top.
    CCommon.paintCurCompo(this, g, getCurrentCompo());
  }

  public void setSize(Dimension dim) {
    // Grows only the height; e.g. 338x474 with an adjustment of 20 becomes 338x494.
    int adj = CAcConstant.getAdjustSize(this);
    if (adj > 0)
      super.setSize(new Dimension(dim.width, dim.height + adj));
    else
      super.setSize(dim);
  }

  /**************************************************************************
   * Comboモデルクラス                                                      *
   **************************************************************************/
  public class CPLBunboComboModel extends CComboModel {

    private CKessanItem m_selectedItem = null;

    public int getSize() {
      // Size and elements come straight from DispKessanArray, so the list holds DispKessanItem
      // objects and shows their toString text.
      return DispKessanArray.size();
    }

    public void setSelectedItem(Object arg0) {
      m_selectedItem = (CKessanItem) arg0;
    }

    public Object getSelectedItem() {
      return m_selectedItem;
    }


    public Object getElementAt(int index) {
      return DispKessanArray.get(index);
    }
  }

  /**************************************************************************
   * リストモデルクラス                                                     *
   **************************************************************************/
  class CKessanKamokuListModel implements ListModel {

    /**
     * Holds the given Vector directly; its elements are treated as CKessanItem, and getElementAt
     * returns their Text.
     */
    private Vector Array = null;

    public CKessanKamokuListModel(Vector v) {
      Array = v;
    }

    /*** array の インデックス取得 ***/
    public int indexOf(CKessanItem kItem) {
      // Compares with equals and returns -1 when no element matches.
      for (int i = 0; i < Array.size(); i++) {
        if (((CKessanItem) Array.get(i)).equals(kItem)) {
          return i;
        }
      }
      return -1;
    }

    /** ListModel メソッド **/
    /*** リストの項目数を返す ***/
    public int getSize() {
      return Array.size();
    }

    /*** 指定されたインデックスの項目を返す ***/
    public Object getElementAt(int index) {
      CKessanItem kItem = (CKessanItem) Array.get(index);
      return kItem.Text;
    }

    /*** 特に無し ***/
    public void addListDataListener(ListDataListener l) {
    }
    /**
     * No listeners are kept, so later changes to the Vector are not announced to any list using
     * this model.
     */
    public void removeListDataListener(ListDataListener l) {
    }
  }
}
