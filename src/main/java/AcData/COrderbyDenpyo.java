/*
 * Sort-order definition for slips, with value-type codes for slip date and input time.
 */
package AcData;

import CmData.COrderbyDefined;
import CmData.COrderbyElement;

public class COrderbyDenpyo extends COrderbyDefined{
	public static int VALTYPE_DENDT = 1;	//伝票日付
	public static int VALTYPE_INPTIME = 2;	//入力タイム

	public COrderbyDenpyo(){
		super(COrderbyElement.DEFINEDTYPE_DENPYO);
	}
}
