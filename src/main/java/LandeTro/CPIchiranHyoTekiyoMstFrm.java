/*
 * A print-settings window, tagged as print type 1310, for users in a department-managed setup who
 * hold company-wide authority; they can narrow the printout to one aggregate department picked
 * from a tree for the chosen pattern. jbInit lays out the panels. dispContents and reSet then
 * reload the pattern combo through setChangeModel, which rebuilds the department tree, and
 * dispContents can restore an earlier selection from a CSelInfo. Ticking the checkbox enables the
 * combo and tree, and picking a pattern rebuilds the tree. Before printing, finalCheck turns the
 * tree selection, or the user's input restriction, into department codes in SelInfo.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcScrollPane;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CInputRestrict;
import AcData.CPatternRec;
import AcData.CPrintInfo;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.CSingleSelectionTree;
import AcData.SelElement.CSelSumBumonEnum;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelElement;
import CmData.CTrimmedTreeModel;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * <p>Title:TOP21日次bank.basic</p>
 * <p>Description: 摘要一覧表印刷をする画面</p>
 */
public class CPIchiranHyoTekiyoMstFrm extends CPrintBasicFrm {
  JPanel contentPane;
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  //部門
  CAcCheckBox chkBumon = new CAcCheckBox();
  CAcScrollPane scpBumon = new CAcScrollPane();
  CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
  CSingleSelectionTree treBumon = new CSingleSelectionTree();
  /**
   * Patterns narrowed to the user's restriction pattern code; setChangeModel rebuilds this, and it
   * is null when no patterns exist.
   */
  CRefArray BumonPatternArray;
  CAcCombo cmbPatternBumon = new CAcCombo();
  /**
   * Untrimmed tree last built by setBumonTree; dispContents reads it to build the selection path
   * for a restored department.
   */
  CRefTree BumonTree = null;
  String DefPattrenBumonID = null;
  CRefRec DefPattrenBumon = null;

  private CAppInfo appInfo = CAppInfo.getAppInfo();
  /**
   * Read once at construction and combined with company-wide authority in canUseBumonSettei.
   */
  private boolean isBumonkanri = appInfo.isBumonKanri();

  /** 集計部門CD */
  private String[] SumBumonCDs = null;

  /**
   * A CAcException from layout or setup is wrapped in CAcInstanceException; any other exception is
   * only printed, and construction continues.
   */
  public CPIchiranHyoTekiyoMstFrm() throws CAcInstanceException {
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    setPrintInfo(PrintInfo);
    try {
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException e) {
      throw new CAcInstanceException(e);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }


  public CPIchiranHyoTekiyoMstFrm(CSelInfo SelInfo, CPrintJoken PrintJoken) throws CAcInstanceException {
    super(SelInfo, PrintJoken);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    setPrintInfo(PrintInfo);
    try {
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException e) {
      throw new CAcInstanceException(e);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**Printの判別をする処理 */
  protected void setPrintInfo(CPrintInfo prInfo) {
    // The type code is what tells this printout apart from others that share the print base frame.
    prInfo.setType(1310);
  }

  public void jbInit() throws Exception {
    this.setSize(new Dimension(522, 380));
    contentPane = (JPanel) this.getContentPane();
    contentPane.setBounds(new Rectangle(10, 10, 522, 375));
    contentPane.setLayout(null);
    contentPane.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFG.setBounds(0, 0, 522, 380);
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setOpaque(true);
    pnlFGSub.setLayout(null);
    pnlFGSub.setBounds(new Rectangle(0, 40, 520, 275));
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFGSub.setAutoscrolls(true);
    pnlFGSub.setSize(520, 275);
    //部門
    chkBumon.setText("部門指定");
    chkBumon.setBounds(new Rectangle(120, 3, 80, 20));
    chkBumon.setOpaque(false);
    chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    cmbPatternBumon.setBounds(new Rectangle(207, 3, 148, 20));
    pnlBumonFGSub.setLayout(null);
    pnlBumonFGSub.setBounds(new Rectangle(120, 25, 235, 240));
    pnlBumonFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlBumonFGSub.setOpaque(false);
    scpBumon.setBounds(new Rectangle(4, 6, 225, 230));
    scpBumon.setVerticalScrollBarPolicy(JScrollPane.
                                        VERTICAL_SCROLLBAR_ALWAYS);
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlBumonFGSub, null);
    pnlFGSub.add(chkBumon, null);
    pnlFGSub.add(cmbPatternBumon, null);
    scpBumon.getViewport().add(treBumon, null);
    pnlBumonFGSub.add(scpBumon, null);

    // The print buttons sit at y = 380 - 95 + 45 - 10 = 320 inside the 380-high panel.
    setPrintFrmItems(pnlFG); //印刷ボタンと閉じるボタンの静止位置補正
    this.printFrm_jbInit();
    pnlPrintBtn.setBounds(new Rectangle( -10,
                                        pnlFG.getHeight() -
                                        95 +
                                        45 -
                                        10, 522,
                                        25)); //位置補正

  }

  //部門Tree
  private void setBumonTree() {
    //権限-入力可能部門CDが空の場合はツリーを表示しない
    if (InputRestrict.getInpBumonCDs() != null &&
        InputRestrict.getInpBumonCDs().size() == 0) {
      // An empty list of enterable department codes hides the tree; a null list is not treated as
      // empty and falls through to the pattern lookup.
      treBumon.setModel(null);
      return;
    }

    CPatternRec PatternRec = (CPatternRec) cmbPatternBumon.
        getSelectedItem();
    // With no pattern selected, the tree model is cleared.
    if (PatternRec != null) {
      BumonTree
          = getBumonTreeModel(PatternRec.ID);
      // BumonTree keeps the raw tree, and the view shows it wrapped in a trimmed model.
      treBumon.setModel(new CTrimmedTreeModel(BumonTree));
    }
    else {
      treBumon.setModel(null);
    }
  }

  /**
   * Users with company-wide authority get the whole tree for the pattern, with no date range;
   * everyone else gets only the subtree under their own aggregate department, looked up among that
   * pattern's departments.
   */
  private CRefTree getBumonTreeModel(String patternCD) {
    if (InputRestrict.hasAllAuthority()) {
      return CRefTables.getBumonTree(patternCD, (CDateRange) null);
    }
    else {
      return CRefTables.getBumonTree(patternCD, (CDateRange) null).
          getSubTree( (CBumonRec) CRefTables.getBumon(patternCD).get(
          InputRestrict.getSumBumonCD()));
    }
  }

  public void this_windowOpened(WindowEvent e) {
    super.this_windowOpened(e);
    // Focus starts on the checkbox only when department choice is allowed; otherwise it starts on
    // the PDF button.
    if (this.canUseBumonSettei()) {
      this.chkBumon.requestFocus();
    }
    else {
      this.btnPDF.requestFocus();
    }
  }

  protected JComponent getCurrentCompo() {
    if (CurrentField != null) {
      return (JComponent) CurrentField;
    }
    else {
      return this.btnPDF;
    }
  }

  /**内容を表示する処理1 */
  protected void dispContents() {
    reSet();
  }

  /**内容を表示する処理2 */
  protected void dispContents(CSelInfo SelObj, CPrintJoken PrintJoken) {
    // The form is reset first, so a restored selection overlays the defaults.
    dispContents();
    if (SelObj == null) return;

    int SelCount = SelObj.SelElements.size();
    for (int i = 0; i < SelCount; i++) {
      CSelElement SelElem = (CSelElement) SelObj.SelElements.get(i);
      switch (SelElem.SelType) {

        case CSelElement.SEL_SUMBUMON_ENUM: //部門
          if(this.canUseBumonSettei()) {
            CSelSumBumonEnum SumBumons = (CSelSumBumonEnum)SelElem;
            // Only the enum's first entry is used; its string is the key for both the pattern
            // record and, inside that pattern's departments, the department. If any lookup misses,
            // the reset defaults stay.
            CPatternRec pRec = CRefTables.getPatternRec(SumBumons.get(0).toString());
            if (pRec == null) { break; }
            CRefArray Bumons = CRefTables.getBumon(pRec.ID);
            if (Bumons == null) { break; }
            CBumonRec Bumon = (CBumonRec)Bumons.get(SumBumons.get(0).toString());
            if (Bumon != null) {
              this.chkBumon.setSelected(true);
              this.treBumon.setEnabled(this.chkBumon.isSelected());
              this.scpBumon.setEnabled(this.chkBumon.isSelected());
              this.cmbPatternBumon.setEnabled(this.chkBumon.isSelected());
              // The pattern is selected before the path is set, because the path comes from the
              // department tree.
              this.cmbPatternBumon.setSelectedItem(pRec);
              this.treBumon.setSelectionPath(BumonTree.getPathToRoot(Bumon));
            }
          }
          break;

        default :
          break;
      }
    }
  }

  /**画面を初期内容に戻す処理 */
  protected void reSet() {
    // The combo and tree models are rebuilt before the enable states are set.
    this.setChangeModel();
    boolean canUseBumonSetei = this.canUseBumonSettei();
    chkBumon.setEnabled(canUseBumonSetei); //部門(権限がある場合は使用可能)
    // A reset always unticks the checkbox, so the combo, tree and scroll pane are disabled until
    // the user ticks it.
    chkBumon.setSelected(false);
    cmbPatternBumon.setEnabled(chkBumon.isSelected());
    treBumon.setEnabled(chkBumon.isSelected());
    scpBumon.setEnabled(chkBumon.isSelected());
  }

  private boolean canUseBumonSettei() {
    return this.isBumonkanri && InputRestrict.hasAllAuthority(); //部門管理ありで全社権限を持っている場合のみ使用可能
  }
  /**印刷直前のチェックをする処理 */
  protected boolean finalCheck() {
    // finalCheckSelBumon replaces this SelInfo again once validation passes.
    SelInfo = new CSelInfo();
    if (!finalCheckSelBumon()) {
        return false;
    }
    return true;
  }

  //集計部門データの準備
  private void prepareSumBumon(){
    // Cleared first so that codes from an earlier print cannot carry over.
    SumBumonCDs = null;
    CInputRestrict InRe = CAppInfo.getAppInfo().InputRestrict;

    //入力権限により使用する部門が変化する(SumBumonCDsを初期化)
    //全社権限なし=入力制限あり
    if(!InRe.hasAllAuthority()){
      // Restricted users are always limited to their own aggregate department, whatever the
      // checkbox shows.
      String PtCD  = InRe.getPatternCD();
      String BuCD = InRe.getSumBumonCD();

      SumBumonCDs = CRefArray.getSumBumonCDs(new CRefTables(), PtCD, BuCD);
    }
    //入力制限なし
    else {
      //部門指定チェック
      if (this.chkBumon.isSelected()) {
        // An unticked checkbox under company-wide authority leaves SumBumonCDs null. With no
        // pattern selected, both codes stay null when passed on.
        String PtCD  = null;
        String BuCD = null;
        CPatternRec PatternRec = (CPatternRec)cmbPatternBumon.getSelectedItem();
        if (PatternRec != null) {
          PtCD = PatternRec.ID;
          // This assumes a tree node is selected; finalCheckSelBumon rejects a ticked checkbox
          // with an empty selection before calling here.
          BuCD = ((CBumonRec)treBumon.getLastSelectedPathComponent()).ID;
        }
        SumBumonCDs = CRefArray.getSumBumonCDs(new CRefTables(), PtCD, BuCD);
      }
    }
  }

  private boolean finalCheckSelBumon() {
    if (this.chkBumon.isSelected() && this.treBumon.isSelectionEmpty()) {
      // Shows message 8 for the aggregate department and moves the next focus to the tree.
      CMsgBox.show(this, 8, "集計部門", "CPkSiteiFrm");
      NextCompo = this.treBumon;
      return false;
    }

    //集計部門データの準備
    this.prepareSumBumon();

    SelInfo = new CSelInfo();

    if(this.SumBumonCDs != null){
      CSelSumBumonEnum SumBumons = new CSelSumBumonEnum();
      // Each code is added in array order to a single enum element.
      for (int i=0; i<this.SumBumonCDs.length; i++) {
        SumBumons.add(this.SumBumonCDs[i]);
      }
      SelInfo.SelElements.add(SumBumons);
    }
    return true;
  }
  protected void onChangedShori(SyreLiaEvent evt) {
    // The checkbox switches the tree, scroll pane and combo on or off together.
    if (evt.Source == chkBumon) {
      treBumon.setEnabled(this.chkBumon.isSelected());
      scpBumon.setEnabled(this.chkBumon.isSelected());
      cmbPatternBumon.setEnabled(this.chkBumon.isSelected());
    }
    else if (evt.Source == cmbPatternBumon) {
      this.setBumonTree();
    }
  }

  protected void onConfirmShori(SyreLiaEvent evt) {
    super.onConfirmShori(evt);
  }

  protected void setChangeModel() {

    // Every pattern is fetched, then narrowed to those matching the input-restriction pattern
    // code.
    CRefArray Patterns = CRefTables.getPattern(null); // 全伝票パターン
    if (Patterns == null) {
      BumonPatternArray = null;
    }
    else {
      BumonPatternArray = Patterns.getMatchedArray(InputRestrict.
          getPatternCD());
    }

    // 部門
    if (InputRestrict.hasAllAuthority()) { // 全社権限の場合
      // The default pattern is the application default under company-wide authority, and the
      // restriction pattern otherwise.
      DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID; //入力制限なし
    }
    else {
      DefPattrenBumonID = InputRestrict.getPatternCD();
    }

    // With no usable patterns, the combo gets a default model and the tree is emptied.
    if (BumonPatternArray == null || BumonPatternArray.getSize() <= 0) {
      cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
      treBumon.setModel(null);
    }
    else {
      cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
      // A null or empty default ID, or an ID not in the narrowed list, selects the first entry.
      if (DefPattrenBumonID == null || DefPattrenBumonID.equals("")) {
        cmbPatternBumon.setSelectedIndex(0);
      }
      else {
        DefPattrenBumon = BumonPatternArray.get(
            DefPattrenBumonID);
        if (DefPattrenBumon != null) {
          cmbPatternBumon.setSelectedItem(DefPattrenBumon);
        }
        else {
          cmbPatternBumon.setSelectedIndex(0);
        }
      }
    }

    // Rebuilt explicitly so the tree matches the combo selection just made.
    this.setBumonTree();
  }

  /**
   * 最初のコンポーネントがchkBumon
   * @return JComponent
   */
  protected JComponent getFirstCompo() {
    return this.chkBumon;
  }
  /**ヘルプキー（ヘルプトピックを特定する値である必要がある）の取得する処理 */
  protected long getMyHelpTopic() {
    return 10010314L;
  }

}
