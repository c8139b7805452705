/*
 * Runs a modal dialog where the user assigns an e-Tax item to each record in a caller-supplied
 * array of variation reasons. The dialog clones every record and edits only the clones. Popup
 * confirmation and the auto-relate button write into the clones, and only OK copies EtaxID and
 * EtaxRec back into the caller's records. Cancel, Esc and window close discard the edits. A fixed
 * window of MaxMeisai screen rows scrolls over the list through TopIndex, and dispContents redraws
 * that window from the clones. showDlg blocks until the dialog is disposed and returns whether OK
 * closed it.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CEtaxItems;
import AcData.CEtaxItemsHelper;
import AcData.MstRec.CKessanShihonMst;

import CmData.CHelpTopics;
import CmData.CRefArray;
import CmData.CRefRec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CHendoJiyuEtaxSetteiDlg extends JDialog {
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
    /**
     * Number of visible screen rows. The row field arrays declared below are sized from this
     * value, so it has to stay above them, because field initializers run in textual order.
     */
    private int MaxMeisai = 20;
    /**
     * Row of the focused field array, or -1 when the focused source is a single component;
     * getCurrentCompo branches on the negative value.
     */
    private int CurrentIndex = -1;
    /**
     * Screen row added to TopIndex to give the selected line reported to the field group in
     * setFieldToPaint.
     */
    private int BdCurrentIndex = 0; // 行位置
    private boolean LineIsSelected = false;
    private Object CurrentField;//カレントコンポーネント
    /**
     * Index in HendoJiyuList of the record shown on screen row 0, so screen row i shows record
     * TopIndex + i.
     */
    private int TopIndex = 0;
    /**
     * Component returned to the field group from entered. focusGet resets it to null, and the help
     * action sets it to btnHelp.
     */
    protected JComponent NextCompo;
    /**
     * Value returned by showDlg: set true by OK and false by cancel, Esc or window close.
     */
    private boolean Result = true; //戻り値

    // 変動事由の配列の原本
    private CKessanShihonMst[] MotoHendoJiyuList;
    // 変動事由配列のクローン
    private CKessanShihonMst[] HendoJiyuList;
    
    //    e-Tax項目
    CEtaxItems EtaxItems;
    
    // e-Taxのバージョン
    int EtaxVersion;
    
    
    //変動事由
    CAcText txtHendoJiyu = new CAcText();
//    e-Tax項目
    CAcRefText txtEtax = new CAcRefText(2);

    //変動事由
    CAcText[] txthendojiyu = new CAcText[MaxMeisai];
//    ｅ－Ｔａｘ項目
    CAcRefText[] txtetax = new CAcRefText[MaxMeisai];

    JLabel lblRight2 = new JLabel();
    JLabel lblRight3 = new JLabel();
    CAcButton btnAutoRelating = new CAcButton();
    CAcButton btnOK = new CAcButton();
    CAcButton btnCancel = new CAcButton();
    CAcButton btnHelp = new CAcButton();
    CPopupRefSortList PopupListEtax; // e-Taxポップアップ

    /**
     * Candidate e-Tax items, loaded once in setFirstState and shared by every popup built in
     * focusGet.
     */
    CRefArray EtaxRefArray;

    /**
     * Stores the caller's array, items and version, then builds the UI and the clones. Any
     * exception from jbInit or setup is only printed, so the dialog may be left partly built.
     */
    public CHendoJiyuEtaxSetteiDlg(Frame frame, CKessanShihonMst[] hendojyuList, CEtaxItems etaxItems, int etaxVersion) {
        super(frame, true);
        this.MotoHendoJiyuList = hendojyuList;
        this.EtaxItems = etaxItems;
        this.EtaxVersion = etaxVersion;

        try {
            jbInit();
            pnlFG.setup();
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    //コンポーネント設定
    public void jbInit() throws Exception {
        // A null layout means every component is placed by the absolute bounds set below.
        contentPane = (JPanel)this.getContentPane();
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        // Goes through the overridden setSize, which may add extra height.
        this.setSize(new Dimension(701, 543));
        // When the window opens, focus goes to the first e-Tax row.
        this.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        this.setResizable(false);
        this.setTitle("変動事由e-Tax項目設定");

        pnlFG.setBodyInterval(20);
        pnlFG.setOpaque(true);
        pnlFG.setBounds(new Rectangle(-4, 0, 701, 531));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setLayout(null);
        pnlFGBdSub.setBounds(new Rectangle(10, 16, 677, 435));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(false);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);

        // 変動事由
        txtHendoJiyu.setMargin(CAcConstant.MARGIN_CHAR);
        txtHendoJiyu.setFont(CAcConstant.FONT_CHAR);
        txtHendoJiyu.setHorizontalAlignment(SwingConstants.LEFT);
        txtHendoJiyu.setBounds(new Rectangle(7, 30, 267, 20));
        txtHendoJiyu.setForeground(CAcConstant.COLOR_RMODECHAR);

        // e-Tax項目
        txtEtax.setMargin(CAcConstant.MARGIN_CHAR);
        txtEtax.setFont(CAcConstant.FONT_CHAR);
        txtEtax.setHorizontalAlignment(SwingConstants.LEFT);
        txtEtax.setBounds(new Rectangle(275, 30, 397, 20));

        //Ｏｋボタン
        btnOK.setText("OK");
        btnOK.setBounds(new Rectangle(204, 474, 85, 26));
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
        //キャンセルボタン
        btnCancel.setBounds(new Rectangle(307, 474, 85, 26));
        btnCancel.setText("ｷｬﾝｾﾙ");
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        //ヘルプボタン
        btnHelp.setText("ﾍﾙﾌﾟ(F1)");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setBounds(new Rectangle(409, 474, 85, 26));

        // The reason column is read-only. These two fields become row 0 of the row arrays, which
        // are added to the sub panel as whole columns.
        txtHendoJiyu.setAcEditable(false);
        txthendojiyu[0] = txtHendoJiyu;
        txtetax[0] = txtEtax;

        // ラベル：変動事由
        lblRight2.setText("変動事由");
        lblRight2.setBounds(new Rectangle(7, 6, 266, 22));
        lblRight2.setForeground(Color.white);
        lblRight2.setBackground(CAcConstantDenpyo.COLOR_LBLB);
        lblRight2.setBorder(BorderFactory.createLoweredBevelBorder());
        lblRight2.setOpaque(true);
        lblRight2.setHorizontalAlignment(SwingConstants.CENTER);
        lblRight2.setFont(CAcConstant.FONT_BODYLITERAL);
        // ラベル：e-Tax項目
        lblRight3.setFont(CAcConstant.FONT_BODYLITERAL);
        lblRight3.setHorizontalAlignment(SwingConstants.CENTER);
        lblRight3.setOpaque(true);
        lblRight3.setBorder(BorderFactory.createLoweredBevelBorder());
        lblRight3.setBackground(CAcConstantDenpyo.COLOR_LBLB);
        lblRight3.setForeground(Color.white);
        lblRight3.setBounds(new Rectangle(275, 6, 397, 22));
        lblRight3.setText("e-Tax項目");
        // e-Tax自動関連付けボタン
        btnAutoRelating.setText("e-Tax自動関連付け");
        btnAutoRelating.setBounds(new Rectangle(538, 453, 149, 22));
        btnAutoRelating.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnAutoRelating.setBackground(CAcConstant.COLOR_BLUEBTN);

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGBdSub, null);

        pnlFGBdSub.add(txthendojiyu, null);
        pnlFGBdSub.add(txtetax, null);
        pnlFGBdSub.add(lblRight3, null);
        pnlFGBdSub.add(lblRight2, null);
        pnlFG.add(btnAutoRelating, null);
        pnlFG.add(btnOK, null);
        pnlFG.add(btnCancel, null);
        pnlFG.add(btnHelp, null);

        // 変動事由欄の文字色の設定
        for(int i=0; i<txthendojiyu.length; i++) {
            txthendojiyu[i].setForeground(CAcConstant.COLOR_RMODECHAR);
        }

        // The field group routes enter, focus, confirm and scroll-edge events to the private
        // handlers below. Copy, paste and cut all return false.
        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            public JComponent onEntered(SyreLiaEvent e) {
                return entered(e);
            }
            public void onFocusGet(SyreLiaEvent e) {
                focusGet(e);
            }
            public void onFocusLost(SyreLiaEvent e) {
                focusLost(e);
            }
            public void onChanged(SyreLiaEvent e) {
                changed(e);
            }
            public boolean onBodyEnd(int vkey, int mod) {
                return bodyEnd(vkey, mod);
            }
            public void onConfirm(SyreLiaEvent e) {
                confirm(e);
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


        //キーリスナー追加
        pnlFG.addFgKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });

        pnlFG.setModeSensitive(false);
        // Clones the records and loads the popup list while still inside jbInit, before the
        // constructor calls pnlFG.setup().
        setFirstState();
    }

    // 初期状態の設定
    private void setFirstState() {
        // Works on clones so that nothing reaches the caller's records unless OK is pressed. A
        // null caller array throws here, and the constructor's catch only prints it.
        HendoJiyuList = new CKessanShihonMst[MotoHendoJiyuList.length];
        for(int i=0; i<MotoHendoJiyuList.length; i++) {
            HendoJiyuList[i] = (CKessanShihonMst)MotoHendoJiyuList[i].clone();
        }
        
//  全項目をポップアップリストにセット
        EtaxRefArray = EtaxItems.getHendoJiyuArray(null);
    }

    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // Closing from the window frame is handled exactly like the cancel button.
        if(e.getID() == WindowEvent.WINDOW_CLOSING){
            btnCancel_Entered();
        }
}

    /**
     * Dispatches a button activation. The returned NextCompo is btnHelp after help, so focus stays
     * on that button; otherwise it is whatever focusGet last left, normally null.
     */
    private JComponent entered(SyreLiaEvent e) {
        if(e.Source == btnOK) {
            btnOK_Entered();
        } else if(e.Source == btnCancel) {
            btnCancel_Entered();
        } else if(e.Source == btnHelp) {
            btnHelp_Entered();
            NextCompo = btnHelp;
        } else if(e.Source == btnAutoRelating) {
            btnAutoRelating_Entered();
        }
        return  NextCompo;
    }
    
    // 全行、e-Tax項目自動関連付け
    private void btnAutoRelating_Entered() {
        // Version 2 asks first with message 287 and an extra option button. Cancel aborts. OK
        // overwrites every row. The option button fills only rows whose EtaxID is 0 or less; for
        // example, a row with EtaxID 5 is kept and a row with 0 gets a suggestion. Other versions
        // overwrite every named row without asking.
        if(EtaxVersion == 2) {
// 「未設定のみ」ボタンあり
            CMsgBox.setOptionLiteral("未設定のみ");
            int mode = CMsgBox.show(this, 287, "", CMsgBox.OKCANCEL | CMsgBox.BTN_OPTION);
            if(mode==CMsgBox.RTN_CANCEL) {
                return;
            }
            
            // 未設定（番号が０）のものだけ、自動関連付ける
            boolean isKakikae = false;

            if(mode==CMsgBox.RTN_OK) {   // 設定済のものも書き換える
                isKakikae = true;
            }

            int hendoYoinSu = HendoJiyuList.length;

            for(int i=0; i<hendoYoinSu; i++) {  // 各行をループ
                // Records without a reason name get no suggestion.
                if(HendoJiyuList[i].JiyuName==null) continue;
                if(isKakikae==false && HendoJiyuList[i].EtaxID > 0) continue;   // 未設定のみで、番号が既に設定されているものは処理せず

                // EtaxItems must actually be a CHendoYoinHelper, or this cast throws
                // ClassCastException. A null result leaves the row unchanged.
                CEtaxItems.CEtaxItemRec[] codeAndNames = ((CEtaxItemsHelper.CHendoYoinHelper)EtaxItems).getPreferEtaxItems(0, HendoJiyuList[i].JiyuName, EtaxVersion);
                if(codeAndNames!=null) {
                    CEtaxItems.CEtaxItemRec etaxItemRec = codeAndNames[0];   // 推奨ひとつめのEtax項目番号を決定
                    HendoJiyuList[i].EtaxID = etaxItemRec.getEtaxID();  // Etax項目種別をセット
                    HendoJiyuList[i].EtaxRec = etaxItemRec;
                }
            }
            // Redraws the current window so the new assignments appear without scrolling.
            dispContents(TopIndex);
        } else {
            int hendoYoinSu = HendoJiyuList.length;
            for(int i=0; i<hendoYoinSu; i++) {
                if(HendoJiyuList[i].JiyuName==null) continue;
                CEtaxItems.CEtaxItemRec[] codeAndNames = ((CEtaxItemsHelper.CHendoYoinHelper)EtaxItems).getPreferEtaxItems(0, HendoJiyuList[i].JiyuName, EtaxVersion);
                if(codeAndNames!=null) {
                    CEtaxItems.CEtaxItemRec etaxItemRec = codeAndNames[0]; // 推奨ひとつめのEtax項目番号を決定
                    HendoJiyuList[i].EtaxID = etaxItemRec.getEtaxID();
                    HendoJiyuList[i].EtaxRec = etaxItemRec;
                }
            }
            dispContents(TopIndex);
        }
    }

    private void btnOK_Entered() {
        // Copies back by position and only the two e-Tax fields. This relies on the clone array
        // having the original's length, which setFirstState guarantees.
        int hendoYoinSu = MotoHendoJiyuList.length;
        for(int i=0; i<hendoYoinSu; i++) {  // 各行をループ
            MotoHendoJiyuList[i].EtaxID = HendoJiyuList[i].EtaxID;
            MotoHendoJiyuList[i].EtaxRec = HendoJiyuList[i].EtaxRec;
        }

        Result = true;
        this.dispose();
    }

    private void btnCancel_Entered() {
        Result = false;
        this.dispose();
    }


    private void btnHelp_Entered() {
        // Focuses the help button before showing topic 10010227.
        btnHelp.requestFocus();
        CHelpTopics.showHelp(10010227);
    }

    /**
     * Records which field and row gained focus, so getCurrentCompo and the repaint settings can
     * find it.
     */
    private void focusGet(SyreLiaEvent e) {
        NextCompo = null;
        CurrentField = e.Source;
        CurrentIndex = e.Index;

        // The field group reports the e-Tax column as the array itself, with the screen row in
        // e.Index.
        if(CurrentIndex >= 0 && e.Source == txtetax) { // e-Tax項目
            // e-Tax項目
            if(EtaxRefArray!=null  && EtaxRefArray.size() > 0) {
                // A fresh popup is attached on every focus and removed again in focusLost.
                PopupListEtax = new CPopupRefSortList(this, EtaxRefArray, null, false);
                txtetax[e.Index].setPopupList(PopupListEtax);
            } else {
                // リストが無い時は表示をクリア
                txtetax[e.Index].setText("");
            }
        }
        setFieldToPaint();
        this.repaint();
    }

    private void focusLost(SyreLiaEvent e) {
        // Only reference text fields carry a popup, so any other source is ignored.
        if(!(e.Source instanceof CAcRefText) & !(e.Source instanceof CAcRefText[])) {
            return;
        }

        // Sourceのポップアップリストをリセット
        CAcRefText refText;
        if(e.Source instanceof CAcRefText) {
            refText = (CAcRefText)e.Source;
        } else {    //e.Source instanceof CAcRefText[]
            CAcRefText[] refTexts = (CAcRefText[])e.Source;
            refText = refTexts[e.Index];
        }
        // Detaches the popup attached in focusGet, whether the source was a single field or one
        // row of the column array.
        refText.setPopupList(null);
    }

    private void changed(SyreLiaEvent e) {
    }

    private boolean bodyEnd(int vkey, int mod) {
        // Scroll bounds cover the whole clone list.
        return onBodyEndShori(vkey,mod,0, HendoJiyuList.length) ;
    }

    // 確定時。Tableに入力値をセット
    private void confirm(SyreLiaEvent e) {
        // e.Index is the screen row, so TopIndex is added to reach the record: with TopIndex 3,
        // screen row 2 updates record 5.
        if(e.Source == txtetax) { // e-Tax項目
            int index = e.Index + TopIndex;

            CRefRec rec = txtetax[e.Index].getRefRec();
            if(rec != null) {
                CEtaxItems.CEtaxItemRec etaxItemRec = (CEtaxItems.CEtaxItemRec)rec;
                HendoJiyuList[index].EtaxID = etaxItemRec.getEtaxID();
                HendoJiyuList[index].EtaxRec = etaxItemRec;
            } else { // マッチしない場合
                HendoJiyuList[index].EtaxID = 0;
                HendoJiyuList[index].EtaxRec = null;
            }
        }
    }


    /**
     * Returns false when the key has been handled here, either by scrolling one row or by
     * swallowing Shift at the edge. Returns true to let the field group move normally. For
     * example, with 25 records and 20 rows, Down at TopIndex 4 scrolls to 5, but at TopIndex 5 the
     * check 5+20<25 fails and focus simply moves.
     */
    protected boolean onBodyEndShori(int vkey, int mod, int minIndex, int maxIndex) {
        // Ｓｈｉｆｔキーが押されているか
        boolean shift = (mod & InputEvent.SHIFT_MASK )!= 0;
        if(vkey == KeyEvent.VK_UP ) {   //↑キーが押された
            if ( TopIndex > minIndex ){
                dispContents(TopIndex -1);
                return false;
            }else if(shift == true) {
                return false;
            }
        } else if(vkey == KeyEvent.VK_DOWN) {   //↓キーが押された
            if(TopIndex + MaxMeisai < maxIndex) {
                dispContents(TopIndex +1);
                return false;
            }else if(shift == true) {
                return false;
            }
        }
        return true;

    }


//    _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/
//    _/_/
//    _/_/    2-3. 画面処理
//    _/_/
//    _/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/_/

    //**********************************************************************
//       関数名 : setFieldToPaint
//　     機 能 : 再表示項目を設定する
//　    戻り値 : なし
//**********************************************************************
    protected void setFieldToPaint() {
        // The e-Tax column is both the start and end component because it is the only editable
        // column, and each record occupies one line.
        pnlFG.SttCompo = txtetax;
        pnlFG.EndCompo = txtetax;
        pnlFG.MinIndex = 0;
        pnlFG.LineIsSelected = LineIsSelected;
        pnlFG.CurrentCompo = getCurrentCompo();
        pnlFG.SelLineStart = BdCurrentIndex + TopIndex;
        pnlFG.SelLineEnd = BdCurrentIndex + TopIndex;    
        pnlFG.TopIndex = TopIndex;
        pnlFG.MaxMeisai = MaxMeisai;
        pnlFG.LineSu = 1;
    }

    //**********************************************************************
//       関数名:  dispContents
//       機 能 : 画面表示を行う                 「再表示も行う」
//       引 数 : int topindex : 画面の表示最初の行のＩｎｄｅｘ
//       戻り値:  なし
//**********************************************************************
    protected  void dispContents(int topindex){
        // The component returned by fakeFocusLost is handed back to fakeFocusGain once every row
        // has been rewritten, and TopIndex is updated in between.
        JComponent Wk = pnlFG.fakeFocusLost();
        TopIndex = topindex;
        int i;
        int max = HendoJiyuList.length;
        int maxIndex = max - 1;

        // Screen rows past the end of the list are blanked. For example, with 25 records and
        // TopIndex 10, rows 0–14 show records 10–24 and rows 15–19 are empty.
        for(i = 0; i < MaxMeisai; i++) {
            if ( (i + TopIndex) <= maxIndex ) {
                dispLine(i);
            } else {    // 空行
                dispBlankLine(i);
            }
        }
        pnlFG.fakeFocusGain(Wk);
    }

    //**********************************************************************
//       関数名:  dispLine
//       機 能 : 1行分画面表示を行う
//       引 数 : int indexi:画面の何行目か
//       戻り値:  なし
//**********************************************************************
    private void dispLine(int i) {
        int dsindex = TopIndex + i;

        // 変動事由
        txthendojiyu[i].setText(HendoJiyuList[dsindex].JiyuName);

//        e-Tax項目
        if(HendoJiyuList[dsindex].isBlank()==true) {    // 空行の場合
            txtetax[i].setText("");
            txtetax[i].setRefRec(null);
            txtetax[i].setAcEditable(false);
        } else {
            if(HendoJiyuList[dsindex].EtaxRec!=null) {   // e-Tax項目セット済の場合
                txtetax[i].setText(HendoJiyuList[dsindex].EtaxRec.HyojiMeisho);
                // Setting the ref record alongside the text lets confirm read the same item back
                // with getRefRec.
                txtetax[i].setRefRec(HendoJiyuList[dsindex].EtaxRec);
            } else {
                txtetax[i].setText("");
                txtetax[i].setRefRec(null);
            }
            txtetax[i].setAcEditable(true);
        }
    }


    //**********************************************************************
//       関数名:  dispBlankLine
//       機 能 : 1行分空行を表示する
//       引 数 : int indexi:画面の何行目か
//       戻り値:  なし
//**********************************************************************
    private void dispBlankLine(int i) {

        // Clears the text and ref record and locks the field, so a row past the list end cannot be
        // edited.
        txthendojiyu[i].setText("");

        txtetax[i].setText("");
        txtetax[i].setRefRec(null);
        txtetax[i].setAcEditable(false);
    }

    //**********************************************************************
//       関数名 : showDlg
//　     引 数 : なし
//　    戻り値 : OKで閉じた場合True
//**********************************************************************
    public boolean  showDlg() {
        // Position and contents are set before show, because show blocks for a modal dialog until
        // dispose runs in OK or cancel.
        setMyLocation();
        dispContents(TopIndex);

        this.show();
        // Read after show returns, so it reflects the button that closed the dialog.
        return Result;
    }

    //**********************************************************************
//       関数名 : setMyLocation
//　     機 能 : ダイアログを画面の中央にセットする。
//　    戻り値 : Nothing
//**********************************************************************
    private void setMyLocation() {
        // Centers the dialog after clamping its size to the screen. For a 1024×768 screen and a
        // 701×543 dialog, the location is (161, 112).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();

        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 2,
            (screenSize.height - frameSize.height) / 2);
    }

    private void this_keyPressed(KeyEvent e) {
        //ESCAPEキーで終了
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            btnCancel_Entered();
        }
        //F1キーでヘルプ表示
        if(e.getKeyCode() == KeyEvent.VK_F1) {
            btnHelp_Entered();
        }
    }


    //**********************************************************************
//       関数名:    getScrIndexReDisp
//       解 説  : キー操作に従い、再描画する
//
//       引 数  : index     :  画面で使用されるカレントＩｎｄｅｘ
//
//       戻り値 : 再描画後の画面上のＩｎｄｅｘ
//**********************************************************************
    protected int getScrIndexReDisp(int index) {
        // Turns a record index into a screen row, scrolling if needed. With TopIndex 0 and 20
        // rows, index 25 redraws from 6 and returns 19. Index 7 redraws in place and returns 7.
        int max = TopIndex + (MaxMeisai - 1);
        if(index >= TopIndex & index <= max) {
            int scrindex = index;
            dispContents(TopIndex);
            index = scrindex - TopIndex;
        } else if(index < TopIndex) {
            dispContents(index);
            index = 0;
        } else if(index > max) {
            dispContents(index - (MaxMeisai - 1));
            index = (MaxMeisai - 1);
        }
        return index;
    }

    //**********************************************************************
//       関数名:  getCurrentCompo
//       機 能 : カレント項目取り出し
//       引 数 : なし
//       戻り値: カレント項目を返す
//**********************************************************************
    protected  JComponent getCurrentCompo(){
        // A negative CurrentIndex means CurrentField is a single component; otherwise it is an
        // array indexed by row.
        JComponent rtn = null;
        if ( CurrentField != null){
            if ( CurrentIndex < 0) {
                rtn = (JComponent)CurrentField;
            } else {
                rtn = ((JComponent[])CurrentField)[CurrentIndex];
            }
        }
        return rtn;
    }

    //**********************************************************************
//       関数名:  getCurrentCompo
//       機 能 : カレント項目取り出し
//       引 数 : int wkIndex : 取り出す行のＩｎｄｅｘ
//       戻り値: カレント項目を返す
//**********************************************************************
    protected  JComponent getCurrentCompo(int wkIndex){
        // Same lookup as getCurrentCompo(), but with the row given by the caller instead of
        // CurrentIndex.
        JComponent rtn = null;
        if ( CurrentField != null){
            if ( wkIndex < 0) {
                rtn = (JComponent)CurrentField;
            } else {
                rtn = ((JComponent[])CurrentField)[wkIndex];
            }
        }
        return rtn;
    }

public void setSize(Dimension dim) {
    int adjustSize;

    // Any positive adjustment from CAcConstant is added to the height only; the width is kept as
    // passed.
    adjustSize = CAcConstant.getAdjustSize(this);

    if(adjustSize > 0) {
        super.setSize(new Dimension(dim.width, dim.height+adjustSize));
    } else {
        super.setSize(dim);

    }

}

    void this_windowOpened(WindowEvent e) {
        // Starts editing on the first e-Tax row whenever the dialog opens.
        txtetax[0].requestFocus();
    }
}
