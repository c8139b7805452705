package AcData;

import CmData.CActionInfo;

import java.util.Vector;

/**
 * 損益系計算用情報
 *
 */
public class CActSonekiInfo extends CActionInfo {

	/** 結果リスト */
	public Vector SonekiList;

	/**
	 * 結果リストセッター
	 *
	 * @param sonekiList
	 *            結果リスト
	 */
	public void setSonekiList(Vector sonekiList) {
		// Holds the given vector itself. The getter returns the same reference, not a copy.
		this.SonekiList = sonekiList;
	}

	/**
	 * 結果リストゲッター
	 *
	 * @return 結果リスト
	 */
	public Vector getSonekiList() {
		return SonekiList;
	}
}
