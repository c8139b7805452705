package AcData;

import AcData.MstRec.CKaikeiNikkiMst;

import CmData.CActionInfo;

/**
 * 会計日記マスタ。
 *
 */
public class CActKaikeiNikkiMstInfo extends CActionInfo {

    /**
     * 会計日記マスタ配列
     */
    public CKaikeiNikkiMst[] KaikeiNikkiMsts;
}
