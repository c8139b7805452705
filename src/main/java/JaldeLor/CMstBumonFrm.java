/*
 * Provides the department master entry screen: a fixed 800x600 frame whose body shows 17 rows of
 * name, search-key and validity-period fields over a CMstArray of CBumonMst records. The 表示 button
 * loads records through MyArray.read inside a CAcWait, and the 追加 button starts an empty list
 * through readNothing. dispContents maps screen rows to array rows through TopIndex[Bodysu] and
 * appends blank records whenever the screen runs past the data. The shared field Mst holds the
 * record that dispLine, dispBlankLine and the check methods read or write, so callers set it
 * first. Sort header buttons toggle per-column flags and re-sort MyArray, and F8 validates every
 * non-blank row before MyArray.update.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CMstArray;
import AcData.MstRec.CBumonMst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CJalneNexRec;
import CmData.CMessages;
import CmData.COperationInfo;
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
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;

/**
 *
 * 部門マスタ画面クラス
 *
 */
public class CMstBumonFrm extends CJaldeLorFrm {

	/**
	 * Assigned in jbInit from the frame's content pane and given a null layout, so every child
	 * below is placed only by its setBounds rectangle.
	 */
	JPanel contentPane;	

	/** Fieldgroup Entry */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();	

	/** ヘッダのサブ */
	CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();

	/** ボディのサブ */
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();

	/** サブ */
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    
	/** 配列 */
	private CMstArray MyArray;
	/** 抽出オブジェクト */
	private CBumonMst Mst;
	/** 最大明細行数 */
	private int MaxMeisai = 17;
	/** ソート種別 */
	private int sortType = -1;
	/** 前回ソート種別 */
	private int svSortType = -1;
	/** 正式名称のソート／アンソート */
	private boolean sortSeimeisho = false;
	/** 表示名称のソート／アンソート */
	private boolean sortHyojimeisho = false;
	/** 検索ｺｰﾄﾞのソート／アンソート */
	private boolean sortNumberKey = false;
	/** カナキーのソート／アンソート */
	private boolean sortKanaKey = false;
	/** Romanキーのソート／アンソート */
	private boolean sortRomanKey = false;
	/** 有効期間のソート／アンソート */
	private boolean sortKikan = false;
// JSTOOD コンポーネント定義

/** ボタン（表示） */
CAcButton btnHyoji = new CAcButton();

/** ボタン（追加） */
CAcButton btnShinki = new CAcButton();

/** ボタングループ（順番） */
CButtonGroup Junban = new CButtonGroup();

//ヘッダ

/** テキスト（正式） */
CAcText txtSeishikiMeisho = new CAcText(2);

/** テキスト（表示） */
CAcText txtHyojiMeisho = new CAcText(2);

/** テキスト（数字ｷｰ） */
CAcFilteringText txtNumberKey = new CAcFilteringText(1);

/** テキスト（ｶﾅｷｰ） */
CAcFilteringText txtKanaKey = new CAcFilteringText(5);

/** テキスト（ﾛｰﾏ字） */
CAcFilteringText txtRomanKey = new CAcFilteringText(2);

/** コンボ（有効期間） */
CAcCombo cmbYukoKikan = new CAcCombo();

/** ｽｸﾛｰﾙﾊﾞｰ */
JScrollBar bodyScrollBar = new JScrollBar();

/** ボタン（正式名称） */
CAcButton btnSeimeisho = new CAcButton();

/** ボタン（表示名称） */
CAcButton btnHyojimeisho = new CAcButton();

/** ボタン（検索ｺｰﾄﾞ） */
CAcButton btnNumberKey = new CAcButton();

/** ボタン（カナキー） */
CAcButton btnKanaKey = new CAcButton();

/** ボタン（Romanキー） */
CAcButton btnRomanKey = new CAcButton();

/** ボタン（有効期間） */
CAcButton btnYukoKikan = new CAcButton();

//明細

/** テキスト（正式名称）明細 */
CAcText[] txtseishikimeisho = new CAcText[MaxMeisai];

/** テキスト（表示名称）明細 */
CAcText[] txthyojimeisho = new CAcText[MaxMeisai];

/** テキスト（検索ｺｰﾄﾞ）明細 */
CAcFilteringText[] txtnumberkey = new CAcFilteringText[MaxMeisai];

/** テキスト（ｶﾅｷｰ）明細 */
CAcFilteringText[] txtkanakey = new CAcFilteringText[MaxMeisai];

/** テキスト（Romanｷｰ）明細 */
CAcFilteringText[] txtromankey = new CAcFilteringText[MaxMeisai];

/** コンボ（有効期間） */
CAcCombo[] cmbyukokikan = new CAcCombo[MaxMeisai];

// JSTOOD メニューバー変数
JMenuBar jMenuBar1 = new JMenuBar();

/**
 * The three menus are filled in jbInit: File gets 登録 and 終了, Edit gets the clipboard and line
 * items, and Help gets meiHelp.
 */
JMenu menFile = new JMenu();

JMenu menEdit = new JMenu();

JMenu menHelp = new JMenu();

// JSTOOD メニューアイテム変数
JMenuItem meiClose = new JMenuItem();

/**
 * Bound to Ctrl+S. It forwards to the F8 handler, so saving from the menu runs the same final
 * check and confirmation as the function key.
 */
JMenuItem meiToroku = new JMenuItem();

/**
 * Copy, cut and paste carry Ctrl+C, Ctrl+X and Ctrl+V accelerators, and btnControl enables them
 * from isCopyEnabled, isCutEnabled and isPasteEnabled.
 */
JMenuItem meiCopy = new JMenuItem();

JMenuItem meiTrim = new JMenuItem();

JMenuItem meiPaste = new JMenuItem();

JMenuItem meiLineIns = new JMenuItem();

JMenuItem meiLineDel = new JMenuItem();

JMenuItem meiTorikeshi = new JMenuItem();

JMenuItem meiVersion = new JMenuItem();

JMenuItem meiHelp = new JMenuItem();
	
    /**
     * Set by readMyArrayfromSvr from the MyArray.read result inside the wait task; a value of 0 or
     * less makes that method show message 4194339 after loading.
     */
    int cntRead = 0;  // 読み取り件数


// JSTOOD 初期化
/**
 * コンストラクタ
 * @throws CAcInstanceException 
 *
 */
public CMstBumonFrm() throws CAcInstanceException {
	// The array is created, given its thread listener and initialized before jbInit, so show() and
	// every later handler, which all read MyArray, find it ready.
	try {

		// 配列生成
        MyArray = new CMstArray();

  		// コールバックのためイベント登録
        myArrayListenerShori();
        
		// ウィンドウイベントを有効化
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		// オブジェクト初期化
		MyArray.initializeMst();
		
		// 配列初期化
		MyArray.init(214022, COperationInfo.getPgID(this));

		// GUI の初期化
		jbInit();
		
		// setup
		pnlFG.setup();
	    
	} catch (CAcException acException) {
		// A CAcException from setup is rethrown wrapped so the caller sees construction fail; any
		// other exception is only printed, and the constructor then returns normally.
		throw new CAcInstanceException(acException);
	} catch (Exception e) {
		e.printStackTrace();
	}
}

	/**
	 * 再定義されたinit
	 */
	public void jbInit() throws Exception {

		// The null layout on the content pane means every panel and control below needs explicit
		// bounds, and setResizable(false) keeps those absolute positions valid.
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		this.setSize(new Dimension(800, 600));
		this.setResizable(false);
		this.setTitle("部門マスタ登録");

	    // JSTOOD FieldGroup（入力）作成
		pnlFG.setBodyInterval(20);
		// The entry field group covers the frame body; the header sub-panel and the body panel are
		// nested inside it further down.
		pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
	
		// ヘッダのサブ
		pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGHdSub.setOpaque(true);
		pnlFGHdSub.setBounds(new Rectangle(10, 42, 781, 44));
		pnlFGHdSub.setLayout(null);
		
		// メインパネル
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setBounds(new Rectangle(0, 90, 800, 390));
		pnlFGSub.setLayout(null);

		// ボディのサブ
		pnlFGBdSub.setBounds(new Rectangle(10, 5, 781, 377));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

		// ボタン（表示）
		btnHyoji.setFont(CAcConstant.FONT_CHAR);
		// 表示 and 追加 sit in the header strip. setEnabledHeaderBtn turns both off once rows are
		// shown, and clearScreen turns them back on.
		btnHyoji.setOpaque(true);
		btnHyoji.setMargin(new Insets(2, 0, 2, 0));
		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(47, 12, 80, 21));
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);



		// ボタン（追加）
		btnShinki.setText("追加");
		btnShinki.setMargin(new Insets(2, 0, 2, 0));
		btnShinki.setOpaque(true);
		btnShinki.setFont(CAcConstant.FONT_CHAR);
		btnShinki.setBounds(new Rectangle(132, 12, 80, 21));
		btnShinki.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnShinki.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		// インプット（正式）
		txtSeishikiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
		txtSeishikiMeisho.setFont(CAcConstant.FONT_CHAR);
		// Horizontal alignment 2 is SwingConstants.LEFT; the sort header buttons below use 0,
		// which is CENTER.
		txtSeishikiMeisho.setHorizontalAlignment(2);
		txtSeishikiMeisho.setBounds(new Rectangle(45, 30, 189, 20));

		// インプット（表示）
		txtHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
		txtHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
		txtHyojiMeisho.setHorizontalAlignment(2);
		txtHyojiMeisho.setBounds(new Rectangle(237, 30, 104, 20));

		// インプット（数字ｷｰ）
		txtNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
		txtNumberKey.setHorizontalAlignment(2);
		txtNumberKey.setFont(CAcConstant.FONT_CHAR);
		txtNumberKey.setBounds(new Rectangle(344, 30, 82, 20));

		// インプット（ｶﾅｷｰ）
		txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
		txtKanaKey.setHorizontalAlignment(2);
		txtKanaKey.setFont(CAcConstant.FONT_CHAR);
		txtKanaKey.setBounds(new Rectangle(428, 30, 82, 20));

		// インプット（Romanｷｰ）
		txtRomanKey.setMargin(CAcConstant.MARGIN_CHAR);
		txtRomanKey.setFont(CAcConstant.FONT_CHAR);
		txtRomanKey.setHorizontalAlignment(2);
		txtRomanKey.setBounds(new Rectangle(512, 30, 82, 20));

		// コンボ（有効期間）
		cmbYukoKikan.setBounds(new Rectangle(595, 30, 127, 20));

		//ｽｸﾛｰﾙﾊﾞｰ
		bodyScrollBar.setVisibleAmount(5);
		// ScrollBarMaximum設定(最大行数-1)
		bodyScrollBar.setMaximum(MaxMeisai - 1);
		// ScrollBarMinimum設定(1)
		bodyScrollBar.setMinimum(1);
		// ScrollBarBlockIncrement設定(明細行数)
		bodyScrollBar.setBlockIncrement(MaxMeisai);
		bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
		// X座標,Y座標,幅,高さ
		bodyScrollBar.setBounds(new Rectangle(723, 29, 21, 340));
		// Scroll changes are handed to the inherited onScrollBarChanged. setbodyScrollBar later
		// replaces the initial value, extent and range set above with TopIndex, MaxMeisai and the
		// array's min and max indexes.
		bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
		
			//スクロールバーのつまみをクリックしたときの処理
			public void adjustmentValueChanged(AdjustmentEvent e) {
				bodyScrollBar_adjustmentValueChanged(e);
			}
			
		});

		//ボタン（正式名称）
		btnSeimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
		// Each column caption is also a sort button: onEnteredShori routes these six sources to
		// the matching sort handler and draws the arrow with setSortFlg.
		btnSeimeisho.setHorizontalAlignment(0);
		btnSeimeisho.setText("正式名称");
		btnSeimeisho.setBounds(new Rectangle(45, 5, 189, 21));
		btnSeimeisho.setOpaque(true);
		btnSeimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
		btnSeimeisho.setForeground(Color.white);

		//ボタン（表示名称）
		btnHyojimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHyojimeisho.setHorizontalAlignment(0);
		btnHyojimeisho.setText("略称");
		btnHyojimeisho.setBounds(new Rectangle(237, 5, 104, 21));
		btnHyojimeisho.setOpaque(true);
		btnHyojimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
		btnHyojimeisho.setForeground(Color.white);

		//ボタン（検索ｺｰﾄﾞ）
		btnNumberKey.setFont(CAcConstant.FONT_BODYLITERAL);
		btnNumberKey.setHorizontalAlignment(0);
		btnNumberKey.setText("検索ｺｰﾄﾞ");
		btnNumberKey.setBounds(new Rectangle(344, 5, 82, 21));
		btnNumberKey.setOpaque(true);
		btnNumberKey.setBackground(CAcConstantMst.COLOR_LITERAL);
		btnNumberKey.setForeground(Color.white);

		//ボタン（カナキー）
		btnKanaKey.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKanaKey.setHorizontalAlignment(0);
		btnKanaKey.setText("カナ検索");
		btnKanaKey.setBounds(new Rectangle(428, 5, 82, 21));
		btnKanaKey.setOpaque(true);
		btnKanaKey.setBackground(CAcConstantMst.COLOR_LITERAL);
		btnKanaKey.setForeground(Color.white);

		//ボタン（Romanキー）
		btnRomanKey.setFont(CAcConstant.FONT_BODYLITERAL);
		btnRomanKey.setHorizontalAlignment(0);
		btnRomanKey.setText("ローマ字");
		btnRomanKey.setBounds(new Rectangle(512, 5, 82, 21));
		btnRomanKey.setOpaque(true);
		btnRomanKey.setBackground(CAcConstantMst.COLOR_LITERAL);
		btnRomanKey.setForeground(Color.white);

		//ボタン（有効期間）
		btnYukoKikan.setFont(CAcConstant.FONT_BODYLITERAL);
		btnYukoKikan.setHorizontalAlignment(0);
		btnYukoKikan.setText("使用期間");
		btnYukoKikan.setBounds(new Rectangle(595, 5, 125, 21));
		btnYukoKikan.setOpaque(true);
		btnYukoKikan.setBackground(CAcConstantMst.COLOR_LITERAL);
		btnYukoKikan.setForeground(Color.white);

		// JSTOOD JMenu
		// 　JMenu（ファイル）
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);

		// 　　MenuItem（ファイル終了）
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setText("終了（X）");
		meiClose.addActionListener(new ActionListener() {
		
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
			
		});

		// 　　MenuItem（ファイル登録）
		meiToroku.setMnemonic('S');
		meiToroku.setText("登録（S）");
		meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
		// The accelerators use InputEvent.CTRL_MASK together with the key code, and the final
		// false binds them to key press rather than key release.
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
		meiToroku.addActionListener(new ActionListener() {
		
			public void actionPerformed(ActionEvent e) {
				meiToroku_actionPerformed(e);
			}
			
		});

		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

		// 　　MenuItem（ファイルコピー）
		meiCopy.setMnemonic('C');
		meiCopy.setText("コピー（C）");
		meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
		meiCopy.addActionListener(new ActionListener() {
		
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
			
		});

		// 　　MenuItem（ファイル切取）
		meiTrim.setMnemonic('T');
		meiTrim.setText("切り取り（T）");
		meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
		meiTrim.addActionListener(new ActionListener() {
		
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
			
		});

		// 　　MenuItem（ファイル貼付）
		meiPaste.setMnemonic('P');
		meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPaste.setText("貼り付け（P）");
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
		meiPaste.addActionListener(new ActionListener() {
		
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
			
		});

		// 　　MenuItem（編集 行挿入）
		meiLineIns.setMnemonic('I');
		meiLineIns.setText("行挿入（I）");
		meiLineIns.setBackground(CAcConstantMst.COLOR_PNL1);
		meiLineIns.addActionListener(new ActionListener() {
		
			public void actionPerformed(ActionEvent e) {
				meiLineIns_actionPerformed(e);
			}
			
		});

		// 　　MenuItem（編集 行削除）
		meiLineDel.setMnemonic('D');
		meiLineDel.setText("行削除（D）");
		meiLineDel.setBackground(CAcConstantMst.COLOR_PNL1);
		meiLineDel.addActionListener(new ActionListener() {
		
			public void actionPerformed(ActionEvent e) {
				meiLineDel_actionPerformed(e);
			}
			
		});

		// 　　MenuItem（編集 取消）
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTorikeshi.addActionListener(new ActionListener() {
		
			public void actionPerformed(ActionEvent e) {
				meiTorikeshi_actionPerformed(e);
			}
			
		});

		// 　JMenu（編集）
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);

		// 　　MenuItem（ヘルプ バージョン情報）
		meiVersion.setText("バージョン情報");
		meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.addActionListener(new ActionListener() {
		
			public void actionPerformed(ActionEvent e) {
				meiVersion_actionPerformed(e);
			}
			
		});

		// 　　MenuItem（ヘルプ ヘルプ）
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new ActionListener() {
		
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
			
		});

		// 　JMenu（ヘルプ）
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

		// 　　桁数セット
		setMaxKetasu();
		// コンポ配列セット
		txtseishikimeisho[0] = txtSeishikiMeisho;
		txthyojimeisho[0] = txtHyojiMeisho;
		txtnumberkey[0] = txtNumberKey;
		txtkanakey[0] = txtKanaKey;
		txtromankey[0] = txtRomanKey;
		cmbyukokikan[0] = cmbYukoKikan;

		// The container tree is content pane, then pnlFG, then the header strip and pnlFGSub, then
		// pnlFGBdSub, which holds the sort captions, the row arrays and the scroll bar.
		contentPane.add(pnlFG, null);

		pnlFG.add(pnlFGHdSub, null);
			pnlFGHdSub.add(btnHyoji, null);
			pnlFGHdSub.add(btnShinki, null);
		pnlFG.add(pnlFGSub, null);
			pnlFGSub.add(pnlFGBdSub, null);
				pnlFGBdSub.add(btnSeimeisho, null);
				pnlFGBdSub.add(btnHyojimeisho, null);
				pnlFGBdSub.add(btnNumberKey, null);
				pnlFGBdSub.add(btnKanaKey, null);
				pnlFGBdSub.add(btnRomanKey, null);
				pnlFGBdSub.add(btnYukoKikan, null);
				pnlFGBdSub.add(txtseishikimeisho, null);
				pnlFGBdSub.add(txthyojimeisho, null);
				pnlFGBdSub.add(txtnumberkey, null);
				pnlFGBdSub.add(txtkanakey, null);
				pnlFGBdSub.add(txtromankey, null);
				pnlFGBdSub.add(cmbyukokikan, null);
				pnlFGBdSub.add(bodyScrollBar, null);

	
		// Menu items are attached after their listeners are set. The frame's menu bar is set
		// before the Edit and Help items are added, which Swing allows because the menus are live
		// components.
		menFile.add(meiToroku);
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

		// エントリフレーム項目セット（FieldGroup、明細数、ＴｏｐＩｎｄｅｘ、先頭入力項目、ヘッダーコンポ配列）
		setEntryFrmItems(
			pnlFG,
			MaxMeisai,
			1,
			btnHyoji,
			txtseishikimeisho);

		// リスナーのセット
		addListeners();

		// コンポーネントの背景色セット
		pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
		
		// 帳票なし
		HasPrintLink = false;
		
		// モード切替を有効化
		pnlFG.setModeSensitive(true);
		
		// 入力モードに替える
		pnlFG.changeMode(false, null);
		
		// 修正無し状態にする
		setModified(false);

		// ソートボタン共通設定
		setSortButton();
		
	}

	/**
	 * 画面タイトルをセット
	 */
	protected void setTitleLabels() {
		// The label takes the window title set in jbInit before the base class and setMstFrame
		// run.
		lblTitle.setText(this.getTitle());
		super.setTitleLabels();
		setMstFrame();
	}

	/**
	 * ファンクションボタン有無を指定する
	 */
	protected void setFunctionButton() {
		// F5, F6, F9 and F11 are each passed to setEnabledFunctionButton before the base class
		// finishes its own function-button setup.
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);
		super.setFunctionButton();
	}

	/**
	 * イベント処理
	 * @param e 処理するイベント
	 */
	protected void processWindowEvent(WindowEvent e) {

		// Closing goes through the same check as F12: dispose runs only when assureModify returns
		// true. Otherwise the window stays open, and other window events reach the base class.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {

			// 選択行を解除
			clearSelectedLine();

			// 修正確認
			if (assureModify()) {
				// 修正無しならメイン画面に戻る
				this.dispose();
			}
		} else {
			super.processWindowEvent(e);
		}
	}

	/**
	 *スクロールバーのつまみをクリックしたときの処理
	 * @param e アクションイベント
	 */
	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		// スクロールバー変化時処理
		onScrollBarChanged(e);
	}

	/**
	 * 登録ボタンイベント処理
	 * @param e アクションイベント
	 */
	void meiToroku_actionPerformed(ActionEvent e) {
		// Passing null as the event lets the F-key handlers tell a menu call apart from a key or
		// button press.
		btnF8_actionPerformed(null);
	}

	/**
	 * 終了ボタンイベント処理
	 * @param e アクションイベント
	 */
	void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}
	/**
	 * コピーボタンイベント処理
	 * @param e アクションイベント
	 */
	void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}

	/**
	 * 切り取りボタンイベント処理
	 * @param e アクションイベント
	 */
	void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	/**
	 * 貼り付けボタンイベント処理
	 * @param e アクションイベント
	 */
	void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}

	/**
	 * 行挿入ボタンイベント処理
	 * @param e アクションイベント
	 */
	void meiLineIns_actionPerformed(ActionEvent e) {
		// With a null event, btnF2_actionPerformed always takes the insert-row branch, even while
		// Shift is held.
		btnF2_actionPerformed(null);
	}

	/**
	 * 行削除ボタンイベント処理
	 * @param e アクションイベント
	 */
	void meiLineDel_actionPerformed(ActionEvent e) {
		// With a null event, btnF3_actionPerformed always takes the delete-row branch and skips
		// the Shift back-side function.
		btnF3_actionPerformed(null);
	}

	/**
	 * 取消ボタンイベント処理
	 * @param e アクションイベント
	 */
	void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
	}

	/**
	 * ヘルプボタンイベント処理
	 * @param e アクションイベント
	 */
	void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	/**
	 * バージョンイベント処理
	 * @param e アクションイベント
	 */
	void meiVersion_actionPerformed(ActionEvent e) {
	}
	
	/**
	 * 画面表示
	 */
	public void show() {

		// 表示内容更新
		dispContents(0);

		// The rows are refreshed from array index 0 before the frame becomes visible, so the first
		// display already has 17 backing records.
		super.show();
	}

	/**
	 * 桁数セット
	 */
	protected void setMaxKetasu() {

		// Limits apply to the header-row controls built in jbInit: 30 characters for the formal
		// name, 14 for the short name, and 8 for each of the three keys.
		txtSeishikiMeisho.setMaxLen(30);
		txtHyojiMeisho.setMaxLen(14);
		txtNumberKey.setMaxLen(8);
		txtKanaKey.setMaxLen(8);
		txtRomanKey.setMaxLen(8);
	}

	/**
	 * 画面更新
	 * @param myIndex 表示先頭のインデックス
	 */
	protected void dispContents(int myIndex) {

		// 内部編集するのでフォーカス位置を退避し現フォーカス位置のコンポーネントに格納データを更新する
		JComponent temp = pnlFG.fakeFocusLost();

		// テーブルにＴｏｐＩｎｄｅｘをセット。
		TopIndex[Bodysu] = myIndex;

		// 配列の最大Index
		int maxIndex = MyArray.getMaxIndex();

		// 表示件数をセットするループ
		for (int i = 0; i < MaxMeisai; i++) {

			// CMstArrayからi件目を抽出するため、インデックスを計算
			int arrayIndex = i + TopIndex[Bodysu];

			// maxIndex is read once before the loop, so after the first row past the data every later
			// row also takes the append branch. Example: maxIndex 10 and TopIndex 0 show array rows 0-9,
			// then append seven blank records for screen rows 10-16.
			if (arrayIndex < maxIndex) {
				// 配列のarrayIndex件目を抽出
				Mst = (CBumonMst) MyArray.get(arrayIndex);
				// Blank records still get dispBlankLine, which draws empty text but takes the
				// combo model from that record.
				if (!Mst.isBlank()) {
					// 表示処理
					dispLine(i);
				} else {
					// 表示処理（空行）
					dispBlankLine(i);
				}
			} else {
				// 行追加
				createNewMst();
				// Appending keeps the array at least as long as the visible window, so every
				// screen row always has a backing record for later edits.
				MyArray.add(Mst);
				// 表示処理（空行）
				dispBlankLine(i);
			}
		}

		// スクロールバーセット
		setbodyScrollBar();

		// The component saved by fakeFocusLost before the rows were rewritten gets focus back, so
		// the cursor stays in the same field.
		pnlFG.fakeFocusGain(temp);
	}

	/**
	 * ENTERキー押下時処理
	 * @param direction キーコード
	 * @param modify 修飾キーの状態
	 * @return true:新規行追加 false:新規行追加無し
	 */
	protected boolean onBodyEndShori(int direction, int modify) {

		// The array's current bounds are passed so the base class can decide whether Enter past
		// the last row should add a line.
		return super.onBodyEndShori(
			direction, 
			modify, 
			MyArray.getMinIndex(), 
			MyArray.getMaxIndex());
	}

	/**
	 * ＥｎｔｅｒＥｖｅｎｔの時の処理
	 * @param e アクションイベント
	 * @return フォーカス移動先
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e) {

		// arrayIndex is the array index of the cursor row. It falls back to TopIndex when the cursor is
		// on the header (CurrentIndex < 0).
		int arrayIndex = 0;  // 配列上のカレントインデックス
		// temp captures the record under the cursor before a sort. After sorting, focus follows
		// that record to its new screen row, unless the row is blank or the cursor is on the
		// header.
		CBumonMst temp = null;
		boolean blnSort = false;  // ソート実行フラグ

		// ワークコピー
		arrayIndex = CurrentIndex < 0 ? TopIndex[Bodysu] : TopIndex[Bodysu] + CurrentIndex;

		// ソート内ワーク作成
		if (CurrentIndex >= 0 && IsHyoji)
			// カーソルが明細行上にあって、表示している場合
			temp = (CBumonMst) MyArray.get(CurrentIndex + TopIndex[Bodysu]);

		// 追加ボタン押下時処理
		if (e.Source == btnShinki) {
			// 「追加」ﾎﾞﾀﾝ押下
			btnShinki_entered(e);
		}
		// 表示ボタン押下時処理
		else if (e.Source == btnHyoji) {
			// 「表示」ﾎﾞﾀﾝ押下
			btnHyoji_entered(e);

			// ソートボタン押下時
		} else
			if (IsHyoji
				&& (e.Source == btnSeimeisho
					| e.Source == btnHyojimeisho
					| e.Source == btnNumberKey
					| e.Source == btnKanaKey
					| e.Source == btnRomanKey
					| e.Source == btnYukoKikan)) {

				// isException tracks whether the sort in this event failed. The arrow update and
				// focus placement below run only when it stays false.
				isException = false;
				try {
					// The cursor's array index is stored in MyArray before sorting; after sorting,
					// getCurrentIndex is turned into a screen row through getScrIndexReDisp.
					MyArray.setCurrentIndex(arrayIndex);

					if (e.Source == btnSeimeisho) {
						btnSeimeisho_entered();

					} else if (e.Source == btnHyojimeisho) {
						btnHyojimeisho_entered();

					} else if (e.Source == btnNumberKey) {
						btnNumberKey_entered();

					} else if (e.Source == btnKanaKey) {
						btnKanaKey_entered();

					} else if (e.Source == btnRomanKey) {
						btnRomanKey_entered();

					} else if (e.Source == btnYukoKikan) {
						btnYukoKikan_entered();

					}

				} catch (CAcException ex) {
					// On a failed sort, sortDisp has already reset every flag and arrow through
					// clearSort; here the error is shown and focus stays on the current component.
					CMsgBox.show(this, ex);
					blnSort = false;
					isException = true;
					// NextCompoセット
					NextCompo = getCurrentCompo();
				}

				if (!isException) {

					// ソートアロー設定（1:昇順 2:降順）
					if (e.Source == btnSeimeisho) {
						// Flag true draws arrow 1 (ascending), false draws 2 (descending). The
						// first click flips sortSeimeisho from false to true, sorts ascending and
						// shows arrow 1; a second click sorts descending.
						btnSeimeisho.setSortFlg(sortSeimeisho ? 1 : 2);

					} else if (e.Source == btnHyojimeisho) {
						btnHyojimeisho.setSortFlg(sortHyojimeisho ? 1 : 2);

					} else if (e.Source == btnNumberKey) {
						btnNumberKey.setSortFlg(sortNumberKey ? 1 : 2);

					} else if (e.Source == btnKanaKey) {
						btnKanaKey.setSortFlg(sortKanaKey ? 1 : 2);

					} else if (e.Source == btnRomanKey) {
						btnRomanKey.setSortFlg(sortRomanKey ? 1 : 2);

					} else if (e.Source == btnYukoKikan) {
						btnYukoKikan.setSortFlg(sortKikan ? 1 : 2);

					}
					// blnSort makes setClearSortFlg below erase the arrow of the previously sorted
					// column when another column was chosen.
					blnSort = true;
				}
			}

		// ソートボタン押下時
		if (blnSort) {

			// ソートアロー初期化
			setClearSortFlg();

			// NextCompoセット
			if (temp == null || temp.isBlank())
				// MinIndex,Nextfield
				NextCompo = getCurrentCompo();

			else
				// ソートビューにおける表示インデックスを算出
				NextCompo = getCurrentCompo(getScrIndexReDisp(MyArray.getCurrentIndex()));

		}

		// The base handler runs for every source, using any NextCompo chosen above.
		return super.onEnteredShori(e);

	}

	/**
	 * フォーカスGET時の処理
	 * @param e アクションイベント
	 */
	protected void onFocusGetShori(SyreLiaEvent e) {
	
		// The base focus handling runs first, so btnControl sees the new current row when it
		// enables menus and function keys.
		super.onFocusGetShori(e);
	
		// ボタンコントロール
		btnControl();
	}

	/**
	 * 確定時の処理
	 * @param e SyreLiaEvent 引数
	 */
	protected void onConfirmShori(SyreLiaEvent e) {

		// arrayIndex turns the screen row e.Index into an array index by adding TopIndex.
		super.onConfirmShori(e);
		// 配列をHELLO状態にする
		MyArray.hello();
		// ArrayのインデックスをセットDispIndexがArray.toArrayの並び替えられた後のインデックス
		int arrayIndex = e.Index + TopIndex[Bodysu];

		// The array is set to its hello state first. The record is written back only when the
		// event reports a change and the cursor is on a body row (CurrentIndex >= 0).
		if (e.ChangeFlg & CurrentIndex >= 0)
			// 変更があって、カーソルが明細行上にある場合
			MyArray.update(arrayIndex);

		// Mst is set to the confirmed row's record, or to null when arrayIndex lies outside
		// MinIndex..MaxIndex.
		if (MyArray.getMinIndex() <= arrayIndex
			& arrayIndex < MyArray.getMaxIndex())
			// 配列内に抽出
			Mst = (CBumonMst) MyArray.get(arrayIndex);
		else
			Mst = null;

		// e.Source is compared with whole component arrays, so it identifies the column, and
		// e.Index gives the screen row inside it. The check methods write into Mst, which the step
		// above set to that row's record.
		if (e.Source == txtseishikimeisho) {
			// 正式名称
			checkSeimeisho(e);

		} else if (e.Source == txthyojimeisho) {
			// 表示名称
			checkHyojimeisho(e);

		} else if (e.Source == txtnumberkey) {
			// 検索ｺｰﾄﾞ
			checkCodeky(e);

		} else if (e.Source == txtkanakey) {
			// カナキー
			checkKanaky(e);

		} else if (e.Source == txtromankey) {
			// Romanキー
			checkRomanky(e);

		} else if (e.Source == cmbyukokikan) {
			// 有効期間
			if (e.Command.equals("ENTER")
				& e.Source == cmbyukokikan
				& e.Index == MaxMeisai - 1) {
				// 次の行に進むため１スクロール
				dispContents(TopIndex[Bodysu] + 1);
				// Enter on the last row's combo scrolls down one line. With TopIndex 0, Enter on
				// row 16 calls dispContents(1): array row 17 appears on screen row 16, and focus
				// goes to that row's formal-name field.
				NextCompo = txtseishikimeisho[MaxMeisai - 1];
			}
		}
	}

	/**
	 * 変更時の処理
	 * @param e SyreLiaEvent 引数
	 */
	protected void onChangedShori(SyreLiaEvent e) {

		// 修正有りフラグ処理
		if (!isModified() & e.Index >= 0) {
			// Only the first change of a body field (e.Index >= 0) sets the flag and refreshes the
			// buttons; header edits and later changes skip this.
			setModified(true);

			// ボタンコントロール
			btnControl();
		}
	}

	/**
	 * FIELDGROUP内focus移動先決定処理
	 */
	protected void setFieldToPaint() {

		// After the base setup, the field group is told that body navigation starts at the
		// formal-name column, ends at the validity combo, and begins at the array's minimum index.
		super.setFieldToPaint();

		// 入力項目の最後(MaxIndex)を編集
		pnlFG.SttCompo = txtseishikimeisho;
		pnlFG.EndCompo = cmbyukokikan;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	/**
	 * 行が空かどうかの判断
	 * @param lineIndex 行のインデックス
	 * @return true:空行 false:空行でない
	 */
	protected boolean lineIsBlank(int lineIndex) {

		// lineIndex is an array index, not a screen row; finalCheck calls this for every index
		// from MinIndex up to MaxIndex.
		return (((CBumonMst) MyArray.get(lineIndex)).isBlank());
	}

	/**
	 * lineIndex番目のオブジェクトの取得
	 * @param lineIndex 行のインデックス
	 * @return オブジェクト（lineIndex番目のﾏｽﾀｵﾌﾞｼﾞｪｸﾄ）
	 */
	protected Object getLineObject(int lineIndex) {
		return MyArray.get(lineIndex);
	}

	/**
	 * 新規行挿入
	 * @param itemIndex 挿入項目番号
	 * @param lineArray 挿入する行のｵﾌﾞｼﾞｪｸﾄ配列
	 */
	protected void insertLine(int itemIndex, CXmlIO[] lineArray) {

		// Only CBumonMst entries are inserted. Position is TopIndex + CurrentIndex + itemIndex:
		// with TopIndex 5, cursor row 2 and item 1, the record goes to index 8. HaifuMoto, ID and
		// the all-read flag are then cleared on the inserted record.
		if (lineArray[itemIndex] instanceof CBumonMst) {
			// 抽出対象オブジェクト生成
			Mst = (CBumonMst) lineArray[itemIndex];

			// インスタンスを指定行に追加する
			MyArray.add(TopIndex[Bodysu] + CurrentIndex + itemIndex, Mst);

			// 有効期間コンボ設定
			Mst.getYukokikanCM();
			// 配布元フラグを解除する
			Mst.HaifuMoto = false;
			// ＩＤは不要なので空にする
			Mst.ID = "";

			// 全件取得フラグ初期化
			Mst.setUsedAllFlg(false);

		}
	}

	/**
	 * 行削除
	 * @param fromIndex コピー開始行
	 * @param itemIndex 削除項目番号
	 */
	protected void deleteLine(int fromIndex, int itemIndex) {
		// アレイから指定行を削除
		MyArray.remove(itemIndex - fromIndex);
	}

	/**
	 * キープレス時の処理
	 * @param e KeyEvent 引数
	 */
	protected void this_keyPressed(KeyEvent e) {

		// The array bounds are passed so the base key handling can limit cursor movement to
		// existing records; the buttons are refreshed afterwards.
		super.this_keyPressed(e,
			MyArray.getMinIndex(),
			MyArray.getMaxIndex());

		// ボタンコントロール
		btnControl();
	}

	/**
	 * ｲﾍﾞﾝﾄのｴﾝﾄﾘ時点でｶﾚﾝﾄにされているべきか否かを返す
	 * @param e アクションイベント
	 * @return true:カレントにされるべき false:されるべきでない
	 */
	protected boolean isCurrentSet(SyreLiaEvent e) {

		// Only the six sort captions return false; every other source, including the header
		// buttons and row fields, returns true.
		if (e.Source != btnSeimeisho
			&& e.Source != btnHyojimeisho
			&& e.Source != btnNumberKey
			&& e.Source != btnKanaKey
			&& e.Source != btnRomanKey
			&& e.Source != btnYukoKikan) {
			return true;
		}

		return false;
	}

	/**
	 * アプリケーションの終了処理を行う
	 */
	public void dispose() {

		// マルチスレッド停止
		MyArray.stopReceiving();
		// オブジェクト削除
		MyArray.terminateMst();

		// Background reception is stopped and the master objects terminated before the window is
		// released, so the listener callbacks stop updating the scroll bar.
		super.dispose();
	}

	/**
	 * F2ボタン押下時処理
	 * @param e アクションイベント
	 */
	protected void btnF2_actionPerformed(ActionEvent e) {

		// A key press with Shift held goes to the base class's back-side function; otherwise a
		// blank record is inserted at the cursor row and the rows below move down one place.
		if (e == null || !IsShiftPressed) {

			// 選択行を解除
			clearSelectedLine();

			// カレントIndexが有効範囲内かつ有効値の時だけ行う
			if (CurrentIndex >= 0) {

				// 行挿入
				createNewMst();
				// The insert position is the cursor's array index: TopIndex 3 with cursor row 4
				// puts the new blank record at index 4+3=7.
				MyArray.add(TopIndex[Bodysu] + CurrentIndex, Mst);

				// 画面再描画
				dispContents(TopIndex[Bodysu]);
				// 修正有りにする
				setModified(true);

				// フォーカスを現在のコンポーネントにセットする。
				getCurrentCompo().requestFocus();
			}
		} else {
			super.btnF2_actionPerformed(e);
		}
	}

	/**
	 * F3ボタン押下時処理
	 * @param e アクションイベント
	 */
	protected void btnF3_actionPerformed(ActionEvent e) {

		// Deletion needs both the enabled F3 button and the record's own canDelete; the record at
		// TopIndex + CurrentIndex is then removed and the window redrawn from the same top.
		if (e == null || !IsShiftPressed) {
			// 選択行を解除
			clearSelectedLine();

			// 行削除可否
			if (btnF3.isEnabled()
				&& ((CBumonMst) MyArray.get(TopIndex[Bodysu] + CurrentIndex)).canDelete()) {

				// 現在の行削除
				MyArray.remove(TopIndex[Bodysu] + CurrentIndex);
				// 画面再描画
				dispContents(TopIndex[Bodysu]);
				// 修正有り
				setModified(true);

				// フォーカスを現在のコンポーネントにセットする。
				getCurrentCompo().requestFocus();
			}
		} else {
			super.btnF3_actionPerformed(e);
		}
	}

	/**
	 * F7ボタン押下時処理
	 * @param e アクションイベント
	 */
	protected void btnF7_actionPerformed(ActionEvent e) {

		// 選択行を解除
		clearSelectedLine();
		// Cancel asks about unsaved changes first. If the user declines, focus returns and nothing
		// is cleared; otherwise reception and locks are released and the screen is reset.
		if (!assureModify()) {
			getCurrentCompo().requestFocus();
			return;
		}
		// マルチスレッド停止、全行ロック解除
		releaseLock();
		// 画面を消す
		clearScreen();
	}

	/**
	 * F8ボタン押下時処理
	 * @param e アクションイベント
	 */
	protected void btnF8_actionPerformed(ActionEvent e) {

		// 選択行を解除
		clearSelectedLine();

		// フォーカスを現在のコンポーネントにセットする。
		getCurrentCompo().requestFocus();
		// finalCheck shows its own message and moves focus to the bad field, so this returns
		// without any further prompt.
		if (!finalCheck()) {
			// 最終データチェック
			return;
		}

		// 登録確認メッセージ
		if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
			return;

		// 登録前の準備
		CatchEx = null;

		// wait画面表示
		setWaitCursor();
		// execute cannot throw checked exceptions, so a failed update is stored in CatchEx and
		// read right after go(). This relies on go() returning only once execute has finished.
		new CAcWait(this,CMessages.getMessage(58), null){
			public void execute(){
				try {
					// 登録(update)
					MyArray.update();
				} catch (CAcException ce) {
					CatchEx = ce;
				}
			}
		}.go();
		
		// wait画面クローズ
		setNormalCursor();

		// On failure the modified flag stays set, so the user can correct the data and save again.
		if (CatchEx != null) {
			CMsgBox.show(getFrame(), CatchEx);
			return;
		}

		// 入力情報修正なし
		setModified(false);

	}

	/**
	 * F12ボタン押下時処理
	 * @param e アクションイベント
	 */
	protected void btnF12_actionPerformed(ActionEvent e) {

		// 選択行を解除
		clearSelectedLine();

		// 修正確認
		if (assureModify()) {
			// 修正無しならメイン画面に戻る
			this.dispose();

		} else {
			// フォーカスを現在のコンポーネントにセットする。
			getCurrentCompo().requestFocus();
		}
	}

	/**
	 * 新規配列オブジェクト生成
	 */
	private void createNewMst() {

		// All five text fields start as empty strings rather than null, so dispLine and the checks
		// can read them at once.
		Mst = new CBumonMst();
		Mst.SeishikiMeisho = "";
		Mst.HyojiMeisho = "";
		Mst.NumberKey = "";
		Mst.KanaKey = "";
		Mst.RomanKey = "";

	}

	/**
	 * 表示処理
	 * @param lineIndex 表示行
	 */
	private void dispLine(int lineIndex) {

		// Mst must already hold the record for this row; dispContents and readMyArrayfromSvr
		// assign it just before calling.
		txtseishikimeisho[lineIndex].setText(Mst.SeishikiMeisho);
		txthyojimeisho[lineIndex].setText(Mst.HyojiMeisho);
		txtnumberkey[lineIndex].setText(Mst.NumberKey);
		txtkanakey[lineIndex].setText(Mst.KanaKey);
		txtromankey[lineIndex].setText(Mst.RomanKey);
		cmbyukokikan[lineIndex].setModel(Mst.getYukokikanCM());

	}

	/**
	 * 表示処理(空行)
	 * @param lineIndex 表示行
	 */
	private void dispBlankLine(int lineIndex) {

		txtseishikimeisho[lineIndex].setText("");
		txthyojimeisho[lineIndex].setText("");
		txtnumberkey[lineIndex].setText("");
		txtkanakey[lineIndex].setText("");
		txtromankey[lineIndex].setText("");
		// Even a blank row takes its combo model from Mst, so the caller must set Mst to that
		// row's blank record first.
		cmbyukokikan[lineIndex].setModel(Mst.getYukokikanCM());
	}

	/**
	 * スクロールバーセット
	 */
	private void setbodyScrollBar() {

		// スクロールバーの設定を行う
		bodyScrollBar.setValues(
			TopIndex[Bodysu],
			MaxMeisai,
			MyArray.getMinIndex(),
			MyArray.getMaxIndex());
	}

	/**
	 * 正式名称チェック処理
	 * @param e アクションイベント
	 */
	private void checkSeimeisho(SyreLiaEvent e) {
		// 正式名称チェック
		if (CSjis.AcTrim(txtseishikimeisho[e.Index].getText()).equals("")) {
			// エラーメッセージ表示
			setErrMsgLabel(txtseishikimeisho[e.Index], CMessages.getMessage(7));
			// An empty formal name shows message 7 next to the field and stores an empty string; a
			// non-empty value is stored right-trimmed.
			Mst.SeishikiMeisho = "";
		} else {
			Mst.SeishikiMeisho = CSjis.AcRightTrim(txtseishikimeisho[e.Index].getText());
		}

		// 表示名称が空なら正式名称をセット
		if (CSjis.AcTrim(txthyojimeisho[e.Index].getText()).equals("")) {
			// An empty short name is filled from the formal name. Entering "営業部" with an empty
			// short-name field puts "営業部" in both the field and Mst.HyojiMeisho.
			txthyojimeisho[e.Index].setText(Mst.SeishikiMeisho);
			Mst.HyojiMeisho = txthyojimeisho[e.Index].getText();
		}
	}

	/**
	 * 表示名称チェック処理
	 * @param e アクションイベント
	 */
	private void checkHyojimeisho(SyreLiaEvent e) {
		// 表示名称チェック
		if (CSjis.AcTrim(txthyojimeisho[e.Index].getText()).equals("")) {
			// エラーメッセージ表示
			setErrMsgLabel(txthyojimeisho[e.Index], CMessages.getMessage(7));
			// Like the formal name, an empty short name gets message 7 and an empty stored value.
			Mst.HyojiMeisho = "";
		} else {
			Mst.HyojiMeisho = CSjis.AcRightTrim(txthyojimeisho[e.Index].getText());
		}
	}

	/**
	 * 検索ｺｰﾄﾞチェック処理
	 * @param e アクションイベント
	 */
	private void checkCodeky(SyreLiaEvent e) {
		// 数字キーチェック
		if (CSjis.AcTrim(txtnumberkey[e.Index].getText()).equals("")) {
			// The search code is optional: no message is shown, and blank input is stored as an
			// empty string. The kana and roman checks below follow the same rule.
			Mst.NumberKey = "";
		} else {
			Mst.NumberKey = CSjis.AcRightTrim(txtnumberkey[e.Index].getText());
		}
	}

	/**
	 * ｶﾅｷｰﾁｪｯｸ処理
	 * @param e アクションイベント
	 */
	private void checkKanaky(SyreLiaEvent e) {

		if (CSjis.AcTrim(txtkanakey[e.Index].getText()).equals("")) {
			Mst.KanaKey = "";
		} else {
			Mst.KanaKey = CSjis.AcRightTrim(txtkanakey[e.Index].getText());
		}
	}

	/**
	 * Romanｷｰﾁｪｯｸ処理
	 * @param e アクションイベント
	 */
	private void checkRomanky(SyreLiaEvent e) {
		// ﾛｰﾏ字ｷｰﾁｪｯｸ
		if (CSjis.AcTrim(txtromankey[e.Index].getText()).equals("")) {
			Mst.RomanKey = "";
		} else {
			Mst.RomanKey = CSjis.AcRightTrim(txtromankey[e.Index].getText());
		}
	}

	/**
	 * 追加ボタン押下時処理
	 * @param e アクションイベント
	 */
	private void btnShinki_entered(SyreLiaEvent e) {

		// 修正確認
		if (!assureModify()) {
			// If the user keeps unsaved changes, focus goes back to the 表示 button and no new list
			// is started.
			NextCompo = btnHyoji;
			return;
		}
		// マルチスレッド停止、全行ロック解除
		releaseLock();
		// 処理中開始
		setStartThread();
		// readNothing prepares an empty record list. On failure, the busy state ends before the
		// message, and focus returns to 追加.
		try {
			MyArray.readNothing();
		} catch (CAcException ex) {
			// 処理中終了
			setEndThread();
			CMsgBox.show(this, ex);
			NextCompo = btnShinki;
			return;
		}
		// 処理中終了
		setEndThread();
		// 表示済み
		IsHyoji = true;
		// 実行モード 1:追加
		ExecMode = MODE_NEW;
		// 入力モードへ
		pnlFG.changeMode(true, null);
		// 内容表示
		dispContents(MyArray.getMinIndex());
		// ソートフラグクリア
		clearSort();
		// NextCompoセット
		// 開始項目
		NextCompo = txtseishikimeisho[TopIndex[Bodysu]];
		//表示制御
		setEnabledHeaderBtn(false);
		// 変更なし状態にする
		setModified(false);
	}

	/**
	* 表示ボタン押下時処理
	* @param e アクションイベント
	*/
	private void btnHyoji_entered(SyreLiaEvent e) {
		// 修正確認
		if (!assureModify()) {
			NextCompo = btnHyoji;
			return;
		}
		// サーバーから読込
		readMyArrayfromSvr();
	}

	/**
	 * The listener keeps the scroll bar range in step with MyArray while rows keep arriving after
	 * the first batch; onClosed also ends the busy state and passes on any read error.
	 */
	private void myArrayListenerShori(){
		
		// 配列オブジェクトにマルチスレッドリスナー登録
		MyArray.addEventListener(new IThreadListener() {

		    //読み込み毎のコールバック
		    public void onRead(int gyosu) {
				bodyScrollBar.setValues(
					TopIndex[Bodysu],
					MaxMeisai,
					MyArray.getMinIndex(),
					MyArray.getMaxIndex());			    
		    }

		    //読み込み完了時処理
		    public void onClosed(CAcException acException) {
				bodyScrollBar.setValues(
					TopIndex[Bodysu],
					MaxMeisai,
					MyArray.getMinIndex(),
					MyArray.getMaxIndex());
				//マルチスレッド終了処理
		        setEndThread(acException);
		    }
		});
		
	}

	/**
	 * サーバーから読込
	 */
	private void readMyArrayfromSvr() {

		// フォーカスセット
		txtseishikimeisho[TopIndex[Bodysu]].requestFocus();

		//CAcWaitのexecute内から帰ってくる例外キャッチ
		CatchEx = null;
		//読み込んだ行数
		cntRead = 0;
		//処理中開始
		setStartThread();

		// The lock release and first read run inside the wait dialog. read is asked for MaxMeisai
		// rows and returns the count stored in cntRead.
		new CAcWait(this,CMessages.getMessage(57), null){
			public void execute(){
				//マスタ解除用
				CMstBumonFrm.this.releaseLock();
				try {
					// 配列からデータ読み込み
					cntRead = MyArray.read(MaxMeisai);
				} catch (CAcException ce) {
					CatchEx = ce;
				}
			}
		}.go();
		
		// エラーが起こっている場合
		if (CatchEx != null) {
			// メッセージ表示
			CMsgBox.show(this.getFrame(), CatchEx);
			// 処理中終了
			setEndThread();
			NextCompo = txtseishikimeisho[TopIndex[Bodysu]];
			return;
		}


		// When MyArray is still receiving, only the reading phase ends and the thread listener
		// later calls setEndThread; otherwise the busy state ends here.
		if (!MyArray.isReceiving()) {
			// マルチスレッド停止
			setEndThread();

		} else {
			// マルチスレッドに切り替わった時
			setEndReading();
		}

		// 表示済み
		IsHyoji = true;

		// 実行モード 2:表示
		ExecMode = MODE_MODIFY;

		
		// 総数が0の場合はエラーメッセージを表示する
		if (cntRead <= 0) {
			// Zero rows read shows a message, but the screen still switches to input mode, so new
			// rows can be entered.
			CMsgBox.show(this, 4194339, "", "CMstBumonFrm");
		}
		
		// 入力モードへ
		pnlFG.changeMode(true, null);

		// MaxIndex、MinIndexを取得
		int wkMaxIndex = MyArray.getMaxIndex();
		int wkMinIndex = MyArray.getMinIndex();
		// wkCnt caps the end index at MaxMeisai. With MinIndex 0 and MaxIndex 5, rows 0-4 are
		// shown and 12 blank records are appended; with MaxIndex 40, 17 rows are shown and none
		// are appended.
		int wkCnt = wkMaxIndex;

		// 表示制御
		if (wkCnt >= MaxMeisai) {
			wkCnt = MaxMeisai;
		}

		// テーブルにＴｏｐＩｎｄｅｘをセット。
		TopIndex[Bodysu] = wkMinIndex;

		// 表示件数をセットするループ
		int i = 0;
		for (int wki = wkMinIndex; wki < wkCnt; wki++) {
			// 配列のi件目を抽出
			Mst = (CBumonMst) MyArray.get(wki);
			// 表示処理
			dispLine(i++);
		}
		
		//配列の足りない部分を全て表示
		while(i < MaxMeisai){
			// 行追加
			createNewMst();
			// Appending brings the array up to a full screen of records, as dispContents does.
			MyArray.add(Mst);
			// 表示処理（空行）
			dispBlankLine(i++);
		}
		
		// スクロールバーセット
		setbodyScrollBar();
		// ソートフラグクリア
		clearSort();
		// NextCompoセット
		NextCompo = txtseishikimeisho[TopIndex[Bodysu]];
		//表示制御
		setEnabledHeaderBtn(false);
		// 変更なし状態にする
		setModified(false);

	}

	/**
	 * エラーチェック
	 * @param lineIndex 行ｲﾝﾃﾞｯｸｽ
	 * @return true:チェックエラー false:チェックエラーなし
	 */
	private boolean lineIsErr(int lineIndex) {

		// メッセージ出力Flag
		boolean Layer1Err = false;
		// Layer1Err marks a missing formal name and Layer2Err a missing short name. Only the first
		// failing rule per row is reported.
		boolean Layer2Err = false;

		int errInt = 0;
		int errStr = 0;

		int scrIndex = 0;// 画面表示上のIndex

		// lineIndex is an array index; getScrIndexReDisp turns it into the screen row whose field
		// receives focus.
		CBumonMst t_Mst = (CBumonMst)MyArray.get(lineIndex);

		// 正式名称
		if (t_Mst.SeishikiMeisho == null
			|| CSjis.AcTrim(t_Mst.SeishikiMeisho).equals("")) {

			// エラー
			Layer1Err = true;
			// 再表示時のIndex取得
			scrIndex = getScrIndexReDisp(lineIndex);
			// 再表示時のIndexにフォーカス移動
			txtseishikimeisho[scrIndex].requestFocus();
			// エラーキー必要
			errInt = 7;
			// エラーキー設定
			errStr = 16;

		} else if (
			t_Mst.HyojiMeisho == null
				|| CSjis.AcTrim(t_Mst.HyojiMeisho).equals("")) {

			// エラー
			Layer2Err = true;
			// 再表示時のIndex取得
			scrIndex = getScrIndexReDisp(lineIndex);

			// フォーカスセット
			txthyojimeisho[scrIndex].requestFocus();

			// エラーキー必要
			errInt = 7;
			// エラーキー設定
			errStr = 17;
		}

		// エラーメッセージ表示
		String strErr = "";
		// Message 7 is shown with the text of message 16 for the formal name or 17 for the short
		// name as its detail.
		if (errStr > 0) {
			strErr = CMessages.getMessage(errStr);
		}

		// エラーメッセージ
		if (errInt != 0) {
			CMsgBox.show(this, errInt, strErr, "CMstBumonFrm");
		}
		
		// Non-short-circuit | is harmless here because both operands are plain booleans.
		return (Layer1Err | Layer2Err);

	}

	/**
	 * F3キーが押下された場合に、有効か無効かを返す
	 * @return true:有効 false:無効
	 */
	protected boolean islocalF3enabled() {

		// The array index under the cursor is checked against MinIndex and MaxIndex first, so F3
		// is off for header positions and rows past the data.
		int myIndex = TopIndex[Bodysu] + CurrentIndex;

		// MyArray is tested for null because button control can run before the constructor has
		// created the array.
		if (MyArray != null
			&& MyArray.getMinIndex() <= myIndex
			&& myIndex < MyArray.getMaxIndex()) {

			// 着地点の行が削除可能かどうかを返す
			return ((CBumonMst) MyArray.get(myIndex)).canDelete();
		}

		return false;
	}

	/**
	 * 指定行が切り取り可能かを返す
	 * @param lineIndex 行インデックス
	 * @return true:切り取り可能 false:切り取り不可能
	 */
	protected boolean canTrimLine(int lineIndex){
		// 指定行が切り取り可能かを返す

		if (((CBumonMst)MyArray.get(lineIndex)).canDelete()) {
			// Cutting uses the same canDelete rule as deleting a row.
			return true;
		}
		
		return false;
	}

	/**
	* ボタンコントロール
	*/
	protected void btnControl(){

		// コピー可否
		meiCopy.setEnabled(isCopyEnabled());

		// 切取可否
		meiTrim.setEnabled(isCutEnabled());

		// 貼付可否
		meiPaste.setEnabled(isPasteEnabled());

		// シフトキー押下中なら
		if (IsShiftPressed ) {

			// ファンクション2表示制御
			btnF2.setEnabled(meiCopy.isEnabled());
			// ファンクション3表示制御
			btnF3.setEnabled(meiTrim.isEnabled());
			// ファンクション4表示制御
			btnF4.setEnabled(meiPaste.isEnabled());

			// 裏面ﾌｧﾝｸｼｮﾝ表示制御
			setBackSideFunctionVisible();

			// それ以外
		} else {

			// 行挿入可否
			btnF2.setEnabled(isF2enabled());

			// 行削除可否
			btnF3.setEnabled(isF3enabled());

			// F4可否
			btnF4.setEnabled(isF4enabled());

		}

		// 行挿入可否
		meiLineIns.setEnabled(btnF2.isEnabled());

		// 行削除可否
		meiLineDel.setEnabled(btnF3.isEnabled());

		// 取消可否
		btnF7.setEnabled(isF7enabled());

		// 取消可否
		meiTorikeshi.setEnabled(btnF7.isEnabled());

		// 登録可否
		btnF8.setEnabled(isF8enabled());

		// 登録可否
		meiToroku.setEnabled(btnF8.isEnabled());

	}

	/**
	 * ソートフラグクリア
	 */
	private void clearSort(){

		// sortType -1 means no column is sorted; setClearSortFlg then erases the arrow of the
		// column recorded in svSortType.
		sortType = -1;
		sortSeimeisho = false;
		sortHyojimeisho = false;
		sortNumberKey = false;
		sortKanaKey = false;
		sortRomanKey = false;
		sortKikan = false;

		// ソートアロー初期化
		setClearSortFlg();

	}

	/**
	 * 正式名称ソートボタン処理
	 * @throws CAcException アプリクラスから返された例外
	 */
	private void btnSeimeisho_entered()throws CAcException {

		// Each click flips the column's direction flag before sorting, so repeated clicks
		// alternate ascending and descending.
		sortSeimeisho = !sortSeimeisho;
		try{
			// ソート表示メソッド
			sortDisp(CJalneNexRec.BY_SEISHIKIMEISHO, sortSeimeisho);
		}catch(CAcException ex){
			// The exception is rethrown unchanged, so onEnteredShori shows it and skips the arrow
			// update.
			throw ex;
		}
	}

	/**
	 * 表示名称ソートボタン処理
	 * @throws CAcException アプリクラスから返された例外
	 */
	private void btnHyojimeisho_entered() throws CAcException{

		// Same toggle-then-sort pattern for the short-name column.
		sortHyojimeisho = !sortHyojimeisho;
		try{
			// ソート表示メソッド
			sortDisp(CJalneNexRec.BY_HYOJIMEISHO, sortHyojimeisho);
		}catch(CAcException ex){
			throw ex;
		}
	}

	/**
	 * 検索ｺｰﾄﾞソートボタン処理
	 * @throws CAcException アプリクラスから返された例外
	 */
	private void btnNumberKey_entered() throws CAcException{

		// Same toggle-then-sort pattern for the search-code column.
		sortNumberKey = !sortNumberKey;

		try{
			// ソート表示メソッド
			sortDisp(CJalneNexRec.BY_NUMBERKEY, sortNumberKey);
		}catch(CAcException ex){
			throw ex;
		}
	}

	/**
	 * ｶﾅｷｰｿｰﾄﾎﾞﾀﾝ処理
	 * @throws CAcException アプリクラスから返された例外
	 */
	private void btnKanaKey_entered() throws CAcException{

		// Same toggle-then-sort pattern for the kana-key column.
		sortKanaKey = !sortKanaKey;

		try{
			// ソート表示メソッド
			sortDisp(CJalneNexRec.BY_KANAKEY, sortKanaKey);
		}catch(CAcException ex){
			throw ex;
		}
	}

	/**
	 * Romanｷｰｿｰﾄﾎﾞﾀﾝ処理
	 * @throws CAcException アプリクラスから返された例外
	 */
	private void btnRomanKey_entered() throws CAcException{

		// Same toggle-then-sort pattern for the roman-key column.
		sortRomanKey = !sortRomanKey;

		try{
			// ソート表示メソッド
			sortDisp(CJalneNexRec.BY_ROMANKEY, sortRomanKey);
		}catch(CAcException ex){
			throw ex;
		}
	}

	/**
	 * 有効期間ボタン処理
	 * @throws CAcException アプリクラスから返された例外
	 */
	private void btnYukoKikan_entered() throws CAcException{

		// Same toggle-then-sort pattern for the validity-period column.
		sortKikan = !sortKikan;

		try{
			// ソート表示メソッド
			sortDisp(CJalneNexRec.BY_YUKOKIKAN, sortKikan);
		}catch(CAcException ex){
			throw ex;
		}
	}

	/**
	 * ソート処理
	 * @param sortType ソートタイプ
	 * @param boolAsc 昇順フラグ
	 * @throws CAcException アプリクラスから返された例外
	 */
	private void sortDisp(int sortType, boolean boolAsc) throws CAcException{

		// The chosen column keeps its toggled flag and every other flag is reset. After sorting by
		// kana key, the next click on the formal-name column flips false to true and sorts
		// ascending.
		this.sortType = sortType;

		// 選択されたソート種別以外のフラグを解除
		sortSeimeisho = (this.sortType == CJalneNexRec.BY_SEISHIKIMEISHO ? sortSeimeisho: false);
		sortHyojimeisho = (this.sortType == CJalneNexRec.BY_HYOJIMEISHO ? sortHyojimeisho: false);
		sortNumberKey  = (this.sortType == CJalneNexRec.BY_NUMBERKEY ? sortNumberKey: false);
		sortKanaKey = (this.sortType == CJalneNexRec.BY_KANAKEY ? sortKanaKey: false);
		sortRomanKey = (this.sortType == CJalneNexRec.BY_ROMANKEY ? sortRomanKey: false);
		sortKikan = (this.sortType == CJalneNexRec.BY_YUKOKIKAN ? sortKikan: false);

		// If MyArray.sort fails, clearSort resets all flags and arrows before the exception is
		// passed up; a successful sort redraws from the current top row.
		try{
			//ソート実行
			MyArray.sort(sortType, boolAsc);
		}
		catch(CAcException ex){
			//アロー初期化
			clearSort();
			throw ex;
		}
		// 画面再描画
		dispContents(TopIndex[Bodysu]);

	}

	/**
	 * ソートフラグをクリア
	 */
	private void setClearSortFlg(){

		// svSortType names the column whose arrow is drawn now. When the sort column changes, only
		// that old arrow is set to 0, and the new type is remembered; a value with no matching
		// case clears nothing.
		if(svSortType != sortType){

			switch(svSortType){
			// 正式名称
			case CJalneNexRec.BY_SEISHIKIMEISHO :
			btnSeimeisho.setSortFlg(0);
			break;
			// 表示名称
			case CJalneNexRec.BY_HYOJIMEISHO :
			btnHyojimeisho.setSortFlg(0);
			break;
			// 検索ｺｰﾄﾞ
			case CJalneNexRec.BY_NUMBERKEY :
			btnNumberKey.setSortFlg(0);
			break;
			// ｶﾅｷｰ
			case CJalneNexRec.BY_KANAKEY :
			btnKanaKey.setSortFlg(0);
			break;
			// Romanｷｰ
			case CJalneNexRec.BY_ROMANKEY :
			btnRomanKey.setSortFlg(0);
			break;
			// 有効期間
			case CJalneNexRec.BY_YUKOKIKAN :
			btnYukoKikan.setSortFlg(0);
			break;
			}
			// After clearSort, sortType is -1, so svSortType becomes -1 and the next sort on any
			// column counts as a change.
			svSortType = sortType;
		}
	}

	/**
	 * マルチスレッド停止
	 * @return true:成功 false:失敗
	 */
	private boolean releaseLock(){

		// マルチスレッド終了
		MyArray.stopReceiving();
		// 全行ロック解除
		try{
			// Receiving is stopped before clearAll releases the row locks. On failure the error is
			// shown and false is returned.
			MyArray.clearAll();
		}
		catch(CAcException ce){
			CMsgBox.show(this, ce);
			return false;
		}

		return true;
	}

	/**
	 * 画面表示を消す
	 */
	private void clearScreen(){

		// マスタ内容クリア、画面再描画
		dispContents(0);
		// 変更なし状態にする
		setModified(false);
		// 表示済みFlag
		IsHyoji = false;
		// 実行モード
		ExecMode = 0;
		// ソートフラグ初期化
		clearSort();
		// 入力モードへの変更処理
		pnlFG.changeMode(false, null);
		//表示制御
		setEnabledHeaderBtn(true);
		// フォーカスセット
		btnHyoji.requestFocus();

	}

	/**
	 * 最終データチェック
	 * @return 最終データの結果
	 */
	private boolean finalCheck(){

		// Every array row from MinIndex up to MaxIndex is checked, including rows scrolled out of
		// view; blank rows are skipped.
		int st = MyArray.getMinIndex();
		int en = MyArray.getMaxIndex();

		// 配列すべてをチェック
		for (int i = st; i < en; i++) {

			// 空行判定
			if (!lineIsBlank(i)) {
				// データチェック
			    if(lineIsErr(i)){
					// The scan stops at the first row with an error, so only one message is shown
					// per save attempt.
					return false;
			    }
			}
		}

		return true;
	}


	/**
	 * ヘッダボタン制御
	 * @param enabled 有効、無効
	 */
	private void setEnabledHeaderBtn(boolean enabled){

		// Disabled while a list is on screen, so a new read or new list starts only after cancel
		// resets the screen.
		btnHyoji.setEnabled(enabled);
		btnShinki.setEnabled(enabled);
		
	}

	/**
	 * ソートボタン共通設定
	 */
	private void setSortButton(){

	   	// All six sort captions get the same edge colours, panel background and the values 9, 7
	   	// and 7.
	   	btnSeimeisho.setSort(
				CAcConstantMst.COLOR_SORTEDGE1,
				CAcConstantMst.COLOR_SORTEDGE2,
				CAcConstantMst.COLOR_PNL1,
				9,
				7,
				7);

	   	btnHyojimeisho.setSort(
	   			CAcConstantMst.COLOR_SORTEDGE1,
	   			CAcConstantMst.COLOR_SORTEDGE2,
				CAcConstantMst.COLOR_PNL1,
				9,
				7,
				7);

	   	btnNumberKey.setSort(
	   			CAcConstantMst.COLOR_SORTEDGE1,
	   			CAcConstantMst.COLOR_SORTEDGE2,
				CAcConstantMst.COLOR_PNL1,
				9,
				7,
				7);

	   	btnKanaKey.setSort(
	   			CAcConstantMst.COLOR_SORTEDGE1,
	   			CAcConstantMst.COLOR_SORTEDGE2,
				CAcConstantMst.COLOR_PNL1,
				9,
				7,
				7);

	   	btnRomanKey.setSort(
	   			CAcConstantMst.COLOR_SORTEDGE1,
	   			CAcConstantMst.COLOR_SORTEDGE2,
				CAcConstantMst.COLOR_PNL1,
				9,
				7,
				7);

	   	btnYukoKikan.setSort(
	   			CAcConstantMst.COLOR_SORTEDGE1,
	   			CAcConstantMst.COLOR_SORTEDGE2,
				CAcConstantMst.COLOR_PNL1,
				9,
				7,
				7);

	}
	
	/**
	 * ヘルプメニュートピック取得
	 * @return ヘルプメニュートピックコード
	 */
	protected long getMyHelpTopic(){
		// Returns a fixed help topic code for this screen.
		return 10010317L;
	}
}
