/*
 * A modal dialog for composing a message: jbInit builds a fixed-position form with a title field,
 * a scrolled body, send and close buttons and File and Edit menus, then dispMessage fills the
 * fields from the CAcMail passed in. Every send path (button, File menu, F8, or Enter on the
 * button through the field group) ends in btnSend_actionPerformed. That method copies the fields
 * into Mail through saveMailItems and writes it through the CMailArray according to Mode. Every
 * close path (button, menu, F7, window close box) sets Mail to null and disposes, so after the
 * blocking Show returns the public Mail is null on cancel. CurrentCompo records the last focused
 * text component so the Edit menu acts on it.
 */
package ValmeTor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMail;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcTextArea;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import CmData.CAcException;
import CmData.CAcMail;
import CmData.CLoginInfo;
import CmData.CMailArray;
import CmData.CSjis;

import SelviTor.CSelviTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

/**
 *メール書き込みダイアログ形式
 */
public class CMailWriteDlg extends JDialog  {
  /**
   * Field group that contains every other component; the constructor calls its setup and
   * setUseCtrlEnter only after jbInit has added the components and listeners, and its key listener
   * routes F7 and F8.
   */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  JPanel contentPane;
  CFieldGroupSub JPanelA = new CFieldGroupSub();
  CAcScrollPane jScrollPane1 = new CAcScrollPane();
  CAcTextArea jTextArea1 = new CAcTextArea();
  JLabel jLabel1 = new JLabel();
  CAcButton btnClose = new CAcButton();
  /** 送信ボタン */
  CAcButton btnSend = new CAcButton();
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menEdit = new JMenu();
  JMenu menHelp = new JMenu();

  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();

  JMenuItem meiHelp = new JMenuItem();

  JLabel lblTitle = new JLabel();
  JLabel lblWwwImg = new JLabel();
  JLabel lblTitleImg = new JLabel();
  JLabel lblBarImg = new JLabel();
  JLabel lblMode = new JLabel();
  CAcText txtTitle = new CAcText(2, 80);
  /** ログイン情報 */
  CLoginInfo logininfo = CLoginInfo.getLoginInfo();
  /**
   * Set by the focus listeners of txtTitle and jTextArea1; while neither has had focus it stays
   * null and the Edit menu items do nothing.
   */
  JTextComponent CurrentCompo;    // 現在位置のコンポーネントを保持
  final static int IN_ASCII = 1;  // 入力モード(半角)
  final static int IN_JAPANESE = 2;
  /** 送信メールを保持 */
  public CAcMail Mail;
  /** 親フレーム */
  JFrame MailFrame;
  /**
   * Store through which all writes and state updates go; its hello method is also called on each
   * key press in the body and on every confirm event.
   */
  private CMailArray MyArray;
  /** 表示モード 1: 起票モード、2:返信モード、3:修正モード*/
  int Mode;

  JMenuItem meiSend = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();

  /**
   * mailWriteを保持
   * @param array CmailArray
   * @param mail CAcMail
   * @param frm JFrame
   * @param mode int
   */
  public CMailWriteDlg(CMailArray array, CAcMail mail, JFrame frm, int mode ) {

    // The second argument makes the dialog modal and owned by frm, so the show() call in Show
    // blocks until one of the dispose paths runs.
    super(frm, true);
    // Needed so processWindowEvent receives WINDOW_CLOSING even though no WindowListener is
    // registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    MyArray = array;
    Mail = mail;
    MailFrame = frm;
    Mode = mode;
    try {
      // If jbInit or the field group setup throws, the exception is only printed and the dialog is
      // still returned, partly built.
      jbInit();
      pnlFG.setup();
      pnlFG.setUseCtrlEnter();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setJMenuBar(jMenuBar1);
    this.setResizable(false); //リサイズ不可能
    contentPane = (JPanel) getContentPane();
    contentPane.setLayout(null);
    // Goes through the overridden setSize below, which can add an extra height for the platform.
    this.setSize(new Dimension(538, 420));
    this.setTitle("メッセージ書込");
    pnlFG.addFgKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });

    pnlFG.setOpaque(false);
    pnlFG.setBounds(new Rectangle( -4, 0, 796, 588));
    pnlFG.setLayout(null);
    JPanelA.setBounds(new Rectangle(0, 40, 550, 379));
    JPanelA.setLayout(null);
    JPanelA.setOpaque(true);
    JPanelA.setBackground(CAcConstantMail.COLOR_PNL1);
    JPanelA.setBorder(BorderFactory.createEtchedBorder());
    jScrollPane1.setVerticalScrollBarPolicy(
        ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setBounds(new Rectangle(16, 42, 501, 232));
    jLabel1.setText("タイトル");
    jLabel1.setBounds(new Rectangle(17, 14, 48, 17));
    jLabel1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    menFile.setOpaque(false);
    menFile.setActionCommand("ファイル(F)");
    menFile.setMnemonic('F');
    menFile.setText("ファイル(F)");
    menEdit.setOpaque(false);
    menEdit.setActionCommand("編集（E）");
    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");
    menHelp.setOpaque(false);
    menHelp.setActionCommand("ヘルプ（H）");
    menHelp.setMnemonic('H');
    menHelp.setText("ヘルプ（H）");

    meiCopy.setMnemonic('C');
    meiCopy.setText("コピー(C)");
    // The Ctrl+C, Ctrl+V and Ctrl+X accelerators act through CurrentCompo, not through whichever
    // component currently has the keyboard focus.
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_C, Event.CTRL_MASK, false));
    meiCopy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiPaste.setMnemonic('P');
    meiPaste.setText("貼り付け(P)");
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_V, Event.CTRL_MASK, false));
    meiPaste.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiTrim.setMnemonic('T');
    meiTrim.setText("切り取り(T)");
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_X, Event.CTRL_MASK, false));
    meiTrim.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiHelp.setMnemonic('H');
    meiHelp.setText("ヘルプ(H)");

    txtTitle.setBounds(new Rectangle(84, 12, 432, 21));
    txtTitle.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        txtTitle_actionPerformed(e);
      }
    });
    txtTitle.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        txtTitle_actionPerformed(e);
      }
    });
    txtTitle.addAcFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        txtTitle_focusGained(e);
      }
    });

    btnClose.setBackground(CAcConstantMail.COLOR_BLUEBTN);
    btnClose.setForeground(CAcConstantMail.COLOR_ENABLE_T);
    btnClose.setMargin(new Insets(2, 2, 2, 2));
    btnClose.setText("閉じる (F7)");
    btnClose.setBounds(new Rectangle(279, 283, 92, 27));

    btnSend.setBackground(CAcConstantMail.COLOR_BLUEBTN);
    btnSend.setForeground(CAcConstantMail.COLOR_ENABLE_T);
    btnSend.setMargin(new Insets(2, 2, 2, 2));
    btnSend.setText("送信 (F8)");
    btnSend.setBounds(new Rectangle(157, 283, 92, 27));

    jTextArea1.setMargin(CAcConstant.MARGIN_CHAR);
    jTextArea1.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        jTextArea1_keyPressed(e);
      }
    });
    // Body focus makes the Edit menu act on the body text.
    jTextArea1.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        CurrentCompo = jTextArea1;
      }
    });
    lblTitle.setFont(new Font("Monospaced", 1, 20));
    lblTitle.setForeground(Color.white);
    lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
    lblTitle.setText("メッセージ書込");
    lblTitle.setBounds(new Rectangle(22, 0, 175, 28));
    lblWwwImg.setBounds(new Rectangle(358, 0, 164, 40));
    lblTitleImg.setBounds(new Rectangle(11, 6, 227, 32));
    lblBarImg.setBounds(new Rectangle( -1, 0, 539, 46));
    lblMode.setBounds(new Rectangle(260, 0, 164, 40));
    meiSend.setMnemonic('S');
    meiSend.setText("送信(S)");
    meiSend.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiSend_actionPerformed(e);
      }
    });
    meiSend.setBackground(CAcConstantMail.COLOR_PNL1);

    meiSend.setActionCommand("送信(S)");
    meiClose.setBackground(CAcConstantMail.COLOR_PNL1);
    meiClose.setActionCommand("閉じる(X)");
    meiClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    meiClose.setText("閉じる(X)");
    meiClose.setMnemonic('C');


    jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);

    menFile.add(meiSend);
    menFile.add(meiClose);

    menEdit.add(meiCopy);
    menEdit.add(meiPaste);
    menEdit.add(meiTrim);

    jScrollPane1.getViewport().add(jTextArea1, null);
    contentPane.add(pnlFG, null);
    pnlFG.add(lblBarImg, null);
    lblBarImg.add(lblTitleImg, null);
    lblTitleImg.add(lblTitle, null);
    lblBarImg.add(lblWwwImg, null);
    lblBarImg.add(lblMode, null);
    pnlFG.add(JPanelA, null);
    JPanelA.add(jLabel1, null);
    JPanelA.add(txtTitle, null);
    JPanelA.add(jScrollPane1, null);

    JPanelA.add(btnSend, null);
    JPanelA.add(btnClose, null);

    // Chooses the right-hand logo from the login's service type before the fixed title and bar
    // images are set.
    setLogImage();
    lblTitleImg.setIcon(CAcConstantMail.IMAGE_TITLE);
    lblBarImg.setIcon(CAcConstantMail.IMAGE_BAR);
    contentPane.setBackground(CAcConstantMail.COLOR_PNL1);
    jMenuBar1.setBackground(CAcConstantMail.COLOR_PNL1);
    menFile.setBackground(CAcConstantMail.COLOR_PNL1);
    menEdit.setBackground(CAcConstantMail.COLOR_PNL1);

    menEdit.setBackground(CAcConstantMail.COLOR_PNL1);
    menEdit.setBackground(CAcConstantMail.COLOR_PNL1);
    menHelp.setBackground(CAcConstantMail.COLOR_PNL1);
    meiCopy.setBackground(CAcConstantMail.COLOR_PNL1);
    meiPaste.setBackground(CAcConstantMail.COLOR_PNL1);

    meiTrim.setBackground(CAcConstantMail.COLOR_PNL1);
    meiHelp.setBackground(CAcConstantMail.COLOR_PNL1);

    // Fills the title and body from Mail; this must follow the component setup so the text lands
    // in the components that are already placed.
    dispMessage();
    txtTitle.requestFocus();
    // The field group reports Enter on a button through onEntered, so Enter on Send or Close
    // behaves like a click on it.
    pnlFG.addEventListener(new CFieldGroup.IEventListener() {

      public JComponent onEntered(SyreLiaEvent ev) {
        if (ev.Source == btnClose) {
          btnClose_actionPerformed(null);
        }
        else if (ev.Source == btnSend) {
          btnSend_actionPerformed(null);
        }
        return null;
      }

      public boolean onBodyEnd(int keyCode, int modifiers) {
        return true;
      }

      public void onFocusGet(SyreLiaEvent ev) {
    // Each focus change resets the group's line selection and paging counters to zero and records
    // the newly focused component.
    pnlFG.LineIsSelected = false;
    pnlFG.CurrentCompo = (JComponent)ev.Source;
    pnlFG.SelLineStart = 0;
    pnlFG.SelLineEnd   = 0;
    pnlFG.TopIndex     = 0;
    pnlFG.MaxMeisai    = 0;
    pnlFG.LineSu       = 0;
    pnlFG.repaint();
      }

      public void onFocusLost(SyreLiaEvent ev) {
      }

      public void onChanged(SyreLiaEvent ev) {
      }

      public void onConfirm(SyreLiaEvent ev) {
        // Delegates to a protected method so a subclass can change the confirm handling.
        onConfirmShori(ev);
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
    });
    // Runs last, after lblMode has been added to the bar image, so the mode badge is drawn on the
    // title bar.
    setlblMode();
  }

  /**
   * ロゴイメージを設定する
   */
  private void setLogImage() {
    // Service type 1 shows the logo supplied by the main frame; any other type shows the fixed ASP
    // logo.
    if (logininfo.checkServiceType(1)) {
      lblWwwImg.setIcon(CSelviTorFrm.getPrineMex().getAcLogoImage());
    }
    else {
      lblWwwImg.setIcon(CAcConstant.IMAGE_KY_ASP);
    }
  }

  /**
   * confirm後の処理
   * @param ev SyreLiaEvent
   */
  protected void onConfirmShori(SyreLiaEvent ev) {
    MyArray.hello();
  }

  /**
   * 閉じるボタンの実行
   * @param e ActionEvent
   */
  private void btnClose_actionPerformed(ActionEvent e) {
    // Clearing Mail before disposing is how a close is told apart from a successful send.
    this.Mail = null;
    myDispose();
  }

  /**
   * 送信ボタンの実行
   * @param e ActionEvent
   */
  private void btnSend_actionPerformed(ActionEvent e) {

    // False only when the body is too long and the user cancelled truncation; the dialog then
    // stays open with the overflow selected.
    if (!saveMailItems()) {
      return;
    }

    // メールデータベースに書き込み
    if (Mode == 1) {
      // New messages are written with state 0; on a write failure the error is shown and the
      // dialog stays open so the user can retry.
      Mail.setState(0);
      try {
        MyArray.write(Mail);
      }
      catch (CAcException ex) {
        CMsgBox.show(this, ex);
        return;
      }
    }
    else if (Mode == 3) {
      //修正ボタンによる送信
      try {
        // Edit mode writes the message as it is, without touching its state.
        MyArray.write(Mail);
      }
      catch (CAcException ex) {
        CMsgBox.show(this, ex);
        return;
      }
    }
    else if (Mode == 2) {
      //返信ボタンによる送信
      //返信するメールの状態値を更新する。＆メールを書き込む。
      CAcMail mail = MyArray.getMail(Mail.ReplyTo);
      // The original state is kept so both failure branches can roll the in-memory mail back.
      int lState = mail.getState();
      mail.setState(2);
      try {
        MyArray.updateState(mail);//状態値も変更する
      }
      catch (CAcException ex) {
        //update時の例外であれば、元に戻す。
        mail.setState(lState);
        CMsgBox.show(this, ex);
        return;
      }
      // If this write fails, the previous state is put back and stored again.
      try {
        MyArray.write(Mail);//メールを追加する。
      }
      catch (CAcException ex) {
        // A failure of this rollback update is only printed; the user sees the error from the
        // write.
        mail.setState(lState);
        try {
          MyArray.updateState(mail);
        }
        catch (CAcException ex2) {
          ex2.printStackTrace();
        }
        CMsgBox.show(this, ex);
        return;
      }

    }
    // Reached only after a successful write, or for a Mode other than 1, 2 or 3, where nothing is
    // written but the dialog still closes.
    myDispose();

  }

  /**
   * Returns false only when CSjis.getMojisu(msg, cnt) is smaller than msg.length(), which
   * saveMailItems treats as the body exceeding the limit cnt.
   */
  private boolean ketacheck(String msg, int cnt)
  {
    int mojisu = CSjis.getMojisu(msg , cnt);
    if (mojisu < msg.length()) {
      return false;
    } else {
      return true;
    }

  }
  /**
   * Returns "" for null or blank input; otherwise right-trims, cuts to cnt with CSjis.trimAsSJis
   * and right-trims again, so a cut that leaves trailing blanks drops them.
   */
  private String cutketa(String msg, int cnt)
  {
    String retmsg = "";

    if (msg != null && msg.trim().length() > 0) {
      int keta = CSjis.lengthSJis(CSjis.AcRightTrim(msg));
      msg = CSjis.AcRightTrim(msg);
      retmsg = CSjis.trimAsSJis(msg , cnt);
      retmsg = CSjis.AcRightTrim(retmsg);
    }
    return retmsg;

  }

  /**
   * Selects in the body the range from CSjis.getKeta(msg, mojisu) to CSjis.getKeta(msg,
   * msg.length()), focuses the body and colours the selection, so the user sees the part past the
   * limit.
   */
  private void setFocusonKetaover(String msg, int cnt) {
    int mojisu = CSjis.getMojisu(msg, cnt);
    int selStart = CSjis.getKeta(msg, mojisu);
    int selEnd = CSjis.getKeta(msg, msg.length());
    jTextArea1.select(selStart, selEnd);
    jTextArea1.requestFocus();
    jTextArea1.setSelectionColor(CAcConstantMail.COLOR_FOUNDWORD);

  }

  /**
   * メールのオブジェクトを形成する。<br>
   * @return boolean true:正常 false:桁数不正
   */
  private boolean saveMailItems() {

    // A body that is empty after CSjis.AcTrim is stored as "" without any length check.
    if (jTextArea1.getText() != null &&
        CSjis.AcTrim(jTextArea1.getText()).length() > 0) {

      // The escaped form is what is measured and stored; dispMessage reverses it with decodeEscape
      // when the mail is shown again.
      String msg = CSjis.encodeEscape(jTextArea1.getText());
      int cnt = 3072;
      if (!ketacheck(msg, cnt)) {
        // OK stores the truncated text and the send continues; Cancel highlights the overflow and
        // aborts the send.
        if (CMsgBox.show(this, 54, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK) {
          Mail.Message = cutketa(msg, cnt);
        } else {
          setFocusonKetaover(msg, cnt);
          return false;
        }
      }
      else {
        // Text within the limit still goes through cutketa, so trailing blanks are removed from
        // every stored message.
        Mail.Message = cutketa(msg, cnt);

      }
    }
    else {
      Mail.Message = "";
    }
    // The title is stored exactly as typed; this method applies no length check to it.
    Mail.Title = txtTitle.getText();
    java.util.Calendar cal = Calendar.getInstance();
    // WriteDate is taken from the local clock at the moment of sending, not from when the dialog
    // was opened.
    Timestamp now = new Timestamp(new java.util.Date().getTime());
    Mail.WriteDate = now;
    // The sender fields always come from the current login, replacing any values the passed mail
    // carried.
    Mail.SendCompany = logininfo.CorporateID;
    Mail.SendPerson = logininfo.OperatorID;
    Mail.SendPersonName = logininfo.OperatorName;

    return true;
  }

  /**
   * 画面表示を消す
   */
  private void myDispose() {
        dispose();
  }
  /**
   * [txtTitle]事象：ActionEventHandled<br>
   * 概要：[txtTitle]上でEnterKeyを押下された場合の処理を行う。
   * @param e ActionEvent
   */
  private void txtTitle_actionPerformed(ActionEvent e) {
    // Enter in the title moves the cursor into the body.
    jTextArea1.requestFocus();
  }
  private void txtTitle_focusGained(FocusEvent e) {
    // CurrentCompo follows focus between the title field and the body, so the edit menu acts on
    // whichever of them last had focus.
    CurrentCompo = txtTitle;
  }
  /**
   * [file]メニューの[送信]事象：ActionEventHandled<br>
   * 概要：[送信]メニュー上で選択された場合の処理を行う。
   * @param e ActionEvent
   */
  private void meiSend_actionPerformed(ActionEvent e) {
    btnSend_actionPerformed(null);
  }
  /**
   * [file]メニューの[閉じる]事象：ActionEventHandled<br>
   * 概要：[閉じる]メニュー上で選択された場合の処理を行う。
   * @param e ActionEvent
   */
  private void meiClose_actionPerformed(ActionEvent e) {
    btnClose_actionPerformed(null);
  }
  /**
   * [edit]メニューの[コピー]事象：ActionEventHandled<br>
   * 概要：[コピー]メニュー上で選択された場合の処理を行う。
   * @param e ActionEvent
   */
  private void meiCopy_actionPerformed(ActionEvent e) {
    // Copy works on any focused text component, while paste and cut below also require it to be
    // editable.
    if (CurrentCompo != null) {
      CurrentCompo.copy();
    }
  }
  /**
   * [edit]メニューの[貼り付け]事象：ActionEventHandled<br>
   * 概要：[貼り付け]メニュー上で選択された場合の処理を行う。
   * @param e ActionEvent
   */
  private void meiPaste_actionPerformed(ActionEvent e) {
    if (CurrentCompo != null && CurrentCompo.isEditable()) {
      CurrentCompo.paste();
    }
  }
  /**
   * [edit]メニューの[切り取り]事象：ActionEventHandled<br>
   * 概要：[切り取り]メニュー上で選択された場合の処理を行う。
   * @param e ActionEvent
   */
  private void meiTrim_actionPerformed(ActionEvent e) {
    if (CurrentCompo != null && CurrentCompo.isEditable()) {
      CurrentCompo.cut();
    }
  }

  /**
   * 画面の表示を行う。(モーダルダイアログで表示)
   */
  public void Show() {

    // Positions the dialog from the parent's size (clamped to the screen), not the parent's
    // location: with a 1024x768 screen, an 800x600 parent and a 538x420 dialog, x = (1024-800)/2 =
    // 112 and y = (768-600)/2 + (600-420) = 84 + 180 = 264.
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension parent = MailFrame.getSize();
    Dimension child = this.getSize();
    if (parent.height > d.height) {
      parent.height = d.height;
    }
    if (parent.width > d.width) {
      parent.width = d.width;
    }
    this.setLocation( ( (d.width - parent.width) / 2),
                     ( (d.height - parent.height) / 2) + (parent.height - child.height));

    // Blocks here because the dialog is modal; it returns after dispose.
    show();
  }

  /**
   * タイトルバーに起票・修正・返信のラベルを貼り付ける。
   */
  private void setlblMode() {

    lblMode.setForeground(Color.red);
    lblMode.setHorizontalTextPosition(lblMode.LEFT);
    // For any Mode other than 1, 2 or 3, lblMode keeps no icon and no text.
    if (Mode == 1) {
      lblMode.setIcon(CAcConstantMail.IMAGE_MYINITIAL);
      lblMode.setText("新 規");
    }
    else if (Mode == 3) {
      lblMode.setIcon(CAcConstantMail.IMAGE_MYINITIAL);
      lblMode.setText("修 正");
    }
    else if (Mode == 2) {
      lblMode.setIcon(CAcConstantMail.IMAGE_REPLIEDMAIL);
      lblMode.setText("返 信");
    }

  }

  /**
   * 呼び出し元のメッセージを元に表示を行う。
   */
  private void dispMessage() {
    // With no mail both fields keep their empty initial text.
    if (Mail == null) {
      return;
    }

    txtTitle.setText(Mail.Title);

    // A blank or null stored message clears the body instead of being decoded.
    if (Mail.Message != null && Mail.Message.trim().length() > 0) {
      jTextArea1.setText(CSjis.decodeEscape(Mail.Message));
    }
    else {
      jTextArea1.setText("");
    }

  }

  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    // The base handling runs first, then closing the window is treated like the Close button,
    // which clears Mail.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      btnClose_actionPerformed(null);
    }
  }
  private void jTextArea1_keyPressed(KeyEvent e) {
    // Each key press in the body calls hello on the store.
    MyArray.hello();

  }

  /**
   * Reached through the field group's key listener: F8 sends and F7 closes, like the two button
   * labels say.
   */
  private void this_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_F8) {
      btnSend_actionPerformed(null);
    }
    else if (e.getKeyCode() == KeyEvent.VK_F7) {
      btnClose_actionPerformed(null);
    }
  }

  private void btnControl() {
    // True only when the title field last had focus; copy, paste and cut are enabled in that case
    // and disabled otherwise.
    boolean flg = (CurrentCompo == txtTitle);
    meiCopy.setEnabled(flg);
    meiPaste.setEnabled(flg);
    meiTrim.setEnabled(flg);
  }

  public void setSize(Dimension size) {
    int iHei = CAcConstant.getAdjustSize(this);
    // Adds CAcConstant.getAdjustSize(this) to the height only when it is positive; an adjustment
    // of 20 turns 538x420 into 538x440, while zero or a negative value keeps the requested size.
    if (iHei > 0) {
      super.setSize(new Dimension(size.width, size.height + iHei));
    }
    else {
      super.setSize(size);
    }
  }
}
