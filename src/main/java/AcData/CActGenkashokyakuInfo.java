/*
 * Accumulates depreciation warning text: addMemo joins messages with no separator, and
 * getWarningMemo returns the joined text or an empty string if none was added.
 */
package AcData;

import CmData.CActionInfo;

/**
 * 減価償却処理の警告メモ
 */
public class CActGenkashokyakuInfo extends CActionInfo {

	private static final long serialVersionUID = 1L;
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
