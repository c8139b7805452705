package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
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
import AcData.CShushiItemArray;
import AcData.CShushiItemRec;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;

import PrineMex.CPrineMexFrm;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CSjis;

public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm {
   protected CDenpyoArray MyArray;

   protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

   protected CDateRec HeaderSttDate;
   protected CDateRec HeaderEndDate;
   CPrineMexFrm MenuFrm = (CPrineMexFrm) CPrineMexFrm.getPrineMex();
   CAcText txtSttdendt = new CAcText();
   CAcText txtEnddendt = new CAcText();

   CRefArray ShushiKamokuArray = new CRefArray();

   private boolean compareDate() {
      // A missing or blank field on either side counts as valid. The result is false only when the
      // start date is after the end date.
      if (txtSttdendt == null || CSjis.AcTrim(txtSttdendt.getText()).equals("") ||
          txtEnddendt == null || CSjis.AcTrim(txtEnddendt.getText()).equals(""))
         return true;

      CDateRec reca = new CDateRec(txtSttdendt.getText());
      CDateRec recb = new CDateRec(txtEnddendt.getText());
      if (reca.compareTo(recb) > 0)
         return false;
      else
         return true;
   }

   private void checktxtDendt(CAcRefText txtDendt, CDenpyoRec DenRec) {
      // When isKessan is set, the date is neither validated nor reassigned.
      if (DenRec.isKessan)
         return;
      if (txtDendt == null || CSjis.AcTrim(txtDendt.getText()).equals(""))
         {
            this.setErrMsgLabel(txtDendt, CMessages.getMessage(4));
            txtDendt.setText("");
            DenRec.DenDate = null;
         }
      else
         {
            // The date is parsed against the header range and written back formatted, so the field
            // shows the normalised form even when a later check fails.
            DenRec.DenDate = new CDateRec(txtDendt.getText(),
                                          HeaderSttDate, HeaderEndDate);
            txtDendt.setText(DenRec.DenDate.format());
            // The checks run in sequence and each runs only while rv is still 0, so the first
            // failing check decides the message. A failed MyArray.checkNendo gives code 6.
            int rv = DenRec.DenDate.checkDate();
            if (rv == 0) {
               rv = NendoInfo.checkDenDate(DenRec.DenDate);
            }
            if (rv == 0) {
               if (!MyArray.checkNendo(DenRec.DenDate)) {
                  rv = 6;
               }
            }
            if (MenuFrm.isDateRangeError()) {
               CDateRange aclDateRange=
                   new CDateRange(HeaderSttDate, HeaderEndDate.add(0,0,1));
               if (!aclDateRange.inRange(DenRec.DenDate)) {
                  rv = 176;
               }
            }
            if (rv != 0) {
					setErrMsgLabel(txtDendt, CMessages.getMessage(rv));
            }
         }
   }

	private void checktxtZeikbn(SyreLiaEvent e, boolean ExistedDataFlg,
										 CAcRefText txtZeiKbn,
										 CAcKingakuText txtKingaku,
										 CAcKingakuText txtZeikn,
										 CShiwake CurShiwake,
										 CDateRec DenDate)
	{

		if (txtZeiKbn.getRefRec() == null ||
			CSjis.AcTrim(txtZeiKbn.getText()).equals("")) {
			CurShiwake.ZeiKbn = null;
			CurShiwake.ZeiKbnID = "";
			setErrMsgLabel(txtZeiKbn, CMessages.getMessage(7));
		} else {

			CZeiKbnRec zkrc = (CZeiKbnRec)(txtZeiKbn.getRefRec());
			if (!zkrc.inRange(DenDate)) {
				if (e.Command.equals("ENTER")) {
					if(zkrc.isDeleted()) {
						CMsgBox.show(this, 187, "", "CDenpyoKoekiShushiFrm");
					}
					else {
						CMsgBox.show(this, 42, "", "CDenpyoKoekiShushiFrm");
					}
					// An ENTER on an out-of-range record keeps focus on this field. Any other
					// outcome clears NextCompo so navigation continues. The record is assigned
					// either way.
					NextCompo = getCurrentCompo();
				}
				else
					NextCompo = null;
			}
			else
				NextCompo = null;
			CurShiwake.ZeiKbn = (CZeiKbnRec)(txtZeiKbn.getRefRec());
			CurShiwake.ZeiKbnID = txtZeiKbn.getRefRec().ID;
		}
		// The amount is re-applied so the tax follows the current class. The tax field is
		// refreshed only when data existed or the field changed.
		CurShiwake.setKingaku(txtKingaku.getLong(), MyArray.getZeiMarume());
		if (ExistedDataFlg || e.ChangeFlg) {
			setEditablezeikn(txtZeikn, CurShiwake);
			calcZeikn(txtZeikn, CurShiwake);
		}
	}

	private void checktxtKamoku(SyreLiaEvent e, boolean ExistedDataFlg,
										 CAcRefText txtKamoku,
										 CAcRefText txtHojo,
										 CAcRefText txtBumon,
										 CAcKingakuText txtZeiKn,
										 CAcRefText txtBzTori,
										 CAcRefText txtZeiKbn,
										 CAcKingakuText txtKingaku,
										 CRefArray aclZeiKbn,
										 CShiwake CurShiwake,
										 CDenpyoArray.CDenpyoRecTanshiki CurLine,
										 CAcRefText txtShushi,
										 boolean bTaishaku
										 )
	{
		// With no account, the dependent fields are locked.
		if (txtKamoku.getRefRec() == null ||
			CSjis.AcTrim(txtKamoku.getText()).equals("")) {

			txtHojo.setAcEditable(false);
            txtBumon.setAcEditable(false);
			txtZeiKbn.setAcEditable(false);
			CurShiwake.Kamoku = null;
			CurShiwake.KamokuID = "";
			setErrMsgLabel(txtKamoku, CMessages.getMessage(7));
		} else {
			CurShiwake.Kamoku = (CKamokuRec)(txtKamoku.getRefRec());
			CurShiwake.KamokuID = txtKamoku.getRefRec().ID;
			txtHojo.setAcEditable(CurShiwake.Kamoku.hasHojokamoku());
			txtBumon.setAcEditable(CurShiwake.Kamoku.hasBumon(CurLine.DenDate));
		        txtZeiKbn.setAcEditable(isNeedZeikbn(CurLine.DenLine, CurLine.DenDate));

			// The shushi item is looked up by account ID and the bTaishaku side. No match blanks
			// the display.
			CShushiItemArray aclShushiItem=
				(CShushiItemArray)ShushiKamokuArray;
			CShushiItemRec aclShushiItemRec=
				aclShushiItem.getShushiItemRec(CurShiwake.KamokuID, bTaishaku);
			if(aclShushiItemRec!=null) {
				txtShushi.setText(aclShushiItemRec.getDispString());
			}
			else {
				txtShushi.setText("");
			}
		}

		// This is a warning only. The out-of-range account stays assigned.
		if (CurShiwake.Kamoku != null && !CurShiwake.Kamoku.inRange(CurLine.DenDate)) {
			if(CurShiwake.Kamoku.isDeleted()) {
				if (e.Command.equals("ENTER"))
				   CMsgBox.show(this, 187, "", "CDenpyoKoekiShushiFrm");
			}
			else {
				if (e.Command.equals("ENTER"))
					CMsgBox.show(this, 42, "", "CDenpyoKoekiShushiFrm");
			}
	    }

		// A changed account always clears the subaccount, because the old subaccount cannot carry
		// over.
		if (ExistedDataFlg || e.ChangeFlg) {
			txtHojo.setText("");
			CurShiwake.Hojokamoku = null;
			CurShiwake.HojokamokuID = "";
			txtHojo.setRefRec(null);
			if (!isNeedZeikbn(CurLine.DenLine, CurLine.DenDate)) {
				txtZeiKbn.setText("");
				txtZeiKbn.setRefRec(null);
				txtZeiKbn.setAcEditable(false);
				txtZeiKn.setText("");
				txtZeiKn.setAcEditable(false);
				CurLine.TanshikiShiwake.ZeiKbnID = "";
				CurLine.TanshikiShiwake.ZeiKbn = null;
				CurLine.TanshikiShiwake.setKingaku(txtKingaku.getLong(),
												MyArray.getZeiMarume());
				calcZeikn(txtZeiKn, CurLine.TanshikiShiwake);
			} else if(CurShiwake.Kamoku != null &&
				   CurShiwake.Kamoku.hasZeikbn(CurLine.DenDate)) {
				CurLine.TanshikiShiwake.ZeiKbnID = "";
				CurLine.TanshikiShiwake.ZeiKbn = null;
				// For accounts with subaccounts, the tax class is left empty here.
				if(!CurShiwake.Kamoku.hasHojokamoku()) {
					CurLine.TanshikiShiwake.ZeiKbnID = CurShiwake.Kamoku.ZeiKbnID;
					if(aclZeiKbn != null && aclZeiKbn.size() > 0) {
						CurLine.TanshikiShiwake.ZeiKbn =
                                                 (CZeiKbnRec)aclZeiKbn.get(CurShiwake.Kamoku.ZeiKbnID);
						// An account tax class ID not found in aclZeiKbn falls back to the first
						// entry. The warning appears only on ENTER.
						if(CurLine.TanshikiShiwake.ZeiKbn == null) {
							if (e.Command.equals("ENTER"))
								CMsgBox.show(this, 9,
									     CMessages.getMessage(22), "CDenpyoKoekiShushiFrm");
							CurLine.TanshikiShiwake.ZeiKbn =
								(CZeiKbnRec)aclZeiKbn.get(0);
						}
					}
				}
				if(CurLine.TanshikiShiwake.ZeiKbn != null) {
					txtZeiKbn.setText(CurLine.TanshikiShiwake.ZeiKbn.HyojiMeisho);
					txtZeiKbn.setRefRec(CurLine.TanshikiShiwake.ZeiKbn);
					txtZeiKbn.setAcEditable(true);
					txtZeiKn.setAcEditable(CurLine.TanshikiShiwake.zeiCanChange());
					CurLine.TanshikiShiwake.setKingaku(txtKingaku.getLong(), MyArray.getZeiMarume());
					calcZeikn(txtZeiKn, CurLine.TanshikiShiwake);
				}
				else {
					txtZeiKbn.setText("");
					txtZeiKbn.setRefRec(null);
					txtZeiKbn.setAcEditable(true);
					txtZeiKn.setAcEditable(false);
					CurLine.TanshikiShiwake.setKingaku(txtKingaku.getLong(), MyArray.getZeiMarume());
					calcZeikn(txtZeiKn, CurLine.TanshikiShiwake);
				}
			}
		}
		// The department is cleared when there is no account or the account has no department on
		// the slip date.
		if( CurShiwake.Kamoku == null ||
			(CurShiwake.Kamoku != null && !CurShiwake.Kamoku.hasBumon(CurLine.DenDate))) {
			txtBumon.setText("");
			CurShiwake.Bumon = null;
			CurShiwake.BumonID = "";
			txtBumon.setRefRec(null);
		}
		// This repeats the clearing regardless of the change flags, so a line that needs no tax
		// class never keeps a stale one.
		if (!isNeedZeikbn(CurLine.DenLine, CurLine.DenDate)) {
			txtZeiKbn.setText("");
			txtZeiKbn.setRefRec(null);
			txtZeiKbn.setAcEditable(false);
			txtZeiKn.setText("");
			txtZeiKn.setAcEditable(false);
			CurLine.TanshikiShiwake.ZeiKbnID = "";
			CurLine.TanshikiShiwake.ZeiKbn = null;
			CurLine.TanshikiShiwake.setKingaku(txtKingaku.getLong(),
											MyArray.getZeiMarume());
			calcZeikn(txtZeiKn, CurLine.TanshikiShiwake);
		}
		// The default department fills only an editable, empty field and never overwrites a chosen
		// one.
		if( txtBumon.getAcEditable() && txtBumon.getRefRec() == null) {
			CBumonRec DefBumon = MenuFrm.getDefBumon(CurShiwake.Kamoku, CurLine.DenDate);
			if(DefBumon != null) {
				CurShiwake.Bumon = DefBumon;
				CurShiwake.BumonID = DefBumon.ID;
				txtBumon.setText(DefBumon.HyojiMeisho);
				txtBumon.setRefRec(DefBumon);
			}
		}
		checkClearBzTorihiki(txtBzTori, txtKamoku, txtHojo, CurShiwake);
	}

	private void checktxtHojokamoku(SyreLiaEvent e,
											  CAcRefText txtHojo,
											  CAcRefText txtKamoku,
											  CAcRefText txtBzTori,
											  CShiwake CurShiwake,
											  CDateRec DenDate)
	{
		if (txtHojo.getRefRec() == null ||
			CSjis.AcTrim(txtHojo.getText()).equals("")) {
			CurShiwake.Hojokamoku = null;
			CurShiwake.HojokamokuID = "";
			setErrMsgLabel(txtHojo, CMessages.getMessage(7));
		} else {

			CHojokamokuRec hjrc = (CHojokamokuRec)(txtHojo.getRefRec());
			if (!hjrc.inRange(DenDate)) {
				if (e.Command.equals("ENTER")) {
					if(hjrc.isDeleted()) {
						CMsgBox.show(this, 187, "", "CDenpyoKoekiShushiFrm");
					}
					else {
						CMsgBox.show(this, 42, "", "CDenpyoKoekiShushiFrm");
					}
					NextCompo = getCurrentCompo();
				}
				else
					NextCompo = null;
			}
			else
				NextCompo = null;

			CurShiwake.Hojokamoku = (CHojokamokuRec)(txtHojo.getRefRec());
			CurShiwake.HojokamokuID = txtHojo.getRefRec().ID;
		}
		checkClearBzTorihiki(txtBzTori, txtKamoku, txtHojo, CurShiwake);
	}

	private void checktxtBumon(SyreLiaEvent e, CAcRefText txtBumon, CShiwake CurShiwake, CDateRec DenDate) {
		if (txtBumon.getRefRec() == null ||
			CSjis.AcTrim(txtBumon.getText()).equals("")) {
			CurShiwake.Bumon = null;
			CurShiwake.BumonID = "";
			setErrMsgLabel(txtBumon, CMessages.getMessage(7));
		} else {

			CBumonRec bmrc = (CBumonRec)(txtBumon.getRefRec());
			if (!bmrc.inRange(DenDate)) {
				if (e.Command.equals("ENTER")) {
					if(bmrc.isDeleted()) {
						CMsgBox.show(this, 187, "", "CDenpyoKoekiShushiFrm");
					}
					else {
						CMsgBox.show(this, 42, "", "CDenpyoKoekiShushiFrm");
					}
					NextCompo = getCurrentCompo();
				}
				else
					NextCompo = null;
			}
			else
				NextCompo = null;

			CurShiwake.Bumon = (CBumonRec)(txtBumon.getRefRec());
			CurShiwake.BumonID = txtBumon.getRefRec().ID;
		}
	}

	private void checktxtTorihikisaki(SyreLiaEvent e, CAcRefText txtBzTori, CShiwake CurShiwake,
                                      CDateRec DenDate) {
		// Without partner balance management, only the typed text is kept and the reference is
		// cleared.
		if (!isTorihikiZanKanri()) {
			CurShiwake.BzTorihikiText = txtBzTori.getText();
			CurShiwake.BzTorihiki = null;
			CurShiwake.BzTorihikiID ="";
			return;
		}

	    CBzTorihikisakiRec brec = (CBzTorihikisakiRec) txtBzTori.getRefRec();
		if(brec != null) {
			int nMsg = 0;
			if(nMsg == 0 && !brec.inRange(DenDate)) {
				if(brec.isDeleted()) {
						nMsg = 187;
				}
				else {
					nMsg = 42;
				}
			}
	        // On ENTER with an out-of-range partner, this returns before assigning, so CurShiwake
	        // keeps its previous partner. Other commands accept the record.
	        if (e.Command.equals("ENTER") && nMsg!=0) {
	            CMsgBox.show(this, nMsg, "", "CDenpyoKoekiShushiFrm");
				NextCompo = getCurrentCompo();
	            return;
	        }
			CurShiwake.BzTorihiki = brec;
			CurShiwake.BzTorihikiID = brec.ID;
			CurShiwake.BzTorihikiText = CSjis.AcRightTrim(txtBzTori.getText());
		} else {
			CurShiwake.BzTorihiki = null;
			CurShiwake.BzTorihikiID ="";
			CurShiwake.BzTorihikiText = null;
			// An empty partner is flagged only when the field is editable.
			if(txtBzTori.getAcEditable()) {
				setErrMsgLabel(txtBzTori, CMessages.getMessage(7));
			}
		}

	}

   private void checktxtTekiyo(CAcTekiyoText txtTekiyo, CShiwake CurShiwake) {
      if (txtTekiyo == null || CSjis.AcTrim(txtTekiyo.getText()).equals("")) {
         CurShiwake.Tekiyo = null;
         CurShiwake.TekiyoID = "";
         CurShiwake.TekiyoText = "";
      } else {
	     // The typed summary text is kept even when no reference record matches.
	     CurShiwake.TekiyoText = txtTekiyo.getText();

         if(txtTekiyo.getRefRec() != null) {
           CurShiwake.Tekiyo = (CTekiyoRec)(txtTekiyo.getRefRec());
           CurShiwake.TekiyoID = txtTekiyo.getRefRec().ID;
		 }
		 else {
           CurShiwake.Tekiyo = null;
           CurShiwake.TekiyoID = "";
		 }
      }
   }

    private void checktxtKingaku(SyreLiaEvent e, boolean ExistedDataFlg,
										  CAcKingakuText txtKingaku,
										  CAcKingakuText txtZeikn,
										  CShiwake CurShiwake)
	{
		// A zero amount is treated as missing and locks the tax field. The text is blanked only
		// when the field was edited.
		if (txtKingaku.getLong() == 0) {
			if(e.ChangeFlg) {
				txtKingaku.setText("");
				CurShiwake.setKingaku(0, MyArray.getZeiMarume());
				CurShiwake.setKingaku(0, MyArray.getZeiMarume());
			}
			setErrMsgLabel(txtKingaku, CMessages.getMessage(7));
			txtZeikn.setAcEditable(false);
		}
		else {
			// Writing the value back reformats the field.
			txtKingaku.setLong(txtKingaku.getLong());
			CurShiwake.setKingaku(txtKingaku.getLong(), MyArray.getZeiMarume());
			CurShiwake.setKingaku(txtKingaku.getLong(), MyArray.getZeiMarume());
		}
		// Inclusive-tax lines always refresh the tax display, even when nothing changed.
		if (ExistedDataFlg || e.ChangeFlg || CurShiwake.isUchizei()) {
			calcZeikn(txtZeikn, CurShiwake);
		}
	}

	private void checktxtZeigaku(SyreLiaEvent e,
										  boolean ExistedDataFlg,
										  CAcKingakuText txtZeikn,
										  CShiwake CurShiwake)
	{

		if (ExistedDataFlg ||
			(e.ChangeFlg) ) {
			// A zero or blank tax is stored as 0 and shown empty.
			if (txtZeikn != null &&txtZeikn.getLong() != 0) {
				txtZeikn.setLong(txtZeikn.getLong());
				CurShiwake.Shohizei = txtZeikn.getLong();
			} else {
				txtZeikn.setText("");
				CurShiwake.Shohizei = 0;
			}
		}
	}

	private void checkchkShushi(SyreLiaEvent e,
										 boolean ExistedDataFlg,
										 CAcCheckBox ChkShushi,
										 CShiwake CurShiwake)
	{
		if (ExistedDataFlg || e.ChangeFlg) {
			ChkShushi.setSelected(ChkShushi.isSelected());
			CurShiwake.ShushiFlg = ChkShushi.isSelected();
		}
	}

	private void checkcmbNaibuTori(SyreLiaEvent e,
					    boolean ExistedDataFlg,
					    CAcCombo cmbNaibutori,
			CShiwake CurShiwake) {
		if (ExistedDataFlg || e.ChangeFlg) {
			cmbNaibutori.setSelectedIndex(cmbNaibutori.getSelectedIndex());
			// The combo index is stored directly as the code, so the order of the list defines the
			// stored values.
			CurShiwake.NaibuToriKB = (byte)cmbNaibutori.getSelectedIndex();
		}
	}

	// Resets the tax class to the subaccount's default when it still holds the previous default
	private void setDefZeikbnByhkamoku(SyreLiaEvent e,
										CAcRefText txtZeiKbn,
										CAcKingakuText txtKingaku,
										CAcKingakuText txtZeikn,
										CRefArray aclZeiKbn,
										CShiwake CurShiwake,
										CDateRec dDenDate,
										CDenpyoArray.CDenpyoRecTanshiki CurLine,
										CHojokamokuRec aclWkHojo)
	{
		// Applies only to accounts that carry a tax class and have subaccounts.
		if (CurShiwake.Kamoku == null)
			return;
		if (!CurShiwake.Kamoku.hasZeikbn(dDenDate))
			return;
		if(!CurShiwake.Kamoku.hasHojokamoku())
			return;

		String aclSttHj = getDefZeikbnID(CurShiwake.Kamoku, aclWkHojo, dDenDate);

		if(CurShiwake.Hojokamoku == null) {
			// With no subaccount, the tax class is dropped only if it still equals the previous
			// subaccount's default, or if there was no default. A class the user picked stays.
			if(CurLine.TanshikiShiwake.ZeiKbn != null &&
			   ((aclSttHj != null && !aclSttHj.equals("")) ?
			   aclSttHj.equals(CurLine.TanshikiShiwake.ZeiKbnID) : true)) {
			   CurLine.TanshikiShiwake.ZeiKbnID = "";
			   CurLine.TanshikiShiwake.ZeiKbn = null;
			}
		} else {
			// With a subaccount, an empty tax class, or one still on the previous default, takes
			// the new subaccount's default.
			if(CurLine.TanshikiShiwake.ZeiKbn == null)
				CurLine.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(CurShiwake.Kamoku, CurShiwake.Hojokamoku, dDenDate);
			else if((aclSttHj != null && !aclSttHj.equals("")) ?
			   aclSttHj.equals(CurLine.TanshikiShiwake.ZeiKbnID) : true) {
				   CurLine.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(CurShiwake.Kamoku, CurShiwake.Hojokamoku, dDenDate);
			}
			if(aclZeiKbn != null && aclZeiKbn.size() > 0) {
				CurLine.TanshikiShiwake.ZeiKbn =
					(CZeiKbnRec)aclZeiKbn.get(CurLine.TanshikiShiwake.ZeiKbnID);
				// An ID not found in aclZeiKbn falls back to its first entry. The message appears
				// only on ENTER.
				if(CurLine.TanshikiShiwake.ZeiKbn == null) {
					if (e.Command.equals("ENTER"))
						CMsgBox.show(this, 9,
							     CMessages.getMessage(22),"CDenpyoKoekiShushiFrm");
					CurLine.TanshikiShiwake.ZeiKbn =
						(CZeiKbnRec)aclZeiKbn.get(0);
				}
			}
		}
		if(CurLine.TanshikiShiwake.ZeiKbn != null) {
			txtZeiKbn.setText(CurLine.TanshikiShiwake.ZeiKbn.HyojiMeisho);
			txtZeiKbn.setRefRec(CurLine.TanshikiShiwake.ZeiKbn);
			txtZeiKbn.setAcEditable(true);
			txtZeiKbn.setAcEditable(CurLine.TanshikiShiwake.zeiCanChange());
			CurLine.TanshikiShiwake.setKingaku(txtKingaku.getLong(), MyArray.getZeiMarume());
			calcZeikn(txtZeikn, CurLine.TanshikiShiwake);
	    } else {
			txtZeiKbn.setText("");
			txtZeiKbn.setRefRec(null);
			txtZeiKbn.setAcEditable(false);
			txtZeiKbn.setAcEditable(false);
			CurLine.TanshikiShiwake.setKingaku(txtKingaku.getLong(), MyArray.getZeiMarume());
			calcZeikn(txtZeikn, CurLine.TanshikiShiwake);
	   	}
	}

	/**
	 * This only displays CurShiwake.Shohizei. Each caller here calls setKingaku first, so the
	 * shown value is current.
	 */
	private void calcZeikn(CAcKingakuText txtZeigaku, CShiwake CurShiwake) {
			txtZeigaku.setLong(CurShiwake.Shohizei);
			uchizeiDisp(txtZeigaku, CurShiwake);
	}

	/**
	 * Unlocks, empties MyArray and clears the modified flag before redrawing, so the screen shows
	 * no lines and no pending changes.
	 */
	protected boolean setClearScreen() {
		IsLocked = false;
		MyArray.clear();
		setModified(false);
		ExecMode = 3;
		IsHyoji = false;
		clearFocusedLine();
		dispContents(0);
		dispLineBtmB();
		return true;
	}


}
