/*
 * Modal dialog that edits a CPreviewSetteiInfo object: horizontal and vertical print-position
 * adjustments in millimetres and a smoothing flag. showDlg centres the dialog, copies the info
 * values into the fields, and shows it; because the dialog is modal, that call returns only after
 * dispose. Confirming through btnOK or F8 writes the fields back into the same info object and
 * sets m_isOk to true, while btnCancel, F7, Escape or closing the window set m_isOk to false and
 * leave the values as they were. Field-group focus callbacks record the current field, and paint
 * uses that record to highlight it.
 */
package SelleDex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcNumberText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;

import AcData.MstRec.COrgDenMst;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CPreviewSetteiDlg extends JDialog {
  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlFGAdjustment = new CFieldGroupSub();
  CFieldGroupSub pnlFGPreview = new CFieldGroupSub();
  /**
   * A negative value means CurrentField holds a single component; zero or above indexes into
   * CurrentField as a JComponent array.
   */
  private int CurrentIndex = -1;
  private Object CurrentField;
  /**
   * Returned from entered() as the component to move to next; within this class only focusGet
   * writes it, and it writes null.
   */
  protected JComponent NextCompo;
  CAcNumberText txtAdjtX = new CAcNumberText(0 - 1, 0);
  CAcNumberText txtAdjtY = new CAcNumberText(0 - 1, 0);
  CAcCheckBox chkSmoothing = new CAcCheckBox();
  JLabel lblAdjustment = new JLabel();
  JLabel lblPrinterName = new JLabel();
  JLabel lblAdjtX = new JLabel();
  JLabel lblAdjtXTani = new JLabel();
  JLabel lblAdjtY = new JLabel();
  JLabel lblAdjtYTani = new JLabel();
  JLabel lblPreview = new JLabel();
  CAcButton btnOK = new CAcButton();
  CAcButton btnCancel = new CAcButton();
  COrgDenMst sv_Mst = null;
  /**
   * Shared with the caller: it supplies the initial values, and after OK it receives the edited
   * ones plus m_isOk. The dialog writes into this object directly.
   */
  CPreviewSetteiInfo m_info;
  int sv_Index = 0;

  public CPreviewSetteiDlg(Frame frame, CPreviewSetteiInfo info) {
    // Passing true makes the dialog modal, which is why showDlg blocks until dispose.
    super(frame, true);
    try {
      m_info = info;
      jbInit();
      // Runs only after jbInit has added every child to pnlFG. An exception from either call is
      // printed, and the constructor returns a dialog that may be only partly built.
      pnlFG.setup();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(null);
    contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
    // This goes through the overridden setSize below, so the real height can be 285 plus the
    // platform adjustment.
    this.setSize(new Dimension(450, 285));
    this.setResizable(false);
    this.setTitle("設定");
    pnlFG.setOpaque(true);
    pnlFG.setBounds(new Rectangle(0, 0, 450, 285));
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setLayout(null);
    pnlFGAdjustment.setOpaque(true);
    pnlFGAdjustment.setBounds(new Rectangle(40, 40, 360, 60));
    pnlFGAdjustment.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFGAdjustment.setBorder(BorderFactory.createEtchedBorder());
    pnlFGAdjustment.setLayout(null);
    pnlFGPreview.setOpaque(true);
    pnlFGPreview.setBounds(new Rectangle(40, 140, 360, 60));
    pnlFGPreview.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFGPreview.setBorder(BorderFactory.createEtchedBorder());
    pnlFGPreview.setLayout(null);
    lblAdjustment.setText("印字位置調整");
    lblAdjustment.setBounds(new Rectangle(40, 20, 80, 20));
    lblAdjustment.setFont(CAcConstant.FONT_BODYLITERAL);
    lblAdjustment.setOpaque(false);
    lblAdjustment.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    // m_info must be set before jbInit runs. A null m_printerName is shown as the text null by
    // string concatenation.
    lblPrinterName.setText("(プリンタ:" + m_info.m_printerName + ")");
    lblPrinterName.setBounds(new Rectangle(126, 20, 320, 20));
    lblPrinterName.setFont(CAcConstant.FONT_BODYLITERAL);
    lblPrinterName.setOpaque(false);
    lblPrinterName.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblAdjtX.setText("横方向");
    lblAdjtX.setBounds(new Rectangle(50, 20, 40, 20));
    lblAdjtX.setFont(CAcConstant.FONT_BODYLITERAL);
    lblAdjtX.setOpaque(false);
    lblAdjtX.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    txtAdjtX.setMargin(CAcConstant.MARGIN_CHAR);
    txtAdjtX.setFont(CAcConstant.FONT_NUM);
    txtAdjtX.setHorizontalAlignment(JTextField.RIGHT);
    txtAdjtX.setBounds(new Rectangle(95, 20, 48, 20));
    // Caps the typed input at 6 characters, including any sign or decimal point.
    txtAdjtX.setMaxLen(6);
    txtAdjtX.setZeroHyoji(true);
    lblAdjtXTani.setText("mm");
    lblAdjtXTani.setBounds(new Rectangle(146, 20, 16, 20));
    lblAdjtXTani.setFont(CAcConstant.FONT_BODYLITERAL);
    lblAdjtXTani.setOpaque(false);
    lblAdjtXTani.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblAdjtY.setText("縦方向");
    lblAdjtY.setBounds(new Rectangle(190, 20, 40, 20));
    lblAdjtY.setFont(CAcConstant.FONT_BODYLITERAL);
    lblAdjtY.setOpaque(false);
    lblAdjtY.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    txtAdjtY.setMargin(CAcConstant.MARGIN_CHAR);
    txtAdjtY.setFont(CAcConstant.FONT_NUM);
    txtAdjtY.setHorizontalAlignment(JTextField.RIGHT);
    txtAdjtY.setBounds(new Rectangle(235, 20, 48, 20));
    txtAdjtY.setMaxLen(6);
    txtAdjtY.setZeroHyoji(true);
    lblAdjtYTani.setText("mm");
    lblAdjtYTani.setBounds(new Rectangle(286, 20, 40, 20));
    lblAdjtYTani.setFont(CAcConstant.FONT_BODYLITERAL);
    lblAdjtYTani.setOpaque(false);
    lblAdjtYTani.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblPreview.setText("プレビュー表示");
    lblPreview.setBounds(new Rectangle(40, 120, 200, 20));
    lblPreview.setFont(CAcConstant.FONT_BODYLITERAL);
    lblPreview.setOpaque(false);
    lblPreview.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    chkSmoothing.setText("スムージング");
    chkSmoothing.setBounds(new Rectangle(50, 20, 120, 20));
    chkSmoothing.setOpaque(false);
    chkSmoothing.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    btnOK.setText("OK (F8)");
    btnOK.setBounds(new Rectangle(90, 225, 92, 26));
    btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnOK.setMargin(CAcConstant.MARGIN_CHAR);
    btnCancel.setBounds(new Rectangle(258, 225, 92, 26));
    btnCancel.setText("ｷｬﾝｾﾙ (F7)");
    btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnCancel.setMargin(CAcConstant.MARGIN_CHAR);
    contentPane.add(pnlFG, null);
    pnlFG.add(lblAdjustment, null);
    pnlFG.add(lblPrinterName, null);
    pnlFG.add(pnlFGAdjustment, null);
    pnlFGAdjustment.add(lblAdjtX, null);
    pnlFGAdjustment.add(txtAdjtX, null);
    pnlFGAdjustment.add(lblAdjtXTani, null);
    pnlFGAdjustment.add(lblAdjtY, null);
    pnlFGAdjustment.add(txtAdjtY, null);
    pnlFGAdjustment.add(lblAdjtYTani, null);
    pnlFG.add(lblPreview, null);
    pnlFG.add(pnlFGPreview, null);
    pnlFGPreview.add(chkSmoothing, null);
    pnlFG.add(btnOK, null);
    pnlFG.add(btnCancel, null);
    // Routes field-group events to the private handlers below. Copy, paste and cut all return
    // false, and onBodyEnd always returns true.
    pnlFG.addEventListener(new CFieldGroup.IEventListener() {
      public JComponent onEntered(SyreLiaEvent ev) {
        return entered(ev);
      }

      public void onFocusGet(SyreLiaEvent ev) {
        focusGet(ev);
      }

      public void onFocusLost(SyreLiaEvent ev) {
        focusLost(ev);
      }

      public void onChanged(SyreLiaEvent ev) {
        changed(ev);
      }

      public boolean onBodyEnd(int keyCode, int modifiers) {
        return true;
      }

      public void onConfirm(SyreLiaEvent ev) {
        confirm(ev);
      }

      public boolean onCopy() {
        return false;
      }

      public boolean onPaste() {
        return false;
      }

      public boolean onCut() {
        return false;
      }
    });
    // Catches F7, F8 and Escape wherever focus sits inside the field group.
    pnlFG.addFgKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    pnlFG.setModeSensitive(true);
    pnlFG.changeMode(true, null);
  } //end of jbInit()

  /**
   * The superclass handles the event first, then a title-bar close is treated as cancel, so m_isOk
   * becomes false and the fields are not copied back.
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      btnCancelShori();
    }
  }

  /**
   * The order matters: position the dialog, then load the values, then show. Because the dialog is
   * modal, the caller reads m_info.m_isOk only after this method returns.
   */
  public void showDlg() {
    setMyLocation();
    dispContents(0);
    this.show();
  }

  /**
   * Runs btnOKShori or btnCancelShori when the entered event comes from btnOK or btnCancel; for
   * any other source it does nothing except return NextCompo.
   */
  private JComponent entered(SyreLiaEvent ev) {
    if (ev.Source == btnOK) {
      btnOKShori();
    } else if (ev.Source == btnCancel) {
      btnCancelShori();
    }
    return NextCompo;
  }

  /**
   * If finalCheck returns a non-null component, the dialog stays open; as written, finalCheck
   * always returns null, so OK always closes the dialog.
   */
  private void btnOKShori() {
    JComponent ret = null;
    ret = finalCheck();
    if (ret == null) {
      m_info.m_isOk = true;
      dispose();
    }
  }

  /**
   * Copies the field values into m_info before m_isOk is set. The doubles are narrowed to float,
   * so an entry of 1.25 is stored as 1.25f.
   */
  private JComponent finalCheck() {
    m_info.m_adjtX = (float) txtAdjtX.getDouble();
    m_info.m_adjtY = (float) txtAdjtY.getDouble();
    m_info.m_smoothingOn = chkSmoothing.isSelected();
    return null;
  }

  /**
   * m_info is not restored here. The adjustment and smoothing values simply keep what the caller
   * put in, because finalCheck never ran.
   */
  private void btnCancelShori() {
    m_info.m_isOk = false;
    dispose();
  }

  /**
   * Records the newly focused field and its index for getCurrentCompo, then repaints so that paint
   * moves the highlight to that field.
   */
  private void focusGet(SyreLiaEvent ev) {
    NextCompo = null;
    // フィールドのグラフィック更新のため
    CurrentField = ev.Source;
    CurrentIndex = ev.Index;
    repaint();
  }

  private void focusLost(SyreLiaEvent ev) {}

  /**
   * Sends the adjustment field's number through getDouble and setDouble, so its text is rebuilt
   * from the parsed value when the entry is confirmed.
   */
  private void confirm(SyreLiaEvent ev) {
    if (ev.Source == txtAdjtX) {
      txtAdjtX.setDouble(txtAdjtX.getDouble());
    }
    if (ev.Source == txtAdjtY) {
      txtAdjtY.setDouble(txtAdjtY.getDouble());
    }
  }

  private void changed(SyreLiaEvent ev) {}

  protected void dispContents(int index) {
    // The field group's focus is dropped before the fields are overwritten and restored to the
    // same component afterwards, so the loaded values do not land in a field that is mid-edit.
    JComponent oldCompo = pnlFG.fakeFocusLost();
    txtAdjtX.setDouble(m_info.m_adjtX);
    txtAdjtY.setDouble(m_info.m_adjtY);
    chkSmoothing.setSelected(m_info.m_smoothingOn);
    pnlFG.fakeFocusGain(oldCompo);
  }

  /**
   * Centres the dialog on the screen. Clamping the computed size keeps both offsets at zero or
   * above; it does not resize the dialog. On a 1024x768 screen, a 450x285 dialog is placed at
   * (287, 241).
   */
  private void setMyLocation() {
    Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension myDim = this.getSize();
    if (myDim.height > screenDim.height) {
      myDim.height = screenDim.height;
    }
    if (myDim.width > screenDim.width) {
      myDim.width = screenDim.width;
    }
    this.setLocation( (screenDim.width - myDim.width) / 2,
                     (screenDim.height - myDim.height) / 2);
  }

  /**
   * Each key first cycles focus on the current field through the field group, so any pending entry
   * is handled before values are read or discarded. Any key other than F7, F8 or Escape is
   * ignored.
   */
  private void this_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_F8) { // F8
      pnlFG.fakeFocusLost();
      pnlFG.fakeFocusGain(getCurrentCompo());
      btnOKShori();
    } else if (e.getKeyCode() == KeyEvent.VK_F7 || e.getKeyCode() == KeyEvent.VK_ESCAPE) { // F7, ESC
      pnlFG.fakeFocusLost();
      pnlFG.fakeFocusGain(getCurrentCompo());
      btnCancelShori();
    }
  }

  /**
   * The highlight is drawn after the normal painting so that it sits on top of the components.
   */
  public void paint(Graphics g) {
    super.paint(g);
    CCommon.paintCurCompo(this, g, getCurrentCompo());
  }

  /**
   * CurrentField must be a JComponent when CurrentIndex is negative and a JComponent array
   * otherwise. For example, with index 2 this returns element 2 of the array. It returns null
   * until the first focusGet.
   */
  protected JComponent getCurrentCompo() {
    if (CurrentField != null) {
      if (CurrentIndex < 0) {
        return (JComponent) CurrentField;
      } else {
        return ( (JComponent[]) CurrentField)[CurrentIndex];
      }
    }
    return null;
  }

  /**
   * Same lookup as getCurrentCompo(), but uses the caller's index instead of CurrentIndex.
   */
  protected JComponent getCurrentCompo(int idx) {
    if (CurrentField != null) {
      if (idx < 0) {
        return (JComponent) CurrentField;
      } else {
        return ( (JComponent[]) CurrentField)[idx];
      }
    }
    return null;
  }

  /**
   * When CAcConstant.getAdjustSize returns a positive value, that value is added to the height and
   * the width is left alone. For example, a request for 450x285 with an adjustment of 20 becomes
   * 450x305.
   */
  public void setSize(Dimension d) {
    int sz = CAcConstant.getAdjustSize(this);
    if (sz > 0) {
      super.setSize(new Dimension(d.width, d.height + sz));
    } else {
      super.setSize(d);
    }
  }

  /**
   * Data passed in and out of the dialog. The caller fills the adjustment, smoothing and
   * printer-name fields before showDlg and reads m_isOk afterwards; the adjustment and smoothing
   * fields are overwritten only on OK.
   */
  public static class CPreviewSetteiInfo {
    float m_adjtX;
    float m_adjtY;
    boolean m_smoothingOn;
    String m_printerName;
    boolean m_isOk;
  }
}
