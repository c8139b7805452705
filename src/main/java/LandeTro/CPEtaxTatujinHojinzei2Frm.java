/*
 * Builds a Swing form that writes chosen financial statements to an XML file for e-Tax, with a
 * period controller driving which statement checkboxes apply. The constructor sets the form code,
 * and jbInit lays out the panels, creates the controller in addComponents, binds the five
 * checkboxes to statement types and calls dispContents. Year, cycle and month changes come back
 * through the controller's callbacks, which restack, relabel or unselect the checkboxes and gate
 * the output button on the year's e-Tax flag. Before output, finalCheck checks the year, fills
 * SelInfo and PrintJoken, and turns the selected checkboxes into XBRL subtype codes.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CPrintInfo;
import AcData.CPrintJokenEtax;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;

import JaldeLor.CKikanShiteiControl;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CSelDate;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

// 印刷処理　クラス
public class CPEtaxTatujinHojinzei2Frm extends CPrintBasicFrm
{
  /**
   * Taken from getContentPane in jbInit and given a null layout, so every child is placed by
   * absolute bounds.
   */
  JPanel contentPane;

  /** メインパネル */
  CFieldGroup pnlFG = new CFieldGroup();
  /** FBパネル */
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  /** 期間指定パネル */
  CFieldGroupSub pnlFGSubKikanShitei = new CFieldGroupSub();
  /** 帳票表示切替パネル */
  CFieldGroupSub pnlChohyoFGSub = new CFieldGroupSub();
  /** 帳表種別　*/
  CAcCheckBox chkXrblTypeBS = new CAcCheckBox();
  /** 帳表種別　*/
  CAcCheckBox chkXrblTypePL = new CAcCheckBox();
  /** 帳表種別　*/
  CAcCheckBox chkXrblTypeHendo = new CAcCheckBox();
  /** 帳表種別　*/
  CAcCheckBox chkXrblTypeChuki = new CAcCheckBox();
  /** 帳表種別　*/
  CAcCheckBox chkXrblTypeSE = new CAcCheckBox();
  /** 帳表種別名 */
  JLabel lblChohyo = new JLabel();
  /** 注意書き */
  JLabel lblNotice = new JLabel();


/// <summary>
/// 期間指定コントローラー
/// </summary>
  CKikanShiteiControl m_kikanShitei;
  /** 帳表種別 */
  private CKikanShiteiControl.CKessanChohyoType[] m_chohyoTypes;

  /**
   * Directory of the last chosen output file, or null until saveCSVFileName receives a non-null
   * name; getCSVFileName prefixes it to the default file name.
   */
  private String XbrlFileDir = null;

  /**
   * Called from the constructor before jbInit, so form code 2230 is already on PrintInfo when the
   * components are built.
   */
  protected void setPrintInfo(CPrintInfo printInfo) {
    // ﾌｫｰﾑｺｰﾄﾞセット
    printInfo.setType(2230);
  }

  public CPEtaxTatujinHojinzei2Frm() throws CAcInstanceException
  {
    // Needed for processWindowEvent to receive window events at all.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    setPrintInfo(this.PrintInfo);
    try
    {
      jbInit();
      pnlFG.setup();

    }catch(CAcException ex){
      // A CAcException from layout or pnlFG.setup becomes a CAcInstanceException, so the caller
      // sees the construction fail; any other exception is only printed and the form may be left
      // half built.
      throw new CAcInstanceException(ex);    
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  // コンポーネント初期化
  public void jbInit() throws Exception
  {
    /**********************************************/
    /* ﾌﾚｰﾑｻｲｽﾞｾｯﾄ＋見栄えの設定                    */
    /**********************************************/
    this.setSize(new Dimension(772, 395));
    // The cast assumes the frame's content pane is a JPanel; anything else throws
    // ClassCastException.
    contentPane = (JPanel) this.getContentPane();
    contentPane.setBounds(new Rectangle(10, 10, 522, 395));
    contentPane.setLayout(null);
    contentPane.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFG.setBounds(new Rectangle( -3, 0, 772, 395));
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setOpaque(true);
    pnlFGSub.setLayout(null);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFGSub.setBounds(new Rectangle(0, 40, 791, 290));
    pnlFGSub.setOpaque(true);
    lblKikanTitle.setText("期間");
    lblKikanTitle.setBounds(new Rectangle(12, 0, 64, 21));
    pnlFGSubKikanShitei.setLayout(null);
    pnlFGSubKikanShitei.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlFGSubKikanShitei.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubKikanShitei.setOpaque(false);
    pnlFGSubKikanShitei.setBounds(new Rectangle(21, 19, 400, 240));
    pnlChohyoFGSub.setBounds(new Rectangle(441, 19, 250, 240));
    pnlChohyoFGSub.setLayout(null);
    pnlChohyoFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlChohyoFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlChohyoFGSub.setOpaque(false);
    lblChohyo.setText("中間ファイル");
    lblChohyo.setBounds(new Rectangle(431, 0, 150, 21));
    chkXrblTypeBS.setText("貸借対照表");
    chkXrblTypeBS.setBounds(new Rectangle(10, 14, 150, 20));
    chkXrblTypeBS.setOpaque(false);
    chkXrblTypePL.setText("損益計算書");
    chkXrblTypePL.setBounds(new Rectangle(10, 42, 150, 20));
    chkXrblTypePL.setOpaque(false);
    chkXrblTypeSE.setText("製造原価報告書");
    chkXrblTypeSE.setBounds(new Rectangle(10, 70, 150, 20));
    chkXrblTypeSE.setOpaque(false);
    chkXrblTypeHendo.setText("株主資本等変動計算書");
    chkXrblTypeHendo.setBounds(new Rectangle(10, 98, 150, 20));
    chkXrblTypeHendo.setOpaque(false);
    chkXrblTypeChuki.setText("個別注記表");
    chkXrblTypeChuki.setBounds(new Rectangle(10, 126, 150, 20));
    chkXrblTypeChuki.setOpaque(false);
    lblNotice.setText("この年度はe-Tax対応していないため実行できません。");
    lblNotice.setBounds(new Rectangle(21, 270, 500, 21));
    lblNotice.setForeground(Color.BLUE);
    // Uses pnlFG's height, so it must follow pnlFG.setBounds: with height 395 the button row sits
    // at y = 335.
    pnlPrintBtn.setBounds(new Rectangle( -10, pnlFG.getHeight() - 60, 522, 25));




    /**********************************************/
    /* ﾌｫｰｶｽ色、文字色の設定                      */
    /**********************************************/
    lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblChohyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    this.chkXrblTypeBS.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    this.chkXrblTypePL.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    this.chkXrblTypeHendo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    this.chkXrblTypeChuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    this.chkXrblTypeSE.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    
    /**********************************************/
    /* 共通処理                                   */
    /**********************************************/
    // プロパティリセット
    resetProperties();
    // コンポーネント追加
    addComponents();
    // Frmにコンポーネント関連付け
    setPrintFrmItems(pnlFG);
    // 共通処理
    printFrm_jbInit();

    //　ＰＤＦ作成は無し
    this.btnPDF.setEnabled(false);
    // PDF output is both disabled and hidden, leaving btnPrint as the only way to produce output.
    this.btnPDF.setVisible(false);

    // Runs after printFrm_jbInit so this text replaces whatever the shared setup gave the button;
    // later jbInit steps build m_chohyoTypes and then call dispContents, which needs both it and
    // m_kikanShitei.
    this.btnPrint.setText("ﾌｧｲﾙ出力(F8)");

    // 帳表種別の取得
    m_chohyoTypes = getKessanChohyoTypes();

    // 画面表示内容の初期化
    dispContents();

    // タイトル画像
    this.lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);

  }

  // アダプタ、レスナー設定
  protected void processWindowEvent(WindowEvent e)
  {
    // Only passes the event to the base frame.
    super.processWindowEvent(e);
  }

  /// <summary>
  /// プロパティリセット
  /// </summary>
  protected void resetProperties(){
  }

  /// <summary>
  /// コンポーネント追加
  /// </summary>
  protected void addComponents(){
    // Builds the panel tree; the controller below is created here, so anything using m_kikanShitei
    // must run after addComponents.
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(lblKikanTitle, null);
    pnlFGSub.add(lblNotice, null);
    pnlFGSub.add(pnlFGSubKikanShitei, null);
    // 期間指定コントローラーの初期化
    m_kikanShitei = new CKikanShiteiControl(pnlFGSubKikanShitei, true) {
        // 事業年度変更
      public void changeNendo() {
        // After a year change the types are handed to the controller again, labels are reset from
        // each type's m_name, and attributes are recomputed. The boxes are then restacked, any
        // visible but disabled box is unselected, and the output button follows the new year's
        // flag.
        m_kikanShitei.setKessanChohyoType(m_chohyoTypes);
        // Called through the class name because setTextChohyoType is static.
        CPEtaxTatujinHojinzei2Frm.setTextChohyoType(m_chohyoTypes);
        m_kikanShitei.setAttribute(m_chohyoTypes, false);
        CPEtaxTatujinHojinzei2Frm.this.setLocation();
        CPEtaxTatujinHojinzei2Frm.this.setClearSelectChkChohyo(false);
        //ファイル出力ボタンの実行可否を設定
        CPEtaxTatujinHojinzei2Frm.this.setEnableJikkoButton(CPEtaxTatujinHojinzei2Frm.this.m_kikanShitei.m_nendo);
      }
        // 周期変更
      public void changeCycle() {
        // Exactly one follow-up runs: stat 1 restacks the visible boxes, stat 2 unselects visible
        // boxes that are disabled, and any other value changes nothing here.
        int stat = m_kikanShitei.setAttribute(m_chohyoTypes, false);
        if (stat == 1) {
            // 非表示の帳表がある場合は上詰めとする
          CPEtaxTatujinHojinzei2Frm.this.setLocation();
        }
        else if (stat == 2) {
            // 選択不可になった帳表の選択を解除する
          CPEtaxTatujinHojinzei2Frm.this.setClearSelectChkChohyo(false);
        }
      }
        // 月度変更
      public void changeGatsudo() {
        // Same handling as changeCycle, applied after a month change.
        int stat = m_kikanShitei.setAttribute(m_chohyoTypes, false);
        if (stat == 1) {
            // 非表示の帳表がある場合は上詰めとする
          CPEtaxTatujinHojinzei2Frm.this.setLocation();
        }
        else if (stat == 2) {
            // 選択不可になった帳表の選択を解除する
          CPEtaxTatujinHojinzei2Frm.this.setClearSelectChkChohyo(false);
        }
      }
    };
    // Checkboxes are added in the same order that setLocation stacks them and finalCheck assigns
    // codes 11 to 15.
    pnlFGSub.add(lblChohyo, null);
    pnlFGSub.add(pnlChohyoFGSub, null);
    pnlChohyoFGSub.add(this.chkXrblTypeBS, null);
    pnlChohyoFGSub.add(this.chkXrblTypePL, null);
    pnlChohyoFGSub.add(this.chkXrblTypeSE, null);
    pnlChohyoFGSub.add(this.chkXrblTypeHendo, null);
    pnlChohyoFGSub.add(this.chkXrblTypeChuki, null);
    // 画面遷移　初期設定
    m_kikanShitei.setOutNextCompo(chkXrblTypeBS);

  }

  /**
   * Resets the screen and relies on m_kikanShitei and m_chohyoTypes both existing; jbInit creates
   * them first and reSet calls this again later.
   */
  protected void dispContents(){
    // 期間コントロールの設定
    m_kikanShitei.setSelTsukiKikan(null);
    m_kikanShitei.setKessanChohyoType(m_chohyoTypes);
    m_kikanShitei.setAttribute(m_chohyoTypes, false);
    // setLocation reads each checkbox's visibility, so it runs after setAttribute and stacks
    // whatever that call leaves visible.
    setLocation();

    setTextChohyoType(m_chohyoTypes);
    // Passing true unselects all five boxes, so a fresh display or reset never keeps earlier
    // choices, unlike the callbacks, which pass false.
    setClearSelectChkChohyo(true);
    // m_nendo is dereferenced inside setEnableJikkoButton, so a null year here throws
    // NullPointerException.
    this.setEnableJikkoButton(m_kikanShitei.m_nendo);

  }

  protected JComponent getFirstCompo()
  {
    // Initial focus goes to the controller's first field rather than a checkbox.
    return m_kikanShitei.getFirstCompo();
  }

  protected void reSet(){
    // Resetting reruns the whole display setup, including unselecting every checkbox.
    dispContents();
  }


  /*****************************************************/
  /* 各種ｲﾍﾞﾝﾄ処理                                    */
  /*****************************************************/
  /// <summary>
  /// 'Enter'時　イベント処理
  /// </summary>
  /// <param name="e"></param>
  /// <returns>次移動位置</returns>
  public JComponent onEnteredShori(SyreLiaEvent e){
    // 取得
    //返すコンポーネントの妥当性にかかわらず、状態フラグは取っておく
    JComponent compo = m_kikanShitei.onEnteredShori(e);
    // 期間指定側で処理された場合はその移動先を返す
    if (m_kikanShitei.m_eventShori){
      // The controller's m_eventShori flag decides: when set, its target is used; otherwise the
      // inherited NextCompo is returned.
      return compo;
    }

    // 返す
    return NextCompo;

  }

  /// <summary>
  /// ＦＦ押下　確認処理
  /// </summary>
  /// <param name="e"></param>
  protected void onConfirmShori(SyreLiaEvent e){
    // The base confirmation runs before the controller's own confirmation.
    super.onConfirmShori(e);

    // 各種 確認処理
    // セット
    m_kikanShitei.onConfirmShori(e);
    // 妥当性チェック
    if (m_kikanShitei.m_eventShori){
      return ;
    }


  }

  /// <summary>
  /// 変更時イベント
  /// </summary>
  /// <param name="e"></param>
  protected void onChangedShori(SyreLiaEvent e){
    // 各種 変更処理
    m_kikanShitei.onChangedShori(e);
    // 妥当性チェック
    if (m_kikanShitei.m_eventShori){
      return ;
    }

  }

  //ボタン実行可/不可を設定
  private void setEnableJikkoButton(CAcNendo nendoData) {
    //ファイル出力ボタンの実行可否
    boolean enable = nendoData.HoujinDenshiShinkoku == 1;
    // Output is enabled only when HoujinDenshiShinkoku is exactly 1; any other value, such as 0 or
    // 2, disables the button and shows the blue notice.
    this.btnPrint.setEnabled(enable);
    //e-Tax非対応の年度は注意文を表示する
    this.lblNotice.setVisible(!enable);
  }


  /*****************************************************/
  /* 整合性チェック                                    */
  /* 戻り値 true:OK    false:NG                        */
  /*****************************************************/
  /// <summary>
  /// 整合性チェック処理(オーバーライド)
  /// </summary>
  protected boolean finalCheck(){

    // 対応バージョンチェック
    if(m_kikanShitei.m_nendo.KessanVersion != 6){
      // A KessanVersion other than 6 shows message 238 and fails before SelInfo is replaced, so
      // the previous SelInfo is kept.
      CMsgBox.show(this, 238, "");
      return false;
    }

    // 期間オブジェクト生成
    SelInfo = new CSelInfo();

    // 期間指定情報のチェック
    if(!m_kikanShitei.finalCheck()) return false;

    // ＥＴＡＸ用期間指定　取得
    CSelDate selDate = m_kikanShitei.getSelDate();
    // Added only after the controller's own finalCheck has passed, so SelElements holds exactly
    // this one date range.
    SelInfo.SelElements.add(selDate);

    // 印刷条件オブジェクト生成
    PrintJoken = new CPrintJokenEtax();

    // 消費税込み／抜き 指定
    PrintJoken.IsZeikomiShukei = m_kikanShitei.m_nendo.AcZeikomi;
    // XBRL種別 指定
    ((CPrintJokenEtax)PrintJoken).setXbrlType(10);

    // Collects subtype codes; a box counts only when it is both enabled and selected.
    Vector vec = new Vector();
    //貸借対照表
    if(chkXrblTypeBS.isEnabled() && chkXrblTypeBS.isSelected()) {
       // Codes are fixed per box in stacking order: BS 11, PL 12, SE 13, Hendo 14, Chuki 15. For
       // example, selecting BS and Hendo gives [11, 14].
       vec.add(new Integer(11));
    }
    //損益計算書
    if(chkXrblTypePL.isEnabled() &&chkXrblTypePL.isSelected()) {
       vec.add(new Integer(12));
    }
    //製造原価報告書
    if(chkXrblTypeSE.isEnabled() &&chkXrblTypeSE.isSelected()) {
       vec.add(new Integer(13));
    }
    //株主資本等変動計算書
    if(chkXrblTypeHendo.isEnabled() &&chkXrblTypeHendo.isSelected()) {
       vec.add(new Integer(14));
    }
    //個別注記表
    if(chkXrblTypeChuki.isEnabled() &&chkXrblTypeChuki.isSelected()) {
       vec.add(new Integer(15));
    }
    //一つも選択してないときにはメッセージを表示
    if(vec.size() == 0) {
      // With no box counted, message 8 is shown naming the 中間ファイル group, focus goes back to the
      // first checkbox and the check fails; SelInfo and PrintJoken have already been replaced by
      // then.
      CMsgBox.show(this, 8, "中間ファイル", "CPEtaxTatujinHojinzei2Frm");
      NextCompo = chkXrblTypeBS;
      return false;
    }
    // Copies the codes into an int array in the same order they were added.
    int[] xrblSubTyp = new int[vec.size()];
    for(int i = 0 ;i< xrblSubTyp.length;i++) {
      xrblSubTyp[i] = ((Integer)vec.get(i)).intValue();
    }
    ((CPrintJokenEtax)PrintJoken).setXbrlSubType(xrblSubTyp);

    // チェックＯＫ
    return true;

  }

  protected int getFileFilterType() {
    // Limits the file chooser to XML files.
    return FILEFILTER_XML;
  }

  protected String getCSVFileName() {
    // With XbrlFileDir "/work" on a Unix system the default is "/work/法人税の達人.xml"; while it is
    // null, only the bare file name is offered.
    return (XbrlFileDir == null ? "" :XbrlFileDir + File.separator) + "法人税の達人.xml";
  }

  protected void saveCSVFileName(String fileName) {
    if (fileName != null) {
      // getParent returns null when the chosen name has no directory part, which sends the next
      // default back to the bare file name.
      XbrlFileDir = new File(fileName).getParent();
    }
  }


  protected long getMyHelpTopic(){
    // Fixed help topic number for this form.
    return 10010507L;
  }

  private CKikanShiteiControl.CKessanChohyoType[] getKessanChohyoTypes() {
    // Five entries, one per checkbox, in the same order as the stacking and subtype codes;
    // constructor arguments (1, 1, 3, 0, 0) and m_id values (1, 2, -1, 4, 5) are passed to the
    // controller as they stand, with the SE entry alone using -1.
    CKikanShiteiControl.CKessanChohyoType[] types = new CKikanShiteiControl.CKessanChohyoType[5];
    types[0] = new CKikanShiteiControl.CKessanChohyoType(1);
    types[0].m_id = 1;
    types[0].m_components = new JComponent[]{chkXrblTypeBS};

    types[1] = new CKikanShiteiControl.CKessanChohyoType(1);
    types[1].m_id = 2;
    types[1].m_components = new JComponent[]{chkXrblTypePL};

    types[2] = new CKikanShiteiControl.CKessanChohyoType(3);
    types[2].m_id = -1;
    types[2].m_components = new JComponent[]{chkXrblTypeSE};

    types[3] = new CKikanShiteiControl.CKessanChohyoType(0);
    types[3].m_id = 4;
    types[3].m_components = new JComponent[]{chkXrblTypeHendo};

    types[4] = new CKikanShiteiControl.CKessanChohyoType(0);
    types[4].m_id = 5;
    types[4].m_components = new JComponent[]{chkXrblTypeChuki};

    return types;
  }


  //帳表種別名を表示
  private static void setTextChohyoType(CKikanShiteiControl.CKessanChohyoType [] types) {
      // Each CAcCheckBox in a type's m_components gets that type's m_name as its text, replacing
      // the labels set in jbInit; a null m_components is skipped and other component kinds are
      // left unchanged.
      int len = types.length;
      for(int i = 0 ;i<len ;i++) {
        int len2 = types[i].m_components == null ? 0 :types[i].m_components.length;
        for(int j = 0 ;j< len2 ;j++) {
          if(types[i].m_components[j] instanceof CAcCheckBox) {
            ((CAcCheckBox)types[i].m_components[j] ).setText(types[i].m_name);
          }
        }
      }
    }

  //チェックボックスの選択をすべて解除する　または　選択不可だけど選択しているものを解除する
    private void setClearSelectChkChohyo(boolean isAll) {
     //すべて解除する
    if(isAll) {
        // With isAll true, all five boxes are unselected whatever their visibility or enabled
        // state.
        chkXrblTypeBS.setSelected(false);
        chkXrblTypePL.setSelected(false);
        chkXrblTypeSE.setSelected(false);
        chkXrblTypeHendo.setSelected(false);
        chkXrblTypeChuki.setSelected(false);
    } else {
    //選択不可だけど選択しているものを解除する
        if(chkXrblTypeBS.isVisible() && !chkXrblTypeBS.isEnabled()) {
          // Otherwise only visible boxes that are disabled are unselected; hidden boxes keep their
          // selection.
          chkXrblTypeBS.setSelected(false);
        }
        if(chkXrblTypePL.isVisible() && !chkXrblTypePL.isEnabled()) {
          chkXrblTypePL.setSelected(false);
        }
        if(chkXrblTypeSE.isVisible() && !chkXrblTypeSE.isEnabled()) {
          chkXrblTypeSE.setSelected(false);
        }
        if(chkXrblTypeHendo.isVisible() && !chkXrblTypeHendo.isEnabled()) {
          chkXrblTypeHendo.setSelected(false);
        }
        if(chkXrblTypeChuki.isVisible() && !chkXrblTypeChuki.isEnabled()) {
          chkXrblTypeChuki.setSelected(false);
        }
    }
  }

  //非表示のコンポーネントは際詰にするようにする。
  private void setLocation() {
    //貸借対照表から上につめる
    int y = 14;
    // y starts at 14 and grows by 28 per visible box, so visible boxes stack without gaps: if PL
    // is hidden, SE moves from 70 up to 42. Widths become 200 instead of 150, and hidden boxes
    // keep their old bounds.
    if (chkXrblTypeBS.isVisible())
    {
      chkXrblTypeBS.setBounds(new Rectangle(10, y, 200, 20));//左詰めで表示
      y += 28;
    }
    if(chkXrblTypePL.isVisible())
    {
      chkXrblTypePL.setBounds(new Rectangle(10, y, 200, 20));//左詰めで表示
      y += 28;
    }
    if(chkXrblTypeSE.isVisible())
    {
      chkXrblTypeSE.setBounds(new Rectangle(10, y, 200, 20));//左詰めで表示
      y += 28;
    }
    if(chkXrblTypeHendo.isVisible())
    {
      chkXrblTypeHendo.setBounds(new Rectangle(10, y, 200, 20));//左詰めで表示
      y += 28;
    }
    if(chkXrblTypeChuki.isVisible())
    {
      chkXrblTypeChuki.setBounds(new Rectangle(10, y, 200, 20));//左詰めで表示
      y += 28;
    }

  }


}
