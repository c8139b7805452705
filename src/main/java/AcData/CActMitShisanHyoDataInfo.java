/*
 * Reply whose int Result starts at -1, while setResult and getResult handle a distinct string
 * field that starts null.
 */
package AcData;

import CmData.CActionInfo;

/**
 * 試算表データ：ActionInfo担当可能ActionTypeコマンド
 *
 */

public class CActMitShisanHyoDataInfo extends CActionInfo {

	/** 成功・失敗を表すコード */
	public int Result = -1;

	/** (失敗時の)Result文字列 */
	private String StrResult = null;

	/** セッター */
	public void setResult(String Result_) {
		StrResult = Result_;
	}

	/** ゲッター */
	public String getResult() {
		return this.StrResult;
	}


}
