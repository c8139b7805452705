/*
 * Monthly trial balance command carrying selection info, which is set after construction and
 * included in toString only when not null.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 月次試算表　：ActionCommand担当可能ActionTypeコマンド
 */
public class CActShisanHyoCom extends CActionCommand {

    /** 選択情報 */
    public CSelInfo SelInfo;

    /**
     * コンストラクタ
     */
    public CActShisanHyoCom() {
        super(720896);
    }

    public String toString() {
        if (SelInfo == null) {
            return super.toString();
        }
        return super.toString() + "\t" + "CSelInfo = " + SelInfo.toString();
    }
}
