/*
 * Builds consumption-tax summary rows for each account and tax rate from tax aggregation records,
 * then returns them filtered by a selected rate. The constructor builds the column layout
 * (makeColumnRecs) before the rows (makeData), because each row's arrays are sized by those
 * columns and filled by column index. Under standard taxation (mIsHonsoku) there are two tables:
 * one for tax types where isUriageNado holds and one for the rest. Otherwise there is one table
 * whose columns pair each business category with each tax type that has JigyoKbnAri. Callers
 * choose the table with setCurrentDataType and the rate with setZeiritsuJoken, then call
 * getColumnList and getOutData.
 */
package AcData;

import CmData.CRefArray;
import CmData.CRefRec;
import CmData.IRefTables;

import java.util.Vector;

///////////////////////////////////////////////////////////////
///  消費税集計管理クラス
///////////////////////////////////////////////////////////////
public class CKMShohizeiShukeiMgr {

    /**
     * Searched by account ID in getKamokuZandaka to fill each new row's Zandaka, with one linear
     * scan per new row.
     */
    private CKamokuBetsuZandakaRec mZanData[];//全科目の残高レコード配列

	boolean mIsHonsoku;//本則課税か

    /**
     * Column layout of table 0: index 0 is the tax amount, index 1 is the tax-included amount, and
     * later indexes are per tax type (and per business category when not standard taxation).
     */
    private CColumnRec mColumnRecs0[];
    private CColumnRec mColumnRecs1[]; //消費税区分別集計表の集計項目行列
    /**
     * Rows of table 0, one per distinct account ID and rate pair, in first-seen order; mOutData1
     * holds table 1 and stays null when not standard taxation.
     */
    private COutRec mOutData0[];
    private COutRec mOutData1[];        //消費税区分別集計表集計データ
    private int mCurrentDataType; //消費税集計データは全区分別集計と仕入例外処理集計の2通り
    public static int DATATYPE_URIAGE = 0; //全区分別集計
    public static int DATATYPE_SHIIRE = 1; //仕入例外処理集計
    private double mCurrentZeiritsu; //表示条件：税率（-1=すべて、それ以外=指定の税率、　0=税率0だけ）

    private IRefTables mIRefTables;
    /**
     * Stores the references and the defaults (sales table, all rates) before building columns and
     * rows, because makeData reads mColumnRecs0/1, mZanData and mIRefTables.
     */
    public CKMShohizeiShukeiMgr(boolean isHonsoku, CShohizeiShukeiRec shohizeiShukeiRecs[],
								CKamokuBetsuZandakaRec zanData[],
								IRefTables iRefTables){
		mIRefTables = iRefTables;
        mCurrentDataType = DATATYPE_URIAGE;
        mCurrentZeiritsu = -1;

        mIsHonsoku = isHonsoku;
        mZanData = zanData;
        makeColumnRecs();
        makeData(shohizeiShukeiRecs);
    }
    public void setCurrentDataType(int dataType){//消費税集計データは全区分別集計と仕入例外処理集計の2通り
		// Under standard taxation, any value other than DATATYPE_URIAGE makes getColumnList and
		// getOutData use table 1.
		if(mIsHonsoku)
			mCurrentDataType = dataType;
		else
			mCurrentDataType = DATATYPE_URIAGE;//簡易の場合、仕入はないため、全区分別のみ。
    }
    public int getCurrentDataType(){//消費税集計データは全区分別集計と仕入例外処理集計の2通り
        return mCurrentDataType;
    }
	public CColumnRec[] getColumnList(){
        if(mCurrentDataType == DATATYPE_URIAGE)
			return mColumnRecs0;
        else
			return mColumnRecs1;
    }
    public void setZeiritsuJoken(CZeiRitsuRec zeiRitsuRec){
		// A null record, or one whose ID is the "all" entry, clears the filter to -1; otherwise
		// the record's rate becomes the filter, so a rate of 0 selects only zero-rate rows.
		if(zeiRitsuRec == null || CZeiRitsuRec.isSubete(zeiRitsuRec.ID))
			mCurrentZeiritsu = -1;
		else
			mCurrentZeiritsu = zeiRitsuRec.Zeiritsu;
    }
    public CRefArray getZeiritsuJokenArray(CZeiKbnArray zeikbnArray){
        // The "all" entry in this list is what setZeiritsuJoken maps back to -1.
        return CZeiKbnRefKanri.getZeiritsuArray(zeikbnArray, true);//"すべて"を含む
    }
	/**
	 * Returns a new array of the current table's rows that pass isTaisho, where a held target row
	 * is merged with the next target row when isSame holds. Non-target rows in between do not
	 * break the pair. Example with filter -1 and rows A@10, A@0, B@10: A@10 is held, A@0 merges
	 * with it into one A@10 row with summed amounts, and B@10 is then held and added after the
	 * loop, giving two rows.
	 */
	public COutRec[] getOutData(){
		
		COutRec outData[];
        if(mIsHonsoku)
            outData = (mCurrentDataType == DATATYPE_URIAGE) ? mOutData0:mOutData1;
        else
            outData = mOutData0;
		// An empty table is returned as it is, without filtering.
		int l = outData.length;
		if(l <= 0) return outData;
		
		Vector outList1 = new Vector();
		COutRec outRec1 = null;
		// Set once the held row has been merged, so the loop skips forward and the consumed row is
		// not added again after the loop.
		boolean mergedFlag = false;
		for(int i=0; i<l; i++){
			if(isTaisho(outData[i], outData)){
				//対象
				if(outRec1 != null){
					//outRec1に値があったので、選んだものを比較
					if(isSame(outRec1, outData[i])){
						//同じだったのでマージしてoutList1に登録
						if(outRec1.Zeiritsu == 0)
							outList1.add(getMargedRec(outData[i], outRec1));//課税をtop
						else
							outList1.add(getMargedRec(outRec1, outData[i]));
						mergedFlag = true;
					}
					else{
						//同じでないのでoutRec1を登録
						outList1.add(outRec1);
					}
					// A merge consumes both rows. The index then moves past the current row, and
					// the row after it becomes the new held row when it is a target row.
					if(mergedFlag){
						i++;//this is used by for-loop.
						outRec1 = null;
					}
				}
				// Holds the current row, or after a merge the row one past it; the i < l test is
				// needed because the skip can move i to the array length.
				if(i < l && isTaisho(outData[i], outData)){
					outRec1 = outData[i];
					mergedFlag = false;
				}
			}
		}
		// The last held row has not been written yet unless it was merged.
		if(outRec1 != null && !mergedFlag)
			outList1.add(outRec1);
		
		COutRec outDataRet[] = (COutRec[])outList1.toArray(new COutRec[outList1.size()]);
		return outDataRet;
	}
	//無税科目もこのoutRecと同じ科目なら表示対象になる
	private boolean isTaisho(COutRec outRec, COutRec outData[]){
		
        // Filter -1 passes every row, and filter 0 passes only zero-rate rows. For any other
        // filter, a row passes when its rate equals the filter, or when its rate is 0 and
        // findNakama finds a row for the same account with a nonzero rate, which need not be the
        // filtered rate.
        if(mCurrentZeiritsu == -1) return true;//すべて
        else if(mCurrentZeiritsu == 0) return (outRec.Zeiritsu == 0);//税率0だけ
        else if(outRec.Zeiritsu == mCurrentZeiritsu) return true;
		else{
			if(outRec.Zeiritsu == 0){
				if(findNakama(outRec, outData)) return true;
			}
		}
		return false;
	}
	/**
	 * Scans the whole table, outRec included, for a row with the same account ID and a different
	 * rate; outRec itself fails the rate test.
	 */
	private boolean findNakama(COutRec outRec, COutRec outData[]){
		
		int l = outData.length;
		for(int i=0; i<l; i++){
			if(outData[i].KamokuID.equals(outRec.KamokuID) &&
				outData[i].Zeiritsu != outRec.Zeiritsu)
				return true;
		}
		return false;
	}
	/**
	 * Rows pair only when they have the same account ID and at least one has rate 0, so two
	 * nonzero rates never merge, even when they differ.
	 */
	private boolean isSame(COutRec rec0, COutRec rec1){
		if(!rec0.KamokuID.equals(rec1.KamokuID)) return false;
        if(rec0.Zeiritsu != 0 && rec1.Zeiritsu != 0) return false;
		return true;
	}
	/**
	 * Builds a new row keyed by rec0, with rec0's account and balance and the per-column sums of
	 * both rows' amounts and counts; neither input is changed. Both rows come from one table, so
	 * their arrays have equal length.
	 */
	private COutRec getMargedRec(COutRec rec0, COutRec rec1){
		
		COutRec ret = new COutRec(rec0.KamokuID, rec0.Zeiritsu, rec0.kingakus.length);
		ret.Kamoku = rec0.Kamoku;
		ret.Zandaka = rec0.Zandaka;
		int l = ret.kingakus.length;
		for(int i=0; i<l; i++){
			ret.kingakus[i] += (rec0.kingakus[i] + rec1.kingakus[i]);//ループ内で+=のばあいはバグになるが、ここはrec0.kingakusは一回しかたされない
			ret.cnt[i] += (rec0.cnt[i] + rec1.cnt[i]);
		}
		return ret;
	}
	/**
	 * One summary row keyed by account ID and tax rate; kingakus and cnt follow the table's column
	 * list, and cnt counts only records added to per-type columns.
	 */
	public static class COutRec{
        public String KamokuID;
		public transient CKamokuRec Kamoku;
		public double Zeiritsu;
		public long kingakus[];
		public long Zandaka;//残高
		public int cnt[];
		public COutRec(String kamokuID, double zeiritsu, int kingakuColumnCnt){
			KamokuID = kamokuID;
			Zeiritsu = zeiritsu;
			kingakus = new long[kingakuColumnCnt];
			cnt = new int[kingakuColumnCnt];
		}
	}
	/**
	 * Groups the input by account ID and rate: each record adds its tax to column 0, its tax plus
	 * tax-excluded amount to column 1, and its tax-excluded amount to the column for its tax type.
	 * Example: records 1000 excluded / 100 tax and 2000 / 200 with the same account, rate and type
	 * give 300, 3300, and 3000 in that type's column with count 2.
	 */
	private void makeData(CShohizeiShukeiRec shohizeiShukeiRecs[]){
		CRefArray zeiTypeRecs = CZeiKbnRefKanri.getZeiTypeArray();
		if(mIsHonsoku){
			Vector srecList0 = new Vector();
			Vector srecList1 = new Vector();
			int l = (shohizeiShukeiRecs == null) ? 0:shohizeiShukeiRecs.length;
			for(int i=0; i<l; i++){
                // Sets each input record's ZeiTypeRec in place, looked up by its tax type code as
                // a string; a record with an unknown code is skipped and adds to no row.
                shohizeiShukeiRecs[i].ZeiTypeRec = (CZeiTypeRec)zeiTypeRecs.get(String.valueOf(shohizeiShukeiRecs[i].ZeiType));
				if(shohizeiShukeiRecs[i].ZeiTypeRec == null) continue;
                if(shohizeiShukeiRecs[i].ZeiTypeRec.isUriageNado()){
					COutRec outRec = getMyOutRec(srecList0, shohizeiShukeiRecs[i].KamokuID, shohizeiShukeiRecs[i].Zeiritsu);
					if(outRec == null){
						outRec = new COutRec(shohizeiShukeiRecs[i].KamokuID, shohizeiShukeiRecs[i].Zeiritsu, mColumnRecs0.length);
						outRec.Kamoku = (CKamokuRec)mIRefTables.getIKamoku().get(outRec.KamokuID);
						outRec.Zandaka = getKamokuZandaka(outRec.Kamoku);
						srecList0.add(outRec);
					}
					outRec.kingakus[0] += shohizeiShukeiRecs[i].SumZeigaku;//消費税額
					outRec.kingakus[1] += (shohizeiShukeiRecs[i].SumZeinuki + shohizeiShukeiRecs[i].SumZeigaku);//税込金額
					////////////////////////////////////////////////////////////
					int idx = getkingakuIndex(0, shohizeiShukeiRecs[i].ZeiTypeRec, shohizeiShukeiRecs[i].getJigyoKbn());//売上・仕入・経費etc.区分
					// getkingakuIndex returns -1 when no column matches, and the record then adds
					// only to columns 0 and 1.
					if(idx > 0){
						outRec.kingakus[idx] += shohizeiShukeiRecs[i].SumZeinuki;
						outRec.cnt[idx]++;
					}
				}
				else{
					COutRec outRec = getMyOutRec(srecList1, shohizeiShukeiRecs[i].KamokuID, shohizeiShukeiRecs[i].Zeiritsu);
					if(outRec == null){
						outRec = new COutRec(shohizeiShukeiRecs[i].KamokuID, shohizeiShukeiRecs[i].Zeiritsu, mColumnRecs1.length);
						outRec.Kamoku = (CKamokuRec)mIRefTables.getIKamoku().get(outRec.KamokuID);
						outRec.Zandaka = getKamokuZandaka(outRec.Kamoku);
						srecList1.add(outRec);
					}
					outRec.kingakus[0] += shohizeiShukeiRecs[i].SumZeigaku;//消費税額
					outRec.kingakus[1] += (shohizeiShukeiRecs[i].SumZeinuki + shohizeiShukeiRecs[i].SumZeigaku);//税込金額
					////////////////////////////////////////////////////////////
					int idx = getkingakuIndex(1, shohizeiShukeiRecs[i].ZeiTypeRec, shohizeiShukeiRecs[i].getJigyoKbn());//売上・仕入・経費etc.区分
					if(idx > 0){
						outRec.kingakus[idx] += shohizeiShukeiRecs[i].SumZeinuki;
						outRec.cnt[idx]++;
					}
				}
			}
			mOutData0 = (COutRec[])srecList0.toArray(new COutRec[srecList0.size()]);
			mOutData1 = (COutRec[])srecList1.toArray(new COutRec[srecList1.size()]);
		}
		else{
			Vector srecList0 = new Vector();
			int l = (shohizeiShukeiRecs == null) ? 0:shohizeiShukeiRecs.length;
			for(int i=0; i<l; i++){
                shohizeiShukeiRecs[i].ZeiTypeRec = (CZeiTypeRec)zeiTypeRecs.get(String.valueOf(shohizeiShukeiRecs[i].ZeiType));
				if(shohizeiShukeiRecs[i].ZeiTypeRec == null) continue;
                // Under simplified taxation only records passing both isUriageNado and JigyoKbnAri
                // are summed, which matches the columns that makeColumnRecs builds.
                if(!shohizeiShukeiRecs[i].ZeiTypeRec.isUriageNado()) continue;
                if(!shohizeiShukeiRecs[i].ZeiTypeRec.JigyoKbnAri) continue;
				COutRec outRec = getMyOutRec(srecList0, shohizeiShukeiRecs[i].KamokuID, shohizeiShukeiRecs[i].Zeiritsu);
				if(outRec == null){
					outRec = new COutRec(shohizeiShukeiRecs[i].KamokuID, shohizeiShukeiRecs[i].Zeiritsu, mColumnRecs0.length);
					outRec.Kamoku = (CKamokuRec)mIRefTables.getIKamoku().get(outRec.KamokuID);
					outRec.Zandaka = getKamokuZandaka(outRec.Kamoku);
					srecList0.add(outRec);
				}
				outRec.kingakus[0] += shohizeiShukeiRecs[i].SumZeigaku;//消費税額
				outRec.kingakus[1] += (shohizeiShukeiRecs[i].SumZeinuki + shohizeiShukeiRecs[i].SumZeigaku);//税込金額
				////////////////////////////////////////////////////////////
				int idx = getkingakuIndex(0, shohizeiShukeiRecs[i].ZeiTypeRec, shohizeiShukeiRecs[i].getJigyoKbn());//売上・仕入・経費etc.区分
				if(idx > 0){
					outRec.kingakus[idx] += shohizeiShukeiRecs[i].SumZeinuki;
					outRec.cnt[idx]++;
				}
			}
			mOutData0 = (COutRec[])srecList0.toArray(new COutRec[srecList0.size()]);
		}
	}
	/**
	 * Returns the balance of the first mZanData entry whose account ID equals rec.ID, or 0 when
	 * none matches.
	 */
	private long getKamokuZandaka(CKamokuRec rec){
		int l = mZanData.length;
		for(int i=0; i<l; i++){
			if(mZanData[i].KamokuID.equals(rec.ID)) return mZanData[i].getZandaka();
		}
		return 0;
	}
	//見つからない場合は-1
	private int getkingakuIndex(int whatType, CZeiTypeRec zeiTypeRec, int jigyokbn){
		CColumnRec[] columnRecs = (whatType == 0) ? mColumnRecs0 : mColumnRecs1;
		if(mIsHonsoku){
			int l = columnRecs.length;
			for(int i=0; i<l; i++){
				if(columnRecs[i].Zeitype == zeiTypeRec.ZeiType)
					return i;
			}
			return -1;
		}
		else{
			int l = columnRecs.length;
			for(int i=0; i<l; i++){
				if(columnRecs[i].Zeitype == zeiTypeRec.ZeiType && columnRecs[i].Jigyokbn == jigyokbn)
					return i;
			}
			return -1;
		}
	}
	/**
	 * Linear search for the row with this account ID and rate; null tells the caller to create and
	 * append a new row.
	 */
	private COutRec getMyOutRec(Vector srecList, String kamokuID, double zeiritsu){
		if(srecList == null) return null;
		int l = srecList.size();
		for(int i=0; i<l; i++){
			COutRec rec = (COutRec)srecList.get(i);
			if(rec.KamokuID.equals(kamokuID) && rec.Zeiritsu == zeiritsu)
				return rec;
		}
		return null;
	}
    /**
     * Zeitype holds -2 and -1 in the two fixed amount columns built below, and a tax type code in
     * every other column.
     */
    public class CColumnRec{//出力ラベルヘッダレコード（ファイル保存対象外）
        public String UpperTitle;       //例：売上計
        public String LowerTitle;       //例：消費税額
		public int Jigyokbn;
        public int Zeitype; //消費税区分コード
        public transient CZeiTypeRec ZeitypeRec;
    }
	private CColumnRec getColumnRecShohizeigaku(){
		CColumnRec columnRec = new CColumnRec();
		columnRec.UpperTitle = "";
		columnRec.LowerTitle = "消費税額";
		columnRec.Jigyokbn = 0;
		columnRec.Zeitype = -2;
		return columnRec;
	}
	private CColumnRec getColumnRecZeikomikingaku(){
		CColumnRec columnRec = new CColumnRec();
		columnRec.UpperTitle = "";
		columnRec.LowerTitle = "税込金額";
		columnRec.Jigyokbn = 0;
		columnRec.Zeitype = -1;
		return columnRec;
	}
	/**
	 * Under standard taxation each table starts with the two fixed columns, and every tax type
	 * then goes to exactly one of the two tables by isUriageNado. Otherwise one table gets, for
	 * each business category in turn, one column per tax type with JigyoKbnAri; with 2 categories
	 * and 3 such types that is 2 + 2 × 3 = 8 columns.
	 */
	private void makeColumnRecs(){
		CRefArray zeiTypeRecs = CZeiKbnRefKanri.getZeiTypeArray();
		
		if(mIsHonsoku){
			Vector columnRecList0 = new Vector();
			Vector columnRecList1 = new Vector();
			columnRecList0.add(getColumnRecShohizeigaku());
			columnRecList0.add(getColumnRecZeikomikingaku());
			columnRecList1.add(getColumnRecShohizeigaku());
			columnRecList1.add(getColumnRecZeikomikingaku());
			CRefArray zeikomiTypes = CZeiKbnRefKanri.getZeiTypeArray();
			int l = zeikomiTypes.size();
			for(int j=0; j<l; j++){
				CZeiTypeRec zeiTypeRec = (CZeiTypeRec)zeikomiTypes.get(j);
				if(zeiTypeRec.isUriageNado()){
					CColumnRec columnRec = new CColumnRec();
					columnRec.UpperTitle = "";
					columnRec.LowerTitle = zeiTypeRec.HyojiMeisho;
					columnRec.Jigyokbn = 0;
					columnRec.Zeitype = zeiTypeRec.ZeiType;
					columnRec.ZeitypeRec = (CZeiTypeRec)zeiTypeRecs.get(String.valueOf(zeiTypeRec.ZeiType));
					columnRecList0.add(columnRec);
				}
				else{
					CColumnRec columnRec = new CColumnRec();
					columnRec.UpperTitle = "";
					columnRec.LowerTitle = zeiTypeRec.HyojiMeisho;
					columnRec.Jigyokbn = 0;
					columnRec.Zeitype = zeiTypeRec.ZeiType;
					columnRec.ZeitypeRec = (CZeiTypeRec)zeiTypeRecs.get(String.valueOf(zeiTypeRec.ZeiType));
					columnRecList1.add(columnRec);
				}
			}
			mColumnRecs0 = (CColumnRec[])columnRecList0.toArray(new CColumnRec[columnRecList0.size()]);
			mColumnRecs1 = (CColumnRec[])columnRecList1.toArray(new CColumnRec[columnRecList1.size()]);
		}
		else{
			Vector columnRecList = new Vector();
			columnRecList.add(getColumnRecShohizeigaku());
			columnRecList.add(getColumnRecZeikomikingaku());
			int j, i;
			CRefArray jigyokbn_array = CZeiKbnRefKanri.getJigyoKbnArray(false, true);
			int kbn_l = jigyokbn_array.size();
			CRefRec jigyokbn_rec;
			CRefArray zeikomiTypes = CZeiKbnRefKanri.getZeiTypeArray();
			int l = zeikomiTypes.size();
			for(j=0; j<kbn_l; j++){
				jigyokbn_rec = jigyokbn_array.get(j);
				for(i=0; i<l; i++){
					CZeiTypeRec zeiTypeRec = (CZeiTypeRec)zeikomiTypes.get(i);
					if(!zeiTypeRec.JigyoKbnAri) continue;
					CColumnRec columnRec = new CColumnRec();
					columnRec.UpperTitle = jigyokbn_rec.HyojiMeisho;
					columnRec.LowerTitle = zeiTypeRec.HyojiMeisho;
					// Category IDs must parse as integers or Integer.parseInt throws; the value is
					// compared with each record's getJigyoKbn in getkingakuIndex.
					columnRec.Jigyokbn = Integer.parseInt(jigyokbn_rec.ID);
					columnRec.Zeitype = zeiTypeRec.ZeiType;
					columnRec.ZeitypeRec = (CZeiTypeRec)zeiTypeRecs.get(String.valueOf(zeiTypeRec.ZeiType));
					columnRecList.add(columnRec);
				}
			}
			mColumnRecs0 = (CColumnRec[])columnRecList.toArray(new CColumnRec[columnRecList.size()]);
			// Left null; setCurrentDataType and getOutData keep table 1 from being used in this
			// mode.
			mColumnRecs1 = null;
		}
	}
}
