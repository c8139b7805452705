/*
 * Selection list for income and expenditure budget items, created with SEL_SHUSHIITEM and
 * reporting database type 1.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * 収支実行予算項目の選択オブジェクト
 */
public class CSelShushiItem extends CSelEnum {

    /**
     * コンストラクタ
     */
    public CSelShushiItem() {
      super(SEL_SHUSHIITEM);
    }
	
	/**
	 * データベースのタイプを返す
	 * 
	 * @return データベースのタイプ
	 */
	protected int getDbType() {
		return 1;
	}
}
