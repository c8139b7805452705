/*
 * Trial balance data command carrying a fiscal year object and a month sequence number, both
 * assigned by callers after construction.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CActionCommand;

import java.io.Serializable;

/**
 * 試算表データ：ActionCommand担当可能ActionTypeコマンド
 *
 */
public class CActMitShisanHyoDataCom extends CActionCommand implements Serializable {

	/** 年度*/
	public CAcNendo m_nendo;

	/** 月 */
	public int m_monthSeq;


	/**
	 * 試算表データ : コンストラクタ
	 */
	public CActMitShisanHyoDataCom() {
		super(983040);
	}


}
