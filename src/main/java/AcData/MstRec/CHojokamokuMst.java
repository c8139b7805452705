/*
 * Represents a sub-account master row that may carry a summary department within a pattern, a tax
 * category ID and a has-transactions flag. setup resolves the department through the pattern and
 * department tables and resolves the tax category through the tax table, storing both in transient
 * fields. Those fields feed the sorting modes in compareTo and getSumBumonCDs. createRefRec copies
 * the record's data into a lookup record, optionally tied to an account.
 */
package AcData.MstRec;

import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CRefTables;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CJalneNexRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class CHojokamokuMst extends CMstRec{
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the runtime class, obtained by creating a throwaway instance when the class is loaded.
	 */
	public static final Class MYCLASS = new CHojokamokuMst().getClass();

	public String SumBumonCD = null;
	public String PatternCD = null;
	public boolean HasTorihiki = false;
	public String ZeiKbnID;

	public transient CBumonRec SumBumon;
	public transient CZeiKbnRec ZeiKbnRec;

	/**
	 * HasTorihiki plays no part in this check. Only whitespace-trimmed codes and IDs decide it.
	 */
	public boolean isBlank()
	{
		if (!(super.isBlank())) return false;

		if (SumBumonCD != null){
			if (!CSjis.AcTrim(SumBumonCD).equals("")) 	return false;
		}
		if (PatternCD != null){
			if (!CSjis.AcTrim(PatternCD).equals("")) 	return false;
		}
		if (ZeiKbnID != null){
			if (!CSjis.AcTrim(ZeiKbnID).equals("")) 	return false;
		}
		return true;
	}

	public Object clone()
	{
		CHojokamokuMst ret = new CHojokamokuMst();
		ret.setAll(this);
		return ret;
	}

	/**
	 * The resolved SumBumon and ZeiKbnRec are not copied, so a clone needs setup before any sort
	 * that depends on them.
	 */
	public void setAll(CHojokamokuMst src)
	{
		super.setAll(src);

		this.SumBumonCD = src.SumBumonCD;
		this.PatternCD = src.PatternCD;
		this.HasTorihiki = src.HasTorihiki;
		this.ZeiKbnID = src.ZeiKbnID;
	}

	/**
	 * Base fields are copied in through setRefRec, then the account ID, transaction flag and tax
	 * category ID are added. The no-argument form below sets the base fields only.
	 */
	public CRefRec createRefRec(String kamokuID)
	{
		CHojokamokuRec ret = new CHojokamokuRec();
		super.setRefRec(ret);
		ret.KamokuID = kamokuID;
		ret.HasTorihiki = this.HasTorihiki;
		ret.ZeiKbnID = this.ZeiKbnID;
		return ret;
	}
	public CRefRec createRefRec()
	{
		CHojokamokuRec ret = new CHojokamokuRec();
		super.setRefRec(ret);
		return ret;
	}

	public void setup(CAcNendo nd) {
		super.setup(nd);

		CRefArray refTable;
		CRefRec patternRec = null;
		boolean errorFlag = false;

		// Same rule as the expansion row: a pattern given but not found sets the error flag, and
		// with the pattern found, a non-empty SumBumonCD missing from that pattern's department
		// table also sets it.
		if(PatternCD != null && !PatternCD.equals("")){
			refTable = CRefTables.getPattern();
			if(refTable != null) {
				patternRec = refTable.get(PatternCD);
			}
		}
		if (patternRec != null) {
			SumBumon = (CBumonRec)(CRefTables.getBumon(patternRec.ID)).get(SumBumonCD);
			if (SumBumon == null)  {
				if (SumBumonCD != null && !SumBumonCD.equals("")) {
					errorFlag = true;
				}
			}
		}else{
			if (PatternCD!=null &&  !PatternCD.equals("")){
				errorFlag = true;
			}
		}

		// A tax category that cannot be found leaves ZeiKbnRec null and does not set the error
		// flag.
		if (ZeiKbnID != null && !ZeiKbnID.equals("")) {
			refTable = CRefTables.getZeiKbn();
			if (refTable != null) {
				this.ZeiKbnRec = (CZeiKbnRec)refTable.get(ZeiKbnID);
			}
		}

		if (errorFlag) setStatus(UPDATE);
	}

	public String[] getSumBumonCDs(){
		if (SumBumon!=null){
			return SumBumon.SumBumonCds;
		}else{
			return null;
		}
	}

	public boolean canDelete()
	{
		if (!super.canDelete()) return false;
		// Beyond the base-class rule, a record with READ_ONLY status can never be deleted.
		if(getStatus()==READ_ONLY){
			return false;
		}
		return true;
	}

	public int compareTo(int compType, CJalneNexRec rec)
	{
		switch(compType){
		case 10:
			// pattern code, then summary department display name
			if (SumBumon == null && ((CHojokamokuMst)rec).SumBumon == null) return 0;
			if (SumBumon == null) return -1;
			if (((CHojokamokuMst)rec).SumBumon == null) return 1;
			int re = PatternCD.compareTo(((CHojokamokuMst)rec).PatternCD);
			if(re == 0) return SumBumon.HyojiMeisho.compareTo(((CHojokamokuMst)rec).SumBumon.HyojiMeisho);
			return re;
		case 40:
			// tax category
			if (ZeiKbnRec == null && ((CHojokamokuMst)rec).ZeiKbnRec == null) return 0;
			if (ZeiKbnRec == null) return -1;
			if (((CHojokamokuMst)rec).ZeiKbnRec == null) return 1;
			// Null tax records sort first. Otherwise the order is delegated to the tax record's
			// own comparison, called with mode 1.
			return ZeiKbnRec.compareTo(((CHojokamokuMst)rec).ZeiKbnRec,
									   1);
		default:
			return super.compareTo(compType, rec);
		}
	}

	public boolean writeXmlContents(Writer wr) throws CAcException
	{
		if (!(super.writeXmlContents(wr))) return false;

		writeXml(wr, "SumBumonCD", this.SumBumonCD);
		writeXml(wr, "PatternCD", this.PatternCD);
		writeXml(wr, "HasTorihiki", this.HasTorihiki);
		writeXml(wr, "ZeiKbnID", this.ZeiKbnID);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder cxh)
	{
		if (super.onReadXmlContents(cxh)) return true;

		if (cxh.name.equals("SumBumonCD")){
			SumBumonCD = (String)cxh.obj;
		}else if (cxh.name.equals("PatternCD")){
			PatternCD = (String)cxh.obj;
		}else if (cxh.name.equals("HasTorihiki")){
			// The text "null" is read as true; any other value is cast to Boolean.
			HasTorihiki = (cxh.obj.equals("null")) ? true : (Boolean)cxh.obj;
		}else if (cxh.name.equals("ZeiKbnID")){
			ZeiKbnID = (String)cxh.obj;
		}else{
			return false;
		}
		return true;
	}
}
