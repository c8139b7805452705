package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCombo;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CShisanShoshikis;
import AcData.CShisanhyoItem;
import AcData.CShisanhyoItemMstArray;
import AcData.MstRec.CShisanhyoItemMstRec;

import CmData.CAcException;
import CmData.CMessages;
import CmData.CRefArray;
import javax.swing.JComponent;

public class CMstShisanhyoFrm extends CJaldeLorFrm {

	CShisanhyoItemMstArray Items;
	CShisanhyoItemMstArray.CShisanhyoItemMstSubArray SubArray;
	CMstArray MstArray;
	CShisanhyoItem HeadRec;
	CShisanhyoItem GokeiRec;

	CAcCombo cmbOoMidashi = new CAcCombo();

	PaintPanel paintPanel = new PaintPanel();
	CMstShisanhyoFrmSub.CKamokuSetteiPnl pnlKamokuFGsub = new CMstShisanhyoFrmSub.CKamokuSetteiPnl(false);

	CMstShisanhyoFrmSub.CKamokuArrayCtrl m_arrayCtrl = new CMstShisanhyoFrmSub.CKamokuArrayCtrl();

	// 一画面に表示する明細行数
	private int MaxMeisai = 21;

	CAcToggleButton btnOptLayout = new CAcToggleButton();
	CAcToggleButton btnOptZokusei = new CAcToggleButton();
	CAcToggleButton btnOptKamoku = new CAcToggleButton();

	/**
	 * This array is sized from MaxMeisai during field initialization, so MaxMeisai must stay
	 * declared above it; changing MaxMeisai later does not resize the array.
	 */
	CAcText[] txtmeisho = new CAcText[MaxMeisai];

	CShisanShoshikis.CShoshikiRefArray shoshikiRefArray = null;

	int cntRead = 0;

	/**
	 *
	 * 保守データを読み込みます
	 *
	 * @return boolean
	 *         <br>[ true ]   成功
	 *         <br>[ false ]  失敗
	 */
	private boolean ReadMyArrayfromSvr() {
		if (!assureModify()) {
			return false;
		}
		// 例外捕捉リストメンバの例外を消去
		CatchEx = null;
		// Resetting the count keeps an earlier read's count from passing the check below.
		cntRead = 0;

		// readの開始
		setStartThread();

		CAcWait process = new CAcWait(this, CMessages.getMessage(57), null) {
				public void execute() {
					// The current rows, HeadRec and GokeiRec are cleared before each read; its
					// false result is ignored, so the read still runs after a clearAll failure.
					releaseLock();

					try {
						cntRead = MstArray.read(0);

						if( cntRead > 0 ) {
							int index = MstArray.getMinIndex();
							CShisanhyoItemMstRec data = (CShisanhyoItemMstRec)MstArray.get(index);
							CShisanhyoItem[] items = data.getItems();
							// Only the record at the lowest index is used to build Items.
							Items = new CShisanhyoItemMstArray(items, data.getShoshikis());
							shoshikiRefArray = Items.getShoshikis().getShoshikiRefArray();
							Items.setup(shoshikiRefArray);
							// 勘定科目のCodeをRecへ変換
							setUpKamoku(items);

							setcmbOoMidashi(Items);
							m_arrayCtrl.prepareNotUsedKamoku(Items);

							pnlKamokuFGsub.setfirstState(m_arrayCtrl);
						}
					}
					catch(CAcException e) {
						// The exception is only stored here and handled after process.go()
						// returns.
						CatchEx = e;
					}
				}
		};
		process.go();

		// On error only setEndThread runs; on success setEndReading runs, and setEndThread runs
		// only once MstArray has stopped receiving.
		if (CatchEx != null) {
			setEndThread();//読み込みが終わった
			CMsgBox.show(this, CatchEx);
			return false;
		}
		else
			setEndReading();	//読み込みが終わった

		if (!MstArray.isReceiving())
			setEndThread();

		if(cntRead <= 0) {
			CMsgBox.show(this, 4194339, "", "CMstShisanhyoFrm");// failed to get master data
			return false;
		}

		cmbOoMidashi.setEnabled(true);

		cmbOoMidashi.setSelectedIndex(0);

		refreshLblAllMitaishoOnLayout();

		return true;
	}

	/**
	 * 参照単を入れる
	 * @param kamoku
	 */
	private void setUpKamoku(CShisanhyoItem[] kamoku) {
		// 科目の参照単を入れる
		CRefArray kamokuArray = CRefTables.getKamoku();
		for (int i = 0; i < kamoku.length; ++i) {
			CShisanhyoItem item = kamoku[i];

			int num = item.m_kamokuVec.size();

			for (int k = 0; k < num; k++) {
				// The cast to String means every m_kamokuVec element must still be a code here;
				// running this twice on the same items throws ClassCastException.
				CKamokuRec kamokuRec = (CKamokuRec) kamokuArray.get((String) item
						.m_kamokuVec.get(k));
				item.m_kamokuVec.set(k, kamokuRec);
			}
		}
	}

	/**
	 * 参照単からCodeを入れる
	 * @param items
	 */
	private void setDownKamoku(CShisanhyoItem[] items) {
		// KamokuRecをCodeに変換
		for (int i = 0; i < items.length; ++i) {
			CShisanhyoItem item = items[i];

			int num = item.m_kamokuVec.size();
			for (int k = 0; k < num; k++) {
				CKamokuRec rec = (CKamokuRec) item.m_kamokuVec.get(k);
				// This is the inverse of setUpKamoku, and every element must already be a
				// CKamokuRec, or the cast fails.
				item.m_kamokuVec.set(k, rec.ID);
			}
		}
	}

	/**
	 * 表示用の配列のクリーンアップ処理
	 */
	private boolean releaseLock() {
		SubArray.clear();
		HeadRec = null;
		GokeiRec = null;
		MstArray.stopReceiving();
		try {
			MstArray.clearAll();
			return true;
		}
		catch(CAcException e) {
			CMsgBox.show(this, e);
			return false;
		}
	}


	/**
	 * レイアウト用のオプションボタンが選択された場合のアクション
	 *
	 */
	private void btnOptLayout_entered() {
		btnOptLayout.setSelected(true);
		btnOptZokusei.setSelected(false);
		btnOptKamoku.setSelected(false);

		setPnlZokuseiVisible();

		dispContents(TopIndex[Bodysu]);
	}

	/**
	 * 属性用のオプションボタンが選択された場合のアクション
	 *
	 */
	private void btnOptZokusei_entered() {
		btnOptLayout.setSelected(false);
		btnOptZokusei.setSelected(true);
		btnOptKamoku.setSelected(false);
		setPnlZokuseiVisible();

		dispContents(TopIndex[Bodysu]);
	}

	/**
	 * 科目用のオプションボタンが選択された場合のアクション
	 *
	 */
	private void btnOptKamoku_entered() {
		btnOptLayout.setSelected(false);
		btnOptZokusei.setSelected(false);
		btnOptKamoku.setSelected(true);
		setPnlZokuseiVisible();

		dispContents(TopIndex[Bodysu]);
	}

	/**
	 *
	 * 見出しとその合計を追加します。
	 *
	 */
	private void btnAddHeader_entered() {
		int addIndex;
		// When no row is focused (-1) or the focused row is past yokouSize, the new rows are
		// appended at the end; for example, TopIndex 10 and CurrentIndex 3 give index 13 if 13 <
		// yokouSize.
		boolean isHeadOrGokei = CurrentIndex > -1 && CurrentIndex + TopIndex[Bodysu] < SubArray.yokouSize();
		if (isHeadOrGokei)	// 一番下のrow以外で実行される
			addIndex = TopIndex[Bodysu] + CurrentIndex;
		else
			addIndex = SubArray.yokouSize();
		CMstShisanhyoFrmSub.CSetteiDlg.CJoken param = new CMstShisanhyoFrmSub.CSetteiDlg.CJoken();
		param.m_filedBVisible = true;
		param.m_filedCVisible = true;

		CMstShisanhyoFrmSub.CSetteiDlg dlg = new CMstShisanhyoFrmSub.CSetteiDlg(this, param, shoshikiRefArray);

		int addLevel = SubArray.getDispLevel(addIndex);
		CShisanhyoItem curItem = SubArray.getItem(addIndex);//現在のLevelを参照
		if (curItem.m_itemType == 2
				|| curItem.m_itemType == 3) {
			// Rows added under a row of type 2 or 3 go one level deeper than that row.
			++addLevel;
		}

		CShisanhyoItem gokei = new CShisanhyoItem(0, "", "", 0, '合',
				addLevel, '[', 3, '表', '金', ' ', '借', ' ', 0, 0, null);
		gokei.m_ritsuBase = Items.getRitsuBase(HeadRec.m_systemCD);
		gokei.m_shoshikiRefRec = shoshikiRefArray
				.getDefaultShoshikiRec(gokei.m_itemType);


		CShisanhyoItem head = new CShisanhyoItem(0, "", "", 0, '見',
				addLevel, '[', 1, ' ', ' ', 'グ', '借', ' ', 0, 0, null);
		head.m_ritsuBase = Items.getRitsuBase(HeadRec.m_systemCD);
		head.m_shoshikiRefRec = shoshikiRefArray
				.getDefaultShoshikiRec(head.m_itemType);

		dlg.setfirstState(head, gokei, HeadRec, Items, m_arrayCtrl);

		dlg.show();


		if (dlg.getShoriType() == 1) {
			pnlKamokuFGsub.refresh();
			refreshLblAllMitaishoOnLayout();

			// This runs before the inserts, so addIndex - 1 still refers to the row list as it was
			// before the header was added.
			removeKamokusFromParentHeader(addIndex - 1, addLevel - 1, true);
			// Both inserts use the same index, so the head ends up at addIndex with its total
			// right below it, and focus stays on the head.
			btnAdd_entered(addIndex, gokei);
			btnAdd_entered(addIndex, head);
		}
	}

	/**
	 *
	 * 子を追加された親Headerから科目を削除します。
	 *
	 */
	private void removeKamokusFromParentHeader(int addIndex, int addLevel,
			boolean isGokeiToMase) {
		int prtHeadIndex = SubArray.findHeadIndex(addIndex, addLevel,
				isGokeiToMase);
		if (prtHeadIndex > -1)// 中間Headerから科目を削除
		{
			CShisanhyoItem target = SubArray.getItem(prtHeadIndex);
			if (target.m_kamokuVec.size() > 0)// 科目があれば科目パネルから削除する
			{
				pnlKamokuFGsub.delete(target);
				target.m_kamokuVec.clear();
			}
		}
		else	// 親Headerが無ければHeadRecから科目を削除
		{
			pnlKamokuFGsub.delete(HeadRec);
		}

		refreshLblAllMitaishoOnLayout();
	}


	/**
	 *
	 * 現在行の下に合計を追加します。
	 *
	 */
	private void btnAddGokeiHeader_entered() {
		// インスタンス生成
		CMstShisanhyoFrmSub.CSetteiDlg.CJoken param = new CMstShisanhyoFrmSub.CSetteiDlg.CJoken();

		CMstShisanhyoFrmSub.CSetteiDlg dlg = new CMstShisanhyoFrmSub.CSetteiDlg(this, param, shoshikiRefArray);

		int addLevel = SubArray.getDispLevel(TopIndex[Bodysu] + CurrentIndex);
		CShisanhyoItem gyoItem = SubArray.getItem(TopIndex[Bodysu] + CurrentIndex);
		CShisanhyoItem gokei = null;
		// gokei is only created for types 1, 2 and 3, so the current row is expected to be one of
		// them.
		if (gyoItem.m_itemType == 2) {
			gokei = new CShisanhyoItem(0, "", "", 0, '合',
					addLevel, '[', 3, '表', '金', ' ', '借', ' ', 0, 0, null);
		}
		else if (gyoItem.m_itemType == 1 || gyoItem.m_itemType == 3) {
			gokei = new CShisanhyoItem(0, "", "", 0, '複',
					addLevel, '[', 3, '表', '金', ' ', '借', ' ', 0, 0, null);
		}
		gokei.m_shoshikiRefRec = shoshikiRefArray
				.getDefaultShoshikiRec(gokei.m_itemType);

		gokei.m_ritsuBase = Items.getRitsuBase(HeadRec.m_systemCD);
		dlg.setfirstState(gokei, null, HeadRec, Items, m_arrayCtrl);

		dlg.show();

		if (dlg.getShoriType() == 1) {
			// A type 2 row becomes type 3 once a total is attached below it.
			if (gyoItem.m_itemType == 2)
				gyoItem.m_itemType = 3;

			removeKamokusFromParentHeader(TopIndex[Bodysu]
					+ CurrentIndex, gyoItem.m_level, false);

			btnAdd_entered(TopIndex[Bodysu] + CurrentIndex + 1, gokei);
		}
	}



	/**
	 *
	 * 参照を追加します。
	 *
	 */
	private void btnAddSansho_entered() {

		int addIndex;
		boolean isHeadOrGokei = CurrentIndex > -1 && CurrentIndex + TopIndex[Bodysu] < SubArray.yokouSize();

		if (isHeadOrGokei)	// 一番下のrow以外で実行される
			addIndex = TopIndex[Bodysu] + CurrentIndex;
		else
			addIndex = SubArray.yokouSize();

		CMstShisanhyoFrmSub.CSetteiDlg.CJoken param = new CMstShisanhyoFrmSub.CSetteiDlg.CJoken();
		param.m_filedDVisible = true;
		CMstShisanhyoFrmSub.CSetteiDlg dlg = new CMstShisanhyoFrmSub.CSetteiDlg(this, param, shoshikiRefArray);

		Items.setSubArray(SubArray);

		int addLevel2 = SubArray.getDispLevel(addIndex);
		CShisanhyoItem curItem = SubArray.getItem(addIndex);//現在のLevelを参照
		if (curItem.m_itemType == 2
				|| curItem.m_itemType == 3) {
			++addLevel2;
		}

		CShisanhyoItem sansho = new CShisanhyoItem(0, "", "", 0, '参',
				addLevel2, ' ', 2, '表', '金', ' ', '借', ' ', 0, 0, null);
		sansho.m_ritsuBase = Items.getRitsuBase(HeadRec.m_systemCD);
		sansho.m_shoshikiRefRec = shoshikiRefArray
				.getDefaultShoshikiRec(sansho.m_itemType);

		dlg.setfirstState(sansho, null, HeadRec, Items, m_arrayCtrl);

		dlg.show();

		if (dlg.getShoriType() == 1) {
			// 貸借区分は参照先に合わせる
			sansho.m_isKarikata = sansho.m_refTo.m_isKarikata;
			// insert処理
			btnAdd_entered(addIndex, sansho);
		}

	}

	/**
	 * 明細を追加し、追加した行へフォーカスを移します。
	 * @param addIndex
	 * @param item
	 */
	private void btnAdd_entered(int addIndex, CShisanhyoItem item) {
		SubArray.add(addIndex, item);

		// Each row is 20 pixels high; for example, 30 rows give a height of 600.
		paintPanel.setSize(paintPanel.getWidth(), 20 * (SubArray.size()));
		// 追加行が表示範囲より下なら先頭をずらす
		if (addIndex >= TopIndex[Bodysu] + MaxMeisai) {
			// This scrolls so the new row is the last visible one; with MaxMeisai 21, TopIndex 0
			// and addIndex 25, TopIndex becomes 5 and the row shows at position 20.
			TopIndex[Bodysu] = addIndex - (MaxMeisai - 1);
		}

		dispContents(TopIndex[Bodysu]);

		setModified(true);

		if (CurrentField instanceof JComponent[]) {
			NextCompo = ((JComponent[]) CurrentField)[addIndex
					- TopIndex[Bodysu]];
		} else {
			NextCompo = txtmeisho[addIndex - TopIndex[Bodysu]];
		}
		NextCompo.requestFocus();
	}

	/**
	 * 現在行を削除します。
	 *
	 */
	private void btnDelete_entered() {
		if (CurrentIndex < 0)
			return;
		CShisanhyoItem cur = SubArray.getItem(TopIndex[Bodysu] + CurrentIndex);
		// Any answer other than 1 cancels, and focus goes back to the current row.
		if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL) != 1) {
			NextCompo = ((JComponent[]) CurrentField)[CurrentIndex];
			return;
		}

		CShisanhyoItem[] ret = new CShisanhyoItem[1];
		// ret is a one-element out parameter that receives a second item removed along with the
		// current row, or null.
		int offset = SubArray.removeItem(TopIndex[Bodysu] + CurrentIndex, ret);

		pnlKamokuFGsub.delete(cur);
		refreshLblAllMitaishoOnLayout();
		Items.inHisanshoItemDeleted(cur);

		if (ret[0] != null) {
			// 一緒に削除された項目の科目も削除する
			pnlKamokuFGsub.delete(ret[0]);
			refreshLblAllMitaishoOnLayout();
			Items.inHisanshoItemDeleted(ret[0]);
		}

		setModified(true);
		// If the focus would land at or past the last row, it steps back one row.
		if (SubArray.yokouSize() > 0 && TopIndex[Bodysu] + CurrentIndex + offset >= SubArray.yokouSize()) {
			--offset;
		}

		int focusIndex;
		// When the focus row would be above the visible area, that row becomes the top and focus
		// goes to position 0.
		if (CurrentIndex + offset >= 0) {
			focusIndex = CurrentIndex + offset;
			dispContents(TopIndex[Bodysu]);
		}
		else {
			focusIndex = 0;
			dispContents(TopIndex[Bodysu] + CurrentIndex + offset);

		}
		this.NextCompo = ((JComponent[]) this.CurrentField)[focusIndex];
		this.NextCompo.requestFocus();
	}

	/**
	 * 現在行を一行上へ移動します。
	 *
	 * @param event
	 *
	 */
	private void btnUp_entered(SyreLiaEvent event) {
		int sanchoRow = TopIndex[Bodysu] + CurrentIndex;
		if (sanchoRow < 1)
			return;

		CShisanhyoItem cur = SubArray.getItem(sanchoRow);
		CShisanhyoItem up = SubArray.getItem(sanchoRow - 1);
		int nextRow;

		// A level 0 row, or any row under a level 0 row, just swaps with its neighbour.
		if(cur.m_level == 0 ) {
			SubArray.idouUe(sanchoRow, 1);
			nextRow = sanchoRow - 1;
		}
		// 上の行がレベル0ならそのまま交換
		else if (up.m_level == 0) {
			SubArray.idouUe(sanchoRow, 1);
			nextRow = sanchoRow - 1;
		}
		else {
			int up1;
			switch (cur.m_itemType) {
			case 1:
				// Type 1 passes +1, type 2 passes -1 and type 3 passes 0; a result of -1 means the
				// row cannot move, and nothing is redrawn.
				up1 = headOrGokeiUp(sanchoRow, 1, up);

				// A type 1 row moved next to a type 2 row loses its kamoku, both in the panel and
				// in its own list.
				if (up.m_itemType == 2) {
					pnlKamokuFGsub.delete(cur);
					refreshLblAllMitaishoOnLayout();
					cur.m_kamokuVec.clear();
				}
				if (up1 >= 0)
					nextRow = up1;
				else
					return;
				break;
			case 2:
				up1 = headOrGokeiUp(sanchoRow, -1, up);
				if (up1 >= 0)
					nextRow = up1;
				else
					return;
				break;
			case 3:
				up1 = headOrGokeiUp(sanchoRow, 0, up);
				if (up1 >= 0)
					nextRow = up1;
				else
					return;
				break;
			default:
				// 交換しかない
				sanshoUp(sanchoRow, up);
				nextRow = sanchoRow - 1;
				break;
			}
		}

		// 移動先が現在表示されている先頭Rowより前の時は先頭を入れ替え
		if (nextRow < TopIndex[Bodysu])
		{
			// The moved row becomes the top visible row.
			TopIndex[Bodysu] = nextRow;
			dispContents(TopIndex[Bodysu]);
		}
		else {
			dispContents(nextRow - TopIndex[Bodysu] , (sanchoRow - TopIndex[Bodysu]) );
		}

		setModified(true);

		// Focus only follows the row when the current field is a row array.
		if (CurrentField instanceof Object[]) {
			NextCompo = (JComponent) ((Object[]) CurrentField)[nextRow - TopIndex[Bodysu]];
			NextCompo.requestFocus();
		}
	}

	/**
	 * 合計とHeaderの上移動
	 * @param sanchoRow
	 * @param upDisplevel 負ならレベルを下げ、正ならレベルを上げる
	 * @param up 一つ上の行の項目
	 * @return 移動先の行。移動できない時は-1
	 */
	private int headOrGokeiUp(int sanchoRow, int upDisplevel , CShisanhyoItem up) {
		int nextRow = -1;
		switch (up.m_itemType) {
		case 1:
		case 3:
			return nextRow;
		case 2:
			// When the row above is type 2, the current row moves up to upperHeader, and rows
			// upperHeader to sanchoRow - 1 have their level adjusted first as upDisplevel says.
			int upperHeader = SubArray.findHeadIndex(sanchoRow - 1, up.m_level, false);
			if (upDisplevel < 0)
				SubArray.downLevel(upperHeader, sanchoRow - 1);
			else if (upDisplevel > 0)
				SubArray.upLevel(upperHeader, sanchoRow - 1);

			SubArray.idouUe(sanchoRow, sanchoRow - upperHeader);
			return upperHeader;
		default:
			if (upDisplevel < 0)
				SubArray.downLevel(sanchoRow - 1,sanchoRow - 1);
			else if (upDisplevel > 0)
				SubArray.upLevel(sanchoRow - 1,sanchoRow - 1);
			SubArray.idouUe(sanchoRow, 1);
			return sanchoRow - 1;
		}
	}


	/**
	 * 参照の上移動
	 * @param sanchoRow
	 * @param prev
	 */
	private void sanshoUp(int sanchoRow, CShisanhyoItem prev) {
		// Passing a type 1 row calls downLevel, passing a type 2 row calls upLevel, and any other
		// type only swaps.
		switch (prev.m_itemType) {
		case 1:
			SubArray.downLevel(sanchoRow,sanchoRow);
			break;
		case 2:
			SubArray.upLevel(sanchoRow,sanchoRow);
			break;
		default:
			break;
		}
		SubArray.idouUe(sanchoRow, 1);
	}


	/**
	 * 現在行を一行下へ移動します。
	 *
	 * @param event
	 *
	 */
	private void btnDown_entered(SyreLiaEvent event) {
		int sanchoRow = TopIndex[Bodysu] + CurrentIndex;
		if (sanchoRow >= SubArray.size() - 1) {
			return;
		}

		CShisanhyoItem cur = SubArray.getItem(sanchoRow);
		CShisanhyoItem down = SubArray.getItem(sanchoRow + 1);
		int nextRow;

		if(cur.m_level == 0 ) {
			SubArray.idouShita(sanchoRow, 1);
			nextRow = sanchoRow + 1;
		}
		// 下の行がレベル0ならそのまま交換
		else if (down.m_level == 0) {
			SubArray.idouShita(sanchoRow, 1);
			nextRow = sanchoRow + 1;
		}
		else {
			switch (cur.m_itemType) {
			case 1:
				int down2 = headOrGokeiDown(sanchoRow, -1, down);

				if (down2 >= 0)
					nextRow = down2;
				else
					return;
				break;
			case 2:
				int down1 = headOrGokeiDown(sanchoRow, 1, down);

				// When the row below is type 1, the kamoku of the header found from this row and
				// level are removed.
				if (down.m_itemType == 1) {
					// 親Headerの科目を削除する
					int prtHeadIndex = SubArray.findHeadIndex(sanchoRow, cur.m_level, false);
					CShisanhyoItem target = SubArray.getItem(prtHeadIndex);

					pnlKamokuFGsub.delete(target);
					refreshLblAllMitaishoOnLayout();
					target.m_kamokuVec.clear();
				}

				if (down1 >= 0)
					nextRow = down1;
				else
					return;
				break;
			case 3:
				int down0 = headOrGokeiDown(sanchoRow, 0, down);

				if (down.m_itemType == 1) {
					// 親Headerの科目を削除する
					int prtHeadIndex = SubArray.findHeadIndex(sanchoRow, cur.m_level, false);
					CShisanhyoItem target = SubArray.getItem(prtHeadIndex);

					pnlKamokuFGsub.delete(target);
					refreshLblAllMitaishoOnLayout();
					target.m_kamokuVec.clear();
				}

				if (down0 >= 0)
					nextRow = down0;
				else
					return;
				break;
			default:
				// 交換しかない
				sanshoDown(sanchoRow, down);
				nextRow = sanchoRow + 1;
				break;
			}
		}

		// 移動先が現在表示されている最終Rowより後の時は先頭を下げる
		if (nextRow > MaxMeisai - 1 + TopIndex[Bodysu]) {
			// For example, TopIndex 0 and nextRow 21 with MaxMeisai 21 give TopIndex 1, so the row
			// shows last.
			TopIndex[Bodysu] = nextRow - (MaxMeisai - 1);
			dispContents(TopIndex[Bodysu]);
		}
		else {
			dispContents(sanchoRow - TopIndex[Bodysu], nextRow - TopIndex[Bodysu]);
		}

		setModified(true);
		if (CurrentField instanceof Object[]) {
			NextCompo = (JComponent) ((Object[]) CurrentField)[nextRow - TopIndex[Bodysu]];
			NextCompo.requestFocus();
		}

	}

}
