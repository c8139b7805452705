/*
 * A Swing frame for editing a list of CBzTorihikisakiMst records in a grid of 24 rows, kept in
 * MyArray. The header holds a From/To code range and a header sum-bumon field. btnHyoji reads the
 * records in that range from the server into MyArray, and btnShinki starts an empty session for
 * new entries; both lock the header until F7 or a save path clears the screen. Screen row i shows
 * MyArray index TopIndex[Bodysu]+i. onConfirmShori writes each confirmed field back into its
 * record, the sort buttons reorder MyArray through sortDisp, and F8 runs finalCheck and then
 * MyArray.update. The header codes held in CurrentHdPatternCD, CurrentHdSumbumonCD and
 * HdSumBumonCDs feed the record filter, the default sum bumon of new rows, the row checks and the
 * print selection.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CInputRestrict;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelSumBumonEnum;

import SyreLia.CSumBumonTreeDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CJalneNexRec;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CKana;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Extends CJaldeLorFrm, which supplies the row and focus state used here (TopIndex, Bodysu,
 * CurrentIndex, IsHyoji, ExecMode, NextCompo) and the function-key framework that the overrides
 * below plug into.
 */
public class CMstBzTorihikisakiFrm extends CJaldeLorFrm {
	JPanel contentPane;
	// 枠
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	// 上枠
	CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
	// 下枠
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
	/**
	 * Holds pnlFGBdSub, the bordered grid of column buttons, row fields and scroll bar; jbInit
	 * places it under the header at y=90.
	 */
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	/**
	 * Backing list for every grid row, loaded records and appended blank ones alike; screen row i
	 * maps to index TopIndex[Bodysu]+i, so every index computed in this class adds
	 * TopIndex[Bodysu] to a row offset.
	 */
	private CMstArray MyArray;

	/**
	 * Number of visible rows; it sizes every per-row component array and is the extent given to
	 * the scroll bar, so all of these change together with it.
	 */
	private int MaxMeisai = 24;

	/**
	 * Sort key of the current column sort, -1 when none; svSortType remembers the key whose button
	 * last showed a mark, so setClearSortFlg can reset that button once the key changes.
	 */
	private int sortType = -1;
	private int svSortType = -1;
	/**
	 * Direction flags, one per sortable column, toggled on each click; true is shown as sort flag
	 * 1 on the button and false as 2, and sortDisp resets the flags of every other column.
	 */
	private boolean sortSeimeisho = false;
	private boolean sortHyojimeisho = false;
	private boolean sortNumberKey = false;
	private boolean sortKanaKey = false;
	private boolean sortRomanKey = false;
	private boolean sortSumBumon = false;
	private boolean sortKikan = false;

	/**
	 * Joins the From and To texts into the single condition string passed to MyArray.read; for
	 * example From "100" and To "199" give "100|199", and an empty From gives "|199".
	 */
	final String JOKEN_DELIMITER = "|"; // 区切り文字列

	CAcButton btnHyoji = new CAcButton();
	CAcButton btnShinki = new CAcButton();
	CButtonGroup Junban = new CButtonGroup();
	/**
	 * Built lazily by getBzTorihikiArray from the CRefTables list, filtered by MySumBumonCDs.
	 */
	CRefArray BzTorihikiArray;
	/**
	 * Popup attached to both range fields on focus; it is null when getBzTorihikiArray finds no
	 * entries.
	 */
	CPopupRefSortList BzTorihikiPopupList;
	JLabel lblTorihikiJoken = new JLabel();
	JLabel nyoro = new JLabel();
	CAcTekiyoText refTorihikiJokenFrom = new CAcTekiyoText();
	CAcTekiyoText refTorihikiJokenTo = new CAcTekiyoText();
	// Header集計部門
	JLabel lblHeaderBumon = new JLabel();
	/**
	 * Header sum-bumon reference field; checktxtHeaderSumBumon and showHdSumBumonTree copy its
	 * choice into CurrentHdPatternCD and CurrentHdSumbumonCD.
	 */
	CAcRefText txtHeaderSumBumon = new CAcRefText(true);

	// Body
	CAcText txtSeishikiMeisho = new CAcText(2);
	CAcText txtHyojiMeisho = new CAcText(2);
	CAcFilteringText txtNumberKey = new CAcFilteringText(1);
	CAcFilteringText txtKanaKey = new CAcFilteringText(5);
	CAcText txtSumBumon = new CAcText();
	CAcButton btnSettei = new CAcButton();
	CAcCombo cmbYukoKikan = new CAcCombo();
	/**
	 * Vertical scroll bar over the grid; setbodyScrollBar and the MyArray listener keep its range
	 * equal to MyArray's min and max index.
	 */
	JScrollBar bodyScrollBar = new JScrollBar();

	CAcButton btnSeimeisho = new CAcButton();
	CAcButton btnHyojimeisho = new CAcButton();
	CAcButton btnNumberKey = new CAcButton();
	CAcButton btnKanaKey = new CAcButton();
	CAcButton btnSumBumon = new CAcButton();
	CAcButton btnYukoKikan = new CAcButton();

	/**
	 * Per-row component arrays indexed by screen row 0..MaxMeisai-1; onConfirmShori and
	 * onEnteredShori compare e.Source against the array itself and take the row from e.Index.
	 */
	CAcText[] txtseishikimeisho = new CAcText[MaxMeisai];
	CAcText[] txthyojimeisho = new CAcText[MaxMeisai];
	CAcFilteringText[] txtnumberkey = new CAcFilteringText[MaxMeisai];
	CAcFilteringText[] txtkanakey = new CAcFilteringText[MaxMeisai];
	CAcText[] txtsumbumon = new CAcText[MaxMeisai];
	CAcButton[] btnsettei = new CAcButton[MaxMeisai];
	CAcCombo[] cmbyukokikan = new CAcCombo[MaxMeisai];

	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menEdit = new JMenu();
	JMenu menHelp = new JMenu();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiLineIns = new JMenuItem();
	JMenuItem meiLineDel = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();

	/**
	 * Read once at construction. When false, the sum-bumon column is blank and disabled, every
	 * record passes isBelongtomyBumon, and checkIsMukoSumBumon and setDefSumBumon do nothing.
	 */
	private boolean IsBumonkanri = CAppInfo.getAppInfo().isBumonKanri();
	/**
	 * Header pattern and sum-bumon codes, written only through saveHdSumBumon (and set to null
	 * directly in dispHeaderBumon); a null CurrentHdSumbumonCD means no header bumon, and "muko"
	 * is stored when the restriction's own bumon is not found.
	 */
	private String CurrentHdPatternCD = null;
	private String CurrentHdSumbumonCD = null;
	/**
	 * Codes derived by saveHdSumBumon from the two header codes; isValidMstRec passes them to
	 * canModifyBySumBumon to decide which read records are kept.
	 */
	private String HdSumBumonCDs[];
	/**
	 * Restriction codes used only to filter the range popup list in getBzTorihikiArray.
	 */
	private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();
	private CRefTables RefTables = new CRefTables();

	/**
	 * Record count returned by the background read in readMyArrayfromSvr; a value of 0 or less
	 * there shows a message.
	 */
	int cntRead = 0;
	/**
	 * Last bumon tree built by getHeaderBumonArray; it keeps its old value when no pattern can be
	 * chosen.
	 */
	CRefTree RefTreeSumBumon = null;
	CPopupRefSortList headerPopupListBumon;

	/**
	 * Creates MyArray with a record filter, registers the read listener, initialises it and then
	 * builds the layout; a CAcException is rethrown as CAcInstanceException, while any other
	 * exception is only printed and construction goes on.
	 */
	public CMstBzTorihikisakiFrm() throws CAcInstanceException {
		try {
			// コンポーネントの初期化
			MyArray = new CMstArray() {
				// Accepts a record only if isBelongtomyBumon passes; since that method reads
				// HdSumBumonCDs when it is called, a change of header bumon affects the reads that
				// follow it.
				protected boolean isValidMstRec(CJalneNexRec rec) {
					CBzTorihikisakiMst mst = (CBzTorihikisakiMst) rec;
					if (isBelongtomyBumon(mst)) {
						return true;
					} else {
						return false;
					}
				}
			};
			// The listener is attached before initializeMst and init so that the onRead and
			// onClosed callbacks are in place for any read.
			this.myArrayListenerShori();
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			MyArray.initializeMst();
			MyArray.init(82988, COperationInfo.getPgID(this));
			jbInit();
			pnlFG.setup();
		} catch (CAcException e) {
			throw new CAcInstanceException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the whole component tree with absolute bounds; extendstoW1024 and extendstoH768 widen
	 * and heighten the frame and the main panels beyond the 800x600 base.
	 */
	public void jbInit() throws Exception {
		// 各コンポーネントの設定
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		this.setSize(new Dimension(800 + extendstoW1024,
				600 + extendstoH768));
		this.setResizable(false);
		this.setTitle("取引先マスタ登録");

		pnlFG.setBodyInterval(20);
		pnlFG.setBounds(new Rectangle(-4, 0, 796 + extendstoW1024, 588 + extendstoH768));
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);

		pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGHdSub.setOpaque(true);
		pnlFGHdSub.setBounds(new Rectangle(10, 42, 781 + extendstoW1024, 44));
		pnlFGHdSub.setLayout(null);
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setBounds(new Rectangle(0, 90, 800 + extendstoW1024, 390 + extendstoH768));
		pnlFGSub.setLayout(null);
		pnlFGBdSub.setBounds(new Rectangle(10, 5, 781 + extendstoW1024, 377 + extendstoH768));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

		lblTorihikiJoken.setText("取引先ｺｰﾄﾞ");
		lblTorihikiJoken.setFont(CAcConstant.FONT_CHAR);
		lblTorihikiJoken.setBounds(47, 12, 79, 21);
		lblTorihikiJoken.setHorizontalAlignment(SwingConstants.CENTER);
		lblTorihikiJoken.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		refTorihikiJokenFrom.setMargin(CAcConstant.MARGIN_CHAR);
		refTorihikiJokenFrom.setHorizontalAlignment(SwingConstants.LEFT);
		refTorihikiJokenFrom.setFont(CAcConstant.FONT_NUM);
		refTorihikiJokenFrom.setBounds(129, 12, 95, 21);
		refTorihikiJokenFrom.setMaxLen(30);
		refTorihikiJokenFrom.setDispFormat(1);
		nyoro.setText("～");
		nyoro.setFont(CAcConstant.FONT_CHAR);
		nyoro.setBounds(226, 12, 12, 21);
		nyoro.setHorizontalAlignment(SwingConstants.CENTER);
		nyoro.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		refTorihikiJokenTo.setMargin(CAcConstant.MARGIN_CHAR);
		refTorihikiJokenTo.setHorizontalAlignment(SwingConstants.LEFT);
		refTorihikiJokenTo.setFont(CAcConstant.FONT_NUM);
		refTorihikiJokenTo.setBounds(240, 12, 95, 21);
		refTorihikiJokenTo.setMaxLen(12);
		refTorihikiJokenTo.setMaxLen(30);
		refTorihikiJokenTo.setDispFormat(1);

		// Built once here; a later change of header bumon does not rebuild this list.
		BzTorihikiPopupList = getBzTorihikiArray();

		lblHeaderBumon.setText("集計部門");
		lblHeaderBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblHeaderBumon.setBounds(new Rectangle(354, 12, 50, 18));
		lblHeaderBumon.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		txtHeaderSumBumon.setBounds(new Rectangle(414, 12, 102, 20));
		txtHeaderSumBumon.setHorizontalAlignment(SwingConstants.LEFT);
		txtHeaderSumBumon.setFont(CAcConstant.FONT_CHAR);
		txtHeaderSumBumon.setMargin(CAcConstant.MARGIN_CHAR);

		btnHyoji.setFont(CAcConstant.FONT_CHAR);
		btnHyoji.setOpaque(true);
		btnHyoji.setMargin(new Insets(2, 0, 2, 0));
		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(544, 12, 80, 21));
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnShinki.setText("追加");
		btnShinki.setMargin(new Insets(2, 0, 2, 0));
		btnShinki.setOpaque(true);
		btnShinki.setFont(CAcConstant.FONT_CHAR);
		btnShinki.setBounds(new Rectangle(634, 12, 80, 21));
		btnShinki.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnShinki.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		txtNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
		txtNumberKey.setHorizontalAlignment(SwingConstants.LEFT);
		txtNumberKey.setFont(CAcConstant.FONT_CHAR);
		txtNumberKey.setBounds(45, 29, 89, 20);
		txtNumberKey.setMaxLen(12);
		txtSeishikiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
		txtSeishikiMeisho.setFont(CAcConstant.FONT_CHAR);
		txtSeishikiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
		txtSeishikiMeisho.setBounds(136, 29, 263, 20);
		txtSeishikiMeisho.setMaxLen(40);
		txtHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
		txtHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
		txtHyojiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
		txtHyojiMeisho.setBounds(401, 29, 173, 20);
		txtHyojiMeisho.setMaxLen(24);
		txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
		txtKanaKey.setHorizontalAlignment(SwingConstants.LEFT);
		txtKanaKey.setFont(CAcConstant.FONT_CHAR);
		txtKanaKey.setBounds(576, 29, 65, 20);
		txtKanaKey.setMaxLen(8);
		txtSumBumon.setMargin(CAcConstant.MARGIN_CHAR);
		txtSumBumon.setHorizontalAlignment(SwingConstants.LEFT);
		txtSumBumon.setFont(CAcConstant.FONT_CHAR);
		txtSumBumon.setBounds(643, 29, 103, 20);
		btnSettei.setText("設定");
		btnSettei.setBounds(746, 29, 48, 20);
		btnSettei.setBackground(Color.white);
		btnSettei.setMargin(CAcConstant.MARGIN_CHAR);
		// The combo, its header button and the scroll bar sit past x=781, so they fit in
		// pnlFGBdSub only through the extendstoW1024 widening.
		cmbYukoKikan.setBounds(796, 29, 129, 20);
		cmbYukoKikan.setFont(CAcConstant.FONT_CHAR);

		// These starting values are replaced by setValues in setbodyScrollBar as soon as
		// dispContents first runs.
		bodyScrollBar.setVisibleAmount(5);
		bodyScrollBar.setMaximum(MaxMeisai - 1);
		bodyScrollBar.setMinimum(1);
		bodyScrollBar.setBlockIncrement(MaxMeisai);
		bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
		bodyScrollBar.setBounds(927, 28, 21, 340 + extendstoH768);

		// Scrolling goes through onScrollBarChanged in the base frame.
		bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				bodyScrollBar_adjustmentValueChanged(e);
			}
		});

		btnNumberKey.setFont(CAcConstant.FONT_BODYLITERAL);
		btnNumberKey.setHorizontalAlignment(SwingConstants.CENTER);
		btnNumberKey.setText("取引先ｺｰﾄﾞ");
		btnNumberKey.setBounds(45, 5, 89, 21);
		btnNumberKey.setOpaque(true);
		btnNumberKey.setBackground(CAcConstantMst.COLOR_LITERAL);
		btnNumberKey.setForeground(Color.white);
		btnNumberKey.setMargin(CAcConstant.MARGIN_CHAR);

		btnSeimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
		btnSeimeisho.setHorizontalAlignment(SwingConstants.CENTER);
		btnSeimeisho.setText("正式名称");
		btnSeimeisho.setBounds(new Rectangle(136, 5, 263, 21));
		btnSeimeisho.setOpaque(true);
		btnSeimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
		btnSeimeisho.setForeground(Color.white);
		btnHyojimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHyojimeisho.setHorizontalAlignment(SwingConstants.CENTER);
		btnHyojimeisho.setText("略称");
		btnHyojimeisho.setBounds(401, 5, 173, 21);
		btnHyojimeisho.setOpaque(true);
		btnHyojimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
		btnHyojimeisho.setForeground(Color.white);
		btnKanaKey.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKanaKey.setHorizontalAlignment(SwingConstants.CENTER);
		btnKanaKey.setText("ｶﾅ検索");
		btnKanaKey.setBounds(576, 5, 65, 21);
		btnKanaKey.setOpaque(true);
		btnKanaKey.setBackground(CAcConstantMst.COLOR_LITERAL);
		btnKanaKey.setForeground(Color.white);
		btnKanaKey.setMargin(new Insets(2, 2, 2, 2));
		btnSumBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		btnSumBumon.setHorizontalAlignment(SwingConstants.CENTER);
		btnSumBumon.setText("集計部門");
		btnSumBumon.setBounds(643, 5, 151, 21);
		btnSumBumon.setOpaque(true);
		btnSumBumon.setBackground(CAcConstantMst.COLOR_LITERAL);
		btnSumBumon.setForeground(Color.white);
		btnYukoKikan.setFont(CAcConstant.FONT_BODYLITERAL);
		btnYukoKikan.setHorizontalAlignment(SwingConstants.CENTER);
		btnYukoKikan.setText("使用期間");
		btnYukoKikan.setBounds(796, 5, 129, 21);
		btnYukoKikan.setOpaque(true);
		btnYukoKikan.setBackground(CAcConstantMst.COLOR_LITERAL);
		btnYukoKikan.setForeground(Color.white);

		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setText("終了（X）");
		meiClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});
		meiToroku.setMnemonic('S');
		meiToroku.setText("登録（S）");
		meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
		// Ctrl+S triggers the same save path as F8 through meiToroku_actionPerformed.
		meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke('S', InputEvent.CTRL_MASK,
				false));
		meiToroku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiToroku_actionPerformed(e);
			}
		});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPrint.setMnemonic('P');
		meiPrint.setText("印刷（P）");
		meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke('P', InputEvent.CTRL_MASK,
				false));
		meiPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPrint_actionPerformed(e);
			}
		});
		meiCopy.setMnemonic('C');
		meiCopy.setText("コピー（C）");
		meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke('C', InputEvent.CTRL_MASK,
				false));
		meiCopy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setMnemonic('T');
		meiTrim.setText("切り取り（T）");
		meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
		// Cut is bound to Ctrl+X even though its mnemonic is T.
		meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke('X', InputEvent.CTRL_MASK,
				false));
		meiTrim.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setMnemonic('P');
		meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPaste.setText("貼り付け（P）");
		meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke('V', InputEvent.CTRL_MASK,
				false));
		meiPaste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});
		meiLineIns.setMnemonic('I');
		meiLineIns.setText("行挿入（I）");
		meiLineIns.setBackground(CAcConstantMst.COLOR_PNL1);
		meiLineIns.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiLineIns_actionPerformed(e);
			}
		});
		meiLineDel.setMnemonic('D');
		meiLineDel.setText("行削除（D）");
		meiLineDel.setBackground(CAcConstantMst.COLOR_PNL1);
		meiLineDel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiLineDel_actionPerformed(e);
			}
		});
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTorikeshi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTorikeshi_actionPerformed(e);
			}
		});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);

		meiVersion.setText("バージョン情報");
		meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiVersion_actionPerformed(e);
			}
		});
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

		setMaxKetasu();
		// Row 0 uses the template fields configured above; the array fields are what
		// setEntryFrmItems and the later handlers work with.
		txtseishikimeisho[0] = txtSeishikiMeisho;
		txthyojimeisho[0] = txtHyojiMeisho;
		txtnumberkey[0] = txtNumberKey;
		txtkanakey[0] = txtKanaKey;
		txtsumbumon[0] = txtSumBumon;
		btnsettei[0] = btnSettei;
		cmbyukokikan[0] = cmbYukoKikan;
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGHdSub, null);
		pnlFGHdSub.add(lblTorihikiJoken, null);
		pnlFGHdSub.add(refTorihikiJokenFrom, null);
		pnlFGHdSub.add(nyoro, null);
		pnlFGHdSub.add(refTorihikiJokenTo, null);
		pnlFGHdSub.add(txtHeaderSumBumon, null);
		pnlFGHdSub.add(lblHeaderBumon, null);
		pnlFGHdSub.add(btnHyoji, null);
		pnlFGHdSub.add(btnShinki, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGBdSub, null);
		pnlFGBdSub.add(btnNumberKey, null);
		pnlFGBdSub.add(btnSeimeisho, null);
		pnlFGBdSub.add(btnHyojimeisho, null);
		pnlFGBdSub.add(btnKanaKey, null);
		pnlFGBdSub.add(btnSumBumon, null);
		pnlFGBdSub.add(btnYukoKikan, null);
		pnlFGBdSub.add(txtnumberkey, null);
		pnlFGBdSub.add(txtseishikimeisho, null);
		pnlFGBdSub.add(txthyojimeisho, null);
		pnlFGBdSub.add(txtkanakey, null);
		pnlFGBdSub.add(txtsumbumon, null);
		pnlFGBdSub.add(btnsettei, null);
		pnlFGBdSub.add(cmbyukokikan, null);
		pnlFGBdSub.add(bodyScrollBar, null);
		menFile.add(meiToroku);
		menFile.add(meiPrint);
		menFile.add(meiClose);
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menHelp);
		this.setJMenuBar(jMenuBar1);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiLineIns);
		menEdit.add(meiLineDel);
		menEdit.add(meiTorikeshi);
		menHelp.add(meiHelp);

		// リスナーの設定
		setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, txtnumberkey);
		addListeners();
		pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
		HasPrintLink = true;
		pnlFG.setModeSensitive(true);
		// The grid starts out of edit mode; btnShinki_entered and readMyArrayfromSvr switch it on
		// with changeMode(true), and clearScreen switches it off again.
		pnlFG.changeMode(false, null);
		// Code and sum-bumon fields are excluded from mode handling, so their editability is set
		// explicitly by dispLine, dispBlankLine, show and clearScreen.
		pnlFG.setModeSensitive(txtsumbumon, false);
		pnlFG.setModeSensitive(txtnumberkey, false);
		setModified(false);
		setSortButton();
		HasPrintLink = true;
	}// jbInit

	protected void setTitleLabels() {
		lblTitle.setText(getTitle());
		super.setTitleLabels();
		this.setMstFrame();
	}

	/**
	 * Enables F5, F6, F9 and F11 on top of the base frame's function buttons.
	 */
	protected void setFunctionButton() {
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11); // 印刷
		super.setFunctionButton();
	}

	/**
	 * Window closing is intercepted: the frame is disposed only when assureModify agrees, and the
	 * closing event is never passed to super, so the default close action does not run.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			clearSelectedLine();
			if (assureModify())
				dispose();
		}
		else {
			super.processWindowEvent(e);
		}
	}

	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		onScrollBarChanged(e);
	}

	/**
	 * Menu handlers pass a null event to the function-key handlers, so the check e != null &&
	 * IsShiftPressed in F2, F3 and F4 never picks their shifted variant from a menu.
	 */
	void meiToroku_actionPerformed(ActionEvent e) {
		btnF8_actionPerformed(null);
	}

	void meiPrint_actionPerformed(ActionEvent e) {
		btnF11_actionPerformed();
	}

	void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}

	void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}

	void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}

	void meiLineIns_actionPerformed(ActionEvent e) {
		btnF2_actionPerformed(null);
	}

	void meiLineDel_actionPerformed(ActionEvent e) {
		btnF3_actionPerformed(null);
	}

	void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
	}

	void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	void meiVersion_actionPerformed(ActionEvent e) {
	}

	/**
	 * Order matters: dispHeaderBumon sets HdSumBumonCDs before anything is displayed,
	 * dispContents(0) fills the grid with blank records, and the code fields are then locked until
	 * a session starts.
	 */
	public void show() {
		setHeaderSumbumonEditable();
		dispHeaderBumon();
		dispContents(0);
		for (int i = 0; i < MaxMeisai; i++) {
			txtnumberkey[i].setAcEditable(false);
		}
		super.show();
	}

	/**
	 * For each row this shows MyArray[topIndex+row], or appends a fresh blank record when the
	 * array is shorter; with topIndex 30 and maxIndex 40, rows 0..9 show indexes 30..39 and 14
	 * blank records are appended for rows 10..23. The focus is released and restored around the
	 * update.
	 */
	protected void dispContents(int topIndex) {
		JComponent previous_compo = pnlFG.fakeFocusLost();
		TopIndex[Bodysu] = topIndex;
		int maxIndex = MyArray.getMaxIndex();
		for (int inc = 0; inc < MaxMeisai; inc++) {
			int arrayIndex = inc + TopIndex[Bodysu];
			CBzTorihikisakiMst mst = null;
			if (arrayIndex < maxIndex) {
				mst = (CBzTorihikisakiMst) MyArray.get(arrayIndex);
				if (!mst.isBlank()) {
					dispLine(inc, mst);
				} else {
					dispBlankLine(inc, mst);
				}
			} else {
				mst = createNewMst();
				MyArray.add(mst);
				dispBlankLine(inc, mst);
			}
		}
		setbodyScrollBar();
		pnlFG.fakeFocusGain(previous_compo);
	}

	/**
	 * Passes MyArray's bounds so the base frame can judge moves past the first or last record.
	 */
	protected boolean onBodyEndShori(int direction, int modify) {
		return super.onBodyEndShori(direction, modify, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	/**
	 * Routes Enter on the header buttons, the settei buttons and the sort buttons, then hands over
	 * to the base frame; mst is fetched only when the focus is on a row while a session is shown.
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e) {
		boolean doneShori = false;
		CBzTorihikisakiMst mst = null;
		// With no current row (CurrentIndex < 0) the index falls back to the top visible record.
		int idx = (CurrentIndex < 0) ? TopIndex[Bodysu] : (TopIndex[Bodysu] + CurrentIndex);
		if (CurrentIndex >= 0 && IsHyoji)
			mst = (CBzTorihikisakiMst) MyArray.get(CurrentIndex + TopIndex[Bodysu]);
		if (e.Source == btnShinki) {
			btnShinki_entered(e);
		} else if (e.Source == btnHyoji) {
			btnHyoji_entered(e);
		} else if (e.Source == btnsettei) {
			btnSettei_entered(e);
		} else if (IsHyoji
				& ((e.Source == btnSeimeisho) | (e.Source == btnHyojimeisho)
						| (e.Source == btnNumberKey) | (e.Source == btnKanaKey)
						| (e.Source == btnYukoKikan) | (e.Source == btnSumBumon))) {
			isException = false;
			try {
				// Marks the focused record so that after sorting MyArray.getCurrentIndex gives its
				// new position, which is used below to move focus to the row where it landed.
				MyArray.setCurrentIndex(idx);
				if (e.Source == btnSeimeisho) {
					btnSeimeisho_entered();
				} else if (e.Source == btnHyojimeisho) {
					btnHyojimeisho_entered();
				} else if (e.Source == btnNumberKey) {
					btnNumberKey_entered();
				} else if (e.Source == btnKanaKey) {
					btnKanaKey_entered();
				} else if (e.Source == btnSumBumon) {
					btnSumBumon_entered();
				} else if (e.Source == btnYukoKikan) {
					btnYukoKikan_entered();
				}
			} catch (CAcException ae) {
				CMsgBox.show(this, ae);
				doneShori = false;
				isException = true;
				NextCompo = getCurrentCompo();
			}
			if (!isException) {
				// Shows the new direction on the clicked button: 1 when its flag became true, 2
				// when false.
				if (e.Source == btnSeimeisho)
					btnSeimeisho.setSortFlg((sortSeimeisho) ? 1 : 2);
				else if (e.Source == btnHyojimeisho)
					btnHyojimeisho.setSortFlg((sortHyojimeisho) ? 1 : 2);
				else if (e.Source == btnNumberKey)
					btnNumberKey.setSortFlg((sortNumberKey) ? 1 : 2);
				else if (e.Source == btnKanaKey)
					btnKanaKey.setSortFlg((sortKanaKey) ? 1 : 2);
				else if (e.Source == btnSumBumon)
					btnSumBumon.setSortFlg((sortSumBumon) ? 1 : 2);
				else if (e.Source == btnYukoKikan)
					btnYukoKikan.setSortFlg((sortKikan) ? 1 : 2);
				doneShori = true;
			}
		}
		// setClearSortFlg then removes the mark from the previous sort button if the key changed.
		if (doneShori) {
			setClearSortFlg();
			if (mst == null || mst.isBlank())
				NextCompo = getCurrentCompo();
			else {
				idx = getScrIndexReDisp(MyArray.getCurrentIndex());
				NextCompo = getCurrentCompo(idx);
			}
		}
		return super.onEnteredShori(e);
	}

	/**
	 * Attaches popups when a header field gains focus; the header bumon popup is rebuilt on each
	 * focus, while both range fields share the list built in jbInit.
	 */
	protected void onFocusGetShori(SyreLiaEvent e) {
		super.onFocusGetShori(e);
		// 集計部門
		if (e.Source == txtHeaderSumBumon)
			setHeaderBumonPopup();
		if (e.Source == refTorihikiJokenFrom || e.Source == refTorihikiJokenTo) {
			CAcTekiyoText text = (e.Source == refTorihikiJokenFrom) ? refTorihikiJokenFrom
					: refTorihikiJokenTo;
			text.setPopupList(BzTorihikiPopupList);
		}
		btnControl();
	}

	/**
	 * Field confirm: the record at e.Index+TopIndex[Bodysu] is written to the server-side list
	 * only if the field changed and the focus is on a row; then header fields are validated, or
	 * the row field is copied into its record.
	 */
	protected void onConfirmShori(SyreLiaEvent e) {
		super.onConfirmShori(e);
		MyArray.hello();
		int index = e.Index + TopIndex[Bodysu];
		// 変更があり、明細行にいる場合のみMyArrayを更新
		if (e.ChangeFlg & CurrentIndex >= 0) {
			MyArray.update(index);
		}
		if (e.Source == refTorihikiJokenFrom || e.Source == refTorihikiJokenTo) {
			checkTorihikiJoken(e);
		} else if (e.Source == txtHeaderSumBumon) {
			// A changed header bumon while a session is shown throws away the loaded records and
			// returns the screen to header entry, since the filter depends on the header.
			checktxtHeaderSumBumon();
			if (e.ChangeFlg && IsHyoji) {
				releaseLock();
				clearScreen();
			}
		} else {
			CBzTorihikisakiMst mst = null;
			// mst stays null when the row lies outside MyArray, and setDefSumBumon checks for
			// that.
			if (MyArray.getMinIndex() <= index & index < MyArray.getMaxIndex()) {
				mst = (CBzTorihikisakiMst) MyArray.get(index);
			}
			if (e.Source == txtseishikimeisho) {
				checkSeimeisho(e, mst);
			} else if (e.Source == txthyojimeisho) {
				checkHyojimeisho(e, mst);
			} else if (e.Source == txtnumberkey) {
				checkCodeky(e, mst);
			} else if (e.Source == txtkanakey) {
				checkKanaky(e, mst);
			} else if (e.Source == cmbyukokikan) {
				if (e.Command.equals("ENTER") & e.Source == cmbyukokikan) {
					// Enter on the last row's combo scrolls by one row; for example with TopIndex
					// 0, Enter on row 23 redisplays from 1 and moves focus to row 23's code field,
					// which now shows index 24.
					if (e.Index == MaxMeisai - 1) {
						dispContents(TopIndex[Bodysu] + 1);
						NextCompo = txtnumberkey[MaxMeisai - 1];
					}
				}
			}
			setDefSumBumon(e, mst);
		}
	}

	/**
	 * Gives a changed, non-blank row that has no sum-bumon object the header's codes, when bumon
	 * management is on and a session is shown. If the lookup fails (for example when the header
	 * holds "muko"), the codes stay set with SumBumon null, and checkIsMukoSumBumon later reports
	 * that row.
	 */
	private void setDefSumBumon(SyreLiaEvent e, CBzTorihikisakiMst mst) {
		if (!IsBumonkanri)
			return;
		if (e.Index < 0)
			return;
		if (!(mst != null && IsHyoji && e.ChangeFlg && !mst.isBlank()))
			return;
		if (mst.SumBumon == null) {
			mst.PatternCD = CurrentHdPatternCD;
			mst.SumBumonCD = CurrentHdSumbumonCD;
			mst.SumBumon = null;
			if (CRefTables.getBumon(mst.PatternCD) != null)
				mst.SumBumon = (CBumonRec) CRefTables.getBumon(mst.PatternCD).get(mst.SumBumonCD);
			if (mst.SumBumon != null) {
				txtsumbumon[e.Index].setText(mst.SumBumon.HyojiMeisho);
			}
		}
	}

	/**
	 * Only the first change on a grid row sets the modified flag and refreshes buttons; header
	 * edits (e.Index < 0) never mark the form modified.
	 */
	protected void onChangedShori(SyreLiaEvent e) {
		if (!isModified() & e.Index >= 0) {
			setModified(true);
			btnControl();
		}
	}

	/**
	 * Tells the base frame which columns form a painted row (formal name through the combo) and
	 * where MyArray starts.
	 */
	protected void setFieldToPaint() {
		super.setFieldToPaint();
		pnlFG.SttCompo = txtseishikimeisho;
		pnlFG.EndCompo = cmbyukokikan;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	protected boolean lineIsBlank(int index) {
		CBzTorihikisakiMst mst = (CBzTorihikisakiMst) MyArray.get(index);
		return mst.isBlank();
	}

	protected Object getLineObject(int index) {
		return MyArray.get(index);
	}

	// 行挿入
	protected void insertLine(int index, CXmlIO ios[]) {
		if (!(ios[index] instanceof CBzTorihikisakiMst)) {
			return;
		}
		CBzTorihikisakiMst mst = (CBzTorihikisakiMst) ios[index];
		MyArray.add(TopIndex[Bodysu] + CurrentIndex + index, mst);
		// A pasted record gets an empty, editable code so it needs a new one, is set up for the
		// current nendo, and drops its bumon codes when it carries no bumon object.
		mst.NumberKey = "";
		mst.isNumberKeyValid = true;
		mst.setup(CAcNendoInfo.getAcNendoInfo().getCurrentNendo());
		if (mst.SumBumon == null) {
			mst.SumBumonCD = null;
			mst.PatternCD = null;
		}
		mst.DateKey = null;
	}

	protected void deleteLine(int start, int end) {
		MyArray.remove(end - start);
	}

	/**
	 * Passes MyArray's bounds for key navigation, then re-evaluates every button, since Shift
	 * changes the meaning of F2 to F4.
	 */
	protected void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
		btnControl();
	}

	protected boolean isCurrentSet(SyreLiaEvent e) {
		if (e.Source == btnSeimeisho | e.Source == btnHyojimeisho
				| e.Source == btnNumberKey | e.Source == btnKanaKey
				| e.Source == btnSumBumon | e.Source == btnYukoKikan)
			// ソートボタンではカレントを設定しない
			return false;
		return true;
	}

	/**
	 * Receiving is stopped before the list is terminated, so no further rows arrive during
	 * teardown.
	 */
	public void dispose() {
		MyArray.stopReceiving();
		MyArray.terminateMst();
		super.dispose();
	}

	/**
	 * With Shift from the key bar, the base frame handles F2 (enabled by btnControl as line copy);
	 * otherwise a blank record is inserted before the current row and the grid is redrawn from the
	 * same top.
	 */
	protected void btnF2_actionPerformed(ActionEvent e) {
		CBzTorihikisakiMst mst = null;
		if (e != null && IsShiftPressed) {
			super.btnF2_actionPerformed(e);
			return;
		}
		clearSelectedLine();
		if (CurrentIndex >= 0) {
			mst = createNewMst();
			MyArray.add(TopIndex[Bodysu] + CurrentIndex, mst);
			dispContents(TopIndex[Bodysu]);
			setModified(true);
			getCurrentCompo().requestFocus();
		}
	}

	/**
	 * Deletes the current record only when F3 is enabled and the record's canDelete allows it; the
	 * rows below then move up by one.
	 */
	protected void btnF3_actionPerformed(ActionEvent e) {
		if (e != null && IsShiftPressed) {
			super.btnF3_actionPerformed(e);
			return;
		}
		// 行選択マークの解除
		clearSelectedLine();
		if (btnF3.isEnabled()) {
			CBzTorihikisakiMst mst = (CBzTorihikisakiMst) MyArray.get(TopIndex[Bodysu] + CurrentIndex);
			if (mst.canDelete()) {
				MyArray.remove(TopIndex[Bodysu] + CurrentIndex);
				dispContents(TopIndex[Bodysu]);
				setModified(true);
				getCurrentCompo().requestFocus();
			}
		}
	}

	/**
	 * Shift+F4 pastes copied lines; plain F4 opens the bumon tree for the row's sum-bumon field or
	 * for the header field, and does nothing elsewhere.
	 */
	protected void btnF4_actionPerformed(ActionEvent e) {
		if (e != null && IsShiftPressed) {
			if (canUseFunction(btnF4)) {
				getCurrentCompo().requestFocus();
				linePaste(true);
			}
		} else {
			if (CurrentField == txtsumbumon) {
				btnSettei_entered(null);
				getCurrentCompo().requestFocus();
			} else if (CurrentField == txtHeaderSumBumon) {
				txtHeaderSumBumon.requestFocus();
				showHdSumBumonTree();
			}
		}
	}

	/**
	 * Cancel: after assureModify agrees, the loaded records are dropped and the screen returns to
	 * header entry.
	 */
	protected void btnF7_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		if (!assureModify()) {
			getCurrentCompo().requestFocus();
			return;
		}
		releaseLock();
		clearScreen();
	}

	/**
	 * Save: finalCheck moves focus to the first bad row and stops; after OK, MyArray.update runs
	 * inside a CAcWait, whose execute cannot throw, so its exception is passed out through
	 * CatchEx. On failure the lines and the modified flag stay as they were.
	 */
	protected void btnF8_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		getCurrentCompo().requestFocus();
		if (!finalCheck())
			return;
		if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK) {
			CatchEx = null;
			setWaitCursor();
			CAcWait wt = new CAcWait(this, CMessages.getMessage(58), null) {
				public void execute() {
					try {
						MyArray.update();
					} catch (CAcException e) {
						CatchEx = e;
					}
				}
			};
			wt.go();
			wt = null;
			setNormalCursor();
			if (CatchEx != null) {
				CMsgBox.show(getFrame(), CatchEx);
				return;
			}
			int idx;
			int max = MyArray.getMaxIndex();
			CBzTorihikisakiMst mst;
			for (int inc = MyArray.getMinIndex(); inc < max; inc++) {
				idx = inc;
				mst = null;
				if (idx < max) {
					mst = (CBzTorihikisakiMst) MyArray.get(idx);
					if (mst.isBlank())
						continue;
					// After a save, every non-blank line is marked as having a stored
					// code. dispLine then shows that code read-only. Blank lines keep an editable
					// code field.
					mst.isNumberKeyValid = false;
				}
			}
			dispContents(TopIndex[Bodysu]);
			setModified(false);
		}
	}

	/**
	 * Print selection: the raw From/To texts, plus the header sum bumon when one is set, are
	 * passed to the list-printing frame named by the class string.
	 */
	public void btnF11_actionPerformed() {
		CSelInfo info = new CSelInfo();
		CSelBzTorihikisaki bztori = new CSelBzTorihikisaki();
		bztori.StObj = refTorihikiJokenFrom.getText();
		bztori.EnObj = refTorihikiJokenTo.getText();
		info.SelElements.add(bztori);

		if (CurrentHdSumbumonCD != null) {
			CSelSumBumonEnum cssbe = new CSelSumBumonEnum();
			cssbe.add(CurrentHdSumbumonCD);
			info.SelElements.add(cssbe);
		}
		this.setSelInfo(info);

		runPrintFrm("LandeTro.CPIchiranHyoBzTorihikisakiMstFrm");
	}

	/**
	 * Stores the selection in MySelInfo for runPrintFrm to use.
	 */
	protected CCmSelInfo setSelInfo(CSelInfo info) {
		MySelInfo = info;
		return super.getSelInfo();
	}

	protected void btnF12_actionPerformed(ActionEvent e) { 
		clearSelectedLine();
		if (assureModify()) {
			dispose();
		} else {
			getCurrentCompo().requestFocus();
		}
	}

	/**
	 * A blank row record: empty strings throughout and an editable code; its empty SumBumonCD
	 * counts as unset in dispLine and checkIsMukoSumBumon.
	 */
	private CBzTorihikisakiMst createNewMst() {
		CBzTorihikisakiMst mst = new CBzTorihikisakiMst();
		mst.SeishikiMeisho = "";
		mst.HyojiMeisho = "";
		mst.NumberKey = "";
		mst.KanaKey = "";
		mst.RomanKey = "";
		mst.SumBumonCD = "";
		mst.PatternCD = "";
		mst.isNumberKeyValid = true;
		return mst;
	}

	/**
	 * Copies a record into screen row offset. The code is editable only while isNumberKeyValid
	 * holds. The sum-bumon text is the bumon's name if it is resolved, empty for a null, blank or
	 * "0000" code, and MUKO_LITERAL for any other code with no bumon object.
	 */
	private void dispLine(int offset, CBzTorihikisakiMst mst) {
		txtseishikimeisho[offset].setText(mst.SeishikiMeisho);
		txthyojimeisho[offset].setText(mst.HyojiMeisho);
		txtnumberkey[offset].setText(mst.NumberKey);
		if (!mst.isNumberKeyValid) {
			txtnumberkey[offset].setAcEditable(false);
			txtnumberkey[offset].setForeground(CAcConstantMst.COLOR_RMODECHAR);
		} else {
			txtnumberkey[offset].setAcEditable(true);
			txtnumberkey[offset].setForeground(CAcConstantMst.COLOR_MMODECHAR);
		}
		txtkanakey[offset].setText(mst.KanaKey);
		if (IsBumonkanri) {
			btnsettei[offset].setAcEditable(true);
			btnsettei[offset].setEnabled(true);
			if (mst.SumBumon != null) {
				txtsumbumon[offset].setText(mst.SumBumon.HyojiMeisho);
			} else {
				if ((mst.SumBumonCD == null) || mst.SumBumonCD.trim().equals("")
						|| mst.SumBumonCD.equals("0000")) {
					// 集計部門未設定
					txtsumbumon[offset].setText("");
				} else { // コードはあるが部門が見つからない
					txtsumbumon[offset].setText(CInputRestrict.MUKO_LITERAL);
				}
			}
		} else {
			txtsumbumon[offset].setText("");
			btnsettei[offset].setAcEditable(false);
			btnsettei[offset].setEnabled(false);
		}
		cmbyukokikan[offset].setModel(mst.getYukokikanCM());
	}

	/**
	 * Clears row offset; unlike dispLine the code field is editable in every case, and the combo
	 * still takes its model from the record.
	 */
	private void dispBlankLine(int offset, CBzTorihikisakiMst mst) {
		txtseishikimeisho[offset].setText("");
		txthyojimeisho[offset].setText("");
		txtnumberkey[offset].setText("");
		txtnumberkey[offset].setAcEditable(true);
		txtnumberkey[offset].setForeground(CAcConstantMst.COLOR_MMODECHAR);
		txtkanakey[offset].setText("");
		txtsumbumon[offset].setText("");
		if (IsBumonkanri) {
			btnsettei[offset].setAcEditable(true);
			btnsettei[offset].setEnabled(true);
		} else {
			btnsettei[offset].setAcEditable(false);
			btnsettei[offset].setEnabled(false);
		}
		cmbyukokikan[offset].setModel(mst.getYukokikanCM());
	}

	/**
	 * Value is the top index, extent is MaxMeisai and the range is MyArray's; for example 60
	 * records from index 0 with TopIndex 24 give setValues(24, 24, 0, 60).
	 */
	private void setbodyScrollBar() {
		bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(),
				MyArray.getMaxIndex());
	}

	/**
	 * A picked bumon supplies its own pattern through getPatternRec; with no pick the header falls
	 * back to the restriction's pattern and bumon.
	 */
	private void checktxtHeaderSumBumon() {
		CBumonRec rec = (CBumonRec) txtHeaderSumBumon.getRefRec();
		if (rec != null) {
			saveHdSumBumon(CRefTables.getPatternRec(rec.ID).ID, rec.ID);
		} else {
			saveHdSumBumon(InputRestrict.getPatternCD(), InputRestrict.getSumBumonCD());
		}
	}

	/**
	 * On Enter, each range field must pass chkBzTorihikiCD; a non-empty To is also compared with
	 * From as strings, so From "200" with To "150" sets message 61 on To without moving focus.
	 */
	private void checkTorihikiJoken(SyreLiaEvent e) {
		CAcText text = (CAcText) e.Source;
		if (e.Command == "ENTER" && (text == refTorihikiJokenFrom || text == refTorihikiJokenTo)) {
			if (!chkBzTorihikiCD(text)) {
				NextCompo = text;
				text.requestFocus();
				setErrMsgLabel(text, CMessages.getMessage(181));
				return;
			}
		}
		if (e.Source == refTorihikiJokenTo
				&& !CSjis.AcRightTrim(refTorihikiJokenTo.getText()).equals("")) {
			String toText = CSjis.AcRightTrim(refTorihikiJokenTo.getText());
			if (!(CSjis.AcRightTrim(refTorihikiJokenFrom.getText()).equals(""))) {
				if (CSjis.AcRightTrim(refTorihikiJokenFrom.getText()).compareTo(toText) > 0)
					setErrMsgLabel(refTorihikiJokenTo, CMessages.getMessage(61));
			}
		}
	}

	/**
	 * Accepts an empty entry, rejects any non-digit, then converts the digits with zenToHanNum,
	 * cuts them to 12 characters and writes the result back; for example "12345678901234" becomes
	 * "123456789012".
	 */
	private boolean chkBzTorihikiCD(CAcText text) {
		String trimmed;
		trimmed = text.getText().trim();
		if (trimmed.equals(""))
			return true;
		if (!checkNum(trimmed)) {
			return false;
		}
		trimmed = CKana.zenToHanNum(trimmed);
		if (trimmed.length() > 12) {
			trimmed = trimmed.substring(0, 12);
		}
		text.setText(trimmed);
		return true;
	}

	/**
	 * Character.isDigit also accepts non-ASCII Unicode digits; an empty string passes because the
	 * loop never runs.
	 */
	private boolean checkNum(String str) {
		int strlen;
		strlen = str.length();
		for (int i = 0; i < strlen; i++) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A blank formal name sets an error label and stores ""; otherwise the right-trimmed text is
	 * stored. A blank display name is then filled from the stored formal name, so typing "Alpha "
	 * leaves both as "Alpha".
	 */
	private void checkSeimeisho(SyreLiaEvent e, CBzTorihikisakiMst mst) {
		if (CSjis.AcTrim(txtseishikimeisho[e.Index].getText()).equals("")) {
			setErrMsgLabel(txtseishikimeisho[e.Index], CMessages.getMessage(7));
			mst.SeishikiMeisho = "";
		} else {
			mst.SeishikiMeisho = CSjis.AcRightTrim(txtseishikimeisho[e.Index].getText());
		}
		if (CSjis.AcTrim(txthyojimeisho[e.Index].getText()).equals("")) {
			txthyojimeisho[e.Index].setText(mst.SeishikiMeisho);
			mst.HyojiMeisho = txthyojimeisho[e.Index].getText();
		}
	}

	/**
	 * Same rule as the formal name, without copying to any other field.
	 */
	private void checkHyojimeisho(SyreLiaEvent e, CBzTorihikisakiMst mst) {
		if (CSjis.AcTrim(txthyojimeisho[e.Index].getText()).equals("")) {
			setErrMsgLabel(txthyojimeisho[e.Index], CMessages.getMessage(7));
			mst.HyojiMeisho = "";
		} else {
			mst.HyojiMeisho = CSjis.AcRightTrim(txthyojimeisho[e.Index].getText());
		}
	}

	/**
	 * Checks the code against the header range, with defaults "0" and "999999999999", using string
	 * comparison; with From "100" and To "199", "150" is in range and "2" is not, since "2" sorts
	 * after "199". Errors only set a label, the trimmed code is stored anyway, and lineIsErr
	 * repeats the check at save.
	 */
	private void checkCodeky(SyreLiaEvent e, CBzTorihikisakiMst mst) {
		String str = null;
		String strFrom, strTo;
		if (CSjis.AcTrim(txtnumberkey[e.Index].getText()).equals("")) {
			setErrMsgLabel(txtnumberkey[e.Index], CMessages.getMessage(7));
			mst.NumberKey = "";
		} else {
			str = CSjis.AcRightTrim(txtnumberkey[e.Index].getText());
			strFrom = "0";
			strTo = "999999999999";
			if (!CSjis.AcRightTrim(refTorihikiJokenFrom.getText()).equals("")) {
				strFrom = CSjis.AcRightTrim(refTorihikiJokenFrom.getText());
			}
			if (!CSjis.AcRightTrim(refTorihikiJokenTo.getText()).equals("")) {
				strTo = CSjis.AcRightTrim(refTorihikiJokenTo.getText());
			}
			if (str.compareTo(strFrom) >= 0 && str.compareTo(strTo) <= 0) {
				if (isSonota(str)) {
					setErrMsgLabel(txtnumberkey[e.Index], CMessages.getMessage(181));
				}
			} else {
				setErrMsgLabel(txtnumberkey[e.Index], CMessages.getMessage(182));
			}
			mst.NumberKey = CSjis.AcTrim(txtnumberkey[e.Index].getText());
		}
	}

	/**
	 * Codes for which CBzTorihikisakiRec.isSonota is true are refused with message 181 both here
	 * and in lineIsErr.
	 */
	private boolean isSonota(String value) {
		return CBzTorihikisakiRec.isSonota(value);
	}

	/**
	 * Kana key is optional: blank is stored as "" and anything else right-trimmed.
	 */
	private void checkKanaky(SyreLiaEvent e, CBzTorihikisakiMst mst) {
		if (CSjis.AcTrim(txtkanakey[e.Index].getText()).equals("")) {
			mst.KanaKey = "";
		} else {
			mst.KanaKey = CSjis.AcRightTrim(txtkanakey[e.Index].getText());
		}
	}

	/**
	 * Starts an empty entry session after the same guards as btnHyoji_entered: valid range codes,
	 * isBumonSettei (the frame is disposed when it fails), assureModify and From <= To.
	 */
	private void btnShinki_entered(SyreLiaEvent e) {
		if (!chkBzTorihikiCD(refTorihikiJokenFrom)) {
			CMsgBox.show(this, 181, CMessages.getMessage(244), "CMstBzTorihikisakiFrm");
			NextCompo = refTorihikiJokenFrom;
			refTorihikiJokenFrom.requestFocus();
			return;
		}

		if (!chkBzTorihikiCD(refTorihikiJokenTo)) {
			CMsgBox.show(this, 181, CMessages.getMessage(244), "CMstBzTorihikisakiFrm");
			NextCompo = refTorihikiJokenTo;
			refTorihikiJokenTo.requestFocus();
			return;
		}

		if (!isBumonSettei()) {
			dispose();
			return;
		}

		if (!assureModify()) {
			NextCompo = btnHyoji;
			return;
		}
		if (!checkTorihikiJokenOnEntry())
			return;

		releaseLock();
		setStartThread();
		// readNothing runs between setStartThread and setEndThread; on failure the thread state is
		// closed first and focus returns to the button.
		try {
			MyArray.readNothing();
		} catch (CAcException ae) {
			setEndThread();
			CMsgBox.show(this, ae);
			NextCompo = btnShinki;
			return;
		}
		setEndThread();
		// The session flags and the locked header are what later make onConfirmShori, the sort
		// buttons and setDefSumBumon act.
		IsHyoji = true;
		ExecMode = MODE_NEW;

		pnlFG.changeMode(true, null);
		dispContents(MyArray.getMinIndex());
		clearSort();
		NextCompo = txtnumberkey[TopIndex[Bodysu]];
		setEnabledHeader(false);
		setModified(false);
	}

	/**
	 * Validates and normalises both range fields, checks bumon setup, pending edits and range
	 * order, then loads the records through readMyArrayfromSvr.
	 */
	private void btnHyoji_entered(SyreLiaEvent e) {
		if (!chkBzTorihikiCD(refTorihikiJokenFrom)) {
			CMsgBox.show(this, 181, CMessages.getMessage(244), "CMstBzTorihikisakiFrm");
			NextCompo = refTorihikiJokenFrom;
			refTorihikiJokenFrom.requestFocus();
			return;
		}

		if (!chkBzTorihikiCD(refTorihikiJokenTo)) {
			CMsgBox.show(this, 181, CMessages.getMessage(244), "CMstBzTorihikisakiFrm");
			NextCompo = refTorihikiJokenTo;
			refTorihikiJokenTo.requestFocus();
			return;
		}
		if (!isBumonSettei()) {
			dispose();
			return;
		}
		if (!assureModify()) {
			NextCompo = btnHyoji;
			return;
		}
		if (!checkTorihikiJokenOnEntry())
			return;
		readMyArrayfromSvr();
	}

	/**
	 * Background read callbacks keep the scroll bar in step as rows arrive, and onClosed ends the
	 * thread state with any error.
	 */
	private void myArrayListenerShori() {
		MyArray.addEventListener(new IThreadListener() {
			public void onRead(int count) {
				bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(),
						MyArray.getMaxIndex());
			}

			public void onClosed(CAcException e) {
				// スレッドの終了
				bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(),
						MyArray.getMaxIndex());
				setEndThread(e);
			}
		});
	}

	/**
	 * Opens the restricted bumon tree for the current row. Without full authority nothing happens
	 * while the header bumon is unset or "muko". The dialog starts from the row's codes when both
	 * are set and otherwise from the header's.
	 */
	private void btnSettei_entered(SyreLiaEvent e) {
		String patternCd = CurrentHdPatternCD;
		String sumBumonCd = CurrentHdSumbumonCD;
		// 頭の表の集計部門が未設定または無効の場合は処理しない
		if (!InputRestrict.hasAllAuthority()) {
			if (CurrentHdSumbumonCD == null || CurrentHdSumbumonCD.equals("muko"))
				return;
		}
		int idx = CurrentIndex + TopIndex[Bodysu];
		CBzTorihikisakiMst mst = (CBzTorihikisakiMst) MyArray.get(idx);
		if ((mst.SumBumonCD != null) & (mst.PatternCD != null)) {
			patternCd = mst.PatternCD;
			sumBumonCd = mst.SumBumonCD;
		}
		CSumBumonTreeRestrictDlg dlg = new CSumBumonTreeRestrictDlg(this,
				txtsumbumon[CurrentIndex], patternCd, sumBumonCd, CurrentHdPatternCD,
				CurrentHdSumbumonCD);
		dlg.setcanSelectSeigenNashi(false);
		CSumBumonTreeRestrictDlg.SumBumonRestrictRec restrictRec = dlg.showDlg();
		// The result is also applied when the row holds an unresolved code and the dialog was not
		// cancelled, so confirming replaces an invalid code even without a new choice; a null
		// result clears all three fields.
		if (dlg.hasChanged() || (checkIsMukoSumBumon(mst) && !dlg.wasCanceled())) {
			if (restrictRec == null) {
				txtsumbumon[CurrentIndex].setText("");
				mst.SumBumonCD = null;
				mst.PatternCD = null;
				mst.SumBumon = null;
			} else {
				CBumonRec rec = (CBumonRec) CRefTables.getBumon(restrictRec.PatternID).get(
						restrictRec.Bumon.ID);
				if (rec != null) {
					txtsumbumon[CurrentIndex].setText(rec.HyojiMeisho);
					mst.SumBumonCD = rec.ID;
					mst.PatternCD = restrictRec.PatternID;
					mst.SumBumon = rec;
				}
			}
			NextCompo = cmbyukokikan[CurrentIndex];
			MyArray.update(idx);
			setModified(true);
		}
	}

	/**
	 * Loads the first MaxMeisai records of the range; releaseLock runs inside the wait task so the
	 * old list is cleared before the read, and a failed read ends the thread state and leaves the
	 * screen unchanged.
	 */
	private void readMyArrayfromSvr() {
		txtseishikimeisho[TopIndex[Bodysu]].requestFocus();
		CatchEx = null;
		cntRead = 0;
		setStartThread();
		final String joken = refTorihikiJokenFrom.getText() + JOKEN_DELIMITER
				+ refTorihikiJokenTo.getText();
		CAcWait wt = new CAcWait(this, CMessages.getMessage(57), null) {
			public void execute() {
				releaseLock();
				try {
					cntRead = MyArray.read(joken, MaxMeisai);
				} catch (CAcException e) {
					CatchEx = e;
				}
			}
		};
		wt.go();
		wt = null;
		if (CatchEx != null) {
			CMsgBox.show(getFrame(), CatchEx);
			setEndThread();
			NextCompo = txtseishikimeisho[TopIndex[Bodysu]];
			return;
		}
		// If rows are still arriving, reading continues in the background and the listener keeps
		// the scroll bar current.
		if (!MyArray.isReceiving())
			setEndThread();
		else
			setEndReading();
		IsHyoji = true;
		ExecMode = MODE_MODIFY;

		if (cntRead <= 0) {
			CMsgBox.show(this, 4194339, "", "CMstBzTorihikisakiFrm");
		}

		pnlFG.changeMode(true, null);
		CBzTorihikisakiMst mst;
		int lineNo = 0;
		int minIndex = MyArray.getMinIndex();
		int max = MyArray.getMaxIndex();
		// Shows at most MaxMeisai loaded records and pads with new blank records; for example 10
		// records fill rows 0..9 and 14 blank ones are appended for rows 10..23.
		int endIndex = (max < MaxMeisai) ? max : MaxMeisai;
		TopIndex[Bodysu] = minIndex;
		for (int inc = minIndex; inc < endIndex; inc++) {
			mst = (CBzTorihikisakiMst) MyArray.get(inc);
			dispLine(lineNo++, mst);
		}
		while (lineNo < MaxMeisai) {
			mst = createNewMst();
			MyArray.add(mst);
			dispBlankLine(lineNo++, mst);
		}
		setbodyScrollBar();
		clearSort();
		NextCompo = txtseishikimeisho[TopIndex[Bodysu]];
		setEnabledHeader(false);
		setModified(false);
	}

	/**
	 * Checks one record in a fixed order: formal name, display name, missing sum bumon when the
	 * header has one, blank code, then code range and isSonota. Only the first failure focuses its
	 * field; the unresolved-bumon check runs only when nothing else failed, and one message box is
	 * shown per call.
	 */
	private boolean lineIsErr(int index) {
		boolean errSeimeisho = false, errHyojimeisho = false, errSumBumon = false, errNumberKey = false, errOther = false;
		int msgNo = 0, msgFlag = 0, msgInfoPos = 0;
		CBzTorihikisakiMst mst = (CBzTorihikisakiMst) MyArray.get(index);

		if (mst.SeishikiMeisho == null || CSjis.AcTrim(mst.SeishikiMeisho).equals("")) {
			errSeimeisho = true;
			int tIdx = getScrIndexReDisp(index);
			txtseishikimeisho[tIdx].requestFocus();
			msgNo = 7;
			msgFlag = 16;
		} else if (mst.HyojiMeisho == null || CSjis.AcTrim(mst.HyojiMeisho).equals("")) {
			errHyojimeisho = true;
			int tIdx = getScrIndexReDisp(index);
			txthyojimeisho[tIdx].requestFocus();
			msgNo = 7;
			msgFlag = 17;
		} else if ((CurrentHdSumbumonCD != null) && (mst.SumBumon == null)) {
			// 頭の表の集計部門が指定され、明細の集計部門が無い場合はエラー
			errSumBumon = true;
			int tIdx = getScrIndexReDisp(index);
			btnsettei[tIdx].requestFocus();
			msgNo = 97;
			msgFlag = 0;
		} else if (mst.NumberKey == null || CSjis.AcTrim(mst.NumberKey).equals("")) {
			errNumberKey = true;
			int tIdx = getScrIndexReDisp(index);
			txtnumberkey[tIdx].requestFocus();
			msgNo = 7;
			msgFlag = 244;
		} else {
			String value = CSjis.AcRightTrim(mst.NumberKey);
			String strFrom = "0";
			String strTo = "999999999999";
			if (!CSjis.AcRightTrim(refTorihikiJokenFrom.getText()).equals("")) {
				strFrom = CSjis.AcRightTrim(refTorihikiJokenFrom.getText());
			}
			if (!CSjis.AcRightTrim(refTorihikiJokenTo.getText()).equals("")) {
				strTo = CSjis.AcRightTrim(refTorihikiJokenTo.getText());
			}
			if (value.compareTo(strFrom) >= 0 && value.compareTo(strTo) <= 0) {
				if (isSonota(value)) {
					errNumberKey = true;
					int tIdx = getScrIndexReDisp(index);
					txtnumberkey[tIdx].requestFocus();
					msgNo = 181;
					msgFlag = 244;
				}
			} else {
				errNumberKey = true;
				int tIdx = getScrIndexReDisp(index);
				txtnumberkey[tIdx].requestFocus();
				msgNo = 182;
				msgFlag = 244;
			}
		}
		if (msgNo == 0) {
			if (checkIsMukoSumBumon(mst)) {
				errSumBumon = true;
				int tIdx = getScrIndexReDisp(index);
				btnsettei[tIdx].requestFocus();
				msgNo = 252;
				msgFlag = 0;
			}
		}
		// msgFlag selects a message text shown as extra info in the box; 0 means none.
		String msgInfo = "";
		if (msgFlag > 0)
			msgInfo = CMessages.getMessage(msgFlag);
		if (msgNo != 0)
			CMsgBox.show(this, msgNo, msgInfo, "CMstBzTorihikisakiFrm");
		return errSeimeisho | errHyojimeisho | errNumberKey | errOther | errSumBumon;
	}

	/**
	 * True only under bumon management for a record with a code but no bumon object; for example
	 * "0123" without SumBumon gives true, while "", "0000" or null give false.
	 */
	private boolean checkIsMukoSumBumon(CBzTorihikisakiMst mst) {
		if (!IsBumonkanri)
			return false;
		if (mst.SumBumon == null
				&& !(mst.SumBumonCD == null || mst.SumBumonCD.trim().equals("") || mst.SumBumonCD
						.equals("0000")))
			return true;
		return false;
	}

	/**
	 * F3 is allowed only for a row inside MyArray whose record allows deletion; MyArray may still
	 * be null during construction.
	 */
	protected boolean islocalF3enabled() {
		int idx = TopIndex[Bodysu] + CurrentIndex;
		if (MyArray != null && MyArray.getMinIndex() <= idx && idx < MyArray.getMaxIndex()) {
			return ((CBzTorihikisakiMst) MyArray.get(idx)).canDelete();
		}
		return false;
	}

	// 行を削除できるかどうかを確認
	// trueなら削除可
	protected boolean canTrimLine(int index) {
		CBzTorihikisakiMst mst = (CBzTorihikisakiMst) MyArray.get(index);
		if (mst.canDelete())
			return true;
		return false;
	}

	/**
	 * With Shift held, F2 to F4 mirror copy, cut and paste; otherwise they use their own enable
	 * rules. The menu items then copy the enabled state of their buttons.
	 */
	protected void btnControl() {
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		if (IsShiftPressed) {
			btnF2.setEnabled(meiCopy.isEnabled()); // for 行コピー
			btnF3.setEnabled(meiTrim.isEnabled()); // for 行切り取り
			btnF4.setEnabled(meiPaste.isEnabled()); // for 行貼り付け
			setBackSideFunctionVisible();
		} else {
			btnF2.setEnabled(isF2enabled());
			btnF3.setEnabled(isF3enabled());
			btnF4.setEnabled(isF4enabled());
		}
		meiLineIns.setEnabled(btnF2.isEnabled());
		meiLineDel.setEnabled(btnF3.isEnabled());
		btnF7.setEnabled(isF7enabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		btnF8.setEnabled(isF8enabled());
		meiToroku.setEnabled(btnF8.isEnabled());
	}

	/**
	 * Resets every direction flag, so the next click on any column sorts with flag true, and
	 * clears the visible mark.
	 */
	private void clearSort() {
		sortType = -1;
		sortSeimeisho = false;
		sortHyojimeisho = false;
		sortNumberKey = false;
		sortKanaKey = false;
		sortRomanKey = false;
		sortSumBumon = false;
		sortKikan = false;
		setClearSortFlg();
	}

	/**
	 * The flag is toggled before sorting, so the first click sorts with true (mark 1) and the
	 * second with false (mark 2).
	 */
	private void btnSeimeisho_entered() throws CAcException {
		sortSeimeisho = !sortSeimeisho;
		try {
			sortDisp(CJalneNexRec.BY_SEISHIKIMEISHO, sortSeimeisho);
		} catch (CAcException e) {
			throw e;
		}
	}

	private void btnHyojimeisho_entered() throws CAcException {
		sortHyojimeisho = !sortHyojimeisho;
		try {
			sortDisp(CJalneNexRec.BY_HYOJIMEISHO, sortHyojimeisho);
		} catch (CAcException e) {
			throw e;
		}
	}

	private void btnNumberKey_entered() throws CAcException {
		sortNumberKey = !sortNumberKey;
		try {
			sortDisp(CJalneNexRec.BY_NUMBERKEY, sortNumberKey);
		} catch (CAcException e) {
			throw e;
		}
	}

	private void btnKanaKey_entered() throws CAcException {
		sortKanaKey = !sortKanaKey;
		try {
			sortDisp(CJalneNexRec.BY_KANAKEY, sortKanaKey);
		} catch (CAcException e) {
			throw e;
		}
	}
	private void btnSumBumon_entered() throws CAcException {
		sortSumBumon = !sortSumBumon;
		try {
			// The literal 10 is the sort key for this column; sortDisp and setClearSortFlg use the
			// same value, so all three must match.
			sortDisp(10, sortSumBumon);
		} catch (CAcException e) {
			throw e;
		}
	}

	private void btnYukoKikan_entered() throws CAcException {
		sortKikan = !sortKikan;
		try {
			sortDisp(CJalneNexRec.BY_YUKOKIKAN, sortKikan);
		} catch (CAcException e) {
			throw e;
		}
	}

	/**
	 * Records the key and clears the flags of the other columns, so switching columns starts them
	 * fresh; a failed sort clears everything before rethrowing, and success redraws from the same
	 * top index.
	 */
	private void sortDisp(int type, boolean bool) throws CAcException {
		sortType = type;
		sortSeimeisho = sortType == CJalneNexRec.BY_SEISHIKIMEISHO ? sortSeimeisho : false;
		sortHyojimeisho = sortType == CJalneNexRec.BY_HYOJIMEISHO ? sortHyojimeisho : false;
		sortNumberKey = sortType == CJalneNexRec.BY_NUMBERKEY ? sortNumberKey : false;
		sortKanaKey = sortType == CJalneNexRec.BY_KANAKEY ? sortKanaKey : false;
		sortRomanKey = sortType == CJalneNexRec.BY_ROMANKEY ? sortRomanKey : false;
		sortSumBumon = sortType == 10 ? sortSumBumon	: false;
		sortKikan = sortType == CJalneNexRec.BY_YUKOKIKAN ? sortKikan : false;
		
		try {
			MyArray.sort(type,  bool);
		} catch (CAcException e) {
			clearSort();
			throw e;
		}
		dispContents(TopIndex[Bodysu]);

	}

	/**
	 * Removes the mark from the previously sorted column's button when the key changed; for
	 * example after sorting by formal name and then by code, the formal-name button is reset to 0.
	 * After clearSort sets -1, the current mark is removed.
	 */
	private void setClearSortFlg() {
		if (svSortType != sortType) {
			switch (svSortType) {
			case CJalneNexRec.BY_SEISHIKIMEISHO:
				btnSeimeisho.setSortFlg(0);
				break;
			case CJalneNexRec.BY_HYOJIMEISHO:
				btnHyojimeisho.setSortFlg(0);
				break;
			case CJalneNexRec.BY_NUMBERKEY:
				btnNumberKey.setSortFlg(0);
				break;
			case CJalneNexRec.BY_KANAKEY:
				btnKanaKey.setSortFlg(0);
				break;
			case 10:
				btnSumBumon.setSortFlg(0);
				break;
			case CJalneNexRec.BY_YUKOKIKAN:
				btnYukoKikan.setSortFlg(0);
				break;
			}
			svSortType = sortType;
		}
	}

	/**
	 * Stops background receiving before clearing the list; an error is shown and reported as
	 * false.
	 */
	private boolean releaseLock() {
		MyArray.stopReceiving();
		try {
			MyArray.clearAll();
		} catch (CAcException ae) {
			CMsgBox.show(this, ae);
			return false;
		}
		return true;
	}

	/**
	 * IsHyoji is cleared before dispContents(0) so that the grid is rebuilt as an idle screen; the
	 * settei buttons and code fields are locked after it because dispBlankLine enables them.
	 */
	private void clearScreen() {
		setModified(false);
		IsHyoji = false;
		ExecMode = 0;
		dispContents(0);
		clearSort();
		pnlFG.changeMode(false, null);
		setEnabledHeader(true);
		refTorihikiJokenFrom.requestFocus();

		for (int i = 0; i < MaxMeisai; i++) {
			btnsettei[i].setEnabled(false);
			txtnumberkey[i].setAcEditable(false);
		}
	}

	/**
	 * Checks every non-blank record with lineIsErr, then asks MyArray for a duplicate code; any
	 * result above Integer.MIN_VALUE is the index of a duplicate, which is focused and reported.
	 */
	private boolean finalCheck() {
		int max, min;
		min = MyArray.getMinIndex();
		max = MyArray.getMaxIndex();
		for (int inc = min; inc < max; inc++) {
			if (lineIsBlank(inc))
				continue;
			if (lineIsErr(inc))
				return false;
		}
		try {
			int idx = MyArray.checkDuplicate();
			if (idx > Integer.MIN_VALUE) {
				int tIdx = getScrIndexReDisp(idx);
				txtnumberkey[tIdx].requestFocus();
				CBzTorihikisakiMst mst = (CBzTorihikisakiMst) MyArray.get(idx);
				CMsgBox.show(this, 20971544, "別の取引先コードを使用して下さい",
						"CMstBzTorihikisakiFrm");
				return false;
			}
		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * Only when both range fields are filled does From have to sort no later than To; on failure
	 * message 61 is shown and focus goes to To.
	 */
	private boolean checkTorihikiJokenOnEntry() {
		if (CSjis.AcRightTrim(refTorihikiJokenFrom.getText()).equals("") == false
				&& CSjis.AcRightTrim(refTorihikiJokenTo.getText()).equals("") == false)
			if (CSjis.AcRightTrim(refTorihikiJokenFrom.getText()).compareTo(
					CSjis.AcRightTrim(refTorihikiJokenTo.getText())) > 0) {
				CMsgBox.show(this, 61, "", "CMstBzTorihikisakiFrm");
				NextCompo = refTorihikiJokenTo;
				return false;
			}
		return true;
	}

	/**
	 * Locks or unlocks the header inputs and buttons and switches their text colour to match.
	 */
	private void setEnabledHeader(boolean bool) {
		btnHyoji.setEnabled(bool);
		btnShinki.setEnabled(bool);
		txtHeaderSumBumon.setAcEditable(bool);
		refTorihikiJokenFrom.setAcEditable(bool);
		refTorihikiJokenTo.setAcEditable(bool);
		if (bool) {
			txtHeaderSumBumon.setForeground(CAcConstant.COLOR_MMODECHAR);
			refTorihikiJokenFrom.setForeground(CAcConstant.COLOR_MMODECHAR);
			refTorihikiJokenTo.setForeground(CAcConstant.COLOR_MMODECHAR);
		} else {
			txtHeaderSumBumon.setForeground(CAcConstant.COLOR_RMODECHAR);
			refTorihikiJokenFrom.setForeground(CAcConstant.COLOR_RMODECHAR);
			refTorihikiJokenTo.setForeground(CAcConstant.COLOR_RMODECHAR);
		}
	}

	private void setSortButton() {
		btnSeimeisho.setSort(CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2,
				CAcConstantMst.COLOR_PNL1, 9, 7, 7);
		btnHyojimeisho.setSort(CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2,
				CAcConstantMst.COLOR_PNL1, 9, 7, 7);
		btnNumberKey.setSort(CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2,
				CAcConstantMst.COLOR_PNL1, 9, 7, 7);
		btnKanaKey.setSort(CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2,
				CAcConstantMst.COLOR_PNL1, 9, 7, 7);
		btnSumBumon.setSort(CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2,
				CAcConstantMst.COLOR_PNL1, 9, 7, 7);
		btnYukoKikan.setSort(CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2,
				CAcConstantMst.COLOR_PNL1, 9, 7, 7);

	}

	/**
	 * Only when the header field can be edited; an empty bumon list clears the field instead of
	 * attaching a popup.
	 */
	private void setHeaderBumonPopup() {
		if (!txtHeaderSumBumon.getAcEditable())
			return;
		CRefArray array = getHeaderBumonArray();
		if (array == null || array.size() <= 0) {
			txtHeaderSumBumon.setText("");
		} else {
			headerPopupListBumon = new CPopupRefSortList(this, array, (CDateRec) null);
			txtHeaderSumBumon.setPopupList(headerPopupListBumon);
		}
	}

	/**
	 * Picks the pattern: the first one matching the restriction when nothing is selected,
	 * otherwise CurrentHdPatternCD. It builds the full bumon tree for full authority, or only the
	 * subtree under the restriction's bumon. CurrentHdPatternCD is overwritten here, even with
	 * null.
	 */
	private CRefArray getHeaderBumonArray() {
		CRefArray patternArray = CRefTables.getPattern(null);
		CRefArray array;
		if (patternArray == null)
			array = null;
		else
			array = patternArray.getMatchedArray(InputRestrict.getPatternCD());

		CBumonRec rec = (CBumonRec) txtHeaderSumBumon.getRefRec();
		String selPatternID = null;
		if (array != null && array.size() > 0) {
			if (rec == null) {
				selPatternID = array.get(0).ID;
			} else {
				selPatternID = CurrentHdPatternCD;
			}
		}
		if (selPatternID != null) {
			if (InputRestrict.hasAllAuthority())
				RefTreeSumBumon = CRefTables.getBumonTree(selPatternID, (CDateRec) null);
			else {
				RefTreeSumBumon = CRefTables.getBumonTree(selPatternID, (CDateRec) null)
						.getSubTree(
								(CBumonRec) CRefTables.getBumon(selPatternID).get(
										InputRestrict.getSumBumonCD()));
			}
		}
		CurrentHdPatternCD = selPatternID;
		// If no pattern was chosen, the tree from an earlier call is still returned.
		if (RefTreeSumBumon != null) {
			return RefTreeSumBumon.getMyRefArray();
		} else {
			return null;
		}
	}

	/**
	 * 頭の表で選択されている集計部門のコードを保存
	 * 
	 * @param patternCD
	 * @param sumBumonCD
	 */
	private void saveHdSumBumon(String patternCD, String sumBumonCD) {
		CurrentHdPatternCD = patternCD;
		CurrentHdSumbumonCD = sumBumonCD;
		// Recomputed on each change, so the record filter and the later checks use the new header
		// selection.
		HdSumBumonCDs = CRefArray.getSumBumonCDs(RefTables, CurrentHdPatternCD,
				CurrentHdSumbumonCD);
	}

	// 自部門以下のマスタかどうかを判断します。
	private boolean isBelongtomyBumon(CBzTorihikisakiMst mst) {
		// Without bumon management every record belongs.
		if (!IsBumonkanri)
			return true;
		return mst.canModifyBySumBumon(HdSumBumonCDs);
	}

	// 頭の表の集計部門入力可否を設定する。
	private void setHeaderSumbumonEditable() {
		// Only full-authority users under bumon management may pick the header bumon; others see
		// it fixed.
		boolean editable = (IsBumonkanri) && (InputRestrict.hasAllAuthority());
		txtHeaderSumBumon.setAcEditable(editable);
		txtHeaderSumBumon.setEnabled(editable);
		lblHeaderBumon.setEnabled(IsBumonkanri);
	}

	// 頭の表集計部門をセットする。
	private void dispHeaderBumon() {
		saveHdSumBumon(InputRestrict.getPatternCD(), InputRestrict.getSumBumonCD());

		if (!IsBumonkanri) {
			txtHeaderSumBumon.setText("");
			txtHeaderSumBumon.setRefRec(null);
			CurrentHdSumbumonCD = null;
			return;
		}

		// Full-authority users start with an empty field and pick through the popup or F4.
		if (InputRestrict.hasAllAuthority())
			return;
		if (txtHeaderSumBumon.getRefRec() == null) {
			CRefArray bumonArray = CRefTables.getBumon(InputRestrict.getPatternCD());
			CBumonRec initRec = null;
			if (bumonArray != null) {
				initRec = (CBumonRec) bumonArray.get(InputRestrict.getSumBumonCD());
			}
			if (initRec != null) {
				txtHeaderSumBumon.setText(initRec.HyojiMeisho);
				txtHeaderSumBumon.setRefRec(initRec);
			}
			else {
				txtHeaderSumBumon.setText(CInputRestrict.MUKO_LITERAL);
				saveHdSumBumon("muko", "muko");
			}
		}
	}

	// 頭の表集計部門入力を呼び出す。
	private void showHdSumBumonTree() {
		CRefArray array = getHeaderBumonArray();
		if (array == null || array.size() <= 0) {
			return;
		}

		CBumonRec rec = (CBumonRec) txtHeaderSumBumon.getRefRec();
		CSumBumonTreeDlg dialog = new CSumBumonTreeDlg(this, txtHeaderSumBumon, (CDateRange) null,
				(rec == null) ? null : CurrentHdPatternCD, (rec == null) ? null : rec.ID);
		CSumBumonTreeDlg.SumBumonRec selrec = dialog.showDlg();
		if (selrec != null) {
			String selcd = selrec.SelBumons[0];
			String selPatternCD = selrec.PatternID;
			CRefArray ra = CRefTables.getBumon(selPatternCD, null);
			if (ra != null && ra.size() > 0) {
				CBumonRec selBumonrec = (CBumonRec) ra.get(selcd);
				if (selBumonrec != null) {
					txtHeaderSumBumon.setRefRec(selBumonrec);
					txtHeaderSumBumon.setText(selBumonrec.HyojiMeisho);
					saveHdSumBumon(selPatternCD, selBumonrec.ID);
				}
				else {
					txtHeaderSumBumon.setRefRec(null);
					txtHeaderSumBumon.setText("");
					saveHdSumBumon(null, null);
				}
			}
		}
	}

	protected long getMyHelpTopic() {
		return 10010323L;
	}

	protected boolean isWidesize() {
		return true;
	}

	/**
	 * The filtered array is built on the first call and cached; each call wraps it in a new popup,
	 * or returns null when it is empty.
	 */
	private CPopupRefSortList getBzTorihikiArray() {
		if (BzTorihikiArray == null) {
			BzTorihikiArray = CRefTables.getBZTorihikisaki().canReferByBumon(RefTables,
					MySumBumonCDs);
		}
		if (BzTorihikiArray == null || BzTorihikiArray.getSize() == 0) {
			return null;
		}
		return new CPopupRefSortList(this, BzTorihikiArray, null);
	}

}// end of class
