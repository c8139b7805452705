/*
 * Record type adding no fields to CRefRec; cloning and XML reading and writing defer to the
 * parent.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CPatternRec extends CRefRec{

	public Object clone(){
		// A fresh CPatternRec filled through setAll, so the copy keeps this runtime class.
		CPatternRec ret = new CPatternRec();
		ret.setAll(this);
		return ret;
	}

	public void setAll(CPatternRec rec){
		super.setAll(rec);
	}

	public boolean writeXmlContents(Writer pOut) throws CAcException {
		if (!super.writeXmlContents(pOut))
			return false;
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder pHolder) {
		// Reports success whatever the parent returns.
		if (super.onReadXmlContents(pHolder))
			return true;
		return true;
	}
}
