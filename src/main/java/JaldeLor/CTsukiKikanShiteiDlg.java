/*
 * Shows a modal dialog where the user picks a month range as a display condition, and gives the
 * result to whoever calls showDlg. The range fields live in a CKikanShiteiControl built on an
 * inner panel. Each field-group event goes to that control first, and the dialog acts itself only
 * when the control's m_eventShori flag is clear. OK (button or F5) replaces SelInfo with a new
 * CSelInfo that holds only the control's month-range element. Cancel, F12, Escape or closing the
 * window set SelInfo to null, and showDlg returns whatever SelInfo holds once the dialog is
 * disposed.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CSelInfo;
import AcData.SelElement.CSelTsukiKikan;

import CmData.CDateRange;
import CmData.CSelElement;

import SelviTor.CSelviTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CTsukiKikanShiteiDlg extends JDialog {
    private Frame Owner = null;
    /**
     * When true, OK first asks for confirmation through assureModify, and a declined prompt
     * discards the choice just as Cancel does.
     */
    private boolean IsModified = false;
    /**
     * On entry this holds the caller's selection and is used only to preload the range control.
     * After the dialog closes it is the result: a fresh CSelInfo on OK, null on every cancel path.
     */
    private CSelInfo SelInfo = null;

    /**
     * Returned from onEnteredShori when the range control leaves an Enter event unhandled. This
     * class only ever assigns it null, in onConfirmShori.
     */
    private JComponent NextCompo;
    /**
     * Last field reported by onFocusGet; paint draws the focus cursor on it.
     */
    private Object CurrentField;

    public CDateRange DateRange;

    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();//年度情報
    CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict; //入力制限

    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlNendoFGSub = new CFieldGroupSub();

    CAcButton btnKensaku = new CAcButton();
    CAcButton btnCancel = new CAcButton();

    JLabel lblBarImg = new JLabel();
    JLabel lblWwwImg = new JLabel();
    JLabel lblAspImg = new JLabel();
    JLabel lblTitleImg = new JLabel();
    JLabel lblTitle = new JLabel();

    CKikanShiteiControl KikanShiteiControl;

    /**
     * The dialog is modal (second argument true), so showDlg blocks until it is disposed.
     * Exceptions from jbInit or pnlFG.setup are printed and swallowed, so the dialog can still
     * open only partly built.
     */
    public CTsukiKikanShiteiDlg(Frame parent, boolean isModifiedFlg, CSelInfo selInfo) {
        super(parent, true);
        Owner = parent;
        IsModified = isModifiedFlg;
        SelInfo = selInfo;

        // Lets processWindowEvent receive the close-box event, so closing the window counts as
        // Cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        try {
            jbInit();
            pnlFG.setup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//Component initialization
    private void jbInit() throws Exception {
        contentPane = (JPanel)this.getContentPane();
        // Goes through the overridden setSize, which may add CAcConstant.getAdjustSize to the 335
        // height.
        this.setSize(new Dimension(475, 335));


        //F5/F12/ESCキー処理のためのKeyListenerの設定
        pnlFG.addFgKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent ev) {
                this_keyPressed(ev);
            }
        });

        // Must run before setTitleLabels, which copies getTitle into the header label.
        setTitle("表示条件");
        contentPane.setBounds(new Rectangle(10, 10, 800, 480));
        // With null layouts here and on the panels below, every child is placed in pixels by its
        // own setBounds.
        contentPane.setLayout(null);

        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setBounds(new Rectangle(1, 0, 475, 333));
        pnlFG.setOpaque(true);
        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFGSub.setBounds(new Rectangle(0, 43, 469, 216));
        pnlFGSub.setOpaque(true);

        pnlNendoFGSub.setLayout(null);
        pnlNendoFGSub.setBounds(new Rectangle(21, 21, 421, 187));
        pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlNendoFGSub.setOpaque(false);

        btnKensaku.setText("OK(F5)");
        btnKensaku.setForeground(Color.white);
        btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
        btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnKensaku.setMargin(new Insets(1, 1, 1, 1));
        btnKensaku.setBounds(new Rectangle(80, 268, 110, 27));
        btnCancel.setText("キャンセル(F12)");
        btnCancel.setForeground(Color.white);
        btnCancel.setMargin(new Insets(1, 1, 1, 1));
        btnCancel.setBounds(new Rectangle(280, 268, 110, 27));
        btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);


        lblAspImg.setBounds(new Rectangle(370, 0, 168, 23));
        lblBarImg.setBounds(new Rectangle(-1, 0, 803, 42));
        lblWwwImg.setBounds(new Rectangle(280, 1, 200, 39));

        lblTitleImg.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitleImg.setBounds(new Rectangle(6, 0, 261, 32));
        lblTitle.setBounds(new Rectangle(0, 0, 253, 27));
        lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitle.setForeground(Color.white);
        lblTitle.setFont(CAcConstant.FONT_HTITLE);
        setTitleLabels();

        // The header labels nest: lblTitle sits inside lblTitleImg, which sits inside lblBarImg.
        // Their bounds are therefore relative to the enclosing label, not to the dialog.
        pnlFG.add(lblBarImg, null);
        lblBarImg.add(lblTitleImg, null);
        lblTitleImg.add(lblTitle, null);
        lblBarImg.add(lblAspImg, null);
        lblBarImg.add(lblWwwImg, null);
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);

        pnlFGSub.add(pnlNendoFGSub, null);
        // Created after its panel is attached and before the listener below starts forwarding
        // events to it.
        KikanShiteiControl = new CKikanShiteiControl(pnlNendoFGSub);

        pnlFG.add(btnKensaku, null);
        pnlFG.add(btnCancel, null);

        // Enter, change, focus and confirm events go to the Shori methods, which try
        // KikanShiteiControl first; copy, paste and cut all return false.
        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            public void onChanged(SyreLiaEvent ev) {
                onChangedShori(ev);
            }
            public void onFocusGet(SyreLiaEvent ev) {
                onFocusGetShori(ev);
            }
            public void onFocusLost(SyreLiaEvent ev) {
                onFocusLostshori(ev);
            }
            public JComponent onEntered(SyreLiaEvent ev) {
                return onEnteredShori(ev);
            }
            public boolean onBodyEnd(int keyCode, int modifiers) {
                return onBodyEndShori(keyCode, modifiers);
            }
            public void onConfirm(SyreLiaEvent ev) {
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

        this.setResizable(false);
        setMyLocation();

//初期表示
        if (SelInfo != null) {
            // The element stored under SEL_TSUKIKIKAN has to be a CSelTsukiKikan (or null), or
            // this cast throws ClassCastException.
            CSelTsukiKikan sel = (CSelTsukiKikan)(SelInfo.getSelElement( CSelElement.SEL_TSUKIKIKAN ));
            KikanShiteiControl.setSelTsukiKikan(sel);
        } else {
            KikanShiteiControl.setSelTsukiKikan(null);
        }

        KikanShiteiControl.setOutNextCompo(btnKensaku);
    }
    // File | Exit action performed
    public void jMenuFileExit_actionPerformed(ActionEvent e) {
        SelInfo = null;
        this.dispose();
    }
    //Overridden so we can exit when window is closed
    protected void processWindowEvent(WindowEvent e) {
        // super runs first so registered listeners still see the event; a WINDOW_CLOSING then also
        // nulls SelInfo and disposes.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            jMenuFileExit_actionPerformed(null);
        }
    }
    /**
     * Because the dialog is modal, show blocks, and SelInfo is read only after a handler has set
     * it and disposed the dialog.
     */
    public CSelInfo showDlg() {
        super.show();
        return SelInfo;
    }
    /**
     * OK path, reached from the button's Enter event or from F5. With IsModified false,
     * assureModify returns true and the result is built. With IsModified true and the prompt not
     * answered OK, the result is null, as with Cancel.
     */
    private void btnKensaku_entered() {
        if (assureModify() == false) {
            SelInfo = null;
            this.dispose();
        } else {
            SelInfo = getSelInfo();
            this.dispose();
        }
    }
    /**
     * The result holds exactly one element, the control's current month range; other elements of
     * the incoming SelInfo are not carried over.
     */
    private CSelInfo getSelInfo() {
        CSelInfo selInfo = new CSelInfo();
        selInfo.SelElements.add( KikanShiteiControl.getSelTsukiKikan() );

        return selInfo;
    }
    private void btnCancel_entered() {
        SelInfo = null;
        this.dispose();
    }
    /**************************************************
       ********** 以下イベントハンドラ ***************
     ***************************************************/
    private JComponent onEnteredShori(SyreLiaEvent ev) {
        // The control sees every Enter event first. If it sets m_eventShori, it has handled the
        // event, and its returned component is used as it is.
        JComponent wkcom = KikanShiteiControl.onEnteredShori(ev);
        if (KikanShiteiControl.m_eventShori) return wkcom;

        if (ev.Source == btnKensaku) {
            btnKensaku_entered();
        } else if (ev.Source == btnCancel) {
            btnCancel_entered();
        }
        return NextCompo;
    }
    /**
     * Records the newly focused field and repaints, so paint moves the focus cursor.
     */
    private void onFocusGetShori(SyreLiaEvent ev) {
        CurrentField = ev.Source;
        repaint();
    }
    private void onFocusLostshori(SyreLiaEvent ev) {
    }
    private void onChangedShori(SyreLiaEvent ev) {
        KikanShiteiControl.onChangedShori(ev);
        if (KikanShiteiControl.m_eventShori) return;

    }
    /**
     * Returns true whatever key and modifiers are passed.
     */
    private boolean onBodyEndShori(int direction, int modify) {
        return true;
    }
    private void onConfirmShori(SyreLiaEvent ev) {
        KikanShiteiControl.onConfirmShori(ev);
        if (KikanShiteiControl.m_eventShori) {
        } else {
            NextCompo = null;
        }
    }

    /**
     * Returns true without prompting when IsModified is false. Otherwise it shows message 50 with
     * OK and Cancel and returns true only for RTN_OK.
     */
    protected boolean assureModify() {
        if (IsModified == true) {
            if (CMsgBox.show(this, 50, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }
    /***************************************************************************
     *  フレームの表示位置セット
     ***************************************************************************/
    void setMyLocation() {
        // Centres the dialog on the screen, clamping the size to the screen first so the offsets
        // cannot go negative. For a 1024x768 screen and a 475x335 dialog the location is (274,
        // 216), because integer division drops the half pixel.
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension fs = this.getSize();

        if (fs.height > d.height) { fs.height = d.height; }
        if (fs.width > d.width) { fs.width = d.width; }
        this.setLocation((d.width - fs.width) / 2, (d.height - fs.height) / 2);
    }
    /***************************************************************************
     *  ラベル初期設定
     ***************************************************************************/
    private void setTitleLabels() {

    //画像とタイトル
        lblBarImg.setIcon(CAcConstant.IMAGE_BAR);
        lblWwwImg.setBackground(Color.white);
        lblWwwImg.setForeground(Color.white);
        lblWwwImg.setIcon(CSelviTorFrm.getPrineMex().getAcLogoImage() );
        lblTitleImg.setBackground(Color.lightGray);
        lblTitleImg.setIcon(CAcConstant.IMAGE_TITLE_KENSAKU);
        // The header text is copied from the window title, so it shows the title set at the start
        // of jbInit.
        lblTitle.setText(this.getTitle());
    }

    /**
     * F5 acts as OK, and F12 or Escape act as Cancel; any other key is ignored here.
     */
    private void this_keyPressed(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_F5) {
            btnKensaku_entered();
        } else if (e.getKeyCode()==KeyEvent.VK_F12|e.getKeyCode()==KeyEvent.VK_ESCAPE) {
            btnCancel_entered();
        }
    }
    /***************************************************************************
     *  フォーカス位置へカーソルの表示
     ***************************************************************************/
    private JComponent getCurrentCompo() {

        // Returns null until some field has reported focus.
        if (CurrentField != null) {
            return (JComponent)CurrentField;
        }
        return null;
    }
    public void paint(Graphics g) {

        // The cursor is painted after super.paint, so it lies on top of the components.
        super.paint(g);

        // 専用のヘルパーを使ってカーソルを表示
        CCommon.paintCurCompo(this, g, getCurrentCompo() );
    }
    public void setSize(Dimension d) {

        // When the adjustment is positive, only the height grows; the width is unchanged. With an
        // adjustment of 20, a 475x335 request becomes 475x355.
        int sizeAdjust = CAcConstant.getAdjustSize(this);
        if (sizeAdjust > 0) {
            super.setSize(new Dimension(d.width, d.height + sizeAdjust));
        } else {
            super.setSize(d);
        }
    }
}
