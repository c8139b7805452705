package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;

import AcData.CAcNendoInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CShiwake;
import AcData.CShushiItemArray;
import AcData.CShushiItemRec;
import CmData.CCmConstant;
import CmData.CRefArray;

/**
 * Entry form with two entry rows: row A is filled from a stored slip, and row B is reset to blank
 * for new input. Each row has debit and credit fields, tax, amount, 収支 items and the
 * internal-transaction kind.
 */
public class  CDenpyoKoekiShushiFrm  extends CSyreLiaFrm {

    /***** エントリー行 *****/
    CAcButton[]         btnfusen = new CAcButton[MaxMeisai];
    CAcRefText          txtDendtBtmA = new CAcRefText();                       //伝票日付
    CAcRefText          txtKariKamokuBtmA = new CAcRefText(true);              //借方・科目
    CAcRefText          txtKariHkamokuBtmA = new CAcRefText();                 //借方・補助科目
    CAcRefText          txtKariBumonBtmA = new CAcRefText();                   //借方・部門
    /**
     * The field type is fixed when the form is built: a reference field if isTorihikiZanKanri() is
     * true, otherwise a free-text field. dispLineBtmA branches on the same call, so both must
     * agree for the life of the form.
     */
    CAcRefText          txtKariTorihikiBtmA = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);  //借方・取引先
    CAcRefText          txtKashiKamokuBtmA = new CAcRefText(true);             //貸方・科目
    CAcRefText          txtKashiHkamokuBtmA = new CAcRefText();                //貸方・補助科目
    CAcRefText          txtKashiBumonBtmA = new CAcRefText();                  //貸方・部門
    CAcRefText          txtKashiTorihikiBtmA = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1); //貸方・取引先
    CAcRefText          txtZeikbnBtmA = new CAcRefText();                      //税区分
    CAcKingakuText      txtKingakuBtmA = new CAcKingakuText(14);               //金額
    CAcKingakuText      txtZeigakuBtmA = new CAcKingakuText(15);               //税額

    CAcTekiyoText       txtTekiyoBtmA = new CAcTekiyoText(2);                  //摘要
    CAcRefText          txtKariShushiKamokuBtmA = new CAcRefText();            //収支科目
    CAcRefText          txtKashiShushiKamokuBtmA = new CAcRefText();           //収支科目
    CAcCheckBox         chkShushiBtmA = new CAcCheckBox();                     //収支フラグ
    CAcCombo            cmbNaibuToriBtmA = new CAcCombo(CCmConstant.NaibuTorihikiList);   //内部取引区分
    /***** エントリー2行 *****/

    CAcRefText          txtDendtBtmB = new CAcRefText();                       //伝票日付
    CAcRefText          txtKariKamokuBtmB = new CAcRefText(true);              //借方・科目
    CAcRefText          txtKariHkamokuBtmB = new CAcRefText();                 //借方・補助科目
    CAcRefText          txtKariBumonBtmB = new CAcRefText();                   //借方・部門
    CAcRefText          txtKariTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);  //借方・取引先
    CAcRefText          txtKashiKamokuBtmB = new CAcRefText(true);             //貸方・科目
    CAcRefText          txtKashiHkamokuBtmB = new CAcRefText();                //貸方・補助科目
    CAcRefText          txtKashiBumonBtmB = new CAcRefText();                  //貸方・部門
    CAcRefText          txtKashiTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1); //貸方・取引先
    CAcRefText          txtZeikbnBtmB = new CAcRefText();                      //税区分
    CAcKingakuText      txtKingakuBtmB = new CAcKingakuText(14);               //金額
    CAcKingakuText      txtZeigakuBtmB = new CAcKingakuText(15);               //税額

    CAcRefText          txtTekiyoBtmB2 = new CAcRefText();                     //摘要（特殊仕訳のみ）
    CAcTekiyoText       txtTekiyoBtmB = new CAcTekiyoText(2);                  //摘要

    CAcCheckBox         chkShushiBtmB = new CAcCheckBox();                     //収支フラグ
    CAcCombo            cmbNaibuToriBtmB = new CAcCombo(CCmConstant.NaibuTorihikiList);   //内部取引区分

    /**
     * dispLineBtmA casts this to CShushiItemArray before lookup, so by the time a line is shown it
     * must hold an object of that type.
     */
    CRefArray      ShushiKamokuArray = new CRefArray();

    /***********************************************************************
        処理名： dispLineBtmA()
とりひき可変対応    txtKariTorihiki,txtKashiTorihiki 影響あり
        処理内容：各テキスト、コンボボックス等に 登録されたものを渡す。
        返り値： なし
        引数：      rec  表示する伝票
    ************************************************************************/
    private void dispLineBtmA(CDenpyoArray.CDenpyoRecTanshiki rec)
    {

        // Only ever set to false in this method, so the date is always drawn in COLOR_RMODECHAR.
        boolean blackFlg;
        CShiwake  sw;
        CShiwake  kari = rec.DenLine.Karikata;      //借方
        CShiwake  kashi = rec.DenLine.Kashikata;    //貸方

        blackFlg = false;

        if (rec.DenDate != null )
        {
            // Closing-period slips show the period record's display name and keep that record.
            // Ordinary slips show the formatted date and drop any record left from a previous
            // slip.
            if (rec.isKessan)
            {
                CAcNendoInfo.CGatudoRec gRec =
                    (CAcNendoInfo.CGatudoRec)getGatsudoRefRec( rec.DenDate );

                txtDendtBtmA.setRefRec(gRec);
                txtDendtBtmA.setText(gRec.HyojiMeisho);
            }
            else
            {
                txtDendtBtmA.setRefRec(null);
                txtDendtBtmA.setText(rec.DenDate.format());
            }
        }
        else
        {
            // With no date, both text and record are cleared so nothing from the previously shown
            // slip remains.
            txtDendtBtmA.setRefRec(null);
            txtDendtBtmA.setText("");
        }

        if (blackFlg)
            txtDendtBtmA.setForeground(rec.isKessan ? CAcConstant.COLOR_RMODECHAR : CAcConstant.COLOR_MMODECHAR);
        else
            txtDendtBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);

        if (kari.Kamoku != null)
        {
            txtKariKamokuBtmA.setText(kari.Kamoku.HyojiMeisho);
            txtKariKamokuBtmA.setRefRec(kari.Kamoku);

            // The second argument is true for the debit side here and false for the credit side
            // below. With no match, the 収支 field is blanked rather than left stale.
            CShushiItemRec sRec = ((CShushiItemArray) (Object) ShushiKamokuArray).getShushiItemRec( kari.KamokuID, true );

            if (sRec != null) {
                txtKariShushiKamokuBtmA.setText(sRec.getDispString());
            } else {
                txtKariShushiKamokuBtmA.setText("");
            }
        } else {
            // A missing account also clears the debit 収支 field, since that field is looked up from
            // the account.
            txtKariKamokuBtmA.setText("");
            txtKariKamokuBtmA.setRefRec(null);
            txtKariShushiKamokuBtmA.setText("");
        }
        if (kashi.Kamoku != null)
        {
            txtKashiKamokuBtmA.setText(kashi.Kamoku.HyojiMeisho);
            txtKashiKamokuBtmA.setRefRec(kashi.Kamoku);
            CShushiItemRec sRec = ((CShushiItemArray) (Object) ShushiKamokuArray).getShushiItemRec( kashi.KamokuID, false );

            if (sRec != null) {
                txtKashiShushiKamokuBtmA.setText(sRec.getDispString());
            } else {
                txtKashiShushiKamokuBtmA.setText("");
            }
        } else {
            txtKashiKamokuBtmA.setText("");
            txtKashiKamokuBtmA.setRefRec(null);
            txtKashiShushiKamokuBtmA.setText("");
        }

        // Every field below sets text and record together. Clearing both on null keeps the
        // reference record from outliving its text.
        if (kari.Hojokamoku != null)
        {
            txtKariHkamokuBtmA.setText(kari.Hojokamoku.HyojiMeisho);
            txtKariHkamokuBtmA.setRefRec(kari.Hojokamoku);
        }
        else
        {
            txtKariHkamokuBtmA.setText("");
            txtKariHkamokuBtmA.setRefRec(null);
        }
        if (kashi.Hojokamoku != null)
        {
            txtKashiHkamokuBtmA.setText(kashi.Hojokamoku.HyojiMeisho);
            txtKashiHkamokuBtmA.setRefRec(kashi.Hojokamoku);
        }
        else
        {
            txtKashiHkamokuBtmA.setText("");
            txtKashiHkamokuBtmA.setRefRec(null);
        }

        if (kari.Bumon != null) {
            txtKariBumonBtmA.setText(kari.Bumon.HyojiMeisho);
            txtKariBumonBtmA.setRefRec(kari.Bumon);
        } else {
            txtKariBumonBtmA.setText("");
            txtKariBumonBtmA.setRefRec(null);
        }
        if (kashi.Bumon != null) {
            txtKashiBumonBtmA.setText(kashi.Bumon.HyojiMeisho);
            txtKashiBumonBtmA.setRefRec(kashi.Bumon);
        } else {
            txtKashiBumonBtmA.setText("");
            txtKashiBumonBtmA.setRefRec(null);
        }

        if (isTorihikiZanKanri()) {
            if (kari.BzTorihiki != null) {
                // For the "other" trading partner, the typed text is shown instead of the master
                // name, but the record is still attached.
                if (CBzTorihikisakiRec.isSonota(kari.BzTorihiki.ID))

                    txtKariTorihikiBtmA.setText(kari.BzTorihikiText);

                else
                    txtKariTorihikiBtmA.setText(kari.BzTorihiki.HyojiMeisho);

                txtKariTorihikiBtmA.setRefRec(kari.BzTorihiki);
            } else {
                txtKariTorihikiBtmA.setText("");
                txtKariTorihikiBtmA.setRefRec(null);
            }
        } else {
            // Without balance management the partner is free text only, so no record is kept.
            txtKariTorihikiBtmA.setText(kari.BzTorihikiText);
            txtKariTorihikiBtmA.setRefRec(null);
        }

        if (isTorihikiZanKanri()) {
            if (kashi.BzTorihiki != null) {
                if (CBzTorihikisakiRec.isSonota(kashi.BzTorihiki.ID))
                    txtKashiTorihikiBtmA.setText(kashi.BzTorihikiText);
                else
                    txtKashiTorihikiBtmA.setText(kashi.BzTorihiki.HyojiMeisho);

                txtKashiTorihikiBtmA.setRefRec(kashi.BzTorihiki);
            } else {
                txtKashiTorihikiBtmA.setText("");
                txtKashiTorihikiBtmA.setRefRec(null);
            }
        } else {
            txtKashiTorihikiBtmA.setText(kashi.BzTorihikiText);
            txtKashiTorihikiBtmA.setRefRec(null);
        }
        /*******************************************/
        sw = rec.TanshikiShiwake;
        if (sw.Tekiyo != null)
        {
            if ((sw.Tekiyo != null) && (sw.Tekiyo.equals("") == false))
                txtTekiyoBtmA.setText(sw.Tekiyo.HyojiMeisho);
            else
                txtTekiyoBtmA.setText("");

            txtTekiyoBtmA.setRefRec(sw.Tekiyo);
        }
        else
        {
            // A null or empty free-text description shows as blank.
            if ((sw.TekiyoText != null) && (sw.TekiyoText.equals("") == false))
                 txtTekiyoBtmA.setText( sw.TekiyoText ) ;
            else
                txtTekiyoBtmA.setText("");

            txtTekiyoBtmA.setRefRec(null);
        }

        if (sw.ZeiKbn != null)                                          //税区分があればテキスト
        {
            txtZeikbnBtmA.setText(sw.ZeiKbn.HyojiMeisho);
            txtZeikbnBtmA.setRefRec(sw.ZeiKbn);
        }
        else
        {
            txtZeikbnBtmA.setText("");
            txtZeikbnBtmA.setRefRec(null);
        }

        txtZeigakuBtmA.setLong(sw.Shohizei);                            //消費税
        uchizeiDisp(txtZeigakuBtmA, sw);
        txtKingakuBtmA.setLong(sw.Kingaku);                             //金額

        chkShushiBtmA.setSelected(sw.ShushiFlg);
        // The stored kind is used directly as the combo index, so it must lie within
        // NaibuTorihikiList.
        cmbNaibuToriBtmA.setSelectedIndex( sw.NaibuToriKB );

    }

    /***********************************************************************
        処理名： dispLineBtmB()
        処理内容：実行モードに応じて各項目の編集可否を設定し、空白にする。
        返り値： なし
        引数：      なし
    ************************************************************************/
    private void dispLineBtmB()
    {
        // Mode 3 makes every row B field read-only; any other mode leaves them editable.
        boolean enabl = (ExecMode != 3);

        txtDendtBtmB.setEditable(enabl);
        txtKariKamokuBtmB.setEditable(enabl);           //借方・科目
        txtKariHkamokuBtmB.setEditable(enabl);          //借方・補助科目
        txtKariBumonBtmB.setEditable(enabl);            //借方・部門
        txtKariTorihikiBtmB.setEditable(enabl);         //借方・取引先
        txtKashiKamokuBtmB.setEditable(enabl);          //貸方・科目
        txtKashiHkamokuBtmB.setEditable(enabl);         //貸方・補助科目
        txtKashiBumonBtmB.setEditable(enabl);           //貸方・部門
        txtKashiTorihikiBtmB.setEditable(enabl);        //貸方・取引先
        txtZeikbnBtmB.setEditable(enabl);               //税区分
        txtKingakuBtmB.setEditable(enabl);              //金額
        txtZeigakuBtmB.setEditable(enabl);              //税額

        txtTekiyoBtmB2.setEditable(enabl);              //摘要（特殊仕訳のみ）
        txtTekiyoBtmB.setEditable(enabl);               //摘要

        chkShushiBtmB.setEnabled(enabl);
        cmbNaibuToriBtmB.setEnabled(enabl);


        // Runs after editability is set, so the fields are both set up and empty when this method
        // returns.
        blankEachItemsBtmB();
    }

    /***********************************************************************
        処理名： dispBlankLine
        処理内容：指定行のフィールド（テキスト）を空白を表示
        返り値： なし
        引数：      lineNo  行番号
                    rec     伝票
    ************************************************************************/
    protected void dispBlankLine(int lineNo, CDenpyoArray.CDenpyoRecTanshiki rec) {
        blankEachItems(lineNo);           // 行間の空白チェック＆表示
        // The note comes from the first detail line only, so Meisai must hold at least one
        // element.
        CFusenRec fusen = ((CDenpyoLine)rec.Meisai.elementAt(0)).Fusen;
        if (fusen != null && fusen.Style > -1) {
            if (fusen.Style > -1) {
                short  style = fusen.Style;
                // A style s uses icon s+2, so style 0 gives icon 2. Icon 0 means no note.
                // IMAGE_FUSEN_S must have at least Style+3 entries.
                btnfusen[lineNo].setIcon(CAcConstant.IMAGE_FUSEN_S[style+2]);
            }
        } else {
            btnfusen[lineNo].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
        }
        // Runs after blanking so the colours it sets are not cleared, and before setVisibleByMode
        // so visibility is decided last.
        dispMeisaiCheck(lineNo, rec);     // 行間の黒字・赤字等をセット
        setVisibleByMode(lineNo);

    }


} // end of class CDenpyoKoekiShushiFrm
