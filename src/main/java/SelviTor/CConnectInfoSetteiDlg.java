/*
 * Implements the server connection settings dialog, which has three jobs: proxy and update-SSL
 * settings, a background connection test, and release of a login lock. At startup, dispItems
 * copies the shared ConnectInfo values into the controls, and the OK button writes edited values
 * back and persists them. The field group sends entry, focus, change and confirm events through
 * one listener to the *Shori handlers. Those handlers dispatch to the button methods, which record
 * in NextCompo the component to focus next. The test thread and the unlock wait blocks hand
 * results back through fields, and showDlg returns SucceedUnLock after show() returns.
 */
package SelviTor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcNumberText;
import AlnoVel.CAcPasswordField;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CW3JavaLib;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CActUnLockCom;
import CmData.CCmConstant;
import CmData.CConnectInfo;
import CmData.CEnvironmentMgr;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSjis;
import CmData.IEjbAction;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 説明：　　サーバ接続設定ダイアログ インターフェース。
 */
public class CConnectInfoSetteiDlg extends JDialog {

  /**
   * Source of the last focus event, recorded by onFocusGetShori; getCurrentCompo falls back to
   * btnCancel while it is null, and painting and the Caps Lock check both read it.
   */
  private Object                      CurrentField;
  private JFrame                      parentFrm;
  private JPanel                      contentPane;
  private CFieldGroup                 pnlFG              = new CFieldGroup();
  private CFieldGroupSub              pnlFGSub           = new CFieldGroupSub();
  private CAcCheckBox                 ChkUseProxy        = new CAcCheckBox();     // プロキシを使用する
  private CAcText                     txtAddress         = new CAcText(1);
  /**
   * Proxy port; like txtAddress it is editable only while ChkUseProxy is selected, and
   * getValueOfProxyPort reads a blank entry as null.
   */
  private CAcNumberText               txtPort            = new CAcNumberText(4,
                                                             0);
  private CAcButton                   btnConnectingTest  = new CAcButton(); // テスト
  private CAcButton                   btnCopyResult      = new CAcButton(); // 結果をコピー
  private CAcButton                   btnOK              = new CAcButton();      // 設定を反映する
  private CFieldGroupSub              pnlFGSub2          = new CFieldGroupSub();
  private CAcCheckBox                 ChkUseSSLForUpdate = new CAcCheckBox();
  private CFieldGroupSub              pnlFGSub3          = new CFieldGroupSub();
  private CAcFilteringText            txtUnlockKey       = new CAcFilteringText(4); // 解除キー
  private CAcFilteringText            txtCorpID          = new CAcFilteringText(4); // 企業ID
  private CAcFilteringText            txtUserID          = new CAcFilteringText(4); // ユーザID
  private CAcPasswordField            txtPassword        = new CAcPasswordField(1);
  private CAcButton                   btnUnlock          = new CAcButton(); // 解除
  private CAcButton                   btnCancel          = new CAcButton();    // 閉じる

  private JLabel                      lblPort            = new JLabel();       // ポート
  private JLabel                      lbl1               = new JLabel();         // 設定はコールセンターの指示の元に行ってください。

  private JLabel                      lblIP              = new JLabel();         // アドレス
  private JLabel                      lblIP1             = new JLabel();
  private JLabel                      lblIP2             = new JLabel();         // 接続テスト
  private JLabel                      lblResult          = new JLabel();       // 接続テストの結果
  private JLabel                      lblIP4             = new JLabel();
  private JLabel                      lblIP3             = new JLabel();
  private JLabel                      lblIP5             = new JLabel();
  private JLabel                      lblIP6             = new JLabel();
  private JLabel                      lblIP7             = new JLabel();
  private JLabel                      lblIP8             = new JLabel();
  /**
   * Component handed back to the field group by onEnteredShori; validation failures and a
   * cancelled confirmation set it to the field or button that should keep focus.
   */
  private JComponent                  NextCompo;
  /**
   * Shared connection settings object fetched once per dialog; dispItems reads its fields and
   * btnOK_entered overwrites them before calling write().
   */
  private CConnectInfo                ConnectInfo        = CConnectInfo
                                                             .getConnectInfo();       // 接続情報
  private Font                        font14             = new Font(
                                                             "Monospaced",
                                                             Font.PLAIN, 14);
  private JLabel                      lblCapsLockIsOn    = new JLabel();
  /**
   * Failed unlock attempts for this dialog instance only; each failure compares it with
   * CEnvironmentMgr.getAcceptableCnt().
   */
  private int                         UnLockFailedCount  = 0;

  /**
   * Enables window events so the processWindowEvent override receives WINDOW_CLOSING; exceptions
   * from building the controls are printed and not rethrown, so construction always completes.
   */
  public CConnectInfoSetteiDlg(JFrame parent, boolean fModal) {
    super(parent, fModal);

    parentFrm = parent;
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
      // Runs only after jbInit has added every control and the event listener to pnlFG.
      pnlFG.setup();
    } catch (Exception e1) {
      e1.printStackTrace();
    }

  }

  /**
   * コンポーネントの初期化処理
   */

  private void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    // A null layout means every child is placed only by its own setBounds rectangle.
    contentPane.setLayout(null);
    this.setSize(new Dimension(695, 469));
    this.setTitle("サーバ接続設定");
    this.setLocationRelativeTo(parentFrm);
    this.setResizable(false);
    pnlFG.setBounds(new Rectangle(-1, 0, 722, 489));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setBorder(BorderFactory.createEtchedBorder());
    // Escape acts like the Close button, and every key press re-evaluates the Caps Lock warning.
    pnlFG.addFgKeyListener(new KeyAdapter() {

      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSub.setOpaque(false);
    pnlFGSub.setBounds(new Rectangle(13, 46, 315, 221));
    pnlFGSub.setLayout(null);
    ChkUseProxy.setOpaque(false);
    ChkUseProxy.setText("プロキシサーバを使用する");
    ChkUseProxy.setBounds(new Rectangle(5, 17, 180, 23));
    ChkUseProxy.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    ChkUseProxy.setFont(CAcConstant.FONT_CHAR);
    lbl1.setText("設定はコールセンターの指示の元に行ってください。");
    lbl1.setFont(CAcConstant.FONT_NUM);
    lbl1.setForeground(Color.blue);
    lbl1.setHorizontalAlignment(SwingConstants.CENTER);
    lbl1.setHorizontalTextPosition(SwingConstants.TRAILING);
    lbl1.setBounds(new Rectangle(13, 3, 315, 29));
    lblIP.setText("アドレス");
    lblIP.setBounds(new Rectangle(30, 53, 62, 25));
    lblIP.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblIP.setFont(CAcConstant.FONT_CHAR);
    txtAddress.setMargin(CAcConstantMenu.MARGIN_CHAR);
    txtAddress.setBounds(new Rectangle(97, 53, 197, 25));
    txtAddress.setFont(font14);
    lblPort.setText("ポート");
    lblPort.setFont(CAcConstant.FONT_CHAR);
    lblPort.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblPort.setBounds(new Rectangle(30, 101, 62, 25));
    txtPort.setBounds(new Rectangle(97, 101, 59, 25));
    txtPort.setMargin(CAcConstantMenu.MARGIN_CHAR);
    txtPort.setFont(font14);
    btnConnectingTest.setText("テスト");
    btnConnectingTest.setBounds(new Rectangle(8, 10, 83, 28));
    btnConnectingTest.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
    btnConnectingTest.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
    btnOK.setText("設定を反映する");
    btnOK.setBounds(new Rectangle(167, 177, 127, 29));
    btnOK.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
    btnOK.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
    btnOK.setToolTipText("");
    btnCancel.setText("閉じる");
    btnCancel.setBounds(new Rectangle(519, 396, 123, 29));
    btnCancel.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
    btnCancel.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
    pnlFGSub2.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSub2.setOpaque(false);
    pnlFGSub2.setBounds(new Rectangle(14, 295, 313, 85));
    pnlFGSub2.setLayout(null);
    // Although set up next to pnlFGSub2, this check box is added to pnlFGSub, so its bounds are
    // relative to the proxy panel, below the address and port.
    ChkUseSSLForUpdate.setText("アップデートでSSLを使用する");
    ChkUseSSLForUpdate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    ChkUseSSLForUpdate.setFont(CAcConstant.FONT_CHAR);
    ChkUseSSLForUpdate.setBounds(new Rectangle(5, 134, 195, 30));
    ChkUseSSLForUpdate.setOpaque(false);
    lblIP1.setFont(CAcConstant.FONT_CHAR);
    lblIP1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblIP1.setBounds(new Rectangle(14, 24, 62, 25));
    lblIP1.setText("設定");
    lblIP2.setText("接続テスト");
    lblIP2.setBounds(new Rectangle(13, 271, 62, 25));
    lblIP2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblIP2.setFont(CAcConstant.FONT_CHAR);
    btnCopyResult.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
    btnCopyResult.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
    btnCopyResult.setBounds(new Rectangle(118, 10, 112, 28));
    btnCopyResult.setText("結果をコピー");
    // Enabled only in the test thread's failure branch, so whenever it is enabled
    // ConnTestException holds an exception for the copy to report.
    btnCopyResult.setEnabled(false);
    lblResult.setBounds(new Rectangle(7, 44, 297, 28));
    lblIP3.setText("ログイン禁止解除");
    lblIP3.setFont(CAcConstant.FONT_CHAR);
    lblIP3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblIP3.setBounds(new Rectangle(347, 21, 123, 22));
    pnlFGSub3.setLayout(null);
    pnlFGSub3.setBounds(new Rectangle(347, 45, 315, 335));
    pnlFGSub3.setOpaque(false);
    pnlFGSub3.setBorder(BorderFactory.createEtchedBorder());
    lblIP4.setText("解除キー");
    lblIP4.setBounds(new Rectangle(18, 24, 58, 22));
    lblIP4.setFont(CAcConstant.FONT_CHAR);
    txtUnlockKey.setBounds(new Rectangle(111, 23, 185, 25));
    txtUnlockKey.setMargin(CAcConstantMenu.MARGIN_CHAR);
    txtUnlockKey.setFont(font14);
    lblIP5.setText("企業ID/");
    lblIP5.setBounds(new Rectangle(18, 70, 62, 25));
    lblIP5.setFont(CAcConstant.FONT_CHAR);
    lblIP8.setText("会計事務所ID");
    lblIP8.setBounds(new Rectangle(18, 90, 84, 17));
    lblIP8.setFont(CAcConstant.FONT_CHAR);
    txtCorpID.setBounds(new Rectangle(111, 79, 185, 25));
    txtCorpID.setMargin(CAcConstantMenu.MARGIN_CHAR);
    txtCorpID.setDelimLine(new int[]{4}, false, 'b');
    txtCorpID.setMaxLen(8);
    txtCorpID.setFont(font14);
    lblIP6.setText("ユーザID");
    lblIP6.setBounds(new Rectangle(18, 137, 58, 22));
    lblIP6.setFont(CAcConstant.FONT_CHAR);
    txtUserID.setBounds(new Rectangle(111, 136, 185, 25));
    txtUserID.setMargin(CAcConstantMenu.MARGIN_CHAR);
    txtUserID.setDelimLine(new int[]{4, 4}, false, 'b');
    txtUserID.setMaxLen(11);
    txtUserID.setFont(font14);
    lblIP7.setText("パスワード");
    lblIP7.setBounds(new Rectangle(18, 193, 81, 22));
    lblIP7.setFont(CAcConstant.FONT_CHAR);
    txtPassword.setBounds(new Rectangle(111, 192, 185, 25));
    txtPassword.setMargin(CAcConstantMenu.MARGIN_CHAR);
    txtPassword.setEchoChar('*');
    txtPassword.setMaxLen(32);
    txtPassword.setFont(font14);
    btnUnlock.setText("解除");
    btnUnlock.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
    btnUnlock.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
    btnUnlock.setBounds(new Rectangle(169, 260, 127, 29));
    lblCapsLockIsOn.setText("※CapsLockがOnです。");
    lblCapsLockIsOn.setBounds(new Rectangle(112, 222, 181, 22));
    lblCapsLockIsOn.setFont(CAcConstant.FONT_CHAR);
    lblCapsLockIsOn.setForeground(Color.blue);
    lblCapsLockIsOn.setHorizontalAlignment(SwingConstants.CENTER);
    lblCapsLockIsOn.setHorizontalTextPosition(SwingConstants.CENTER);
    // Builds the hierarchy: pnlFG holds the proxy panel, the test panel, the unlock panel, the
    // Close button and the loose section labels.
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(ChkUseProxy, null);
    pnlFGSub.add(txtAddress, null);
    pnlFGSub.add(txtPort, null);
    pnlFGSub.add(ChkUseSSLForUpdate, null);
    pnlFGSub.add(btnOK, null);
    pnlFG.add(pnlFGSub2, null);
    pnlFGSub2.add(btnConnectingTest, null);
    pnlFGSub2.add(btnCopyResult, null);
    pnlFGSub2.add(lblResult, null);
    pnlFG.add(pnlFGSub3, null);
    pnlFGSub3.add(txtUnlockKey, null);
    pnlFGSub3.add(txtCorpID, null);
    pnlFGSub3.add(txtUserID, null);
    pnlFGSub3.add(txtPassword, null);
    pnlFGSub3.add(btnUnlock, null);
    pnlFG.add(btnCancel, null);
    pnlFG.add(lblIP2, null);
    pnlFGSub.add(lblPort, null);
    pnlFGSub.add(lblIP, null);
    pnlFG.add(lblIP1, null);
    pnlFG.add(lbl1, null);
    pnlFGSub3.add(lblIP4, null);
    pnlFGSub3.add(lblIP8, null);
    pnlFGSub3.add(lblIP5, null);
    pnlFGSub3.add(lblIP6, null);
    pnlFGSub3.add(lblIP7, null);
    pnlFGSub3.add(lblCapsLockIsOn, null);
    pnlFG.add(lblIP3, null);
    // Forwards each field group callback to the matching *Shori method; the return value of
    // onEntered tells the group which component to focus next.
    pnlFG.addEventListener(new CFieldGroup.IEventListener() {

      public JComponent onEntered(SyreLiaEvent entryEvent) {
        return onEnteredShori(entryEvent);
      }

      public void onFocusGet(SyreLiaEvent entryEvent) {
        onFocusGetShori(entryEvent);
      }

      public void onFocusLost(SyreLiaEvent entryEvent) {
        onFocusLostshori(entryEvent);
      }

      public void onChanged(SyreLiaEvent acChangeEvent) {
        onChangedShori(acChangeEvent);
      }

      public boolean onBodyEnd(int keyCode, int modifiers) {
        return onBodyEndShori(keyCode, modifiers);
      }

      public boolean onCopy() {
        return false;
      }

      public boolean onPaste() {
        return false;
      }

      public boolean onCut() {
        return false;
      }

      public void onConfirm(SyreLiaEvent entryEvent) {
        onConfirmShori(entryEvent);
      }
    });

    dispItems();
    // Hidden until checkCapsLock finds Caps Lock on while the password field is current.
    lblCapsLockIsOn.setVisible(false);
  }

  /**
   * Address and port are filled only when the saved settings use a proxy; the SSL flag is always
   * loaded.
   */
  private void dispItems() {

    ChkUseProxy.setSelected(ConnectInfo.usingProxy());
    if (ChkUseProxy.isSelected() == true) {
      txtAddress.setText(ConnectInfo.ProxyIP);
      txtPort.setText(ConnectInfo.ProxyPort);
    }
    setEditableProxyItems();

    ChkUseSSLForUpdate.setSelected(ConnectInfo.UseSSLForUpdate);
  }

  /**
   * Derives editability from the check box; called at load and on every toggle so the proxy
   * controls always follow it.
   */
  private void setEditableProxyItems() {
    boolean isEditable = ChkUseProxy.isSelected();
    txtAddress.setAcEditable(isEditable);
    txtPort.setAcEditable(isEditable);
    lblIP.setEnabled(isEditable);
    lblPort.setEnabled(isEditable);
  }

  /**
   * ウィンドウを閉じる操作は閉じるボタンと同じ処理を行う。
   */
  protected void processWindowEvent(WindowEvent e) {
    // The base handler runs first; a closing request is then routed through btnCancel_entered so a
    // running test still triggers its confirmation.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      btnCancel_entered();
    }
  }

  /**
   * Unchecking clears both fields, so re-checking starts from empty text rather than restoring the
   * saved values.
   */
  private void ChkUseProxy_Changed() {
    if (ChkUseProxy.isSelected() == false) {
      txtAddress.setText("");
      txtPort.setText("");
    }

    setEditableProxyItems();
  }

  /**
   * Holds the running test thread; the thread sets it back to null itself when it ends.
   */
  Thread            ConnTestThread;
  /**
   * These test inputs and the caught exception are written by the test thread and read later by
   * btnCopyResult_entered to build its report.
   */
  private Exception ConnTestException = null;
  private String    AddressForTest    = null;
  private String    PortForTest       = null;
  private boolean   UseSSLForTest     = false;
  private String    TestUrl;

  /**
   * Validates the proxy input, marks the test as running, shows a wait cursor and status, then
   * does the network work in a new thread so the dialog stays responsive; OK and Close check
   * IsTesting to ask for confirmation.
   */
  private void btnConnectingTest_entered() {
    if (finalCheck() == false) {
      return;
    }

    IsTesting = true;
    setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
    lblResult.setForeground(Color.BLUE);
    lblResult.setText("接続中です。。。");
    btnCopyResult.setEnabled(false);

    ConnTestThread = new Thread() {

      public void run() {
        try {
          // The values are captured when the test starts, so edits made later do not change what
          // the copied report shows.
          AddressForTest = getValueOfProxyAddress();
          PortForTest = getValueOfProxyPort();
          UseSSLForTest = getValueOfUseSSLForUpdate();
          TestUrl = CW3JavaLib.getVerAddr();

          // Success means only that no exception was thrown; any Exception lands in the catch
          // block below.
          CW3JavaLib.connectingTest(AddressForTest, // プロキシアドレス
              PortForTest, // プロキシポート
              TestUrl); // テスト対象URL

          IsTesting = false;
          setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
          lblResult.setForeground(Color.BLACK);
          lblResult.setText("成功しました。");
          btnCopyResult.setEnabled(false);

        } catch (Exception e) {
          IsTesting = false;
          setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));

          ConnTestException = e;

          lblResult.setForeground(Color.RED);
          // Appends a timestamp from getSystemDateTime, in year/month/day hour:minute:second
          // order, so a pasted report shows when the test failed.
          lblResult.setText("失敗しました。" + getSystemDateTime());
          btnCopyResult.setEnabled(true);
        }
        // Cleared on both paths once the result is shown.
        ConnTestThread = null;
      }
    };

    ConnTestThread.start();
    NextCompo = btnConnectingTest;
  }

  /**
   * Builds a CRLF-separated report containing the status line, test URL, Java version, proxy
   * address and port, and the SSL choice. After a blank line it adds the exception text and one
   * line per stack frame, then places the report on the system clipboard.
   */
  private void btnCopyResult_entered() {
    StringBuffer buf = new StringBuffer();
    buf.append(lblResult.getText() + "\r\n");
    buf.append(TestUrl + "\r\n");
    buf.append("JAVAバージョン " + System.getProperty("java.version")
        + "\r\n");
    buf.append("プロキシ アドレス " + AddressForTest + "\r\n");
    buf.append("プロキシ ポート   " + PortForTest + "\r\n");
    // Renders the boolean as the Japanese words for "use" and "don't use".
    String useSSL = (UseSSLForTest) ? "する" : "しない";
    buf.append("アップデートにSSL使用 " + useSSL + "\r\n");
    buf.append("\r\n");
    buf.append(ConnTestException.toString() + "\r\n");
    StackTraceElement[] steArray = ConnTestException.getStackTrace();
    if (steArray != null) {
      int iMax = steArray.length;
      for (int i = 0; i < iMax; i++) {
        buf.append(steArray[i].toString() + "\r\n");
      }
    }

    StringSelection val = new StringSelection(buf.toString());
    getToolkit().getSystemClipboard().setContents(val, null);
  }

  /**
   * While a test runs, the user must confirm; choosing cancel keeps focus on OK and saves nothing.
   */
  private void btnOK_entered() {
    if (IsTesting == true) {
      if (CMsgBox.show(this, 167, "接続テスト中です", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
        NextCompo = btnOK;
        return;
      }
    }

    if (finalCheck() == false) {
      return;
    }

    // With the proxy off, both values are stored as null rather than left with old values.
    if (ChkUseProxy.isSelected()) {
      ConnectInfo.ProxyIP = getValueOfProxyAddress();
      ConnectInfo.ProxyPort = getValueOfProxyPort();
    } else {
      ConnectInfo.ProxyIP = null;
      ConnectInfo.ProxyPort = null;
    }
    ConnectInfo.UseSSLForUpdate = getValueOfUseSSLForUpdate();
    // Persists the updated settings, and the message box is shown only after write() returns
    // normally.
    ConnectInfo.write();
    CMsgBox.show(this, 258, null);
  }

  /**
   * Checks only when the proxy is used: the address is checked before the port, the first blank
   * one gets focus, NextCompo and a message, and false is returned. With the proxy off it always
   * returns true.
   */
  private boolean finalCheck() {
    if (ChkUseProxy.isSelected()) {
      if (getValueOfProxyAddress() == null) {
        txtAddress.requestFocus();
        NextCompo = txtAddress;
        CMsgBox.show(this, 7, "アドレス", "");
        return false;
      }
      if (getValueOfProxyPort() == null) {
        txtPort.requestFocus();
        NextCompo = txtPort;
        CMsgBox.show(this, 7, "ポート", "");
        return false;
      }
    }
    return true;
  }

  /**
   * Validates the four unlock inputs and refuses when no lock is recorded. It then sends the
   * unlock key with the login details to a server action inside a CAcWait. On success it deletes
   * the local lock info; on failure it counts the attempt and, at the limit, runs
   * executeMukoKaijoKey and disposes the dialog.
   */
  private void btnUnlock_entered() {
    if (finalCheckForUnlock() == false) {
      return;
    }
    if (IsLocked() == false) {
      CMsgBox.show(this, 261, null);
      return;
    }

    LoginInfo = new CLoginInfo();
    LoginInfo.CorporateID = txtCorpID.getText();
    LoginInfo.OperatorID = txtUserID.getText();
    // The password array becomes a String, and only trailing characters are trimmed by
    // CSjis.AcRightTrim, so leading spaces stay part of it.
    LoginInfo.Password = CSjis.AcRightTrim(String.valueOf(txtPassword
        .getPassword()));
    LoginInfo.LoginLogSeqID = -1;

    // Reset so an exception left from an earlier attempt is not mistaken for a failure of this
    // one.
    CatchEx = null;

    setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
    this.getCurrentCompo().requestFocus(); // ここで表示領域を更新させる

    KaijoCom = new CActUnLockCom();
    // Command code 1 is sent here; executeMukoKaijoKey reuses this same object with the code
    // changed to 2.
    KaijoCom.CommandCode = 1;
    KaijoCom.CustomID = LoginInfo.CorporateID;
    KaijoCom.UserID = LoginInfo.OperatorID;
    KaijoCom.PassWord = LoginInfo.Password;
    KaijoCom.KaijoCD = txtUnlockKey.getText();

    SucceedUnLock = false;
    // The server call runs connect, open and execute in that order, all with KaijoCom.ActionType;
    // only CAcException is caught and stored in CatchEx, which is read right after go() returns.
    CAcWait unlockWait = new CAcWait(null, CMessages
        .getMessage(58), null) {

      public void execute() {
        try {
          EjbAction = (IEjbAction) CEjbAcCreater.create(
              51, 0,
              COperationInfo.PGID_SvrConnectSettei);
          EjbAction.connect(LoginInfo);
          EjbAction.open(KaijoCom.ActionType);
          EjbAction.execute(KaijoCom.ActionType, KaijoCom);

        } catch (CAcException ex) {
          CatchEx = ex;
        }
      }
    };
    unlockWait.go();
    unlockWait = null;
    if (CatchEx != null) {
      CMsgBox.show(this, CatchEx);
      setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
      // With an acceptable count of 3, for example, the first and second failures only show the
      // error, and the third makes the count equal the limit below.
      UnLockFailedCount++;
      // 失敗回数が上限に達したら解除キーを無効化して閉じる
      if (UnLockFailedCount == CEnvironmentMgr.getAcceptableCnt()) {
        executeMukoKaijoKey();
        this.dispose();
      }
      return;
    }

    // Success clears the locally recorded lock and sets SucceedUnLock, which showDlg returns to
    // the caller.
    CLoginLockInfo.deleteLoginLockInfo();
    SucceedUnLock = true;

    setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));

    CMsgBox.show(this, 259, null, CMsgBox.OKONLY);
  }

  /**
   * Kept as fields because the anonymous CAcWait bodies must assign them, and an anonymous class
   * cannot assign the enclosing method's local variables.
   */
  private CAcException  CatchEx         = null;
  private IEjbAction    EjbAction       = null;
  private CActUnLockCom KaijoCom        = null;
  private CLoginInfo    LoginInfo       = null;
  private boolean       SucceedUnLock   = false;

  /**
   * Resends the failed attempt's KaijoCom and LoginInfo with command code 2, using the same
   * connect, open and execute sequence. A CAcException here only resets the cursor without a
   * message; success shows a confirmation, and the caller disposes the dialog in both cases.
   */
  private void executeMukoKaijoKey() {
    CatchEx = null;
    KaijoCom.CommandCode = 2;

    CAcWait waitMuko = new CAcWait(null, CMessages
        .getMessage(58), null) {

      public void execute() {
        try {
          EjbAction = (IEjbAction) CEjbAcCreater.create(
              51, 0,
              COperationInfo.PGID_SvrConnectSettei);
          EjbAction.connect(LoginInfo);
          EjbAction.open(KaijoCom.ActionType);
          EjbAction.execute(KaijoCom.ActionType, KaijoCom);

        } catch (CAcException ex) {
          CatchEx = ex;
        }
      }
    };
    waitMuko.go();

    waitMuko = null;
    if (CatchEx != null) {
      setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
      return;
    }

    setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    CMsgBox.show(this, 265, null, CMsgBox.OKONLY);
  }

  /**
   * A lock time of zero means no lock is recorded, and any other value counts as locked.
   */
  private boolean IsLocked() {
    return (CLoginLockInfo.getLockTime() != 0) ? true : false;
  }

  /**
   * Set true before the test thread starts and set false by that thread in both its success and
   * failure branches.
   */
  private boolean IsTesting = false;

  /**
   * Checks the unlock key, corporate ID, user ID and password in that order and stops at the first
   * empty one. Text fields are trimmed before the length test, but the password is tested by raw
   * array length, so a password of spaces passes here.
   */
  private boolean finalCheckForUnlock() {
    if (txtUnlockKey.getText() == null
        || CSjis.AcTrim(txtUnlockKey.getText()).length() <= 0) {
      CMsgBox.show(this, 262, null);
      txtUnlockKey.requestFocus();
      NextCompo = txtUnlockKey;
      return false;
    }

    if (txtCorpID.getText() == null
        || CSjis.AcTrim(txtCorpID.getText()).length() <= 0) {
      CMsgBox.show(this, 110, null);
      txtCorpID.requestFocus();
      NextCompo = txtCorpID;
      return false;
    }

    if (txtUserID.getText() == null
        || CSjis.AcTrim(txtUserID.getText()).length() <= 0) {
      CMsgBox.show(this, 111, null);
      txtUserID.requestFocus();
      NextCompo = txtUserID;
      return false;
    }

    if (txtPassword.getPassword() == null
        || txtPassword.getPassword().length <= 0) {
      CMsgBox.show(this, 112, null);
      txtPassword.requestFocus();
      NextCompo = txtPassword;
      return false;
    }
    return true;
  }

  private String getSystemDateTime() {
    GregorianCalendar cal = new GregorianCalendar();
    final String sY = CCmConstant.format(4, cal.get(Calendar.YEAR));
    final String sM = CCmConstant
        .format(2, cal.get(Calendar.MONTH) + 1);
    final String sD = CCmConstant.format(2, cal.get(Calendar.DATE));
    final String sH = CCmConstant
        .format(2, cal.get(Calendar.HOUR_OF_DAY));
    final String sMi = CCmConstant.format(2, cal.get(Calendar.MINUTE));
    final String sS = CCmConstant.format(2, cal.get(Calendar.SECOND));

    return (sY + "/" + sM + "/" + sD + " " + sH + ":" + sMi + ":" + sS);
  }

  /**
   * While a test runs, the user must confirm; choosing cancel keeps the dialog open with focus on
   * Close, and otherwise it is disposed.
   */
  private void btnCancel_entered() {
    if (IsTesting == true) {
      if (CMsgBox.show(this, 167, "接続テスト中です", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
        NextCompo = btnCancel;
        return;
      }
    }
    this.dispose();
  }

  /**
   * Trims the text and maps an empty result to null, so callers test for null to mean "not
   * entered"; for example, input of only spaces yields null, assuming CSjis.AcTrim removes them.
   */
  private String getValueOfProxyAddress() {
    String ret = CSjis.AcTrim(txtAddress.getText());
    if (ret.length() == 0) {
      return null;
    } else {
      return ret;
    }
  }

  private String getValueOfProxyPort() {
    String ret = CSjis.AcTrim(txtPort.getText());
    if (ret.length() == 0) {
      return null;
    } else {
      return ret;
    }
  }

  private boolean getValueOfUseSSLForUpdate() {
    return ChkUseSSLForUpdate.isSelected();
  }

  /**
   * Centers the dialog on screen, replacing the parent-relative position from jbInit, then returns
   * whether an unlock succeeded as of when show() returns, which for a modal dialog is after it
   * closes.
   */
  public boolean showDlg() {

    setMyLocation();
    super.show();

    return SucceedUnLock;
  }

  private void setMyLocation() {

    // スクリーンのサイズを得る。
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension screenSize = toolkit.getScreenSize();
    // このウインドウのサイズを取得
    Dimension dialogSize = this.getSize();

    // Clamps a copy of the size so the offsets below never go negative; the dialog itself is not
    // resized.
    if (dialogSize.height > screenSize.height) {
      dialogSize.height = screenSize.height;
    }
    if (dialogSize.width > screenSize.width) {
      dialogSize.width = screenSize.width;
    }

    // With a 1920x1080 screen and this 695x469 dialog, x = 1225/2 = 612 and y = 611/2 = 305 by
    // integer division.
    int x = (screenSize.width - dialogSize.width) / 2;
    int y = (screenSize.height - dialogSize.height) / 2;
    this.setLocation(x, y);
  }

  /**
   * Resets NextCompo and dispatches on the event source. OK, test and copy then always return
   * their own button. Close returns whatever btnCancel_entered left, which is null unless its
   * confirmation was cancelled. Unlock keeps a field chosen by validation and otherwise returns
   * itself.
   */
  private JComponent onEnteredShori(SyreLiaEvent entryEvent) {
    NextCompo = null;

    if (entryEvent.Source == btnOK) {
      btnOK_entered();
      NextCompo = btnOK;
    } else if (entryEvent.Source == btnCancel) {
      btnCancel_entered();
    } else if (entryEvent.Source == btnConnectingTest) {
      btnConnectingTest_entered();
      NextCompo = btnConnectingTest;
    } else if (entryEvent.Source == btnCopyResult) {
      btnCopyResult_entered();
      NextCompo = btnCopyResult;
    } else if (entryEvent.Source == btnUnlock) {
      btnUnlock_entered();
      if (NextCompo == null) {
        NextCompo = btnUnlock;
      }
    }

    return NextCompo;
  }

  private void onFocusGetShori(SyreLiaEvent entryEvent) {
    CurrentField = entryEvent.Source;
    // Repainting lets paint mark the newly focused component through CCommon.paintCurCompo.
    this.repaint();

    // Entering the password field re-checks Caps Lock, since the warning applies only there.
    if (entryEvent.Source == txtPassword) {
      checkCapsLock();
    }
  }

  private void onFocusLostshori(SyreLiaEvent entryEvent) {

  }

  /**
   * Toggling the proxy box updates the proxy fields, and any change to the box, address or port
   * also clears the last test result and disables copying, so an old result is never shown against
   * new settings.
   */
  private void onChangedShori(SyreLiaEvent acChangeEvent) {

    if (acChangeEvent.Source == ChkUseProxy) {
      ChkUseProxy_Changed();
    }
    if ((acChangeEvent.Source == ChkUseProxy)
        || (acChangeEvent.Source == txtAddress)
        || (acChangeEvent.Source == txtPort)) {
      lblResult.setText("");
      btnCopyResult.setEnabled(false);
    }
  }

  /**
   * ボディ要素最終項目でのEnterKeyPress時にThisFormがフォーカスを持つ。
   */
  private boolean onBodyEndShori(int direction, int modify) {
    return true;
  }

  /**
   * Confirming the corporate ID field offers it as the default user ID.
   */
  private void onConfirmShori(SyreLiaEvent entryEvent) {
    if (entryEvent.Source == txtCorpID) {
      copyCorpIDtoUserID();
    }
  }

  /**
   * Copies only when the user ID is empty; for example, corporate ID text "12345678" with empty
   * user ID sets the user ID to "12345678", while existing user ID text is kept.
   */
  private void copyCorpIDtoUserID() {
    String corpID = txtCorpID.getText();
    String userID = txtUserID.getText();

    if (corpID != null && userID != null) {
      if (userID.length() == 0) {
        txtUserID.setText(corpID);
      }
    }
  }

  public void paint(Graphics g) {

    super.paint(g);
    // After normal painting, draws the current-component marker on whatever getCurrentCompo
    // returns.
    CCommon.paintCurCompo(this, g, this.getCurrentCompo());
  }

  /**
   * AcOnPaintに渡すCurCompoを取得します。
   */
  private JComponent getCurrentCompo() {
    // Before any focus event has arrived, the Close button serves as the current component.
    if (CurrentField != null) {
      return (JComponent) CurrentField;
    } else {
      return btnCancel;
    }
  }

  /**
   * Escape goes through the same path as the Close button, including the running-test
   * confirmation; Caps Lock is re-evaluated on every key so the warning follows toggles.
   */
  void this_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      btnCancel_entered();
    }

    checkCapsLock();
  }

  /**
   * Shows the warning only when Caps Lock is on and the password field is current; it hides it
   * whenever Caps Lock is off, and with Caps Lock on but another field current it leaves
   * visibility unchanged.
   */
  private void checkCapsLock() {

    if (this.getToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK)) {
      if (this.getCurrentCompo() == txtPassword) {
        lblCapsLockIsOn.setVisible(true);
      }
    } else {
      lblCapsLockIsOn.setVisible(false);
    }

  }
}
