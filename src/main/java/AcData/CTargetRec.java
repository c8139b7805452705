/*
 * Holds one slip's header fields on top of the CAcRec base: a Type code, slip code, date, slip
 * number, input user and time strings, a history number and a delete flag. setAll copies another
 * record and clone builds on it, while clear resets the record so isBlank reports true until a
 * date is set again. getDenDateString renders DenDate through CAcNendo or CDateRec.format. The XML
 * methods move the same nine fields after the base class handles its own.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CDateRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CTargetRec extends CAcRec{
    public static final Class MYCLASS = new CTargetRec().getClass();
    public static final Class MYARRAYCLASS = new CTargetRec[]{}.getClass();
    public static final short	DENPYO=0;
    public static final short	CHOBO=1;
    public static final short	ZANDAKA=2;
    public static final short	EASY=10;
    public static final short	HANBAI=11;
    public static final short	KYUYO=12;
    public short Type;
    /**
     * -1 marks an unassigned slip code; clear restores it.
     */
    public long DenpyoCD = -1;
    public CDateRec DenDate;
    public long DenNo;
    public String InpUserID;
    public String InpDate;
    public String InpTime;
    public int RirekiNo;
    public int DelFlg;
    public CTargetRec(){
        DenDate = new CDateRec();
    }
    /**
     * Keeps the caller's date object, not a copy, so later changes to it show in this record.
     */
    public CTargetRec(CDateRec date){
        this.DenDate = date;
    }
    public Object clone(){
        CTargetRec retObj = new CTargetRec();
        retObj.setAll(this);
        return retObj;
    }
    /**
     * The date is cloned so the two records do not share one CDateRec; a null source date stays
     * null.
     */
    public void setAll(CTargetRec src){
        super.setAll(src);
        this.Type = src.Type;
        this.DenpyoCD = src.DenpyoCD;
        if (src.DenDate != null){
        	this.DenDate = (CDateRec)(src.DenDate.clone());
        }else{
        	this.DenDate = null;
        }
        this.DenNo = src.DenNo;
        this.InpUserID = src.InpUserID;
    	this.InpDate = src.InpDate;
    	this.InpTime = src.InpTime;
    	this.RirekiNo = src.RirekiNo;
    	this.DelFlg = src.DelFlg;
    }
    /**
     * Type is not reset here; RirekiNo and DelFlg go to -1 rather than 0.
     */
    public void clear(){
    	DenpyoCD = -1;
        DenDate = null;
        DenNo = 0;
        this.InpUserID = null;
    	this.InpDate = null;
    	this.InpTime = null;
    	this.RirekiNo = -1;
    	this.DelFlg = -1;
    }
    /**
     * Only DenDate decides: a record with a slip code or number but no date still counts as blank.
     */
    public boolean isBlank(){
        if (DenDate != null){
            return false;
        }
        return true;
    }
    public boolean hasFusen(){
        return false;
    }
	public static final byte SHORT_DATE = 0;
	public static final byte LONG_DATE = 1;
	/**
	 * A dateType other than SHORT_DATE or LONG_DATE returns the empty string. With isNenGetsu the
	 * text comes from acNendo's year-month formatter, otherwise from DenDate.format, which needs
	 * DenDate to be non-null.
	 */
	public String getDenDateString(CAcNendo acNendo, byte dateType, boolean bGengo, boolean isNenGetsu){
		String dateStr="";
		if (isNenGetsu) {
			switch (dateType) {
			case SHORT_DATE:
				dateStr = acNendo.getNenGetsuString(DenDate, bGengo, "MM月", "MM月");
				break;
			case LONG_DATE:
				if (bGengo) {
					dateStr = acNendo.getNenGetsuString(DenDate, bGengo, "YYYY年MM月決算", "ＨＨYY年MM月決算");
				} else {
					dateStr = acNendo.getNenGetsuString(DenDate, bGengo, "YYYY年MM月決算", "ＨＨYY年MM月決算");
				}
				break;
			}
		}else{   
			switch (dateType) {
			case SHORT_DATE:
				dateStr = DenDate.format("MM/DD");
				break;
			case LONG_DATE:
				if (bGengo) {
					dateStr = DenDate.format("YYYY年MM月DD日");
				} else {
					dateStr = DenDate.format("ＨＨYY年MM月DD日");
				}
				break;
			}
		}
		return dateStr;
	}

    //////////////////////////
    // XML Serial

	public boolean	writeXmlContents(Writer w) throws CAcException {
		if (!super.writeXmlContents(w))
			return false;
		writeXml(w, "Type", this.Type);
		writeXml(w, "DenpyoCD", this.DenpyoCD);
		writeXml(w, "DenDate", this.DenDate);
		writeXml(w, "DenNo", this.DenNo);
		writeXml(w, "InpUserID", this.InpUserID);
		writeXml(w, "InpDate", this.InpDate);
		writeXml(w, "InpTime", this.InpTime);
		writeXml(w, "RirekiNo", this.RirekiNo);
		writeXml(w, "DelFlg", this.DelFlg);
		return true;
	}
	public boolean onReadXmlContents(CXmlIO.CXmlHolder xmlHolder){
		// Tags the base class accepts are consumed there first; an unmatched tag returns false so
		// the caller can treat it as unknown.
		if (super.onReadXmlContents(xmlHolder))
			return true;
		if (xmlHolder.name.equals("Type"))
			this.Type = ((Short)xmlHolder.obj).shortValue();
		else if (xmlHolder.name.equals("DenpyoCD"))
			this.DenpyoCD = ((Long)xmlHolder.obj).longValue();
		else if (xmlHolder.name.equals("DenDate"))
			this.DenDate = (CDateRec)xmlHolder.obj;
		else if (xmlHolder.name.equals("DenNo"))
			this.DenNo = (Long)xmlHolder.obj;
		else if (xmlHolder.name.equals("InpUserID"))
			this.InpUserID = xmlHolder.obj.toString();
		else if (xmlHolder.name.equals("InpDate"))
			this.InpDate = xmlHolder.obj.toString();
		else if (xmlHolder.name.equals("InpTime"))
			this.InpTime = xmlHolder.obj.toString();
		else if (xmlHolder.name.equals("RirekiNo"))
			this.RirekiNo = (Integer)xmlHolder.obj;
		else if (xmlHolder.name.equals("DelFlg"))
			this.DelFlg = (Integer)xmlHolder.obj;
		else
			return false;
		return true;
	}
    //////////////////////////
    //カスタムメソッド

	public String toCAcString(){
		// Tab-separated base text, slip code, date and slip number; DenDate must be non-null here.
		StringBuffer sb = new StringBuffer();
		sb.append(super.toCAcString());
		sb.append("\t");
		sb.append(DenpyoCD);
		sb.append("\t");
		sb.append(DenDate.toString());
		sb.append("\t");
		sb.append(DenNo);
		
		return sb.toString();
	}
}
