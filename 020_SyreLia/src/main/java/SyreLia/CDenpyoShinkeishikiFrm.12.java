package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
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
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;

import PrineMex.CPrineMexFrm;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.CXmlIO;
import javax.swing.JComponent;

public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm {

  protected CAcNendoInfo        NendoInfo  = CAcNendoInfo.getAcNendoInfo();

  CPrineMexFrm        MenuFrm       = (CPrineMexFrm) CPrineMexFrm.getPrineMex();
  CAcText           txtSttdendt   = new CAcText();
  CAcText           txtEnddendt   = new CAcText();
  CAcRefText        txtdendt[]    = new CAcRefText[MaxMeisai];
  CAcRefText        txtDendtBtmB  = new CAcRefText();

  private boolean           isOkEndDendt;

  protected CDenpyoArray MyArray;

  protected CDateRec     HeaderSttDate;
  protected CDateRec     HeaderEndDate;


  protected void insertLine (int next,CXmlIO Line[]) {
    if (!(Line[next] instanceof CDenpyoArray.CDenpyoRecTanshiki)) return;
    CDenpyoArray.CDenpyoRecTanshiki tanshiki = (CDenpyoArray.CDenpyoRecTanshiki)(Line[next]);
    tanshiki.setup();
    tanshiki.DenLine.consistencyCheck (tanshiki.DenDate);
    if (tanshiki.DenLine.Karikata.isShokuchi()) {
      tanshiki.DenLine.Karikata.KamokuID  = "";
      tanshiki.DenLine.Karikata.Kamoku = null;
    }
    if (tanshiki.DenLine.Kashikata.isShokuchi()) {
      tanshiki.DenLine.Kashikata.KamokuID  = "";
      tanshiki.DenLine.Kashikata.Kamoku = null;
    }
    // TanshikiShiwake takes the account of the side isKarikataBase picks. This must follow the
    // clearing above and precede its own setup and check, so it never copies an account that was
    // just dropped.
    if (tanshiki.isKarikataBase()) {
      tanshiki.TanshikiShiwake.Kamoku = tanshiki.DenLine.Karikata.Kamoku;
      tanshiki.TanshikiShiwake.KamokuID = tanshiki.DenLine.Karikata.KamokuID;
    } else {
      tanshiki.TanshikiShiwake.Kamoku = tanshiki.DenLine.Kashikata.Kamoku;
      tanshiki.TanshikiShiwake.KamokuID = tanshiki.DenLine.Kashikata.KamokuID;
    }
    tanshiki.TanshikiShiwake.setup(tanshiki.DenDate);
    tanshiki.TanshikiShiwake.consistencyCheck (tanshiki.DenDate);

    // The inserted line is a new slip: drop the identity of the copied one
    tanshiki.DenNo   = 0;
    tanshiki.DenpyoCD= -1;
    tanshiki.DenLine.Fusen = null;
    tanshiki.isKessan= false;

    tanshiki.setChoboSubCD (3);
    tanshiki.setSource(null);

    // The position is the body's top index plus the cursor row plus next, e.g. TopIndex 20,
    // CurrentIndex 3 and next 1 give 24.
    MyArray.add (TopIndex[Bodysu]+CurrentIndex+next,tanshiki);
  }

  protected void deleteLine (int next,int last) {
    // Removes the entry at last minus next, e.g. last 10 and next 2 remove index 8.
    MyArray.remove(last-next);
  }

  // Slip date of the current line, or null when it is missing or invalid
  protected CDateRec getDenpyoDate () {
    CDateRec dendt = null;
    // A negative CurrentIndex means no row is current.
    if (CurrentIndex >= 0 && txtdendt[CurrentIndex] != null) {
      if (!CSjis.AcTrim(txtdendt[CurrentIndex].getText()).equals("")) {
        dendt = getDateRecFromtxtDendt();
        if (dendt.checkDate() != 0 || NendoInfo.checkDenDate(dendt) != 0) dendt = null;
      }
    }
    return dendt;
  }

  // Slip date of the bottom input row, or null when it is missing or invalid
  private CDateRec getDenpyoDateBtmB () {
    CDateRec dendt = null;
    if (txtDendtBtmB != null) {
      if (!CSjis.AcTrim(txtDendtBtmB.getText()).equals("")) {
        dendt = getDateRecFromtxtDendtBtmB();
        if (dendt.checkDate() != 0 || NendoInfo.checkDenDate(dendt) != 0) dendt = null;
      }
    }
    return dendt;
  }

  /**
   * The tax amount is editable only while the entry's tax class allows the tax to be changed.
   */
  private void setEditablezeikn (CAcKingakuText txtzeikn,CShiwake shiwake) {
      txtzeikn.setAcEditable(shiwake.zeiCanChange());
  }

  // Checks the header date range; returns the component in error, or null
  private JComponent checkHeaderItems () {
    // Each failure shows its message and returns the field to refocus. The start date is fully
    // checked before the end date is read. A blank or absent field gives 4, an end date failing
    // MyArray.checkNendo gives 6, and a start after the end gives 5.
    int dateErrno = 0;
    if (txtSttdendt != null) {
      if (!CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
        CDateRec dt = new CDateRec(txtSttdendt.getText());
        dateErrno = dt.checkDate();
        if (dateErrno == 0) {
          dateErrno = NendoInfo.checkMeisaiKaishi(dt);
        }
        if (dateErrno != 0) {
          CMsgBox.show(this,dateErrno,"","CDenpyoTanshikiFrm");
          return txtSttdendt;
        }
        if (txtEnddendt != null) {
          if (!CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
            dt = new CDateRec(txtEnddendt.getText());
            dateErrno = dt.checkDate();
            if (dateErrno == 0) {
              if (!MyArray.checkNendo(dt)) {
                dateErrno = 6;
              }
            }
            if (dateErrno == 0) {
              if (!compareDate()) {
                dateErrno = 5;
              }
            }
          } else {
            dateErrno = 4;
          }
          if (dateErrno != 0) {
            CMsgBox.show(this,dateErrno,"","CDenpyoTanshikiFrm");
            return txtEnddendt;
          }
        } else {
          dateErrno = 4;
          CMsgBox.show(this,dateErrno,"","CDenpyoTanshikiFrm");
          return txtEnddendt;
        }
      } else {
        dateErrno = 4;
        CMsgBox.show(this,dateErrno,"","CDenpyoTanshikiFrm");
        return txtSttdendt;
      }
    } else {
      dateErrno = 4;
      CMsgBox.show(this,dateErrno,"","CDenpyoTanshikiFrm");
      return txtSttdendt;
    }
    return null;
  }

  // Sets the fiscal year from the start date, falling back to the processing date
  private void setInfoOfAcNendo(boolean Isisakukaishibi) {
    // A valid start date sets the fiscal year. If setNendo rejects it, or the start was invalid,
    // the processing date is used.
    if (Isisakukaishibi) {
      CDateRec dengenshijoubi = new CDateRec(txtSttdendt.getText());
      if (MyArray.setNendo(dengenshijoubi)) return;
    }
    CDateRec dt = NendoInfo.getShoribi();
    MyArray.setNendo(dt);
  }

  /**
   * Runs for each header-date event. The parsed date is stored in HeaderSttDate or HeaderEndDate
   * even when it fails validation, and the field is rewritten from it. A blank field is filled
   * with the processing date instead.
   */
  private void checkHeaderDate(SyreLiaEvent event) {
    if (event.Source == txtSttdendt) {
      int dateerrno = 0;
      if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
        CDateRec dt = new CDateRec(txtSttdendt.getText());
        HeaderSttDate = dt;
        dateerrno = dt.checkDate();
        if (dateerrno == 0) dateerrno = NendoInfo.checkMeisaiKaishi(dt);
        if (dateerrno != 0) setErrMsgLabel(txtSttdendt,CMessages.getMessage(dateerrno));
        txtSttdendt.setText(dt.format());
      } else {
        HeaderSttDate = NendoInfo.getShoribi();
        txtSttdendt.setText(NendoInfo.getShoribi().format());
      }
      // This also runs after a blank start date was replaced by the processing date. dateerrno is
      // then 0, so setInfoOfAcNendo reads that date back from the field.
      setInfoOfAcNendo(dateerrno == 0);
    }
    if (event.Source == txtEnddendt) {
      int dateerrno = 0;
      if (txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
        CDateRec dt = new CDateRec(txtEnddendt.getText());
        HeaderEndDate = dt;
        dateerrno = dt.checkDate();
        if (dateerrno == 0) {
          if (!MyArray.checkNendo(dt)) {
            dateerrno = 6;
          }
        }
        if (dateerrno == 0) {
          if (!compareDate()) {
            dateerrno = 5;
          }
        }
        if (dateerrno != 0) {
          setErrMsgLabel(txtEnddendt,CMessages.getMessage(dateerrno));
          // A blank end date leaves isOkEndDendt unchanged.
          isOkEndDendt = false;
        } else {
          isOkEndDendt = true;
        }
        txtEnddendt.setText(dt.format());
      } else {
        HeaderEndDate = NendoInfo.getShoribi();
        txtEnddendt.setText(NendoInfo.getShoribi().format());
      }
    }
  }

  // False only when both header dates are given and the start is after the end
  private boolean compareDate() {
    if (txtSttdendt != null) {
      if (!CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
        if (txtEnddendt != null) {
          if (!CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
            CDateRec dt1 = new CDateRec(txtSttdendt.getText());
            CDateRec dt2 = new CDateRec(txtEnddendt.getText());
            if (dt1.compareTo(dt2) > 0) {
              return false;
            }
          }
        }
      }
    }
    return true;
  }

  private void checktxtDendt (CAcRefText txtdendt,CDenpyoRec denpyo) {
    // Closing-entry slips keep their date
    if (!denpyo.isKessan) {
      if (txtdendt != null && !CSjis.AcTrim(txtdendt.getText()).equals("")) {
        CDateRec dt = new CDateRec(txtdendt.getText(),HeaderSttDate,HeaderEndDate);
        denpyo.DenDate = dt;
        txtdendt.setText(dt.format());
        int dateerrno = denpyo.DenDate.checkDate();
        if (dateerrno == 0) {
          dateerrno = NendoInfo.checkDenDate(denpyo.DenDate);
        }
        if (dateerrno == 0) {
          if (!MyArray.checkNendo(denpyo.DenDate)) dateerrno = 6;
        }
        // The date must lie within the header range
        if (MenuFrm.isDateRangeError() &&
            !(new CDateRange(HeaderSttDate,HeaderEndDate.add(0,0,1))).inRange(denpyo.DenDate)) {
          dateerrno = 176;
        }
        if (dateerrno != 0) {
          setErrMsgLabel(txtdendt,CMessages.getMessage(dateerrno));
        }
      } else {
        // A blank date clears the slip date to null and empties the field.
        setErrMsgLabel(txtdendt,CMessages.getMessage(4));
        txtdendt.setText("");
        denpyo.DenDate = null;
      }
    }
  }

  private void checktxtZeikbn (SyreLiaEvent event,boolean modelchange,
      CAcRefText txtZeikbn,CAcKingakuText txtKingaku,CAcKingakuText txtzeikn,
      CShiwake shiwake,CDateRec dendt) {
    if (txtZeikbn.getRefRec() == null || CSjis.AcTrim(txtZeikbn.getText()).equals("")) {
      shiwake.ZeiKbn = null;
      shiwake.ZeiKbnID = "";
      setErrMsgLabel(txtZeikbn,CMessages.getMessage(7));
    } else {
      CZeiKbnRec zeikbnrec = (CZeiKbnRec)(txtZeikbn.getRefRec());
      if (!zeikbnrec.inRange(dendt) && event.Command.equals("ENTER")) {
        if (zeikbnrec.isDeleted()) {
          CMsgBox.show(this,187,"","CDenpyoShinkeishikiFrm");
        } else {
          CMsgBox.show(this,42,"","CDenpyoShinkeishikiFrm");
        }
        NextCompo = getCurrentCompo();
      } else {
        NextCompo = null;
      }
      shiwake.ZeiKbn  = (CZeiKbnRec)(txtZeikbn.getRefRec());
      shiwake.ZeiKbnID = txtZeikbn.getRefRec().ID;
    }
    // The amount is re-set on every call with MyArray's rounding, even when the class was cleared.
    // The tax field is recalculated only on a model change or an edit.
    shiwake.setKingaku(txtKingaku.getLong(),MyArray.getZeiMarume());
    if (modelchange || event.ChangeFlg) {
      setEditablezeikn (txtzeikn,shiwake);
      calcZeikn(txtzeikn,shiwake);
    }
  }

  private void checktxtKamoku (SyreLiaEvent event,
      boolean modelchange,CAcRefText txtKamoku,CAcRefText txtHojokamoku,
      CAcRefText txtBumon,CAcKingakuText txtzeikn,CAcRefText txtBzTorihiki,
            CAcRefText txtZeikbn,CAcKingakuText txtKingaku,CRefArray ZeiKbnList,
            CShiwake shiwake,
            CDenpyoArray.CDenpyoRecTanshiki tanshiki) {

    // Without an account, the sub-account, department and tax class fields are locked.
    if (txtKamoku.getRefRec() == null || CSjis.AcTrim(txtKamoku.getText()).equals("")) {
      txtHojokamoku.setAcEditable(false);
      txtBumon.setAcEditable(false);
      txtZeikbn.setAcEditable(false);
      shiwake.Kamoku = null;
      shiwake.KamokuID = "";
      setErrMsgLabel(txtKamoku,CMessages.getMessage(7));
    } else {
      shiwake.Kamoku = (CKamokuRec)(txtKamoku.getRefRec());
      shiwake.KamokuID = txtKamoku.getRefRec().ID;
      txtHojokamoku.setAcEditable(shiwake.Kamoku.hasHojokamoku());
      // Department and tax class editability depend on the slip date.
      txtBumon.setAcEditable(shiwake.Kamoku.hasBumon(tanshiki.DenDate));
      txtZeikbn.setAcEditable(isNeedZeikbn(tanshiki.DenLine,tanshiki.DenDate));
    }

    // Warn when the account is not valid on the slip date
    if (shiwake.Kamoku != null) {
      // An out-of-range account is only warned about, and only on ENTER. Unlike the other
      // reference fields, focus is not held here and the account is still stored.
      if (!shiwake.Kamoku.inRange(tanshiki.DenDate)) {
        int msgno = shiwake.Kamoku.isDeleted() ? 187 : 42;
        if (event.Command.equals("ENTER")) {
          CMsgBox.show(this,msgno,"","CDenpyoShinkeishikiFrm");
        }
      }
    }
    // A changed account always clears the sub-account selection.
    if (modelchange || event.ChangeFlg) {
      txtHojokamoku.setText("");
      shiwake.Hojokamoku = null;
      shiwake.HojokamokuID = "";
      txtHojokamoku.setRefRec(null);
      if (!isNeedZeikbn(tanshiki.DenLine,tanshiki.DenDate)) {
        txtZeikbn.setText("");
        txtZeikbn.setRefRec(null);
        txtZeikbn.setAcEditable(false);
        txtzeikn.setText("");
        txtzeikn.setAcEditable(false);

        tanshiki.TanshikiShiwake.ZeiKbnID = "";
        tanshiki.TanshikiShiwake.ZeiKbn = null;
        tanshiki.TanshikiShiwake.setKingaku(txtKingaku.getLong(),MyArray.getZeiMarume());
        calcZeikn (txtzeikn,tanshiki.TanshikiShiwake);
      } else if (shiwake.Kamoku != null && shiwake.Kamoku.hasZeikbn(tanshiki.DenDate)) {
        tanshiki.TanshikiShiwake.ZeiKbnID = "";
        tanshiki.TanshikiShiwake.ZeiKbn = null;
        // An account with sub-accounts gets no default tax class here, so the field stays empty
        // until one is chosen.
        if (!shiwake.Kamoku.hasHojokamoku()) {
          tanshiki.TanshikiShiwake.ZeiKbnID = shiwake.Kamoku.ZeiKbnID;
          // Take the account's default tax class, or the first one when it is unknown
          if (ZeiKbnList != null && ZeiKbnList.size() > 0) {
            tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)(ZeiKbnList.get(shiwake.Kamoku.ZeiKbnID));
            if (tanshiki.TanshikiShiwake.ZeiKbn == null) {
              if (event.Command.equals("ENTER")) {
                CMsgBox.show(this,9,CMessages.getMessage(22),"CDenpyoShinkeishikiFrm");
              }
              tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)ZeiKbnList.get(0);
            }
          }
        }
        if (tanshiki.TanshikiShiwake.ZeiKbn != null) {
          txtZeikbn.setText(tanshiki.TanshikiShiwake.ZeiKbn.HyojiMeisho);
          txtZeikbn.setRefRec(tanshiki.TanshikiShiwake.ZeiKbn);
          txtZeikbn.setAcEditable(true);
          txtzeikn.setAcEditable(tanshiki.TanshikiShiwake.zeiCanChange());

          tanshiki.TanshikiShiwake.setKingaku(txtKingaku.getLong(),MyArray.getZeiMarume());
          calcZeikn (txtzeikn,tanshiki.TanshikiShiwake);
        } else {
          txtZeikbn.setText("");
          txtZeikbn.setRefRec(null);
          txtZeikbn.setAcEditable(true);
          txtzeikn.setAcEditable(false);

          tanshiki.TanshikiShiwake.setKingaku(txtKingaku.getLong(),MyArray.getZeiMarume());
          calcZeikn (txtzeikn,tanshiki.TanshikiShiwake);
        }
      }
    }
    // This runs on every call, not only on change. The department is cleared when there is no
    // account or when the account has no department on the slip date.
    if (shiwake.Kamoku == null || (shiwake.Kamoku != null && !shiwake.Kamoku.hasBumon(tanshiki.DenDate))) {
      txtBumon.setText("");
      shiwake.Bumon = null;
      shiwake.BumonID = "";
      txtBumon.setRefRec(null);
    }
    // This runs regardless of change, so a line whose date no longer needs a tax class loses it
    // here.
    if (!isNeedZeikbn(tanshiki.DenLine,tanshiki.DenDate)) {
      txtZeikbn.setText("");
      txtZeikbn.setRefRec(null);
      txtZeikbn.setAcEditable(false);
      txtzeikn.setText("");
      txtzeikn.setAcEditable(false);

      tanshiki.TanshikiShiwake.ZeiKbnID = "";
      tanshiki.TanshikiShiwake.ZeiKbn = null;
      tanshiki.TanshikiShiwake.setKingaku(txtKingaku.getLong(),MyArray.getZeiMarume());
      calcZeikn (txtzeikn,tanshiki.TanshikiShiwake);
    }
    // Fill in the default department when one is needed but not chosen
    if (txtBumon.getAcEditable() && txtBumon.getRefRec() == null) {
      CBumonRec bumon = MenuFrm.getDefBumon (shiwake.Kamoku,tanshiki.DenDate);
      if (bumon != null) {
        shiwake.Bumon = bumon;
        shiwake.BumonID = bumon.ID;
        txtBumon.setText(bumon.HyojiMeisho);
        txtBumon.setRefRec(bumon);
      }
    }
    // Runs after the account fields are settled, so the partner check sees the final account and
    // sub-account.
    checkClearBzTorihiki(txtBzTorihiki,txtKamoku,txtHojokamoku,shiwake);
  }

  private void checktxtHojokamoku (SyreLiaEvent event,
      CAcRefText txtHojokamoku,CAcRefText txtKamoku,
      CAcRefText txtBzTorihiki,
      CShiwake shiwake,CDateRec dendt) {

    if (txtHojokamoku.getRefRec() == null ||
        CSjis.AcTrim(txtHojokamoku.getText()).equals("")) {
      shiwake.Hojokamoku = null;
      shiwake.HojokamokuID = "";
      setErrMsgLabel(txtHojokamoku,CMessages.getMessage(7));
    } else {
      CHojokamokuRec hojorec = (CHojokamokuRec)(txtHojokamoku.getRefRec());
      if (!hojorec.inRange(dendt) && event.Command.equals("ENTER")) {
        if (hojorec.isDeleted()) {
          CMsgBox.show(this,187,"","CDenpyoShinkeishikiFrm");
        } else {
          CMsgBox.show(this,42,"","CDenpyoShinkeishikiFrm");
        }
        NextCompo = getCurrentCompo();
      } else {
        NextCompo = null;
      }
      shiwake.Hojokamoku   = (CHojokamokuRec)(txtHojokamoku.getRefRec());
      shiwake.HojokamokuID = txtHojokamoku.getRefRec().ID;
    }
    checkClearBzTorihiki(txtBzTorihiki,txtKamoku,txtHojokamoku,shiwake);
  }

  private void checktxtBumon (SyreLiaEvent event,
      CAcRefText txtBumon,CShiwake shiwake,CDateRec dendt) {

    if (txtBumon.getRefRec() == null ||
        CSjis.AcTrim(txtBumon.getText()).equals("")) {
      shiwake.Bumon = null;
      shiwake.BumonID = "";
      setErrMsgLabel(txtBumon,CMessages.getMessage(7));
    } else {
      CBumonRec bumonrec = (CBumonRec)(txtBumon.getRefRec());
      if (!bumonrec.inRange(dendt) && event.Command.equals("ENTER")) {
        if (bumonrec.isDeleted()) {
          CMsgBox.show(this,187,"","CDenpyoShinkeishikiFrm");
        } else {
          CMsgBox.show(this,42,"","CDenpyoShinkeishikiFrm");
        }
        NextCompo = getCurrentCompo();
      } else {
        NextCompo = null;
      }
      shiwake.Bumon  = (CBumonRec)(txtBumon.getRefRec());
      shiwake.BumonID = txtBumon.getRefRec().ID;
    }
  }

  private void checktxtTorihikisaki (SyreLiaEvent event,
      CAcRefText txtBzTorihiki,CShiwake shiwake,CDateRec dendt) {

    // In this mode the partner must be a reference record. Otherwise the typed text is stored as
    // given and any record link is dropped.
    if (isTorihikiZanKanri() ) {
      CBzTorihikisakiRec torihiki = (CBzTorihikisakiRec)(txtBzTorihiki.getRefRec());
      if (torihiki != null) {
        int errorno = 0;
        if (errorno == 0) {
          if (!torihiki.inRange(dendt)) {
            if (torihiki.isDeleted()) {
              errorno = 187;
            } else {
              errorno = 42;
            }
          }
        }
        // On ENTER an out-of-range partner returns before storing, so shiwake keeps its previous
        // partner. Without ENTER the partner is stored despite the range.
        if (event.Command.equals("ENTER") && errorno != 0) {
          CMsgBox.show(this,errorno,"","CDenpyoShinkeishikiFrm");
          NextCompo = getCurrentCompo();
          return;
        }
        shiwake.BzTorihiki   = torihiki;
        shiwake.BzTorihikiID = torihiki.ID;
        // The stored text is right-trimmed here, whereas the free-text branch keeps it as typed.
        shiwake.BzTorihikiText = CSjis.AcRightTrim(txtBzTorihiki.getText());
      } else {
        shiwake.BzTorihiki = null;
        shiwake.BzTorihikiID = "";
        shiwake.BzTorihikiText = null;
        // A missing partner is flagged only while the field is editable.
        if (txtBzTorihiki.getAcEditable()) {
          setErrMsgLabel(txtBzTorihiki,CMessages.getMessage(7));
        }
      }
    } else {
      shiwake.BzTorihikiText = txtBzTorihiki.getText();
      shiwake.BzTorihiki = null;
      shiwake.BzTorihikiID = "";
    }
  }

  private void checktxtTekiyo (CAcTekiyoText txtTekiyo,CShiwake shiwake) {
    // A null field counts as blank. Text without a reference record keeps the text but clears the
    // ID.
    if (txtTekiyo == null || CSjis.AcTrim(txtTekiyo.getText()).equals("")) {
      shiwake.Tekiyo = null;
      shiwake.TekiyoID = "";
      shiwake.TekiyoText = "";
    } else {
      shiwake.TekiyoText = txtTekiyo.getText();
      if (txtTekiyo.getRefRec() != null) {
        shiwake.Tekiyo  = (CTekiyoRec)(txtTekiyo.getRefRec());
        shiwake.TekiyoID = txtTekiyo.getRefRec().ID;
      } else {
        shiwake.Tekiyo  = null;
        shiwake.TekiyoID = "";
      }
    }
  }

  private void checktxtKingaku (SyreLiaEvent event,
      boolean modelchange,CAcKingakuText txtKingaku,CAcKingakuText txtzeikn,
      CShiwake shiwake) {
    // Zero counts as missing. The field is blanked and the amount reset only when the text
    // changed, and the tax field is locked.
    if (txtKingaku.getLong() != 0) {
      txtKingaku.setLong(txtKingaku.getLong());
      shiwake.setKingaku(txtKingaku.getLong(),MyArray.getZeiMarume());
      shiwake.setKingaku(txtKingaku.getLong(),MyArray.getZeiMarume());
    } else {
      if (event.ChangeFlg) {
        txtKingaku.setText("");
        shiwake.setKingaku(0,MyArray.getZeiMarume());
        shiwake.setKingaku(0,MyArray.getZeiMarume());
      }
      setErrMsgLabel(txtKingaku,CMessages.getMessage(7));
      txtzeikn.setAcEditable(false);
    }
    // Tax-inclusive amounts always need the tax recalculated
    if (modelchange || event.ChangeFlg || shiwake.isUchizei()) {
      calcZeikn (txtzeikn,shiwake);
    }
  }

}
