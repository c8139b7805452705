/*
 * Reference record for account-group expansion with two fixed entries, an "all" entry with ID
 * "ALL" and an "unset" entry with ID "MISETTEI", each built new on every call. clone copies every
 * field through setAll.
 */
package AcData;

import CmData.CRefRec;

//////////////////////////////////////////////////////////////////////
///////////////////////////////科目グループ展開区分///////////////////
//////////////////////////////////////////////////////////////////////
public class CKamokuGrpTenkaiRec extends CRefRec{

	public Object clone(){
		CKamokuGrpTenkaiRec rec = new CKamokuGrpTenkaiRec();
		rec.setAll(this);
        return(rec);
    }

	public static CKamokuGrpTenkaiRec getSubete(){
		CKamokuGrpTenkaiRec rec = new CKamokuGrpTenkaiRec();
		rec.ID = getSubeteID();
		rec.HyojiMeisho = "全て";
		rec.NumberKey = "0";
		rec.KanaKey = "ｽﾍﾞﾃ";
		rec.RomanKey = "";
		return(rec);
	}
	public static final String getSubeteID(){return("ALL");}

	public static CKamokuGrpTenkaiRec getMisettei(){
		CKamokuGrpTenkaiRec rec = new CKamokuGrpTenkaiRec();
		rec.ID = getMisetteiID();
		rec.HyojiMeisho = "未設定";
		rec.NumberKey = "0";
		rec.KanaKey = "ﾐｾｯﾃｲ";
		rec.RomanKey = "";
		return(rec);
	}
	public static final String getMisetteiID(){return("MISETTEI");}
}
