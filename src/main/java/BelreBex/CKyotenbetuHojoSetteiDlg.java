/*
 * Shows a modal dialog for choosing one sub-account per branch for a single conversion item, plus
 * one default sub-account that applies to every branch. The constructor lays out the controls and
 * loads the sub-accounts of the item's account. showDlg then builds DispArray with one record per
 * branch-master entry, prefilled from the records passed in, and pages it through twelve reusable
 * rows with a scroll bar. Each confirmed edit is written back into the matching DispArray record.
 * After OK the method returns the default and every completed branch record; after Cancel, Escape
 * or closing the window it returns null.
 */
package BelreBex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupList;
import AlnoVel.CPopupRefSortList;

import GalbeVex.CConvDef;
import GalbeVex.CConvMastData;
import GalbeVex.CItemConvDef;
import GalbeVex.INameSelector;

import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;

import SyreLia.CEntryCommonSetting;

import PrineMex.CPrineMexFrm;

import CmData.CHelpTopics;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

//
// 拠店別補助科目設定ダイアログ
//

public class CKyotenbetuHojoSetteiDlg extends JDialog implements INameSelector {

    /**
     * Number of branch rows visible at once; it sizes the row arrays and drives paging and the
     * scroll bar extent.
     */
    int MaxMeisai = 12;
    /**
     * Row within the visible rows that has focus, or a negative value when the focused field is a
     * single control rather than a row array.
     */
    int CurrentIndex;
    /**
     * The focused control or control array as reported by the field group; getCurrentCompo indexes
     * into it with CurrentIndex.
     */
    private Object CurrentField;  //入力項目
    /**
     * Index in DispArray of the record shown in the first visible row; a visible row i shows
     * record TopIndex + i.
     */
    int TopIndex;
    /**
     * Component handed back to the field group from onEntered; onConfirmShori resets it to null
     * and sets it when Enter on the last row scrolls.
     */
    private JComponent NextCompo;
    
    private String ItemName;
    private CKamokuRec Kamoku;
    private CItemConvDef.CKyotenHojoRec[] KHojoRecs;
    private CConvDef ConvDefMst;
    private CItemConvDef ItemConvDef;
    /**
     * Holds one CKyotenHojoRec per branch, in branch-master order; the visible rows are views onto
     * it and edits go straight into its records.
     */
    private Vector DispArray = new Vector();

    /**
     * Sub-accounts of the item's account; stays null when the account has none, which makes both
     * sub-account fields refuse input.
     */
    private  CRefArray HojokamokuArray;

    /**
     * Set true only by the OK path, so showDlg can tell OK apart from Cancel or a closed window.
     */
    private boolean isKakutei = false;

    CPopupList PopupListHojokamoku;


    //コンストラクタ
    public CKyotenbetuHojoSetteiDlg(JFrame arg, CItemConvDef itemConvDef, CItemConvDef.CKyotenHojoRec[] hojorecs, CConvDef mst) {
        // Modal dialog, so show() in showDlg blocks until dispose() is called by OK or Cancel.
        super(arg, true);
        ItemConvDef = itemConvDef;
        ItemName = ItemConvDef.getHyojiMeisho();
        Kamoku = ItemConvDef.Shiwake.Kamoku;
        KHojoRecs = hojorecs;
        ConvDefMst = mst;
        // The sub-account table is loaded only for accounts that have sub-accounts; otherwise the
        // field stays null.
        if(Kamoku.hasHojokamoku())
            HojokamokuArray = CRefTables.getHojokamoku(Kamoku.ID, false);

        // Window events must be enabled so processWindowEvent sees WINDOW_CLOSING and can treat it
        // as Cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        try
        {
            // Any exception from layout or field-group setup is only printed, so the dialog is
            // still created and can be shown.
            jbInit();

            pnlFG.setup();

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }

    //コンポーネントの初期化
    private void jbInit() throws Exception
    {
        // Absolute layout: every control below is placed by explicit bounds.
        contentPane = ( JPanel ) getContentPane();
        contentPane.setLayout(null);
        // Goes through the overridden setSize, which may add extra height on top of 385.
        setSize(new Dimension(301, 385));

        // Function keys and Escape reach the dialog through the field group's key listener and are
        // handled in this_keyPressed.
        pnlFG.addFgKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                this_keyPressed(e);
            }
        });

        setTitle("補助科目設定");
        setResizable( false );
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setBounds(new Rectangle(2, 0, 289, 378));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(false);
        pnlFGSub.setBounds(new Rectangle(2, 2, 286, 310));
        pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSub.setLayout(null);
        pnlFGSub.setOpaque(false);
        txtKyoten.setBounds(new Rectangle(7, 64, 117, 20));
        txtKyoten.setFont(CAcConstant.FONT_CHAR);
        txtKyoten.setMargin(CAcConstant.MARGIN_CHAR);
        txtHojokamoku.setBounds(new Rectangle(126, 64, 132, 20));
        txtHojokamoku.setFont(CAcConstant.FONT_CHAR);
        txtHojokamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtKyotuKyoten.setBounds(new Rectangle(7, 44, 117, 20));
        txtKyotuKyoten.setFont(CAcConstant.FONT_CHAR);
        txtKyotuKyoten.setMargin(CAcConstant.MARGIN_CHAR);
        txtKyotuKyoten.setText("基本設定");
        txtKyotuKyoten.setAcEditable(false);
        txtKyotuHojokamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtKyotuHojokamoku.setFont(CAcConstant.FONT_CHAR);
        txtKyotuHojokamoku.setBounds(new Rectangle(126, 44, 132, 20));
        jScrollBar1.setBounds(new Rectangle(259, 61, 19, 243));
        btnOK.setText("OK（F8）");
        btnOK.setMargin(new Insets(2, 2, 2, 2));
        btnOK.setBounds(new Rectangle(16, 324, 78, 27));
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnCancel.setText("ｷｬﾝｾﾙ（F7）");
        btnCancel.setBounds(new Rectangle(101, 324, 78, 27));
        btnCancel.setMargin(new Insets(2, 2, 2, 2));
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setText("ﾍﾙﾌﾟ（F1）");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setMargin(new Insets(2, 2, 2, 2));
        btnHelp.setBounds(new Rectangle(185, 324, 78, 27));
        lblKamoku.setFont(new Font("DialogInput", 0, 12));
        lblKamoku.setBounds(new Rectangle(11, 4, 272, 16));
        lbl1.setText("拠点");
        lbl1.setBounds(new Rectangle(7, 23, 117, 20));
        lbl1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl1.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl1.setOpaque(true);
        lbl1.setForeground(Color.white);
        lbl1.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl2.setText("補助科目");
        lbl2.setHorizontalAlignment(SwingConstants.CENTER);
        lbl2.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl2.setOpaque(true);
        lbl2.setBounds(new Rectangle(126, 23, 132, 20));
        lbl2.setForeground(Color.white);
        lbl2.setBackground(CAcConstantMst.COLOR_LITERAL);

        // Dragging the scroll bar pages the rows through onScrollBarChanged.
        jScrollBar1.addAdjustmentListener(new AdjustmentListener()
        {
            public void adjustmentValueChanged(AdjustmentEvent e)
            {
                onScrollBarChanged(e);
            }
        });
        txtKyoten.setAcEditable(false);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setBodyInterval(20);
        // Row 0 of the row arrays reuses the single controls laid out above.
        txtkyoten[0] = txtKyoten;
        txthojokamoku[0] = txtHojokamoku;
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(txtKyotuHojokamoku, null);
        pnlFGSub.add(txthojokamoku, null);
        pnlFGSub.add(txtkyoten, null);
        pnlFG.add(btnOK, null);
        pnlFG.add(btnCancel, null);
        pnlFG.add(btnHelp, null);
        pnlFGSub.add(txtKyotuKyoten, null);
        pnlFGSub.add(lblKamoku, null);
        pnlFGSub.add(lbl1, null);
        pnlFGSub.add(lbl2, null);
        pnlFGSub.add(jScrollBar1, null);

        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);

        // The field group reports focus, confirm and Enter events; these handlers route them to
        // the per-dialog logic below.
        pnlFG.addEventListener(new CFieldGroup.IEventListener()
        {
            public void onFocusGet(SyreLiaEvent e)
            {
              // Index and source are stored before onFocusGetShori so getCurrentCompo and paint
              // use the newly focused control.
              CurrentIndex = e.Index;
              //現在の入力項目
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
            }

            // Returning false keeps the cursor in place because the rows have scrolled; true lets
            // the field group move on.
            public boolean onBodyEnd(int keyCode,int modifiers)
            {
                return onBodyEndShori(keyCode, modifiers);
            }
            public void onConfirm(SyreLiaEvent e)
            {
                onConfirmShori(e);
            }
            // Copy, paste and cut all return false in this dialog.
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


            //For EntryEvent
            @Override
            public JComponent onEntered(SyreLiaEvent ae) {
                // OK and Cancel dispose the dialog; Help keeps focus on the help button by
                // returning it as the next component.
                if(ae.Source == btnOK)
                    btnOK_entered(ae);
                else if(ae.Source == btnCancel)
                    btnCancel_entered(ae);
                else if(ae.Source == btnHelp)
                {
                    btnHelp_entered(ae);
                    NextCompo = btnHelp;
                }
                return NextCompo;
            }

        });

        // Assumes the running frame is a CPrineMexFrm; the cast fails otherwise.
        setImeModeOfFields(((CPrineMexFrm) CPrineMexFrm.getPrineMex()).getEntryCommonSetting());
    }
    /**
     * Applies IME mode 4 to the default sub-account field and to every sub-account row.
     */
    private void setImeModeOfFields(CEntryCommonSetting set)
    {
        set.setImeMode(4, txtKyotuHojokamoku);
        set.setImeMode(4, txthojokamoku);
    }

    //科目表示をセットする
    private void setTitles()
    {
        // Header shows the item name, followed by the account's display name when an account is
        // present.
        if(Kamoku!=null)
            lblKamoku.setText(ItemName + " / " + Kamoku.HyojiMeisho);
        else
            lblKamoku.setText(ItemName);
    }

    //ダイアログを表示する
    public CItemConvDef.CKyotenHojoRec[] showDlg()
    {
        // Centre the dialog and fill all fields before show(), because show() blocks until the
        // dialog is closed.
        setMyLocation();
        setFirstState();
        show(); //ここで返るのはダイアログが閉じられた時

        //OK ボタン（またはファンクションボタン F8）により終了したときのみ、
        //設定内容を返す。
        if(isKakutei)
            return getKyotenHojorecs();
        else
            return null;
    }

    //画面情報をCKyotenHojoRecオブジェクトに変換して返す
    //DispArrayの内容はテーブルに表示
    private CItemConvDef.CKyotenHojoRec[] getKyotenHojorecs()
    {

        // Collects the result from the default field and DispArray, not from the visible rows, so
        // rows scrolled out of view are included.
        int n = DispArray.size(); //表示データの件数
        CItemConvDef.CKyotenHojoRec khrec;
        Vector ret = new Vector();

        // 全拠点共通の基本設定
        CRefRec rec = txtKyotuHojokamoku.getRefRec();
        // The default sub-account is sent back as a record with branch code "0".
        if(rec != null)
        {
            khrec = new CItemConvDef.CKyotenHojoRec();
            khrec.Kyotencd = "0";
            khrec.Hojokamokucd = rec.ID;
            khrec.Hojokamoku = (CHojokamokuRec)rec;
            ret.add(khrec);
        }

        for(int i=0; i<n; i++){
            khrec = (CItemConvDef.CKyotenHojoRec)DispArray.get(i);

            // Only branches with both a non-blank branch code and a non-blank sub-account code are
            // returned; rows cleared by the user are dropped.
            if(khrec.Kyotencd != null && khrec.Kyotencd.trim().length()>0)
                if(khrec.Hojokamokucd != null && khrec.Hojokamokucd.trim().length()>0)
                    ret.add(khrec);
        }

        // Returns an empty array when nothing is set, so it differs from the null returned on Cancel.
        if(ret.size()<=0) return new CItemConvDef.CKyotenHojoRec[0];
        return (CItemConvDef.CKyotenHojoRec[])ret.toArray(new CItemConvDef.CKyotenHojoRec[ret.size()]);
    }

    //現在のフィールドにフォーカスが移動した時
    protected void onFocusGetShori(SyreLiaEvent e)
    {
        //補助科目
        if(e.Source == txthojokamoku)
        {
            // Entering a sub-account row attaches a fresh sorted popup of the account's
            // sub-accounts; with none loaded the row is cleared, message 11 is shown and focus
            // moves to Cancel.
            if(HojokamokuArray!=null && HojokamokuArray.size() > 0)
            {

                PopupListHojokamoku = new CPopupRefSortList(this,HojokamokuArray,null);
                ((CAcRefText[])e.Source)[e.Index].setPopupList(PopupListHojokamoku);
            }
            else
            {
                ((CAcRefText[])e.Source)[e.Index].setText("");
                //▼補助科目設定で補助科目を登録していないシステムエラー
                CMsgBox.show(this, 9, CMessages.getMessage(11),"CKyotenbetuHojoSetteiDlg");
                btnCancel.requestFocus();
            }
        }

        // Same handling for the default sub-account field, which is a single control rather than a
        // row array.
        if(e.Source == txtKyotuHojokamoku)
        {
            if(HojokamokuArray!=null && HojokamokuArray.size() > 0)
            {
                PopupListHojokamoku = new CPopupRefSortList(this,HojokamokuArray,null);
                txtKyotuHojokamoku.setPopupList(PopupListHojokamoku);
            }
            else
            {
                txtKyotuHojokamoku.setText("");
                //▼補助科目設定で補助科目を登録していないシステムエラー
                CMsgBox.show(this, 9, CMessages.getMessage(11),"CKyotenbetuHojoSetteiDlg");
                btnCancel.requestFocus();
            }
        }
    }

    //現在のフィールドからフォーカスが移動した時
    protected void onFocusLostShori(SyreLiaEvent e)
    {
        // Any error message is cleared whenever focus leaves a field.
        pnlFG.eraseErrMsg();

        // Only reference text fields, single or in a row array, carry a popup list to detach.
        if((e.Source instanceof CAcRefText | e.Source instanceof CAcRefText[])==false)
          return;

        CAcRefText tx =  (e.Source instanceof CAcRefText) ? (CAcRefText)e.Source : ((CAcRefText[])e.Source)[e.Index];

        // The popup is removed on focus loss and rebuilt on the next focus gain.
        tx.setPopupList(null);
    }

    //明細の上端・下端でのカーソル移動
    private boolean onBodyEndShori(int direction,int modify)
    {
        // Scrolls one record when the cursor tries to leave the visible rows; for example, with 20
        // records and TopIndex 8, Down on the last row returns true because 8 + 12 is not below
        // 20.
        int top = 0;
        int size = DispArray.size();
        int i = modify & 1;

        if(direction == KeyEvent.VK_UP) //カーソルが一番上にあるときは、テーブルをスクロール
        {
            if(TopIndex > top)
            {
                dispContents(TopIndex-1);
                return false;
            }
        }
        else if(direction == KeyEvent.VK_DOWN) //カーソルが一番下にあるときは、テーブルをスクロール
        {
            if(TopIndex+MaxMeisai < size)
            {
                dispContents(TopIndex+1);
                return false;
            }
        }

        return true;
    }
    //入力確定したとき
    protected void onConfirmShori(SyreLiaEvent e)
    {
        // Cleared first so onEntered returns null unless Enter on the last row sets a target
        // below.
        NextCompo = null;
        if(e.Index < 0)return;
        // For example, with TopIndex 5 a confirm on visible row 3 updates DispArray record 8; rows
        // past the data are ignored.
        int n = TopIndex + e.Index; //表示されている行からDispArrayのindexを求める
        if(DispArray.size() <= n) return;

        CItemConvDef.CKyotenHojoRec khrec = (CItemConvDef.CKyotenHojoRec)DispArray.get(n);

        //補助科目
        if(e.Source == txthojokamoku)
            checktxtHojokamoku(e, khrec) ;

        // Enter on the last visible row scrolls one record unless that row already holds the last
        // record; focus stays on the last row, which now shows the next record.
        if(e.Index>=0 && e.Source == txthojokamoku)
            if(e.Command.equals("ENTER"))
                if(e.Index == MaxMeisai -1){
                //最下段から次行へフォーカスを移す場合,テーブルをスクロールする



                    if(CurrentIndex + TopIndex == (DispArray.size()-1)){
                        NextCompo = txthojokamoku[MaxMeisai-1];
                    } else {
                        dispContents(TopIndex+1);
                        NextCompo = txthojokamoku[MaxMeisai-1];
                    }
                }
    }
    //補助科目入力
    private void checktxtHojokamoku(SyreLiaEvent e, CItemConvDef.CKyotenHojoRec khrec)
    {

        // Copies the selected sub-account from the row into the record; with nothing selected the
        // code becomes empty, so getKyotenHojorecs drops that branch.
        CRefRec hojoRec = txthojokamoku[e.Index].getRefRec();
        if(hojoRec != null){
            khrec.Hojokamokucd = hojoRec.ID;
            khrec.Hojokamoku = (CHojokamokuRec)hojoRec;
        } else {
            khrec.Hojokamokucd = "";
            khrec.Hojokamoku = null;
        }


    }
    //スクロールバーが変更された時
    private void onScrollBarChanged(AdjustmentEvent e)
    {
        // Ignores notifications that leave the first visible record unchanged, including the one
        // raised by setValues in dispContents.
        if(e.getValue() == TopIndex) return;

        // Moves the focused row by the opposite of the scroll distance so focus follows the same
        // record, clamped to the visible rows; for example, CurrentIndex 5 scrolled from 0 to 3
        // becomes 2.
        if(CurrentIndex >= 0)
        {
            CurrentIndex = CurrentIndex - (e.getValue() - TopIndex); //現在見ているセルの行を変更
            if(CurrentIndex < 0)
                CurrentIndex = 0;
            if(CurrentIndex >= MaxMeisai-1)
                CurrentIndex = MaxMeisai-1;
        }
        getCurrentCompo().requestFocus();
        dispContents(e.getValue());
    }

    //初期画面を作る
    private void setFirstState()
    {
        // DispArray must be built before dispContents, which reads it to fill the rows.
        createDispArray();
        setTitles();
        dispKyotuHojokamoku();
        //リストに表示するデータをセットする（画面情報を更新する）
        dispContents(0);
    }

    //拠点マスターの内容から表示用データを作成する
    private void createDispArray()
    {

        // Rebuilt on every showDlg from master kind 4, so every branch appears even without an
        // existing setting.
        DispArray = new Vector();
       //拠店マスタコード一覧を取得する
       CConvMastData[] cv = ConvDefMst.getMastData(4);

       int cvLen = cv.length;

       for(int i=0;i <cvLen;i++){
            CItemConvDef.CKyotenHojoRec khrec = new CItemConvDef.CKyotenHojoRec();
            khrec.Kyotencd = String.valueOf(cv[i].Code);

            // Prefills the row from the passed-in records matched on branch code.
            CHojokamokuRec k = getMyhojocd(khrec.Kyotencd);
            if(k != null){
                khrec.Hojokamokucd = k.ID;
                khrec.Hojokamoku = k;
            }
            DispArray.add(khrec);
        }



   }

   /**
    * Returns the sub-account of the first passed-in record whose trimmed branch code equals the
    * given one, or null when there are no records or no match.
    */
   private CHojokamokuRec getMyhojocd(String KyotenCd){
        if(KHojoRecs == null) return null;
        for(int i=0; i<KHojoRecs.length; i++){
            if( KHojoRecs[i].Kyotencd.trim().equals(KyotenCd.trim()))
                return KHojoRecs[i].Hojokamoku;

        }
        return null;


   }



    //基本設定の補助科目を表示する
    private void dispKyotuHojokamoku()
    {
        // Shows the item's default sub-account code by looking it up in the loaded sub-account
        // table; an unknown or blank code, or no table, leaves the field empty.
        String hojo = ItemConvDef.getKyotuHojo();
        if(hojo != null && hojo.trim().length() > 0 && HojokamokuArray != null)
        {
            CHojokamokuRec hoj = (CHojokamokuRec)HojokamokuArray.get(hojo);
            if(hoj != null)
            {
                txtKyotuHojokamoku.setText(hoj.HyojiMeisho);
                txtKyotuHojokamoku.setRefRec(hoj);
            }
            else
            {
                txtKyotuHojokamoku.setText("");
                txtKyotuHojokamoku.setRefRec(null);
            }
        }
        else
        {
            txtKyotuHojokamoku.setText("");
            txtKyotuHojokamoku.setRefRec(null);
        }
    }

    //指定されたオフセットからリストボックスにデータを表示する
    private void dispContents(int offset)
    {
        // Focus is taken off before the rows are refilled and restored afterwards, so the focused
        // field's edits are handled before its row shows another record.
        JComponent cur = pnlFG.fakeFocusLost();
        TopIndex = offset;
        int n = DispArray.size();
        int count=0;
        for(int i=0; i<MaxMeisai; i++)
        {
            int index = i + TopIndex;   //表示すべきデータのヴェクトルベのindex

            // Rows past the end of DispArray, or holding null, are shown blank.
            if(index >= n || DispArray.get(index) == null) //レコードが存在しない時
                dispBlankLine(i);

            else{ //レコードがある時
                        dispLine(i);
            }
        }
        // Extent is the row count and maximum the record count; for example, 20 records give
        // scroll values 0 to 8.
        jScrollBar1.setValues(TopIndex, MaxMeisai, 0, DispArray.size());

        pnlFG.fakeFocusGain(cur);
    }

    //指定されたi番目に表示されるデータを表示する
    private void dispLine(int i)
    {
        // Fills visible row i from record TopIndex + i: branch name from the master and
        // sub-account name plus reference record, or both cleared.
        int idx = i + TopIndex;
        CItemConvDef.CKyotenHojoRec khrec = (CItemConvDef.CKyotenHojoRec)DispArray.get(idx);

// 拠点の表示
        String kn = this.getKyotenName(khrec.Kyotencd);
        txtkyoten[i].setText(kn);
// 補助科目
        if(khrec.Hojokamoku != null){
            txthojokamoku[i].setText(khrec.Hojokamoku.HyojiMeisho);
            txthojokamoku[i].setRefRec(khrec.Hojokamoku);
        } else {
            txthojokamoku[i].setText("");
            txthojokamoku[i].setRefRec(null);
        }
    }

    /**
     * Shows a department record's display name and reference in the given field, or clears both
     * when the record is null.
     */
    private void dispthebumontext(CBumonRec brec, CAcRefText atext)
    {
        if(brec != null){
            atext.setText( brec.HyojiMeisho );
            atext.setRefRec(brec);
        } else {
            atext.setText("");
            atext.setRefRec(null);
        }
    }

    //i 番目に空行を設定する（テーブルに表示されるデータがない空行）
    private void dispBlankLine(int i)
    {
        // Blank rows are made read-only and their texts are cleared.
        txthojokamoku[i].setAcEditable(false);
        txtkyoten[i].setText("");
        txthojokamoku[i].setText("");

    }

    //OKボタンをクリックまたは純にフォーカスを合わせてｋeyenter
    private void btnOK_entered(SyreLiaEvent e)
    {
        // Flag is set before dispose() so showDlg, resuming after show(), returns the edited
        // records.
        isKakutei = true;

        dispose();
    }

    //キャンセルボタンをクリックまたは純にフォーカスを合わせてｋeyenter
    private void btnCancel_entered(SyreLiaEvent e)
    {
        // Also reached from the window close button, Escape and F7, so every non-OK exit makes
        // showDlg return null.
        isKakutei= false;
        dispose();
    }

    /**
     * Opens help topic 10070221, used by both the button and F1.
     */
    private void btnHelp_entered(SyreLiaEvent e)
    {
        btnHelp.requestFocus();
        CHelpTopics.showHelp(10070221);
    }

    //現在のCompoを返す
    protected JComponent getCurrentCompo()
    {
        // For a row array the focused row's control is returned; before any focus event the first
        // sub-account row is used.
        if(CurrentField != null)
            return CurrentIndex<0 ? (JComponent)CurrentField : ((JComponent[])CurrentField)[CurrentIndex];
        return txthojokamoku[0];
    }

    //再描画
    public void paint(Graphics g)
    {
        // After normal painting the current-field marker is drawn around the focused control.
        super.paint(g);
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }

    //---------------
    //コンポーネント
    //---------------

    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CAcText txtKyoten  = new CAcText();
    CAcRefText txtHojokamoku = new CAcRefText();
    CAcRefText txtKyotuHojokamoku = new CAcRefText();
    CAcText txtKyotuKyoten = new CAcText();
    /**
     * Row arrays of MaxMeisai entries; only index 0 is filled with the controls created above.
     */
    CAcText[] txtkyoten = new CAcText[MaxMeisai];
    CAcRefText[] txthojokamoku = new CAcRefText[MaxMeisai];
    JScrollBar jScrollBar1 = new JScrollBar();

    CAcButton btnCancel = new CAcButton();
    CAcButton btnOK = new CAcButton();
    CAcButton btnHelp = new CAcButton();

    JLabel lblKamoku = new JLabel();
    JLabel lbl1 = new JLabel();
    JLabel lbl2 = new JLabel();
    Border border1 = BorderFactory.createEmptyBorder();
    TitledBorder titledBorder1;
    Border border2 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.lightGray,Color.lightGray,Color.darkGray,Color.white);

    /**
     * Centres the dialog on the screen, treating it as no larger than the screen when computing
     * the offset.
     */
    private void setMyLocation()
    {
        Dimension screenSize   = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frmSize   = getSize();
        if (frmSize.height   > screenSize.height)
            frmSize.height = screenSize.height;
        if (frmSize.width   > screenSize.width)
            frmSize.width   = screenSize.width;
        setLocation((screenSize.width   - frmSize.width)   / 2, (screenSize.height   - frmSize.height)   / 2);
    }

    /**
     * Closing the window with the title-bar button is handled as Cancel, after normal window
     * processing.
     */
    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);
        if(e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            btnCancel_entered(null);
        }
    }

    /**
     * Keyboard shortcuts: F7 or Escape cancels, F8 confirms and F1 opens help.
     */
    private void this_keyPressed(KeyEvent e)
    {
        if(e.getKeyCode()==KeyEvent.VK_F7 || e.getKeyCode()==KeyEvent.VK_ESCAPE)
            btnCancel_entered(null);
        else if(e.getKeyCode()==KeyEvent.VK_F8)
            btnOK_entered(null);
        else if(e.getKeyCode()==KeyEvent.VK_F1)
            btnHelp_entered(null);
    }


    //拠店名を返す
    public String getKyotenName(String kyotencd){ // kyotencd が空なら "" を返す
    // Blank or null code gives an empty name, the KYOTENCD_KIHON code gives the default label, and
    // any other code is parsed as a short for the kind 4 master lookup, so a non-numeric code
    // throws NumberFormatException.
    String retStr = "";

        if(kyotencd != null && kyotencd.trim().length() > 0)
            if(kyotencd.trim().equals(CItemConvDef.KYOTENCD_KIHON))
                retStr = "基本設定";
            else
                retStr = ConvDefMst.getMastName(4, Short.parseShort(kyotencd));

        return retStr;
    }
    //補助科目名を返す
    public String getHojoName(String kamokuid,String hojoId){
        // Loads the sub-account table for the given account on each call, independent of the
        // dialog's own table, and returns the display name or an empty string when the account or
        // code is not found.
        String ret = "";
        CRefArray HojokamokuArray= CRefTables.getHojokamoku(kamokuid, false);
        if(HojokamokuArray!=null && HojokamokuArray.size() > 0){

            CHojokamokuRec rec = (CHojokamokuRec)HojokamokuArray.get(hojoId);
            if(rec != null){
               return rec.HyojiMeisho;
            }
        }
        return ret ;
    }
    /**
     * Extra height from CAcConstant.getAdjustSize is added only when positive; otherwise the
     * requested size is used as is.
     */
    public void setSize(Dimension d)
    {   int height = CAcConstant.getAdjustSize(this);

        if(height>0)
          {
               super.setSize(new Dimension(d.width,d.height+height));
          }
          else
          {
              super.setSize(d);
          }
    }
}
