/*
 * Sets up the simplified general-ledger print screen on top of CPSokanjoMotochoFrm by overriding
 * its setup hooks. setPrintInfo stamps report type 1790 on the print info. resetProperties fixes
 * the size, position, text and visibility of the inherited controls. addComponents builds the
 * panel tree and radio groups from those same fields, so a control must be both positioned in one
 * method and attached in the other to appear. Which department section is attached depends on
 * getBumonType, so bounds for both the list and the tree variants are set.
 */
package LandeTro;

import AlnoVel.CAcConstant;
import AlnoVel.CAcRadioButton;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;

/**
	<P>タイトル：簡易総勘定元帳の印刷指定画面</P>
	<P>説明：総勘定元帳(LandeTro.CPSokanjoMotochoFrm)を継承し、画面の各項目を設定</P>
 */
public class CPKaniSokanjoMotochoFrm extends CPSokanjoMotochoFrm{

	/**
	 * Tags the print info passed in with this screen's report type, 1790.
	 */
	protected void setPrintInfo(CPrintInfo pi){
		pi.setType(1790);
	}
	/**
	 * コンストラクタ
	 * @throws CAcInstanceException
	 */
	public CPKaniSokanjoMotochoFrm() throws CAcInstanceException{
	}
/**
 * 総勘定元帳のコンストラクタ
 *
 * @param selinfo 画面のコンポーネントのプロパティ情報
 * @param joken 帳票の各プロパティ情報
 * @exception CAcInstanceException
 */
	public CPKaniSokanjoMotochoFrm(CSelInfo selinfo,CPrintJoken joken) throws CAcInstanceException{
		// Hands the screen and report property info straight to the parent; this class adds no
		// construction steps of its own.
		super(selinfo,joken);
	}
/**
 * プロパティの初期化
*/
	protected void resetProperties() {
		// The frame and the main panel pnlFG are both 522x600, and the settings sub-panel starts
		// 40 pixels below the top of pnlFG.
		setSize(new Dimension(522, 600));
		contentPane.setBounds(new Rectangle(10, 10, 700, 595));
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 600));
		pnlFGSub.setBounds(new Rectangle(0, 40, 541, 490));
		lblKamokuHojo.setText("科目");
		// Bounds for the list-based and the tree-based department sections are both set because
		// addComponents attaches only one of them, chosen by getBumonType.
		pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 112));
		chkBumon.setBounds(new Rectangle(11, 144, 131, 20));
		pnlBumonFGSub.setBounds(new Rectangle(22, 168, 233, 171));
		pnlBumonTreFGSub.setBounds(new Rectangle(22, 161, 233, 166));
		chkBumonTre.setBounds(new Rectangle(11, 137, 100, 20));
		cmbPatternBumon.setBounds(new Rectangle(112, 137, 145, 20));
		scpBumonTre.setBounds(new Rectangle(7, 6, 220, 156));
		lblKamokuHojo.setBounds(new Rectangle(263, 2, 93, 20));
		pnlRadKamokuFGSub.setBounds(new Rectangle(273, 53, 233, 29));
		pnlKamokuFGSub.setBounds(new Rectangle(273, 28, 233, 300));
		scpKamoku.setBounds(new Rectangle(4, 6, 225, 290));
		// The detail-line panel and its checkbox are explicitly shown, so they appear regardless
		// of any earlier visibility setting.
		pnMeisaiLineFGSub.setBounds(new Rectangle(275, 335, 230, 30));
		pnMeisaiLineFGSub.setVisible(true);
		chkShokuchi1N.setBounds(new Rectangle(18, 5, 200, 20));
		chkShokuchi1N.setVisible(true);
		pnlOthersFGSub.setBounds(new Rectangle(22, 372, 483, 85));
		pnlOthersFGSub.setBorder(BorderFactory.createEtchedBorder());
		chkKoumoku1.setBounds(new Rectangle(20, 5, 190, 22));
		chkKoumoku2.setBounds(new Rectangle(20, 30, 190, 22));
		chkKoumoku3.setBounds(new Rectangle(20, 55, 190, 22));
		chkKoumoku4.setBounds(new Rectangle(250, 5, 190, 22));
		chkKoumoku5.setBounds(new Rectangle(250, 30, 190, 22));
		chkKoumoku6.setBounds(new Rectangle(299, 2, 200, 22));
		radKessan1.setBounds(new Rectangle(56, 10, 50, 18));
		radKessan2.setBounds(new Rectangle(108, 10, 73, 18));
		radKessan3.setBounds(new Rectangle(183, 10, 50, 18));
		radKessan3.setText("のみ");
		radKessan1.setMargin(CAcConstant.MARGIN_CHAR);
		radKessan2.setMargin(CAcConstant.MARGIN_CHAR);
		radKessan3.setMargin(CAcConstant.MARGIN_CHAR);
		radDendt.setBounds(new Rectangle(31, 59, 50, 20));
		radDenmm.setBounds(new Rectangle(31, 83, 50, 20));
		// The tax-inclusive and tax-exclusive choice is hidden, although addComponents still
		// attaches and groups these radios.
		pnlZeiFGSub.setVisible(false);
		radZeikomi.setVisible(false);
		radZeinuki.setVisible(false);
		// Account-based output starts selected and the other grouping option starts cleared.
		radKamokuBetu.setSelected(true);
		radHKamokuBetu.setSelected(false);
		// The y position is derived from pnlFG's height set above: 600 - 95 + 45 - 10 = 540. This
		// line must stay after the pnlFG.setBounds call, or the buttons move.
		pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 95 + 45 - 10, 522, 25));
		// The search toggle and its detail label share the row at y=462 inside pnlFGSub and are
		// forced visible and enabled.
		tgbKensaku.setBounds(new Rectangle(22, 462, 100, 23));
		lblDetail.setBounds(new Rectangle(125, 462, 250, 23));
		tgbKensaku.setVisible(true);
		tgbKensaku.setEnabled(true);
	}

	protected void addComponents() {
		scpKamoku.getViewport().add(treKamoku, null);
		scpBumon.getViewport().add(lstBumon, null);
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlNendoFGSub, null);
		pnlNendoFGSub.add(radKessan1, null);
		pnlNendoFGSub.add(radKessan2, null);
		pnlNendoFGSub.add(radKessan3, null);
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
		// BUMON_INP attaches the department checkbox and list; BUMON_SUM attaches the tree
		// checkbox, the pattern combo and the tree. Any other value attaches no department
		// controls.
		switch(getBumonType()){
		case  BUMON_INP:		// 部門リスト
			pnlFGSub.add(chkBumon, null);
			pnlFGSub.add(pnlBumonFGSub, null);
			pnlBumonFGSub.add(scpBumon,null);
			break;
		case  BUMON_SUM:		// 部門ツリー
			pnlFGSub.add(chkBumonTre, null);
			pnlFGSub.add(cmbPatternBumon,null);
			pnlFGSub.add(pnlBumonTreFGSub, null);
			pnlBumonTreFGSub.add(scpBumonTre,null);
			break;
		}
		// chkKoumoku6 goes directly on pnlFGSub, unlike items 1 to 5, which sit inside
		// pnlOthersFGSub. Its bounds are therefore relative to pnlFGSub.
		pnlFGSub.add(chkKoumoku6, null);
		pnlFGSub.add(pnlKamokuFGSub, null);
		pnlKamokuFGSub.add(scpKamoku, null);
		pnlFGSub.add(lblKikanTitle, null);
		pnlFGSub.add(lblKamokuHojo, null);
		pnlFGSub.add(pnlZeiFGSub, null);
		pnlZeiFGSub.add(radZeikomi, null);
		pnlZeiFGSub.add(radZeinuki, null);
		pnlFGSub.add(pnMeisaiLineFGSub,null);
		pnMeisaiLineFGSub.add(chkShokuchi1N,null);
		pnlFGSub.add(pnlOthersFGSub, null);
		pnlOthersFGSub.add(chkKoumoku1, null);
		pnlOthersFGSub.add(chkKoumoku2, null);
		pnlOthersFGSub.add(chkKoumoku3, null);
		pnlOthersFGSub.add(chkKoumoku4, null);
		pnlOthersFGSub.add(chkKoumoku5, null);
		// Each radio is registered with its group here. In the Kessan and Kikan groups, only
		// radKessan2 and radDendt are passed true.
		grpZei.add(radZeikomi, true);
		grpZei.add(radZeinuki, true);
		grpKessan.add(radKessan1, false);
		grpKessan.add(radKessan2, true);
		grpKessan.add(radKessan3, false);
		grpKikan.add(radDendt, true);
		grpKikan.add(radDenmm, false);
		grpMeisaiLine.add(radMeisai1, false);
		grpMeisaiLine.add(radMeisai2, false);
		grpMeisaiLine.add(radMeisai3, false);
		// The detail-line default comes from an overridable hook, so subclasses change it without
		// rewriting this method.
		grpMeisaiLine.setSelected(getDefaultMeisaiLine());
		pnlFGSub.add(lblDetail, null);
		pnlFGSub.add(tgbKensaku, null);
	}
	/**
	 * Supplies the detail-line radio that addComponents selects by default; a subclass can return
	 * radMeisai2 or radMeisai3 instead.
	 */
	protected CAcRadioButton getDefaultMeisaiLine(){
		return radMeisai1;
	}
	/**
	 * メニュー指定時のヘルプ用コードを取得します。
	 *
	 * @return long
	 */
	protected long getMyHelpTopic() {
		// Help code used when the screen is opened from the menu.
		return 10010110;
	}
	/**
	 * プリントパラメータに設定する勘定元帳に関する情報を設定します。
	 *
	 * @throws CAcException
	 */
	protected void writeMyInfo() throws CAcException {
		// Writes exactly what the parent writes; nothing ledger-specific is added.
		super.writeMyInfo();
	}
}
