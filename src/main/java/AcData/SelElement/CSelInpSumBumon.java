/*
 * Selection object for pairs of an input department and the summary department it belongs to,
 * created with SEL_INPSUMBUMON by default.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * 入力部門と所属集計部門の組み合わせ選択オブジェクト
 */
public class CSelInpSumBumon extends CSelEnum {

	private static final long serialVersionUID = 1L;
	
    public CSelInpSumBumon() {
        super(SEL_INPSUMBUMON);
    }

    public CSelInpSumBumon(int ver) {
        super(ver);
    }

    protected int getDbType() {
        return 0;
    }
}
