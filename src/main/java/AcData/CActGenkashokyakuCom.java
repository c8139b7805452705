/*
 * Depreciation command that carries a display year-name string and defines the constants 1 for
 * running the depreciation and 2 for cancelling it.
 */
package AcData;

import CmData.CActionCommand;

import java.io.Serializable;

/**
 * 減価償却 ： ActionCommand担当可能ActionTypeコマンド
 */
public class CActGenkashokyakuCom extends CActionCommand implements Serializable {
	/** 減価償却実行コマンド */
	public static final int COM_EXECUTE_GENKASHOKYAKU = 0x0001;
	/** 取消処理 */
	public static final int COM_EXECUTE_TORIKESHI = 0x0002;

	/** 表示用年度名称（３文字）*/
	public String HyojiNendo3;

    /**
     * コンストラクタ
     */
    public CActGenkashokyakuCom() {
        super(15728640);
    }
}
