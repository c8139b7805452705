/*
 * Reuses its parent frame unchanged, overriding only setPrintInfo to set type code 2316; the
 * constructor adds nothing.
 */
package LandeTro;

import AcData.CPrintInfo;

import CmData.CAcInstanceException;

/**
 * 概要説明:収支内訳表選択肢フレーム
 */
public class CPShushiUchiwakeHyoForKoekiFrm
	extends CPKoekiShushiUchiwakeHyoShikinFrm
{
	/**
	 * コンストラクタ
	 */
	public CPShushiUchiwakeHyoForKoekiFrm()
		throws CAcInstanceException
	{}

	/**
	 *  設定をサブクラスに委譲する 
	 */
	protected void setPrintInfo(CPrintInfo info) {
		
		info.setType(2316);
	}
}
// End of CPShushiUchiwakeHyoForKoekiFrm
