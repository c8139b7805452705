/*
 * Builds and runs a print-condition window. It collects the fiscal year, tax-inclusive or
 * tax-exclusive totals, the yen unit, the output items, an optional department selection from a
 * tree, and an optional business-partner code range with date keys, and turns them into a CSelInfo
 * and a CPrintJokenChobo. The constructor lays out the widgets through jbInit, and the first
 * window activation fills them from the default selection through dispContents(CSelInfo,
 * CPrintJoken). User changes then arrive through onChangedShori and onConfirmShori, which keep the
 * dependent fields enabled or disabled to match. On confirmation, finalCheck checks each group in
 * turn and stops at the first failure with NextCompo set. Widgets such as cmbNendo, svNendo,
 * grpKikan and the period fields are inherited, not declared here.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcList;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CDateRangeKeyControl;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CChoboInfo;
import AcData.CPatternRec;
import AcData.CPrintInfo;
import AcData.CPrintJokenChobo;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.CSelectTree;
import AcData.CShisanMidashiRec;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelShisanhyo;
import AcData.SelElement.CSelSumBumon;

import CmData.CAbsRefTree;
import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CKana;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDateRangeKey;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CSjis;
import CmData.CTrimmedTreeModel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

public class CPBumonJissekiHikakuHyo2OyaFrm extends CPrintBasicFrm{

	/**
	 * Guards this_windowActivated so the default conditions are loaded into the widgets only on
	 * the first activation; later activations keep whatever the user has entered.
	 */
	private boolean FirstFlg = true;

	/**
	 * Holds the source component of the latest onConfirmShori event; checkTorihikiCD reads it to
	 * decide whether an ENTER came from one of the partner code fields.
	 */
	public javax.swing.JComponent Compo;
	CChoboInfo ChoboInfo;
	protected String defPattern;
	protected boolean defIsA3 = false;

	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlZeiFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlChohyoFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlRadKamokuFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlYenTaniFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlHyojiTypeFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();	// 部門別に出力
	CAcScrollPane scpBumon = new CAcScrollPane();			// 部門
	CSelectTree treBumon = new CSelectTree();				// 部門
	/**
	 * Department output patterns for the selected year's start date, filtered by the user's
	 * allowed pattern codes; rebuilt by setChangeModel and used to resolve a saved PatternID back
	 * to a combo item.
	 */
	CRefArray BumonPatternArray;			//部門出力パターン配列
	CAcCheckBox chkBumon = new CAcCheckBox();   //部門別に出力
	CButtonGroup grpZei = new CButtonGroup();
	CAcRadioButton radZeikomi = new CAcRadioButton();			// 税込で集計
	CAcRadioButton radZeinuki = new CAcRadioButton();			// 税抜で集計
	CButtonGroup grpYenTani = new CButtonGroup();
	CAcRadioButton radYenTani0 = new CAcRadioButton();			// 円単位
	CAcRadioButton radYenTani1000 = new CAcRadioButton();		// 千円単位
	CButtonGroup grpChohyo = new CButtonGroup();
	CAcCheckBox chkChohyoTai = new CAcCheckBox();		// 貸借対照表
	CAcCheckBox chkChohyoSon = new CAcCheckBox();		// 損益計算書
	CAcCheckBox chkChohyo3 = new CAcCheckBox();		// ３
	CAcCheckBox chkChohyo4 = new CAcCheckBox();		// ４
	CAcCheckBox chkChohyo5 = new CAcCheckBox();		// ５
	CAcCheckBox chkChohyo6 = new CAcCheckBox();		// ６
	CAcRefText txtChohyo1 = new CAcRefText();
	CAcRefText txtChohyo2 = new CAcRefText();
	CAcRefText txtChohyo3 = new CAcRefText();
	CAcRefText txtChohyo4 = new CAcRefText();
	CAcRefText txtChohyo5 = new CAcRefText();
	CAcRefText txtChohyo6 = new CAcRefText();
	CButtonGroup grpHyojiType = new CButtonGroup();
	CAcRadioButton radHyojiTypeZougen = new CAcRadioButton();	// 増減表示
	CAcRadioButton radHyojiTypeKurikoshi = new CAcRadioButton();// 繰越表示
	JLabel lblChohyo = new JLabel();
	JLabel lblKessanShiwake = new JLabel();
	JLabel lblDenmmKara = new JLabel();
	CAcList lstSelectionBumon = new CAcList();
	CAcScrollPane scpSelectionBumon = new CAcScrollPane();
	CAcButton btnRight = new CAcButton();
	CAcButton btnUp = new CAcButton();
	CAcButton btnDown = new CAcButton();
	JLabel lblbumon = new JLabel();
	JLabel lblSumbumon = new JLabel();
	/**
	 * Department tree shown in treBumon, either the whole tree or only the user's own subtree;
	 * replaced by setPatternBumonTree whenever the year or pattern changes, and read by finalCheck
	 * and setDefSumBumon.
	 */
	protected CRefTree BumonTree = null;                     // 部門情報
	CAcCombo cmbPatternBumon = new CAcCombo();		// 部門出力パターン
	CAcCheckBox chkIsA3 = new CAcCheckBox();
	JLabel lblMessage = new JLabel();

	CFieldGroupSub pnlKieikaeFGSub = new CFieldGroupSub();
	CAcToggleButton tgb1 = new CAcToggleButton();
	CAcToggleButton tgb2 = new CAcToggleButton();
	CButtonGroup grpKirikae = new CButtonGroup();

	// 取引先範囲項目
	CFieldGroupSub pnlTorihikiFGSub = new CFieldGroupSub();
	JLabel lblTorihikiTitle = new JLabel("取引先");
	CAcRadioButton radToriBetu = new CAcRadioButton();	//取引先別に集計
	CAcRadioButton radToriShukei = new CAcRadioButton();
	CAcRadioButton radToriNashi = new CAcRadioButton();
	CButtonGroup grpTorihiki = new CButtonGroup();
	CAcTekiyoText refSttTorihiki = new CAcTekiyoText();
	CAcTekiyoText refEndTorihiki = new CAcTekiyoText();
	JLabel lblTorihikiCodeKara = new JLabel("～");

	JLabel lblDateKey          = new JLabel("日付");
	CAcText txtSttDeteKey      = new CAcText();
	CAcText txtEndDeteKey      = new CAcText();
	JLabel lblDateKeyKara      = new JLabel("～");

	/**
	 * Cached partner list, filtered by the user's department codes; stays null until
	 * getBzTorihikiArray first runs.
	 */
	CRefArray BzTorihikiArray;
	/**
	 * Popup attached to a partner code field when that field gains focus; null when no partner is
	 * available.
	 */
	CPopupRefSortList BzTorihikiPopupList;

	/**
	 * Built from the two date-key text fields, so those fields must stay declared above this line
	 * to be created before it runs.
	 */
	CDateRangeKeyControl dateRangeKeyCtl = new CDateRangeKeyControl(txtSttDeteKey, txtEndDeteKey);
	CAcCheckBox chkOutCode = new CAcCheckBox();

	/**
	 * Recomputed from svNendo.isSeizoGKanri() on each year change and in dispContents.
	 */
	protected boolean IsSeizoGenka = false;

	/**
	 * Filled during field initialization by calling an overridable method, so a subclass override
	 * runs before this class's constructor body.
	 */
	protected CRefArray m_ShisanMidashiArray = getShisanMidasiArray();
	/**
	 * Department codes the current user may work with, passed to the partner list filter in
	 * getBzTorihikiArray.
	 */
	private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();
	/**
	 * Passed as the lookup context when the partner list is filtered by department.
	 */
	private CRefTables RefTables = new CRefTables();

	/**
	 * Hook called from both constructors before jbInit; it does nothing here, so subclasses can
	 * adjust PrintInfo before the widgets are built.
	 */
	protected void setPrintInfo( CPrintInfo printInfo ){ }

	/**
	 * No-argument constructor; builds the same layout as the two-argument one without passing a
	 * default selection to the superclass.
	 */
	public CPBumonJissekiHikakuHyo2OyaFrm() throws CAcInstanceException{

		// Window events must be enabled so that processWindowEvent and the activation listener
		// receive them.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setPrintInfo( PrintInfo );

		// jbInit must finish before pnlFG.setup(), because setup works on the components that
		// jbInit has added.
		try{
			jbInit();
			pnlFG.setup();
		}
		catch(CAcException e){
			// Framework exceptions are rethrown as CAcInstanceException, so the caller learns that
			// the window could not be built.
			throw new CAcInstanceException(e);
		}
		catch(Exception e){
			// Any other exception is only printed, so construction completes with a possibly
			// half-built layout.
			e.printStackTrace();
		}
	}

	/**
	 * Passes the default selection and print conditions to the superclass; this_windowActivated
	 * later shows them through DefSelInfo and DefPrintJoken.
	 */
	public CPBumonJissekiHikakuHyo2OyaFrm(CSelInfo selInfo, CPrintJoken printJoken) throws CAcInstanceException{

		super(selInfo, printJoken);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setPrintInfo( PrintInfo );
		// Forces a fresh load of the defaults on the first activation of this instance.
		FirstFlg = true;

		try{
			jbInit();
			pnlFG.setup();
		}
		catch(CAcException e){
			throw new CAcInstanceException(e);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	//Component の初期化
	public void jbInit() throws Exception{

		// Every component below is placed with absolute bounds, because the layouts are set to
		// null.
		contentPane = (JPanel) getContentPane();
		this.setSize(new Dimension(522, 500));
		// pnlFG's height of 430 set here is later read by resetProperties to place the print
		// buttons.
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 430));
		pnlFGSub.setBounds(new Rectangle(0, 40, 541, 320));
		pnlChohyoFGSub.setBounds(new Rectangle(23, 240, 233, 70)); // ２行表示のため70とする。
		// The output-item panel starts hidden; finalCheck builds an output-item element only while
		// this panel is visible.
		pnlChohyoFGSub.setVisible(false);
		lblChohyo.setBounds(new Rectangle(12, 220, 100, 20));
		this.setTitle("印刷条件");
		// Routes window activation to this_windowActivated, which loads the initial conditions
		// once.
		this.addWindowListener (new WindowAdapter() {
	        public void windowActivated(WindowEvent e) {
	            this_windowActivated( e );
	        }
	    });

		contentPane.setBounds(new Rectangle(10, 10, 700, 535));
		contentPane.setLayout(null);
		contentPane.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFG.setBackground(AlnoVel.CAcConstant.COLOR_PNL_USU);
		pnlFG.setOpaque(true);
		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(AlnoVel.CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setOpaque(true);
		pnlRadKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlRadKamokuFGSub.setOpaque(false);
		pnlRadKamokuFGSub.setBounds(new Rectangle(280, 401, 227, 29));
		pnlRadKamokuFGSub.setLayout(null);
		pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBumonFGSub.setBackground(new Color(213, 205, 229));
		pnlBumonFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
		pnlBumonFGSub.setBounds(new Rectangle(273, 23, 233, 240));
		pnlBumonFGSub.setLayout(null);
		pnlBumonFGSub.setOpaque(false);
		// The department panel is disabled; whether the tree itself accepts input is controlled
		// separately through treBumon, scpBumon and chkBumon.
		pnlBumonFGSub.setEnabled(false);
		pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlNendoFGSub.setBackground(new Color(213, 205, 229));
		pnlNendoFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
		pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 120));
		pnlNendoFGSub.setLayout(null);
		pnlNendoFGSub.setOpaque(false);

		pnlZeiFGSub.setBounds(new Rectangle(23, 150, 233, 34));
		pnlZeiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlZeiFGSub.setLayout(null);
		pnlZeiFGSub.setBackground(new Color(213, 205, 229));
		pnlZeiFGSub.setOpaque(false);
		pnlYenTaniFGSub.setBounds(new Rectangle(23, 190, 233, 34));
		pnlYenTaniFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlYenTaniFGSub.setLayout(null);
		pnlYenTaniFGSub.setBackground(new Color(213, 205, 229));
		pnlYenTaniFGSub.setOpaque(false);
		pnlChohyoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlChohyoFGSub.setLayout(null);
		pnlChohyoFGSub.setBackground(new Color(213, 205, 229));
		pnlChohyoFGSub.setOpaque(false);
		scpBumon.setBounds(new Rectangle(4, 6, 225, 230));
		scpBumon.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		// The department tree is for selection only, not for editing node contents.
		treBumon.setAcEditable(false);
		lblDendtKara.setFont(new java.awt.Font("Monospaced", 0, 12));
		lblDendtKara.setText("～");
		lblDendtKara.setBounds(new Rectangle(141, 57, 19, 26));
		lblSttGatudo.setBounds(new Rectangle(110, 90, 33, 26));
		lblSttGatudo.setText("月度");
		lblSttGatudo.setFont(new java.awt.Font("Monospaced", 0, 12));
		lblEndGatudo.setFont(new java.awt.Font("Monospaced", 0, 12));
		lblEndGatudo.setText("月度");
		lblEndGatudo.setBounds(new Rectangle(181, 90, 29, 26));
		lblKikanTitle.setBounds(new Rectangle(14, 2, 47, 21));
		lblKikanTitle.setText("期間");
		txtEnddendt.setHorizontalAlignment(JTextField.RIGHT);
		txtEnddendt.setFont(new java.awt.Font("Monospaced", 0, 12));
		txtEnddendt.setBounds(new Rectangle(158, 59, 50, 21));
		txtSttdendt.setBounds(new Rectangle(86, 59, 50, 21));
		txtSttdendt.setHorizontalAlignment(JTextField.RIGHT);
		txtSttdendt.setFont(new java.awt.Font("Monospaced", 0, 12));
		txtSttdenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
		txtSttdenmm.setHorizontalAlignment(JTextField.RIGHT);
		txtSttdenmm.setBounds(new Rectangle(87, 90, 21, 21));
		txtEnddenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
		txtEnddenmm.setHorizontalAlignment(JTextField.RIGHT);
		txtEnddenmm.setBounds(new Rectangle(158, 90, 21, 21));
		radDendt.setBounds(new Rectangle(41, 57, 45, 25));
		radDendt.setFont(new java.awt.Font("Monospaced", 0, 12));
		radDendt.setSelected(true);
		radDendt.setText("日付");
		radDendt.setBackground(new Color(213, 205, 229));
		radDendt.setOpaque(false);
		radTuuki.setFont(new java.awt.Font("Monospaced", 0, 12));
		radTuuki.setText("通　　期");
		radTuuki.setBackground(new Color(213, 205, 229));
		radTuuki.setOpaque(false);
		radDenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
		radDenmm.setText("月");
		radDenmm.setBounds(new Rectangle(41, 83, 45, 25));
		radDenmm.setBackground(new Color(213, 205, 229));
		radDenmm.setOpaque(false);
		chkNotKoyomi.setFont(new java.awt.Font("Monospaced", 0, 12));
		chkNotKoyomi.setText("期首月からそろえる");
		chkNotKoyomi.setBackground(new Color(213, 205, 229));
		chkNotKoyomi.setOpaque(false);
		radKessan1.setSelected(true);
		radKessan1.setText("含む");
		radKessan1.setBackground(new Color(213, 205, 229));
		radKessan1.setBounds(new Rectangle(60, 25, 43, 18));
		radKessan1.setOpaque(false);
		radKessan2.setBounds(new Rectangle(106, 25, 67, 18));
		radKessan2.setBackground(new Color(213, 205, 229));
		radKessan2.setText("含まない");
		radKessan2.setOpaque(false);
		radKessan3.setBounds(new Rectangle(174, 25, 43, 18));
		radKessan3.setText("単独");
		radKessan3.setBackground(new Color(213, 205, 229));
		radKessan3.setOpaque(false);
		lblKessanShiwake.setText("決算仕訳");
		lblKessanShiwake.setBounds(new Rectangle(4, 10, 50, 16));
		cmbNendo.setBounds(new Rectangle(7, 60, 180, 21));

		chkBumon.setText("部門別に出力");
		chkBumon.setBounds(new Rectangle(259, 0, 93, 20));
		chkBumon.setBackground(new Color(213, 205, 229));
		chkBumon.setOpaque(false);
		radZeikomi.setText("税込で集計");
		radZeikomi.setBounds(new Rectangle(276, 219, 80, 16));
		radZeikomi.setBackground(new Color(213, 205, 229));
		// This second setBounds replaces the one above, leaving the button at its position inside
		// pnlZeiFGSub.
		radZeikomi.setBounds(new Rectangle(18, 6, 80, 18));
		radZeikomi.setOpaque(false);
		radZeinuki.setOpaque(false);
		radZeinuki.setBounds(new Rectangle(366, 219, 88, 18));
		radZeinuki.setText("税抜で集計");
		radZeinuki.setBackground(new Color(213, 205, 229));
		radZeinuki.setBounds(new Rectangle(108, 6, 88, 18));
		radYenTani0.setText("円単位");
		radYenTani0.setBounds(new Rectangle(276, 219, 80, 16));
		radYenTani0.setBackground(new Color(213, 205, 229));
		radYenTani0.setBounds(new Rectangle(18, 6, 80, 18));
		radYenTani0.setOpaque(false);
		radYenTani1000.setOpaque(false);
		radYenTani1000.setBounds(new Rectangle(366, 219, 88, 18));
		radYenTani1000.setText("千円単位");
		radYenTani1000.setBackground(new Color(213, 205, 229));
		radYenTani1000.setBounds(new Rectangle(108, 6, 88, 18));

		chkChohyoTai.setBackground(new Color(213, 205, 229));
		chkChohyoTai.setBounds(new Rectangle(18, 5, 130, 18));
		chkChohyoTai.setOpaque(false);
		chkChohyoTai.setVisible(false);
		chkChohyoSon.setBackground(new Color(213, 205, 229));
		chkChohyoSon.setBounds(new Rectangle(18, 25, 130, 18));
		chkChohyoSon.setOpaque(false);
		chkChohyoSon.setVisible(false);
		chkChohyo3.setBackground(new Color(213, 205, 229));
		chkChohyo3.setBounds(new Rectangle(18, 45, 130, 18));
		chkChohyo3.setOpaque(false);
		chkChohyo3.setVisible(false);
		chkChohyo4.setBackground(new Color(213, 205, 229));
		chkChohyo4.setBounds(new Rectangle(18, 65, 130, 18));
		chkChohyo4.setOpaque(false);
		chkChohyo4.setVisible(false);
		chkChohyo5.setBackground(new Color(213, 205, 229));
		chkChohyo5.setBounds(new Rectangle(18, 85, 130, 18));
		chkChohyo5.setOpaque(false);
		chkChohyo5.setVisible(false);
		chkChohyo6.setBackground(new Color(213, 205, 229));
		chkChohyo6.setBounds(new Rectangle(18, 105, 130, 18));
		chkChohyo6.setOpaque(false);
		chkChohyo6.setVisible(false);
		chkIsA3.setText("Ａ３版");
		chkIsA3.setBackground(new Color(213, 205, 229));
		chkIsA3.setBounds(new Rectangle(158, 25, 70, 18));
		chkIsA3.setOpaque(false);
		chkIsA3.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		chkIsA3.setVisible(false);
		lblChohyo.setText("出力対象");
		lblDenmmKara.setBounds(new Rectangle(141, 90, 19, 26));
		lblDenmmKara.setText("～");
		lblDenmmKara.setFont(new java.awt.Font("Monospaced", 0, 12));
		cmbPatternBumon.setBounds(new Rectangle(360, 2, 147, 20));
		scpBumon.getViewport().add(treBumon, null);
		// The tree has no model until setPatternBumonTree installs one for the selected year and
		// pattern.
		treBumon.setModel(null);
		// The pattern combo stays disabled until chkBumon is selected.
		cmbPatternBumon.setEnabled(false);
		lblMessage.setBounds(new Rectangle(273, 285, 503, 20));
		lblMessage.setFont(new java.awt.Font("Monospaced", 0, 12));
		lblMessage.setHorizontalAlignment(SwingConstants.CENTER);
		lblMessage.setForeground(Color.red);

		// The two partner code fields hold up to 30 characters, but chkTorihikiCD later cuts
		// accepted codes to 12.
		refSttTorihiki.setFont(AlnoVel.CAcConstant.FONT_NUM);
		refSttTorihiki.setMaxLen(30);
		refSttTorihiki.setDispFormat(1);

		refEndTorihiki.setFont(AlnoVel.CAcConstant.FONT_NUM);
		refEndTorihiki.setMaxLen(30);
		refEndTorihiki.setDispFormat(1);

		lblTorihikiCodeKara.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		lblTorihikiCodeKara.setFont(AlnoVel.CAcConstant.FONT_BODYLITERAL);
		lblTorihikiCodeKara.setText("～");

		//popup list
		BzTorihikiPopupList = getBzTorihikiArray();

		// The date-range and full-term controls and the single-settlement option are hidden,
		// leaving only month selection and the include and exclude choices for settlement entries.
		radKessan3.setVisible(false);
		radDendt.setVisible(false);
		txtSttdendt.setVisible(false);
		txtEnddendt.setVisible(false);
		lblDendtKara.setVisible(false);
		radDenmm.setVisible(false);
		radTuuki.setVisible(false);
		chkNotKoyomi.setVisible(false);
		lblKikanTitle.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		chkBumon.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		lblChohyo.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		lblbumon.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		lblSttGatudo.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		lblDendtKara.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		lblEndGatudo.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		radDendt.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		radDenmm.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		radTuuki.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		chkNotKoyomi.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		lblDenmmKara.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		radKessan3.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		radKessan2.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		radKessan1.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		lblKessanShiwake.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		radZeikomi.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		radZeinuki.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		lblKikanTitle.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		radHyojiTypeKurikoshi.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		radHyojiTypeZougen.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		radYenTani0.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		radYenTani1000.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		chkChohyo3.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		chkChohyo4.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		chkChohyo5.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		chkChohyo6.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		chkChohyoSon.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		chkChohyoTai.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);

		chkOutCode.setText("コードを出力する");
		chkOutCode.setForeground(AlnoVel.CAcConstant.COLOR_FOREG_BLUE);
		chkOutCode.setVisible(false);
		chkOutCode.setBackground(new Color(213, 205, 229));
		chkOutCode.setOpaque(false);

		// resetProperties reads pnlFG's height, so it runs after pnlFG's bounds are set and before
		// addComponents.
		resetProperties();
		addComponents();
		// Hands pnlFG to the base class, which adds its own print items to it.
		setPrintFrmItems( pnlFG );

		// The default department pattern comes from the application settings; setChangeModel
		// selects it when it is present in the pattern list.
		defPattern = CAppInfo.getAppInfo().DefaultPatternID;
		printFrm_jbInit();
		// Seeds the yen unit from the stored per-user value; dispContents maps 1 and 2 to the two
		// yen-unit buttons.
		setDefYenTani(getMyInfoYenTani());
		// Reads the stored A3 choice once; dispContents applies it to chkIsA3.
		defIsA3= getExIsA3();

		// No-partner is the initial choice, which matches dispContents disabling the partner and
		// date-key fields.
		grpTorihiki.add(radToriNashi ,true);
		grpTorihiki.add(radToriBetu,false);
		grpTorihiki.add(radToriShukei, false);
	}

	//親クラスのイベントの上書き
	protected void processWindowEvent(WindowEvent e){
	    // Passes events straight to the superclass; enableEvents in the constructors is what
	    // delivers them here.
	    super.processWindowEvent(e);
	}

	/**
	 * Nests the sub-panels into pnlFGSub and registers each radio button with its group; the true
	 * and false arguments are the initial selected states passed to CButtonGroup.add.
	 */
	protected void addComponents(){

		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlNendoFGSub, null);
		pnlNendoFGSub.add(radKessan1, null);
		pnlNendoFGSub.add(radKessan2, null);
		pnlNendoFGSub.add(cmbNendo, null);
		pnlNendoFGSub.add(chkNotKoyomi, null);
		pnlNendoFGSub.add(radDendt, null);
		pnlNendoFGSub.add(txtSttdendt, null);
		pnlNendoFGSub.add(txtEnddendt, null);
		pnlNendoFGSub.add(radTuuki, null);
		pnlNendoFGSub.add(radDenmm, null);
		pnlNendoFGSub.add(txtSttdenmm, null);
		pnlNendoFGSub.add(txtEnddenmm, null);
		pnlNendoFGSub.add(lblDendtKara, null);
		pnlNendoFGSub.add(lblDenmmKara, null);
		pnlNendoFGSub.add(lblSttGatudo, null);
		pnlNendoFGSub.add(lblEndGatudo, null);
		pnlNendoFGSub.add(lblKessanShiwake, null);
		pnlFGSub.add(lblKikanTitle, null);
		pnlFGSub.add(pnlZeiFGSub, null);
		pnlZeiFGSub.add(radZeikomi, null);
		pnlZeiFGSub.add(radZeinuki, null);
		pnlFGSub.add(pnlYenTaniFGSub, null);
		pnlYenTaniFGSub.add(radYenTani0, null);
		pnlYenTaniFGSub.add(radYenTani1000, null);
		pnlFGSub.add(lblChohyo, null);
		pnlFGSub.add(pnlChohyoFGSub, null);
		pnlChohyoFGSub.add(chkChohyoTai, null);
		pnlChohyoFGSub.add(chkChohyoSon, null);
		pnlChohyoFGSub.add(chkChohyo3, null);
		pnlChohyoFGSub.add(chkChohyo4, null);
		pnlChohyoFGSub.add(chkChohyo5, null);
		pnlChohyoFGSub.add(chkChohyo6, null);
		pnlFGSub.add(chkBumon, null);
		pnlFGSub.add(cmbPatternBumon, null);
		pnlFGSub.add(pnlBumonFGSub, null);
		pnlBumonFGSub.add(scpBumon, null);
		pnlFGSub.add(lblMessage, null);

		// Each group makes its buttons mutually exclusive; dispContents later chooses the selected
		// button explicitly, so these initial flags are overridden when the window is first shown.
		grpZei.add(radZeikomi,true);
		grpZei.add(radZeinuki,true);
		grpYenTani.add(radYenTani0,true);
		grpYenTani.add(radYenTani1000,true);
		grpKessan.add(radKessan1,false);
		grpKessan.add(radKessan2,true);
		grpKessan.add(radKessan3,false);
		grpKikan.add(radDendt,false);
		grpKikan.add(radDenmm,true);
		grpKikan.add(radTuuki,false);
		grpHyojiType.add(radHyojiTypeZougen,false);
		grpHyojiType.add(radHyojiTypeKurikoshi,true);

	}

	protected void resetProperties(){
		// Places the print-button panel 60 pixels above the bottom of pnlFG; with pnlFG's height
		// of 430 it sits at y 370.
		pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 60, 522, 25));
	}




	//入力チェック関連

	//Ｏｋ＜報告＞、OK ButtonのActionの上書き

	protected boolean finalCheck(){
	    // 基本クラスのメイン入力チェックと出力クラスの情報設定を行う。
		Object ob = null;
	    // A new CSelInfo is built on every confirmation, so elements from an earlier attempt never
	    // carry over, and the year check below adds the period first.
	    SelInfo = new CSelInfo();

        // Stops at once if the inherited year and period check fails; that check is expected to
        // have set any message and NextCompo itself.
        if(setNendoJoho() == false) return false ;

	    //印刷条件更新
	    PrintJoken = new CPrintJokenChobo();
	    ((CPrintJokenChobo)PrintJoken).setIsZeikomiShukei(radZeikomi.isSelected());
	    ((CPrintJokenChobo)PrintJoken).setIsShukeiOfDay(false);
		((CPrintJokenChobo)PrintJoken).setIsShukeiOfMonth(false);
	    ((CPrintJokenChobo)PrintJoken).setIsShukeiOfTerm(false);
	    ((CPrintJokenChobo)PrintJoken).setIsNextPagePerMonth(false);
	    ((CPrintJokenChobo)PrintJoken).setIsPageOfKurikoshi(false);
	    ((CPrintJokenChobo)PrintJoken).setIsKamokuHasHojo(false);
	    ((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(chkBumon.isSelected());
	    ((CPrintJokenChobo)PrintJoken).setIsKamokuBetu(true);
	    // The code-output flag is set only while the checkbox is visible; jbInit hides it, so here
	    // it stays false unless a subclass shows it.
	    PrintJoken.setIsOutCode  (chkOutCode.isVisible() && chkOutCode.isSelected());

	    // The yen unit is saved both in the print conditions and as the default for the next
	    // display: 1 for the whole-yen button, 2 for the other.
	    if (radYenTani0.isVisible()){
			if(grpYenTani.getButton() == radYenTani0) {
				((CPrintJokenChobo)PrintJoken).setYenTani(1);
				setDefYenTani(1);
			}
			else {
				((CPrintJokenChobo)PrintJoken).setYenTani(2);
				setDefYenTani(2);
			}
	    }

	    //**********************************************************************************
        // 出力対象 貸借対照表 損益計算書
        if (pnlChohyoFGSub.isVisible()){
    	    // Collects one value per checked output item, taken from the heading record that
    	    // setChohyoComponents attached to the matching reference text.
    	    CSelShisanhyo selObj = new CSelShisanhyo();

    	    //増減表示
    	    if(radHyojiTypeZougen.isVisible() && radHyojiTypeZougen.isSelected()){
    	       selObj.setHyojiType(1);
    	    }
    	    else{
    	       selObj.setHyojiType(2);
    	    }

    	    // A box counts only if it is visible, enabled and selected, so items that
    	    // setEnabledChohyo disabled are never sent even if they are still ticked.
    	    if(chkChohyoTai.isVisible() && chkChohyoTai.isEnabled() && chkChohyoTai.isSelected()){
    	        CShisanMidashiRec midashiRec = (CShisanMidashiRec)txtChohyo1.getRefRec();
    	        selObj.add(midashiRec.Type + midashiRec.IndexOfFukuhyo);
    	    }

    	    if(chkChohyoSon.isVisible() && chkChohyoSon.isEnabled() && chkChohyoSon.isSelected() ){
    	        CShisanMidashiRec midashiRec = (CShisanMidashiRec)txtChohyo2.getRefRec();
    	        selObj.add(midashiRec.Type + midashiRec.IndexOfFukuhyo);
    	    }

    	    if(chkChohyo3.isVisible() && chkChohyo3.isEnabled() && chkChohyo3.isSelected() ){
        	    CShisanMidashiRec midashiRec = (CShisanMidashiRec)txtChohyo3.getRefRec();
        	    selObj.add(midashiRec.Type + midashiRec.IndexOfFukuhyo);
            }

    	    if(chkChohyo4.isVisible() && chkChohyo4.isEnabled() && chkChohyo4.isSelected()){
        	    CShisanMidashiRec midashiRec = (CShisanMidashiRec)txtChohyo4.getRefRec();
        	    selObj.add(midashiRec.Type + midashiRec.IndexOfFukuhyo);
            }

    	    if(chkChohyo5.isVisible() && chkChohyo5.isEnabled() && chkChohyo5.isSelected() ){
        	    CShisanMidashiRec midashiRec = (CShisanMidashiRec)txtChohyo5.getRefRec();
        	    selObj.add(midashiRec.Type + midashiRec.IndexOfFukuhyo);
            }

    	    if(chkChohyo6.isVisible() && chkChohyo6.isEnabled() && chkChohyo6.isSelected() ){
        	    CShisanMidashiRec midashiRec = (CShisanMidashiRec)txtChohyo6.getRefRec();
        	    selObj.add(midashiRec.Type + midashiRec.IndexOfFukuhyo);
            }

    	    // With the panel shown, at least one item must be chosen; otherwise message 43 is
    	    // shown and focus goes to the first box.
    	    if(selObj.size() <= 0){
    	       CMsgBox.show(this, 43, "", "CPkSitei2Frm");
    	       NextCompo = chkChohyoTai;
    	       return false;
    	    }

    	    SelInfo.SelElements.add(selObj);
        }

	    //部門範囲の入力チェック
        if( chkBumon.isSelected() ){
		    // 新たに選択された内容を選択要素に
	        CSelSumBumon sumBumon = null;
        	//ツリー上の選択はあるか?
            if( treBumon.isSelectionEmpty() ){
                //エラー処理
                CMsgBox.show(this, 8, "部門", "");
                // An empty tree selection blocks printing while per-department output is on.
                NextCompo = treBumon;
                return false;
            }
            // Turns the selected tree nodes into a sum-department element relative to BumonTree.
            sumBumon = CSelGetSupport.getSelSumBumon(BumonTree, treBumon);

            // When the selection gives no department, per-department output is quietly turned off
            // instead of failing.
            if( sumBumon == null || sumBumon.size() == 0 ){
                //全社でも集計対象部門が無い場合、部門別不可とする
                ((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(false);
            }
            else{
        		SelInfo.SelElements.add(sumBumon);
            }
	    }

	    //取引先の範囲指定
	    boolean isToriBetu = (!radToriNashi.isSelected()) ? true :false;
	    ((CPrintJokenChobo)PrintJoken).setIsTorihikisakiBetu(isToriBetu);
	    // isToriBetu is true for both the per-partner and partner-total choices; isToriShukei
	    // singles out the partner-total choice.
	    boolean isToriShukei = radToriShukei.isSelected();
	    ((CPrintJokenChobo) PrintJoken).IsTorihikisakiShukei = isToriShukei ;

	    // Each code that is not blank must pass chkTorihikiCD, which may rewrite the field text,
	    // so the fields are read again below.
	    if(isToriBetu){
    	    String sttCode = refSttTorihiki.getText().trim();
    	    String endCode = refEndTorihiki.getText().trim();

    	    if(!sttCode.equals("") && chkTorihikiCD(refSttTorihiki) == false){
        		NextCompo = refSttTorihiki;
        		return false;
    	    }

    	    if(!endCode.equals("") && chkTorihikiCD(refEndTorihiki) == false){
    	        NextCompo = refEndTorihiki;
    	        return false;
    	    }

    		//範囲指定のエリアチェック
    		sttCode = refSttTorihiki.getText();
			// A blank field becomes null, so a range with only one end is sent as an open-ended
			// range.
			sttCode = (sttCode != null && sttCode.length() == 0)    ? null:sttCode;
   			endCode = refEndTorihiki.getText();
			endCode = (endCode != null && endCode.length() == 0)    ? null:endCode;

    	    // A partner element is added only when at least one end is given; with both blank no
    	    // partner limit is applied.
    	    if(sttCode != null || endCode != null){
        		// Compares the two ends as strings: start 200 and end 150 fail, and NextCompo goes
        		// to the end field.
        		if(this.chkRangeTorihikiCD(sttCode, endCode) == false ){
        			NextCompo = refEndTorihiki;
        			return false;
        		}

        		CSelBzTorihikisaki selBzTorihikisaki = new CSelBzTorihikisaki();
            	selBzTorihikisaki.set(sttCode, endCode);
            	SelInfo.SelElements.add(selBzTorihikisaki);
            }
	    }

	    //日付指定キー範囲
	    if(isToriBetu && isToriShukei == false){
    	    // Date keys are checked only for the per-partner choice; the partner-total choice
    	    // disables those fields and skips this block.
    	    CDateRangeKeyControl.CErrInfo errInfo = dateRangeKeyCtl.errorCheck();

    	    if(errInfo != null){
				CMsgBox.show(this, errInfo.m_ErrNo, "", "CPSitei2Frm");
				NextCompo = errInfo.m_ErrCompo;
        		return false;
    	    }

    	    // A null result means no date-key range was entered, so nothing is added.
    	    CSelDateRangeKey selDateRangeKey =  dateRangeKeyCtl.getSelDateRangeKey();

    	    if(selDateRangeKey != null){
				SelInfo.SelElements.add(selDateRangeKey);
    	    }
	    }

        // All checks passed; SelInfo and PrintJoken now hold the elements and flags built above.
        return true;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
 	// Editコンポーネントのデータの表示
    /////////////////////////////////////////////////////////////////////////////////////////////
	protected void dispContents(){

	    // Resets every group to its defaults for the selected year; used when no saved selection
	    // is given and by reSet.
	    dispNendoJoho();

	    // The first-month alignment option is enabled only when isIncludeTankiKessan allows it for
	    // this period number and comparison count, and it always starts unchecked.
	    boolean isEnable = isIncludeTankiKessan(svNendo.KiNo,getMaeTaishoKiSu());
	    chkNotKoyomi.setEnabled(isEnable);
	    chkNotKoyomi.setSelected(false);

	    //出力対象の表示
	    setChohyoComponents();

	    IsSeizoGenka = svNendo.isSeizoGKanri();

        // Chooses the first visible period mode; since jbInit hides radDendt, month mode is
        // normally the one selected.
        if(radDendt.isVisible()){
			grpKikan.setSelected(radDendt);
        }
        else if(radDenmm.isVisible()){
			grpKikan.setSelected(radDenmm);
        }
		// Rebuilds the pattern list before setPatternBumonTree, which reads the selected pattern.
		setChangeModel();
		grpZei.setSelected(svNendo.AcZeikomi?radZeikomi:radZeinuki);
		grpKessan.setSelected(radKessan2);

        // The month fields follow the current period mode, so they are editable only in month
        // mode.
        txtSttdenmm.setEnabled(radDenmm.isSelected());
        txtEnddenmm.setEnabled(radDenmm.isSelected());
	    treBumon.setEnabled(false);
	    scpBumon.setEnabled(false);
		if (chkBumon.isVisible()){
			chkBumon.setSelected(false);
		}
	    // setPatternBumonTree runs before setchkBumonEnabled; the latter may force chkBumon on for
	    // restricted users and then enables the tree to match.
	    setPatternBumonTree();
		setchkBumonEnabled();

		// All boxes are ticked first so that setSelectedChohyo, which keeps only enabled boxes
		// ticked, leaves every usable item selected.
		chkChohyoTai.setSelected(true);
		chkChohyoSon.setSelected(true);
		chkChohyo3.setSelected(true);
		chkChohyo4.setSelected(true);
		chkChohyo5.setSelected(true);
		chkChohyo6.setSelected(true);
        //出力対象の使用可否制御
        setEnabledChohyo();
        //出力対象の初期値設定
        setSelectedChohyo();

        // 前画面で設定された円単位か
        int yenTani = getDefYenTani();
        // Any stored yen unit other than 1 or 2 leaves the group as it was.
        switch(yenTani){
           case 1:
             grpYenTani.setSelected(radYenTani0);
           break;
           case 2:
             grpYenTani.setSelected(radYenTani1000);
           break;
	    }
	    grpHyojiType.setSelected(radHyojiTypeKurikoshi);

	    // For users without full authority, preselects the root of their own department subtree.
	    setDefSumBumon();

	    //Ａ３版
	    chkIsA3.setSelected(defIsA3);

	    // No-partner is the default, so both code fields and both date-key fields are cleared and
	    // disabled.
	    grpTorihiki.setSelected(radToriNashi);
	    refSttTorihiki.setEnabled(false);
	    refEndTorihiki.setEnabled(false);
	    refSttTorihiki.setText("");
	    refEndTorihiki.setText("");

	    txtSttDeteKey.setEnabled(false);
	    txtEndDeteKey.setEnabled(false);
	    txtSttDeteKey.setText("");
	    txtEndDeteKey.setText("");
	}

	/**
	 * Runs after setPatternBumonTree; for a restricted user BumonTree is their subtree, so
	 * selecting its root selects their whole sum department.
	 */
	private void setDefSumBumon(){
		if(InputRestrict.hasAllAuthority()){
			return;
		}

		// When the tree could not be built, nothing is selected.
		if(BumonTree != null){
			Object root = BumonTree.getRoot();
			treBumon.setSelectionPath(new TreePath(root));
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
 	// 引数のCSelInfoのデータの表示
    /////////////////////////////////////////////////////////////////////////////////////////////
	protected void dispContents(CSelInfo selInfo, CPrintJoken printJoken){

		// A missing or empty selection falls back to the full default reset at the end.
		if( selInfo != null && selInfo.SelElements.size() > 0 ){
	        int size = selInfo.SelElements.size();

            // 年度期間情報を設定
            int i   = 0;
            // The first loop handles only the date element, so the year, pattern list and output
            // items exist before the other elements are applied; it stops at the first date
            // element found.
            boolean setKaikeiTerm = false;
            for( i = 0 ; i < size ; i++){
                CSelElement selElement = (CSelElement) selInfo.SelElements.get(i);
                switch( selElement.SelType  ) {
                case CSelElement.SEL_DATE:
            	    dispNendoJoho( selElement );
            	    setChangeModel();
	                grpZei.setSelected(svNendo.AcZeikomi?radZeikomi:radZeinuki);
            	    setKaikeiTerm = true;
			        setChohyoComponents();
                    setEnabledChohyo();
                    setSelectedChohyo();
	            	break;
	            }
	            // Later date elements are ignored once one has been applied.
	            if (setKaikeiTerm) break;
	        }

            // 部門情報を設定
            boolean selectDone = false;
            // The second loop goes over every element again in stored order; elements of other
            // types are skipped.
            for( i = 0 ; i < size ; i++){
                CSelElement selElement = (CSelElement) selInfo.SelElements.get(i);
                switch( selElement.SelType  ) {
                case CSelElement.SEL_SUMBUMON:
                    // The saved pattern is looked up in the list rebuilt for the restored year;
                    // the tree is then rebuilt for it before paths are resolved.
                    String patternCD = ((CSelSumBumon)selElement).PatternID ;
                    cmbPatternBumon.setSelectedItem(BumonPatternArray.get(patternCD));
                    setPatternBumonTree();
                    chkBumon.setSelected(true);
                	// Paths are resolved against the year's start date; codes that no longer exist
                	// are dropped, and null comes back when none match.
                	TreePath[] paths = getSumBumon(selElement, BumonTree, svNendo.getKishu());
					treBumon.setSelectionPaths(paths);
                	if (paths != null && paths.length > 0){
                		treBumon.scrollPathToVisible(paths[0]);
                		// Only a successful selection skips the default department selection made
                		// after the loop.
                		selectDone = true;
                	}
                	break;
                case CSelElement.SEL_ZEIKOMI:
	               // A first value whose text is 1 selects tax-inclusive; any other value selects
	               // tax-exclusive.
	               if (((CSelEnum)selElement).get(0).toString().equals("1")){
	            		grpZei.setSelected(radZeikomi);
	            	}
	            	else{
	            		grpZei.setSelected(radZeinuki);
	            	}
	            	break;
	            case CSelElement.SEL_BZTORIHIKISAKI:
	            	CSelBzTorihikisaki selBZTorihiki = (CSelBzTorihikisaki)selElement;

	            	// A null start becomes blank, while a null end copies the start, so start 300
	            	// with no end shows 300 to 300.
	            	String sttCode = (selBZTorihiki.StObj == null)    ? "":selBZTorihiki.StObj.toString();
	            	String endCode = (selBZTorihiki.EnObj == null)    ? sttCode:selBZTorihiki.EnObj.toString();

	            	grpTorihiki.setSelected(radToriBetu); //コードが存在するので、「取引先毎」を選択させる
	            	refSttTorihiki.setText(sttCode);
	            	refEndTorihiki.setText(endCode);

	            	break;
            	case CSelElement.SEL_SHISANHYO:
            		CSelShisanhyo selShishant = (CSelShisanhyo)selElement;
            		int cntShishant = selShishant.size();

            	    // All output boxes are cleared so that only the stored items end up ticked.
            	    chkChohyoTai.setSelected(false);
            	    chkChohyoSon.setSelected(false);
            		chkChohyo3.setSelected(false);
            		chkChohyo4.setSelected(false);
            		chkChohyo5.setSelected(false);
            		chkChohyo6.setSelected(false);

            		// Values 10 and 20 tick the first two boxes; any other value has 50
            		// subtracted, so 52 ticks chkChohyo5, and values that map outside 0 to 3 tick
            		// nothing.
            		for(int j=0; j<cntShishant; j++){
            			switch(((Integer)selShishant.get(j)).intValue()){
	        			   case 10: chkChohyoTai.setSelected(true); break;
	        			   case 20: chkChohyoSon.setSelected(true); break;
	        			   default:
	        				 //複数形態の場合
	        				 int val = ((Integer)selShishant.get(j)).intValue();
	        				 switch(val - 50){
	        					case 0: chkChohyo3.setSelected(true);   	               break;
	        					case 1: chkChohyo4.setSelected(true);                  	   break;
	        					case 2: chkChohyo5.setSelected(true);                   	   break;
	        					case 3: chkChohyo6.setSelected(true);                   	   break;
	        				 }
            			}
            		}

            		// Enabled states are reapplied after the restore; boxes left disabled stay
            		// ticked here but finalCheck ignores them.
            		setEnabledChohyo();

            		//表示タイプの表示
            		switch( ((CSelShisanhyo)selElement).getHyojiType() ) {
            		    // Hyoji type 1 selects the change view and 2 the carry-forward view; other
            		    // values leave the group unchanged.
            		    case 1: grpHyojiType.setSelected(radHyojiTypeZougen); break;
            		    case 2: grpHyojiType.setSelected(radHyojiTypeKurikoshi); break;
            		}

            		break;
            	}
            }
            // Runs after the restore loop, so a restricted user's forced per-department setting
            // overrides a stored unchecked state.
            setchkBumonEnabled();
            // Without a restored department selection, the tree is rebuilt and restricted users
            // get their default root.
            if (!selectDone){
            	setPatternBumonTree();
            	setDefSumBumon();
            }

            //取引先入力エリアの設定
    	    refSttTorihiki.setEnabled(radToriNashi.isSelected()   ?  false: true);
    	    // The code fields and date-key fields are editable unless no-partner is selected;
    	    // unlike onChangedShori, partner-total also enables the date keys here.
    	    refEndTorihiki.setEnabled(radToriNashi.isSelected()   ?  false: true);

    	    //日付キー入力エリアの設定
    	    txtSttDeteKey.setEnabled(radToriNashi.isSelected() ? false : true);
    	    txtEndDeteKey.setEnabled(radToriNashi.isSelected() ? false : true);

		}else{
		    // With no saved elements, falls back to the default reset.
		    dispContents();
		}
	}

    /** 初期化処理 */
    protected void reSet(){
		// The tree selection is cleared first, because dispContents only adds a selection for
		// restricted users.
		treBumon.clearSelection();
		dispContents();
	}

    //入力チェックで条件を指定してＣＢから呼ぶ処理の記述部分
    //フォーカスを動かさずに入力チェックを実施するイベント発生時の処理
    protected void onChangedShori(SyreLiaEvent event ){
		// Reacts only when the combo item differs by reference from svNendo; the later steps then
		// run in this order because each depends on the one before it.
		if((event.Source == cmbNendo)& (svNendo != (CAcNendo)(cmbNendo.getSelectedItem()))){
		    svNendo = (CAcNendo)(cmbNendo.getSelectedItem());
			setChangeModel();
	        grpZei.setSelected(svNendo.AcZeikomi?radZeikomi:radZeinuki);

            //会計年度にあわせて変更
    	    setchkBumonEnabled();
            setPatternBumonTree();

            //出力対象の再表示
            setChohyoComponents();
            setEnabledChohyo();
            setSelectedChohyo();

		    boolean isEnable = isIncludeTankiKessan(svNendo.KiNo,getMaeTaishoKiSu());
		    chkNotKoyomi.setEnabled(isEnable);
		    if(!isEnable) chkNotKoyomi.setSelected(false);
        }
        // Always resynchronized, whatever the event source, so svNendo and IsSeizoGenka match the
        // combo after every event.
        svNendo = (CAcNendo)(cmbNendo.getSelectedItem());
                IsSeizoGenka = svNendo.isSeizoGKanri();

		// Index 0 enables the date fields and 1 the month fields; any other index disables all
		// four.
		if(event.Source == radDendt || event.Source == radDenmm || event.Source == radTuuki){
            int index = grpKikan.getIndex();
            txtSttdendt.setEnabled(index == 0 ? true:false);
            txtEnddendt.setEnabled(index == 0 ? true:false);
            txtSttdenmm.setEnabled(index == 1 ? true:false);
            txtEnddenmm.setEnabled(index == 1 ? true:false);
		}
		else if(event.Source == chkBumon){
			// Department output controls the pattern combo and tree together; the tree selection
			// is kept when they are disabled.
			boolean isSel = (chkBumon.isSelected() ? true :false);
			cmbPatternBumon.setEnabled(isSel);
		    treBumon.setEnabled(isSel);
		    scpBumon.setEnabled(isSel);
		}
		else if(event.Source == cmbPatternBumon){
			setPatternBumonTree();
		    treBumon.repaint();
		}

		//累計
		else if(event.Source == radToriNashi){
		    // No partner: code and date-key fields are disabled but their text is kept; finalCheck
		    // skips them in this mode.
		    refSttTorihiki.setEnabled(false);
		    refEndTorihiki.setEnabled(false);
		    txtSttDeteKey.setEnabled(false);
		    txtEndDeteKey.setEnabled(false);
		}
		//取引先毎
		else if(event.Source == radToriBetu){
		    // Per partner: both the code range and the date-key range are editable.
		    refSttTorihiki.setEnabled(true);
		    refEndTorihiki.setEnabled(true);
		    txtSttDeteKey.setEnabled(true);
		    txtEndDeteKey.setEnabled(true);

		}
		//取引先集計
		else if(event.Source == radToriShukei){
		    // Partner total: only the code range applies, matching finalCheck, which skips date
		    // keys in this mode.
		    refSttTorihiki.setEnabled(true);
		    refEndTorihiki.setEnabled(true);
		    txtSttDeteKey.setEnabled(false);
		    txtEndDeteKey.setEnabled(false);
		}
    }
    //各コンポーネントの入力チェックを実施するイベント発生時の処理
    protected void onConfirmShori( SyreLiaEvent event ){

		// The base class handles its own fields first; this method then adds checks for this
		// window's fields.
		super.onConfirmShori(event);
		// Saved for checkTorihikiCD, which reads the field instead of the event.
		Compo = (javax.swing.JComponent)event.Source;

		if (Compo == cmbPatternBumon){
	        // After a pattern is chosen, focus moves on to the department tree.
	        NextCompo = treBumon;
	    }
		else if(Compo == txtSttdendt || Compo == txtEnddendt ||
			    Compo == txtSttdenmm || Compo == txtEnddenmm	){
			checkNendoJoho(event);
	    }
		else if(Compo == refSttTorihiki || Compo == refEndTorihiki){
			checkTorihikiCD(event);
	    }
		else if(Compo == txtSttDeteKey || Compo == txtEndDeteKey){
		    // Date-key confirmation is left to the range controller, which returns error details
		    // or null.
		    CDateRangeKeyControl.CErrInfo errInfo = dateRangeKeyCtl.onConfirmShori(event);

		    if(errInfo != null){
				CMsgBox.show(this, errInfo.m_ErrNo, "", "CPSitei2Frm");
				NextCompo = errInfo.m_ErrCompo;
		    }
		}
	}

	protected javax.swing.JComponent getFirstCompo(){
		// Focus starts on the first settlement-entry option.
		return radKessan1;
	}

	protected void setChangeModel(){

		// Patterns depend on the start date of the year selected in the combo, not on svNendo, so
		// this can run before svNendo is updated.
		CRefArray ref = CRefTables.getPattern( ((CAcNendo)cmbNendo.getSelectedItem()).getKishu() );

    	if ( ref == null ) {
    		BumonPatternArray = null;
		}else{
			// Keeps only the patterns whose codes the user's input restriction allows.
			BumonPatternArray = ref.getMatchedArray(InputRestrict.getPatternCD());
		}

		// With patterns available, the stored default is selected if it is in the list, and
		// otherwise the first entry is selected.
		if(	BumonPatternArray != null && BumonPatternArray.getSize() > 0 ){
		    cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
		    if( DefPattrenBumonID == null || DefPattrenBumonID.equals("") ){
		        cmbPatternBumon.setSelectedIndex(0);
		    }else{
		        DefPattrenBumon = BumonPatternArray.get(DefPattrenBumonID);
		        if(DefPattrenBumon != null){
		            cmbPatternBumon.setSelectedItem(DefPattrenBumon);
		        }else{
		            cmbPatternBumon.setSelectedIndex(0);
		        }
		    }
	    }else{
		    // With no pattern, the combo gets the default model, and setPatternBumonTree then
		    // clears the tree if no pattern record is selected.
		    cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
		}
    }

    protected void setPatternBumonTree(){

        // A non-null but empty list of allowed departments means the user may see none, so the
        // tree is emptied.
        if (InputRestrict.getInpBumonCDs() != null && InputRestrict.getInpBumonCDs().size() == 0){
        	treBumon.setModel(null);
        	return;
        }

    	CPatternRec patternRec = (CPatternRec)cmbPatternBumon.getSelectedItem();
		if ( patternRec != null ){
			// Users with full authority see the pattern's whole tree for the year's period.
			if(InputRestrict.hasAllAuthority()){
		    	BumonTree  = CRefTables.getBumonTree( patternRec.ID,svNendo.Period );
			}
			else{
				// Other users get only the subtree under their own sum department, looked up by
				// its code in the pattern's department list.
				CRefTree bumonTree = CRefTables.getBumonTree( patternRec.ID,svNendo.Period );
				CRefArray bumons = CRefTables.getBumon(patternRec.ID);
				CBumonRec sumBumon = (CBumonRec)bumons.get(InputRestrict.getSumBumonCD());
				BumonTree = bumonTree.getSubTree(sumBumon);
			}

			// The tree is wrapped in CTrimmedTreeModel before being shown, rather than set
			// directly.
			treBumon.setModel(new CTrimmedTreeModel(BumonTree));
		}
		else{

			treBumon.setModel(null);
		}
		// The tree, its scroll pane and the pattern combo follow chkBumon, so rebuilding never
		// enables them while department output is off.
		treBumon.setEnabled(chkBumon.isSelected());
		scpBumon.setEnabled(treBumon.isEnabled());
		cmbPatternBumon.setEnabled(chkBumon.isSelected());
	}

	//部門管理（cmbNendo.getSelectedItem()）の場合のみ部門別集計を設定可
    protected void setchkBumonEnabled(){
		// Department output is offered only when the selected year uses department management;
		// otherwise it is unticked.
		CAcNendo acNendo = (CAcNendo)cmbNendo.getSelectedItem();
		chkBumon.setEnabled(acNendo.isBumonKanri());
		chkBumon.setAcEditable( acNendo.isBumonKanri() );
		if (!acNendo.isBumonKanri()){
			chkBumon.setSelected(false);
		}
        // A restricted user in a department-managed year is locked into department output, so
        // their totals always cover only their own departments.
        if (chkBumon.isEnabled() && !InputRestrict.hasAllAuthority() ){
    		chkBumon.setSelected(true);
    		chkBumon.setEnabled(false);
    	}
       	treBumon.setEnabled(chkBumon.isSelected());
       	scpBumon.setEnabled(chkBumon.isSelected());
  	    cmbPatternBumon.setEnabled(chkBumon.isSelected());
    }

	/**
	 * Turns a sum-department element's codes into tree paths and returns them in input order
	 * without gaps, or null when none resolve.
	 */
	protected TreePath[] getSumBumon(CSelElement selEl, CAbsRefTree bumonTree, CDateRec refDate){
		int size = ((CSelEnum)selEl).size();
		TreePath path = null;
		// Sized for every code; entries whose code is missing from the lookup or has no path in
		// the tree are skipped, and index counts the paths found.
		TreePath[] retPaths = new TreePath[size];
		TreePath[] paths = null;
		int index = 0;
		CRefArray bumonArray = CRefTables.getBumon(((CSelSumBumon)selEl).PatternID,refDate);
		String bumonCD = null;
		CRefRec bumonRec = null;

		for(int i=0; i<size; i++){
			bumonCD  = ((String[])((CSelSumBumon)selEl).get(i))[0];
			bumonRec = bumonArray.get(bumonCD);

			// Codes that are not valid on refDate are skipped instead of failing.
			if (bumonRec != null){
				path = bumonTree.getPathToRoot(bumonRec);
				if( path != null){
					retPaths[index++] = path;
				}

			}
		}

		// An empty result is returned as null, which dispContents treats as no selection.
		if(index==0){
			return null;
		}
		else{
			paths = new TreePath[index];
		}

		// Example: three codes with the second unresolved leave two paths, so a two-element copy
		// is returned instead of the array holding a null.
		if(size == index){
			paths = retPaths;
		}
		else{
			for (int i = 0; i<index; i++){
				paths[i] = retPaths[i];
			}
		}

		return paths;
	}

	/**
	 * Loading happens on activation instead of in the constructor, so it runs after the window is
	 * shown.
	 */
	void this_windowActivated(WindowEvent e) {
	    //印刷条件を表示
	    if(FirstFlg == true){
		    dispContents( DefSelInfo, DefPrintJoken);
		    FirstFlg = false;
	    }
	}

	/**
	 * Ａ３版チェックボックスの設定をCMyInfoから読み込む。
	 */
	protected boolean getExIsA3(){

	    // Defaults to false when nothing is stored for the current company.
	    boolean ret = false;
	    CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
	    String[] keys = getMyInfoKeyIsA3();
	    String value = myInfo.read(keys[0],keys[1]);

		if (value != null && value.length() > 0){
		    // Boolean.valueOf is true only for the text true, ignoring case; any other stored text
		    // gives false.
		    ret = Boolean.valueOf(value).booleanValue();
		}

		return ret;
	}

	/**
	 * Updates the in-memory default first, so it changes even if writing the stored value fails; a
	 * write error is only printed.
	 */
	protected void setExIsA3(boolean exIsA3){
	    defIsA3 = exIsA3;
	    CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);

	    try{
			String[] keys = getMyInfoKeyIsA3();
			myInfo.write(keys[0],keys[1],String.valueOf(exIsA3));
		}catch (Exception ex) {
			System.out.println("ex "+ex);
		}
	}

	/**
	 * The section name is fixed, and the entry name adds the converted company ID, so each company
	 * keeps its own A3 choice.
	 */
	private String[] getMyInfoKeyIsA3(){
		String[] keys = new String[2];
		keys[0] = "IsA3";
		keys[1] = "IsA3" + CCmConstant.toOldKigyoID(LoginInfo.ConnCorpID, LoginInfo.isKeiyakuTripleZaimu());

		return keys;
	}

    //出力対象のリスト設定
    protected void setChohyoComponents(){
        //会計年度マスターから財務諸表の見出しを取得
        CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();

        // Goes through the heading records in order and fills the output boxes with the first six
        // whose range includes the selected year's period.
        int chohyoIndex = 0;
        int shishantMidashiCnt = m_ShisanMidashiArray.size();
        CShisanMidashiRec chohyoMidashiRec;
        boolean inNendo = false;

        for(int i = 0; i < shishantMidashiCnt; i++){
            // Stops once six slots are filled, since only six boxes and reference texts exist.
            if(chohyoIndex == 6) break;
            chohyoMidashiRec = (CShisanMidashiRec)m_ShisanMidashiArray.get(i);

            // Headings outside the year's period are skipped without using a slot.
            inNendo = chohyoMidashiRec.onRange(nendo.Period);

            if(inNendo){
                //チェックボックスにラベル設定
                getchkChohyoCompo(chohyoIndex).setText(chohyoMidashiRec.HyojiMeisho);

                //参照テキストに見出しを設定
                gettxtChohyoCompo(chohyoIndex).setRefRec(chohyoMidashiRec);
                chohyoIndex++;
            }
        }


        //表示条件の設定
        boolean isDisp4=true, isDisp5=true, isDisp6=true;
        // Boxes four to six are shown only when enough headings were found: with five, boxes four
        // and five show and box six stays hidden.
        isDisp4 = (chohyoIndex >= 4) ? true:false;
        isDisp5 = (chohyoIndex >= 5) ? true:false;
        isDisp6 = (chohyoIndex >= 6) ? true:false;

        chkChohyo4.setVisible(isDisp4);
        chkChohyo5.setVisible(isDisp5);
        chkChohyo6.setVisible(isDisp6);

        // The panel stays 70 pixels high for up to three items and grows to 135 when a fourth row
        // is shown.
        int baseFGSHeight = 70, incFGHeight = 0;
        incFGHeight = (isDisp4 == true) ? 65 : 0;

        //パネルサイズ変更
        pnlChohyoFGSub.setBounds(pnlChohyoFGSub.getX(), pnlChohyoFGSub.getY(),
                                 pnlChohyoFGSub.getWidth(), baseFGSHeight + incFGHeight);
    }

    /**
     * Maps slot 0 to 5 onto the six boxes in display order; any other number gives null.
     */
    private CAcCheckBox getchkChohyoCompo(int num){
        CAcCheckBox retCheckBox = null;

        switch(num){
            case 0: retCheckBox = chkChohyoTai; break;
            case 1: retCheckBox = chkChohyoSon; break;
            case 2: retCheckBox = chkChohyo3;   break;
            case 3: retCheckBox = chkChohyo4;   break;
            case 4: retCheckBox = chkChohyo5;   break;
            case 5: retCheckBox = chkChohyo6;   break;
            default: retCheckBox = null;
        }

        return retCheckBox;
    }
    /**
     * Parallel to getchkChohyoCompo, so slot n's box and reference text belong to the same
     * heading.
     */
    private CAcRefText gettxtChohyoCompo(int num){
        CAcRefText retRefText = null;

        switch(num){
            case 0: retRefText = txtChohyo1; break;
            case 1: retRefText = txtChohyo2; break;
            case 2: retRefText = txtChohyo3; break;
            case 3: retRefText = txtChohyo4; break;
            case 4: retRefText = txtChohyo5; break;
            case 5: retRefText = txtChohyo6; break;
            default: retRefText = null;
        }

        return retRefText;
    }

    //ＢＳ、ＰＬの動的選択制御
    private void setEnabledChohyo(){

        // Every box is enabled when the year uses manufacturing cost management.
        boolean enabledChohyoTai = true;
        boolean enabledChohyoSon = true;
        boolean enabledChohyo3 = true;
        boolean enabledChohyo4 = true;
        boolean enabledChohyo5 = true;
        boolean enabledChohyo6 = true;


        // Uses the combo's year, so it can run before svNendo is updated.
        CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();

        //製造原価管理でない場合、製造原価の帳表は選択不可
        if(!nendo.isSeizoGKanri()){
        	CShisanMidashiRec chohyoRec1 = (CShisanMidashiRec)txtChohyo1.getRefRec();
        	// In other years, a box is enabled only if its slot holds a heading that is not a
        	// manufacturing-cost item; an empty slot is disabled.
        	enabledChohyoTai = (chohyoRec1 != null && chohyoRec1.IsSeizoGenka != true) ? true : false;

            CShisanMidashiRec chohyoRec2 = (CShisanMidashiRec)txtChohyo2.getRefRec();
        	enabledChohyoSon = (chohyoRec2 != null && chohyoRec2.IsSeizoGenka != true) ? true : false;

            CShisanMidashiRec chohyoRec3 = (CShisanMidashiRec)txtChohyo3.getRefRec();
        	enabledChohyo3 = (chohyoRec3 != null && chohyoRec3.IsSeizoGenka != true) ? true : false;

            CShisanMidashiRec chohyoRec4 = (CShisanMidashiRec)txtChohyo4.getRefRec();
        	enabledChohyo4 = (chohyoRec4 != null && chohyoRec4.IsSeizoGenka != true) ? true : false;

            CShisanMidashiRec chohyoRec5 = (CShisanMidashiRec)txtChohyo5.getRefRec();
        	enabledChohyo5 = (chohyoRec5 != null && chohyoRec5.IsSeizoGenka != true) ? true : false;

        	CShisanMidashiRec chohyoRec6 = (CShisanMidashiRec)txtChohyo6.getRefRec();
        	enabledChohyo6 = (chohyoRec6 != null && chohyoRec6.IsSeizoGenka != true) ? true : false;
        }

        chkChohyoTai.setEnabled(enabledChohyoTai);
        chkChohyoSon.setEnabled(enabledChohyoSon);
        chkChohyo3.setEnabled(enabledChohyo3);
        chkChohyo4.setEnabled(enabledChohyo4);
        chkChohyo5.setEnabled(enabledChohyo5);
        chkChohyo6.setEnabled(enabledChohyo6);
    }

    //BS/PL選択状態の初期値設定
    private void setSelectedChohyo(){
        // Unticks every disabled box and leaves enabled boxes as they are, so it must run after
        // setEnabledChohyo.
        chkChohyoTai.setSelected(chkChohyoTai.isEnabled() ? chkChohyoTai.isSelected() : false);
        chkChohyoSon.setSelected(chkChohyoSon.isEnabled() ? chkChohyoSon.isSelected() : false);
        chkChohyo3.setSelected(chkChohyo3.isEnabled() ? chkChohyo3.isSelected() : false);
        chkChohyo4.setSelected(chkChohyo4.isEnabled() ? chkChohyo4.isSelected() : false);
        chkChohyo5.setSelected(chkChohyo5.isEnabled() ? chkChohyo5.isSelected() : false);
        chkChohyo6.setSelected(chkChohyo6.isEnabled() ? chkChohyo6.isSelected() : false);

    }

	/**
	 * Called from a field initializer, so an override must not rely on fields set later in
	 * construction.
	 */
	protected CRefArray getShisanMidasiArray(){
	    //財務諸表の見出しを取得
		return CRefTables.getShisanMidashi();
	}

	protected void onFocusGetShori( SyreLiaEvent event ){
		super.onFocusGetShori(event);
		// The partner popup is attached when a code field gains focus, and the same list serves
		// both fields.
		if (event.Source == refSttTorihiki || event.Source == refEndTorihiki) {
			CAcTekiyoText refText;
			refText = (event.Source == refSttTorihiki)? refSttTorihiki: refEndTorihiki;
			refText.setPopupList(BzTorihikiPopupList);
	    }
	}

	/////////////////////
	// 取引先のリスト //
	/////////////////////
	private CPopupRefSortList getBzTorihikiArray(){
		// The department-filtered partner list is built once and reused for the life of the
		// window.
		if(BzTorihikiArray == null){
			BzTorihikiArray =
				CRefTables.getBZTorihikisaki().canReferByBumon(RefTables, MySumBumonCDs);
		}

		// An empty list gives no popup, so the code fields are left without a list.
		return	(BzTorihikiArray == null || BzTorihikiArray.getSize() == 0) ?
				null : new CPopupRefSortList(this, BzTorihikiArray, null);
	}

	/*******************************
 	 * 取引先コードの入力チェック
	 *******************************/
	protected void checkTorihikiCD(SyreLiaEvent event){
	     // On ENTER in a code field, a code that fails the format check stops here, after
	     // chkTorihikiCD has shown its message.
	     if((event.Command == "ENTER") && ((Compo == refSttTorihiki) || (Compo == refEndTorihiki))){
	         if(chkTorihikiCD((CAcText)Compo) == false) return ;
	     }

	     CSelBzTorihikisaki selElement = new CSelBzTorihikisaki();
	     String sttCode  = CSjis.AcTrim(refSttTorihiki.getText());
	     String endCode  = CSjis.AcTrim(refEndTorihiki.getText());
         int errno = 0;

	     // Blank codes become null so that the range element treats them as open ends.
	     sttCode = (sttCode != null && sttCode.equals("")) ? null : sttCode ;
	     endCode = (endCode != null && endCode.equals("")) ? null : endCode ;

	     //開始のみ入力の場合
	     if(event.Source == refSttTorihiki &&
	        event.ChangeFlg == true && sttCode != null && endCode == null){
	        // Filling only the start fills the end with the same value, so 500 becomes 500 to 500;
	        // this happens only when the start field changed and the end is empty.
	        endCode = sttCode ;
		    refEndTorihiki.setText(endCode);
	     }

	     selElement.set(sttCode, endCode);

	     //終了コード入力時のチェック
	     if(Compo == refEndTorihiki){
	        // Only the end field gets the range check from setEnd; a non-zero value is a message
	        // number.
	        errno = selElement.setEnd(endCode);
	     }

	     // The error is shown only for an ENTER from a code field, and focus stays on that field.
	     if((event.Command == "ENTER") && ((Compo == refSttTorihiki) || (Compo == refEndTorihiki)) && errno != 0){
	        CMsgBox.show(this, errno, CMessages.getMessage(244), "CPSiteiFrm");
			NextCompo = Compo;
		 }
	 }

		private boolean chkRangeTorihikiCD(String sttCode, String endCode){

			// A range with either end open always passes.
			if(sttCode == null || endCode == null) return true ;

			// 範囲指定の整合性チェック
		    if(sttCode != null && endCode != null){
				// Strings are compared character by character, not as numbers: start 9 and end 10
				// fail because 9 sorts after 1.
				if(sttCode != null && endCode != null && sttCode.compareTo(endCode) > 0) {
					CMsgBox.show(this, 61, CMessages.getMessage(244), "CPkSitei2Frm");
					return false ;
				}
		    }
		    return true ;
		}

		/******************************
	 	 * コードチェック
	 	 * （長さのチェック、全角→半角の置き換え）
		 ******************************/
		private boolean chkTorihikiCD(CAcText acText){
		    // Leading and trailing spaces are trimmed before checking; an empty code passes,
		    // because checkNum accepts an empty string.
		    String wkCode = acText.getText().trim();

	        //入力された取引先コードが数値かどうか
        	if( ! checkNum(wkCode)){
            	// A code with a non-digit shows message 181, and focus goes back to the field.
            	CMsgBox.show(this, 181, CMessages.getMessage(244), "CPSiteiFrm");
            	NextCompo = acText;
            	acText.requestFocus() ;
            	return false ;
        	}

        	// The code goes through CKana.zenToHanNum after the digit check; Character.isDigit
        	// also accepts full-width digits.
        	wkCode = CKana.zenToHanNum(wkCode);
        	// Codes are cut to 12 characters, so a 14-digit entry keeps its first 12 digits, and
        	// the field text is replaced with the result.
        	if(wkCode.length() > 12){
            	wkCode = wkCode.substring(0,12);
        	}

		    acText.setText(wkCode);
		    return true;
	    }

		// 数字のみで構成されているか
		private boolean checkNum(String str) {
			// Uses Character.isDigit, so any Unicode decimal digit counts and an empty string
			// returns true.
			int len = str.length();
			for (int i = 0; i < len; i++) {
				if (!Character.isDigit(str.charAt(i)))  return false;
			}
	        return true;
	    }

}
