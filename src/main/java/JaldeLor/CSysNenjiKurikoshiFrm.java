/*
 * Runs the year-end carry-over from a Swing window. The window shows the current and next fiscal
 * years with their periods and takes a name for the new year's data. The constructor builds a
 * fixed-position layout through jbInit, and show() then fills the year labels from the fiscal-year
 * info. The execute button or its menu item validates the name, asks for confirmation and calls
 * goNenjiKurikoshi, which makes the remote call inside a wait dialog and passes its outcome back
 * through the CatchEx and RtnActInfo fields. On success it shows a completion message, requests
 * logoff and disposes the window.
 */
package JaldeLor;

import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRefText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CImageIcon;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CActNenjiCom;
import AcData.CActNenjiKurikoshiInfo;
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
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class CSysNenjiKurikoshiFrm extends CJaldeLorFrm{

  //**********************<< 変数定義 >>************************//
  private IEjbAction EjbAction = null;                          // EJB参照用
  /**
   * Command built by finalCheck and reused for the confirmed rerun in goNenjiKurikoshi, so the
   * rerun sends the same year name with only CommandCode changed.
   */
  private CActNenjiCom NenjiCom;                                // 年次繰越処理コマンド
  /**
   * Result of the last successful execute; a non-null value makes goNenjiKurikoshi show the
   * warning list before the completion message.
   */
  private CActNenjiKurikoshiInfo RtnActInfo;                    // 年次繰越情報

  //**********************<< 画面項目定義 >>********************//
  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubNendo = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubCurrent = new CFieldGroupSub();
  JLabel txtCurrentNendo = new JLabel();
  JLabel lblCurrentNendo = new JLabel();

  CFieldGroupSub pnlFGSubNext = new CFieldGroupSub();
  JLabel txtNextNendo = new JLabel();
  JLabel lblNextNendo = new JLabel();

  JLabel lbl1 = new JLabel();
  JLabel lbl2 = new JLabel();
  JLabel lbl3 = new JLabel();
  JLabel lbl5 = new JLabel();
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menHelp = new JMenu();
  JMenuItem meiKaishi = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenuItem meiHelp = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();
  Border border1;

  CFieldGroupSub pnlFGSubNew = new CFieldGroupSub();
  /**
   * Only editable field on the screen: the name for the year to be created, limited to 16
   * characters by setMaxKetasu.
   */
  CAcRefText txtNewNendo = new CAcRefText(2);
  JLabel lbl4 = new JLabel();
  JLabel lbl6 = new JLabel();
  JLabel lbl7 = new JLabel();
  JLabel lbl8 = new JLabel();
  JLabel lbl9 = new JLabel();
  JLabel lblInfo1 = new JLabel();
  JLabel lblInfo2 = new JLabel();

  CFieldGroupSub pnlFGSubKonki = new CFieldGroupSub();

  CFieldGroupSub pnlFGSubRaiki = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubRairaiki = new CFieldGroupSub();

  JLabel lblMigi1 = new JLabel();
  JLabel lblMigi2 = new JLabel();

  CFieldGroupSub pnlFGSubRaiki_New = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubRairaiki_New = new CFieldGroupSub();

  JLabel lblKonki = new JLabel();
  JLabel lblRaiki = new JLabel();
  JLabel lblRairaiki = new JLabel();
  JLabel lblRairaiki2 = new JLabel();

  JLabel lblRaiki_New = new JLabel();
  JLabel lblRairaiki_New = new JLabel();

  /**
   * Dialog title shared by both error-list branches in goNenjiKurikoshi.
   */
  private static String ERRTITLE = "年次繰越エラー内容";

  //**********************<< メソッド >>**************************//
  public CSysNenjiKurikoshiFrm()throws CAcInstanceException {
    // Needed so processWindowEvent receives WINDOW_CLOSING and can route it to dispose.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // A CAcException from the layout or from pnlFG.setup is rethrown as CAcInstanceException for
      // the caller; any other exception is only printed, and construction continues.
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException ex) {
      throw new CAcInstanceException(ex);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void jbInit() throws Exception{
    contentPane = (JPanel)this.getContentPane();
    border1 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.RAISED,Color.black,Color.white),BorderFactory.createEmptyBorder(0,2,0,0));
    // With a null layout every component is placed by its own setBounds, relative to its parent
    // panel, so moving a box means editing its rectangle and checking that it still fits inside
    // its parent.
    contentPane.setLayout(null);
    setSize(new Dimension(800, 600));
    setResizable(false);
    setTitle("年次繰越処理");

    pnlFG.setOpaque(true);
    pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setBounds(new Rectangle(4, 45, 826, 430));
    pnlFGSub.setLayout(null);
    pnlFGSubNendo.setOpaque(false);
    pnlFGSubNendo.setBounds(new Rectangle(81, 33, 687, 392));
    pnlFGSubNendo.setLayout(null);

    pnlFGSubKonki.setOpaque(false);
    // The diagram forms three rows at y 67, 151 and 231, each 57 high: the period label boxes sit
    // at x 32 with width 110, the year info boxes at x 140 with width 354, the arrows at x 509,
    // and the after-carry-over boxes at x 539.
    pnlFGSubKonki.setBounds(new Rectangle(32, 67, 110, 57));
    pnlFGSubKonki.setLayout(null);
    pnlFGSubKonki.setBorder(BorderFactory.createEtchedBorder());

    lblKonki.setText("今期");
    lblKonki.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKonki.setBounds(new Rectangle(0, 18, 110, 20));
    lblKonki.setHorizontalAlignment(JLabel.CENTER);
    lblKonki.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    pnlFGSubRaiki.setOpaque(false);
    pnlFGSubRaiki.setBounds(new Rectangle(32, 151, 110, 57));
    pnlFGSubRaiki.setLayout(null);
    pnlFGSubRaiki.setBorder(BorderFactory.createEtchedBorder());

    lblRaiki.setText("来期");
    lblRaiki.setFont(CAcConstant.FONT_BODYLITERAL);
    lblRaiki.setBounds(new Rectangle(0, 18, 110, 20));
    lblRaiki.setHorizontalAlignment(JLabel.CENTER);
    lblRaiki.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    pnlFGSubRairaiki.setOpaque(false);
    pnlFGSubRairaiki.setBounds(new Rectangle(32, 231, 110, 57));
    pnlFGSubRairaiki.setLayout(null);
    pnlFGSubRairaiki.setBorder(BorderFactory.createEtchedBorder());

    lblRairaiki.setText("来々期");
    lblRairaiki.setFont(CAcConstant.FONT_BODYLITERAL);
    lblRairaiki.setBounds(new Rectangle(0, 8, 110, 20));
    lblRairaiki.setHorizontalAlignment(JLabel.CENTER);
    lblRairaiki.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    lblRairaiki2.setText("（作成するデータ）");
    lblRairaiki2.setFont(CAcConstant.FONT_BODYLITERAL);
    lblRairaiki2.setBounds(new Rectangle(0, 28, 110, 20));
    lblRairaiki2.setHorizontalAlignment(JLabel.CENTER);
    lblRairaiki2.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    pnlFGSubCurrent.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubCurrent.setOpaque(false);
    pnlFGSubCurrent.setBounds(new Rectangle(140, 67, 354, 57));
    pnlFGSubCurrent.setLayout(null);

    lblInfo1.setText("当財務システムは、２ヵ年分のデータ入力が可能です。");
    lblInfo1.setFont(CAcConstant.FONT_BODYLITERAL);
    lblInfo1.setBounds(new Rectangle(32, 10, 500, 20));
    lblInfo1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblInfo1.setForeground(Color.blue);

    lblInfo2.setText("年次繰越処理で作成するデータは、来々期のデータ領域となります。");
    lblInfo2.setFont(CAcConstant.FONT_BODYLITERAL);
    lblInfo2.setBounds(new Rectangle(32, 30, 500, 20));
    lblInfo2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblInfo2.setForeground(Color.blue);

    txtCurrentNendo.setBounds(new Rectangle(90, 6, 315, 22));
    txtCurrentNendo.setText("今期の年度名称");
    // Placeholder text that setFirststate replaces with real dates each time the window is shown.
    lblCurrentNendo.setText("????年??月??日");
    lblCurrentNendo.setBounds(new Rectangle(90, 28, 239, 26));

    pnlFGSubNext.setLayout(null);
    pnlFGSubNext.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubNext.setOpaque(false);
    pnlFGSubNext.setBounds(new Rectangle(140, 151, 354, 57));
    txtNextNendo.setBounds(new Rectangle(90, 6, 315, 22));
    txtNextNendo.setText("次期の年度名称");
    lblNextNendo.setText("????年??月??日");
    lblNextNendo.setBounds(new Rectangle(90, 28, 242, 26));

    pnlFGSubNew.setBounds(new Rectangle(140, 231, 354, 57));
    pnlFGSubNew.setOpaque(false);
    pnlFGSubNew.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubNew.setLayout(null);

    txtNewNendo.setBounds(new Rectangle(89, 20, 216, 20));
    txtNewNendo.setFont(CAcConstant.FONT_CHAR);
    txtNewNendo.setMargin(CAcConstant.MARGIN_CHAR);

    // The arrows and right-hand boxes show the result of the carry-over: the next year becomes the
    // current year, and the newly created data becomes the next year.
    lblMigi1.setText("→");
    lblMigi1.setFont(CAcConstant.FONT_BODYLITERAL);
    lblMigi1.setBounds(new Rectangle(509, 171, 30, 20));
    lblMigi1.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    pnlFGSubRaiki_New.setOpaque(false);
    pnlFGSubRaiki_New.setBounds(new Rectangle(539, 151, 110, 57));
    pnlFGSubRaiki_New.setLayout(null);
    pnlFGSubRaiki_New.setBorder(BorderFactory.createEtchedBorder());

    lblRaiki_New.setText("今期");
    lblRaiki_New.setFont(CAcConstant.FONT_BODYLITERAL);
    lblRaiki_New.setBounds(new Rectangle(0, 18, 110, 20));
    lblRaiki_New.setHorizontalAlignment(JLabel.CENTER);
    lblRaiki_New.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    lblMigi2.setText("→");
    lblMigi2.setFont(CAcConstant.FONT_BODYLITERAL);
    lblMigi2.setBounds(new Rectangle(509, 251, 30, 20));
    lblMigi2.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    pnlFGSubRairaiki_New.setOpaque(false);
    pnlFGSubRairaiki_New.setBounds(new Rectangle(539, 231, 110, 57));
    pnlFGSubRairaiki_New.setLayout(null);
    pnlFGSubRairaiki_New.setBorder(BorderFactory.createEtchedBorder());

    lblRairaiki_New.setText("来期");
    lblRairaiki_New.setFont(CAcConstant.FONT_BODYLITERAL);
    lblRairaiki_New.setBounds(new Rectangle(0, 18, 110, 20));
    lblRairaiki_New.setHorizontalAlignment(JLabel.CENTER);
    lblRairaiki_New.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    lbl5.setText("年次繰越を実行すると、今期のデータの修正はできなくなります。");
    lbl5.setBounds(new Rectangle(32, 293, 527, 48));

    // Each menu item delegates to a function-key handler below (execute to F8, close to F12, help
    // to F1), so menu and keys follow the same path.
    menFile.setMnemonic('F');
    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    meiKaishi.setMnemonic('S');
    meiKaishi.setText("実行（S）");
    meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiKaishi.addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		meiKaishi_actionPerformed(e);
    	}
    });
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setMnemonic('C');
    meiClose.setText("閉じる（Ｘ）");
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		meiClose_actionPerformed(e);
    	}
    });
    meiVersion.setText("バージョン情報");
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		meiVersion_actionPerformed(e);
    	}
    });
    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setText("ヘルプ（H）");
    meiHelp.addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		meiHelp_actionPerformed(e);
    	}
    });
    menHelp.setMnemonic('H');
    menHelp.setText("ヘルプ（H）");
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

    lbl1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl6.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl7.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl8.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl9.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl5.setForeground(Color.red);

    lbl4.setBounds(new Rectangle(23, 6, 55, 22));
    lbl4.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl4.setText("年度名称");
    lbl6.setText("年度名称");
    lbl6.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl6.setBounds(new Rectangle(25, 6, 55, 22));
    lbl7.setBounds(new Rectangle(21, 20, 55, 18));
    lbl7.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl7.setText("年度名称");
    lbl8.setText("会計期間");
    lbl8.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl8.setBounds(new Rectangle(23, 28, 55, 26));
    lbl9.setBounds(new Rectangle(25, 28, 55, 26));
    lbl9.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl9.setText("会計期間");

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlFGSubNendo, null);

    pnlFGSubNendo.add(lbl5, null);
    pnlFGSubNendo.add(pnlFGSubNew, null);
    pnlFGSubNew.add(txtNewNendo, null);
    pnlFGSubNew.add(lbl7, null);

    pnlFGSubNendo.add(pnlFGSubCurrent, null);
    pnlFGSubCurrent.add(txtCurrentNendo, null);
    pnlFGSubCurrent.add(lblCurrentNendo, null);
    pnlFGSubCurrent.add(lbl4, null);
    pnlFGSubCurrent.add(lbl8, null);

    pnlFGSubNendo.add(pnlFGSubNext, null);
    pnlFGSubNext.add(txtNextNendo, null);
    pnlFGSubNext.add(lblNextNendo, null);
    pnlFGSubNext.add(lbl6, null);
    pnlFGSubNext.add(lbl9, null);

    pnlFGSubNendo.add(lblInfo1, null);
    pnlFGSubNendo.add(lblInfo2, null);
    pnlFGSubNendo.add(pnlFGSubKonki, null);
    pnlFGSubNendo.add(pnlFGSubRaiki, null);
    pnlFGSubNendo.add(pnlFGSubRairaiki, null);

    pnlFGSubNendo.add(lblMigi1, null);
    pnlFGSubNendo.add(lblMigi2, null);
    pnlFGSubNendo.add(pnlFGSubRaiki_New, null);
    pnlFGSubNendo.add(pnlFGSubRairaiki_New, null);

    pnlFGSubKonki.add(lblKonki, null);
    pnlFGSubRaiki.add(lblRaiki, null);

    pnlFGSubRairaiki.add(lblRairaiki, null);
    pnlFGSubRairaiki.add(lblRairaiki2, null);

    pnlFGSubRaiki_New.add(lblRaiki_New, null);
    pnlFGSubRairaiki_New.add(lblRairaiki_New, null);

    menFile.add(meiKaishi);
    menFile.add(meiClose);
    jMenuBar1.add(menFile);
    jMenuBar1.add(menHelp);
    setJMenuBar(jMenuBar1);

    menHelp.add(meiHelp);
    // 最大桁数設定
    setMaxKetasu();

    // 入力項目の設定
    setEntryFrmItems(pnlFG, 0, 0, null, null);

    addListeners();

  }

  // タイトルのセット
  protected void setTitleLabels() {
    // Sets the title text before the base class runs its own title setup, then sets the title
    // icon.
    lblTitle.setText("年次繰越処理");
    super.setTitleLabels();
    lblTitleImg.setIcon(new CImageIcon("images/pnblkm.png"));
  }

  protected void setFunctionButton() {
    // 使用しないボタンの設定

    setEnabledFunctionButton(btnF10);
    // F1, F8 and F12 are not passed here; F8 and F12 get their own icons and are handled by
    // btnF8_actionPerformed and btnF12_actionPerformed.
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF4);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF7);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF11);

    btnF8.setIcon(CAcConstant.IMAGE_REG3);
    btnF12.setIcon(CAcConstant.IMAGE_END2);

    super.setFunctionButton();
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // Closing from the title bar goes through this class's dispose, so the remote connection is
      // released just as with the close button.
      this.dispose();
    }
    else {
      super.processWindowEvent(e);
    }
  }


  protected void setFieldToPaint() {
    super.setFieldToPaint();
    // Clears the entry group's start and end components and its minimum index after the base class
    // step.
    pnlFG.SttCompo = null;
    pnlFG.EndCompo = null;
    pnlFG.MinIndex = 0;
  }
  public void show() {
    // The year labels are filled after the base show, so they are read from the fiscal-year info
    // on every show rather than at construction.
    super.show();
    setFirststate();
  }

  private void setFirststate(){

    CAcNendoInfo acNendoInfo = CAcNendoInfo.getAcNendoInfo();

    // 年度名称
    // - 今期
    CAcNendo rec = acNendoInfo.getCurrentNendo();
    // Requires getCurrentNendo to return a record, since its fields are read directly.
    txtCurrentNendo.setText(rec.HyojiNendo);

    // - 会計期間
    lblCurrentNendo.setText( dateformat(rec.getKishu()) + " ～ " + dateformat(rec.getKimatsu()) );

    // - 次期
    // 今期の期末日+1 の年度を取得
    CAcNendo nextrec = acNendoInfo.getAcNendo( rec.getKimatsu().add(0,0,1) );
    txtNextNendo.setText(nextrec.HyojiNendo);

    // - 会計期間
    lblNextNendo.setText( dateformat(nextrec.getKishu()) + " ～ " + dateformat(nextrec.getKimatsu()) );

  }

  /**
   * Fields are not zero-padded: year 2024, month 4, day 1 gives "2024年4月1日".
   */
  private String dateformat(CDateRec rec) {
    String year = String.valueOf( rec.getYear());
    String month = String.valueOf( rec.getMonth());
    String day = String.valueOf( rec.getDay());
    return year + "年" + month + "月" + day + "日";
  }

  /* 最終データ妥当性チェック
   * @return boolean true:正常 false:エラー
   */
  private boolean finalCheck() {

    // A new command is built on every check, so the CommandCode 1 set by an earlier confirmed
    // rerun does not carry over; each first attempt is sent with CommandCode 2.
    NenjiCom = new CActNenjiCom();
    NenjiCom.CommandCode = 2;
    NenjiCom.HyojiNendo3 = txtNewNendo.getText();

    // A null name, or one that is empty after CSjis.AcTrim, is rejected. Focus moves to the name
    // field before message 301 is shown, and nothing is sent.
    if ( NenjiCom.HyojiNendo3 == null || CSjis.AcTrim(NenjiCom.HyojiNendo3).equals("") ) {
      txtNewNendo.requestFocus();
      CMsgBox.show(this, 301, "", getClass().getName());
      return false;
    }
    return true;
  }

  // 最大桁数を設定する
  protected void setMaxKetasu() {
    txtNewNendo.setMaxLen(16);
  }


  public void dispose() {
    try {
      // Disconnect errors are ignored so the frame is still disposed.
      if ( EjbAction != null ) { EjbAction.disconnect(); }
    }
    catch (CAcException ee) {}
    super.dispose();
  }

  // キーイベント
  protected void this_keyPressed(KeyEvent e) {
    super.this_keyPressed(e,0,0);
  }

  /**
   *  実行ボタン押下
   */
  protected void btnF8_actionPerformed(ActionEvent e) {

    // Validation comes before confirmation, so NenjiCom is always built before goNenjiKurikoshi
    // reads it. Only OK on message 300 continues; cancel returns focus and stops.
    if ( ! finalCheck() ) { return; }

    if ( CMsgBox.show(this,300,"",CMsgBox.OKCANCEL) != CMsgBox.RTN_OK ) {
      getCurrentCompo().requestFocus();
      return;
    }

    // true marks the first attempt, which is the only one allowed to offer the confirm-and-rerun
    // path.
    goNenjiKurikoshi(true);

  }

  // 年次繰越処理実行
  private void goNenjiKurikoshi(boolean firstTime) {

    Exception e1 = null;
    // Cleared so an exception left from an earlier run is not taken as this run's failure.
    CatchEx = null;

    setWaitCursor();
    getCurrentCompo().requestFocus();

    // The remote work runs in execute through go(); the statements after go() read the CatchEx and
    // RtnActInfo values that execute sets.
    new CAcWait(this,CMessages.getMessage(58),null){
      public void execute() {
        try {
          // EJBのインスタンス
          try {
            // Drops any connection from an earlier attempt, so a rerun always connects afresh.
            if ( EjbAction != null ) { EjbAction.disconnect(); }
          }
          catch (CAcException ee) {}
          // The action is created for the logged-in database number and for this frame's program
          // id, then connected with the login info.
          EjbAction = (IEjbAction)CEjbAcCreater.create(51,
                                                       CLoginInfo.getLoginInfo().DBNo,
                                                       COperationInfo.getPgID(CSysNenjiKurikoshiFrm.this.getFrame()));
          EjbAction.connect(CLoginInfo.getLoginInfo());
          // open and execute use the same ActionType taken from the command.
          EjbAction.open(NenjiCom.ActionType);

          // Mainを実行する
          RtnActInfo = (CActNenjiKurikoshiInfo)EjbAction.execute(NenjiCom.ActionType, NenjiCom);
        }
        catch (CAcException e) {
          // Only a CAcException is captured here; the branches below choose what to show from its
          // message number.
          CatchEx = e; // エラー補足
        }
      }
    }.go();

    e1 = null;
    if (CatchEx != null) {
      setNormalCursor();

      // On the first attempt only, this message number shows an OK/Cancel dialog with the
      // exception's additional text. For example, attempt one is sent with code 2 and fails with
      // this number; the user presses OK; attempt two is sent with code 1 and firstTime false. If
      // the same number comes back, it falls through to the generic message box.
      if ( firstTime && CMessages.getDefMsgNo(CatchEx.MsgNo) == 155190750 ) {

        int rtn = CMsgBox.show(this, 155190750, CatchEx.Additional, CMsgBox.OKCANCEL);

        if ( rtn == CMsgBox.RTN_OK ) {
          // 実行する
          NenjiCom.CommandCode = 1;
          // Returns right after the rerun so this outer call does not show a second completion
          // message or dispose the window again.
          goNenjiKurikoshi(false);
          return;
        }
        else {
          getCurrentCompo().requestFocus();
          return;
        }
      }
      else if ( CMessages.getDefMsgNo(CatchEx.MsgNo) == 20973020 ) {
        // Lists the errors carried in the exception's additional text in the error dialog.
        CUnCompleteDlg unCompleteDlg = new CUnCompleteDlg(this, ERRTITLE, "年次繰越は完了しませんでした。以下のエラーが見つかりました。", CatchEx.Additional);
        unCompleteDlg.showDlg();
      }
      else if ( CMessages.getDefMsgNo(CatchEx.MsgNo) == 20973220 ) {
        // Requires the exception with this number to be a CAcExceptionEX whose Info is a CUserCore
        // array; its entries fill the error list.
        CUnCompleteDlg unCompleteDlg = new CUnCompleteDlg(this, ERRTITLE, CMessages.getMessage(20973220), (CUserCore[])((CAcExceptionEX)CatchEx).Info );
        unCompleteDlg.showDlg();
      }
      else {
        CMsgBox.show(this, CatchEx);
      }
      // Every error branch ends here: the window stays open and focus returns, so the user can
      // change the name and run again.
      getCurrentCompo().requestFocus();
      return;
    }

    // 警告リスト作成
    if ( RtnActInfo != null ) {
      // Any non-null result shows its warning memo first; the carry-over still counts as finished.
      CUnCompleteDlg unCompleteDlg = new CUnCompleteDlg(this, "年次繰越警告内容", "以下の警告が発生しましたが、年次繰越は完了しました。", RtnActInfo.getWarningMemo() );
      unCompleteDlg.showDlg();
    }

    setNormalCursor();

    // 処理完了
    CMsgBox.show(this,302,this.getTitle());
    getCurrentCompo().requestFocus();

    // ログオフ要求
    needLogOff();

    // dispose also disconnects the remote action created for this run.
    this.dispose();
  
  }


  /**
   *  閉じるボタン押下
   */
  protected void btnF12_actionPerformed(ActionEvent e) {
    // Same path as closing from the title bar, so the connection is always released.
    dispose();
  }

  // メニュー処理
  private void meiKaishi_actionPerformed(ActionEvent e) {
    // The menu items pass a null event, which the handlers never read.
    btnF8_actionPerformed(null);
  }

  private void meiClose_actionPerformed(ActionEvent e) {
    btnF12_actionPerformed(null);
  }

  private void meiHelp_actionPerformed(ActionEvent e) {
    // Help from the menu uses the F1 handler of the base frame.
    btnF1_actionPerformed(null);
  }

  private void meiVersion_actionPerformed(ActionEvent e) {
  }

  // OOHelp Topic
  protected long getMyHelpTopic() {
    // Fixed help topic id returned for this screen.
    return 10010211L;
  }


}
