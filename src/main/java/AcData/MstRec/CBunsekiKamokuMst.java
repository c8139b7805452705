/*
 * Record that pairs an analysis ID with an account code. The base record supplies copying, setup
 * and XML reading and writing, and this record adds the two fields.
 */
package AcData.MstRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 分析対象科目を保持するレコードです。
 */

public class CBunsekiKamokuMst extends CMstRec {
	private static final long serialVersionUID = 1L;
	
	public int BunsekiId;
	public String Kamokucd;

	public boolean isBlank() {
		// Not blank only when BunsekiId is positive and Kamokucd has text after trimming. The base
		// class's blank check is not used.
		if (BunsekiId > 0 && Kamokucd != null && Kamokucd.trim().length()>0)
			return false;
		return true;
	}
	
	public Object clone() { 
		CBunsekiKamokuMst cloned = new CBunsekiKamokuMst(); 
		cloned.setAll(this);
		return cloned; 
	}
	
	public void setAll(CBunsekiKamokuMst source) {
		super.setAll(source);
		BunsekiId = source.BunsekiId;
		Kamokucd = source.Kamokucd;
	}

	@Override
	public CRefRec createRefRec() {
		return null;
	}

	public void setup(CAcNendo nendo) {
		super.setup(nendo);
	}
	
	public boolean writeXmlContents(Writer out) throws CAcException {
		if( ! super.writeXmlContents(out) )
			return false;
		
		writeXml(out, "BunsekiId", BunsekiId);
		writeXml(out, "Kamokucd", Kamokucd);
		return true;
	}	
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if( super.onReadXmlContents(holder) )
			return true;
		if (holder.name.equals("BunsekiId"))
			BunsekiId = ((Integer)holder.obj).intValue();
		else if (holder.name.equals("Kamokucd"))
			Kamokucd = (String)holder.obj;

		// Returns true for every name the base class declines, including names not matched above.
		return true;
	}
}
