/*
 * Builds a print-condition window: jbInit lays out period, closing-entry, tax, bumon, kamoku,
 * torihikisaki, line-count, yen-unit, display-type and style controls, and each constructor runs
 * setPrintInfo, then jbInit, then pnlFG.setup. dispContents fills the controls from defaults or
 * from a saved CSelInfo, and it applies the saved period first because the bumon and kamoku models
 * depend on the year. finalCheck turns the controls into a fresh SelInfo and CPrintJokenChobo and
 * stops at the first invalid input; beforePrint then appends detail-search conditions from
 * DetailsSelInfo. Protected hooks such as getBumonType, getKamokuTreeModelType and isChobo decide
 * which branches run.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcMyListCellRenderer;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CDateRangeKeyControl;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CMultiSelectionTree;
import AlnoVel.CPopupRefSortList;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CChoboInfo;
import AcData.CFlatKamokuTree;
import AcData.CKamokuRec;
import AcData.CPatternRec;
import AcData.CPrintInfo;
import AcData.CPrintJokenChobo;
import AcData.CRefHojokamokuTree;
import AcData.CRefKamokuTree;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CSelectList;
import AcData.CZeiKbnArray;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelNaibuTorihikiBumon;
import AcData.SelElement.CSelShisanhyo;
import AcData.SelElement.CSelSumBumon;

import SyreLia.CDetailsKensakuDlg;
import SyreLia.CSumBumonTreeDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CKana;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelDateRangeKey;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CSjis;
import CmData.CTrimmedTreeModel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.tree.TreePath;

public class CPSiteiFrm2 extends CPrintBasicFrm
{
	private static final long serialVersionUID = 1L;
	/**
	 * Public, and null until the first confirm event. After that it holds the source of the latest
	 * onConfirmShori call, whatever field that was, including period and date-key fields.
	 */
	public JComponent Compo = null;
	CChoboInfo ChoboInfo = null;
	/**
	 * Read once when the frame is created and used to filter torihikisaki by bumon.
	 */
	private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();
	/**
	 * Created by a field initializer, so it already exists when jbInit, running in the constructor
	 * body, passes it to canReferByBumon through getBzTorihikiArray.
	 */
	private CRefTables RefTables = new CRefTables();
	/**
	 * Set in jbInit to the frame's content pane, cast to JPanel and given a null layout, so every
	 * child placed on it needs explicit bounds.
	 */
	JPanel contentPane;

    /**
     * Root container for the form. jbInit sizes it, setPrintFrmItems receives it, each constructor
     * calls its setup only after jbInit has returned normally, and resetProperties derives the
     * print-button row from its height.
     */
    CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	// 科目
	CFieldGroupSub pnlKamokuFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlZeiFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlRadKamokuFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlOthersFGSub = new CFieldGroupSub(); 
	/**
	 * Groups the kamoku-betsu and hojokamoku-betsu radios. finalCheckOther reads radKamokuBetu,
	 * onChangedShori rebuilds the tree when either radio fires, and dispContents selects one from
	 * the first saved kamoku record.
	 */
	CButtonGroup grpKamokuBetu = new CButtonGroup();
	CAcRadioButton radHKamokuBetu = new CAcRadioButton();
	CAcRadioButton radKamokuBetu = new CAcRadioButton();
	CAcScrollPane scpKamoku = new CAcScrollPane();
	/**
	 * Its model is replaced on every setTreeHKamoku call, so any selection must be applied again
	 * after a rebuild, as dispContents does with getKamoku.
	 */
	CMultiSelectionTree treKamoku = new CMultiSelectionTree((byte) 2, false);
	/**
	 * Reassigned on each setTreeHKamoku call, built from the selected year's kishu and the user's
	 * summary-bumon codes.
	 */
	CRefHojokamokuTree HojokamokuTree = null;
	/**
	 * Kamoku of the selected year, taken from the chobo table when isChobo is true. setTreeHKamoku
	 * replaces a null result with an empty array, so the field is non-null after that call.
	 */
	CRefArray KamokuArray = null;
	/**
	 * Input bumon of the selected year narrowed to the codes InputRestrict allows, or null when
	 * the year has no table. finalCheckOther copies all of it into the bumon condition for a
	 * restricted user who checked the box but selected nothing.
	 */
	CRefArray BumonArray = null;
	/**
	 * One record per kamoku that passed checkKamokuArray, holding only its KamokuID. It is rebuilt
	 * from scratch on every setTreeHKamoku call.
	 */
	Vector<CSelHojokamokuRec> selHojokamokus;
	/**
	 * Flat tree last built by setTreeHKamoku for one of the flat tree types; the grouped type
	 * leaves the field as it was.
	 */
	CFlatKamokuTree FlatHKamokuTree = null;
	// 部門
	CAcScrollPane scpBumon = new CAcScrollPane();
	/**
	 * Input-bumon list. setChangeModel sets its model for each year, and finalCheckOther turns its
	 * selected values into the CSelBumon IDs.
	 */
	CSelectList lstBumon = new CSelectList(); 
	CAcCheckBox chkBumon = new CAcCheckBox();
	CButtonGroup grpZei = new CButtonGroup();
	CAcRadioButton radZeikomi = new CAcRadioButton();
	CAcRadioButton radZeinuki = new CAcRadioButton();
	CAcCheckBox chkKoumoku1 = new CAcCheckBox();
	CAcCheckBox chkKoumoku2 = new CAcCheckBox();
	CAcCheckBox chkKoumoku3 = new CAcCheckBox();
	CAcCheckBox chkKoumoku4 = new CAcCheckBox();
	CAcCheckBox chkKoumoku5 = new CAcCheckBox();
	CAcCheckBox chkKoumoku6 = new CAcCheckBox();
	JLabel lblKamokuHojo = new JLabel();
	JLabel lblKessanShiwake = new JLabel();
	JLabel lblDenmmKara = new JLabel();
	// 円単位
	CFieldGroupSub pnlYenTaniFGSub = new CFieldGroupSub();	
	CButtonGroup grpYenTani = new CButtonGroup();
	CAcRadioButton radYenTani0 = new CAcRadioButton();
	CAcRadioButton radYenTani1000 = new CAcRadioButton();
	// 表示タイプ
	CFieldGroupSub pnlHyojiTypeFGSub = new CFieldGroupSub();	
	CButtonGroup grpHyojiType = new CButtonGroup();
	CAcRadioButton radHyojiTypeZougen = new CAcRadioButton();
	CAcRadioButton radHyojiTypeKurikoshi = new CAcRadioButton();
	/**
	 * When true, setAllEnabled checks the bumon box and setchkBumonEnabled never enables it, so
	 * the user cannot turn bumon output off.
	 */
	boolean BumonHissu = false;
	// 集計部門ツリー
	CFieldGroupSub pnlBumonTreFGSub = new CFieldGroupSub();
	CAcScrollPane scpBumonTre = new CAcScrollPane();	
	/**
	 * Summary-bumon multi-selection tree. Its model comes from setPatternBumonTree and is null
	 * when the user may see no bumon or no pattern is selected.
	 */
	CMultiSelectionTree treBumon = new CMultiSelectionTree((byte) 1,false);
	/**
	 * Patterns of the selected year, limited to the codes from InputRestrict.getPatternCD, or null
	 * when the year has none. When it has entries, it also supplies the pattern combo's model.
	 */
	CRefArray BumonPatternArray = null;	
	CAcCheckBox chkBumonTre = new CAcCheckBox();
	/**
	 * Pattern choice for the summary tree. Changing it rebuilds treBumon, and getBumonArray and
	 * showBumonTree read its selected CPatternRec.
	 */
	CAcCombo cmbPatternBumon = new CAcCombo();
	JLabel lblNaibuTorihikiBumon = new JLabel();
	/**
	 * Internal-trade bumon field. It is cleared whenever the tree or the bumon enabling is
	 * rebuilt, and it is checked against the tree selection by chkNaibuTorihikiBumon.
	 */
	CAcRefText txtNaibuTorihikiBumon =new CAcRefText(true);
	JLabel lblYoshikiShitei = new JLabel();
	CFieldGroupSub pnlYoshikiShitei = new CFieldGroupSub();
	CButtonGroup grpYoshikiShitei = new CButtonGroup();
	CAcRadioButton radYoshikiShitei_11 = new CAcRadioButton();
	CAcRadioButton radYoshikiShitei_12 = new CAcRadioButton();
	CAcRadioButton radYoshikiShitei_13 = new CAcRadioButton();
	CAcRadioButton radYoshikiShitei_14 = new CAcRadioButton();
	/**
	 * Summary-bumon tree built by setPatternBumonTree for the chosen pattern, or the subtree for
	 * restricted users. setDefSumBumon selects its root, and dispContents maps saved input bumon
	 * onto it.
	 */
	protected CRefTree BumonTree = null;
	/**
	 * Set once in jbInit from the application's default pattern ID.
	 */
	protected String defPattern;
	/**
	 * Values getBumonType may return: input bumon are chosen from lstBumon and summary bumon from
	 * treBumon. Any other value, such as the 0 returned in this class, turns both paths off.
	 */
	protected final static byte BUMON_INP = 1;
	protected final static byte BUMON_SUM = 2;
	// 補助科目ごとの改ページ
	CFieldGroupSub pnlKHChangePageFGSub = new CFieldGroupSub();
	CAcCheckBox chkKHojoChangePage = new CAcCheckBox();
	// 取引先
	CFieldGroupSub pnlTorihikiFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlTorihikiChangePageFGSub = new CFieldGroupSub();
	CAcCheckBox chkTorihikiCode = new CAcCheckBox();
	CAcCheckBox chkTorihikiChangePage = new CAcCheckBox();
	CRefArray BzTorihikiArray = null;
	/**
	 * Built once in jbInit and shared by both torihikisaki fields through onFocusGetShori; it is
	 * null when no torihikisaki can be referred to.
	 */
	CPopupRefSortList BzTorihikiPopupList = null;
	/**
	 * Start of the torihikisaki code range. chkTorihikiCD normalizes its text in place, and an
	 * empty text means the range has no lower end.
	 */
	CAcTekiyoText refSttTorihiki = new CAcTekiyoText();
	CAcTekiyoText refEndTorihiki = new CAcTekiyoText();
	// 取引先の日付キー
	CAcText txtSttDateKey = new CAcText();
	CAcText txtEndDateKey = new CAcText();
	/**
	 * Validates the two date-key fields as a range. checkTorihikiDateKey uses it on each confirm,
	 * and finalCheckOther uses it on the final check to build the CSelDateRangeKey.
	 */
	CDateRangeKeyControl dateRangeKeyControl
    	= new CDateRangeKeyControl(txtSttDateKey, txtEndDateKey);
	JLabel lblTorihikiCodeKara = new JLabel("～");
	JLabel lblTorihikiDateKeyKara = new JLabel("～");
	// 明細行数
	CFieldGroupSub pnMeisaiLineFGSub = new CFieldGroupSub();
	CAcRadioButton radMeisai1 = new CAcRadioButton();
	CAcRadioButton radMeisai2 = new CAcRadioButton();
	CAcRadioButton radMeisai3 = new CAcRadioButton();
	CButtonGroup grpMeisaiLine = new CButtonGroup();
	JLabel lblMeisaiLine = new JLabel();
	CAcCheckBox chkShokuchi1N = new CAcCheckBox();
	CAcCheckBox chkKamoku = new CAcCheckBox();
	CAcCheckBox chkHojobetsu = new CAcCheckBox();
	JLabel lblTorihiki = new JLabel();
	JLabel lblTorihikiDate = new JLabel();
	CAcCheckBox chkOutCode = new CAcCheckBox();
	// 詳細検索
	JLabel lblDetail = new JLabel();
	CAcButton tgbKensaku = new CAcButton();
	/**
	 * Chobo conditions split off DefSelInfo in jbInit or returned by the detail-search dialog.
	 * Null or an empty element list both mean no narrowing is active.
	 */
	CSelInfo DetailsSelInfo = null;
	/**
	 * -1 means nothing has been written yet, so it differs from every line pattern.
	 */
	protected int MeisaiSuForChobo = -1;
	
	/**
	 * Empty hook. Each constructor calls it with the inherited PrintInfo before jbInit builds any
	 * control.
	 */
	protected void setPrintInfo(final CPrintInfo PrintInfo){}

	/**
	 * CAcException becomes CAcInstanceException for the caller. Any other exception is only
	 * printed, and the frame is still returned.
	 */
	public CPSiteiFrm2() throws CAcInstanceException
	{
		// Makes the frame receive window events in processWindowEvent even without registered
		// listeners.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// An override of setPrintInfo runs here, before a subclass's own field initializers.
		setPrintInfo(PrintInfo);
		try
		{
			// If jbInit throws, setup is skipped; setup runs only once every control has been
			// configured and added.
			jbInit();
            pnlFG.setup();
		}
		catch (CAcException e)
		{
			throw(new CAcInstanceException(e));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same sequence as the no-argument constructor, except that the superclass first receives the
	 * default selection and print condition. A CAcException from jbInit or setup is wrapped the
	 * same way.
	 */
	public CPSiteiFrm2(final CSelInfo DefSelInfo, final CPrintJoken DefPrJoken)
			throws CAcInstanceException
	{
		super(DefSelInfo, DefPrJoken);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setPrintInfo(PrintInfo);
		try
		{
			jbInit();
            pnlFG.setup();
		}
		catch (CAcException e)
		{
			throw(new CAcInstanceException(e));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Configures every control with fixed bounds inside null layouts, then calls resetProperties
	 * and addComponents, stores the default pattern, runs setPrintFrmItems and printFrm_jbInit on
	 * pnlFG, seeds the yen-unit default and title, and finally splits the chobo elements out of
	 * DefSelInfo.
	 */
	public void jbInit() throws Exception
	{
		pnlKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlKamokuFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
		pnlKamokuFGSub.setBounds(new Rectangle(22, 191, 233, 240));
		pnlKamokuFGSub.setLayout(null);
		pnlKamokuFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		//
		pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBumonFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
		pnlBumonFGSub.setBounds(new Rectangle(273, 23, 233, 171));
		pnlBumonFGSub.setLayout(null);
		//
		pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlNendoFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
		pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 140));
		pnlNendoFGSub.setLayout(null);
		pnlNendoFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		//
		pnlZeiFGSub.setBounds(new Rectangle(273, 225, 233, 29));
		pnlZeiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlZeiFGSub.setLayout(null);
		pnlZeiFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		//
		pnlYenTaniFGSub.setBounds(new Rectangle(273, 468, 233, 29));
		pnlYenTaniFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlYenTaniFGSub.setLayout(null);
		pnlYenTaniFGSub.setBackground(new Color(213, 205, 229));
		pnlYenTaniFGSub.setOpaque(false);
		pnlYenTaniFGSub.setVisible(false);
		//
		radYenTani0.setText("円単位");
		radYenTani0.setBounds(new Rectangle(276, 219, 80, 16));
		radYenTani0.setBackground(new Color(213, 205, 229));
		radYenTani0.setBounds(new Rectangle(18, 6, 80, 18));
		radYenTani0.setOpaque(false);
		radYenTani0.setVisible(false);
		radYenTani0.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		//
		radYenTani1000.setOpaque(false);
		radYenTani1000.setBounds(new Rectangle(366, 219, 88, 18));
		radYenTani1000.setText("千円単位");
		radYenTani1000.setBackground(new Color(213, 205, 229));
		radYenTani1000.setBounds(new Rectangle(108, 6, 88, 18));
		radYenTani1000.setVisible(false);
		radYenTani1000.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		//
		grpYenTani.add(this.radYenTani0, true);
		grpYenTani.add(this.radYenTani1000, true);
		//
		pnlHyojiTypeFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHyojiTypeFGSub.setLayout(null);
		pnlHyojiTypeFGSub.setBackground(new Color(213, 205, 229));
		pnlHyojiTypeFGSub.setOpaque(false);
		pnlHyojiTypeFGSub.setVisible(false);
		//
		radHyojiTypeZougen.setText("増減");
		radHyojiTypeZougen.setBackground(new Color(213, 205, 229));
		radHyojiTypeZougen.setOpaque(false);
		radHyojiTypeZougen.setVisible(false);
		radHyojiTypeZougen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		//
		radHyojiTypeKurikoshi.setOpaque(false);
		radHyojiTypeKurikoshi.setText("繰越");
		radHyojiTypeKurikoshi.setBackground(new Color(213, 205, 229));
		radHyojiTypeKurikoshi.setVisible(false);
		radHyojiTypeKurikoshi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		//
		grpHyojiType.add(this.radHyojiTypeZougen, false);
		grpHyojiType.add(this.radHyojiTypeKurikoshi, true);
		
		// Both list panes always show a vertical scroll bar. The kamoku tree is made non-editable
		// so its nodes can only be selected.
		scpKamoku.setBounds(new Rectangle(4, 6, 225, 230));
		scpKamoku.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		scpBumon.setBounds(new Rectangle(7, 6, 220, 156));
		scpBumon.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		treKamoku.setEditable(false);
		//
		lblDendtKara.setFont(new java.awt.Font("Monospaced", 0, 12));
		lblDendtKara.setText("～");
		lblDendtKara.setBounds(new Rectangle(141, 57, 19, 26));
		lblSttGatudo.setBounds(new Rectangle(110, 82, 33, 26));
		lblSttGatudo.setText("月度");
		lblSttGatudo.setFont(new java.awt.Font("Monospaced", 0, 12));
		lblEndGatudo.setFont(new java.awt.Font("Monospaced", 0, 12));
		lblEndGatudo.setText("月度");
		lblEndGatudo.setBounds(new Rectangle(181, 81, 29, 26));
		lblKikanTitle.setBounds(new Rectangle(14, 2, 47, 21));
		lblKikanTitle.setText("期間");
		// 4 is SwingConstants.RIGHT, so the period's day and month digits are right-aligned.
		txtEnddendt.setHorizontalAlignment(4);
		txtEnddendt.setFont(new java.awt.Font("Monospaced", 0, 12));
		txtEnddendt.setBounds(new Rectangle(158, 59, 50, 21));
		txtSttdendt.setBounds(new Rectangle(86, 59, 50, 21));
		txtSttdendt.setHorizontalAlignment(4);
		txtSttdendt.setFont(new java.awt.Font("Monospaced", 0, 12));
		txtSttdenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
		txtSttdenmm.setHorizontalAlignment(4);
		txtSttdenmm.setBounds(new Rectangle(87, 85, 21, 21));
		txtEnddenmm.setBounds(new Rectangle(158, 85, 21, 21));
		txtEnddenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
		txtEnddenmm.setHorizontalAlignment(4);
		radDendt.setBounds(new Rectangle(41, 59, 43, 20));
		radDendt.setFont(new java.awt.Font("Monospaced", 0, 12));
		radDendt.setSelected(true);
		radDendt.setText("日付");
		radDendt.setBackground(new Color(213, 205, 229));
		radDendt.setOpaque(false);
		//
		pnlRadKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlRadKamokuFGSub.setOpaque(false);
		pnlRadKamokuFGSub.setBounds(new Rectangle(280, 401, 227, 29));
		pnlRadKamokuFGSub.setLayout(null);
		//
		radKamokuBetu.setText("科目別");
		radKamokuBetu.setBackground(new Color(213, 205, 229));
		radKamokuBetu.setBounds(new Rectangle(15, 5, 64, 18));
		radKamokuBetu.setOpaque(false);
		//
		radHKamokuBetu.setText("補助科目別");
		radHKamokuBetu.setOpaque(false);
		// The hojokamoku-betsu radio starts selected, but dispContents later applies
		// getDefaultKamokuBetu, which returns radKamokuBetu in this class.
		radHKamokuBetu.setSelected(true);
		radHKamokuBetu.setBackground(new Color(213, 205, 229));
		radHKamokuBetu.setBounds(new Rectangle(110, 5, 85, 18));
		//
		lblKamokuHojo.setText("科目／補助科目");
		lblKamokuHojo.setBounds(new Rectangle(11, 172, 93, 20));
		radDenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
		radDenmm.setText("月");
		radDenmm.setBounds(new Rectangle(41, 83, 43, 20));
		radDenmm.setBackground(new Color(213, 205, 229));
		radDenmm.setOpaque(false);
		//
		contentPane = (JPanel) this.getContentPane();
		this.setSize(new Dimension(522, 600));
		this.setTitle("印刷条件");
		contentPane.setBounds(new Rectangle(10, 10, 700, 535));
		contentPane.setLayout(null);
		contentPane.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBounds(new Rectangle(-3, 0, 522, 600));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setOpaque(true);
        //
		pnlFGSub.setLayout(null);
		pnlFGSub.setBounds(new Rectangle(0, 40, 541, 490));
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setOpaque(true);
		//
		radKessan1.setSelected(true);
		radKessan1.setText("含む");
		radKessan1.setBackground(new Color(213, 205, 229));
		radKessan1.setBounds(new Rectangle(60, 10, 43, 18));
		radKessan1.setOpaque(false);
		//
		radKessan2.setBounds(new Rectangle(106, 10, 67, 18));
		radKessan2.setBackground(new Color(213, 205, 229));
		radKessan2.setText("含まない");
		radKessan2.setOpaque(false);
		//
		radKessan3.setBounds(new Rectangle(174, 10, 43, 18));
		radKessan3.setText("単独");
		radKessan3.setBackground(new Color(213, 205, 229));
		radKessan3.setOpaque(false);
		//
		lblKessanShiwake.setText("決算仕訳");
		lblKessanShiwake.setBounds(new Rectangle(4, 10, 50, 16));
		cmbNendo.setBounds(new Rectangle(10, 32, 180, 21));
		//
		pnlTorihikiFGSub.setLayout(null);
		pnlTorihikiFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
		//
		chkTorihikiCode.setText("取引先別に出力する");
		chkTorihikiCode.setBackground(new Color(213, 205, 229));
		chkTorihikiCode.setOpaque(false);
		//
		refSttTorihiki.setFont(CAcConstant.FONT_NUM);
		refSttTorihiki.setMaxLen(30);
		refSttTorihiki.setDispFormat (1);

		refEndTorihiki.setFont(CAcConstant.FONT_NUM);
		refEndTorihiki.setMaxLen(30);
		refEndTorihiki.setDispFormat (1);
		//
		lblTorihikiCodeKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblTorihikiCodeKara.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTorihikiCodeKara.setText("～");
		// Runs after the field initializers for RefTables and MySumBumonCDs, so the popup is
		// already filtered by the user's summary bumon.
		BzTorihikiPopupList = this.getBzTorihikiArray();
		//
		txtSttDateKey.setFont(CAcConstant.FONT_CHAR);
        txtSttDateKey.setMargin(CAcConstant.MARGIN_CHAR);
        txtEndDateKey.setFont(CAcConstant.FONT_CHAR);
        txtEndDateKey.setMargin(CAcConstant.MARGIN_CHAR);
		lblTorihikiDateKeyKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblTorihikiDateKeyKara.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTorihikiDateKeyKara.setText("～");
		lblTorihikiDate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblTorihikiDate.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTorihikiDate.setText("日付");
		//
		pnMeisaiLineFGSub.setLayout(null);
		pnMeisaiLineFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnMeisaiLineFGSub.setBorder(BorderFactory.createEtchedBorder());
		//
		radMeisai2.setText("２行明細");
		radMeisai2.setOpaque(false);
		radMeisai2.setSelected(true);
		radMeisai2.setBackground(new Color(213, 205, 229));
		radMeisai2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		//
		radMeisai3.setText("３行明細");
		radMeisai3.setOpaque(false);
		radMeisai3.setSelected(true);
		radMeisai3.setBackground(new Color(213, 205, 229));
		radMeisai3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		//
		lblMeisaiLine.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblMeisaiLine.setFont(CAcConstant.FONT_BODYLITERAL);
		lblMeisaiLine.setText("明細行数指定");
		//
		pnlOthersFGSub.setBounds(new Rectangle(273, 325, 233, 133));
		pnlOthersFGSub.setLayout(null);
		pnlOthersFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		//
		chkBumon.setText("部門別に出力");
		chkBumon.setBounds(new Rectangle(259, 3, 101, 20));
		chkBumon.setBackground(new Color(213, 205, 229));
		chkBumon.setOpaque(false);
		//
		chkKoumoku3.setText("期間計を出力する");
		//
		chkKoumoku2.setText("月計を出力する");
		//
		chkKoumoku6.setText("補助科目ありの科目も出力する");
		//
		chkKoumoku5.setText("繰越のみのページも出力する");
		//
		chkKoumoku4.setText("月ごとに改ページする");
		//
		chkKoumoku1.setText("日計を出力する");
		//
		chkKoumoku1.setOpaque(false);
		chkKoumoku2.setOpaque(false);
		chkKoumoku3.setOpaque(false);
		chkKoumoku4.setOpaque(false);
		chkKoumoku5.setOpaque(false);
		chkKoumoku6.setOpaque(false);

		//
		chkKoumoku1.setBackground(new Color(213, 205, 229));
		chkKoumoku2.setBackground(new Color(213, 205, 229));
		chkKoumoku3.setBackground(new Color(213, 205, 229));
		chkKoumoku6.setBackground(new Color(213, 205, 229));
		chkKoumoku5.setBackground(new Color(213, 205, 229));
		chkKoumoku4.setBackground(new Color(213, 205, 229));
		
		//
		chkKoumoku1.setBounds(new Rectangle(5, 5, 109, 22));
		chkKoumoku2.setBounds(new Rectangle(5, 30, 109, 22));
		chkKoumoku3.setBounds(new Rectangle(5, 55, 121, 22));
		chkKoumoku4.setBounds(new Rectangle(5, 80, 145, 22));
		chkKoumoku5.setBounds(new Rectangle(5, 105, 181, 22));
		chkKoumoku6.setBounds(new Rectangle(5, 130, 193, 22));
		//
		radZeikomi.setText("税込で集計");
		radZeikomi.setBounds(new Rectangle(276, 219, 80, 16));
		radZeikomi.setBackground(new Color(213, 205, 229));
		radZeikomi.setBounds(new Rectangle(18, 6, 80, 18));
		radZeikomi.setOpaque(false);
		//
		radZeinuki.setOpaque(false);
		radZeinuki.setBounds(new Rectangle(366, 219, 88, 18));
		radZeinuki.setText("税抜で集計");
		radZeinuki.setBackground(new Color(213, 205, 229));
		radZeinuki.setBounds(new Rectangle(108, 6, 88, 18));

		//
		lblDenmmKara.setBounds(new Rectangle(141, 83, 19, 26));
		lblDenmmKara.setText("～");
		lblDenmmKara.setFont(new java.awt.Font("Monospaced", 0, 12));
		lstBumon.setCellRenderer(new CAcMyListCellRenderer());
		pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBumonTreFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
		pnlBumonTreFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlBumonTreFGSub.setLayout(null);
		scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // treBumon goes into scpBumonTre's viewport here, before it has any model;
        // setPatternBumonTree supplies the model later.
        scpBumonTre.getViewport().add(treBumon, null);

		chkBumonTre.setText("部門別に出力");
		chkBumonTre.setBackground(new Color(213, 205, 229));
		chkBumonTre.setOpaque(false);
		
		// While the field below is hidden or empty, no internal-trade condition is added and
		// chkNaibuTorihikiBumon passes.
		lblNaibuTorihikiBumon.setText("内部取引部門指定");
		lblNaibuTorihikiBumon.setOpaque(false);
		//
		txtNaibuTorihikiBumon.setFont(CAcConstant.FONT_CHAR);
		txtNaibuTorihikiBumon.setMargin(CAcConstant.MARGIN_CHAR);
		//
		lblYoshikiShitei.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblYoshikiShitei.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYoshikiShitei.setText("様式指定");
		lblYoshikiShitei.setBounds(new Rectangle(265, 268, 100, 21));
		//
		pnlYoshikiShitei.setBorder(BorderFactory.createEtchedBorder());
		pnlYoshikiShitei.setFont(new java.awt.Font("Monospaced", 0, 12));
		pnlYoshikiShitei.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlYoshikiShitei.setLayout(null);
		pnlYoshikiShitei.setBounds(new Rectangle(273, 290, 253, 42));
		//
		radYoshikiShitei_11.setOpaque(false);
		// The radio labels come from style-table entries 11 to 14, the same numbers
		// finalCheckOther uses to read YoshikiNo.
		radYoshikiShitei_11.setText(CCmConstant.DefYoshikiInfoRecs.GetYoshikiInfo(11).Name);
		radYoshikiShitei_11.setBackground(new Color(213, 205, 229));
		radYoshikiShitei_11.setBounds(new Rectangle(10, 10, 100, 18));
		radYoshikiShitei_11.setVisible(true);
		radYoshikiShitei_11.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		//
		radYoshikiShitei_12.setOpaque(false);
		radYoshikiShitei_12.setText(CCmConstant.DefYoshikiInfoRecs.GetYoshikiInfo(12).Name);
		radYoshikiShitei_12.setBackground(new Color(213, 205, 229));
		radYoshikiShitei_12.setBounds(new Rectangle(10, 10, 100, 18));
		radYoshikiShitei_12.setVisible(true);
		radYoshikiShitei_12.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		//
		radYoshikiShitei_13.setOpaque(false);
		radYoshikiShitei_13.setText(CCmConstant.DefYoshikiInfoRecs.GetYoshikiInfo(13).Name);
		radYoshikiShitei_13.setBackground(new Color(213, 205, 229));
		radYoshikiShitei_13.setBounds(new Rectangle(120, 10, 100, 18));
		radYoshikiShitei_13.setVisible(true);
		radYoshikiShitei_13.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		//
		radYoshikiShitei_14.setOpaque(false);
		radYoshikiShitei_14.setText(CCmConstant.DefYoshikiInfoRecs.GetYoshikiInfo(14).Name);
		radYoshikiShitei_14.setBackground(new Color(213, 205, 229));
		radYoshikiShitei_14.setBounds(new Rectangle(120, 10, 100, 18));
		radYoshikiShitei_14.setVisible(true);
		radYoshikiShitei_14.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		//
		grpYoshikiShitei.add(this.radYoshikiShitei_11, false);
		grpYoshikiShitei.add(this.radYoshikiShitei_12, false);
		grpYoshikiShitei.add(this.radYoshikiShitei_13, false);
		grpYoshikiShitei.add(this.radYoshikiShitei_14, false);
		//
		chkShokuchi1N.setText("１：Ｎ仕訳を１行で出力する");
		chkShokuchi1N.setOpaque(false);
		chkShokuchi1N.setVisible(false);
		//
		chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkBumonTre.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKamokuHojo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblSttGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblDendtKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radDendt.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radDenmm.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblDenmmKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKessan3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKessan2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKessan1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKessanShiwake.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radZeikomi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radZeinuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkKoumoku1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkKoumoku2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkKoumoku3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkKoumoku4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkKoumoku5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkKoumoku6.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkTorihikiCode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkShokuchi1N.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkHojobetsu.setVisible(false);
		chkOutCode.setText("コードを出力する");
		chkOutCode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkOutCode.setBackground(new Color(213, 205, 229));
		chkOutCode.setOpaque(false);
		// Hidden here, so setIsOutCode in finalCheckOther receives false unless something shows
		// the box.
		chkOutCode.setVisible(false);
		lblDetail.setHorizontalAlignment(2);
		lblDetail.setOpaque(false);
		lblDetail.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDetail.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		// The detail-search button starts hidden and disabled. When it is entered, onEnteredShori
		// opens the dialog instead of passing the event on.
		tgbKensaku.setText("詳細検索");
		tgbKensaku.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		tgbKensaku.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		tgbKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		tgbKensaku.setVisible(false);
		tgbKensaku.setEnabled(false);

		// Both hooks run before setPrintFrmItems and printFrm_jbInit, so an override's changes are
		// in place before pnlFG's items are handed to the base frame.
		resetProperties();
		addComponents();
		defPattern = CAppInfo.getAppInfo().DefaultPatternID;
 		setPrintFrmItems(pnlFG);

 		printFrm_jbInit();

		// Seeds the stored yen-unit default from getMyInfoYenTani. dispContents maps it onto a
		// radio, and finalCheckOther writes the user's choice back.
		setDefYenTani(getMyInfoYenTani());
		resetTitleProperties();
		//
		if ( DefSelInfo != null )
		{
			// The loop below walks backwards so that remove(i) never shifts an element not yet
			// visited. Example: with elements 0 to 2, removing index 2 leaves indices 0 and 1 in
			// place. DetailsSelInfo therefore receives the chobo elements in reverse order.
			DetailsSelInfo = new CSelInfo();

			// 帳簿用の詳細条件を既定の条件から取り出す
			for ( int i = DefSelInfo.SelElements.size() - 1; i>= 0; i-- )
			{
				final CSelElement sel_elm = (CSelElement) DefSelInfo.SelElements.get(i);
				if ( !sel_elm.IsChobo() )
				{
					continue;
				}

				DetailsSelInfo.SelElements.add(sel_elm);
				// The element is removed from DefSelInfo, so after this it is held only by
				// DetailsSelInfo.
				DefSelInfo.SelElements.remove(i);
			}

			// When nothing was moved, DetailsSelInfo is kept null, so isSiborikomichu reports
			// false and beforePrint adds nothing.
			if ( DetailsSelInfo.SelElements.size() <= 0) DetailsSelInfo = null;
		}
    }
	protected void resetTitleProperties(){
	}
	protected void processWindowEvent(WindowEvent e)
	{
		super.processWindowEvent(e);
	}
	/**
	 * Empty hook. jbInit calls it once, after resetProperties and before setPrintFrmItems.
	 */
	protected void addComponents()
	{
	}
	/**
	 * Called once from jbInit, before addComponents.
	 */
	protected void resetProperties()
	{
		// Example: with pnlFG 600 high, y is 600 - 95 + 45 - 10 = 540.
		pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 95 + 45 - 10, 522, 25));
	}
	/**
	 * SelInfo is created anew on every check, so a failed earlier attempt leaves no elements
	 * behind. The period is validated first, and finalCheckOther relies on the period element it
	 * adds.
	 */
	protected boolean finalCheck()
	{
 		SelInfo = new CSelInfo();
 		//
 		if ( !finalCheckKikan() ) return false;
 		return finalCheckOther();
	}

	/**
	 * Returns setNendoJoho's result unchanged; false stops finalCheck before any other control is
	 * read.
	 */
	protected boolean finalCheckKikan()
	{
		if ( !setNendoJoho() )
        {
            return false;
        }
		return true;
	}

	/**
	 * Reads the controls in a fixed order and returns false at the first failure, after showing
	 * its message. Elements added before the failure stay in SelInfo until finalCheck replaces it.
	 * The 1:N flag is written first, to whatever getSelElement(1) returns, which must be a
	 * CSelDate or the cast fails.
	 */
	protected boolean finalCheckOther()
	{
		//
		if ( chkShokuchi1N.isVisible())
			((CSelDate)SelInfo.getSelElement(1)).setShokuchi1N(chkShokuchi1N.isSelected());

		// A fresh print condition is built on every check. All flags below are written to this
		// object, so nothing carries over from an earlier check.
		PrintJoken = new CPrintJokenChobo();
		((CPrintJokenChobo)PrintJoken).setIsZeikomiShukei(radZeikomi.isSelected());
		((CPrintJokenChobo)PrintJoken).setIsShukeiOfDay(chkKoumoku1.isSelected());
		((CPrintJokenChobo)PrintJoken).setIsShukeiOfMonth(chkKoumoku2.isSelected());
		((CPrintJokenChobo)PrintJoken).setIsShukeiOfTerm(chkKoumoku3.isSelected());
		((CPrintJokenChobo)PrintJoken).setIsNextPagePerMonth(chkKoumoku4.isSelected());
		((CPrintJokenChobo)PrintJoken).setIsPageOfKurikoshi(chkKoumoku5.isSelected());
		((CPrintJokenChobo)PrintJoken).setIsKamokuHasHojo(chkKoumoku6.isSelected());
		//科目別
		((CPrintJokenChobo)PrintJoken).setIsKamokuBetu(radKamokuBetu.isSelected());			
		//取引先別
		((CPrintJokenChobo)PrintJoken).IsTorihikisakiBetu = chkTorihikiCode.isSelected();				
		//取引先ごとの改ページ
		((CPrintJokenChobo)PrintJoken).IsChangePageByTorihikisaki = chkTorihikiChangePage.isSelected();
		//補助科目ごとの改ページ
		((CPrintJokenChobo)PrintJoken).IsChangePageByHojo = chkKHojoChangePage.isSelected();		
		//
		((CPrintJokenChobo)PrintJoken).IsKessanMotocho = isKessanMotocho();
        //取引先元帳かどうか
		((CPrintJokenChobo)this.PrintJoken).IsTorihikisakiMotocho = (CPrintInfo.getDataType(PrintInfo.PrintType) == 2320);		
		//様式指定
		if (radYoshikiShitei_11.isVisible() )
		{
			// Only one style pair is read. When radio 11 is shown, the choice is 11, or 14 for any
			// other state. When only radio 12 is shown, it is 12, or else 13. Example: radio 12
			// shown with nothing selected stores entry 13's YoshikiNo. With neither shown, no
			// style is set.
			if( grpYoshikiShitei.getButton() == radYoshikiShitei_11 )
			{
				final int iYoshikiNO = CCmConstant.DefYoshikiInfoRecs.GetYoshikiInfo(11).YoshikiNo;
				((CPrintJokenChobo)PrintJoken).setYoshikiNO(iYoshikiNO);
				// The number is also stored as the default, so dispContents reselects the same
				// style on the next display.
				this.setDefYoshikiNO(iYoshikiNO);
			}
			else
			{
				final int iYoshikiNO = CCmConstant.DefYoshikiInfoRecs.GetYoshikiInfo(14).YoshikiNo;
				((CPrintJokenChobo)PrintJoken).setYoshikiNO(iYoshikiNO);
				this.setDefYoshikiNO(iYoshikiNO);
			}
		}
		else if (radYoshikiShitei_12.isVisible() )
		{
			if( grpYoshikiShitei.getButton() == radYoshikiShitei_12 )
			{
				final int iYoshikiNO = CCmConstant.DefYoshikiInfoRecs.GetYoshikiInfo(12).YoshikiNo;
				((CPrintJokenChobo)PrintJoken).setYoshikiNO(iYoshikiNO);
				this.setDefYoshikiNO(iYoshikiNO);
			}
			else
			{
				final int iYoshikiNO = CCmConstant.DefYoshikiInfoRecs.GetYoshikiInfo(13).YoshikiNo;
			 	((CPrintJokenChobo)PrintJoken).setYoshikiNO(iYoshikiNO);
			 	this.setDefYoshikiNO(iYoshikiNO);
			}
		}

		// Yen unit is 1 for yen and 2 for thousand yen. The value is also stored as the default
		// that dispContents maps back onto the radio buttons.
		if (radYenTani0.isVisible())
		{
			if( grpYenTani.getButton() == radYenTani0 )
			{
			 	((CPrintJokenChobo)PrintJoken).setYenTani(1);
			 	this.setDefYenTani(1);
			}
			else
			{
			 	((CPrintJokenChobo)PrintJoken).setYenTani(2);
			 	this.setDefYenTani(2);
			}
		}
		//表示タイプ
		if (pnlHyojiTypeFGSub.isVisible())
		{
	        // Display type 1 needs the Zougen radio to be both visible and selected; every other
	        // state, including no selection at all, gives 2.
	        final CSelShisanhyo se = new CSelShisanhyo();
			
			if ( radHyojiTypeZougen.isVisible() && radHyojiTypeZougen.isSelected() )
			{
				se.setHyojiType(1);
			}
			else
			{
				se.setHyojiType(2);
			}
			SelInfo.SelElements.add(se);
		}
		//明細行数
		if ( radMeisai3.isSelected() )
		{
			((CPrintJokenChobo)PrintJoken).MLinePattern = 3;
		}
		else if ( radMeisai2.isSelected() )
		{
			((CPrintJokenChobo)PrintJoken).MLinePattern = 2;
		}
		else
		{
			((CPrintJokenChobo)PrintJoken).MLinePattern = 1;
		}
		((CPrintJokenChobo)PrintJoken).IsChangePageByKamoku = chkKamoku.isSelected();
		//
		switch(getBumonType())
		{
		// Both bumon switches use getBumonType, so the flag set here and the conditions added
		// below always come from the same control.
		case BUMON_INP:
			((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(chkBumon.isSelected());
			break;
		case BUMON_SUM:
			((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(chkBumonTre.isSelected());
			break;
		// Reached for the 0 that getBumonType returns in this class, so bumon-betsu output is off.
		default:
			((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(false);
		}
		
		//部門の選択条件
		switch(getBumonType())
		{
		case BUMON_INP:
			// SelBumon stays null when the box is unchecked, or when it is checked with an empty
			// selection by a full-authority user; no bumon condition is then added.
			CSelBumon SelBumon = null;
			//
			if(chkBumon.isSelected() && !lstBumon.isSelectionEmpty())
			{
				SelBumon = new CSelBumon();
				//
				final Object[] ojSBumons = lstBumon.getSelectedValues();
				//
				for (int i = 0; i < ojSBumons.length; i++)
					SelBumon.add( ((CRefRec)ojSBumons[i]).ID);
				//
				SelInfo.SelElements.add(SelBumon);
			}
			else if (chkBumon.isSelected() && !InputRestrict.hasAllAuthority())
			{
				//未選択の場合は参照可能な部門をすべて対象にする
				if (this.isAllSelBumon())
				{
					// Example: a restricted user with the box checked, nothing selected and 3
					// bumon in BumonArray gets a condition holding those 3 IDs. With BumonArray
					// null or empty, the count is 0, SelBumon stays null and the check fails with
					// a message. The check also fails when isAllSelBumon returns false.
					int iCntBumon = BumonArray == null ? 0 : BumonArray.size();
					if (iCntBumon > 0)
					{
						SelBumon = new CSelBumon();
						//
						for (int i = 0; i < iCntBumon; i++)
						{
							SelBumon.add( BumonArray.get( i ).ID );
						}
						SelInfo.SelElements.add(SelBumon);
					}
				}
				if ((SelBumon == null) || (SelBumon.size() == 0))
				{
					CMsgBox.show(this, 9, CMessages.getMessage(12), "CPSiteiFrm");
					return false;
				}
			}
			// The internal-trade bumon must lie under the selected summary bumon. Only then is it
			// added as its own element.
			if (!chkNaibuTorihikiBumon())
	        {
	            CMsgBox.show(this, 199, "部門", "");
	            return false;
	        }
			// The condition is added only when the field is shown and holds a record; an empty
			// field adds nothing.
			if (txtNaibuTorihikiBumon.isVisible())
			{
			    CRefRec rec = txtNaibuTorihikiBumon.getRefRec();
			    String sBumonCode = (rec == null ? null : rec.ID);
			    if (sBumonCode != null)
			    {
			        CSelNaibuTorihikiBumon SelNaibuBumon = new CSelNaibuTorihikiBumon();
			        //
			        SelNaibuBumon.add(sBumonCode);
			        //
			        SelInfo.SelElements.add(SelNaibuBumon);
			    }
			}
			break;
		case BUMON_SUM:
			// An empty tree selection is an error, and focus returns to the tree. A selection that
			// converts to no CSelSumBumon does not fail; it just turns bumon-betsu off.
			if (chkBumonTre.isSelected())
			{
				CSelSumBumon SelSumBumon = null;
				//
				if (treBumon.isSelectionEmpty())
				{
					CMsgBox.show(this, 8, "集計部門", "CPkSiteiFrm");
					this.NextCompo = treBumon;
					return false;
				}
				else if ((SelSumBumon = CSelGetSupport.createSelSumBumon(treBumon.getSelectionList())) == null
						|| SelSumBumon.size() == 0)
				{
					((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(false);
				}
				else
				{
					SelInfo.SelElements.add(SelSumBumon);
				}
				if (!chkNaibuTorihikiBumon())
		        {
		            CMsgBox.show(this, 199, "部門", "");
		            return false;
		        }
				if (txtNaibuTorihikiBumon.isVisible())
				{
				    CRefRec rec = txtNaibuTorihikiBumon.getRefRec();
				    String sBumonCode = (rec == null ? null : rec.ID);
				    if (sBumonCode != null)
				    {
				        CSelNaibuTorihikiBumon SelNaibuBumon = new CSelNaibuTorihikiBumon();
				        //
				        SelNaibuBumon.add(sBumonCode);
				        //
				        SelInfo.SelElements.add(SelNaibuBumon);
				    }
				}
			}
			break;
		default:
			;
		}
		
		//科目の選択条件
		if (getContentPane().isAncestorOf(pnlKamokuFGSub))
		{
			// Kamoku are read only when pnlKamokuFGSub has been added to the content pane;
			// otherwise no kamoku condition is added and no kamoku check can fail.
			CSelKamoku SelKamoku  = null;
			// The selection type decides what an empty result means. NOSELECTION_ASALL falls back
			// to every kamoku in the tree, NOSELECTION_ASNONE_OK accepts no kamoku condition, and
			// any other type fails with a message.
			int iKamokuSelType = this.getKamokuSelectionType();
			
			SelKamoku = CSelGetSupport.createSelKamoku(treKamoku.getSelectionList());
			if (iKamokuSelType == NOSELECTION_ASALL 
					&& (SelKamoku == null || SelKamoku.size() == 0))
			{
				SelKamoku = CSelGetSupport.createSelKamoku(treKamoku.getAllList());
			}

			if ( SelKamoku != null && SelKamoku.size() > 0 )
			{
				SelInfo.SelElements.add(SelKamoku);
			}
			else if ( iKamokuSelType != NOSELECTION_ASNONE_OK)
			{
				CMsgBox.show(this, 9, CMessages.getMessage(10), "CPSiteiFrm");
				return false;
			}
		}
		//取引先の選択条件
		if (this.chkTorihikiCode.isSelected())
		{
			// Each non-blank code goes through chkTorihikiCD, which rewrites the field. The texts
			// are read again below, so the normalized codes are the ones used.
			String sttTor = this.refSttTorihiki.getText().trim();
			String endTor = this.refEndTorihiki.getText().trim();
			if (!sttTor.equals("") && !this.chkTorihikiCD(this.refSttTorihiki))
				return false;
			if (!endTor.equals("") && !this.chkTorihikiCD(this.refEndTorihiki))
				return false;
			String sttBzTori = this.refSttTorihiki.getText();
			String endBzTori = this.refEndTorihiki.getText();
			
			// An empty end becomes null and leaves that side of the range open. With both ends
			// null, no torihikisaki condition is added.
			if (sttBzTori != null && sttBzTori.length() == 0) 
				sttBzTori = null;
			if (endBzTori != null && endBzTori.length() == 0) 
				endBzTori = null;
			
			if (sttBzTori != null || endBzTori != null )
			{
				// Codes compare as strings, not as numbers. Example: start 9 and end 10 fails,
				// because "9" sorts after "10".
				if (!chkRangeTorihikiCD(sttBzTori, endBzTori))
				{
					return false;
				}
					
				final CSelBzTorihikisaki se = new CSelBzTorihikisaki();
				se.set(sttBzTori, endBzTori);
				SelInfo.SelElements.add(se);
			}
			
			// Checked only when the application uses date keys. The first error moves focus to the
			// offending field and stops the check.
			if (CAppInfo.getAppInfo().UseTorihikisakiDateKey && dateRangeKeyControl != null)
            {
                CDateRangeKeyControl.CErrInfo info = dateRangeKeyControl.errorCheck();
                if (info != null) {
                    info.m_ErrCompo.requestFocus();
                    CMsgBox.show(this, info.m_ErrNo, "日付", "CPSiteiFrm");
                    return false;
                }
                CSelDateRangeKey Sel2 = dateRangeKeyControl.getSelDateRangeKey();
                if (Sel2 != null) {
                    SelInfo.SelElements.add(Sel2);
                }
            }
		}
		
		if (this.chkTorihikiChangePage.isSelected())
		{
	        
		}
		
		// When chkHojobetsu is shown, it overrides the kamoku-betsu flag taken from the radio
		// buttons earlier. A checked box means not kamoku-betsu.
		if (chkHojobetsu.isVisible())
			((CPrintJokenChobo)PrintJoken).setIsKamokuBetu(!chkHojobetsu.isSelected());

		((CPrintJokenChobo)PrintJoken).IsOutJiHojoOnMeisai = isOutJiHojoOnMeisai((CPrintJokenChobo)PrintJoken);
		
		// True only when chkOutCode is both shown and checked; jbInit hides it.
		PrintJoken.setIsOutCode(chkOutCode.isVisible() && chkOutCode.isSelected());
        return true;
	}
	
	/**
	* 内部取引部門が選択中の集計部門に含まれるか
	**/
	private boolean chkNaibuTorihikiBumon()
	{
	    // A shown, filled field must match an input bumon code under one of treBumon's selected
	    // CBumonRec nodes; each node is expanded with getSumInpBumonCDs. Example: with the field
	    // holding code A and a selected node whose codes are B and A, the result is true. With no
	    // tree selection it is false.
	    if (!txtNaibuTorihikiBumon.isVisible())
	    {
	        return true;
	    }
	    CRefRec rec = txtNaibuTorihikiBumon.getRefRec();
	    if (rec == null)
	    {
	        return true;
	    }
	    String sBumonCode = rec.ID;
	    // The summary tree is searched even in the input-bumon path, and entries that are not
	    // CBumonRec are skipped.
	    Vector  v = treBumon.getSelectionList();
		int size = v == null ? 0 : v.size();
		for (int i = 0; i < size; i++)
		{
			rec = (CRefRec)v.get(i);
			if (rec instanceof CBumonRec)
			{
			    String[] sBumonCodes = CRefTables.getSumInpBumonCDs(rec.ID);
			    int bumonCount = (sBumonCodes == null ? 0 : sBumonCodes.length);
			    for (int j = 0; j < bumonCount; j++)
			    {
			        // The identity test matches two nulls; otherwise equals decides.
			        if (sBumonCodes[j] == sBumonCode || (sBumonCode != null && sBumonCode.equals(sBumonCodes[j])))
			        {
			            return true;
			        }
			    }
			}
		}
		return false;
	}
	
	/**
	 * False only when the selected year manages bumon, the output is not bumon-betsu, and it is
	 * not kamoku-betsu. The combo item must be a CAcNendo.
	 */
	private boolean isOutJiHojoOnMeisai(CPrintJokenChobo joken){
		if (!((CAcNendo)this.cmbNendo.getSelectedItem()).isBumonKanri()) {
			// 部門管理しない年度の場合は常にtrue
			return true;
		}
		else if (joken.IsBumonBetsu) {
			// 部門管理ありで部門指定出力の場合は常にtrue
			return true;
		}
		else if (joken.getIsKamokuBetu()) {
			// 部門管理ありで指定なしでも科目のときだけtrue
			return true;
		}
		
		return false;
	}
	
	/**
	* 既定値で画面を表示する
	*/
	protected void dispContents()
	{
		// Resets the screen to defaults. The year and period come first, then setChangeModel
		// builds the year's models, before any bumon or kamoku default is applied.
		dispNendoJoho();
		//
		if (radDendt.isVisible())
			grpKikan.setSelected(radDendt);
		else if (radDenmm.isVisible())
			grpKikan.setSelected(radDenmm);
		setChangeModel();
		// getDefaultKamokuBetu returns radKamokuBetu in this class.
		grpKamokuBetu.setSelected(getDefaultKamokuBetu());
		//決算仕訳
		grpKessan.setSelected(radKessan2);
		// Clears the six option checkboxes and sets the bumon checkbox to BumonHissu.
		// setchkBumonEnabled below recomputes the enabled state.
		setAllEnabled();
		//取引先
		this.chkTorihikiCode.setSelected(false);
		// The torihikisaki range and date keys are emptied and disabled to match the cleared
		// checkbox, just as onChangedShori would do when it is unchecked.
		this.refSttTorihiki.setEnabled(false);
		this.refEndTorihiki.setEnabled(false);
		
		this.refSttTorihiki.setText("");
		this.refEndTorihiki.setText("");
		//取引先の日付キー
		this.txtSttDateKey.setEnabled(false);
		this.txtEndDateKey.setEnabled(false);
		
		this.txtSttDateKey.setText("");
		this.txtEndDateKey.setText("");
		this.chkTorihikiChangePage.setSelected(false);
		// Rebuilt after the checkboxes above are cleared, because checkKamokuArray reads chkBumon,
		// chkBumonTre, chkTorihikiCode, radHKamokuBetu and chkKoumoku6.
		setTreeHKamoku(getKamokuTreeModelType());

		// The pattern tree exists only for the summary-bumon type.
		if(this.getBumonType()==BUMON_SUM){
			this.setPatternBumonTree();
		}
		//
		this.setchkBumonEnabled();
		// Must follow setPatternBumonTree, because it selects the root of the tree that call
		// builds.
		this.setDefSumBumon();
		// Fixed defaults: page break per hojokamoku and per kamoku on, and chkHojobetsu off.
		this.chkKHojoChangePage.setSelected(true);

		this.chkKamoku.setSelected(true);
		this.chkHojobetsu.setSelected(false);
		this.grpMeisaiLine.setSelected(getDefaultMeisaiLine());

		chkTorihikiChangePage.setSelected(getDefaultTorihikiChangePage());
		chkShokuchi1N.setSelected(getDefaultShokuchi1N());

		// Stored values other than 1 and 2 leave the yen-unit group as it was.
		switch (getDefYenTani()) {
			case 1:
				grpYenTani.setSelected(radYenTani0);
				break;
			case 2:
				grpYenTani.setSelected(radYenTani1000);
				break;
			}

		// Only style numbers 11 to 14 map to a radio; any other value leaves the group unchanged.
		switch (this.getDefYoshikiNO()) {
		case 11:
			grpYoshikiShitei.setSelected(radYoshikiShitei_11);
			break;
		case 12:
			grpYoshikiShitei.setSelected(radYoshikiShitei_12);
			break;
		case 13:
			grpYoshikiShitei.setSelected(radYoshikiShitei_13);
			break;
		case 14:
			grpYoshikiShitei.setSelected(radYoshikiShitei_14);
			break;
		}

		// 表示タイプ
		grpHyojiType.setSelected(radHyojiTypeKurikoshi);

		this.chkOutCode.setSelected(false);
	}
	/*
	 * 全権限がない場合は集計部門ツリーのルートを選択する
	 */
	private void setDefSumBumon(){
		// Full-authority users get no preselection. A restricted user gets the root of BumonTree,
		// which for them is the subtree at their summary bumon.
		if(InputRestrict.hasAllAuthority()){
			return;
		}
		if(BumonTree!=null){
			final Object root = BumonTree.getRoot();
			treBumon.setSelectionPath(new TreePath(root));
		}
	}
	//
	protected void setAllEnabled()
	{
		// The date fields follow radDendt and the month fields follow radDenmm, so only the chosen
		// kind of period can be typed.
		txtSttdendt.setEnabled(radDendt.isSelected());
		txtEnddendt.setEnabled(radDendt.isSelected());
		txtSttdenmm.setEnabled(radDenmm.isSelected());
		txtEnddenmm.setEnabled(radDenmm.isSelected());

		switch(getBumonType())
		{
		case BUMON_INP:
			// The selector is disabled here whatever the box shows; setchkBumonEnabled later
			// enables it again when the box is checked.
			chkBumon.setSelected( BumonHissu );
			lstBumon.setEnabled(false);
			scpBumon.setEnabled(false);
			break;
		case BUMON_SUM:
			chkBumonTre.setSelected( BumonHissu );
			treBumon.setEnabled(false);
			scpBumonTre.setEnabled(false);
			this.cmbPatternBumon.setEnabled(false);
			break;
		}
		chkKoumoku1.setSelected(false);
		chkKoumoku2.setSelected(false);
		chkKoumoku3.setSelected(false);
		chkKoumoku4.setSelected(false);
		chkKoumoku5.setSelected(false);
		chkKoumoku6.setSelected(false);
		
	}

	//
	protected void dispContents(final CSelInfo SelH, final CPrintJoken prJoken)
	{
		//
		setTreeHKamoku(getKamokuTreeModelType());
		//決算仕訳
		grpKessan.setSelected(radKessan2);
		// A null or empty selection falls back to the default dispContents, which builds the
		// kamoku tree again itself.
		if (SelH == null)
		{
			dispContents();
		}
		else if (SelH.SelElements.size() > 0)
		{
			int selSize = SelH.SelElements.size();
			// The first pass sets the year and period from the saved date element, because the
			// second pass resolves patterns, bumon and kamoku against the selected year and
			// svNendo's kishu.
			boolean bFlgKikan = false;
			// 期間を先に反映する
			for (int i = 0; i < selSize; i++)
			{
				final CSelElement sel_elm = (CSelElement) SelH.SelElements.get(i);
				switch (sel_elm.SelType)
				{
				case CSelElement.SEL_DATE:
					dispNendoJoho(sel_elm);
					setChangeModel();
					bFlgKikan = true;
                    txtSttdendt.setEnabled(radDendt.isSelected());                
					txtEnddendt.setEnabled(radDendt.isSelected());
					txtSttdenmm.setEnabled(radDenmm.isSelected());
					txtEnddenmm.setEnabled(radDenmm.isSelected());
					break;
				default:
				}
				// Only the first period element is used; the loop stops as soon as one has been
				// applied.
				if ( bFlgKikan ) break;
			}
			// The page-break and hojobetsu boxes get the same fixed defaults as in the no-argument
			// dispContents.
			this.chkKHojoChangePage.setSelected(true);
			this.chkKamoku.setSelected(true);
			this.chkHojobetsu.setSelected(false);
			// Enabling and the pattern tree are refreshed for the restored year before the saved
			// bumon and kamoku elements are applied to them.
			this.setchkBumonEnabled();
			if(this.getBumonType()== BUMON_SUM){
				this.setPatternBumonTree();
			}
			// Applies the remaining elements by SelType: 20 tax, 5 input bumon, 16 summary bumon,
			// 3 kamoku, 24 torihikisaki, 30 display type. Other types are ignored.
			for (int i = 0; i < selSize; i++)
			{
				final CSelElement sel_elm = (CSelElement) SelH.SelElements.get(i);
				switch (sel_elm.SelType)
				{
				case CSelElement.SEL_ZEIKOMI:
		        	// Only "1" selects tax-included; any other value selects tax-excluded.
		        	final String zeikbn = ((CSelEnum) sel_elm).get(0).toString();
		        	if (zeikbn.equals("1"))grpZei.setSelected(radZeikomi);
					else grpZei.setSelected(radZeinuki);
					break;
				case CSelElement.SEL_BUMON:
					switch(getBumonType())
					{
					case BUMON_INP:
						// getBumon returns the list indices of the saved bumon in the current list
						// model; they are applied after the list is enabled.
						final int[] indices =  getBumon(sel_elm, (CRefArray) lstBumon.getModel(),false) ;
						chkBumon.setEnabled(true);
						chkBumon.setSelected(true);
						// Restricted users keep the checkbox checked but cannot clear it.
						if (!InputRestrict.hasAllAuthority())
							chkBumon.setEnabled(false);
						lstBumon.setEnabled(true);
						scpBumon.setEnabled(true);
						lstBumon.setSelectedIndices(indices);
						break;
					case BUMON_SUM:
						chkBumonTre.setEnabled(!BumonHissu);
						chkBumonTre.setSelected(true);
						if (!InputRestrict.hasAllAuthority())
							chkBumonTre.setEnabled(false);
						treBumon.setAcEditable(true);
						treBumon.setEnabled(true);
						this.cmbPatternBumon.setEnabled(true);
						//
						if (BumonTree != null)
						{
							// A saved input-bumon selection is mapped onto paths in the summary
							// tree when this frame uses the summary tree.
							final TreePath[] paths =  getSumBumonFromInp((CSelBumon) sel_elm, BumonTree) ;
							treBumon.setMySelectionPaths(paths);
							//
							if (paths != null && paths.length > 0)
								treBumon.scrollPathToVisible(paths[0]);
						}
						break;
					}
					break;
				case CSelElement.SEL_SUMBUMON:
					CSelSumBumon sumSel = (CSelSumBumon)sel_elm;
					String selPatternID = sumSel.PatternID;
					chkBumonTre.setEnabled(!BumonHissu);
					chkBumonTre.setSelected(true);
					if (!InputRestrict.hasAllAuthority())
						chkBumonTre.setEnabled(false);
					treBumon.setAcEditable(true);
					treBumon.setEnabled(true);
					// The saved pattern is selected before the tree is rebuilt, so the paths
					// resolve against that pattern's tree. BumonPatternArray must already be set
					// by setChangeModel.
					this.cmbPatternBumon.setSelectedItem(BumonPatternArray.get(selPatternID));
					this.setPatternBumonTree();
					// Saved paths are resolved against the tree just rebuilt for the restored
					// pattern and the year's kishu.
					final TreePath[] pathes =  getSumBumon(sel_elm, treBumon, svNendo.getKishu()) ;
					treBumon.setMySelectionPaths(pathes);
					//
					if (pathes != null && pathes.length > 0)
						treBumon.scrollPathToVisible(pathes[0]);
					break;
				case CSelElement.SEL_KAMOKU:
					int kmkType;

					// For chobo, the tree type is 3 unless the first saved record carries a
					// hojokamoku ID, in which case it is 2. Only the first record is inspected.
					if (isChobo())
                    {
						kmkType = TREE_KAMOKU_ONLY;
						grpKamokuBetu.setSelected(radKamokuBetu);
						if (sel_elm != null && ((CSelKamoku)sel_elm).IDs != null && ((CSelKamoku)sel_elm).IDs.size() > 0)
						{
							CSelHojokamokuRec rec = (CSelHojokamokuRec) (((CSelKamoku)sel_elm).IDs.get(0));
							if (rec != null && rec.HojokamokuID != null && !rec.HojokamokuID.equals(""))
							{
								kmkType = TREE_HKAMOKU_NOGROUP;
								grpKamokuBetu.setSelected(radHKamokuBetu);
							}
						}
                    }
					else
					{
						kmkType = this.getKamokuTreeModelType();
						grpKamokuBetu.setSelected(radKamokuBetu);
						if (sel_elm != null && ((CSelKamoku)sel_elm).IDs != null && ((CSelKamoku)sel_elm).IDs.size() > 0)
						{
							CSelHojokamokuRec rec = (CSelHojokamokuRec) (((CSelKamoku)sel_elm).IDs.get(0));
							if (rec != null && rec.HojokamokuID != null && !rec.HojokamokuID.equals(""))
							{
								grpKamokuBetu.setSelected(radHKamokuBetu);
							}
						}

					}
					// The tree is rebuilt with the chosen type before the saved paths are looked
					// up in it.
					setTreeHKamoku(kmkType);
					// getKamoku turns the saved records into paths of the tree just rebuilt, using
					// the year's kishu.
					final TreePath[] kamokuPaths = getKamoku(sel_elm, treKamoku, svNendo.getKishu());
					treKamoku.setMySelectionPaths(kamokuPaths);
					//
					treKamoku.scrollPathToVisible(kamokuPaths != null && kamokuPaths[0] != null ? kamokuPaths[0] : null);
					break;
				case CSelElement.SEL_BZTORIHIKISAKI:
					CSelBzTorihikisaki SB = (CSelBzTorihikisaki) sel_elm;
					// Saved start and end are written back as text; the fields are enabled after
					// the loop because the checkbox is now checked.
					String s1 = SB.StObj.toString();
					String s2 = SB.EnObj.toString();
					this.chkTorihikiCode.setSelected(true);
					this.refSttTorihiki.setText(s1);
					this.refEndTorihiki.setText(s2);
					break;
				case CSelElement.SEL_SHISANHYO:
					// Display types other than 1 and 2 leave the group as it was.
					switch (((CSelShisanhyo)sel_elm).getHyojiType())
					{
					case 1:
						grpHyojiType.setSelected(radHyojiTypeZougen);
						break;
					case 2:
						grpHyojiType.setSelected(radHyojiTypeKurikoshi);
						break;
					}
					break;
				default:
					break;
				}
			}

			// The option checkboxes are always cleared and are not restored from the saved
			// selection.
			chkKoumoku1.setSelected(false);
			chkKoumoku2.setSelected(false);
			chkKoumoku3.setSelected(false);
			chkKoumoku4.setSelected(false);
			chkKoumoku5.setSelected(false);
			chkKoumoku6.setSelected(false);
			// When nothing was restored into the summary tree, the default root selection applies.
			if(treBumon.getSelectionCount()<=0&&this.getBumonType()== BUMON_SUM){
				this.setDefSumBumon();
			}
			this.grpMeisaiLine.setSelected(getDefaultMeisaiLine());
			this.chkShokuchi1N.setSelected(getDefaultShokuchi1N());
			// The torihikisaki fields follow the checkbox, which a restored SEL_BZTORIHIKISAKI
			// element turns on; without one they stay disabled.
			this.refSttTorihiki.setEnabled(this.chkTorihikiCode.isSelected());
			this.refEndTorihiki.setEnabled(this.chkTorihikiCode.isSelected());			
			this.txtSttDateKey.setEnabled(this.chkTorihikiCode.isSelected());
			this.txtEndDateKey.setEnabled(this.chkTorihikiCode.isSelected());
			this.chkOutCode.setSelected(false);
			// Refreshes the detail-search button label when chobo conditions were split off at
			// start-up.
			if (this.tgbKensaku.isVisible()
					&& this.isSiborikomichu()) {
				this.tgbKensakuSelectionChanged(true);
			}
		}
		else
		{
			dispContents();
		}

	}

	/**
	 * Clears the bumon and kamoku selections, then restores every default through dispContents.
	 */
	protected void reSet()
	{
		//
		switch ( this.getBumonType())
		{
		case BUMON_INP:
			//部門解除
			lstBumon.clearSelection();
			break;
		case BUMON_SUM:
			treBumon.clearSelection();
			break;
		}
		treKamoku.clearSelection();
		//
		dispContents();

	}

    /**
     * Both torihikisaki fields share one popup, assigned on focus. It is null when no torihikisaki
     * is available.
     */
    protected void onFocusGetShori(final SyreLiaEvent evt)
    {
        super.onFocusGetShori(evt);
		if (evt.Source == this.refSttTorihiki
				|| evt.Source == this.refEndTorihiki)
		{
			(evt.Source == this.refSttTorihiki ? this.refSttTorihiki : this.refEndTorihiki).setPopupList(BzTorihikiPopupList);
		}
		else if (evt.Source == this.txtNaibuTorihikiBumon)
		{
		    // The popup is rebuilt on each focus, so it reflects the pattern selected at that
		    // moment.
		    setNaibuTorihikiBumonPopup();
		}
    }
    
	/**
	 * A year change counts only when the item differs from svNendo. It then rebuilds models, the
	 * kamoku tree, bumon enabling and the pattern tree. svNendo is updated on every event.
	 */
	protected void onChangedShori(final SyreLiaEvent evt)
	{
		// bflag1 is true only for a combo event whose item differs by reference from svNendo.
		boolean bflag1 = evt.Source == cmbNendo;
		bflag1 &= svNendo != (CAcNendo) cmbNendo.getSelectedItem();
		if (bflag1)
		{
			svNendo = (CAcNendo)cmbNendo.getSelectedItem();
			//
			this.setChangeModel();
			this.setTreeHKamoku(getKamokuTreeModelType());
			this.setchkBumonEnabled();
			if(this.getBumonType()== BUMON_SUM){
				this.setPatternBumonTree();
			}
		}
		// Runs for events from any control, keeping svNendo equal to the combo's current item.
		svNendo = (CAcNendo) cmbNendo.getSelectedItem();
		//
		final boolean bflag2;
		if ((evt.Source == radDendt) || (evt.Source == radDenmm))
		{
			// Index 0 is the date radio and index 1 the month radio.
			final int iKikan = grpKikan.getIndex();
			bflag2 = (iKikan == 0);
			//
			txtSttdendt.setEnabled(bflag2);
			txtEnddendt.setEnabled(bflag2);
			txtSttdenmm.setEnabled(iKikan == 1);
			txtEnddenmm.setEnabled(iKikan == 1);
		}
		else if (evt.Source == chkBumon)
		{
			// After enabling the list, the kamoku tree is rebuilt, because checkKamokuArray drops
			// kamoku without bumon while the box is checked.
			bflag2 = chkBumon.isSelected();
			lstBumon.setEnabled(bflag2 );
			scpBumon.setEnabled(bflag2 );
			this.onchangechkBumon();
		}
		else if (evt.Source == radKamokuBetu)
		{
			// The kamoku-betsu radio uses tree type 3 and the hojokamoku-betsu radio uses type 2.
			this.setTreeHKamoku(TREE_KAMOKU_ONLY);
			treKamoku.repaint();
		}
		else if (evt.Source == radHKamokuBetu)
		{
			this.setTreeHKamoku(TREE_HKAMOKU_NOGROUP);
			treKamoku.repaint();
		}
		else if (evt.Source == chkKoumoku6)
		{
			// chkKoumoku6 also filters the tree in checkKamokuArray, so the tree is rebuilt with
			// the configured model type.
			this.setTreeHKamoku(getKamokuTreeModelType());
		}
		else if (evt.Source == this.chkBumonTre)
		{
			//
			bflag2 = chkBumonTre.isSelected();
			treBumon.setEnabled(bflag2);
			scpBumonTre.setEnabled(bflag2);
			this.cmbPatternBumon.setEnabled(bflag2);
			// The internal-trade field is enabled together with the tree, and the kamoku tree is
			// rebuilt for the new bumon filter.
			this.txtNaibuTorihikiBumon.setEnabled(bflag2);
			this.onchangechkBumon();
		}
		else if (evt.Source == this.cmbPatternBumon)
		{
			// A new pattern gives a new tree, and setPatternBumonTree also clears the
			// internal-trade field.
			this.setPatternBumonTree();
			this.treBumon.repaint();
		}else if (evt.Source == this.chkTorihikiCode)
		{
			//
			bflag2 = this.chkTorihikiCode.isSelected();
			this.refSttTorihiki.setEnabled(bflag2);
			this.refEndTorihiki.setEnabled(bflag2);
			this.txtSttDateKey.setEnabled(bflag2);
			this.txtEndDateKey.setEnabled(bflag2);
			
			// Model type 7 already requires torihiki in checkKamokuArray, so the checkbox would
			// not change that tree.
			if (this.getKamokuTreeModelType() != TREE_HASTORIHIKI_ONLY) {
				this.setTreeHKamoku(getKamokuTreeModelType());
			}
		}
	}

	protected void this_keyPressed(KeyEvent e)
    {
        super.this_keyPressed(e);
        
        // F4で部門ツリーを表示する
        if (e != null && e.getKeyCode() == KeyEvent.VK_F4)
        {
            // Only F4 pressed on the internal-trade field opens the tree dialog; for other
            // components the key is left to the superclass handler.
            Component cmp = e.getComponent();
            if (cmp == this.txtNaibuTorihikiBumon)
            {
                txtNaibuTorihikiBumon.requestFocus();
                showBumonTree();
            }
        }
    }

	
	/**
	 * 部門別出力の切替に合わせて科目ツリーを作り直す
	 */
	private void onchangechkBumon(){
		setTreeHKamoku(getKamokuTreeModelType());
	}

    
	/**
	 * Compo is kept because checkTorihikiCD reads it to tell which field was confirmed.
	 */
	protected void onConfirmShori(SyreLiaEvent evt)
	{
	    super.onConfirmShori(evt);
		Compo = (JComponent)evt.Source;
		// Period fields, torihikisaki fields and date-key fields each get their own check; any
		// other source only reaches the superclass handler.
		if (Compo == txtSttdendt
		 || Compo == txtEnddendt
		 || Compo == txtSttdenmm
		 || Compo == txtEnddenmm)
		{
			//
			checkNendoJoho(evt);
		}
		else if (Compo == refSttTorihiki
				|| Compo == refEndTorihiki)
		{
			this.checkTorihikiCD(evt);
		}
		else if(Compo == this.txtSttDateKey || Compo == this.txtEndDateKey)
		{
			checkTorihikiDateKey(evt);
		}
	}

	protected JComponent getFirstCompo() {
		return radKessan1;
	}
	
	/**
	 * 年度に合わせて部門・パターンのモデルを切り替える
	 */
	protected void setChangeModel()
	{
		// All models are built for the kishu of the selected year. The input-bumon list falls back
		// to an empty array, so it always has a model. The tax radio is chosen from the year's
		// AcZeikomi after the bumon models.
		CDateRec rec = ((CAcNendo)cmbNendo.getSelectedItem()).getKishu();
		switch(this.getBumonType())
		{
		case BUMON_INP:
			final CRefArray BmnArray = CRefTables.getInpBumon(rec);
			if (BmnArray == null)
				BumonArray = null;
			else
				BumonArray = BmnArray.getMatchedArray( InputRestrict.getInpBumonCDs() );
			//
			if ( BumonArray != null )
			{
				lstBumon.setModel( BumonArray );
			}
			else
			{
				lstBumon.setModel(new CRefArray());
			}
			break;
		case BUMON_SUM:
			CRefArray pattern = CRefTables.getPattern(rec);
			if (pattern == null)
			{
				this.BumonPatternArray = null;
			}
			else
			{
				this.BumonPatternArray = pattern.getMatchedArray(InputRestrict.getPatternCD());
			}
			// When patterns exist, the combo selects DefPattrenBumonID if it is set and found, and
			// otherwise the first pattern. Example: an ID that is set but missing from this year's
			// patterns selects index 0. With no patterns the combo gets the default combo model.
			if (BumonPatternArray != null && BumonPatternArray.getSize() > 0)
			{
				this.cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
				if (this.DefPattrenBumonID == null || this.DefPattrenBumonID.equals(""))
				{
					this.cmbPatternBumon.setSelectedIndex(0);
				}
				else
				{
					this.DefPattrenBumon = this.BumonPatternArray.get(this.DefPattrenBumonID);
					if(this.DefPattrenBumon!=null){
						this.cmbPatternBumon.setSelectedItem(this.DefPattrenBumon);
					}else{
						this.cmbPatternBumon.setSelectedIndex(0);
					}
				}
			}
			else
			{
				this.cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
			}
			break;
		}
		// 
		grpZei.setSelected( ((CAcNendo)cmbNendo.getSelectedItem()).AcZeikomi ? radZeikomi : radZeinuki);
	}

	/**
	 * Hook: when true, setTreeHKamoku reads the chobo kamoku table and dispContents picks the tree
	 * type from the first saved kamoku record.
	 */
	protected boolean isChobo()
	{
		return false;
	}

	/**
	 * Hook read by finalCheckOther; true lets a restricted user with no selection get every
	 * allowed bumon.
	 */
	protected boolean isAllSelBumon()
	{
		return true;
	}
	
	/**
	 * Passed to getChoboKamoku and compared with 100 in checkKamokuArray, where 100 selects a
	 * different hojokamoku rule.
	 */
	protected int getChoboType()
	{
		return 50;
	}

	/**
	 * The model type used whenever no radio or saved selection chooses one; checkKamokuArray also
	 * compares it with TREE_HASTORIHIKI_ONLY.
	 */
	protected int getKamokuTreeModelType()
	{
		return TREE_HKAMOKU_GROUP;
	}
	
	/**
	* 指定の種類で科目ツリーのモデルを作る
	**/
	protected void setTreeHKamoku(int type)
	{
		// Each call reads the selected year's kishu and the user's summary-bumon codes, and
		// replaces HojokamokuTree, KamokuArray, selHojokamokus and the tree model.
		CDateRec rec = ((CAcNendo)cmbNendo.getSelectedItem()).getKishu();
		String[] sumBumonCDs = InputRestrict.getSumBumonCDs();
		boolean bOutJigyoMeisho = false;
		//
		final CRefArray kamokuGruArray = CRefTables.getKamokuGrp();

		//
		HojokamokuTree = new CRefHojokamokuTree(
				bOutJigyoMeisho,rec,true,sumBumonCDs,false,new CRefKamokuTree(kamokuGruArray, CRefTables.getKamoku(), bOutJigyoMeisho, rec)
				);
        // 
		if ( !isChobo() )
		    KamokuArray = CRefTables.getKamoku(rec);
		else
		    KamokuArray = CRefTables.getChoboKamoku(rec,getChoboType());
          
		if ( KamokuArray == null )
		{
		   	KamokuArray = new CRefArray();
		}
        //
		selHojokamokus = new Vector<CSelHojokamokuRec>();
		// The filter reads checkbox and radio states, so callers rebuild the tree after any of
		// them changes.
		int iCnt = KamokuArray.size();
		//
		for(int i =0; i < iCnt; i++)
		{
			CRefRec KmkRec = KamokuArray.get(i);
			
			if (!this.checkKamokuArray(KmkRec, rec, kamokuGruArray))
			{
				continue;
			}
			CSelHojokamokuRec se = new CSelHojokamokuRec();
			se.KamokuID = KmkRec.ID;
			selHojokamokus.addElement(se);
		}
		// 
		switch (type)
		{
		// The flat types differ only in the boolean passed to setKamokuRecs, while the grouped
		// type builds a CRefKamokuTree from the kishu's kamoku groups. A type that matches no case
		// leaves the previous model in place.
		case TREE_HKAMOKU_NOGROUP:
			FlatHKamokuTree = new CFlatKamokuTree(sumBumonCDs, bOutJigyoMeisho);
			FlatHKamokuTree.setKamokuRecs(selHojokamokus,false,rec);
			treKamoku.setModel(new CTrimmedTreeModel(FlatHKamokuTree));
			//
			break;
		//
		case TREE_KAMOKU_ONLY:
			FlatHKamokuTree = new CFlatKamokuTree(sumBumonCDs, bOutJigyoMeisho);
			FlatHKamokuTree.setKamokuRecs(selHojokamokus,true,rec);
			//
			treKamoku.setModel(new CTrimmedTreeModel(FlatHKamokuTree));
			break;
		//
		case TREE_HKAMOKU_HASHOJO:
			// KamokuArray is filtered again with the same rule, so v1 holds the same kamoku as
			// selHojokamokus.
			Vector v1 = new Vector();
			//
			for (int i = 0; i < KamokuArray.size(); i++)
			{
			    CRefRec kmkRec = KamokuArray.get(i);
				//
			    if (checkKamokuArray(kmkRec, rec, kamokuGruArray))
			    {
					CSelHojokamokuRec se = new CSelHojokamokuRec();
					se.KamokuID = kmkRec.ID;
					v1.addElement(se);
			    }
			}
			//
			FlatHKamokuTree = new CFlatKamokuTree(sumBumonCDs, bOutJigyoMeisho);
			FlatHKamokuTree.setKamokuRecs(v1,false,rec);
			treKamoku.setModel(new CTrimmedTreeModel(FlatHKamokuTree));
			break;
		//
		case TREE_KAMOKU_GROUP:
			CRefArray dispKamokuArray =  new CRefArray();
			int iCntKamokuArray = KamokuArray.size();
			//
			for(int i = 0; i < iCntKamokuArray; i++)
			{
			    CRefRec kmkRec = KamokuArray.get(i);
				//
			    if (checkKamokuArray(kmkRec, rec, kamokuGruArray))
			    {
					dispKamokuArray.add(kmkRec);
			    }
			}
			//
			CRefArray kishuKamokuGrp = CRefTables.getKamokuGrp(rec);
			CRefKamokuTree kamokuTree = new CRefKamokuTree(kishuKamokuGrp, dispKamokuArray, false, (CDateRec) null);
			treKamoku.setModel(new CTrimmedTreeModel(kamokuTree));
			break;
		//
		case TREE_HKAMOKU_ONLY:
		case TREE_HASTORIHIKI_ONLY:
		    FlatHKamokuTree = new CFlatKamokuTree(sumBumonCDs, bOutJigyoMeisho);
		    FlatHKamokuTree.setKamokuRecs(selHojokamokus, true, rec);
		    treKamoku.setModel(new CTrimmedTreeModel(FlatHKamokuTree));
		    break;
		}
	}

	/**
	 * 科目ツリーに表示する科目かどうか
	 */
	private boolean checkKamokuArray(CRefRec rec, CDateRec kishu, CRefArray kamokuGroup)
	{
		// The rules run in order, and the first miss drops the kamoku: bumon are required while
		// either bumon box is checked, torihiki for model type TREE_HASTORIHIKI_ONLY or while
		// chkTorihikiCode is checked, then the hojokamoku rules, then checkMyKamokuArray. Example:
		// with chkBumon checked, a kamoku without bumon in the kishu is dropped before any other
		// rule.
		if( ( chkBumon.isSelected() )
				&& !((CKamokuRec)rec).hasBumon(kishu)) return false;
		if( (chkBumonTre.isSelected())
				&& !((CKamokuRec)rec).hasBumon(kishu)) return false;
		if (this.getKamokuTreeModelType()==TREE_HASTORIHIKI_ONLY 
				&& !((CKamokuRec)rec).hasTorihiki()) return false;
		//
		if (this.chkTorihikiCode.isSelected()
				&& !((CKamokuRec)rec).hasTorihiki()) return false;
		if(getKamokuTreeModelType()!=TREE_HASTORIHIKI_ONLY){
			// For chobo type 100, kamoku with hojokamoku are dropped unless chkKoumoku6 is
			// checked. For other types, the hojokamoku radio or chkKoumoku6 requires a hojokamoku.
			if(this.getChoboType()!=100){
				if(this.radHKamokuBetu.isSelected() && !((CKamokuRec)rec).hasHojokamoku()) return false;
				if(this.chkKoumoku6.isSelected() && !((CKamokuRec)rec).hasHojokamoku()) return false;
				if (!checkMyKamokuArray(rec, kishu, kamokuGroup))
				{
					return false;
				}
				return true;
			}else{
				if(this.chkKoumoku6.isSelected()){
				}else{
					if(((CKamokuRec)rec).hasHojokamoku()){
						return false;
					}
				}
			}
		}
		if (!checkMyKamokuArray(rec, kishu, kamokuGroup))
		{
			return false;
		}
		return true;
	}

	/**
	 * Hook for extra filtering; in this class every kamoku passes.
	 */
	protected boolean checkMyKamokuArray(CRefRec rec, CDateRec kishu, CRefArray kamokuGroup)
	{
		return true;
	}

	/**
	 * The checkbox is enabled only when the year manages bumon and bumon is not required.
	 * Restricted users get it checked and locked. The internal-trade field is cleared each time.
	 * The kamoku tree is rebuilt because its filter reads the checkbox.
	 */
	protected void setchkBumonEnabled()
	{
		//
		final boolean bBumon = ((CAcNendo)cmbNendo.getSelectedItem()).isBumonKanri();
		//
		switch(getBumonType())
		{
		case BUMON_INP:
			chkBumon.setEnabled(bBumon && !BumonHissu);
			chkBumon.setAcEditable(bBumon);
			if (!bBumon) chkBumon.setSelected(false);
			if (chkBumon.isEnabled() && !InputRestrict.hasAllAuthority())
			{
				chkBumon.setEnabled(false);
				chkBumon.setSelected(true);
			}
			lstBumon.setEnabled(chkBumon.isSelected());
			scpBumon.setEnabled(chkBumon.isSelected());
			txtNaibuTorihikiBumon.setRefRec(null);
			txtNaibuTorihikiBumon.setText("");
			txtNaibuTorihikiBumon.setEnabled(chkBumonTre.isSelected());
			break;
		case BUMON_SUM:
			chkBumonTre.setEnabled(bBumon && !BumonHissu);
			chkBumonTre.setAcEditable(bBumon);
			if (!bBumon) chkBumonTre.setSelected(false);
			if (chkBumonTre.isEnabled() && !InputRestrict.hasAllAuthority())
			{
				chkBumonTre.setEnabled(false);
				chkBumonTre.setSelected(true);
			}
			treBumon.setEnabled(chkBumonTre.isSelected());
			scpBumonTre.setEnabled(chkBumonTre.isSelected());
			txtNaibuTorihikiBumon.setRefRec(null);
			txtNaibuTorihikiBumon.setText("");
			txtNaibuTorihikiBumon.setEnabled(chkBumonTre.isSelected());
			this.cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
			break;
		}
		this.onchangechkBumon();
	}
	
	/*
	 * 選択中のパターンで集計部門ツリーを作る
	 */
	protected void setPatternBumonTree(){
		// A non-null but empty list of input-bumon codes means the user may see none, so the tree
		// model is removed. A null list skips this check.
		if (InputRestrict.getInpBumonCDs() != null && InputRestrict.getInpBumonCDs().size() == 0)
		{
			treBumon.setModel(null);
			return;
		}

		CPatternRec rec = ((CPatternRec)this.cmbPatternBumon.getSelectedItem());
		// With no selected pattern, treBumon is left without a model.
		if (rec != null)
		{
			// Full authority sees the pattern's whole tree for the year's Period; others see only
			// the subtree under InputRestrict.getSumBumonCD.
			if (InputRestrict.hasAllAuthority())
			{
				BumonTree = CRefTables.getBumonTree(rec.ID, this.svNendo.Period);
			}
			else
			{
				BumonTree = CRefTables.getBumonTree(rec.ID, this.svNendo.Period).getSubTree((CBumonRec)CRefTables.getBumon(rec.ID).get(InputRestrict.getSumBumonCD()));
			}
			treBumon.setModel(new CTrimmedTreeModel(BumonTree));
		}
		else
		{
			treBumon.setModel(null);
		}

		// Enabling follows the checkbox, and the internal-trade field is emptied because its bumon
		// may not exist in the new tree.
		this.treBumon.setEnabled(chkBumonTre.isSelected());
		this.scpBumonTre.setEnabled(treBumon.isEnabled());
		txtNaibuTorihikiBumon.setRefRec(null);
		txtNaibuTorihikiBumon.setText("");
        txtNaibuTorihikiBumon.setEnabled(chkBumonTre.isSelected());
		this.cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
	}
	
	/*
	 * 部門の指定方法
	 * 0:なし
	 * 1:入力部門
	 * 2:集計部門
	 */
	public int getBumonType(){
		// Returns 0, so this class uses neither the BUMON_INP nor the BUMON_SUM handling.
		return 0;
	}

	
	/**
	* 部門入力コンポーネントのポップアップリストを内部取引部門用に設定
	**/
	private void setNaibuTorihikiBumonPopup()
	{
	    CDateRec kishu = ((CAcNendo)this.cmbNendo.getSelectedItem()).getKishu();
	    CRefArray bumonArray = getBumonArray(kishu);
	    
	    // Without bumon, the field text is emptied and any popup set earlier stays on the field.
	    if (bumonArray != null && bumonArray.size() > 0)
	    {
	        CPopupRefSortList popup = new CPopupRefSortList(this, bumonArray, (CDateRec) null);
	        this.txtNaibuTorihikiBumon.setPopupList(popup);
	    }
	    else
	    {
	        this.txtNaibuTorihikiBumon.setText("");
	    }
	}
	
	/**
	* 部門ツリーを表示して部門を選択させる
	**/
	protected void showBumonTree()
	{
	    CDateRec kishu = ((CAcNendo)this.cmbNendo.getSelectedItem()).getKishu();
	    CPatternRec pattern = (CPatternRec) this.cmbPatternBumon.getSelectedItem();
	    CRefRec refRec = this.txtNaibuTorihikiBumon.getRefRec();
	    String sPatternCD = (pattern == null ? null : pattern.ID);
	    String sBumonCD = (refRec == null ? null : refRec.ID);
	    // The dialog opens with the current pattern and bumon and a range from kishu to kishu;
	    // only the first code in its result is used.
	    CSumBumonTreeDlg dlg = new CSumBumonTreeDlg(this, this.txtNaibuTorihikiBumon, new CDateRange(kishu, kishu), sPatternCD, sBumonCD);
	    CSumBumonTreeDlg.SumBumonRec resRec = dlg.showDlg();
	    if (resRec != null)
	    {
	        String sSelBumonCD = resRec.SelBumons[0];
	        CRefArray bumonArray = getBumonArray(kishu);
	        // The chosen code must also appear in getBumonArray, or the field is emptied.
	        if (bumonArray != null && bumonArray.size() > 0)
	        {
	            refRec = bumonArray.get(sSelBumonCD);
	            if (refRec != null)
	            {
	                this.txtNaibuTorihikiBumon.setRefRec(refRec);
	                this.txtNaibuTorihikiBumon.setText(refRec.HyojiMeisho);
	            }
	            else
	            {
	                this.txtNaibuTorihikiBumon.setRefRec(null);
	                this.txtNaibuTorihikiBumon.setText("");
	            }
	        }
	    }
	}

	/**
     * 選択中のパターンで参照できる部門の一覧
     */
    private CRefArray getBumonArray(CDateRec kishu)
    {
        // Applies the same restriction as setPatternBumonTree, but builds the tree for the kishu
        // rather than the year's Period. Full-authority users also get the getSubete entry
        // appended.
        if (InputRestrict.getInpBumonCDs() != null && InputRestrict.getInpBumonCDs().size() == 0)
        {
            txtNaibuTorihikiBumon.setText("");
            return null;
        }
        CPatternRec pattern = (CPatternRec) this.cmbPatternBumon.getSelectedItem();
        String sPatternCD = (pattern == null ? null : pattern.ID);
        CRefTree tree = null;
        if (sPatternCD != null)
        {
            if (InputRestrict.hasAllAuthority())
            {
                tree = CRefTables.getBumonTree(sPatternCD, kishu);
            }
            else
            {
                tree = CRefTables.getBumonTree(sPatternCD, kishu).getSubTree((CBumonRec)CRefTables.getBumon(sPatternCD).get(InputRestrict.getSumBumonCD()));
            }
        }
        if (tree != null)
        {
            CRefArray bumonArray = tree.getMyRefArray();
            if (InputRestrict.hasAllAuthority())
            {
            	bumonArray.add(CBumonRec.getSubete());
            }
            return bumonArray;
        }
        return null;
    }

    /** 
	 * 取引先CDの確定時チェック
	 */
	protected void checkTorihikiCD(final SyreLiaEvent evt) 
	{
		// On an ENTER confirm of a torihikisaki field, an invalid code stops the check here with
		// the field refocused. Example: a confirmed start of 123 with a changed text and an empty
		// end gives the range 123 to 123.
		if (evt.Command == "ENTER" && (this.Compo == this.refSttTorihiki || this.Compo == this.refEndTorihiki) )
		{
			if (!this.chkTorihikiCD((CAcText)this.Compo)) return;
		}
		
		final CSelBzTorihikisaki se = new CSelBzTorihikisaki();

		// Blank texts become null ends before the range is set.
		String tor1 = CSjis.AcTrim(refSttTorihiki.getText());
		String tor2 = CSjis.AcTrim(refEndTorihiki.getText());
		int iErrCode = 0;
		if(tor1 != null && tor1.equals("")){
			tor1 = null;
		}
		if(tor2 != null && tor2.equals("")){
			tor2 = null;
		}
		//開始のみ入力された場合は終了にも同じ値を入れる
		if (evt.Source == refSttTorihiki && evt.ChangeFlg && tor1 != null && tor2 == null){
			tor2 = tor1;
			refEndTorihiki.setText(tor2);
		}
		se.set(tor1, tor2 );
		//
		if (Compo == refEndTorihiki )
		{
			// setEnd returns a message code, with 0 meaning no error; the code is shown only for
			// an ENTER confirm.
			iErrCode = se.setEnd(tor2);
		}
		//
		if (evt.Command == "ENTER" && (this.Compo == this.refSttTorihiki || this.Compo == this.refEndTorihiki)  
			&& iErrCode != 0)
		{
			CMsgBox.show(this, iErrCode, CMessages.getMessage(244), "CPSiteiFrm");
			// Focus returns to the same field after the message.
			this.NextCompo = this.Compo;
		}
	}
	
	/**
	 * 取引先CDの範囲チェック
	 * @return true:可
	 */
	private boolean chkRangeTorihikiCD(String sttTorihikiCD, String endTorihikiCD)
	{
		// Returns true when either end is null; otherwise the start must not sort after the end as
		// a string.
		if(sttTorihikiCD != null && endTorihikiCD != null){
			if( sttTorihikiCD != null && endTorihikiCD != null
					&& sttTorihikiCD.compareTo(endTorihikiCD) > 0 ){
				CMsgBox.show(this, 61, CMessages.getMessage(244), "CPkSiteiFrm"); 
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 取引先CDが数字かをチェックし、半角12桁までに整える
	 */
	private boolean chkTorihikiCD(CAcText toriText) 
	{
		// Character.isDigit also accepts full-width digits, which zenToHanNum then converts.
		// Example: full-width 123 passes and becomes 123. An empty text passes, and more than 12
		// digits are cut to the first 12.
		String  helperStr = toriText.getText().trim();
		if(!this.checkNum(helperStr)){
			CMsgBox.show(this, 181, CMessages.getMessage(244), "CPSiteiFrm");
			this.NextCompo = toriText;
			toriText.requestFocus();
			return false;
		}
		
		helperStr = CKana.zenToHanNum(helperStr);
		if(helperStr.length() > 12){
			helperStr = helperStr.substring(0, 12);
		}
		toriText.setText(helperStr);
		
		return true;
	}
	
	/**
	 * 取引先の日付キーの確定時チェック
	 */
	protected void checkTorihikiDateKey(SyreLiaEvent event)
	{
	    // An error moves focus to the field the control names and shows its message; nothing
	    // happens when the control is null.
	    if (dateRangeKeyControl != null)
	    {
	        CDateRangeKeyControl.CErrInfo errInfo = dateRangeKeyControl.onConfirmShori(event);
	        if (errInfo != null)
	        {
	            NextCompo = errInfo.m_ErrCompo;
	            errInfo.m_ErrCompo.requestFocus();
                CMsgBox.show(this, errInfo.m_ErrNo, "日付", "CPSiteiFrm");
	        }
	    }
	}
	
	/**
	 * @return true:すべて数字 false:数字以外を含む
	 */
	private boolean checkNum(String sValue) 
	{
		// Empty input returns true because the loop never runs.
		int strLen = sValue.length();
		for (int i = 0; i < strLen; i++) {
			if(!Character.isDigit(sValue.charAt(i))){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Hook that returns null here; dispContents passes its result straight to
	 * grpMeisaiLine.setSelected.
	 */
	protected CAcRadioButton getDefaultMeisaiLine()
	{
		return null;
	}
	
	/**
	 * Hook for the default page break per torihikisaki; false in this class.
	 */
	protected boolean getDefaultTorihikiChangePage()
	{
		return false;
	}
	
	protected CAcRadioButton getDefaultKamokuBetu()
	{
		return radKamokuBetu;
	}
	
	/**
	 * Hook copied into IsKessanMotocho by finalCheckOther; false in this class.
	 */
	protected boolean isKessanMotocho()
	{
		return false;
	}

	/**
	 * Read under a plain key and the key plus the old corp ID. Only "1" means true; a missing or
	 * empty value means false.
	 */
	protected boolean getDefaultShokuchi1N()
	{
		String sKey = "Shokuchi1N";
		String sShokuchi1N = CMyInfo.getInfo(
				LoginInfo.ConnCorpID).read(sKey,
				sKey
						+ CCmConstant.toOldKigyoID(
								LoginInfo.ConnCorpID,
								LoginInfo
										.isKeiyakuTripleZaimu()));
		if (sShokuchi1N == null || sShokuchi1N.equals(""))
		{
			return false;
		}
		return sShokuchi1N.equals("1");
	}
	
	/**
	 * 取引先のポップアップリストを作る
	 */
	private CPopupRefSortList getBzTorihikiArray(){
		// Cached after the first call and filtered to the torihikisaki that the user's summary
		// bumon may refer to. When none remain it returns null, and both fields then get a null
		// popup list.
		if(this.BzTorihikiArray==null){
			this.BzTorihikiArray = CRefTables.getBZTorihikisaki().canReferByBumon(this.RefTables,MySumBumonCDs);
		}
		if(this.BzTorihikiArray==null || this.BzTorihikiArray.getSize()==0){
			return null;
		}
		return new CPopupRefSortList(this,this.BzTorihikiArray, null);
	}

	/**
	 * @return 保存されている帳簿の明細行数（未設定なら2）
	 */
	protected int readMyInfoMeisaiSuForChobo()
	{
		// Reads the stored line count under both keys. A missing or empty value gives 2, and text
		// that is not a number makes Integer.parseInt throw NumberFormatException. Example: a
		// stored 3 returns 3.
		String sKey = "MeisaiSuForChobo";
		String sMeisaiSuForChobo = CMyInfo.getInfo(
				LoginInfo.ConnCorpID).read(sKey,
				sKey
						+ CCmConstant.toOldKigyoID(
								LoginInfo.ConnCorpID,
								LoginInfo
										.isKeiyakuTripleZaimu()));
		if (sMeisaiSuForChobo == null || sMeisaiSuForChobo.equals(""))
		{
			return 2;
		}
		return Integer.parseInt(sMeisaiSuForChobo);
	}
	/**
	* 帳簿の明細行数が変わった場合に保存する
	**/
	protected void writeMyInfoMeisaiSuForChobo() throws CAcException
	{
		// Writes only when the line pattern is 2 or more and differs from the value last written.
		// Example: two prints with pattern 3 write once, a change to 2 writes again, and pattern 1
		// never writes.
		if (PrintJoken == null) return;
		
		int iMeisaiSuForChobo = ((CPrintJokenChobo) PrintJoken).getMeisaiLinePattern();
		if (iMeisaiSuForChobo <= 1 || this.MeisaiSuForChobo == iMeisaiSuForChobo)
		{
			return;
		}
		// The cached value is updated before the write, so if write throws, the same value is not
		// written again on the next call.
		this.MeisaiSuForChobo = iMeisaiSuForChobo;
		
		CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
		String[] afterKey = new String[2];
		afterKey[0] = "MeisaiSuForChobo"; 
		afterKey[1] = afterKey[0]
				+ CCmConstant.toOldKigyoID(
								LoginInfo.ConnCorpID,
								LoginInfo.isKeiyakuTripleZaimu());
		// Both the plain key and the key with the old corp ID are written, matching the pair that
		// readMyInfoMeisaiSuForChobo reads.
		myInfo.write(afterKey[0], afterKey[1], String.valueOf(this.MeisaiSuForChobo));
	}
    
    protected JComponent onEnteredShori(SyreLiaEvent e)
    {
    	// The detail-search button is handled here and returns null; every other source goes to
    	// the superclass.
    	if (e.Source == this.tgbKensaku)
		{
			tgbKensaku_entered();
			return null;
		}
		return super.onEnteredShori(e);
    }
    /**
     * A cancelled dialog keeps the previous conditions; the button label is refreshed either way.
     */
    private void tgbKensaku_entered()
    {
    	CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
    	// The dialog opens with the current detail conditions and the selected year.
    	CDetailsKensakuDlg dlg = new CDetailsKensakuDlg(this, this.DetailsSelInfo, nendo);
    	if (dlg.showDlg())
    	{
    		this.DetailsSelInfo = dlg.FinalSelInfo;
    	}
    	this.tgbKensakuSelectionChanged(isSiborikomichu());
    }
    /**
     * True only for a non-null DetailsSelInfo with at least one element.
     */
    private boolean isSiborikomichu()
    {
    	if (this.DetailsSelInfo == null) return false;
    	return this.DetailsSelInfo.SelElements.size() > 0;
    }
    private void tgbKensakuSelectionChanged(boolean newValue)
    {
    	// Active narrowing shows its label, white text and a text summary of DetailsSelInfo in
    	// lblDetail. Otherwise the normal label and colors come back and the summary is emptied.
    	if (newValue)
    	{
    		this.tgbKensaku.setText("絞込中");
    		this.tgbKensaku.setForeground(Color.WHITE);
    		this.tgbKensaku.setBackground(CAcConstantChobo.COLOR_LBLA);
    		this.lblDetail.setText(CDetailsKensakuDlg.getStrShosaiJoken(this.DetailsSelInfo, (CZeiKbnArray) CRefTables.getZeiKbn()));
    	}
    	else
    	{
    		this.tgbKensaku.setText("詳細検索");
    		this.tgbKensaku.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
    		this.tgbKensaku.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
    		this.lblDetail.setText("");
    	}
    }
    /**
     * Must run after finalCheck, because finalCheck replaces SelInfo with a new object.
     */
    private void addDetailsSelInfo()
    {
    	if (this.DetailsSelInfo == null) return;
    	
    	int selSize = this.DetailsSelInfo.SelElements.size();
		// Appended after the elements that finalCheck built, in DetailsSelInfo's order.
		for (int i = 0; i < selSize; i++)
		{
			final CSelElement sel_elm = (CSelElement) this.DetailsSelInfo.SelElements.get(i);
    		this.SelInfo.SelElements.add(sel_elm);
		}
    }
    
    /**
     * Adds the detail conditions only while narrowing is active; otherwise SelInfo is left as
     * finalCheck built it.
     */
    protected void beforePrint()
    {
    	if (this.isSiborikomichu())
    	{
    		this.addDetailsSelInfo();
    	}
    }
}
