package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcList;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CMsgBox;
import AcData.CKamokuRec;
import AcData.CKessanItem;
import AcData.CKessanItemArray;
import CmData.CRefArray;
import CmData.CRefRec;
import javax.swing.JComponent;

/**
 * Edit frame for the kessan item master. Rows of KessanMstArray are shown through a window of
 * slots that starts at TopIndex[Bodysu]. Kamoku move between the focused row's list (left) and the
 * unused pool (right).
 */
public class CMstKessanFrm extends CJaldeLorFrm{
	CMitaishoKamokuListModel 	Rightlistmodel;
	CKessanItemArray  MyArrayMgr;
	CKessanMstArray 	KessanMstArray;
	CKessanItem		  HeadRec;
	CKamokuArrayCtrl KamokuArrayCtrl = new CKamokuArrayCtrl();
	
	CAcCombo cmbOoMidashi = new CAcCombo();
	CAcToggleButton btnOptNormal = new CAcToggleButton();
	CAcToggleButton btnOptEtax = new CAcToggleButton();
	
	PaintPanel paintPanel = new PaintPanel();

	/**
	 * txtmeisho and btnsansho hold one component per slot. Slot plus TopIndex[Bodysu] gives the
	 * row in KessanMstArray.
	 */
	private int MaxMeisai = 21;
	CAcText[] txtmeisho = new CAcText[MaxMeisai];
	CAcButton[] btnsansho = new CAcButton[MaxMeisai];
	
	CAcList lstKamokuLeft = new CAcList();
	CAcList lstKamokuRight = new CAcList();
	CAcButton btnRight = new CAcButton();
	CAcButton btnLeft = new CAcButton();	
	
	/**
	 * A one-element array, so every dialog receives the same holder instead of a copy of the
	 * value.
	 */
	int[] newSanshoCd = {0};
	
	boolean btnSanhsoShori = false;
	boolean btnMidashiHenkoShori = false;

	private void btnAddGokei_entered(){
		int bodyIndex = getIndexOfAdded();
		CKessanItem activeItem = (CKessanItem)KessanMstArray.get(bodyIndex);

		// The gokei row goes below the current row, at its level and YoshikiNo.
		btnAdd_entered(bodyIndex+1,
				CKessanItem.createDefaultRec(activeItem.getLevel(),1,activeItem.YoshikiNo));
	}

	private void btnAddLabel_entered(){
		int bodyIndex = getIndexOfAdded();
		CKessanItem rec = CKessanItem.createDefaultRec(0,0, getYoshikiNoOfAdded(bodyIndex));
		rec.Hyoji = 1;
		
		btnAdd_entered(bodyIndex,rec);
	}

	private void btnAddKeKamoku_entered(){
		int bodyIndex = getIndexOfAdded();

		btnAdd_entered(bodyIndex,
				CKessanItem.createDefaultRec(0,2,getYoshikiNoOfAdded(bodyIndex)));
	}
	
	private void btnAddSansho_entered(){
		
		int bodyIndex = getIndexOfAdded();
		CKessanItem rec = CKessanItem.createDefaultRec(0,2,getYoshikiNoOfAdded(bodyIndex));
		rec.SanshoType = 1;		

		// Pushes the rows being edited back into MyArrayMgr so the dialog sees unsaved changes.
		if(HeadRec != null){
			MyArrayMgr.updateSubArray(HeadRec.SystemCD, KessanMstArray.getArray());
		}

		CMstKessanItemSanshoDlg dlg = new CMstKessanItemSanshoDlg(
			this,
			null,
			rec,
			null,
			MyArrayMgr,
			newSanshoCd);
		
		dlg.showDlg(-1,-1);
		
		if(dlg.getShoriType() == 1){
			btnAdd_entered(bodyIndex,rec);
			
			String sohyo = rec.getSanshoSymbol();
			// btnAdd_entered may have changed TopIndex, so the slot is computed after it.
			btnsansho[bodyIndex - TopIndex[Bodysu]].setText(sohyo);
			setModified(true);
		}else{
			NextCompo = getCurrentCompo();
		}
	}

	
	/** 明細行追加
	 */
	private void btnAdd_entered(int index,CKessanItem newRec){
	  
		KessanMstArray.add(index,newRec);
		// Each row is 20 pixels high, so 30 rows need 600.
		paintPanel.setSize(paintPanel.getWidth(),KessanMstArray.size() * 20);
	
		// Scrolls only when the new row falls below the visible slots, making it the last one. For
		// example, top 0 and index 25 give top 5 and slot 20.
		if(index >= TopIndex[Bodysu] + MaxMeisai){
			TopIndex[Bodysu] = index - (MaxMeisai - 1);
		}
		
		dispContents(TopIndex[Bodysu]);

		setModified(true);

		if (CurrentField instanceof JComponent[]){
			NextCompo = ((JComponent[])CurrentField)[index - TopIndex[Bodysu]];
		} else {
			NextCompo = txtmeisho[index - TopIndex[Bodysu]];
		}
		
		NextCompo.requestFocus();
		return;
	}
	
	private int getIndexOfAdded(){
		// Inserts at the focused row when it lies within the valid rows, otherwise after the last
		// valid row.
		boolean cond = CurrentIndex > -1 && CurrentIndex + TopIndex[Bodysu] < KessanMstArray.yukoSize(); 
		return (cond)? TopIndex[Bodysu] + CurrentIndex : KessanMstArray.yukoSize();
	}


	/** 削除
	 * 
	 */	
	private void btnDelete_entered(){
		if(CurrentIndex < 0) return;
		
		// Proceeds only when the confirmation returns 1; otherwise focus returns to the current
		// row.
		if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL)
				!= 1) {
			NextCompo = ((JComponent[])CurrentField)[CurrentIndex];
			return;
		}

		CKessanItem deleteRec = (CKessanItem)KessanMstArray.get((int)TopIndex[Bodysu] + CurrentIndex);
		
		CKessanItem unusedItem[] = new CKessanItem[1];
		
		// removeItem may also drop a second item, returned through unusedItem[0]. That item's
		// references and kamoku are released the same way below.
		int newIndex = KessanMstArray.removeItem(CurrentIndex + TopIndex[Bodysu], unusedItem);
		
		MyArrayMgr.clearSanshoOnItemDeleted(deleteRec);
		int size = deleteRec.kamokuList.size();
		for(int i = 0; i < size; i++){
			// Kamoku of the deleted row go back to the unused pool shown in the right list.
			KamokuArrayCtrl.addNotUsedRec((CRefRec)deleteRec.kamokuList.get(i));
		}
		
		if(unusedItem[0] != null){
			MyArrayMgr.clearSanshoOnItemDeleted(unusedItem[0]);
			size = unusedItem[0].kamokuList.size();
			for(int i = 0; i < size; i++){
				KamokuArrayCtrl.addNotUsedRec((CRefRec)unusedItem[0].kamokuList.get(i));
			}
		}
		
		refreshRightKamokuList();
		refreshLblAllMitaishoKamoku();
		
		setModified(true);
		
		// The offset from removeItem is relative to the focused slot. If it would land at or past
		// the last valid row, it steps back one so focus stays on an existing row.
		if((KessanMstArray.yukoSize() > 0) &&
			(TopIndex[Bodysu] + CurrentIndex + newIndex >= KessanMstArray.yukoSize()))
			newIndex--;


		// A negative slot means the target row is above the window. The window is then scrolled to
		// start at that row, and focus goes to slot 0.
		int setCompoIndex = 0;
		if(CurrentIndex + newIndex >= 0){
			setCompoIndex = CurrentIndex + newIndex;
			dispContents(TopIndex[Bodysu]);

		}else{
			dispContents(TopIndex[Bodysu] + CurrentIndex + newIndex);
		}

		setModified(true);

		NextCompo = ((JComponent[])CurrentField)[setCompoIndex];
		NextCompo.requestFocus();
	}
	
	private void btnUp_entered(SyreLiaEvent event){
		int yukoIndex = TopIndex[Bodysu] + CurrentIndex;
		if(yukoIndex < 1) return;
		
		CKessanItem itemCurr = (CKessanItem)KessanMstArray.get(yukoIndex);
		CKessanItem itemUp = (CKessanItem)KessanMstArray.get(yukoIndex-1);
		
		int newIndex;
		
		// A big heading, or a row directly below one, swaps one step without any level change.
		if(itemCurr.getLevel() == 0){//大見出し
			KessanMstArray.idouUe(yukoIndex,1);
			newIndex = yukoIndex - 1;
		}else if(itemUp.getLevel() == 0){//ひとつ上が大見出し
			KessanMstArray.idouUe(yukoIndex,1);
				newIndex = yukoIndex - 1;
		}else{
			switch(itemCurr.Type){
			case	0:
				// A negative result means the move is refused and nothing has changed.
				if((newIndex = headOrGokeiUp(yukoIndex,1,itemUp)) < 0) return;
				break;
				
			case 1:
				if((newIndex = headOrGokeiUp(yukoIndex, (itemCurr.IsEndGokei)? -1 : 0 ,itemUp)) < 0) return;
				break;
				
			default:
				keKamokuUp(yukoIndex,itemUp);
				newIndex = yukoIndex - 1;
				break;
			}
		}
			
		// Scrolls only when the moved row leaves the top of the window. Otherwise the old and new
		// slots are passed.
		if(newIndex < TopIndex[Bodysu]){
			TopIndex[Bodysu] = newIndex;
			dispContents(TopIndex[Bodysu]);
		}else{
			dispContents(newIndex-TopIndex[Bodysu],yukoIndex-TopIndex[Bodysu]);
		}

		setModified(true);
		
		if (CurrentField instanceof Object[]) {
			NextCompo = (JComponent)((Object[])CurrentField)[newIndex - TopIndex[Bodysu]];
			NextCompo.requestFocus();
		}
	}
	
	/**
	 * @return 移動後のインデックス（移動できないときは-1）
	 */
	private int headOrGokeiUp(int pos, int mode, CKessanItem upItem) {
		int lvl, newHeadPos;

		switch(upItem.Type){
		case 0:
			return -1;
			
		case 1:
			lvl = upItem.getLevel();
			newHeadPos = KessanMstArray.findHeadIndex(pos-1,lvl);
			// A mode below 0 lowers the level of the rows from the head to pos-1 before the move,
			// above 0 raises it, and 0 keeps it.
			if(mode < 0)
				KessanMstArray.downLevel(newHeadPos,pos-1);
			else if(mode > 0)
				KessanMstArray.upLevel(newHeadPos,pos-1);
			
			// Moves the row up by pos - newHeadPos so it lands where the group head was. For
			// example, pos 10 with the head at 6 moves 4 and returns 6.
			KessanMstArray.idouUe(pos,pos - newHeadPos);
			return newHeadPos;
			
		default:
			if(mode < 0)
				KessanMstArray.downLevel(pos-1,pos-1);
			else if(mode > 0)
				KessanMstArray.upLevel(pos-1,pos-1);
			KessanMstArray.idouUe(pos,1);
			return pos-1;
		}
	}

	private void keKamokuUp(int yukoIndex,CKessanItem itemUp) {
		switch(itemUp.Type){
			case 0:
				// Below a heading the row goes down a level, below a gokei up a level, and other
				// types keep it. The level changes before the swap.
				KessanMstArray.downLevel(yukoIndex,yukoIndex);
				break;
			case 1:
				KessanMstArray.upLevel(yukoIndex,yukoIndex);
				break;
		}
		
		KessanMstArray.idouUe(yukoIndex,1);
	}
	
	private void btnDown_entered(SyreLiaEvent event){
		int yukoIndex = TopIndex[Bodysu] + CurrentIndex;
		if(yukoIndex >= KessanMstArray.size() - 1) return;
		
		CKessanItem itemCurr = (CKessanItem)KessanMstArray.get(yukoIndex);
		CKessanItem itemDwn = (CKessanItem)KessanMstArray.get(yukoIndex+1);
		
		int newIndex;
		
		if(itemCurr.getLevel() == 0){//大見出し
			KessanMstArray.idouShita(yukoIndex,1);
			newIndex = yukoIndex + 1;
		}else if(itemDwn.getLevel() == 0){//ひとつ下が大見出し
			KessanMstArray.idouShita(yukoIndex,1);
			newIndex = yukoIndex + 1;
		}else{
			switch(itemCurr.Type){
			case	0:
				if((newIndex = headOrGokeiDown(yukoIndex,-1,itemDwn)) < 0) return;
				break;
				
			case 1:
				if((newIndex = headOrGokeiDown(yukoIndex,(itemCurr.IsEndGokei)? 1 : 0,itemDwn)) < 0) return; 
				break;
				
			default:
				keKamokuDown(yukoIndex,itemDwn);
				newIndex = yukoIndex + 1;
				break;
			}
		}
			
		// Once the moved row passes the last slot, scrolls so it becomes the last visible one.
		if(newIndex > MaxMeisai - 1 + TopIndex[Bodysu]){
			TopIndex[Bodysu] = newIndex - (MaxMeisai - 1);
			dispContents(TopIndex[Bodysu]);
		}else{
			dispContents(yukoIndex-TopIndex[Bodysu],newIndex-TopIndex[Bodysu]);
		}

		setModified(true);
			
		if (CurrentField instanceof Object[]) {
			NextCompo = (JComponent)((Object[])CurrentField)[newIndex - TopIndex[Bodysu]];
			NextCompo.requestFocus();
		}
	}

	/**
	 * @return 移動後のインデックス（移動できないときは-1）
	 */
	private int headOrGokeiDown(int pos, int mode, CKessanItem itemDwn) {
		int lvl, newEnd;
		switch(itemDwn.Type){
		case 1:
			return -1;
			
		case 0:
			lvl = itemDwn.getLevel();
			newEnd = KessanMstArray.findGokeiIndex(pos + 1, lvl);
			if(mode < 0)
				KessanMstArray.downLevel(pos + 1, newEnd);
			else if(mode > 0)
				KessanMstArray.upLevel(pos + 1, newEnd);
		
			// Moves the row down past the whole group to its gokei. For example, pos 4 with the
			// gokei at 9 moves 5 and returns 9.
			KessanMstArray.idouShita(pos,newEnd - pos);
			return newEnd;
			
		default:
			if(mode < 0)
				KessanMstArray.downLevel(pos + 1, pos + 1);
			else if(mode > 0)
				KessanMstArray.upLevel(pos + 1, pos + 1);
			KessanMstArray.idouShita(pos,1);
			return pos+1;
		}
	}

	private void keKamokuDown(int yukoIndex, CKessanItem itemDwn) {
		switch(itemDwn.Type){
			case 0:
				// Mirror of keKamokuUp: above a heading the row goes up a level, above a gokei
				// down a level.
				KessanMstArray.upLevel(yukoIndex,yukoIndex);
				break;
			case 1:
				KessanMstArray.downLevel(yukoIndex,yukoIndex);
				break;
		}
		
		KessanMstArray.idouShita(yukoIndex,1);
	}
	
	/** 右リストの選択科目を左リストへ移す
	 */
	private void btnLeft_entered(){
		if(CurrentIndex < 0) return;
		
		CKessanItem activeItem = (CKessanItem)KessanMstArray.get(CurrentIndex + TopIndex[Bodysu]);
		if(activeItem == null) return;

		Object[] objs = (Object[])lstKamokuRight.getSelectedValues();
		int len = objs.length;
		int sortedIndex[] = new int[len];
		
		for(int i = 0; i < len; i++){
			CKamokuRec cntrlRec = (CKamokuRec)objs[i];
			removeByKamokuID(KamokuArrayCtrl.getNotUsedRefKamoku(),cntrlRec.ID);

			if(activeItem != null){
				// addToVector returns the position in the row's list, used afterwards to reselect
				// the moved kamoku.
				sortedIndex[i] = KamokuArrayCtrl.addToVector(activeItem.kamokuList,cntrlRec);
				lstKamokuLeft.setListData(activeItem.kamokuList.toArray(new CKamokuRec[0]));
				refreshRightKamokuList();
				refreshLblAllMitaishoKamoku();
			}
		}
		
		setFocusonList(sortedIndex,true);
		if(len > 0){
			setModified(true);
		}
	}

	/** 左リストの選択科目を右リストへ移す
	 */
	private void btnRight_entered(){
		if(CurrentIndex < 0) return;
		
		CKessanItem activeItem = (CKessanItem)KessanMstArray.get(CurrentIndex + TopIndex[Bodysu]);
		if(activeItem == null) return;
		
		Object[] objs = (Object[])lstKamokuLeft.getSelectedValues();
		int len = objs.length;
		int sortedIndex[] = new int[len];
		
		for(int i = 0; i < len; i++){
			CKamokuRec cntrlRec = (CKamokuRec)objs[i];
			activeItem.kamokuList.remove(cntrlRec);
			
			sortedIndex[i] = KamokuArrayCtrl.addNotUsedRec(cntrlRec);
		}
		
		lstKamokuLeft.setListData(activeItem.kamokuList);
		refreshRightKamokuList();
		refreshLblAllMitaishoKamoku();
		// Pool positions are converted to right-list positions before selecting.
		setFocusonList(Rightlistmodel.getIndexes(sortedIndex),false);
		
		if(len > 0){
			setModified(true);
		}
	}

	private static void removeByKamokuID(CRefArray arrayMgr, String myID) {
		int size = arrayMgr.size();
		for(int i = 0; i < size; i++){
			// Removes only the first entry whose ID matches; no match leaves the array unchanged.
			if(myID.equals(((CKamokuRec)arrayMgr.get(i)).getMyID())){
				arrayMgr.remove(i);
				break;
			}
		}

	}

	/**
	 * 右リストで確定
	 */
	private void lstKamokuRight_entered(){
		// Entering on the list acts like the arrow button, only when that button is enabled and
		// something is selected.
		if(!btnLeft.isEnabled()) return;
		
		if(lstKamokuRight.getSelectedIndex() < 0) return;
		btnLeft_entered();
		btnControl();
	}
	/**
	 * 左リストで確定
	 */
	private void lstKamokuLeft_entered(){
		if(!btnRight.isEnabled()) return;
		
		if(lstKamokuLeft.getSelectedIndex() < 0) return;
		btnRight_entered();
		btnControl();
	}
	
	private void setFocusonList(int[] sortedIndex, boolean targetLeft) {
		if(sortedIndex == null || sortedIndex.length <= 0) return;
		int len = sortedIndex.length;
		
		if(targetLeft){
			// Clears the other list so only one shows a selection, then scrolls to the last
			// selected entry.
			lstKamokuRight.clearSelection();
			lstKamokuLeft.setSelectedIndices(sortedIndex);
			lstKamokuLeft.requestFocus();
			lstKamokuLeft.ensureIndexIsVisible(sortedIndex[len-1]);
		}else{
			lstKamokuLeft.clearSelection();
			lstKamokuRight.setSelectedIndices(sortedIndex);
			lstKamokuRight.requestFocus();
			lstKamokuRight.ensureIndexIsVisible(sortedIndex[len-1]);
		}
	}

	/**参照ボタン（行）
	 * 
	 */
	private void btnSansho_entered(SyreLiaEvent event){
		// A second entry while the flag is set returns at once. The flag is cleared after the
		// dialog closes.
		if(btnSanhsoShori) return;
		
		btnSanhsoShori = true;
		
		if(HeadRec != null){
			MyArrayMgr.updateSubArray(HeadRec.SystemCD,KessanMstArray.getArray());
		}
		
		CKessanItem activeItem = (CKessanItem)KessanMstArray.get(CurrentIndex + TopIndex[Bodysu]);
		int shishoIndex = -1;
		int oomidashiIndex = -1;
		CKessanItem shishoRec = null;

		// Only a row that already references another passes the referenced row and its big heading
		// index to the dialog. Otherwise both stay -1.
		if(activeItem.SanshoType > 0 && activeItem.SanshoCD > 0){
			shishoIndex = MyArrayMgr.findHisanshoIndex(activeItem.SanshoCD);
			oomidashiIndex = getOoMidashiRecIdx(shishoIndex);
			shishoRec = (CKessanItem)MyArrayMgr.get(shishoIndex);
		}

		
		CAcButton btn = (CAcButton)btnsansho[CurrentIndex];
		
		CMstKessanItemSanshoDlg dlg = new CMstKessanItemSanshoDlg(
				this,
				btn,
				activeItem,
				shishoRec,
				MyArrayMgr,
				newSanshoCd
				);
		dlg.showDlg(oomidashiIndex,shishoIndex);
		
		if(dlg.getShoriType() == 1){
			// Rows other than type 1 lose their Etax link once a reference is set.
			if(activeItem.Type != 1){
				activeItem.EtaxID = 0;
				activeItem.EtaxItemRec = null;
			}
			dispLine(CurrentIndex,activeItem);
			lineControl(CurrentIndex,activeItem);
			setModified(true);
		}else{
			NextCompo = btn;
		}
		btnSanhsoShori = false;
	}
	
	
	/**
	 * 大見出し変更ボタン
	 */
	private void btnMidashiHenko_entered(SyreLiaEvent event) {
		if(btnMidashiHenkoShori) return;
		
		btnMidashiHenkoShori = true;
		
		if(HeadRec != null){
			MyArrayMgr.updateSubArray(HeadRec.SystemCD,KessanMstArray.getArray());
		}

		CKessanItem initItem = ((CAcOoMidashiComboModel)cmbOoMidashi.getModel()).getSelectedKessanItem();
		
		CMidashiHenkoDlg dlg = new CMidashiHenkoDlg(
			this,
			(JComponent)event.Source,
			MyArrayMgr.getShoshikiArray());
		
		dlg.setfirstState(MyArrayMgr.getKessanSystemCDItems(),initItem);
		
		dlg.show();

		int comboIndex;
		int systemCD;
		CKessanItemArray.CKessanSystemCDItem newItem;
		
		if(dlg.getShoriType() == 1){
			CKessanItemArray.CKessanSystemCDItems resultItems = dlg.getSystemItems();
			MyArrayMgr.setKessanSystemCDItems(resultItems);
			// The unused pool depends on the system items, so it is rebuilt before the combo is
			// refilled.
			KamokuArrayCtrl.prepareNotUsedKamoku(MyArrayMgr);
			setcmbOoMidashi(MyArrayMgr);		
			newItem = dlg.getLastItem();
			comboIndex = 0;
			
			// Reselects the combo row of the last edited system code, falling back to row 0 when
			// there is none or it is not found.
			if(newItem != null){
				systemCD = newItem.m_systemCD;
				CAcOoMidashiComboModel model = (CAcOoMidashiComboModel)cmbOoMidashi.getModel();
				int cmbIndex = model.getIndexBySystemCD(systemCD);
				if(cmbIndex > -1) comboIndex = cmbIndex;
			}
			
			cmbOoMidashi.acSetSelectedIndex(comboIndex);
			cmbOoMidashiChanged(event,true);
			setModified(true);
		}
		
		NextCompo = cmbOoMidashi;
		
		btnMidashiHenkoShori = false;
	}

	private void btnOptNormal_entered(SyreLiaEvent event){
		// The two options act as a pair, with exactly one selected.
		btnOptNormal.setSelected(true);
		btnOptEtax.setSelected(false);
		
		setOptVisibleShori();
		dispContents(TopIndex[Bodysu]);
	}
	
	private void btnOptEtax_entered(SyreLiaEvent event){
		btnOptNormal.setSelected(false);
		btnOptEtax.setSelected(true);

		setOptVisibleShori();
		dispContents(TopIndex[Bodysu]);
	}
	
}
