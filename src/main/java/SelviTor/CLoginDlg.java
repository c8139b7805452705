/*
 * Shows a login dialog that collects either a corporate ID, user ID and password, or, when the
 * SaaS checkbox is ticked, a corporate ID, SaaS company number, SaaS user number and password, and
 * checks that the needed fields are filled in. showDlg stores the service type and shows the
 * dialog. OK runs finalcheck, starts createEjb (which builds the login object on a background
 * thread), fills a CLoginInfo, and calls ejbLogin, which waits inside a CAcWait for that thread
 * and then calls login. The two threads share their results through the fields CreateEx, CatchEx,
 * loginInfoB and EjbLogin, and the dialog thread reads them only after the wait returns. On
 * success the entered IDs and host details are saved through CMyInfo and the dialog disposes, so
 * showDlg returns the LoginInfo field, which stays null on cancel. Failed non-SaaS attempts are
 * counted, and reaching the configured limit locks out further logins.
 */
package SelviTor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcPasswordField;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CW3JavaLib;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CConnectInfo;
import CmData.CDateRec;
import CmData.CEnvironmentMgr;
import CmData.CFileFinder;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.CSjis;
import CmData.IEjbLogin;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>タイトル: ログインダイアログ</p>
 * <p>説明: ログインする際のダイアログクラス</p>
 *
 */

public class CLoginDlg extends JDialog {

    private JPanel contentPane;

    /**
     * Root field group. Its listener gets the entered, focus, changed and confirm events for every
     * field and button, and setup() is called on it only after jbInit has added every child and
     * registered that listener.
     */
    private CFieldGroup      pnlFG           = new CFieldGroup();    // フィールドグループ

    private CFieldGroupSub pnlFGSub         = new CFieldGroupSub();   // サブフィールドグループ
    /**
     * Bordered panel inside pnlFGSub that holds every label and input. resizeDlg grows it by the
     * same ±100 pixels as the panels around it.
     */
    private CFieldGroupSub pnlFGBdSub         = new CFieldGroupSub();   // ボーダーサブフィールドグループ
    // フィールド制御用
    private Object          CurrentField;                               // カレントフィールド
    /**
     * Component that onEnteredShori hands back to the field group to receive focus next. The
     * validations in finalcheck set it, btnOK_entered sets it to the password field after a failed
     * login, and onConfirmShori clears it.
     */
    private JComponent      NextCompo;                                  // 次に制御すべきコンポーネント

    // ラベル
    private JLabel          lblID           = new JLabel(CW3JavaLib.isCloudSolution() ? "企業ID" : "企業ID／会計事務所ID");        // 企業ＩＤ／会計事務所ID ラベル
    /**
     * Shows the allowed digit count next to the ID label. The eight digits it names match the
     * setMaxLen(8) on both corporate ID fields.
     */
    private JLabel          lblIDKeta       = new JLabel();          // 企業ＩＤ／会計事務所ID 桁数表示
    private JLabel          lblUserID       = new JLabel("ユーザID");   // ユーザＩＤ
    private JLabel          lblUserIDKeta   = new JLabel();          // ユーザＩＤ 桁数表示
    private JLabel          lblPassword     = new JLabel("パスワード"); // パスワード
    private JLabel          lblNewPassword  = new JLabel("新しいパスワード");    // 新パスワード
    private JLabel          lblComfirmPassword = new JLabel("新しいパスワード再入力");              // パスワード再入力

    private JLabel          lblSAASKigyoBango= new JLabel("SaaS企業番号");        // SaaS企業番号
    private JLabel          lblSAASID       = new JLabel("SaaSID");              // SaaSID


    // チェックボックス
    private CAcCheckBox chkJSAAS = new CAcCheckBox();

    // テキストフィールド
    private CAcFilteringText   txtCorpID  = new CAcFilteringText(4); // 企業ＩＤ／会計事務所ID
    /**
     * Holds up to 11 characters, with delimiters after 4 and after 4 more (setDelimLine {4, 4}).
     * copyCorpIDtoUserID fills it from the corporate ID when it is empty.
     */
    private CAcFilteringText   txtUserID  = new CAcFilteringText(4); // ユーザＩＤ

    // テキストフィールド
    private CAcFilteringText   txtCorpIDForSAAS  = new CAcFilteringText(4); // 企業ＩＤ／会計事務所ID
    /**
     * The SaaS-only inputs are plain CAcText fields capped at 10 characters, with no digit
     * grouping.
     */
    private CAcText txtSAASKigyoBango = new CAcText(1);             // SaaS企業番号
    private CAcText txtSAASID         = new CAcText(1);             // SaaSID


    // パスワードフィールド
    private CAcPasswordField   txtPassword  = new CAcPasswordField(1);        // パスワード
    private CAcPasswordField   txtNewPassword  = new CAcPasswordField(1);     // 新パスワード
    private CAcPasswordField  txtConfirmPassword  = new CAcPasswordField(1);  // パスワード再入力

    // ボタン
    private CAcButton          btnOK           = new CAcButton();      // OK
    private CAcButton          btnCancel       = new CAcButton();      // キャンセル
    private CAcButton          btnPassword     = new CAcButton();      // パスワード変更
    private CAcButton          btnHelp         = new CAcButton();      // ヘルプ
    /**
     * Set by btnPassword_entered. While it is true, the new-password rows are shown, the dialog is
     * 100 pixels taller, finalcheck validates the new password and btnOK_entered sends it. SaaS
     * mode always resets it to false.
     */
    private boolean changePW = false;

    /**
     * Title bar labels nested as lblBarImg → lblTitleImg → lblTitle. The icons and text come from
     * setTitleLabels.
     */
    protected JLabel lblBarImg = new JLabel();
    protected JLabel lblAspImg = new JLabel();
    protected JLabel lblTitleImg = new JLabel();
    protected JLabel lblTitle = new JLabel();

    // パスワード制限メッセージ
    JLabel lblPasswordWarning = new JLabel();
    /**
     * The parent frame. It is used to place the dialog, as the parent of the connection settings
     * dialog, and as the target of a cast to CSelviTorFrm when a client update is needed.
     */
    private JFrame parentFrm;


    // メンバ変数
    private CLoginInfo      LoginInfo = null;             // [out]ログイン情報
    /**
     * Written by the background thread in createEjb. ejbLogin passes it on to CSelviTorFrm, cancel
     * logs out through it, and thisExit clears the field.
     */
    public IEjbLogin        EjbLogin = null;              // [out]ログインEJB

    // メンバ変数
    public CAcException     CreateEx = null;
    // 引数
    private int ServiceType; // サービス種別

    /**
     * Counts only non-SaaS failures whose message number differs from that of 20973535. finalcheck
     * refuses to log in once it reaches CEnvironmentMgr.getAcceptableCnt(), and a settings update
     * through Ctrl+S resets it to zero.
     */
    int LoginErrorCnt = 0 ; // ログイン失敗の回数をカウント
    /**
     * Environment string built by getHostIDWithOtherInfo. After a successful login it is saved as
     * OSName, so the next login can tell whether the environment has changed.
     */
    private String New_SendKey = "" ;


    /**
     * Fixed-width 14-point font shared by all input fields, so the digit groups line up.
     */
    private Font     font14 = new Font( "Monospaced", Font.PLAIN, 14 );

    // メンバ変数-----------------------
    private volatile Thread CreateEjbThread = null;
    /**
     * Result of EjbLogin.login, written inside the CAcWait body and returned by ejbLogin. It is
     * set back to null when the server reports an exception.
     */
    private CLoginInfo      loginInfoB = null;
    /**
     * Copy of ejbLogin's argument, kept in a field so the anonymous CAcWait body can reach it
     * through CLoginDlg.this.
     */
    private CLoginInfo      loginInfoA = null;
    /**
     * Error from this login attempt, taken either from EJB creation or from the login result.
     * ejbLogin shows it after the wait.
     */
    private CAcException    CatchEx = null;
    /**
     * Server time that comes with a login failure. It is stored as the lock time when the failure
     * count reaches the limit.
     */
    private long apServerTime = 0; // ApServerの時間

    /**
     * コンストラクタ
     * @param parent フレーム <br>
     * @param title ダイアログのタイトル <br>
     * @param modal ダイアログのスタイル <br>
     */
    public CLoginDlg(JFrame parent, String title, boolean modal) {
        // The title passed in here is replaced by the fixed setTitle call in jbInit, and
        // setTitleLabels copies that replacement into the title bar.
        super(parent, title, modal);
        parentFrm = parent;

        EjbLogin = null;

        // Makes sure window events reach processWindowEvent, which treats a window closing like
        // Cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        try {
            // Layout comes first because pnlFG.setup() works on the finished component tree. Any
            // exception is only printed, so the dialog is still built, possibly incomplete.
            jbInit();
            pnlFG.setup();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 画面追加処理
     * @throws Exception
     */
    private void jbInit() throws Exception {

        // All positions below are absolute pixel bounds inside the content pane.
        contentPane = (JPanel) this.getContentPane();

        // ダイアログのサイズ定義 <ID・パスワード 2行 のとき>
        this.setSize( new Dimension( 494 , 300));

        // When the window opens, focus goes to the corporate ID field that matches the checkbox
        // state restored from saved settings.
        this.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });

        // Keys pressed inside the field group reach this_keyPressed, which handles Esc, F1 and
        // Ctrl+S and refreshes the Caps Lock warning.
        pnlFG.addFgKeyListener( new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });

        this.setTitle( "ログイン" );
        // Centring relies on the 494×300 size set just above, so the size has to be set before
        // this call.
        this.setLocationRelativeTo(parentFrm);

        this.setResizable(false);
        contentPane.setBounds(new Rectangle(10, 10, 500, 300));
        // With a null layout nothing moves on its own. resizeDlg therefore shifts each panel and
        // button by hand.
        contentPane.setLayout(null);

        // フィールド グループ -----------------------------
        pnlFG.setBounds(new Rectangle(0, 0, 750, 300));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(true);
        pnlFG.setBackground( CAcConstant.COLOR_PNL_USU);
        pnlFG.setBorder(BorderFactory.createEtchedBorder());

        pnlFGSub.setBounds(new Rectangle(0, 39, 544, 188));
        pnlFGSub.setOpaque( true);
        pnlFGSub.setBackground( CAcConstant.COLOR_PNL_MID );
        pnlFGSub.setLayout( null );


        pnlFGBdSub.setBounds(new Rectangle(0, 5, 490, 180));
        pnlFGBdSub.setOpaque( false);
        pnlFGBdSub.setBackground( CAcConstant.COLOR_PNL_MID );
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setLayout( null );

        // J-SaaSチェックボックスの初期化
        chkJSAAS.setText("J-SaaSにログイン");
        chkJSAAS.setOpaque(false);
        chkJSAAS.setToolTipText("");
        chkJSAAS.setBounds(new Rectangle(299, 6, 130, 19));
        chkJSAAS.setFont(CAcConstant.FONT_CHAR);
        chkJSAAS.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkJSAAS.setBorder(null);

        // Labelの初期化
        lblID.setBounds(new Rectangle(63, 29, 135, 25));
        lblID.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblID.setFont(CAcConstant.FONT_CHAR);
        lblIDKeta.setText("（８桁）");
        lblIDKeta.setBounds(new Rectangle(180, 29, 49, 25));
        lblIDKeta.setRequestFocusEnabled(true);
        lblIDKeta.setHorizontalAlignment(SwingConstants.RIGHT);
        lblIDKeta.setFont(CAcConstant.FONT_CHAR);

        // Text Fieldの初期化
        txtCorpID.setBounds(new Rectangle(231, 29, 180, 25));
        txtCorpID.setMargin(CAcConstantMenu.MARGIN_CHAR);
        // Shows the 8-digit ID as two groups of 4, for example 1234 5678.
        txtCorpID.setDelimLine( new int[] {4}, false , 'b');
        txtCorpID.setMaxLen( 8 );
        txtCorpID.setFont(font14);

        // The SaaS corporate ID field sits in exactly the same rectangle as txtCorpID.
        // setJSAASComponents makes only one of the two visible and enabled at a time.
        txtCorpIDForSAAS.setBounds(new Rectangle(231, 29, 180, 25));
        txtCorpIDForSAAS.setMargin(CAcConstantMenu.MARGIN_CHAR);
        txtCorpIDForSAAS.setDelimLine( new int[] {4}, false , 'b');
        txtCorpIDForSAAS.setMaxLen( 8 );
        txtCorpIDForSAAS.setFont(font14);

        lblUserID.setBounds(new Rectangle(63, 86, 84, 25));
        lblUserID.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblUserID.setFont(CAcConstant.FONT_CHAR);
        lblUserIDKeta.setText("（11桁）");
        lblUserIDKeta.setFont(CAcConstant.FONT_CHAR);
        lblUserIDKeta.setRequestFocusEnabled(true);
        lblUserIDKeta.setHorizontalAlignment(SwingConstants.RIGHT);
        lblUserIDKeta.setBounds(new Rectangle(140, 86, 89, 23));
        txtUserID.setBounds(new Rectangle(231, 86, 180, 25));
        txtUserID.setMargin(CAcConstantMenu.MARGIN_CHAR);
        txtUserID.setDelimLine( new int[] {4, 4} ,false, 'b');
        txtUserID.setMaxLen( 11 );
        txtUserID.setFont(font14);

        // Text Fieldの初期化
        txtSAASKigyoBango.setBounds(new Rectangle(231, 67, 180, 25));
        txtSAASKigyoBango.setMargin(CAcConstantMenu.MARGIN_CHAR);
        txtSAASKigyoBango.setMaxLen( 10 );
        txtSAASKigyoBango.setFont(font14);

        txtSAASID.setBounds(new Rectangle(231, 104, 180, 25));
        txtSAASID.setMargin(CAcConstantMenu.MARGIN_CHAR);
        txtSAASID.setMaxLen( 10 );
        txtSAASID.setFont(font14);

        lblPassword.setBounds(new Rectangle(63, 142, 125, 25));
        lblPassword.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        // This text is temporary. setJSAASComponents at the end of jbInit sets the final password
        // label for the current mode.
        lblPassword.setText("J-SaaS パスワード");
        lblPassword.setFont(CAcConstant.FONT_CHAR);

        txtPassword.setMargin(CAcConstantMenu.MARGIN_CHAR);
        txtPassword.setBounds(new Rectangle(231, 142, 180, 25));
        // All three password fields echo '*' and take up to 32 characters.
        txtPassword.setEchoChar('*');
        txtPassword.setMaxLen( 32 );
        txtPassword.setFont(font14);

        lblNewPassword.setBounds(new Rectangle(63, 187, 125, 25));
        lblNewPassword.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblNewPassword.setFont(CAcConstant.FONT_CHAR);
        txtNewPassword.setMargin(CAcConstantMenu.MARGIN_CHAR);
        txtNewPassword.setBounds(new Rectangle(231, 187, 180, 25));
        txtNewPassword.setEchoChar('*');
        txtNewPassword.setMaxLen( 32 );
        txtNewPassword.setFont(font14);

        lblComfirmPassword.setBounds(new Rectangle(63, 229, 150, 25));
        lblComfirmPassword.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblComfirmPassword.setFont(CAcConstant.FONT_CHAR);
        txtConfirmPassword.setMargin(CAcConstantMenu.MARGIN_CHAR);
        txtConfirmPassword.setBounds(new Rectangle(231, 229, 180, 25));
        txtConfirmPassword.setEchoChar('*');
        txtConfirmPassword.setMaxLen( 32 );
        txtConfirmPassword.setFont(font14);

        btnOK.setText("OK");
        // The buttons sit on pnlFG, not in the bordered panel, which is why resizeDlg moves them
        // down or up by 100 on their own.
        btnOK.setBounds(new Rectangle(41, 233, 89, 27));
        btnOK.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
        btnCancel.setText("ｷｬﾝｾﾙ");
        btnCancel.setBounds(new Rectangle(148, 233, 89, 27));
        btnCancel.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
        btnHelp.setText("ﾍﾙﾌﾟ（F1）");
        btnHelp.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
        btnHelp.setMargin(new Insets(2, 6, 2, 6));
        btnHelp.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
        btnHelp.setBounds(new Rectangle(389, 233, 89, 27));

        btnPassword.setText("ﾊﾟｽﾜｰﾄﾞ変更");
        btnPassword.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
        btnPassword.setMargin(new Insets(2, 2, 2, 2));
        btnPassword.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
        btnPassword.setBounds(new Rectangle(254, 233, 117, 27));


        lblAspImg.setBounds(new Rectangle(370, 0, 168, 23));

        lblBarImg.setBounds(new Rectangle(-1, 0, 494, 42));

        lblTitleImg.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitleImg.setBounds(new Rectangle(6, 0, 401, 32));


        lblTitle.setBounds(new Rectangle(0, 0, 393, 27));
        lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitle.setForeground( Color.white );
        lblTitle.setFont(CAcConstant.FONT_HTITLE);


        // Copies the fixed "ログイン" title set above into the title bar label.
        this.setTitleLabels();




        pnlFGSub.setLayout(null);

        lblPasswordWarning.setFont(CAcConstant.FONT_CHAR);
        lblPasswordWarning.setForeground(Color.blue);


        lblPasswordWarning.setHorizontalAlignment(SwingConstants.CENTER);
        lblPasswordWarning.setHorizontalTextPosition(SwingConstants.CENTER);
        // Caps Lock warning area just below the password row. checkCapsLock fills it and clears
        // it.
        lblPasswordWarning.setBounds(new Rectangle(98, 160, 123, 19));


        // SaaS企業番号
        lblSAASKigyoBango.setFont(CAcConstant.FONT_CHAR);
        lblSAASKigyoBango.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblSAASKigyoBango.setText("J-SaaS 企業番号");
        lblSAASKigyoBango.setBounds(new Rectangle(63, 67, 110, 25));

        // SaaSID
        lblSAASID.setFont(CAcConstant.FONT_CHAR);
        lblSAASID.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblSAASID.setText("J-SaaS 利用者番号");
        lblSAASID.setBounds(new Rectangle(63, 104, 114, 25));


        // The title text is layered on the title image, which in turn sits on the bar image.
        lblBarImg.add(lblTitleImg, null);
        lblTitleImg.add(lblTitle, null);
        lblBarImg.add(lblAspImg, null);

        contentPane.add(pnlFG, null);

        pnlFG.add(lblBarImg, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);

        // Adding the same child to the same parent again still leaves it there only once, because
        // Container.add detaches a component before adding it.
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);
        pnlFGBdSub.add(lblID, null);
        pnlFGBdSub.add(lblIDKeta, null);
        pnlFGBdSub.add(lblUserID, null);
        pnlFGBdSub.add(lblUserIDKeta, null);
        pnlFGBdSub.add(lblPassword, null);
        // In the cloud solution the checkbox is never added. The saved IsSAASLogin value still
        // sets its selection, which in turn drives setJSAASComponents.
        if (!CW3JavaLib.isCloudSolution()) {
            pnlFGBdSub.add(chkJSAAS, null);
        }
        pnlFGBdSub.add(txtCorpID, null);
        pnlFGBdSub.add(txtCorpIDForSAAS, null);
        pnlFGBdSub.add(txtUserID, null);
        pnlFGBdSub.add(txtSAASKigyoBango, null);
        pnlFGBdSub.add(txtSAASID, null);
        pnlFGBdSub.add(txtPassword, null);
        pnlFGBdSub.add(lblNewPassword, null);
        pnlFGBdSub.add(lblComfirmPassword, null);
        pnlFGBdSub.add(txtNewPassword, null);
        pnlFGBdSub.add(txtConfirmPassword, null);
        pnlFGBdSub.add(lblSAASKigyoBango, null);
        pnlFGBdSub.add(lblSAASID, null);
        pnlFGBdSub.add(lblPasswordWarning, null);

        pnlFG.add(btnOK, null);
        pnlFG.add(btnCancel, null);
        pnlFG.add(btnPassword, null);
        pnlFG.add(btnHelp, null);

        // フィールドグループ 各種イベントリスナ登録
        pnlFG.addEventListener(new CFieldGroup.IEventListener(){
            public JComponent onEntered(SyreLiaEvent ae) { return onEnteredShori(ae); }
            public void onFocusGet(SyreLiaEvent ae) { onFocusGetShori(ae); }
            public void onFocusLost(SyreLiaEvent ae) { onFocusLostshori(ae); }
            public void onChanged(SyreLiaEvent ae) { onChangedShori(ae); }
            public boolean onBodyEnd(int keyCode, int modifiers) { return onBodyEndShori(keyCode, modifiers); }
            public void onConfirm(SyreLiaEvent ae) { onConfirmShori(ae); }
            public boolean onCopy() { return false; }
            public boolean onPaste() { return false; }
            public boolean onCut() { return false; }
        });


        // Saved values are restored only when CMyInfo returns settings. Otherwise every field
        // starts empty and SaaS mode stays off.
        CMyInfo myInfo = CMyInfo.getInfo(null);
        if( myInfo != null ){
            txtCorpID.setText( myInfo.read( "KigyoID", null));
            txtUserID.setText( myInfo.read("UserID", null));

            // SaaS
            String isSAASLogin = myInfo.read("IsSAASLogin", null, "0");
            // The read uses the default "0", so a missing key means non-SaaS mode and equals is
            // never called on null.
            chkJSAAS.setSelected(isSAASLogin.equals("1"));
            txtCorpIDForSAAS.setText(myInfo.read("KigyoIDForSAAS", null));
            txtSAASKigyoBango.setText(myInfo.read("SAASKigyoBango", null));
            txtSAASID.setText(myInfo.read("SAASID", null));

            // The password is never restored. It always starts blank.
            txtPassword.setText( "" );

            // 企業ID copy to ユーザID
            copyCorpIDtoUserID();
        }

        // changePW is still false at this point, so setJSAASComponents does not call resizeDlg
        // here. The dialog keeps its 300-pixel height.
        setVisibleChangePWFields( false );
        setJSAASComponents( chkJSAAS.isSelected());
    }


    /**
     * Window events handling
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // The superclass runs first so registered listeners still see the event. A closing window
        // then goes through Cancel, which leaves LoginInfo null.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            btnCancel_entered();
        }

    }


    /**
     * 「ＯＫ」ボタン押下時処理
     */
    void btnOK_entered() {

        // On failure finalcheck has already shown a message and set focus and NextCompo.
        if( finalcheck() == false ){
            return;
        }

        try{
            // createEjb only starts a thread and returns at once. ejbLogin below waits for that
            // thread to finish.
            createEjb();
        }
        catch( Exception e ) {
            CAcException ex;
            ex = CAcException.translateException(e, "", "", null);
            CMsgBox.show(  this, ex) ;
        }

        CLoginInfo loginInfo = new CLoginInfo ();
        // In SaaS mode the company number and user number are fully trimmed and the password is
        // right-trimmed. The corporate ID is sent as typed, and OperatorID and Password are left
        // unset.
        if (chkJSAAS.isSelected()) {
            loginInfo.CorporateID = txtCorpIDForSAAS.getText();
            char[] pass = txtPassword.getPassword();
            loginInfo.setSAAS(CSjis.AcTrim (txtSAASKigyoBango.getText()),
                    CSjis.AcTrim (txtSAASID.getText()),
                    CSjis.AcRightTrim(String.valueOf(pass)));
        }
        else {
            loginInfo.CorporateID = txtCorpID.getText();
            loginInfo.OperatorID = txtUserID.getText();
            // Only trailing blanks are removed. For example, " ab  " is sent as " ab".
            loginInfo.Password = CSjis.AcRightTrim(String.valueOf(txtPassword.getPassword()));
        }

        CMyInfo myInfo = CMyInfo.getInfo(null);
        loginInfo.HostID = myInfo.read("HostID",null);

        String os = myInfo.read("OSName",null);
        // Adds tab-separated OS, user, Java and proxy details to the host ID. As a side effect it
        // sets New_SendKey.
        loginInfo.HostID = getHostIDWithOtherInfo(loginInfo.HostID, os);

        loginInfo.setServiceType(ServiceType);
        // A new password is sent only while change mode is on.
        if (changePW == true) {
            loginInfo.NewPassword = CSjis.AcRightTrim( String.valueOf(txtNewPassword.getPassword()));
        }

        // SaaS logins send 0. Other logins send the lock time stored by an earlier lockout, which
        // ejbLogin clears after a success.
        if( chkJSAAS.isSelected()){
            loginInfo.ApServerTime = 0;
        }
        else{
            // ApServerTimeを取得
            loginInfo.ApServerTime = CLoginLockInfo.getLockTime();
        }

        // A null result means the login failed and ejbLogin has already shown the message. Focus
        // then goes back to the password field.
        LoginInfo = ejbLogin(loginInfo);
        if (LoginInfo == null) {
            NextCompo = txtPassword;
            return;
        }

        // ソフトプロテクタのチェック
        if(!checkSoftProtector(LoginInfo)){
            try{
                // ログアウト処理
                EjbLogin.logout();
                System.exit(0);
            }catch( CAcException ex){
                System.out.println("ex" + ex.getMessage() );
            }
            return;
        }

        try {
            // ログイン情報を保存
            CMyInfo info = CMyInfo.getInfo(null);
            // Only the active mode's IDs are overwritten, so the other mode's saved IDs are still
            // there for the next run.
            info.write ("IsSAASLogin", null, chkJSAAS.isSelected() ? "1" : "0");
            if (chkJSAAS.isSelected()) {
                info.write ("KigyoIDForSAAS", null, LoginInfo.CorporateID);
                info.write ("SAASKigyoBango", null, LoginInfo.OperatorSAASKigyoBango);
                info.write ("SAASID", null, LoginInfo.OperatorSAASID);
            }
            else {
                info.write ("KigyoID", null, LoginInfo.CorporateID);
                info.write ("UserID", null, LoginInfo.OperatorID);
            }
            info.write("HostID",null, LoginInfo.HostID);
            // OSName keeps the current environment string. getHostIDWithOtherInfo adds that string
            // to the host ID only when it differs from the saved one.
            info.write("OSName",null,New_SendKey);

            info.write("AcMail1",null, LoginInfo.AcMail1);
            info.write("AcMail2",null, LoginInfo.AcMail2);
            info.write("AcMail3",null, LoginInfo.AcMail3);
            // The dialog closes only after every setting has been written. If a write fails, the
            // message is shown and the dialog stays open, with LoginInfo already set.
            thisExit();
        }
        catch (CAcException e) {
            System.out.println( "★１");
            e.printStackTrace();
            CMsgBox.show(this, e);
        }
    }


    /**
     * hostID OS種別、ユーザーID,Javaバージョン、ProxyIP:ProxyPortを付加した文字列を取得
     * @return
     */
    private String getHostIDWithOtherInfo(String hostID,String os) {
        // Builds the value as hostID, a tab, the OS name and service pack, a tab, user.name and
        // the Java version, a tab, then proxy:port when either part is known.
        StringBuffer sb = new StringBuffer();
        String uID;
        if (hostID == null) {
            uID = "";
        }
        else {
            uID = hostID;
        }

        // A null host ID becomes an empty string, so the result always starts with the host ID
        // followed by a tab.
        uID = uID + "\t";

        sb = new StringBuffer();

        sb.append(System.getProperty("os.name") + " " + getOsServicePack() + "\t");
        sb.append(System.getProperty("user.name") + "," + "java" + System.getProperty("java.version") + "\t");

        CConnectInfo info = CConnectInfo.getConnectInfo();
        // Each proxy part is added only if present. For example, a null IP with port "8080" adds
        // ":8080".
        if (info.ProxyIP !=null || info.ProxyPort != null) {
            // ProxyIPを取得

            if (info.ProxyIP != null) {
                sb.append(info.ProxyIP);
            }

            if (info.ProxyPort != null) {
                sb.append(":" + info.ProxyPort);
            }
        }

        // For example, OS "Windows XP", service pack "sp3", user "u", Java "1.6.0" and proxy
        // "px":"8080" give "Windows XP sp3\tu,java1.6.0\tpx:8080".
        New_SendKey = sb.toString();


        // With the example above and a saved OSName equal to that string, the result is just
        // "H1\t" for host "H1". If the saved value differs or is missing, the full string is added
        // after the tab.
        if (os == null || !os.equals(New_SendKey)) {
            uID = uID + sb.toString();
        }

        return uID;
    }

    /**
     * サービスパックのバージョンを取得する
     * @return String サービスパックのバージョン
     */
    private static String getOsServicePack()
    {
        // Looks in the two standard Windows driver cache folders, in order, and uses the first
        // that has a matching cab file. If neither does, it returns "Unknown".
        String newStr = null;
        newStr = getMaxFileName("C:\\WINDOWS\\Driver Cache\\i386\\sp?.cab");
        if (newStr != null) {return newStr;}
        newStr = getMaxFileName("C:\\WINNT\\Driver Cache\\i386\\sp?.cab");
        if (newStr != null) {return newStr;}
        return "Unknown";
    }

    private static String getMaxFileName( String path) {

        String fileNames[] =
                CFileFinder.getMatchPathes( path, false);
        if( fileNames == null || fileNames.length == 0){
            return null;
        }
        // A lexical sort puts the highest service pack last. For example, sp2.cab and sp3.cab give
        // "sp3".
        Arrays.sort( fileNames);
        String fileName = fileNames[fileNames.length -1];
        // Keeps the file name after the last separator and the text before its first dot. The
        // sp?.cab pattern makes sure a dot is there.
        fileName = fileName.substring( fileName.lastIndexOf( File.separator) + 1);
        return fileName.substring( 0, fileName.indexOf("."));
    }

    /**
     * ソフトプロテクタのチェックを行う<BR>
     * @param loginInfo Login情報
     * @return boolean
     */
    private boolean checkSoftProtector( CLoginInfo loginInfo)
    {
        // Logins that need no protector check always pass. Otherwise getUserCode must return a
        // positive license code.
        if( needSoftProtector( loginInfo) == true){ // 必要である ソフトプロテクタをチェック
            // ライセンスコード取得
            long licenceCode;
            licenceCode = CW3JavaLib.getUserCode();
            if( licenceCode <= 0){
                // The -700 result gets message 142, and any other code of zero or less gets
                // message 140. Both return false, which makes btnOK_entered log out and exit.
                if(licenceCode == -700){
                    CMsgBox.show( null, 142
                            , String.valueOf(licenceCode)
                            ,getClass().getName());
                }
                else{
                    CMsgBox.show( null, 140
                            , String.valueOf(licenceCode)
                            ,getClass().getName());
                }
                return false;
            }
        }

        return true;
    }

    /**
     * ソフトプロテクタが必要かチェックする<BR>
     * @param loginInfo Login情報
     * @return boolean
     */
    private boolean needSoftProtector( CLoginInfo loginInfo )
    {
        // １．サービス種別を判定(管理ではない場合)
        if (loginInfo.isKanri() == true ){
            // Management-service logins never need the protector.
            return false;
        }

        // ２．企業ログインの場合
        if (loginInfo.isKigyo() == true) {

            // 企業情報の財務タイプを判定して扱いを決める
            if( CCmConstant.ZaimuTypeKanri.isKeiyakuMitsuokaZaimu( loginInfo.KigyoZaimuType)== true
                    || CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu( loginInfo.KigyoZaimuType)== true ){
                // Corporate logins decide from the company's financial type, and any other login
                // decides from the contract type. Either way, only the two contract kinds tested
                // here need the check.
                return true;
            }
            // 上記以外ソフトプロテクタのチェック不要
            return false;
        }

        // ３．操作者ログインの場合
        else {
            // 財務タイプを判定して扱いを決める
            if( CCmConstant.ZaimuTypeKanri.isKeiyakuMitsuokaZaimuByKeiyakutype(loginInfo.AcKeiyakuType)== true
                    || CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimuByKeiyakutype(loginInfo.AcKeiyakuType)== true ){
                return true;
            }
            // 上記以外ソフトプロテクタのチェック不要
            return false;
        }
    }


    /**
     * 「キャンセル」ボタン押下時処理
     */
    void btnCancel_entered() {
        // Logout errors are ignored so that Cancel always closes the dialog.
        try{
            if( EjbLogin != null){
                EjbLogin.logout();
            }
        }catch(Exception e ) {
        }

        // Clearing LoginInfo makes showDlg return null.
        LoginInfo = null;
        thisExit();
    }

    private void btnHelp_entered() {
        // The help button takes focus before the help topic opens.
        btnHelp.requestFocus();
        CHelpTopics.showHelp(10050017);
    }

    /**
     * 変更/変更取消ボタン押下時
     */
    private void btnPassword_entered() {

        // Flips change mode, then resizeDlg shows or hides the new-password rows and grows or
        // shrinks the dialog to match.
        if( changePW == false ){
            changePW = true;
        }else {
            changePW = false;
        }
        resizeDlg();

        txtPassword.requestFocus();
        NextCompo = txtPassword;
    }

    /**
     * パスワード変更に必要なコンポーネントの可視制御を行う
     * @param bln boolean
     */
    private void setVisibleChangePWFields( boolean bln )
    {
        txtNewPassword.setVisible( bln );
        txtConfirmPassword.setVisible( bln );
        lblNewPassword.setVisible( bln );
        lblComfirmPassword.setVisible( bln );
    }


    /**
     * 高さの調節を行う
     */
    private void resizeDlg()
    {
        // Each call shifts bounds by ±100 from where they are now, so callers must flip changePW
        // before every call. Two calls with the same state would shift everything twice.
        int height = 0;

        // ラベルを変更/大きさを変更
        if( changePW ==true ){
            height = 100;
            lblPassword.setText("現在のパスワード");
            btnPassword.setText("ﾊﾟｽﾜｰﾄﾞ変更取消");
            // Goes through the overridden setSize, so the menu adjustment is added to both 400 and
            // 300.
            this.setSize( new Dimension( 494 , 400));
        }else {
            height = -100;
            lblPassword.setText("パスワード");
            btnPassword.setText("ﾊﾟｽﾜｰﾄﾞ変更");
            // Leaving change mode clears both new-password fields, so nothing hidden is sent or
            // checked.
            txtNewPassword.setText("");
            txtConfirmPassword.setText("");
            this.setSize( new Dimension( 494 , 300));
        }

        // サイズ変更
        contentPane.setBounds( new Rectangle(
                (int)contentPane.getBounds().getX(),(int)contentPane.getBounds().getY(), (int)contentPane.getBounds().getWidth(),(int)contentPane.getBounds().getHeight() + height ));

        // For example, pnlFG goes from 750×300 to 750×400 and the buttons move from y 233 to y
        // 333. Turning the mode off reverses both.
        pnlFG.setBounds( new Rectangle(
                (int)pnlFG.getBounds().getX(),(int)pnlFG.getBounds().getY(), (int)pnlFG.getBounds().getWidth(),(int)pnlFG.getBounds().getHeight() + height ));

        pnlFGSub.setBounds( new Rectangle(
                (int)pnlFGSub.getBounds().getX(),(int)pnlFGSub.getBounds().getY(), (int)pnlFGSub.getBounds().getWidth(),(int)pnlFGSub.getBounds().getHeight() + height ));

        pnlFGBdSub.setBounds( new Rectangle(
                (int)pnlFGBdSub.getBounds().getX(),(int)pnlFGBdSub.getBounds().getY(), (int)pnlFGBdSub.getBounds().getWidth(),(int)pnlFGBdSub.getBounds().getHeight() + height ));

        // 移動 btnOK btnCancel btnPassword btnHelp
        btnOK.setBounds( new Rectangle(
                (int)btnOK.getBounds().getX(),(int)btnOK.getBounds().getY() + height, (int)btnOK.getBounds().getWidth(),(int)btnOK.getBounds().getHeight() ));

        btnCancel.setBounds( new Rectangle(
                (int)btnCancel.getBounds().getX(),(int)btnCancel.getBounds().getY() + height, (int)btnCancel.getBounds().getWidth(),(int)btnCancel.getBounds().getHeight() ));

        btnHelp.setBounds( new Rectangle(
                (int)btnHelp.getBounds().getX(),(int)btnHelp.getBounds().getY() + height, (int)btnHelp.getBounds().getWidth(),(int)btnHelp.getBounds().getHeight() ));

        btnPassword.setBounds( new Rectangle(
                (int)btnPassword.getBounds().getX(),(int)btnPassword.getBounds().getY() + height, (int)btnPassword.getBounds().getWidth(),(int)btnPassword.getBounds().getHeight() ));

        setVisibleChangePWFields( changePW );

        validate();
    }


    /**
     * 最終チェック
     * @return type boolean
     */
    private boolean finalcheck() {

        // The checks run in this order: IDs for the active mode, current password, new-password
        // checks, then the lockout. The first failure shows its message, sets focus and NextCompo,
        // and returns false.
        if (chkJSAAS.isSelected()) {
            // Text that is blank after AcTrim counts as empty. For example, "   " fails here with
            // message 110.
            if( txtCorpIDForSAAS.getText() == null || CSjis.AcTrim( txtCorpIDForSAAS.getText()).length() <= 0 ){
                // 企業IDを入力してください
                CMsgBox.show( this, 110 , null, this.getClass().getName() );
                txtCorpIDForSAAS.requestFocus();
                NextCompo = txtCorpIDForSAAS;
                return false;
            }

            if( txtSAASKigyoBango.getText() == null || CSjis.AcTrim( txtSAASKigyoBango.getText()).length() <= 0 ){
                // SaaS企業番号を入力してください
                CMsgBox.show( this, 290 , null, this.getClass().getName() );
                txtSAASKigyoBango.requestFocus();
                NextCompo = txtSAASKigyoBango;
                return false;
            }

            if( txtSAASID.getText() == null || CSjis.AcTrim( txtSAASID.getText()).length() <= 0 ){
                // SaaSIDを入力してください
                CMsgBox.show( this, 291 , null, this.getClass().getName() );
                txtSAASID.requestFocus();
                NextCompo = txtSAASID;
                return false;
            }
        }
        else {
            if( txtCorpID.getText() == null || CSjis.AcTrim( txtCorpID.getText()).length() <= 0 ){
                // 企業IDを入力してください
                CMsgBox.show( this, 110 , null, this.getClass().getName() );
                txtCorpID.requestFocus();
                NextCompo = txtCorpID;
                return false;
            }

            if( txtUserID.getText() == null || CSjis.AcTrim( txtUserID.getText()).length() <= 0 ){
                // ユーザＩＤを入力してください
                CMsgBox.show( this, 111 , null, this.getClass().getName() );
                txtUserID.requestFocus();
                NextCompo = txtUserID;
                return false;
            }
        }

        // This tests the raw characters, so a password of only blanks passes here. btnOK_entered
        // right-trims it afterwards.
        if( txtPassword.getPassword() == null  || txtPassword.getPassword().length <= 0){
            // パスワードを入力してください。
            CMsgBox.show( this, 112 , null, this.getClass().getName() );
            txtPassword.requestFocus();
            NextCompo = txtPassword;
            return false;
        }

        if( this.changePW ==true ){
            // 新パスワードを入力してください。
            if( txtNewPassword.getPassword() == null || txtNewPassword.getPassword().length <= 0 ){
                CMsgBox.show( this, 113 , null, this.getClass().getName() );
                txtNewPassword.requestFocus();
                NextCompo = txtNewPassword;
                return false;
            }

            // 新パスワード再入力してください
            if( txtConfirmPassword.getPassword() == null || txtConfirmPassword.getPassword().length <= 0 ){
                CMsgBox.show( this, 114 , null, this.getClass().getName() );
                txtConfirmPassword.requestFocus();
                NextCompo = txtConfirmPassword;
                return false;
            }

            String newPass;         // 新パスワード
            String newPassConf;         // 新パスワード確認

            // Right-trimming here means a new password of only blanks fails with 113, and both
            // new-password fields are cleared.
            newPass = CSjis.AcRightTrim( String.valueOf(txtNewPassword.getPassword() ));
            newPassConf = CSjis.AcRightTrim( String.valueOf(txtConfirmPassword.getPassword()));

            if( newPass == null || newPass.length() <= 0){
                // 新パスワードを入力して下さい。
                CMsgBox.show( this, 113 , null, this.getClass().getName() );
                // NextIndexを明示
                txtNewPassword.requestFocus();
                // テキストボックス内容のクリア
                txtNewPassword.setText("");
                txtConfirmPassword.setText("");
                // 次にコントロールを制御すべきコンポーネントを記録する
                NextCompo = txtNewPassword;
                return false;
            }

            if( newPassConf == null || newPassConf.length() <= 0){
                // 新パスワードを再入力して下さい。
                CMsgBox.show( this, 114 , null, this.getClass().getName() );
                // NextIndexを明示
                txtConfirmPassword.requestFocus();
                // テキストボックス内容のクリア
                txtConfirmPassword.setText("");
                // 次にコントロールを制御すべきコンポーネントを記録する
                NextCompo = txtConfirmPassword;
                return false;
            }


            // 新パスワードと確認パスワードの内容が一致するかチェック
            if( newPass.equals( newPassConf ) == false ){
                // 新パスワードが一致しません。
                CMsgBox.show( this, 115 , null, this.getClass().getName() );
                // NextIndexを明示
                txtConfirmPassword.requestFocus();
                // 次にコントロールを制御すべきコンポーネントを記録する
                NextCompo = txtConfirmPassword;
                return false;

            }
        }

        // ログイン失敗の回数が上限に達していればログインさせない
        if( chkJSAAS.isSelected() == false && LoginErrorCnt >= CEnvironmentMgr.getAcceptableCnt() ){

            // メッセージ20973533
            CMsgBox.show( this, 20973533 , null , "");
            // フォーカス位置を変更
            btnOK.requestFocus();
            // NextIndexを明示
            NextCompo = btnOK;
            return false ;
        }
        return true;

    }

    /**
     * ダイアログ終了
     */
    private void thisExit() {
        // インスタンス開放
        EjbLogin = null;

        // On a modal dialog, dispose lets the show() call in showDlg return.
        dispose();
    }


    /**
     * ログインEjbクラスを取得します
     * @return ログインEjbクラス
     * @exception CAcException
     */
    protected IEjbLogin createEjbLogin() throws CAcException
    {
        // Protected, so a subclass can supply the login object. This version returns null, and
        // createEjb stores whatever it returns in EjbLogin.
        return null;
    }

    /**
     * 本ダイアログを表示します
     * @param serviceType サービス種別
     * @param modal モーダルフラグ
     * @return ログイン情報
     */
    public CLoginInfo showDlg( int serviceType, boolean modal)
    {
        // ServiceType is stored before the dialog is shown, because btnOK_entered reads it.
        ServiceType = serviceType;

        // dialogを表示する
        this.show();

        // For a modal dialog this runs only after the dialog is disposed. It returns the login
        // result, or null after Cancel or a failure.
        return LoginInfo;
    }

    /**
     * EJBを作成するスレッドを開始する
     */
    private void createEjb()
    {
        // Reset before the thread starts, so an error left over from an earlier attempt is not
        // seen by ejbLogin.
        CreateEx = null;
        CreateEjbThread = new Thread() {
            public void run() {
                try {
                    // インターネット接続チェック
                    if (CW3JavaLib.inetConnect() == false) {
                        // The checks run in order: internet connection, then client version, and
                        // only then creation of the login object. Each failure is stored in
                        // CreateEx and not thrown.
                        CreateEx = new CAcException( 2098181,  null, "ログイン");
                    }

                    // クライアントバージョンチェック
                    else if( CW3JavaLib.checkVersion() == false ){
                        // アップデートが必要です。
                        CreateEx = new CAcException( 116,  null, "ログイン");
                        // アップデート指示ファイルを生成
                        writeNeedUpdateFile();
                        ((CSelviTorFrm)parentFrm).setNeedUpdate( true);
                    }
                    else{
                        EjbLogin = createEjbLogin();
                    }
                }
                catch( CAcException e ) {
                    CreateEx = e;
                }

                // Clearing the field signals that the thread is done. ejbLogin polls for this
                // before it reads CreateEx or EjbLogin.
                CreateEjbThread = null;
            }
        };
        CreateEjbThread.start();

    }

    /**
     * ログイン実行
     * @param loginInfoA ログイン情報
     * @return CLoginInfo
     */
    private CLoginInfo ejbLogin( CLoginInfo loginInfoA)
    {
        // Clears the results of any earlier attempt, because the CAcWait body sets these fields
        // only in some cases.
        CatchEx = null;
        apServerTime = 0;
        // 引数保存
        this.loginInfoA = loginInfoA;

        // 返却情報クリア
        loginInfoB = null;


        // フォーカス移動・設定
        txtPassword.requestFocus();

        // カーソル設定
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // The code after go() reads the fields this body writes, so it relies on go() returning
        // only after execute has finished.
        new CAcWait( null, "ログイン中", null){
            public void execute(){
                try{
                    // EJB作成スレッドの終了を待つ
                    while( CreateEjbThread != null){
                        try{
                            // Checks every 50 ms until createEjb's thread clears CreateEjbThread.
                            // An interrupted sleep is ignored.
                            sleep(50);
                        }
                        catch( Exception e ){
                        }
                    }

                    // EJBの作成に失敗した場合
                    if( CreateEx != null ){
                        CatchEx = CreateEx;
                    }

                    // EJBの作成に成功した場合
                    else{
                        loginInfoB = EjbLogin.login( CLoginDlg.this.loginInfoA);
                        // Errors that come back inside a non-null result are moved to CatchEx with
                        // the server time, and the result is dropped, so the caller gets null.
                        if( loginInfoB != null && loginInfoB.AcException != null ){
                            // 例外発生を記録
                            CatchEx = loginInfoB.AcException;

                            // ApServerTimeを記録
                            apServerTime = loginInfoB.ApServerTime;

                            // 不要となった情報を消す
                            loginInfoB = null;
                        }
                    }
                }catch( CAcException e ) {
                    CatchEx = e;
                }
            }
        }.go(); // 実行

        // Ejb設定
        CSelviTorFrm.setEjbLogin( EjbLogin);

        // カーソルリセット
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));


        // メッセージ表示
        if( CatchEx != null){
            // メッセージ20973535以外のエラーはログイン失敗回数に数える
            if( chkJSAAS.isSelected() == false && CMessages.getMsgNo(20973535) != CMessages.getMsgNo(CatchEx.MsgNo)){
                // With a limit of 3, the third counted failure calls prohibitLogging and stores
                // the server time as the lock time. Later attempts are stopped in finalcheck.
                LoginErrorCnt++ ;
                if( LoginErrorCnt == CEnvironmentMgr.getAcceptableCnt() ){

                    try {
                        EjbLogin.prohibitLogging();

                        CLoginLockInfo.setLockTime(apServerTime);
                    } catch (CAcException ex) {
                        CMsgBox.show(this, ex);
                    }
                }
            }

            CMsgBox.show(  this, CatchEx);

            // If creating the login object failed, the dialog closes after the message, and
            // btnOK_entered then sets LoginInfo to null.
            if( CreateEx != null ){
                // ログイン情報ダイアログをクローズ
                this.dispose();
            }
        }
        else {// ログイン成功のとき
            if (chkJSAAS.isSelected() == false && CLoginLockInfo.getLockTime() > 0) {

                // After a successful non-SaaS login, any stored lock is removed.
                CLoginLockInfo.deleteLoginLockInfo();
            }
        }

        // フォーカス移動・設定
        txtPassword.requestFocus();

        return loginInfoB;
    }


    /**
     * タイトル部のラベルを設定する
     */
    public void setTitleLabels() {
        // Fills the title bar with the bar and title icons and the dialog's current title text.
        this.lblBarImg.setIcon(CAcConstant.IMAGE_BAR);
        this.lblTitleImg.setBackground(Color.lightGray);
        this.lblTitleImg.setIcon(CAcConstant.IMAGE_TITLE_KENSAKU_LONG);
        this.lblTitle.setText(this.getTitle());
    }


    // フィールドグループ Entered処理 ----------------------------------------------------------------
    private JComponent onEnteredShori(SyreLiaEvent ae) {

        // Only buttons are handled here. The return value is NextCompo, which keeps its last value
        // when the handler does not change it.
        if (ae.Source == btnOK) {
            btnOK_entered();
        } else if (ae.Source == btnCancel) {
            btnCancel_entered();
        } else if (ae.Source == btnHelp) {
            btnHelp_entered();
             NextCompo = btnHelp;
        } else if (ae.Source == btnPassword) {
            btnPassword_entered();
        }

        return NextCompo;
    }

    // フィールドグループ FocusGeted処理 -------------------------------------------------------------
    private void onFocusGetShori(SyreLiaEvent ae) {

        // The checkbox never becomes CurrentField, so the highlight and onChangedShori's focus
        // logic keep pointing at the last input field.
        if( ae.Source != chkJSAAS){
            CurrentField = ae.Source;
            repaint() ;
        }

        if( ae.Source == txtPassword ){
            checkCapsLock();
        }
    }

    private void checkCapsLock() {
        // Reads the real Caps Lock state. The warning appears only while the password field is
        // current, and it is cleared whenever Caps Lock is off.
        boolean isCL = getToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK);
        if (isCL) {
            if( this.getCurrentCompo() == txtPassword ){
                lblPasswordWarning.setText("※CapsLockがOnです。");
            }
        }
        else {
            lblPasswordWarning.setText("");
        }
    }

    // フィールドグループ FocusLost処理 -------------------------------------------------------------
    private void onFocusLostshori(SyreLiaEvent ae){
    }

    // フィールドグループ onChanged処理 ------------------------------------------------------------
    private void onChangedShori(SyreLiaEvent ae){
        // Switching modes moves focus to the matching field in the new mode: the user ID and SaaS
        // user number swap, and so do the two corporate ID fields. Any other field keeps focus.
        if(ae.Source == chkJSAAS){
            setJSAASComponents(chkJSAAS.isSelected());
            JComponent currentComp = this.getCurrentCompo();

            // For example, if the user ID had focus and SaaS mode turns on, txtUserID is now
            // disabled, so focus moves to txtSAASID.
            if (currentComp == txtUserID || currentComp == txtSAASID) {
                if (txtUserID.isEnabled()) {
                    currentComp = txtUserID;
                }
                else {
                    currentComp = txtSAASID;
                }
            }
            else if (currentComp == txtCorpID || currentComp == txtCorpIDForSAAS) {
                if (txtCorpID.isEnabled()) {
                    currentComp = txtCorpID;
                } else {
                    currentComp = txtCorpIDForSAAS;
                }
            }

            currentComp.requestFocus();
        }
    }


    private void setJSAASComponents(boolean isSAAS) {
        if (isSAAS) {

            // SaaS mode cannot change passwords. If change mode is on, it is switched off first
            // and the dialog shrinks back.
            if (changePW == true) {
                changePW = false;
                this.resizeDlg();
            }

            lblPassword.setText("J-SaaS パスワード");
            // SaaS用項目の表示設定
            txtCorpIDForSAAS.setEnabled(true);
            txtCorpIDForSAAS.setVisible(true);

            txtSAASKigyoBango.setEnabled(true);
            txtSAASKigyoBango.setVisible(true);

            txtSAASID.setEnabled(true);
            txtSAASID.setVisible(true);

            lblSAASKigyoBango.setVisible(true);
            lblSAASID.setVisible(true);

            // In SaaS mode the SaaS inputs and labels are shown and enabled, the corporate ID and
            // user ID inputs are hidden, and the password change button is disabled. The other
            // branch reverses this. lblID and lblIDKeta stay visible in both modes.
            btnPassword.setEnabled(false);

            txtCorpID.setEnabled(false);
            txtCorpID.setVisible(false);

            txtUserID.setEnabled(false);
            txtUserID.setVisible(false);

            lblUserID.setVisible(false);
            lblUserIDKeta.setVisible(false);
        }
        else{
            lblPassword.setText("パスワード");
            // SaaS用項目の表示設定
            txtCorpIDForSAAS.setEnabled(false);
            txtCorpIDForSAAS.setVisible(false);

            txtSAASKigyoBango.setEnabled(false);
            txtSAASKigyoBango.setVisible(false);

            txtSAASID.setEnabled(false);
            txtSAASID.setVisible(false);


            lblSAASKigyoBango.setVisible(false);
            lblSAASID.setVisible(false);


            btnPassword.setEnabled(true);


            txtCorpID.setEnabled(true);
            txtCorpID.setVisible(true);

            txtUserID.setEnabled(true);
            txtUserID.setVisible(true);

            lblUserID.setVisible(true);
            lblUserIDKeta.setVisible(true);
        }
    }

    // フィールドグループ onBodyEnd処理 -------------------------------------------------------------
    private boolean onBodyEndShori(int direction, int modify) {

        return true;
    }

    /**
     * Confirmed
     * @param ae
     */
    private void onConfirmShori(SyreLiaEvent ae) {
        // 企業IDとユーザIDを同じ値に
        if (ae.Source == txtCorpID) {
            // Confirming the corporate ID copies it into the user ID only when the user ID is
            // empty.
            copyCorpIDtoUserID();
        }

        NextCompo = null;
    }

    /**
     * 企業IDとユーザIDを同じ値に
     */
    private void copyCorpIDtoUserID() {
        String corpId = txtCorpID.getText();
        String userId = txtUserID.getText();
        // A user ID that is already filled is never overwritten.
        if (corpId != null && userId != null && userId.length() == 0) {
            txtUserID.setText(corpId);
        }

    }

    public void paint(Graphics g){
        // After normal painting, the current field is highlighted. Focus events call repaint to
        // keep that highlight up to date.
        super.paint(g);

        // カレントフィールドの描画
        CCommon.paintCurCompo(this, g, this.getCurrentCompo());
    }


    /**
     * Before any field has had focus, the corporate ID field is treated as current.
     */
    private JComponent getCurrentCompo() {
        if (CurrentField != null) {
            return (JComponent) CurrentField;
        }
        // 会社IDにフォーカスを
        return this.txtCorpID;
    }


    void this_keyPressed(KeyEvent e) {
        int modifiers = e.getModifiers();
        int ctrl = modifiers & KeyEvent.CTRL_MASK;

        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) { // esc

            this.btnCancel_entered();

        }
        else if ( e.getKeyCode() == KeyEvent.VK_F1 ) { // F1

            this.btnHelp_entered();

        }
        else if (ctrl != 0) {
            // Ctrl+S

            if ( e.getKeyCode() == KeyEvent.VK_S) {
                // Ctrl+S opens the connection settings dialog. A saved update resets the non-SaaS
                // failure count, which lifts finalcheck's lockout.
                CConnectInfoSetteiDlg dlg = new CConnectInfoSetteiDlg(this.parentFrm, true);
                // 設定を更新した場合
                boolean updated = dlg.showDlg();
                if( updated && chkJSAAS.isSelected() == false){
                    LoginErrorCnt = 0;
                }
                dlg = null;
            }
        }

        // CapsLockチェック。
        checkCapsLock();
    }

    /**
     * クライアントアップデート処理判定の為にフラグファイルを書き出す
     */
    private void writeNeedUpdateFile(){
        FileWriter  fw = null;
        BufferedWriter bw ;
        try {
            // Creates or overwrites needupdate.txt in the working directory with the current date
            // record. Any error is only printed.
            fw = new FileWriter (new File("needupdate.txt"));
            bw = new BufferedWriter (fw);
            bw.write (new CDateRec().toString());
            bw.flush();
            bw.close();
        }
        catch( Exception e ) {
            System.out.println("ex writeNeedUpdateFile " + e.getMessage() );
        }
    }

//    *********************************************************************************
//
//    　Swingメニュー対応

    /**
     * サイズ設定
     * Swingメニューのサイズを非表示メニュー分追加
     * @param size サイズ
     */
    public void setSize( Dimension size)
    {
        int adjSize;
        // Every setSize call in this class goes through here. For example, an adjustment of 20
        // turns 494×300 into 494×320.
        adjSize = CAcConstant.getAdjustSize( this);

        if( adjSize > 0) {
            super.setSize( new Dimension( size.width, size.height + adjSize));
        }
        else {
            super.setSize( size);
        }
    }

    void this_windowOpened(WindowEvent e) {
        // Focus goes to whichever corporate ID field is visible in the restored mode.
        if (chkJSAAS.isSelected()) {
            txtCorpIDForSAAS.requestFocus();
        }
        else {
            txtCorpID.requestFocus();
        }
    }

}
