package AcData;

import CmData.CActionInfo;

import java.util.Vector;

/**
 *
 * ActionControlにより戻される情報。
 *
 */
public class CActTatujinUchiwake1Info extends CActionInfo {

    /** 設定のベクター。 */
    public Vector mSetteis;

}
