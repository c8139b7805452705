package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CPopupRefSortList;
import AlnoVel.IAcComponent;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CTekiyoChooser;

import PrineMex.CPrineMexFrm;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

/**
 * Entry form with MaxMeisai detail rows held in column arrays, plus one bottom input area; focus
 * gain rebuilds the matching popup list for the field that received focus.
 */
public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm {

    CPrineMexFrm MenuFrm = (CPrineMexFrm) (Object) CPrineMexFrm.getPrineMex();

    /**
     * Stay -1 and null until the first accepted focus event.
     */
    private int myPreCurrentIndex = -1;
    private Object myPreCurrentField = null;

    // 明細部
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];                 // 伝票日付
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];            // 借方科目コントロール
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];           // 借方補助科目コントロール
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];             // 借方部門コントロール
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];           // 貸方科目コントロール
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];          // 貸方補助科目コントロール
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];            // 貸方部門コントロール
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];                // 税区分コントロール
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];          // 摘要コントロール

    // 借方取引先コントロール
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    // 貸方取引先コントロール
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    // テキストエリア1(入力部Bottom)
    CAcRefText txtDendtBtmB = new CAcRefText();
    // 借方科目コントロール
    CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
    // 借方補助科目コントロール
    CAcRefText txtKariHkamokuBtmB = new CAcRefText();
    // 借方部門コントロール
    CAcRefText txtKariBumonBtmB = new CAcRefText();
    // 借方取引先コントロール
    CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
    // 貸方科目コントロール
    CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
    // 貸方補助科目コントロール
    CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
    // 貸方部門コントロール
    CAcRefText txtKashiBumonBtmB = new CAcRefText();
    // 貸方取引先コントロール
    CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
    // 税区分コントロール
    CAcRefText txtZeikbnBtmB = new CAcRefText();
    // テキストエリア2(入力部Bottom)
    // 摘要選択コントロール
    CAcRefText txtTekiyoBtmB2 = new CAcRefText();
    // 摘要コントロール
    CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);

    /**
     * An empty account or tax list clears the focused field and shows an error instead of a popup.
     */
    CRefArray KamokuArray = new CRefArray();
    CRefArray HKamokuArray = new CRefArray();
    CRefArray BumonArray = new CRefArray();
    CRefArray BzTorihikiArray = new CRefArray();
    CRefArray ZeikbnArray = new CRefArray();
    CRefArray TekiyoArray = new CRefArray();
    CPopupRefSortList PopupListKamoku;
    CPopupRefSortList PopupListHKamoku;
    CPopupRefSortList PopupListBumon;
    CPopupRefSortList PopupListBzTorihiki;
    CPopupRefSortList PopupListZeikbn;
    CPopupRefSortList PopupListTekiyo;

    CRefArray KamokuArrayBtmB = new CRefArray();
    CRefArray HKamokuArrayBtmB = new CRefArray();
    CRefArray BumonArrayBtmB = new CRefArray();
    CRefArray BzTorihikiArrayBtmB = new CRefArray();
    CRefArray ZeikbnArrayBtmB = new CRefArray();
    CRefArray TekiyoArrayBtmB = new CRefArray();
    /**
     * The bottom area uses action popups, while detail rows use plain sort popups.
     */
    CActionPopupRefSortList PopupListKamokuBtmB;
    CActionPopupRefSortList PopupListHKamokuBtmB;
    CActionPopupRefSortList PopupListBumonBtmB;
    CActionPopupRefSortList PopupListBzTorihikiBtmB;
    CActionPopupRefSortList PopupListZeikbnBtmB;
    CActionPopupRefSortList PopupListTekiyoBtmB;

    protected void onFocusGetShori(SyreLiaEvent e) {

        // Rejected focus events return before the previous and current positions change and before
        // btnControl runs.
        if ((e.Source instanceof CAcButton) && (!isCurrentSet(e))) {
            return;
        }
        if ((e.Source instanceof IAcComponent) && (!isCurrentSet(e, (IAcComponent) e.Source))) {
            return;
        }

        // 直前のフォーカス位置を退避してから現在位置を更新
        myPreCurrentIndex = CurrentIndex;
        myPreCurrentField = CurrentField;
        CurrentIndex = e.Index;
        CurrentField = e.Source;
        setFieldToPaint();
        repaint(); // すかさず再表示

        // Detail rows and the bottom input area each build their lists from their own voucher
        // date.
        CDateRec TmpDate = getDenpyoDate();

        // The detail branches match when the event source is a whole column array, and e.Index
        // picks the row; the bottom branches match single fields, so at most one branch in either
        // chain runs.
        if (e.Source == txtkarikamoku) {
            if ((KamokuArray != null) && (KamokuArray.size() > 0)) {
                PopupListKamoku = new CPopupRefSortList(this, KamokuArray, TmpDate);
                txtkarikamoku[e.Index].setPopupList(PopupListKamoku);
            } else {
                txtkarikamoku[e.Index].setText("");
                // An empty account list clears the field so no stale code remains, then reports
                // messages 9 and 10.
                setErrMsgLabel(txtkarikamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(10));
            }
        } else if (e.Source == txtkashikamoku) {
            if ((KamokuArray != null) && (KamokuArray.size() > 0)) {
                PopupListKamoku = new CPopupRefSortList(this, KamokuArray, TmpDate);
                txtkashikamoku[e.Index].setPopupList(PopupListKamoku);
            } else {
                txtkashikamoku[e.Index].setText("");
                setErrMsgLabel(txtkashikamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(10));
            }
        } else if (e.Source == txtkarihkamoku) {
            // A sub-account popup needs an account record, non-blank account text and an editable
            // field; otherwise nothing is set and no error is shown.
            if (txtkarikamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtkarikamoku[e.Index].getText()).equals("")
                    && txtkarihkamoku[e.Index].getAcEditable()) {
                // 部門別補助科目検索チェック
                HKamokuArray = CRefTables.getHojokamoku(txtkarikamoku[e.Index].getRefRec().ID, TmpDate)
                        .canReferByBumon(RefTables, MySumBumonCDs);
                // HKamokuArray is one field shared by the debit and credit columns of every row,
                // so it always holds the list built on the latest focus gain and never a per-row
                // list.
                if ((HKamokuArray != null) && (HKamokuArray.size() > 0)) {
                    PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, TmpDate);
                    txtkarihkamoku[e.Index].setPopupList(PopupListHKamoku);
                } else {
                    txtkarihkamoku[e.Index].setText("");
                    setErrMsgLabel(txtkarihkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }
        } else if (e.Source == txtkashihkamoku) {
            if (txtkashikamoku[e.Index].getRefRec() != null
                    && !CSjis.AcTrim(txtkashikamoku[e.Index].getText()).equals("")
                    && txtkashihkamoku[e.Index].getAcEditable()) {
                // 部門別補助科目検索チェック
                HKamokuArray = CRefTables.getHojokamoku(txtkashikamoku[e.Index].getRefRec().ID, TmpDate)
                        .canReferByBumon(RefTables, MySumBumonCDs);
                if ((HKamokuArray != null) && (HKamokuArray.size() > 0)) {
                    PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, TmpDate);
                    txtkashihkamoku[e.Index].setPopupList(PopupListHKamoku);
                } else {
                    txtkashihkamoku[e.Index].setText("");
                    setErrMsgLabel(txtkashihkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }
        } else if (e.Source == txtkaribumon) {
            if (txtkarikamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtkarikamoku[e.Index].getText()).equals("")
                    && txtkaribumon[e.Index].getAcEditable()) {
                // The "other" department is appended only after the filtered list is found
                // non-empty, so an empty list still clears the field and shows message 12 even
                // when "other" is allowed.
                BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
                if ((BumonArray != null) && (BumonArray.size() > 0)) {
                    // 「その他」部門をリストに含める権限を持っているかチェック
                    if (InputRestrict.hasAllAuthority() && (BumonArray != null)
                            && (MenuFrm.useSonotaBumon() == true)) {
                        //「その他」部門を追加
                        BumonArray = BumonArray.addSonotaInpBumon();
                    }
                    PopupListBumon = new CPopupRefSortList(this, BumonArray, TmpDate);
                    txtkaribumon[e.Index].setPopupList(PopupListBumon);
                } else {
                    txtkaribumon[e.Index].setText("");
                    setErrMsgLabel(txtkaribumon[e.Index], CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }
        } else if (e.Source == txtkashibumon) {
            if (txtkashikamoku[e.Index].getRefRec() != null
                    && !CSjis.AcTrim(txtkashikamoku[e.Index].getText()).equals("")
                    && txtkashibumon[e.Index].getAcEditable()) {
                BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
                if ((BumonArray != null) && (BumonArray.size() > 0)) {
                    // 「その他」部門をリストに含める権限を持っているかチェック
                    if (InputRestrict.hasAllAuthority() && (BumonArray != null)
                            && (MenuFrm.useSonotaBumon() == true)) {
                        //「その他」部門を追加
                        BumonArray = BumonArray.addSonotaInpBumon();
                    }
                    PopupListBumon = new CPopupRefSortList(this, BumonArray, TmpDate);
                    txtkashibumon[e.Index].setPopupList(PopupListBumon);
                } else {
                    txtkashibumon[e.Index].setText("");
                    setErrMsgLabel(txtkashibumon[e.Index], CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }
        } else if ((e.Source == txtkaritorihiki) || (e.Source == txtkashitorihiki)) {
            // Picks the debit or credit trio of the focused row so both sides share one check.
            CAcRefText targetSrc = null;
            CAcRefText targetKamoku = null;
            CAcRefText targetHkamoku = null;
            if (e.Source == txtkaritorihiki) {
                targetSrc = txtkaritorihiki[e.Index];
                targetKamoku = txtkarikamoku[e.Index];
                targetHkamoku = txtkarihkamoku[e.Index];
            } else {
                targetSrc = txtkashitorihiki[e.Index];
                targetKamoku = txtkashikamoku[e.Index];
                targetHkamoku = txtkashihkamoku[e.Index];
            }

            //科目・補助科目のどっちかが取引先単位の場合
            if (hasTorihiki((CKamokuRec) targetKamoku.getRefRec(), (CHojokamokuRec) targetHkamoku.getRefRec())
                    && targetSrc.getAcEditable()) {
                // Unlike the other lists, an empty counterparty list never clears the typed text,
                // and it shows message 185 only under counterparty balance management; otherwise
                // focus leaves no popup and no error.
                BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
                if ((BzTorihikiArray != null) && (BzTorihikiArray.getSize() != 0)) {
                    PopupListBzTorihiki = new CPopupRefSortList(this, BzTorihikiArray, TmpDate);
                    targetSrc.setPopupList(PopupListBzTorihiki);
                } else {
                    // 取引先残高管理時のみエラーメッセージを表示
                    if (isTorihikiZanKanri()) {
                        setErrMsgLabel(targetSrc, CMessages.getMessage(185), "");
                    }
                }

            }

        } else if (e.Source == txtzeikbn) {
            // Tax class depends on the row's voucher date, not on the account: a blank date means
            // no popup and no error.
            if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("") && txtzeikbn[e.Index].getAcEditable()) {
                if ((ZeikbnArray != null) && (ZeikbnArray.size() > 0)) {
                    PopupListZeikbn = new CPopupRefSortList(this, ZeikbnArray, TmpDate);
                    txtzeikbn[e.Index].setPopupList(PopupListZeikbn);
                } else {
                    txtzeikbn[e.Index].setText("");
                    setErrMsgLabel(txtzeikbn[e.Index], CMessages.getMessage(9), CMessages.getMessage(13));
                }
            }
        } else if (e.Source == txttekiyo) {
            // An empty summary list or an empty filtered result only skips the popup; unlike the
            // other fields, no text is cleared and no error is shown.
            if ((TekiyoArray != null) && (TekiyoArray.size() > 0)) {
                // 借方・貸方科目に合う摘要だけを選択肢にする
                CRefArray tmp = TekiyoArray;
                CRefRec kari = txtkarikamoku[e.Index].getRefRec();
                CRefRec kashi = txtkashikamoku[e.Index].getRefRec();
                // An unset debit or credit account is passed as a null ID; the second and fourth
                // arguments are always null here.
                CRefArray tekiyoArrayExact = new CTekiyoChooser(tmp).getTekiyoArrayExact(kari == null ? null : kari.ID, null,
                        kashi == null ? null : kashi.ID, null);
                if ((tekiyoArrayExact != null) && (tekiyoArrayExact.size() > 0)) {
                    PopupListTekiyo = new CPopupRefSortList(this, tekiyoArrayExact, TmpDate);
                    txttekiyo[e.Index].setPopupList(PopupListTekiyo);
                }
            }
        }
        // 以下下部テキストボックス
        CDateRec TmpDateBtmB = getDenpyoDateBtmB();
        // The bottom area is checked separately from the detail rows and uses action popups plus
        // the master text area.
        if (e.Source == txtKariKamokuBtmB) {
            if (KamokuArrayBtmB != null && KamokuArrayBtmB.size() > 0) {
                PopupListKamokuBtmB = new CActionPopupRefSortList(this, KamokuArrayBtmB, TmpDateBtmB);
                txtKariKamokuBtmB.setPopupList(PopupListKamokuBtmB);
                // Each list kind passes its own fixed number, shared by the debit and credit
                // sides: 1 account, 2 sub-account, 3 department, 4 counterparty, 5 tax class, 6
                // summary.
                dispTextareaMst(KamokuArrayBtmB, 1);
            } else {
                // 科目なしエラーメッセージ処理
                txtKariKamokuBtmB.setText("");
                setErrMsgLabel(txtKariKamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(10));
            }
        } else if (e.Source == txtKashiKamokuBtmB) {
            if (KamokuArrayBtmB != null && KamokuArrayBtmB.size() > 0) {
                PopupListKamokuBtmB = new CActionPopupRefSortList(this, KamokuArrayBtmB, TmpDateBtmB);
                txtKashiKamokuBtmB.setPopupList(PopupListKamokuBtmB);
                dispTextareaMst(KamokuArrayBtmB, 1);
            } else {
                // 科目なしエラーメッセージ処理
                txtKashiKamokuBtmB.setText("");
                setErrMsgLabel(txtKashiKamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(10));
            }
        } else if (e.Source == txtKariHkamokuBtmB) {
            // Same preconditions as the detail sub-account field, applied to the single bottom
            // debit fields.
            if (txtKariKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKariKamokuBtmB.getText()).equals("")
                    && txtKariHkamokuBtmB.getAcEditable()) {
                // 部門別補助科目検索チェック
                HKamokuArrayBtmB = CRefTables.getHojokamoku(txtKariKamokuBtmB.getRefRec().ID, TmpDateBtmB)
                        .canReferByBumon(RefTables, MySumBumonCDs);
                if ((HKamokuArrayBtmB != null) && (HKamokuArrayBtmB.size() > 0)) {
                    PopupListHKamokuBtmB = new CActionPopupRefSortList(this, HKamokuArrayBtmB, TmpDateBtmB);
                    txtKariHkamokuBtmB.setPopupList(PopupListHKamokuBtmB);
                    dispTextareaMst(HKamokuArrayBtmB, 2);
                } else {
                    txtKariHkamokuBtmB.setText("");
                    setErrMsgLabel(txtKariHkamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }
        } else if (e.Source == txtKashiHkamokuBtmB) {
            if (txtKashiKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKashiKamokuBtmB.getText()).equals("")
                    && txtKashiHkamokuBtmB.getAcEditable()) {
                // 部門別補助科目検索チェック
                HKamokuArrayBtmB = CRefTables.getHojokamoku(txtKashiKamokuBtmB.getRefRec().ID, TmpDateBtmB)
                        .canReferByBumon(RefTables, MySumBumonCDs);
                if ((HKamokuArrayBtmB != null) && (HKamokuArrayBtmB.size() > 0)) {
                    PopupListHKamokuBtmB = new CActionPopupRefSortList(this, HKamokuArrayBtmB, TmpDateBtmB);
                    txtKashiHkamokuBtmB.setPopupList(PopupListHKamokuBtmB);
                    dispTextareaMst(HKamokuArrayBtmB, 2);
                } else {
                    txtKashiHkamokuBtmB.setText("");
                    setErrMsgLabel(txtKashiHkamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }
        } else if (e.Source == txtKariBumonBtmB) {
            if (txtKariKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKariKamokuBtmB.getText()).equals("")
                    && txtKariBumonBtmB.getAcEditable()) {
                BumonArrayBtmB = getValidInpBumonArray(CRefTables.getInpBumon());
                if ((BumonArrayBtmB != null) && (BumonArrayBtmB.size() > 0)) {
                    // 「その他」部門をリストに含める権限を持っているかチェック
                    if (InputRestrict.hasAllAuthority() && (BumonArrayBtmB != null)
                            && (MenuFrm.useSonotaBumon() == true)) {
                        //「その他」部門を追加
                        BumonArrayBtmB = BumonArrayBtmB.addSonotaInpBumon();
                    }

                    PopupListBumonBtmB = new CActionPopupRefSortList(this, BumonArrayBtmB, TmpDateBtmB);
                    txtKariBumonBtmB.setPopupList(PopupListBumonBtmB);
                    dispTextareaMst(BumonArrayBtmB, 3);
                } else {
                    txtKariBumonBtmB.setText("");
                    setErrMsgLabel(txtKariBumonBtmB, CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }
        } else if (e.Source == txtKashiBumonBtmB) {
            if (txtKashiKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKashiKamokuBtmB.getText()).equals("")
                    && txtKashiBumonBtmB.getAcEditable()) {
                BumonArrayBtmB = getValidInpBumonArray(CRefTables.getInpBumon());
                if ((BumonArrayBtmB != null) && (BumonArrayBtmB.size() > 0)) {
                    // 「その他」部門をリストに含める権限を持っているかチェック
                    if (InputRestrict.hasAllAuthority() && (BumonArrayBtmB != null)
                            && (MenuFrm.useSonotaBumon() == true)) {
                        //「その他」部門を追加
                        BumonArrayBtmB = BumonArrayBtmB.addSonotaInpBumon();
                    }

                    PopupListBumonBtmB = new CActionPopupRefSortList(this, BumonArrayBtmB, TmpDateBtmB);
                    txtKashiBumonBtmB.setPopupList(PopupListBumonBtmB);
                    dispTextareaMst(BumonArrayBtmB, 3);
                } else {
                    txtKashiBumonBtmB.setText("");
                    setErrMsgLabel(txtKashiBumonBtmB, CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }
        } else if ((e.Source == txtKariTorihikiBtmB) || (e.Source == txtKashiTorihikiBtmB)) {
            // Picks the debit or credit trio of the bottom area so both sides share one check.
            CAcRefText targetSrc = null;
            CAcRefText targetKamoku = null;
            CAcRefText targetHkamoku = null;
            if (e.Source == txtKariTorihikiBtmB) {
              targetSrc = this.txtKariTorihikiBtmB;
              targetKamoku = this.txtKariKamokuBtmB;
              targetHkamoku = this.txtKariHkamokuBtmB;
            }
            else {
              targetSrc = txtKashiTorihikiBtmB;
              targetKamoku = txtKashiKamokuBtmB;
              targetHkamoku = txtKashiHkamokuBtmB;
            }
            //科目・補助科目のどっちかが取引先単位の場合
            if (hasTorihiki((CKamokuRec) targetKamoku.getRefRec(), (CHojokamokuRec) targetHkamoku.getRefRec())
                    && targetSrc.getAcEditable()) {
                // Same empty-list rule as the detail counterparty: the text is kept and message
                // 185 appears only under balance management.
                BzTorihikiArrayBtmB = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
                if ((BzTorihikiArrayBtmB != null) && (BzTorihikiArrayBtmB.getSize() != 0)) {
                    PopupListBzTorihikiBtmB = new CActionPopupRefSortList(this, BzTorihikiArrayBtmB, TmpDateBtmB);
                    targetSrc.setPopupList(PopupListBzTorihikiBtmB);
                    dispTextareaMst(BzTorihikiArrayBtmB, 4);
                } else {
                    if (isTorihikiZanKanri()) {
                        setErrMsgLabel(targetSrc, CMessages.getMessage(185), "");
                    }
                }
            }
        } else if (e.Source == txtZeikbnBtmB) {
            // The bottom tax class waits for a non-blank bottom voucher date.
            if (!CSjis.AcTrim(txtDendtBtmB.getText()).equals("") && txtZeikbnBtmB.getAcEditable()) {
                if ((ZeikbnArrayBtmB != null) && (ZeikbnArrayBtmB.size() > 0)) {
                    PopupListZeikbnBtmB = new CActionPopupRefSortList(this, ZeikbnArrayBtmB, TmpDateBtmB);
                    txtZeikbnBtmB.setPopupList(PopupListZeikbnBtmB);
                    dispTextareaMst(ZeikbnArrayBtmB, 5);
                } else {
                    txtZeikbnBtmB.setText("");
                    setErrMsgLabel(txtZeikbnBtmB, CMessages.getMessage(9), CMessages.getMessage(13));
                }
            }
        } else if (e.Source == txtTekiyoBtmB2) {
            // The selector text is cleared on every focus gain, even when no list is available.
            txtTekiyoBtmB2.setText("");
            if ((TekiyoArrayBtmB != null) && (TekiyoArrayBtmB.size() > 0)) {
                // 借方・貸方科目に合う摘要だけを選択肢にする
                CRefArray tmp = TekiyoArrayBtmB;
                CRefRec kari = txtKariKamokuBtmB.getRefRec();
                CRefRec kashi = txtKashiKamokuBtmB.getRefRec();
                CRefArray tekiyoArrayExact = new CTekiyoChooser(tmp).getTekiyoArrayExact(kari == null ? null : kari.ID, null,
                        kashi == null ? null : kashi.ID, null);
                if ((tekiyoArrayExact != null) && (tekiyoArrayExact.size() > 0)) {
                    PopupListTekiyoBtmB = new CActionPopupRefSortList(this, tekiyoArrayExact, TmpDateBtmB);
                    txtTekiyoBtmB2.setPopupList(PopupListTekiyoBtmB);
                    dispTextareaMst(tekiyoArrayExact, 6);
                }
            }
        } else if (e.Source == txtTekiyoBtmB) {
            // キャレットを末尾に移し、選択を解除する
            int length = txtTekiyoBtmB.getText().length();
            txtTekiyoBtmB.setCaretPosition(length);
            txtTekiyoBtmB.setSelectionStart(length);
            txtTekiyoBtmB.setSelectionEnd(length);
            // Moving into the summary text resets the summary selector, as focusing the selector
            // itself does below.
            txtTekiyoBtmB2.setText("");
        }
        // Button state is refreshed after every accepted focus change, whichever branch ran.
        btnControl();

    }
}
