/*
 * Builds the print settings for the account daily report, offering period, settlement and tax
 * options plus a department tree, with no account selection. resetProperties positions the period,
 * tax and department-tree controls, then hides the month-range, account and extra-option controls
 * before calling the parent's version. addComponents attaches the controls to nested panels and
 * registers the radio groups. At run time, onConfirmShori passes edits of the four date and month
 * text fields to checkNendoJoho. onEnteredShori sets NextCompo to the start-date field after the
 * fiscal-year combo, before the parent's handling.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;

import AcData.CPrintInfo;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
	<P>タイトル：勘定科目日計表の印刷指定画面</P>
	<P>説明：部門のみ表示され、科目は表示されない</P>
 */

public class CPKanjoKMNikkeihyoFrm extends CPSiteiFrm {

	/**
	 * Tags the print info with this report's type, 250.
	 */
	protected void setPrintInfo(CPrintInfo pi){
		pi.setType(250);
	}
	public CPKanjoKMNikkeihyoFrm() throws CAcInstanceException{
	}

/**
 * 画面の初期化
 * @exception Exception
 */
	public void jbInit() throws Exception {
		// Initialisation is entirely the parent's.
		super.jbInit();
	}
	protected void resetProperties() {
		// Frame and main panel are 550x390, with the settings sub-panel 280 high starting 40
		// pixels down.
		setSize(new Dimension(550, 390));
		pnlFG.setBounds(new Rectangle(-3, 0, 550, 390));

		pnlFGSub.setBounds(new Rectangle(0, 40, 550, 280));
		pnlZeiFGSub.setBounds(new Rectangle(23, 160, 233, 34));
		pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 120));

		lblKessanShiwake.setBounds(new Rectangle(4, 25, 50, 16));
		radKessan1.setBounds(new Rectangle(60, 25, 53, 18));
		radKessan2.setBounds(new Rectangle(116, 25, 87, 18));
		radKessan3.setBounds(new Rectangle(172, 25, 100, 18));
		cmbNendo.setBounds(new Rectangle(7, 60, 180, 21));

		radDendt.setBounds(new Rectangle(26, 90, 53, 20));
		txtEnddendt.setBounds(new Rectangle(158, 90, 50, 21));
		txtSttdendt.setBounds(new Rectangle(86, 90, 50, 21));
		lblDendtKara.setBounds(new Rectangle(141, 88, 19, 26));

		radZeikomi.setBounds(new Rectangle(18, 6, 90, 18));
		radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));

		//科目表示無しなのでこれらの初期化が必要
		pnlBumonTreFGSub.setBounds(new Rectangle(273, 23, 253, 240));
		scpBumonTre.setBounds(new Rectangle(4, 6, 245, 230));
		cmbPatternBumon.setBounds(new Rectangle(378, 3, 148, 20));
		chkBumonTre.setBounds(new Rectangle(273, 3, 101, 20));

		// Month-range controls are hidden, so only the date range remains usable even though
		// addComponents still attaches them.
		radDenmm.setVisible(false);
		txtSttdenmm.setVisible(false);
		lblSttGatudo.setVisible(false);
		txtEnddenmm.setVisible(false);
		lblEndGatudo.setVisible(false);
		lblDenmmKara.setVisible(false);
		// The account label, panel and scroll pane are hidden because this report has no account
		// selection.
		lblKamokuHojo.setVisible(false);
		pnlKamokuFGSub.setVisible(false);
    scpKamoku.setVisible(false);
		// The extra-options panel and all six option checkboxes are hidden.
		pnlOthersFGSub.setVisible(false);
		chkKoumoku1.setVisible(false);
		chkKoumoku2.setVisible(false);
		chkKoumoku3.setVisible(false);
		chkKoumoku4.setVisible(false);
		chkKoumoku5.setVisible(false);
		chkKoumoku6.setVisible(false);
		// The parent's resetProperties runs last, so any value it sets for the same components
		// overrides those set above.
		super.resetProperties();
	}

	//科目表示無いので。
	protected void addComponents() {
		// The account tree stays inside its scroll pane although that pane is hidden and not added
		// to any panel here.
		scpKamoku.getViewport().add(treKamoku, null);
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlNendoFGSub, null);
		pnlNendoFGSub.add(radKessan1,null);
		pnlNendoFGSub.add(radKessan2, null);

		pnlNendoFGSub.add(cmbNendo, null);
		pnlNendoFGSub.add(radDendt, null);
		pnlNendoFGSub.add(txtSttdendt, null);
		pnlNendoFGSub.add(txtEnddendt, null);
		pnlNendoFGSub.add(radDenmm, null);
		pnlNendoFGSub.add(txtSttdenmm, null);
		pnlNendoFGSub.add(txtEnddenmm,null);

		pnlNendoFGSub.add(lblDendtKara, null);
		pnlNendoFGSub.add(lblDenmmKara, null);
		pnlNendoFGSub.add(lblSttGatudo, null);
		pnlNendoFGSub.add(lblEndGatudo, null);
		pnlNendoFGSub.add(lblKessanShiwake, null);
		pnlFGSub.add(lblKikanTitle, null);
		pnlFGSub.add(lblKamokuHojo, null);
		pnlFGSub.add(pnlZeiFGSub, null);
		pnlZeiFGSub.add(radZeikomi, null);
		pnlZeiFGSub.add(radZeinuki, null);
		// The department tree controls are attached unconditionally, matching getBumonType, which
		// always returns BUMON_SUM.
		pnlFGSub.add(chkBumonTre, null);
		pnlFGSub.add(pnlBumonTreFGSub, null);
		pnlFGSub.add(cmbPatternBumon,null);
		pnlBumonTreFGSub.add(scpBumonTre,null);
		pnlFGSub.add(pnlOthersFGSub, null);
		pnlOthersFGSub.add(chkKoumoku1, null);
		pnlOthersFGSub.add(chkKoumoku2, null);
		pnlOthersFGSub.add(chkKoumoku3, null);
		pnlOthersFGSub.add(chkKoumoku4, null);
		pnlOthersFGSub.add(chkKoumoku5, null);
		pnlOthersFGSub.add(chkKoumoku6, null);
		grpZei.add(radZeikomi, true);
		grpZei.add(radZeinuki, true);
		grpKessan.add(radKessan1, false);
		grpKessan.add(radKessan2, true);
		grpKessan.add(radKessan3, false);
		grpKikan.add(radDendt, true);
		grpKikan.add(radDenmm, false);

	}
/**
 * 勘定科目日計表のSiteiFrmのコントロールの編集が確定したとき
 * に発生する処理
 *
 * @param tEvent SyreLiaEvent
 */
	protected void onConfirmShori(SyreLiaEvent tEvent) {

		// NextCompo is cleared on every confirm so no earlier target carries into this event. The
		// parent's confirm handling is not called.
		NextCompo=null;
		Compo=(JComponent)(tEvent.Source);

		// Only the four date and month text fields trigger period validation; other sources fall
		// through with no action.
		if(	Compo == txtSttdendt ||
			Compo == txtEnddendt ||
			Compo == txtSttdenmm ||
			Compo == txtEnddenmm )
			checkNendoJoho(tEvent);
	}
/**
 * 科目日計表のSiteiFrmのコントロールの入力が終わったとき
 * に発生する処理
 * @param e SyreLiaEvent
 * @return JComponent
 */
	protected JComponent onEnteredShori(SyreLiaEvent e) {
		// After the fiscal-year combo is entered, the next target is the start-date field; the
		// parent's handler still runs afterwards.
		if(e.Source == cmbNendo){
			NextCompo = txtSttdendt;
		}
		return super.onEnteredShori(e);
	}
/**
 * 科目日計表の最初のラジオボタンのコンポーネントを返します。
 * @return JComponent
 */
	protected JComponent getFirstCompo(){
		// The settlement radio radKessan1 is reported as the screen's first component.
		return radKessan1;
	}
	/**
	 * メニュー指定時のヘルプ用コードを取得します。
	 *
	 * @return long
	 */
	protected long getMyHelpTopic() {
		return 10070110;
	}
	/**
	 * 部門プルダウンの種類を返す。(部門ツリー)
	 */
	public int getBumonType(){
		// Always the department-tree form, which addComponents attaches directly.
		return BUMON_SUM;
	}
}
