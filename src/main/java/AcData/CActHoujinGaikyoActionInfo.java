package AcData;

import CmData.CActionInfo;

/**
 *   ActionType.HOUJINGAIKYOUの戻り値
 */
public class CActHoujinGaikyoActionInfo extends CActionInfo {
	/** 結果 */
	public int m_result = 0;

    /** 法人概況情報。  */
    public CHoujinGaikyoInfo m_houjinGaikyoInfo;

    /** 青色チェック項目。  */
    public CBlueItems m_blueItems;
}
