/*
 * Wraps CEjbAcAction with ejbInit on construction and ejbTerm on finalization, and turns an
 * exception carried in an execute result into a thrown one.
 */
package AcData;

import AcNS.CEjbAcAction;

import CmData.CAcException;
import CmData.CActionCommand;
import CmData.CActionInfo;

/**
 * <p>
 * CEjbAcAction を直接呼び出し、結果に含まれる例外を投げ直すためのフック。
 * </p>
 */
public class CEjbAcActionDirect extends CEjbAcAction
{
	//Constructor
	public CEjbAcActionDirect() {
		super();
		ejbInit();
	}

	//Destructor
	public void finalize() {
		ejbTerm(null);
	}

	/**
		通信部分のintercept。
		結果に例外が含まれていればそれを投げます。
	 */
	public CActionInfo execute(int curDbID,CActionCommand command)throws CAcException
	{
		CActionInfo ret = super.execute(curDbID,command);
		// A null result is returned unchanged.
		if(ret != null)
		{
			if(ret.AcException != null)
			{
				throw(ret.AcException);
			}
		}
		return ret;
	}
}
