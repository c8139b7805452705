/*
 * Builds and drives a print-settings form on top of CPSiteiFrm by tagging the print info with a
 * fixed type, placing every control at absolute pixel rectangles, and attaching panels to the
 * hierarchy. Some panels are attached only when application-info flags are set. It fixes defaults
 * for the radio groups and hidden checkboxes, and the stored detail-line count picks the initial
 * detail-line radio. Each change event and each display refresh calls btnControl, which keeps the
 * dependent enable and selection rules consistent.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRadioButton;
import AlnoVel.CDateRangeKeyControl;

import AcData.CAppInfo;
import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;

public class CPTorihikisakibetsuMotochoFrm extends CPSiteiFrm {
	/**
	 * Overwrites only the type of the passed print info, with the fixed code 2320; its other
	 * fields are left untouched.
	 */
	protected void setPrintInfo(CPrintInfo poPrintInfo) {
		poPrintInfo.setType(2320);
	}

	public CPTorihikisakibetsuMotochoFrm() throws CAcInstanceException {
		super();
	}

	public CPTorihikisakibetsuMotochoFrm(CSelInfo poSelInfo, CPrintJoken poPrintJoken) throws CAcInstanceException {
		super(poSelInfo, poPrintJoken);
	}

	public void jbInit() throws Exception  {
		super.jbInit();
	}

	protected void resetProperties() {
		// Every rectangle below is relative to its parent panel, not the window;
		// super.resetProperties runs last, after all of these settings.
		setSize(new Dimension(522,630));

		contentPane.setBounds(new Rectangle(10, 10, 700, 565));
		pnlFG.setBounds(new Rectangle( -3, 0, 522, 630));
		pnlFGSub.setBounds(new Rectangle( 0, 40, 541, 520));

		lblKamokuHojo.setText("科目");

		pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 112));
		chkBumon.setBounds(new Rectangle(11, 144, 131, 20));
		pnlBumonFGSub.setBounds(new Rectangle(22, 168, 233, 171));
		pnlBumonTreFGSub.setBounds(new Rectangle(22, 161, 233, 166));
		chkBumonTre.setBounds(new Rectangle(11, 137, 100, 20));
		cmbPatternBumon.setBounds(new Rectangle(112, 137, 145, 20));
		scpBumonTre.setBounds(new Rectangle(7, 6, 220, 156));

		lblKamokuHojo.setBounds(new Rectangle(263, 2, 93, 20));
		pnlRadKamokuFGSub.setBounds(new Rectangle(273, 53, 233, 29));
		pnlKamokuFGSub.setBounds(new Rectangle(273, 23, 233, 304));
		scpKamoku.setBounds(new Rectangle(4, 6, 225, 294));

		lblTorihiki.setText("取引先");
		lblTorihiki.setBounds(new Rectangle(13, 335, 150, 20));
		lblTorihiki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		pnlTorihikiFGSub.setBounds(new Rectangle(22, 355, 233, 30));
		refSttTorihiki.setBounds(new Rectangle(8, 5, 95, 20));
		lblTorihikiCodeKara.setBounds(new Rectangle(110, 5, 17, 20));
		refEndTorihiki.setBounds(new Rectangle(130, 5, 95, 20));

		pnMeisaiLineFGSub.setBounds(new Rectangle(275, 335, 230, 60));
		radMeisai2.setBounds(new Rectangle(18, 5, 80, 20));
		radMeisai3.setBounds(new Rectangle(118, 5, 80, 20));
		chkShokuchi1N.setBounds(new Rectangle(18, 30, 200, 20));
		pnlOthersFGSub.setBounds(new Rectangle(22, 402, 483, 85));
		pnlOthersFGSub.setBorder(BorderFactory.createEtchedBorder());

		radKessan1.setBounds(new Rectangle(56, 10, 50, 18));
		radKessan2.setBounds(new Rectangle(108, 10, 73, 18));
		radKessan3.setBounds(new Rectangle(183, 10, 50, 18));
		radKessan3.setText("のみ");
		radKessan1.setMargin(CAcConstant.MARGIN_CHAR);
		radKessan2.setMargin(CAcConstant.MARGIN_CHAR);
		radKessan3.setMargin(CAcConstant.MARGIN_CHAR);
		radDendt.setBounds(new Rectangle(31, 59, 50, 20));
		radDenmm.setBounds(new Rectangle(31, 83, 50, 20));

		// The tax panel and both of its radios are hidden, so the tax choice cannot be changed on
		// screen, while radKamokuBetu is forced on and radHKamokuBetu off.
		pnlZeiFGSub.setVisible(false);			//消費税区分の画面への反映を見合わせる。
		radZeikomi.setVisible(false);
		radZeinuki.setVisible(false);
		radKamokuBetu.setSelected(true);
		radHKamokuBetu.setSelected(false);

		chkShokuchi1N.setVisible(true);

		// 補助科目別に出力する
		chkHojobetsu.setText("補助科目別に出力する");
		// Configured but hidden; its rectangle is the same as chkKamoku's, which works only while
		// it stays invisible.
		chkHojobetsu.setVisible(false);
		chkHojobetsu.setOpaque(false);
		chkHojobetsu.setBackground(new Color(213,205,229));
		chkHojobetsu.setBounds(new Rectangle(20, 30, 190, 22));
		chkHojobetsu.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		chkKamoku.setText("科目ごとに改ページする");
		chkKamoku.setOpaque(false);
		chkKamoku.setBackground(new Color(213,205,229));
		chkKamoku.setBounds(new Rectangle(20, 30, 190, 22));
		chkKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkKamoku.setSelected(false);

		chkOutCode.setBounds(new Rectangle(250, 30, 130, 20));
		chkOutCode.setVisible(true);
		// These checkboxes are never shown, but their selected states still count: chkKoumoku3,
		// chkKoumoku6 and chkTorihikiCode start selected, the rest start cleared.
		chkKoumoku1.setSelected(false);
		chkKoumoku1.setVisible(false);
		chkKoumoku2.setSelected(false);
		chkKoumoku2.setVisible(false);
		chkKoumoku3.setSelected(true);
		chkKoumoku3.setVisible(false);
		chkKoumoku4.setSelected(false);
		chkKoumoku4.setVisible(false);
		chkKoumoku5.setSelected(false);
		chkKoumoku5.setVisible(false);
		chkKoumoku6.setSelected(true);
		chkKoumoku6.setVisible(false);
		chkTorihikiCode.setSelected(true);
		chkTorihikiCode.setVisible(false);


		//【取引先】の範囲指定の有効/無効を制御する。
		refSttTorihiki.setEnabled(true);
		refEndTorihiki.setEnabled(true);

		// The date-key row adds 40 pixels to the partner panel (height 30 becomes 70, with fields
		// at y 45). The others panel moves from y 402 to 432 and shrinks from 85 to 55, so its
		// bottom edge stays at 487 and its two checkboxes move up from y 30 to 17.
		if(CAppInfo.getAppInfo().UseTorihikisakiDateKey) {
			lblTorihiki.setBounds(new Rectangle(13, 332, 150, 20));
			pnlTorihikiFGSub.setBounds(new Rectangle(22, 352, 233, 70));
			lblTorihikiDate.setBounds(new Rectangle(8, 25, 95, 20));
			txtSttDateKey.setBounds(new Rectangle(8, 45, 69, 20));
			lblTorihikiDateKeyKara.setBounds(new Rectangle(85	, 45, 17, 20));
			txtEndDateKey.setBounds(new Rectangle(105, 45, 69, 20));

			txtSttDateKey.setEnabled(true);
			txtEndDateKey.setEnabled(true);


			//追加したTextBoxの分だけ縦幅を下げる
			pnlOthersFGSub.setBounds(new Rectangle(22, 432, 483, 55));
			chkKamoku.setBounds(new Rectangle(20, 17, 190, 22));
			chkOutCode.setBounds(new Rectangle(250, 17, 130, 20));

			pnMeisaiLineFGSub.setBounds(new Rectangle(275, 352, 230, 70));
		}

		// Placed at y 492, just below the others panel, whose bottom edge is at 487 in both
		// layouts.
		tgbKensaku.setBounds(new Rectangle(22, 492, 100, 23));
		lblDetail.setBounds(new Rectangle(125, 492, 250, 23));
		tgbKensaku.setVisible(true);
		tgbKensaku.setEnabled(true);

		super.resetProperties();
	}

	protected void addComponents() {

		// Attaches controls to the hierarchy; resetProperties sizes some controls whether or not
		// this method ever attaches them.
		scpKamoku.getViewport().add(treKamoku, null);
		scpBumon.getViewport().add(lstBumon, null);
		this.contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);

		pnlFGSub.add(pnlNendoFGSub,null);
		pnlNendoFGSub.add(radKessan1,null);
		pnlNendoFGSub.add(radKessan2,null);
		pnlNendoFGSub.add(radKessan3,null);

		pnlNendoFGSub.add(cmbNendo,null);

		pnlNendoFGSub.add(radDendt,null);
		pnlNendoFGSub.add(txtSttdendt,null);
		pnlNendoFGSub.add(txtEnddendt,null);
		pnlNendoFGSub.add(radDenmm,null);
		pnlNendoFGSub.add(txtSttdenmm,null);
		pnlNendoFGSub.add(txtEnddenmm,null);
		pnlNendoFGSub.add(lblDendtKara,null);
		pnlNendoFGSub.add(lblDenmmKara,null);

		pnlNendoFGSub.add(lblSttGatudo, null);
		pnlNendoFGSub.add(lblEndGatudo,null);
		pnlNendoFGSub.add(lblKessanShiwake, null);

		// getBumonType in this class always returns BUMON_SUM, so the tree, pattern combo and tree
		// panel are attached; the list branch runs only if an override returns BUMON_INP.
		switch (getBumonType()) {
		case BUMON_INP:
			this.pnlFGSub.add(chkBumon, null);
			this.pnlFGSub.add(pnlBumonFGSub, null);
			this.pnlBumonFGSub.add(scpBumon, null);
			break;

		case BUMON_SUM:
			pnlFGSub.add(chkBumonTre, null);
			pnlFGSub.add(cmbPatternBumon,null);
			pnlFGSub.add(pnlBumonTreFGSub,null);
			pnlBumonTreFGSub.add(scpBumonTre,null);
			break;
		}

		pnlFGSub.add(chkKoumoku6, null);					//部門コードを出力する

		pnlFGSub.add(pnlKamokuFGSub, null);
		pnlKamokuFGSub.add(scpKamoku,null);
		pnlFGSub.add(lblKikanTitle,null);
		pnlFGSub.add(lblKamokuHojo, null);

		pnlFGSub.add(pnlZeiFGSub,null);
		pnlZeiFGSub.add(radZeikomi,null);
		pnlZeiFGSub.add(radZeinuki,null);

		// The partner range panel is attached only when isTorihikiZanKanri is true, and the
		// date-key fields and dateRangeKeyControl are set up only when UseTorihikisakiDateKey is
		// also true.
		if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
			pnlFGSub.add(pnlTorihikiFGSub,null);
			pnlFGSub.add(lblTorihiki,null);
			pnlTorihikiFGSub.add(refSttTorihiki,null);
			pnlTorihikiFGSub.add(refEndTorihiki,null);
			pnlTorihikiFGSub.add(lblTorihikiCodeKara, null);

			if(CAppInfo.getAppInfo().UseTorihikisakiDateKey) {
				pnlTorihikiFGSub.add(lblTorihikiDate,null);
				pnlTorihikiFGSub.add(txtSttDateKey,null);
				pnlTorihikiFGSub.add(txtEndDateKey,null);
				pnlTorihikiFGSub.add(lblTorihikiDateKeyKara,null);

				dateRangeKeyControl = new CDateRangeKeyControl(txtSttDateKey,txtEndDateKey);
			}
		}
		pnlFGSub.add(pnMeisaiLineFGSub,null);
		pnMeisaiLineFGSub.add(radMeisai2,null);
		pnMeisaiLineFGSub.add(radMeisai3,null);
		pnMeisaiLineFGSub.add(chkShokuchi1N,null);

		pnlFGSub.add(pnlOthersFGSub,null);
		pnlOthersFGSub.add(chkKamoku, null); 		// 個々の科目に改ページを行う
		pnlOthersFGSub.add(chkOutCode,null); 		//取引先コードを出力する


		grpZei.add(radZeikomi,true);
		grpZei.add(radZeinuki,true);
		grpKessan.add(radKessan1,false);
		grpKessan.add(radKessan2,true);
		grpKessan.add(radKessan3,false);
		grpKikan.add(radDendt,true);
		grpKikan.add(radDenmm,false);
		// radMeisai1 joins the group but is attached to no panel in this method, so only
		// radMeisai2 and radMeisai3 are visible choices.
		grpMeisaiLine.add(radMeisai1, false);
		grpMeisaiLine.add(radMeisai2, false);
		grpMeisaiLine.add(radMeisai3, false);
		// Overrides the per-button flags above with the radio that getDefaultMeisaiLine derives
		// from the stored count.
		grpMeisaiLine.setSelected(getDefaultMeisaiLine());

		pnlFGSub.add(lblDetail, null);
		pnlFGSub.add(tgbKensaku, null);
	}


	/**
	 * 科目ツリーモデルタイプを取得する
	 */
	protected int getKamokuTreeModelType() {
		return TREE_KAMOKU_GROUP;
	}

  	/**
  	 * 科目選択モデルを取得する
  	 */
  	protected int getKamokuSelectionType() {
		return NOSELECTION_ASALL;
  	}

	/**
	 * 帳票種類を取得する
	 */
	protected int getChoboType() {
		// Fixed report-kind code returned to the base form.
		return 100;
	}

	/**
	 * このクラスのohelp idを取得する
	 */
	protected long getMyHelpTopic() {
		return 10050027;
	}

	public int getBumonType() {
		return BUMON_SUM;
	}

	protected void writeMyInfo() throws CAcException {
		// The base settings are written first, then the chosen detail-line count is saved so that
		// getDefaultMeisaiLine can restore it later.
		super.writeMyInfo();
		writeMyInfoMeisaiSuForChobo();
	}
	protected CAcRadioButton getDefaultMeisaiLine() {
		// A stored 2 or 3 selects the matching radio; any other value, such as 0 or 1, falls back
		// to radMeisai2, so radMeisai1 is never the default.
		switch (readMyInfoMeisaiSuForChobo()) {
			case 2:
				return radMeisai2;
			case 3:
				return radMeisai3;
			default:
				return radMeisai2;
		}
	}

	protected void onChangedShori(SyreLiaEvent poEntryEvent) {
		// The base handler runs first so that radio changes are applied before btnControl
		// recomputes the dependent enable states; btnControl does not use the event source it
		// receives.
		super.onChangedShori( poEntryEvent );
		btnControl(poEntryEvent.Source);
	}

	protected void dispContents() {
		// Every refresh resets these checkboxes and the partner and date-key fields to fixed
		// values, then rebuilds the account tree with this form's model type before re-applying
		// the button rules.
		super.dispContents();
		chkKamoku.setSelected(false);
		chkHojobetsu.setSelected(false);
		chkTorihikiCode.setSelected(true);

		//【取引先】の範囲指定の有効/無効を制御する。
		refSttTorihiki.setEnabled(true);
		refEndTorihiki.setEnabled(true);

		txtSttDateKey.setEnabled(true);
		txtEndDateKey.setEnabled(true);


		chkTorihikiChangePage.setSelected(true);
		chkKHojoChangePage.setSelected(false);
		this.setTreeHKamoku(this.getKamokuTreeModelType());
		btnControl(getCurrentCompo());
	}


	protected void dispContents(CSelInfo poSelInfo, CPrintJoken poPrintJoken) {
		super.dispContents(poSelInfo,poPrintJoken);
		btnControl(getCurrentCompo());
	}

	/**
	 * 現在のコントロールの状態に従ってボタンを操作する。
	 * @param source
	 */
	private void btnControl(Object source) {
		// The settlement choice gates the by-date period: picking radKessan3 disables radDendt,
		// and if radDendt was selected the period moves to radDenmm. For example, radKessan3 with
		// radDendt gives radDenmm selected, the date fields disabled and the month fields enabled.
		radDendt.setEnabled(radKessan1.isSelected() || radKessan2.isSelected());
		if(!radDendt.isEnabled() && radDendt.isSelected()) {
			grpKikan.setSelected(radDenmm);
		}
		txtSttdendt.setEnabled(radDendt.isSelected());
		txtEnddendt.setEnabled(radDendt.isSelected());
		txtSttdenmm.setEnabled(radDenmm.isSelected());
		txtEnddenmm.setEnabled(radDenmm.isSelected());

		// chkKoumoku1 follows the same rule as radDendt, and it is cleared whenever it is disabled
		// so that a hidden selection cannot stay set.
		chkKoumoku1.setEnabled(
				radKessan1.isSelected() || radKessan2.isSelected());
		if(!chkKoumoku1.isEnabled()) {
			chkKoumoku1.setSelected(false);
		}

		chkKoumoku2.setEnabled(radDenmm.isSelected());
		if(!chkKoumoku2.isEnabled()) {
			chkKoumoku2.setSelected(false);
		}

		// The order matters: chkKoumoku4 is checked against chkKoumoku3's current state before
		// chkKoumoku3 is recomputed. With the defaults (chkKoumoku3 on), chkKoumoku4 is disabled
		// and cleared, chkKoumoku3 stays enabled, and chkKoumoku5 is disabled and cleared.
		chkKoumoku4.setEnabled(radDenmm.isSelected() && !chkKoumoku3.isSelected());	//期中の場合だけコード・名称は選択できる
		if(!chkKoumoku4.isEnabled()) {
			chkKoumoku4.setSelected(false);
		}
		chkKoumoku3.setEnabled(!chkKoumoku4.isSelected());
		if(!chkKoumoku3.isEnabled()) {
			chkKoumoku3.setSelected(false);
		}
		chkKoumoku5.setEnabled(chkKoumoku4.isSelected());
		if(!chkKoumoku5.isEnabled()) {
			chkKoumoku5.setSelected(false);
		}
	}
	protected void setAllEnabled() {
		// The period text fields follow their radios, as in btnControl, but nothing here rechecks
		// the settlement radios.
		txtSttdendt.setEnabled(radDendt.isSelected());
		txtEnddendt.setEnabled(radDendt.isSelected());
		txtSttdenmm.setEnabled(radDenmm.isSelected());
		txtEnddenmm.setEnabled(radDenmm.isSelected());
		// Whichever department selector this form uses is cleared and disabled; with BUMON_SUM
		// that means the tree, its scroll pane and the pattern combo.
		switch (getBumonType()) {
		case BUMON_INP:
			this.chkBumon.setSelected(false);
			this.lstBumon.setEnabled(false);
			this.scpBumon.setEnabled(false);
			break;
		case BUMON_SUM:
			this.chkBumonTre.setSelected(false);
		    this.treBumon.setEnabled(false);
		    this.scpBumonTre.setEnabled(false);
			this.cmbPatternBumon.setEnabled(false);
			break;
		}
	}

	protected boolean isKessanMotocho() {
		// True only while the third settlement radio, labelled as "only", is selected.
		return radKessan3.isSelected();
	}

}
