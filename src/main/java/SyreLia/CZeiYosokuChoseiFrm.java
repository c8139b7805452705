/*
 * Third step of the tax-forecast wizard: a table of forecast items showing each forecast total and
 * an editable adjustment in thousands of yen, beside up to seven other adjustment amounts with
 * notes. setFirstState, run after show(), pulls the adjustment and other-adjustment records from
 * the shared ZeiYosokuInfo and calls dispContents to fill the rows from the current top index.
 * When an entry is confirmed, onConfirmShori converts the value back, writes it into the record,
 * puts the record into its block, rereads it and redisplays. Back, next and end (also F7, F8 and
 * F12) store an end code and pass it to the wizard link; end first calls assureModify.
 */
package SyreLia;

import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.SyreLiaEvent;

import AcData.CAcNendoInfo;
import AcData.CZeiYosokuInfo;
import AcData.CZeiYosokuItem;
import AcData.CZeiYosokuItems;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CWizardFrameLink;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>タイトル: 税額予測 予測調整</p>
 * <p>説　明: 税額予測ウィザードの３番目の画面。項目ごとの予測額に調整額を入力し、
 * あわせて特殊な収益・費用の調整額を入力する。</p>
 */
public class CZeiYosokuChoseiFrm extends ValmeTorFrm {

  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CZeiYosokuFrm.CProgressPanel pnlProgress = new CZeiYosokuFrm.CProgressPanel(CZeiYosokuFrm.ProgressTitles);
  CFieldGroupSub pnlFGItems = new CFieldGroupSub();
  CFieldGroupSub pnlFGBtn = new CFieldGroupSub();
  JLabel lblYosokuNengetsu = new JLabel();
  JLabel lblTani = new JLabel();
  JLabel lblItem = new JLabel();
  JLabel lblYosoku = new JLabel();
  JLabel lblChosei = new JLabel();
  JLabel lblSonota = new JLabel();
  JLabel lblSonotaKingaku = new JLabel();
  JLabel lblSonotaBiko = new JLabel();

  /** 予測項目の行数 */
  private int MaxMeisai = 13;
  /**
   * Parallel arrays indexed by display row; jbInit builds only index 0, and dispContents skips any
   * slot still null.
   */
  CAcText[] txtitemname = new CAcText[MaxMeisai];
  CAcKingakuText[] txtyosoku = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtchosei = new CAcKingakuText[MaxMeisai];

  /** その他の調整項目 */
  private static final int SONOTA_SU = 7;
  /**
   * Parallel arrays indexed by other-item position, fixed at SONOTA_SU rows.
   */
  JLabel[] lblsonota = new JLabel[SONOTA_SU];
  CAcKingakuText[] txtsonotakn = new CAcKingakuText[SONOTA_SU];
  CAcText[] txtsonotabiko = new CAcText[SONOTA_SU];
  CAcButton btnNext = new CAcButton();
  CAcButton btnBack = new CAcButton();
  CAcButton btnEnd = new CAcButton();

  /**
   * Used both as the frame title and for lblTitle in setTitleLabels.
   */
  private String TITLE = null;

  /** データモジュール **/
  CZeiYosokuInfo ZeiYosokuInfo;
  /** 調整額 **/
  CZeiYosokuInfo.CChouseigakuBlock ChouseigakuBlock;
  /**
   * Current adjustment record; replaced by a fresh getRec after every putRec, so never keep an
   * older reference to it.
   */
  CZeiYosokuInfo.CChouseigakuBlock.CChouseigakuRec ChouseigakuRec;
  /** その他調整額 **/
  CZeiYosokuInfo.CSonotaChouseigakuBlock SonotaBlock;
  /**
   * Current other-adjustment record, refreshed the same way after each putRec.
   */
  CZeiYosokuInfo.CSonotaChouseigakuBlock.CSonotaChouseigakuRec SonotaRec;
  /** ウィザードフレームリンク **/
  CWizardFrameLink WizardFrameLink;
  /** 終了コード **/
  int m_endCode;

  /**
   * コンストラクタ
   */
  public CZeiYosokuChoseiFrm(CZeiYosokuInfo zeiyosoku_info, String title, CWizardFrameLink wizard_frame_link) throws CAcInstanceException {
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    ZeiYosokuInfo = zeiyosoku_info;
    TITLE = title;
    WizardFrameLink = wizard_frame_link;
    try {
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException ace) {
      // A CAcException from setup is rethrown so construction fails; any other exception is only
      // printed and the frame is still built.
      throw new CAcInstanceException(ace);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(null);
    this.setSize(new Dimension(1024, 742));
    this.setResizable(false);
    this.setTitle(TITLE);
    pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
    pnlFG.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlProgress.setBounds(new Rectangle(36, 44, 723, 34));
    pnlProgress.setBorder(null);
    pnlProgress.setOpaque(false);
    pnlProgress.setLayout(null);
    // Zero-based, so index 2 highlights the third step of the progress bar.
    pnlProgress.setSelectedIndex(2);
    pnlFGItems.setBounds(new Rectangle(36, 80, 944, 492));
    pnlFGItems.setBorder(BorderFactory.createEtchedBorder());
    pnlFGItems.setLayout(null);
    pnlFGItems.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGItems.setOpaque(true);
    lblYosokuNengetsu.setBounds(new Rectangle(573, 57, 273, 25));
    lblYosokuNengetsu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblYosokuNengetsu.setFont(CAcConstant.FONT_CHAR);
    lblTani.setBounds(new Rectangle(890, 57, 90, 25));
    lblTani.setFont(CAcConstant.FONT_CHAR);
    lblTani.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    setHeading(lblItem, "項    目", 20, 7, 200);
    setHeading(lblYosoku, "予 測 額", 221, 7, 130);
    setHeading(lblChosei, "調 整 額", 352, 7, 130);
    txtitemname[0] = new CAcText();
    txtitemname[0].setAcEditable(false);
    txtitemname[0].setBounds(new Rectangle(20, 29, 200, 20));
    txtyosoku[0] = new CAcKingakuText(15);
    txtyosoku[0].setAcEditable(false);
    txtyosoku[0].setBounds(new Rectangle(221, 29, 130, 20));
    txtchosei[0] = new CAcKingakuText(15);
    txtchosei[0].setBounds(new Rectangle(352, 29, 130, 20));
    pnlFG.setBodyInterval(20);

    // Heading text comes from the overridable getSonotaTitle, so a subclass can rename this
    // column.
    setHeading(lblSonota, getSonotaTitle(), 520, 7, 160);
    setHeading(lblSonotaKingaku, "金    額", 681, 7, 110);
    setHeading(lblSonotaBiko, "備    考", 792, 7, 140);
    for (int i = 0; i < SONOTA_SU; i++) {
      lblsonota[i] = new JLabel();
      lblsonota[i].setFont(CAcConstant.FONT_BODYLITERAL);
      // Other-item rows are stacked every 20 pixels from y 29, so the seven rows span y 29 to 169.
      lblsonota[i].setBounds(new Rectangle(520, 29 + i * 20, 160, 20));
      txtsonotakn[i] = new CAcKingakuText(15);
      txtsonotakn[i].setBounds(new Rectangle(681, 29 + i * 20, 110, 20));
      txtsonotabiko[i] = new CAcText(2, 20);
      txtsonotabiko[i].setBounds(new Rectangle(792, 29 + i * 20, 140, 20));
    }

    pnlFGBtn.setBounds(new Rectangle(36, 574, 944, 53));
    pnlFGBtn.setOpaque(true);
    pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGBtn.setLayout(null);
    pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());
    setButton(btnBack, "戻る（F7）", 598);
    setButton(btnNext, "次へ（F8）", 726);
    setButton(btnEnd, "終了（F12）", 854);

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlProgress, null);
    pnlFG.add(lblYosokuNengetsu, null);
    pnlFG.add(pnlFGItems, null);
    pnlFG.add(lblTani, null);
    pnlFGItems.add(lblItem, null);
    pnlFGItems.add(lblYosoku, null);
    pnlFGItems.add(lblChosei, null);
    pnlFGItems.add(txtitemname, null);
    pnlFGItems.add(txtyosoku, null);
    pnlFGItems.add(txtchosei, null);
    pnlFGItems.add(lblSonota, null);
    pnlFGItems.add(lblSonotaKingaku, null);
    pnlFGItems.add(lblSonotaBiko, null);
    for (int i = 0; i < SONOTA_SU; i++) {
      pnlFGItems.add(lblsonota[i], null);
      pnlFGItems.add(txtsonotakn[i], null);
      pnlFGItems.add(txtsonotabiko[i], null);
    }
    pnlFG.add(pnlFGBtn, null);
    pnlFGBtn.add(btnBack, null);
    pnlFGBtn.add(btnNext, null);
    pnlFGBtn.add(btnEnd, null);

    setEntryFrmItems(pnlFG, MaxMeisai, 1, txtchosei, txtchosei);
    super.jbInit();
  }

  //見出しラベル
  private void setHeading(JLabel lbl, String text, int x, int y, int w) {
    lbl.setText(text);
    lbl.setBounds(new Rectangle(x, y, w, 21));
    lbl.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl.setHorizontalAlignment(SwingConstants.CENTER);
    lbl.setBackground(CAcConstantMst.COLOR_LITERAL);
    lbl.setForeground(Color.white);
    lbl.setBorder(BorderFactory.createLineBorder(Color.black));
    lbl.setOpaque(true);
  }

  /**
   * その他の調整項目の見出し
   */
  protected String getSonotaTitle() {
    return "特殊調整";
  }

  /**
   * その他の調整項目（法人は特殊な収益・費用）
   */
  protected CZeiYosokuInfo.CSonotaChouseigakuBlock.CChouseiItem[] getSonotaItems(
      CZeiYosokuInfo.CSonotaChouseigakuBlock.CSonotaChouseigakuRec rec) {
    // dispContents and onConfirmShori both read items through this hook, so an override changes
    // display and write-back together.
    return rec.getTokushuItems();
  }

  //ボタン
  private void setButton(CAcButton btn, String text, int x) {
    btn.setText(text);
    btn.setBounds(new Rectangle(x, 12, 85, 30));
    btn.setFont(CAcConstant.FONT_CHAR);
    btn.setOpaque(true);
    btn.setMargin(new Insets(2, 0, 2, 0));
    btn.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btn.setForeground(CAcConstantMst.COLOR_ENABLE_T);
  }

  //閉じるボタンは終了と同じ
  protected void processWindowEvent(WindowEvent e) {
    // The closing event is not passed to the superclass; the end handler decides, and if
    // assureModify returns false nothing closes.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      btnEnd_entered();
    }
    else {
      super.processWindowEvent(e);
    }
  }

  /**
   * 画面を表示
   */
  public void show() {
    // Data is loaded only after the window is shown; before that the records are null and
    // dispContents would blank every row.
    super.show();
    setFirstState();
  }

  protected void setTitleLabels() {
    lblTitle.setText(TITLE);
    // setMstFrame runs after the superclass has set its title labels.
    super.setTitleLabels();
    setMstFrame();
  }

  //初期状態
  private void setFirstState() {
    lblYosokuNengetsu.setText(ZeiYosokuInfo.getDspYosokuNengetsu(CAcNendoInfo.getAcNendoInfo()));
    lblTani.setText("（単位：千円）");
    ChouseigakuBlock = ZeiYosokuInfo.getChouseigakuBlock();
    ChouseigakuRec = ChouseigakuBlock.getRec();
    SonotaBlock = ZeiYosokuInfo.getSonotaChouseigakuBlock();
    SonotaRec = SonotaBlock.getRec();
    // Carries the shared info's modified flag into this frame, so assureModify sees changes made
    // before this step.
    setModified(ZeiYosokuInfo.isModified());
    dispContents(0);
  }

  /**
   * 画面に内容を表示
   */
  protected void dispContents(int index) {
    // The top index is stored so onConfirmShori can map an edited row back to its item.
    TopIndex[Bodysu] = index;
    CZeiYosokuItems items = ChouseigakuRec == null ? null : ChouseigakuRec.getZeiYosokuItems();
    for (int i = 0; i < MaxMeisai; i++) {
      if (txtitemname[i] == null) continue;
      // Item index is row plus offset: with index 5, row 2 shows item 7; rows past the last item
      // are blanked and locked.
      int j = i + index;
      if (items != null && j < items.m_items.length) {
        CZeiYosokuItem item = items.m_items[j];
        // An adjustment is editable only when the item has a forecast record and its attribute is
        // not 'E'.
        boolean input = item.m_attr != 'E' && item.m_yosokuRec != null;
        txtitemname[i].setText(item.m_name);
        txtyosoku[i].setLong(item.m_yosokuRec == null ? 0L : senEn(item, item.m_yosokuRec.getYosokuGoukei()));
        txtchosei[i].setLong(item.m_yosokuRec == null ? 0L : senEn(item, item.m_yosokuRec.getChosei()));
        txtchosei[i].setAcEditable(input);
      }
      else {
        txtitemname[i].setText("");
        txtyosoku[i].setLong(0L);
        txtchosei[i].setLong(0L);
        txtchosei[i].setAcEditable(false);
      }
    }
    CZeiYosokuInfo.CSonotaChouseigakuBlock.CChouseiItem[] sonota = SonotaRec == null ? null : getSonotaItems(SonotaRec);
    for (int i = 0; i < SONOTA_SU; i++) {
      // Items past the array length, or a null record, give blank locked rows; items beyond seven
      // are never shown.
      if (sonota != null && i < sonota.length) {
        lblsonota[i].setText(sonota[i].Name);
        // Other amounts are shown as stored, with no thousand-yen conversion, unlike the item
        // columns.
        txtsonotakn[i].setLong(sonota[i].Kingaku);
        // Calculated items are display-only.
        txtsonotakn[i].setAcEditable(!sonota[i].isKeisanItem());
        txtsonotabiko[i].setText(sonota[i].Biko == null ? "" : sonota[i].Biko);
      }
      else {
        lblsonota[i].setText("");
        txtsonotakn[i].setLong(0L);
        txtsonotakn[i].setAcEditable(false);
        txtsonotabiko[i].setText("");
      }
    }
  }

  //項目の金額（借方プラスの円）を項目の貸借の向きの千円単位で
  private static long senEn(CZeiYosokuItem item, long yen) {
    // Integer division truncates toward zero: 1,234,567 yen on a debit item shows 1234, on a
    // credit item -1234, and amounts under 1000 show 0.
    return (item.m_isKarikata ? yen : -yen) / 1000;
  }

  //入力確定：調整額を保存して再計算
  protected void onConfirmShori(SyreLiaEvent e) {
    // The superclass handles the event first; the code below only writes values back.
    super.onConfirmShori(e);
    // Comparing with the array means the event came from one of the adjustment fields; e.Index is
    // its display row.
    if (e.Source == txtchosei && e.Index >= 0 && ChouseigakuRec != null) {
      CZeiYosokuItems items = ChouseigakuRec.getZeiYosokuItems();
      int j = e.Index + TopIndex[Bodysu];
      if (items == null || j >= items.m_items.length || items.m_items[j].m_yosokuRec == null) return;
      // Converting back multiplies by 1000, so 1234 becomes 1,234,000 yen, negated for credit
      // items; the lower three digits of the old value are lost.
      long yen = txtchosei[e.Index].getLong() * 1000;
      items.m_items[j].m_yosokuRec.setChosei(items.m_items[j].m_isKarikata ? yen : -yen);
      // After putRec the record is reread so the redisplay shows what the block now holds,
      // including recalculated totals.
      ChouseigakuBlock.putRec(ChouseigakuRec);
      ChouseigakuRec = ChouseigakuBlock.getRec();
      dispContents(TopIndex[Bodysu]);
      return;
    }
    // Finds which other-item row fired; an edit to either the amount or the note writes both
    // values of that row.
    for (int i = 0; i < SONOTA_SU; i++) {
      if (SonotaRec == null) break;
      if (e.Source == txtsonotakn[i] || e.Source == txtsonotabiko[i]) {
        CZeiYosokuInfo.CSonotaChouseigakuBlock.CChouseiItem[] sonota = getSonotaItems(SonotaRec);
        // A field whose position has no matching item is ignored.
        if (i >= sonota.length) return;
        sonota[i].Kingaku = txtsonotakn[i].getLong();
        sonota[i].Biko = txtsonotabiko[i].getText();
        SonotaBlock.putRec(SonotaRec);
        SonotaRec = SonotaBlock.getRec();
        dispContents(TopIndex[Bodysu]);
        return;
      }
    }
  }

  /**
   * Each button sets NextCompo before the superclass handles the event; a null return means no
   * component is named.
   */
  protected JComponent onEnteredShori(SyreLiaEvent e) {
    if (e.Source == btnNext) {
      NextCompo = btnNext_entered();
    }
    else if (e.Source == btnBack) {
      NextCompo = btnBack_entered();
    }
    else if (e.Source == btnEnd) {
      NextCompo = btnEnd_entered();
    }
    return super.onEnteredShori(e);
  }

  /**
   * [次へ]ボタン
   */
  private JComponent btnNext_entered() {
    m_endCode = 4;
    WizardFrameLink.showNextFrame(m_endCode);
    return null;
  }

  /**
   * [戻る]ボタン
   */
  private JComponent btnBack_entered() {
    m_endCode = 2;
    WizardFrameLink.showNextFrame(m_endCode);
    return null;
  }

  /**
   * [終了]ボタン
   */
  private JComponent btnEnd_entered() {
    // If assureModify returns false, focus stays on the current component and the end code is not
    // changed.
    if (!assureModify()) {
      return getCurrentCompo();
    }
    m_endCode = 0;
    WizardFrameLink.showNextFrame(m_endCode);
    return null;
  }

  /**
   * Function keys reuse the button handlers but ignore the component they return.
   */
  protected void btnF7_actionPerformed(java.awt.event.ActionEvent e) {
    btnBack_entered();
  }

  protected void btnF8_actionPerformed(java.awt.event.ActionEvent e) {
    btnNext_entered();
  }

  protected void btnF12_actionPerformed(java.awt.event.ActionEvent e) {
    btnEnd_entered();
  }

  /**
   * 終了コードを取得
   */
  public int getEndCode() {
    return m_endCode;
  }

  protected void this_windowOpened(WindowEvent e) {
    super.this_windowOpened(e);
    // Focus goes to the first adjustment row once the window opens.
    if (txtchosei[0] != null) txtchosei[0].requestFocus();
  }

  protected boolean isWidesize() {
    return true;
  }
}
