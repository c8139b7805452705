/*
 * Represents one sub-account expansion row, which refers to a sub-account group expansion and an
 * account group expansion by ID and may limit itself to a summary department within a pattern.
 * setup resolves the two IDs against tables passed in by the caller and resolves the department
 * through the global pattern and department tables, storing the results in transient fields. Those
 * resolved fields then drive compareTo and getSumBumonCDs, so setup has to run before either. XML
 * writing and reading cover only the stored codes and IDs.
 */
package AcData.MstRec;

import AcData.CBumonRec;
import AcData.CMstRefRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CJalneNexRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class CHojoTenkaiMst extends CMstRec{
	private static final long serialVersionUID = 1L;

	/**
	 * The field is transient, so Java serialization skips it, but writeXmlContents still writes it
	 * to XML. It starts at 0, and DataShuruiCSV and DataShuruiADD name the values 1 and 2.
	 */
	public transient byte DataShuruiForAp = 0;

	public static final byte DataShuruiCSV = 1;

	public static final byte DataShuruiADD = 2;
	
	public String HojoGrpTenkaiID;
	/**
	 * The two reference records are filled only by setup and are not copied by setAll.
	 */
	public transient CRefRec HojoGrpTenkaiMstRefRec;
	public String KamokuGrpTenkaiID;
	public transient CRefRec KamokuGrpTenkaiMstRefRec;
	public String SumBumonCD = null;
	public String PatternCD = null;

	public transient CBumonRec SumBumon;
	
	/**
	 * A field that is null, or whose text is empty after AcTrim, counts as blank. For example, a
	 * PatternCD of only spaces still leaves the record blank.
	 */
	public boolean isBlank()
	{
		if (!(super.isBlank())) return false;
		
		if (HojoGrpTenkaiID != null){
			if (!CSjis.AcTrim(HojoGrpTenkaiID).equals("")) 	return false;
		}
		if (this.KamokuGrpTenkaiID != null){
			if (!CSjis.AcTrim(this.KamokuGrpTenkaiID).equals("")) 	return false;
		}
		if (SumBumonCD != null){
			if (!CSjis.AcTrim(SumBumonCD).equals("")) 	return false;
		}
		if (PatternCD != null){
			if (!CSjis.AcTrim(PatternCD).equals("")) 	return false;
		}
		return true;
	}
	
	public Object clone()
	{
		CHojoTenkaiMst p = new CHojoTenkaiMst();
		p.setAll(this);
		return p;
	}
	/**
	 * Copies the stored IDs, codes and data kind only. The resolved reference records and SumBumon
	 * are not copied, so a clone needs its own setup.
	 */
	public void setAll(CHojoTenkaiMst src)
	{
		super.setAll(src);
		HojoGrpTenkaiID = src.HojoGrpTenkaiID;
		KamokuGrpTenkaiID = src.KamokuGrpTenkaiID;
		SumBumonCD = src.SumBumonCD;
		PatternCD = src.PatternCD;
		DataShuruiForAp = src.DataShuruiForAp;

	}
	
	/**
	 * isSetupBase decides whether the base-class setup also runs. The group lookups below happen
	 * whether or not it does.
	 */
	public void setup(CAcNendo acnd,
                      CRefArray hojoGrpTenkaiTables,
				      CRefArray kamokuGrpTenkaiTables,
				      boolean isSetupBase)
	{
		if (isSetupBase) super.setup(acnd);
		
		boolean errorFlag = false;

		if (HojoGrpTenkaiID != null && HojoGrpTenkaiID.length() != 0){
			if (hojoGrpTenkaiTables==null){
				// On a failed lookup, an error reference record is built from the ID and the ID is
				// then cleared. From then on the record holds no group ID, but the reference
				// record still carries the value that could not be resolved.
				HojoGrpTenkaiMstRefRec = CMstRefRec.createErrorRec(HojoGrpTenkaiID);
				HojoGrpTenkaiID = null;
			}else{
				CRefRec rec =  hojoGrpTenkaiTables.get(HojoGrpTenkaiID);
				if (rec == null){
					HojoGrpTenkaiMstRefRec = CMstRefRec.createErrorRec(HojoGrpTenkaiID);
					HojoGrpTenkaiID = null;
				}else{
					HojoGrpTenkaiMstRefRec = rec;
				}
			}
		}

		if (KamokuGrpTenkaiID != null && KamokuGrpTenkaiID.length() != 0){
			if (kamokuGrpTenkaiTables==null){
				KamokuGrpTenkaiMstRefRec = CMstRefRec.createErrorRec(KamokuGrpTenkaiID);
				KamokuGrpTenkaiID = null;
			}else{
				CRefRec rec = kamokuGrpTenkaiTables.get(KamokuGrpTenkaiID);
				if (rec == null){
					KamokuGrpTenkaiMstRefRec = CMstRefRec.createErrorRec(KamokuGrpTenkaiID);
					KamokuGrpTenkaiID = null;
				}else{
					KamokuGrpTenkaiMstRefRec = rec;
				}
			}
		}

		CRefRec patternRec = null;
		if(PatternCD != null && !PatternCD.equals("")){
			CRefArray patternTable = CRefTables.getPattern();
			if(patternTable != null) {
				patternRec = patternTable.get(PatternCD);
			}
		}
		if (patternRec != null) {
			// The department table is chosen by the pattern's ID and searched by SumBumonCD. For
			// example, a pattern that is found together with an empty SumBumonCD leaves SumBumon
			// null without raising an error.
			SumBumon = (CBumonRec)(CRefTables.getBumon(patternRec.ID)).get(SumBumonCD);
			if (SumBumon == null)  {
				if (SumBumonCD != null && !SumBumonCD.equals("")) {
					errorFlag = true;
				}
			}
		}else{
			// A PatternCD that is given but not found in the pattern table (or when that table is
			// missing) counts as an error.
			if (PatternCD!=null &&  !PatternCD.equals("")){
				errorFlag = true;
			}
		}

		// Only pattern and department failures mark the record UPDATE. Group IDs that fail to
		// resolve do not set this flag.
		if (errorFlag) setStatus(UPDATE);
	}

	public String[] getSumBumonCDs(){
		if (SumBumon!=null){
			return SumBumon.SumBumonCds;
		}else{
			return null;
		}
	}

	/**
	 * Returns true only when both PatternCD and SumBumonCD are null or have zero length. The check
	 * uses the untrimmed length, so a code of only spaces counts as a restriction.
	 */
	public boolean isBumonSeigenNashi(){
		if (this.PatternCD!=null && this.PatternCD.length()!=0) return false;
		if (this.SumBumonCD!=null && this.SumBumonCD.length()!=0) return false;
		return true;
	}

	public CRefRec createRefRec()
	{
		return null;
	}

	/**
	 * In every mode a null resolved value sorts before a non-null one, and two nulls compare as
	 * equal.
	 */
	public int compareTo(int compType, CJalneNexRec p)
	{
		CRefRec refRec;
		CRefRec pRefRec;

		switch(compType){
		case 10:
			// pattern code, then summary department display name
			if (SumBumon == null && ((CHojoTenkaiMst)p).SumBumon == null) return 0;
			if (SumBumon == null) return -1;
			if (((CHojoTenkaiMst)p).SumBumon == null) return 1;
			int re = PatternCD.compareTo(((CHojoTenkaiMst)p).PatternCD);
			if(re == 0) return SumBumon.HyojiMeisho.compareTo(((CHojoTenkaiMst)p).SumBumon.HyojiMeisho);
			return re;
			
		case 29:
			// sub-account group expansion record
			refRec = HojoGrpTenkaiMstRefRec;
			pRefRec = ((CHojoTenkaiMst)p).HojoGrpTenkaiMstRefRec;

			if (refRec == null && pRefRec == null) return 0;
			if (refRec == null) return -1;
			if (pRefRec == null) return 1;

			// Group references are ordered by their NumberKey, not by the ID string.
			return refRec.NumberKey.compareTo(pRefRec.NumberKey);
				
		case 30:
			// account group expansion record
			refRec = KamokuGrpTenkaiMstRefRec;
			pRefRec = ((CHojoTenkaiMst)p).KamokuGrpTenkaiMstRefRec;

			if (refRec == null && pRefRec == null) return 0;
			if (refRec == null) return -1;
			if (pRefRec == null) return 1;

			return refRec.NumberKey.compareTo(pRefRec.NumberKey);

		default:
			return super.compareTo(compType, p);
		}
	}

	/**
	 * Two records count as duplicates when their NumberKey values are equal; no other field is
	 * compared.
	 */
	public boolean isDuplicate(CJalneNexRec t0)
	{
		return (super.NumberKey.equals(t0.NumberKey));
	}

	public boolean writeXmlContents(Writer wr)
		throws CAcException
	{
		if (!(super.writeXmlContents(wr))) return false;
		
		writeXml(wr, "SumBumonCD", SumBumonCD);
		writeXml(wr, "PatternCD", PatternCD);
		writeXml(wr, "HojoGrpTenkaiID", HojoGrpTenkaiID);
		writeXml(wr, "KamokuGrpTenkaiID", KamokuGrpTenkaiID);
		writeXml(wr, "DataShuruiForAp", DataShuruiForAp);
		return true;
	}
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder cxh)
	{
		if (super.onReadXmlContents(cxh)) return true;
		if (cxh.name.equals("SumBumonCD")){
			SumBumonCD = (String)cxh.obj;
		}else if (cxh.name.equals("PatternCD")){
			PatternCD = (String)cxh.obj;
		}else if (cxh.name.equals("HojoGrpTenkaiID")){
			HojoGrpTenkaiID = (String)cxh.obj;
		}else if (cxh.name.equals("KamokuGrpTenkaiID")){
			KamokuGrpTenkaiID = (String)cxh.obj;
		}else if  (cxh.name.equals("DataShuruiForAp")){
			// The held object is cast to Byte and unboxed, so the reader must supply a Byte for
			// this element name.
			DataShuruiForAp = (Byte)cxh.obj;
		}else{
			return false;
		}
		return true;
	}

};
