/*
 * Reply for closing items: the constructor marks the result as -1 and leaves the item vector null
 * until it is filled.
 */
package AcData;

import CmData.CActionInfo;

import java.util.Vector;

/**
 *  CActGetKessanItemInfo :  決算項目取得の戻り値
 */
public class CActGetKessanItemInfo extends CActionInfo {

	/**
	 * 結果
	 */
	public int m_result;
	public Vector m_vec;


    /**
     * コンストラクタ
     */
    public CActGetKessanItemInfo() {
    	m_result = -1;
   		m_vec = null;
    }

}
