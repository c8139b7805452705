/*
 * Runs a single-entry journal input window: each record has one debit side, one credit side, one
 * shared tax class, an amount, a tax amount and a description, shown as a two-row slot among
 * MaxMeisai slots below a date-range header with month buttons. dispData reads records into
 * MyArray inside a CAcWait, and dispContents paints them so that screen row r shows record
 * TopIndex[Bodysu] + r. onConfirmShori may copy an empty field from the previous record, then
 * validates each confirmed field and writes it into the record. F8 runs finalCheck and then
 * MyArray.update(); F12 can save unsaved rows to XML, which show() later offers to restore through
 * readyFukugen and doFukugen.
 */
package SyreLia;
import AlnoVel.CAcButton;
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
import java.awt.event.AdjustmentEvent;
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
import AlnoVel.SyreLiaEvent;
import AcData.CShiwake;
import AlnoVel.IAcComponent;
import AcData.CFusenRec;
import AcData.CSelInfo;
import AcData.CTekiyoChooser;
import CmData.CRefRec;
import CmData.CSjis;
import AcData.CDenpyoArray.CDenpyoRecTanshiki;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CXmlIO;
import javax.swing.ImageIcon;
import AcData.CZeiKbnRec;
import CmData.CDateRange;
import AcData.CAppInfo;
import AcData.CTekiyoRec;
import AcData.CShiwakeErrHenkan;
import java.awt.event.WindowEvent;
import java.util.Vector;

//-------------------------------------------------------------------
/**
 * Single-layout journal entry frame with three parts. The header holds the date range, the month
 * buttons and the action buttons. The heading band holds the debit and credit column labels. The
 * body area shows MaxMeisai rows, each two fields high.
 *
 * 単式仕訳の入力画面。
 *
 * 簡単自計個別伝票入力画面
 *
 * Single-entry voucher form. Each on-screen row is one slot across the per-field arrays below.
 * Screen row r maps to MyArray index TopIndex[Bodysu] + r.
 *
 * Entry form in which each record has one debit side, one credit side and one tax class. The
 * per-row field arrays below are indexed by screen row, as returned by getScrIndexReDisp, not by
 * record index.
 *
 * 簡易入力用伝票画面
 *
 * 伝票入力（単式）フレーム
 */
public class CDenpyoTanshikiFrm extends CSyreLiaFrm{
    // ----------- グローバル変数 ---------------------

    // 初期化フラグ
  private boolean InitFlg=false;

    // 伝票データ
    //単式帳簿
    //◆操作配列
    /**
     * 伝票の束を表すクラス
     */
    /** データ制御配列 */
    /**
     * 伝票配列
     */
    /** この伝票のメインとなる伝票配列 */
    protected CDenpyoArray MyArray;


  // マトリックス処理
  /** 伝票行数をマトリックス表示数に設定。 */
  // 伝票入力 行数
  /** １伝票あたりの明細数 */
  //内部宣言
  //一画面の行数
  //明細行数
  protected int MaxMeisai = 10;
  private int InitialMeisai=4;

    /** カレントな月度指定画面での開始日 */
    // 伝票入力開始日
    //ヘッダー日付
    /**
     * 伝票日付１（開始日付）
     */
    // 表示期間
    /**
     * ヘッダの抽出範囲
     */
    protected CDateRec          HeaderSttDate;
  // 伝票入力終了日
  /**
   * 伝票日付２（終了日付）
   */
      /** カレントな月度指定画面での終了日 */
  protected CDateRec HeaderEndDate;
  // 年度情報
  /** 年度情報 */
  /**
   * 会計年度情報
   */
  /**
   * 年度情報クラス
   */
  protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    // 実装ロジック
    //行伝票日入力済みか
    /** 末尾日付チェック済みフラグ */
    private boolean isOkEndDendt;

    //直前の部門コード
    protected String EX_PLBumonid = null;
  /**
   * Pair with EX_PLBumonid. setExDefBumon loads the PL one from MenuFrm.getDefBumonID(true) and
   * this one from getDefBumonID(false). setExBumon overwrites only one of the two, chosen by
   * whether the account record it receives isPLKamokuType().
   */
  protected String EX_BSBumonid = null;

	//詳細情報
	// 検索情報
	/**
	 * 抽出条件情報
	 */
	protected CCmSelInfo DetailsSelInfo = null;
    // 画面にて表示する年度
    /** 現在編集対象の年度情報 */
    private CAcNendo            CurrentNendo;
  /** 翌年度の年度情報 */
  private CAcNendo NextNendo;     // 画面にて表示する翌年度

    // 月度選択ボタンごとの月度
    /** 伝票表示月のデータ制御用 */
    private int[] Getsudos          = new int[17];
    /**
     * Slots 1 to 12 of Getsudos and GetsudosBtn hold the current fiscal year's month numbers and
     * btnGetsu1 to btnGetsu12. Slots 13 to 16 hold the next year's first four months and
     * btnGetsu21 to btnGetsu24. setHeadGatsudoLiteral fills all of them. Slot 0 is never written,
     * which is why setFocusGatsudoBtn starts its scan at 1.
     */
    private CAcButton[] GetsudosBtn = new CAcButton[17];
    /** 選択した日付モード */
    //日付指定方法
    /**
     * 前回抽出条件のモード
     */
    private int SelDateMode = -1;
  /**
   * Never reassigned in this class. jbInit reads it: while it is true and partner balance
   * management is on, both prototype partner fields get
   * setManualCode(CBzTorihikisakiRec.getSonotaID()).
   */
  private boolean IsSonotaManualTaio = true;

	// 退避用
	/**
	 * 復元用
	 */
	private CDenpyoArray.CDenpyoRecTanshiki[] SavedDenpyoRecs;
  /**
   * readyFukugen fills SavedSelInfo from element 0 of the saved XML, and SavedDetailsSelInfo from
   * element 1 when that element is a CSelInfo. doFukugen later pushes them into the header and the
   * detail search through setHeaderFromSelInfo and setHeaderFromDetailSelInfo. All three saved
   * fields become null when nothing is saved or reading fails.
   */
  private CCmSelInfo SavedSelInfo;
  private CCmSelInfo SavedDetailsSelInfo;
    /**
     * Refreshed from MenuFrm.getIkkenTorokuFlg() each time setFirststate runs. It is passed to the
     * CPrineMexFrm.canUseIkkenToroku_* checks in islocalF6enabled and isF6Shiftenabled, which
     * decide whether F6 may register a master entry from the focused field.
     */
    int IkkenTorokuFlg =0;                              //一件登録モード
  //メニューフレームへのリンク。
  /** メニューフレーム */
  //メニューフレーム
  /**
   * Fetched once per instance while fields are initialized. The cast throws ClassCastException if
   * getPrineMex() returns another type.
   */
  CPrineMexFrm MenuFrm = (CPrineMexFrm) CPrineMexFrm.getPrineMex();

  // フォーカス位置
  private CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;
  /**
   * mFocusedTanshiki, mFocusedScrIndex and mFocusedField remember which record, screen row and
   * column array had focus before a modify-mode reload. beforeDispDataByModified sets them.
   * searchforward matches the record by DenpyoCD and GyoNo and backs up by the row.
   * clearFocusedLine resets them to null, -1 and null.
   */
  private int mFocusedScrIndex;
  private Object mFocusedField;
  /**
   * Outcome of the search after a reload. mFocusingTopIndex is the record index to show at the
   * top, and mFocusingScrIndex is the row of the remembered record on that page. dispData first
   * sets both to Integer.MAX_VALUE, meaning not found. afterDispDataByModified sets the top index
   * back to that value once it has used them.
   */
  private int mFocusingTopIndex;
  private int mFocusingScrIndex;

  // データ再表示時にフォーカスが取れない場合に備えて一つ前の訪問先を記憶しておく
  /** 直前に表示していた行のインデックス。<BR>
      マトリックス表示時に意味を持つ。 */
  private int myPreCurrentIndex=-1;

  /** 直前に表示していたフィールド。<BR>
      マトリックス表示時に意味を持つ。 */
  private Object myPreCurrentField=null;

  /** 読み込みが終了したかどうか。 */
  private boolean isReadEnded=false;

  // ----------- コンストラクタ ---------------------
  public CDenpyoTanshikiFrm() throws CAcInstanceException {
    // フラグ初期化
    InitFlg = false;

    // MyArray is built before the layout and marked single-entry with setIsTanshiki(true); the
    // listener registered next keeps the scrollbar in step while a read is in progress. IsMyArray
    // records that this frame owns the array, so dispose and finalize call terminateDenpyo on it.
    // A CAcException is rewrapped as CAcInstanceException, so construction fails rather than
    // yielding a frame without its array.
    try {
      // 伝票配列を生成し、リスナーを構築
      MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
      MyArray.setIsTanshiki(true);
      myArrayListenerShori();
      IsMyArray = true;
    }
    catch (CAcException e) {
      throw new CAcInstanceException(e);
    }

    // AWT Eventを取れるようにする
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // pnlFG.setup() runs only after jbInit succeeds. A CAcException aborts construction; any other
    // exception is printed and the constructor still returns.
    try {
      // 画面構築処理
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException e) {
      throw new CAcInstanceException(e);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    }

/* ------------------------------------------------------------------ */
/*    コンポーネント       */
/* ------------------------------------------------------------------ */
  // Menu
  /** メニュー コンポーネント。*/
  JMenuBar jMenuBar1 = new JMenuBar();
  /** メニュー コンポーネント。*/
  JMenu menFile = new JMenu() ;
  /** メニュー コンポーネント。*/
  JMenuItem meiToroku = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiDelete = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiPrint = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiRefresh = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiClose = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenu menEdit = new JMenu() ;
  /** メニュー コンポーネント。*/
  JMenuItem meiCopy = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiTrim = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiPaste = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiLineIns = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiLineDel = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiTorikeshi = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiFusen = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiTeikei = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiTorokuDentemp = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiHyoji = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiKensaku = new JMenuItem();

    /** メニュー コンポーネント。*/
    JMenuItem    meiKoushin = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiTsuika = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenu menIdo = new JMenu() ;
  /** メニュー コンポーネント。*/
  JMenuItem meiMidasi = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiFusenUp = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiFusenDown = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenu menSettei = new JMenu();
  /** メニュー コンポーネント。*/
  JMenuItem meiDefBumon = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenu menHelp = new JMenu();
  /** メニュー コンポーネント。*/
  JMenuItem meiHelp = new JMenuItem();
  /** メニュー コンポーネント。*/
  JMenuItem meiVersion = new JMenuItem();

  // Label
  JLabel lblKari = new JLabel();
  JLabel lblKashi = new JLabel();
  JLabel lblDendt = new JLabel();
  JLabel lblDenno = new JLabel();
  JLabel lblKariKamoku = new JLabel();
  JLabel lblKariHojoKamoku = new JLabel();
  JLabel lblKariBumon = new JLabel();
  JLabel lblKashiKamoku = new JLabel();
  JLabel lblKashiHojoKamoku = new JLabel();
  JLabel lblKashiBumon = new JLabel();
  JLabel lblZeikbn = new JLabel();
  JLabel lblKingaku = new JLabel();
  JLabel lblZeigaku = new JLabel();
  JLabel lblTekiyo = new JLabel();
  JLabel lblState = new JLabel();
  JLabel lblKariTorihiki = new JLabel();
  JLabel lblKashiTorihiki = new JLabel();
  JLabel lblDendtHani = new JLabel();
  JLabel lblKara = new JLabel();

  // Border
  Border border1;


  // Panel
  JPanel contentPane;
  //◆コントロール
  // ヘッダー
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub();

  JPanel pnlBdMeisho = new JPanel();
  CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();

	// Text
	//開始日付。
	/*
	 * コンポ－ネント
	 */
	CAcText txtSttdendt = new CAcText();
  CAcText txtEnddendt = new CAcText();

  // 月度選択ボタン
  CAcButton btnGetsu1 = new CAcButton();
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
  CAcButton btnGetsu21 = new CAcButton();
  CAcButton btnGetsu22 = new CAcButton();
  CAcButton btnGetsu23 = new CAcButton();
  CAcButton btnGetsu24 = new CAcButton();

  JButton btnFusenup = new CIMEButton();
  JButton btnFusendown = new CIMEButton();
    //ツールバー
	CAcToggleButton tgbKensaku = new CAcToggleButton();
  CAcButton btnHyoji = new CAcButton();
  CAcButton btnKoushin = new CAcButton();
  CAcButton btnTsuika = new CAcButton();
  CAcButton btnFusen = new CAcButton();
  CAcText txtDenno = new CAcText();     // 伝票番号
  CAcRefText txtDendt = new CAcRefText();     // 伝票日付
  CAcRefText txtKariKamoku = new CAcRefText(true);     // 借方科目
  CAcRefText txtKariHkamoku = new CAcRefText();     // 借方補助科目
  CAcRefText txtKariBumon = new CAcRefText();     // 借方部門
  CAcRefText txtKashiKamoku = new CAcRefText(true);
  CAcRefText txtKashiHkamoku = new CAcRefText();
  CAcRefText txtKashiBumon = new CAcRefText();
  CAcRefText txtZeikbn = new CAcRefText();
  CAcKingakuText txtKingaku = new CAcKingakuText(14);
  CAcKingakuText txtZeigaku = new CAcKingakuText(15);
  CAcTekiyoText txtTekiyo = new CAcTekiyoText(2);
  /**
   * The concrete class is chosen during field initialisation from isTorihikiZanKanri(). With
   * partner balance management it is a CAcRefText that holds partner records; otherwise it is a
   * CAcTekiyoText(1) holding typed text, which setMaxKetasu caps at 30 characters. The per-row
   * arrays below make the same choice, so slot 0 always matches the array's element type.
   */
  CAcRefText txtKariTorihiki
  = (isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1));
  CAcRefText txtKashiTorihiki
    = (isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1));

  // 各行の項目。
  //付せん。
  /**
   * These arrays are sized from MaxMeisai while fields are initialised, so they always hold 10
   * slots. Changing MaxMeisai later, even from a subclass constructor, does not resize them.
   */
  //ボタン
  //付箋ボタン
  // 付箋
  CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	//伝票No.
	//明細表示に使うコントロール
	CAcText[] txtdenno = new CAcText[MaxMeisai]; 
	// 日付。
	//伝票日付
	/**
	 * 伝票日付フィールド
	 * @serial
	 */
	// 伝票コンポーネント
	/** 伝票の日付 */
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai]; 

  // 借方科目。
  //借方勘定科目
  /**
   * 勘定科目フィールド
   * @serial
   */
  CAcRefText [] txtkarikamoku = new CAcRefText [MaxMeisai];
	//借方補助科目
	CAcRefText[]	txtkarihkamoku	= new CAcRefText[MaxMeisai];		// 借方補助科目。
	//借方部門
	CAcRefText[]	txtkaribumon	= new CAcRefText[MaxMeisai];		// 借方部門。
    // 貸方科目。
    //貸方勘定科目
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	//貸方補助科目
	CAcRefText[]	txtkashihkamoku	= new CAcRefText[MaxMeisai];		// 貸方補助科目。
	//貸方部門
	CAcRefText[]	txtkashibumon	= new CAcRefText[MaxMeisai];		// 貸方部門。
	//税区分
	CAcRefText[]	txtzeikbn		= new CAcRefText[MaxMeisai];		// 消費税区分。
    //金額
    CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];

    //税額
    CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];

	//摘要
	CAcTekiyoText[]	txttekiyo	= new CAcTekiyoText[MaxMeisai];			// 摘要。		
  /**
   * When isTorihikiZanKanri() is false, the array's runtime type is CAcTekiyoText[]. Storing a
   * plain CAcRefText into it then throws ArrayStoreException.
   */
  // 借方取引先。
  /**
   * When isTorihikiZanKanri() is false the array's runtime type is CAcTekiyoText[], so storing a
   * plain CAcRefText in it later throws ArrayStoreException. Only CAcTekiyoText instances fit in
   * that case.
   */
  //取引先残高管理なしの場合は摘要テキストで取引先名を入力する
  //借方取引先
  CAcRefText[] txtkaritorihiki
  = (isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]);
	// 貸方取引先。
	//貸方取引先
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ?
								new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

  // ScrollBar
  JScrollBar jScrollBar1 = new JScrollBar();
	// Array
	//ポップアップ用参照配列
	CRefArray KamokuArray =  new CRefArray(); 
  /**
   * Reference lists behind the popups. setRefArrays replaces KamokuArray, ZeikbnArray and
   * TekiyoArray. HKamokuArray, BumonArray and BzTorihikiArray are rebuilt in onFocusGetShori each
   * time the matching field gains focus, because they depend on the row's account, its date and
   * the user's departments.
   */
  CRefArray HKamokuArray = new CRefArray();
  CRefArray BumonArray = new CRefArray();


	CRefArray		TekiyoArray = new CRefArray();		//摘要参照用の配列。
  CRefArray ZeikbnArray = new CRefArray();
	CRefArray BzTorihikiArray = new CRefArray();			//取引先

  // ポップアップリスト。
  //ポップアップリスト
  // 画面表示用参照リスト
  CPopupRefSortList PopupListKamoku;
  /**
   * Each popup list is created anew in onFocusGetShori with the focused row's date and attached to
   * that row's field. btnF4_actionPerformed checks a list for null before calling popup(). For
   * account fields it closes PopupListKamoku and opens the account tree dialog instead.
   */
  CPopupRefSortList PopupListHKamoku;
  CPopupRefSortList PopupListBumon;
	CPopupRefSortList PopupListTekiyo;								// 摘要
  CPopupRefSortList PopupListZeikbn;
	CPopupRefSortList PopupListBzTorihiki;							//取引先
	
	/**
	 * Handed to CDenpyoTemplateDlg.showDlg on each template insertion and replaced with
	 * dlg.getJokenObject() afterwards, so the dialog opens with the conditions used last time in
	 * this frame.
	 */
	Object DenpyoTemplateJokenObject= null;	// 定型処理入力条件

/**
 * Never reassigned in this class. While it is true, show() offers to restore saved rows, a
 * successful F8 deletes the saved file, and assureOverWrite skips its previous-save-time prompt.
 */
private boolean UpFromMenu = true;

  /** 取り込んだレコード数。 */
  int cntRead;

  /** 伝票テンプレート マスターの詳細フレーム。 */
  private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
  /** 伝票テンプレート マスターのリンク情報フレーム。 */
  private CFrameLink mDenpyoTemplateMstFrameLink;

  // 検索で選択された年度を保持する。
  CAcNendo selKensakuNendo = null;

    /**
     * Re-entry guard for dispData. It is set on entry and cleared on every return path, so a
     * second request arriving while the wait dialog runs only returns the current component.
     */
    boolean isDispData = false; // 二重呼び出し防止

  /** 月度リストのキャッシュ。 */
  private CRefArray GatsudoArrayAll = null;

  /**
   * Sets up the menus with their handlers, the header and heading-band labels, the month and
   * action buttons, and one prototype of each body field at absolute bounds. addComponents places
   * the prototypes in slot 0 of the per-row arrays before setBackColor, setModeSensitive and
   * setEntryFrmItems are handed those arrays.
   */
  protected void jbInit() throws Exception {
    // extendstoW1024 and extendstoH768 enlarge the window. The same offsets are added to the
    // panels and the scrollbar below, so they grow with it.
    setSize(new Dimension(800 + extendstoW1024, 600+extendstoH768));

    contentPane = (JPanel) getContentPane();
    contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
    contentPane.setLayout(null);
    border1 = BorderFactory.createLineBorder(Color.black, 1);
    this.setJMenuBar(jMenuBar1);
    jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
    menFile.setText("ファイル(F)");
    menFile.setMnemonic('F');
    menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiToroku.setText("登録(S)");
    meiToroku.setMnemonic('S');
    meiToroku.setBackground(CAcConstantChobo.COLOR_PNL1);
    // Ctrl+S registers exactly as F8 does, because meiToroku_actionPerformed calls
    // btnF8_actionPerformed(null).
    meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
    meiToroku.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiToroku_actionPerformed(e);
      }
    });
    meiDelete.setText("削除(D)");
    meiDelete.setMnemonic('D');
    meiDelete.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiDelete.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDelete_actionPerformed(e);
      }
    });
    meiPrint.setText("印刷(P)");
    meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
    meiPrint.setMnemonic('P');
    meiPrint.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPrint_actionPerformed(e);
      }
    });
    meiRefresh.setText("最新のﾏｽﾀに更新(R)");
    meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK, false));
    meiRefresh.setMnemonic('R');
    meiRefresh.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiRefresh.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiRefresh_actionPerformed(e);
      }
    });
    meiClose.setText("終了(X)");
    meiClose.setMnemonic('X');
    meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    menEdit.setText("編集(E)");
    menEdit.setMnemonic('E');
    menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
    // Copy, cut and paste are bound to Ctrl+C, Ctrl+X and Ctrl+V, but they work on whole records
    // through lineCopy, lineCut and linePaste, each called with true.
    meiCopy.setText("コピー(C)");
    meiCopy.setMnemonic('C');
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
    meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiCopy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setText("切り取り(T)");
    meiTrim.setMnemonic('T');
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
    meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTrim.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け(P)");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
    meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiPaste.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiLineIns.setMnemonic('I');
    meiLineIns.setText("行挿入（I）");
    meiLineIns.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiLineIns.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiLineIns_actionPerformed(e);
      }
    });
    meiLineDel.setMnemonic('D');
    meiLineDel.setText("行削除（D）");
    meiLineDel.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiLineDel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiLineDel_actionPerformed(e);
      }
    });
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setText("取消（K）");
    meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorikeshi_actionPerformed(e);
      }
    });

    meiFusen.setMnemonic('F');
    meiFusen.setText("付箋（F）");
    meiFusen.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiFusen.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusen_actionPerformed(e);
      }
    });

    meiTeikei.setMnemonic('S');
    meiTeikei.setText("マスタ登録（S）");
    meiTeikei.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTeikei.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTeikei_actionPerformed(e);
      }
    });
    meiTorokuDentemp.setMnemonic('U');
    meiTorokuDentemp.setText("仕訳マスタ登録（U）");
    meiTorokuDentemp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
    meiTorokuDentemp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorokuDentemp_actionPerformed(e);
      }
    });

    meiHyoji.setMnemonic('H');
    meiHyoji.setText("表示（H）");
    meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiHyoji.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHyoji_actionPerformed(e);
      }
    });
    meiKensaku.setMnemonic('R');
    meiKensaku.setText("検索（R）");
    meiKensaku.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiKensaku.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiKensaku_actionPerformed(e);
      }
    });
    meiKoushin.setMnemonic('M');
    meiKoushin.setText("修正（M）");
    meiKoushin.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiKoushin.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiKoushin_actionPerformed(e);
      }
    });
    meiTsuika.setMnemonic('T');
    meiTsuika.setText("追加（T）");
    meiTsuika.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTsuika.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTsuika_actionPerformed(e);
      }
    });
    menIdo.setMnemonic('I');
    menIdo.setText("移動（I）");
    menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiMidasi.setMnemonic('M');
    meiMidasi.setText("見出しへ（M）");
    meiMidasi.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiMidasi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiMidasi_actionPerformed(e);
      }
    });

    meiFusenUp.setMnemonic('B');
    meiFusenUp.setText("付箋▲（B）");
    meiFusenUp.setBackground(CAcConstantChobo.COLOR_PNL1);
    // Ctrl+B and Ctrl+F run the same handlers as the two sticky-note buttons in the header,
    // searching up or down for a record that carries a note.
    meiFusenUp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK, false));
    meiFusenUp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusenUp_actionPerformed(e);
      }
    });

    meiFusenDown.setMnemonic('F');
    meiFusenDown.setText("付箋▼（F）");
    meiFusenDown.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiFusenDown.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK, false));
    meiFusenDown.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusenDown_actionPerformed(e);
      }
    });

    menSettei.setText("設定（S）");
    menSettei.setMnemonic('S');
    menSettei.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiDefBumon.setText("設定画面（B）");
    meiDefBumon.setMnemonic('B');
    meiDefBumon.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiDefBumon.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDefBumon_actionPerformed(e);
      }
    });
    menHelp.setText("ヘルプ(H)");
    menHelp.setMnemonic('H');
    menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiHelp.setText("ヘルプ(H)");
    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });
    meiVersion.setText("バージョン情報（A）");
    meiVersion.setMnemonic('A');
    meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiVersion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiVersion_actionPerformed(e);
      }
    });
    lblDendt.setText("日付");
    lblDendt.setBounds(new Rectangle(23, 31, 70, 20));
    lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
    lblDendt.setBorder(BorderFactory.createLineBorder(Color.black));
    lblDendt.setOpaque(true);
    lblDendt.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblDendt.setForeground(Color.white);
    lblDendt.setFont(CAcConstant.FONT_BODYLITERAL);

    lblDenno.setText("伝票番号");
    lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
    lblDenno.setBounds(new Rectangle(23, 50, 70, 20));
    lblDenno.setBorder(BorderFactory.createLineBorder(Color.black));
    lblDenno.setOpaque(true);
    lblDenno.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblDenno.setForeground(Color.white);
    lblDenno.setFont(CAcConstant.FONT_BODYLITERAL);

    // The heading band mirrors a body slot. Labels at y 31 sit over the fields at y 0 of each
    // slot, and labels at y 50 sit over the fields at y 21, at nearly the same x positions, so
    // each caption lines up with its column.
    lblKari.setText("借方");
    lblKari.setBounds(new Rectangle(94, 12, 315, 20));
    lblKari.setHorizontalAlignment(SwingConstants.CENTER);
    lblKari.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKari.setOpaque(true);
    lblKari.setBackground(new Color(64, 177, 187));
    lblKari.setForeground(Color.white);
    lblKari.setFont(CAcConstant.FONT_BODYLITERAL);

    lblKariKamoku.setText("科目");
    lblKariKamoku.setBounds(new Rectangle(94, 31, 103, 20));
    lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariKamoku.setBorder(border1);
    lblKariKamoku.setOpaque(true);
    lblKariKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKariKamoku.setForeground(Color.white);
    lblKariKamoku.setFont(CAcConstant.FONT_BODYLITERAL);


    lblKariBumon.setText("部門");
    lblKariBumon.setBounds(new Rectangle(94, 50, 103, 20));
    lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariBumon.setBorder(border1);
    lblKariBumon.setOpaque(true);
    lblKariBumon.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKariBumon.setForeground(Color.white);
    lblKariBumon.setFont(CAcConstant.FONT_BODYLITERAL);

    lblKariHojoKamoku.setText("補助科目");
    lblKariHojoKamoku.setBounds(new Rectangle(196, 31, 213, 20));
    lblKariHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariHojoKamoku.setBorder(border1);
    lblKariHojoKamoku.setOpaque(true);
    lblKariHojoKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKariHojoKamoku.setForeground(Color.white);
    lblKariHojoKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKariTorihiki.setText("取引先");
    lblKariTorihiki.setBounds(new Rectangle(196, 50, 213, 20));
    lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariTorihiki.setBorder(border1);
    lblKariTorihiki.setOpaque(true);
    lblKariTorihiki.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKariTorihiki.setForeground(Color.white);
    lblKariTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKashi.setText("貸方");
    lblKashi.setBounds(new Rectangle(410, 12, 315, 20));
    lblKashi.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashi.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKashi.setOpaque(true);
    lblKashi.setBackground(new Color(64, 177, 187));
    lblKashi.setForeground(Color.white);
    lblKashi.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKashiKamoku.setText("科目");
    lblKashiKamoku.setBounds(new Rectangle(410, 31, 103, 20));
    lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiKamoku.setBorder(border1);
    lblKashiKamoku.setOpaque(true);
    lblKashiKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKashiKamoku.setForeground(Color.white);
    lblKashiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKashiBumon.setText("部門");
    lblKashiBumon.setBounds(new Rectangle(410, 50, 103, 20));
    lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiBumon.setBorder(border1);
    lblKashiBumon.setOpaque(true);
    lblKashiBumon.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKashiBumon.setForeground(Color.white);
    lblKashiBumon.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKashiHojoKamoku.setText("補助科目");
    lblKashiHojoKamoku.setBounds(new Rectangle(512, 31, 213, 20));
    lblKashiHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiHojoKamoku.setBorder(border1);
    lblKashiHojoKamoku.setOpaque(true);
    lblKashiHojoKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKashiHojoKamoku.setForeground(Color.white);
    lblKashiHojoKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKashiTorihiki.setText("取引先");
    lblKashiTorihiki.setBounds(new Rectangle(512, 50, 213, 20));
    lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiTorihiki.setBorder(border1);
    lblKashiTorihiki.setOpaque(true);
    lblKashiTorihiki.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKashiTorihiki.setForeground(Color.white);
    lblKashiTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
    lblZeikbn.setText("税区分");
    lblZeikbn.setBounds(new Rectangle(726, 31, 74, 20));
    lblZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
    lblZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
    lblZeikbn.setOpaque(true);
    lblZeikbn.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblZeikbn.setForeground(Color.white);
    lblZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKingaku.setText("金額");
    lblKingaku.setBounds(new Rectangle(799, 31, 100, 20));
    lblKingaku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKingaku.setBorder(border1);
    lblKingaku.setOpaque(true);
    lblKingaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKingaku.setForeground(Color.white);
    lblKingaku.setFont(CAcConstant.FONT_BODYLITERAL);
    lblZeigaku.setText("消費税");
    lblZeigaku.setHorizontalAlignment(SwingConstants.CENTER);
    lblZeigaku.setBounds(new Rectangle(898, 31, 100, 20));
    lblZeigaku.setBorder(border1);
    lblZeigaku.setOpaque(true);
    lblZeigaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblZeigaku.setForeground(Color.white);
    lblZeigaku.setFont(CAcConstant.FONT_BODYLITERAL);
    lblTekiyo.setText("摘要");
    lblTekiyo.setBounds(new Rectangle(726, 50, 272, 20));
    lblTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
    lblTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
    lblTekiyo.setOpaque(true);
    lblTekiyo.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblTekiyo.setForeground(Color.white);
    lblTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);

    pnlFG.setBounds(new Rectangle(0, 0, 800+extendstoW1024, 588+extendstoH768)) ;
    pnlFG.setLayout(null);
    pnlFG.setOpaque(false);

    pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlHdFGSub.setBounds(new Rectangle(0, 38, 700+extendstoW1024, 50));
    pnlHdFGSub.setLayout(null);
    pnlHdFGSub.setOpaque(false);

    pnlHdFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlHdFusenFGSub.setBounds(new Rectangle(701+extendstoW1024, 38, 94, 48));
    pnlHdFusenFGSub.setLayout(null);
    pnlHdFusenFGSub.setOpaque(false);

    pnlBdMeisho.setBounds(new Rectangle(0, 91, 800+extendstoW1024, 72));
    pnlBdMeisho.setLayout(null);
    pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);

    pnlBdFGSub.setBounds(new Rectangle(0, 163, 800+extendstoW1024, 332+extendstoH768+6+2-30+5));
    pnlBdFGSub.setLayout(null);
    pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);
    lblDendtHani.setText("日付範囲");
    lblDendtHani.setBounds(new Rectangle(25, 4, 70, 40));
    lblDendtHani.setBorder(BorderFactory.createLoweredBevelBorder());
    lblDendtHani.setHorizontalAlignment(SwingConstants.CENTER);
    lblDendtHani.setOpaque(true);
    lblDendtHani.setBackground(CAcConstantChobo.COLOR_LBLB);
    lblDendtHani.setFont(CAcConstant.FONT_BODYLITERAL);
    lblDendtHani.setForeground(Color.white);

    txtSttdendt.setBounds(new Rectangle(496, 14, 70, 20));
    txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttdendt.setFont(CAcConstant.FONT_CHAR);

    lblKara.setText("～");
    lblKara.setBounds(new Rectangle(566, 14, 25, 22));
    lblKara.setHorizontalAlignment(SwingConstants.CENTER);

    txtEnddendt.setBounds(new Rectangle(591, 14, 70, 20));
    txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
    txtEnddendt.setFont(CAcConstant.FONT_CHAR);

    lblState.setBounds(new Rectangle(664, 16, 20, 15));
    lblState.setHorizontalAlignment(SwingConstants.RIGHT);
    lblState.setOpaque(false);
    lblState.setFont(CAcConstant.FONT_BODYLITERAL);
    lblState.setForeground(Color.red);

    // The twelve current-year buttons form a 6 by 2 grid with a 46-pixel pitch, starting at x 96.
    // btnGetsu21 to btnGetsu24, the next year's first four months, form a 2 by 2 grid at x 392.
    // setHeadGatsudoLiteral gives them captions and hides any whose month is out of range.
    btnGetsu1.setBounds(new Rectangle(96, 4, 46, 20));
    btnGetsu1.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu1.setFont(CAcConstant.FONT_CHAR);
    btnGetsu1.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu1.setBorder(BorderFactory.createRaisedBevelBorder());

    btnGetsu2.setBounds(new Rectangle(142, 4, 46, 20));
    btnGetsu2.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu2.setFont(CAcConstant.FONT_CHAR);
    btnGetsu2.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu2.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu3.setBounds(new Rectangle(188, 4, 46, 20));
    btnGetsu3.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu3.setFont(CAcConstant.FONT_CHAR);
    btnGetsu3.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu3.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu4.setBounds(new Rectangle(234, 4, 46, 20));
    btnGetsu4.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu4.setFont(CAcConstant.FONT_CHAR);
    btnGetsu4.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu4.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu5.setBounds(new Rectangle(280, 4, 46, 20));
    btnGetsu5.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu5.setFont(CAcConstant.FONT_CHAR);
    btnGetsu5.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu5.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu6.setBounds(new Rectangle(326, 4, 46, 20));
    btnGetsu6.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu6.setFont(CAcConstant.FONT_CHAR);
    btnGetsu6.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu6.setBorder(BorderFactory.createRaisedBevelBorder());

    btnGetsu7.setBounds(new Rectangle(96, 24, 46, 20));
    btnGetsu7.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu7.setFont(CAcConstant.FONT_CHAR);
    btnGetsu7.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu7.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu8.setBounds(new Rectangle(142, 24, 46, 20));
    btnGetsu8.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu8.setFont(CAcConstant.FONT_CHAR);
    btnGetsu8.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu8.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu9.setBounds(new Rectangle(188, 24, 46, 20));
    btnGetsu9.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu9.setFont(CAcConstant.FONT_CHAR);
    btnGetsu9.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu9.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu10.setBounds(new Rectangle(234, 24, 46, 20));
    btnGetsu10.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu10.setFont(CAcConstant.FONT_CHAR);
    btnGetsu10.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu10.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu11.setBounds(new Rectangle(280, 24, 46, 20));
    btnGetsu11.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu11.setFont(CAcConstant.FONT_CHAR);
    btnGetsu11.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu11.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu12.setBounds(new Rectangle(326, 24, 46, 20));
    btnGetsu12.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu12.setFont(CAcConstant.FONT_CHAR);
    btnGetsu12.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu12.setBorder(BorderFactory.createRaisedBevelBorder());

    btnGetsu21.setBounds(new Rectangle(392, 4, 46, 20));
    btnGetsu21.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu21.setFont(CAcConstant.FONT_CHAR);
    btnGetsu21.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu21.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu22.setBounds(new Rectangle(438, 4, 46, 20));
    btnGetsu22.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu22.setFont(CAcConstant.FONT_CHAR);
    btnGetsu22.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu22.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu23.setBounds(new Rectangle(392, 24, 46, 20));
    btnGetsu23.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu23.setFont(CAcConstant.FONT_CHAR);
    btnGetsu23.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu23.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu24.setBounds(new Rectangle(438, 24, 46, 20));
    btnGetsu24.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu24.setFont(CAcConstant.FONT_CHAR);
    btnGetsu24.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu24.setBorder(BorderFactory.createRaisedBevelBorder());

    btnFusenup.setText("付箋▲");
    btnFusenup.setBounds(new Rectangle(1, 5, 45, 41));
    btnFusenup.setBorder(BorderFactory.createRaisedBevelBorder());
    btnFusenup.setMargin(new Insets(2, 2, 2, 2));
    btnFusenup.setFont(CAcConstant.FONT_BODYLITERAL);
    btnFusenup.setBackground(new Color(128, 128, 255));
    btnFusenup.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnFusenup.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnFusenup_actionPerformed(e);
      }
    });

    btnFusendown.setText("付箋▼");
    btnFusendown.setBounds(new Rectangle(46, 5, 45, 41));
    btnFusendown.setBorder(BorderFactory.createRaisedBevelBorder());
    btnFusendown.setMargin(new Insets(2, 2, 2, 2));
    btnFusendown.setFont(CAcConstant.FONT_BODYLITERAL);
    btnFusendown.setBackground(new Color(128, 128, 255));
    btnFusendown.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnFusendown.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnFusendown_actionPerformed(e);
      }
    });

    btnHyoji.setText("表示");
    btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
    btnHyoji.setBounds(new Rectangle(693, 5, 45, 41));
    btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
    btnHyoji.setMargin(new Insets(2, 2, 2, 2));
    btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
    tgbKensaku.setText("検索");
    tgbKensaku.setBounds(new Rectangle(738, 5, 45, 41));
    tgbKensaku.setBackground(CAcConstantChobo.COLOR_LBLA);
    tgbKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
    tgbKensaku.setMargin(new Insets(1, 1, 1, 1));
    tgbKensaku.setForeground(Color.white);
    btnKoushin.setText("修正");
    btnKoushin.setFont(CAcConstant.FONT_BODYLITERAL);
    btnKoushin.setBounds(new Rectangle(783, 5, 45, 41));
    btnKoushin.setBorder(BorderFactory.createRaisedBevelBorder());
    btnKoushin.setMargin(new Insets(2, 2, 2, 2));
    btnKoushin.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
    btnKoushin.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
    btnTsuika.setText("追加");
    btnTsuika.setFont(CAcConstant.FONT_BODYLITERAL);
    btnTsuika.setBounds(new Rectangle(828, 5, 45, 41));
    btnTsuika.setBorder(BorderFactory.createRaisedBevelBorder());
    btnTsuika.setMargin(new Insets(2, 2, 2, 2));
    btnTsuika.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
    btnTsuika.setForeground(CAcConstantChobo.COLOR_ENABLE_T);

    // Prototype body controls: y 0 is the upper row of a slot and y 21 the lower row, so a slot is
    // 42 pixels high. setBodyInterval(44) further down sets the spacing between slots.
    btnFusen.setBounds(new Rectangle(4, 0, 19, 40));
    btnFusen.setBackground(Color.white);

    txtDendt.setBounds(new Rectangle(23, 0, 70, 21));
    txtDendt.setHorizontalAlignment(SwingConstants.LEFT);
    txtDendt.setFont(CAcConstant.FONT_CHAR);
    txtDendt.setMargin(CAcConstant.MARGIN_CHAR);

    txtDenno.setBounds(new Rectangle(23, 21, 70, 21));
    txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
    txtDenno.setFont(CAcConstant.FONT_NUM);
    txtDenno.setMargin(CAcConstant.MARGIN_CHAR);

    txtKariKamoku.setBounds(new Rectangle(95, 0, 102, 21));
    txtKariKamoku.setHorizontalAlignment(SwingConstants.LEFT);
    txtKariKamoku.setFont(CAcConstant.FONT_CHAR);
    txtKariKamoku.setMargin(CAcConstant.MARGIN_CHAR);

    txtKariHkamoku.setBounds(new Rectangle(197, 0, 212, 21));
    txtKariHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
    txtKariHkamoku.setFont(CAcConstant.FONT_CHAR);
    txtKariHkamoku.setMargin(CAcConstant.MARGIN_CHAR);

    txtKariBumon.setBounds(new Rectangle(95, 21, 102, 21));
    txtKariBumon.setHorizontalAlignment(SwingConstants.LEFT);
    txtKariBumon.setMargin(CAcConstant.MARGIN_CHAR);
    txtKariBumon.setFont(CAcConstant.FONT_CHAR);

    txtKariTorihiki.setBounds(new Rectangle(197, 21, 212, 21));
    txtKariTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
    txtKariTorihiki.setFont(CAcConstant.FONT_CHAR);
    txtKariTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
    // With partner balance management the debit partner field also accepts the code returned by
    // getSonotaID(). Without it the field is a free-text CAcTekiyoText and no manual code is set.
    if (IsSonotaManualTaio) {
      if (isTorihikiZanKanri()) {
        txtKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
      }
    }

    txtKashiKamoku.setBounds(new Rectangle(411, 0, 102, 21));
    txtKashiKamoku.setHorizontalAlignment(SwingConstants.LEFT);
    txtKashiKamoku.setFont(CAcConstant.FONT_CHAR);
    txtKashiKamoku.setMargin(CAcConstant.MARGIN_CHAR);

    txtKashiHkamoku.setBounds(new Rectangle(513, 0, 212, 21));
    txtKashiHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
    txtKashiHkamoku.setFont(CAcConstant.FONT_CHAR);
    txtKashiHkamoku.setMargin(CAcConstant.MARGIN_CHAR);

    txtKashiBumon.setBounds(new Rectangle(411, 21, 102, 21));
    txtKashiBumon.setHorizontalAlignment(SwingConstants.LEFT);
    txtKashiBumon.setMargin(CAcConstant.MARGIN_CHAR);
    txtKashiBumon.setFont(CAcConstant.FONT_CHAR);

    txtKashiTorihiki.setBounds(new Rectangle(513, 21, 212, 21));
    txtKashiTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
    txtKashiTorihiki.setFont(CAcConstant.FONT_CHAR);
    txtKashiTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
    if (IsSonotaManualTaio) {
      if (isTorihikiZanKanri()) {
        txtKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
      }
    }
    txtZeikbn.setBounds(new Rectangle(727, 0, 73, 21));
    txtZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
    txtZeikbn.setFont(CAcConstant.FONT_CHAR);
    txtZeikbn.setMargin(CAcConstant.MARGIN_CHAR);

    txtKingaku.setBounds(new Rectangle(800, 0, 99, 21));
    txtKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
    txtKingaku.setFont(CAcConstant.FONT_NUM);
    txtKingaku.setMargin(CAcConstant.MARGIN_NUM);

    txtZeigaku.setBounds(new Rectangle(899, 0, 99, 21));
    txtZeigaku.setHorizontalAlignment(SwingConstants.RIGHT);
    txtZeigaku.setFont(CAcConstant.FONT_NUM);
    txtZeigaku.setMargin(CAcConstant.MARGIN_NUM);

    txtTekiyo.setBounds(new Rectangle(727, 21, 271, 21));
    txtTekiyo.setHorizontalAlignment(SwingConstants.LEFT);
    txtTekiyo.setFont(CAcConstant.FONT_CHAR);
    txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);


    jScrollBar1.setBounds(new Rectangle(774+extendstoW1024 - 3 + 4, 0, 16, 322+extendstoH768+20+1 - 40 - 5));

    // The initial range covers one page: MaxMeisai visible out of 0..MaxMeisai-1, paging by
    // MaxMeisai. set() and the MyArray read listener later call setValues with TopIndex[Bodysu]
    // and MyArray's minimum and maximum index, so the thumb follows the loaded records.
    jScrollBar1.setVisibleAmount(MaxMeisai);
    jScrollBar1.setMinimum(0);
    jScrollBar1.setMaximum(MaxMeisai-1);
    jScrollBar1.setBlockIncrement(MaxMeisai);
    jScrollBar1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
      }
    });

    lblTitle.setText("仕訳入力(単一)");
    setTitle("仕訳入力(単一)");
    // Slots in the body are 44 pixels apart, two pixels more than the 42-pixel height of the two
    // prototype rows.
    this.pnlFG.setBodyInterval(44);
    setMaxKetasu();



    this.addComponents();
    pnlFG.setBackColor(null,CAcConstantChobo.COLOR_BODY1,2,0);
    pnlFG.setBackColor(txtdenno,Color.white,2,1);
    pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);

    this.setRefArrays();

    // All fields follow pnlFG.changeMode except the voucher number and the sticky-note buttons.
    // Those are taken out of mode sensitivity, so their state does not switch with reference and
    // modify mode.
    this.pnlFG.setModeSensitive(true);
    this.pnlFG.setModeSensitive(txtdenno,false);
    this.pnlFG.setModeSensitive(btnfusen,false);
    // Registers pnlFG as the entry group with MaxMeisai slots of two rows each. txtSttdendt and
    // txtdendt are passed as the header and body date fields.
    this.setEntryFrmItems(this.pnlFG,MaxMeisai,2,txtSttdendt,txtdendt);
    this.addListeners();
    HasPrintLink = true;
  }

  /**
   * KamokuArray and ZeikbnArray come straight from CRefTables. The description list from
   * CRefTables.getTekiyo(1) is narrowed by canReferByBumon to entries that the user's departments
   * (MySumBumonCDs) may refer to. btnF6_actionPerformed rebuilds TekiyoArray the same way after
   * the description dialog, so a newly added description appears.
   */
  protected void setRefArrays() {
    KamokuArray = CRefTables.getKamoku();       // 科目
    ZeikbnArray = CRefTables.getZeiKbn();       // 課税区分
    TekiyoArray = CRefTables.getTekiyo(1).
        canReferByBumon(RefTables, MySumBumonCDs);   // 摘要
  }

  /** 伝票配列のリスナー処理 */
  private void myArrayListenerShori() {
    // Receives progress from MyArray's background read. Each onRead resizes the scrollbar to the
    // records loaded so far. onClosed resizes it once more, ends the thread state through
    // setEndThread with the exception if there is one, and sets isReadEnded, which dispData's
    // focus search checks before it gives up.
    MyArray.addThreadListener(new IThreadListener() {
      public void onRead(int read) {
        jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai,
                              MyArray.getMinIndex(), MyArray.getMaxIndex());
      }

      public void onClosed(CAcException caex) {
        jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai,
                              MyArray.getMinIndex(), MyArray.getMaxIndex());
        setEndThread(caex);
        isReadEnded = true;
      }
    });
  }

  /**
   * Nests the header, sticky-note, heading and body panels inside pnlFG and stores each prototype
   * field in slot 0 of its column array. It makes btnFusen and txtDenno non-editable, builds the
   * menu bar, and hands each whole column array and the scrollbar to the body panel.
   */
  protected void addComponents() {
    contentPane.add(pnlFG, null);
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
    pnlHdFGSub.add(lblDendtHani, null);
    pnlHdFGSub.add(lblKara, null);
    pnlHdFGSub.add(lblState, null);

    pnlFG.add(pnlHdFusenFGSub, null);
    pnlHdFusenFGSub.add(btnFusenup, null);
    pnlHdFusenFGSub.add(btnFusendown, null);

    pnlFG.add(pnlBdMeisho, null);
    pnlBdMeisho.add(lblKari, null);
    pnlBdMeisho.add(lblKashi, null);
    pnlBdMeisho.add(lblDendt, null);
    pnlBdMeisho.add(lblDenno, null);
    pnlBdMeisho.add(lblKariKamoku, null);
    pnlBdMeisho.add(lblKariHojoKamoku, null);
    pnlBdMeisho.add(lblKariBumon, null);
    pnlBdMeisho.add(lblKashiKamoku, null);
    pnlBdMeisho.add(lblKashiHojoKamoku, null);
    pnlBdMeisho.add(lblKashiBumon, null);
    pnlBdMeisho.add(lblZeikbn, null);
    pnlBdMeisho.add(lblKingaku, null);
    pnlBdMeisho.add(lblZeigaku, null);
    pnlBdMeisho.add(lblTekiyo, null);
    pnlBdMeisho.add(lblKariTorihiki, null);
    pnlBdMeisho.add(lblKashiTorihiki, null);
    pnlFG.add(pnlBdFGSub, null);

    // 複数行コンポーネントの配列の先頭要素を設定
    txtdendt[0] = txtDendt;
    btnfusen[0] = btnFusen;
    txtdenno[0] = txtDenno;
    txtkarikamoku[0] = txtKariKamoku;
    txtkarihkamoku[0] = txtKariHkamoku;
    txtkaribumon[0] = txtKariBumon;
    txtkashikamoku[0] = txtKashiKamoku;
    txtkashihkamoku[0] = txtKashiHkamoku;
    txtkashibumon[0] = txtKashiBumon;
    txtzeikbn[0] = txtZeikbn;
    txtkingaku[0] = txtKingaku;
    txtzeigaku[0] = txtZeigaku;
    txttekiyo[0] = txtTekiyo;
    // When balance management is off, both partner arrays are CAcTekiyoText[] and the prototypes
    // are CAcTekiyoText as well, so these stores succeed.
    txtkaritorihiki[0] = txtKariTorihiki;
    txtkashitorihiki[0] = txtKashiTorihiki;
    btnFusen.setAcEditable(false);
    txtDenno.setAcEditable(false);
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
    pnlBdFGSub.add(btnfusen, null);
    pnlBdFGSub.add(txtdendt, null);
    pnlBdFGSub.add(txtdenno, null);
    pnlBdFGSub.add(txtkarikamoku, null);
    pnlBdFGSub.add(txtkarihkamoku, null);
    pnlBdFGSub.add(txtkaribumon, null);
    pnlBdFGSub.add(txtkaritorihiki, null);
    pnlBdFGSub.add(txtkashikamoku, null);
    pnlBdFGSub.add(txtkashihkamoku, null);
    pnlBdFGSub.add(txtkashibumon, null);
    pnlBdFGSub.add(txtkashitorihiki, null);
    pnlBdFGSub.add(txtzeikbn, null);
    pnlBdFGSub.add(txtkingaku, null);
    pnlBdFGSub.add(txtzeigaku, null);
    pnlBdFGSub.add(txttekiyo, null);
    pnlBdFGSub.add(jScrollBar1, null);
  }

  /**
   * setFirststate resets the frame before every showing. Only when the frame was opened from the
   * menu does it then look for rows saved by an earlier close with hasSavedXml and ask, showing
   * the save time, whether to restore them. A CAcException during that check is shown and leaves
   * time null, so no question follows.
   */
  public void show() {
    setFirststate();
    super.show();
    if (UpFromMenu) {
      // 保存データが残っていれば復元するか確認する
      CDateTime time = null;
      try {
        time = hasSavedXml(CLoginInfo.getLoginInfo());
      } catch (CAcException e) {
        CMsgBox.show(this, e);
      }
      if (time != null) {
        if (CMsgBox.show(this, 234,
            new StringBuffer().append("\u4fdd\u5b58\u65e5\u6642\uff1a")
            .append(time.toString("yyyy/MM/dd HH:mm:ss")).toString(), CMsgBox.YESNOONLY) == CMsgBox.RTN_YES) {
          // readyFukugen returns 1 when every saved record is NEW, 2 when some are not, 0 when
          // nothing was saved and -1 on a read error. Any result that is not positive shows
          // message 237 with a fixed text, and nothing is restored.
          int readyFukugen = readyFukugen();
          if (readyFukugen <= 0) {
            CMsgBox.show(this, 237,
                "\u4fdd\u5b58\u30c7\u30fc\u30bf\u3092\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
          } else {
            // doFukugen(true) starts an append session for all-NEW saves; doFukugen(false) first
            // reloads the range in modify mode. A result of 0 moves focus to the first date row. A
            // result of 1 means the saved range is not enterable and shows the text of message 62.
            int doFukugen = doFukugen(readyFukugen == 1);
            if (doFukugen == 0) {
              txtdendt[0].requestFocus();
            } else if (doFukugen == 1) {
              CMsgBox.show(this, 237, CMessages.getMessage(62));
            } else if (doFukugen == 2) {
              CMsgBox.show(this, 237,
                  "\u6761\u4ef6\u306b\u8aa4\u308a\u304c\u3042\u308a\u307e\u3059\u3002");
            }
          }
          // The saved file is deleted after any restore attempt, successful or not, so the
          // question is not asked again. Declining the restore asks a second question: yes also
          // deletes the file, no keeps it for next time.
          CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
        } else if (CMsgBox.show(this, 235,
            "\uff08\u4f1d\u7968\u306e\u767b\u9332\u3067\u3053\u306e\u4fdd\u5b58\u30c7\u30fc\u30bf\u306f\u81ea\u52d5\u7684\u306b\u524a\u9664\u3055\u308c\u307e\u3059\u3002\uff09",
            CMsgBox.YESNOONLY) == CMsgBox.RTN_YES) {
          CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
        }
      }
    }
  }

  /**
   * Tells pnlFG that a row runs from the date column to the description column, and where
   * MyArray's records start. onFocusGetShori calls this again before each repaint.
   */
  protected void setFieldToPaint() {
    super.setFieldToPaint();
    pnlFG.SttCompo = txtdendt;
    pnlFG.EndCompo = txttekiyo;
    pnlFG.MinIndex = MyArray.getMinIndex();
  }

  /**
   * F10 and F9 are enabled here before the base class sets up the remaining function keys.
   */
  protected void setFunctionButton() {
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF9);
    super.setFunctionButton();
  }

  /**
   * Descriptions are capped at 70 characters. The partner fields get a 30-character cap only when
   * they are free-text CAcTekiyoText fields, that is, without partner balance management.
   */
  protected void setMaxKetasu() {
    txtTekiyo.setMaxLen(70);
    if (!isTorihikiZanKanri()) {
      txtKariTorihiki.setMaxLen(30);
      txtKashiTorihiki.setMaxLen(30);
    }
  }

  protected void setTitleLabels() {
    super.setTitleLabels();
  }

  /**
   * Plain display: dispData reads the header range in reference mode and returns the component to
   * focus next.
   */
  private JComponent btnHyoji_entered() {
    return dispData(MODE_REFERENCE, btnHyoji);
  }

  /**
   * Before the reload in modify mode, the record under the last focused row is remembered.
   * Afterwards, if searchforward found that record, its page is shown and its field returned;
   * otherwise the target chosen by dispData is kept.
   */
  private JComponent btnKoushin_entered() {
    beforeDispDataByModified();
    return afterDispDataByModified(dispData(MODE_MODIFY, btnKoushin));
  }

  /**
   * Does nothing while MyArray is still receiving records. Once the header dates pass
   * checkHeaderItems, the frame switches to MODE_NEW and reuses a blank record if one exists. Only
   * when there is none is a new record with an empty line appended at the end. Focus goes to that
   * record's date field on screen.
   */
  private JComponent btnTsuika_entered() {
    if (MyArray.isReceiving()) {
      return getCurrentCompo();
    }
    clearSelectedLine();
    JComponent component = checkHeaderItems();
    if (component != null) {
      return component;
    }
    ExecMode = MODE_NEW;
    // 空行を探し、無ければ末尾に追加する
    int blankIndex = Integer.MIN_VALUE;
    int minIndex = MyArray.getMinIndex();
    // The loop runs from the top index downward and keeps overwriting blankIndex, so the blank
    // record with the lowest index wins; for example, blank records at 7 and 3 give 3.
    for (int index = MyArray.getMaxIndex() - 1; index >= minIndex; index--) {
      if (((CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(index)).isBlank()) {
        blankIndex = index;
      }
    }
    if (blankIndex == Integer.MIN_VALUE) {
      CDenpyoArray.CDenpyoRecTanshiki tanshiki = new CDenpyoArray.CDenpyoRecTanshiki();
      setDenpyoLine(tanshiki);
      MyArray.add(tanshiki);
      blankIndex = MyArray.getMaxIndex() - 1;
    }
    IsHyoji = true;
    return txtdendt[getScrIndexReDisp(blankIndex)];
  }

  /**
   * Paints the first page after a read that found records. TopIndex is reset to MyArray's minimum
   * and at most MaxMeisai records are shown; the remaining rows get new blank records appended to
   * MyArray. IsLocked is set in modify mode, so releaseLock will call MyArray.release() later.
   * Returns the screen row of the last record shown; for example, 3 records give 2 and 15 records
   * give 9.
   */
  private int dispMorethanOne() {
    setModified(false);
    IsLocked = ExecMode == MODE_MODIFY;
    int maxIndex = MyArray.getMaxIndex();
    int minIndex = MyArray.getMinIndex();
    int endIndex = maxIndex;
    // Caps the page at MaxMeisai records. With minimum 0 and maximum 15, only records 0 to 9 are
    // painted and the rest are reached by scrolling.
    if (maxIndex > minIndex + MaxMeisai) {
      endIndex = minIndex + MaxMeisai;
    }
    TopIndex[Bodysu] = minIndex;
    int line = 0;
    int lastLine = 0;
    if (ExecMode == MODE_REFERENCE) {
      pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
    } else {
      pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
    }
    for (int index = minIndex; index < endIndex; index++) {
      CDenpyoArray.CDenpyoRecTanshiki denpyoRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(index);
      lastLine = line;
      dispLine(line++, denpyoRec);
    }
    // 残りの行は空行で埋める
    while (line < MaxMeisai) {
      CDenpyoArray.CDenpyoRecTanshiki tanshiki = new CDenpyoArray.CDenpyoRecTanshiki();
      setDenpyoLine(tanshiki);
      MyArray.add(tanshiki);
      dispBlankLine(line++, tanshiki);
    }
    set();
    return lastLine;
  }

  /**
   * searchFusenUp returns Integer.MAX_VALUE when nothing is found, which fails the test against
   * the maximum index, so focus moves only when a note exists above.
   */
  private void btnFusenup_actionPerformed(ActionEvent event) {
    clearSelectedLine();
    int searchFusenUp = searchFusenUp(CurrentIndex);
    if (searchFusenUp <= MyArray.getMaxIndex()) {
      btnfusen[getScrIndexReDisp(searchFusenUp)].requestFocus();
    }
  }

  /** 上方向で付箋のある行を探す。見つからなければ Integer.MAX_VALUE */
  private int searchFusenUp(int i) {
    // A negative row, meaning focus in the header, counts as row 0. The search begins one record
    // above the current one, at i + TopIndex[Bodysu] - 1, and walks down to MyArray's minimum; for
    // example, row 2 with TopIndex 20 starts at record 21. Returns the record index of the first
    // note found.
    if (i < 0) {
      i = 0;
    }
    int minIndex = MyArray.getMinIndex();
    int start = i + TopIndex[Bodysu] - 1;
    int maxIndex = MyArray.getMaxIndex();
    for (int index = start; index >= minIndex && index < maxIndex; index--) {
      if (((CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(index)).DenLine.Fusen != null) {
        return index;
      }
    }
    return Integer.MAX_VALUE;
  }

  private void btnFusendown_actionPerformed(ActionEvent event) {
    clearSelectedLine();
    int searchFusenDown = searchFusenDown(CurrentIndex);
    if (searchFusenDown >= MyArray.getMinIndex()) {
      btnfusen[getScrIndexReDisp(searchFusenDown)].requestFocus();
    }
  }

  /** 下方向で付箋のある行を探す。見つからなければ Integer.MIN_VALUE */
  private int searchFusenDown(int i) {
    // A negative row becomes -1, so from the header the search starts at TopIndex itself.
    // Otherwise it starts one record below the current one; for example, row 3 with TopIndex 20
    // starts at 24 and walks up to maxIndex - 1. Integer.MIN_VALUE means no later record has a
    // note, and the caller's minimum-index test then fails.
    if (i < 0) {
      i = -1;
    }
    int minIndex = MyArray.getMinIndex();
    int maxIndex = MyArray.getMaxIndex();
    for (int index = i + TopIndex[Bodysu] + 1; index < maxIndex && index >= minIndex; index++) {
      if (((CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(index)).DenLine.Fusen != null) {
        return index;
      }
    }
    return Integer.MIN_VALUE;
  }

  /**
   * Each button is enabled only when data is displayed and a record with a note exists in its
   * direction from the current row; the two menu items copy the button states. btnControl calls
   * this right after enabling both buttons for header focus, so this result is the one that
   * remains.
   */
  private void setEnableFusenSearchbtns() {
    if (MyArray != null && MyArray.size() > 0 && IsHyoji) {
      int searchFusenUp = searchFusenUp(CurrentIndex);
      btnFusenup.setEnabled(searchFusenUp <= MyArray.getMaxIndex());
      int searchFusenDown = searchFusenDown(CurrentIndex);
      btnFusendown.setEnabled(searchFusenDown >= MyArray.getMinIndex());
    } else {
      btnFusenup.setEnabled(false);
      btnFusendown.setEnabled(false);
    }
    meiFusenUp.setEnabled(btnFusenup.isEnabled());
    meiFusenDown.setEnabled(btnFusendown.isEnabled());
  }

  /**
   * Shift+F2 with a real event goes to the base handler; in that state btnControl makes F2 follow
   * the copy item. Otherwise a new blank record is inserted at the current row's record index,
   * pushing that record down, and the page is repainted from the same top index. With focus in the
   * header nothing is inserted.
   */
  protected void btnF2_actionPerformed(ActionEvent event) {
    if (event != null && IsShiftPressed) {
      super.btnF2_actionPerformed(event);
      return;
    }
    clearSelectedLine();
    // 現在行の位置に空行を挿入する
    if (CurrentIndex >= 0) {
      CDenpyoArray.CDenpyoRecTanshiki tanshiki = new CDenpyoArray.CDenpyoRecTanshiki();
      setDenpyoLine(tanshiki);
      MyArray.add(TopIndex[Bodysu] + CurrentIndex, tanshiki);
      dispContents(TopIndex[Bodysu]);
      getCurrentCompo().requestFocus();
    }
  }


	/**
	 * F3が押された<BR>
	 * @param e
	 */
	protected void btnF3_actionPerformed(ActionEvent e)
	{
		//Shift押下時は親クラスの処理
		if (e != null && IsShiftPressed) {
			// The record under the current row is removed and the frame is marked modified.
			// Repainting from the same top index appends a blank record if the page would
			// otherwise run short.
			super.btnF3_actionPerformed(e);
			return;
		}

		clearSelectedLine();

		if (CurrentIndex >= 0) {
			MyArray.remove(TopIndex[Bodysu] + CurrentIndex) ;	//行削除。
			setModified(true);
			dispContents(TopIndex[Bodysu]);
			getCurrentCompo().requestFocus();
		}
	}


	/**
	 * F4が押された<BR>
	 * @param e
	 */
	protected void btnF4_actionPerformed(ActionEvent e)
	{
		//Shift押下時は親クラスの処理
		if (e != null && IsShiftPressed) {
			super.btnF4_actionPerformed(e);
			return;
		}

		clearSelectedLine();

		// The base F4 handler runs first even without Shift. The branches below then open the
		// lookup that belongs to the focused column of the current row.
		super.btnF4_actionPerformed(e);


		// Account columns close the account popup and open the account and sub-account tree
		// dialog, which can fill both fields at once. The other reference columns call popup()
		// only when their popup list was built in onFocusGetShori and the field is editable.
		if (CurrentField == txtkarikamoku) {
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
			if (PopupListHKamoku!=null & txtkarihkamoku[CurrentIndex].getAcEditable()) {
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
			txtkaritorihiki[CurrentIndex].requestFocus();	//先にテキストボックスにフォーカスを設定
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

	}


	/**
	 * F5が押された<BR>
	 * 明細外なら明細の先頭へ、明細内なら開始日付へフォーカスを移す。
	 * @param e
	 */
	protected void btnF5_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();

		if (CurrentIndex < 0)
				{
					// CurrentIndex below 0 means focus is in the header. In NEW and MODIFY mode
					// the first row's date field takes focus. In reference mode the first row's
					// sticky-note button takes focus instead. From a body row, focus returns to
					// the start date.
					switch(ExecMode){
					case MODE_NEW:
					case MODE_MODIFY:
						txtdendt[0].requestFocus();
						break;
					case MODE_REFERENCE:
						btnfusen[0].requestFocus();
						break;
					default:
						break;
				}
		}else{
			txtSttdendt.requestFocus();
		}

	}


	/**
	 * F6が押された<BR>	//定型仕訳
	 * @param e
	 */
	protected void btnF6_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
		// F6 acts on the focused column. Shift+F6 opens template registration for the current
		// record. Description, sub-account and partner columns open the matching dialog. Any other
		// column, outside reference mode, inserts records built from voucher templates chosen in
		// CDenpyoTemplateDlg.
		if (IsShiftPressed) {
			btnF6_actionPerformed();	//伝票テンプレート登録
			return;
		}
		if (CurrentField == txttekiyo) {						//摘要。
			// CurrentIndex is a screen row; adding TopIndex[Bodysu] gives the record whose text
			// and debit and credit accounts are passed to the description dialog.
			CDenpyoArray.CDenpyoRecTanshiki c = (CDenpyoArray.CDenpyoRecTanshiki)
										MyArray.getDenpyoRec(CurrentIndex + TopIndex[Bodysu]);	//現在行の伝票。
			showTekiyo(getCurrentCompo(), c.TanshikiShiwake.TekiyoText,
						c.DenLine.Karikata.Kamoku, null, c.DenLine.Kashikata.Kamoku, null);
			TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);
	    }


		else if (CurrentField == txtkarihkamoku) {				//借方補助科目。
		    CKamokuRec refRec = (CKamokuRec)(txtkarikamoku[CurrentIndex].getRefRec());
			showHojokamoku(getCurrentCompo(), refRec);
		}
		else if (CurrentField == txtkashihkamoku) {
			CKamokuRec refRec = (CKamokuRec)(txtkashikamoku[CurrentIndex].getRefRec());
			showHojokamoku(getCurrentCompo(), refRec);
		}


		else if (CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki) {	//取引先。
			// The partner dialog receives the department ID from the same side as the focused
			// partner field, or null when that side has no department.
			CBumonRec refRec = null;
			if (CurrentField == txtkaritorihiki) {
				refRec = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
			}
			else {
				refRec = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();
			}
			String bumoncode = null;
			if (refRec != null)
				bumoncode = refRec.ID;
			showBzTorihiki(getCurrentCompo(), bumoncode);
		}
		else if (ExecMode != MODE_REFERENCE) {
			getCurrentCompo().requestFocus();

			// Templates are inserted at the current record, or at the page's top record when focus
			// is in the header. The index grows after each insertion, so several templates land in
			// their chosen order.
			int index = TopIndex[Bodysu];
			if (CurrentIndex >= 0) index = CurrentIndex + TopIndex[Bodysu];
			
			// The insertion date is the date of the nearest dated non-blank record at or above the
			// insertion point, or HeaderSttDate. Every inserted record gets this date.
			CDateRec date = getDenDateForNewLine(index);
			CDenpyoTemplateDlg dlg = new CDenpyoTemplateDlg(this, 3, date);
			boolean isApprove = dlg.showDlg(DenpyoTemplateJokenObject);
			DenpyoTemplateJokenObject = dlg.getJokenObject();

			if(isApprove) {
				CDenpyoTemplateMst[] mst = dlg.getSelectedDenpyoTemplates();
				CDenpyoRec dens[] = CDenpyoTemplateConverter.toDenpyoRecs(mst, date);

				if (dens != null){
					for (int i = 0; i < dens.length; i++) {
						if (dens[i] != null) {
							// Each template becomes an unsaved new voucher: number 0, DenpyoCD -1,
							// not a closing entry, sub-code 3, no source and the chosen date. Then
							// setup() runs and trimForTanitsu adapts it to this form.
							dens[i].DenNo = 0;
							dens[i].DenNo = 0;
							dens[i].DenpyoCD = -1;
							dens[i].isKessan = false;
							dens[i].setChoboSubCD(3);
							dens[i].setSource(null);
							dens[i].DenDate = date;
							dens[i].setup();

							// 貸借で一致しない税区分・金額を解除する
							trimForTanitsu(dens[i]);

							// A side whose account uses departments but came without one gets
							// MenuFrm's default department for that account and date. When no
							// default exists, the side stays empty for the user to fill.
							CDenpyoArray.CDenpyoRecTanshiki rec = new CDenpyoArray.CDenpyoRecTanshiki(dens[i]);
							// 部門CDをセットする。
							if(rec.DenLine.Karikata.Bumon == null && rec.DenLine.Karikata.Kamoku != null
									&& rec.DenLine.Karikata.Kamoku.hasBumon()) {
								CBumonRec bumon = MenuFrm.getDefBumon(rec.DenLine.Karikata.Kamoku, rec.DenDate);
								if(bumon != null) {
									rec.DenLine.Karikata.Bumon = bumon;
									rec.DenLine.Karikata.BumonID = bumon.ID;
								}
							}
							if(rec.DenLine.Kashikata.Bumon == null && rec.DenLine.Kashikata.Kamoku != null
									&& rec.DenLine.Kashikata.Kamoku.hasBumon()) {
								CBumonRec bumon = MenuFrm.getDefBumon(rec.DenLine.Kashikata.Kamoku, rec.DenDate);
								if(bumon != null) {
									rec.DenLine.Kashikata.Bumon = bumon;
									rec.DenLine.Kashikata.BumonID = bumon.ID;
								}
							}

							// Each inserted record marks the frame modified; the page is repainted
							// once after the loop.
							MyArray.add(index++, rec);
							setModified(true);
						}
					}
					dispContents(TopIndex[Bodysu]);
				}
			}
		}
	}

	/**
	 * Makes a template fit this form, which has one tax class and one amount per record. Only the
	 * first line is examined, and only when both sides exist. Different tax-class references on
	 * the two sides clear both classes and both amounts. After that, unequal non-zero balances
	 * also clear both amounts: debit 1000 and credit 800 become 0 and 0, while debit 1000 with
	 * credit 0 is left as is.
	 */
	public void trimForTanitsu(CDenpyoRec rec) {
		// 先頭行のデータが存在しなければ、処理不要
		if(rec.Meisai != null && rec.Meisai.size() > 0) {
			CDenpyoLine line = (CDenpyoLine)rec.Meisai.get(0);
			if(line.Karikata == null || line.Kashikata == null) return;

			// 貸借で消費税区分が異なる場合は解除する
			if(line.Karikata.ZeiKbn != null && line.Kashikata.ZeiKbn != null
					&& line.Karikata.ZeiKbn != line.Kashikata.ZeiKbn) {
				line.Karikata.ZeiKbn = null;
				line.Karikata.ZeiKbnID = null;
				line.Kashikata.ZeiKbn = null;
				line.Kashikata.ZeiKbnID = null;
				line.Karikata.setKingaku(0, 0);
				line.Kashikata.setKingaku(0, 0);
			}
			// 貸借で金額が異なる場合は金額を解除する
			if(line.Karikata.getZandaka(true) != 0 && line.Kashikata.getZandaka(true) != 0
					&& line.Karikata.getZandaka(true) != line.Kashikata.getZandaka(true)) {
				line.Karikata.setKingaku(0, 0);
				line.Kashikata.setKingaku(0, 0);
			}
		}

	}

	
	/**
	 * Walks upward from the given record and returns the first date found on a non-blank record.
	 * For example, inserting at record 5 when records 4 and 3 are blank and record 2 is dated
	 * gives record 2's date. An index outside MyArray's range, or no dated record above, yields
	 * HeaderSttDate, which is null before any range is set.
	 */
	private CDateRec getDenDateForNewLine(int index) {

		int min = MyArray.getMinIndex();
		int max = MyArray.getMaxIndex();
		if(index >= min && index <= max) {
			for(int ix = index; ix >= min; ix--) {
				CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(ix);
				if(!rec.isBlank() && rec.DenDate != null) {
					return rec.DenDate;
				}
			}
		}
		return HeaderSttDate;
	}

	
	/**
	 * 現在行の伝票から伝票テンプレート登録画面を開く。
	 */
	protected void btnF6_actionPerformed(){
		// Uses the current record, or the page's top record when focus is in the header, and
		// converts it to a template master for the detail frame. A template window that is still
		// showing blocks a second one. Errors are shown, and focus returns to the current field
		// either way.
		int index = TopIndex[Bodysu];
		if (CurrentIndex >= 0) index = CurrentIndex + TopIndex[Bodysu];
		CDenpyoArray.CDenpyoRecTanshiki c = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
		if (mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing()){return;}
		mDenpyoTemplateMstFrameLink = new CFrameLink(this);
		CDenpyoTemplateMst mst = CDenpyoTemplateConverter.toDenpyoTemplateMst(c);
		try {
			mMstDenpyoTemplatefrm = new CMstDenpyoTemplateDetailFrm(mst,
				COperationInfo.getPgID(this));	
			mDenpyoTemplateMstFrameLink.show(mMstDenpyoTemplatefrm);
		}
		catch(Exception e) {
			if (e instanceof CAcException) {
				CMsgBox.show(this, (CAcException) e);
			} else {
				CMsgBox.show(this, 237, e.toString());
			}
			getCurrentCompo().requestFocus();
			return;
		}
		getCurrentCompo().requestFocus();
	}


	/**
	 * 元伝票が閉じられたときの処理です。
	 */
	@Override
	public void motoDenpyoClosed() {
		super.motoDenpyoClosed();
		// Dropping the link lets the next Shift+F6 open a fresh template registration window.
		if (mDenpyoTemplateMstFrameLink != null) {mDenpyoTemplateMstFrameLink = null;}
		
	}


	/**
	 * 摘要マスタに摘要情報を登録する<BR>
	 * @param tekiyoAdd 登録する摘要情報
	 */
	protected void addTekiyoMyArray(CTekiyoMst tekiyoAdd)throws CAcException
	{
		// Passes the new description master straight to MyArray; a CAcException reaches the caller
		// unchanged.
		try {
			MyArray.addTekiyo(tekiyoAdd);
		}
		catch(CAcException e) {
			throw e;
		}
	}


	/**
	 * 補助科目を新規登録する<BR>。
	 * 補助科目マスタへ保存し、保存された補助科目情報を返す
	 *
	 * @param m 登録する補助科目情報
	 */
	protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst m)throws CAcException{
		CHojokamokuRec newHRec = null;
		String kamokuid;

		// The parent account comes from the account field on the same side as the focused
		// sub-account field. With focus anywhere else, nothing is saved and null is returned.
		if (CurrentField == txtkarihkamoku)
		{
			kamokuid = txtkarikamoku[CurrentIndex].getRefRec().ID;
		}
		else if (CurrentField == txtkashihkamoku)
		{
			kamokuid = txtkashikamoku[CurrentIndex].getRefRec().ID;
		}
		else
		{
			return newHRec;
		}

		try {
			newHRec = MyArray.addHojokamoku(kamokuid,m);
		}
		catch(CAcException e) {
			//補助科目マスタへのレコード追加に失敗
			throw e;
		}

		return newHRec;
	}

	/**
	 * 取引先を新規登録する<BR>。
	 * @param m 登録する取引先情報
	 * @return 登録された取引先情報
	 */
	protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst m)throws CAcException
	{
		try {
			return MyArray.addBzTorihikisaki(m);
		}
		catch(CAcException e) {
			throw e;
		}
	}


	/**
	 * F7が押された<BR>
	 * @param e
	 */
	protected void btnF7_actionPerformed(ActionEvent e)
	{
		// Cancels the current work. It stops if the user keeps unsaved changes; otherwise it
		// releases the server lock, clears MyArray and the screen back to reference mode, and
		// moves focus to the start date.
		clearSelectedLine();
		// 変更チェック要否確認
		if (!assureModify())
			return;

		// ロックの解除
		releaseLock();

		// 画面クリアー
		setClearScreen();

		txtSttdendt.requestFocus();		// フォーカスをセットしなおし。
	}


	/**
	 * F8が押された<BR>
	 * @param e
	 */
	protected void btnF8_actionPerformed(ActionEvent e)
	{
		// Registers the records. putBackfocus runs first, then finalCheck, which stops on the
		// first invalid record with focus on its field, then an OK/Cancel prompt. MyArray.update()
		// runs inside a CAcWait. Because execute() cannot throw a CAcException, a failure is
		// stored in CatchEx and shown after go().
		clearSelectedLine();
		putBackfocus();
		//終了時のチェック
		if (!finalCheck())
			return;

		if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK){
			getCurrentCompo().requestFocus();
			return;
		}


		CatchEx = null;
		setWaitCursor();
		getCurrentCompo().requestFocus();
		new CAcWait(this, CMessages.getMessage(58), null){
			public void execute(){
				try{
					//レコード配列を更新する。
					MyArray.update();
				}
				catch (CAcException ce) {
					CatchEx = ce;
				}
			}
		}.go();

		//(update処理)失敗したとき
		if(CatchEx != null){
			setNormalCursor();
			CMsgBox.show(this, CatchEx);
			getCurrentCompo().requestFocus();
			return;
		}

		setNormalCursor();

		//正常に登録された場合。
		dispContents(TopIndex[Bodysu]);
		// After a successful update the page is repainted and the modified flag cleared. When the
		// frame was opened from the menu, the saved restore file is deleted as well.
		setModified(false);
		if(UpFromMenu)
		{
			CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
		}
		getCurrentCompo().requestFocus();

	}


	/**
	 * F10が押された<BR>
	 * @param e
	 */
	protected void btnF10_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();
        getCurrentCompo().requestFocus();
	}


	protected void btnF11_actionPerformed(){
		//印刷
        super.runPrintFrm("LandeTro.CPKaniShiwakeNikkichoFrm");
	}


	/**
	 * F11が押された<BR>
	 * @param e
	 */
	protected void btnF11_actionPerformed(ActionEvent e){
		// Shift+F11 prints through the print frame. Plain F11 opens the sticky-note dialog for the
		// current record and does nothing when focus is in the header.
		clearSelectedLine();
		//Shift押下時は印刷
		if (IsShiftPressed)
		{
			btnF11_actionPerformed();
			return;
		}
		if (CurrentIndex >= 0) showFusen(CurrentIndex + TopIndex[Bodysu]);
	}


	/**
	 * F12が押された<BR>
	 * @param e
	 */
	protected void btnF12_actionPerformed(ActionEvent e)
	{
		// Without unsaved changes the frame closes. With changes the box offers OK to discard and
		// close, an option button that saves the rows and closes, or cancel to stay. The option
		// path asks once more, then runs assureOverWrite, then saveTanshikiXml with getSelInfo()
		// and DetailsSelInfo. Any failure is shown, the modified flag is restored and the frame
		// stays open.
		boolean ansClose = true;
		if(IsModified){
			CMsgBox.setOptionLiteral("\u4fdd\u5b58\u3057\u3066\u7d42\u4e86");
			int ans = CMsgBox.show(this,247,"",CMsgBox.OKCANCEL|CMsgBox.BTN_OPTION);
			if (ans == CMsgBox.RTN_OK) {
					setModified(false);
			}
			else if (ans == CMsgBox.RTN_OPTION){
				if (CMsgBox.show(this,264,"",CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL){
					ansClose = false;
					getCurrentCompo().requestFocus();
				}
				else{
					if(!assureOverWrite()) {
						setModified(true);
						ansClose = false;
						getCurrentCompo().requestFocus();
					} else
					{
						setModified(false);
						try{
							MyArray.saveTanshikiXml(CLoginInfo.getLoginInfo(),
								3,getSelInfo(),DetailsSelInfo);
						}
						catch(Exception ex){
							System.out.println("ex"+ex);
							ex.printStackTrace();
							if (ex instanceof CAcException) {
								CMsgBox.show(this, (CAcException) ex);
							} else {
								CMsgBox.show(this, 237, ex.toString());
							}
							setModified(true);
							ansClose = false;
							getCurrentCompo().requestFocus();
						}
					}
				}
			}
			else{
				setModified(true);
				getCurrentCompo().requestFocus();
				ansClose = false;
			}
		}
		if (ansClose) dispose();
	}

    private boolean assureOverWrite()
    {
    	// Only applies when the frame was not opened from the menu. If a previous save exists, the
    	// user sees its time, and Cancel refuses the overwrite. An exception while reading the
    	// time is swallowed and the save goes ahead.
    	if (!UpFromMenu) {
                //前回保存日時確認する。
	    		try{
	    			CDateTime savedtime = CDenpyoArray.getSavedXmlTime(CLoginInfo.getLoginInfo(),3);
	                if ( (savedtime != null) &&
                        (CMsgBox.show( this,292,"前回保存日時："+ savedtime.toString("yyyy/MM/dd HH:mm:ss" ), CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL )
                            ) return false;
	    		}
	    		catch(Exception ex){
	
	    		}
    	}
        return true;
    }


	/**
	 * 各コントロールのキーが押されたときの処理。
	 */
	protected void this_keyPressed(java.awt.event.KeyEvent e)
	{
		// Key navigation is bounded by MyArray's current minimum and maximum record index.
		super.this_keyPressed(e,MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	/**
	 * Menu items reuse the function-key handlers with a null event. F2, F3 and F4 test event !=
	 * null before honouring Shift, so those menu items always take the plain path. F6 and F11 test
	 * IsShiftPressed alone.
	 */
	private void meiToroku_actionPerformed(ActionEvent e) {
		btnF8_actionPerformed(null);
	}

	private void meiDelete_actionPerformed(ActionEvent e) {

	}

	private void meiPrint_actionPerformed(ActionEvent e) {
		btnF11_actionPerformed();
	}

	private void meiRefresh_actionPerformed(ActionEvent e) {
		Refresh();
	}

	private void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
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

	private void meiLineIns_actionPerformed(ActionEvent e) {
		btnF2_actionPerformed(null);
	}

	private void meiLineDel_actionPerformed(ActionEvent e) {
		btnF3_actionPerformed(null);
	}

	private void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
	}

	private void meiFusen_actionPerformed(ActionEvent e) {
		btnF11_actionPerformed(null);
	}

	private void meiTeikei_actionPerformed(ActionEvent e) {
		btnF6_actionPerformed(null);
	}

	private void meiTorokuDentemp_actionPerformed(ActionEvent e) {
		btnF6_actionPerformed();
	}

	private void meiHyoji_actionPerformed(ActionEvent e) {
		// dispData normally returns btnKoushin when it is enabled and the display button
		// otherwise. Early exits return the current field or the faulty header field.
		JComponent comp = btnHyoji_entered();
		comp.requestFocus();
	}

	private void meiKensaku_actionPerformed(ActionEvent e) {
		JComponent comp = tgbKensaku_open();
		comp.requestFocus();
	}

    private void meiKoushin_actionPerformed(ActionEvent e) {
        btnKoushin_entered().requestFocus();
    }

    private void meiTsuika_actionPerformed(ActionEvent e) {
        btnTsuika_entered().requestFocus();
    }

    private void meiMidasi_actionPerformed(ActionEvent e) {
        btnF5_actionPerformed(null);
    }

    private void meiFusenUp_actionPerformed(ActionEvent e) {
        btnFusenup_actionPerformed(e);
    }

    private void meiFusenDown_actionPerformed(ActionEvent e) {
        btnFusendown_actionPerformed(e);
    }

    private void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e) {
    }

    /**
     * After the base settings dialog, the remembered PL and BS default departments are reloaded
     * from MenuFrm.
     */
    protected void meiDefBumon_actionPerformed(java.awt.event.ActionEvent e) {
        super.meiDefBumon_actionPerformed(e);
        setExDefBumon();
    }

    protected boolean onBodyEndShori(int direction, int modify) {
        return onBodyEndShori(direction, modify, MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

    protected void onChangedShori(SyreLiaEvent evt) {
        // Only body edits (Index 0 or more) set the modified flag here. Header date changes are
        // handled in onConfirmShori and onEnteredShori.
        if (evt.Index >= 0) {
            setModified(true);
            btnControl();
        }
    }

    /**
     * Runs when a field's value is confirmed. For a body row backed by a loaded record, it may
     * first copy the empty field from the previous record. It then validates the field, stores it
     * in the debit side, the credit side or the single-entry Shiwake, and pushes the record back
     * with MyArray.update(CurIndex) when anything changed. For header dates it checks the range
     * and switches SelDateMode to day selection on a change.
     */
    protected void onConfirmShori(SyreLiaEvent evt) {
        super.onConfirmShori(evt);
        MyArray.hello();
        NextCompo = null;
        // evt.Index is a screen row and CurIndex is its record index. Header events carry a
        // negative Index. Rows past the loaded records fall to the else branch, which acts only on
        // the header date fields.
        int CurIndex = TopIndex[Bodysu] + evt.Index;
        if (evt.Index >= 0 && CurIndex >= MyArray.getMinIndex() && CurIndex < MyArray.getMaxIndex()) {
            CDenpyoArray.CDenpyoRecTanshiki CurTanshikiRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(CurIndex);
            CShiwake CurKarikata = CurTanshikiRec.DenLine.Karikata;
            CShiwake CurKashikata = CurTanshikiRec.DenLine.Kashikata;
            CShiwake CurZeikata = CurTanshikiRec.TanshikiShiwake;
            // MenuFrm decides, for the value 13 passed here, whether Enter copies items, or only
            // dates, from the previous record.
            boolean ItemCopy = MenuFrm.isItemCopy(13);
            boolean DateCopy = MenuFrm.isDateCopy(13);
            boolean AccCopy = false;
            // Enter on a line after the first copies the item from the previous line
            if (isModifiableMode() && evt.Command.equals("ENTER") && (ItemCopy || ((evt.Source == txtdendt) && DateCopy))
                    && (!evt.isWithAltKey() && CurIndex > MyArray.getMinIndex() && CurIndex <= MyArray.getMaxIndex())) {
                // Copying requires NEW or MODIFY mode, Enter without Alt, and a record after
                // MyArray's first. The source is always the record just above; for example, record
                // 5 copies from record 4. When only date copying is on, only the date field
                // copies. AccCopy records whether a copy happened, and the code below treats it as
                // a change.
                CDenpyoArray.CDenpyoRecTanshiki PrevTanshikiRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(CurIndex - 1);
                CShiwake PrevKarikata = PrevTanshikiRec.DenLine.Karikata;
                CShiwake PrevKashikata = PrevTanshikiRec.DenLine.Kashikata;
                CShiwake PrevZeikata = PrevTanshikiRec.TanshikiShiwake;
                if (evt.Source == txtdendt) {
                    AccCopy = copyPretxtdendt(evt, CurTanshikiRec, PrevTanshikiRec);
                } else if (evt.Source == txtkarikamoku) {
                    AccCopy = copyPretxtKamoku(txtkarikamoku[evt.Index], CurKarikata, PrevKarikata);
                } else if (evt.Source == txtkashikamoku) {
                    AccCopy = copyPretxtKamoku(txtkashikamoku[evt.Index], CurKashikata, PrevKashikata);
                } else if (evt.Source == txtkarihkamoku) {
                    AccCopy = copyPretxtHKamoku(txtkarihkamoku[evt.Index], CurKarikata, PrevKarikata);
                } else if (evt.Source == txtkashihkamoku) {
                    AccCopy = copyPretxtHKamoku(txtkashihkamoku[evt.Index], CurKashikata, PrevKashikata);
                } else if (evt.Source == txtkaribumon) {
                    AccCopy = copyPretxtBumon(txtkaribumon[evt.Index], CurKarikata, PrevKarikata);
                } else if (evt.Source == txtkashibumon) {
                    AccCopy = copyPretxtBumon(txtkashibumon[evt.Index], CurKashikata, PrevKashikata);
                } else if (evt.Source == txtkaritorihiki) {
                    AccCopy = copyPretxtTorihikisaki(txtkaritorihiki[evt.Index], CurKarikata, PrevKarikata, CurTanshikiRec.DenDate);
                } else if (evt.Source == txtkashitorihiki) {
                    AccCopy = copyPretxtTorihikisaki(txtkashitorihiki[evt.Index], CurKashikata, PrevKashikata, CurTanshikiRec.DenDate);
                } else if (evt.Source == txtzeikbn) {
                    AccCopy = copyPretxtZeikbn(txtzeikbn[evt.Index], CurZeikata, PrevZeikata);
                } else if (evt.Source == txttekiyo) {
                    AccCopy = copyPretxtTekiyo(txttekiyo[evt.Index], CurZeikata, PrevZeikata);
                }
            }
            // Validation runs whether or not a copy happened. The boolean passed to the account
            // and department checks is true for the debit side and false for the credit side, and
            // the opposite side's Shiwake is passed along.
            if (evt.Source == txtdendt) {
                checktxtdendt(evt, CurTanshikiRec);
            } else if (evt.Source == txtkarikamoku) {
                checktxtKamoku(evt, AccCopy, txtkarikamoku[evt.Index], txtkarihkamoku[evt.Index], txtkaribumon[evt.Index], CurKarikata, CurTanshikiRec, true, CurKashikata);
            } else if (evt.Source == txtkashikamoku) {
                checktxtKamoku(evt, AccCopy, txtkashikamoku[evt.Index], txtkashihkamoku[evt.Index], txtkashibumon[evt.Index], CurKashikata, CurTanshikiRec, false, CurKarikata);
            } else if (evt.Source == txtkaribumon) {
                checktxtBumon(evt, txtkaribumon[evt.Index], CurKarikata, true, CurKashikata, CurTanshikiRec.DenDate);
            } else if (evt.Source == txtkashibumon) {
                checktxtBumon(evt, txtkashibumon[evt.Index], CurKashikata, false, CurKarikata, CurTanshikiRec.DenDate);
            } else if (evt.Source == txtkaritorihiki) {
                checktxtTorihikisaki(evt, txtkaritorihiki[evt.Index], CurKarikata, CurTanshikiRec.DenDate);
            } else if (evt.Source == txtkashitorihiki) {
                checktxtTorihikisaki(evt, txtkashitorihiki[evt.Index], CurKashikata, CurTanshikiRec.DenDate);
            } else if (evt.Source == txtkarihkamoku) {
                // The sub-account from before validation is kept, so setDefZeikbnByhkamoku can
                // tell whether the tax class still equals that sub-account's default and may be
                // replaced.
                CHojokamokuRec prevHojokamokuRec = CurKarikata.Hojokamoku;
                checktxtHojokamoku(evt, txtkarihkamoku[evt.Index], CurKarikata, CurTanshikiRec.DenDate, true, CurKashikata);
                if (AccCopy || evt.ChangeFlg) {
                    setDefZeikbnByhkamoku(evt, CurKarikata, CurTanshikiRec.DenDate, CurTanshikiRec, prevHojokamokuRec);
                }
            } else if (evt.Source == txtkashihkamoku) {
                CHojokamokuRec prevHojokamokuRec = CurKashikata.Hojokamoku;
                checktxtHojokamoku(evt, txtkashihkamoku[evt.Index], CurKashikata, CurTanshikiRec.DenDate, false, CurKarikata);
                if (AccCopy || evt.ChangeFlg) {
                    setDefZeikbnByhkamoku(evt, CurKashikata, CurTanshikiRec.DenDate, CurTanshikiRec, prevHojokamokuRec);
                }
            } else if (evt.Source == txtzeikbn) {
                checktxtZeikbn(evt, AccCopy, CurZeikata, CurTanshikiRec.DenDate);
            } else if (evt.Source == txtkingaku) {
                checktxtKingaku(evt, AccCopy, CurZeikata);
            } else if (evt.Source == txtzeigaku) {
                checktxtZeigaku(evt, AccCopy, CurZeikata);
            } else if (evt.Source == txttekiyo) {
                checktxtTekiyo(evt, CurZeikata);
            }
            // Enter on the description finishes a record. On the last screen row the page scrolls
            // down one record and focus goes to the last row's date; on any other row focus goes
            // to the next row's date.
            if (evt.Index >= 0 && evt.Command.equals("ENTER")) {
                if (evt.Source == txttekiyo) {
                    if (evt.Index == MaxMeisai - 1) {
                        dispContents(TopIndex[Bodysu] + 1);
                        NextCompo = txtdendt[MaxMeisai - 1];
                    } else {
                        NextCompo = txtdendt[CurrentIndex + 1];
                    }
                }
            }
            // Only copied or changed values mark the frame modified and push the record back into
            // MyArray.
            if (AccCopy || evt.ChangeFlg) {
                setModified(true);
                MyArray.update(CurIndex);
            }
        } else {// ヘッダー部のとき
            // A changed header date first goes through havechangedHeaderItems. When the user keeps
            // unsaved edits, the old dates are restored and nothing more happens.
            if ((evt.Source == txtSttdendt || evt.Source == txtEnddendt) && !havechangedHeaderItems(evt.ChangeFlg, evt)) {
                return;
            }
            if (evt.Source == txtSttdendt || evt.Source == txtEnddendt) {
                checkHeaderDate(evt);
                setNyuryokuBtnEnabled();// 月ボタンの有効設定
                // A date confirmed with a change switches the selection to a day range; month
                // buttons set SelDateMode to month selection instead.
                if (evt.ChangeFlg) {// 期間が Enter で変更されていたら
                    SelDateMode = CSelDate.SEL_DAY;
                }
            }
        }
    }

    protected JComponent onEnteredShori(SyreLiaEvent evt) {
        // Month buttons set the header range through setGetsuCurrent. With unsaved edits the user
        // is first asked to discard them, and a refusal leaves focus on the button. Without edits
        // the screen is cleared after the range changes. In all cases the input buttons are
        // re-evaluated for the new range and SelDateMode becomes month selection.
        if (evt.Source == btnGetsu1 || evt.Source == btnGetsu2 || evt.Source == btnGetsu3 || evt.Source == btnGetsu4
                || evt.Source == btnGetsu5 || evt.Source == btnGetsu6 || evt.Source == btnGetsu7 || evt.Source == btnGetsu8
                || evt.Source == btnGetsu9 || evt.Source == btnGetsu10 || evt.Source == btnGetsu11 || evt.Source == btnGetsu12
                || evt.Source == btnGetsu21 || evt.Source == btnGetsu22 || evt.Source == btnGetsu23 || evt.Source == btnGetsu24) {
            if (isModified()) {// 編集されていたら
                if (havechangedHeaderItems(true, evt)) {// 更新する項目が変更されていたら
                    // 月ボタンを押した時の処理は編集中でも参照モードでも同じ
                    NextCompo = setGetsuCurrent(evt.Source);
                } else {// 実際には変更されていなかったよ！
                    NextCompo = (CAcButton) evt.Source;
                }
            } else {// 参照モードで月ボタン押したら
                NextCompo = setGetsuCurrent(evt.Source);
                setClearScreen();
            }
            // 評価が終わったらボタンを有効にする。
            setNyuryokuBtnEnabled();
            SelDateMode = CSelDate.SEL_GATSUDO;
        } else if (evt.Source == txtEnddendt) {
            // Enter on a valid end date jumps to the display button. checkHeaderDate clears
            // isOkEndDendt for an invalid end date, and focus then goes wherever the base handler
            // sends it.
            if (isOkEndDendt) {
                NextCompo = btnHyoji;
            }
        } else if (evt.Source == btnHyoji) {
            NextCompo = btnHyoji_entered();
        } else if (evt.Source == btnKoushin) {
            NextCompo = btnKoushin_entered();
        } else if (evt.Source == btnTsuika) {
            NextCompo = btnTsuika_entered();
        } else if (evt.Source == tgbKensaku) {
            tgbKensaku_open();
        } else if (evt.Source == btnfusen) {
            // Pressing a row's sticky-note button opens the note dialog for that record only when
            // F11 is enabled, and focus stays on the button.
            if (btnF11.isEnabled()) {
                showFusen(evt.Index + TopIndex[Bodysu]);
            }
            NextCompo = btnfusen[CurrentIndex];
        }
        return super.onEnteredShori(evt);
    }

	
    /***********************************************************************************************
    * 機能
    *    フォーカス受取時、カレント行・項目を設定し、
    *    対象項目のポップアップリストを作成・設定する
    * ＠引数
    *              SyreLiaEvent    EntryEvent
    ************************************************************************************************/
	protected void onFocusGetShori(SyreLiaEvent EntryEvent){
        // isCurrentSet can refuse a focus change, in which case nothing is updated. Otherwise the
        // previous row and column are kept in myPreCurrentIndex and myPreCurrentField, which
        // beforeDispDataByModified uses, and the new ones become current. The frame is repainted
        // and the field's popup is rebuilt with the row's date. Dependent fields get a popup only
        // when the field they depend on is filled and they are editable.
        if((EntryEvent.Source instanceof CAcButton) 
            && (!isCurrentSet(EntryEvent))) {
            return;
        }
        if(EntryEvent.Source  instanceof IAcComponent 
            && (isCurrentSet(EntryEvent, (IAcComponent)EntryEvent.Source) == false)) {
        	return;
        }
        myPreCurrentIndex = CurrentIndex;
		myPreCurrentField = CurrentField;
		//先に行のセット
		CurrentIndex = EntryEvent.Index;
		CurrentField = EntryEvent.Source;
        setFieldToPaint();
        repaint();
		// Null when the row's date text is empty or fails checkDate or checkDenDate; the popups
		// are then built with a null date.
		CDateRec Date = getDenpyoDate();				// 当該行データの伝票日取得

		if (EntryEvent.Source == txtkarikamoku) {							//借方科目
			// An empty account list blanks the field and shows an error label instead of a popup.
			if(KamokuArray != null && KamokuArray.size() > 0) {
				//科目ポップアップセット
                PopupListKamoku = new CPopupRefSortList(this, KamokuArray, Date);
				txtkarikamoku[EntryEvent.Index].setPopupList(PopupListKamoku);
			} else {
				txtkarikamoku[EntryEvent.Index].setText("");
				setErrMsgLabel(txtkarikamoku[EntryEvent.Index],
							CMessages.getMessage(9),
							CMessages.getMessage(10)
							);
			}
		} else if (EntryEvent.Source == txtkashikamoku) {					//貸方科目
			if(KamokuArray != null && KamokuArray.size() > 0) {
				PopupListKamoku = new CPopupRefSortList(this, KamokuArray, Date);
				txtkashikamoku[EntryEvent.Index].setPopupList(PopupListKamoku);
			} else {
					txtkashikamoku[EntryEvent.Index].setText("");
					setErrMsgLabel(txtkashikamoku[EntryEvent.Index],CMessages.getMessage(9),
							CMessages.getMessage(10));
			}
		} else if (EntryEvent.Source == txtkarihkamoku) {					//借方補助科目
			//借方科目が未入力ならばなにもしない
			if (	(txtkarikamoku[EntryEvent.Index].getRefRec() != null) 
				 && (!CSjis.AcTrim(txtkarikamoku[EntryEvent.Index].getText()).equals(""))
				 && (txtkarihkamoku[EntryEvent.Index].getAcEditable() == true)	) {
				//関連部門で参照制限
				HKamokuArray = CRefTables.getHojokamoku(txtkarikamoku[EntryEvent.Index].getRefRec().ID, Date)
								.canReferByBumon(RefTables, MySumBumonCDs);

				//補助科目ポップアップセット
				if(HKamokuArray != null && HKamokuArray.size() > 0) {
					// The sub-account list is limited to the row's account on that date and
					// filtered by the user's departments.
					PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, Date);
					txtkarihkamoku[EntryEvent.Index].setPopupList(PopupListHKamoku);
				} else {
						txtkarihkamoku[EntryEvent.Index].setText("");
						setErrMsgLabel(txtkarihkamoku[EntryEvent.Index],
								CMessages.getMessage(9),
								CMessages.getMessage(11));
				}
			}
		} else if (EntryEvent.Source == txtkashihkamoku) {					//貸方補助科目
			//貸方科目が未入力ならばなにもしない
			if (		(txtkashikamoku[EntryEvent.Index].getRefRec() != null)
				 && (!CSjis.AcTrim(txtkashikamoku[EntryEvent.Index].getText()).equals(""))
				 && (txtkashihkamoku[EntryEvent.Index].getAcEditable() == true)	) {
				//関連部門で参照制限
				HKamokuArray = CRefTables.getHojokamoku(txtkashikamoku[EntryEvent.Index].getRefRec().ID, Date)
								.canReferByBumon(RefTables, MySumBumonCDs);
				//補助科目ポップアップセット
				if(HKamokuArray != null && HKamokuArray.size() > 0) {
					PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, Date);
					txtkashihkamoku[EntryEvent.Index].setPopupList(PopupListHKamoku);
				} else {
						txtkashihkamoku[EntryEvent.Index].setText("");
						setErrMsgLabel(txtkashihkamoku[EntryEvent.Index],
									CMessages.getMessage(9),
									CMessages.getMessage(11));
				}
			}
		} else if (EntryEvent.Source == txtkaribumon) {
			//科目コードが未入力ならばなにもしない
			if (		(txtkarikamoku[EntryEvent.Index].getRefRec() != null)
				 && (!CSjis.AcTrim(txtkarikamoku[EntryEvent.Index].getText()).equals(""))
				 && (txtkaribumon[EntryEvent.Index].getAcEditable() == true)	) {

				//計上入力部門を取得
				BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());

				//リストにセット
				if(BumonArray != null && BumonArray.size() > 0) {
					//全権限ありならその他部門を追加
					if(    InputRestrict.hasAllAuthority()
                        && BumonArray != null
                        && MenuFrm.useSonotaBumon()	) {
						// Users with full authority get addSonotaInpBumon() appended to the
						// department list when MenuFrm.useSonotaBumon() is true.
						BumonArray = BumonArray.addSonotaInpBumon();
					}
					PopupListBumon = new CPopupRefSortList(this, BumonArray, Date);
					txtkaribumon[EntryEvent.Index].setPopupList(PopupListBumon);
				} else {
					txtkaribumon[EntryEvent.Index].setText("");
					setErrMsgLabel(txtkaribumon[EntryEvent.Index],
								CMessages.getMessage(9),
								CMessages.getMessage(12));
				}
			}
		} else if (EntryEvent.Source == txtkashibumon) {
			//科目コードが未入力ならばなにもしない
			if (		(txtkashikamoku[EntryEvent.Index].getRefRec() != null)
				 && (!CSjis.AcTrim(txtkashikamoku[EntryEvent.Index].getText()).equals(""))
				 && (txtkashibumon[EntryEvent.Index].getAcEditable() == true)	) {

				//計上入力部門を取得
				BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());

				//リストにセット
				if(BumonArray != null && BumonArray.size() > 0) {
					//全権限ありならその他部門を追加
					if(    InputRestrict.hasAllAuthority()
                        && BumonArray != null
                        && MenuFrm.useSonotaBumon()	) {
						BumonArray = BumonArray.addSonotaInpBumon();
					}
					PopupListBumon = new CPopupRefSortList(this, BumonArray, Date);
					txtkashibumon[EntryEvent.Index].setPopupList(PopupListBumon);
				} else {
					txtkashibumon[EntryEvent.Index].setText("");
					setErrMsgLabel(txtkashibumon[EntryEvent.Index],
								CMessages.getMessage(9),
								CMessages.getMessage(12));
				}
			}
		} else  if (		(EntryEvent.Source == txtkaritorihiki)
						||	(EntryEvent.Source == txtkashitorihiki)	) {
			CAcRefText txtCurKTri;
			CAcRefText txtCurrentKamoku;
			CAcRefText txtCurrentBumon;
			CAcRefText txtCurrentHKamoku;
	
			if(EntryEvent.Source == txtkaritorihiki) {
				txtCurKTri = txtkaritorihiki[EntryEvent.Index];
				txtCurrentKamoku  = txtkarikamoku[EntryEvent.Index];
				txtCurrentBumon  = txtkaribumon[EntryEvent.Index];
				txtCurrentHKamoku  = txtkarihkamoku[EntryEvent.Index];
			} else {
				txtCurKTri = txtkashitorihiki[EntryEvent.Index];
				txtCurrentKamoku  = txtkashikamoku[EntryEvent.Index];
				txtCurrentBumon  = txtkashibumon[EntryEvent.Index];
				txtCurrentHKamoku  = txtkashihkamoku[EntryEvent.Index];
			}

			// A partner popup is offered only when the side's account and sub-account take a
			// partner and the field is editable. The list comes from getBZTorihikisakiWithSonota
			// and is filtered by department. Without balance management an empty list shows no
			// error, because the field is then free text.
			if(hasTorihiki( (CKamokuRec)txtCurrentKamoku.getRefRec()
							, (CHojokamokuRec)txtCurrentHKamoku.getRefRec() )
						&& txtCurKTri.getAcEditable() == true ) {
	
				BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
				if(BzTorihikiArray != null && BzTorihikiArray.getSize() != 0) {
					this.PopupListBzTorihiki =
						new CPopupRefSortList(this, BzTorihikiArray, Date);
					txtCurKTri.setPopupList(this.PopupListBzTorihiki);
				} else {
					if (isTorihikiZanKanri()) {
						setErrMsgLabel(txtCurKTri,
							CMessages.getMessage(185),
							""
							);							
					}
				}
			}
		} else if (EntryEvent.Source == txttekiyo) {						// 摘要
			if(TekiyoArray != null && TekiyoArray.size() > 0) {
				CRefArray tekiyoPopupRecArray = TekiyoArray;
				CRefRec CurKarikmk = txtkarikamoku[EntryEvent.Index].getRefRec();
				CRefRec CurKashikmk = txtkashikamoku[EntryEvent.Index].getRefRec();
				//借方・貸方科目に合う摘要を抽出
				CTekiyoChooser tekiyoChooser = new CTekiyoChooser(TekiyoArray);

				// Keeps only descriptions tied exactly to the row's debit and credit accounts,
				// with null for both sub-accounts. When nothing matches, no new popup is attached
				// and the field keeps whatever it had.
				tekiyoPopupRecArray =
					tekiyoChooser.getTekiyoArrayExact(
							(CurKarikmk == null) ? null : CurKarikmk.ID ,
							null ,
							(CurKashikmk == null) ? null : CurKashikmk.ID ,
							null);

				//コンポーネントに摘要ポップアップセット
				if((tekiyoPopupRecArray != null) &&
					(tekiyoPopupRecArray.size() > 0)) {
						PopupListTekiyo = new CPopupRefSortList(this, tekiyoPopupRecArray, Date);
						txttekiyo[EntryEvent.Index].setPopupList(PopupListTekiyo);
				} 
			}
		} else if (EntryEvent.Source == txtzeikbn) {						// 税区分
			//伝票日が未入力ならばなにもしない
			if(!CSjis.AcTrim(txtdendt[EntryEvent.Index].getText()).equals("")
				&& txtzeikbn[EntryEvent.Index].getAcEditable() == true) {
				// The tax-class popup waits until a date is typed. The test is on the raw date
				// text, not on a validated date.
				if(ZeikbnArray != null && ZeikbnArray.size() > 0) {
					
					this.PopupListZeikbn =
						new CPopupRefSortList(this, ZeikbnArray, Date);
					txtzeikbn[EntryEvent.Index].setPopupList(PopupListZeikbn);
				} else {
					txtzeikbn[EntryEvent.Index].setText("");
					setErrMsgLabel(txtzeikbn[EntryEvent.Index],
								CMessages.getMessage(9),
								CMessages.getMessage(13));
				}
			}
		}
		// Button and menu states depend on the new current field, so they are refreshed last.
		btnControl();
	}

    //【機能】初期表示時の初期化処理を行う。
	protected void setFirststate(){
		
		//一件登録フラグ取得
		IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();

		// Resets to the opening state: reference mode, nothing displayed, no header dates and no
		// remembered focus. The month buttons show the current fiscal year and the next one,
		// looked up by KiNo + 1. MyArray's year is taken from the start date text, falling back to
		// the processing date. Focus finally goes to the month button of the processing date.
		IsHyoji =	false;
		ExecMode = MODE_REFERENCE;
		setModified(false);
		clearFocusedLine();
		btnControl();
		HeaderSttDate = null;
		HeaderEndDate = null;
		CurrentNendo = NendoInfo.getCurrentNendo();
		NextNendo = NendoInfo.getAcNendo(CurrentNendo.KiNo + 1);

		setInfoOfAcNendo(true);

		setNyuryokuBtnEnabled();
		
		setHeadGatsudoLiteral();
		
		isOkEndDendt = true;
		setExDefBumon();									//デフォルト部門セット
		
		tgbKensaku.setSelected(false);
		
		// Repaints from the current top index; when MyArray holds fewer records than a page, blank
		// ones are appended to fill it.
		dispContents(TopIndex[Bodysu]);

        //月度コンポーネントにフォーカスセット
		setFocusGatsudoBtn();
	}

	
	
	//------------------------------------------------------------------------------

	//【機能】
	//　全明細データを読み込む。
	//【引数】
	//　なし。
	//【戻り値】
    //読込件数
	protected int readMyArrayfromSvr() throws CAcException{
		//検索条件をセット
		setSelInfoFromHeader();
		// setSelInfoFromHeader rebuilds MySelInfo from the header, and setStartThread starts the
		// reading state before MyArray is cleared.
		setStartThread();

		//読込件数をクリアする
		int searchCount6 = 0;
		isReadEnded = false;
		//操作配列本体をクリア

		MyArray.clear();
		//初回のみ伝票の初期化
		if(!InitFlg){
			// initializeDenpyo runs once per frame, before the first read. dispose checks the same
			// flag, so it also runs there before terminateDenpyo if no read ever happened.
			InitFlg = true;
			MyArray.initializeDenpyo();
		}
		// The read receives the selection, whether the mode is MODE_MODIFY, and MaxMeisai. Its
		// result is the record count that dispData uses to detect an empty range.
		return MyArray.read((CSelInfo) MySelInfo, ExecMode == MODE_MODIFY, MaxMeisai);
	}

    
    //------------------------------------------------------------------------------

    /**********************************************************************************
    * 【機能】 MyArrayの内容を画面に表示する。
    *          
    * @param No    表示開始伝票Index
    ***********************************************************************************/
	protected void dispContents(int No){
		// Repaints MaxMeisai rows starting at record No. The component holding pnlFG's fake focus
		// is taken before painting and handed back afterwards. Rows beyond MyArray's end get new
		// blank records appended; for example, with 3 records and No 0, records 3 to 9 are created
		// blank. Blank records already present are shown through dispBlankLine.
		JComponent lastComponent =  pnlFG.fakeFocusLost();
		
		if(ExecMode == MODE_REFERENCE){
			pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
		}else{
			pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
		}

		// TopIndex[Bodysu] is stored before painting because set() and every later row-to-record
		// conversion read it.
		TopIndex[Bodysu] = No;									//画面rowIndex保存

		//１行ごとに表示する。データがない行は空明細を追加して表示する
		int maxIndex = MyArray.getMaxIndex();
		for(int lineIndex = 0; lineIndex < MaxMeisai; lineIndex++){
			int dispIndex = TopIndex[Bodysu] + lineIndex;

			if(dispIndex < maxIndex)
			{
				//行を表示する
				CDenpyoArray.CDenpyoRecTanshiki denpyoRec = 
				(CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(dispIndex);		
				if (!denpyoRec.isBlank())
				{
					dispLine(lineIndex, denpyoRec);
				}
				else
					dispBlankLine(lineIndex, denpyoRec);
			}
			else
			{
				CDenpyoArray.CDenpyoRecTanshiki br=new CDenpyoArray.CDenpyoRecTanshiki();
                setDenpyoLine(br);
                MyArray.add(br);                								//入力配列に空明細を追加
				//空行を表示する
				dispBlankLine(lineIndex, br);
			}

		}
		set();
		pnlFG.fakeFocusGain(lastComponent);
	}

	/**********************************************************************************
    * 【機能】 指定された伝票情報を表示行に表示する
    *          
    * @param lineIndex    表示行
    * @param meisaiRec    表示する伝票情報
    ***********************************************************************************/
	protected void dispLine(int lineIndex, CDenpyoArray.CDenpyoRecTanshiki meisaiRec){
		// Writes one record into screen row lineIndex. In NEW or MODIFY mode a READ_ONLY record is
		// painted in reference colours and stays non-editable; only other records set isEnable,
		// which decides the date colour. In reference mode the row keeps the panel-wide state.
		boolean isEnable = false;
		if(isModifiableMode()){
			if(meisaiRec.getStatus() == CAcRec.READ_ONLY) {
				pnlFG.changeMode(lineIndex, false, CAcConstant.COLOR_RMODECHAR);
			} else {
				pnlFG.changeMode(lineIndex, true, CAcConstant.COLOR_MMODECHAR);
				isEnable = true;
			}
		}

		CShiwake tmpShiwakeKarikata =
			meisaiRec.DenLine.Karikata;
		CShiwake tmpShiwakeKashikata =
			meisaiRec.DenLine.Kashikata;

		/* 付箋 */
		CFusenRec fusenRec = meisaiRec.DenLine.Fusen;
		// Note style s shows IMAGE_FUSEN[s + 2]; no note, or a negative style, shows
		// IMAGE_FUSEN[0]. For example, style 1 uses image 3.
		if((fusenRec != null) && (fusenRec.Style > -1)) {
			if(fusenRec.Style > -1) {
				short styleIndex = meisaiRec.DenLine.Fusen.Style;
				btnfusen[lineIndex].setIcon(CAcConstant.IMAGE_FUSEN[styleIndex + 2]);
			}
		} else {
			btnfusen[lineIndex].setIcon(
					CAcConstant.IMAGE_FUSEN[0]);
		}

		/* 伝票日 */
		if (meisaiRec.DenDate != null) {
			// A closing entry shows the name of the period containing its date, looked up by
			// getGatsudoRefRec and attached as the reference record. Other records show the
			// formatted date.
			if(meisaiRec.isKessan) {
				// 月度コードからの表示文字列
				CAcNendoInfo.CGatudoRec gatsudoRec = (CAcNendoInfo.CGatudoRec) getGatsudoRefRec(meisaiRec.DenDate);
				txtdendt[lineIndex].setRefRec(gatsudoRec);
				txtdendt[lineIndex].setText(gatsudoRec.HyojiMeisho);
			} else {
				txtdendt[lineIndex].setRefRec(null);
				txtdendt[lineIndex].setText(meisaiRec.DenDate.format());
			}
		} else {
			txtdendt[lineIndex].setRefRec(null);						// 月度コード参照データ
			txtdendt[lineIndex].setText("");
		}

		// Closing-entry dates keep the reference colour even on editable rows, matching
		// dispMeisaiCheck, which makes them non-editable.
		if(isEnable) {
			if(meisaiRec.isKessan) {
				txtdendt[lineIndex].setForeground(CAcConstant.COLOR_RMODECHAR);
			} else {
				txtdendt[lineIndex].setForeground(CAcConstant.COLOR_MMODECHAR);
			}
		} else {
			txtdendt[lineIndex].setForeground(CAcConstant.COLOR_RMODECHAR);
		}

		txtdenno[lineIndex].setForeground(CAcConstant.COLOR_RMODECHAR);
		// DenNo 0 marks a voucher that has no number yet, such as a new or template record, and
		// shows as blank.
		if (meisaiRec.DenNo != 0) { 
			// 伝票番号
			txtdenno[lineIndex].setText(String.valueOf(meisaiRec.DenNo));
		} else {
			txtdenno[lineIndex].setText("");
		}

		if (tmpShiwakeKarikata.Kamoku != null) {
			txtkarikamoku[lineIndex].setText(tmpShiwakeKarikata.Kamoku.HyojiMeisho);
			txtkarikamoku[lineIndex].setRefRec(tmpShiwakeKarikata.Kamoku);
		} else {
			txtkarikamoku[lineIndex].setText("");
			txtkarikamoku[lineIndex].setRefRec(null);
		}
		if (tmpShiwakeKashikata.Kamoku != null) {
			txtkashikamoku[lineIndex].setText(tmpShiwakeKashikata.Kamoku.HyojiMeisho);
			txtkashikamoku[lineIndex].setRefRec(tmpShiwakeKashikata.Kamoku);
		} else {
			txtkashikamoku[lineIndex].setText("");
			txtkashikamoku[lineIndex].setRefRec(null);
		}
		if (tmpShiwakeKarikata.Hojokamoku != null) {
			txtkarihkamoku[lineIndex].setText(tmpShiwakeKarikata.Hojokamoku.HyojiMeisho);
			txtkarihkamoku[lineIndex].setRefRec(tmpShiwakeKarikata.Hojokamoku);
		} else {
			txtkarihkamoku[lineIndex].setText("");
			txtkarihkamoku[lineIndex].setRefRec(null);
		}
		if (tmpShiwakeKashikata.Hojokamoku != null) {
			txtkashihkamoku[lineIndex].setText(tmpShiwakeKashikata.Hojokamoku.HyojiMeisho);
			txtkashihkamoku[lineIndex].setRefRec(tmpShiwakeKashikata.Hojokamoku);
		} else {
			txtkashihkamoku[lineIndex].setText("");
			txtkashihkamoku[lineIndex].setRefRec(null);
		}
		if (tmpShiwakeKarikata.Bumon != null) {
			txtkaribumon[lineIndex].setText(tmpShiwakeKarikata.Bumon.HyojiMeisho);
			txtkaribumon[lineIndex].setRefRec(tmpShiwakeKarikata.Bumon);
		} else {
			txtkaribumon[lineIndex].setText("");
			txtkaribumon[lineIndex].setRefRec(null);
		}
		if (tmpShiwakeKashikata.Bumon != null) {
			txtkashibumon[lineIndex].setText(tmpShiwakeKashikata.Bumon.HyojiMeisho);
			txtkashibumon[lineIndex].setRefRec(tmpShiwakeKashikata.Bumon);
		} else {
			txtkashibumon[lineIndex].setText("");
			txtkashibumon[lineIndex].setRefRec(null);
		}
		//取引先：その他取引先なら入力された取引先名を表示する
		if (isTorihikiZanKanri()) {
			// With balance management, a partner for which isSonota is true shows the text typed
			// for it, and any other partner shows its display name; the record is attached either
			// way. Without balance management the stored text is shown and no record is attached.
			if(tmpShiwakeKarikata.BzTorihiki != null) {
				if(CBzTorihikisakiRec.isSonota(tmpShiwakeKarikata.BzTorihiki.ID))
				{
					txtkaritorihiki[lineIndex].setText(tmpShiwakeKarikata.BzTorihikiText);
				} else {
					String torihikiStr = tmpShiwakeKarikata.BzTorihiki.HyojiMeisho;
					txtkaritorihiki[lineIndex].setText(torihikiStr);
				}
					txtkaritorihiki[lineIndex].setRefRec(tmpShiwakeKarikata.BzTorihiki);
			} else {
					txtkaritorihiki[lineIndex].setText("");
					txtkaritorihiki[lineIndex].setRefRec(null);
			}
		} else {
				//取引先残高管理なしの場合は取引先名テキストを表示する
				txtkaritorihiki[lineIndex].setText(tmpShiwakeKarikata.BzTorihikiText);
				txtkaritorihiki[lineIndex].setRefRec(null);
		}

		if (isTorihikiZanKanri()) {
			if(tmpShiwakeKashikata.BzTorihiki != null){
				if(CBzTorihikisakiRec.isSonota(tmpShiwakeKashikata.BzTorihiki.ID))
				{
					txtkashitorihiki[lineIndex].setText(tmpShiwakeKashikata.BzTorihikiText);
				} else {
					String torihikiStr = tmpShiwakeKashikata.BzTorihiki.HyojiMeisho;
					txtkashitorihiki[lineIndex].setText(torihikiStr);
				}
					txtkashitorihiki[lineIndex].setRefRec(tmpShiwakeKashikata.BzTorihiki);	
			} else {
				txtkashitorihiki[lineIndex].setText("");
				txtkashitorihiki[lineIndex].setRefRec(null);
			}
		} else {
				//取引先残高管理なしの場合は取引先名テキストを表示する
				txtkashitorihiki[lineIndex].setText(tmpShiwakeKashikata.BzTorihikiText);
				txtkashitorihiki[lineIndex].setRefRec(null);
		}

		// Description, tax class, tax and amount all come from the single-entry Shiwake, not from
		// the debit or credit side. A master description shows its display name and keeps the
		// record; otherwise the stored free text is shown.
		CShiwake tmpShiwakeTanshiki = meisaiRec.TanshikiShiwake;
		//摘要
		if(tmpShiwakeTanshiki.Tekiyo != null){
			if((tmpShiwakeTanshiki.Tekiyo != null) &&
				(!tmpShiwakeTanshiki.Tekiyo.equals(""))) {
				txttekiyo[lineIndex].setText(tmpShiwakeTanshiki.Tekiyo.HyojiMeisho);
			} else {
				txttekiyo[lineIndex].setText("");
			}
				txttekiyo[lineIndex].setRefRec( tmpShiwakeTanshiki.Tekiyo );
		} else {
			if(tmpShiwakeTanshiki.TekiyoText != null &&
				!tmpShiwakeTanshiki.TekiyoText.equals("")){
					txttekiyo[lineIndex].setText(tmpShiwakeTanshiki.TekiyoText);
			} else {
				txttekiyo[lineIndex].setText("");
			}
			txttekiyo[lineIndex].setRefRec(null);
		}
		//税区分
		if (tmpShiwakeTanshiki.ZeiKbn != null) {
			txtzeikbn[lineIndex].setText(tmpShiwakeTanshiki.ZeiKbn.HyojiMeisho);
			txtzeikbn[lineIndex].setRefRec(tmpShiwakeTanshiki.ZeiKbn);
		} else {
			txtzeikbn[lineIndex].setText("");
			txtzeikbn[lineIndex].setRefRec(null);
		}

		//税額
		txtzeigaku[lineIndex].setLong(tmpShiwakeTanshiki.Shohizei);
		// uchizeiDisp adjusts the tax field after its value is set from Shohizei; calcZeikn
		// repeats the same pair whenever the tax is recomputed.
		uchizeiDisp(txtzeigaku[lineIndex], tmpShiwakeTanshiki);

		//金額
		txtkingaku[lineIndex].setLong(tmpShiwakeTanshiki.Kingaku);

		// Editability is narrowed last, once all fields hold the record's values.
		dispMeisaiCheck(lineIndex, meisaiRec);
		
	}

    protected void dispBlankLine(int meisaiCnt, CDenpyoRecTanshiki currentRec){

        // Every field is blanked first. The sticky-note icon is then restored, because a blank
        // record may still carry a note, which finalCheck refuses to save.
        blankEachItems(meisaiCnt);
        CFusenRec oldfusen = ((CDenpyoLine) currentRec.Meisai.elementAt(0)).Fusen;
        if(oldfusen == null ||
           oldfusen.Style <= -1){
            btnfusen[meisaiCnt].setIcon(CAcConstant.IMAGE_FUSEN[0]);
        }
        if (oldfusen != null &&
            oldfusen.Style > -1) {
            if (oldfusen.Style > -1) {
                short nstyle = oldfusen.Style;
                btnfusen[meisaiCnt].setIcon(CAcConstant.IMAGE_FUSEN[nstyle + 2]);
            }
        }

      //各書いてるところを薄くする処理
        dispMeisaiCheck(meisaiCnt, currentRec);
    }

    protected void blankEachItems(int meisaiCnt){
        // Clears the text and attached record of every column in one row, sets both amounts to 0
        // and sets the note icon to IMAGE_FUSEN[0]; editability is left to the caller.
        btnfusen[meisaiCnt].setIcon(CAcConstant.IMAGE_FUSEN[0]);
        txtdendt[meisaiCnt].setRefRec(null);
        txtdendt[meisaiCnt].setText("");


        txtdenno[meisaiCnt].setForeground(CAcConstant.COLOR_RMODECHAR);
        txtdenno[meisaiCnt].setText("");

        txtkarikamoku[meisaiCnt].setText("");
        txtkarikamoku[meisaiCnt].setRefRec(null);
        txtkarihkamoku[meisaiCnt].setText("");
        txtkarihkamoku[meisaiCnt].setRefRec(null);
        txtkaribumon[meisaiCnt].setText("");
        txtkaribumon[meisaiCnt].setRefRec(null);
        txtkashikamoku[meisaiCnt].setText("");
        txtkashikamoku[meisaiCnt].setRefRec(null);
        txtkashihkamoku[meisaiCnt].setText("");
        txtkashihkamoku[meisaiCnt].setRefRec(null);
        txtkashibumon[meisaiCnt].setText("");
        txtkashibumon[meisaiCnt].setRefRec(null);
        txttekiyo[meisaiCnt].setText("");
        txttekiyo[meisaiCnt].setRefRec(null);
        txtzeikbn[meisaiCnt].setText("");
        txtzeikbn[meisaiCnt].setRefRec(null);
        txtkingaku[meisaiCnt].setLong(0L);
        txtzeigaku[meisaiCnt].setLong(0L);
        txtkaritorihiki[meisaiCnt].setText("");
        txtkaritorihiki[meisaiCnt].setRefRec(null);
        txtkashitorihiki[meisaiCnt].setText("");
        txtkashitorihiki[meisaiCnt].setRefRec(null);

    }

    /**
     * The thumb shows the page at TopIndex[Bodysu] over MyArray's loaded index range.
     */
    private void set()
    {
        //スクロールバーのセット
        jScrollBar1.setValues(TopIndex[Bodysu],
                              MaxMeisai,
                              MyArray.getMinIndex(),
                              MyArray.getMaxIndex());

    }


    private void dispMeisaiCheck(int meisaicnt, CDenpyoRecTanshiki currentdvRecTanshiki) {
        // Narrows the editability of one row from its record. Each check runs only if the field is
        // editable now, so a row that is already locked stays locked. Dates of closing entries
        // become non-editable. A sub-account needs an account with sub-accounts, and a department
        // needs an account with departments on the record date. A partner needs an account and
        // sub-account that take one, plus a department for department accounts. The tax class is
        // editable when either side needs one.
        CShiwake karishiwake = null;
        CShiwake kashishiwake = null;

        if( currentdvRecTanshiki.Meisai.size() > 0){
            karishiwake = currentdvRecTanshiki.DenLine.Karikata;
            kashishiwake = currentdvRecTanshiki.DenLine.Kashikata;
        }

        //伝票日付
        if (txtdendt[meisaicnt].getAcEditable() == true) {
            //決算伝票をuneditableにする
            txtdendt[meisaicnt].setAcEditable(!currentdvRecTanshiki.isKessan);
        }
        else {
            txtdendt[meisaicnt].setAcEditable(false);
        }

        //借方補助科目
        if (txtkarihkamoku[meisaicnt].getAcEditable() == true) {

            if(karishiwake != null  && karishiwake.Kamoku != null){
                txtkarihkamoku[meisaicnt].setAcEditable(karishiwake.Kamoku.hasHojokamoku());
            } else {
                txtkarihkamoku[meisaicnt].setAcEditable(false);
            }
        }

        //借方部門
        if (txtkaribumon[meisaicnt].getAcEditable() == true) {

            if(karishiwake != null  && karishiwake.Kamoku != null){
                txtkaribumon[meisaicnt].setAcEditable(karishiwake.Kamoku.hasBumon(currentdvRecTanshiki.DenDate));
            }
            else {
                 txtkaribumon[meisaicnt].setAcEditable(false);
            }
        }

        //借方取引先
        if (txtkaritorihiki[meisaicnt].getAcEditable() == true) {

            // For example, an account with departments but no department chosen yet keeps the
            // partner field locked until the department is filled.
            boolean editable = false;
            if (karishiwake != null &&
                karishiwake.Kamoku != null) {
                if(hasTorihiki(karishiwake.Kamoku, karishiwake.Hojokamoku)){
                    if(karishiwake.Kamoku.hasBumon(currentdvRecTanshiki.DenDate)){
                       //部門ありの場合。
                        if(karishiwake.Bumon != null)
                            editable = true;
                    }
                    else {
                        editable = true;
                    }
                }
            }

            txtkaritorihiki[meisaicnt].setAcEditable(editable);
        }

        //貸方補助科目
        if (txtkashihkamoku[meisaicnt].getAcEditable() == true) {
            if (kashishiwake != null && kashishiwake.Kamoku != null) {
                txtkashihkamoku[meisaicnt].setAcEditable(
                          kashishiwake.Kamoku.hasHojokamoku());
            }else{
                txtkashihkamoku[meisaicnt].setAcEditable(false);
            }
        }

        //貸方部門
        if (txtkashibumon[meisaicnt].getAcEditable() == true) {
            if (kashishiwake != null && kashishiwake.Kamoku != null) {
                txtkashibumon[meisaicnt].setAcEditable(
                          kashishiwake.Kamoku.hasBumon(currentdvRecTanshiki.DenDate));
            }else{
                txtkashibumon[meisaicnt].setAcEditable(false);
            }
        }


        //貸方取引先
        if (txtkashitorihiki[meisaicnt].getAcEditable() == true) {
            boolean editable = false;
            if (kashishiwake != null &&
                kashishiwake.Kamoku != null) {
                if(hasTorihiki(kashishiwake.Kamoku, kashishiwake.Hojokamoku)){
                    if(kashishiwake.Kamoku.hasBumon(currentdvRecTanshiki.DenDate)){
                       //部門ありの場合。
                        if(kashishiwake.Bumon != null)
                            editable = true;
                    }
                    else {
                        editable = true;
                    }
                }
            }
            txtkashitorihiki[meisaicnt].setAcEditable(editable);
        }

        //税区分
        if (txtzeikbn[meisaicnt].getAcEditable() == true) {
            // Both the tax class and the tax amount are locked when neither side's account needs a
            // tax class on the record date; otherwise the tax amount follows zeiCanChange.
            CShiwake shiwake = currentdvRecTanshiki.TanshikiShiwake;
            //税区分入力必要の場合。
            if(isNeedZeikbn(currentdvRecTanshiki.DenLine, currentdvRecTanshiki.DenDate) == true){
                txtzeikbn[meisaicnt].setAcEditable(true);
                txtzeigaku[meisaicnt].setAcEditable(shiwake.zeiCanChange());
            }
            else
            {
                txtzeikbn[meisaicnt].setAcEditable(false);
                txtzeigaku[meisaicnt].setAcEditable(false);
            }
        }
    }

    //ヘッダーの状態が変化したかどうかの確認。
    protected boolean havechangedHeaderItems(boolean changed, SyreLiaEvent event)
    {
        //ヘッダー項目が変化しなかった場合。
        if (changed == false) {
           // A header value that was not changed needs no discard question, so true lets the
           // caller go on.
           return true;
        }

        //現在のテキストがデータ変更されているかを確認。
        if(assureModify() == false){
            // With unsaved edits the user is asked to discard them. On refusal the last accepted
            // dates are written back and false stops the caller. On acceptance the lock is
            // released and the body cleared, since the displayed records no longer match the new
            // range.
            setPreItems();
           //データを元に戻す。
           getCurrentCompo().requestFocus();
           return false;
        }


       //フォーカス合わせ。
       getCurrentCompo().requestFocus();

       //画面内情報の開放
       releaseLock();

       //画面の消去
       setClearScreen();

       return true;
    }

    protected  void setPreItems(){

         // A null header date, as after setFirststate, shows the processing date instead.
         if(HeaderSttDate != null){
          txtSttdendt.setText(HeaderSttDate.format());
         }
         else {
          txtSttdendt.setText(NendoInfo.getShoribi().format());
         }

         if(HeaderEndDate != null){
          txtEnddendt.setText(HeaderEndDate.format());
         }
         else {
          txtEnddendt.setText(NendoInfo.getShoribi().format());
         }
    }




    protected void setExDefBumon(){
        // The PL and BS defaults are kept apart, so setExBumon can update one without touching the
        // other.
        this.EX_PLBumonid = MenuFrm.getDefBumonID(true);
        this.EX_BSBumonid = MenuFrm.getDefBumonID(false);
    }



     protected void setExBumon(Object entryrec, String bmnid){

        // The cast requires a CKamokuRec. A PL account updates EX_PLBumonid and any other account
        // updates EX_BSBumonid.
        if(((CKamokuRec)entryrec).isPLKamokuType()) {
           this.EX_PLBumonid = bmnid;
        }
        else
        {
          this.EX_BSBumonid = bmnid;
        }
     }

    //ヘッダー情報から検索条件をセット。
    protected CCmSelInfo setSelInfoFromHeader(){
        // Always creates a fresh CSelInfo whose first element is a date selection built from the
        // header text and SelDateMode, including both closing and normal entries. When the search
        // toggle is on, the detail conditions follow it. readMyArrayfromSvr and getSelInfo both
        // rely on this rebuild.
        MySelInfo =  new CSelInfo();
        //ヘッダーから、取得。SelDateを生成。
        CDateRec header_str = new CDateRec(this.txtSttdendt.getText());
        CDateRec header_end = new CDateRec(this.txtEnddendt.getText());

        CSelDate seldate = new CSelDate(this.SelDateMode, header_str, header_end);

        seldate.setIncludeKessan(true);
        seldate.setTujoShiwake(true);

        MySelInfo.SelElements.add(seldate);

        //Detailの条件があった場合。
        if (this.tgbKensaku.isSelected()) {
            this.addDetailsSelInfo();
        }

        return MySelInfo;
    }

    private void addDetailsSelInfo(){
        // Without detail conditions, MySelInfo keeps only the header date element.
        if (this.DetailsSelInfo == null) {
            return;
        }

        //条件があれば、追加。
        for (int p = 0, np = this.DetailsSelInfo.SelElements.size(); p < np; p++) {
            CSelElement selelem = (CSelElement) this.DetailsSelInfo.SelElements.get(p);
            this.MySelInfo.SelElements.add(selelem);
        }

    }


   //ボタンの活性／非活性処理
    protected void btnControl() {
        // Recomputes menu and function-key state. With Shift held, F2 to F4 mirror copy, cut and
        // paste, and F6 stands for template registration; otherwise each key uses its own enable
        // test. Afterwards the menu items copy their keys' states.
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        //シフト用コントロール
        if (IsShiftPressed == true) {
            //F2ボタン
            btnF2.setEnabled(meiCopy.isEnabled());
            //F3ボタン
            btnF3.setEnabled(meiTrim.isEnabled());
            //F4ボタン
            btnF4.setEnabled(meiPaste.isEnabled());

            //F6ボタン
            btnF6.setEnabled(isF6Shiftenabled());
            this.setBackSideFunctionVisible();
        }else{
            //F2ボタン
            btnF2.setEnabled(isF2enabled());
            //F3ボタン
            btnF3.setEnabled(isF3enabled());
            //F4ボタン
            btnF4.setEnabled(isF4enabled());

            //F6ボタン
            btnF6.setEnabled(isF6enabled());
        }

        if(IsShiftPressed == true){
            // The F6 icon and the meiTeikei caption show registration only when the focused field
            // is an editable description, sub-account or partner field, and template reference
            // otherwise.
            btnF6.setIcon(CAcConstant.IMAGE_MST_DENTMP);
          }
          else if (this.CurrentField == this.txttekiyo |
                   this.CurrentField == this.txtkarihkamoku |
                   this.CurrentField == this.txtkashihkamoku |
                   this.CurrentField == this.txtkaritorihiki |
                   this.CurrentField == this.txtkashitorihiki) {
                    if(((CAcRefText)this.getCurrentCompo()).getAcEditable() == true){
                          btnF6.setIcon(CAcConstant.IMAGE_PAT3);
                          meiTeikei.setText("マスタ登録（S）");
                      }
                      else {
                          btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
                          meiTeikei.setText("仕訳マスタ参照（S）");
                      }
          }
          else {
              btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
              meiTeikei.setText("仕訳マスタ参照（S）");

          }
          meiTorokuDentemp.setEnabled(isF6Shiftenabled());

        //F1ボタン
        btnF1.setEnabled(isF1enabled());
        //F5ボタン
        btnF5.setEnabled(isF5enabled());
        //F7ボタン
        btnF7.setEnabled(isF7enabled());
        //F8ボタン
        btnF8.setEnabled(isF8enabled());
        //F10
        btnF10.setEnabled(isF10enabled());
        //F11ボタン
        btnF11.setEnabled(isF11enabled() | IsShiftPressed);
        //F12ボタン
        btnF12.setEnabled(isF12enabled());

        String mode = "";
        ImageIcon imode = CAcConstant.IMAGE_MOV;

        //見出し部にいる時
        if (this.CurrentIndex < 0 ) {
            // Header focus: both note buttons are enabled here, but setEnableFusenSearchbtns below
            // may disable them again. F5 then reads as moving to the body; from a body row it
            // reads as moving to the header.
            btnFusenup.setEnabled(true);
            btnFusendown.setEnabled(true);

            mode = "明細へ";
            imode = CAcConstant.IMAGE_MOV2;

       }
       else {
            mode = "見出しへ";
            imode = CAcConstant.IMAGE_MOV;

       }
       btnF5.setIcon(imode);
       meiMidasi.setText(mode + "（M）");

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

        //付箋検索ボタンの活性制御。
        this.setEnableFusenSearchbtns();

        // ExecMode 1 and 2 show a red mark in lblState and 3 clears it; any other value leaves the
        // previous text.
        switch(this.ExecMode){
            case 1:
            case 2:
                 lblState.setText("●");
                 break;
            case 3:
                 lblState.setText("");
                 break;
            }
         }

    protected boolean islocalF3enabled()
    {
        //FromToのMinIndexからMaxIndexまでの間にあればtrue

        int startindex = MyArray.getMinIndex();
        // Line deletion needs a current row that maps into MyArray's loaded range and a record
        // that is not READ_ONLY. Header focus gives an index below the minimum and fails.
        int endindex = MyArray.getMaxIndex();
        int curt = CurrentIndex + TopIndex[Bodysu] ;
        if (startindex <= curt && endindex >curt) {
            if (MyArray.getDenpyoRec(curt).getStatus() == CAcRec.READ_ONLY) {
                return false;
            }
             return true;
        }
        else
        {
            return false;
        }
    }


    //共通のF6許可条件
    protected boolean islocalF6enabled(){
        // Description, sub-account and partner fields allow F6 only when they are editable and the
        // matching canUseIkkenToroku check permits it. A partner field also needs an account, and
        // for an account with departments on the typed date, a department as well. Any other field
        // allows F6 outside reference mode, where it inserts templates.
        if (this.CurrentField == this.txttekiyo) {
            //編集可能な場合。
            if (((CAcRefText) getCurrentCompo()).getAcEditable()) {
                return CPrineMexFrm.canUseIkkenToroku_Tekiyo(this.IkkenTorokuFlg);
           }
           else
            {
                return false;
            }
         }
        else if(this.CurrentField == this.txtkarihkamoku | this.CurrentField == this.txtkashihkamoku) {
             //編集可能な場合。
           if(((CAcRefText) getCurrentCompo()).getAcEditable()){
           return CPrineMexFrm.canUseIkkenToroku_Hojo(this.IkkenTorokuFlg);
           }
           else
           {
               return false;
           }
       }else if (this.CurrentField == this.txtkaritorihiki | this.CurrentField == this.txtkashitorihiki) {
           //編集可能な場合。
           if(((CAcText) getCurrentCompo()).getAcEditable()){

               CKamokuRec kamoku = null;
               CBumonRec bumon = null;
               if (this.CurrentField == this.txtkaritorihiki) { //借方取引先
                   kamoku = (CKamokuRec) txtkarikamoku[CurrentIndex].
                           getRefRec();
                   bumon = ( (CBumonRec) txtkaribumon[CurrentIndex].
                                getRefRec());
               }
               else {
                   kamoku = (CKamokuRec) txtkashikamoku[CurrentIndex].
                           getRefRec();
                   bumon = ( (CBumonRec) txtkashibumon[CurrentIndex].
                                getRefRec());
               }

               if (kamoku != null) {
                   CDateRec teki = new CDateRec(this.
                           txtdendt[CurrentIndex].getText());
                   if (!kamoku.hasBumon(teki)) {
                       return CPrineMexFrm.canUseIkkenToroku_BzTori(this.
                               IkkenTorokuFlg);
                   }
                   else {
                       if (bumon == null) { //勘定科目が部門あり。かつ 部門が無い場合。
                           return false;
                       }
                       else
                       {
                           return CPrineMexFrm.canUseIkkenToroku_BzTori(this.
                                   IkkenTorokuFlg);
                       }
                   }
               }
               else
               {
                   return false;
               }
           }
           else
           {
               return false;
           }
       }
       else
       {
             //その他のキャプション項目を選択時。
            if(this.ExecMode != MODE_REFERENCE)
                return true;
        }
        return false;

   }

   //パラメーター設定後に呼び出し、シフト専用のボタンに変更。
   protected void setBackSideFunctionVisible(){
        super.setBackSideFunctionVisible();
        btnF6.setVisible(btnF6.isEnabled());
    }

   /**
    * Shift+F6 needs displayed data, focus in a body row, template registration permitted by
    * IkkenTorokuFlg, and a non-blank record under that row.
    */
   protected boolean isF6Shiftenabled(){
        //シフト用。F6がシフト＋F6の伝票テンプレート候補を表示する為のボタンの場合の活性制御。
        if (this.IsHyoji && this.CurrentIndex >= 0 &&
             CPrineMexFrm.canUseIkkenToroku_DenpyoTemplate(this.IkkenTorokuFlg)) {
           if (this.MyArray == null) {
                //処理なし。
           }
           else {
              int nowcurindex = this.CurrentIndex + this.TopIndex[Bodysu];
              int ststarindex = this.MyArray.getMinIndex();
              int endindex = this.MyArray.getMaxIndex();
              if ( (ststarindex <= nowcurindex && endindex > nowcurindex)) {

                 //タン式データの行にデータがある場合。
                  if (!( (CDenpyoRecTanshiki) this.MyArray.getDenpyoRec(nowcurindex)).isBlank()) {
                     return true;
                  }
              }
            }
        }
        return false;
    }

   protected ImageIcon getF6ShiftIcon(){
      return CAcConstant.IMAGE_FUS;
    }


    protected boolean islocalF11enabled()
    {
        // Sticky notes are always allowed on body rows in NEW and MODIFY mode. In reference mode
        // they need displayed data and a row whose record is READ_ONLY. Header focus never allows
        // them.
        if (this.CurrentIndex >= 0) {
            if (this.ExecMode == MODE_REFERENCE) {
                if (this.IsHyoji == false) {
                   return false;
                }
                else {

                    int first = MyArray.getMinIndex();
                    int last = MyArray.getMaxIndex();

                    int nowcurindex = this.TopIndex[Bodysu] + this.CurrentIndex;
                    if( first <= nowcurindex && last > nowcurindex)
                    {
                        if( ((CDenpyoRecTanshiki) MyArray.getDenpyoRec(nowcurindex)).getStatus() != CAcRec.READ_ONLY) {
                          return false;
                        }
                        else
                        {
                          return true;
                        }
                     }
                     else
                     {
                        return false;
                     }
                }
            }
            else {
              return true;
            }
        }
        else {
          return false;
        }
    }

    /**
     * Only READ_ONLY records refuse to be cut.
     */
    protected boolean canTrimLine(int trimindex){
        //伝票無効の場合。
        if (MyArray.getDenpyoRec(trimindex).getStatus() == CAcRec.READ_ONLY) {
            return false;
        }
        else
        {
            return true;
        }
    }

    protected Object getLineObject( int cshift){
         //コピー処理。
         CDenpyoRecTanshiki dvrec = (CDenpyoRecTanshiki) MyArray.getDenpyoRec(cshift);
         // The record itself is returned for copying. It is also written to
         // CDenpyoRecTanshiki.xml, and write errors are ignored.
         try {
          dvrec.writeXmlFile("CDenpyoRecTanshiki.xml", "CDenpyoRecTanshiki");
         } catch (Exception e) {
         }

         return (Object)dvrec;
    }

    //行の挿入
    protected void insertLine(int i, CXmlIO[] listEntrys){
        // Pastes a copied entry at the current row plus i. Only CDenpyoRecTanshiki entries are
        // accepted; anything else is skipped without a message.
        if(!((Object) listEntrys[i] instanceof CDenpyoRecTanshiki)){
            return;
        }

        CDenpyoRecTanshiki tmp = (CDenpyoRecTanshiki) (Object) listEntrys[i];
        tmp.setup();
        tmp.DenLine.consistencyCheck(tmp.DenDate);

        //諸口の場合、IDをブランクにする。
        if (tmp.DenLine.Karikata.isShokuchi()) {
            // A side whose account has isShokuchi() true loses that account before pasting, so it
            // arrives with an empty account field.
            tmp.DenLine.Karikata.KamokuID = "";
             tmp.DenLine.Karikata.Kamoku = null;

        }

        //諸口の場合、IDをブランクにする。
        if (tmp.DenLine.Kashikata.isShokuchi()) {
            tmp.DenLine.Kashikata.KamokuID = "";
            tmp.DenLine.Kashikata.Kamoku = null;

        }

        // The single-entry Shiwake takes its account from the base side, which is the debit side
        // when isKarikataBase() is true. It is then set up and checked for the record's date.
        if (tmp.isKarikataBase()) {
            tmp.TanshikiShiwake.Kamoku = tmp.DenLine.Karikata.Kamoku;
            tmp.TanshikiShiwake.KamokuID = tmp.DenLine.Karikata.KamokuID;
        } else {
            tmp.TanshikiShiwake.Kamoku = tmp.DenLine.Kashikata.Kamoku;
            tmp.TanshikiShiwake.KamokuID = tmp.DenLine.Kashikata.KamokuID;
        }
        tmp.TanshikiShiwake.setup(tmp.DenDate);
        tmp.TanshikiShiwake.consistencyCheck(tmp.DenDate);

        // Number, DenpyoCD, note, closing flag, sub-code and source are reset, so the pasted
        // record is saved as a new voucher and the copied one is left untouched.
        tmp.DenNo = 0;
        tmp.DenpyoCD = -1;
        tmp.DenLine.Fusen = null;
        tmp.isKessan = false;
        tmp.setChoboSubCD(3);
        tmp.setSource(null);
        // TopIndex plus the current row gives the record index; i offsets each pasted entry so
        // several land in order.
        MyArray.add(TopIndex[Bodysu] + CurrentIndex + i, tmp);


    }

    //行の削除。
    protected void deleteLine(int shiftindex, int cshift){
        // The record index removed is cshift minus shiftindex.
        MyArray.remove(cshift - shiftindex);
    }


  /**
   * 現在の摘要行の伝票日付
   * @return 正しい伝票日付、または null
   */
  protected CDateRec getDenpyoDate() {
    // Returns the current row's date only when it is filled and passes checkDate and then
    // NendoInfo.checkDenDate. Header focus, empty text or any error code gives null.
    CDateRec cdrec = null;
    if (CurrentIndex < 0) {
      return null;
    }
    if (txtdendt[CurrentIndex] == null ||
        CSjis.AcTrim(txtdendt[CurrentIndex].getText()).equals("")) {
      return null;
    }
    cdrec = getDateRecFromtxtDendt();
    int errCd = cdrec.checkDate();
    if (errCd == 0) {
      errCd = NendoInfo.checkDenDate(cdrec);
    }
    if (errCd == 0) {
      return cdrec;
    }
    cdrec = null;
    return cdrec;
  }


  /**
   * 指定された摘要行の消費税額テキストフィールドの状態（編集可・不可）を変更
   * @param index
   * @param shiwake
   */
  private void setEditablezeikn(int index, CShiwake shiwake) {
    // The tax field is editable exactly when the Shiwake's zeiCanChange() is true.
    txtzeigaku[index].setAcEditable(shiwake.zeiCanChange());
  }


  /**
   * ヘッダ項目（伝票日付１・２）のチェックを行う
   * @return エラーのある項目、エラーがない場合は null
   */
  private JComponent checkHeaderItems() {
    // Checks the start date, then the end date, and returns the first bad field after showing its
    // message, or null when both pass. The start date must pass checkMeisaiKaishi. The end date
    // must lie in MyArray's year (code 6) and must not be before the start date (code 5).
    CDateRec cdrec;
    int errCd = 0;

    if (txtSttdendt == null ||
        CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
      CMsgBox.show(this, 4, "", "CDenpyoTanshikiFrm");
      return txtSttdendt;
    }

    // 伝票日付１（開始）
    cdrec = new CDateRec(txtSttdendt.getText());
    errCd = cdrec.checkDate();
    if (errCd == 0) {
      errCd = NendoInfo.checkMeisaiKaishi(cdrec);
    }
    if (errCd != 0) {
      CMsgBox.show(this, errCd, "", "CDenpyoTanshikiFrm");
      return txtSttdendt;
    }

    // 伝票日付２（終了）
    if (txtEnddendt == null ||
        CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
      CMsgBox.show(this, 4, "", "CDenpyoTanshikiFrm");
      return txtEnddendt;
    }
    cdrec = new CDateRec(txtEnddendt.getText());
    errCd = cdrec.checkDate();
    if (errCd == 0) {
      errCd = MyArray.checkNendo(cdrec) ? 0 : 6;
    }
    if (errCd == 0) {
      errCd = compareDate() ? 0 : 5;
    }
    if (errCd != 0) {
      CMsgBox.show(this, errCd, "", "CDenpyoTanshikiFrm");
      return this.txtEnddendt;
    }
    return null;
  }


  /**
   * 会計年度情報を整備
   * @param useSttDate boolean 設定する際の基準となる値（true: txtSttdendtを使う）
   */
  private void setInfoOfAcNendo(boolean useSttDate) {
    // MyArray's year follows the start date text when useSttDate is true and MyArray.setNendo
    // accepts it. Otherwise the processing date is used, so an invalid start date still leaves a
    // year set.
    CDateRec workRec;
    boolean ok = false;

    if (useSttDate) {
      workRec = new CDateRec(txtSttdendt.getText());
      if (MyArray.setNendo(workRec)) {
        ok = true;
      }
    }
    if (!ok) {
      workRec = NendoInfo.getShoribi();
      MyArray.setNendo(workRec);
    }
  }


  /**
   * ヘッダー領域での伝票日付チェック
   * 未入力の場合は処理日を設定し、不正な日付の場合はエラーメッセージを表示する。
   * @param e SyreLiaEvent
   */
  private void checkHeaderDate(SyreLiaEvent e) {
    CDateRec cdrec;
    int errCd = 0;

    if (e.Source == txtSttdendt) {
      if (txtSttdendt == null ||
          CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
        // An empty header date defaults to the processing date, both in the field and in
        // HeaderSttDate or HeaderEndDate.
        HeaderSttDate = NendoInfo.getShoribi();
        txtSttdendt.setText(NendoInfo.getShoribi().format());
      }
      else {
        cdrec = new CDateRec(txtSttdendt.getText());
        // A typed date is stored even when invalid; the error only shows as a label, and the text
        // is reformatted. The year is set from the start date only when it passed.
        HeaderSttDate = cdrec;
        errCd = cdrec.checkDate();
        if (errCd == 0) {
          errCd = NendoInfo.checkMeisaiKaishi(cdrec);
        }
        if (errCd != 0) {
          setErrMsgLabel(txtSttdendt, CMessages.getMessage(errCd));
        }
        txtSttdendt.setText(cdrec.format());
      }
      setInfoOfAcNendo(errCd == 0 ? true : false);
    }
    if (e.Source == this.txtEnddendt) {
      if (txtEnddendt == null ||
          CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
        HeaderEndDate = NendoInfo.getShoribi();
        txtEnddendt.setText(NendoInfo.getShoribi().format());
      }
      else {
        cdrec = new CDateRec(txtEnddendt.getText());

        HeaderEndDate = cdrec;
        errCd = cdrec.checkDate();
        if (errCd == 0) {
          errCd = MyArray.checkNendo(cdrec) ? 0 : 6;
        }
        if (errCd == 0) {
          errCd = compareDate() ? 0 : 5;
        }
        if (errCd != 0) {
          setErrMsgLabel(this.txtEnddendt, CMessages.getMessage(errCd));
          // isOkEndDendt records the end date's result, so Enter on the end date jumps to the
          // display button only when it is valid.
          isOkEndDendt = false;
        }
        else {
          isOkEndDendt = true;
        }
        txtEnddendt.setText(cdrec.format());
      }
    }
  }


  /**
   * 伝票日付１＞伝票日付２の場合はfalseを返す。
   * @return
   */
  private boolean compareDate() {
    // Empty fields count as in order. false comes only when both dates are filled and the start is
    // later than the end.
    if (txtSttdendt == null ||
        CSjis.AcTrim(txtSttdendt.getText()).equals("") ||
        txtEnddendt == null ||
        CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
      return true;
    }
    CDateRec rec1 = new CDateRec(txtSttdendt.getText());
    CDateRec rec2 = new CDateRec(this.txtEnddendt.getText());

    if (rec1.compareTo(rec2) > 0) {
      return false;
    }
    return true;
  }


  /**
   * 摘要行の伝票日付のチェック
   * @param e SyreLiaEvent イベント
   * @param den1 CDenpyoRec 変更される伝票
   */
  private void checktxtdendt(SyreLiaEvent e, CDenpyoRec den1) {
    // Closing-entry records are left untouched. The typed text is parsed relative to the header
    // range and stored in the record even when invalid. The first failing check among checkDate,
    // checkDenDate and checkNendo gives the error. When MenuFrm.isDateRangeError() is on, a date
    // outside HeaderSttDate to HeaderEndDate.add(0, 0, 1) gives code 176 instead.
    CDateRec workRec;
    int errCd;
    if (den1.isKessan) {
      return;
    }

    if (txtdendt[e.Index] == null ||
        CSjis.AcTrim(txtdendt[e.Index].getText()).equals("")) {
      // 日付が未入力のとき
      setErrMsgLabel(txtdendt[e.Index], CMessages.getMessage(4));
      txtdendt[e.Index].setText("");
      den1.DenDate = null;
    }
    else {
      workRec = new CDateRec(txtdendt[e.Index].getText(),
                             HeaderSttDate, HeaderEndDate);
      den1.DenDate = workRec;
      txtdendt[e.Index].setText(workRec.format());
      errCd = den1.DenDate.checkDate();
      if (errCd == 0) {
        errCd = NendoInfo.checkDenDate(den1.DenDate);
      }
      if (errCd == 0) {
        errCd = MyArray.checkNendo(den1.DenDate) ? 0 : 6;
      }

      if (this.MenuFrm.isDateRangeError()) {
        if (!
            new CDateRange(HeaderSttDate, HeaderEndDate.add(0, 0, 1)).
            inRange(den1.DenDate)){
          errCd = 176; // ヘッダの期間外
        }
      }
      if (errCd != 0) {
        setErrMsgLabel(txtdendt[e.Index], CMessages.getMessage(errCd));
      }
    }
  }


  /**
   * 摘要行の消費税区分のチェック
   * @param e SyreLiaEvent
   * @param newShiwake boolean
   * @param shiwake CShiwake
   * @param DenDate CDateRec
   */
  private void checktxtZeikbn(SyreLiaEvent e, boolean newShiwake,
                              CShiwake shiwake, CDateRec DenDate) {
    // An empty field clears the tax class and shows an error label. A class outside the record
    // date shows a message on Enter and keeps focus, but it is stored anyway. The amount is then
    // applied again with MyArray.getZeiMarume(). On a copy or change, the tax field's editability
    // and value are refreshed.
    CZeiKbnRec zeikbn;

    if (txtzeikbn[e.Index].getRefRec() == null ||
        CSjis.AcTrim(txtzeikbn[e.Index].getText()).equals("")) {
      shiwake.ZeiKbn = null;
      shiwake.ZeiKbnID = "";
      setErrMsgLabel(txtzeikbn[e.Index], CMessages.getMessage(7));
    }
    else {
      zeikbn = (CZeiKbnRec) txtzeikbn[e.Index].getRefRec();
      if (!zeikbn.inRange(DenDate) && e.Command.equals("ENTER")) {
        if (zeikbn.isDeleted()) {
          CMsgBox.show(this, 187, "",
                       "CDenpyoTanshikiFrm");
        }
        else {
          CMsgBox.show(this, 42, "",
                       "CDenpyoTanshikiFrm");

        }
        NextCompo = getCurrentCompo();
      }
      else {
        NextCompo = null;
      }
      shiwake.ZeiKbn = (CZeiKbnRec) txtzeikbn[e.Index].getRefRec();
      shiwake.ZeiKbnID = txtzeikbn[e.Index].getRefRec().ID;
    }
    shiwake.setKingaku(txtkingaku[e.Index].getLong(), MyArray.getZeiMarume());
    if (newShiwake || e.ChangeFlg) {
      setEditablezeikn(e.Index, shiwake);
      calcZeikn(e.Index, shiwake);
    }
  }


  /**
   * 摘要行の勘定科目のチェック
   * @param e SyreLiaEvent
   * @param newShiwake boolean
   * @param kamoku CAcRefText
   * @param hojokamoku CAcRefText
   * @param bumon CAcRefText
   * @param shiwake CShiwake
   * @param tanshiki check対象のTanshikiShiwakeLineクラス
   * @param initialdata boolean 初期表示などでイベントによらずチェックを実行する時
   * @param kari_shiwake CShiwake
   */
  protected void checktxtKamoku(SyreLiaEvent e, boolean newShiwake,
                             CAcRefText kamoku, CAcRefText hojokamoku,
                             CAcRefText bumon, CShiwake shiwake,
                             CDenpyoArray.CDenpyoRecTanshiki tanshiki, boolean initialdata,
                             CShiwake kari_shiwake
      ) {
    // Stores the account on the given side and derives the rest of the row from it: sub-account
    // and department editability from the account, and tax-class editability from either side. An
    // account outside the record date only warns on Enter. A copy or change clears the sub-account
    // and resets the single tax class. The class is emptied when no side needs one; otherwise an
    // account without sub-accounts supplies it.
    if (kamoku.getRefRec() == null ||
        CSjis.AcTrim(kamoku.getText()).equals("")) {
      hojokamoku.setAcEditable(false);
      bumon.setAcEditable(false);
      txtzeikbn[e.Index].setAcEditable(false);
      // 勘定科目コード
      shiwake.Kamoku = null;
      shiwake.KamokuID = "";
      setErrMsgLabel(kamoku, CMessages.getMessage(7));
    }
    else {
      shiwake.Kamoku = (CKamokuRec) kamoku.getRefRec();
      shiwake.KamokuID = kamoku.getRefRec().ID;
      hojokamoku.setAcEditable(shiwake.Kamoku.hasHojokamoku());
      bumon.setAcEditable(shiwake.Kamoku.hasBumon(tanshiki.DenDate));
      txtzeikbn[e.Index].setAcEditable(isNeedZeikbn(tanshiki.DenLine,
          tanshiki.DenDate));
    }

    // An out-of-range account is kept. Message 187 is shown for a deleted account and 42
    // otherwise, and only on Enter.
    if (shiwake.Kamoku != null) {
      if (!shiwake.Kamoku.inRange(tanshiki.DenDate)) {
        int errCd = shiwake.Kamoku.isDeleted() ?
            187 : 42;
        if (e.Command.equals("ENTER")) {
          CMsgBox.show(this, errCd, "", "CDenpyoTanshikiFrm");
        }
      }
    }

    // 新規の仕訳または変更時は、補助科目をクリアし消費税区分を設定し直す
    if (newShiwake || e.ChangeFlg) {
      hojokamoku.setText("");
      shiwake.Hojokamoku = null;
      shiwake.HojokamokuID = "";
      hojokamoku.setRefRec(null);
      if (!isNeedZeikbn(tanshiki.DenLine, tanshiki.DenDate)) {
        txtzeikbn[e.Index].setText("");
        txtzeikbn[e.Index].setRefRec(null);
        txtzeikbn[e.Index].setAcEditable(false);
        txtzeigaku[e.Index].setText("");
        txtzeigaku[e.Index].setAcEditable(false);
        tanshiki.TanshikiShiwake.ZeiKbnID = "";
        tanshiki.TanshikiShiwake.ZeiKbn = null;
        tanshiki.TanshikiShiwake.setKingaku(txtkingaku[e.Index].getLong(),
                                            MyArray.getZeiMarume());
        calcZeikn(e.Index, tanshiki.TanshikiShiwake);
      }
      else if (shiwake.Kamoku != null &&
               shiwake.Kamoku.hasZeikbn(tanshiki.DenDate)) {
        tanshiki.TanshikiShiwake.ZeiKbnID = "";
        tanshiki.TanshikiShiwake.ZeiKbn = null;
        // 補助科目を持たない科目は、科目の消費税区分を使う
        if (!shiwake.Kamoku.hasHojokamoku()) {
          // An account without sub-accounts supplies its own ZeiKbnID. If ZeikbnArray has no entry
          // for it, message 9 is shown on Enter and the list's first tax class is used, so the
          // class is set whenever ZeikbnArray is not empty.
          tanshiki.TanshikiShiwake.ZeiKbnID = shiwake.Kamoku.ZeiKbnID;
          if (ZeikbnArray != null &&
              ZeikbnArray.size() > 0) {
            tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)
                ZeikbnArray.get(shiwake.Kamoku.ZeiKbnID);
            // 消費税区分が取得できない場合は、先頭の消費税区分を使う
            if (tanshiki.TanshikiShiwake.ZeiKbn == null) {
              if (e.Command.equals("ENTER")) {
                CMsgBox.show(this, 9, CMessages.getMessage(22), "CDenpyoTanshikiFrm");
              }
              tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(0);
            }
          }
        }
        if (tanshiki.TanshikiShiwake.ZeiKbn != null) {
          txtzeikbn[e.Index].setText(tanshiki.TanshikiShiwake.ZeiKbn.
                                     HyojiMeisho);
          txtzeikbn[e.Index].setRefRec(tanshiki.TanshikiShiwake.ZeiKbn);
          txtzeikbn[e.Index].setAcEditable(true);
          txtzeigaku[e.Index].setAcEditable(
              tanshiki.TanshikiShiwake.zeiCanChange());
          tanshiki.TanshikiShiwake.setKingaku(txtkingaku[e.Index].getLong(),
                                              MyArray.getZeiMarume());
          calcZeikn(e.Index, tanshiki.TanshikiShiwake);
        }
        else {
          txtzeikbn[e.Index].setText("");
          txtzeikbn[e.Index].setRefRec(null);
          txtzeikbn[e.Index].setAcEditable(true);
          txtzeigaku[e.Index].setAcEditable(false);
          tanshiki.TanshikiShiwake.setKingaku(txtkingaku[e.Index].getLong(),
                                              MyArray.getZeiMarume());
          calcZeikn(e.Index, tanshiki.TanshikiShiwake);
        }
      }
    }
    // The department is cleared whenever the side has no account or its account takes no
    // department on the record date.
    if (shiwake.Kamoku == null ||
        (shiwake.Kamoku != null && !shiwake.Kamoku.hasBumon(tanshiki.DenDate))) {
      bumon.setText("");
      shiwake.Bumon = null;
      shiwake.BumonID = "";
      bumon.setRefRec(null);
    }

    // Runs on every confirmation, not only on a change, so a row whose accounts no longer need a
    // tax class always loses it.
    if (!isNeedZeikbn(tanshiki.DenLine, tanshiki.DenDate)) {
      txtzeikbn[e.Index].setText("");
      txtzeikbn[e.Index].setRefRec(null);
      txtzeikbn[e.Index].setAcEditable(false);
      txtzeigaku[e.Index].setText("");
      txtzeigaku[e.Index].setAcEditable(false);
      tanshiki.TanshikiShiwake.ZeiKbnID = "";
      tanshiki.TanshikiShiwake.ZeiKbn = null;
      tanshiki.TanshikiShiwake.setKingaku(txtkingaku[e.Index].getLong(),
                                          MyArray.getZeiMarume());
      calcZeikn(e.Index, tanshiki.TanshikiShiwake);
    }

    // An editable but empty department gets MenuFrm's default for the account and date.
    if (bumon.getAcEditable() && bumon.getRefRec() == null) {
      CBumonRec bRec = MenuFrm.getDefBumon(shiwake.Kamoku, tanshiki.DenDate);
      if (bRec != null) {
        shiwake.Bumon = bRec;
        shiwake.BumonID = bRec.ID;
        bumon.setText(bRec.HyojiMeisho);
        bumon.setRefRec(bRec);
      }
    }

    // initialdata arrives as true for the debit side and false for the credit side.
    // checkClearBzTorihiki uses it to pick that side's partner, account and sub-account fields.
    checkClearBzTorihiki(e, initialdata, shiwake, kari_shiwake);
  }


  /**
   * 摘要行の補助科目のチェック
   * @param e SyreLiaEvent
   * @param hojokamoku CAcRefText
   * @param shiwake CShiwake
   * @param DenDate CDateRec
   * @param initialdata boolean
   * @param kari_shiwake CShiwake
   */
  protected void checktxtHojokamoku(SyreLiaEvent e, CAcRefText hojokamoku,
                                 CShiwake shiwake,
                                 CDateRec DenDate,
                                 boolean initialdata,
                                 CShiwake kari_shiwake) {
    // Stores the sub-account on the given side. One outside the record date shows 187 if deleted
    // or 42 otherwise on Enter and keeps focus, but is still stored. The partner field is then
    // re-evaluated.
    CHojokamokuRec hrec;

    if (hojokamoku.getRefRec() == null ||
        CSjis.AcTrim(hojokamoku.getText()).equals("")) {
      shiwake.Hojokamoku = null;
      shiwake.HojokamokuID = "";
      setErrMsgLabel(hojokamoku, CMessages.getMessage(7));
    }
    else {
      hrec = (CHojokamokuRec) hojokamoku.getRefRec();
      if (!hrec.inRange(DenDate) && e.Command.equals("ENTER")) {
        if (hrec.isDeleted()) {
          CMsgBox.show(this, 187, "",
                       "CDenpyoTanshikiFrm");
        }
        else {
          CMsgBox.show(this, 42, "",
                       "CDenpyoTanshikiFrm");
        }
        NextCompo = getCurrentCompo();
      }
      else {
        NextCompo = null;
      }
      shiwake.Hojokamoku = (CHojokamokuRec) hojokamoku.getRefRec();
      shiwake.HojokamokuID = hojokamoku.getRefRec().ID;
    }
    checkClearBzTorihiki(e, initialdata, shiwake, kari_shiwake);
  }


  /**
   * 補助科目と消費税区分の対応によって、消費税区分のデフォルト値をセットする
   * @param e SyreLiaEvent
   * @param shiwake CShiwake
   * @param DenDate CDateRec
   * @param tanshiki CDenpyoRecTanshiki
   * @param hkamoku CHojokamokuRec 変更前の補助科目
   */
  private void setDefZeikbnByhkamoku(SyreLiaEvent e, CShiwake shiwake,
                                     CDateRec DenDate,
                                     CDenpyoArray.CDenpyoRecTanshiki tanshiki,
                                     CHojokamokuRec hkamoku) {
    // Acts only for accounts that have a tax class on the date and have sub-accounts. defZeikbnID
    // is the default implied by the previous sub-account. The current tax class is replaced only
    // while it still equals that default, or when there was no default, so a class the user picked
    // stays.
    if (shiwake.Kamoku == null) {
      return;
    }
    // 科目が消費税区分を持たない場合は何もしない
    if (!shiwake.Kamoku.hasZeikbn(DenDate)) {
      return;
    }
    if (!shiwake.Kamoku.hasHojokamoku()) {
      return;
    }
    String defZeikbnID = getDefZeikbnID(shiwake.Kamoku,
        hkamoku, DenDate);
    // 消費税区分がデフォルトのままの場合だけ変更し、ユーザーが選択したものは変更しない
    if (shiwake.Hojokamoku == null) {
      // Cleared sub-account: a tax class that was the old default is dropped, leaving the row
      // without one.
      if (tanshiki.TanshikiShiwake.ZeiKbn != null &&
          (defZeikbnID == null ||
          defZeikbnID.equals("") ||
          defZeikbnID.equals(tanshiki.TanshikiShiwake.ZeiKbnID))) {
        tanshiki.TanshikiShiwake.ZeiKbnID = "";
        tanshiki.TanshikiShiwake.ZeiKbn = null;
      }
    }
    else {
      // New sub-account: an empty class, or one that was the old default, becomes getDefZeikbnID
      // for the new sub-account. For example, changing from a sub-account with default A to one
      // with default B turns A into B but leaves a manually chosen C alone.
      if (tanshiki.TanshikiShiwake.ZeiKbn == null) {
        tanshiki.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(shiwake.Kamoku,
            shiwake.Hojokamoku,DenDate);
      }
      else {
        if (defZeikbnID == null ||
            defZeikbnID.equals("") ||
            defZeikbnID.equals(tanshiki.TanshikiShiwake.ZeiKbnID)) {
          tanshiki.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(shiwake.Kamoku,
              shiwake.Hojokamoku, DenDate);
        }
      }
      // An ID missing from ZeikbnArray shows message 9 on Enter and falls back to the first class
      // in the list.
      if (ZeikbnArray != null &&
          ZeikbnArray.size() > 0) {
        tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)
            ZeikbnArray.get(tanshiki.TanshikiShiwake.ZeiKbnID);
        if (tanshiki.TanshikiShiwake.ZeiKbn == null) {
          if (e.Command.equals("ENTER")) {
            CMsgBox.show(this, 9, CMessages.getMessage(22), "CDenpyoTanshikiFrm");
          }
          tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec) ZeikbnArray.get(0);
        }
      }
    }

    // With a class, the tax field follows zeiCanChange; without one, both fields lock. The amount
    // is applied again in both cases, so the tax shown matches.
    if (tanshiki.TanshikiShiwake.ZeiKbn != null) {
      txtzeikbn[e.Index].setText(tanshiki.TanshikiShiwake.ZeiKbn.HyojiMeisho);
      txtzeikbn[e.Index].setRefRec(tanshiki.TanshikiShiwake.ZeiKbn);
      txtzeikbn[e.Index].setAcEditable(true);
      txtzeigaku[e.Index].setAcEditable(
          tanshiki.TanshikiShiwake.zeiCanChange());
      tanshiki.TanshikiShiwake.setKingaku(txtkingaku[e.Index].getLong(),
                                          MyArray.getZeiMarume());
      calcZeikn(e.Index, tanshiki.TanshikiShiwake);
    }
    else {
      txtzeikbn[e.Index].setText("");
      txtzeikbn[e.Index].setRefRec(null);
      txtzeikbn[e.Index].setAcEditable(false);
      txtzeigaku[e.Index].setAcEditable(false);
      tanshiki.TanshikiShiwake.setKingaku(txtkingaku[e.Index].getLong(),
                                          MyArray.getZeiMarume());
      calcZeikn(e.Index, tanshiki.TanshikiShiwake);
    }
  }


  /**
   * 摘要行の部門のチェック
   * @param e SyreLiaEvent
   * @param bumon CAcRefText
   * @param shiwake CShiwake
   * @param newShiwake boolean
   * @param kari_shiwake CShiwake
   * @param DenDate CDateRec
   */
  private void checktxtBumon(SyreLiaEvent e, CAcRefText bumon, CShiwake shiwake, boolean newShiwake,
                             CShiwake kari_shiwake,
                             CDateRec DenDate){
    // Stores the department on the given side. One outside the date warns on Enter with 187 or 42
    // and keeps focus, but it is still stored.
    CBumonRec brec;

    if (bumon.getRefRec() == null ||
      CSjis.AcTrim(bumon.getText()).equals("")){
      shiwake.Bumon = null;
      shiwake.BumonID = "";
      setErrMsgLabel(bumon, CMessages.getMessage(7));
    }else{
      brec = (CBumonRec) bumon.getRefRec();
      if (!brec.inRange(DenDate) && e.Command.equals("ENTER")) {
        if (brec.isDeleted()) {
          CMsgBox.show(this, 187, "", "CDenpyoTanshikiFrm");
        } else {
          CMsgBox.show(this, 42, "", "CDenpyoTanshikiFrm");
        }
        NextCompo = getCurrentCompo();
      } else {
        NextCompo = null;
      }

      shiwake.Bumon = (CBumonRec) bumon.getRefRec();
      shiwake.BumonID = bumon.getRefRec().ID;
    }
  }

  private void checktxtTorihikisaki(SyreLiaEvent e, CAcRefText torihiki,
                                    CShiwake shiwake, CDateRec DenDate) {
    // With balance management, the partner record and its right-trimmed text are stored. A partner
    // outside the date shows 187 or 42 on Enter, keeps focus and is not stored. An empty partner
    // shows an error label only when the field is editable. Without balance management only the
    // raw text is kept.
    if (isTorihikiZanKanri()) {
      CBzTorihikisakiRec trec = (CBzTorihikisakiRec) torihiki.getRefRec();
      if (trec == null) {
        shiwake.BzTorihiki = null;
        shiwake.BzTorihikiID = "";
        shiwake.BzTorihikiText = null;
        if (torihiki.getAcEditable()) {
          setErrMsgLabel(torihiki, CMessages.getMessage(7));
        }
      }
      else {
        int errCd = 0;
        if (errCd == 0) {
          if (!trec.inRange(DenDate)) {
            errCd = trec.isDeleted() ? 187 :
                42;
          }
        }
        if (e.Command.equals("ENTER") && errCd != 0) {
          CMsgBox.show(this, errCd, "", "CDenpyoFrm");
          NextCompo = getCurrentCompo();
        }
        else {
          shiwake.BzTorihiki = trec;
          shiwake.BzTorihikiID = trec.ID;
          shiwake.BzTorihikiText = CSjis.AcRightTrim(torihiki.getText());
        }
      }
    }
    else {
      shiwake.BzTorihikiText = torihiki.getText();
      shiwake.BzTorihiki = null;
      shiwake.BzTorihikiID = "";
    }
  }

  private void checktxtTekiyo(SyreLiaEvent e, CShiwake shiwake) {
    // An empty description clears the record, the ID and the text. Otherwise the typed text is
    // always kept, and the master record only when one is attached to the field.
    if (txttekiyo[e.Index] == null ||
        CSjis.AcTrim(txttekiyo[e.Index].getText()).
        equals("")) {
      shiwake.Tekiyo = null;
      shiwake.TekiyoID = "";
      shiwake.TekiyoText = "";
    }
    else {
      shiwake.TekiyoText = txttekiyo[e.Index].getText();

      //摘要マスタの処理
      if (txttekiyo[e.Index].getRefRec() != null) {
        shiwake.Tekiyo = (CTekiyoRec) txttekiyo[e.Index].getRefRec();
        shiwake.TekiyoID = txttekiyo[e.Index].getRefRec().ID; //摘要マスタコードを戻す
      }
      else {
        shiwake.Tekiyo = null;
        shiwake.TekiyoID = "";
      }
    }
  }

  private void checktxtKingaku(SyreLiaEvent e, boolean dispOnly,
                               CShiwake shiwake) {
    // A zero amount blanks the field and sets the amount to 0 on a change, shows an error label
    // and locks the tax field. Any other amount is reformatted and applied. The tax is recomputed
    // after a copy or a change, and every time when the Shiwake isUchizei().
    if (txtkingaku[e.Index].getLong() == 0) {
      if (e.ChangeFlg) {
        txtkingaku[e.Index].setText("");
        shiwake.setKingaku(0L, MyArray.getZeiMarume());
        shiwake.setKingaku(0L, MyArray.getZeiMarume());
      }
      setErrMsgLabel(txtkingaku[e.Index], CMessages.getMessage(7));
      txtzeigaku[e.Index].setAcEditable(false);
    }
    else {
      txtkingaku[e.Index].setLong(txtkingaku[e.Index].getLong());
      shiwake.setKingaku(txtkingaku[e.Index].getLong(), MyArray.getZeiMarume());
      shiwake.setKingaku(txtkingaku[e.Index].getLong(), MyArray.getZeiMarume());
    }
    if (dispOnly || e.ChangeFlg || shiwake.isUchizei()) {
      calcZeikn(e.Index, shiwake);
    }
  }

  private void checktxtZeigaku(SyreLiaEvent e, boolean dispOnly,
                               CShiwake shiwake) {

    // A typed tax amount is stored only on a copy or change; zero clears both the field and
    // Shohizei.
    if (dispOnly || e.ChangeFlg) {
      if (txtzeigaku[e.Index] == null ||
          txtzeigaku[e.Index].getLong() == 0) {
        txtzeigaku[e.Index].setText("");
        shiwake.Shohizei = 0;
      }
      else {
        txtzeigaku[e.Index].setLong(txtzeigaku[e.Index].getLong());
        shiwake.Shohizei = txtzeigaku[e.Index].getLong();
      }
    }
  }

  private void calcZeikn(int i, CShiwake shiwake) {
    // Shows the Shiwake's current Shohizei and lets uchizeiDisp adjust the display.
    txtzeigaku[i].setLong(shiwake.Shohizei);
    uchizeiDisp(txtzeigaku[i], shiwake);
  }

  protected boolean setClearScreen() {
    // Drops every record and returns to reference mode with no data displayed, then repaints from
    // record 0, which fills the page with blank records. IsLocked is cleared here without
    // contacting the server.
    IsLocked = false;
    MyArray.clear();
    setModified(false);
    ExecMode = MODE_REFERENCE;
    IsHyoji = false;
    clearFocusedLine();
    dispContents(0);
    return true;

  }

  /**
   * ＯＫ処理
   * @return boolean
   */
  boolean finalCheck() {
    // Validates every record before saving and stops at the first problem, showing a message and
    // focusing the offending field.
    int scrMinIndex = MyArray.getMinIndex();
    int scrMaxIndex = MyArray.getMaxIndex();

    //データができているかチェック
    for (int i = scrMinIndex; i < scrMaxIndex; i++) {
      CDenpyoArray.CDenpyoRecTanshiki denpyoRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(i);
      String chkSttl = "";

      // Blank records are skipped unless they carry a sticky note.
      if (denpyoRec.isBlank()) {
        if(denpyoRec.DenLine.Fusen!=null){
          txtdendt[getScrIndexReDisp(i)].requestFocus();
          CMsgBox.show(this, 73, "",
                       "CDenpyoTanshikiFrm");
          return false;
        }
        continue;
      }
      else {
        // Only NEW and UPDATE records get the field checks; every non-blank record still has to
        // pass isValidDenpyo below.
        if (denpyoRec.getStatus() == CAcRec.UPDATE || denpyoRec.getStatus() == CAcRec.NEW) {

          // 伝票日付
          if (denpyoRec.DenDate == null) {
            // Order of checks: date; debit side (account, sub-account, department, partner);
            // credit side in the same order; tax class; then the consistency of each side.
            txtdendt[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 4, "",
                         "CDenpyoTanshikiFrm");
            return false;
          }

          // 伝票日付チェック
          if (denpyoRec.DenDate.checkDate() != 0) {
            txtdendt[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 3, "",
                         "CDenpyoTanshikiFrm");
            return false;
          }
          int errCode = NendoInfo.checkDenDate(denpyoRec.DenDate);
          if (errCode != 0) {
            txtdendt[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, errCode, "", "CDenpyoTanshikiFrm");
            return false;
          }
          // 伝票が一冊の年度に収まっているかチェック
          if (!MyArray.checkNendo(denpyoRec.DenDate)) {
            txtdendt[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 6, "",
                         "CDenpyoTanshikiFrm");
            return false;
          }

          // When date range errors are switched on in MenuFrm, a date outside the header range
          // blocks saving with 176, as in checktxtdendt.
          if (MenuFrm.isDateRangeError()) {
            CDateRange dtRange = new CDateRange(HeaderSttDate,
                                                HeaderEndDate.add(0, 0, 1));
            if (!dtRange.inRange(denpyoRec.DenDate)) {
              txtdendt[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 176, "",
                           "CDenpyoTanshikiFrm");
              return false;
            }
          }
          // 借方---------------------------------------------------------------

          // 科目
          if (denpyoRec.DenLine.Karikata.Kamoku == null) {
            txtkarikamoku[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(10), "CDenpyoTanshikiFrm");
            return false;
          }
          int errCd = 0;
          // An account outside its period gives 187 when deleted and 42 otherwise; within its
          // period, canUseInRange may still return a code.
          if (!denpyoRec.DenLine.Karikata.Kamoku.inRange(denpyoRec.DenDate)) {
            errCd = denpyoRec.DenLine.Karikata.Kamoku.isDeleted() ? 187 : 42;
          } else {
            errCd = denpyoRec.DenLine.Karikata.Kamoku.canUseInRange(
                denpyoRec.DenDate);
          }
          if (errCd != 0) {
            txtkarikamoku[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, errCd,
                              denpyoRec.DenLine.Karikata.Kamoku.HyojiMeisho +
                              "(科目マスタ)", "CDenpyoTanshikiFrm");
            return false;
          }

          // 補助科目
          if (denpyoRec.DenLine.Karikata.Kamoku.hasHojokamoku()) {
            // A sub-account is required only when the account has sub-accounts.
            if (denpyoRec.DenLine.Karikata.Hojokamoku == null) {
              txtkarihkamoku[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 7,
                           CMessages.getMessage(11), "CDenpyoTanshikiFrm");
              return false;
            }
            if (!denpyoRec.DenLine.Karikata.Hojokamoku.inRange(denpyoRec.DenDate)) {
              txtkarihkamoku[getScrIndexReDisp(i)].requestFocus();
              String sMeisho = denpyoRec.DenLine.Karikata.Hojokamoku.HyojiMeisho +
                  "(補助科目マスタ)";
              if (denpyoRec.DenLine.Karikata.Hojokamoku.isDeleted())
                CMsgBox.show(this, 187, sMeisho, "CDenpyoTanshikiFrm");
              else
                CMsgBox.show(this, 42, sMeisho, "CDenpyoTanshikiFrm");
              return false;
            }
          }

          // 部門
          if (denpyoRec.DenLine.Karikata.Kamoku.hasBumon(denpyoRec.DenDate)) {
            if (denpyoRec.DenLine.Karikata.Bumon == null) {
              txtkaribumon[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 7,
                           CMessages.getMessage(12), "CDenpyoTanshikiFrm");
              return false;
            }
            if (!denpyoRec.DenLine.Karikata.Bumon.inRange(denpyoRec.DenDate)) {
              txtkaribumon[getScrIndexReDisp(i)].requestFocus();
              String sMeisho = denpyoRec.DenLine.Karikata.Bumon.HyojiMeisho +
                  "(部門マスタ)";
              if (denpyoRec.DenLine.Karikata.Bumon.isDeleted())
                CMsgBox.show(this, 187, sMeisho, "CDenpyoTanshikiFrm");
              else
                CMsgBox.show(this, 42, sMeisho, "CDenpyoTanshikiFrm");
              return false;
            }
          }

          // 取引先
          if (isTorihikiZanKanri() &&
              hasTorihiki(denpyoRec.DenLine.Karikata.Kamoku,
                        denpyoRec.DenLine.Karikata.Hojokamoku)) {
            // A partner is required only with balance management and only when the account and
            // sub-account take one.
            if (denpyoRec.DenLine.Karikata.BzTorihiki == null) {
              txtkaritorihiki[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 7,
                           CMessages.getMessage(20), "CDenpyoTanshikiFrm");
              return false;
            }
            if (!denpyoRec.DenLine.Karikata.BzTorihiki.
                inRange(denpyoRec.DenDate)) {
              txtkaritorihiki[getScrIndexReDisp(i)].requestFocus();
              String sMeisho = denpyoRec.DenLine.Karikata.BzTorihiki.
                  HyojiMeisho + "(取引先マスタ)";
              if (denpyoRec.DenLine.Karikata.BzTorihiki.isDeleted())
                CMsgBox.show(this, 187, sMeisho, "CDenpyoTanshikiFrm");
              else
                CMsgBox.show(this, 42, sMeisho, "CDenpyoTanshikiFrm");
              return false;
            }
          }

          // 貸方---------------------------------------------------------------

          // 科目
          if (denpyoRec.DenLine.Kashikata.Kamoku == null) {
            txtkashikamoku[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, 7,
                         CMessages.getMessage(10), "CDenpyoTanshikiFrm");
            return false;
          }
          errCd = 0;
          if (!denpyoRec.DenLine.Kashikata.Kamoku.inRange(denpyoRec.DenDate)) {
            errCd = denpyoRec.DenLine.Kashikata.Kamoku.isDeleted() ? 187 : 42;
          } else {
            errCd = denpyoRec.DenLine.Kashikata.Kamoku.canUseInRange(denpyoRec.DenDate);
          }
          if (errCd != 0) {
            txtkashikamoku[getScrIndexReDisp(i)].requestFocus();
            CMsgBox.show(this, errCd,
                              denpyoRec.DenLine.Kashikata.Kamoku.HyojiMeisho +
                              "(科目マスタ)", "CDenpyoTanshikiFrm");
            return false;
          }

          // 補助科目
          if (denpyoRec.DenLine.Kashikata.Kamoku.hasHojokamoku()) {
            if (denpyoRec.DenLine.Kashikata.Hojokamoku == null) {
              txtkashihkamoku[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 7,
                           CMessages.getMessage(11), "CDenpyoTanshikiFrm");
              return false;
            }
            if (!denpyoRec.DenLine.Kashikata.Hojokamoku.inRange(denpyoRec.DenDate)) {
              txtkashihkamoku[getScrIndexReDisp(i)].requestFocus();
              String sMeisho = denpyoRec.DenLine.Kashikata.Hojokamoku.HyojiMeisho +
                  "(補助科目マスタ)";
              if (denpyoRec.DenLine.Kashikata.Hojokamoku.isDeleted())
                CMsgBox.show(this, 187, sMeisho, "CDenpyoTanshikiFrm");
              else
                CMsgBox.show(this, 42, sMeisho, "CDenpyoTanshikiFrm");
              return false;
            }
          }

          // 部門
          if (denpyoRec.DenLine.Kashikata.Kamoku.hasBumon(denpyoRec.DenDate)) {
            if (denpyoRec.DenLine.Kashikata.Bumon == null) {
              txtkashibumon[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 7,
                           CMessages.getMessage(12), "CDenpyoTanshikiFrm");
              return false;
            }
            if (!denpyoRec.DenLine.Kashikata.Bumon.inRange(denpyoRec.DenDate)) {
              txtkashibumon[getScrIndexReDisp(i)].requestFocus();
              String sMeisho = denpyoRec.DenLine.Kashikata.Bumon.HyojiMeisho +
                  "(部門マスタ)";
              if (denpyoRec.DenLine.Kashikata.Bumon.isDeleted())
                CMsgBox.show(this, 187, sMeisho, "CDenpyoTanshikiFrm");
              else
                CMsgBox.show(this, 42, sMeisho, "CDenpyoTanshikiFrm");
              return false;
            }
          }

          // 取引先
          if (isTorihikiZanKanri() &&
              hasTorihiki(denpyoRec.DenLine.Kashikata.Kamoku,
                        denpyoRec.DenLine.Kashikata.Hojokamoku)) {
            if (denpyoRec.DenLine.Kashikata.BzTorihiki == null) {
              txtkashitorihiki[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 7,
                           CMessages.getMessage(20), "CDenpyoTanshikiFrm");
              return false;
            }
            if (!denpyoRec.DenLine.Kashikata.BzTorihiki.
                inRange(denpyoRec.DenDate)) {
              txtkashitorihiki[getScrIndexReDisp(i)].requestFocus();
              String sMeisho = denpyoRec.DenLine.Kashikata.BzTorihiki.
                  HyojiMeisho + "(取引先マスタ)";
              if (denpyoRec.DenLine.Kashikata.BzTorihiki.isDeleted())
                CMsgBox.show(this, 187, sMeisho, "CDenpyoTanshikiFrm");
              else
                CMsgBox.show(this, 42, sMeisho, "CDenpyoTanshikiFrm");
              return false;
            }
          }

          // 税区分
          boolean bNeedZeikbn = false;
          // A tax class is required when either side's account has one on the record date, and the
          // class must itself be valid on that date.
          bNeedZeikbn = isNeedZeikbn(denpyoRec.DenLine, denpyoRec.DenDate);
          if (bNeedZeikbn) {
            if (denpyoRec.TanshikiShiwake.ZeiKbn == null) {
              txtzeikbn[getScrIndexReDisp(i)].requestFocus();
              CMsgBox.show(this, 7,
                           CMessages.getMessage(13), "CDenpyoTanshikiFrm");
              return false;
            }
            if (!denpyoRec.TanshikiShiwake.ZeiKbn.inRange(denpyoRec.DenDate)) {
              txtzeikbn[getScrIndexReDisp(i)].requestFocus();
              String sMeisho = denpyoRec.TanshikiShiwake.ZeiKbn.HyojiMeisho +
                  "(税区分マスタ)";
              if (denpyoRec.TanshikiShiwake.ZeiKbn.isDeleted())
                CMsgBox.show(this, 187, sMeisho, "CDenpyoTanshikiFrm");
              else
                CMsgBox.show(this, 42, sMeisho, "CDenpyoTanshikiFrm");
              return false;
            }
          }

          // 科目と税区分の整合性チェック（借方）
          if (!consistencyCheck(denpyoRec, true, i)) {
            return false;
          }

          // 科目と税区分の整合性チェック（貸方）
          if (!consistencyCheck(denpyoRec, false, i)) {
            return false;
          }

        }

        // 貸借一致チェック
        if (!denpyoRec.isValidDenpyo(InputRestrict)) {
          // isValidDenpyo is checked against InputRestrict for every non-blank record, including
          // unchanged ones.
          CMsgBox.show(this, 154, "",
                       "CDenpyoTanshikiFrm");
          txtdendt[getScrIndexReDisp(i)].requestFocus();
          return false;
        }

      }

    }

    // 食知予算残高管理
    if (!tgbKensaku.isSelected()) {
      // Skipped while a detail search is on. Amounts (ZeinukiKingaku plus Shohizei) of records
      // whose debit account passes isShokuchiKamokuID go to total1, and those whose credit account
      // passes go to total2. For example, 1100 against 1000 shows message 173 with a difference of
      // 100. Anything but OK moves focus to the amount field of the first such record.
      long total1 = 0;
      long total2 = 0;
      int firstSummaryIndex = Integer.MIN_VALUE;
      for (int i = scrMinIndex; i < scrMaxIndex; i++) {
        CDenpyoArray.CDenpyoRecTanshiki denpyoRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.
            getDenpyoRec(i);
        CDenpyoLine denpyoLine = (CDenpyoLine) (denpyoRec.Meisai.elementAt(0));

        // 借方
        if (denpyoLine.Karikata.Kamoku != null) {
          if (CAppInfo.getAppInfo().
              isShokuchiKamokuID(denpyoLine.Karikata.Kamoku.ID)) {
            total1 += denpyoRec.TanshikiShiwake.ZeinukiKingaku +
                denpyoRec.TanshikiShiwake.Shohizei;
            if (firstSummaryIndex == Integer.MIN_VALUE) {
              firstSummaryIndex = i;
            }
          }
        }

        // 貸方
        if (denpyoLine.Kashikata.Kamoku != null) {
          if (CAppInfo.getAppInfo().
              isShokuchiKamokuID(denpyoLine.Kashikata.Kamoku.ID)) {
            total2 += denpyoRec.TanshikiShiwake.ZeinukiKingaku +
                denpyoRec.TanshikiShiwake.Shohizei;
            if (firstSummaryIndex == Integer.MIN_VALUE) {
              firstSummaryIndex = i;
            }
          }
        }
      }
      if (total1 != total2) {

        String tmpStr = Long.toString( total1 - total2 );
        // OK以外が押されたら差額のある行へ戻る
        if( CMsgBox.show(this, 173
                   , "差額  " + tmpStr
                   , CMsgBox.OKCANCEL ) != CMsgBox.RTN_OK ){

            int cursor = getScrIndexReDisp(firstSummaryIndex);
            txtkingaku[cursor].requestFocus();
            return false;
        }
      }
    }

    for (int i = scrMinIndex; i < scrMaxIndex; i++) {
      CDenpyoArray.CDenpyoRecTanshiki denpyoRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(
          i);
      if (!denpyoRec.isBlank()) {

        if (denpyoRec.getStatus() == CAcRec.UPDATE || denpyoRec.getStatus() == CAcRec.NEW) {
          // 税区分をクリアする。
          if (!isNeedZeikbn(denpyoRec.DenLine, denpyoRec.DenDate)) {
            // A record whose accounts need no tax class loses it, and the amount is set again from
            // getZandaka(true) with 2 as the second argument.
            denpyoRec.TanshikiShiwake.ZeiKbnID = null;
            denpyoRec.TanshikiShiwake.ZeiKbn = null;
            denpyoRec.TanshikiShiwake.setKingaku(denpyoRec.TanshikiShiwake.
              getZandaka(true), 2);
          }

        }
      }
    }

    // Repainted so the screen shows the tax classes cleared above.
    dispContents(TopIndex[Bodysu]);

    return true;
  }


    //----------------------------------------------
    // 整合性チェック
    //----------------------------------------------
    private boolean consistencyCheck(CDenpyoArray.CDenpyoRecTanshiki denLine, boolean IsKarikata, int ScrIndex) {
        // Checks one side with consistencyCheckExceptZeikbn and maps the result to a message with
        // CShiwakeErrHenkan; a negative message number means the side is consistent.
        int cd = 0;
        if (IsKarikata) {
            cd= denLine.DenLine.Karikata.consistencyCheckExceptZeikbn(denLine.DenDate);
        } else {
            cd = denLine.DenLine.Kashikata.consistencyCheckExceptZeikbn(denLine.DenDate);
        }

        int msgno = CShiwakeErrHenkan.getMsgNo(cd);
        if (msgno >= 0) {
            // ScrIndex arrives as a record index and is turned into a screen row here. The code
            // type then picks the account, sub-account, department or partner field to focus. If
            // none matches, false is returned without a message.
            ScrIndex = getScrIndexReDisp(ScrIndex);
            CAcText AccText = null;
            String AccName = "";
            if (CShiwakeErrHenkan.isKamoku(cd)) {
                AccText = IsKarikata ? txtkarikamoku[ScrIndex] : txtkashikamoku[ScrIndex];
                AccName = "科目";
            } else if (CShiwakeErrHenkan.isHojokamoku(cd)) {
                AccText = IsKarikata ? txtkarihkamoku[ScrIndex] : txtkashihkamoku[ScrIndex];
                AccName = "補助科目";
            } else if (CShiwakeErrHenkan.isBumon(cd)) {
                AccText = IsKarikata ? txtkaribumon[ScrIndex] : txtkashibumon[ScrIndex];
                AccName = "部門";
            } else if (CShiwakeErrHenkan.isTorihikisaki(cd)) {
                AccText = IsKarikata ? txtkaritorihiki[ScrIndex] : txtkashitorihiki[ScrIndex];
                AccName = "取引先";
            }
            if (AccText != null) {
                AccText.requestFocus();
                // エラー
                CMsgBox.show(this, msgno, AccName, "CChoboFrm");
            }
            return false;
        }
        return true;
    }

    //----------------------------------------------
    // 付箋表示
    //----------------------------------------------
    private void showFusen(int ScrIndex) {
        // ScrIndex is a record index, since callers add TopIndex. A missing note is created and
        // tied to the record's DenpyoCD and line number. MyArray's current index is set before the
        // dialog opens at the current row's note button.
        CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(ScrIndex);
        CDenpyoLine dl = rec.DenLine;
        CFusenRec fusen = dl.Fusen;
        if (fusen == null)
        {
            fusen = new CFusenRec();
        }
        fusen.Type = 1;
        fusen.DenpyoCD = rec.DenpyoCD;
        fusen.DenpyoGyoNo = dl.GyoNo;
        MyArray.setCurrentIndex(ScrIndex);
                    
        dl.Fusen = (new CFusenDlg(this, btnfusen[CurrentIndex], fusen, MyArray)).showDlg();
        // A note returned with a negative style is removed from the line.
        if (dl.Fusen != null && dl.Fusen.Style < 0) dl.Fusen = null;

        dispContents(TopIndex[Bodysu]);
        getCurrentCompo().requestFocus();
    }

    //----------------------------------------------
    // 空行判定
    //----------------------------------------------
    protected boolean lineIsBlank(int i) {
        return MyArray.getDenpyoRec(i).isBlank();
    }

    //----------------------------------------------
    // ツリー表示
    //----------------------------------------------
    protected void showTree(CAcRefText txtKamoku, CAcRefText txtHKamoku) {
        // The tree dialog starts from the current account, limited to the user's departments.
        // Whatever it returns is written back through setTextHKamoku.
        CHKamokuTreeDlg treedlg = new CHKamokuTreeDlg(this, txtKamoku, getDenpyoDate());
        treedlg.setBumonRestrict(MySumBumonCDs, false);
        treedlg.KamokuRec = (CKamokuRec) txtKamoku.getRefRec();
        treedlg.Show();
        setTextHKamoku(treedlg.KamokuRec, treedlg.HojokamokuRec, txtKamoku, txtHKamoku);
    }

    //----------------------------------------------
    // 科目／補助科目格納
    //----------------------------------------------
    protected void setTextHKamoku(CKamokuRec kamoku,
                                  CHojokamokuRec hkamoku,
                                  CAcRefText txtKamoku,
                                  CAcRefText txtHKamoku) {
        // Each write is wrapped in fakeFocusGain and fakeFocusLost, with setAtSetTextByPopup(true)
        // around setText, the same path a popup choice takes. Focus ends on the sub-account when
        // one was chosen, otherwise on the account.
        if (kamoku != null) {
            pnlFG.fakeFocusGain(txtKamoku);
            txtKamoku.setAtSetTextByPopup(true);
            txtKamoku.setText(kamoku.HyojiMeisho);
            txtKamoku.setAtSetTextByPopup(false);
            txtKamoku.setRefRec(kamoku);
            pnlFG.fakeFocusLost();
        }

        if (hkamoku != null) {
            pnlFG.fakeFocusGain(txtHKamoku);
            txtHKamoku.setAtSetTextByPopup(true);
            txtHKamoku.setText(hkamoku.HyojiMeisho);
            txtHKamoku.setRefRec(hkamoku);
            txtHKamoku.setAtSetTextByPopup(false);
            pnlFG.fakeFocusLost();
            txtHKamoku.requestFocus();
        } else {
            txtKamoku.requestFocus();
        }
    }

    //----------------------------------------------
    // 画面破棄
    //----------------------------------------------
    public void dispose() {
        // Terminates motoDenpyo, stops background reading and releases the lock before tearing
        // down MyArray.
        try {
            motoDenpyo.terminate();
        } catch (CAcException e) {
           CMsgBox.show(this, e);
        }

        MyArray.stopReceiving();

        releaseLock();

        // If this frame still owns MyArray, initializeDenpyo runs first when no read has run it,
        // then terminateDenpyo. Clearing IsMyArray stops finalize from terminating a second time.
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

    //----------------------------------------------
    // ロック解除
    //----------------------------------------------
    protected boolean releaseLock() {
        // Background reading is always stopped first. MyArray.release() is called only when
        // IsLocked is set; a failure is shown and returns false. IsLocked is not cleared here.
        MyArray.stopReceiving();
        if (IsLocked) {
            try {
                MyArray.release();
            } catch (CAcException ex) {
                CMsgBox.show(this, ex);
                return false;
            }
        }
        return true;
    }

    //----------------------------------------------
    // ウィンドウイベント
    //----------------------------------------------
    protected void processWindowEvent(WindowEvent e) {
        // The close box goes through F12, so unsaved changes are handled there and the frame is
        // disposed only when F12 decides to close.
        if (WindowEvent.WINDOW_CLOSING == e.getID()) {
            btnF12_actionPerformed(null);
        } else {
            super.processWindowEvent(e);
        }
    }

    //----------------------------------------------
    // finalize
    //----------------------------------------------
    public void finalize() throws Throwable {
        // Terminates MyArray only when dispose has not already done so.
        if (IsMyArray) {
            MyArray.terminateDenpyo();
            IsMyArray = false;
        }
        super.finalize();
    }

    //----------------------------------------------
    // 検索情報取得
    //----------------------------------------------
    protected CCmSelInfo getSelInfo() {
        // MySelInfo is rebuilt from the header only when both dates are filled and valid, the end
        // date lies in MyArray's year and the range is in order; otherwise MySelInfo is set to
        // null. The base getSelInfo then supplies the result, which F12 saves together with the
        // rows.
        boolean SetSelInc = true;
        // 開始日付チェック
        if (txtSttdendt == null || CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
            SetSelInc = false;
        } else {
            CDateRec date= new CDateRec(txtSttdendt.getText());
            if (date.checkDate() != 0) {
                SetSelInc = false;
            }
        }
        // 終了日付チェック
        if (txtEnddendt == null || CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
            SetSelInc = false;
        } else {
            CDateRec date= new CDateRec(txtEnddendt.getText());
            if (date.checkDate() != 0) {
                SetSelInc = false;
            } else {
                if (!MyArray.checkNendo(date)) {
                    SetSelInc = false;
                } else if(!compareDate()){
                    SetSelInc = false;
                }
            }
        }
        if (SetSelInc) {
            // 検索情報設定
            setSelInfoFromHeader();
        } else {
            MySelInfo = null;
        }
        return super.getSelInfo();
    }

    //----------------------------------------------
    // 開始日設定
    //----------------------------------------------
    protected CDateRec getSttDate() {
        // Default range start is NendoInfo.getGesho of the processing date; getEndDate pairs it
        // with getGetsumatsu of the same date.
        return NendoInfo.getGesho(NendoInfo.getShoribi());
    }

    //----------------------------------------------
    // 終了日設定
    //----------------------------------------------
    protected CDateRec getEndDate() {
        return NendoInfo.getGetsumatsu(NendoInfo.getShoribi());
    }

    //----------------------------------------------
    // 検索ダイアログ表示
    //----------------------------------------------
    private JComponent tgbKensaku_open() {
        // Opens the detail search. If the user keeps unsaved edits or the header dates are bad, it
        // returns early and resets the toggle to show whether any non-date condition exists. The
        // header range replaces the first date element of DetailsSelInfo, or is added when there
        // is none, so the dialog starts from the header.
        boolean FirstModify = isModified();
        if (!assureModify()) {
            tgbKensaku.setSelected(isKensaku());
            NextCompo = tgbKensaku;
            return NextCompo;
        }
        JComponent compo = checkHeaderItems();
        if (compo != null) {
            tgbKensaku.setSelected(isKensaku());
            NextCompo = compo;
            return NextCompo;
        }

        // 詳細情報設定
        int cnt = DetailsSelInfo == null ? 0 : DetailsSelInfo.SelElements.size();
        boolean FirstSel = true;
        for (int i = 0; i < cnt; i++) {
            CSelElement se = (CSelElement) DetailsSelInfo.SelElements.get(i);
            if (se.SelType != CSelElement.SEL_DATE) continue;
            FirstSel = false;
            CSelDate date = new CSelDate(
                SelDateMode,
                new CDateRec(txtSttdendt.getText()),
                new CDateRec(txtEnddendt.getText()));
            date.setIncludeKessan(true);
            date.setTujoShiwake(true);
            DetailsSelInfo.SelElements.set(i, date);
            break;
        }

        // 日付の検索情報ない場合
        if (FirstSel) {
            CSelDate date = new CSelDate(
                SelDateMode,
                new CDateRec(txtSttdendt.getText()),
                new CDateRec(txtEnddendt.getText()));
            date.setIncludeKessan(true);
            date.setTujoShiwake(true);
            if (DetailsSelInfo == null) DetailsSelInfo = new CSelInfo();
            DetailsSelInfo.SelElements.add(date);
        }

        // 検索ダイアログ表示
        CKensakuTanshikiDlg frm = new CKensakuTanshikiDlg(this, (CSelInfo) DetailsSelInfo);
        // On OK, the dialog's selection replaces DetailsSelInfo. Each date element is copied back
        // into the header along with the fiscal year and SelDateMode, and the data is reloaded in
        // reference mode. On cancel, the modified flag from before the dialog is restored.
        if (frm.showDlg()) {
            DetailsSelInfo = frm.selInfo;

            // 日付条件をヘッダーに反映
            cnt = DetailsSelInfo.SelElements.size();
            for (int i = 0; i < cnt; i++) {
                CSelElement se = (CSelElement) DetailsSelInfo.SelElements.get(i);
                if (se.SelType != CSelElement.SEL_DATE) continue;
                CSelDate date = (CSelDate) se;
                txtSttdendt.setText(date.getStart().format());
                txtEnddendt.setText(date.getEnd().format());

                selKensakuNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(date.getStart());
                setInfoOfAcNendo(true);

                HeaderSttDate = date.getStart();
                HeaderEndDate = date.getEnd();
                SelDateMode = date.SelMode;
            }

            tgbKensaku.setSelected(isKensaku());
            NextCompo = dispData(MODE_REFERENCE, tgbKensaku);
        } else {
            setModified(FirstModify);
            tgbKensaku.setSelected(isKensaku());
            NextCompo = tgbKensaku;
        }
        return NextCompo;
    }

    //-----------------------------------------------
    // 消費税区分の要否
    //-----------------------------------------------
    public boolean isNeedZeikbn(CDenpyoLine dl, CDateRec date) {
        // True when either side's account has a tax class on the date; a line with no accounts
        // needs none.
        if (dl.Karikata.Kamoku != null) {
            if (dl.Karikata.Kamoku.hasZeikbn(date)) return true;
        }
        if (dl.Kashikata.Kamoku != null) {
            if (dl.Kashikata.Kamoku.hasZeikbn(date)) return true;
        }
        return false;
    }

    //-----------------------------------------------
    // 新規伝票行作成
    //-----------------------------------------------
    private CDenpyoLine setDenpyoLine(CDenpyoArray.CDenpyoRecTanshiki denrec) {
        // Gives a fresh record its one line with empty debit and credit sides. DenLine and the
        // first Meisai entry then refer to the same line, and other methods reach it either way.
        CDenpyoLine dl = new CDenpyoLine();
        dl.Karikata = new CShiwake();
        dl.Kashikata = new CShiwake();
        denrec.insertLine(dl);
        denrec.DenLine = dl;
        return dl;
    }

    //-----------------------------------------------
    // F5 有効可否
    //-----------------------------------------------
    protected boolean isF5enabled() {
        return super.isF5enabled();
    }

    //-----------------------------------------------
    // F7 有効可否
    //-----------------------------------------------
    protected boolean isF7enabled() {
        // F7 stays available in every state.
        return true;
    }

    //-----------------------------------------------
    // データ表示
    //-----------------------------------------------
    private JComponent dispData(int mode, JComponent compo) {
        // Shared reload for display, modify and search. It does nothing while another call or a
        // background read is running; otherwise it checks the header dates and unsaved edits. The
        // plain display button also drops the detail conditions.
        if (isDispData) return getCurrentCompo();
        isDispData = true;   // 二重呼び出し防止
     
        if (MyArray.isReceiving()) {
            isDispData = false;
            return getCurrentCompo();
        }

        clearSelectedLine();
               
        // 入力チェック
        JComponent retComp = checkHeaderItems();
        if (retComp != null) {
            isDispData = false;
            return retComp;
        }

        // 変更確認
        if (!assureModify()) {
            isDispData = false;
            return getCurrentCompo();
        }

        // 詳細情報初期化指定
        if (compo == btnHyoji && tgbKensaku.isSelected()) {
            tgbKensaku.setSelected(false);
            DetailsSelInfo = null;
        }

        // サーバーから読み込み
        CatchEx = null;
        // Inside the CAcWait the lock is released and the data is read; cntRead and CatchEx carry
        // the results out of execute().
        cntRead = 0;
        ExecMode = mode;
        new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                releaseLock();

                try {
                    cntRead = readMyArrayfromSvr();
                    
                    // 入力中伝票にフォーカスを指定
                    mFocusingTopIndex = Integer.MAX_VALUE;
                    mFocusingScrIndex = Integer.MAX_VALUE;

                    // In modify mode with a remembered record, the search runs backward from the
                    // last loaded record. Each pass asks searchforward for the record. A pass
                    // without a match returns where it stopped, and after 100 ms the next pass
                    // continues from there as more records arrive.
                    if (ExecMode == MODE_MODIFY && mFocusedTanshiki != null) {
                        boolean firstTime = true;
                        
                        int questedIndex = MyArray.getMaxIndex() - 1;
                        
                        while (true) {
                            int[] result = searchforward(questedIndex, mFocusedTanshiki, firstTime);
                            
                            firstTime = false;

                            if (result == null) {
                                break;
                            }
                            
                            // A match returns the page top as result[2] and the record as
                            // result[1]; their difference is the screen row. For example, found at
                            // 40 with top 37 gives row 3.
                            if (result[0] == Integer.MAX_VALUE) {
                                mFocusingTopIndex = result[2];
                                mFocusingScrIndex = result[1] - result[2];
                                break;
                            } else {
                                questedIndex = result[0];
                            }

                            try {
                                Thread.sleep(100);
                            } catch (Exception e) {
                                // do nothing
                            }
                            
                            // Stops once reading has ended and the search has come back to
                            // MyArray's first record, or when searchforward has nothing left to
                            // walk.
                            if (isReadEnded && questedIndex == MyArray.getMinIndex())
                                break;
                        }
                    }
                } catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        }.go();

        JComponent jc = null;

        // A read failure is shown and the screen cleared, and the current component is returned.
        if (CatchEx != null) {
            setEndThread();
            CMsgBox.show(this, CatchEx);
            setClearScreen();
            isDispData = false;
            return getCurrentCompo();
        }

        setEndReading();
        if (!MyArray.isReceiving()) {
            setEndThread();
        }

        int scrIndex = 0;
        // With no records, mode 2 shows an empty page ready for input and mode 3 only clears the
        // screen. Otherwise the first page is painted and its last filled row is noted.
        if (cntRead < 1) {
            // 伝票がない場合 ---> 画面クリア
            switch (ExecMode) {
            case 2: // 行追加
                setClearScreen();
                ExecMode = mode;
                IsHyoji = true;
                dispContents(0);
                break;
            case 3: // 検索
                setClearScreen();
                break;
            }
        } else {
            // 表示
            IsHyoji = true;
            scrIndex = dispMorethanOne();
        }

        isDispData = false;

        // Display and search move focus to the modify button when it is enabled, otherwise back to
        // the control that was used. Modify goes to the last filled row's date field, which
        // afterDispDataByModified may override.
        if (compo == btnHyoji || compo == tgbKensaku) {
            if (!btnKoushin.isEnabled()) {
                jc = compo;
            } else {
                jc = btnKoushin;
            }
        } else if (compo == btnKoushin) {
            jc = txtdendt[scrIndex];
        }
        return jc;
    } // private JComponent dispData ends.

    private boolean isKensaku() {
        // True only if DetailsSelInfo holds a condition other than a date, so the date element
        // kept in step with the header does not count as a search by itself.
        if (DetailsSelInfo == null) {
            return false;
        }
        int cnt = DetailsSelInfo.SelElements.size();
        for (int i = 0; i < cnt; i++) {
            CSelElement se = (CSelElement) DetailsSelInfo.SelElements.get(i);
            if (se.SelType == CSelElement.SEL_DATE) continue;
            return true;
        }
        return false;
    }

    //----------------------------------------------
    // 月ボタン押下時の期間設定
    //----------------------------------------------
    private JComponent setGetsuCurrent(Object src) {
        int month = 0;
        // Maps the button to an offset from 0 to 15: 0 to 11 are months of the current fiscal
        // year, and 12 to 15 are the next year's first four months.
        if (src == btnGetsu1) {
            month = 0;
        } else if (src == btnGetsu2) {
            month = 1;
        } else if (src == btnGetsu3) {
            month = 2;
        } else if (src == btnGetsu4) {
            month = 3;
        } else if (src == btnGetsu5) {
            month = 4;
        } else if (src == btnGetsu6) {
            month = 5;
        } else if (src == btnGetsu7) {
            month = 6;
        } else if (src == btnGetsu8) {
            month = 7;
        } else if (src == btnGetsu9) {
            month = 8;
        } else if (src == btnGetsu10) {
            month = 9;
        } else if (src == btnGetsu11) {
            month = 10;
        } else if (src == btnGetsu12) {
            month = 11;
        } else if (src == btnGetsu21) {
            month = 12;
        } else if (src == btnGetsu22) {
            month = 13;
        } else if (src == btnGetsu23) {
            month = 14;
        } else if (src == btnGetsu24) {
            month = 15;
        }

        CAcNendo crntNdo2 = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
        CAcNendo nextNdo = CAcNendoInfo.getAcNendoInfo().getAcNendo(crntNdo2.getKiNo() + 1);

        // Shift 押下時は年度をまたぐ範囲指定をしない
        if (IsShiftPressed && HeaderSttDate != null) {
            // With Shift, a range that starts in the current year cannot be extended into the next
            // year's buttons, and one that starts in the next year cannot reach back; the button
            // keeps focus.
            CAcNendo nendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);
            if (nendo.KiNo == crntNdo2.KiNo && month >= 12) {
                return (JComponent) src;
            }
            if (nendo.KiNo == nextNdo.KiNo && month < 12) {
                return (JComponent) src;
            }
        }

        // The returned field is the start date, unless a Shift extension moved the end date.
        CAcText cmp = txtSttdendt;
        
        CDateRec date1, date2;
        // getGatsudo takes a 1-based position in the year: btnGetsu3 (offset 2) asks for position
        // 3, and btnGetsu22 (offset 13) asks for the next year's position 2. The range becomes
        // that month's getGesho to getGetsumatsu.
        if (month < 12) {
            int ogetsudo = crntNdo2.getGatsudo(month + 1);
            date1 = crntNdo2.getGesho(ogetsudo);
            date2 = crntNdo2.getGetsumatsu(ogetsudo);
        } else {
            int ngetsudo = nextNdo.getGatsudo(month - 12 + 1);
            date1 = nextNdo.getGesho(ngetsudo);
            date2 = nextNdo.getGetsumatsu(ngetsudo);
        }

        if (IsShiftPressed) {
            // Shift extends the range to include the month. A month strictly inside the current
            // range narrows the range to that month; otherwise the start moves earlier or the end
            // later as needed. Without Shift the range simply becomes the month.
            if (HeaderSttDate != null && HeaderEndDate != null
                    && HeaderSttDate.compareTo(date1) < 0 && HeaderEndDate.compareTo(date2) > 0) {
                HeaderSttDate = date1;
                HeaderEndDate = date2;
            } else {
                if (HeaderSttDate == null) {
                    HeaderSttDate = date1;
                } else if (HeaderSttDate.compareTo(date1) > 0) {
                    HeaderSttDate = date1;
                }
    
                if (HeaderEndDate == null) {
                    HeaderEndDate = date2;
                    cmp = txtEnddendt;
                } else if (HeaderEndDate.compareTo(date2) < 0) {
                    HeaderEndDate = date2;
                    cmp = txtEnddendt;
                }
            }
        } else {
            HeaderSttDate = date1;
            HeaderEndDate = date2;
        }

        // The header fields and MyArray's year are updated from the new range.
        txtSttdendt.setText(HeaderSttDate.format());
        txtEnddendt.setText(HeaderEndDate.format());

        setInfoOfAcNendo(true);

        return cmp;

    }

    private void setHeadGatsudoLiteral() {
        String          wkstr       = null;
        boolean         visible     = false;
        int             wkmonth     = 0;

        // For each button, position k of the fiscal year gives a month number. getGetsuMeisho
        // returns an empty caption outside 1 to 12, which hides the button. The caption colour
        // shows whether the month's first day passes checkDenDate.
        wkmonth = CurrentNendo.getGatsudo(1);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu1.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu1.setVisible(visible);
        Getsudos[1] = wkmonth;
        GetsudosBtn[1] = btnGetsu1;
        btnGetsu1.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(2);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu2.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu2.setVisible(visible);
        Getsudos[2] = wkmonth;
        GetsudosBtn[2] = btnGetsu2;
        btnGetsu2.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(3);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu3.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu3.setVisible(visible);
        Getsudos[3] = wkmonth;
        GetsudosBtn[3] = btnGetsu3;
        btnGetsu3.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(4);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu4.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu4.setVisible(visible);
        Getsudos[4] = wkmonth;
        GetsudosBtn[4] = btnGetsu4;
        btnGetsu4.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(5);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu5.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu5.setVisible(visible);
        Getsudos[5] = wkmonth;
        GetsudosBtn[5] = btnGetsu5;
        btnGetsu5.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(6);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu6.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu6.setVisible(visible);
        Getsudos[6] = wkmonth;
        GetsudosBtn[6] = btnGetsu6;
        btnGetsu6.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(7);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu7.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu7.setVisible(visible);
        Getsudos[7] = wkmonth;
        GetsudosBtn[7] = btnGetsu7;
        btnGetsu7.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(8);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu8.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu8.setVisible(visible);
        Getsudos[8] = wkmonth;
        GetsudosBtn[8] = btnGetsu8;
        btnGetsu8.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(9);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu9.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu9.setVisible(visible);
        Getsudos[9] = wkmonth;
        GetsudosBtn[9] = btnGetsu9;
        btnGetsu9.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(10);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu10.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu10.setVisible(visible);
        Getsudos[10] = wkmonth;
        GetsudosBtn[10] = btnGetsu10;
        btnGetsu10.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(11);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu11.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu11.setVisible(visible);
        Getsudos[11] = wkmonth;
        GetsudosBtn[11] = btnGetsu11;
        btnGetsu11.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(12);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu12.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu12.setVisible(visible);
        Getsudos[12] = wkmonth;
        GetsudosBtn[12] = btnGetsu12;
        btnGetsu12.setForeground(getGetsuBtnColor(true,wkmonth));

        //翌年度の4ヶ月分
        wkmonth = NextNendo.getGatsudo(1);
        // The next year's first four positions go to btnGetsu21 to btnGetsu24 and to slots 13 to
        // 16.
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu21.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu21.setVisible(visible);
        Getsudos[13] = wkmonth;
        GetsudosBtn[13] = btnGetsu21;
        btnGetsu21.setForeground(getGetsuBtnColor(false,wkmonth));

        wkmonth = NextNendo.getGatsudo(2);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu22.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu22.setVisible(visible);
        Getsudos[14] = wkmonth;
        GetsudosBtn[14] = btnGetsu22;
        btnGetsu22.setForeground(getGetsuBtnColor(false,wkmonth));

        wkmonth = NextNendo.getGatsudo(3);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu23.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu23.setVisible(visible);
        Getsudos[15] = wkmonth;
        GetsudosBtn[15] = btnGetsu23;
        btnGetsu23.setForeground(getGetsuBtnColor(false,wkmonth));

        wkmonth = NextNendo.getGatsudo(4);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu24.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu24.setVisible(visible);
        Getsudos[16] = wkmonth;
        GetsudosBtn[16] = btnGetsu24;
        btnGetsu24.setForeground(getGetsuBtnColor(false,wkmonth));
    }


    /**
     * 処理日の月にあたる年月ボタンにフォーカス設定する
     *　Getsudos の 1〜12   : 当年度の月
     *　Getsudos の 13〜16  : 翌年度の月
     */
    private void setFocusGatsudoBtn(){
        CDateRec shoriGesho = null;
        CAcButton focusgetsu = btnGetsu1;
        int     shoriGatsudo   = 0;
        boolean founded     = false;
        int     i           = 0;

        // The processing date's month position is looked up in the current year first; a negative
        // value means the date lies outside it.
        shoriGesho = NendoInfo.getShoribi();                        //処理日
        shoriGatsudo  = CurrentNendo.getGatsudo( shoriGesho );        //処理日の月
        if (shoriGatsudo >= 0 ) {
            for(i=1 ; i < Getsudos.length; i++ ){
                if (Getsudos[i] == shoriGatsudo) {
                    focusgetsu  = GetsudosBtn[i];
                    break;
                }
            }
        } else {
            //処理日が当年度にない場合は翌年度の月から探す。
            shoriGatsudo = NextNendo.getGatsudo( shoriGesho );
            // Outside both years: a date before the current year's start picks btnGetsu1, any
            // other date picks btnGetsu24.
            if (shoriGatsudo < 0) {
                //処理日が翌年度にもない場合
                //処理日が期首より前なら最初の月、それ以外は最後の月にする。
                if( shoriGesho.compareTo( CurrentNendo.getKishu() ) < 0 ){
                    //最初
                    focusgetsu  = btnGetsu1;
                } else {
                    //最後
                    focusgetsu  = btnGetsu24;
                }
            } else {
                // Only the next year's four buttons are searched; a later month falls back to
                // btnGetsu24.
                founded = false;

                for (i = 1; i < 5  && !founded; i++) {
                    if (Getsudos[12+i] == shoriGatsudo) {
                        focusgetsu  = GetsudosBtn[12+i];
                        founded = true;
                    }
                }
                if(!founded){
                    focusgetsu  = btnGetsu24;          //翌年度の表示月にない場合は最後の月
                }
            }
        }
        focusgetsu.requestFocus();
    }

    /**
     * 年月選択ボタンの表示色を返す。
     * @param isCurrent 対象会計年度のボタンかどうか
     * @param tgtmonth 表示対象になる月
     * @return 表示色
     */
    private Color getGetsuBtnColor(boolean isCurrent, int tgtmonth) {
        // Months whose first day passes NendoInfo.checkDenDate are drawn in the modify-mode
        // colour, others in the reference colour.
        if ( isCurrent ) {
            if( NendoInfo.checkDenDate( CurrentNendo.getGesho( tgtmonth ) ) == 0 ) {
                return CAcConstant.COLOR_MMODECHAR;
            } else {
                return CAcConstant.COLOR_RMODECHAR;
            }
        } else {
            if( NendoInfo.checkDenDate( NextNendo.getGesho( tgtmonth ) ) == 0 ) {
                return CAcConstant.COLOR_MMODECHAR;
            } else {
                return CAcConstant.COLOR_RMODECHAR;
            }
        }
    }


    /**
     * 引数の月の表示用の名称を返す。
     * @param month 対象になる月 1〜12 以外は空文字
     * @return 表示用の名称
     */
    private String  getGetsuMeisho(int month) {
        String wkstr    = "";
        // Only 1 to 12 get a caption; for example, 4 gives '4月'. Anything else stays empty.
        if (0 < month && 13 > month) {
            wkstr    = String.valueOf(month) + "月";
        }

        return wkstr;
    }

    /**
     * 入力が可能な年月範囲か判定する。
     *
     * @return  true/false      入力可能な年月/上記以外
     */
    private boolean isNyuryokuEnabled() {
        // Both header dates must exist and be valid. The range counts as enterable when either end
        // falls in NendoInfo.NyuryokuKano, so a range only partly inside still enables the modify
        // and append buttons.
        if (HeaderSttDate == null) {
            return false;
        }
        if (HeaderEndDate == null) {
            return false;
        }
        if (HeaderSttDate.checkDate() != 0) {
            return false;
        }
        if (HeaderEndDate.checkDate() != 0) {
            return false;
        }

        if (NendoInfo.NyuryokuKano.inRange(HeaderSttDate)) {
            return true;
        }
        if (NendoInfo.NyuryokuKano.inRange(HeaderEndDate)) {
            return true;
        }
        return false;
    }


    /**
     * 起票可能年月の場合、入力ボタンを有効にする。
     */
    private void setNyuryokuBtnEnabled() {
        // Modify and append are enabled together, on both buttons and menu items, from
        // isNyuryokuEnabled.
        boolean  nyuryokuOK = isNyuryokuEnabled();

        btnKoushin.setEnabled(nyuryokuOK);
        btnTsuika.setEnabled(nyuryokuOK);
        meiKoushin.setEnabled(nyuryokuOK);
        meiTsuika.setEnabled(nyuryokuOK);
    }




    /**
     *  ヘルプ用 HelpID値を取り出す
     *  @return ヘルプトピックID値
     */
    protected long getMyHelpTopic() {
        return  10010108L;
    }



    /**
     * EditAreaにフォーカスがある場合、手前の伝票行の内容を複写する。
     * "書き込み可モード"の場合に限る。
     */
    protected void CopyPreLine() {
        // 編集行のインデックスがわからなければ処理しない
        if (CurrentIndex < 0) {
            return;
        }

        //「書き込み可モード」以外は処理しない。
        if (!isModifiableMode()) {
            return;
        }

        //伝票が表示可能な伝票に閉じ込める
        int arrayNo = CurrentIndex + TopIndex[Bodysu];
        // The record must come after MyArray's first one, which has no predecessor, and must be
        // loaded. Otherwise modifyline stays null and nothing is copied.
        CDenpyoRecTanshiki modifyline = null;
        if (arrayNo > MyArray.getMinIndex()  &&  arrayNo <= MyArray.getMaxIndex()){
            //修正対象の伝票行を取得
            modifyline = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(arrayNo);
        }

        // Even a copy that changes nothing marks the frame modified and pushes the record back
        // before repainting.
        if (isLineModifiable(modifyline)
        && setPreLineItems(modifyline, (CDenpyoRecTanshiki)MyArray.getDenpyoRec(arrayNo - 1))) {
            //1つも変更されていなくても以降の処理を行う。とりあえず保存フラグセットはする。
            setModified(true);
            MyArray.update(arrayNo);

            //表示の更新
            dispContents(TopIndex[Bodysu]);
        }
        return;
    }


    /**
     * 対象の伝票行が複写対象として編集可能か否かのチェック
     * @param target 編集対処の伝票行
     * @return true：編集可能、 false：その手前の伝票行の内容をコピー出来ない
     */
    private boolean isLineModifiable(CDenpyoRecTanshiki target) {
        if (target == null) {
            return false;
        }

        if (!isModifiableMode()) {
            return false;
        }

        if (target.getStatus() == CAcRec.READ_ONLY) {
            // ステータスが 1 の伝票行は対象外
            return false;
        }

        return true;
    }


    /**
     * 伝票行の内容を複写する。
     * @param target 複写先の伝票行
     * @param original 複写元の伝票行
     * @return true：コピー出来た false：コピーできなかった
     */
    private boolean setPreLineItems(CDenpyoRecTanshiki target, CDenpyoRecTanshiki original) {
        // Copies the whole previous record; a blank or missing source gives false. The date and
        // both sides are cloned, set up and checked for the target's date. Sides whose accounts
        // have isShokuchi() true lose the account.
        if (original == null  ||  original.isBlank()) {
            return false;
        }

        //伝票日付をコピーする。
        if( original.DenDate != null ){
            target.DenDate = (CDateRec)original.DenDate.clone();
        }

        CDenpyoRecTanshiki dpt = target;
        CDenpyoRecTanshiki dpo = original;

        //仕訳明細行の精査用
        CDenpyoLine   dlt = (CDenpyoLine)dpt.Meisai.elementAt(0);
        CShiwake ksT = (CShiwake)((CDenpyoLine)dpo.Meisai.elementAt(0)).Karikata.clone();
        CShiwake ksK = (CShiwake)((CDenpyoLine)dpo.Meisai.elementAt(0)).Kashikata.clone();

        //参照情報をセットする。
        dlt.Karikata = ksT;                 //貸借のクローンを明細に代入
        dlt.Kashikata = ksK;

        //仕訳明細を精査する
        dlt.setup(dpt.DenDate);
        dlt.consistencyCheck(dpt.DenDate);

        if (dlt.Karikata.isShokuchi()) {
            dlt.Karikata.KamokuID = "";
            dlt.Karikata.Kamoku = null;
        }
        if (dlt.Kashikata.isShokuchi()) {
            dlt.Kashikata.KamokuID = "";
            dlt.Kashikata.Kamoku = null;
        }

        //簡易仕訳データとして、一度に全てを引き受ける。
        dpt.DenLine     = dlt;
        // The single-entry Shiwake is cloned from the source and takes its account from the
        // target's base side.
        dpt.TanshikiShiwake = (CShiwake)dpo.TanshikiShiwake.clone();

        CShiwake    karikata = dpt.DenLine.Karikata;
        CShiwake    kashikata = dpt.DenLine.Kashikata;
        CShiwake    tanshiki = dpt.TanshikiShiwake;

        if( dpt.isKarikataBase()){         //借方基準なら借方、それ以外は貸方の科目を単式仕訳に設定する。
            tanshiki.Kamoku = karikata.Kamoku;
            tanshiki.KamokuID = karikata.KamokuID;
        } else {
            tanshiki.Kamoku = kashikata.Kamoku;
            tanshiki.KamokuID = kashikata.KamokuID;
        }

        tanshiki.setup(dpt.DenDate);
        tanshiki.consistencyCheck(dpt.DenDate);

        // A NEW target gets its number, DenpyoCD and closing flag reset, so it still saves as a
        // new voucher; an existing record keeps its identity.
        if( dpt.getStatus() == CAcRec.NEW){
            dpt.DenNo = 0;
            dpt.DenpyoCD = -1;
            dpt.isKessan = false;
        }

        return true;
    }


    /**
     * 複写処理の対象となる編集モードの判定
     * @return true：複写処理を行う,  false：編集不可のモードのため出来ない
     */
    private boolean isModifiableMode() {
        return (ExecMode == MODE_MODIFY
             || ExecMode == MODE_NEW);
    }


    /**
     * 伝票日付を複写する。
     * @param event 複写操作を行った画面上の部分
     * @param target 複写先の伝票行
     * @param original 複写元の伝票行
     * @return true if 精査の対象
     */
    private boolean copyPretxtdendt(SyreLiaEvent event, CDenpyoRecTanshiki target,
                    CDenpyoRecTanshiki original) {

        String          wkstr;

        // Copies only into an editable, empty date field, and only from a dated source; typed text
        // is never overwritten.
        if (!txtdendt[event.Index].getAcEditable()) {
            return false;
        }
        wkstr = txtdendt[event.Index].getText();
        if( wkstr != null && CSjis.AcTrim(wkstr).length() > 0){
            return false;
        }

        //日付の複写は、元がnullを避ける。
        if( original.DenDate != null ){
            target.DenDate = (CDateRec)original.DenDate.clone();
            txtdendt[event.Index].setText(target.DenDate.format());
            return true;
        } else {
            return false;
        }

    }


    /**
     * 科目を複写する。
     * @param targetBox 複写先の入力エリア
     * @param targetShiwake 複写先の仕訳情報
     * @param originalShiwake 複写元の仕訳情報
     * @return true if 精査の対象
     */
    private boolean copyPretxtKamoku(CAcRefText targetBox, CShiwake targetShiwake,CShiwake originalShiwake) {
        String          wkstr       = null;

        // The target must be editable and empty, and the source must hold a value. Accounts with
        // isShokuchi() true are not copied.
        if (!targetBox.getAcEditable()){
            return false;
        }
        wkstr = targetBox.getText();
        if( wkstr != null && CSjis.AcTrim(wkstr).length() > 0){
            return false;
        }

        if( originalShiwake == null || originalShiwake.Kamoku == null ){
            return false;
        }
        if( originalShiwake.KamokuID == null || originalShiwake.KamokuID.length() <= 0 ){
            return false;
        }
        if( originalShiwake.isShokuchi() ){
            return false;                   //元が諸口はだめ。
        }
        targetShiwake.Kamoku = originalShiwake.Kamoku;
        targetShiwake.KamokuID = originalShiwake.KamokuID;

        targetBox.setText(targetShiwake.Kamoku.HyojiMeisho);
        targetBox.setRefRec(targetShiwake.Kamoku);
        return true;
    }


    /**
     * 補助科目を複写する。
     * @param targetBox 複写先の入力エリア
     * @param targetShiwake 複写先の仕訳情報
     * @param originalShiwake 複写元の仕訳情報
     * @return true if 精査の対象
     */
    private boolean copyPretxtHKamoku(CAcRefText targetBox, CShiwake targetShiwake,CShiwake originalShiwake) {
        String          wkstr       = null;

        if (!targetBox.getAcEditable()){
            return false;
        }
        wkstr = targetBox.getText();
        if( wkstr != null && CSjis.AcTrim(wkstr).length() > 0){
            return false;
        }

        if( originalShiwake == null || originalShiwake.Hojokamoku == null ){
            return false;
        }

        // A sub-account copies only when this side's account has sub-accounts and is the same
        // account as the source side's, for example both records using the same account.
        if( targetShiwake.Kamoku.hasHojokamoku()
                && targetShiwake.Kamoku.ID.equals(originalShiwake.Kamoku.ID)   ){
            targetShiwake.Hojokamoku = originalShiwake.Hojokamoku;
            targetShiwake.HojokamokuID = originalShiwake.HojokamokuID;
        } else {
            return false;
        }

        targetBox.setText(targetShiwake.Hojokamoku.HyojiMeisho);
        targetBox.setRefRec(targetShiwake.Hojokamoku);
        return true;

    }


    /**
     * 部門を複写する。
     * @param targetBox 複写先の入力エリア
     * @param targetShiwake 複写先の仕訳情報
     * @param originalShiwake 複写元の仕訳情報
     * @return true if 精査の対象
     */
    private boolean copyPretxtBumon(CAcRefText targetBox, CShiwake targetShiwake,CShiwake originalShiwake) {
        String          wkstr       = null;

        if (!targetBox.getAcEditable()){
            return false;
        }
        wkstr = targetBox.getText();
        if( wkstr != null && CSjis.AcTrim(wkstr).length() > 0){
            return false;
        }

        // A department copies whenever the source has one with a non-empty ID; checktxtBumon runs
        // on it afterwards.
        if( originalShiwake == null || originalShiwake.Bumon == null ){
            return false;
        }
        if( originalShiwake.BumonID == null || originalShiwake.BumonID.length() <= 0 ){
            return false;
        }
        targetShiwake.Bumon = originalShiwake.Bumon;
        targetShiwake.BumonID = originalShiwake.BumonID;

        targetBox.setText(targetShiwake.Bumon.HyojiMeisho);
        targetBox.setRefRec(targetShiwake.Bumon);
        return true;

    }


    /**
     * 取引先を複写する。
     * @param targetBox 複写先の入力エリア
     * @param targetShiwake 複写先の仕訳情報
     * @param originalShiwake 複写元の仕訳情報
     * @param dt 伝票日付
     * @return true if 精査の対象
     */
    private boolean copyPretxtTorihikisaki(CAcRefText targetBox, CShiwake targetShiwake, CShiwake originalShiwake , CDateRec dt) {
        // With balance management, the source partner copies only when this side's account and
        // sub-account take a partner and the partner is valid on dt. Without it, the source text
        // copies under the same account condition, with no record attached. The result says
        // whether anything was copied.
        String          wkstr       = null;
        boolean         hasTori     = false;

        //処理対象チェック
        if (!targetBox.getAcEditable()){
            return false;
        }
        wkstr = targetBox.getText();
        if( wkstr != null && CSjis.AcTrim(wkstr).length() > 0){
            return false;
        }

        //処理対象の取得
        if( originalShiwake == null ){
            return false;
        }


        //入力補助情報の取得
        boolean  tktorihiki = isTorihikiZanKanri();

        if( tktorihiki ){               //管理方法が残高取引方法か。
            if( originalShiwake.BzTorihiki == null || originalShiwake.BzTorihikiID == null || originalShiwake.BzTorihikiID.length() <= 0 ){
                hasTori = false;
            } else {
                if( targetShiwake.Kamoku == null || !hasTorihiki(targetShiwake.Kamoku , targetShiwake.Hojokamoku)    //対象の環境が取引入力出来ない。
                        || originalShiwake.BzTorihiki == null//原取引先がない
                        || !originalShiwake.BzTorihiki.inRange(dt)){
                    hasTori = false;
                } else {
                    hasTori = true;
                }
            }

            //取引の複写
            if( hasTori == true ){
                targetBox.setText(originalShiwake.BzTorihikiText);
                targetBox.setRefRec(originalShiwake.BzTorihiki);

                //取引情報の保存
                targetShiwake.BzTorihiki = originalShiwake.BzTorihiki;
                targetShiwake.BzTorihikiID = originalShiwake.BzTorihiki.ID;
                targetShiwake.BzTorihikiText = originalShiwake.BzTorihikiText;
            }

        } else {
            if( targetShiwake.Kamoku == null || !hasTorihiki(targetShiwake.Kamoku , targetShiwake.Hojokamoku)){
                hasTori = false;
            } else {
                hasTori = true;
            }

            //取引の複写
            if (hasTori == true) {
                targetBox.setText(originalShiwake.BzTorihikiText);
                targetBox.setRefRec(null);

                //取引情報の保存
                targetShiwake.BzTorihiki = null;
                targetShiwake.BzTorihikiID = "";
                targetShiwake.BzTorihikiText = originalShiwake.BzTorihikiText;
            }
        }

        return hasTori;
    }



    /**
     * 税区分を複写する。
     * @param targetBox 複写先の入力エリア
     * @param targetShiwake 複写先の仕訳情報
     * @param originalShiwake 複写元の仕訳情報
     * @return true if 精査の対象
     */
    private boolean copyPretxtZeikbn(CAcRefText targetBox, CShiwake targetShiwake,CShiwake originalShiwake) {
        String          wkstr       = null;

        // Copies the source's tax class when it has one with a non-empty ID and the target field
        // is editable and empty.
        if (!targetBox.getAcEditable()){
            return false;
        }
        wkstr = targetBox.getText();
        if( wkstr != null && CSjis.AcTrim(wkstr).length() > 0){
            return false;
        }

        if( originalShiwake == null || originalShiwake.ZeiKbn == null ){
            return false;
        }
        if( originalShiwake.ZeiKbnID == null || originalShiwake.ZeiKbnID.length() <= 0 ){
            return false;
        }
        targetShiwake.ZeiKbn = originalShiwake.ZeiKbn;
        targetShiwake.ZeiKbnID = originalShiwake.ZeiKbnID;

        targetBox.setText(targetShiwake.ZeiKbn.HyojiMeisho);
        targetBox.setRefRec(targetShiwake.ZeiKbn);
        return true;

    }

	// 摘要複写
	private boolean copyPretxtTekiyo(CAcRefText txtTekiyo, CShiwake unit, CShiwake shiwake) {
		// Copies the source's description text, ID and master record into an empty editable field.
		// Only a non-empty source text counts as something to copy.
		if (!txtTekiyo.getAcEditable()) {
			return false;
		}

		String text = txtTekiyo.getText();

		if (text == null || CSjis.AcTrim(text).length() <= 0) {
			if (shiwake != null && shiwake.TekiyoText != null && shiwake.TekiyoText.length() > 0) {
					unit.Tekiyo = shiwake.Tekiyo;
					unit.TekiyoID = shiwake.TekiyoID ;
					unit.TekiyoText = shiwake.TekiyoText;
					txtTekiyo.setText(unit.TekiyoText);
				if (unit.Tekiyo != null) {
					txtTekiyo.setRefRec(unit.Tekiyo);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Default tax-class ID. Without an account it is empty. Without a sub-account it is empty when
	 * the account has a tax class on the date, and the account's ZeiKbnID otherwise. With a
	 * sub-account it is the sub-account's getZeikbnID for the account, falling back to the
	 * account's ID when that is empty.
	 */
	private static String getDefZeikbnID(CKamokuRec drKmk, CHojokamokuRec drHkmk, CDateRec dendt) {
		String ret;
		if (drKmk == null) {
			ret = "";
		} else if (drHkmk == null) {
			ret = drKmk.hasZeikbn(dendt) ? "" : drKmk.ZeiKbnID;
		} else {
			ret = drHkmk.getZeikbnID(drKmk);
			if (ret == null || ret.equals("")) {
				ret = drKmk.ZeiKbnID;
			}
		}
		return ret;
	}

	/**
	 * ワイド画面モード用
	 * @see SyreLia.CSyreLiaFrm#isWidesize()
	 */
	protected boolean isWidesize() {
		return true;
	}

	
	/**
	 * The side's partner field is made editable, then cleared and locked again when the account
	 * and sub-account on screen do not take a partner. Clearing also empties the Shiwake's partner
	 * ID, record and text.
	 */
	private void checkClearBzTorihiki(SyreLiaEvent ev, boolean isKari, CShiwake unit, CShiwake shiwake) {
		CAcRefText	txtTorihiki = null;
		CAcRefText	txtKamoku = null;
		CAcRefText	txtHkamoku = null;
		CHojokamokuRec	drHojo = null;
		CKamokuRec		drKmk = null;
		if (isKari) {
			txtTorihiki = txtkaritorihiki[ev.Index];
			txtKamoku = txtkarikamoku[ev.Index];
			txtHkamoku = txtkarihkamoku[ev.Index];
		} else {
			txtTorihiki = txtkashitorihiki[ev.Index];
			txtKamoku = txtkashikamoku[ev.Index];
			txtHkamoku = txtkashihkamoku[ev.Index];
		}
		drKmk = (CKamokuRec)txtKamoku.getRefRec();
		drHojo = (CHojokamokuRec)txtHkamoku.getRefRec();
		txtTorihiki.setAcEditable(true);
		if (!hasTorihiki(drKmk, drHojo)) {
			txtTorihiki.setText("");
			txtTorihiki.setRefRec(null);
			unit.BzTorihikiID = "";
			unit.BzTorihiki = null;
			unit.BzTorihikiText = "";
			txtTorihiki.setAcEditable(false);
		}
	}

	
	private CRefRec getGatsudoRefRec(CDateRec date) {
		// The period list covering MeisaiKaishi to the end of NyuryokuKano is built once and
		// cached for the life of the frame.
		if (GatsudoArrayAll == null) {
			CDateRange Limit = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());
			GatsudoArrayAll = NendoInfo.getGatsudoArray(Limit, true);
		}
		// The date is found with indexOf; when no period matches, null is returned.
		int idx = GatsudoArrayAll.indexOf(date);
		CRefRec ret = null;
		if (idx >= 0) {
			ret = GatsudoArrayAll.get(idx);
		}
		return ret;
	}

	/************************************************
	 * 画面に表示されている行（選択された行）
	 * の伝票日付を日付に編集して返す。
	 */
	protected CDateRec getDateRecFromtxtDendt()
	{
		CDateRec ret = null;
		CAcNendoInfo.CGatudoRec Refrec = (CAcNendoInfo.CGatudoRec) txtdendt[CurrentIndex].getRefRec();
		// A row showing a period name carries a CGatudoRec, whose m_date is used; otherwise the
		// typed text is parsed, valid or not.
		if (Refrec != null) {
			ret = Refrec.m_date;
		} else {
			// 範囲外などの無効なデータは編集する
			ret = new CDateRec(txtdendt[CurrentIndex].getText());
		}
		return ret;
	}

	/*****************************************
	 * 次回モジュール起動時に復元するＸｍｌファイルの有無を調べる
	 * @return 対応するxmlファイルがあればその更新時刻
	 */
	public static CDateTime hasSavedXml(CLoginInfo loginfo) throws CAcException {
		// Returns the saved time of the rows stored under code 3, or null when there are none;
		// show() uses it to decide whether to offer a restore.
		return CDenpyoArray.getSavedXmlTime(loginfo, 3);
	}

	/******************************************
	 * 一時保存ファイルから入力復元する準備を行う。
	 * 一時保存されたデータがあれば読みこみと配列へのセットアップを行う。
	 * @return
	 * 	 0: 復元情報なし
	 *   1: 復元情報あり -- すべての伝票の状態が3
	 *   2: 復元情報あり -- 状態が3でない伝票を含む
	 *  -1: 読みこみエラー
	 */
	private int readyFukugen() {

		try {
			CDenpyoArray.CDenpyoRecTanshiki		drTanshiki;

			CDenpyoArray array = MyArray;
			// Element 0 is the header selection, element 1 is the detail selection when it is a
			// CSelInfo, and every other element is a record. An element 1 that is not a CSelInfo
			// is read as a record too.
			CXmlIO[] ios = (CXmlIO[])CDenpyoArray.readSavedXml(CLoginInfo.getLoginInfo(), 3);

			if (ios == null)	// 保存データなし
			{
				SavedSelInfo = null;
				SavedDetailsSelInfo = null;
				SavedDenpyoRecs = null;
				return 0;
			}
			Vector v = new Vector();
			boolean mustContinue = true;
			for (int i = 0; i < ios.length; i++)
			{
				if (i == 0) {
					SavedSelInfo = (CSelInfo)ios[i];
				}
				else if (i == 1 && (ios[i] instanceof CSelInfo)) {
					SavedDetailsSelInfo = (CSelInfo)ios[i];
				}
				else {
					drTanshiki = (CDenpyoArray.CDenpyoRecTanshiki)ios[i];
					// Each record's DenLine is pointed at its first Meisai line before setup().
					drTanshiki.DenLine    = (CDenpyoLine)drTanshiki.Meisai.get(0);
					drTanshiki.setup();
					v.add(drTanshiki);
					// One record that is not NEW is enough to return 2, which makes doFukugen
					// reload in modify mode instead of appending.
					if (drTanshiki.getStatus() != CAcRec.NEW) {
						mustContinue = false;
					}
				}
			}
			SavedDenpyoRecs = (CDenpyoArray.CDenpyoRecTanshiki[])v.toArray(new CDenpyoArray.CDenpyoRecTanshiki[v.size()]);
			return mustContinue ? 1 : 2;
		} catch (CAcException acexp) {
			CMsgBox.show(this, acexp);
			SavedSelInfo = null;
			SavedDetailsSelInfo = null;
			SavedDenpyoRecs = null;
			return -1;
		}
	}

	/******************************************
	 * 
	 * readyFukugen() を呼んでから呼ぶ。
	 * @param isTsuika
	 * @return	 0: 復元済み
	 * 			 1: 復元不能
	 */
	private int doFukugen(boolean isTsuika) {
		CDenpyoArray.CDenpyoRecTanshiki recTanshiki;

		// Restores the header range and the detail search, then returns 1 if the range is not
		// enterable. SelDateMode becomes day selection before the data step.
		setHeaderFromSelInfo((CSelInfo)SavedSelInfo);
		setHeaderFromDetailSelInfo((CSelInfo)SavedDetailsSelInfo);
		setNyuryokuBtnEnabled();
		if (!isNyuryokuEnabled()) {
			// 入力不能
			return 1;
		}
		SelDateMode = CSelDate.SEL_DAY;
		// All-NEW saves start an append session. Other saves reload the range in modify mode, so
		// the saved changes can be matched to loaded records by DenpyoCD.
		if (isTsuika) {
			btnTsuika_entered();
		} else {
			dispData(MODE_MODIFY, btnKoushin);
		}
		for (int i = 0; i < SavedDenpyoRecs.length; i++)
		{
			recTanshiki = SavedDenpyoRecs[i];
			switch (recTanshiki.getStatus()) {
			case CAcRec.NEW:
				{
					// A NEW record is inserted at the position getIndex gives for its date.
					int idx = MyArray.getIndex(recTanshiki.DenDate);
					MyArray.add(idx, recTanshiki);
				}
				break;
			case CAcRec.DELETE:
				{
					// DELETE removes the loaded record with the same DenpyoCD only if it is still
					// OLD. UPDATE copies the date, the Shiwake and both sides onto such a record.
					// Saved records with no loaded match are skipped.
					int idx = MyArray.getIndex(recTanshiki.DenpyoCD);
					CDenpyoRec drSaveRec;
					if (idx != Integer.MIN_VALUE) {
						drSaveRec = MyArray.getDenpyoRec(idx);
						if (drSaveRec != null
								&& drSaveRec.getStatus() == CAcRec.OLD) {
							MyArray.remove(idx);
						}
					}
				}
				break;
			case CAcRec.UPDATE:
				{
					int idx = MyArray.getIndex(recTanshiki.DenpyoCD);
					CDenpyoArray.CDenpyoRecTanshiki drSaveRec;
					if (idx != Integer.MIN_VALUE) {
						drSaveRec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(idx);
						if (drSaveRec != null
								&& drSaveRec.getStatus() == CAcRec.OLD) {
							// 伝票日付、仕訳情報のみ復元する。
							drSaveRec.DenDate = recTanshiki.DenDate;
							drSaveRec.TanshikiShiwake    = recTanshiki.TanshikiShiwake;
							drSaveRec.DenLine.Karikata  = recTanshiki.DenLine.Karikata;
							drSaveRec.DenLine.Kashikata  = recTanshiki.DenLine.Kashikata;
							MyArray.update(idx);
						}
					}
				}
				break;
			}
		}
		// The page is shown from the first record, and the frame is marked modified because the
		// restored rows are not yet stored.
		dispContents(MyArray.getMinIndex());
		setModified(true);
		return 0;
	}

	/**
	 * 抽出日付を持つselinfoオブジェクトからヘッダに日付をセットする
	 * @param selinfo ヘッダに表示したい抽出日付を持つselinfo
	 */
	protected void setHeaderFromSelInfo(CSelInfo selinfo) {
		// A null selection, or one without a date element, leaves the header unchanged.
		if (selinfo == null) {
			return;
		}
		CSelDate date = selinfo.getSelDate();
		if (date == null) {
			return;
		}
		txtSttdendt.setText(date.getStart().format());
		txtEnddendt.setText(date.getEnd().format());
		HeaderSttDate = date.getStart();
		HeaderEndDate = date.getEnd();
		setInfoOfAcNendo(true);
	}

	private void setHeaderFromDetailSelInfo(CSelInfo selinfo) {
		// The search toggle follows whether detail conditions were saved.
		if (selinfo == null) {
			DetailsSelInfo = null;
			tgbKensaku.setSelected(false);
		} else {
			DetailsSelInfo = selinfo;
			tgbKensaku.setSelected(true);
		}
	}

	public void setImeModeOfFields(CEntryCommonSetting setting) {
		// The debit and credit columns of each kind get the same IME mode number.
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
	 * 指定位置から前方向へ伝票をたどり、第２引数と同じ伝票コード・行番号の伝票を探す。
	 * 見つかれば {Integer.MAX_VALUE, 見つかった位置, 画面先頭とする位置}、
	 * 見つからなければ {最後にたどった位置, Integer.MAX_VALUE, Integer.MAX_VALUE} を返す。
	 * たどれる伝票が無ければnullを返す。
	 */
	private int[] searchforward(int from, CDenpyoArray.CDenpyoRecTanshiki target, boolean isCurrent) {
		// 訪問行から前方向へリストをたどって探す。
		CDenpyoArray.Position p = MyArray.getPosition(from);
		// getPrevious moves p one record back per call, starting from the position of from. With
		// isCurrent, the record at from itself is checked first.
		if (p != null) {
			boolean foundinline = false;
			CDenpyoArray.CDenpyoRecTanshiki recPosition = null;
			CDenpyoArray.CDenpyoRecTanshiki recForward = null;
			CDenpyoArray.CDenpyoRecTanshiki rec = null;
			boolean firstRec = false;
			while (true) {
				if (isCurrent && !firstRec) {
					// はじめに現在行もチェックするよ
					rec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(from);
					firstRec = true;
				}
				else {
					rec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getPrevious(p);
				}
				if (rec == null) {
					break;
				}
				if (rec.DenpyoCD == target.DenpyoCD
						&& rec.DenLine.GyoNo == target.DenLine.GyoNo)
				{
					// 同一の行。
					foundinline = true;
					recForward = rec;
					recPosition = rec;

					// On a match, p moves back further by the remembered screen row, so showing
					// from recPosition puts the record on that row. For example, a match at record
					// 40 with row 3 gives top 37; the walk stops early at the first record.
					if (mFocusedScrIndex > 0) {
						// フォーカス行の画面上の位置分だけさらに前へ戻る
						try {
							Thread.sleep(100L);
						} catch (Exception e) {
						}
						for (int i = 0; i < mFocusedScrIndex; i++) {
							rec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getPrevious(p);
							if (rec == null) {
								break;
							}
							recPosition = rec;
						}
					}
					break;
				}
				else {
					recForward = rec;
				}
			}
			// recForward is the last record examined, so a pass without a match reports where the
			// next pass should resume.
			if (recForward != null) {
				if (foundinline) {
					return new int[]{Integer.MAX_VALUE, MyArray.indexOf(recForward), MyArray.indexOf(recPosition)};
				}
				else {
					return new int[]{MyArray.indexOf(recForward), Integer.MAX_VALUE, Integer.MAX_VALUE};
				}
			}
		}
		return null;
	}

	// フォーカス位置の記録をクリア
	private void clearFocusedLine() {
		// Forgets the remembered focus, so the next modify reload keeps dispData's own focus
		// target.
		mFocusedTanshiki = null;
		mFocusedScrIndex = -1;
		mFocusedField = null;
	}

	private void beforeDispDataByModified() {
		// A focus is remembered only while data is shown. It is the record at myPreCurrentIndex
		// with that column, or the top record's date column when no body row was active before.
		if (IsHyoji) {
			if (myPreCurrentIndex >= 0) {
				mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(TopIndex[Bodysu] + myPreCurrentIndex);
				mFocusedScrIndex = myPreCurrentIndex;
				mFocusedField = myPreCurrentField;
			}
			else {
				mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(TopIndex[Bodysu]);
				mFocusedScrIndex = 0;
				mFocusedField = txtdendt;
			}
		}
		else {
			clearFocusedLine();
		}
	}

	private JComponent afterDispDataByModified(JComponent ret) {
		// mFocusedField holds a column array such as txtdendt, so after the page is shown from
		// mFocusingTopIndex the cast picks that column's field on the found row.
		if (IsHyoji) {
			if (mFocusingTopIndex != Integer.MAX_VALUE) {
				dispContents(mFocusingTopIndex);
				ret = ((JComponent[])mFocusedField)[mFocusingScrIndex];
			}
		}
		// Reset so the next reload starts without a found position.
		mFocusingTopIndex = Integer.MAX_VALUE;
		return ret;
	}
}
