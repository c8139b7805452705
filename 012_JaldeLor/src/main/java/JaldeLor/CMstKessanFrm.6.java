package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcList;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AcData.CActEtaxActionInfo;
import AcData.CActEtaxCom;
import AcData.CEtaxItemData;
import AcData.CEtaxItems;
import AcData.CEtaxItemsHelper;
import AcData.CKessanItem;
import AcData.CKessanItemArray;
import AcData.CMstArray;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.IEjbAction;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;

public class CMstKessanFrm extends CJaldeLorFrm {
    CKessanItemArray MyArrayMgr;
    CKessanMstArray KessanMstArray;
    CMstArray MstArray;
    CEtaxItems EtaxItems;
    CEtaxItemData EtaxItemData;
    CKessanItem HeadRec;
    JMenu menAddKoumoku = new JMenu();
    JMenuItem meiAddHeadKoumoku = new JMenuItem();
    JMenuItem meiAddGokeiKoumoku = new JMenuItem();
    JMenuItem meiAddLabelKoumoku = new JMenuItem();
    JMenuItem meiAddKeKamokuKoumoku = new JMenuItem();
    JMenuItem meiAddSanshoKoumoku = new JMenuItem();
    JMenuItem meiDelKoumoku = new JMenuItem();
    JMenu menIdouKoumoku = new JMenu();
    JMenuItem meiIdouUeKoumoku = new JMenuItem();
    JMenuItem meiIdouShitaKoumoku = new JMenuItem();
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CAcCombo cmbNendo = new CAcCombo();
    CAcToggleButton btnOptNormal = new CAcToggleButton();
    CAcToggleButton btnOptEtax = new CAcToggleButton();
    CFieldGroupSub pnlMeisaiFGSub = new CFieldGroupSub();
    JScrollBar bodyScrollBar = new JScrollBar();
    CAcRefText[] refhyoji = new CAcRefText[MaxMeisai];
    CKessanItemArray.CMyRefArray hyojiRefArray = null;
    CAcRefText[] refshoshiki = new CAcRefText[MaxMeisai];
    CAcRefText refHeadShoshiki = new CAcRefText();
    CAcRefText refGokeiShoshiki = new CAcRefText();
    CRefArray shoshikiRefArray = null;
    CAcButton btnAutoRelating = new CAcButton();
    JLabel lblEtaxMeisho = new JLabel();
    CAcRefText[] refetaxmeisho = new CAcRefText[MaxMeisai];
    CRefArray EtaxRefArray;
    boolean UseEtax;
    CFieldGroupSub pnlKoumokuFGsub = new CFieldGroupSub();
    CFieldGroupSub pnlIdouFGsub = new CFieldGroupSub();
    CFieldGroupSub pnlAddFGsub = new CFieldGroupSub();
    CFieldGroupSub pnlKamokuFGsub = new CFieldGroupSub();
    CAcButton btnDown = new CAcButton();
    CAcButton btnUp = new CAcButton();
    CAcButton btnAddHead = new CAcButton();
    CAcButton btnAddGokei = new CAcButton();
    CAcButton btnAddLabel = new CAcButton();
    CAcButton btnAddKeKamoku = new CAcButton();
    CAcButton btnAddSansho = new CAcButton();
    CAcButton btnDelete = new CAcButton();
    CAcScrollPane scpKamokuLeft = new CAcScrollPane();
    CAcList lstKamokuLeft = new CAcList();
    CAcScrollPane scpKamokuRight = new CAcScrollPane();
    CAcList lstKamokuRight = new CAcList();
    CAcButton btnRight = new CAcButton();
    CAcButton btnLeft = new CAcButton();
    private int henkanVersion; //変換先バージョン
    private CEtaxItems henkanEtaxItems;
    boolean versionUp; //true:上げ　false:下げ
    int henkanErr = 0; //変換エラー件数
    int henkanErrIndex = -1;
    private int m_etaxCheckErrorItemIndex;
    private String m_etaxCheckErrorMsg; //e-Tax体系チェックエラーメッセージ


    /**
     * Converts every row's e-Tax setting to the version chosen in the dialog. A negative change
     * action means the dialog was cancelled, and nothing is touched.
     */
    private void btnOptEtaxVersionChange_entered(SyreLiaEvent e) {
        CMstKessanChangeEtaxverDlg dlg = new CMstKessanChangeEtaxverDlg(this, MyArrayMgr.ReadEtaxVer);
        dlg.showDlg();
        if (dlg.getChangeAction() < 0) {
            return;
        }
        henkanVersion = dlg.getChangeEtaxver();
        versionUp = MyArrayMgr.ReadEtaxVer < henkanVersion;
        CatchEx = null;
        setWaitCursor();
        CAcWait waitdlg =
        new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                try {
                    CActEtaxCom com = new CActEtaxCom();
                    com.m_EtaxVersion = henkanVersion;

                    IEjbAction imstAction =
                    (IEjbAction)CEjbAcCreater.create(51,
                    CLoginInfo.getLoginInfo().DBNo, COperationInfo.getPgID(CMstKessanFrm.this.getFrame()));
                    imstAction.connect(CLoginInfo.getLoginInfo());
                    imstAction.open(com.ActionType);
                    CActEtaxActionInfo ret = (CActEtaxActionInfo)(Object)imstAction.execute(com.ActionType, com);
                    CEtaxItemData data = ret.m_EtaxItemData;

                    henkanEtaxItems = new CEtaxItemsHelper.CKamokuHelper();
                    henkanEtaxItems.setData(ret.m_EtaxItemData);
                    ((CEtaxItemsHelper)(Object)henkanEtaxItems).prepareAnalize();
                    int curEtaxID;
                    CKessanItem item;
                    int etaxIDNext, etaxIDPrev;
                    int count = MyArrayMgr.size();
                    henkanErr = 0;
                    henkanErrIndex = -1;
                    for (int row = 0; row < count; row++) {
                        item = MyArrayMgr.get(row);
                        curEtaxID = item.EtaxID;
                        if (curEtaxID != 0) {
                            // 999999 marks a row that an earlier conversion could not map. Such
                            // rows are cleared here and are not counted as new errors.
                            if (curEtaxID == 999999) { //変換不可の印が付いた項目は設定を外す
                                item.EtaxID = 0;
                                item.EtaxItemRec = null;
                            }
                            else {
                                //実際の変換処理
                                boolean isError = false;
                                // The sign of the returned ID means different things in each
                                // direction. Going up, 0 means there is no target and counts as an
                                // error. Going down, a negative value is the error and 0 clears
                                // the row.
                                if (versionUp) {
                                    //現在よりバージョンが上なので次ID項目に変更
                                    etaxIDNext = EtaxItemData.getEtaxIDNext(item.EtaxID);
                                    if (etaxIDNext > 0) {
                                        //変換完了 後の項目となった
                                        item.EtaxID = etaxIDNext;
                                    }
                                    else if (etaxIDNext < 0) {
                                        //変換完了 なくなった
                                        item.EtaxID = 0;
                                        item.EtaxItemRec = null;
                                    }
                                    else {
                                        //後バージョンでの変換対象がない
                                        item.EtaxID = 999999;
                                        henkanErr++;
                                        isError = true;
                                    }
                                }
                                else { //バージョンを下げるときは変換先バージョンのデータから前のIDを検索する
                                    etaxIDPrev = data.getEtaxIDPrev(item.EtaxID);
                                    if (etaxIDPrev > 0) {
                                        //変換完了 前の項目ID
                                        item.EtaxID = etaxIDPrev;
                                    }
                                    else if (etaxIDPrev < 0) {
                                        //変換先バージョンでの変換対象がない
                                        item.EtaxID = 999999;
                                        henkanErr++;
                                        isError = true;
                                    }
                                    else {
                                        //前バージョンで項目がない
                                        item.EtaxID = 0;
                                        item.EtaxItemRec = null;
                                    }
                                }
                                // Remembers the first failing row so the screen can focus it after
                                // the wait dialog closes.
                                if (isError && henkanErrIndex < 0) {
                                    henkanErrIndex = row;
                                }
                            }
                            // Every row that still has an ID gets its record looked up again
                            // against the target version's items. Without this, rows would keep
                            // records from the old version.
                            if (item.EtaxID > 0) {
                                item.EtaxItemRec = henkanEtaxItems.getRefRec(item.EtaxID);
                            }
                        }
                    }
                    // The items, the data and ReadEtaxVer are replaced only after every row has
                    // been processed. If a CAcException is thrown, they keep the old version.
                    EtaxItems = henkanEtaxItems;
                    EtaxItemData = ret.m_EtaxItemData;
                    MyArrayMgr.ReadEtaxVer = henkanVersion;
                }
                catch (CAcException ex) {
                    CMstKessanFrm.this.CatchEx = ex;
                }
            }
        };
        waitdlg.go();
        Object selItem = null;

        if (CatchEx != null) {
            setNormalCursor();
            CMsgBox.show(this, CatchEx);
            setClearScreen();
            pnlFG.changeMode(false, null);
            getCurrentCompo().requestFocus();
            return;
        }
        setNormalCursor();
        setTextEtaxVersion();

        // With any failures, the first failing row is shown and the count is reported. The 999999
        // marks stay until saving clears them.
        if (henkanErr > 0) {
            focusInErrLine(henkanErrIndex, true);
            CMsgBox.show(this, 281, "件数" + " [" + String.valueOf(henkanErr) + "件]", "CMstKessanFrm");
        }
        else {
            dispContents(TopIndex[Bodysu]);
            getCurrentCompo().requestFocus();
        }
    }

    /**
     * Editing menus, buttons and lists are only available in normal mode. e-Tax mode shows the
     * e-Tax name column and the auto-relate button instead.
     */
    private void setOptVisibleShori() {
        boolean b = btnOptNormal.isSelected();
        //メニュー
        menAddKoumoku.setEnabled(b);
        meiAddHeadKoumoku.setEnabled(b);
        meiAddGokeiKoumoku.setEnabled(b);
        meiAddLabelKoumoku.setEnabled(b);
        meiAddKeKamokuKoumoku.setEnabled(b);
        meiAddSanshoKoumoku.setEnabled(b);
        meiDelKoumoku.setEnabled(b);
        menIdouKoumoku.setEnabled(b);
        meiIdouUeKoumoku.setEnabled(b);
        meiIdouShitaKoumoku.setEnabled(b);

        //ボタン・リスト類
        btnAddHead.setVisible(b);
        btnAddGokei.setVisible(b);
        btnAddLabel.setVisible(b);
        btnAddKeKamoku.setVisible(b);
        btnAddSansho.setVisible(b);
        btnDelete.setVisible(b);
        btnUp.setVisible(b);
        btnDown.setVisible(b);
        scpKamokuLeft.setVisible(b);
        lstKamokuLeft.setVisible(b);
        scpKamokuRight.setVisible(b);
        lstKamokuRight.setVisible(b);
        btnRight.setVisible(b);
        btnLeft.setVisible(b);
        pnlKoumokuFGsub.setVisible(b);
        pnlIdouFGsub.setVisible(b);
        pnlAddFGsub.setVisible(b);
        pnlKamokuFGsub.setVisible(b);

        lblEtaxMeisho.setVisible(!b);
        lblEtaxMeisho.setEnabled(!b);
        btnAutoRelating.setVisible(!b);
        btnAutoRelating.setEnabled(!b);
        //項目のサイズ調整
        if (b) {
            // In both layouts the 21-pixel scroll bar sits flush with the panel's right edge: 625
            // + 21 = 646, and 980 + 21 = 1001.
            pnlMeisaiFGSub.setBounds(0, 0 + 24, 646, 500 + 24);
            bodyScrollBar.setBounds(625, 18 + 24, 21, 441);
        }
        else {
            pnlMeisaiFGSub.setBounds(0, 0 + 24, 1001, 500 + 24);
            bodyScrollBar.setBounds(980, 18 + 24, 21, 441);
        }
    }


    public void btnF4_actionPerformed(ActionEvent e) {
        // With Shift held, only the base handling runs, and no reference popup is opened.
        if (e != null && this.IsShiftPressed) {
            super.btnF4_actionPerformed(e);
            return;
        }
        clearSelectedLine();
        super.btnF4_actionPerformed(e);
        int i;

        if (CurrentField == refhyoji) {
            if (refhyoji[CurrentIndex].getAcEditable()) {
                getCurrentCompo().requestFocus();
                //現在行番号取得
                i = CurrentIndex;
                // A popup is only offered once the matching reference array has been loaded.
                if (hyojiRefArray != null)
                    refhyoji[i].popup();
            }
        }

        if (CurrentField == refshoshiki) {
            if (refshoshiki[CurrentIndex].getAcEditable()) {
                getCurrentCompo().requestFocus();
                //現在行番号取得
                i = CurrentIndex;
                if (shoshikiRefArray != null)
                    refshoshiki[i].popup();
            }
        }

        if (CurrentField == refHeadShoshiki) {
            if (refHeadShoshiki.getAcEditable()) {
                getCurrentCompo().requestFocus();

                if (shoshikiRefArray != null)
                    refHeadShoshiki.popup();
            }
        }

        if (CurrentField == refGokeiShoshiki) {
            if (refGokeiShoshiki.getAcEditable()) {
                getCurrentCompo().requestFocus();

                if (shoshikiRefArray != null)
                    refGokeiShoshiki.popup();
            }
        }

        if (CurrentField == refetaxmeisho) {
            if (refetaxmeisho[CurrentIndex].getAcEditable()) {
                getCurrentCompo().requestFocus();
                //現在行番号取得
                i = CurrentIndex;

                if (EtaxRefArray != null) {
                    CRefListDlg dlg = new CRefListDlg(this, refetaxmeisho[i], EtaxRefArray, refetaxmeisho[i].getRefRec());
                    CEtaxItems.CEtaxItemRec selectedRec = (CEtaxItems.CEtaxItemRec)dlg.showDlg();
                    if (selectedRec != null) {
                        // TopIndex[Bodysu] + i turns the visible line into the row index in
                        // KessanMstArray.
                        setEtaxItemFromRefArray(selectedRec, (CKessanItem)KessanMstArray.get(TopIndex[Bodysu] + i), i);
                        setModified(true);
                    }
                }
            }
        }
    }

    public void btnF6_actionPerformed(ActionEvent e) {
        CKessanShoshikiDlg dlg = new CKessanShoshikiDlg(this, MyArrayMgr.getShoshikiArray().getArray());
        dlg.showDlg();
        ArrayList shoshiki = dlg.getShoshiki();
        // A null result means the dialog was cancelled.
        if (shoshiki != null) {
            MyArrayMgr.setShoshikiArray(shoshiki);
            setModified(true);
            //refshoshikiとrefHeadShoshiki, refGokeiShoshikiにセットするRefArrayを更新
            shoshikiRefArray = MyArrayMgr.getShoshikiArray().getShoshikiRefArray();
            dispContents(TopIndex[Bodysu]);
        }
        getCurrentCompo().requestFocus();
    }

    protected void btnF7_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        // If the user declines to discard the changes, the current screen stays as it is.
        if (!assureModify()) {
            getCurrentCompo().requestFocus();
            return;
        }
        //レコードロックの解放
        releaseLock();
        setClearScreen();
        pnlFG.changeMode(false, null);

        cmbNendo.requestFocus();
    }


    protected void btnF8_actionPerformed(ActionEvent e) {
        // Visible edits are merged into MyArrayMgr first, so finalcheck validates the current
        // state.
        MyArrayMgr.updateSubArray(HeadRec.SystemCD, KessanMstArray.getArray());
        if (!finalcheck()) {
            return;
        }
        int result = CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL);
        // Saving continues only when the user answers OK, which is result 1.
        if (result != 1) {
            getCurrentCompo().requestFocus();
            return;
        }

        CatchEx = null;
        setWaitCursor();
        CAcWait waitdlg =
        new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute() {
                try {
                    //明細の貸借区分とe-Tax設定を上位の項目へ引き継ぐ
                    CMstKessanFrm.this.copyTaishaku();
                    // For a new fiscal year the stored master is emptied before being rewritten.
                    if (MyArrayMgr.isShinkiNendo()) {
                        MstArray.clearAll();
                    }
                    MyArrayMgr.updateMstArray(MstArray);
                    MstArray.update();
                }
                catch (CAcException ex) {
                    CMstKessanFrm.this.CatchEx = ex;
                }
            }
        };
        waitdlg.go();
        Object selItem = null;

        if (CatchEx != null) {
            setNormalCursor();
            CMsgBox.show(this, CatchEx);
            getCurrentCompo().requestFocus();
            return;
        }
        setNormalCursor();

        // The modified flag is reset only after a successful update.
        setModified(false);
        getCurrentCompo().requestFocus();
    }

    //明細の貸借区分とe-Tax設定を上位の項目へ引き継ぐ
    private void copyTaishaku() {
        //レベル0は使用しないのでインデックスは1 - 19
        int[] taishaku;
        int[] copyTaishaku = new int[20];
        int[] copyEtaxID = new int[20];
        CEtaxItems.CEtaxItemRec[] copyEtaxItemRec = new CEtaxItems.CEtaxItemRec[20];
        taishaku = copyTaishaku;
        CKessanItem item;
        int level;
        for (int ix = 0; ix < taishaku.length; ix++) {
            taishaku[ix] = -1;
            copyEtaxID[ix] = -1;
        }
        for (int row = MyArrayMgr.size() - 1; row >= 0; row--) {
            item = MyArrayMgr.get(row);
            level = item.getLevel();
            if (level == 0) {
                continue;
            }
            switch (item.Type) {
                case 0:
                    // If there is no Type 1 row in between, TaishakuKbn becomes -1.
                    item.TaishakuKbn = taishaku[level];
                    taishaku[level] = -1;
                    item.EtaxID = copyEtaxID[level];
                    item.EtaxItemRec = copyEtaxItemRec[level];
                    break;
                case 1:
                    if (taishaku[level] == -1) {
                        taishaku[level] = item.TaishakuKbn;
                        copyEtaxID[level] = item.EtaxID;
                        copyEtaxItemRec[level] = item.EtaxItemRec;
                    }
                    break;
                default:
                    // Other types only trip this when assertions are enabled; otherwise they are
                    // ignored.
                    assert (false);

            }
        }
    }

    /**
     * The checks run in order: line errors, unrelated references, reference loops, then the e-Tax
     * checks. The first failure stops saving.
     */
    private boolean finalcheck() {
        int count = MyArrayMgr.size();
        for (int row = 0; row < count; row++) {
            if (lineIsErr(row)) {
                return false;
            }
        }

        if (existMiKanrenSansho()) {
            CMsgBox.show(this, 220, "CMstKessanFrm");
            return false;
        }

        if (!sanshoLoopChk()) {
            CMsgBox.show(this, 195, "CMstKessanFrm");
            return false;
        }

        if (UseEtax) {
            if (!assureEtaxHenakanNashi()) {
                return false;
            }
            // For XBRL 2.1 data the e-Tax structure check is skipped once the unconvertible marks
            // are resolved.
            if(MyArrayMgr.IsXBRLVer2_1()){
                return true;
            }
            // The check starts at the last row, which is treated as the root of the tree.
            switch (checkEtax(MyArrayMgr.size() - 1)) {
                case 1: //子供の設定有り無しが混在
                    CMsgBox.show(this, 239, m_etaxCheckErrorMsg, "CMstKessanFrm");
                    focusInErrLine(m_etaxCheckErrorItemIndex, true);
                    return false;
                case 2: //指定された子供ではない
                    CMsgBox.show(this, 242, m_etaxCheckErrorMsg, "CMstKessanFrm");
                    focusInErrLine(m_etaxCheckErrorItemIndex, true);
                    return false;
                case 3: //親子関係になっている
                    CMsgBox.show(this, 243, m_etaxCheckErrorMsg, "CMstKessanFrm");
                    focusInErrLine(m_etaxCheckErrorItemIndex, true);
                    return false;
            }
        }
        return true;
    }

    /**
     * The question is asked once, at the first row still marked 999999. OK clears that row and
     * every later marked row. Cancel returns false and leaves all marks in place.
     */
    private boolean assureEtaxHenakanNashi() {
        boolean next = false;
        int count = MyArrayMgr.size();
        for (int row = 0; row < count; row++) {
            CKessanItem item = MyArrayMgr.get(row);
            if (item.EtaxID != 999999) {
                continue;
            }
            if (!next) {
                focusInErrLine(row, true);
                next = CMsgBox.show(this, 285, "", CMsgBox.OKCANCEL) == 1;
                if (!next) {
                    return false;
                }
            }
            item.EtaxID = 0;
            item.EtaxItemRec = null;
        }
        // The screen is only redrawn if rows were cleared and the e-Tax columns are showing.
        if (next && btnOptEtax.isSelected()) {
            dispContents(TopIndex[Bodysu]);
        }
        return true;
    }

    /**
     * Returns 0 when everything is correct. It returns 1 when children mix having and not having
     * an e-Tax record, 2 when a child's record is not below the parent's, and 3 when one sibling's
     * record is below another's. The row to focus and the message are left in the m_etaxCheck
     * fields.
     */
    private int checkEtax(int index) {
        // index の子供それぞれがすべてEtaxRec有り、または無しになっているか
        // e-Tax設定有りの場合、指定された子供かどうか
        int typeHasEtax = 1;
        int typeHasNotEtax = 2;

        int[] kodomo;
        int res;
        kodomo = getEtaxChildren(index);
        if (kodomo == null) {
            return 0;
        }
        CKessanItem item = MyArrayMgr.get(index);
        // A parent without an e-Tax record puts no limit on its children, but the children are
        // still checked recursively below.
        if (item.EtaxItemRec == null) { //子供の選択に制限なし
        }
        else {
            //子供が混在していないか
            int curType, prevType;
            curType = 0;
            CKessanItem kessanKodomo = null;
            for (int i = 0; i < kodomo.length; i++) {
                prevType = curType;
                kessanKodomo = MyArrayMgr.get(kodomo[i]);
                curType = kessanKodomo.EtaxItemRec != null ? typeHasEtax : typeHasNotEtax;
                // prevType is 0 only for the first child, so the first child is never compared.
                if (prevType != 0 && prevType != curType) {
                    m_etaxCheckErrorItemIndex = kodomo[i];
                    m_etaxCheckErrorMsg = "[" + item.Text + "] の子供にe-Tax設定有り無しが混在しています。" + "[" + kessanKodomo.Text + "]";
                    return 1;
                }
            }
            //子供がe-Tax設定無しの場合はここで終了
            if (curType != typeHasEtax) {
                // This returns before the recursive loop, so the descendants of these children are
                // not checked.
                return 0;
            }
            //指定された子供かどうか
            for (int i = 0; i < kodomo.length; i++) {
                CKessanItem child = MyArrayMgr.get(kodomo[i]);
                // A result of -1 means the child's record does not lie under the parent's record.
                if (EtaxItems.descendantLevel(item.EtaxItemRec, child.EtaxItemRec) == -1) {
                    m_etaxCheckErrorItemIndex = kodomo[i];
                    m_etaxCheckErrorMsg = "[" + child.Text + "]は[" + item.Text + "]の e-Tax上の子供ではありません。";
                    return 2;
                }
                //兄弟の関係で、親子関係になっていないかどうか
                //同じ計算要素内の子供がすでに子供としてセットされていないかどうか
                for (int j = 0; j < kodomo.length; j++) { //兄弟同士
                    CKessanItem sibling = MyArrayMgr.get(kodomo[j]);
                    if (child == sibling) {
                        continue;
                    }
                    // A positive result means the sibling's record lies under the child's record.
                    // The later of the two rows is the one reported.
                    if (EtaxItems.descendantLevel(child.EtaxItemRec, sibling.EtaxItemRec) > 0) {
                        String infChild1 = "";
                        String infChild2 = "";
                        if (i < j) {
                            m_etaxCheckErrorItemIndex = kodomo[j];
                            infChild1 = sibling.Text;
                            infChild2 = child.Text;
                        }
                        else {
                            m_etaxCheckErrorItemIndex = kodomo[i];
                            infChild1 = child.Text;
                            infChild2 = sibling.Text;
                        }
                        m_etaxCheckErrorMsg = "[" + infChild1 + "]と[" + infChild2 + "]" + "がe-Taxの親子関係になっています。";
                        return 3;
                    }
                }
            }

        }

        //子供のチェック
        for (int i = 0; i < kodomo.length; i++) {
            res = checkEtax(kodomo[i]);
            if (res > 0) {
                return res;
            }
        }
        return 0; //正常終了
    }

}
