/*
 * Forecast-condition step of the tax forecast wizard: a fixed-layout window with four combo boxes,
 * one per forecast figure, each choosing how the remaining months are projected. Each time the
 * window is shown, setFirstState fills each combo from the adjustment record's forecast items for
 * the current month and selects the method ID already stored in the condition record. Back, Next
 * and End (buttons, F7/F8/F12, or closing the window) all first call saveJoken, which writes the
 * chosen IDs through the condition block only when one differs, then pass end code 1, 3 or 0 to
 * the wizard link. End alone asks assureModify first and stays on screen when it returns false.
 */
package SyreLia;

import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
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
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>タイトル: 税額予測 予測条件</p>
 * <p>説　明: 税額予測ウィザードの２番目の画面。売上高・限界利益額・人件費・一般管理費の
 * 残りの月の予測方法を選ぶ。</p>
 */
public class CZeiYosokuJokenFrm extends ValmeTorFrm {

  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CZeiYosokuFrm.CProgressPanel pnlProgress = new CZeiYosokuFrm.CProgressPanel(CZeiYosokuFrm.ProgressTitles);
  CFieldGroupSub pnlFGItems = new CFieldGroupSub();
  CFieldGroupSub pnlFGBtn = new CFieldGroupSub();
  JLabel lblYosokuNengetsu = new JLabel();
  JLabel lblUriage = new JLabel();
  JLabel lblGenkairieki = new JLabel();
  JLabel lblJinkenhi = new JLabel();
  JLabel lblKanrihi = new JLabel();
  CAcCombo cmbUriage = new CAcCombo();
  CAcCombo cmbGenkairieki = new CAcCombo();
  CAcCombo cmbJinkenhi = new CAcCombo();
  CAcCombo cmbKanrihi = new CAcCombo();
  CAcButton btnNext = new CAcButton();
  CAcButton btnBack = new CAcButton();
  CAcButton btnEnd = new CAcButton();

  /**
   * Caption passed in by the wizard; used for both the window title and the title label.
   */
  private String TITLE = null;

  /** データモジュール **/
  CZeiYosokuInfo ZeiYosokuInfo;
  /** 予測条件 **/
  CZeiYosokuInfo.CYosokuJokenBlock YosokuJokenBlock;
  /**
   * Stays null until setFirstState runs on first show; saveJoken checks for that.
   */
  CZeiYosokuInfo.CYosokuJokenBlock.CYosokuJokenRec YosokuJokenRec;
  /** ウィザードフレームリンク **/
  CWizardFrameLink WizardFrameLink;
  /** 終了コード **/
  int m_endCode;

  /**
   * コンストラクタ
   */
  public CZeiYosokuJokenFrm(CZeiYosokuInfo zeiyosoku_info, String title, CWizardFrameLink wizard_frame_link) throws CAcInstanceException {
    // Needed so processWindowEvent sees WINDOW_CLOSING and can route it to the End handler.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    ZeiYosokuInfo = zeiyosoku_info;
    TITLE = title;
    WizardFrameLink = wizard_frame_link;
    try {
      jbInit();
      // Runs only after jbInit has added every component to the field group.
      pnlFG.setup();
    }
    catch (CAcException ace) {
      // Library failures become the constructor's declared exception; any other exception is only
      // printed, and the frame is still built.
      throw new CAcInstanceException(ace);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    // With a null layout every component is placed by the explicit setBounds calls below.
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
    pnlProgress.setSelectedIndex(1);
    pnlFGItems.setBounds(new Rectangle(36, 80, 944, 492));
    pnlFGItems.setBorder(BorderFactory.createEtchedBorder());
    pnlFGItems.setLayout(null);
    pnlFGItems.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGItems.setOpaque(true);
    lblYosokuNengetsu.setBounds(new Rectangle(573, 57, 273, 25));
    lblYosokuNengetsu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblYosokuNengetsu.setFont(CAcConstant.FONT_CHAR);
    // Rows 0 to 3 put label and combo at y = 60, 110, 160 and 210, 50 px apart.
    setItem(lblUriage, cmbUriage, "売上高の予測", 0);
    setItem(lblGenkairieki, cmbGenkairieki, "限界利益額の予測", 1);
    setItem(lblJinkenhi, cmbJinkenhi, "人件費の予測", 2);
    setItem(lblKanrihi, cmbKanrihi, "一般管理費の予測", 3);

    pnlFGBtn.setBounds(new Rectangle(36, 574, 944, 53));
    pnlFGBtn.setOpaque(true);
    pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGBtn.setLayout(null);
    pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());
    // Buttons sit 128 px apart (598, 726, 854), each 85 px wide.
    setButton(btnBack, "戻る（F7）", 598);
    setButton(btnNext, "次へ（F8）", 726);
    setButton(btnEnd, "終了（F12）", 854);

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlProgress, null);
    pnlFG.add(lblYosokuNengetsu, null);
    pnlFG.add(pnlFGItems, null);
    pnlFGItems.add(lblUriage, null);
    pnlFGItems.add(cmbUriage, null);
    pnlFGItems.add(lblGenkairieki, null);
    pnlFGItems.add(cmbGenkairieki, null);
    pnlFGItems.add(lblJinkenhi, null);
    pnlFGItems.add(cmbJinkenhi, null);
    pnlFGItems.add(lblKanrihi, null);
    pnlFGItems.add(cmbKanrihi, null);
    pnlFG.add(pnlFGBtn, null);
    pnlFGBtn.add(btnBack, null);
    pnlFGBtn.add(btnNext, null);
    pnlFGBtn.add(btnEnd, null);

    setEntryFrmItems(pnlFG, 0, 0, cmbUriage, null);
    super.jbInit();
  }

  //予測条件の行
  private void setItem(JLabel lbl, CAcCombo cmb, String text, int row) {
    lbl.setText(text);
    lbl.setFont(CAcConstant.FONT_BODYLITERAL);
    // Label at x 120 and 200 wide, combo at x 330, so the two never overlap on a row.
    lbl.setBounds(new Rectangle(120, 60 + row * 50, 200, 24));
    cmb.setBounds(new Rectangle(330, 60 + row * 50, 360, 24));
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
    // Closing takes the same path as End, so the save and the confirmation apply. If the user
    // declines, the event is not passed on and the window stays open.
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
    super.show();
    // Reloads the data on every show, so returning from another step shows the current stored
    // choices.
    setFirstState();
  }

  protected void setTitleLabels() {
    lblTitle.setText(TITLE);
    super.setTitleLabels();
    setMstFrame();
  }

  //初期状態：各コンボに選べる予測方法を並べ、保存されている方法を選ぶ
  private void setFirstState() {
    lblYosokuNengetsu.setText(ZeiYosokuInfo.getDspYosokuNengetsu(CAcNendoInfo.getAcNendoInfo()));
    YosokuJokenBlock = ZeiYosokuInfo.getYosokuJokenBlock();
    YosokuJokenRec = YosokuJokenBlock.getRec();
    CZeiYosokuItems items = ZeiYosokuInfo.getChouseigakuBlock().getRec().getZeiYosokuItems();
    // The month number decides which forecast methods are offered for each figure.
    int tsukino = ZeiYosokuInfo.m_tsukino;
    // With no forecast items the combos keep whatever they held before.
    if (items != null) {
      setCombo(cmbUriage, items.getUriageYosokuJokens(tsukino), YosokuJokenRec.m_yosokuUriage);
      setCombo(cmbGenkairieki, items.getGenkairiekiYosokuJokens(tsukino), YosokuJokenRec.m_yosokuGenkairieki);
      setCombo(cmbJinkenhi, items.getJinkeihiYosokuJokens(tsukino), YosokuJokenRec.m_yosokuJinkenhi);
      setCombo(cmbKanrihi, items.getIppankanrihiYosokuJokens(tsukino), YosokuJokenRec.m_yosokukanrihi);
    }
    // The screen's modified state mirrors the data module, so assureModify on End reflects unsaved
    // data from any step.
    setModified(ZeiYosokuInfo.isModified());
  }

  private void setCombo(CAcCombo cmb, CZeiYosokuItem.CYosokuJoken[] jokens, int id) {
    // Clearing first keeps repeated shows from stacking duplicate entries.
    cmb.removeAllItems();
    // A null method list leaves the combo empty; getSelectedID then falls back to the stored ID.
    if (jokens == null) return;
    for (int i = 0; i < jokens.length; i++) {
      cmb.addItem(jokens[i]);
      // If no method matches the stored ID, the combo keeps its default selection; if several
      // match, the last one wins.
      if (jokens[i].getID() == id) cmb.setSelectedIndex(i);
    }
  }

  private int getSelectedID(CAcCombo cmb, int def) {
    Object o = cmb.getSelectedItem();
    // Returns def when nothing valid is selected, e.g. an empty combo, so the stored value is
    // kept.
    return (o instanceof CZeiYosokuItem.CYosokuJoken) ? ((CZeiYosokuItem.CYosokuJoken) o).getID() : def;
  }

  //選んだ予測方法を保存する
  private void saveJoken() {
    // Nothing to save before the first show has loaded the record.
    if (YosokuJokenRec == null) return;
    int uriage = getSelectedID(cmbUriage, YosokuJokenRec.m_yosokuUriage);
    int genkai = getSelectedID(cmbGenkairieki, YosokuJokenRec.m_yosokuGenkairieki);
    int jinken = getSelectedID(cmbJinkenhi, YosokuJokenRec.m_yosokuJinkenhi);
    int kanri = getSelectedID(cmbKanrihi, YosokuJokenRec.m_yosokukanrihi);
    // With all four IDs unchanged the record is not written again.
    if (uriage == YosokuJokenRec.m_yosokuUriage && genkai == YosokuJokenRec.m_yosokuGenkairieki
        && jinken == YosokuJokenRec.m_yosokuJinkenhi && kanri == YosokuJokenRec.m_yosokukanrihi) {
      return;
    }
    YosokuJokenRec.m_yosokuUriage = uriage;
    YosokuJokenRec.m_yosokuGenkairieki = genkai;
    YosokuJokenRec.m_yosokuJinkenhi = jinken;
    YosokuJokenRec.m_yosokukanrihi = kanri;
    // All four fields are written together in one putRec.
    YosokuJokenBlock.putRec(YosokuJokenRec);
  }

  protected JComponent onEnteredShori(SyreLiaEvent e) {
    if (e.Source == btnNext) {
      // The handler's returned component goes into NextCompo before the parent's processing runs.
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
    saveJoken();
    // End codes sent to the wizard: 3 for Next, 1 for Back, 0 for End.
    m_endCode = 3;
    WizardFrameLink.showNextFrame(m_endCode);
    return null;
  }

  /**
   * [戻る]ボタン
   */
  private JComponent btnBack_entered() {
    saveJoken();
    m_endCode = 1;
    WizardFrameLink.showNextFrame(m_endCode);
    return null;
  }

  /**
   * [終了]ボタン
   */
  private JComponent btnEnd_entered() {
    saveJoken();
    // A false answer keeps the screen open, returns focus to the current component and leaves
    // m_endCode unchanged.
    if (!assureModify()) {
      return getCurrentCompo();
    }
    m_endCode = 0;
    WizardFrameLink.showNextFrame(m_endCode);
    return null;
  }

  protected void btnF7_actionPerformed(java.awt.event.ActionEvent e) {
    // Function keys reuse the entered handlers; the returned component is ignored here.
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
    // Focus starts on the first condition, sales.
    cmbUriage.requestFocus();
  }

  protected boolean isWidesize() {
    return true;
  }
}
