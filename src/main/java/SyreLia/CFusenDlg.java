/*
 * Modal dialog for editing one note record: it chooses a style from five toggle buttons and edits
 * message text. The constructor keeps the caller's record and edits a clone, and jbInit builds a
 * fixed-size, absolutely positioned layout and preloads the fields from the record. showDlg places
 * the dialog next to the clicked component, blocks while it is open, and then returns the caller's
 * record. OK validates the input, copies it into that record and writes it with mode 0; Delete
 * writes with mode 1 and returns null; Cancel, Esc and closing the window leave the record
 * untouched. CFieldGroup events route button presses and focus changes to the handlers below.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantFusen;
import AlnoVel.CAcConstantMail;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcTextArea;
import AlnoVel.CAcToggleButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcMotherArray;
import AcData.CFusenRec;

import CmData.CAcException;
import CmData.CHelpTopics;
import CmData.CMessages;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class CFusenDlg extends JDialog {

    // JBuilder content pane
    JPanel contentPane;

    /**
     * This is the root field group: it receives the key listener and the event listener set up in
     * jbInit, and the constructor calls setup and setUseCtrlEnter on it after the layout is built.
     */
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlFusenFGSub = new CFieldGroupSub();

    /**
     * These are the five style buttons; their icons are IMAGE_FUSEN entries 2 to 6, and the
     * group's selected index is what check stores as Style.
     */
    CAcToggleButton tgbFusen0 = new CAcToggleButton();
    CAcToggleButton tgbFusen1 = new CAcToggleButton();
    CAcToggleButton tgbFusen2 = new CAcToggleButton();
    CAcToggleButton tgbFusen3 = new CAcToggleButton();
    CAcToggleButton tgbFusen4 = new CAcToggleButton();

    CAcTextArea areFusen = new CAcTextArea();
    CAcScrollPane scptxtArea = new CAcScrollPane();

    CAcButton btnOK = new CAcButton();
    CAcButton btnCancel = new CAcButton();
    CAcButton btnDelete = new CAcButton();
    CAcButton btnHelp = new CAcButton();

    JLabel lblTitleimg = new JLabel();
    JLabel lblTitle = new JLabel();

    CButtonGroup buttonGroup = new CButtonGroup();

    /**
     * CurrentField holds the source of the last focus-get event, used by paint to mark the current
     * component; NextCompo is the value onEnteredShori returns.
     */
    private Object		CurrentField;
    private JComponent	NextCompo;

    /**
     * OriginalFusenRec is the caller's object and the return value of showDlg; FusenRec is the
     * working copy that check fills.
     */
    private CFusenRec OriginalFusenRec = null;
    private CFusenRec FusenRec = null;
    private CAcMotherArray FusenArray = null;
    private JComponent Compo = null;

    public CFusenDlg(JFrame parent, JComponent clickedCompo , CFusenRec fusenRec , CAcMotherArray fusenArray) {
        // The true argument makes the dialog modal.
        super(parent, true);

        // フィールドにセット
        OriginalFusenRec =  fusenRec;
        // 編集用の複製を作成
        if (OriginalFusenRec == null) {
            // With no record given, no working copy is made.
            FusenRec = null;
        } else {
            // Edits go into the clone, so the caller's record changes only when OK succeeds.
            FusenRec = (CFusenRec) OriginalFusenRec.clone();
        }
        FusenArray = fusenArray;

        Compo = clickedCompo;

        // Window events must be enabled for processWindowEvent to see WINDOW_CLOSING.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        try {
            jbInit();
            pnlFG.setup();
            pnlFG.setUseCtrlEnter();
        } catch (Exception e) {
            // A failure while building the layout is only printed, so the dialog is still created.
            e.printStackTrace();
        }
    }

    /******************************
     * ウィンドウ表示位置決定
     ******************************/
    private void setLocation() {
        // クライアント画面上の位置を取得
        Point p = CCommon.getContainerPos(Compo);

        // 表示位置の決定
        p.y += Compo.getHeight();

        // The dialog's size comes from jbInit. It opens below the component; if its right edge
        // would pass the screen width, it shifts left so its right edge meets the component's
        // right edge. Example: x 900, dialog width 347, component width 100, screen 1024 gives
        // 1247 > 1024, so x = 900 - 347 + 100 = 653. If the bottom would overflow, it moves above:
        // component top 700, height 20, dialog height 223, screen 768 gives y = 720 - 223 - 20 =
        // 477.
        Dimension dlgSize = getSize();

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        if (p.x + (int) dlgSize.getWidth() > screenSize.getWidth()) {
            p.x = (p.x - (int) dlgSize.getWidth()) + Compo.getWidth();
        }
        if (p.y + (int) dlgSize.getHeight() > screenSize.getHeight()) {
            p.y = (p.y - (int) dlgSize.getHeight()) - Compo.getHeight();
        }

        // 表示位置設定
        setLocation(p.x, p.y);
    }
    
    /************************************
     * ウィンドウ表示
     ************************************/
    public CFusenRec showDlg() {
        setLocation();
        // For a modal dialog, show blocks until dispose, so the return below sees the result of
        // OK, Delete or Cancel.
        show();
        return OriginalFusenRec;
    }

    /******************************
     * ウィンドウ初期化
     ******************************/
    private void jbInit() throws Exception {
        contentPane = (JPanel) getContentPane();
        // The layout is null, so every child is placed by the setBounds calls that follow.
        contentPane.setLayout(null);
        // This goes through the overridden setSize, so the height may grow by the adjust size.
        this.setSize(new Dimension(347, 223));
        this.setResizable(false);
        this.setTitle("付箋");
        // Keys pressed within the field group reach this_keyPressed, which handles Esc and F1.
        pnlFG.addFgKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        contentPane.setBackground(CAcConstant.COLOR_PNL_USU);
        contentPane.setBounds(new Rectangle(10, 10, 400, 300));
        pnlFG.setOpaque(true);
        pnlFG.setBounds(new Rectangle(1, 0, 346, 216));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFGSub.setOpaque(false);
        pnlFGSub.setBounds(new Rectangle(0, 55, 346, 92));
        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);

        pnlFusenFGSub.setOpaque(true);
        pnlFusenFGSub.setBounds(new Rectangle(170, 5, 160, 50));
        pnlFusenFGSub.setLayout(null);
        pnlFusenFGSub.setBackground(CAcConstantMail.COLOR_PNL_USU);

        tgbFusen0.setIcon(CAcConstantFusen.IMAGE_FUSEN[2]);
        tgbFusen1.setIcon(CAcConstantFusen.IMAGE_FUSEN[3]);
        tgbFusen2.setIcon(CAcConstantFusen.IMAGE_FUSEN[4]);
        tgbFusen3.setIcon(CAcConstantFusen.IMAGE_FUSEN[5]);
        tgbFusen4.setIcon(CAcConstantFusen.IMAGE_FUSEN[6]);

        tgbFusen0.setBounds(new Rectangle(10, 5, 20, 40));
        tgbFusen1.setBounds(new Rectangle(40, 5, 20, 40));
        tgbFusen2.setBounds(new Rectangle(70, 5, 20, 40));
        tgbFusen3.setBounds(new Rectangle(100, 5, 20, 40));
        tgbFusen4.setBounds(new Rectangle(130, 5, 20, 40));

        tgbFusen0.setBackground(new Color(230, 255, 230));
        tgbFusen1.setBackground(new Color(230, 255, 230));
        tgbFusen2.setBackground(new Color(230, 255, 230));
        tgbFusen3.setBackground(new Color(230, 255, 230));
        tgbFusen4.setBackground(new Color(230, 255, 230));

        tgbFusen0.setMargin(new Insets(1, 1, 1, 1));
        tgbFusen1.setMargin(new Insets(1, 1, 1, 1));
        tgbFusen2.setMargin(new Insets(1, 1, 1, 1));
        tgbFusen3.setMargin(new Insets(1, 1, 1, 1));
        tgbFusen4.setMargin(new Insets(1, 1, 1, 1));

        areFusen.setBorder(null);
        scptxtArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scptxtArea.setBounds(new Rectangle(18, 1, 309, 90));
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnOK.setText("OK");
        btnOK.setBounds(new Rectangle(40, 155, 70, 27));
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnCancel.setText("ｷｬﾝｾﾙ");
        btnCancel.setBounds(new Rectangle(112, 155, 70, 27));
        // setDefaultCapable(false) on Cancel, Delete and Help keeps each of them from becoming the
        // root pane's default button.
        btnCancel.setDefaultCapable(false);
        btnDelete.setText("削除");
        btnDelete.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnDelete.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnDelete.setBounds(new Rectangle(184, 155, 70, 27));
        btnDelete.setDefaultCapable(false);
        btnHelp.setText("ﾍﾙﾌﾟ(F1)");
        btnHelp.setDefaultCapable(false);
        btnHelp.setBounds(new Rectangle(256, 155, 70, 27));
        btnHelp.setMargin(new Insets(2, 6, 2, 6));
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        lblTitleimg.setIcon(CAcConstantFusen.IMAGE_TITLE);
        lblTitleimg.setBounds(new Rectangle(10, 5, 132, 36));
        lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitle.setFont(CAcConstantFusen.FONT_HTITLE);
        lblTitle.setForeground(Color.white);
        lblTitle.setText("付箋");
        lblTitle.setBounds(new Rectangle(20, 0, 78, 31));
        scptxtArea.getViewport().add(areFusen, null);
        lblTitleimg.add(lblTitle, null);
        contentPane.add(pnlFG, null);

        pnlFG.add(lblTitleimg, null);
        pnlFG.add(pnlFusenFGSub, null);
        pnlFusenFGSub.add(tgbFusen0, null);
        pnlFusenFGSub.add(tgbFusen1, null);
        pnlFusenFGSub.add(tgbFusen2, null);
        pnlFusenFGSub.add(tgbFusen3, null);
        pnlFusenFGSub.add(tgbFusen4, null);

        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(scptxtArea, null);
        pnlFG.add(btnOK, null);
        pnlFG.add(btnCancel, null);
        pnlFG.add(btnDelete, null);
        pnlFG.add(btnHelp, null);

        // スタイル選択ボタンをグループ化
        buttonGroup.add(tgbFusen0, false);
        buttonGroup.add(tgbFusen1, false);
        buttonGroup.add(tgbFusen2, false);
        buttonGroup.add(tgbFusen3, false);
        buttonGroup.add(tgbFusen4, false);

        // フィールドに表示
        if (OriginalFusenRec != null) {
            // Style is read back through setSelected and written in check from getIndex. With a
            // null record, no style is preselected and the text stays empty.
            buttonGroup.setSelected(OriginalFusenRec.Style);
            String strMessage = "";
            if (OriginalFusenRec.Message != null) {
           
                // The stored text is right-trimmed and then escape-decoded, the reverse of
                // encodeEscape in check; a null Message shows as empty.
                strMessage = CSjis.decodeEscape( CSjis.AcRightTrim(OriginalFusenRec.Message) );
            }
           areFusen.setText(strMessage);
        }

        // Each callback forwards to a private handler; only the onEntered result chooses the
        // component that gets focus next.
        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            public JComponent onEntered(SyreLiaEvent ev) {
                return onEnteredShori(ev);
            }
            public void onFocusGet(SyreLiaEvent ev)		{
                onFocusGetShori(ev);
            }
            public void onFocusLost(SyreLiaEvent ev)   {
                onFocusLostshori(ev);
            }
            public void onChanged(SyreLiaEvent ev)     {
                onChangedShori(ev);
            }
            public boolean onBodyEnd(int keyCode, int modifiers)  {
                return onBodyEndShori(keyCode,modifiers);
            }
            public void onConfirm(SyreLiaEvent ev)     {
                onConfirmShori(ev);
            }
            public boolean onCopy()      {
                return false;
            }
            public boolean onPaste()     {
                return false;
            }
            public boolean onCut()       {
                return false;
            }
        }
        );
    }

    /******************************
     * ウィンドウイベント処理
     ******************************/
    protected void processWindowEvent(WindowEvent e) {
        // The superclass runs first; a title-bar close then disposes the dialog like Cancel, so
        // the record is returned unchanged.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            this.dispose();
        }
    }

    /***************************************
     * 固有クラスチェック 既存共通クラスにはないもの
     ***************************************/
    private boolean check() {
        String strMessage;
        int ketaMax;

        //スタイルチェック
        if (buttonGroup.getIndex() == -1) {
            // With no style selected, the message is shown and false keeps the dialog open; the
            // text is not checked yet.
            CMsgBox.show(this, 8, CMessages.getMessage(23), "CFusenDlg");
            return false;
        }
        // メッセージチェック文字列長チェック
        if (areFusen.getText() != null && CSjis.AcTrim(areFusen.getText()).length() > 0) {
            // 最終バイト数合わせは最後にする

            strMessage = CSjis.encodeEscape(areFusen.getText());
            // 最大桁長
            ketaMax = 4000;
            // 長い場合
            if (!ketacheck(strMessage, ketaMax)) {
                // 確認
                if (CMsgBox.show(this, 54, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
                    // 桁数越え場所にフォーカス移動
                    setFocusonKetaover(strMessage, ketaMax);
                    // If the user declines truncation, the overflowing part is selected and the
                    // dialog stays open; choosing OK goes on to truncate.
                    return false;
                }
            }
            // The stored message is the escape-encoded text cut to 4000 by cutketa; blank or
            // whitespace-only input is stored as an empty string.
            FusenRec.Message = cutketa(strMessage, ketaMax);
        }else{
            FusenRec.Message = "";
        }

        // getIndex cannot be -1 here, because the first check returned earlier in that case.
        FusenRec.Style = (short) buttonGroup.getIndex();

        return true;
    }
 
    /**
     * 文字列桁数チェック
     *
     * @param strMessage チェックする文字列
     * @param ketaMax 文字列桁長
     */
    private boolean ketacheck(String strMessage, int ketaMax) {
        // The text counts as too long when getMojisu returns fewer than the string's full length.
        if (CSjis.getMojisu(strMessage, ketaMax) < strMessage.length()) {
            // 桁数オーバー
            return false;
        }
        // 桁数OK
        return true;
    }

    /***************************************
     * 桁数カット
     ***************************************/
    private String cutketa(String str, int ketaMax) {
        // Java trim here only decides emptiness. The text is right-trimmed before trimAsSJis cuts
        // it to ketaMax and again after, so a cut does not leave trailing full-width or half-width
        // spaces.
        if (str != null && str.trim().length() > 0) {
            // 右側スペース(半角・全角)を消す
            CSjis.lengthSJis(CSjis.AcRightTrim(str));
            return CSjis.AcRightTrim(CSjis.trimAsSJis(CSjis.AcRightTrim(str), ketaMax));
        } else {
            return "";
        }
    }
    /***************************************
     * 桁数越え場所にフォーカス
     ***************************************/
    private void setFocusonKetaover(String str, int ketaMax) {
        // The start is the character count from getMojisu and the end is the full length, each
        // passed through getKeta before select; the selection color then marks the overflowing
        // part.
        int startSel = CSjis.getKeta(str, CSjis.getMojisu(str, ketaMax));
        int endSel = CSjis.getKeta(str, str.length());
        // テキストコンポーネントの設定
        areFusen.select(startSel, endSel);
        areFusen.requestFocus();
        areFusen.setSelectionColor(CAcConstantMail.COLOR_FOUNDWORD);
    }

    /***************************************
     * ボタンが押された時の処理
     ***************************************/
    private void btnOK_entered(SyreLiaEvent ev) {
        // 入力データをチェック
        if (!check()) {
            return;
        }

        // 入力内容を付箋レコードにセット
        CFusenRec backupFusenRec = (CFusenRec) OriginalFusenRec.clone();
        // A backup is taken first so that a failed write can restore it. setAll copies into the
        // caller's object instead of replacing the reference, so the caller sees the edit.
        OriginalFusenRec.setAll(FusenRec);

        // 登録
        try {
            // Mode 0 is used here; the delete path passes 1.
            FusenArray.writeFusen(OriginalFusenRec ,  0 );
        } catch (CAcException ex) {
            OriginalFusenRec.setAll(backupFusenRec);
            CMsgBox.show(this, ex);
            return;
        }

        // The dialog is disposed only after a successful write; on failure it stays open with the
        // record restored.
        this.dispose();
    }

    private void btnCancel_entered(SyreLiaEvent ev) {
        this.dispose();
    }

    private void btnDelete_entered(SyreLiaEvent ev) {
        // 付箋が存在していた場合
        if (OriginalFusenRec != null && OriginalFusenRec.FusenID != -1) {
            // 付箋を削除します。
            try {
                // A delete is written only for an existing record whose FusenID is not -1; a
                // failed write shows the error and keeps the dialog and the record as they were.
                FusenArray.writeFusen(OriginalFusenRec , 1);
            } catch (CAcException ex) {
                CMsgBox.show(this, ex);
                return;
            }
        }
        // フィールドクリア
        OriginalFusenRec = null;

        // OriginalFusenRec is now null, so showDlg returns null after a delete, even if nothing
        // was written.
        this.dispose();
    }

    private void btnHelp_entered(SyreLiaEvent ev) {
        // フォーカスをヘルプボタンへ
        btnHelp.requestFocus();
        // ヘルプ
        CHelpTopics.showHelp(10050009);
    }

    // キーイベント
    private void this_keyPressed(KeyEvent e) {
        // Esc acts like Cancel and F1 like the Help button; other keys are not handled here.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            //ESCキー
            btnCancel_entered(null);
        } else if (e.getKeyCode() == KeyEvent.VK_F1) {
            //F1キー
            btnHelp_entered(null);
        }
    }

    // 再描画
    public void paint(Graphics g) {
        // 親再描画
        super.paint(g);

        // カレントコンポーネントのフォーカス表示
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }
    
    private JComponent getCurrentCompo() {
        // Until the first focus event arrives, tgbFusen0 is painted as the current component.
        if (CurrentField != null) {
            return (JComponent) CurrentField;
        }else{
            return tgbFusen0;
        }
    }
    
    private void onFocusGetShori(SyreLiaEvent ev) {
        // The new source is recorded and the dialog repainted so the focus marker moves.
        CurrentField = ev.Source;
        repaint();
    }
    
    private JComponent onEnteredShori(SyreLiaEvent ev) {

        // Buttons are matched first. Help keeps focus on itself, and when no branch sets
        // NextCompo, its previous value is returned.
        if (ev.Source == btnOK) {
            btnOK_entered(ev);
        } else if (ev.Source == btnCancel) {
            btnCancel_entered(ev);
        } else if (ev.Source == btnDelete) {
            btnDelete_entered(ev);
        } else if (ev.Source == btnHelp) {
            btnHelp_entered(ev);
            NextCompo =btnHelp;
        }

        // When ev.isEntered() is false on a style button, focus stays on that same button.
        if (!ev.isEntered()){
            if (ev.Source == tgbFusen0) {
                NextCompo =tgbFusen0;
            } else if (ev.Source == tgbFusen1) {
                NextCompo =tgbFusen1;
            } else if (ev.Source == tgbFusen2) {
                NextCompo =tgbFusen2;
            } else if (ev.Source == tgbFusen3) {
                NextCompo =tgbFusen3;
            } else if (ev.Source == tgbFusen4) {
                NextCompo =tgbFusen4;
            }
        }
        return NextCompo;
    }

    private void onFocusLostshori(SyreLiaEvent ev) {
    }

    private void onChangedShori(SyreLiaEvent ev) {
    }

    private boolean onBodyEndShori(int direction , int modify) {
        // This always returns true for every key code and modifier.
        return true;
    }

    private void onConfirmShori(SyreLiaEvent ev) {
        // Clearing NextCompo here makes the next onEnteredShori return null unless a branch sets
        // it again.
        NextCompo = null;
    }

    /********************************
     * サイズ設定
     ********************************/
    public void setSize( Dimension d ){
        // A positive adjust size is added to the height only. Example: 347x223 with adjust 20
        // becomes 347x243; zero or a negative value keeps the size as given.
        int adjustSize = CAcConstant.getAdjustSize( this );
        if( adjustSize > 0 ){
            super.setSize( new Dimension( d.width, d.height  +  adjustSize ) );
        }else{
            super.setSize( d );
        }
    }
}
