package SyreLia;
import AlnoVel.CAcButton;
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

public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm {
    protected CDenpyoArray MyArray;

    protected CDateRec HeaderSttDate;
    protected CDateRec HeaderEndDate;

    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    protected CCmSelInfo DetailsSelInfo = null;

    private int SelDateMode = -1;

    private int myPreCurrentIndex = -1;

    private Object myPreCurrentField = null;

    // 操作パネルの部品
    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    CAcToggleButton tgbKensaku = new CAcToggleButton();
    CAcButton btnKoushin = new CAcButton();

    String txtareaMstData = "";
    JTextArea txtareaMst = new JTextArea();

    // 明細エリアの部品
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
    /**
     * The element type picked here is fixed for the frame's lifetime. When isTorihikiZanKanri() is
     * false the array's real type is CAcTekiyoText[], so storing a plain CAcRefText into it throws
     * ArrayStoreException.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    
    CAcRefText txtDendtBtmB = new CAcRefText();

    private CDenpyoArray.CDenpyoRecTanshiki[] SavedDenpyoRecs;
    private CCmSelInfo SavedSelInfo;
    private CCmSelInfo SavedDetailsSelInfo;

    /**
     * A missing setting gives 1. A stored value that is not numeric makes Integer.parseInt throw
     * during construction.
     */
    int mDspMode = readMyDspMode();
    private CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;
    private int mFocusedScrIndex;
    private Object mFocusedField;
    private int mFocusingTopIndex;
    private int mFocusingScrIndex;

    
    private CRefArray GatsudoArrayAll = null;

    
    private boolean copyTxtTekiyo(CAcRefText target, CShiwake mine, CShiwake pre) {
        if (! target.getAcEditable()) return false;
        
        String s = target.getText();
        // Only an empty field is filled, and a value that is empty after CSjis.AcTrim counts as
        // empty. Returns false without change when the field is not editable or pre has no tekiyo
        // text.
        if (s != null && CSjis.AcTrim(s).length() > 0) return false;
        
        if (pre == null || pre.TekiyoText == null || pre.TekiyoText.length() <= 0) return false;
        mine.Tekiyo = pre.Tekiyo;
        mine.TekiyoID = pre.TekiyoID;
        mine.TekiyoText = pre.TekiyoText;
        
        target.setText(mine.TekiyoText);
        
        // Without a Tekiyo record, only the text is copied.
        if (mine.Tekiyo != null) {
            target.setRefRec(mine.Tekiyo);
        }
        
        return true;
    }

    
    /**
     * No kamoku gives "". Without a hojo, a kamoku where hasZeikbn(date) is true gives "", and
     * otherwise its own ZeiKbnID. The hojo's ID falls back to the kamoku's when null or empty.
     */
    private static String getDefZeikbnID(CKamokuRec kamokuRec, CHojokamokuRec hojoRec, CDateRec date) {
        if (kamokuRec == null) return "";
        if (hojoRec == null) {
            if (kamokuRec.hasZeikbn(date)) {
                return "";
            }
            return kamokuRec.ZeiKbnID;
        }
        
        String zeibkbn = hojoRec.getZeikbnID(kamokuRec);
        if (zeibkbn == null || zeibkbn.equals("")) {
            zeibkbn = kamokuRec.ZeiKbnID;
        }
        
        return zeibkbn;
    }
    
    
    protected boolean isWidesize() {
        return true;
    }
    
    // 取引種別の制御
    private void checkClearBzTorihiki(CAcRefText txtBzTorihiki, CAcRefText txtkamoku, CAcRefText txthkamoku, CShiwake shk) {
        CKamokuRec krec = (CKamokuRec)txtkamoku.getRefRec();
        CHojokamokuRec hrec = (CHojokamokuRec)txthkamoku.getRefRec();
        
            
        // Re-enabled first, so a field locked for an earlier kamoku becomes editable again. When
        // the kamoku or hojo has no torihiki, both the field and shk are cleared and the field is
        // locked.
        txtBzTorihiki.setAcEditable(true);
        if (! hasTorihiki(krec, hrec)) {
            txtBzTorihiki.setText("");
            txtBzTorihiki.setRefRec(null);
            shk.BzTorihikiID = "";
            shk.BzTorihiki = null;
            shk.BzTorihikiText = "";
            txtBzTorihiki.setAcEditable(false); 
        }
    }
    
    
    private CRefRec getGatsudoRefRec(CDateRec date) {
        // Built once from MeisaiKaishi to the end of NyuryokuKano and kept for the frame. Returns
        // null for a date outside that list.
        if (GatsudoArrayAll == null) {
            CDateRange range = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd()); 
            GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);
        }
        
        int index = GatsudoArrayAll.indexOf(date);
        if (index >= 0) {
            return GatsudoArrayAll.get(index);
        }

        return null;
    }
    
    // 伝票日付テキストから日付レコードを取得する。
    protected CDateRec getDateRecFromtxtDendt() {
        // The referenced record's date wins, and the typed text is parsed only when there is none.
        CAcNendoInfo.CGatudoRec rec = (CAcNendoInfo.CGatudoRec)txtdendt[CurrentIndex].getRefRec();
        if (rec != null) return rec.m_date;
        
        return new CDateRec(txtdendt[CurrentIndex].getText());
    }
    
    // 伝票日付テキストから日付レコードを取得する。
    private CDateRec getDateRecFromtxtDendtBtmB() {
        CAcNendoInfo.CGatudoRec rec = (CAcNendoInfo.CGatudoRec)txtDendtBtmB.getRefRec();
        if (rec != null) return rec.m_date;
        
        return new CDateRec(txtDendtBtmB.getText());
    }
    
    // ---------- for SavedData -------------
    
    // 前回保存時刻を取得する。
    public static CDateTime hasSavedXml(CLoginInfo loginInfo) throws CAcException {
        return CDenpyoArray.getSavedXmlTime(loginInfo, 3);
    }
    
    // 前回保存データを読み込んで展開できる状態にする
    // return:
    //  0: なんでもない。
    //  1: すべて再現可能
    //  2: いくつか再現可能
    // -1: エラー
    private int readyFukugen() {
        try {
            CXmlIO[] recs = null;
            // The kind key 3 must match the one passed to getSavedXmlTime in hasSavedXml. Element
            // 0 is always cast as the header selection, and element 1 is the detail selection only
            // when it is a CSelInfo. Every other element is taken as a record.
            recs = (CXmlIO[]) CDenpyoArray.readSavedXml(CLoginInfo.getLoginInfo(), 3);
            
            if (recs == null) {
                SavedSelInfo = null;
                SavedDetailsSelInfo = null;
                SavedDenpyoRecs = null;
                
                return 0;
            }

            Vector vec = new Vector();
            boolean allCanSave = true;
            for (int i = 0 ; i < recs.length; i++) {
                if (i == 0) {
                    SavedSelInfo = (CSelInfo)(Object)recs[i];
                    
                } else if (i == 1 && (Object)recs[i] instanceof CSelInfo) {
                    SavedDetailsSelInfo = (CSelInfo)(Object)recs[i];
                    
                } else {
                    CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki)(Object)recs[i];
                    // DenLine must be taken from the first Meisai line before setup() runs on the
                    // record.
                    rec.DenLine = (CDenpyoLine)rec.Meisai.get(0);
                    rec.setup();
                
                    vec.add(rec);
                    if (rec.getStatus() != 3) {
                        allCanSave = false;
                    }
                }
            }
            
            SavedDenpyoRecs = (CDenpyoArray.CDenpyoRecTanshiki[])vec.toArray(new CDenpyoArray.CDenpyoRecTanshiki[vec.size()]);
            // A file holding only selection info leaves vec empty, so allCanSave stays true and
            // this returns 1 with an empty array.
            if (allCanSave) {
                return 1;
            }
            return 2;
        
        } catch(CAcException e) {
            // On failure all saved state is cleared, so doFukugen must not be called after -1.
            CMsgBox.show(this, e);
            
            SavedSelInfo = null;
            SavedDetailsSelInfo = null;
            SavedDenpyoRecs = null;
            
            return -1;
        }
    }
        
    /**
     * Expects readyFukugen to have filled SavedDenpyoRecs. Returns 0 after loading, or 1 when
     * input is not enabled, in which case no record is touched.
     */
    private int doFukugen(boolean doAdsave) {
    
        // The header comes first so that setNyuryokuBtnEnabled and isNyuryokuEnabled see the
        // restored period.
        setHeaderFromSelInfo((CSelInfo)SavedSelInfo);
        setHeaderFromDetailSelInfo((CSelInfo)SavedDetailsSelInfo);
        
        setNyuryokuBtnEnabled();

        // 入力可能なら復元した伝票すべてを取り込む。
        if (isNyuryokuEnabled()) {
            SelDateMode = 30;

            if (doAdsave) {
                btnTsuika_entered();
            } else {
                dispData(2, btnKoushin);
            }
            
            for (int i = 0; i < SavedDenpyoRecs.length; i++) {
                CDenpyoArray.CDenpyoRecTanshiki rec = SavedDenpyoRecs[i];
                
                switch (rec.getStatus()) {
                    case 3:
                        // 追加
                        int ix = MyArray.getIndex(rec.DenDate);
                        MyArray.add(ix, rec);
                        break;
                        
                    case 4:
                        // 修正
                        ix = MyArray.getIndex(rec.DenpyoCD);
                        // Integer.MIN_VALUE means the code was not found, and the restored change
                        // is then dropped. The existing record is changed only when its status is
                        // 2.
                        if (ix != Integer.MIN_VALUE) {
                            CDenpyoArray.CDenpyoRecTanshiki rec1 = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(ix);
                            if (rec1 != null && rec1.getStatus() == 2) {
                                rec1.DenDate = rec.DenDate;
                                rec1.TanshikiShiwake = rec.TanshikiShiwake;
                                rec1.DenLine.Karikata = rec.DenLine.Karikata;
                                rec1.DenLine.Kashikata = rec.DenLine.Kashikata;
                                
                                MyArray.update(ix);
                            }
                        }
                        break;

                    case 5:
                        //  削除
                        ix = MyArray.getIndex(rec.DenpyoCD);
                        if (ix != Integer.MIN_VALUE) {
                            CDenpyoRec rec1 = MyArray.getDenpyoRec(ix);
                            if (rec1 != null && rec1.getStatus() == 2) {
                                MyArray.remove(ix);
                            }
                        }
                        break;
                }
            }
            
            dispContents(MyArray.getMinIndex());
            // Restored data is marked modified, so it still counts as unsaved.
            setModified(true);
            
            return 0;
            
        // 入力不可なら終了
        } else {
            return 1;
        }
    }
    
    
    protected void setHeaderFromSelInfo(CSelInfo selInfo) {
        // A null selection or date leaves the header unchanged.
        if (selInfo == null) return;
        
        CSelDate selDate = selInfo.getSelDate();
        if (selDate == null) return;
        txtSttdendt.setText(selDate.getStart().format());
        txtEnddendt.setText(selDate.getEnd().format());
        
        HeaderSttDate = selDate.getStart();  
        HeaderEndDate = selDate.getEnd();

        setInfoOfAcNendo(true);
    }

    private void setHeaderFromDetailSelInfo(CSelInfo selInfo) {
        if (selInfo == null) {
            DetailsSelInfo = null;
            tgbKensaku.setSelected(false);
        } else {
            DetailsSelInfo = selInfo;
            tgbKensaku.setSelected(true);
        }
    }

    // 入力フィールドのIMEモードを共通設定から設定する。
    public void setImeModeOfFields(CEntryCommonSetting aimeMode) {
        // The debit and credit fields of the same kind share one IME key.
        aimeMode.setImeMode(3, txtkarikamoku);
        aimeMode.setImeMode(4, txtkarihkamoku);
        aimeMode.setImeMode(5, txtkaribumon);
        aimeMode.setImeMode(2, txtkaritorihiki);
        aimeMode.setImeMode(3, txtkashikamoku);
        aimeMode.setImeMode(4, txtkashihkamoku);
        aimeMode.setImeMode(5, txtkashibumon);
        aimeMode.setImeMode(2, txtkashitorihiki);
        aimeMode.setImeMode(6, txtzeikbn);
        aimeMode.setImeMode(1, txttekiyo);
    }
    
    /**
     * Walks backward from iGetsudo. With isChildList, the record at iGetsudo itself is examined
     * first. Returns null when pos is null or no record is visited. With no match it returns
     * {index of last visited, MAX, MAX}. With a match it returns {MAX, index of match, index of
     * the record mFocusedScrIndex steps earlier}.
     */
    private int[] searchforward(int iGetsudo, CDenpyoArray.CDenpyoRecTanshiki rec, boolean isChildList) {        
        CDenpyoArray.Position pos = MyArray.getPosition(iGetsudo);
        if (pos == null) return null;
        
        CDenpyoArray.CDenpyoRecTanshiki current = null;
        CDenpyoArray.CDenpyoRecTanshiki prev = null;
        CDenpyoArray.CDenpyoRecTanshiki toRemember = null;
        boolean pushPrev = false;

        boolean doneFirst = false;
        for ( ; ; ) {
            if (isChildList && doneFirst == false) {
                current = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(iGetsudo);
                doneFirst = true;
            } else {
                current = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getPrevious(pos);
            }
            if (current == null) {
                break;
            }
            
            toRemember = current;
            prev = current;

            // A match needs both the same DenpyoCD and the same GyoNo.
            if (current.DenpyoCD == rec.DenpyoCD && current.DenLine.GyoNo == rec.DenLine.GyoNo) {
                pushPrev = true;
                
                // フォーカス行の画面上の位置の分だけ前の伝票までさかのぼる。
                if (mFocusedScrIndex > 0) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {}
                    
                    // Stepping back this far puts the matched row at the same screen row as
                    // before. If the start of the list is reached, prev stays at the earliest
                    // record.
                    for (int i = 0; i < mFocusedScrIndex; i++) {
                        current = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getPrevious(pos);
                        if (current == null) {
                            break;
                        }
                        
                        prev = current;
                    }
                }
                break;
            }
        }
        
        if (toRemember != null) {
            // 該当伝票行を手前に持ってきた場合。
            if (pushPrev) {
                int[] ret = {Integer.MAX_VALUE, MyArray.indexOf(toRemember), MyArray.indexOf(prev)};
                
                return ret;
            }
            
            int[] ret = {MyArray.indexOf(toRemember), Integer.MAX_VALUE, Integer.MAX_VALUE};
            return ret;
        }
        
        return null;
    }
    
    private void clearFocusedLine() {
        mFocusedTanshiki = null;
        mFocusedScrIndex = -1;
        mFocusedField = null;
    }
    
    private void beforeDispDataByModified() {
        // Not displayed means there is no row to restore focus to.
        if (IsHyoji == false) {
            mFocusedTanshiki = null;
            mFocusedScrIndex = -1;
            mFocusedField = null;
            
            return;
        }
        
        if (myPreCurrentIndex >= 0) {
            mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(TopIndex[Bodysu] + myPreCurrentIndex);
            mFocusedScrIndex = myPreCurrentIndex;
            mFocusedField = myPreCurrentField;
            
        } else {
            // With no remembered row, focus goes to the top row's date field.
            mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(TopIndex[Bodysu]);
            mFocusedScrIndex = 0;
            mFocusedField = txtdendt;
        }
    }

    private JComponent afterDispDataByModified(JComponent retO) {
        if (IsHyoji == false) return retO;
        
        // Integer.MAX_VALUE means no refocus. mFocusedField must be one of the field arrays, and
        // mFocusingScrIndex must be inside it.
        if (mFocusingTopIndex != Integer.MAX_VALUE) {
            dispContents(mFocusingTopIndex);
            retO = ((JComponent[])mFocusedField)[mFocusingScrIndex];
        }
        return retO;
    }
    
    
    private class CActionPopupRefSortList extends CPopupRefSortList {
        public CActionPopupRefSortList(Window owner, CRefArray arrInit, CDateRec date) {
            super(owner, arrInit, date);
        }
        protected void setIndex() {
            super.setIndex();
            
            hiliteTextArea(MyList.getSelectedIndex());
        }
        
        protected void MyList_keyPressed(KeyEvent ev) {
            super.MyList_keyPressed(ev);
            
            // The up and down keys shift the index by one before highlighting. Values out of range
            // are ignored by the bounds check in hiliteTextArea.
            int i = MyList.getSelectedIndex();
            if (ev.getKeyCode() == KeyEvent.VK_DOWN) {
                i++;
            }
            if (ev.getKeyCode() == KeyEvent.VK_UP) {
                i--;
            }
            
            hiliteTextArea(i);
        }
        
        // 一覧から選択している行を、テキストエリア中でハイライトする。
        private void hiliteTextArea(int i) {
            if (i < 0 || MyRefList.getSize() <= i) return;

            CRefRec rec = MyRefList.get(i);
            
            StringBuffer buf = new StringBuffer();
            buf.append(rec.NumberKey);
            buf.append(" ");
            buf.append(rec.HyojiMeisho);
            
            int index = txtareaMstData.indexOf(buf.toString());
            if (index != -1) {
                String targetStr = txtareaMstData;
                
                String delim = "\n";
                int howno = 4;
                
                // Gives the window up to the 4th line break after the match. With enough lines,
                // the shown text is the line before the matching line, that line and the three
                // after it.
                int findex = indexOf(targetStr, delim, index, howno);
                if (findex != -1) {
                    targetStr = targetStr.substring(0, findex);
                }
                
                if (countStr(targetStr, delim) >= 4) {
                    int lindex = lastIndexOf(txtareaMstData, delim, targetStr.length(), 6);
                    if (lindex != -1) {
                        targetStr = targetStr.substring(lindex + delim.length());
                    }
                } else {
                    findex = indexOf(txtareaMstData, delim, index, 5);
                    if (findex != -1) {
                        targetStr = txtareaMstData.substring(0, findex);
                    }
                }
                
                txtareaMst.setText(targetStr);

                try {
                    // hstart is searched again because the window text no longer starts at offset
                    // 0 of txtareaMstData. A -1 here makes addHighlight throw, and the catch only
                    // prints it.
                    int hstart = txtareaMst.getText().indexOf(buf.toString());
                    
                    Highlighter highlighter = txtareaMst.getHighlighter();
                    highlighter.removeAllHighlights();
                    highlighter.addHighlight(hstart, hstart + buf.toString().length(),
                                             new DefaultHighlighter.DefaultHighlightPainter(txtareaMst.getSelectionColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        /**
         * Returns the position of the howno-th delim at or before start, counting backward, or -1
         * when there are fewer.
         */
        private int lastIndexOf(String targetStr, String delim, int start, int howno) {
            int prev = start + delim.length();
            
            for (int i = 0; i < howno; i++) {
                int index = targetStr.lastIndexOf(delim, prev - delim.length());
                if (index < 0) {
                    return -1;
                }
                
                prev = index;
            }
            
            return prev;
        }
        
        /**
         * Returns the position of the howno-th delim at or after start, or -1 when there are
         * fewer. For example, "a\nb\nc" with start 0 and howno 2 gives 3.
         */
        private int indexOf(String targetStr, String delim, int start, int howno) {
            int prev = start - delim.length();
            
            for (int i = 0; i < howno; i++) {
                int index = targetStr.indexOf(delim, prev + delim.length());
                if (index < 0) {
                    return -1;
                }
                
                prev = index;
            }
            
            return prev;
        }
        
        /**
         * Counts non-overlapping occurrences. An empty targetStr gives 0.
         */
        private int countStr(String targetStr, String delim) {
            int count = 0;
            
            int prev = 0;
            while (prev < targetStr.length()) {
                int index = targetStr.indexOf(delim, prev);
                if (index < 0) {
                    return count;
                }
                
                prev = index + delim.length();
                count++;
            }
            
            return count;
        }
    }
    
    private int readMyDspMode() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        
        String mode = myInfo.read("DenpyoShinkeishikiDspMode", null);
        if (mode == null) {
            return 1;
        } else {
            return Integer.parseInt(mode);
        }
    }
    
    private void saveMyDspMode() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);

        try {
            // A failed write is only printed, and the mode in use is kept.
            myInfo.write("DenpyoShinkeishikiDspMode", null, String.valueOf(mDspMode));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
