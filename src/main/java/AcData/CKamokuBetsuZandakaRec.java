/*
 * Holds one account's balance pair (ZanKari, ZanKashi) and movement pair (Kari, Kashi); getZandaka
 * nets both as debit minus credit, e.g. (100 − 30) + (50 − 20) = 100.
 */
package AcData;

import java.io.Serializable;

//////////////////////////////////////////////////////////////////////
///////////////////////////////科目別残高データ///////////////////////
//////////////////////////////////////////////////////////////////////
public class CKamokuBetsuZandakaRec implements Serializable{

	public String KamokuID;//科目ID
	
	public long ZanKari;
	public long ZanKashi;
	
	public long Kari;
	public long Kashi;
	
	public CKamokuBetsuZandakaRec(String accoId){
		KamokuID = accoId;
	}
	
	public long getZandaka(){
		return (ZanKari - ZanKashi) + (Kari - Kashi);
	}
}
