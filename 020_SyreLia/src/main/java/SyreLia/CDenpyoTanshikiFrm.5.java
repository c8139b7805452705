package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AcData.CDenpyoArray;
import AcData.CHojokamokuRec;
import AcData.CShiwake;

import PrineMex.CPrineMexFrm;
import java.awt.event.ActionEvent;
import javax.swing.JComponent;

public class CDenpyoTanshikiFrm extends CSyreLiaFrm {
    /** この伝票のメインとなる伝票配列 */
    protected CDenpyoArray MyArray;
    /** １伝票あたりの明細数 */
    protected int MaxMeisai = 10;
    /** 末尾日付チェック済みフラグ */
    private boolean isOkEndDendt;
    /** 選択した日付モード */
    private int SelDateMode = -1;
    /** メニューフレーム */
    CPrineMexFrm MenuFrm = (CPrineMexFrm) CPrineMexFrm.getPrineMex();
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
    CAcButton btnTsuika = new CAcButton();
    /**
     * These arrays are sized from MaxMeisai while fields are initialised, so they always hold 10
     * slots. Changing MaxMeisai later, even from a subclass constructor, does not resize them.
     */
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
    CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
    /**
     * When isTorihikiZanKanri() is false the array's runtime type is CAcTekiyoText[], so storing a
     * plain CAcRefText in it later throws ArrayStoreException. Only CAcTekiyoText instances fit in
     * that case.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    /**
     * Menu items route to the same handlers as the matching buttons and function keys, so both
     * paths behave alike.
     */
    private void meiKoushin_actionPerformed(ActionEvent e) {
        btnKoushin_entered().requestFocus();
    }

    private void meiTsuika_actionPerformed(ActionEvent e) {
        btnTsuika_entered().requestFocus();
    }

    private void meiMidasi_actionPerformed(ActionEvent e) {
        btnF5_actionPerformed(null);
    }

    private void meiFusenUp_actionPerformed(ActionEvent e) {
        btnFusenup_actionPerformed(e);
    }

    private void meiFusenDown_actionPerformed(ActionEvent e) {
        btnFusendown_actionPerformed(e);
    }

    private void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e) {
    }

    protected void meiDefBumon_actionPerformed(java.awt.event.ActionEvent e) {
        super.meiDefBumon_actionPerformed(e);
        setExDefBumon();
    }

    protected boolean onBodyEndShori(int StartIndex, int Direction) {
        // The scroll limits are the first and last record indexes of MyArray.
        return onBodyEndShori(StartIndex, Direction, MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

    protected void onChangedShori(SyreLiaEvent evt) {
        // Events from the header (negative index) do not mark the screen as modified.
        if (evt.Index >= 0) {
            setModified(true);
            btnControl();
        }
    }

    protected void onConfirmShori(SyreLiaEvent evt) {
        super.onConfirmShori(evt);
        MyArray.hello();
        NextCompo = null;
        // Converts the on-screen row to a record index in MyArray. For example, a top index of 20
        // and row 3 give record 23.
        int CurIndex = TopIndex[Bodysu] + evt.Index;
        // A negative evt.Index means the event came from the header. Detail handling also needs
        // the record index to lie inside the array bounds.
        if (evt.Index >= 0 && CurIndex >= MyArray.getMinIndex() && CurIndex < MyArray.getMaxIndex()) {
            CDenpyoArray.CDenpyoRecTanshiki CurTanshikiRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(CurIndex);
            CShiwake CurKarikata = CurTanshikiRec.DenLine.Karikata;
            CShiwake CurKashikata = CurTanshikiRec.DenLine.Kashikata;
            CShiwake CurZeikata = CurTanshikiRec.TanshikiShiwake;
            boolean ItemCopy = MenuFrm.isItemCopy(13);
            boolean DateCopy = MenuFrm.isDateCopy(13);
            boolean AccCopy = false;
            // Enter on a line after the first copies the item from the previous line
            if (isModifiableMode() && evt.Command.equals("ENTER") && (ItemCopy || ((evt.Source == txtdendt) && DateCopy))
                    && (!evt.isWithAltKey() && CurIndex > MyArray.getMinIndex() && CurIndex <= MyArray.getMaxIndex())) {
                CDenpyoArray.CDenpyoRecTanshiki PrevTanshikiRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(CurIndex - 1);
                CShiwake PrevKarikata = PrevTanshikiRec.DenLine.Karikata;
                CShiwake PrevKashikata = PrevTanshikiRec.DenLine.Kashikata;
                CShiwake PrevZeikata = PrevTanshikiRec.TanshikiShiwake;
                if (evt.Source == txtdendt) {
                    AccCopy = copyPretxtdendt(evt, CurTanshikiRec, PrevTanshikiRec);
                } else if (evt.Source == txtkarikamoku) {
                    AccCopy = copyPretxtKamoku(txtkarikamoku[evt.Index], CurKarikata, PrevKarikata);
                } else if (evt.Source == txtkashikamoku) {
                    AccCopy = copyPretxtKamoku(txtkashikamoku[evt.Index], CurKashikata, PrevKashikata);
                } else if (evt.Source == txtkarihkamoku) {
                    AccCopy = copyPretxtHKamoku(txtkarihkamoku[evt.Index], CurKarikata, PrevKarikata);
                } else if (evt.Source == txtkashihkamoku) {
                    AccCopy = copyPretxtHKamoku(txtkashihkamoku[evt.Index], CurKashikata, PrevKashikata);
                } else if (evt.Source == txtkaribumon) {
                    AccCopy = copyPretxtBumon(txtkaribumon[evt.Index], CurKarikata, PrevKarikata);
                } else if (evt.Source == txtkashibumon) {
                    AccCopy = copyPretxtBumon(txtkashibumon[evt.Index], CurKashikata, PrevKashikata);
                } else if (evt.Source == txtkaritorihiki) {
                    AccCopy = copyPretxtTorihikisaki(txtkaritorihiki[evt.Index], CurKarikata, PrevKarikata, CurTanshikiRec.DenDate);
                } else if (evt.Source == txtkashitorihiki) {
                    AccCopy = copyPretxtTorihikisaki(txtkashitorihiki[evt.Index], CurKashikata, PrevKashikata, CurTanshikiRec.DenDate);
                } else if (evt.Source == txtzeikbn) {
                    AccCopy = copyPretxtZeikbn(txtzeikbn[evt.Index], CurZeikata, PrevZeikata);
                } else if (evt.Source == txttekiyo) {
                    AccCopy = copyPretxtTekiyo(txttekiyo[evt.Index], CurZeikata, PrevZeikata);
                }
            }
            if (evt.Source == txtdendt) {
                checktxtdendt(evt, CurTanshikiRec);
            } else if (evt.Source == txtkarikamoku) {
                checktxtKamoku(evt, AccCopy, txtkarikamoku[evt.Index], txtkarihkamoku[evt.Index], txtkaribumon[evt.Index], CurKarikata, CurTanshikiRec, true, CurKashikata);
            } else if (evt.Source == txtkashikamoku) {
                checktxtKamoku(evt, AccCopy, txtkashikamoku[evt.Index], txtkashihkamoku[evt.Index], txtkashibumon[evt.Index], CurKashikata, CurTanshikiRec, false, CurKarikata);
            } else if (evt.Source == txtkaribumon) {
                checktxtBumon(evt, txtkaribumon[evt.Index], CurKarikata, true, CurKashikata, CurTanshikiRec.DenDate);
            } else if (evt.Source == txtkashibumon) {
                checktxtBumon(evt, txtkashibumon[evt.Index], CurKashikata, false, CurKarikata, CurTanshikiRec.DenDate);
            } else if (evt.Source == txtkaritorihiki) {
                checktxtTorihikisaki(evt, txtkaritorihiki[evt.Index], CurKarikata, CurTanshikiRec.DenDate);
            } else if (evt.Source == txtkashitorihiki) {
                checktxtTorihikisaki(evt, txtkashitorihiki[evt.Index], CurKashikata, CurTanshikiRec.DenDate);
            } else if (evt.Source == txtkarihkamoku) {
                // The sub-account is captured before the check, so the default tax category step
                // receives the value as it was before this entry.
                CHojokamokuRec prevHojokamokuRec = CurKarikata.Hojokamoku;
                checktxtHojokamoku(evt, txtkarihkamoku[evt.Index], CurKarikata, CurTanshikiRec.DenDate, true, CurKashikata);
                if (AccCopy || evt.ChangeFlg) {
                    setDefZeikbnByhkamoku(evt, CurKarikata, CurTanshikiRec.DenDate, CurTanshikiRec, prevHojokamokuRec);
                }
            } else if (evt.Source == txtkashihkamoku) {
                CHojokamokuRec prevHojokamokuRec = CurKashikata.Hojokamoku;
                checktxtHojokamoku(evt, txtkashihkamoku[evt.Index], CurKashikata, CurTanshikiRec.DenDate, false, CurKarikata);
                if (AccCopy || evt.ChangeFlg) {
                    setDefZeikbnByhkamoku(evt, CurKashikata, CurTanshikiRec.DenDate, CurTanshikiRec, prevHojokamokuRec);
                }
            } else if (evt.Source == txtzeikbn) {
                checktxtZeikbn(evt, AccCopy, CurZeikata, CurTanshikiRec.DenDate);
            } else if (evt.Source == txtkingaku) {
                checktxtKingaku(evt, AccCopy, CurZeikata);
            } else if (evt.Source == txtzeigaku) {
                checktxtZeigaku(evt, AccCopy, CurZeikata);
            } else if (evt.Source == txttekiyo) {
                checktxtTekiyo(evt, CurZeikata);
            }
            if (evt.Index >= 0 && evt.Command.equals("ENTER")) {
                // Enter on the description field, the last column, moves to the date of the next
                // line. On the bottom row (index 9 of 10) the view scrolls down one record and
                // focus stays on the bottom row's date.
                if (evt.Source == txttekiyo) {
                    if (evt.Index == MaxMeisai - 1) {
                        dispContents(TopIndex[Bodysu] + 1);
                        NextCompo = txtdendt[MaxMeisai - 1];
                    } else {
                        NextCompo = txtdendt[CurrentIndex + 1];
                    }
                }
            }
            // The record is written back to MyArray only when a value was copied or actually
            // changed. Confirming without an edit leaves it untouched.
            if (AccCopy || evt.ChangeFlg) {
                setModified(true);
                MyArray.update(CurIndex);
            }
        } else {// ヘッダー部のとき
            // Header date events that changed nothing return here, so the header is not re-checked
            // and SelDateMode keeps its value.
            if ((evt.Source == txtSttdendt || evt.Source == txtEnddendt) && !havechangedHeaderItems(evt.ChangeFlg, evt)) {
                return;
            }
            if (evt.Source == txtSttdendt || evt.Source == txtEnddendt) {
                checkHeaderDate(evt);
                setNyuryokuBtnEnabled();// 月ボタンの有効設定
                if (evt.ChangeFlg) {// 期間が Enter で変更されていたら
                    // Typing a new period sets 30, while a month button sets 50 below. -1 means
                    // neither has happened yet.
                    SelDateMode = 30;
                }
            }
        }
    }

    protected JComponent onEnteredShori(SyreLiaEvent evt) {
        if (evt.Source == btnGetsu1 || evt.Source == btnGetsu2 || evt.Source == btnGetsu3 || evt.Source == btnGetsu4
                || evt.Source == btnGetsu5 || evt.Source == btnGetsu6 || evt.Source == btnGetsu7 || evt.Source == btnGetsu8
                || evt.Source == btnGetsu9 || evt.Source == btnGetsu10 || evt.Source == btnGetsu11 || evt.Source == btnGetsu12
                || evt.Source == btnGetsu21 || evt.Source == btnGetsu22 || evt.Source == btnGetsu23 || evt.Source == btnGetsu24) {
            // With unsaved edits, the month is switched only if havechangedHeaderItems accepts the
            // change. Otherwise focus simply stays on the pressed button.
            if (isModified()) {// 編集されていたら
                if (havechangedHeaderItems(true, evt)) {// 更新する項目が変更されていたら
                    // 月ボタンを押した時の処理は編集中でも参照モードでも同じ
                    NextCompo = setGetsuCurrent(evt.Source);
                } else {// 実際には変更されていなかったよ！
                    NextCompo = (CAcButton) evt.Source;
                }
            } else {// 参照モードで月ボタン押したら
                // With nothing edited, the month is switched and the screen is cleared straight
                // away.
                NextCompo = setGetsuCurrent(evt.Source);
                setClearScreen();
            }
            // 評価が終わったらボタンを有効にする。
            setNyuryokuBtnEnabled();
            SelDateMode = 50;
        } else if (evt.Source == txtEnddendt) {
            // Focus jumps to the display button only after the end date has passed its check.
            if (isOkEndDendt) {
                NextCompo = btnHyoji;
            }
        } else if (evt.Source == btnHyoji) {
            NextCompo = btnHyoji_entered();
        } else if (evt.Source == btnKoushin) {
            NextCompo = btnKoushin_entered();
        } else if (evt.Source == btnTsuika) {
            NextCompo = btnTsuika_entered();
        } else if (evt.Source == tgbKensaku) {
            tgbKensaku_open();
        } else if (evt.Source == btnfusen) {
            // The sticky note opens only while the F11 button is enabled. Focus returns to the
            // current row's note button either way.
            if (btnF11.isEnabled()) {
                showFusen(evt.Index + TopIndex[Bodysu]);
            }
            NextCompo = btnfusen[CurrentIndex];
        }
        return super.onEnteredShori(evt);
    }

}
