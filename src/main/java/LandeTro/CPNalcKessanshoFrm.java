/*
 * Configures a type-2050 print-condition form on top of CPkSitei2Frm by reshaping and pruning
 * inherited controls. resetProperties resizes the frame and panels, hides the yen-unit and
 * closing-entry controls, then defers to the parent's version. addComponents assembles the year,
 * tax, report and department panels. dispContents and finalCheck extend the parent's versions:
 * closing entries default to radKessan1 and the yen unit is forced to 1, while the empty
 * writeMyInfoYenTani keeps that unit out of the written info.
 */
package LandeTro;

import AlnoVel.CAcConstantKessan;

import AcData.CPrintInfo;
import AcData.CShisanMidashiRec;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CRefArray;

import java.awt.Dimension;
import java.awt.Rectangle;

//	NALC決算書出力

public class CPNalcKessanshoFrm extends CPkSitei2Frm {

	// オブジェクトの帳票用情報を設定する
	protected void setPrintInfo(CPrintInfo printInfo) {
		printInfo.setType(2050);
	}

	// コンストラクタ
	public CPNalcKessanshoFrm() throws CAcInstanceException {



	}


	// 自分のヘルプトピックを取得する
	protected long getMyHelpTopic() {
		return 10010230L;
	}

	protected void resetProperties() {
		// A height of 405 leaves room for the report panel, which ends at y 260 (190 + 70) inside
		// pnlFGSub.
		this.setSize(new Dimension(522, 405));
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 405));
		pnlFGSub.setBounds(new Rectangle(0, 40, 541, 305));

		//月度、帳票選択
		pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 90));
		cmbNendo.setBounds(new Rectangle(17, 20, 180, 21));

		// 月度
		txtSttdenmm.setBounds(new Rectangle(97, 50, 21, 21));
		txtEnddenmm.setBounds(new Rectangle(168, 50, 21, 21));
		lblSttGatudo.setBounds(new Rectangle(120, 50, 33, 26));
		lblEndGatudo.setBounds(new Rectangle(191, 50, 29, 26));
		lblDenmmKara.setBounds(new Rectangle(151, 50, 19, 26));

		// 税込・税抜選択
		pnlZeiFGSub.setBounds(new Rectangle(23, 127, 233, 34));
		radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
		radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));

		// 帳票選択
		lblChohyo.setBounds(new Rectangle(12, 168, 100, 20));
		pnlChohyoFGSub.setBounds(new Rectangle(23, 190, 233, 70));
		chkBumon.setBounds(new Rectangle(259, 0, 100, 20));

		//表示・非表示の設定
		pnlChohyoFGSub.setVisible(true);
		chkChohyoTai.setVisible(true);
		chkChohyoSon.setVisible(true);
		chkChohyo3.setVisible(true);
		// The yen unit is fixed in finalCheck, so its panel is hidden; the closing-entry radios
		// are hidden but still grouped, so dispContents can select one.
		pnlYenTaniFGSub.setVisible(false);
		radYenTani0.setVisible(false);
		radYenTani1000.setVisible(false);
		lblKessanShiwake.setVisible(false);
		radKessan1.setVisible(false);
		radKessan2.setVisible(false);
		radKessan3.setVisible(false);

		// 親クラスの resetProperties を実行する
		super.resetProperties();
	}

	// 独自に追加するコンポーネントを追加する
	protected void addComponents() {
		// Only the controls added here are placed in the panel tree and seen when the parent lists
		// pnlFG's components.
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlNendoFGSub, null);
		pnlNendoFGSub.add(cmbNendo, null);
		pnlNendoFGSub.add(radDenmm, null);
		pnlNendoFGSub.add(txtSttdenmm, null);
		pnlNendoFGSub.add(txtEnddenmm, null);
		pnlNendoFGSub.add(lblDenmmKara, null);
		pnlNendoFGSub.add(lblSttGatudo, null);
		pnlNendoFGSub.add(lblEndGatudo, null);

		pnlFGSub.add(lblKikanTitle, null);

		pnlFGSub.add(pnlZeiFGSub, null);
		pnlZeiFGSub.add(radZeikomi, null);
		pnlZeiFGSub.add(radZeinuki, null);

		pnlFGSub.add(lblChohyo, null);
		pnlFGSub.add(pnlChohyoFGSub, null);
		pnlChohyoFGSub.add(chkChohyoTai, null);
		pnlChohyoFGSub.add(chkChohyoSon, null);
		pnlChohyoFGSub.add(chkChohyo3, null);
		pnlFGSub.add(chkBumon, null);
		pnlFGSub.add(cmbPatternBumon, null);
		pnlFGSub.add(pnlBumonFGSub, null);
		pnlBumonFGSub.add(scpBumon, null);

		//	ラジオグループに設定を行う
		grpZei.add(radZeikomi, true);
		grpZei.add(radZeinuki, true);


		// Grouping radKessan1 to radKessan3 keeps them mutually exclusive even though
		// resetProperties hides all three.
		grpKessan.add(radKessan1, false);
		grpKessan.add(radKessan2, true);
		grpKessan.add(radKessan3, false);

		grpKikan.add(radDenmm, true);
		grpKikan.add(radDendt, false);
	}


	// フォームのタイトルラベルの設定
	public void setTitleLabels() {
		super.setTitleLabels();
		// Runs after the parent sets its labels, so the long title image replaces whatever icon
		// was set there.
		lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
	}

	// 表示上の検証対象をセットする
	protected CRefArray getShisanMidasiArray() {

		// Builds a new list on each call with three headings, codes 10, 20 and 50 in that order,
		// each with its last flag false.
		CRefArray	array = new CRefArray();

		array.add(new CShisanMidashiRec(10, 0, "貸借対照表", false));
		array.add(new CShisanMidashiRec(20, 0, "収支計算書", false));
		array.add(new CShisanMidashiRec(50, 0, "予算書", false));

		return array;
	}

	// 最終チェックを行う
	protected boolean finalCheck() {

		// Parent checks run first; if any of them fails, the yen unit is not set.
		if (!super.finalCheck()) return false;

		// 金額単位を固定する
		PrintJoken.setYenTani(1);

		// チェックはすべてパスした
		return true;
	}

	/**
	 * The parent's display runs first, then every reset overrides the closing-entry choice with
	 * radKessan1.
	 */
	public void dispContents() {
		super.dispContents();

		// 決算仕訳の初期選択
		grpKessan.setSelected(radKessan1);
	}

	// プロジェクト固有処理

	// 金額単位の情報は出力情報に書き出さない
	protected void writeMyInfoYenTani() throws CAcException {
	}
}
