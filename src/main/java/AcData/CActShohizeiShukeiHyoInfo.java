package AcData;

import CmData.CActionInfo;

/**
 * 消費税集計表 : ActionInfo担当可能ActionTypeコマンド
 *
 */
public class CActShohizeiShukeiHyoInfo extends CActionInfo {
    /** 集計データ */
    public CShohizeiShukeiRec[] mShohizeiShukeiRecs;
    /** 科目別残高データ */
    public CKamokuBetsuZandakaRec[] mKamokuZanRecs;
}
