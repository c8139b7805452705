/*
 * Shows a dialog of notice messages from the given COshiraseInfo, one message per page, above the
 * previous login and logoff times, with previous, next, close and release-info buttons. The
 * constructor builds a fixed pixel layout in jbInit and shrinks it when there are no notices;
 * showDlg then fills page 1, centres the dialog and shows it. The close, previous and next buttons
 * have no action listeners of their own: the field group's onEntered callback routes them to
 * dispMessage and thisExit, and btnControl re-enables the paging buttons after each page change.
 * CurrentField holds the component last reported as focused; it is used for the highlight in paint
 * and for restoring focus after the release button.
 */
package SelviTor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CCommand;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.COshiraseInfo;
import CmData.COshiraseMst;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class COshiraseDlg extends JDialog {
  //共通情報
  private COshiraseInfo OshiraseInfo = null;
  /**
   * Set by showDlg; read only in the branch of dispMessage that runs when there are no notices.
   */
  private int ServiceType;
  
  //フィールドグループ
  private Object CurrentField;
  /**
   * One-based page number into OshiraseInfo.Oshirases; dispMessage keeps it between 1 and the list
   * size once a list exists, and it stays 0 while there is none.
   */
  private int CurrentPage;
  private JFrame parentFrm;
  private JPanel contentPane;
  private CFieldGroup pnlFG = new CFieldGroup();
  private CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  private CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
  private CAcButton btnOK = new CAcButton();
  /**
   * Lets this_windowOpened set the initial focus only on the first window-opened event.
   */
  private boolean isFirstActive = true;
  JLabel lblBarImg = new JLabel();
  JLabel lblWwwImg = new JLabel();
  JLabel lblAspImg = new JLabel();
  JLabel lblTitleImg = new JLabel();
  JLabel lblTitle = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea jTextArea1 = new JTextArea();
  JLabel jLabel6 = new JLabel();
  CAcButton btnNextPage = new CAcButton();
  CAcButton btnPrePage = new CAcButton();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JButton btnRelease = new JButton();

  /**
   * If jbInit or pnlFG.setup throws, the stack trace is printed and the partly built dialog is
   * still returned.
   */
  public COshiraseDlg(JFrame ParentFrm, boolean Modal, COshiraseInfo oshiraseInfo) {
    super(ParentFrm, Modal);
    parentFrm = ParentFrm;
    OshiraseInfo = oshiraseInfo;
    
    // Needed so processWindowEvent receives window events, including the closing event it turns
    // into thisExit.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
      pnlFG.setup();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  
  /**
   * Uses absolute positioning throughout (null layouts). OshiraseInfo must not be null here,
   * because the size check at the end reads its Oshirases field without a null test.
   */
  private void jbInit() throws Exception {
    //各コンポーネントの登録またはaddListener等の設定
    contentPane  = (JPanel) getContentPane();
    contentPane.setLayout(null);
    // Goes through this class's setSize override, so any automatic height adjustment is added on
    // top of the 600 pixels.
    this.setSize(new Dimension(488, 600));
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
    });
    this.setTitle("お知らせ");
    // Only provisional: showDlg moves the dialog again with setMyLocation.
    this.setLocationRelativeTo(parentFrm);
    this.setResizable(false);  // サイズ変更をさせない
    pnlFG.setBounds(new Rectangle(0, 1, 487, 600));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
    pnlFGSub.setBounds(new Rectangle(0, 39, 485, 500));
    pnlFGSub.setLayout(null);
    pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
    pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGBdSub.setBounds(new Rectangle(6, 34, 473, 460));
    pnlFGBdSub.setLayout(null);
    btnOK.setText("閉じる");
    btnOK.setBounds(new Rectangle(357, 544, 84, 27));
    btnOK.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
    btnOK.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
    jScrollPane1.setBounds(new Rectangle(34, 25, 402, 405));
    jTextArea1.setMargin(CAcConstant.MARGIN_CHAR);
    btnNextPage.setText("次頁");
    btnNextPage.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
    btnNextPage.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
    btnNextPage.setBounds(new Rectangle(235, 544, 84, 27));
    btnPrePage.setText("前頁");
    btnPrePage.setBounds(new Rectangle(135, 544, 84, 27));
    btnPrePage.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
    btnPrePage.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
    lblAspImg.setBounds(new Rectangle(370, 0, 168, 23));
    lblBarImg.setBounds(new Rectangle(-1, 0, 803, 42));
    lblWwwImg.setBounds(new Rectangle(320, 1, 200, 39));
    lblTitleImg.setHorizontalAlignment(SwingConstants.CENTER);
    lblTitleImg.setBounds(new Rectangle(6, 0, 261, 32));
    lblTitle.setBounds(new Rectangle(0, 0, 253, 27));
    lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
    lblTitle.setForeground(Color.white);
    lblTitle.setFont(CAcConstant.FONT_HTITLE);
    jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel6.setBounds(new Rectangle(382, 3, 54, 22));
    // Must run after setTitle, because setTitleLabels copies getTitle() into lblTitle.
    setTitleLabels();
    jLabel3.setFont(new java.awt.Font("Monospaced", 0, 13));
    jLabel3.setBorder(BorderFactory.createEtchedBorder());
    jLabel3.setOpaque(true);
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setBounds(new Rectangle(313, 16, 127, 17));
    jLabel3.setBackground(CAcConstant.COLOR_PNL_MID);
    jLabel2.setFont(new java.awt.Font("Monospaced", 0, 13));
    jLabel2.setBorder(BorderFactory.createEtchedBorder());
    jLabel2.setOpaque(true);
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setBounds(new Rectangle(105, 16, 127, 17));
    jLabel2.setBackground(CAcConstant.COLOR_PNL_MID);
    jLabel1.setText("前回ﾛｸﾞｲﾝ");
    jLabel1.setBounds(new Rectangle(46, 16, 58, 16));
    jLabel4.setBounds(new Rectangle(254, 16, 58, 16));
    jLabel4.setText("前回ﾛｸﾞｵﾌ");
    btnRelease.setText("リリース情報");
    btnRelease.setBackground(CAcConstantMenu.COLOR_MENU5);
    btnRelease.setForeground(CAcConstantMenu.COLOR_TGBCHARNMENU);
    btnRelease.setBounds(new Rectangle(236, 433, 200, 23));
    btnRelease.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnRelease_actionPerformed(e);
      }
    });

    //コンテナへのコンポーネント追加
    lblBarImg.add(lblTitleImg, null);
    lblTitleImg.add(lblTitle, null);
    lblBarImg.add( lblAspImg, null );
    lblBarImg.add(lblWwwImg, null);

    jLabel1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    jLabel4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    jLabel2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    jLabel3.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    contentPane.add(pnlFG, null);
    pnlFG.add(lblBarImg, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlFGBdSub, null);
    pnlFG.add(btnPrePage, null);
    pnlFG.add(btnNextPage, null);
    pnlFG.add(btnOK, null);
    pnlFGBdSub.add(jScrollPane1, null);
    pnlFGBdSub.add(jLabel6, null);
    pnlFGBdSub.add(btnRelease, null);
    pnlFGSub.add(jLabel3,  null);
    pnlFGSub.add(jLabel2,  null);
    pnlFGSub.add(jLabel1,  null);
    pnlFGSub.add(jLabel4,  null);

    jTextArea1.setEditable(false);
    jScrollPane1.getViewport().add(jTextArea1, null);
    // Copy, paste and cut all return false; onEntered decides which component gets focus after a
    // button is activated.
    pnlFG.addEventListener(new CFieldGroup.IEventListener(){
      public JComponent onEntered(SyreLiaEvent event) { return onEnteredShori(event); }
      public void onFocusGet(SyreLiaEvent event) { onFocusGetShori(event); }
      public void onFocusLost(SyreLiaEvent event) { onFocusLostshori(event); }
      public void onChanged(SyreLiaEvent event) { onChangedShori(event); }
      public boolean onBodyEnd(int keyCode,int modifiers) { return onBodyEndShori(keyCode,modifiers); }
      public void onConfirm(SyreLiaEvent event) { onConfirmShori(event); }
      public boolean onCopy(){ return false;}
      public boolean onPaste(){ return false;}
      public boolean onCut(){ return false;}
    });

    /*お知らせデータがない場合、領域を縮小する。*/
    if(! (OshiraseInfo.Oshirases == null || OshiraseInfo.Oshirases.size() <= 0)){
    }else{
      resetSize();
    }
  }
  
  //領域変更処理
  private void resetSize() {
    // Shrinks everything to a short "login succeeded" layout with a 65-pixel text area and hides
    // the title and page counter, since there is nothing to page through.
    this.setSize(new Dimension(488, 256));
    setTitle("ﾛｸﾞｲﾝ成功");
    lblTitle.setVisible(false);
    lblTitleImg.setVisible(false);

    pnlFG.setBounds(new Rectangle(0, 1, 487, 235));
    pnlFGSub.setBounds(new Rectangle(0, 39, 485, 151));
    pnlFGBdSub.setBounds(new Rectangle(6, 34, 473, 113));
    btnOK.setBounds(new Rectangle(357, 195, 84, 27));
    jScrollPane1.setBounds(new Rectangle(34, 25, 402, 65));
    jLabel6.setVisible(false);
  }

  /**
   * The superclass runs first; closing from the title bar then takes the same path as the close
   * button.
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      //ウィンドウを閉じる処理
      btnOK_onenterd();
    }
  }
  
  private void btnOK_onenterd() {
    thisExit();
  }
  
  private void btnPrePage_onenterd() {
    dispMessage(false,false);
  }

  private void btnNextPage_onenterd() {
    dispMessage(false,true);
  }

  private void thisExit() {
    dispose();
  }

  //表示処理
  public void showDlg(int serType) {
    // ServiceType must be stored before dispMessage runs, and setMyLocation must run after the
    // size is final but before the dialog is shown.
    ServiceType = serType;
    dispMessage(true,true);
    setMyLocation();
    super.show();
  }

  private void setMyLocation() {
    // Centres on the screen and clamps the size so the origin never goes negative. For example, a
    // 1920x1080 screen and a 488x600 dialog give x = 716 and y = 240; a dialog taller than the
    // screen gets y = 0.
    Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension myDim   = getSize();
    if(myDim.height > scrSize.height)
      myDim.height = scrSize.height;
    if(myDim.width  > scrSize.width )
      myDim.width  = scrSize.width;
    int x = (scrSize.width  - myDim.width) / 2;
    int y = (scrSize.height - myDim.height) / 2;
    this.setLocation(x,y);
  }

  /**
   * isFirst resets to page 1; otherwise isNextOrBack true moves forward and false moves back, and
   * the move is skipped at either end. With 3 notices on page 3, "next" leaves CurrentPage at 3.
   */
  private void dispMessage(boolean isFirst,boolean isNextOrBack){
    setTextLogTimes();

    if(OshiraseInfo.Oshirases != null && OshiraseInfo.Oshirases.size() > 0){
      int max = OshiraseInfo.Oshirases.size();
      if(isFirst){
        CurrentPage = 1;
      }else{
        if(isNextOrBack){
          if(max > CurrentPage){
            CurrentPage++;
          }
        }else{
          if(1 < CurrentPage){
            CurrentPage--;
          }
        }
      }
      // Page N shows list element N-1; the message text is passed through CSjis.decodeEscape, and
      // select(0,0) moves the caret back to the start of the text.
      jTextArea1.setText(CSjis.decodeEscape(((COshiraseMst)(OshiraseInfo.Oshirases.get(CurrentPage - 1))).Message));
      jTextArea1.select(0,0);
    }else{
      CCmConstant.getServiceName(ServiceType);
      jTextArea1.setText("ログイン完了");
    }
    // With two of five pages this gives "2／5".
    jLabel6.setText(getPageCount());

    //ボタン操作
    btnControl();
  }

  /**
   * If the last login time is positive and later than the last logoff time, the wide jLabel2 shows
   * a message that an error occurred at the previous login, and the other three labels are hidden.
   * Otherwise each time is formatted with CDateTime from a millisecond value, and a value of 0 or
   * less shows as blank.
   */
  private void setTextLogTimes(){
    //前回ﾛｸﾞｲﾝ 前回ﾛｸﾞｵﾌ表示
    if(OshiraseInfo.ExLoginTime > 0 && OshiraseInfo.ExLoginTime > OshiraseInfo.ExLogoffTime){
      jLabel2.setBounds(new Rectangle(105, 16, 335, 17));
      jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
      jLabel2.setText(" 前回のﾛｸﾞｲﾝ時にｴﾗｰが発生しました。");
      jLabel1.setVisible(false);
      jLabel3.setVisible(false);
      jLabel4.setVisible(false);
    }else{
      if(OshiraseInfo.ExLoginTime > 0){
        long exLoginTime = OshiraseInfo.ExLoginTime;
        String loginTimeStr = new CDateTime(new Date(exLoginTime)).toString();
        jLabel2.setText(loginTimeStr);
      }else{
        jLabel2.setText("");
      }
      if(OshiraseInfo.ExLogoffTime > 0){
        long exLogoffTime = OshiraseInfo.ExLogoffTime;
        String logoffTimeStr = new CDateTime(new Date(exLogoffTime)).toString();
        jLabel3.setText(logoffTimeStr);
      }else{
        jLabel3.setText("");
      }
    }
  }

  /**
   * A null list gives an empty string; an empty list gives "0／0", because CurrentPage is never set
   * in that case.
   */
  private String getPageCount(){
    if(OshiraseInfo.Oshirases != null) {
      int max = OshiraseInfo.Oshirases.size();
      return String.valueOf(CurrentPage) + "／" + String.valueOf(max);
    }else{
      return "";
    }
  }

  /**
   * Returns the component that should get focus next. If a page change disables the button just
   * pressed, focus moves on: on page 2 of 2, "previous" goes to page 1, disables itself and passes
   * focus to the next button; if both buttons are disabled, focus goes to close.
   */
  private JComponent onEnteredShori(SyreLiaEvent e) {
    //現在フォーカス所持しているコンポーネント
    JComponent nextComponent = (JComponent)e.Source;
    // Disposes the dialog; btnOK is still returned as the next component.
    if (e.Source == btnOK)
      btnOK_onenterd();
    if (e.Source == btnPrePage){
      btnPrePage_onenterd();
      if (!btnPrePage.isEnabled() && btnNextPage.isEnabled()){
        nextComponent = btnNextPage;
      }else if (!btnPrePage.isEnabled() && !btnNextPage.isEnabled()){
        nextComponent = btnOK;
      }
    }
    if (e.Source == btnNextPage){
      btnNextPage_onenterd();
      if (!btnNextPage.isEnabled())
        nextComponent = btnOK;
    }
    
    //エンターされたら次にフォーカスを持つコンポーネントを返す
    return nextComponent;
  }
  
  /**
   * Repaints so paint can move the highlight to the newly focused component.
   */
  private void onFocusGetShori(SyreLiaEvent e) {
    //フォーカスを所持したらそれをCurrentFieldにして再描画
    CurrentField = e.Source;
    repaint();
  }
  
  private void onFocusLostshori(SyreLiaEvent e) {
  }
  
  private void onChangedShori(SyreLiaEvent e) {
  }
  
  /**
   * Always reports true whatever key is pressed.
   */
  private boolean onBodyEndShori(int direction,int modify) {
    return true;
  }
  
  private void onConfirmShori(SyreLiaEvent e) {
  }

  /**
   * Draws the focus highlight through CCommon.paintCurCompo after the normal painting.
   */
  public void paint(Graphics g) {
    super.paint(g);
    CCommon.paintCurCompo(this, g, getCurrentCompo());
  }

  //現在のコンポーネントを返す===============||
  private JComponent getCurrentCompo() {
    // Before any focus event has arrived, btnOK counts as current.
    if (CurrentField != null)
      return (JComponent)CurrentField;
    else
      return btnOK;
  }

  /**
   * タイトルバーを設定します
   */                  
  public void setTitleLabels(){
    // Sets the bar and title images, white colours for the logo label, and the title text.
    this.lblBarImg.setIcon(CAcConstant.IMAGE_BAR);          //タイトルバーの画像設定
    //中央部分を白塗りにし、色を設定
    this.lblWwwImg.setBackground(Color.white);
    this.lblWwwImg.setForeground(Color.white);
    this.lblTitleImg.setBackground(Color.lightGray);
    this.lblTitleImg.setIcon(CAcConstant.IMAGE_TITLE_KENSAKU);          //タイトルに表示する背景画像

    this.lblTitle.setText(getTitle());          //タイトル名

    this.lblWwwImg.setIcon(CSelviTorFrm.getPrineMex().getAcLogoImage());   //ＷＷＷのアイコン                 
  }

  /**
   * Both buttons end up disabled when there are no notices or only one; with 3 notices on page 2,
   * both are enabled.
   */
  private void btnControl(){
    boolean isEnablePre = false;
    boolean isEnableNext = false;
    if(OshiraseInfo != null
      && OshiraseInfo.Oshirases != null 
      && OshiraseInfo.Oshirases.size() > 0){
      int max = OshiraseInfo.Oshirases.size();
      if(1 < CurrentPage) isEnablePre = true;
      if(max > CurrentPage) isEnableNext = true;
    }
    btnPrePage.setEnabled(isEnablePre);
    btnNextPage.setEnabled(isEnableNext);
  }

  private void this_windowOpened(WindowEvent e) {
    // With more than one notice the first focus goes to the next button, otherwise to close.
    if(this.isFirstActive){
      if (OshiraseInfo != null
       && OshiraseInfo.Oshirases != null
        && OshiraseInfo.Oshirases.size() > 1) {
        this.btnNextPage.requestFocus();
      }
      else {
        this.btnOK.requestFocus();
      }
    }
    this.isFirstActive = false;
  }

  /**
  * 自動調整サイズがある場合、その分高さを加えてサイズを設定する。
  * @param new_size 新サイズ
  */                  
  public void setSize(Dimension new_size){

    //自動調整サイズの取得
    int adjustSize = CAcConstant.getAdjustSize(this);

    // Every setSize call, including those in jbInit and resetSize, passes through here. For
    // example, a requested height of 600 with an adjustment of 20 becomes 620.
    if(adjustSize > 0 ){
      super.setSize(new Dimension(new_size.width , new_size.height + adjustSize) );
    }else{
      super.setSize(new_size);
    }
  }
  
  /**
   * Picks the release-info argument from the current login: isKanri uses the office variant with
   * 1, a company login uses its KigyoZaimuType, and other logins use AcKeiyakuType. With no login,
   * Integer.MIN_VALUE is passed to the office variant.
   */
  void btnRelease_actionPerformed(ActionEvent e) {
    String relArg = null;

    //リリース情報表示
    CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
    if(loginInfo !=null){
      if(loginInfo.isKanri()){
        relArg = CUrlInfo.getReleaseUrl_ForJimusho(1);
      }else if(loginInfo.isKigyo()){
        relArg = CUrlInfo.getReleaseUrl_ForKigyo(loginInfo.KigyoZaimuType);
      }else{
        relArg = CUrlInfo.getReleaseUrl_ForJimusho(loginInfo.AcKeiyakuType);
      }
    }else{
      //未ﾛｸﾞｲﾝ状態
      relArg = CUrlInfo.getReleaseUrl_ForJimusho(Integer.MIN_VALUE);
    }

    // With no URL nothing is started, and focus is simply returned to the component last reported
    // as focused.
    if (relArg == null){//URLがなければ何もしない。
      ((JButton)CurrentField).requestFocus();
      return;
    }

    // The argument is started with CCommand.cmdStart; a CAcException is shown in a message box,
    // and focus is then returned as in the no-URL case.
    try{
      CCommand cmd = new CCommand();
      cmd.cmdStart(relArg);
    }catch(CAcException e1){
      CMsgBox.show(this,e1);
    }
    ((JButton)CurrentField).requestFocus();
  }
}
