/*
 * Command holding only an e-tax version number, which callers set after construction and toString
 * appends to the parent's text.
 */
package AcData;

import CmData.CActionCommand;

/**
 *   ActionType.ETAX のコマンド
 */
public class CActEtaxCom extends CActionCommand {

	/** e-taxバージョン */
	public int m_EtaxVersion;

	/**
	 * コンストラクタ
	 */
	public CActEtaxCom() {
		super(4194304);
	}

	@Override
	public String toString() {
		return super.toString() +
			   "\t" + "EtaxVersion = " + m_EtaxVersion;
	}

}
