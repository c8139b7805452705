/*
 * Builds a window with a 種別 group (企業, 会計事務所, 管理者), a 内容 group (全て, 選択) and a scrolling list whose
 * contents depend on both. onChangedShori sends radio events to changeShoriType or
 * changeSelection. These record the last button handled in ShoriType or SelectionType, then
 * refill, empty, enable or disable the list from CRefTables. dispContents restores the defaults
 * and clears both records to null. finalCheck builds one CSelCustom from the 種別 index and the IDs
 * of the selected list rows, and puts it in a new SelInfo.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcList;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import AcData.CPrintInfo;
import AcData.CRefTables;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelCustom;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
 * Fills in the hooks of CLandeTroFrm; unlike the simpler custom frame, it reacts to radio changes
 * through onChangedShori.
 */
public class CPWWWCustomUserFrm extends CLandeTroFrm {

  //内容ペインフレーム
  JPanel contentPane;

  //フィールドグループ
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlShubetuFGSub = new CFieldGroupSub();

  //コントロール
  //ラジオボタン
  CAcRadioButton radShoriType1 = new CAcRadioButton();
  CAcRadioButton radShoriType2 = new CAcRadioButton();
  CAcRadioButton radShoriType3 = new CAcRadioButton();

  //ボタングループ
  CButtonGroup   grpUserType = new CButtonGroup();

  JLabel lblShubetu = new JLabel("種別");

  //フィールドグループ
  CFieldGroupSub pnlSelectionFGSub = new CFieldGroupSub();

  //コントロール
  //ラジオボタン
  CAcRadioButton radSelectionType1 = new CAcRadioButton();
  CAcRadioButton radSelectionType2 = new CAcRadioButton();
  /**
   * Holds 全て and 選択; the list is enabled only when 選択 has been handled.
   */
  CButtonGroup grpSelectionType = new CButtonGroup();

  CAcList lstSelection = new CAcList();
  /**
   * lstSelection is shown through this pane's viewport, and its model is swapped between
   * CRefTables lists and an empty CRefArray.
   */
  CAcScrollPane scpSelection = new CAcScrollPane();

  JLabel lblSelection = new JLabel("内容");

  //処理区分
  private Object ShoriType = null;
  /**
   * Both fields hold the button object last handled, compared by identity; null means nothing has
   * been handled since construction or the last dispContents.
   */
  private Object SelectionType = null;

  /**
   * Runs from both constructors before jbInit and marks the given info with type 1750.
   */
  protected void setPrintInfo(CPrintInfo info){
    info.setType(1750);
  }

  /**
   * ダミーインスタンス生成用
   */
  public CPWWWCustomUserFrm() throws CAcInstanceException {

  	// Lets the window receive window events through processWindowEvent without a listener.
  	this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

  	//印刷情報をセットする
    setPrintInfo(this.PrintInfo);

    try {
      jbInit();
  	  // setup() runs only after jbInit has placed every control under pnlFG.
  	  pnlFG.setup();

    } catch (CAcException e){
      // A CAcException fails construction; any other exception is printed and the frame is still
      // created.
      throw new CAcInstanceException(e);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 実インスタンス生成用
   */
  public CPWWWCustomUserFrm( CSelInfo selinfo, CPrintJoken pjoken) throws CAcInstanceException {

    //GUI設定を行った選択子を指定する
    super(selinfo, pjoken);

  	// Same sequence as the dummy constructor, after passing selinfo and pjoken to the superclass.
  	this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

  	//印刷情報をセットする
    setPrintInfo(this.PrintInfo);

    try {
      jbInit();
  	  pnlFG.setup();

    } catch (CAcException e){
      throw new CAcInstanceException(e);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Null layouts throughout, so all bounds are absolute pixels inside each parent. The print
   * button row is placed at 460 − 95 + 45 − 10 = 400, taken from pnlFG's height.
   */
  public void jbInit() throws Exception {

    //フレームのリサイズ
    this.setSize(new Dimension(522, 460));

    //内容ペインの設定
    contentPane = (JPanel) this.getContentPane();
    contentPane.setBounds(new Rectangle(10, 10, 700, 295));
    contentPane.setLayout(null);
    contentPane.setOpaque(true);

    //メインフィールドグループの設定
  	pnlFG.setLayout(null);
  	pnlFG.setBounds(new Rectangle( -3, 0, 522, 460));
  	pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setOpaque(true);

    pnlFGSub.setLayout(null);
    // Holds both boxes: 種別 at y 20 and 内容 at y 70, with their labels at the same heights.
    pnlFGSub.setBounds(new Rectangle(0, 40, 520, 335));
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);

    pnlShubetuFGSub.setLayout(null);
    pnlShubetuFGSub.setBounds(new Rectangle(120, 20, 300, 35));
    pnlShubetuFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlShubetuFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlShubetuFGSub.setOpaque(false);

    //選択種別
    radShoriType1.setText("企業");
    radShoriType1.setOpaque(false);
    radShoriType1.setBounds(new Rectangle(20, 6, 60, 20));

    radShoriType2.setText("会計事務所");
    radShoriType2.setOpaque(false);
    radShoriType2.setBounds(new Rectangle(100, 6, 90, 20));

    radShoriType3.setText("管理者");
    radShoriType3.setOpaque(false);
    // The three buttons span x 20–80, 100–190 and 210–280 inside the 300-wide box.
    radShoriType3.setBounds(new Rectangle(210, 6, 70, 20));

    //ボタングループ設定
    lblShubetu.setFont(CAcConstant.FONT_BODYLITERAL);
    lblShubetu.setBounds(new Rectangle(80,20,70,20));

    // Only radShoriType1 is added with true; finalCheck's index mapping follows this button order.
    grpUserType.add(radShoriType1, true);
    grpUserType.add(radShoriType2, false);
    grpUserType.add(radShoriType3, false);

    //内容種別
    pnlSelectionFGSub.setLayout(null);
    // Its 260 px height contains both 内容 buttons and the list, which ends at 70 + 173 = 243.
    pnlSelectionFGSub.setBounds(new Rectangle(120, 70, 300, 260));
    pnlSelectionFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlSelectionFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlSelectionFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlSelectionFGSub.setOpaque(false);

    //選択種別
    radSelectionType1.setText("全て");
    radSelectionType1.setOpaque(false);
    radSelectionType1.setBounds(new Rectangle(20, 6, 60, 20));

    radSelectionType2.setText("選択");
    radSelectionType2.setOpaque(false);
    radSelectionType2.setBounds(new Rectangle(20, 35, 60, 20));

    // The vertical scrollbar is shown even when the list is short or empty.
    scpSelection.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scpSelection.setBounds(new Rectangle(20, 70, 243, 173));

    //ボタングループ設定
    lblSelection.setFont(CAcConstant.FONT_BODYLITERAL);
    lblSelection.setBounds(new Rectangle(80,70,70,20));
    // 全て is added with true, matching the empty, disabled list that dispContents sets.
    grpSelectionType.add(radSelectionType1,true);
    grpSelectionType.add(radSelectionType2,false);

    //色設定
    lblSelection.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblShubetu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radSelectionType1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radSelectionType2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radShoriType1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radShoriType2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radShoriType3.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    //レイヤー配置
    this.scpSelection.getViewport().add(this.lstSelection,null);

    this.contentPane.add(pnlFG, null);
    this.pnlFG.add(this.pnlFGSub, null);

    this.pnlFGSub.add(this.pnlShubetuFGSub, null);
    this.pnlShubetuFGSub.add(this.radShoriType1, null);
    this.pnlShubetuFGSub.add(this.radShoriType2, null);
    this.pnlShubetuFGSub.add(this.radShoriType3, null);
    this.pnlFGSub.add(this.lblShubetu, null);

    this.pnlFGSub.add(this.pnlSelectionFGSub, null);

    this.pnlSelectionFGSub.add(this.radSelectionType1, null);
    this.pnlSelectionFGSub.add(this.radSelectionType2, null);
    this.pnlSelectionFGSub.add(this.scpSelection, null);
    this.pnlFGSub.add(this.lblSelection, null);

    //各フィールドグループのコンポーネント設定
    setPrintFrmItems(pnlFG);

    //ボタンの位置調整を行うために printFrm_jbInit() 呼び出し
    printFrm_jbInit();

    //「印刷」など印刷ボタンパネル類の位置を変更
    pnlPrintBtn.setBounds(new Rectangle(-10,this.pnlFG.getHeight() - 95 + 45 - 10, 522, 25));

  }

  /**
   * 処理区分変更確定時処理
   */
  protected void onConfirmShori(SyreLiaEvent aee){
    //処理区分イベント確定時処理
    super.onConfirmShori(aee);
  }

  /**
   * 選択ファイルリスト指定変更時処理
   *
   */
  protected void onChangedShori(SyreLiaEvent aee){

    // Dispatches on the identity of the event source; events from any other control fall through
    // and are ignored. For example, clicking 選択 reaches changeSelection.
    if( (aee.Source == radShoriType1) ||
        (aee.Source == radShoriType2) ||
        (aee.Source == radShoriType3)){

      //処理区分の変更処理
      changeShoriType(aee);

    } else {
      if ((aee.Source == this.radSelectionType1) ||
          (aee.Source == this.radSelectionType2)){

        //内容区分の変更処理
        changeSelection(aee);

      }
    }

  }

  /**
   * 処理区分変更時イベント
   *
   */
  private void changeShoriType(SyreLiaEvent aee){

    //変更なし
    if (ShoriType == aee.Source) return;

    //処理区分の変更を保持
    ShoriType = aee.Source;

    //編集可否切替処理
    boolean boolView = (this.SelectionType == this.radSelectionType2);

    //内容リストの更新処理
    if (boolView) {

      //選択ファイルタイプの変更設定
      if (ShoriType == this.radShoriType2) {
        // Runs only when 選択 was the last 内容 choice handled. The list then follows the new 種別:
        // 会計事務所 loads getAcCustom and 企業 loads getKgCustom.
        lstSelection.setModel(CRefTables.getAcCustom());
      }

      //選択リスト編集可能に
      lstSelection.setEnabled(true);

      //選択ファイルタイプの変更設定
      if (ShoriType == this.radShoriType1) {
        lstSelection.setModel(CRefTables.getKgCustom());
      }

      //選択リスト編集可能に
      lstSelection.setEnabled(true);

      //選択ファイルタイプの変更設定
      if (ShoriType == this.radShoriType3) {
        // This must stay after both setEnabled(true) calls, or 管理者 would leave the list enabled.
        // The list is emptied so no earlier selection is carried over.
        lstSelection.setModel(new CRefArray());
        lstSelection.setEnabled(false);
      }


    } else {
      if (this.SelectionType == this.radShoriType1) {
        lstSelection.setModel(new CRefArray());
      }
    }

    //内容区分の編集可能設定
    boolean enableFlag = (aee.Source != this.radShoriType3);
    // enableFlag is false only for 管理者, so choosing it disables both 内容 buttons. Choosing 企業 or
    // 会計事務所 again re-enables them.
    this.radSelectionType1.setAcEditable(enableFlag);
    this.radSelectionType2.setAcEditable(enableFlag);
    this.radSelectionType1.setEnabled(enableFlag);
    this.radSelectionType2.setEnabled(enableFlag);

  }

  /**
   * 内容区分変更時処理
   *
   */
  private void changeSelection(SyreLiaEvent aee){

    //変更なし
    if (SelectionType == aee.Source) return;

    //チェック
    if (aee.Source == this.radSelectionType1) {

      //選択リスト空
      this.lstSelection.setModel(new CRefArray());

      //選択リストの編集不可
      this.lstSelection.setEnabled(false);

    } else {

      //選択リスト編集可能に
      this.lstSelection.setEnabled(true);

      //選択ファイルタイプの変更設定
      if (this.grpUserType.getButton() == this.radShoriType1) {
        // 全て empties and disables the list. 選択 enables it and loads the list for the 種別 button
        // currently chosen in grpUserType, read from the group rather than from ShoriType.
        // SelectionType is updated only after this.
        lstSelection.setModel(CRefTables.getKgCustom());
      } else
      if (this.grpUserType.getButton() == this.radShoriType2) {
        lstSelection.setModel(CRefTables.getAcCustom());
      }
    }

    //選択タイプの変更を保持
    SelectionType = aee.Source;
  }


  /**
   * フォーカス位置にあるフィールドを戻り値として返す
   * 全体にバリデートの処理のあと、すぐに他のフレームを呼び出すので、
   * どこにフォーカスがあったか示す必要がある。
   *
   */
  protected JComponent getCurrentCompo(){
  	// Falls back to the first 種別 button when no field has been recorded.
  	if(this.CurrentField != null){
  		return (JComponent)this.CurrentField;
  	}
    return this.radShoriType1;
  }

  /**
   * エンターキー押下時、最初のボタンへフォーカス移動する
   */
  protected JComponent getFirstCompo(){
    return this.radShoriType1;
  }

  /**
   * 画面場クリアする
   */
  protected void dispContents(){
    //処理区分の内容をクリア
    this.grpUserType.setSelected(this.radShoriType1);
    // The defaults are 企業 and 全て, with an empty, disabled list and both 内容 buttons usable again
    // after any 管理者 state.
    this.grpSelectionType.setSelected(this.radSelectionType1);
    this.lstSelection.setModel(new CRefArray());
    this.lstSelection.setEnabled(false);
    this.radSelectionType1.setAcEditable(true);
    this.radSelectionType2.setAcEditable(true);
    this.radSelectionType1.setEnabled(true);
    this.radSelectionType2.setEnabled(true);

    //内部スイッチのクリア
    this.ShoriType = null;
    // With both records null, the next event from any button passes the no-change check.
    this.SelectionType = null;

  }

  /**
   * 選択条件に応じて画面を再セットする
   */
  protected void dispContents(CSelInfo selinfo, CPrintJoken pjoken){

    //画面クリア
    dispContents();
  }

  /**
   * 直近の選択状態をリセットし画面を再セットする
   */
  protected void reSet(){

    //画面クリア
    dispContents();
  }

  /**
   * 出力前の最終チェック(フロント処理)
   *
   */
  protected boolean finalCheck(){

    //選択エレメントのクリア
  	SelInfo = new CSelInfo();

    int intType = 0;
    // −1 stays only if the index is outside 0–2. 企業 (index 0) maps to 1, 会計事務所 (1) to 2, and 管理者
    // (2) to 0.
    int intShubetu = -1;

    //管理区分
    switch(this.grpUserType.getIndex()){

      //管理区分：企業
      case 0:
        intShubetu = 1;
        break;

      //管理区分：会計事務所
      case 1:
        intShubetu = 2;
        break;

      //管理区分：管理者
      case 2:
        intShubetu = 0;
        break;
    }

    //CSelCustomセット ============================================================
    CSelCustom selcustom = new CSelCustom(intShubetu);

    //選択内容
    if (!this.lstSelection.isSelectionEmpty()){

      // Each selected row is cast to CRefRec and its ID appended in order, so two selected rows
      // add two IDs. Under 全て the list is empty and no IDs are added.
      Object[] objects = this.lstSelection.getSelectedValues();

      for (int i = 0; i < objects.length; i++) {

        //IDの登録
        selcustom.IDs.add(((CRefRec)objects[i]).ID);
      }
    }

    //情報のセット
    this.SelInfo.SelElements.add(selcustom);
    //===========================================================================

    return true;

  }
}
