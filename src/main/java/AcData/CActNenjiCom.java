/*
 * Year-end update command carrying a display year-name string and defining 1 for running the
 * update and 2 for deletion with a period-end check.
 */
package AcData;

import CmData.CActionCommand;

import java.io.Serializable;

/**
 * 年次更新のコマンド　コマンドは、1：年次更新の実行2:消去処理 ＆ 期末判定（消去可否）に対応している。
 */
public class CActNenjiCom extends CActionCommand implements Serializable {
	/** 年次更新の実行  */
	public static final int COM_EXECUTE = 0x0001;
	/** 消去処理 ＆ 期末判定（消去可否）  */
	public static final int COM_EXECUTE_DELETECHECK = 0x0002;

	/** 表示用年度名称（３文字）*/
	public String HyojiNendo3;

    /**
     * コンストラクタ
     */
    public CActNenjiCom() {
        super(393216);
    }

	@Override
	public String toString() {

		// A null year name prints as null.
		return super.toString() +
				"\t" + "HyojiNendo3 = " + HyojiNendo3;
	}
}
