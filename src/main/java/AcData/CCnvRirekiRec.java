/*
 * Holds one conversion history entry and builds its display strings on first use. They are cached
 * in transient fields, so they are rebuilt after deserialization but not after the source fields
 * change.
 */
package AcData;

import CmData.CDateRec;

import java.io.Serializable;

public class CCnvRirekiRec implements Serializable{

	public String CnvDate, CnvTime;
	public int ShiwakeSu;
	public int ShiwakeSu_outkikan;
	public String TantoID;

	private transient String dispDateTime = null;
	private transient String dispShiwakeSu = null;

	//	日時文字列ゲット
	public String getStrDateTime(){
		if(dispDateTime == null){
			dispDateTime = new CDateRec(CnvDate).format();
			// CnvTime needs at least six characters, split into pairs: "093015" becomes
			// "09:30:15".
			String time1 = CnvTime.substring(0, 2);
			String time2 = CnvTime.substring(2, 4);
			String time3 = CnvTime.substring(4, 6);
			dispDateTime = dispDateTime + " " + time1 + ":" + time2 + ":" + time3;
		}
		return dispDateTime;
	}

	//　仕訳数文字列をつくる。
	public String getStrShiwakesu(){
		if(dispShiwakeSu == null){
			dispShiwakeSu = String.valueOf(ShiwakeSu);
			// Counts of 120 and 3 give "120(3)"; an out-of-period count of 0 gives just "120".
			if(ShiwakeSu_outkikan > 0){
				dispShiwakeSu = dispShiwakeSu + "(" + String.valueOf(ShiwakeSu_outkikan) + ")";
			}
		}
		return dispShiwakeSu;
	}
}
