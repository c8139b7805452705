/*
 * Sets up the print-selection form for report type 800, where the user picks a year and an end
 * month, tax treatment, yen unit, report targets and optional department totals. resetProperties
 * places the controls, hides the start-month field and its labels, shows report-target boxes and
 * then calls the base reset. addComponents attaches every control to its panel and sets the
 * initial radio choices. setChangeModel fills the hidden start-month field with the month of the
 * selected year's term start, so the range always begins at the start of the term.
 */
package LandeTro;

import AcData.CPrintInfo;
import AcData.CRefTree;
import AcData.MstRec.CAcNendo;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

public  class CPA3GetujiZanSuiiHyo2Frm extends  CPkSitei2Frm {

	/**
	* 部門ツリー
	*/
	protected CRefTree BumonTree = null;

	protected void setPrintInfo( CPrintInfo info ) {
		info.setType( 800 ); // 帳票区分 = 800
	}
	public CPA3GetujiZanSuiiHyo2Frm() throws CAcInstanceException {	super(); }

	/**
	* プロパティの初期化
	*/
	protected void resetProperties() {
		this. setSize(new Dimension(522, 505));
		this. pnlFG.setBounds(new Rectangle(-3, 0, 522, 505));
		this. pnlFGSub.setBounds(new Rectangle(0, 40, 541, 395));

			//// ////////////////////////////////////// 年度期間領域 //////////////////////////////////////
		this. cmbNendo.setBounds(new Rectangle(15, 55, 180, 21));
		this. txtEnddenmm.setBounds(new Rectangle(115, 81, 21, 21));
		this. lblEndGatudo.setBounds(new Rectangle(140, 79, 59, 26));
		// The end-month label reads as "up to that month", since only the end of the range is
		// shown to the user.
		this. lblEndGatudo.setText("月度まで");
		this. txtSttdenmm.setBounds(new Rectangle(80, 81, 21, 21));
		this. radKessan1.setBounds(new Rectangle(60, 25, 50, 18));
		this. radKessan2.setBounds(new Rectangle(116, 25, 77, 18));

		//////////////////////////////////////  ///////////////////////// 税区分 //////////////////////////////////////
		this. radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
		this. radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));

		//////////////////////////////////////    部門集計領域  //////////////////////////////////////
		this. chkBumon.setBounds(new Rectangle(259, 0, 100, 20));
		//// ////////////////////////////////////// 円単位領域 //////////////////////////////////////
		this. radYenTani0.setBounds(new Rectangle(10, 6, 90, 18));
		this. radYenTani1000.setBounds(new Rectangle(118, 6, 90, 18));

		// Only the end month is typed in; the start month stays hidden and is written by
		// setChangeModel.
		this. txtSttdenmm.setVisible(false);
		this. lblSttGatudo.setVisible(false);
		this. lblDenmmKara.setVisible(false);

		//b.//////////////////////     帳票対象領域     ////////////////////////////////
		this. pnlChohyoFGSub.setVisible(true);
		this. chkChohyoTai.setVisible(true);
		this. chkChohyoSon.setVisible(true);
		this. chkChohyo3.setVisible(true);
		super.resetProperties();
	}

	/**
	* 各コンポーネントを追加設定する。
	*/
	protected void addComponents() {
		super. contentPane.add(this.pnlFG, null);
		this.pnlFG.add( this.pnlFGSub, null );

		// ////////////////////////////////// 年度領域 //////////////////////////////////
		pnlFGSub.add(pnlNendoFGSub, null);

		pnlNendoFGSub.add(radKessan1, null);
		pnlNendoFGSub.add(radKessan2, null);

		pnlNendoFGSub.add(cmbNendo, null);

			//// ////////////////////////////////// 期間領域 //////////////////////////////////
		pnlNendoFGSub.add(radDendt, null);
		pnlNendoFGSub.add(txtSttdendt, null);
		pnlNendoFGSub.add(txtEnddendt, null);

		pnlNendoFGSub.add(radDenmm, null);
		pnlNendoFGSub.add(txtSttdenmm, null);
		pnlNendoFGSub.add(txtEnddenmm, null);

		pnlNendoFGSub.add(lblDendtKara, null);
		pnlNendoFGSub.add(lblDenmmKara, null);

		pnlNendoFGSub.add(lblSttGatudo, null);
		pnlNendoFGSub.add(lblEndGatudo, null);
		pnlNendoFGSub.add(lblKessanShiwake, null);
		pnlNendoFGSub.add(lblEndGatudo, null);

		// ////////////////////////////////// 税区分 //////////////////////////////////
		pnlFGSub.add(pnlZeiFGSub, null);
		pnlZeiFGSub.add(radZeikomi, null);
		pnlZeiFGSub.add(radZeinuki, null);

		// ////////////////////////////////// 円単位 //////////////////////////////////
		pnlFGSub.add(pnlYenTaniFGSub, null);
		pnlYenTaniFGSub.add(radYenTani0, null);
		pnlYenTaniFGSub.add(radYenTani1000, null);

		// ////////////////////////////////// 帳票対象 //////////////////////////////////
		pnlFGSub.add(this.lblChohyo, null);
		// All six report-target boxes are attached here, though resetProperties explicitly makes
		// only the first three visible.
		pnlFGSub.add(pnlChohyoFGSub, null);
		pnlChohyoFGSub.add(chkChohyoTai, null);

			pnlChohyoFGSub.add(chkChohyoSon, null);
			pnlChohyoFGSub.add(chkChohyo3, null);
			pnlChohyoFGSub.add(chkChohyo4, null);
			pnlChohyoFGSub.add(chkChohyo5, null);
			pnlChohyoFGSub.add(chkChohyo6, null);

		pnlFGSub.add(chkBumon, null);
		pnlFGSub.add(pnlBumonFGSub, null);
		pnlFGSub.add(cmbPatternBumon, null);
		pnlBumonFGSub.add(scpBumon, null);
		pnlFGSub.add(lblKikanTitle, null);

			//グループ
		grpZei.add(this.radZeikomi, true);
		grpZei.add(this.radZeinuki, true);
		grpYenTani.add(this.radYenTani0, true);
		grpYenTani.add(this.radYenTani1000, true);
		grpKessan.add(this.radKessan1, false);
		grpKessan.add(this.radKessan2, true);
		grpKessan.add(this.radKessan3, false);
		// radDenmm starts selected, so the period is a month range whose end is typed in
		// txtEnddenmm; radKessan2 is the initial closing choice.
		grpKikan.add(this.radDenmm, true);
		grpKikan.add(this.radDendt, false);
		grpKikan.add(this.radTsuki, false);

	}

	/**
	* 選択初期状態の準備を行う。開始月度には期首の月度を設定する。
	*/
	protected void setChangeModel() {
		// The base preparation runs first, then the start month is overwritten from the year
		// combo's current selection.
		super.setChangeModel();
		CAcNendo crec;

		crec = (CAcNendo)this.cmbNendo.getSelectedItem();
		// getKishu gives the term start of the selected year and getGatsudo turns it into the int
		// month written as text into the hidden start-month field.
		int gd = crec.getGatsudo(crec.getKishu());
		txtSttdenmm.setText(String.valueOf(gd));
	}


	/**
	* ヘルプトピック番号を返す。
	*/
	protected long getMyHelpTopic() {
		return 10010201;
	}
}
