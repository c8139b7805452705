/*
 * Shows a modal grid for editing which department record each of four columns maps to, one row per
 * branch, and returns the edited mapping. The constructor reads the current conversion array and
 * the per-column enable flags from a CConvDef. showDlg builds one CKyotenRec per array row in
 * DispArray, shows six visible rows starting at TopIndex, and blocks until the dialog closes.
 * Scrolling, by scrollbar or arrow keys, only moves TopIndex and redraws. Each confirmed field
 * writes its referenced CBumonRec into the row's PL slots, BS slots or both, depending on
 * SetteiType. OK builds a fresh array from DispArray and passes it back to the CConvDef; Cancel,
 * Escape, F7 or closing the window leave the result null.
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

import GalbeVex.CBumonConvDef;
import GalbeVex.CConvDef;

import AcData.CBumonRec;
import AcData.CRefTables;

import SyreLia.CEntryCommonSetting;

import PrineMex.CPrineMexFrm;

import CmData.CHelpTopics;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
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
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * The grid is filled only inside showDlg. Construction alone reads the source data but leaves
 * DispArray empty.
 */
public class CBumonSetteiDlg extends JDialog
{
    /**
     * Rebuilt from the input department master each time a department field gains focus, then
     * attached to that field. onFocusLostShori detaches it again.
     */
    CPopupList PopupListBumon;

    /**
     * Supplies the current mapping, the master names and the enable flags, and receives the edited
     * mapping when OK is pressed.
     */
    private CConvDef ConvDefMst;
    /**
     * Mapping as read at construction: one row per branch, and each row is read at indexes 0 to 3.
     * Any of those entries may be null.
     */
    private CBumonConvDef[][] BumonConv;
    /**
     * Result of showDlg. It stays null until OK builds it, and Cancel sets it back to null.
     */
    private CBumonConvDef[][] FinalBumonConv;
    /**
     * Starts at -1 until the constructor stores the caller's value. It is compared with the
     * SETTEITYPE constants of CBumonConvDef to choose which slots are shown and written.
     */
    private int SetteiType = -1;

    boolean isSHUenabled; //車販売上･入金のtxtが有効かどうか
    boolean isSEUenabled; //整備売上・入金のtxtが有効かどうか
    boolean isBAUenabled; //鈑金売上・入金のtxtが有効かどうか
    boolean isSHSenabled; //車販仕入・支払のtxtが有効かどうか

    /**
     * Holds one CKyotenRec per row of BumonConv, in the same order. Rows whose kyotenID stays
     * negative are removed only when OK builds the result.
     */
    Vector DispArray = new Vector();

    /**
     * Editable state of one branch row. Slot i of both arrays belongs to column i, in the order
     * 車販売上, 整備, 鈑金, 車販仕入, which matches how createDispArray sorts entries by SysType. kyotenID
     * stays -1 when every entry of the source row was null.
     */
    public class CKyotenRec{
        short kyotenID = -1;
        String KyotenName;
        CBumonRec[] PLBumonRec = new CBumonRec[4];
        CBumonRec[] BSBumonRec = new CBumonRec[4];
    }

    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();

    //部門入力コントロール
    //   txt        : 一行目
    //   txtkyoten  : 拠点
    //   txtshahan* : 車販**
    //
    // *** 部門入力項目の数を設定する部分その１ ***
    //
    //車販売上・入金    : txtshahanuri
    //整備売上・入金    : txtseibi
    //鈑金売上・入金    : txtbankin
    //車販仕入・支払    : txtshahansiire

    CAcText txtKyoten = new CAcText();
    /**
     * These are the row-0 instances of the department columns. jbInit stores each one at index 0
     * of its per-row array.
     */
    CAcRefText txtShahanUri = new CAcRefText();
    CAcRefText txtSeibi = new CAcRefText();
    CAcRefText txtBankin = new CAcRefText();
    CAcRefText txtShahanSiire = new CAcRefText();

    // *** 部門入力項目の数を設定する部分その２ ***
    //                                   ↓この値を変更する↓
    int MaxMeisai = 6; //明細行の数
    /**
     * Visible row (0 to MaxMeisai-1) of the focused field, taken from the focus event. It is added
     * to TopIndex to find the matching DispArray record.
     */
    int CurrentIndex;
    /**
     * Holds either a single component or an array of per-row components. getCurrentCompo tells the
     * two apart by the sign of CurrentIndex.
     */
    private  Object CurrentField;

    /**
     * Per-row field arrays, indexed by visible row. jbInit fills only slot 0, and the whole arrays
     * are added to the sub panel.
     */
    CAcText[] txtkyoten = new CAcText[MaxMeisai];
    CAcRefText[] txtshahanuri = new CAcRefText[MaxMeisai];
    CAcRefText[] txtseibi = new CAcRefText[MaxMeisai];
    CAcRefText[] txtbankin = new CAcRefText[MaxMeisai];
    CAcRefText[] txtshahansiire = new CAcRefText[MaxMeisai];

    /**
     * Its value mirrors TopIndex. dispContents sets the value to TopIndex, the extent to MaxMeisai
     * and the maximum to DispArray.size().
     */
    JScrollBar jScrollBar1 = new JScrollBar();

    CAcButton btnOK = new CAcButton();
    CAcButton btnCancel = new CAcButton();
    CAcButton btnHelp = new CAcButton();

    JLabel lblSubTitle = new JLabel();
    JLabel lbl3 = new JLabel();
    JLabel lbl5 = new JLabel();
    JLabel lbl1 = new JLabel();
    JLabel lbl2 = new JLabel();
    JLabel lbl4 = new JLabel();
    /**
     * DispArray index of the record shown in visible row 0.
     */
    int TopIndex;
    /**
     * Component returned by onEntered. onConfirmShori resets it to null, and sets it again only
     * for Enter on the last column of the bottom row.
     */
    public JComponent NextCompo;

    /**
     * All data is read from convDef before the UI is built, so setTitles and dispLine can use the
     * four enable flags. Each flag asks isTaishoAtBumon about the same code that createDispArray
     * and setFinalBumonConv tie to that column. Exceptions thrown while building the UI are
     * printed and swallowed, which leaves a partly built dialog.
     */
    public CBumonSetteiDlg(JFrame parent,CConvDef convDef,int setteitype){
        super(parent,true);
        ConvDefMst = convDef;
        SetteiType = setteitype;
        BumonConv = ConvDefMst.getBumonCnv();
        ConvDefMst.getIsTaisho();
        isSHUenabled = ConvDefMst.isTaishoAtBumon(68656);
        isSEUenabled = ConvDefMst.isTaishoAtBumon(65840);
        isBAUenabled = ConvDefMst.isTaishoAtBumon(66096);
        isSHSenabled = ConvDefMst.isTaishoAtBumon(68800);
        // Ensures window events reach processWindowEvent, which turns a window close into Cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            pnlFG.setup();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    Border border1;
    TitledBorder titledBorder1;
    /**
     * Lays out a fixed-position form with a null layout. Header labels sit at y 23, the row-0
     * fields at y 44 in columns 100 pixels apart, the scrollbar at the right, and the three
     * buttons below the grid.
     */
    private void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        border1 = BorderFactory.createEmptyBorder();
        titledBorder1 = new TitledBorder("");
        contentPane.setLayout(null);
        // This call goes through the overridden setSize, so the real height grows by any title-bar
        // adjustment.
        this.setSize(new Dimension(536, 245));
        // F1, F7, F8 and Escape reach the dialog through this listener on the field group;
        // this_keyPressed handles them.
        pnlFG.addFgKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                this_keyPressed(e);
            }
        });
        this.setTitle("部門設定");
        this.setResizable(false);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setBounds(new Rectangle(2, 0, 530, 244));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(false);
        pnlFGSub.setBounds(new Rectangle(-1, 2, 535, 176));
        pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        txtKyoten.setBounds(new Rectangle(7, 44, 99, 20));
        txtKyoten.setFont(CAcConstant.FONT_CHAR);
        txtKyoten.setMargin(CAcConstant.MARGIN_CHAR);
        txtShahanUri.setBounds(new Rectangle(107, 44, 99, 20));
        txtShahanUri.setFont(CAcConstant.FONT_CHAR);
        txtShahanUri.setMargin(CAcConstant.MARGIN_CHAR);
        txtSeibi.setBounds(new Rectangle(207, 44, 99, 20));
        txtSeibi.setFont(CAcConstant.FONT_CHAR);
        txtSeibi.setMargin(CAcConstant.MARGIN_CHAR);
        txtBankin.setBounds(new Rectangle(307, 44, 99, 20));
        txtBankin.setFont(CAcConstant.FONT_CHAR);
        txtBankin.setMargin(CAcConstant.MARGIN_CHAR);
        txtShahanSiire.setBounds(new Rectangle(407, 44, 99, 20));
        txtShahanSiire.setFont(CAcConstant.FONT_CHAR);
        txtShahanSiire.setMargin(CAcConstant.MARGIN_CHAR);
        jScrollBar1.setBounds(new Rectangle(506, 44, 19, 122));
        btnOK.setText("OK（F8）");
        btnOK.setMargin(new Insets(2, 2, 2, 2));
        btnOK.setBounds(new Rectangle(137, 186, 79, 27));
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnOK.setToolTipText("");
        btnCancel.setText("ｷｬﾝｾﾙ（F7）");
        btnCancel.setBounds(new Rectangle(226, 186, 79, 27));
        btnCancel.setMargin(new Insets(2, 2, 2, 2));
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setText("ﾍﾙﾌﾟ（F1）");
        btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnHelp.setMargin(new Insets(2, 2, 2, 2));
        btnHelp.setBounds(new Rectangle(314, 186, 79, 27));
        lblSubTitle.setFont(new java.awt.Font("DialogInput", 0, 12));
        lblSubTitle.setBounds(new Rectangle(11, 4, 205, 16));
        lbl1.setText("拠点");
        lbl1.setBounds(new Rectangle(7, 23, 99, 20));
        lbl1.setHorizontalAlignment(JLabel.CENTER);
        lbl1.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl1.setOpaque(true);
        lbl1.setForeground(Color.white);
        lbl1.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl2.setText("車販売上・入金");
        lbl2.setHorizontalAlignment(JLabel.CENTER);
        lbl2.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl2.setOpaque(true);
        lbl2.setBounds(new Rectangle(107, 23, 99, 20));
        lbl2.setForeground(Color.white);
        lbl2.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl3.setText("整備売上・入金");
        lbl3.setBounds(new Rectangle(207, 23, 99, 20));
        lbl3.setHorizontalAlignment(JLabel.CENTER);
        lbl3.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl3.setOpaque(true);
        lbl3.setForeground(Color.white);
        lbl3.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl4.setText("鈑金売上・入金");
        lbl4.setBounds(new Rectangle(307, 23, 99, 20));
        lbl4.setHorizontalAlignment(JLabel.CENTER);
        lbl4.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl4.setOpaque(true);
        lbl4.setForeground(Color.white);
        lbl4.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl5.setText("車販仕入・支払");
        lbl5.setBounds(new Rectangle(407, 23, 99, 20));
        lbl5.setHorizontalAlignment(JLabel.CENTER);
        lbl5.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl5.setOpaque(true);
        lbl5.setForeground(Color.white);
        lbl5.setBackground(CAcConstantMst.COLOR_LITERAL);
        // Scrollbar moves go to onScrollBarChanged, which ignores any event whose value already
        // equals TopIndex.
        jScrollBar1.addAdjustmentListener(new java.awt.event.AdjustmentListener()
        {
            public void adjustmentValueChanged(AdjustmentEvent e)
            {
                onScrollBarChanged(e);
            }
        });
        // The branch name column is for display only.
        txtKyoten.setAcEditable(false);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setBodyInterval(20);
        // Index 0 of each array is the row-0 component created above. The group receives whole
        // arrays, so the handlers treat an event's Source as the array and its Index as the row.
        txtkyoten[0] = txtKyoten;
        txtshahanuri[0] =txtShahanUri;
        txtseibi[0] = txtSeibi;
        txtbankin[0] = txtBankin;
        txtshahansiire[0] = txtShahanSiire;
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(txtshahanuri, null);
        pnlFGSub.add(txtseibi, null);
        pnlFGSub.add(txtbankin, null);
        pnlFGSub.add(txtshahansiire, null);
        pnlFGSub.add(txtkyoten, null);
        pnlFGSub.add(jScrollBar1, null);
        pnlFG.add(btnOK, null);
        pnlFG.add(btnCancel, null);
        pnlFG.add(btnHelp, null);
        pnlFGSub.add(lbl5, null);
        pnlFGSub.add(lbl4, null);
        pnlFGSub.add(lbl1, null);
        pnlFGSub.add(lbl2, null);
        pnlFGSub.add(lbl3, null);
        pnlFGSub.add(lblSubTitle,null);

        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
        // Bridges field-group events to the dialog. Enter on a button runs that button's action,
        // focus changes track the current field, Enter in a field confirms its value, and all
        // clipboard actions return false.
        pnlFG.addEventListener(new CFieldGroup.IEventListener()
        {
            public JComponent onEntered(SyreLiaEvent e)
            {
                if (e.Source == btnOK){
                    btnOK_entered(e);
                }
                else if (e.Source == btnCancel){
                    btnCancel_entered(e);
                }
                else if (e.Source == btnHelp){
                    btnHelp_entered(e);
                    NextCompo = btnHelp;
                }
                // For OK and Cancel, NextCompo keeps whatever value it held before. For Help, it
                // points back at the Help button.
                return NextCompo;
            }
            public void onChanged(SyreLiaEvent e){
            }
            public void onFocusGet(SyreLiaEvent e){
                // CurrentIndex and CurrentField are updated before the repaint, so paint marks the
                // newly focused field.
                CurrentIndex = e.Index;
                CurrentField = e.Source;
                onFocusGetShori(e);
                repaint();
            }
            public void onFocusLost(SyreLiaEvent e){
                onFocusLostShori(e);
            }
            public boolean onBodyEnd(int key, int modify){
                // Passes on onBodyEndShori's answer: false when the view scrolled by one record,
                // true otherwise.
                return onBodyEndShori(key, modify);
            }
            public void onConfirm(SyreLiaEvent e){
                onConfirmShori(e);
            }
            public boolean onCopy(){
                return false;
            }
            public boolean onPaste(){
                return false;
            }
            public boolean onCut(){
                return false;
            }
        });
        // Gets the shared entry settings from the main frame so the IME modes of the fields can be
        // set.
        setImeModeOfFields(((CPrineMexFrm)CPrineMexFrm.getPrineMex()).getEntryCommonSetting());
    }

    /**
     * Sets IME mode 5 on the four department columns only. The branch column is not editable, so
     * it is left alone.
     */
    private void setImeModeOfFields(CEntryCommonSetting ecs){
        ecs.setImeMode(5, txtshahanuri);
        ecs.setImeMode(5, txtseibi);
        ecs.setImeMode(5, txtbankin);
        ecs.setImeMode(5, txtshahansiire);
    }
    /**
     * A column header turns orange when its column is disabled for this CConvDef, and white
     * otherwise. A SetteiType that matches none of the three constants keeps the 共通 subtitle.
     */
    private void setTitles(){
        Color shu_c = isSHUenabled ? Color.white : Color.orange;
        Color se_c = isSEUenabled ? Color.white : Color.orange;
        Color ba_c = isBAUenabled ? Color.white : Color.orange;
        Color shs_c = isSHSenabled ? Color.white : Color.orange;

        lbl2.setForeground(shu_c);
        lbl3.setForeground(se_c);
        lbl4.setForeground(ba_c);
        lbl5.setForeground(shs_c);

        String subtitle = "共通";
        if (SetteiType == CBumonConvDef.SETTEITYPE_KYOTU) {
            subtitle = "共通";
        }
        else if(SetteiType == CBumonConvDef.SETTEITYPE_KOBETU_PL){
              subtitle = "個別：損益科目用";
        }
        else if(SetteiType == CBumonConvDef.SETTEITYPE_KOBETU_BS){
              subtitle = "個別：損益科目以外用";
        }
        lblSubTitle.setText(subtitle);
    }

    /**
     * Centers the dialog, fills the grid from row 0, then blocks in show() because the dialog is
     * modal. By the time show() returns, OK, Cancel or a window close has set FinalBumonConv. The
     * method returns the new array after OK and null otherwise.
     */
    public CBumonConvDef[][] showDlg(){
        setMyLocation();
        setFirstState();
        show();
        return FinalBumonConv;
    }

    /**
     * Applies only to the array-backed department columns. With a non-empty input department
     * master, a sorted popup over that master is attached to the focused row's field. With a null
     * or empty master, the field is cleared, CMessages message 12 is shown in a message box, and
     * focus moves to Cancel.
     */
    protected void onFocusGetShori(SyreLiaEvent e){
        if(e.Source == txtshahanuri || e.Source == txtseibi || e.Source == txtbankin || e.Source == txtshahansiire){
            CRefArray bumonmst = CRefTables.getInpBumon();
            if( null != bumonmst && 0 < bumonmst.size()){
                PopupListBumon = new CPopupRefSortList(this,bumonmst,null);
                ((CAcRefText[])e.Source)[e.Index].setPopupList(PopupListBumon);
            }
            else{
                ((CAcRefText[])e.Source)[e.Index].setText("");
                    CMsgBox.show(this,9,CMessages.getMessage(12),"CBumonSetteiDlg");
                btnCancel.requestFocus();
            }
        }
    }

    /**
     * Clears any error message on every focus loss. It then detaches the popup from the field that
     * lost focus, whether that is a single field or one row of a field array. Any other source
     * returns right after the error message is cleared.
     */
    protected void onFocusLostShori(SyreLiaEvent e){
        pnlFG.eraseErrMsg();
        if(!(e.Source instanceof CAcRefText) & !(e.Source instanceof CAcRefText[])){
            return;
        }
        ((e.Source instanceof CAcRefText) ? ((CAcRefText)e.Source) : ((CAcRefText[])e.Source)[e.Index]).setPopupList(null);
    }
    /**
     * Scrolls by one record when the cursor runs past the visible rows and another record exists
     * in that direction. Example: with 8 records, TopIndex 2 and Down, 2+6 is not below 8, so
     * nothing scrolls and true is returned. With TopIndex 1, the view moves to 2 and false is
     * returned. Keys other than Up and Down always return true.
     */
    private boolean onBodyEndShori(int direction, int modify){
        int first = 0;
        int last = DispArray.size();
        int shift = modify & 1;
        if(direction == KeyEvent.VK_UP){//解説：上へ進む
            if(TopIndex > first){
                dispContents(TopIndex - 1);
                return false;
            }
        }
        else if(direction == KeyEvent.VK_DOWN){//解説：下へ進む
            if(TopIndex + MaxMeisai < last){
                dispContents(TopIndex + 1);
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the confirmed field's department in the record shown on that row. Enter on the last
     * column of the bottom visible row sets the next component to the first department column of
     * that row. Before that, the view scrolls down one record unless this was the last record.
     */
    protected void onConfirmShori(SyreLiaEvent e){
        NextCompo = null;
        // A negative Index comes from a source that is not a row, such as a button, and has no
        // record to update.
        if(e.Index < 0){
            return;
        }
        int currIndex = TopIndex + e.Index;
        // Blank rows below the last record have no record to update.
        if(DispArray.size() <= currIndex){
            return;
        }
        CKyotenRec meisai = (CKyotenRec)DispArray.get(currIndex);
        checktxtBumon(e,meisai);
        if( 0 <= e.Index && e.Source == txtshahansiire  && e.Command.equals("ENTER") ){
            // Example: 10 records, TopIndex 0, Enter in row 5 of the last column. Record 5 is not
            // the last one (record 9), so the view scrolls to TopIndex 1 and row 5 now shows
            // record 6.
            if ((e.Index) == MaxMeisai -1){
                if (CurrentIndex + TopIndex == DispArray.size() - 1){
                    NextCompo = txtshahanuri[MaxMeisai -1];
                }else{
                    dispContents(TopIndex + 1);
                    NextCompo = txtshahanuri[MaxMeisai -1];
                }
            }
        }
    }

    /**
     * Writes the field's referenced record into its column's slot. Common mode writes PL and BS
     * alike so the two stay equal; PL mode writes only PL; every other type writes only BS. A
     * field with no referenced record stores null, which clears that slot.
     */
    private void checktxtBumon(SyreLiaEvent e,CKyotenRec meisai){
        if(SetteiType == CBumonConvDef.SETTEITYPE_KYOTU ){
            if(e.Source == txtshahanuri){
                meisai.PLBumonRec[0] = getbumonfromtext(txtshahanuri[(e.Index)]);
                meisai.BSBumonRec[0] = getbumonfromtext(txtshahanuri[(e.Index)]);
            }
            else if(e.Source == txtseibi){
                meisai.PLBumonRec[1] = getbumonfromtext(txtseibi[(e.Index)]);
                meisai.BSBumonRec[1] = getbumonfromtext(txtseibi[(e.Index)]);
            }
            else if(e.Source == txtbankin){
                meisai.PLBumonRec[2] = getbumonfromtext(txtbankin[(e.Index)]);
                meisai.BSBumonRec[2] = getbumonfromtext(txtbankin[(e.Index)]);
            }
            else if(e.Source == txtshahansiire){
                meisai.PLBumonRec[3] = getbumonfromtext(txtshahansiire[(e.Index)]);
                meisai.BSBumonRec[3] = getbumonfromtext(txtshahansiire[(e.Index)]);
            }
        }
        else if(SetteiType == CBumonConvDef.SETTEITYPE_KOBETU_PL){ //個別：損益科目用
            if(e.Source == txtshahanuri){
                meisai.PLBumonRec[0] = getbumonfromtext(txtshahanuri[(e.Index)]);
            }
            else if(e.Source == txtseibi){
                meisai.PLBumonRec[1] = getbumonfromtext(txtseibi[(e.Index)]);
            }
            else if(e.Source == txtbankin){
                meisai.PLBumonRec[2] = getbumonfromtext(txtbankin[(e.Index)]);
            }
            else if(e.Source == txtshahansiire){
                meisai.PLBumonRec[3] = getbumonfromtext(txtshahansiire[(e.Index)]);
            }
        }
        else{ //個別：損益科目以外用
            if( e.Source == txtshahanuri){
                meisai.BSBumonRec[0] = getbumonfromtext(txtshahanuri[(e.Index)]);
            }
            else if(e.Source == txtseibi){
                meisai.BSBumonRec[1] = getbumonfromtext(txtseibi[(e.Index)]);
            }
            else if(e.Source == txtbankin){
                meisai.BSBumonRec[2] = getbumonfromtext(txtbankin[(e.Index)]);
            }
            else if(e.Source == txtshahansiire){
                meisai.BSBumonRec[3] = getbumonfromtext(txtshahansiire[(e.Index)]);
            }
        }
    }

    /**
     * Returns the field's reference record as a CBumonRec, or null when none is set.
     */
    private CBumonRec getbumonfromtext(CAcRefText txt){
        if ( null != ((CBumonRec)txt.getRefRec())){
            return (CBumonRec)txt.getRefRec() ;
        }
        else{
            return (CBumonRec)null;
        }
    }
    /**
     * Keeps focus on the same record while scrolling. CurrentIndex moves opposite to the scroll
     * and is clamped to the visible rows. Example: CurrentIndex 3, TopIndex 0 and a new value of 2
     * give row 1, which shows record 3 after the redraw; a new value of 5 gives -2, clamped to 0.
     * A negative CurrentIndex, meaning a field that is not a row, is left unchanged.
     */
    private void onScrollBarChanged(AdjustmentEvent e){
        if(e.getValue() != TopIndex ){
            if(CurrentIndex >= 0){
                CurrentIndex -= e.getValue() - TopIndex;
                if(CurrentIndex < 0){
                    CurrentIndex = 0;
                }
                if(CurrentIndex >= MaxMeisai -1){
                    CurrentIndex = MaxMeisai - 1;
                }
            }
            getCurrentCompo().requestFocus();
            dispContents(e.getValue());
        }
    }
    /**
     * Titles are set first, and DispArray must be built before dispContents reads it.
     */
    private void setFirstState(){
        setTitles();
        createDispArray();
        dispContents(0);
    }

    /**
     * Builds one CKyotenRec per BumonConv row. The branch id and name come from the row's non-null
     * entries, and each entry goes into a column by its SysType. If a row's entries carry
     * different codes, the last non-null entry sets the id and name. A null or blank master name
     * is shown as 共通. An entry with an unmatched SysType still sets the id and name but fills no
     * slot.
     */
    private void createDispArray(){

        final int bumonCnt = 4;

        int allSize = BumonConv.length;
        int kyotuCnt = allSize/bumonCnt;

        for (int k = 0;k<allSize;k++){
            CKyotenRec kyoten = new CKyotenRec();
            for(int i = 0;i<bumonCnt;i++){
                CBumonConvDef targetRec =  BumonConv[k][i];
                if (targetRec != null){
                    kyoten.kyotenID = targetRec.Code;
                    String kyotenName = ConvDefMst.getMastName(4,targetRec.Code);

                    if(null == kyotenName || CSjis.AcTrim(kyotenName).equals("")){
                        kyoten.KyotenName = "共通";
                    }else{
                        kyoten.KyotenName = kyotenName;
                    }

                    if(targetRec.SysType == 68656){ //車販の場合の振り分け
                        kyoten.PLBumonRec[0] = targetRec.PLBumon;
                        kyoten.BSBumonRec[0] = targetRec.BSBumon;
                    }
                    else if(targetRec.SysType == 65840){ //整備の場合の振り分け
                        kyoten.PLBumonRec[1] = targetRec.PLBumon;
                        kyoten.BSBumonRec[1] = targetRec.BSBumon;
                    }
                    else if(targetRec.SysType == 66096){ //鈑金の場合の振り分け
                        kyoten.PLBumonRec[2] = targetRec.PLBumon;
                        kyoten.BSBumonRec[2] = targetRec.BSBumon;
                    }
                    else if (targetRec.SysType == 68800){ //車販仕入の場合の振り分け
                        kyoten.PLBumonRec[3] = targetRec.PLBumon;
                        kyoten.BSBumonRec[3] = targetRec.BSBumon;
                    }
                }
            }

            DispArray.add(kyoten);
        }
    }

    /**
     * Redraws all six visible rows starting at DispArray index `index`, and blanks rows past the
     * end. TopIndex is set before the scrollbar is updated, so any adjustment event from setValues
     * matches TopIndex and onScrollBarChanged does nothing. Example: 8 records drawn from index 4
     * fill rows 0 to 3 with records 4 to 7 and leave rows 4 and 5 blank.
     */
    private void dispContents(int index){

        // The component returned here is passed back to fakeFocusGain once the rows are redrawn.
        JComponent currCompo = pnlFG.fakeFocusLost();

        TopIndex = index;
        int last = DispArray.size();
        int blankIndex = 0;

        for(int idx = 0; idx < MaxMeisai; idx++){
            int currIndex = idx + TopIndex;
            if(currIndex < last && DispArray.get(currIndex) != null ){
                dispLine(idx);
            }else{
                dispBlankLine(idx);
            }
        }
        jScrollBar1.setValues(TopIndex, MaxMeisai, 0, DispArray.size());
        pnlFG.fakeFocusGain(currCompo);
    }

    /**
     * Fills visible row idx from record TopIndex+idx. Each department field ends up editable only
     * when its column's flag is set. Common and PL modes show the PL slots, and every other type
     * shows the BS slots.
     */
    private void dispLine(int idx){

        txtshahanuri[idx].setAcEditable(true);
        txtseibi[idx].setAcEditable(true);
        txtbankin[idx].setAcEditable(true);
        txtshahansiire[idx].setAcEditable(true);

        int realIndex = idx + TopIndex;
        CKyotenRec currMeisai = (CKyotenRec)DispArray.get(realIndex);

        //拠点名のところ
        if(currMeisai.KyotenName != null){
            txtkyoten[idx].setText(currMeisai.KyotenName);
        }else{
            txtkyoten[idx].setText("");
        }

        //*******************現・前会部分の丸め込み*********************
        txtshahanuri[idx].setAcEditable(isSHUenabled);
        txtseibi[idx].setAcEditable(isSEUenabled);
        txtbankin[idx].setAcEditable(isBAUenabled);
        txtshahansiire[idx].setAcEditable(isSHSenabled);

        //部門名表示
        if((SetteiType != CBumonConvDef.SETTEITYPE_KYOTU) && (SetteiType != CBumonConvDef.SETTEITYPE_KOBETU_PL)){
            dispthebumontext(currMeisai.BSBumonRec[0],txtshahanuri[idx]);
            dispthebumontext(currMeisai.BSBumonRec[1],txtseibi[idx]);
            dispthebumontext(currMeisai.BSBumonRec[2],txtbankin[idx]);
            dispthebumontext(currMeisai.BSBumonRec[3],txtshahansiire[idx]);
        }
        else{
            dispthebumontext(currMeisai.PLBumonRec[0],txtshahanuri[idx]);
            dispthebumontext(currMeisai.PLBumonRec[1],txtseibi[idx]);
            dispthebumontext(currMeisai.PLBumonRec[2],txtbankin[idx]);
            dispthebumontext(currMeisai.PLBumonRec[3],txtshahansiire[idx]);
        }
    }

    /**
     * Shows the record's HyojiMeisho and keeps the record as the field's reference, so confirming
     * without a new choice hands the same record to getbumonfromtext. A null record clears both
     * the text and the reference.
     */
    private void dispthebumontext( CBumonRec bu,CAcRefText txt){
        if(bu != null){
            txt.setText(bu.HyojiMeisho);
            txt.setRefRec(bu);
        }
        else{
            txt.setText("");
            txt.setRefRec(null);
        }
    }
    /**
     * Locks and empties a row that has no record. The reference records are cleared along with the
     * text.
     */
    private void dispBlankLine(int idx){

        txtshahanuri[idx].setAcEditable(false);
        txtseibi[idx].setAcEditable(false);
        txtbankin[idx].setAcEditable(false);
        txtshahansiire[idx].setAcEditable(false);

        txtkyoten[idx].setText("");
        txtshahanuri[idx].setText("");
        txtshahanuri[idx].setRefRec(null);
        txtseibi[idx].setText("");
        txtseibi[idx].setRefRec(null);
        txtbankin[idx].setText("");
        txtbankin[idx].setRefRec(null);
        txtshahansiire[idx].setText("");
        txtshahansiire[idx].setRefRec(null);
    }

    /**
     * Builds the result, hands it to ConvDefMst with the current SetteiType, then closes the
     * dialog, which lets showDlg return the result. The F8 key calls this with a null event, which
     * is never read.
     */
    private void btnOK_entered(SyreLiaEvent e){
        setFinalBumonConv();
        ConvDefMst.updateBumonCnv(FinalBumonConv,SetteiType);
        dispose();
    }
    /**
     * Drops records whose kyotenID is negative, then emits four entries per remaining record in
     * fixed column order, each built from the column's code and the kyotenID. In common mode both
     * PL and BS take the PL slot; otherwise each takes its own slot. A null slot gives a null
     * record and an empty id. Example: 3 source rows, one of them all null, give a 2 by 4 result.
     */
    private void setFinalBumonConv(){
        // Walks backwards so that a removal does not shift records not yet checked.
        for(int i = DispArray.size()-1; i >= 0;i--){
            if( ((CKyotenRec)DispArray.get(i)).kyotenID < 0){
                DispArray.remove(i);
            }
        }

        int size = DispArray.size();
        FinalBumonConv = new CBumonConvDef[size][4];
        for(int j = 0;j<size;j++){
            CKyotenRec k = ((CKyotenRec)DispArray.get(j));
            if( k.kyotenID >= 0){
                if(SetteiType == CBumonConvDef.SETTEITYPE_KYOTU){
                    FinalBumonConv[j][0] = new CBumonConvDef(68656 ,k.kyotenID);
                    FinalBumonConv[j][0].PLBumon = k.PLBumonRec[0] != null ? k.PLBumonRec[0] : null;
                    FinalBumonConv[j][0].PLBumonID = k.PLBumonRec[0] != null ? k.PLBumonRec[0].ID : "";
                    FinalBumonConv[j][0].BSBumon = k.PLBumonRec[0] != null ? k.PLBumonRec[0] : null;
                    FinalBumonConv[j][0].BSBumonID = k.PLBumonRec[0] != null ? k.PLBumonRec[0].ID : "";

                    FinalBumonConv[j][1] = new CBumonConvDef(65840 ,k.kyotenID);
                    FinalBumonConv[j][1].PLBumon = k.PLBumonRec[1] != null ? k.PLBumonRec[1] : null;
                    FinalBumonConv[j][1].PLBumonID = k.PLBumonRec[1] != null ? k.PLBumonRec[1].ID : "";
                    FinalBumonConv[j][1].BSBumon = k.PLBumonRec[1] != null ? k.PLBumonRec[1] : null;
                    FinalBumonConv[j][1].BSBumonID = k.PLBumonRec[1] != null ? k.PLBumonRec[1].ID : "";

                    FinalBumonConv[j][2] = new CBumonConvDef(66096,k.kyotenID);
                    FinalBumonConv[j][2].PLBumon = k.PLBumonRec[2] != null ? k.PLBumonRec[2] : null;
                    FinalBumonConv[j][2].PLBumonID = k.PLBumonRec[2] != null ? k.PLBumonRec[2].ID : "";
                    FinalBumonConv[j][2].BSBumon = k.PLBumonRec[2] != null ? k.PLBumonRec[2] : null;
                    FinalBumonConv[j][2].BSBumonID = k.PLBumonRec[2] != null ? k.PLBumonRec[2].ID : "";

                    FinalBumonConv[j][3] = new CBumonConvDef(68800,k.kyotenID);
                    FinalBumonConv[j][3].PLBumon = k.PLBumonRec[3] != null ? k.PLBumonRec[3] : null;
                    FinalBumonConv[j][3].PLBumonID = k.PLBumonRec[3] != null ? k.PLBumonRec[3].ID : "";
                    FinalBumonConv[j][3].BSBumon = k.PLBumonRec[3] != null ? k.PLBumonRec[3] : null;
                    FinalBumonConv[j][3].BSBumonID = k.PLBumonRec[3] != null ? k.PLBumonRec[3].ID : "";
                }
                else{
                    FinalBumonConv[j][0] = new CBumonConvDef(68656 ,k.kyotenID);
                    FinalBumonConv[j][0].PLBumon = k.PLBumonRec[0] != null ? k.PLBumonRec[0] : null;
                    FinalBumonConv[j][0].PLBumonID = k.PLBumonRec[0] != null ? k.PLBumonRec[0].ID : "";
                    FinalBumonConv[j][0].BSBumon = k.BSBumonRec[0] != null ? k.BSBumonRec[0] : null;
                    FinalBumonConv[j][0].BSBumonID = k.BSBumonRec[0] != null ? k.BSBumonRec[0].ID : "";

                    FinalBumonConv[j][1] = new CBumonConvDef(65840 ,k.kyotenID);
                    FinalBumonConv[j][1].PLBumon = k.PLBumonRec[1] != null ? k.PLBumonRec[1] : null;
                    FinalBumonConv[j][1].PLBumonID = k.PLBumonRec[1] != null ? k.PLBumonRec[1].ID : "";
                    FinalBumonConv[j][1].BSBumon = k.BSBumonRec[1] != null ? k.BSBumonRec[1] : null;
                    FinalBumonConv[j][1].BSBumonID = k.BSBumonRec[1] != null ? k.BSBumonRec[1].ID : "";

                    FinalBumonConv[j][2] = new CBumonConvDef(66096,k.kyotenID);
                    FinalBumonConv[j][2].PLBumon = k.PLBumonRec[2] != null ? k.PLBumonRec[2] : null;
                    FinalBumonConv[j][2].PLBumonID = k.PLBumonRec[2] != null ? k.PLBumonRec[2].ID : "";
                    FinalBumonConv[j][2].BSBumon = k.BSBumonRec[2] != null ? k.BSBumonRec[2] : null;
                    FinalBumonConv[j][2].BSBumonID = k.BSBumonRec[2] != null ? k.BSBumonRec[2].ID : "";

                    FinalBumonConv[j][3] = new CBumonConvDef(68800,k.kyotenID);
                    FinalBumonConv[j][3].PLBumon = k.PLBumonRec[3] != null ? k.PLBumonRec[3] : null;
                    FinalBumonConv[j][3].PLBumonID = k.PLBumonRec[3] != null ? k.PLBumonRec[3].ID : "";
                    FinalBumonConv[j][3].BSBumon = k.BSBumonRec[3] != null ? k.BSBumonRec[3] : null;
                    FinalBumonConv[j][3].BSBumonID = k.BSBumonRec[3] != null ? k.BSBumonRec[3].ID : "";
                }
            }
        }
    }

    /**
     * The null result tells showDlg's caller that the dialog was cancelled. ConvDefMst is not
     * updated.
     */
    private void btnCancel_entered(SyreLiaEvent e){
        FinalBumonConv = null;
        dispose();
    }

    /**
     * Keeps focus on the Help button and opens the dialog's fixed help topic.
     */
    private void btnHelp_entered(SyreLiaEvent e){
        btnHelp.requestFocus();
        CHelpTopics.showHelp(10070223);
    }

    /**
     * Returns the component to mark. That is the single focused component when CurrentIndex is
     * negative, or the focused row's element when CurrentField is an array. Before any focus
     * event, it is row 0 of the first department column.
     */
    protected JComponent getCurrentCompo(){
        if(CurrentField != null){
            if(CurrentIndex < 0){
                return (JComponent)CurrentField;
            }
            return ((JComponent[]) CurrentField)[CurrentIndex];
        }
        return (JComponent)txtshahanuri[0];
    }

    /**
     * Draws the normal content, then passes the current component to CCommon.paintCurCompo. The
     * repaint in onFocusGet keeps this mark on the focused field.
     */
    public void paint(Graphics g) {
        super.paint(g);
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }

    /**
     * Centers the dialog on the screen. A dialog larger than the screen is treated as screen-sized
     * so the location never goes negative. Example: a 1920 by 1080 screen and a 536 by 245 dialog
     * give (692, 417).
     */
    private void setMyLocation(){
        Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        if(size.height > sd.height) size.height = sd.height;
        if(size.width > sd.width) size.width = sd.width;
        setLocation((sd.width - size.width) / 2, (sd.height - size.height) / 2);
    }

    /**
     * Closing the window follows the Cancel path, so showDlg returns null.
     */
    protected void processWindowEvent(WindowEvent e){
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING){
            btnCancel_entered(null);
        }
    }
    /**
     * Shortcut keys: F7 or Escape cancel, F8 confirms the same way as OK, and F1 opens help.
     */
    private void this_keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_F7 || e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            btnCancel_entered(null);
        }
        else if (e.getKeyCode() == KeyEvent.VK_F8)
        {
            btnOK_entered(null);
        }
        else if (e.getKeyCode() == KeyEvent.VK_F1)
        {
            btnHelp_entered(null);
        }
    }

    /**
     * The height grows by the amount CAcConstant.getAdjustSize reports when that is positive.
     * Example: 536 by 245 with an adjustment of 20 becomes 536 by 265. Zero or a negative value
     * keeps the size as given.
     */
    public void setSize(Dimension size)
    {
        int titlebar_height = CAcConstant.getAdjustSize(this);
        if(titlebar_height > 0)
        {
            super.setSize(new Dimension(size.width, size.height + titlebar_height));
            return;
        }
        super.setSize(size);
    }

}
