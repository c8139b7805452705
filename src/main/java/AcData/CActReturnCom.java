/*
 * Return command with no fields; only a fixed code is passed up.
 */
package AcData;

import CmData.CActionCommand;

/**
 * Returnコマンドです。
 *
 *
 */
public class CActReturnCom extends CActionCommand {

    /**
     * コンストラクタ
     */
    public CActReturnCom() {
        super(655360);
    }
}
