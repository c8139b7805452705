/*
 * Builds and runs a modal dialog where the user picks account (Kamoku) and sub-account
 * (HojoKamoku) records, either one shared pair or three separate pairs. The caller passes the
 * current records and flags to the constructor, then calls showDlg, which blocks until the dialog
 * closes and returns the chosen records or null. The CFieldGroup pnlFG sends focus, change,
 * confirm and Enter events to the *Shori handlers and the button handlers. Those handlers keep
 * three things in step: the checkbox state, which text fields are editable, and the popup lists of
 * valid records. The checkbox chkKobetu chooses which set of fields is active, and getKamokus
 * reads only that set.
 */
package BelreBex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRefText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupList;
import AlnoVel.CPopupRefSortList;

import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;

import SyreLia.CEntryCommonSetting;

import PrineMex.CPrineMexFrm;

import CmData.CHelpTopics;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *
 * <p>タイトル: CKamokuSetteiDlg</p>
 * <p>説明: 科目設定画面</p>
 */

public class CKamokuSetteiDlg extends JDialog
{
    /**
     * The focused component, set by onFocusGet; it is either a single JComponent or a JComponent
     * array read with CurrentIndex.
     */
    private Object CurrentField;
    /**
     * A negative value means CurrentField is a single component; zero or more indexes into
     * CurrentField as an array (see getCurrentCompo).
     */
    int CurrentIndex;
    /**
     * The onEntered listener returns this value to pnlFG as the next component. onConfirmShori
     * resets it to null, and the Help branch sets it to btnHelp.
     */
    public JComponent NextCompo = null;

    //ポップアップ
    CPopupList PopupListKamoku;
    CPopupList PopupListHojoKamoku;

    /**
     * Chooses between the two dialog titles and label texts in setFirstState. When false, the
     * separate-setting checkbox is also forced off and disabled.
     */
    private boolean IsUrikake = true;
    private boolean IsKobetu = true;
    /**
     * Input records. When IsKobetu is set, indexes 0, 1 and 2 fill the Shahan, Seibi and Bankin
     * fields; otherwise only index 0 fills the shared field. A null Kamokus shows a blank dialog.
     */
    private CKamokuRec[] Kamokus;
    private CHojokamokuRec[] HojoKamokus;
    /**
     * Set to true only by btnOK_entered. getKamokus returns null unless it is true, so closing by
     * Cancel, Escape, F7 or the window close box gives null.
     */
    private boolean IsKakutei = false;

    //1)フレーム－コンテントペイン－フィールドグループ－サブグループ　定義順
    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();

    //2)サブグループ
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlKyotuFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlKobetuFGSub = new CFieldGroupSub();
    JLabel lblKyotuKamoku = new JLabel();
    JLabel lblShahanKamoku = new JLabel();
    JLabel lblBankinKamoku = new JLabel();
    JLabel lblSeibiKamoku = new JLabel();

    //3)ラベル
    JLabel lblTitle = new JLabel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();

    CFieldGroupSub pnlHeaderFGSub = new CFieldGroupSub();

    //4)ヘッダコンポ
    CAcCheckBox chkKobetu = new CAcCheckBox();

    //5)ボディコンポ
    CAcRefText txtKyotuKamoku = new CAcRefText();
    CAcRefText txtKyotuHojoKamoku = new CAcRefText();
    CAcRefText txtShahanKamoku = new CAcRefText();
    CAcRefText txtSeibiKamoku = new CAcRefText();
    CAcRefText txtBankinKamoku = new CAcRefText();
    CAcRefText txtShahanHojoKamoku = new CAcRefText();
    CAcRefText txtSeibiHojoKamoku = new CAcRefText();
    CAcRefText txtBankinHojoKamoku = new CAcRefText();

    //6)フッタコンポ
    CAcButton btnOK = new CAcButton();
    CAcButton btnCancel = new CAcButton();
    CAcButton btnHelp = new CAcButton();

    /**
     * 科目設定画面
     * @param isUrikake
     * @param kamokus
     * @param hojoKamokus
     * @param isKobetu
     */
    public CKamokuSetteiDlg(JFrame frame, boolean isUrikake,
            CKamokuRec[] kamokus, CHojokamokuRec[] hojoKamokus,
            boolean isKobetu)
    {
        // The true flag makes the dialog modal, which is what lets showDlg block on show() and
        // read the result afterwards.
        super(frame, true);
        IsUrikake = isUrikake;
        Kamokus = kamokus;
        HojoKamokus = hojoKamokus;
        IsKobetu = isKobetu;

        // processWindowEvent receives window events only because this mask is enabled; it relies
        // on that to treat the close box as Cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // pnlFG.setup runs only after jbInit has added every component. If either step throws, the
        // stack trace is printed and the dialog object is still returned.
        try
        {
            //UIデザインを初期化する
            jbInit();

            //フィールドグループの初期化
            pnlFG.setup();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     *UIデザインを初期化する
     *@exception Exception UI定義で発生する例外
     */
    private void jbInit() throws Exception
    {
        // Uses null layouts and absolute bounds throughout, so moving or resizing any control
        // means editing its Rectangle by hand. The shared pair of fields sits in pnlKyotuFGSub,
        // above the three separate pairs in pnlKobetuFGSub.
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        this.setTitle("科目設定");
        // Goes through the overridden setSize below, so the height may be increased by
        // CAcConstant.getAdjustSize.
        this.setSize(new Dimension(347, 369));
        this.setResizable(false);
        // Key presses anywhere in the field group reach this_keyPressed, which maps the function
        // keys and Escape to the buttons.
        pnlFG.addFgKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                this_keyPressed(e);
            }
        });
        pnlFG.setBounds(new Rectangle(2, 0, 346, 345));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(false);
        pnlFGSub.setBounds(new Rectangle(2, 51, 336, 235));
        pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSub.setLayout(null);
        pnlFGSub.setOpaque(false);
        pnlHeaderFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHeaderFGSub.setBounds(new Rectangle(2, 10, 336, 42));
        pnlHeaderFGSub.setLayout(null);
        pnlHeaderFGSub.setOpaque(false);
        lblTitle.setText("売掛科目");
        lblTitle.setBounds(new Rectangle(62, 10, 64, 21));

        chkKobetu.setText("個別設定");
        chkKobetu.setOpaque(false);
        chkKobetu.setBounds(new Rectangle(132, 10, 93, 21));

        pnlKyotuFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlKyotuFGSub.setOpaque(false);
        pnlKyotuFGSub.setBounds(new Rectangle(10, 26, 317, 45));
        pnlKyotuFGSub.setLayout(null);
        pnlKobetuFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlKobetuFGSub.setOpaque(false);
        pnlKobetuFGSub.setBounds(new Rectangle(10, 79, 317, 140));
        pnlKobetuFGSub.setLayout(null);
        jLabel1.setText("科目");
        jLabel1.setBounds(new Rectangle(63, 6, 74, 20));
        jLabel2.setText("補助科目");
        jLabel2.setBounds(new Rectangle(191, 6, 74, 20));
        lblKyotuKamoku.setText("共通");
        lblKyotuKamoku.setBounds(new Rectangle(9, 13, 54, 19));
        txtKyotuKamoku.setBounds(new Rectangle(52, 11, 125, 22));
        txtKyotuKamoku.setFont(CAcConstant.FONT_CHAR);
        txtKyotuKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtKyotuHojoKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtKyotuHojoKamoku.setFont(CAcConstant.FONT_CHAR);
        txtKyotuHojoKamoku.setBounds(new Rectangle(180, 11, 125, 22));
        lblShahanKamoku.setText("車販");
        lblShahanKamoku.setBounds(new Rectangle(9, 16, 54, 19));
        txtShahanKamoku.setBounds(new Rectangle(52, 16, 125, 22));
        txtShahanKamoku.setFont(CAcConstant.FONT_CHAR);
        txtShahanKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtShahanHojoKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtShahanHojoKamoku.setFont(CAcConstant.FONT_CHAR);
        txtShahanHojoKamoku.setBounds(new Rectangle(181, 16, 125, 22));
        lblBankinKamoku.setBounds(new Rectangle(9, 102, 45, 19));
        lblBankinKamoku.setText("鈑金");
        txtBankinKamoku.setBounds(new Rectangle(52, 102, 125, 22));
        txtBankinKamoku.setFont(CAcConstant.FONT_CHAR);
        txtBankinKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtBankinHojoKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtBankinHojoKamoku.setFont(CAcConstant.FONT_CHAR);
        txtBankinHojoKamoku.setBounds(new Rectangle(181, 102, 125, 22));
        lblSeibiKamoku.setText("整備");
        lblSeibiKamoku.setBounds(new Rectangle(9, 59, 45, 19));
        txtSeibiKamoku.setBounds(new Rectangle(52, 59, 125, 22));
        txtSeibiKamoku.setFont(CAcConstant.FONT_CHAR);
        txtSeibiKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtSeibiHojoKamoku.setBounds(new Rectangle(181, 59, 125, 22));
        txtSeibiHojoKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtSeibiHojoKamoku.setFont(CAcConstant.FONT_CHAR);
        btnOK.setText("OK（F8）");
        btnOK.setMargin(new Insets(2, 2, 2, 2));
        btnOK.setBounds(new Rectangle(66, 302, 79, 27));
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);

        btnCancel.setText("ｷｬﾝｾﾙ（F7）");
        btnCancel.setBounds(new Rectangle(150, 302, 79, 27));
        btnCancel.setMargin(new Insets(2, 2, 2, 2));
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

        btnHelp.setText("ﾍﾙﾌﾟ（F1）");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setMargin(new Insets(2, 2, 2, 2));
        btnHelp.setBounds(new Rectangle(233, 302, 79, 27));
        pnlFG.setBodyInterval(20);
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlHeaderFGSub, null);
        pnlHeaderFGSub.add(lblTitle, null);
        pnlHeaderFGSub.add(chkKobetu, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlKyotuFGSub, null);
        pnlKyotuFGSub.add(txtKyotuKamoku, null);
        pnlKyotuFGSub.add(txtKyotuHojoKamoku, null);
        pnlFGSub.add(pnlKobetuFGSub, null);
        pnlKobetuFGSub.add(txtShahanKamoku, null);
        pnlKobetuFGSub.add(txtShahanHojoKamoku, null);
        pnlKobetuFGSub.add(txtSeibiKamoku, null);
        pnlKobetuFGSub.add(txtSeibiHojoKamoku, null);
        pnlKobetuFGSub.add(txtBankinKamoku, null);
        pnlKobetuFGSub.add(txtBankinHojoKamoku, null);
        pnlFG.add(btnOK, null);
        pnlFG.add(btnCancel, null);
        pnlFG.add(btnHelp, null);
        pnlKyotuFGSub.add(lblKyotuKamoku, null);
        pnlKobetuFGSub.add(lblShahanKamoku, null);
        pnlKobetuFGSub.add(lblSeibiKamoku, null);
        pnlKobetuFGSub.add(lblBankinKamoku, null);
        pnlFGSub.add(jLabel1, null);
        pnlFGSub.add(jLabel2, null);

        //配色、ボディを指定する
        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);

        // Routes every field-group callback to this dialog. Copy, paste, cut and onBodyEnd all
        // return false, and nothing else is done for them here.
        pnlFG.addEventListener(new CFieldGroup.IEventListener()
        {
            public JComponent onEntered(SyreLiaEvent e)
            {
                if (e.Source == btnOK)
                {
                    //ＯＫボタン
                    btnOK_entered(e);
                }
                else if (e.Source == btnCancel)
                {
                    //ｷｬﾝｾﾙボタン
                    btnCancel_entered(e);
                }
                else if (e.Source == btnHelp)
                {
                    //ﾍﾙﾌﾟボタン
                    btnHelp_entered(e);
                    // Sets the next component to the Help button so focus stays on it after the
                    // help topic opens. The OK and Cancel branches leave NextCompo as it was,
                    // since the dialog is disposed anyway.
                    NextCompo = btnHelp;
                }

                return NextCompo;
            }

            public void onFocusGet(SyreLiaEvent e)
            {
                // Records the focused component and index before the handler runs. repaint then
                // makes paint draw the cursor marker on the new field.
                CurrentIndex = e.Index;
                CurrentField = e.Source;
                onFocusGetShori(e);
                repaint();
            }

            public void onFocusLost(SyreLiaEvent e)
            {
                onFocusLostShori(e);
            }

            public void onChanged(SyreLiaEvent e)
            {
                onChangedShori(e);
            }

            public boolean onBodyEnd(int keyCode, int modifiers)
            {
                return false;
            }

            public void onConfirm(SyreLiaEvent e)
            {
                onConfirmShori(e);
            }

            public boolean onCopy()
            {
                return false;
            }

            public boolean onPaste()
            {
                return false;
            }

            public boolean onCut()
            {
                return false;
            }
        });

        // This assumes the main menu frame is a CPrineMexFrm. Any other frame type makes the cast
        // fail during jbInit.
        CEntryCommonSetting entCommon = ((CPrineMexFrm)CPrineMexFrm.getPrineMex()).getEntryCommonSetting();
        // Runs after every field has been created, because setImeModeOfFields applies settings
        // directly to those fields.
        setImeModeOfFields(entCommon);
    }

    /**
     *入力テキストのFieldIMEMODEを設定する
     * @param entCommon CEntryCommonSetting
     */
    private void setImeModeOfFields(CEntryCommonSetting entCommon)
    {
        // The four Kamoku fields all get mode 3 and the four HojoKamoku fields all get mode 4, so
        // fields of the same kind behave alike.
        entCommon.setImeMode(3,  txtKyotuKamoku );
        entCommon.setImeMode(3,  txtShahanKamoku );
        entCommon.setImeMode(3,  txtSeibiKamoku );
        entCommon.setImeMode(3,  txtBankinKamoku );
        entCommon.setImeMode(4,  txtKyotuHojoKamoku );
        entCommon.setImeMode(4,  txtShahanHojoKamoku );
        entCommon.setImeMode(4,  txtSeibiHojoKamoku );
        entCommon.setImeMode(4,  txtBankinHojoKamoku );
    }

    /**
     * Centres the dialog and loads the initial values before show(). Because the dialog is modal,
     * show() returns only after OK or Cancel has called dispose, so getKamokus sees the final
     * state.
     */
    public CKamokuHojoHolder showDlg()
    {
        setMyLocation();

        setFirstState();
        this.show();

        return getKamokus();
    }

    /**
     *科目を取得する
     * @return Kamoku
     */
    private CKamokuHojoHolder getKamokus()
    {
        // Only OK sets IsKakutei, so every other way of closing returns null here.
        if (!IsKakutei) return null;

        // Result slots 0, 1 and 2 are Shahan, Seibi and Bankin, the same order dispDetails reads.
        // With the checkbox off, all three slots hold the shared field's record. For example,
        // shared record A gives {A, A, A}.
        CKamokuRec[] kamoku = new CKamokuRec[3];
        if (chkKobetu.isSelected())
        {
            kamoku[0] = (CKamokuRec) txtShahanKamoku.getRefRec();
            kamoku[1] = (CKamokuRec) txtSeibiKamoku.getRefRec();
            kamoku[2] = (CKamokuRec) txtBankinKamoku.getRefRec();
        }
        else
        {
            kamoku[0] = (CKamokuRec) txtKyotuKamoku.getRefRec();
            kamoku[1] = (CKamokuRec) txtKyotuKamoku.getRefRec();
            kamoku[2] = (CKamokuRec) txtKyotuKamoku.getRefRec();
        }
        // Fills the sub-account slots under the same checkbox rule and in the same order as the
        // account slots. A field left blank gives null in its slot.
        CHojokamokuRec[] hojo = new CHojokamokuRec[3];
        if (chkKobetu.isSelected())
        {
            hojo[0] = (CHojokamokuRec) txtShahanHojoKamoku.getRefRec();
            hojo[1] = (CHojokamokuRec) txtSeibiHojoKamoku.getRefRec();
            hojo[2] = (CHojokamokuRec) txtBankinHojoKamoku.getRefRec();
        }
        else
        {
            hojo[0] = (CHojokamokuRec) txtKyotuHojoKamoku.getRefRec();
            hojo[1] = (CHojokamokuRec) txtKyotuHojoKamoku.getRefRec();
            hojo[2] = (CHojokamokuRec) txtKyotuHojoKamoku.getRefRec();
        }

        return new CKamokuHojoHolder(kamoku, hojo);
    }

    /**
     * Holds two parallel arrays of three. It is a non-static inner class, so each holder is tied
     * to a dialog instance, and its fields can be read only from within this package.
     */
    public class CKamokuHojoHolder
    {
        CKamokuRec[] Kamokus;
        CHojokamokuRec[] HojoKamokus;

        public CKamokuHojoHolder(CKamokuRec[] kamokus,
                CHojokamokuRec[] hojoKamokus)
        {
            this.Kamokus = kamokus;
            this.HojoKamokus = hojoKamokus;
        }
    }

    /*------------------------------------------------------------------------
     * 以下、イベント処理関係
     *------------------------------------------------------------------------*/

    /**
     * フォーカス取得ショーリ
     * @param e SyreLiaEvent
     */
    protected void onFocusGetShori(SyreLiaEvent e)
    {
        // Each time one of the four Kamoku fields gets focus, the Kamoku table is fetched again
        // and a new sorted popup is attached. onFocusLostShori removes the popup when focus
        // leaves.
        if (e.Source == txtKyotuKamoku || e.Source == txtShahanKamoku
                || e.Source == txtSeibiKamoku || e.Source == txtBankinKamoku)
        {
            //Kamokuテーブルの取得
            CRefArray aDic = CRefTables.getKamoku();
            if (aDic != null && aDic.size() > 0)
            {
                PopupListKamoku = new CPopupRefSortList(this, aDic, null);
                ((CAcRefText) e.Source).setPopupList(PopupListKamoku);
            }
            else
            {
                ((CAcRefText) e.Source).setText("");
                // If the table is null or empty, the field is cleared, a message box is shown and
                // focus moves to Cancel. The early return skips the HojoKamoku branches.
                CMsgBox.show(this, 9, CMessages.
                        getMessage(10), "CKamokuSetteiDlg");
                btnCancel.requestFocus();
                return;
            }
        }
        else if (e.Source == txtKyotuHojoKamoku)
        {
            // Each HojoKamoku field is paired with the Kamoku field in its row, because its popup
            // is built from that row's chosen Kamoku record.
            setPopuponHojokamoku(txtKyotuHojoKamoku, txtKyotuKamoku);
        }
        else if (e.Source == txtShahanHojoKamoku)
        {
            setPopuponHojokamoku(txtShahanHojoKamoku, txtShahanKamoku);
        }
        else if (e.Source == txtSeibiHojoKamoku)
        {
            setPopuponHojokamoku(txtSeibiHojoKamoku, txtSeibiKamoku);
        }
        else if (e.Source == txtBankinHojoKamoku)
        {
            setPopuponHojokamoku(txtBankinHojoKamoku, txtBankinKamoku);
        }
    }

    /**
     * 補助科目テーブルの取得
     * @param hojoText CAcRefText
     * @param kamokuText CAcRefText
     */
    private void setPopuponHojokamoku(CAcRefText hojoText,
            CAcRefText kamokuText)
    {
        // A popup is attached only when the paired Kamoku field has a record, its text is not
        // blank after AcTrim, and this field is editable. setHojoKamokuEnabled sets editable only
        // for Kamoku records that have sub-accounts.
        if (kamokuText.getRefRec() != null
                && !CSjis.AcTrim(kamokuText.getText()).equals("")
                && hojoText.getAcEditable())
        {
            // Looks up the sub-accounts by the ID of the chosen Kamoku record.
            CRefArray aDic = CRefTables.getHojokamoku(kamokuText.getRefRec().ID, false);
            if (aDic != null && aDic.size() > 0)
            {
                PopupListHojoKamoku = new CPopupRefSortList(this, aDic, null);
                hojoText.setPopupList(PopupListHojoKamoku);
            }
            else
            {
                // If that Kamoku has no sub-accounts listed, the HojoKamoku text is cleared but
                // its stored record is left as it was.
                hojoText.setText("");
            }
        }
    }

    /**
     * フォーカス喪失ショーリ
     * @param e SyreLiaEvent
     */
    protected void onFocusLostShori(SyreLiaEvent e)
    {
        // The error message is cleared on every focus loss, including for sources that are not
        // text fields, which return early below.
        pnlFG.eraseErrMsg(); //エラーメッセージを消す

        //ポップアップリストを削除
        if (e.Source instanceof CAcRefText
                | e.Source instanceof CAcRefText[])
        {
        }
        else
        {
            return; //対象テキスト以外の場合
        }
        // For an array source, e.Index picks the element. Removing the popup list means it is
        // rebuilt from fresh table data the next time the field gets focus.
        CAcRefText refText;
        if (e.Source instanceof CAcRefText)
            refText = (CAcRefText) e.Source;
        else
            refText = ((CAcRefText[]) e.Source)[e.Index];
        refText.setPopupList(null);
    }

    private void onChangedShori(SyreLiaEvent e)
    {
        // Only the checkbox is handled here. Toggling it switches which set of fields is enabled,
        // but the text already entered is kept.
        if(e.Source == chkKobetu)
        {
            setEnabledtxtKamokus(chkKobetu.isSelected());
        }
    }

    private void onConfirmShori(SyreLiaEvent e)
    {
        // Reset before the branch checks, so after a confirm the onEntered listener returns null
        // unless the Help button sets NextCompo later.
        NextCompo = null;
        // When a Kamoku field is confirmed, the HojoKamoku field in its row is cleared first if
        // the value changed. Its editable state is then recomputed from the new Kamoku record.
        if (e.Source == txtKyotuKamoku)
        {
            cleartxtHojokamoku(e, txtKyotuHojoKamoku);
            setHojoKamokuEnabled(txtKyotuKamoku, txtKyotuHojoKamoku);
        }
        else if (e.Source == txtShahanKamoku)
        {
            cleartxtHojokamoku(e, txtShahanHojoKamoku);
            setHojoKamokuEnabled(txtShahanKamoku, txtShahanHojoKamoku);
        }
        else if (e.Source == txtSeibiKamoku)
        {
            cleartxtHojokamoku(e, txtSeibiHojoKamoku);
            setHojoKamokuEnabled(txtSeibiKamoku, txtSeibiHojoKamoku);
        }
        else if (e.Source == txtBankinKamoku)
        {
            cleartxtHojokamoku(e, txtBankinHojoKamoku);
            setHojoKamokuEnabled(txtBankinKamoku, txtBankinHojoKamoku);
        }
    }

    /**
     * 補助科目をクリアする
     * @param e SyreLiaEvent
     * @param txt CAcRefText
     */
    private void cleartxtHojokamoku(SyreLiaEvent e, CAcRefText txt)
    {
        // Clears only when the event's ChangeFlg is set. Confirming an unchanged Kamoku therefore
        // keeps the chosen HojoKamoku, while a change drops it so it cannot refer to the old
        // Kamoku.
        if(e.ChangeFlg)
        {
            txt.setText("");
            txt.setRefRec(null);
        }
    }

    /**
     * 科目に関連した補助科目の編集可・不可を設定する
     * @param txtKamoku CAcRefText
     * @param txtHojo CAcRefText
     */
    private void setHojoKamokuEnabled(CAcRefText txtKamoku, CAcRefText txtHojo)
    {
        // Editable only if all three checks pass: a record is set, the text is not blank, and
        // hasHojokamoku is true. Failing any check leaves the field read-only. This changes only
        // the editable flag, not whether the field is enabled.
        boolean enabled = false;
        if (txtKamoku.getRefRec() != null
                && !CSjis.AcTrim(txtKamoku.getText()).equals(""))
        {
          if(((CKamokuRec)txtKamoku.getRefRec()).hasHojokamoku())
            enabled = true;
        }
        txtHojo.setAcEditable(enabled);
    }

    /**
     *開始時の状態を設定する
     */
    private void setFirstState()
    {
        if (IsUrikake)
        {
            this.setTitle("売掛科目設定");
            lblTitle.setText("売掛科目");
        }
        else
        {
            this.setTitle("買掛科目設定");
            lblTitle.setText("買掛科目");
        }

        // A null Kamokus gives a blank dialog with the checkbox off. Otherwise the fields are
        // filled from the arrays.
        if(Kamokus == null)dispBlank();
        else  dispDetails();

        // Runs after the fields are filled, so for the other title mode the checkbox always ends
        // unchecked and disabled, whatever IsKobetu was. getKamokus then reads only the shared
        // fields.
        if(!IsUrikake)
        {
            setChkKobetu(false);
            chkKobetu.setEnabled(false);
        }
    }

    /**
     * 情報表示
     */
    private void dispDetails()
    {
        // The checkbox is set first so the enabled and editable state matches the fields being
        // filled. The inactive set is then cleared to empty.
        setChkKobetu(IsKobetu);

        if(IsKobetu)
        {
            setThetext(txtKyotuKamoku, null);
            setThetext(txtKyotuHojoKamoku, null);

            // In separate mode the arrays are read at indexes 0 to 2, so both arrays need at least
            // three elements here.
            setThetext(txtShahanKamoku, Kamokus[0]);
            setThetext(txtSeibiKamoku, Kamokus[1]);
            setThetext(txtBankinKamoku, Kamokus[2]);

            setThetext(txtShahanHojoKamoku, (CRefRec) HojoKamokus[0]);
            setThetext(txtSeibiHojoKamoku, (CRefRec) HojoKamokus[1]);
            setThetext(txtBankinHojoKamoku, (CRefRec) HojoKamokus[2]);
        }
        else
        {
            // In shared mode only index 0 of each array is read.
            setThetext(txtKyotuKamoku, Kamokus[0]);
            setThetext(txtKyotuHojoKamoku, (CRefRec) HojoKamokus[0]);

            setThetext(txtShahanKamoku, null);
            setThetext(txtSeibiKamoku, null);
            setThetext(txtBankinKamoku, null);

            setThetext(txtShahanHojoKamoku, null);
            setThetext(txtSeibiHojoKamoku, null);
            setThetext(txtBankinHojoKamoku, null);
        }

        // Run for all four rows, after the checkbox has set editability, so a HojoKamoku field
        // stays read-only when its Kamoku is empty or has no sub-accounts.
        setHojoKamokuEnabled(txtKyotuKamoku, txtKyotuHojoKamoku);
        setHojoKamokuEnabled(txtShahanKamoku, txtShahanHojoKamoku);
        setHojoKamokuEnabled(txtSeibiKamoku, txtSeibiHojoKamoku);
        setHojoKamokuEnabled(txtBankinKamoku, txtBankinHojoKamoku);
    }

    /**
     * 空表示にする
     */
    private void dispBlank()
    {
        // Clears every field's text and record together, so getRefRec and the shown text cannot
        // disagree.
        setChkKobetu(false);

        setThetext(txtKyotuKamoku, null);
        setThetext(txtShahanKamoku, null);
        setThetext(txtSeibiKamoku, null);
        setThetext(txtBankinKamoku, null);
        setThetext(txtKyotuHojoKamoku, null);
        setThetext(txtShahanHojoKamoku, null);
        setThetext(txtSeibiHojoKamoku, null);
        setThetext(txtBankinHojoKamoku, null);
    }

    /**
     *ＣＡｃＲｅｆＴｅｘｔに値を表示する
     * @param txt CAcRefText
     * @param rec CRefRec
     */
    private void setThetext(CAcRefText txt, CRefRec rec)
    {

        // A record shows its HyojiMeisho and is stored as the field's reference. A null record
        // gives empty text and no reference, which getKamokus then returns as null.
        if(rec != null)
        {
            txt.setText(rec.HyojiMeisho);
            txt.setRefRec(rec);
        }
        else
        {
            txt.setText("");
            txt.setRefRec(null);
        }
    }

    /**
     * コンポのチェックを互いに連動する
     * @param sel boolean
     */
    private void setChkKobetu(boolean sel)
    {
        // Sets the checkbox and the field states together, so they match without waiting for an
        // onChanged event from the field group.
        chkKobetu.setSelected(sel);
        setEnabledtxtKamokus(sel);
    }

    /**
     * 各フィールドの編集可を設定する
     */
    private void setEnabledtxtKamokus(boolean enabled)
    {
        //共通
        txtKyotuKamoku.setEnabled(!enabled);
        // The two sets are always opposite: true enables the three separate rows and disables the
        // shared row, and false does the reverse. Each field's enabled and editable flags are both
        // set, and the labels follow.
        txtKyotuKamoku.setAcEditable(!enabled);
        txtKyotuHojoKamoku.setEnabled(!enabled);
        txtKyotuHojoKamoku.setAcEditable(!enabled);
        lblKyotuKamoku.setEnabled(!enabled);
        //車販
        txtShahanKamoku.setEnabled(enabled);
        txtShahanKamoku.setAcEditable(enabled);
        txtShahanHojoKamoku.setEnabled(enabled);
        txtShahanHojoKamoku.setAcEditable(enabled);
        //整備
        txtSeibiKamoku.setEnabled(enabled);
        txtSeibiKamoku.setAcEditable(enabled);
        txtSeibiHojoKamoku.setEnabled(enabled);
        txtSeibiHojoKamoku.setAcEditable(enabled);
        //鈑金
        txtBankinKamoku.setEnabled(enabled);
        txtBankinKamoku.setAcEditable(enabled);
        txtBankinHojoKamoku.setEnabled(enabled);
        txtBankinHojoKamoku.setAcEditable(enabled);
        lblShahanKamoku.setEnabled(enabled);
        lblSeibiKamoku.setEnabled(enabled);
        lblBankinKamoku.setEnabled(enabled);
    }

    /**
     * OK
     */
    private void btnOK_entered(SyreLiaEvent event)
    {
        // The flag is set before dispose, because showDlg reads it once modal show() returns.
        IsKakutei = true;
        this.dispose();
    }

    /**
     * Cancel
     */
    private void btnCancel_entered(SyreLiaEvent event)
    {
        // Shared by the Cancel button, F7, Escape and the window close box. All of these pass a
        // null event, which is never read.
        IsKakutei = false;
        this.dispose();
    }

    /**
     * Help
     */
    private void btnHelp_entered(SyreLiaEvent event)
    {
        // Focus moves to the Help button before the topic opens, and the dialog stays open.
        btnHelp.requestFocus();
        //処理番号ごとのヘルプを呼び出す
        CHelpTopics.showHelp(10070224);
    }

    /**
     * 現在のカーソル位置のコンポーネントを返す
     * @return カーソル位置のコンポーネント
     */
    protected JComponent getCurrentCompo()
    {
        // Before any field has had focus, the initial cursor is drawn on the shared Kamoku field.
        if (CurrentField != null)
        {
            // A negative index means a single component; otherwise CurrentField must be a
            // JComponent array long enough for CurrentIndex.
            if (CurrentIndex < 0)
                return (JComponent) CurrentField;
            else
                return ((JComponent[]) CurrentField)[CurrentIndex];
        }
        //初期カーソル位置に対応するコンポ
        return txtKyotuKamoku;
    }

    //カーソルを描画
    public void paint(Graphics g)
    {
        // The standard painting runs first, so the cursor marker is drawn over the components.
        super.paint(g);

        //カーソルを描画
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }

    //setSizeをオーバーライドして、大きさ補正を行う
    public void setSize(Dimension d)
    {
        // Only a positive adjustment is added to the height, and the width is never changed. For
        // example, an adjustment of 20 turns the 347x369 request into 347x389, while zero or a
        // negative value leaves 347x369.
        int adjSize = CAcConstant.getAdjustSize(this);
        if (adjSize > 0)
            super.setSize(new Dimension(d.width, d.height
                    + adjSize));
        else
            super.setSize(d);
    }

    /** 自画面をディスプレイの中央にセットする
     */
    private void setMyLocation()
    {
        // The window size is clipped to the screen before centring, so the origin never goes
        // negative. For example, on a 1280x1024 screen a 347x369 window is placed at (466, 327)
        // using integer division.
        Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension myWndSize = this.getSize();

        if (myWndSize.height > scrnSize.height)
            myWndSize.height = scrnSize.height;
        if (myWndSize.width > scrnSize.width)
            myWndSize.width = scrnSize.width;

        this.setLocation((scrnSize.width - myWndSize.width) / 2,
                (scrnSize.height - myWndSize.height) / 2);
    }

    //ウィンドウイベント
    protected void processWindowEvent(WindowEvent e)
    {
        // The superclass handles the event first. Closing the window is then treated as Cancel, so
        // IsKakutei stays false and showDlg returns null.
        super.processWindowEvent(e);

        switch (e.getID())
        {
        case WindowEvent.WINDOW_CLOSING:
            btnCancel_entered(null);
            break;
        }
    }

    /**
     * this_keyPressed:ファンクションキー処理を行う
     * @param e KeyEvent
     */
    private void this_keyPressed(KeyEvent e)
    {
        // F7 and Escape both cancel, F8 confirms and F1 opens help, each calling the button
        // handler directly with a null event. Other keys are ignored here.
        if(e.getKeyCode()  == KeyEvent.VK_F7 ||
           e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            //終了
            btnCancel_entered(null);
        }
        else if(e.getKeyCode() == KeyEvent.VK_F8)
        {
            //OK
            btnOK_entered(null);
        }
        else if(e.getKeyCode() == KeyEvent.VK_F1)
        {
            //Help
            btnHelp_entered(null);
        }
    }
}
