/*
 * Builds a form-selection panel: a labelled etched frame with a left section of balance-sheet form
 * buttons (3-x), a nested account-style/report-style pair, and a right section of
 * activity-statement form buttons (2-x). jbInit(type) sets texts and bounds and picks which two of
 * the four buttons in each section are shown. addComponents then attaches the tree to an owner and
 * registers the button groups, so it needs jbInit to have run first. dispContents selects the
 * defaults, onChangedShori enables or disables the style pair, and the getters report the
 * selection as form numbers.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRadioButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupSub;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class CPCompoYoshikiShitei {

	private static final long serialVersionUID = 1L;

	/** ルートパネル */
	private CFieldGroupSub pnlFGSub = new CFieldGroupSub();

	/**
	 * Etched frame below the heading label; it holds both section labels and both section panels.
	 */
	private CFieldGroupSub pnlYoshikiFGSub = new CFieldGroupSub();
	/**
	 * Right-hand section holding the two chosen 2-x form buttons.
	 */
	private CFieldGroupSub pnlYoshiki2FGSub = new CFieldGroupSub();
	/**
	 * Left-hand section holding the two chosen 3-x form buttons and the nested style panel.
	 */
	private CFieldGroupSub pnlYoshiki3FGSub = new CFieldGroupSub();
	/**
	 * Nested panel for the account-style/report-style pair; it is shown only for layout type 1.
	 */
	private CFieldGroupSub pnlYoshiki31FGSub = new CFieldGroupSub();

	/** ラベル(様式指定) */
	private JLabel lblYoshikiShitei = new JLabel();

	/** ラベル(貸借対照表) */
	private JLabel lblTaishakuTaishohyo = new JLabel();
	/** ラベル(事業活動計算書) */
	private JLabel lblJigyoKatsudoKeisanSho = new JLabel();

	/** ボタングループ(様式2) */
	private CButtonGroup grpYoshiki2 = new CButtonGroup();
	/**
	 * Alias set by jbInit to one of the four concrete 2-x buttons (2-1 or 2-2 for A, 2-4 or 2-3
	 * for B); it is null until jbInit runs.
	 */
	private CAcRadioButton radYoshiki2A;
	private CAcRadioButton radYoshiki2B;
	/** ラジオボタン(様式2-1) */
	private CAcRadioButton radYoshiki21 = new CAcRadioButton();
	/** ラジオボタン(様式2-2) */
	private CAcRadioButton radYoshiki22 = new CAcRadioButton();
	/** ラジオボタン(様式2-3) */
	private CAcRadioButton radYoshiki23 = new CAcRadioButton();
	/** ラジオボタン(様式2-4) */
	private CAcRadioButton radYoshiki24 = new CAcRadioButton();

	/** ボタングループ(様式3) */
	private CButtonGroup grpYoshiki3 = new CButtonGroup();
	/**
	 * Alias set by jbInit to one of the four concrete 3-x buttons (3-1 or 3-2 for A, 3-4 or 3-3
	 * for B); it is null until jbInit runs.
	 */
	private CAcRadioButton radYoshiki3A;
	private CAcRadioButton radYoshiki3B;
	/** ラジオボタン(様式3-1) */
	private CAcRadioButton radYoshiki31 = new CAcRadioButton();
	/** ラジオボタン(様式3-2) */
	private CAcRadioButton radYoshiki32 = new CAcRadioButton();
	/** ラジオボタン(様式3-3) */
	private CAcRadioButton radYoshiki33 = new CAcRadioButton();
	/** ラジオボタン(様式3-4) */
	private CAcRadioButton radYoshiki34 = new CAcRadioButton();

	/** ボタングループ(様式3-1) */
	private CButtonGroup grpYoshiki31 = new CButtonGroup();
	/** ラジオボタン(勘定式) */
	private CAcRadioButton radKanjo = new CAcRadioButton();
	/** ラジオボタン(報告式) */
	private CAcRadioButton radHokoku = new CAcRadioButton();

	/** 画面構成タイプ(様式1・4を表示) */
	public static final int TYPE_YOSHIKI_VIEW_14 = 1;
	/** 画面構成タイプ(様式2・3を表示) */
	public static final int TYPE_YOSHIKI_VIEW_23 = 2;


	/**
	 * 画面初期化
	 * @param type 画面構成タイプ
	 * @throws java.lang.Exception
	 */
	public void jbInit(final int type) throws Exception {

		// 様式指定
		lblYoshikiShitei.setText("様式指定");
		// The heading fills y 0..20 and the frame starts at y 20, directly below it.
		lblYoshikiShitei.setBounds(new Rectangle(0, 0, 90, 20));
		lblYoshikiShitei.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		pnlYoshikiFGSub.setLayout(null);
		pnlYoshikiFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlYoshikiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlYoshikiFGSub.setOpaque(false);
		pnlYoshikiFGSub.setBounds(new Rectangle(0, 20, 305, 120));

		// 貸借対照表
		lblTaishakuTaishohyo.setText("貸借対照表");
		lblTaishakuTaishohyo.setBounds(new Rectangle(6, 6, 90, 20));

		pnlYoshiki3FGSub.setLayout(null);
		pnlYoshiki3FGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlYoshiki3FGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlYoshiki3FGSub.setOpaque(false);
		// The left section spans x 6..162 and y 30..114, inside the 305x120 frame.
		pnlYoshiki3FGSub.setBounds(new Rectangle(6, 30, 156, 84));

		pnlYoshiki31FGSub.setLayout(null);
		pnlYoshiki31FGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlYoshiki31FGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlYoshiki31FGSub.setOpaque(false);
		// Placed at y 48, just below the second 3-x button, which ends at 27+18=45.
		pnlYoshiki31FGSub.setBounds(new Rectangle(6, 48, 144, 30));
		// Only type 1 shows the style pair; type 2 or any other value hides it.
		pnlYoshiki31FGSub.setVisible(type == TYPE_YOSHIKI_VIEW_14);

		// 事業活動計算書
		lblJigyoKatsudoKeisanSho.setText("事業活動計算書");
		lblJigyoKatsudoKeisanSho.setBounds(new Rectangle(167, 6, 90, 21));

		pnlYoshiki2FGSub.setLayout(null);
		pnlYoshiki2FGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlYoshiki2FGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlYoshiki2FGSub.setOpaque(false);
		// The right section spans x 167..299, leaving a 5-pixel gap after the left section.
		pnlYoshiki2FGSub.setBounds(new Rectangle(167, 30, 132, 84));

		// 画面構成タイプにより表示するラジオボタンを切り替える
		switch (type) {
		case TYPE_YOSHIKI_VIEW_23:
			radYoshiki2A = radYoshiki22;
			radYoshiki2B = radYoshiki23;
			radYoshiki3A = radYoshiki32;
			radYoshiki3B = radYoshiki33;
			break;
		default:
			radYoshiki2A = radYoshiki21;
			radYoshiki2B = radYoshiki24;
			radYoshiki3A = radYoshiki31;
			radYoshiki3B = radYoshiki34;
		}

		// ラジオボタン(様式2－1～2－4)
		radYoshiki21.setText("第2号の1様式");
		radYoshiki22.setText("第2号の2様式");
		radYoshiki23.setText("第2号の3様式");
		radYoshiki24.setText("第2号の4様式");

		// ラジオボタン(様式3－1～3－4)
		radYoshiki31.setText("第3号の1様式");
		radYoshiki32.setText("第3号の2様式");
		radYoshiki33.setText("第3号の3様式");
		radYoshiki34.setText("第3号の4様式");

		// ラジオボタン(様式3 配置)
		radYoshiki3A.setBackground(new Color(213, 205, 229));
		// The A and B buttons stack at y 6 and y 27 inside the left section.
		radYoshiki3A.setBounds(new Rectangle(9, 6, 102, 18));
		radYoshiki3A.setOpaque(false);
		radYoshiki3B.setBackground(new Color(213, 205, 229));
		radYoshiki3B.setBounds(new Rectangle(9, 27, 102, 18));
		radYoshiki3B.setOpaque(false);

		// ラジオボタン(勘定式)
		radKanjo.setText("勘定式");
		radKanjo.setBackground(new Color(213, 205, 229));
		// The two style buttons sit side by side at x 3..66 and x 69..132, within the 144-wide
		// nested panel.
		radKanjo.setBounds(new Rectangle(3, 6, 63, 18));
		radKanjo.setOpaque(false);

		// ラジオボタン(報告式)
		radHokoku.setText("報告式");
		radHokoku.setBackground(new Color(213, 205, 229));
		radHokoku.setBounds(new Rectangle(69, 6, 63, 18));
		radHokoku.setOpaque(false);

		// ラジオボタン(様式2 配置)
		radYoshiki2A.setBackground(new Color(213, 205, 229));
		radYoshiki2A.setBounds(new Rectangle(9, 6, 102, 18));
		radYoshiki2A.setOpaque(false);
		radYoshiki2B.setBackground(new Color(213, 205, 229));
		radYoshiki2B.setBounds(new Rectangle(9, 27, 102, 18));
		radYoshiki2B.setOpaque(false);

	}

	/**
	 * Componentsの追加
	 * @param owner
	 */
	public void addComponents(final CFieldGroupSub owner) {
		owner.add(pnlFGSub, null);
		pnlFGSub.add(lblYoshikiShitei, null);
		pnlFGSub.add(pnlYoshikiFGSub, null);

		pnlYoshikiFGSub.add(lblTaishakuTaishohyo, null);
		pnlYoshikiFGSub.add(pnlYoshiki3FGSub, null);
		pnlYoshikiFGSub.add(lblJigyoKatsudoKeisanSho, null);
		pnlYoshikiFGSub.add(pnlYoshiki2FGSub, null);

		// Adds the aliases, not fixed buttons, so the buttons shown depend on the type passed to
		// jbInit.
		pnlYoshiki3FGSub.add(radYoshiki3A, null);
		pnlYoshiki3FGSub.add(radYoshiki3B, null);
		pnlYoshiki3FGSub.add(pnlYoshiki31FGSub, null);

		pnlYoshiki31FGSub.add(radKanjo, null);
		pnlYoshiki31FGSub.add(radHokoku, null);

		pnlYoshiki2FGSub.add(radYoshiki2A, null);
		pnlYoshiki2FGSub.add(radYoshiki2B, null);

		// The style pair is registered in its group even when the nested panel is hidden.
		grpYoshiki3.add(radYoshiki3A, true);
		grpYoshiki3.add(radYoshiki3B, false);
		grpYoshiki31.add(radKanjo, true);
		grpYoshiki31.add(radHokoku, false);

		grpYoshiki2.add(radYoshiki2A, true);
		grpYoshiki2.add(radYoshiki2B, false);
	}

	/**
	 * 初期表示
	 */
	public void dispContents() {
		// 様式2・様式3 先頭項目を選択
		grpYoshiki2.setSelected(radYoshiki2A);
		grpYoshiki3.setSelected(radYoshiki3A);
		// 勘定式・報告式を有効化し勘定式を選択
		radKanjo.setEnabled(true);
		radKanjo.setAcEditable(true);
		radHokoku.setEnabled(true);
		radHokoku.setAcEditable(true);
		grpYoshiki31.setSelected(radKanjo);
	}

	/**
	 * 選択肢変更時の処理
	 * @param aEvent イベント
	 * @return 処理した場合 true
	 */
	public boolean onChangedShori(final SyreLiaEvent aEvent) {
		// Compares identity against the concrete 3-1 and 3-4 buttons, not the aliases. True is
		// returned only for these two; other sources leave the state untouched and return false.
		if (aEvent.Source == radYoshiki31) {
			// 第3号の1様式選択時
			radKanjo.setEnabled(true);
			radKanjo.setAcEditable(true);
			radHokoku.setEnabled(true);
			radHokoku.setAcEditable(true);
			return true;
		}
		if (aEvent.Source == radYoshiki34) {
			// 第3号の4様式選択時
			radKanjo.setEnabled(false);
			radKanjo.setAcEditable(false);
			radHokoku.setEnabled(false);
			radHokoku.setAcEditable(false);
			return true;
		}
		return false;
	}

	/**
	 * ルートパネル取得
	 * @return CFieldGroupSub
	 */
	public CFieldGroupSub getRootFGSub() {
		return pnlFGSub;
	}

	/**
	 * 選択された様式2項目番号取得
	 * @return int
	 */
	public int getYoshiki2No() {
		// Checks the concrete buttons, so the result is the form number whatever the layout type.
		// With type 2 and 2-3 selected it returns 3; it returns 0 when none is selected.
		if (radYoshiki21.isSelected()) {
			return 1;
		} else if (radYoshiki22.isSelected()) {
			return 2;
		} else if (radYoshiki23.isSelected()) {
			return 3;
		} else if (radYoshiki24.isSelected()) {
			return 4;
		} else {
			return 0;
		}
	}

	/**
	 * 選択された様式3項目番号取得
	 * @return int
	 */
	public int getYoshiki3No() {
		// Works like getYoshiki2No on the 3-x buttons, returning 1 to 4 or 0.
		if (radYoshiki31.isSelected()) {
			return 1;
		} else if (radYoshiki32.isSelected()) {
			return 2;
		} else if (radYoshiki33.isSelected()) {
			return 3;
		} else if (radYoshiki34.isSelected()) {
			return 4;
		} else {
			return 0;
		}
	}

	/**
	 * 様式3－1 勘定式 取得
	 * @return boolean
	 */
	public boolean isYoshiki3Kanjoshiki() {
		// Reports the radKanjo selection even while the pair is disabled or hidden.
		return radKanjo.isSelected();
	}
}
