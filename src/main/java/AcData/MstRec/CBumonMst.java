/*
 * Department master record that adds only the HaifuMoto flag to the base record. Every department
 * produced by createRefRec can be used in journals and input.
 */
package AcData.MstRec;

import AcData.CBumonRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * このレコードは GenerData Mastar Tables の BumonMstテーブル用のレコードです。
 */
public class CBumonMst extends CMstRec {
	private static final long serialVersionUID = 1L;
	
	// mastar CBumonMst table record
	public boolean HaifuMoto;		// 配賦元になれるか

	
	public boolean isBlank() {
		// Blankness depends entirely on the base class; HaifuMoto does not affect it.
		if( ! super.isBlank() )
			return false;
		return true;
	}
	
	public Object clone() { 
		CBumonMst cloned = new CBumonMst(); 
		cloned.setAll(this);
		return cloned; 
	}
	
	public void setAll(CBumonMst source) {
		super.setAll(source);
		HaifuMoto = source.HaifuMoto;
	}
	
	public CRefRec createRefRec() {
		CBumonRec refrec = new CBumonRec();
		super.setRefRec(refrec);
		// Unlike group nodes, every plain department is marked as both a journal target and an
		// input target.
		refrec.ShiwakeTaisho = true;
		refrec.NyuryokuTaisho = true;
		return refrec;
	}

	public boolean writeXmlContents(Writer out) throws CAcException {
		if( ! super.writeXmlContents(out) )
			return false;
		
		writeXml(out, "HaifuMoto", HaifuMoto );
		return true;
	}	
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// The base class handles its own elements first. Only HaifuMoto is added; other names
		// return false.
		if( super.onReadXmlContents(holder) )
			return true;

		if (holder.name.equals("HaifuMoto"))
			HaifuMoto = (Boolean)holder.obj;
		else
			return false;

		return true;
	}
}
