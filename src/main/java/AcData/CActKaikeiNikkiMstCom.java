/*
 * Parameterless command whose constructor only passes a fixed code to the base class.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 会計日記マスタ取得コマンド。
 *
 */
public class CActKaikeiNikkiMstCom extends CActionCommand {

    /**
     * コンストラクタ。
     */
    public CActKaikeiNikkiMstCom() {
        super(8388608);
    }
}
