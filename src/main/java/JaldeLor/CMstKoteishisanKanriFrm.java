/*
 * Swing entry screen that loads, edits and saves one fixed-asset management record together with a
 * scrollable list of journal rows. The management record holds five rounding modes and a subsidy
 * account with an optional sub-account. Each journal row holds an account, a debit account and a
 * credit account, each with a sub-account. Pressing the display button reads both masters in a
 * background CAcWait, and dispContents then paints MaxMeisai screen rows from MyArrayShiwake
 * starting at TopIndex[Bodysu]. Entry events keep MstShiwake pointing at the record of the row
 * being edited and write each checked field into it or into MstKanri. F8 validates everything with
 * finalCheck and writes both masters back; cancel and close release the arrays first.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRefText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CKoteishisanKanriMst;
import AcData.MstRec.CKoteishisanShiwakeMst;

import SyreLia.CEntryCommonSetting;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcRec;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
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
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * MstKanri and MstShiwake are mutable cursors shared by all handlers. Row checks write into
 * MstShiwake, so each path that calls them first points it at the record of the edited row.
 * dispLine also reads the row to paint from MstShiwake rather than from a parameter.
 */
public class CMstKoteishisanKanriFrm extends CJaldeLorFrm {

	JPanel contentPane;

	// 項目
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	// 項目
	CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
	// 項目
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
	// 1,2F共用
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();

	/** マスターCMstArray */
	private CMstArray MyArrayKanri;
	/**
	 * Every record index in this class refers to this array, whose valid indices run from
	 * getMinIndex() inclusive to getMaxIndex() exclusive; MyArrayKanri only serves getMst and
	 * updateMst for the single management record.
	 */
	private CMstArray MyArrayShiwake;

	/** 固定資産管理マスター */
	private CKoteishisanKanriMst MstKanri;

	/** 固定資産仕訳マスター */
	private CKoteishisanShiwakeMst MstShiwake;

	// 表示
	CAcButton btnHyoji = new CAcButton();

	// 端数処理
	JLabel lblTitleHasuShori = new JLabel();
	CFieldGroupSub pnlFGHasuShori = new CFieldGroupSub();
	/**
	 * checkcmbHasuShori1 to 5 match these strings literally and dispContents selects them back by
	 * text, mapping 切り上げ to 3, 切り捨て to 2 and 四捨五入 to 1, so renaming an item here breaks both
	 * directions unless those methods change with it.
	 */
	private String HasuShoris[] = { "切り上げ", "切り捨て", "四捨五入" };
	JLabel lblHasuShori1 = new JLabel();
	/**
	 * Combo n feeds MstKanri.HasuShoriN through checkcmbHasuShoriN, both on confirm and again at
	 * the start of F8.
	 */
	CAcCombo cmbHasuShori1 = new CAcCombo(HasuShoris);
	JLabel lblHasuShori2 = new JLabel();
	CAcCombo cmbHasuShori2 = new CAcCombo(HasuShoris);
	JLabel lblHasuShori3 = new JLabel();
	CAcCombo cmbHasuShori3 = new CAcCombo(HasuShoris);
	JLabel lblHasuShori4 = new JLabel();
	CAcCombo cmbHasuShori4 = new CAcCombo(HasuShoris);
	JLabel lblHasuShori5 = new JLabel();
	CAcCombo cmbHasuShori5 = new CAcCombo(HasuShoris);

	// 国庫補助金項目
	JLabel lblTitleHojokinKamoku = new JLabel();
	CFieldGroupSub pnlFGHojokin = new CFieldGroupSub();
	JLabel lblHojokin = new JLabel();
	/**
	 * checktxtHojokinKamoku stores the subsidy account chosen here in MstKanri, and txtHojokinHojo
	 * is editable only while that account has sub-accounts.
	 */
	CAcRefText txtHojokinKamoku = new CAcRefText();
	CAcRefText txtHojokinHojo = new CAcRefText();
	/**
	 * Stays null until the last step of jbInit. dispContents looks HojokinKamokuCD up in it
	 * whenever that code is non-null, so it must be assigned before show() triggers the first
	 * redraw.
	 */
	CRefArray mHojokinKamokuArray = null;
	CPopupRefSortList mHojokinKamokuPopupList;
	/**
	 * Replaced by getHojokinHojoArray on focus and by dispContents with the sub-account list of
	 * the subsidy account.
	 */
	CRefArray mHojokinHojoArray = null;
	CPopupRefSortList mHojokinHojoPopupList;

	// スクロールバー
	JScrollBar bodyScrollBar = new JScrollBar();

	// 仕訳設定項目
	JLabel lblTitleShiwake = new JLabel();
	CFieldGroupSub pnlFGShiwake = new CFieldGroupSub();
	JLabel lblKamoku = new JLabel();
	JLabel lblHojo = new JLabel();
	JLabel lblKamokuKari = new JLabel();
	JLabel lblHojoKari = new JLabel();
	JLabel lblKamokuKashi = new JLabel();
	JLabel lblHojoKashi = new JLabel();
	CAcRefText txtKamoku = new CAcRefText();
	CAcRefText txtHojo = new CAcRefText();
	CAcRefText txtKamokuKari = new CAcRefText();
	CAcRefText txtHojoKari = new CAcRefText();
	CAcRefText txtKamokuKashi = new CAcRefText();
	CAcRefText txtHojoKashi = new CAcRefText();

	// 明細欄の数 (必ず 1 以上にすること）
	private int MaxMeisai = 10;

	/**
	 * Field initializers run top to bottom, so MaxMeisai is already 10 here; moving its
	 * declaration below these arrays would size them to zero. Each array is one grid column
	 * indexed by screen row 0 to MaxMeisai-1, never by record index.
	 */
	CAcRefText[] txtkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txthojo = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkamokukari = new CAcRefText[MaxMeisai];
	CAcRefText[] txthojokari = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkamokukashi = new CAcRefText[MaxMeisai];
	CAcRefText[] txthojokashi = new CAcRefText[MaxMeisai];

	/**
	 * Each grid column has its own account list and popup field, so a popup built for one column
	 * does not replace another column's popup.
	 */
	CRefArray mKamokuArray = CRefTables.getKamoku();
	CPopupRefSortList mKamokuPopupList;
	/**
	 * Starts as an account list and is replaced by getHojoArray with the sub-account list of the
	 * row's account; the debit and credit sub-account arrays below are replaced the same way by
	 * getHojoArrayKari and getHojoArrayKashi.
	 */
	CRefArray mHojoArray = CRefTables.getKamoku();
	CPopupRefSortList mHojoPopupList;
	CRefArray mKamokuArrayKari = CRefTables.getKamoku();
	CPopupRefSortList mKamokuPopupListKari;
	CRefArray mHojoArrayKari = CRefTables.getKamoku();
	CPopupRefSortList mHojoPopupListKari;
	CRefArray mKamokuArrayKashi = CRefTables.getKamoku();
	CPopupRefSortList mKamokuPopupListKashi;
	CRefArray mHojoArrayKashi = CRefTables.getKamoku();
	CPopupRefSortList mHojoPopupListKashi;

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

	Border border1;

	// 読み込み件数
	int cntRead = 0;

	/**
	 * The listener is attached before the arrays are initialized, and all controls are built by
	 * jbInit before pnlFG.setup runs. A CAcException becomes a CAcInstanceException for the
	 * caller, while any other exception is only printed and construction returns normally.
	 */
	public CMstKoteishisanKanriFrm() throws CAcInstanceException {
		try {
			MyArrayKanri = new CMstArray();
			MyArrayShiwake = new CMstArray();

			// Registered before initializeMst and init, so the scroll-bar updates are in place
			// before any read on MyArrayShiwake can start.
			myArrayListenerShori();

			// Enabling window events lets processWindowEvent below see WINDOW_CLOSING without a
			// separate WindowListener.
			this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			MyArrayKanri.initializeMst();
			MyArrayShiwake.initializeMst();

			// The two arrays get different first init arguments but the same program ID taken from
			// this frame.
			MyArrayKanri.init(17466, COperationInfo.getPgID(this));
			MyArrayShiwake.init(17467, COperationInfo.getPgID(this));

			jbInit();

			// Runs last, once jbInit has placed every component inside pnlFG.
			pnlFG.setup();
		} catch (CAcException e) {
			// Only CAcException is wrapped here; the generic catch below handles everything else.
			throw new CAcInstanceException(e);
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the absolute-positioned layout: a header strip with the display button, then a body
	 * panel holding the rounding block, the subsidy block and the journal grid, plus File, Edit
	 * and Help menus. The closing steps register the rows with the base frame, add listeners, set
	 * field lengths and mode sensitivity, and load the subsidy account list.
	 */
	public void jbInit() throws Exception {

		contentPane = (JPanel) this.getContentPane();
		border1 = BorderFactory.createCompoundBorder(BorderFactory
				.createEtchedBorder(Color.white, new Color(148, 145, 140)),
				BorderFactory.createEmptyBorder(0, 0, 0, 2));

		// メイン画面（２画面共用）
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		// With null layouts every child is placed by setBounds, so these coordinates only fit
		// while the frame stays 800 by 600 and cannot be resized.
		this.setSize(new Dimension(800, 600));
		this.setResizable(false);
		this.setTitle("固定資産管理設定");

		// 項目
		pnlFG.setBodyInterval(20);
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

		// 項目 Sub
		pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGHdSub.setOpaque(false);
		pnlFGHdSub.setBounds(new Rectangle(10, 42, 781, 32));
		pnlFGHdSub.setLayout(null);

		// 1,2F共用 Sub
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		// Starts at y 79, five pixels below the header strip that begins at y 42 and is 32 high.
		pnlFGSub.setBounds(new Rectangle(0, 79, 800, 406));
		pnlFGSub.setLayout(null);

		// 項目 Sub
		pnlFGBdSub.setBounds(new Rectangle(10, 0, 781, 404));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

		// 表示ボタンべースの位置
		btnHyoji.setFont(CAcConstant.FONT_CHAR);
		btnHyoji.setOpaque(true);
		btnHyoji.setMargin(new Insets(2, 0, 2, 0));
		btnHyoji.setText("表示");
		// A press reaches btnHyoji_entered through onEnteredShori, which is where the data is
		// actually loaded.
		btnHyoji.setBounds(new Rectangle(82, 5, 80, 21));
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		// 端数処理
		lblTitleHasuShori.setText("円未満端数処理の設定");
		lblTitleHasuShori.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblTitleHasuShori.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTitleHasuShori.setBounds(new Rectangle(10, 5, 126, 22));
		pnlFGHasuShori.setLayout(null);
		// Two columns of rounding settings: combos 1 to 3 at x 195 on rows y 4, 27 and 50, and
		// combos 4 and 5 at x 470 on the first two rows.
		pnlFGHasuShori.setBounds(new Rectangle(10, 25, 570, 75));
		pnlFGHasuShori.setOpaque(false);
		pnlFGHasuShori.setBorder(BorderFactory.createEtchedBorder());
		lblHasuShori1.setText("償却計算の円未満端数処理");
		lblHasuShori1.setBounds(new Rectangle(10, 4, 180, 20));
		lblHasuShori1.setFont(CAcConstant.FONT_BODYLITERAL);
		lblHasuShori1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		cmbHasuShori1.setBounds(new Rectangle(195, 4, 90, 21));
		lblHasuShori2.setText("残存価格の円未満端数処理");
		lblHasuShori2.setBounds(new Rectangle(10, 27, 180, 20));
		lblHasuShori2.setFont(CAcConstant.FONT_BODYLITERAL);
		lblHasuShori2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		cmbHasuShori2.setBounds(new Rectangle(195, 27, 90, 21));
		lblHasuShori3.setText("残存可能限度額の円未満端数処理");
		lblHasuShori3.setBounds(new Rectangle(10, 50, 180, 20));
		lblHasuShori3.setFont(CAcConstant.FONT_BODYLITERAL);
		lblHasuShori3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		cmbHasuShori3.setBounds(new Rectangle(195, 50, 90, 21));
		lblHasuShori4.setText("保証額の円未満端数処理");
		lblHasuShori4.setBounds(new Rectangle(320, 4, 180, 20));
		lblHasuShori4.setFont(CAcConstant.FONT_BODYLITERAL);
		lblHasuShori4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		cmbHasuShori4.setBounds(new Rectangle(470, 4, 90, 21));
		lblHasuShori5.setText("均等償却の円未満端数処理");
		lblHasuShori5.setBounds(new Rectangle(320, 27, 180, 20));
		lblHasuShori5.setFont(CAcConstant.FONT_BODYLITERAL);
		lblHasuShori5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		cmbHasuShori5.setBounds(new Rectangle(470, 27, 90, 21));

		// 国庫補助金項目
		lblTitleHojokinKamoku.setText("国庫補助金科目指定");
		lblTitleHojokinKamoku.setBounds(new Rectangle(10, 102, 126, 22));
		lblTitleHojokinKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTitleHojokinKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		pnlFGHojokin.setBorder(BorderFactory.createEtchedBorder());
		pnlFGHojokin.setOpaque(false);
		pnlFGHojokin.setBounds(new Rectangle(10, 122, 375, 29));
		pnlFGHojokin.setLayout(null);
		lblHojokin.setText("国庫補助金");
		lblHojokin.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblHojokin.setFont(CAcConstant.FONT_BODYLITERAL);
		lblHojokin.setBounds(new Rectangle(10, 4, 90, 20));
		txtHojokinKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtHojokinKamoku.setBounds(new Rectangle(80, 4, 140, 21));
		txtHojokinKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtHojokinHojo.setHorizontalAlignment(SwingConstants.LEFT);
		txtHojokinHojo.setBounds(new Rectangle(225, 4, 140, 21));
		txtHojokinHojo.setMargin(CAcConstant.MARGIN_CHAR);

		// スクロールバー
		bodyScrollBar.setVisibleAmount(MaxMeisai);
		// These are only the starting values; setbodyScrollBar and the read listener later reset
		// value, extent, minimum and maximum from TopIndex[Bodysu] and the loaded record range.
		bodyScrollBar.setMinimum(1);
		bodyScrollBar.setMaximum(MaxMeisai - 1);
		bodyScrollBar.setBlockIncrement(MaxMeisai);
		bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
		bodyScrollBar.setBounds(new Rectangle(732, 22, 22,
				201 + extendstoH768));
		bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				bodyScrollBar_adjustmentValueChanged(e);
			}
		});

		// 仕訳設定項目
		lblTitleShiwake.setText("仕訳設定");
		lblTitleShiwake.setBounds(new Rectangle(10, 153, 126, 22));
		lblTitleShiwake.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTitleShiwake.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		pnlFGShiwake.setBorder(BorderFactory.createEtchedBorder());
		pnlFGShiwake.setOpaque(false);
		// Headers and fields share six x positions, 0, 122, 244, 366, 488 and 610, each 121 wide
		// with a one-pixel gap, so header n sits directly above field column n.
		pnlFGShiwake.setBounds(new Rectangle(10, 173, 755, 224));
		pnlFGShiwake.setLayout(null);

		// 明細欄の見出し
		lblKamoku.setText("科目");
		lblKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKamoku.setForeground(Color.white);
		lblKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKamoku.setOpaque(true);
		lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKamoku.setBounds(new Rectangle(0, 0, 121, 21));
		lblKamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblHojo.setText("補助科目");
		lblHojo.setFont(CAcConstant.FONT_BODYLITERAL);
		lblHojo.setForeground(Color.white);
		lblHojo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblHojo.setOpaque(true);
		lblHojo.setHorizontalAlignment(SwingConstants.CENTER);
		lblHojo.setBounds(new Rectangle(122, 0, 121, 21));
		lblHojo.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKamokuKari.setText("借方科目");
		lblKamokuKari.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKamokuKari.setForeground(Color.white);
		lblKamokuKari.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKamokuKari.setOpaque(true);
		lblKamokuKari.setHorizontalAlignment(SwingConstants.CENTER);
		lblKamokuKari.setBounds(new Rectangle(244, 0, 121, 21));
		lblKamokuKari.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblHojoKari.setText("借方補助科目");
		lblHojoKari.setFont(CAcConstant.FONT_BODYLITERAL);
		lblHojoKari.setForeground(Color.white);
		lblHojoKari.setBorder(BorderFactory.createLineBorder(Color.black));
		lblHojoKari.setOpaque(true);
		lblHojoKari.setHorizontalAlignment(SwingConstants.CENTER);
		lblHojoKari.setBounds(new Rectangle(366, 0, 121, 21));
		lblHojoKari.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblKamokuKashi.setText("貸方科目");
		lblKamokuKashi.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKamokuKashi.setForeground(Color.white);
		lblKamokuKashi.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKamokuKashi.setOpaque(true);
		lblKamokuKashi.setHorizontalAlignment(SwingConstants.CENTER);
		lblKamokuKashi.setBounds(new Rectangle(488, 0, 121, 21));
		lblKamokuKashi.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
		lblHojoKashi.setText("貸方補助科目");
		lblHojoKashi.setFont(CAcConstant.FONT_BODYLITERAL);
		lblHojoKashi.setForeground(Color.white);
		lblHojoKashi.setBorder(BorderFactory.createLineBorder(Color.black));
		lblHojoKashi.setOpaque(true);
		lblHojoKashi.setHorizontalAlignment(SwingConstants.CENTER);
		lblHojoKashi.setBounds(new Rectangle(610, 0, 121, 21));
		lblHojoKashi.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);

		// 明細欄の項目１行目
		txtKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		// The designed first row sits at y 22, just below the 21-pixel headers; these six fields
		// become slot 0 of the column arrays further down.
		txtKamoku.setFont(CAcConstant.FONT_CHAR);
		txtKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtKamoku.setBounds(new Rectangle(0, 22, 121, 20));
		txtHojo.setMargin(CAcConstant.MARGIN_CHAR);
		txtHojo.setFont(CAcConstant.FONT_CHAR);
		txtHojo.setHorizontalAlignment(SwingConstants.LEFT);
		txtHojo.setBounds(new Rectangle(122, 22, 121, 20));
		txtKamokuKari.setMargin(CAcConstant.MARGIN_CHAR);
		txtKamokuKari.setFont(CAcConstant.FONT_CHAR);
		txtKamokuKari.setHorizontalAlignment(SwingConstants.LEFT);
		txtKamokuKari.setBounds(new Rectangle(244, 22, 121, 20));
		txtHojoKari.setMargin(CAcConstant.MARGIN_CHAR);
		txtHojoKari.setFont(CAcConstant.FONT_CHAR);
		txtHojoKari.setHorizontalAlignment(SwingConstants.LEFT);
		txtHojoKari.setBounds(new Rectangle(366, 22, 121, 20));
		txtKamokuKashi.setMargin(CAcConstant.MARGIN_CHAR);
		txtKamokuKashi.setFont(CAcConstant.FONT_CHAR);
		txtKamokuKashi.setHorizontalAlignment(SwingConstants.LEFT);
		txtKamokuKashi.setBounds(new Rectangle(488, 22, 121, 20));
		txtHojoKashi.setMargin(CAcConstant.MARGIN_CHAR);
		txtHojoKashi.setFont(CAcConstant.FONT_CHAR);
		txtHojoKashi.setHorizontalAlignment(SwingConstants.LEFT);
		txtHojoKashi.setBounds(new Rectangle(610, 22, 121, 20));

		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);

		// Close, register, line insert, line delete, cancel and help each forward to the matching
		// function-key handler with a null event, so those handlers take the same path as a key
		// press except where they test e.
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setText("終了（X）");
		meiClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});
		meiToroku.setMnemonic('S');
		meiToroku.setText("登録（S）");
		meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
		// Ctrl+S runs the same save path as F8 through meiToroku_actionPerformed.
		meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				KeyEvent.VK_S, java.awt.Event.CTRL_MASK, false));
		meiToroku.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiToroku_actionPerformed(e);
			}
		});

		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setMnemonic('C');
		meiCopy.setText("コピー（C）");
		meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
		// Ctrl+C, Ctrl+X and Ctrl+V call lineCopy, lineCut and linePaste directly, without going
		// through a function-key handler.
		meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C,
				java.awt.Event.CTRL_MASK, false));
		meiCopy.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setMnemonic('T');
		meiTrim.setText("切り取り（T）");
		meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X,
				java.awt.Event.CTRL_MASK, false));
		meiTrim.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setMnemonic('P');
		meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPaste.setText("貼り付け（P）");
		meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				KeyEvent.VK_V, java.awt.Event.CTRL_MASK, false));
		meiPaste.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});
		// Line insert and line delete have no accelerator; their enabled state mirrors F2 and F3
		// in btnControl.
		meiLineIns.setMnemonic('I');
		meiLineIns.setBackground(CAcConstantMst.COLOR_PNL1);
		meiLineIns.setText("行挿入（I）");
		meiLineIns.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiLineIns_actionPerformed(e);
			}
		});
		meiLineDel.setMnemonic('D');
		meiLineDel.setBackground(CAcConstantMst.COLOR_PNL1);
		meiLineDel.setText("行削除（D）");
		meiLineDel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiLineDel_actionPerformed(e);
			}
		});
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTorikeshi_actionPerformed(e);
			}
		});

		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});

		// Only slot 0 is set here, to the designed first-row fields; the grid panel then receives
		// each whole column array.
		txtkamoku[0] = txtKamoku;
		txthojo[0] = txtHojo;
		txtkamokukari[0] = txtKamokuKari;
		txthojokari[0] = txtHojoKari;
		txtkamokukashi[0] = txtKamokuKashi;
		txthojokashi[0] = txtHojoKashi;

		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGHdSub, null);
		pnlFGHdSub.add(btnHyoji, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGBdSub, null);

		pnlFGBdSub.add(lblTitleHasuShori, null);
		pnlFGBdSub.add(pnlFGHasuShori, null);
		pnlFGHasuShori.add(lblHasuShori1, null);
		pnlFGHasuShori.add(cmbHasuShori1, null);
		pnlFGHasuShori.add(lblHasuShori2, null);
		pnlFGHasuShori.add(cmbHasuShori2, null);
		pnlFGHasuShori.add(lblHasuShori3, null);
		pnlFGHasuShori.add(cmbHasuShori3, null);
		pnlFGHasuShori.add(lblHasuShori4, null);
		pnlFGHasuShori.add(cmbHasuShori4, null);
		pnlFGHasuShori.add(lblHasuShori5, null);
		pnlFGHasuShori.add(cmbHasuShori5, null);
		pnlFGBdSub.add(lblTitleHojokinKamoku, null);
		pnlFGBdSub.add(pnlFGHojokin, null);
		pnlFGHojokin.add(lblHojokin, null);
		pnlFGHojokin.add(txtHojokinKamoku, null);
		pnlFGHojokin.add(txtHojokinHojo, null);
		pnlFGBdSub.add(lblTitleShiwake, null);
		pnlFGBdSub.add(pnlFGShiwake, null);
		pnlFGShiwake.add(bodyScrollBar, null);
		pnlFGShiwake.add(lblKamoku, null);
		pnlFGShiwake.add(lblHojo, null);
		pnlFGShiwake.add(lblKamokuKari, null);
		pnlFGShiwake.add(lblHojoKari, null);
		pnlFGShiwake.add(lblKamokuKashi, null);
		pnlFGShiwake.add(lblHojoKashi, null);
		pnlFGShiwake.add(txtkamoku, null);
		pnlFGShiwake.add(txthojo, null);
		pnlFGShiwake.add(txtkamokukari, null);
		pnlFGShiwake.add(txthojokari, null);
		pnlFGShiwake.add(txtkamokukashi, null);
		pnlFGShiwake.add(txthojokashi, null);
		menFile.add(meiToroku);
		menFile.add(meiClose);
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menHelp);
		this.setJMenuBar(jMenuBar1);

		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.add(meiLineIns);
		menEdit.add(meiLineDel);
		menEdit.addSeparator();
		menEdit.add(meiTorikeshi);
		menHelp.add(meiHelp);
		// Called after every component is in pnlFG and before addListeners.
		setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, lblTitleHasuShori);
		addListeners();
		pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);

		setMaxKetasu();
		// Marks the combos and both subsidy fields as mode sensitive, so changeNyuryokuMode can
		// switch them with the grid.
		setModeSensitiveALL();

		// 初期設定

		// 国庫補助金科目
		mHojokinKamokuArray = CRefTables.getKamoku();
	}

	/**
	 * The frame title is copied into the inherited title label before the base class runs, and
	 * setMstFrame is applied afterwards.
	 */
	protected void setTitleLabels() {
		lblTitle.setText(this.getTitle());
		super.setTitleLabels();
		this.setMstFrame();
	}

	/**
	 * F5, F6, F9 and F11 are passed to setEnabledFunctionButton before the base setup.
	 */
	protected void setFunctionButton() {
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);
		super.setFunctionButton();
	}

	/**
	 * setFirststate runs before the frame becomes visible, so the first paint already has an empty
	 * management record, input mode off and blank grid rows.
	 */
	public void show() {
		setFirststate();
		super.show();
	}

	protected void processWindowEvent(WindowEvent e) {

		// Closing is handled here instead of by the base class: the frame is disposed only when
		// assureModify agrees, otherwise the window stays open with its edits.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			clearSelectedLine();
			if (assureModify()) {
				this.dispose();
			}
		} else {
			super.processWindowEvent(e);
		}
	}

	/**
	 * Each array is told to stop receiving before it is terminated, the management array first,
	 * and only then is the frame itself disposed.
	 */
	public void dispose() {

		MyArrayKanri.stopReceiving();
		MyArrayKanri.terminateMst();
		MyArrayShiwake.stopReceiving();
		MyArrayShiwake.terminateMst();
		super.dispose();
	}

	/** クラスの特定のイベントリスナー */

	protected JComponent onEnteredShori(SyreLiaEvent e) {

		// Only the display button gets extra handling; every entered event still goes to the base
		// class afterwards.
		if (e.Source == btnHyoji) {
			btnHyoji_entered(e);
		}
		return super.onEnteredShori(e);
	}

	/** クラスの特定のイベントリスナー */
	protected void onFocusGetShori(SyreLiaEvent e) {

		// The base handler runs first; then a popup list is built for the field that gained focus,
		// dated by kishu, the start date of the current fiscal year.
		super.onFocusGetShori(e);

		// 期首日取得
		CDateRec kishu = CAppInfo.getAppInfo().AcNendoInfo.getCurrentNendo()
				.getKishu();
		// 国庫補助金科目
		if (e.Source == txtHojokinKamoku) {
			// An empty or missing subsidy account list shows messages 9 and 10 and leaves the
			// field without a new popup.
			if (mHojokinKamokuArray != null
					&& mHojokinKamokuArray.getSize() > 0) {
				mHojokinKamokuPopupList = new CPopupRefSortList(this,
						mHojokinKamokuArray, kishu);
				txtHojokinKamoku.setPopupList(mHojokinKamokuPopupList);
			} else { // フォーカスはセットせずに、メッセージだけだす
				setErrMsgLabel(getCurrentCompo(), CMessages.getMessage(9),
						CMessages.getMessage(10));
			}
		}
		// 国庫補助金補助科目
		if (e.Source == txtHojokinHojo) {
			// The sub-account popup depends on the account currently held by txtHojokinKamoku, so
			// it is rebuilt on every focus rather than once.
			CKamokuRec wKamoku =
					(CKamokuRec) txtHojokinKamoku.getRefRec();
			mHojokinHojoPopupList = getHojokinHojoArray(txtHojokinKamoku,
					wKamoku, kishu);
			txtHojokinHojo.setPopupList(mHojokinHojoPopupList);
		}
		// Grid fields arrive with the whole column array in e.Source and the screen row in
		// e.Index; the popup is attached to that row's own field.
		if (e.Source == txtkamoku) {
			if (mKamokuArray != null) {
				// 立ち上げ時
				if (mKamokuArray.getSize() < 0) {
				} else {
					mKamokuPopupList = new CPopupRefSortList(this, mKamokuArray,
							kishu);
					txtkamoku[e.Index].setPopupList(mKamokuPopupList);
				}
			}
		}
		// The sub-account list comes from the account field of the same screen row; a null popup
		// is set when that row has no account or the account has no sub-accounts.
		if (e.Source == txthojo) {
			CAcRefText wskamoku = txtkamoku[e.Index];
			CKamokuRec wKamoku = (CKamokuRec) wskamoku.getRefRec();
			mHojoPopupList = getHojoArray(txthojo[e.Index], wKamoku, kishu);
			txthojo[e.Index].setPopupList(mHojoPopupList);
		}
		if (e.Source == txtkamokukari) {
			if (mKamokuArrayKari != null) {
				// 立ち上げ時
				if (mKamokuArrayKari.getSize() < 0) {

				} else {
					mKamokuPopupListKari = new CPopupRefSortList(this,
							mKamokuArrayKari, kishu);
					txtkamokukari[e.Index].setPopupList(mKamokuPopupListKari);
				}
			}
		}
		if (e.Source == txthojokari) {
			CAcRefText wskamoku = txtkamokukari[e.Index];
			CKamokuRec wKamoku = (CKamokuRec) wskamoku.getRefRec();
			mHojoPopupListKari = getHojoArrayKari(txthojokari[e.Index],
					wKamoku, kishu);
			txthojokari[e.Index].setPopupList(mHojoPopupListKari);
		}
		if (e.Source == txtkamokukashi) {
			if (mKamokuArrayKashi != null) {
				// 立ち上げ時
				if (mKamokuArrayKashi.getSize() < 0) {

				} else {
					mKamokuPopupListKashi = new CPopupRefSortList(this,
							mKamokuArrayKashi, kishu);
					txtkamokukashi[e.Index].setPopupList(mKamokuPopupListKashi);
				}
			}
		}
		if (e.Source == txthojokashi) {
			CAcRefText wskamoku = txtkamokukashi[e.Index];
			CKamokuRec wKamoku = (CKamokuRec) wskamoku.getRefRec();
			mHojoPopupListKashi = getHojoArrayKashi(txthojokashi[e.Index],
					wKamoku, kishu);
			txthojokashi[e.Index].setPopupList(mHojoPopupListKashi);
		}
		// Runs after every focus change so the function keys and menu items follow the field and
		// row now current.
		btnControl();
	}

	/**
	 * 補助金科目の補助科目配列の取得
	 * 
	 * @param srcCompo
	 *            :エラー表示先の項目
	 * @param wKamoku
	 *            :補助金科目
	 * @param kishu
	 *            :期首日
	 * @return 補助科目配列
	 */
	private CPopupRefSortList getHojokinHojoArray(CAcRefText srcCompo,
			CKamokuRec wKamoku, CDateRec kishu) {
		// 補助金補助科目の取得
		if (wKamoku != null) {
			// Returns null without any message when no account is selected or it has no
			// sub-accounts; otherwise the list is stored in mHojokinHojoArray before its size is
			// checked.
			if (wKamoku.hasHojokamoku()) {
				mHojokinHojoArray = CRefTables.getHojokamoku(wKamoku.ID);
			} else { // 補助科目無いの場合
				return null;
			}
		} else {
			return null;
		}
		// 補助科目配列数のチェック
		if (mHojokinHojoArray == null || mHojokinHojoArray.getSize() == 0) {
			// 指定された科目には補助科目が登録されていない
			setErrMsgLabel(srcCompo, CMessages.getMessage(9),CMessages.getMessage(11));
			// Message 11 is shown on srcCompo when the account claims sub-accounts but the fetched
			// list is null or empty.
			return null;
		}
		// 配列セット
		return new CPopupRefSortList(this, mHojokinHojoArray, kishu);
	}
	
	/**
	 * 科目の補助科目配列の取得
	 * 
	 * @param srcCompo
	 *            :補助科目
	 * @param wKamoku
	 *            :科目
	 * @param kishu
	 *            :期首日
	 * @return 補助科目配列
	 */
	private CPopupRefSortList getHojoArray(CAcRefText srcCompo,
			CKamokuRec wKamoku, CDateRec kishu) {
		// 補助科目の取得
		if (wKamoku != null) {
			// Same flow as getHojokinHojoArray, storing into mHojoArray; srcCompo here is the
			// sub-account field of the row, where message 11 appears.
			if (wKamoku.hasHojokamoku()) {
				mHojoArray = CRefTables.getHojokamoku(wKamoku.ID);
			} else { // 補助科目無いの場合
				return null;
			}
		} else {
			return null;
		}
		// 補助科目配列数のチェック
		if (mHojoArray == null || mHojoArray.getSize() == 0) {
			// 指定された科目には補助科目が登録されていない
			setErrMsgLabel(srcCompo, CMessages.getMessage(9),CMessages.getMessage(11));
			return null;
		}
		// 配列セット
		return new CPopupRefSortList(this, mHojoArray, kishu);
	}
	
	/**
	 * 科目の補助科目配列の取得
	 * 
	 * @param srcCompo
	 *            :補助科目
	 * @param wKamoku
	 *            :科目
	 * @param kishu
	 *            :期首日
	 * @return 補助科目配列
	 */
	private CPopupRefSortList getHojoArrayKari(CAcRefText srcCompo,
			CKamokuRec wKamoku, CDateRec kishu) {
		// 補助科目の取得
		if (wKamoku != null) {
			// Same flow for the debit column, storing into mHojoArrayKari.
			if (wKamoku.hasHojokamoku()) {
				mHojoArrayKari = CRefTables.getHojokamoku(wKamoku.ID);
			} else { // 補助科目無いの場合
				return null;
			}
		} else {
			return null;
		}
		// 補助科目配列数のチェック
		if (mHojoArrayKari == null || mHojoArrayKari.getSize() == 0) {
			// 指定された科目には補助科目が登録されていない
			setErrMsgLabel(srcCompo, CMessages.getMessage(9),CMessages.getMessage(11));
			return null;
		}
		// 配列セット
		return new CPopupRefSortList(this, mHojoArrayKari, kishu);
	}

	/**
	 * 科目の補助科目配列の取得
	 * 
	 * @param srcCompo
	 *            :補助科目
	 * @param wKamoku
	 *            :科目
	 * @param kishu
	 *            :期首日
	 * @return 補助科目配列
	 */
	private CPopupRefSortList getHojoArrayKashi(CAcRefText srcCompo,
			CKamokuRec wKamoku, CDateRec kishu) {
		// 補助科目の取得
		if (wKamoku != null) {
			// Same flow for the credit column, storing into mHojoArrayKashi.
			if (wKamoku.hasHojokamoku()) {
				mHojoArrayKashi = CRefTables.getHojokamoku(wKamoku.ID);
			} else { // 補助科目無いの場合
				return null;
			}
		} else {
			return null;
		}
		// 補助科目配列数のチェック
		if (mHojoArrayKashi == null || mHojoArrayKashi.getSize() == 0) {
			// 指定された科目には補助科目が登録されていない
			setErrMsgLabel(srcCompo, CMessages.getMessage(9),CMessages.getMessage(11));
			return null;
		}
		// 配列セット
		return new CPopupRefSortList(this, mHojoArrayKashi, kishu);
	}

	/**
	 * After the base confirm handling, the row being left is written back, MstShiwake is pointed
	 * at the record under e.Index, and only then is the field check dispatched, since every row
	 * check writes into MstShiwake.
	 */
	protected void onConfirmShori(SyreLiaEvent e) {

		super.onConfirmShori(e);
		// 修正したときはLocalArrayの内容をMyArrayに反映させるため。
		// MyArrayでのIndexはTopIndex[Bodysu]+e.Index。

		MyArrayShiwake.hello();
		// For example TopIndex[Bodysu] 20 and e.Index 3 address record 23.
		int MyArrayGlobalIndex = e.Index + TopIndex[Bodysu];
		// Write-back happens only for a changed field while a row is current, that is CurrentIndex
		// zero or more.
		boolean isModified = e.ChangeFlg && (CurrentIndex >= 0);

		if (isModified) {
			MyArrayShiwake.update(MyArrayGlobalIndex);
		}
		// Any index outside getMinIndex() to getMaxIndex()-1 leaves MstShiwake null instead of
		// pointing at a stale record.
		boolean isIn = (MyArrayShiwake.getMinIndex() <= MyArrayGlobalIndex)
				& (MyArrayGlobalIndex < MyArrayShiwake.getMaxIndex());

		if (isIn) {
			MstShiwake = (CKoteishisanShiwakeMst) MyArrayShiwake
					.get(MyArrayGlobalIndex);
		} else {
			MstShiwake = null;
		}
		// The five combos and the two subsidy fields write MstKanri and ignore e.Index; the six
		// grid columns write MstShiwake for row e.Index.
		if (e.Source == cmbHasuShori1) {
			checkcmbHasuShori1();
		} else if (e.Source == cmbHasuShori2) {
			checkcmbHasuShori2();
		} else if (e.Source == cmbHasuShori3) {
			checkcmbHasuShori3();
		} else if (e.Source == cmbHasuShori4) {
			checkcmbHasuShori4();
		} else if (e.Source == cmbHasuShori5) {
			checkcmbHasuShori5();
		} else if (e.Source == txtHojokinKamoku) {
			checktxtHojokinKamoku();
		} else if (e.Source == txtHojokinHojo) {
			checktxtHojokinHojo();
		} else if (e.Source == txtkamoku) {
			checktxtKamoku(e.Index);
		} else if (e.Source == txthojo) {
			checktxtHojo(e.Index);
		} else if (e.Source == txtkamokukari) {
			checktxtKamokuKari(e.Index);
		} else if (e.Source == txthojokari) {
			checktxtHojoKari(e.Index);
		} else if (e.Source == txtkamokukashi) {
			checktxtKamokuKashi(e.Index);
			// 最終明細の科目が末入力時の処理(使わなくても，INDEXはとっておくこと）
			if (txtkamokukashi[e.Index].getText().equals("")
					&& e.Command.equals("ENTER") & e.Source == txtkamokukashi
					&& e.Index == MaxMeisai - 1) {
				// ENTER on an empty credit account in the last screen row scrolls one record down:
				// with TopIndex 0 and row 9, dispContents(1) shows records 1 to 10, appending
				// record 10 if absent, and focus moves to the account field of row 9, which now
				// shows that record.
				dispContents(TopIndex[Bodysu] + 1);
				NextCompo = txtkamoku[MaxMeisai - 1];
			}
		} else if (e.Source == txthojokashi) {
			checktxtHojoKashi(e.Index);
			// 最終明細の科目が末入力時の処理(使わなくても，INDEXはとっておくこと）
			if (e.Command.equals("ENTER") & e.Source == txthojokashi
					&& e.Index == MaxMeisai - 1) {
				// For the credit sub-account the same scroll happens on ENTER in the last row
				// whatever the field holds.
				dispContents(TopIndex[Bodysu] + 1);
				NextCompo = txtkamoku[MaxMeisai - 1];
			}
		}
	}

	/**
	 * Maps the selected text to its stored code. No selection defaults to 3, and any other text
	 * leaves the previous code untouched; MstKanri must already exist.
	 */
	private void checkcmbHasuShori1() {
		String str = (String) cmbHasuShori1.getSelectedItem();
		if (str != null) {
			if (str.equals("切り上げ")) {
				MstKanri.HasuShori1 = 3;
			} else if (str.equals("切り捨て")) {
				MstKanri.HasuShori1 = 2;
			} else if (str.equals("四捨五入")) {
				MstKanri.HasuShori1 = 1;
			}
		} else { // 切り上げ
			MstKanri.HasuShori1 = 3;
		}

	}
	
	/**
	 * Same mapping as checkcmbHasuShori1, for HasuShori2.
	 */
	private void checkcmbHasuShori2() {
		String str = (String) cmbHasuShori2.getSelectedItem();
		if (str != null) {
			if (str.equals("切り上げ")) {
				MstKanri.HasuShori2 = 3;
			} else if (str.equals("切り捨て")) {
				MstKanri.HasuShori2 = 2;
			} else if (str.equals("四捨五入")) {
				MstKanri.HasuShori2 = 1;
			}
		} else { // 切り上げ
			MstKanri.HasuShori2 = 3;
		}

	}
	
	/**
	 * Same mapping as checkcmbHasuShori1, for HasuShori3.
	 */
	private void checkcmbHasuShori3() {
		String str = (String) cmbHasuShori3.getSelectedItem();
		if (str != null) {
			if (str.equals("切り上げ")) {
				MstKanri.HasuShori3 = 3;
			} else if (str.equals("切り捨て")) {
				MstKanri.HasuShori3 = 2;
			} else if (str.equals("四捨五入")) {
				MstKanri.HasuShori3 = 1;
			}
		} else { // 切り上げ
			MstKanri.HasuShori3 = 3;
		}

	}

	/**
	 * Same mapping as checkcmbHasuShori1, for HasuShori4.
	 */
	private void checkcmbHasuShori4() {
		String str = (String) cmbHasuShori4.getSelectedItem();
		if (str != null) {
			if (str.equals("切り上げ")) {
				MstKanri.HasuShori4 = 3;
			} else if (str.equals("切り捨て")) {
				MstKanri.HasuShori4 = 2;
			} else if (str.equals("四捨五入")) {
				MstKanri.HasuShori4 = 1;
			}
		} else { // 切り上げ
			MstKanri.HasuShori4 = 3;
		}

	}

	/**
	 * Same mapping as checkcmbHasuShori1, for HasuShori5.
	 */
	private void checkcmbHasuShori5() {
		String str = (String) cmbHasuShori5.getSelectedItem();
		if (str != null) {
			if (str.equals("切り上げ")) {
				MstKanri.HasuShori5 = 3;
			} else if (str.equals("切り捨て")) {
				MstKanri.HasuShori5 = 2;
			} else if (str.equals("四捨五入")) {
				MstKanri.HasuShori5 = 1;
			}
		} else { // 切り上げ
			MstKanri.HasuShori5 = 3;
		}

	}

	/**
	 * An unresolved entry clears both the code and the record and shows message 7. Either way, the
	 * sub-account field's editability and contents are then brought in line with the new account.
	 */
	private void checktxtHojokinKamoku() {
		CKamokuRec wrec = (CKamokuRec) txtHojokinKamoku.getRefRec();
		if (wrec == null) {
			MstKanri.HojokinKamokuCD = "";
			MstKanri.HojokinKamoku = null;
			setErrMsgLabel(txtHojokinKamoku, CMessages.getMessage(7));
		} else {
			MstKanri.HojokinKamokuCD = wrec.ID;
			MstKanri.HojokinKamoku = wrec;
		}
		// 補助科目の入力可・不可設定
		setEditableHojokinHojo(MstKanri.HojokinKamoku);
		// 補助科目の初期化チェック
		resetHojokinHojo(MstKanri.HojokinKamoku);
	}
	
	/**
	 * Stores the chosen sub-account in MstKanri, or clears both its code and record and shows
	 * message 7.
	 */
	private void checktxtHojokinHojo() {
		CHojokamokuRec wHrec = (CHojokamokuRec) txtHojokinHojo.getRefRec();
		if (wHrec == null) {
			MstKanri.HojokinHojoCD = "";
			MstKanri.HojokinHojo = null;
			setErrMsgLabel(txtHojokinHojo, CMessages.getMessage(7));
		} else {
			MstKanri.HojokinHojoCD = wHrec.ID;
			MstKanri.HojokinHojo = wHrec;
		}
	}
	
	/**
	 * Clearing the account also clears the row's sub-account. An account without sub-accounts that
	 * already appears on another row shows message 320 but is still stored; finalCheck rejects it
	 * later through lineIsErr.
	 */
	private void checktxtKamoku(int index) {
		CKamokuRec wrec = (CKamokuRec) txtkamoku[index].getRefRec();
		if (wrec == null) {
			MstShiwake.KamokuCD = "";
			MstShiwake.Kamoku = null;
			MstShiwake.HojoCD = "";
			MstShiwake.Hojo = null;
			setErrMsgLabel(txtkamoku[index], CMessages.getMessage(7));
		} else { 
			// The record index passed in is the one existsShiwake skips, so the row is never
			// compared with itself.
			if (!wrec.hasHojokamoku() && existsShiwake(TopIndex[Bodysu] + index, wrec.ID)){
				setErrMsgLabel(txtkamoku[index], CMessages.getMessage(320));
			}
			MstShiwake.KamokuCD = wrec.ID;
			MstShiwake.Kamoku = wrec;
		}
		// 補助科目の入力可・不可設定
		setEditableHojo(0, MstShiwake.Kamoku, index);
		// 補助科目の初期化チェック
		resetHojo(0, MstShiwake.Kamoku, index);
	}
	
	/**
	 * Stores the row's sub-account or clears it with message 7.
	 */
	private void checktxtHojo(int index) {
		CHojokamokuRec wHrec = (CHojokamokuRec) txthojo[index].getRefRec();
		if (wHrec == null) {
			MstShiwake.HojoCD = "";
			MstShiwake.Hojo = null;
			setErrMsgLabel(txthojo[index], CMessages.getMessage(7));
		} else {
			CKamokuRec wKrec = (CKamokuRec) txtkamoku[index].getRefRec();
			// For an account with sub-accounts the duplicate test compares the pair of account and
			// sub-account codes; message 320 is only a warning here and the value is kept.
			if (existsShiwake(TopIndex[Bodysu] + index, wKrec.ID, wHrec.ID)){
				setErrMsgLabel(txthojo[index], CMessages.getMessage(320));
			}
			MstShiwake.HojoCD = wHrec.ID;
			MstShiwake.Hojo = wHrec;
		}
	}
	
	/**
	 * Debit side: there is no duplicate check. Clearing the account also clears the debit
	 * sub-account, and flag 1 selects the debit sub-account column in the two calls below.
	 */
	private void checktxtKamokuKari(int index) {
		CKamokuRec wrec = (CKamokuRec) txtkamokukari[index].getRefRec();
		if (wrec == null) {
			MstShiwake.KamokuCDKari = "";
			MstShiwake.KamokuKari = null;
			MstShiwake.HojoCDKari = "";
			MstShiwake.HojoKari = null;
			setErrMsgLabel(txtkamokukari[index], CMessages.getMessage(7));
		} else {
			MstShiwake.KamokuCDKari = wrec.ID;
			MstShiwake.KamokuKari = wrec;
		}
		// 補助科目の入力可・不可設定
		setEditableHojo(1, MstShiwake.KamokuKari, index);
		// 補助科目の初期化チェック
		resetHojo(1, MstShiwake.KamokuKari, index);
	}
	
	/**
	 * Stores the debit sub-account or clears it with message 7.
	 */
	private void checktxtHojoKari(int index) {
		CHojokamokuRec wHrec = (CHojokamokuRec) txthojokari[index].getRefRec();
		if (wHrec == null) {
			MstShiwake.HojoCDKari = "";
			MstShiwake.HojoKari = null;
			setErrMsgLabel(txthojokari[index], CMessages.getMessage(7));
		} else {
			MstShiwake.HojoCDKari = wHrec.ID;
			MstShiwake.HojoKari = wHrec;
		}
	}
	
	/**
	 * Credit side, handled like the debit side with flag 2 selecting the credit sub-account
	 * column.
	 */
	private void checktxtKamokuKashi(int index) {
		CKamokuRec wrec = (CKamokuRec) txtkamokukashi[index].getRefRec();
		if (wrec == null) {
			MstShiwake.KamokuCDKashi = "";
			MstShiwake.KamokuKashi = null;
			MstShiwake.HojoCDKashi = "";
			MstShiwake.HojoKashi = null;
			setErrMsgLabel(txtkamokukashi[index], CMessages.getMessage(7));
		} else {
			MstShiwake.KamokuCDKashi = wrec.ID;
			MstShiwake.KamokuKashi = wrec;
		}
		// 補助科目の入力可・不可設定
		setEditableHojo(2, MstShiwake.KamokuKashi, index);
		// 補助科目の初期化チェック
		resetHojo(2, MstShiwake.KamokuKashi, index);
	}
	
	/**
	 * Stores the credit sub-account or clears it with message 7.
	 */
	private void checktxtHojoKashi(int index) {
		CHojokamokuRec wHrec = (CHojokamokuRec) txthojokashi[index]
				.getRefRec();
		if (wHrec == null) {
			MstShiwake.HojoCDKashi = "";
			MstShiwake.HojoKashi = null;
			setErrMsgLabel(txthojokashi[index], CMessages.getMessage(7));
		} else {
			MstShiwake.HojoCDKashi = wHrec.ID;
			MstShiwake.HojoKashi = wHrec;
		}
	}
	
	// 仕訳重複データの確認
	private boolean existsShiwake(int index, String kamoku) {
		// Linear scan over every loaded record, blank ones included, so each call costs one pass
		// over the array; a match at any index other than index returns true. Blank records made
		// by createNewMst carry an empty KamokuCD and so never match a selected account code.
		int MyArrayStartIndex = MyArrayShiwake.getMinIndex();
		int MyArrayEndIndex = MyArrayShiwake.getMaxIndex();
		for (int i = MyArrayStartIndex; i < MyArrayEndIndex; i++) {
			if (i == index) {
				continue;
			}
			if (kamoku
					.equals(((CKoteishisanShiwakeMst) MyArrayShiwake.get(i)).KamokuCD)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Both codes must match within the same record: with account A and sub-account 1 entered,
	 * another row holding A/1 is a duplicate while A/2 is not.
	 */
	private boolean existsShiwake(int index, String kamoku, String hojo) {
		int MyArrayStartIndex = MyArrayShiwake.getMinIndex();
		int MyArrayEndIndex = MyArrayShiwake.getMaxIndex();
		CKoteishisanShiwakeMst wMst = null;
		for (int i = MyArrayStartIndex; i < MyArrayEndIndex; i++) {
			if (i == index) {
				continue;
			}
			wMst = (CKoteishisanShiwakeMst) MyArrayShiwake.get(i);
			if (kamoku
					.equals(wMst.KamokuCD)
					&& hojo.equals(wMst.HojoCD)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 国庫補助金科目選択時　補助科目の入力可・不可設定
	 * 
	 * @param aKamokuRec
	 *            :選択された科目
	 */
	private void setEditableHojokinHojo(CKamokuRec aKamokuRec) {
		// The field becomes editable exactly when an account is chosen and that account has
		// sub-accounts.
		if (aKamokuRec != null) {
			txtHojokinHojo.setAcEditable(aKamokuRec.hasHojokamoku());
		} else {
			txtHojokinHojo.setAcEditable(false);
		}
	}

	/**
	 * 国庫補助金科目選択時　補助科目の初期化チェック
	 * 
	 * @param aKamokuRec
	 *            :選択された科目
	 */
	private void resetHojokinHojo(CKamokuRec aKamokuRec) {
		// 科目が選択されていないまたは補助科目が無い場合
		if (aKamokuRec == null || !aKamokuRec.hasHojokamoku()) {
			// The text, the reference record and both MstKanri fields are cleared together, so
			// screen and record cannot disagree.
			txtHojokinHojo.setText("");
			txtHojokinHojo.setRefRec(null);
			MstKanri.HojokinHojoCD = "";
			MstKanri.HojokinHojo = null;
		}
		// 選択された補助科目が配列中にあるかチェック
		CHojokamokuRec hojo = (CHojokamokuRec) txtHojokinHojo
				.getRefRec();
		// A sub-account is kept only if it belongs to the new account: switching from account A to
		// B while a sub-account of A is shown looks its ID up in B's list, finds nothing and
		// clears it.
		if (aKamokuRec != null && hojo != null) {
			CRefArray hojoArray = CRefTables.getHojokamoku(aKamokuRec.ID);
			CRefRec tmpRec = hojoArray.get(hojo.ID);
			if (tmpRec == null) {
				txtHojokinHojo.setText("");
				txtHojokinHojo.setRefRec(null);
				MstKanri.HojokinHojoCD = "";
				MstKanri.HojokinHojo = null;
			}
		}
	}
	
	/**
	 * 仕訳科目選択時　補助科目の入力可・不可設定
	 * 
	 * @param flag
	 *            : 0:科目　1:借方科目　2:貸方科目
	 * @param aKamokuRec
	 *            :選択された科目
	 * @param index
	 *            :明細の行
	 */
	private void setEditableHojo(int flag, CKamokuRec aKamokuRec, int index) {
		CAcRefText hojo = null;
		switch (flag) {
		case 0:
			hojo = txthojo[index];
			break;
		case 1:
			hojo = txthojokari[index];
			break;
		case 2:
			hojo = txthojokashi[index];
			break;
		default:
			break;
		}
		// An empty column or an account without sub-accounts locks the matching sub-account field.
		if (aKamokuRec != null) {
			hojo.setAcEditable(aKamokuRec.hasHojokamoku());
		} else {
			hojo.setAcEditable(false);
		}
	}
	
	/**
	 * 仕訳科目選択時　補助科目の初期化チェック
	 * 
	 * @param flag
	 *            : 0:科目　1:借方科目　2:貸方科目
	 * @param aKamokuRec
	 *            :選択された科目
	 * @param index
	 *            :明細の行
	 */
	private void resetHojo(int flag, CKamokuRec aKamokuRec, int index) {
		CAcRefText hojo = null;
		switch (flag) {
		case 0:
			hojo = txthojo[index];
			break;
		case 1:
			hojo = txthojokari[index];
			break;
		case 2:
			hojo = txthojokashi[index];
			break;
		default:
			break;
		}
		// 科目が選択されていないまたは補助科目が無い場合
		if (aKamokuRec == null || !aKamokuRec.hasHojokamoku()) {
			hojo.setText("");
			hojo.setRefRec(null);
			// The MstShiwake fields of the same column are cleared, keeping the record in step
			// with the field just emptied.
			switch (flag) {
			case 0:
				MstShiwake.HojoCD = "";
				MstShiwake.Hojo = null;
				break;
			case 1:
				MstShiwake.HojoCDKari = "";
				MstShiwake.HojoKari = null;
				break;
			case 2:
				MstShiwake.HojoCDKashi = "";
				MstShiwake.HojoKashi = null;
				break;
			default:
				break;
			}
		}
		// 選択された補助科目が配列中にあるかチェック
		CHojokamokuRec wHrec = (CHojokamokuRec) hojo.getRefRec();
		// Same membership lookup as resetHojokinHojo, against the sub-account list of the account
		// chosen in this column.
		if (aKamokuRec != null && wHrec != null) {
			CRefArray hojoArray = CRefTables.getHojokamoku(aKamokuRec.ID);
			CRefRec tmpRec = hojoArray.get(wHrec.ID);
			if (tmpRec == null) {
				hojo.setText("");
				hojo.setRefRec(null);
				switch (flag) {
				case 0:
					MstShiwake.HojoCD = "";
					MstShiwake.Hojo = null;
					break;
				case 1:
					MstShiwake.HojoCDKari = "";
					MstShiwake.HojoKari = null;
					break;
				case 2:
					MstShiwake.HojoCDKashi = "";
					MstShiwake.HojoKashi = null;
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Before the data is displayed, IsHyoji is false and only btnControl runs. Afterwards a change
	 * on a grid row marks the screen modified, writes that row back and repoints MstShiwake at its
	 * record.
	 */
	protected void onChangedShori(SyreLiaEvent e) {

		super.onChangedShori(e);
		// 修正したとき、修正があるときはLocalArrayのMstをMyArrayに反映させるため。
		if (IsHyoji) {
			// Only grid rows, with e.Index zero or more, set the modified flag, and only when it
			// is not already set.
			if (!isModified() & e.Index >= 0) {
				setModified(true);
			}

			if (e.Index >= 0) {
				int MyArrayGlobalIndex = e.Index + TopIndex[Bodysu];
				MyArrayShiwake.update(MyArrayGlobalIndex);
				MstShiwake = (CKoteishisanShiwakeMst) MyArrayShiwake
						.get(MyArrayGlobalIndex);
			}

		}
		btnControl();
	}

	/**
	 * Passes the loaded record index range to the base key handling.
	 */
	public void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e, MyArrayShiwake.getMinIndex(), MyArrayShiwake
				.getMaxIndex());
	}

	/**
	 * 行挿入
	 * 
	 * @param e
	 */

	protected void btnF2_actionPerformed(ActionEvent e) {
		// Clears any line selection, then inserts a new blank record at the record index of the
		// current row and redraws from the same top; nothing happens when no row is current.
		clearSelectedLine();
		if (CurrentIndex >= 0) {
			createNewMst();
			MyArrayShiwake.add(TopIndex[Bodysu] + CurrentIndex, MstShiwake);
			dispContents(TopIndex[Bodysu]);
			setModified(true);
			getCurrentCompo().requestFocus();
		}
	}

	/**
	 * 行削除
	 * 
	 * @param e
	 * 
	 */
	protected void btnF3_actionPerformed(ActionEvent e) {
		// The current row's record is removed only when F3 is enabled and its canDelete allows it;
		// a call from the menu with a null event goes through the same checks.
		clearSelectedLine();
		if (btnF3.isEnabled()
				&& ((CKoteishisanShiwakeMst) MyArrayShiwake
						.get(TopIndex[Bodysu] + CurrentIndex)).canDelete()) {
			MyArrayShiwake.remove(TopIndex[Bodysu] + CurrentIndex);
			dispContents(TopIndex[Bodysu]);
			setModified(true);
			getCurrentCompo().requestFocus();
		}
	}

	/**
	 * コピー、切り取り、貼り付け
	 * 
	 * @param e
	 */
	protected void btnF4_actionPerformed(ActionEvent e) {
		// With Shift held only the base handling runs; a menu call passes null and always takes
		// the normal path.
		if (e != null && IsShiftPressed) {
			super.btnF4_actionPerformed(e);
			return;
		}

		clearSelectedLine();
		super.btnF4_actionPerformed(e);

		// After the base handling, a subsidy field opens its popup only if one was built when it
		// gained focus.
		if (CurrentField == txtHojokinKamoku) {
			// 国庫補助金科目
			getCurrentCompo().requestFocus();
			if (mHojokinKamokuPopupList != null) {
				txtHojokinKamoku.popup();
			}
		}
		if (CurrentField == txtHojokinHojo) {
			// 国庫補助金補助科目
			getCurrentCompo().requestFocus();
			if (mHojokinHojoPopupList != null) {
				txtHojokinHojo.popup();
			}
		}

	}

	/**
	 * Reading the five combos first makes MstKanri hold the visible selections even when none of
	 * them was confirmed.
	 */
	protected void btnF8_actionPerformed(ActionEvent e) {

		checkcmbHasuShori1();
		checkcmbHasuShori2();
		checkcmbHasuShori3();
		checkcmbHasuShori4();
		checkcmbHasuShori5();

		getCurrentCompo().requestFocus();
		if (!finalCheck()) {
			return;
		}

		// Anything but OK in the confirmation for message 51 returns without saving and keeps the
		// modified state.
		int Ans = CMsgBox.show(this, 51, "",
				CMsgBox.OKCANCEL);
		if (Ans != CMsgBox.RTN_OK) {
			getCurrentCompo().requestFocus();
			return;
		}
		// エラー例外初期化
		CatchEx = null;
		setWaitCursor();

		// Failures inside execute are caught there and handed back through CatchEx, which was
		// cleared just before so an earlier error is not reported again.
		CAcWait wait = new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {
				try {
					MyArrayKanri.updateMst( MstKanri);
					MyArrayShiwake.update();
				} catch (CAcException e) {
					CatchEx = e;
				}
			}
		};
		wait.go();
		Object ans = null;
		// On failure the error is shown and the method returns with the screen still modified, so
		// the user can correct it and save again.
		if (CatchEx != null) {
			CMsgBox.show(getFrame(), CatchEx);
			// When the message number matches the one obtained for 138412330, focus goes to the
			// subsidy account field.
			if (CMessages.getMsgNo(CatchEx.MsgNo) == CMessages
					.getMsgNo(138412330)) {
				txtHojokinKamoku.requestFocus();
			}
			setNormalCursor();
			return;
		}

		setNormalCursor();

		// Only a save without an exception clears the modified flag.
		setModified(false);
		getCurrentCompo().requestFocus();
	}

	/**
	 * 登録実行時の整合性チェック
	 * 
	 * @return true:全ての整合性チェックに異状が無かった場合。<br>
	 *         false:一つでも異状あり
	 */
	private boolean finalCheck() {
		// Checks in order: the subsidy account, its sub-account when that account has
		// sub-accounts, each non-blank row through lineIsErr, and finally that some row uses the
		// subsidy account. It stops at the first failure after moving focus and showing a message.
		if (MstKanri.HojokinKamoku == null) {
			txtHojokinKamoku.requestFocus();
			CMsgBox.show(this, 7,
					"", "CMstKoteishisanKanriFrm");
			return false;
		}
		if (MstKanri.HojokinKamoku != null && MstKanri.HojokinKamoku.hasHojokamoku() && MstKanri.HojokinHojo == null) {
			txtHojokinHojo.requestFocus();
			CMsgBox.show(this, 7,
					"", "CMstKoteishisanKanriFrm");
			return false;
		}
		int MyArrayStartIndex = MyArrayShiwake.getMinIndex();
		int MyArrayEndIndex = MyArrayShiwake.getMaxIndex();
		// 仕訳明細行チェック
		for (int i = MyArrayStartIndex; i < MyArrayEndIndex; i++) {
			// Blank rows are skipped; the first failing row ends the check once lineIsErr has
			// shown its message and moved focus.
			if (!lineIsBlank(i)) {
				if (lineIsErr(i)) {
					return false;
				}
			}
		}
		// 国庫補助金設定確認
		boolean existsHojokamoku = false;
		CKoteishisanShiwakeMst wMst = null;
		// At least one non-blank row must carry the subsidy account; with subsidy account A and
		// sub-account 1, a row A/1 counts while A/2 does not.
		for (int i = MyArrayStartIndex; i < MyArrayEndIndex; i++) {
			if (!lineIsBlank(i)) {
				wMst = (CKoteishisanShiwakeMst) MyArrayShiwake.get(i);
				// Kamoku is non-null here because the previous loop already returned false for any
				// non-blank row without an account.
				if (wMst.Kamoku.hasHojokamoku()) {
					if (wMst.KamokuCD.equals(MstKanri.HojokinKamokuCD) 
							&& wMst.HojoCD.equals(MstKanri.HojokinHojoCD)) {
						existsHojokamoku = true;
					}
				} else {
					if (wMst.KamokuCD.equals(MstKanri.HojokinKamokuCD)) {
						existsHojokamoku = true;
					}
				}
			}
		}
		// No matching row shows message 321 with focus on the subsidy account field.
		if (!existsHojokamoku) {
			txtHojokinKamoku.requestFocus();
			CMsgBox.show(this, 321,
					"", "CMstKoteishisanKanriFrm");
			return false;
		}
		return true;
	}

	/**
	 * Each branch moves focus to the failing field of screen row getScrIndexReDisp(i), and the
	 * chosen message is shown once at the end.
	 */
	private boolean lineIsErr(int i) {
		boolean Flg = false;
		int Kind = 0;
		CKoteishisanShiwakeMst mst = (CKoteishisanShiwakeMst) MyArrayShiwake.get(i);
		// Only the first error of the row is reported, with message 7 for a missing value and 320
		// for a duplicate. The debit and credit checks run when the account checks found none.
		if (mst.Kamoku == null) {
			Flg = true;
			// The record index i is turned into a screen row before focusing, since the column
			// arrays hold only MaxMeisai visible rows.
			int ScrIndex = getScrIndexReDisp(i);
			txtkamoku[ScrIndex].requestFocus();
			Kind = 7;
		}  
		else if (mst.Kamoku != null && !mst.Kamoku.hasHojokamoku()) {
			if (existsShiwake(i, mst.KamokuCD)){
				Flg = true;
				int ScrIndex = getScrIndexReDisp(i);
				txtkamoku[ScrIndex].requestFocus();
				Kind = 320;
			}
		}
		else if (mst.Kamoku != null && mst.Kamoku.hasHojokamoku() && mst.Hojo == null) {
			Flg = true;
			int ScrIndex = getScrIndexReDisp(i);
			txthojo[ScrIndex].requestFocus();
			Kind = 7;
		} 
		else if (mst.Kamoku != null && mst.Kamoku.hasHojokamoku() && mst.Hojo != null) {
			if (existsShiwake(i, mst.KamokuCD, mst.HojoCD)){
				Flg = true;
				int ScrIndex = getScrIndexReDisp(i);
				txthojo[ScrIndex].requestFocus();
				Kind = 320;
			}
		} 
		// The debit and credit checks form a single chain, so a row missing both its debit and
		// credit accounts reports only the debit one.
		if (!Flg && mst.KamokuKari == null) {
			Flg = true;
			int ScrIndex = getScrIndexReDisp(i);
			txtkamokukari[ScrIndex].requestFocus();
			Kind = 7;
		}
		else if (!Flg && mst.KamokuKari != null && mst.KamokuKari.hasHojokamoku()
				&& mst.HojoKari == null) {
			Flg = true;
			int ScrIndex = getScrIndexReDisp(i);
			txthojokari[ScrIndex].requestFocus();
			Kind = 7;
		} 
		else if (!Flg && mst.KamokuKashi == null) {
			Flg = true;
			int ScrIndex = getScrIndexReDisp(i);
			txtkamokukashi[ScrIndex].requestFocus();
			Kind = 7;
		}
		else if (!Flg && mst.KamokuKashi != null && mst.KamokuKashi.hasHojokamoku()
				&& mst.HojoKashi == null) {
			Flg = true;
			int ScrIndex = getScrIndexReDisp(i);
			txthojokashi[ScrIndex].requestFocus();
			Kind = 7;
		} 
		if (Kind != 0) {
			CMsgBox.show(this, Kind, "", "CMstKoteishisanKanriFrm");
		}
		return Flg;
	}

	/**
	 * 削除可か否か 明細欄フォーカス時に呼び出される。一覧(MyArray)のカレントの仕訳クラスをみて削除可否を返す。
	 */
	protected boolean islocalF3enabled() {

		// False whenever the current row lies outside the loaded record range, for example a
		// screen row past the last record; otherwise the record's canDelete decides.
		boolean Flg = false;
		int MyArrayIndex = TopIndex[Bodysu] + CurrentIndex;
		if (MyArrayShiwake != null) {

			boolean isExist = (MyArrayShiwake.getMinIndex() <= MyArrayIndex)
					& (MyArrayIndex < MyArrayShiwake.getMaxIndex());
			if (isExist) {
				CKoteishisanShiwakeMst mst = (CKoteishisanShiwakeMst) MyArrayShiwake
						.get(MyArrayIndex);
				Flg = mst.canDelete();
			}
		}
		return Flg;
	}

	/** 明細欄クリア用 */

	protected boolean canTrimLine(//
			int i // カレントindex
	) {
		// Lines can be cut only after data is displayed and only when the record's canDelete
		// agrees.
		if (IsHyoji && ((CKoteishisanShiwakeMst) MyArrayShiwake.get(i))
				.canDelete()) {
			return true;
		}
		return false;
	}

	public boolean lineIsBlank(int i) {
		return ((CKoteishisanShiwakeMst) MyArrayShiwake.get(i)).isBlank();
	}

	/** 明細欄コピー、貼付け */

	public Object getLineObject(int i) {
		// Returns the record object itself for the copy buffer.
		return MyArrayShiwake.get(i);
	}

	/**
	 * Entry i of lineBuf goes to the current row's record index plus i, so pasting three lines at
	 * record 5 fills indices 5, 6 and 7.
	 */
	public void insertLine(//
			int i, //
			CXmlIO[] lineBuf//
	) {
		// 格納クラスの確定
		if (!(lineBuf[i] instanceof CKoteishisanShiwakeMst)) {
			return;
		}
		// Non-record entries in lineBuf return above, so only CKoteishisanShiwakeMst objects reach
		// the array.
		MstShiwake = (CKoteishisanShiwakeMst) lineBuf[i];
		// 挿入する
		MyArrayShiwake.add(TopIndex[Bodysu] + CurrentIndex + i, MstShiwake);

		MstShiwake.getYukokikanCM();
		// 初登録への変更
		MstShiwake.ID = "";
		// 更新済フラグのクリア
		MstShiwake.setUsedAllFlg(false);
		// 有効期間の設定（年度開始日）
		MstShiwake.setup(CAcNendoInfo.getAcNendoInfo()
				.getCurrentNendo());
	}

	/**
	 * Removing at lastRow - deletedCount relies on the caller counting deletedCount downward.
	 */
	public void deleteLine(int deletedCount, int lastRow) {
		MyArrayShiwake.remove(lastRow - deletedCount); // 上から削除していくので、上から数えたdeletedCount
	}

	/**
	 * 取消
	 * 
	 * @param ae
	 */
	protected void btnF7_actionPerformed(ActionEvent ae) {

		// Unsaved edits are dropped only when assureModify agrees; then the arrays are released
		// and the screen reset to its state before display, with focus on the display button.
		if (!assureModify()) {
			getCurrentCompo().requestFocus();
			return;
		}
		releaseLock();
		clearScreen();

		btnHyoji.requestFocus();
	}

	private void clearScreen() {

		// Fresh records replace both cursors and IsHyoji is set false before dispContents, so the
		// redraw shows default combo state and locked blank rows; after releaseLock the arrays are
		// empty, and dispContents appends MaxMeisai blank records.
		MstKanri = new CKoteishisanKanriMst();// 画面クリア
		MstShiwake = new CKoteishisanShiwakeMst();// 画面クリア
		this.IsHyoji = false;
		this.ExecMode = 0;
		this.dispContents(TopIndex[Bodysu]);
		this.setModified(false);
		changeNyuryokuMode(false);
	}

	/**
	 * The frame closes only when assureModify agrees; otherwise focus returns to the current
	 * field.
	 */
	protected void btnF12_actionPerformed(ActionEvent e) {

		if (assureModify()) {
			dispose();
		} else {
			getCurrentCompo().requestFocus();
		}
	}


	/** 終了 */
	void meiClose_actionPerformed(ActionEvent e) {
		// The menu passes a null event; btnF12_actionPerformed does not use it.
		btnF12_actionPerformed(null);
	}

	/** 登録 */
	void meiToroku_actionPerformed(ActionEvent e) {
		btnF8_actionPerformed(null);
	}

	/** コピー */
	void meiCopy_actionPerformed(ActionEvent e) {
		// Copy, cut and paste call the base line operations directly with true, bypassing the
		// Shift-based function-key mapping.
		lineCopy(true);
	}

	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}

	private void meiLineIns_actionPerformed(ActionEvent e) {
		btnF2_actionPerformed(null);
	}

	private void meiLineDel_actionPerformed(ActionEvent e) {
		btnF3_actionPerformed(null);
	}

	/** 取消 */
	private void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
	}

	/** ヘルプ */
	private void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	// 画面表示
	protected void dispContents(int topIndex) {
		// フェイクフォーカスオン＞＞＞真のフォーカス・ロスト回避
		JComponent currentCompo = pnlFG.fakeFocusLost();

		// Codes other than 1, 2 and 3 leave the combo's current selection unchanged.
		switch (MstKanri.HasuShori1) {
		case 1:
			// 四捨五入
			cmbHasuShori1.setSelectedItem("四捨五入");
			break;
		case 2:
			// 切り捨て
			cmbHasuShori1.setSelectedItem("切り捨て");
			break;
		case 3:
			// 切り上げ
			cmbHasuShori1.setSelectedItem("切り上げ");
			break;
		}
		switch (MstKanri.HasuShori2) {
		case 1:
			// 四捨五入
			cmbHasuShori2.setSelectedItem("四捨五入");
			break;
		case 2:
			// 切り捨て
			cmbHasuShori2.setSelectedItem("切り捨て");
			break;
		case 3:
			// 切り上げ
			cmbHasuShori2.setSelectedItem("切り上げ");
			break;
		}
		switch (MstKanri.HasuShori3) {
		case 1:
			// 四捨五入
			cmbHasuShori3.setSelectedItem("四捨五入");
			break;
		case 2:
			// 切り捨て
			cmbHasuShori3.setSelectedItem("切り捨て");
			break;
		case 3:
			// 切り上げ
			cmbHasuShori3.setSelectedItem("切り上げ");
			break;
		}
		switch (MstKanri.HasuShori4) {
		case 1:
			// 四捨五入
			cmbHasuShori4.setSelectedItem("四捨五入");
			break;
		case 2:
			// 切り捨て
			cmbHasuShori4.setSelectedItem("切り捨て");
			break;
		case 3:
			// 切り上げ
			cmbHasuShori4.setSelectedItem("切り上げ");
			break;
		}
		switch (MstKanri.HasuShori5) {
		case 1:
			// 四捨五入
			cmbHasuShori5.setSelectedItem("四捨五入");
			break;
		case 2:
			// 切り捨て
			cmbHasuShori5.setSelectedItem("切り捨て");
			break;
		case 3:
			// 切り上げ
			cmbHasuShori5.setSelectedItem("切り上げ");
			break;
		}
		// 国庫補助金科目
		if (MstKanri.HojokinKamokuCD != null) {
			CRefRec rec;
			// A code absent from mHojokinKamokuArray clears the field and its reference record.
			rec = mHojokinKamokuArray.get(MstKanri.HojokinKamokuCD);
			if (rec != null) {
				txtHojokinKamoku.setText(rec.HyojiMeisho);
				txtHojokinKamoku.setRefRec(rec);
			} else {
				txtHojokinKamoku.setText("");
				txtHojokinKamoku.setRefRec(null);
			}
		} else {
			txtHojokinKamoku.setText("");
			txtHojokinKamoku.setRefRec(null);
		}
		// 国庫補助金補助科目
		if (MstKanri.HojokinHojoCD != null) {
			// The sub-account list is fetched for the stored account code, not for the record
			// shown in the account field.
			mHojokinHojoArray = CRefTables.getHojokamoku(MstKanri.HojokinKamokuCD);
			CRefRec rec;
			rec = mHojokinHojoArray.get(MstKanri.HojokinHojoCD);
			if (rec != null) {
				txtHojokinHojo.setText(rec.HyojiMeisho);
				txtHojokinHojo.setRefRec(rec);
			} else {
				txtHojokinHojo.setText("");
				txtHojokinHojo.setRefRec(null);
			}
		} else {
			txtHojokinHojo.setText("");
			txtHojokinHojo.setRefRec(null);
		}
		// 補助科目の入力可・不可設定
		if (txtHojokinHojo.getAcEditable()) {
			// Editability is only ever narrowed here: an already locked field stays locked, and an
			// editable one is locked when no subsidy account is set or it has no sub-accounts.
			if (MstKanri != null && MstKanri.HojokinKamoku != null) {
				txtHojokinHojo.setAcEditable(MstKanri.HojokinKamoku.hasHojokamoku());
			} else {
				txtHojokinHojo.setAcEditable(false);
			}
		}
		
		// TopIndex is set before the loop because each row's record index is derived from it: with
		// topIndex 5, screen row 0 shows record 5 and row 9 record 14.
		TopIndex[Bodysu] = topIndex;
		int myArrayMaxIndex = MyArrayShiwake.getMaxIndex();
		for (int i = 0; i < MaxMeisai; i++) {
			int MyArrayIndex = i + TopIndex[Bodysu];
			if (MyArrayIndex < myArrayMaxIndex) {
				// MstShiwake doubles as the loop cursor, so after the redraw it points at the
				// record of the last screen row, not at the edited one.
				MstShiwake = (CKoteishisanShiwakeMst) MyArrayShiwake.get(MyArrayIndex);
				if (!MstShiwake.isBlank()) {
					dispLine(i);
				} else {
					dispBlankLine(i);
				}
			} else {
				// マスター入力の場合はブランクデータを追加すること
				createNewMst();
				// Past the end a blank record is appended, so every visible row has a record
				// behind it and scrolling beyond the end grows MyArrayShiwake by one record per
				// missing row.
				MyArrayShiwake.add(MstShiwake);
				dispBlankLine(i);
			}
		}
		// The scroll bar is updated after the loop so its range includes any records just
		// appended.
		setbodyScrollBar();

		// Focus captured by fakeFocusLost at the top is restored once all fields have been
		// rewritten.
		pnlFG.fakeFocusGain(currentCompo);
	}

	public boolean onBodyEndShori( //
			int KeyCode, int PageUpDown// =0:None, 1:PageUp, 2:PageDown
	) {
		// Passes the loaded record index range to the base end-of-body handling.
		return super.onBodyEndShori(KeyCode, PageUpDown, MyArrayShiwake
				.getMinIndex(), MyArrayShiwake.getMaxIndex());
	}

	/**
	 * Every code becomes an empty string and every record null, which lineIsErr would report as a
	 * missing account if the row were not blank.
	 */
	private void createNewMst() {
		MstShiwake = new CKoteishisanShiwakeMst();
		MstShiwake.KamokuCD = "";
		MstShiwake.HojoCD = "";
		MstShiwake.KamokuCDKari = "";
		MstShiwake.HojoCDKari = "";
		MstShiwake.KamokuCDKashi = "";
		MstShiwake.HojoCDKashi = "";
		MstShiwake.Kamoku = null;
		MstShiwake.Hojo = null;
		MstShiwake.KamokuKari = null;
		MstShiwake.HojoKari = null;
		MstShiwake.KamokuKashi = null;
		MstShiwake.HojoKashi = null;
	}

	/** 明細欄表示 */
	private void dispLine(int i) {
		// ステータス 1 は参照モードで表示
		boolean isRef = (MstShiwake.getStatus() == CAcRec.READ_ONLY);
		// The row to paint comes from MstShiwake, so callers set it first. A READ_ONLY record
		// locks the row with the reference colour; any other status makes it editable.
		if (isRef) {
			pnlFG.changeMode(i, false, CAcConstant.COLOR_RMODECHAR);
		} else {
			pnlFG.changeMode(i, true, CAcConstant.COLOR_MMODECHAR);
		}

		// Each column shows HyojiMeisho and also receives the record itself, so a later getRefRec
		// on the field returns it.
		if (MstShiwake.Kamoku != null) {
			txtkamoku[i].setText(MstShiwake.Kamoku.HyojiMeisho);
			txtkamoku[i].setRefRec(MstShiwake.Kamoku);
		} else {
			txtkamoku[i].setText("");
			txtkamoku[i].setRefRec(null);
		}
		if (MstShiwake.Hojo != null) {
			txthojo[i].setText(MstShiwake.Hojo.HyojiMeisho);
			txthojo[i].setRefRec(MstShiwake.Hojo);
		} else {
			txthojo[i].setText("");
			txthojo[i].setRefRec(null);
		}
		if (MstShiwake.KamokuKari != null) {
			txtkamokukari[i].setText(MstShiwake.KamokuKari.HyojiMeisho);
			txtkamokukari[i].setRefRec(MstShiwake.KamokuKari);
		} else {
			txtkamokukari[i].setText("");
			txtkamokukari[i].setRefRec(null);
		}
		if (MstShiwake.HojoKari != null) {
			txthojokari[i].setText(MstShiwake.HojoKari.HyojiMeisho);
			txthojokari[i].setRefRec(MstShiwake.HojoKari);
		} else {
			txthojokari[i].setText("");
			txthojokari[i].setRefRec(null);
		}
		if (MstShiwake.KamokuKashi != null) {
			txtkamokukashi[i].setText(MstShiwake.KamokuKashi.HyojiMeisho);
			txtkamokukashi[i].setRefRec(MstShiwake.KamokuKashi);
		} else {
			txtkamokukashi[i].setText("");
			txtkamokukashi[i].setRefRec(null);
		}
		if (MstShiwake.HojoKashi != null) {
			txthojokashi[i].setText(MstShiwake.HojoKashi.HyojiMeisho);
			txthojokashi[i].setRefRec(MstShiwake.HojoKashi);
		} else {
			txthojokashi[i].setText("");
			txthojokashi[i].setRefRec(null);
		}

		// Runs after the fields are filled so the sub-account fields are locked to match this
		// row's accounts.
		dispMeisaiCheck(i, MstShiwake);
	}
	
	/**
	 * Editability is only narrowed here: an editable sub-account field is locked when its column
	 * has no account or the account has no sub-accounts, and a locked one stays locked.
	 */
	private void dispMeisaiCheck(int i , CKoteishisanShiwakeMst mst) {
		// 補助科目の入力可・不可設定
		if (txthojo[i].getAcEditable()) {
			if (mst != null && mst.Kamoku != null) {
				txthojo[i].setAcEditable(mst.Kamoku.hasHojokamoku());
			} else {
				txthojo[i].setAcEditable(false);
			}
		}
		if (txthojokari[i].getAcEditable()) {
			if (mst != null && mst.KamokuKari != null) {
				txthojokari[i].setAcEditable(mst.KamokuKari.hasHojokamoku());
			} else {
				txthojokari[i].setAcEditable(false);
			}
		}
		if (txthojokashi[i].getAcEditable()) {
			if (mst != null && mst.KamokuKashi != null) {
				txthojokashi[i].setAcEditable(mst.KamokuKashi.hasHojokamoku());
			} else {
				txthojokashi[i].setAcEditable(false);
			}
		}
	}

	/** 明細行ブランク表示 */
	private void dispBlankLine(int i) {
		// Blank rows are editable only after data is displayed; before that they stay locked.
		if (IsHyoji) {
			pnlFG.changeMode(i, true, CAcConstant.COLOR_MMODECHAR);
		} else {
			pnlFG.changeMode(i, false, CAcConstant.COLOR_MMODECHAR);
		}

		// 画面にブランク行を作る
		txtkamoku[i].setText("");
		txtkamoku[i].setRefRec(null);
		txthojo[i].setText("");
		txthojo[i].setRefRec(null);
		txtkamokukari[i].setText("");
		txtkamokukari[i].setRefRec(null);
		txthojokari[i].setText("");
		txthojokari[i].setRefRec(null);
		txtkamokukashi[i].setText("");
		txtkamokukashi[i].setRefRec(null);
		txthojokashi[i].setText("");
		txthojokashi[i].setRefRec(null);
	}

	/** 表示ボタン確定時に呼ばれる */
	private void btnHyoji_entered(SyreLiaEvent e) {
		// Pending edits must be saved or discarded first; if assureModify refuses, focus stays on
		// the display button and nothing is read.
		if (!assureModify()) {
			this.NextCompo = btnHyoji;
			return;
		}
		readMyArrayfromSvr();
	}

	/** サーバから読み込み。実際に表示されるのはTopIndex[Bodysu]から */
	private void readMyArrayfromSvr() {
		// Any previous data is cleared and background reception stopped before the new read.
		releaseLock();
		CAcWait wait;
		this.CatchEx = null;
		this.setStartThread();
		// カウンター
		cntRead = 0;
		wait = new CAcWait(this, CMessages.getMessage(57), null) {
			public void execute() {
				try {
					// The management record is looked up by the login's connection branch ID; the
					// journal read is passed MaxMeisai and its return value goes to cntRead.
					MstKanri = (CKoteishisanKanriMst)MyArrayKanri.getMst(CLoginInfo.getLoginInfo().ConnBranchID);
					cntRead = MyArrayShiwake.read(MaxMeisai);
				} catch (CAcException e) {
					CatchEx = e;
				} 
			}//
		};//
		wait.go();
		Object ans = null;
		// メッセージ番号 4194339 の例外は無視
		if (CatchEx != null && CatchEx.MsgNo != 4194339) {
			// エラー
			this.setEndThread();
			// Any other exception ends the thread state, shows the error and leaves focus on the
			// display button with IsHyoji still false.
			CMsgBox.show(getFrame(), CatchEx);
			this.NextCompo = btnHyoji;
			return;
		}
		// While the array is still receiving, setEndReading is used instead of setEndThread; the
		// listener's onClosed later calls setEndThread(e).
		if (!MyArrayShiwake.isReceiving()) {
			this.setEndThread();
		} else {
			this.setEndReading();
		}
		int MyArrayMaxIndex = MyArrayShiwake.getMaxIndex();
		int MyArrayMinIndex = MyArrayShiwake.getMinIndex();
		int MyArrayEndIndex = (MyArrayMaxIndex < MaxMeisai) ? MyArrayMaxIndex
				: MaxMeisai;
		// Display starts at the first loaded record.
		TopIndex[Bodysu] = MyArrayMinIndex;
		int ScrIndex = 0;

		for (int MyArrayIndex = MyArrayMinIndex; MyArrayIndex < MyArrayEndIndex; MyArrayIndex++) {

			MstShiwake = (CKoteishisanShiwakeMst) MyArrayShiwake.get(MyArrayIndex);
			dispLine(ScrIndex++);
		}
		// Fills the remaining screen rows with new blank records so every visible row has one
		// behind it.
		while (ScrIndex < MaxMeisai) { 
			createNewMst();
			MyArrayShiwake.add(MstShiwake);
			dispBlankLine(ScrIndex++);
		}
		setEndThread();
		IsHyoji = true;
		// Switches to modify mode and enables input, then repaints through dispContents from the
		// same TopIndex.
		ExecMode = MODE_MODIFY;
		changeNyuryokuMode(true);
		this.dispContents(TopIndex[Bodysu]);
		setbodyScrollBar();
		// Freshly loaded data starts unmodified, so closing right away asks nothing.
		setModified(false);
	}

	/**
	 * Stops reception on both arrays before clearAll. A CAcException from clearAll is shown and
	 * false returned; otherwise true.
	 */
	private boolean releaseLock() {

		MyArrayKanri.stopReceiving();
		MyArrayShiwake.stopReceiving();
		try {
			MyArrayKanri.clearAll();
			MyArrayShiwake.clearAll();
			return true;
		} catch (CAcException e) {
			CMsgBox.show(this, e);
			return false;
		}

	}

	/**
	 * MstKanri must exist before dispContents, which reads its rounding and subsidy codes;
	 * MstShiwake is not reset here because dispContents reassigns it row by row.
	 */
	private void setFirststate() {

		changeNyuryokuMode(false);
		setModified(false);

		// 空のマスターにする 管理マスタ
		MstKanri = new CKoteishisanKanriMst();
		// On the first call the arrays are still empty, so this appends MaxMeisai blank records
		// and paints locked blank rows.
		dispContents(TopIndex[Bodysu]);
	}

	/**
	 * The parameter shadows the IsHyoji field, which this method leaves unchanged; callers set the
	 * field themselves.
	 */
	private void changeNyuryokuMode(//
			boolean IsHyoji //
	) {
		pnlFG.changeMode(IsHyoji, null);
		setAcbtnEnabled(txtHojokinKamoku, IsHyoji);
	}

	/**
	 * Registers the whole group and then each combo and subsidy field individually as mode
	 * sensitive.
	 */
	private void setModeSensitiveALL() {

		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(cmbHasuShori1, true);
		pnlFG.setModeSensitive(cmbHasuShori2, true);
		pnlFG.setModeSensitive(cmbHasuShori3, true);
		pnlFG.setModeSensitive(cmbHasuShori4, true);
		pnlFG.setModeSensitive(cmbHasuShori5, true);
		pnlFG.setModeSensitive(txtHojokinKamoku, true);
		pnlFG.setModeSensitive(txtHojokinHojo, true);
	}

	protected void btnControl() {

		// The display button stays enabled only until data has been shown.
		btnHyoji.setEnabled(!IsHyoji);

		btnF1.setEnabled(isF1enabled());
		btnF2.setEnabled(isF2enabled());//
		btnF7.setEnabled(isF7enabled());//
		btnF8.setEnabled(isF8enabled());
		btnF10.setEnabled(isF10enabled());//
		btnF12.setEnabled(isF12enabled());

		// Delete is first allowed only for a row inside the loaded range whose record canDelete
		// agrees.
		int MyArrayIndex = TopIndex[Bodysu] + CurrentIndex;
		boolean isF3enabled = false;
		if (MyArrayShiwake != null) {

			boolean isExist = (MyArrayShiwake.getMinIndex() <= MyArrayIndex)
					& (MyArrayIndex < MyArrayShiwake.getMaxIndex());
			if (isExist) {
				isF3enabled = isF3enabled()
						&& ((CKoteishisanShiwakeMst) MyArrayShiwake
								.get(TopIndex[Bodysu] + CurrentIndex))
								.canDelete();
			}
		}
		btnF3.setEnabled(isF3enabled);

		// copy 現在selectedLineがあるか
		meiCopy.setEnabled(isCopyEnabled());
		// trim
		meiTrim.setEnabled(isCutEnabled());
		// paste
		meiPaste.setEnabled(isPasteEnabled());

		// With Shift held, F2, F3 and F4 follow copy, cut and paste enablement and the back-side
		// functions are shown; without it they follow isF2enabled, isF3enabled and isF4enabled.
		if (IsShiftPressed) {

			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();

		} else {

			btnF2.setEnabled(isF2enabled());
			btnF3.setEnabled(isF3enabled());
			btnF4.setEnabled(isF4enabled());
		}

		// メニュー
		meiLineIns.setEnabled(btnF2.isEnabled());//
		// Menu items copy the final button states, so each menu entry is enabled exactly when its
		// function key is.
		meiLineDel.setEnabled(btnF3.isEnabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());//
		meiPrint.setEnabled(btnF10.isEnabled());
		meiClose.setEnabled(btnF12.isEnabled());
		meiHelp.setEnabled(btnF1.isEnabled());
		meiToroku.setEnabled(btnF8.isEnabled());
	}

	/**
	 * Only the subsidy account field gets an IME mode setting here.
	 */
	public void setImeModeOfFields(//
			CEntryCommonSetting setting//
	) {
		// IMEモード設定
		setting.setImeMode(
				3, //
				txtHojokinKamoku //
		);
	}

	// /////////////////////////////////
	// 表記一般用 //////////////////////
	// ////////////////////////////////

	/** F1 ヘルプトピック */
	protected long getMyHelpTopic() {
		return 10010335L;
	}

	/**
	 * Scrolling is handed to the base onScrollBarChanged.
	 */
	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		onScrollBarChanged(e);
	}

	/**
	 * Value is the first visible record, the extent is the MaxMeisai screen rows and the range is
	 * the loaded record indices; with records 0 to 24 and TopIndex 5 the thumb covers indices 5 to
	 * 14 of 25.
	 */
	private void setbodyScrollBar() {
		this.bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai,
				MyArrayShiwake.getMinIndex(), MyArrayShiwake.getMaxIndex());
	}

	/**
	 * クラスの特定のイベントリスナー（IThreadListener） 仕訳マスター受信時にスクロールバーを更新する。
	 */
	private void myArrayListenerShori() {
		// Each arrival and the final close recompute the scroll bar from the current range, so the
		// bar grows as records come in.
		MyArrayShiwake.addEventListener(new IThreadListener() {
			/**
			 * Called by worker thread while some data arrives.
			 * 
			 * @param id
			 *            背景スレッドのID
			 */
			public void onRead(int id) {
				// Uses the same values as setbodyScrollBar, so the thumb stays at TopIndex[Bodysu]
				// while the range widens.
				bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai,
						MyArrayShiwake.getMinIndex(), MyArrayShiwake.getMaxIndex());
			}

			/**
			 * Called by worker thread while it finishes.
			 * 
			 * @param e
			 *            捕捉された例外。nullであれば正常終了
			 */
			public void onClosed(//
					CAcException e // 捕捉された例外。nullであれば正常終了
			) {
				bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai,
						MyArrayShiwake.getMinIndex(), MyArrayShiwake.getMaxIndex());
				// Any exception caught by the reading thread, or null on a normal end, is passed
				// on to setEndThread.
				setEndThread(e);
			}
		});
	}
}
