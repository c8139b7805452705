package AcData;

import CmData.CActionInfo;

/**
 *   ActionType.ZEIYOSOKUの戻り値
 */
public class CActZeiYosokuActionInfo extends CActionInfo {
	/** 結果 */
	public int m_result = 0;

    /** 税予測。  */
    public CZeiYosokuObject m_zeiYosokuObject;
}
