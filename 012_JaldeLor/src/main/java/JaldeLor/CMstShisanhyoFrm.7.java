package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AcData.CMstArray;
import AcData.CShisanShoshikis;
import AcData.CShisanhyoItem;
import AcData.CShisanhyoItemMstArray;
import AcData.MstRec.CShisanhyoItemMstRec;

import CmData.CAcException;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CSjis;
import java.awt.event.ActionEvent;
import java.util.Vector;
import javax.swing.JComponent;

/**
 * Edit form for the items of one top heading at a time: the heading picked in cmbOoMidashi decides
 * which rows SubArray holds, and at most MaxMeisai rows are on screen, starting at
 * TopIndex[Bodysu].
 */
public class CMstShisanhyoFrm extends CJaldeLorFrm {
    CShisanhyoItemMstArray Items;
    CShisanhyoItemMstArray.CShisanhyoItemMstSubArray SubArray;
    CMstArray MstArray;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CAcCombo cmbOoMidashi = new CAcCombo();
    CAcButton btnHyoji = new CAcButton();
    CMstShisanhyoFrmSub.CKamokuArrayCtrl m_arrayCtrl = new CMstShisanhyoFrmSub.CKamokuArrayCtrl();
    /**
     * Must stay declared above the row arrays. Field initializers run in textual order, so if this
     * moved below them, the arrays would be sized 0.
     */
    private int MaxMeisai = 21;
    CAcToggleButton btnOptZokusei = new CAcToggleButton();
    CAcText[] txtmeisho = new CAcText[MaxMeisai];
    CAcText txtGokeiMeisho = new CAcText(2);
    CAcText[] txtryakusho = new CAcText[MaxMeisai];
    CAcRefText[] refhyoji = new CAcRefText[MaxMeisai];
    CAcRefText refGokeiHyoji = new CAcRefText();
    CMyRefArray headHyojiRefArray = null;
    CMyRefArray noHeadHyojiRefArray = null;
    CAcRefText[] refshoshiki = new CAcRefText[MaxMeisai];
    CAcRefText refGokeiShoshiki = new CAcRefText();
    CShisanShoshikis.CShoshikiRefArray shoshikiRefArray = null;
    CAcButton[] btnsansho = new CAcButton[MaxMeisai];
    /**
     * Guards against the handler running again while its dialog is open. Every exit path must
     * reset the flag to false.
     */
    boolean btnSanhsoShori = false;
    boolean btnMidashiHenkoShori = false;
    private int m_grpCheckErrorItemIndex;
    private String m_grpCheckErrorMessage;

    // 対象行を一行下へ移動し、移動後の位置を返す。
    // 種別1は合計行までをまとめて移動する。種別2,3は移動せず-1を返す。
    private int headOrGokeiDown(int Index, int SoushiCount,CShisanhyoItem item){
        // Row levels are adjusted before idouShita, using positions taken before the move.
        switch (item.m_itemType){
        case 1:
            {
            int updateIdx = SubArray.findGokeiIndex(Index + 1,item.m_level,false);
            if(SoushiCount < 0){
                SubArray.downLevel(Index + 1,updateIdx);
            } else if(SoushiCount > 0){
                SubArray.upLevel(Index + 1,updateIdx);
            }
            // The whole block moves by its length. For example, Index 3 and updateIdx 7 shift it
            // by 4 rows.
            SubArray.idouShita(Index,updateIdx - Index);
            return updateIdx;
            }
        case 2:
        case 3:
            return -1;
        default:
            if(SoushiCount < 0){
                SubArray.downLevel(Index + 1,Index + 1);
            } else if(SoushiCount > 0){
                SubArray.upLevel(Index + 1,Index + 1);
            }
            SubArray.idouShita(Index,1);
            return Index + 1;
        }
    }
    /**
     * Unlike headOrGokeiDown, the level change applies to the row at Index itself, not the row
     * below it.
     */
    private void sanshoDown(int Index,CShisanhyoItem item){
        switch(item.m_itemType){
        case 1:
            SubArray.upLevel(Index,Index);
            break;
        case 2:
            SubArray.downLevel(Index,Index);
            break;
        default:
            break;
        }
        SubArray.idouShita(Index,1);
    }
    private void btnSansho_entered(SyreLiaEvent e){
        if (btnSanhsoShori) {
            return;
        }
        btnSanhsoShori = true;

        if (CurrentIndex == -1) { //行未選択時は処理しない
            btnSanhsoShori = false;
            return;
        }
        CAcButton btn = btnsansho[CurrentIndex];
        CMstShisanhyoFrmSub.CMstShisanhyoItemSanshoDlg dlg = new CMstShisanhyoFrmSub.CMstShisanhyoItemSanshoDlg(this,btn);

        // CurrentIndex is a screen row; adding TopIndex[Bodysu] turns it into a SubArray position.
        CShisanhyoItem item = SubArray.getItem(CurrentIndex + TopIndex[Bodysu]);

        // Items must see the edited SubArray before the dialog searches it for reference targets.
        Items.setSubArray(SubArray);
        dlg.setfirstState(item,Items);
        dlg.show();
        if (dlg.getShoriType() == 1) {
            // A referencing row takes its debit or credit side from the row it refers to.
            item.m_isKarikata = item.m_refTo.m_isKarikata;
            String btnText = getBtnSanshoText(item.m_itemType,item.m_refTo);
            btnsansho[CurrentIndex].setText(btnText);
            setModified(true);
            if (e.Index == MaxMeisai - 1) { // 画面最終行
                // For example, TopIndex 10 on the last row 20 means position 30; scrolling happens
                // only while 30 < size - 1.
                if (TopIndex[Bodysu] + e.Index < SubArray.size() - 1) { // 再表示する科目の残りがある
                    dispContents(TopIndex[Bodysu] + 1); // 一行スクロールして再表示
                    NextCompo = txtmeisho[MaxMeisai - 1];
                } else { // 表での合計名称へ
                    NextCompo = txtGokeiMeisho;
                }
            }
        } else {
            NextCompo = btn;
        }
        btnSanhsoShori = false;
    }
    private void btnMidashiHenko_entered(SyreLiaEvent e){
        if(btnMidashiHenkoShori){
            return;
        }
        btnMidashiHenkoShori = true;
        
        // Syncs the edits into Items before the dialog rebuilds the heading list from it.
        Items.setSubArray(SubArray);
        CShisanhyoItem selectedItem = ((CAcOoMidashiComboModel)cmbOoMidashi.getModel()).getSelectedShisanhyoItem();
        CMstShisanhyoFrmSub.CMidashiHenkoDlg dlg = new CMstShisanhyoFrmSub.CMidashiHenkoDlg(this,(JComponent)e.Source,this.shoshikiRefArray);

        dlg.setfirstState(Items.getShisanhyoSystemCDItems(),selectedItem);
        dlg.show();
        if(dlg.getShoriType() == 1){
            CShisanhyoItemMstArray.CShisanhyoSystemCDItems sIs = dlg.getSystemItems();
            Items.setShisanhyoSystemCDItems(sIs,this.shoshikiRefArray);
            m_arrayCtrl.prepareNotUsedKamoku(Items);
            setcmbOoMidashi(Items);
            
            CShisanhyoItemMstArray.CShisanhyoSystemCDItem item = dlg.getLastItem();
            
            // Falls back to the first heading when the dialog returns no item or its system code
            // is not in the combo.
            int selectedIndex = 0;
            if(item !=null){
                CAcOoMidashiComboModel model = (CAcOoMidashiComboModel)cmbOoMidashi.getModel();
                if((selectedIndex = model.getIndexBySystemCD(item.m_systemCD)) < 0){
                    selectedIndex = 0;
                }
            }
            cmbOoMidashi.acSetSelectedIndex(selectedIndex);
            // Forces the change handling so SubArray and the screen follow the rebuilt heading
            // list.
            cmbOoMidashiChanged(e,true);
            
            //Items内容を変更したのでデータに影響あるため
            setModified(true);
        }
        NextCompo = cmbOoMidashi;
        btnMidashiHenkoShori = false;
    }
    /**
     * [概要] <BR>
     *  F4キーが押下されたときの処理を行う共通メソッドです。<BR>
     *
     * @param e ActionEvent
     */
    protected void btnF4_actionPerformed(ActionEvent e) {
        // With Shift held, only the base F4 handling runs.
        if(e!=null && IsShiftPressed){
            super.btnF4_actionPerformed(e);
            return;
        }
        clearSelectedLine();
        super.btnF4_actionPerformed(e);
        
        CMyRefArray headRefArray = null;
        // Stops SubArray from being indexed when no row is selected or the heading has no rows.
        if(CurrentIndex > -1 && SubArray != null && SubArray.size() > 0){
            
            // Heading rows (type 1) pick from headHyojiRefArray; all other rows pick from
            // noHeadHyojiRefArray.
            if (SubArray.getItem(CurrentIndex + TopIndex[Bodysu]).m_itemType == 1){
                headRefArray = this.headHyojiRefArray;
            } else {
                headRefArray = this.noHeadHyojiRefArray;
            }
            
            if(CurrentField == refhyoji && refhyoji[CurrentIndex].getAcEditable()){
                getCurrentCompo().requestFocus();
                if(headRefArray != null){
                    ((CAcRefText[])CurrentField)[CurrentIndex].popup();
                }
            }
            if(CurrentField == refshoshiki && refshoshiki[CurrentIndex].getAcEditable()){
                getCurrentCompo().requestFocus();
                if(this.shoshikiRefArray != null){
                    ((CAcRefText[])CurrentField)[CurrentIndex].popup();
                }
            }
        }
        // The total-row fields are outside the row arrays, so they are checked even when no row is
        // selected.
        if(CurrentField == refGokeiHyoji && refGokeiHyoji.getAcEditable()){
            getCurrentCompo().requestFocus();
            if(this.noHeadHyojiRefArray != null){
                refGokeiHyoji.popup();
            }
        }
        if(CurrentField == refGokeiShoshiki && refGokeiShoshiki.getAcEditable()){
            getCurrentCompo().requestFocus();
            if(this.shoshikiRefArray != null){
                refGokeiShoshiki.popup();
            }
        }
    }
    /**
     * [概要] <BR>
     *  F6キーが押下されたときの処理を行う共通メソッドです。<BR>
     *
     * @param e ActionEvent
     */                     
    public void btnF6_actionPerformed(ActionEvent e) {
        CShisanhyoShoshikiDlg dlg = new CShisanhyoShoshikiDlg(this,this.shoshikiRefArray);
        dlg.showDlg();
        CShisanShoshikis.CShoshikiRefArray newRefArray = null;
        // A null result means the dialog changed nothing. The field is never reassigned, so
        // holders of shoshikiRefArray keep the same instance.
        if((newRefArray = (CShisanShoshikis.CShoshikiRefArray)dlg.getShoshiki())!= null){
           setModified(true);
           CShisanShoshikis.copyRefArray(newRefArray,this.shoshikiRefArray);
           dispContents(TopIndex[Bodysu]);
        }
        getCurrentCompo().requestFocus();
    }
    /**
     * [概要] <BR>
     *  F7キーが押下されたときの処理を行う共通メソッドです。<BR>
     *
     * @param e ActionEvent
     */
    protected void btnF7_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        if (!assureModify()){
            getCurrentCompo().requestFocus();
            return;
        }
        
        // ロック解除
        releaseLock();
        
        // 全ＴＥＸＴの初期化（パネル切替前に実行）
        setClearScreen();
        
        // 検索パネル起動
        pnlFG.changeMode(false, null);
        
        // 表示ボタンにフォーカス
        btnHyoji.requestFocus();
        
    }
    /**
     * [概要] <BR>
     *  F8キーが押下されたときの処理を行う共通メソッドです。<BR>
     *
     * @param e ActionEvent
     */
    protected void btnF8_actionPerformed(ActionEvent e){
        // Syncs the edits into Items before every check reads Items.
        Items.setSubArray(SubArray);
        //チェックしなければならい
        if(!finalcheck()){
            return;
        }
        
        //入力の確定を出来るのか判断
        if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != 1) {
            getCurrentCompo().requestFocus();
            return;
        }

        // Clears any earlier exception so a stale one is not reported.
        CatchEx = null;
        setWaitCursor();
        
        (new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute(){
                // The items are fixed up after rec receives them, so this order must be kept.
                Items.setPLBase();
                Items.breakdown(shoshikiRefArray);
                CShisanhyoItemMstRec rec = (CShisanhyoItemMstRec)MstArray.get(MstArray.getMinIndex());
                rec.setItems(Items.getItems());
                rec.setShoshikis(Items.getShoshikis());
                rec.setStatus(4);
                rec.setSumCDAndIndex();
                copyCodeKeyToGokei();
                copyTaishaku();
                // setUpKamoku runs even when the update fails, because the catch does not rethrow.
                setDownKamoku(rec.getItems());
                
                try {
                    // The exception is thrown inside the wait worker, so it is kept and shown
                    // after go() returns.
                    MstArray.update();
                } catch(CAcException ex) {
                    CatchEx = ex;
                }
                setUpKamoku(rec.getItems());
            }   
        }).go();

        if (CatchEx != null) {
            setNormalCursor();
            
            CMsgBox.show(this, CatchEx);
            getCurrentCompo().requestFocus();
            return;
        }
        
        setNormalCursor();
        
        // Modifyフラグの設定変更
        setModified(false);
        
        // フォーカス制御
        getCurrentCompo().requestFocus();
    }
    /*
     * [概要]<BR>
     * フォームのデータの表現的な検証
     * 
     * [説明]<BR>
     * last check
     */
    private boolean finalcheck(){
        // Checks run in this order and stop at the first failure, each one showing its own
        // message.
        int size = Items.size();
        for(int i = 0; i < size; i++){
            if(lineIsErr(i)){
                return false;
            }
        }
        
        if(existMisentakuKamoku()){
            CMsgBox.show(this,215,"CMstShisanhyoFrm");
            getCurrentCompo().requestFocus();
            return false;
        }
        
        // -1 means groups disagree or no group gave a usable result; -4 uses the same message;
        // other negatives such as -3 (a top row not at level 1) get the generic message.
        int grpShukeiState = grpShukeiChk();
        if(grpShukeiState == -1){
            CMsgBox.show(this,216,m_grpCheckErrorMessage,"CMstShisanhyoFrm");
            focusInErrLine(m_grpCheckErrorItemIndex);
            return false;
        } else if(grpShukeiState == -4){
            CMsgBox.show(this,216,m_grpCheckErrorMessage,"CMstShisanhyoFrm");
            focusInErrLine(m_grpCheckErrorItemIndex);
            return false;
        } else if(grpShukeiState < -1){
            //未知のエラー
            CMsgBox.show(this,8389608,m_grpCheckErrorMessage,"CMstShisanhyoFrm");
            focusInErrLine(m_grpCheckErrorItemIndex);
            return false;
        }
        
        if(!kamokuAtLeafChk()){
            CMsgBox.show(this,221,"CMstShisanhyoFrm");
            getCurrentCompo().requestFocus();
            return false;
        }
        
        // No requestFocus here because existMiKanrenSansho has already focused the offending row.
        if(existMiKanrenSansho()){
            CMsgBox.show(this,220,"CMstShisanhyoFrm");
            return false;
        }
        
        if(!sanshoLoopChk()){
            CMsgBox.show(this,195,"CMstShisanhyoFrm");
            getCurrentCompo().requestFocus();
            return false;
        }
        return true;
    }
    private boolean lineIsErr(int index){
        boolean errDetected = false;
        String errIndexStr = "";
        // 7 is the required-field message, with errIndexStr naming the field; the level error uses
        // 277 with an empty string.
        int errMessageId = 7;
        boolean footFocus = false;
        CShisanhyoItem item = Items.get(index);
        if(item.m_name == null || CSjis.AcTrim(item.m_name).equals("")){
            //正式名称必須エラー
            errIndexStr = "正式名称";
            errMessageId = 7;
            errDetected = true;
        } else if(item.m_sym == null || CSjis.AcTrim(item.m_sym).equals("")){
            //略称必須エラー
            errIndexStr = "略称";
            errMessageId = 7;
            footFocus = true;
            errDetected = true;
        } else if(item.m_level >= 10){
            //レベル指定エラー
            errMessageId = 277;
            errDetected = true;
        }
        
        if(errDetected){
            int topIndex = TopIndex[Bodysu];
            //大見出しを設定して再表示
            CShisanhyoItem HeaderItem = Items.getMySystemHeadItem(item);
            int HeaderIndex = ((CAcOoMidashiComboModel)cmbOoMidashi.getModel()).indexOf(HeaderItem);
            cmbOoMidashi.setSelectedIndex(HeaderIndex);
            dispContents(topIndex);
            
            int selectedSubIndex = this.SubArray.indexOf(item);
            // Not found in SubArray means the item is shown in the total-name field.
            if(selectedSubIndex > -1){
                int scrIndex = getScrIndexReDisp(selectedSubIndex);
                // The short-name field is focused only while the attribute toggle is on.
                if(footFocus && this.btnOptZokusei.isSelected()){
                    txtryakusho[scrIndex].requestFocus();
                    NextCompo = txtryakusho[scrIndex];
                } else {
                    txtmeisho[scrIndex].requestFocus();
                    NextCompo = txtmeisho[scrIndex];
                }
            } else {
                txtGokeiMeisho.requestFocus();
                NextCompo = txtGokeiMeisho;
            }
            
            CMsgBox.show(this,errMessageId,errIndexStr,"CMstShisanhyoFrm");
            return true;
        }
        return false;
    }
    private void focusInErrLine(int errIndex){
        CShisanhyoItem item = Items.get(errIndex);
        //大見出しを設定して再表示
        int topIndex = TopIndex[Bodysu];
        CShisanhyoItem HeaderItem = Items.getMySystemHeadItem(item);
        int HeaderIndex = ((CAcOoMidashiComboModel)cmbOoMidashi.getModel()).indexOf(HeaderItem);
        cmbOoMidashi.setSelectedIndex(HeaderIndex);
        dispContents(topIndex);
        
        int selectedSubIndex = this.SubArray.indexOf(item);
        if(selectedSubIndex > -1){
            int scrIndex = getScrIndexReDisp(selectedSubIndex);
            txtmeisho[scrIndex].requestFocus();
            NextCompo = txtmeisho[scrIndex];
        } else {
            txtGokeiMeisho.requestFocus();
            NextCompo = txtGokeiMeisho;
        }
    }
    
    /**
     * Accounts may sit only on innermost headings. A type 1 row that holds accounts must not be
     * followed by another type 1 row before a type 2 or 3 row closes it.
     */
    private boolean kamokuAtLeafChk(){
        CShisanhyoItem parentItem = null;
        int SubSize = Items.size();
        for (int i = 0; i < SubSize; i++) {
            CShisanhyoItem item = Items.get(i);
            switch(item.m_itemType){
            case 1:
                if((parentItem !=null) && (parentItem.m_kamokuVec.size() > 0)){
                    return false;
                }
                parentItem = item;
                break;
            case 2:
            case 3:
                parentItem = null;
            }
        }
        return true;
    }
    private boolean existMiKanrenSansho(){
        int SubSize = Items.size();
        for (int i = 0; i < SubSize; i++) {
            CShisanhyoItem item = Items.get(i);
            // Types 4 and 5 must have a reference target; copyTaishaku dereferences m_refTo for
            // them without a null check.
            if(item.m_itemType == 4 ||
               item.m_itemType == 5){
                if(item.m_refTo == null){
                    focusInErrLine(i);
                    return true;
                }
            }
        }
        return false;
    }
    private void copyCodeKeyToGokei(){
        // Indexed by m_level, which lineIsErr keeps below 10. A type 2 row needs an earlier type 1
        // row at the same level, or the lookup hits null.
        CShisanhyoItem[] items = new CShisanhyoItem[20];
        int size = Items.size();
        for(int i = 0; i < size; i++){
            CShisanhyoItem item = Items.get(i);
            switch(item.m_itemType){
            case 1:
                items[item.m_level] = item;
                break;
            case 2:
                item.m_code = items[item.m_level].m_code;
                break;
            default:
                break;
            }
        }
    }
    private void copyTaishaku(){
        CShisanhyoItem[] items = new CShisanhyoItem[20];
        int size = Items.size();
        for(int i = 0; i < size; i++){
            CShisanhyoItem item = Items.get(i);
            switch(item.m_itemType){
            case 1:
                items[item.m_level] = item;
                break;
            case 2:
            case 3:
                item.m_isKarikata = items[item.m_level].m_isKarikata;
                break;
            default:
                break;
            
            }
        }
        // A second pass is needed so references to total rows read sides already set by the first
        // pass.
        for(int i = 0; i < size; i++){
            CShisanhyoItem item = Items.get(i);
            switch(item.m_itemType){
            case 4:
            case 5:
                item.m_isKarikata = item.m_refTo.m_isKarikata;
                break;
            default:
                break;
            }
        }
    }
    private boolean existMisentakuKamoku(){
        return (m_arrayCtrl.notUsedSize() > 0);
    }
    private int grpShukeiChk(){
        int[] RetIdx = new int[2];
        RetIdx[0] = 0;
        RetIdx[1] = 0;
        int state = -1;
        int size = Items.size();
        // The overload must advance RetIdx[0] on every call, or this loop never ends. A result of
        // 2 is skipped, and all other results must agree.
        while(RetIdx[0] < size){
            CShisanhyoItem item = Items.get(RetIdx[0]);
            if(item.m_level != 1){
                m_grpCheckErrorItemIndex = RetIdx[0];
                m_grpCheckErrorMessage = "レベルエラー:" + item.m_name;
                return -3;
            }
            int headUpdState2 = grpShukeiChk(RetIdx);
            if(headUpdState2 < 0){
                return headUpdState2;
            }
            if(headUpdState2 == 2){
                continue;
            }
            if(state == -1){
                state = headUpdState2;
            } else if(state != headUpdState2){
                return -1;
            }
        }
        return state;
    }

    static class CMyRefArray extends CRefArray{
        /**
         * Uses the given Vector as Vect directly.
         */
        CMyRefArray(Vector arg){
            Vect = arg;
        }
    }
}
