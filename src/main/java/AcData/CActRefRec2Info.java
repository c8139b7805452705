package AcData;

import CmData.CActionInfo;
import CmData.CRefRec2Array;

/**
 * 参照用Reference情報を返す情報クラスです。
 */
public class CActRefRec2Info extends CActionInfo {
    /** 参照用Reference科目情報 */
    public CRefRec2Array KamokuArray;
    /** 参照用Reference補助科目情報 */
    public CRefRec2Array HojoArray;
    /** 参照用Reference部門情報 */
    public CRefRec2Array BumonArray;
}
