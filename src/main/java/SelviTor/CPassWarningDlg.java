/*
 * A password-rule notice dialog that pages through two fixed Japanese messages and then closes.
 * showDlg fills the text area with the first message, centres the dialog on the screen and shows
 * it. The first OK press, or the first window close, relabels the button and swaps in the longer
 * second message; the next one disposes the dialog. The OKCnt counter is the state that jbInit's
 * listener, the close handler and dispMessage all share. Focus events record the focused
 * component, and paint passes it to a shared painting helper.
 */
package SelviTor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class CPassWarningDlg extends JDialog {

    /**
     * Stored by showDlg; nothing else in this class reads it.
     */
    private int ServiceType;

    /**
     * Last component reported by the field group's focus-get event, or null before any focus
     * event; getCurrentCompo falls back to btnOK while it is null.
     */
    private Object CurrentField;

    private int CurrentPage;

    private JFrame parentFrm;

    private JPanel contentPane;

    private CFieldGroup pnlFG = new CFieldGroup();
    private CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    private CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();

    private CAcButton btnOK = new CAcButton();
    JLabel lblAspImg = new JLabel();
    JLabel lblTitleImg = new JLabel();

    JLabel lblTitle = new JLabel();
    JTextArea jTextArea1 = new JTextArea();
    JLabel jLabel6 = new JLabel();
    /**
     * Counts OK presses: 0 means the first message is showing, and 1 or more means the second
     * message is showing and the next press closes the dialog.
     */
    int OKCnt = 0;

    /**
     * First page, shown by showDlg: the new rule that passwords made of one repeated digit will be
     * refused, with allowed and refused examples.
     */
    private static String message1 = "セキュリティ強化のため、パスワードの内容について以下の制限事\r\n"
                            + "項が加わる予定となっております。このメッセージが表示される場\r\n"
                            + "合は、ログイン後、担当者登録にてパスワードの変更をお願いいた\r\n"
                            + "します。\r\n\r\n"
                            + "【制限事項】\r\n"
                            + "　同じ数字のみでのパスワードは設定できません\r\n"
                            + "　例）\r\n"
                            + "　設定可能・・・「00000012」「00000102」「00000001」\r\n"
                            + "　設定不可・・・「00000000」「11111111」「22222222」\r\n\r\n"
                            + "以上、よろしくお願いいたします。\r\n\r\n"
                            + "　　　　　　　　　　　　　　　　　　　サンプル商会\r\n";

    /**
     * Second page, shown after the first OK: the same text plus a paragraph saying the notice
     * appears only to affected customers until the password is changed.
     */
    private static String message2 = "セキュリティ強化のため、パスワードの内容について以下の制限事\r\n"
                            + "項が加わる予定となっております。このメッセージが表示される場\r\n"
                            + "合は、ログイン後、担当者登録にてパスワードの変更をお願いいた\r\n"
                            + "します。\r\n\r\n"
                            + "【制限事項】\r\n"
                            + "　同じ数字のみでのパスワードは設定できません\r\n"
                            + "　例）\r\n"
                            + "　設定可能・・・「00000012」「00000102」「00000001」\r\n"
                            + "　設定不可・・・「00000000」「11111111」「22222222」\r\n\r\n"
                            + "なお、このメッセージは制限事項に該当するお客様のみに表示され\r\n"
                            + "ており、パスワードが変更されるまでログイン完了時に表示されま\r\n"
                            + "す。\r\n\r\n"
                            + "以上、よろしくお願いいたします。\r\n\r\n"
                            + "　　　　　　　　　　　　　　　　　　　サンプル商会\r\n";

    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    TitledBorder titledBorder1;
    JTextArea jTextArea2 = new JTextArea();


    public CPassWarningDlg(JFrame parentFrm, boolean isModal) {
        super(parentFrm,isModal);
        this.parentFrm = parentFrm;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Any exception from building the layout or from setup is only printed, so the constructor
        // still returns a dialog, possibly only partly built.
        try {
            jbInit();
            pnlFG.setup(); /* 最後にセットアップする */
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        contentPane = (JPanel)(this.getContentPane());
        titledBorder1 = new TitledBorder("");
        contentPane.setLayout(null);
        // Goes through the setSize override below, so the height may be enlarged by
        // CAcConstant.getAdjustSize.
        this.setSize(new Dimension(425, 506));
        this.setTitle("パスワードの内容について");
        // This position is replaced later, because showDlg calls setMyLocation before showing the
        // dialog.
        this.setLocationRelativeTo(parentFrm);
        this.setResizable(false);
        pnlFG.setBounds(new Rectangle(0, 1, 512, 532));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSub.setOpaque(false);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
        pnlFGSub.setBounds(new Rectangle(1, 0, 427, 424));
        pnlFGSub.setLayout(null);
        pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
        pnlFGBdSub.setBorder(null);
        pnlFGBdSub.setOpaque(false);
        pnlFGBdSub.setBounds(new Rectangle(7, 7, 398, 412));
        pnlFGBdSub.setLayout(null);
        btnOK.setText("OK");
        btnOK.setBounds(new Rectangle(291, 435, 84, 27));
        btnOK.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
        jTextArea1.setBounds(new Rectangle(11, 76, 377, 338));
        jTextArea1.setOpaque(true);
        jTextArea1.setMargin(new Insets(5, 8, 2, 2));
        jTextArea1.setSelectedTextColor(Color.white);
        // Placeholder text only; showDlg replaces it through dispMessage with message1 while OKCnt
        // is still 0.
        jTextArea1.setText(message2);
        lblAspImg.setBounds(new Rectangle(370, 0, 168, 23));
        lblTitleImg.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitleImg.setBounds(new Rectangle(6, 0, 261, 32));
        lblTitle.setBounds(new Rectangle(0, 0, 253, 27));
        lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitle.setForeground(Color.white);
        lblTitle.setFont(CAcConstant.FONT_HTITLE);
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setBounds(new Rectangle(382, 3, 54, 22));
        // Runs after setTitle above, so lblTitle receives the dialog title set there.
        setTitleLabels();
        jLabel1.setFont(new java.awt.Font("Monospaced", 0, 12));
        jLabel1.setForeground(Color.red);
        jLabel1.setText("◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆ ");
        jLabel1.setBounds(new Rectangle(18, 6, 389, 22));
        jLabel2.setBounds(new Rectangle(18, 28, 389, 22));
        jLabel2.setText("◆◆◆◆◆◆◆◆◆パスワードの内容について◆◆◆◆◆◆◆◆◆");
        jLabel2.setFont(new java.awt.Font("Monospaced", 0, 12));
        jLabel2.setForeground(Color.red);
        jLabel3.setBounds(new Rectangle(18, 48, 389, 22));
        jLabel3.setText("◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆ ");
        jLabel3.setFont(new java.awt.Font("Monospaced", 0, 12));
        jLabel3.setForeground(Color.red);
        jTextArea2.setEditable(false);
        jTextArea2.setSelectedTextColor(Color.white);
        jTextArea2.setMargin(new Insets(10, 8, 2, 2));
        jTextArea2.setForeground(Color.red);
        jTextArea2.setOpaque(true);
        jTextArea2.setBounds(new Rectangle(11, 5, 377, 72));
        jTextArea2.setText("◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆\r\n◆◆◆◆◆◆◆◆◆パスワードの内容について◆◆◆◆◆◆◆◆◆\r\n◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆ ");
        lblTitleImg.add(lblTitle, null);
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);
        pnlFGBdSub.add(jTextArea1, null);
        pnlFGBdSub.add(jLabel6, null);
        pnlFGBdSub.add(jTextArea2, null);
        pnlFG.add(btnOK, null);
        jTextArea1.setEditable(false);
        // Every field-group event is sent to a private handler in this class; copy, paste and cut
        // return false, and the OK button's Enter event is the only event with a real effect.
        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            public JComponent onEntered(SyreLiaEvent e) {
                return onEnteredShori(e);
            }

            public void onFocusGet(SyreLiaEvent e) {
                onFocusGetShori(e);
            }

            public void onFocusLost(SyreLiaEvent e) {
                onFocusLostshori(e);
            }

            public void onChanged(SyreLiaEvent e) {
                onChangedShori(e);
            }

            public boolean onBodyEnd(int keyCode, int modifiers) {
                return onBodyEndShori(keyCode, modifiers);
            }

            public void onConfirm(SyreLiaEvent e) {
                onConfirmShori(e);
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
    }

    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // The window's close box shares the OK button's two-step logic, so the first close attempt
        // advances to the second message instead of disposing.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            btnOK_onenterd();
        }
    }

    private void btnOK_onenterd() {
        // On the first press it relabels the button to the Japanese for close and increments the
        // counter before dispMessage runs, so dispMessage picks message2; later presses dispose
        // the dialog.
        if (OKCnt == 0){
            btnOK.setText("閉じる");
            OKCnt = OKCnt + 1 ;
            dispMessage();
        }else{
            thisExit();
        }
    }

    private void thisExit() {
        this.dispose();
    }

    public void showDlg(int serviceType) {
        ServiceType = serviceType;
        // OKCnt is 0 on first display, so message1 is shown.
        dispMessage();
        setMyLocation();
        // When the dialog was constructed modal, this call blocks until the dialog is disposed.
        super.show();
    }

    private void setMyLocation() {
        Dimension dsize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension fsize = getSize();

        // The size is clamped to the screen so the computed origin is never negative; for example,
        // on a 1920×1080 screen a 425×506 dialog is placed at (747, 287), using integer division.
        if (fsize.height > dsize.height) {
            fsize.height = dsize.height;
        }
        if (fsize.width > dsize.width) {
            fsize.width = dsize.width;
        }

        setLocation((dsize.width - fsize.width) / 2, (dsize.height - fsize.height) / 2);
    }

     private void dispMessage(){
         if (OKCnt == 0){
             jTextArea1.setText(message1);
         }else{
             jTextArea1.setText(message2);
         }
     }

    private JComponent onEnteredShori(SyreLiaEvent e) {
        // The event source is cast to JComponent and returned unchanged for every source, not only
        // for btnOK.
        JComponent rtn = (JComponent)e.Source;

        if (e.Source == btnOK) {
            btnOK_onenterd();
        }
        return rtn;
    }

    private void onFocusGetShori(SyreLiaEvent e) {
        // The repaint makes paint run again with the newly focused component.
        CurrentField = e.Source;
        repaint();
    }

    private void onFocusLostshori(SyreLiaEvent e) {
    }

    private void onChangedShori(SyreLiaEvent e) {
    }

    private boolean onBodyEndShori(int direction, int modify) {
        // Always returns true, whatever key or modifiers are passed in.
        return true;
    }

    private void onConfirmShori(SyreLiaEvent e) {
    }

    public void paint(Graphics g) {
        super.paint(g);
        // After normal painting, it passes the dialog, the graphics context and the current
        // component to CCommon.paintCurCompo.
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }

    private javax.swing.JComponent getCurrentCompo() {
        if (CurrentField != null) {
            return (javax.swing.JComponent)CurrentField;
        } else {
            return btnOK;
        }
    }

    public void setTitleLabels() {
        lblTitleImg.setBackground(Color.lightGray);
        lblTitleImg.setIcon(CAcConstant.IMAGE_TITLE_KENSAKU);
        lblTitle.setText(getTitle());
    }

    private void btnControl() {
    }

    public void setSize(Dimension s) {
        // The extra height comes only from CAcConstant.getAdjustSize and is added only when it is
        // positive; for example, an adjustment of 20 turns 425×506 into 425×526, while zero or a
        // negative value leaves the requested size unchanged.
        int adjustSize = CAcConstant.getAdjustSize(this);
        if (adjustSize > 0) {
            super.setSize(new Dimension(s.width,s.height+ adjustSize));
        } else {
            super.setSize(s);
        }
    }
}
