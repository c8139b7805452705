/*
 * Lays out, wires and validates a print-condition form for this ledger, as a subclass of
 * CPSiteiFrm. resetProperties positions and hides widgets, then calls the parent's version last;
 * addComponents builds the panel tree, and getBumonType picks the department-tree branch.
 * btnControl keeps the period radios and option checkboxes consistent with the selected closing
 * choice, and it runs after each change event and after each redisplay. The detail-line count is
 * read back through getDefaultMeisaiLine and written out in writeMyInfo. finalCheck forces
 * tax-inclusive totals once the parent's checks pass.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRadioButton;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * <p>タイトル: 収支元帳指定画面クラス</p>
 * <p>説明: 収支元帳の帳票指定・印刷を行うためのCPSiteiFrmの派生クラス</p>
 */

public class CPShuushiMotochoFrm extends CPSiteiFrm {

	private static final long serialVersionUID = 1L;
	///////////////////////////////////////////////////////////////////////
	// このコントロールに設定 / 取得
	///////////////////////////////////////////////////////////////////////

	/**
	 * 帳票情報に、帳票印刷のタイプを設定します。
	 * @param PrintInfo 帳票情報
	 */
	protected void setPrintInfo(CPrintInfo PrintInfo) {
		// Overrides the parent hook with a fixed type code for this form's report; no field of the
		// form affects it.
		PrintInfo.setType(2390);
	}

	///////////////////////////////////////////////////////////////////////
	// 生成 / 初期化 / リソース情報の再設定
	///////////////////////////////////////////////////////////////////////

	/**
	 * デフォルトコンストラクター
	 * @throws CAcInstanceException 準備に失敗した場合発生
	 */
	public CPShuushiMotochoFrm() throws CAcInstanceException {
	}

	/**
	 * コンストラクター
	 * @param TreeModel 選択情報
	 * @param PrintJoken 帳票条件
	 * @throws CAcInstanceException 準備に失敗した場合発生
	 */
	public CPShuushiMotochoFrm(CSelInfo TreeModel, CPrintJoken PrintJoken) throws CAcInstanceException {
		// Passes the selection info and print conditions to CPSiteiFrm unchanged.
		super(TreeModel, PrintJoken);
	}

	/**
	 * 画面の主要部分の生成・設定を行います。<br>
	 * @throws Exception 準備に失敗した場合発生
	 */
	public void jbInit() throws Exception {
		// Adds nothing to the parent's initialization.
		super.jbInit();
	}

	/**
	 * プロパティを設定します。<br>
	 */
	protected void resetProperties() {
		// 自身
		setSize(new Dimension(522, 630));           // 収支元帳

		// 最上位パネル
		contentPane.setBounds(new Rectangle(10, 10, 700, 565));

		// 背景パネル
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 630));    // 収支元帳

		// 前景パネル
		pnlFGSub.setBounds(new Rectangle(0, 40, 541, 520)); // 収支元帳

		// 決算日・対象期間パネル
		pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 112));          // 収支元帳

		// 部門パネル
		chkBumon.setBounds(new Rectangle(11, 144, 131, 20));               // 収支元帳
		// Both department panels are positioned, but addComponents adds only one of them; because
		// getBumonType returns BUMON_SUM, only the tree panel, chkBumonTre and cmbPatternBumon
		// appear.
		pnlBumonFGSub.setBounds(new Rectangle(22, 168, 233, 171));         // 収支元帳
		pnlBumonTreFGSub.setBounds(new Rectangle(22, 161, 233, 166));      // 収支元帳
				chkBumonTre.setBounds(new Rectangle(11, 137, 100, 20));
				cmbPatternBumon.setBounds(new Rectangle(112, 137, 145, 20));
				scpBumonTre.setBounds(new Rectangle(7, 6, 220, 156));

		// 項目(収支ツリー)パネル
		lblKamokuHojo.setBounds(new Rectangle(263, 2, 93, 20));
		// Replaces the label text so the item panel is titled for income and expense items.
		lblKamokuHojo.setText("収支科目");
		pnlShushiItemFGSub.setBounds(new Rectangle(273, 28, 233, 300));
				scpShushiItemTre.setBounds(new Rectangle(4, 6, 225, 290));

		// 印刷明細行パネル
		pnMeisaiLineFGSub.setBounds(new Rectangle(275, 335, 230, 60));       // 収支元帳
				// Only radMeisai2 and radMeisai3 are placed on the detail-line panel; radMeisai1
				// joins the radio group in addComponents but is added to no panel here.
				radMeisai2.setBounds(new Rectangle(18, 5, 80, 20));
				radMeisai3.setBounds(new Rectangle(118, 5, 80, 20));
				chkShokuchi1N.setBounds(new Rectangle(18, 30, 200, 20));

		// その他パネル
		pnlOthersFGSub.setBounds(new Rectangle(22, 402, 483, 85));
		// An etched border sets the "others" panel apart, since it is placed directly on the
		// foreground panel.
		pnlOthersFGSub.setBorder(BorderFactory.createEtchedBorder());
				chkKoumoku1.setBounds(new Rectangle(20, 5, 190, 22));
				chkKoumoku2.setBounds(new Rectangle(20, 30, 190, 22));
				chkKoumoku3.setBounds(new Rectangle(20, 55, 190, 22));
				chkKoumoku4.setBounds(new Rectangle(250, 5, 190, 22));
				chkKoumoku5.setBounds(new Rectangle(250, 30, 190, 22));
					// chkKoumoku6 is attached to pnlFGSub rather than the others panel, which is
					// why its coordinates differ, and it is kept hidden.
					chkKoumoku6.setBounds(new Rectangle(299, 2, 200, 22));
					chkKoumoku4.setVisible(true);
					chkKoumoku6.setVisible(false);
				chkOutCode.setBounds(new Rectangle(250, 55, 190, 22));
				chkOutCode.setVisible(true);
				// chkKamoku is fully styled but hidden, and it starts selected;
				// dispContents(selInfo, PrintJoken) later clears it.
				chkKamoku.setText("科目ごとに改ページする");
				//可視性
				chkKamoku.setOpaque(false);
				chkKamoku.setBackground(new Color(213, 205, 229));
				chkKamoku.setBounds(new Rectangle(250, 30, 190, 22));
				chkKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
				chkKamoku.setSelected(true);
				chkKamoku.setBounds(new Rectangle(250, 30, 190, 22));
				chkKamoku.setVisible(false);

		// 決算日・対象期間パネル描画部
		radKessan1.setBounds(new Rectangle(56, 10, 50, 18));
		radKessan2.setBounds(new Rectangle(108, 10, 73, 18));
		radKessan3.setBounds(new Rectangle(183, 10, 50, 18));
		radKessan3.setText("のみ");
		radKessan1.setMargin(CAcConstant.MARGIN_CHAR);
		radKessan2.setMargin(CAcConstant.MARGIN_CHAR);
		radKessan3.setMargin(CAcConstant.MARGIN_CHAR);
		radDendt.setBounds(new Rectangle(31, 59, 50, 20));
		radDenmm.setBounds(new Rectangle(31, 83, 50, 20));

		// 税パネル
		pnlZeiFGSub.setVisible(false);

		// 税ラジオボタン
		radZeikomi.setVisible(false);
		radZeinuki.setVisible(false);
		// Fixes the parent's per-account option on and the other option off; neither radio is
		// added to a panel in this form.
		radKamokuBetu.setSelected(true);
		radHKamokuBetu.setSelected(false);

		chkShokuchi1N.setVisible(true);

		// 検索ボタン
		tgbKensaku.setBounds(new Rectangle(22, 492, 100, 23));
		lblDetail.setBounds(new Rectangle(125, 492, 250, 23));
		tgbKensaku.setVisible(true);
		tgbKensaku.setEnabled(true);

		// The parent's resetProperties runs after this form's settings.
		super.resetProperties();
	}

	/**
	 * コンポーネントをパネルやフレームに追加します。<br>
	 */
	protected void addComponents() {
		// - 勘定科目ツリー
		scpKamoku.getViewport().add(treKamoku, null);

		// - 部門リスト
		scpBumon.getViewport().add(lstBumon, null);

		// 最上位パネル
		contentPane.add(pnlFG, null);

		// 前景パネル
		pnlFG.add(pnlFGSub, null);

		// 決算日・対象期間パネル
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
		pnlNendoFGSub.add(txtEnddenmm, null);
		pnlNendoFGSub.add(lblDendtKara, null);
		pnlNendoFGSub.add(lblDenmmKara, null);
		pnlNendoFGSub.add(lblSttGatudo, null);
		pnlNendoFGSub.add(lblEndGatudo, null);
		pnlNendoFGSub.add(lblKessanShiwake, null);

		// 部門パネル (1: リスト, 2: ツリー)
		switch (getBumonType()) {
			case BUMON_INP:
		    	pnlFGSub.add(chkBumon, null);
		    	pnlFGSub.add(pnlBumonFGSub, null);
				pnlBumonFGSub.add(scpBumon, null);
				break;
			case BUMON_SUM:
		    	pnlFGSub.add(chkBumonTre, null);
		    	pnlFGSub.add(cmbPatternBumon, null);
		    	pnlFGSub.add(pnlBumonTreFGSub, null);
				pnlBumonTreFGSub.add(scpBumonTre, null);
				break;
		}

		//	項目(収支ツリー)パネル
		pnlFGSub.add(chkKoumoku6, null);
		pnlFGSub.add(pnlShushiItemFGSub, null);
		pnlShushiItemFGSub.add(scpShushiItemTre, null);
		pnlFGSub.add(lblKikanTitle, null);
		pnlFGSub.add(lblKamokuHojo, null);

		// その他パネル
		pnlFGSub.add(pnlZeiFGSub, null);
		// chkKamoku lives in the others panel even though it is hidden.
		pnlOthersFGSub.add(chkKamoku, null);
		pnlZeiFGSub.add(radZeikomi, null);
		pnlZeiFGSub.add(radZeinuki, null);

		//	印刷明細行パネル
		pnlFGSub.add(pnMeisaiLineFGSub, null);
   		pnMeisaiLineFGSub.add(radMeisai2, null);
    	pnMeisaiLineFGSub.add(radMeisai3, null);
		pnMeisaiLineFGSub.add(chkShokuchi1N, null);

		// その他パネル
		pnlFGSub.add(pnlOthersFGSub, null);
		pnlOthersFGSub.add(chkKoumoku1, null);
		pnlOthersFGSub.add(chkKoumoku2, null);
		pnlOthersFGSub.add(chkKoumoku3, null);
		pnlOthersFGSub.add(chkKoumoku4, null);
		pnlOthersFGSub.add(chkKoumoku5, null);
		pnlOthersFGSub.add(chkOutCode, null);

		// 税ラジオグループフレームワーク
		grpZei.add(radZeikomi, true);
		grpZei.add(radZeinuki, true);

		// 決算日・対象期間ラジオグループフレームワーク
		grpKessan.add(radKessan1, false);
		grpKessan.add(radKessan2, true);
		grpKessan.add(radKessan3, false);

		// 対象期間ラジオグループフレームワーク
		grpKikan.add(radDendt, true);
		grpKikan.add(radDenmm, false);

		// 印刷明細行ラジオグループフレームワーク
		grpMeisaiLine.add(radMeisai1, false);
		grpMeisaiLine.add(radMeisai2, false);
		grpMeisaiLine.add(radMeisai3, false);
		grpMeisaiLine.setSelected(getDefaultMeisaiLine());

		// 検索ボタン
		pnlFGSub.add(lblDetail, null);
		pnlFGSub.add(tgbKensaku, null);
	}

	///////////////////////////////////////////////////////////////////////
	// 初期化
	///////////////////////////////////////////////////////////////////////

	/**
	 * イベントクラスからのメソッドをコールして画面を編集します。<br>
	 * @param EventInfo イベント情報
	 */
	protected void onConfirmShori(SyreLiaEvent EventInfo) {
		// Clears the next-focus target before any check runs.
		NextCompo = null;

		// The event source must be a JComponent, or the cast throws ClassCastException.
		Compo = (JComponent)EventInfo.Source;

		//--チェック処理
		if (Compo == txtSttdendt || Compo == txtEnddendt || Compo == txtSttdenmm || Compo == txtEnddenmm) {
			// 年度チェック
			checkNendoJoho(EventInfo);
		}

		if (Compo == refSttTorihiki || Compo == refEndTorihiki) {
			checkTorihikiCD(EventInfo);
		}
	}

	/**
	 * ツリーモデルのタイプを返します。
	 * @return ツリーモデルのタイプ
	 */
	protected int getKamokuTreeModelType() {
		return (TREE_KAMOKU_GROUP);
	}

	/**
	 * 勘定科目選択のタイプを返します。
	 * @return 勘定科目選択のタイプ
	 */
	protected int getKamokuSelectionType() {
		// Returns NOSELECTION_ASALL for this form's account selection.
		return (NOSELECTION_ASALL);
	}

	/**
	 * Returns a fixed ledger type code for this form.
	 */
	protected int getChoboType() {
		return 120;
		}

	/**
	 * ヘルプトピックを返します。
	 * @return ヘルプトピック
	 */
	protected long getMyHelpTopic() {
       	return 10010128L;
	}

	///////////////////////////////////////////////////////////////////////
	// このクラスにより支配されるプロパティ
	///////////////////////////////////////////////////////////////////////

	/**
	 * 部門入力のタイプを返します。
	 * @return 部門入力のタイプ
	 */
	public int getBumonType() {
		// Controls which department branch addComponents builds.
		return (BUMON_SUM);
	}

	///////////////////////////////////////////////////////////////////////
	// 画面処理
	///////////////////////////////////////////////////////////////////////

	/* (非 Javadoc)
	 * 印刷情報を補完します。
	 * @see LandeTro.CPSiteiFrm#writeMyInfo()
	 */
	protected void writeMyInfo() throws CAcException {
		// The parent writes its info first, and then the detail-line count is written;
		// getDefaultMeisaiLine reads that count back with readMyInfoMeisaiSuForChobo.
		super.writeMyInfo();
		writeMyInfoMeisaiSuForChobo();
	}

	/**
	 * 印刷明細行のデフォルト値を設定します。
	 * @return 印刷明細行
	 */
	protected CAcRadioButton getDefaultMeisaiLine() {
		// A stored 3 selects radMeisai3; 2 or any other value, such as 0 or 1, selects radMeisai2,
		// so radMeisai1 is never the default.
		switch (readMyInfoMeisaiSuForChobo()) {
			case  2: return (radMeisai2);
			case  3: return (radMeisai3);
			default: return (radMeisai2);
		}
	}

	/**
	 * 決算日・対象期間の切り替えを制御します
	 * @param EventInfo イベント情報
	 */
	protected void onChangedShori(SyreLiaEvent EventInfo) {
		// The parent handles the change first, and then the enabled states are recomputed from the
		// new selections.
		super.onChangedShori(EventInfo);
		btnControl(EventInfo.Source);
	}

	/**
	 * 自身と子を更新します。<br>
	 */
	protected void dispContents() {
		// Reapplies the enabling rules after the parent refreshes the controls, since the refresh
		// can change the radio selections.
		super.dispContents();
		btnControl(getCurrentCompo());
	}

	/**
	 * 自身と子を更新します。<br>
	 * @param selInfo 選択情報
	 * @param PrintJoken 帳票条件
	 */
	protected void dispContents(CSelInfo selInfo, CPrintJoken PrintJoken) {
		super.dispContents(selInfo, PrintJoken);
		// Runs after super.dispContents, so the hidden page-break option ends up off whatever the
		// loaded conditions held.
		chkKamoku.setSelected(false);  //詳細指定より優先
		btnControl(getCurrentCompo());
	}

	/**
	 * ボタンの選択状態を設定します。<br>
	 * @param compoSource イベントの発生したコンポーネント
	 */
	private void btnControl(Object compoSource) {
		// Date-range selection is allowed only for the current or prior period; if radKessan3 is
		// chosen while radDendt is selected, the group switches to radDenmm, the only other radio
		// in grpKikan.
		radDendt.setEnabled(radKessan1.isSelected() || radKessan2.isSelected()); // 当期 or 前期
		if (!radDendt.isEnabled()) {
			if (radDendt.isSelected()) grpKikan.setSelected(radDenmm);
		}
		// Must follow the possible switch above so the text fields match the final period radio.
		txtSttdendt.setEnabled(radDendt.isSelected());
		txtEnddendt.setEnabled(radDendt.isSelected());
		txtSttdenmm.setEnabled(radDenmm.isSelected());
		txtEnddenmm.setEnabled(radDenmm.isSelected());
		// Disabling chkKoumoku1 also unchecks it, so a hidden choice never reaches the print
		// conditions.
		chkKoumoku1.setEnabled(radKessan1.isSelected() || radKessan2.isSelected()); // 当期 or 前期
		if (!chkKoumoku1.isEnabled()) {
			chkKoumoku1.setSelected(false);
		}
		chkKoumoku2.setEnabled(radDenmm.isSelected()); // 伝票
		if (!chkKoumoku2.isEnabled()) {
			chkKoumoku2.setSelected(false);
		}
		// chkKoumoku3 and chkKoumoku4 exclude each other. With radDenmm on, chkKoumoku3 off and
		// chkKoumoku4 on, chkKoumoku4 stays enabled and chkKoumoku3 is then disabled and cleared.
		// With chkKoumoku3 on, chkKoumoku4 is disabled and cleared, and chkKoumoku3 stays enabled.
		chkKoumoku4.setEnabled(radDenmm.isSelected() && !chkKoumoku3.isSelected());
		if (!chkKoumoku4.isEnabled()) {
			chkKoumoku4.setSelected(false);
		}
		chkKoumoku3.setEnabled(!chkKoumoku4.isSelected());
		if (!chkKoumoku3.isEnabled()) {
			chkKoumoku3.setSelected(false);
		}
		chkKoumoku5.setEnabled(true);
	}

    /**
     * 決算書読み込みか否かの取得します。<br>
     * @return boolean 決算書読み込み true/false
     */
    protected boolean isKessanMotocho() {
		// Returns true only when radKessan3 is selected.
		return (radKessan3.isSelected());
    }

	///////////////////////////////////////////////////////////////////////
	// 印刷開始
	///////////////////////////////////////////////////////////////////////

	/**
	 * 帳票条件になんらかの問題があるかを判断します。<br>
	 * @return boolean true : OK / false : ユーザーによるキャンセル
	 */
	protected boolean finalCheck() {
		// A false result from the parent, meaning a failed check or a user cancel, is returned
		// before any condition is changed.
		boolean b = super.finalCheck();
		if (!b) return (b);

		// Set only after all checks pass, which replaces the hidden tax radios.
		PrintJoken.IsZeikomiShukei = true;      // [条件]税込集計する

		return (b);
	}

}
