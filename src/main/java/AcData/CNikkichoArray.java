/*
 * Keeps one entry per detail line of every slip record loaded for a year, each entry holding its
 * record and the line's position in that record's Meisai. The navigation methods move the shared
 * CurIndex between slips by skipping entries that carry the current slip's DenpyoCD, and the Fusen
 * variants only stop on records where hasFusen is true. mySet replaces a slip in place by deleting
 * all its entries and reinserting one per line at its old first position. The counting methods
 * treat adjacent entries with the same DenpyoCD as a single slip.
 */
package AcData;

import CmData.CAcException;

public class CNikkichoArray extends CDenpyoArray {

	public CNikkichoArray(int pYear) throws CAcException{
		super(pYear);
	}
	public CNikkichoLine get(int pCnt){
		// Wraps the stored record and its GyoNo in a new CNikkichoLine, so DenpyoIndex on the
		// result is the line number within the slip.
		NikkichoHolder holder = (NikkichoHolder)Denpyos.get(getMyIndex(pCnt));
		return new CNikkichoLine(holder.Denpyo, holder.GyoNo);
	}
	public void add(CNikkichoLine pLine){
		// DenpyoIndex is stored as the holder's GyoNo, so get() returns an equivalent line.
		Denpyos.add(new NikkichoHolder(pLine.Rec,pLine.DenpyoIndex));
	}
	protected void addTempVec(CDenpyoRec rec){
		// Walks the lines backwards and inserts each at position 0, so the lines end up in
		// ascending order ahead of earlier entries; for 3 lines the front becomes GyoNo 0,1,2.
		// cntReceived grows by one per line, not per slip.
		for (int i = rec.Meisai.size() -1;i >= 0;i--){
			NikkichoHolder holder = new NikkichoHolder(rec);
			holder.GyoNo = i;
			tempVec.add(0,holder);
			cntReceived++;
		}
	}
	protected int searchPrevious(int pCnt, long pDenCD){
		int minCnt = Denpyos.getMinIndex();
		// Scans down from pCnt inclusive and returns the first non-blank entry of a different
		// slip, or Integer.MIN_VALUE, which callers' range checks reject.
		for (int i = pCnt;i >= minCnt;i--){
			CDenpyoRec rec = ((NikkichoHolder)Denpyos.get(i)).Denpyo;
			if (!rec.isBlank() && rec.DenpyoCD != pDenCD)
				return i;
		}
		return Integer.MIN_VALUE;
	}
	protected int searchNext(int pCnt, long pDenCD){
		int maxCnt = Denpyos.getMaxIndex();
		// Same as searchPrevious but scanning upward, with maxCnt exclusive.
		for (int i = pCnt;i < maxCnt;i++){
			CDenpyoRec rec = ((NikkichoHolder)Denpyos.get(i)).Denpyo;
			if (!rec.isBlank() && rec.DenpyoCD != pDenCD)
				return i;
		}
		return Integer.MIN_VALUE;
	}
	public synchronized CDenpyoRec getDenpyo(int pType, boolean pLock) throws CAcException{
		int minCnt = this.getMinIndex();
		int maxCnt = this.getMaxIndex();
		int cur = CurIndex;
		// With no valid current entry, Integer.MIN_VALUE stands in as the code to skip, so no real
		// slip is skipped.
		long denCD = (cur >= minCnt && cur < maxCnt) ? ((NikkichoHolder)Denpyos.get(cur)).Denpyo.DenpyoCD : Integer.MIN_VALUE;
		// Unknown pType values fall through with cur unchanged, acting like case 0.
		switch (pType){
		case 0:				//同じ
			cur = CurIndex;
			break;
		case 1:				//次
			cur = searchNext(CurIndex + 1, denCD);
			break;
		case 2:				//前
			cur = searchPrevious(CurIndex - 1, denCD);
			break;
		case 3:				//最初
			cur = searchNext(minCnt, denCD);
			break;
		case 4:				//最後
			cur = searchPrevious(maxCnt - 1, denCD);
			break;
		case 5:
			// Moves the cursor one past the last entry and returns an empty record without
			// consulting the array.
			CurIndex = maxCnt;
			return new CDenpyoRec();
		}

		// Catches both the Integer.MIN_VALUE from a failed search and a current index that is
		// already out of range; CurIndex is then left untouched.
		if (cur < minCnt || cur >= maxCnt)
			return null;
		
		CurIndex = cur;
		// CurIndex has already moved here, so a negative DenpyoCD leaves the cursor on that entry
		// while returning null.
		if (((NikkichoHolder)Denpyos.get(cur)).Denpyo.DenpyoCD < 0){
			return null;
		}
		
		try{
			return this.getRec(pLock);
		}catch(Exception e){
			throw catchException(e,"getDenpyo");
		}
	}

	/**
	 * Runs the same search as getDenpyo but only reports whether it lands in range, without moving
	 * CurIndex or reading a record; pType 5 is not handled and reports based on the current index.
	 */
	public synchronized boolean canMoveDenpyo(int pType){
		int minCnt = this.getMinIndex();
		int maxCnt = this.getMaxIndex();
		int cur = CurIndex;
		long denCD = (cur >= minCnt && cur < maxCnt) ? ((NikkichoHolder)Denpyos.get(cur)).Denpyo.DenpyoCD : Integer.MIN_VALUE;
		switch (pType){
		case 0:				//同じ
			cur = CurIndex;
			break;
		case 1:				//次
			cur = searchNext(CurIndex + 1, denCD);
			break;
		case 2:				//前
			cur = searchPrevious(CurIndex - 1, denCD);
			break;
		case 3:				//最初
			cur = searchNext(minCnt, denCD);
			break;
		case 4:				//最後
			cur = searchPrevious(maxCnt - 1, denCD);
			break;
		}
		return !(cur < minCnt || cur >= maxCnt);
	}
	
	private synchronized int searchNextFusen(int pCnt,long pDenCD){
		int maxCnt = Denpyos.getMaxIndex();
		for (int i = pCnt;i < maxCnt;i++){
			CDenpyoRec rec = ((NikkichoHolder)Denpyos.get(i)).Denpyo;
			// Only records with a fusen from a different slip qualify; blank records are not
			// excluded separately.
			if ((rec.hasFusen()) && (rec.DenpyoCD != pDenCD))
				return i;
		}
		return Integer.MIN_VALUE;
	}
	private synchronized int searchPreviousFusen(int pCnt,long pDenCD){
		int minCnt = Denpyos.getMinIndex();
		for (int i = pCnt;i >= minCnt;i--){
			CDenpyoRec rec = ((NikkichoHolder)Denpyos.get(i)).Denpyo;
			if ((rec.hasFusen()) && (rec.DenpyoCD != pDenCD))
				return i;
		}
		return Integer.MIN_VALUE;
	}
	/**
	 * Mirrors getDenpyo, using the Fusen searches and without the negative DenpyoCD check.
	 */
	public synchronized CDenpyoRec getFusenDenpyo(int pType,boolean pLock) throws CAcException{
		int minCnt = this.getMinIndex();
		int maxCnt = this.getMaxIndex();
		int cur = CurIndex;
		long denCD = (cur >= minCnt && cur < maxCnt) ? ((NikkichoHolder)Denpyos.get(cur)).Denpyo.DenpyoCD : Integer.MIN_VALUE;
		switch (pType){
		case 0:				//同じ
			cur = CurIndex;
			break;
		case 1:				//次
			cur = searchNextFusen(CurIndex + 1, denCD);
			break;
		case 2:				//前
			cur = searchPreviousFusen(CurIndex - 1, denCD);
			break;
		case 3:				//最初
			cur = searchNextFusen(minCnt, denCD);
			break;
		case 4:				//最後
			cur = searchPreviousFusen(maxCnt - 1, denCD);
			break;
		case 5:
			CurIndex = maxCnt;
			return new CDenpyoRec();
		}
		
		if (cur < minCnt || cur >= maxCnt)
			return null;
		
		CurIndex = cur;
		
		try{
			return this.getRec(pLock);
		}catch(Exception e){
			throw catchException(e,"getFusenDenpyo");
		}
	}	
	public synchronized boolean canMoveFusenDenpyo(int pType){
		int minCnt = this.getMinIndex();
		int maxCnt = this.getMaxIndex();
		int cur = CurIndex;
		long denCD = (cur >= minCnt && cur < maxCnt) ? ((NikkichoHolder)Denpyos.get(cur)).Denpyo.DenpyoCD : Integer.MIN_VALUE;
		switch (pType){
		case 0:				//同じ
			cur = CurIndex;
			break;
		case 1:				//次
			cur = searchNextFusen(CurIndex + 1, denCD);
			break;
		case 2:				//前
			cur = searchPreviousFusen(CurIndex - 1, denCD);
			break;
		case 3:				//最初
			cur = searchNextFusen(minCnt, denCD);
			break;
		case 4:				//最後
			cur = searchPreviousFusen(maxCnt - 1, denCD);
			break;
		}
		return !(cur < minCnt || cur >= maxCnt);
	}
	protected void myRemove(int pCnt,long pDenCD){
		int minCnt;
		minCnt = Denpyos.getMinIndex();
		// Removes from the top down so that deleting an entry never shifts an index still to be
		// visited.
		for (int i = Denpyos.getMaxIndex() -1;i >= minCnt;i--){
			if (((NikkichoHolder)Denpyos.get(i)).Denpyo.DenpyoCD == pDenCD){
				Denpyos.remove(i);
			}
		}
		minCnt = Denpyos.getMinIndex();
		int maxCnt = Denpyos.getMaxIndex();
		// Clamps the cursor into the shrunk range; if the array is now empty the second check
		// leaves it at minCnt.
		if (CurIndex >= maxCnt)CurIndex = maxCnt -1;
		if (CurIndex < minCnt)CurIndex = minCnt;
	}
	protected void mySet(int pCnt, CDenpyoRec pRec){
		// Taken before removal: only entries of this slip are removed, so earlier entries keep
		// their indexes and this remains the insertion point. Example: a slip at 5..7 replaced by
		// a two-line record ends up at 5..6.
		int denIndex = getDenpyoFirstIndex(pRec.DenpyoCD);//伝票の先頭行
		int curTmp = CurIndex;
		myRemove(getMyIndex(pCnt),pRec.DenpyoCD);//いったん削除します
		// Restored because myRemove clamps CurIndex, and the slip is about to be reinserted at the
		// same place.
		CurIndex = curTmp;
		int i = 0, cnt = pRec.Meisai.size();
		for (i = 0;i < cnt;i++){
			NikkichoHolder holder = new NikkichoHolder(pRec);
			holder.GyoNo = i;
			Denpyos.add(denIndex++,holder);
		}
		return;
	}
	/**
	 * Counts non-blank entries, that is detail lines, not slips.
	 */
	public int size(){
		int cnt = 0;
		int minCnt = Denpyos.getMinIndex();
		int maxCnt = Denpyos.getMaxIndex();
		for (int i = minCnt;i < maxCnt; i++){
			CDenpyoRec rec = ((NikkichoHolder)Denpyos.get(i)).Denpyo;
			if (!rec.isBlank())cnt++;
		}
		return cnt;
	}
	private int getDenpyoFirstIndex(long pDenCD){
		int minCnt = Denpyos.getMinIndex();
		int maxCnt = Denpyos.getMaxIndex();
		for (int i = minCnt;i < maxCnt; i++){
			if (((NikkichoHolder)Denpyos.get(i)).Denpyo.DenpyoCD == pDenCD){
				return i;
			}
		}
		return Integer.MIN_VALUE;
	}
	public int getCurrentIndex(){
		// Returns the first entry of the current entry's slip, without moving CurIndex.
		return getDenpyoFirstIndex(this.get(CurIndex).Rec.DenpyoCD);
	}
	public int getDenpyoMaisu(){//全伝票の枚数を取得します。
		int minCnt = Denpyos.getMinIndex();
		int maxCnt = Denpyos.getMaxIndex();
		long denCD = -1;
		int ret = 0;

		// Counts changes of DenpyoCD among non-blank entries, relying on each slip's lines being
		// adjacent; codes 10,10,11 give 2.
		for (int i = minCnt;i < maxCnt;i++){
			NikkichoHolder holder = ((NikkichoHolder)Denpyos.get(i));
			CDenpyoRec rec = holder.Denpyo;
			if (rec.DenpyoCD != denCD && !rec.isBlank()){
				ret++;
				denCD = rec.DenpyoCD;
			}
		}
		return ret;
	}
	public int getDenpyoIti(){//0からCurIndexの伝票枚数を取得します。
		int minCnt = Denpyos.getMinIndex();
		int maxCnt = Denpyos.getMaxIndex();
		long denCD = -1;
		int ret = 0;

		// Counts slips up to and including CurIndex; codes 10,10,11,11 with CurIndex 2 give 2.
		// Blank entries are counted here too.
		for (int i = minCnt;i < maxCnt;i++){
			NikkichoHolder holder = ((NikkichoHolder)Denpyos.get(i));
			CDenpyoRec rec = holder.Denpyo;
			if (rec.DenpyoCD != denCD){
				ret++;
				denCD = rec.DenpyoCD;
			}
			if (i == CurIndex)break;
		}
		return ret;
	}

	public int setCurrentIndex(int pCurIndex){
		int minCnt = Denpyos.getMinIndex();
		int maxCnt = Denpyos.getMaxIndex();
		long cur = get(pCurIndex).Rec.DenpyoCD;
		// Snaps CurIndex to the first line of pCurIndex's slip and returns it; if no match is
		// found CurIndex is unchanged and pCurIndex is returned.
		for (int i = minCnt;i < maxCnt;i++){
			if (((NikkichoHolder)Denpyos.get(i)).Denpyo.DenpyoCD == cur){
				CurIndex = i;
				return CurIndex;
			}
		}
		return pCurIndex;
	}

	protected class NikkichoHolder extends CDenpyoArray.DenpyoHolder{
		/**
		 * Line number within the record's Meisai; -1 until assigned.
		 */
		private int GyoNo = -1;
		NikkichoHolder(CDenpyoRec rec){
			super(rec);
		}
		NikkichoHolder(CDenpyoRec rec,int pCnt){
			super(rec);
			GyoNo = pCnt;
		}
	}

}
