/*
 * Shows a modal list of CEasyRec records, ten rows at a time, and hands the record the user
 * confirms back to the caller of showDlg. The constructor stores the records. jbInit lays out row
 * 0 of the grid, registers it with the CFieldGroup and draws the first page through dispContents.
 * Scrolling with the scroll bar, or with Up/Down at the edge of the body, moves TopIndex and
 * redraws; CurrentIndex tracks the focused row inside the window, so the chosen record is
 * EasyRec[TopIndex + CurrentIndex]. Enter or the confirm button sets FinalEasyRec and disposes the
 * dialog, while Escape or closing the window leaves it null.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantEasy;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;

import AcData.CEasyKamoku;
import AcData.CEasyRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CTorihikisakiRec;

import CmData.CDateRec;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

public class CEasyRirekiDlg extends JDialog {

  /**
   * Number of visible rows; it is declared before the row arrays, so their initializers see 10
   * when they size them.
   */
  int MaxMeisai = 10;
  /**
   * Focused row within the visible window (0 to MaxMeisai - 1), not an index into EasyRec; add
   * TopIndex to get the record index.
   */
  int CurrentIndex;
  /**
   * Component the dialog is placed next to in setMyLocation.
   */
  private JComponent Compo;
  private CEasyRec[] EasyRec;
  /**
   * Result of showDlg: set by decided, cleared by escaped, and null if no record was confirmed.
   */
  private CEasyRec FinalEasyRec;
  /**
   * Index in EasyRec of the record shown on row 0.
   */
  int TopIndex;
  /**
   * Returned from onEntered; btnkakutei_entered points it at the same button on a blank row, and
   * onConfirm clears it.
   */
  public JComponent NextCompo;

  JPanel contentPane;

  CFieldGroup pnlFG = new CFieldGroup();

  JScrollBar jScrollBar1 = new JScrollBar();
  CAcButton btnKakutei = new CAcButton();
  CAcText txtDendt = new CAcText();
  CAcText txtKamoku = new CAcText();
  CAcText txtKanno = new CAcText();
  CAcText txtDenpyoTekiyo = new CAcText();
  CAcKingakuText txtZeikomikn = new CAcKingakuText();
  CAcKingakuText txtTesukn = new CAcKingakuText();
  CAcText txtZeikbn = new CAcText();
  CAcText txtDenpyoBumon = new CAcText();

  /**
   * Each column array holds one control per visible row; jbInit fills only slot 0, while
   * dispContents and setbackcolor read every slot, so the other slots have to be present by the
   * time dispContents(0) runs.
   */
  CAcButton[] btnkakutei = new CAcButton[MaxMeisai];
  CAcText[] txtdendt = new CAcText[MaxMeisai];
  CAcText[] txtkamoku = new CAcText[MaxMeisai];
  CAcText[] txtkanno = new CAcText[MaxMeisai];
  CAcText[] txtdenpyotekiyo = new CAcText[MaxMeisai];
  CAcKingakuText[] txtzeikomikn = new CAcKingakuText[MaxMeisai];
  CAcText[] txtzeikbn = new CAcText[MaxMeisai];
  CAcKingakuText[] txttesukn = new CAcKingakuText[MaxMeisai];
  CAcText[] txtdenpyobumon = new CAcText[MaxMeisai];

  public CEasyRirekiDlg(JFrame aFrm, JComponent compo, CEasyRec[] arec) {
    super(aFrm, true);
    Compo = compo;
    EasyRec = arec;
    // With no records, five are built here, so EasyRec[0] in showDlg and Tesuryo in dispLine have
    // objects to read; KanriNo runs from ABC000 to ABC004.
    if (EasyRec == null || EasyRec.length <= 0) {
      int larec = 5;
      EasyRec = new CEasyRec[larec];
      for (int i = 0; i < larec; i++) {
        EasyRec[i] = new CEasyRec();
        EasyRec[i].Torihikisaki = (CTorihikisakiRec) CRefTables.getTorihikisaki(0).get(0);
        EasyRec[i].KanriNo = "ABC" + "00" + i;
        EasyRec[i].TekiyoText = "テストデータ" + i;
        EasyRec[i].DenDate = new CDateRec();
        EasyRec[i].Hinmoku = new Vector<CShiwake>();
        EasyRec[i].Hinmoku.add(new CShiwake());
        EasyRec[i].Kinshu = new Vector<CShiwake>();
        EasyRec[i].Kinshu.add(new CShiwake());
        EasyRec[i].Tesuryo = new CShiwake();
      }
    }
    // Needed for processWindowEvent to receive WINDOW_CLOSING, which it turns into escaped.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // Layout must finish before pnlFG.setup; a failure in either is printed, and the dialog is
      // left as far as it was built.
      jbInit();
      pnlFG.setup();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    contentPane = (JPanel)this.getContentPane();
    contentPane.setLayout(null);
    this.setSize(new Dimension(694, 224));
    setResizable(false);//サイズ変更不可にする。
    // Enter, Escape and Down pressed in any field reach this_keyPressed through the group's key
    // listener.
    pnlFG.addFgKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        CEasyRirekiDlg.this.this_keyPressed(e);
      }
    });
    pnlFG.setOpaque(false);
    pnlFG.setBounds(new Rectangle( -1, 0, 692, 205));

    pnlFG.setLayout(null);
    txtDendt.setBounds(new Rectangle(26, 0, 78, 20));
    txtKamoku.setBounds(new Rectangle(104, 0, 102, 20));
    txtKanno.setBounds(new Rectangle(206, 0, 58, 20));
    txtDenpyoTekiyo.setBounds(new Rectangle(265, 0, 102, 20));
    txtZeikomikn.setBounds(new Rectangle(367, 0, 97, 20));
    txtZeikomikn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtTesukn.setBounds(new Rectangle(518, 0, 49, 20));
    txtTesukn.setHorizontalAlignment(SwingConstants.RIGHT);
    txtZeikbn.setBounds(new Rectangle(464, 0, 54, 20));
    txtDenpyoBumon.setBounds(new Rectangle(567, 0, 103, 20));
    btnKakutei.setBounds(new Rectangle(2, 0, 23, 20));
    btnKakutei.setToolTipText("確定");
    txtDendt.setFont(CAcConstant.FONT_CHAR);
    txtKamoku.setFont(CAcConstant.FONT_CHAR);
    txtKanno.setFont(CAcConstant.FONT_CHAR);
    txtDenpyoTekiyo.setFont(CAcConstant.FONT_CHAR);
    txtZeikomikn.setFont(CAcConstant.FONT_NUM);
    txtTesukn.setFont(CAcConstant.FONT_NUM);
    txtZeikbn.setFont(CAcConstant.FONT_CHAR);
    txtDenpyoBumon.setFont(CAcConstant.FONT_CHAR);

    txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
    txtKamoku.setMargin(CAcConstant.MARGIN_CHAR);
    txtKanno.setMargin(CAcConstant.MARGIN_CHAR);
    txtDenpyoTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
    txtZeikomikn.setMargin(CAcConstant.MARGIN_NUM);
    txtTesukn.setMargin(CAcConstant.MARGIN_NUM);
    txtZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
    txtDenpyoBumon.setMargin(CAcConstant.MARGIN_CHAR);
    
    // These starting values are replaced by setValues in dispContents, which ties the range to
    // EasyRec.length.
    jScrollBar1.setBounds(new Rectangle(669, 0, 19, 196));
    jScrollBar1.setVisibleAmount(10);
    jScrollBar1.setMinimum(0);
    jScrollBar1.setMaximum(MaxMeisai - 1);
    jScrollBar1.setBlockIncrement(MaxMeisai);
    jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
      }
    });
    // The list is read-only; rows are only chosen, never edited.
    txtDendt.setAcEditable(false);
    txtKamoku.setAcEditable(false);
    txtKanno.setAcEditable(false);
    txtDenpyoTekiyo.setAcEditable(false);
    txtZeikomikn.setAcEditable(false);
    txtTesukn.setAcEditable(false);
    txtZeikbn.setAcEditable(false);
    txtDenpyoBumon.setAcEditable(false);

    contentPane.setBackground(CAcConstantEasy.COLOR_PNL1);
    pnlFG.setBodyInterval(20);

    // Slot 0 of each column array is the control laid out above; pnlFG receives the arrays, not
    // the single controls.
    btnkakutei[0] = btnKakutei;
    txtdendt[0] = txtDendt;
    txtkamoku[0] = txtKamoku;
    txtkanno[0] = txtKanno;
    txtdenpyotekiyo[0] = txtDenpyoTekiyo;
    txtzeikomikn[0] = txtZeikomikn;
    txtzeikbn[0] = txtZeikbn;
    txttesukn[0] = txtTesukn;
    txtdenpyobumon[0] = txtDenpyoBumon;

    contentPane.add(pnlFG, null);
    pnlFG.add(jScrollBar1, null);
    pnlFG.add(btnkakutei, null);
    pnlFG.add(txtdendt, null);
    pnlFG.add(txtkamoku, null);
    pnlFG.add(txtkanno, null);
    pnlFG.add(txtdenpyotekiyo, null);
    pnlFG.add(txtzeikomikn, null);
    pnlFG.add(txtzeikbn, null);
    pnlFG.add(txttesukn, null);
    pnlFG.add(txtdenpyobumon, null);

    pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1, 1, 0);
    pnlFG.addEventListener(new CFieldGroup.IEventListener() {

      // Enter on a confirm button tries to pick that row; whatever NextCompo holds afterwards is
      // returned to the group.
      public JComponent onEntered(SyreLiaEvent e) {
        if (e.Source == btnkakutei) {
          btnkakutei_entered(e);
        }
        return NextCompo;
      }

      // Keeps CurrentIndex in step with focus and moves the blue highlight to the focused row.
      public void onFocusGet(SyreLiaEvent e) {
        CurrentIndex = e.Index;
        setbackcolor(e);
      }

      public void onFocusLost(SyreLiaEvent e) {
      }

      public void onChanged(SyreLiaEvent e) {
      }

      public boolean onBodyEnd(int keyCode, int ModifiersEx) {
        return onBodyEndShori(keyCode, ModifiersEx);
      }

      public void onConfirm(SyreLiaEvent e) {
        NextCompo = null;
      }

      public boolean onCopy(){
        return false;
      }
      public boolean onPaste(){
        return false;
      }
      public boolean onCut(){
        return false;
      }
    });
    // Draws the first page, records 0 to 9, once every control is in place.
    dispContents(0);
  }

  @Override
  public void show() {
    super.show();
  }

  /**
   * The dialog is modal, so show blocks until decided, escaped or a window close disposes it; only
   * then is FinalEasyRec read. The title comes from the first record's Torihikisaki.
   */
  public CEasyRec showDlg(){
    setMyLocation();
    setTitle(EasyRec[0].Torihikisaki.HyojiMeisho);
    show();
    return getEasyRec();
  }

  /**
   * Called when Up or Down would leave the body. It scrolls one record and returns false, or
   * returns true when already at the top or when the last record is on screen. With 25 records and
   * TopIndex 15, 15 + 10 < 25 fails, so Down does not scroll.
   */
  private boolean onBodyEndShori(int direction, int modify) {
    int Count = 0;
    Count = EasyRec.length;
    int shift = modify & InputEvent.SHIFT_MASK;

    if (direction == KeyEvent.VK_UP) {
      // 先頭でなければ画面を1行上にスクロール
      if (TopIndex > 0) {
        dispContents(TopIndex - 1);
        return false;
      }
    }
    else if (direction == KeyEvent.VK_DOWN) {
      // 最後のデータが表示されていなければ画面を1行下にスクロール
      if (TopIndex + MaxMeisai < Count) {
        dispContents(TopIndex + 1);
        return false;
      }

    }
    return true;
  }

  /**
       * スクロールバーの値が変更されたときに呼び出されるメソッド。
       * @param e イベント
       */
  private void onScrollBarChanged(AdjustmentEvent e) {
    // Shifts CurrentIndex against the scroll so focus stays on the same record while it remains
    // visible: CurrentIndex 5, TopIndex 0 and value 3 give row 2. Rows pushed off screen clamp to
    // 0 or MaxMeisai - 1.
    int val = e.getValue();
    // dispContents sets TopIndex before calling setValues, so any event that call fires sees val
    // equal to TopIndex and does not redraw again.
    if (val != TopIndex) {
      if(CurrentIndex >= 0){
          CurrentIndex -= (val - TopIndex);
          if(CurrentIndex < 0){
            CurrentIndex = 0;
          }
          if (CurrentIndex >= MaxMeisai - 1) {
            CurrentIndex = MaxMeisai - 1;
          }
      }
      txtdendt[CurrentIndex].requestFocus();
      dispContents(val);
    }
  }

  private void this_keyPressed(KeyEvent e) {
    if(e.getKeyCode() == KeyEvent.VK_ENTER){
        decided();
      }
      if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
        escaped();
      }
    // When all records fit on one page, TopIndex is 0. Down from the last record, or from a blank
    // row below it, puts focus back on the last filled row; with 5 records that is row 4.
    if (e.getKeyCode() == KeyEvent.VK_DOWN && EasyRec.length <= MaxMeisai) {
      if (CurrentIndex + TopIndex >= EasyRec.length - 1) {
        txtdendt[EasyRec.length - 1].requestFocus();
      }
    }
  }

  /**
   * Only the row equal to e.Index gets blue on white; setColorofLine resets the rest.
   */
  private void setbackcolor(SyreLiaEvent e){
    for (int i = 0; i < MaxMeisai; i++) {
      boolean isCurrentIndex = (e.Index == i);
      setColorofLine(i, txtdendt, isCurrentIndex);
      setColorofLine(i, txtkamoku, isCurrentIndex);
      setColorofLine(i, txtkanno, isCurrentIndex);
      setColorofLine(i, txtdenpyotekiyo, isCurrentIndex);
      setColorofLine(i, txtzeikomikn, isCurrentIndex);
      setColorofLine(i, txtzeikbn, isCurrentIndex);
      setColorofLine(i, txttesukn, isCurrentIndex);
      setColorofLine(i, txtdenpyobumon, isCurrentIndex);
    }
  }

  /**
   * The amount columns are passed in as CAcKingakuText[] through array covariance. Non-current
   * rows are reset only when their background is not already COLOR_BODY1.
   */
  private void setColorofLine(int index, CAcText[] txt,boolean isCurrentIndex) {
    if (isCurrentIndex) {
      txt[index].setBackground(Color.blue);
      txt[index].setForeground(Color.white);
    }
    else {
      if (txt[index].getBackground() != CAcConstantChobo.COLOR_BODY1) {
        txt[index].setBackground(CAcConstantChobo.COLOR_BODY1);
        txt[index].setForeground(Color.black);
      }
    }
  }

  /**
   * Redraws all MaxMeisai rows starting at record top; rows past the end, or rows holding null,
   * are blanked. With 12 records and top 2, rows 0 to 9 show records 2 to 11. The component
   * returned by fakeFocusLost is passed back to fakeFocusGain after the redraw.
   */
  private void dispContents(int top) {

    JComponent oldCompo = pnlFG.fakeFocusLost();
    TopIndex = top;
    int recCount = EasyRec.length;
    int bodyLine = 0;
    int index = 0;
    for (int i = 0; i < MaxMeisai; i++) {
      index = i + TopIndex;
      if (index < recCount && EasyRec[index] != null) {
        dispLine(i);
      }
      else {
        dispBlankLine(i);
      }
    }
    // Value TopIndex, extent MaxMeisai and maximum EasyRec.length let the thumb move from 0 to
    // length - 10, for example 0 to 15 for 25 records.
    jScrollBar1.setValues(TopIndex, MaxMeisai, 0, EasyRec.length);
    pnlFG.fakeFocusGain(oldCompo);

  }

  /**
   * Fills row i from EasyRec[TopIndex + i], showing an empty string for any missing date, subject
   * name, number, text, tax class or department name.
   */
  private void dispLine(int i) {
    int index = i + TopIndex;
    CEasyRec erc = EasyRec[index];
    if (erc.DenDate != null) {
      txtdendt[i].setText(erc.DenDate.format());
    }
    else {
      txtdendt[i].setText("");
    }
    CEasyKamoku kmk = erc.getHinmokuKamoku(null);
    if (kmk == null || kmk.HyojiMeisho == null || kmk.HyojiMeisho.equals("")) {
      txtkamoku[i].setText("");
    }
    else {
      txtkamoku[i].setText(kmk.HyojiMeisho);
    }
    if (erc.KanriNo != null) {
      txtkanno[i].setText(erc.KanriNo);
    }
    else {
      txtkanno[i].setText("");
    }
    if (erc.TekiyoText == null || erc.TekiyoText.equals("")) {
      txtdenpyotekiyo[i].setText("");
    }
    else {
      txtdenpyotekiyo[i].setText(erc.TekiyoText);
    }
    long kingaku = erc.getKingaku();
    // getKingaku goes to the tax-included amount column, and Tesuryo.Kingaku goes to the fee
    // column.
    txtzeikomikn[i].setLong(kingaku);
    txttesukn[i].setLong(erc.Tesuryo.Kingaku);
    String zeikmei = erc.getZeikbnHyojiMeisho();
    if (zeikmei == null || zeikmei.equals("")) {
      txtzeikbn[i].setText("");
    }
    else {
      txtzeikbn[i].setText(zeikmei);
    }
    String bumon = erc.getBumonHyojiMeisho();
    if (bumon == null || bumon.equals("")) {
      txtdenpyobumon[i].setText("");
    }
    else {
      txtdenpyobumon[i].setText(bumon);
    }
  }

  /**
   * Clears every column of row i, sets both amounts to 0 and removes the confirm button's tooltip.
   */
  private void dispBlankLine(int i) {
    txtdendt[i].setText("");
    txtkanno[i].setText("");
    txtkamoku[i].setText("");
    txtdenpyotekiyo[i].setText("");
    txtdenpyobumon[i].setText("");
    txtzeikbn[i].setText("");
    txtzeikomikn[i].setLong(0);
    txttesukn[i].setLong(0);
    btnkakutei[i].setToolTipText("");
  }

  /**
   * Leaving FinalEasyRec null makes showDlg return null.
   */
  private void escaped(){
    FinalEasyRec = null;
    dispose();
  }

  /**
   * Does nothing when the focused row is blank, so Enter below the last record keeps the dialog
   * open.
   */
  private void decided() {
    if (CurrentIndex + TopIndex < EasyRec.length) {
      FinalEasyRec = EasyRec[CurrentIndex + TopIndex];
      dispose();
    }
  }

  /**
   * On a filled row this confirms it; on a blank row it keeps focus on the same button by making
   * it the component onEntered returns.
   */
  private void btnkakutei_entered(SyreLiaEvent e) {
    if (e.Index + TopIndex < EasyRec.length) {
      decided();
    }
    else {
      NextCompo = btnkakutei[e.Index];
    }
  }

  private CEasyRec getEasyRec() {
    return FinalEasyRec;
  }

  /**
   * Places the dialog 1 pixel below Compo and shifts it left by Compo's width plus 5 pixels from
   * the position CCommon.getContainerPos gives. If the dialog would run past the screen bottom, it
   * moves above instead: with y 700, Compo height 20, dialog height 224 and screen height 900, y
   * is 721, and 721 + 224 > 900, so y becomes 721 - 224 - 20 = 477.
   */
  private void setMyLocation() {
    Point pt = CCommon.getContainerPos(Compo);
    pt.y = pt.y + Compo.getHeight() + 1;
    pt.x = pt.x - Compo.getWidth() - 5;
    Dimension dSize = this.getSize();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    double ds = dSize.getHeight();
    int iHeight = (int) ds;
    if (pt.y + iHeight > screenSize.getHeight()) {
      pt.y = pt.y - (int) dSize.getHeight() - Compo.getHeight();
    }
    this.setLocation(pt.x, pt.y);
  }

  /**
   * Dialogがイベントを処理するためのメインメソッド。
   * @param e イベント
   */
  protected void processWindowEvent(WindowEvent e) {
    // Closing the window counts as Escape and is not passed to the superclass; every other event
    // is.
    if(e.getID() == WindowEvent.WINDOW_CLOSING){
      escaped();
    }
    else super.processWindowEvent(e);
  }
/**
  * サイズを設定する。<br>
  * 調整分があれば高さに加える。
  * @param dimension サイズ
  */
  public void setSize(Dimension dimension) {
    // jbInit calls this with 694 x 224, so a positive adjustment from CAcConstant.getAdjustSize
    // lengthens the dialog by that amount.
    int addsize = CAcConstant.getAdjustSize(this);
    if (addsize > 0) {
      super.setSize(new Dimension(dimension.width, dimension.height + addsize));
    } else {
      super.setSize(dimension); //追加分がなければそのまま
    }
  }
}
