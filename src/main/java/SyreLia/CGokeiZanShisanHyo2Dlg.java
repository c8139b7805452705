/*
 * Collects the display conditions for a trial-balance style report in a modal dialog and returns
 * them as a CSelInfo. The constructor lays out the controls. The first window activation fills
 * them from the CSelInfo passed in, or with defaults. Every later change event goes through
 * onChangedShori, which rebuilds the department, pattern and report-heading controls whenever the
 * selected fiscal year differs from svNendo. OK or F5 validates the month range, builds a fresh
 * selInfo from date, report, tax, department and partner elements, sets Result and disposes, so
 * showDlg returns true only after a successful OK. The handlers share svNendo, BumonTree and
 * NextCompo, and svNendo must be updated before the department tree is rebuilt.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcMyListCellRenderer;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CInputRestrict;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.CSelectList;
import AcData.CShisanMidashiRec;
import AcData.CSingleSelectionTree;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelShisanhyo;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelZeikomi;

import CmData.CAbsRefTree;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CTrimmedTreeModel;

import SelviTor.CSelviTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

/**
 * Modal: super(frm, true) blocks the caller inside showDlg until dispose is reached through OK,
 * cancel, Escape/F12 or closing the window.
 */
public class CGokeiZanShisanHyo2Dlg extends JDialog {

	private Frame Owner = null;
	private CSelInfo mySelInfo = null;
	/**
	 * Set true only after kensakuShori succeeds on OK; the cancel and close paths set it false.
	 */
	private boolean Result = false;
	/**
	 * Component the field group moves focus to after an entered or confirm event. Handlers set it
	 * to the field that failed validation or to a fixed target, and onConfirmShori clears it
	 * first.
	 */
	private JComponent NextCompo;

	private JComponent Compo;
	private int rtn;
	/**
	 * Stays -1 until setKikan loads a date element; it then becomes 0 for day mode or 1 for month
	 * (gatsudo) mode.
	 */
	private int FlgDate = -1;
	/**
	 * Last component reported by a focus-gained event; paint highlights it.
	 */
	private Object CurrentField;

	//選択条件
	public CSelInfo selInfo = null;
	/**
	 * Start and end taken from the last date element loaded by setKikan.
	 */
	public CDateRange DateRange;

	/**
	 * Fiscal year the controls were last built for. onChangedShori compares it by reference with
	 * the combo selection to decide whether to rebuild, and getMyBumonTree reads its period.
	 */
	private CAcNendo svNendo;
	/**
	 * Makes this_windowActivated load the initial conditions on the first activation only, so
	 * reactivating the dialog does not overwrite the user's edits.
	 */
	private boolean FirstFlg = true;

	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;

	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlNendoFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlZeiFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlHyojiTypeFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlChohyoFGSub = new CFieldGroupSub();
	CAcCombo cmbNendo = new CAcCombo();
	/**
	 * Month fields; checkDendt normalizes their value and checks it against the selected year.
	 */
	CAcKingakuText txtSttdenmm = new CAcKingakuText(2);
	CAcKingakuText txtEnddenmm = new CAcKingakuText(2);
	CAcRadioButton radKessan1 = new CAcRadioButton();
	CAcRadioButton radKessan2 = new CAcRadioButton();
	CButtonGroup DenpyoGroup = new CButtonGroup();
	CAcRadioButton radZeikomi = new CAcRadioButton();
	CAcRadioButton radZeinuki = new CAcRadioButton();
	CButtonGroup grpZei = new CButtonGroup();
	CAcRadioButton radHyojiTypeZougen = new CAcRadioButton();
	CAcRadioButton radHyojiTypeKurikoshi = new CAcRadioButton();
	CButtonGroup grpHyojiType = new CButtonGroup();
	CAcCheckBox chkChohyoTai = new CAcCheckBox();
	CAcCheckBox chkChohyoSon = new CAcCheckBox();
	CAcCheckBox chkChohyo3 = new CAcCheckBox();
	CAcCheckBox chkChohyo4 = new CAcCheckBox();
	CAcCheckBox chkChohyo5 = new CAcCheckBox();
	CAcCheckBox chkBumon = new CAcCheckBox();
	CSelectList lstBumon = new CSelectList();
	CAcScrollPane scpBumon = new CAcScrollPane();
	CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlBumonTreFGSub = new CFieldGroupSub();
	CAcScrollPane scpBumonTre = new CAcScrollPane();
	CSingleSelectionTree treBumon = new CSingleSelectionTree();
	/**
	 * Department patterns for the selected year, filtered by the user's restricted pattern code;
	 * rebuilt by setChangeModel.
	 */
	CRefArray BumonPatternArray;
	CAcCheckBox chkBumonTre = new CAcCheckBox();
	CAcCombo cmbPatternBumon = new CAcCombo();
	/**
	 * Tree for the selected pattern and year. setPatternBumonTree builds it, and kensakuShori,
	 * setBumonTre and setDefSumBumon read it.
	 */
	protected CRefTree BumonTree = null;
	protected String DefPattrenBumonID = null;
	protected CRefRec DefPattrenBumon = null;
	CAcRefText txtChohyo1 = new CAcRefText();
	CAcRefText txtChohyo2 = new CAcRefText();
	CAcRefText txtChohyo3 = new CAcRefText();
	CAcRefText txtChohyo4 = new CAcRefText();
	CAcRefText txtChohyo5 = new CAcRefText();
	CFieldGroupSub pnlTorihikiFGSub = new CFieldGroupSub();
	CAcCheckBox chkTorihikiCode = new CAcCheckBox();
	CAcRefText refTorihiki = new CAcRefText();
	CAcButton btnKensaku = new CAcButton();
	CAcButton btnReset = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel lblChohyo = new JLabel();
	CRefTree refBumonTree;
	CRefArray BumonArray;
	JLabel lblBarImg = new JLabel();
	JLabel lblWwwImg = new JLabel();
	JLabel lblAspImg = new JLabel();
	JLabel lblTitleImg = new JLabel();
	JLabel lblTitle = new JLabel();
	CAcText txtTekiyo = new CAcText(2, 70);
	/**
	 * Department modes: 1 picks departments from a flat list, 2 from a summary-department tree
	 * under a pattern. getBumonType decides which of the two sets of controls jbInit adds.
	 */
	private static final byte BUMON_INP = 1;
	private static final byte BUMON_SUM = 2;
	/**
	 * Set in jbInit when the owner is a closing-entry slip frame. It locks the month and
	 * closing-entry inputs and makes a year change set both months to the year-end month.
	 */
	private boolean isKessan = false;
	JLabel jLabel7 = new JLabel();

	/**
	 * Report headings; each carries a validity range, a type and an index that kensakuShori uses
	 * to build the report element.
	 */
	protected CRefArray m_ShisanMidashiArray = CRefTables.getShisanMidashi();

	private CRefTables RefTables = new CRefTables();
	/**
	 * Summary department codes of the current user, used to limit the partner popup.
	 */
	private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();

	/**
	 * selInfo is kept as mySelInfo and applied only on first activation. An exception during
	 * layout is printed and the dialog is still constructed.
	 */
	public CGokeiZanShisanHyo2Dlg(Frame frm,CSelInfo selInfo) {
		super(frm, true);
		this.Owner = frm;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		mySelInfo = selInfo;
		FirstFlg = true;
		try {
			// pnlFG.setup runs after jbInit has added all of its components to pnlFG.
			jbInit();
			pnlFG.setup();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	//コンポーネントの初期化
	private void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		int torihikiSize = 0;
		// With partner balance management on, the dialog is 250 pixels wider to make room for the
		// partner panel placed at x=541.
		if(CAppInfo.getAppInfo().isTorihikiZanKanri()) torihikiSize = 250;
		// Goes through the setSize override below, which may add a platform height adjustment.
		this.setSize(new Dimension(542 + torihikiSize, 442));
		// F-key shortcuts reach this_keyPressed through the field group's key listener.
		pnlFG.addFgKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		this.setTitle("表示条件");
		contentPane.setBounds(new Rectangle(10, 10, 550 + torihikiSize, 480));
		contentPane.setLayout(null);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setBounds(new Rectangle(1, 0, 541 + torihikiSize, 423));
		pnlFG.setOpaque(true);
		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setBounds(new Rectangle(0, 43, 541 + torihikiSize, 326));
		pnlFGSub.setOpaque(true);
		pnlNendoFGSub.setLayout(null);
		pnlNendoFGSub.setBounds(new Rectangle(21, 21, 233, 122));
		pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlNendoFGSub.setOpaque(false);
		pnlZeiFGSub.setLayout(null);
		pnlZeiFGSub.setBounds(new Rectangle(21, 149, 233, 34));
		pnlZeiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlZeiFGSub.setOpaque(false);
		radZeikomi.setText("税込で集計");
		radZeikomi.setBounds(new Rectangle(14, 8, 91, 18));
		radZeikomi.setOpaque(false);
		radZeikomi.setFont(CAcConstant.FONT_BODYLITERAL);
		radZeinuki.setOpaque(false);
		radZeinuki.setText("税抜で集計");
		radZeinuki.setBounds(new Rectangle(118, 8, 91, 18));
		radZeinuki.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlHyojiTypeFGSub.setLayout(null);
		pnlHyojiTypeFGSub.setBounds(new Rectangle(21, 188, 233, 34));
		pnlHyojiTypeFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHyojiTypeFGSub.setOpaque(false);
		pnlChohyoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlChohyoFGSub.setLayout(null);
		pnlChohyoFGSub.setOpaque(false);
		pnlChohyoFGSub.setBounds(new Rectangle(21, 241, 233, 70));
		radHyojiTypeZougen.setText("増減");
		radHyojiTypeZougen.setBounds(new Rectangle(14, 8, 91, 18));
		radHyojiTypeZougen.setOpaque(false);
		radHyojiTypeZougen.setFont(CAcConstant.FONT_BODYLITERAL);
		radHyojiTypeKurikoshi.setOpaque(false);
		radHyojiTypeKurikoshi.setText("繰越");
		radHyojiTypeKurikoshi.setBounds(new Rectangle(118, 8, 91, 18));
		radHyojiTypeKurikoshi.setFont(CAcConstant.FONT_BODYLITERAL);
		chkChohyoTai.setBackground(new Color(213, 205, 229));
		chkChohyoTai.setBounds(new Rectangle(18, 5, 130, 18));
		chkChohyoTai.setOpaque(false);
		chkChohyoTai.setFont(CAcConstant.FONT_BODYLITERAL);
		chkChohyoSon.setBackground(new Color(213, 205, 229));
		chkChohyoSon.setBounds(new Rectangle(18, 25, 130, 18));
		chkChohyoSon.setOpaque(false);
		chkChohyoSon.setFont(CAcConstant.FONT_BODYLITERAL);
		chkChohyo3.setBackground(new Color(213, 205, 229));
		chkChohyo3.setBounds(new Rectangle(18, 45, 130, 18));
		chkChohyo3.setOpaque(false);
		chkChohyo3.setFont(CAcConstant.FONT_BODYLITERAL);
		chkChohyo4.setBackground(new Color(213, 205, 229));
		chkChohyo4.setBounds(new Rectangle(18, 65, 130, 18));
		chkChohyo4.setOpaque(false);
		chkChohyo4.setFont(CAcConstant.FONT_BODYLITERAL);
		chkChohyo5.setBackground(new Color(213, 205, 229));
		chkChohyo5.setBounds(new Rectangle(18, 85, 130, 18));
		chkChohyo5.setOpaque(false);
		chkChohyo5.setFont(CAcConstant.FONT_BODYLITERAL);
		txtSttdenmm.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSttdenmm.setFont(CAcConstant.FONT_CHAR);
		txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEnddenmm.setFont(CAcConstant.FONT_CHAR);
		chkBumon.setText("部門");
		chkBumon.setOpaque(false);
		radKessan1.setText("含む");
		radKessan1.setOpaque(false);
		radKessan2.setText("含まない");
		radKessan2.setOpaque(false);
		scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		// Shifts the button row right by half of the 250-pixel widening (125), keeping it in the
		// same place relative to the dialog's centre.
		int buttonSize = 0;
		if(CAppInfo.getAppInfo().isTorihikiZanKanri())buttonSize=125;

		btnKensaku.setText("OK(F5)");
		btnKensaku.setForeground(Color.white);
		btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnKensaku.setMargin(new Insets(1, 1, 1, 1));
		btnKensaku.setBounds(new Rectangle(20 + buttonSize, 381, 110, 27));
		btnReset.setText("条件リセット(F7)");
		btnReset.setForeground(Color.white);
		btnReset.setMargin(new Insets(1, 1, 1, 1));
		btnReset.setBounds(new Rectangle(148 + buttonSize, 381, 110, 27));
		btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
		btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setText("ヘルプ(F1)");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHelp.setBounds(new Rectangle(275 + buttonSize, 381, 111, 27));
		btnHelp.setMargin(new Insets(1, 1, 1, 1));
		btnCancel.setText("キャンセル(F12)");
		btnCancel.setForeground(Color.white);
		btnCancel.setMargin(new Insets(1, 1, 1, 1));
		btnCancel.setBounds(new Rectangle(404 + buttonSize, 381, 110, 27));
		btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

		jLabel5.setText("月度 ～");
		jLabel5.setFont(CAcConstant.FONT_BODYLITERAL);
		jLabel5.setBounds(new Rectangle(101, 83, 47, 26));
		jLabel6.setText("月度");
		jLabel6.setBounds(new Rectangle(175, 83, 36, 26));
		jLabel6.setFont(CAcConstant.FONT_BODYLITERAL);
		jLabel9.setText("期間");
		jLabel9.setBounds(new Rectangle(21, 1, 47, 21));
		jLabel9.setFont(CAcConstant.FONT_BODYLITERAL);
		jLabel4.setBounds(new Rectangle(117, 3, 19, 26));
		jLabel4.setText("～");
		jLabel4.setFont(CAcConstant.FONT_BODYLITERAL);
		lblChohyo.setBounds(new Rectangle(12, 222, 100, 20));
		lblChohyo.setText("表示対象");
		lblChohyo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblAspImg.setBounds(new Rectangle(370, 0, 168, 23));
		lblBarImg.setBounds(new Rectangle(-1, 0, 803, 42));
		lblWwwImg.setBounds(new Rectangle(330 + torihikiSize, 1, 200, 39));
		lblTitleImg.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitleImg.setBounds(new Rectangle(6, 0, 261, 32));
		lblTitle.setBounds(new Rectangle(0, 0, 253, 27));
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setForeground(Color.white);
		lblTitle.setFont(CAcConstant.FONT_HTITLE);
		setTitleLabels();
		jLabel7.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel7.setBounds(new Rectangle(13, 11, 63, 26));
		jLabel7.setFont(CAcConstant.FONT_BODYLITERAL);
		jLabel7.setText("決算仕訳");
		pnlFG.add(lblBarImg, null);
		lblBarImg.add(lblTitleImg, null);
		lblTitleImg.add(lblTitle, null);
		lblBarImg.add(lblAspImg, null);
		lblBarImg.add(lblWwwImg, null);
		chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkBumonTre.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKessan2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKessan1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radZeikomi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radZeinuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radHyojiTypeZougen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radHyojiTypeKurikoshi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkChohyoTai.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkChohyoSon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkChohyo3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkChohyo4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkChohyo5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel6.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		jLabel9.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblChohyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		cmbNendo.setBounds(new Rectangle(16, 50, 195, 21));
		txtSttdenmm.setBounds(new Rectangle(77, 84, 22, 21));
		txtEnddenmm.setBounds(new Rectangle(151, 84, 21, 21));
		radKessan1.setBounds(new Rectangle(68, 16, 51, 18));
		radKessan2.setBounds(new Rectangle(124, 15, 79, 18));
		radKessan1.setFont(CAcConstant.FONT_BODYLITERAL);
		radKessan2.setFont(CAcConstant.FONT_BODYLITERAL);
		scpBumon.getViewport().add(lstBumon, null);
		scpBumonTre.getViewport().add(treBumon, null);
		pnlBumonTreFGSub.setBounds(new Rectangle(268, 22, 253, 289));
		pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBumonTreFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
		pnlBumonTreFGSub.setLayout(null);
		pnlBumonTreFGSub.setOpaque(false);
		scpBumonTre.setBounds(new Rectangle(4, 6, 245, 276));
		scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		chkBumonTre.setText("部門");
		chkBumonTre.setBounds(new Rectangle(270, 0, 101, 20));
		chkBumonTre.setOpaque(false);
		cmbPatternBumon.setBounds(new Rectangle(373, 0, 148, 20));
		pnlTorihikiFGSub.setBounds(new Rectangle(541, 22, 140, 34));
		pnlTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlTorihikiFGSub.setBackground(new Color(213, 205, 229));
		pnlTorihikiFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
		pnlTorihikiFGSub.setLayout(null);
		pnlTorihikiFGSub.setOpaque(false);
		pnlTorihikiFGSub.setEnabled(false);
		chkTorihikiCode.setText("取引先コード");
		chkTorihikiCode.setBounds(new Rectangle(546, 0, 101, 20));
		chkTorihikiCode.setBackground(new Color(213, 205, 229));
		chkTorihikiCode.setOpaque(false);
		chkTorihikiCode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkTorihikiCode.setSelected(false);
		refTorihiki.setBounds(new Rectangle(10, 7, 101, 20));
		refTorihiki.setFont(CAcConstant.FONT_NUM);
		refTorihiki.setMaxLen(30);
		refTorihiki.setDispFormat(1);

		// Each pair is mutually exclusive: closing entries included or not, tax-inclusive or
		// tax-exclusive, change (zougen) or carried-forward (kurikoshi) display.
		DenpyoGroup.add(radKessan1, false);
		DenpyoGroup.add(radKessan2, false);
		grpZei.add(radZeikomi, false);
		grpZei.add(radZeinuki, false);
		grpHyojiType.add(radHyojiTypeZougen, false);
		grpHyojiType.add(radHyojiTypeKurikoshi, true);

		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlNendoFGSub, null);
		pnlNendoFGSub.add(radKessan1, null);
		pnlNendoFGSub.add(radKessan2, null);
		pnlNendoFGSub.add(cmbNendo, null);
		pnlNendoFGSub.add(txtSttdenmm, null);
		pnlNendoFGSub.add(txtEnddenmm, null);
		pnlNendoFGSub.add(jLabel7, null);
		pnlNendoFGSub.add(jLabel5, null);
		pnlNendoFGSub.add(jLabel6, null);
		pnlFGSub.add(pnlZeiFGSub, null);
		pnlZeiFGSub.add(radZeikomi, null);
		pnlZeiFGSub.add(radZeinuki, null);
		pnlFGSub.add(pnlHyojiTypeFGSub, null);
		pnlHyojiTypeFGSub.add(radHyojiTypeZougen, null);
		pnlHyojiTypeFGSub.add(radHyojiTypeKurikoshi, null);
		pnlFGSub.add(jLabel9, null);

		lstBumon.setCellRenderer(new CAcMyListCellRenderer());

		// getBumonType returns BUMON_SUM, so jbInit adds the pattern combo and the
		// summary-department tree, not the flat list.
		if(getBumonType() == BUMON_INP){
			pnlFGSub.add(chkBumon, null);
			pnlFGSub.add(pnlBumonFGSub, null);
			pnlBumonFGSub.add(scpBumon, null);
		}else{
			pnlFGSub.add(chkBumonTre, null);
			pnlFGSub.add(cmbPatternBumon, null);
			pnlFGSub.add(pnlBumonTreFGSub, null);
			pnlBumonTreFGSub.add(scpBumonTre, null);
		}

		// The partner checkbox and code field are added only with partner balance management on.
		// The popup comes from getBzTorihikiArray, which returns null when no partner is
		// referable.
		if(CAppInfo.getAppInfo().isTorihikiZanKanri()){
			pnlFGSub.add(chkTorihikiCode, null);
			pnlFGSub.add(pnlTorihikiFGSub, null);
			pnlTorihikiFGSub.add(refTorihiki, null);
			refTorihiki.setPopupList(getBzTorihikiArray());
		}
 
		pnlFG.add(btnKensaku, null);
		pnlFG.add(btnReset, null);
		pnlFG.add(btnHelp, null);
		pnlFG.add(btnCancel, null);
		// Initial values are loaded on activation, through this_windowActivated, rather than in
		// the constructor.
		this.addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent e) {
				this_windowActivated(e);
			}
		});

		// Routes field-group events to the handlers below; copy, paste and cut return false.
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			//onEntered
			public JComponent onEntered(SyreLiaEvent e) {
				return onEnteredShori(e);
			}

			//onFocusGet
			public void onFocusGet(SyreLiaEvent e) {
				onFocusGetShori(e);
			}

			//onFocusLost
			public void onFocusLost(SyreLiaEvent e) {
				onFocusLostshori(e);
			}

			//onChanged
			public void onChanged(SyreLiaEvent e) {
				onChangedShori(e);
			}

			//onBodyEnd
			public boolean onBodyEnd(int keyCode, int modifiers) {
				return onBodyEndShori(keyCode, modifiers);
			}

			//onConfirm
			public void onConfirm(SyreLiaEvent e) {
				onConfirmShori(e);
			}

			public boolean onCopy() {
				return false;
			}

			public boolean onPaste() {
				return false;
			}

			public boolean onCut() {
				return false;
			}
		});

		this.setResizable(false);
		setMyLocation();
		// The year combo's model comes from the fiscal-year info; checkNendoInfo or setKikan picks
		// the year later.
		cmbNendo.setModel(NendoInfo.getComboModel());
		// When opened from a closing-entry slip frame, the months become read-only and closing
		// entries are fixed to 'not included', with both closing radios disabled.
		if(isInstanceofCDenpyoFrm() && isInstanceofKessanFrm()) {
			isKessan = true;
			txtSttdenmm.setAcEditable(false);
			txtEnddenmm.setAcEditable(false);
			DenpyoGroup.setSelected(radKessan2);
			radKessan1.setAcEditable(false);
			radKessan1.setEnabled(false);
			radKessan2.setAcEditable(false);
			radKessan2.setEnabled(false);
		}
	}

	/**
	 * Shared close path: leaves Result false and releases the dialog so that showDlg returns.
	 */
	public void jMenuFileExit_actionPerformed(ActionEvent e) {
		Result = false;

		dispose();
	}

	//Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// Closing the window behaves like cancel.
		if(e.getID() == WindowEvent.WINDOW_CLOSING) {
			jMenuFileExit_actionPerformed(null);
		}
	}

	//表示しResultを戻す
	public boolean showDlg() {
		// show blocks because the dialog is modal, so Result is read only after the dialog has
		// been disposed.
		super.show();
		return Result;
	}

	//月度変更時
	private void setChangeModel() {
		// Kishu is the start date of the fiscal year; the department and pattern lookups use it as
		// their effective date.
		CAcNendo selNendo = (CAcNendo) cmbNendo.getSelectedItem();
		CDateRec dtkishu = selNendo.getKishu();

		//部門
		CRefArray array;
		// BUMON_INP reloads the flat list with the input departments the user may use, or with an
		// empty array when there are none. BUMON_SUM leaves the list alone. Any other mode returns
		// before the patterns are loaded.
		switch(getBumonType()){
		case BUMON_INP:
			array = CRefTables.getInpBumon(dtkishu);
			BumonArray = (array == null) ? null : array.getMatchedArray(InputRestrict.getInpBumonCDs());
			if(BumonArray != null){
				lstBumon.setModel(BumonArray);
			}else{
				lstBumon.setModel(new CRefArray());
			}
			break;

		case BUMON_SUM:
			break;

		default:
			return;
		}

		//部門体系
		CRefArray patternarray = CRefTables.getPattern(dtkishu);
		BumonPatternArray = (patternarray == null) ? null : patternarray.getMatchedArray(InputRestrict.getPatternCD());
		// Users with full authority default to the application-wide pattern; other users default
		// to their restricted pattern code.
		if(InputRestrict.hasAllAuthority()) {
			DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
		}else {
			DefPattrenBumonID = InputRestrict.getPatternCD();
		}

		// With no usable pattern, the combo gets the default model and the tree is cleared.
		// Otherwise the default pattern is selected when the array contains it; a missing or blank
		// default ID selects the first entry instead.
		if(BumonPatternArray == null || BumonPatternArray.getSize() <= 0) {
			cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
			treBumon.setModel(null);
		}else {
			cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
			if(DefPattrenBumonID == null || DefPattrenBumonID.equals("")) {
				cmbPatternBumon.setSelectedIndex(0);
			}else {
				DefPattrenBumon = BumonPatternArray.get(DefPattrenBumonID);
				if(DefPattrenBumon != null) {
					cmbPatternBumon.setSelectedItem(DefPattrenBumon);
				}else {
					cmbPatternBumon.setSelectedIndex(0);
				}
			}
		}
	}

	protected void setPatternBumonTree() {
		// A non-null but empty list of allowed input departments leaves the user no departments,
		// so the tree is emptied; a null list does not block anything here.
		if(InputRestrict.getInpBumonCDs() != null && InputRestrict.getInpBumonCDs().size() == 0) {
			treBumon.setModel(null);
			return;
		}
		CPatternRec pattern = (CPatternRec) cmbPatternBumon.getSelectedItem();
		if(pattern != null) {
			// The displayed model is wrapped in CTrimmedTreeModel, while BumonTree keeps the
			// underlying tree that selections are built from.
			BumonTree = getMyBumonTree(pattern.ID, svNendo);
			treBumon.setModel(new CTrimmedTreeModel(BumonTree));
		}else {
			treBumon.setModel(null);
		}
		// The tree, its scroll pane and the pattern combo are enabled only while the tree checkbox
		// is ticked.
		treBumon.setEnabled(chkBumonTre.isSelected());
		scpBumonTre.setEnabled(treBumon.isEnabled());
		cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
	}

	/**
	 * Builds the tree over svNendo's period. Without full authority, only the subtree under the
	 * user's own summary department is returned.
	 */
	private CRefTree getMyBumonTree(String patternID, CAcNendo nendo) {
		if(InputRestrict.hasAllAuthority()) {
			return CRefTables.getBumonTree(patternID, svNendo.Period);
		}else {
			CRefTree bumonTree = CRefTables.getBumonTree(patternID, svNendo.Period);
			return bumonTree.getSubTree((CBumonRec) CRefTables.getBumon(patternID).get(InputRestrict.getSumBumonCD()));
		}
	}

	//「OK」ボタン押下時
	private void btnKensaku_entered() {
		// Only a successful kensakuShori sets Result and closes the dialog; on failure the dialog
		// stays open with the error already shown.
		if(kensakuShori()) {
			Result = true;
			dispose();
		}
	}

	//「条件リセット」ボタン押下時
	private void btnReset_entered() {
		reset();
	}

	//「キャンセル」ボタン押下時
	private void btnCancel_entered() {
		Result = false;
		dispose();
	}

	/**
	 * Moves focus to the help button before opening the help topic.
	 */
	private void btnHelp_entered() {
		btnHelp.requestFocus();
		CHelpTopics.showHelp(10050025);
	}

	/*
	 * OnEnteredShori
	 */
	private JComponent onEnteredShori(SyreLiaEvent ev) {
		// Returns the component to focus next. Reset sends focus to the year combo and help back
		// to its own button; OK and cancel return NextCompo as the last validation left it.
		if(ev.Source == btnKensaku) {
			btnKensaku_entered();
		}else if(ev.Source == btnReset) {
			btnReset_entered();
			NextCompo = cmbNendo;
		}else if(ev.Source == btnHelp) {
			btnHelp_entered();
			NextCompo = btnHelp;
		}else if(ev.Source == btnCancel) {
			btnCancel_entered();
		}

		return NextCompo;
	}

	/*
	 * OnFocusGetShori
	 */
	private void onFocusGetShori(SyreLiaEvent ev) {
		// Stored so that paint can highlight the focused field; repaint triggers that.
		CurrentField = ev.Source;
		repaint();
	}

	/*
	 * OnFocusLostshori
	 */
	private void onFocusLostshori(SyreLiaEvent ev) {
	}

	/*
	 * OnChangedShori
	 */
	private void onChangedShori(SyreLiaEvent ev) {
		// Handles every value change reported by the field group.
		boolean flg = false;

		// Rebuilds only when the year combo fired and its selection is a different object from
		// svNendo. svNendo is assigned first because setPatternBumonTree reads it through
		// getMyBumonTree. setChangeModel runs before setPatternBumonTree because it selects the
		// pattern the tree is built from.
		if((ev.Source == cmbNendo) & (svNendo != (CAcNendo) cmbNendo.getSelectedItem())) {
			svNendo = (CAcNendo) cmbNendo.getSelectedItem();
			setChangeModel();

			CAcNendo selNendo = (CAcNendo) cmbNendo.getSelectedItem();
			// In closing-entry mode, both months are set to the month of the year-end date.
			if(isKessan) {
				CDateRec kimatsu = selNendo.getKimatsu();
				int mm = NendoInfo.getGatsudo(kimatsu);
				txtSttdenmm.setText(Integer.toString(mm));
				txtEnddenmm.setText(Integer.toString(mm));
			}

			setchkBumonEnabled();
			if(getBumonType() == BUMON_SUM)setPatternBumonTree();
			// The tax radio follows the new year's default, and the heading checkboxes are
			// rebound, enabled and cleared for that year.
			grpZei.setSelected(selNendo.AcZeikomi ? radZeikomi : radZeinuki);
			setChohyoComponents();
			setEnabledChohyo();
			setSelectedChohyo();
		}
		// svNendo is re-read on every change event, followed by the manufacturing-cost check.
		svNendo = (CAcNendo) cmbNendo.getSelectedItem();
		setEnabledSeizoGenka();

		//部門
		if(ev.Source == chkBumon) {
			// The department and partner checkboxes enable or disable their inputs; picking a new
			// pattern rebuilds the tree.
			flg = chkBumon.isSelected() ? true : false;

			lstBumon.setEnabled(flg);
			scpBumon.setEnabled(flg);
		}else if(ev.Source == chkBumonTre) {
			flg = (chkBumonTre.isSelected() ? true : false);
			treBumon.setEnabled(flg);
			scpBumonTre.setEnabled(flg);
			cmbPatternBumon.setEnabled(flg);
		}else if(ev.Source == cmbPatternBumon) {
			setPatternBumonTree();
			treBumon.repaint();
		}else if(ev.Source == chkTorihikiCode) {
			flg = (chkTorihikiCode.isSelected() ? true : false);
			refTorihiki.setEnabled(flg);
		}
	}

	/*
	 * OnBodyEndShori
	 */
	private boolean onBodyEndShori(int direction, int modify) {
		return true;
	}

	/*
	 * OnConfirmShori
	 */
	private void onConfirmShori(SyreLiaEvent ev) {
		// Only the month fields are validated on confirm. The event command is passed on so that
		// checkDendt shows its message only for ENTER.
		NextCompo = null;
		Compo = (JComponent) ev.Source;

		if(Compo == txtSttdenmm || Compo == txtEnddenmm) {
			checkDendt(Compo, ev.Command);
		}
	}

	/*
	 * reset
	 */
	private void reset() {
		// Resetting loads the defaults, as when the dialog opens with no conditions.
		lstBumon.clearSelection();
		dispContents(null);
	}

	/*
	 *
	 * setAllEnabled
	 */
	private void setAllEnabled() {
		lstBumon.setEnabled(chkBumon.isSelected());
		scpBumon.setEnabled(chkBumon.isSelected());
	}

	/*
	 *
	 * dispContents
	 */
	private void dispContents(CSelInfo selInfo) {
		// With no conditions: current year and month, all headings ticked and then filtered to
		// those enabled for the year, departments off, closing entries excluded, carried-forward
		// display, tax per the year's default, partner cleared.
		if(selInfo == null || selInfo.SelElements.size() <= 0) {
			checkNendoInfo();
			chkChohyoTai.setSelected(true);
			chkChohyoSon.setSelected(true);
			chkChohyo3.setSelected(true);
			chkChohyo4.setSelected(true);
			chkChohyo5.setSelected(true);
			setChohyoComponents();
			setEnabledChohyo();
			setSelectedChohyo();
			chkBumon.setSelected(false);
			chkBumonTre.setSelected(false);
			DenpyoGroup.setSelected(radKessan2);
			lstBumon.clearSelection();
			// For restricted users, the tree root is preselected.
			setDefSumBumon();
			grpHyojiType.setSelected(radHyojiTypeKurikoshi);
			grpZei.setSelected(svNendo.AcZeikomi ? radZeikomi : radZeinuki);

			refTorihiki.setRefRec(null);
			refTorihiki.setText("");
			refTorihiki.setEnabled(false);
			chkTorihikiCode.setSelected(false);
		}else {
			int i = 0;
			int j = selInfo.SelElements.size();
			boolean isTreSumBumon = false;
			CSelElement element;
			// Only the first date element is applied. It selects the year, so the models and
			// headings are rebuilt before any other element is read.
			for(i = 0; i < j; i++) {
				element = (CSelElement) selInfo.SelElements.get(i);
				if(element.SelType == CSelElement.SEL_DATE) {
					setKikan(element);
					setChangeModel();
					setChohyoComponents();
					setEnabledChohyo();
					setSelectedChohyo();
					break;
				}
			}
			// The second pass applies the report, tax, partner and summary-department elements in
			// list order.
			for(i = 0; i < j; i++) {
				element = (CSelElement) selInfo.SelElements.get(i);
				if(element.SelType == CSelElement.SEL_SHISANHYO) {
					switch(((CSelShisanhyo) element).getHyojiType()) {
					case 1:
						grpHyojiType.setSelected(radHyojiTypeZougen);
						break;
					case 2:
						grpHyojiType.setSelected(radHyojiTypeKurikoshi);
						break;
					default:
						break;
					}
					// All heading checkboxes are cleared first, then each stored ID ticks one of
					// them. IDs 1 and 2 tick the first two; IDs 50, 51 and 52 tick the third to
					// fifth. Example: IDs {1, 51} tick chkChohyoTai and chkChohyo4.
					int midashisize = ((CSelShisanhyo) element).size();
					chkChohyoTai.setSelected(false);
					chkChohyoSon.setSelected(false);
					chkChohyo3.setSelected(false);
					chkChohyo4.setSelected(false);
					chkChohyo5.setSelected(false);

					for(int k = 0; k < midashisize; k++) {
						int midashiid = ((Integer) ((CSelShisanhyo) element).get(k)).intValue();
						switch(midashiid) {
						case 1:
							chkChohyoTai.setSelected(true);
							break;
						case 2:
							chkChohyoSon.setSelected(true);
							break;
						default:
							switch(midashiid - 50) {
							case 0:
								chkChohyo3.setSelected(true);
								break;
							case 1:
								chkChohyo4.setSelected(true);
								break;
							case 2:
								chkChohyo5.setSelected(true);
								break;
							}
						}
					}
				}else if(element.SelType == CSelElement.SEL_ZEIKOMI) {
					// A stored value of "1" means tax-inclusive; any other value selects
					// tax-exclusive.
					if(((CSelEnum) element).get(0).toString().equals("1")) {
						grpZei.setSelected(radZeikomi);
					}else {
						grpZei.setSelected(radZeinuki);
					}
				}else if(element.SelType == CSelElement.SEL_BZTORIHIKISAKI) {
					// If the stored partner code is not in the partner table, the partner input is
					// cleared and disabled.
					String torihikiCode = ((CSelBzTorihikisaki) element).StObj.toString();
					CRefRec rec = CRefTables.getBZTorihikisaki().get(torihikiCode);
					if(rec == null) {
						refTorihiki.setText("");
						refTorihiki.setRefRec(null);
						refTorihiki.setEnabled(false);
						chkTorihikiCode.setSelected(false);
					}else {
						refTorihiki.setText(rec.ID);
						refTorihiki.setRefRec(rec);
						refTorihiki.setEnabled(true);
						chkTorihikiCode.setSelected(true);
					}
				}else if(element.SelType == CSelElement.SEL_SUMBUMON) {
					setBumonTre(element);
					isTreSumBumon = true;
				}
			}

			// With no stored summary department, restricted users still get the tree root
			// preselected.
			if(!isTreSumBumon) setDefSumBumon();

		}
		// Enable states are recomputed last so that they reflect the loaded checkbox values.
		setAllEnabled();
		setchkBumonEnabled();
	}

	private void checkNendoInfo() {
		// Defaults to the current fiscal year. Both months are set to today's month only when
		// today falls inside that year's period; otherwise they are left blank.
		CAcNendo selNendo = NendoInfo.getCurrentNendo();
		CDateRec today = new CDateRec();

		if(selNendo.Period.inRange(today)) {
			int mm = NendoInfo.getGatsudo(today);
			txtSttdenmm.setText(Integer.toString(mm));
			txtEnddenmm.setText(Integer.toString(mm));
		}else {
			txtSttdenmm.setText("");
			txtEnddenmm.setText("");
		}

		cmbNendo.acSetSelectedItem(selNendo);
		cmbNendo.repaint();
		// svNendo is set before setChangeModel, which builds the lists for this year.
		svNendo = (CAcNendo) cmbNendo.getSelectedItem();

		setChangeModel();
	}

	/*
	 * checkDendt
	 */
	public int checkDendt(JComponent compo, String command) {
		// Returns 0 when the field is valid, otherwise a message code: 7 for an empty field, 232
		// when the month is outside the selected year, 61 when the start month comes after the end
		// month. The checks run in that order and stop at the first error, and NextCompo is set to
		// the failing field.
		int errCode = 0;

		if(((CAcText) compo).getText() == null || ((CAcText) compo).getText().trim().length() == 0) {
			//必須入力項目です
			errCode = 7;
			NextCompo = compo;
		}

		//開始、終了月度は下記のとおりチェックを行う。
		if(errCode == 0) {
			if(compo == txtSttdenmm || compo == txtEnddenmm) {
				CAcNendo selNendo = (CAcNendo) cmbNendo.getSelectedItem();
				if(selNendo != null) {
					// Round-trips the value through getLong and setLong so that the field holds a
					// plain integer month.
					Integer ii = new Integer(String.valueOf(((CAcKingakuText) compo).getLong()));
					((CAcKingakuText) compo).setLong(ii.intValue());
					// getMonthSeq gives the month's position in the fiscal year and a negative
					// value when the year does not contain that month.
					int errNo = selNendo.getMonthSeq(ii.intValue());
					if(errNo < 0) {
						//入力された月度が範囲外
						errCode = 232;
						NextCompo = compo;
					}

					//開始月度と終了月度の大小を比較
					if(errCode == 0 && compo == txtEnddenmm) {
						// Order is compared only when validating the end field and only if the
						// start field is filled. The comparison uses positions in the year, not
						// month numbers. Example: a start position of 5 and an end position of 2
						// give code 61.
						if(txtSttdenmm.getText() != null && txtSttdenmm.getText().trim().length() != 0) {
							Integer ii2 = new Integer(String.valueOf(txtSttdenmm.getLong()));
							int errNo2 = selNendo.getMonthSeq(ii2.intValue());
							if(errNo2 >= 0 && errNo2 > errNo) {
								//開始月度が終了月度より後
								errCode = 61;
								NextCompo = compo;
							}
						}
					}
				}
			}
		}
		// The message is shown here only for an ENTER command; callers that pass null show it
		// themselves.
		if(command != null) {
			if(command.equals("ENTER") && errCode != 0) {
				CMsgBox.show(this, errCode, "", "");
			}
		}
		return errCode;
	}

	/**
	 * Builds a new selInfo from the controls. It returns false, leaving the dialog open, when a
	 * month check fails or when the tree checkbox is ticked with nothing selected.
	 */
	private boolean kensakuShori() {
		CDateRec sttdt = null;
		CDateRec enddt = null;
		selInfo = new CSelInfo();
		int i = 0;
		CAcNendo selNendo = (CAcNendo) cmbNendo.getSelectedItem();
		// The start field is checked before the end field, and the end check also compares against
		// the start.
		if(!(0 == (rtn = checkDendt(txtSttdenmm, null)))) {
			CMsgBox.show(this, rtn, "", "");
			return false;
		}
		if(!(0 == (rtn = checkDendt(txtEnddenmm, null)))) {
			CMsgBox.show(this, rtn, "", "");
			return false;
		}
		//開始年度開始月開始日
		Integer ii = new Integer(txtSttdenmm.getText());
		// The month numbers become the first day of the start month and the last day of the end
		// month, within the selected year's period number.
		sttdt = NendoInfo.getGesho(selNendo.getKiNo(), ii.intValue());

		//終了年度終了月終了日
		ii = new Integer(txtEnddenmm.getText());
		enddt = NendoInfo.getGetsumatsu(selNendo.getKiNo(), ii.intValue());

		CSelDate selDate = new CSelDate(CSelDate.SEL_GATSUDO);
		selDate.setStart(sttdt);
		selDate.setEnd(enddt);
		selDate.setIncludeKessan(radKessan1.isSelected());
		// Regular entries are included unless the owner is a closing-entry slip frame.
		selDate.setTujoShiwake(true);
		if(isInstanceofKessanFrm()) {
			selDate.setTujoShiwake(false);
		}

		selInfo.SelElements.add(selDate);

		CSelShisanhyo selShisanhyo = new CSelShisanhyo();

		// Change display (1) is used only when its radio is both visible and selected; otherwise
		// carried-forward display (2) is used.
		if(radHyojiTypeZougen.isVisible() && radHyojiTypeZougen.isSelected()) {
			selShisanhyo.setHyojiType(1);
		}else {
			selShisanhyo.setHyojiType(2);
		}

		// Headings come from the year of the start date, not from the checkboxes. Every heading
		// valid for that period is added as Type + IndexOfFukuhyo, and manufacturing-cost headings
		// are added only when that year has manufacturing-cost management.
		CAcNendo nendo = NendoInfo.getAcNendo(selDate.getStart());

		for(int m = 0; m < m_ShisanMidashiArray.size(); m++) {
			CShisanMidashiRec midasState = (CShisanMidashiRec) m_ShisanMidashiArray.get(m);
			if((midasState).onRange(nendo.Period)) {
				if(midasState.IsSeizoGenka) {
					if(nendo.SeizoGKanri) {
						selShisanhyo.add(midasState.Type + midasState.IndexOfFukuhyo);
					}
				}else {
					selShisanhyo.add(midasState.Type + midasState.IndexOfFukuhyo);
				}
			}
		}

		selInfo.SelElements.add(selShisanhyo);

		CSelZeikomi selZeikomi = new CSelZeikomi();
		// Tax flag "1" for inclusive and "0" for exclusive, matching what dispContents reads back.
		if(grpZei.getButton() == radZeikomi) {
			selZeikomi.add("1");
		}else {
			selZeikomi.add("0");
		}
		selInfo.SelElements.add(selZeikomi);

		switch(getBumonType()){
		case BUMON_INP:
			if(chkBumon.isSelected()) {
				// In list mode, an empty selection means all allowed departments for restricted
				// users and no department element at all for full authority.
				if(lstBumon.isSelectionEmpty()) {
					if(!InputRestrict.hasAllAuthority() && BumonArray != null) {
						CRefRec rec;
						CSelBumon selBumon = new CSelBumon();
						int m = BumonArray.size();
						for(i = 0; i < m; i++) {
							rec = BumonArray.get(i);
							selBumon.add(rec.ID);
						}
						selInfo.SelElements.add(selBumon);
					}
				}else {
					CSelBumon selBumon = new CSelBumon();
					Object[] objects = lstBumon.getSelectedValues();
					for(i = 0; i < objects.length; i++) {
						selBumon.add(((CRefRec)objects[i]).ID);
					}
					selInfo.SelElements.add(selBumon);
				}
			}
			break;
		case BUMON_SUM:
			if(chkBumonTre.isSelected()) {
				// An empty tree selection with the checkbox ticked shows message 8 naming the
				// summary department, moves focus to the tree and aborts.
				if(treBumon.isSelectionEmpty()) {
					CMsgBox.show(this, 8, "集計部門", "CPkSiteiFrm");
					NextCompo = treBumon;
					return false;
				}else {
					// The selection element is built from the underlying BumonTree and tagged with
					// the chosen pattern ID, which setBumonTre later uses to restore it.
					CSelSumBumon focsSum = CSelGetSupport.getSelSumBumon(BumonTree, treBumon);

					CRefRec pattern = (CRefRec) cmbPatternBumon.getSelectedItem();
					if(pattern != null) {
						focsSum.PatternID = pattern.ID;
					}

					// The element is added only when it holds at least one department.
					if(focsSum != null && focsSum.size() > 0) {
						selInfo.SelElements.add(focsSum);
					}
				}
			}
		}

		// The partner element is added only when the checkbox is ticked and a partner record is
		// attached to the field.
		if(chkTorihikiCode.isSelected()) {
			CRefRec selectedTorihiki = refTorihiki.getRefRec();
			if(selectedTorihiki != null) {
				CSelBzTorihikisaki selTorihiki = new CSelBzTorihikisaki();
				selTorihiki.StObj = selectedTorihiki.ID;
				selInfo.SelElements.add(selTorihiki);
			}
		}

		return true;

	}

	/**
	 * Walks refBumonTree depth-first, collecting the IDs of departments that are posting targets
	 * (shiwakeTaisho). Leaves are added directly, inner nodes are recursed into, and each parent
	 * is appended after its children. Example: a parent P with target leaves A and B adds A, B,
	 * then P.
	 */
	private CSelBumon getBumonRec(CRefRec parentRec, CSelBumon bumon) {
		int m = refBumonTree.getChildCount(parentRec);
		CRefRec rec = null;

		for(int i = 0; i < m; i++) {
			rec = (CRefRec) refBumonTree.getChild(parentRec, i);
			if(refBumonTree.getChildCount(rec) == 0) {
				if(rec != null && ((CBumonRec) rec).shiwakeTaisho()) {
					bumon.add(rec.ID);
				}
			}else {
				getBumonRec(rec, bumon);
			}
		}
		if(parentRec != null && ((CBumonRec) parentRec).shiwakeTaisho()) bumon.add(parentRec.ID);
		return bumon;
	}

	/*
	 * 期間条件
	 */
	private void setKikan(CSelElement seltype) {
		CSelDate selDate = (CSelDate) seltype;
		CDateRec StartDate = selDate.getStart();
		CDateRec EndDate = selDate.getEnd();

		// DateRange keeps the stored start and end for callers.
		DateRange = new CDateRange(StartDate, EndDate);

		if(selDate.getIncludeKessan()) {
			DenpyoGroup.setSelected(radKessan1);
		}else {
			DenpyoGroup.setSelected(radKessan2);
		}
		// A null start or end leaves that month field unchanged.
		if(StartDate != null) txtSttdenmm.setText(String.valueOf(NendoInfo.getGatsudo(StartDate)));
		if(EndDate != null) txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(EndDate)));

		if(selDate.SelMode == CSelDate.SEL_DAY) {
			FlgDate = 0;
		}else if(selDate.SelMode == CSelDate.SEL_GATSUDO) {
			FlgDate = 1;
		}
		// Selects the year that contains the start date and records it in svNendo; dispContents
		// then calls setChangeModel itself.
		cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(StartDate));
		cmbNendo.repaint();
		svNendo = (CAcNendo) cmbNendo.getSelectedItem();
	}

	/**
	 * Selects the list row of each stored department ID by its index in BumonArray, scrolls the
	 * first one into view and ticks the department checkbox. An empty element changes nothing.
	 */
	private void setBumon(CSelElement seltype) {
		int size = ((CSelEnum) seltype).size();
		int[] numbers = new int[size];

		if(size > 0) {
			for(int i = 0; i < size; i++) {
				CRefRec rec = BumonArray.get(((CSelEnum) seltype).get(i).toString());
				numbers[i] = BumonArray.indexOf(rec);
			}
			lstBumon.setSelectedIndices(numbers);
			lstBumon.ensureIndexIsVisible(numbers[0]);

			chkBumon.setSelected(true);
		}
	}

	/**
	 * Enables and ticks the tree checkbox, selects the stored pattern and rebuilds the tree. It
	 * then resolves the stored IDs to tree paths as of the year start and scrolls the first path
	 * into view.
	 */
	private void setBumonTre(CSelElement seltype) {
		String pattern = ((CSelSumBumon) seltype).PatternID;
		chkBumonTre.setEnabled(true);
		chkBumonTre.setSelected(true);
		treBumon.setAcEditable(true);
		treBumon.setEnabled(true);
		cmbPatternBumon.setSelectedItem(BumonPatternArray.get(pattern));
		setPatternBumonTree();
		TreePath[] paths = getSumBumon(seltype, BumonTree, svNendo.getKishu());
		treBumon.setSelectionPaths(paths);
		if(paths != null && paths.length > 0) {
			treBumon.scrollPathToVisible(paths[0]);
		}
	}

	/**
	 * Centres the dialog, first clamping its size to the screen. Example: a 542x442 dialog on a
	 * 1920x1080 screen is placed at (689, 319).
	 */
	void setMyLocation() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();

		if(frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if(frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
	}

	//タイトル
	public void setTitleLabels() {
		// lblTitle copies the dialog title, so setTitle must run before this method.
		lblBarImg.setIcon(CAcConstant.IMAGE_BAR);
		lblWwwImg.setBackground(Color.white);
		lblWwwImg.setForeground(Color.white);
		lblWwwImg.setIcon(CSelviTorFrm.getPrineMex().getAcLogoImage());
		lblTitleImg.setBackground(Color.lightGray);
		lblTitleImg.setIcon(CAcConstant.IMAGE_TITLE_KENSAKU);
		lblTitle.setText(this.getTitle());
	}

	/**
	 * F5 runs OK, F7 resets and focuses the year combo, F1 opens help, and F12 or Escape cancels.
	 */
	void this_keyPressed(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_F5) {
			btnKensaku_entered();
		}else if(e.getKeyCode() == KeyEvent.VK_F7) {
			btnReset_entered();
			cmbNendo.requestFocus();
		}else if(e.getKeyCode() == KeyEvent.VK_F1) {
			btnHelp_entered();
		}else if(e.getKeyCode() == KeyEvent.VK_F12 | e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			btnCancel_entered();
		}
	}

	private JComponent getCurrentCompo() {
		JComponent compo;
		// Before any focus event, the year combo is highlighted as the top field.
		if(CurrentField != null) {
			compo = (JComponent) CurrentField;
		}else {
			//※必ずトップのコンポーネントを設定
			compo = cmbNendo;
		}
		return compo;
	}

	/**
	 * After normal painting, draws the highlight around the current field.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		CCommon.paintCurCompo(this, g, getCurrentCompo());
	}

	/**
	 * Both owner checks use the frame passed to the constructor.
	 */
	private boolean isInstanceofCDenpyoFrm() {
		if(Owner instanceof CDenpyoFrm) {
			return true;
		}else {
			return false;
		}
	}
	private boolean isInstanceofKessanFrm() {
		if(Owner instanceof CKessanDenpyoFrm) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Department controls are enabled only when the selected year has department management, and a
	 * year without it unticks them. For restricted users, the tree checkbox is ticked and locked,
	 * so they must pick within their own subtree.
	 */
	private void setchkBumonEnabled() {
		CAcNendo nd = (CAcNendo) cmbNendo.getSelectedItem();
		boolean flg = nd.isBumonKanri();
		switch(getBumonType()){
		case BUMON_INP:

			chkBumon.setEnabled(flg);
			chkBumon.setAcEditable(flg);
			if(flg == false) {
				chkBumon.setSelected(false);
			}

			lstBumon.setEnabled(chkBumon.isSelected());
			scpBumon.setEnabled(chkBumon.isSelected());

		case BUMON_SUM:

			chkBumonTre.setEnabled(flg);
			chkBumonTre.setAcEditable(flg);

			if(flg == false) {
				chkBumonTre.setSelected(false);
			}else if(!InputRestrict.hasAllAuthority()) {
				chkBumonTre.setEnabled(false);
				chkBumonTre.setSelected(true);
			}
			treBumon.setEnabled(chkBumonTre.isSelected());
			scpBumonTre.setEnabled(chkBumonTre.isSelected());
			cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
		}
	}

	/**
	 * Loads the conditions passed to the constructor on the first activation only.
	 */
	void this_windowActivated(WindowEvent e) {
		if(FirstFlg) {
			dispContents(mySelInfo);
			FirstFlg = false;
		}
	}

	/**
	 * Selects the department mode for the dialog; it returns BUMON_SUM.
	 */
	private int getBumonType(){
		return BUMON_SUM;
	}

	/**
	 * Each stored entry is a String array whose first item is a department ID, looked up among the
	 * pattern's departments at the given date. IDs that are not found or have no path are skipped.
	 * The result is trimmed to the number found, or null when none are found. Example: 3 entries
	 * with 2 found return 2 paths.
	 */
	private TreePath[] getSumBumon(CSelElement element, CAbsRefTree RefTree, CDateRec Date) {
		int size = ((CSelEnum) element).size();
		TreePath[] temp1 = new TreePath[size];
		TreePath[] temp2 = null;
		int count = 0;
		CRefArray array = CRefTables.getBumon(((CSelSumBumon) element).PatternID, Date);
		for(int i = 0; i < size; i++) {
			CRefRec rec = array.get(((String[]) ((CSelEnum) element).get(i))[0]);
			if(rec != null) {
				TreePath path = RefTree.getPathToRoot(rec);
				if(path != null) {
					temp1[count++] = path;
				}
			}
		}

		if(count != 0) {
			temp2 = new TreePath[count];
			if(size == count) {
				temp2 = temp1;
			}else {
				for(int j = 0; j < count; j++) {
					temp2[j] = temp1[j];
				}
			}
			return temp2;
		}

		return null;
	}
	/**
	 * Adds the platform height adjustment from getAdjustSize when it is positive. Example: a
	 * height of 442 with an adjustment of 20 becomes 462.
	 */
	public void setSize(Dimension size) {
		int dy = CAcConstant.getAdjustSize(this);

		if(dy > 0) {
			super.setSize(new Dimension(size.width, size.height + dy));
		}else {
			super.setSize(size);
		}
	}

	/**
	 * Users with full authority get no default selection; other users get the tree root
	 * preselected once BumonTree exists.
	 */
	private void setDefSumBumon(){
		if(InputRestrict.hasAllAuthority()){
			return;
		}
		if(BumonTree != null){
			Object root = BumonTree.getRoot();
			treBumon.setSelectionPath(new TreePath(root));
		}
	}

	/**
	 * The third heading checkbox is usable only when the year has manufacturing-cost management;
	 * otherwise it is cleared and disabled. This runs on every change event.
	 */
	private void setEnabledSeizoGenka() {
		CAcNendo nd = (CAcNendo) cmbNendo.getSelectedItem();
		if(nd.isSeizoGKanri()) {
			chkChohyo3.setEnabled(true);
		}else {
			chkChohyo3.setSelected(false);
			chkChohyo3.setEnabled(false);
		}
	}
 
	/**
	 * Binds up to five headings valid for the year's period, in array order, to the checkboxes and
	 * reference fields of slots 0 to 4. The fourth checkbox shows when at least four headings
	 * match, and the fifth when five match.
	 */
	private void setChohyoComponents() {
		CAcNendo nd = (CAcNendo) cmbNendo.getSelectedItem();
		CShisanMidashiRec rec;
		int max = m_ShisanMidashiArray.size();

		int midasiCount = 0;
		for(int i = 0; i < max && midasiCount < 5; i++) {
			rec = (CShisanMidashiRec) m_ShisanMidashiArray.get(i);
			if(rec.onRange(nd.Period)) {
				getchkChohyoCompo(midasiCount).setText(rec.HyojiMeisho);
				gettxtChohyoCompo(midasiCount).setRefRec(rec);
				midasiCount++;
			}
		}

		boolean bln4 = false;
		boolean bln5 = false;

		if(midasiCount > 3) {
			if(midasiCount >= 5) {
				bln4 = true;
				bln5 = true;
			}else {
				bln4 = true;
			}
		}

		chkChohyo4.setVisible(bln4);
		chkChohyo5.setVisible(bln5);

		// The panel is 70 pixels high with three or fewer headings and 120 when the fourth or
		// fifth checkbox is shown.
		int ChohyoPnlBaseHeight = 70;
		int ChohyoPnlHeight = (bln4 | bln5) ? 50 : 0;


		pnlChohyoFGSub.setBounds(pnlChohyoFGSub.getX(), pnlChohyoFGSub.getY(), pnlChohyoFGSub.getWidth(), ChohyoPnlBaseHeight + ChohyoPnlHeight);
 
	}

	/**
	 * Maps slots 0 to 4 to a checkbox; any other index gives null.
	 */
	private CAcCheckBox getchkChohyoCompo(int index) {
		switch(index) {
		case 0:
			return chkChohyoTai;
		case 1:
			return chkChohyoSon;
		case 2:
			return chkChohyo3;
		case 3:
			return chkChohyo4;
		case 4:
			return chkChohyo5;
		}
		return null;
	}

	private CAcRefText gettxtChohyoCompo(int index) {
		switch(index) {
		case 0:
			return txtChohyo1;
		case 1:
			return txtChohyo2;
		case 2:
			return txtChohyo3;
		case 3:
			return txtChohyo4;
		case 4:
			return txtChohyo5;
		}
		return null;
	}

	/**
	 * Without manufacturing-cost management, a checkbox is enabled only when its slot holds a
	 * heading that is not a manufacturing-cost heading. With it, all five checkboxes are enabled.
	 */
	private void setEnabledChohyo() {
		CAcNendo nd = (CAcNendo) cmbNendo.getSelectedItem();
		CShisanMidashiRec midashi;
		boolean chohyoTai = true;
		boolean chohyoSon = true;
		boolean chohyo3 = true;
		boolean chohyo4 = true;
		boolean chohyo5 = true;

		if(!nd.isSeizoGKanri()) {
			midashi = (CShisanMidashiRec) txtChohyo1.getRefRec();
			chohyoTai = (midashi == null || midashi.IsSeizoGenka) ? false : true;

			midashi = (CShisanMidashiRec) txtChohyo2.getRefRec();
			chohyoSon = (midashi == null || midashi.IsSeizoGenka) ? false : true;

			midashi = (CShisanMidashiRec) txtChohyo3.getRefRec();
			chohyo3 = (midashi == null || midashi.IsSeizoGenka) ? false : true;

			midashi = (CShisanMidashiRec) txtChohyo4.getRefRec();
			chohyo4 = (midashi == null || midashi.IsSeizoGenka) ? false : true;

			midashi = (CShisanMidashiRec) txtChohyo5.getRefRec();
			chohyo5 = (midashi == null || midashi.IsSeizoGenka) ? false : true;

		}

		chkChohyoTai.setEnabled(chohyoTai);
		chkChohyoSon.setEnabled(chohyoSon);
		chkChohyo3.setEnabled(chohyo3);
		chkChohyo4.setEnabled(chohyo4);
		chkChohyo5.setEnabled(chohyo5);
	}

	/**
	 * Disabled checkboxes are unticked; enabled ones keep their state.
	 */
	private void setSelectedChohyo() {
		chkChohyoTai.setSelected(chkChohyoTai.isEnabled() ? chkChohyoTai.isSelected() : false);
		chkChohyoSon.setSelected(chkChohyoSon.isEnabled() ? chkChohyoSon.isSelected() : false);
		chkChohyo3.setSelected(chkChohyo3.isEnabled() ? chkChohyo3.isSelected() : false);
		chkChohyo4.setSelected(chkChohyo4.isEnabled() ? chkChohyo4.isSelected() : false);
		chkChohyo5.setSelected(chkChohyo5.isEnabled() ? chkChohyo5.isSelected() : false);
	}

	/**
	 * Partners referable by the user's summary departments; returns null when there are none.
	 */
	private CPopupRefSortList getBzTorihikiArray() {
		CRefArray array = CRefTables.getBZTorihikisaki().canReferByBumon(RefTables, MySumBumonCDs);
		if(array == null || array.getSize() == 0) return null;
		return new CPopupRefSortList(this, array, null);
	}


}
