/*
 * Reuses its parent frame unchanged, overriding only setPrintInfo to set type code 2315; the
 * constructor adds nothing.
 */
package LandeTro;

import AcData.CPrintInfo;

import CmData.CAcInstanceException;

/** 概要説明:収支計算書出力のための選択肢フレーム
 */
public class CPShushiKeisanshoForKoekiFrm
	extends CPKoekiShushiKeisanshoShikinFrm
{
	/**
	 *  設定をサブクラスに委譲する
	 */
	protected void setPrintInfo(CPrintInfo info) {
		
		info.setType(2315);
	}

	/**
	 * コンストラクタ
	 */
	public CPShushiKeisanshoForKoekiFrm() throws CAcInstanceException {
	}
}
// End of CPShushiKeisanshoForKoekiFrm
