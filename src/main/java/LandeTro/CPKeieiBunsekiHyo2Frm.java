/*
 * A reduced period-only print screen built on CPManagementLetterFrm, with report type 1870 and
 * help topic 10010216. It uses a 522x300 frame showing two settlement radios, the fiscal-year
 * combo and an end-month field.
 */
package LandeTro;

import AcData.CPrintInfo;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

public class CPKeieiBunsekiHyo2Frm extends CPManagementLetterFrm {

	/**
	 * コンストラクタ
	 */
	public CPKeieiBunsekiHyo2Frm() throws CAcInstanceException{
	}

	/**
	 * 帳表タイプセット
	 */
	protected void setPrintInfo(CPrintInfo pi){
		pi.setType(1870);
	}


	/**
	 * ヘルプＩＤゲット
	 */
	protected long getMyHelpTopic(){
		return 10010216;
	}
	/**
	 * 画面リセット
	 */
	protected void resetProperties(){
		contentPane.setBounds(new Rectangle(10, 10, 700, 435));
		setSize(new Dimension(522, 300));
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 300));
		pnlFGSub.setBounds(new Rectangle(0, 40, 541, 180));
		pnlNendoFGSub.setBounds(new Rectangle(163, 23, 233, 120));
		// pnlFG was just set 300 high, so the print buttons sit at y = 300 - 70 = 230; this must
		// stay after the pnlFG.setBounds call.
		pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 70, 522, 25));
		txtEnddenmm.setBounds(new Rectangle(165, 90, 21, 21));
		lblEndGatudo.setBounds(new Rectangle(196, 90, 29, 26));
		// The inherited chkNotKoyomi option is hidden on this screen.
		chkNotKoyomi.setVisible(false);
	}
	protected void addComponents() {
		// Attaches only the period controls: two settlement radios, the fiscal-year combo, and the
		// end-month field with its labels.
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(lblKikanTitle, null);

		pnlFGSub.add(pnlNendoFGSub, null);
		pnlNendoFGSub.add(radKessan1,null);
		pnlNendoFGSub.add(radKessan2, null);
		pnlNendoFGSub.add(cmbNendo, null);
		pnlNendoFGSub.add(txtEnddenmm,null);
		pnlNendoFGSub.add(lblEndGatudo, null);
		pnlNendoFGSub.add(lblKessanShiwake, null);
	}
}
