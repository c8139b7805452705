/*
 * Builds a Swing print-condition dialog on top of CPrintBasicFrm and turns its settings into a
 * CPrintJokenChobo plus the selection elements of a fresh CSelInfo. Construction runs jbInit,
 * which positions every control absolutely and then calls addComponents. The first window
 * activation fills the controls, either from defaults or from a saved CSelInfo. onChangedShori and
 * onConfirmShori keep dependent controls (bumon tree, pattern combo, torihiki and date-key fields,
 * hojo list) in step with user choices, and NextCompo names where focus goes after an error.
 * Several helpers share svNendo, BumonPatternArray and BumonTree, so the order setChangeModel →
 * setPatternBumonTree and setChohyoComponents → setEnabledChohyo → setSelectedChohyo matters.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcFilteringText;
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
import AlnoVel.CMultiSelectionTree;
import AlnoVel.CPopupRefSortList;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CChoboInfo;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CPatternRec;
import AcData.CPrintInfo;
import AcData.CPrintJokenChobo;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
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
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

/**
 * Dialog whose controls sit in pnlFG and its sub panels; inherited members such as cmbNendo,
 * svNendo, grpKikan, grpKessan, InputRestrict and NextCompo are read and written throughout, and
 * finalCheck is the only place that builds the output objects.
 */
public class CPkSitei2Frm extends CPrintBasicFrm
{
	private static final long serialVersionUID = 1L;
////////////////////////////////////-- 専用アトリビュート
	private boolean FirstFlg = true;
	
	/**
	 * Source component of the latest confirm event, set in onConfirmShori and later compared
	 * against the torihiki fields in checkTorihikiCD, so it must be assigned before that call.
	 */
	public  JComponent Compo;
	CChoboInfo ChoboInfo;
	////////////////////////////////////
	  protected String   defPattern;
	  /**
	   * A3 flag read from MyInfo in jbInit and pushed into chkIsA3 by dispContents; setExIsA3
	   * updates it together with the stored value.
	   */
	  protected boolean defIsA3 = false;
////////////////////////////////////-- コンポーネントの定義
	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlZeiFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlChohyoFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlRadKamokuFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlYenTaniFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlHyojiTypeFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
	CAcScrollPane scpBumon = new CAcScrollPane();
	/**
	 * Bumon tree whose model is replaced by setPatternBumonTree every time the pattern or year
	 * changes; its selection feeds CSelSumBumon in finalCheck.
	 */
	CMultiSelectionTree treBumon = new CMultiSelectionTree((byte) 1,false);
	/**
	 * Bumon patterns for the selected year's kishu, filtered by the user's pattern code; null or
	 * empty makes the pattern combo fall back to the default model.
	 */
	CRefArray BumonPatternArray;
	CAcCheckBox chkBumon = new CAcCheckBox();
	CButtonGroup grpZei = new CButtonGroup();
	CAcRadioButton radZeikomi = new CAcRadioButton();
	CAcRadioButton radZeinuki = new CAcRadioButton();
	CButtonGroup grpYenTani = new CButtonGroup();
	CAcRadioButton radYenTani0 = new CAcRadioButton();
	CAcRadioButton radYenTani1000 = new CAcRadioButton();
	CButtonGroup grpChohyo = new CButtonGroup();
	CAcCheckBox chkChohyoTai = new CAcCheckBox();
	CAcCheckBox chkChohyoSon = new CAcCheckBox();
	CAcCheckBox chkChohyo3 = new CAcCheckBox();
	CAcCheckBox chkChohyo4 = new CAcCheckBox();
	CAcCheckBox chkChohyo5 = new CAcCheckBox();
	CAcCheckBox chkChohyo6 = new CAcCheckBox();
	/**
	 * These six reference fields are never added to a panel; each only carries the
	 * CShisanMidashiRec paired with the checkbox in the same slot (txtChohyo1 with chkChohyoTai,
	 * and so on up to slot six).
	 */
	CAcRefText txtChohyo1 = new CAcRefText();
	CAcRefText txtChohyo2 = new CAcRefText();
	CAcRefText txtChohyo3 = new CAcRefText();
	CAcRefText txtChohyo4 = new CAcRefText();
	CAcRefText txtChohyo5 = new CAcRefText();
	CAcRefText txtChohyo6 = new CAcRefText();
	CButtonGroup grpHyojiType = new CButtonGroup();
	CAcRadioButton radHyojiTypeZougen = new CAcRadioButton();
	CAcRadioButton radHyojiTypeKurikoshi = new CAcRadioButton();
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
	 * Tree currently shown in treBumon, either the full pattern tree or, for users without full
	 * authority, the subtree under their own sum bumon; setDefSumBumon selects its root.
	 */
	protected CRefTree BumonTree = null;
	CAcCombo cmbPatternBumon = new CAcCombo();
	CAcCheckBox chkIsA3 = new CAcCheckBox();
	JLabel lblMessage = new JLabel();	
	
	CFieldGroupSub pnlKieikaeFGSub = new CFieldGroupSub();
	CAcToggleButton tgb1 = new CAcToggleButton();
	CAcToggleButton tgb2 = new CAcToggleButton();
	CButtonGroup grpKirikae = new CButtonGroup();
	
	CFieldGroupSub pnlTorihikiFGSub = new CFieldGroupSub();
	JLabel lblTorihikiTitle = new JLabel("取引先");
	CAcRadioButton radToriBetu = new CAcRadioButton();
	CAcRadioButton radToriShukei = new CAcRadioButton();
	CAcRadioButton radToriNashi = new CAcRadioButton();
	CButtonGroup grpTorihiki = new CButtonGroup();
	CAcTekiyoText refSttTorihiki = new CAcTekiyoText();
	CAcTekiyoText refEndTorihiki = new CAcTekiyoText();
	JLabel lblTorihikiCodeKara = new JLabel("～");
	JLabel lblDateKey = new JLabel("日付");
	CAcText txtSttDeteKey = new CAcText();
	CAcText txtEndDeteKey = new CAcText();
	JLabel lblDateKeyKara = new JLabel("～");
  CRefArray BzTorihikiArray;
  CPopupRefSortList BzTorihikiPopupList;
  /**
   * Validates and converts the two date-key text fields into a CSelDateRangeKey; it is used both
   * on per-field confirm and in finalCheck.
   */
  CDateRangeKeyControl dateRangeKeyCtl
                           = new CDateRangeKeyControl(txtSttDeteKey, txtEndDeteKey);
	CAcCheckBox chkOutCode = new CAcCheckBox();
	
	protected boolean IsSeizoGenka = false;
	
	CFieldGroupSub koteishisanBangouGroup = new CFieldGroupSub();
	CFieldGroupSub kanjoKamokuGroup = new CFieldGroupSub();
	
	/**
	 * Four filter inputs for one range: parent parts take up to 10 characters and child parts up
	 * to 2 (set in jbInit); finalCheck copies each one only when it is visible and enabled.
	 */
	CAcFilteringText inputKoteishisanBangou_from_Parent = new CAcFilteringText(1);
	CAcFilteringText inputKoteishisanBangou_from_Child = new CAcFilteringText(1);
	CAcFilteringText inputKoteishisanBangou_to_Parent = new CAcFilteringText(1);
	CAcFilteringText inputKoteishisanBangou_to_Child = new CAcFilteringText(1);
	JLabel lbl_inputKoteishisanBangou_from_to = new JLabel("～");
	CAcRefText kanjoKamokuRef = new CAcRefText();
	CAcRefText hojoKamokuRef = new CAcRefText();
	/**
	 * Replaced in jbInit by the full kamoku list; the hojo array is later narrowed to one kamoku's
	 * ID in onConfirmShori.
	 */
	CRefArray kanjoKamokuArray = new CRefArray();
	CRefArray hojoKamokuArray = new CRefArray();
	JLabel lbl_koteishisanBangouGroup = new JLabel("固定資産番号");
	JLabel lbl_kanjoKamokuGroup = new JLabel("勘定科目");	
////////////////////////////////////
  protected CRefArray  m_ShisanMidashiArray = getShisanMidasiArray();
////////////////////////////////////-- ユーザによる集計部門抽出設定をベースに抽出
  private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();
  /**
   * Instance passed into canReferByBumon when the torihiki list is built.
   */
  private CRefTables RefTables = new CRefTables();
	
////////////////////////////////////-- サブクラス設定
	protected void setPrintInfo(CPrintInfo info) {
	}
////////////////////////////////////-- コンストラクタ
	public CPkSitei2Frm() throws CAcInstanceException {
		// Window events must be enabled so processWindowEvent receives them and the activation
		// listener can trigger the first fill.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Hook with an empty body here; subclasses override it to adjust the inherited PrintInfo
		// before any control is built.
		setPrintInfo(PrintInfo);
		// A CAcException from layout or setup becomes a CAcInstanceException for the caller, while
		// any other exception is only printed, so the frame can still be created with partial
		// setup.
		try {
			jbInit();
			pnlFG.setup();
		} catch (CAcException e) {
			throw new CAcInstanceException(e);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
////////////////////////////////////
	public CPkSitei2Frm(CSelInfo selInfo, CPrintJoken printJoken) 
	    throws CAcInstanceException {
		// Passes the saved selection and print conditions to the base frame; the first activation
		// later reads them back through DefSelInfo and DefPrintJoken.
		super(selInfo,printJoken);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setPrintInfo(PrintInfo);
      // Forces a fresh fill on the next activation even though the field initializer already set
      // it.
      FirstFlg = true;
		try {
			jbInit();
			pnlFG.setup();
		} catch (CAcException e) {
			throw new CAcInstanceException(e);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
////////////////////////////////////
	public void jbInit() throws Exception	{
////////////////////////////////////-- コンポーネントの配置
		contentPane = (JPanel) this.getContentPane();
		// Every panel uses a null layout, so each component's position comes only from the
		// setBounds calls below.
		this.setSize(new Dimension(522, 500));
		// pnlFG's height of 430 is read back by resetProperties to place the print buttons, so it
		// must be set before resetProperties runs.
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 430));
		pnlFGSub.setBounds(new Rectangle(0, 40, 541, 320));
		pnlChohyoFGSub.setBounds(new Rectangle(23, 240, 233, 70));
		// Hidden by default; finalCheck builds a CSelShisanhyo only while this panel is visible,
		// so the report choices take effect only in subclasses that show it.
		pnlChohyoFGSub.setVisible(false);
		lblChohyo.setBounds(new Rectangle(12, 220, 100, 20));
		this.setTitle("印刷条件");
		// The activation hook runs dispContents(DefSelInfo, DefPrintJoken) once, after
		// construction has finished.
		this.addWindowListener(new WindowAdapter() {

			public void windowActivated(WindowEvent e) {
				this_windowActivated(e);
			}
		});
		contentPane.setBounds(new Rectangle(10, 10, 700, 535));
		contentPane.setLayout(null);
		contentPane.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setOpaque(true);
		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setOpaque(true);
//
		pnlRadKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlRadKamokuFGSub.setOpaque(false);
		pnlRadKamokuFGSub.setBounds(new Rectangle(280, 401, 227, 29));
		pnlRadKamokuFGSub.setLayout(null);
		pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBumonFGSub.setBackground(new Color(213, 205, 229));
		pnlBumonFGSub.setFont(new Font("Monospaced", 0, 12));
		// Bumon block on the right side; the tree's scroll pane fills it at (4, 6, 225, 230).
		pnlBumonFGSub.setBounds(new Rectangle(273, 23, 233, 240));
		pnlBumonFGSub.setLayout(null);
		pnlBumonFGSub.setOpaque(false);
		// Starts disabled; the tree, scroll pane and pattern combo are enabled only while chkBumon
		// is selected.
		pnlBumonFGSub.setEnabled(false);
		pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlNendoFGSub.setBackground(new Color(213, 205, 229));
		pnlNendoFGSub.setFont(new Font("Monospaced", 0, 12));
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
		scpBumon.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		// The tree is used for selection only and cannot be edited.
		treBumon.setAcEditable(false);
		lblDendtKara.setFont(new Font("Monospaced", 0, 12));
		lblDendtKara.setText("～");
		lblDendtKara.setBounds(new Rectangle(141, 57, 19, 26));
		lblSttGatudo.setBounds(new Rectangle(110, 90, 33, 26));
		lblSttGatudo.setText("月度");
		lblSttGatudo.setFont(new Font("Monospaced", 0, 12));
		lblEndGatudo.setFont(new Font("Monospaced", 0, 12));
		lblEndGatudo.setText("月度");
		lblEndGatudo.setBounds(new Rectangle(181, 90, 29, 26));
		lblKikanTitle.setBounds(new Rectangle(14, 2, 47, 21));
		lblKikanTitle.setText("期間");
		txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEnddendt.setFont(new Font("Monospaced", 0, 12));
		txtEnddendt.setBounds(new Rectangle(158, 59, 50, 21));
		txtEnddendt.setBounds(new Rectangle(86, 59, 50, 21));
		txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSttdendt.setFont(new Font("Monospaced", 0, 12));
		txtSttdenmm.setFont(new Font("Monospaced", 0, 12));
		txtSttdenmm.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSttdenmm.setBounds(new Rectangle(87, 90, 21, 21));
		txtEnddenmm.setFont(new Font("Monospaced", 0, 12));
		txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEnddenmm.setBounds(new Rectangle(158, 90, 21, 21));
		radDendt.setBounds(new Rectangle(41, 57, 45, 25));
		radDendt.setFont(new Font("Monospaced", 0, 12));
		// This selection is overridden later by dispContents, which picks radDendt or radDenmm
		// depending on which of them is visible.
		radDendt.setSelected(true);
		radDendt.setText("日付");
		radDendt.setBackground(new Color(213, 205, 229));
		radDendt.setOpaque(false);
		radTuuki.setFont(new Font("Monospaced", 0, 12));
		radTuuki.setText("通　　期");
		radTuuki.setBackground(new Color(213, 205, 229));
		radTuuki.setOpaque(false);
		radDenmm.setFont(new Font("Monospaced", 0, 12));
		radDenmm.setText("月");
		radDenmm.setBounds(new Rectangle(41, 83, 45, 25));
		radDenmm.setBackground(new Color(213, 205, 229));
		radDenmm.setOpaque(false);
		chkNotKoyomi.setFont(new Font("Monospaced", 0, 12));
		chkNotKoyomi.setText("期首月からそろえる");
		chkNotKoyomi.setBackground(new Color(213, 205, 229));
		chkNotKoyomi.setOpaque(false);
//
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
//
		lblKessanShiwake.setText("決算仕訳");
		lblKessanShiwake.setBounds(new Rectangle(4, 10, 50, 16));
		cmbNendo.setBounds(new Rectangle(7, 60, 180, 21));
		chkBumon.setText("部門別に出力");
		chkBumon.setBounds(new Rectangle(259, 0, 93, 20));
		chkBumon.setBackground(new Color(213, 205, 229));
		chkBumon.setOpaque(false);
//
		radZeikomi.setText("税込で集計");
		radZeikomi.setBounds(new Rectangle(276, 219, 80, 16));
		radZeikomi.setBackground(new Color(213, 205, 229));
		// setBounds replaces the earlier bounds, so the coordinates (18, 6) inside pnlZeiFGSub are
		// the ones in effect; the same holds for radZeinuki and the yen-unit radios.
		radZeikomi.setBounds(new Rectangle(18, 6, 80, 18));
		radZeikomi.setOpaque(false);
		radZeinuki.setOpaque(false);
		radZeinuki.setBounds(new Rectangle(366, 219, 88, 18));
		radZeinuki.setText("税抜で集計");
		radZeinuki.setBackground(new Color(213, 205, 229));
		radZeinuki.setBounds(new Rectangle(108, 6, 88, 18));
//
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
//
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
		chkIsA3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkIsA3.setVisible(false);
	
//
    lblChohyo.setText("出力対象");
		lblDenmmKara.setBounds(new Rectangle(141, 90, 19, 26));
		lblDenmmKara.setText("～");
		lblDenmmKara.setFont(new Font("Monospaced", 0, 12));
		cmbPatternBumon.setBounds(new Rectangle(360, 2, 147, 20));
		scpBumon.getViewport().add(treBumon, null);
		  // The tree stays empty until setPatternBumonTree installs a model for a chosen pattern.
		  treBumon.setModel(null);
		  // Disabled until chkBumon is selected; onChangedShori and setPatternBumonTree switch it
		  // together with the tree.
		  cmbPatternBumon.setEnabled(false);
		lblMessage.setBounds(new Rectangle(273, 285, 503, 20));
		lblMessage.setFont(new Font("Monospaced", 0, 12));
		lblMessage.setHorizontalAlignment(SwingConstants.CENTER);
		lblMessage.setForeground(Color.red);
		
		// Torihiki code fields accept up to 30 characters, but chkTorihikiCD later keeps only the
		// first 12 digits.
		refSttTorihiki.setFont(CAcConstant.FONT_NUM);
		refSttTorihiki.setMaxLen(30);
		refSttTorihiki.setDispFormat(1);
		refEndTorihiki.setFont(CAcConstant.FONT_NUM);
		refEndTorihiki.setMaxLen(30);
		refEndTorihiki.setDispFormat(1);
		lblTorihikiCodeKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblTorihikiCodeKara.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTorihikiCodeKara.setText("～");
		  // Built once and shared by both torihiki fields; it is null when no torihiki can be
		  // referred to from the user's sum bumons.
		  BzTorihikiPopupList = getBzTorihikiArray();

		// 非表示の項目

		radKessan3.setVisible(false);
		// These period and option controls stay hidden here; dispContents and onChangedShori still
		// read their state, so subclasses can reveal them.
		radDendt.setVisible(false);
		txtSttdendt.setVisible(false);
		txtEnddendt.setVisible(false);
		lblDendtKara.setVisible(false);
		radDenmm.setVisible(false);
		radTuuki.setVisible(false);
		chkNotKoyomi.setVisible(false);
//
    lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblChohyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblbumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblSttGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblDendtKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radDendt.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radDenmm.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radTuuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkNotKoyomi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblDenmmKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKessan3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKessan2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radKessan1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKessanShiwake.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radZeikomi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radZeinuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radHyojiTypeKurikoshi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radHyojiTypeZougen.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radYenTani0.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radYenTani1000.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkChohyo3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkChohyo4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkChohyo5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkChohyo6.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkChohyoSon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkChohyoTai.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		// Hidden by default; finalCheck sets IsOutCode only when this box is both visible and
		// selected, so a hidden box always yields false.
		chkOutCode.setText("コードを出力する");
		chkOutCode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkOutCode.setBackground(new Color(213, 205, 229));
		chkOutCode.setOpaque(false);
		chkOutCode.setVisible(false);
		
		// Runs before addComponents and relies on pnlFG's bounds set above: with a height of 430,
		// the print button panel lands at y = 370.
		resetProperties();
		addComponents();
		setPrintFrmItems(pnlFG);

    defPattern = CAppInfo.getAppInfo().DefaultPatternID;
    // Base-frame initialisation runs after addComponents and setPrintFrmItems(pnlFG), so the
    // panels already exist when it runs.
    printFrm_jbInit();
    // The default amount unit comes from stored user info; dispContents maps 1 to radYenTani0 and
    // 2 to radYenTani1000.
    setDefYenTani(getMyInfoYenTani());
    // Reads the stored A3 preference; if the value is missing or empty, the result is false.
    defIsA3 = getExIsA3();
		
		// "None" starts selected, so torihiki output is off until the user picks one of the other
		// two radios.
		grpTorihiki.add(radToriNashi, true);
		grpTorihiki.add(radToriBetu, false);
		grpTorihiki.add(radToriShukei, false);
		
		// 勘定科目・補助科目の参照リスト
		kanjoKamokuArray = CRefTables.getKamoku();
		// Passing null gives the unfiltered hojo list; onConfirmShori narrows it once a kamoku is
		// confirmed.
		hojoKamokuArray  = CRefTables.getHojokamoku(null);		
		// Each reference field gets its own popup list built from the matching array.
		CPopupRefSortList kamokuList = new CPopupRefSortList(this,kanjoKamokuArray,null);
		kanjoKamokuRef.setPopupList(kamokuList);
		CPopupRefSortList hojokamokuList = new CPopupRefSortList(this,hojoKamokuArray,null);
		hojoKamokuRef.setPopupList(hojokamokuList);
		
		inputKoteishisanBangou_from_Parent.setMaxLen(10);
		inputKoteishisanBangou_from_Child.setMaxLen(2);
		inputKoteishisanBangou_to_Parent.setMaxLen(10);
		inputKoteishisanBangou_to_Child.setMaxLen(2);
		// The hojo field stays read-only until a kamoku that has hojo kamoku is confirmed.
		hojoKamokuRef.setAcEditable(false);	
		
	}
////////////////////////////////////
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
  }
////////////////////////////////////
  protected void addComponents() {
    // Nesting is pnlFG → pnlFGSub → the group panels; child coordinates are relative to their own
    // panel.
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub,                     null);
    pnlFGSub.add(pnlNendoFGSub,             null);
    pnlNendoFGSub.add(radKessan1,           null);
    pnlNendoFGSub.add(radKessan2,           null);
    pnlNendoFGSub.add(cmbNendo,             null);
    pnlNendoFGSub.add(chkNotKoyomi, null);
    pnlNendoFGSub.add(radDendt,     null);
    pnlNendoFGSub.add(txtSttdendt,  null);
    pnlNendoFGSub.add(txtEnddendt,  null);
    pnlNendoFGSub.add(radTuuki,     null);
    pnlNendoFGSub.add(radDenmm,     null);
    pnlNendoFGSub.add(txtSttdenmm,  null);
    pnlNendoFGSub.add(txtEnddenmm,  null);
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

		// Registering the radios lets the groups drive the selection through setSelected,
		// getButton and getIndex; onChangedShori treats grpKikan index 0 as radDendt and index 1
		// as radDenmm, which matches the add order below.
		grpZei.add(radZeikomi,                  true);
		grpZei.add(radZeinuki,                  true);
		grpYenTani.add(radYenTani0,             true);
		grpYenTani.add(radYenTani1000,          true);
		grpKessan.add(radKessan1,               false);
		grpKessan.add(radKessan2,               true);
		grpKessan.add(radKessan3,               false);
		grpKikan.add(radDendt,                  false);
		grpKikan.add(radDenmm,                  true);
		grpKikan.add(radTuuki,                  false);
		grpHyojiType.add(radHyojiTypeZougen,    false);
		grpHyojiType.add(radHyojiTypeKurikoshi, true);

  }
////////////////////////////////////
  protected void resetProperties() {
    // Anchors the inherited print-button panel 60 pixels above the bottom edge of pnlFG.
    pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 60, 522, 25));
  }
////////////////////////////////////
  protected boolean finalCheck() {
    // A new CSelInfo is created on each call, so elements from an earlier failed attempt never
    // carry over.
    SelInfo = new CSelInfo();//
    // Frames other than the two fixed-asset subclasses must first pass the year and period check;
    // a false result aborts before any print condition is built.
    if(!(this instanceof CPKoteishisannDaichoFrm) && !(this instanceof CPIchiranHyoKoteishisanMstFrm) && !setNendoJoho()) {
      return false;
    }
    ///////////////////////////////////////////////////////////// ▽ PrintJoken 作成
    PrintJoken = new CPrintJokenChobo();
    //税込で集計する
    ((CPrintJokenChobo)PrintJoken).setIsZeikomiShukei(radZeikomi.isSelected());
    //日集計合計で表示する
    ((CPrintJokenChobo)PrintJoken).setIsShukeiOfDay(false); //かならず false
    //月集計合計で表示する
    ((CPrintJokenChobo)PrintJoken).setIsShukeiOfMonth(false); //かならず false
    //期集計合計で表示する
    ((CPrintJokenChobo)PrintJoken).setIsShukeiOfTerm(false); //かならず false
    //月毎に改ページする
    ((CPrintJokenChobo)PrintJoken).setIsNextPagePerMonth(false); //かならず false
    //繰越残額は前頁(月)の続きに表示する
    ((CPrintJokenChobo)PrintJoken).setIsPageOfKurikoshi(false); //かならず false
    //補助科目有り／無し
    ((CPrintJokenChobo)PrintJoken).setIsKamokuHasHojo(false); //かならず false

    //部門別に出力する
    ((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(chkBumon.isSelected());
    //科目別に出力する
    ((CPrintJokenChobo)PrintJoken).setIsKamokuBetu(true);
		//コードを出力する
    PrintJoken.setIsOutCode(chkOutCode.isVisible() && chkOutCode.isSelected());

    //金額表示単位 1:円単位 2:千円単位
    if(radYenTani0.isVisible()) {
      // The unit is written only while the yen radios are visible, so a subclass that hides them
      // keeps the default unit of CPrintJokenChobo.
      if(grpYenTani.getButton() == radYenTani0) {
				((CPrintJokenChobo)PrintJoken).setYenTani(1);
				// Remembering the choice makes the next dispContents reselect the same radio.
				this.setDefYenTani(1);
      } else {
				((CPrintJokenChobo)PrintJoken).setYenTani(2);
			  this.setDefYenTani(2);
      }
    }
    ///////////////////////////////////////////////////////////// ▽ SelInfo 作成
    //（１）試算表の指定
    if(pnlChohyoFGSub.isVisible()) {
      // Only shown report slots take part, and within them only boxes that are visible, enabled
      // and ticked.
      CSelShisanhyo selShisanhyo = new CSelShisanhyo();
      
      //表示形態 1:増減 2:繰越
      //ラジオボタンが表示になっているかつ増減が選択されている
      if( ( radHyojiTypeZougen.isVisible() ) && ( radHyojiTypeZougen.isSelected() )) {
        selShisanhyo.setHyojiType(1);
      } else { //それ以外の場合は繰越対象
        selShisanhyo.setHyojiType(2);
      }
      //貸借対照表
      if(chkChohyoTai.isVisible() && chkChohyoTai.isEnabled() 
      && chkChohyoTai.isSelected()) {
        CShisanMidashiRec shisanMidashiRec =
          (CShisanMidashiRec)txtChohyo1.getRefRec();
        // The code added is Type + IndexOfFukuhyo of the slot's record, and dispContents later
        // matches these codes against 10, 20, 50, 51, 52 and 53 to tick the boxes again.
        selShisanhyo.add(shisanMidashiRec.Type + shisanMidashiRec.IndexOfFukuhyo);
      }
      //損益計算書
      if(chkChohyoSon.isVisible() && chkChohyoSon.isEnabled() 
      && chkChohyoSon.isSelected()) {
        CShisanMidashiRec shisanMidashiRec = 
          (CShisanMidashiRec)txtChohyo2.getRefRec();
        selShisanhyo.add(shisanMidashiRec.Type + shisanMidashiRec.IndexOfFukuhyo);
      }
      //指定３
      if(chkChohyo3.isVisible() && chkChohyo3.isEnabled() 
      && chkChohyo3.isSelected()) {
        CShisanMidashiRec shisanMidashiRec =
          (CShisanMidashiRec)txtChohyo3.getRefRec();
        selShisanhyo.add(shisanMidashiRec.Type + shisanMidashiRec.IndexOfFukuhyo);
      }
      //指定４
      if(chkChohyo4.isVisible() && chkChohyo4.isEnabled() 
      && chkChohyo4.isSelected()) {
        CShisanMidashiRec shisanMidashiRec = 
          (CShisanMidashiRec)txtChohyo4.getRefRec();
        selShisanhyo.add(shisanMidashiRec.Type + shisanMidashiRec.IndexOfFukuhyo);
      }
      //指定５
      if(chkChohyo5.isVisible() && chkChohyo5.isEnabled() 
      && chkChohyo5.isSelected()) {
        CShisanMidashiRec shisanMidashiRec = 
          (CShisanMidashiRec)txtChohyo5.getRefRec();
        selShisanhyo.add(shisanMidashiRec.Type + shisanMidashiRec.IndexOfFukuhyo);
      }
      //指定６
      if(chkChohyo6.isVisible() && chkChohyo6.isEnabled() 
      && chkChohyo6.isSelected()) {
        CShisanMidashiRec shisanMidashiRec = 
          (CShisanMidashiRec)txtChohyo6.getRefRec();
        selShisanhyo.add(shisanMidashiRec.Type + shisanMidashiRec.IndexOfFukuhyo);
      }
      // With the panel shown but no report chosen, message 43 appears and focus goes back to the
      // first report checkbox.
      if(selShisanhyo.size() <= 0) {
        CMsgBox.show(this, 43, "", "CPkSitei2Frm");
        NextCompo = chkChohyoTai;
        return false;
      }
      SelInfo.SelElements.add(selShisanhyo);
    }
    //（２）抽出 部門
    if(chkBumon.isSelected()) {
      ////////////////////////////////////////////////////////////// 部門
      if(treBumon.isSelectionEmpty()) {
        // Bumon output without any tree selection is rejected, and focus returns to the tree.
        CMsgBox.show(this, 8, "部門", "");
        NextCompo = treBumon;
        return false;
      }
      // If the selection converts to nothing, the bumon-by-bumon flag is cleared rather than
      // treated as an error.
      CSelSumBumon sumBumon = CSelGetSupport.createSelSumBumon(treBumon.getSelectionList());
      if((sumBumon == null) || (sumBumon.size() == 0)) {
        ((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(false);
      } else {
        SelInfo.SelElements.add(sumBumon);
      }
    }

		// 取引先
		boolean zTorihikiShutsuryoku = !radToriNashi.isSelected();
		((CPrintJokenChobo)PrintJoken).setIsTorihikisakiBetu(zTorihikiShutsuryoku);

		// Any choice other than "none" turns on per-torihiki output, and the summary radio
		// additionally sets IsTorihikisakiShukei.
		boolean zTorihikiShukei = radToriShukei.isSelected();
		((CPrintJokenChobo)PrintJoken).IsTorihikisakiShukei = zTorihikiShukei;

		// Blank fields skip the digit check; a non-blank field must pass chkTorihikiCD, which may
		// also rewrite its text.
		if( zTorihikiShutsuryoku ) {
			// 取引先の選択
			String temp1 = refSttTorihiki.getText().trim();
			String temp2 = refEndTorihiki.getText().trim();
			// 数字のチェック
			if( !temp1.equals("")
					&& !chkTorihikiCD( refSttTorihiki ) ) {
				NextCompo = refSttTorihiki;
				return false;
			}
			if( !temp2.equals("")
					&& !chkTorihikiCD( refEndTorihiki ) ) {
				NextCompo = refEndTorihiki;
				return false;
			}

			// Texts are read again after chkTorihikiCD may have normalised them, and empty strings
			// become null to mark an open end.
			String startObj = refSttTorihiki.getText();
			String endObj = refEndTorihiki.getText();
			if(startObj != null && startObj.length() == 0) {
				startObj = null;
			}
			if(endObj != null && endObj.length() == 0) {
				endObj = null;
			}

			// A range element is added only if at least one end is given; chkRangeTorihikiCD
			// accepts an open end, for example "100" with no end.
			if( (startObj != null) || (endObj != null)) {
				if( !chkRangeTorihikiCD(startObj, endObj )) {
					NextCompo = refEndTorihiki;
					return false;
				}
				CSelBzTorihikisaki torihiki
							= new CSelBzTorihikisaki();
				torihiki.set(startObj, endObj);
				SelInfo.SelElements.add( torihiki );
			}

			// 日付の選択
			if( !zTorihikiShukei ) {
				// The date-key range is collected only for per-torihiki output, not for the
				// summary mode, matching onChangedShori, which disables those fields for
				// radToriShukei.
				CDateRangeKeyControl.CErrInfo errInfo = dateRangeKeyCtl.errorCheck();
				if( errInfo != null ) {
					// エラーメッセージを表示
					CMsgBox.show( CPkSitei2Frm.this, errInfo.m_ErrNo, "", "CPSitei2Frm" );
					NextCompo = errInfo.m_ErrCompo;
					return false;
				}

				CSelDateRangeKey SelDateRangeKey = dateRangeKeyCtl.getSelDateRangeKey();
				if( SelDateRangeKey != null ) {
					SelInfo.SelElements.add( SelDateRangeKey );
				}
			}
		}

		// Normal frames run the period check again here; the two fixed-asset frames instead take
		// the whole fiscal year from cmbNendo.
		if( !(this instanceof CPKoteishisannDaichoFrm) && !(this instanceof CPIchiranHyoKoteishisanMstFrm)) {
			if(!setNendoJoho()) {
				return false;
			}	
		} else {
			// 期間（年度の期首～期末前日）
			CDateRange period = ((CAcNendo)cmbNendo.getSelectedItem()).Period;
			// The end of the range is the period's EndDate shifted by add(0,0,-1), stored as a
			// SEL_NENDO selection.
			CSelDate selDate = new CSelDate(CSelDate.SEL_NENDO, period.StartDate, period.EndDate.add(0,0,-1));
			long kiNo = ((CAcNendo)cmbNendo.getSelectedItem()).KiNo;
			((CPrintJokenChobo)PrintJoken).koteishisanJoken.SelDate = selDate; 
			((CPrintJokenChobo)PrintJoken).koteishisanJoken.kiNo = kiNo;
		}
		// Kamoku, hojo and asset-number filters apply only to the asset-list frame; each field is
		// copied only when it is visible and enabled.
		if( (this instanceof CPIchiranHyoKoteishisanMstFrm)) {
			if(kanjoKamokuRef.isVisible() && kanjoKamokuRef.isEnabled()) {
				((CPrintJokenChobo)PrintJoken).koteishisanJoken.koteishisanKanjoKamoku  
				                                         = (CKamokuRec)kanjoKamokuRef.getRefRec();
			}
			
			if(hojoKamokuRef.isVisible() && hojoKamokuRef.isEnabled()) {
				((CPrintJokenChobo)PrintJoken).koteishisanJoken.koteishisanHojoKamoku
																								 = (CHojokamokuRec)hojoKamokuRef.getRefRec();
			}
			
			if(inputKoteishisanBangou_from_Parent.isVisible() && inputKoteishisanBangou_from_Parent.isEnabled()) {
				((CPrintJokenChobo)PrintJoken).koteishisanJoken.koteishisanNo1_from = inputKoteishisanBangou_from_Parent.getText();
			}
			
			if(inputKoteishisanBangou_from_Child.isVisible() && inputKoteishisanBangou_from_Child.isEnabled()) {
				((CPrintJokenChobo)PrintJoken).koteishisanJoken.koteishisanNo2_from  = inputKoteishisanBangou_from_Child.getText();
			}
			
			if(inputKoteishisanBangou_to_Parent.isVisible() && inputKoteishisanBangou_to_Parent.isEnabled()) {
				((CPrintJokenChobo)PrintJoken).koteishisanJoken.koteishisanNo1_to = inputKoteishisanBangou_to_Parent.getText();
			}
			
			if(inputKoteishisanBangou_to_Child.isVisible() && inputKoteishisanBangou_to_Child.isEnabled()) {
				((CPrintJokenChobo)PrintJoken).koteishisanJoken.koteishisanNo2_to    = inputKoteishisanBangou_to_Child.getText();
			}
		}
    // Reaching this point means SelInfo and PrintJoken are complete for the base frame to print.
    return true;
  }
////////////////////////////////////
		protected void dispContents() 
		{

		// Default fill with no saved selection: year info first, because every step below reads
		// cmbNendo or svNendo.
		dispNendoJoho();

		// The option box is enabled only when isIncludeTankiKessan accepts the current year and
		// the earlier-term count, and it is always unticked here.
		boolean kimatsuCheckEnabled
							= isIncludeTankiKessan( svNendo.KiNo, getMaeTaishoKiSu() );
		chkNotKoyomi.setEnabled(kimatsuCheckEnabled);
		chkNotKoyomi.setSelected(false);

		// Report slots are assigned for the selected year before IsSeizoGenka is set and before
		// enabling and selection are recalculated below.
		this.setChohyoComponents();

    IsSeizoGenka = svNendo.isSeizoGKanri();

    if(radDendt.isVisible()) {
      grpKikan.setSelected(radDendt);
    } else if(radDenmm.isVisible()) {
      grpKikan.setSelected(radDenmm);
    }

		// Refills the pattern combo for the selected year; setPatternBumonTree below reads that
		// combo's selection.
		setChangeModel();

    // The tax radio default follows the year's AcZeikomi flag.
    grpZei.setSelected(svNendo.AcZeikomi ? radZeikomi : radZeinuki);

    grpKessan.setSelected(radKessan2);

		// The month fields are editable only while radDenmm is the chosen period.
		txtSttdenmm.setEnabled(radDenmm.isSelected());
		txtEnddenmm.setEnabled(radDenmm.isSelected());
    // 部門選択「選択不能」
    treBumon.setEnabled(false);
    scpBumon.setEnabled(false);
		if (chkBumon.isVisible()) {
			chkBumon.setSelected(false);
		}
		// The tree is built before setchkBumonEnabled, which may force chkBumon on for users
		// without full authority and then enable the tree.
		this.setPatternBumonTree();
		this.setchkBumonEnabled();
    // All six boxes are ticked first; setSelectedChohyo then unticks any box that setEnabledChohyo
    // has disabled.
    chkChohyoTai.setSelected(true);
    chkChohyoSon.setSelected(true);
    chkChohyo3.setSelected(true);
    chkChohyo4.setSelected(true);
    chkChohyo5.setSelected(true);
    chkChohyo6.setSelected(true);
    this.setEnabledChohyo();
    this.setSelectedChohyo();

    // Values other than 1 or 2 leave the yen group as it is.
    switch(getDefYenTani()) {
      case 1:
        grpYenTani.setSelected(radYenTani0);
        break;
      case 2:
        grpYenTani.setSelected(radYenTani1000);
        break;
    }

    grpHyojiType.setSelected(radHyojiTypeKurikoshi);

		// Runs after the tree exists so the user's own bumon can be preselected.
		this.setDefSumBumon();

	  chkIsA3.setSelected(defIsA3);

		//取引先
		grpTorihiki.setSelected(radToriNashi);
		// Torihiki and date-key fields are emptied and disabled to match the "none" radio.
		refSttTorihiki.setEnabled(false);
		refEndTorihiki.setEnabled(false);
		refSttTorihiki.setText( "" );
		refEndTorihiki.setText( "" );
		txtSttDeteKey.setEnabled(false);
		txtEndDeteKey.setEnabled(false);
		txtSttDeteKey.setText("");
		txtEndDeteKey.setText("");
	}
////////////////////////////////////
	private void setDefSumBumon() {
		//システムのアクセス権限について
		if( InputRestrict.hasAllAuthority() ) {
			// すべてのアクセス権あり
			return;
		}

		// Reached only for users without full authority; their BumonTree is the subtree under
		// their sum bumon, so selecting its root selects their own bumon.
		if (BumonTree != null) {
			CRefRec MyBumonRec = (CRefRec)BumonTree.getRoot();
			treBumon.setMySelectionPath(
				treBumon.getPathToRoot(MyBumonRec));
		}
	}
////////////////////////////////////
  protected void dispContents(CSelInfo selInfo, CPrintJoken printJoken) {
    // A null or empty selection falls through to the default dispContents.
    if (!((selInfo == null) || (selInfo.SelElements.size() <= 0))) {
      // The first loop handles only the first SEL_DATE element, then rebuilds the year-dependent
      // controls; the loop stops right after it.
      int       Nendo = 0;
      int       cnt = selInfo.SelElements.size();
      for(int i = 0; i < cnt; i++) {
        switch(((CSelElement)selInfo.SelElements.get(i)).SelType) {
          case CSelElement.SEL_DATE: { // 年度
              dispNendoJoho((CSelElement)selInfo.SelElements.get(i));
              this.setChangeModel();
              grpZei.setSelected(svNendo.AcZeikomi ? radZeikomi : radZeinuki);
              Nendo = 1;
			  this.setChohyoComponents();
              this.setEnabledChohyo();
              this.setSelectedChohyo();
            }
        }
        if (Nendo != 0) {
          break;
        }
      }
      int BumonFukugen = 0;
      for (int i = 0; i < cnt; i++) {
        switch (((CSelElement)selInfo.SelElements.get(i)).SelType) {
        	case CSelElement.SEL_SUMBUMON: { // 集計部門
        			String PatternID = ((CSelSumBumon)selInfo.SelElements.get(i)).PatternID;
        			// The pattern is looked up by ID in BumonPatternArray, which depends on the
        			// year set in the first loop.
        			cmbPatternBumon.setSelectedItem(BumonPatternArray.get(PatternID));
        			this.setPatternBumonTree();

        			chkBumon.setSelected(true);
        			// Stored bumon codes are resolved against the year's kishu, and paths that
        			// cannot be found are dropped.
        			TreePath[] tpValue = getSumBumon((CSelSumBumon)selInfo.SelElements.get(i),treBumon,svNendo.getKishu());
        			treBumon.setMySelectionPaths(tpValue);
        			// The view scrolls to the first restored path only when at least one path was
        			// found.
        			if (tpValue != null && tpValue.length > 0) {
        				treBumon.scrollPathToVisible(tpValue[0]);
        				// BumonFukugen records that a saved bumon selection was restored. While it
        				// stays 0, the default own-bumon selection is applied after the loop.
        				BumonFukugen = 1;
        			}
        			break;
        		}
        	case CSelElement.SEL_BZTORIHIKISAKI: { // 取引先
        			CSelBzTorihikisaki refTorihiki =
        			(CSelBzTorihikisaki)selInfo.SelElements.get(i);
        			// A missing start becomes an empty string, and a missing end copies the start,
        			// so a single code reappears in both fields.
        			String sttID = ((refTorihiki.StObj == null) ? "" : refTorihiki.StObj.toString());
        			String endID = null;
        			if( refTorihiki.EnObj == null ) {
        				endID = sttID;
        			} else {
        				endID = refTorihiki.EnObj.toString();
        			}
        			grpTorihiki.setSelected(radToriBetu);
        			refSttTorihiki.setText( sttID );
        			refEndTorihiki.setText( endID );
        			break;
        		}
        		case CSelElement.SEL_ZEIKOMI: { // 税込／税抜
        	// Element 0 equal to "1" selects tax-inclusive; any other value selects tax-exclusive.
        	grpZei.setSelected(((CSelEnum)selInfo.SelElements.get(i)).get(0).toString().equals("1") ?
        										 radZeikomi : radZeinuki);
        	break;
        		}
        		case CSelElement.SEL_SHISANHYO: { // 試算表
        			CSelShisanhyo  selShisanhyo =
        				(CSelShisanhyo)selInfo.SelElements.get(i);
        			// Every box is cleared first, so only the stored codes end up ticked; codes
        			// outside 10, 20 and 50–53 are ignored.
        			int cntWk = selShisanhyo.size();
        			chkChohyoTai.setSelected(false);
        			chkChohyoSon.setSelected(false);
        			chkChohyo3.setSelected  (false);
        			chkChohyo4.setSelected  (false);
        			chkChohyo5.setSelected  (false);
        			chkChohyo6.setSelected  (false);
        			for(int j = 0; j < cntWk; j++) {
        				int s = ((Integer)selShisanhyo.get(j)).intValue();
        				switch(s) {
        			  	case 10: {
        						chkChohyoTai.setSelected(true);
        						break;
        			  	}
        			  	case 20: {
        						chkChohyoSon.setSelected(true);
        						break;
        			  	}
        			  	case 50: {
        						chkChohyo3.setSelected(true);
        						break;
        			  	}
        			  	case 51: {
        						chkChohyo4.setSelected(true);
        						break;
        			  	}
        			  	case 52: {
        						chkChohyo5.setSelected(true);
        						break;
        			  	}
        			  	case 53: {
        						chkChohyo6.setSelected(true);
        						break;
        			  	}
        				}
        			}
        			// Enabling is recalculated, but unticking is not, so a restored tick can
        			// remain on a disabled box; finalCheck skips disabled boxes anyway.
        			this.setEnabledChohyo();

        			// A stored type of 1 selects zougen and 2 selects kurikoshi; any other value
        			// leaves the group as set earlier.
        			switch(((CSelShisanhyo)selInfo.SelElements.get(i)).getHyojiType()) {
                        case 1: {
        	grpHyojiType.setSelected(radHyojiTypeZougen);
        	break;
                        }
                        case 2: {
        	grpHyojiType.setSelected(radHyojiTypeKurikoshi);
        	break;
                        }
        			}
        			break;
        		}
        }
      }
      // Runs after the restore, so for users without full authority chkBumon ends selected and
      // locked even if the saved selection did not use it.
      this.setchkBumonEnabled();
      
      // With no bumon restored, the tree is rebuilt and the user's own bumon is selected by
      // default.
      if(BumonFukugen == 0) {
          this.setPatternBumonTree();
    	  this.setDefSumBumon();
      }

		// The torihiki and date-key fields follow the restored torihiki radio; restoring a range
		// selects radToriBetu, which enables them.
		refSttTorihiki.setEnabled( !radToriNashi.isSelected() );
		refEndTorihiki.setEnabled( !radToriNashi.isSelected() );
		txtSttDeteKey.setEnabled( !radToriNashi.isSelected() );
		txtEndDeteKey.setEnabled( !radToriNashi.isSelected() );

	} else {
    // With nothing saved, the fill is the same as a plain reset.
    this.dispContents();
  }
	}
////////////////////////////////////
  protected void reSet() {
    // The tree selection is cleared before the defaults are applied, so no old bumon stays
    // selected.
    treBumon.clearSelection();
    this.dispContents();
	}
////////////////////////////////////
	protected void onChangedShori(SyreLiaEvent e) {
		// The year branch runs only when the event comes from cmbNendo and the combo's item is a
		// different object from svNendo.
		boolean isNendoSource = e.Source == cmbNendo;
		boolean isNendoChanged = svNendo != (CAcNendo)cmbNendo.getSelectedItem();

		// Non-short-circuit & evaluates both flags, and both have already been computed above
		// anyway.
		if (isNendoSource & isNendoChanged) {
			svNendo = (CAcNendo)cmbNendo.getSelectedItem();
			this.setChangeModel();
			grpZei.setSelected(svNendo.AcZeikomi ? radZeikomi : radZeinuki);
			this.setchkBumonEnabled();
			this.setPatternBumonTree();
			this.setChohyoComponents();
			this.setEnabledChohyo();
			this.setSelectedChohyo();
			boolean kimatsuCheckEnabled
								= isIncludeTankiKessan( svNendo.KiNo, getMaeTaishoKiSu() );

			chkNotKoyomi.setEnabled(kimatsuCheckEnabled);
			if( !kimatsuCheckEnabled ) {
				chkNotKoyomi.setSelected(false);
			}
		}

		// svNendo is synced on every event, not only on year changes.
		svNendo = (CAcNendo)cmbNendo.getSelectedItem();

		IsSeizoGenka = svNendo.isSeizoGKanri();

		if (e.Source == radDendt || e.Source == radDenmm
				|| e.Source == radTuuki) {
			// Index 0 enables only the day fields, 1 only the month fields, and 2 disables both
			// pairs.
			int index = grpKikan.getIndex();
			txtSttdendt.setEnabled(index == 0);
			txtEnddendt.setEnabled(index == 0);
			txtSttdenmm.setEnabled(index == 1);
			txtEnddenmm.setEnabled(index == 1);
		} else if (e.Source == chkBumon) {
			// Ticking chkBumon enables the combo, the tree and its scroll pane together; unticking
			// disables all three.
			boolean bumonFlg = false;

			if ((chkBumon.isSelected() == true)) {
				bumonFlg = true;
			}

			if (bumonFlg == true) {
				cmbPatternBumon.setEnabled(true);
				treBumon.setEnabled(true);
				scpBumon.setEnabled(true);
			} else {
				cmbPatternBumon.setEnabled(false);
				treBumon.setEnabled(false);
				scpBumon.setEnabled(false);
			}
		} else if (e.Source == cmbPatternBumon) {
			// A new pattern replaces the tree model; the explicit repaint refreshes the view.
			this.setPatternBumonTree();
			treBumon.repaint();
		} else if (e.Source == radToriNashi) {
			refSttTorihiki.setEnabled(false);
			refEndTorihiki.setEnabled(false);
			txtSttDeteKey.setEnabled( false );
			txtEndDeteKey.setEnabled( false );
		} else if (e.Source == radToriBetu) {
			refSttTorihiki.setEnabled(true);
			refEndTorihiki.setEnabled(true);
			txtSttDeteKey.setEnabled( true );
			txtEndDeteKey.setEnabled( true );
		} else if (e.Source == radToriShukei) {
			// Summary mode needs only the code range, so the date-key fields stay disabled, which
			// matches finalCheck skipping the date range for it.
			refSttTorihiki.setEnabled(true);
			refEndTorihiki.setEnabled(true);
			txtSttDeteKey.setEnabled( false );
			txtEndDeteKey.setEnabled( false );
		}
	}
////////////////////////////////////
	protected void onConfirmShori(SyreLiaEvent e) {
		super.onConfirmShori(e);

		// The cast assumes every confirm source is a JComponent; Compo must be set before
		// checkTorihikiCD reads it.
		Compo = (JComponent)e.Source;

		// Confirming a pattern moves focus straight to the tree.
		if (Compo == cmbPatternBumon) {
			NextCompo = treBumon;
		} else if (Compo == txtSttdendt || Compo == txtEnddendt
			|| Compo == txtSttdenmm || Compo == txtEnddenmm) {
			// Period fields are validated by the inherited year check.
			checkNendoJoho(e);
		} else if( Compo == refSttTorihiki
			|| Compo == refEndTorihiki ) {
			checkTorihikiCD(e);
		} else if( (Compo == txtSttDeteKey) || (Compo == txtEndDeteKey) ) {
			CDateRangeKeyControl.CErrInfo errInfo;
			// Errors from a date-key field show a message and send focus to the component named in
			// the error info.
			errInfo = dateRangeKeyCtl.onConfirmShori( e );
			if( errInfo != null ) {
				CMsgBox.show( CPkSitei2Frm.this,
											errInfo.m_ErrNo, "", "CPSitei2Frm" );
				NextCompo = errInfo.m_ErrCompo;
			}
		} else if( Compo == kanjoKamokuRef ) {
			// Confirming a kamoku decides whether hojo can be entered and which hojo list applies.
			CKamokuRec kamoku = (CKamokuRec)kanjoKamokuRef.getRefRec();
			CHojokamokuRec hojo = (CHojokamokuRec)hojoKamokuRef.getRefRec();
			
			if( kamoku != null ) {
				// The hojo field is editable only if the confirmed kamoku has hojo kamoku.
				if(   kamoku.hasHojokamoku() ) {
					hojoKamokuRef.setAcEditable(true);
				}	else {
					hojoKamokuRef.setAcEditable(false);
				}
				
				// The list is narrowed to this kamoku's ID; it is installed only when the current
				// hojo is empty or belongs to another kamoku, and in that second case the hojo
				// entry is cleared.
				hojoKamokuArray = CRefTables.getHojokamoku(kamoku.ID);
				CPopupRefSortList hojokamokuList = new CPopupRefSortList(this,hojoKamokuArray,null);
				
				if(hojo != null) {	
					if(!kamoku.ID.equals(hojo.KamokuID)) {	
						hojoKamokuRef.setPopupList(hojokamokuList);
						hojoKamokuRef.setText("");
						hojoKamokuRef.setRefRec(null);
					}		
				} else {
					hojoKamokuRef.setPopupList(hojokamokuList);
				}
			} else {
				// With no kamoku, hojo is read-only again and its popup goes back to the
				// unfiltered list.
				hojoKamokuRef.setAcEditable(false);
				hojoKamokuArray = CRefTables.getHojokamoku(null);
				CPopupRefSortList hojokamokuList = new CPopupRefSortList(this,hojoKamokuArray,null);
				hojoKamokuRef.setPopupList(hojokamokuList);
			}
		}
	}
////////////////////////////////////
  protected JComponent getFirstCompo() {
    // Focus starts on the first kessan radio.
    return radKessan1;
  }
////////////////////////////////////
	protected void setChangeModel() {
		// 部門
		CRefArray TmpPatternBumonArray;

		// Patterns depend on the kishu of the year chosen in cmbNendo, so this method must run
		// again whenever the year changes.
		TmpPatternBumonArray = CRefTables.getPattern(((CAcNendo)cmbNendo.getSelectedItem()).getKishu());

		if (TmpPatternBumonArray == null) {
			BumonPatternArray = null;
		} else {
		// Only patterns that match the user's restriction code remain.
		BumonPatternArray = TmpPatternBumonArray.getMatchedArray(
			InputRestrict.getPatternCD());
		}

		// With no usable pattern, the combo gets the default model and setPatternBumonTree later
		// finds no pattern record.
		if (BumonPatternArray == null || BumonPatternArray.getSize() <= 0) {
			cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
		} else {
			cmbPatternBumon.setModel(BumonPatternArray.getComboModel());

			// A remembered default pattern ID is preselected if it exists for this year; otherwise
			// the first pattern is selected.
			if (DefPattrenBumonID != null && !DefPattrenBumonID.equals("")) {
				DefPattrenBumon = BumonPatternArray.get(DefPattrenBumonID);
				if (DefPattrenBumon != null) {
				cmbPatternBumon.setSelectedItem(DefPattrenBumon);
				} else {
			cmbPatternBumon.setSelectedIndex(0);
				}
			} else {
		cmbPatternBumon.setSelectedIndex(0);
			}
		}
	}
////////////////////////////////////
	protected void setPatternBumonTree() {
		// A restriction list that exists but is empty means no bumon may be entered, so the tree
		// is left without a model.
		if( InputRestrict.getInpBumonCDs() != null
			&& InputRestrict.getInpBumonCDs().size() == 0 ) {
			// 入力制限が0件入力
			treBumon.setModel(null);
			return;
		}

		CPatternRec pRec = (CPatternRec)cmbPatternBumon.getSelectedItem();

		// Users with full authority see the whole pattern tree for the year's period; others see
		// only the subtree rooted at their sum bumon within that pattern.
		if (pRec != null) {
			if( InputRestrict.hasAllAuthority() ) {
				// すべてのアクセス権あり
				BumonTree = CRefTables.getBumonTree( pRec.ID,
																						 svNendo.Period );
			} else {
				BumonTree = CRefTables.getBumonTree( pRec.ID,
																						 svNendo.Period).getSubTree(
												(CBumonRec)CRefTables.getBumon(
													pRec.ID).get(
														InputRestrict.getSumBumonCD() ) );
			}
			// The tree model wraps BumonTree, which setDefSumBumon later reads for its root.
			treBumon.setModel(new CTrimmedTreeModel(BumonTree));
		} else {
			treBumon.setModel(null);
		}
		// The enabled state follows chkBumon, so rebuilding the tree never makes it editable on
		// its own.
		treBumon.setEnabled(chkBumon.isSelected());
		scpBumon.setEnabled(treBumon.isEnabled());
		cmbPatternBumon.setEnabled(chkBumon.isSelected());
	}
////////////////////////////////////
	protected void setchkBumonEnabled() {

		// Bumon output is offered only for years with bumon management; for other years chkBumon
		// is also unticked.
		CAcNendo chkNendo = (CAcNendo)cmbNendo.getSelectedItem();

		chkBumon.setEnabled(chkNendo.isBumonKanri());
		chkBumon.setAcEditable(chkNendo.isBumonKanri());
		if (!chkNendo.isBumonKanri()) {
			chkBumon.setSelected(false);
		}
		// For restricted users the box is forced on and then disabled, so they always print by
		// bumon.
		if( chkBumon.isEnabled() ) {
			//システムのアクセス権限について
			if( !InputRestrict.hasAllAuthority() ) {
				// 自部門の選択固定
				chkBumon.setSelected(true);
				chkBumon.setEnabled(false);
			}
		}
		// The tree, the scroll pane and the combo follow the final chkBumon state.
		treBumon.setEnabled(chkBumon.isSelected());
		scpBumon.setEnabled(chkBumon.isSelected());
		cmbPatternBumon.setEnabled(chkBumon.isSelected());
	}
////////////////////////////////////
	protected TreePath[] getSumBumon(CSelElement selElement,
																	 CAbsRefTree absTree,
																	 CDateRec teki) {
		// Each element of the saved CSelSumBumon is a String[] whose first entry is a bumon code
		// within the pattern.
		int Count = ((CSelEnum)selElement).size();
		int i = 0;
		int j = 0;
		int k = 0;
		CRefRec refRec = null;
		// The array is sized for the worst case and filled only with paths that resolve; j counts
		// them.
		TreePath[] tpArray = new TreePath[Count];
		TreePath   tpPath = null;
		CRefArray  refArray = CRefTables.getBumon(
			((CSelSumBumon)selElement).PatternID, teki);

		for( k = 0; k < Count; k++) {
			// Codes that are unknown for the date, or that have no path in the shown tree, are
			// skipped quietly.
			refRec = refArray.get( ((String[])((CSelSumBumon)selElement).
			get(k))[0]);

			if (refRec != null) {
				tpPath = absTree.getPathToRoot(refRec);
				if (tpPath != null) {
				tpArray[j] = tpPath;
					j++;
				}
			}
		}

		// For example, with Count 3 and two resolved codes, j = 2 and a two-element copy is
		// returned; with all 3 resolved, the original array is returned; with none, the result is
		// null.
		if (j != 0) {
			TreePath[] tpReturnArray = new TreePath[j];
			if (Count == j) {
				tpReturnArray = tpArray;
			} else {
				for (i = 0; i < j; i++) {
					tpReturnArray[i] = tpArray[i];
				}
			}
			return tpReturnArray;
		}
		return null;
	}

////////////////////////////////////
	void this_windowActivated(WindowEvent e) {
		// Only the first activation fills the dialog, so switching windows later does not wipe the
		// user's edits.
		if (FirstFlg) {
			this.dispContents(DefSelInfo,DefPrintJoken);
			FirstFlg = false;
		}
	}
////////////////////////////////////
  /**
   * ExIsA3設定値をMyInfoから読み込む
   */
  protected boolean getExIsA3() {
    // Preferences are kept per connected company ID.
    CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);

    String[] key = this.getMyInfoKeyIsA3();
    String value = myInfo.read(key[0], key[1]);
    // Boolean.valueOf is true only for "true" in any case, so any other stored text counts as
    // false.
    if( (value != null) && (value.length() > 0) ) {
      return Boolean.valueOf(value).booleanValue();
    } else {
      return false;
    }
  }
////////////////////////////////////
  /**
   * ExIsA3設定値をMyInfoに保存
   */
  protected void setExIsA3(boolean exIsA3) {
	  // The field is updated before writing; a failed write is only printed, so the in-memory
	  // value can differ from the stored one.
	  defIsA3 = exIsA3;
    CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);

    try {
      String[] key = this.getMyInfoKeyIsA3();
      myInfo.write(key[0], key[1], String.valueOf(exIsA3));
    } catch (Exception e) {
			System.out.println( "ex " + e );
		}
  }
////////////////////////////////////
  /**
   * ＩｓＡ３保存のための キーを配列にて取得
   */
  private String[] getMyInfoKeyIsA3()
  {
    // The section is "IsA3", and the entry name appends the company ID converted by toOldKigyoID,
    // so each company keeps its own value.
    String[] key = new String[2];
    key[0] = "IsA3";
    key[1] = "IsA3" +
             CCmConstant.toOldKigyoID(LoginInfo.ConnCorpID,
                                       LoginInfo.isKeiyakuTripleZaimu());
    return key;
  }
////////////////////////////////////
  /**
   * 選択コンポーネント設定
   */
  protected void setChohyoComponents()
  {
    // Fills up to six report slots from the heading list, in list order, taking only headings
    // whose onRange accepts the year's period.
    CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();

    int size = m_ShisanMidashiArray.size();
    int j = 0;
    CShisanMidashiRec  wkRec = null;
    // j counts filled slots, and the j < 6 guard keeps the slot helpers from returning null.
    for(int i = 0; i < size && j < 6; i++)
    {
      wkRec = (CShisanMidashiRec)m_ShisanMidashiArray.get(i);
      if(wkRec.onRange(nendo.Period))
      {
        this.getchkChohyoCompo(j).setText(wkRec.HyojiMeisho);
        this.gettxtChohyoCompo(j).setRefRec(wkRec);
        j++;
      }
    }

    // Slots 4–6 are shown only when enough headings matched; slots 1–3 keep the visibility set
    // elsewhere.
    boolean b4 = j >= 4;
    boolean b5 = j >= 5;
    boolean b6 = j >= 6;
    this.chkChohyo4.setVisible(b4);
    this.chkChohyo5.setVisible(b5);
    this.chkChohyo6.setVisible(b6);

    // The panel height is 70 when three or fewer slots are filled and 135 (70 + 65) once a fourth
    // slot exists.
    int base = 70;
    int add  = b4 ? 65 : 0;
    this.pnlChohyoFGSub.setBounds(this.pnlChohyoFGSub.getX(),
                                  this.pnlChohyoFGSub.getY(),
                                  this.pnlChohyoFGSub.getWidth(),
                                  base+add);
  }
////////////////////////////////////
  /**
   * 選択コンポーネント返却
   */
  private CAcCheckBox getchkChohyoCompo(int i)
  {
    // Maps slots 0–5 to the six checkboxes; any other index gives null.
    switch(i)
    {
      case 0: return chkChohyoTai;
      case 1: return chkChohyoSon;
      case 2: return chkChohyo3;
      case 3: return chkChohyo4;
      case 4: return chkChohyo5;
      case 5: return chkChohyo6;
      default: return null;
    }
  }
////////////////////////////////////
  /**
   * 選択コンポーネント返却
   */
  private CAcRefText gettxtChohyoCompo(int i)
  {
    // Same slot mapping as getchkChohyoCompo, for the record-holding fields.
    switch(i)
    {
      case 0: return txtChohyo1;
      case 1: return txtChohyo2;
      case 2: return txtChohyo3;
      case 3: return txtChohyo4;
      case 4: return txtChohyo5;
      case 5: return txtChohyo6;
      default: return null;
    }
  }
////////////////////////////////////
  /**
   * イネーブル制御
   */
  private void setEnabledChohyo()
  {
    // Report availability depends on the selected year, not on svNendo.
    CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();

    boolean b1 = true;
    boolean b2 = true;
    boolean b3 = true;
    boolean b4 = true;
    boolean b5 = true;
    boolean b6 = true;

    // For years with seizo-genka management every box is enabled; otherwise a box is enabled only
    // when its slot has a record that is not a seizo-genka heading.
    if(!nendo.isSeizoGKanri())
    {
      CShisanMidashiRec sm = (CShisanMidashiRec) this.txtChohyo1.getRefRec();
      b1 = (sm != null) && !sm.IsSeizoGenka;

      sm = (CShisanMidashiRec) this.txtChohyo2.getRefRec();
      b2 = (sm != null) && !sm.IsSeizoGenka;

      sm = (CShisanMidashiRec) this.txtChohyo3.getRefRec();
      b3 = (sm != null) && !sm.IsSeizoGenka;

      sm = (CShisanMidashiRec) this.txtChohyo4.getRefRec();
      b4 = (sm != null) && !sm.IsSeizoGenka;

      sm = (CShisanMidashiRec) this.txtChohyo5.getRefRec();
      b5 = (sm != null) && !sm.IsSeizoGenka;

      sm = (CShisanMidashiRec) this.txtChohyo6.getRefRec();
      b6 = (sm != null) && !sm.IsSeizoGenka;
    }

    this.chkChohyoTai.setEnabled(b1);
    this.chkChohyoSon.setEnabled(b2);
    this.chkChohyo3.setEnabled(b3);
    this.chkChohyo4.setEnabled(b4);
    this.chkChohyo5.setEnabled(b5);
    this.chkChohyo6.setEnabled(b6);
  }
////////////////////////////////////
  /**
   * 選択状態制御
   */
  private void setSelectedChohyo()
  {

    // Each box keeps its tick only while enabled; a disabled box is always unticked.
    this.chkChohyoTai.setSelected(this.chkChohyoTai.isEnabled() ?
                                    this.chkChohyoTai.isSelected() : false);
    this.chkChohyoSon.setSelected(this.chkChohyoSon.isEnabled() ?
                                    this.chkChohyoSon.isSelected() : false);
    this.chkChohyo3.setSelected(this.chkChohyo3.isEnabled() ?
                                    this.chkChohyo3.isSelected() : false);
    this.chkChohyo4.setSelected(this.chkChohyo4.isEnabled() ?
                                    this.chkChohyo4.isSelected() : false);
    this.chkChohyo5.setSelected(this.chkChohyo5.isEnabled() ?
                                    this.chkChohyo5.isSelected() : false);
    this.chkChohyo6.setSelected(this.chkChohyo6.isEnabled() ?
                                    this.chkChohyo6.isSelected() : false);
  }
////////////////////////////////////
  /**
   * 試算表見出し取得
   */
  protected CRefArray getShisanMidasiArray()
  {
    // Called from a field initializer during construction, so an override runs before the
    // overriding subclass's own fields are initialised and must not rely on them.
    return CRefTables.getShisanMidashi();
  }
////////////////////////////////////
// 取引先入力
	protected void onFocusGetShori(SyreLiaEvent e) {
		// The base handling runs first; then the shared torihiki popup is attached to whichever
		// code field gained focus.
		super.onFocusGetShori(e);
		if( e.Source == refSttTorihiki
			|| e.Source == refEndTorihiki ) {
			// Both fields reuse the same list object, which may be null when no torihiki can be
			// referred to.
			CAcTekiyoText AcText = (e.Source == refSttTorihiki ?
				refSttTorihiki : refEndTorihiki);
			AcText.setPopupList( BzTorihikiPopupList );
		}
	}
////////////////////////////////////
  /** 自部門から参照可能な取引先のポップアップリストを取得 */
  private CPopupRefSortList getBzTorihikiArray() {
    // Filtering by the user's sum bumon codes happens once, and later calls reuse the cached
    // array.
    if (BzTorihikiArray == null) {
			BzTorihikiArray
				= CRefTables.getBZTorihikisaki().canReferByBumon(RefTables,
                                                         MySumBumonCDs);
		}
		// An empty result is treated like no result, so no popup list is created.
		if (BzTorihikiArray == null
					|| BzTorihikiArray.getSize() == 0) {
			return null;
		}
    // Each call wraps the cached array in a new popup list.
    return new CPopupRefSortList(this, BzTorihikiArray, null);
   }
////////////////////////////////////
	protected void checkTorihikiCD(SyreLiaEvent e) {
		// On ENTER from a code field, an invalid code stops here, after chkTorihikiCD has already
		// shown its message.
		if (e.Command == "ENTER"
			&& (Compo == refSttTorihiki
			|| Compo == refEndTorihiki)){
			if( !chkTorihikiCD( (CAcText)Compo ) ) {
				return;
			}
		}

		CSelBzTorihikisaki refTorihiki = new CSelBzTorihikisaki();
		String starttorihiki = refSttTorihiki.getText();
		String endtorihiki = refEndTorihiki.getText();
		// Texts are trimmed, and blank ones turned into null, before the range object is built.
		starttorihiki = CSjis.AcTrim(starttorihiki);
		endtorihiki = CSjis.AcTrim(endtorihiki);

		int ErrNo = 0;

		if( starttorihiki != null && starttorihiki.equals("") ) {
			starttorihiki = null;
		}
		if( endtorihiki != null && endtorihiki.equals("") ) {
			endtorihiki = null;
		}

		// Changing the start while the end is blank copies the start into the end, so "123" with
		// an empty end becomes the range 123–123.
		if( e.Source == refSttTorihiki
				&& e.ChangeFlg ) {
			if( starttorihiki != null
					&& endtorihiki == null ) {
				endtorihiki = starttorihiki;
				refEndTorihiki.setText( endtorihiki );
			}
		}

		refTorihiki.set( starttorihiki, endtorihiki );
		// An end-check error number is computed only when the confirmed field is the end field.
		if( Compo == refEndTorihiki ) {
			ErrNo = refTorihiki.setEnd( endtorihiki );

		}

		// The error shows only when confirming with ENTER, and focus then returns to the same
		// field.
		if( (e.Command == "ENTER")
				&& (Compo == refSttTorihiki
			|| Compo == refEndTorihiki)
			&& ErrNo != 0 ) {
			CMsgBox.show( this, ErrNo,
										CMessages.getMessage(244),
										"CPSiteiFrm" );
			NextCompo = Compo;
		}
	}
////////////////////////////////////
	private boolean chkRangeTorihikiCD( String stt, String en ) {
		// An open range (either end null) always passes.
		if( stt == null
				|| en == null ) {
			return true;
		}

		// 範囲チェック
		if( stt != null
				&& en != null
				&& stt.compareTo( en ) > 0 ) {
			// Codes are compared as strings with compareTo, so start "200" with end "150" fails
			// with message 61.
			CMsgBox.show( CPkSitei2Frm.this, 61,
					CMessages.getMessage(244),
					"CPkSitei2Frm" );
			return false;
		}
		return true;
	}
////////////////////////////////////
	private boolean chkTorihikiCD( CAcText source ) {
		// Leading and trailing spaces are removed before checking.
		String temp = source.getText().trim();

		if( !checkNum( temp ) ) {
			// 数字のみ入力可能
			CMsgBox.show( this, 181,
						CMessages.getMessage(244),
						"CPSiteiFrm" );
			NextCompo = source;
			source.requestFocus();
			return false;
		}

		// Character.isDigit also accepts full-width digits, which zenToHanNum converts to
		// half-width before truncation to 12 characters: a 14-digit entry keeps its first 12.
		temp = CKana.zenToHanNum(temp);
		// An empty text passes checkNum and is written back as "".
		if( temp.length() > 12 ) {
			temp = temp.substring(0,12);
		}
		source.setText(temp);
		return true;
	}
////////////////////////////////////
	private boolean checkNum( String temp ) {
		// Returns true for an empty string, because the loop never runs.
		int len = temp.length();

		// Any single non-digit character rejects the whole text.
		for( int i = 0; i < len; i++ ) {
			if( Character.isDigit( temp.charAt(i) ) == false ) {
				return false;
			}
		}
		return true;
	}

}
