package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;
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

public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm {
    private boolean InitFlg = false;

    /**
     * 伝票データ
     */
    protected CDenpyoArray MyArray;


//ヘッダ関連部品
    /**
     *ヘッダの日付範囲
     */
    protected CDateRec HeaderSttDate, HeaderEndDate;
    /**
     *年度マップ
     */
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

//検索条件・設定情報
    /**
     *明細部の選択設定
     */
    protected CCmSelInfo DetailsSelInfo = null;

    /**
     * Stays -1 until the condition dialog returns a date mode.
     */
    private int SelDateMode = -1;

//サーバの読み取り開始情報
    /**
     *再読み込み後再開時用カレント伝票種別
     */
    private CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;

    /**
     *再読み込み後再開時用画面中の最上部伝票のＭａｓｔｅｒＴｂｌ番目
     */
    private int mFocusingTopIndex;

    /**
     *再読み込み後再開時用画面中の最上部伝票のＭａｓｔｅｒＴｂｌからの相対位置
     */
    private int mFocusingScrIndex;

    private boolean isReadEnded = false;

//画面表示部品

    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    CAcButton btnGetsu1 = new CAcButton(), btnGetsu2 = new CAcButton(), btnGetsu3 = new CAcButton(), btnGetsu4 = new CAcButton()
            , btnGetsu5 = new CAcButton(), btnGetsu6 = new CAcButton(), btnGetsu7 = new CAcButton(), btnGetsu8 = new CAcButton()
            , btnGetsu9 = new CAcButton(), btnGetsu10 = new CAcButton(), btnGetsu11 = new CAcButton(), btnGetsu12 = new CAcButton()
            , btnGetsu21 = new CAcButton(), btnGetsu22 = new CAcButton(), btnGetsu23 = new CAcButton(), btnGetsu24 = new CAcButton();
    CAcToggleButton tgbKensaku = new CAcToggleButton();
    CAcButton btnHyoji = new CAcButton(), btnKoushin = new CAcButton();
    CAcRefText txtDendtBtmB = new CAcRefText();

    /**
     *サーバから読み込んだ件数
     */
    int cntRead;

    /**
     *条件ダイアログで選択された年度
     */
    CAcNendo selKensakuNendo = null;

    /**
     *科目・補助科目をポップアップ選択の結果としてテキストに設定する
     */
    protected void setTextHKamoku(CKamokuRec kamoku, CHojokamokuRec hojo, CAcRefText txtKamoku, CAcRefText txtHojo) {
        if (kamoku != null) {
            // The fake focus gain and loss make the field group handle the value as if it had been
            // typed in, and the popup flag is set around setText.
            pnlFG.fakeFocusGain(txtKamoku);
            txtKamoku.setAtSetTextByPopup(true);
            txtKamoku.setText(kamoku.HyojiMeisho);
            txtKamoku.setAtSetTextByPopup(false);
            txtKamoku.setRefRec(kamoku);
            pnlFG.fakeFocusLost();
        }
        if (hojo != null) {
            pnlFG.fakeFocusGain(txtHojo);
            txtHojo.setAtSetTextByPopup(true);
            txtHojo.setText(hojo.HyojiMeisho);
            txtHojo.setRefRec(hojo);
            txtHojo.setAtSetTextByPopup(false);
            pnlFG.fakeFocusLost();
            // Focus goes to the sub-account field when a sub-account was chosen, otherwise to the
            // account field.
            txtHojo.requestFocus();
        } else {
            txtKamoku.requestFocus();
        }
    }

//終了処理
    /**
     *フレームを閉じる
     */
    public void dispose() {
        try {
            // The denpyo array stops receiving before its lock is released, and it is initialized
            // only once before termination.
            motoDenpyo.terminate();
        } catch (CAcException e) {
            CMsgBox.show(this, e);
        }
        MyArray.stopReceiving();
        releaseLock();
        if (IsMyArray) {
            try {
                if (!InitFlg) {
                    InitFlg = true;
                    MyArray.initializeDenpyo();
                }
            } catch (CAcException e) {
                CMsgBox.show(this, e);
            }
            MyArray.terminateDenpyo();
            // Cleared so that finalize does not terminate the array a second time.
            IsMyArray = false;
        }
        super.dispose();
    }


    /**
     *ロック解除
     *
     *@return true フレームを閉じられる
     *        false フレームを閉じられない
     */
    protected boolean releaseLock() {
        // Receiving always stops first; the method returns false only when releasing the lock
        // throws.
        MyArray.stopReceiving();
        if (IsLocked) {
            try {
                MyArray.release();
            } catch (CAcException e) {
                CMsgBox.show(this, e);
                return false;
            }
        }
        return true;
    }


    /**
     *ウィンドウを閉じる時の処理
     *
     *@param e ウィンドウイベント
     */
    protected void processWindowEvent(WindowEvent e) {
        // Closing is routed to the F12 handler and not passed to the default handling, so the
        // window closes only through that handler.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            btnF12_actionPerformed(null);
        } else {
            super.processWindowEvent(e);
        }
    }

    /**
     *ファイナライザ
     *
     *@throws Throwable 各種エラー
     */
    public void finalize() throws Throwable {
        if (IsMyArray) {
            MyArray.terminateDenpyo();
            IsMyArray = false;
        }
        super.finalize();
    }

//選択情報
    /**
     *選択情報設定
     */
    protected CCmSelInfo getSelInfo() {
        boolean isAllcorrect = true;

        // A selection is built only when both dates are filled in and valid, the end date passes
        // checkNendo, and compareDate succeeds; otherwise MySelInfo is null.
        if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
            if (new CDateRec(txtSttdendt.getText()).checkDate() != 0) {
                isAllcorrect = false;
            }
        } else {
            isAllcorrect = false;
        }
        if (txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
            CDateRec enddate = new CDateRec(txtEnddendt.getText());
            if (enddate.checkDate() != 0) {
                isAllcorrect = false;
            } else if (!MyArray.checkNendo(enddate)) {
                isAllcorrect = false;
            } else if (!compareDate()) {
                isAllcorrect = false;
            }
        } else {
            isAllcorrect = false;
        }

        if (isAllcorrect) {
            setSelInfoFromHeader();
        } else {
            MySelInfo = null;
        }
        return super.getSelInfo();
    }

    /**
     *開始日取得
     */
    protected CDateRec getSttDate() {
        // Returns the first day of the month that contains the processing date.
        return NendoInfo.getGesho(NendoInfo.getShoribi());
    }

    /**
     *終了日取得
     */
    protected CDateRec getEndDate() {
        return NendoInfo.getGetsumatsu(NendoInfo.getShoribi());
    }
//ユーザ操作　イベントハンドラ

    /**
     *条件ボタンオン時の処理
     */
    private JComponent tgbKensaku_open() {
        //変更確認
        boolean ismodified = isModified();
        // On every exit the toggle is reset to isKensaku(), so its state shows whether search
        // conditions exist, not whether it was clicked.
        if (!assureModify()) {
            tgbKensaku.setSelected(isKensaku());
            NextCompo = tgbKensaku;
            return NextCompo;
        }

        //Item確認
        JComponent errorcompo = checkHeaderItems();
        if (errorcompo != null) {
            tgbKensaku.setSelected(isKensaku());
            NextCompo = errorcompo;
            return NextCompo;
        }


        int elsize = (DetailsSelInfo == null) ? 0 : DetailsSelInfo.SelElements.size();
        boolean hasdate = false;
        // Only the first date element is replaced with the header dates; if there is none, one is
        // appended, and DetailsSelInfo is created if needed.
        for (int i = 0; i < elsize; i++) {
            if (((CSelElement) DetailsSelInfo.SelElements.get(i)).SelType == 1) {
                CSelElement se = (CSelElement) new CSelDate(SelDateMode, new CDateRec(txtSttdendt.getText()), new CDateRec(txtEnddendt.getText()));
                ((CSelDate) se).setIncludeKessan(true);
                ((CSelDate) se).setTujoShiwake(true);
                DetailsSelInfo.SelElements.set(i, se);
                hasdate = true;
                break;
            }
        }
        if (!hasdate) {
            CSelDate se = new CSelDate(SelDateMode, new CDateRec(txtSttdendt.getText()), new CDateRec(txtEnddendt.getText()));
            ((CSelDate) se).setIncludeKessan(true);
            ((CSelDate) se).setTujoShiwake(true);
            if (DetailsSelInfo == null) {
                DetailsSelInfo = new CSelInfo();
            }
            DetailsSelInfo.SelElements.add(se);
        }
        CKensakuTanshikiDlg dlg = new CKensakuTanshikiDlg(this, (CSelInfo) DetailsSelInfo);
        if (dlg.showDlg()) {
            DetailsSelInfo = dlg.selInfo;

            elsize = DetailsSelInfo.SelElements.size();
            // The header fields, fiscal year and date mode are taken back from the date element
            // the dialog returns.
            for (int i = 0; i < elsize; i++) {
                CSelElement se = (CSelElement) DetailsSelInfo.SelElements.get(i);
                if (se.SelType == 1) {
                    txtSttdendt.setText(((CSelDate) se).getStart().format());
                    txtEnddendt.setText(((CSelDate) se).getEnd().format());
                    selKensakuNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(((CSelDate) se).getStart());
                    setInfoOfAcNendo(true);
                    HeaderSttDate = ((CSelDate) se).getStart();
                    HeaderEndDate = ((CSelDate) se).getEnd();
                    SelDateMode = ((CSelDate) se).SelMode;
                }
            }
            tgbKensaku.setSelected(isKensaku());
            NextCompo = dispData(3, tgbKensaku);
        } else {
            // On cancel, the modification flag captured before assureModify is restored.
            setModified(ismodified);
            tgbKensaku.setSelected(isKensaku());
            NextCompo = tgbKensaku;
        }
        return NextCompo;
    }

//共通メソッド、ユーティリティ
    /**
     *消費税入力が必要かどうかの確認
     */
    public boolean isNeedZeikbn(CDenpyoLine line, CDateRec date) {
        // An empty account on a side means that side needs no tax category.
        if ((line.Karikata.Kamoku != null && line.Karikata.Kamoku.hasZeikbn(date)) ||
                (line.Kashikata.Kamoku != null && line.Kashikata.Kamoku.hasZeikbn(date))) {
            return true;
        }
        return false;
    }

    private CDenpyoLine setDenpyoLine(CDenpyoArray.CDenpyoRecTanshiki tanshiki) {
        CDenpyoLine line = new CDenpyoLine();
        // Both sides get empty CShiwake objects so that callers can use Karikata and Kashikata
        // without null checks.
        line.Karikata = new CShiwake();
        line.Kashikata = new CShiwake();

        tanshiki.insertLine(line);
        tanshiki.DenLine = line;

        return line;
    }

//ユーザイベントハンドラ
    protected boolean isF5enabled() {
        return super.isF5enabled();
    }

    /**
     *F7を有効にする
     */
    protected boolean isF7enabled() {
        return true;
    }

//処理関数
    boolean isDispData = false;

    /**
     *表示及び更新ボタン押下時の処理
     *
     *@param mode 実行モード
     *@param pnl 実行コンポーネント
     *@return 処理後のディフォルトフォーカスコンポーネント
     */
    private JComponent dispData(int mode, JComponent pnl) {
        // Reentrancy guard: a second call while one is running does nothing, so every exit path
        // below must reset isDispData to false.
        if (isDispData) {
            return this.getCurrentCompo();
        }
        isDispData = true;

        if (MyArray.isReceiving()) {
            isDispData = false;
            return this.getCurrentCompo();
        } else {
            clearSelectedLine();
        }

        JComponent errcompo = checkHeaderItems(); //ヘッダ項目のチェック
        if (errcompo != null) {
            isDispData = false;
            return errcompo;
        }

        //現在の伝票, 最後に確認された伝票の消去確認
        if (!assureModify()) {
            isDispData = false;
            return this.getCurrentCompo();
        }

        // Pressing the display button drops all search conditions, including any non-date ones.
        if (pnl == btnHyoji) {
            if (tgbKensaku.isSelected()) {
                tgbKensaku.setSelected(false);
                DetailsSelInfo = null;
            }
        }

        CatchEx = null;
        cntRead = 0;
        ExecMode = mode;
        new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                // The lock is released before reloading, so any edit lock held on the old data is
                // gone after every reload.
                releaseLock();
                try {
                    cntRead = readMyArrayfromSvr();
                    //読み込み後再開時の初期化処理
                    mFocusingTopIndex = Integer.MAX_VALUE;
                    mFocusingScrIndex = Integer.MAX_VALUE;
                    if (ExecMode == 2) {
                        if (mFocusedTanshiki != null) {
                            int idx = MyArray.getMaxIndex() - 1;
                            boolean isFromEnd = true;
                            while (true) {
                                // The search starts at the last loaded index and passes isFromEnd
                                // as true only on this first call. A null result means there is no
                                // focus position; a first element of Integer.MAX_VALUE means the
                                // tanshiki was found; any other value is the index to resume from
                                // once more data has arrived.
                                int[] tmpidxAr = searchforward(idx, mFocusedTanshiki, isFromEnd);
                                isFromEnd = false;
                                if (tmpidxAr == null) {
                                    //フォーカス位置なし　正常終了
                                    break;
                                }
                                if (tmpidxAr[0] == Integer.MAX_VALUE) {
                                    //フォーカス位置発見
                                    mFocusingTopIndex = tmpidxAr[2];
                                    mFocusingScrIndex = tmpidxAr[1] - tmpidxAr[2];
                                    break;
                                }
                                idx = tmpidxAr[0];
                                try {
                                    // The pause gives the receiving thread time to load more rows
                                    // before the search is retried.
                                    Thread.sleep(100);
                                } catch (Exception e) {
                                }

                                //データがさらにないかチェック
                                if (isReadEnded && idx == MyArray.getMinIndex()) {
                                    break;
                                }
                            }
                        }
                    }
                } catch (CAcException ex) {
                    // The exception is kept and shown after go() returns, on the frame's own
                    // thread.
                    CatchEx = ex;
                }
                return;
            }
        }.go();

        JComponent nextcompo = null;
        if (CatchEx != null) {
            setEndThread();
            CMsgBox.show(this, CatchEx);
            setClearScreen();

            isDispData = false;
            return this.getCurrentCompo();
        } else {
            setEndReading();
            if (!MyArray.isReceiving()) {
                setEndThread();
            }
        }

        // With no rows, mode 2 shows an empty screen and mode 3 only clears it; any other mode
        // leaves the screen as it was.
        if (cntRead < 1) {
            switch (ExecMode) {
                case 2:
                    setClearScreen();
                    ExecMode = mode;
                    IsHyoji = true;
                    dispContents(0);
                    dispLineBtmB();
                    break;
                case 3:
                    setClearScreen();
                    break;
            }
        } else {
            IsHyoji = true;
            dispMorethanOne();
            dispLineBtmB();
        }
        isDispData = false;
        // Focus moves to the update button when it is enabled; after an update it moves to
        // txtDendtBtmB; for any other component this returns null.
        if (pnl == btnHyoji || pnl == tgbKensaku) {
            if (btnKoushin.isEnabled()) {
                nextcompo = btnKoushin;
            } else {
                nextcompo = pnl;
            }
        } else {
            if (pnl == btnKoushin) {
                nextcompo = txtDendtBtmB;
            }
        }
        return nextcompo;
    }

    private boolean isKensaku() {
        // Only a condition other than the date range (SelType 1) counts as a search, so a
        // date-only condition leaves the toggle off.
        boolean time = false;
        if (DetailsSelInfo == null) {
            time = false;
        } else {
            int elsize = DetailsSelInfo.SelElements.size();
            for (int i = 0; i < elsize; i++) {
                if (((CSelElement) DetailsSelInfo.SelElements.get(i)).SelType != 1) {
                    time = true;
                    break;
                }
            }
        }
        return time;
    }

    private JComponent setGetsuCurrent(Object source) {
        // Buttons 1-12 map to months 1-12 of the current fiscal year and buttons 21-24 to months
        // 1-4 of the next; for example, btnGetsu22 gives 13, which is month 2 of the next year.
        int kiincre = 0;
        if (source == btnGetsu1) {
            kiincre = 0;
        } else if (source == btnGetsu2) {
            kiincre = 1;
        } else if (source == btnGetsu3) {
            kiincre = 2;
        } else if (source == btnGetsu4) {
            kiincre = 3;
        } else if (source == btnGetsu5) {
            kiincre = 4;
        } else if (source == btnGetsu6) {
            kiincre = 5;
        } else if (source == btnGetsu7) {
            kiincre = 6;
        } else if (source == btnGetsu8) {
            kiincre = 7;
        } else if (source == btnGetsu9) {
            kiincre = 8;
        } else if (source == btnGetsu10) {
            kiincre = 9;
        } else if (source == btnGetsu11) {
            kiincre = 10;
        } else if (source == btnGetsu12) {
            kiincre = 11;
        } else if (source == btnGetsu21) {
            kiincre = 12;
        } else if (source == btnGetsu22) {
            kiincre = 13;
        } else if (source == btnGetsu23) {
            kiincre = 14;
        } else if (source == btnGetsu24) {
            kiincre = 15;
        }

        CAcNendo cnendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
        CAcNendo nnendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(cnendo.getKiNo() + 1);

        // With Shift held, a range cannot span two fiscal years: a button from the other year than
        // the header start is ignored.
        if (IsShiftPressed && HeaderSttDate != null) {
            CAcNendo headnendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);
            if (headnendo.KiNo == cnendo.KiNo && kiincre >= 12) {
                return (JComponent) source;
            } else if (headnendo.KiNo == nnendo.KiNo && kiincre < 12) {
                return (JComponent) source;
            }
        }

        JComponent nextcompo = txtSttdendt;
        CDateRec stdate, eddate;
        if (kiincre < 12) {
            int gatsu = cnendo.getGatsudo(kiincre + 1);
            stdate = cnendo.getGesho(gatsu);
            eddate = cnendo.getGetsumatsu(gatsu);
        } else {
            int gatsu = nnendo.getGatsudo(kiincre - 12 + 1);
            stdate = nnendo.getGesho(gatsu);
            eddate = nnendo.getGetsumatsu(gatsu);
        }
        if (IsShiftPressed) {
            // When the current range strictly contains the chosen month, Shift narrows the range
            // to that month; otherwise it only widens the range, moving the start earlier and the
            // end later.
            if (HeaderSttDate != null && HeaderEndDate != null && HeaderSttDate.compareTo(stdate) < 0 && HeaderEndDate.compareTo(eddate) > 0) {
                HeaderSttDate = stdate;
                HeaderEndDate = eddate;
            } else {
                if (HeaderSttDate == null) {
                    HeaderSttDate = stdate;
                } else {
                    if (HeaderSttDate.compareTo(stdate) > 0) {
                        HeaderSttDate = stdate;
                    }
                }

                if (HeaderEndDate == null) {
                    HeaderEndDate = eddate;
                    // Focus goes to the end date only when the end date was changed.
                    nextcompo = txtEnddendt;
                } else {
                    if (HeaderEndDate.compareTo(eddate) < 0) {
                        HeaderEndDate = eddate;
                        nextcompo = txtEnddendt;
                    }
                }
            }
        } else {
            HeaderSttDate = stdate;
            HeaderEndDate = eddate;
        }
        txtSttdendt.setText(HeaderSttDate.format());
        txtEnddendt.setText(HeaderEndDate.format());
        setInfoOfAcNendo(true);
        return nextcompo;
    }
}
