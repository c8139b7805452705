/*
 * Record for the KenMst table that adds a rights code (Kenris) to the base master record. Copying,
 * reference-record creation and XML reading and writing each handle the base fields first and then
 * Kenris.
 */
package AcData.MstRec;

import CmData.CAcException;
import CmData.CAccessKenRec;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * このレコードは Access Mastar Tables の KenMst テーブル用のレコードです。
 */
public class CAccessKenMst extends CMstRec {

	private static final long serialVersionUID = 1L;
	
	// KenMst
	public String Kenris;			// 権利コード
	
	
	public Object clone() { 
		// Copies by filling a new instance through setAll, so the base fields are copied as well.
		CAccessKenMst cloned = new CAccessKenMst(); 
		cloned.setAll(this);
		return cloned; 
	}
	
	public void setAll(CAccessKenMst source) {
		super.setAll(source);
		Kenris	=	source.Kenris;
	}
	
	public CRefRec createRefRec() {
		CAccessKenRec refrec = new CAccessKenRec();
		// The base class fills the common fields before Kenris is added.
		super.setRefRec(refrec);
		refrec.Kenris	= Kenris;
		return refrec;
	}
	
	public boolean writeXmlContents(Writer out) throws CAcException {
		if( ! super.writeXmlContents(out) )
			return false;
		
		writeXml(out, "Kenris", Kenris);
		return true;
	}	
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// Base-class elements are consumed first; only the names the base class does not handle
		// reach the Kenris check.
		if( super.onReadXmlContents(holder) )
			return true;
		
		if (holder.name.equals("Kenris"))
			Kenris	=	(String)holder.obj;
		else
			return false;
		return true;
	}
}
