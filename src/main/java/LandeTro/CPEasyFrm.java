/*
 * A Swing print-condition dialog collects a period, sticky-note marks, a transaction category, a
 * paying source, a trading partner and a department filter, and turns them into a CSelInfo and a
 * CPrintJokenChobo. The constructors run jbInit, which places components at fixed pixel bounds and
 * lets addComponents choose the department list or the aggregate tree from getBumonType.
 * dispContents fills the controls, either fresh or from a passed CSelInfo. onChangedShori keeps
 * enabled states in step as the user acts, and setChangeModel reloads the year-dependent lists
 * whenever the fiscal year changes. finalCheck reads the controls back into SelInfo and
 * PrintJoken, and sv_ToriBunrui records which category the paying-source list was last built for.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CMultiSelectionTree;

import AcData.CBumonRec;
import AcData.CEasyKamoku;
import AcData.CPatternRec;
import AcData.CPrintInfo;
import AcData.CPrintJokenChobo;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CSelectList;
import AcData.CTorihikiBunruiRec;
import AcData.CTorihikisakiRec;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelFusen;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelTorihikiBunrui;
import AcData.SelElement.CSelTorihikisaki;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelElement;
import CmData.CSelEnum;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CPEasyFrm extends CPrintBasicFrm {

  /**
   * Set by onConfirmShori to the source of each confirm event, so it holds the component that was
   * confirmed most recently.
   */
  public JComponent Compo; //現在フォーカスのあるコンポ格納用

  JPanel contentPane; // コンテントペイン

  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();

  // 取引分類フィールドグループ
  CFieldGroupSub pnlToriBunruiFGSub = new CFieldGroupSub();
  // 収支元フィールドグループ
  CFieldGroupSub pnlShushiFGSub = new CFieldGroupSub();
  // 取引先フィールドグループ
  CFieldGroupSub pnlTorihikisakiFGSub = new CFieldGroupSub();

  // 付箋フィールドグループ
  CFieldGroupSub pnlFusenFGSub = new CFieldGroupSub();
  // 付箋チェックボックス
  CAcCheckBox chkFusen = new CAcCheckBox();
  // 付箋トグルボタン
  CAcToggleButton tgbFusen1 = new CAcToggleButton();
  CAcToggleButton tgbFusen2 = new CAcToggleButton();
  CAcToggleButton tgbFusen3 = new CAcToggleButton();
  CAcToggleButton tgbFusen4 = new CAcToggleButton();
  CAcToggleButton tgbFusen5 = new CAcToggleButton();

  // 取引分類チェックボックス
  CAcCheckBox chkToribunrui = new CAcCheckBox();
  // 収支元チェックボックス
  CAcCheckBox chkShushi = new CAcCheckBox();
  // 取引先チェックボックス
  CAcCheckBox chkTorihikisaki = new CAcCheckBox();

  // 取引分類スクロールペイン
  CAcScrollPane scpToribunrui = new CAcScrollPane();
  // 収支元スクロールペイン
  CAcScrollPane scpShushi = new CAcScrollPane();
  // 取引先スクロールペイン
  CAcScrollPane scpTorihikisaki = new CAcScrollPane();

  // 取引分類リスト
  CAcList lstToribunrui = new CAcList();
  // 収支元リスト
  CAcList lstShushi = new CAcList();
  // 取引先リスト
  CAcList lstTorihikisaki = new CAcList();

 // 部門フィールドグループ
  CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();

  // 部門チェックボックス
  CAcCheckBox chkBumon = new CAcCheckBox();

  // 部門リスト
  CSelectList lstBumon = new CSelectList();

  // 部門スクロールペイン
  CAcScrollPane scpBumon = new CAcScrollPane();

  // 集計部門フィールドグループ
  CFieldGroupSub pnlBumonTreFGSub = new CFieldGroupSub();

  // 集計部門スクロールペイン
  CAcScrollPane scpBumonTre = new CAcScrollPane();

  // 集計部門ツリー
  CMultiSelectionTree treBumon = new CMultiSelectionTree((byte) 1, true);

  // 集計部門のパターンの配列
  CRefArray BumonPatternArray;

  // 集計部門チェックボックス
  CAcCheckBox chkBumonTre = new CAcCheckBox();

  // 集計部門パターンコンボボックス
  CAcCombo cmbPatternBumon = new CAcCombo();

  // 集計部門ツリー
  protected CRefTree BumonTree = null;

  protected String defPattern;

  // 部門チェックボックス（リスト）、部門チェックボックス（ツリー）どちらを使用するか
  protected final static byte BUMON_INP = 1;
  /**
   * getBumonType returns one of these two values; addComponents, setAllEnabled, reSet,
   * setBumonModel, setchkBumonEnabled and finalCheck switch on it and skip all department handling
   * for any other value.
   */
  protected final static byte BUMON_SUM = 2;

  /**
   * Filled by setChangeModel with the categories of kind Type for the start date of the selected
   * year; when the lookup gives null, the list gets an empty CRefArray instead.
   */
  CRefArray ToriBunruiArray;
  CRefArray TorihikisakiArray;
  /**
   * Passed to CRefTables.getTorihikiBunrui, and also mapped by setChangeModelByTorihikisaki to the
   * partner kind: 0 gives 1, 1 gives 0, anything else gives -1.
   */
  protected int Type;
  /**
   * Departments for the selected year, filtered by InputRestrict.getInpBumonCDs in setBumonModel;
   * finalCheckSelBumon and setBumon read it, and it stays null when the lookup returned nothing.
   */
  CRefArray BumonArray;

  /**
   * Empty hook that both constructors call with PrintInfo before jbInit, so a subclass can set
   * print information before any component is built.
   */
  protected void setPrintInfo(CPrintInfo info){

  }

  // コンストラクター
  public CPEasyFrm() throws CAcInstanceException{
    // Window events must be enabled for processWindowEvent to receive them.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    setPrintInfo(PrintInfo);
    try {
      // setup runs only after jbInit has added every child, so the field group covers the finished
      // component tree; a CAcException is rethrown wrapped, any other exception is only printed
      // and the frame is still returned.
      jbInit();
      pnlFG.setup();
    } catch (CAcException ace){
      throw new CAcInstanceException(ace);
    } catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * <p>条件指定ありのコンストラクター</p>
   * @param aDefSelInfo 選択条件
   * @param aPrintJoken 印刷条件
   * @throws CAcInstanceException
   */
  public CPEasyFrm(CSelInfo aDefSelInfo, CPrintJoken aPrintJoken)throws CAcInstanceException {
    super(aDefSelInfo, aPrintJoken);
    // Kept after super so the default selection is available to the rest of the frame.
    DefSelInfo = aDefSelInfo;
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    setPrintInfo(PrintInfo);
    try {
      jbInit();
      pnlFG.setup();
    } catch (CAcException ace){
      throw new CAcInstanceException(ace);
    } catch(Exception e){
      e.printStackTrace();
    }
  }

  /////////////////////
  // 画面プロパティ設定
  /////////////////////
  public void jbInit() throws Exception {

    // Every panel uses a null layout, so all positions below are absolute pixels relative to the
    // parent panel.
    contentPane = (JPanel) this.getContentPane();

    this.setSize(new Dimension(800, 420));
    this.setTitle("印刷条件");
    //contentPane
    contentPane.setBounds(new Rectangle(10, 10, 800, 565));
    contentPane.setLayout(null);
    contentPane.setOpaque(true);

    // 印刷条件
    pnlFG.setLayout(null);
    // resetProperties reads this 420-pixel height to place the print buttons, so these bounds must
    // be set before it runs.
    pnlFG.setBounds(new Rectangle(-3, 0, 800, 420));
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setOpaque(true);

    // 印刷条件用サブパネル
    pnlFGSub.setLayout(null);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFGSub.setBounds(new Rectangle(0, 40, 800, 310));
    pnlFGSub.setOpaque(true);

    // 期間パネル
    pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlNendoFGSub.setBackground(new Color(213, 205, 229));
    pnlNendoFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
    // The period panel holds the fiscal-year combo, the date range row at y 38 and the month range
    // row at y 65.
    pnlNendoFGSub.setBounds(new Rectangle(14, 24, 215, 90));
    pnlNendoFGSub.setLayout(null);
    pnlNendoFGSub.setOpaque(false);

    // 取引分類フィールドグループ
    pnlToriBunruiFGSub.setBounds(new Rectangle(235, 24, 180, 181));
    pnlToriBunruiFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlToriBunruiFGSub.setLayout(null);
    pnlToriBunruiFGSub.setOpaque(false);

    // 収支元フィールドグループ
    pnlShushiFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlShushiFGSub.setOpaque(false);
    // The category, paying-source and partner panels sit side by side at x 235, 422 and 610, and
    // each checkbox is placed at the same x on row y 2 as its title.
    pnlShushiFGSub.setBounds(new Rectangle(422, 24, 180, 181));
    pnlShushiFGSub.setLayout(null);

    // 取引先フィールドグループ
    pnlTorihikisakiFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlTorihikisakiFGSub.setBounds(new Rectangle(610, 24, 180, 256));
    pnlTorihikisakiFGSub.setLayout(null);
    pnlTorihikisakiFGSub.setOpaque(false);

    // 付箋
    pnlFusenFGSub.setLayout(null);
    pnlFusenFGSub.setBounds(new Rectangle(287, 216, 233, 50));
    pnlFusenFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFusenFGSub.setOpaque(false);

    // 会計年度
    cmbNendo.setBounds(new Rectangle(7, 10, 180, 21));

    // 取引分類スクロールペイン
    scpToribunrui.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    // Bounds are relative to the enclosing panel, leaving a 5-pixel margin on a 180-pixel-wide
    // panel.
    scpToribunrui.setBounds(new Rectangle(5, 3, 170, 175));

    // 収支元スクロールペイン
    scpShushi.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scpShushi.setBounds(new Rectangle(5, 3, 170, 175));

    // 取引先スクロールペイン
    scpTorihikisaki.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scpTorihikisaki.setBounds(new Rectangle(5, 3, 170, 250));

    // 付箋
    tgbFusen1.setBounds(new Rectangle(30, 7, 20, 35));
    // The five note buttons are 20 pixels wide and spaced 25 pixels apart, starting at x 30.
    tgbFusen2.setBounds(new Rectangle(55, 7, 20, 35));
    tgbFusen3.setBounds(new Rectangle(80, 7, 20, 35));
    tgbFusen4.setBounds(new Rectangle(105, 7, 20, 35));
    tgbFusen5.setBounds(new Rectangle(130, 7, 20, 35));

    // 取引分類チェックボックス
    chkToribunrui.setOpaque(false);
    chkToribunrui.setBounds(new Rectangle(235, 2, 100, 20));
    chkToribunrui.setText("取引分類");

    // 収支元チェックボックス
    chkShushi.setBounds(new Rectangle(422, 2, 100, 20));
    chkShushi.setText("出金元");
    chkShushi.setOpaque(false);

    // 取引先チェックボックス
    chkTorihikisaki.setBounds(new Rectangle(610, 2, 100, 20));
    chkTorihikisaki.setText("取引先");
    chkTorihikisaki.setOpaque(false);

    // 付箋チェックボックス
    chkFusen.setText("付箋");
    chkFusen.setOpaque(false);
    chkFusen.setBounds(new Rectangle(235, 216, 50, 20));

    // 期間タイトル
    lblKikanTitle.setBounds(new Rectangle(14, 2, 47, 21));
    lblKikanTitle.setText("期間");

    //「月度」用ラジオボタン
    radDenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
    radDenmm.setText("月");
    radDenmm.setBounds(new Rectangle(10, 65, 55, 20));
    radDenmm.setBackground(new Color(213, 205, 229));
    radDenmm.setOpaque(false);

    //「日付」用ラジオボタン
    radDendt.setFont(new java.awt.Font("Monospaced", 0, 12));
    radDendt.setText("日付");
    radDendt.setBounds(new Rectangle(10, 38, 55, 20));
    radDendt.setBackground(new Color(213, 205, 229));
    // Date entry is the default period mode; dispContents later selects whichever period radio
    // button is visible.
    radDendt.setSelected(true);
    radDendt.setOpaque(false);

    //月度タイトル
    lblSttGatudo.setBounds(new Rectangle(95, 65, 33, 20));
    lblSttGatudo.setText("月度");
    lblSttGatudo.setFont(new java.awt.Font("Monospaced", 0, 12));

    //月度タイトル（至）
    lblEndGatudo.setFont(new java.awt.Font("Monospaced", 0, 12));
    lblEndGatudo.setText("月度");
    lblEndGatudo.setBounds(new Rectangle(172, 65, 33, 20));
    lblDenmmKara.setFont(new java.awt.Font("Monospaced", 0, 12));
    lblDenmmKara.setText("～");
    lblDenmmKara.setBounds(new Rectangle(125, 65, 20, 20));

    //開始月度
    txtSttdenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
    txtSttdenmm.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttdenmm.setBounds(new Rectangle(70, 65, 21, 21));

    //終了月度
    txtEnddenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
    txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
    txtEnddenmm.setBounds(new Rectangle(148, 65, 21, 21));

    //開始年月日
    txtSttdendt.setBounds(new Rectangle(70, 38, 50, 21));
    txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttdendt.setFont(new java.awt.Font("Monospaced", 0, 12));

    //終了年月日
    txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
    txtEnddendt.setFont(new java.awt.Font("Monospaced", 0, 12));
    txtEnddendt.setBounds(new Rectangle(148, 38, 50, 21));

    //伝票日付の区切り
    lblDendtKara.setFont(new java.awt.Font("Monospaced", 0, 12));
    lblDendtKara.setText("～");
    lblDendtKara.setBounds(new Rectangle(125, 38, 20, 20));

    // スクロールペインにリストを追加
    scpToribunrui.getViewport().add(lstToribunrui, null);
    // Each list is shown through the viewport of its scroll pane, so enabling has to be applied to
    // both the list and the pane, as the rest of the code does.
    scpShushi.getViewport().add(lstShushi, null);
    scpTorihikisaki.getViewport().add(lstTorihikisaki, null);

    // リスト選択モード
    lstToribunrui.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Single selection matches finalCheck and the restore code, which read or set only one value
    // through getSelectedValue and setSelectedValue.
    lstShushi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    lstTorihikisaki.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // リスナー
    lstToribunrui.addListSelectionListener(new ListSelectionListener(){
      // Only the category list has a listener, because choosing a category has to rebuild the
      // paying-source list.
      public void valueChanged(ListSelectionEvent e) {
        lstToribunrui_valueChanged(e);
      }
    });

    pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlBumonFGSub.setOpaque(false);
    // The department list panel and the aggregate-tree panel share the same top-left corner;
    // addComponents adds only one of them, so they never overlap on screen.
    pnlBumonFGSub.setBounds(new Rectangle(14, 137, 216, 142));
    pnlBumonFGSub.setLayout(null);

    chkBumon.setText("部門");
    chkBumon.setOpaque(false);
    chkBumon.setBounds(new Rectangle(14, 119, 64, 18));

    scpBumon.setBounds(new Rectangle(4, 4, 208, 135));

    pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlBumonTreFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
    pnlBumonTreFGSub.setBackground(new Color(213, 205, 229));
    pnlBumonTreFGSub.setLayout(null);
    pnlBumonTreFGSub.setOpaque(false);
    pnlBumonTreFGSub.setBounds(new Rectangle(14, 137, 216, 172));

    scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    // The tree is placed in this viewport here and again in addComponents on the BUMON_SUM path.
    scpBumonTre.getViewport().add(treBumon, null);

    chkBumonTre.setText("部門");
    chkBumonTre.setBackground(new Color(213, 205, 229));
    chkBumonTre.setOpaque(false);
    chkBumonTre.setBounds(new Rectangle(14, 119, 90, 18));

    cmbPatternBumon.setBounds(new Rectangle(110, 119, 120, 20));

    scpBumonTre.setBounds(new Rectangle(4, 4, 208, 165));

    // Runs after pnlFG has its bounds, so the print-button row gets y = 420 - 60 = 360.
    resetProperties();
    addComponents();

    setPrintFrmItems(pnlFG);

    // 印刷系のアイテム設定
    printFrm_jbInit();

  }

 
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);

  }

  ////////////////////////////
  // コンポーネント配置
  ////////////////////////////
  protected void addComponents() {
    // Builds the tree content pane, pnlFG, pnlFGSub, then the sub-panels; the period panel and the
    // components it holds are created in the base frame.
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    // 会計年度
    pnlFGSub.add(pnlNendoFGSub, null);
    pnlNendoFGSub.add(cmbNendo, null);

    pnlNendoFGSub.add(radDendt, null);
    pnlNendoFGSub.add(txtSttdendt, null);
    pnlNendoFGSub.add(txtEnddendt, null);
    pnlNendoFGSub.add(radDenmm, null);
    pnlNendoFGSub.add(txtSttdenmm, null);
    pnlNendoFGSub.add(txtEnddenmm, null);

    pnlNendoFGSub.add(lblDendtKara, null);
    pnlNendoFGSub.add(lblDenmmKara, null);
    pnlNendoFGSub.add(lblSttGatudo, null);
    pnlNendoFGSub.add(lblEndGatudo, null);

    pnlFGSub.add(lblKikanTitle, null);

   

    // 部門欄追加
    switch (getBumonType()) {
      // Only the department variant chosen by getBumonType is added; the other set of components
      // stays unattached and is never shown.
      case BUMON_INP:
        pnlFGSub.add(pnlBumonFGSub, null);
        pnlFGSub.add(chkBumon, null);
        pnlBumonFGSub.add(scpBumon, null);
        // スクロールペインにリストを追加
        scpBumon.getViewport().add(lstBumon, null);
        break;
      case BUMON_SUM:
        pnlFGSub.add(pnlBumonTreFGSub, null);
        pnlFGSub.add(chkBumonTre, null);
        pnlFGSub.add(cmbPatternBumon, null);
        pnlBumonTreFGSub.add(scpBumonTre, null);
        // スクロールペインにツリーを追加
        scpBumonTre.getViewport().add(treBumon, null);
        break;
    }

    pnlFGSub.add(chkToribunrui, null);

    pnlFGSub.add(pnlToriBunruiFGSub, null);
    pnlToriBunruiFGSub.add(scpToribunrui, null);

    pnlFGSub.add(chkShushi, null);

    pnlFGSub.add(pnlShushiFGSub, null);
    pnlShushiFGSub.add(scpShushi, null);

    pnlFGSub.add(chkTorihikisaki, null);
    pnlFGSub.add(pnlTorihikisakiFGSub, null);
    pnlTorihikisakiFGSub.add(scpTorihikisaki, null);

    pnlFGSub.add(chkFusen, null);
    pnlFGSub.add(pnlFusenFGSub, null);
    pnlFusenFGSub.add(tgbFusen1, null);
    pnlFusenFGSub.add(tgbFusen2, null);
    pnlFusenFGSub.add(tgbFusen3, null);
    pnlFusenFGSub.add(tgbFusen4, null);
    pnlFusenFGSub.add(tgbFusen5, null);

    // 期間ラジオボタン
    grpKikan.add(radDenmm, true);
    // Both period radio buttons join grpKikan, so choosing one deselects the other.
    grpKikan.add(radDendt, false);

    //付箋マーク
    tgbFusen1.setIcon(CAcConstant.IMAGE_FUSEN[2]);
    // Buttons 1 to 5 use IMAGE_FUSEN entries 2 to 6; finalCheck maps the same buttons to codes 0
    // to 4.
    tgbFusen2.setIcon(CAcConstant.IMAGE_FUSEN[3]);
    tgbFusen3.setIcon(CAcConstant.IMAGE_FUSEN[4]);
    tgbFusen4.setIcon(CAcConstant.IMAGE_FUSEN[5]);
    tgbFusen5.setIcon(CAcConstant.IMAGE_FUSEN[6]);


  }

  /////////////////////////////
  // コンポプロパティリセット
  /////////////////////////////
  protected void resetProperties(){
    // Placed 60 pixels above the bottom of pnlFG, which is y 360 with the 420-pixel height set in
    // jbInit.
    pnlPrintBtn.setBounds(new Rectangle(130, pnlFG.getHeight() - 60, 522, 25));
  }

  private void setFusenSelected(boolean flg){
    // Sets all five note buttons to the same state; callers use it to clear them.
    tgbFusen1.setSelected(flg);
    tgbFusen2.setSelected(flg);
    tgbFusen3.setSelected(flg);
    tgbFusen4.setSelected(flg);
    tgbFusen5.setSelected(flg);
  }

  private void setAllEnabled(){

    // Makes each input follow the control that governs it: date fields follow radDendt, month
    // fields radDenmm, note buttons chkFusen, and each list with its pane its checkbox.
    txtSttdendt.setEnabled(radDendt.isSelected());
    txtEnddendt.setEnabled(radDendt.isSelected());

    txtSttdenmm.setEnabled(radDenmm.isSelected());
    txtEnddenmm.setEnabled(radDenmm.isSelected());

    tgbFusen1.setEnabled(chkFusen.isSelected());
    tgbFusen2.setEnabled(chkFusen.isSelected());
    tgbFusen3.setEnabled(chkFusen.isSelected());
    tgbFusen4.setEnabled(chkFusen.isSelected());
    tgbFusen5.setEnabled(chkFusen.isSelected());

    scpToribunrui.setEnabled(chkToribunrui.isSelected());
    scpTorihikisaki.setEnabled(chkTorihikisaki.isSelected());
    scpShushi.setEnabled(chkShushi.isSelected());

    lstToribunrui.setEnabled(chkToribunrui.isSelected());
    lstTorihikisaki.setEnabled(chkTorihikisaki.isSelected());
    lstShushi.setEnabled(chkShushi.isSelected());

    switch (getBumonType()) {
      case BUMON_INP:
        // The department checkbox is always cleared here and its list or tree disabled;
        // setchkBumonEnabled afterwards enables only the checkbox, and only when the year manages
        // departments.
        chkBumon.setSelected(false);
        lstBumon.setEnabled(false);
        scpBumon.setEnabled(false);
        break;
      case BUMON_SUM:
        chkBumonTre.setSelected(false);
        treBumon.setEnabled(false);
        scpBumonTre.setEnabled(false);
        cmbPatternBumon.setEnabled(false);
        break;
    }

  }

  /**
   * 画面表示時の初期設定
   */
  protected void dispContents() {
    // 会計年度
    dispNendoJoho();

    // ラジオボタン設定
    if (radDendt.isVisible()) {
      // Tests visibility because a subclass may hide one of the period modes.
      grpKikan.setSelected(radDendt);
    } else if (radDenmm.isVisible()) {
      grpKikan.setSelected(radDenmm);
    }

    // Loads the category, paying-source, partner and department models for the selected year
    // before the checkboxes are reset.
    setChangeModel();

    // チェックボックス初期値設定
    chkToribunrui.setSelected(false);
    chkTorihikisaki.setSelected(false);
    chkShushi.setSelected(false);
    chkFusen.setSelected(false);

    // With chkFusen cleared, all note buttons are deselected too, so finalCheck never sees
    // leftover marks.
    setFusenSelected(false);

    // Called after the checkboxes are cleared, so every list, pane and note button starts
    // disabled.
    setAllEnabled();

    if (getBumonType() == BUMON_SUM) {
      // The tree depends on the pattern combo that setChangeModel has just filled through
      // setBumonModel.
      setPatternBumonTree();
    }
    
    // Last step, so the department checkbox reflects whether the selected year manages
    // departments.
    setchkBumonEnabled();

  }
  /**
   * パラメータ指定ありの場合
   */
  protected void dispContents(CSelInfo aSelInfo, CPrintJoken aPrintJoken){
    // A null or empty selection falls back to the default display.
    if (aSelInfo == null || aSelInfo.SelElements.size() == 0) {
      dispContents();  // パラメーターなしの場合
      return;
    }

    int ElmSize = aSelInfo.SelElements.size();
    CSelElement CSelElm;
    boolean setFlg = false;

    // ---------------------------------------
    // 会計年度期間・選択条件
    // ---------------------------------------

    for (int i = 0; i < ElmSize; i++) {
      CSelElm = (CSelElement) aSelInfo.SelElements.get(i);

      // Only the first SEL_DATE element is applied; it sets the period and then reloads the
      // year-dependent lists with setChangeModel.
      switch (CSelElm.SelType) {
        case CSelElement.SEL_DATE:
          dispNendoJoho(CSelElm);
          setChangeModel();
          setFlg = true;
          break;
      }

      // Stops the scan as soon as a date element has been applied; any later date elements are
      // ignored.
      if(setFlg){
        break;
      }
    }

    // ---------------------------------------
    // 出金元・付箋・取引分類・取引先
    // ---------------------------------------

    for (int i = 0; i < ElmSize; i++) {

      CSelElm = (CSelElement) aSelInfo.SelElements.get(i);

      String kamokuHojo[] = {"", ""};

      switch(CSelElm.SelType){
        case CSelElement.SEL_FUSEN:

          // getFusen returns flags read by index 0 to 4, one for each note button in order.
          boolean fusenSelected[] = getFusen(CSelElm);

          tgbFusen1.setSelected(fusenSelected[0]);
          tgbFusen2.setSelected(fusenSelected[1]);
          tgbFusen3.setSelected(fusenSelected[2]);
          tgbFusen4.setSelected(fusenSelected[3]);
          tgbFusen5.setSelected(fusenSelected[4]);

          chkFusen.setSelected(true);

          break;

        case CSelElement.SEL_TORIHIKIBUNRUI:

          // Selecting a category fires the listener added in jbInit, which rebuilds the
          // paying-source list for it; a SEL_KAMOKU element handled earlier in the loop is matched
          // against the list as it was before.
          lstToribunrui.setSelectedValue(
              getSelObjectInArray(CSelElm, (CRefArray) lstToribunrui.getModel()), true);
          // The checkbox is ticked only when the stored value was found in the current list; if it
          // is not found the selection stays empty and the checkbox stays off.
          chkToribunrui.setSelected(!lstToribunrui.isSelectionEmpty());

          break;

        case CSelElement.SEL_KAMOKU:

          // getShushi picks the entry in the paying-source model that matches the stored kamoku
          // element.
          lstShushi.setSelectedValue(
              getShushi(CSelElm, (CRefArray) lstShushi.getModel()), true);
          chkShushi.setSelected(!lstShushi.isSelectionEmpty());

          break;

        case CSelElement.SEL_TORIHIKISAKI:

          lstTorihikisaki.setSelectedValue(
              getSelObjectInArray(CSelElm, (CRefArray) lstTorihikisaki.getModel()), true);
          chkTorihikisaki.setSelected(!lstTorihikisaki.isSelectionEmpty());
          
          break;
      }
    }

    // Enables lists, panes and note buttons according to the restored checkboxes; the department
    // checkbox is cleared by this call, so department selections are not restored.
    setAllEnabled();

    // --------------------------------------
    // 部門
    // --------------------------------------
    
    if (getBumonType() == BUMON_SUM) {
      // Rebuilds the tree from the pattern currently selected in the combo.
      setPatternBumonTree();
    }

    setchkBumonEnabled();
    
  }

  protected void reSet(){
    // Clears the department selection first, because dispContents does not clear it itself.
    switch(getBumonType()){
      case (BUMON_INP) :
        lstBumon.clearSelection();
        break;
      case (BUMON_SUM) :
        treBumon.clearSelection();
        break;
    }
    // Then the normal initial display runs, so all other conditions return to their defaults.
    dispContents();
  }

  /**
   * Event発生時の処理
   */
  protected void onChangedShori(SyreLiaEvent event) {

    //年度が変更されているかどうかチェック
    boolean sameNendo = (svNendo == (CAcNendo)cmbNendo.getSelectedItem());
    // svNendo holds the year seen at the previous event, so the lists reload only when the combo
    // now shows a different year object.
    if(event.Source == cmbNendo & !sameNendo){
      setChangeModel();
      
      setchkBumonEnabled();
      
      if (getBumonType() == BUMON_SUM) {
        setPatternBumonTree();
      }
      
    }

    // Saved on every event so that the next event can detect a change of year.
    svNendo = (CAcNendo)cmbNendo.getSelectedItem();

    // ラジオボタン
    boolean dendtEnabled = false;
    boolean denmmEnabled = false;

    // 期間ラジオボタン選択時
    if (event.Source == radDendt || event.Source == radDenmm) {

      // Exactly one pair of period fields is enabled: the date pair when radDendt is selected,
      // otherwise the month pair.
      if (radDendt.isSelected()) {
        dendtEnabled = true;
      } else {
        denmmEnabled = true;
      }
      txtSttdendt.setEnabled(dendtEnabled);
      txtEnddendt.setEnabled(dendtEnabled);
      txtSttdenmm.setEnabled(denmmEnabled);
      txtEnddenmm.setEnabled(denmmEnabled);

    } else if(event.Source == chkFusen){

      boolean sw = false;
      // Ticking only enables the buttons and keeps their states; unticking disables them and also
      // clears them.
      if (chkFusen.isSelected()) {
        sw = true;
      } else {
        setFusenSelected(sw);
      }

      tgbFusen1.setEnabled(sw);
      tgbFusen2.setEnabled(sw);
      tgbFusen3.setEnabled(sw);
      tgbFusen4.setEnabled(sw);
      tgbFusen5.setEnabled(sw);

    } else if(event.Source == chkToribunrui){

      boolean sw = chkToribunrui.isSelected();

      lstToribunrui.setEnabled(sw);
      scpToribunrui.setEnabled(sw);

      // The paying-source checkbox is available only while categories are on and the last category
      // has NoDispComboFlg false; with no category yet, sv_ToriBunrui is null and it stays
      // disabled.
      chkShushi.setEnabled(sw && sv_ToriBunrui != null && !sv_ToriBunrui.NoDispComboFlg);
      lstShushi.setEnabled(chkShushi.isEnabled() && chkShushi.isSelected());
      scpShushi.setEnabled(chkShushi.isEnabled() && chkShushi.isSelected());

      // 収支元
      if(sw){
        // Rebuilds the paying-source list for the current category selection when categories are
        // switched on.
        setChangeModelByShushi();
      }

    } else if(event.Source == chkShushi){

      boolean sw = chkShushi.isSelected();

      lstShushi.setEnabled(sw);
      scpShushi.setEnabled(sw);

    } else if(event.Source == chkTorihikisaki){

      boolean sw = chkTorihikisaki.isSelected();

      lstTorihikisaki.setEnabled(sw);
      scpTorihikisaki.setEnabled(sw);

    } else if(event.Source == chkBumon){

      // The list and its pane follow the checkbox directly.
      lstBumon.setEnabled(chkBumon.isSelected());
      scpBumon.setEnabled(chkBumon.isSelected());

    } else if (event.Source == chkBumonTre) {

        // The tree, its pane and the pattern combo are enabled or disabled together.
        boolean sw = chkBumonTre.isSelected();

        treBumon.setEnabled(sw);
        scpBumonTre.setEnabled(sw);
        cmbPatternBumon.setEnabled(sw);

    } else if (event.Source == cmbPatternBumon) {

        // A new pattern needs a new tree model; repaint refreshes the display.
        setPatternBumonTree();
        treBumon.repaint();

    }

  }

  protected void onConfirmShori(SyreLiaEvent event){

    // The base frame processes the confirmation first, and only then are the period fields checked
    // here.
    super.onConfirmShori(event);

    Compo = (JComponent) event.Source;

    // 伝票日付
    if (Compo == txtSttdendt || Compo == txtEnddendt
      || Compo == txtSttdenmm || Compo == txtEnddenmm) {

      // Each of the four period fields is validated when it is confirmed.
      this.checkNendoJoho(event);

    }

  }


  /**
   * フォーカスを取得すべきコンポを返す
   */
  protected JComponent getFirstCompo() {

    // Focus starts on the fiscal-year combo.
    return this.cmbNendo;
  }

  protected void setChangeModel(){

    // Every list is reloaded for the start date of the fiscal year selected in the combo.
    CDateRec nowDate = ((CAcNendo)cmbNendo.getSelectedItem()).getKishu();

    // 取引分類、収支元
    ToriBunruiArray = CRefTables.getTorihikiBunrui(Type, nowDate);

    // With or without categories, the paying-source list and the partner list are both refreshed;
    // with no categories, the category list gets an empty model.
    if (ToriBunruiArray != null) {
      lstToribunrui.setModel(ToriBunruiArray);

      // Both dependent lists are refreshed for the selected year.
      setChangeModelByShushi();

      setChangeModelByTorihikisaki(nowDate);

    } else {
      // An empty model means no category can be selected, so setChangeModelByShushi clears or
      // disables the paying-source list.
      lstToribunrui.setModel(new CRefArray());

      setChangeModelByShushi();

      setChangeModelByTorihikisaki(nowDate);
    }

    // The category list keeps the enabled state of its checkbox after the model is replaced.
    lstToribunrui.setEnabled(chkToribunrui.isSelected());
    scpToribunrui.setEnabled(chkToribunrui.isSelected());

    // The department checkbox is set before the model so it follows isBumonKanri of the new year.
    setchkBumonEnabled();

    // 部門
    setBumonModel(nowDate);

  }

  /**
   * The category for which the paying-source list was last built; only lstToribunrui_valueChanged
   * updates it, after calling setChangeModelByShushi.
   */
  CTorihikiBunruiRec sv_ToriBunrui;

  private void setChangeModelByShushi(){

    // When the selection matches sv_ToriBunrui nothing is rebuilt, except that the list is emptied
    // when both are null.
    CTorihikiBunruiRec selectedToriBunrui = (CTorihikiBunruiRec)lstToribunrui.getSelectedValue();
    if(selectedToriBunrui == sv_ToriBunrui){
      if(sv_ToriBunrui == null){
        lstShushi.setModel(new CRefArray());
      }
      return;
    }

    // No selection, or a category whose NoDispComboFlg is true, turns off the paying-source
    // filter: for example a category with the flag true unticks chkShushi, disables it and empties
    // the list.
    boolean isKeiJouAuth = (selectedToriBunrui == null)? true:selectedToriBunrui.NoDispComboFlg;

    chkShushi.setEnabled(!isKeiJouAuth);
    if(isKeiJouAuth){

      chkShushi.setSelected(false);
      lstShushi.setEnabled(false);
      scpShushi.setEnabled(false);

      lstShushi.setModel(new CRefArray());

    } else {
      // Otherwise the list is built from the category's Shushi vector; when no category is
      // selected an empty array is used.
      CRefArray shushiArray = null;
      if(selectedToriBunrui != null){
        Vector shushiList = selectedToriBunrui.Shushi;
        shushiArray = getShushiList(shushiList);
      }
      if(shushiArray == null){
        shushiArray = new CRefArray();
      }
      lstShushi.setModel(shushiArray);
      lstShushi.setEnabled(chkShushi.isSelected());
      scpShushi.setEnabled(chkShushi.isSelected());

    }

  }

  private CRefArray getShushiList(Vector shushiVect){

    CRefArray list = new CRefArray();

    // Copies each element of the vector into a new CRefArray, so the list model is separate from
    // the category record's vector.
    for(int i = 0; i < shushiVect.size(); i++){

      list.add((CRefRec) shushiVect.get(i));

    }

    return list;
  }

  private void setChangeModelByTorihikisaki(CDateRec nowDate){

    CRefArray TorihikisakiArray = null;
    // -1 is passed on when Type is neither 0 nor 1.
    int targetType = -1;

    // 取引分類の種別に応じて取引先の種別を切り替える
    switch (Type) {
      case 0:

        targetType = 1;
        break;

      case 1:

        targetType = 0;
        break;
    }
    // The partner kind is the opposite of the category kind: Type 0 loads partners of kind 1, and
    // Type 1 loads kind 0.
    TorihikisakiArray = CRefTables.getTorihikisaki(targetType,nowDate);

    // A null lookup becomes an empty model, so the list never holds a null model.
    if(TorihikisakiArray == null){
      TorihikisakiArray = new CRefArray();
    }

    lstTorihikisaki.setModel(TorihikisakiArray);
    lstTorihikisaki.setEnabled(chkTorihikisaki.isSelected());
    scpTorihikisaki.setEnabled(chkTorihikisaki.isSelected());


  }

  protected boolean finalCheck(){

    Object obj = null;

    // SelInfo is rebuilt from nothing on each check; if the period check fails, false is returned
    // and no other element is added.
    SelInfo = new CSelInfo();

    // 会計年度期間・選択条件
    if(!this.setNendoJoho()){
      return false;
    }

    // 付箋
    if (chkFusen.isSelected()) {
      // Each selected note button adds its code, with buttons 1 to 5 giving 0 to 4; for example
      // buttons 2 and 4 give codes 1 and 3. The element is added even when no button is selected.
      CSelFusen selElement = new CSelFusen();

      if(tgbFusen1.isSelected()){
        selElement.add(new Short((short)0));
      }
      if(tgbFusen2.isSelected()){
        selElement.add(new Short((short)1));
      }
      if(tgbFusen3.isSelected()){
        selElement.add(new Short((short)2));
      }
      if(tgbFusen4.isSelected()){
        selElement.add(new Short((short)3));
      }
      if(tgbFusen5.isSelected()){
        selElement.add(new Short((short)4));
      }

      SelInfo.SelElements.add(selElement);

    }

    // 取引分類
    if (chkToribunrui.isSelected()) {
      // The element is added only when a category is actually selected, so a ticked box with no
      // selection adds no filter.
      CSelTorihikiBunrui selElement = new CSelTorihikiBunrui();
      CTorihikiBunruiRec ToriBunrui = (CTorihikiBunruiRec)lstToribunrui.getSelectedValue();
      if(ToriBunrui != null){
        selElement.add(ToriBunrui.ID);
        SelInfo.SelElements.add(selElement);
      }
    }

    // 出金元
    if (lstShushi.isEnabled() && chkShushi.isSelected()) {
      // Also requires the list to be enabled, so a paying source left selected while the filter is
      // turned off by category is not sent.
      CSelKamoku selElement = new CSelKamoku();
      CEasyKamoku kamoku = (CEasyKamoku)lstShushi.getSelectedValue();
      if(kamoku != null){
        selElement.add(new CSelHojokamokuRec(kamoku.KamokuID, kamoku.HojokamokuID));
        SelInfo.SelElements.add(selElement);
      }
    }

    // 取引先
    if (chkTorihikisaki.isSelected()) {
      // As with categories, a ticked box with no selection adds nothing.
      CTorihikisakiRec Torihikisaki = (CTorihikisakiRec)lstTorihikisaki.getSelectedValue();
      if(Torihikisaki != null){
        CSelTorihikisaki selElement = new CSelTorihikisaki();
        selElement.add(Torihikisaki.ID);
        SelInfo.SelElements.add(selElement);
      }
    }

    // 部門
    boolean blnRet = true;

    // A failed department check stops finalCheck before PrintJoken is replaced.
    switch (getBumonType()) {
      case BUMON_INP:
        blnRet = finalCheckSelBumon();
        break;

      case BUMON_SUM:
        blnRet = finalCheckSumBumon();
        break;
    }

    if (!blnRet) {
      return false;
    }

    //印刷条件
    PrintJoken = new CPrintJokenChobo();

    ((CPrintJokenChobo)PrintJoken).setIsZeikomiShukei(true);
    ((CPrintJokenChobo)PrintJoken).setIsShukeiOfDay(false);
    ((CPrintJokenChobo)PrintJoken).setIsShukeiOfMonth(false);
    ((CPrintJokenChobo)PrintJoken).setIsShukeiOfTerm(false);
    ((CPrintJokenChobo)PrintJoken).setIsNextPagePerMonth(false);
    ((CPrintJokenChobo)PrintJoken).setIsPageOfKurikoshi(false);
    ((CPrintJokenChobo)PrintJoken).setIsKamokuHasHojo(false);
    ((CPrintJokenChobo)PrintJoken).setIsKamokuBetu(true);
    ((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(false);

    // True only once the period and department checks have passed and PrintJoken holds a new
    // CPrintJokenChobo with setIsZeikomiShukei and setIsKamokuBetu true and the other seven flags
    // false.
    return true;
  }

  /**
   * Adds a CSelBumon only when the department checkbox is ticked; when it is not ticked, no
   * department filter is added.
   */
  private boolean finalCheckSelBumon() {

    Object obj = null;

    // 部門
    if (chkBumon.isSelected()) {

      // With nothing selected, a user with full authority, or a year with no filtered array,
      // passes without any department element; other users get every department in BumonArray.
      if (lstBumon.isSelectionEmpty()) {
        // 何も選択されなかった場合

        if (InputRestrict.hasAllAuthority() || BumonArray == null) {
          // 管理者は現配列をそのまま通す、権限により配列が作成されなかった場合は選択項目なしで通す
          return true;
        }

        CSelBumon selBumon = new CSelBumon();

        int size = BumonArray.size();
        for (int i = 0; i < size; i++) {
          selBumon.add(BumonArray.get(i).ID);
        }

        SelInfo.SelElements.add(selBumon);

        // Reached when BumonArray is empty: a message box is shown and false is returned.
        if (selBumon == null || selBumon.size() == 0) {
          CMsgBox.show(this, 9, CMessages.getMessage(12)
              , "CPSiteiFrm");
          return false;
        }

      } else {
        // なにか選択された場合
        
        CSelBumon selBumon = new CSelBumon();

        // Multiple departments can be selected here, and each selected record contributes its ID.
        Object obj1[] = lstBumon.getSelectedValues();

        for (int i = 0; i < obj1.length; i++) {
          selBumon.add(((CRefRec) obj1[i]).ID);
        }
        SelInfo.SelElements.add(selBumon);
      }
    }
    return true;
  }
  

  /**
   * Adds a CSelSumBumon only while the tree checkbox is ticked.
   */
  private boolean finalCheckSumBumon() {

    // 集計部門
    if (this.chkBumonTre.isSelected()) {
      Object obj = null;

      // A ticked tree with no selection is rejected, and focus is sent to the tree through
      // NextCompo.
      if (treBumon.isSelectionEmpty() == true){
        CMsgBox.show(this, 8, "集計部門", "CPkSiteiFrm");
        NextCompo = treBumon;
        return false;
      }

      CSelSumBumon selSumBum = null;

      // CSelGetSupport converts the selected tree nodes into the selection element.
      selSumBum = CSelGetSupport.createSelSumBumon(
          treBumon.getSelectionList());

      // Added only when non-empty.
      if ( selSumBum != null
          && selSumBum.size() != 0) {

        SelInfo.SelElements.add(selSumBum);

      } else{
        ((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(false);
      }

    }

    return true;
  }

  /**
   * Runs on each selection event; when the selected category has not changed since the last
   * rebuild, the event is ignored.
   */
  public void lstToribunrui_valueChanged(ListSelectionEvent e) {

    CTorihikiBunruiRec listToriBunrui = (CTorihikiBunruiRec)lstToribunrui.getSelectedValue();
    if(sv_ToriBunrui == listToriBunrui){
      return;
    }

    setChangeModelByShushi();

    // Recorded after the rebuild, because setChangeModelByShushi compares against the previous
    // value.
    sv_ToriBunrui = listToriBunrui;
  }
  
  /**
   * Loads either the department list or the pattern combo for the given date, depending on
   * getBumonType.
   */
  private void setBumonModel(CDateRec nowDate) {

    switch (getBumonType()) {

      case BUMON_INP:

        // 部門配列を取得
        CRefArray topshoriBumonArray = CRefTables.getInpBumon(nowDate);

        if (topshoriBumonArray == null) {
          BumonArray = null;
        } else {
          // getMatchedArray limits the year's departments to those allowed by
          // InputRestrict.getInpBumonCDs.
          BumonArray = topshoriBumonArray.getMatchedArray(
            InputRestrict.getInpBumonCDs());

        }

        if (BumonArray != null) {
          lstBumon.setModel(BumonArray);
        } else {
          lstBumon.setModel(new CRefArray());
        }

        break;

      case BUMON_SUM:

        // 集計部門パターン配列を取得
        BumonPatternArray = CRefTables.getPattern(nowDate);

        // The pattern list is likewise limited to InputRestrict.getPatternCD.
        if (BumonPatternArray == null) BumonPatternArray = null;
        else BumonPatternArray = BumonPatternArray.getMatchedArray(
            InputRestrict.getPatternCD());

        if (BumonPatternArray != null && BumonPatternArray.getSize() > 0) {

          cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
          // A non-empty DefPattrenBumonID selects that pattern if it is in the filtered list;
          // otherwise the first pattern is selected.
          if (DefPattrenBumonID != null && !DefPattrenBumonID.equals("")) {
            DefPattrenBumon = BumonPatternArray.get(DefPattrenBumonID);

            if (DefPattrenBumon != null) cmbPatternBumon.setSelectedItem(DefPattrenBumon);
            else cmbPatternBumon.setSelectedIndex(0);

          } else {
            cmbPatternBumon.setSelectedIndex(0);
          }

        } else {
          // With no patterns left, the combo gets the default model, so setPatternBumonTree may
          // find no CPatternRec and clear the tree.
          cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
        }

        break;
    }
  }

  /**
   * The year currently selected in the combo; callers assume a year is selected.
   */
  private CAcNendo getShoriNendo() {
    return (CAcNendo) cmbNendo.getSelectedItem();
  }
  
  /**
   * 会計年度に対する部門管理有無によって入力項目のEnabledを設定する
   */
  private void setchkBumonEnabled() {

    // A year without department management disables the department checkbox and clears it, which
    // also disables the list or tree.
    CAcNendo nowNendo = getShoriNendo();
    boolean tf = nowNendo.isBumonKanri();
    
    switch (getBumonType()) {
      case BUMON_INP:
        chkBumon.setEnabled(tf);
        chkBumon.setAcEditable(tf);
        
        if (!tf) chkBumon.setSelected(false);
        lstBumon.setEnabled(chkBumon.isSelected());
        scpBumon.setEnabled(chkBumon.isSelected());
        
        break;
      case BUMON_SUM:
        chkBumonTre.setEnabled(tf);
        chkBumonTre.setAcEditable(tf);
        
        if (!tf) chkBumonTre.setSelected(false);
        treBumon.setEnabled(chkBumonTre.isSelected());
        scpBumonTre.setEnabled(chkBumonTre.isSelected());
        cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
        
        break;
    }
    
  }
  
  /**
   * Selects the departments named in a CSelEnum element, turns the list on, and scrolls to the
   * first selected entry.
   */
  private void setBumon(CSelElement SelElm) {

    int size = ((CSelEnum) SelElm).size();
    int idx[] = new int[size];
    Object obj = null;

    if (size > 0) {
      for (int i = 0; i < size; i++) {
        obj = ((CSelEnum) SelElm).get(i);

        // Each value is turned to a string, looked up as a key in BumonArray, and the matching
        // record's position becomes a selected index.
        obj = BumonArray.get(obj.toString());
        idx [i] = BumonArray.indexOf(obj);
      }
      lstBumon.setSelectedIndices(idx);
      // Uses idx[0], which exists because size is greater than 0 here.
      lstBumon.ensureIndexIsVisible(idx[0]);

      chkBumon.setSelected(true);
      lstBumon.setEnabled(true);
      scpBumon.setEnabled(true);
    }
  }

  /**
   * An allowed-department list that is present but empty gives the user no departments, so the
   * tree is emptied.
   */
  protected void setPatternBumonTree() {
    if (InputRestrict.getInpBumonCDs() != null && InputRestrict.getInpBumonCDs().size() == 0) {
      treBumon.setModel(null);
      return;
    }

    CPatternRec ptn = (CPatternRec) cmbPatternBumon.getSelectedItem();
    if (ptn != null) {

      // Users with full authority see the whole tree for the pattern and the selected year's
      // Period; others see only the subtree rooted at the department given by
      // InputRestrict.getSumBumonCD.
      if (InputRestrict.hasAllAuthority()) {
        // The period comes from the year selected in the combo.
        BumonTree = CRefTables.getBumonTree(ptn.ID, getShoriNendo().Period);
      } else {
        BumonTree = CRefTables.getBumonTree(ptn.ID, getShoriNendo().Period)
              .getSubTree((CBumonRec) CRefTables.getBumon(ptn.ID)
                .get(InputRestrict.getSumBumonCD()));
      }
      
      treBumon.setModel(BumonTree );

    } else {
      treBumon.setModel(null);
    }

    // The tree, its pane and the pattern combo again follow the tree checkbox.
    treBumon.setEnabled(chkBumonTre.isSelected());
    scpBumonTre.setEnabled(treBumon.isEnabled());
    cmbPatternBumon.setEnabled(chkBumonTre.isSelected());

  }
  
  /**
   * Returning BUMON_SUM sends this frame down the aggregate-tree path: tree panel, pattern combo
   * and finalCheckSumBumon.
   */
  public int getBumonType() {
    return BUMON_SUM;
  }

  protected boolean needCSV(){
    return false;
  }

}
