/*
 * A fixed-layout Swing frame for the test slip deletion job. It shows the current, next and
 * following fiscal years, lets the user pick one of two start patterns with an optional
 * opening-balance zero clear, and runs one server-side action. The constructor builds every
 * component in jbInit, then show() fills the year labels from CAcNendoInfo and syncs the controls
 * through changePattern. F8, or the Execute menu item, runs finalCheck to build the shared
 * CActStartCom, asks for confirmation and runs the action through a fresh IEjbAction inside a
 * CAcWait. Any CAcException is parked in CatchEx for the frame to report; on success the frame
 * requests logoff and disposes.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CImageIcon;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CActStartCom;
import AcData.MstRec.CAcNendo;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CAcExceptionEX;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSjis;
import CmData.CUserCore;
import CmData.IEjbAction;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CSysStartFrm extends CJaldeLorFrm {

  /**
   * Dialog title used only when a failed run maps to default message 20973220 and the per-record
   * detail dialog is shown instead of a plain message box.
   */
  private static String ERRTITLE = "テスト伝票削除処理エラー内容";
  /**
   * Stays null until the first F8 run creates it. Each run disconnects and replaces it, and
   * dispose disconnects whatever is left, so at most one connection is held at a time.
   */
  private IEjbAction EjbAction = null;
  /**
   * Rebuilt by every finalCheck call and read later by the CAcWait task. It is null until the
   * first check, so the task must never run before finalCheck has returned true.
   */
  private CActStartCom StartCom;

  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();

  // コンポーネント
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubNendo = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubCurrent = new CFieldGroupSub();
  JLabel txtCurrentNendo = new JLabel();
  JLabel lblCurrentNendo = new JLabel();
  CFieldGroupSub pnlFGSubNext = new CFieldGroupSub();
  JLabel txtNextNendo = new JLabel();
  JLabel lblNextNendo = new JLabel();
  CFieldGroupSub pnlFGSubNew = new CFieldGroupSub();
  /**
   * Name entry for the following year. setMaxKetasu caps it at 16, and changePattern enables it
   * only while pattern A is selected.
   */
  CAcRefText txtNewNendo = new CAcRefText(2);
  CFieldGroupSub pnlFGSubJoken = new CFieldGroupSub();
  JLabel lbl5 = new JLabel();
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menHelp = new JMenu();
  JMenuItem meiKaishi = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenuItem meiHelp = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();
  Border border1;
  JLabel lbl8 = new JLabel();
  JLabel lbl4 = new JLabel();
  JLabel lbl9 = new JLabel();
  JLabel lbl6 = new JLabel();
  JLabel lblNewNendoMeisho = new JLabel();
  CAcRadioButton radPatternA = new CAcRadioButton();
  CAcRadioButton radPatternB = new CAcRadioButton();
  CButtonGroup grpPattern = new CButtonGroup();
  CAcCheckBox chkZeroClear = new CAcCheckBox();
  TitledBorder titledBorder1;
  JLabel lblYajirushi1 = new JLabel();
  JLabel lblRaiki = new JLabel();
  JLabel lblHonUnyoKaishi2 = new JLabel();
  JLabel lblRaiRaiki = new JLabel();
  JLabel lblNendo1 = new JLabel();
  JLabel lblKonki = new JLabel();
  JLabel lblNewNendoKaikeikikan = new JLabel();
  JLabel lblNewNendo = new JLabel();


  //Construct the frame
  public CSysStartFrm() throws CAcInstanceException {
    // Needed so that processWindowEvent receives window events even though no window listener is
    // registered here; without it the close-box override below would never fire.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // jbInit must finish before pnlFG.setup(), since setup works on the panels that jbInit has
      // already added to pnlFG.
      jbInit();
      //      カスタマイズ用設定１ パネル切り替えクラスに各パネルを登録
      pnlFG.setup();
    } catch (CAcException ex) {
      // Only CAcException is wrapped and rethrown to the caller. Any other exception is merely
      // printed, and the constructor still returns a partly built frame.
      throw new CAcInstanceException(ex);
    } catch (Exception e) {
       e.printStackTrace();
    }
  }

  //Component initialization
  public void jbInit() throws Exception  {
    contentPane = (JPanel) getContentPane();
    border1 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.RAISED,
       Color.black, Color.white), BorderFactory.createEmptyBorder(0,2,0,0));
    titledBorder1 = new TitledBorder("");
    // With a null layout every child is positioned by its setBounds call, so moving or resizing
    // any component means editing its Rectangle directly.
    contentPane.setLayout(null);
    setSize(new Dimension(800, 600));
    setResizable(false);
    setTitle("ﾃｽﾄ伝票削除処理");
    pnlFG.setOpaque(true);
    pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setBounds(new Rectangle(4, 45, 826, 430));
    pnlFGSub.setLayout(null);
    pnlFGSubNendo.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubNendo.setOpaque(false);
    pnlFGSubNendo.setBounds(new Rectangle(43, 63, 320, 250));
    pnlFGSubNendo.setLayout(null);


    pnlFGSubCurrent.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubCurrent.setOpaque(false);
    pnlFGSubCurrent.setBounds(new Rectangle(445, 63, 302, 57));
    pnlFGSubCurrent.setLayout(null);
    txtCurrentNendo.setBounds(new Rectangle(90, 4, 208, 26));
    txtCurrentNendo.setFont(CAcConstant.FONT_CHAR);
    txtCurrentNendo.setText("年度名称");
    // Placeholder text that stays visible if setFirststate finds no current year.
    lblCurrentNendo.setText("????年??月??日");
    lblCurrentNendo.setBounds(new Rectangle(90, 26, 207, 26));

    pnlFGSubNext.setLayout(null);
    pnlFGSubNext.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubNext.setOpaque(false);
    pnlFGSubNext.setBounds(new Rectangle(445, 159, 302, 57));
    txtNextNendo.setBounds(new Rectangle(91, 4, 204, 22));
    txtNextNendo.setBorder(null);
    txtNextNendo.setText("年度名称");
    txtNextNendo.setFont(CAcConstant.FONT_CHAR);
    lblNextNendo.setText("????年??月??日");
    lblNextNendo.setBounds(new Rectangle(90, 26, 206, 26));

    pnlFGSubNew.setBounds(new Rectangle(445, 254, 302, 57));
    pnlFGSubNew.setOpaque(false);
    pnlFGSubNew.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubNew.setLayout(null);
    txtNewNendo.setBounds(new Rectangle(92, 7, 204, 20));
    txtNewNendo.setFont(CAcConstant.FONT_CHAR);
    txtNewNendo.setMargin(CAcConstant.MARGIN_CHAR);
    pnlFGSubJoken.setBounds(new Rectangle(14, 16, 295, 91));
    pnlFGSubJoken.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubJoken.setOpaque(false);
    pnlFGSubJoken.setLayout(null);
    lbl5.setFont(new Font("Dialog", 0, 16));
    lbl5.setText("入力されている伝票データを削除します。");
    lbl5.setBounds(new Rectangle(225, 15, 360, 24));
    menFile.setMnemonic('F');
    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    meiKaishi.setMnemonic('S');
    meiKaishi.setText("実行（S）");
    meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
    // The menu items delegate to the same handlers as the function keys, so Execute and Close
    // behave exactly like F8 and F12.
    meiKaishi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiKaishi_actionPerformed(e);
      }
    });
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

    meiClose.setMnemonic('C');
    meiClose.setText("閉じる（Ｘ）");
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    meiVersion.setText("バージョン情報");
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiVersion_actionPerformed(e);
      }
    });
    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setText("ヘルプ（H）");
    meiHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });
    menHelp.setMnemonic('H');
    menHelp.setText("ヘルプ（H）");
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    lbl8.setText("会計期間");
    lbl8.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl8.setBounds(new Rectangle(16, 26, 55, 26));
    lbl4.setBounds(new Rectangle(16, 4, 55, 26));
    lbl4.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl4.setText("年度名称");
    lbl9.setBounds(new Rectangle(16, 26, 55, 26));
    lbl9.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl9.setText("会計期間");
    lbl6.setText("年度名称");
    lbl6.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl6.setBounds(new Rectangle(16, 4, 55, 22));
    lblNewNendoMeisho.setBounds(new Rectangle(18, 4, 55, 22));
    lblNewNendoMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
    lblNewNendoMeisho.setText("年度名称");
    radPatternA.setOpaque(false);
    radPatternA.setText("今期をテスト期間として来期から本運用");
    radPatternA.setBounds(new Rectangle(18, 14, 251, 25));
    radPatternB.setBounds(new Rectangle(18, 51, 251, 25));
    radPatternB.setText("今期から本運用");
    radPatternB.setOpaque(false);
    chkZeroClear.setOpaque(false);
    chkZeroClear.setText("期首残を全て０にする。");
    chkZeroClear.setBounds(new Rectangle(18, 128, 199, 25));
    lblYajirushi1.setText("↓");
    lblYajirushi1.setFont(CAcConstant.FONT_BODYLITERAL);
    lblYajirushi1.setHorizontalAlignment(SwingConstants.CENTER);
    lblYajirushi1.setBounds(new Rectangle(387, 82, 39, 18));
    lblRaiki.setBounds(new Rectangle(387, 159, 39, 18));
    lblRaiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblRaiki.setFont(CAcConstant.FONT_BODYLITERAL);
    lblRaiki.setText("来期");
    lblHonUnyoKaishi2.setText("(本運用開始)");
    lblHonUnyoKaishi2.setHorizontalAlignment(SwingConstants.CENTER);
    lblHonUnyoKaishi2.setFont(CAcConstant.FONT_BODYLITERAL);
    lblHonUnyoKaishi2.setBounds(new Rectangle(367, 189, 78, 18));
    lblRaiRaiki.setBounds(new Rectangle(387, 254, 39, 18));
    lblRaiRaiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblRaiRaiki.setFont(CAcConstant.FONT_BODYLITERAL);
    lblRaiRaiki.setText("来々期");
    lblNendo1.setBounds(new Rectangle(367, 99, 78, 18));
    lblNendo1.setFont(CAcConstant.FONT_BODYLITERAL);
    lblNendo1.setHorizontalAlignment(SwingConstants.CENTER);
    lblNendo1.setText("削除");
    lblKonki.setText("今期");
    lblKonki.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKonki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKonki.setBounds(new Rectangle(387, 64, 39, 18));
    lblNewNendoKaikeikikan.setText("会計期間");
    lblNewNendoKaikeikikan.setFont(CAcConstant.FONT_BODYLITERAL);
    lblNewNendoKaikeikikan.setBounds(new Rectangle(18, 29, 55, 19));
    lblNewNendo.setBounds(new Rectangle(92, 33, 206, 19));
    lblNewNendo.setText("????年??月??日");
    radPatternA.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radPatternB.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    chkZeroClear.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl8.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl9.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl6.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblNewNendoMeisho.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblYajirushi1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblRaiki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblRaiRaiki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblKonki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblNewNendoKaikeikikan.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    txtCurrentNendo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblCurrentNendo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    txtNextNendo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblNextNendo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblNewNendo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl5.setForeground(Color.red);
    lblNendo1.setForeground(Color.blue);
    lblHonUnyoKaishi2.setForeground(Color.blue);
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlFGSubNendo, null);

    pnlFGSubNendo.add(pnlFGSubJoken, null);
    pnlFGSubJoken.add(radPatternA, null);
    pnlFGSubJoken.add(radPatternB, null);

    pnlFGSubNendo.add(chkZeroClear, null);

    pnlFGSub.add(lblYajirushi1, null);
    pnlFGSub.add(lblRaiki, null);
    pnlFGSub.add(lblRaiRaiki, null);
    pnlFGSub.add(lbl5, null);

    pnlFGSub.add(lblNendo1, null);
    pnlFGSub.add(lblKonki, null);

    pnlFGSub.add(pnlFGSubNext, null);
    pnlFGSubNext.add(lbl6, null);
    pnlFGSubNext.add(lbl9, null);
    pnlFGSubNext.add(lblNextNendo, null);
    pnlFGSubNext.add(txtNextNendo, null);

    pnlFGSub.add(pnlFGSubCurrent, null);
    pnlFGSubCurrent.add(lbl4, null);
    pnlFGSubCurrent.add(lbl8, null);
    pnlFGSubCurrent.add(txtCurrentNendo, null);
    pnlFGSubCurrent.add(lblCurrentNendo, null);
    pnlFGSub.add(pnlFGSubNew, null);
    pnlFGSubNew.add(txtNewNendo, null);
    pnlFGSubNew.add(lblNewNendoMeisho, null);
    pnlFGSubNew.add(lblNewNendo, null);
    pnlFGSubNew.add(lblNewNendoKaikeikikan, null);
    pnlFGSub.add(lblHonUnyoKaishi2, null);
    menFile.add(meiKaishi);
    menFile.add(meiClose);
    jMenuBar1.add(menFile);
    jMenuBar1.add(menHelp);
    setJMenuBar(jMenuBar1);
    menHelp.add(meiHelp);

    // 最大入力桁数の指定
    setMaxKetasu();

    // Pattern A starts selected, and changePattern, run from show(), enables or disables the
    // new-year controls to match.
    grpPattern.add(radPatternA, true);
    grpPattern.add(radPatternB, false);

    // Called last in jbInit, after every component has been added under pnlFG and after the radio
    // group is set.
    setEntryFrmItems(this.pnlFG, 0, 0, null, null);
    addListeners();
  }

//*   タイトルラベルの設定
  protected void setTitleLabels() {
    // 画面タイトルの設定
    lblTitle.setText("ﾃｽﾄ伝票削除処理");
    super.setTitleLabels();
    // タイトルイメージの設定
    lblTitleImg.setIcon(new CImageIcon("images/pnblkm.png"));
  }

  //*   ファンクションボタンの設定
    protected void setFunctionButton() {

    // F8 and F12 are the two keys this frame handles itself, in btnF8_actionPerformed and
    // btnF12_actionPerformed; they get their icons here before the superclass finishes the button
    // setup.
    super.setEnabledFunctionButton(super.btnF10);
    super.setEnabledFunctionButton(super.btnF2);
    super.setEnabledFunctionButton(super.btnF3);
    super.setEnabledFunctionButton(super.btnF4);
    super.setEnabledFunctionButton(super.btnF5);
    super.setEnabledFunctionButton(super.btnF6);
    super.setEnabledFunctionButton(super.btnF7);
    super.setEnabledFunctionButton(super.btnF9);
    super.setEnabledFunctionButton(super.btnF10);
    super.setEnabledFunctionButton(super.btnF11);
    super.btnF8.setIcon(CAcConstant.IMAGE_REG3);
    super.btnF12.setIcon(CAcConstant.IMAGE_END2);

    super.setFunctionButton();
  }

  // 閉じ時の処理

  protected void processWindowEvent(WindowEvent e) {
    // Closing the window goes through this class's dispose, so an open EJB connection is released;
    // every other window event takes the normal path.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    } else {
      super.processWindowEvent(e);
    }
  }

  //   フィールドの表示モードの設定
  protected void setFieldToPaint() {

    // The superclass runs first, then pnlFG's start component, end component and minimum index are
    // reset.
    super.setFieldToPaint();
    pnlFG.SttCompo = null;
    pnlFG.EndCompo = null;
    pnlFG.MinIndex = 0;

  }

  public void show() {
    // setFirststate runs after super.show() on every show, so the year labels and pattern state
    // are refreshed each time the frame is displayed.
    super.show();
    setFirststate();
  }

  /**
   *  年度情報により、画面表示時の初期状態を設定する。
   */
  private void setFirststate() {
    CAcNendoInfo acNendoInfo = CAcNendoInfo.getAcNendoInfo();

    //当期情報
    CAcNendo currentNendo = acNendoInfo.getCurrentNendo();
    // With no current year every year label keeps its placeholder, and changePattern still runs so
    // the pattern controls stay consistent.
    if(currentNendo != null){
    	txtCurrentNendo.setText(currentNendo.HyojiNendo);
    	lblCurrentNendo.setText(dateformat(currentNendo.getKishu())+" ～ "+dateformat(currentNendo.getKimatsu()));

    	//来期情報
    	CAcNendo nextNendo = acNendoInfo.getAcNendo(currentNendo.getKimatsu().add(0,0,1));
    	if(nextNendo != null){
    		txtNextNendo.setText(nextNendo.HyojiNendo);
    		lblNextNendo.setText(dateformat(nextNendo.getKishu())+" ～ "+dateformat(nextNendo.getKimatsu()));

    		//来々期情報
    		CDateRec dayKishu = nextNendo.Period.getEnd();
    		CDateRec dayKimatsu = nextNendo.Period.getEnd().add(1,0,-1);

    		lblNewNendo.setText(dateformat(dayKishu)+" ～ "+dateformat(dayKimatsu));
    	}
     }
    changePattern();
  }

  /**
   *  日付を「Y年M月D日」形式の文字列に変換する。
   */
  private String dateformat(CDateRec date){

	// No zero padding is applied, so month 4 and day 1 give "4月1日" rather than "04月01日". The date
	// must be non-null, or getYear throws a NullPointerException.
	String Y = String.valueOf(date.getYear());
	String M = String.valueOf(date.getMonth());
	String D = String.valueOf(date.getDay());
    return  Y + "年" + M + "月" + D + "日"  ;
  }

  /**
   *  ユーザ入力が求められた項目について、妥当性チェック（整合性チェック含む）を行う。
   *  @return   return true または false
   *            （（true：問題なし、false：問題あり））
   */
  private boolean finalCheck() {

    // A fresh object on every call keeps values from an earlier attempt out of this run. The field
    // is replaced even when the check then fails.
    StartCom = new CActStartCom();

    // The name is required only under pattern A. Under pattern B HyojiNendo is left unset, and
    // txtNewNendo is disabled anyway.
    if(radPatternA.isSelected()){
	    StartCom.HyojiNendo = txtNewNendo.getText();
	    // Both a null text and text that becomes empty after AcTrim are rejected. Focus moves to
	    // the field before message 301 is shown.
	    if(StartCom.HyojiNendo == null || CSjis.AcTrim(StartCom.HyojiNendo).equals("")){
	    	txtNewNendo.requestFocus();
		    CMsgBox.show(this, 301, "", getClass().getName());
			return false;
	    }
    }

    // True means pattern A was chosen. The zero-clear flag is taken regardless of pattern.
    StartCom.IsRaikiHonUnyo = radPatternA.isSelected();
    StartCom.IsZeroClear = chkZeroClear.isSelected();

    return true;
  }

  /*---------------------------------------------------------------------
    "年度名称"項目の最大入力バイト数を設定
  ---------------------------------------------------------------------*/

  protected void setMaxKetasu() {
  	txtNewNendo.setMaxLen(16);
  }

  /**
   * Only the two radio buttons trigger a refresh; changes from other components are ignored.
   */
  public void onChangedShori(SyreLiaEvent e) {
    // パターン変更
    if(e.Source == radPatternA || e.Source == radPatternB){
      changePattern();
    }
  }

  private void changePattern(){
    boolean statusA = radPatternA.isSelected();
    // Under pattern A the arrow and 削除 sit beside the current year and the main-operation marker
    // sits beside the next year. Under pattern B the marker moves beside the current year and the
    // other two labels are blanked.
    if(statusA){
      lblYajirushi1.setText("↓");
      lblNendo1.setText("削除");
      lblHonUnyoKaishi2.setText("(本運用開始)");
    }else{
      lblYajirushi1.setText("");
      lblNendo1.setText("(本運用開始)");
      lblHonUnyoKaishi2.setText("");
    }
    // Every control for the following year follows the pattern: enabled under A, disabled under B.
    lblNewNendo.setEnabled(statusA);
    lblRaiRaiki.setEnabled(statusA);
    txtNewNendo.setEnabled(statusA);
    pnlFGSubNew.setEnabled(statusA);
    lblNewNendoMeisho.setEnabled(statusA);
    lblNewNendoKaikeikikan.setEnabled(statusA);
  }

  public void dispose(){

    try {
      // Disconnect errors are swallowed so that super.dispose() always runs and the frame still
      // closes.
      if(EjbAction != null) EjbAction.disconnect();

    } catch(CAcException ex) {
    }

    super.dispose();
  }

  protected void this_keyPressed(KeyEvent e) {

   super.this_keyPressed(e,0,0);
  }

  protected void btnF8_actionPerformed(ActionEvent e) {
    //   整合性チェックがNGだった場合はこの時点で終了
    if(!finalCheck()) return;
    // 確認メッセージ表示
    if(CMsgBox.show(this, 303,"", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK){
      getCurrentCompo().requestFocus();
      return;
    }

    // Cleared first so an error from an earlier run is not reported again after a successful one.
    CatchEx = null;
    setWaitCursor();
    getCurrentCompo().requestFocus();
    (new CAcWait(this, CMessages.getMessage(58),null) {
      public void execute() {
          try{
          // Any connection left from a previous attempt is closed and dropped before a new one is
          // made. A failure while closing it does not stop the new run.
          if(EjbAction != null){
            try {
              EjbAction.disconnect();
            } catch(CAcException ignore) {
            }
            EjbAction = null;
          }
          // The action is created for the logged-in user's database number and this frame's
          // program ID, then connect, open and execute must run in this order. ActionType is not
          // set in this file, so it is whatever CActStartCom holds by itself.
          EjbAction = (IEjbAction)CEjbAcCreater.create(
                              51,
                              CLoginInfo.getLoginInfo().DBNo,
                              COperationInfo.getPgID(CSysStartFrm.this.getFrame())
                              );
          EjbAction.connect(CLoginInfo.getLoginInfo());
          EjbAction.open(StartCom.ActionType);
          EjbAction.execute(StartCom.ActionType, StartCom);
        }catch(CAcException ex){

          // Only CAcException is captured for the frame to report; any other exception leaves
          // execute uncaught.
          CSysStartFrm.this.CatchEx = ex;
        }
    }}).go();
    Object input = null;

    if(CatchEx != null){
      setNormalCursor();

      // The raised number is mapped to its default message number first. This branch requires
      // CatchEx to be a CAcExceptionEX whose Info is a CUserCore array, which the dialog lists.
      if(CMessages.getDefMsgNo(CatchEx.MsgNo) == 20973220){
        new CUnCompleteDlg(this, ERRTITLE, CMessages.getMessage(20973220),
                      (CUserCore[])((CAcExceptionEX)CatchEx).Info).showDlg();
      }else{
        CMsgBox.show(this, CatchEx);
      }

      // After any failure the frame stays open with its inputs intact, so the user can correct and
      // retry.
      getCurrentCompo().requestFocus();
      return;
    }

    setNormalCursor();

    // The success message comes before needLogOff and dispose, so the user sees it while the frame
    // is still open.
    CMsgBox.show(this, 302, getTitle());
    getCurrentCompo().requestFocus();

    needLogOff();

    dispose();

  }

  protected void btnF12_actionPerformed(ActionEvent e) {
      dispose();
  }

  private void meiKaishi_actionPerformed(ActionEvent e) {
    // A null event is passed, as the handler never reads its argument; the same holds for the
    // Close and Help items below.
    btnF8_actionPerformed(null);
  }

  private void meiClose_actionPerformed(ActionEvent e) {
    btnF12_actionPerformed(null);
  }

  private void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }

  protected void this_windowOpened(WindowEvent e) {
    super.this_windowOpened(e);
  }

  private void meiVersion_actionPerformed(ActionEvent e) {

  }

  protected long getMyHelpTopic() {
    return 10010402L;

  }
}
