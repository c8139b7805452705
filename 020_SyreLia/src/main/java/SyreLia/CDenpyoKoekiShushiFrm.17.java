package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSjis;
import CmData.CXmlIO;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

/**
 * 伝票画面
 */
public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm {

    /**
     * 仕訳データ配列。<br>
     * {@link #dispContents} をコールする前にこのメンバーに値を設定しておくこと。<br>
     * それ以降は、アプリ側は基本的にこのメンバーのみを操作すること。<br>
     * また、このメンバのデータは常に最新の状態にしておくこと。
     */
    protected CDenpyoArray MyArray;

    protected CDateRec HeaderSttDate, HeaderEndDate;// header-setting-data

    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();// 年度情報

    protected CCmSelInfo DetailsSelInfo = null;// 詳細用抽出パラメータ

    private int SelDateMode = -1; // 抽出日付のモード。

    /**
     * 復元可能なXMLがあるかを返す。<br>
     * XMLがあれば更新日を、なければnullを返す。<br>
     *
     * @return XMLがあればnullではない、更新日を表す{@link CDateTime}
     * @throws CAcException e
     */
    public static CDateTime hasSavedXml(CLoginInfo li) throws CAcException {
        // This uses the same key 3 as readSavedXml in readyFukugen, so the two must stay in step.
        return CDenpyoArray.getSavedXmlTime(li, 3);
    }

    private CDenpyoArray.CDenpyoRecTanshiki[] SavedDenpyoRecs;// 退避データ
    private CCmSelInfo SavedSelInfo;
    private CCmSelInfo SavedDetailsSelInfo;

    /** 画面表示モード */
    int mDspMode = readMyDspMode();

    /**
     * 退避データを表示用に変換し、画面表示用データに準備させます。
     *
     * @return 0:退避データなし、1:追加のみ、2:更新・削除あり、-1:エラー
     */
    private int readyFukugen() {
        try {
            Object[] o = (CXmlIO[]) CDenpyoArray.readSavedXml(CLoginInfo.getLoginInfo(), 3);
            // No saved XML means nothing to restore, so all saved fields are cleared.
            if (o == null) {
                SavedSelInfo = null;
                SavedDetailsSelInfo = null;
                SavedDenpyoRecs = null;
                return 0;
            }
            Vector<CDenpyoArray.CDenpyoRecTanshiki> v = new Vector<>();
            boolean b = true;
            // Element 0 is always the main selection info. Element 1 is the detail selection info
            // only when it is a CSelInfo, and every other element is a saved record.
            for (int i = 0; i < o.length; i++) {
                if (i == 0) {
                    SavedSelInfo = (CSelInfo) o[i];
                } else
                    if (i == 1 && (o[i] instanceof CSelInfo)) {
                        SavedDetailsSelInfo = (CSelInfo) o[i];
                    } else {
                        CDenpyoArray.CDenpyoRecTanshiki dr = (CDenpyoArray.CDenpyoRecTanshiki) o[i];
                        // DenLine must be taken from the first line of Meisai before setup() runs.
                        dr.DenLine = (CDenpyoLine) dr.Meisai.get(0);
                        dr.setup();
                        v.add(dr);
                        if (dr.getStatus() != 3) {
                            b = false;
                        }
                    }
            }
            SavedDenpyoRecs = v.toArray(new CDenpyoArray.CDenpyoRecTanshiki[v.size()]);

            // Returns 1 only when every saved record has status 3, which includes the case of no
            // records at all.
            return b ? 1 : 2;
        } catch (CAcException e) {
            CMsgBox.show(this, e);
            SavedSelInfo = null;
            SavedDetailsSelInfo = null;
            SavedDenpyoRecs = null;
            return -1;
        }
    }

    /**
     * 復元情報に基づいて、画面の表示データを変更する。<br>
     * 必要なら画面も再表示する。
     *
     * @param bAdd 追加モードで実行する場合はtrue、更新モードならfalse
     * @return 0:復元した、1:入力できないので取りやめ
     */
    private int doFukugen(boolean bAdd) {
        setHeaderFromSelInfo((CSelInfo) SavedSelInfo);
        setHeaderFromDetailSelInfo((CSelInfo) SavedDetailsSelInfo);
        setNyuryokuBtnEnabled();

        // The header is applied first because it decides whether input is allowed. When input is
        // not allowed, the array is left untouched.
        if (!isNyuryokuEnabled()) {
            return 1; // 入力できないので復元しない
        }

        // This is set before entering add or update mode so the display that follows uses this
        // date mode.
        SelDateMode = 30;
        //----------------------
        // 配列操作
        //----------------------

        if (bAdd) {
            btnTsuika_entered();
        } else {
            dispData(2, btnKoushin);
        }

        // Status 3 is inserted at the position for its date. Status 4 overwrites the date and
        // lines of a record whose status is still 2, and status 5 removes such a record. A saved
        // change whose record is missing or no longer has status 2 is skipped.
        for (int i = 0; i < SavedDenpyoRecs.length; i++) {
            CDenpyoArray.CDenpyoRecTanshiki dr = SavedDenpyoRecs[i];
            switch (dr.getStatus()) {
                case 3: {
                    int idxTarget = MyArray.getIndex(dr.DenDate);
                    MyArray.add(idxTarget, dr);
                }
                break;

                case 4: {
                    int idx = MyArray.getIndex(dr.DenpyoCD);
                    // Integer.MIN_VALUE means the code is not in the array.
                    if (idx == Integer.MIN_VALUE) {
                        break;
                    }
                    CDenpyoArray.CDenpyoRecTanshiki drr = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(idx);
                    if (drr == null || drr.getStatus() != 2) {
                        break;
                    }

                    // 日付と明細のみ更新。
                    CDenpyoArray.CDenpyoRecTanshiki drStored = drr;
                    drStored.DenDate = dr.DenDate; // 日付更新

                    // 配列のデータは、XMLから取得した退避データで更新。
                    drStored.TanshikiShiwake = dr.TanshikiShiwake;
                    drStored.DenLine.Karikata = dr.DenLine.Karikata;
                    drStored.DenLine.Kashikata = dr.DenLine.Kashikata;
                    MyArray.update(idx);
                }
                break;

                case 5: {
                    int idx = MyArray.getIndex(dr.DenpyoCD);
                    if (idx == Integer.MIN_VALUE) {
                        break;
                    }
                    CDenpyoRec drr = MyArray.getDenpyoRec(idx);
                    if (drr == null || drr.getStatus() != 2) {
                        break;
                    }
                    MyArray.remove(idx);
                }
                break;
            }
        }

        //----------------------
        // 画面表示データ作成
        //----------------------
        // 最新索引を読み込み、状態をトップへとぶ
        dispContents(MyArray.getMinIndex());

        // Restored data is not yet saved, so the screen is marked as modified.
        setModified(true);

        return 0;
    }

    /**
     * 抽出情報から、ヘッダーの日付範囲を設定する。
     */
    protected void setHeaderFromSelInfo(CSelInfo si) {
        if (si == null) {
            return;
        }
        CSelDate sd = si.getSelDate();
        if (sd == null) {
            return;
        }
        txtSttdendt.setText(sd.getStart().format());
        txtEnddendt.setText(sd.getEnd().format());
        HeaderSttDate = sd.getStart();
        HeaderEndDate = sd.getEnd();
        setInfoOfAcNendo(true);
    }

    /**
     * 詳細抽出情報を設定し、検索ボタンの状態を合わせる。
     */
    private void setHeaderFromDetailSelInfo(CSelInfo si) {
        if (si == null) {
            DetailsSelInfo = null;
            // The toggle shows whether detail selection info is in effect.
            tgbKensaku.setSelected(false);
        } else {
            DetailsSelInfo = si;
            tgbKensaku.setSelected(true);
        }
    }

    CAcText txtSttdendt = new CAcText();

    CAcText txtEnddendt = new CAcText();

    CAcToggleButton tgbKensaku = new CAcToggleButton();

    CAcButton btnKoushin = new CAcButton();

    // 摘要マスター一覧用
    String txtareaMstData = ""; // マスター一覧の全文

    JTextArea txtareaMst = new JTextArea();

    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];

    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];

    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];

    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];

    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];

    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];

    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];

    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];

    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];

    // 取引先残高管理をしない場合は、取引先を摘要入力にする
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    /**
     * As with txtkaritorihiki, the array type is fixed by isTorihikiZanKanri at construction.
     */
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    CAcRefText txtDendtBtmB = new CAcRefText();

    private CRefArray GatsudoArrayAll = null;

    /**
     * 摘要欄が空なら、コピー元の摘要をコピーする。
     *
     * @return コピーした場合はtrue
     */
    private boolean copyTxtTekiyo(CAcRefText txt, CShiwake dst, CShiwake src) {
        if (!txt.getAcEditable()) {
            return false;
        }
        String s = txt.getText();
        // Copies only into a field that is empty after AcTrim, and only from a source that has
        // text.
        if (s != null && CSjis.AcTrim(s).length() > 0) {
            return false;
        }
        if (src != null && src.TekiyoText != null && src.TekiyoText.length() > 0) {
            dst.Tekiyo = src.Tekiyo;
            dst.TekiyoID = src.TekiyoID;
            dst.TekiyoText = src.TekiyoText;
            txt.setText(dst.TekiyoText);
            // The reference record is set only when the source had one; otherwise the field holds
            // text alone.
            if (dst.Tekiyo != null) {
                txt.setRefRec(dst.Tekiyo);
            }
            return true;
        }
        return false;
    }

    /**
     * 収支フラグをコピーする。
     *
     * @return コピーした場合はtrue
     */
    private boolean copyChkShushi(CAcCheckBox chk, CShiwake dst, CShiwake src) {
        if (!chk.getAcEditable()) {
            return false;
        }
        boolean selected = chk.isSelected();
        // Only the data flag is copied, and the check box is set back to its current state. True
        // is returned whenever src is not null.
        if (src != null) {
            dst.ShushiFlg = src.ShushiFlg;
            chk.setSelected(selected);
            return true;
        }
        return false;
    }

    /**
     * 内部取引区分をコピーする。
     *
     * @return コピーした場合はtrue
     */
    private boolean copyCmbNaibuTori(CAcCombo cmb, CShiwake dst, CShiwake src) {
        if (!cmb.getAcEditable()) {
            return false;
        }
        int selectedIndex = cmb.getSelectedIndex();
        // Only NaibuToriKB is copied, and the combo keeps its current selection.
        if (src != null) {
            dst.NaibuToriKB = src.NaibuToriKB;
            cmb.setSelectedIndex(selectedIndex);
            return true;
        }
        return false;
    }

    /**
     * 科目・補助科目から、既定の税区分IDを返す。
     */
    private static String getDefZeikbnID(CKamokuRec kamoku, CHojokamokuRec hojo, CDateRec date) {
        if (kamoku == null) {
            return "";
        }
        // Without a sub-account, the account's ID is used only when hasZeikbn is false for the
        // date. A sub-account's null or empty ID falls back to the account's ID.
        if (hojo == null) {
            return kamoku.hasZeikbn(date) ? "" : kamoku.ZeiKbnID;
        }
        String zeikbnID = hojo.getZeikbnID(kamoku);
        if (zeikbnID == null || zeikbnID.equals("")) {
            zeikbnID = kamoku.ZeiKbnID;
        }
        return zeikbnID;
    }

    protected boolean isWidesize() {
        return true;
    }

    /**
     * 科目・補助科目に取引先がなければ、取引先をクリアして入力不可にする。
     */
    private void checkClearBzTorihiki(CAcRefText txtTorihiki, CAcRefText txtKamoku, CAcRefText txtHkamoku, CShiwake sw) {
        CKamokuRec kamoku = (CKamokuRec) txtKamoku.getRefRec();
        CHojokamokuRec hojo = (CHojokamokuRec) txtHkamoku.getRefRec();
        // The field is re-enabled first, so one disabled for an earlier account becomes editable
        // again when the new account has a 取引先.
        txtTorihiki.setAcEditable(true);
        if (!hasTorihiki(kamoku, hojo)) {
            txtTorihiki.setText("");
            txtTorihiki.setRefRec(null);
            sw.BzTorihikiID = "";
            sw.BzTorihiki = null;
            sw.BzTorihikiText = "";
            txtTorihiki.setAcEditable(false);
        }
    }

    /**
     * 日付に対応する月度のレコードを返す。なければnull。
     */
    private CRefRec getGatsudoRefRec(CDateRec date) {
        // The month list is built once, on first use, for the range from MeisaiKaishi to the end
        // of NyuryokuKano. It is then reused for the life of the screen.
        if (GatsudoArrayAll == null) {
            CDateRange range = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());
            GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);
        }
        int idx = GatsudoArrayAll.indexOf(date);
        if (idx >= 0) {
            return GatsudoArrayAll.get(idx);
        }
        return null;
    }

    protected CDateRec getDateRecFromtxtDendt() {
        CAcNendoInfo.CGatudoRec gr = (CAcNendoInfo.CGatudoRec) txtdendt[CurrentIndex].getRefRec();
        // The date of the selected month record takes priority; otherwise the typed text is
        // parsed.
        if (gr != null) {
            return gr.m_date;
        }
        return new CDateRec(txtdendt[CurrentIndex].getText());
    }

    private CDateRec getDateRecFromtxtDendtBtmB() {
        CAcNendoInfo.CGatudoRec gr = (CAcNendoInfo.CGatudoRec) txtDendtBtmB.getRefRec();
        if (gr != null) {
            return gr.m_date;
        }
        return new CDateRec(txtDendtBtmB.getText());
    }

    public void setImeModeOfFields(CEntryCommonSetting ecs) {
        // Ime設定
        ecs.setImeMode(3, txtkarikamoku);
        ecs.setImeMode(4, txtkarihkamoku);
        ecs.setImeMode(5, txtkaribumon);
        ecs.setImeMode(2, txtkaritorihiki);
        ecs.setImeMode(3, txtkashikamoku);
        ecs.setImeMode(4, txtkashihkamoku);
        ecs.setImeMode(5, txtkashibumon);
        ecs.setImeMode(2, txtkashitorihiki);
        ecs.setImeMode(6, txtzeikbn);
        ecs.setImeMode(1, txttekiyo);

    }

    /**
     * 指定位置から前方へ、指定の明細と同じ伝票・行を探す。
     *
     * @param index 検索を始める位置
     * @param tr 探す明細
     * @param notmove trueなら指定位置の明細から調べる
     * @return 見つかれば {MAX_VALUE, 見つかった位置, 表示先頭位置}、
     *         見つからなければ {最後に調べた位置, MAX_VALUE, MAX_VALUE}、何も調べられなければnull
     */
    private int[] searchforward(int index, CDenpyoArray.CDenpyoRecTanshiki tr, boolean notmove) {
        CDenpyoArray.Position p = MyArray.getPosition(index);
        if (p != null) {
            CDenpyoArray.CDenpyoRecTanshiki tl, tl2 = null, tlx;
            tl = null;

            boolean bmoved = false;
            boolean sokudo = true;

            // Walks backward from index, and with notmove the record at index is checked first.
            // The last record examined is kept in tl for the not-found result.
            for (;;) {
                if (notmove && sokudo) {
                    tlx = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(index);
                    sokudo = false;
                } else {
                    tlx = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getPrevious(p);
                }

                if (tlx == null) {
                    break;
                }
                tl = tlx;
                if (tlx.DenpyoCD == tr.DenpyoCD && tlx.DenLine.GyoNo == tr.DenLine.GyoNo) {
                    bmoved = true;
                    tl2 = tlx;
                    // Steps back mFocusedScrIndex more records through the same position p, so the
                    // match appears that many rows below the top. It stops early at the start of
                    // the array.
                    if (mFocusedScrIndex > 0) { // 上から何行目に表示するか
                        try {
                            Thread.sleep(100);
                        } catch (Exception e1) {
                        }
                        for (int j = 0; j < mFocusedScrIndex; j++) {
                            tlx = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getPrevious(p);
                            if (tlx == null) {
                                break;
                            }
                            tl2 = tlx;
                        }
                    }
                    break;
                }
            }
            if (tl != null) {
                if (bmoved) { // 一致が検索できたかを返す
                    // MAX_VALUE in the first slot marks a match, which tells the two result forms
                    // apart.
                    return new int[] { java.lang.Integer.MAX_VALUE, MyArray.indexOf(tl), MyArray.indexOf(tl2) };
                }
                return new int[] { MyArray.indexOf(tl), java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE };
            }
        }
        return null;
    }

    private CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;

    private int mFocusedScrIndex;

    private Object mFocusedField;

    private int mFocusingTopIndex;

    private int mFocusingScrIndex;

    private int myPreCurrentIndex = -1;

    private Object myPreCurrentField = null;

    /**
     * focusしているデータをクリア
     */
    private void clearFocusedLine() {
        mFocusedTanshiki = null;
        mFocusedScrIndex = -1;
        mFocusedField = null;
    }

    /**
     * modifiedが起こったときに、現在表示されているフォーカス位置を退避。
     */
    private void beforeDispDataByModified() {
        if (IsHyoji) {
            if (myPreCurrentIndex >= 0) {
                // The array index is the page top plus the screen row; for example, top 40 and row
                // 2 give 42.
                mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki) MyArray
                        .getDenpyoRec(TopIndex[Bodysu] + myPreCurrentIndex);
                mFocusedScrIndex = myPreCurrentIndex;
                mFocusedField = myPreCurrentField;
            } else {
                // With no previous row, focus goes to the date field of the top row.
                mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki) MyArray
                        .getDenpyoRec(TopIndex[Bodysu]);
                mFocusedScrIndex = 0;
                mFocusedField = txtdendt;
            }
        } else {
            clearFocusedLine();
        }
    }

    /**
     * 退避しておいた位置へ画面を再表示し、フォーカスするコンポーネントを返す。
     */
    private JComponent afterDispDataByModified(JComponent ret) {

        if (!IsHyoji) {
            return ret;
        }
        // MAX_VALUE means no position was found, and in that case the screen is left as it is.
        if (mFocusingTopIndex != java.lang.Integer.MAX_VALUE) {
            dispContents(mFocusingTopIndex);
            // mFocusedField must hold one of the per-row field arrays, and mFocusingScrIndex must
            // be a row within that array.
            ret = ((JComponent[]) mFocusedField)[mFocusingScrIndex];
        }

        return ret;

    }

    /**
     * ユーザデータから、画面表示モードを読み込む。
     */
    private int readMyDspMode() {
        String s = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID).read(
                "DenpyoKoekiShushiDspMode", null);
        if (s == null) {
            // Mode 1 is the default when nothing is stored. A stored non-numeric value makes
            // parseInt throw NumberFormatException, which also happens during construction through
            // mDspMode.
            return 1;
        }
        return Integer.parseInt(s);
    }

    /**
     * ユーザデータに、画面表示モードを書き込む。
     */
    private void saveMyDspMode() {
        CMyInfo mi = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        // A failed write is only printed, so the mode is simply not stored.
        try {
            mi.write("DenpyoKoekiShushiDspMode", null, String.valueOf(mDspMode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class CActionPopupRefSortList extends CPopupRefSortList {

        public CActionPopupRefSortList(Window owner, CRefArray ds, CDateRec currdate) {
            super(owner, ds, currdate);
        }

        /* 選択位置に合わせて、マスター一覧の該当行を強調表示する */
        protected void setIndex() {
            super.setIndex();
            hiliteTextArea(MyList.getSelectedIndex());
        }

        protected void MyList_keyPressed(KeyEvent e) {
            super.MyList_keyPressed(e);
            int i = MyList.getSelectedIndex();
            // Key codes 40 and 38 are VK_DOWN and VK_UP. The index is shifted so the highlight
            // follows the arrow key, and hiliteTextArea ignores an index outside the list.
            if (e.getKeyCode() == 40) {
                i++;
            }
            if (e.getKeyCode() == 38) {
                i--;
            }
            hiliteTextArea(i);
        }

        /**
         * Shows at most five lines of the master list around the entry "NumberKey HyojiMeisho" and
         * highlights it. A match on line 10 shows lines 9 to 13, and a match on the first line
         * shows lines 1 to 5. Only the first occurrence in the full text is used.
         */
        private void hiliteTextArea(int ix) {
            if (ix >= 0 && MyRefList.getSize() > ix) {
                CRefRec rr = MyRefList.get(ix);
                StringBuffer sb = new StringBuffer();
                sb.append(rr.NumberKey);
                sb.append(" ");
                sb.append(rr.HyojiMeisho);
                String checkstr = sb.toString();
                int topIdx = txtareaMstData.indexOf(checkstr);
                if (topIdx != -1) {
                    String targetstr = txtareaMstData;
                    String nl = "\n";
                    int bottomIdx = indexOf(targetstr, nl, topIdx, 4);
                    if (bottomIdx != -1) {
                        targetstr = targetstr.substring(0, bottomIdx); // 表示は５行以内にする(スクロールしない)
                    }
                    // Four or more line breaks here mean the match is not on the first line, so
                    // the window starts one line above it. Otherwise the window starts at the top
                    // of the text.
                    if (countStr(targetstr, nl) >= 4) {
                        topIdx = lastIndexOf(txtareaMstData, nl, targetstr.length(), 6);
                        if (topIdx != -1) {
                            targetstr = targetstr.substring(topIdx + nl.length());
                        }
                    } else {
                        bottomIdx = indexOf(txtareaMstData, nl, topIdx, 5);
                        if (bottomIdx != -1) {
                            targetstr = txtareaMstData.substring(0, bottomIdx);
                        }
                    }
                    txtareaMst.setText(targetstr);
                    try {
                        bottomIdx = txtareaMst.getText().indexOf(checkstr);
                        Highlighter h = txtareaMst.getHighlighter();
                        h.removeAllHighlights();
                        // If the entry is not in the shown text the index is -1, and the resulting
                        // failure is only printed.
                        h.addHighlight(bottomIdx, bottomIdx + checkstr.length(),
                                new DefaultHighlighter.DefaultHighlightPainter(txtareaMst.getSelectionColor()));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        /**
         * Returns the position of the count-th occurrence of target at or before pos, or -1. The
         * search starts at pos itself.
         */
        private int lastIndexOf(String str, String target, int pos, int count) {
            int ret = pos + target.length();
            for (int i = 0; i < count; i++) {
                ret = str.lastIndexOf(target, ret - target.length());
                if (ret < 0) {
                    return -1;
                }
            }
            return ret;
        }

        /**
         * Returns the position of the count-th occurrence of target at or after pos, or -1. The
         * search starts at pos itself.
         */
        private int indexOf(String str, String target, int pos, int count) {
            int ret = pos - target.length();
            for (int i = 0; i < count; i++) {
                ret = str.indexOf(target, ret + target.length());
                if (ret < 0) {
                    return -1;
                }
            }
            return ret;
        }

        /**
         * Counts non-overlapping occurrences of target.
         */
        private int countStr(String str, String target) {
            int ret = 0;
            int offset = 0;
            while (offset < str.length()) {
                int i = str.indexOf(target, offset);
                if (i < 0) {
                    break;
                }
                offset = i + target.length();
                ret++;
            }
            return ret;
        }

    }

}
