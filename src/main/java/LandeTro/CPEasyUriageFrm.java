/*
 * Specializes CPEasyFrm with print type 1470, Type 1, the checkbox label "入金元" and help topic
 * 10070102.
 */
package LandeTro;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

public class CPEasyUriageFrm extends CPEasyFrm {

	protected void setPrintInfo(final CPrintInfo aPrintInfo) {
		aPrintInfo.setType(1470);
	}

	public CPEasyUriageFrm() throws CAcInstanceException {
		// Both constructors set Type to 1, the second after super, so it holds 1 whichever
		// constructor is used.
		Type = 1;
	}

	public CPEasyUriageFrm(final CSelInfo aSelInfo, final CPrintJoken aPrintJoken) throws CAcInstanceException {
		super(aSelInfo, aPrintJoken);
		Type = 1;
	}

	protected void resetProperties() {
		super.resetProperties();
		chkShushi.setText("入金元");
	}

	protected long getMyHelpTopic() {
		return 10070102;
	}
}
