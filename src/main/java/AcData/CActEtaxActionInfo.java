package AcData;

import CmData.CActionInfo;

/**
 *   ActionType.ETAX の返信用戻り値
 */
public class CActEtaxActionInfo extends CActionInfo {

//	 e-taxデータ
	public CEtaxItemData	m_EtaxItemData;

}
