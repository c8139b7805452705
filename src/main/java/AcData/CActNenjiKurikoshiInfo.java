/*
 * Collects warnings for the year-end deletion check: messages are joined with no separator, and an
 * empty string is returned if none arrived.
 */
package AcData;

import CmData.CActionInfo;

/**
 * 年次更新の消去の確認用
 */
public class CActNenjiKurikoshiInfo extends CActionInfo {

	private StringBuffer WarningMemo = null;

	public void addMemo(String warningMsg) {
		if (WarningMemo == null) {
			WarningMemo = new StringBuffer(warningMsg);
		} else {
			WarningMemo.append(warningMsg);
		}

	}
	public String getWarningMemo() {
		if (WarningMemo == null) {
			return "";
		}

		return WarningMemo.toString();
	}
}
