/*
 * Wraps CEjbPdfOut with ejbInit on construction and ejbTerm on finalization, and makes
 * requestPrint throw the exception carried in its result.
 */
package AcData;

import AcNS.CEjbPdfOut;

import CmData.CAcException;
import CmData.CPrintJoken;

/**
 * <p>
 * CEjbPdfOut を直接呼び出し、結果に含まれる例外を投げ直すためのフック。
 * </p>
 */
public class CEjbPdfOutDirect extends CEjbPdfOut
{
	public CEjbPdfOutDirect() {
		super();
		ejbInit();
	}
	public void finalize() {
		ejbTerm(null);
	}

	public CPrintHandle requestPrint(int DbID, CSelInfo selInfo, CPrintJoken joken)throws CAcException
	{
		CPrintHandle re = super.requestPrint(DbID,selInfo,joken);
		// A null handle is returned unchanged.
		if(re != null)
		{
			if(re.AcException != null)
			{
				throw(re.AcException);
			}
		}
		return re;
	}
}
