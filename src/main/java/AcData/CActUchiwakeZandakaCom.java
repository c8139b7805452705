/*
 * Breakdown balance command carrying selection info, which toString appends only when it is set.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 内訳残高表 : ActionCommand担当可能ActionTypeコマンド
 */
public class CActUchiwakeZandakaCom extends CActionCommand {

    /** 選択情報 */
    public CSelInfo m_selInfo;

    /** コンストラクタ */
    public CActUchiwakeZandakaCom() {
        super(5242880);
    }

    public String toString() {
        // A null selection yields just the parent's text.
        if (m_selInfo == null) {
            return super.toString();
        }
        return super.toString() + "\t" + "CSelInfo = " + m_selInfo.toString();
    }
}
