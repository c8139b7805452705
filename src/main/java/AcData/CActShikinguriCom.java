package AcData;

import CmData.CActionCommand;

/**
 * 資金繰表　ActionCommand担当可能ActionTypeコマンド
 */
public class CActShikinguriCom extends CActionCommand {
	/** データ読込 */
	public final static int COM_READ = 1;
	/** データ書込 */
	public final static int COM_WRITE = 2;
	/** 印刷 */
	public final static int COM_PRINT = 3;

	/**
	 * 選択年
	 */
	public int Nen;

	/**
	 * 選択月
	 */
	public int Tsuki;

	/**
	 * 階層レベル
	 */
	public int HyojiLevel;

	/**
	 * 値
	 */
	public CShikinguriDatas ShikinguriDatas;

	/**
	 * 資金繰り表
	 *
	 * @param Nen_
	 *            選択年
	 * @param Tsuki_
	 *            選択月
	 */
	public CActShikinguriCom(int Nen_, int Tsuki_) {
		// Fixed command code. HyojiLevel stays 0 and ShikinguriDatas stays null until set. Year
		// and month are not range-checked.
		super(524288);
		Nen = Nen_;
		Tsuki = Tsuki_;
	}

	/**
	 * ShikinguriDatas is left out of the log text.
	 */
	public String toString() {
		return super.toString() + "\t" + "Nen = " + Nen + "\t" + "Tsuki = "
				+ Tsuki + "\t" + "HyojiLevel = " + HyojiLevel;
	}
}
