/*
 * Provides a Swing dialog for entering or editing one COshiraseMst notice record: message text,
 * display period, target checkboxes, level and registration date. The constructor keeps the
 * caller's record in MotoMst and edits a clone, or a fresh default record, held in Mst. showDlg
 * fills the widgets from Mst, shows the window and afterwards returns MotoMst. Field events from
 * the CFieldGroup arrive through one listener: confirm events reformat and check date fields, and
 * Enter on OK runs finalCheck, which rebuilds Mst from the widgets before it is copied back.
 * Cancel, the close box, F7 and Escape leave MotoMst as it was, so an edit returns the caller's
 * record unchanged and a new entry returns null.
 */
package JalneNex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMail;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcTextArea;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import CmData.CAcRec;
import CmData.CCmConstant;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.COshiraseMst;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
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

public class CWWWMstOshiraseDlg extends JDialog {

    /**
     * Working copy that the widgets are read into; it is set to null on cancel. For an edit it is
     * a clone, so changes reach the caller's object only when OK copies fields across.
     */
    private COshiraseMst Mst = null;
    /**
     * Record passed in by the caller, or null for a new entry. It is also what showDlg returns: OK
     * fills its fields for an edit or replaces it with Mst for a new record.
     */
    private COshiraseMst MotoMst = null;

    private Object CurrentField; //現在フォーカスのあるフィールド

    private JFrame ParentFrm;

    private JPanel contentPane;
    private CFieldGroup pnlFG = new CFieldGroup();
    private CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    private CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
    private CAcButton btnOK = new CAcButton();
    private CAcButton btnCancel = new CAcButton();
    JLabel lblTitleImg = new JLabel();
    JLabel lblTitle = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel lbl7 = new JLabel();
    JLabel lbl11 = new JLabel();
    JLabel lbl10 = new JLabel();
    JLabel lbl1 = new JLabel();
    JLabel lbl13 = new JLabel();
    JLabel lbl6 = new JLabel();
    JLabel lbl2 = new JLabel();
    JLabel lbl8 = new JLabel();
    JLabel lbl9 = new JLabel();
    JLabel lbl12 = new JLabel();
    CAcScrollPane jScrollPane1 = new CAcScrollPane();
    CAcTextArea jTextArea1 = new CAcTextArea();
    CAcText txtSttdate = new CAcText();
    CAcText txtEnddate = new CAcText();
    CFieldGroupSub pnlTaishoSub = new CFieldGroupSub();
    CAcCheckBox chkKigyo1 = new CAcCheckBox();
    CAcCheckBox chkJimusho2 = new CAcCheckBox();
    CAcCheckBox chkJimusho1 = new CAcCheckBox();
    CAcCheckBox chkKigyo2 = new CAcCheckBox();
    CAcText txtRegDate = new CAcText() ;
    CAcKingakuText txtLevel = new CAcKingakuText(1) ;
    JLabel lblErrMessage = new JLabel();

    /**
     * Component handed back from onEnteredShori. finalCheck points it at the field that failed so
     * focus can go there. It stays null after a successful OK.
     */
    JComponent NextCompo = null;

    /**
     * コンストラクタ
     *
     * @param parent
     * @param modal
     * @param aMst
     */
    public CWWWMstOshiraseDlg(JFrame parent, boolean modal, COshiraseMst aMst) {
        super(parent, modal);
        ParentFrm = parent;

        this.MotoMst = aMst;
        //変更の場合は複製、新規の場合は新規レコードを生成
        if (aMst != null) {
            // Cloning lets the user edit freely; the caller's record changes only in btnOK_enterd,
            // field by field.
            this.Mst = (COshiraseMst) aMst.clone();
        } else {
            this.Mst = createNewRecord();
        }
        // Needed so processWindowEvent receives window events, which routes the close box to the
        // cancel path.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        try {
            // Components are created and placed first, and setErrMsg and setup run on the filled
            // group afterwards. Any exception here is only printed, so the constructor still
            // returns.
            jbInit();
            pnlFG.setErrMsg(lblErrMessage);
            pnlFG.setup();
            pnlFG.setUseCtrlEnter();

        } catch (Exception aExp) {
            aExp.printStackTrace();
        }
    }

    /**
     * コンポーネントの初期化
     *
     * @throws Exception
     */
    private void jbInit() throws Exception {
        //　コンポーネントの配置
        contentPane = (JPanel) getContentPane();
        // Absolute layout: every child below is given fixed bounds.
        contentPane.setLayout(null);
        // Goes through the overridden setSize, which may add a platform height adjustment.
        this.setSize(new Dimension(488, 702));

        //フィールドグループにキーリスナーを追加
        /*This key event handler is added to the CFieldGroup instance so that the escape key works for this dialog.*/
        /*定义了一个KeyListener*/
        pnlFG.addFgKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });


        // The title depends on whether a record was passed in. It must be set before
        // setTitleLabels copies it into lblTitle.
        if (this.MotoMst == null) {
            this.setTitle("お知らせ入力 新規");
        } else {
            this.setTitle("お知らせ入力 変更");
        }

        this.setLocationRelativeTo(this.ParentFrm);
        this.setResizable(false); //変更不可に

        // pnlFG fills the dialog; pnlFGSub starts 27 pixels down, below the strip holding
        // lblErrMessage, and the two buttons sit on pnlFG beneath it.
        pnlFG.setBounds(new Rectangle(0, 1, 487, 698));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSub.setOpaque(false);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
        pnlFGSub.setBounds(new Rectangle(0, 27, 485, 579));
        pnlFGSub.setLayout(null);
        pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBounds(new Rectangle(36, 0, 415, 416));
        pnlFGBdSub.setLayout(null);
        btnOK.setText("OK（F8）");
        btnOK.setBounds(new Rectangle(80, 623, 129, 30));
        btnOK.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
        jScrollPane1.setBounds(new Rectangle(4, 5, 402, 405));
        jTextArea1.setMargin(CAcConstant.MARGIN_CHAR);
        lblTitleImg.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitleImg.setBounds(new Rectangle(6, 0, 261, 32));
        lblTitle.setBounds(new Rectangle(0, 0, 253, 27));
        lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitle.setForeground(Color.white);
        lblTitle.setFont(CAcConstant.FONT_HTITLE);
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setBounds(new Rectangle(382, 3, 54, 22));

        // Runs after setTitle above because lblTitle takes its text from getTitle().
        setTitleLabels();

        btnCancel.setText("ｷｬﾝｾﾙ（F7）");
        btnCancel.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
        btnCancel.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
        btnCancel.setBounds(new Rectangle(254, 623, 129, 30));
        lbl7.setText("登録日");
        lbl7.setBounds(new Rectangle(266, 548, 61, 20));
        lbl7.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lbl1.setText("表示期間");
        lbl1.setBounds(new Rectangle(40, 430, 75, 20));
        lbl1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        pnlTaishoSub.setBorder(BorderFactory.createEtchedBorder());
        pnlTaishoSub.setOpaque(false);
        pnlTaishoSub.setBounds(new Rectangle(106, 468, 310, 71));
        pnlTaishoSub.setLayout(null);
        lbl13.setText("対象");
        lbl13.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lbl13.setBounds(new Rectangle(40, 468, 65, 25));
        lbl6.setText("重要度");
        lbl6.setBounds(new Rectangle(39, 548, 75, 20));
        lbl6.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lbl2.setHorizontalAlignment(SwingConstants.CENTER);
        lbl2.setHorizontalTextPosition(SwingConstants.LEADING);
        lbl2.setText("～");
        lbl2.setBounds(new Rectangle(214, 430, 31, 20));
        lbl2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        txtSttdate.setBounds(new Rectangle(107, 430, 100, 20));
        txtSttdate.setMargin(CAcConstant.MARGIN_CHAR);
        txtSttdate.setFont(CAcConstant.FONT_CHAR);
        txtEnddate.setBounds(new Rectangle(256, 430, 100, 20));
        txtEnddate.setMargin(CAcConstant.MARGIN_CHAR);
        txtEnddate.setFont(CAcConstant.FONT_CHAR);
        lbl9.setText("企業");
        lbl9.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lbl9.setHorizontalAlignment(SwingConstants.CENTER);
        lbl9.setHorizontalTextPosition(SwingConstants.TRAILING);
        lbl9.setBounds(new Rectangle(210, 0, 73, 20));
        lbl11.setText("ビズアップ");
        lbl11.setBounds(new Rectangle(25, 18, 75, 20));
        lbl11.setHorizontalTextPosition(SwingConstants.TRAILING);
        lbl11.setHorizontalAlignment(SwingConstants.LEFT);
        lbl11.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lbl10.setText("会計事務所");
        lbl10.setBounds(new Rectangle(121, 0, 71, 20));
        lbl10.setHorizontalTextPosition(SwingConstants.TRAILING);
        lbl10.setHorizontalAlignment(SwingConstants.CENTER);
        lbl10.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lbl12.setText("トリプル財務");
        lbl12.setBounds(new Rectangle(24, 40, 75, 20));
        lbl12.setHorizontalTextPosition(SwingConstants.TRAILING);
        lbl12.setHorizontalAlignment(SwingConstants.LEFT);
        lbl12.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        chkKigyo1.setBounds(new Rectangle(227, 18, 38, 20));
        chkKigyo1.setHorizontalAlignment(SwingConstants.CENTER);
        chkKigyo1.setHorizontalTextPosition(SwingConstants.TRAILING);
        chkKigyo1.setOpaque(false);
        chkJimusho1.setBounds(new Rectangle(137, 18, 38, 20));
        chkJimusho1.setHorizontalAlignment(SwingConstants.CENTER);
        chkJimusho1.setHorizontalTextPosition(SwingConstants.TRAILING);
        chkJimusho1.setOpaque(false);
        chkKigyo2.setBounds(new Rectangle(227, 40, 38, 20));
        chkKigyo2.setHorizontalAlignment(SwingConstants.CENTER);
        chkKigyo2.setHorizontalTextPosition(SwingConstants.TRAILING);
        chkKigyo2.setOpaque(false);
        chkJimusho2.setBounds(new Rectangle(137, 40, 38, 20));
        chkJimusho2.setHorizontalAlignment(SwingConstants.CENTER);
        chkJimusho2.setHorizontalTextPosition(SwingConstants.TRAILING);
        chkJimusho2.setOpaque(false);
        txtRegDate.setBounds(new Rectangle(316, 548, 100, 20));
        txtRegDate.setMargin(CAcConstant.MARGIN_CHAR);
        txtRegDate.setFont(CAcConstant.FONT_CHAR);
        lbl8.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lbl8.setBounds(new Rectangle(148, 548, 144, 20));
        lbl8.setToolTipText("");
        lbl8.setText("（高  1・・・9  低）");
        txtLevel.setBounds(new Rectangle(106, 548, 37, 20));
        txtLevel.setMargin(CAcConstant.MARGIN_CHAR);
        txtLevel.setFont(CAcConstant.FONT_CHAR);
        lblErrMessage.setBounds(new Rectangle(34, 7, 412, 19));

        // Builds the tree: pnlFG holds pnlFGSub, the buttons and the error label. pnlFGSub holds
        // the date, level and registration fields, the target panel and pnlFGBdSub, which wraps
        // the scrollable message area.
        this.lblTitleImg.add(lblTitle, null);
        this.contentPane.add(pnlFG, null);
        this.pnlFG.add(pnlFGSub, null);
        this.pnlFGBdSub.add(jLabel6, null);
        this.pnlFGSub.add(lbl8, null);
        this.pnlFGSub.add(lbl6, null);
        this.pnlFGSub.add(lbl7, null);
        this.pnlFGSub.add(lbl13, null);
        this.pnlFGSub.add(lbl1, null);
        this.pnlFGSub.add(lbl2, null);
        this.pnlTaishoSub.add(lbl9, null);
        this.pnlTaishoSub.add(lbl10, null);
        this.pnlTaishoSub.add(lbl11, null);
        this.pnlTaishoSub.add(lbl12, null);
        this.pnlFGSub.add(pnlFGBdSub, null);
        this.jScrollPane1.getViewport().add(jTextArea1, null);
        this.pnlFGBdSub.add(jScrollPane1, null);
        this.pnlFGSub.add(txtSttdate, null);
        this.pnlFGSub.add(txtEnddate, null);
        this.pnlFGSub.add(pnlTaishoSub, null);
        this.pnlTaishoSub.add(chkJimusho1, null);
        this.pnlTaishoSub.add(chkJimusho2, null);
        this.pnlTaishoSub.add(chkKigyo1, null);
        this.pnlTaishoSub.add(chkKigyo2, null);
        this.pnlFGSub.add(txtLevel, null);
        this.pnlFGSub.add(txtRegDate, null);
        this.pnlFG.add(btnOK, null);
        this.pnlFG.add(btnCancel, null);
        this.pnlFG.add(lblErrMessage, null);

        // Every field-group event is forwarded to a private ...Shori method; of these, only the
        // focus-get, confirm and enter handlers do any work.
        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            //フィールドにフォーカスが当たった時処理
            public void onFocusGet(SyreLiaEvent aEvent) {
                onFocusGetShori(aEvent);
            }

            //フィールドからフォーカスが離れた時処理
            public void onFocusLost(SyreLiaEvent aEvent) {
                onFocusLostshori(aEvent);
            }

            //フィールドの値が変化した時処理
            public void onChanged(SyreLiaEvent aEvent) {
                onChangedShori(aEvent);
            }

            //フィールドの値確定後・移動前処理
            public void onConfirm(SyreLiaEvent aEvent) {
                onConfirmShori(aEvent);
            }

            //入力エラーがある状態でフィールドから移動する時処理
            public boolean onBodyEnd(int keyCode, int modifiers) {
                return onBodyEndShori(keyCode, modifiers);
            }

            //エンターが押された時処理
            public JComponent onEntered(SyreLiaEvent aEvent) {
                return onEnteredShori(aEvent);
            }

            public boolean onPaste() {
                return false;
            }

            public boolean onCut() {
                return false;
            }

            public boolean onCopy() {
                return false;
            }

        });
    }

    /**
     * super runs first so normal close handling still happens; closing then behaves exactly like
     * cancel, clearing Mst and disposing.
     */
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            this.btnCancel_enterd();
        }
    }


    /**
     * btnOK_enterd
     * <p/>
     * OKボタンExecute
     */

    private void btnOK_enterd() {
        // finalCheck both reads all widgets into Mst and validates it. On failure it has already
        // shown a message and set NextCompo, so the dialog stays open.
        if (!finalCheck())
            return;

        // For an edit only these five fields are copied onto the caller's object; other fields of
        // the clone, such as Status or YukoKikanKb, are not copied. For a new record the whole
        // working copy becomes the result.
        if(MotoMst != null) {
            MotoMst.Message = this.Mst.Message;
            MotoMst.YukoKikan = this.Mst.YukoKikan;
            MotoMst.TrgType = this.Mst.TrgType;
            MotoMst.Level = this.Mst.Level;
            MotoMst.RegDate = this.Mst.RegDate;
        } else {
            MotoMst = this.Mst;
        }

        // For a modal dialog this ends the blocking show() in showDlg, which then returns MotoMst.
        this.dispose(); //画面を閉じる

        return;

    }

    /**
     * btnCancel_enterd
     * <p/>
     * ｷｬﾝｾﾙボタンの実行
     */
    private void btnCancel_enterd() {
        // Only the working copy is dropped; MotoMst stays as passed in, and that is what showDlg
        // returns.
        this.Mst = null;
        this.dispose();
    }


    /**
     * 詳細画面表示
     */
    public COshiraseMst showDlg() {
        // Widgets are filled before show(), because for a modal dialog show() does not return
        // until the dialog is closed.
        this.dispDetail();
        super.show();
        return MotoMst;

    }

    private JComponent onEnteredShori(SyreLiaEvent aEvent) {
        // Reset first so that a successful OK or an unrelated source returns null, while a failed
        // finalCheck leaves its failing field here. Example: a blank end date sets NextCompo to
        // txtEnddate.
        NextCompo = null;
        if (aEvent.Source == btnOK) {
            btnOK_enterd();
        }
        if (aEvent.Source == btnCancel) {
            btnCancel_enterd();
            NextCompo = btnCancel;
        }

        return NextCompo;
    }

    private void onFocusGetShori(SyreLiaEvent aEvent) {
        // Remembered for paint, which marks this component; the repaint makes that mark follow the
        // focus.
        this.CurrentField = aEvent.Source;
        this.repaint();
    }

    private void onFocusLostshori(SyreLiaEvent aEvent) {

    }

    private void onChangedShori(SyreLiaEvent aEvent) {

    }


    /**
     * Always allows leaving a field, whatever its input state.
     */
    private boolean onBodyEndShori(int direction, int modify) {
        return true;
    }

    private void onConfirmShori(SyreLiaEvent aEvent) {
        // Only the date fields are checked on confirm; level, targets and message are checked in
        // finalCheck alone.
        if (aEvent.Source == txtSttdate || aEvent.Source == txtEnddate) {
            checktxtSttEnddate(aEvent);

        }

        if (aEvent.Source == txtRegDate) {
            checktxtRegDate(aEvent);
        }

    }


    /**
     * paint
     *
     * 本ウィンドウの描画
     */
    public void paint(Graphics aG) {
        // Extra drawing after the normal paint marks the current component.
        super.paint(aG);
        CCommon.paintCurCompo(this, aG, getCurrentCompo());
    }

    /**
     * getCurrentCompo
     *
     * カレントコンポーネント
     */
    private JComponent getCurrentCompo() {
        // Until some field has received focus, btnOK is treated as the current component.
        if (this.CurrentField != null)
            return (JComponent) this.CurrentField;
        else
            return btnOK;
    }

    /**
     * setTitleLabels
     *
     * タイトルラベルの設定を行う。
     */
    public void setTitleLabels() {
        lblTitleImg.setBackground(Color.lightGray);
        lblTitleImg.setIcon(CAcConstant.IMAGE_TITLE_KENSAKU);
        // Copies the dialog title, so this must run after setTitle.
        lblTitle.setText(this.getTitle());
    }

    /**
     * setSize
     *
     * サイズ設定
     */
    public void setSize(Dimension aD) {
        // Example: with an adjustment of 20, the 488 x 702 request becomes 488 x 722. Zero or
        // negative adjustments leave the size as requested.
        int lAdjust = CAcConstant.getAdjustSize(this);
        if (lAdjust > 0)
            super.setSize(new Dimension(aD.width, aD.height + lAdjust));
        else
            super.setSize(aD);
    }


    /**
     * createNewRecord
     * <p/>
     * 新規レコードの生成
     */
    private COshiraseMst createNewRecord() {
        // Defaults for a new entry: empty start, end and registration dates, level 5, empty
        // message, all targets and status NEW. dispDetail formats RegDate without a null check, so
        // a date object must exist here.
        COshiraseMst lRec = new COshiraseMst();
        lRec.YukoKikan = new CDateRange() ;
        lRec.YukoKikan.StartDate = new CDateRec();
        lRec.YukoKikan.EndDate = new CDateRec();
        lRec.YukoKikanKb = 1 ;
        lRec.RegDate = new CDateRec();
        lRec.Status = CAcRec.NEW     ;
        lRec.Level = 5 ;
        lRec.Message = "";
        lRec.HyojiMeisho = "新規" ;
        lRec.TrgType = CCmConstant.OSHIRASETYPE_ALL ;

        return lRec;
    }

    /**
     * レコードの情報を画面に表示する。
     */
    private void dispDetail() {
        // The range or either end may be missing; each missing part shows as blank text.
        if (this.Mst.YukoKikan != null) {
            if (this.Mst.YukoKikan.getStart() != null) {
                txtSttdate.setText(this.Mst.YukoKikan.getStart().format(1));
            } else {
                txtSttdate.setText("");
            }

            if (this.Mst.YukoKikan.getEnd() != null) {
                txtEnddate.setText(this.Mst.YukoKikan.getEnd().format(1));
            } else {
                txtEnddate.setText("");
            }
        } else {
            txtSttdate.setText("");
            txtEnddate.setText("");
        }

        // Each checkbox shows whether its flag is contained in TrgType; finalCheck rebuilds
        // TrgType from these same four boxes.
        chkKigyo1.setSelected(CCmConstant.isOshiraseTypeSelected(this.Mst.TrgType, CCmConstant.OSHIRASETYPE_BIZUP_KIGYO)) ;
        chkJimusho1.setSelected(CCmConstant.isOshiraseTypeSelected(this.Mst.TrgType, CCmConstant.OSHIRASETYPE_BIZUP_ACOFFICE)) ;
        chkKigyo2.setSelected(CCmConstant.isOshiraseTypeSelected(this.Mst.TrgType, CCmConstant.OSHIRASETYPE_TRIPLE_KIGYO)) ;
        chkJimusho2.setSelected(CCmConstant.isOshiraseTypeSelected(this.Mst.TrgType, CCmConstant.OSHIRASETYPE_TRIPLE_ACOFFICE)) ;

        this.txtLevel.setText(String.valueOf(this.Mst.Level));

        // The message is stored escaped, and decodeEscape reverses the encodeEscape applied in
        // finalCheck. A blank or whitespace-only message shows as empty.
        if (this.Mst.Message != null && this.Mst.Message.trim().length() > 0) {
            this.jTextArea1.setText(CSjis.decodeEscape(this.Mst.Message));
        } else {
            this.jTextArea1.setText("");
        }

        //登録日セット
        this.txtRegDate.setText(this.Mst.RegDate.format(1));

    }

    /**
     * 開始日・終了日のチェック（ブランク可）
     */
    private void checktxtSttEnddate(SyreLiaEvent aEvent) {
        // Invalid input is still stored into the period. finalCheck rereads the text anyway, so
        // this method only reformats, shows a message and returns focus.
        CDateRec lD = new CDateRec();
        if (aEvent.Source == this.txtSttdate) {
            // Blank input is allowed here: an empty CDateRec is formatted back into the field and
            // no message appears.
            if (txtSttdate != null && !CSjis.AcTrim(txtSttdate.getText()).equals("")) {
                lD = new CDateRec(this.txtSttdate.getText());
                // checkDate returning 0 marks a valid date. Any other value shows message 3 and
                // keeps focus on the field, though the text is still reformatted.
                if (lD.checkDate() == 0) { //正しい文字列
                    this.txtSttdate.setText(lD.format(1));
                } else {
                    this.txtSttdate.setText(lD.format(1)); //とりあえずフォーマットに従って設定
                    this.pnlFG.showErrMsg(CMessages.getMessage(3));
                    this.txtSttdate.requestFocus();
                }
            } else {
                //このエリアはブランク可なのでメッセージは出さない
                lD = new CDateRec();
                this.txtSttdate.setText(lD.format(1)); //とりあえずフォーマットに従って設定
            }
            this.Mst.YukoKikan.StartDate = lD;
        }

        if (aEvent.Source == this.txtEnddate) {
            if (txtEnddate != null && !CSjis.AcTrim(txtEnddate.getText()).equals("")) {
                lD = new CDateRec(this.txtEnddate.getText());
                if (lD.checkDate() == 0) { //正しい文字列

                    this.txtEnddate.setText(lD.format(1));
                    // Start and end are compared only when the end date is confirmed, using the
                    // current text of both fields.
                    if (!compareDate()) {
                        this.pnlFG.showErrMsg(CMessages.getMessage(5));
                        this.txtEnddate.requestFocus();
                    }
                } else {
                    this.txtEnddate.setText(lD.format(1));//とりあえずフォーマットに従って設定
                    this.pnlFG.showErrMsg(CMessages.getMessage(3));
                    this.txtEnddate.requestFocus();
                }
            } else {
                lD = new CDateRec();
                this.txtEnddate.setText(lD.format(1));
            }
            this.Mst.YukoKikan.EndDate = lD;
        }
    }


    /**
     * 開始日・終了日の比較（ブランク可→ＯＫ）
     */
    private boolean compareDate() {
        // If either side is blank, the dates count as in order. Only a start later than the end
        // fails; equal dates pass because compareTo must be above zero.
        if (txtSttdate != null && !CSjis.AcTrim(txtSttdate.getText()).equals("")
                && txtEnddate != null && !CSjis.AcTrim(txtEnddate.getText()).equals("")) {
            if (new CDateRec(this.txtSttdate.getText()).compareTo(new CDateRec(this.txtEnddate.getText())) > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 登録日のチェック（ブランク可）
     */
    private boolean checktxtRegDate(SyreLiaEvent aEvent) {
        // Returns true for a valid or blank date and false for an invalid one or a different
        // source. In every txtRegDate branch, Mst.RegDate receives the parsed value.
        CDateRec lD = new CDateRec();
        if (aEvent.Source == this.txtRegDate) {
            if (txtRegDate != null && !CSjis.AcTrim(txtRegDate.getText()).equals("")) {
                lD = new CDateRec(this.txtRegDate.getText());
                if (lD.checkDate() == 0) { //正しい文字列
                    this.txtRegDate.setText(lD.format(1));
                    Mst.RegDate = lD;
                    return true;
                } else {
                    this.txtRegDate.setText(lD.format(1));//とりあえずフォーマットに従って設定
                    this.pnlFG.showErrMsg(CMessages.getMessage(3));
                    this.txtRegDate.requestFocus();
                    Mst.RegDate = lD;
                    return false;
                }
            } else {
                lD = new CDateRec();
                this.txtRegDate.setText(lD.format(1));
                Mst.RegDate = lD;
                return true;
            }
        } else {
            return false;
        }

    }

    /**
     * finalCheck
     *
     * 入力チェック
     */
    private boolean finalCheck() {

        // 入力項目のセット

        // 開始日
        if (Mst.YukoKikan == null) {
            // Makes sure the period exists before its dates are assigned below.
            Mst.YukoKikan = new CDateRange();
        }
        // Dates are reread from the text rather than taken from the confirm handlers. Blank text
        // becomes null, which the checks below reject, so all three dates are required at OK even
        // though confirm accepts blanks.
        if (txtSttdate != null && !CSjis.AcTrim(txtSttdate.getText()).equals("")) {
            Mst.YukoKikan.StartDate = new CDateRec(this.txtSttdate.getText());
        } else {
            Mst.YukoKikan.StartDate = null;
        }
        // 終了日
        if (txtEnddate != null && !CSjis.AcTrim(txtEnddate.getText()).equals("")) {
            Mst.YukoKikan.EndDate = new CDateRec(this.txtEnddate.getText());
        } else {
            Mst.YukoKikan.EndDate = null;
        }

        // 登録日
        if (txtRegDate != null && !CSjis.AcTrim(txtRegDate.getText()).equals("")) {
            Mst.RegDate = new CDateRec(this.txtRegDate.getText());
        } else {
            Mst.RegDate = null;
        }

        String temp = "";
        //お知らせ本文
        temp = this.jTextArea1.getText();
        if (temp != null && CSjis.AcTrim(temp).length() > 0) {
            // Escaped before storing; dispDetail decodes it. Whitespace-only text becomes an empty
            // message.
            temp = CSjis.encodeEscape(temp);
            Mst.Message = temp;
        } else {
            Mst.Message = "";
        }

        // Level is kept only if it is 1 to 9; any other value, such as 0 or 12, becomes 5. The
        // result is written back to the field so the user sees the value that was stored.
        if ((txtLevel.getLong() > 0) && (txtLevel.getLong() < 10)) {
            Mst.Level = (int) txtLevel.getLong() ;
        } else {
            Mst.Level = 5;
        }

        txtLevel.setLong(Mst.Level);

        // 対象
        int trgType = 0 ;
        if (chkKigyo1.isSelected())  trgType = trgType + CCmConstant.OSHIRASETYPE_BIZUP_KIGYO ;
        if (chkJimusho1.isSelected()) trgType = trgType + CCmConstant.OSHIRASETYPE_BIZUP_ACOFFICE ;
        if (chkKigyo2.isSelected()) trgType = trgType + CCmConstant.OSHIRASETYPE_TRIPLE_KIGYO ;
        if (chkJimusho2.isSelected()) trgType = trgType + CCmConstant.OSHIRASETYPE_TRIPLE_ACOFFICE ;
        Mst.TrgType = trgType ;

        //入力チェック
        if (Mst.YukoKikan == null) {
            CMsgBox.show(this, 3, "", "CWWWMstOshiraseFrm");
            txtSttdate.requestFocus();
            this.NextCompo = txtSttdate;
            return false;
        }
        //開始日
        if (Mst.YukoKikan.getStart() == null) {
            CMsgBox.show(this, 3, "", "CWWWMstOshiraseFrm");
            txtSttdate.requestFocus();
            this.NextCompo = txtSttdate;
            return false;
        }

        if (Mst.YukoKikan.getStart().checkDate() != 0) {//正しい文字列か
            CMsgBox.show(this, 3, "", "CWWWMstOshiraseFrm");
            txtSttdate.requestFocus();
            this.NextCompo = txtSttdate;
            return false;
        }

        //終了日
        if (Mst.YukoKikan.getEnd() == null) {
            CMsgBox.show(this, 3, "", "CWWWMstOshiraseFrm");
            txtEnddate.requestFocus();
            this.NextCompo = txtEnddate;
            return false;
        }
        if (Mst.YukoKikan.getEnd().checkDate() != 0) {//正しい文字列か
            CMsgBox.show(this, 3, "", "CWWWMstOshiraseFrm");
            txtEnddate.requestFocus();
            this.NextCompo = txtEnddate;
            return false;
        }
        //開始日と終了日の前後関係チェック
        if (Mst.YukoKikan.getStart().compareTo(Mst.YukoKikan.getEnd()) > 0) {
            CMsgBox.show(this, 5, "", "CMstOshiraseFrm");
            txtEnddate.requestFocus();
            this.NextCompo = txtEnddate;
            return false;
        }
        // レベル
        if ((Mst.Level<=0)||(Mst.Level>10)) {
            CMsgBox.show(this, 7, "", "CWWWMstOshiraseFrm");
            txtLevel.requestFocus();
            this.NextCompo = txtLevel;
            return false;
        }


        //登録日
        if (Mst.RegDate == null) {
            CMsgBox.show(this, 3, "", "CWWWMstOshiraseFrm");
            txtRegDate.requestFocus();
            this.NextCompo = txtRegDate;
            return false;
        }
        if (Mst.RegDate.checkDate() != 0) {//正しい文字列か
            CMsgBox.show(this, 3, "", "CWWWMstOshiraseFrm");
            txtRegDate.requestFocus();
            this.NextCompo = txtRegDate;
            return false;
        }


        //お知らせ内容のバイト数チェック
        //お知らせの内容が2000バイトを超えている場合は、超えている部分を切り落とす。
        if (Mst.Message != null || !CSjis.AcTrim(Mst.Message).equals("")) {
            int keta = 2000;

            String lVal = Mst.Message;//お知らせ内容
            // ketacheck returns false when the message does not fit within keta. The user is then
            // asked to confirm: any answer but OK highlights the overflow and stops, while OK
            // falls through to cutketa, which trims the message to the limit.
            if (!ketacheck(lVal, keta) && CMsgBox.show(this, 54, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
                setFocusonKetaover(lVal, keta);
                this.NextCompo = jTextArea1;
                return false;
            }
            //超えている部分をカットする
            Mst.Message = cutketa(lVal, keta);
        }

        return true;
    }

    /**
     * ketacheck
     *
     * @param value 指定文字列の桁数チェック
     * @param keta  基準桁数
     * @return 基準桁数を超えていたらfalse,超えていなかったらtrueを返す
     */
    private boolean ketacheck(String value, int keta) {
        // A getMojisu result smaller than the full length means the string does not fit within
        // keta, so the check returns false.
        if (CSjis.getMojisu(value, keta) < value.length()) {
            return false;
        }
        return true;
    }

    /**
     * cutketa
     *
     * @param value String型の文
     * @param keta  最大で維持する桁数
     * @return 基準桁数（keta）を超えている場合に基準桁数（Keta）より未満に調整した文字列を返す
     */
    private String cutketa(String value, int keta) {
        // Null or blank input becomes empty. Otherwise trailing blanks are removed before
        // trimAsSJis cuts to keta, and removed again afterwards, so a cut ending in blanks leaves
        // none.
        if (value != null && value.trim().length() > 0) {
            String val = CSjis.AcRightTrim(value);
            val = CSjis.trimAsSJis(val, keta);
            value = CSjis.AcRightTrim(val);
            return value;
        }
        return "";
    }

    /**
     * setFocusonKetaover
     *
     * 基準桁数を超えている部分を選択状態にする
     *
     * @param value String型の文字列
     * @param keta  基準桁数
     */
    private void setFocusonKetaover(String value, int keta) {
        // pos1 comes from the number of characters that fit within keta and pos2 from the full
        // length. The text between them is selected and tinted with COLOR_FOUNDWORD.
        int pos1 = CSjis.getKeta(value, CSjis.getMojisu(value, keta));
        int pos2 = CSjis.getKeta(value, value.length());
        jTextArea1.select(pos1, pos2);
        jTextArea1.requestFocus();
        jTextArea1.setSelectionColor(CAcConstantMail.COLOR_FOUNDWORD);//文字の背景色
    }


    /**
     * キー押下時処理
     * [F7]キー、[F8]キー、[ESC]キーでのボタン実行
     *
     * @param e KeyEvent
     */
    void this_keyPressed(KeyEvent e) {
        // F7 and F8 simulate clicks on the buttons, while Escape calls the cancel path directly.
        if (e.getKeyCode() == KeyEvent.VK_F7) {
            btnCancel.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F8) {
            btnOK.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            btnCancel_enterd();
        }

    }
}
