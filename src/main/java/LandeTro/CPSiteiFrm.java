/*
 * Builds a Swing dialog titled 印刷条件 (print conditions) and turns what the user enters into a
 * selection set (SelInfo) and a CPrintJokenChobo print-condition object. jbInit places every
 * widget at fixed coordinates. dispContents fills the widgets with defaults or from an incoming
 * selection. onChangedShori and onConfirmShori react to edits and rebuild the account, department
 * and pattern models when the fiscal year or a filtering checkbox changes, and finalCheck
 * validates the input and builds the output. The widgets, svNendo, BumonTree, KamokuArray and
 * DetailsSelInfo are shared across these steps, so the account tree has to be rebuilt after any
 * checkbox its filter reads. Many protected methods return fixed values (getBumonType gives 0,
 * isChobo gives false) and decide which branches run.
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
import AcData.CShushiItemRec;
import AcData.CZeiKbnArray;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelShisanhyo;
import AcData.SelElement.CSelShushiItem;
import AcData.SelElement.CSelSumBumon;

import SyreLia.CDetailsKensakuDlg;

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
import CmData.CSelDate;
import CmData.CSelDateRangeKey;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CSjis;
import CmData.CTrimmedTreeModel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

/**
 * <p>Description:  印刷パラメータ入力画面 </p>
 */
public class CPSiteiFrm extends CPrintBasicFrm
{
	/**
	 * Last component reported by onConfirmShori; checkTorihikiCD compares against it to tell which
	 * partner-code field was confirmed.
	 */
	public JComponent Compo;
	CChoboInfo ChoboInfo;
	/**
	 * Read once when the field is initialised; getBzTorihikiArray passes these codes to
	 * canReferByBumon to limit the partner list.
	 */
	private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();
	/**
	 * Instance handed to canReferByBumon; the other table lookups in this class go through static
	 * CRefTables methods.
	 */
	private CRefTables RefTables = new CRefTables();

	//*** 画面作成関連宣言部 ***//
	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup(); //最外枠


    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    //↓決算仕訳関係
    CFieldGroupSub pnlKamokuFGSub     = new CFieldGroupSub();
    CFieldGroupSub pnlBumonFGSub  = new CFieldGroupSub();
    CFieldGroupSub pnlZeiFGSub  = new CFieldGroupSub();
    CFieldGroupSub pnlRadKamokuFGSub  = new CFieldGroupSub();
    CFieldGroupSub pnlOthersFGSub     = new CFieldGroupSub();
  //↑決算仕訳関係

    CButtonGroup   grpKamokuBetu       =  new CButtonGroup();
    CAcRadioButton radHKamokuBetu       =  new CAcRadioButton();
    CAcRadioButton radKamokuBetu       =  new CAcRadioButton();

    CAcScrollPane scpKamoku = new CAcScrollPane();
	/**
	 * Account selection tree; setTreeHKamoku replaces its model on every call, so any selection is
	 * lost when the tree is rebuilt.
	 */
	CMultiSelectionTree treKamoku = new CMultiSelectionTree((byte)2,false);

	CRefHojokamokuTree HojokamokuTree;
	/**
	 * Accounts for the selected year, set by setTreeHKamoku; an empty CRefArray replaces null, so
	 * later loops can rely on a non-null value.
	 */
	CRefArray	KamokuArray;
	/**
	 * Departments the user may input, filtered in setChangeModel; finalCheckOther uses the whole
	 * list when a restricted user leaves the department list unselected.
	 */
	CRefArray	BumonArray;

	/**
	 * One CSelHojokamokuRec per account that passes checkKamokuArray, with only KamokuID filled;
	 * it feeds the flat tree models.
	 */
	Vector selHojokamokus;
	CFlatKamokuTree FlatHKamokuTree;

    CAcScrollPane scpBumon = new CAcScrollPane();
	CSelectList lstBumon = new CSelectList();
    CAcCheckBox chkBumon = new CAcCheckBox();


    CButtonGroup   grpZei      =  new CButtonGroup();
    CAcRadioButton radZeikomi       =  new CAcRadioButton();
    CAcRadioButton radZeinuki       =  new CAcRadioButton();
    CAcCheckBox	chkKoumoku1 = new CAcCheckBox();
    CAcCheckBox	chkKoumoku2 = new CAcCheckBox();
    CAcCheckBox	chkKoumoku3 = new CAcCheckBox();
    CAcCheckBox	chkKoumoku4 = new CAcCheckBox();
    CAcCheckBox	chkKoumoku5 = new CAcCheckBox();
    CAcCheckBox	chkKoumoku6 = new CAcCheckBox();

    JLabel lblKamokuHojo =       new JLabel();
    JLabel lblKessanShiwake =       new JLabel();

    JLabel			lblDenmmKara = new JLabel();

	//↓額単位＆表示タイプ関係
      CFieldGroupSub pnlYenTaniFGSub  = new CFieldGroupSub();

      CButtonGroup grpYenTani  = new CButtonGroup();
      CAcRadioButton radYenTani0        = new CAcRadioButton();
      CAcRadioButton radYenTani1000        = new CAcRadioButton();

      CFieldGroupSub pnlHyojiTypeFGSub  = new CFieldGroupSub();
      CButtonGroup   grpHyojiType        = new CButtonGroup();
      CAcRadioButton radHyojiTypeZougen       =  new CAcRadioButton();
      CAcRadioButton radHyojiTypeKurikoshi         =  new CAcRadioButton();
  //↑額単位＆表示タイプ関係

	//部門選択関係
    CFieldGroupSub pnlBumonTreFGSub    = new CFieldGroupSub();
    CAcScrollPane scpBumonTre = new CAcScrollPane();
    /**
     * Summary-department tree for the pattern chosen in cmbPatternBumon; its model comes from
     * setPatternBumonTree.
     */
    CMultiSelectionTree treBumon = new CMultiSelectionTree((byte)1,false);		//treBumon 使用される部門リスト
    CRefArray BumonPatternArray;
    CAcCheckBox chkBumonTre = new CAcCheckBox();

    CAcCombo cmbPatternBumon = new CAcCombo();

    /**
     * Tree behind treBumon's current model; it stays null until setPatternBumonTree finds a
     * pattern, and setDefSumBumon does nothing while it is null.
     */
    protected CRefTree BumonTree = null;
    /**
     * Default pattern ID taken from CAppInfo at the end of jbInit.
     */
    protected String   defPattern;

	/**
	 * Values getBumonType may return; this class returns 0, so with the shown code neither
	 * department branch runs.
	 */
	protected static final byte BUMON_INP = 1;				//部門入力区分
	protected static final byte BUMON_SUM = 2;				//集計部門選択区分
    //部門選択関係



  //取引先別、取引先範囲による改ページ関係
    CFieldGroupSub pnlKHChangePageFGSub = new CFieldGroupSub();
    CAcCheckBox    chkKHojoChangePage = new CAcCheckBox();


    CFieldGroupSub pnlTorihikiFGSub      = new CFieldGroupSub(); //取引先範囲
    CFieldGroupSub	pnlTorihikiChangePageFGSub      = new CFieldGroupSub(); //改ページ
    CAcCheckBox   chkTorihikiCode  	 = new CAcCheckBox();
    CAcCheckBox   chkTorihikiChangePage  	 = new CAcCheckBox();

    CRefArray  BzTorihikiArray;
    /**
     * Popup shared by both partner-code fields and attached on focus; it is null when there are no
     * partners to offer.
     */
    CPopupRefSortList BzTorihikiPopupList;

    CAcTekiyoText refSttTorihiki    = new CAcTekiyoText();
    CAcTekiyoText refEndTorihiki    = new CAcTekiyoText();

  // 取引先日付範囲 追加コンポ
  	CAcText					txtSttDateKey		= new CAcText();
  	CAcText					txtEndDateKey		= new CAcText();
  	/**
  	 * Couples the two date-key fields; finalCheckOther and checkTorihikiDateKey ask it for errors
  	 * and for the resulting CSelDateRangeKey.
  	 */
  	CDateRangeKeyControl	dateRangeKeyControl = new CDateRangeKeyControl(txtSttDateKey, txtEndDateKey);

    JLabel        lblTorihikiCodeKara = new JLabel("～");
    JLabel        lblTorihikiDateKeyKara = new JLabel("～");

    CFieldGroupSub		pnMeisaiLineFGSub = new CFieldGroupSub();
    CAcRadioButton		radMeisai1 = new CAcRadioButton();
    CAcRadioButton		radMeisai2 = new CAcRadioButton();
    CAcRadioButton		radMeisai3 = new CAcRadioButton();
    CButtonGroup		grpMeisaiLine        = new CButtonGroup();

    JLabel				lblMeisaiLine = new JLabel();

    CAcCheckBox  chkShokuchi1N 	 = new CAcCheckBox();
    CAcCheckBox  chkKamoku 	 = new CAcCheckBox();


    CAcCheckBox  chkHojobetsu 	 = new CAcCheckBox();
    JLabel lblTorihiki = new JLabel();
    JLabel lblTorihikiDate = new JLabel();

    CAcCheckBox  chkOutCode 	 = new CAcCheckBox();

    //詳細検索関係
    JLabel lblDetail = new JLabel();		//選択状況表示用ラベル
    /**
     * Hidden and disabled in jbInit; pressing it opens the detail-search dialog through
     * onEnteredShori.
     */
    CAcButton tgbKensaku = new CAcButton();		//詳細検索用ボタン
    //選択条件
    CSelInfo DetailsSelInfo = null;

    protected CFieldGroupSub		pnlShushiItemFGSub = new CFieldGroupSub();
    protected CAcScrollPane			scpShushiItemTre = new CAcScrollPane();
    protected CMultiSelectionTree	treShushiItem = new CMultiSelectionTree((byte)2,false);
  // 選択された明細行数を保存
  protected int MeisaiSuForChobo = -1;

 //■ コンストラクタ
    public CPSiteiFrm() throws CAcInstanceException
    {
		// Turns on window events so processWindowEvent is called for this frame.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		// Hook that is empty in this class; PrintInfo is passed as it stands at this point.
		setPrintInfo(PrintInfo);

    	// A CAcException from building the screen aborts construction as CAcInstanceException; any
    	// other exception is only printed, and construction continues with whatever was built.
    	try {
    		jbInit();
    		pnlFG.setup();
    	} catch (CAcException e) {
    		throw new CAcInstanceException(e);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }

	/**
	 * Same set-up as the no-argument constructor, but the superclass first receives an initial
	 * selection and print condition.
	 */
	public CPSiteiFrm(CSelInfo InpSelInfo, CPrintJoken InpPrtJoken) throws CAcInstanceException {
		super(InpSelInfo, InpPrtJoken);

		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		setPrintInfo(PrintInfo);

		try {
			jbInit();
			pnlFG.setup();
		} catch (CAcException e) {
			throw new CAcInstanceException(e);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	protected void setPrintInfo(CPrintInfo _PrintInfo) {
	}

  //コンポーネントを設定
  public void jbInit() throws Exception {



    // All panels use a null layout, so every child needs explicit bounds; the Rectangle values are
    // pixel positions relative to the parent panel.
    pnlKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlKamokuFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
    pnlKamokuFGSub.setBounds(new Rectangle(22, 191, 233, 240));
    pnlKamokuFGSub.setLayout(null);
    pnlKamokuFGSub.setBackground(CAcConstant.COLOR_PNL_USU);

    pnlBumonFGSub .setBorder(BorderFactory.createEtchedBorder());
    pnlBumonFGSub .setFont(new java.awt.Font("Monospaced", 0, 12));
    pnlBumonFGSub .setBounds(new Rectangle(273, 23, 233, 171));
    pnlBumonFGSub .setLayout(null);


    pnlNendoFGSub .setBorder(BorderFactory.createEtchedBorder());
    pnlNendoFGSub .setFont(new java.awt.Font("Monospaced", 0, 12));
    pnlNendoFGSub .setBounds(new Rectangle(23, 23, 233, 140));
    pnlNendoFGSub .setLayout(null);
    pnlNendoFGSub.setBackground(CAcConstant.COLOR_PNL_USU);


    pnlZeiFGSub.setBounds(new Rectangle(273, 225, 233, 29));
    pnlZeiFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlZeiFGSub.setLayout(null);
    pnlZeiFGSub.setBackground(CAcConstant.COLOR_PNL_USU);



	//額単位＆表示タイプ
    pnlYenTaniFGSub.setBounds(new Rectangle(273, 468, 233, 29));
    pnlYenTaniFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlYenTaniFGSub.setLayout(null);
    pnlYenTaniFGSub.setBackground(new Color(213, 205, 229));
    pnlYenTaniFGSub.setOpaque(false);
    // The yen-unit panel and its radios start hidden; finalCheckOther writes a yen unit only while
    // radYenTani0 is visible.
    pnlYenTaniFGSub.setVisible(false);

    radYenTani0.setText("円単位");


    radYenTani0.setBounds(new Rectangle(276, 219, 80, 16));
    radYenTani0.setBackground(new Color(213, 205, 229));
    radYenTani0.setBounds(new Rectangle(18, 6, 80, 18));
    radYenTani0.setOpaque(false);
    radYenTani0.setVisible(false);
    radYenTani0.setForeground(CAcConstant.COLOR_FOREG_BLUE);


    radYenTani1000.setOpaque(false);

    radYenTani1000.setBounds(new Rectangle(366, 219, 88, 18));
    radYenTani1000.setText("千円単位");
    radYenTani1000.setBackground(new Color(213, 205, 229));
    radYenTani1000.setBounds(new Rectangle(108, 6, 88, 18));
    radYenTani1000.setVisible(false);
    radYenTani1000.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    grpYenTani.add(radYenTani0, true);
    grpYenTani.add(radYenTani1000, true);

    pnlHyojiTypeFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlHyojiTypeFGSub.setLayout(null);
    pnlHyojiTypeFGSub.setBackground(new Color(213, 205, 229));
    pnlHyojiTypeFGSub.setOpaque(false);
    // The display-type panel starts hidden; finalCheckOther adds a CSelShisanhyo only while this
    // panel is visible.
    pnlHyojiTypeFGSub.setVisible(false);

    radHyojiTypeZougen.setText("増減");
    radHyojiTypeZougen.setBackground(new Color(213, 205, 229));
    radHyojiTypeZougen.setOpaque(false);
    radHyojiTypeZougen.setVisible(false);
    radHyojiTypeZougen.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    radHyojiTypeKurikoshi.setOpaque(false);
    radHyojiTypeKurikoshi.setText("繰越");
    radHyojiTypeKurikoshi.setBackground(new Color(213, 205, 229));
    radHyojiTypeKurikoshi.setVisible(false);
    radHyojiTypeKurikoshi.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    grpHyojiType.add(radHyojiTypeZougen, false);
    grpHyojiType.add(radHyojiTypeKurikoshi, true);


    scpKamoku.setBounds(new Rectangle(4, 6, 225, 230));
    scpKamoku.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scpBumon.setBounds(new Rectangle(7, 6, 220, 156));
    scpBumon.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);



    treKamoku.setEditable(false);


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
    txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
    txtEnddendt.setFont(new java.awt.Font("Monospaced", 0, 12));
    txtEnddendt.setBounds(new Rectangle(158, 59, 50, 21));
    txtSttdendt.setBounds(new Rectangle(86, 59, 50, 21));
    txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttdendt.setFont(new java.awt.Font("Monospaced", 0, 12));
    txtSttdenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
    txtSttdenmm.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttdenmm.setBounds(new Rectangle(87, 85, 21, 21));
    txtEnddenmm.setBounds(new Rectangle(158, 85, 21, 21));
    txtEnddenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
    txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
    radDendt.setBounds(new Rectangle(41, 59, 43, 20));
    radDendt.setFont(new java.awt.Font("Monospaced", 0, 12));
    radDendt.setSelected(true);
    radDendt.setText("日付");
    radDendt.setBackground(new Color(213, 205, 229));
    radDendt.setOpaque(false);


    pnlRadKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlRadKamokuFGSub.setOpaque(false);
    pnlRadKamokuFGSub.setBounds(new Rectangle(280, 401, 227, 29));
    pnlRadKamokuFGSub.setLayout(null);
    radKamokuBetu.setText("科目別");
    radKamokuBetu.setBackground(new Color(213, 205, 229));
    radKamokuBetu.setBounds(new Rectangle(15, 5, 64, 18));
    radKamokuBetu.setOpaque(false);

    radHKamokuBetu.setText("補助科目別");
    radHKamokuBetu.setOpaque(false);
    radHKamokuBetu.setSelected(true);
    radHKamokuBetu.setBackground(new Color(213, 205, 229));
    radHKamokuBetu.setBounds(new Rectangle(110, 5, 85, 18));

    lblKamokuHojo.setText("科目／補助科目");
    lblKamokuHojo.setBounds(new Rectangle(11, 172, 93, 20));

    radDenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
    radDenmm.setText("月");
    radDenmm.setBounds(new Rectangle(41, 83, 43, 20));
    radDenmm.setBackground(new Color(213, 205, 229));
    radDenmm.setOpaque(false);

    // The content pane also uses a null layout; pnlFG is placed at x=-3 with the frame's full
    // 522x600 size.
    contentPane = (JPanel)this.getContentPane();
    this.setSize(new Dimension(522, 600));
    this.setTitle("印刷条件");
    contentPane.setBounds(new Rectangle(10, 10, 700, 535));
    contentPane.setLayout(null);
    contentPane.setOpaque(true);




    pnlFG .setLayout(null);
    pnlFG .setBounds(new Rectangle(-3, 0, 522, 600));
    pnlFG .setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG .setOpaque(true);

    pnlFGSub.setLayout(null);
    pnlFGSub.setBounds(new Rectangle(0, 40, 541, 490));
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFGSub.setOpaque(true);

//決算仕訳
    radKessan1.setSelected(true);
    radKessan1.setText("含む");
    radKessan1.setBackground(new Color(213, 205, 229));
    radKessan1.setBounds(new Rectangle(60, 10, 43, 18));
    radKessan1.setOpaque(false);
    radKessan2.setBounds(new Rectangle(106, 10, 67, 18));
    radKessan2.setBackground(new Color(213, 205, 229));
    radKessan2.setText("含まない");
    radKessan2.setOpaque(false);
    radKessan3.setBounds(new Rectangle(174, 10, 43, 18));
    radKessan3.setText("単独");
    radKessan3.setBackground(new Color(213, 205, 229));
    radKessan3.setOpaque(false);
    lblKessanShiwake.setText("決算仕訳");
    lblKessanShiwake.setBounds(new Rectangle(4, 10, 50, 16));
    cmbNendo.setBounds(new Rectangle(10, 32, 180, 21));

    pnlTorihikiFGSub.setLayout(null);
    pnlTorihikiFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());

    chkTorihikiCode.setText("取引先別に出力する");
    chkTorihikiCode.setBackground(new Color(213, 205, 229));
    chkTorihikiCode.setOpaque(false);
    refSttTorihiki.setFont(CAcConstant.FONT_NUM);
    refSttTorihiki.setMaxLen(30);
    refSttTorihiki.setDispFormat(1);
    refEndTorihiki.setFont(CAcConstant.FONT_NUM);
    refEndTorihiki.setMaxLen(30);
    refEndTorihiki.setDispFormat(1);
    lblTorihikiCodeKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblTorihikiCodeKara.setFont(CAcConstant.FONT_BODYLITERAL);
    lblTorihikiCodeKara.setText("～");

	// Builds the partner popup once during set-up; the partner array is cached in BzTorihikiArray
	// by getBzTorihikiArray.
	BzTorihikiPopupList = getBzTorihikiArray();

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

    pnMeisaiLineFGSub.setLayout(null);
    pnMeisaiLineFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnMeisaiLineFGSub.setBorder(BorderFactory.createEtchedBorder());
    radMeisai2.setText("２行明細");
    radMeisai2.setOpaque(false);
    radMeisai2.setSelected(true);
    radMeisai2.setBackground(new Color(213, 205, 229));
    radMeisai2.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    radMeisai3.setText("３行明細");
    radMeisai3.setOpaque(false);
    radMeisai3.setSelected(true);
    radMeisai3.setBackground(new Color(213, 205, 229));
    radMeisai3.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    lblMeisaiLine.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblMeisaiLine.setFont(CAcConstant.FONT_BODYLITERAL);
    lblMeisaiLine.setText("明細行数指定");

    pnlOthersFGSub.setBounds(new Rectangle(273, 325, 233, 133));
    pnlOthersFGSub.setLayout(null);
    pnlOthersFGSub.setBackground(CAcConstant.COLOR_PNL_USU);

    chkBumon.setText("部門別に出力");
    chkBumon.setBounds(new Rectangle(259, 3, 101, 20));
    chkBumon.setBackground(new Color(213, 205, 229));
    chkBumon.setOpaque(false);

    chkKoumoku3.setText("期間計を出力する");
    chkKoumoku2.setText("月計を出力する");
    chkKoumoku6.setText("補助科目ありの科目も出力する");
    chkKoumoku5.setText("繰越のみのページも出力する");
    chkKoumoku4.setText("月ごとに改ページする");
    chkKoumoku1.setText("日計を出力する");
    chkKoumoku1.setOpaque(false);
    chkKoumoku2.setOpaque(false);
    chkKoumoku3.setOpaque(false);
    chkKoumoku4.setOpaque(false);
    chkKoumoku5.setOpaque(false);
    chkKoumoku6.setOpaque(false);
    chkKoumoku1.setBackground(new Color(213, 205, 229));
    chkKoumoku2.setBackground(new Color(213, 205, 229));
    chkKoumoku3.setBackground(new Color(213, 205, 229));
    chkKoumoku6.setBackground(new Color(213, 205, 229));
    chkKoumoku5.setBackground(new Color(213, 205, 229));
    chkKoumoku4.setBackground(new Color(213, 205, 229));
    chkKoumoku1.setBounds(new Rectangle(5, 5, 109, 22));
    chkKoumoku2.setBounds(new Rectangle(5, 30, 109, 22));
    chkKoumoku3.setBounds(new Rectangle(5, 55, 121, 22));
    chkKoumoku4.setBounds(new Rectangle(5, 80, 145, 22));
    chkKoumoku5.setBounds(new Rectangle(5, 105, 181, 22));
    chkKoumoku6.setBounds(new Rectangle(5, 130, 193, 22));

    radZeikomi.setText("税込で集計");
    radZeikomi.setBounds(new Rectangle(276, 219, 80, 16));
    radZeikomi.setBackground(new Color(213, 205, 229));
    radZeikomi.setBounds(new Rectangle(18, 6, 80, 18));
    radZeikomi.setOpaque(false);
    radZeinuki.setOpaque(false);
    radZeinuki.setBounds(new Rectangle(366, 219, 88, 18));
    radZeinuki.setText("税抜で集計");
    radZeinuki.setBackground(new Color(213, 205, 229));
    radZeinuki.setBounds(new Rectangle(108, 6, 88, 18));

    lblDenmmKara.setBounds(new Rectangle(141, 83, 19, 26));
    lblDenmmKara.setText("～");
    lblDenmmKara.setFont(new java.awt.Font("Monospaced", 0, 12));

    lstBumon.setCellRenderer(new CAcMyListCellRenderer());

    //部門選択関係
    pnlBumonTreFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlBumonTreFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
    pnlBumonTreFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlBumonTreFGSub.setLayout(null);
    scpBumonTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scpBumonTre.getViewport().add(treBumon, null);
    chkBumonTre.setText("部門別に出力");
    chkBumonTre.setBackground(new Color(213, 205, 229));
    chkBumonTre.setOpaque(false);

    pnlShushiItemFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlShushiItemFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
    pnlShushiItemFGSub.setLayout(null);
    pnlShushiItemFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    scpShushiItemTre.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scpShushiItemTre.getViewport().add(treShushiItem, null);

    chkShokuchi1N.setText("１：Ｎ仕訳を１行で出力する");
    chkShokuchi1N.setOpaque(false);
    // Hidden by default; finalCheckOther copies this box into the date element only when it is
    // visible.
    chkShokuchi1N.setVisible(false);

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

    // Hidden by default; when visible, finalCheckOther sets the per-account flag to the inverse of
    // this box.
    chkHojobetsu.setVisible(false);

    chkOutCode.setText("コードを出力する");
    chkOutCode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    chkOutCode.setBackground(new Color(213, 205, 229));
    chkOutCode.setOpaque(false);
    // Hidden by default; the output-code flag becomes true only when this box is both visible and
    // selected.
    chkOutCode.setVisible(false);

    lblDetail.setHorizontalAlignment(SwingConstants.LEFT);
    lblDetail.setOpaque(false);
    lblDetail.setFont(CAcConstant.FONT_BODYLITERAL);
    lblDetail.setForeground(CAcConstant.COLOR_FOREG_BLUE);

	tgbKensaku.setText("詳細検索");
	tgbKensaku.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
	tgbKensaku.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
	tgbKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
	tgbKensaku.setVisible(false);
	tgbKensaku.setEnabled(false);

    // Both hooks run before setPrintFrmItems(pnlFG), so components they add to the panels are in
    // place when the form-print set-up reads pnlFG.
    resetProperties();
    addComponents();

    this.defPattern = CAppInfo.getAppInfo().DefaultPatternID;

    //フォーム印刷用初期処理
    setPrintFrmItems(pnlFG);
    printFrm_jbInit();


    // The default yen unit comes from the user's saved settings; dispContents later selects the
    // matching radio button from it.
    setDefYenTani( getMyInfoYenTani() );
    resetTitleProperties();

    // 帳簿固有の条件を詳細検索用の選択条件へ移す
    if ( DefSelInfo!=null ) {
    	// Moves every element whose IsChobo() is true out of DefSelInfo into DetailsSelInfo, so
    	// these conditions are edited through the detail-search dialog.
    	DetailsSelInfo = new CSelInfo();

    	// Runs backwards so remove(cnt) never shifts an element that is still to be visited; with
    	// [A(chobo), B, C(chobo)], cnt=2 moves C, cnt=1 skips B and cnt=0 moves A, leaving
    	// DetailsSelInfo as [C, A] and DefSelInfo as [B].
    	for (int cnt = DefSelInfo.SelElements.size()-1; cnt >= 0; cnt--){
    		CSelElement _SelElement = (CSelElement)DefSelInfo.SelElements.get(cnt);

    		if(_SelElement.IsChobo()) {		// 帳簿固有の条件だけを取り出し
    			DetailsSelInfo.SelElements.add(_SelElement);
    			DefSelInfo.SelElements.remove(cnt);
    		}
    	}
    	// An empty result is turned back into null, so isSiborikomichu reports no narrowing.
    	if (DetailsSelInfo.SelElements.size() <= 0) {
    		DetailsSelInfo = null;
    	}
    }
  }

    //タイトル用のコンポを定義
  protected void resetTitleProperties()
  {
  }

  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
  }

  /**
   * Hook with no body here; jbInit calls it after resetProperties.
   */
  protected void addComponents()
  {
 	  //印刷条件入力画面で追加するコンポーネントは、ここに追加
  }

  protected void resetProperties()
  {
    // The y offset is height-95+45-10 = height-60; pnlFG already has height 600 at this point, so
    // the button panel sits at y=540.
    pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight()-95+45-10, 522, 25));
  }

  //---------------------- 入力のチェック、安定化処理など ------------------------

  //表示条件が完全に入力されているかのチェック
  protected boolean finalCheck()
  {
	// A fresh CSelInfo is made on each call, so pressing OK again does not pile up elements; the
	// period step runs first, and finalCheckOther later reads element 1 of SelInfo as a CSelDate
	// when the 1:N box is visible.
	SelInfo = new CSelInfo();

  	if(!finalCheckKikan())
    		return false;

  	return finalCheckOther();
  }

  /**
   * Delegates to setNendoJoho; a false result stops finalCheck before any other field is read.
   */
  protected boolean finalCheckKikan()
  {
	//会計年度期間情報設定
	if(!(setNendoJoho()))
		return false;

	return true;
  }
  /**
   * Builds PrintJoken from the widgets, then adds department, account, income/expense item and
   * partner elements to SelInfo; the first failed check shows a message and returns false, leaving
   * PrintJoken and SelInfo partly filled.
   */
  protected boolean finalCheckOther()
  {
  	CMsgBox cmsgbox = null;

    if(chkShokuchi1N.isVisible())
    	((CSelDate)SelInfo.getSelElement(1)).setShokuchi1N(chkShokuchi1N.isSelected());

	// A new CPrintJokenChobo is made each call and filled from the checkboxes and radios;
	// IsTorihikisakiMotocho and IsShuushiItemBetsu are true only when PrintInfo's data type equals
	// 2320 or 2390.
	PrintJoken = new CPrintJokenChobo();

    ((CPrintJokenChobo)PrintJoken).setIsZeikomiShukei(radZeikomi.isSelected());
    ((CPrintJokenChobo)PrintJoken).setIsShukeiOfDay(chkKoumoku1.isSelected());
    ((CPrintJokenChobo)PrintJoken).setIsShukeiOfMonth(chkKoumoku2.isSelected());
    ((CPrintJokenChobo)PrintJoken).setIsShukeiOfTerm(chkKoumoku3.isSelected());
    ((CPrintJokenChobo)PrintJoken).setIsNextPagePerMonth(chkKoumoku4.isSelected());
    ((CPrintJokenChobo)PrintJoken).setIsPageOfKurikoshi(chkKoumoku5.isSelected());
    ((CPrintJokenChobo)PrintJoken).setIsKamokuHasHojo(chkKoumoku6.isSelected());
    ((CPrintJokenChobo)PrintJoken).setIsKamokuBetu(radKamokuBetu.isSelected());



    ((CPrintJokenChobo)PrintJoken).IsTorihikisakiBetu = chkTorihikiCode.isSelected();

  	((CPrintJokenChobo)PrintJoken).IsChangePageByTorihikisaki = chkTorihikiChangePage.isSelected();



  	((CPrintJokenChobo)PrintJoken).IsChangePageByHojo = chkKHojoChangePage.isSelected();

	((CPrintJokenChobo)PrintJoken).IsKessanMotocho = isKessanMotocho();
	((CPrintJokenChobo)PrintJoken).IsTorihikisakiMotocho = (CPrintInfo.getDataType(PrintInfo.PrintType) == 2320);
	((CPrintJokenChobo)PrintJoken).IsShuushiItemBetsu = (CPrintInfo.getDataType(PrintInfo.PrintType) == 2390);


  	// The yen unit is 1 when radYenTani0 is chosen and 2 for any other choice; it is also stored
  	// as the default for the next dispContents.
  	if(radYenTani0.isVisible())
  	{
  	 	if(grpYenTani.getButton() == radYenTani0)
  	 	{
  	 		((CPrintJokenChobo)PrintJoken).setYenTani(1);
            setDefYenTani(1);
  	 	}
  	 	else
  	 	{
  	 		((CPrintJokenChobo)PrintJoken).setYenTani(2);
  	 		setDefYenTani(2);
  	 	}
  	}

  	// The display type is 1 only when radHyojiTypeZougen is both visible and selected; every other
  	// case gives 2.
  	if(pnlHyojiTypeFGSub.isVisible()) {
  		CSelShisanhyo selShisanhyo = new CSelShisanhyo();
  		if ( radHyojiTypeZougen.isVisible() && radHyojiTypeZougen.isSelected()) {
  			selShisanhyo.setHyojiType(1);	// 増減
  		}
  		else {
  			selShisanhyo.setHyojiType(2);	// 繰越
  		}
  		SelInfo.SelElements.add(selShisanhyo);
  	}

 	// radMeisai3 is checked before radMeisai2, and pattern 1 is used when neither is selected.
 	if(radMeisai3.isSelected())
  		((CPrintJokenChobo)PrintJoken).MLinePattern = 3;
 	else if(radMeisai2.isSelected())
 		((CPrintJokenChobo)PrintJoken).MLinePattern = 2;
 	else
  		((CPrintJokenChobo)PrintJoken).MLinePattern = 1;

 	((CPrintJokenChobo)PrintJoken).IsChangePageByKamoku = chkKamoku.isSelected();

    // The department flag follows the checkbox of the active department mode; with type 0 it is
    // always false.
    switch(getBumonType())
    {
		case BUMON_INP:
    		((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(chkBumon.isSelected());
    		break;
		case BUMON_SUM:
    		((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(chkBumonTre.isSelected());
    		break;
		default:
    		((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(false);
    		break;
	}

	switch(getBumonType())
	{
		case BUMON_INP:
    		//SelInfoにItem Dataセット
    		CSelBumon mybumon = null;
    		// An explicit list selection becomes a CSelBumon holding the ID of each selected
    		// CRefRec.
    		if(chkBumon.isSelected() && !lstBumon.isSelectionEmpty())
    		{

      			mybumon = new CSelBumon();
      			Object[] objs = lstBumon.getSelectedValues();
      			for(int i = 0 ; i < objs.length ; i++)
      				mybumon.add(((CRefRec)objs[i]).ID);

				SelInfo.SelElements.add(mybumon);
		}
    	else if(chkBumon.isSelected() && !InputRestrict.hasAllAuthority())
    	{
    	  // No explicit selection by a user without full authority: when isAllSelBumon allows it,
    	  // every permitted department is used; for example, a BumonArray of 3 entries gives a
    	  // CSelBumon with 3 IDs.
    	  boolean isAll = isAllSelBumon();

    	  if(isAll)
    	  {
      		int myBumonCount = (BumonArray == null ? 0 : BumonArray.size());
      		if ( myBumonCount > 0 ) {
      			mybumon = new CSelBumon();
      			for(int i = 0 ; i < myBumonCount ; i++)
      				mybumon.add(BumonArray.get(i).ID);

      			SelInfo.SelElements.add(mybumon);
      		}

			}

    	  // Reached when the fallback produced nothing, for example an empty BumonArray or
    	  // isAllSelBumon returning false, so message 12 is shown and the check fails; a user with
    	  // full authority and no selection skips this and adds no department element.
    	  if(mybumon == null || (mybumon.size() == 0))
    	  {
      	     CMsgBox.show(this, 9, CMessages.getMessage(12), "CPSiteiFrm");
      	     return false;
    	  }
    	}
    	break;
	case BUMON_SUM:
  	    //SelInfoにItem Dataセット
  	    if(chkBumonTre.isSelected())
	    {
	  		Object mybumon2 = null;
	  		// Per-department output needs at least one tree node; otherwise message 8 is shown and
	  		// NextCompo moves focus to the tree.
	  		if(treBumon.isSelectionEmpty())
	  		{
    			CMsgBox.show(this, 8, "集計部門", "CPkSiteiFrm");
    			NextCompo = treBumon;
    			return false;
	  		}

			// If the selected nodes yield no summary departments, the per-department flag is
			// switched off instead of failing.
			CSelSumBumon mybumon2_1 = CSelGetSupport.createSelSumBumon(treBumon.getSelectionList());
    		if(mybumon2_1 == null || (mybumon2_1.size() == 0))
    		{
      			((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(false);
      		}
      		else
        		SelInfo.SelElements.add(mybumon2_1);
	    }
		break;
	default:
		break;
    }

    //画面に配置されているコンポーネントのみFinalCheckするように分岐
    if(getContentPane().isAncestorOf(pnlKamokuFGSub))
    {
      // Accounts are validated only when their panel is on this frame's content pane.
      CSelHojokamokuRec _SelHrec = null;
      int myType = getKamokuSelectionType();

      CSelKamoku mykamoku = CSelGetSupport.createSelKamoku(treKamoku.getSelectionList());

	  // With NOSELECTION_ASALL an empty selection means every account in the tree; with
	  // NOSELECTION_ASNONE_OK an empty selection is accepted and nothing is added; any other type
	  // shows message 10 and fails.
	  if(myType == NOSELECTION_ASALL && ((mykamoku == null) || (mykamoku.size() == 0)))
	  {
		  mykamoku = CSelGetSupport.createSelKamoku(treKamoku.getAllList());
	  }

      if(mykamoku != null && (mykamoku.size() > 0))
        SelInfo.SelElements.add(mykamoku);
      else if ( myType != NOSELECTION_ASNONE_OK ) {
		CMsgBox.show(this, 9, CMessages.getMessage(10), "CPSiteiFrm");
		return false;
      }

    }

    if(getContentPane().isAncestorOf(pnlShushiItemFGSub) ){
        // An empty selection means every income/expense item; the root record is skipped, so only
        // real items contribute IDs, and nothing is added when the list is empty.
        Vector vector = null;

        // 未選択時は全収支項目を対象とする
        if( treShushiItem.isSelectionEmpty()){
            vector = treShushiItem.getAllList();
        }
        else
        {
            vector = treShushiItem.getSelectionList();
        }

        if ( (vector != null)&&(vector.size() != 0)) {
   	      CSelShushiItem shushiItem = new CSelShushiItem();

          int size = vector.size();
          for( int i=0; i<size; i++){
              CShushiItemRec shushiRec = (CShushiItemRec)vector.get(i);
              if ( shushiRec.isRoot() ) {
                  continue;	// rootはスキップ
              }
              shushiItem.add( new Integer( shushiRec.getShushiID()));
          }

          SelInfo.SelElements.add( shushiItem);
        }
    }

    //取引先別に出力するときのみ実行
    if(chkTorihikiCode.isSelected())
    {
  	  // Each non-blank partner code is checked by chkTorihikiCD, which also rewrites the field in
  	  // half-width digits cut to 12 characters.
  	  String _Stt =  refSttTorihiki.getText().trim();
  	  String _End =  refEndTorihiki.getText().trim();

	  if(!_Stt.equals(""))
      {
  	 	if(!chkTorihikiCD(refSttTorihiki))
  	 		return false;
      }

  	  if(!_End.equals(""))
  	  {
  	  	if(!chkTorihikiCD(refEndTorihiki))
  	  		return false;
  	  }

      //SelInfoにItem Dataセット
      CSelBzTorihikisaki mySelBzTorihiki = null;

      // The fields are read again because chkTorihikiCD may have rewritten them; empty text
      // becomes null, meaning that end of the range is open.
      String _StrCd = refSttTorihiki.getText();
      String _EndCd = refEndTorihiki.getText();

      if(_StrCd != null && _StrCd.length() == 0)
        _StrCd = null;
      if(_EndCd != null && _EndCd.length() == 0)
        _EndCd = null;

      // No element is added when both ends are open; the order check applies only when both ends
      // are given.
      if(_StrCd != null || _EndCd != null)
      {
      	  if(!chkRangeTorihikiCD(_StrCd, _EndCd))
      	  {
	      	 return false;
      	  }
  	      mySelBzTorihiki = new CSelBzTorihikisaki();
          mySelBzTorihiki.set(_StrCd, _EndCd);

	      SelInfo.SelElements.add(mySelBzTorihiki);
	  }

	// 日付キーによる絞込み
  	  if (CAppInfo.getAppInfo().UseTorihikisakiDateKey && dateRangeKeyControl != null ){
  	  	// The date-key check runs only when the app setting enables it; an error moves focus to
  	  	// the faulty field and shows the error number from the control.
  	  	CDateRangeKeyControl.CErrInfo errInfo =  dateRangeKeyControl.errorCheck();
  	  	if (errInfo!=null) {
  	  		errInfo.m_ErrCompo.requestFocus();
   	    	CMsgBox.show(this, errInfo.m_ErrNo, "日付", "CPSiteiFrm");
			return false;
  	  	}
		CSelDateRangeKey selDateRangeKey = dateRangeKeyControl.getSelDateRangeKey();
		if ( selDateRangeKey != null ) {
			SelInfo.SelElements.add( selDateRangeKey );
		}
  	  }
    }

    if(chkTorihikiChangePage.isSelected()){
    }

    // The per-account flag may be overridden here, before IsOutJiHojoOnMeisai is derived from the
    // flags already set on PrintJoken.
    if(chkHojobetsu.isVisible())
        ((CPrintJokenChobo)PrintJoken).setIsKamokuBetu(!chkHojobetsu.isSelected());

  	((CPrintJokenChobo)PrintJoken).IsOutJiHojoOnMeisai = isOutJiHojoOnMeisai((CPrintJokenChobo)PrintJoken);

    // The output-code flag is true only when chkOutCode is visible and selected.
    PrintJoken.setIsOutCode(!(!chkOutCode.isVisible() || !chkOutCode.isSelected()));

  	return true;
  }

  /**
   * 明細に自補助を出力するかどうかを判定する。
   * @param chp 印刷条件
   * @return 出力する場合true
   */
  private boolean isOutJiHojoOnMeisai(CPrintJokenChobo chp ) {
      // Returns true when the selected year does not manage departments; otherwise it returns true
      // only for per-department or per-account output. For example, with departments managed,
      // IsBumonBetsu false and per-account false, the result is false.
      if (!((CAcNendo)cmbNendo.getSelectedItem()).isBumonKanri()) {
        return true;
      } else {
        if (chp.IsBumonBetsu)
          return true;

        if (chp.getIsKamokuBetu())
          return true;
      }

    return false;
  }



  /**
   * Puts every widget back to its defaults for the selected year.
   */
  protected void dispContents()
  {
  	dispNendoJoho();
  	// The date-range radio wins when visible; the month radio is chosen only if the date radio is
  	// hidden.
  	if(radDendt.isVisible())
		grpKikan.setSelected(radDendt);
	else if(radDenmm.isVisible())
		grpKikan.setSelected(radDenmm);

  	setChangeModel();
  	grpKamokuBetu.setSelected(getDefaultKamokuBetu());
    grpKessan.setSelected(radKessan2);
    // Clears the department and detail checkboxes before the account tree is rebuilt below, so
    // checkKamokuArray filters with the cleared state.
    setAllEnabled();

    chkTorihikiCode.setSelected(false);
    refSttTorihiki.setEnabled(false);
	refEndTorihiki.setEnabled(false);
	refSttTorihiki.setText("");
	refEndTorihiki.setText("");
	txtSttDateKey.setEnabled(false);
	txtEndDateKey.setEnabled(false);
	txtSttDateKey.setText("");
	txtEndDateKey.setText("");

	chkTorihikiChangePage.setSelected(false);
    // Rebuilt after the partner checkbox is cleared, because checkKamokuArray reads it.
    setTreeHKamoku(getKamokuTreeModelType());
  	switch(getBumonType())
  	{
  		case BUMON_SUM:
  			setPatternBumonTree();
  			break;
  		default:
  			break;
  	}
  	// For a restricted user this may check and lock the department box, and it rebuilds the
  	// account tree again through onchangechkBumon.
  	setchkBumonEnabled();
    // Must follow setPatternBumonTree so BumonTree holds the tree whose root is selected.
    setDefSumBumon();
	chkKHojoChangePage.setSelected(true);
	chkKamoku.setSelected(true);
	chkHojobetsu.setSelected(false);
	grpMeisaiLine.setSelected(getDefaultMeisaiLine());

    chkTorihikiChangePage.setSelected(  getDefaultTorihikiChangePage() );

    // The 1:N box follows the value saved in the user's settings.
    chkShokuchi1N.setSelected(!(!getDefaultShokuchi1N()));

    // 1 selects the yen radio and 2 the thousand-yen radio; any other value leaves the group as it
    // was.
    switch ( getDefYenTani() ) {
    	case 1:	// 円単位
    		grpYenTani.setSelected(radYenTani0);
    		break;
    	case 2:	// 千円単位
    		grpYenTani.setSelected(radYenTani1000);
    		break;
    	default:
    		break;
    }

    grpHyojiType.setSelected(radHyojiTypeKurikoshi);

	chkOutCode.setSelected(false);

    setupShushiItem();
  }

  /**
   * Users with full authority keep an empty selection; for others it selects the root of
   * BumonTree, which setPatternBumonTree roots at the user's own summary department.
   */
  private void setDefSumBumon()
  {
  	if(InputRestrict.hasAllAuthority())
    	return;

	if ( BumonTree != null)
  	{
  		Object root = BumonTree.getRoot();

  		treBumon.setSelectionPath(new TreePath(root));
  	}
  }


  /**
   * Enables the date or month fields to match the period radios and clears the department and
   * detail checkboxes.
   */
  protected void setAllEnabled()
  {
    txtSttdendt.setEnabled(radDendt.isSelected());
  	txtEnddendt.setEnabled(radDendt.isSelected());

  	txtSttdenmm.setEnabled(radDenmm.isSelected());
  	txtEnddenmm.setEnabled(radDenmm.isSelected());


  	switch(getBumonType())
     {
     	case BUMON_INP:
    	   //部門
    	   chkBumon.setSelected(false);
    	   lstBumon.setEnabled(false);
    	   scpBumon.setEnabled(false);
    	   break;
    	case BUMON_SUM:
    		chkBumonTre.setSelected(false);
    		treBumon.setEnabled(false);
    	    scpBumonTre.setEnabled(false);
    	    cmbPatternBumon.setEnabled(false);
    		break;
    	default:
    		break;
    }

    //元帳固有
    chkKoumoku1.setSelected(false);
    chkKoumoku2.setSelected(false);
    chkKoumoku3.setSelected(false);
    chkKoumoku4.setSelected(false);
    chkKoumoku5.setSelected(false);
    chkKoumoku6.setSelected(false);

    scpShushiItemTre.setEnabled(false);

  }

  /**
   * SelInfoからコンポーネントに反映する
   */
  protected void dispContents(CSelInfo InpSelInput, CPrintJoken InpPrintJoken)
  {
	// Restores widgets from a given selection; a null or empty selection falls through to the
	// default dispContents().
	setTreeHKamoku(getKamokuTreeModelType());

    grpKessan.setSelected(radKessan2);
    // The first pass handles only the first SEL_DATE element and stops there; the second pass
    // handles all other element types.
    if(InpSelInput != null && InpSelInput.SelElements.size() > 0)
    {
    	boolean isMatched = false;
    	int Size = InpSelInput.SelElements.size();
    	for(int i = 0; i < Size ; i++)
    	{
    	   CSelElement item = (CSelElement)InpSelInput.SelElements.get(i);
    	   switch(item.SelType)
    	   {
	    	   case CSelElement.SEL_DATE:     // 期間種類
	    	   		//内部保持値に設定
				dispNendoJoho(item);
	    	   	setChangeModel();

				isMatched = true;
				txtSttdendt.setEnabled(radDendt.isSelected());
			  	txtEnddendt.setEnabled(radDendt.isSelected());
			  	txtSttdenmm.setEnabled(radDenmm.isSelected());
			  	txtEnddenmm.setEnabled(radDenmm.isSelected());
	      	   	break;
	    	   default:
	      	   	break;
    	   }
    	   if(isMatched)
    	   	break;
    	}

	    // These defaults are set before the loop so restored elements can override them.
	    chkKHojoChangePage.setSelected(true);
	  	chkKamoku.setSelected(true);
	  	chkHojobetsu.setSelected(false);

    	// Department enabling and the pattern tree are set up before the second pass, so SEL_BUMON
    	// and SEL_SUMBUMON have a tree to map their paths onto.
    	setchkBumonEnabled();

        switch(getBumonType())
      	{
      		case BUMON_SUM:
      			setPatternBumonTree();
      			break;
      		default:
      			break;
      	}
		//期間以外
    	for(int i = 0; i < Size ; i++)
    	{
    	   CSelElement item = (CSelElement)InpSelInput.SelElements.get(i);
		   switch(item.SelType)
		   {
	    	case CSelElement.SEL_KAMOKU:            // 科目
    			int kmkType;

                // The tree type is picked from the first stored account ID: a non-empty
                // HojokamokuID switches to the per-sub-account tree and radio, otherwise
                // per-account is used.
                if(isChobo())
                {
                  kmkType = TREE_KAMOKU_ONLY;
                  grpKamokuBetu.setSelected(radKamokuBetu);
                  if(item != null && ((CSelKamoku)item).IDs != null && ((CSelKamoku)item).IDs.size() > 0)
                  {
                    CSelHojokamokuRec _SelHrec = (CSelHojokamokuRec)((CSelKamoku)item).IDs.get(0);
                    if(_SelHrec != null && _SelHrec.HojokamokuID != null && !_SelHrec.HojokamokuID.equals(""))
                    {
                      kmkType = TREE_HKAMOKU_NOGROUP;
                      grpKamokuBetu.setSelected(radHKamokuBetu);
                    }
                  }
                }
                else
                {
               		kmkType = getKamokuTreeModelType();
                  grpKamokuBetu.setSelected(radKamokuBetu);
                  if(item != null && ((CSelKamoku)item).IDs != null && ((CSelKamoku)item).IDs.size() > 0)
                  {
                    CSelHojokamokuRec _SelHrec = (CSelHojokamokuRec)((CSelKamoku)item).IDs.get(0);
                    if(_SelHrec != null && _SelHrec.HojokamokuID != null && !_SelHrec.HojokamokuID.equals(""))
                      grpKamokuBetu.setSelected(radHKamokuBetu);
                  }
                }

              	setTreeHKamoku(kmkType);

            	// The paths are computed after setTreeHKamoku so they refer to the new model; the
            	// view scrolls to the first path.
            	TreePath[] mypath = getKamoku(item, treKamoku, svNendo.getKishu());               //SelInfoからTreePathを求める

            	treKamoku.setMySelectionPaths(mypath);

            	TreePath _targetpath = (mypath != null && mypath[0] != null ? mypath[0] : null);
            	treKamoku.scrollPathToVisible(_targetpath);
			  	break;
			case CSelElement.SEL_BUMON:            // 部門

    		    switch(getBumonType())
      	   		{
      	   		    case BUMON_INP:
      		            // Selects the stored departments in the list; for a restricted user the
      		            // checkbox stays checked but disabled.
      		            CRefArray myarr = (CRefArray)lstBumon.getModel();
            	   		int[] myBumons = getBumon(item, myarr, false);

            	   		chkBumon.setEnabled(true);
            	   		chkBumon.setSelected(true);
            	   		if(!InputRestrict.hasAllAuthority())
            	   			chkBumon.setEnabled(false);

	            		lstBumon.setEnabled(true);
                		scpBumon.setEnabled(true);
                		lstBumon.setSelectedIndices(myBumons);
                		break;
      	   		    // Maps the stored input departments onto the current summary tree; nothing is
      	   		    // selected while BumonTree is null.
      	   		    case BUMON_SUM:

		                chkBumonTre.setEnabled(true);
            	   		chkBumonTre.setSelected(true);
            	   		String myPatternCD = null;

		                if(!InputRestrict.hasAllAuthority())
		                {
		                    chkBumonTre.setEnabled(false);
		                    myPatternCD = InputRestrict.getPatternCD();
		                }
		                else
		                	myPatternCD = this.defPattern;
                		treBumon.setAcEditable(true);
                		treBumon.setEnabled(true);
                		cmbPatternBumon.setEnabled(true);
                		if(BumonTree != null)
                		{
                  			TreePath[] mypath3 = getSumBumonFromInp((CSelBumon)item, BumonTree);
                  			treBumon.setMySelectionPaths(mypath3);
                  			if(mypath3 != null && mypath3.length > 0)
                    			treBumon.scrollPathToVisible(mypath3[0]);
                		}

                    	break;
      	   		}
                break;
			// The pattern combo is set first and the tree rebuilt before the paths are computed,
			// so the paths belong to the stored pattern's tree.
			case CSelElement.SEL_SUMBUMON:           // 集計部門

			    String mPatternID = ((CSelSumBumon)item).PatternID;
    		    chkBumonTre.setEnabled(true);
            	chkBumonTre.setSelected(true);
      	        if(!InputRestrict.hasAllAuthority())
      	        {
      		        chkBumonTre.setEnabled(false);
      	        }
                treBumon.setAcEditable(true);
                treBumon.setEnabled(true);
                cmbPatternBumon.setSelectedItem(BumonPatternArray.get(mPatternID));
                setPatternBumonTree();
                TreePath[] mypath3 = getSumBumon(item, treBumon, svNendo.getKishu());
                treBumon.setMySelectionPaths(mypath3);
            	if(mypath3 != null && mypath3.length > 0)
            		treBumon.scrollPathToVisible(mypath3[0]);
				break;
			// The stored value "1" selects tax-included totals; any other value selects
			// tax-excluded.
			case CSelElement.SEL_ZEIKOMI:           // 税込／税抜
				CSelEnum mySelEnum = (CSelEnum)item;
				String myShoriNo = mySelEnum.get(0).toString();
	  			if(myShoriNo.equals("1"))
		  			grpZei.setSelected(radZeikomi);
      			else
	      			grpZei.setSelected(radZeinuki);
				break;

		    // A null bound is shown as an empty field.
		    case CSelElement.SEL_BZTORIHIKISAKI:           // 取引先コード
			    CSelBzTorihikisaki selBzTorihiki = (CSelBzTorihikisaki)item;

			    String tr_stt = (selBzTorihiki.StObj == null ? "" : selBzTorihiki.StObj.toString());
			    String tr_end = (selBzTorihiki.EnObj == null ? "" : selBzTorihiki.EnObj.toString());

			    chkTorihikiCode.setSelected(true);
  		        refSttTorihiki.setText(tr_stt);
  		        refEndTorihiki.setText(tr_end);
		    break;

		  // Values 1 and 2 pick the display type; any other value leaves the group unchanged.
		  case CSelElement.SEL_SHISANHYO:		// 試算表タイプ
			  switch(((CSelShisanhyo)item).getHyojiType()) {
				  case 1:
					  grpHyojiType.setSelected(radHyojiTypeZougen);
					  break;
				  case 2:
					  grpHyojiType.setSelected(radHyojiTypeKurikoshi);
					  break;
			  }
			  break;

	    }
    	}

		chkKoumoku1.setSelected(false);
    	chkKoumoku2.setSelected(false);
    	chkKoumoku3.setSelected(false);
    	chkKoumoku4.setSelected(false);
    	chkKoumoku5.setSelected(false);
    	chkKoumoku6.setSelected(false);



    	// If nothing in the summary tree was restored, a restricted user gets the default root
    	// selection.
    	if(treBumon.getSelectionCount() <= 0)
    	{
    		switch(getBumonType())
      		{
      			case BUMON_SUM:
      				setDefSumBumon();
      				break;
      			default:
      				break;
      		}
    	}

    	grpMeisaiLine.setSelected(getDefaultMeisaiLine());
	  	boolean isShokuchi1N = getDefaultShokuchi1N();

    	chkShokuchi1N.setSelected(isShokuchi1N);

		// Enables the partner and date-key fields only when a partner range was restored.
		refSttTorihiki.setEnabled(chkTorihikiCode.isSelected());
		refEndTorihiki.setEnabled(chkTorihikiCode.isSelected());

	    txtSttDateKey.setEnabled(chkTorihikiCode.isSelected());
		txtEndDateKey.setEnabled(chkTorihikiCode.isSelected());

  	    chkOutCode.setSelected(false);

  	    // Restores the "narrowing active" look of the detail button when detail conditions exist.
  	    if(tgbKensaku.isVisible() && isSiborikomichu())
  	    	tgbKensakuSelectionChanged(true);

      return;
    }
    dispContents();
  }

	/**
	 * Clears every selection in the trees and lists, then applies the defaults.
	 */
	protected void reSet() {
    switch(getBumonType())
    {
		case BUMON_INP:
  			lstBumon.clearSelection();
  			break;
		case BUMON_SUM:
  			treBumon.clearSelection();
          	break;
    }

  	treKamoku.clearSelection();

    treShushiItem.clearSelection();

    dispContents();

  }

  /**
   * Hands the shared partner popup to whichever partner field has just gained focus.
   */
  protected void onFocusGetShori(SyreLiaEvent e)
  {
    super.onFocusGetShori(e);

    if(e.Source == refSttTorihiki || e.Source == refEndTorihiki)
    {
      CAcTekiyoText _Cm = (e.Source == refSttTorihiki ? refSttTorihiki : refEndTorihiki);
      _Cm.setPopupList(BzTorihikiPopupList);
    }
  }

  // コンポ動作処理
  protected void onChangedShori(SyreLiaEvent e)
  {
    // A year change is detected only when the event comes from cmbNendo and the selected object
    // differs by reference from svNendo; the department and account models are then rebuilt for
    // that year.
    boolean _isChangeNendo = (e.Source == cmbNendo ? true : false) & (svNendo != (CAcNendo)cmbNendo.getSelectedItem() ? true : false);
    if(_isChangeNendo)
    {
    	svNendo = (CAcNendo)cmbNendo.getSelectedItem();

      setChangeModel();
  		setTreeHKamoku(getKamokuTreeModelType());
  		setchkBumonEnabled();
  	  	switch(getBumonType())
      	{
      		case BUMON_SUM:
      			setPatternBumonTree();
      			break;
      		default:
      			break;
      	}
    }

    //以下コンポ値変更処理
    svNendo = (CAcNendo)cmbNendo.getSelectedItem();

    // Group index 0 enables the date fields and index 1 enables the month fields.
    if(e.Source != radDendt &&
    	 e.Source != radDenmm) // 期間種類変更
    	 ;
    else
    {
      int ind = grpKikan.getIndex();
      //日付
      txtSttdendt.setEnabled(ind == 0);
      txtEnddendt.setEnabled(ind == 0);

      //月度
      txtSttdenmm.setEnabled(ind == 1);
      txtEnddenmm.setEnabled(ind == 1);

    }

    // Department, detail and partner checkboxes all lead to an account-tree rebuild, because
    // checkKamokuArray filters on their state.
    if(e.Source == chkBumon)
    {
      if(chkBumon.isSelected())
        lstBumon.setEnabled(true);
      else
        lstBumon.setEnabled(false);
      scpBumon.setEnabled(chkBumon.isSelected());

        onchangechkBumon();

    }
    else if(e.Source == radKamokuBetu)
    {
      setTreeHKamoku(TREE_KAMOKU_ONLY);
      treKamoku.repaint();
    }
    else if(e.Source == radHKamokuBetu)
    {
      setTreeHKamoku(TREE_HKAMOKU_NOGROUP);
      treKamoku.repaint();
    }
    else if(e.Source == chkKoumoku6)
    {
    	setTreeHKamoku(getKamokuTreeModelType());
    }
	else if(e.Source == chkBumonTre)
    {
      if(chkBumonTre.isSelected())
      	  treBumon.setEnabled(true);
        else
          treBumon.setEnabled(false);
      scpBumonTre.setEnabled(treBumon.isEnabled());
	  cmbPatternBumon.setEnabled(chkBumonTre.isSelected());

        onchangechkBumon();

    }
    else if(e.Source == cmbPatternBumon)
    {
      setPatternBumonTree();
      treBumon.repaint();
    }
    else if(e.Source == chkTorihikiCode)
    {
      boolean _setSel = chkTorihikiCode.isSelected();
      refSttTorihiki.setEnabled(_setSel);
      refEndTorihiki.setEnabled(_setSel);

      txtSttDateKey.setEnabled(_setSel);
	  txtEndDateKey.setEnabled(_setSel);

      // With tree type TREE_HASTORIHIKI_ONLY the partner filter always applies, so the checkbox
      // makes no difference and no rebuild is done.
      if( getKamokuTreeModelType() != TREE_HASTORIHIKI_ONLY )
      	setTreeHKamoku(getKamokuTreeModelType());
    }
  }

 private void onchangechkBumon()
 {
 	setTreeHKamoku(getKamokuTreeModelType());
 }
  /**
   * Records the confirmed component in Compo, then runs the check that belongs to it.
   */
  protected void onConfirmShori(SyreLiaEvent e)
  {
    super.onConfirmShori(e);

    Compo = (JComponent)e.Source;

    if(Compo == txtSttdendt  ||
  	   Compo == txtEnddendt  ||
   	   Compo == txtSttdenmm  ||
   	   Compo == txtEnddenmm	)
    {
      	checkNendoJoho(e);
    }
	else if(Compo == refSttTorihiki || Compo == refEndTorihiki)
	{
		checkTorihikiCD(e);
	}
	else if(Compo == txtSttDateKey || Compo == txtEndDateKey)
	{
		checkTorihikiDateKey(e);
	}
  }

  /**
   * Focus starts on the first closing-entry radio.
   */
  protected JComponent getFirstCompo()
  {
    return radKessan1;
  }
  // 内部処理

  protected void setChangeModel()
  {
    // Loads the year's department list or pattern list, filtered by the user's input restriction.
    // For patterns, the default ID is preselected when present and index 0 otherwise, and an empty
    // list gets a default combo model. The tax radio follows the year's AcZeikomi setting.
    CAcNendo nendoRec = (CAcNendo)cmbNendo.getSelectedItem();
    CDateRec kishuD = nendoRec.getKishu();

	switch(getBumonType())
    {
 		case BUMON_INP:
   			CRefArray mybmn = CRefTables.getInpBumon(kishuD);
  			if(mybmn == null)
  	  			BumonArray = null;
  			else
	   			BumonArray = mybmn.getMatchedArray(InputRestrict.getInpBumonCDs());

	  		if(BumonArray != null)
   				lstBumon.setModel(BumonArray);        //部門のListをセット
  			else
   				lstBumon.setModel(new CRefArray());
   			break;
		case BUMON_SUM:
    		CRefArray bumonpatternarr = CRefTables.getPattern(kishuD);
    		if(bumonpatternarr == null)
    			BumonPatternArray = null;
    		else
    			BumonPatternArray = bumonpatternarr.getMatchedArray(InputRestrict.getPatternCD());
    		if(BumonPatternArray != null && BumonPatternArray.getSize() > 0)
    		{
      			cmbPatternBumon.setModel(BumonPatternArray.getComboModel());

				if(DefPattrenBumonID != null && !DefPattrenBumonID.equals(""))
				{
					DefPattrenBumon = BumonPatternArray.get(DefPattrenBumonID);
					if(DefPattrenBumon != null)
						cmbPatternBumon.setSelectedItem(DefPattrenBumon);
					else
      					cmbPatternBumon.setSelectedIndex(0);
				}
				else
      				cmbPatternBumon.setSelectedIndex(0);

    		}
    		else
    		{
      			cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
    		}
			break;
    }

	grpZei.setSelected(nendoRec.AcZeikomi ? radZeikomi : radZeinuki);
  }

  /**
   * A null item table leaves the tree without a model.
   */
  private void setupShushiItem()
  {
	CRefArray myarr = CRefTables.getShushiItem();
    if(myarr == null)
        treShushiItem.setModel(null);
    else
        treShushiItem.setModel(new CRefTree(myarr) );
  }

  protected boolean isChobo() {
    return false;
  }




  /**
   * Returns true here, so finalCheckOther's fallback to all permitted departments is always
   * enabled.
   */
  protected boolean isAllSelBumon()
  {
    return true;
  }



  protected int getChoboType()
  {
  	return 50;
  }

  protected int getKamokuTreeModelType()
  {
    return TREE_HKAMOKU_GROUP;
  }

  /**
   * Builds the candidate account list for the selected year, then picks a tree model by kmkType;
   * an unknown type leaves treKamoku on its previous model.
   */
  protected void setTreeHKamoku(int kmkType)
  {
    CDateRec kishuD = ((CAcNendo)cmbNendo.getSelectedItem()).getKishu();
    String[] bumons = InputRestrict.getSumBumonCDs();
    CRefArray kmkgrpAll = CRefTables.getKamokuGrp();

	// Rebuilt on every call from the account groups and accounts of the selected year.
	HojokamokuTree = new CRefHojokamokuTree(false, kishuD, true, bumons, false, new CRefKamokuTree(kmkgrpAll, CRefTables.getKamoku(), false, kishuD));

	// isChobo returns false here, so the general account table is used and getChoboType is not
	// used for this lookup.
	if(!isChobo())
    	KamokuArray = CRefTables.getKamoku(kishuD);
	else
		KamokuArray = CRefTables.getChoboKamoku(kishuD, getChoboType());

	if(KamokuArray == null){
		KamokuArray = new CRefArray();
	}

	selHojokamokus = new Vector();

    for(int i = 0; i < KamokuArray.size(); i++)
    {
      CRefRec refrec = KamokuArray.get(i);
      if(!checkKamokuArray(refrec, kishuD, kmkgrpAll))
        continue;

      CSelHojokamokuRec mshrec = new CSelHojokamokuRec();
      mshrec.KamokuID = refrec.ID;
      selHojokamokus.addElement(mshrec);
    }

    switch(kmkType)
    {
      // Flat list with sub-accounts shown; the false flag is passed to setKamokuRecs.
      case TREE_HKAMOKU_NOGROUP:	// 補助科目別
        FlatHKamokuTree = new CFlatKamokuTree(bumons,false);
        FlatHKamokuTree.setKamokuRecs(selHojokamokus, false, kishuD);

        treKamoku.setModel(
          new CTrimmedTreeModel(FlatHKamokuTree)
        );
        break;
      // Same flat tree but with the true flag passed to setKamokuRecs.
      case TREE_KAMOKU_ONLY:	// 科目別
        FlatHKamokuTree = new CFlatKamokuTree(bumons,false);
        FlatHKamokuTree.setKamokuRecs(selHojokamokus, true, kishuD);

        treKamoku.setModel(
          new CTrimmedTreeModel(FlatHKamokuTree)
        );
        break;
      // Rebuilds the same filtered list as selHojokamokus and shows it flat with the false flag.
      case TREE_HKAMOKU_HASHOJO:
        Vector myRecs = new Vector();
        for(int i = 0; i < KamokuArray.size(); i++)
        {
          CRefRec refrec = KamokuArray.get(i);
          if(!checkKamokuArray(refrec, kishuD, kmkgrpAll))
            continue;

          CSelHojokamokuRec mshrec = new CSelHojokamokuRec();
          mshrec.KamokuID = refrec.ID;
          myRecs.addElement(mshrec);
        }

        FlatHKamokuTree = new CFlatKamokuTree(bumons,false);
        FlatHKamokuTree.setKamokuRecs(myRecs, false, kishuD);

        treKamoku.setModel(
          new CTrimmedTreeModel(FlatHKamokuTree)
        );
        break;
      // Grouped tree: the filtered accounts placed under the year's account groups.
      case TREE_KAMOKU_GROUP:
    	CRefArray myArr = new CRefArray();
    	int myKmklistsize = KamokuArray.size();
    	for(int i = 0; i < myKmklistsize ; i++)
    	{
	      CRefRec refrec = KamokuArray.get(i);
	      if(!checkKamokuArray(refrec, kishuD, kmkgrpAll))
		     continue;

	      myArr.add(refrec);
	    }
      	CRefArray kmkgrp = CRefTables.getKamokuGrp(kishuD);
		CRefKamokuTree myKmktree = new CRefKamokuTree(kmkgrp, myArr, false, (CDateRec)null);
		treKamoku.setModel(
    	  new CTrimmedTreeModel(myKmktree)
	    );
        break;
      case TREE_HKAMOKU_ONLY:
      case TREE_HASTORIHIKI_ONLY:
        FlatHKamokuTree = new CFlatKamokuTree(bumons,false);
        FlatHKamokuTree.setKamokuRecs(selHojokamokus, true, kishuD);

        treKamoku.setModel(
          new CTrimmedTreeModel(FlatHKamokuTree)
        );
        break;
      default:
        break;
    }
  }

  /**
   * Applies every filter in turn, and any failure excludes the account: the department checkboxes
   * need accounts with departments, and partner output or TREE_HASTORIHIKI_ONLY needs accounts
   * with partners.
   */
  private boolean checkKamokuArray(CRefRec refRec, CDateRec kishuD, CRefArray kmkgrp)
  {
    if(chkBumon.isSelected() && !((CKamokuRec)refRec).hasBumon(kishuD))  //部門がある科目のみ
      return false;

  	if(chkBumonTre.isSelected() && !((CKamokuRec)refRec).hasBumon(kishuD))  //部門がある科目のみ
      return false;

    if(getKamokuTreeModelType() == TREE_HASTORIHIKI_ONLY && !((CKamokuRec)refRec).hasTorihiki())
      return false;

    if(chkTorihikiCode.isSelected() && !((CKamokuRec)refRec).hasTorihiki())
      return false;


    // For TREE_HASTORIHIKI_ONLY only checkMyKamokuArray is added; the sub-account rules below are
    // skipped.
    if(getKamokuTreeModelType() == TREE_HASTORIHIKI_ONLY )
      if(!checkMyKamokuArray(refRec, kishuD, kmkgrp))
        return false;

		if(getKamokuTreeModelType() != TREE_HASTORIHIKI_ONLY)
	    {

	  		// getChoboType returns 50 here, so this branch applies: per-sub-account mode or
	  		// chkKoumoku6 requires accounts with sub-accounts.
	  		if(getChoboType() != 100)
				{
				    if(radHKamokuBetu.isSelected() && !((CKamokuRec)refRec).hasHojokamoku())
				      return false;
				  	if(chkKoumoku6.isSelected() && !((CKamokuRec)refRec).hasHojokamoku())
				      return false;

				    if(!checkMyKamokuArray(refRec, kishuD, kmkgrp))
				      return false;
			  	}
			  	else
			  	{
			  		// For type 100, accounts with sub-accounts are excluded unless chkKoumoku6 is
			  		// checked.
			  		if(!chkKoumoku6.isSelected())
			  		{
				  		if( ((CKamokuRec)refRec).hasHojokamoku())
				  			return false;
				  	}
				  	if(!checkMyKamokuArray(refRec, kishuD, kmkgrp))
			        		return false;
			  	}
	  	}

    return true;
  }

  /**
   * Extra account filter that accepts every account in this class.
   */
  protected boolean checkMyKamokuArray(CRefRec refRec, CDateRec kishuD, CRefArray kmkgrp)
  {


    return true;
  }



  protected void setchkBumonEnabled()
  {
  	// The department box is usable only when the selected year manages departments; for a
  	// restricted user it is then checked and locked.
  	boolean isBKanri = ((CAcNendo)cmbNendo.getSelectedItem()).isBumonKanri();

   	switch(getBumonType())
   	{
   		case BUMON_INP:
    		chkBumon.setEnabled(isBKanri);
        	chkBumon.setAcEditable(isBKanri);

   			if( !isBKanri )
   				chkBumon.setSelected( false );

   			if(chkBumon.isEnabled() && !InputRestrict.hasAllAuthority()){
        		chkBumon.setEnabled(false);
   				chkBumon.setSelected(true);
   			}



   		    lstBumon.setEnabled(chkBumon.isSelected());
      		scpBumon.setEnabled(chkBumon.isSelected());
      		break;
     	case BUMON_SUM:
  			chkBumonTre.setEnabled(isBKanri);
      		chkBumonTre.setAcEditable(isBKanri);

      		if(!isBKanri)
  			chkBumonTre.setSelected(false);

  			if(chkBumonTre.isEnabled() && !InputRestrict.hasAllAuthority())
  			{
  				chkBumonTre.setEnabled(false);
  				chkBumonTre.setSelected(true);
  			}

  			treBumon.setEnabled(chkBumonTre.isSelected());
      		scpBumonTre.setEnabled(chkBumonTre.isSelected());
      		cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
      		break;
    	default:
      		break;
    }
    // The account filter depends on the department boxes, so the account tree is rebuilt at the
    // end.
    onchangechkBumon();
  }

  protected void setPatternBumonTree()
  {
  	// A non-null but empty list of permitted input departments leaves the tree without a model.
  	if(InputRestrict.getInpBumonCDs() != null && InputRestrict.getInpBumonCDs().size() == 0)
  	{
  		treBumon.setModel(null);
  		return;
  	}

    CPatternRec patternrec = (CPatternRec)cmbPatternBumon.getSelectedItem();

    if(patternrec != null)
    {

      // Full authority shows the whole pattern tree; otherwise only the subtree under the user's
      // summary department is shown.
      if(InputRestrict.hasAllAuthority())
        BumonTree = CRefTables.getBumonTree(patternrec.ID, svNendo.Period);
      else
        BumonTree = CRefTables.getBumonTree(patternrec.ID, svNendo.Period).getSubTree((CBumonRec)CRefTables.getBumon(patternrec.ID).get(InputRestrict.getSumBumonCD()));

      treBumon.setModel(
      	new CTrimmedTreeModel(BumonTree)
      );
    }
    else
    {
        treBumon.setModel(null);
    }
    // The tree, its scroll pane and the combo follow the department checkbox after each rebuild.
    treBumon.setEnabled(chkBumonTre.isSelected());
    scpBumonTre.setEnabled(treBumon.isEnabled());
    cmbPatternBumon.setEnabled(chkBumonTre.isSelected());
  }

	/**
	 * Returns 0, which matches neither BUMON_INP nor BUMON_SUM.
	 */
	public int getBumonType()
	{
	    	return 0;
	}

	protected void checkTorihikiCD(SyreLiaEvent DateCheckEvt)
	{
	  // On ENTER the confirmed field is validated and normalised first; an invalid code ends the
	  // method after chkTorihikiCD has shown its message.
	  if(DateCheckEvt.Command == "ENTER" && (Compo == refSttTorihiki || Compo == refEndTorihiki))
	  {
	  	if(!chkTorihikiCD((CAcText)Compo))
	  		return;
	  }

	  CSelBzTorihikisaki checker = new CSelBzTorihikisaki();
	  String chkStt = CSjis.AcTrim(refSttTorihiki.getText());
	  String chkEnd = CSjis.AcTrim(refEndTorihiki.getText());
	  if(chkStt != null && chkStt.equals(""))
	    chkStt = null;
      if(chkEnd != null && chkEnd.equals(""))
        chkEnd = null;

	  int errno=0;
	  // When the start field changed and the end is blank, the end copies the start; for example,
	  // start "100" with an empty end makes the end "100".
	  if( DateCheckEvt.Source == refSttTorihiki )
	  {
	  	if( DateCheckEvt.ChangeFlg == true )
	  	{
		    if(chkStt != null && chkEnd == null)
		    {
		      chkEnd = chkStt;
		      refEndTorihiki.setText(chkEnd);
		    }
	  	}
	  }
	  checker.set(chkStt, chkEnd);
	  // Only the end field gets a range error number, and the message is shown only on ENTER.
	  if(Compo == refEndTorihiki)
	    errno = checker.setEnd(chkEnd);

    if(DateCheckEvt.Command == "ENTER" &&
	   (Compo == refSttTorihiki || Compo == refEndTorihiki) && errno != 0)
  	{
  	   CMsgBox.show(this, errno, CMessages.getMessage(244), "CPSiteiFrm");
  	   NextCompo = Compo;
	}
  }

  /**
   * Open-ended ranges pass; otherwise the codes are compared as strings, so start "200" and end
   * "150" fail because '2' > '1', and message 61 is shown.
   */
  private boolean chkRangeTorihikiCD(String _Stt, String _End)
  {
    if(_Stt == null || _End == null)
      return true;

  	if(_Stt != null && _End != null && _Stt.compareTo(_End) > 0)
  	{
  		CMsgBox.show(this, 61, CMessages.getMessage(244), "CPkSiteiFrm");
  		return false;
  	}

  	return true;
  }

  /**
   * Rejects anything that is not digits with message 181 and returns focus to the field; valid
   * text is converted to half-width digits, cut to 12 characters and written back. An empty string
   * passes.
   */
  private boolean chkTorihikiCD(CAcText _Compo)
  {
  	String _Cd = _Compo.getText().trim();

  	if(!checkNum(_Cd))
  	{
  		CMsgBox.show(this, 181, CMessages.getMessage(244), "CPSiteiFrm");
  		NextCompo = _Compo;
  	    _Compo.requestFocus();

  		return false;
  	}
  	else
  	{
  		String _Tmp = CKana.zenToHanNum(_Cd);
  		if(_Tmp.length() > 12)
  			_Tmp = _Tmp.substring(0,12);
  		_Compo.setText(_Tmp);
  		return true;
  	}
  }

  /**
   * Runs the date-key control's confirm check and, on error, focuses the faulty field and shows
   * its error number.
   */
  protected void checkTorihikiDateKey(SyreLiaEvent event)
  {
	if (dateRangeKeyControl != null) {
  		CDateRangeKeyControl.CErrInfo errInfo =  dateRangeKeyControl.onConfirmShori(event);
  		if (errInfo!=null) {
			NextCompo = errInfo.m_ErrCompo;
			errInfo.m_ErrCompo.requestFocus();
			CMsgBox.show(this, errInfo.m_ErrNo, "日付", "CPSiteiFrm");
  		}
  	}
  }

  /**
   * Character.isDigit accepts any Unicode decimal digit, full-width ones included; an empty string
   * returns true because the loop never runs.
   */
  private boolean checkNum(String target)
  {
    int len = target.length();

    for(int i = 0; i < len ; i++)
    {
      if(!Character.isDigit(target.charAt(i)))
        return false;
    }

    return true;
  }

  protected CAcRadioButton getDefaultMeisaiLine()
  {
    return null;
  }

  protected boolean getDefaultTorihikiChangePage()
  {
    return false;
  }

  protected CAcRadioButton getDefaultKamokuBetu()
  {
    return radKamokuBetu;
  }

  protected boolean isKessanMotocho()
  {
  	return false;
  }

  /**
   * Reads the saved 1:N setting under a key built from the company ID; only "1" gives true, and a
   * missing or empty value gives false.
   */
  protected boolean getDefaultShokuchi1N()
  {
  	String buf = CMyInfo.getInfo(LoginInfo.ConnCorpID).read("Shokuchi1N", "Shokuchi1N" + CCmConstant.toOldKigyoID(LoginInfo.ConnCorpID, LoginInfo.isKeiyakuTripleZaimu()));
  	if(buf == null || buf.equals(""))
  		return false;
  	return buf.equals("1");
  }

  /**
   * The partner array is fetched and filtered once, then cached; an empty or missing array gives
   * no popup.
   */
  private CPopupRefSortList getBzTorihikiArray()
  {
	if(BzTorihikiArray == null)
  		BzTorihikiArray = CRefTables.getBZTorihikisaki().canReferByBumon(RefTables, MySumBumonCDs);

	if ( (BzTorihikiArray == null) || (BzTorihikiArray.getSize() == 0) )
        return null;

  	return new CPopupRefSortList(this, BzTorihikiArray, null);
  }

  /**
   * マイ情報から帳簿用の明細行数を読み込む
   */
  protected int readMyInfoMeisaiSuForChobo()
  {
  	// Defaults to 2 when nothing is saved; a stored value that is not numeric makes
  	// Integer.parseInt throw NumberFormatException.
  	int defMeisaiSu = 2;	// ２行明細

  	String strMeisaiSu
	  = CMyInfo.getInfo(LoginInfo.ConnCorpID).read(
		  "MeisaiSuForChobo",
		  "MeisaiSuForChobo" + CCmConstant.toOldKigyoID(LoginInfo.ConnCorpID, LoginInfo.isKeiyakuTripleZaimu()));

  	if(strMeisaiSu == null || strMeisaiSu.equals(""))
  		return defMeisaiSu;

  	return Integer.parseInt(strMeisaiSu);
  }

  /**
   * マイ情報に選択された明細行数を保存する
   */
  protected void writeMyInfoMeisaiSuForChobo() throws CAcException
  {
	// Saves the line pattern only when it is above 1 and differs from the cached MeisaiSuForChobo,
	// which starts at -1, so the first save of 2 or 3 always writes and pattern 1 is never saved.
	if(PrintJoken != null){
		int meisaiSu = ((CPrintJokenChobo)PrintJoken).getMeisaiLinePattern();
		if(meisaiSu > 1 && MeisaiSuForChobo != meisaiSu){
			MeisaiSuForChobo = meisaiSu;
			CMyInfo.getInfo(LoginInfo.ConnCorpID).write(
				  "MeisaiSuForChobo",
				  "MeisaiSuForChobo" + CCmConstant.toOldKigyoID(LoginInfo.ConnCorpID, LoginInfo.isKeiyakuTripleZaimu()),
				  String.valueOf(MeisaiSuForChobo));
		}
	}
  }

  /**
   * The detail-search button is handled here and returns null; every other source goes to the
   * superclass.
   */
  protected JComponent onEnteredShori(SyreLiaEvent DateCheckEvt)
  {
    if( DateCheckEvt.Source == tgbKensaku )
    {
      tgbKensaku_entered();
      return null;
    }
    else
      return super.onEnteredShori(DateCheckEvt);
  }

  /**
   * The dialog edits the current DetailsSelInfo for the selected year; the result replaces it only
   * when the dialog is confirmed, and the button look is refreshed either way.
   */
  private void tgbKensaku_entered()
  {
    CAcNendo selectedNendo = (CAcNendo)cmbNendo.getSelectedItem();
    CDetailsKensakuDlg _DlgShosaiKensaku =
    	new CDetailsKensakuDlg(
        	this,
        	DetailsSelInfo,
        	selectedNendo);
    if( _DlgShosaiKensaku.showDlg() )
    {
      DetailsSelInfo = _DlgShosaiKensaku.FinalSelInfo;
    }

    tgbKensakuSelectionChanged(isSiborikomichu());
  }

  /**
   * 詳細検索による絞込みを行っているかどうかを返す
   */
  private boolean isSiborikomichu()
  {
    // Narrowing counts as active only when DetailsSelInfo exists and holds at least one element.
    if(DetailsSelInfo == null)
      return false;

    return (DetailsSelInfo.SelElements.size()>0);
  }

  /**
   * When on, the button shows 絞込中 (narrowing) in the highlighted colours and the label lists the
   * detail conditions; when off, both return to their starting state.
   */
  private void tgbKensakuSelectionChanged(boolean isOn)
  {
    if( isOn )
    {
      tgbKensaku.setText("絞込中");
      tgbKensaku.setForeground(Color.WHITE);
      tgbKensaku.setBackground(CAcConstantChobo.COLOR_LBLA);

      // 選択中の詳細条件の表示
      lblDetail.setText(
    	CDetailsKensakuDlg.getStrShosaiJoken(DetailsSelInfo, (CZeiKbnArray)CRefTables.getZeiKbn()));
    }
    else
    {
      tgbKensaku.setText("詳細検索");
      tgbKensaku.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
      tgbKensaku.setForeground(CAcConstantChobo.COLOR_ENABLE_T);

      lblDetail.setText("");
    }
  }

  /**
   * Appends the same element objects to SelInfo; nothing is copied.
   */
  private void addDetailsSelInfo() {
    if(DetailsSelInfo == null)
      return;

    int _Cnt = DetailsSelInfo.SelElements.size();

    for(int cnt = 0 ; cnt < _Cnt ; cnt++)
    {
      CSelElement _SelElement = (CSelElement)DetailsSelInfo.SelElements.get(cnt);
      SelInfo.SelElements.add(_SelElement);
    }
  }

  /**
   * finalCheck replaces SelInfo on each call, so the detail conditions are kept only if they are
   * appended after it has run.
   */
  protected void beforePrint()
  {
    // 詳細検索条件の追加
    if( isSiborikomichu() ) {
      addDetailsSelInfo();
    }
  }

}
