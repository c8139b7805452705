package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CShiwakeErrHenkan;
import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;
import java.awt.event.WindowEvent;
import javax.swing.JComponent;

public class CDenpyoTanshikiFrm extends CSyreLiaFrm {

    private boolean InitFlg = false;

    // 伝票データ
    protected CDenpyoArray MyArray;

    // 表示期間
    protected CDateRec HeaderSttDate;
    protected CDateRec HeaderEndDate;

    // 年度情報
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    // 検索情報
    protected CCmSelInfo DetailsSelInfo = null;
    /**
     * -1 until a date condition is returned from the search dialog.
     */
    private int SelDateMode = -1;

    private CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;
    private int mFocusingTopIndex;
    private int mFocusingScrIndex;
    
    private boolean isReadEnded = false;

    // ヘッダー
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    CAcButton btnGetsu1 = new CAcButton();
    CAcButton btnGetsu2 = new CAcButton();
    CAcButton btnGetsu3 = new CAcButton();
    CAcButton btnGetsu4 = new CAcButton();
    CAcButton btnGetsu5 = new CAcButton();
    CAcButton btnGetsu6 = new CAcButton();
    CAcButton btnGetsu7 = new CAcButton();
    CAcButton btnGetsu8 = new CAcButton();
    CAcButton btnGetsu9 = new CAcButton();
    CAcButton btnGetsu10 = new CAcButton();
    CAcButton btnGetsu11 = new CAcButton();
    CAcButton btnGetsu12 = new CAcButton();
    CAcButton btnGetsu21 = new CAcButton();
    CAcButton btnGetsu22 = new CAcButton();
    CAcButton btnGetsu23 = new CAcButton();
    CAcButton btnGetsu24 = new CAcButton();
    CAcToggleButton tgbKensaku = new CAcToggleButton();
    CAcButton btnHyoji = new CAcButton();
    CAcButton btnKoushin = new CAcButton();

    // 付箋
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];

    // 伝票コンポーネント
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    /**
     * Without balance management by trading partner, the partner fields are CAcTekiyoText.
     * Otherwise they are CAcRefText.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    int cntRead;

    CAcNendo selKensakuNendo = null;

    boolean isDispData = false; // 二重呼び出し防止


    //----------------------------------------------
    // 整合性チェック
    //----------------------------------------------
    private boolean consistencyCheck(CDenpyoArray.CDenpyoRecTanshiki denLine, boolean IsKarikata, int ScrIndex) {
        int cd = 0;
        if (IsKarikata) {
            cd= denLine.DenLine.Karikata.consistencyCheckExceptZeikbn(denLine.DenDate);
        } else {
            cd = denLine.DenLine.Kashikata.consistencyCheckExceptZeikbn(denLine.DenDate);
        }

        // A negative message number means the side passed the check.
        int msgno = CShiwakeErrHenkan.getMsgNo(cd);
        if (msgno >= 0) {
            // The row index is remapped with getScrIndexReDisp before the field arrays are
            // indexed.
            ScrIndex = getScrIndexReDisp(ScrIndex);
            CAcText AccText = null;
            String AccName = "";
            if (CShiwakeErrHenkan.isKamoku(cd)) {
                AccText = IsKarikata ? txtkarikamoku[ScrIndex] : txtkashikamoku[ScrIndex];
                AccName = "科目";
            } else if (CShiwakeErrHenkan.isHojokamoku(cd)) {
                AccText = IsKarikata ? txtkarihkamoku[ScrIndex] : txtkashihkamoku[ScrIndex];
                AccName = "補助科目";
            } else if (CShiwakeErrHenkan.isBumon(cd)) {
                AccText = IsKarikata ? txtkaribumon[ScrIndex] : txtkashibumon[ScrIndex];
                AccName = "部門";
            } else if (CShiwakeErrHenkan.isTorihikisaki(cd)) {
                AccText = IsKarikata ? txtkaritorihiki[ScrIndex] : txtkashitorihiki[ScrIndex];
                AccName = "取引先";
            }
            // An error code that maps to none of the four fields still fails the check, but no
            // message is shown.
            if (AccText != null) {
                AccText.requestFocus();
                // エラー
                CMsgBox.show(this, msgno, AccName, "CChoboFrm");
            }
            return false;
        }
        return true;
    }

    //----------------------------------------------
    // 付箋表示
    //----------------------------------------------
    private void showFusen(int ScrIndex) {
        CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(ScrIndex);
        CDenpyoLine dl = rec.DenLine;
        CFusenRec fusen = dl.Fusen;
        if (fusen == null)
        {
            fusen = new CFusenRec();
        }
        // The note is tied to this record's CD and line number before the dialog opens.
        fusen.Type = 1;
        fusen.DenpyoCD = rec.DenpyoCD;
        fusen.DenpyoGyoNo = dl.GyoNo;
        MyArray.setCurrentIndex(ScrIndex);
                    
        dl.Fusen = (new CFusenDlg(this, btnfusen[CurrentIndex], fusen, MyArray)).showDlg();
        // A null result or a negative Style means the note was removed, so the line keeps no note.
        if (dl.Fusen != null && dl.Fusen.Style < 0) dl.Fusen = null;

        // A redraw is needed because the note button state may have changed.
        dispContents(TopIndex[Bodysu]);
        getCurrentCompo().requestFocus();
    }

    //----------------------------------------------
    // 空行判定
    //----------------------------------------------
    protected boolean lineIsBlank(int i) {
        return MyArray.getDenpyoRec(i).isBlank();
    }

    //----------------------------------------------
    // ツリー表示
    //----------------------------------------------
    protected void showTree(CAcRefText KariKamoku, CAcRefText KariHKamoku) {
        CHKamokuTreeDlg treedlg = new CHKamokuTreeDlg(this, KariKamoku, getDenpyoDate());
        treedlg.setBumonRestrict(MySumBumonCDs, false);
        treedlg.KamokuRec = (CKamokuRec) KariKamoku.getRefRec();
        treedlg.Show();
        setTextHKamoku(treedlg.KamokuRec, treedlg.HojokamokuRec, KariKamoku, KariHKamoku);
    }

    //----------------------------------------------
    // 科目／補助科目格納
    //----------------------------------------------
    protected void setTextHKamoku(CKamokuRec karikamoku,
                                  CHojokamokuRec karihkamoku,
                                  CAcRefText txtKamoku,
                                  CAcRefText txtHKamoku) {
        if (karikamoku != null) {
            // The programmatic setText is wrapped in fake focus gain and loss so the field group
            // handles it like a user entry.
            pnlFG.fakeFocusGain(txtKamoku);
            txtKamoku.setAtSetTextByPopup(true);
            txtKamoku.setText(karikamoku.HyojiMeisho);
            txtKamoku.setAtSetTextByPopup(false);
            txtKamoku.setRefRec(karikamoku);
            pnlFG.fakeFocusLost();
        }

        if (karihkamoku != null) {
            pnlFG.fakeFocusGain(txtHKamoku);
            txtHKamoku.setAtSetTextByPopup(true);
            txtHKamoku.setText(karihkamoku.HyojiMeisho);
            txtHKamoku.setRefRec(karihkamoku);
            txtHKamoku.setAtSetTextByPopup(false);
            pnlFG.fakeFocusLost();
            // Focus goes to the sub-account when one was chosen, and otherwise to the account.
            txtHKamoku.requestFocus();
        } else {
            txtKamoku.requestFocus();
        }
    }

    //----------------------------------------------
    // 画面破棄
    //----------------------------------------------
    public void dispose() {
        // Each step's error is only shown, so closing always goes on to release the lock and the
        // data.
        try {
            motoDenpyo.terminate();
        } catch (CAcException e) {
           CMsgBox.show(this, e);
        }

        MyArray.stopReceiving();

        releaseLock();

        if (IsMyArray) {
            try {
                // InitFlg makes initializeDenpyo run at most once, even if dispose is called
                // again.
                if (!InitFlg) {
                    InitFlg = true;
                    MyArray.initializeDenpyo();
                }
            } catch (CAcException e) {
                CMsgBox.show(this, e);
            }
            MyArray.terminateDenpyo();
            // Clearing IsMyArray keeps finalize from terminating the data a second time.
            IsMyArray = false;
        }
        super.dispose();
    }

    //----------------------------------------------
    // ロック解除
    //----------------------------------------------
    protected boolean releaseLock() {
        MyArray.stopReceiving();
        if (IsLocked) {
            try {
                MyArray.release();
            } catch (CAcException ex) {
                CMsgBox.show(this, ex);
                return false;
            }
        }
        return true;
    }

    //----------------------------------------------
    // ウィンドウイベント
    //----------------------------------------------
    protected void processWindowEvent(WindowEvent e) {
        // Closing goes through the F12 handler so the same close checks apply. The event is not
        // passed on, so the window does not close by itself.
        if (WindowEvent.WINDOW_CLOSING == e.getID()) {
            btnF12_actionPerformed(null);
        } else {
            super.processWindowEvent(e);
        }
    }

    //----------------------------------------------
    // finalize
    //----------------------------------------------
    public void finalize() throws Throwable {
        if (IsMyArray) {
            MyArray.terminateDenpyo();
            IsMyArray = false;
        }
        super.finalize();
    }

    //----------------------------------------------
    // 検索情報取得
    //----------------------------------------------
    protected CCmSelInfo getSelInfo() {
        boolean SetSelInc = true;
        // 開始日付チェック
        if (txtSttdendt == null || CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
            SetSelInc = false;
        } else {
            CDateRec date= new CDateRec(txtSttdendt.getText());
            if (date.checkDate() != 0) {
                SetSelInc = false;
            }
        }
        // 終了日付チェック
        if (txtEnddendt == null || CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
            SetSelInc = false;
        } else {
            CDateRec date= new CDateRec(txtEnddendt.getText());
            if (date.checkDate() != 0) {
                SetSelInc = false;
            } else {
                if (!MyArray.checkNendo(date)) {
                    SetSelInc = false;
                } else if(!compareDate()){
                    SetSelInc = false;
                }
            }
        }
        // The header becomes the selection only when both dates are filled and valid, the end date
        // lies in a known fiscal year, and compareDate passes. Otherwise MySelInfo is cleared
        // before the base class is asked.
        if (SetSelInc) {
            // 検索情報設定
            setSelInfoFromHeader();
        } else {
            MySelInfo = null;
        }
        return super.getSelInfo();
    }

    //----------------------------------------------
    // 開始日設定
    //----------------------------------------------
    protected CDateRec getSttDate() {
        // The first day of the month that contains the processing date.
        return NendoInfo.getGesho(NendoInfo.getShoribi());
    }

    //----------------------------------------------
    // 終了日設定
    //----------------------------------------------
    protected CDateRec getEndDate() {
        // The last day of the month that contains the processing date.
        return NendoInfo.getGetsumatsu(NendoInfo.getShoribi());
    }

    //----------------------------------------------
    // 検索ダイアログ表示
    //----------------------------------------------
    private JComponent tgbKensaku_open() {
        boolean FirstModify = isModified();
        if (!assureModify()) {
            // The toggle always reflects isKensaku, so it stays pressed only while non-date
            // conditions exist.
            tgbKensaku.setSelected(isKensaku());
            NextCompo = tgbKensaku;
            return NextCompo;
        }
        JComponent compo = checkHeaderItems();
        if (compo != null) {
            tgbKensaku.setSelected(isKensaku());
            NextCompo = compo;
            return NextCompo;
        }

        // 詳細情報設定
        int cnt = DetailsSelInfo == null ? 0 : DetailsSelInfo.SelElements.size();
        boolean FirstSel = true;
        for (int i = 0; i < cnt; i++) {
            CSelElement se = (CSelElement) DetailsSelInfo.SelElements.get(i);
            if (se.SelType != 1) continue;
            FirstSel = false;
            CSelDate date = new CSelDate(
                SelDateMode,
                new CDateRec(txtSttdendt.getText()),
                new CDateRec(txtEnddendt.getText()));
            date.setIncludeKessan(true);
            date.setTujoShiwake(true);
            DetailsSelInfo.SelElements.set(i, date);
            break;
        }

        // 日付の検索情報ない場合
        if (FirstSel) {
            CSelDate date = new CSelDate(
                SelDateMode,
                new CDateRec(txtSttdendt.getText()),
                new CDateRec(txtEnddendt.getText()));
            date.setIncludeKessan(true);
            date.setTujoShiwake(true);
            if (DetailsSelInfo == null) DetailsSelInfo = new CSelInfo();
            DetailsSelInfo.SelElements.add(date);
        }

        // 検索ダイアログ表示
        CKensakuTanshikiDlg frm = new CKensakuTanshikiDlg(this, (CSelInfo) DetailsSelInfo);
        if (frm.showDlg()) {
            DetailsSelInfo = frm.selInfo;

            // 日付条件をヘッダーに反映
            cnt = DetailsSelInfo.SelElements.size();
            // The header takes the dates, fiscal year and date mode from the date element. There
            // is no break, so the last date element wins.
            for (int i = 0; i < cnt; i++) {
                CSelElement se = (CSelElement) DetailsSelInfo.SelElements.get(i);
                if (se.SelType != 1) continue;
                CSelDate date = (CSelDate) se;
                txtSttdendt.setText(date.getStart().format());
                txtEnddendt.setText(date.getEnd().format());

                selKensakuNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(date.getStart());
                setInfoOfAcNendo(true);

                HeaderSttDate = date.getStart();
                HeaderEndDate = date.getEnd();
                SelDateMode = date.SelMode;
            }

            tgbKensaku.setSelected(isKensaku());
            NextCompo = dispData(3, tgbKensaku);
        } else {
            // On cancel, the modified flag is restored to what it was before assureModify was
            // called.
            setModified(FirstModify);
            tgbKensaku.setSelected(isKensaku());
            NextCompo = tgbKensaku;
        }
        return NextCompo;
    }

    //-----------------------------------------------
    // 消費税区分の要否
    //-----------------------------------------------
    public boolean isNeedZeikbn(CDenpyoLine dl, CDateRec date) {
        // A side with no account is skipped. The tax class is needed if either side's account has
        // one on that date.
        if (dl.Karikata.Kamoku != null) {
            if (dl.Karikata.Kamoku.hasZeikbn(date)) return true;
        }
        if (dl.Kashikata.Kamoku != null) {
            if (dl.Kashikata.Kamoku.hasZeikbn(date)) return true;
        }
        return false;
    }

    //-----------------------------------------------
    // 新規伝票行作成
    //-----------------------------------------------
    private CDenpyoLine setDenpyoLine(CDenpyoArray.CDenpyoRecTanshiki denrec) {
        // The new line starts with empty debit and credit entries and becomes the record's current
        // line.
        CDenpyoLine dl = new CDenpyoLine();
        dl.Karikata = new CShiwake();
        dl.Kashikata = new CShiwake();
        denrec.insertLine(dl);
        denrec.DenLine = dl;
        return dl;
    }

    //-----------------------------------------------
    // F5 有効可否
    //-----------------------------------------------
    protected boolean isF5enabled() {
        return super.isF5enabled();
    }

    //-----------------------------------------------
    // F7 有効可否
    //-----------------------------------------------
    protected boolean isF7enabled() {
        return true;
    }

    //-----------------------------------------------
    // データ表示
    //-----------------------------------------------
    private JComponent dispData(int mode, JComponent compo) {
        // Reentrancy guard. Every return path below must reset isDispData, or later display
        // requests are ignored for good.
        if (isDispData) return getCurrentCompo();
        isDispData = true;   // 二重呼び出し防止
     
        if (MyArray.isReceiving()) {
            isDispData = false;
            return getCurrentCompo();
        }

        clearSelectedLine();
               
        // 入力チェック
        JComponent retComp = checkHeaderItems();
        if (retComp != null) {
            isDispData = false;
            return retComp;
        }

        // 変更確認
        if (!assureModify()) {
            isDispData = false;
            return getCurrentCompo();
        }

        // 詳細情報初期化指定
        if (compo == btnHyoji && tgbKensaku.isSelected()) {
            tgbKensaku.setSelected(false);
            DetailsSelInfo = null;
        }

        // サーバーから読み込み
        CatchEx = null;
        cntRead = 0;
        ExecMode = mode;
        new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                // The lock is released before reloading, since the old records are replaced.
                releaseLock();

                try {
                    cntRead = readMyArrayfromSvr();
                    
                    // 入力中伝票にフォーカスを指定
                    mFocusingTopIndex = Integer.MAX_VALUE;
                    mFocusingScrIndex = Integer.MAX_VALUE;

                    // Only a row-add read (ExecMode 2) with a remembered record looks for the line
                    // being entered. The search starts at the last index, and each pass takes the
                    // index returned by searchforward as the next start.
                    if (ExecMode == 2 && mFocusedTanshiki != null) {
                        boolean firstTime = true;
                        
                        int questedIndex = MyArray.getMaxIndex() - 1;
                        
                        while (true) {
                            int[] result = searchforward(questedIndex, mFocusedTanshiki, firstTime);
                            
                            firstTime = false;

                            if (result == null) {
                                break;
                            }
                            
                            // A first element of Integer.MAX_VALUE marks a hit. The second element
                            // is the line index and the third is the top index, so the screen row
                            // is their difference; for example, 17 and 12 give row 5.
                            if (result[0] == Integer.MAX_VALUE) {
                                mFocusingTopIndex = result[2];
                                mFocusingScrIndex = result[1] - result[2];
                                break;
                            } else {
                                questedIndex = result[0];
                            }

                            // The 100 ms pause lets more records arrive before the next pass,
                            // since reading can still be going on.
                            try {
                                Thread.sleep(100);
                            } catch (Exception e) {
                                // do nothing
                            }
                            
                            // Once reading has ended and the search has reached the lowest index,
                            // nothing more can arrive, so the loop stops.
                            if (isReadEnded && questedIndex == MyArray.getMinIndex())
                                break;
                        }
                    }
                } catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        }.go();

        JComponent jc = null;

        if (CatchEx != null) {
            setEndThread();
            CMsgBox.show(this, CatchEx);
            setClearScreen();
            isDispData = false;
            return getCurrentCompo();
        }

        // Receiving can continue after this read, so the thread is ended only when it has stopped.
        setEndReading();
        if (!MyArray.isReceiving()) {
            setEndThread();
        }

        int scrIndex = 0;
        if (cntRead < 1) {
            // 伝票がない場合 ---> 画面クリア
            switch (ExecMode) {
            case 2: // 行追加
                setClearScreen();
                // ExecMode is set back to the requested mode after setClearScreen so that
                // dispContents redraws an empty row-add screen. A search with no hits only clears
                // the screen, and other modes leave it as it is.
                ExecMode = mode;
                IsHyoji = true;
                dispContents(0);
                break;
            case 3: // 検索
                setClearScreen();
                break;
            }
        } else {
            // 表示
            IsHyoji = true;
            scrIndex = dispMorethanOne();
        }

        isDispData = false;

        // Display and search move focus to the update button when it is enabled, else back to the
        // source. The update button moves focus to the date of the chosen row, and any other
        // source gets null.
        if (compo == btnHyoji || compo == tgbKensaku) {
            if (!btnKoushin.isEnabled()) {
                jc = compo;
            } else {
                jc = btnKoushin;
            }
        } else if (compo == btnKoushin) {
            jc = txtdendt[scrIndex];
        }
        return jc;
    } // private JComponent dispData ends.

    private boolean isKensaku() {
        if (DetailsSelInfo == null) {
            return false;
        }
        int cnt = DetailsSelInfo.SelElements.size();
        for (int i = 0; i < cnt; i++) {
            CSelElement se = (CSelElement) DetailsSelInfo.SelElements.get(i);
            // Date elements alone do not count as a search.
            if (se.SelType == 1) continue;
            return true;
        }
        return false;
    }

    //----------------------------------------------
    // 月ボタン押下時の期間設定
    //----------------------------------------------
    private JComponent setGetsuCurrent(Object src) {
        // Buttons 1 to 12 map to months 0 to 11 of the current fiscal year, and buttons 21 to 24
        // map to 12 to 15 of the next year. For example, btnGetsu22 gives 13, which is month 2 (13
        // - 12 + 1) of the next year.
        int month = 0;
        if (src == btnGetsu1) {
            month = 0;
        } else if (src == btnGetsu2) {
            month = 1;
        } else if (src == btnGetsu3) {
            month = 2;
        } else if (src == btnGetsu4) {
            month = 3;
        } else if (src == btnGetsu5) {
            month = 4;
        } else if (src == btnGetsu6) {
            month = 5;
        } else if (src == btnGetsu7) {
            month = 6;
        } else if (src == btnGetsu8) {
            month = 7;
        } else if (src == btnGetsu9) {
            month = 8;
        } else if (src == btnGetsu10) {
            month = 9;
        } else if (src == btnGetsu11) {
            month = 10;
        } else if (src == btnGetsu12) {
            month = 11;
        } else if (src == btnGetsu21) {
            month = 12;
        } else if (src == btnGetsu22) {
            month = 13;
        } else if (src == btnGetsu23) {
            month = 14;
        } else if (src == btnGetsu24) {
            month = 15;
        }

        CAcNendo crntNdo2 = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
        CAcNendo nextNdo = CAcNendoInfo.getAcNendoInfo().getAcNendo(crntNdo2.getKiNo() + 1);

        // Shift 押下時は年度をまたぐ範囲指定をしない
        if (IsShiftPressed && HeaderSttDate != null) {
            CAcNendo nendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);
            if (nendo.KiNo == crntNdo2.KiNo && month >= 12) {
                return (JComponent) src;
            }
            if (nendo.KiNo == nextNdo.KiNo && month < 12) {
                return (JComponent) src;
            }
        }

        CAcText cmp = txtSttdendt;
        
        CDateRec date1, date2;
        if (month < 12) {
            int ogetsudo = crntNdo2.getGatsudo(month + 1);
            date1 = crntNdo2.getGesho(ogetsudo);
            date2 = crntNdo2.getGetsumatsu(ogetsudo);
        } else {
            int ngetsudo = nextNdo.getGatsudo(month - 12 + 1);
            date1 = nextNdo.getGesho(ngetsudo);
            date2 = nextNdo.getGetsumatsu(ngetsudo);
        }

        if (IsShiftPressed) {
            // If the current range strictly contains the clicked month, Shift narrows it to that
            // month. Otherwise the start is moved earlier and/or the end later to cover it.
            if (HeaderSttDate != null && HeaderEndDate != null
                    && HeaderSttDate.compareTo(date1) < 0 && HeaderEndDate.compareTo(date2) > 0) {
                HeaderSttDate = date1;
                HeaderEndDate = date2;
            } else {
                if (HeaderSttDate == null) {
                    HeaderSttDate = date1;
                } else if (HeaderSttDate.compareTo(date1) > 0) {
                    HeaderSttDate = date1;
                }
    
                if (HeaderEndDate == null) {
                    HeaderEndDate = date2;
                    // Focus goes to the end date only when the end changed, and otherwise stays on
                    // the start date.
                    cmp = txtEnddendt;
                } else if (HeaderEndDate.compareTo(date2) < 0) {
                    HeaderEndDate = date2;
                    cmp = txtEnddendt;
                }
            }
        } else {
            HeaderSttDate = date1;
            HeaderEndDate = date2;
        }

        txtSttdendt.setText(HeaderSttDate.format());
        txtEnddendt.setText(HeaderEndDate.format());

        setInfoOfAcNendo(true);

        return cmp;

    }

} // public class CDenpyoTanshikiFrm ends.
