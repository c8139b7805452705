/*
 * Command for unregistered daily reports, carrying start and end dates that callers assign after
 * construction; both stay null otherwise.
 */
package AcData;

import CmData.CActionCommand;
import CmData.CDateRec;

import java.io.Serializable;

/**
 * 未登録日報:ActionCommand担当可能ActionTypeコマンド
 *
 */
public class CActMitNippouCom extends CActionCommand implements Serializable {

	/** 未登録日付(開始) */
	public CDateRec SttDate;

	/** 未登録日付(終了) */
	public CDateRec EndDate;

	/**
	 * 未登録日報 : コンストラクタ
	 */
	public CActMitNippouCom() {
		super(786432);
	}


}
