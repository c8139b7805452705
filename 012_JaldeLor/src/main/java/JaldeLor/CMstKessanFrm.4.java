package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcList;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AlnoVel.IAcComponent;

import AcData.CAcDataConstant;
import AcData.CActEtaxActionInfo;
import AcData.CActEtaxCom;
import AcData.CActGetKessanItemCom;
import AcData.CActGetKessanItemInfo;
import AcData.CEtaxItemData;
import AcData.CEtaxItems;
import AcData.CEtaxItemsHelper;
import AcData.CKessanItem;
import AcData.CKessanItemArray;
import AcData.CKessanItemMstRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CJalneNexRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.IEjbAction;
import java.awt.event.KeyEvent;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.ListModel;

public class CMstKessanFrm extends CJaldeLorFrm {

	CKessanItemArray MyArrayMgr;
	CKessanMstArray KessanMstArray;
	CMstArray MstArray;

	CEtaxItems EtaxItems;
	CEtaxItemData EtaxItemData;

	CKessanItem HeadRec;
	CKessanItem GokeiRec;

	CAcCombo cmbNendo = new CAcCombo();
	CAcCombo cmbOoMidashi = new CAcCombo();
	CAcButton btnHyoji = new CAcButton();

	CAcToggleButton btnOptNormal = new CAcToggleButton();
	CAcToggleButton btnOptEtax = new CAcToggleButton();
	CAcButton btnOptEtaxVersionChange = new CAcButton();

	private int MaxMeisai = 21;
	CAcButton btnMidashiHenko = new CAcButton();
	CAcText[] txtmeisho = new CAcText[MaxMeisai];
	CAcText txtGokeiMeisho = new CAcText(2);
	CAcRefText[] refhyoji = new CAcRefText[MaxMeisai];
	CKessanItemArray.CMyRefArray hyojiRefArray = null;

	CAcRefText[] refshoshiki = new CAcRefText[MaxMeisai];
	CAcRefText refHeadShoshiki = new CAcRefText();
	CAcRefText refGokeiShoshiki = new CAcRefText();
	CRefArray shoshikiRefArray = null;

	CAcButton[] btnsansho = new CAcButton[MaxMeisai];
	CAcRadioButton[] radtaishakukashi = new CAcRadioButton[MaxMeisai];
	CAcKingakuText[] txtyoshiki = new CAcKingakuText[MaxMeisai];

	CAcButton btnAutoRelating = new CAcButton();
	CAcRefText[] refetaxmeisho = new CAcRefText[MaxMeisai];
	boolean UseEtax;
	CAcButton btnDown = new CAcButton();
	CAcButton btnUp = new CAcButton();
	CAcButton btnAddHead = new CAcButton();
	CAcButton btnAddGokei = new CAcButton();
	CAcButton btnAddLabel = new CAcButton();
	CAcButton btnAddKeKamoku = new CAcButton();
	CAcButton btnAddSansho = new CAcButton();
	CAcButton btnDelete = new CAcButton();
	CAcButton btnPLTaiUriage = new CAcButton();

	CAcScrollPane scpKamokuLeft = new CAcScrollPane();
	CAcList lstKamokuLeft = new CAcList();
	CAcScrollPane scpKamokuRight = new CAcScrollPane();
	CAcList lstKamokuRight = new CAcList();

	CKamokuArrayCtrl KamokuArrayCtrl = new CKamokuArrayCtrl();
	CAcButton btnRight = new CAcButton();
	CAcButton btnLeft = new CAcButton();
	JLabel lblKessanVersion = new JLabel();

	int[] newSanshoCd = {0,};
	private boolean UseYoshiki;

	/**
	 * The left list shows the subjects of the current row, at absolute index CurrentIndex +
	 * TopIndex[Bodysu]. With no current row or no rows, an empty list is shown.
	 */
	private void leftListDispCtrl() {
		ListModel listModel;

		if (CurrentIndex > -1 && KessanMstArray.size() > 0) {
			CKessanItem rec = (CKessanItem) KessanMstArray.get(CurrentIndex + TopIndex[Bodysu]);
			if (rec != null) {
				listModel = rec.getKamokuListModel();
				lstKamokuLeft.setModel(listModel);
				lstKamokuLeft.setVisibleRowCount(-1);
			}
		} else {
			listModel = new CRefArray();
			lstKamokuLeft.setModel(listModel);
		}
	}

	protected void onConfirmShori(SyreLiaEvent event) {

		super.onConfirmShori(event);

		if (IsHyoji == false) {
			/* 入力データ編集不要 */
			return;
		}

		// rec stays null for events without a row index, so only the header and total branches may
		// run then.
		CKessanItem rec = null;
		if (event.Index >= 0) {
			rec = (CKessanItem) KessanMstArray.get(event.Index + TopIndex[Bodysu]);
		}

		if (event.Source == txtmeisho) {
			/*
			 * 無条件に表示内容をセットする
			 */
			rec.Text = txtmeisho[event.Index].getText();
		} else if (event.Source == txtGokeiMeisho) {
			GokeiRec.Text = txtGokeiMeisho.getText();
		} else if (event.Source == refhyoji) {

			// With no selection, the previous display code is looked up again and written back to
			// the field, so it never stays blank. The ref ID must parse as a byte.
			CRefRec refRec = refhyoji[event.Index].getRefRec();
			if (refRec != null) {
				rec.Hyoji = Byte.parseByte(refRec.ID);
			} else {
				refRec = hyojiRefArray.get(String.valueOf(rec.Hyoji));
				refhyoji[event.Index].setRefRec(refRec);
				refhyoji[event.Index].setText(refRec.getDispString());
			}
		} else if (event.Source == refshoshiki) {

			CRefRec refRec = refshoshiki[event.Index].getRefRec();
			if (refRec != null) {
				rec.ShoshikiCD = Byte.parseByte(refRec.ID);
			} else {
				refRec = shoshikiRefArray.get(String.valueOf(rec.ShoshikiCD));
				refshoshiki[event.Index].setRefRec(refRec);
				refshoshiki[event.Index].setText(refRec.getDispString());
			}
		} else if (event.Source == refHeadShoshiki) {

			CRefRec refRec = refHeadShoshiki.getRefRec();
			if (refRec != null) {
				HeadRec.ShoshikiCD = Byte.parseByte(refRec.ID);
			} else {
				refRec = shoshikiRefArray.get(String.valueOf(HeadRec.ShoshikiCD));
				refHeadShoshiki.setRefRec(refRec);
				refHeadShoshiki.setText(refRec.getDispString());
			}
		} else if (event.Source == refGokeiShoshiki) {

			CRefRec refRec = refGokeiShoshiki.getRefRec();
			if (refRec != null) {
				GokeiRec.ShoshikiCD = Byte.parseByte(refRec.ID);
			} else {
				refRec = shoshikiRefArray.get(String.valueOf(GokeiRec.ShoshikiCD));
				refGokeiShoshiki.setRefRec(refRec);
				refGokeiShoshiki.setText(refRec.getDispString());
			}
		} else if (event.Source == txtyoshiki) {
			if (rec == null) {
				txtyoshiki[event.Index].setText("");
			} else {
				int value = (int) txtyoshiki[event.Index].getLong();
				// Only form numbers 1 to 4 are accepted. Any other value restores the previous
				// number, blank when it was 0, shows the error, and returns before the ENTER
				// handling below.
				if (value < 1 || 4 < value) {
					int saveYoshiki = rec.YoshikiNo;
					String str = (saveYoshiki == 0) ? "" : String.valueOf(saveYoshiki);
					txtyoshiki[event.Index].setText(str);
					setErrMsgLabel(txtyoshiki[event.Index], CMessages.getMessage(132));
					return;
				}
				rec.YoshikiNo = value;
			}
		} else if (event.Source == refetaxmeisho) {
			setEtaxItemFromRefArray((CEtaxItems.CEtaxItemRec) refetaxmeisho[event.Index].getRefRec(), rec, event.Index);
		}

		if (event.Command.equals("ENTER")) {
			// ENTER on the last visible row scrolls down by one only while rows remain below it.
			// For example, with TopIndex 5 and 30 rows, 5+20 < 29 scrolls; otherwise focus moves
			// to the total name.
			if (event.Index == (MaxMeisai - 1)) {
				if (TopIndex[Bodysu] + event.Index < KessanMstArray.size() - 1) {
					dispContents(TopIndex[Bodysu] + 1);
					NextCompo = radtaishakukashi[MaxMeisai - 1];
				} else {
					NextCompo = txtGokeiMeisho;
				}
			}
		}
	}

	private void setEtaxItemFromRefArray(CEtaxItems.CEtaxItemRec refRec, CKessanItem rec, int index) {
		CEtaxItems.CEtaxItemRec saveRefRec = rec.EtaxItemRec;

		if (refRec != null) {
			rec.EtaxID = refRec.getEtaxID();
			rec.EtaxItemRec = refRec;
		} else {
			rec.EtaxID = 0;
			rec.EtaxItemRec = null;
			refetaxmeisho[index].setText("");
		}

		refetaxmeisho[index].setForeground(CAcConstantMst.COLOR_MMODECHAR);

		// Outside XBRL 2.1, when the child e-Tax errors cannot be cleared, the previous e-Tax item
		// is put back.
		if (MyArrayMgr.IsXBRLVer2_1() == false) {
			if (clearErrEtaxChildren(index + TopIndex[Bodysu]) == false) {
				if (saveRefRec != null) {
					rec.EtaxID = saveRefRec.getEtaxID();
					rec.EtaxItemRec = saveRefRec;
				} else {
					rec.EtaxID = 0;
					rec.EtaxItemRec = null;
					refetaxmeisho[index].setText("");
				}
			}
		}

		// The record is fetched again by absolute index and the row is redrawn, so the display
		// matches whatever value was finally kept.
		rec = (CKessanItem) KessanMstArray.get(index + TopIndex[Bodysu]);
		dispLine(index, rec);
	}

	/**
	 * Returns true when the default end-of-body handling should run. Up and down scroll one row
	 * while rows remain. Down at the bottom defers only without Shift.
	 */
	protected boolean onBodyEndShori(int keyCode, int modifiers) {
		boolean isShiftKey = ((modifiers & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK);

		boolean dispset = false;
		if (keyCode == KeyEvent.VK_UP) {

			if (TopIndex[Bodysu] > 0) {
				dispContents(TopIndex[Bodysu] - 1);
			}
		} else if (keyCode == KeyEvent.VK_DOWN) {
			if (TopIndex[Bodysu] + MaxMeisai < KessanMstArray.size()) {
				dispContents(TopIndex[Bodysu] + 1);
			} else {
				if (!isShiftKey) {
					dispset = true;
				}
			}
		} else {
			dispset = true;
		}
		return dispset;
	}

	protected JComponent onEnteredShori(SyreLiaEvent event) {

		if (event.Source == btnHyoji) {
			btnHyoji_entered();
		} else if (event.Source == btnMidashiHenko) {
			btnMidashiHenko_entered(event);

		} else if (event.Source == btnOptNormal) {
			btnOptNormal_entered(event);
			focusCtlAfterToggleEntered();
		} else if (event.Source == btnOptEtax) {
			btnOptEtax_entered(event);
			focusCtlAfterToggleEntered();
		} else if (event.Source == btnOptEtaxVersionChange) {
			btnOptEtaxVersionChange_entered(event);
		} else if (event.Source == btnUp) {
			btnUp_entered(event);
		} else if (event.Source == btnDown) {
			btnDown_entered(event);
		} else if (event.Source == btnLeft) {
			btnLeft_entered();
			NextCompo = lstKamokuLeft;
		} else if (event.Source == btnRight) {
			btnRight_entered();
			NextCompo = lstKamokuRight;
		} else if (event.Source == btnAddHead) {
			btnAddHeader_entered();
		} else if (event.Source == btnAddGokei) {
			btnAddGokei_entered();
		} else if (event.Source == btnAddLabel) {
			btnAddLabel_entered();
		} else if (event.Source == btnAddKeKamoku) {
			btnAddKeKamoku_entered();
		} else if (event.Source == btnAddSansho) {
			btnAddSansho_entered();
		} else if (event.Source == btnDelete) {
			btnDelete_entered();
		} else if (event.Source == btnsansho) {
			btnSansho_entered(event);
		} else if (event.Source == btnAutoRelating) {
			btnAutoRelating_entered(event);
		} else if (event.Source == btnPLTaiUriage) {
			btnPLTaiUriage_entered(event);
		} else if (event.Source == refGokeiShoshiki) {
			NextCompo = cmbOoMidashi;
		}

		// Every button except display and PL-to-sales marks the data as modified. Button states
		// are then refreshed.
		if (event.Source instanceof CAcButton) {
			if (!(event.Source == btnHyoji || event.Source == btnPLTaiUriage)) {
				setModified(true);
			}
			btnControl();
		}

		return super.onEnteredShori(event);
	}

	Object last2Comp;
	int last2Index = -1;

	/**
	 * Restores focus after a toggle. An array source means a detail row, so the name field of that
	 * row is used. Anything unknown falls back to the first row.
	 */
	private void focusCtlAfterToggleEntered() {
		if (last2Comp != null) {
			if (last2Comp instanceof Object[]) {
				NextCompo = txtmeisho[last2Index];
			} else if (last2Comp.equals(cmbOoMidashi)) {
				NextCompo = cmbOoMidashi;
			} else if (last2Comp.equals(txtGokeiMeisho)) {
				NextCompo = txtGokeiMeisho;
			} else if (last2Comp.equals(refGokeiShoshiki)) {
				NextCompo = refGokeiShoshiki;
			} else {
				NextCompo = txtmeisho[0];
			}
		} else {
			NextCompo = txtmeisho[0];
		}
	}

	protected boolean isCurrentSet(SyreLiaEvent event) {
		if (event.Source == btnHyoji || event.Source == btnMidashiHenko || event.Source == btnAutoRelating) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Focus moving onto the subject lists or their scroll panes does not change the current row.
	 */
	protected boolean isCurrentSet(SyreLiaEvent event, IAcComponent comp) {
		if (comp == scpKamokuLeft || comp == lstKamokuLeft || comp == scpKamokuRight || comp == lstKamokuRight) {
			return false;
		} else {
			return true;
		}
	}

	private void btnHyoji_entered() {
		if (cmbNendo.getSelectedIndex() == -1) {
			CMsgBox.show(this, 88, "", "CMstKessanFrm");
			return;
		}

		if (ReadMyArrayfromSvr()) {
			NextCompo = cmbOoMidashi;
		} else {
			NextCompo = btnHyoji;
		}
	}

	protected JFrame getFrame() {
		return this;
	}

	int cntRead = 0;

	private boolean ReadMyArrayfromSvr() {

		// Declining to discard pending changes aborts the read.
		if (assureModify() == false) {
			return false;
		}

		CatchEx = null;
		cntRead = 0;
		setStartThread();

		new CAcWait(this, CMessages.getMessage(57), null) {

			public void execute() {

				// Clears all arrays and stops receiving before the reload.
				releaseLock();
				CAcNendo nd = (CAcNendo) cmbNendo.getSelectedItem();

				// e-Tax is active whenever HoujinDenshiShinkoku is non-zero.
				UseEtax = (nd.HoujinDenshiShinkoku != 0);
				MyArrayMgr.setNendo(nd);

				try {
					boolean bRead = false;
					cntRead = MstArray.read(nd.getKiNo(), MaxMeisai);

					// When nothing was read locally, the server fetch below is used as well.
					if (cntRead > 0) {
						MyArrayMgr.clearArray();

						for (int i = MstArray.getMinIndex(); i < MstArray.getMaxIndex(); ++i) {
							CKessanItemMstRec ritem = (CKessanItemMstRec) MstArray.get(i);
							if (ritem != null) {
								// A stored record whose KessanVer differs from the fiscal year's
								// KessanVersion invalidates the whole local read. The partly built
								// arrays are cleared and the loop stops, so the items are fetched
								// again from the server for that version.
								if (nd.KessanVersion != ritem.KessanVer) {
									/* データベースの決算書バージョンと， 読み込んだ決算書のバージョンが異なる． */
									bRead = true;
									releaseLock();
									break;
								}
							}

							CRefArray refKmk1 = CRefTables.getKamoku();
							if (ritem != null)
								MyArrayMgr.setJalneNexRec(ritem, refKmk1);
						}
					} else {
						bRead = true;
					}

					if (bRead) {
						CActGetKessanItemCom com = new CActGetKessanItemCom(nd.getKiNo(), nd.KessanVersion);
						IEjbAction action = (IEjbAction) CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo,
								COperationInfo.getPgID(getFrame()));
						action.connect(CLoginInfo.getLoginInfo());
						action.open(com.ActionType);
						CActGetKessanItemInfo info = (CActGetKessanItemInfo) (Object) action.execute(com.ActionType, com);

						// cntRead is replaced by the server's count only when the server returns
						// rows. An empty reply leaves the earlier count in place.
						if (info.m_vec != null && info.m_vec.size() > 0) {
							cntRead = info.m_vec.size();
							MyArrayMgr.clearArray();

							for (int i = 0; i < info.m_vec.size(); ++i) {
								CJalneNexRec ritem = (CJalneNexRec) info.m_vec.get(i);
								CRefArray refKmk1 = CRefTables.getKamoku();
								if (ritem != null)
									MyArrayMgr.setJalneNexRec(ritem, refKmk1);
							}
						}
					}

					if (UseEtax) {
						/* e-Tax使用時は e-Tax 項目を取得 */
						CActEtaxCom etaxCom = new CActEtaxCom();
						etaxCom.m_EtaxVersion = MyArrayMgr.ReadEtaxVer;

						// An e-Tax version that cannot be used with this year's setting throws
						// before any server call. The exception reaches CatchEx and is shown after
						// the wait ends.
						if (CAcDataConstant.canUseEtaxVersion(nd.HoujinDenshiShinkoku, MyArrayMgr.ReadEtaxVer) == false) {
							throw new CAcException(134218025, "", "CMstKessanFrm");
						}

						IEjbAction action = (IEjbAction) CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo,
								COperationInfo.getPgID(getFrame()));
						action.connect(CLoginInfo.getLoginInfo());
						action.open(etaxCom.ActionType);
						CActEtaxActionInfo actionInfo = (CActEtaxActionInfo) (Object) action.execute(etaxCom.ActionType,
								etaxCom);

						EtaxItems = new CEtaxItemsHelper.CKamokuHelper();
						EtaxItems.setData(actionInfo.m_EtaxItemData);
						EtaxItemData = actionInfo.m_EtaxItemData;
						((CEtaxItemsHelper) (Object) EtaxItems).prepareAnalize();

						int n = MyArrayMgr.size();
						for (int i = 0; i < n; ++i) {
							CKessanItem item = MyArrayMgr.get(i);
							int cd = item.SystemCD;
							// SystemCD values of zero or below, and 2, take no e-Tax item. Every
							// other code resolves its matching total record and gives that record
							// the e-Tax item.
							if (cd <= 0 || 2 == cd) {
								continue;
							}

							CKessanItem gokeiItem = MyArrayMgr.getGokeiRec(cd);
							/*
							 * 見出ごとの合計レコードごとに対応する e-Tax 項目を取得
							 */
							gokeiItem.EtaxItemRec = EtaxItems.getEtaxRecForKessansho(getSystemcdForEtaxRec(item),
									MyArrayMgr.ReadEtaxVer);

							if (gokeiItem.EtaxItemRec != null) {
								gokeiItem.EtaxID = gokeiItem.EtaxItemRec.getEtaxID();
							}
						}

						/*
						 * e-Tax ID を持つ項目に e-Tax 項目をセットする
						 */
						n = MyArrayMgr.size();
						for (int i = 0; i < n; ++i) {
							CKessanItem item = MyArrayMgr.get(i);
							if (item.EtaxID > 0) {
								item.EtaxItemRec = EtaxItems.getRefRec(item.EtaxID);
							}
						}
					}

					setcmbOoMidashi(MyArrayMgr);
					MyArrayMgr.updateIsEndGokei();

					newSanshoCd[0] = MyArrayMgr.createNewSanshoCd();
					shoshikiRefArray = MyArrayMgr.getShoshikiArray().getShoshikiRefArray();

					KamokuArrayCtrl.prepareNotUsedKamoku(MyArrayMgr);
					refreshLblAllMitaishoKamoku();

					lblKessanVersion.setText(CAcDataConstant.getDspKessanVersion(nd.KessanVersion));
					return;
				} catch (CAcException e) {
					CatchEx = e;
				}
			}
		}.go();

		// CatchEx is set inside the wait's execute, so it can only be checked after go() returns.
		if (CatchEx != null) {
			setEndThread();
			CMsgBox.show(this, CatchEx);
			return false;
		}

		setEndReading();

		// The thread is ended here only when background receiving has finished. Otherwise it stays
		// open while rows keep arriving.
		if (MstArray.isReceiving() == false) {
			setEndThread();
		}

		if (cntRead <= 0) {
			CMsgBox.show(this, 4194339, "", "CMstKessanFrm");
			return false;
		}

		cmbOoMidashi.setEnabled(true);
		cmbOoMidashi.setSelectedIndex(0);
		return true;
	}

	/**
	 * Returns false after showing the error when the stored rows cannot be cleared. The in-memory
	 * arrays are already cleared by then.
	 */
	private boolean releaseLock() {
		MyArrayMgr.clearArray();
		KessanMstArray.clearAll();
		HeadRec = null;
		GokeiRec = null;

		MstArray.stopReceiving();

		try {
			MstArray.clearAll();
		} catch (CAcException e) {
			CMsgBox.show(this, e);
			return false;
		}
		return true;
	}

	private void btnAddHeader_entered() {

		/* 見出しの開始レコードと終了レコードを同じ位置に追加する */

		int ixDspStart = getIndexOfAdded();
		int savdLevel = getLevelOfAddedHeader(ixDspStart);

		int savdYoshiki = getYoshikiNoOfAdded(ixDspStart);

		// Start (type 1) and end (type 0) records share the computed level and form number, and
		// both are added at the same display index.
		CKessanItem recEs = CKessanItem.createDefaultRec(savdLevel, 1, savdYoshiki);
		CKessanItem recEe = CKessanItem.createDefaultRec(savdLevel, 0, savdYoshiki);

		btnAdd_entered(ixDspStart, recEs);
		btnAdd_entered(ixDspStart, recEe);
	}

	/**
	 * Level rules: if the target row has a level, type 0 keeps it and type 1 adds one. Otherwise
	 * the nearest row above with a level decides: type 0 gives +1, and type 1 gives the same level
	 * if it is an end total, else +1. For example, a type 1 row at level 2 that is not an end
	 * total gives 3. With no match, or a type other than 0 or 1, the result is m_offSet+1.
	 */
	private int getLevelOfAddedHeader(int ixDspStart) {
		CKessanItem recForLevel = (CKessanItem) KessanMstArray.get(ixDspStart);

		if (recForLevel.getLevel() > 0) {

			switch (recForLevel.Type) {

			case 0:
				return recForLevel.getLevel();
			case 1:
				return recForLevel.getLevel() + 1;
			}
		} else {

			/* レベルを持つ直近の上方レコードから決める */
			for (int i = ixDspStart - 1; i >= 0; --i) {
				recForLevel = (CKessanItem) KessanMstArray.get(i);
				if (recForLevel.getLevel() > 0) {

					switch (recForLevel.Type) {
					case 0:
						return recForLevel.getLevel() + 1;
					case 1:
						if (recForLevel.IsEndGokei) {
							return recForLevel.getLevel();
						} else {
							return recForLevel.getLevel() + 1;
						}
					}
				}
			}
		}

		return this.KessanMstArray.m_offSet + 1;
	}

	/**
	 * Form numbers are 0 when forms are unused. A missing row at the index gives 1.
	 */
	private int getYoshikiNoOfAdded(int ixDspStart) {
		if (UseYoshiki == false) {
			return 0;
		}

		CKessanItem itemDlt = (CKessanItem) KessanMstArray.get(ixDspStart);
		return (itemDlt == null) ? 1 : itemDlt.YoshikiNo;
	}
}
