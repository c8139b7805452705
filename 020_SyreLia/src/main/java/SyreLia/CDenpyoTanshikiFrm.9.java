package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CShiwake;
import AcData.CTekiyoRec;

import PrineMex.CPrineMexFrm;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CSjis;

/**
 * Entry form in which each record has one debit side, one credit side and one tax class. The
 * per-row field arrays below are indexed by screen row, as returned by getScrIndexReDisp, not by
 * record index.
 */
public class CDenpyoTanshikiFrm extends CSyreLiaFrm {

  protected CDenpyoArray MyArray;
  protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  CPrineMexFrm MenuFrm = ((CPrineMexFrm) CPrineMexFrm.getPrineMex());
  protected CDateRec HeaderSttDate;
  protected CDateRec HeaderEndDate;

  /**
   * 伝票日付フィールド
   * @serial
   */
  CAcRefText [] txtdendt = new CAcRefText [MaxMeisai];

  /**
   * 勘定科目フィールド
   * @serial
   */
  CAcRefText [] txtkarikamoku = new CAcRefText [MaxMeisai];
  CAcRefText [] txtkarihkamoku = new CAcRefText [MaxMeisai];
  CAcRefText [] txtkaribumon = new CAcRefText [MaxMeisai];
  CAcRefText [] txtkashikamoku = new CAcRefText [MaxMeisai];
  CAcRefText [] txtkashihkamoku = new CAcRefText [MaxMeisai];
  CAcRefText [] txtkashibumon = new CAcRefText [MaxMeisai];
  CAcRefText [] txtzeikbn = new CAcRefText [MaxMeisai];
  CAcKingakuText [] txtkingaku = new CAcKingakuText [MaxMeisai];
  CAcKingakuText [] txtzeigaku = new CAcKingakuText [MaxMeisai];
  CAcTekiyoText [] txttekiyo = new CAcTekiyoText [MaxMeisai];
  /**
   * When isTorihikiZanKanri() is false, the runtime array type is CAcTekiyoText[]. Only
   * CAcTekiyoText instances may then be stored in it; any other CAcRefText would throw
   * ArrayStoreException.
   */
  CAcRefText [] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText [MaxMeisai] : new CAcTekiyoText [MaxMeisai];
  CAcRefText [] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText [MaxMeisai] : new CAcTekiyoText [MaxMeisai];
  CAcToggleButton tgbKensaku = new CAcToggleButton();

  /**
   * Blank or whitespace-only text clears all three summary fields. Text with no master record
   * behind it is kept as free text, but its ID is cleared.
   */
  private void checktxtTekiyo(SyreLiaEvent e, CShiwake shiwake) {
    if (txttekiyo[e.Index] == null ||
        CSjis.AcTrim(txttekiyo[e.Index].getText()).
        equals("")) {
      shiwake.Tekiyo = null;
      shiwake.TekiyoID = "";
      shiwake.TekiyoText = "";
    }
    else {
      shiwake.TekiyoText = txttekiyo[e.Index].getText();

      //摘要マスタの処理
      if (txttekiyo[e.Index].getRefRec() != null) {
        shiwake.Tekiyo = (CTekiyoRec) txttekiyo[e.Index].getRefRec();
        shiwake.TekiyoID = txttekiyo[e.Index].getRefRec().ID; //摘要マスタコードを戻す
      }
      else {
        shiwake.Tekiyo = null;
        shiwake.TekiyoID = "";
      }
    }
  }

  /**
   * A zero amount shows message 7 and locks the tax field. The text and the stored amount are
   * reset only when the field actually changed.
   */
  private void checktxtKingaku(SyreLiaEvent e, boolean dispOnly,
                               CShiwake shiwake) {
    if (txtkingaku[e.Index].getLong() == 0) {
      if (e.ChangeFlg) {
        txtkingaku[e.Index].setText("");
        shiwake.setKingaku(0L, MyArray.getZeiMarume());
        shiwake.setKingaku(0L, MyArray.getZeiMarume());
      }
      setErrMsgLabel(txtkingaku[e.Index], CMessages.getMessage(7));
      txtzeigaku[e.Index].setAcEditable(false);
    }
    else {
      txtkingaku[e.Index].setLong(txtkingaku[e.Index].getLong());
      shiwake.setKingaku(txtkingaku[e.Index].getLong(), MyArray.getZeiMarume());
      shiwake.setKingaku(txtkingaku[e.Index].getLong(), MyArray.getZeiMarume());
    }
    // The tax display is refreshed when redrawing, after an edit, or whenever the entry is
    // tax-inclusive (isUchizei), even with no change.
    if (dispOnly || e.ChangeFlg || shiwake.isUchizei()) {
      calcZeikn(e.Index, shiwake);
    }
  }

  private void checktxtZeigaku(SyreLiaEvent e, boolean dispOnly,
                               CShiwake shiwake) {

    // The typed tax is copied into Shohizei only on redraw or edit. Zero is shown as an empty
    // field.
    if (dispOnly || e.ChangeFlg) {
      if (txtzeigaku[e.Index] == null ||
          txtzeigaku[e.Index].getLong() == 0) {
        txtzeigaku[e.Index].setText("");
        shiwake.Shohizei = 0;
      }
      else {
        txtzeigaku[e.Index].setLong(txtzeigaku[e.Index].getLong());
        shiwake.Shohizei = txtzeigaku[e.Index].getLong();
      }
    }
  }

  /**
   * No tax is computed here. The field shows the value already held in shiwake.Shohizei.
   */
  private void calcZeikn(int i, CShiwake shiwake) {
    txtzeigaku[i].setLong(shiwake.Shohizei);
    uchizeiDisp(txtzeigaku[i], shiwake);
  }

  /**
   * Always returns true. The screen is redrawn from record 0 after the array is emptied.
   */
  protected boolean setClearScreen() {
    IsLocked = false;
    MyArray.clear();
    setModified(false);
    ExecMode = 3;
    IsHyoji = false;
    clearFocusedLine();
    dispContents(0);
    return true;

  }

  /**
   * ＯＫ処理
   * @return boolean
   */
  boolean finalCheck() {
    // Records are checked from the min index up to, but not including, the max index. The first
    // failing check focuses the offending field and returns false.
    int scrMinIndex = MyArray.getMinIndex();
    int scrMaxIndex = MyArray.getMaxIndex();

    //データができているかチェック
    for (int i = scrMinIndex; i < scrMaxIndex; i++) {
      CDenpyoArray.CDenpyoRecTanshiki denpyoRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(i);
      String chkSttl = "";

      // A blank record that still has a Fusen is rejected with message 73. Other blank records are
      // skipped.
      if (denpyoRec.isBlank()) {
        if(denpyoRec.DenLine.Fusen!=null){
          txtdendt[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, 73, "",
                       "CDenpyoTanshikiFrm");
          return false;
        }
        continue;
      }
      else {
        // Field checks run only for status 4 or 3. The balance check at the end of the loop
        // applies to every non-blank record.
        if (denpyoRec.getStatus() == 4 || denpyoRec.getStatus() == 3) {

          // 伝票日付
          if (denpyoRec.DenDate == null) {
            txtdendt[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 4, "",
                         "CDenpyoTanshikiFrm");
            return false;
          }

          // 伝票日付チェック
          if (denpyoRec.DenDate.checkDate() != 0) {
            txtdendt[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 3, "",
                         "CDenpyoTanshikiFrm");
            return false;
          }
          // checkDenDate returns a message number, which is shown as is. Zero means the date is
          // accepted.
          int errCode = NendoInfo.checkDenDate(denpyoRec.DenDate);
          if (errCode != 0) {
            txtdendt[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, errCode, "", "CDenpyoTanshikiFrm");
            return false;
          }
          // 伝票が一冊の年度に収まっているかチェック
          if (!MyArray.checkNendo(denpyoRec.DenDate)) {
            txtdendt[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 6, "",
                         "CDenpyoTanshikiFrm");
            return false;
          }

          // This range test runs only when the menu enables it. The upper bound is moved one day
          // past HeaderEndDate before inRange is applied.
          if (MenuFrm.isDateRangeError()) {
            CDateRange dtRange = new CDateRange(HeaderSttDate,
                                                HeaderEndDate.add(0, 0, 1));
            if (!dtRange.inRange(denpyoRec.DenDate)) {
              txtdendt[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 176, "",
                           "CDenpyoTanshikiFrm");
              return false;
            }
          }
          // 借方---------------------------------------------------------------

          // 科目
          if (denpyoRec.DenLine.Karikata.Kamoku == null) {
            txtkarikamoku[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(10), "CDenpyoTanshikiFrm");
            return false;
          }
          int errCd = 0;
          // Master records outside their validity period give message 187 if deleted and 42
          // otherwise. The same rule is repeated below for sub-account, department, business
          // partner and tax class.
          if (!denpyoRec.DenLine.Karikata.Kamoku.inRange(denpyoRec.DenDate)) {
            errCd = denpyoRec.DenLine.Karikata.Kamoku.isDeleted() ? 187 : 42;
          } else {
            errCd = denpyoRec.DenLine.Karikata.Kamoku.canUseInRange(
                denpyoRec.DenDate);
          }
          if (errCd != 0) {
            txtkarikamoku[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, errCd,
                              denpyoRec.DenLine.Karikata.Kamoku.HyojiMeisho +
                              "(科目マスタ)", "CDenpyoTanshikiFrm");
            return false;
          }

          // 補助科目
          if (denpyoRec.DenLine.Karikata.Kamoku.hasHojokamoku()) {
            if (denpyoRec.DenLine.Karikata.Hojokamoku == null) {
              txtkarihkamoku[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 7,
                           CMessages.getMessage(11), "CDenpyoTanshikiFrm");
              return false;
            }
            if (!denpyoRec.DenLine.Karikata.Hojokamoku.inRange(denpyoRec.DenDate)) {
              txtkarihkamoku[getScrIndexReDisp(i)].requestFocus();
              String sMeisho = denpyoRec.DenLine.Karikata.Hojokamoku.HyojiMeisho +
                  "(補助科目マスタ)";
              if (denpyoRec.DenLine.Karikata.Hojokamoku.isDeleted())
                CMsgBox.show(this, 187, sMeisho, "CDenpyoTanshikiFrm");
              else
                CMsgBox.show(this, 42, sMeisho, "CDenpyoTanshikiFrm");
              return false;
            }
          }

          // 部門
          if (denpyoRec.DenLine.Karikata.Kamoku.hasBumon(denpyoRec.DenDate)) {
            if (denpyoRec.DenLine.Karikata.Bumon == null) {
              txtkaribumon[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 7,
                           CMessages.getMessage(12), "CDenpyoTanshikiFrm");
              return false;
            }
            if (!denpyoRec.DenLine.Karikata.Bumon.inRange(denpyoRec.DenDate)) {
              txtkaribumon[getScrIndexReDisp(i)].requestFocus();
              String sMeisho = denpyoRec.DenLine.Karikata.Bumon.HyojiMeisho +
                  "(部門マスタ)";
              if (denpyoRec.DenLine.Karikata.Bumon.isDeleted())
                CMsgBox.show(this, 187, sMeisho, "CDenpyoTanshikiFrm");
              else
                CMsgBox.show(this, 42, sMeisho, "CDenpyoTanshikiFrm");
              return false;
            }
          }

          // 取引先
          if (isTorihikiZanKanri() &&
              hasTorihiki(denpyoRec.DenLine.Karikata.Kamoku,
                        denpyoRec.DenLine.Karikata.Hojokamoku)) {
            if (denpyoRec.DenLine.Karikata.BzTorihiki == null) {
              txtkaritorihiki[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 7,
                           CMessages.getMessage(20), "CDenpyoTanshikiFrm");
              return false;
            }
            if (!denpyoRec.DenLine.Karikata.BzTorihiki.
                inRange(denpyoRec.DenDate)) {
              txtkaritorihiki[getScrIndexReDisp(i)].requestFocus();
              String sMeisho = denpyoRec.DenLine.Karikata.BzTorihiki.
                  HyojiMeisho + "(取引先マスタ)";
              if (denpyoRec.DenLine.Karikata.BzTorihiki.isDeleted())
                CMsgBox.show(this, 187, sMeisho, "CDenpyoTanshikiFrm");
              else
                CMsgBox.show(this, 42, sMeisho, "CDenpyoTanshikiFrm");
              return false;
            }
          }

          // 貸方---------------------------------------------------------------

          // 科目
          if (denpyoRec.DenLine.Kashikata.Kamoku == null) {
            txtkashikamoku[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(10), "CDenpyoTanshikiFrm");
            return false;
          }
          errCd = 0;
          if (!denpyoRec.DenLine.Kashikata.Kamoku.inRange(denpyoRec.DenDate)) {
            errCd = denpyoRec.DenLine.Kashikata.Kamoku.isDeleted() ? 187 : 42;
          } else {
            errCd = denpyoRec.DenLine.Kashikata.Kamoku.canUseInRange(denpyoRec.DenDate);
          }
          if (errCd != 0) {
            txtkashikamoku[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, errCd,
                              denpyoRec.DenLine.Kashikata.Kamoku.HyojiMeisho +
                              "(科目マスタ)", "CDenpyoTanshikiFrm");
            return false;
          }

          // 補助科目
          if (denpyoRec.DenLine.Kashikata.Kamoku.hasHojokamoku()) {
            if (denpyoRec.DenLine.Kashikata.Hojokamoku == null) {
              txtkashihkamoku[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 7,
                           CMessages.getMessage(11), "CDenpyoTanshikiFrm");
              return false;
            }
            if (!denpyoRec.DenLine.Kashikata.Hojokamoku.inRange(denpyoRec.DenDate)) {
              txtkashihkamoku[getScrIndexReDisp(i)].requestFocus();
              String sMeisho = denpyoRec.DenLine.Kashikata.Hojokamoku.HyojiMeisho +
                  "(補助科目マスタ)";
              if (denpyoRec.DenLine.Kashikata.Hojokamoku.isDeleted())
                CMsgBox.show(this, 187, sMeisho, "CDenpyoTanshikiFrm");
              else
                CMsgBox.show(this, 42, sMeisho, "CDenpyoTanshikiFrm");
              return false;
            }
          }

          // 部門
          if (denpyoRec.DenLine.Kashikata.Kamoku.hasBumon(denpyoRec.DenDate)) {
            if (denpyoRec.DenLine.Kashikata.Bumon == null) {
              txtkashibumon[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 7,
                           CMessages.getMessage(12), "CDenpyoTanshikiFrm");
              return false;
            }
            if (!denpyoRec.DenLine.Kashikata.Bumon.inRange(denpyoRec.DenDate)) {
              txtkashibumon[getScrIndexReDisp(i)].requestFocus();
              String sMeisho = denpyoRec.DenLine.Kashikata.Bumon.HyojiMeisho +
                  "(部門マスタ)";
              if (denpyoRec.DenLine.Kashikata.Bumon.isDeleted())
                CMsgBox.show(this, 187, sMeisho, "CDenpyoTanshikiFrm");
              else
                CMsgBox.show(this, 42, sMeisho, "CDenpyoTanshikiFrm");
              return false;
            }
          }

          // 取引先
          if (isTorihikiZanKanri() &&
              hasTorihiki(denpyoRec.DenLine.Kashikata.Kamoku,
                        denpyoRec.DenLine.Kashikata.Hojokamoku)) {
            if (denpyoRec.DenLine.Kashikata.BzTorihiki == null) {
              txtkashitorihiki[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 7,
                           CMessages.getMessage(20), "CDenpyoTanshikiFrm");
              return false;
            }
            if (!denpyoRec.DenLine.Kashikata.BzTorihiki.
                inRange(denpyoRec.DenDate)) {
              txtkashitorihiki[getScrIndexReDisp(i)].requestFocus();
              String sMeisho = denpyoRec.DenLine.Kashikata.BzTorihiki.
                  HyojiMeisho + "(取引先マスタ)";
              if (denpyoRec.DenLine.Kashikata.BzTorihiki.isDeleted())
                CMsgBox.show(this, 187, sMeisho, "CDenpyoTanshikiFrm");
              else
                CMsgBox.show(this, 42, sMeisho, "CDenpyoTanshikiFrm");
              return false;
            }
          }

          // 税区分
          boolean bNeedZeikbn = false;
          bNeedZeikbn = isNeedZeikbn(denpyoRec.DenLine, denpyoRec.DenDate);
          if (bNeedZeikbn) {
            if (denpyoRec.TanshikiShiwake.ZeiKbn == null) {
              txtzeikbn[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 7,
                           CMessages.getMessage(13), "CDenpyoTanshikiFrm");
              return false;
            }
            if (!denpyoRec.TanshikiShiwake.ZeiKbn.inRange(denpyoRec.DenDate)) {
              txtzeikbn[getScrIndexReDisp(i)].requestFocus();
              String sMeisho = denpyoRec.TanshikiShiwake.ZeiKbn.HyojiMeisho +
                  "(税区分マスタ)";
              if (denpyoRec.TanshikiShiwake.ZeiKbn.isDeleted())
                CMsgBox.show(this, 187, sMeisho, "CDenpyoTanshikiFrm");
              else
                CMsgBox.show(this, 42, sMeisho, "CDenpyoTanshikiFrm");
              return false;
            }
          }

          // 科目と税区分の整合性チェック（借方）
          if (!consistencyCheck(denpyoRec, true, i)) {
            return false;
          }

          // 科目と税区分の整合性チェック（貸方）
          if (!consistencyCheck(denpyoRec, false, i)) {
            return false;
          }

        }

        // 貸借一致チェック
        if (!denpyoRec.isValidDenpyo(InputRestrict)) {
          CMsgBox.show(this, 154, "",
                       "CDenpyoTanshikiFrm");
          txtdendt[getScrIndexReDisp(i)].requestFocus();
          return false;
        }

      }

    }

    // 食知予算残高管理
    if (!tgbKensaku.isSelected()) {
      long total1 = 0;
      long total2 = 0;
      // Holds the first record touching a flagged account. If the totals differ, at least one such
      // record was seen, so it is set before use.
      int flirstSammaryIndex = Integer.MIN_VALUE;
      for (int i = scrMinIndex; i < scrMaxIndex; i++) {
        CDenpyoArray.CDenpyoRecTanshiki denpyoRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.
            getDenpyoRec(i);
        // The first Meisai element is used as the line, so every record in range must have at
        // least one. Blank records with no account add nothing.
        CDenpyoLine denpyoLine = (CDenpyoLine) (denpyoRec.Meisai.elementAt(0));

        // 借方
        if (denpyoLine.Karikata.Kamoku != null) {
          if (CAppInfo.getAppInfo().
              isShokuchiKamokuID(denpyoLine.Karikata.Kamoku.ID)) {
            total1 += denpyoRec.TanshikiShiwake.ZeinukiKingaku +
                denpyoRec.TanshikiShiwake.Shohizei;
            if (flirstSammaryIndex == Integer.MIN_VALUE) {
              flirstSammaryIndex = i;
            }
          }
        }

        // 貸方
        if (denpyoLine.Kashikata.Kamoku != null) {
          if (CAppInfo.getAppInfo().
              isShokuchiKamokuID(denpyoLine.Kashikata.Kamoku.ID)) {
            total2 += denpyoRec.TanshikiShiwake.ZeinukiKingaku +
                denpyoRec.TanshikiShiwake.Shohizei;
            if (flirstSammaryIndex == Integer.MIN_VALUE) {
              flirstSammaryIndex = i;
            }
          }
        }
      }
      if (total1 != total2) {

        String tmpStr = Long.toString( total1 - total2 );
        // OK以外が押されたら差額のある行へ戻る
        if( CMsgBox.show(this, 173
                   , "差額  " + tmpStr
                   , CMsgBox.OKCANCEL ) != 1 ){

            int cursor = getScrIndexReDisp(flirstSammaryIndex);
            txtkingaku[cursor].requestFocus();
            return false;
        }
      }
    }

    // Tax classes are cleared only after every check has passed, so a rejected or cancelled OK
    // leaves the records unchanged. The amount is then reset from getZandaka(true).
    for (int i = scrMinIndex; i < scrMaxIndex; i++) {
      CDenpyoArray.CDenpyoRecTanshiki denpyoRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(
          i);
      if (!denpyoRec.isBlank()) {

        if (denpyoRec.getStatus() == 4 || denpyoRec.getStatus() == 3) {
          // 税区分をクリアする。
          if (!isNeedZeikbn(denpyoRec.DenLine, denpyoRec.DenDate)) {
            denpyoRec.TanshikiShiwake.ZeiKbnID = null;
            denpyoRec.TanshikiShiwake.ZeiKbn = null;
            denpyoRec.TanshikiShiwake.setKingaku(denpyoRec.TanshikiShiwake.
              getZandaka(true), 2);
          }

        }
      }
    }

    // Redraws from the current top record so that cleared tax classes appear.
    dispContents(TopIndex[Bodysu]);

    return true;
  }
}
