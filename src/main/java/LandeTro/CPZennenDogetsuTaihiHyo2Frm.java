/*
 * Builds a taller settings dialog on CPkSitei2Frm that places the fiscal-year, tax, yen-unit and
 * report panels at fixed positions and shows the whole-period radio, the month-range radio and the
 * not-calendar check box. It returns 2 from getMaeTaishoKiSu.
 */
package LandeTro;

import AcData.CPrintInfo;
import AcData.CRefTree;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

public class CPZennenDogetsuTaihiHyo2Frm extends CPkSitei2Frm {
	/** 部門ツリー*/
	protected CRefTree BumonTree = null;
	/** 印刷情報の種別を設定します。 */
	protected void setPrintInfo(CPrintInfo pi) {pi.setType(900);}

	/**
	 * Stacks the panels vertically at fixed bounds inside a 522 by 565 window and shows the report
	 * check boxes and the period controls. super.resetProperties is called last.
	 */
	protected void resetProperties(){
		setSize(new Dimension(522, 565));
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 565));
		pnlFGSub.setBounds(new Rectangle(0, 40, 541, 455));
		pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 180));
		pnlZeiFGSub.setBounds(new Rectangle(23, 210, 233, 34));
		pnlYenTaniFGSub.setBounds(new Rectangle(23, 250, 233, 34));
		pnlChohyoFGSub.setBounds(new Rectangle(23, 300, 233, 70));
		radKessan1.setBounds(new Rectangle(60, 25, 50, 18));
		radKessan2.setBounds(new Rectangle(116, 25, 77, 18));
		radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
		radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));
		radYenTani0.setBounds(new Rectangle(10, 6, 90, 18));
		radYenTani1000.setBounds(new Rectangle(118, 6, 90, 18));
		chkBumon.setBounds(new Rectangle(259, 0, 100, 20));
		lblChohyo.setBounds(new Rectangle(12, 280, 100, 20));
		// These bounds are relative to pnlNendoFGSub, so the period controls sit at y from 85 to
		// 135 inside the 180-pixel fiscal-year panel.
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
		super.resetProperties();
	}
	/**
	 *コンストラクタ
	 */
	public CPZennenDogetsuTaihiHyo2Frm() throws CAcInstanceException {
		super();
	}
	/***** ------------------------ ヘルプキーワード　------------------------ */
	@Override
	protected long getMyHelpTopic() { return 10010204; }
	/** 対象期数取得 */
	protected int getMaeTaishoKiSu() {
		return 2;
	}
	
}
