/*
 * Holds one chart-of-accounts master record as a tree node whose parent is its account group, and
 * checks whether the account may be used in given fiscal years. Date checks look up fiscal years
 * through the shared CAcNendoInfo singleton and pass each one to canUse. canUse returns 0 when the
 * account is allowed and 76 when the account has type "7" and that year's isSeizoGKanri() is
 * false. Department and tax-class checks ask CAppInfo, and the fields are saved and loaded through
 * the base class XML writer and reader.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

//==========================================================================
/**
 * マスタ系列の、勘定科目マスタレコードのクラス
 */
public class CKamokuRec extends CRefTreeRec {
	public java.lang.String   KamokuGrpID;		//勘定科目グループID
	public boolean	  HasHojo;			//補助科目を持つか否か
	public boolean	  HasBumon;			//部門を持つか否か
	public java.lang.String   ZeiKbnID;			//税区分ID
	public java.lang.String   Taishaku;			//貸借区分 "0":借方、"1":貸方
	public java.lang.String   KamokuType;		//科目種別
	public int	  ChoboType;			//帳簿区分
	public boolean	  HasTorihiki;			//取引先を持つか否か
	public int	  Hyojijun;				//表示順
	public float	  HendoRt;				//変動率
	public int	  SumshisanhyoCD;		//集計資産表項目
	
	//指定日の年度で判定する
	public int canUseInRange(CDateRec in_date) {
		// A null date, or a date in no known fiscal year, returns 0, so only a year that rejects
		// the account gives 76.
		if(in_date == null) return 0;
		CAcNendoInfo thisNendoInfo = CAcNendoInfo.getAcNendoInfo();
		CAcNendo tmpNendo = thisNendoInfo.getAcNendo(in_date);
		if(tmpNendo == null) return 0;
		return canUse(tmpNendo);
	}

	//CDateRange範囲で適用する場合・・・どこか１年でも使用可能なら○
	public int canUseOnRange(CDateRange in_daterange) {
		int ret = 0;
		if(in_daterange == null) return ret;
		CDateRec s_date = in_daterange.StartDate;
		CDateRec e_date = in_daterange.EndDate;
		
		// Years are scanned in NendoArray order. A year ending on or before the start date is
		// skipped, and the first year starting on or after the end date stops the loop. A null
		// bound leaves that side open.
		Vector nObj = CAcNendoInfo.getAcNendoInfo().NendoArray;
		int si = nObj.size();
		for(int i=0;i<si;i++){
			CAcNendo tmpNendo = (CAcNendo) nObj.get(i);
			if(s_date != null && s_date.compareTo(tmpNendo.Period.EndDate)>= 0) continue;
			if(e_date != null && e_date.compareTo(tmpNendo.Period.StartDate)<= 0) break;
			ret = canUse(tmpNendo);
			// The first year that allows the account ends the scan with 0. The result is 76 only
			// when every overlapping year rejects the account, and 0 when none overlap. For
			// example, year A rejects and year B allows: the result goes 76, then 0, and 0 is
			// returned.
			if(ret == 0)
				break;
		}
		return ret;
	}

	//CDateRange範囲で適用する場合・・・どこか１年でも CAcNendo.isSeizoGKanri()=falseなら×
	public int canUseThroughRange(CDateRange in_daterange) {
		int ret = 0;
		if(in_daterange == null) return 0;
		CDateRec s_date = in_daterange.StartDate;
		CDateRec e_date = in_daterange.EndDate;
		
		Vector nObj = CAcNendoInfo.getAcNendoInfo().NendoArray;
		int si = nObj.size();
		for(int i=0;i<si;i++){
			CAcNendo tmpNendo = (CAcNendo) nObj.get(i);
			if(s_date != null && s_date.compareTo(tmpNendo.Period.EndDate)>= 0) continue;
			if(e_date != null && e_date.compareTo(tmpNendo.Period.StartDate)<= 0) break;
			ret = canUse(tmpNendo);
			// Any overlapping year that rejects the account returns 76 at once; the result is 0
			// only when every overlapping year allows it or none overlap.
			if(ret != 0) return 76;
		}
		return ret;
	}

	private int canUse(CAcNendo nendo){
		int ret = 0;
		// Only accounts whose KamokuType is "7" can be rejected; a null KamokuType throws
		// NullPointerException here.
		if(nendo.isSeizoGKanri() == false && KamokuType.equals("7")){
			ret = 76;
		}
		return ret;
	}
	
	public boolean isSeizoGenkaKanriKamoku(){
		return KamokuType.equals("7");
	}
	
	public boolean hasHojokamoku(){
		return HasHojo;
	}
	public boolean hasBumon(CDateRec date){
		if(HasBumon == false) return false;
		// A null or invalid date (checkDate() not 0) is replaced by a default-constructed CDateRec
		// before CAppInfo is asked about department management, and the record's own HasBumon flag
		// must also be true.
		if(date == null || date.checkDate() != 0) date = new CDateRec();
		return CAppInfo.getAppInfo().isBumonKanri(date);
	}
	public boolean hasBumon(){
		return HasBumon;
	}
	public boolean hasBumonKonkiIko(){
		if(HasBumon == false) return false;
		return CAppInfo.getAppInfo().isBumonKanriKonkiIko();
	}
	
	public boolean hasTorihiki(){
		return HasTorihiki;
	}
	public boolean hasZeikbn(CDateRec date){
		if(date == null || date.checkDate() != 0) date = new CDateRec();
		boolean bMenzei = CAppInfo.getAppInfo().isMeizei(date);
		if(bMenzei) return false;
		// A tax class applies only when CAppInfo reports the date as not exempt and ZeiKbnID is
		// non-blank after AcTrim.
		if(ZeiKbnID == null || CSjis.AcTrim(ZeiKbnID).equals("")) return false;
		return true;
	} 
	public boolean isKarikata(){return Taishaku.equals("0");}
	public java.lang.String getParentID() {
		return KamokuGrpID;
	}

	public boolean isLeaf() {
		//補助科目が無い場合は、子なし
		if(!hasHojokamoku()){
			return true;
		}else{
			//補助科目が有る場合、ツリー上の科目の場合は子ありで、それ以外はなし
			//補助科目コードテーブルから読み込んで判定する
			if(CRefTables.getHojokamoku(ID) == null) return true;
			else return false;
		}
	}

	public void setParentID(String ParentID) {
		KamokuGrpID = ParentID;
	}
	
	public boolean isPLKamokuType(){
		// Throws NumberFormatException if KamokuType is not an integer string; for example, "7"
		// gives true and "3" gives false.
		int kamokutype = Integer.parseInt(KamokuType);
		if(kamokutype >= 4)
			return true;
		return false;
	}
	
	public boolean isUsedSystem(String[] systemKamokuID) {
		// A null array counts as empty, so the result is false.
		int si = (systemKamokuID == null)? 0 : systemKamokuID.length;
		for(int i = 0; i < si; i++){
			if(ID.equals(systemKamokuID[i])) return true; 
		}
		return false;
	}
	
	public static final int BYGROUP			= 7;
	
	public int compareTo(Object rec, int sortcode){
		// The low 8 bits pick the sort column and bit 0x100 reverses the order; for example, 0x107
		// sorts by KamokuGrpID in descending order. Other columns are handled by the base class.
		int col = sortcode & 0xff;
		switch(col){
		case BYGROUP:
			int 
			ret = (rec instanceof CKamokuRec)
			? KamokuGrpID.compareTo(((CKamokuRec)rec).KamokuGrpID)
			: KamokuGrpID.compareTo(rec.toString());
			return ((sortcode & 0x100) == 0) ? ret : -ret;
		}
		return super.compareTo(rec, sortcode);
	}

	// Xml
	public boolean writeXmlContents(Writer out) throws CAcException{
		// Base fields are written first; if the base returns false, none of these fields are
		// written.
		if(!super.writeXmlContents(out)) return false;
		
		writeXml(out, "KamokuGrpID", KamokuGrpID);
		writeXml(out, "HasHojo", HasHojo);
		writeXml(out, "HasBumon", HasBumon);
		writeXml(out, "ZeiKbnID", ZeiKbnID);
		writeXml(out, "Taishaku", Taishaku);
		writeXml(out, "KamokuType", KamokuType);
		writeXml(out, "ChoboType", ChoboType);
		writeXml(out, "HasTorihiki", HasTorihiki);
		writeXml(out, "HendoRt", HendoRt);
		writeXml(out, "SumshisanhyoCD", SumshisanhyoCD);
		return true;
	}
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){
		// Names the base class accepts are never matched here. Each cast expects the reader to
		// have produced the matching boxed type, or a ClassCastException is thrown.
		if(super.onReadXmlContents(holder)) return true;
		
		if(holder.name.equals("KamokuGrpID")){
			KamokuGrpID = (String)holder.obj;
		}else if(holder.name.equals("HasHojo")){
			HasHojo = ((Boolean)holder.obj).booleanValue();
		}else if(holder.name.equals("HasBumon")){
			HasBumon = ((Boolean)holder.obj).booleanValue();
		}else if(holder.name.equals("ZeiKbnID")){
			ZeiKbnID = (String)holder.obj;
		}else if(holder.name.equals("Taishaku")){
			Taishaku = (String)holder.obj;
		}else if(holder.name.equals("KamokuType")){
			KamokuType = (String)holder.obj;
		}else if(holder.name.equals("ChoboType")){
			ChoboType = ((Integer)holder.obj).intValue();
		}else if(holder.name.equals("HasTorihiki")){
			HasTorihiki = ((Boolean)holder.obj).booleanValue();
		}else if(holder.name.equals("HendoRt")){
			HendoRt = ((Float)holder.obj).floatValue();
		}else if(holder.name.equals("SumshisanhyoCD")){
			SumshisanhyoCD = ((Integer)holder.obj).intValue();
		}else{
			// A name matched neither by the base class nor here returns false.
			return false;
		}
		return true;
	}
}
