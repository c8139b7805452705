/*
 * Swing entry frame for single-line slips, where each record pairs one debit and one credit
 * CShiwake with a TanshikiShiwake that carries the amount, tax, description, income-expense flag
 * and internal-transaction kind. The header date range, set by typing or by a month button,
 * becomes MySelInfo. dispData then reads MyArray from the server inside a CAcWait, while a thread
 * listener widens the scroll bar as records arrive, and dispContents paints MaxMeisai grid rows
 * starting at TopIndex[Bodysu]. Confirmed input reaches onConfirmShori, which copies from the row
 * above when allowed, runs the matching check method and writes the result back into the record.
 * MyArrayBtm holds the bottom rows: index 0 is the last confirmed entry, shown read-only as row A,
 * and index 1 is row B being typed; committing row B clones it into the first blank grid record.
 * F8 runs finalCheck before MyArray.update, and F12 can park unsaved slips as XML that show()
 * offers to restore on the next launch.
 */
package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.MstRec.CAcNendo;

import PrineMex.CPrineMexFrm;
import PrineMex.CFrameLink;

import JaldeLor.CMstDenpyoTemplateDetailFrm;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcRec;
import CmData.CCmConstant;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.COperationInfo;
import CmData.CRefArray;
import java.awt.AWTEvent;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AcData.CBzTorihikisakiRec;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import javax.swing.BorderFactory;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import AlnoVel.CMsgBox;
import AcData.CRefTables;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.IThreadListener;
import javax.swing.JComponent;
import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcWait;
import AcData.CBumonRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CDenpyoTemplateConverter;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;
import AcData.CAppInfo;
import AcData.CShiwake;
import CmData.CSjis;
import AlnoVel.IAcComponent;
import AcData.CTekiyoChooser;
import CmData.CRefRec;
import AcData.CDenpyoArray.CDenpyoRecTanshiki;
import AcData.CFusenRec;
import AcData.CKamokuGrpRec;
import AcData.CSelInfo;
import AcData.CShushiItemArray;
import AcData.CShushiItemRec;
import java.util.Arrays;
import java.util.Comparator;
import javax.swing.DefaultComboBoxModel;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CXmlIO;
import javax.swing.ImageIcon;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;
import CmData.CDateRange;
import AcData.CShiwakeErrHenkan;
import java.awt.event.WindowEvent;
import CmData.CMyInfo;
import java.awt.Window;
import java.util.Vector;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

/**
 * Entry frame on CSyreLiaFrm. It holds two tanshiki-mode voucher lists, a block of MaxMeisai
 * per-row input fields, and two single-row input sets, BtmA and BtmB. BtmB has its own reference
 * arrays and popup lists, kept apart from the shared ones.
 *
 * Entry frame with every part placed at absolute pixel positions on an 800 x 625 base.
 * extendstoW1024 and extendstoH768 are added to the widths and heights of the full-width panels.
 * Fixed x and y values stay put when the frame is widened.
 *
 * Slip entry form with shushi item and internal-transaction columns, plus two separate lower input
 * areas, A and B.
 *
 * 伝表起票を行う関数コントロールクラス
 *
 * Entry form with MaxMeisai detail rows held in column arrays, plus one bottom input area; focus
 * gain rebuilds the matching popup list for the field that received focus.
 *
 * Entry form with two entry rows: row A is filled from a stored slip, and row B is reset to blank
 * for new input. Each row has debit and credit fields, tax, amount, 収支 items and the
 * internal-transaction kind.
 *
 * <p>Title: 伝票入力画面（収支科目対応）</p>
 * <p>Description: 収支科目を扱う伝票入力画面のベースクラスです</p>
 *
 * 伝票入力フレーム(クラス)
 *
 * Entry form for single-line slips, one debit and one credit per record. It checks every row
 * before the slips are accepted and reports errors under the CDenpyoTanshikiFrm message title.
 *
 * 伝票画面
 */
public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm {

	// 初回時フラグ
	private boolean InitFlg = false;


    //伝票一見インスタンス
    /**
     * Holds the slip rows. Its read thread drives the scroll bar range through the listener set in
     * myArrayListenerShori.
     */
    // 伝票の内部配列
    // 伝票配列
    //データモデル
    /** 伝票入力用配列 */
    /**
     * 伝票データ
     */
    /**
     * 仕訳データ配列。<br>
     * {@link #dispContents} をコールする前にこのメンバーに値を設定しておくこと。<br>
     * それ以降は、アプリ側は基本的にこのメンバーのみを操作すること。<br>
     * また、このメンバのデータは常に最新の状態にしておくこと。
     */
    protected CDenpyoArray MyArray;

	/**
	 * The bottom area shares display setup with the grid through setDenpyoLine.
	 */
	// 明細下部用
	protected CDenpyoArray	MyArrayBtm;
	//伝票明細表示数
	/** 伝票一枚の表示明細数 */
	/**
	 * Declared before the arrays so they are sized with 7. Assigning it later does not resize
	 * them.
	 */
	// 明細数
	//レイアウト変数
	//明細表示行数
	protected int			MaxMeisai = 7;
	private int InitialMeisai = 4;
    //適用年度範囲（自）
    // 画面ヘッダ用日付範囲
    //日付範囲の下限
    //ヘッダ関連部品
    /**
     *ヘッダの日付範囲
     */
    // header-setting-data
    /** 表示対象期間開始日 */
    protected CDateRec HeaderSttDate;
    //適用年度範囲（至）
    //日付範囲の上限
    /** 表示対象期間終了日 */
    protected CDateRec HeaderEndDate;

	// 年度情報
	/** 会計年度情報 */
	/**
	 *年度マップ
	 */
	//会計年度インスタンス
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	/** 期間終了日状態フラグ */
	// その他のインスタンス変数	**********
	private boolean isOkEndDendt;
    //予算書配賦予算部門ID
    /** P/L対象部門id */
    protected String EX_PLBumonid = null;
    /** B/S対象部門id */
    protected String EX_BSBumonid = null;

    /** 明細部絞込み指定情報 */
    // 詳細用抽出パラメータ
//検索条件・設定情報
    /**
     *明細部の選択設定
     */
    protected CCmSelInfo DetailsSelInfo = null;
	/**
	 * Fiscal year that holds the processing date, fetched in setFirststate. Its month codes label
	 * btnGetsu1 to btnGetsu12, and its month start dates decide each button's text colour through
	 * getGetsuBtnColor.
	 */
	private CAcNendo CurrentNendo;
	/**
	 * The year whose KiNo follows CurrentNendo. Its first four months label btnGetsu21 to
	 * btnGetsu24, and setFocusGatsudoBtn searches it when the processing date lies outside the
	 * current year.
	 */
	private CAcNendo NextNendo;

	//各ボタンに表示する月
	private int[] Getsudos = new int[17];
	//各種押下ボタン配列
	private CAcButton[] GetsudosBtn = new CAcButton[17];

    /**
     * 期間設定状態
     */
    // 抽出日付のモード。
    private int SelDateMode = -1;
	/**
	 * While this stays true and balance-by-partner management is on, jbInit passes
	 * CBzTorihikisakiRec.getSonotaID() to setManualCode on the row-0 partner fields and on the
	 * partner fields of rows A and B.
	 */
	private boolean			IsSonotaManualTaio = true;

    /**
     * Records read back from the saved XML by readyFukugen, each with DenLine rebound to its first
     * Meisai line and set up again. doFukugen replays them onto MyArray according to each record's
     * status.
     */
    private CDenpyoArray.CDenpyoRecTanshiki[] SavedDenpyoRecs;// 退避データ
	/**
	 * First element of the saved XML: the whole-screen selection whose date element doFukugen
	 * copies into the header fields and HeaderSttDate/HeaderEndDate.
	 */
	private CCmSelInfo SavedSelInfo;
	/**
	 * Second saved element when it is a CSelInfo: the search-dialog conditions, restored into
	 * DetailsSelInfo. When it is null, setHeaderFromDetailSelInfo turns the search toggle off.
	 */
	private CCmSelInfo SavedDetailsSelInfo;

    /**
     * Read from MenuFrm in setFirststate and passed to each CPrineMexFrm.canUseIkkenToroku_* check
     * that decides whether F6 or Shift+F6 may register a master or a slip template.
     */
    int IkkenTorokuFlg = 0;

	// メニュー画面
	// メニューバー
	//呼び出し元フレーム
	CPrineMexFrm MenuFrm = (CPrineMexFrm) CPrineMexFrm.getPrineMex();

    //表示モード
    //見出しラベル
    /** 画面表示モード */
    int mDspMode = readMyDspMode();

//サーバの読み取り開始情報
    /**
     *再読み込み後再開時用カレント伝票種別
     */
    private CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;

	/**
	 * Screen row of the saved focus, or -1 after clearFocusedLine. searchforward steps back this
	 * many records from the matching record, so that after a reread the same record lands on the
	 * same screen row.
	 */
	private int mFocusedScrIndex;
	/**
	 * The field array, or txtdendt, that held focus before a modify reread.
	 * afterDispDataByModified casts it to JComponent[] and indexes it by mFocusingScrIndex, so
	 * only row arrays may be stored here.
	 */
	private Object mFocusedField;

    /**
     *再読み込み後再開時用画面中の最上部伝票のＭａｓｔｅｒＴｂｌ番目
     */
    private int mFocusingTopIndex;

    /**
     *再読み込み後再開時用画面中の最上部伝票のＭａｓｔｅｒＴｂｌからの相対位置
     */
    private int mFocusingScrIndex;

    /**
     * Focus position as it was just before the latest onFocusGetShori update.
     * beforeDispDataByModified reads these rather than CurrentIndex/CurrentField, because by the
     * time the 修正 handler runs the current position may already be the button.
     */
    private int myPreCurrentIndex = -1;
	private Object myPreCurrentField = null;

	// プライベート変数
	private boolean isReadEnded = false;

	// メニューバー
	//メニューバー
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
    /** メニューコンポーネント(登録) */
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiDelete = new JMenuItem();
	/** メニューコンポーネント(印刷) */
	JMenuItem meiPrint = new JMenuItem();
	/**
	 * Ctrl+R menu item; its handler calls the inherited Refresh().
	 */
	JMenuItem meiRefresh = new JMenuItem();
	/** メニューコンポーネント(終了) */
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	/** メニューコンポーネント(コピー) */
	JMenuItem meiCopy = new JMenuItem();
	/** メニューコンポーネント(切り取り) */
	JMenuItem meiTrim = new JMenuItem();
	/** メニューコンポーネント(貼り付け) */
	JMenuItem meiPaste = new JMenuItem();
	/** メニューコンポーネント(行挿入) */
	JMenuItem meiLineIns = new JMenuItem();
	/** メニューコンポーネント(行削除) */
	JMenuItem meiLineDel = new JMenuItem();
	/** メニューコンポーネント(取消) */
	JMenuItem meiTorikeshi = new JMenuItem();
	/** メニューコンポーネント(付箋) */
	JMenuItem meiFusen = new JMenuItem();
	/** メニューコンポーネント(定型) */
	JMenuItem meiTeikei = new JMenuItem();
	/** メニューコンポーネント(伝票テンプレート登録) */
	JMenuItem meiTorokuDentemp = new JMenuItem();
	/**
	 * The 表示, 検索, 修正 and 追加 items run the same entry methods as the header buttons and then
	 * request focus on the component those methods return.
	 */
	JMenuItem meiHyoji = new JMenuItem();
	JMenuItem meiKensaku = new JMenuItem();
	JMenuItem meiKoushin = new JMenuItem();
	JMenuItem meiTsuika = new JMenuItem();
	JMenu menIdo = new JMenu();
	/** メニューコンポーネント(見出し) */
	JMenuItem meiMidasi = new JMenuItem();
	/**
	 * Ctrl+B and Ctrl+F fusen search items. setEnableFusenSearchbtns copies the enabled state of
	 * btnFusenup and btnFusendown onto them after every button update.
	 */
	JMenuItem meiFusenUp = new JMenuItem();
	JMenuItem meiFusenDown = new JMenuItem();
	JMenu menSettei = new JMenu();
	JMenuItem meiDefBumon = new JMenuItem();
	JMenu menHelp = new JMenu();
	/** メニューコンポーネント(ヘルプ) */
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();

	// ↓キャプションパネル↓ここから----------------------

	// 日付
	JLabel lblDendtMdl = new JLabel();

	// 伝番
	JLabel lblDennoMdl = new JLabel();
	// 借方科目
	JLabel lblKariKamokuMdl = new JLabel();	//借方見出しラベル

	// 借方補助科目
	JLabel lblKariHkamokuMdl = new JLabel();

	// 貸方科目
	JLabel lblKashiKamokuMdl = new JLabel();

	// 貸方補助科目
	JLabel lblKashiHkamokuMdl = new JLabel();

	// 税区分
	JLabel lblZeikbnMdl = new JLabel();

	// 金額
	JLabel lblKingakuMdl = new JLabel();

	// 消費税額
	JLabel lblZeigakuMdl = new JLabel();

	// 摘要
	JLabel lblTekiyoMdl = new JLabel();

	// 借部門
	JLabel lblKariBumonMdl = new JLabel();

	// 貸部門
	JLabel lblKashiBumonMdl = new JLabel();
	/**
	 * Grid caption for debit partners. setVisibleByMode shows it only in display modes 4 and 5 and
	 * gives it width 0 otherwise.
	 */
	JLabel lblKariTorihikiMdl = new JLabel();
	JLabel lblKashiTorihikiMdl = new JLabel();
	/**
	 * Caption over the chkshushi column. setVisibleByMode moves it to chkshushiX each time a row
	 * is painted, so its x set in jbInit is only a starting value.
	 */
	JLabel lblShushiMdl = new JLabel();
	/**
	 * Caption for the internal-transaction combo, shown only in display mode 1, the one mode where
	 * the combos are visible.
	 */
	JLabel lblNaibuToriMdl = new JLabel();

	// ************************************
	// UI 
	// ----------------------------↑ここまで---

	// ↓キャプションパネル（下部）↓ここから----------------------

	CAcToggleButton lblButtonKari = new CAcToggleButton();
	/**
	 * Toggle that locks the credit account of row B to row A's account, mirroring lblButtonKari on
	 * the debit side.
	 */
	CAcToggleButton lblButtonKashi = new CAcToggleButton();

	// 日付
	JLabel lblDendt = new JLabel();

	// 借方科目
	JLabel lblKariKamoku = new JLabel();

	// 借方補助科目
	JLabel lblKariHojoKamoku = new JLabel();

	// 借方部門
	JLabel lblKariBumon = new JLabel();

	// 貸方科目
	JLabel lblKashiKamoku = new JLabel();

	// 貸方補助科目
	JLabel lblKashiHojoKamoku = new JLabel();

	// 貸方部門
	JLabel lblKashiBumon = new JLabel();

	// 税区分
	JLabel lblZeikbn = new JLabel();

	// 金額
	JLabel lblKingaku = new JLabel();

	// 消費税額
	JLabel lblZeigaku = new JLabel();

	// 摘要
	JLabel lblTekiyo = new JLabel();

    // 状態
	//========================= ここから画面項目
    /** 状態ラベル */
    JLabel lblState = new JLabel();

	// 借方取引先
	JLabel lblKariTorihiki = new JLabel();

	// 貸方取引先
	JLabel lblKashiTorihiki = new JLabel();
	/**
	 * Captions over the read-only income-expense item fields of rows A and B.
	 */
	JLabel lblKariShushiKamoku = new JLabel();
	JLabel lblKashiShushiKamoku = new JLabel();
	JLabel lblShushi = new JLabel();
	JLabel lblNaibuTori = new JLabel();

	// ----------------------------↑ここまで---

	JLabel lblDendtHani = new JLabel();
	JLabel lblKara = new JLabel();

	/**
	 * Black one-pixel line border shared by most bottom-area captions; it is created in jbInit
	 * before any caption uses it.
	 */
	Border border1;

	// 内容ペイン
	JPanel contentPane;

	// 部品
	//画面表示部品
	// フィールドグループ
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	// ヘッダフィールドグループサブ(日付)
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();

	// ヘッダ付箋フィールドグループサブ(付箋上下ボタン)
	CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub();

	// キャプションパネル(明細上部)
	JPanel pnlMdlCaption = new JPanel();

	// キャプションパネル(明細下部)
	JPanel pnlBtmCaption = new JPanel();

	// 中段入力
	CFieldGroupSub pnlTop = new CFieldGroupSub();

	// 明細上部入力
	CFieldGroupSub pnlMdlIpt = new CFieldGroupSub();

	// 明細下部入力
	CFieldGroupSub pnlBtmIpt = new CFieldGroupSub();

  // ヘッダ
  /** 期間開始日 */
  // 各グリッド用編集コンポーネントの作成
  CAcText txtSttdendt = new CAcText();
    /** 期間終了日 */
    CAcText txtEnddendt = new CAcText();
    //月次ボタン
    CAcButton btnGetsu1 = new CAcButton();
	/**
	 * Month buttons. setGetsuCurrent maps btnGetsu1 to btnGetsu12 to kiincre 0 to 11, the twelve
	 * months of the current fiscal year, and btnGetsu21 to btnGetsu24 to kiincre 12 to 15, the
	 * first four months of the next.
	 */
	CAcButton btnGetsu2 = new CAcButton();
	CAcButton btnGetsu3 = new CAcButton();
	CAcButton btnGetsu4 = new CAcButton();
	CAcButton btnGetsu5 = new CAcButton();
	CAcButton btnGetsu6 = new CAcButton();
	CAcButton btnGetsu7 = new CAcButton();
	CAcButton btnGetsu8 = new CAcButton();
	CAcButton btnGetsu9 = new CAcButton();
	CAcButton btnGetsu10 = new CAcButton();
	CAcButton btnGetsu11 = new CAcButton();
	CAcButton btnGetsu12 = new CAcButton();
	/**
	 * The next-year buttons sit in a two-by-two block to the right of the current-year grid.
	 * setHeadGatsudoLiteral stores them in GetsudosBtn slots 13 to 16.
	 */
	CAcButton btnGetsu21 = new CAcButton();
	CAcButton btnGetsu22 = new CAcButton();
	CAcButton btnGetsu23 = new CAcButton();
	CAcButton btnGetsu24 = new CAcButton();
    /** 付箋検索（上）ボタン */
    JButton btnFusenup = new CIMEButton();
    /** 付箋検索（下）ボタン */
    JButton btnFusendown = new CIMEButton();
    //検索領域開閉ボタン
    //コンポーネント
    /** 明細絞込みトグルボタン */
    CAcToggleButton tgbKensaku = new CAcToggleButton();
	/**
	 * 表示 reads slips in reference mode through dispData(MODE_REFERENCE, btnHyoji) and drops any
	 * search narrowing first.
	 */
	CAcButton btnHyoji = new CAcButton();
	/**
	 * 修正 saves the focus position, rereads with locking in MODE_MODIFY and then scrolls back to
	 * the saved position.
	 */
	CAcButton btnKoushin = new CAcButton();
	/**
	 * 追加 switches to MODE_NEW without reading and opens row B for entry.
	 */
	CAcButton btnTsuika = new CAcButton();
	/**
	 * 表示切替 cycles mDspMode through 1 to 5 and repaints the grid in the new column layout.
	 */
	CAcButton btnKirikae = new CAcButton();

    // マスタリスト表示用
    // 摘要マスター一覧用
    String txtareaMstData = ""; // マスター一覧の全文
	/**
	 * Master list for the focused row-B field. dispTextareaMst rebuilds it, and
	 * CActionPopupRefSortList.hiliteTextArea cuts it down to a few lines around the selected
	 * entry.
	 */
	JTextArea txtareaMst = new JTextArea();
	JScrollPane scrollpaneMstArea = new JScrollPane(txtareaMst);

	/**
	 * Row-0 fusen button. addComponents makes it element 0 of btnfusen and not editable, and its
	 * icon reflects the record's fusen style.
	 */
	CAcButton btnFusen = new CAcButton();

	/**
	 * Row-0 slip-number field. It is display only, and dispLine paints it in the read-mode colour
	 * on every row.
	 */
	CAcText txtDenno = new CAcText();

    /** 伝票日付 */
    CAcRefText txtDendt = new CAcRefText();
	/**
	 * Row-0 editors. addComponents stores each one as element 0 of the matching row array, so
	 * handlers compare CurrentField and event sources against the arrays rather than against these
	 * fields.
	 */
	CAcRefText txtKariKamoku = new CAcRefText(true);
	/**
	 * Income-expense item text for the debit account. dispLine and checktxtKamoku fill it from
	 * ShushiKamokuArray.
	 */
	CAcRefText txtKariShushiKamoku = new CAcRefText(true);
	CAcRefText txtKariHkamoku = new CAcRefText();
	CAcRefText txtKariBumon = new CAcRefText();
	CAcRefText txtKashiKamoku = new CAcRefText(true);
	CAcRefText txtKashiShushiKamoku = new CAcRefText(true);
	CAcRefText txtKashiHkamoku = new CAcRefText();
	CAcRefText txtKashiBumon = new CAcRefText();
	CAcRefText txtZeikbn = new CAcRefText();
	CAcKingakuText txtKingaku = new CAcKingakuText(14);
	CAcKingakuText txtZeigaku = new CAcKingakuText(15);
	CAcTekiyoText txtTekiyo = new CAcTekiyoText(2);
	/**
	 * When balance-by-partner management is off, the row-0 partner field is a CAcTekiyoText for
	 * free text. The choice is made once, while the frame's fields initialize.
	 */
	CAcRefText txtKariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtKashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	/**
	 * Row-0 income-expense flag. blankEachItems selects it, so a new row starts with the flag
	 * checked.
	 */
	CAcCheckBox chkShushi = new CAcCheckBox();
	/**
	 * Row-0 internal-transaction combo. dispLine installs a fresh model from NaibuTorihikiList and
	 * selects NaibuToriKB each time the row is painted.
	 */
	CAcCombo cmbNaibuTori = new CAcCombo(CCmConstant.NaibuTorihikiList);
  //明細行ごとの項目配列
  //付箋ﾎﾞﾀﾝ
  // PLFコンポーネント
  /***** エントリー行 *****/
  //ヘッダ顔部品
  //付箋および修正ボタン
  CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	// Body部 明細入力部
	// 明細部
	// 伝票日付
	/**
	 * Every row array gets its size from MaxMeisai when the fields initialize, which makes it 7.
	 * Assigning MaxMeisai later does not resize them.
	 */
	//日付
	// 明細部毎の入力項目
	//伝票日付
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
	/**
	 * The slip number is shown only when DenNo is non-zero. Zero means the record has not been
	 * given a number yet.
	 */
	CAcText[] txtdenno = new CAcText[MaxMeisai];			//伝票番号（ホントはラベル）
    //借方科目
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];            // 借方科目コントロール
	/**
	 * Income-expense display per row. In display mode 5, setVisibleByMode gives it width 0 and x
	 * 0.
	 */
	CAcRefText[] txtkarishushikamoku = new CAcRefText[MaxMeisai];	//借方収支区分科目
    //借方補助科目
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];           // 借方補助科目コントロール
    //借方部門
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];             // 借方部門コントロール
    //貸方科目
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];           // 貸方科目コントロール
	CAcRefText[] txtkashishushikamoku = new CAcRefText[MaxMeisai];		//貸方収支区分科目
    //貸方補助科目
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];          // 貸方補助科目コントロール
    //貸方部門
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];            // 貸方部門コントロール
    //税区分
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];                // 税区分コントロール
	/**
	 * Amount and tax per row. checktxtKingaku pushes the amount into the TanshikiShiwake with the
	 * array's rounding, and calcZeikn shows the tax that results.
	 */
	CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];		//金額
	CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];		//税額
    //摘要
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];          // 摘要コントロール
	/**
	 * When isTorihikiZanKanri() is false, this array's runtime type is CAcTekiyoText[], so storing a
	 * plain CAcRefText in it throws ArrayStoreException.
	 */
	// 取引残管理の有無で取引入力コンポーネントを切り替える
	/**
	 * Element type is fixed once at construction. A CAcTekiyoText array rejects plain CAcRefText
	 * elements with ArrayStoreException.
	 */
	// 借方取引先コントロール
	/**
	 * When balance tracking is off, the array's runtime element type is CAcTekiyoText. Only
	 * CAcTekiyoText instances can be stored in it, or ArrayStoreException is thrown.
	 */
	// 取引先残高管理の有無で入力形式を切り替える
	/**
	 * When balance-by-partner management is off, these arrays are typed CAcTekiyoText[], so Java
	 * array covariance makes storing a plain CAcRefText throw ArrayStoreException. The choice is
	 * made once, while the form is being constructed.
	 */
	// 取引先残高管理をしない場合は、取引先を摘要入力にする
	CAcRefText[] txtkaritorihiki = (isTorihikiZanKanri()) ? new CAcRefText[MaxMeisai] :
		new CAcTekiyoText[MaxMeisai];				//借方取引先（取引残高管理なしの場合手入力）
	// 貸方取引先コントロール
	CAcRefText[] txtkashitorihiki = (isTorihikiZanKanri()) ? new CAcRefText[MaxMeisai] :
		new CAcTekiyoText[MaxMeisai];				//貸方取引先（取引残高管理なしの場合手入力）
	/**
	 * Income-expense flag per row, written to TanshikiShiwake.ShushiFlg by checkchkShushi when the
	 * flag changed or was copied.
	 */
	CAcCheckBox[] chkshushi = new CAcCheckBox[MaxMeisai];                         //収支
	/**
	 * Internal-transaction index per row. checkcmbNaibuTori stores the selected index as the byte
	 * NaibuToriKB, and ENTER on this last grid column moves on to the next row.
	 */
	CAcCombo[] cmbnaibutori = new CAcCombo[MaxMeisai];   //内部取引区分
    /**
     * Row A fields. jbInit makes them non-editable, and dispLineBtmA is the only method that fills
     * them, showing a copy of the last record committed from row B.
     */
    CAcRefText          txtDendtBtmA = new CAcRefText();                       //伝票日付
    CAcRefText          txtKariKamokuBtmA = new CAcRefText(true);              //借方・科目
    CAcRefText          txtKariHkamokuBtmA = new CAcRefText();                 //借方・補助科目
    CAcRefText          txtKariBumonBtmA = new CAcRefText();                   //借方・部門
    CAcRefText          txtKariTorihikiBtmA = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);  //借方・取引先
    CAcRefText          txtKashiKamokuBtmA = new CAcRefText(true);             //貸方・科目
    CAcRefText          txtKashiHkamokuBtmA = new CAcRefText();                //貸方・補助科目
    CAcRefText          txtKashiBumonBtmA = new CAcRefText();                  //貸方・部門
    CAcRefText          txtKashiTorihikiBtmA = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1); //貸方・取引先
    CAcRefText          txtZeikbnBtmA = new CAcRefText();                      //税区分
    CAcKingakuText      txtKingakuBtmA = new CAcKingakuText(14);               //金額
    CAcKingakuText      txtZeigakuBtmA = new CAcKingakuText(15);               //税額

    CAcTekiyoText       txtTekiyoBtmA = new CAcTekiyoText(2);                  //摘要
    /**
     * Row A income-expense items, set from ShushiKamokuArray by dispLineBtmA.
     */
    CAcRefText          txtKariShushiKamokuBtmA = new CAcRefText();            //収支科目
    CAcRefText          txtKashiShushiKamokuBtmA = new CAcRefText();           //収支科目
    /**
     * Disabled in jbInit; dispLineBtmA only changes its selection.
     */
    CAcCheckBox         chkShushiBtmA = new CAcCheckBox();                     //収支フラグ
    CAcCombo            cmbNaibuToriBtmA = new CAcCombo(CCmConstant.NaibuTorihikiList);   //内部取引区分
    // 一番下の行 入力ボタン付き 部分
    // テキストエリア1(入力部Bottom)
    //フッダ顔部品
    //日付Ｂ
    // 選択行部フィールド群
    /***** エントリー2行 *****/

    CAcRefText          txtDendtBtmB = new CAcRefText();                       //伝票日付

	// 借方科目コントロール
	//借方・科目
	//借方科目Ｂ
	// コンポーネント(4.明細下部用)
	CAcRefText txtKariKamokuBtmB		= new CAcRefText(true);
    //借方・補助科目
    //借方補助科目Ｂ
    //（借方）補助科目
    // 借方補助科目コントロール
    CAcRefText txtKariHkamokuBtmB = new CAcRefText();
    //借方・部門
    //借方部門Ｂ
    // 借方部門コントロール
    CAcRefText txtKariBumonBtmB = new CAcRefText();
	/**
	 * Field type is decided once at construction, like the body arrays.
	 */
	// 借方取引先コントロール
	//借方・取引先
	//（借方）取引先
	CAcRefText txtKariTorihikiBtmB = (isTorihikiZanKanri()) ? new CAcRefText() :
		new CAcTekiyoText(1);	//借方取引先Ｂ（取引残高管理なしの場合手入力）
    //貸方・科目
    //貸方科目Ｂ
    // 貸方科目コントロール
    CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
    //貸方・補助科目
    //貸方補助科目Ｂ
    //（貸方）補助科目
    // 貸方補助科目コントロール
    CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
    //貸方・部門
    //貸方部門Ｂ
    // 貸方部門コントロール
    CAcRefText txtKashiBumonBtmB = new CAcRefText();
	// 貸方取引先コントロール
	//貸方・取引先
	//（貸方）取引先
	CAcRefText txtKashiTorihikiBtmB = (isTorihikiZanKanri()) ? new CAcRefText() :
		new CAcTekiyoText(1);	//貸方取引先Ｂ（取引残高管理なしの場合手入力）
    //税区分
    //税区分Ｂ
    // 税区分コントロール
    CAcRefText txtZeikbnBtmB = new CAcRefText();
	/**
	 * Row B amount and tax. checktxtKingaku and checktxtZeigaku write them into MyArrayBtm record
	 * 1.
	 */
	CAcKingakuText txtKingakuBtmB = new CAcKingakuText(14);	//金額Ｂ
	CAcKingakuText txtZeigakuBtmB = new CAcKingakuText(15);		//税額Ｂ
    // 摘要補助入力用
    //摘要（特殊仕訳のみ）
    //摘要ＢＢ
    //摘要2
    // テキストエリア2(入力部Bottom)
    // 摘要選択コントロール
    CAcRefText txtTekiyoBtmB2 = new CAcRefText();
    // 摘要入力欄
    //摘要
    //摘要Ｂ
    //摘要1
    // 摘要コントロール
    CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);
	// 借方収支科目
	CAcRefText txtKariShushiKamokuBtmB = new CAcRefText();       //借方収支区分科目Ｂ
	// 貸方収支科目
	CAcRefText txtKashiShushiKamokuBtmB = new CAcRefText();      //貸方収支区分科目Ｂ

    /**
     * Row B flag. It stays disabled until dispLineBtmB enables it in a non-reference mode, and it
     * is selected by default.
     */
    CAcCheckBox         chkShushiBtmB = new CAcCheckBox();                     //収支フラグ
	CAcCombo cmbNaibuToriBtmB = new CAcCombo(CCmConstant.NaibuTorihikiList);	//内部取引区分Ｂ

	//スクロールバー
	// スクロールバー
	JScrollBar jScrollBar1 = new JScrollBar();

    // 科目マスター
    CRefArray KamokuArray = new CRefArray();
	/**
	 * Sub-accounts of the focused row's account. They are rebuilt on each focus gain, dated with
	 * the row's slip date and filtered by canReferByBumon against MySumBumonCDs.
	 */
	CRefArray HKamokuArray = new CRefArray();

    // 集計項目マスター
    //科目集出用
    CRefArray      ShushiKamokuArray = new CRefArray();
	/**
	 * Input departments from getValidInpBumonArray. The その他 department is added when the user has
	 * full authority and MenuFrm.useSonotaBumon() is true.
	 */
	CRefArray BumonArray = new CRefArray();
	/**
	 * Partners including the entry from getBZTorihikisakiWithSonota, filtered by department
	 * access.
	 */
	CRefArray BzTorihikiArray = new CRefArray();
	
	// 税区分マスター
	CRefArray ZeikbnArray = new CRefArray();	

	// 摘要マスター
	CRefArray TekiyoArray = new CRefArray();

	/**
	 * Popup lists for the grid. onFocusGetShori recreates them on each focus gain, dated with
	 * getDenpyoDate() of the focused row, and btnF4 closes or opens them.
	 */
	CPopupRefSortList PopupListKamoku;
	CPopupRefSortList PopupListHKamoku;
	CPopupRefSortList PopupListBumon;
	CPopupRefSortList PopupListBzTorihiki;
	CPopupRefSortList PopupListZeikbn;
	CPopupRefSortList PopupListTekiyo;

	// 科目マスター
	CRefArray KamokuArrayBtmB = new CRefArray();
	/**
	 * Separate reference arrays for row B, loaded from the same CRefTables calls in setRefArrays.
	 * Rebuilding row B's lists therefore never replaces the grid's.
	 */
	CRefArray HKamokuArrayBtmB = new CRefArray();

	// 集計項目マスター
	CRefArray ShushiKamokuArrayBtmB = new CRefArray();
	CRefArray BumonArrayBtmB = new CRefArray();
	CRefArray BzTorihikiArrayBtmB = new CRefArray();

	// 税区分マスター
	CRefArray ZeikbnArrayBtmB = new CRefArray();

	// 摘要マスター
	CRefArray TekiyoArrayBtmB = new CRefArray();
    /**
     * Row B popups are CActionPopupRefSortList, so moving the selection highlights the matching
     * entry in txtareaMst.
     */
    CActionPopupRefSortList PopupListKamokuBtmB;
	CActionPopupRefSortList PopupListHKamokuBtmB;
	CActionPopupRefSortList PopupListBumonBtmB;
	CActionPopupRefSortList PopupListBzTorihikiBtmB;
	CActionPopupRefSortList PopupListZeikbnBtmB;
	CActionPopupRefSortList PopupListTekiyoBtmB;

  // 書式ダイアログ保持用
  Object DenpyoTemplateJokenObject = null;


  // メニューから起動されたかどうか
  private boolean UpFromMenu = true;

	CDenpyoArray.CDenpyoRecTanshiki mDenpyoRecBtmB_BK;

    //読込件数
    /**
     *サーバから読み込んだ件数
     */
    int cntRead;
	//伝票テンプレート登録用
	private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
	/**
	 * Link to the template maintenance window. btnF6_actionPerformed() refuses to open a second
	 * window while this one is showing, and motoDenpyoClosed sets it back to null.
	 */
	private CFrameLink mDenpyoTemplateMstFrameLink;

    /**
     *条件ダイアログで選択された年度
     */
    CAcNendo selKensakuNendo = null;

//処理関数
    boolean isDispData = false;


	//月度配列
	private CRefArray GatsudoArrayAll = null;

	//Construct the frame
	public CDenpyoKoekiShushiFrm() throws CAcInstanceException {
		// Stays false until the first readMyArrayfromSvr or dispose calls
		// MyArray.initializeDenpyo, so that initialization happens only once per frame.
		InitFlg = false;
		try {
			// Both arrays are tied to this frame's program ID. A CAcException from either is
			// rethrown as CAcInstanceException, so the frame is never returned half-built.
			MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
			MyArray.setIsTanshiki(true);
			// The thread listener must be registered before any read, because it is what moves the
			// scroll bar and sets isReadEnded while records arrive.
			myArrayListenerShori();
			// Marks MyArray as owned here, so dispose and finalize call terminateDenpyo and then
			// clear the flag, keeping termination to one call.
			IsMyArray = true;

			// Bottom-area array. dispContents pads it to two records: index 0 for row A and index
			// 1 for row B.
			MyArrayBtm = new CDenpyoArray(COperationInfo.getPgID(this));
			MyArrayBtm.setIsTanshiki(true);

		} catch (CAcException e) {
			throw new CAcInstanceException(e);

		}

		// Window events are enabled so processWindowEvent receives WINDOW_CLOSING and can route it
		// through the F12 close checks.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
			// pnlFG.setup() runs only after jbInit has added every component to the field group.
			pnlFG.setup();
		}
		catch (CAcException e) {
			throw new CAcInstanceException(e);
		}
		catch (Exception e) {
			// Only a CAcException aborts construction. Any other exception from the layout code is
			// printed, and the constructor still returns a frame.
			e.printStackTrace();
		}
	}


	protected void jbInit() throws Exception
	{
		// The base size of 800 x 625 grows by extendstoW1024 and extendstoH768. The full-width
		// panels below add the same amounts, so they follow the frame when it is widened.
		setSize(new Dimension(800+extendstoW1024, 625+extendstoH768));
		contentPane = (JPanel) this.getContentPane();
		contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
		contentPane.setLayout(null);

		pnlFG.setBounds(new Rectangle(0, 0, 800+extendstoW1024, 625+extendstoH768));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(false);

		pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHdFGSub.setBounds(new Rectangle(0, 38, (700+extendstoW1024), 50));
		pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setOpaque(false);

		pnlHdFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
		// The fusen search panel's x is 701 + extendstoW1024, which keeps it just right of the
		// header panel whose width is 700 + extendstoW1024.
		pnlHdFusenFGSub.setBounds(new Rectangle((701+extendstoW1024), 38, 94, 48));
		pnlHdFusenFGSub.setLayout(null);
		pnlHdFusenFGSub.setOpaque(false);

		this.border1 = BorderFactory.createLineBorder(Color.black,1);
		this.setJMenuBar(jMenuBar1);
		this.jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
		menFile.setText("ファイル(F)");
		menFile.setMnemonic('F');
		menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiToroku.setText("登録(S)");
		meiToroku.setMnemonic('S');
		meiToroku.setBackground(CAcConstantChobo.COLOR_PNL1);
		// Ctrl+S saves through meiToroku_actionPerformed, which calls btnF8_actionPerformed(null);
		// the null event skips F8's Shift checks.
		meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
		meiToroku.addActionListener(new ActionListener()
									{
										public void actionPerformed(ActionEvent e)
										{
											meiToroku_actionPerformed(e);
										}
									});
		meiDelete.setText("削除(D)");
		meiDelete.setMnemonic('D');
		meiDelete.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiDelete.addActionListener(new ActionListener()
									{
										public void actionPerformed(ActionEvent e)
										{
											meiDelete_actionPerformed(e);
										}
									});
		meiPrint.setText("印刷(P)");
		meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
		meiPrint.setMnemonic('P');
		meiPrint.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPrint.addActionListener(new ActionListener()
								   {
									   public void actionPerformed(ActionEvent e)
									   {
										   meiPrint_actionPerformed(e);
									   }
								   });
		meiRefresh.setText("最新のﾏｽﾀに更新(R)");
		meiRefresh.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK, false));
		meiRefresh.setMnemonic('R');
		meiRefresh.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiRefresh.addActionListener(new ActionListener()
									 {
										 public void actionPerformed(ActionEvent e)
										 {
											 meiRefresh_actionPerformed(e);
										 }
									 });
		meiClose.setText("終了(X)");
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener()
								   {
									   public void actionPerformed(ActionEvent e)
									   {
										   meiClose_actionPerformed(e);
									   }
								   });
		menEdit.setText("編集(E)");
		menEdit.setMnemonic('E');
		menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new ActionListener()
								  {
									  public void actionPerformed(ActionEvent e)
									  {
										  meiCopy_actionPerformed(e);
									  }
								  });
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new ActionListener()
								  {
									  public void actionPerformed(ActionEvent e)
									  {
										  meiTrim_actionPerformed(e);
									  }
								  });
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new ActionListener()
								   {
									   public void actionPerformed(ActionEvent e)
									   {
										   meiPaste_actionPerformed(e);
									   }
								   });
		meiLineIns.setMnemonic('I');
		meiLineIns.setText("行挿入（I）");
		meiLineIns.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiLineIns.addActionListener(new ActionListener()
									 {
										 public void actionPerformed(ActionEvent e)
										 {
											 meiLineIns_actionPerformed(e);
										 }
									 });
		meiLineDel.setMnemonic('D');
		meiLineDel.setText("行削除（D）");
		meiLineDel.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiLineDel.addActionListener(new ActionListener()
									 {
										 public void actionPerformed(ActionEvent e)
										 {
											 meiLineDel_actionPerformed(e);
										 }
									 });
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTorikeshi.addActionListener(new ActionListener()
									   {
										   public void actionPerformed(ActionEvent e)
										   {
											   meiTorikeshi_actionPerformed(e);
										   }
									   });
		meiFusen.setMnemonic('F');
		meiFusen.setText("付箋（F）");
		meiFusen.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiFusen.addActionListener(new ActionListener()
								   {
									   public void actionPerformed(ActionEvent e)
									   {
										   meiFusen_actionPerformed(e);
									   }
								   });
		meiTeikei.setMnemonic('S');
		meiTeikei.setText("マスタ登録（S）");
		meiTeikei.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTeikei.addActionListener(new ActionListener()
									{
										public void actionPerformed(ActionEvent e)
										{
											meiTeikei_actionPerformed(e);
										}
									});
		meiTorokuDentemp.setMnemonic('U');
		meiTorokuDentemp.setText("仕訳マスタ登録（U）");
		meiTorokuDentemp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiTorokuDentemp.addActionListener(new ActionListener()
									{
										public void actionPerformed(ActionEvent e)
										{
											meiTorokuDentemp_actionPerformed(e);
										}
									});
		meiHyoji.setMnemonic('H');
		meiHyoji.setText("表示（H）");
		meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiHyoji.addActionListener(new ActionListener()
								   {
									   public void actionPerformed(ActionEvent e)
									   {
										   meiHyoji_actionPerformed(e);
										}
								   });
		meiKensaku.setMnemonic('R');
		meiKensaku.setText("検索（R）");
		meiKensaku.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiKensaku.addActionListener(new ActionListener()
									 {
										 public void actionPerformed(ActionEvent e)
										 {
											 meiKensaku_actionPerformed(e);
										 }
									 });
		meiKoushin.setMnemonic('M');
		meiKoushin.setText("修正（M）");
		meiKoushin.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiKoushin.addActionListener(new ActionListener()
									 {
										 public void actionPerformed(ActionEvent e)
										 {
											 meiKoushin_actionPerformed(e);
										 }
									 });
		meiTsuika.setMnemonic('T');
		meiTsuika.setText("追加（T）");
		meiTsuika.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTsuika.addActionListener(new ActionListener()
									{
										public void actionPerformed(ActionEvent e)
										{
											meiTsuika_actionPerformed(e);
										}
									});
		menIdo.setMnemonic('I');
		menIdo.setText("移動（I）");
		menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiMidasi.setMnemonic('M');
		meiMidasi.setText("見出しへ（M）");
		meiMidasi.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiMidasi.addActionListener(new ActionListener()
									{
										public void actionPerformed(ActionEvent e)
										{
											meiMidasi_actionPerformed(e);
										}
									});
		meiFusenUp.setMnemonic('B');
		meiFusenUp.setText("付箋▲（B）");
		meiFusenUp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiFusenUp.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK, false));
		meiFusenUp.addActionListener(new ActionListener()
									{
										public void actionPerformed(ActionEvent e)
										{
											meiFusenUp_actionPerformed(e);
										}
									});
		meiFusenDown.setMnemonic('F');
		meiFusenDown.setText("付箋▼（F）");
		meiFusenDown.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiFusenDown.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK, false));
		meiFusenDown.addActionListener(new ActionListener()
									{
										public void actionPerformed(ActionEvent e)
										{
											meiFusenDown_actionPerformed(e);
										}
									});
		menSettei.setText("設定（S）");
		menSettei.setMnemonic('S');
		menSettei.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiDefBumon.setText("設定画面（B）");
		meiDefBumon.setMnemonic('B');
		meiDefBumon.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiDefBumon.addActionListener(new ActionListener()
									  {
										  public void actionPerformed(ActionEvent e)
										  {
											  meiDefBumon_actionPerformed(e);
										  }
									  });
		menHelp.setText("ヘルプ(H)");
		menHelp.setMnemonic('H');
		menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiHelp.setText("ヘルプ(H)");
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiHelp.addActionListener(new ActionListener()
								  {
									  public void actionPerformed(ActionEvent e)
									  {
										  meiHelp_actionPerformed(e);
									  }
								  });
		meiVersion.setText("バージョン情報（A）");
		meiVersion.setMnemonic('A');
		meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiVersion.addActionListener(new ActionListener()
									 {
										 public void actionPerformed(ActionEvent e)
										 {
											 meiVersion_actionPerformed(e);
										 }
									 });
		this.lblDendtHani.setText("日付範囲");
		this.lblDendtHani.setBounds(new Rectangle(4, 4, 70, 40));
		this.lblDendtHani.setBorder(BorderFactory.createLoweredBevelBorder());
		this.lblDendtHani.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblDendtHani.setOpaque(true);
		this.lblDendtHani.setBackground(CAcConstantChobo.COLOR_LBLB);
		this.lblDendtHani.setFont(CAcConstant.FONT_BODYLITERAL);
		this.lblDendtHani.setForeground(Color.white);

		// Header date-range fields. Their confirmations go through onConfirmShori to
		// checkHeaderDate, which reformats the text and updates HeaderSttDate/HeaderEndDate.
		this.txtSttdendt.setBounds(new Rectangle(475, 14, 70, 20));
		this.txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtSttdendt.setFont(CAcConstant.FONT_CHAR);
		this.lblKara.setText("～");
		this.lblKara.setBounds(new Rectangle(545, 14, 25, 22));
		this.lblKara.setHorizontalAlignment(SwingConstants.CENTER);
		this.txtEnddendt.setBounds(new Rectangle(570, 14, 70, 20));
		this.txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtEnddendt.setFont(CAcConstant.FONT_CHAR);

		// State mark. btnControl sets it to ● in new or modify mode and clears it in reference
		// mode.
		this.lblState.setBounds(new Rectangle(643, 16, 20, 15));
		this.lblState.setHorizontalAlignment(SwingConstants.RIGHT);
		this.lblState.setOpaque(false);
		this.lblState.setFont(CAcConstant.FONT_BODYLITERAL);
		this.lblState.setForeground(Color.red);

		// Current-year month buttons form two rows of six buttons, each 46 px wide, starting at x
		// 75. The y-4 row holds slots 1 to 6 and the y-24 row holds slots 7 to 12.
		this.btnGetsu1.setBounds(new Rectangle(75, 4, 46, 20));
		this.btnGetsu1.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu1.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu1.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu1.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu2.setBounds(new Rectangle(121, 4, 46, 20));
		this.btnGetsu2.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu2.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu2.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu2.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu3.setBounds(new Rectangle(167, 4, 46, 20));
		this.btnGetsu3.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu3.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu3.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu3.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu4.setBounds(new Rectangle(213, 4, 46, 20));
		this.btnGetsu4.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu4.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu4.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu4.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu5.setBounds(new Rectangle(259, 4, 46, 20));
		this.btnGetsu5.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu5.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu5.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu5.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu6.setBounds(new Rectangle(305, 4, 46, 20));
		this.btnGetsu6.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu6.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu6.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu6.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu7.setBounds(new Rectangle(75, 24, 46, 20));
		this.btnGetsu7.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu7.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu7.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu7.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu8.setBounds(new Rectangle(121, 24, 46, 20));
		this.btnGetsu8.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu8.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu8.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu8.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu9.setBounds(new Rectangle(167, 24, 46, 20));
		this.btnGetsu9.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu9.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu9.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu9.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu10.setBounds(new Rectangle(213, 24, 46, 20));
		this.btnGetsu10.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu10.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu10.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu10.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu11.setBounds(new Rectangle(259, 24, 46, 20));
		this.btnGetsu11.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu11.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu11.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu11.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu12.setBounds(new Rectangle(305, 24, 46, 20));
		this.btnGetsu12.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu12.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu12.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu12.setBorder(BorderFactory.createRaisedBevelBorder());

		// Next-year buttons continue at x 371 and 417, two per row.
		this.btnGetsu21.setBounds(new Rectangle(371, 4, 46, 20));
		this.btnGetsu21.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu21.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu21.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu21.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu22.setBounds(new Rectangle(417, 4, 46, 20));
		this.btnGetsu22.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu22.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu22.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu22.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu23.setBounds(new Rectangle(371, 24, 46, 20));
		this.btnGetsu23.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu23.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu23.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu23.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu24.setBounds(new Rectangle(417, 24, 46, 20));
		this.btnGetsu24.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu24.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu24.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu24.setBorder(BorderFactory.createRaisedBevelBorder());


		btnFusenup.setText("付箋▲");
		btnFusenup.setBounds(new Rectangle(1,5,45,41));
		btnFusenup.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusenup.setMargin(new Insets(2,2,2,2));
		btnFusenup.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusenup.setBackground(new Color(128,128,255));
		btnFusenup.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnFusenup.addActionListener(new ActionListener() {
									   public void actionPerformed(ActionEvent e)
									   {
										   btnFusenup_actionPerformed(e);
									   }
								   });
		btnFusendown.setText("付箋▼");
		btnFusendown.setBounds(new Rectangle(46,5,45,41));
		btnFusendown.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusendown.setMargin(new Insets(2,2,2,2));
		btnFusendown.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusendown.setBackground(new Color(128,128,255));
		btnFusendown.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnFusendown.addActionListener(new ActionListener() {
									   public void actionPerformed(ActionEvent e)
									   {
										   btnFusendown_actionPerformed(e);
									   }
								   });
		btnHyoji.setText("表示");
		btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHyoji.setBounds(new Rectangle(672, 5, 45, 41));
		btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
		btnHyoji.setMargin(new Insets(2,2,2,2));
		btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		// The search toggle is opened through onEnteredShori or the 検索 menu item. Its selected
		// state is then reset from isKensaku(), not from the click itself.
		this.tgbKensaku.setText("検索");
		this.tgbKensaku.setBounds(new Rectangle(717, 5, 45, 41));
		this.tgbKensaku.setBackground(CAcConstantChobo.COLOR_LBLA);
		this.tgbKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		this.tgbKensaku.setMargin(new Insets(1,1,1,1));
		this.tgbKensaku.setForeground(Color.white);
		this.btnKoushin.setText("修正");
		this.btnKoushin.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKoushin.setBounds(new Rectangle(762, 5, 45, 41));
		btnKoushin.setBorder(BorderFactory.createRaisedBevelBorder());
		btnKoushin.setMargin(new Insets(2,2,2,2));
		btnKoushin.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnKoushin.setForeground(CAcConstantChobo.COLOR_ENABLE_T);

		this.btnTsuika.setText("追加");
		this.btnTsuika.setFont(CAcConstant.FONT_BODYLITERAL);
		btnTsuika.setBounds(new Rectangle(807, 5, 45, 41));
		btnTsuika.setBorder(BorderFactory.createRaisedBevelBorder());
		btnTsuika.setMargin(new Insets(2,2,2,2));
		btnTsuika.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnTsuika.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		this.btnKirikae.setText("表示切替");
		this.btnKirikae.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKirikae.setBounds(new Rectangle(863, 5, 55, 41));
		btnKirikae.setBorder(BorderFactory.createRaisedBevelBorder());
		btnKirikae.setMargin(new Insets(2,2,2,2));
		btnKirikae.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnKirikae.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		// pnlTop holds only the master-list scroll pane.
		this.pnlTop.setBounds(new Rectangle(0, 90, (800+extendstoW1024), 125));
		this.pnlTop.setLayout(null);
		this.pnlTop.setBackground(CAcConstantChobo.COLOR_PNL2);


		// Line wrap is on, so master lines wider than the area wrap inside it instead of scrolling
		// sideways.
		this.txtareaMst.setLineWrap(true);
		this.txtareaMst.setFont(CAcConstant.FONT_CHAR_M);
		this.scrollpaneMstArea.setBounds(new Rectangle(23, 5, (766+extendstoW1024), 104));

		this.pnlMdlCaption.setBounds(new Rectangle(0, 215, (800+extendstoW1024), 21));
		this.pnlMdlCaption.setLayout(null);
		this.pnlMdlCaption.setBackground(CAcConstantChobo.COLOR_PNL2);

		this.lblDendtMdl.setText("日付");
		this.lblDendtMdl.setBounds(new Rectangle(23, 0, 70, 20));
		this.lblDendtMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblDendtMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblDendtMdl.setOpaque(true);
		this.lblDendtMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblDendtMdl.setForeground(Color.white);
		this.lblDendtMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblDennoMdl.setText("伝票番号");
		this.lblDennoMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblDennoMdl.setBounds(new Rectangle(95, 0, 70, 20));
		this.lblDennoMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblDennoMdl.setOpaque(true);
		this.lblDennoMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblDennoMdl.setForeground(Color.white);
		this.lblDennoMdl.setFont(CAcConstant.FONT_BODYLITERAL);


		// Grid caption bounds set here are only initial values. setVisibleByMode keeps the date
		// caption, the slip-number caption and the x of the debit-account caption, and recomputes
		// every other width and x on each row paint.
		this.lblKariKamokuMdl.setText("借方科目");
		this.lblKariKamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariKamokuMdl.setBounds(new Rectangle(167, 0, 102, 20));
		this.lblKariKamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKariKamokuMdl.setOpaque(true);
		this.lblKariKamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariKamokuMdl.setForeground(Color.white);
		this.lblKariKamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariHkamokuMdl.setText("補助");
		this.lblKariHkamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariHkamokuMdl.setBounds(new Rectangle(271, 0, 102, 20));
		this.lblKariHkamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKariHkamokuMdl.setOpaque(true);
		this.lblKariHkamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariHkamokuMdl.setForeground(Color.white);
		this.lblKariHkamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		// Starting x 271 equals the sub-account and department captions. That is harmless because
		// setVisibleByMode moves all of them apart before the grid is shown.
		this.lblKashiKamokuMdl.setText("貸方科目");
		this.lblKashiKamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiKamokuMdl.setBounds(new Rectangle(271, 0, 102, 20));
		this.lblKashiKamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKashiKamokuMdl.setOpaque(true);
		this.lblKashiKamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiKamokuMdl.setForeground(Color.white);
		this.lblKashiKamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKashiHkamokuMdl.setText("補助");
		this.lblKashiHkamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiHkamokuMdl.setBounds(new Rectangle(479, 0, 102, 20));
		this.lblKashiHkamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKashiHkamokuMdl.setOpaque(true);
		this.lblKashiHkamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiHkamokuMdl.setForeground(Color.white);
		this.lblKashiHkamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariBumonMdl.setText("部門");
		this.lblKariBumonMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariBumonMdl.setBounds(new Rectangle(271, 0, 102, 20));
		this.lblKariBumonMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKariBumonMdl.setOpaque(true);
		this.lblKariBumonMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariBumonMdl.setForeground(Color.white);
		this.lblKariBumonMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKashiBumonMdl.setText("部門");
		this.lblKashiBumonMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiBumonMdl.setBounds(new Rectangle(479, 0, 102, 20));
		this.lblKashiBumonMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKashiBumonMdl.setOpaque(true);
		this.lblKashiBumonMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiBumonMdl.setForeground(Color.white);
		this.lblKashiBumonMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariTorihikiMdl.setText("取引先");
		this.lblKariTorihikiMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariTorihikiMdl.setBounds(new Rectangle(479, 0, 102, 20));
		this.lblKariTorihikiMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKariTorihikiMdl.setOpaque(true);
		this.lblKariTorihikiMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariTorihikiMdl.setForeground(Color.white);
		this.lblKariTorihikiMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKashiTorihikiMdl.setText("取引先");
		this.lblKashiTorihikiMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiTorihikiMdl.setBounds(new Rectangle(479, 0, 102, 20));
		this.lblKashiTorihikiMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKashiTorihikiMdl.setOpaque(true);
		this.lblKashiTorihikiMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiTorihikiMdl.setForeground(Color.white);
		this.lblKashiTorihikiMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblZeikbnMdl.setText("税区分");
		this.lblZeikbnMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblZeikbnMdl.setBounds(new Rectangle(375, 0, 73, 20));
		this.lblZeikbnMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblZeikbnMdl.setOpaque(true);
		this.lblZeikbnMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblZeikbnMdl.setForeground(Color.white);
		this.lblZeikbnMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKingakuMdl.setText("金額");
		this.lblKingakuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKingakuMdl.setBounds(new Rectangle(450, 0, 99, 20));
		this.lblKingakuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKingakuMdl.setOpaque(true);
		this.lblKingakuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKingakuMdl.setForeground(Color.white);
		this.lblKingakuMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblZeigakuMdl.setText("消費税");
		this.lblZeigakuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblZeigakuMdl.setBounds(new Rectangle(551, 0, 99, 20));
		this.lblZeigakuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblZeigakuMdl.setOpaque(true);
		this.lblZeigakuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblZeigakuMdl.setForeground(Color.white);
		this.lblZeigakuMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblTekiyoMdl.setText("摘要");
		this.lblTekiyoMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblTekiyoMdl.setBounds(new Rectangle(551, 0, 322, 20));
		this.lblTekiyoMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblTekiyoMdl.setOpaque(true);
		this.lblTekiyoMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblTekiyoMdl.setForeground(Color.white);
		this.lblTekiyoMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblShushiMdl.setText("収");
		this.lblShushiMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblShushiMdl.setBounds(new Rectangle(875, 0, 21, 20));
		this.lblShushiMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblShushiMdl.setOpaque(true);
		this.lblShushiMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblShushiMdl.setForeground(Color.white);
		this.lblShushiMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblNaibuToriMdl.setText("内部取引");
		this.lblNaibuToriMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblNaibuToriMdl.setBounds(new Rectangle(898, 0, 99, 20));
		this.lblNaibuToriMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblNaibuToriMdl.setOpaque(true);
		this.lblNaibuToriMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblNaibuToriMdl.setForeground(Color.white);
		this.lblNaibuToriMdl.setFont(CAcConstant.FONT_BODYLITERAL);


		this.pnlMdlIpt.setBounds(new Rectangle(0, 236, (800+extendstoW1024), (27+extendstoH768)));
		this.pnlMdlIpt.setLayout(null);
		this.pnlMdlIpt.setBackground(CAcConstantChobo.COLOR_PNL2);

		// The scroll bar sits at the right edge of the grid panel, and its x follows
		// extendstoW1024.
		jScrollBar1.setBounds(new Rectangle((775+extendstoW1024), 0, 16, (17+extendstoH768)));
		// Extent MaxMeisai with maximum MaxMeisai - 1 is only a starting state. set() and the
		// thread listener later call setValues with TopIndex[Bodysu] and the array's minimum and
		// maximum indices.
		jScrollBar1.setVisibleAmount(MaxMeisai);
		jScrollBar1.setMinimum(0);
		jScrollBar1.setMaximum(MaxMeisai-1);
		jScrollBar1.setBlockIncrement(MaxMeisai);
		// Scrolling is handed to the inherited onScrollBarChanged.
		jScrollBar1.addAdjustmentListener(new AdjustmentListener()
										{
											public void adjustmentValueChanged(AdjustmentEvent e)
											{
												onScrollBarChanged(e);
											}
										});
		// Row-0 bounds. Fields whose x and width depend on the display mode are moved again by
		// setVisibleByMode when the row is painted.
		this.btnFusen.setBounds(new Rectangle(4, 0, 19, 21));
		this.btnFusen.setBackground(Color.white);
		this.txtDendt.setBounds(new Rectangle(23, 0, 70, 21));
		this.txtDendt.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtDendt.setFont(CAcConstant.FONT_CHAR);
		this.txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtDenno.setBounds(new Rectangle(95, 0, 70, 21));
		this.txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtDenno.setFont(CAcConstant.FONT_NUM);
		this.txtDenno.setMargin(CAcConstant.MARGIN_CHAR);

		this.txtKariKamoku.setBounds(new Rectangle(167, 0, 50, 21));
		this.txtKariKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariKamoku.setFont(CAcConstant.FONT_CHAR);
		this.txtKariKamoku.setMargin(CAcConstant.MARGIN_CHAR);

		this.txtKariShushiKamoku.setBounds(new Rectangle(219, 0, 50, 21));
		this.txtKariShushiKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariShushiKamoku.setFont(CAcConstant.FONT_CHAR);
		this.txtKariShushiKamoku.setMargin(CAcConstant.MARGIN_CHAR);

		this.txtKariHkamoku.setBounds(new Rectangle(271, 0, 102, 21));
		this.txtKariHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariHkamoku.setFont(CAcConstant.FONT_CHAR);
		this.txtKariHkamoku.setMargin(CAcConstant.MARGIN_CHAR);

		this.txtKariBumon.setBounds(new Rectangle(271, 0, 102, 21));
		this.txtKariBumon.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariBumon.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariBumon.setFont(CAcConstant.FONT_CHAR);

		this.txtKariTorihiki.setBounds(new Rectangle(197, 0, 212, 21));
		this.txtKariTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariTorihiki.setFont(CAcConstant.FONT_CHAR);
		this.txtKariTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
		// When the manual-entry flag and balance management are both on, the その他 partner ID is
		// registered as this field's manual code. The same pattern repeats for each partner field
		// below.
		if( IsSonotaManualTaio && isTorihikiZanKanri() ){
			txtKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		this.txtKashiKamoku.setBounds(new Rectangle(375, 0, 50, 21));
		this.txtKashiKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiKamoku.setFont(CAcConstant.FONT_CHAR);
		this.txtKashiKamoku.setMargin(CAcConstant.MARGIN_CHAR);

		this.txtKashiShushiKamoku.setBounds(new Rectangle(427, 0, 50, 21));
		this.txtKashiShushiKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiShushiKamoku.setFont(CAcConstant.FONT_CHAR);
		this.txtKashiShushiKamoku.setMargin(CAcConstant.MARGIN_CHAR);

		this.txtKashiHkamoku.setBounds(new Rectangle(479, 0, 102, 21));
		this.txtKashiHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiHkamoku.setFont(CAcConstant.FONT_CHAR);
		this.txtKashiHkamoku.setMargin(CAcConstant.MARGIN_CHAR);

		this.txtKashiBumon.setBounds(new Rectangle(479, 0, 102, 21));
		this.txtKashiBumon.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiBumon.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiBumon.setFont(CAcConstant.FONT_CHAR);

		this.txtKashiTorihiki.setBounds(new Rectangle(513, 0, 212, 21));
		this.txtKashiTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiTorihiki.setFont(CAcConstant.FONT_CHAR);
		this.txtKashiTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
		if( IsSonotaManualTaio && isTorihikiZanKanri() ){
			txtKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		this.txtZeikbn.setBounds(new Rectangle(375, 0, 73, 21));
		this.txtZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtZeikbn.setFont(CAcConstant.FONT_CHAR);
		this.txtZeikbn.setMargin(CAcConstant.MARGIN_CHAR);

		this.txtKingaku.setBounds(new Rectangle(450, 0, 99, 21));
		this.txtKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtKingaku.setFont(CAcConstant.FONT_NUM);
		this.txtKingaku.setMargin(CAcConstant.MARGIN_NUM);

		this.txtZeigaku.setBounds(new Rectangle(551, 0, 99, 21));
		this.txtZeigaku.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtZeigaku.setFont(CAcConstant.FONT_NUM);
		this.txtZeigaku.setMargin(CAcConstant.MARGIN_NUM);

		this.txtTekiyo.setBounds(new Rectangle(551, 0, 322, 21));
		this.txtTekiyo.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtTekiyo.setFont(CAcConstant.FONT_CHAR);
		this.txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);

		this.chkShushi.setBounds(new Rectangle(875, 0, 21, 21));
		this.chkShushi.setHorizontalAlignment(SwingConstants.CENTER);
		this.chkShushi.setOpaque(false);

		this.cmbNaibuTori.setBounds(new Rectangle(898, 0, 99, 21));

		// The bottom caption panel at y 404 sits above pnlBtmIpt at y 495. That panel holds row A
		// at y 0 to 69 and row B at y 71 to 140.
		this.pnlBtmCaption.setBounds(new Rectangle(0, 404, (800+extendstoW1024), 91));
		this.pnlBtmCaption.setLayout(null);
		this.pnlBtmCaption.setBackground(CAcConstantChobo.COLOR_PNL2);
		this.lblButtonKari.setText("借方");
		// The debit toggle spans the debit caption columns from x 103 to 399, matching the row A
		// and row B debit fields below it.
		this.lblButtonKari.setBounds(new Rectangle(103, 9, 296, 23));
		this.lblButtonKari.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblButtonKari.setOpaque(true);
		this.lblButtonKari.setBackground(new Color(64,177,187));
		this.lblButtonKari.setForeground(Color.white);
		this.lblButtonKari.setFont(CAcConstant.FONT_BODYLITERAL);
		// Toggling locks the debit account of the lower entry row while the first record has a debit entry
		this.lblButtonKari.addActionListener(new ActionListener(){
										  public void actionPerformed(ActionEvent e)
										  {
											  CAcToggleButton btnKari = ((CAcToggleButton)e.getSource());
											  if(btnKari.isSelected()){
												  // A lock is allowed only when row A's record,
												  // MyArrayBtm index 0, has a debit entry that can be
												  // copied.
												  if(! ((CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0)).DenLine.Karikata.IsBlankShiwake() )
												  {
													  btnKari.setText("借方【固定】");
													  // Locking disables row B's debit account. From then
													  // on, onConfirmShori force-copies row A's debit
													  // account into it each time row B's date is
													  // confirmed.
													  txtKariKamokuBtmB.setEnabled(false);
													  txtKariKamokuBtmB.setForeground(CAcConstant.COLOR_RMODECHAR);
													  txtDendtBtmB.requestFocus();
												  }
												  else
												  {
													  // There is nothing to lock yet, so the toggle is
													  // returned to its off state and keeps its plain
													  // label.
													  btnKari.setSelected(false);
												  }
											  }
											  else
											  {
												  btnKari.setText("借方");
												  txtKariKamokuBtmB.setEnabled(true);
												  txtKariKamokuBtmB.setForeground(CAcConstant.COLOR_MMODECHAR);
												  txtDendtBtmB.requestFocus();
											  }
										  }
										});


		this.lblDendt.setText("日付");
		this.lblDendt.setBounds(new Rectangle(23, 31, 78, 20));
		lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendt.setBorder(BorderFactory.createLineBorder(Color.black));
		lblDendt.setOpaque(true);
		lblDendt.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblDendt.setForeground(Color.white);
		lblDendt.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariKamoku.setText("科目");
		this.lblKariKamoku.setBounds(new Rectangle(103, 31, 119, 20));
		this.lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariKamoku.setBorder(this.border1);
		this.lblKariKamoku.setOpaque(true);
		this.lblKariKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariKamoku.setForeground(Color.white);
		this.lblKariKamoku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariBumon.setText("部門");
		this.lblKariBumon.setBounds(new Rectangle(103, 50, 119, 20));
		this.lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariBumon.setBorder(this.border1);
		this.lblKariBumon.setOpaque(true);
		this.lblKariBumon.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariBumon.setForeground(Color.white);
		this.lblKariBumon.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariHojoKamoku.setText("補助科目");
		this.lblKariHojoKamoku.setBounds(new Rectangle(222, 31, 177, 20));
		this.lblKariHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariHojoKamoku.setBorder(this.border1);
		this.lblKariHojoKamoku.setOpaque(true);
		this.lblKariHojoKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariHojoKamoku.setForeground(Color.white);
		this.lblKariHojoKamoku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariTorihiki.setText("取引先");
		this.lblKariTorihiki.setBounds(new Rectangle(222, 50, 177, 20));
		this.lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariTorihiki.setBorder(this.border1);
		this.lblKariTorihiki.setOpaque(true);
		this.lblKariTorihiki.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariTorihiki.setForeground(Color.white);
		this.lblKariTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariShushiKamoku.setText("収支科目");
		this.lblKariShushiKamoku.setBounds(new Rectangle(103, 69, 296, 20));
		this.lblKariShushiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariShushiKamoku.setBorder(this.border1);
		this.lblKariShushiKamoku.setOpaque(true);
		this.lblKariShushiKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariShushiKamoku.setForeground(Color.white);
		this.lblKariShushiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblButtonKashi.setText("貸方");
		this.lblButtonKashi.setBounds(new Rectangle(401, 9, 296, 23));
		this.lblButtonKashi.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblButtonKashi.setOpaque(true);
		this.lblButtonKashi.setBackground(new Color(64,177,187));
		this.lblButtonKashi.setForeground(Color.white);
		this.lblButtonKashi.setFont(CAcConstant.FONT_BODYLITERAL);
		// Toggling locks the credit account of the lower entry row while the first record has a credit entry
		this.lblButtonKashi.addActionListener(new ActionListener(){
										  public void actionPerformed(ActionEvent e)
										  {
											  CAcToggleButton btnKashi = ((CAcToggleButton)e.getSource());
											  if(btnKashi.isSelected()){
												  if(! ((CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0)).DenLine.Kashikata.IsBlankShiwake() )
												  {
													  btnKashi.setText("貸方【固定】");
													  txtKashiKamokuBtmB.setEnabled(false);
													  txtKashiKamokuBtmB.setForeground(CAcConstant.COLOR_RMODECHAR);
													  txtDendtBtmB.requestFocus();
												  }
												  else
												  {
													  btnKashi.setSelected(false);
												  }
											  }
											  else
											  {
												  btnKashi.setText("貸方");
												  txtKashiKamokuBtmB.setEnabled(true);
												  txtKashiKamokuBtmB.setForeground(CAcConstant.COLOR_MMODECHAR);
												  txtDendtBtmB.requestFocus();
											  }
										  }
										});

		this.lblKashiKamoku.setText("科目");
		this.lblKashiKamoku.setBounds(new Rectangle(401, 31, 119, 20));
		this.lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiKamoku.setBorder(this.border1);
		this.lblKashiKamoku.setOpaque(true);
		this.lblKashiKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiKamoku.setForeground(Color.white);
		this.lblKashiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKashiBumon.setText("部門");
		this.lblKashiBumon.setBounds(new Rectangle(401, 50, 119, 20));
		this.lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiBumon.setBorder(this.border1);
		this.lblKashiBumon.setOpaque(true);
		this.lblKashiBumon.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiBumon.setForeground(Color.white);
		this.lblKashiBumon.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKashiHojoKamoku.setText("補助科目");
		this.lblKashiHojoKamoku.setBounds(new Rectangle(520, 31, 177, 20));
		this.lblKashiHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiHojoKamoku.setBorder(this.border1);
		this.lblKashiHojoKamoku.setOpaque(true);
		this.lblKashiHojoKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiHojoKamoku.setForeground(Color.white);
		this.lblKashiHojoKamoku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKashiTorihiki.setText("取引先");
		this.lblKashiTorihiki.setBounds(new Rectangle(520, 50, 177, 20));
		this.lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiTorihiki.setBorder(this.border1);
		this.lblKashiTorihiki.setOpaque(true);
		this.lblKashiTorihiki.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiTorihiki.setForeground(Color.white);
		this.lblKashiTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKashiShushiKamoku.setText("収支科目");
		this.lblKashiShushiKamoku.setBounds(new Rectangle(401, 69, 296, 20));
		this.lblKashiShushiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiShushiKamoku.setBorder(this.border1);
		this.lblKashiShushiKamoku.setOpaque(true);
		this.lblKashiShushiKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiShushiKamoku.setForeground(Color.white);
		this.lblKashiShushiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblZeikbn.setText("税区分");
		this.lblZeikbn.setBounds(new Rectangle(699, 31, 80, 20));
		this.lblZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblZeikbn.setOpaque(true);
		this.lblZeikbn.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblZeikbn.setForeground(Color.white);
		this.lblZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKingaku.setText("金額");
		this.lblKingaku.setBounds(new Rectangle(779, 31, 109, 20));
		this.lblKingaku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKingaku.setBorder(this.border1);
		this.lblKingaku.setOpaque(true);
		this.lblKingaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKingaku.setForeground(Color.white);
		this.lblKingaku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblZeigaku.setText("消費税");
		this.lblZeigaku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblZeigaku.setBounds(new Rectangle(888, 31, 110, 20));
		this.lblZeigaku.setBorder(this.border1);
		this.lblZeigaku.setOpaque(true);
		this.lblZeigaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblZeigaku.setForeground(Color.white);
		this.lblZeigaku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblTekiyo.setText("摘要");
		this.lblTekiyo.setBounds(new Rectangle(699, 50, 299, 20));
		this.lblTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblTekiyo.setOpaque(true);
		this.lblTekiyo.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblTekiyo.setForeground(Color.white);
		this.lblTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblShushi.setText("収支");
		this.lblShushi.setBounds(new Rectangle(699, 69, 50, 20));
		this.lblShushi.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblShushi.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblShushi.setOpaque(true);
		this.lblShushi.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblShushi.setForeground(Color.white);
		this.lblShushi.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblNaibuTori.setText("内部取引");
		this.lblNaibuTori.setBounds(new Rectangle(749, 69, 249, 20));
		this.lblNaibuTori.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblNaibuTori.setBorder(this.border1);
		this.lblNaibuTori.setOpaque(true);
		this.lblNaibuTori.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblNaibuTori.setForeground(Color.white);
		this.lblNaibuTori.setFont(CAcConstant.FONT_BODYLITERAL);


		this.pnlBtmIpt.setBounds(new Rectangle(0, 495, (800+extendstoW1024), 154));
		this.pnlBtmIpt.setLayout(null);
		this.pnlBtmIpt.setBackground(CAcConstantChobo.COLOR_PNL2);

		this.txtDendtBtmA.setBounds(new Rectangle(23, 0, 78, 23));
		this.txtDendtBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtDendtBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtDendtBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtDendtBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		// Row A is read-only. The same setForeground and setEditable(false) pair repeats for each
		// row A field.
		this.txtDendtBtmA.setEditable(false);

		this.txtKariKamokuBtmA.setBounds(new Rectangle(103, 0, 119, 23));
		this.txtKariKamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariKamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariKamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariKamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKariKamokuBtmA.setEditable(false);

		this.txtKariHkamokuBtmA.setBounds(new Rectangle(222, 0, 177, 23));
		this.txtKariHkamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariHkamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariHkamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariHkamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKariHkamokuBtmA.setEditable(false);

		this.txtKariBumonBtmA.setBounds(new Rectangle(103, 23, 119, 23));
		this.txtKariBumonBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariBumonBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariBumonBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariBumonBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKariBumonBtmA.setEditable(false);

		this.txtKariTorihikiBtmA.setBounds(new Rectangle(222, 23, 177, 23));
		this.txtKariTorihikiBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariTorihikiBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariTorihikiBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariTorihikiBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKariTorihikiBtmA.setEditable(false);
		if( IsSonotaManualTaio && isTorihikiZanKanri() ){
			txtKariTorihikiBtmA.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		this.txtKariShushiKamokuBtmA.setBounds(new Rectangle(103, 46, 296, 23));
		this.txtKariShushiKamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariShushiKamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariShushiKamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariShushiKamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKariShushiKamokuBtmA.setEditable(false);

		this.txtKashiKamokuBtmA.setBounds(new Rectangle(401, 0, 119, 23));
		this.txtKashiKamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiKamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiKamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiKamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKashiKamokuBtmA.setEditable(false);

		this.txtKashiHkamokuBtmA.setBounds(new Rectangle(520, 0, 177, 23));
		this.txtKashiHkamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiHkamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiHkamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiHkamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKashiHkamokuBtmA.setEditable(false);

		this.txtKashiBumonBtmA.setBounds(new Rectangle(401, 23, 119, 23));
		this.txtKashiBumonBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiBumonBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiBumonBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiBumonBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKashiBumonBtmA.setEditable(false);

		this.txtKashiTorihikiBtmA.setBounds(new Rectangle(520, 23, 177, 23));
		this.txtKashiTorihikiBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiTorihikiBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiTorihikiBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiTorihikiBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKashiTorihikiBtmA.setEditable(false);
		if( IsSonotaManualTaio&& isTorihikiZanKanri() ){
			this.txtKashiTorihikiBtmA.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		this.txtKashiShushiKamokuBtmA.setBounds(new Rectangle(401, 46, 296, 23));
		this.txtKashiShushiKamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiShushiKamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiShushiKamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiShushiKamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKashiShushiKamokuBtmA.setEditable(false);


		this.txtZeikbnBtmA.setBounds(new Rectangle(699, 0, 80, 23));
		this.txtZeikbnBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtZeikbnBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtZeikbnBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtZeikbnBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtZeikbnBtmA.setEditable(false);

		this.txtKingakuBtmA.setBounds(new Rectangle(779, 0, 109, 23));
		this.txtKingakuBtmA.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtKingakuBtmA.setFont(CAcConstant.FONT_NUM_M);
		this.txtKingakuBtmA.setMargin(CAcConstant.MARGIN_NUM);
		this.txtKingakuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKingakuBtmA.setEditable(false);

		this.txtZeigakuBtmA.setBounds(new Rectangle(888, 0, 110, 23));
		this.txtZeigakuBtmA.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtZeigakuBtmA.setFont(CAcConstant.FONT_NUM_M);
		this.txtZeigakuBtmA.setMargin(CAcConstant.MARGIN_NUM);
		this.txtZeigakuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtZeigakuBtmA.setEditable(false);

		this.txtTekiyoBtmA.setBounds(new Rectangle(699, 23, 299, 23));
		this.txtTekiyoBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtTekiyoBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtTekiyoBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtTekiyoBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtTekiyoBtmA.setEditable(false);

		this.chkShushiBtmA.setBounds(new Rectangle(699, 46, 50, 20));

		this.chkShushiBtmA.setHorizontalAlignment(SwingConstants.CENTER);
		this.chkShushiBtmA.setOpaque(false);
		this.chkShushiBtmA.setEnabled(false);

		this.cmbNaibuToriBtmA.setBounds(new Rectangle(749, 46, 249, 20));
		this.cmbNaibuToriBtmA.setEnabled(false);

		this.txtDendtBtmB.setBounds(new Rectangle(23, 71, 78, 23));
		this.txtDendtBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtDendtBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtDendtBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		// Row B starts non-editable. dispLineBtmB later turns editing on for every row B input
		// except the two income-expense fields, which it does not touch, so those stay read-only.
		this.txtDendtBtmB.setEditable(false);

		this.txtKariKamokuBtmB.setBounds(new Rectangle(103, 71, 119, 23));
		this.txtKariKamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariKamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariKamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariKamokuBtmB.setEditable(false);

		this.txtKariHkamokuBtmB.setBounds(new Rectangle(222, 71, 177, 23));
		this.txtKariHkamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariHkamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariHkamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariHkamokuBtmB.setEditable(false);

		this.txtKariBumonBtmB.setBounds(new Rectangle(103, 94, 119, 23));
		this.txtKariBumonBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariBumonBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariBumonBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariBumonBtmB.setEditable(false);

		this.txtKariTorihikiBtmB.setBounds(new Rectangle(222, 94, 177, 23));
		this.txtKariTorihikiBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariTorihikiBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariTorihikiBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariTorihikiBtmB.setEditable(false);
		if( IsSonotaManualTaio && isTorihikiZanKanri() ){
			this.txtKariTorihikiBtmB.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		this.txtKariShushiKamokuBtmB.setBounds(new Rectangle(103, 117, 296, 23));
		this.txtKariShushiKamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariShushiKamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariShushiKamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariShushiKamokuBtmB.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKariShushiKamokuBtmB.setEditable(false);

		this.txtKashiKamokuBtmB.setBounds(new Rectangle(401, 71, 119, 23));
		this.txtKashiKamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiKamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiKamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiKamokuBtmB.setEditable(false);

		this.txtKashiHkamokuBtmB.setBounds(new Rectangle(520, 71, 177, 23));
		this.txtKashiHkamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiHkamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiHkamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiHkamokuBtmB.setEditable(false);

		this.txtKashiBumonBtmB.setBounds(new Rectangle(401, 94, 119, 23));
		this.txtKashiBumonBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiBumonBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiBumonBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiBumonBtmB.setEditable(false);

		this.txtKashiTorihikiBtmB.setBounds(new Rectangle(520, 94, 177, 23));
		this.txtKashiTorihikiBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiTorihikiBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiTorihikiBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiTorihikiBtmB.setEditable(false);
		if( IsSonotaManualTaio&& isTorihikiZanKanri() ){
			this.txtKashiTorihikiBtmB.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		this.txtKashiShushiKamokuBtmB.setBounds(new Rectangle(401, 117, 296, 23));
		this.txtKashiShushiKamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiShushiKamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiShushiKamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiShushiKamokuBtmB.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKashiShushiKamokuBtmB.setEditable(false);


		this.txtZeikbnBtmB.setBounds(new Rectangle(699, 71, 80, 23));
		this.txtZeikbnBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtZeikbnBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtZeikbnBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtZeikbnBtmB.setEditable(false);

		this.txtKingakuBtmB.setBounds(new Rectangle(779, 71, 109, 23));
		this.txtKingakuBtmB.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtKingakuBtmB.setFont(CAcConstant.FONT_NUM_M);
		this.txtKingakuBtmB.setMargin(CAcConstant.MARGIN_NUM);
		this.txtKingakuBtmB.setEditable(false);

		this.txtZeigakuBtmB.setBounds(new Rectangle(888, 71, 110, 23));
		this.txtZeigakuBtmB.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtZeigakuBtmB.setFont(CAcConstant.FONT_NUM_M);
		this.txtZeigakuBtmB.setMargin(CAcConstant.MARGIN_NUM);
		this.txtZeigakuBtmB.setEditable(false);

		this.txtTekiyoBtmB2.setBounds(new Rectangle(699, 94, 80, 23));
		this.txtTekiyoBtmB2.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtTekiyoBtmB2.setFont(CAcConstant.FONT_CHAR_M);
		this.txtTekiyoBtmB2.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtTekiyoBtmB2.setEditable(false);

		this.txtTekiyoBtmB.setBounds(new Rectangle(779, 94, 219, 23));
		this.txtTekiyoBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtTekiyoBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtTekiyoBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtTekiyoBtmB.setEditable(false);

		this.chkShushiBtmB.setBounds(new Rectangle(699, 117, 50, 20));
		this.chkShushiBtmB.setHorizontalAlignment(SwingConstants.CENTER);
		// Row B's flag starts checked, matching blankEachItemsBtmB.
		this.chkShushiBtmB.setSelected(true);
		this.chkShushiBtmB.setOpaque(false);
		this.chkShushiBtmB.setEnabled(false);
		this.cmbNaibuToriBtmB.setBounds(new Rectangle(749, 117, 249, 20));
		this.cmbNaibuToriBtmB.setEnabled(false);

		// Both the title label and the frame title read 仕訳入力.
		this.lblTitle.setText("仕訳入力");
		this.setTitle("仕訳入力");

		pnlFG.setBodyInterval(23);
		// Sets length limits: 70 for both description fields, and 30 for the row-0 partner fields
		// when balance management is off.
		setMaxKetasu();

		addComponents();

		pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1, 2, 0);
		pnlFG.setBackColor(txtdenno, Color.white, 2, 1);
		pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);

		// The reference arrays must be loaded before the first focus gain builds popup lists from
		// them.
		setRefArrays();

		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(txtdenno, false);
		pnlFG.setModeSensitive(btnfusen, false);

		setEntryFrmItems(pnlFG, MaxMeisai, 2, txtSttdendt, txtdendt);

		addListeners();

		this.HasPrintLink = true;

		// The inherited function-button panel is moved 25 px below wherever the parent placed it.
		pnlFunctionBtn.setLocation(pnlFunctionBtn.getX(), pnlFunctionBtn.getY()+25);
	}

	/**
	 * 各種参照配列をセットする
	 */
	protected void setRefArrays() {

		// Grid lists: accounts, tax classes and income-expense items, plus descriptions limited by
		// canReferByBumon to those the user's summary departments may use.
		KamokuArray = CRefTables.getKamoku();
		ZeikbnArray = CRefTables.getZeiKbn();
		// dispLine, dispLineBtmA and checktxtKamoku cast this array to CShushiItemArray to look up
		// an account's income-expense item.
		ShushiKamokuArray = CRefTables.getShushiItem();
		TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables,
				MySumBumonCDs);

		// Row B gets its own instances from the same calls. The F6 description branches reload
		// TekiyoArray or TekiyoArrayBtmB after the master dialog closes.
		KamokuArrayBtmB = CRefTables.getKamoku();
		ZeikbnArrayBtmB = CRefTables.getZeiKbn();
		TekiyoArrayBtmB = CRefTables.getTekiyo(1).canReferByBumon(RefTables,
				MySumBumonCDs);
		ShushiKamokuArrayBtmB = CRefTables.getShushiItem();

	}

	/**
	 * データ配列のリスナー処理を記述する
	 */
	private void myArrayListenerShori() {

		// スレッド動作のリスナーの動作を設定する
		MyArray.addThreadListener(new IThreadListener() {
			// Called while the server read adds records. The scroll range is widened to the
			// array's current minimum and maximum, with the top record as value and MaxMeisai as
			// extent.
			public void onRead(int cnt) {
				jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray
						.getMinIndex(), MyArray.getMaxIndex());
			}

			// When the thread ends, the range is set once more and setEndThread receives any
			// error. isReadEnded then lets the focus search in dispData stop once it reaches the
			// first record.
			public void onClosed(CAcException err) {
				jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray
						.getMinIndex(), MyArray.getMaxIndex());
				setEndThread(err);
				isReadEnded = true;
			}
		});
	}

	/**
	 * 必要なコンポーネントを追加する
	 */
	protected void addComponents() {
		contentPane.add(pnlFG, null);
		// FGにコンポーネント追加
		btnfusen[0] = btnFusen;

		// Element 0 of each row array is the row-0 field built in jbInit.
		txtdendt[0] = txtDendt;
		txtdenno[0] = txtDenno;

		txtkarikamoku[0] = txtKariKamoku;
		txtkarishushikamoku[0] = txtKariShushiKamoku;
		txtkarihkamoku[0] = txtKariHkamoku;
		txtkaribumon[0] = txtKariBumon;
		txtkashikamoku[0] = txtKashiKamoku;
		txtkashishushikamoku[0] = txtKashiShushiKamoku;
		txtkashihkamoku[0] = txtKashiHkamoku;
		txtkashibumon[0] = txtKashiBumon;

		txtzeikbn[0] = txtZeikbn;
		txtkingaku[0] = txtKingaku;
		txtzeigaku[0] = txtZeigaku;
		txttekiyo[0] = txtTekiyo;
		txtkaritorihiki[0] = txtKariTorihiki;
		txtkashitorihiki[0] = txtKashiTorihiki;

		chkshushi[0] = chkShushi;

		cmbnaibutori[0] = cmbNaibuTori;

		// The fusen button and slip number of row 0 are made non-editable here, and jbInit also
		// marks them as not mode-sensitive.
		btnFusen.setAcEditable(false);
		txtDenno.setAcEditable(false);

		// メニューバー
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);
		menFile.add(meiToroku);
		menFile.add(meiPrint);
		menFile.add(meiRefresh);
		menFile.add(meiClose);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiLineIns);
		menEdit.add(meiLineDel);
		menEdit.add(meiTorikeshi);
		menEdit.add(meiFusen);
		menEdit.add(meiTeikei);
		menEdit.add(meiTorokuDentemp);
		menEdit.addSeparator();
		menEdit.add(meiHyoji);
		menEdit.add(meiKensaku);
		menEdit.add(meiKoushin);
		menEdit.add(meiTsuika);
		menIdo.add(meiMidasi);
		menIdo.add(meiFusenUp);
		menIdo.add(meiFusenDown);
		menSettei.add(meiDefBumon);
		menHelp.add(meiHelp);

		pnlFG.add(pnlHdFusenFGSub, null);
		pnlFG.add(pnlHdFGSub, null);

		pnlHdFGSub.add(btnGetsu1, null);
		pnlHdFGSub.add(btnGetsu2, null);
		pnlHdFGSub.add(btnGetsu3, null);
		pnlHdFGSub.add(btnGetsu4, null);
		pnlHdFGSub.add(btnGetsu5, null);
		pnlHdFGSub.add(btnGetsu6, null);
		pnlHdFGSub.add(btnGetsu7, null);
		pnlHdFGSub.add(btnGetsu8, null);
		pnlHdFGSub.add(btnGetsu9, null);
		pnlHdFGSub.add(btnGetsu10, null);
		pnlHdFGSub.add(btnGetsu11, null);
		pnlHdFGSub.add(btnGetsu12, null);
		pnlHdFGSub.add(btnGetsu21, null);
		pnlHdFGSub.add(btnGetsu22, null);
		pnlHdFGSub.add(btnGetsu23, null);
		pnlHdFGSub.add(btnGetsu24, null);

		pnlHdFGSub.add(txtSttdendt, null);
		pnlHdFGSub.add(txtEnddendt, null);

		pnlHdFGSub.add(btnHyoji, null);
		pnlHdFGSub.add(tgbKensaku, null);
		pnlHdFGSub.add(btnKoushin, null);
		pnlHdFGSub.add(btnTsuika, null);
		pnlHdFGSub.add(btnKirikae, null);
		pnlHdFGSub.add(lblDendtHani, null);
		pnlHdFGSub.add(lblKara, null);
		pnlHdFGSub.add(lblState, null);

		pnlHdFusenFGSub.add(btnFusenup, null);
		pnlHdFusenFGSub.add(btnFusendown, null);

		// -----------------------------

		// 中間(スクロールする領域)--パネルにコンポーネント追加
		pnlFG.add(pnlTop, null);

		pnlTop.add(scrollpaneMstArea, null);

		// キャプションパネル(明細上部)
		pnlFG.add(pnlMdlCaption, null);
		// 中段入力パネル(明細上部)
		pnlFG.add(pnlMdlIpt, null);
		// ラベル追加

		pnlMdlCaption.add(lblDendtMdl, null);
		pnlMdlCaption.add(lblDennoMdl, null);
		pnlMdlCaption.add(lblKariKamokuMdl, null);
		pnlMdlCaption.add(lblKashiKamokuMdl, null);
		pnlMdlCaption.add(lblKariHkamokuMdl, null);
		pnlMdlCaption.add(lblKashiHkamokuMdl, null);
		pnlMdlCaption.add(lblKariBumonMdl, null);
		pnlMdlCaption.add(lblKashiBumonMdl, null);
		pnlMdlCaption.add(lblKariTorihikiMdl, null);
		pnlMdlCaption.add(lblKashiTorihikiMdl, null);
		pnlMdlCaption.add(lblZeikbnMdl, null);
		pnlMdlCaption.add(lblKingakuMdl, null);
		pnlMdlCaption.add(lblZeigakuMdl, null);
		pnlMdlCaption.add(lblTekiyoMdl, null);
		pnlMdlCaption.add(lblShushiMdl, null);
		pnlMdlCaption.add(lblNaibuToriMdl, null);

		// Whole row arrays are passed to pnlMdlIpt.add, although only element 0 of each was
		// assigned above.
		pnlMdlIpt.add(btnfusen, null);
		pnlMdlIpt.add(txtdendt, null);
		pnlMdlIpt.add(txtdenno, null);
		pnlMdlIpt.add(txtkarikamoku, null);
		pnlMdlIpt.add(txtkarishushikamoku, null);
		pnlMdlIpt.add(txtkarihkamoku, null);
		pnlMdlIpt.add(txtkaribumon, null);
		pnlMdlIpt.add(txtkaritorihiki, null);
		pnlMdlIpt.add(txtkashikamoku, null);
		pnlMdlIpt.add(txtkashishushikamoku, null);
		pnlMdlIpt.add(txtkashihkamoku, null);
		pnlMdlIpt.add(txtkashibumon, null);
		pnlMdlIpt.add(txtkashitorihiki, null);
		pnlMdlIpt.add(txtzeikbn, null);
		pnlMdlIpt.add(txtkingaku, null);
		pnlMdlIpt.add(txtzeigaku, null);
		pnlMdlIpt.add(txttekiyo, null);
		pnlMdlIpt.add(chkshushi, null);
		pnlMdlIpt.add(cmbnaibutori, null);

		pnlMdlIpt.add(jScrollBar1, null);

		// キャプションパネル(明細下部)
		pnlFG.add(pnlBtmCaption, null);
		// 下部入力パネル(明細下部)
		pnlFG.add(pnlBtmIpt, null);

		// ラベル追加

		pnlBtmCaption.add(lblButtonKari, null);
		pnlBtmCaption.add(lblButtonKashi, null);
		pnlBtmCaption.add(lblDendt, null);
		pnlBtmCaption.add(lblKariKamoku, null);
		pnlBtmCaption.add(lblKariHojoKamoku, null);
		pnlBtmCaption.add(lblKariBumon, null);
		pnlBtmCaption.add(lblKashiKamoku, null);
		pnlBtmCaption.add(lblKashiHojoKamoku, null);
		pnlBtmCaption.add(lblKashiBumon, null);
		pnlBtmCaption.add(lblZeikbn, null);
		pnlBtmCaption.add(lblKingaku, null);
		pnlBtmCaption.add(lblZeigaku, null);
		pnlBtmCaption.add(lblTekiyo, null);
		pnlBtmCaption.add(lblKariTorihiki, null);
		pnlBtmCaption.add(lblKashiTorihiki, null);
		pnlBtmCaption.add(lblKariShushiKamoku, null);
		pnlBtmCaption.add(lblKashiShushiKamoku, null);
		pnlBtmCaption.add(lblShushi, null);
		pnlBtmCaption.add(lblNaibuTori, null);

		pnlBtmIpt.add(txtDendtBtmA, null);
		pnlBtmIpt.add(txtKariKamokuBtmA, null);
		pnlBtmIpt.add(txtKariKamokuBtmA, null);
		pnlBtmIpt.add(txtKariHkamokuBtmA, null);
		pnlBtmIpt.add(txtKariBumonBtmA, null);
		pnlBtmIpt.add(txtKariTorihikiBtmA, null);
		pnlBtmIpt.add(txtKashiKamokuBtmA, null);
		pnlBtmIpt.add(txtKashiHkamokuBtmA, null);
		pnlBtmIpt.add(txtKashiBumonBtmA, null);
		pnlBtmIpt.add(txtKashiTorihikiBtmA, null);
		pnlBtmIpt.add(txtZeikbnBtmA, null);
		pnlBtmIpt.add(txtKingakuBtmA, null);
		pnlBtmIpt.add(txtZeigakuBtmA, null);
		pnlBtmIpt.add(txtTekiyoBtmA, null);
		pnlBtmIpt.add(txtKariShushiKamokuBtmA, null);
		pnlBtmIpt.add(txtKashiShushiKamokuBtmA, null);
		pnlBtmIpt.add(chkShushiBtmA, null);
		pnlBtmIpt.add(cmbNaibuToriBtmA, null);

		pnlBtmIpt.add(txtDendtBtmB, null);
		pnlBtmIpt.add(txtKariKamokuBtmB, null);
		pnlBtmIpt.add(txtKariHkamokuBtmB, null);
		pnlBtmIpt.add(txtKariBumonBtmB, null);
		pnlBtmIpt.add(txtKariTorihikiBtmB, null);
		pnlBtmIpt.add(txtKashiKamokuBtmB, null);
		pnlBtmIpt.add(txtKashiHkamokuBtmB, null);
		pnlBtmIpt.add(txtKashiBumonBtmB, null);
		pnlBtmIpt.add(txtKashiTorihikiBtmB, null);
		pnlBtmIpt.add(txtZeikbnBtmB, null);
		pnlBtmIpt.add(txtKingakuBtmB, null);
		pnlBtmIpt.add(txtZeigakuBtmB, null);
		pnlBtmIpt.add(txtTekiyoBtmB2, null);
		pnlBtmIpt.add(txtTekiyoBtmB, null);
		pnlBtmIpt.add(txtKariShushiKamokuBtmB, null);
		pnlBtmIpt.add(txtKashiShushiKamokuBtmB, null);
		pnlBtmIpt.add(chkShushiBtmB, null);
		pnlBtmIpt.add(cmbNaibuToriBtmB, null);

	}

	/**
	 * Sets the initial reference state, shows the frame and then offers to restore slips parked by
	 * F12. Choosing yes restores the slips and deletes the saved XML. Choosing no asks a second
	 * question and deletes the data only on a second yes, so answering no twice keeps it for the
	 * next launch.
	 */
	public void show() {
		// 初期状態を設定
		setFirststate();

		super.show();
		// メニューから立ち上がって保存ＸＭＬがある場合
		if ((this.UpFromMenu)) {
			/*
			 * ログインユーザにより、保存データが存在するか問い合せる <br>
			 * 戻ってきたタイムスタンプをダイアログに表示する<br>
			 * 復元する場合は復元処理を開始する<br>
			 */
			CDateTime savetime = null;
			try {
				// hasSavedXml returns the save timestamp for this login under code 3, or null when
				// nothing is saved. A read error is shown, and the frame then continues as if
				// nothing were saved.
				savetime = this.hasSavedXml(CLoginInfo.getLoginInfo());
			} catch (CAcException e) {
				CMsgBox.show(this, e);
			}
			if (savetime != null) {
				// 保存データの日時表示と復元確認メッセージ
				int ret = CMsgBox.show(this, 234, "保存日時："
						+ savetime.toString("yyyy/MM/dd HH:mm:ss"),
						CMsgBox.YESNOONLY);
				if (ret == CMsgBox.RTN_YES) {
					// 復元する場合のみ
					int readyret = readyFukugen();
					// readyFukugen returns -1 on a read error and 0 when no data came back; both
					// cases end in the cannot-read message.
					if (readyret <= 0) {
						CMsgBox.show(this, 237, "保存データを読み込めませんでした。");
					} else {
						// A result of 1 means every saved record is NEW, so doFukugen runs in add
						// mode. A result of 2 means updates or deletes are present, so it rereads
						// the range in modify mode.
						readyret = doFukugen(readyret == 1);
						if (readyret == 0) {
							// Result 0 is success, and focus goes to the first grid date.
							txtdendt[0].requestFocus();
						} else if (readyret == 1) {
							CMsgBox.show(this, 237, CMessages.getMessage(62));
						} else if (readyret == 2) {
							CMsgBox.show(this, 237, "条件に誤りがあります。");
						}
					}
					// 使用後は自動削除
					CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
				} else if (CMsgBox.show(this, 235,
						"（伝票の登録でこの保存データは自動的に削除されます。）",
						CMsgBox.YESNOONLY) == CMsgBox.RTN_YES) {
					// 復元しない場合、確認のうえ削除する
					CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
				}
			}

		}
	}

	protected void setFieldToPaint() {
		super.setFieldToPaint();
		// Tells the field group which row arrays bound the painted area and which array index is
		// the first.
		pnlFG.SttCompo = txtdendt;
		pnlFG.EndCompo = txttekiyo;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	/**
	 * 画面下部のファンクションボタンの表示・使用・キー割当などを初期設定する。
	 */
	protected void setFunctionButton() {
		// F10ボタンを使用可にする。
		this.setEnabledFunctionButton(this.btnF10);
		// F9ボタンを使用可にする。
		this.setEnabledFunctionButton(this.btnF9);
		super.setFunctionButton();
	}

	/**
	 * 摘要マスタの桁数を設定します。
	 */
	protected void setMaxKetasu() {
		// --------摘要桁数------------
		this.txtTekiyo.setMaxLen(70);
		this.txtTekiyoBtmB.setMaxLen(70);
		if (!this.isTorihikiZanKanri()) {
			// 取引先のアルファは30
			this.txtKariTorihiki.setMaxLen(30);
			this.txtKashiTorihiki.setMaxLen(30);
		}
		// --------摘要桁数------------

	}

	/**
	 * タイトルラベルを設定します。
	 */
	protected void setTitleLabels() {

		super.setTitleLabels();

	}

	/**
	 * 表示ボタンをクリックした時の処理
	 */
	private JComponent btnHyoji_entered() {
		// 表示処理

		return dispData(MODE_REFERENCE, btnHyoji);
	}

	/**
	 * 更新ボタンをクリックした時の処理。
	 */
	private JComponent btnKoushin_entered() {

		// 各修正データに関する処理
		beforeDispDataByModified();

		// beforeDispDataByModified must run first to record which record and field had focus,
		// because dispData clears and rereads MyArray. afterDispDataByModified then scrolls back
		// to that record.
		JComponent nextObj = dispData(MODE_MODIFY, btnKoushin);

		// 確定処理（各修正データに関する）
		return afterDispDataByModified(nextObj);
	}

  private JComponent btnTsuika_entered() {
    // While a read is still receiving, nothing changes and focus stays where it is.
    if (MyArray.isReceiving()) {
      return getCurrentCompo();
    }
    clearSelectedLine();
    // Both header dates must be valid. The field at fault is returned so the caller focuses it.
    JComponent ret = checkHeaderItems();
    if (ret != null) {
      return ret;
    }

    ExecMode = MODE_NEW;
    int index = Integer.MIN_VALUE;
    int smin = MyArray.getMinIndex();
    // Counting down from the last index overwrites index at every blank record, so it ends at the
    // lowest blank one. For example, blanks at 5 and 9 leave index 5.
    for (int i = MyArray.getMaxIndex() - 1; i >= smin; i--) {
      CDenpyoArray.CDenpyoRecTanshiki drec = (CDenpyoArray.CDenpyoRecTanshiki) (MyArray.getDenpyoRec(i));
      if (drec.isBlank()) {
        index = i;
      }
    }
    // With no blank record, a new one is appended and its index is used.
    if (index == Integer.MIN_VALUE) {
      CDenpyoArray.CDenpyoRecTanshiki newRec = new CDenpyoArray.CDenpyoRecTanshiki();
      setDenpyoLine(newRec);
      MyArray.add(newRec);
      index = MyArray.getMaxIndex() - 1;
    }

    // IsHyoji makes later checks, such as the fusen search and Shift+F6, treat the grid as
    // displayed.
    IsHyoji = true;
    // Row B is made editable, since the mode is now MODE_NEW, and its fields are blanked.
    dispLineBtmB();
    index = getScrIndexReDisp(index);
    // Focus first goes to the grid row of the chosen record, but the method returns txtDendtBtmB,
    // which its callers focus next.
    txtdendt[index].requestFocus();
    return txtDendtBtmB;
  }

  private JComponent btnKirikae_entered() {
    // Modes advance 1→2→3→4→5→1. A value outside 1 to 5 has no case and is left unchanged.
    switch (mDspMode) {
      case 1:
        mDspMode = 2;
        break;
      case 2:
        mDspMode = 3;
        break;
      case 3:
        mDspMode = 4;
        break;
      case 4:
        mDspMode = 5;
        break;
      case 5:
        mDspMode = 1;
        break;
    }
    // Repaints from the current top so setVisibleByMode lays out every row for the new mode.
    dispContents(TopIndex[Bodysu]);
    return btnKirikae;
  }

  private int dispMorethanOne() {
    // This is a fresh read: nothing is modified yet, and IsLocked is true only when the records
    // were read for modification.
    setModified(false);
    
    IsLocked = (ExecMode == MODE_MODIFY);
    int line = 0;
    int eLine = 0;
    int smax = MyArray.getMaxIndex();
    int smin = MyArray.getMinIndex();
    int last = smax;
    // Shows at most MaxMeisai records from the first index. For example, minimum 0 and maximum 20
    // show records 0 to 6.
    if (smax > (smin + MaxMeisai)) {
      last = smin + MaxMeisai;
    }
    
    TopIndex[Bodysu] = smin;
    if (ExecMode == MODE_REFERENCE) {
      pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
    }
    else {
      pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
    }
    for (int i = smin; i < last; i++) {
      CDenpyoArray.CDenpyoRecTanshiki tran = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(i);
      // eLine ends as the screen row of the last record shown, for example 2 when three records
      // were read.
      eLine = line;
      dispLine(line++, tran);
    }
    // Screen rows left over are backed by new blank records appended to MyArray, so every grid row
    // has a record behind it.
    while (line < MaxMeisai) {
        CDenpyoArray.CDenpyoRecTanshiki rec = new CDenpyoArray.CDenpyoRecTanshiki();
      setDenpyoLine(rec);
      MyArray.add(rec);
      dispBlankLine(line++, rec);
    }
    set();

    return eLine;
  }


  private void btnFusenup_actionPerformed(ActionEvent ev) {
    clearSelectedLine();
    // searchFusenUp returns Integer.MAX_VALUE when no earlier record has a fusen. That fails this
    // test, so focus moves only to a row that was found.
    int index = searchFusenUp(CurrentIndex);
    if (index <= MyArray.getMaxIndex()) {
      btnfusen[getScrIndexReDisp(index)].requestFocus();
    }
  }

  private int searchFusenUp(int current) {
    // With no current row, the search starts as if row 0 were current.
    if (current < 0) {
      current = 0;
    }
    int smin = MyArray.getMinIndex();
    // The search starts one record above the current one. For example, top 10 and current row 3
    // search records 12, 11, 10 and so on down to the first index.
    int index = current + TopIndex[Bodysu] - 1;
    int smax = MyArray.getMaxIndex();
    for (int i = index; i >= smin && i < smax; i--) {
      CDenpyoArray.CDenpyoRecTanshiki denpyo2 = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.
          getDenpyoRec(i);
      if (denpyo2.DenLine.Fusen != null) {
        return i;
      }
    }
    return Integer.MAX_VALUE;
  }

  private void btnFusendown_actionPerformed(ActionEvent ev) {
    clearSelectedLine();
    int index = searchFusenDown(CurrentIndex);
    if (index >= MyArray.getMinIndex()) {
      btnfusen[getScrIndexReDisp(index)].requestFocus();
    }
  }

  private int searchFusenDown(int current) {
    if (current < 0) {
      // With no current row, current -1 makes the search start at the top record itself.
      current = -1;
    }
    int smin = MyArray.getMinIndex();
    int smax = MyArray.getMaxIndex();
    int index = current + TopIndex[Bodysu] + 1;
    for (int i = index; i < smax && i >= smin; i++) {
      CDenpyoArray.CDenpyoRecTanshiki denpyo2 = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.
          getDenpyoRec(i);
      if (denpyo2.DenLine.Fusen != null) {
        return i;
      }
    }
    // MIN_VALUE is below any index, so the caller's test against the minimum index fails when
    // nothing was found.
    return Integer.MIN_VALUE;
  }

  private void setEnableFusenSearchbtns() {
    // The buttons are enabled only after a display, and only when a fusen exists in that direction
    // from the current row.
    if (MyArray != null && MyArray.size() > 0 && IsHyoji) {
      int index = searchFusenUp(CurrentIndex);
      btnFusenup.setEnabled(index <= MyArray.getMaxIndex());
      index = searchFusenDown(CurrentIndex);
      btnFusendown.setEnabled(index >= MyArray.getMinIndex());
    }
    else {
      btnFusenup.setEnabled(false);
      btnFusendown.setEnabled(false);
    }
    // The menu items follow the buttons' final state.
    meiFusenUp.setEnabled(btnFusenup.isEnabled());
    meiFusenDown.setEnabled(btnFusendown.isEnabled());
  }

  protected void btnF2_actionPerformed(ActionEvent e) {
    // With Shift held, the parent's back-side F2 action runs instead.
    if (e != null && IsShiftPressed) {
      super.btnF2_actionPerformed(e);
      return;
    }

    clearSelectedLine();

    // A blank record is inserted at the current row's index, pushing that record and the ones
    // after it down by one, and the grid is repainted from the same top.
    if (CurrentIndex >= 0) {
      CDenpyoArray.CDenpyoRecTanshiki drec = new CDenpyoArray.CDenpyoRecTanshiki();
      setDenpyoLine(drec);
      MyArray.add(TopIndex[Bodysu] + CurrentIndex, drec);
      dispContents(TopIndex[Bodysu]);
      getCurrentCompo().requestFocus();
    }
  }

  protected void btnF3_actionPerformed(ActionEvent e) {
    if (e != null && IsShiftPressed) {
      super.btnF3_actionPerformed(e);
      return;
    }

    clearSelectedLine();

    if (CurrentIndex >= 0) {
      // Removes the current row's record. dispContents then fills the freed screen row from below,
      // or with a new blank record at the end.
      MyArray.remove(TopIndex[Bodysu] + CurrentIndex);
      setModified(true);
      dispContents(TopIndex[Bodysu]);
      getCurrentCompo().requestFocus();
    }
  }

  protected void btnF4_actionPerformed(ActionEvent e) {
    if (e != null && IsShiftPressed) {
      super.btnF4_actionPerformed(e);
      return;
    }

    clearSelectedLine();

    // The parent's F4 handling runs first, and the branches below then open the list for the
    // focused field.
    super.btnF4_actionPerformed(e);
    if (CurrentField == txtkarikamoku) {
      // Account fields open the account/sub-account tree instead of the plain popup, so the popup
      // is closed before showTree.
      PopupListKamoku.close();
      if (txtkarikamoku[CurrentIndex].getAcEditable()) {
        txtkarikamoku[CurrentIndex].requestFocus();
        showTree(txtkarikamoku[CurrentIndex], txtkarihkamoku[CurrentIndex]);
      }
    }
    else if (CurrentField == txtkashikamoku) {
      PopupListKamoku.close();
      if (txtkashikamoku[CurrentIndex].getAcEditable()) {
        txtkashikamoku[CurrentIndex].requestFocus();
        showTree(txtkashikamoku[CurrentIndex], txtkashihkamoku[CurrentIndex]);
      }
    }
    else if (CurrentField == txtkarihkamoku) {
      txtkarihkamoku[CurrentIndex].requestFocus();
      // A sub-account popup opens only when a list was built on focus gain and the field is
      // editable.
      if (PopupListHKamoku != null & txtkarihkamoku[CurrentIndex].getAcEditable()) {
        txtkarihkamoku[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txtkashihkamoku) {
      txtkashihkamoku[CurrentIndex].requestFocus();
      if (PopupListHKamoku != null & txtkashihkamoku[CurrentIndex].getAcEditable()) {
        txtkashihkamoku[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txtkaribumon) {
      txtkaribumon[CurrentIndex].requestFocus();
      if (PopupListBumon != null & txtkaribumon[CurrentIndex].getAcEditable()) {
        txtkaribumon[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txtkashibumon) {
      txtkashibumon[CurrentIndex].requestFocus();
      if (PopupListBumon != null & txtkashibumon[CurrentIndex].getAcEditable()) {
        txtkashibumon[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txttekiyo) {
      txttekiyo[CurrentIndex].requestFocus();
      if (PopupListTekiyo != null & txttekiyo[CurrentIndex].getAcEditable()) {
        txttekiyo[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txtzeikbn) {
      txtzeikbn[CurrentIndex].requestFocus();
      if (PopupListZeikbn != null & txtzeikbn[CurrentIndex].getAcEditable()) {
        txtzeikbn[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txtkaritorihiki) {
      txtkaritorihiki[CurrentIndex].requestFocus();
      if (PopupListBzTorihiki != null & txtkaritorihiki[CurrentIndex].getAcEditable()) {
        txtkaritorihiki[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txtkashitorihiki) {
      txtkashitorihiki[CurrentIndex].requestFocus();
      if (PopupListBzTorihiki != null & txtkashitorihiki[CurrentIndex].getAcEditable()) {
        txtkashitorihiki[CurrentIndex].popup();
      }
    }
    else if (CurrentField == txtKariKamokuBtmB) {
      PopupListKamokuBtmB.close();
      if (txtKariKamokuBtmB.getAcEditable()) {
        txtKariKamokuBtmB.requestFocus();
        showTree(txtKariKamokuBtmB, txtKariHkamokuBtmB);
      }
    }
    else if (CurrentField == txtKashiKamokuBtmB) {
      PopupListKamokuBtmB.close();
      if (txtKashiKamokuBtmB.getAcEditable()) {
        txtKashiKamokuBtmB.requestFocus();
        showTree(txtKashiKamokuBtmB, txtKashiHkamokuBtmB);
      }
    }
    else if (CurrentField == txtKariHkamokuBtmB) {
      txtKariHkamokuBtmB.requestFocus();
      if (PopupListHKamokuBtmB != null & txtKariHkamokuBtmB.getAcEditable()) {
        txtKariHkamokuBtmB.popup();
      }
    }
    else if (CurrentField == txtKashiHkamokuBtmB) {
      txtKashiHkamokuBtmB.requestFocus();
      if (PopupListHKamokuBtmB != null & txtKashiHkamokuBtmB.getAcEditable()) {
        txtKashiHkamokuBtmB.popup();
      }
    }
    else if (CurrentField == txtKariBumonBtmB) {
      txtKariBumonBtmB.requestFocus();
      if (PopupListBumonBtmB != null & txtKariBumonBtmB.getAcEditable()) {
        txtKariBumonBtmB.popup();
      }
    }
    else if (CurrentField == txtKashiBumonBtmB) {
      txtKashiBumonBtmB.requestFocus();
      if (PopupListBumonBtmB != null & txtKashiBumonBtmB.getAcEditable()) {
        txtKashiBumonBtmB.popup();
      }
    }
    else if (CurrentField == txtTekiyoBtmB2) {
      txtTekiyoBtmB2.requestFocus();
      if (PopupListTekiyoBtmB != null & txtTekiyoBtmB2.getAcEditable()) {
        txtTekiyoBtmB2.popup();
      }
    }
    else if (CurrentField == txtTekiyoBtmB) {
      // Row B's description field has no popup of its own; its list belongs to the helper field
      // txtTekiyoBtmB2.
      txtTekiyoBtmB.requestFocus();
    }
    else if (CurrentField == txtZeikbnBtmB) {
      txtZeikbnBtmB.requestFocus();
      if (PopupListZeikbnBtmB != null & txtZeikbnBtmB.getAcEditable()) {
        txtZeikbnBtmB.popup();
      }
    }
    else if (CurrentField == txtKariTorihikiBtmB) {
      txtKariTorihikiBtmB.requestFocus();
      if (PopupListBzTorihikiBtmB != null & txtKariTorihikiBtmB.getAcEditable()) {
        txtKariTorihikiBtmB.popup();
      }
    }
    else if (CurrentField == txtKashiTorihikiBtmB) {
      txtKashiTorihikiBtmB.requestFocus();
      if (PopupListBzTorihikiBtmB != null & txtKashiTorihikiBtmB.getAcEditable()) {
        txtKashiTorihikiBtmB.popup();
      }
    }
  }

  
  protected void btnF5_actionPerformed(ActionEvent e) {
    clearSelectedLine();
    // With no current row (focus in the header), F5 jumps into the grid: to the first date in new
    // or modify mode, or to the first fusen button in reference mode. From a row it jumps back to
    // the header start date.
    if (CurrentIndex < 0) {
      switch (ExecMode) {
        case MODE_NEW:
        case MODE_MODIFY:
          txtdendt[0].requestFocus();
          break;
        case MODE_REFERENCE:
          btnfusen[0].requestFocus();
          break;
      }
    }
    else {
      txtSttdendt.requestFocus();
    }
  }

  /*****************************************************************************************************************
   * F6キー押下時の処理
   *****************************************************************************************************************/
  protected void btnF6_actionPerformed(ActionEvent e)
  {
    clearSelectedLine();
    // Shift押下時は書式登録画面を表示
    if (IsShiftPressed)
    {
      btnF6_actionPerformed();
    }
    else if (CurrentField == txttekiyo)
    {
      // 摘要の参照
      CDenpyoArray.CDenpyoRecTanshiki DenpyoRec =
        (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(CurrentIndex +
        TopIndex[Bodysu]);

      // 借方・貸方勘定指定のため何らかのレコードを一つ与える。
      showTekiyo(getCurrentCompo(), DenpyoRec.TanshikiShiwake.TekiyoText, DenpyoRec.DenLine.Karikata.Kamoku,
        null, DenpyoRec.DenLine.Kashikata.Kamoku, null);

      // Reloaded after the dialog so that a description registered there appears in later popups.
      TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);
    }
    else if (CurrentField == txtkarihkamoku)
    {
      // The sub-account master dialog opens for the account chosen in the same row.
      CKamokuRec kam = (CKamokuRec) txtkarikamoku[CurrentIndex].getRefRec();
      showHojokamoku(getCurrentCompo(), kam);
    }
    else if (CurrentField == txtkashihkamoku)
    {
      CKamokuRec kam = (CKamokuRec) txtkashikamoku[CurrentIndex].getRefRec();
      showHojokamoku(getCurrentCompo(), kam);
    }
    else if ((CurrentField == txtkaritorihiki) | (CurrentField == txtkashitorihiki))
    {
      CBumonRec bmrec;
      if (CurrentField == txtkaritorihiki)
      {
        bmrec = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
      }
      else
      {
        bmrec = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();
      }
      // 部門が空の場合はnullを渡す
      showBzTorihiki(getCurrentCompo(), bmrec == null ? null : bmrec.ID);
    }
    // 摘要2
    else if (CurrentField == txtTekiyoBtmB2 || CurrentField == txtTekiyoBtmB)
    {
      // Row B's record is MyArrayBtm index 1, and its accounts steer the description dialog.
      CDenpyoArray.CDenpyoRecTanshiki DenpyoRec =
        (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(1);
      // 借方・貸方勘定指定のため何らかのレコードを一つ与える。
      showTekiyo(txtTekiyoBtmB, DenpyoRec.TanshikiShiwake.TekiyoText, DenpyoRec.DenLine.Karikata.Kamoku,
        null, DenpyoRec.DenLine.Kashikata.Kamoku, null);

      TekiyoArrayBtmB = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);
    }
    // 摘要２の補助科目
    else if (CurrentField == txtKariHkamokuBtmB)
    {
      CKamokuRec kam = (CKamokuRec) txtKariKamokuBtmB.getRefRec();
      showHojokamoku(getCurrentCompo(), kam);
    }
    else if (CurrentField == txtKashiHkamokuBtmB)
    {
      CKamokuRec kam = (CKamokuRec) txtKashiKamokuBtmB.getRefRec();
      showHojokamoku(getCurrentCompo(), kam);
    }
    // 摘要２の取引先取引
    else if ((CurrentField == txtKariTorihikiBtmB) | (CurrentField == txtKashiTorihikiBtmB))
    {
      CBumonRec bmrec;
      if (CurrentField == txtKariTorihikiBtmB)
      {
        bmrec = (CBumonRec) txtKariBumonBtmB.getRefRec();
      }
      else
      {
        bmrec = (CBumonRec) txtKashiBumonBtmB.getRefRec();
      }
      // 部門が空の場合はnullを渡す
      showBzTorihiki(getCurrentCompo(), bmrec == null ? null : bmrec.ID);
    }
    else if (ExecMode != MODE_REFERENCE)
    {
      // 選択行の位置に書式から伝票を挿入する
      getCurrentCompo().requestFocus();
      // Templates are inserted at the current row, or at the top record when no row is current.
      int i = TopIndex[Bodysu];
      if (CurrentIndex >= 0)	// 選択行がある場合
      {
        i = CurrentIndex + TopIndex[Bodysu];
      }
      // The new slips take the date of the nearest filled record at or above the insert point, or
      // the header start date when there is none.
      CDateRec nlnendt = getDenDateForNewLine(i);

      CDenpyoTemplateDlg dlg =
        new CDenpyoTemplateDlg(this, 3, nlnendt);
      // 前回条件保持
      boolean readok = dlg.showDlg(DenpyoTemplateJokenObject);
      // The dialog's conditions are kept, so the next F6 opens with the same choices.
      DenpyoTemplateJokenObject = dlg.getJokenObject();
      if (readok)
      {
        // 登録行分挿入
        CDenpyoRec[] recs =
          CDenpyoTemplateConverter.toDenpyoRecs(dlg.getSelectedDenpyoTemplates(), nlnendt);
        if (recs != null)
        {
          for (int j = 0; j < recs.length; j++)
          {
            if (recs[j] != null)
            {
              // Each converted template loses its slip number, code (set to -1), settlement flag
              // and source, takes chobo sub-code 3 and the insert date, and is trimmed to one tax
              // class and one amount before it becomes a single-line record.
              recs[j].DenNo=0;
              recs[j].DenNo=0;

              recs[j].DenpyoCD = -1;
              recs[j].isKessan = false;
              recs[j].setChoboSubCD(3);
              // ソースはクリアする
              recs[j].setSource(null);
              // 配列中に追加の為、伝表形態を変更・初期化します。
              recs[j].DenDate=nlnendt;
              recs[j].setup();
              trimForTanitsu(recs[j]);

              // 単式伝表に変換して追加します。
              CDenpyoArray.CDenpyoRecTanshiki denpyoRec = new CDenpyoArray.CDenpyoRecTanshiki(recs[j]);
              // A side left without a department gets MenuFrm's default for its account and date,
              // but only when that account uses departments.
              if (denpyoRec.DenLine.Karikata.Bumon == null
				  	&& denpyoRec.DenLine.Karikata.Kamoku != null
				  	&& denpyoRec.DenLine.Karikata.Kamoku.hasBumon()) 
				{
				    //借方勘定科目で、部門が空だったら、部門を取得
					CBumonRec bumon = MenuFrm.getDefBumon(denpyoRec.DenLine.Karikata.Kamoku, denpyoRec.DenDate);
					if (bumon !=null) 
					{
						denpyoRec.DenLine.Karikata.Bumon = bumon;
						denpyoRec.DenLine.Karikata.BumonID = bumon.ID;						
					}
				}
		  		if (denpyoRec.DenLine.Kashikata.Bumon == null)
		      	{	    
		      		if ( denpyoRec.DenLine.Kashikata.Kamoku != null && denpyoRec.DenLine.Kashikata.Kamoku.hasBumon())
					{
					    //貸方勘定科目で、部門が空だったら、部門を取得
						CBumonRec bumon = MenuFrm.getDefBumon(denpyoRec.DenLine.Kashikata.Kamoku, denpyoRec.DenDate);
						if (bumon !=null) 
						{
							denpyoRec.DenLine.Kashikata.Bumon = bumon;
							denpyoRec.DenLine.Kashikata.BumonID = bumon.ID;						
						}
					}	
		      	}			
              // i++ keeps the templates in their selected order at consecutive positions from the
              // insert point.
              MyArray.add(i++, denpyoRec);
              setModified(true);
            }
          }
          // 画面再描画します。
          dispContents(TopIndex[Bodysu]);
        }
      }
    }
  }


  /**
   * 単一入力用に、借方・貸方の消費税区分や金額が食い違う場合はクリアする。
   *
   * @param rec
   */
  public void trimForTanitsu(CDenpyoRec rec)
  {
    // Only the first Meisai line is examined. A record without lines, or with a missing side, is
    // left unchanged.
    if (rec.Meisai == null || rec.Meisai.size() <= 0) {return;}
    CDenpyoLine line;
    line = (CDenpyoLine) rec.Meisai.get(0);
    if (line.Karikata == null || line.Kashikata == null) {return;}
    // 借貸の消費税区分が異なる場合、消費税区分をはがす。
    if (line.Karikata.ZeiKbn != null && line.Kashikata.ZeiKbn != null)
    {
      // Tax classes are compared as objects. When they differ, both sides lose their tax class and
      // both amounts are zeroed, because a single-line slip carries only one tax class.
      if (line.Karikata.ZeiKbn != line.Kashikata.ZeiKbn)
      {
        line.Karikata.ZeiKbn = null;
        line.Karikata.ZeiKbnID = null;
        line.Kashikata.ZeiKbn = null;
        line.Kashikata.ZeiKbnID = null;
        line.Karikata.setKingaku(0L, 0);
        line.Kashikata.setKingaku(0L, 0);
      }
    }
    // 借貸の金額が異なる場合、金額をクリアする
    if (line.Karikata.getZandaka(true) != 0 && line.Kashikata.getZandaka(true) != 0)
    {
      // Non-zero balances that differ, for example 1000 against 1080, zero both amounts. A zero on
      // either side leaves both amounts alone.
      if (line.Karikata.getZandaka(true) != line.Kashikata.getZandaka(true))
      {
        line.Karikata.setKingaku(0L, 0);
        line.Kashikata.setKingaku(0L, 0);
      }
    }
  }


  // 新明細行の伝表日付を取得します。
  // 直前の入力/もしくはヘッダの開始日を取得します。
  private CDateRec getDenDateForNewLine(int idx)
  {
    int mindi, maxdi,di;
    mindi = MyArray.getMinIndex();
    maxdi = MyArray.getMaxIndex();
    CDateRec denDate= HeaderSttDate;
    CDenpyoArray.CDenpyoRecTanshiki denpyo;
    // An index outside the array returns the header start date.
    if (idx < mindi || idx > maxdi) {return HeaderSttDate;}
    for (di = idx; di >= mindi; di--)
    {
      denpyo = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(di);
      // Blank records and records without a date are skipped while walking up. For example,
      // starting at 8 with 8 and 7 blank and 6 dated, record 6's date is used.
      if (denpyo.isBlank()) {continue;}
      if (denpyo.DenDate != null)
      {
        return denpyo.DenDate;
      }
    }
    return denDate;
  }

  /**
   * 選択行の伝票から書式マスタの登録画面を表示する
   */
  protected void btnF6_actionPerformed()
  {
    // Uses the current row's record, or the top record when no row is current.
    int idx = TopIndex[Bodysu];
    if (CurrentIndex >= 0) // 選択行がある場合
    {
      idx = CurrentIndex + TopIndex[Bodysu];
    }
    CDenpyoArray.CDenpyoRecTanshiki denpyoRec =
        (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(idx);

    //入力支援用の子画面表示中の場合
    if(mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing()){
      // A second template window is not opened while the first one is showing.
      return;
    }

    mDenpyoTemplateMstFrameLink = new CFrameLink(this);

    // 書式マスタに変換
    CDenpyoTemplateMst mst = CDenpyoTemplateConverter.toDenpyoTemplateMst(denpyoRec);

    try {

      // 書式マスタを保守する画面を表示
      mMstDenpyoTemplatefrm =
          new CMstDenpyoTemplateDetailFrm( mst, COperationInfo.getPgID(this));
      mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
    } catch (Exception err) {
      // A failure to build the window shows a message and returns focus. The link object stays set
      // but is not showing, so the next call replaces it.
      if (err instanceof CAcException) {
        CMsgBox.show(this, (CAcException) err);
      } else {
        CMsgBox.show(this, 237, err.toString());
      }
      getCurrentCompo().requestFocus();
      return;
    }

    getCurrentCompo().requestFocus();
  }

  /**
   * 子画面が閉じたことを伝える。
   */
  public void motoDenpyoClosed() {
    super.motoDenpyoClosed();

    if (mDenpyoTemplateMstFrameLink != null) {
      mDenpyoTemplateMstFrameLink = null;
    }
  }


  /**
   * 摘要マスタを配列に追加する。
   */
  protected void addTekiyoMyArray(CTekiyoMst Mst) throws CAcException
  {

      try
      {
        MyArray.addTekiyo(Mst);
      }
      catch (CAcException ex)
      {
        throw ex;
      }
    
  }

  /**
   * 補助科目マスタを配列に追加する。
   *
   */
  protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst mst) throws CAcException
  {
    String id = "";
    // The account ID comes from the account field beside the focused sub-account field. Any other
    // focused field returns null, and nothing is added.
    if (CurrentField == txtkarihkamoku)
    {
      id = txtkarikamoku[CurrentIndex].getRefRec().ID;
    }
    else if (CurrentField == txtkashihkamoku)
    {
      id = txtkashikamoku[CurrentIndex].getRefRec().ID;
    }
    else if (CurrentField == txtKariHkamokuBtmB)
    {
      id = txtKariKamokuBtmB.getRefRec().ID;
    }
    else if (CurrentField == txtKashiHkamokuBtmB)
    {
      id = txtKashiKamokuBtmB.getRefRec().ID;
    }
    else
    {
      // 上記以外の場合、想定外。
      return null;
    }

    try
    {
      return MyArray.addHojokamoku(id,mst);
    }
    catch (CAcException ex)
    {
      throw ex;
    }

  }

  /**
   * 取引先マスタを配列に追加する。
   */
  protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst mst) throws CAcException
  {
    
      try
      {
        return MyArray.addBzTorihikisaki(mst);
      }
      catch (CAcException ex)
      {
        throw ex;
      }
  }

  protected void btnF7_actionPerformed(ActionEvent e)
  {
    clearSelectedLine();
    // Cancel: once unsaved changes may be discarded, locks are released, the screen is reset to an
    // empty reference screen and focus returns to the header start date.
    if (!assureModify())
    {return;}

    releaseLock();
    setClearScreen();
    txtSttdendt.requestFocus();
  }

  protected void btnF8_actionPerformed(ActionEvent e)
  {
    clearSelectedLine(); //	不正な行の選択を解除
    putBackfocus();
    // finalCheck focuses the first bad field and shows its message itself, so a failure simply
    // stops here.
    if (!finalCheck())
    {return;}
    if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) !=
      CMsgBox.RTN_OK) {
      getCurrentCompo().requestFocus();
      return;
    }

    CatchEx = null;
    setWaitCursor();
    this.getCurrentCompo().requestFocus();
    // MyArray.update runs inside a CAcWait. Its exception is parked in CatchEx and shown once the
    // wait ends.
    CAcWait wt = new CAcWait(this, CMessages.getMessage(58), null)
    {
      public void execute()
      {
        // 更新処理
        try
        {
          CDenpyoKoekiShushiFrm.this.MyArray.update();
        }
        catch (CAcException e)
        {
          CDenpyoKoekiShushiFrm.this.CatchEx = e;
        }
      }
    };
    wt.go();

    // On failure the screen keeps the unsaved data and the modified flag, so the user can correct
    // the slips and retry.
    if (CatchEx != null) {
      setNormalCursor();
      CMsgBox.show(this, CatchEx);
      getCurrentCompo().requestFocus();
      return;
    }
    setNormalCursor();
    // After a successful save the grid is repainted from the same top and the modified flag is
    // cleared.
    dispContents(TopIndex[Bodysu]);
    setModified(false);

    if (UpFromMenu)
    {
      // Saved XML from an earlier F12 is deleted once the slips have really been registered.
      CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
    }    
   
     

    getCurrentCompo().requestFocus();
  }

  protected void btnF10_actionPerformed(ActionEvent e)
  {
    clearSelectedLine();

    getCurrentCompo().requestFocus();
  }

  // 簡易仕訳日記帳の印刷画面を表示
  protected void btnF11_actionPerformed()
  {
    // Shift+F11 and the print menu open the simple journal print frame by class name.
    super.runPrintFrm("LandeTro.CPKaniShiwakeNikkichoFrm");
  }

  protected void btnF11_actionPerformed(ActionEvent e)
  {
    clearSelectedLine();
    if (IsShiftPressed)
    {
      btnF11_actionPerformed();
      return;
    }

    // Without Shift, F11 opens the fusen dialog for the current row's record.
    if (CurrentIndex >= 0) // 選択行がある場合
    {
      showFusen(CurrentIndex + TopIndex[Bodysu]);
    }
  }

  protected void btnF12_actionPerformed(ActionEvent e)
  {
    boolean EndFlag = true;
    // With unsaved changes the user chooses: OK discards them, the option button saves them to XML
    // and closes, and any other answer keeps the frame open.
    if (IsModified)
    {
      CMsgBox.setOptionLiteral("保存して終了");
      int res = CMsgBox.show(this, 247, "",
                             CMsgBox.OKCANCEL| CMsgBox.BTN_OPTION);
      if (res == CMsgBox.RTN_OK)
      {
        setModified(false);
      }
      else if (res == CMsgBox.RTN_OPTION)	//保存して終了
      {
        // 確認
        if (CMsgBox.show(this, 264, "",
                         CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
          EndFlag = false;
          getCurrentCompo().requestFocus();
        }
        // 上書き確認
        else if (!assureOverWrite())
        {
          // 変更フラグを戻す
          setModified(true);
          getCurrentCompo().requestFocus();
          EndFlag = false;
        }
        else
        {
          // The modified flag is cleared before saving. If saving fails, the flag is set again and
          // the window stays open.
          setModified(false);
          try
          {
            // Parks the slips, the header selection and the search conditions under code 3, so
            // show() can offer to restore them on the next launch.
            MyArray.saveTanshikiXml(CLoginInfo.getLoginInfo(), 3, getSelInfo(), DetailsSelInfo);
          }
          catch (Exception ex)
          {
            System.out.println("ex" + ex);
            ex.printStackTrace();
            if (ex instanceof CAcException)
            {
              CMsgBox.show(this, (CAcException) ex);
            }
            setModified(true);
            EndFlag = false;
            getCurrentCompo().requestFocus();
          }
        }
      }
      else
      {
        setModified(true);
        getCurrentCompo().requestFocus();
        EndFlag = false;
      }
    }

    if (EndFlag)
    {
      // The display mode is stored for the next launch only when the frame actually closes.
      saveMyDspMode();
      dispose();
    }

    
  }

  private boolean assureOverWrite()
  {
    // Asks before overwriting an earlier save only when the frame was not opened from the menu.
    // Any error while reading the save time is ignored, and saving goes ahead.
    if (!UpFromMenu)
    {
      try
      {
        CDateTime savedTime =
          CDenpyoArray.getSavedXmlTime(CLoginInfo.getLoginInfo(),3);
        // 前回保存日時があれば上書きを確認
        if (savedTime != null)
        {
          if (CMsgBox.show(this, 292,
                           "前回保存日時：" + savedTime.toString("yyyy/MM/dd HH:mm:ss"),
                           CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) { return false; }
        }
      }
      catch (Exception ex)
      {}
      return true;
    }

    return true;
  }

  // 各種イベント
  protected void this_keyPressed(KeyEvent e)
  {
    // Passes the array bounds so the parent's key handling can scroll within them.
    super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
  }

  //　メニューバー
  //編集
  private void meiToroku_actionPerformed(ActionEvent e)
  {
    btnF8_actionPerformed(null);
  }

  private void meiDelete_actionPerformed(ActionEvent e)
  {
  }

  //ファイル
  private void meiPrint_actionPerformed(ActionEvent e)
  {
    btnF11_actionPerformed();
  }

  private void meiRefresh_actionPerformed(ActionEvent e)
  {
    Refresh();
  }

  private void meiClose_actionPerformed(ActionEvent e)
  {
    btnF12_actionPerformed(null);
  }

  private void meiCopy_actionPerformed(ActionEvent e)
  {
    lineCopy(true);
  }

  private void meiPaste_actionPerformed(ActionEvent e)
  {
    linePaste(true);
  }

  private void meiTrim_actionPerformed(ActionEvent e)
  {
    lineCut(true);
  }

  private void meiLineIns_actionPerformed(ActionEvent e)
  {
    btnF2_actionPerformed(null);
  }

  private void meiLineDel_actionPerformed(ActionEvent e)
  {
    btnF3_actionPerformed(null);
  }

  //操作
  private void meiTorikeshi_actionPerformed(ActionEvent e)
  {
    btnF7_actionPerformed(null);
  }

  private void meiFusen_actionPerformed(ActionEvent e)
  {
    btnF11_actionPerformed(null);
  }

  private void meiTeikei_actionPerformed(ActionEvent e)
  {
    btnF6_actionPerformed(null);
  }

  private void meiTorokuDentemp_actionPerformed(ActionEvent e)
  {
    btnF6_actionPerformed();
  }

  private void meiHyoji_actionPerformed(ActionEvent e) {
    btnHyoji_entered().requestFocus();
  }

  private void meiKensaku_actionPerformed(ActionEvent e) {
    tgbKensaku_open().requestFocus();
  }

  private void meiKoushin_actionPerformed(ActionEvent e) {
    btnKoushin_entered().requestFocus();
  }

  private void meiTsuika_actionPerformed(ActionEvent e) {
    btnTsuika_entered().requestFocus();
  }

  private void meiMidasi_actionPerformed(ActionEvent e)
  {
    btnF5_actionPerformed(null);
  }

  private void meiFusenUp_actionPerformed(ActionEvent e)
  {
    btnFusenup_actionPerformed(e);
  }

  private void meiFusenDown_actionPerformed(ActionEvent e)
  {
    btnFusendown_actionPerformed(e);
  }

  //ヘルプ
  private void meiHelp_actionPerformed(ActionEvent e)
  {
    btnF1_actionPerformed(null);
  }

  private void meiVersion_actionPerformed(ActionEvent e)
  {
  }

  // 部門設定
  protected void meiDefBumon_actionPerformed(ActionEvent e) {
    super.meiDefBumon_actionPerformed(e);
    // After the settings screen closes, the default P/L and B/S departments are reloaded from
    // MenuFrm.
    setExDefBumon();
  }

  /**
   * 明細終了時の処理
   *
   */
  protected boolean onBodyEndShori(int direction,int modify) {
      return onBodyEndShori(direction, modify, MyArray.getMinIndex(), MyArray.getMaxIndex());
  }

  /**
   * 変更時の処理
   *
   * @param e SyreLiaEvent
   */
  protected void onChangedShori(SyreLiaEvent e) {
    // Only grid-row changes (Index >= 0) mark the screen modified and refresh the buttons here.
    if (e.Index >= 0) {
      setModified(true);
      btnControl();
    }
  }

	
	/**
	 * Runs for every confirmed field. The grid branch and the row B/header branch share a
	 * copy-then-check pattern but work on different records and reference arrays.
	 */
	protected void onConfirmShori(SyreLiaEvent ev)
	{
		super.onConfirmShori(ev);
		
		MyArray.hello();
		MyArrayBtm.hello();

		// NextCompo starts as null. The check methods set it to the current component to hold
		// focus on a field whose master is out of range.
		NextCompo = null;
		// Screen row plus top index gives the record index. For example, top 10 and row 2 give
		// record 12.
		int flatIndex = TopIndex[Bodysu] + ev.Index;  // 該当の配列要素indexを求める
		int minindex = MyArray.getMinIndex();
		int maxindex = MyArray.getMaxIndex();  // 末尾の伝票のindexを求める
		boolean chgflg = false;       // コピーにより内容が変わったかのフラグ
		// Grid confirmations inside the array's range are handled here. Everything else, including
		// row B and the header dates, goes to the else branch.
		if(ev.Index >= 0 && (flatIndex >= minindex && flatIndex < maxindex))
		{
			// Bodyエリアでの入力
			CDenpyoArray.CDenpyoRecTanshiki sideAT = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(flatIndex);
			CShiwake karikata = sideAT.DenLine.Karikata;
			CShiwake kashikata = sideAT.DenLine.Kashikata;
			CShiwake shiharai = sideAT.TanshikiShiwake;
			
			// The copy settings come from MenuFrm under code 13. Copying items applies to every
			// field, and copying dates only to the date column. Copying from the row above also
			// needs an editable mode, ENTER without Alt, and a record below the first one.
			boolean chgflg_CopyItems = MenuFrm.isItemCopy(13);
			boolean chgflg_CopyDate = MenuFrm.isDateCopy(13);
			// 上の行からのコピー
			if(isModifiableMode() && 
				ev.Command.equals("ENTER") &&
				(chgflg_CopyItems || (ev.Source == txtdendt && chgflg_CopyDate)) &&
				!ev.isWithAltKey() && 
				flatIndex > MyArray.getMinIndex() &&
				flatIndex <= MyArray.getMaxIndex())
			{
				// １つ上の行のデータを下コピー
				CDenpyoArray.CDenpyoRecTanshiki sideET = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(flatIndex - 1);
				CShiwake karikataET = sideET.DenLine.Karikata;
				CShiwake kashikataET = sideET.DenLine.Kashikata;
				CShiwake shiharaiET = sideET.TanshikiShiwake;
				// Each copy helper fills its field only when the field is editable and empty and
				// the source has a value. It returns true when it changed the record, and that
				// result becomes chgflg.
				if(ev.Source == txtdendt)
					chgflg = copyTxtDendt(txtdendt[ev.Index], sideAT, sideET);
				else if(ev.Source == txtkarikamoku)     //科目
					chgflg = copyTxtKamoku(txtkarikamoku[ev.Index], karikata, karikataET, false);
				else if(ev.Source == txtkashikamoku)
					chgflg = copyTxtKamoku(txtkashikamoku[ev.Index], kashikata, kashikataET, false);
				else if(ev.Source == txtkarihkamoku)     //補助科目
					chgflg = copyTxtHojo(txtkarihkamoku[ev.Index], karikata, karikataET, false);
				else if(ev.Source == txtkashihkamoku)
					chgflg = copyTxtHojo(txtkashihkamoku[ev.Index], kashikata, kashikataET, false);
				else if(ev.Source == txtkaribumon)     //部門
					chgflg = copyTxtBumon(txtkaribumon[ev.Index], karikata, karikataET, false);
				else if(ev.Source == txtkashibumon)
					chgflg = copyTxtBumon(txtkashibumon[ev.Index], kashikata, kashikataET, false);
				else if(ev.Source == txtkaritorihiki)     //取引先
					chgflg = copyTxtTorihiki(txtkaritorihiki[ev.Index], karikata, karikataET, sideAT.DenDate, false);
				else if(ev.Source == txtkashitorihiki)
					chgflg = copyTxtTorihiki(txtkashitorihiki[ev.Index], kashikata, kashikataET, sideAT.DenDate, false);
				else  if(ev.Source == txtzeikbn)
					chgflg = copyTxtZeikbn(txtzeikbn[ev.Index], shiharai, shiharaiET);
				else if(ev.Source == txttekiyo)   // 摘要コピー
					chgflg = copyTxtTekiyo(txttekiyo[ev.Index], shiharai, shiharaiET);
				else if(ev.Source == chkshushi)
					chgflg = copyChkShushi(chkshushi[ev.Index], shiharai, shiharaiET);
				else if(ev.Source == cmbnaibutori)
					chgflg = copyCmbNaibuTori(cmbnaibutori[ev.Index], shiharai, shiharaiET);
			}

			///////////////////////////////////////////////
	        // 入力内容をチェックする main
	        if(ev.Source == txtdendt)
	        	checktxtDendt(txtdendt[ev.Index], sideAT);
	        else if(ev.Source == txtkarikamoku)
	        	checktxtKamoku(ev, chgflg, txtkarikamoku[ev.Index], txtkarihkamoku[ev.Index], 
	        			       txtkaribumon[ev.Index], txtzeigaku[ev.Index], txtkaritorihiki[ev.Index], 
	        			       txtzeikbn[ev.Index], txtkingaku[ev.Index], ZeikbnArray, karikata, sideAT, txtkarishushikamoku[ev.Index], true);
	        else if(ev.Source == txtkashikamoku)
	        	checktxtKamoku(ev, chgflg, txtkashikamoku[ev.Index], txtkashihkamoku[ev.Index], 
     			       		   txtkashibumon[ev.Index], txtzeigaku[ev.Index], txtkashitorihiki[ev.Index], 
     			       		   txtzeikbn[ev.Index], txtkingaku[ev.Index], ZeikbnArray, kashikata, sideAT, txtkashishushikamoku[ev.Index], false);
	        else if(ev.Source == txtkaribumon)
	        	checktxtBumon(ev, txtkaribumon[ev.Index], karikata, sideAT.DenDate);
	        else if(ev.Source == txtkashibumon)
	        	checktxtBumon(ev, txtkashibumon[ev.Index], kashikata, sideAT.DenDate);
	        else if(ev.Source == txtkaritorihiki)
	        	checktxtTorihikisaki(ev, txtkaritorihiki[ev.Index], karikata, sideAT.DenDate);
	        else if(ev.Source == txtkashitorihiki)
	        	checktxtTorihikisaki(ev, txtkashitorihiki[ev.Index], kashikata, sideAT.DenDate);
	        else if(ev.Source == txtkarihkamoku) {
	        	// The sub-account from before the check is kept so setDefZeikbnByhkamoku can tell
	        	// whether the tax class still holds that sub-account's default.
	        	CHojokamokuRec hojokamokuRec = karikata.Hojokamoku;
	        	checktxtHojokamoku(ev, txtkarihkamoku[ev.Index], txtkarikamoku[ev.Index], txtkaritorihiki[ev.Index], karikata, sideAT.DenDate);
	        	if(chgflg || ev.ChangeFlg)
	        		setDefZeikbnByhkamoku(ev, txtzeikbn[ev.Index], txtkingaku[ev.Index], txtzeigaku[ev.Index], 
    			           				  ZeikbnArray, karikata, sideAT.DenDate, sideAT, hojokamokuRec);    // 自動税区分セット・消費税額計算
	        }
	        else if(ev.Source == txtkashihkamoku) {
	        	CHojokamokuRec hojokamokuRec = kashikata.Hojokamoku;
	        	checktxtHojokamoku(ev, txtkashihkamoku[ev.Index], txtkashikamoku[ev.Index], txtkashitorihiki[ev.Index], kashikata, sideAT.DenDate);
	        	if(chgflg || ev.ChangeFlg)
	        		setDefZeikbnByhkamoku(ev, txtzeikbn[ev.Index], txtkingaku[ev.Index], txtzeigaku[ev.Index], 
    			       	                  ZeikbnArray, kashikata, sideAT.DenDate, sideAT, hojokamokuRec);    // 自動税区分セット・消費税額計算
	        }
	        else if(ev.Source == txtzeikbn)
	        	checktxtZeikbn(ev, chgflg, txtzeikbn[ev.Index], txtkingaku[ev.Index], txtzeigaku[ev.Index], shiharai, sideAT.DenDate);    // 消費税額計算
			else if(ev.Source == txtkingaku)
				checktxtKingaku(ev, chgflg, txtkingaku[ev.Index], txtzeigaku[ev.Index], shiharai);
			else if(ev.Source == txtzeigaku)
				checktxtZeigaku(ev, chgflg, txtzeigaku[ev.Index], shiharai);
			else  if(ev.Source == txttekiyo)   // 摘要
				checktxtTekiyo(txttekiyo[ev.Index], shiharai); 
			else if(ev.Source == chkshushi) 
				checkchkShushi(ev, chgflg, chkshushi[ev.Index], shiharai);
			else if(ev.Source == cmbnaibutori) 
				checkcmbNaibuTori(ev, chgflg, cmbnaibutori[ev.Index], shiharai);

	        // ここを抜けて、次の選択行へ
	        if(ev.Index >= 0 &&	
	        		ev.Command.equals("ENTER") &&
					ev.Source == cmbnaibutori) {
	        	// ENTER on the internal-transaction combo ends the row. On the last screen row
	        	// (row 6 when MaxMeisai is 7) the grid scrolls by one record and focus stays on
	        	// that row's date; otherwise focus moves to the next row's date.
	        	if(ev.Index == (MaxMeisai - 1)) {    // 最終行ならスクロール、そうでなければ次の行へ
			        dispContents(TopIndex[Bodysu] + 1);
			        NextCompo = txtdendt[MaxMeisai - 1];  // 次へ無理やりセット
	            }
	            else
	        		NextCompo = txtdendt[CurrentIndex + 1];
	        }
	        
	        // Modifyフラグをセットする
	        if(chgflg || ev.ChangeFlg) {
	            // Changed values are written back into the array's record at flatIndex only.
	            setModified(true);
	            MyArray.update(flatIndex);   // 該当レコードのインデックスのみ書き換え
	        }
		}
		else {
			// Row B's record is MyArrayBtm index 1, and row A's, the last committed one, is index
			// 0. Here row A is the copy source, and no mode, ENTER or Alt test applies before
			// copying.
			CDenpyoArray.CDenpyoRecTanshiki sideAT =
	        	(CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(1);
			CShiwake karikata = sideAT.DenLine.Karikata;
			CShiwake kashikata = sideAT.DenLine.Kashikata;
			CShiwake shiharai = sideAT.TanshikiShiwake;
			CDenpyoArray.CDenpyoRecTanshiki sideET =
		        	(CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0);
			CShiwake karikataET = sideET.DenLine.Karikata;
			CShiwake kashikataET = sideET.DenLine.Kashikata;
			CShiwake shiharaiET = sideET.TanshikiShiwake;				
			// ここで一行上のデータをコピー
			if(ev.Source == txtDendtBtmB)
				chgflg = copyTxtDendt(txtDendtBtmB, sideAT, sideET);
			else if(ev.Source == txtKariKamokuBtmB)     //科目
				chgflg = copyTxtKamoku(txtKariKamokuBtmB, karikata, karikataET, false);
			else if(ev.Source == txtKashiKamokuBtmB)
				chgflg = copyTxtKamoku(txtKashiKamokuBtmB, kashikata, kashikataET, false);
			else if(ev.Source == txtKariHkamokuBtmB)     //補助科目
				chgflg = copyTxtHojo(txtKariHkamokuBtmB, karikata, karikataET, false);
			else if(ev.Source == txtKashiHkamokuBtmB)
				chgflg = copyTxtHojo(txtKashiHkamokuBtmB, kashikata, kashikataET, false);
			else if(ev.Source == txtKariBumonBtmB)     //部門
				chgflg = copyTxtBumon(txtKariBumonBtmB, karikata, karikataET, false);
			else if(ev.Source == txtKashiBumonBtmB)
				chgflg = copyTxtBumon(txtKashiBumonBtmB, kashikata, kashikataET, false);
			else if(ev.Source == txtKariTorihikiBtmB)     //取引先
				chgflg = copyTxtTorihiki(txtKariTorihikiBtmB, karikata, karikataET, sideAT.DenDate, false);
			else if(ev.Source == txtKashiTorihikiBtmB)
				chgflg = copyTxtTorihiki(txtKashiTorihikiBtmB, kashikata, kashikataET, sideAT.DenDate, false);
			else  if(ev.Source == txtZeikbnBtmB)
				chgflg = copyTxtZeikbn(txtZeikbnBtmB, shiharai, shiharaiET);
			else if(ev.Source == txtTekiyoBtmB)   // 摘要コピー
			{
				if (IsShiftPressed) // シフトキーを押しているときにのみコピー可
					chgflg = copyTxtTekiyo(txtTekiyoBtmB, shiharai, shiharaiET);
			}
			else if(ev.Source == chkShushiBtmB)
				chgflg = copyChkShushi(chkShushiBtmB, shiharai, shiharaiET);
			else if(ev.Source == cmbNaibuToriBtmB)
				chgflg = copyCmbNaibuTori(cmbNaibuToriBtmB, shiharai, shiharaiET);

	        ///////////////////////////////////////////////////////
	        // 一番下エリアの入力内容をチェックする main
	        if(ev.Source == txtDendtBtmB) {
	        	checktxtDendt(txtDendtBtmB, sideAT);
	        	// Confirming row B's date re-applies the locks: each locked side's account is
	        	// force-copied from row A even though its field is disabled.
	        	if(lblButtonKari.isSelected())
	        		copyTxtKamoku(txtKariKamokuBtmB, karikata, karikataET, true);
	        	if(lblButtonKashi.isSelected())
	        		copyTxtKamoku(txtKashiKamokuBtmB, kashikata, kashikataET, true);
	        }
	        else if(ev.Source == txtKariKamokuBtmB)
	        	checktxtKamoku(ev, chgflg, txtKariKamokuBtmB, txtKariHkamokuBtmB, 
	        			txtKariBumonBtmB, txtZeigakuBtmB, txtKariTorihikiBtmB, 
	        			txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, karikata, sideAT, txtKariShushiKamokuBtmB, true);
	        else if(ev.Source == txtKashiKamokuBtmB)
	        	checktxtKamoku(ev, chgflg, txtKashiKamokuBtmB, txtKashiHkamokuBtmB, 
     			       		   txtKashiBumonBtmB, txtZeigakuBtmB, txtKashiTorihikiBtmB, 
     			       		   txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, kashikata, sideAT, txtKashiShushiKamokuBtmB, false);
	        else if(ev.Source == txtKariBumonBtmB)
	        	checktxtBumon(ev, txtKariBumonBtmB, karikata, sideAT.DenDate);
	        else if(ev.Source == txtKashiBumonBtmB)
	        	checktxtBumon(ev, txtKashiBumonBtmB, kashikata, sideAT.DenDate);
	        else if(ev.Source == txtKariTorihikiBtmB)
	        	checktxtTorihikisaki(ev, txtKariTorihikiBtmB, karikata, sideAT.DenDate);
	        else if(ev.Source == txtKashiTorihikiBtmB)
	        	checktxtTorihikisaki(ev, txtKashiTorihikiBtmB, kashikata, sideAT.DenDate);
	        else if(ev.Source == txtKariHkamokuBtmB) {
	        	CHojokamokuRec hojokamokuRec = karikata.Hojokamoku;
	        	checktxtHojokamoku(ev, txtKariHkamokuBtmB, txtKariKamokuBtmB, txtKariTorihikiBtmB, karikata, sideAT.DenDate);
	        	if(chgflg || ev.ChangeFlg)
	        		setDefZeikbnByhkamoku(ev, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, ZeikbnArrayBtmB, karikata, sideAT.DenDate, sideAT, hojokamokuRec);    // 自動税区分セット・消費税額計算
	        }
	        else if(ev.Source == txtKashiHkamokuBtmB) {
	        	CHojokamokuRec hojokamokuRec = kashikata.Hojokamoku;
	        	checktxtHojokamoku(ev, txtKashiHkamokuBtmB, txtKashiKamokuBtmB, txtKashiTorihikiBtmB, kashikata, sideAT.DenDate);
	        	if(chgflg || ev.ChangeFlg)
	        		setDefZeikbnByhkamoku(ev, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, ZeikbnArrayBtmB, kashikata, sideAT.DenDate, sideAT, hojokamokuRec);    // 自動税区分セット・消費税額計算
	        }
	        else if(ev.Source == txtZeikbnBtmB)
	        	checktxtZeikbn(ev, chgflg, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, shiharai, sideAT.DenDate);    // 消費税額計算
	        else if(ev.Source == txtKingakuBtmB)
	        	checktxtKingaku(ev, chgflg, txtKingakuBtmB, txtZeigakuBtmB, shiharai);
	        else if(ev.Source == txtZeigakuBtmB)
	        	checktxtZeigaku(ev, chgflg, txtZeigakuBtmB, shiharai);
	        else if(ev.Source == txtTekiyoBtmB2)   // 摘要補助入力欄はここではチェックしない
	        {
	        }
	        else if(ev.Source == txtTekiyoBtmB)   // 摘要入力欄
	        	checktxtTekiyo(txtTekiyoBtmB, shiharai); 
			else if(ev.Source == chkShushiBtmB) 
				checkchkShushi(ev, chgflg, chkShushiBtmB, shiharai);
			else if(ev.Source == cmbNaibuToriBtmB) 
				checkcmbNaibuTori(ev, chgflg, cmbNaibuToriBtmB, shiharai);

	        if(ev.Command.equals("ENTER")) {
	        	// ENTER in the helper field appends its trimmed text to the description, for
	        	// example "Rent" plus " May" gives "RentMay". The helper is then cleared and keeps
	        	// focus for more input, while an empty helper passes focus on to the description.
	        	if(ev.Source == txtTekiyoBtmB2){    // 摘要補助入力欄の内容を摘要に追加
	        		String strip = CSjis.AcTrim(txtTekiyoBtmB2.getText());
	        		if(!strip.equals("")) {
	        			txtTekiyoBtmB.setText(txtTekiyoBtmB.getText() + strip);
	        			checktxtTekiyo(txtTekiyoBtmB, shiharai); 
	        			txtTekiyoBtmB2.setText("");	   
	        			NextCompo = txtTekiyoBtmB2;
	        		}
	        		else
	        			NextCompo = txtTekiyoBtmB;
	        	}
	        	else if(ev.Source == cmbNaibuToriBtmB) {    // 下段の行確定・明細へ追加する
	                // Row B is committed only when it is not blank and isValidDenpyo accepts it
	                // under the application's input restrictions. Otherwise ENTER leaves it as it
	                // is.
	                if(!sideAT.isBlank() &&
	                		sideAT.isValidDenpyo(CAppInfo.getAppInfo().InputRestrict)) {  // すべて空でないときのみ処理する
	                	// addindex becomes the top record for the repaint so the committed record
	                	// is visible. With minidx 0 and MaxMeisai 7, a record placed at 3 keeps
	                	// top 0, and one placed at 10 gives 10 - 7 + 1 = 4, which puts it on the
	                	// last row.
	                	int addindex = 0;
	                    int minidx = MyArray.getMinIndex();
	                    int maxidx = MyArray.getMaxIndex();
	                    int emindex = Integer.MIN_VALUE;
	                    // 空きレコードを検出して、その場所に書き込み・該当の位置をフラットIndexに保存
	                    CDenpyoArray.CDenpyoRecTanshiki newrec = (CDenpyoArray.CDenpyoRecTanshiki)sideAT.clone();
		    			// The first blank record from the first index is replaced by the clone,
		    			// with (short)3 passed as set's third argument.
		    			for(int i = minidx; i < maxidx; i++) {
		    				CDenpyoArray.CDenpyoRecTanshiki elem = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
		    				if(elem.isBlank()) {
		    					MyArray.set(i, newrec, (short)3);
		    					emindex = i;
		    					break;
		    				}
		    			}
                        // With no blank record, the clone is appended and its position is maxidx.
                        if (emindex == Integer.MIN_VALUE)  // 空レコードがなければ即ADDして、書き込み位置を取得
                        {
		    				MyArray.add(newrec);  // 書き込み位置は、maxidxになる
		    				emindex = maxidx;
	    				}
	                    // 伝票のADD後の画面上、何行目に位置するかを調べる
                        if(emindex < minidx + MaxMeisai)
                        	addindex = minidx;
                        else
                        	addindex = emindex - MaxMeisai + 1;
	                    // ADD後は、画面に該当の位置があるようにする
	                    dispContents(addindex);

	                    setModified(true);
	                    btnControl();
	                    
	                    // 確定した行を一番下エリアの上段へ移す
				        MyArrayBtm.set(0, (CDenpyoArray.CDenpyoRecTanshiki )sideAT.clone(),
	                    		(short)3);
				        // Row A shows a second clone of the committed record, which becomes the
				        // copy source for row B's next entry, and row B's fields are blanked for
				        // new input.
				        dispLineBtmA((CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0));
	                    blankEachItemsBtmB();
	                    NextCompo = txtDendtBtmB;  // dispContents後に実施
	                }
	        	}
	        }	        
	        
	        // Header start and end dates: a changed date first goes through the discard check,
	        // which clears the screen. If the user refuses, the old dates are restored and
	        // processing stops here.
	        if(ev.Source == txtSttdendt || ev.Source == txtEnddendt) {
				if(!havechangedHeaderItems(ev.ChangeFlg, ev))
					return;
				
				// ヘッダー部分の日付チェック main
				checkHeaderDate(ev);
	        	// 各種ボタンともに制御
				setNyuryokuBtnEnabled();
				// A typed date switches the selection mode to single days instead of a whole
				// month.
				if(ev.ChangeFlg)
					SelDateMode = CSelDate.SEL_DAY;
			}
		}
	}

    /**
     * Decides NextCompo for button and field ENTER actions, then returns the result of the
     * parent's onEnteredShori.
     */
    protected JComponent onEnteredShori(SyreLiaEvent e) {

        // Month buttons: with unsaved edits, the range moves only after the discard check agrees.
        // Without edits, it moves and the screen is cleared.
        if (e.Source == btnGetsu1
                || e.Source == btnGetsu2
                || e.Source == btnGetsu3
                || e.Source == btnGetsu4
                || e.Source == btnGetsu5
                || e.Source == btnGetsu6
                || e.Source == btnGetsu7
                || e.Source == btnGetsu8
                || e.Source == btnGetsu9
                || e.Source == btnGetsu10
                || e.Source == btnGetsu11
                || e.Source == btnGetsu12
                || e.Source == btnGetsu21
                || e.Source == btnGetsu22
                || e.Source == btnGetsu23
                || e.Source == btnGetsu24) {
            //月次ボタン：編集中ならヘッダ項目の変更を確認する
            if (isModified()) {
                if (havechangedHeaderItems(true, e)) {
                    //カレントは月次ボタンコントロールとする。つまりジャンプする。
                    NextCompo = setGetsuCurrent(e.Source);
                } else {
                    NextCompo = (CAcButton) e.Source;
                }
            } else {
                //カレントは月次ボタンコントロールとする。つまりジャンプする。
                NextCompo = setGetsuCurrent(e.Source);
                //画面クリア
                setClearScreen();
            }
            setNyuryokuBtnEnabled();
            // SelDateMode becomes SEL_GATSUDO in both cases, even when the discard check refused.
            SelDateMode = CSelDate.SEL_GATSUDO;
        } else if (e.Source == txtEnddendt) {
            // ENTER on a valid end date goes straight to the 表示 button.
            if (isOkEndDendt) {
                //次コントロールは表示ボタンとする
                NextCompo = btnHyoji;
            }
        } else if (e.Source == btnHyoji) {
            NextCompo = btnHyoji_entered();
        } else if (e.Source == btnKoushin) {
            NextCompo = btnKoushin_entered();
        } else if (e.Source == btnTsuika) {
            NextCompo = btnTsuika_entered();
        } else if (e.Source == btnKirikae) {
            NextCompo = btnKirikae_entered();
        } else if (e.Source == tgbKensaku) {
            // tgbKensaku_open sets NextCompo itself, so its return value is not needed here.
            tgbKensaku_open();
        } else if (e.Source == btnfusen) {
            //F11ボタンが有効なとき
            if (btnF11.isEnabled()) {
                // The fusen dialog opens only while F11 is enabled. Focus stays on the current
                // row's fusen button either way.
                showFusen(e.Index + TopIndex[Bodysu]);

            }
            NextCompo = btnfusen[CurrentIndex];
        }
        return (super.onEnteredShori(e));
    }

    /**
     * Rebuilds the popup list for the field that gained focus, so each list reflects the current
     * account, department and date.
     */
    protected void onFocusGetShori(SyreLiaEvent e) {

        // Focus events that the parent does not accept as a position change are ignored, so popups
        // are not rebuilt for them.
        if ((e.Source instanceof CAcButton) && (!isCurrentSet(e))) {
            return;
        }
        if ((e.Source instanceof IAcComponent) && (!isCurrentSet(e, (IAcComponent) e.Source))) {
            return;
        }

        // 直前のフォーカス位置を退避してから現在位置を更新
        myPreCurrentIndex = CurrentIndex;
        myPreCurrentField = CurrentField;
        CurrentIndex = e.Index;
        CurrentField = e.Source;
        setFieldToPaint();
        repaint(); // すかさず再表示

        // Popups are dated with the focused row's slip date, or with null when that date is
        // missing or invalid.
        CDateRec TmpDate = getDenpyoDate();

        if (e.Source == txtkarikamoku) {
            // An empty account list blanks the field and shows the error label instead of a popup.
            if ((KamokuArray != null) && (KamokuArray.size() > 0)) {
                PopupListKamoku = new CPopupRefSortList(this, KamokuArray, TmpDate);
                txtkarikamoku[e.Index].setPopupList(PopupListKamoku);
            } else {
                txtkarikamoku[e.Index].setText("");
                setErrMsgLabel(txtkarikamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(10));
            }
        } else if (e.Source == txtkashikamoku) {
            if ((KamokuArray != null) && (KamokuArray.size() > 0)) {
                PopupListKamoku = new CPopupRefSortList(this, KamokuArray, TmpDate);
                txtkashikamoku[e.Index].setPopupList(PopupListKamoku);
            } else {
                txtkashikamoku[e.Index].setText("");
                setErrMsgLabel(txtkashikamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(10));
            }
        } else if (e.Source == txtkarihkamoku) {
            // A sub-account list is built only when the row has a chosen account and the field is
            // editable, since the list depends on that account and date.
            if (txtkarikamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtkarikamoku[e.Index].getText()).equals("")
                    && txtkarihkamoku[e.Index].getAcEditable()) {
                // 部門別補助科目検索チェック
                HKamokuArray = CRefTables.getHojokamoku(txtkarikamoku[e.Index].getRefRec().ID, TmpDate)
                        .canReferByBumon(RefTables, MySumBumonCDs);
                if ((HKamokuArray != null) && (HKamokuArray.size() > 0)) {
                    PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, TmpDate);
                    txtkarihkamoku[e.Index].setPopupList(PopupListHKamoku);
                } else {
                    txtkarihkamoku[e.Index].setText("");
                    setErrMsgLabel(txtkarihkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }
        } else if (e.Source == txtkashihkamoku) {
            if (txtkashikamoku[e.Index].getRefRec() != null
                    && !CSjis.AcTrim(txtkashikamoku[e.Index].getText()).equals("")
                    && txtkashihkamoku[e.Index].getAcEditable()) {
                // 部門別補助科目検索チェック
                HKamokuArray = CRefTables.getHojokamoku(txtkashikamoku[e.Index].getRefRec().ID, TmpDate)
                        .canReferByBumon(RefTables, MySumBumonCDs);
                if ((HKamokuArray != null) && (HKamokuArray.size() > 0)) {
                    PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, TmpDate);
                    txtkashihkamoku[e.Index].setPopupList(PopupListHKamoku);
                } else {
                    txtkashihkamoku[e.Index].setText("");
                    setErrMsgLabel(txtkashihkamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }
        } else if (e.Source == txtkaribumon) {
            if (txtkarikamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtkarikamoku[e.Index].getText()).equals("")
                    && txtkaribumon[e.Index].getAcEditable()) {
                // The その他 department is added to the list only for users with full authority, and
                // only when MenuFrm allows it.
                BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
                if ((BumonArray != null) && (BumonArray.size() > 0)) {
                    // 「その他」部門をリストに含める権限を持っているかチェック
                    if (InputRestrict.hasAllAuthority() && (BumonArray != null)
                            && (MenuFrm.useSonotaBumon() == true)) {
                        //「その他」部門を追加
                        BumonArray = BumonArray.addSonotaInpBumon();
                    }
                    PopupListBumon = new CPopupRefSortList(this, BumonArray, TmpDate);
                    txtkaribumon[e.Index].setPopupList(PopupListBumon);
                } else {
                    txtkaribumon[e.Index].setText("");
                    setErrMsgLabel(txtkaribumon[e.Index], CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }
        } else if (e.Source == txtkashibumon) {
            if (txtkashikamoku[e.Index].getRefRec() != null
                    && !CSjis.AcTrim(txtkashikamoku[e.Index].getText()).equals("")
                    && txtkashibumon[e.Index].getAcEditable()) {
                BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
                if ((BumonArray != null) && (BumonArray.size() > 0)) {
                    // 「その他」部門をリストに含める権限を持っているかチェック
                    if (InputRestrict.hasAllAuthority() && (BumonArray != null)
                            && (MenuFrm.useSonotaBumon() == true)) {
                        //「その他」部門を追加
                        BumonArray = BumonArray.addSonotaInpBumon();
                    }
                    PopupListBumon = new CPopupRefSortList(this, BumonArray, TmpDate);
                    txtkashibumon[e.Index].setPopupList(PopupListBumon);
                } else {
                    txtkashibumon[e.Index].setText("");
                    setErrMsgLabel(txtkashibumon[e.Index], CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }
        } else if ((e.Source == txtkaritorihiki) || (e.Source == txtkashitorihiki)) {
            CAcRefText targetSrc = null;
            CAcRefText targetKamoku = null;
            CAcRefText targetHkamoku = null;
            if (e.Source == txtkaritorihiki) {
                targetSrc = txtkaritorihiki[e.Index];
                targetKamoku = txtkarikamoku[e.Index];
                targetHkamoku = txtkarihkamoku[e.Index];
            } else {
                targetSrc = txtkashitorihiki[e.Index];
                targetKamoku = txtkashikamoku[e.Index];
                targetHkamoku = txtkashihkamoku[e.Index];
            }

            //科目・補助科目のどっちかが取引先単位の場合
            if (hasTorihiki((CKamokuRec) targetKamoku.getRefRec(), (CHojokamokuRec) targetHkamoku.getRefRec())
                    && targetSrc.getAcEditable()) {
                // Partner lists appear only when the account or sub-account is kept per partner
                // and the field is editable. An empty list is reported only under balance
                // management.
                BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
                if ((BzTorihikiArray != null) && (BzTorihikiArray.getSize() != 0)) {
                    PopupListBzTorihiki = new CPopupRefSortList(this, BzTorihikiArray, TmpDate);
                    targetSrc.setPopupList(PopupListBzTorihiki);
                } else {
                    // 取引先残高管理時のみエラーメッセージを表示
                    if (isTorihikiZanKanri()) {
                        setErrMsgLabel(targetSrc, CMessages.getMessage(185), "");
                    }
                }

            }

        } else if (e.Source == txtzeikbn) {
            // A tax popup needs a date typed in the same row.
            if (!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("") && txtzeikbn[e.Index].getAcEditable()) {
                if ((ZeikbnArray != null) && (ZeikbnArray.size() > 0)) {
                    PopupListZeikbn = new CPopupRefSortList(this, ZeikbnArray, TmpDate);
                    txtzeikbn[e.Index].setPopupList(PopupListZeikbn);
                } else {
                    txtzeikbn[e.Index].setText("");
                    setErrMsgLabel(txtzeikbn[e.Index], CMessages.getMessage(9), CMessages.getMessage(13));
                }
            }
        } else if (e.Source == txttekiyo) {
            if ((TekiyoArray != null) && (TekiyoArray.size() > 0)) {
                // 借方・貸方科目に合う摘要だけを選択肢にする
                CRefArray tmp = TekiyoArray;
                // Descriptions are narrowed by CTekiyoChooser to those matching the row's debit
                // and credit account IDs. An empty result leaves the previous popup list on the
                // field.
                CRefRec kari = txtkarikamoku[e.Index].getRefRec();
                CRefRec kashi = txtkashikamoku[e.Index].getRefRec();
                CRefArray tekiyoArrayExact = new CTekiyoChooser(tmp).getTekiyoArrayExact(kari == null ? null : kari.ID, null,
                        kashi == null ? null : kashi.ID, null);
                if ((tekiyoArrayExact != null) && (tekiyoArrayExact.size() > 0)) {
                    PopupListTekiyo = new CPopupRefSortList(this, tekiyoArrayExact, TmpDate);
                    txttekiyo[e.Index].setPopupList(PopupListTekiyo);
                }
            }
        }
        // 以下下部テキストボックス
        CDateRec TmpDateBtmB = getDenpyoDateBtmB();
        if (e.Source == txtKariKamokuBtmB) {
            if (KamokuArrayBtmB != null && KamokuArrayBtmB.size() > 0) {
                // Row B account popups also lay out the whole list in the master area with code 1.
                PopupListKamokuBtmB = new CActionPopupRefSortList(this, KamokuArrayBtmB, TmpDateBtmB);
                txtKariKamokuBtmB.setPopupList(PopupListKamokuBtmB);
                dispTextareaMst(KamokuArrayBtmB, 1);
            } else {
                // 科目なしエラーメッセージ処理
                txtKariKamokuBtmB.setText("");
                setErrMsgLabel(txtKariKamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(10));
            }
        } else if (e.Source == txtKashiKamokuBtmB) {
            if (KamokuArrayBtmB != null && KamokuArrayBtmB.size() > 0) {
                PopupListKamokuBtmB = new CActionPopupRefSortList(this, KamokuArrayBtmB, TmpDateBtmB);
                txtKashiKamokuBtmB.setPopupList(PopupListKamokuBtmB);
                dispTextareaMst(KamokuArrayBtmB, 1);
            } else {
                // 科目なしエラーメッセージ処理
                txtKashiKamokuBtmB.setText("");
                setErrMsgLabel(txtKashiKamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(10));
            }
        } else if (e.Source == txtKariHkamokuBtmB) {
            if (txtKariKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKariKamokuBtmB.getText()).equals("")
                    && txtKariHkamokuBtmB.getAcEditable()) {
                // 部門別補助科目検索チェック
                HKamokuArrayBtmB = CRefTables.getHojokamoku(txtKariKamokuBtmB.getRefRec().ID, TmpDateBtmB)
                        .canReferByBumon(RefTables, MySumBumonCDs);
                // Sub-accounts for row B depend on row B's account and date, and code 2 lays them
                // out.
                if ((HKamokuArrayBtmB != null) && (HKamokuArrayBtmB.size() > 0)) {
                    PopupListHKamokuBtmB = new CActionPopupRefSortList(this, HKamokuArrayBtmB, TmpDateBtmB);
                    txtKariHkamokuBtmB.setPopupList(PopupListHKamokuBtmB);
                    dispTextareaMst(HKamokuArrayBtmB, 2);
                } else {
                    txtKariHkamokuBtmB.setText("");
                    setErrMsgLabel(txtKariHkamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }
        } else if (e.Source == txtKashiHkamokuBtmB) {
            if (txtKashiKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKashiKamokuBtmB.getText()).equals("")
                    && txtKashiHkamokuBtmB.getAcEditable()) {
                // 部門別補助科目検索チェック
                HKamokuArrayBtmB = CRefTables.getHojokamoku(txtKashiKamokuBtmB.getRefRec().ID, TmpDateBtmB)
                        .canReferByBumon(RefTables, MySumBumonCDs);
                if ((HKamokuArrayBtmB != null) && (HKamokuArrayBtmB.size() > 0)) {
                    PopupListHKamokuBtmB = new CActionPopupRefSortList(this, HKamokuArrayBtmB, TmpDateBtmB);
                    txtKashiHkamokuBtmB.setPopupList(PopupListHKamokuBtmB);
                    dispTextareaMst(HKamokuArrayBtmB, 2);
                } else {
                    txtKashiHkamokuBtmB.setText("");
                    setErrMsgLabel(txtKashiHkamokuBtmB, CMessages.getMessage(9), CMessages.getMessage(11));
                }
            }
        } else if (e.Source == txtKariBumonBtmB) {
            if (txtKariKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKariKamokuBtmB.getText()).equals("")
                    && txtKariBumonBtmB.getAcEditable()) {
                // Departments for row B, laid out with code 3.
                BumonArrayBtmB = getValidInpBumonArray(CRefTables.getInpBumon());
                if ((BumonArrayBtmB != null) && (BumonArrayBtmB.size() > 0)) {
                    // 「その他」部門をリストに含める権限を持っているかチェック
                    if (InputRestrict.hasAllAuthority() && (BumonArrayBtmB != null)
                            && (MenuFrm.useSonotaBumon() == true)) {
                        //「その他」部門を追加
                        BumonArrayBtmB = BumonArrayBtmB.addSonotaInpBumon();
                    }

                    PopupListBumonBtmB = new CActionPopupRefSortList(this, BumonArrayBtmB, TmpDateBtmB);
                    txtKariBumonBtmB.setPopupList(PopupListBumonBtmB);
                    dispTextareaMst(BumonArrayBtmB, 3);
                } else {
                    txtKariBumonBtmB.setText("");
                    setErrMsgLabel(txtKariBumonBtmB, CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }
        } else if (e.Source == txtKashiBumonBtmB) {
            if (txtKashiKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKashiKamokuBtmB.getText()).equals("")
                    && txtKashiBumonBtmB.getAcEditable()) {
                BumonArrayBtmB = getValidInpBumonArray(CRefTables.getInpBumon());
                if ((BumonArrayBtmB != null) && (BumonArrayBtmB.size() > 0)) {
                    // 「その他」部門をリストに含める権限を持っているかチェック
                    if (InputRestrict.hasAllAuthority() && (BumonArrayBtmB != null)
                            && (MenuFrm.useSonotaBumon() == true)) {
                        //「その他」部門を追加
                        BumonArrayBtmB = BumonArrayBtmB.addSonotaInpBumon();
                    }

                    PopupListBumonBtmB = new CActionPopupRefSortList(this, BumonArrayBtmB, TmpDateBtmB);
                    txtKashiBumonBtmB.setPopupList(PopupListBumonBtmB);
                    dispTextareaMst(BumonArrayBtmB, 3);
                } else {
                    txtKashiBumonBtmB.setText("");
                    setErrMsgLabel(txtKashiBumonBtmB, CMessages.getMessage(9), CMessages.getMessage(12));
                }
            }
        } else if ((e.Source == txtKariTorihikiBtmB) || (e.Source == txtKashiTorihikiBtmB)) {
            CAcRefText targetSrc = null;
            CAcRefText targetKamoku = null;
            CAcRefText targetHkamoku = null;
            if (e.Source == txtKariTorihikiBtmB) {
              targetSrc = this.txtKariTorihikiBtmB;
              targetKamoku = this.txtKariKamokuBtmB;
              targetHkamoku = this.txtKariHkamokuBtmB;
            }
            else {
              targetSrc = txtKashiTorihikiBtmB;
              targetKamoku = txtKashiKamokuBtmB;
              targetHkamoku = txtKashiHkamokuBtmB;
            }
            //科目・補助科目のどっちかが取引先単位の場合
            if (hasTorihiki((CKamokuRec) targetKamoku.getRefRec(), (CHojokamokuRec) targetHkamoku.getRefRec())
                    && targetSrc.getAcEditable()) {
                // Partners for row B, laid out with code 4.
                BzTorihikiArrayBtmB = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
                if ((BzTorihikiArrayBtmB != null) && (BzTorihikiArrayBtmB.getSize() != 0)) {
                    PopupListBzTorihikiBtmB = new CActionPopupRefSortList(this, BzTorihikiArrayBtmB, TmpDateBtmB);
                    targetSrc.setPopupList(PopupListBzTorihikiBtmB);
                    dispTextareaMst(BzTorihikiArrayBtmB, 4);
                } else {
                    if (isTorihikiZanKanri()) {
                        setErrMsgLabel(targetSrc, CMessages.getMessage(185), "");
                    }
                }
            }
        } else if (e.Source == txtZeikbnBtmB) {
            if (!CSjis.AcTrim(txtDendtBtmB.getText()).equals("") && txtZeikbnBtmB.getAcEditable()) {
                if ((ZeikbnArrayBtmB != null) && (ZeikbnArrayBtmB.size() > 0)) {
                    // Tax classes for row B need a date in row B, and code 5 lays them out.
                    PopupListZeikbnBtmB = new CActionPopupRefSortList(this, ZeikbnArrayBtmB, TmpDateBtmB);
                    txtZeikbnBtmB.setPopupList(PopupListZeikbnBtmB);
                    dispTextareaMst(ZeikbnArrayBtmB, 5);
                } else {
                    txtZeikbnBtmB.setText("");
                    setErrMsgLabel(txtZeikbnBtmB, CMessages.getMessage(9), CMessages.getMessage(13));
                }
            }
        } else if (e.Source == txtTekiyoBtmB2) {
            // Focusing the helper field empties it, so its text is new input to append.
            txtTekiyoBtmB2.setText("");
            if ((TekiyoArrayBtmB != null) && (TekiyoArrayBtmB.size() > 0)) {
                // 借方・貸方科目に合う摘要だけを選択肢にする
                CRefArray tmp = TekiyoArrayBtmB;
                CRefRec kari = txtKariKamokuBtmB.getRefRec();
                CRefRec kashi = txtKashiKamokuBtmB.getRefRec();
                // Descriptions for row B are narrowed to row B's accounts and laid out with code
                // 6.
                CRefArray tekiyoArrayExact = new CTekiyoChooser(tmp).getTekiyoArrayExact(kari == null ? null : kari.ID, null,
                        kashi == null ? null : kashi.ID, null);
                if ((tekiyoArrayExact != null) && (tekiyoArrayExact.size() > 0)) {
                    PopupListTekiyoBtmB = new CActionPopupRefSortList(this, tekiyoArrayExact, TmpDateBtmB);
                    txtTekiyoBtmB2.setPopupList(PopupListTekiyoBtmB);
                    dispTextareaMst(tekiyoArrayExact, 6);
                }
            }
        } else if (e.Source == txtTekiyoBtmB) {
            // キャレットを末尾に移し、選択を解除する
            int length = txtTekiyoBtmB.getText().length();
            // The caret goes to the end with no selection, so typing appends to the existing
            // description.
            txtTekiyoBtmB.setCaretPosition(length);
            txtTekiyoBtmB.setSelectionStart(length);
            txtTekiyoBtmB.setSelectionEnd(length);
            txtTekiyoBtmB2.setText("");
        }
        // Button states are refreshed because F6's icon and several enable states depend on the
        // focused field.
        btnControl();

    }

/*********************************************
 * 画面リスト表示機能追加用のメソッド
 *********************************************/

	// マスタレコード表示領域表示メソッド
	private void dispTextareaMst( CRefArray array , int row ) {
		// マスタの取り出し
		if( array == null )
		{
			return ;
		}

		// 1列あたりの表示マスタ数
		int maxCol = 0;

		// キー部分のバイト数
		int fillKeyLen = 0;

		// 名称部分のバイト数
		int fillMeisyoLen = 0;

		// Layout for each row code that onFocusGetShori passes: 1 accounts, 2 sub-accounts, 3
		// departments, 4 partners, 5 tax classes, 6 descriptions. Each entry is its key padded to
		// fillKeyLen, one space and its name padded to fillMeisyoLen + 4, and every maxCol entries
		// end a line.
		switch( row ){
			case 1:		// 科目
				// キー部分の文字数を指定する
				fillKeyLen = 8;
				// 名称部分の文字数を指定する
				fillMeisyoLen = 16;
				// １行あたりの表記マスタ数
				maxCol = 4;
				break;

			case 2:		// 部門
				// キー部分の文字数を指定する
				fillKeyLen = 9;
				// 名称部分の文字数を指定する
				fillMeisyoLen = 16;
				// １行あたりの表記マスタ数
				maxCol = 4;
				break;

			case 3:		// 取引先
				// キー部分の文字数を指定する
				fillKeyLen = 8;
				// 名称部分の文字数を指定する
				fillMeisyoLen = 14;
				// １行あたりの表記マスタ数
				maxCol = 5;
				break;

			case 4:		// 種類
				// キー部分の文字数を指定する
				fillKeyLen = 12;
				// 名称部分の文字数を指定する
				fillMeisyoLen = 30;
				// １行あたりの表記マスタ数
				maxCol = 2;
				break;

			case 5:		// 消費税
				// キー部分の文字数を指定する
				fillKeyLen = 8;
				// 名称部分の文字数を指定する
				fillMeisyoLen = 10;
				// １行あたりの表記マスタ数
				maxCol = 6;
				break;

			case 6:		// 計算区分
				// キー部分の文字数を指定する
				fillKeyLen = 8;
				// 名称部分の文字数を指定する
				fillMeisyoLen = 10;
				// １行あたりの表記マスタ数
				maxCol = 5;
				break;
		}

		// マスタレコードの個数
		int count = 0;

		// 指定日付でのマスタ配列を作成する
		CRefRec[] masterArray = null;
		CRefRec rec;

		Object keyObj = null;

		// 入力する伝票日付を取得する(名称の範囲がこれになる）
		CDateRec specDate = getDenpyoDateBtmB();

		int  arrayCount = array.getSize();
		masterArray = new CRefRec[ arrayCount ];
		for( int index = 0; index < arrayCount; index++ )
		{
			// Records not valid on row B's date, or not usable from it (canUseInRange non-zero),
			// are left out. masterArray keeps only count filled entries, so the sorts and the loop
			// below stop at count.
			rec = array.get( index );

			// 指定日付が有効期間に存在しなければ次のデータを読み込む
			if( !rec.inRange( specDate ) )
			{
				continue;
			}
			// 指定日付以降有効であることを確認する
			if( rec.canUseInRange( specDate ) != 0 )
			{
				continue;
			}
			masterArray[ count++ ] = rec;
		}
		// キーコード順にソートする
		Arrays.sort( masterArray , 0,  count ,new Comparator(){
			// 比較メソッド
			public int compare( Object obj1 , Object obj2 ) {
				// 引数の変換(CRefRec)
				CRefRec rec1 = (CRefRec) obj1;
				CRefRec rec2 = (CRefRec) obj2;

				// First sort by key (compareTo mode 1). Accounts are then sorted again with mode 7
				// so they come out grouped for the headings below.
				return rec1.compareTo( rec2 , 1 );
			}
		});
		// 科目は科目グループ順に並べる
		if (row == 1)
		{
			// ソートする
			Arrays.sort( masterArray , 0,  count ,new Comparator(){
				// 比較メソッド
				public int compare( Object obj1 , Object obj2 ) {
					// 引数の変換(CKamokuRec)
					CKamokuRec rec1 = (CKamokuRec) obj1;
					CKamokuRec rec2 = (CKamokuRec) obj2;

					return rec1.compareTo(rec2 , 7);
				}
			});

		}

		// マスタデータリスト作成
		// 科目グループ階層リスト
		CRefArray hierarchyArray = CRefTables.getKamokuGrp();

		// 科目グループ表題フラグ
		String parentID = null;

		// 階層情報
		CKamokuGrpRec groupRec;

		// 改行マスターカウント
		int mastCount = 0;

		// ＤＢから読み込んだ値を設定する
		StringBuffer work = new StringBuffer();
		for( int i = 0; i < count ; i++ ) {
			rec = masterArray[ i ];

			if( row == 1 ) {
				// Each account's group is walked up until its parent ID is "000000", which gives
				// the top group. A new top group starts a fresh line with a 【name】 heading and
				// resets the column count.
				groupRec = (CKamokuGrpRec) hierarchyArray.get(((CKamokuRec)rec).KamokuGrpID);

				// 最上位の親に達するまで辿る
				String myID;
			    CKamokuGrpRec nextRec = null;

			    while (true) {
			    	myID = groupRec.getParentID();

			    	if (myID.equals("000000")) {
			    		break;
			    	}else{
			    		groupRec = (CKamokuGrpRec) hierarchyArray.get(myID);
			    	}
			    }

		    	if(groupRec != null){
					if(!groupRec.getMyID().equals(parentID)){
						// The open line is ended first unless it has just ended. For example, with
						// maxCol 4 a newline is added after 6 entries but not after 8.
						if ( mastCount != 0 && mastCount % maxCol != 0 )
						{
							work.append( "\n" );
						}
						work.append( "【" + groupRec.HyojiMeisho +  "】" );
						work.append( "\n" );
						parentID = groupRec.getMyID();
						mastCount = 0;
					}
		    	}
			}
			// キー部分追加
			work.append( CSjis.LeftPad( rec.NumberKey , fillKeyLen ));

			// スペースを挿入する
			work.append( " " );

			// 名称
			String work2 = rec.HyojiMeisho;

			// 名称が表示文字数をこえたらカット
			if ( row == 6 && work2.length() > fillMeisyoLen )
			{
				// Only descriptions (code 6) are cut to the name width. Longer names of other
				// kinds run past their column.
				work2 = work2.substring( 0,fillMeisyoLen);
			}

			work.append( CSjis.RightPad( work2 , fillMeisyoLen + 4) );

			// マスタカウントをインクリメントする
			mastCount++;

			// カラム数の数に追加された場合は改行を付加する
			if( ( mastCount % maxCol ) == 0 )
			{
				// For example, with maxCol 4 a newline follows the 4th, 8th and 12th entry.
				work.append( "\n" );
			}
		}

		// 最終的にWorkバックアップに格納する
		txtareaMstData = work.toString();

		// 表示領域に設定する
		txtareaMst.setText( txtareaMstData );

		// 表示位置を一番上にする
		txtareaMst.setCaretPosition( 0 ) ;
	}

	// イベント処理(フォーカスロストをチェックする)
	protected void onFocusLostShori( SyreLiaEvent event ) {
		// 親クラスの処理を呼び出す
		super.onFocusLostShori( event );

		// 下部の箇所はすべて表示領域をクリアする
		if( event.Source == txtKariKamokuBtmB		|| event.Source == txtKashiKamokuBtmB
			|| event.Source == txtKariHkamokuBtmB	|| event.Source == txtKashiHkamokuBtmB
			|| event.Source == txtKariBumonBtmB		|| event.Source == txtKashiBumonBtmB
			|| event.Source == txtKariTorihikiBtmB	|| event.Source == txtKashiTorihikiBtmB
			|| event.Source == txtZeikbnBtmB		|| event.Source == txtTekiyoBtmB2 )
		{
			// Leaving any row B field that fills the master area empties it.
			txtareaMst.setText( "" );
		}
	}

/****************************************************************
 * 画面表示に関するメソッド群
 ****************************************************************/

	// 初期状態表示関数
	protected void setFirststate() {
		// Resets to reference mode with nothing displayed and empty header dates, loads year info
		// for the processing date, and focuses that date's month button.
		IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();

		IsHyoji = false;
		ExecMode = MODE_REFERENCE;

		setModified(false);
		clearFocusedLine();
		btnControl();

		HeaderSttDate = null;
 		HeaderEndDate = null;

 		// 年度情報
 		CurrentNendo = NendoInfo.getCurrentNendo();
 		// Both years are needed for the sixteen month buttons. setInfoOfAcNendo(true) then tries
 		// the start field's text and falls back to the processing date.
 		NextNendo = NendoInfo.getAcNendo( CurrentNendo.KiNo + 1 );
 		// 月度情報を設定する
 		setInfoOfAcNendo( true );
 		// 入力ボタンの状態設定を行う
 		setNyuryokuBtnEnabled();
 		// 上部月度部を設定する
 		setHeadGatsudoLiteral();

 		// ENTER on the end date jumps to 表示 until checkHeaderDate finds an error.
 		isOkEndDendt = true;

 		// 部門デフォルトをセットする
 		setExDefBumon();

 		// 検索ボタンをＯＦＦ
 		tgbKensaku.setSelected(false);

		dispContents(TopIndex[Bodysu]);
		setFocusGatsudoBtn();
	}

	// ＤＢからレコードを読み込む
	protected int readMyArrayfromSvr() throws CAcException {
		// Rebuilds MySelInfo from the header and, while the search toggle is on, from the detail
		// conditions.
		setSelInfoFromHeader();

		setStartThread();
		int dbrecord = 0;
		isReadEnded = false;

		// クリアと初期化処理
		MyArray.clear();
		// initializeDenpyo runs once per frame, before the first read.
		if (!InitFlg)
		{
			InitFlg = true;
			MyArray.initializeDenpyo();
		}
		// Reads with locking in modify mode, passing MaxMeisai. The array may still be receiving
		// after this returns, which is what the thread listener and isReadEnded track.
		dbrecord = MyArray.read( (CSelInfo)MySelInfo, ExecMode == MODE_MODIFY, MaxMeisai);
		return dbrecord;
	}

	// 画面コンポーネントに表示させる伝票明細データをセットする
	protected void dispContents( int TopDenpyo ) {
		// フォーカスを一時的に外す
		JComponent lastComponent = pnlFG.fakeFocusLost();

		// 初期化
		if ( ExecMode == MODE_REFERENCE )
		{
			// The whole grid's mode is set first. dispLine may then switch single rows according
			// to record status.
			pnlFG.changeMode( false, CAcConstant.COLOR_RMODECHAR );
		}
		else
		{
			pnlFG.changeMode( true, CAcConstant.COLOR_MMODECHAR );
		}

		TopIndex[Bodysu] = TopDenpyo;
		// maxIndex is read only once, so every screen row at or past it appends one new blank
		// record. For example, with 3 records from top 0, rows 3 to 6 each get a new blank.
		int maxIndex = MyArray.getMaxIndex();

		for ( int i=0; i<MaxMeisai; i++)
		{
			int	l = i + TopIndex[Bodysu];
			if (l < maxIndex) {
				CDenpyoRecTanshiki denpyo = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(l);
				if (!denpyo.isBlank()) {
					// 伝票データがあるとき
					dispLine(i , denpyo);
				} else {
					// 伝票データがないとき
					dispBlankLine(i , denpyo);
				}
			} else {
				CDenpyoRecTanshiki deno = new CDenpyoRecTanshiki();
				setDenpyoLine(deno);
				MyArray.add(deno);
				dispBlankLine(i , deno);
			}
		}

		// MyArrayBtm is topped up to two records, index 0 for row A and index 1 for row B, which
		// onConfirmShori and the lock toggles read.
		int maxIndexBtm = MyArrayBtm.getMaxIndex();

		for ( int i=0; i<2; i++)
		{
			if ( i >= maxIndexBtm ) {
				CDenpyoRecTanshiki deno = new CDenpyoRecTanshiki();
				setDenpyoLine(deno);
				MyArrayBtm.add(deno);
			}
		}

		set();
		// フォーカスを元に戻す
		pnlFG.fakeFocusGain(lastComponent);
	}

	// 伝票明細を画面に表示させる
	protected void dispLine(int index , CDenpyoRecTanshiki deno) {

		int recStatus;
		boolean focusModeChg = false;

		// In an editable mode, READ_ONLY records are shown read-only and all others editable.
		// focusModeChg remembers the editable case for the date colour.
		if ( isModifiableMode() ) {
			// 更新モードの場合のみ

			// 状態でモードを切り替える
			recStatus = deno.getStatus();
			if ( recStatus == CAcRec.READ_ONLY ) {
				pnlFG.changeMode( index, false, CAcConstant.COLOR_RMODECHAR);
			} else {
				// それ以外の状態の場合
				pnlFG.changeMode( index, true, CAcConstant.COLOR_MMODECHAR );
				focusModeChg = true;
			}
		}

		CShiwake kShiwake = deno.DenLine.Karikata;
		CShiwake sShiwake = deno.DenLine.Kashikata;
		// 付箋
		CFusenRec fusen = deno.DenLine.Fusen;

		// Icon index 0 means no fusen or a Style below 0; otherwise the index is Style + 2, so
		// Style 1 shows IMAGE_FUSEN_S[3].
		if( fusen == null || fusen.Style <= -1 )
		{
			btnfusen[index].setIcon( CAcConstant.IMAGE_FUSEN_S[0] );
		}
		else
		{
			if( fusen.Style > -1 )
			{
				short fstyle = fusen.Style;
				btnfusen[index].setIcon( CAcConstant.IMAGE_FUSEN_S[fstyle + 2] );
			}
		}

		// 日付
		if( deno.DenDate != null ) {
			// 決算データのとき
			if ( deno.isKessan ) {
				// Settlement slips show their month record's name instead of a date and carry that
				// record as the field's RefRec.
				CAcNendoInfo.CGatudoRec gatudoRec;
				gatudoRec = (CAcNendoInfo.CGatudoRec)getGatsudoRefRec( deno.DenDate );
				txtdendt[index].setRefRec( gatudoRec );
				txtdendt[index].setText( gatudoRec.HyojiMeisho );
			} else {
				txtdendt[index].setRefRec( null );
				txtdendt[index].setText( deno.DenDate.format());
			}
		} else {
			txtdendt[index].setRefRec( null );
			txtdendt[index].setText("");
		}

		if ( focusModeChg ) {
			// Settlement dates keep the read-mode colour even on editable rows.
			txtdendt[index].setForeground(deno.isKessan ? CAcConstant.COLOR_RMODECHAR : CAcConstant.COLOR_MMODECHAR);
		} else {
			txtdendt[index].setForeground(CAcConstant.COLOR_RMODECHAR);
		}

		txtdenno[index].setForeground(CAcConstant.COLOR_RMODECHAR);
		// 伝票番号
		if( deno.DenNo != 0) {
			txtdenno[index].setText( String.valueOf( deno.DenNo));
		} else {
			txtdenno[index].setText("");
		}
		// 借方科目
		if( kShiwake.Kamoku != null )
		{
			// 科目(名称)
			txtkarikamoku[index].setText( kShiwake.Kamoku.HyojiMeisho );
			// The income-expense item is looked up by account ID, with true for the debit side and
			// false for the credit side.
			txtkarikamoku[index].setRefRec( kShiwake.Kamoku );
			// 集出科目を表示する
			CShushiItemRec shushiItemRec
				= ( (CShushiItemArray) ShushiKamokuArray ).getShushiItemRec( kShiwake.KamokuID , true );
			// 対象レコードが存在すれば表示する
			if( shushiItemRec != null ) {
				// 集出科目の表示文字列を取得し設定する
				String dispString = shushiItemRec.getDispString();
				txtkarishushikamoku[index].setText( dispString );
			} else {
				txtkarishushikamoku[index].setText( "" );
			}

		} else {
			txtkarikamoku[index].setText("");
			txtkarikamoku[index].setRefRec( null );
			txtkarishushikamoku[index].setText( "" );
		}
		// 貸方科目
		if( sShiwake.Kamoku != null ) {
			// 科目(名称)
			txtkashikamoku[index].setText( sShiwake.Kamoku.HyojiMeisho );
			txtkashikamoku[index].setRefRec( sShiwake.Kamoku );
			// 集出科目を表示する
			CShushiItemRec shushiItemRec
				= ( (CShushiItemArray) ShushiKamokuArray ).getShushiItemRec( sShiwake.KamokuID , false );
			// 対象レコードが存在すれば表示する
			if( shushiItemRec != null ) {
				// 集出科目の表示文字列を取得し設定する
				String dispString = shushiItemRec.getDispString();
				txtkashishushikamoku[index].setText( dispString );
			} else {
				txtkashishushikamoku[index].setText( "" );
			}

		} else {
			txtkashikamoku[index].setText("");
			txtkashikamoku[index].setRefRec( null );
			txtkashishushikamoku[index].setText( "" );
		}
		// 借方補助科目
		if( kShiwake.Hojokamoku != null ) {
			// 補助科目(名称)
			txtkarihkamoku[index].setText( kShiwake.Hojokamoku.HyojiMeisho );
			txtkarihkamoku[index].setRefRec( kShiwake.Hojokamoku );
		} else {
			txtkarihkamoku[index].setText("");
			txtkarihkamoku[index].setRefRec( null );
		}
		// 貸方補助科目
		if( sShiwake.Hojokamoku != null ) {
			// 補助科目(名称)
			txtkashihkamoku[index].setText( sShiwake.Hojokamoku.HyojiMeisho );
			txtkashihkamoku[index].setRefRec( sShiwake.Hojokamoku );
		} else {
			txtkashihkamoku[index].setText("");
			txtkashihkamoku[index].setRefRec( null );
		}

		// 借方部門
		if( kShiwake.Bumon != null ) {
			// 部門(名称)
			txtkaribumon[index].setText( kShiwake.Bumon.HyojiMeisho );
			txtkaribumon[index].setRefRec( kShiwake.Bumon );
		} else {
			txtkaribumon[index].setText("");
			txtkaribumon[index].setRefRec( null );
		}
		// 貸方部門
		if( sShiwake.Bumon != null ) {
			// 部門(名称)
			txtkashibumon[index].setText( sShiwake.Bumon.HyojiMeisho );
			txtkashibumon[index].setRefRec( sShiwake.Bumon );
		} else {
			txtkashibumon[index].setText("");
			txtkashibumon[index].setRefRec( null );
		}

		// 借方取引先
		if ( isTorihikiZanKanri() ) {
			if( kShiwake.BzTorihiki != null ) {
				// 取引先(名称)
				if (CBzTorihikisakiRec.isSonota(kShiwake.BzTorihiki.ID)) {
					// For the その他 partner, the slip's own BzTorihikiText is shown rather than the
					// master name.
					txtkaritorihiki[index].setText( kShiwake.BzTorihikiText );
				} else {
					txtkaritorihiki[index].setText( kShiwake.BzTorihiki.HyojiMeisho );
				}
				txtkaritorihiki[index].setRefRec( kShiwake.BzTorihiki );
			} else {
				txtkaritorihiki[index].setText("");
				txtkaritorihiki[index].setRefRec( null );
			}
		} else {
			// Without balance management the partner is free text and is shown as stored.
			txtkaritorihiki[index].setText( kShiwake.BzTorihikiText );
			txtkaritorihiki[index].setRefRec( null );
		}

		// 貸方取引先
		if ( isTorihikiZanKanri() ) {
			if( sShiwake.BzTorihiki != null ) {
				// 取引先(名称)
				if (CBzTorihikisakiRec.isSonota(sShiwake.BzTorihiki.ID)) {
					txtkashitorihiki[index].setText( sShiwake.BzTorihikiText );
				} else {
					txtkashitorihiki[index].setText( sShiwake.BzTorihiki.HyojiMeisho );
				}
				txtkashitorihiki[index].setRefRec( sShiwake.BzTorihiki );
			} else {
				txtkashitorihiki[index].setText("");
				txtkashitorihiki[index].setRefRec( null );
			}
		} else {
			txtkashitorihiki[index].setText( sShiwake.BzTorihikiText );
			txtkashitorihiki[index].setRefRec( null );
		}
		// 摘要
		CShiwake shiwake = deno.TanshikiShiwake;
		// A description master takes precedence over free text; without a master, TekiyoText is
		// shown.
		if( shiwake.Tekiyo != null ) {
			if( shiwake.Tekiyo == null || shiwake.Tekiyo.equals("")) {
				txttekiyo[index].setText("");
			} else{
				txttekiyo[index].setText( shiwake.Tekiyo.HyojiMeisho );
			}
			txttekiyo[index].setRefRec( shiwake.Tekiyo );
		} else {
			if( shiwake.TekiyoText == null || shiwake.TekiyoText.equals("")) {
				txttekiyo[index].setText("");
			} else{
				txttekiyo[index].setText( shiwake.TekiyoText );
			}
			txttekiyo[index].setRefRec( null );
		}

		// 税区分
		if (shiwake.ZeiKbn != null)
		{
			txtzeikbn[index].setText(shiwake.ZeiKbn.HyojiMeisho);
			txtzeikbn[index].setRefRec(shiwake.ZeiKbn);
		}
		else
		{
			txtzeikbn[index].setText("");
			txtzeikbn[index].setRefRec(null);
		}

		// 税額
		txtzeigaku[index].setLong( shiwake.Shohizei );

		// 内税
		uchizeiDisp(txtzeigaku[index] , shiwake);

		// 科目金額
		txtkingaku[index].setLong( shiwake.Kingaku );

		// 集出チェック
		chkshushi[index].setSelected( shiwake.ShushiFlg );

		// 内部取引選択
		cmbnaibutori[index].setModel( new DefaultComboBoxModel( CCmConstant.NaibuTorihikiList ) );
		// The model is replaced before selecting, so NaibuToriKB must be a valid index into
		// NaibuTorihikiList.
		cmbnaibutori[index].setSelectedIndex(shiwake.NaibuToriKB);

		// 対象外明細に見せるためのカラーリング処理共通
		dispMeisaiCheck(index , deno);

		// モードに合わせて表示非表示の変更を加える関数
		setVisibleByMode( index );
	}

    /***********************************************************************
        処理名： dispLineBtmA()
とりひき可変対応    txtKariTorihiki,txtKashiTorihiki 影響あり
        処理内容：各テキスト、コンボボックス等に 登録されたものを渡す。
        返り値： なし
        引数：      rec  表示する伝票
    ************************************************************************/
    private void dispLineBtmA(CDenpyoArray.CDenpyoRecTanshiki rec)
    {

        boolean blackFlg;
        CShiwake  sw;
        CShiwake  kari = rec.DenLine.Karikata;      //借方
        CShiwake  kashi = rec.DenLine.Kashikata;    //貸方

        blackFlg = false;

        if (rec.DenDate != null )
        {
            if (rec.isKessan)
            {
                CAcNendoInfo.CGatudoRec gRec =
                    (CAcNendoInfo.CGatudoRec)getGatsudoRefRec( rec.DenDate );

                txtDendtBtmA.setRefRec(gRec);
                txtDendtBtmA.setText(gRec.HyojiMeisho);
            }
            else
            {
                txtDendtBtmA.setRefRec(null);
                txtDendtBtmA.setText(rec.DenDate.format());
            }
        }
        else
        {
            txtDendtBtmA.setRefRec(null);
            txtDendtBtmA.setText("");
        }

        if (blackFlg)
            txtDendtBtmA.setForeground(rec.isKessan ? CAcConstant.COLOR_RMODECHAR : CAcConstant.COLOR_MMODECHAR);
        else
            txtDendtBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);

        if (kari.Kamoku != null)
        {
            txtKariKamokuBtmA.setText(kari.Kamoku.HyojiMeisho);
            txtKariKamokuBtmA.setRefRec(kari.Kamoku);

            CShushiItemRec sRec = ((CShushiItemArray) (Object) ShushiKamokuArray).getShushiItemRec( kari.KamokuID, true );

            if (sRec != null) {
                txtKariShushiKamokuBtmA.setText(sRec.getDispString());
            } else {
                txtKariShushiKamokuBtmA.setText("");
            }
        } else {
            txtKariKamokuBtmA.setText("");
            txtKariKamokuBtmA.setRefRec(null);
            txtKariShushiKamokuBtmA.setText("");
        }
        if (kashi.Kamoku != null)
        {
            txtKashiKamokuBtmA.setText(kashi.Kamoku.HyojiMeisho);
            txtKashiKamokuBtmA.setRefRec(kashi.Kamoku);
            CShushiItemRec sRec = ((CShushiItemArray) (Object) ShushiKamokuArray).getShushiItemRec( kashi.KamokuID, false );

            if (sRec != null) {
                txtKashiShushiKamokuBtmA.setText(sRec.getDispString());
            } else {
                txtKashiShushiKamokuBtmA.setText("");
            }
        } else {
            txtKashiKamokuBtmA.setText("");
            txtKashiKamokuBtmA.setRefRec(null);
            txtKashiShushiKamokuBtmA.setText("");
        }

        if (kari.Hojokamoku != null)
        {
            txtKariHkamokuBtmA.setText(kari.Hojokamoku.HyojiMeisho);
            txtKariHkamokuBtmA.setRefRec(kari.Hojokamoku);
        }
        else
        {
            txtKariHkamokuBtmA.setText("");
            txtKariHkamokuBtmA.setRefRec(null);
        }
        if (kashi.Hojokamoku != null)
        {
            txtKashiHkamokuBtmA.setText(kashi.Hojokamoku.HyojiMeisho);
            txtKashiHkamokuBtmA.setRefRec(kashi.Hojokamoku);
        }
        else
        {
            txtKashiHkamokuBtmA.setText("");
            txtKashiHkamokuBtmA.setRefRec(null);
        }

        if (kari.Bumon != null) {
            txtKariBumonBtmA.setText(kari.Bumon.HyojiMeisho);
            txtKariBumonBtmA.setRefRec(kari.Bumon);
        } else {
            txtKariBumonBtmA.setText("");
            txtKariBumonBtmA.setRefRec(null);
        }
        if (kashi.Bumon != null) {
            txtKashiBumonBtmA.setText(kashi.Bumon.HyojiMeisho);
            txtKashiBumonBtmA.setRefRec(kashi.Bumon);
        } else {
            txtKashiBumonBtmA.setText("");
            txtKashiBumonBtmA.setRefRec(null);
        }

        if (isTorihikiZanKanri()) {
            if (kari.BzTorihiki != null) {
                if (CBzTorihikisakiRec.isSonota(kari.BzTorihiki.ID))

                    txtKariTorihikiBtmA.setText(kari.BzTorihikiText);

                else
                    txtKariTorihikiBtmA.setText(kari.BzTorihiki.HyojiMeisho);

                txtKariTorihikiBtmA.setRefRec(kari.BzTorihiki);
            } else {
                txtKariTorihikiBtmA.setText("");
                txtKariTorihikiBtmA.setRefRec(null);
            }
        } else {
            txtKariTorihikiBtmA.setText(kari.BzTorihikiText);
            txtKariTorihikiBtmA.setRefRec(null);
        }

        if (isTorihikiZanKanri()) {
            if (kashi.BzTorihiki != null) {
                if (CBzTorihikisakiRec.isSonota(kashi.BzTorihiki.ID))
                    txtKashiTorihikiBtmA.setText(kashi.BzTorihikiText);
                else
                    txtKashiTorihikiBtmA.setText(kashi.BzTorihiki.HyojiMeisho);

                txtKashiTorihikiBtmA.setRefRec(kashi.BzTorihiki);
            } else {
                txtKashiTorihikiBtmA.setText("");
                txtKashiTorihikiBtmA.setRefRec(null);
            }
        } else {
            txtKashiTorihikiBtmA.setText(kashi.BzTorihikiText);
            txtKashiTorihikiBtmA.setRefRec(null);
        }
        /*******************************************/
        sw = rec.TanshikiShiwake;
        if (sw.Tekiyo != null)
        {
            if ((sw.Tekiyo != null) && (sw.Tekiyo.equals("") == false))
                txtTekiyoBtmA.setText(sw.Tekiyo.HyojiMeisho);
            else
                txtTekiyoBtmA.setText("");

            txtTekiyoBtmA.setRefRec(sw.Tekiyo);
        }
        else
        {
            if ((sw.TekiyoText != null) && (sw.TekiyoText.equals("") == false))
                 txtTekiyoBtmA.setText( sw.TekiyoText ) ;
            else
                txtTekiyoBtmA.setText("");

            txtTekiyoBtmA.setRefRec(null);
        }

        if (sw.ZeiKbn != null)                                          //税区分があればテキスト
        {
            txtZeikbnBtmA.setText(sw.ZeiKbn.HyojiMeisho);
            txtZeikbnBtmA.setRefRec(sw.ZeiKbn);
        }
        else
        {
            txtZeikbnBtmA.setText("");
            txtZeikbnBtmA.setRefRec(null);
        }

        txtZeigakuBtmA.setLong(sw.Shohizei);                            //消費税
        uchizeiDisp(txtZeigakuBtmA, sw);
        txtKingakuBtmA.setLong(sw.Kingaku);                             //金額

        chkShushiBtmA.setSelected(sw.ShushiFlg);
        cmbNaibuToriBtmA.setSelectedIndex( sw.NaibuToriKB );

    }

    /***********************************************************************
        処理名： dispLineBtmB()
        処理内容：実行モードに応じて各項目の編集可否を設定し、空白にする。
        返り値： なし
        引数：      なし
    ************************************************************************/
    private void dispLineBtmB()
    {
        // Row B is editable in new and modify modes and read-only in reference mode, and it is
        // blanked either way.
        boolean enabl = (ExecMode != MODE_REFERENCE);

        txtDendtBtmB.setEditable(enabl);
        txtKariKamokuBtmB.setEditable(enabl);           //借方・科目
        txtKariHkamokuBtmB.setEditable(enabl);          //借方・補助科目
        txtKariBumonBtmB.setEditable(enabl);            //借方・部門
        txtKariTorihikiBtmB.setEditable(enabl);         //借方・取引先
        txtKashiKamokuBtmB.setEditable(enabl);          //貸方・科目
        txtKashiHkamokuBtmB.setEditable(enabl);         //貸方・補助科目
        txtKashiBumonBtmB.setEditable(enabl);           //貸方・部門
        txtKashiTorihikiBtmB.setEditable(enabl);        //貸方・取引先
        txtZeikbnBtmB.setEditable(enabl);               //税区分
        txtKingakuBtmB.setEditable(enabl);              //金額
        txtZeigakuBtmB.setEditable(enabl);              //税額

        txtTekiyoBtmB2.setEditable(enabl);              //摘要（特殊仕訳のみ）
        txtTekiyoBtmB.setEditable(enabl);               //摘要

        chkShushiBtmB.setEnabled(enabl);
        cmbNaibuToriBtmB.setEnabled(enabl);


        blankEachItemsBtmB();
    }

    /***********************************************************************
        処理名： dispBlankLine
        処理内容：指定行のフィールド（テキスト）を空白を表示
        返り値： なし
        引数：      lineNo  行番号
                    rec     伝票
    ************************************************************************/
    protected void dispBlankLine(int lineNo, CDenpyoArray.CDenpyoRecTanshiki rec) {
        blankEachItems(lineNo);           // 行間の空白チェック＆表示
        // A blank record's fusen is read from its first Meisai line, so a fusen attached to an
        // empty row still shows.
        CFusenRec fusen = ((CDenpyoLine)rec.Meisai.elementAt(0)).Fusen;
        if (fusen != null && fusen.Style > -1) {
            if (fusen.Style > -1) {
                short  style = fusen.Style;
                btnfusen[lineNo].setIcon(CAcConstant.IMAGE_FUSEN_S[style+2]);
            }
        } else {
            btnfusen[lineNo].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
        }
        dispMeisaiCheck(lineNo, rec);     // 行間の黒字・赤字等をセット
        setVisibleByMode(lineNo);

    }

	/**
	 * 表示モードに従って各項目の位置などを調整する。
	 * @param row 画面上の行位置
	 */
	private void setVisibleByMode(int row) {
		int kamokuW = 0,shushiW = 0;
		int hkamokuW = 0, bumonW = 0, torihikiW = 0;
		int zeikbnW = 0, tekiyoW = 0;
		int kashiKamokuX = 0,kariShushiX = 0,kashiShushiX = 0,dummy12 = 0,dummy13 = 0;
		int dummy14 = 0,kariHkamokuX = 0,kashiHkamokuX = 0,kariBumonX = 0,kashiBumonX = 0;
		int kariTorihikiX = 0, kashiTorihikiX = 0, zeikbnX = 0, dummy21 = 0, dummy22 = 0;
		boolean hkamoku_flag = false, bumon_flag = false, torihiki_flag = false;
		boolean naibuTori_flag = false;

		// Widths and x positions for each display mode. Each field's x is the previous field's x
		// plus its width plus 2, starting from the debit caption's x.
		switch ( mDspMode ) {
		case 1:
			kamokuW = 50;
			shushiW = 50;
			// Mode 1 example, with the caption at x 167: debit items at 219, credit account at
			// 271, credit items at 323 and tax class at 375, then amount at 451, tax at 552,
			// description at 653 and the flag at 876.
			kariShushiX = lblKariKamokuMdl.getX() + kamokuW + 2;
			kashiKamokuX = kariShushiX + kamokuW + 2;
			kashiShushiX = kashiKamokuX + kamokuW + 2;
			zeikbnX = kashiShushiX + kamokuW + 2;
			zeikbnW = 74;
			tekiyoW = 221;
			naibuTori_flag = true;
			break;
		case 2:
			// Mode 2 adds sub-accounts 102 px wide: debit sub-account at 271, credit account at
			// 375, credit items at 427, credit sub-account at 479 and tax class at 583.
			hkamoku_flag = true;
			naibuTori_flag = false;
			kamokuW = 50;
			shushiW = 50;
			hkamokuW = 102;
			zeikbnW = 74;
			kariShushiX = lblKariKamokuMdl.getX() + kamokuW + 2;
			kariHkamokuX  = kariShushiX + shushiW + 2;
			kashiKamokuX = kariHkamokuX + hkamokuW + 2;
			kashiShushiX = kashiKamokuX + kamokuW + 2;
			kashiHkamokuX = kashiShushiX + shushiW + 2;
			zeikbnX = kashiHkamokuX + hkamokuW + 2;
			tekiyoW = 114;
			break;
		// Mode 3 adds departments, and narrows sub-accounts and departments to 54 px and the tax
		// class to 58 px.
		case 3:
			hkamoku_flag = true;
			bumon_flag = true;
			naibuTori_flag = false;
			kamokuW = 50;
			shushiW = 50;
			hkamokuW = 54;
			bumonW = 54;
			zeikbnW = 58;
			kariShushiX = lblKariKamokuMdl.getX() + kamokuW + 2;
			kariHkamokuX  = kariShushiX + shushiW + 2;
			kariBumonX = kariHkamokuX + hkamokuW + 2;
			kashiKamokuX = kariBumonX + bumonW + 2;
			kashiShushiX = kashiKamokuX + kamokuW + 2;
			kashiHkamokuX = kashiShushiX + shushiW + 2;
			kashiBumonX = kashiHkamokuX + hkamokuW + 2;
			zeikbnX = kashiBumonX+ bumonW + 2;
			tekiyoW = 114;
			break;
		case 4:
			hkamoku_flag = true;
			torihiki_flag = true;
			naibuTori_flag = false;
			kamokuW = 50;
			shushiW = 50;
			hkamokuW = 54;
			torihikiW = 54;
			zeikbnW = 58;
			kariShushiX = lblKariKamokuMdl.getX() + kamokuW + 2;
			kariHkamokuX  = kariShushiX + shushiW + 2;
			kariTorihikiX = kariHkamokuX + hkamokuW + 2;
			kashiKamokuX = kariTorihikiX + torihikiW + 2;
			kashiShushiX = kashiKamokuX + kamokuW + 2;
			kashiHkamokuX = kashiShushiX + shushiW + 2;
			kashiTorihikiX = kashiHkamokuX + hkamokuW + 2;
			zeikbnX = kashiTorihikiX+ torihikiW + 2;
			tekiyoW = 114;
			break;
		// Mode 5 drops the income-expense items (width 0 at x 0) and shows sub-account, department
		// and partner at 46 px each.
		case 5:
			hkamoku_flag = true;
			bumon_flag = true;
			torihiki_flag = true;
			naibuTori_flag = false;
			kamokuW = 78;
			shushiW = 0;
			hkamokuW = 46;
			bumonW = 46;
			torihikiW = 46;
			zeikbnW = 42;
			kariHkamokuX  = lblKariKamokuMdl.getX() + kamokuW + 2;
			kariBumonX = kariHkamokuX + hkamokuW + 2;
			kariTorihikiX = kariBumonX + bumonW + 2;
			kashiKamokuX = kariTorihikiX + torihikiW + 2;
			kashiHkamokuX = kashiKamokuX + kamokuW + 2;
			kashiBumonX = kashiHkamokuX + hkamokuW + 2;
			kashiTorihikiX = kashiBumonX + bumonW + 2;
			zeikbnX = kashiTorihikiX + torihikiW + 2;
			tekiyoW = 114;
			break;
		}

		// Hidden columns still get width 0 and x 0, so they collapse instead of leaving a gap.
		lblKariHkamokuMdl.setVisible(hkamoku_flag);
		lblKashiHkamokuMdl.setVisible(hkamoku_flag);
		lblKariBumonMdl.setVisible(bumon_flag);
		lblKashiBumonMdl.setVisible(bumon_flag);
		lblKariTorihikiMdl.setVisible(torihiki_flag);
		lblKashiTorihikiMdl.setVisible(torihiki_flag);
		lblNaibuToriMdl.setVisible(naibuTori_flag);
		txtkarihkamoku[row].setVisible(hkamoku_flag);
		txtkashihkamoku[row].setVisible(hkamoku_flag);
		txtkaribumon[row].setVisible(bumon_flag);
		txtkashibumon[row].setVisible(bumon_flag);
		txtkaritorihiki[row].setVisible(torihiki_flag);
		txtkashitorihiki[row].setVisible(torihiki_flag);
		cmbnaibutori[row].setVisible(naibuTori_flag);

		// An account caption spans the account field, its income-expense item and the 2 px gap,
		// for example 50 + 50 + 2 = 102.
		lblKariKamokuMdl.setSize(kamokuW + shushiW + 2, lblKariHkamokuMdl.getHeight());
		lblKashiKamokuMdl.setSize(kamokuW + shushiW + 2, lblKashiKamokuMdl.getHeight());
		lblKariHkamokuMdl.setSize(hkamokuW, lblKariHkamokuMdl.getHeight());
		lblKashiHkamokuMdl.setSize(hkamokuW, lblKashiHkamokuMdl.getHeight());
		lblKariBumonMdl.setSize(bumonW, lblKariBumonMdl.getHeight());
		lblKashiBumonMdl.setSize(bumonW, lblKashiBumonMdl.getHeight());
		lblKariTorihikiMdl.setSize(torihikiW, lblKariTorihikiMdl.getHeight());
		lblKashiTorihikiMdl.setSize(torihikiW, lblKashiTorihikiMdl.getHeight());
		lblZeikbnMdl.setSize(zeikbnW, lblZeikbnMdl.getHeight());
		lblTekiyoMdl.setSize(tekiyoW, lblTekiyoMdl.getHeight());

		txtkarikamoku[row].setSize(kamokuW, txtkarikamoku[row].getHeight());
		txtkarishushikamoku[row].setSize(shushiW, txtkarishushikamoku[row].getHeight());
		txtkashishushikamoku[row].setSize(shushiW, txtkashishushikamoku[row].getHeight());
		txtkashikamoku[row].setSize(kamokuW, txtkashikamoku[row].getHeight());
		txtkarihkamoku[row].setSize(hkamokuW, txtkarihkamoku[row].getHeight());
		txtkashihkamoku[row].setSize(hkamokuW, txtkashihkamoku[row].getHeight());
		txtkaribumon[row].setSize(bumonW, txtkaribumon[row].getHeight());
		txtkashibumon[row].setSize(bumonW, txtkashibumon[row].getHeight());
		txtkaritorihiki[row].setSize(torihikiW, txtkaritorihiki[row].getHeight());
		txtkashitorihiki[row].setSize(torihikiW, txtkashitorihiki[row].getHeight());
		txtzeikbn[row].setSize(zeikbnW, txtzeikbn[row].getHeight());
		txttekiyo[row].setSize(tekiyoW, txttekiyo[row].getHeight());

		// Amount and tax widths come from their captions, so only the columns before them change
		// with the mode.
		int txtkingakuX = zeikbnX + zeikbnW + 2;
		int txtzeigakuX = txtkingakuX + lblKingakuMdl.getWidth() + 2;
		int txttekiyoX = txtzeigakuX + lblZeigakuMdl.getWidth() + 2;
		int chkshushiX = txttekiyoX + tekiyoW + 2;

		lblKashiKamokuMdl.setLocation(kashiKamokuX,lblKashiKamokuMdl.getY());
		lblKariHkamokuMdl.setLocation(kariHkamokuX,lblKariHkamokuMdl.getY());
		lblKashiHkamokuMdl.setLocation(kashiHkamokuX,lblKashiHkamokuMdl.getY());
		lblKariBumonMdl.setLocation(kariBumonX,lblKariBumonMdl.getY());
		lblKashiBumonMdl.setLocation(kashiBumonX,lblKashiBumonMdl.getY());
		lblKariTorihikiMdl.setLocation(kariTorihikiX,lblKariTorihikiMdl.getY());
		lblKashiTorihikiMdl.setLocation(kashiTorihikiX,lblKashiTorihikiMdl.getY());
		lblZeikbnMdl.setLocation(zeikbnX,lblZeikbnMdl.getY());
		lblKingakuMdl.setLocation(txtkingakuX,lblKingakuMdl.getY());
		lblZeigakuMdl.setLocation(txtzeigakuX,lblZeigakuMdl.getY());
		lblTekiyoMdl.setLocation(txttekiyoX,lblTekiyoMdl.getY());
		lblShushiMdl.setLocation(chkshushiX, lblShushiMdl.getY());

		txtkashikamoku[row].setLocation(kashiKamokuX, txtkashikamoku[row].getY());
		txtkarishushikamoku[row].setLocation(kariShushiX, txtkarishushikamoku[row].getY());
		txtkashishushikamoku[row].setLocation(kashiShushiX, txtkashishushikamoku[row].getY());
		txtkarihkamoku[row].setLocation(kariHkamokuX, txtkarihkamoku[row].getY());
	 	txtkashihkamoku[row].setLocation(kashiHkamokuX, txtkashihkamoku[row].getY());
		txtkaribumon[row].setLocation(kariBumonX, txtkaribumon[row].getY());
		txtkashibumon[row].setLocation(kashiBumonX, txtkashibumon[row].getY());
		txtkaritorihiki[row].setLocation(kariTorihikiX, txtkaritorihiki[row].getY());
		txtkashitorihiki[row].setLocation(kashiTorihikiX, txtkashitorihiki[row].getY());
		txtzeikbn[row].setLocation(zeikbnX, txtzeikbn[row].getY());
		txtkingaku[row].setLocation(txtkingakuX, txtkingaku[row].getY());
		txtzeigaku[row].setLocation(txtzeigakuX, txtzeigaku[row].getY());
		txttekiyo[row].setLocation(txttekiyoX, txttekiyo[row].getY());
		chkshushi[row].setLocation(chkshushiX, chkshushi[row].getY());
	}

	/**
	 * 画面項目を空白にする
	 * @param row 画面上の行位置
	 */
	protected void blankEachItems(int row) {

		//ヘッダ看板部品
		btnfusen[row].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);	//付箋なしの絵を表示する
		txtdendt[row].setRefRec(null);                          //日付
		txtdendt[row].setText("");
		txtdenno[row].setForeground(CAcConstant.COLOR_RMODECHAR); //伝票番号
		txtdenno[row].setText("");
		txtkarikamoku[row].setText("");                         //借方科目
		txtkarikamoku[row].setRefRec(null);
		txtkarishushikamoku[row].setText("");                         //借方収支区分科目
		txtkarishushikamoku[row].setRefRec(null);
		txtkarihkamoku[row].setText("");                        //借方補助科目
		txtkarihkamoku[row].setRefRec(null);
		txtkaribumon[row].setText("");                          //借方部門
		txtkaribumon[row].setRefRec(null);
		txtkashikamoku[row].setText("");                        //貸方科目
		txtkashikamoku[row].setRefRec(null);
		txtkashishushikamoku[row].setText("");               //貸方収支区分科目
		txtkashishushikamoku[row].setRefRec(null);
		txtkashihkamoku[row].setText("");                       //貸方補助科目
		txtkashihkamoku[row].setRefRec(null);
		txtkashibumon[row].setText("");                         //貸方部門
		txtkashibumon[row].setRefRec(null);
		txttekiyo[row].setText("");                             //摘要
		txttekiyo[row].setRefRec(null);
		txtzeikbn[row].setText("");                             //税区分
		txtzeikbn[row].setRefRec(null);
		txtkingaku[row].setLong(0L);                            //金額（長整数値Long型なので 0L )
		txtzeigaku[row].setLong(0L);                            //税額
		txtkaritorihiki[row].setText("");                       //借方取引先
		txtkaritorihiki[row].setRefRec(null);
		txtkashitorihiki[row].setText("");                      //貸方取引先
		txtkashitorihiki[row].setRefRec(null);
		// Blank rows default to the flag checked and the first internal-transaction entry.
		chkshushi[row].setSelected(true);                    //収支
		cmbnaibutori[row].setModel(new DefaultComboBoxModel<>(CCmConstant.NaibuTorihikiList));	//内部取引
		cmbnaibutori[row].setSelectedIndex(0);
	}

	/**
	 * フッダ項目を空白にする
	 */
	private void blankEachItemsBtmB() {
		// Clears only the fields; MyArrayBtm record 1 keeps its contents.
		txtDendtBtmB.setRefRec(null);
		txtDendtBtmB.setText("");
		txtKariKamokuBtmB.setText("");
		txtKariKamokuBtmB.setRefRec(null);
		txtKariShushiKamokuBtmB.setText("");
		txtKariShushiKamokuBtmB.setRefRec(null);
		txtKariHkamokuBtmB.setText("");
		txtKariHkamokuBtmB.setRefRec(null);
		txtKariBumonBtmB.setText("");
		txtKariBumonBtmB.setRefRec(null);
		txtKashiKamokuBtmB.setText("");
		txtKashiKamokuBtmB.setRefRec(null);
		txtKashiShushiKamokuBtmB.setText("");
		txtKashiShushiKamokuBtmB.setRefRec(null);
		txtKashiHkamokuBtmB.setText("");
		txtKashiHkamokuBtmB.setRefRec(null);
		txtKashiBumonBtmB.setText("");
		txtKashiBumonBtmB.setRefRec(null);
		txtTekiyoBtmB2.setText("");
		txtTekiyoBtmB2.setRefRec(null);
		txtTekiyoBtmB.setText("");
		txtTekiyoBtmB.setRefRec(null);
		txtZeikbnBtmB.setText("");
		txtZeikbnBtmB.setRefRec(null);
		txtKingakuBtmB.setLong(0L);
		txtZeigakuBtmB.setLong(0L);
		txtKariTorihikiBtmB.setText("");
		txtKariTorihikiBtmB.setRefRec(null);
		txtKashiTorihikiBtmB.setText("");
		txtKashiTorihikiBtmB.setRefRec(null);
		chkShushiBtmB.setSelected(true);
		cmbNaibuToriBtmB.setSelectedIndex(0);
	}


    private void set() {
    	// The scroll value is the top record, the extent is MaxMeisai and the range runs from the
    	// array's minimum to maximum index. For example, with 20 records and top 4, records 4 to
    	// 10 show.
    	jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, //value,extent
					  MyArray.getMinIndex(),	   //min
					  MyArray.getMaxIndex());	   //max
    }

    private void dispMeisaiCheck(int n, CDenpyoArray.CDenpyoRecTanshiki tanshikiRec) {
    	CShiwake kariShiwake = null;
    	CShiwake kashiShiwake = null;

    	// A record without Meisai lines leaves both sides null, which makes the dependent fields
    	// read-only.
    	if ( tanshikiRec.Meisai.size() > 0 ){
			kariShiwake = tanshikiRec.DenLine.Karikata;
			kashiShiwake = tanshikiRec.DenLine.Kashikata;
    	}

    	//伝票日付
    	if ( txtdendt[n].getAcEditable() ){
    		// Each check here only narrows: a field that is already read-only stays so, and an
    		// editable one becomes read-only when the record does not need it. Settlement slips
    		// keep their date fixed.
    		txtdendt[n].setAcEditable(!tanshikiRec.isKessan);
    	}
    	else {
    		txtdendt[n].setAcEditable(false);
    	}

    	//借方補助科目
    	if ( txtkarihkamoku[n].getAcEditable() ){
    		if ( kariShiwake != null && kariShiwake.Kamoku != null )
    			txtkarihkamoku[n].setAcEditable(kariShiwake.Kamoku.hasHojokamoku());
    		else {
      			txtkarihkamoku[n].setAcEditable(false);
    		}
    	}

    	//借方部門
    	if ( txtkaribumon[n].getAcEditable() ){
    		if ( kariShiwake != null && kariShiwake.Kamoku != null )
    			txtkaribumon[n].setAcEditable(kariShiwake.Kamoku.hasBumon(tanshikiRec.DenDate));
    		else {
      			txtkaribumon[n].setAcEditable(false);
    		}
    	}
    	//借方取引先
    	if ( txtkaritorihiki[n].getAcEditable() ) {
			// Partner input needs an account or sub-account kept per partner, and also a chosen
			// department if the account uses departments on the slip date.
			boolean able = false;
    		if ( kariShiwake != null && kariShiwake.Kamoku != null ) {
				if ( this.hasTorihiki(kariShiwake.Kamoku,kariShiwake.Hojokamoku) ) {
					if ( kariShiwake.Kamoku.hasBumon(tanshikiRec.DenDate) ) {
						if ( kariShiwake.Bumon != null ) {
							able = true;
						}
					}
					else {
						able = true;
					}
				}
			}
			txtkaritorihiki[n].setAcEditable(able);
		}

    	//貸方補助科目
    	if ( txtkashihkamoku[n].getAcEditable() ){
    		if ( kashiShiwake != null && kashiShiwake.Kamoku != null )
    			txtkashihkamoku[n].setAcEditable(kashiShiwake.Kamoku.hasHojokamoku());
    		else {
      			txtkashihkamoku[n].setAcEditable(false);
    		}
    	}

    	//貸方部門
    	if ( txtkashibumon[n].getAcEditable() ){
    		if ( kashiShiwake != null && kashiShiwake.Kamoku != null )
    			txtkashibumon[n].setAcEditable(kashiShiwake.Kamoku.hasBumon(tanshikiRec.DenDate));
    		else {
      			txtkashibumon[n].setAcEditable(false);
    		}
    	}
    	//貸方取引先
    	if ( txtkashitorihiki[n].getAcEditable() ) {
			boolean able = false;
    		if ( kashiShiwake != null && kashiShiwake.Kamoku != null ) {
				if ( this.hasTorihiki(kashiShiwake.Kamoku,kashiShiwake.Hojokamoku) ) {
					if ( kashiShiwake.Kamoku.hasBumon(tanshikiRec.DenDate) ) {
						if ( kashiShiwake.Bumon != null ) {
							able = true;
						}
					}
					else {
						able = true;
					}
				}
			}
			txtkashitorihiki[n].setAcEditable(able);
		}

    	//税区分＆税額
    	if ( txtzeikbn[n].getAcEditable() ){
    		CShiwake shiwake = tanshikiRec.TanshikiShiwake;
    		// A tax class is needed when either side's account has one on the slip date. The tax
    		// amount is editable only when zeiCanChange allows it.
    		if ( isNeedZeikbn(tanshikiRec.DenLine, tanshikiRec.DenDate) ){
    			txtzeikbn[n].setAcEditable(true);
    			txtzeigaku[n].setAcEditable(shiwake.zeiCanChange());
    		}
    		else {
    			txtzeikbn[n].setAcEditable(false);
    			txtzeigaku[n].setAcEditable(false);
    		}
    	}
    }



    protected boolean havechangedHeaderItems(boolean havechanged, SyreLiaEvent e ) {
    	// An unchanged header needs nothing, and the caller goes on.
    	if ( havechanged == false ) {
    		return true;
    	}

    	// A refused discard puts the header fields back to the stored dates, and the caller stops.
    	if ( assureModify() == false ) {
    		setPreItems();
    		getCurrentCompo().requestFocus();
    		return false;
    	}

    	// An accepted discard releases locks and clears the screen, because the displayed slips
    	// belong to the old range.
    	getCurrentCompo().requestFocus();
    	//伝票レコードロック解除
    	releaseLock();
    	//レイアウトクリアを行う
    	setClearScreen();

    	return true;

    }

    //================================ ここまで画面項目

    /**
     * ヘッダ部設定
     */
    protected void setPreItems() {
        // Missing stored dates fall back to the processing date.
        if (HeaderSttDate != null){
            txtSttdendt.setText(HeaderSttDate.format());
        }else{
            txtSttdendt.setText(NendoInfo.getShoribi().format());
        }

        if (HeaderEndDate != null) {
            txtEnddendt.setText(HeaderEndDate.format());
        } else {
            txtEnddendt.setText(NendoInfo.getShoribi().format());
        }
    }

    /**
     * 既定の部門ＩＤを設定する
     */
    protected void setExDefBumon() {
        EX_PLBumonid = MenuFrm.getDefBumonID(true);
        EX_BSBumonid = MenuFrm.getDefBumonID(false);
    }

    /**
     * 科目の種別(P/L・B/S)に応じて前行の部門ＩＤを設定する
     * @param kamoku 科目
     * @param bumonId 設定する部門ＩＤ
     */
    protected void setExBumon(Object kamoku, String bumonId) {
        // The kamoku argument must be a CKamokuRec. P/L account types update the P/L default and
        // all others update the B/S default.
        if (((CKamokuRec)kamoku).isPLKamokuType()) {
            EX_PLBumonid = bumonId;
        } else {
            EX_BSBumonid = bumonId;
        }
    }

    /**
     * 全体の選択情報をヘッダ情報より設定
     */
    protected CCmSelInfo setSelInfoFromHeader() {
        // Rebuilt from scratch on each call: one date element from the header text in the current
        // SelDateMode, covering both settlement and normal slips.
        MySelInfo = new CSelInfo();
        // 期間設定の追加
        CDateRec d1 = new CDateRec(txtSttdendt.getText());
        CDateRec d2 = new CDateRec(txtEnddendt.getText());
        CSelDate selDate = new CSelDate(SelDateMode, d1,d2);
        // 決算仕訳・通常仕訳を含める
       selDate.setIncludeKessan(true);
        selDate.setTujoShiwake(true);
        MySelInfo.SelElements.add(selDate);

        // 明細部絞込みの有無＆追加
        if (tgbKensaku.isSelected()) {
            // Detail conditions are appended only while the search toggle is on.
            addDetailsSelInfo();
        }
        return MySelInfo;

    }

    /**
     * 明細部の選択情報を追加する
     */
    private void addDetailsSelInfo() {
        if (DetailsSelInfo == null) {
            return;
        }
        // Elements are added by reference, not copied.
        int elCount = DetailsSelInfo.SelElements.size();
        for (int i = 0; i < elCount; i++) {
            CSelElement subEl = (CSelElement)DetailsSelInfo.SelElements.get(i);
            MySelInfo.SelElements.add(subEl);
         }
    }

    /**
     * 各ボタンコントロール
     */
    protected void btnControl() {
        // 編集系
            meiCopy.setEnabled( isCopyEnabled());
            meiTrim.setEnabled( isCutEnabled());
            meiPaste.setEnabled(isPasteEnabled());

        // With Shift held, F2 to F4 become copy, cut and paste, and F6 becomes template
        // registration.
        if (IsShiftPressed) {
            btnF2.setEnabled( meiCopy.isEnabled());
            btnF3.setEnabled( meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());

            btnF6.setEnabled(isF6Shiftenabled());

            // 裏面ファンクションの表示設定
            setBackSideFunctionVisible();
        } else{
            btnF2.setEnabled(isF2enabled());
            btnF3.setEnabled(isF3enabled());
            btnF4.setEnabled(isF4enabled());
            btnF6.setEnabled(isF6enabled());
        }

        //F6
        if (IsShiftPressed) {
            btnF6.setIcon(CAcConstant.IMAGE_MST_DENTMP);
              meiTorokuDentemp.setEnabled( isF6Shiftenabled());
        }else{
           // 補助科目・取引先・摘要にフォーカスがあるとき
           if( (CurrentField == txttekiyo ) | (CurrentField == txtkarihkamoku ) | (CurrentField == txtkashihkamoku )
                    | (CurrentField == txtkaritorihiki ) | (CurrentField == txtkashitorihiki )
                    | (CurrentField == txtTekiyoBtmB2 ) | ( CurrentField == txtTekiyoBtmB )
                    | (CurrentField == txtKariHkamokuBtmB ) | (CurrentField == txtKashiHkamokuBtmB )
                    | (CurrentField == txtKariTorihikiBtmB ) | (CurrentField == txtKashiTorihikiBtmB )

            ){
                // 入力可能ならマスタ登録、不可なら仕訳マスタ参照
                if ( ((CAcRefText)this.getCurrentCompo()).getAcEditable() ) {
                    // F6 on an editable description, sub-account or partner field registers a
                    // master; on any other field it looks up slip templates.
                    btnF6.setIcon(CAcConstant.IMAGE_PAT3);
                    meiTeikei.setText("マスタ登録（S）");
                } else {
                    btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
                    meiTeikei.setText("仕訳マスタ参照（S）");
                }
           }else{
                    btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
                    meiTeikei.setText("仕訳マスタ参照（S）");
            }
                meiTorokuDentemp.setEnabled( isF6Shiftenabled());
        }

            btnF1.setEnabled(isF1enabled());
            btnF5.setEnabled(isF5enabled());
            btnF7.setEnabled(isF7enabled());
            btnF8.setEnabled(isF8enabled());
            btnF10.setEnabled(isF10enabled());
            btnF11.setEnabled(isF11enabled() || IsShiftPressed);          //SHIFT押下時も可
              btnF12.setEnabled(isF12enabled());

                // 見出し・明細の移動先に応じて表示を切り替える
                String s1 = "";
                ImageIcon icon = CAcConstant.IMAGE_MOV;

                // The F5 label follows the jump direction: 明細へ from the header and 見出しへ from a
                // row.
                if (CurrentIndex < 0 ) {
                    btnFusenup.setEnabled(true);
                    btnFusendown.setEnabled(true);
                    s1 = "明細へ";
                    icon = CAcConstant.IMAGE_MOV2;
                } else {
                    s1 = "見出しへ";
                    icon = CAcConstant.IMAGE_MOV;
                }

                btnF5.setIcon(icon);
                meiMidasi.setText(s1 + "（M）");

        // メニューをボタンに合わせる
            meiHelp.setEnabled(btnF1.isEnabled());
            meiLineIns.setEnabled(btnF2.isEnabled());
            meiLineDel.setEnabled(btnF3.isEnabled());
            meiMidasi.setEnabled(btnF5.isEnabled());
            meiTeikei.setEnabled(btnF6.isEnabled());
            meiTorikeshi.setEnabled(btnF7.isEnabled());
            
            meiPrint.setEnabled(true);
            meiFusen.setEnabled(btnF11.isEnabled());
            meiClose.setEnabled(btnF12.isEnabled());
            meiToroku.setEnabled(btnF8.isEnabled());

        // 付箋ボタンの制御
            setEnableFusenSearchbtns();

        switch (ExecMode) {
            case MODE_NEW:
            case MODE_MODIFY:
                lblState.setText("●");
                break;
            case MODE_REFERENCE:
                 lblState.setText("");
                break;
        }
    }

/**
 * 現在行が削除可能か判定する
 * @return 削除可：true
 */
protected boolean islocalF3enabled() {
        int minInd = MyArray.getMinIndex();
        int maxInd = MyArray.getMaxIndex();
        int idx = CurrentIndex + TopIndex[Bodysu];
        // The current row's record must lie inside the array and must not be READ_ONLY.
        if( minInd > idx || maxInd <= idx) {
            return false;
        }
        if(MyArray.getDenpyoRec(idx).getStatus() == CAcRec.READ_ONLY) {
            return false;
        }
        return true;
    }

    /**
     * F6（一件登録・参照）を許可するか判定する
     * @return 許可：true
     */
protected boolean islocalF6enabled() {
        // Description and sub-account fields need to be editable and need the matching
        // registration permission.
        if (CurrentField == txttekiyo ) {
            if (((CAcRefText)this.getCurrentCompo()).getAcEditable() ) {
            	return CPrineMexFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
            }
        } else if (CurrentField == txtkarihkamoku | CurrentField == txtkashihkamoku) {
           if (((CAcRefText)this.getCurrentCompo()).getAcEditable() ) {
        	   return CPrineMexFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
       }
        } else if (CurrentField == txtkaritorihiki || CurrentField == txtkashitorihiki){
              if (((CAcText)this.getCurrentCompo()).getAcEditable() ) {
                // 科目が部門を持つ場合は部門入力済みのときのみ可
                CKamokuRec kmk = null;
                CBumonRec bmn = null;
                if (CurrentField == txtkaritorihiki) {
                    kmk = (CKamokuRec) txtkarikamoku[CurrentIndex].getRefRec();
                    bmn = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
                } else {
                    kmk = (CKamokuRec) txtkashikamoku[CurrentIndex].getRefRec();
                    bmn = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();
                }
                if (kmk != null) {
                    // An account without a department on the focused row's voucher date allows
                    // registration at once. Otherwise a department must already be entered, and a
                    // null account always refuses.
                    if (!kmk.hasBumon(new CDateRec(txtdendt[CurrentIndex].getText())))
                    	return CPrineMexFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
                    if (bmn != null)
                    	return CPrineMexFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
                }
                return false;
              }
        } else if ( ExecMode!= MODE_REFERENCE) {
        	    // Any other field allows the template dialog in non-reference modes.
        	    return true;
        }

        return false;
    }

    /**
     * 裏面ファンクションの表示設定
     */
    protected void setBackSideFunctionVisible () {
        super.setBackSideFunctionVisible();
        btnF6.setVisible(btnF6.isEnabled());
    }



    /**
     * 伝票テンプレート登録を許可するか判定する
     * @return 許可：true
     */
    protected boolean isF6Shiftenabled() {
        // Template registration needs a displayed grid, a current row, permission, and a non-blank
        // record inside the array.
        if ( !(IsHyoji && (CurrentIndex  >=0)
                          && CPrineMexFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg))
        ) {
        	return false;
        		}
        if (MyArray == null) { return false; }
        int  i =CurrentIndex + TopIndex[Bodysu];
        int  objMin = MyArray.getMinIndex();
        int  objMax = MyArray.getMaxIndex();
       if(( objMin > i )|| (!(( objMax > i ))))    {
    		return false;
    	}

    	CDenpyoArray.CDenpyoRecTanshiki deno = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
        if( deno.isBlank()) {
            // 空行は登録不可
            return false;
        } else {
            return true;
        }
    }

    /**
     * SHIFT+F6ボタンに設定するアイコンを返す。
     * @return アイコン
     */
    protected ImageIcon getF6ShiftIcon() {
      return CAcConstant.IMAGE_FUS;
  }



    /**
     * 付箋の設定を許可するか返す
     * @return 許可：true
     */
protected boolean islocalF11enabled() {
    // In reference mode a fusen may be set only on a displayed READ_ONLY record. In other modes
    // any current row passes, and header focus never does.
    if (CurrentIndex >= 0) {
    if (ExecMode == MODE_REFERENCE ) {

        if (!IsHyoji){
            return false;
        }
        int  objMin = MyArray.getMinIndex();
        int  objMax = MyArray.getMaxIndex();
        int  i = TopIndex[Bodysu] + CurrentIndex;
        if(( objMin > i )|| (!(( objMax > i ))))    {
             return false;
        }
        CDenpyoArray.CDenpyoRecTanshiki deno = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
        if(deno.getStatus() != CAcRec.READ_ONLY) {
           return false;
        }
    }
    return true;
}
    return false;
}


    /**
     * 指定行が切り取り可能か返す。
     *
     * @param idx 行
     * @return 可能：true
     */
    protected boolean canTrimLine(int idx) {
        if (MyArray.getDenpyoRec(idx).getStatus() == CAcRec.READ_ONLY) {
            return false;
        }
        return true;
    }

    /**
     * 指定行の伝票を返す（XMLファイルにも書き出す）
     *
     * @param idx 行
     */
    protected Object getLineObject(int idx) {
        CDenpyoArray.CDenpyoRecTanshiki deno = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(idx);

        // A copy is also written to CDenpyoRecTanshiki.xml. A write failure is ignored, and the
        // record is still returned.
        try {
        	deno.writeXmlFile( "CDenpyoRecTanshiki.xml", "CDenpyoRecTanshiki");
		} catch (Exception e) {
		}

         return deno;
    }

    /**
     * 貼り付けデータを現在行からの位置に挿入する
     *
     * @param idx 行
     */
    protected void insertLine(int idx, CXmlIO denno[]) {
        CDenpyoArray.CDenpyoRecTanshiki deno = null;
        // Only single-line records are pasted; anything else is skipped.
        if (denno[idx] instanceof CDenpyoArray.CDenpyoRecTanshiki) {
            deno = (CDenpyoArray.CDenpyoRecTanshiki) denno[idx];
        } else {
            return;
        }

        deno.setup();

        // The target is the current row's record plus the offset within the pasted block. For
        // example, top 10, row 2 and the third item (idx 2) give 14.
        int idx2 = TopIndex[Bodysu] + CurrentIndex + idx;
        deno.DenLine.consistencyCheck(deno.DenDate);

        // 諸口科目はクリアする
        if (deno.DenLine.Karikata.isShokuchi()) {
            // Shokuchi accounts are cleared, so the pasted slip needs a real account before
            // finalCheck accepts it.
            deno.DenLine.Karikata.KamokuID = "";
            deno.DenLine.Karikata.Kamoku = null;
        }
        if (deno.DenLine.Kashikata.isShokuchi()) {
            deno.DenLine.Kashikata.KamokuID = "";
            deno.DenLine.Kashikata.Kamoku = null;
        }

        // 基準側の科目を単式仕訳に設定する
        if (deno.isKarikataBase()) {
            // The single-line entry takes the account of the base side.
            deno.TanshikiShiwake.Kamoku = deno.DenLine.Karikata.Kamoku;
            deno.TanshikiShiwake.KamokuID = deno.DenLine.Karikata.KamokuID;
        } else {
            deno.TanshikiShiwake.Kamoku = deno.DenLine.Kashikata.Kamoku;
            deno.TanshikiShiwake.KamokuID = deno.DenLine.Kashikata.KamokuID;
        }

        deno.TanshikiShiwake.setup(deno.DenDate);
        deno.TanshikiShiwake.consistencyCheck(deno.DenDate);
        // A pasted record becomes a new slip: no number, code -1, and no fusen or settlement flag.
        deno.DenNo = 0;
        deno.DenpyoCD = -1;
        deno.DenLine.Fusen = null;
        deno.isKessan = false;

        deno.setChoboSubCD(3);
        deno.setSource(null);

        MyArray.add(idx2, deno);
    }

    /**
     * 行を削除する
     */
    protected void deleteLine(int idx1, int idx2) {
        MyArray.remove(idx2 - idx1);
    }

    /**
     * 現在行の伝票日付を返す（不正な日付の場合はnull）
     * @return 伝票日付
     */
    protected CDateRec getDenpyoDate() {
        CDateRec rec = null;
        // A date counts only when it parses (checkDate 0) and passes NendoInfo.checkDenDate;
        // otherwise the popups get null.
        if (CurrentIndex >= 0 && txtdendt[CurrentIndex] != null
                && !CSjis.AcTrim(txtdendt[CurrentIndex].getText()).equals("")) {
            CDateRec dendt = getDateRecFromtxtDendt();
            if (dendt.checkDate() == 0 && NendoInfo.checkDenDate(dendt) == 0) {
                rec = dendt;
            }
        }
        return rec;
    }

    /**
     * 選択行部の伝票日付を返す（不正な日付の場合はnull）
     * @return 伝票日付
     */
    private CDateRec getDenpyoDateBtmB() {
        CDateRec rec = null;
        if (txtDendtBtmB != null && !CSjis.AcTrim(txtDendtBtmB.getText()).equals("")) {
            CDateRec dendt = getDateRecFromtxtDendtBtmB();
            if (dendt.checkDate() == 0 && NendoInfo.checkDenDate(dendt) == 0) {
                rec = dendt;
            }
        }
        return rec;
    }

    /**
     * 税額欄の入力可否を仕訳に合わせる
     */
    private void setEditablezeikn(CAcKingakuText text, CShiwake shiwake) {
        text.setAcEditable(shiwake.zeiCanChange());
    }

    /**
     * ヘッダ部の期間をチェックする
     * @return エラーのあった項目（エラーなしはnull）
     */
    private JComponent checkHeaderItems() {
        int i = 0;
        // Checks run in order: the start is present and valid for the detail start; the end is
        // present, valid, in the year set on MyArray and not before the start. The first failure
        // shows its message and returns that field, and null means both dates are fine.
        if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
            CDateRec sttDate = new CDateRec(txtSttdendt.getText());
            int err = sttDate.checkDate();
            if (err == 0) {
                err = NendoInfo.checkMeisaiKaishi(sttDate);
            }
            if (err != 0) {
                CMsgBox.show(this, err, "", "CDenpyoTanshikiFrm");
                return txtSttdendt;
            }
            if (txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
                CDateRec endDate = new CDateRec(txtEnddendt.getText());
                int endErr = endDate.checkDate();
                if (endErr == 0) {
                    // A failed MyArray.checkNendo maps to message 6, and a start after the end
                    // maps to 5.
                    endErr = MyArray.checkNendo(endDate) ? 0 : 6;
                }
                if (endErr == 0) {
                    endErr = compareDate() ? 0 : 5;
                }
                if (endErr != 0) {
                    CMsgBox.show(this, endErr, "", "CDenpyoTanshikiFrm");
                    return txtEnddendt;
                }
                return null;
            }
            CMsgBox.show(this, 4, "", "CDenpyoTanshikiFrm");
            return txtEnddendt;
        }
        CMsgBox.show(this, 4, "", "CDenpyoTanshikiFrm");
        return txtSttdendt;
    }

    /**
     * 会計年度を設定する（開始日で設定できない場合は処理日）
     * @param useSttDate 開始日を使うか
     */
    private void setInfoOfAcNendo(boolean useSttDate) {
        // The year comes from the start date when asked and when setNendo accepts it; otherwise it
        // comes from the processing date.
        if (useSttDate) {
            CDateRec sttDate = new CDateRec(txtSttdendt.getText());
            if (MyArray.setNendo(sttDate)) {
                return;
            }
        }
        CDateRec shoribi = NendoInfo.getShoribi();
        MyArray.setNendo(shoribi);
    }

    /**
     * ヘッダ部の日付入力をチェックして保持する
     * @param event 入力イベント
     */
    private void checkHeaderDate(SyreLiaEvent event) {
        if (event.Source == txtSttdendt) {
            int err = 0;
            if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
                CDateRec sttDate = new CDateRec(txtSttdendt.getText());
                // HeaderSttDate keeps even an invalid date. The error goes only to the label, and
                // the field is reformatted.
                HeaderSttDate = sttDate;
                err = sttDate.checkDate();
                if (err == 0) {
                    err = NendoInfo.checkMeisaiKaishi(sttDate);
                }
                if (err != 0) {
                    setErrMsgLabel(txtSttdendt, CMessages.getMessage(err));
                }
                txtSttdendt.setText(sttDate.format());
            } else {
                // A blank start becomes the processing date.
                HeaderSttDate = NendoInfo.getShoribi();
                txtSttdendt.setText(NendoInfo.getShoribi().format());
            }
            setInfoOfAcNendo(err == 0);
        }
        if (event.Source == txtEnddendt) {
            int i = 0;
            if (txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
                CDateRec endDate = new CDateRec(txtEnddendt.getText());
                HeaderEndDate = endDate;
                int err = endDate.checkDate();
                if (err == 0) {
                    err = MyArray.checkNendo(endDate) ? 0 : 6;
                }
                if (err == 0) {
                    err = compareDate() ? 0 : 5;
                }
                if (err != 0) {
                    setErrMsgLabel(txtEnddendt, CMessages.getMessage(err));
                    // isOkEndDendt decides whether ENTER on the end date jumps to 表示.
                    isOkEndDendt = false;
                } else {
                    isOkEndDendt = true;
                }
                txtEnddendt.setText(endDate.format());
            } else {
                HeaderEndDate = NendoInfo.getShoribi();
                txtEnddendt.setText(NendoInfo.getShoribi().format());
            }
        }
    }

   private boolean compareDate() {
      // Blank dates count as in order; a start after the end returns false.
      if (txtSttdendt == null || CSjis.AcTrim(txtSttdendt.getText()).equals("") ||
          txtEnddendt == null || CSjis.AcTrim(txtEnddendt.getText()).equals(""))
         return true;

      CDateRec reca = new CDateRec(txtSttdendt.getText());
      CDateRec recb = new CDateRec(txtEnddendt.getText());
      if (reca.compareTo(recb) > 0)
         return false;
      else
         return true;
   }

   private void checktxtDendt(CAcRefText txtDendt, CDenpyoRec DenRec) {
      // Settlement slips keep their date unchanged.
      if (DenRec.isKessan)
         return;
      if (txtDendt == null || CSjis.AcTrim(txtDendt.getText()).equals(""))
         {
            this.setErrMsgLabel(txtDendt, CMessages.getMessage(4));
            txtDendt.setText("");
            DenRec.DenDate = null;
         }
      else
         {
            // The typed text is parsed with the header range passed along, and is then shown in
            // formatted form.
            DenRec.DenDate = new CDateRec(txtDendt.getText(),
                                          HeaderSttDate, HeaderEndDate);
            txtDendt.setText(DenRec.DenDate.format());
            int rv = DenRec.DenDate.checkDate();
            // Checks run in order: a valid date, NendoInfo.checkDenDate, then MyArray's year, and
            // the first non-zero code wins. However, the menu's date-range option overrides any
            // code with 176 when the date falls outside the header range.
            if (rv == 0) {
               rv = NendoInfo.checkDenDate(DenRec.DenDate);
            }
            if (rv == 0) {
               if (!MyArray.checkNendo(DenRec.DenDate)) {
                  rv = 6;
               }
            }
            if (MenuFrm.isDateRangeError()) {
               CDateRange aclDateRange=
                   new CDateRange(HeaderSttDate, HeaderEndDate.add(0,0,1));
               if (!aclDateRange.inRange(DenRec.DenDate)) {
                  rv = 176;
               }
            }
            if (rv != 0) {
					setErrMsgLabel(txtDendt, CMessages.getMessage(rv));
            }
         }
   }

	private void checktxtZeikbn(SyreLiaEvent e, boolean ExistedDataFlg,
										 CAcRefText txtZeiKbn,
										 CAcKingakuText txtKingaku,
										 CAcKingakuText txtZeikn,
										 CShiwake CurShiwake,
										 CDateRec DenDate)
	{

		// An empty tax class is cleared on the entry. An out-of-range class is still stored, but
		// on ENTER it shows a message and holds focus.
		if (txtZeiKbn.getRefRec() == null ||
			CSjis.AcTrim(txtZeiKbn.getText()).equals("")) {
			CurShiwake.ZeiKbn = null;
			CurShiwake.ZeiKbnID = "";
			setErrMsgLabel(txtZeiKbn, CMessages.getMessage(7));
		} else {

			CZeiKbnRec zkrc = (CZeiKbnRec)(txtZeiKbn.getRefRec());
			if (!zkrc.inRange(DenDate)) {
				if (e.Command.equals("ENTER")) {
					if(zkrc.isDeleted()) {
						CMsgBox.show(this, 187, "", "CDenpyoKoekiShushiFrm");
					}
					else {
						CMsgBox.show(this, 42, "", "CDenpyoKoekiShushiFrm");
					}
					NextCompo = getCurrentCompo();
				}
				else
					NextCompo = null;
			}
			else
				NextCompo = null;
			CurShiwake.ZeiKbn = (CZeiKbnRec)(txtZeiKbn.getRefRec());
			CurShiwake.ZeiKbnID = txtZeiKbn.getRefRec().ID;
		}
		// The amount is set again with the array's rounding, so the tax is recalculated for the
		// new class.
		CurShiwake.setKingaku(txtKingaku.getLong(), MyArray.getZeiMarume());
		// Tax editability and display are refreshed only when the value changed or was copied.
		if (ExistedDataFlg || e.ChangeFlg) {
			setEditablezeikn(txtZeikn, CurShiwake);
			calcZeikn(txtZeikn, CurShiwake);
		}
	}

	private void checktxtKamoku(SyreLiaEvent e, boolean ExistedDataFlg,
										 CAcRefText txtKamoku,
										 CAcRefText txtHojo,
										 CAcRefText txtBumon,
										 CAcKingakuText txtZeiKn,
										 CAcRefText txtBzTori,
										 CAcRefText txtZeiKbn,
										 CAcKingakuText txtKingaku,
										 CRefArray aclZeiKbn,
										 CShiwake CurShiwake,
										 CDenpyoArray.CDenpyoRecTanshiki CurLine,
										 CAcRefText txtShushi,
										 boolean bTaishaku
										 )
	{
		// An empty account makes the dependent fields read-only and clears the entry's account.
		if (txtKamoku.getRefRec() == null ||
			CSjis.AcTrim(txtKamoku.getText()).equals("")) {

			txtHojo.setAcEditable(false);
            txtBumon.setAcEditable(false);
			txtZeiKbn.setAcEditable(false);
			CurShiwake.Kamoku = null;
			CurShiwake.KamokuID = "";
			setErrMsgLabel(txtKamoku, CMessages.getMessage(7));
		} else {
			CurShiwake.Kamoku = (CKamokuRec)(txtKamoku.getRefRec());
			CurShiwake.KamokuID = txtKamoku.getRefRec().ID;
			// Sub-account, department and tax-class editability follow the chosen account and slip
			// date.
			txtHojo.setAcEditable(CurShiwake.Kamoku.hasHojokamoku());
			txtBumon.setAcEditable(CurShiwake.Kamoku.hasBumon(CurLine.DenDate));
		        txtZeiKbn.setAcEditable(isNeedZeikbn(CurLine.DenLine, CurLine.DenDate));

			CShushiItemArray aclShushiItem=
				(CShushiItemArray)ShushiKamokuArray;
			// bTaishaku picks the debit (true) or credit (false) income-expense item for the
			// account.
			CShushiItemRec aclShushiItemRec=
				aclShushiItem.getShushiItemRec(CurShiwake.KamokuID, bTaishaku);
			if(aclShushiItemRec!=null) {
				txtShushi.setText(aclShushiItemRec.getDispString());
			}
			else {
				txtShushi.setText("");
			}
		}

		// An account that is not valid on the slip date is still kept; ENTER only shows a warning.
		if (CurShiwake.Kamoku != null && !CurShiwake.Kamoku.inRange(CurLine.DenDate)) {
			if(CurShiwake.Kamoku.isDeleted()) {
				if (e.Command.equals("ENTER"))
				   CMsgBox.show(this, 187, "", "CDenpyoKoekiShushiFrm");
			}
			else {
				if (e.Command.equals("ENTER"))
					CMsgBox.show(this, 42, "", "CDenpyoKoekiShushiFrm");
			}
	    }

		// When the account changed, the sub-account is cleared because it belonged to the old
		// account.
		if (ExistedDataFlg || e.ChangeFlg) {
			txtHojo.setText("");
			CurShiwake.Hojokamoku = null;
			CurShiwake.HojokamokuID = "";
			txtHojo.setRefRec(null);
			if (!isNeedZeikbn(CurLine.DenLine, CurLine.DenDate)) {
				txtZeiKbn.setText("");
				txtZeiKbn.setRefRec(null);
				txtZeiKbn.setAcEditable(false);
				txtZeiKn.setText("");
				txtZeiKn.setAcEditable(false);
				CurLine.TanshikiShiwake.ZeiKbnID = "";
				CurLine.TanshikiShiwake.ZeiKbn = null;
				CurLine.TanshikiShiwake.setKingaku(txtKingaku.getLong(),
												MyArray.getZeiMarume());
				calcZeikn(txtZeiKn, CurLine.TanshikiShiwake);
			} else if(CurShiwake.Kamoku != null &&
				   CurShiwake.Kamoku.hasZeikbn(CurLine.DenDate)) {
				// For an account with a tax class, the class is reset. An account without
				// sub-accounts then takes its own ZeiKbnID; if that ID is missing from the list,
				// ENTER warns and the first class is used.
				CurLine.TanshikiShiwake.ZeiKbnID = "";
				CurLine.TanshikiShiwake.ZeiKbn = null;
				if(!CurShiwake.Kamoku.hasHojokamoku()) {
					CurLine.TanshikiShiwake.ZeiKbnID = CurShiwake.Kamoku.ZeiKbnID;
					if(aclZeiKbn != null && aclZeiKbn.size() > 0) {
						CurLine.TanshikiShiwake.ZeiKbn =
                                                 (CZeiKbnRec)aclZeiKbn.get(CurShiwake.Kamoku.ZeiKbnID);
						if(CurLine.TanshikiShiwake.ZeiKbn == null) {
							if (e.Command.equals("ENTER"))
								CMsgBox.show(this, 9,
									     CMessages.getMessage(22), "CDenpyoKoekiShushiFrm");
							CurLine.TanshikiShiwake.ZeiKbn =
								(CZeiKbnRec)aclZeiKbn.get(0);
						}
					}
				}
				if(CurLine.TanshikiShiwake.ZeiKbn != null) {
					txtZeiKbn.setText(CurLine.TanshikiShiwake.ZeiKbn.HyojiMeisho);
					txtZeiKbn.setRefRec(CurLine.TanshikiShiwake.ZeiKbn);
					txtZeiKbn.setAcEditable(true);
					txtZeiKn.setAcEditable(CurLine.TanshikiShiwake.zeiCanChange());
					CurLine.TanshikiShiwake.setKingaku(txtKingaku.getLong(), MyArray.getZeiMarume());
					calcZeikn(txtZeiKn, CurLine.TanshikiShiwake);
				}
				else {
					txtZeiKbn.setText("");
					txtZeiKbn.setRefRec(null);
					txtZeiKbn.setAcEditable(true);
					txtZeiKn.setAcEditable(false);
					CurLine.TanshikiShiwake.setKingaku(txtKingaku.getLong(), MyArray.getZeiMarume());
					calcZeikn(txtZeiKn, CurLine.TanshikiShiwake);
				}
			}
		}
		// Departments are dropped when the account has none on the slip date.
		if( CurShiwake.Kamoku == null ||
			(CurShiwake.Kamoku != null && !CurShiwake.Kamoku.hasBumon(CurLine.DenDate))) {
			txtBumon.setText("");
			CurShiwake.Bumon = null;
			CurShiwake.BumonID = "";
			txtBumon.setRefRec(null);
		}
		if (!isNeedZeikbn(CurLine.DenLine, CurLine.DenDate)) {
			txtZeiKbn.setText("");
			txtZeiKbn.setRefRec(null);
			txtZeiKbn.setAcEditable(false);
			txtZeiKn.setText("");
			txtZeiKn.setAcEditable(false);
			CurLine.TanshikiShiwake.ZeiKbnID = "";
			CurLine.TanshikiShiwake.ZeiKbn = null;
			CurLine.TanshikiShiwake.setKingaku(txtKingaku.getLong(),
											MyArray.getZeiMarume());
			calcZeikn(txtZeiKn, CurLine.TanshikiShiwake);
		}
		// An editable, empty department gets MenuFrm's default for the account and date.
		if( txtBumon.getAcEditable() && txtBumon.getRefRec() == null) {
			CBumonRec DefBumon = MenuFrm.getDefBumon(CurShiwake.Kamoku, CurLine.DenDate);
			if(DefBumon != null) {
				CurShiwake.Bumon = DefBumon;
				CurShiwake.BumonID = DefBumon.ID;
				txtBumon.setText(DefBumon.HyojiMeisho);
				txtBumon.setRefRec(DefBumon);
			}
		}
		// The partner is cleared and locked when neither the account nor the sub-account is kept
		// per partner.
		checkClearBzTorihiki(txtBzTori, txtKamoku, txtHojo, CurShiwake);
	}

	private void checktxtHojokamoku(SyreLiaEvent e,
											  CAcRefText txtHojo,
											  CAcRefText txtKamoku,
											  CAcRefText txtBzTori,
											  CShiwake CurShiwake,
											  CDateRec DenDate)
	{
		// An empty sub-account clears the entry. An out-of-range sub-account is stored, but ENTER
		// warns and holds focus.
		if (txtHojo.getRefRec() == null ||
			CSjis.AcTrim(txtHojo.getText()).equals("")) {
			CurShiwake.Hojokamoku = null;
			CurShiwake.HojokamokuID = "";
			setErrMsgLabel(txtHojo, CMessages.getMessage(7));
		} else {

			CHojokamokuRec hjrc = (CHojokamokuRec)(txtHojo.getRefRec());
			if (!hjrc.inRange(DenDate)) {
				if (e.Command.equals("ENTER")) {
					if(hjrc.isDeleted()) {
						CMsgBox.show(this, 187, "", "CDenpyoKoekiShushiFrm");
					}
					else {
						CMsgBox.show(this, 42, "", "CDenpyoKoekiShushiFrm");
					}
					NextCompo = getCurrentCompo();
				}
				else
					NextCompo = null;
			}
			else
				NextCompo = null;

			CurShiwake.Hojokamoku = (CHojokamokuRec)(txtHojo.getRefRec());
			CurShiwake.HojokamokuID = txtHojo.getRefRec().ID;
		}
		checkClearBzTorihiki(txtBzTori, txtKamoku, txtHojo, CurShiwake);
	}

	private void checktxtBumon(SyreLiaEvent e, CAcRefText txtBumon, CShiwake CurShiwake, CDateRec DenDate) {
		if (txtBumon.getRefRec() == null ||
			CSjis.AcTrim(txtBumon.getText()).equals("")) {
			CurShiwake.Bumon = null;
			CurShiwake.BumonID = "";
			setErrMsgLabel(txtBumon, CMessages.getMessage(7));
		} else {

			CBumonRec bmrc = (CBumonRec)(txtBumon.getRefRec());
			if (!bmrc.inRange(DenDate)) {
				if (e.Command.equals("ENTER")) {
					if(bmrc.isDeleted()) {
						CMsgBox.show(this, 187, "", "CDenpyoKoekiShushiFrm");
					}
					else {
						CMsgBox.show(this, 42, "", "CDenpyoKoekiShushiFrm");
					}
					NextCompo = getCurrentCompo();
				}
				else
					NextCompo = null;
			}
			else
				NextCompo = null;

			CurShiwake.Bumon = (CBumonRec)(txtBumon.getRefRec());
			CurShiwake.BumonID = txtBumon.getRefRec().ID;
		}
	}

	private void checktxtTorihikisaki(SyreLiaEvent e, CAcRefText txtBzTori, CShiwake CurShiwake,
                                      CDateRec DenDate) {
		// Without balance management the text is stored as typed, and any partner reference is
		// dropped.
		if (!isTorihikiZanKanri()) {
			CurShiwake.BzTorihikiText = txtBzTori.getText();
			CurShiwake.BzTorihiki = null;
			CurShiwake.BzTorihikiID ="";
			return;
		}

	    CBzTorihikisakiRec brec = (CBzTorihikisakiRec) txtBzTori.getRefRec();
		if(brec != null) {
			int nMsg = 0;
			if(nMsg == 0 && !brec.inRange(DenDate)) {
				if(brec.isDeleted()) {
						nMsg = 187;
				}
				else {
					nMsg = 42;
				}
			}
	        // ENTER on an out-of-range partner warns, holds focus and returns before storing it.
	        // Confirmations other than ENTER store it anyway.
	        if (e.Command.equals("ENTER") && nMsg!=0) {
	            CMsgBox.show(this, nMsg, "", "CDenpyoKoekiShushiFrm");
				NextCompo = getCurrentCompo();
	            return;
	        }
			CurShiwake.BzTorihiki = brec;
			CurShiwake.BzTorihikiID = brec.ID;
			CurShiwake.BzTorihikiText = CSjis.AcRightTrim(txtBzTori.getText());
		} else {
			CurShiwake.BzTorihiki = null;
			CurShiwake.BzTorihikiID ="";
			CurShiwake.BzTorihikiText = null;
			if(txtBzTori.getAcEditable()) {
				setErrMsgLabel(txtBzTori, CMessages.getMessage(7));
			}
		}

	}

   private void checktxtTekiyo(CAcTekiyoText txtTekiyo, CShiwake CurShiwake) {
      if (txtTekiyo == null || CSjis.AcTrim(txtTekiyo.getText()).equals("")) {
         CurShiwake.Tekiyo = null;
         CurShiwake.TekiyoID = "";
         CurShiwake.TekiyoText = "";
      } else {
	     // In a non-empty field the typed text is stored, and the master reference is stored only
	     // when the field holds one.
	     CurShiwake.TekiyoText = txtTekiyo.getText();

         if(txtTekiyo.getRefRec() != null) {
           CurShiwake.Tekiyo = (CTekiyoRec)(txtTekiyo.getRefRec());
           CurShiwake.TekiyoID = txtTekiyo.getRefRec().ID;
		 }
		 else {
           CurShiwake.Tekiyo = null;
           CurShiwake.TekiyoID = "";
		 }
      }
   }

    private void checktxtKingaku(SyreLiaEvent e, boolean ExistedDataFlg,
										  CAcKingakuText txtKingaku,
										  CAcKingakuText txtZeikn,
										  CShiwake CurShiwake)
	{
		// A zero amount shows the error label and locks the tax field. A zero that was just
		// changed also empties the text and zeroes the entry.
		if (txtKingaku.getLong() == 0) {
			if(e.ChangeFlg) {
				txtKingaku.setText("");
				CurShiwake.setKingaku(0, MyArray.getZeiMarume());
				CurShiwake.setKingaku(0, MyArray.getZeiMarume());
			}
			setErrMsgLabel(txtKingaku, CMessages.getMessage(7));
			txtZeikn.setAcEditable(false);
		}
		else {
			// Setting the value again normalises its display.
			txtKingaku.setLong(txtKingaku.getLong());
			CurShiwake.setKingaku(txtKingaku.getLong(), MyArray.getZeiMarume());
			CurShiwake.setKingaku(txtKingaku.getLong(), MyArray.getZeiMarume());
		}
		// The tax is redisplayed on change, after a copy, and whenever the entry is tax-inclusive.
		if (ExistedDataFlg || e.ChangeFlg || CurShiwake.isUchizei()) {
			calcZeikn(txtZeikn, CurShiwake);
		}
	}

	private void checktxtZeigaku(SyreLiaEvent e,
										  boolean ExistedDataFlg,
										  CAcKingakuText txtZeikn,
										  CShiwake CurShiwake)
	{

		if (ExistedDataFlg ||
			(e.ChangeFlg) ) {
			// A changed tax amount overrides the computed one, and zero or empty clears it.
			if (txtZeikn != null &&txtZeikn.getLong() != 0) {
				txtZeikn.setLong(txtZeikn.getLong());
				CurShiwake.Shohizei = txtZeikn.getLong();
			} else {
				txtZeikn.setText("");
				CurShiwake.Shohizei = 0;
			}
		}
	}

	private void checkchkShushi(SyreLiaEvent e,
										 boolean ExistedDataFlg,
										 CAcCheckBox ChkShushi,
										 CShiwake CurShiwake)
	{
		if (ExistedDataFlg || e.ChangeFlg) {
			ChkShushi.setSelected(ChkShushi.isSelected());
			CurShiwake.ShushiFlg = ChkShushi.isSelected();
		}
	}

	private void checkcmbNaibuTori(SyreLiaEvent e,
					    boolean ExistedDataFlg,
					    CAcCombo cmbNaibutori,
			CShiwake CurShiwake) {
		if (ExistedDataFlg || e.ChangeFlg) {
			cmbNaibutori.setSelectedIndex(cmbNaibutori.getSelectedIndex());
			// Stores the selected index as a byte.
			CurShiwake.NaibuToriKB = (byte)cmbNaibutori.getSelectedIndex();
		}
	}

	// Resets the tax class to the subaccount's default when it still holds the previous default
	private void setDefZeikbnByhkamoku(SyreLiaEvent e,
										CAcRefText txtZeiKbn,
										CAcKingakuText txtKingaku,
										CAcKingakuText txtZeikn,
										CRefArray aclZeiKbn,
										CShiwake CurShiwake,
										CDateRec dDenDate,
										CDenpyoArray.CDenpyoRecTanshiki CurLine,
										CHojokamokuRec aclWkHojo)
	{
		// Applies only to accounts that have a tax class on the date and that have sub-accounts.
		if (CurShiwake.Kamoku == null)
			return;
		if (!CurShiwake.Kamoku.hasZeikbn(dDenDate))
			return;
		if(!CurShiwake.Kamoku.hasHojokamoku())
			return;

		// aclSttHj is the default for the sub-account the row had before this confirmation.
		String aclSttHj = getDefZeikbnID(CurShiwake.Kamoku, aclWkHojo, dDenDate);

		// When the sub-account is removed, the tax class is cleared if it still equals the old
		// default, or if there was no old default. A class the user chose by hand is kept.
		if(CurShiwake.Hojokamoku == null) {
			if(CurLine.TanshikiShiwake.ZeiKbn != null &&
			   ((aclSttHj != null && !aclSttHj.equals("")) ?
			   aclSttHj.equals(CurLine.TanshikiShiwake.ZeiKbnID) : true)) {
			   CurLine.TanshikiShiwake.ZeiKbnID = "";
			   CurLine.TanshikiShiwake.ZeiKbn = null;
			}
		} else {
			// When a sub-account is set, an empty class or one still equal to the old default
			// takes the new sub-account's default. For example, old default A with class A and new
			// default B gives B, while a hand-chosen class C stays C.
			if(CurLine.TanshikiShiwake.ZeiKbn == null)
				CurLine.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(CurShiwake.Kamoku, CurShiwake.Hojokamoku, dDenDate);
			else if((aclSttHj != null && !aclSttHj.equals("")) ?
			   aclSttHj.equals(CurLine.TanshikiShiwake.ZeiKbnID) : true) {
				   CurLine.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(CurShiwake.Kamoku, CurShiwake.Hojokamoku, dDenDate);
			}
			// The ID is looked up in the list. If it is missing, ENTER warns and the first class
			// is used.
			if(aclZeiKbn != null && aclZeiKbn.size() > 0) {
				CurLine.TanshikiShiwake.ZeiKbn =
					(CZeiKbnRec)aclZeiKbn.get(CurLine.TanshikiShiwake.ZeiKbnID);
				if(CurLine.TanshikiShiwake.ZeiKbn == null) {
					if (e.Command.equals("ENTER"))
						CMsgBox.show(this, 9,
							     CMessages.getMessage(22),"CDenpyoKoekiShushiFrm");
					CurLine.TanshikiShiwake.ZeiKbn =
						(CZeiKbnRec)aclZeiKbn.get(0);
				}
			}
		}
		// Finally the field, its editability and the tax amount are refreshed from the entry.
		if(CurLine.TanshikiShiwake.ZeiKbn != null) {
			txtZeiKbn.setText(CurLine.TanshikiShiwake.ZeiKbn.HyojiMeisho);
			txtZeiKbn.setRefRec(CurLine.TanshikiShiwake.ZeiKbn);
			txtZeiKbn.setAcEditable(true);
			txtZeikn.setAcEditable(CurLine.TanshikiShiwake.zeiCanChange());
			CurLine.TanshikiShiwake.setKingaku(txtKingaku.getLong(), MyArray.getZeiMarume());
			calcZeikn(txtZeikn, CurLine.TanshikiShiwake);
	    } else {
			txtZeiKbn.setText("");
			txtZeiKbn.setRefRec(null);
			txtZeiKbn.setAcEditable(false);
			txtZeikn.setAcEditable(false);
			CurLine.TanshikiShiwake.setKingaku(txtKingaku.getLong(), MyArray.getZeiMarume());
			calcZeikn(txtZeikn, CurLine.TanshikiShiwake);
	   	}
	}

	private void calcZeikn(CAcKingakuText txtZeigaku, CShiwake CurShiwake) {
			txtZeigaku.setLong(CurShiwake.Shohizei);
			uchizeiDisp(txtZeigaku, CurShiwake);
	}

	protected boolean setClearScreen() {
		// Resets to an empty reference screen: the lock flag is dropped, the array emptied, the
		// focus memory cleared, the grid repainted from 0, and row B blanked and made read-only.
		IsLocked = false;
		MyArray.clear();
		setModified(false);
		ExecMode = MODE_REFERENCE;
		IsHyoji = false;
		clearFocusedLine();
		dispContents(0);
		dispLineBtmB();
		return true;
	}

    
  /**
    * 伝票の入力内容にエラーがないか検査する
    * 
    * @return true->正しく入力された
    */

    boolean finalCheck() {
        //エラーチェック
        int sttidx = MyArray.getMinIndex();
        int endidx = MyArray.getMaxIndex();

        // Every record in the array is checked in order. The first problem focuses the field on
        // the row that getScrIndexReDisp returns, shows a message under the CDenpyoTanshikiFrm
        // title, and returns false.
        for (int i = sttidx; i < endidx; i++) {
            CDenpyoArray.CDenpyoRecTanshiki dpr = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);

            int err = 0;

            //ブランク行
            if (dpr.isBlank()) {
                // Blank rows pass unless they carry a fusen.
                if (dpr.DenLine.Fusen != null) {
                    int idx = getScrIndexReDisp(i);
                    txtdendt[idx].requestFocus();
                    //空行に付箋が付加されています。
                    CMsgBox.show(this, 73,
                        "", "CDenpyoTanshikiFrm");
                    return false;
                }
                continue;
            }
            //入力済みの物について精査
            else if ((dpr.getStatus() == CAcRec.UPDATE) || (dpr.getStatus() == CAcRec.NEW)) {
                // The detailed checks apply only to NEW and UPDATE records; other records go
                // straight to the isValidDenpyo check below.
                if (dpr.DenDate == null) {
                    int idx = getScrIndexReDisp(i);
                    txtdendt[idx].requestFocus();
                    //日付が未入力です。
                    CMsgBox.show(this, 4, "", "CDenpyoTanshikiFrm");
                    return false;
                }
                if (dpr.DenDate.checkDate()!=0) {
                    int idx = getScrIndexReDisp(i);
                    txtdendt[idx].requestFocus();
                    //日付が正しくありません。
                    CMsgBox.show(this, 3, "", "CDenpyoTanshikiFrm");
                    return false;
                }
                if ((err = NendoInfo.checkDenDate(dpr.DenDate)) != 0) {
                    int idx = getScrIndexReDisp(i);
                    txtdendt[idx].requestFocus();
                    //日付が範囲外です。
                    CMsgBox.show(this, err, "", "CDenpyoTanshikiFrm");
                    return false;
                }
                if (!MyArray.checkNendo(dpr.DenDate)) {
                    int idx = getScrIndexReDisp(i);
                    txtdendt[idx].requestFocus();
                    //取引日が前会計年度内の伝票です。
                    CMsgBox.show(this, 6,
                        "", "CDenpyoTanshikiFrm");
                    return false;
                }
                //伝票日付範囲(伝票入力メニュー)
                else if (MenuFrm.isDateRangeError() && !new CDateRange(HeaderSttDate, HeaderEndDate.add(0, 0, 1)).inRange(dpr.DenDate)) {
                    int idx = getScrIndexReDisp(i);
                    txtdendt[idx].requestFocus();
                    //伝票日付(伝票入力メニュー)範囲外です。
                    CMsgBox.show(this, 176, "", "CDenpyoTanshikiFrm");
                    return false;
                }
                //借方科目
                if (dpr.DenLine.Karikata.Kamoku == null) {
                    int idx = getScrIndexReDisp(i);
                    txtkarikamoku[idx].requestFocus();
                    //未入力
                    CMsgBox.show(this, 7, CMessages.getMessage(10), "CDenpyoTanshikiFrm");
                    return false;
                }
                
                err = 0;
                // Account validity: out of range gives 187 when the account is deleted and 42
                // otherwise. In range, canUseInRange may still return a code.
                if (!dpr.DenLine.Karikata.Kamoku.inRange(dpr.DenDate)) {
                    err = dpr.DenLine.Karikata.Kamoku.isDeleted() ?
                        187 : 42;
                } else {
                    err = dpr.DenLine.Karikata.Kamoku.canUseInRange(dpr.DenDate);
                }

                if (err != 0) {
                    int idx = getScrIndexReDisp(i);
                    txtkarikamoku[idx].requestFocus();
                    //(　　　)(科目マスタ)有効範囲外エラー
                    CMsgBox.show(this, err, 
                        dpr.DenLine.Karikata.Kamoku.HyojiMeisho + "(科目マスタ)", 
                        "CDenpyoTanshikiFrm");
                    return false;
                }
                // Sub-account, department and partner are required only when the account or
                // sub-account calls for them, and each must be valid on the slip date.
                if (dpr.DenLine.Karikata.Kamoku.hasHojokamoku()) {
                    if (dpr.DenLine.Karikata.Hojokamoku == null) {
                        int idx = getScrIndexReDisp(i);
                        txtkarihkamoku[idx].requestFocus();
                        //未入力
                        CMsgBox.show(this, 7, CMessages.getMessage(11), "CDenpyoTanshikiFrm");
                        return false;
                    } else if (!dpr.DenLine.Karikata.Hojokamoku.inRange(dpr.DenDate)) {
                        int idx = getScrIndexReDisp(i);
                        txtkarihkamoku[idx].requestFocus();

                        //(　　　)(補助科目マスタ)有効範囲外エラー
                        String name = dpr.DenLine.Karikata.Hojokamoku.HyojiMeisho + "(補助科目マスタ)"; 
                        if (dpr.DenLine.Karikata.Hojokamoku.isDeleted()) {
                            CMsgBox.show(this, 187, name, "CDenpyoTanshikiFrm");
                        } else {
                            CMsgBox.show(this, 42, name, "CDenpyoTanshikiFrm");
                        }
                        return false;
                    }
                }
                //借方科目部門指定あり
                if (dpr.DenLine.Karikata.Kamoku.hasBumon(dpr.DenDate)) {
                    if (dpr.DenLine.Karikata.Bumon == null) {
                        int idx = getScrIndexReDisp(i);
                        txtkaribumon[idx].requestFocus();
                        //未入力
                        CMsgBox.show(this, 7, CMessages.getMessage(12), "CDenpyoTanshikiFrm");
                        return false;
                    } else if (!dpr.DenLine.Karikata.Bumon.inRange(dpr.DenDate)) {
                        int idx = getScrIndexReDisp(i);
                        txtkaribumon[idx].requestFocus();

                        //(　　　)(部門マスタ)有効範囲外エラー
                        String name = dpr.DenLine.Karikata.Bumon.HyojiMeisho + "(部門マスタ)"; 
                        if (dpr.DenLine.Karikata.Bumon.isDeleted()) {
                            CMsgBox.show(this, 187, name, "CDenpyoTanshikiFrm");
                        } else {
                            CMsgBox.show(this, 42, name, "CDenpyoTanshikiFrm");
                        }
                        return false;
                    }
                }
                //借方取引残高管理
                if (isTorihikiZanKanri() && hasTorihiki(dpr.DenLine.Karikata.Kamoku, dpr.DenLine.Karikata.Hojokamoku)) {
                    if (dpr.DenLine.Karikata.BzTorihiki == null) {
                        int idx = getScrIndexReDisp(i);
                        txtkaritorihiki[idx].requestFocus();
                        //未入力
                        CMsgBox.show(this, 7, CMessages.getMessage(20), "CDenpyoTanshikiFrm");
                        return false;
                    } else if (!dpr.DenLine.Karikata.BzTorihiki.inRange(dpr.DenDate)) {
                        int idx = getScrIndexReDisp(i);
                        txtkaritorihiki[idx].requestFocus();

                        //(　　　)(取引先マスタ)有効範囲外エラー
                        String name = dpr.DenLine.Karikata.BzTorihiki.HyojiMeisho + "(取引先マスタ)"; 
                        if (dpr.DenLine.Karikata.BzTorihiki.isDeleted()) {
                            CMsgBox.show(this, 187, name, "CDenpyoTanshikiFrm");
                        } else {
                            CMsgBox.show(this, 42, name, "CDenpyoTanshikiFrm");
                        }
                        return false;
                    }
                }

                if (dpr.DenLine.Kashikata.Kamoku == null) {
                    int idx = getScrIndexReDisp(i);
                    txtkashikamoku[idx].requestFocus();
                    //未入力
                      CMsgBox.show(this, 7, CMessages.getMessage(10), "CDenpyoTanshikiFrm");
                    return false;
                }
                
                err = 0;
                if (!dpr.DenLine.Kashikata.Kamoku.inRange(dpr.DenDate)) {
                    err = dpr.DenLine.Kashikata.Kamoku.isDeleted() ?
                        187 : 42;
                } else {
                    err = dpr.DenLine.Kashikata.Kamoku.canUseInRange(dpr.DenDate);
                }

                if (err != 0) {
                    int idx = getScrIndexReDisp(i);
                    txtkashikamoku[idx].requestFocus();
                    //(　　　)(科目マスタ)有効範囲外エラー
                    CMsgBox.show(this, err,
                        dpr.DenLine.Kashikata.Kamoku.HyojiMeisho + "(科目マスタ)", 
                        "CDenpyoTanshikiFrm");
                    return false;
                }
                if (dpr.DenLine.Kashikata.Kamoku.hasHojokamoku()) {
                    if (dpr.DenLine.Kashikata.Hojokamoku == null) {
                        int idx = getScrIndexReDisp(i);
                        txtkashihkamoku[idx].requestFocus();
                        //未入力
                        CMsgBox.show(this, 7, CMessages.getMessage(11), "CDenpyoTanshikiFrm");
                        return false;
                    } else if (!dpr.DenLine.Kashikata.Hojokamoku.inRange(dpr.DenDate)) {
                        int idx = getScrIndexReDisp(i);
                        txtkashihkamoku[idx].requestFocus();

                        //(　　　)(補助科目マスタ)有効範囲外エラー
                        String name = dpr.DenLine.Kashikata.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
                        if (dpr.DenLine.Kashikata.Hojokamoku.isDeleted()) {
                            CMsgBox.show(this, 187, name, "CDenpyoTanshikiFrm");
                        } else {
                            CMsgBox.show(this, 42, name, "CDenpyoTanshikiFrm");
                        }
                        return false;
                    }
                }
                //貸方科目部門指定あり
                if (dpr.DenLine.Kashikata.Kamoku.hasBumon(dpr.DenDate)) {
                    if (dpr.DenLine.Kashikata.Bumon == null) {
                        int idx = getScrIndexReDisp(i);
                        txtkashibumon[idx].requestFocus();
                        //未入力
                          CMsgBox.show(this, 7, CMessages.getMessage(12), "CDenpyoTanshikiFrm");
                        return false;
                    } else if (!dpr.DenLine.Kashikata.Bumon.inRange(dpr.DenDate)) {
                        int idx = getScrIndexReDisp(i);
                        txtkashibumon[idx].requestFocus();

                        //(　　　)(部門マスタ)有効範囲外エラー
                        String name = dpr.DenLine.Kashikata.Bumon.HyojiMeisho + "(部門マスタ)"; 
                        if (dpr.DenLine.Kashikata.Bumon.isDeleted()) {
                            CMsgBox.show(this, 187, name, "CDenpyoTanshikiFrm");
                        } else {
                            CMsgBox.show(this, 42, name, "CDenpyoTanshikiFrm");
                        }
                        return false;
                    }
                }
                //貸方取引残高管理
                if (isTorihikiZanKanri() && hasTorihiki(dpr.DenLine.Kashikata.Kamoku, dpr.DenLine.Kashikata.Hojokamoku)) {
                    if (dpr.DenLine.Kashikata.BzTorihiki == null) {
                        int idx = getScrIndexReDisp(i);
                        txtkashitorihiki[idx].requestFocus();
                        //未入力
                        CMsgBox.show(this, 7, CMessages.getMessage(20), "CDenpyoTanshikiFrm");
                        return false;
                    } else if (!dpr.DenLine.Kashikata.BzTorihiki.inRange(dpr.DenDate)) {
                        int idx = getScrIndexReDisp(i);
                        txtkashitorihiki[idx].requestFocus();

                        //(　　　)(取引先マスタ)有効範囲外エラー
                        String name = dpr.DenLine.Kashikata.BzTorihiki.HyojiMeisho + "(取引先マスタ)"; 
                        if (dpr.DenLine.Kashikata.BzTorihiki.isDeleted()) {
                            CMsgBox.show(this, 187, name, "CDenpyoTanshikiFrm");
                        } else {
                            CMsgBox.show(this, 42, name, "CDenpyoTanshikiFrm");
                        }
                        return false;
                    }
                }

                // A tax class is required when either side needs one.
                if (isNeedZeikbn(dpr.DenLine, dpr.DenDate)) {
                    //消費税区分が未入力
                    if (dpr.TanshikiShiwake.ZeiKbn == null) {
                        int idx = getScrIndexReDisp(i);
                        txtzeikbn[idx].requestFocus();
                        //未入力
                        CMsgBox.show(this, 7, CMessages.getMessage(13), "CDenpyoTanshikiFrm");
                        return false;
                    } else if (!dpr.TanshikiShiwake.ZeiKbn.inRange(dpr.DenDate)) {
                        int idx = getScrIndexReDisp(i);
                        txtzeikbn[idx].requestFocus();

                        //(　　　)(税区分マスタ)有効範囲外エラー
                        String name = dpr.TanshikiShiwake.ZeiKbn.HyojiMeisho + "(税区分マスタ)"; 
                        if (dpr.TanshikiShiwake.ZeiKbn.isDeleted()) {
                            CMsgBox.show(this, 187, name, "CDenpyoTanshikiFrm");
                        } else {
                            CMsgBox.show(this, 42, name, "CDenpyoTanshikiFrm");
                        }
                        return false;
                    }
                }

                //借方・貸方の整合性検査
                if (!consistencyCheck(dpr, true, i)) {
                    // consistencyCheck then checks each side's combination of account,
                    // sub-account, department and partner.
                    return false;
                }
                if (!consistencyCheck(dpr, false, i)) {
                    return false;
                }

            }
            //エラーチェック
            if (!dpr.isValidDenpyo(InputRestrict)) { //伝票金額
                //借方　貸方が合致しません。
                CMsgBox.show(this, 154, "", "CDenpyoTanshikiFrm");
                // Every non-blank record, including unchanged ones, must pass isValidDenpyo.
                txtdendt[getScrIndexReDisp(i)].requestFocus();
                return false;
            }
        }

        //諸口科目の借方・貸方合計が一致するか検査
        if (!tgbKensaku.isSelected()) {
            // Unless search narrowing is on, the totals of amounts on shokuchi sides
            // (ZeinukiKingaku + Shohizei) must match. For example, debit 10000 + 5000 against
            // credit 12000 shows a difference of 3000. OK accepts the difference, and cancel
            // focuses the amount of the first shokuchi row.
            long kari = 0;
            long kashi = 0;
            int  idx = Integer.MIN_VALUE;
            for (int i = sttidx; i < endidx; i++) {
                CDenpyoArray.CDenpyoRecTanshiki dpr = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
                CDenpyoLine line = (CDenpyoLine)dpr.Meisai.elementAt(0);
                if (line.Karikata.Kamoku != null && CAppInfo.getAppInfo().isShokuchiKamokuID(line.Karikata.Kamoku.ID)) {
                    kari += dpr.TanshikiShiwake.ZeinukiKingaku + dpr.TanshikiShiwake.Shohizei;
                    if (idx == Integer.MIN_VALUE) idx = i;
                }
                if (line.Kashikata.Kamoku != null && CAppInfo.getAppInfo().isShokuchiKamokuID(line.Kashikata.Kamoku.ID)) {
                    kashi += dpr.TanshikiShiwake.ZeinukiKingaku + dpr.TanshikiShiwake.Shohizei;
                    if (idx == Integer.MIN_VALUE) idx = i;
                }
            }

            // A difference means at least one shokuchi row was summed, so idx has been set.
            if (kari != kashi) {
                if (CMsgBox.show(this, 173,
                    "差額  " + 
                    String.valueOf(kari - kashi),
                    CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
                    int focusidx = getScrIndexReDisp(idx);
                    txtkingaku[focusidx].requestFocus();
                    return false;
                }
            }
        }

        //不要な税区分を消去
        for (int i = sttidx; i < endidx; i++) {
            // Tax classes that are no longer needed are removed and the amount is reset from the
            // balance, so the saved slips carry no leftover class.
            CDenpyoArray.CDenpyoRecTanshiki dpr = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
            if (dpr.isBlank()) continue;
            if (dpr.getStatus() == CAcRec.UPDATE || dpr.getStatus() == CAcRec.NEW) {
                if (!isNeedZeikbn(dpr.DenLine, dpr.DenDate)) {
                    dpr.TanshikiShiwake.ZeiKbn = null;
                    dpr.TanshikiShiwake.ZeiKbnID = null;
                    dpr.TanshikiShiwake.setKingaku(dpr.TanshikiShiwake.getZandaka(true), 2);
                }
            }
        }
        dispContents(TopIndex[Bodysu]);
        return true;
    }

  private boolean consistencyCheck(CDenpyoArray.CDenpyoRecTanshiki dpr, 
                                   boolean bKarikata, int rowidx) {
        //科目・補助科目・部門・取引先
        int err = (bKarikata)
            ? dpr.DenLine.Karikata.consistencyCheckExceptZeikbn(dpr.DenDate)
            : dpr.DenLine.Kashikata.consistencyCheckExceptZeikbn(dpr.DenDate);
        // Error codes map to messages through CShiwakeErrHenkan, and a negative number means no
        // error. The field for the reported part gets focus; a part that matches none of the four
        // shows nothing but still fails.
        int msgno = CShiwakeErrHenkan.getMsgNo(err);
        if (msgno >= 0) {
            int idx = getScrIndexReDisp(rowidx);
            CAcText txtCompo = null;
            String msgtxt = "";
            if (CShiwakeErrHenkan.isKamoku(err)) {
                txtCompo = (bKarikata) ? txtkarikamoku[idx] : txtkashikamoku[idx];
                msgtxt = "科目";
            } else if (CShiwakeErrHenkan.isHojokamoku(err)) {
                txtCompo = (bKarikata) ? txtkarihkamoku[idx] : txtkashihkamoku[idx];
                msgtxt = "補助科目";
            } else if (CShiwakeErrHenkan.isBumon(err)) {
                txtCompo = (bKarikata) ? txtkaribumon[idx] : txtkashibumon[idx];
                msgtxt = "部門";
            } else if (CShiwakeErrHenkan.isTorihikisaki(err)) {
                txtCompo = (bKarikata) ? txtkaritorihiki[idx] : txtkashitorihiki[idx];
                msgtxt = "取引先";
            }

            if (txtCompo != null) {
                txtCompo.requestFocus();
                CMsgBox.show(this, msgno, msgtxt, "CChoboFrm");
            }
            return false;
        }
        return true;
    }

 
    
  private void showFusen(int index) {
    CDenpyoArray.CDenpyoRecTanshiki dpr = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
    CDenpyoLine line = dpr.DenLine;
    CFusenRec fsn = line.Fusen;
    // A new fusen is created when the line has none. Type, DenpyoCD and the line number tie it to
    // this record.
    if (fsn == null) fsn = new CFusenRec();
    fsn.Type = 1;
    fsn.DenpyoCD = dpr.DenpyoCD;
    fsn.DenpyoGyoNo = line.GyoNo;

    MyArray.setCurrentIndex(index);
    line.Fusen = (new CFusenDlg(this, btnfusen[CurrentIndex], fsn, MyArray)).showDlg();
    // A dialog result with Style below 0 removes the fusen.
    if (line.Fusen != null && line.Fusen.Style < 0) line.Fusen = null; //付箋削除

    dispContents(TopIndex[Bodysu]);
    getCurrentCompo().requestFocus(); 
  }

  
  //////////////////////////////////////////////////////////////////
    //// 行操作関連 /////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////

protected boolean lineIsBlank(int i) {
  return MyArray.getDenpyoRec(i).isBlank();
}

        
    /**
     * 科目・補助科目のツリーを表示し、選択結果をテキストに設定する
     * @param  kamoku 科目テキスト
     * @param  hojo   補助科目テキスト
     */
    protected void showTree(CAcRefText kamoku, CAcRefText hojo) {
        // The tree dialog is dated with the current row's slip date and limited to the user's
        // departments. The chosen pair is written back through setTextHKamoku.
        CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this, kamoku, getDenpyoDate(),
            new Dimension(397, 452));
        dlg.setBumonRestrict(MySumBumonCDs, false);
        dlg.KamokuRec = (CKamokuRec)kamoku.getRefRec();
        dlg.Expand = true;
        dlg.Show();
        setTextHKamoku(dlg.KamokuRec, dlg.HojokamokuRec, kamoku, hojo);
    }

    /**
     *科目・補助科目をポップアップ選択の結果としてテキストに設定する
     */
    protected void setTextHKamoku(CKamokuRec kamoku, CHojokamokuRec hojo, CAcRefText txtKamoku, CAcRefText txtHojo) {
        if (kamoku != null) {
            // Focus ends on the sub-account when one was chosen, and on the account otherwise.
            pnlFG.fakeFocusGain(txtKamoku);
            txtKamoku.setAtSetTextByPopup(true);
            txtKamoku.setText(kamoku.HyojiMeisho);
            txtKamoku.setAtSetTextByPopup(false);
            txtKamoku.setRefRec(kamoku);
            pnlFG.fakeFocusLost();
        }
        if (hojo != null) {
            pnlFG.fakeFocusGain(txtHojo);
            txtHojo.setAtSetTextByPopup(true);
            txtHojo.setText(hojo.HyojiMeisho);
            txtHojo.setRefRec(hojo);
            txtHojo.setAtSetTextByPopup(false);
            pnlFG.fakeFocusLost();
            txtHojo.requestFocus();
        } else {
            txtKamoku.requestFocus();
        }
    }

//終了処理
    /**
     *フレームを閉じる
     */
    public void dispose() {
        try {
            // Child windows are ended, the read stopped and locks released before the array is
            // terminated. initializeDenpyo runs first if no read ever did, so terminateDenpyo
            // follows an initialize.
            motoDenpyo.terminate();
        } catch (CAcException e) {
            CMsgBox.show(this, e);
        }
        MyArray.stopReceiving();
        releaseLock();
        if (IsMyArray) {
            try {
                if (!InitFlg) {
                    InitFlg = true;
                    MyArray.initializeDenpyo();
                }
            } catch (CAcException e) {
                CMsgBox.show(this, e);
            }
            MyArray.terminateDenpyo();
            IsMyArray = false;
        }
        super.dispose();
    }


    /**
     *ロック解除
     *
     *@return true フレームを閉じられる
     *        false フレームを閉じられない
     */
    protected boolean releaseLock() {
        MyArray.stopReceiving();
        // A release is attempted only when the displayed slips were locked. A failure is shown and
        // reported as false.
        if (IsLocked) {
            try {
                MyArray.release();
            } catch (CAcException e) {
                CMsgBox.show(this, e);
                return false;
            }
        }
        return true;
    }


    /**
     *ウィンドウを閉じる時の処理
     *
     *@param e ウィンドウイベント
     */
    protected void processWindowEvent(WindowEvent e) {
        // Closing goes through F12's checks instead of the default close, so the frame stays open
        // when the user cancels.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            btnF12_actionPerformed(null);
        } else {
            super.processWindowEvent(e);
        }
    }

    /**
     *ファイナライザ
     *
     *@throws Throwable 各種エラー
     */
    public void finalize() throws Throwable {
        // Terminates the array if dispose never did.
        if (IsMyArray) {
            MyArray.terminateDenpyo();
            IsMyArray = false;
        }
        super.finalize();
    }

//選択情報
    /**
     *選択情報設定
     */
    protected CCmSelInfo getSelInfo() {
        boolean isAllcorrect = true;

        // Header dates are validated as in checkHeaderItems but without messages. Invalid dates
        // set MySelInfo to null before the parent builds its result.
        if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
            if (new CDateRec(txtSttdendt.getText()).checkDate() != 0) {
                isAllcorrect = false;
            }
        } else {
            isAllcorrect = false;
        }
        if (txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
            CDateRec enddate = new CDateRec(txtEnddendt.getText());
            if (enddate.checkDate() != 0) {
                isAllcorrect = false;
            } else if (!MyArray.checkNendo(enddate)) {
                isAllcorrect = false;
            } else if (!compareDate()) {
                isAllcorrect = false;
            }
        } else {
            isAllcorrect = false;
        }

        if (isAllcorrect) {
            setSelInfoFromHeader();
        } else {
            MySelInfo = null;
        }
        return super.getSelInfo();
    }

    /**
     *開始日取得
     */
    protected CDateRec getSttDate() {
        return NendoInfo.getGesho(NendoInfo.getShoribi());
    }

    /**
     *終了日取得
     */
    protected CDateRec getEndDate() {
        return NendoInfo.getGetsumatsu(NendoInfo.getShoribi());
    }

//ユーザ操作　イベントハンドラ

    /**
     *条件ボタンオン時の処理
     */
    private JComponent tgbKensaku_open() {
        //変更確認
        boolean ismodified = isModified();
        // Unsaved changes must be discardable; otherwise the toggle snaps back to whether real
        // search conditions exist.
        if (!assureModify()) {
            tgbKensaku.setSelected(isKensaku());
            NextCompo = tgbKensaku;
            return NextCompo;
        }

        //Item確認
        JComponent errorcompo = checkHeaderItems();
        if (errorcompo != null) {
            tgbKensaku.setSelected(isKensaku());
            NextCompo = errorcompo;
            return NextCompo;
        }


        // The dialog is seeded with the header range: an existing date element is replaced, and
        // otherwise a new one is added.
        int elsize = (DetailsSelInfo == null) ? 0 : DetailsSelInfo.SelElements.size();
        boolean hasdate = false;
        for (int i = 0; i < elsize; i++) {
            if (((CSelElement) DetailsSelInfo.SelElements.get(i)).SelType == CSelElement.SEL_DATE) {
                CSelElement se = (CSelElement) new CSelDate(SelDateMode, new CDateRec(txtSttdendt.getText()), new CDateRec(txtEnddendt.getText()));
                ((CSelDate) se).setIncludeKessan(true);
                ((CSelDate) se).setTujoShiwake(true);
                DetailsSelInfo.SelElements.set(i, se);
                hasdate = true;
                break;
            }
        }
        if (!hasdate) {
            CSelDate se = new CSelDate(SelDateMode, new CDateRec(txtSttdendt.getText()), new CDateRec(txtEnddendt.getText()));
            se.setIncludeKessan(true);
            se.setTujoShiwake(true);
            if (DetailsSelInfo == null) {
                DetailsSelInfo = new CSelInfo();
            }
            DetailsSelInfo.SelElements.add(se);
        }
        CKensakuTanshikiDlg dlg = new CKensakuTanshikiDlg(this, (CSelInfo) DetailsSelInfo);
        if (dlg.showDlg()) {
            // Accepted conditions replace DetailsSelInfo. A date element in them overwrites the
            // header dates, the year info and SelDateMode, and the slips are then redisplayed in
            // reference mode.
            DetailsSelInfo = dlg.selInfo;

            elsize = DetailsSelInfo.SelElements.size();
            for (int i = 0; i < elsize; i++) {
                CSelElement se = (CSelElement) DetailsSelInfo.SelElements.get(i);
                if (se.SelType == CSelElement.SEL_DATE) {
                    txtSttdendt.setText(((CSelDate) se).getStart().format());
                    txtEnddendt.setText(((CSelDate) se).getEnd().format());
                    selKensakuNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(((CSelDate) se).getStart());
                    setInfoOfAcNendo(true);
                    HeaderSttDate = ((CSelDate) se).getStart();
                    HeaderEndDate = ((CSelDate) se).getEnd();
                    SelDateMode = ((CSelDate) se).SelMode;
                }
            }
            tgbKensaku.setSelected(isKensaku());
            NextCompo = dispData(MODE_REFERENCE, tgbKensaku);
        } else {
            // Cancel restores the modified flag to its value before assureModify.
            setModified(ismodified);
            tgbKensaku.setSelected(isKensaku());
            NextCompo = tgbKensaku;
        }
        return NextCompo;
    }

//共通メソッド、ユーティリティ
    /**
     *消費税入力が必要かどうかの確認
     */
    public boolean isNeedZeikbn(CDenpyoLine line, CDateRec date) {
        if ((line.Karikata.Kamoku != null && line.Karikata.Kamoku.hasZeikbn(date)) ||
                (line.Kashikata.Kamoku != null && line.Kashikata.Kamoku.hasZeikbn(date))) {
            return true;
        }
        return false;
    }

    private CDenpyoLine setDenpyoLine(CDenpyoArray.CDenpyoRecTanshiki tanshiki) {
        // Each new record gets one line with empty debit and credit entries, inserted into Meisai
        // and also kept as DenLine. The grid code reads DenLine and Meisai.elementAt(0) as the
        // same line.
        CDenpyoLine line = new CDenpyoLine();
        line.Karikata = new CShiwake();
        line.Kashikata = new CShiwake();

        tanshiki.insertLine(line);
        tanshiki.DenLine = line;

        return line;
    }

//ユーザイベントハンドラ
    protected boolean isF5enabled() {
        return super.isF5enabled();
    }

    /**
     *F7を有効にする
     */
    protected boolean isF7enabled() {
        return true;
    }

    /**
     *表示及び更新ボタン押下時の処理
     *
     *@param mode 実行モード
     *@param pnl 実行コンポーネント
     *@return 処理後のディフォルトフォーカスコンポーネント
     */
    private JComponent dispData(int mode, JComponent pnl) {
        // isDispData blocks re-entry while a read is in progress.
        if (isDispData) {
            return this.getCurrentCompo();
        }
        isDispData = true;

        if (MyArray.isReceiving()) {
            isDispData = false;
            return this.getCurrentCompo();
        } else {
            clearSelectedLine();
        }

        JComponent errcompo = checkHeaderItems(); //ヘッダ項目のチェック
        if (errcompo != null) {
            isDispData = false;
            return errcompo;
        }

        //現在の伝票, 最後に確認された伝票の消去確認
        if (!assureModify()) {
            isDispData = false;
            return this.getCurrentCompo();
        }

        // 表示 drops any search narrowing, while the search toggle's path keeps it.
        if (pnl == btnHyoji) {
            if (tgbKensaku.isSelected()) {
                tgbKensaku.setSelected(false);
                DetailsSelInfo = null;
            }
        }

        CatchEx = null;
        cntRead = 0;
        ExecMode = mode;
        new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                // Runs inside the wait: locks from the previous read are released before
                // rereading.
                releaseLock();
                try {
                    cntRead = readMyArrayfromSvr();
                    //読み込み後再開時の初期化処理
                    mFocusingTopIndex = Integer.MAX_VALUE;
                    mFocusingScrIndex = Integer.MAX_VALUE;
                    if (ExecMode == MODE_MODIFY) {
                        if (mFocusedTanshiki != null) {
                            // The search for the saved record starts at the last index read so far
                            // and moves backward, retrying every 100 ms while the thread adds
                            // records.
                            int idx = MyArray.getMaxIndex() - 1;
                            boolean isFromEnd = true;
                            while (true) {
                                int[] tmpidxAr = searchforward(idx, mFocusedTanshiki, isFromEnd);
                                isFromEnd = false;
                                if (tmpidxAr == null) {
                                    //フォーカス位置なし　正常終了
                                    break;
                                }
                                if (tmpidxAr[0] == Integer.MAX_VALUE) {
                                    //フォーカス位置発見
                                    mFocusingTopIndex = tmpidxAr[2];
                                    mFocusingScrIndex = tmpidxAr[1] - tmpidxAr[2];
                                    break;
                                }
                                idx = tmpidxAr[0];
                                try {
                                    Thread.sleep(100);
                                } catch (Exception e) {
                                }

                                //データがさらにないかチェック
                                if (isReadEnded && idx == MyArray.getMinIndex()) {
                                    // The search stops once the thread has ended and the search
                                    // has reached the first index.
                                    break;
                                }
                            }
                        }
                    }
                } catch (CAcException ex) {
                    CatchEx = ex;
                }
                return;
            }
        }.go();

        JComponent nextcompo = null;
        // A read error shows the message and clears the screen.
        if (CatchEx != null) {
            setEndThread();
            CMsgBox.show(this, CatchEx);
            setClearScreen();

            isDispData = false;
            return this.getCurrentCompo();
        } else {
            setEndReading();
            if (!MyArray.isReceiving()) {
                setEndThread();
            }
        }

        // When nothing was read, modify mode still opens an empty editable grid and row B for
        // entry, while reference mode stays cleared.
        if (cntRead < 1) {
            switch (ExecMode) {
                case MODE_MODIFY:
                    setClearScreen();
                    ExecMode = mode;
                    IsHyoji = true;
                    dispContents(0);
                    dispLineBtmB();
                    break;
                case MODE_REFERENCE:
                    setClearScreen();
                    break;
            }
        } else {
            IsHyoji = true;
            dispMorethanOne();
            dispLineBtmB();
        }
        isDispData = false;
        // After 表示 or a search, focus goes to 修正 when it is enabled. After 修正 it goes to row B's
        // date, and other callers get null.
        if (pnl == btnHyoji || pnl == tgbKensaku) {
            if (btnKoushin.isEnabled()) {
                nextcompo = btnKoushin;
            } else {
                nextcompo = pnl;
            }
        } else {
            if (pnl == btnKoushin) {
                nextcompo = txtDendtBtmB;
            }
        }
        return nextcompo;
    }

    private boolean isKensaku() {
        boolean ret = false;
        // Only non-date elements count as search narrowing.
        if (DetailsSelInfo == null) {
            ret = false;
        } else {
            int elsize = DetailsSelInfo.SelElements.size();
            for (int i = 0; i < elsize; i++) {
                if (((CSelElement) DetailsSelInfo.SelElements.get(i)).SelType != CSelElement.SEL_DATE) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    private JComponent setGetsuCurrent(Object source) {
        int kiincre = 0;
        if (source == btnGetsu1) {
            kiincre = 0;
        } else if (source == btnGetsu2) {
            kiincre = 1;
        } else if (source == btnGetsu3) {
            kiincre = 2;
        } else if (source == btnGetsu4) {
            kiincre = 3;
        } else if (source == btnGetsu5) {
            kiincre = 4;
        } else if (source == btnGetsu6) {
            kiincre = 5;
        } else if (source == btnGetsu7) {
            kiincre = 6;
        } else if (source == btnGetsu8) {
            kiincre = 7;
        } else if (source == btnGetsu9) {
            kiincre = 8;
        } else if (source == btnGetsu10) {
            kiincre = 9;
        } else if (source == btnGetsu11) {
            kiincre = 10;
        } else if (source == btnGetsu12) {
            kiincre = 11;
        } else if (source == btnGetsu21) {
            kiincre = 12;
        } else if (source == btnGetsu22) {
            kiincre = 13;
        } else if (source == btnGetsu23) {
            kiincre = 14;
        } else if (source == btnGetsu24) {
            kiincre = 15;
        }

        CAcNendo cnendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
        CAcNendo nnendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(cnendo.getKiNo() + 1);

        // Shift with a start date already set extends the range, but not across years. A start in
        // the current year ignores next-year buttons, and the reverse also holds; in that case the
        // button itself is returned.
        if (IsShiftPressed && HeaderSttDate != null) {
            CAcNendo headnendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);
            if (headnendo.KiNo == cnendo.KiNo && kiincre >= 12) {
                return (JComponent) source;
            } else if (headnendo.KiNo == nnendo.KiNo && kiincre < 12) {
                return (JComponent) source;
            }
        }

        JComponent nextcompo = txtSttdendt;
        CDateRec stdate, eddate;
        // kiincre 0 to 11 picks fiscal month kiincre + 1 of the current year, and 12 to 15 pick
        // months 1 to 4 of the next year.
        if (kiincre < 12) {
            int gatsu = cnendo.getGatsudo(kiincre + 1);
            stdate = cnendo.getGesho(gatsu);
            eddate = cnendo.getGetsumatsu(gatsu);
        } else {
            int gatsu = nnendo.getGatsudo(kiincre - 12 + 1);
            stdate = nnendo.getGesho(gatsu);
            eddate = nnendo.getGetsumatsu(gatsu);
        }
        if (IsShiftPressed) {
            // With Shift, a month lying strictly inside the current range narrows the range to
            // that month. Otherwise the range widens to cover it, and focus goes to the end date
            // when the end moved.
            if (HeaderSttDate != null && HeaderEndDate != null && HeaderSttDate.compareTo(stdate) < 0 && HeaderEndDate.compareTo(eddate) > 0) {
                HeaderSttDate = stdate;
                HeaderEndDate = eddate;
            } else {
                if (HeaderSttDate == null) {
                    HeaderSttDate = stdate;
                } else {
                    if (HeaderSttDate.compareTo(stdate) > 0) {
                        HeaderSttDate = stdate;
                    }
                }

                if (HeaderEndDate == null) {
                    HeaderEndDate = eddate;
                    nextcompo = txtEnddendt;
                } else {
                    if (HeaderEndDate.compareTo(eddate) < 0) {
                        HeaderEndDate = eddate;
                        nextcompo = txtEnddendt;
                    }
                }
            }
        } else {
            // Without Shift, the range becomes exactly that month.
            HeaderSttDate = stdate;
            HeaderEndDate = eddate;
        }
        txtSttdendt.setText(HeaderSttDate.format());
        txtEnddendt.setText(HeaderEndDate.format());
        setInfoOfAcNendo(true);
        return nextcompo;
    }

	private void setHeadGatsudoLiteral( )
	{
		CDateRec PrintDate = null;
		int GatsuId = 0;
		int i = 0;
		boolean Done = false;
		Color cl;

		// Button slots 1 to 12 take the current year's months in order, and slots 13 to 16 take
		// the next year's first four. Getsudos records the month code for each slot and
		// GetsudosBtn the button.
		i = CurrentNendo.getGatsudo( 1 );
		String StrGtsu1 = ( getGetsuMeisho( i ) );
		btnGetsu1.setText( StrGtsu1 );
		// A month code outside 1 to 12 gives empty text and hides the button.
		boolean visible = (StrGtsu1.length() != 0);
		btnGetsu1.setVisible( visible );
		Getsudos[1] = i;
		GetsudosBtn[1] = btnGetsu1;
		// The colour is the edit-mode colour when the month's first day passes checkDenDate, and
		// the read-mode colour otherwise.
		cl = getGetsuBtnColor( true, i );
		(btnGetsu1).setForeground(cl);
		i = CurrentNendo.getGatsudo( 2 );
		String StrGtsu2 = ( getGetsuMeisho( i ) );
		btnGetsu2.setText( StrGtsu2 );
		visible = (StrGtsu2.length() != 0);
		btnGetsu2.setVisible( visible );
		Getsudos[2] = i;
		GetsudosBtn[2] = btnGetsu2;
		cl = getGetsuBtnColor( true, i );
		(btnGetsu2).setForeground(cl);
		i = CurrentNendo.getGatsudo( 3 );
		String StrGtsu3 = ( getGetsuMeisho( i ) );
		btnGetsu3.setText( StrGtsu3 );
		visible = (StrGtsu3.length() != 0);
		btnGetsu3.setVisible( visible );
		Getsudos[3] = i;
		GetsudosBtn[3] = btnGetsu3;
		cl = getGetsuBtnColor( true, i );
		(btnGetsu3).setForeground(cl);
		i = CurrentNendo.getGatsudo( 4 );
		String StGtsu4 = (getGetsuMeisho( i));
		btnGetsu4.setText( StGtsu4 );
		visible = (StGtsu4.length() != 0);
		btnGetsu4.setVisible( visible );
		Getsudos[4] = i;
		GetsudosBtn[4] = btnGetsu4;
		cl = getGetsuBtnColor( true, i );
		(btnGetsu4).setForeground(cl);
		i = CurrentNendo.getGatsudo( 5 );
		String StrGtsu5 = ( getGetsuMeisho( i ) );
		btnGetsu5.setText( StrGtsu5 );
		visible = (StrGtsu5.length() != 0);
		btnGetsu5.setVisible( visible );
		Getsudos[5] = i;
		GetsudosBtn[5] = btnGetsu5;
		cl = getGetsuBtnColor( true, i );
		(btnGetsu5).setForeground(cl);
		i = CurrentNendo.getGatsudo( 6 );
		String StrGtsu6 = ( getGetsuMeisho( i ) );
		btnGetsu6.setText( StrGtsu6 );
		visible = (StrGtsu6.length() != 0);
		btnGetsu6.setVisible( visible );
		Getsudos[6] = i;
		GetsudosBtn[6] = btnGetsu6;
		cl = getGetsuBtnColor( true, i );
		(btnGetsu6).setForeground(cl);
		i = CurrentNendo.getGatsudo( 7 );
		String StrGtsu7 = ( getGetsuMeisho( i ) );
		btnGetsu7.setText( StrGtsu7 );
		visible = (StrGtsu7.length() != 0);
		btnGetsu7.setVisible( visible );
		Getsudos[7] = i;
		GetsudosBtn[7] = btnGetsu7;
		cl = getGetsuBtnColor( true, i );
		(btnGetsu7).setForeground(cl);
		i = CurrentNendo.getGatsudo( 8 );
		String StrGtsu8 = ( getGetsuMeisho( i ) );
		btnGetsu8.setText( StrGtsu8 );
		visible = (StrGtsu8.length() != 0);
		btnGetsu8.setVisible( visible );
		Getsudos[8] = i;
		GetsudosBtn[8] = btnGetsu8;
		cl = getGetsuBtnColor( true, i );
		(btnGetsu8).setForeground(cl);
		i = CurrentNendo.getGatsudo( 9 );
		String StrGtsu9 = ( getGetsuMeisho( i ) );
		btnGetsu9.setText( StrGtsu9 );
		visible = (StrGtsu9.length() != 0);
		btnGetsu9.setVisible( visible );
		Getsudos[9] = i;
		GetsudosBtn[9] = btnGetsu9;
		cl = getGetsuBtnColor( true, i );
		(btnGetsu9).setForeground(cl);
		i = CurrentNendo.getGatsudo( 10 );
		String StrGtsu10 = ( getGetsuMeisho( i ) );
		btnGetsu10.setText( StrGtsu10 );
		visible = (StrGtsu10.length() != 0);
		btnGetsu10.setVisible( visible );
		Getsudos[10] = i;
		GetsudosBtn[10] = btnGetsu10;
		cl = getGetsuBtnColor( true, i );
		(btnGetsu10).setForeground(cl);
		i = CurrentNendo.getGatsudo( 11 );
		String StrGtsu11 = ( getGetsuMeisho( i ) );
		btnGetsu11.setText( StrGtsu11 );
		visible = (StrGtsu11.length() != 0);
		btnGetsu11.setVisible( visible );
		Getsudos[11] = i;
		GetsudosBtn[11] = btnGetsu11;
		cl = getGetsuBtnColor( true, i );
		(btnGetsu11).setForeground(cl);
		i = CurrentNendo.getGatsudo( 12 );
		String StrGtsu12 = ( getGetsuMeisho( i ) );
		btnGetsu12.setText( StrGtsu12 );
		visible = (StrGtsu12.length() != 0);
		btnGetsu12.setVisible( visible );
		Getsudos[12] = i;
		GetsudosBtn[12] = btnGetsu12;
		cl = getGetsuBtnColor( true, i );
		(btnGetsu12).setForeground(cl);
		i = NextNendo.getGatsudo( 1 );
		String Str21 = ( getGetsuMeisho( i ) );
		btnGetsu21.setText( Str21 );
		visible = (Str21.length() != 0);
		btnGetsu21.setVisible( visible );
		Getsudos[13] = i;
		GetsudosBtn[13] = btnGetsu21;
		cl = getGetsuBtnColor( false, i );
		(btnGetsu21).setForeground(cl);
		i = NextNendo.getGatsudo( 2 );
		String Str22 = ( getGetsuMeisho( i ) );
		btnGetsu22.setText( Str22 );
		visible = (Str22.length() != 0);
		btnGetsu22.setVisible( visible );
		Getsudos[14] = i;
		GetsudosBtn[14] = btnGetsu22;
		cl = getGetsuBtnColor( false, i );
		(btnGetsu22).setForeground(cl);
		i = NextNendo.getGatsudo( 3 );
		String Str23 = ( getGetsuMeisho( i ) );
		btnGetsu23.setText( Str23 );
		visible = (Str23.length() != 0);
		btnGetsu23.setVisible( visible );
		Getsudos[15] = i;
		GetsudosBtn[15] = btnGetsu23;
		cl = getGetsuBtnColor( false, i );
		(btnGetsu23).setForeground(cl);
		i = NextNendo.getGatsudo( 4 );
		String Str24 = ( getGetsuMeisho( i ) );
		btnGetsu24.setText( Str24 );
		visible = (Str24.length() != 0);
		btnGetsu24.setVisible( visible );
		Getsudos[16] = i;
		GetsudosBtn[16] = btnGetsu24;
		cl = getGetsuBtnColor( false, i );
		(btnGetsu24).setForeground(cl);

	}

	private void setFocusGatsudoBtn( )
	{
		//カレント日付の月度を取得
		CAcButton tmpBtn = btnGetsu1;
		CDateRec CurrentDate = NendoInfo.getShoribi();
		// getGatsudo returns a negative value when the date lies outside the year.
		int ZeiGatsudo = CurrentNendo.getGatsudo( CurrentDate );
		if(ZeiGatsudo >= 0 )
		{
			//カレント年度の中にあるとき、該当月度のボタンをセレクト
			int SrchId = 0;
			int k = Getsudos.length;
			for(SrchId = 1;SrchId < k;++SrchId)
			{
				if(Getsudos[SrchId] == ZeiGatsudo )
				{
					tmpBtn = GetsudosBtn[SrchId];
					break;
				}
			}
		}
		else
		{
			//カレント年度の外にある場合、翌年度をサーチします
			ZeiGatsudo = NextNendo.getGatsudo( CurrentDate );
			if(ZeiGatsudo < 0 )
			{
				//カレント年度＆翌年度に含まれていないとき
				if(CurrentDate.compareTo( CurrentNendo.getKishu() ) < 0 )
				{
					//期首前の場合
					tmpBtn = btnGetsu1;
				}
				else
				{
					// Outside both years: a date before the current year's start picks the first
					// button, and any other date picks the last.
					tmpBtn = btnGetsu24;
				}
			}
			else
			{
				//翌年度に含まれているとき、該当月度のボタンをセレクト
				boolean Done = false;
				// Only slots 13 to 16 hold next-year months, so a later month falls back to
				// btnGetsu24.
				for( int i = 1; i < 5 && Done == false; ++i)
				{
					if(Getsudos[12 + i] == ZeiGatsudo )
					{
						tmpBtn = GetsudosBtn[12 + i];
						Done = true;
					}
				}
				if(Done == false )
				{
					tmpBtn = btnGetsu24;
				}
			}
		}
		//該当ボタンにフォーカスを移す
		(tmpBtn).requestFocus();
	}

	private Color getGetsuBtnColor( boolean isCurrent, int Gatsudo )
	{
		if( isCurrent )
		{
			return ( NendoInfo.checkDenDate( CurrentNendo.getGesho( Gatsudo ) ) == 0 ) ? CAcConstant.COLOR_MMODECHAR : CAcConstant.COLOR_RMODECHAR;
		}
		else
		{
			return ( NendoInfo.checkDenDate( NextNendo.getGesho( Gatsudo ) ) == 0 ) ? CAcConstant.COLOR_MMODECHAR : CAcConstant.COLOR_RMODECHAR;
		}
	}

	private String getGetsuMeisho( int GatsuID )
	{
		String Str = "";
		// For example, 4 gives "4月", while 0 or 13 give an empty string.
		if(0 < GatsuID && 13 > GatsuID )
		{
			Str = (( GatsuID)) + "月";
		}
		return Str;
	}

	private boolean isNyuryokuEnabled( )
	{
		//入力可能な月度の範囲内か
		boolean RetBool = true;
		// Entry is allowed when both header dates are valid and at least one of them lies in
		// NendoInfo.NyuryokuKano.
		if(HeaderSttDate == null || HeaderEndDate == null )
		{
			RetBool = false;
		}
		else if(HeaderSttDate.checkDate() != 0 )
		{
			RetBool = false;
		}
		else if(HeaderEndDate.checkDate() != 0 )
		{
			RetBool = false;
		}
		else if(NendoInfo.NyuryokuKano.inRange( HeaderSttDate ) )
		{
			RetBool = true;
		}
		else if(NendoInfo.NyuryokuKano.inRange( HeaderEndDate ) )
		{
			RetBool = true;
		}
		else
		{
			RetBool = false;
		}
		return RetBool;
	}

	private void setNyuryokuBtnEnabled( )
	{
		//入力可能な範囲の場合入力ボタンなどを使用可
		boolean Enabled = isNyuryokuEnabled();
		(meiKoushin).setEnabled(Enabled);
		(meiTsuika).setEnabled(Enabled);
	}

	protected long getMyHelpTopic( )
	{
		return 10010130;
	}

	protected void CopyPreLine( )
	{
		//編集可能なモードか
		if(CurrentIndex < 0 )
		{
			return;
		}
		if(isModifiableMode() == false )
		{
			return;
		}
		//該当の明細がない場合は何もしない
		int Idx = CurrentIndex + TopIndex[Bodysu];
		CDenpyoArray.CDenpyoRecTanshiki Rec = null;
		// Only records after the first one can copy from the record above.
		if(Idx > MyArray.getMinIndex() && Idx <= MyArray.getMaxIndex() )
		{
			Rec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec( Idx );
		}
		if(isLineModifiable( Rec )== false )
		{
			return;
		}
		//上の明細を取得
		if(setPreLineItems( Rec, (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec( Idx - 1 ) ) )
		{
			//項目のコピーが行われたときのみ更新処理
			setModified( true );
			// Only an actual copy marks the screen modified and rewrites the record.
			MyArray.update( Idx );
			//画面を再表示
			dispContents( TopIndex[Bodysu] );
		}
	}

	private boolean isLineModifiable( CDenpyoArray.CDenpyoRecTanshiki Rec )
	{
		//指定行が変更可能か
		if(Rec == null )
		{
			return false;
		}
		if(isModifiableMode() == false )
		{
			return false;
		}
		//ステータスが1の明細は変更不可
		if(Rec.getStatus() == CAcRec.READ_ONLY )
		{
			return false;
		}
		return true;
	}

	private boolean setPreLineItems( CDenpyoArray.CDenpyoRecTanshiki ToRec, CDenpyoArray.CDenpyoRecTanshiki FromRec )
	{
		// A blank or missing source copies nothing.
		if(FromRec == null || FromRec.isBlank() )
		{
			return false;
		}
		if(FromRec.DenDate != null )
		{
			ToRec.DenDate = (CDateRec)FromRec.DenDate.clone();
		}
		//若干面倒だが、すべてclone化する
		CDenpyoLine DL = (CDenpyoLine)ToRec.Meisai.elementAt( 0 ) ;
		// Entries are cloned so the two records do not share CShiwake objects, then set up again
		// and checked for the target date.
		CShiwake KariShiwake = (CShiwake)((CDenpyoLine)FromRec.Meisai.elementAt( 0 ) ).Karikata.clone();
		CShiwake KashiShiwake = (CShiwake)((CDenpyoLine)FromRec.Meisai.elementAt( 0 ) ).Kashikata.clone();
		DL.Karikata = KariShiwake;
		DL.Kashikata = KashiShiwake;
		DL.setup( ToRec.DenDate );
		DL.consistencyCheck( ToRec.DenDate );
		//諸口なら科目をクリア
		if(DL.Karikata.isShokuchi() == true )
		{
			// Shokuchi accounts are not copied.
			DL.Karikata.KamokuID = "";
			DL.Karikata.Kamoku = null;
		}
		if(DL.Kashikata.isShokuchi() == true )
		{
			DL.Kashikata.KamokuID = "";
			DL.Kashikata.Kamoku = null;
		}
		ToRec.DenLine = DL;
		//仕訳
		ToRec.TanshikiShiwake = (CShiwake)FromRec.TanshikiShiwake.clone();
		//科目の付け替え
		if(ToRec.isKarikataBase() == true )
		{
			ToRec.TanshikiShiwake.Kamoku = ToRec.DenLine.Karikata.Kamoku;
			ToRec.TanshikiShiwake.KamokuID = ToRec.DenLine.Karikata.KamokuID;
		}
		else
		{
			ToRec.TanshikiShiwake.Kamoku = ToRec.DenLine.Kashikata.Kamoku;
			ToRec.TanshikiShiwake.KamokuID = ToRec.DenLine.Kashikata.KamokuID;
		}
		//ＩＤ系の再チェック
		ToRec.TanshikiShiwake.setup( ToRec.DenDate );
		//整合化
		ToRec.TanshikiShiwake.consistencyCheck( ToRec.DenDate );
		//ステータスが3の明細は伝票番号をクリアする
		if(ToRec.getStatus() == CAcRec.NEW )
		{
			// For NEW records the number, code and settlement flag are reset.
			ToRec.DenNo = 0;
			ToRec.DenpyoCD = -1;
			ToRec.isKessan = false;
		}
		return true;
	}

	private boolean isModifiableMode( )
	{
		//編集可能か
		boolean RetBool = false;
		if(ExecMode == MODE_MODIFY || ExecMode == MODE_NEW )
		{
			RetBool = true;
		}
		return RetBool;
	}

	private boolean copyTxtDendt( CAcRefText Target, CDenpyoArray.CDenpyoRecTanshiki ToRec, CDenpyoArray.CDenpyoRecTanshiki FromRec )
	{
		//伝票日付をコピーする
		//編集不可なテキストはコピーしない
		if(Target.getAcEditable() == false )
		{
			return false;
		}
		//現在入力されている場合、処理しない
		String DT = Target.getText();
		if(DT != null && CSjis.AcTrim(DT).length() > 0 )
		{
			return false;
		}
		//伝票日付をコピー
		if(FromRec.DenDate != null )
		{
			ToRec.DenDate = (CDateRec)FromRec.DenDate.clone();
			Target.setText( ToRec.DenDate.format() );
			return true;
		}
		return false;
	}

	private boolean copyTxtKamoku( CAcRefText Target, CShiwake ToState, CShiwake FromState, boolean Force )
	{
		//科目をコピーする
		//編集不可なテキストはForceがないときコピーしない
		if(Force == false && Target.getAcEditable() == false )
		{
			return false;
		}
		//現在入力されている場合、処理しない
		String DT = Target.getText();
		if(DT != null && CSjis.AcTrim(DT).length() > 0 )
		{
			return false;
		}
		//対象が存在しないとき、処理しない
		if(FromState == null || FromState.Kamoku == null || FromState.KamokuID == null || FromState.KamokuID.length() <= 0 )
		{
			return false;
		}
		// Shokuchi accounts are never copied down.
		if(FromState.isShokuchi() )
		{
			//諸口の場合はコピーしない
			return false;
		}
		ToState.Kamoku = FromState.Kamoku;
		ToState.KamokuID = FromState.KamokuID;
		Target.setText( ToState.Kamoku.HyojiMeisho );
		Target.setRefRec ( ToState.Kamoku );
		return true;
	}

	private boolean copyTxtHojo( CAcRefText Target, CShiwake ToState, CShiwake FromState, boolean Force )
	{
		//補助をコピーする
		if(Force == false && Target.getAcEditable() == false )
		{
			return false;
		}
		//現在入力されている場合、処理しない
		String DT = Target.getText();
		if(DT != null && CSjis.AcTrim(DT).length() > 0 )
		{
			return false;
		}
		//対象が存在しないとき、処理しない
		if(FromState == null || FromState.Hojokamoku == null )
		{
			return false;
		}
		//科目がおなじ＆コピーする科目が補助を持っているとき
		if(ToState.Kamoku.hasHojokamoku() && ToState.Kamoku.ID.equals ( FromState.Kamoku.ID ) )
		{
			// A sub-account is copied only when both rows use the same account and that account
			// has sub-accounts.
			ToState.Hojokamoku = FromState.Hojokamoku;
			ToState.HojokamokuID = FromState.HojokamokuID;
			Target.setText( ToState.Hojokamoku.HyojiMeisho );
			Target.setRefRec ( ToState.Hojokamoku );
			return true;
		}
		return false;
	}

	private boolean copyTxtBumon( CAcRefText Target, CShiwake ToState, CShiwake FromState, boolean Force )
	{
		//部門をコピーする
		if(Force == false && Target.getAcEditable() == false )
		{
			return false;
		}
		//現在入力されている場合、処理しない
		String DT = Target.getText();
		if(DT != null && CSjis.AcTrim(DT).length() > 0 )
		{
			return false;
		}
		//対象が存在しないとき、処理しない
		if(FromState == null || FromState.Bumon == null || FromState.BumonID == null || FromState.BumonID.length() <= 0 )
		{
			return false;
		}
		ToState.Bumon = FromState.Bumon;
		ToState.BumonID = FromState.BumonID;
		Target.setText( ToState.Bumon.HyojiMeisho );
		Target.setRefRec ( ToState.Bumon );
		return true;
	}

	private boolean copyTxtTorihiki( CAcRefText Target, CShiwake ToState, CShiwake FromState, CDateRec DenDate, boolean Force )
	{
		//取引先をコピーする
		if(Force == false && Target.getAcEditable() == false )
		{
			return false;
		}
		//現在入力されている場合、処理しない
		String DT = Target.getText();
		if(DT != null && CSjis.AcTrim(DT).length() > 0 )
		{
			return false;
		}
		//対象が存在しないとき、処理しない
		boolean Result = false;
		// Under balance management, the partner is copied when the target's account keeps partners
		// and the partner is valid on the target date. Otherwise only the text is copied, with no
		// reference.
		if(FromState != null )
		{
			//取引先残管理
			if(isTorihikiZanKanri() )
			{
				//取引先あり？
				if(FromState.BzTorihiki != null && FromState.BzTorihikiID != null && FromState.BzTorihikiID.length() > 0 )
				{
					//科目に取引先属性あり？
					if(ToState.Kamoku != null && hasTorihiki ( ToState.Kamoku, ToState.Hojokamoku ) )
					{
						//有効日付以内？
						if(FromState.BzTorihiki != null && FromState.BzTorihiki.inRange( DenDate ) )
						{
							Result = true;
						}
					}
				}
				if(Result )
				{
					Target.setText( FromState.BzTorihikiText );
					Target.setRefRec ( FromState.BzTorihiki );
					ToState.BzTorihiki = FromState.BzTorihiki;
					ToState.BzTorihikiID = FromState.BzTorihiki.ID;
					ToState.BzTorihikiText = FromState.BzTorihikiText;
				}
			}
			else
			{
				//科目に取引先属性あり？
				if(ToState.Kamoku != null && hasTorihiki ( ToState.Kamoku, ToState.Hojokamoku ) )
				{
					Result = true;
					Target.setText( FromState.BzTorihikiText );
					Target.setRefRec ( null );
					ToState.BzTorihiki = null;
					ToState.BzTorihikiID = "";
					ToState.BzTorihikiText = FromState.BzTorihikiText;
				}
			}
		}
		return Result;
	}

	private boolean copyTxtZeikbn( CAcRefText Target, CShiwake ToState, CShiwake FromState )
	{
		//税区分をコピーする
		if(Target.getAcEditable() == false )
		{
			return false;
		}
		//現在入力されている場合、処理しない
		String DT = Target.getText();
		if(DT != null && CSjis.AcTrim(DT).length() > 0 )
		{
			return false;
		}
		//対象が存在しないとき、処理しない
		if(FromState == null || FromState.ZeiKbn == null || FromState.ZeiKbnID == null || FromState.ZeiKbnID.length() <= 0 )
		{
			return false;
		}
		ToState.ZeiKbn = FromState.ZeiKbn;
		ToState.ZeiKbnID = FromState.ZeiKbnID;
		Target.setText( ToState.ZeiKbn.HyojiMeisho );
		Target.setRefRec ( ToState.ZeiKbn );
		return true;
	}

    /**
     * 復元可能なXMLがあるかを返す。<br>
     * XMLがあれば更新日を、なければnullを返す。<br>
     *
     * @return XMLがあればnullではない、更新日を表す{@link CDateTime}
     * @throws CAcException e
     */
    public static CDateTime hasSavedXml(CLoginInfo li) throws CAcException {
        return CDenpyoArray.getSavedXmlTime(li, 3);
    }

    /**
     * 退避データを表示用に変換し、画面表示用データに準備させます。
     *
     * @return 0:退避データなし、1:追加のみ、2:更新・削除あり、-1:エラー
     */
    private int readyFukugen() {
        try {
            Object[] o = (CXmlIO[]) CDenpyoArray.readSavedXml(CLoginInfo.getLoginInfo(), 3);
            if (o == null) {
                SavedSelInfo = null;
                SavedDetailsSelInfo = null;
                SavedDenpyoRecs = null;
                return 0;
            }
            Vector<CDenpyoArray.CDenpyoRecTanshiki> v = new Vector<>();
            boolean b = true;
            // Element 0 is the header selection, element 1 holds the search conditions when it is
            // a CSelInfo, and the remaining elements are slip records.
            for (int i = 0; i < o.length; i++) {
                if (i == 0) {
                    SavedSelInfo = (CSelInfo) o[i];
                } else
                    if (i == 1 && (o[i] instanceof CSelInfo)) {
                        SavedDetailsSelInfo = (CSelInfo) o[i];
                    } else {
                        CDenpyoArray.CDenpyoRecTanshiki dr = (CDenpyoArray.CDenpyoRecTanshiki) o[i];
                        dr.DenLine = (CDenpyoLine) dr.Meisai.get(0);
                        dr.setup();
                        v.add(dr);
                        // Any non-NEW record makes the result 2, which requires a reread in modify
                        // mode.
                        if (dr.getStatus() != CAcRec.NEW) {
                            b = false;
                        }
                    }
            }
            SavedDenpyoRecs = v.toArray(new CDenpyoArray.CDenpyoRecTanshiki[v.size()]);

            return b ? 1 : 2;
        } catch (CAcException e) {
            CMsgBox.show(this, e);
            SavedSelInfo = null;
            SavedDetailsSelInfo = null;
            SavedDenpyoRecs = null;
            return -1;
        }
    }

    /**
     * 復元情報に基づいて、画面の表示データを変更する。<br>
     * 必要なら画面も再表示する。
     *
     * @param bAdd 追加モードで実行する場合はtrue、更新モードならfalse
     * @return 0:復元した、1:入力できないので取りやめ
     */
    private int doFukugen(boolean bAdd) {
        // The header is taken from the saved selection before entry permission is checked. Outside
        // the entry range nothing is restored and 1 is returned.
        setHeaderFromSelInfo((CSelInfo) SavedSelInfo);
        setHeaderFromDetailSelInfo((CSelInfo) SavedDetailsSelInfo);
        setNyuryokuBtnEnabled();

        if (!isNyuryokuEnabled()) {
            return 1; // 入力できないので復元しない
        }

        SelDateMode = CSelDate.SEL_DAY;
        //----------------------
        // 配列操作
        //----------------------

        if (bAdd) {
            // Add mode opens a new screen. Modify mode rereads the range so saved updates and
            // deletes can find their records.
            btnTsuika_entered();
        } else {
            dispData(MODE_MODIFY, btnKoushin);
        }

        for (int i = 0; i < SavedDenpyoRecs.length; i++) {
            CDenpyoArray.CDenpyoRecTanshiki dr = SavedDenpyoRecs[i];
            switch (dr.getStatus()) {
                case CAcRec.NEW: {
                    // NEW records are inserted at the index that MyArray gives for their date.
                    int idxTarget = MyArray.getIndex(dr.DenDate);
                    MyArray.add(idxTarget, dr);
                }
                break;

                case CAcRec.UPDATE: {
                    // Saved updates and deletes apply only to a record found by DenpyoCD whose
                    // status is still OLD; the others are dropped.
                    int idx = MyArray.getIndex(dr.DenpyoCD);
                    if (idx == Integer.MIN_VALUE) {
                        break;
                    }
                    CDenpyoArray.CDenpyoRecTanshiki drr = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(idx);
                    if (drr == null || drr.getStatus() != CAcRec.OLD) {
                        break;
                    }

                    // 日付と明細のみ更新。
                    CDenpyoArray.CDenpyoRecTanshiki drStored = drr;
                    drStored.DenDate = dr.DenDate; // 日付更新

                    // 配列のデータは、XMLから取得した退避データで更新。
                    drStored.TanshikiShiwake = dr.TanshikiShiwake;
                    drStored.DenLine.Karikata = dr.DenLine.Karikata;
                    drStored.DenLine.Kashikata = dr.DenLine.Kashikata;
                    MyArray.update(idx);
                }
                break;

                case CAcRec.DELETE: {
                    int idx = MyArray.getIndex(dr.DenpyoCD);
                    if (idx == Integer.MIN_VALUE) {
                        break;
                    }
                    CDenpyoRec drr = MyArray.getDenpyoRec(idx);
                    if (drr == null || drr.getStatus() != CAcRec.OLD) {
                        break;
                    }
                    MyArray.remove(idx);
                }
                break;
            }
        }

        //----------------------
        // 画面表示データ作成
        //----------------------
        // 最新索引を読み込み、状態をトップへとぶ
        dispContents(MyArray.getMinIndex());

        // The restored screen counts as modified, so closing without saving prompts again.
        setModified(true);

        return 0;
    }

    /**
     * 抽出情報から、ヘッダーの日付範囲を設定する。
     */
    protected void setHeaderFromSelInfo(CSelInfo si) {
        if (si == null) {
            return;
        }
        CSelDate sd = si.getSelDate();
        if (sd == null) {
            return;
        }
        txtSttdendt.setText(sd.getStart().format());
        txtEnddendt.setText(sd.getEnd().format());
        HeaderSttDate = sd.getStart();
        HeaderEndDate = sd.getEnd();
        setInfoOfAcNendo(true);
    }

    /**
     * 詳細抽出情報を設定し、検索ボタンの状態を合わせる。
     */
    private void setHeaderFromDetailSelInfo(CSelInfo si) {
        if (si == null) {
            DetailsSelInfo = null;
            tgbKensaku.setSelected(false);
        } else {
            DetailsSelInfo = si;
            tgbKensaku.setSelected(true);
        }
    }

    /**
     * 摘要欄が空なら、コピー元の摘要をコピーする。
     *
     * @return コピーした場合はtrue
     */
    private boolean copyTxtTekiyo(CAcRefText txt, CShiwake dst, CShiwake src) {
        if (!txt.getAcEditable()) {
            return false;
        }
        String s = txt.getText();
        if (s != null && CSjis.AcTrim(s).length() > 0) {
            return false;
        }
        // Only a non-empty source description is copied, together with its master reference when
        // there is one.
        if (src != null && src.TekiyoText != null && src.TekiyoText.length() > 0) {
            dst.Tekiyo = src.Tekiyo;
            dst.TekiyoID = src.TekiyoID;
            dst.TekiyoText = src.TekiyoText;
            txt.setText(dst.TekiyoText);
            if (dst.Tekiyo != null) {
                txt.setRefRec(dst.Tekiyo);
            }
            return true;
        }
        return false;
    }

    /**
     * 収支フラグをコピーする。
     *
     * @return コピーした場合はtrue
     */
    private boolean copyChkShushi(CAcCheckBox chk, CShiwake dst, CShiwake src) {
        if (!chk.getAcEditable()) {
            return false;
        }
        boolean selected = chk.isSelected();
        if (src != null) {
            dst.ShushiFlg = src.ShushiFlg;
            chk.setSelected(selected);
            return true;
        }
        return false;
    }

    /**
     * 内部取引区分をコピーする。
     *
     * @return コピーした場合はtrue
     */
    private boolean copyCmbNaibuTori(CAcCombo cmb, CShiwake dst, CShiwake src) {
        if (!cmb.getAcEditable()) {
            return false;
        }
        int selectedIndex = cmb.getSelectedIndex();
        if (src != null) {
            dst.NaibuToriKB = src.NaibuToriKB;
            cmb.setSelectedIndex(selectedIndex);
            return true;
        }
        return false;
    }

    /**
     * 科目・補助科目から、既定の税区分IDを返す。
     */
    private static String getDefZeikbnID(CKamokuRec kamoku, CHojokamokuRec hojo, CDateRec date) {
        // A null account gives "". Without a sub-account, the account's ZeiKbnID is returned only
        // when hasZeikbn is false on the date, and "" otherwise. With a sub-account, its ID for
        // the account wins, falling back to the account's own ID.
        if (kamoku == null) {
            return "";
        }
        if (hojo == null) {
            return kamoku.hasZeikbn(date) ? "" : kamoku.ZeiKbnID;
        }
        String zeikbnID = hojo.getZeikbnID(kamoku);
        if (zeikbnID == null || zeikbnID.equals("")) {
            zeikbnID = kamoku.ZeiKbnID;
        }
        return zeikbnID;
    }

    protected boolean isWidesize() {
        return true;
    }

    /**
     * 科目・補助科目に取引先がなければ、取引先をクリアして入力不可にする。
     */
    private void checkClearBzTorihiki(CAcRefText txtTorihiki, CAcRefText txtKamoku, CAcRefText txtHkamoku, CShiwake sw) {
        CKamokuRec kamoku = (CKamokuRec) txtKamoku.getRefRec();
        CHojokamokuRec hojo = (CHojokamokuRec) txtHkamoku.getRefRec();
        // The field is made editable first, and is locked again only when neither the account nor
        // the sub-account keeps partners; locking also clears the text, the reference and the
        // entry.
        txtTorihiki.setAcEditable(true);
        if (!hasTorihiki(kamoku, hojo)) {
            txtTorihiki.setText("");
            txtTorihiki.setRefRec(null);
            sw.BzTorihikiID = "";
            sw.BzTorihiki = null;
            sw.BzTorihikiText = "";
            txtTorihiki.setAcEditable(false);
        }
    }

    /**
     * 日付に対応する月度のレコードを返す。なければnull。
     */
    private CRefRec getGatsudoRefRec(CDateRec date) {
        // The month list from MeisaiKaishi to the end of NyuryokuKano is built on first use and
        // cached in GatsudoArrayAll.
        if (GatsudoArrayAll == null) {
            CDateRange range = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());
            GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);
        }
        int idx = GatsudoArrayAll.indexOf(date);
        if (idx >= 0) {
            return GatsudoArrayAll.get(idx);
        }
        return null;
    }

    protected CDateRec getDateRecFromtxtDendt() {
        // A settlement row holds its month record as RefRec, and its m_date is used instead of
        // parsing the text.
        CAcNendoInfo.CGatudoRec gr = (CAcNendoInfo.CGatudoRec) txtdendt[CurrentIndex].getRefRec();
        if (gr != null) {
            return gr.m_date;
        }
        return new CDateRec(txtdendt[CurrentIndex].getText());
    }

    private CDateRec getDateRecFromtxtDendtBtmB() {
        CAcNendoInfo.CGatudoRec gr = (CAcNendoInfo.CGatudoRec) txtDendtBtmB.getRefRec();
        if (gr != null) {
            return gr.m_date;
        }
        return new CDateRec(txtDendtBtmB.getText());
    }

    public void setImeModeOfFields(CEntryCommonSetting setting) {
        // Ime設定
        setting.setImeMode(3, txtkarikamoku);
        setting.setImeMode(4, txtkarihkamoku);
        setting.setImeMode(5, txtkaribumon);
        setting.setImeMode(2, txtkaritorihiki);
        setting.setImeMode(3, txtkashikamoku);
        setting.setImeMode(4, txtkashihkamoku);
        setting.setImeMode(5, txtkashibumon);
        setting.setImeMode(2, txtkashitorihiki);
        setting.setImeMode(6, txtzeikbn);
        setting.setImeMode(1, txttekiyo);

    }

    /**
     * 指定位置から前方へ、指定の明細と同じ伝票・行を探す。
     *
     * @param index 検索を始める位置
     * @param tr 探す明細
     * @param notmove trueなら指定位置の明細から調べる
     * @return 見つかれば {MAX_VALUE, 見つかった位置, 表示先頭位置}、
     *         見つからなければ {最後に調べた位置, MAX_VALUE, MAX_VALUE}、何も調べられなければnull
     */
    private int[] searchforward(int index, CDenpyoArray.CDenpyoRecTanshiki tr, boolean notmove) {
        CDenpyoArray.Position p = MyArray.getPosition(index);
        if (p != null) {
            CDenpyoArray.CDenpyoRecTanshiki tl, tl2 = null, tlx;
            tl = null;

            boolean matched = false;
            boolean atStart = true;

            for (;;) {
                // With notmove set, the record at index is examined first; after that, getPrevious
                // walks backward from the position.
                if (notmove && atStart) {
                    tlx = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(index);
                    atStart = false;
                } else {
                    tlx = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getPrevious(p);
                }

                if (tlx == null) {
                    break;
                }
                tl = tlx;
                // Records match on DenpyoCD and line number. mFocusedScrIndex further steps back
                // then give the top record, so a match at 20 with screen row 3 yields top 17.
                if (tlx.DenpyoCD == tr.DenpyoCD && tlx.DenLine.GyoNo == tr.DenLine.GyoNo) {
                    matched = true;
                    tl2 = tlx;
                    if (mFocusedScrIndex > 0) { // 上から何行目に表示するか
                        try {
                            Thread.sleep(100);
                        } catch (Exception e1) {
                        }
                        for (int j = 0; j < mFocusedScrIndex; j++) {
                            tlx = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getPrevious(p);
                            if (tlx == null) {
                                break;
                            }
                            tl2 = tlx;
                        }
                    }
                    break;
                }
            }
            // tl is the last record examined, and becomes the next starting point when nothing
            // matched.
            if (tl != null) {
                if (matched) { // 一致が検索できたかを返す
                    return new int[] { java.lang.Integer.MAX_VALUE, MyArray.indexOf(tl), MyArray.indexOf(tl2) };
                }
                return new int[] { MyArray.indexOf(tl), java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE };
            }
        }
        return null;
    }

    /**
     * focusしているデータをクリア
     */
    private void clearFocusedLine() {
        mFocusedTanshiki = null;
        mFocusedScrIndex = -1;
        mFocusedField = null;
    }

    /**
     * modifiedが起こったときに、現在表示されているフォーカス位置を退避。
     */
    private void beforeDispDataByModified() {
        if (IsHyoji) {
            // With a previous row, its record, screen row and field are saved. From the header,
            // the top record and its date field are used instead.
            if (myPreCurrentIndex >= 0) {
                mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki) MyArray
                        .getDenpyoRec(TopIndex[Bodysu] + myPreCurrentIndex);
                mFocusedScrIndex = myPreCurrentIndex;
                mFocusedField = myPreCurrentField;
            } else {
                mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki) MyArray
                        .getDenpyoRec(TopIndex[Bodysu]);
                mFocusedScrIndex = 0;
                mFocusedField = txtdendt;
            }
        } else {
            clearFocusedLine();
        }
    }

    /**
     * 退避しておいた位置へ画面を再表示し、フォーカスするコンポーネントを返す。
     */
    private JComponent afterDispDataByModified(JComponent ret) {

        if (!IsHyoji) {
            return ret;
        }
        // When dispData found the record, the grid is repainted from the saved top, and the same
        // field of the same screen row is returned for focus.
        if (mFocusingTopIndex != java.lang.Integer.MAX_VALUE) {
            dispContents(mFocusingTopIndex);
            ret = ((JComponent[]) mFocusedField)[mFocusingScrIndex];
        }
        mFocusingTopIndex = java.lang.Integer.MAX_VALUE;

        return ret;

    }

    /**
     * ユーザデータから、画面表示モードを読み込む。
     */
    private int readMyDspMode() {
        String s = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID).read(
                "DenpyoKoekiShushiDspMode", null);
        // No stored value means mode 1.
        if (s == null) {
            return 1;
        }
        return Integer.parseInt(s);
    }

    /**
     * ユーザデータに、画面表示モードを書き込む。
     */
    private void saveMyDspMode() {
        CMyInfo mi = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        try {
            // Write failures are only printed.
            mi.write("DenpyoKoekiShushiDspMode", null, String.valueOf(mDspMode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Popup list for row B that mirrors its selection in txtareaMst.
     */
    private class CActionPopupRefSortList extends CPopupRefSortList {

        public CActionPopupRefSortList(Window owner, CRefArray ds, CDateRec currdate) {
            super(owner, ds, currdate);
        }

        /* 選択位置に合わせて、マスター一覧の該当行を強調表示する */
        protected void setIndex() {
            super.setIndex();
            hiliteTextArea(MyList.getSelectedIndex());
        }

        protected void MyList_keyPressed(KeyEvent e) {
            super.MyList_keyPressed(e);
            int i = MyList.getSelectedIndex();
            // Key codes 40 and 38 are the down and up arrow keys, and the index moves by one to
            // match the selection after the key.
            if (e.getKeyCode() == 40) {
                i++;
            }
            if (e.getKeyCode() == 38) {
                i--;
            }
            hiliteTextArea(i);
        }

        private void hiliteTextArea(int ix) {
            // Looks for "NumberKey HyojiMeisho" in txtareaMstData, the full text kept by
            // dispTextareaMst. If it is absent, the area is left unchanged.
            if (ix >= 0 && MyRefList.getSize() > ix) {
                CRefRec rr = MyRefList.get(ix);
                StringBuffer sb = new StringBuffer();
                sb.append(rr.NumberKey);
                sb.append(" ");
                sb.append(rr.HyojiMeisho);
                String checkstr = sb.toString();
                int topIdx = txtareaMstData.indexOf(checkstr);
                if (topIdx != -1) {
                    String targetstr = txtareaMstData;
                    String nl = "\n";
                    // Builds a window of about five lines. It runs up to the 4th newline after the
                    // match, then goes five lines back from there when enough lines come before
                    // it; otherwise it runs from the top to the 5th newline after the match.
                    int bottomIdx = indexOf(targetstr, nl, topIdx, 4);
                    if (bottomIdx != -1) {
                        targetstr = targetstr.substring(0, bottomIdx); // 表示は５行以内にする(スクロールしない)
                    }
                    if (countStr(targetstr, nl) >= 4) {
                        topIdx = lastIndexOf(txtareaMstData, nl, targetstr.length(), 6);
                        if (topIdx != -1) {
                            targetstr = targetstr.substring(topIdx + nl.length());
                        }
                    } else {
                        bottomIdx = indexOf(txtareaMstData, nl, topIdx, 5);
                        if (bottomIdx != -1) {
                            targetstr = txtareaMstData.substring(0, bottomIdx);
                        }
                    }
                    txtareaMst.setText(targetstr);
                    try {
                        bottomIdx = txtareaMst.getText().indexOf(checkstr);
                        Highlighter h = txtareaMst.getHighlighter();
                        h.removeAllHighlights();
                        // The highlight is located again in the shortened text and drawn in the
                        // selection colour.
                        h.addHighlight(bottomIdx, bottomIdx + checkstr.length(),
                                new DefaultHighlighter.DefaultHighlightPainter(txtareaMst.getSelectionColor()));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        private int lastIndexOf(String str, String target, int pos, int count) {
            // Steps back through count newlines. The first step can return pos itself when a
            // newline sits there, and -1 is returned when fewer exist.
            int ret = pos + target.length();
            for (int i = 0; i < count; i++) {
                ret = str.lastIndexOf(target, ret - target.length());
                if (ret < 0) {
                    return -1;
                }
            }
            return ret;
        }

        private int indexOf(String str, String target, int pos, int count) {
            // Steps forward through count occurrences starting at pos, and returns -1 when fewer
            // exist.
            int ret = pos - target.length();
            for (int i = 0; i < count; i++) {
                ret = str.indexOf(target, ret + target.length());
                if (ret < 0) {
                    return -1;
                }
            }
            return ret;
        }

        private int countStr(String str, String target) {
            // Counts non-overlapping occurrences.
            int ret = 0;
            int offset = 0;
            while (offset < str.length()) {
                int i = str.indexOf(target, offset);
                if (i < 0) {
                    break;
                }
                offset = i + target.length();
                ret++;
            }
            return ret;
        }

    }
}
