/*
 * Modal dialog that shows a user master's ID, display name and current password and lets the user
 * type a new one or fill one in with the random button. The caller builds it with the master, then
 * calls showDlg, which fills the labels, blocks in show until the dialog is disposed, and returns
 * IsKakutei. Confirming with F8, or with Enter on the confirm button, writes the right-trimmed
 * text into the passed-in master's PassWord and sets IsKakutei. Escape, F7, the cancel button or
 * closing the window dispose the dialog without touching the master. The field group pnlFG routes
 * Enter, focus and confirm events into the *Shori methods, which share NextCompo and CurrentField
 * to steer focus and paint the current field.
 */
package JalneNex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CSjis;
import CmData.CUserMst;

import SelviTor.CSelviTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

//CUserMstのパスワードを変更するダイアログ。パスワード確定時、本Dlgで保持しているCUserMstのパスワードを更新する。
//-----------------------------------------
public class CChangePassWordDlg extends JDialog {
    /**
     * Component that onEnteredShori returns as the forced focus target. btnOK_entered sets it on
     * blank input, as do the help branch and setErrMsgLabel, and onConfirmShori clears it.
     */
    private JComponent NextCompo ; // 強制移動先
    /**
     * Last component that pnlFG reported as gaining focus. It is null until the first focus event,
     * and getCurrentCompo then falls back to txtNewPassWord.
     */
    private Object CurrentField ; // カレントフィールド
    /**
     * Master passed in by the caller. Its PassWord is overwritten in place on confirm, so the
     * caller sees the change through its own reference.
     */
    private CUserMst OriginalMst = null ;
    /**
     * Result that showDlg returns after show comes back. It is true only after btnOK_entered
     * accepts a non-blank password.
     */
    private boolean IsKakutei = false ;
    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup() ;
    CFieldGroupSub pnlFGSub = new CFieldGroupSub() ;
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub() ;
    CAcButton btnOK = new CAcButton() ;
    CAcButton  btnCancel = new CAcButton();
    CAcButton btnHelp = new CAcButton();
    JLabel lblBarImg = new JLabel();
    JLabel lblWwwImg = new JLabel();
    JLabel lblAspImg = new JLabel();
    JLabel lblTitleImg = new JLabel();
    JLabel lblTitle = new JLabel();
    JLabel lbl1 = new JLabel();
    JLabel lbl2 = new JLabel();
    JLabel lblOldPassWord = new JLabel();
    JLabel lblTanto = new JLabel();
    Border border1;
    CAcText txtNewPassWord = new CAcText(1);
    JLabel lblErrMsg = new JLabel();
    /**
     * Fills the new-password field with CSjis.getRandomNumber(8). Its clicks arrive through
     * CChangePassWordDlg_CreateNewPW_actionAdapter.
     */
    CAcButton CreateNewPW = new CAcButton();

    //Construct the dialog
    //---------------------------------------------------------
    public CChangePassWordDlg(JFrame FrmParent, CUserMst NewMst ) {
        // The second argument true makes the dialog modal, which lets showDlg block until dispose
        // and only then read IsKakutei.
        super(FrmParent , true ) ;
        OriginalMst = NewMst ;
        // Needed so processWindowEvent receives WINDOW_CLOSING and can treat closing the window as
        // a cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            // Called only after jbInit has added every component. An exception from either call is
            // only printed, so the dialog may then be shown partly built.
            pnlFG.setup() ;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    //Component initialization
    //---------------------------------------------------------
    private void jbInit() throws Exception  {
        contentPane = (JPanel) this.getContentPane();
        border1 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),BorderFactory.createEmptyBorder(0,2,0,0));
        // Goes through the overridden setSize below, which may add a height adjustment to the 324.
        this.setSize(new Dimension(452, 324));
        // Keys pressed anywhere in the field group reach this_keyPressed: Escape or F7 cancel, F8
        // confirms, and F1 opens help.
        pnlFG.addFgKeyListener( new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        this.setTitle("パスワード変更");
        contentPane.setBounds(new Rectangle(10, 10, 700, 535));
        contentPane.setLayout(null);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setBounds(new Rectangle(1, 0, 541, 600));
        pnlFG.setOpaque(true);
        pnlFGSub.setLayout(null);
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
        pnlFGSub.setBounds(new Rectangle(1, 43, 446, 215));
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL_MID);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBounds(new Rectangle(5, 5, 434, 203));
        pnlFGBdSub.setLayout(null);
        btnOK.setText("確定（F8）");
        btnOK.setFont(CAcConstant.FONT_BODYLITERAL);
        btnOK.setMargin(new Insets(1, 1, 1, 1));
        btnOK.setBounds(new Rectangle(102, 267, 90, 27));
        btnOK.setOpaque(true);
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnCancel.setText("取消 (F7)");
        btnCancel.setMargin(new Insets(1, 1, 1, 1));
        btnCancel.setBounds(new Rectangle(200, 267, 90, 27));
        btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
        btnCancel.setOpaque(true);
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        if (  CLoginInfo.getLoginInfo().UserType != CLoginInfo.KIGYO  ) {
            btnCancel.setBounds(new Rectangle(200, 267, 90, 27));
        }
        btnHelp.setText("ﾍﾙﾌﾟ (F1)");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setOpaque(true);
        btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
        btnHelp.setBounds(new Rectangle(298, 267, 90, 27));
        btnHelp.setMargin(new Insets(1, 1, 1, 1));
        lbl1.setText("旧パスワード");
        lbl1.setBounds(new Rectangle(55, 71, 112, 21));
        lbl1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lbl2.setText("新パスワード");
        lbl2.setBounds(new Rectangle(55, 122, 112, 21));
        lbl2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblOldPassWord.setBorder(border1);
        lblOldPassWord.setBounds(new Rectangle(153, 71, 233, 21));
        lblOldPassWord.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblTanto.setBorder(border1);
        lblTanto.setBounds(new Rectangle(55, 14, 330, 21));
        lblTanto.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        txtNewPassWord.setBounds(new Rectangle(153, 119, 233, 21));
        txtNewPassWord.setMargin(CAcConstant.MARGIN_CHAR);
        txtNewPassWord.setFont(CAcConstant.FONT_NUM);
        lblErrMsg.setBounds(new Rectangle(56, 169, 334, 21));
        lblErrMsg.setFont(CAcConstant.FONT_CHAR);
        lblErrMsg.setBorder(BorderFactory.createLoweredBevelBorder());
        lblErrMsg.setHorizontalAlignment(SwingConstants.CENTER);
        lblErrMsg.setBackground(CAcConstant.COLOR_ERRMSGLBL);
        lblErrMsg.setOpaque(true);
        // Stays hidden until pnlFG.showErrMsg displays it. pnlFG is given this label further down
        // through setErrMsg.
        lblErrMsg.setVisible(false);
        lblAspImg.setBounds(new Rectangle(370, 0, 168, 23));
        lblBarImg.setBounds(new Rectangle(-1, 0, 803, 42));
        lblWwwImg.setBounds(new Rectangle(260, 1, 200, 39));
        lblTitleImg.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitleImg.setBounds(new Rectangle(6, 0, 261, 32));
        lblTitle.setBounds(new Rectangle(0, 0, 253, 27));
        lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitle.setForeground(Color.white);
        lblTitle.setFont(CAcConstant.FONT_HTITLE);
        // Must follow setTitle above, because setTitleLabels copies getTitle() into lblTitle.
        setTitleLabels();
        CreateNewPW.setForeground(CAcConstant.COLOR_ENABLE_T);
        CreateNewPW.setBackground(CAcConstant.COLOR_BLUEBTN);
        CreateNewPW.setOpaque(true);
        CreateNewPW.setActionCommand("取消 (F7)");
        CreateNewPW.setFont(CAcConstant.FONT_BODYLITERAL);
        CreateNewPW.setBounds(new Rectangle(300, 267, 90, 27));
        CreateNewPW.setMargin(new Insets(1, 1, 1, 1));
        CreateNewPW.setText("ﾗﾝﾀﾞﾑ作成");
        CreateNewPW.addActionListener(new CChangePassWordDlg_CreateNewPW_actionAdapter(this));
        lblBarImg.add(lblTitleImg, null);
        lblTitleImg.add(lblTitle, null);
        lblBarImg.add(lblAspImg, null);
        lblBarImg.add(lblWwwImg, null);
        contentPane.add(pnlFG, null);
        pnlFG.add(lblBarImg, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);
        pnlFGBdSub.add(lblTanto, null);
        pnlFGBdSub.add(lblOldPassWord, null);
        pnlFGBdSub.add(lbl1, null);
        pnlFGBdSub.add(lbl2, null);
        pnlFGBdSub.add(txtNewPassWord, null);
        pnlFG.add(btnOK, null);
        pnlFG.add(btnCancel, null);
        pnlFG.add(CreateNewPW, null);
        pnlFGBdSub.add(lblErrMsg, null);
        // Makes lblErrMsg the label that showErrMsg and eraseErrMsg act on.
        pnlFG.setErrMsg(lblErrMsg) ;
        // For KIGYO logins the help button is added, and the random button moves to x 4, clearing
        // the slot near x 300 that the help button at x 298 would overlap. Other logins never get
        // a help button.
        if (  CLoginInfo.getLoginInfo().UserType == CLoginInfo.KIGYO  ) {
            pnlFG.add(btnHelp, null);
            CreateNewPW.setBounds(new Rectangle(4, 267, 90, 27));
        }
        //イベントリスナセット
        //---------------------------------------
        pnlFG.addEventListener( new CFieldGroup.IEventListener() {
            public JComponent onEntered(SyreLiaEvent e) { return onEnteredShori(e );}
            public void onFocusGet(SyreLiaEvent e) {onFocusGetShori(e) ;}
            public void onFocusLost(SyreLiaEvent e) {onFocusLostshori(e) ;        }
            public void onChanged(SyreLiaEvent e) {onChangedShori(e);}
            public boolean onBodyEnd(int keyCode, int modifiers) {return onBodyEndShori( keyCode, modifiers);}
            public void onConfirm(SyreLiaEvent e) {onConfirmShori(e);}
            public boolean onCopy() {return true;}
            public boolean onPaste() {return true;}
            public boolean onCut() {return true;}
        });
        //---------------------------------------
        this.setResizable( false ) ;
        // Centering reads getSize, so it has to come after the setSize call above.
        setMyLocation() ;
        setMaxKetasu();//新パスワードの最大文字数を設定
    }
    /**
     * このダイアログのイベントを受け取るメソッド
     * @param e The event to be processed
     */
    protected void processWindowEvent( WindowEvent e) {
        super.processWindowEvent(e);
        // Closing the window counts as a cancel: IsKakutei becomes false and the dialog is
        // disposed.
        if(e.getID() == WindowEvent.WINDOW_CLOSING)
                btnCancel_entered();
    }
    //---------------------------------------------------------
    //ダイアログを現在のウィンドウモードで表示する
    //復旧＋ｓｈｏｗ
    //はじめにこのメソッド呼ぶ！！
    //---------------------------------------------------------
    public boolean showDlg() {
        //編集用の明細表示
        dispDetail() ;
        //フレームを表示
        super.show();
        // Reached only once the modal show returns, that is after a confirm, a cancel or a window
        // close has disposed the dialog.
        return IsKakutei ;
    }
    /**
     * 新パスワードの最大文字数を設定
     * @return なし
     */
    protected void setMaxKetasu() {
        // Caps typed input for the new password at 32 characters.
        txtNewPassWord.setMaxLen(32) ;
    }    /**
     * 各フィールドでエンターしたときのオパレーション
     * 強制移動先のコンポーネントを返す
     * @param e SyreLiaEvent
     * @return JComponent
     */
    private JComponent onEnteredShori(SyreLiaEvent e) {
        // Enter on the confirm or cancel button runs the same operation as F8 or F7. Enter on help
        // also keeps focus on the help button by returning it.
        if ( e.Source == this.btnOK) btnOK_entered() ;
        else if ( e.Source == this.btnCancel) btnCancel_entered() ;
        else if ( e.Source == this.btnHelp) {
            btnHelp_entered() ;
            NextCompo = btnHelp ;
        }
        // Returns whatever NextCompo holds. After blank input btnOK_entered has set it to
        // txtNewPassWord, so focus goes back to the field.
        return NextCompo ;
    }
    /**
     * フォーカス獲得時に呼ばれるメソッド
     * Currentfieldをアップデート
     * @param e SyreLiaEvent
     * @return なし
     */
    private void onFocusGetShori(SyreLiaEvent e) {
        // repaint leads to paint, which redraws the current-component marker on the newly focused
        // field.
        CurrentField = e.Source ;
        repaint() ;
    }
    /**
     * フォーカスが失われたときに呼ばれる
     * エラーメッセージを消す
     * @param e SyreLiaEvent
     * @return なし
     */
    private void onFocusLostshori(SyreLiaEvent e) {        pnlFG.eraseErrMsg() ;    }
    private void onChangedShori(SyreLiaEvent e) {    }
    /**
     * 属性はPermit?のとき、カーソルが行末に来たら呼ばれる
     * @param direction キーコード
     * @param modify 修飾キーの状態
     * @return 移動をすすめるならtrue、やめるならfalse
     */
    private boolean onBodyEndShori(int direction, int modify) {
        return true ;
    }
    /**
     * 確定したかも？とか呼ばれるメソッド
     * 確定後のnullチェック等もここでする
     * @param e SyreLiaEvent
     * @return なし
     */
    private void onConfirmShori(SyreLiaEvent e) {
        // Cleared first so that an earlier target does not linger when this confirm raises no
        // error.
        NextCompo = null ;
        if ( e.Source == txtNewPassWord){
            String NewPW = txtNewPassWord.getText() ;
            // Null input, or input that CSjis.AcRightTrim turns into "", shows message 112 and
            // makes the field the focus target. Nothing is stored here; the master changes only in
            // btnOK_entered.
            if ( (NewPW == null || CSjis.AcRightTrim(NewPW).equals("")) ) {
                setErrMsgLabel( txtNewPassWord , CMessages.getMessage(112 ));
            }
        }
    }
    //レコードの詳細表示
    //---------------------------------------------------------
    private void dispDetail() {
        // A null ID or display name is shown as an empty string. PassWord is passed to setText as
        // it is.
        String UserID = OriginalMst.ID == null ? "" : OriginalMst.ID ;
        String UserName = OriginalMst.HyojiMeisho == null ? "" : OriginalMst.HyojiMeisho ;
        lblTanto.setText( UserID + "　　 "+ UserName ) ;
        lblOldPassWord.setText( OriginalMst.PassWord ) ;
    }
    //確定ボタンが押されたときのオペレーション
    //---------------------------------------------------------
    private void btnOK_entered() {
        String NewPW = txtNewPassWord.getText() ;
        // Same blank test as onConfirmShori, but reported in a message box; the value stored is
        // the one AcRightTrim returns.
        if ( CSjis.AcRightTrim(NewPW)==null || CSjis.AcRightTrim(NewPW).equals("") ) {
            //パスワードを入力してください
            CMsgBox.show(this , 112 , "" , "CChangePassWordDlg"  ) ;
            // Returned by onEnteredShori when Enter was pressed on the confirm button, sending
            // focus back to the empty field.
            NextCompo = txtNewPassWord ;
        }
        else {
            // This is the only write to the caller's master, so every cancel path leaves PassWord
            // unchanged.
            OriginalMst.PassWord = CSjis.AcRightTrim(NewPW) ;
            IsKakutei = true ;
            dispose() ;
        }
    }
    //キャンセルボタンが押された時のｵﾍﾟﾚｰｼｮﾝ
    //---------------------------------------------------------
    private void btnCancel_entered() {
        // Also reached from Escape, F7 and the window-closing handler.
        IsKakutei = false ;
        this.dispose() ;
    }
    //ヘルプボタンが押された時のｵﾍﾟﾚｰｼｮﾝ
    //---------------------------------------------------------
    private void btnHelp_entered() {
        // Help works only for KIGYO logins, which matches the button being added only for them; F1
        // from any other login does nothing.
        if (  CLoginInfo.getLoginInfo().UserType != CLoginInfo.KIGYO  )   return ;
        btnHelp.requestFocus() ;
        CHelpTopics.showHelp(10050020);
    }
    //---------------------------------------------------
    //自分を中央に表示するお・じゃま虫メソッド
    //-------------------------------------------------
    private  void setMyLocation() {
       //画面の大きさ取得（デフォ）
        Dimension ScSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Uses the size set in jbInit, including any adjustment added by setSize.
        Dimension frmSize = this.getSize();
        //もしフォームサイズが画面サイズより大きかったら画面サイズに合わせる 
        if (frmSize.height > ScSize.height) {
            frmSize.height = ScSize.height;
        }
        if (frmSize.width > ScSize.width) {
            frmSize.width = ScSize.width;
        }
        // Example: a 1920x1080 screen and a 452x324 dialog give location (734, 378). Clamping the
        // size to the screen first keeps both coordinates from going negative.
        this.setLocation( (ScSize.width - frmSize.width) / 2, (ScSize.height - frmSize.height) / 2);
    }
    //ボタンが押された時に呼ばれる
    //--------------------------------------
    private void btnMakePassword_entered() {
        // Replaces any typed text. The value is stored only if the user then confirms.
        txtNewPassWord.setText( CSjis.getRandomNumber(8) ) ;
    }
    //タイトルバーの画像とタイトル文字を設定する
    public void setTitleLabels() {
        
        lblBarImg.setIcon(CAcConstant.IMAGE_BAR);
        lblWwwImg.setBackground(Color.white);
        lblWwwImg.setForeground(Color.white);
        lblWwwImg.setIcon(CSelviTorFrm.getPrineMex().getAcLogoImage());
        lblTitleImg.setBackground(Color.lightGray);
        lblTitleImg.setIcon(CAcConstant.IMAGE_TITLE_KENSAKU);
        // Copies the window title set in jbInit into the header label.
        lblTitle.setText(getTitle());
        
    }
    private void this_keyPressed(KeyEvent e) {
        if ( e.getKeyCode()  == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_F7 ) btnCancel_entered() ;
        else if ( e.getKeyCode() == KeyEvent.VK_F8 ) btnOK_entered() ;
        else if ( e.getKeyCode() == KeyEvent.VK_F1 ) btnHelp_entered() ;
    }
    //Return the current component.
    //----------------------------------------------
    private JComponent getCurrentCompo() {
        // Before any focus event, the new-password field is treated as the current component.
        if ( CurrentField != null ) {
            return (JComponent)CurrentField ;
        }
        else
            return txtNewPassWord ;
    }
    //フォームの描画(Javaのｼｽﾃﾑで呼ばれる)
    //虫メソッド
    //------------------------------------------------------
    public void paint(Graphics g) {
        super.paint(g);
        // Runs after super.paint so that whatever paintCurCompo draws is not painted over by the
        // normal pass.
        CCommon.paintCurCompo( this, g, getCurrentCompo() );
    }
    //エラーメッセージラベルを表示する
    //------------------------------------------------------
    protected void setErrMsgLabel( JComponent pNextCompo , String pErrMsg ) {
        // Stores the focus target that onEnteredShori will return, then shows the text in
        // lblErrMsg through pnlFG.
        NextCompo = pNextCompo ;
        pnlFG.showErrMsg(pErrMsg) ;
    }
    void CreateNewPW_actionPerformed(ActionEvent e) {
        //ボタンが押された時に呼ばれる
        btnMakePassword_entered() ;
    }
    /** 若干のサイズ調整を行う。 */
    public void setSize(Dimension dim) {
        // When getAdjustSize returns a positive amount, only the height grows by it; zero or a
        // negative value keeps the size as requested. Example: 452x324 with an adjustment of 6
        // becomes 452x330.
        int AdjSize = CAcConstant.getAdjustSize( this ) ;
        if ( AdjSize > 0 ) 
            super.setSize( new Dimension(dim.width , dim.height + AdjSize )) ;
        else
            super.setSize( dim ) ;
    }
}
