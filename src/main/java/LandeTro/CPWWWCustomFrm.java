/*
 * Builds a window with a two-option choice, 企業 or 会計事務所, and turns that choice into a selection
 * object before output. Both constructors set print type 1740, lay out the controls in jbInit and
 * then call pnlFG.setup(). dispContents and reSet put the choice back on the first button.
 * finalCheck replaces SelInfo with a new CSelInfo holding one CSelCustom, built from the chosen
 * button's group index: 0 gives 1 and 1 gives 2.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRadioButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;
import CmData.CSelCustom;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Fills in the overridable hooks of CLandeTroFrm and uses the inherited PrintInfo, SelInfo,
 * CurrentField and pnlPrintBtn.
 */
public class CPWWWCustomFrm extends CLandeTroFrm {

  //内容ペインフレーム
  JPanel contentPane;

  //フィールドグループ
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  /**
   * Etched box that holds the two radio buttons; it sits inside pnlFGSub next to lblShubetu.
   */
  CFieldGroupSub pnlShubetuFGSub = new CFieldGroupSub();

  //コントロール
  CAcRadioButton radShoriType1 = new CAcRadioButton();
  CAcRadioButton radShoriType2 = new CAcRadioButton();
  /**
   * Groups the two buttons so only one is chosen; finalCheck reads its getIndex() result.
   */
  CButtonGroup   grpUserType = new CButtonGroup();

  JLabel lblShubetu = new JLabel("種別");

  /**
   * Runs from both constructors before jbInit and marks the given info with type 1740.
   */
  protected void setPrintInfo(CPrintInfo info){
    info.setType(1740);
  }

  /**
   * ダミーインスタンス生成用
   */
  public CPWWWCustomFrm() throws CAcInstanceException {

  	// Lets the window receive window events through processWindowEvent even when no listener is
  	// registered.
  	this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

  	//印刷情報をセットする
    setPrintInfo(this.PrintInfo);

    try {
      jbInit();
  	  // setup() runs only after jbInit has added every control under pnlFG.
  	  pnlFG.setup();

    } catch (CAcException e){
      // A CAcException fails construction as a CAcInstanceException; any other exception is only
      // printed and the frame is still created.
      throw new CAcInstanceException(e);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 実インスタンス生成用
   */
  public CPWWWCustomFrm( CSelInfo selinfo, CPrintJoken pjoken) throws CAcInstanceException {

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
   * Every panel uses a null layout, so each bounds below is in absolute pixels relative to its
   * parent. After the base calls, the print button row is placed from pnlFG's height: 230 − 95 +
   * 45 − 10 = 170, so changing that height moves the buttons.
   */
  public void jbInit() throws Exception {
    //フレームのリサイズ
    this.setSize(new Dimension(522, 230));

    //内容ペインの設定
    contentPane = (JPanel) this.getContentPane();
    contentPane.setBounds(new Rectangle(10, 10, 700, 225));
    contentPane.setLayout(null);
    contentPane.setOpaque(true);

    //メインフィールドグループの設定
  	pnlFG.setLayout(null);
  	// This 230 height is also what the print button row position is computed from.
  	pnlFG.setBounds(new Rectangle( -3, 0, 522, 230));
  	pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setOpaque(true);

    pnlFGSub.setLayout(null);
    pnlFGSub.setBounds(new Rectangle(0, 40, 520, 125));
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);

    pnlShubetuFGSub.setLayout(null);
    // Coordinates are relative to pnlFGSub, so the box starts 40 px below pnlFGSub's own top.
    pnlShubetuFGSub.setBounds(new Rectangle(120, 40, 265, 35));
    pnlShubetuFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlShubetuFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlShubetuFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    // Non-opaque, so pnlFGSub's background shows through behind the buttons.
    pnlShubetuFGSub.setOpaque(false);

    //選択種別
    radShoriType1.setText("企業");
    radShoriType1.setOpaque(false);
    radShoriType1.setBounds(new Rectangle(32, 6, 60, 20));

    radShoriType2.setText("会計事務所");
    radShoriType2.setOpaque(false);
    radShoriType2.setBounds(new Rectangle(120, 6, 90, 20));

    //ボタングループ設定
    lblShubetu.setFont(CAcConstant.FONT_BODYLITERAL);
    // Same y as the box at 40 and ends at x 150, so the label overlaps the box's left edge at 120.
    lblShubetu.setBounds(new Rectangle(80,40,70,20));
    lblShubetu.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    // radShoriType1 is added with true, and dispContents reselects it on every reset.
    grpUserType.add(radShoriType1, true);
    grpUserType.add(radShoriType2, false);

    //レイヤー配置
    this.contentPane.add(pnlFG, null);

    // The nesting is contentPane, then pnlFG, then pnlFGSub, then the box and label, with the
    // buttons inside the box.
    this.pnlFG.add(this.pnlFGSub, null);

    this.pnlFGSub.add(this.pnlShubetuFGSub, null);
    this.pnlShubetuFGSub.add(this.radShoriType1, null);
    this.pnlShubetuFGSub.add(this.radShoriType2, null);
    this.pnlFGSub.add(this.lblShubetu, null);

    //各フィールドグループのコンポーネント設定
    setPrintFrmItems(pnlFG);

    //ボタンの位置調整を行うために printFrm_jbInit() 呼び出し
    printFrm_jbInit();

    //「印刷」など印刷ボタンパネル類の位置を変更
    pnlPrintBtn.setBounds(new Rectangle(-10,this.pnlFG.getHeight() - 95 + 45 - 10, 522, 25));

    radShoriType1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radShoriType2.setForeground(CAcConstant.COLOR_FOREG_BLUE);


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

  }

  /**
   * フォーカス位置にあるフィールドを戻り値として返す
   * 全体にバリデートの処理のあと、すぐに他のフレームを呼び出すので、
   * どこにフォーカスがあったか示す必要がある。
   *
   */
  protected JComponent getCurrentCompo(){
  	// Falls back to the first radio button when no field has been recorded.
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
    int intShubetu = -1;

    // Sets the code passed to CSelCustom; for example 会計事務所 gives index 1 and so code 2. An index
    // outside 0 and 1 leaves it at −1. finalCheck always returns true.
    switch(this.grpUserType.getIndex()){
      //管理区分：企業
      case 0:
        intShubetu = 1;
        break;
      //管理区分：会計事務所
      case 1:
        intShubetu = 2;
        break;
    }

    //CSelCustomセット ============================================================
    CSelCustom selcustom = new CSelCustom(intShubetu);

    //情報のセット
    this.SelInfo.SelElements.add(selcustom);
    //===========================================================================

    return true;

  }
}
