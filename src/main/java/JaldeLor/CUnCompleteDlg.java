/*
 * Shows a modal, read-only message list in a text area under a title label. It works either as a
 * notice with a single Close button or as a question with OK and Cancel. The text comes from a
 * caller's string or is built from a user array, one line per user. A showDlg overload picks the
 * mode, places the buttons and blocks until the dialog is disposed; the two-argument version
 * returns IsAccepted. A window-opened listener gives focus to OK when it is enabled, otherwise to
 * Close, and paint draws a cursor on the last focused field.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantEasy;
import AlnoVel.CAcConstantMst;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;

import CmData.CUserCore;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CUnCompleteDlg extends JDialog {

//  カレントフォーカスの設定のためのindex
    private int CurrentIndex;
    /**
     * Last focused field, used by paint. Before any focus event, getCurrentCompo falls back to
     * btnClose.
     */
    private Object CurrentField;

    private String Memo;
    private String FrmTitle;
    private String LblTitle;

    /**
     * Applied to the text area in showDlg, not in jbInit. That lets the five-argument constructor
     * set it after the shared constructor has already built the components.
     */
    private boolean needLineWrap = true;
    /**
     * Starts as true, so Close in either mode yields true. Only Cancel, Escape and the window's
     * close box set false, and the flag is never reset between shows.
     */
    boolean IsAccepted = true;

    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();
    CAcButton btnClose = new CAcButton();
  JLabel lblTitle = new JLabel();
  JTextArea jTextArea1 = new JTextArea();
  JScrollPane jScrollPane1 = new JScrollPane();
  CAcButton btnOK = new CAcButton();
  CAcButton btnCancel = new CAcButton();
//Construct the frame
    public CUnCompleteDlg(JFrame parent, String FrmTitle, String LblTitle, String memo) {
        super(parent, true);
        this.FrmTitle = FrmTitle;
        this.LblTitle = LblTitle;
        this.Memo = memo;

        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            pnlFG.setup();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Delegates first, so jbInit has already run when needLineWrap is set. This works because the
     * flag is read only at show time.
     */
    public CUnCompleteDlg(JFrame parent, String FrmTitle, String LblTitle, String memo, boolean needLineWrap) {
        this(parent, FrmTitle, LblTitle,memo);
        this.needLineWrap = needLineWrap;
    }


    /**
     * Same setup as the memo constructor, except the text is built by getMemo; a null or empty
     * list gives no text.
     */
    public CUnCompleteDlg(JFrame parent, String FrmTitle, String LblTitle, CUserCore[] longUserList) {
        super(parent, true);
        this.FrmTitle = FrmTitle;
        this.LblTitle = LblTitle;
        this.Memo = getMemo(longUserList);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            pnlFG.setup();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //Component initialization
    private void jbInit() throws Exception  {
        contentPane = (JPanel)this.getContentPane();

        contentPane.setLayout(null);
        // Goes through the overridden setSize, so the height may grow by
        // CAcConstant.getAdjustSize.
        this.setSize(new Dimension(664, 409));
        // On opening, focus goes to OK if the chosen mode enabled it, otherwise to Close.
        this.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
    this.setResizable(false);
    // Of the keys reaching this listener, this_keyPressed acts only on Escape.
    pnlFG.addFgKeyListener(
        new KeyAdapter() {
          public void keyPressed( KeyEvent  e ) {
            this_keyPressed(e);
          }
        }
      );

    pnlFG.setOpaque(true);
    pnlFG.setBounds(new Rectangle(0, 0, 664, 409));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    contentPane.setBackground(CAcConstantEasy.COLOR_PNL1);
    btnClose.setText("閉じる");
    // Close (x 358) and Cancel (x 362) overlap. Each showDlg overload leaves at most one of them
    // visible, and the Close-only modes move Close to the right.
    btnClose.setBounds(new Rectangle(358, 344, 90, 31));
    btnClose.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnClose.setForeground(CAcConstant.COLOR_ENABLE_T);
    lblTitle.setBounds(new Rectangle(38, 16, 607, 20));
    lblTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    jScrollPane1.setBounds(new Rectangle(38, 50, 587, 276));
    // Read-only, so the user can scroll and select the text but not change it.
    jTextArea1.setEditable(false);
    jTextArea1.setMargin(new Insets(2, 2, 5, 2));
    btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnOK.setBounds(new Rectangle(200, 344, 90, 31));
    btnOK.setText("OK");
    btnCancel.setText("ｷｬﾝｾﾙ");
    btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnCancel.setBounds(new Rectangle(362, 344, 90, 31));
    contentPane.add(pnlFG, null);
    pnlFG.add(lblTitle, null);
    pnlFG.add(jScrollPane1, null);
    pnlFG.add(btnOK, null);
    pnlFG.add(btnClose, null);
    pnlFG.add(btnCancel, null);
    jScrollPane1.getViewport().add(jTextArea1, null);

    /***************************************************************************
     *  フレームタイトルとラベル初期設定
     ***************************************************************************/
    setMyTitle();

    /***************************************************************************
     *  業務グループに関するイベント処理
     ***************************************************************************/
    pnlFG.addEventListener
    (new CFieldGroup.IEventListener()
        {
          // OK and Cancel set IsAccepted before closing, while Close leaves it as it was; the
          // method returns null for every source.
          public JComponent onEntered(SyreLiaEvent ev) {
           if (ev.Source == btnClose) {
             btnClose_actionPerformed(null);
           } else if(ev.Source == btnOK) {
             // OKが押されたことを通知
             IsAccepted = true;
             // ダイアログを閉じる
             btnClose_actionPerformed(null);
           } else if(ev.Source == btnCancel) {
             IsAccepted = false;
             btnClose_actionPerformed(null);
           }
           return null;
          }
          public void onFocusGet(SyreLiaEvent ev) {

            // フォーカス位置へ表示カーソルを移動
                      CurrentIndex =  ev.Index;
                      CurrentField = ev.Source;
                      repaint();
          }
          public void onFocusLost(SyreLiaEvent ev) {
          }
          public void onChanged(SyreLiaEvent ev) {
          }

          // Returns false for every key.
          public boolean onBodyEnd(int keyCode, int modifiers ) { return false; }

          // 処理しない
          public void onConfirm(SyreLiaEvent ev) {
          }

          public boolean onCopy() { return false; }

          public boolean onPaste() { return false; }

          public boolean onCut() { return false; }
        }
    );
    }
    public void show() {
        super.show();
    }
    /**
     * Notice mode with no result: OK and Cancel are hidden and disabled, and Close is moved so its
     * right edge meets the scroll pane's, at x = 38 + 587 - 90 = 535.
     */
    public void showDlg() {
        btnOK.setEnabled(false);
        btnOK.setVisible(false);
        btnCancel.setEnabled(false);
        btnCancel.setVisible(false);

        Rectangle r = jScrollPane1.getBounds();
        int x = r.x + r.width - btnClose.getBounds().width;
        btnClose.setBounds(new Rectangle(x, 344, 90, 31));

        jTextArea1.setLineWrap(needLineWrap);
        this.setMyLocation();
        dispMemo();
        // Because the dialog is modal, this blocks until the dialog is disposed.
        this.show();
    }

    /**
     * type 0 shows only Close and type 1 only OK and Cancel. Any other value leaves all three
     * hidden and disabled, so Escape and the close box are the only ways out. iCol 1 turns the
     * title red, and nothing here turns it back. IsAccepted is returned once the modal show
     * returns.
     */
    public boolean showDlg(int type,int iCol) {
        btnClose.setEnabled(type == 0);
        btnClose.setVisible(type == 0);
        btnOK.setEnabled(type == 1);
        btnOK.setVisible(type == 1);
        btnCancel.setEnabled(type == 1);
        btnCancel.setVisible(type == 1);

        if(type == 0)   {
            Rectangle r = jScrollPane1.getBounds();
            int x = r.x + r.width - btnClose.getBounds().width;
            btnClose.setBounds(new Rectangle(x, 344, 90, 31));
        }

        if(iCol == 1)   {
            lblTitle.setForeground(Color.red);
        }

        jTextArea1.setLineWrap(needLineWrap);
        this.setMyLocation();
        dispMemo();
        this.show();
        return IsAccepted;
    }
/**************************************************************************************************
 * 表示タイトル設定
 *
 */
    private void setMyTitle() {
        this.setTitle(FrmTitle);
        lblTitle.setText(LblTitle);
    }
/**************************************************************************************************
 *ユーザー一覧からメッセージ内容を作成
 *
 */
  private String getMemo(CUserCore[] longUserList){
    // Each user becomes one line of the form CorporateName[CorporateID] の
    // OperatorName[OperatorID], and the last line also ends with a newline. A user with fields A,
    // 1, B and 2 gives "A[1] の B[2]" plus a newline. Null or empty input returns null.
    if(longUserList != null && longUserList.length > 0) {
      int sz = longUserList.length;
      StringBuffer str = new StringBuffer();

      for(int i=0; i<sz; i++) {
        str.append(longUserList[i].CorporateName)
          .append("[")
          .append(longUserList[i].CorporateID)
          .append("]")
          .append(" の ")
          .append(longUserList[i].OperatorName)
          .append("[")
          .append(longUserList[i].OperatorID)
          .append("]")
          .append("\n");
      }
      return str.toString();
    }
    return null;
  }
/**************************************************************************************************
 *メッセージ内容をTextAreaに表示
 *
 */
    private void dispMemo() {
        // A null memo is shown as empty text, so no earlier text is left in place.
        if(Memo != null)    {
            jTextArea1.setText(Memo);
        }   else    {
            jTextArea1.setText("");
        }

        // Puts the caret at the start of the text with nothing selected.
        jTextArea1.select(0,0);
    }
/******************************************************************************************
 ***************以下イベントハンドラ*****************************************************
 *****************************************************************************************/
/**************************************************************************************************
 *メッセージ画面でESCキー処理
 *
 */
    private void this_keyPressed(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Escape counts as Cancel, like the close box.
            IsAccepted = false;
            this.dispose();
        }
    }
    /***************************************************************************
     *  フレームの表示位置セット
     ***************************************************************************/
    private void setMyLocation() {
        // Centres the dialog, clamping its size to the screen first. A 664x409 dialog on a
        // 1280x1024 screen lands at (308, 307), because integer division drops the half pixel.
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension fs = this.getSize();

        if (fs.height > d.height) { fs.height = d.height; }
        if (fs.width > d.width) { fs.width = d.width; }
        this.setLocation((d.width - fs.width) / 2, (d.height - fs.height) / 2);
    }

    protected void processWindowEvent(WindowEvent e) {

        // WINDOW_CLOSING is handled here and is not passed to super. All other window events still
        // go to super, which is how the windowOpened listener gets called.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            IsAccepted = false;
            this.dispose();
        } else {
            super.processWindowEvent(e);
        }
    }
/**************************************************************************************************
 *画面とじるボタン処理
 *
 */
    void btnClose_actionPerformed(ActionEvent e) {
        // Close leaves IsAccepted unchanged, so showDlg(int, int) then returns its current value.
        this.dispose();
    }
/**************************************************************************************************
 * フォーカス位置へカーソルを描画
 *
 */
    public void paint(Graphics g) {

        super.paint(g);

        // 専用のヘルパーを使ってカーソルを表示
        CCommon.paintCurCompo(this, g, getCurrentCompo() );
    }
    /***************************************************************************
     *  フォーカス位置へカーソルの表示
     ***************************************************************************/
    private JComponent getCurrentCompo() {

        // Before any focus event the cursor is painted on btnClose, even in the mode where Close
        // is hidden.
        if (CurrentField != null) {
            return (JComponent)CurrentField;
        }
        return btnClose;
    }
    public void setSize(Dimension d) {

        // When the adjustment is positive, only the height grows by it; otherwise the requested
        // size is used unchanged.
        int sizeAdjust = CAcConstant.getAdjustSize(this);
        if (sizeAdjust > 0) {
            super.setSize(new Dimension(d.width, d.height + sizeAdjust));
        } else {
            super.setSize(d);
        }
    }

  void this_windowOpened(WindowEvent e) {
    // Runs once the window opens, after showDlg has set the button states, so OK's enabled state
    // reflects the chosen mode.
    if( btnOK.isEnabled() == true )
      btnOK.requestFocus();
    else
      btnClose.requestFocus();
  }

}
