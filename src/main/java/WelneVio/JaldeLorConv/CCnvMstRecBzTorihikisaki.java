/*
 * Record for the business partner master: it adds a date key to the common fields, fixes the
 * length limits that the inherited checks use, and names the code that the inherited toCode
 * rejects.
 */
package WelneVio.JaldeLorConv;

import AcData.CBzTorihikisakiRec;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CDateRec;

public class CCnvMstRecBzTorihikisaki extends CCnvMstRec {

	
	public String m_DateKey;
	public CDateRec DateKey;
	
	/**
	 * @param errorholder エラーホルダー
	 */
	public void henkan(CCnvMstErrorHolder errorholder)
			throws CAcException {
		// The common fields are checked first, and an error there does not stop the date key from
		// being checked and logged for the same line.
		super.henkan(errorholder);
		DateKey = toDateKey(errorholder);
	}
	
	protected int getMaxKetaForCode(){
		return 12;
	}
	
	protected int getMaxKetaForSeishikiMeisho(){
		return 40;
	}
	
	protected int getMaxKetaForHyojiMeisho(){
		return 24;
	}
	
	protected int getMaxKetaForKanaKey(){
		return 8;
	}
	
	protected CMstRec createMstRec(){
		return new CBzTorihikisakiMst();
	}

	protected void setMyItemsOnMstRec(CMstRec mr) {
		((CBzTorihikisakiMst)mr).DateKey = DateKey;
	}
	
	protected String getSonotaID(){
		return CBzTorihikisakiRec.getSonotaID();
	}
	
	/**
	 * A blank key gives null with no message, and text that fails checkDate logs INVALID_DATE and
	 * also gives null, so DateKey holds only valid dates.
	 */
	private CDateRec toDateKey(CCnvMstErrorHolder errorholder) {
		CDateRec ans = null;
		String s = m_DateKey;
		if (isBlank(s)) {
			// 正常。nullを返す
			return ans;
		}
		ans = new CDateRec(s);
		if(ans.checkDate() != 0){
			// 日付エラー
			errorholder.addErrorINVALID_DATE(m_lineNo, "日付キー：" + s);
			return null;
		}
		return ans;
	}
}
