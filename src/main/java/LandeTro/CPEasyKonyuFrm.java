/*
 * Specializes CPEasyFrm with print type 1460, Type 0, the checkbox label "出金元" and help topic
 * 10070101.
 */
package LandeTro;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

public class CPEasyKonyuFrm extends CPEasyFrm {

	protected void setPrintInfo(final CPrintInfo aPrintInfo) {
		aPrintInfo.setType(1460);
	}

	public CPEasyKonyuFrm() throws CAcInstanceException {
		// Both constructors set Type to 0, the second after super, so it holds 0 whichever
		// constructor is used.
		Type = 0;
	}

	public CPEasyKonyuFrm(final CSelInfo aSelInfo, final CPrintJoken aPrintJoken) throws CAcInstanceException {
		super(aSelInfo, aPrintJoken);
		Type = 0;
	}

	protected void resetProperties() {
		super.resetProperties();
		chkShushi.setText("出金元");
	}

	protected long getMyHelpTopic() {
		return 10070101;
	}
}
