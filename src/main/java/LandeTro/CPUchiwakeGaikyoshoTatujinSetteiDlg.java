/*
 * Shows a modal list of account items that have sub-accounts, or that have business partners when
 * partner balance management is on, and lets the user pick one of three output choices per item.
 * Opening the window runs readFromDB, which loads the saved flags through a "GET" EJB action, then
 * createDispArray, which builds one CUchiwakeRec per qualifying item, then dispContents, which
 * paints a window of 20 rows starting at TopIndex. Each radio click updates the record at TopIndex
 * plus the visible row and sets isModified. The scroll bar and the arrow keys at the list edges
 * move TopIndex. Registering sends only the flags that differ from the defaults back through a
 * "SET" action, and cancelling asks for confirmation once isModified is set.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupList;

import AcData.CActTatujinUchiwake1Com;
import AcData.CActTatujinUchiwake1Info;
import AcData.CAppInfo;
import AcData.CKamokuRec;
import AcData.CRefTables;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.IEjbAction;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * 勘定科目の取引先や補助科目の優先順位設定画面を表示する
 */
public class CPUchiwakeGaikyoshoTatujinSetteiDlg extends JDialog {
    /**
     * Created anew inside each background task, so readFromDB and btnOK_entered each replace
     * whatever the other left here.
     */
    private IEjbAction EjbAction = null;
    /**
     * Stays null until a load succeeds; getDbShoriFlg reads its mSetteis rows as {item ID, flag
     * string} pairs.
     */
    private CActTatujinUchiwake1Info RtnActInfo;    //読み直しの時に得る
    /**
     * Sizes the four per-row component arrays, so the visible row count and those arrays must
     * change together.
     */
    int MaxMeisai = 20;             // 最大行数
    /**
     * A row within the visible window, not a DispArray position; add TopIndex to reach the record.
     * A negative value means CurrentField is a single component rather than an array.
     */
    int CurrentIndex;               // 現在の行インデックス
    /**
     * getCurrentCompo casts this to JComponent[] when CurrentIndex is zero or more, so it must
     * hold an array whenever CurrentIndex is non-negative.
     */
    private Object CurrentField;    // TextBox[]/RadioButton[]
    /**
     * DispArray position shown in visible row 0; dispContents sets it and everything else reads
     * it.
     */
    int TopIndex;                   // 現在のトップIndex
    JComponent NextCompo;           // 次のコンポーネント
    boolean isModified = false;     // 変更したかどうか
    CPopupList PopupListBumon;
    /**
     * Holds CUchiwakeRec objects in the order of the item table, keeping only the items that pass
     * the filter in createDispArray.
     */
    Vector DispArray = new Vector();  // 表示用配列

    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CAcText txtKamoku = new CAcText();
    CAcRadioButton radHojo = new CAcRadioButton();
    CAcRadioButton radTori = new CAcRadioButton();
    CAcRadioButton radUchiwakeNashi = new CAcRadioButton();

    /**
     * Indexed by visible row, 0 to MaxMeisai-1; element 0 is the laid-out template row that jbInit
     * places before handing the arrays to pnlFGSub.
     */
    CAcText[] txtkamoku = new CAcText[MaxMeisai];
    CAcRadioButton[] radhojo = new CAcRadioButton[MaxMeisai];
    CAcRadioButton[] radtori = new CAcRadioButton[MaxMeisai];
    CAcRadioButton[] raduchiwakeNashi = new CAcRadioButton[MaxMeisai];

    JScrollBar jScrollBar1 = new JScrollBar();
    CAcButton btnOK = new CAcButton();
    CAcButton btnCancel = new CAcButton();
    CAcButton btnHelp = new CAcButton();
    JLabel lblSubTitle = new JLabel();
    JLabel lbl1 = new JLabel();
    JLabel lbl3 = new JLabel();
    JLabel lbl4 = new JLabel();
    JLabel lbl5 = new JLabel();

    Border border1;
    TitledBorder titledBorder1;
    String[][] mDbItems;
    JFrame mOyaFrame;

    //取引先管理するなら真
    boolean TorihikiZankanri = CAppInfo.getAppInfo().isTorihikiZanKanri();

    ///////////////////////////////////////////////////////////////////////////////
    // コンストラクタ
    ///////////////////////////////////////////////////////////////////////////////
    public CPUchiwakeGaikyoshoTatujinSetteiDlg(JFrame oyaFrame) {
        // The dialog is modal, so show() in showDlg blocks the caller until dispose() is called.
        super(oyaFrame, true);

        mOyaFrame = oyaFrame;
        // Window events must be enabled for processWindowEvent to see the close request and route
        // it to the cancel logic.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        try {
            // pnlFG.setup runs only after jbInit has added every component and listener to pnlFG.
            jbInit();
            pnlFG.setup();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Carries a failure out of the CAcWait execute body, which cannot throw the checked exception
     * itself; it is cleared before each background call and checked right after go().
     */
    CAcException CatchEx;

    ///////////////////////////////////////////////////////////////////////////////
    // 画面作成メソッド
    ///////////////////////////////////////////////////////////////////////////////
    private void jbInit() throws Exception {
        // The null layout means every component below is placed by its absolute bounds.
        contentPane = (JPanel) this.getContentPane();
        border1 = BorderFactory.createEmptyBorder();
        titledBorder1 = new TitledBorder("");
        contentPane.setLayout(null);
        this.setSize(new Dimension(447, 558));
        this.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        pnlFG.addFgKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                this_keyPressed(evt);
            }
        });

        this.setTitle("内訳設定");
        this.setResizable(false);
        // The close box does not close the dialog directly; processWindowEvent sends it through
        // btnCancel_entered, which may ask for confirmation first.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setBounds(new Rectangle(2, 0, 445, 559));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(false);
        pnlFGSub.setBounds(new Rectangle(-1, 2, 445, 472));
        pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        txtKamoku.setBounds(new Rectangle(22, 55, 156, 20));
        txtKamoku.setFont(CAcConstant.FONT_CHAR);
        txtKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtKamoku.setAcEditable(false);


        radHojo.setBounds(new Rectangle(179, 55, 75, 20));
        radHojo.setMargin(CAcConstant.MARGIN_CHAR);
        radHojo.setHorizontalAlignment(SwingConstants.CENTER);
        radHojo.setBackground(Color.WHITE);
        radHojo.setBorder(BorderFactory.createEtchedBorder());
        radHojo.setBorderPainted(true);
        radTori.setBounds(new Rectangle(255, 55, 75, 20));
        radTori.setMargin(CAcConstant.MARGIN_CHAR);
        radTori.setHorizontalAlignment(SwingConstants.CENTER);
        radTori.setBackground(Color.WHITE);
        radTori.setBorder(BorderFactory.createEtchedBorder());
        radTori.setBorderPainted(true);
        radUchiwakeNashi.setBounds(new Rectangle(331, 55, 75, 20));
        radUchiwakeNashi.setMargin(CAcConstant.MARGIN_CHAR);
        radUchiwakeNashi.setHorizontalAlignment(SwingConstants.CENTER);
        radUchiwakeNashi.setBackground(Color.WHITE);
        radUchiwakeNashi.setBorder(BorderFactory.createEtchedBorder());
        radUchiwakeNashi.setBorderPainted(true);

        jScrollBar1.setBounds(new Rectangle(406, 54, 19, 401));
        btnOK.setText("登録(F8)");
        btnOK.setMargin(new Insets(2, 2, 2, 2));
        btnOK.setBounds(new Rectangle(60, 493, 107, 27));
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnOK.setToolTipText("");
        btnCancel.setText("キャンセル(F12)");
        btnCancel.setBounds(new Rectangle(188, 493, 107, 27));
        btnCancel.setMargin(new Insets(2, 2, 2, 2));
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setText("ヘルプ(F1)");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setMargin(new Insets(2, 2, 2, 2));
        btnHelp.setBounds(new Rectangle(316, 493, 107, 27));
        lblSubTitle.setFont(new Font("DialogInput", Font.PLAIN, 12));
        lblSubTitle.setBounds(new Rectangle(11, 4, 205, 16));

        lbl1.setText("科目");
        lbl1.setBounds(new Rectangle(22, 33, 156, 20));
        lbl1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl1.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl1.setOpaque(true);
        lbl1.setForeground(Color.white);
        lbl1.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl3.setText("補助優先");
        lbl3.setBounds(new Rectangle(179, 33, 75, 20));
        lbl3.setHorizontalAlignment(SwingConstants.CENTER);
        lbl3.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl3.setOpaque(true);
        lbl3.setForeground(Color.white);
        lbl3.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl4.setText("取引先優先");
        lbl4.setBounds(new Rectangle(255, 33, 75, 20));
        lbl4.setHorizontalAlignment(SwingConstants.CENTER);
        lbl4.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl4.setOpaque(true);
        lbl4.setForeground(Color.white);
        lbl4.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl5.setText("出力しない");
        lbl5.setBounds(new Rectangle(331, 33, 75, 20));
        lbl5.setHorizontalAlignment(SwingConstants.CENTER);
        lbl5.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl5.setOpaque(true);
        lbl5.setForeground(Color.white);
        lbl5.setBackground(CAcConstantMst.COLOR_LITERAL);
        jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                onScrollBarChanged(e);
            }
        });
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        // The 20-pixel interval matches the template row's height, so rows 1 and later stack under
        // row 0 at y 55, 75 and so on, ending at the bottom of the scroll bar.
        pnlFG.setBodyInterval(20);
        txtkamoku[0] = txtKamoku;
        radhojo[0] = radHojo;
        radtori[0] = radTori;
        raduchiwakeNashi[0] = radUchiwakeNashi;

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(txtkamoku, null);
        pnlFGSub.add(radhojo, null);
        pnlFGSub.add(radtori, null);
        pnlFGSub.add(raduchiwakeNashi, null);

        pnlFGSub.add(jScrollBar1, null);
        pnlFG.add(btnOK, null);
        pnlFG.add(btnCancel, null);
        pnlFG.add(btnHelp, null);
        pnlFGSub.add(lbl5,null);
        pnlFGSub.add(lbl4,null);
        pnlFGSub.add(lbl1,null);
        pnlFGSub.add(lbl3,null);
        pnlFGSub.add(lblSubTitle, null);
        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2/*ｱｸﾃｨﾌﾞenable*/, 0);

        // Item names are display-only, so every row's text is drawn in the read-mode color.
        for(int ii=0;ii<MaxMeisai;ii++){
            txtkamoku[ii].setForeground(CAcConstant.COLOR_RMODECHAR);
        }

        //////////////////////////////////////////
        // イベント登録
        //////////////////////////////////////////

        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            // The dialog's own navigation goes through onEntered: the help button keeps focus on
            // itself, while OK and Cancel return whatever NextCompo last held, which
            // onConfirmShori may have set.
            public JComponent onEntered(SyreLiaEvent ev) {
                if (ev.Source == btnOK) btnOK_entered(ev);
                else if (ev.Source == btnCancel) btnCancel_entered(ev);
                else if (ev.Source == btnHelp) {
                    btnHelp_entered(ev);
                    NextCompo = btnHelp;
                }
                return NextCompo;
            }

            public void onFocusGet(SyreLiaEvent ev) {
                // Row and field are stored before repaint so that paint highlights the component
                // that just received focus.
                CurrentIndex = ev.Index;
                CurrentField = ev.Source;

                onFocusGetShori(ev);
                repaint();
            }

            public void onFocusLost(SyreLiaEvent ev) {
                onFocusLostShori(ev);
            }

            public void onChanged(SyreLiaEvent ev) {
                onChangedShori(ev);
            }

            public boolean onBodyEnd(int keycode, int modifiers) {
                return onBodyEndShori(keycode, modifiers);
            }

            public void onConfirm(SyreLiaEvent ev) {
                onConfirmShori(ev);
            }

            // Returning false for copy, paste and cut leaves the field group to handle these
            // actions, since the dialog does none itself.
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

    /**
     * Centering must happen before show(), because show() does not return until the modal dialog
     * is disposed.
     */
    public void showDlg() {
        setMyLocation();
        this.show();
    }

    ///////////////////////////////////////////////////////////////////////////////
    // イベント処理（ＯＯショリ群）
    ///////////////////////////////////////////////////////////////////////////////

    //onFocusGetメソッド
    protected void onFocusGetShori(SyreLiaEvent ev) {
    }

    /**
     * Clears any error message on every focus loss; only reference text fields, single or per row,
     * also have their popup list detached.
     */
    protected void onFocusLostShori(SyreLiaEvent ev) {
        pnlFG.eraseErrMsg();
        if(!(ev.Source instanceof CAcRefText) & !(ev.Source instanceof CAcRefText[])){
            return;
        }
        else{
            ((ev.Source instanceof CAcRefText)?(CAcRefText)ev.Source:((CAcRefText[])ev.Source)[ev.Index]).setPopupList(null);
        }
    }

    //onChangedメソッド
    private void onChangedShori(SyreLiaEvent ev) {
        // Per-row fields report the whole array as the event source, which is why the arrays are
        // compared here rather than single buttons.
        if (ev.Source==radhojo || ev.Source==radtori || ev.Source==raduchiwakeNashi) {
            // Turns a visible row into a record position: with TopIndex 5, a click on row 3
            // changes record 8.
            int lin=ev.Index + TopIndex;
            CUchiwakeRec rec = (CUchiwakeRec)DispArray.get(lin);
            if(ev.Source==radhojo){
                 rec.setIsHojo();
            }
            else if(ev.Source==radtori){
                 rec.setIsTori();
            }
            else{
                rec.setIsUchiwakeNashi();
            }
            // The three buttons in a row are separate components, so the row is redrawn from
            // mShoriFlg to leave exactly one selected.
            dispLine(ev.Index);
            isModified=true;
        }
    }

    /**
     * Returns false after scrolling by one so that focus stays in the edge row, and true to let
     * pnlFG move focus normally. Example: with 25 records and TopIndex 5, Down gives 5+20 = 25,
     * which is not below 25, so it returns true.
     */
    private boolean onBodyEndShori(int direction, int modify) {
        int top = 0;
        //スクロールバー使用
        int max = DispArray.size();
        boolean shiftOn = (modify & InputEvent.SHIFT_MASK) != 0;
        if (direction == KeyEvent.VK_UP) {
            if (TopIndex > top) {
                dispContents(TopIndex - 1);
                return false;
            }
        } else if (direction == KeyEvent.VK_DOWN) {
            if (TopIndex + MaxMeisai < max) {
                dispContents(TopIndex + 1);
                return false;
            }
        }
        return true;
    }

    //onConfirmメソッド
    protected void onConfirmShori(SyreLiaEvent ev) {
        // Reset first so that a target from an earlier Enter is not reused by onEntered.
        NextCompo = null;
        if(ev.Index<0){
            return;
        }
        // Enter on a blank row below the last record is ignored.
        int lin=TopIndex + ev.Index;
        if(DispArray.size()<=lin){
            return;
        }
        if (ev.Index >= 0) {
            // Enter on the last column of the bottom row moves to the first column of the same
            // row. If the last record is already shown, focus only wraps; otherwise the list first
            // scrolls by one, so that row now holds the next record.
            if (ev.Source == radUchiwakeNashi && ev.Command.equals("ENTER")) {
                if(ev.Index == (MaxMeisai-1)){//最終行をEnterしたら
                    if(CurrentIndex + TopIndex == (DispArray.size()-1)){
                        NextCompo = radhojo[MaxMeisai-1];
                    }else{
                        dispContents(TopIndex + 1);
                        NextCompo = radhojo[MaxMeisai-1];
                    }
                }
            }
        }
    }

    /**
     * When the scroll bar moves, CurrentIndex shifts the opposite way so focus stays on the same
     * record, clamped to 0 through MaxMeisai-1. Example: row 10 at TopIndex 0, scrolled to 4,
     * becomes row 6.
     */
    private void onScrollBarChanged(AdjustmentEvent e) {
        if (e.getValue() != TopIndex) {
            //現在有効インデックスを調整。変更前の視点からの相対位置を保つ。
            if (CurrentIndex >= 0) {
                CurrentIndex -= e.getValue() - TopIndex;
                if (CurrentIndex < 0) {
                    CurrentIndex = 0;
                }
                if (CurrentIndex >= MaxMeisai - 1) {
                    CurrentIndex = MaxMeisai - 1;
                }
            }
            // Focus moves before the redraw; dispContents saves and restores that focus itself
            // around the row updates.
            getCurrentCompo().requestFocus();
            dispContents(e.getValue());
        }
    }

    private void readFromDB() throws CAcException {
        RtnActInfo = null;
        CatchEx=null;
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        (new CAcWait(mOyaFrame, CMessages.getMessage(57), null) {
            public void execute() {
                try {
                    //InterfaceClassのコンストラクタを呼び出す
                    CActTatujinUchiwake1Com mActInfo = new CActTatujinUchiwake1Com("GET",null);
                    // Each load and save opens its own connection with factory ID 51, the login's
                    // database number and this program's ID.
                    EjbAction = (IEjbAction) CEjbAcCreater.create(51
                                                                        , CLoginInfo.getLoginInfo().DBNo
                                                                        , COperationInfo.getPgID(mOyaFrame));
                    EjbAction.connect(CLoginInfo.getLoginInfo());
                    EjbAction.open(mActInfo.ActionType);
                    RtnActInfo = (CActTatujinUchiwake1Info) EjbAction.execute(mActInfo.ActionType,mActInfo);
                } catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        }).go();

        CAcException ex = null;
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        if(CatchEx!=null){
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            // Only message number 4194339 is swallowed; then RtnActInfo stays null and every
            // record takes its default flag in setItems.
            if(CatchEx.MsgNo == 4194339){
                return;
            }else{
                throw CatchEx;
            }
        }

    }

    /**
     * Appends to DispArray without clearing it, and runs once per window opening. Because && binds
     * tighter than ||, an item is kept if it has sub-accounts, or if partner management is on and
     * it has partners.
     */
    private void createDispArray() {
        CRefArray ary = CRefTables.getKamoku(null);
        int max = ary.size();
        for (int ii = 0; ii < max; ii++) {
            CKamokuRec kmk = (CKamokuRec) ary.get(ii);
            if (kmk.hasHojokamoku()
                    || TorihikiZankanri && kmk. hasTorihiki()) {    //補助科目か取引先
                CUchiwakeRec rec = new CUchiwakeRec();
                rec.setItems(kmk, getDbShoriFlg(kmk));
                DispArray.add(rec);
            }
        }
    }

    /**
     * インデックス位置以降のデータを表示する
     * 画面表示、スクロールバーの設定をする
     * @param index int
     */
    private void dispContents(int index) {
        // Focus is faked away before the rows are rewritten and given back afterwards, so the
        // rewrite does not fire focus handlers on rows whose contents are changing.
        JComponent savefocus = pnlFG.fakeFocusLost();

        TopIndex = index;
        int max = DispArray.size();
        int ii;
        for (int lin=0; lin<MaxMeisai; lin++){
            int idx = lin + TopIndex;
            if (idx < max && DispArray.get(idx)!=null){
                dispLine(lin);
            }
            else{
                dispBlankLine(lin);
            }
        }
        // ScrollBarの設定
        jScrollBar1.setValues(TopIndex, MaxMeisai, 0, DispArray.size());
        pnlFG.fakeFocusGain(savefocus);
    }

    /**
     * The caller must ensure TopIndex plus lin is below DispArray.size(), as dispContents checks.
     */
    private void dispLine(int lin) {
        int idx = lin + TopIndex;
        CUchiwakeRec rec = (CUchiwakeRec) DispArray.get(idx);
        txtkamoku[lin].setText(rec.mKamoku.HyojiMeisho);
        radhojo[lin].setSelected(rec.isHojo());
        radtori[lin].setSelected(rec.isTori());
        raduchiwakeNashi[lin].setSelected(rec.isUchiwakeNashi());
        // A button is enabled only where that choice applies: sub-accounts need the item to have
        // them, partners need management on and partners present, and "no output" is always
        // allowed.
        radhojo[lin].setEnabled(rec.mKamoku.hasHojokamoku());
        radtori[lin].setEnabled(TorihikiZankanri && rec.mKamoku.hasTorihiki());
        raduchiwakeNashi[lin].setEnabled(true);
    }

    /**
     * Blank rows are disabled so no click can reach onChangedShori, which would index past the end
     * of DispArray.
     */
    private void dispBlankLine(int lin) {
        txtkamoku[lin].setText("");
        radhojo[lin].setSelected(false);
        radtori[lin].setSelected(false);
        raduchiwakeNashi[lin].setSelected(false);
        radhojo[lin].setEnabled(false);
        radhojo[lin].setVisible(true);
        radtori[lin].setEnabled(false);
        radtori[lin].setVisible(true);
        raduchiwakeNashi[lin].setEnabled(false);
        raduchiwakeNashi[lin].setVisible(true);
    }

    // 読み込んだ設定から科目の処理フラグを得る。無ければ-1
    private int getDbShoriFlg(CKamokuRec kam) {
        // Linear search of the loaded rows for each item; the flag text goes through
        // Integer.parseInt, so a non-numeric value throws NumberFormatException.
        if(RtnActInfo!=null && RtnActInfo.mSetteis!=null){
            int size = RtnActInfo.mSetteis.size();
            for(int ii=0;ii<size;ii++){
                String[] fld = (String[])RtnActInfo.mSetteis.get(ii);
                if(fld[0].equals(kam.ID)){
                    return Integer.parseInt(fld[1]);
                }
            }
        }
        return -1;
    }

    /**
     * Only non-default choices are stored: 0 for "no output", and 1 only for items that have
     * sub-accounts. A partner choice on an item without sub-accounts is left out because setItems
     * already defaults such an item to partner priority. The method returns null rather than an
     * empty Vector when nothing qualifies.
     */
    private Vector getFinalFlgs() {
        Vector vec = new Vector();
        int size = DispArray.size();
        for(int ii=0;ii<size;ii++){
            CUchiwakeRec rec = (CUchiwakeRec)DispArray.get(ii);
            int fl = rec.toDbShoriFlg();
            if(fl==0){//する。しない
                String[] set = {rec.mKamoku.ID, String.valueOf(fl)};
                vec.add(set);
            }else if(fl==1 && rec.mKamoku.hasHojokamoku()){//する。補助有り
                String[] set = {rec.mKamoku.ID, String.valueOf(fl)};
                vec.add(set);
            }
        }
        return vec.size()==0 ? null : vec;
    }

    /**
     * With no records or no change, the dialog simply closes. Otherwise the flags are saved in the
     * background, and a failure shows a message and keeps the dialog open so the choices are not
     * lost.
     */
    private void btnOK_entered(SyreLiaEvent ev) {
        if(DispArray==null || DispArray.size()<=0){
        }else if(isModified==false){
        }
        else{
            RtnActInfo = null;
            CatchEx=null;
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            (new CAcWait(mOyaFrame, CMessages.getMessage(57), null) {
                public void execute() {
                    try {
                        CActTatujinUchiwake1Com mActInfo = new CActTatujinUchiwake1Com("SET",
                                                                getFinalFlgs());
                        EjbAction = (IEjbAction) CEjbAcCreater.create(51
                                , CLoginInfo.getLoginInfo().DBNo
                                , COperationInfo.getPgID(mOyaFrame));
                        EjbAction.connect(CLoginInfo.getLoginInfo());
                        EjbAction.open(mActInfo.ActionType);
                        EjbAction.execute(mActInfo.ActionType,mActInfo);
                    } catch (CAcException ex) {
                        CatchEx = ex;
                    }
                }
            }).go();

            CAcException ex = null;
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            if(CatchEx!=null){
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                CMsgBox.show(mOyaFrame, CatchEx);
                return;
            }
        }
        this.dispose();
    }

    /**
     * Also reached from Esc, F12 and the close box with a null event. When changes exist, choosing
     * CANCEL in message 50 keeps the dialog open.
     */
    private void btnCancel_entered(SyreLiaEvent ev) {
        if(isModified){
            if(CMsgBox.show(this,50,"",CMsgBox.OKCANCEL)==CMsgBox.RTN_CANCEL){
                return;
            }
        }
        this.dispose();
    }

    private void btnHelp_entered(SyreLiaEvent ev) {
        btnHelp.requestFocus();
        CHelpTopics.showHelp(10010246);//内訳設定
    }

    /**
     * 現在有効なCompoを返す。一覧Compoの場合は画面上の行のCompoを返す。
     * @return JComponent 現在アクティヴなCompo
     */
    protected JComponent getCurrentCompo() {
        if (CurrentField != null) {
            if (CurrentIndex < 0) {
                return (JComponent)CurrentField;
            } else {
                return ((JComponent[])CurrentField)[CurrentIndex];
            }
        } else {
            //初期状態は、一覧の先頭行
            return radhojo[0];
        }
    }

    /**
     * The highlight is drawn after the normal paint, so it sits on top of the component.
     */
    public void paint(Graphics g) {
        super.paint(g);
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }

    /**
     * 本Dialogを画面の中央に配置する。
     * Dialogを初期表示する前に、本メソッドで位置を調整すること。
     */
    private void setMyLocation() {
        // Centers on the screen rather than the parent frame; clamping the size keeps the origin
        // from going negative. Example: 447x558 on 1280x1024 gives (416, 233).
        Dimension parentSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension s = getSize();
        if (s.height > parentSize.height) {
            s.height = parentSize.height;
        }
        if (s.width > parentSize.width) {
            s.width = parentSize.width;
        }
        setLocation((parentSize.width - s.width) / 2, (parentSize.height - s.height) / 2);
    }

    //ウィンドウを閉じる時はキャンセルとして扱う
    protected void processWindowEvent(WindowEvent e) {
        // The default handling runs first; because closing is disabled, a close request then only
        // triggers the cancel path.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            btnCancel_entered(null);
        }
    }

    /**
     * Esc and F12 cancel, F8 registers, and F1 shows help, matching the button labels.
     */
    private void this_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_F12) {
            btnCancel_entered(null);
        } else if (e.getKeyCode() == KeyEvent.VK_F8) {
            btnOK_entered(null);
        } else if (e.getKeyCode() == KeyEvent.VK_F1) {
            btnHelp_entered(null);
        }
    }

    //セットサイズメソッド
    public void setSize(Dimension spec) {
        // The adjustment from CAcConstant is added to the height only, and also applies to the
        // setSize call in jbInit because that call goes through this override.
        int adjust = CAcConstant.getAdjustSize(this);
        if (adjust > 0) {
            super.setSize(new Dimension(spec.width, spec.height + adjust));
        } else {
            super.setSize(spec);
        }
    }

    /**
     * Loads first so that createDispArray can seed each record from the saved flags, then puts
     * focus on the first enabled button in row 0.
     */
    void this_windowOpened(WindowEvent e) {
        try {
            readFromDB();
        } catch (CAcException ex) {
            CMsgBox.show(this, ex);
            this.dispose();
        }
        createDispArray();
        dispContents(0);
        if(radhojo[0].isEnabled()){radhojo[0].requestFocus();}
        else if(radtori[0].isEnabled()){radtori[0].requestFocus();}
        else if(raduchiwakeNashi[0].isEnabled()){raduchiwakeNashi[0].requestFocus();}
        else{radhojo[0].requestFocus();}
    }

    /**
     * Holds one item's choice in mShoriFlg as one of three constants, with sub-account priority as
     * the default.
     */
    public class CUchiwakeRec {
        CKamokuRec mKamoku;
        private int mShoriFlg = HojoYusen;
        private static final int HojoYusen=1;
        private static final int ToriYusen=2;
        private static final int UchiwakeNashi=3;

        /**
         * Maps a stored flag to a choice: 0 means no output; 1 means partner priority when
         * partners apply, otherwise sub-account priority; any other value, including -1 for an
         * item not found, falls back to the item's own features. Example: an item with no
         * sub-accounts but with partners, under management, and with flag -1, gets ToriYusen.
         */
        public void setItems(CKamokuRec kmkrec, int dbFlg){
            mKamoku = kmkrec;
            switch(dbFlg){
            case 0:
                mShoriFlg = UchiwakeNashi;
                break;
            case 1:
                if(TorihikiZankanri && mKamoku.hasTorihiki()){
                    mShoriFlg = ToriYusen;
                }
                else{
                    mShoriFlg = HojoYusen;
                }
                break;
            default:
                if(mKamoku.hasHojokamoku()){
                    mShoriFlg = HojoYusen;
                }
                else if(TorihikiZankanri && mKamoku.hasTorihiki()){
                    mShoriFlg = ToriYusen;
                }
                else{
                    // createDispArray admits only items that satisfy one of the two branches
                    // above, so in that path this branch is not reached; if it is, it prints a
                    // trace and keeps HojoYusen.
                    System.out.println("ＰＧエラー");
                    Thread.dumpStack();
                }
            }
        }

        /**
         * The reverse of setItems: 0 for no output, 1 for partner priority, and -1 for sub-account
         * priority, which getFinalFlgs never stores.
         */
        public int toDbShoriFlg(){
            if(isUchiwakeNashi()){
                return 0;
            }
            else if(isTori()){
                return 1;
            }
            else{
                return -1;
            }
        }

        public void setIsHojo(){    mShoriFlg = HojoYusen;}
        public void setIsTori(){    mShoriFlg = ToriYusen;}
        public void setIsUchiwakeNashi(){   mShoriFlg = UchiwakeNashi;}
        /**
         * mShoriFlg holds a single value, so exactly one of these three is true, which keeps the
         * row's three radio buttons exclusive.
         */
        public boolean isHojo(){    return mShoriFlg == HojoYusen;}
        public boolean isTori(){    return mShoriFlg == ToriYusen;}
        public boolean isUchiwakeNashi(){return mShoriFlg == UchiwakeNashi;}

    }


}
