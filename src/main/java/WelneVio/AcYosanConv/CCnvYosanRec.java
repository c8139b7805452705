/*
 * Holds one budget CSV row and converts it. A reader fills the raw code and amount strings; henkan
 * then looks up the kamoku and bumon codes in the reference masters for toDate, reports each
 * problem to the shared CCnvYosanErrorHolder, and fills kamokuRec, bumonRec and the parsed yosan
 * amounts. henkan returns false when the row has an error; a warning alone keeps it true.
 */
package WelneVio.AcYosanConv;

import AcData.CBumonRec;
import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

public class CCnvYosanRec {
	
	public int m_lineNo;
	
	public String m_kamokuCD;			//科目コード
	public String m_bumonCD;			//部門コード
	/**
	 * Fixed at twelve amount strings; henkan sizes yosan from this length.
	 */
	public String m_yosan[] = new String[12];	//予算金額
	
	public CKamokuRec kamokuRec;
	public CBumonRec bumonRec;
	public long yosan[];
	
	public CCnvYosanRec(){
		
	}
	
	/**
	 * The parameter bumonRec is the target bumon of an individual budget, or null for the whole
	 * budget. It shadows the field of the same name.
	 */
	public boolean henkan(CDateRec toDate, CCnvYosanErrorHolder errHolder, CBumonRec bumonRec) throws CAcException{
		
		/*科目チェック*/
		this.kamokuRec = toKamokuRec(m_lineNo, m_kamokuCD, toDate, errHolder);
		// An unresolved kamoku returns at once, so yosan stays null.
		if(kamokuRec == null){
			//無かった
			return false;
		}
		
		boolean isSuccess = true;
		
		/*部門チェック*/
		if(bumonRec == null){
			//全体予算
			if(kamokuRec.hasBumon(toDate)){
				// In a whole budget, when kamokuRec.hasBumon(toDate) holds, the row's own bumon
				// code must resolve.
				this.bumonRec = toBumonRec(m_lineNo, m_bumonCD, toDate, errHolder);
				if(this.bumonRec == null)isSuccess = false;
			}
			else{
				//部門管理しない科目に部門コードがある場合
				if(m_bumonCD.length() > 0){
					// Here a bumon code only raises the F_BUMON_SETTEI warning: isSuccess stays
					// true, and the code is not looked up.
					String s = m_kamokuCD + " " + kamokuRec.HyojiMeisho.trim();
					errHolder.addFormatError(m_lineNo, CCnvYosanErrorHolder.F_BUMON_SETTEI, s);
				}
			}
		}
		else{
			//個別部門予算
			if(CBumonRec.isSonota(bumonRec.ID)){
				// When CBumonRec.isSonota holds for the target, a kamoku with hasBumon true is an
				// error; the field bumonRec stays null either way.
				if(kamokuRec.hasBumon(toDate)){
					//エラー
					String s = m_kamokuCD + " " + kamokuRec.HyojiMeisho.trim();
					errHolder.addFormatError(m_lineNo, CCnvYosanErrorHolder.F_KAMOKU_BUMONKANRI, s);
					isSuccess = false;
				}
			}
			else{
				if(kamokuRec.hasBumon(toDate)){
					// The field takes the passed target record, not a lookup of m_bumonCD.
					this.bumonRec = bumonRec;
					//OK
				}
				else{
					//部門管理しない科目はエラーとする
					String s = m_kamokuCD + " " + kamokuRec.HyojiMeisho.trim();
					errHolder.addFormatError(m_lineNo, CCnvYosanErrorHolder.F_KAMOKU_NOBUMONKANRI, s);
					isSuccess = false;
				}
			}
		}
		
		
		/*予算金額*/
		yosan = new long[m_yosan.length];
		// Amounts are parsed even when isSuccess is false, as long as the kamoku was found.
		for(int i = 0; i < m_yosan.length; i++){
			yosan[i] = parselong(m_yosan[i]);
		}
		
		return isSuccess;
		
	}
	
	//文字列金額→long変換
	protected static long parselong(String s){
		// Commas are removed first, so "1,200,000" gives 1200000; empty or non-numeric text gives
		// 0.
		s = s.replaceAll(",", "");
		long ret;
		try{
			ret = Long.parseLong(s);
		}catch(NumberFormatException e){
			ret = 0;
		}
		return ret;
	}
	/*科目関連*/
	private CKamokuRec toKamokuRec(int linno, String s, CDateRec toDate, CCnvYosanErrorHolder errHolder)throws CAcException {
		//科目Mst振り替え
		if (s == null || s.length() <= 0){
			//科目コードがない場合はエラー
			errHolder.addFormatError(linno,	CCnvYosanErrorHolder.F_CODE_BLANK, "科目ｺｰﾄﾞ");
			return null;
		}

		//科目を取得
		CRefRec records[] = getKamoku(s, toDate);
		// The lookup result is read three ways. An empty array means the code is not in the
		// master, and exactly one element means a match. With two or more, a null first element
		// means the code exists only outside the period, with its record in the second slot;
		// otherwise the code is duplicated.
		if (records.length == 0) {
			//マスタに無いエラー
			errHolder.addKamokuError_NoMst(linno, s);
			return null;
		} else if (records.length == 1) {
			//OK
			CKamokuRec kamoku = (CKamokuRec) records[0];
			// A kamoku that is not of PL type is reported with F_ERROR_BSKAMOKU and rejected.
			if(!kamoku.isPLKamokuType()){
				//ＢＳ科目エラー
				String str = s + " " + kamoku.HyojiMeisho;
				errHolder.addFormatError(linno, CCnvYosanErrorHolder.F_ERROR_BSKAMOKU, str);
				return null;
			}
			return kamoku;
		} else if (records.length >= 2) {
			if (records[0] == null) {
				//期間外マスタ
				errHolder.addKamokuError_OutKikan(linno, (CKamokuRec) records[1]);
			} else {
				//コードが重複している
				errHolder.addKamokuError_Duplicate(linno, s);
			}
			return null;
		}
		return null;
	}
	
	/*部門関連*/
	//ＣＤからＢＭＲ作成
	private CBumonRec toBumonRec(int linno, String s, CDateRec toDate, CCnvYosanErrorHolder errHolder) throws CAcException{
		//部門Mst振り替え
		if (s == null || s.length() <= 0 ){
			//部門コードがない場合はエラー
			errHolder.addFormatError(linno,	CCnvYosanErrorHolder.F_CODE_BLANK, "部門ｺｰﾄﾞ");
			return null;
		}
		
		//部門を取得
		CRefRec records[] = getBumon(s, toDate);
		// Reads the lookup result the same way as for kamoku, but without the type check.
		if (records.length == 0) {
			//マスタに無いエラー
			errHolder.addBumonError_NoMst(linno, s);
			return null;
		} else if (records.length == 1) {
			//OK
			return (CBumonRec) records[0];
		} else if (records.length >= 2) {
			if (records[0] == null) {
				//期間外マスタ
				errHolder.addBumonError_OutKikan(linno, (CBumonRec) records[1]);
			} else {
				//コードが重複している
				errHolder.addBumonError_Duplicate(linno, s);
			}
			return null;
		}
		return null;
	}
	
	private CRefRec[] getKamoku(String code, CDateRec kijunDate) {
		return CRefTables.getRawKamoku().getRefRecByCode(code, kijunDate);
	}
	
	private CRefRec[] getBumon(String code, CDateRec kijunDate) {
		return CRefTables.getRawInpBumon().getRefRecByCode(code, kijunDate);			
	}
	
	//コードが一致するレコードの検索
	private CRefRec search(CRefArray records, String numberKey) {
		// Linear scan that returns the first record whose NumberKey equals numberKey, or null if
		// none does.
		int size = records.size();
		for (int i = 0; i < size; i++) {
			CRefRec ref = records.get(i);
			if (ref.NumberKey.equals(numberKey)) { //レコードのキーが一致するものがあればそれを
				return ref;
			}
		}
		return null;
	}

}
