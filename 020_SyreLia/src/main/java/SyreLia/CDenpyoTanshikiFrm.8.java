package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import PrineMex.CPrineMexFrm;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CSjis;
import javax.swing.JComponent;

public class CDenpyoTanshikiFrm extends CSyreLiaFrm {

  /**
   * 伝票の束を表すクラス
   */
  protected CDenpyoArray MyArray;
  /**
   * 伝票日付１（開始日付）
   */
  protected CDateRec HeaderSttDate;
  /**
   * 伝票日付２（終了日付）
   */
  protected CDateRec HeaderEndDate;
  /**
   * 年度情報クラス
   */
  protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  private boolean isOkEndDendt;
  CPrineMexFrm MenuFrm = (CPrineMexFrm) CPrineMexFrm.getPrineMex();
  CAcText txtSttdendt = new CAcText();
  CAcText txtEnddendt = new CAcText();
  CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
  CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
  CRefArray ZeikbnArray = new CRefArray();


  /**
   * 現在の摘要行の伝票日付
   * @return 正しい伝票日付、または null
   */
  protected CDateRec getDenpyoDate() {
    CDateRec cdrec = null;
    // With no current line (CurrentIndex < 0), or an empty date field, there is no date.
    if (CurrentIndex < 0) {
      return null;
    }
    if (txtdendt[CurrentIndex] == null ||
        CSjis.AcTrim(txtdendt[CurrentIndex].getText()).equals("")) {
      return null;
    }
    cdrec = getDateRecFromtxtDendt();
    int errCd = cdrec.checkDate();
    if (errCd == 0) {
      // Only the date itself and NendoInfo.checkDenDate are applied. The fiscal year and
      // header-range checks in checktxtdendt are not.
      errCd = NendoInfo.checkDenDate(cdrec);
    }
    if (errCd == 0) {
      return cdrec;
    }
    cdrec = null;
    return cdrec;
  }


  /**
   * 指定された摘要行の消費税額テキストフィールドの状態（編集可・不可）を変更
   * @param index
   * @param shiwake
   */
  private void setEditablezeikn(int index, CShiwake shiwake) {
    // The tax amount field is editable only when the entry's tax category allows changing the tax.
    txtzeigaku[index].setAcEditable(shiwake.zeiCanChange());
  }


  /**
   * ヘッダ項目（伝票日付１・２）のチェックを行う
   * @return エラーのある項目、エラーがない場合は null
   */
  private JComponent checkHeaderItems() {
    // Returns the first failing header field so the caller can move focus there. Errors go to a
    // dialog here, while checkHeaderDate uses the message label.
    CDateRec cdrec;
    int errCd = 0;

    if (txtSttdendt == null ||
        CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
      CMsgBox.show(this, 4, "", "CDenpyoTanshikiFrm");
      return txtSttdendt;
    }

    // 伝票日付１（開始）
    cdrec = new CDateRec(txtSttdendt.getText());
    errCd = cdrec.checkDate();
    if (errCd == 0) {
      errCd = NendoInfo.checkMeisaiKaishi(cdrec);
    }
    if (errCd != 0) {
      CMsgBox.show(this, errCd, "", "CDenpyoTanshikiFrm");
      return txtSttdendt;
    }

    // 伝票日付２（終了）
    if (txtEnddendt == null ||
        CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
      CMsgBox.show(this, 4, "", "CDenpyoTanshikiFrm");
      return txtEnddendt;
    }
    cdrec = new CDateRec(txtEnddendt.getText());
    errCd = cdrec.checkDate();
    if (errCd == 0) {
      // MyArray's fiscal year was set from the start date in setInfoOfAcNendo, so the end date has
      // to be checked after the start date has been handled.
      errCd = MyArray.checkNendo(cdrec) ? 0 : 6;
    }
    if (errCd == 0) {
      errCd = compareDate() ? 0 : 5;
    }
    if (errCd != 0) {
      CMsgBox.show(this, errCd, "", "CDenpyoTanshikiFrm");
      return this.txtEnddendt;
    }
    return null;
  }


  /**
   * 会計年度情報を整備
   * @param shori boolean 設定する際の基準となる値（true: txtSttdendtを使う）
   */
  private void setInfoOfAcNendo(boolean shori) {
    CDateRec workRec;
    boolean ok = false;

    if (shori) {
      workRec = new CDateRec(txtSttdendt.getText());
      // setNendo returning false leaves ok unset, so the processing date below is used as the
      // fiscal year instead.
      if (MyArray.setNendo(workRec)) {
        ok = true;
      }
    }
    if (!ok) {
      workRec = NendoInfo.getShoribi();
      MyArray.setNendo(workRec);
    }
  }


  /**
   * ヘッダー領域での伝票日付チェック
   * 未入力の場合は処理日を設定し、不正な日付の場合はエラーメッセージを表示する。
   * @param e SyreLiaEvent
   */
  private void checkHeaderDate(SyreLiaEvent e) {
    CDateRec cdrec;
    int errCd = 0;

    if (e.Source == txtSttdendt) {
      if (txtSttdendt == null ||
          CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
        HeaderSttDate = NendoInfo.getShoribi();
        txtSttdendt.setText(NendoInfo.getShoribi().format());
      }
      else {
        cdrec = new CDateRec(txtSttdendt.getText());
        // HeaderSttDate is stored before validation, so it can hold a date that failed the checks.
        // The line-date range check uses it as it stands.
        HeaderSttDate = cdrec;
        errCd = cdrec.checkDate();
        if (errCd == 0) {
          errCd = NendoInfo.checkMeisaiKaishi(cdrec);
        }
        if (errCd != 0) {
          setErrMsgLabel(txtSttdendt, CMessages.getMessage(errCd));
        }
        txtSttdendt.setText(cdrec.format());
      }
      // The start date is used for the fiscal year only when it passed its checks. An empty start
      // field counts as valid here because it was just filled with the processing date.
      setInfoOfAcNendo(errCd == 0 ? true : false);
    }
    if (e.Source == this.txtEnddendt) {
      if (txtEnddendt == null ||
          CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
        HeaderEndDate = NendoInfo.getShoribi();
        txtEnddendt.setText(NendoInfo.getShoribi().format());
      }
      else {
        cdrec = new CDateRec(txtEnddendt.getText());

        HeaderEndDate = cdrec;
        errCd = cdrec.checkDate();
        if (errCd == 0) {
          errCd = MyArray.checkNendo(cdrec) ? 0 : 6;
        }
        if (errCd == 0) {
          errCd = compareDate() ? 0 : 5;
        }
        if (errCd != 0) {
          setErrMsgLabel(this.txtEnddendt, CMessages.getMessage(errCd));
          // isOkEndDendt is updated only when the end field is non-empty. An empty field filled
          // with the processing date leaves the previous value.
          isOkEndDendt = false;
        }
        else {
          isOkEndDendt = true;
        }
        txtEnddendt.setText(cdrec.format());
      }
    }
  }


  /**
   * 伝票日付１＞伝票日付２の場合はfalseを返す。
   * @return
   */
  private boolean compareDate() {
    if (txtSttdendt == null ||
        CSjis.AcTrim(txtSttdendt.getText()).equals("") ||
        txtEnddendt == null ||
        CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
      // Either date empty counts as "not reversed"; the empty case is reported by the callers with
      // message 4.
      return true;
    }
    CDateRec rec1 = new CDateRec(txtSttdendt.getText());
    CDateRec rec2 = new CDateRec(this.txtEnddendt.getText());

    if (rec1.compareTo(rec2) > 0) {
      return false;
    }
    return true;
  }


  /**
   * 摘要行の伝票日付のチェック
   * @param e SyreLiaEvent イベント
   * @param den1 CDenpyoRec 変更される伝票
   */
  private void checktxtdendt(SyreLiaEvent e, CDenpyoRec den1) {
    CDateRec workRec;
    int errCd;
    // Lines with isKessan set skip the date check entirely, and their DenDate is left unchanged.
    if (den1.isKessan) {
      return;
    }

    if (txtdendt[e.Index] == null ||
        CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")) {
      // 日付が未入力のとき
      setErrMsgLabel(txtdendt[e.Index], CMessages.getMessage(4));
      // A whitespace-only entry is reset to truly empty and the line date is cleared.
      txtdendt[e.Index].setText("");
      den1.DenDate = null;
    }
    else {
      // The header start and end dates go to the constructor with the typed text. The formatted
      // result is written back before validation, so the field shows the normalized date even when
      // a check below fails.
      workRec = new CDateRec(txtdendt[e.Index].getText(),
                             HeaderSttDate, HeaderEndDate);
      den1.DenDate = workRec;
      txtdendt[e.Index].setText(workRec.format());
      errCd = den1.DenDate.checkDate();
      if (errCd == 0) {
        errCd = NendoInfo.checkDenDate(den1.DenDate);
      }
      if (errCd == 0) {
        errCd = MyArray.checkNendo(den1.DenDate) ? 0 : 6;
      }

      if (this.MenuFrm.isDateRangeError()) {
        if (!
            new CDateRange(HeaderSttDate, HeaderEndDate.add(0, 0, 1)).
            inRange(den1.DenDate)){
          errCd = 176; // ヘッダの期間外
        }
      }
      if (errCd != 0) {
        setErrMsgLabel(txtdendt[e.Index], CMessages.getMessage(errCd));
      }
    }
  }


  /**
   * 摘要行の消費税区分のチェック
   * @param e SyreLiaEvent
   * @param newShiwake boolean
   * @param shiwake CShiwake
   * @param DenDate CDateRec
   */
  private void checktxtZeikbn(SyreLiaEvent e, boolean newShiwake,
                              CShiwake shiwake, CDateRec DenDate) {
    CZeiKbnRec zeikbn;

    if (txtzeikbn[e.Index].getRefRec() == null ||
        CSjis.AcTrim(txtzeikbn[e.Index].getText()).equals("")) {
      shiwake.ZeiKbn = null;
      shiwake.ZeiKbnID = "";
      setErrMsgLabel(txtzeikbn[e.Index], CMessages.getMessage(7));
    }
    else {
      zeikbn = (CZeiKbnRec) txtzeikbn[e.Index].getRefRec();
      // The out-of-range message appears only on ENTER. Focus then stays on this field through
      // NextCompo, but the category is still stored in the entry below.
      if (!zeikbn.inRange(DenDate) && e.Command.equals("ENTER")) {
        if (zeikbn.isDeleted()) {
          CMsgBox.show(this, 187, "",
                       "CDenpyoTanshikiFrm");
        }
        else {
          CMsgBox.show(this, 42, "",
                       "CDenpyoTanshikiFrm");

        }
        NextCompo = getCurrentCompo();
      }
      else {
        NextCompo = null;
      }
      shiwake.ZeiKbn = (CZeiKbnRec) txtzeikbn[e.Index].getRefRec();
      shiwake.ZeiKbnID = txtzeikbn[e.Index].getRefRec().ID;
    }
    // The amount is always pushed to the entry. The tax is recalculated only for a new entry or a
    // changed field.
    shiwake.setKingaku(txtkingaku[e.Index].getLong(), MyArray.getZeiMarume());
    if (newShiwake || e.ChangeFlg) {
      setEditablezeikn(e.Index, shiwake);
      calcZeikn(e.Index, shiwake);
    }
  }


  /**
   * 摘要行の勘定科目のチェック
   * @param e SyreLiaEvent
   * @param newShiwake boolean
   * @param kamoku CAcRefText
   * @param hojokamoku CAcRefText
   * @param bumon CAcRefText
   * @param shiwake CShiwake
   * @param tanshiki check対象のTanshikiShiwakeLineクラス
   * @param initialdata boolean 初期表示などでイベントによらずチェックを実行する時
   * @param kari_shiwake CShiwake
   */
  protected void checktxtKamoku(SyreLiaEvent e, boolean newShiwake,
                             CAcRefText kamoku, CAcRefText hojokamoku,
                             CAcRefText bumon, CShiwake shiwake,
                             CDenpyoArray.CDenpyoRecTanshiki tanshiki, boolean initialdata,
                             CShiwake kari_shiwake
      ) {
    // Without an account, the sub-account, department and tax category fields cannot be edited.
    if (kamoku.getRefRec() == null ||
        CSjis.AcTrim(kamoku.getText()).equals("")) {
      hojokamoku.setAcEditable(false);
      bumon.setAcEditable(false);
      txtzeikbn[e.Index].setAcEditable(false);
      // 勘定科目コード
      shiwake.Kamoku = null;
      shiwake.KamokuID = "";
      setErrMsgLabel(kamoku, CMessages.getMessage(7));
    }
    else {
      shiwake.Kamoku = (CKamokuRec) kamoku.getRefRec();
      shiwake.KamokuID = kamoku.getRefRec().ID;
      hojokamoku.setAcEditable(shiwake.Kamoku.hasHojokamoku());
      bumon.setAcEditable(shiwake.Kamoku.hasBumon(tanshiki.DenDate));
      txtzeikbn[e.Index].setAcEditable(isNeedZeikbn(tanshiki.DenLine,
          tanshiki.DenDate));
    }

    if (shiwake.Kamoku != null) {
      // An out-of-range account shows 187 (deleted) or 42 only on ENTER. Unlike the other fields,
      // focus is not held, and the account is still stored.
      if (!shiwake.Kamoku.inRange(tanshiki.DenDate)) {
        int errCd = shiwake.Kamoku.isDeleted() ?
            187 : 42;
        if (e.Command.equals("ENTER")) {
          CMsgBox.show(this, errCd, "", "CDenpyoTanshikiFrm");
        }
      }
    }

    // 新規の仕訳または変更時は、補助科目をクリアし消費税区分を設定し直す
    if (newShiwake || e.ChangeFlg) {
      hojokamoku.setText("");
      shiwake.Hojokamoku = null;
      shiwake.HojokamokuID = "";
      hojokamoku.setRefRec(null);
      if (!isNeedZeikbn(tanshiki.DenLine, tanshiki.DenDate)) {
        txtzeikbn[e.Index].setText("");
        txtzeikbn[e.Index].setRefRec(null);
        txtzeikbn[e.Index].setAcEditable(false);
        txtzeigaku[e.Index].setText("");
        txtzeigaku[e.Index].setAcEditable(false);
        tanshiki.TanshikiShiwake.ZeiKbnID = "";
        tanshiki.TanshikiShiwake.ZeiKbn = null;
        tanshiki.TanshikiShiwake.setKingaku(txtkingaku[e.Index].getLong(),
                                            MyArray.getZeiMarume());
        calcZeikn(e.Index, tanshiki.TanshikiShiwake);
      }
      else if (shiwake.Kamoku != null &&
               shiwake.Kamoku.hasZeikbn(tanshiki.DenDate)) {
        tanshiki.TanshikiShiwake.ZeiKbnID = "";
        tanshiki.TanshikiShiwake.ZeiKbn = null;
        // 補助科目を持たない科目は、科目の消費税区分を使う
        if (!shiwake.Kamoku.hasHojokamoku()) {
          tanshiki.TanshikiShiwake.ZeiKbnID = shiwake.Kamoku.ZeiKbnID;
          if (ZeikbnArray != null &&
              ZeikbnArray.size() > 0) {
            tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)
                ZeikbnArray.get(shiwake.Kamoku.ZeiKbnID);
            // 消費税区分が取得できない場合は、先頭の消費税区分を使う
            if (tanshiki.TanshikiShiwake.ZeiKbn == null) {
              if (e.Command.equals("ENTER")) {
                CMsgBox.show(this, 9, CMessages.getMessage(22), "CDenpyoTanshikiFrm");
              }
              tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(0);
            }
          }
        }
        if (tanshiki.TanshikiShiwake.ZeiKbn != null) {
          txtzeikbn[e.Index].setText(tanshiki.TanshikiShiwake.ZeiKbn.
                                     HyojiMeisho);
          txtzeikbn[e.Index].setRefRec(tanshiki.TanshikiShiwake.ZeiKbn);
          txtzeikbn[e.Index].setAcEditable(true);
          txtzeigaku[e.Index].setAcEditable(
              tanshiki.TanshikiShiwake.zeiCanChange());
          tanshiki.TanshikiShiwake.setKingaku(txtkingaku[e.Index].getLong(),
                                              MyArray.getZeiMarume());
          calcZeikn(e.Index, tanshiki.TanshikiShiwake);
        }
        else {
          txtzeikbn[e.Index].setText("");
          txtzeikbn[e.Index].setRefRec(null);
          txtzeikbn[e.Index].setAcEditable(true);
          txtzeigaku[e.Index].setAcEditable(false);
          tanshiki.TanshikiShiwake.setKingaku(txtkingaku[e.Index].getLong(),
                                              MyArray.getZeiMarume());
          calcZeikn(e.Index, tanshiki.TanshikiShiwake);
        }
      }
    }
    if (shiwake.Kamoku == null ||
        (shiwake.Kamoku != null && !shiwake.Kamoku.hasBumon(tanshiki.DenDate))) {
      bumon.setText("");
      shiwake.Bumon = null;
      shiwake.BumonID = "";
      bumon.setRefRec(null);
    }

    // This repeats the clearing outside the change branch, so an unchanged line whose date or line
    // no longer needs a tax category is still cleared.
    if (!isNeedZeikbn(tanshiki.DenLine, tanshiki.DenDate)) {
      txtzeikbn[e.Index].setText("");
      txtzeikbn[e.Index].setRefRec(null);
      txtzeikbn[e.Index].setAcEditable(false);
      txtzeigaku[e.Index].setText("");
      txtzeigaku[e.Index].setAcEditable(false);
      tanshiki.TanshikiShiwake.ZeiKbnID = "";
      tanshiki.TanshikiShiwake.ZeiKbn = null;
      tanshiki.TanshikiShiwake.setKingaku(txtkingaku[e.Index].getLong(),
                                          MyArray.getZeiMarume());
      calcZeikn(e.Index, tanshiki.TanshikiShiwake);
    }

    // The default department is filled only into an editable, empty department field. The clearing
    // above runs first, so this sees the cleared state.
    if (bumon.getAcEditable() && bumon.getRefRec() == null) {
      CBumonRec bRec = MenuFrm.getDefBumon(shiwake.Kamoku, tanshiki.DenDate);
      if (bRec != null) {
        shiwake.Bumon = bRec;
        shiwake.BumonID = bRec.ID;
        bumon.setText(bRec.HyojiMeisho);
        bumon.setRefRec(bRec);
      }
    }

    checkClearBzTorihiki(e, initialdata, shiwake, kari_shiwake);
  }


  /**
   * 摘要行の補助科目のチェック
   * @param e SyreLiaEvent
   * @param hojokamoku CAcRefText
   * @param shiwake CShiwake
   * @param DenDate CDateRec
   * @param initialdata boolean
   * @param kari_shiwake CShiwake
   */
  protected void checktxtHojokamoku(SyreLiaEvent e, CAcRefText hojokamoku,
                                 CShiwake shiwake,
                                 CDateRec DenDate,
                                 boolean initialdata,
                                 CShiwake kari_shiwake) {
    CHojokamokuRec hrec;

    if (hojokamoku.getRefRec() == null ||
        CSjis.AcTrim(hojokamoku.getText()).equals("")) {
      shiwake.Hojokamoku = null;
      shiwake.HojokamokuID = "";
      setErrMsgLabel(hojokamoku, CMessages.getMessage(7));
    }
    else {
      hrec = (CHojokamokuRec) hojokamoku.getRefRec();
      // As with the tax category, an out-of-range sub-account is still stored; only the message
      // and focus hold depend on ENTER.
      if (!hrec.inRange(DenDate) && e.Command.equals("ENTER")) {
        if (hrec.isDeleted()) {
          CMsgBox.show(this, 187, "",
                       "CDenpyoTanshikiFrm");
        }
        else {
          CMsgBox.show(this, 42, "",
                       "CDenpyoTanshikiFrm");
        }
        NextCompo = getCurrentCompo();
      }
      else {
        NextCompo = null;
      }
      shiwake.Hojokamoku = (CHojokamokuRec) hojokamoku.getRefRec();
      shiwake.HojokamokuID = hojokamoku.getRefRec().ID;
    }
    checkClearBzTorihiki(e, initialdata, shiwake, kari_shiwake);
  }


  /**
   * 補助科目と消費税区分の対応によって、消費税区分のデフォルト値をセットする
   * @param e SyreLiaEvent
   * @param shiwake CShiwake
   * @param DenDate CDateRec
   * @param tanshiki CDenpyoRecTanshiki
   * @param hkamoku CHojokamokuRec 変更前の補助科目
   */
  private void setDefZeikbnByhkamoku(SyreLiaEvent e, CShiwake shiwake,
                                     CDateRec DenDate,
                                     CDenpyoArray.CDenpyoRecTanshiki tanshiki,
                                     CHojokamokuRec hkamoku) {
    if (shiwake.Kamoku == null) {
      return;
    }
    // 科目が消費税区分を持たない場合は何もしない
    if (!shiwake.Kamoku.hasZeikbn(DenDate)) {
      return;
    }
    if (!shiwake.Kamoku.hasHojokamoku()) {
      return;
    }
    // The default tax category is looked up for the previous sub-account (hkamoku). A current
    // category equal to that default, or any category when there was no default, is taken as not
    // chosen by the user and may be replaced.
    String defZeikbnID = getDefZeikbnID(shiwake.Kamoku,
        hkamoku, DenDate);
    // 消費税区分がデフォルトのままの場合だけ変更し、ユーザーが選択したものは変更しない
    if (shiwake.Hojokamoku == null) {
      if (tanshiki.TanshikiShiwake.ZeiKbn != null &&
          (defZeikbnID == null ||
          defZeikbnID.equals("") ||
          defZeikbnID.equals(tanshiki.TanshikiShiwake.ZeiKbnID))) {
        tanshiki.TanshikiShiwake.ZeiKbnID = "";
        tanshiki.TanshikiShiwake.ZeiKbn = null;
      }
    }
    else {
      if (tanshiki.TanshikiShiwake.ZeiKbn == null) {
        tanshiki.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(shiwake.Kamoku,
            shiwake.Hojokamoku,DenDate);
      }
      else {
        if (defZeikbnID == null ||
            defZeikbnID.equals("") ||
            defZeikbnID.equals(tanshiki.TanshikiShiwake.ZeiKbnID)) {
          tanshiki.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(shiwake.Kamoku,
              shiwake.Hojokamoku, DenDate);
        }
      }
      // ZeiKbn is always re-fetched by ID here, including when the ID was kept. An unknown ID
      // falls back to the first entry, with message 9 shown only on ENTER.
      if (ZeikbnArray != null &&
          ZeikbnArray.size() > 0) {
        tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)
            ZeikbnArray.get(tanshiki.TanshikiShiwake.ZeiKbnID);
        if (tanshiki.TanshikiShiwake.ZeiKbn == null) {
          if (e.Command.equals("ENTER")) {
            CMsgBox.show(this, 9, CMessages.getMessage(22), "CDenpyoTanshikiFrm");
          }
          tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(0);
        }
      }
    }

    if (tanshiki.TanshikiShiwake.ZeiKbn != null) {
      txtzeikbn[e.Index].setText(tanshiki.TanshikiShiwake.ZeiKbn.HyojiMeisho);
      txtzeikbn[e.Index].setRefRec(tanshiki.TanshikiShiwake.ZeiKbn);
      txtzeikbn[e.Index].setAcEditable(true);
      txtzeigaku[e.Index].setAcEditable(
          tanshiki.TanshikiShiwake.zeiCanChange());
      tanshiki.TanshikiShiwake.setKingaku(txtkingaku[e.Index].getLong(),
                                          MyArray.getZeiMarume());
      calcZeikn(e.Index, tanshiki.TanshikiShiwake);
    }
    else {
      txtzeikbn[e.Index].setText("");
      txtzeikbn[e.Index].setRefRec(null);
      // With no category left, the category field is locked here, whereas checktxtKamoku leaves it
      // editable in the same case.
      txtzeikbn[e.Index].setAcEditable(false);
      txtzeigaku[e.Index].setAcEditable(false);
      tanshiki.TanshikiShiwake.setKingaku(txtkingaku[e.Index].getLong(),
                                          MyArray.getZeiMarume());
      calcZeikn(e.Index, tanshiki.TanshikiShiwake);
    }
  }


  /**
   * 摘要行の部門のチェック
   * @param e SyreLiaEvent
   * @param bumon CAcRefText
   * @param shiwake CShiwake
   * @param newShiwake boolean
   * @param kari_shiwake CShiwake
   * @param DenDate CDateRec
   */
  private void checktxtBumon(SyreLiaEvent e, CAcRefText bumon, CShiwake shiwake, boolean newShiwake,
                             CShiwake kari_shiwake,
                             CDateRec DenDate){
    CBumonRec brec;

    if (bumon.getRefRec() == null ||
      CSjis.AcTrim(bumon.getText()).equals("")){
      shiwake.Bumon = null;
      shiwake.BumonID = "";
      setErrMsgLabel(bumon, CMessages.getMessage(7));
    }else{
      brec = (CBumonRec) bumon.getRefRec();
      if (!brec.inRange(DenDate) && e.Command.equals("ENTER")) {
        if (brec.isDeleted()) {
          CMsgBox.show(this, 187, "", "CDenpyoTanshikiFrm");
        } else {
          CMsgBox.show(this, 42, "", "CDenpyoTanshikiFrm");
        }
        NextCompo = getCurrentCompo();
      } else {
        NextCompo = null;
      }

      shiwake.Bumon = (CBumonRec) bumon.getRefRec();
      shiwake.BumonID = bumon.getRefRec().ID;
    }
  }

  private void checktxtTorihikisaki(SyreLiaEvent e, CAcRefText torihiki,
                                    CShiwake shiwake, CDateRec DenDate) {
    if (isTorihikiZanKanri()) {
      CBzTorihikisakiRec trec = (CBzTorihikisakiRec) torihiki.getRefRec();
      if (trec == null) {
        shiwake.BzTorihiki = null;
        shiwake.BzTorihikiID = "";
        shiwake.BzTorihikiText = null;
        // An empty client is reported only when the field can be edited.
        if (torihiki.getAcEditable()) {
          setErrMsgLabel(torihiki, CMessages.getMessage(7));
        }
      }
      else {
        int errCd = 0;
        if (errCd == 0) {
          if (!trec.inRange(DenDate)) {
            errCd = trec.isDeleted() ? 187 :
                42;
          }
        }
        // On ENTER with an out-of-range client, the entry keeps its previous client values.
        // Without ENTER the client is stored despite the range error.
        if (e.Command.equals("ENTER") && errCd != 0) {
          CMsgBox.show(this, errCd, "", "CDenpyoFrm");
          NextCompo = getCurrentCompo();
        }
        else {
          shiwake.BzTorihiki = trec;
          shiwake.BzTorihikiID = trec.ID;
          // With client balance management on, the trailing-trimmed text is kept with the
          // reference. With it off, only the raw text is kept and no ID.
          shiwake.BzTorihikiText = CSjis.AcRightTrim(torihiki.getText());
        }
      }
    }
    else {
      shiwake.BzTorihikiText = torihiki.getText();
      shiwake.BzTorihiki = null;
      shiwake.BzTorihikiID = "";
    }
  }

}
