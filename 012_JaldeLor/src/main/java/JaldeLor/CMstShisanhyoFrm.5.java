package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupSub;
import AcData.CShisanShoshikis;
import AcData.CShisanhyoItem;
import AcData.CShisanhyoItemMstArray;
import CmData.CRefRec;
import CmData.CSjis;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Edits the rows of SubArray plus one head record and one total record. It shows MaxMeisai rows at
 * a time, and row i on screen is item i + TopIndex[Bodysu].
 */
public class CMstShisanhyoFrm extends CJaldeLorFrm {
	CShisanhyoItemMstArray.CShisanhyoItemMstSubArray SubArray;
	CShisanhyoItem HeadRec;
	CShisanhyoItem GokeiRec;

	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();

	JMenu menAddKoumoku = new JMenu();
	JMenuItem meiAddHeadKoumoku = new JMenuItem();
	JMenuItem meiAddGokeiKoumoku = new JMenuItem();
	JMenuItem meiAddSanshoKoumoku = new JMenuItem();
	JMenuItem meiDelKoumoku = new JMenuItem();
	JMenu menIdouKoumoku = new JMenu();
	JMenuItem meiIdouUeKoumoku = new JMenuItem();
	JMenuItem meiIdouShitaKoumoku = new JMenuItem();

	JMenuItem meiHyojiLayout = new JMenuItem();
	JMenuItem meiHyojiZokusei = new JMenuItem();
	JMenuItem meiHyojiKamoku = new JMenuItem();

	JMenuItem meiShoshiki = new JMenuItem();

    //pnlLayout
	CAcCombo cmbOoMidashi = new CAcCombo();

	//pnlHead
	CAcButton btnHyoji = new CAcButton();

	// pnlFG
	// pnlSubFG
	CFieldGroupSub pnlLayoutFGsub = new CFieldGroupSub();
	CMstShisanhyoFrmSub.CKamokuSetteiPnl pnlKamokuFGsub = new CMstShisanhyoFrmSub.CKamokuSetteiPnl(false);

	/**
	 * The arrays below are sized from MaxMeisai when the fields are initialised, so it must stay
	 * declared above them. Changing it later does not resize the arrays. Index MaxMeisai - 1 (20)
	 * is the last visible row.
	 */
	private int MaxMeisai = 21;

	// pnlOptFGsubMenu
	CAcToggleButton btnOptLayout = new CAcToggleButton();
	CAcToggleButton btnOptZokusei = new CAcToggleButton();
	CAcToggleButton btnOptKamoku = new CAcToggleButton();
	CAcButton btnMidashiHenko = new CAcButton();

	// pnlSubFGbody
	CAcText txtmeisho[] = new CAcText[MaxMeisai];
	CAcText txtGokeiMeisho = new CAcText(2);

	CAcText txtryakusho[] = new CAcText[MaxMeisai];
	CAcText txtHeadRyakusho = new CAcText(2);
	CAcText txtGokeiRyakusho = new CAcText(2);

	CAcRefText[] refhyoji = new CAcRefText[MaxMeisai];
	CAcRefText refGokeiHyoji = new CAcRefText();
	/**
	 * The head list serves type-1 items. The other list serves all other items and the total
	 * record.
	 */
	CMyRefArray headHyojiRefArray = null;
	CMyRefArray noHeadHyojiRefArray = null;

	CAcRefText[] refshoshiki = new CAcRefText[MaxMeisai];
	CAcRefText refGokeiShoshiki = new CAcRefText();

	CAcButton[] btnsansho = new CAcButton[MaxMeisai];
	CAcButton btnGokeiSansho = new CAcButton();

	CAcFilteringText[] txtcodekey = new CAcFilteringText[MaxMeisai];
	CAcFilteringText txtHeadCodekey = new CAcFilteringText(1);
	CAcFilteringText txtGokeiCodekey = new CAcFilteringText(1);

	CAcButton btnDown = new CAcButton();
	CAcButton btnUp = new CAcButton();
	CAcButton btnAddHeader = new CAcButton();
	CAcButton btnAddGokeiHeader = new CAcButton();
	CAcButton btnAddSansho = new CAcButton();
	CAcButton btnDelete = new CAcButton();
	JLabel lblAdd = new JLabel();

	/**
	 * Remembers the focused control before a panel switch. An Object[] means one of the per-row
	 * arrays, and last2Index holds its row.
	 */
	Object last2Comp = null;
	int last2Index = -1;

	// 各コントロールの状態によって、ボタン類の有効・無効を制御
	protected void btnControl() {
		// Function Key
		btnF4.setEnabled(isF4enabled());
		btnF6.setEnabled(IsHyoji);
		btnF7.setEnabled(isF7enabled());
		btnF8.setEnabled(isF8enabled());
		// MenuItem
		meiToroku.setEnabled(btnF8.isEnabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		// While Shift is held, F2 to F4 mirror copy, cut and paste, which overrides the F4 state
		// set above.
		if (IsShiftPressed) {	//Ｆ−クリック時の処理
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}

		// The row-level controls below are only evaluated while data is displayed.
		if (!IsHyoji) {
			return;
		}

		boolean IsOptLayout = pnlLayoutFGsub.isVisible();
		boolean EXISTS_PF = false;
		boolean EXISTS_KOUMOKU_L = false;
		boolean EXISTS_KOUMOKU_I = false;
		// 既存項目が未選択かどうか調べる。
		boolean IsEmpty = CurrentIndex <= -1 || CurrentIndex + TopIndex[Bodysu] >= SubArray.yokouSize();
		// 一行追加の選択状態かどうか調べる。
		boolean IsAddRow = CurrentIndex > -1 && CurrentIndex + TopIndex[Bodysu] == SubArray.yokouSize();
		// 既存項目の先頭を表示しているかどうか
		boolean IsTop = CurrentIndex == 0 && TopIndex[Bodysu] == 0;
		// 既存項目の最後を表示しているかどうか
		boolean IsBottom = CurrentIndex + TopIndex[Bodysu] == SubArray.yokouSize() - 1;
		//項目移動ボタン
		boolean CAN_IDOUU = !IsTop;
		boolean CAN_IDOUD = !IsBottom;

		// This is the absolute item index, for example CurrentIndex 3 with TopIndex 10 selects
		// item 13.
		CShisanhyoItem rec = null;
		if (!IsEmpty) {
			rec = (CShisanhyoItem)SubArray.getItem(CurrentIndex + TopIndex[Bodysu]);
			EXISTS_KOUMOKU_L = rec.m_itemType == 1;
			EXISTS_PF = rec.m_itemType == 3;
			EXISTS_KOUMOKU_I = rec.m_itemType == 2;
			// A nested item (level above 0) may not move up past a nested neighbour of type 1 or
			// 3. A type-2 neighbour, or one at level 0, does not block the move.
			if (!IsTop && rec.m_level > 0) {
				CShisanhyoItem oldrec = null;
				switch (rec.m_itemType) {
				case 1:
				case 2:
				case 3:
					oldrec = (CShisanhyoItem)SubArray.getItem(CurrentIndex + TopIndex[Bodysu] - 1);
					if (oldrec.m_level == 0) {
						break;
					}
					switch (oldrec.m_itemType) {
					case 1:
					case 3:
						CAN_IDOUU = false;
						break;
					}
					break;
				}
			}
			// Moving down is blocked when the next item is nested and of type 2 or 3.
			if (!IsBottom && rec.m_level > 0) {
				CShisanhyoItem newrec = null;
				switch (rec.m_itemType) {
				case 1:
				case 2:
				case 3:
					newrec = (CShisanhyoItem)SubArray.getItem(CurrentIndex + TopIndex[Bodysu] + 1);
					if (newrec.m_level == 0) {
						break;
					}
					switch (newrec.m_itemType) {
					case 2:
					case 3:
						CAN_IDOUD = false;
						break;
					}
					break;
				}
			}
		}

		String str1 = IsEmpty ? "項目追加" : "項目挿入";
		menAddKoumoku.setText(str1+"（A）");
		lblAdd.setText(str1);

		boolean CAN_ADD_GK = !IsEmpty || IsAddRow;

		menAddKoumoku.setEnabled(true);
		meiAddHeadKoumoku.setEnabled(true);
		meiAddGokeiKoumoku.setEnabled((EXISTS_PF || EXISTS_KOUMOKU_L || EXISTS_KOUMOKU_I) && CAN_ADD_GK);
		meiAddSanshoKoumoku.setEnabled(true);
		meiDelKoumoku.setEnabled(!IsEmpty);
		menIdouKoumoku.setEnabled(!IsEmpty);
		meiIdouUeKoumoku.setEnabled(!IsEmpty && CAN_IDOUU);
		meiIdouShitaKoumoku.setEnabled(!IsEmpty && CAN_IDOUD);

		if (IsOptLayout) {
			btnAddHeader.setEnabled(true);
			btnAddGokeiHeader.setEnabled((EXISTS_PF || EXISTS_KOUMOKU_L || EXISTS_KOUMOKU_I) && CAN_ADD_GK);
			btnAddSansho.setEnabled(true);

			btnUp.setEnabled(!IsEmpty && CAN_IDOUU);
			btnDown.setEnabled(!IsEmpty && CAN_IDOUD);
			btnDelete.setEnabled(!IsEmpty);
		}
		else {
			// When nothing is selected the first operand is false, so isLeaf and hasHeadGokei are
			// never asked about an out-of-range index.
			pnlKamokuFGsub.btnControl(EXISTS_KOUMOKU_L && SubArray.isLeaf(CurrentIndex + TopIndex[Bodysu]) && !SubArray.hasHeadGokei(CurrentIndex + TopIndex[Bodysu]));
		}
	}

	/**
	 * The row-edit buttons are disabled here whatever the argument is. Only btnControl enables
	 * them again, per selection. btnHyoji always gets the opposite state.
	 */
	private void setEnabledInHyoji(boolean bool) {
		setAcbtnEnabled(btnOptLayout, bool);
		setAcbtnEnabled(btnOptZokusei, bool);
		setAcbtnEnabled(btnOptKamoku, bool);
		setAcbtnEnabled(btnAddHeader, false);
		setAcbtnEnabled(btnAddGokeiHeader, false);
		setAcbtnEnabled(btnAddSansho, false);
		setAcbtnEnabled(btnDelete, false);
		setAcbtnEnabled(btnUp, false);
		setAcbtnEnabled(btnDown, false);
		pnlKamokuFGsub.setEnabledInHyoji(bool);
		setAcbtnEnabled(btnMidashiHenko, bool);
		setAcbtnEnabled(btnHyoji, !bool);

		menAddKoumoku.setEnabled(bool);
		meiAddHeadKoumoku.setEnabled(bool);
		meiAddGokeiKoumoku.setEnabled(bool);
		meiAddSanshoKoumoku.setEnabled(bool);
		meiDelKoumoku.setEnabled(bool);
		menIdouKoumoku.setEnabled(bool);
		meiIdouUeKoumoku.setEnabled(bool);
		meiIdouShitaKoumoku.setEnabled(bool);

		meiHyojiLayout.setEnabled(bool);
		meiHyojiZokusei.setEnabled(bool);
		meiHyojiKamoku.setEnabled(bool);

		meiShoshiki.setEnabled(bool);
		btnF6.setEnabled(bool);
	}

	protected void onConfirmShori(SyreLiaEvent ev) {
		super.onConfirmShori(ev);

		if (IsHyoji == false)
			return;

		CShisanhyoItem rec = null;

		// A negative Index leaves rec null. Only the per-row array sources below use rec, and they
		// arrive with Index of 0 or more.
		if (ev.Index >= 0) {
			int index = ev.Index + TopIndex[Bodysu];
			rec = (CShisanhyoItem)SubArray.getItem(index);
		}

		// Per-row fields report the whole array as Source and the row in Index.
		if (ev.Source == txtmeisho) {
			rec.m_name = CSjis.AcTrim(txtmeisho[ev.Index].getText());
			// An empty short name is filled from the name and stored in the record as well.
			if (CSjis.AcTrim(txtryakusho[ev.Index].getText()).equals("")) {
				txtryakusho[ev.Index].setText(rec.m_name);
				rec.m_sym = txtryakusho[ev.Index].getText();
			}
		}
		else if (ev.Source == txtGokeiMeisho) {
			GokeiRec.m_name = CSjis.AcTrim(txtGokeiMeisho.getText());
			if (CSjis.AcTrim(txtGokeiRyakusho.getText()).equals("")) {
				txtGokeiRyakusho.setText(GokeiRec.m_name);
				GokeiRec.m_sym = txtGokeiRyakusho.getText();
			}
		}
		else if (ev.Source == txtryakusho) {
			rec.m_sym = CSjis.AcTrim(txtryakusho[ev.Index].getText());
		}
		else if (ev.Source == txtHeadRyakusho) {
			HeadRec.m_sym = CSjis.AcTrim(txtHeadRyakusho.getText());
		}
		else if (ev.Source == txtGokeiRyakusho) {
			GokeiRec.m_sym = CSjis.AcTrim(txtGokeiRyakusho.getText());
		}
		else if (ev.Source == refhyoji) {
			CRefRec refRec = refhyoji[ev.Index].getRefRec();
			if (refRec != null) {
				// Throws NumberFormatException unless the ID is an integer from -128 to 127.
				rec.m_hyoji = Byte.parseByte(refRec.ID);
			}
			else {
				// A cleared reference is not saved. The field is restored from the record's
				// current value, looked up in the head list for type-1 items and in the other list
				// otherwise.
				CRefRec refhyojiRec = null;
				if (rec.m_itemType == 1) {
					refhyojiRec = headHyojiRefArray.get(String.valueOf(rec.m_hyoji));
				}
				else {
					refhyojiRec = noHeadHyojiRefArray.get(String.valueOf(rec.m_hyoji));
				}
				if (refhyojiRec != null) {
					refhyoji[ev.Index].setRefRec(refhyojiRec);
					refhyoji[ev.Index].setText(refhyojiRec.getDispString());
				}
				else {
					refhyoji[ev.Index].setRefRec(null);
					refhyoji[ev.Index].setText("");
				}
			}
		}
		else if (ev.Source == refGokeiHyoji) {
			CRefRec refRec = refGokeiHyoji.getRefRec();
			if (refRec != null) {
				GokeiRec.m_hyoji = Byte.parseByte(refRec.ID);
			}
			else {
				CRefRec refhyojiRec = noHeadHyojiRefArray.get(String.valueOf(GokeiRec.m_hyoji));
				if (refhyojiRec != null) {
					refGokeiHyoji.setRefRec(refhyojiRec);
					refGokeiHyoji.setText(refhyojiRec.getDispString());
				}
				else {
					refGokeiHyoji.setRefRec(null);
					refGokeiHyoji.setText("");
				}
			}
		}
		else if (ev.Source == refshoshiki) {
			CRefRec refRec = refshoshiki[ev.Index].getRefRec();
			if (refRec != null) {
				rec.m_shoshikiRefRec = (CShisanShoshikis.CShoshikiRefRec)refRec;
			}
			else {
				// A cleared format reverts to the record's format. The text is left untouched when
				// the record has none.
				refshoshiki[ev.Index].setRefRec(rec.m_shoshikiRefRec);
				if (rec.m_shoshikiRefRec != null)
					refshoshiki[ev.Index].setText(rec.m_shoshikiRefRec.getDispString());
			}
		}
		else if (ev.Source == refGokeiShoshiki) {
			CRefRec refRec = refGokeiShoshiki.getRefRec();
			if (refRec != null) {
				GokeiRec.m_shoshikiRefRec = (CShisanShoshikis.CShoshikiRefRec)refRec;
			}
			else {
				refGokeiShoshiki.setRefRec(GokeiRec.m_shoshikiRefRec);
				if (GokeiRec.m_shoshikiRefRec != null)
					refGokeiShoshiki.setText(GokeiRec.m_shoshikiRefRec.getDispString());
			}
		}
		else if (ev.Source == txtcodekey) {
			rec.m_code = CSjis.AcTrim(txtcodekey[ev.Index].getText());
		}
		else if (ev.Source == txtHeadCodekey) {
			HeadRec.m_code = CSjis.AcTrim(txtHeadCodekey.getText());
		}
		else if (ev.Source == txtGokeiCodekey) {
			GokeiRec.m_code = CSjis.AcTrim(txtGokeiCodekey.getText());
		}

		if (ev.Command.equals("ENTER")) {
			// Enter on the last visible row scrolls by one and keeps focus on that row while items
			// remain below it. For example, top 0, row 20 and size 30 gives 20 < 29, so it
			// scrolls. Otherwise focus moves to the total name.
			if (ev.Index == MaxMeisai - 1 && !btnOptLayout.isSelected()) {
				if (btnOptZokusei.isSelected()) {
					if (ev.Index == MaxMeisai - 1) {
						if (TopIndex[Bodysu] + ev.Index < SubArray.size() - 1) {
							dispContents(TopIndex[Bodysu] + 1);
							NextCompo = txtcodekey[MaxMeisai - 1];
						}
						else {
							NextCompo = txtGokeiMeisho;
						}
					}
				}
				else if (btnOptKamoku.isSelected()) {
					if (ev.Index == MaxMeisai - 1) {
						if (TopIndex[Bodysu] + ev.Index < SubArray.size() - 1) {
							// 先頭表示行から出力行を足した出力行が既存行数未満ならば、Ｅｎｔｅｒで次へ
							dispContents(TopIndex[Bodysu] + 1);
							NextCompo = txtmeisho[MaxMeisai - 1];
						}
						else {
							// 先頭表示行から出力行を足した出力行が既存行数以上ならば、合計へ
							NextCompo = txtGokeiMeisho;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns false when the key is handled here, that is, after scrolling at the top or bottom
	 * edge, or for Shift+Down at the end. Returns true to let the default handling proceed.
	 */
	protected boolean onBodyEndShori(int key, int modifiers) {
        boolean modShift = (modifiers & InputEvent.SHIFT_MASK) != 0;

		switch (key) {
		case KeyEvent.VK_UP:
			if (TopIndex[Bodysu] > 0) {
				dispContents(TopIndex[Bodysu] - 1);
				return false;
			}
			return false;
		case KeyEvent.VK_DOWN:
			// Scrolling stops once the last item fills the last row. For example, size 30 stops at
			// top 9, showing items 9 to 29.
			if (TopIndex[Bodysu] + MaxMeisai < SubArray.size()) {
				dispContents(TopIndex[Bodysu] + 1);
				return false;
			}
			else {
				if (modShift)
					return false;
			}

			break;
		}

		return true;
	}

	protected JComponent onEnteredShori(SyreLiaEvent ev) {
		if(ev.Source == btnHyoji) {
			btnHyoji_entered();
		}
		else if (ev.Source == btnMidashiHenko) {	// 大見出し編集
			btnMidashiHenko_entered(ev);
		}
		else if (ev.Source == btnOptLayout) {
			btnOptLayout_entered();
			// After a panel switch, focus returns to the remembered control, or to the first row
			// name when there is none.
			if (last2Comp != null) {
				if (last2Comp instanceof Object[])
					NextCompo = txtmeisho[last2Index];
				else if (last2Comp.equals(cmbOoMidashi))
					NextCompo = cmbOoMidashi;
				else if (last2Comp.equals(txtGokeiMeisho))
					NextCompo = txtGokeiMeisho;
				else
					NextCompo = txtmeisho[0];
			}
			else
				NextCompo = txtmeisho[0];
		}
		else if (ev.Source == btnOptZokusei) {
			btnOptZokusei_entered();
			if (last2Comp != null) {
				if (last2Comp instanceof Object[])
					NextCompo = txtmeisho[last2Index];
				else if (last2Comp.equals(cmbOoMidashi))
					NextCompo = cmbOoMidashi;
				else if (last2Comp.equals(txtGokeiMeisho))
					NextCompo = txtGokeiMeisho;
				else
					NextCompo = txtmeisho[0];
			}
			else
				NextCompo = txtmeisho[0];
		}
		else if (ev.Source == btnOptKamoku) {
			btnOptKamoku_entered();
			if (last2Comp != null) {
				if (last2Comp instanceof Object[])
					NextCompo = txtmeisho[last2Index];
				else if (last2Comp.equals(cmbOoMidashi))
					NextCompo = cmbOoMidashi;
				else if (last2Comp.equals(txtGokeiMeisho))
					NextCompo = txtGokeiMeisho;
				else
					NextCompo = txtmeisho[0];
			}
			else
				NextCompo = txtmeisho[0];
		}
		else if (ev.Source == btnUp) {									// 項目移動（上へ）
			btnUp_entered(ev);
		}
		else if (ev.Source == btnDown) {								// 項目移動（下へ）
			btnDown_entered(ev);
		}
		else if (ev.Source == btnAddHeader) {							// 一行追加
			btnAddHeader_entered();
		}
		else if (ev.Source == btnAddGokeiHeader) {						// 集計行追加
			btnAddGokeiHeader_entered();
		}
		else if (ev.Source == btnAddSansho) {							// 参照行挿入
			btnAddSansho_entered();
		}
		else if (ev.Source == btnDelete) {								// 項目削除
			btnDelete_entered();
		}
		else if (ev.Source == btnGokeiSansho || ev.Source == btnsansho) {
			btnSansho_entered(ev);
		}
		else if (ev.Source == txtGokeiMeisho) {
			if (btnOptLayout.isSelected()) {
				NextCompo = refGokeiShoshiki;
			}
			else {
				NextCompo = cmbOoMidashi;
			}
		}
		// The subpanel gets the last word on focus and overrides any choice made above.
		JComponent ret = pnlKamokuFGsub.onEnteredShori(ev);
		if (ret != null)
			NextCompo = ret;


		// Every CAcButton except display, reference and heading-edit marks the data as modified.
		// Button states are then recomputed.
		if (ev.Source instanceof CAcButton) {
			if (ev.Source != btnHyoji && ev.Source != btnGokeiSansho && ev.Source != btnsansho && ev.Source != btnMidashiHenko) {
				setModified(true);
			}
			btnControl();
		}
		return super.onEnteredShori(ev);
	}

	//--------------------------------------------------
	private void btnHyoji_entered() {
		// Focus moves to the heading combo only after a successful load. Otherwise it stays on the
		// display button.
		if (ReadMyArrayfromSvr()) {
			NextCompo = cmbOoMidashi;
		}
		else
			NextCompo = btnHyoji;
	}

    protected JFrame getFrame() {
    	return this;
    }
}
