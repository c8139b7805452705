/*
 * Lets the user edit two rows in each of three detail tables of a CBlueInfo and shows a 必要経費算入額
 * total under each table. The constructor only builds the fixed-position layout through jbInit and
 * pnlFG.setup. Each show then pulls the three blocks and their record arrays from BlueInfo and
 * fills every field through displine. onConfirmShori writes each confirmed field into its record
 * and redisplays, while onChangedShori sets the modified flag that btnControl turns into an
 * enabled OK. OK and Close both end in dispose, and only the OK path calls putRecs on the three
 * blocks.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;

import AcData.CBlueInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CKingaku;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Entry frame for three detail tables of CBlueInfo: 利子割引料, 地代家賃 and 税理士等の報酬, each with exactly two
 * input rows. Edits go into the record arrays taken from each block, and putRecs writes them back
 * to the blocks only on OK.
 */
public class CBlueKessanTaUchiwakeFrm  extends ValmeTorFrm{

	/**
	 * Every amount field in the three panels is built with this value, so changing it changes all
	 * of them at once.
	 */
	private static int KETA_KINGAKU = 14;
	/**
	 * Set in jbInit from getContentPane. The cast needs the frame's content pane to be a JPanel,
	 * and because its layout is null, pnlFG is placed only by its own setBounds.
	 */
	JPanel contentPane;
	/**
	 * Outer group that holds the three table panels, the section headings and both buttons. jbInit
	 * passes it to setEntryFrmItems, the constructor calls its setup afterwards, and
	 * setFieldToPaint resets three of its fields.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	/**
	 * Holds the 利子割引料 table: four column headers, two input rows and two summary labels.
	 * pnlFGChidai and pnlFGZeirikin play the same role for the other two tables.
	 */
	CFieldGroupSub pnlFGRishiWari = new CFieldGroupSub();
	CFieldGroupSub pnlFGChidai = new CFieldGroupSub();
	CFieldGroupSub pnlFGZeirikin = new CFieldGroupSub();
	/**
	 * Used both as the window title in jbInit and as the lblTitle text in setTitleLabels, so one
	 * change renames both.
	 */
	private static final String TITLE = "その他の内訳";
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	/**
	 * OK menu item. btnControl keeps its enabled state equal to btnOK's, and its action goes
	 * through btnOK_entered, the same as F8.
	 */
	JMenuItem meiKaishi = new JMenuItem();
	/**
	 * 閉じる menu item. It is routed to btnCancel_entered, so it shares the same enabled and
	 * assureModify checks as F12.
	 */
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	/**
	 * Copy, cut and paste call the base lineCopy, lineCut and linePaste with true. btnControl
	 * enables each item from isCopyEnabled, isCutEnabled and isPasteEnabled.
	 */
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();
	JLabel lblRishiWari = new JLabel();
	JLabel lblRiShiharaisaki = new JLabel();
	JLabel lblShakukin = new JLabel();
	JLabel lblRiShiWaribiki = new JLabel();
	JLabel lblRiKeihiSannyugaku = new JLabel();
	/**
	 * Shows the sum of the two 算入額 values of the 利子 rows. It has no text until displine first
	 * runs.
	 */
	JLabel lblRishiKeihiGokei = new JLabel();
	/**
	 * Shows the block-level amount from RishiBlock.getZaimuKingaku, in parentheses.
	 */
	JLabel lblRishiZaimuKingaku = new JLabel();

	/**
	 * Fields ending in 1 map to index 0 of their record array, and fields ending in 2 map to index
	 * 1. displine and onConfirmShori both rely on that pairing, so a new row needs entries in both
	 * methods.
	 */
	CAcText txtRiShiharaisaki1 = new CAcText(2);
	CAcText txtRiShiharaisaki2 = new CAcText(2);
	/**
	 * Amount fields are filled with setLong and read back with getLong, while the CAcText fields
	 * use setText and getText.
	 */
	CAcKingakuText txtShakukin1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtShakukin2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtRiShiWaribiki1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtRiShiWaribiki2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtRiKeihiSannyugaku1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtRiKeihiSannyugaku2 = new CAcKingakuText(KETA_KINGAKU);
	JLabel lblChidai = new JLabel();
	JLabel lblShiharaisaki = new JLabel();
	JLabel lblBukken = new JLabel();
	JLabel lblKenriChinTai = new JLabel();
	JLabel lblKeihiSannyugaku = new JLabel();
	JLabel lblKenrikin1 = new JLabel();
	JLabel lblChintai1 = new JLabel();
	JLabel lblChintai2 = new JLabel();
	JLabel lblKenrikin2 = new JLabel();
	JLabel lblChidaiKeihiGokei = new JLabel();
	JLabel lblChidaiZaimuKingaku = new JLabel();
	/**
	 * Each 地代家賃 row has address and 物件 text plus three amounts. These map to m_shiharaisaki,
	 * m_bukken, m_kenrikin, m_chinshaku and m_sannyugaku of a CChidaiRec.
	 */
	CAcText txtShiharaisaki1 = new CAcText(2);
	CAcText txtShiharaisaki2 = new CAcText(2);
	CAcText txtBukken1 = new CAcText(2);
	CAcText txtBukken2 = new CAcText(2);
	CAcKingakuText txtKenriKin1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtKenriKin2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtChinTaiRyo1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtChinTaiRyo2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtKeihiSannyugaku1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtKeihiSannyugaku2 = new CAcKingakuText(KETA_KINGAKU);
	JLabel lblZeirikin = new JLabel();

	JLabel lblZeiriShiharaisaki = new JLabel();
	JLabel lblHoushukin = new JLabel();
	JLabel lblZeiriKeihiSannyugaku = new JLabel();
	JLabel lblGensen = new JLabel();
	/**
	 * 税理士等の報酬 row fields, mapped to m_shiharaisaki, m_hoshu, m_sannyugaku and m_gensen of a
	 * CZeirishiHoshuRec.
	 */
	CAcText txtZeiriShiharaisaki1 = new CAcText(2);
	CAcText txtZeiriShiharaisaki2 = new CAcText(2);
	CAcKingakuText txtHoushukin1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtHoushukin2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtZeiriKeihiSannyugaku1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtZeiriKeihiSannyugaku2 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtGensen1 = new CAcKingakuText(KETA_KINGAKU);
	CAcKingakuText txtGensen2 = new CAcKingakuText(KETA_KINGAKU);
	/**
	 * No ActionListener is attached to it in this class. Pressing Enter on it reaches
	 * btnOK_entered through onEnteredShori.
	 */
	CAcButton btnOK = new CAcButton();
	/**
	 * Reaches btnCancel_entered through onEnteredShori on Enter. F12 and the 閉じる menu item call
	 * the same method.
	 */
	CAcButton btnCancel = new CAcButton();
	/**
	 * Set once by the constructor and read on every show. If it is null, setFirststate fails with
	 * a NullPointerException at the first getRishi call.
	 */
	CBlueInfo BlueInfo = null;
	//利子
	CBlueInfo.CRishiBlock RishiBlock = null;
	/**
	 * Two slots for the two rows on screen. setFirststate replaces this array with
	 * RishiBlock.getRecs(), and displine and onConfirmShori read indexes 0 and 1, so getRecs must
	 * return at least two records.
	 */
	CBlueInfo.CRishiBlock.CRishiRec [] RishiRecs = new CBlueInfo.CRishiBlock.CRishiRec [2];
	/**
	 * Like RishiBlock and ZeirishiHoshuBlock, this is null until the first show. btnOK_entered
	 * calls putRecs on all three, which works only after setFirststate has run.
	 */
	CBlueInfo.CChidaiBlock ChidaiBlock = null;
	/**
	 * Replaced by ChidaiBlock.getRecs() in setFirststate, which must return at least two records.
	 */
	CBlueInfo.CChidaiBlock.CChidaiRec[] ChidaiRecs = new CBlueInfo.CChidaiBlock.CChidaiRec[2];
	//税理士等の報酬
	CBlueInfo.CZeirishiHoshuBlock ZeirishiHoshuBlock = null;
	/**
	 * Replaced by ZeirishiHoshuBlock.getRecs() in setFirststate, which must return at least two
	 * records.
	 */
	CBlueInfo.CZeirishiHoshuBlock.CZeirishiHoshuRec[] ZeirishiHoshuRecs = new CBlueInfo.CZeirishiHoshuBlock.CZeirishiHoshuRec[2];

	/**
	 * Sum of the two 算入額 values of the 報酬 rows. Unlike the other two sections, this one has no
	 * block-level amount label.
	 */
	JLabel lblZeirishiKeihiGokei = new JLabel();
	JLabel lblKeihiSannyugaku1 = new JLabel();

	/**
	 * Builds the window only; records are read later, in show. The declared CAcInstanceException
	 * is made only from a CAcException raised by jbInit or pnlFG.setup.
	 */
	public CBlueKessanTaUchiwakeFrm(CBlueInfo info) throws CAcInstanceException {
		super();
		// Required for processWindowEvent to receive window events, since no WindowListener is
		// registered here.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Stored before jbInit, though neither jbInit nor setup reads it here.
		BlueInfo = info;
		// A CAcException from jbInit or setup is rethrown as CAcInstanceException. Any other
		// exception is only printed, and the constructor returns normally with the frame built
		// only as far as it got.
		try {
			// jbInit runs first, so every component has been added to pnlFG and setEntryFrmItems
			// has been called before pnlFG.setup.
			jbInit();
			pnlFG.setup();

		}
		catch (CAcException e) {throw new CAcInstanceException(e);}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sets up the frame, menus, sub-panels, headers, fields, summary labels and buttons, then adds
	 * each to its container. It ends with setEntryFrmItems and addListeners, so those two run only
	 * after every component is in place.
	 */
	public void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		// With a null layout nothing is placed automatically. Every component below needs
		// setBounds, and the fixed, non-resizable 1024x742 size keeps those absolute positions
		// valid.
		contentPane.setLayout(null);
		// The window is 12 pixels taller than pnlFG (742 against 730). pnlFG's bottom edge lies
		// well below the buttons, which span y 569 to 595.
		this.setSize(new Dimension(1024, 742));
		this.setResizable(false);
		this.setTitle(TITLE);
		pnlFG.setBounds(0, 0, 1024, 730);
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		lblKeihiSannyugaku1.setOpaque(true);
		lblKeihiSannyugaku1.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKeihiSannyugaku1.setForeground(Color.white);
		lblKeihiSannyugaku1.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblKeihiSannyugaku1.setHorizontalAlignment(SwingConstants.CENTER);
		lblKeihiSannyugaku1.setFont(CAcConstant.FONT_BODYLITERAL);
		// Sits directly above lblKeihiSannyugaku (x 719, y 30) in pnlFGChidai, so the two labels
		// read as one two-line heading. Move them together.
		lblKeihiSannyugaku1.setBounds(new Rectangle(719, 12, 138, 19));
		lblKeihiSannyugaku1.setText("左の貸借料のうち");
		// Adding containers before their bounds are set is fine with null layouts, because
		// positions come only from each child's bounds.
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGRishiWari, null);
		pnlFG.add(pnlFGChidai, null);
		pnlFG.add(pnlFGZeirikin, null);
		pnlFGChidai.setLayout(null);
		pnlFG.setBodyInterval(20);
		//menFile,menHelp,menEdit↓↓↓↓↓↓↓↓↓
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("OK（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		// Each listener only forwards to a private handler further down, so menu behaviour lives
		// in those handlers.
		meiKaishi.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				meiKaishi_actionPerformed(e);}});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setMnemonic('C');
		meiClose.setText("閉じる（Ｘ）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);}});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);}});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);}});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);}});
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);}});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		//menFile,menHelp,menEdit↑↑↑↑↑↑↑↑
		//一つ目のぱねる
		pnlFGRishiWari.setOpaque(true);
		pnlFGRishiWari.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGRishiWari.setBounds(new Rectangle(4, 65, 1010, 101));
		pnlFGRishiWari.setLayout(null);
		pnlFGRishiWari.setBorder(BorderFactory.createEtchedBorder());
		//二つ目のぱねる
		pnlFGChidai.setOpaque(true);
		pnlFGChidai.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGChidai.setBounds(new Rectangle(5, 215, 1010, 165));
		pnlFGChidai.setLayout(null);
		pnlFGChidai.setBorder(BorderFactory.createEtchedBorder());

		pnlFGZeirikin.setOpaque(true);
		pnlFGZeirikin.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGZeirikin.setBounds(new Rectangle(5, 423, 1010, 117));
		pnlFGZeirikin.setLayout(null);
		pnlFGZeirikin.setBorder(BorderFactory.createEtchedBorder());

		//利子割引料の内訳の項目↓↓↓↓
		lblRishiWari.setText("利子割引料の内訳（金融機関を除く）");
		lblRishiWari.setOpaque(false);
		lblRishiWari.setFont(CAcConstant.FONT_CHAR);
		// The section heading is added to pnlFG, not to the sub-panel, and sits just above
		// pnlFGRishiWari, which starts at y 65. The same holds for lblChidai (y 194 over 215) and
		// lblZeirikin (y 403 over 423).
		lblRishiWari.setBounds(10, 45, 400, 20);
		lblRishiWari.setHorizontalAlignment(SwingConstants.LEFT);
		lblRishiWari.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		// Column headers sit at y 10 and the two input rows at y 31 and 52, each 20 high. That
		// leaves a 1-pixel gap between row 1 (31 to 51) and row 2.
		lblRiShiharaisaki.setText("支払い先の住所・氏名");
		// This header spans x 11 to 437 and lines up with txtRiShiharaisaki1 at 11 to 438. The
		// other headers and fields keep the same column edges within a pixel or two; for example,
		// lblShakukin and txtShakukin1 both end at 589.
		lblRiShiharaisaki.setBounds(new Rectangle(11, 10, 426, 20));
		lblRiShiharaisaki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblRiShiharaisaki.setHorizontalAlignment(SwingConstants.CENTER);
		lblRiShiharaisaki.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblRiShiharaisaki.setForeground(Color.white);
		lblRiShiharaisaki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblRiShiharaisaki.setOpaque(true);
		lblShakukin.setText("期末現在の借入金等の金額");
		lblShakukin.setBounds(new Rectangle(439, 10, 150, 20));
		lblShakukin.setFont(CAcConstant.FONT_BODYLITERAL);
		lblShakukin.setHorizontalAlignment(SwingConstants.CENTER);
		lblShakukin.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblShakukin.setForeground(Color.white);
		lblShakukin.setBorder(BorderFactory.createLineBorder(Color.black));
		lblShakukin.setOpaque(true);
		lblRiShiWaribiki.setText("本年中の利子割引料");
		lblRiShiWaribiki.setBounds(new Rectangle(590, 10, 129, 20));
		lblRiShiWaribiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblRiShiWaribiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblRiShiWaribiki.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblRiShiWaribiki.setForeground(Color.white);
		lblRiShiWaribiki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblRiShiWaribiki.setOpaque(true);
		lblRiKeihiSannyugaku.setText("左のうち必要経費算入額");
		lblRiKeihiSannyugaku.setBounds(new Rectangle(720, 10, 143, 20));
		lblRiKeihiSannyugaku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblRiKeihiSannyugaku.setHorizontalAlignment(SwingConstants.CENTER);
		lblRiKeihiSannyugaku.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblRiKeihiSannyugaku.setForeground(Color.white);
		lblRiKeihiSannyugaku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblRiKeihiSannyugaku.setOpaque(true);
		//↑↑↑↑↑↑↑↑↑↑利子割引料の内訳の項目

		//利子割引料の入力項目↓↓↓↓
		txtRiShiharaisaki1.setHorizontalAlignment(SwingConstants.LEFT);
		txtRiShiharaisaki1.setFont(CAcConstant.FONT_CHAR);
		txtRiShiharaisaki1.setBounds(new Rectangle(11, 31, 427, 20));
		// The same setMaxLen(70) and setDelimLine({40}) pair is set on all six 支払い先 fields; keep
		// them in step.
		txtRiShiharaisaki1.setMaxLen(70);
		txtRiShiharaisaki1.setDelimLine(new int[]{40},false);

		// Amount fields are right-aligned in FONT_NUM, and address fields are left-aligned in
		// FONT_CHAR. The same pattern repeats in all three sections.
		txtShakukin1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtShakukin1.setFont(CAcConstant.FONT_NUM);
		txtShakukin1.setBounds(new Rectangle(438, 31, 151, 20));

		txtRiShiWaribiki1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtRiShiWaribiki1.setFont(CAcConstant.FONT_NUM);
		txtRiShiWaribiki1.setBounds(new Rectangle(589, 31, 130, 20));

		txtRiKeihiSannyugaku1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtRiKeihiSannyugaku1.setFont(CAcConstant.FONT_NUM);
		txtRiKeihiSannyugaku1.setBounds(new Rectangle(720, 31, 145, 20));

		txtRiShiharaisaki2.setHorizontalAlignment(SwingConstants.LEFT);
		txtRiShiharaisaki2.setFont(CAcConstant.FONT_CHAR);
		txtRiShiharaisaki2.setBounds(new Rectangle(11, 52, 427, 20));
		txtRiShiharaisaki2.setMaxLen(70);
		txtRiShiharaisaki2.setDelimLine(new int[]{40},false);

		txtShakukin2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtShakukin2.setFont(CAcConstant.FONT_NUM);
		txtShakukin2.setBounds(new Rectangle(438, 52, 151, 20));

		txtRiShiWaribiki2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtRiShiWaribiki2.setFont(CAcConstant.FONT_NUM);
		txtRiShiWaribiki2.setBounds(new Rectangle(589, 52, 130, 20));

		txtRiKeihiSannyugaku2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtRiKeihiSannyugaku2.setFont(CAcConstant.FONT_NUM);
		txtRiKeihiSannyugaku2.setBounds(new Rectangle(720, 52, 145, 20));

		//↑↑↑利子割引料の入力項目
		/*計を表記する部分*/

		lblRishiKeihiGokei.setRequestFocusEnabled(true);
		lblRishiKeihiGokei.setOpaque(false);
		lblRishiKeihiGokei.setFont(CAcConstant.FONT_NUM);
		lblRishiKeihiGokei.setBounds(new Rectangle(714, 76, 146, 20));
		lblRishiKeihiGokei.setHorizontalAlignment(SwingConstants.RIGHT);
		lblRishiKeihiGokei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// Sits to the right of the total, starting at x 875, past the 算入額 column's right edge at
		// 865.
		lblRishiZaimuKingaku.setText("(0)");
		lblRishiZaimuKingaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblRishiZaimuKingaku.setHorizontalAlignment(SwingConstants.LEFT);
		lblRishiZaimuKingaku.setBounds(new Rectangle(875, 75, 123, 20));
		lblRishiZaimuKingaku.setFont(CAcConstant.FONT_NUM);
		lblRishiZaimuKingaku.setOpaque(false);
		//↑↑↑↑一つ目のぱねるの処理

		//二つ目のぱねるの処理↓↓↓
		lblChidai.setText("地代家賃の内訳");
		lblChidai.setOpaque(false);
		lblChidai.setFont(CAcConstant.FONT_CHAR);
		lblChidai.setBounds(new Rectangle(5, 194, 200, 20));
		lblChidai.setHorizontalAlignment(SwingConstants.LEFT);
		lblChidai.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// The 地代 headers start at y 32 instead of 10 because lblKeihiSannyugaku1 takes the space
		// above the 算入額 header. Both 32 plus 20 and 30 plus 22 end at 52, so all header bottoms
		// stay level.
		lblShiharaisaki.setText("支払い先の住所・氏名");
		lblShiharaisaki.setBounds(new Rectangle(10, 32, 427, 20));
		lblShiharaisaki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblShiharaisaki.setHorizontalAlignment(SwingConstants.CENTER);
		lblShiharaisaki.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblShiharaisaki.setForeground(Color.white);
		lblShiharaisaki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblShiharaisaki.setOpaque(true);
		lblBukken.setText("貸借物件");
		lblBukken.setBounds(new Rectangle(438, 32, 127, 20));
		lblBukken.setFont(CAcConstant.FONT_BODYLITERAL);
		lblBukken.setHorizontalAlignment(SwingConstants.CENTER);
		lblBukken.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblBukken.setForeground(Color.white);
		lblBukken.setBorder(BorderFactory.createLineBorder(Color.black));
		lblBukken.setOpaque(true);
		lblKenriChinTai.setText("本年中の貸借料・権利金等");
		lblKenriChinTai.setBounds(new Rectangle(567, 32, 151, 20));
		lblKenriChinTai.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKenriChinTai.setHorizontalAlignment(SwingConstants.CENTER);
		lblKenriChinTai.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblKenriChinTai.setForeground(Color.white);
		lblKenriChinTai.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKenriChinTai.setOpaque(true);
		lblKeihiSannyugaku.setText("必要経費算入額");
		lblKeihiSannyugaku.setBounds(new Rectangle(719, 30, 138, 22));
		lblKeihiSannyugaku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKeihiSannyugaku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKeihiSannyugaku.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblKeihiSannyugaku.setForeground(Color.white);
		lblKeihiSannyugaku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKeihiSannyugaku.setOpaque(true);
		lblKenrikin1.setText("権更");
		lblKenrikin1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblKenrikin1.setHorizontalAlignment(SwingConstants.LEFT);
		lblKenrikin1.setBounds(new Rectangle(570, 53, 33, 20));
		lblKenrikin1.setFont(CAcConstant.FONT_CHAR);
		lblKenrikin1.setOpaque(false);
		lblKenrikin1.setRequestFocusEnabled(true);
		lblChintai1.setText("貸");
		lblChintai1.setRequestFocusEnabled(true);
		lblChintai1.setOpaque(false);
		lblChintai1.setFont(CAcConstant.FONT_CHAR);
		lblChintai1.setBounds(new Rectangle(570, 73, 33, 20));
		lblChintai1.setHorizontalAlignment(SwingConstants.LEFT);
		lblChintai1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblChintai2.setText("貸");
		lblChintai2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblChintai2.setHorizontalAlignment(SwingConstants.LEFT);
		lblChintai2.setBounds(new Rectangle(570, 113, 33, 20));
		lblChintai2.setFont(CAcConstant.FONT_CHAR);
		lblChintai2.setOpaque(false);
		lblChintai2.setRequestFocusEnabled(true);
		lblKenrikin2.setText("権更");
		lblKenrikin2.setRequestFocusEnabled(true);
		lblKenrikin2.setOpaque(false);
		lblKenrikin2.setFont(CAcConstant.FONT_CHAR);
		lblKenrikin2.setBounds(new Rectangle(570, 93, 33, 20));
		lblKenrikin2.setHorizontalAlignment(SwingConstants.LEFT);
		lblKenrikin2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		/*計を表記する部分*/
		lblChidaiKeihiGokei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblChidaiKeihiGokei.setHorizontalAlignment(SwingConstants.RIGHT);
		lblChidaiKeihiGokei.setBounds(new Rectangle(707, 137, 146, 20));
		lblChidaiKeihiGokei.setFont(CAcConstant.FONT_NUM);
		lblChidaiKeihiGokei.setOpaque(false);
		lblChidaiKeihiGokei.setRequestFocusEnabled(true);

		// Its x of 872 starts just right of the 算入額 column, which ends at 857.
		lblChidaiZaimuKingaku.setText("(0)");
		lblChidaiZaimuKingaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblChidaiZaimuKingaku.setHorizontalAlignment(SwingConstants.LEFT);
		lblChidaiZaimuKingaku.setBounds(new Rectangle(872, 136, 129, 20));
		lblChidaiZaimuKingaku.setFont(CAcConstant.FONT_NUM);
		lblChidaiZaimuKingaku.setOpaque(false);

	    //地代家賃の入力項目
	    txtShiharaisaki1.setHorizontalAlignment(SwingConstants.LEFT);
	    txtShiharaisaki1.setFont(CAcConstant.FONT_CHAR);
	    // Address, 物件 and 算入額 fields are 40 high so each row spans two 20-high lines. Row 1 has
	    // the 権更 amount at y 53 and the 貸 amount at y 73; row 2 uses y 93 and 113. The 権更 and 貸
	    // labels at x 570 mark those lines.
	    txtShiharaisaki1.setBounds(new Rectangle(10, 53, 427, 40));
	    txtShiharaisaki1.setMaxLen(70);
	    txtShiharaisaki1.setDelimLine(new int[]{40},false);

	    txtBukken1.setHorizontalAlignment(SwingConstants.LEFT);
	    txtBukken1.setFont(CAcConstant.FONT_CHAR);
	    txtBukken1.setBounds(new Rectangle(438, 53, 127, 40));
	    // Both 物件 fields use a shorter limit than the 支払い先 fields.
	    txtBukken1.setMaxLen(20);

	    txtKenriKin1.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtKenriKin1.setFont(CAcConstant.FONT_NUM);
	    txtKenriKin1.setBounds(new Rectangle(597, 53, 121, 20));

	    txtChinTaiRyo1.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtChinTaiRyo1.setFont(CAcConstant.FONT_NUM);
	    txtChinTaiRyo1.setBounds(new Rectangle(597, 73, 121, 20));

	    // 算入額 is one 40-high field per row. The two amounts beside it split the same height into
	    // two 20-high lines.
	    txtKeihiSannyugaku1.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtKeihiSannyugaku1.setFont(CAcConstant.FONT_NUM);
	    txtKeihiSannyugaku1.setBounds(new Rectangle(719, 53, 138, 40));

	    txtShiharaisaki2.setHorizontalAlignment(SwingConstants.LEFT);
	    txtShiharaisaki2.setFont(CAcConstant.FONT_CHAR);
	    txtShiharaisaki2.setBounds(new Rectangle(10, 93, 427, 40));
	    txtShiharaisaki2.setMaxLen(70);
	    txtShiharaisaki2.setDelimLine(new int[]{40},false);

	    txtBukken2.setHorizontalAlignment(SwingConstants.LEFT);
	    txtBukken2.setFont(CAcConstant.FONT_CHAR);
	    txtBukken2.setBounds(new Rectangle(438, 93, 127, 40));
	    txtBukken2.setMaxLen(20);

	    txtKenriKin2.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtKenriKin2.setFont(CAcConstant.FONT_NUM);
	    txtKenriKin2.setBounds(new Rectangle(597, 93, 121, 20));

	    txtChinTaiRyo2.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtChinTaiRyo2.setFont(CAcConstant.FONT_NUM);
	    txtChinTaiRyo2.setBounds(new Rectangle(597, 113, 121, 20));


	    txtKeihiSannyugaku2.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtKeihiSannyugaku2.setFont(CAcConstant.FONT_NUM);
	    txtKeihiSannyugaku2.setBounds(new Rectangle(719, 93, 138, 40));

	    lblZeirikin.setText("税理士・弁護士等の報酬・料金の内訳");
	    lblZeirikin.setOpaque(false);
	    lblZeirikin.setFont(CAcConstant.FONT_CHAR);
	    lblZeirikin.setBounds(new Rectangle(10, 403, 253, 20));
	    lblZeirikin.setHorizontalAlignment(SwingConstants.LEFT);
	    lblZeirikin.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

	    // The 報酬 table uses the same header and row heights as the 利子 table: headers at y 10 and
	    // rows at 31 and 52.
	    lblZeiriShiharaisaki.setText("支払い先の住所・氏名");
	    lblZeiriShiharaisaki.setBounds(new Rectangle(10, 10, 427, 20));
	    lblZeiriShiharaisaki.setFont(CAcConstant.FONT_BODYLITERAL);
	    lblZeiriShiharaisaki.setHorizontalAlignment(SwingConstants.CENTER);
	    lblZeiriShiharaisaki.setBackground(CAcConstantMst.COLOR_LITERAL);
	    lblZeiriShiharaisaki.setForeground(Color.white);
	    lblZeiriShiharaisaki.setBorder(BorderFactory.createLineBorder(Color.black));
	    lblZeiriShiharaisaki.setOpaque(true);
	    lblHoushukin.setText("本年中の報酬等の金額");
	    lblHoushukin.setBounds(new Rectangle(439, 10, 137, 20));
	    lblHoushukin.setFont(CAcConstant.FONT_BODYLITERAL);
	    lblHoushukin.setHorizontalAlignment(SwingConstants.CENTER);
	    lblHoushukin.setBackground(CAcConstantMst.COLOR_LITERAL);
	    lblHoushukin.setForeground(Color.white);
	    lblHoushukin.setBorder(BorderFactory.createLineBorder(Color.black));
	    lblHoushukin.setOpaque(true);
	    lblZeiriKeihiSannyugaku.setText("左のうち必要経費算入額");
	    lblZeiriKeihiSannyugaku.setBounds(new Rectangle(577, 10, 143, 20));
	    lblZeiriKeihiSannyugaku.setFont(CAcConstant.FONT_BODYLITERAL);
	    lblZeiriKeihiSannyugaku.setHorizontalAlignment(SwingConstants.CENTER);
	    lblZeiriKeihiSannyugaku.setBackground(CAcConstantMst.COLOR_LITERAL);
	    lblZeiriKeihiSannyugaku.setForeground(Color.white);
	    lblZeiriKeihiSannyugaku.setBorder(BorderFactory.createLineBorder(Color.black));
	    lblZeiriKeihiSannyugaku.setOpaque(true);
	    lblGensen.setText("源泉徴収税額");
	    lblGensen.setBounds(new Rectangle(722, 10, 143, 20));
	    lblGensen.setFont(CAcConstant.FONT_BODYLITERAL);
	    lblGensen.setHorizontalAlignment(SwingConstants.CENTER);
	    lblGensen.setBackground(CAcConstantMst.COLOR_LITERAL);
	    lblGensen.setForeground(Color.white);
	    lblGensen.setBorder(BorderFactory.createLineBorder(Color.black));
	    lblGensen.setOpaque(true);

	    txtZeiriShiharaisaki1.setHorizontalAlignment(SwingConstants.LEFT);
	    txtZeiriShiharaisaki1.setFont(CAcConstant.FONT_CHAR);
	    txtZeiriShiharaisaki1.setBounds(new Rectangle(10, 31, 427, 20));
	    txtZeiriShiharaisaki1.setMaxLen(70);
	    txtZeiriShiharaisaki1.setDelimLine(new int[]{40},false);

	    txtHoushukin1.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtHoushukin1.setFont(CAcConstant.FONT_NUM);
	    txtHoushukin1.setBounds(new Rectangle(438, 31, 138, 20));

	    txtZeiriKeihiSannyugaku1.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtZeiriKeihiSannyugaku1.setFont(CAcConstant.FONT_NUM);
	    txtZeiriKeihiSannyugaku1.setBounds(new Rectangle(576, 31, 144, 20));

	    txtGensen1.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtGensen1.setFont(CAcConstant.FONT_NUM);
	    txtGensen1.setBounds(new Rectangle(720, 31, 145, 20));

	    txtZeiriShiharaisaki2.setHorizontalAlignment(SwingConstants.LEFT);
	    txtZeiriShiharaisaki2.setFont(CAcConstant.FONT_CHAR);
	    txtZeiriShiharaisaki2.setBounds(new Rectangle(10, 52, 427, 20));
	    txtZeiriShiharaisaki2.setMaxLen(70);
	    txtZeiriShiharaisaki2.setDelimLine(new int[]{40},false);

	    txtHoushukin2.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtHoushukin2.setFont(CAcConstant.FONT_NUM);
	    txtHoushukin2.setBounds(new Rectangle(438, 52, 138, 20));

	    txtZeiriKeihiSannyugaku2.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtZeiriKeihiSannyugaku2.setFont(CAcConstant.FONT_NUM);
	    txtZeiriKeihiSannyugaku2.setBounds(new Rectangle(576, 52, 144, 20));

	    txtGensen2.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtGensen2.setFont(CAcConstant.FONT_NUM);
	    txtGensen2.setBounds(new Rectangle(720, 52, 145, 20));


	    // Placed under the 算入額 column (x 576 to 720), not under 源泉, because displine sums only
	    // m_sannyugaku for this table.
	    lblZeirishiKeihiGokei.setRequestFocusEnabled(true);
	    lblZeirishiKeihiGokei.setOpaque(false);
	    lblZeirishiKeihiGokei.setFont(CAcConstant.FONT_NUM);
	    lblZeirishiKeihiGokei.setBounds(new Rectangle(577, 78, 139, 20));
	    lblZeirishiKeihiGokei.setHorizontalAlignment(SwingConstants.RIGHT);
	    lblZeirishiKeihiGokei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

		// The F8 and F12 in these labels match the keys handled in this_keyPressed.
		btnOK.setText("OK (F8)");
		btnOK.setBounds(new Rectangle(736, 569, 102, 26));
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnOK.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setText("閉じる (F12)");
		btnCancel.setBounds(new Rectangle(860, 569, 102, 26));
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setMargin(new Insets(2, 4, 2, 4));

		// Section headings and buttons go straight onto pnlFG. Every header, field and summary
		// label goes onto its own sub-panel, so its bounds are relative to that panel.
		pnlFG.add(lblRishiWari, null);
					pnlFGRishiWari.add(lblRiShiharaisaki,null);
					pnlFGRishiWari.add(lblShakukin, null);
					pnlFGRishiWari.add(lblRiShiWaribiki, null);
					pnlFGRishiWari.add(lblRiKeihiSannyugaku, null);
					pnlFGRishiWari.add(txtRiShiharaisaki1, null);
					pnlFGRishiWari.add(txtShakukin1, null);
					pnlFGRishiWari.add(txtRiShiWaribiki1, null);
					pnlFGRishiWari.add(txtRiKeihiSannyugaku1, null);
					pnlFGRishiWari.add(txtRiShiharaisaki2, null);
					pnlFGRishiWari.add(txtShakukin2, null);
					pnlFGRishiWari.add(txtRiShiWaribiki2, null);
					pnlFGRishiWari.add(txtRiKeihiSannyugaku2, null);
					pnlFGChidai.add(lblShiharaisaki, null);
					pnlFGChidai.add(lblBukken, null);
					pnlFGChidai.add(lblKenriChinTai, null);
					pnlFGChidai.add(lblKeihiSannyugaku, null);
					pnlFGChidai.add(lblChintai1, null);
					pnlFGChidai.add(lblKenrikin1, null);
					pnlFGChidai.add(lblKenrikin2, null);
					pnlFGChidai.add(lblChintai2, null);
		pnlFG.add(lblZeirikin, null);
					pnlFGZeirikin.add(lblZeiriShiharaisaki, null);
					pnlFGZeirikin.add(lblHoushukin, null);
					pnlFGZeirikin.add(lblZeiriKeihiSannyugaku, null);
					pnlFGZeirikin.add(lblGensen, null);
					pnlFGChidai.add(txtShiharaisaki1,null);
					pnlFGChidai.add(txtBukken1,null);
					pnlFGChidai.add(txtKenriKin1,null);
					pnlFGChidai.add(txtChinTaiRyo1,null);
					pnlFGChidai.add(txtKeihiSannyugaku1,null);
					pnlFGChidai.add(txtShiharaisaki2,null);
					pnlFGChidai.add(txtBukken2,null);
					pnlFGChidai.add(txtKenriKin2,null);
					pnlFGChidai.add(txtChinTaiRyo2,null);
					pnlFGChidai.add(txtKeihiSannyugaku2,null);
					pnlFGZeirikin.add(txtZeiriShiharaisaki1,null);
					pnlFGZeirikin.add(txtHoushukin1,null);
					pnlFGZeirikin.add(txtZeiriKeihiSannyugaku1,null);
					pnlFGZeirikin.add(txtGensen1,null);
					pnlFGZeirikin.add(txtZeiriShiharaisaki2,null);
					pnlFGZeirikin.add(txtHoushukin2,null);
					pnlFGZeirikin.add(txtZeiriKeihiSannyugaku2,null);
					pnlFGZeirikin.add(txtGensen2,null);
					pnlFGZeirikin.add(lblZeirishiKeihiGokei, null);
		// The buttons sit on pnlFG at y 569, below the 報酬 panel, which ends at 540.
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
	    pnlFG.add(lblChidai,null);

		this.setJMenuBar(jMenuBar1);
		jMenuBar1.add(menFile);
		menFile.add(meiKaishi);
		menFile.add(meiClose);
		jMenuBar1.add(menEdit);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		jMenuBar1.add(menHelp);
		menHelp.add(meiHelp);
		// The summary labels join their sub-panels last. With null layouts, only the bounds set
		// earlier decide where they appear.
		pnlFGRishiWari.add(lblRishiZaimuKingaku, null);
		pnlFGRishiWari.add(lblRishiKeihiGokei, null);
		pnlFGChidai.add(lblKeihiSannyugaku1, null);
		pnlFGChidai.add(lblChidaiZaimuKingaku, null);
		pnlFGChidai.add(lblChidaiKeihiGokei, null);
		//入力項目のセット
		setEntryFrmItems(pnlFG, 0, 0, null, null);
		addListeners();

	}

	////////////////////////////////////
	// イベント群
	///////////////////////////////////

	//名称の表示
	protected void setTitleLabels() {
		lblTitle.setText(TITLE);
		super.setTitleLabels();
		setMstFrame();
	}

	//初期値をセットする
	private void setFirststate() {
		// The form starts unmodified after each load, which keeps OK disabled until the user edits
		// something.
		setModified(false);
		IsHyoji = true;

				// Each call replaces the block fields and the record arrays with what BlueInfo
				// returns now.
				RishiBlock = BlueInfo.getRishi();
				// displine reads indexes 0 and 1 right after this. An array shorter than two
				// throws ArrayIndexOutOfBoundsException, and a null slot throws a
				// NullPointerException.
				RishiRecs = RishiBlock.getRecs();

				ChidaiBlock = BlueInfo.getChidai();
				ChidaiRecs = ChidaiBlock.getRecs();

				ZeirishiHoshuBlock = BlueInfo.getZeirishiHoshu();
				ZeirishiHoshuRecs = ZeirishiHoshuBlock.getRecs();

				// btnControl runs after the fields are filled and reads the flag cleared by
				// setModified(false) above.
				dispContents(0);
				btnControl();

	}

	//「F」ボタンの処理
	protected void setFunctionButton() {
		// F10 is the only key from F1 to F12 that is not enabled here.
		setEnabledFunctionButton(btnF1);	// ヘルプ
		setEnabledFunctionButton(btnF2);	// コピー
		setEnabledFunctionButton(btnF3);	// カット
		setEnabledFunctionButton(btnF4);	// 貼り付け
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF8);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);
		setEnabledFunctionButton(btnF12);  //閉じる


		super.setFunctionButton();
	}
	/**
	 * Closing from the window frame asks through assureModify like F12 or the 閉じる menu item,
	 * and does not call putRecs.
	 */
	protected void processWindowEvent(WindowEvent e) {
		// A closing request is handled here and is not passed to super.processWindowEvent. Every
		// other window event is passed on.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// When assureModify returns false, nothing happens and the window stays open.
			if(assureModify()) {dispose();}
	  	}
		else {super.processWindowEvent(e);}
	}
	/**
	 * After the base version runs, pnlFG's SttCompo and EndCompo are always set to null and
	 * MinIndex to 0, whatever the base version left there.
	 */
	protected void setFieldToPaint() {
		super.setFieldToPaint();
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}
	/**
	 * Records are read from BlueInfo only here, after the frame becomes visible, so each show
	 * reloads them. Until then RishiRecs, ChidaiRecs and ZeirishiHoshuRecs are the arrays from the
	 * field declarations, whose two slots are null, and displine would fail on them.
	 */
	public void show() {
		super.show();
		setFirststate();
	}

	/**
	 * startLineNum is not used. Every section always shows exactly its two rows.
	 */
	protected void dispContents(int startLineNum) {
		// Delegates to displine, which redraws all three sections at once.
		displine();
	}

	//表示処理
	private void displine(){
    	//1行目
    	txtRiShiharaisaki1.setText(RishiRecs[0].m_shiharaisaki);
    	txtShakukin1.setLong(RishiRecs[0].m_kariirekin);

    	txtRiShiWaribiki1.setLong(RishiRecs[0].m_rishi);
    	txtRiKeihiSannyugaku1.setLong(RishiRecs[0].m_sannyugaku);
    	//2行目
    	txtRiShiharaisaki2.setText(RishiRecs[1].m_shiharaisaki);
    	txtShakukin2.setLong(RishiRecs[1].m_kariirekin);

    	txtRiShiWaribiki2.setLong(RishiRecs[1].m_rishi);
    	txtRiKeihiSannyugaku2.setLong(RishiRecs[1].m_sannyugaku);
    	//計の部分(利子項目)
    	long rishiKeihiGokei = RishiRecs[0].m_sannyugaku+RishiRecs[1].m_sannyugaku;
    	lblRishiKeihiGokei.setText(CKingaku.format(rishiKeihiGokei, false));
    	// This amount comes from the block, not from the two rows. It is shown in parentheses and
    	// replaces the "(0)" text set in jbInit.
    	long zaimuKingaku = RishiBlock.getZaimuKingaku();
    	lblRishiZaimuKingaku.setText("("+CKingaku.format(zaimuKingaku, true)+")");
		//1行目
		txtShiharaisaki1.setText(ChidaiRecs[0].m_shiharaisaki);
		txtBukken1.setText(ChidaiRecs[0].m_bukken);
		txtKenriKin1.setLong(ChidaiRecs[0].m_kenrikin);
		txtChinTaiRyo1.setLong(ChidaiRecs[0].m_chinshaku);
		txtKeihiSannyugaku1.setLong(ChidaiRecs[0].m_sannyugaku);
		//2行目
		txtShiharaisaki2.setText(ChidaiRecs[1].m_shiharaisaki);
		txtBukken2.setText(ChidaiRecs[1].m_bukken);
		txtKenriKin2.setLong(ChidaiRecs[1].m_kenrikin);
		txtChinTaiRyo2.setLong(ChidaiRecs[1].m_chinshaku);
		txtKeihiSannyugaku2.setLong(ChidaiRecs[1].m_sannyugaku);
		//計の部分(地代項目)
		long chidaiKeihiGokei = ChidaiRecs[0].m_sannyugaku+ChidaiRecs[1].m_sannyugaku;
		lblChidaiKeihiGokei.setText(CKingaku.format(chidaiKeihiGokei, false));
		// Same pattern as the 利子 section: the parenthesised amount comes from ChidaiBlock, not
		// from the rows. It is formatted with true, while the row total uses false.
		long zaimuKingaku1 = ChidaiBlock.getZaimuKingaku();
		lblChidaiZaimuKingaku.setText("("+CKingaku.format(zaimuKingaku1, true)+")");

		//税理士等の報酬###################################################################
		//1行目
		txtZeiriShiharaisaki1.setText(ZeirishiHoshuRecs[0].m_shiharaisaki);
		txtHoushukin1.setLong(ZeirishiHoshuRecs[0].m_hoshu);
		txtZeiriKeihiSannyugaku1.setLong(ZeirishiHoshuRecs[0].m_sannyugaku);
		txtGensen1.setLong(ZeirishiHoshuRecs[0].m_gensen);
		//2行目
		txtZeiriShiharaisaki2.setText(ZeirishiHoshuRecs[1].m_shiharaisaki);
		txtHoushukin2.setLong(ZeirishiHoshuRecs[1].m_hoshu);
		txtZeiriKeihiSannyugaku2.setLong(ZeirishiHoshuRecs[1].m_sannyugaku);
		txtGensen2.setLong(ZeirishiHoshuRecs[1].m_gensen);
		//必要経費算入額の合計
		long zeirishiKeihiGokei = ZeirishiHoshuRecs[0].m_sannyugaku+ZeirishiHoshuRecs[1].m_sannyugaku;
		lblZeirishiKeihiGokei.setText(CKingaku.format(zeirishiKeihiGokei, false));
    }

	//最終判定
	private boolean finalCheck(){
		return true;
	}

	/**
	 * OK and its menu item follow the modified flag. F2 to F4 mirror the edit menu only while
	 * Shift is held, before setBackSideFunctionVisible is called.
	 */
	protected void btnControl() {
		btnOK.setEnabled(isModified());
		meiKaishi.setEnabled(btnOK.isEnabled());
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		// IsShiftPressed is a base-class flag. Without Shift, btnF2 to btnF4 keep whatever enabled
		// state they already had.
		if(IsShiftPressed) {
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}
	}

    /**
     * Any change marks the form modified, which is what enables OK.
     */
    protected void onChangedShori(SyreLiaEvent e) {
    	// In this class, only setFirststate clears the flag again.
    	setModified(true);
		// btnControl must follow so that OK and its menu item pick up the new flag at once.
		btnControl();
    }


	/**
	 * Only the confirmed field is copied into its record through the setter. Then everything is
	 * redisplayed so the 計 labels pick up the new value. Sources are matched by object identity,
	 * and at most one branch runs per event.
	 */
	protected void onConfirmShori(SyreLiaEvent e) {
		// The base handler runs before the record update and the redisplay.
		super.onConfirmShori(e);

		// An event from a component not listed below changes no record but still reaches
		// dispContents at the end.
		if(e.Source == txtRiShiharaisaki1) {
			// Text fields are stored with getText and amount fields with getLong. Both go through
			// the record's setter rather than assigning the public field that displine reads.
			RishiRecs[0].setShiharaisaki(txtRiShiharaisaki1.getText());
		}
		else if(e.Source == txtShakukin1) {
			RishiRecs[0].setKariirekin(txtShakukin1.getLong());
		}
		else if(e.Source == txtRiShiWaribiki1) {
			RishiRecs[0].setRishi(txtRiShiWaribiki1.getLong());
		}
		else if(e.Source == txtRiKeihiSannyugaku1) {
			RishiRecs[0].setSannyugaku(txtRiKeihiSannyugaku1.getLong());
		}
		else if(e.Source == txtRiShiharaisaki2) {
			RishiRecs[1].setShiharaisaki(txtRiShiharaisaki2.getText());
		}
		else if(e.Source == txtShakukin2) {
			RishiRecs[1].setKariirekin(txtShakukin2.getLong());
		}
		else if(e.Source == txtRiShiWaribiki2) {
			RishiRecs[1].setRishi(txtRiShiWaribiki2.getLong());
		}
		else if(e.Source == txtRiKeihiSannyugaku2) {
			RishiRecs[1].setSannyugaku(txtRiKeihiSannyugaku2.getLong());
		}
	    else if(e.Source == txtShiharaisaki1) {
			ChidaiRecs[0].setShiharaisaki(txtShiharaisaki1.getText());
		}
	    else if(e.Source == txtBukken1) {
			ChidaiRecs[0].setBukken(txtBukken1.getText());
		}
	    else if(e.Source == txtKenriKin1) {
			ChidaiRecs[0].setKenrikin(txtKenriKin1.getLong());
		}
		else if(e.Source == txtChinTaiRyo1) {
			ChidaiRecs[0].setChinshaku(txtChinTaiRyo1.getLong());
		}
	    else if(e.Source == txtKeihiSannyugaku1) {
			ChidaiRecs[0].setSannyugaku(txtKeihiSannyugaku1.getLong());
		}
	    else if(e.Source == txtShiharaisaki2) {
			ChidaiRecs[1].setShiharaisaki(txtShiharaisaki2.getText());
		}
	    else if(e.Source == txtBukken2) {
			ChidaiRecs[1].setBukken(txtBukken2.getText());
		}
	    else if(e.Source == txtKenriKin2) {
			ChidaiRecs[1].setKenrikin(txtKenriKin2.getLong());
		}
		else if(e.Source == txtChinTaiRyo2) {
			ChidaiRecs[1].setChinshaku(txtChinTaiRyo2.getLong());
		}
	    else if(e.Source == txtKeihiSannyugaku2) {
			ChidaiRecs[1].setSannyugaku(txtKeihiSannyugaku2.getLong());
		}
		else if(e.Source == txtZeiriShiharaisaki1) {
			ZeirishiHoshuRecs[0].setShiharaisaki(txtZeiriShiharaisaki1.getText());
		}
	    else if(e.Source == txtHoushukin1) {
			ZeirishiHoshuRecs[0].setHoshu(txtHoushukin1.getLong());
		}
	    else if(e.Source == txtZeiriKeihiSannyugaku1) {
			ZeirishiHoshuRecs[0].setSannyugaku(txtZeiriKeihiSannyugaku1.getLong());
		}
	    else if(e.Source == txtGensen1) {
			ZeirishiHoshuRecs[0].setGensen(txtGensen1.getLong());
		}
		else if(e.Source == txtZeiriShiharaisaki2) {
			ZeirishiHoshuRecs[1].setShiharaisaki(txtZeiriShiharaisaki2.getText());
		}
	    else if(e.Source == txtHoushukin2) {
			ZeirishiHoshuRecs[1].setHoshu(txtHoushukin2.getLong());
		}
	    else if(e.Source == txtZeiriKeihiSannyugaku2) {
			ZeirishiHoshuRecs[1].setSannyugaku(txtZeiriKeihiSannyugaku2.getLong());
		}
	    else if(e.Source == txtGensen2) {
			ZeirishiHoshuRecs[1].setGensen(txtGensen2.getLong());
		}

		// Worked example: with 20000 already in row 1, confirming 5000 in txtRiKeihiSannyugaku2
		// calls setSannyugaku(5000). displine then reads m_sannyugaku back and shows a 利子 total of
		// 25000 if the setter stored the value as given. The redisplay also rewrites every other
		// field from its record.
		dispContents(0);
	}

    //エンター時の処理
    protected JComponent onEnteredShori(SyreLiaEvent e) {
    	// Enter on either button runs its action first. The base handler is called afterwards in
    	// every case, and its return value is passed on.
    	if(e.Source == btnOK) {
    		btnOK_entered();
    	}
    	else if(e.Source == btnCancel) {
    		btnCancel_entered();
    	}
    	return super.onEnteredShori(e);
    }
	/**
	 * Does nothing while OK is disabled, and btnControl enables it only after a change, so F8 and
	 * the OK menu item do nothing on an untouched form. Records are handed back to their blocks
	 * only here. finalCheck returns true in every case, so any row content is accepted.
	 */
	private void btnOK_entered() {
		if(!btnOK.isEnabled()) {return;};
		if(!finalCheck()) {return;}
		// The blocks are updated in the order 利子, 地代, 報酬. If one putRecs call throws, the later
		// ones do not run and the frame is not disposed.
		RishiBlock.putRecs(RishiRecs);
		ChidaiBlock.putRecs(ChidaiRecs);
		ZeirishiHoshuBlock.putRecs(ZeirishiHoshuRecs);
		// dispose runs only after all three blocks have their records back.
		dispose();
	}
	/**
	 * Closes without putRecs. If assureModify returns false, the frame stays open.
	 */
	private void btnCancel_entered() {
		// btnControl never changes btnCancel's enabled state, unlike btnOK's.
		if(!btnCancel.isEnabled()) {return;}
		if(!assureModify()) {return;}
		dispose();
	}

	/**
	 * Only calls the base version. The OK and Close paths both end here.
	 */
	public void dispose() {
		super.dispose();
	}

	/**
	 * The base handler runs first. F12 and F8 then act as Close and OK, and each returns, so only
	 * one of them fires per key.
	 */
	protected void this_keyPressed(KeyEvent e) {
		// The base key handler sees every key, including F8 and F12, before this method acts on
		// them.
		super.this_keyPressed(e, 0, 0);
		if(e.getKeyCode() == KeyEvent.VK_F12) {
			btnCancel_entered();
			return;
		}
		// F8 reaches btnOK_entered, which returns at once while OK is disabled.
		if(e.getKeyCode() == KeyEvent.VK_F8) {
			btnOK_entered();
			return;
		}
	}

	//[OK]の処理
	private void meiKaishi_actionPerformed(ActionEvent e) {
		// Takes the same path as F8 and Enter on the OK button, including the enabled check.
		btnOK_entered();
	}

	//ファイル->閉じる
	private void meiClose_actionPerformed(ActionEvent e) {
		btnCancel_entered();
	}

	//ヘルプ-> ヘルプ
	private void meiHelp_actionPerformed(ActionEvent e) {
		// Passes a null event to the base F1 handler, which therefore must not read its argument.
		btnF1_actionPerformed(null);
	}

	/**
	 * Not connected to any menu item in jbInit.
	 */
	private void meiVersion_actionPerformed(ActionEvent e) {
	}
	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}
	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}
	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}
	protected long getMyHelpTopic() {return -1;}
	protected boolean isWidesize() {return true;}

}
