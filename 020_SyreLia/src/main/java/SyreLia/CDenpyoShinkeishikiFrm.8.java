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
 * Journal entry form with up to MaxMeisai detail rows plus one bottom input row. Each row field
 * kind is held in an array indexed by row, and the bottom row uses separate single fields, lists
 * and popups.
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm {

//定義体
	CPrineMexFrm MenuFrm = (CPrineMexFrm)CPrineMexFrm.getPrineMex();

	// フォーカス移動前のカレント位置
	private int myPreCurrentIndex = -1;
	private Object myPreCurrentField = null;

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
     * The element type is fixed once, when the form is built. With the CAcTekiyoText[] variant,
     * storing a plain CAcRefText into the array throws ArrayStoreException.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

//定義体 下部表示行領域
	CAcRefText txtDendtBtmB = new CAcRefText();
	CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
    CAcRefText txtKariHkamokuBtmB = new CAcRefText();
    CAcRefText txtKariBumonBtmB = new CAcRefText();
    /**
     * Must match the type choice made for the row arrays above, so the bottom row behaves like the
     * detail rows.
     */
    CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
    CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
    CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
    CAcRefText txtKashiBumonBtmB = new CAcRefText();
    CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtZeikbnBtmB = new CAcRefText();
    CAcRefText txtTekiyoBtmB2 = new CAcRefText();
	CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);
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

//定義体 下部表示行領域
	CRefArray KamokuArrayBtmB = new CRefArray();
	CRefArray HKamokuArrayBtmB = new CRefArray();
	CRefArray BumonArrayBtmB = new CRefArray();
	CRefArray BzTorihikiArrayBtmB = new CRefArray();
	CRefArray ZeikbnArrayBtmB = new CRefArray();
	CRefArray TekiyoArrayBtmB = new CRefArray();

	CActionPopupRefSortList PopupListKamokuBtmB;
    CActionPopupRefSortList PopupListHKamokuBtmB;
	CActionPopupRefSortList PopupListBumonBtmB;
	CActionPopupRefSortList PopupListBzTorihikiBtmB;
	CActionPopupRefSortList PopupListZeikbnBtmB;
	CActionPopupRefSortList PopupListTekiyoBtmB;

	/**
	 * On focus, records the new current position and attaches a freshly built candidate popup to
	 * the focused field. The popup is built from the reference list for that field kind. At the
	 * end, button states are updated.
	 */
	protected void onFocusGetShori(final SyreLiaEvent e) {
		// If isCurrentSet rejects the event, the method returns before anything changes: no
		// current position, repaint or button update.
		if (e.Source instanceof CAcButton) {
			if (!isCurrentSet(e))
				 return;
		}

		if (e.Source instanceof IAcComponent) {
			if (!isCurrentSet(e,(IAcComponent)e.Source))
				 return;
		}

		// The previous position must be saved before CurrentIndex and CurrentField are
		// overwritten, or it is lost.
		myPreCurrentIndex = CurrentIndex;
		myPreCurrentField = CurrentField;

		CurrentIndex = e.Index;
		CurrentField = e.Source;

		setFieldToPaint();
		repaint();

		// All detail-row popups are built against this one date. The sub-account lookup also uses
		// it, so the candidates can depend on the entered date.
		CDateRec denpyoDate = getDenpyoDate();

		if (e.Source == txtkarikamoku) {
			if (KamokuArray != null && KamokuArray.size() > 0) {
				// The popup is rebuilt on every focus, and debit and credit fields share one popup
				// field, so only the latest build is kept.
				PopupListKamoku = new CPopupRefSortList(this,KamokuArray,denpyoDate);
				txtkarikamoku[e.Index].setPopupList(PopupListKamoku);
			} else {
				// With no accounts to offer, the field is cleared and an error is shown instead of
				// a popup.
				txtkarikamoku[e.Index].setText("");
				setErrMsgLabel(txtkarikamoku[e.Index],CMessages.getMessage(9),CMessages.getMessage(10));
			}

		} else if( e.Source == txtkashikamoku ) {
			if( KamokuArray != null && KamokuArray.size() > 0 ) {
				PopupListKamoku = new CPopupRefSortList(this,KamokuArray,denpyoDate);
				txtkashikamoku[e.Index].setPopupList(PopupListKamoku);
			} else {
				txtkashikamoku[e.Index].setText("");
                setErrMsgLabel(txtkashikamoku[e.Index],CMessages.getMessage(9),CMessages.getMessage(10));
			}

        } else if(e.Source == txtkarihkamoku) {
			// Without a chosen account with non-blank text, or when the field is not editable,
			// nothing happens: no popup change and no error.
			if(txtkarikamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtkarikamoku[e.Index].getText()).equals("") && txtkarihkamoku[e.Index].getAcEditable()) {
				// The sub-accounts of the chosen account are narrowed to those the user's
				// departments (MySumBumonCDs) may reference.
				HKamokuArray = CRefTables.getHojokamoku(txtkarikamoku[e.Index].getRefRec().ID,denpyoDate)
																	.canReferByBumon(RefTables,MySumBumonCDs);
				if(HKamokuArray != null && HKamokuArray.size() > 0) {
					PopupListHKamoku = new CPopupRefSortList(this,HKamokuArray,denpyoDate);
					txtkarihkamoku[e.Index].setPopupList(PopupListHKamoku);
				}else {
					txtkarihkamoku[e.Index].setText("");
					setErrMsgLabel(txtkarihkamoku[e.Index],CMessages.getMessage(9),CMessages.getMessage(11));
				}
			}

        } else if( e.Source == txtkashihkamoku ) {
			if(txtkashikamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtkashikamoku[e.Index].getText()).equals("") && txtkashihkamoku[e.Index].getAcEditable()) {
				HKamokuArray = CRefTables.getHojokamoku(txtkashikamoku[e.Index].getRefRec().ID,denpyoDate)
																	.canReferByBumon(RefTables,MySumBumonCDs);
				if(HKamokuArray != null && HKamokuArray.size() > 0) {
					PopupListHKamoku = new CPopupRefSortList(this,HKamokuArray,denpyoDate);
					txtkashihkamoku[e.Index].setPopupList(PopupListHKamoku);
				}else {
					txtkashihkamoku[e.Index].setText("");
					setErrMsgLabel(txtkashihkamoku[e.Index],CMessages.getMessage(9),CMessages.getMessage(11));
				}
			}

		} else if (e.Source == txtkaribumon) {
			if(txtkarikamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtkarikamoku[e.Index].getText()).equals("") && txtkaribumon[e.Index].getAcEditable()) {
				BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
				if(BumonArray != null && BumonArray.size() > 0) {
					// The "other department" entry is added only for users with full authority,
					// and only when the menu enables it. It is added after the emptiness check, so
					// it never rescues an empty list.
					if(InputRestrict.hasAllAuthority() && BumonArray != null && MenuFrm.useSonotaBumon() ) {	//その他部門項目の利用
						BumonArray = BumonArray.addSonotaInpBumon();
					}
					PopupListBumon = new CPopupRefSortList(this,BumonArray,denpyoDate);
					txtkaribumon[e.Index].setPopupList(PopupListBumon);
				} else {
					txtkaribumon[e.Index].setText("");
					setErrMsgLabel(txtkaribumon[e.Index],CMessages.getMessage(9),CMessages.getMessage(12));
				}
			}

        } else if(e.Source == txtkashibumon) {
			if(txtkashikamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtkashikamoku[e.Index].getText()).equals("") && txtkashibumon[e.Index].getAcEditable()) {
				BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
				if(BumonArray != null && BumonArray.size() > 0) {
					if(InputRestrict.hasAllAuthority() && BumonArray != null && MenuFrm.useSonotaBumon() ) {	//その他部門項目の利用
						BumonArray = BumonArray.addSonotaInpBumon();
					}
					PopupListBumon = new CPopupRefSortList(this,BumonArray,denpyoDate);
					txtkashibumon[e.Index].setPopupList(PopupListBumon);

				} else {
					txtkashibumon[e.Index].setText("");
					setErrMsgLabel(txtkashibumon[e.Index],CMessages.getMessage(9),CMessages.getMessage(12));
				}
			}

        } else if (e.Source == txtkaritorihiki || e.Source == txtkashitorihiki) {

			CAcRefText txtAnaly = null;
			CAcRefText txtKmk = null;
			CAcRefText txtHkm = null;

			if(e.Source == txtkaritorihiki) {
				txtAnaly = txtkaritorihiki[e.Index];
				txtKmk = txtkarikamoku[e.Index];
				txtHkm = txtkarihkamoku[e.Index];

			} else {
				txtAnaly = txtkashitorihiki[e.Index];
				txtKmk = txtkashikamoku[e.Index];
				txtHkm = txtkashihkamoku[e.Index];
			}

			// The client popup is offered only when the account and sub-account pair carries
			// client data. A null sub-account record is passed through the cast as null.
			if(hasTorihiki((CKamokuRec)txtKmk.getRefRec(),(CHojokamokuRec)txtHkm.getRefRec()) && txtAnaly.getAcEditable()) {
				BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables,MySumBumonCDs);	//部門権限を考慮
				// An empty client list gives an error only under client balance management;
				// otherwise the field just gets no popup.
				if (BzTorihikiArray != null && BzTorihikiArray.getSize() != 0) {
					PopupListBzTorihiki = new CPopupRefSortList(this,BzTorihikiArray,denpyoDate);
					txtAnaly.setPopupList(PopupListBzTorihiki);

				} else if (isTorihikiZanKanri()) {
					setErrMsgLabel(txtAnaly,CMessages.getMessage(185),"");
				}
			}

		} else if (e.Source == txtzeikbn) {
			// Tax class candidates are offered only once the row has a date.
			if(!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("") &&  txtzeikbn[e.Index].getAcEditable()) {
				if(ZeikbnArray != null && ZeikbnArray.size() > 0) {
					PopupListZeikbn = new CPopupRefSortList(this,ZeikbnArray,denpyoDate);
					txtzeikbn[e.Index].setPopupList(PopupListZeikbn);
				}else {
					txtzeikbn[e.Index].setText("");
					setErrMsgLabel(txtzeikbn[e.Index],CMessages.getMessage(9),CMessages.getMessage(13));
				}
			}

		} else if (e.Source == txttekiyo) {
			if(TekiyoArray != null && TekiyoArray.size() > 0) {
				CRefArray chkTekiyoArray = TekiyoArray;
				CRefRec kr = txtkarikamoku[e.Index].getRefRec();
				CRefRec kr2 = txtkashikamoku[e.Index].getRefRec();
				CTekiyoChooser tekiyoChooser = new CTekiyoChooser(chkTekiyoArray);
				// Descriptions are filtered by debit and credit account IDs, with null for an
				// unset side. The sub-account arguments are always null. If nothing matches, no
				// popup is set and no error is shown.
				chkTekiyoArray = tekiyoChooser.getTekiyoArrayExact((kr == null ? null : kr.ID),null,(kr2 == null ? null : kr2.ID),null);
				if(chkTekiyoArray != null && chkTekiyoArray.size() > 0) {
					PopupListTekiyo = new CPopupRefSortList(this,chkTekiyoArray,denpyoDate);
					txttekiyo[e.Index].setPopupList(PopupListTekiyo);
				}
			}
		}

		// The bottom row uses its own date, independent of any detail row.
		CDateRec denpyoDateBtmB = getDenpyoDateBtmB();

//下部表示行
		if(e.Source == txtKariKamokuBtmB) {
			if(KamokuArrayBtmB != null && KamokuArrayBtmB.size() > 0) {
				PopupListKamokuBtmB = new CActionPopupRefSortList(this,KamokuArrayBtmB,denpyoDateBtmB);
				txtKariKamokuBtmB.setPopupList(PopupListKamokuBtmB);
				// Each field kind passes its own number to dispTextareaMst: 1 account, 2
				// sub-account, 3 department, 4 client, 5 tax class, 6 description.
				dispTextareaMst(KamokuArrayBtmB,1);
			} else {
				txtKariKamokuBtmB.setText("");
				setErrMsgLabel(txtKariKamokuBtmB,CMessages.getMessage(9),CMessages.getMessage(10));
			}

		} else if( e.Source == txtKashiKamokuBtmB ) {
			if( KamokuArrayBtmB != null && KamokuArrayBtmB.size() > 0 ) {
				PopupListKamokuBtmB = new CActionPopupRefSortList(this,KamokuArrayBtmB,denpyoDateBtmB);
				txtKashiKamokuBtmB.setPopupList(PopupListKamokuBtmB);
				dispTextareaMst(KamokuArrayBtmB,1);
			} else {
				txtKashiKamokuBtmB.setText("");
                setErrMsgLabel(txtKashiKamokuBtmB,CMessages.getMessage(9),CMessages.getMessage(10));
			}

        } else if(e.Source == txtKariHkamokuBtmB) {
			if(txtKariKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKariKamokuBtmB.getText()).equals("") && txtKariHkamokuBtmB.getAcEditable()) {
				HKamokuArrayBtmB = CRefTables.getHojokamoku(txtKariKamokuBtmB.getRefRec().ID,denpyoDateBtmB)
										.canReferByBumon(RefTables,MySumBumonCDs);
				if(HKamokuArrayBtmB != null && HKamokuArrayBtmB.size() > 0) {
					PopupListHKamokuBtmB = new CActionPopupRefSortList(this,HKamokuArrayBtmB,denpyoDateBtmB);
					txtKariHkamokuBtmB.setPopupList(PopupListHKamokuBtmB);
					dispTextareaMst(HKamokuArrayBtmB,2
							);
				}else {
					txtKariHkamokuBtmB.setText("");
					setErrMsgLabel(txtKariHkamokuBtmB,CMessages.getMessage(9),CMessages.getMessage(11));
				}
			}

        } else if(e.Source == txtKashiHkamokuBtmB) {
			if(txtKashiKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKashiKamokuBtmB.getText()).equals("") && txtKashiHkamokuBtmB.getAcEditable()) {
				HKamokuArrayBtmB = CRefTables.getHojokamoku(txtKashiKamokuBtmB.getRefRec().ID,denpyoDateBtmB)
										.canReferByBumon(RefTables,MySumBumonCDs);
				if(HKamokuArrayBtmB != null && HKamokuArrayBtmB.size() > 0) {
					PopupListHKamokuBtmB = new CActionPopupRefSortList(this,HKamokuArrayBtmB,denpyoDateBtmB);
					txtKashiHkamokuBtmB.setPopupList(PopupListHKamokuBtmB);
					dispTextareaMst(HKamokuArrayBtmB,2
							);
				}else {
					txtKashiHkamokuBtmB.setText("");
					setErrMsgLabel(txtKashiHkamokuBtmB,CMessages.getMessage(9),CMessages.getMessage(11));
				}
			}

		} else if (e.Source == txtKariBumonBtmB) {
			if(txtKariKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKariKamokuBtmB.getText()).equals("") && txtKariBumonBtmB.getAcEditable()) {
				BumonArrayBtmB = getValidInpBumonArray(CRefTables.getInpBumon());
				if (BumonArrayBtmB != null && BumonArrayBtmB.size() > 0) {
					if(InputRestrict.hasAllAuthority() && BumonArrayBtmB != null && MenuFrm.useSonotaBumon() ) {	//その他部門項目の利用のとき
						BumonArrayBtmB = BumonArrayBtmB.addSonotaInpBumon();
					}
					PopupListBumonBtmB = new CActionPopupRefSortList(this,BumonArrayBtmB,denpyoDateBtmB);
					txtKariBumonBtmB.setPopupList(PopupListBumonBtmB);
					dispTextareaMst(BumonArrayBtmB,3
							);
				} else {
					txtKariBumonBtmB.setText("");
					setErrMsgLabel(txtKariBumonBtmB,CMessages.getMessage(9),CMessages.getMessage(12));
				}
			}

        } else if(e.Source == txtKashiBumonBtmB) {
			if(txtKashiKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKashiKamokuBtmB.getText()).equals("") && txtKashiBumonBtmB.getAcEditable()) {
				BumonArrayBtmB = getValidInpBumonArray(CRefTables.getInpBumon());
				if (BumonArrayBtmB != null && BumonArrayBtmB.size() > 0) {
					if(InputRestrict.hasAllAuthority() && BumonArrayBtmB != null && MenuFrm.useSonotaBumon() ) {	//その他部門項目の利用のとき
						BumonArrayBtmB = BumonArrayBtmB.addSonotaInpBumon();
					}
					PopupListBumonBtmB = new CActionPopupRefSortList(this,BumonArrayBtmB,denpyoDateBtmB);
					txtKashiBumonBtmB.setPopupList(PopupListBumonBtmB);
					dispTextareaMst(BumonArrayBtmB,3
							);
				} else {
					txtKashiBumonBtmB.setText("");
					setErrMsgLabel(txtKashiBumonBtmB,CMessages.getMessage(9),CMessages.getMessage(12));
				}
			}

		} else if (e.Source == txtKariTorihikiBtmB || e.Source == txtKashiTorihikiBtmB) {

			CAcRefText txtAnaly = null;
			CAcRefText txtKmk = null;
			CAcRefText txtHkm = null;

			if(e.Source == txtKariTorihikiBtmB) {
				txtAnaly = txtKariTorihikiBtmB;
				txtKmk = txtKariKamokuBtmB;
				txtHkm = txtKariHkamokuBtmB;

			} else {
				txtAnaly = txtKashiTorihikiBtmB;
				txtKmk = txtKashiKamokuBtmB;
				txtHkm = txtKashiHkamokuBtmB;
			}

			if(hasTorihiki((CKamokuRec)txtKmk.getRefRec(),(CHojokamokuRec)txtHkm.getRefRec()) && txtAnaly.getAcEditable()) {
				BzTorihikiArrayBtmB = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables,MySumBumonCDs);	//部門権限を考慮
				if (BzTorihikiArrayBtmB != null && BzTorihikiArrayBtmB.getSize() != 0) {
					PopupListBzTorihikiBtmB = new CActionPopupRefSortList(this,BzTorihikiArrayBtmB,denpyoDateBtmB);
					txtAnaly.setPopupList(PopupListBzTorihikiBtmB);
					dispTextareaMst(BzTorihikiArrayBtmB,4);

				} else if (isTorihikiZanKanri()) {
					setErrMsgLabel(txtAnaly,CMessages.getMessage(185),"");
				}
			}

		} else if (e.Source == txtZeikbnBtmB) {
			if(!CSjis.AcTrim(txtDendtBtmB.getText()).equals("") &&  txtZeikbnBtmB.getAcEditable()) {
				if(ZeikbnArrayBtmB != null && ZeikbnArrayBtmB.size() > 0) {
					PopupListZeikbnBtmB = new CActionPopupRefSortList(this,ZeikbnArrayBtmB,denpyoDateBtmB);
					txtZeikbnBtmB.setPopupList(PopupListZeikbnBtmB);
					dispTextareaMst(ZeikbnArrayBtmB,5
							);
				}else {
					txtZeikbnBtmB.setText("");
					setErrMsgLabel(txtZeikbnBtmB,CMessages.getMessage(9),CMessages.getMessage(13));
				}
			}

		} else if (e.Source == txtTekiyoBtmB2) {
			// The helper description field is cleared on every focus, even when no popup is built.
			txtTekiyoBtmB2.setText("");

			if(TekiyoArrayBtmB != null && TekiyoArrayBtmB.size() > 0) {
				CRefArray chkTekiyoArray = TekiyoArrayBtmB;
				CRefRec kr = txtKariKamokuBtmB.getRefRec();
				CRefRec kr2 = txtKashiKamokuBtmB.getRefRec();
				CTekiyoChooser tekiyoChooser = new CTekiyoChooser(chkTekiyoArray);
				chkTekiyoArray = tekiyoChooser.getTekiyoArrayExact((kr == null ? null : kr.ID),null,(kr2 == null ? null : kr2.ID),null);
				if(chkTekiyoArray != null && chkTekiyoArray.size() > 0) {
					PopupListTekiyoBtmB = new CActionPopupRefSortList(this,chkTekiyoArray,denpyoDateBtmB);
					txtTekiyoBtmB2.setPopupList(PopupListTekiyoBtmB);
					dispTextareaMst(chkTekiyoArray,6);
				}
			}

		} else if (e.Source == txtTekiyoBtmB) {

			// Places the caret at the end with an empty selection, so typing appends rather than
			// replacing the existing description.
			int end = txtTekiyoBtmB.getText().length();
			txtTekiyoBtmB.setCaretPosition(end);
			txtTekiyoBtmB.setSelectionStart(end);
			txtTekiyoBtmB.setSelectionEnd(end);
			// Clears the helper field whenever the main description field takes focus.
			txtTekiyoBtmB2.setText("");
		}

		// Runs for every event that passed the isCurrentSet checks, whichever field took focus.
		btnControl();

	}

}
