/*
 * Configures a print-condition form for a profit-center trend report as a subclass of
 * CPkSitei2Frm. resetProperties places the period, tax and report-type controls, hides the
 * yen-unit panel, and calls the parent's version last; finalCheck then supplies the yen unit that
 * the hidden panel no longer offers.
 */
package LandeTro;

import AcData.CPrintInfo;
import AcData.CPrintJokenChobo;
import AcData.CRefTree;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * <p>タイトル: プロフィットセンター総合推移表指定画面クラス<p>
 * <p>説明: プロフィットセンター総合推移表の帳票指定・印刷を行うためのCPkSitei2Frmの派生クラス<p>
 */

public class CPSogoSuiiHyoFrm extends CPkSitei2Frm {

	//=======================================================================================
	//◇データメンバ
	//=======================================================================================
	protected CRefTree BumonTree  = null; //部門ツリー


	//=======================================================================================
	//◇プロパティ設定メソッド
	//=======================================================================================

	/**
	 * 帳票情報に、帳票印刷のタイプを設定します。
	 * @param PrintInfo 帳票情報
	 */
	protected void setPrintInfo(CPrintInfo PrintInfo) {
		// Supplies this report's fixed type code to the print info.
		PrintInfo.setType(2260);
	}

	//=======================================================================================
	//◇コントロール構築・イベント接続
	//=======================================================================================

	/**
	 * コンストラクター
	 * @throws CAcInstanceException 準備に失敗した場合発生
	 */
	public CPSogoSuiiHyoFrm()  throws CAcInstanceException{
	}

	/**
	 * プロパティを設定します。<br>
	 */
	protected void resetProperties() {
		// 自身
		setSize(new Dimension(522, 565));                          // プロ判
		// The background panel matches the frame size and is shifted 3 pixels left.
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 565));    // プロ判
		pnlFGSub.setBounds(new Rectangle(0, 40, 541, 455)); // プロ判
		pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 180));          // プロ判
		// The tax panel sits between the period panel and the report-type panel.
		pnlZeiFGSub.setBounds(new Rectangle(23, 210, 233, 34));
		pnlChohyoFGSub.setBounds(new Rectangle(23, 265, 233, 70));         // プロ判
		radKessan1.setBounds(new Rectangle(60, 25, 50, 18));
		radKessan2.setBounds(new Rectangle(116, 25, 77, 18));
		radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
		radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));
		chkBumon.setBounds(new Rectangle(259, 0, 100, 20));
		lblChohyo.setBounds(new Rectangle(12, 245, 100, 20));
		chkNotKoyomi.setBounds(new Rectangle(67, 85, 140, 20));
		radTuuki.setBounds(new Rectangle(41, 110, 100, 20));
		radDenmm.setBounds(new Rectangle(41, 135, 40, 20));
		txtSttdenmm.setBounds(new Rectangle(87, 135, 21, 21));
		txtEnddenmm.setBounds(new Rectangle(158, 135, 21, 21));
		lblSttGatudo.setBounds(new Rectangle(110, 135, 33, 26));
		lblEndGatudo.setBounds(new Rectangle(181, 135, 29, 26));
		lblDenmmKara.setBounds(new Rectangle(141, 135, 19, 26));

		pnlChohyoFGSub.setVisible(true);
		chkChohyoTai.setVisible(true);
		chkChohyoSon.setVisible(true);
		chkChohyo3.setVisible(true);
		radTuuki.setVisible(true);
		radDenmm.setVisible(true);
		chkNotKoyomi.setVisible(true);

		// The yen-unit panel and its radios are hidden and disabled, so finalCheck sets the unit
		// instead.
		pnlYenTaniFGSub.setVisible(false);
		radYenTani0.setVisible(false);
		radYenTani0.setEnabled(false);
		radYenTani1000.setVisible(false);
		radYenTani1000.setEnabled(false);

		// The parent's resetProperties runs after these overrides.
		super.resetProperties();
	}

	/**
	 * 帳票条件になんらかの問題があるかを判断します。<br>
	 * @return boolean true : OK / false : ユーザーによるキャンセル
	 */
	protected boolean finalCheck() {
		boolean b = super.finalCheck();
		if (!b) return (b);

		// 円単位を固定で設定
		((CPrintJokenChobo) PrintJoken).setYenTani(2);

		return (b);
	}


	/**
	 * ヘルプトピックを返します。
	 * @return ヘルプトピック
	 */
	protected long getMyHelpTopic() {
		return 10010240L;
	}

	/**
	 * Returns a fixed count of 2 for this form.
	 */
	protected int getMaeTaishoKiSu(){ return 2; }
}
