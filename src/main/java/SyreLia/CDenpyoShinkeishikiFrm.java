/*
 * Single-line journal entry screen. A header date range drives dispData, which reads slips from
 * the server into MyArray and shows MaxMeisai of them per page, padding MyArray with blank records
 * so each screen row has a record behind it. Bottom row B, backed by record 1 of MyArrayBtm, takes
 * a new slip; ENTER in its summary moves the slip into the first blank body row and into row A
 * (record 0). Focus, confirm and ENTER events build reference popups, copy empty fields from the
 * row above, and validate each field into its record. F8 runs finalCheck and then MyArray.update,
 * and closing may save a draft that show() offers to restore.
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
import AcData.CDenpyoArray.CDenpyoRecTanshiki;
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
import AcData.CFusenRec;
import AcData.CKamokuGrpRec;
import AcData.CSelInfo;
import java.util.Arrays;
import java.util.Comparator;
import CmData.CSelDate;
import CmData.CSelElement;
import javax.swing.ImageIcon;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;
import CmData.CDateRange;
import CmData.CXmlIO;
import AcData.CShiwakeErrHenkan;
import java.awt.event.WindowEvent;
import CmData.CMyInfo;
import java.awt.Window;
import java.util.Vector;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

//***************************************
//CDenpyoShinkeishikiFrm
//伝票関連入力共通（単式形式）。
//***************************************
/**
 * Entry frame for slips with two record arrays: MyArray backs the upper detail rows and MyArrayBtm
 * backs the lower display area. The trade-partner fields choose their component type from
 * isTorihikiZanKanri() once, at construction, so a later change of that setting does not swap
 * them.
 *
 * Entry frame titled 仕訳入力(単一2). It has a date-range header, a scrolling middle list and a two-row
 * bottom entry area. The content pane and every sub-panel use a null layout, so all positions
 * below are absolute pixel bounds.
 *
 * <p>タイトル: 伝票入力新形式</p>
 * <p>説明: 伝票入力新形式　『伝票入力親クラス』からの派生</p>
 *
 * Entry frame where each row is a single-line voucher (CDenpyoRecTanshiki) held in MyArray. A
 * separate bottom B row is read from record 1 of MyArrayBtm.
 *
 * Entry form whose body shows up to MaxMeisai voucher rows from MyArray. A separate bottom area is
 * used to type a new voucher and append it to the body.
 *
 * Journal entry form with up to MaxMeisai detail rows plus one bottom input row. Each row field
 * kind is held in an array indexed by row, and the bottom row uses separate single fields, lists
 * and popups.
 *
 * <p>タイトル: CDenpyoShinkeishikiFrm</p>
 * <p>説明: 伝票入力（新形式）のFrame</p>
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm {

	// 画面内部data構造
	// 下段も含む
	private boolean InitFlg = false;

        // dispModeとして
        // 1:全貸借入力
        // 2:借方入力
        // 3:貸方入力
        // 4:借方+借貸枝番から貸方
        // 5:貸方＋借貸枝番から借方を使う
        // Common
        //伝票表データ格納用配列
        // 伝票配列
        protected CDenpyoArray MyArray; //画面に表示されている伝票のレコードを配列で保持
    //下側の表示用
    //個別処理用のクラス変数
    protected CDenpyoArray MyArrayBtm;

	//明細行数の制御
	/**
	 * The arrays below are sized from this value when the fields are initialised; changing it
	 * later does not resize them.
	 */
	// Constant Value
	//最大表示明細数
	protected int MaxMeisai = 10;
	private int InitialMeisai = 4;//初期時の明細数
        //伝票日付範囲の開始
        //検索条件
                  //★★★★★★★★
                  //＊＊＊　制御用フラグやインスタンスなど　＊＊＊//
        //伝票表ヘッダ行照会条件起票日付
        protected CDateRec HeaderSttDate; //アクセス制限範囲の開始
        //伝票日付範囲の終了
        protected CDateRec HeaderEndDate; //アクセス制限範囲の終了

  // 年度 Info
  //年度情報インスタンス
  // 固有変数
  protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo(); // ひとまずきめうち
	// Result of the last end-date check made by checkHeaderDate; setFirststate sets it true. ENTER
	// on the end-date field jumps to the display button only while this is true, so an end date
	// that failed its check keeps focus in the header.
	private boolean isOkEndDendt;
  
  //現在の例外部門
  protected String EX_PLBumonid = null;
	// Default departments read from MenuFrm by setExDefBumon: EX_PLBumonid comes from
	// getDefBumonID(true) and this one from getDefBumonID(false). setExBumon overwrites one of the
	// two, chosen by whether the given account is a PL-type account.
	protected String EX_BSBumonid = null;

  //明細行の照会条件
  protected CCmSelInfo DetailsSelInfo = null;
	// 今年度
	private CAcNendo CurrentNendo;					//処理年度
	// 翌年度
	private CAcNendo NextNendo;					//処理年度の次の年度
  //初期表示時、月ボタンを設定する為の変数配列
  private int    Getsudos[] = new int[17]; // 月
  //初期表示時、月ボタンを設定する為の変数配列
  private CAcButton GetsudosBtn[] = new CAcButton[17]; // ボタン
	/**
	 * Starts at -1 and is set to 30 only when a header date actually changes.
	 */
	//照会条件全体の起票日付モード
	private int SelDateMode = -1;//日付範囲入力でどのボタンが押されたか

	// Checked together with isTorihikiZanKanri() in jbInit. When both hold, each trade-partner
	// field built there (body row 0, row A and row B, debit and credit) gets
	// CBzTorihikisakiRec.getSonotaID() as its manual code.
	private boolean		IsSonotaManualTaio	= true;		//取引先残管理の場合のその他もマニュアルコード対応とする

	// Draft state loaded by readyFukugen: the slip records here, the header search condition and
	// the detail search condition below. doFukugen applies them. readyFukugen sets all three back
	// to null when no draft exists or reading fails.
	private CDenpyoArray.CDenpyoRecTanshiki[] SavedDenpyoRecs;
	private CCmSelInfo SavedSelInfo;
	private CCmSelInfo SavedDetailsSelInfo;
  
  
  
            //★★★★★★★★
            //＊＊＊　メニューボタン　＊＊＊//

  //伝票一件登録使用フラグ
  int IkkenTorokuFlg = 0;

    //表示モードの読み込み
    //定義体
    //  メニューフレーム
    //メニュー各種参照インスタンス
    // bodyline
    CPrineMexFrm MenuFrm = (CPrineMexFrm) (Object) CPrineMexFrm.getPrineMex();
	//伝票画面の表示モード
	//１・・・相手科目
	//２・・・相手科目（補助付き）
	//３・・・相手科目（補助付き）＋部門
	//４・・・相手科目（補助付き）＋取引先
	//５・・・相手科目（補助付き）＋部門＋取引先
	int mDspMode = readMyDspMode();

	// Focus to restore after a modify reread: the record that had focus, its screen row and the
	// field array it was in. beforeDispDataByModified fills these, and clearFocusedLine resets
	// them with the row set to -1.
	private CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;
	private int mFocusedScrIndex;
	private Object mFocusedField;
	// Result of the record search in dispData: the top index to show and the screen row of the
	// remembered record. Both stay Integer.MAX_VALUE when the record was not found, and
	// afterDispDataByModified resets the top index after using it.
	private int mFocusingTopIndex;
	private int mFocusingScrIndex;
	// フォーカス移動前のカレント位置
	private int myPreCurrentIndex = -1;
	// Focus position before the last accepted focus change, saved by onFocusGetShori. A reread
	// started from the modify button therefore still knows which row and column were focused
	// before the button was.
	private Object myPreCurrentField = null;

	// Set false when a read starts and true by the MyArray listener's onClosed. The focus search
	// loop in dispData stops waiting once this is true and its backward walk has reached the first
	// record.
	private boolean isReadEnded = false;

	JPanel contentPane;
	JMenuBar jMenuBar1 = new JMenuBar();		//メニューバー
	Border border1;
	JMenu menFile = new JMenu();
  
  //各種メニューボタン
  //明細メニュー
  JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiDelete = new JMenuItem();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiRefresh = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiLineIns = new JMenuItem();
	JMenuItem meiLineDel = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiFusen = new JMenuItem();
	JMenuItem meiTeikei = new JMenuItem();
	JMenuItem meiTorokuDentemp = new JMenuItem();
	JMenuItem meiHyoji = new JMenuItem();
	JMenuItem meiKensaku = new JMenuItem();

  //=== ここから デザイン変数 ===//
  JMenuItem meiKoushin = new JMenuItem();
	JMenuItem meiTsuika = new JMenuItem();
	JMenu menIdo = new JMenu();
	JMenuItem meiMidasi = new JMenuItem();

		// 明細行用追加Component。
		JMenuItem meiFusenUp=new JMenuItem();
	JMenuItem meiFusenDown = new JMenuItem();
	JMenu menSettei = new JMenu();
	JMenuItem meiDefBumon = new JMenuItem();
	JMenu menHelp = new JMenu();
  
  //フッターメニュー
  JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();

	//画面日本語表示
	JLabel lblDendtMdl = new JLabel();
	JLabel lblDennoMdl = new JLabel();

  JLabel lblKariKamokuMdl = new JLabel();
	JLabel lblKariHkamokuMdl = new JLabel();
	JLabel lblKashiKamokuMdl = new JLabel();
	JLabel lblKashiHkamokuMdl = new JLabel();
	JLabel lblZeikbnMdl = new JLabel();
	JLabel lblKingakuMdl = new JLabel();
	JLabel lblZeigakuMdl = new JLabel();
	JLabel lblTekiyoMdl = new JLabel();

	JLabel lblKariBumonMdl = new JLabel();
	JLabel lblKashiBumonMdl = new JLabel();
	JLabel lblKariTorihikiMdl = new JLabel();
	JLabel lblKashiTorihikiMdl = new JLabel();

    // 借方貸方ボタン
    CAcToggleButton lblButtonKari = new CAcToggleButton();
	CAcToggleButton lblButtonKashi = new CAcToggleButton();

	JLabel lblDendt = new JLabel();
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
  
  
 
            //★★★★★★★★
            //＊＊＊　エディタ関連　＊＊＊//
            
  //ヘッダ部コンポーネント
  JLabel lblState = new JLabel();

	JLabel lblKariTorihiki = new JLabel();
	JLabel lblKashiTorihiki = new JLabel();
	JLabel lblDendtHani = new JLabel();
	JLabel lblKara = new JLabel();

	//パネル
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub();
	JPanel pnlMdlCaption = new JPanel();
	JPanel pnlBtmCaption = new JPanel();
	CFieldGroupSub pnlTop = new CFieldGroupSub();
	CFieldGroupSub pnlMdlIpt = new CFieldGroupSub();
	CFieldGroupSub pnlBtmIpt = new CFieldGroupSub();
		//伝票日付範囲
		// Header
		// 操作パネルの部品
		CAcText txtSttdendt=new CAcText();				// 初日(入力モード時でも表示専用)
	CAcText txtEnddendt = new CAcText();

	//月ボタン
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
		//付箋ボタン
		JButton btnFusenup=new CIMEButton();					// 付箋セットされた行を上方に検索する
		JButton btnFusendown=new CIMEButton();					// 付箋セットされた行を下方に検索する

	// 検索ボタン
	//検索ボタン
	CAcToggleButton tgbKensaku = new CAcToggleButton();

	//表示ボタン
	CAcButton btnHyoji = new CAcButton();

	//更新ボタン
	CAcButton btnKoushin = new CAcButton();

	//追加ボタン
	CAcButton btnTsuika = new CAcButton();

	//切替ボタン
	CAcButton btnKirikae = new CAcButton();

	//マウンスエリア
	// 下段(マスタ表示エリア)
	String txtareaMstData = "";
	// Master list area in the top panel. dispTextareaMst fills it while a row B reference field
	// has focus, onFocusLostShori empties it, and row B popups highlight the chosen entry in it.
	// txtareaMstData keeps the full text so the highlight can cut a window from it.
	JTextArea txtareaMst = new JTextArea();
	JScrollPane scrollpaneMstArea = new JScrollPane(txtareaMst);

	//付箋ボタン
	CAcButton btnFusen = new CAcButton();

		// 共通controls
		CFieldGroupEntry pnlFG=new CFieldGroupEntry();		// 入力専用FieldGroup

	//伝票番号
	CAcText txtDenno = new CAcText();
	//伝票日付
	CAcRefText txtDendt = new CAcRefText();
	//借方科目
	CAcRefText txtKariKamoku = new CAcRefText(true);
	//借方補助科目
	CAcRefText txtKariHkamoku = new CAcRefText();
	//借方部門
	CAcRefText txtKariBumon = new CAcRefText();
	//貸方科目
	CAcRefText txtKashiKamoku = new CAcRefText(true);
	//貸方補助科目
	CAcRefText txtKashiHkamoku = new CAcRefText();
	//貸方部門
	CAcRefText txtKashiBumon = new CAcRefText();
	//税区分
	CAcRefText txtZeikbn = new CAcRefText();
	//金額
	CAcKingakuText txtKingaku = new CAcKingakuText(14);
	//税額
	CAcKingakuText txtZeigaku = new CAcKingakuText(15);
	//摘要
	CAcTekiyoText txtTekiyo = new CAcTekiyoText(2);
	//借方取引先
	CAcRefText txtKariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	//貸方取引先
	CAcRefText txtKashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);

		//参照List
		// PopupLists
		CPopupRefSortList PopupListKamoku;
	// Body popups, rebuilt by onFocusGetShori each time a body reference field gains focus, so
	// they reflect the focused row's date, account and the user's departments at that moment.
	CPopupRefSortList PopupListHKamoku;
	CPopupRefSortList PopupListBumon;
	CPopupRefSortList PopupListBzTorihiki;
	CPopupRefSortList PopupListZeikbn;
	CPopupRefSortList PopupListTekiyo;

	//下部・残高B関連の参照List
	CActionPopupRefSortList PopupListKamokuBtmB;
	// Row B popups use the inner CActionPopupRefSortList, whose selection changes also highlight
	// the matching entry in the master list area.
	CActionPopupRefSortList PopupListHKamokuBtmB;
	CActionPopupRefSortList PopupListBumonBtmB;
	CActionPopupRefSortList PopupListBzTorihikiBtmB;
	CActionPopupRefSortList PopupListZeikbnBtmB;
	CActionPopupRefSortList PopupListTekiyoBtmB;
  //付箋ボタン配列
  // 付箋表示ボタン
  /**
   * Holds MaxMeisai slots, each null until assigned.
   */
  // 明細行の入力項目
  CAcButton[] btnfusen = new CAcButton[MaxMeisai];

        //伝票日付配列
        // 明細行用controls
        // 日付
        // Body
        //明細表示用編集部品配列
        // 明細エリアの部品
        CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
	//伝票番号配列
	CAcText[] txtdenno = new CAcText[MaxMeisai];
	// 借方科目
	//借方科目配列
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	// 借方補助科目
	//借方補助科目配列
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	// 借方部門
	//借方部門配列
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	// 貸方科目
	//貸方科目配列
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	// 貸方補助科目
	//貸方補助科目配列
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	// 貸方部門
	//貸方部門配列
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	// 消費税区分
	//税区分配列
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
	//金額配列
	CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
	//税額配列
	CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
	// 摘要。
	//摘要配列
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
  // 借方取引先配列
  /**
   * The element type is fixed once, when the form is built. With the CAcTekiyoText[] variant,
   * storing a plain CAcRefText into the array throws ArrayStoreException.
   */
  // Fixed when the form is built. The array is either CAcRefText[] or CAcTekiyoText[], and
  // storing a plain CAcRefText in the latter throws ArrayStoreException.
  /**
   * When isTorihikiZanKanri() is false, the array is really a CAcTekiyoText[] held as
   * CAcRefText[], so by Java array covariance, storing a plain CAcRefText in it throws
   */
  /**
   * The array's runtime type decides what it can hold. Without balance management by trading
   * partner, only CAcTekiyoText elements can be stored; any other CAcRefText throws
   */
  /**
   * The element type picked here is fixed for the frame's lifetime. When isTorihikiZanKanri() is
   * false the array's real type is CAcTekiyoText[], so storing a plain CAcRefText into it throws
   */
  CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	// 貸方取引先配列
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

  //下部・残高A関連
  //伝票日付
  CAcRefText txtDendtBtmA = new CAcRefText();
	//借方科目
	CAcRefText txtKariKamokuBtmA = new CAcRefText(true);
	//借方補助科目
	CAcRefText txtKariHkamokuBtmA = new CAcRefText();
	//借方部門
	CAcRefText txtKariBumonBtmA = new CAcRefText();
	//借方取引先
	CAcRefText txtKariTorihikiBtmA = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);

	//貸方科目
	CAcRefText txtKashiKamokuBtmA = new CAcRefText(true);
	//貸方補助科目
	CAcRefText txtKashiHkamokuBtmA = new CAcRefText();
	//貸方部門
	CAcRefText txtKashiBumonBtmA = new CAcRefText();
	//貸方取引先
	CAcRefText txtKashiTorihikiBtmA = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);

	//税区分
	CAcRefText txtZeikbnBtmA = new CAcRefText();
	//金額
	CAcKingakuText txtKingakuBtmA = new CAcKingakuText(14);
	//税額
	CAcKingakuText txtZeigakuBtmA = new CAcKingakuText(15);
	//摘要
	CAcTekiyoText txtTekiyoBtmA = new CAcTekiyoText(2);

  //下部・残高B関連
  //伝票日付
  // BODYB
  //定義体 下部表示行領域
  //最下行編集部品
  CAcRefText txtDendtBtmB = new CAcRefText();

		//借方科目
		// 下段の入力項目
		//
		// 伝票共通明細行用controls(取引修正)
		//
		CAcRefText txtKariKamokuBtmB=new CAcRefText(true);	// 借方科目(select)
	// 借方補助科目
	//借方補助科目
	CAcRefText txtKariHkamokuBtmB = new CAcRefText();
	// 借方部門
	//借方部門
	CAcRefText txtKariBumonBtmB = new CAcRefText();
  //借方取引先
  // 借方取引先
  CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);

	// 貸方科目
	//貸方科目
	CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
	// 貸方補助科目
	//貸方補助科目
	CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
	// 貸方部門
	//貸方部門
	CAcRefText txtKashiBumonBtmB = new CAcRefText();
	// 貸方取引先
	//貸方取引先
	CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);

	// 税区分
	//税区分
	CAcRefText txtZeikbnBtmB = new CAcRefText();
	//金額
	CAcKingakuText txtKingakuBtmB = new CAcKingakuText(14);
	//税額
	CAcKingakuText txtZeigakuBtmB = new CAcKingakuText(15);
		//摘要
		CAcRefText txtTekiyoBtmB2=new CAcRefText();	// 摘要に付加するコード
		// Row B summary text. txtTekiyoBtmB2 beside it takes a summary code; on ENTER the code
		// field's text is appended here and the code field is cleared, so several codes can be
		// chained into one summary.
		CAcTekiyoText txtTekiyoBtmB=new CAcTekiyoText(2);		// 摘要

  
  //画面右のスクロールバー
  JScrollBar jScrollBar1 = new JScrollBar();

    //List
    // 参照配列
    //   科目
    CRefArray KamokuArray = new CRefArray();
	// Reference lists for the body. The sub-account, department and partner lists are replaced on
	// each focus because they depend on the row's account, date and the user's department rights.
	CRefArray HKamokuArray = new CRefArray();
	CRefArray BumonArray = new CRefArray();
	CRefArray BzTorihikiArray = new CRefArray();

    //   税区分
    // 税区分のリスト
    CRefArray ZeikbnArray = new CRefArray();


    //   摘要
    CRefArray       TekiyoArray = new CRefArray();   //通常のデータ（摘要マスタなど） 

	//下部・残高B関連
	//下部表示用配列
//定義体 下部表示行領域
	CRefArray KamokuArrayBtmB = new CRefArray();
	// Row B counterparts of the body lists, loaded and replaced the same way for row B's own
	// fields and popups.
	CRefArray HKamokuArrayBtmB = new CRefArray();
	CRefArray BumonArrayBtmB = new CRefArray();
	CRefArray BzTorihikiArrayBtmB = new CRefArray();
	CRefArray ZeikbnArrayBtmB = new CRefArray();
    CRefArray       TekiyoArrayBtmB = new CRefArray();   //for Btm B

	//テンプレート処理用オブジェクト
	Object DenpyoTemplateJokenObject = null;

	// Initialised true. While set, a successful registration deletes the saved draft and show()
	// offers to restore one; assureOverWrite asks before overwriting a draft only when it is
	// false.
	private boolean UpFromMenu = true;//メニューから立ち上がったかのフラグ

	CDenpyoArray.CDenpyoRecTanshiki mDenpyoRecBtmB_BK;//残高（Ｂ）の表示対象となるＲｅｃのコピー

	// Number of records readMyArrayfromSvr reported for the last dispData call. Below 1 the screen
	// is cleared instead of listing records.
	int cntRead;

	// Template master detail frame opened by Shift+F6 and the link that shows it. The link is null
	// while no frame is open, and a request made while one is showing is ignored.
	private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
	private CFrameLink mDenpyoTemplateMstFrameLink;
	CAcNendo selKensakuNendo = null;
	// Re-entry guard for dispData, set on entry and cleared on each return path, so a second
	// request while one is running just returns the current component.
	boolean isDispData = false;;

	// Lazy cache of the month records from MeisaiKaishi to the end of NyuryokuKano, built on first
	// use by getGatsudoRefRec and kept for the frame's lifetime.
	private CRefArray GatsudoArrayAll = null;

	/**コンストラクタ*/
	public CDenpyoShinkeishikiFrm() throws CAcInstanceException {
		// InitFlg records whether MyArray.initializeDenpyo has run. It stays false until the first
		// read or dispose, and each of those runs the initialization only if it has not happened
		// yet.
		InitFlg = false;

		try{
			// Both arrays are built for this frame's program ID in single-line mode. The thread
			// listener is attached before any read, so the scroll bar follows records as they
			// arrive.
			MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
			MyArray.setIsTanshiki(true);
			myArrayListenerShori();
			// IsMyArray marks that this frame owns MyArray and must terminate it, in dispose or
			// finalize, exactly once.
			IsMyArray = true;
			//下側の表示用データセット配列
			MyArrayBtm = new CDenpyoArray(COperationInfo.getPgID(this));
			MyArrayBtm.setIsTanshiki(true);
		}catch(CAcException e)
		{
			throw new CAcInstanceException(e);
		}

		//ウィンドウイベント対応
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		//初期化
		try {
			// jbInit builds and places all components; pnlFG.setup runs only after it, once every
			// field is inside pnlFG.
			jbInit();
			pnlFG.setup();
		}catch (CAcException e) {
			throw new CAcInstanceException(e);
		}
		catch (Exception e) {
			// Exceptions other than CAcException are only printed, so the frame is still
			// constructed even if jbInit stopped partway.
			e.printStackTrace();
		}
	}

	/**
	 * Component initialization.
	 *
	 * @throws java.lang.Exception
	 */
	protected void jbInit() throws Exception
	{

 		// Base size plus the extendstoW1024 and extendstoH768 growth values; the same additions
 		// widen the panels and the body height so the layout grows with the frame.
 		setSize(new Dimension(800 + extendstoW1024, 625 + extendstoH768));
		contentPane = (JPanel) getContentPane();
		contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
		// Null layout: every component below is placed with setBounds, and setVisibleByMode later
		// moves and resizes body columns with setLocation and setSize.
		contentPane.setLayout(null);
		pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 625 + extendstoH768));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(false);
		pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHdFGSub.setBounds(new Rectangle(0, 38, 700 + extendstoW1024, 50));
		pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setOpaque(false);
		pnlHdFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
		// The note search panel starts one pixel right of the header panel, whose width is 700 +
		// extendstoW1024, and holds the up and down note search buttons.
		pnlHdFusenFGSub.setBounds(new Rectangle(701 + extendstoW1024, 38, 94, 48));
		pnlHdFusenFGSub.setLayout(null);
		pnlHdFusenFGSub.setOpaque(false);
		border1 = BorderFactory.createLineBorder(Color.black, 1);
		this.setJMenuBar(jMenuBar1);
		jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
		menFile.setText("ファイル(F)");
		menFile.setMnemonic('F');
		menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiToroku.setText("登録(S)");
		meiToroku.setMnemonic('S');
		meiToroku.setBackground(CAcConstantChobo.COLOR_PNL1);
		// Accelerators set in this method: Ctrl+S register, Ctrl+P print, Ctrl+R refresh masters,
		// Ctrl+C, Ctrl+X and Ctrl+V for line copy, cut and paste, Ctrl+B and Ctrl+F for note
		// search up and down.
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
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
		meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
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
		meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK, false));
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
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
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
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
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
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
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
		meiFusenUp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK, false));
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
		meiFusenDown.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK, false));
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
		lblDendtHani.setText("日付範囲");
		lblDendtHani.setBounds(new Rectangle(4, 4, 70, 40));
		lblDendtHani.setBorder(BorderFactory.createLoweredBevelBorder());
		lblDendtHani.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendtHani.setOpaque(true);
		lblDendtHani.setBackground(CAcConstantChobo.COLOR_LBLB);
		lblDendtHani.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDendtHani.setForeground(Color.white);
		// Header layout inside pnlHdFGSub: the date-range label at x 4, twelve current-year month
		// buttons in two rows of six from x 75, four next-year buttons from x 371, then start
		// date, tilde, end date and state mark from x 475.
		txtSttdendt.setBounds(new Rectangle(475, 14, 70, 20));
		txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSttdendt.setFont(CAcConstant.FONT_CHAR);
		lblKara.setText("～");
		lblKara.setBounds(new Rectangle(545, 14, 25, 22));
		lblKara.setHorizontalAlignment(SwingConstants.CENTER);
		txtEnddendt.setBounds(new Rectangle(570, 14, 70, 20));
		txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEnddendt.setFont(CAcConstant.FONT_CHAR);
		lblState.setBounds(new Rectangle(643, 16, 20, 15));
		lblState.setHorizontalAlignment(SwingConstants.RIGHT);
		lblState.setOpaque(false);
		lblState.setFont(CAcConstant.FONT_BODYLITERAL);
		lblState.setForeground(Color.red);
		btnGetsu1.setBounds(new Rectangle(75, 4, 46, 20));
		btnGetsu1.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu1.setFont(CAcConstant.FONT_CHAR);
		btnGetsu1.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu1.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu2.setBounds(new Rectangle(121, 4, 46, 20));
		btnGetsu2.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu2.setFont(CAcConstant.FONT_CHAR);
		btnGetsu2.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu2.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu3.setBounds(new Rectangle(167, 4, 46, 20));
		btnGetsu3.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu3.setFont(CAcConstant.FONT_CHAR);
		btnGetsu3.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu3.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu4.setBounds(new Rectangle(213, 4, 46, 20));
		btnGetsu4.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu4.setFont(CAcConstant.FONT_CHAR);
		btnGetsu4.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu4.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu5.setBounds(new Rectangle(259, 4, 46, 20));
		btnGetsu5.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu5.setFont(CAcConstant.FONT_CHAR);
		btnGetsu5.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu5.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu6.setBounds(new Rectangle(305, 4, 46, 20));
		btnGetsu6.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu6.setFont(CAcConstant.FONT_CHAR);
		btnGetsu6.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu6.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu7.setBounds(new Rectangle(75, 24, 46, 20));
		btnGetsu7.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu7.setFont(CAcConstant.FONT_CHAR);
		btnGetsu7.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu7.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu8.setBounds(new Rectangle(121, 24, 46, 20));
		btnGetsu8.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu8.setFont(CAcConstant.FONT_CHAR);
		btnGetsu8.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu8.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu9.setBounds(new Rectangle(167, 24, 46, 20));
		btnGetsu9.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu9.setFont(CAcConstant.FONT_CHAR);
		btnGetsu9.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu9.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu10.setBounds(new Rectangle(213, 24, 46, 20));
		btnGetsu10.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu10.setFont(CAcConstant.FONT_CHAR);
		btnGetsu10.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu10.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu11.setBounds(new Rectangle(259, 24, 46, 20));
		btnGetsu11.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu11.setFont(CAcConstant.FONT_CHAR);
		btnGetsu11.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu11.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu12.setBounds(new Rectangle(305, 24, 46, 20));
		btnGetsu12.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu12.setFont(CAcConstant.FONT_CHAR);
		btnGetsu12.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu12.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu21.setBounds(new Rectangle(371, 4, 46, 20));
		btnGetsu21.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu21.setFont(CAcConstant.FONT_CHAR);
		btnGetsu21.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu21.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu22.setBounds(new Rectangle(417, 4, 46, 20));
		btnGetsu22.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu22.setFont(CAcConstant.FONT_CHAR);
		btnGetsu22.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu22.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu23.setBounds(new Rectangle(371, 24, 46, 20));
		btnGetsu23.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu23.setFont(CAcConstant.FONT_CHAR);
		btnGetsu23.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu23.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu24.setBounds(new Rectangle(417, 24, 46, 20));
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
		btnFusenup.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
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
		btnFusendown.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnFusendown_actionPerformed(e);
			}
		});
		btnHyoji.setText("表示");
		btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
		// The display, search, modify, add and switch buttons sit side by side between x 672 and
		// 918 of the header panel, each 41 pixels high.
		btnHyoji.setBounds(new Rectangle(672, 5, 45, 41));
		btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
		btnHyoji.setMargin(new Insets(2, 2, 2, 2));
		btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		tgbKensaku.setText("検索");
		tgbKensaku.setBounds(new Rectangle(717, 5, 45, 41));
		tgbKensaku.setBackground(CAcConstantChobo.COLOR_LBLA);
		tgbKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		tgbKensaku.setMargin(new Insets(1, 1, 1, 1));
		tgbKensaku.setForeground(Color.white);
		btnKoushin.setText("修正");
		btnKoushin.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKoushin.setBounds(new Rectangle(762, 5, 45, 41));
		btnKoushin.setBorder(BorderFactory.createRaisedBevelBorder());
		btnKoushin.setMargin(new Insets(2, 2, 2, 2));
		btnKoushin.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnKoushin.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		btnTsuika.setText("追加");
		btnTsuika.setFont(CAcConstant.FONT_BODYLITERAL);
		btnTsuika.setBounds(new Rectangle(807, 5, 45, 41));
		btnTsuika.setBorder(BorderFactory.createRaisedBevelBorder());
		btnTsuika.setMargin(new Insets(2, 2, 2, 2));
		btnTsuika.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnTsuika.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		btnKirikae.setText("表示切替");
		btnKirikae.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKirikae.setBounds(new Rectangle(863, 5, 55, 41));
		btnKirikae.setBorder(BorderFactory.createRaisedBevelBorder());
		btnKirikae.setMargin(new Insets(2, 2, 2, 2));
		btnKirikae.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnKirikae.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		pnlTop.setBounds(new Rectangle(0, 90, 800 + extendstoW1024, 125));
		pnlTop.setLayout(null);
		pnlTop.setBackground(CAcConstantChobo.COLOR_PNL2);
		txtareaMst.setLineWrap(true);
		txtareaMst.setFont(CAcConstant.FONT_CHAR_M);
		// The master list area fills the top panel; txtareaMst wraps lines, and dispTextareaMst
		// writes padded fixed columns into it.
		scrollpaneMstArea.setBounds(new Rectangle(23, 5, 766 + extendstoW1024, 104));
		pnlMdlCaption.setBounds(new Rectangle(0, 215, 800 + extendstoW1024, 21));
		pnlMdlCaption.setLayout(null);
		pnlMdlCaption.setBackground(CAcConstantChobo.COLOR_PNL2);
		lblDendtMdl.setText("日付");
		lblDendtMdl.setBounds(new Rectangle(23, 0, 70, 20));
		lblDendtMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendtMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblDendtMdl.setOpaque(true);
		lblDendtMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblDendtMdl.setForeground(Color.white);
		lblDendtMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDennoMdl.setText("伝票番号");
		lblDennoMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblDennoMdl.setBounds(new Rectangle(95, 0, 70, 20));
		lblDennoMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblDennoMdl.setOpaque(true);
		lblDennoMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblDennoMdl.setForeground(Color.white);
		lblDennoMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariKamokuMdl.setText("借方科目");
		lblKariKamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKamokuMdl.setBounds(new Rectangle(167, 0, 102, 20));
		lblKariKamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariKamokuMdl.setOpaque(true);
		lblKariKamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariKamokuMdl.setForeground(Color.white);
		lblKariKamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariHkamokuMdl.setText("補助");
		lblKariHkamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariHkamokuMdl.setBounds(new Rectangle(271, 0, 102, 20));
		lblKariHkamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariHkamokuMdl.setOpaque(true);
		lblKariHkamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariHkamokuMdl.setForeground(Color.white);
		lblKariHkamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiKamokuMdl.setText("貸方科目");
		lblKashiKamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiKamokuMdl.setBounds(new Rectangle(271, 0, 102, 20));
		lblKashiKamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiKamokuMdl.setOpaque(true);
		lblKashiKamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiKamokuMdl.setForeground(Color.white);
		lblKashiKamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiHkamokuMdl.setText("補助");
		lblKashiHkamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiHkamokuMdl.setBounds(new Rectangle(479, 0, 102, 20));
		lblKashiHkamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiHkamokuMdl.setOpaque(true);
		lblKashiHkamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiHkamokuMdl.setForeground(Color.white);
		lblKashiHkamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariBumonMdl.setText("部門");
		lblKariBumonMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariBumonMdl.setBounds(new Rectangle(271, 0, 102, 20));
		lblKariBumonMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariBumonMdl.setOpaque(true);
		lblKariBumonMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariBumonMdl.setForeground(Color.white);
		lblKariBumonMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiBumonMdl.setText("部門");
		lblKashiBumonMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiBumonMdl.setBounds(new Rectangle(479, 0, 102, 20));
		lblKashiBumonMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiBumonMdl.setOpaque(true);
		lblKashiBumonMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiBumonMdl.setForeground(Color.white);
		lblKashiBumonMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariTorihikiMdl.setText("取引先");
		lblKariTorihikiMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariTorihikiMdl.setBounds(new Rectangle(479, 0, 102, 20));
		lblKariTorihikiMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariTorihikiMdl.setOpaque(true);
		lblKariTorihikiMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariTorihikiMdl.setForeground(Color.white);
		lblKariTorihikiMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiTorihikiMdl.setText("取引先");
		lblKashiTorihikiMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiTorihikiMdl.setBounds(new Rectangle(479, 0, 102, 20));
		lblKashiTorihikiMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiTorihikiMdl.setOpaque(true);
		lblKashiTorihikiMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiTorihikiMdl.setForeground(Color.white);
		lblKashiTorihikiMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblZeikbnMdl.setText("税区分");
		lblZeikbnMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblZeikbnMdl.setBounds(new Rectangle(375, 0, 73, 20));
		lblZeikbnMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblZeikbnMdl.setOpaque(true);
		lblZeikbnMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblZeikbnMdl.setForeground(Color.white);
		lblZeikbnMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKingakuMdl.setText("金額");
		lblKingakuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKingakuMdl.setBounds(new Rectangle(450, 0, 99, 20));
		lblKingakuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKingakuMdl.setOpaque(true);
		lblKingakuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKingakuMdl.setForeground(Color.white);
		lblKingakuMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblZeigakuMdl.setText("消費税");
		lblZeigakuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblZeigakuMdl.setBounds(new Rectangle(551, 0, 99, 20));
		lblZeigakuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblZeigakuMdl.setOpaque(true);
		lblZeigakuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblZeigakuMdl.setForeground(Color.white);
		lblZeigakuMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTekiyoMdl.setText("摘要");
		lblTekiyoMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblTekiyoMdl.setBounds(new Rectangle(652, 0, 345, 20));
		lblTekiyoMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblTekiyoMdl.setOpaque(true);
		lblTekiyoMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblTekiyoMdl.setForeground(Color.white);
		lblTekiyoMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		// The body panel height grows with extendstoH768. Only row 0's fields are placed in this
		// method, at y 0; the row interval of 23 is given later through pnlFG.setBodyInterval.
		pnlMdlIpt.setBounds(new Rectangle(0, 236, 800 + extendstoW1024, 96 + extendstoH768));
		pnlMdlIpt.setLayout(null);
		pnlMdlIpt.setBackground(CAcConstantChobo.COLOR_PNL2);
		// Vertical scroll bar at the body's right edge. set() and the MyArray listener reset it to
		// value TopIndex[Bodysu], extent MaxMeisai and MyArray's first to last index, so one
		// scroll unit is one record.
		jScrollBar1.setBounds(new Rectangle(775 + extendstoW1024, 0, 16, 86 + extendstoH768));
		jScrollBar1.setVisibleAmount(MaxMeisai);
		jScrollBar1.setMinimum(0);
		jScrollBar1.setMaximum(MaxMeisai-1);
		jScrollBar1.setBlockIncrement(MaxMeisai);
		jScrollBar1.addAdjustmentListener(new AdjustmentListener()
		{
		  public void adjustmentValueChanged(AdjustmentEvent e)
		  {
		    // Each scroll change is handed to onScrollBarChanged in the base frame.
		    onScrollBarChanged(e);
		  }
		});

		btnFusen.setBounds(new Rectangle(4, 0, 19, 21));
		btnFusen.setBackground(Color.white);
		// Row 0 body fields: date at x 23 and slip number at 95, then the debit account at 167.
		// The x positions and widths of the columns after the debit account are recomputed by
		// setVisibleByMode for the display mode.
		txtDendt.setBounds(new Rectangle(23, 0, 70, 21));
		txtDendt.setHorizontalAlignment(SwingConstants.LEFT);
		txtDendt.setFont(CAcConstant.FONT_CHAR);
		txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
		txtDenno.setBounds(new Rectangle(95, 0, 70, 21));
		txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
		txtDenno.setFont(CAcConstant.FONT_NUM);
		txtDenno.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariKamoku.setBounds(new Rectangle(167, 0, 102, 21));
		txtKariKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariKamoku.setFont(CAcConstant.FONT_CHAR);
		txtKariKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariHkamoku.setBounds(new Rectangle(271, 0, 102, 21));
		txtKariHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariHkamoku.setFont(CAcConstant.FONT_CHAR);
		txtKariHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariBumon.setBounds(new Rectangle(271, 0, 102, 21));
		txtKariBumon.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariBumon.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariBumon.setFont(CAcConstant.FONT_CHAR);
		txtKariTorihiki.setBounds(new Rectangle(197, 0, 212, 21));
		txtKariTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariTorihiki.setFont(CAcConstant.FONT_CHAR);
		txtKariTorihiki.setMargin(CAcConstant.MARGIN_CHAR);

		//取引残管理の場合のSonotaManualCode(マニュアルコード)をセットします。
		if(IsSonotaManualTaio && isTorihikiZanKanri()) {
			// With balance management by partner, the getSonotaID partner is registered as this
			// field's manual code; the same is done below for the credit field and for rows A and
			// B.
			txtKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		txtKashiKamoku.setBounds(new Rectangle(271, 0, 102, 21));
		txtKashiKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiKamoku.setFont(CAcConstant.FONT_CHAR);
		txtKashiKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiHkamoku.setBounds(new Rectangle(479, 0, 102, 21));
		txtKashiHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiHkamoku.setFont(CAcConstant.FONT_CHAR);
		txtKashiHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiBumon.setBounds(new Rectangle(479, 0, 102, 21));
		txtKashiBumon.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiBumon.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiBumon.setFont(CAcConstant.FONT_CHAR);
		txtKashiTorihiki.setBounds(new Rectangle(513, 0, 212, 21));
		txtKashiTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiTorihiki.setFont(CAcConstant.FONT_CHAR);
		txtKashiTorihiki.setMargin(CAcConstant.MARGIN_CHAR);

		//取引残管理の場合のSonotaManualCode(マニュアルコード)をセットします。
		if(IsSonotaManualTaio && isTorihikiZanKanri()) {
			txtKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		txtZeikbn.setBounds(new Rectangle(375, 0, 73, 21));
		txtZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
		txtZeikbn.setFont(CAcConstant.FONT_CHAR);
		txtZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
		txtKingaku.setBounds(new Rectangle(450, 0, 99, 21));
		txtKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKingaku.setFont(CAcConstant.FONT_NUM);
		txtKingaku.setMargin(CAcConstant.MARGIN_NUM);
		txtZeigaku.setBounds(new Rectangle(551, 0, 99, 21));
		txtZeigaku.setHorizontalAlignment(SwingConstants.RIGHT);
		txtZeigaku.setFont(CAcConstant.FONT_NUM);
		txtZeigaku.setMargin(CAcConstant.MARGIN_NUM);
		txtTekiyo.setBounds(new Rectangle(652, 0, 345, 21));
		txtTekiyo.setHorizontalAlignment(SwingConstants.LEFT);
		txtTekiyo.setFont(CAcConstant.FONT_CHAR);
		txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
		// The bottom caption panel at y 473 holds the debit and credit toggles and the column
		// titles; rows A and B sit in pnlBtmIpt below it at y 545.
		pnlBtmCaption.setBounds(new Rectangle(0, 473, 800 + extendstoW1024, 72));
		pnlBtmCaption.setLayout(null);
		pnlBtmCaption.setBackground(CAcConstantChobo.COLOR_PNL2);
		lblButtonKari.setText("借方");
		lblButtonKari.setBounds(new Rectangle(103, 9, 296, 23));
		lblButtonKari.setHorizontalAlignment(SwingConstants.CENTER);
		lblButtonKari.setOpaque(true);
		lblButtonKari.setBackground(new Color(64, 177, 187));
		lblButtonKari.setForeground(Color.white);
		lblButtonKari.setFont(CAcConstant.FONT_BODYLITERAL);
		// Toggle that fixes row B's debit account. While selected, the account field is disabled,
		// and confirming row B's date copies the debit account from row A (see onConfirmShori).
		lblButtonKari.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CAcToggleButton btn = (CAcToggleButton)e.getSource();
				if (btn.isSelected()){
					//借方が空の仕訳は固定化しない
					CDenpyoArray.CDenpyoRecTanshiki shiwakeRec = ((CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0));
					// Row A is record 0 of MyArrayBtm. When its debit side is blank there is
					// nothing to copy, so the toggle is switched back off and nothing is fixed.
					if (!shiwakeRec.DenLine.Karikata.IsBlankShiwake()) {
						btn.setText("借方【固定】");
						txtKariKamokuBtmB.setEnabled(false);
						txtKariKamokuBtmB.setForeground(CAcConstant.COLOR_RMODECHAR);
						// Focus goes to row B's date, where confirming copies the fixed account.
						txtDendtBtmB.requestFocus();
					} else {
						btn.setSelected(false);
					}
				} else {
					// Unfixing re-enables the account field and restores the editable text color.
					btn.setText("借方");
					txtKariKamokuBtmB.setEnabled(true);
					txtKariKamokuBtmB.setForeground(CAcConstant.COLOR_MMODECHAR);
					txtDendtBtmB.requestFocus();
				}
			}
		});
		lblDendt.setText("日付");
		lblDendt.setBounds(new Rectangle(23, 31, 78, 20));
		lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendt.setBorder(BorderFactory.createLineBorder(Color.black));
		lblDendt.setOpaque(true);
		lblDendt.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblDendt.setForeground(Color.white);
		lblDendt.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariKamoku.setText("科目");
		lblKariKamoku.setBounds(new Rectangle(103, 31, 119, 20));
		lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKamoku.setBorder(border1);
		lblKariKamoku.setOpaque(true);
		lblKariKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariKamoku.setForeground(Color.white);
		lblKariKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariBumon.setText("部門");
		lblKariBumon.setBounds(new Rectangle(103, 50, 119, 20));
		lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariBumon.setBorder(border1);
		lblKariBumon.setOpaque(true);
		lblKariBumon.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariBumon.setForeground(Color.white);
		lblKariBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariHojoKamoku.setText("補助科目");
		lblKariHojoKamoku.setBounds(new Rectangle(222, 31, 177, 20));
		lblKariHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariHojoKamoku.setBorder(border1);
		lblKariHojoKamoku.setOpaque(true);
		lblKariHojoKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariHojoKamoku.setForeground(Color.white);
		lblKariHojoKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariTorihiki.setText("取引先");
		lblKariTorihiki.setBounds(new Rectangle(222, 50, 177, 20));
		lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariTorihiki.setBorder(border1);
		lblKariTorihiki.setOpaque(true);
		lblKariTorihiki.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariTorihiki.setForeground(Color.white);
		lblKariTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblButtonKashi.setText("貸方");
		lblButtonKashi.setBounds(new Rectangle(401, 9, 296, 23));
		lblButtonKashi.setHorizontalAlignment(SwingConstants.CENTER);
		lblButtonKashi.setOpaque(true);
		lblButtonKashi.setBackground(new Color(64, 177, 187));
		lblButtonKashi.setForeground(Color.white);
		lblButtonKashi.setFont(CAcConstant.FONT_BODYLITERAL);
		// Same behaviour as the debit toggle, for row B's credit account and row A's credit side.
		lblButtonKashi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CAcToggleButton btn = (CAcToggleButton)e.getSource();
				if (btn.isSelected()){
					//貸方が空の仕訳は固定化しない
					CDenpyoArray.CDenpyoRecTanshiki shiwakeRec = ((CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0));
					if (!shiwakeRec.DenLine.Kashikata.IsBlankShiwake()) {
						btn.setText("貸方【固定】");
						txtKashiKamokuBtmB.setEnabled(false);
						txtKashiKamokuBtmB.setForeground(CAcConstant.COLOR_RMODECHAR);
						txtDendtBtmB.requestFocus();
					} else {
						btn.setSelected(false);
					}
				} else {
					btn.setText("貸方");
					txtKashiKamokuBtmB.setEnabled(true);
					txtKashiKamokuBtmB.setForeground(CAcConstant.COLOR_MMODECHAR);
					txtDendtBtmB.requestFocus();
				}
			}
		});
		lblKashiKamoku.setText("科目");
		lblKashiKamoku.setBounds(new Rectangle(401, 31, 119, 20));
		lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiKamoku.setBorder(border1);
		lblKashiKamoku.setOpaque(true);
		lblKashiKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiKamoku.setForeground(Color.white);
		lblKashiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiBumon.setText("部門");
		lblKashiBumon.setBounds(new Rectangle(401, 50, 119, 20));
		lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiBumon.setBorder(border1);
		lblKashiBumon.setOpaque(true);
		lblKashiBumon.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiBumon.setForeground(Color.white);
		lblKashiBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiHojoKamoku.setText("補助科目");
		lblKashiHojoKamoku.setBounds(new Rectangle(520, 31, 177, 20));
		lblKashiHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiHojoKamoku.setBorder(border1);
		lblKashiHojoKamoku.setOpaque(true);
		lblKashiHojoKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiHojoKamoku.setForeground(Color.white);
		lblKashiHojoKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiTorihiki.setText("取引先");
		lblKashiTorihiki.setBounds(new Rectangle(520, 50, 177, 20));
		lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiTorihiki.setBorder(border1);
		lblKashiTorihiki.setOpaque(true);
		lblKashiTorihiki.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiTorihiki.setForeground(Color.white);
		lblKashiTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblZeikbn.setText("税区分");
		lblZeikbn.setBounds(new Rectangle(699, 31, 80, 20));
		lblZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		lblZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblZeikbn.setOpaque(true);
		lblZeikbn.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblZeikbn.setForeground(Color.white);
		lblZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKingaku.setText("金額");
		lblKingaku.setBounds(new Rectangle(779, 31, 109, 20));
		lblKingaku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKingaku.setBorder(border1);
		lblKingaku.setOpaque(true);
		lblKingaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKingaku.setForeground(Color.white);
		lblKingaku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblZeigaku.setText("消費税");
		lblZeigaku.setHorizontalAlignment(SwingConstants.CENTER);
		lblZeigaku.setBounds(new Rectangle(888, 31, 110, 20));
		lblZeigaku.setBorder(border1);
		lblZeigaku.setOpaque(true);
		lblZeigaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblZeigaku.setForeground(Color.white);
		lblZeigaku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTekiyo.setText("摘要");
		lblTekiyo.setBounds(new Rectangle(699, 50, 299, 20));
		lblTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblTekiyo.setOpaque(true);
		lblTekiyo.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblTekiyo.setForeground(Color.white);
		lblTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlBtmIpt.setBounds(new Rectangle(0, 545, 800 + extendstoW1024, 108));
		pnlBtmIpt.setLayout(null);
		pnlBtmIpt.setBackground(CAcConstantChobo.COLOR_PNL2);
		// Row A fields are display-only (setEditable(false), read-only color); they show record 0
		// of MyArrayBtm, the slip last moved from row B into the body.
		txtDendtBtmA.setBounds(new Rectangle(23, 0, 78, 23));
		txtDendtBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtDendtBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtDendtBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtDendtBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtDendtBtmA.setEditable(false);
		txtKariKamokuBtmA.setBounds(new Rectangle(103, 0, 119, 23));
		txtKariKamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariKamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKariKamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariKamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKariKamokuBtmA.setEditable(false);
		txtKariHkamokuBtmA.setBounds(new Rectangle(222, 0, 177, 23));
		txtKariHkamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariHkamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKariHkamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariHkamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKariHkamokuBtmA.setEditable(false);
		txtKariBumonBtmA.setBounds(new Rectangle(103, 23, 119, 23));
		txtKariBumonBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariBumonBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariBumonBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKariBumonBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKariBumonBtmA.setEditable(false);
		txtKariTorihikiBtmA.setBounds(new Rectangle(222, 23, 177, 23));
		txtKariTorihikiBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariTorihikiBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKariTorihikiBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariTorihikiBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKariTorihikiBtmA.setEditable(false);

		//取引残管理の場合のSonotaManualCode(マニュアルコード)をセットします。
		if(IsSonotaManualTaio && isTorihikiZanKanri()) {
			txtKariTorihikiBtmA.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		txtKashiKamokuBtmA.setBounds(new Rectangle(401, 0, 119, 23));
		txtKashiKamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiKamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiKamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiKamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKashiKamokuBtmA.setEditable(false);
		txtKashiHkamokuBtmA.setBounds(new Rectangle(520, 0, 177, 23));
		txtKashiHkamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiHkamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiHkamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiHkamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKashiHkamokuBtmA.setEditable(false);
		txtKashiBumonBtmA.setBounds(new Rectangle(401, 23, 119, 23));
		txtKashiBumonBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiBumonBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiBumonBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiBumonBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKashiBumonBtmA.setEditable(false);
		txtKashiTorihikiBtmA.setBounds(new Rectangle(520, 23, 177, 23));
		txtKashiTorihikiBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiTorihikiBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiTorihikiBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiTorihikiBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKashiTorihikiBtmA.setEditable(false);

		//取引残管理の場合のSonotaManualCode(マニュアルコード)をセットします。
		if(IsSonotaManualTaio && isTorihikiZanKanri()) {
			txtKashiTorihikiBtmA.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		txtZeikbnBtmA.setBounds(new Rectangle(699, 0, 80, 23));
		txtZeikbnBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtZeikbnBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtZeikbnBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtZeikbnBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtZeikbnBtmA.setEditable(false);
		txtKingakuBtmA.setBounds(new Rectangle(779, 0, 109, 23));
		txtKingakuBtmA.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKingakuBtmA.setFont(CAcConstant.FONT_NUM_M);
		txtKingakuBtmA.setMargin(CAcConstant.MARGIN_NUM);
		txtKingakuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKingakuBtmA.setEditable(false);
		txtZeigakuBtmA.setBounds(new Rectangle(888, 0, 110, 23));
		txtZeigakuBtmA.setHorizontalAlignment(SwingConstants.RIGHT);
		txtZeigakuBtmA.setFont(CAcConstant.FONT_NUM_M);
		txtZeigakuBtmA.setMargin(CAcConstant.MARGIN_NUM);
		txtZeigakuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtZeigakuBtmA.setEditable(false);
		txtTekiyoBtmA.setBounds(new Rectangle(699, 23, 299, 23));
		txtTekiyoBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtTekiyoBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtTekiyoBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtTekiyoBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtTekiyoBtmA.setEditable(false);
		// Row B fields start non-editable; dispLineBtmB makes them editable whenever ExecMode is
		// not MODE_REFERENCE.
		txtDendtBtmB.setBounds(new Rectangle(23, 48, 78, 23));
		txtDendtBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtDendtBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtDendtBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtDendtBtmB.setEditable(false);
		txtKariKamokuBtmB.setBounds(new Rectangle(103, 48, 119, 23));
		txtKariKamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariKamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKariKamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariKamokuBtmB.setEditable(false);
		txtKariHkamokuBtmB.setBounds(new Rectangle(222, 48, 177, 23));
		txtKariHkamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariHkamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKariHkamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariHkamokuBtmB.setEditable(false);
		txtKariBumonBtmB.setBounds(new Rectangle(103, 71, 119, 23));
		txtKariBumonBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariBumonBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariBumonBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKariBumonBtmB.setEditable(false);
		txtKariTorihikiBtmB.setBounds(new Rectangle(222, 71, 177, 23));
		txtKariTorihikiBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariTorihikiBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKariTorihikiBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariTorihikiBtmB.setEditable(false);

		//取引残管理の場合のSonotaManualCode(マニュアルコード)をセットします。
		if(IsSonotaManualTaio && isTorihikiZanKanri()) {
			txtKariTorihikiBtmB.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		txtKashiKamokuBtmB.setBounds(new Rectangle(401, 48, 119, 23));
		txtKashiKamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiKamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiKamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiKamokuBtmB.setEditable(false);
		txtKashiHkamokuBtmB.setBounds(new Rectangle(520, 48, 177, 23));
		txtKashiHkamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiHkamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiHkamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiHkamokuBtmB.setEditable(false);
		txtKashiBumonBtmB.setBounds(new Rectangle(401, 71, 119, 23));
		txtKashiBumonBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiBumonBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiBumonBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiBumonBtmB.setEditable(false);
		txtKashiTorihikiBtmB.setBounds(new Rectangle(520, 71, 177, 23));
		txtKashiTorihikiBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiTorihikiBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiTorihikiBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiTorihikiBtmB.setEditable(false);

		//取引残管理の場合のSonotaManualCode(マニュアルコード)をセットします。
		if(IsSonotaManualTaio && isTorihikiZanKanri()) {
			txtKashiTorihikiBtmB.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		txtZeikbnBtmB.setBounds(new Rectangle(699, 48, 80, 23));
		txtZeikbnBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtZeikbnBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtZeikbnBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtZeikbnBtmB.setEditable(false);
		txtKingakuBtmB.setBounds(new Rectangle(779, 48, 109, 23));
		txtKingakuBtmB.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKingakuBtmB.setFont(CAcConstant.FONT_NUM_M);
		txtKingakuBtmB.setMargin(CAcConstant.MARGIN_NUM);
		txtKingakuBtmB.setEditable(false);
		txtZeigakuBtmB.setBounds(new Rectangle(888, 48, 110, 23));
		txtZeigakuBtmB.setHorizontalAlignment(SwingConstants.RIGHT);
		txtZeigakuBtmB.setFont(CAcConstant.FONT_NUM_M);
		txtZeigakuBtmB.setMargin(CAcConstant.MARGIN_NUM);
		txtZeigakuBtmB.setEditable(false);
		// Summary code field placed before the summary text. Its popup lists summaries for row B's
		// accounts, and ENTER appends its text to txtTekiyoBtmB.
		txtTekiyoBtmB2.setBounds(new Rectangle(699, 71, 80, 23));
		txtTekiyoBtmB2.setHorizontalAlignment(SwingConstants.LEFT);
		txtTekiyoBtmB2.setFont(CAcConstant.FONT_CHAR_M);
		txtTekiyoBtmB2.setMargin(CAcConstant.MARGIN_CHAR);
		txtTekiyoBtmB2.setEditable(false);
		txtTekiyoBtmB.setBounds(new Rectangle(779, 71, 219, 23));
		txtTekiyoBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtTekiyoBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtTekiyoBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtTekiyoBtmB.setEditable(false);
		lblTitle.setText("仕訳入力(単一2)");
		this.setTitle("仕訳入力(単一2)");
		pnlFG.setBodyInterval(23);
		// addComponents must come before the calls below that pass row arrays (txtdenno, btnfusen,
		// txtdendt), because it stores the designed row-0 components in slot 0 of those arrays.
		setMaxKetasu();
		addComponents();
		//色の初期化
		pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1, 2, 0);
		pnlFG.setBackColor(txtdenno, Color.white, 2, 1); //グループ列の背景を白にします
		pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);
		// Reference lists are loaded once here; F6 summary registration refreshes TekiyoArray and
		// TekiyoArrayBtmB later.
		setRefArrays();
		pnlFG.setModeSensitive(true);
		// The slip-number column and note buttons are excluded from mode changes, so
		// pnlFG.changeMode leaves their state alone.
		pnlFG.setModeSensitive(txtdenno, false);
		pnlFG.setModeSensitive(btnfusen, false);

		setEntryFrmItems(pnlFG, MaxMeisai, 2, txtSttdendt, txtdendt);

		addListeners();
		HasPrintLink = true;
		pnlFunctionBtn.setLocation(pnlFunctionBtn.getX(), pnlFunctionBtn.getY() + 25);
	}

	/**
	 * <p>タイトル: 参照配列設定</p>
	 * <p>説明: 摘要参照配列は部門により参照可能なものに絞る</p>
	 * [引　数] なし
	 * [戻り値] なし
	 */
	protected void setRefArrays(){
        //参照配列の実体を作る

        //科目
        KamokuArray = CRefTables.getKamoku();
        //税区分
        ZeikbnArray = CRefTables.getZeiKbn();
        //摘要
        TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);	//部門制限

        //下部用
        KamokuArrayBtmB = CRefTables.getKamoku();
        // Row B gets its own list instances from CRefTables. The summary lists are narrowed by
        // canReferByBumon to what the user's departments (MySumBumonCDs) may refer to.
        ZeikbnArrayBtmB = CRefTables.getZeiKbn();
        TekiyoArrayBtmB = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);	//部門制限

	}


	/**
	 * 配列の各検索が終了したらスクロールバーの位置を設定
	 */
	private void myArrayListenerShori(){

		// Both callbacks reset the scroll bar to MyArray's current first and last index, so the
		// bar's range grows while records stream in.
		MyArray.addThreadListener(new IThreadListener(){
    		public void onRead(int rowCount){
        		jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
    		}
    		public void onClosed(CAcException ex){
        		// onClosed also ends the wait thread with the read's exception and sets
        		// isReadEnded, which lets the focus search loop in dispData finish.
        		jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
        		setEndThread(ex);
        		isReadEnded = true;
    		}
		});

	}

	/**
	 * <p>タイトル: 割付其の他コンポ付け替え</p>
	 * <p>説明: コンポーネントを加える</p>
	 * [引　数] なし
	 * [戻り値] なし
	 */
	protected void addComponents(){
		//レイアウト設定コンポーネント
	    contentPane.add(pnlFG, null);	//ヘッダ部+ボディ部

		//配列設定
		btnfusen[0] = btnFusen;
		// Slot 0 of each row array receives the designed component placed in jbInit, and the whole
		// arrays are then handed to pnlMdlIpt.add. The note button and slip number made
		// non-editable here are only changed by the program.
		txtdendt[0] = txtDendt;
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
		txtkaritorihiki[0] = txtKariTorihiki;
		txtkashitorihiki[0] = txtKashiTorihiki;

		//システムからしかいじってはいけない項目
		btnFusen.setAcEditable(false);
		txtDenno.setAcEditable(false);

        // Menu bar order: file, edit, move, settings, help; the items for each menu are added
        // below.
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

		//コンポーネントを貼付
		pnlFG.add(pnlHdFusenFGSub, null);
		pnlFG.add(pnlHdFGSub,null);
			//ヘッダ部
			pnlHdFGSub.add(btnGetsu1,null);
			pnlHdFGSub.add(btnGetsu2,null);
			pnlHdFGSub.add(btnGetsu3,null);
			pnlHdFGSub.add(btnGetsu4,null);
			pnlHdFGSub.add(btnGetsu5,null);
			pnlHdFGSub.add(btnGetsu6,null);
			pnlHdFGSub.add(btnGetsu7,null);
			pnlHdFGSub.add(btnGetsu8,null);
			pnlHdFGSub.add(btnGetsu9,null);
			pnlHdFGSub.add(btnGetsu10,null);
			pnlHdFGSub.add(btnGetsu11,null);
			pnlHdFGSub.add(btnGetsu12,null);

			pnlHdFGSub.add(btnGetsu21,null);
			pnlHdFGSub.add(btnGetsu22,null);
			pnlHdFGSub.add(btnGetsu23,null);
			pnlHdFGSub.add(btnGetsu24,null);

			pnlHdFGSub.add(txtSttdendt,null);
			pnlHdFGSub.add(txtEnddendt,null);

			pnlHdFGSub.add(btnHyoji,null);
			pnlHdFGSub.add(tgbKensaku,null);

			pnlHdFGSub.add(btnKoushin,null);
			pnlHdFGSub.add(btnTsuika,null);
			pnlHdFGSub.add(btnKirikae,null);

			pnlHdFGSub.add(lblDendtHani,null);
			pnlHdFGSub.add(lblKara,null);
			pnlHdFGSub.add(lblState,null);

			pnlHdFusenFGSub.add(btnFusenup,null);
			pnlHdFusenFGSub.add(btnFusendown,null);


		pnlFG.add(pnlTop,null);
			//検索部分
			pnlTop.add(scrollpaneMstArea,null);


		//ボディキャプションと項目部
		pnlFG.add(pnlMdlCaption,null);
		pnlFG.add(pnlMdlIpt,null);

		pnlMdlCaption.add(lblDendtMdl,null);
		pnlMdlCaption.add(lblDennoMdl,null);
		pnlMdlCaption.add(lblKariKamokuMdl,null);
		pnlMdlCaption.add(lblKashiKamokuMdl,null);
		pnlMdlCaption.add(lblKariHkamokuMdl,null);
		pnlMdlCaption.add(lblKashiHkamokuMdl,null);
		pnlMdlCaption.add(lblKariBumonMdl,null);
		pnlMdlCaption.add(lblKashiBumonMdl,null);
		pnlMdlCaption.add(lblKariTorihikiMdl,null);
		pnlMdlCaption.add(lblKashiTorihikiMdl,null);
		pnlMdlCaption.add(lblZeikbnMdl,null);
		pnlMdlCaption.add(lblKingakuMdl,null);
		pnlMdlCaption.add(lblZeigakuMdl,null);
		pnlMdlCaption.add(lblTekiyoMdl,null);

		pnlMdlIpt.add(btnfusen,null);
		pnlMdlIpt.add(txtdendt,null);
		pnlMdlIpt.add(txtdenno,null);
		pnlMdlIpt.add(txtkarikamoku,null);
		pnlMdlIpt.add(txtkarihkamoku,null);
		pnlMdlIpt.add(txtkaribumon,null);
		pnlMdlIpt.add(txtkaritorihiki,null);
		pnlMdlIpt.add(txtkashikamoku,null);
		pnlMdlIpt.add(txtkashihkamoku,null);
		pnlMdlIpt.add(txtkashibumon,null);
		pnlMdlIpt.add(txtkashitorihiki,null);
		pnlMdlIpt.add(txtzeikbn,null);
		pnlMdlIpt.add(txtkingaku,null);
		pnlMdlIpt.add(txtzeigaku,null);
		pnlMdlIpt.add(txttekiyo,null);
		pnlMdlIpt.add(jScrollBar1,null);

		//下部分枠
		pnlFG.add(pnlBtmCaption,null);
		//下部データ部
		pnlFG.add(pnlBtmIpt,null);


		pnlBtmCaption.add(lblButtonKari,null);
		pnlBtmCaption.add(lblButtonKashi,null);
		pnlBtmCaption.add(lblDendt,null);
		pnlBtmCaption.add(lblKariKamoku,null);
		pnlBtmCaption.add(lblKariHojoKamoku,null);
		pnlBtmCaption.add(lblKariBumon,null);
		pnlBtmCaption.add(lblKashiKamoku,null);
		pnlBtmCaption.add(lblKashiHojoKamoku,null);
		pnlBtmCaption.add(lblKashiBumon,null);
		pnlBtmCaption.add(lblZeikbn,null);
		pnlBtmCaption.add(lblKingaku,null);
		pnlBtmCaption.add(lblZeigaku,null);
		pnlBtmCaption.add(lblTekiyo,null);
		pnlBtmCaption.add(lblKariTorihiki,null);
		pnlBtmCaption.add(lblKashiTorihiki,null);

		// Rows A (y 0 and 23) and B (y 48 and 71) each span two lines: date, accounts,
		// sub-accounts, tax class, amount and tax amount on the first; departments, partners and
		// summary on the second.
		pnlBtmIpt.add(txtDendtBtmA,null);
		pnlBtmIpt.add(txtKariKamokuBtmA,null);
		pnlBtmIpt.add(txtKariKamokuBtmA,null);
		pnlBtmIpt.add(txtKariHkamokuBtmA,null);
		pnlBtmIpt.add(txtKariBumonBtmA,null);
		pnlBtmIpt.add(txtKariTorihikiBtmA,null);
		pnlBtmIpt.add(txtKashiKamokuBtmA,null);
		pnlBtmIpt.add(txtKashiHkamokuBtmA,null);
		pnlBtmIpt.add(txtKashiBumonBtmA,null);
		pnlBtmIpt.add(txtKashiTorihikiBtmA,null);
		pnlBtmIpt.add(txtZeikbnBtmA,null);
		pnlBtmIpt.add(txtKingakuBtmA,null);
		pnlBtmIpt.add(txtZeigakuBtmA,null);
		pnlBtmIpt.add(txtTekiyoBtmA,null);

		pnlBtmIpt.add(txtDendtBtmB,null);
		pnlBtmIpt.add(txtKariKamokuBtmB,null);
		pnlBtmIpt.add(txtKariHkamokuBtmB,null);
		pnlBtmIpt.add(txtKariBumonBtmB,null);
		pnlBtmIpt.add(txtKariTorihikiBtmB,null);
		pnlBtmIpt.add(txtKashiKamokuBtmB,null);
		pnlBtmIpt.add(txtKashiHkamokuBtmB,null);
		pnlBtmIpt.add(txtKashiBumonBtmB,null);
		pnlBtmIpt.add(txtKashiTorihikiBtmB,null);
		pnlBtmIpt.add(txtZeikbnBtmB,null);
		pnlBtmIpt.add(txtKingakuBtmB,null);
		pnlBtmIpt.add(txtZeigakuBtmB,null);
		pnlBtmIpt.add(txtTekiyoBtmB2,null);
		pnlBtmIpt.add(txtTekiyoBtmB,null);

	}



	/**
	 * 伝票入力新形式フレームを表示する時のイベント
	 * （前回保存データの復元処理を追加して継承・オーバーライド）
	 */
	public void show(){
		// setFirststate resets the frame before it becomes visible; the draft restore dialogs
		// follow super.show(), over the shown frame.
		setFirststate();
		super.show();
		if (UpFromMenu){
			CDateTime saveDt = null;
	        try{
	        	// hasSavedXml gives the saved time of this user's draft, or null when there is
	        	// none; a read error is shown and treated as no draft.
	        	saveDt = hasSavedXml(CLoginInfo.getLoginInfo());
	        }
	        catch(CAcException ex){
	        	CMsgBox.show(this, ex);
	        }
	        if (saveDt != null){
		        // Asks whether to restore the draft saved at the shown time. After a restore
		        // attempt the draft is deleted whether or not the restore succeeded.
		        int ret = CMsgBox.show(this, 234,
		        		"保存日時：" + saveDt.toString("yyyy/MM/dd HH:mm:ss"), CMsgBox.YESNOONLY);
		        if (ret == CMsgBox.RTN_YES){
					// readyFukugen returns 1 when every saved slip is new, 2 when some are not, 0
					// for no data and -1 on a read error. doFukugen gets true only for 1, which
					// restores through the add button instead of a modify reread.
					int readyMode = readyFukugen();
					if (readyMode <= 0){
			            CMsgBox.show(this, 237, "保存データを読み込めませんでした。");
					}
					else{
						// doFukugen returns 0 after restoring and 1 when the saved range is
						// outside the input period; only 0 moves focus to the first body row's
						// date.
						int retcd = doFukugen(readyMode == 1);
						if (retcd == 0){	//正常復元された場合
				        	txtdendt[0].requestFocus();
						}
						else if (retcd == 1){	//正常復元データ無し（読み込めず）
				            CMsgBox.show(this, 237, CMessages.getMessage(62));
						}
						else if (retcd == 2){	//保存時の検索条件エラー
				            CMsgBox.show(this, 237, "条件に誤りがあります。");
						}
					}
			        CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
		        }
		        else{
		        	// Declining the restore asks whether to delete the draft; a kept draft is
		        	// offered again at the next opening.
		        	ret = CMsgBox.show(this, 235, "（伝票の登録でこの保存データは自動的に削除されます。）", CMsgBox.YESNOONLY);
		        	if (ret == CMsgBox.RTN_YES){
				        CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
		        	}
		        }
	        }
		}
	}

	/**
	 * PaintComponentsへ渡す１ライン目のコンポーネント設定
	 */
	protected void setFieldToPaint(){
		super.setFieldToPaint();
		// Painting covers the body from the date column to the summary column, starting at
		// MyArray's first index.
		pnlFG.SttCompo = txtdendt;
		pnlFG.EndCompo = txttekiyo;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}



	/**
	 * ファンクションボタンを設定
	 */
	protected void setFunctionButton(){
		// F10 and F9 are enabled here before the base frame's function-button setup runs.
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF9);
		super.setFunctionButton();
	}



	/**
	 * 各項目の最大桁数設定
	 */
	protected void setMaxKetasu(){
	    txtTekiyo.setMaxLen(70);
	    txtTekiyoBtmB.setMaxLen(70);
	    // The 30-character limit applies only when partners are free text (CAcTekiyoText); under
	    // balance management they are references and keep their default length.
	    if (!isTorihikiZanKanri()){
		    txtKariTorihiki.setMaxLen(30);
		    txtKashiTorihiki.setMaxLen(30);
	    }
	}


	/**
	 * タイトルラベルの表示を設定
	 */
	protected void setTitleLabels(){
		super.setTitleLabels();
	}




	/**
	 * 検索関連イベント
	 * ①btnHyoji_entered　　② btnKoushin_entered　　③btnTsuika_entered
	 */
	//① [表示]ボタンを押した時のイベント
	private JComponent btnHyoji_entered(){
 	   // Display button: rereads the header range in reference mode.
 	   return dispData(MODE_REFERENCE, btnHyoji);
	}



	//② [更新]ボタンを押した時のイベント
	private JComponent btnKoushin_entered(){
		// Modify button: remembers the focused record, rereads in modify mode, then scrolls back
		// to that record if the read found it.
		beforeDispDataByModified();
		return afterDispDataByModified(dispData(MODE_MODIFY, btnKoushin));
	}


	//③ [追加]ボタンを押した時のイベントハンドラ
	private JComponent btnTsuika_entered(){
		// The add button does nothing while records are still arriving; returning the current
		// component keeps focus where it is.
		if (MyArray.isReceiving()) return getCurrentCompo();
		//選択行解除を呼ぶ
		clearSelectedLine();
		// checkHeaderItems shows the date error and returns the field to focus, or null when the
		// header range is valid.
		JComponent retCompo = checkHeaderItems();
		if (retCompo != null) return retCompo;
		// New mode is entered without reading from the server; the rows already displayed stay as
		// they are.
		ExecMode = MODE_NEW;
		//末尾から遡り、最も前にある空き行を探す
	    int ansIdx = Integer.MIN_VALUE;
	    int minIndex = MyArray.getMinIndex();
		// Walks from the end toward the start and overwrites ansIdx at each blank record, so it
		// ends with the lowest blank index. Example: blank records at 5 and 8 with first index 0
		// give ansIdx 5.
		for (int i = MyArray.getMaxIndex() - 1;i >= minIndex;i--){
	    	if (((CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i)).isBlank()){
	    		ansIdx = i;
	    	}
		}
	    // With no blank record, a new blank one is appended and becomes the target, at
	    // getMaxIndex() - 1 after the append.
	    if (ansIdx == Integer.MIN_VALUE){	//空き行としてヒットしなかった場合
	        CDenpyoArray.CDenpyoRecTanshiki wkRec = new CDenpyoArray.CDenpyoRecTanshiki();
	        setDenpyoLine(wkRec);
	        MyArray.add(wkRec);
		    ansIdx = MyArray.getMaxIndex() - 1;
	    }
		// dispLineBtmB makes row B editable, since ExecMode is now MODE_NEW, and empties it.
		IsHyoji = true;
	    dispLineBtmB();
	    // getScrIndexReDisp gives the target record's screen row; that row's date is focused,
	    // while row B's date is returned as the next component for the caller.
	    int centerIndex = getScrIndexReDisp(ansIdx);
	    txtdendt[centerIndex].requestFocus();
	    return txtDendtBtmB;

	}















	/**
	 * 貸借／借方／貸方切替
	 * (押下のたびに表示モードが変わる)
	 * @return JComponent フォーカスセット先
	 */

	private JComponent btnKirikae_entered(){
	    // Cycles the body column layout 1 to 2 to 3 to 4 to 5 and back to 1: account only, then
	    // with sub-account, plus department, plus partner, plus both. Any other value is left
	    // unchanged.
	    switch(mDspMode){
	    case 1: mDspMode = 2; break;
	    case 2: mDspMode = 3; break;
	    case 3: mDspMode = 4; break;
	    case 4: mDspMode = 5; break;
	    case 5: mDspMode = 1; break;
		}
	    // Redraws from the same top index, so setVisibleByMode applies the new widths and
	    // positions to every row.
	    dispContents(TopIndex[Bodysu]);
	    return btnKirikae;
	}

		
		/**
		 * 先頭から最大明細行数までのデータを表示し、不足分は空行を追加して表示します。
		 * @return 最後に表示したデータ行の画面上の行No。
		 */
		private int dispMorethanOne()
		{
			// Runs after a read: clears the modified flag and sets the lock flag only in modify
			// mode.
			setModified(false);
			IsLocked= ExecMode==MODE_MODIFY;

			int end=MyArray.getMaxIndex();
			int start=MyArray.getMinIndex();
			// maxline caps the page at MaxMeisai records from the first index. Example: first 0,
			// end 25, MaxMeisai 10 shows records 0 to 9.
			int maxline=end;
			if (end > start + MaxMeisai)
			{
				maxline=start + MaxMeisai;
			}

			// The page starts at the first record, whatever was scrolled before the read.
			TopIndex[Bodysu]=start;
			int top=0;
			int cnt=0;

			if( ExecMode==MODE_REFERENCE ){
				pnlFG.changeMode( false, CAcConstant.COLOR_RMODECHAR );
			}
			else{
				pnlFG.changeMode( true, CAcConstant.COLOR_MMODECHAR );
			}

			for (int i=start;  i< maxline; i++)
			{
				CDenpyoRecTanshiki wk=(CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
				top=cnt;
				// 表示
				dispLine(cnt++,wk);
			}
			// Short pages are padded by appending blank records to MyArray, so each screen row has
			// a record. Example: 3 records read fill rows 0 to 2 and append 7 blanks.
			while (cnt < MaxMeisai)
			{
				CDenpyoRecTanshiki wk=new CDenpyoRecTanshiki();
				setDenpyoLine(wk);
				MyArray.add(wk);
				dispBlankLine(cnt++,wk);
			}

			set();

			// Returns the screen row of the last data record shown, or 0 when none was shown.
			return top;
		}			

		/**
		 * [付箋↑]
		 * 	付箋セットされた行を上方に検索)
		 * @param e
		 */
		private void btnFusenup_actionPerformed(ActionEvent e){
			clearSelectedLine();	
			// CurrentIndex is a screen row, not a record index; searchFusenUp adds
			// TopIndex[Bodysu] itself.
			int fnd=searchFusenUp(CurrentIndex);
			// searchFusenUp returns Integer.MAX_VALUE when nothing is found, which fails this
			// test, so focus stays.
			if( fnd <=MyArray.getMaxIndex() )
			{
				// フォーカス設定
				int row=getScrIndexReDisp(fnd);
				btnfusen[row].requestFocus();
			}				 
		}

		/**
		 * [付箋↑]
		 * 	付箋セットされた行を上方に検索
		 * @param curridx 検索開始となる行の行No。
		 * @return 見つかったデータ行のGlobalIndexを返す。
		 */
		private int searchFusenUp(int curridx){
			// Starts one record above the focused row. A negative row (header focus) becomes 0, so
			// the search starts just above the top row. Example: top 20 and row 3 start at record
			// 22.
			if(curridx < 0){
				curridx = 0;
			}
			int minidx=MyArray.getMinIndex();
			int hitidx=curridx + TopIndex[Bodysu]-1;
			int maxidx=MyArray.getMaxIndex();			
			for (int i=hitidx; i >= minidx && i < maxidx ; i--){
				CDenpyoRecTanshiki wk=(CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
				if(wk.DenLine.Fusen!=null){
					// 付箋行のindexを返す
					return i;
				}
			}
			// Not found is Integer.MAX_VALUE, which callers detect with a test against
			// getMaxIndex().
			return Integer.MAX_VALUE;
		}

		/**
		 * [付箋↓]
		 * 	付箋セットされた行を下方に検索)
		 * @param e
		 */
		private void btnFusendown_actionPerformed(ActionEvent e){
			clearSelectedLine();
			int fnd=searchFusenDown(CurrentIndex);
			// searchFusenDown returns Integer.MIN_VALUE when nothing is found, which fails this
			// test.
			if( fnd >=MyArray.getMinIndex() )
			{
				// フォーカス設定
				int row=getScrIndexReDisp(fnd);
				btnfusen[row].requestFocus();
			}
		}

		/**
		 * 	付箋セットされた行を下方に検索)
		 * @param curridx 検索開始となる行の行No。
		 * @return 見つかったデータ行のGlobalIndexを返す。
		 */
		private int searchFusenDown(int curridx){
			if(curridx < 0){
				// A negative row becomes -1, so from the header the search starts at the top row
				// itself; otherwise it starts one record below the focused row. Example: top 20
				// and row 3 start at record 24.
				curridx = -1;
			}
			int minidx=MyArray.getMinIndex();
			int maxidx=MyArray.getMaxIndex();
			int hitidx= curridx + TopIndex[Bodysu] + 1;
			for (int i=hitidx; i  < maxidx && i >=minidx; i++){
				CDenpyoRecTanshiki wk=(CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
				if(wk.DenLine.Fusen!=null){
					// 付箋行のindexを返す
					return i;
				}
			}
			return Integer.MIN_VALUE;
		}


		/**
		 * 付箋ボタン、メニュー有効制御
		 *  [付箋↑]ボタン , [付箋↓]ボタン
		 *  	現在行の前か後に、付箋があるデータがあるかで制御
		 *  表示データが無い場合も、非活性とする。
		 */
		private void setEnableFusenSearchbtns(){
			// The buttons are enabled only while data is displayed and a noted record exists above
			// or below the focused row; the menu items then copy the buttons' states.
			if(MyArray!=null && MyArray.size()>0 && IsHyoji ){		
				// 送り制御
				int ix=searchFusenUp(CurrentIndex);
				btnFusenup.setEnabled(ix <=MyArray.getMaxIndex() );
				// 戻し制御
				ix=searchFusenDown(CurrentIndex);
				btnFusendown.setEnabled(ix >=MyArray.getMinIndex() );

			}
			else{
				btnFusenup.setEnabled(false);
				btnFusendown.setEnabled(false);
			}
			meiFusenUp.setEnabled(btnFusenup.isEnabled());
			meiFusenDown.setEnabled(btnFusendown.isEnabled());
		}

		/**
		 * [f2　挿入]
		 */
		protected  void btnF2_actionPerformed(java.awt.event.ActionEvent e)
		{
			// SHIFT押下時は親クラスの処理を行う
			if( e != null && IsShiftPressed ){
				// With Shift the base frame handles F2; btnControl enables it like the copy menu.
				super.btnF2_actionPerformed(e);
				return;
			}
			clearSelectedLine();
			// Needs a focused body row; CurrentIndex is negative while focus is in the header.
			if (CurrentIndex < 0)
			{
				return;
			}
			CDenpyoRecTanshiki wkrec=new CDenpyoRecTanshiki();
			setDenpyoLine(wkrec);
			// The blank record is inserted at the focused row's record index, pushing that record
			// and the ones after it down by one. The modified flag is not set for a blank insert.
			MyArray.add(TopIndex[Bodysu] +  CurrentIndex, wkrec);
			dispContents(TopIndex[Bodysu]);

			//入力中のレコードまでスクロール
			getCurrentCompo().requestFocus();
		}


		/**
		 * [f3　削除]
		 */
		protected  void btnF3_actionPerformed(java.awt.event.ActionEvent e)
		{
			// SHIFT押下時は親クラスの処理を行う
			if( e != null && IsShiftPressed ){
				super.btnF3_actionPerformed(e);
				return;
			}
			clearSelectedLine();
			if (CurrentIndex < 0)
			{
				return;
			}
			// Removes the focused row's record; dispContents then pads the page with a blank
			// record if it now runs past the end.
			MyArray.remove(TopIndex[Bodysu] + CurrentIndex);
			setModified(true);
			dispContents(TopIndex[Bodysu]);

			//入力中のレコードまでスクロール
			getCurrentCompo().requestFocus();
		}

		/**
		 * [f4　科目事典]
		 */
		protected  void btnF4_actionPerformed(java.awt.event.ActionEvent e)
		{
			// SHIFT押下時は親クラスの処理を行う
			if( e != null && IsShiftPressed ){
				super.btnF4_actionPerformed(e);
				return;
			}
			// After the base frame's F4 handling, account fields open the account and sub-account
			// tree and the other reference fields open their popup, each only when the field is
			// editable.
			clearSelectedLine();
			//preのF4処理呼び出し
			super.btnF4_actionPerformed(e);
			if (CurrentField==txtkarikamoku)
			{
			
				// The account popup is closed before the tree dialog is shown.
				PopupListKamoku.close();
				if (!txtkarikamoku[CurrentIndex].getAcEditable())
				{
					//TAB/SHIFT+TAB
				}
				else
				{
					txtkarikamoku[CurrentIndex].requestFocus();
					this.showTree(txtkarikamoku[CurrentIndex],txtkarihkamoku[CurrentIndex]);
				}
			}
			else if (CurrentField==txtkashikamoku)
			{
				PopupListKamoku.close();
				if (!txtkashikamoku[CurrentIndex].getAcEditable())
				{
					//TAB/SHIFT+TAB
				}
				else
				{
					txtkashikamoku[CurrentIndex].requestFocus();
					this.showTree(txtkashikamoku[CurrentIndex],txtkashihkamoku[CurrentIndex]);
				}
			}
			else if (CurrentField==txtkarihkamoku)
			{
				txtkarihkamoku[CurrentIndex].requestFocus();
				// The single & evaluates both operands; the popup opens only when the list exists
				// and the field is editable.
				if (!(PopupListHKamoku!=null & txtkarihkamoku[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txtkarihkamoku[CurrentIndex].popup();
				}
			}
			else if (CurrentField==txtkashihkamoku)
			{
				txtkashihkamoku[CurrentIndex].requestFocus();
				if (!(PopupListHKamoku!=null & txtkashihkamoku[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txtkashihkamoku[CurrentIndex].popup();
				}
			}
			else if (CurrentField==txtkaribumon)
			{
				txtkaribumon[CurrentIndex].requestFocus();
				if (!(PopupListBumon!=null & txtkaribumon[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txtkaribumon[CurrentIndex].popup();
				}
			}
			else if (CurrentField==txtkashibumon)
			{
				txtkashibumon[CurrentIndex].requestFocus();
				if (!(PopupListBumon!=null & txtkashibumon[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txtkashibumon[CurrentIndex].popup();
				}
			}
			else if (CurrentField==txttekiyo)
			{
				txttekiyo[CurrentIndex].requestFocus();
				if (!(PopupListTekiyo!=null & txttekiyo[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txttekiyo[CurrentIndex].popup();
				}
			}
			else if (CurrentField==txtzeikbn)
			{
				txtzeikbn[CurrentIndex].requestFocus();
				if (!(PopupListZeikbn!=null & txtzeikbn[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txtzeikbn[CurrentIndex].popup();
				}
			}
			else if (CurrentField==txtkaritorihiki)
			{
				txtkaritorihiki[CurrentIndex].requestFocus();
				if (!(PopupListBzTorihiki!=null & txtkaritorihiki[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txtkaritorihiki[CurrentIndex].popup();
				}
			}else if (CurrentField==txtkashitorihiki)
			{
				txtkashitorihiki[CurrentIndex].requestFocus();
				if (!(PopupListBzTorihiki!=null & txtkashitorihiki[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txtkashitorihiki[CurrentIndex].popup();
				}
			}
			else if (CurrentField==txtKariKamokuBtmB)
			{
				// Row B fields follow the same rules with row B's own popups.
				PopupListKamokuBtmB.close();
				if (!txtKariKamokuBtmB.getAcEditable())
				{
					//TAB/SHIFT+TAB
				}
				else
				{
					txtKariKamokuBtmB.requestFocus();
					this.showTree(txtKariKamokuBtmB,txtKariHkamokuBtmB);
				}
			}
			else if (CurrentField==txtKashiKamokuBtmB)
			{
				PopupListKamokuBtmB.close();
				if (!txtKashiKamokuBtmB.getAcEditable())
				{
					//TAB/SHIFT+TAB
				}
				else
				{
					txtKashiKamokuBtmB.requestFocus();
					showTree(txtKashiKamokuBtmB,txtKashiHkamokuBtmB);
				}
			}

			else if (CurrentField==txtKariHkamokuBtmB)
			{
				txtKariHkamokuBtmB.requestFocus();
				if (!(PopupListHKamokuBtmB!=null & txtKariHkamokuBtmB.getAcEditable()))
				{

				}
				else
				{
					txtKariHkamokuBtmB.popup();
				;
				}
			}
			else if (CurrentField==txtKashiHkamokuBtmB)
			{
				txtKashiHkamokuBtmB.requestFocus();
				if (!(PopupListHKamokuBtmB!=null & txtKashiHkamokuBtmB.getAcEditable()))
				{

				}
				else
				{
					txtKashiHkamokuBtmB.popup();
				;
				}
			}

			else if (CurrentField==txtKariBumonBtmB)
			{
				txtKariBumonBtmB.requestFocus();
				if (!(PopupListBumonBtmB!=null & txtKariBumonBtmB.getAcEditable()))
				{

				}
				else
				{
					txtKariBumonBtmB.popup();
				;
				}
			}
			else if (CurrentField==txtKashiBumonBtmB)
			{
				txtKashiBumonBtmB.requestFocus();
				if (!(PopupListBumonBtmB!=null & txtKashiBumonBtmB.getAcEditable()))
				{

				}
				else
				{
					txtKashiBumonBtmB.popup();
				;
				}
			}

			else if (CurrentField==txtTekiyoBtmB2)
			{
				txtTekiyoBtmB2.requestFocus();
				if (!(PopupListTekiyoBtmB!=null & txtTekiyoBtmB2.getAcEditable()))
				{

				}
				else
				{
					txtTekiyoBtmB2.popup();
				;
				}
			}
			else if (CurrentField==txtTekiyoBtmB)
			{
				txtTekiyoBtmB.requestFocus();
			}
			else if (CurrentField==txtZeikbnBtmB)
			{
				txtZeikbnBtmB.requestFocus();
				if (!(PopupListZeikbnBtmB!=null & txtZeikbnBtmB.getAcEditable()))
				{

				}
				else
				{
					txtZeikbnBtmB.popup();
				;
				}
			}
			else if (CurrentField==txtKariTorihikiBtmB)
			{
				txtKariTorihikiBtmB.requestFocus();
				if (!(PopupListBzTorihikiBtmB!=null & txtKariTorihikiBtmB.getAcEditable()))
				{

				}
				else
				{
					txtKariTorihikiBtmB.popup();
				;
				}
			}else if (CurrentField==txtKashiTorihikiBtmB)
			{
				txtKashiTorihikiBtmB.requestFocus();
				if (!(PopupListBzTorihikiBtmB!=null & txtKashiTorihikiBtmB.getAcEditable()))
				{

				}
				else
				{
					txtKashiTorihikiBtmB.popup();
				;
				}
			}
		}

		 /**
		 * [f5　画面上部]
		 */
		protected  void btnF5_actionPerformed(java.awt.event.ActionEvent e)
		{
			clearSelectedLine();
			// From the header (negative row) F5 jumps into the body: ExecMode 1 or 2 go to row 0's
			// date and 3 to row 0's note button. From a body row it returns to the header start
			// date.
			if (CurrentIndex < 0)
			{
				switch (this.ExecMode)
				{
					case 1:
					case 2:
						txtdendt[0].requestFocus();
						break;
					case 3:
						this.btnfusen[0].requestFocus();
						break;
					default:
						break;
				}
			}
			else
			{
				txtSttdendt.requestFocus();				
			}
		}

    protected void btnF6_actionPerformed( ActionEvent e ){ 

        // Plain F6 depends on the focused field: summaries open summary registration, sub-accounts
        // the registration for the row's account, partners the registration for the row's
        // department. Elsewhere, outside reference mode, it opens the template dialog and inserts
        // the chosen slips.
        clearSelectedLine();
        // With Shift, F6 opens the template master frame for the focused record instead.
        if( IsShiftPressed ){
            btnF6_actionPerformed();
            return;
        }
        //tekiyo
        if( CurrentField == txttekiyo ){
            // The dialog is seeded with the row's summary text and both side accounts of the
            // focused record.
            CDenpyoArray.CDenpyoRecTanshiki Den = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec( CurrentIndex + TopIndex[Bodysu] );
            showTekiyo( getCurrentCompo(), Den.TanshikiShiwake.TekiyoText, 
                        Den.DenLine.Karikata.Kamoku, null,Den.DenLine.Kashikata.Kamoku, null );
            // The summary list is rebuilt so a newly registered summary appears in the next popup.
            TekiyoArray = CRefTables.getTekiyo( 1 ).canReferByBumon( RefTables, MySumBumonCDs );
        } else if( CurrentField == txtkarihkamoku ){
            CKamokuRec DenK = (CKamokuRec)txtkarikamoku[CurrentIndex].getRefRec();
            showHojokamoku(getCurrentCompo(),DenK );
        } else if( CurrentField == txtkashihkamoku ){
            CKamokuRec DenK = (CKamokuRec)txtkashikamoku[CurrentIndex].getRefRec();
            showHojokamoku(getCurrentCompo(),DenK );
        } else if( (CurrentField == txtkaritorihiki) | (CurrentField == txtkashitorihiki) ){
            Object Jk = null;
            CBumonRec bumon;
            if( CurrentField == txtkaritorihiki ){
                bumon = (CBumonRec)txtkaribumon[ CurrentIndex ].getRefRec();
            }else{
                bumon = (CBumonRec)txtkashibumon[ CurrentIndex ].getRefRec();
            }
            // The department ID is passed only when the same side's department field holds a
            // reference; otherwise null is passed.
            showBzTorihiki( getCurrentCompo(), bumon == null ? null : bumon.ID );
        }else if((CurrentField == txtTekiyoBtmB2)  || (CurrentField == txtTekiyoBtmB)){
            CDenpyoArray.CDenpyoRecTanshiki Den = (CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec( 1 );
            showTekiyo( txtTekiyoBtmB, Den.TanshikiShiwake.TekiyoText, 
                        Den.DenLine.Karikata.Kamoku, null,Den.DenLine.Kashikata.Kamoku, null );
            TekiyoArrayBtmB = CRefTables.getTekiyo( 1 ).canReferByBumon( RefTables, MySumBumonCDs );
        }else if( CurrentField == txtKariHkamokuBtmB ){
            CKamokuRec DenK = (CKamokuRec)txtKariKamokuBtmB.getRefRec();
            showHojokamoku(getCurrentCompo(),DenK );
        } else if( CurrentField == txtKashiHkamokuBtmB ){
            CKamokuRec DenK = (CKamokuRec)txtKashiKamokuBtmB.getRefRec();
            showHojokamoku(getCurrentCompo(),DenK );
        } else if( (CurrentField == txtKariTorihikiBtmB) | (CurrentField == txtKashiTorihikiBtmB) ){
            Object Jk = null;
            CBumonRec bumon;
            if( CurrentField == txtKariTorihikiBtmB ){
                bumon = (CBumonRec)txtKariBumonBtmB.getRefRec();
            }else{
                bumon = (CBumonRec)txtKashiBumonBtmB.getRefRec();
            }
            showBzTorihiki( getCurrentCompo(), bumon == null ? null : bumon.ID );
        }else if( ExecMode == MODE_REFERENCE ){
            return;
        }
        else{
            // Template slips are inserted at the focused record, or at the top record when focus
            // is in the header.
            getCurrentCompo().requestFocus();
            int cindex = TopIndex[Bodysu];
            if( CurrentIndex >=0 ){
                cindex = CurrentIndex + TopIndex[Bodysu];
            }
            // Default date: the nearest dated non-blank record at or above the insertion point,
            // else the header start date.
            CDateRec defDate = getDenDateForNewLine(cindex);
            CDenpyoTemplateDlg dlg = new CDenpyoTemplateDlg(this,3,defDate);
            boolean doTouroku = dlg.showDlg(DenpyoTemplateJokenObject);
            // The dialog's conditions are kept in DenpyoTemplateJokenObject for the next opening,
            // whether or not slips were chosen.
            DenpyoTemplateJokenObject = dlg.getJokenObject();
            if(doTouroku){
                CDenpyoRec[] Dens = CDenpyoTemplateConverter.toDenpyoRecs(dlg.getSelectedDenpyoTemplates(),defDate);
                if(Dens != null){
                    for(int  mDensIndex = 0; mDensIndex < Dens.length;mDensIndex++){
                        if(Dens[mDensIndex] != null){
                            // Each converted slip becomes a new one: number 0, code -1, not a
                            // closing entry, setChoboSubCD(3), no source, and the default date,
                            // then setup.
                            Dens[mDensIndex].DenNo = 0L;
                            Dens[mDensIndex].DenNo = 0L;
                            Dens[mDensIndex].DenpyoCD = -1L;
                            Dens[mDensIndex].isKessan = false;
                            Dens[mDensIndex].setChoboSubCD(3);
                            Dens[mDensIndex].setSource(null);
                            Dens[mDensIndex].DenDate = defDate;
                            Dens[mDensIndex].setup();
                            // trimForTanitsu clears whatever the two sides of the first line
                            // disagree on before the slip is wrapped as a single-line record.
                            trimForTanitsu(Dens[mDensIndex]);
                            CDenpyoArray.CDenpyoRecTanshiki dentan = new CDenpyoArray.CDenpyoRecTanshiki( Dens[mDensIndex] );
                            // A side whose account needs a department but has none gets MenuFrm's
                            // default department for that account and date, when one exists.
                            if( dentan.DenLine.Karikata.Bumon == null && dentan.DenLine.Karikata.Kamoku != null && dentan.DenLine.Karikata.Kamoku.hasBumon() ){
                                CBumonRec BMN = MenuFrm.getDefBumon( dentan.DenLine.Karikata.Kamoku, dentan.DenDate );
                                if( BMN != null ){
                                    dentan.DenLine.Karikata.Bumon = BMN;
                                    dentan.DenLine.Karikata.BumonID = BMN.ID;
                                }
                            }
                            if( dentan.DenLine.Kashikata.Bumon == null && dentan.DenLine.Kashikata.Kamoku != null && dentan.DenLine.Kashikata.Kamoku.hasBumon() ){
                                CBumonRec BMN = MenuFrm.getDefBumon( dentan.DenLine.Kashikata.Kamoku, dentan.DenDate );
                                if( BMN != null ){
                                    dentan.DenLine.Kashikata.Bumon = BMN;
                                    dentan.DenLine.Kashikata.BumonID = BMN.ID;
                                }
                            }
                            // cindex++ keeps the selected order: the first template goes to the
                            // insertion point and each next one directly below. Example: insertion
                            // at 42 with three templates fills 42, 43 and 44.
                            MyArray.add(cindex++,dentan);
                            setModified( true );
                        }
                    }
                    dispContents( TopIndex[Bodysu] );
                }
            }
        }
    }

    /**
     * 先頭明細の借方と貸方で税区分・金額が食い違う場合はクリアする。
     */
    public void trimForTanitsu(CDenpyoRec Dentemp){
        // Slips without detail lines, or whose first line lacks a side, are left untouched.
        if(Dentemp.Meisai == null || Dentemp.Meisai.size() <= 0){
            return;
        }
        // Only the first detail line is examined; later lines are not changed.
        CDenpyoLine Deno = (CDenpyoLine)Dentemp.Meisai.get(0);
        if( Deno.Karikata == null || Deno.Kashikata == null){
            return;
        }
        // Tax classes are compared as object references. When both sides have one and they differ,
        // both classes and both amounts are cleared.
        if(((Deno.Karikata.ZeiKbn != null) &&
           (Deno.Kashikata.ZeiKbn != null)) && (Deno.Karikata.ZeiKbn != Deno.Kashikata.ZeiKbn)){
             Deno.Karikata.ZeiKbn = null;
             Deno.Karikata.ZeiKbnID = null;
             Deno.Kashikata.ZeiKbn = null;
             Deno.Kashikata.ZeiKbnID = null;
             Deno.Karikata.setKingaku(0L, 0);
             Deno.Kashikata.setKingaku(0L, 0);
         }
         // Amounts are compared by getZandaka(true) and cleared only when both are nonzero and
         // differ. Example: 1000 against 800 clears both; 1000 against 0 keeps them.
         if(((Deno.Karikata.getZandaka(true) != 0) &&
           (Deno.Kashikata.getZandaka(true) != 0)) && (Deno.Karikata.getZandaka(true) != Deno.Kashikata.getZandaka(true))){
             Deno.Karikata.setKingaku(0L, 0);
             Deno.Kashikata.setKingaku(0L, 0);
         }
    }

    // Returns the date of the nearest non-blank, dated record at or before curIndex, falling back
    // to HeaderSttDate; an index outside MyArray's range also gives HeaderSttDate. Example:
    // records 10 and 11 blank, record 9 dated, curIndex 11 gives record 9's date.
    private CDateRec getDenDateForNewLine(int curIndex){
        int mindex = MyArray.getMinIndex();
        int maxindex = MyArray.getMaxIndex();
        if(curIndex < mindex ) {
            return  HeaderSttDate;
        }else if(curIndex > maxindex ) {
            return  HeaderSttDate;
        }
        for( int cindex = curIndex; cindex >= mindex; cindex-- ){
            CDenpyoArray.CDenpyoRecTanshiki Den = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec( cindex );
            if(!Den.isBlank() && Den.DenDate != null){
                return Den.DenDate;
            }
        }
        return  HeaderSttDate;
    }

    // Shift+F6 path: builds a template master from the focused record, or the top record when
    // focus is in the header, and shows it in CMstDenpyoTemplateDetailFrm.
    protected void btnF6_actionPerformed() {
        int cindex = TopIndex[Bodysu];
        if( CurrentIndex >=0 ){
            cindex = CurrentIndex + TopIndex[Bodysu];
        }
        CDenpyoArray.CDenpyoRecTanshiki Den = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec( cindex );
        // Only one template frame at a time; while one is showing, the request is ignored.
        if( mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing() ){
            return;  
        }
        // A new link is made for each opening; motoDenpyoClosed sets it back to null.
        mDenpyoTemplateMstFrameLink    = new CFrameLink( this );

        CDenpyoTemplateMst mst = CDenpyoTemplateConverter.toDenpyoTemplateMst(Den);  
        try{
            mMstDenpyoTemplatefrm = new CMstDenpyoTemplateDetailFrm(mst,COperationInfo.getPgID(this));
            mDenpyoTemplateMstFrameLink.show( mMstDenpyoTemplatefrm );
        } catch( Exception ex ){
            if( ex instanceof CAcException ){
                CMsgBox.show( this, (CAcException)ex );
            }else{
                CMsgBox.show( this, 237, ex.toString() );
            }
            getCurrentCompo().requestFocus();
            return ;
        }
        getCurrentCompo().requestFocus();
    }

    // After the base handling the template frame link is dropped, so Shift+F6 can open a new
    // frame.
    public void motoDenpyoClosed() {
        super.motoDenpyoClosed();
         if( mDenpyoTemplateMstFrameLink != null ){
            mDenpyoTemplateMstFrameLink    = null;
        }
    }

    /**
     * 摘要マスタを明細配列に追加する。
     */
    protected void addTekiyoMyArray(CTekiyoMst mTekiyo)  throws CAcException{
        try{
            MyArray.addTekiyo(mTekiyo);
        }catch(  CAcException Ex ){
            throw Ex;
        } 
    }

    /**
     * 入力中の科目に補助科目マスタを追加する。
     */
    protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst mHojo)  throws CAcException{
        Object Jk = null;
        String kamokuCD = "";
        // The sub-account is added under the account paired with the focused sub-account field, in
        // the body or row B; for any other field nothing is added and null is returned.
        if( CurrentField == txtkarihkamoku ){
            kamokuCD = txtkarikamoku[ CurrentIndex ].getRefRec().ID;
        } else if( CurrentField == txtkashihkamoku ){
            kamokuCD = txtkashikamoku[ CurrentIndex ].getRefRec().ID;
        }else if( CurrentField == txtKariHkamokuBtmB ){
            kamokuCD = txtKariKamokuBtmB.getRefRec().ID;
        }else if( CurrentField == txtKashiHkamokuBtmB ){
            kamokuCD = txtKashiKamokuBtmB.getRefRec().ID;
        }else{
            return null;
        }
        try{
            return MyArray.addHojokamoku(kamokuCD,mHojo);
        }catch(  CAcException Ex ){
            throw Ex;
        }
    }

    /**
     * 取引先マスタを明細配列に追加する。
     */
    protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst mTorihiki)  throws CAcException{
        try{
            return MyArray.addBzTorihikisaki( mTorihiki );
        }catch(  CAcException Ex ){
            throw Ex;
        }      
    }

    //------------------------------------//
    //  Extend Processing                 //
    //------------------------------------//
    protected void btnF7_actionPerformed( ActionEvent e ) {
        clearSelectedLine();
        // Cancel: once assureModify agrees, the lock is released, the screen returns to an empty
        // reference state and focus goes to the header start date.
        if( !assureModify() ){
            return;
        }
        releaseLock();
        setClearScreen();
        txtSttdendt.requestFocus();
    }

    protected void btnF8_actionPerformed( ActionEvent e ) {
        clearSelectedLine();
        putBackfocus();
        // finalCheck focuses the first bad field and shows its message; registration stops there.
        if( finalCheck() == false ){
            return;
        }
        // Registration asks for confirmation first; anything but OK returns focus to the current
        // field.
        if( CMsgBox.show( this, 51,"",CMsgBox.OKCANCEL ) != CMsgBox.RTN_OK ){
            getCurrentCompo().requestFocus();
            return ;
        }
        CatchEx = null;
        setWaitCursor();
        getCurrentCompo().requestFocus();
        // MyArray.update runs inside a CAcWait; its exception is stored in CatchEx and shown
        // afterwards, leaving the screen and the modified flag unchanged.
        CAcWait wtx = new CAcWait( this ,  CMessages.getMessage(58), null  ){ 
            public void execute(){
                try{
                    CDenpyoShinkeishikiFrm.this.MyArray.update();
                }catch(  CAcException Ex ){
                    CDenpyoShinkeishikiFrm.this.CatchEx = Ex;
                }
            }
        };
        wtx.go();
        wtx = null;
        if( CatchEx != null ){
            setNormalCursor();
            CMsgBox.show(this,CatchEx);
            getCurrentCompo().requestFocus();
            return;
        }
        setNormalCursor();
        // On success the page is redrawn and the modified flag cleared; with UpFromMenu the saved
        // draft is deleted, since its contents are now registered.
        dispContents( TopIndex[Bodysu] );
        setModified( false );
        if(UpFromMenu){
            CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(),3);
        }
        getCurrentCompo().requestFocus();
        return ;
    }

    // F10 only clears the selected lines and keeps focus.
    protected void btnF10_actionPerformed( ActionEvent e ) {
        clearSelectedLine();
        getCurrentCompo().requestFocus();
        return ;
    }

    // Shift+F11 and the print menu open the print frame named here.
    protected void btnF11_actionPerformed(){
        super.runPrintFrm("LandeTro.CPKaniShiwakeNikkichoFrm");
    }

    protected void btnF11_actionPerformed( ActionEvent e ) {
        clearSelectedLine();
        if( IsShiftPressed ){
            btnF11_actionPerformed();
            return;
        }
        // F11 opens the note dialog for the focused row's record; from the header nothing happens.
        if( CurrentIndex >= 0 ){
            showFusen( CurrentIndex + TopIndex[Bodysu] );
        }
    }

    protected void btnF12_actionPerformed( ActionEvent e ) {
        boolean isClose = true;
        // Close: with unsaved changes a three-way dialog offers OK (discard and close), the option
        // button (save a draft and close) or cancel (stay modified).
        if( this.IsModified ){
           CMsgBox.setOptionLiteral("\u4fdd\u5b58\u3057\u3066\u7d42\u4e86");
           int cr = CMsgBox.show(this,247,"",CMsgBox.OKCANCEL|CMsgBox.BTN_OPTION);
           if( cr == CMsgBox.RTN_OK ){
               setModified( false );
           }else if (cr == CMsgBox.RTN_OPTION){
                if( CMsgBox.show( this, 264, "",CMsgBox.OKCANCEL ) == CMsgBox.RTN_CANCEL ){
                     isClose = false;
                     getCurrentCompo().requestFocus();     
                }else{
                    // Before saving, assureOverWrite may ask whether to replace an older draft;
                    // declining keeps the frame open and modified.
                    if(!assureOverWrite()){
                        setModified( true );
                        getCurrentCompo().requestFocus();
                        isClose = false;
                    }else {
                        // Modified is cleared before saving the draft. If the save throws, the
                        // error is shown, the frame stays open and stays modified.
                        setModified( false );
                        try{
                            MyArray.saveTanshikiXml(
                                              CLoginInfo.getLoginInfo(),
                                              3,
                                              getSelInfo(),DetailsSelInfo);
                        }catch(Exception E){ System.out.println("ex" + E); E.printStackTrace();
                            setModified( true );
                            isClose = false;
                            if( E instanceof CAcException ){
                                CMsgBox.show( this, (CAcException)E );
                            }else{
                                CMsgBox.show( this, 237, E.toString() );
                            }
                            getCurrentCompo().requestFocus();
                        }
                    }
                }
           }else{
                // Cancel keeps the frame open and marked modified.
                setModified( true );
                getCurrentCompo().requestFocus();
                isClose = false;
           }
        }
        // The display mode is stored at each close, so the next frame starts in the same layout.
        if( isClose ){
            saveMyDspMode();
            this.dispose();
        }
        return ;
    }

    // Asks only when UpFromMenu is false and a draft already exists; returns true to proceed. An
    // error while reading the saved time also lets the save proceed.
    private boolean assureOverWrite(){
         if(!UpFromMenu){
            try{
                    CDateTime lastTime = CDenpyoArray.getSavedXmlTime(CLoginInfo.getLoginInfo(),3);
                    if(lastTime == null) return true;
                    if( CMsgBox.show(this, 292,"前回保存日時：" + lastTime.toString("yyyy/MM/dd HH:mm:ss"), CMsgBox.OKCANCEL ) == CMsgBox.RTN_CANCEL ){
                         return false;
                    }                      
            }catch(Exception E){ return true; }
         }
         return true;
    }

    //--------------------------------------------------------------//
    protected void this_keyPressed(KeyEvent e) {
        // Keyboard navigation is bounded by MyArray's current first and last index.
        super.this_keyPressed( e, MyArray.getMinIndex(), MyArray.getMaxIndex() );
    }

    private void meiToroku_actionPerformed( ActionEvent e ) {
        btnF8_actionPerformed( null );
    }

    private void meiDelete_actionPerformed( ActionEvent e ) {
    }

    private void meiPrint_actionPerformed( ActionEvent e ) {
        btnF11_actionPerformed( );
    }

    private void meiRefresh_actionPerformed( ActionEvent e ) {
        Refresh();
    }

    private void meiClose_actionPerformed( ActionEvent e ) {
        btnF12_actionPerformed( null );
    }

    private void meiCopy_actionPerformed( ActionEvent e ) {
        lineCopy( true );
    }

    private void meiPaste_actionPerformed( ActionEvent e ) {
        linePaste( true );
    }

    private void meiTrim_actionPerformed( ActionEvent e ) {
        lineCut( true );
    }

    private void meiLineIns_actionPerformed( ActionEvent e ) {
        btnF2_actionPerformed( null );
    }

    private void meiLineDel_actionPerformed( ActionEvent e ) {
        btnF3_actionPerformed( null );
    }

    private void meiTorikeshi_actionPerformed( ActionEvent e ) {
        btnF7_actionPerformed( null );
    }

    private void meiFusen_actionPerformed( ActionEvent e ) {
         btnF11_actionPerformed( null );
    }

    // With a null event btnF6 still branches on IsShiftPressed and on the focused field.
    private void meiTeikei_actionPerformed( ActionEvent e ) {
        btnF6_actionPerformed( null );
    }

    private void meiTorokuDentemp_actionPerformed( ActionEvent e ) {
        btnF6_actionPerformed();
    }

    // Menu versions of the header buttons focus whatever component the button action returns.
    private void meiHyoji_actionPerformed( ActionEvent e ) {
        btnHyoji_entered().requestFocus();
    }

    private void meiKensaku_actionPerformed( ActionEvent e ) {
        tgbKensaku_open().requestFocus();
    }

    private void meiKoushin_actionPerformed( ActionEvent e ) {
        btnKoushin_entered().requestFocus();
    }

    private void meiTsuika_actionPerformed( ActionEvent e ) {
        btnTsuika_entered().requestFocus();
    }

    private void meiMidasi_actionPerformed( ActionEvent e ) {
        btnF5_actionPerformed( null );
    }

    private void meiFusenUp_actionPerformed( ActionEvent e ) {
        btnFusenup_actionPerformed( e );
    }

    private void meiFusenDown_actionPerformed( ActionEvent e ) {
        btnFusendown_actionPerformed( e );
    }

    private void meiHelp_actionPerformed( ActionEvent e ) {
        btnF1_actionPerformed( null );
    }

    private void meiVersion_actionPerformed( ActionEvent e ) {
    }

    // After the settings screen closes, the exception departments are read again from MenuFrm.
    protected void meiDefBumon_actionPerformed( ActionEvent event ){
        super.meiDefBumon_actionPerformed( event );
        setExDefBumon();
    }

    protected boolean onBodyEndShori( int direction, int modify ){
        return onBodyEndShori( direction, modify, MyArray.getMinIndex(), MyArray.getMaxIndex() );
    }

    // Only events with a row index of 0 or more set the modified flag and refresh the buttons.
    protected void onChangedShori( SyreLiaEvent event ){
        if( event.Index >= 0 ){
            setModified( true ) ;
            btnControl() ;
        }
    }

    
    /// 入力確定時に各項目の複写とチェックを行う
    protected void onConfirmShori(SyreLiaEvent e) {
    	// Runs after the base frame's confirmation. Events with a negative Index, or whose record
    	// falls outside MyArray's range, go to the header and bottom-row branch; all others are
    	// body rows.
    	super.onConfirmShori(e);
    	// 自分自身の「行」の行番号
        int Index;	

        MyArray.hello();
        MyArrayBtm.hello();

        // NextCompo is cleared so only the checks below decide the next focus.
        NextCompo = null;

        // TopIndexと構成コンポーネントでの構成コンポーネントのデータindex
        Index = TopIndex[Bodysu] + e.Index;
        // Dataの最初の行のIndexと最後の行のIndex会得
        int Minindex = MyArray.getMinIndex();
        int MaxIndex = MyArray.getMaxIndex();

        if ((e.Index < 0) || // 明細行以外のコンポーネントか
                (Index < Minindex) || // 有効な領域の最初より前
                (Index >= MaxIndex) // 有効な領域の最後以降
        ) {
            // ***********************************
            // 以下は下部エリア用の処理
            // ***********************************

            // 下部エリアの入力行の取得
            CDenpyoArray.CDenpyoRecTanshiki Sum;
            CShiwake ShSum;
            CShiwake ShSumK;
            CShiwake ShSumH;
            // Row B edits record 1 of MyArrayBtm. Record 0 is row A, the slip last added, and
            // serves as the source when empty row B fields are filled by copying.
            Sum = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(1);
            ShSum = Sum.DenLine.Karikata;
            ShSumK = Sum.DenLine.Kashikata;
            ShSumH = Sum.TanshikiShiwake;
            // 下部エリアの一行目の取得
            CDenpyoArray.CDenpyoRecTanshiki BtmA;
            CShiwake ShBtmA;
            CShiwake ShBtmAK;
            CShiwake ShBtmAH;
            BtmA = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(0);
            ShBtmA = BtmA.DenLine.Karikata;
            ShBtmAK = BtmA.DenLine.Kashikata;
            ShBtmAH = BtmA.TanshikiShiwake;

            // 各項目の複写
            boolean CopyFlg = false;
            // Empty row B fields are filled from row A before checking. The summary is copied only
            // with Shift held, so a plain ENTER on an empty summary does not repeat the previous
            // one.
            if (e.Source == txtDendtBtmB) {
                CopyFlg = copyTxtDendt(txtDendtBtmB, Sum, BtmA);
            } else if (e.Source == txtKariKamokuBtmB) {
                CopyFlg = copyTxtKamoku(txtKariKamokuBtmB, ShSum, ShBtmA, false);
            } else if (e.Source == txtKashiKamokuBtmB) {
                CopyFlg = copyTxtKamoku(txtKashiKamokuBtmB, ShSumK, ShBtmAK, false);
            } else if (e.Source == txtKariHkamokuBtmB) {
                CopyFlg = copyTxtHojo(txtKariHkamokuBtmB, ShSum, ShBtmA, false);
            } else if (e.Source == txtKashiHkamokuBtmB) {
                CopyFlg = copyTxtHojo(txtKashiHkamokuBtmB, ShSumK, ShBtmAK, false);
            } else if (e.Source == txtKariBumonBtmB) {
                CopyFlg = copyTxtBumon(txtKariBumonBtmB, ShSum, ShBtmA, false);
            } else if (e.Source == txtKashiBumonBtmB) {
                CopyFlg = copyTxtBumon(txtKashiBumonBtmB, ShSumK, ShBtmAK, false);
            } else if (e.Source == txtKariTorihikiBtmB) {
                CopyFlg = copyTxtTorihiki(txtKariTorihikiBtmB, ShSum, ShBtmA, Sum.DenDate, false);
            } else if (e.Source == txtKashiTorihikiBtmB) {
                CopyFlg = copyTxtTorihiki(txtKashiTorihikiBtmB, ShSumK, ShBtmAK, Sum.DenDate, false);
            } else if (e.Source == txtZeikbnBtmB) {
                CopyFlg = copyTxtZeikbn(txtZeikbnBtmB, ShSumH, ShBtmAH);
            } else if (e.Source == txtTekiyoBtmB && IsShiftPressed) {
                // shiftが押されている場合のみ摘要を複写
                CopyFlg = copyTxtTekiyo(txtTekiyoBtmB, ShSumH, ShBtmAH);
            }

            // 各項目のチェック
            if (e.Source == txtDendtBtmB) {
                // After the date is checked, a fixed side (toggle selected) has its account copied
                // from row A with special=true, which skips the field's getAcEditable test.
                checktxtDendt(txtDendtBtmB, Sum);
                // ボタンが選択されている側の科目を一行目から複写
                if (lblButtonKari.isSelected()) {
                	copyTxtKamoku(txtKariKamokuBtmB, ShSum, ShBtmA, true);
                }
                if (lblButtonKashi.isSelected()) {
                	copyTxtKamoku(txtKashiKamokuBtmB, ShSumK, ShBtmAK, true);
                }
            } else if (e.Source == txtKariKamokuBtmB) {
                // The account check gets row B's fields and ZeikbnArrayBtmB; a copied account
                // counts as a change, so it resets the sub-account and tax fields.
                checktxtKamoku(e, CopyFlg, txtKariKamokuBtmB, txtKariHkamokuBtmB, txtKariBumonBtmB, txtZeigakuBtmB,
                		txtKariTorihikiBtmB, txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, ShSum, Sum);
            } else if (e.Source == txtKashiKamokuBtmB) {
                checktxtKamoku(e, CopyFlg, txtKashiKamokuBtmB, txtKashiHkamokuBtmB, txtKashiBumonBtmB, txtZeigakuBtmB,
                		txtKashiTorihikiBtmB, txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, ShSumK, Sum);
            } else if (e.Source == txtKariBumonBtmB) {
                checktxtBumon(e, txtKariBumonBtmB, ShSum, Sum.DenDate);
            } else if (e.Source == txtKashiBumonBtmB) {
                checktxtBumon(e, txtKashiBumonBtmB, ShSumK, Sum.DenDate);
            } else if (e.Source == txtKariTorihikiBtmB) {
                checktxtTorihikisaki(e, txtKariTorihikiBtmB, ShSum, Sum.DenDate);
            } else if (e.Source == txtKashiTorihikiBtmB) {
                checktxtTorihikisaki(e, txtKashiTorihikiBtmB, ShSumK, Sum.DenDate);
            } else if (e.Source == txtKariHkamokuBtmB) {
            	// 変更前の補助科目を退避
            	CHojokamokuRec oldHojoRec = ShSum.Hojokamoku;
            	// The old sub-account is saved before the check, because setDefZeikbnByhkamoku
            	// compares the tax class with the old sub-account's default.
            	checktxtHojokamoku(e, txtKariHkamokuBtmB, txtKariKamokuBtmB, txtKariTorihikiBtmB, 
            			ShSum, Sum.DenDate);
            	if (CopyFlg || e.ChangeFlg) {
            		setDefZeikbnByhkamoku(e, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, ZeikbnArrayBtmB, ShSum, 
            				Sum.DenDate, Sum, oldHojoRec);
            	} 
            } else if (e.Source == txtKashiHkamokuBtmB) {
            	// 変更前の補助科目を退避
            	CHojokamokuRec oldHojoRec = ShSumK.Hojokamoku;
            	checktxtHojokamoku(e, txtKashiHkamokuBtmB, txtKashiKamokuBtmB, txtKashiTorihikiBtmB, 
            			ShSumK, Sum.DenDate);
            	if (CopyFlg || e.ChangeFlg) {
            		setDefZeikbnByhkamoku(e, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, ZeikbnArrayBtmB, ShSumK, 
            				Sum.DenDate, Sum, oldHojoRec);
            	} 
            } else if (e.Source == txtZeikbnBtmB) {
                // The tax class is checked on every confirm, whether or not it changed.
                checktxtZeikbn(e, CopyFlg, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, 
                		ShSumH, Sum.DenDate);
            } else if (e.Source == txtKingakuBtmB) {
            	checktxtKingaku(e, CopyFlg, txtKingakuBtmB, txtZeigakuBtmB, ShSumH);
            } else if (e.Source == txtZeigakuBtmB) {
            	checktxtZeigaku(e, CopyFlg, txtZeigakuBtmB, ShSumH);
            } else if (e.Source == txtTekiyoBtmB2) {
                // 摘要の2行目は下のENTER処理で扱う
            } else if (e.Source == txtTekiyoBtmB) {
                checktxtTekiyo(txtTekiyoBtmB, ShSumH);
            }

            // ENTER on the summary code appends its trimmed text to the summary and stays on the
            // code field for another code; an empty code moves on to the summary.
            if (e.Command.equals("ENTER")) {
                if (e.Source == txtTekiyoBtmB2) {
                    // 摘要の2行目の入力を摘要に追記する
                    String AddTekiyo = CSjis.AcTrim(txtTekiyoBtmB2.getText());
                    if (!AddTekiyo.equals("")) {
                        txtTekiyoBtmB.setText(txtTekiyoBtmB.getText() + AddTekiyo);
                        checktxtTekiyo(txtTekiyoBtmB, ShSumH);
                        txtTekiyoBtmB2.setText("");
                        NextCompo = txtTekiyoBtmB2;
                    } else {
                        NextCompo = txtTekiyoBtmB;
                    }
                } else if (e.Source == txtTekiyoBtmB && !Sum.isBlank()
                        && Sum.isValidDenpyo(CAppInfo.getAppInfo().InputRestrict)) {
                    // 入力された伝票を明細の空き行（なければ末尾）に登録する
                    int AddMinIndex = MyArray.getMinIndex();
                    // ENTER on row B's summary with a non-blank slip that passes isValidDenpyo
                    // adds it to the body: a clone replaces the first blank record in MyArray's
                    // range, or is appended.
                    int AddMaxIndex = MyArray.getMaxIndex();
                    int AddIndex = Integer.MIN_VALUE;
                    CDenpyoArray.CDenpyoRecTanshiki NewRec = (CDenpyoArray.CDenpyoRecTanshiki) Sum.clone();
                    for (int j = AddMinIndex; j < AddMaxIndex; j++) {
                        if (((CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(j)).isBlank()) {
                            MyArray.set(j, NewRec, (short) 3);
                            AddIndex = j;
                            break;
                        }
                    }
                    // When appended, AddIndex is the old end. The display then starts so the new
                    // record is the last visible row if it lies past the first page: first 0,
                    // MaxMeisai 10, AddIndex 14 gives top 5; AddIndex 3 keeps top 0.
                    if (AddIndex == Integer.MIN_VALUE) {
                        MyArray.add(NewRec);
                        AddIndex = AddMaxIndex;
                    }
                    // 登録した行が見えるように表示
                    dispContents(AddIndex >= AddMinIndex + MaxMeisai ? AddIndex - MaxMeisai + 1 : AddMinIndex);
                    // The body is now modified; the slip is not registered until F8.
                    setModified(true);
                    btnControl();
                    // 一行目に今回の伝票を表示し、入力行を空にする
                    MyArrayBtm.set(0, (CDenpyoArray.CDenpyoRecTanshiki) Sum.clone(), (short) 3);
                    // Record 0 now holds a clone of the slip just added; row A shows it, row B's
                    // fields are emptied for the next slip, and focus returns to row B's date.
                    dispLineBtmA((CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(0));
                    blankEachItemsBtmB();
                    NextCompo = txtDendtBtmB;
                }
            }

            // ヘッダ部分の自動チェック
            // 日付の自動チェック
            if ((e.Source == txtSttdendt) || (e.Source == txtEnddendt)) {
                // Header date confirm: if the date changed and the user refuses to discard edits,
                // havechangedHeaderItems restores the old text and the handler returns. Otherwise
                // the date is checked and, when it changed, the selection mode becomes a day
                // range.
                if (havechangedHeaderItems(e.ChangeFlg, e) == true) {
                    checkHeaderDate(e);
                    setNyuryokuBtnEnabled();

                    if (e.ChangeFlg == true) {
                        SelDateMode = CSelDate.SEL_DAY;
                    }

                } else {
                    return;
                }
            }

        } else {
            // ***********************************
            // ボディ処理
            // ***********************************
            CDenpyoArray.CDenpyoRecTanshiki Mine;
            CShiwake ShMine;
            CShiwake ShMineK;
            CShiwake ShMineH;
            // Body rows edit the record at TopIndex[Bodysu] + e.Index directly.
            Mine = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(Index);
            ShMine = Mine.DenLine.Karikata;
            ShMineK = Mine.DenLine.Kashikata;
            ShMineH = Mine.TanshikiShiwake;

            // Copying from the row above is governed by MenuFrm's item-copy and date-copy
            // settings.
            boolean ItemCopy = MenuFrm.isItemCopy(13);
            boolean DateCopy = MenuFrm.isDateCopy(13);

            // 各項目の複写（上の行から）
            boolean CopyFlg = false;
            // An empty field is filled from the record above on ENTER in new or modify mode,
            // without Alt, when this is not the first record. With item copy on every field
            // copies; with only date copy on, only the date does.
            if (isModifiableMode() && e.Command.equals("ENTER")
                    && (ItemCopy || e.Source == txtdendt && DateCopy) && !e.isWithAltKey()
                    && Index > MyArray.getMinIndex() && Index <= MyArray.getMaxIndex()) {
                CDenpyoArray.CDenpyoRecTanshiki Above;
                CShiwake ShAbove;
                CShiwake ShAboveK;
                CShiwake ShAboveH;
                Above = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(Index - 1); // Indexが最初の行より後であることはチェック済
                ShAbove = Above.DenLine.Karikata;
                ShAboveK = Above.DenLine.Kashikata;
                ShAboveH = Above.TanshikiShiwake;

                if (e.Source == txtdendt) {
                    CopyFlg = copyTxtDendt(txtdendt[e.Index], Mine, Above);
                } else if (e.Source == txtkarikamoku) {
                    CopyFlg = copyTxtKamoku(txtkarikamoku[e.Index], ShMine, ShAbove, false);
                } else if (e.Source == txtkashikamoku) {
                    CopyFlg = copyTxtKamoku(txtkashikamoku[e.Index], ShMineK, ShAboveK, false);
                } else if (e.Source == txtkarihkamoku) {
                    CopyFlg = copyTxtHojo(txtkarihkamoku[e.Index], ShMine, ShAbove, false);
                } else if (e.Source == txtkashihkamoku) {
                    CopyFlg = copyTxtHojo(txtkashihkamoku[e.Index], ShMineK, ShAboveK, false);
                } else if (e.Source == txtkaribumon) {
                    CopyFlg = copyTxtBumon(txtkaribumon[e.Index], ShMine, ShAbove, false);
                } else if (e.Source == txtkashibumon) {
                    CopyFlg = copyTxtBumon(txtkashibumon[e.Index], ShMineK, ShAboveK, false);
                } else if (e.Source == txtkaritorihiki) {
                    CopyFlg = copyTxtTorihiki(txtkaritorihiki[e.Index], ShMine, ShAbove, Mine.DenDate, false);
                } else if (e.Source == txtkashitorihiki) {
                    CopyFlg = copyTxtTorihiki(txtkashitorihiki[e.Index], ShMineK, ShAboveK, Mine.DenDate, false);
                } else if (e.Source == txtzeikbn) {
                    // 消費税区分へ複写
                    CopyFlg = copyTxtZeikbn(txtzeikbn[e.Index], ShMineH, ShAboveH);
                } else if (e.Source == txttekiyo) {
                    // 摘要の複写
                    CopyFlg = copyTxtTekiyo(txttekiyo[e.Index], ShMineH, ShAboveH);
                }
            }
            // 変更前の補助科目を退避
            CHojokamokuRec oldHojoRec;

            // 各項目のチェック
            if (e.Source == txtdendt) {
                checktxtDendt(txtdendt[e.Index], Mine);

            } else if (e.Source == txtkarikamoku) {
                checktxtKamoku(e, CopyFlg, txtkarikamoku[e.Index], txtkarihkamoku[e.Index], txtkaribumon[e.Index], 
                		txtzeigaku[e.Index], txtkaritorihiki[e.Index], txtzeikbn[e.Index], 
                		txtkingaku[e.Index], ZeikbnArray, ShMine, Mine);
            } else if (e.Source == txtkashikamoku) {
                checktxtKamoku(e, CopyFlg, txtkashikamoku[e.Index], txtkashihkamoku[e.Index], txtkashibumon[e.Index], 
                		txtzeigaku[e.Index], txtkashitorihiki[e.Index], txtzeikbn[e.Index], 
                		txtkingaku[e.Index], ZeikbnArray, ShMineK, Mine);

            } else if (e.Source == txtkaribumon) {
                checktxtBumon(e, txtkaribumon[e.Index], ShMine, Mine.DenDate);

            } else if (e.Source == txtkashibumon) {
                checktxtBumon(e, txtkashibumon[e.Index], ShMineK, Mine.DenDate);

            } else if (e.Source == txtkaritorihiki) {

                checktxtTorihikisaki(e, txtkaritorihiki[e.Index], ShMine, Mine.DenDate);

            } else if (e.Source == txtkashitorihiki) {

                checktxtTorihikisaki(e, txtkashitorihiki[e.Index], ShMineK, Mine.DenDate);

            } else if (e.Source == txtkarihkamoku) {
            	oldHojoRec = ShMine.Hojokamoku;
                checktxtHojokamoku(e, txtkarihkamoku[e.Index], txtkarikamoku[e.Index], 
                			txtkaritorihiki[e.Index], ShMine, Mine.DenDate);
                if (CopyFlg || e.ChangeFlg) {
                	setDefZeikbnByhkamoku(e, txtzeikbn[e.Index], txtkingaku[e.Index], txtzeigaku[e.Index],
                			ZeikbnArray, ShMine, Mine.DenDate, Mine, oldHojoRec);
                } 

            } else if (e.Source == txtkashihkamoku) {
            	oldHojoRec = ShMineK.Hojokamoku;
            	checktxtHojokamoku(e, txtkashihkamoku[e.Index], txtkashikamoku[e.Index], 
            			txtkashitorihiki[e.Index], ShMineK, Mine.DenDate);
                if (CopyFlg || e.ChangeFlg) {
                	setDefZeikbnByhkamoku(e, txtzeikbn[e.Index], txtkingaku[e.Index], txtzeigaku[e.Index],
                			ZeikbnArray, ShMineK, Mine.DenDate, Mine, oldHojoRec);
                } 

            } else if (e.Source == txtzeikbn) {
                // ChangeFrgによる変更の有無に依存なく、チェックを行う。
                checktxtZeikbn(e, CopyFlg, txtzeikbn[e.Index], txtkingaku[e.Index], txtzeigaku[e.Index], 
                		ShMineH, Mine.DenDate);
            } else if(e.Source == txtkingaku) {
            	checktxtKingaku(e, CopyFlg, txtkingaku[e.Index], txtzeigaku[e.Index], ShMineH);
            } else if(e.Source == txtzeigaku) {
            	checktxtZeigaku(e, CopyFlg, txtzeigaku[e.Index], ShMineH);
               
            } else if (e.Source == txttekiyo) {
                // 各伝票行の摘要
                checktxtTekiyo(txttekiyo[e.Index], ShMineH);
            }

            // ENTER on a row's summary moves to the next row's date; on the last screen row the
            // page first scrolls down one record and focus stays on the last row.
            if ((e.Index >= 0) && e.Command.equals("ENTER")) {
                if (e.Source == txttekiyo) {
                    // 摘要でENTERの場合は次の行へ
                    if (e.Index == (MaxMeisai - 1)) {
                        dispContents(TopIndex[Bodysu] + 1);
                        NextCompo = txtdendt[MaxMeisai - 1];
                    } else {
                        NextCompo = txtdendt[CurrentIndex + 1];
                    }
                }
            }

            // Mytableへの自動登録
            if (CopyFlg == true || e.ChangeFlg) {
                // Any copy or change marks the frame modified and passes this record's index to
                // MyArray.update.
                setModified(true);
                MyArray.update(Index);
            }
        }
    }


	
	// ENTER on a month button sets the header range. With unsaved edits the user must first agree
	// to discard them; otherwise focus stays on the button.
	protected JComponent onEnteredShori(SyreLiaEvent e){
		if(e.Source == btnGetsu1||
				e.Source == btnGetsu2||
				e.Source == btnGetsu3||
				e.Source == btnGetsu4||
				e.Source == btnGetsu5||
				e.Source == btnGetsu6||
				e.Source == btnGetsu7||
				e.Source == btnGetsu8||
				e.Source == btnGetsu9||
				e.Source == btnGetsu10||
				e.Source == btnGetsu11||
				e.Source == btnGetsu12||
				e.Source == btnGetsu21||
				e.Source == btnGetsu22||
				e.Source == btnGetsu23||
				e.Source == btnGetsu24){
			
			if(isModified() ){
				if(havechangedHeaderItems(true, e) ){
					NextCompo = setGetsuCurrent(e.Source);
				}
				else
					NextCompo = (CAcButton)e.Source;
				
			}
			else{
				// Without edits the month range is set and the screen cleared at once.
				NextCompo = setGetsuCurrent(e.Source); 
				setClearScreen();
			}
			
			// The modify and add menus follow whether the new range touches the input period.
			setNyuryokuBtnEnabled();
			
			// The selection mode is set to month even when a discard was refused and the range not
			// changed.
			SelDateMode = CSelDate.SEL_GATSUDO;
		}
		else if(e.Source == txtEnddendt)
		{
			// ENTER on an end date that passed its check jumps to the display button.
			if(isOkEndDendt){
				NextCompo = btnHyoji;
			}
		}
		else if(e.Source == btnHyoji)
		{
			NextCompo= btnHyoji_entered();
		}
		else if( e.Source == btnKoushin)
		{
			NextCompo = btnKoushin_entered();
		}
		else if( e.Source == btnTsuika)
		{
			NextCompo = btnTsuika_entered();
		}
		else if( e.Source == btnKirikae)
		{
			NextCompo = btnKirikae_entered();
		}
		else if(e.Source == tgbKensaku)
		{
			tgbKensaku_open();
		}
		else if(e.Source == btnfusen)
		{
			// ENTER on a note button opens that row's note only while F11 is enabled; focus stays
			// on the button.
			if(btnF11.isEnabled())
				showFusen(e.Index + TopIndex[Bodysu]);
			NextCompo=btnfusen[CurrentIndex];
		}
		
		
		
		// NextCompo set above is left for super.onEnteredShori, whose result is returned.
		return super.onEnteredShori(e);
		
	}

	// Button and IAcComponent sources must pass isCurrentSet; a rejected event leaves the current
	// position unchanged.
	protected void onFocusGetShori(final SyreLiaEvent e) {
		if (e.Source instanceof CAcButton) {
			if (!isCurrentSet(e))
				 return;
		}

		if (e.Source instanceof IAcComponent) {
			if (!isCurrentSet(e,(IAcComponent)e.Source))
				 return;
		}

		// The previous position is saved before CurrentIndex and CurrentField move to the new
		// field.
		myPreCurrentIndex = CurrentIndex;
		myPreCurrentField = CurrentField;

		// For body fields e.Source is the whole column array and e.Index the screen row, which is
		// why fields are compared with the arrays below.
		CurrentIndex = e.Index;
		CurrentField = e.Source;

		setFieldToPaint();
		repaint();

		// Body popups are created with the focused row's slip date, null when the date is missing
		// or invalid.
		CDateRec denpyoDate = getDenpyoDate();

		if (e.Source == txtkarikamoku) {
			// An empty account list clears the field and shows the missing-master message.
			if (KamokuArray != null && KamokuArray.size() > 0) {
				PopupListKamoku = new CPopupRefSortList(this,KamokuArray,denpyoDate);
				txtkarikamoku[e.Index].setPopupList(PopupListKamoku);
			} else {
				txtkarikamoku[e.Index].setText("");
				setErrMsgLabel(txtkarikamoku[e.Index],CMessages.getMessage(9),CMessages.getMessage(10));
			}

		} else if( e.Source == txtkashikamoku ) {
			if( KamokuArray != null && KamokuArray.size() > 0 ) {
				PopupListKamoku = new CPopupRefSortList(this,KamokuArray,denpyoDate);
				txtkashikamoku[e.Index].setPopupList(PopupListKamoku);
			} else {
				txtkashikamoku[e.Index].setText("");
                setErrMsgLabel(txtkashikamoku[e.Index],CMessages.getMessage(9),CMessages.getMessage(10));
			}

        } else if(e.Source == txtkarihkamoku) {
			// The sub-account popup is built only when the row's account is set and the field is
			// editable; its list is per account and date, limited to the user's departments.
			if(txtkarikamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtkarikamoku[e.Index].getText()).equals("") && txtkarihkamoku[e.Index].getAcEditable()) {
				HKamokuArray = CRefTables.getHojokamoku(txtkarikamoku[e.Index].getRefRec().ID,denpyoDate)
																	.canReferByBumon(RefTables,MySumBumonCDs);
				if(HKamokuArray != null && HKamokuArray.size() > 0) {
					PopupListHKamoku = new CPopupRefSortList(this,HKamokuArray,denpyoDate);
					txtkarihkamoku[e.Index].setPopupList(PopupListHKamoku);
				}else {
					txtkarihkamoku[e.Index].setText("");
					setErrMsgLabel(txtkarihkamoku[e.Index],CMessages.getMessage(9),CMessages.getMessage(11));
				}
			}

        } else if( e.Source == txtkashihkamoku ) {
			if(txtkashikamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtkashikamoku[e.Index].getText()).equals("") && txtkashihkamoku[e.Index].getAcEditable()) {
				HKamokuArray = CRefTables.getHojokamoku(txtkashikamoku[e.Index].getRefRec().ID,denpyoDate)
																	.canReferByBumon(RefTables,MySumBumonCDs);
				if(HKamokuArray != null && HKamokuArray.size() > 0) {
					PopupListHKamoku = new CPopupRefSortList(this,HKamokuArray,denpyoDate);
					txtkashihkamoku[e.Index].setPopupList(PopupListHKamoku);
				}else {
					txtkashihkamoku[e.Index].setText("");
					setErrMsgLabel(txtkashihkamoku[e.Index],CMessages.getMessage(9),CMessages.getMessage(11));
				}
			}

		} else if (e.Source == txtkaribumon) {
			if(txtkarikamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtkarikamoku[e.Index].getText()).equals("") && txtkaribumon[e.Index].getAcEditable()) {
				// Departments come from getValidInpBumonArray; users with all authority also get
				// the entry added by addSonotaInpBumon when MenuFrm.useSonotaBumon() allows it.
				BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
				if(BumonArray != null && BumonArray.size() > 0) {
					if(InputRestrict.hasAllAuthority() && BumonArray != null && MenuFrm.useSonotaBumon() ) {	//その他部門項目の利用
						BumonArray = BumonArray.addSonotaInpBumon();
					}
					PopupListBumon = new CPopupRefSortList(this,BumonArray,denpyoDate);
					txtkaribumon[e.Index].setPopupList(PopupListBumon);
				} else {
					txtkaribumon[e.Index].setText("");
					setErrMsgLabel(txtkaribumon[e.Index],CMessages.getMessage(9),CMessages.getMessage(12));
				}
			}

        } else if(e.Source == txtkashibumon) {
			if(txtkashikamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtkashikamoku[e.Index].getText()).equals("") && txtkashibumon[e.Index].getAcEditable()) {
				BumonArray = getValidInpBumonArray(CRefTables.getInpBumon());
				if(BumonArray != null && BumonArray.size() > 0) {
					if(InputRestrict.hasAllAuthority() && BumonArray != null && MenuFrm.useSonotaBumon() ) {	//その他部門項目の利用
						BumonArray = BumonArray.addSonotaInpBumon();
					}
					PopupListBumon = new CPopupRefSortList(this,BumonArray,denpyoDate);
					txtkashibumon[e.Index].setPopupList(PopupListBumon);

				} else {
					txtkashibumon[e.Index].setText("");
					setErrMsgLabel(txtkashibumon[e.Index],CMessages.getMessage(9),CMessages.getMessage(12));
				}
			}

        } else if (e.Source == txtkaritorihiki || e.Source == txtkashitorihiki) {

			CAcRefText txtAnaly = null;
			CAcRefText txtKmk = null;
			CAcRefText txtHkm = null;

			if(e.Source == txtkaritorihiki) {
				txtAnaly = txtkaritorihiki[e.Index];
				txtKmk = txtkarikamoku[e.Index];
				txtHkm = txtkarihkamoku[e.Index];

			} else {
				txtAnaly = txtkashitorihiki[e.Index];
				txtKmk = txtkashikamoku[e.Index];
				txtHkm = txtkashihkamoku[e.Index];
			}

			// The partner popup is built only when hasTorihiki accepts the side's account and
			// sub-account and the field is editable; an empty list is flagged only under balance
			// management.
			if(hasTorihiki((CKamokuRec)txtKmk.getRefRec(),(CHojokamokuRec)txtHkm.getRefRec()) && txtAnaly.getAcEditable()) {
				BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables,MySumBumonCDs);	//部門権限を考慮
				if (BzTorihikiArray != null && BzTorihikiArray.getSize() != 0) {
					PopupListBzTorihiki = new CPopupRefSortList(this,BzTorihikiArray,denpyoDate);
					txtAnaly.setPopupList(PopupListBzTorihiki);

				} else if (isTorihikiZanKanri()) {
					setErrMsgLabel(txtAnaly,CMessages.getMessage(185),"");
				}
			}

		} else if (e.Source == txtzeikbn) {
			// The tax class popup is built only when the row has date text.
			if(!CSjis.AcTrim(txtdendt[e.Index].getText()).equals("") &&  txtzeikbn[e.Index].getAcEditable()) {
				if(ZeikbnArray != null && ZeikbnArray.size() > 0) {
					PopupListZeikbn = new CPopupRefSortList(this,ZeikbnArray,denpyoDate);
					txtzeikbn[e.Index].setPopupList(PopupListZeikbn);
				}else {
					txtzeikbn[e.Index].setText("");
					setErrMsgLabel(txtzeikbn[e.Index],CMessages.getMessage(9),CMessages.getMessage(13));
				}
			}

		} else if (e.Source == txttekiyo) {
			// The summary popup lists only what CTekiyoChooser.getTekiyoArrayExact picks for the
			// row's debit and credit accounts; with none, no popup is set.
			if(TekiyoArray != null && TekiyoArray.size() > 0) {
				CRefArray chkTekiyoArray = TekiyoArray;
				CRefRec kr = txtkarikamoku[e.Index].getRefRec();
				CRefRec kr2 = txtkashikamoku[e.Index].getRefRec();
				CTekiyoChooser tekiyoChooser = new CTekiyoChooser(chkTekiyoArray);
				chkTekiyoArray = tekiyoChooser.getTekiyoArrayExact((kr == null ? null : kr.ID),null,(kr2 == null ? null : kr2.ID),null);
				if(chkTekiyoArray != null && chkTekiyoArray.size() > 0) {
					PopupListTekiyo = new CPopupRefSortList(this,chkTekiyoArray,denpyoDate);
					txttekiyo[e.Index].setPopupList(PopupListTekiyo);
				}
			}
		}

		// Row B popups use row B's own date, and each one built also fills the master list area
		// through dispTextareaMst, whose second argument picks the column format.
		CDateRec denpyoDateBtmB = getDenpyoDateBtmB();

//下部表示行
		if(e.Source == txtKariKamokuBtmB) {
			if(KamokuArrayBtmB != null && KamokuArrayBtmB.size() > 0) {
				PopupListKamokuBtmB = new CActionPopupRefSortList(this,KamokuArrayBtmB,denpyoDateBtmB);
				txtKariKamokuBtmB.setPopupList(PopupListKamokuBtmB);
				dispTextareaMst(KamokuArrayBtmB,1);
			} else {
				txtKariKamokuBtmB.setText("");
				setErrMsgLabel(txtKariKamokuBtmB,CMessages.getMessage(9),CMessages.getMessage(10));
			}

		} else if( e.Source == txtKashiKamokuBtmB ) {
			if( KamokuArrayBtmB != null && KamokuArrayBtmB.size() > 0 ) {
				PopupListKamokuBtmB = new CActionPopupRefSortList(this,KamokuArrayBtmB,denpyoDateBtmB);
				txtKashiKamokuBtmB.setPopupList(PopupListKamokuBtmB);
				dispTextareaMst(KamokuArrayBtmB,1);
			} else {
				txtKashiKamokuBtmB.setText("");
                setErrMsgLabel(txtKashiKamokuBtmB,CMessages.getMessage(9),CMessages.getMessage(10));
			}

        } else if(e.Source == txtKariHkamokuBtmB) {
			if(txtKariKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKariKamokuBtmB.getText()).equals("") && txtKariHkamokuBtmB.getAcEditable()) {
				HKamokuArrayBtmB = CRefTables.getHojokamoku(txtKariKamokuBtmB.getRefRec().ID,denpyoDateBtmB)
										.canReferByBumon(RefTables,MySumBumonCDs);
				if(HKamokuArrayBtmB != null && HKamokuArrayBtmB.size() > 0) {
					PopupListHKamokuBtmB = new CActionPopupRefSortList(this,HKamokuArrayBtmB,denpyoDateBtmB);
					txtKariHkamokuBtmB.setPopupList(PopupListHKamokuBtmB);
					dispTextareaMst(HKamokuArrayBtmB,2
							);
				}else {
					txtKariHkamokuBtmB.setText("");
					setErrMsgLabel(txtKariHkamokuBtmB,CMessages.getMessage(9),CMessages.getMessage(11));
				}
			}

        } else if(e.Source == txtKashiHkamokuBtmB) {
			if(txtKashiKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKashiKamokuBtmB.getText()).equals("") && txtKashiHkamokuBtmB.getAcEditable()) {
				HKamokuArrayBtmB = CRefTables.getHojokamoku(txtKashiKamokuBtmB.getRefRec().ID,denpyoDateBtmB)
										.canReferByBumon(RefTables,MySumBumonCDs);
				if(HKamokuArrayBtmB != null && HKamokuArrayBtmB.size() > 0) {
					PopupListHKamokuBtmB = new CActionPopupRefSortList(this,HKamokuArrayBtmB,denpyoDateBtmB);
					txtKashiHkamokuBtmB.setPopupList(PopupListHKamokuBtmB);
					dispTextareaMst(HKamokuArrayBtmB,2
							);
				}else {
					txtKashiHkamokuBtmB.setText("");
					setErrMsgLabel(txtKashiHkamokuBtmB,CMessages.getMessage(9),CMessages.getMessage(11));
				}
			}

		} else if (e.Source == txtKariBumonBtmB) {
			if(txtKariKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKariKamokuBtmB.getText()).equals("") && txtKariBumonBtmB.getAcEditable()) {
				BumonArrayBtmB = getValidInpBumonArray(CRefTables.getInpBumon());
				if (BumonArrayBtmB != null && BumonArrayBtmB.size() > 0) {
					if(InputRestrict.hasAllAuthority() && BumonArrayBtmB != null && MenuFrm.useSonotaBumon() ) {	//その他部門項目の利用のとき
						BumonArrayBtmB = BumonArrayBtmB.addSonotaInpBumon();
					}
					PopupListBumonBtmB = new CActionPopupRefSortList(this,BumonArrayBtmB,denpyoDateBtmB);
					txtKariBumonBtmB.setPopupList(PopupListBumonBtmB);
					dispTextareaMst(BumonArrayBtmB,3
							);
				} else {
					txtKariBumonBtmB.setText("");
					setErrMsgLabel(txtKariBumonBtmB,CMessages.getMessage(9),CMessages.getMessage(12));
				}
			}

        } else if(e.Source == txtKashiBumonBtmB) {
			if(txtKashiKamokuBtmB.getRefRec() != null && !CSjis.AcTrim(txtKashiKamokuBtmB.getText()).equals("") && txtKashiBumonBtmB.getAcEditable()) {
				BumonArrayBtmB = getValidInpBumonArray(CRefTables.getInpBumon());
				if (BumonArrayBtmB != null && BumonArrayBtmB.size() > 0) {
					if(InputRestrict.hasAllAuthority() && BumonArrayBtmB != null && MenuFrm.useSonotaBumon() ) {	//その他部門項目の利用のとき
						BumonArrayBtmB = BumonArrayBtmB.addSonotaInpBumon();
					}
					PopupListBumonBtmB = new CActionPopupRefSortList(this,BumonArrayBtmB,denpyoDateBtmB);
					txtKashiBumonBtmB.setPopupList(PopupListBumonBtmB);
					dispTextareaMst(BumonArrayBtmB,3
							);
				} else {
					txtKashiBumonBtmB.setText("");
					setErrMsgLabel(txtKashiBumonBtmB,CMessages.getMessage(9),CMessages.getMessage(12));
				}
			}

		} else if (e.Source == txtKariTorihikiBtmB || e.Source == txtKashiTorihikiBtmB) {

			CAcRefText txtAnaly = null;
			CAcRefText txtKmk = null;
			CAcRefText txtHkm = null;

			if(e.Source == txtKariTorihikiBtmB) {
				txtAnaly = txtKariTorihikiBtmB;
				txtKmk = txtKariKamokuBtmB;
				txtHkm = txtKariHkamokuBtmB;

			} else {
				txtAnaly = txtKashiTorihikiBtmB;
				txtKmk = txtKashiKamokuBtmB;
				txtHkm = txtKashiHkamokuBtmB;
			}

			if(hasTorihiki((CKamokuRec)txtKmk.getRefRec(),(CHojokamokuRec)txtHkm.getRefRec()) && txtAnaly.getAcEditable()) {
				BzTorihikiArrayBtmB = CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables,MySumBumonCDs);	//部門権限を考慮
				if (BzTorihikiArrayBtmB != null && BzTorihikiArrayBtmB.getSize() != 0) {
					PopupListBzTorihikiBtmB = new CActionPopupRefSortList(this,BzTorihikiArrayBtmB,denpyoDateBtmB);
					txtAnaly.setPopupList(PopupListBzTorihikiBtmB);
					dispTextareaMst(BzTorihikiArrayBtmB,4);

				} else if (isTorihikiZanKanri()) {
					setErrMsgLabel(txtAnaly,CMessages.getMessage(185),"");
				}
			}

		} else if (e.Source == txtZeikbnBtmB) {
			if(!CSjis.AcTrim(txtDendtBtmB.getText()).equals("") &&  txtZeikbnBtmB.getAcEditable()) {
				if(ZeikbnArrayBtmB != null && ZeikbnArrayBtmB.size() > 0) {
					PopupListZeikbnBtmB = new CActionPopupRefSortList(this,ZeikbnArrayBtmB,denpyoDateBtmB);
					txtZeikbnBtmB.setPopupList(PopupListZeikbnBtmB);
					dispTextareaMst(ZeikbnArrayBtmB,5
							);
				}else {
					txtZeikbnBtmB.setText("");
					setErrMsgLabel(txtZeikbnBtmB,CMessages.getMessage(9),CMessages.getMessage(13));
				}
			}

		} else if (e.Source == txtTekiyoBtmB2) {
			// Focusing the summary code empties it, so each visit starts a new code.
			txtTekiyoBtmB2.setText("");

			if(TekiyoArrayBtmB != null && TekiyoArrayBtmB.size() > 0) {
				CRefArray chkTekiyoArray = TekiyoArrayBtmB;
				CRefRec kr = txtKariKamokuBtmB.getRefRec();
				CRefRec kr2 = txtKashiKamokuBtmB.getRefRec();
				CTekiyoChooser tekiyoChooser = new CTekiyoChooser(chkTekiyoArray);
				chkTekiyoArray = tekiyoChooser.getTekiyoArrayExact((kr == null ? null : kr.ID),null,(kr2 == null ? null : kr2.ID),null);
				if(chkTekiyoArray != null && chkTekiyoArray.size() > 0) {
					PopupListTekiyoBtmB = new CActionPopupRefSortList(this,chkTekiyoArray,denpyoDateBtmB);
					txtTekiyoBtmB2.setPopupList(PopupListTekiyoBtmB);
					dispTextareaMst(chkTekiyoArray,6);
				}
			}

		} else if (e.Source == txtTekiyoBtmB) {

			// On the summary text the caret goes to the end with nothing selected, so typing
			// appends.
			int end = txtTekiyoBtmB.getText().length();
			txtTekiyoBtmB.setCaretPosition(end);
			txtTekiyoBtmB.setSelectionStart(end);
			txtTekiyoBtmB.setSelectionEnd(end);
			txtTekiyoBtmB2.setText("");
		}

		// Function keys and menus are re-evaluated for the new focus.
		btnControl();

	}

	// コード一覧の表示部分
	private void dispTextareaMst(CRefArray mstData, int iMeisyoInf) {
		// Writes usable master entries into txtareaMst in fixed columns. Kinds: 1 accounts, 2
		// sub-accounts, 3 departments, 4 partners, 5 tax classes, 6 summaries. Keta pads the code,
		// GyoBage + 4 pads the name, and Yokosu entries share a line.
		if (mstData == null) return;

		// 種別ごとのコード桁数、名称桁数、1行あたりの件数
		int Keta = 0;
		int GyoBage = 0;
		int Yokosu = 0;

		// Example for accounts: Keta 8, GyoBage 16, Yokosu 4, so each entry is the code padded to
		// 8, a space, the name padded to 20, with a line break after every fourth entry.
		switch(iMeisyoInf) {
			case 1 : Keta = 8; GyoBage = 16; Yokosu = 4; break;
			case 2 : Keta = 9; GyoBage = 16; Yokosu = 4; break;
			case 3 : Keta = 8; GyoBage = 14; Yokosu = 5; break;
			case 4 : Keta = 12; GyoBage = 30; Yokosu = 2; break;
			case 5 : Keta = 8; GyoBage = 10; Yokosu = 6; break;
			case 6 : Keta = 8; GyoBage = 10; Yokosu = 5; break;
			default : break;
		}

		int i;

		// 伝票日付で使用できるものだけを抽出する
		int idx = 0;
		int iIdx = 0;
		CRefRec MasterRec = null;
		CDateRec wkDenDt = getDenpyoDateBtmB();
		int mxIdx = mstData.getSize();
		int usableCount = mxIdx;
		CRefRec[] wkmstData = new CRefRec[mxIdx];
		for (idx = 0; idx < mxIdx; idx++) {
			MasterRec = mstData.get(idx);
			// Only entries in range for row B's date whose canUseInRange is 0 are kept, packed at
			// the front of wkmstData.
			if (MasterRec.inRange(wkDenDt) && MasterRec.canUseInRange(wkDenDt) == 0) {
				wkmstData[iIdx] = MasterRec;
				iIdx++;
			}
		}
		usableCount = iIdx;
		// Only the first usableCount slots hold records; the rest of wkmstData stays null, so every sort
		// and loop below is bounded by usableCount.
		Arrays.sort(wkmstData,0,usableCount,new Comparator(){
			public int compare(Object o1,Object o2){
				return ((CRefRec)o1).compareTo((CRefRec)o2, 1);
			}
		});

		// 科目は科目グループ順に並べる
		if (iMeisyoInf == 1){
			Arrays.sort(wkmstData,0,usableCount,new Comparator(){
				public int compare(Object o1,Object o2){
					return ((CKamokuRec)o1).compareTo((CKamokuRec)o2, 7);
				}
			});
		}
		
		String wrKey = null;
		CKamokuGrpRec recGr = null;
		String strPrntID = null;
		CRefArray grpData = CRefTables.getKamokuGrp();

		int i3 = 0;
		StringBuffer sb = new StringBuffer();
		for (i = 0; i < usableCount; i++) {
			MasterRec = wkmstData[i];
			// 科目の場合、グループを表示する
			if (iMeisyoInf == 1) {
				// Each account's group is climbed through getParentID to its top group. A heading
				// with the group's name is written whenever the top group changes.
				recGr = (CKamokuGrpRec)(Object)grpData.get(((CKamokuRec)MasterRec).KamokuGrpID);
				// 最上位のグループまでたどる
				while (!(strPrntID = recGr.getParentID()).equals("000000")) {
					recGr = (CKamokuGrpRec)(Object)grpData.get(strPrntID);
				}
				if (recGr != null && !recGr.getMyID().equals(wrKey)){
					// If the previous group ended mid-line (count not a multiple of Yokosu) a line
					// break closes it; the count restarts at 0 for the new group.
					if (i3 != 0 && (i3 % Yokosu) != 0){
						sb.append("\n");
					}
					sb.append("【").append(recGr.HyojiMeisho).append("】");
					sb.append("\n");
					wrKey = recGr.getMyID();
					i3 = 0;
				}
			}
			sb.append(CSjis.LeftPad(MasterRec.NumberKey, Keta));
			sb.append(" ");
			String  Meisho = MasterRec.HyojiMeisho;
			// Only summary names are cut to GyoBage characters; other names may run past their
			// column.
			if (iMeisyoInf == 6 && Meisho.length() > GyoBage){
				Meisho = Meisho.substring(0,GyoBage);
			}
			sb.append(CSjis.RightPad(Meisho, GyoBage + 4));
			i3++;
			if (i3 % Yokosu == 0){
				sb.append("\n");
			}
		}
		
		// The full text is kept in txtareaMstData for hiliteTextArea, and the view scrolls to the
		// top.
		txtareaMstData = sb.toString();
		txtareaMst.setText(txtareaMstData);
		txtareaMst.setCaretPosition(0);
	}

	
	protected void onFocusLostShori(SyreLiaEvent e) {
		// Leaving any row B reference field empties the master list area.
		super.onFocusLostShori(e);
		// 下段の項目がフォーカスを失った場合、マスタ表示エリアを消す
		if (e.Source == txtKariKamokuBtmB ||
			e.Source == txtKashiKamokuBtmB ||
			e.Source == txtKariHkamokuBtmB ||
			e.Source == txtKashiHkamokuBtmB ||
			e.Source == txtKariBumonBtmB ||
			e.Source == txtKashiBumonBtmB ||
			e.Source == txtKariTorihikiBtmB ||
			e.Source == txtKashiTorihikiBtmB ||
			e.Source == txtZeikbnBtmB ||
			e.Source == txtTekiyoBtmB2)
		{
			txtareaMst.setText("");
		}
	}

	protected void setFirststate() {
		// １件登録設定の読込み
		IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();
		// Back to reference mode with nothing displayed and no remembered focus.
		IsHyoji = false;
		ExecMode = MODE_REFERENCE;
		setModified(false);
		clearFocusedLine();
		btnControl();
	  HeaderSttDate = null;
	  HeaderEndDate = null;
		
		// The month buttons cover the current fiscal year and the first four months of the next.
		CurrentNendo = NendoInfo.getCurrentNendo();
		NextNendo = NendoInfo.getAcNendo(CurrentNendo.KiNo + 1);
		setInfoOfAcNendo(true);
		setNyuryokuBtnEnabled();
		setHeadGatsudoLiteral();
		isOkEndDendt = true;
		setExDefBumon();
		
		// 検索ボタン
		tgbKensaku.setSelected(false);
		// Redraws the current page; dispContents pads it with blank records.
		dispContents(TopIndex[Bodysu]);
				
		// Finally focuses the month button of the processing date.
		setFocusGatsudoBtn();
	}

		
	protected int readMyArrayfromSvr() throws CAcException {
		// MySelInfo is rebuilt from the header, plus the detail search when toggled, before the
		// read.
		setSelInfoFromHeader();
		
		// スレッドのstart
		setStartThread();

		int ret = 0;
		isReadEnded = false;
		// MyArray is emptied first; initializeDenpyo runs only before the frame's first read.
		MyArray.clear();
		// 最初の読み込み時
		if (!InitFlg) {
			InitFlg = true;
			MyArray.initializeDenpyo();
		}
	// The flag passed is true in modify mode, matching IsLocked, which releaseLock uses to decide
	// on MyArray.release. The page size is MaxMeisai and the record count is returned.
	ret = MyArray.read((CSelInfo) MySelInfo,ExecMode == MODE_MODIFY,MaxMeisai);
		return ret;
	}

	// 詳細の表示
	protected void dispContents(int top) {
		CDenpyoArray.CDenpyoRecTanshiki wkDenpyoRec;
		
		// Focus is parked with fakeFocusLost while fields are rewritten and given back with
		// fakeFocusGain at the end.
		JComponent lastComponent = pnlFG.fakeFocusLost();
		
		if (ExecMode == MODE_REFERENCE) {
			pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
		} else {
			pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
		}
		// TopIndex[Bodysu] becomes top, and screen row i shows record top + i.
		TopIndex[Bodysu] = top;
		int MaxCursor = MyArray.getMaxIndex();
		
		// 明細の表示
		for (int idx = 0; idx < MaxMeisai; idx++) {
		
			int listIdx = idx + TopIndex[Bodysu];
			
			// Rows at or past MaxCursor, the end before this loop, get new blank records appended.
			// Example: top 95, end 100, MaxMeisai 10: rows 0 to 4 show records 95 to 99 and rows 5
			// to 9 get five new blanks.
			if (listIdx < MaxCursor) {
				wkDenpyoRec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(listIdx);
				if (!wkDenpyoRec.isBlank()) {
				dispLine(idx,wkDenpyoRec);
				}
				else
				{
					dispBlankLine(idx,wkDenpyoRec);
				}
			} else {
				// 不足分は空行を追加する
				CDenpyoArray.CDenpyoRecTanshiki wkDpyoRec = new CDenpyoArray.CDenpyoRecTanshiki();
				setDenpyoLine(wkDpyoRec);
				MyArray.add(wkDpyoRec);
				dispBlankLine(idx,wkDpyoRec);
			}
		}

		// MyArrayBtm must hold records 0 and 1 for rows A and B; missing ones are added blank.
		int MaxCursorHonsyo = MyArrayBtm.getMaxIndex();
		// 下段の行を用意する
		for (int idx = 0; idx < 2; idx++) {
			if (idx >= MaxCursorHonsyo) {
				CDenpyoArray.CDenpyoRecTanshiki wkDpyoRec = new CDenpyoArray.CDenpyoRecTanshiki();
				setDenpyoLine(wkDpyoRec);
				MyArrayBtm.add(wkDpyoRec);
			} 
		}

		set();

		pnlFG.fakeFocusGain(lastComponent);
	}

	// ＜詳細＞表示
	protected void dispLine(int lineIdx,CDenpyoArray.CDenpyoRecTanshiki mr){
		// In new or modify mode a read-only record locks its row and any other record makes it
		// editable; statusCheck remembers which.
		int statusCheck = 0;
		if (isModifiableMode()) {
			if (mr.getStatus() == CAcRec.READ_ONLY) {
				pnlFG.changeMode(lineIdx,false,CAcConstant.COLOR_RMODECHAR);
				statusCheck = 0;

			} else {
				pnlFG.changeMode(lineIdx,true,CAcConstant.COLOR_MMODECHAR);
				statusCheck = 1;
			}
		}
		
	txtdenno[lineIdx].setForeground(CAcConstant.COLOR_RMODECHAR);

		CShiwake kr = mr.DenLine.Karikata;
		CShiwake sr = mr.DenLine.Kashikata;
		CFusenRec fusen = mr.DenLine.Fusen;
		
		// 付箋
		if (fusen != null && fusen.Style > -1) {
			int style = fusen.Style;
			// Note icon index: 0 without a note, otherwise Style + 2. Example: style 1 uses icon
			// 3.
			btnfusen[lineIdx].setIcon(CAcConstant.IMAGE_FUSEN_S[style+2]);
		} else {
			btnfusen[lineIdx].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
		}

		if (mr.DenDate!=null) {	
			// Closing-entry records show the month name from getGatsudoRefRec and keep that month
			// record as the date field's reference.
			if (mr.isKessan) {
				CAcNendoInfo.CGatudoRec gatudo = (CAcNendoInfo.CGatudoRec)getGatsudoRefRec(mr.DenDate);
				txtdendt[lineIdx].setRefRec(gatudo);
				txtdendt[lineIdx].setText(gatudo.HyojiMeisho);
			} else {
				txtdendt[lineIdx].setRefRec(null);
				txtdendt[lineIdx].setText(mr.DenDate.format());
			}
		} else {
			txtdendt[lineIdx].setRefRec(null);
			txtdendt[lineIdx].setText("");
		}
		
		// Closing-entry dates use the read-only color even on editable rows.
		if (statusCheck == 1) { 
		 txtdendt[lineIdx].setForeground(mr.isKessan ? CAcConstant.COLOR_RMODECHAR : CAcConstant.COLOR_MMODECHAR);
		} else {
		 txtdendt[lineIdx].setForeground(CAcConstant.COLOR_RMODECHAR);
		}

 		// Slip number 0 shows as empty.
 		if (mr.DenNo != 0) {
			txtdenno[lineIdx].setText(String.valueOf(mr.DenNo));
		} else {
			txtdenno[lineIdx].setText("");
		}
		
		if (kr.Kamoku!=null){
			txtkarikamoku[lineIdx].setText(kr.Kamoku.HyojiMeisho);
			txtkarikamoku[lineIdx].setRefRec(kr.Kamoku);
		}else {
			txtkarikamoku[lineIdx].setText("");
			txtkarikamoku[lineIdx].setRefRec(null);
		}
		
		if (sr.Kamoku!=null) {
			txtkashikamoku[lineIdx].setText(sr.Kamoku.HyojiMeisho);
			txtkashikamoku[lineIdx].setRefRec(sr.Kamoku);
		}	else {
			txtkashikamoku[lineIdx].setText("");
			txtkashikamoku[lineIdx].setRefRec(null);					
		}
		
		if (kr.Hojokamoku != null) {
			txtkarihkamoku[lineIdx].setText(kr.Hojokamoku.HyojiMeisho);
			txtkarihkamoku[lineIdx].setRefRec(kr.Hojokamoku);
		}	else {
			txtkarihkamoku[lineIdx].setText("");
			txtkarihkamoku[lineIdx].setRefRec(null);
		}
		
		if (sr.Hojokamoku != null){
			txtkashihkamoku[lineIdx].setText(sr.Hojokamoku.HyojiMeisho);
			txtkashihkamoku[lineIdx].setRefRec(sr.Hojokamoku);		
		}	else	{
			txtkashihkamoku[lineIdx].setText("");
			txtkashihkamoku[lineIdx].setRefRec(null);
		}
		
		if (kr.Bumon != null){
			txtkaribumon[lineIdx].setText(kr.Bumon.HyojiMeisho);
			txtkaribumon[lineIdx].setRefRec(kr.Bumon);		
		} else {
			txtkaribumon[lineIdx].setText("");
			txtkaribumon[lineIdx].setRefRec(null);					
		}
		
		if (sr.Bumon != null){
			txtkashibumon[lineIdx].setText(sr.Bumon.HyojiMeisho);
			txtkashibumon[lineIdx].setRefRec(sr.Bumon);		
		} else {
			txtkashibumon[lineIdx].setText("");
			txtkashibumon[lineIdx].setRefRec(null);					
		}
		
		// 取引先残高管理をしない場合は取引先をテキストで表示する
		if (isTorihikiZanKanri()) {
			// Under balance management the partner is a reference; for an isSonota partner the
			// stored free text is shown instead of the master name. Without balance management
			// only the free text is shown and no reference is kept.
			if (kr.BzTorihiki != null) {
				if (CBzTorihikisakiRec.isSonota(kr.BzTorihiki.ID)) {
					txtkaritorihiki[lineIdx].setText(kr.BzTorihikiText);
				} else {
					txtkaritorihiki[lineIdx].setText(kr.BzTorihiki.HyojiMeisho);
				}
		  	txtkaritorihiki[lineIdx].setRefRec(kr.BzTorihiki);		
			} else {
				txtkaritorihiki[lineIdx].setText("");
				txtkaritorihiki[lineIdx].setRefRec(null);					
			}
		} else {
			txtkaritorihiki[lineIdx].setText(kr.BzTorihikiText);
			txtkaritorihiki[lineIdx].setRefRec(null);
		}
		if (isTorihikiZanKanri()) {
			if (sr.BzTorihiki != null) {
				if (CBzTorihikisakiRec.isSonota(sr.BzTorihiki.ID)) {
					txtkashitorihiki[lineIdx].setText(sr.BzTorihikiText);
				} else {
					txtkashitorihiki[lineIdx].setText(sr.BzTorihiki.HyojiMeisho);
				}
					txtkashitorihiki[lineIdx].setRefRec(sr.BzTorihiki);		
			} else {
				txtkashitorihiki[lineIdx].setText("");
				txtkashitorihiki[lineIdx].setRefRec(null);					
			}
		} else {
			txtkashitorihiki[lineIdx].setText(sr.BzTorihikiText);
			txtkashitorihiki[lineIdx].setRefRec(null);
		}
		
		// Summary, tax class, tax and amount come from TanshikiShiwake, not from the debit or
		// credit side.
		CShiwake ts = mr.TanshikiShiwake;
		if (ts.Tekiyo != null) {
			if (ts.Tekiyo != null && !(ts.Tekiyo.equals(""))) {
				txttekiyo[lineIdx].setText(ts.Tekiyo.HyojiMeisho);
			} else {
				txttekiyo[lineIdx].setText("");
			}
			txttekiyo[lineIdx].setRefRec(ts.Tekiyo);
		} else {
			if (ts.TekiyoText != null && !(ts.TekiyoText.equals(""))) {
				txttekiyo[lineIdx].setText(ts.TekiyoText);
			} else {
				txttekiyo[lineIdx].setText("");
			}
			txttekiyo[lineIdx].setRefRec(null);
		}	
		
		if (ts.ZeiKbn != null) {
			txtzeikbn[lineIdx].setText(ts.ZeiKbn.HyojiMeisho);
			txtzeikbn[lineIdx].setRefRec(ts.ZeiKbn);	
		}	else	{
			txtzeikbn[lineIdx].setText("");	
			txtzeikbn[lineIdx].setRefRec(null);	
		}
		
		// uchizeiDisp adjusts the tax amount display for tax-inclusive entries.
		txtzeigaku[lineIdx].setLong(ts.Shohizei);
		uchizeiDisp(txtzeigaku[lineIdx],ts);
		
		txtkingaku[lineIdx].setLong(ts.Kingaku);

		// Editability is then narrowed for this record and the columns laid out for the display
		// mode.
		dispMeisaiCheck(lineIdx, mr);
		setVisibleByMode(lineIdx);
	}

  // Fills row A from a record with the same rules as dispLine; vis stays false here, so row A's
  // date is shown in the read-only color.
  private void dispLineBtmA(CDenpyoArray.CDenpyoRecTanshiki dentan) {
    boolean vis = false;

    CShiwake kari = dentan.DenLine.Karikata;
    CShiwake kasi = dentan.DenLine.Kashikata;
    if (dentan.DenDate != null) {
      if (dentan.isKessan) {
        CAcNendoInfo.CGatudoRec grec = (CAcNendoInfo.CGatudoRec) getGatsudoRefRec(dentan.
            DenDate);
        txtDendtBtmA.setRefRec(grec);
        txtDendtBtmA.setText(grec.HyojiMeisho);
      }
      else {
        txtDendtBtmA.setRefRec(null);
        txtDendtBtmA.setText(dentan.DenDate.format());
      }
    }
    else {
      txtDendtBtmA.setRefRec(null);
      txtDendtBtmA.setText("");
    }
    if (vis) {
      txtDendtBtmA.setForeground(dentan.isKessan ? CAcConstant.COLOR_RMODECHAR :
                                 CAcConstant.COLOR_MMODECHAR);
    }

    else {
      txtDendtBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
    }

    if (kari.Kamoku != null) {
      txtKariKamokuBtmA.setText(kari.Kamoku.HyojiMeisho);
      txtKariKamokuBtmA.setRefRec(kari.Kamoku);
    }
    else {
      txtKariKamokuBtmA.setText("");
      txtKariKamokuBtmA.setRefRec(null);
    }
    if (kasi.Kamoku != null) {
      txtKashiKamokuBtmA.setText(kasi.Kamoku.HyojiMeisho);
      txtKashiKamokuBtmA.setRefRec(kasi.Kamoku);
    }
    else {
      txtKashiKamokuBtmA.setText("");
      txtKashiKamokuBtmA.setRefRec(null);
    }
    if (kari.Hojokamoku != null) {
      txtKariHkamokuBtmA.setText(kari.Hojokamoku.HyojiMeisho);
      txtKariHkamokuBtmA.setRefRec(kari.Hojokamoku);
    }
    else {
      txtKariHkamokuBtmA.setText("");
      txtKariHkamokuBtmA.setRefRec(null);
    }
    if (kasi.Hojokamoku != null) {
      txtKashiHkamokuBtmA.setText(kasi.Hojokamoku.HyojiMeisho);
      txtKashiHkamokuBtmA.setRefRec(kasi.Hojokamoku);
    }
    else {
      txtKashiHkamokuBtmA.setText("");
      txtKashiHkamokuBtmA.setRefRec(null);
    }
    if (kari.Bumon != null) {
      txtKariBumonBtmA.setText(kari.Bumon.HyojiMeisho);
      txtKariBumonBtmA.setRefRec(kari.Bumon);
    }
    else {
      txtKariBumonBtmA.setText("");
      txtKariBumonBtmA.setRefRec(null);
    }
    if (kasi.Bumon != null) {
      txtKashiBumonBtmA.setText(kasi.Bumon.HyojiMeisho);
      txtKashiBumonBtmA.setRefRec(kasi.Bumon);
    }
    else {
      txtKashiBumonBtmA.setText("");
      txtKashiBumonBtmA.setRefRec(null);
    }
    if (this.isTorihikiZanKanri()) {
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
    if (this.isTorihikiZanKanri()) {
      if (kasi.BzTorihiki != null) {
        if (CBzTorihikisakiRec.isSonota(kasi.BzTorihiki.ID))
          txtKashiTorihikiBtmA.setText(kasi.BzTorihikiText);
        else
          txtKashiTorihikiBtmA.setText(kasi.BzTorihiki.HyojiMeisho);
        txtKashiTorihikiBtmA.setRefRec(kasi.BzTorihiki);
      } else {
        txtKashiTorihikiBtmA.setText("");
        txtKashiTorihikiBtmA.setRefRec(null);
      }
    } else {
      txtKashiTorihikiBtmA.setText(kasi.BzTorihikiText);
      txtKashiTorihikiBtmA.setRefRec(null);
    }
    CShiwake shiwake = dentan.TanshikiShiwake;
    if (shiwake.Tekiyo != null) {
      if ( (shiwake.Tekiyo != null) && (!shiwake.Tekiyo.equals(""))) {
        txtTekiyoBtmA.setText(shiwake.Tekiyo.HyojiMeisho);
      }
      else {
        txtTekiyoBtmA.setText("");
      }
      txtTekiyoBtmA.setRefRec(shiwake.Tekiyo);
    }
    else {
      if ( (shiwake.TekiyoText != null) && (!shiwake.TekiyoText.equals(""))) {
        txtTekiyoBtmA.setText(shiwake.TekiyoText);
      }
      else {
        txtTekiyoBtmA.setText("");
      }
      txtTekiyoBtmA.setRefRec(null);
    }

    if (shiwake.ZeiKbn != null) {
      txtZeikbnBtmA.setText(shiwake.ZeiKbn.HyojiMeisho);
      txtZeikbnBtmA.setRefRec(shiwake.ZeiKbn);
    }
    else {
      txtZeikbnBtmA.setText("");
      txtZeikbnBtmA.setRefRec(null);
    }
    txtZeigakuBtmA.setLong(shiwake.Shohizei);
    uchizeiDisp(txtZeigakuBtmA, shiwake);

    txtKingakuBtmA.setLong(shiwake.Kingaku);
  }

  // Row B is editable outside reference mode; every call also empties its fields.
  private void dispLineBtmB() {
    boolean vis = ExecMode != MODE_REFERENCE;
    txtDendtBtmB.setEditable(vis);
    txtKariKamokuBtmB.setEditable(vis);
    txtKariHkamokuBtmB.setEditable(vis);
    txtKariBumonBtmB.setEditable(vis);
    txtKariTorihikiBtmB.setEditable(vis);
    txtKashiKamokuBtmB.setEditable(vis);
    txtKashiHkamokuBtmB.setEditable(vis);
    txtKashiBumonBtmB.setEditable(vis);
    txtKashiTorihikiBtmB.setEditable(vis);
    txtZeikbnBtmB.setEditable(vis);
    txtKingakuBtmB.setEditable(vis);
    txtZeigakuBtmB.setEditable(vis);
    txtTekiyoBtmB2.setEditable(vis);
    txtTekiyoBtmB.setEditable(vis);

    blankEachItemsBtmB();

  }

  // Clears row i and shows the note icon of the blank record, since a blank record can still carry
  // a note.
  protected void dispBlankLine(int i, CDenpyoArray.CDenpyoRecTanshiki ds) {
    blankEachItems(i); //カラッポクリア
    CFusenRec fsn = ( (CDenpyoLine) ds.Meisai.elementAt(0)).Fusen;
    if (fsn == null || fsn.Style <= -1) {
      btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
    }
    else {
      if (fsn.Style > -1) {
        int idx = fsn.Style;
        btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_S[idx + 2]);
      }
    }

    dispMeisaiCheck(i, ds);

    //ここで表示・非表示やサイズ・座標の調整をする

    setVisibleByMode(i);

  }

  // Sizes and places the column titles and row i's account, sub-account, department and partner
  // fields for mDspMode. Columns run left to right from the debit title's x with 2-pixel gaps;
  // hidden columns get width 0.
  private void setVisibleByMode(int i) {
    int wKariKamoku = 0;
    int wKariHkamoku = 0;
    int wKariBumon = 0;
    int wKariTorihiki = 0;
    int wZeiKbn = 0;
    int wTekiyo = 0;

    int xKashiKamoku = 0;
    int xZeiKbn = 0;
    int xKingaku = 0;
    int xTekiyo = 0;

    int xKariHkamoku = 0;
    int xKashiHkamoku = 0;
    int xKariBumon = 0;
    int xKashiBumon = 0;
    int xKariTorihiki = 0;
    int xKashiTorihiki = 0;

    boolean visKariHkamoku = false;
    boolean visKariBumon = false;
    boolean visKariTorihiki = false;
    // Example, mode 1 with the debit title at x 167: credit account at 167 + 102 + 2 = 271, tax
    // class at 271 + 104 = 375, amount at 375 + 74 + 2 = 451.
    switch (mDspMode) {
      case 1: // 相手科目
        wKariKamoku = 102;
        xKashiKamoku = lblKariKamokuMdl.getX() + wKariKamoku + 2;
        xZeiKbn = xKashiKamoku + wKariKamoku + 2;

        wZeiKbn = 74;
        wTekiyo = 345;
        break;

      case 2: // 相手科目（補助あり）
        visKariHkamoku = true;

        wKariKamoku = 102;
        wKariHkamoku = 102;
        wZeiKbn = 74;
        wTekiyo = 137;

        xKariHkamoku = lblKariKamokuMdl.getX() + wKariKamoku + 2;
        xKashiKamoku = xKariHkamoku + wKariHkamoku + 2;
        xKashiHkamoku = xKashiKamoku + wKariKamoku + 2;
        xZeiKbn = xKashiHkamoku + wKariHkamoku + 2;
        break;

      case 3: // 相手科目（補助あり）＋部門
        visKariHkamoku = true;
        visKariBumon = true;

        wKariKamoku = 102;
        wKariHkamoku = 54;
        wKariBumon = 54;
        wZeiKbn = 58;
        wTekiyo = 137;

        xKariHkamoku = lblKariKamokuMdl.getX() + wKariKamoku + 2;
        xKariBumon = xKariHkamoku + wKariHkamoku + 2;
        xKashiKamoku = xKariBumon + wKariBumon + 2;
        xKashiHkamoku = xKashiKamoku + wKariKamoku + 2;
        xKashiBumon = xKashiHkamoku + wKariHkamoku + 2;
        xZeiKbn = xKashiBumon + wKariBumon + 2;
        break;

      case 4: // 相手科目（補助あり）＋取引先
        visKariHkamoku = true;
        visKariTorihiki = true;

        wKariKamoku = 102;
        wKariHkamoku = 54;
        wKariTorihiki = 54;
        wZeiKbn = 58;
        wTekiyo = 137;

        xKariHkamoku = lblKariKamokuMdl.getX() + wKariKamoku + 2;
        xKariTorihiki = xKariHkamoku + wKariHkamoku + 2;
        xKashiKamoku = xKariTorihiki + wKariTorihiki + 2;
        xKashiHkamoku = xKashiKamoku + wKariKamoku + 2;
        xKashiTorihiki = xKashiHkamoku + wKariHkamoku + 2;
        xZeiKbn = xKashiTorihiki + wKariTorihiki + 2;
        break;

      // Mode 5 narrows columns to 78 for accounts and 46 for the rest, so from x 167 the credit
      // account lands at 391 and the tax class at 615; the summary spans 861 to 998, the same
      // right edge as mode 1 (653 + 345).
      case 5: // 相手科目（補助あり）＋部門＋取引先
        visKariHkamoku = true;
        visKariBumon = true;
        visKariTorihiki = true;

        wKariKamoku = 78;
        wKariHkamoku = 46;
        wKariBumon = 46;
        wKariTorihiki = 46;
        wZeiKbn = 42;
        wTekiyo = 137;

        xKariHkamoku = lblKariKamokuMdl.getX() + wKariKamoku + 2;
        xKariBumon = xKariHkamoku + wKariHkamoku + 2;
        xKariTorihiki = xKariBumon + wKariBumon + 2;
        xKashiKamoku = xKariTorihiki + wKariTorihiki + 2;
        xKashiHkamoku = xKashiKamoku + wKariKamoku + 2;
        xKashiBumon = xKashiHkamoku + wKariHkamoku + 2;
        xKashiTorihiki = xKashiBumon + wKariBumon + 2;
        xZeiKbn = xKashiTorihiki + wKariTorihiki + 2;

        break;

      default:
        break;

    }

    // The title labels are shared by all rows, so each row's call sets them again.
    lblKariHkamokuMdl.setVisible(visKariHkamoku);
    lblKashiHkamokuMdl.setVisible(visKariHkamoku);
    lblKariBumonMdl.setVisible(visKariBumon);
    lblKashiBumonMdl.setVisible(visKariBumon);
    lblKariTorihikiMdl.setVisible(visKariTorihiki);
    lblKashiTorihikiMdl.setVisible(visKariTorihiki);

    txtkarihkamoku[i].setVisible(visKariHkamoku);
    txtkashihkamoku[i].setVisible(visKariHkamoku);
    txtkaribumon[i].setVisible(visKariBumon);
    txtkashibumon[i].setVisible(visKariBumon);
    txtkaritorihiki[i].setVisible(visKariTorihiki);
    txtkashitorihiki[i].setVisible(visKariTorihiki);

    //Size
    lblKariKamokuMdl.setSize(wKariKamoku, lblKariHkamokuMdl.getHeight());
    lblKashiKamokuMdl.setSize(wKariKamoku, lblKashiKamokuMdl.getHeight());
    lblKariHkamokuMdl.setSize(wKariHkamoku, lblKariHkamokuMdl.getHeight());
    lblKashiHkamokuMdl.setSize(wKariHkamoku, lblKashiHkamokuMdl.getHeight());
    lblKariBumonMdl.setSize(wKariBumon, lblKariBumonMdl.getHeight());
    lblKashiBumonMdl.setSize(wKariBumon, lblKashiBumonMdl.getHeight());
    lblKariTorihikiMdl.setSize(wKariTorihiki, lblKariTorihikiMdl.getHeight());
    lblKashiTorihikiMdl.setSize(wKariTorihiki, lblKashiTorihikiMdl.getHeight());
    lblZeikbnMdl.setSize(wZeiKbn, lblZeikbnMdl.getHeight());
    lblTekiyoMdl.setSize(wTekiyo, lblTekiyoMdl.getHeight());

    txtkarikamoku[i].setSize(wKariKamoku, txtkarikamoku[i].getHeight());
    txtkashikamoku[i].setSize(wKariKamoku, txtkashikamoku[i].getHeight());
    txtkarihkamoku[i].setSize(wKariHkamoku, txtkarihkamoku[i].getHeight());
    txtkashihkamoku[i].setSize(wKariHkamoku, txtkashihkamoku[i].getHeight());
    txtkaribumon[i].setSize(wKariBumon, txtkaribumon[i].getHeight());
    txtkashibumon[i].setSize(wKariBumon, txtkashibumon[i].getHeight());
    txtkaritorihiki[i].setSize(wKariTorihiki, txtkaritorihiki[i].getHeight());
    txtkashitorihiki[i].setSize(wKariTorihiki, txtkashitorihiki[i].getHeight());
    txtzeikbn[i].setSize(wZeiKbn, txtzeikbn[i].getHeight());
    txttekiyo[i].setSize(wTekiyo, txttekiyo[i].getHeight());

    //Location
    int gap = 2;
    // Amount, tax amount and summary follow the tax class, stepped by the amount and tax-amount
    // title widths.
    xKingaku = xZeiKbn + wZeiKbn + gap;
    int xZeigaku = xKingaku + lblKingakuMdl.getWidth() + gap;
    xTekiyo = xZeigaku + lblZeigakuMdl.getWidth() + gap;

    lblKashiKamokuMdl.setLocation(xKashiKamoku, lblKashiKamokuMdl.getY());
    lblKariHkamokuMdl.setLocation(xKariHkamoku, lblKariHkamokuMdl.getY());
    lblKashiHkamokuMdl.setLocation(xKashiHkamoku, lblKashiHkamokuMdl.getY());
    lblKariBumonMdl.setLocation(xKariBumon, lblKariBumonMdl.getY());
    lblKashiBumonMdl.setLocation(xKashiBumon, lblKashiBumonMdl.getY());
    lblKariTorihikiMdl.setLocation(xKariTorihiki, lblKariTorihikiMdl.getY());
    lblKashiTorihikiMdl.setLocation(xKashiTorihiki, lblKashiTorihikiMdl.getY());
    lblZeikbnMdl.setLocation(xZeiKbn, lblZeikbnMdl.getY());
    lblKingakuMdl.setLocation(xKingaku, lblKingakuMdl.getY());
    lblZeigakuMdl.setLocation(xZeigaku, lblZeigakuMdl.getY());
    lblTekiyoMdl.setLocation(xTekiyo, lblTekiyoMdl.getY());

    txtkashikamoku[i].setLocation(xKashiKamoku, txtkashikamoku[i].getY());
    txtkarihkamoku[i].setLocation(xKariHkamoku, txtkarihkamoku[i].getY());
    txtkashihkamoku[i].setLocation(xKashiHkamoku, txtkashihkamoku[i].getY());

    txtkaribumon[i].setLocation(xKariBumon, txtkaribumon[i].getY());
    txtkashibumon[i].setLocation(xKashiBumon, txtkashibumon[i].getY());
    txtkaritorihiki[i].setLocation(xKariTorihiki, txtkaritorihiki[i].getY());
    txtkashitorihiki[i].setLocation(xKashiTorihiki, txtkashitorihiki[i].getY());
    txtzeikbn[i].setLocation(xZeiKbn, txtzeikbn[i].getY());
    txtkingaku[i].setLocation(xKingaku, txtkingaku[i].getY());
    txtzeigaku[i].setLocation(xZeigaku, txtzeigaku[i].getY());
    txttekiyo[i].setLocation(xTekiyo, txttekiyo[i].getY());

  }

  protected void blankEachItems(int i) {
    btnfusen[i].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);
    txtdendt[i].setRefRec(null);
    txtdendt[i].setText("");
    txtdenno[i].setForeground(CAcConstant.COLOR_RMODECHAR);
    txtdenno[i].setText("");
    txtkarikamoku[i].setText("");
    txtkarikamoku[i].setRefRec(null);
    txtkarihkamoku[i].setText("");
    txtkarihkamoku[i].setRefRec(null);
    txtkaribumon[i].setText("");
    txtkaribumon[i].setRefRec(null);
    txtkashikamoku[i].setText("");
    txtkashikamoku[i].setRefRec(null);
    txtkashihkamoku[i].setText("");
    txtkashihkamoku[i].setRefRec(null);
    txtkashibumon[i].setText("");
    txtkashibumon[i].setRefRec(null);
    txttekiyo[i].setText("");
    txttekiyo[i].setRefRec(null);
    txtzeikbn[i].setText("");
    txtzeikbn[i].setRefRec(null);
    txtkingaku[i].setLong(0L);
    txtzeigaku[i].setLong(0L);
    txtkaritorihiki[i].setText("");
    txtkaritorihiki[i].setRefRec(null);
    txtkashitorihiki[i].setText("");
    txtkashitorihiki[i].setRefRec(null);
  }

  
  


            //★★★★★★★★
            //＊＊＊　現在操作途中であるアイテムの状態変化　＊＊＊//
            
            
  //最下行・各アイテムの状態を初期化する。
  private void blankEachItemsBtmB(){
    txtDendtBtmB.setRefRec(null); txtDendtBtmB.setText("");
    txtKariKamokuBtmB.setText("") ; txtKariKamokuBtmB.setRefRec(null);
    txtKariHkamokuBtmB.setText("") ; txtKariHkamokuBtmB.setRefRec(null);
    txtKariBumonBtmB.setText("") ; txtKariBumonBtmB.setRefRec(null);
    txtKashiKamokuBtmB.setText("") ; txtKashiKamokuBtmB.setRefRec(null);
    txtKashiHkamokuBtmB.setText("") ; txtKashiHkamokuBtmB.setRefRec(null);
    txtKashiBumonBtmB.setText("") ; txtKashiBumonBtmB.setRefRec(null);
    txtTekiyoBtmB2.setText("") ; txtTekiyoBtmB2.setRefRec(null);
    txtTekiyoBtmB.setText("") ; txtTekiyoBtmB.setRefRec(null);
    txtZeikbnBtmB.setText("") ; txtZeikbnBtmB.setRefRec(null);
    txtKingakuBtmB.setLong(0);
    txtZeigakuBtmB.setLong(0);
    txtKariTorihikiBtmB.setText(""); txtKariTorihikiBtmB.setRefRec(null);
    txtKashiTorihikiBtmB.setText("") ;txtKashiTorihikiBtmB.setRefRec(null);
  }

  
  //スクロールバーの値を再設定する。
  private void set(){
    // Scroll bar: value TopIndex[Bodysu], extent MaxMeisai, range from MyArray's first to last
    // index.
    jScrollBar1.setValues(TopIndex[Bodysu],MaxMeisai,MyArray.getMinIndex(),MyArray.getMaxIndex());
  }

  //引数で与えられたインデックス位置の明細について、与えられた伝票レコードに応じて各欄の入力可否を設定する。
  private void dispMeisaiCheck(int i,CDenpyoArray.CDenpyoRecTanshiki tar){

    // Narrows row i's editability from the record. Each field is checked only while editable, so
    // this method never re-enables one.
    CShiwake karishiwake = null;
    CShiwake kashishiwake = null;
    if(tar.Meisai.size()>0){
      karishiwake = tar.DenLine.Karikata;
      kashishiwake = tar.DenLine.Kashikata;
    }
    
    // Closing-entry records lock the date.
    if(txtdendt[i].getAcEditable())
      txtdendt[i].setAcEditable(!tar.isKessan);//決算時は入れない
    else
      txtdendt[i].setAcEditable(false);//元が入れないなら完全にoutのものと考えて良い
    
    // A sub-account needs an account with sub-accounts; a department needs an account that has
    // departments on the record's date.
    if(txtkarihkamoku[i].getAcEditable()){
      if( karishiwake != null
          && karishiwake.Kamoku != null ){
        txtkarihkamoku[i].setAcEditable(karishiwake.Kamoku.hasHojokamoku());
      }else{
        txtkarihkamoku[i].setAcEditable(false);
      }
    }
    
    if(txtkaribumon[i].getAcEditable()){
      if( karishiwake != null
          && karishiwake.Kamoku != null ){
        txtkaribumon[i].setAcEditable(karishiwake.Kamoku.hasBumon(tar.DenDate));
      }else{
        txtkaribumon[i].setAcEditable(false);
      }
    }
    
    if(txtkaritorihiki[i].getAcEditable()){
			// A partner is editable only when hasTorihiki holds and, if the account needs a
			// department on that date, one is set.
			boolean isEdit = false;
			//標準取引項目が存在する時のみ
			if(karishiwake!=null && karishiwake.Kamoku!=null && hasTorihiki(karishiwake.Kamoku, karishiwake.Hojokamoku)){
				if( karishiwake.Kamoku.hasBumon(tar.DenDate) ){
					if(karishiwake.Bumon!=null){
						isEdit = true;
					}
				}else{
					isEdit = true;
				}
			}
			txtkaritorihiki[i].setAcEditable( isEdit );
    }
    
    if(txtkashihkamoku[i].getAcEditable()){
      if( kashishiwake != null
          && kashishiwake.Kamoku != null ){
        txtkashihkamoku[i].setAcEditable(kashishiwake.Kamoku.hasHojokamoku());
      }else{
        txtkashihkamoku[i].setAcEditable(false);
      }
    }
    
    if(txtkashibumon[i].getAcEditable()){
      if( kashishiwake != null
          && kashishiwake.Kamoku != null ){
        txtkashibumon[i].setAcEditable(kashishiwake.Kamoku.hasBumon(tar.DenDate));
      }else{
        txtkashibumon[i].setAcEditable(false);
      }
    }
    
    if(txtkashitorihiki[i].getAcEditable()){
			boolean isEdit = false;
			//標準取引項目が存在する時のみ
			if( kashishiwake!=null && kashishiwake.Kamoku!=null && hasTorihiki(kashishiwake.Kamoku, kashishiwake.Hojokamoku) ){
				if( kashishiwake.Kamoku.hasBumon(tar.DenDate) ){
					if(kashishiwake.Bumon!=null){
						isEdit = true;
					}
				}else{
					isEdit = true;
				}
			}
			txtkashitorihiki[i].setAcEditable( isEdit );
    }
    
    
    // The tax class is editable when either side's account needs one; the tax amount then follows
    // zeiCanChange.
    if(txtzeikbn[i].getAcEditable()){
      CShiwake shiwake = tar.TanshikiShiwake;
      if(!isNeedZeikbn(tar.DenLine, tar.DenDate)){
        txtzeikbn[i].setAcEditable(false);
        txtzeigaku[i].setAcEditable(false);
      }else{
        txtzeikbn[i].setAcEditable(true);
        txtzeigaku[i].setAcEditable(shiwake.zeiCanChange());
      }
    }

  }

  

  
  
  
  //戻る場合は変更破棄を確認し、了承されればロック解除と画面クリアを行う。
  //続行：true 中止：false
  protected boolean havechangedHeaderItems(boolean isModoru,SyreLiaEvent ev){

    //変更あった場合ダイアログ出す
    if(!isModoru){
      // With isModoru false nothing changed and the caller simply continues.
      return true;
    }else{
      // Discard refused: the header text goes back to HeaderSttDate and HeaderEndDate, and false
      // tells the caller to stop.
      if(!assureModify()){
      setPreItems();

      getCurrentCompo().requestFocus();
      return false;
      }else{
        
        getCurrentCompo().requestFocus();
        
        //登録なし、ロック解除とクリアのみ
        releaseLock();
        // Discard accepted: the lock is released and the screen cleared without registering; true
        // lets the caller continue with the new header.
        setClearScreen();
      return true;
      }
    }
  }

  
    /**
     * ヘッダの起票日付欄を、保持している照会条件（なければ処理日）に戻す。
     */
  protected void setPreItems(){
    if(HeaderSttDate!=null){
    txtSttdendt.setText(HeaderSttDate.format());
    }else{
    txtSttdendt.setText(NendoInfo.getShoribi().format());
    }
    if(HeaderEndDate!=null){
    txtEnddendt.setText(HeaderEndDate.format());
    }else{
    txtEnddendt.setText(NendoInfo.getShoribi().format());
    }
  }

  
  //例外部門を設定する。
  protected void setExDefBumon(){
    // Read again from MenuFrm at the first state and after the settings menu.
    EX_PLBumonid = MenuFrm.getDefBumonID(true);
    EX_BSBumonid = MenuFrm.getDefBumonID(false);
  }

  
  //例外部門を設定する。
  protected void setExBumon(Object kamoku, String bumID){
    // kamoku must be a CKamokuRec. PL-type accounts set the PL exception department and all others
    // set the BS one.
    if(((CKamokuRec)kamoku).isPLKamokuType())EX_PLBumonid = bumID;
    else EX_BSBumonid = bumID;
  }

  
    //★★★★★★★★
    //★照会条件　起票日付基準
  
  //まず照会条件に起票日付の照会を設定する。
  protected CCmSelInfo setSelInfoFromHeader(){
    // A new CSelInfo each call: one date element from the header text with SelDateMode, including
    // closing and normal entries, plus the detail elements when the search toggle is on.
    MySelInfo = new CSelInfo();
    
    CDateRec sttDate = new CDateRec(txtSttdendt.getText());
    CDateRec endDate = new CDateRec(txtEnddendt.getText());

    CSelDate sd = new CSelDate(SelDateMode,sttDate,endDate);
    sd.setIncludeKessan(true);
    sd.setTujoShiwake(true);
    MySelInfo.SelElements.add(sd);

    if(tgbKensaku.isSelected()) addDetailsSelInfo();
    
    return MySelInfo;
  }

  
  //詳細照会条件を追加する
  private void addDetailsSelInfo(){
    // Appends the detail elements as they are; nothing is added without a detail search.
    if(DetailsSelInfo == null) return;
    int cnt = DetailsSelInfo.SelElements.size();
    for(int i = 0; i < cnt; i++){
      CSelElement sel = (CSelElement)DetailsSelInfo.SelElements.get(i);
      MySelInfo.SelElements.add(sel);
    }
  }

  

  
          
  //各ファンクションキーの実行可否をセットする。
  //表示のための処理も兼ねるため、後半は表示関連のみ。
  protected void btnControl(){
    // Copy, cut and paste menus come first because with Shift held F2, F3 and F4 take their
    // states.
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());
    if(IsShiftPressed){
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());
      btnF6.setEnabled(isF6Shiftenabled());
      setBackSideFunctionVisible();
    }else{
      btnF2.setEnabled(isF2enabled());
      btnF3.setEnabled(isF3enabled());
      btnF4.setEnabled(isF4enabled());
      btnF6.setEnabled(isF6enabled());
    }

    //F6のアイコンとメニュー表示
    if(IsShiftPressed){
      // F6 icon: with Shift the template master icon; on editable summary, sub-account or partner
      // fields the registration icon; elsewhere the template reference icon, with the menu text to
      // match.
      btnF6.setIcon(CAcConstant.IMAGE_MST_DENTMP);
    }else if( CurrentField == txttekiyo || CurrentField == txtkarihkamoku
              || CurrentField == txtkashihkamoku || CurrentField == txtkaritorihiki
              || CurrentField == txtkashitorihiki || CurrentField == txtTekiyoBtmB2
              || CurrentField == txtTekiyoBtmB || CurrentField == txtKariHkamokuBtmB
              || CurrentField == txtKashiHkamokuBtmB || CurrentField == txtKariTorihikiBtmB
              || CurrentField == txtKashiTorihikiBtmB ){
      if( ((CAcRefText)getCurrentCompo()).getAcEditable() ){
        btnF6.setIcon(CAcConstant.IMAGE_PAT3);
        meiTeikei.setText("マスタ登録（S）");
      }else{
        btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
        meiTeikei.setText("仕訳マスタ参照（S）");
      }
    }else{
      btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
      meiTeikei.setText("仕訳マスタ参照（S）");
    }
    meiTorokuDentemp.setEnabled(isF6Shiftenabled());

    btnF1.setEnabled(isF1enabled());
    btnF5.setEnabled(isF5enabled());
    btnF7.setEnabled(isF7enabled());
    btnF8.setEnabled(isF8enabled());
    btnF10.setEnabled(isF10enabled());
    // F11 stays enabled with Shift held, because Shift+F11 prints.
    btnF11.setEnabled(isF11enabled() || IsShiftPressed);
    btnF12.setEnabled(isF12enabled());

    //見出し／明細の切替表示
    String midasi;
    ImageIcon midasiIcon;
    // In the header the note search buttons are enabled here, but setEnableFusenSearchbtns below
    // sets them again from the actual search.
    if(CurrentIndex < 0){
      btnFusenup.setEnabled(true);
      btnFusendown.setEnabled(true);
      midasi = "明細へ";
      midasiIcon = CAcConstant.IMAGE_MOV2;
    }else{
      midasi = "見出しへ";
      midasiIcon = CAcConstant.IMAGE_MOV;
    }
    // F5's icon and menu text show the jump direction: toward the body from the header, toward the
    // header from a row.
    btnF5.setIcon(midasiIcon);
    meiMidasi.setText(midasi + "（M）");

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
    setEnableFusenSearchbtns();

    //実行モードの表示
    switch(ExecMode){
      // The state label shows a mark in new or modify mode and nothing in reference mode.
      case MODE_NEW:
      case MODE_MODIFY:
        lblState.setText("●");
        break;
      case MODE_REFERENCE:
        lblState.setText("");
        break;
      default:
        break;
    }
  }

  //ＡＢＣ・・・各ファンクションキーの動作可否。
  protected boolean islocalF3enabled(){//行削除
    // Row delete needs a focused record within MyArray's range whose status is not READ_ONLY.
    int mino = MyArray.getMinIndex();
    int maxo = MyArray.getMaxIndex();
    int realidx = CurrentIndex + TopIndex[Bodysu];
    if( (mino > realidx) || (maxo <= realidx) ){
      return false;
    }
    // ステータス１は行削除不可
    if(MyArray.getDenpyoRec(realidx).getStatus() == CAcRec.READ_ONLY) return false;
    
    return true;
  }

  
  protected boolean islocalF6enabled(){//定型
    // Summaries and sub-accounts need an editable field and the matching one-item registration
    // right. Partners also need the side's account, plus its department when the account needs one
    // on the row's date. Other fields need a mode other than reference.
    if(CurrentField == txttekiyo){
      if( !((CAcRefText)getCurrentCompo()).getAcEditable() )return false;
      return CPrineMexFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
    }else if( CurrentField == txtkarihkamoku || CurrentField == txtkashihkamoku ){
      if( !((CAcRefText)getCurrentCompo()).getAcEditable() )return false;
      return CPrineMexFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
    }else if( CurrentField == txtkaritorihiki || CurrentField == txtkashitorihiki ){
      if( !((CAcText)getCurrentCompo()).getAcEditable() )return false;
      CKamokuRec kamoku;
      CBumonRec bumon;
      // 自分の位置に応じて片方の科目・部門のみチェック
      if( CurrentField == txtkaritorihiki ) {
        // 借方
        kamoku = (CKamokuRec) txtkarikamoku[CurrentIndex].getRefRec();
        bumon = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
      }
      else {
        // 貸方
        kamoku = (CKamokuRec) txtkashikamoku[CurrentIndex].getRefRec();
        bumon = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();
      }
      if( kamoku != null ) {
        // Whether a department is needed is checked on the date of the focused row.
        if( !kamoku.hasBumon(getDateRecFromtxtDendt()) ) {
          // 部門無しの場合はOK
          return CPrineMexFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
        }
        if(bumon!=null){
        return CPrineMexFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
        }
      }
      return false;
    }else{
      //その他の部品はモード３以外OK
      return ExecMode != MODE_REFERENCE;
    }
  }

  //Shift
  protected void setBackSideFunctionVisible() {
			super.setBackSideFunctionVisible();
			// On the Shift side F6 is shown only while enabled.
			btnF6.setVisible(btnF6.isEnabled());
  }

  
  protected boolean isF6Shiftenabled(){//定型登録
    // Template registration needs data displayed, a focused row, the template right and a
    // non-blank record at that row.
    if(IsHyoji && CurrentIndex >= 0){
      if (!CPrineMexFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg)){
        return false; }
      if(MyArray==null){
        return false;
      }else{
        int i = CurrentIndex + TopIndex[Bodysu];
        if( MyArray.getMinIndex() <= i && MyArray.getMaxIndex() > i ){
          return !((CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i)).isBlank();
        }else{
          return false;
        }
      }
    }else{
      return false;
    }
  }

  //F6 Shift
  protected ImageIcon getF6ShiftIcon(){
    return CAcConstant.IMAGE_FUS;
  }


  protected boolean islocalF11enabled(){//付箋
    // Notes: never from the header; outside reference mode any row; in reference mode only
    // displayed, in-range records whose status is READ_ONLY.
    if(CurrentIndex >= 0){
      if(ExecMode == MODE_REFERENCE){
        if(!IsHyoji){
          return false;
        }else{
          int mino = MyArray.getMinIndex();
          int maxo = MyArray.getMaxIndex();
          int realidx = TopIndex[Bodysu]+CurrentIndex;
          //入力可能範囲外
          if(mino > realidx || maxo <= realidx){
            return false;
            //ステータス１の時のみ
          }else if((((CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(realidx)).getStatus()!=CAcRec.READ_ONLY)){
            return false;
          }else return true;
        }
      }
      return true;
    }else return false;
  }

  
  //削除可能か
  protected boolean canTrimLine(int rowidx){
    //キーによる削除はステータスでじかにはじく
    if(MyArray.getDenpyoRec(rowidx).getStatus() == CAcRec.READ_ONLY) return false;
    return true;
  }

  //コピー、削除時に対象オブジェクトを返す
  protected Object getLineObject(int rowIndex){
    CDenpyoArray.CDenpyoRecTanshiki trg = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(rowIndex);
    try{trg.writeXmlFile("CDenpyoRecTanshiki.xml","CDenpyoRecTanshiki");}catch(Exception e){}
    return trg;
  }


  // Pastes Line[next] as a new record below the focused row by next places; anything other than a
  // single-line record is ignored.
  protected void insertLine (int next,CXmlIO Line[]) {
    if (!(Line[next] instanceof CDenpyoArray.CDenpyoRecTanshiki)) return;
    CDenpyoArray.CDenpyoRecTanshiki tanshiki = (CDenpyoArray.CDenpyoRecTanshiki)(Line[next]);
    // The pasted record is set up and checked against its date; isShokuchi accounts are then
    // cleared from both sides.
    tanshiki.setup();
    tanshiki.DenLine.consistencyCheck (tanshiki.DenDate);
    if (tanshiki.DenLine.Karikata.isShokuchi()) {
      tanshiki.DenLine.Karikata.KamokuID  = "";
      tanshiki.DenLine.Karikata.Kamoku = null;
    }
    if (tanshiki.DenLine.Kashikata.isShokuchi()) {
      tanshiki.DenLine.Kashikata.KamokuID  = "";
      tanshiki.DenLine.Kashikata.Kamoku = null;
    }
    // TanshikiShiwake takes the account of the side chosen by isKarikataBase and is set up and
    // checked for the date.
    if (tanshiki.isKarikataBase()) {
      tanshiki.TanshikiShiwake.Kamoku = tanshiki.DenLine.Karikata.Kamoku;
      tanshiki.TanshikiShiwake.KamokuID = tanshiki.DenLine.Karikata.KamokuID;
    } else {
      tanshiki.TanshikiShiwake.Kamoku = tanshiki.DenLine.Kashikata.Kamoku;
      tanshiki.TanshikiShiwake.KamokuID = tanshiki.DenLine.Kashikata.KamokuID;
    }
    tanshiki.TanshikiShiwake.setup(tanshiki.DenDate);
    tanshiki.TanshikiShiwake.consistencyCheck (tanshiki.DenDate);

    // The inserted line is a new slip: drop the identity of the copied one
    tanshiki.DenNo   = 0;
    tanshiki.DenpyoCD= -1;
    tanshiki.DenLine.Fusen = null;
    tanshiki.isKessan= false;

    tanshiki.setChoboSubCD (3);
    tanshiki.setSource(null);

    MyArray.add (TopIndex[Bodysu]+CurrentIndex+next,tanshiki);
  }

  protected void deleteLine (int next,int last) {
    MyArray.remove(last-next);
  }

  // Slip date of the current line, or null when it is missing or invalid
  protected CDateRec getDenpyoDate () {
    CDateRec dendt = null;
    if (CurrentIndex >= 0 && txtdendt[CurrentIndex] != null) {
      if (!CSjis.AcTrim(txtdendt[CurrentIndex].getText()).equals("")) {
        dendt = getDateRecFromtxtDendt();
        // Text failing checkDate or NendoInfo.checkDenDate gives null.
        if (dendt.checkDate() != 0 || NendoInfo.checkDenDate(dendt) != 0) dendt = null;
      }
    }
    return dendt;
  }

  // Slip date of the bottom input row, or null when it is missing or invalid
  private CDateRec getDenpyoDateBtmB () {
    CDateRec dendt = null;
    if (txtDendtBtmB != null) {
      if (!CSjis.AcTrim(txtDendtBtmB.getText()).equals("")) {
        dendt = getDateRecFromtxtDendtBtmB();
        if (dendt.checkDate() != 0 || NendoInfo.checkDenDate(dendt) != 0) dendt = null;
      }
    }
    return dendt;
  }

  private void setEditablezeikn (CAcKingakuText txtzeikn,CShiwake shiwake) {
      txtzeikn.setAcEditable(shiwake.zeiCanChange());
  }

  // Checks the header date range; returns the component in error, or null
  private JComponent checkHeaderItems () {
    // Errors in order: empty start, bad start date or checkMeisaiKaishi failure, empty end, bad
    // end date, end outside the fiscal year (6), start after end (5). Each shows its message and
    // returns the field at fault.
    int dateErrno = 0;
    if (txtSttdendt != null) {
      if (!CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
        CDateRec dt = new CDateRec(txtSttdendt.getText());
        dateErrno = dt.checkDate();
        if (dateErrno == 0) {
          dateErrno = NendoInfo.checkMeisaiKaishi(dt);
        }
        if (dateErrno != 0) {
          CMsgBox.show(this,dateErrno,"","CDenpyoTanshikiFrm");
          return txtSttdendt;
        }
        if (txtEnddendt != null) {
          if (!CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
            dt = new CDateRec(txtEnddendt.getText());
            dateErrno = dt.checkDate();
            if (dateErrno == 0) {
              if (!MyArray.checkNendo(dt)) {
                dateErrno = 6;
              }
            }
            if (dateErrno == 0) {
              if (!compareDate()) {
                dateErrno = 5;
              }
            }
          } else {
            dateErrno = 4;
          }
          if (dateErrno != 0) {
            CMsgBox.show(this,dateErrno,"","CDenpyoTanshikiFrm");
            return txtEnddendt;
          }
        } else {
          dateErrno = 4;
          CMsgBox.show(this,dateErrno,"","CDenpyoTanshikiFrm");
          return txtEnddendt;
        }
      } else {
        dateErrno = 4;
        CMsgBox.show(this,dateErrno,"","CDenpyoTanshikiFrm");
        return txtSttdendt;
      }
    } else {
      dateErrno = 4;
      CMsgBox.show(this,dateErrno,"","CDenpyoTanshikiFrm");
      return txtSttdendt;
    }
    return null;
  }

  // Sets the fiscal year from the start date, falling back to the processing date
  private void setInfoOfAcNendo(boolean useSttDate) {
    if (useSttDate) {
      CDateRec sttDate = new CDateRec(txtSttdendt.getText());
      if (MyArray.setNendo(sttDate)) return;
    }
    CDateRec dt = NendoInfo.getShoribi();
    MyArray.setNendo(dt);
  }

  private void checkHeaderDate(SyreLiaEvent event) {
    // Confirms one header date: stores it in HeaderSttDate or HeaderEndDate even when invalid,
    // flags errors and reformats the text; an empty field becomes the processing date.
    if (event.Source == txtSttdendt) {
      int dateerrno = 0;
      if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
        CDateRec dt = new CDateRec(txtSttdendt.getText());
        HeaderSttDate = dt;
        dateerrno = dt.checkDate();
        if (dateerrno == 0) dateerrno = NendoInfo.checkMeisaiKaishi(dt);
        if (dateerrno != 0) setErrMsgLabel(txtSttdendt,CMessages.getMessage(dateerrno));
        txtSttdendt.setText(dt.format());
      } else {
        HeaderSttDate = NendoInfo.getShoribi();
        txtSttdendt.setText(NendoInfo.getShoribi().format());
      }
      // The fiscal year follows the start date only when it passed both checks; otherwise
      // setInfoOfAcNendo uses the processing date.
      setInfoOfAcNendo(dateerrno == 0);
    }
    if (event.Source == txtEnddendt) {
      int dateerrno = 0;
      if (txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
        CDateRec dt = new CDateRec(txtEnddendt.getText());
        HeaderEndDate = dt;
        dateerrno = dt.checkDate();
        if (dateerrno == 0) {
          if (!MyArray.checkNendo(dt)) {
            dateerrno = 6;
          }
        }
        if (dateerrno == 0) {
          if (!compareDate()) {
            dateerrno = 5;
          }
        }
        if (dateerrno != 0) {
          setErrMsgLabel(txtEnddendt,CMessages.getMessage(dateerrno));
          isOkEndDendt = false;
        } else {
          isOkEndDendt = true;
        }
        txtEnddendt.setText(dt.format());
      } else {
        HeaderEndDate = NendoInfo.getShoribi();
        txtEnddendt.setText(NendoInfo.getShoribi().format());
      }
    }
  }

  // False only when both header dates are given and the start is after the end
  private boolean compareDate() {
    if (txtSttdendt != null) {
      if (!CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
        if (txtEnddendt != null) {
          if (!CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
            CDateRec dt1 = new CDateRec(txtSttdendt.getText());
            CDateRec dt2 = new CDateRec(txtEnddendt.getText());
            if (dt1.compareTo(dt2) > 0) {
              return false;
            }
          }
        }
      }
    }
    return true;
  }

  private void checktxtDendt (CAcRefText txtdendt,CDenpyoRec denpyo) {
    // Closing-entry slips keep their date
    if (!denpyo.isKessan) {
      if (txtdendt != null && !CSjis.AcTrim(txtdendt.getText()).equals("")) {
        // CDateRec is built with the header range as context, then reformatted into the field.
        CDateRec dt = new CDateRec(txtdendt.getText(),HeaderSttDate,HeaderEndDate);
        denpyo.DenDate = dt;
        txtdendt.setText(dt.format());
        // Checks run as calendar date, NendoInfo.checkDenDate, then fiscal year, each only after
        // the last passed; the header range check, when MenuFrm.isDateRangeError(), runs
        // afterwards and overrides any earlier code.
        int dateerrno = denpyo.DenDate.checkDate();
        if (dateerrno == 0) {
          dateerrno = NendoInfo.checkDenDate(denpyo.DenDate);
        }
        if (dateerrno == 0) {
          if (!MyArray.checkNendo(denpyo.DenDate)) dateerrno = 6;
        }
        // The date must lie within the header range
        if (MenuFrm.isDateRangeError() &&
            !(new CDateRange(HeaderSttDate,HeaderEndDate.add(0,0,1))).inRange(denpyo.DenDate)) {
          // The range runs from HeaderSttDate to HeaderEndDate.add(0,0,1), so the header end date
          // itself still passes inRange.
          dateerrno = 176;
        }
        if (dateerrno != 0) {
          setErrMsgLabel(txtdendt,CMessages.getMessage(dateerrno));
        }
      } else {
        // An empty date clears the record's date and flags the field.
        setErrMsgLabel(txtdendt,CMessages.getMessage(4));
        txtdendt.setText("");
        denpyo.DenDate = null;
      }
    }
  }

  // Stores the tax class into the shiwake and reapplies its amount with MyArray's tax rounding. An
  // out-of-range class on ENTER shows 187 if deleted, else 42, and keeps focus there, yet the
  // class is still stored.
  private void checktxtZeikbn (SyreLiaEvent event,boolean modelchange,
      CAcRefText txtZeikbn,CAcKingakuText txtKingaku,CAcKingakuText txtzeikn,
      CShiwake shiwake,CDateRec dendt) {
    if (txtZeikbn.getRefRec() == null || CSjis.AcTrim(txtZeikbn.getText()).equals("")) {
      shiwake.ZeiKbn = null;
      shiwake.ZeiKbnID = "";
      setErrMsgLabel(txtZeikbn,CMessages.getMessage(7));
    } else {
      CZeiKbnRec zeikbnrec = (CZeiKbnRec)(txtZeikbn.getRefRec());
      if (!zeikbnrec.inRange(dendt) && event.Command.equals("ENTER")) {
        if (zeikbnrec.isDeleted()) {
          CMsgBox.show(this,187,"","CDenpyoShinkeishikiFrm");
        } else {
          CMsgBox.show(this,42,"","CDenpyoShinkeishikiFrm");
        }
        NextCompo = getCurrentCompo();
      } else {
        NextCompo = null;
      }
      shiwake.ZeiKbn  = (CZeiKbnRec)(txtZeikbn.getRefRec());
      shiwake.ZeiKbnID = txtZeikbn.getRefRec().ID;
    }
    // The amount is reapplied on each check, so the tax follows the current class.
    shiwake.setKingaku(txtKingaku.getLong(),MyArray.getZeiMarume());
    // Tax amount editability and display are refreshed only on a copy or a real change.
    if (modelchange || event.ChangeFlg) {
      setEditablezeikn (txtzeikn,shiwake);
      calcZeikn(txtzeikn,shiwake);
    }
  }

  // Stores the account into one side and sets which of sub-account, department and tax class are
  // editable. On a copy or change it clears the sub-account and resets the tax class; afterwards
  // it drops unused departments, fills a default one and clears partners hasTorihiki rejects.
  private void checktxtKamoku (SyreLiaEvent event,
      boolean modelchange,CAcRefText txtKamoku,CAcRefText txtHojokamoku,
      CAcRefText txtBumon,CAcKingakuText txtzeikn,CAcRefText txtBzTorihiki,
            CAcRefText txtZeikbn,CAcKingakuText txtKingaku,CRefArray ZeiKbnList,
            CShiwake shiwake,
            CDenpyoArray.CDenpyoRecTanshiki tanshiki) {

    if (txtKamoku.getRefRec() == null || CSjis.AcTrim(txtKamoku.getText()).equals("")) {
      txtHojokamoku.setAcEditable(false);
      txtBumon.setAcEditable(false);
      txtZeikbn.setAcEditable(false);
      shiwake.Kamoku = null;
      shiwake.KamokuID = "";
      setErrMsgLabel(txtKamoku,CMessages.getMessage(7));
    } else {
      shiwake.Kamoku = (CKamokuRec)(txtKamoku.getRefRec());
      shiwake.KamokuID = txtKamoku.getRefRec().ID;
      txtHojokamoku.setAcEditable(shiwake.Kamoku.hasHojokamoku());
      txtBumon.setAcEditable(shiwake.Kamoku.hasBumon(tanshiki.DenDate));
      txtZeikbn.setAcEditable(isNeedZeikbn(tanshiki.DenLine,tanshiki.DenDate));
    }

    // Warn when the account is not valid on the slip date
    if (shiwake.Kamoku != null) {
      if (!shiwake.Kamoku.inRange(tanshiki.DenDate)) {
        // An out-of-range account is kept but warned about on ENTER.
        int msgno = shiwake.Kamoku.isDeleted() ? 187 : 42;
        if (event.Command.equals("ENTER")) {
          CMsgBox.show(this,msgno,"","CDenpyoShinkeishikiFrm");
        }
      }
    }
    if (modelchange || event.ChangeFlg) {
      txtHojokamoku.setText("");
      shiwake.Hojokamoku = null;
      shiwake.HojokamokuID = "";
      txtHojokamoku.setRefRec(null);
      // When neither side needs a tax class, the tax fields are cleared and locked and the amount
      // recomputed without one.
      if (!isNeedZeikbn(tanshiki.DenLine,tanshiki.DenDate)) {
        txtZeikbn.setText("");
        txtZeikbn.setRefRec(null);
        txtZeikbn.setAcEditable(false);
        txtzeikn.setText("");
        txtzeikn.setAcEditable(false);

        tanshiki.TanshikiShiwake.ZeiKbnID = "";
        tanshiki.TanshikiShiwake.ZeiKbn = null;
        tanshiki.TanshikiShiwake.setKingaku(txtKingaku.getLong(),MyArray.getZeiMarume());
        calcZeikn (txtzeikn,tanshiki.TanshikiShiwake);
      } else if (shiwake.Kamoku != null && shiwake.Kamoku.hasZeikbn(tanshiki.DenDate)) {
        // With a tax class on the date: an account without sub-accounts takes its own ZeiKbnID,
        // falling back to the list's first entry (with a message on ENTER) if unknown; an account
        // with sub-accounts leaves it empty for setDefZeikbnByhkamoku.
        tanshiki.TanshikiShiwake.ZeiKbnID = "";
        tanshiki.TanshikiShiwake.ZeiKbn = null;
        if (!shiwake.Kamoku.hasHojokamoku()) {
          tanshiki.TanshikiShiwake.ZeiKbnID = shiwake.Kamoku.ZeiKbnID;
          // Take the account's default tax class, or the first one when it is unknown
          if (ZeiKbnList != null && ZeiKbnList.size() > 0) {
            tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)(ZeiKbnList.get(shiwake.Kamoku.ZeiKbnID));
            if (tanshiki.TanshikiShiwake.ZeiKbn == null) {
              if (event.Command.equals("ENTER")) {
                CMsgBox.show(this,9,CMessages.getMessage(22),"CDenpyoShinkeishikiFrm");
              }
              tanshiki.TanshikiShiwake.ZeiKbn = (CZeiKbnRec)ZeiKbnList.get(0);
            }
          }
        }
        if (tanshiki.TanshikiShiwake.ZeiKbn != null) {
          txtZeikbn.setText(tanshiki.TanshikiShiwake.ZeiKbn.HyojiMeisho);
          txtZeikbn.setRefRec(tanshiki.TanshikiShiwake.ZeiKbn);
          txtZeikbn.setAcEditable(true);
          txtzeikn.setAcEditable(tanshiki.TanshikiShiwake.zeiCanChange());

          tanshiki.TanshikiShiwake.setKingaku(txtKingaku.getLong(),MyArray.getZeiMarume());
          calcZeikn (txtzeikn,tanshiki.TanshikiShiwake);
        } else {
          txtZeikbn.setText("");
          txtZeikbn.setRefRec(null);
          txtZeikbn.setAcEditable(true);
          txtzeikn.setAcEditable(false);

          tanshiki.TanshikiShiwake.setKingaku(txtKingaku.getLong(),MyArray.getZeiMarume());
          calcZeikn (txtzeikn,tanshiki.TanshikiShiwake);
        }
      }
    }
    // Departments are dropped when there is no account or it takes none on the slip date.
    if (shiwake.Kamoku == null || (shiwake.Kamoku != null && !shiwake.Kamoku.hasBumon(tanshiki.DenDate))) {
      txtBumon.setText("");
      shiwake.Bumon = null;
      shiwake.BumonID = "";
      txtBumon.setRefRec(null);
    }
    // This runs on every confirm, not only on change, so the tax fields follow both sides'
    // accounts each time.
    if (!isNeedZeikbn(tanshiki.DenLine,tanshiki.DenDate)) {
      txtZeikbn.setText("");
      txtZeikbn.setRefRec(null);
      txtZeikbn.setAcEditable(false);
      txtzeikn.setText("");
      txtzeikn.setAcEditable(false);

      tanshiki.TanshikiShiwake.ZeiKbnID = "";
      tanshiki.TanshikiShiwake.ZeiKbn = null;
      tanshiki.TanshikiShiwake.setKingaku(txtKingaku.getLong(),MyArray.getZeiMarume());
      calcZeikn (txtzeikn,tanshiki.TanshikiShiwake);
    }
    // Fill in the default department when one is needed but not chosen
    if (txtBumon.getAcEditable() && txtBumon.getRefRec() == null) {
      // MenuFrm's default department fills an editable, empty department field.
      CBumonRec bumon = MenuFrm.getDefBumon (shiwake.Kamoku,tanshiki.DenDate);
      if (bumon != null) {
        shiwake.Bumon = bumon;
        shiwake.BumonID = bumon.ID;
        txtBumon.setText(bumon.HyojiMeisho);
        txtBumon.setRefRec(bumon);
      }
    }
    // The partner field is cleared and locked when the account and sub-account pair takes no
    // partner.
    checkClearBzTorihiki(txtBzTorihiki,txtKamoku,txtHojokamoku,shiwake);
  }

  private void checktxtHojokamoku (SyreLiaEvent event,
      CAcRefText txtHojokamoku,CAcRefText txtKamoku,
      CAcRefText txtBzTorihiki,
      CShiwake shiwake,CDateRec dendt) {

    if (txtHojokamoku.getRefRec() == null ||
        CSjis.AcTrim(txtHojokamoku.getText()).equals("")) {
      shiwake.Hojokamoku = null;
      shiwake.HojokamokuID = "";
      setErrMsgLabel(txtHojokamoku,CMessages.getMessage(7));
    } else {
      CHojokamokuRec hojorec = (CHojokamokuRec)(txtHojokamoku.getRefRec());
      // As with the tax class, an out-of-range sub-account on ENTER is warned about and keeps
      // focus, but is still stored.
      if (!hojorec.inRange(dendt) && event.Command.equals("ENTER")) {
        if (hojorec.isDeleted()) {
          CMsgBox.show(this,187,"","CDenpyoShinkeishikiFrm");
        } else {
          CMsgBox.show(this,42,"","CDenpyoShinkeishikiFrm");
        }
        NextCompo = getCurrentCompo();
      } else {
        NextCompo = null;
      }
      shiwake.Hojokamoku   = (CHojokamokuRec)(txtHojokamoku.getRefRec());
      shiwake.HojokamokuID = txtHojokamoku.getRefRec().ID;
    }
    // The sub-account can change whether a partner is needed.
    checkClearBzTorihiki(txtBzTorihiki,txtKamoku,txtHojokamoku,shiwake);
  }

  private void checktxtBumon (SyreLiaEvent event,
      CAcRefText txtBumon,CShiwake shiwake,CDateRec dendt) {

    if (txtBumon.getRefRec() == null ||
        CSjis.AcTrim(txtBumon.getText()).equals("")) {
      shiwake.Bumon = null;
      shiwake.BumonID = "";
      setErrMsgLabel(txtBumon,CMessages.getMessage(7));
    } else {
      CBumonRec bumonrec = (CBumonRec)(txtBumon.getRefRec());
      if (!bumonrec.inRange(dendt) && event.Command.equals("ENTER")) {
        if (bumonrec.isDeleted()) {
          CMsgBox.show(this,187,"","CDenpyoShinkeishikiFrm");
        } else {
          CMsgBox.show(this,42,"","CDenpyoShinkeishikiFrm");
        }
        NextCompo = getCurrentCompo();
      } else {
        NextCompo = null;
      }
      shiwake.Bumon  = (CBumonRec)(txtBumon.getRefRec());
      shiwake.BumonID = txtBumon.getRefRec().ID;
    }
  }

  // Under balance management the partner reference, its ID and the right-trimmed field text are
  // stored; an out-of-range partner on ENTER is rejected and keeps focus. Without it only the raw
  // text is stored and the reference cleared.
  private void checktxtTorihikisaki (SyreLiaEvent event,
      CAcRefText txtBzTorihiki,CShiwake shiwake,CDateRec dendt) {

    if (isTorihikiZanKanri() ) {
      CBzTorihikisakiRec torihiki = (CBzTorihikisakiRec)(txtBzTorihiki.getRefRec());
      if (torihiki != null) {
        int errorno = 0;
        if (errorno == 0) {
          if (!torihiki.inRange(dendt)) {
            if (torihiki.isDeleted()) {
              errorno = 187;
            } else {
              errorno = 42;
            }
          }
        }
        if (event.Command.equals("ENTER") && errorno != 0) {
          CMsgBox.show(this,errorno,"","CDenpyoShinkeishikiFrm");
          NextCompo = getCurrentCompo();
          return;
        }
        shiwake.BzTorihiki   = torihiki;
        shiwake.BzTorihikiID = torihiki.ID;
        shiwake.BzTorihikiText = CSjis.AcRightTrim(txtBzTorihiki.getText());
      } else {
        shiwake.BzTorihiki = null;
        shiwake.BzTorihikiID = "";
        shiwake.BzTorihikiText = null;
        if (txtBzTorihiki.getAcEditable()) {
          setErrMsgLabel(txtBzTorihiki,CMessages.getMessage(7));
        }
      }
    } else {
      shiwake.BzTorihikiText = txtBzTorihiki.getText();
      shiwake.BzTorihiki = null;
      shiwake.BzTorihikiID = "";
    }
  }

  // Non-empty text is stored as summary text; the summary reference only when the field holds one,
  // so free text ends with an empty TekiyoID.
  private void checktxtTekiyo (CAcTekiyoText txtTekiyo,CShiwake shiwake) {
    if (txtTekiyo == null || CSjis.AcTrim(txtTekiyo.getText()).equals("")) {
      shiwake.Tekiyo = null;
      shiwake.TekiyoID = "";
      shiwake.TekiyoText = "";
    } else {
      shiwake.TekiyoText = txtTekiyo.getText();
      if (txtTekiyo.getRefRec() != null) {
        shiwake.Tekiyo  = (CTekiyoRec)(txtTekiyo.getRefRec());
        shiwake.TekiyoID = txtTekiyo.getRefRec().ID;
      } else {
        shiwake.Tekiyo  = null;
        shiwake.TekiyoID = "";
      }
    }
  }

  // A nonzero amount is reformatted and set with MyArray's tax rounding. Zero flags the field and
  // locks the tax amount; only a real change blanks the text and stores 0. Tax is recalculated on
  // copy, change, or for tax-inclusive entries.
  private void checktxtKingaku (SyreLiaEvent event,
      boolean modelchange,CAcKingakuText txtKingaku,CAcKingakuText txtzeikn,
      CShiwake shiwake) {
    if (txtKingaku.getLong() != 0) {
      txtKingaku.setLong(txtKingaku.getLong());
      shiwake.setKingaku(txtKingaku.getLong(),MyArray.getZeiMarume());
      shiwake.setKingaku(txtKingaku.getLong(),MyArray.getZeiMarume());
    } else {
      if (event.ChangeFlg) {
        txtKingaku.setText("");
        shiwake.setKingaku(0,MyArray.getZeiMarume());
        shiwake.setKingaku(0,MyArray.getZeiMarume());
      }
      setErrMsgLabel(txtKingaku,CMessages.getMessage(7));
      txtzeikn.setAcEditable(false);
    }
    // Tax-inclusive amounts always need the tax recalculated
    if (modelchange || event.ChangeFlg || shiwake.isUchizei()) {
      calcZeikn (txtzeikn,shiwake);
    }
  }

        //税金の変更を行う
        private void checktxtZeigaku(SyreLiaEvent event,boolean ishokibi,CAcKingakuText txtzeikn,CShiwake s){
                // A hand-typed tax amount is taken only on a copy or change; zero blanks the field
                // and stores 0.
                if( ishokibi || event.ChangeFlg){
                        if( txtzeikn == null || txtzeikn.getLong() == 0 ){
                                txtzeikn.setText("");
                                s.Shohizei = 0;
                        } else {
                                txtzeikn.setLong(txtzeikn.getLong() );
                                s.Shohizei = txtzeikn.getLong();
                        }
                }
        }

        /**
        * 補助科目から既定の税区分を設定する
        */
                private void setDefZeikbnByhkamoku(SyreLiaEvent event,CAcRefText zeikbnet,CAcKingakuText kingakuet,CAcKingakuText zeigakuet,
                CRefArray ZeiKbnArray, CShiwake   s, CDateRec pDefDate ,CDenpyoArray.CDenpyoRecTanshiki denptsiki ,CHojokamokuRec hojokamokurec){
                // Only accounts that have a tax class on the date and use sub-accounts take a
                // default from their sub-account.
                if( s.Kamoku  == null ) return;
                if( !s.Kamoku .hasZeikbn(pDefDate) ) return;
                if( !s.Kamoku .hasHojokamoku() ) return;

                // zeikbnid is the old sub-account's default, used to tell a default from a class
                // the user chose.
                String zeikbnid = getDefZeikbnID(s.Kamoku, hojokamokurec, pDefDate);
                // Sub-account removed: a tax class equal to the old default, or any class when
                // there was no default, is cleared.
                if( s.Hojokamoku == null ){
                        if( denptsiki.TanshikiShiwake.ZeiKbn  != null ){
                                if( zeikbnid == null || zeikbnid.equals("") || zeikbnid.equals(denptsiki.TanshikiShiwake.ZeiKbnID) ){
                                        denptsiki.TanshikiShiwake.ZeiKbnID = "";
                                        denptsiki.TanshikiShiwake.ZeiKbn  =  null;
                                }
                        }
                } else {
                        // New sub-account: an empty class, or one equal to the old default, takes
                        // the new default; a different class chosen by the user is kept. Example:
                        // old default A, current A, new default B gives B; current C stays C.
                        if( denptsiki.TanshikiShiwake.ZeiKbn  == null ){
                                denptsiki.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(s.Kamoku, s.Hojokamoku, pDefDate);
                        } else if( zeikbnid == null || zeikbnid.equals("") || zeikbnid.equals(denptsiki.TanshikiShiwake.ZeiKbnID) ) {
                                denptsiki.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(s.Kamoku, s.Hojokamoku, pDefDate);
                        }
                        // The ID is resolved against the list; an unknown ID falls back to the
                        // first entry, with a message on ENTER.
                        if( ZeiKbnArray != null && ZeiKbnArray.size()> 0 ){
                                denptsiki.TanshikiShiwake.ZeiKbn  = (CZeiKbnRec)ZeiKbnArray.get(denptsiki.TanshikiShiwake.ZeiKbnID);
                                if( denptsiki.TanshikiShiwake.ZeiKbn  == null ){
                                        if( event.Command.equals("ENTER") ) //ENTERのときだけメッセージを出す
                                                CMsgBox.show(this , 9, CMessages.getMessage(22), "CDenpyoShinkeishikiFrm");
                                        denptsiki.TanshikiShiwake.ZeiKbn  = (CZeiKbnRec)ZeiKbnArray.get(0);
                                }
                        }
                }
                if( denptsiki.TanshikiShiwake.ZeiKbn  != null ){
                        zeikbnet.setText(denptsiki.TanshikiShiwake.ZeiKbn.HyojiMeisho);
                        zeikbnet.setRefRec(denptsiki.TanshikiShiwake.ZeiKbn );
                        zeikbnet.setAcEditable(true);
                        zeigakuet.setAcEditable(denptsiki.TanshikiShiwake.zeiCanChange());

                        denptsiki.TanshikiShiwake.setKingaku(kingakuet.getLong() , MyArray.getZeiMarume());
                        calcZeikn(zeigakuet,denptsiki.TanshikiShiwake);
                } else {
                        // Without a tax class both tax fields are locked.
                        zeikbnet.setText("");
                        zeikbnet.setRefRec(null);
                        zeikbnet.setAcEditable(false);
                        zeigakuet.setAcEditable(false);

                        denptsiki.TanshikiShiwake.setKingaku(kingakuet.getLong() , MyArray.getZeiMarume());
                        calcZeikn(zeigakuet,denptsiki.TanshikiShiwake);
                }

        }

        // Shows shiwake.Shohizei; uchizeiDisp then adjusts it for tax-inclusive entries.
        private void calcZeikn(CAcKingakuText txtzeikn,CShiwake  shiwake){

                txtzeikn.setLong( shiwake.Shohizei );
                uchizeiDisp(txtzeikn, shiwake); //内税対応
        }

        // Returns to an empty reference screen: lock flag off, MyArray emptied, not modified, no
        // focus memory; dispContents(0) then fills the page with blanks and row B is emptied and
        // locked.
        protected boolean setClearScreen(){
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

        // Validates records before registration and focuses the first bad field with its message.
        // Blank records fail only with a note; new and updated ones get full field checks; all
        // non-blank ones need isValidDenpyo. Then the shokuchi balance is checked and unneeded tax
        // classes cleared.
        boolean finalCheck(){

                // scridx will hold the first record with a shokuchi account, used to focus its
                // amount.
                int   scridx = Integer.MIN_VALUE;

                int  minidx = MyArray.getMinIndex(), maxidx = MyArray.getMaxIndex();

                for ( int x = minidx; x < maxidx; ++x ){
        CDenpyoArray.CDenpyoRecTanshiki denptsiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(x);

                        if ( denptsiki.isBlank() ) { /* 空白行 */
                                if ( denptsiki.DenLine.Fusen != null ) {
                                        txtdendt[getScrIndexReDisp(x)].requestFocus();
                                        CMsgBox.show(this , 73 /*MSG073 */, "", "CDenpyoTanshikiFrm");
                                        return false;
                                }
                        } else {
                                /* 伝票入力チェック */
                                if (denptsiki.getStatus() == CAcRec.UPDATE || denptsiki.getStatus() == CAcRec.NEW ) {
                                        /* 日付 MSG004*/
                                        if (denptsiki.DenDate == null) {
                                                txtdendt[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , 4 /*MSG004 */, "", "CDenpyoTanshikiFrm");
                                                return false;
                                        }
                                        if( denptsiki.DenDate.checkDate() != 0 ){
                                                txtdendt[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , 3 /*MSG003 */, "", "CDenpyoTanshikiFrm");
                                                return false;
                                        }
                                        /* 日付イロイロチェック */
                                        int errcode = NendoInfo.checkDenDate( denptsiki.DenDate );
                                        if ( errcode != 0 ) {
                                                txtdendt[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , errcode, "", "CDenpyoTanshikiFrm");
                                                return false;
                                        }
                                        if ( !MyArray.checkNendo( denptsiki.DenDate ) ) {
                                                txtdendt[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , 6 /*MSG006*/, "", "CDenpyoTanshikiFrm");
                                                return false ;
                                        }
                                        /* アクセス制限者の入力範囲に含まれているか否か */
                                        if (MenuFrm.isDateRangeError()) {
                                                // When MenuFrm.isDateRangeError() holds, dates must
                                                // stay inside the header range, built as in
                                                // checktxtDendt.
                                                CDateRange LimitDateRange = new CDateRange(HeaderSttDate, HeaderEndDate.add(0,0,1));
                                                if ( !LimitDateRange.inRange ( denptsiki.DenDate ) ){
                                                        txtdendt[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , 176 /* MSG176 */, "", "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }
                                        }

                                        /* 借方科目 MSG007 */
                                        if ( denptsiki.DenLine.Karikata.Kamoku  == null  ) {
                                                txtkarikamoku[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , 7 /*MSG007 */, CMessages.getMessage(10), "CDenpyoTanshikiFrm");
                                                return false ;
                                        }

                                        /* 有効期間チェック */
                                        errcode = (denptsiki.DenLine.Karikata.Kamoku.inRange(denptsiki.DenDate )) ?
                                        denptsiki.DenLine.Karikata.Kamoku.canUseInRange(denptsiki.DenDate ) :
                                        (denptsiki.DenLine.Karikata.Kamoku.isDeleted()) ?
                                        187 : 42;
                                        // In range, canUseInRange decides the code; out of range,
                                        // 187 if deleted, else 42.
                                        if (errcode != 0) {
                                                txtkarikamoku[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , errcode, denptsiki.DenLine.Karikata.Kamoku.HyojiMeisho + "(科目マスタ)", "CDenpyoTanshikiFrm");
                                                return false ;
                                        }

                                        /* 補助科目が存在する科目 MSG007 */
                                        if ( denptsiki.DenLine.Karikata.Kamoku .hasHojokamoku() ) {
                                                if ( denptsiki.DenLine.Karikata.Hojokamoku == null  ) {
                                                        txtkarihkamoku[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , 7 /*MSG007 */, CMessages.getMessage(11), "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }

                                                /* 有効期間チェック */
                                                if ( !denptsiki.DenLine.Karikata.Hojokamoku.inRange( denptsiki.DenDate ) ){
                                                        txtkarihkamoku[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , (denptsiki.DenLine.Karikata.Hojokamoku.isDeleted()) ?
                                                                187 : 42
                                                                , denptsiki.DenLine.Karikata.Hojokamoku.HyojiMeisho + "(補助科目マスタ)", "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }
                                        }

                                        /* 部門が存在する科目 MSG007 */
                                        if ( denptsiki.DenLine.Karikata.Kamoku .hasBumon(denptsiki.DenDate) ) {
                                                if ( denptsiki.DenLine.Karikata.Bumon == null  ) {
                                                        txtkaribumon[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , 7 /*MSG007 */, CMessages.getMessage(12), "CDenpyoTanshikiFrm");
                                                        return false ;

                                                }
                                                /* 有効期間チェック */
                                                if ( !denptsiki.DenLine.Karikata.Bumon.inRange( denptsiki.DenDate ) ) {
                                                        txtkaribumon[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , (denptsiki.DenLine.Karikata.Bumon.isDeleted()) ?
                                                                187 : 42
                                                                , denptsiki.DenLine.Karikata.Bumon.HyojiMeisho + "(部門マスタ)", "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }
                                        }

                                        // Partners are required only under balance management and
                                        // when hasTorihiki holds.
                                        if ( isTorihikiZanKanri() ) {
                                                /* 借方取引先入力必要科目 */
                                                if (hasTorihiki(denptsiki.DenLine.Karikata.Kamoku, denptsiki.DenLine.Karikata.Hojokamoku)) {
                                                        if ( denptsiki.DenLine.Karikata.BzTorihiki == null  ) {
                                                                txtkaritorihiki[getScrIndexReDisp(x)].requestFocus();
                                                                CMsgBox.show(this , 7 /* MSG007 */, CMessages.getMessage(20), "CDenpyoTanshikiFrm");
                                                                return false ;
                                                        }
                                                        /* 有効期間チェック */
                                                        if ( !denptsiki.DenLine.Karikata.BzTorihiki.inRange( denptsiki.DenDate ) ) {
                                                                txtkaritorihiki[getScrIndexReDisp(x)].requestFocus();
                                                                CMsgBox.show(this , (denptsiki.DenLine.Karikata.BzTorihiki.isDeleted()) ? 187 : 42
                                                                        , denptsiki.DenLine.Karikata.BzTorihiki.HyojiMeisho + "(取引先マスタ)", "CDenpyoTanshikiFrm");
                                                                return false ;
                                                        }
                                                }
                                        }

                                        /* 貸方科目 MSG007 */
                                        if ( denptsiki.DenLine.Kashikata.Kamoku  == null  ) {
                                                txtkashikamoku[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , 7 /*MSG007 */, CMessages.getMessage(10), "CDenpyoTanshikiFrm");
                                                return false ;
                                        }

                                        /* 有効期間チェック */
                                        errcode = (denptsiki.DenLine.Kashikata.Kamoku.inRange(denptsiki.DenDate )) ?
                                            denptsiki.DenLine.Kashikata.Kamoku.canUseInRange(denptsiki.DenDate ) :
                                                    (denptsiki.DenLine.Kashikata.Kamoku.isDeleted()) ?
                                            187 : 42;
                                        if (errcode != 0) {
                                                txtkashikamoku[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , errcode, denptsiki.DenLine.Kashikata.Kamoku.HyojiMeisho + "(科目マスタ)", "CDenpyoTanshikiFrm");
                                                return false ;
                                        }

                                        /* 補助科目が存在する科目 MSG007 */
                                        if ( denptsiki.DenLine.Kashikata.Kamoku .hasHojokamoku() ) {

                                                if ( denptsiki.DenLine.Kashikata.Hojokamoku == null  ) {
                                                        txtkashihkamoku[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , 7 /*MSG007 */, CMessages.getMessage(11), "CDenpyoTanshikiFrm");
                                                        return false ;

                                                }

                                                /* 有効期間チェック */
                                                if ( !denptsiki.DenLine.Kashikata.Hojokamoku.inRange( denptsiki.DenDate ) ) {
                                                        txtkashihkamoku[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , (denptsiki.DenLine.Kashikata.Hojokamoku.isDeleted()) ?
                                                                187 : 42
                                                                , denptsiki.DenLine.Kashikata.Hojokamoku.HyojiMeisho + "(補助科目マスタ)", "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }
                                        }

                                        /* 部門が存在する科目 MSG007 */
                                        if ( denptsiki.DenLine.Kashikata.Kamoku .hasBumon(denptsiki.DenDate)) {

                                                if ( denptsiki.DenLine.Kashikata.Bumon == null  ) {
                                                        txtkashibumon[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , 7 /*MSG007 */, CMessages.getMessage(12), "CDenpyoTanshikiFrm");
                                                        return false ;

                                                }
                                                /* 有効期間チェック */
                                                if ( !denptsiki.DenLine.Kashikata.Bumon.inRange( denptsiki.DenDate ) ) {
                                                        txtkashibumon[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , (denptsiki.DenLine.Kashikata.Bumon.isDeleted()) ?
                                                                187 : 42
                                                                , denptsiki.DenLine.Kashikata.Bumon.HyojiMeisho + "(部門マスタ)", "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }
                                        }

                                        if ( isTorihikiZanKanri() ) {
                                                /* 貸方取引先入力必要科目 */
                                                if (hasTorihiki(denptsiki.DenLine.Kashikata.Kamoku, denptsiki.DenLine.Kashikata.Hojokamoku)) {
                                                        if ( denptsiki.DenLine.Kashikata.BzTorihiki == null  ) {
                                                                txtkashitorihiki[getScrIndexReDisp(x)].requestFocus();
                                                                CMsgBox.show(this , 7 /* MSG007 */, CMessages.getMessage(20), "CDenpyoTanshikiFrm");
                                                                return false ;
                                                        }
                                                        /* 有効期間チェック */
                                                        if ( !denptsiki.DenLine.Kashikata.BzTorihiki.inRange( denptsiki.DenDate ) ) {
                                                                txtkashitorihiki[getScrIndexReDisp(x)].requestFocus();
                                                                CMsgBox.show(this , (denptsiki.DenLine.Kashikata.BzTorihiki.isDeleted()) ? 187 : 42
                                                                        , denptsiki.DenLine.Kashikata.BzTorihiki.HyojiMeisho + "(取引先マスタ)", "CDenpyoTanshikiFrm");
                                                                return false ;
                                                        }
                                                }
                                        }

                                        //税区分
                                        if( isNeedZeikbn( denptsiki.DenLine, denptsiki.DenDate ) ){
                                                if ( denptsiki.TanshikiShiwake.ZeiKbn == null ){
                                                        txtzeikbn[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , 7 /*MSG007 */, CMessages.getMessage(13), "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }

                                                /* 有効期間チェック */
                                                if ( !denptsiki.TanshikiShiwake.ZeiKbn.inRange( denptsiki.DenDate ) ) {
                                                        txtzeikbn[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , (denptsiki.TanshikiShiwake.ZeiKbn.isDeleted()) ?
                                                                187 : 42
                                                                , denptsiki.TanshikiShiwake.ZeiKbn.HyojiMeisho + "(税区分マスタ)", "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }
                                        }

                                        // Side consistency via consistencyCheck, debit first, then
                                        // credit.
                                        if( !consistencyCheck(denptsiki, true, x) ) return false;
                                        if( !consistencyCheck(denptsiki, false, x) ) return false;

                                }

                                /* 伝票内容整合性チェック */
                                if ( !denptsiki.isValidDenpyo( this.InputRestrict ) ) {
                                        // isValidDenpyo applies to every non-blank record,
                                        // including unchanged ones.
                                        CMsgBox.show(this , 154 /* MSG154 */, "", "CDenpyoTanshikiFrm");
                                        txtdendt[getScrIndexReDisp(x)].requestFocus();
                                        return false ;
                                }
                        }
                }

                //差額のチェック
                if( !tgbKensaku.isSelected() ){
                        // Balance check, skipped while a detail search is active: amount excluding
                        // tax plus tax of records with a shokuchi debit account go into sum1, with
                        // a shokuchi credit account into sum2.
                        long sum1 = 0,sum2 = 0;

                        for ( int x = minidx; x < maxidx; ++x ){
        CDenpyoArray.CDenpyoRecTanshiki denptsiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(x);
                                CDenpyoLine lin = (CDenpyoLine)denptsiki.Meisai.elementAt(0);

                                if ( lin.Karikata.Kamoku  != null ){
                                        if( CAppInfo.getAppInfo().isShokuchiKamokuID(lin.Karikata.Kamoku .ID) ){
                                                sum1 += denptsiki.TanshikiShiwake.ZeinukiKingaku +
                                                        denptsiki.TanshikiShiwake.Shohizei ;
                                                if( scridx == Integer.MIN_VALUE ) {
                                                        scridx = x ;
                                                }
                                        }
                                }

                                if ( lin.Kashikata.Kamoku  != null ){
                                        if( CAppInfo.getAppInfo().isShokuchiKamokuID(lin.Kashikata.Kamoku .ID) ){
                                                sum2 += denptsiki.TanshikiShiwake.ZeinukiKingaku +
                                                        denptsiki.TanshikiShiwake.Shohizei ;
                                                if( scridx == Integer.MIN_VALUE ) {
                                                        scridx = x ;
                                                }
                                        }
                                }
                        }

                        // Unequal sums show the difference sum1 - sum2; declining focuses the
                        // amount of the first shokuchi record. Example: 10800 against 10000 shows
                        // 800.
                        if ((sum1!=sum2) && (CMsgBox.show(this, 173 /*MSG173*/,
                                                        "差額  " + (sum1 - sum2), CMsgBox.OKCANCEL)
                                                                != CMsgBox.RTN_OK )) {
                                /* 最初の諸口行の金額へフォーカスを移す */
                                scridx = getScrIndexReDisp(scridx);
                                txtkingaku[scridx].requestFocus();
                                return false ;
                        }

                }

                // 税区分が不要な行は税区分をクリアする
                for ( int x = minidx; x < maxidx; ++x ){
                        // New or updated records that need no tax class lose it and take their
                        // amount from getZandaka(true).
                        CDenpyoArray.CDenpyoRecTanshiki denptsiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(x);
                        if( denptsiki.isBlank() ) continue;
                        if (denptsiki.getStatus() == CAcRec.UPDATE || denptsiki.getStatus() == CAcRec.NEW ){

                                if( !isNeedZeikbn( denptsiki.DenLine, denptsiki.DenDate ) ){
                                        denptsiki.TanshikiShiwake.ZeiKbn  = null;
                                        denptsiki.TanshikiShiwake.ZeiKbnID = null;
                                        denptsiki.TanshikiShiwake.setKingaku(denptsiki.TanshikiShiwake.getZandaka(true), 2);
                                }
                        }
                }
                // Redrawn so cleared tax classes show.
                dispContents(TopIndex[Bodysu]);

                return true;
        }

	// Runs consistencyCheckExceptZeikbn on one side and maps the error with CShiwakeErrHenkan. A
	// message number of 0 or more fails, and the message is shown at the account, sub-account,
	// department or partner field it concerns.
	private boolean consistencyCheck( CDenpyoArray.CDenpyoRecTanshiki drec, boolean isKari, int index )
	{
		int errCode;
		if ( isKari )
			errCode = drec.DenLine.Karikata.consistencyCheckExceptZeikbn(drec.DenDate);
		else
			errCode = drec.DenLine.Kashikata.consistencyCheckExceptZeikbn(drec.DenDate);

		int msgNo = CShiwakeErrHenkan.getMsgNo(errCode);
		if ( msgNo >= 0 )
		{
			int scrIdx = getScrIndexReDisp(index);
			CAcText errText = null;
			String itemName = "";
			if ( CShiwakeErrHenkan.isKamoku(errCode) )
			{
				errText = isKari ? txtkarikamoku[scrIdx] : txtkashikamoku[scrIdx];
				itemName = "科目";
			}
			else if ( CShiwakeErrHenkan.isHojokamoku(errCode) )
			{
				errText = isKari ? txtkarihkamoku[scrIdx] : txtkashihkamoku[scrIdx];
				itemName = "補助科目";
			}
			else if ( CShiwakeErrHenkan.isBumon(errCode) )
			{
				errText = isKari ? txtkaribumon[scrIdx] : txtkashibumon[scrIdx];
				itemName = "部門";
			}
			else if ( CShiwakeErrHenkan.isTorihikisaki(errCode) )
			{
				errText = isKari ? txtkaritorihiki[scrIdx] : txtkashitorihiki[scrIdx];
				itemName = "取引先";
			}
			if ( errText != null )
			{
				errText.requestFocus();
				CMsgBox.show(this, msgNo, itemName, "CChoboFrm");
			}
			// Fails even when no field matches the error and no message is shown.
			return false;
		}
		return true;
	}

	// Opens the note dialog for a record, creating a note when it has none, and stores the result
	// on its line.
	private void showFusen( int index )
	{
		CDenpyoArray.CDenpyoRecTanshiki drec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(index);
		CDenpyoLine DenLine = drec.DenLine;
		CFusenRec fusen = DenLine.Fusen;
		if ( fusen == null )
			fusen = new CFusenRec();
		// The note is tied to the record's slip code and line number; MyArray's current index is
		// set to the record for the dialog.
		fusen.Type = 1;
		fusen.DenpyoCD = drec.DenpyoCD;
		fusen.DenpyoGyoNo = DenLine.GyoNo;
		MyArray.setCurrentIndex(index);
		DenLine.Fusen = new CFusenDlg(this, btnfusen[CurrentIndex], fusen, MyArray).showDlg();
		// a negative style means the note was deleted
		if ( DenLine.Fusen != null && DenLine.Fusen.Style < 0 )
			DenLine.Fusen = null;
		dispContents(TopIndex[Bodysu]);
		getCurrentCompo().requestFocus();
	}

	protected boolean lineIsBlank( int index )
	{
		return MyArray.getDenpyoRec(index).isBlank();
	}

	// Opens the account tree for the focused row's date, limited to the user's departments, and
	// writes the chosen account and sub-account back.
	protected void showTree( CAcRefText txtKamoku, CAcRefText txtHKamoku )
	{
		CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this, txtKamoku, getDenpyoDate());
		dlg.setBumonRestrict(MySumBumonCDs, false);
		dlg.KamokuRec = (CKamokuRec)txtKamoku.getRefRec();
		dlg.Show();
		setTextHKamoku(dlg.KamokuRec, dlg.HojokamokuRec, txtKamoku, txtHKamoku);
	}

	// Each value is written between fakeFocusGain and fakeFocusLost with setAtSetTextByPopup on.
	// Focus ends on the sub-account if one was chosen, else on the account.
	protected void setTextHKamoku( CKamokuRec kamoku, CHojokamokuRec hkamoku, CAcRefText txtKamoku, CAcRefText txtHKamoku )
	{
		if ( kamoku != null )
		{
			pnlFG.fakeFocusGain(txtKamoku);
			txtKamoku.setAtSetTextByPopup(true);
			txtKamoku.setText(kamoku.HyojiMeisho);
			txtKamoku.setAtSetTextByPopup(false);
			txtKamoku.setRefRec(kamoku);
			pnlFG.fakeFocusLost();
		}
		if ( hkamoku != null )
		{
			pnlFG.fakeFocusGain(txtHKamoku);
			txtHKamoku.setAtSetTextByPopup(true);
			txtHKamoku.setText(hkamoku.HyojiMeisho);
			txtHKamoku.setRefRec(hkamoku);
			txtHKamoku.setAtSetTextByPopup(false);
			pnlFG.fakeFocusLost();
			txtHKamoku.requestFocus();
		}
		else
		{
			txtKamoku.requestFocus();
		}
	}

	// Terminates motoDenpyo, stops receiving, releases any lock and shuts MyArray down once.
	public  void dispose()
	{
		try
		{
			motoDenpyo.terminate();
		}
		catch ( CAcException e)
		{
			CMsgBox.show(this, e);
		}

		MyArray.stopReceiving();
		releaseLock();
		if (IsMyArray)
		{
			try
			{
				// initializeDenpyo runs first if no read ever ran it, so terminateDenpyo follows
				// an initialize.
				if(!InitFlg){
					InitFlg = true;
					MyArray.initializeDenpyo();
				}
			}
			catch ( CAcException e)
			{
				CMsgBox.show(this, e);
			}
			// IsMyArray false keeps finalize from terminating again.
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.dispose();
	}

	// Stops any read in progress, then releases locked records; returns false after showing a
	// release error.
	protected boolean releaseLock()
	{
		MyArray.stopReceiving();

		if ( IsLocked )
		{
			try {
				MyArray.release();
			} catch (CAcException e) {
				CMsgBox.show(this, e);
				return false;
			}
		}
		return true;
	}

	
	// Closing goes through btnF12 so the unsaved-change dialog applies; super is not called for
	// WINDOW_CLOSING, so the frame closes only through dispose in btnF12.
	protected void processWindowEvent( WindowEvent e)
	{
		if( e.getID() == WindowEvent.WINDOW_CLOSING )
			btnF12_actionPerformed(null);
		else
			super.processWindowEvent(e);
	}

	// Terminates MyArray if dispose never did.
	public void finalize( ) throws Throwable
	{
		if( IsMyArray )
		{
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.finalize();
	}

	// Rebuilds MySelInfo from a valid header, or sets it null when either date is empty, invalid,
	// outside the fiscal year or reversed, then returns the base frame's condition.
	protected CCmSelInfo	getSelInfo()
	{
		boolean error = false;
		if ( txtSttdendt == null
			|| CSjis.AcTrim(txtSttdendt.getText()).equals("")
			|| new CDateRec(txtSttdendt.getText()).checkDate()!=0 )
		{
			error = true;
		}
		
		if ( txtEnddendt == null
			|| CSjis.AcTrim(txtEnddendt.getText()).equals("") )
		{
			error = true;
		}
		else
		{
			CDateRec d = new CDateRec(txtEnddendt.getText());
			if ( d.checkDate()!=0
				|| !MyArray.checkNendo(d)
				|| !compareDate())
			{
				error = true;
			}
		}
		
		if (!error)
		{
			setSelInfoFromHeader();
		}
		else
		{
			MySelInfo = null;
		}
 		return super.getSelInfo();
	}

	// Default range: month start and month end of the processing date.
	protected CDateRec getSttDate()
	{
		return NendoInfo.getGesho(NendoInfo.getShoribi());
	}

	
	protected CDateRec getEndDate()
	{
		return NendoInfo.getGetsumatsu(NendoInfo.getShoribi());
	}

	// Detail search: asks to discard edits, checks the header, seeds the date element with the
	// header range and shows the dialog. OK adopts the result, copies its date back into the
	// header and displays in reference mode; cancel restores the modified flag.
	private JComponent tgbKensaku_open()
	{
		boolean oldModified = isModified();
		if (!assureModify())
		{
			// The toggle shows isKensaku(), whether non-date conditions exist, rather than the
			// click.
			tgbKensaku.setSelected(isKensaku());
			return NextCompo = tgbKensaku;
		}

		JComponent errCompo = checkHeaderItems();
		if (errCompo != null)
		{
			tgbKensaku.setSelected(isKensaku());
			return NextCompo = errCompo;
		}
		
		int ii;
		int msiz = ( DetailsSelInfo==null ) ? 0 : DetailsSelInfo.SelElements.size();

		boolean isFind =false;
		// The first date element is replaced by the header range; if none exists one is added,
		// creating DetailsSelInfo when needed.
		for( ii=0; ii<msiz; ii++ )
		{
			if ( ((CSelElement)DetailsSelInfo.SelElements.get(ii)).SelType== CSelElement.SEL_DATE )
			{
				CSelDate selDate = new CSelDate( 
					SelDateMode, new CDateRec( txtSttdendt.getText() ), new CDateRec( txtEnddendt.getText()) ) ;
				selDate.setIncludeKessan(true);
				selDate.setTujoShiwake(true);
				DetailsSelInfo.SelElements.set( ii , selDate ) ;
				isFind = true;
				break;
			}
		}

		if ( isFind == false )
		{
			CSelDate selDate = new CSelDate( SelDateMode
					, new CDateRec( txtSttdendt.getText() ), new CDateRec( txtEnddendt.getText()) ) ;
			selDate.setIncludeKessan(true);
			selDate.setTujoShiwake(true);
			if ( DetailsSelInfo==null )
				DetailsSelInfo = new CSelInfo();
			DetailsSelInfo.SelElements.add( selDate );
		}

		CKensakuTanshikiDlg dlg = new CKensakuTanshikiDlg(this,(CSelInfo ) DetailsSelInfo);
		if (dlg.showDlg())
		{

			DetailsSelInfo = dlg.selInfo;

			msiz = DetailsSelInfo.SelElements.size();
			for( ii=0; ii<msiz; ii++ )
			{
				CSelElement selE = (CSelElement)DetailsSelInfo.SelElements.get(ii);
				if ( selE.SelType== CSelElement.SEL_DATE )
				{

					CSelDate selDate = (CSelDate)selE;
					txtSttdendt.setText( selDate.getStart().format() );
					txtEnddendt.setText( selDate.getEnd().format() );
					// selKensakuNendo is the fiscal year of the searched start date.
					selKensakuNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(selDate.getStart());
					setInfoOfAcNendo(true);
					HeaderSttDate = selDate.getStart();
					HeaderEndDate = selDate.getEnd();
				
					SelDateMode = selDate.SelMode;
				}
			}

			tgbKensaku.setSelected(isKensaku());
			return NextCompo= dispData(MODE_REFERENCE, tgbKensaku);
		}
		else
		{
			// Cancel restores the modified flag from before assureModify and resets the toggle.
			setModified(oldModified);
			tgbKensaku.setSelected(isKensaku());

			return NextCompo= tgbKensaku;
		}
	}

	// A tax class is needed when either side's account has one on the given date.
	public boolean isNeedZeikbn( CDenpyoLine DenLine, CDateRec tgtDate )
	{
		if (( DenLine.Karikata.Kamoku!=null
			&&DenLine.Karikata.Kamoku.hasZeikbn(tgtDate ))
			||( DenLine.Kashikata.Kamoku!=null
			&&DenLine.Kashikata.Kamoku.hasZeikbn(tgtDate ))
		  )
		{
			return true;
		}
		return false;
	}

	// Gives a record a new line with empty debit and credit shiwake and makes it DenLine; used for
	// each blank record.
	private CDenpyoLine setDenpyoLine(CDenpyoArray.CDenpyoRecTanshiki drec)
	{
		CDenpyoLine DenpyoLine = new CDenpyoLine();
		DenpyoLine.Karikata = new CShiwake();
		DenpyoLine.Kashikata = new CShiwake();
		drec.insertLine(DenpyoLine );
		drec.DenLine = DenpyoLine ;
		return drec.DenLine;
	}

	protected boolean isF5enabled()
	{
		return super.isF5enabled();
	}

	protected boolean isF7enabled()
	{
		return true;
	}

    
	// Reads and displays the header range in execMode. Returns the next component: after display
	// or search the modify button when enabled, else the origin; after modify row B's date.
	private JComponent dispData(int execMode, JComponent origin )
	{
		if( isDispData ){
			return getCurrentCompo();
		}
		isDispData = true;

		// No new read while the previous one is still receiving.
		if ( MyArray.isReceiving())
		{
			isDispData= false;
			return getCurrentCompo();
		}
		clearSelectedLine();

		JComponent NextCompo = checkHeaderItems();
		if (NextCompo != null)
		{
			isDispData= false;
			return NextCompo;
		}

		if ( !assureModify() )
		{
			isDispData= false;
			return getCurrentCompo();
		}

		// The display button after a detail search drops the detail conditions and the toggle.
		if ((origin == btnHyoji) && tgbKensaku.isSelected() )
		{
			tgbKensaku.setSelected(false);
			DetailsSelInfo = null;
		}

		CatchEx = null;
		cntRead = 0;
		ExecMode = execMode;
		// The read and the focus search run inside CAcWait; exceptions are stored in CatchEx and
		// handled afterwards.
		new CAcWait(this, CMessages.getMessage(57), null)	{ public void execute() {
			// Any lock from a previous modify read is released before rereading.
			releaseLock();
			try
			{
				cntRead = readMyArrayfromSvr();

				mFocusingTopIndex = Integer.MAX_VALUE;
				mFocusingScrIndex = Integer.MAX_VALUE;
				// look for the previously focused entry while the records are still being received
				if( ExecMode==MODE_MODIFY
				 && mFocusedTanshiki != null
				){
					// In modify mode the remembered record is searched backward from the end while
					// records arrive. Each pass resumes where the last stopped after 100 ms; the
					// loop ends on a match, on null, or once reading ended and the walk reached
					// the first record.
					boolean firstLoop = true;
					int nextStart = MyArray.getMaxIndex()-1;
					while( true ){
						int[] tnsIdx = searchforward( nextStart, mFocusedTanshiki, firstLoop );
						firstLoop = false;
						if     ( tnsIdx == null )break;
						else if( tnsIdx[0]==Integer.MAX_VALUE ){
							// Match: top is the record mFocusedScrIndex steps earlier and the row
							// is the distance to the match. Example: row 3, match at 120 gives top
							// 117 and row 3.
							mFocusingTopIndex = tnsIdx[2];
							mFocusingScrIndex = tnsIdx[1] - tnsIdx[2];
							break;
						}
						else{
							nextStart = tnsIdx[0];
						}

						try { Thread.sleep(100); } catch (Exception e) { }

						if( isReadEnded ){
							if( nextStart == MyArray.getMinIndex() ){
								break;
							}
						}
					}
				}
			}
			catch ( CAcException e)	{ CatchEx = e; }
		}}.go();
		
		// A read error is shown and the screen cleared.
		if ( CatchEx != null )
		{
			setEndThread();
			CMsgBox.show(this, CatchEx);
			setClearScreen();
			isDispData= false;
			return getCurrentCompo();
		}
		setEndReading();
		
		// The wait thread ends here only if reading finished; otherwise the listener's onClosed
		// ends it.
		if( ! MyArray.isReceiving() ) setEndThread();


		// Nothing read: modify mode clears the screen, then returns to modify mode with an empty
		// editable page; reference mode just clears.
		if (cntRead < 1)
		{
			switch( ExecMode)
			{
			case MODE_MODIFY :
 				setClearScreen();
				ExecMode = execMode;
				IsHyoji = true;

				dispContents(0);
				dispLineBtmB();
				break;
			case MODE_REFERENCE :
				setClearScreen();
				break;
			default:
				break;
			}
		}
		else
		{
			// Records read: the first page is shown from the first record and row B set up.
			IsHyoji = true;
			dispMorethanOne();
			dispLineBtmB();
		}


		NextCompo = null;
		// Display or search moves to the modify button when enabled, else back to origin; modify
		// goes to row B's date; other origins return null.
		if( origin == btnHyoji
		 || origin == tgbKensaku
		){
			NextCompo = btnKoushin.isEnabled() ? btnKoushin : origin;
		}
		else if( origin == btnKoushin ){


			NextCompo = txtDendtBtmB;
		}

		isDispData= false;

		return NextCompo;
	}

	
	// True only when the detail condition holds a non-date element.
	private boolean isKensaku(){
		if( DetailsSelInfo==null ) return false;

		int cnt = DetailsSelInfo.SelElements.size();
		for( int ii=0; ii<cnt; ii++ ){
			if( ((CSelElement)DetailsSelInfo.SelElements.get(ii)).SelType
				!= CSelElement.SEL_DATE ) return true;
		}
		return false;
	}

	// Sets the header range from a month button: buttons 1 to 12 map to months 1 to 12 of the
	// current fiscal year, 21 to 24 to months 1 to 4 of the next. With Shift the range is widened
	// to include the month.
	private JComponent setGetsuCurrent( Object btnGetsu)
	{
		int pushedNum= 0;
		     if( btnGetsu == btnGetsu1  )pushedNum= 0;
		else if( btnGetsu == btnGetsu2  )pushedNum= 1;
		else if( btnGetsu == btnGetsu3  )pushedNum= 2;
		else if( btnGetsu == btnGetsu4  )pushedNum= 3;
		else if( btnGetsu == btnGetsu5  )pushedNum= 4;
		else if( btnGetsu == btnGetsu6  )pushedNum= 5;
		else if( btnGetsu == btnGetsu7  )pushedNum= 6;
		else if( btnGetsu == btnGetsu8  )pushedNum= 7;
		else if( btnGetsu == btnGetsu9  )pushedNum= 8;
		else if( btnGetsu == btnGetsu10 )pushedNum= 9;
		else if( btnGetsu == btnGetsu11 )pushedNum= 10;
		else if( btnGetsu == btnGetsu12 )pushedNum= 11;
		else if( btnGetsu == btnGetsu21 )pushedNum= 12;
		else if( btnGetsu == btnGetsu22 )pushedNum= 13;
		else if( btnGetsu == btnGetsu23 )pushedNum= 14;
		else if( btnGetsu == btnGetsu24 )pushedNum= 15;

		CAcNendo nowNendo = null;
		CAcNendo nxtNendo = null;
		nowNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		nxtNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(nowNendo.getKiNo() + 1);

		// Shift cannot span years: with the header start in the current year a next-year button is
		// ignored, and the reverse.
		if( IsShiftPressed && HeaderSttDate != null )
		{
			CAcNendo shiftNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(HeaderSttDate);
			if ( (shiftNendo.KiNo == nowNendo.KiNo) && 11 < pushedNum )
			{
				return (JComponent)btnGetsu;
			}
			if ( (shiftNendo.KiNo == nxtNendo.KiNo) && 11 >= pushedNum)
			{
				return (JComponent)btnGetsu;
			}
		}

		JComponent currentCompo = txtSttdendt;
		CDateRec currentSttDate, currentEndDate;
		if( pushedNum < 12 )
		{
			int gatsudo = nowNendo.getGatsudo(pushedNum+1);
			currentSttDate = nowNendo.getGesho(gatsudo);
			currentEndDate = nowNendo.getGetsumatsu(gatsudo);
		}
		else
		{
			int gatsudo = nxtNendo.getGatsudo(pushedNum -12+1);
			currentSttDate = nxtNendo.getGesho(gatsudo);
			currentEndDate = nxtNendo.getGetsumatsu(gatsudo);
		}

		// Shift example: range month 1 to 3 with Shift on month 2, strictly inside, narrows to
		// month 2; range month 1 with Shift on month 3 extends the end and moves focus to the end
		// date.
		if( IsShiftPressed )
		{
			if( HeaderSttDate != null && HeaderEndDate != null
			 && HeaderSttDate.compareTo(currentSttDate)<0 
			 && HeaderEndDate.compareTo(currentEndDate)>0 ) {
				HeaderSttDate = currentSttDate;
				HeaderEndDate = currentEndDate;
			} else {
				if( HeaderSttDate == null )HeaderSttDate = currentSttDate;
				else if( HeaderSttDate.compareTo(currentSttDate)>0 ) HeaderSttDate = currentSttDate;
				if( HeaderEndDate == null ){
					HeaderEndDate = currentEndDate;
					currentCompo = txtEnddendt;
				} else if( HeaderEndDate.compareTo(currentEndDate)<0 ){
					HeaderEndDate = currentEndDate;
					currentCompo = txtEnddendt;
				}
			}
		}
		else
		{
			HeaderSttDate = currentSttDate;
			HeaderEndDate = currentEndDate;
		}
		txtSttdendt.setText( HeaderSttDate.format() );
		txtEnddendt.setText( HeaderEndDate.format() );
		setInfoOfAcNendo(true);
		
		// Returns the start date field, or the end date field when Shift moved the end.
		return currentCompo;
	}

  //=== ここまで デザイン変数 ===//

  /** 月のボタンの表示名・表示状態・文字色を設定する
   */
  private void setHeadGatsudoLiteral() {

    // Labels the month buttons from CurrentNendo months 1 to 12 and NextNendo months 1 to 4, hides
    // those with an empty name, and stores each month and button at indices 1 to 16 of Getsudos
    // and GetsudosBtn.
    int    getsu = 0;
    String getstxt = null;
    boolean visible=false;

    // 今年度月ごとボタン
    getsu = CurrentNendo.getGatsudo(1); getstxt = getGetsuMeisho(getsu);
    btnGetsu1.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu1.setVisible(visible); Getsudos[1] = getsu; GetsudosBtn[1] = btnGetsu1;
    // A month whose start fails NendoInfo.checkDenDate shows in the read-only color.
    btnGetsu1.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(2); getstxt = getGetsuMeisho(getsu);
    btnGetsu2.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu2.setVisible(visible); Getsudos[2] = getsu; GetsudosBtn[2] = btnGetsu2;
    btnGetsu2.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(3); getstxt = getGetsuMeisho(getsu);
    btnGetsu3.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu3.setVisible(visible); Getsudos[3] = getsu; GetsudosBtn[3] = btnGetsu3;
    btnGetsu3.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(4); getstxt = getGetsuMeisho(getsu);
    btnGetsu4.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu4.setVisible(visible); Getsudos[4] = getsu; GetsudosBtn[4] = btnGetsu4;
    btnGetsu4.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(5); getstxt = getGetsuMeisho(getsu);
    btnGetsu5.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu5.setVisible(visible); Getsudos[5] = getsu; GetsudosBtn[5] = btnGetsu5;
    btnGetsu5.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(6); getstxt = getGetsuMeisho(getsu);
    btnGetsu6.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu6.setVisible(visible); Getsudos[6] = getsu; GetsudosBtn[6] = btnGetsu6;
    btnGetsu6.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(7); getstxt = getGetsuMeisho(getsu);
    btnGetsu7.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu7.setVisible(visible); Getsudos[7] = getsu; GetsudosBtn[7] = btnGetsu7;
    btnGetsu7.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(8); getstxt = getGetsuMeisho(getsu);
    btnGetsu8.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu8.setVisible(visible); Getsudos[8] = getsu; GetsudosBtn[8] = btnGetsu8;
    btnGetsu8.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(9); getstxt = getGetsuMeisho(getsu);
    btnGetsu9.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu9.setVisible(visible); Getsudos[9] = getsu; GetsudosBtn[9] = btnGetsu9;
    btnGetsu9.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(10); getstxt = getGetsuMeisho(getsu);
    btnGetsu10.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu10.setVisible(visible); Getsudos[10] = getsu; GetsudosBtn[10] = btnGetsu10;
    btnGetsu10.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(11); getstxt = getGetsuMeisho(getsu);
    btnGetsu11.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu11.setVisible(visible); Getsudos[11] = getsu; GetsudosBtn[11] = btnGetsu11;
    btnGetsu11.setForeground(getGetsuBtnColor (true, getsu) );
    getsu = CurrentNendo.getGatsudo(12); getstxt = getGetsuMeisho(getsu);
    btnGetsu12.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu12.setVisible(visible); Getsudos[12] = getsu; GetsudosBtn[12] = btnGetsu12;
    btnGetsu12.setForeground(getGetsuBtnColor (true, getsu) );

    // 翌年度月ごとボタン
    getsu = NextNendo.getGatsudo(1); getstxt = getGetsuMeisho(getsu);
    btnGetsu21.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu21.setVisible(visible); Getsudos[13] = getsu; GetsudosBtn[13] = btnGetsu21;
    btnGetsu21.setForeground(getGetsuBtnColor (false, getsu) );
    getsu = NextNendo.getGatsudo(2); getstxt = getGetsuMeisho(getsu);
    btnGetsu22.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu22.setVisible(visible); Getsudos[14] = getsu; GetsudosBtn[14] = btnGetsu22;
    btnGetsu22.setForeground(getGetsuBtnColor (false, getsu) );
    getsu = NextNendo.getGatsudo(3); getstxt = getGetsuMeisho(getsu);
    btnGetsu23.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu23.setVisible(visible); Getsudos[15] = getsu; GetsudosBtn[15] = btnGetsu23;
    btnGetsu23.setForeground(getGetsuBtnColor (false, getsu) );
    getsu = NextNendo.getGatsudo(4); getstxt = getGetsuMeisho(getsu);
    btnGetsu24.setText(getstxt); visible = (getstxt.length() != 0 ? true : false);
    btnGetsu24.setVisible(visible); Getsudos[16] = getsu; GetsudosBtn[16] = btnGetsu24;
    btnGetsu24.setForeground(getGetsuBtnColor (false, getsu) );
  }

  /** 処理日に該当する月のボタンにフォーカスを当てる
  */
  private void setFocusGatsudoBtn() {
    // Focuses the button of the processing date's month, looking through current-year buttons and
    // then next-year indices 13 to 16; a date in neither year goes to the first button before the
    // fiscal start, else to the last.
    CAcButton focusBtn = btnGetsu1;
    CDateRec date = NendoInfo.getShoribi();
    int getsu = CurrentNendo.getGatsudo(date);
    if (getsu >= 0) { // 存在する
      for (int i=1, ix=Getsudos.length; i<ix; i++) {
        if (Getsudos[i] == getsu) {
          focusBtn = GetsudosBtn[i];
          break;
        }
      }
    }
    else {
      getsu = NextNendo.getGatsudo(date);
      if (getsu < 0) { // どちらの年度にも入っていない場合
        if (date.compareTo(CurrentNendo.getKishu()) < 0) {// 処理日 < 期首日の場合は先頭の月へ
          focusBtn = btnGetsu1;
        }
        else {// それ以外は最後の月ボタンへ
          focusBtn = btnGetsu24;
        }
      }
      else {
        int i;
        boolean hit=false;
        // 翌年度の月ボタンから該当する月を探す
        for (i=1; i<=4 && hit==false; i++) {
          if (Getsudos[12 + i] == getsu) {
            focusBtn = GetsudosBtn[12 + i];
            hit = true;
          }
        }
        if (hit == false) {
          focusBtn = btnGetsu24;
        }
      }
    }
    focusBtn.requestFocus();
  }

  /** 月のボタンの描画色を取得する。
  */
  private Color getGetsuBtnColor(boolean flag, int getsu) {
    Color retcol = null;
    if (flag == true) {
      retcol = NendoInfo.checkDenDate(CurrentNendo.getGesho(getsu)) == 0 ? CAcConstant.COLOR_MMODECHAR : CAcConstant.COLOR_RMODECHAR;
    }
    else {
      retcol = NendoInfo.checkDenDate(NextNendo.getGesho(getsu)) == 0 ? CAcConstant.COLOR_MMODECHAR : CAcConstant.COLOR_RMODECHAR;
    }
    return retcol;
  }

  /** 月の名称を取得する
   *
   */
  private String getGetsuMeisho(int getsu) {
    // Months 1 to 12 get a name made from the number plus the month suffix; any other value gives
    // an empty name, which hides its button.
    return (0<getsu && 13 >getsu ? String.valueOf(getsu) + "月" : "");
  }

  /**
   * 入力配列のHeader日付を参照し、現在の入力可能期間であるかを判定する
   */
  private boolean isNyuryokuEnabled() {
    // True when both header dates are set and valid and either lies in NendoInfo.NyuryokuKano.
    if (HeaderSttDate == null || HeaderEndDate == null) return false;
    if (HeaderSttDate.checkDate()!=0) return false;
    if (HeaderEndDate.checkDate()!=0) return false;

    // 開始日が入力可能期間内
    if (NendoInfo.NyuryokuKano.inRange(HeaderSttDate)) return true;
    // 終了日が入力可能期間内
    if (NendoInfo.NyuryokuKano.inRange(HeaderEndDate)) return true;
    return false;
  }

  /**  入力可能期間に応じて更新・追加メニューの有効状態を設定する
   */
  private void setNyuryokuBtnEnabled() {
    boolean nyuryokuok = isNyuryokuEnabled();
    meiKoushin.setEnabled(nyuryokuok);
    meiTsuika.setEnabled(nyuryokuok);
  }

  protected long getMyHelpTopic() {
    return 10010129;
  }

    //========= from Press Function =========//

    // 前回ラインコピー
  protected void CopyPreLine() {

    // Copies the whole previous record into the focused one; needs a body row, new or modify mode,
    // a record after the first, and a target that is not read-only.
    if(CurrentIndex<0) return;
    if (!isModifiableMode()) return;

    int lintop = CurrentIndex +TopIndex[Bodysu];
    CDenpyoArray.CDenpyoRecTanshiki lintan = null;
    if (lintop > MyArray.getMinIndex() && lintop <= MyArray.getMaxIndex()) {
        lintan = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(lintop);
    }

    if (isLineModifiable (lintan) == false) return;
    CDenpyoArray.CDenpyoRecTanshiki pretan = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(lintop-1);

    // setPreLineItems returns false for a missing or blank previous record, leaving everything
    // unchanged.
    if (setPreLineItems(lintan, pretan)) {
        setModified(true);
        MyArray.update(lintop);
        dispContents(TopIndex[Bodysu]);
    }
  }

/**
 * 訂正や変更の可能なラインであるか否かを判定する
 */
private boolean isLineModifiable(CDenpyoArray.CDenpyoRecTanshiki lintan) {
    if (lintan == null) { return false; }
    if (isModifiableMode() == false) { return false; }
    if (lintan.getStatus() == CAcRec.READ_ONLY) return false;
    return true;
}

/**
 * 前行アイテムのコピーを行います
 *
 */
private boolean setPreLineItems(CDenpyoArray.CDenpyoRecTanshiki lintan, CDenpyoArray.CDenpyoRecTanshiki pretan) {
    // Clones date, debit, credit and TanshikiShiwake from pretan into lintan and sets them up for
    // the date. isShokuchi accounts are cleared and TanshikiShiwake takes the base side's account;
    // new records also lose number, code and closing flag.
    if (pretan == null || pretan.isBlank()) {
        return false;
    }
    CDenpyoLine addln;

    // 前行の日付を複製する
    if ( pretan.DenDate != null) {
        lintan.DenDate = (CDateRec) pretan.DenDate.clone();
    }
    addln = (CDenpyoLine)lintan.Meisai.elementAt(0);
    // Clones keep later edits on one record from changing the other.
    CShiwake addkari = (CShiwake)((CDenpyoLine)pretan.Meisai.elementAt(0)).Karikata.clone();
    CShiwake addkashi = (CShiwake)((CDenpyoLine)pretan.Meisai.elementAt(0)).Kashikata.clone();

    addln.Karikata = addkari;
    addln.Kashikata= addkashi;
    // 整合性は、ここで制約する
    addln.setup(lintan.DenDate);
    addln.consistencyCheck(lintan.DenDate);
    //Shokuchiは正規化する
    if (addln.Karikata.isShokuchi()) {
        addln.Karikata.KamokuID = "";
        addln.Karikata.Kamoku = null;
    }

    if (addln.Kashikata.isShokuchi()) {
        addln.Kashikata.KamokuID = "";
        addln.Kashikata.Kamoku = null;
    }
    // 伝票に反映
    lintan.DenLine = addln;

    // 仕訳は最後にコピーする
    lintan.TanshikiShiwake = (CShiwake) pretan.TanshikiShiwake.clone();
    if (lintan.isKarikataBase()) {
        lintan.TanshikiShiwake.Kamoku = lintan.DenLine.Karikata.Kamoku;
        lintan.TanshikiShiwake.KamokuID =lintan.DenLine.Karikata.KamokuID ;
    }
    else {
        lintan.TanshikiShiwake.Kamoku = lintan.DenLine.Kashikata.Kamoku;
        lintan.TanshikiShiwake.KamokuID =lintan.DenLine.Kashikata.KamokuID ;
    }

    lintan.TanshikiShiwake.setup(lintan.DenDate);
    lintan.TanshikiShiwake.consistencyCheck(lintan.DenDate);
    if (lintan.getStatus() == CAcRec.NEW) {
        // 伝票番号等を初期化する
        lintan.DenNo =0;
        lintan.DenpyoCD = -1;
        lintan.isKessan=false;
    }

    return true;
}

/**
 * 現在訂正等の可能なモードであるか否かを判定します。
 */
private boolean isModifiableMode() {
    return (ExecMode == MODE_MODIFY || ExecMode == MODE_NEW);
}

// Copy helpers fill a field only when it is editable (special=true skips that test) and still
// empty; they return true when they copied, and the checks then treat the field as changed.
private boolean copyTxtDendt(CAcRefText DenDtText, CDenpyoArray.CDenpyoRecTanshiki lintan, CDenpyoArray.CDenpyoRecTanshiki pretan) {
    if (DenDtText.getAcEditable() == false) { return false; }
    String chktxt = DenDtText.getText(); if (chktxt != null && CSjis.AcTrim(chktxt).length() > 0) { return false; }

    if ( pretan.DenDate != null) {
        lintan.DenDate = (CDateRec) pretan.DenDate.clone();
        DenDtText.setText(lintan.DenDate.format());
    }
    else { return false; }
    return true;
}

private boolean copyTxtKamoku(CAcRefText KamokuTxt, CShiwake TargetShiwake, CShiwake SrcShiwake, boolean special) {
    if (special == false && KamokuTxt.getAcEditable() == false) { return false; }
    String chktxt = KamokuTxt.getText(); if (chktxt != null && CSjis.AcTrim(chktxt).length() > 0) { return false; }

    if ( SrcShiwake != null && SrcShiwake.Kamoku != null && SrcShiwake.KamokuID != null && SrcShiwake.KamokuID.length() > 0) {
        // isShokuchi accounts are not copied.
        if (SrcShiwake.isShokuchi() == false) {
            TargetShiwake.Kamoku = SrcShiwake.Kamoku;
            TargetShiwake.KamokuID = SrcShiwake.KamokuID;
            KamokuTxt.setText(TargetShiwake.Kamoku.HyojiMeisho);
            KamokuTxt.setRefRec(TargetShiwake.Kamoku);
            return true;
        }
    }
    return false;
}

private boolean copyTxtHojo(CAcRefText HojoTxt, CShiwake TargetShiwake, CShiwake SrcShiwake, boolean special) {
    if (special == false && HojoTxt.getAcEditable() == false) { return false; }
    String chktxt = HojoTxt.getText(); if (chktxt != null && CSjis.AcTrim(chktxt).length() > 0) { return false; }

    // A sub-account copies only between lines with the same account, and only when the target's
    // account has sub-accounts.
    if ( SrcShiwake != null && SrcShiwake.Hojokamoku != null && TargetShiwake.Kamoku.hasHojokamoku()) {
        if (TargetShiwake.Kamoku.ID.equals( SrcShiwake.Kamoku.ID)) {
            // 同じ科目の補助科目であるか否かで判定する
            TargetShiwake.Hojokamoku = SrcShiwake.Hojokamoku;
            TargetShiwake.HojokamokuID = SrcShiwake.HojokamokuID;
            HojoTxt.setText(TargetShiwake.Hojokamoku.HyojiMeisho);
            HojoTxt.setRefRec(TargetShiwake.Hojokamoku);
            return true;
        }
    }
    return false;
}

private boolean copyTxtBumon(CAcRefText BumonTxt, CShiwake TargetShiwake, CShiwake SrcShiwake, boolean special) {
    if (special == false && BumonTxt.getAcEditable() == false) { return false; }
    String chktxt = BumonTxt.getText(); if (chktxt != null && CSjis.AcTrim(chktxt).length() > 0) { return false; }

    if ( SrcShiwake != null && SrcShiwake.Bumon != null && SrcShiwake.BumonID != null && SrcShiwake.BumonID.length() > 0) {
        TargetShiwake.Bumon = SrcShiwake.Bumon;
        TargetShiwake.BumonID = SrcShiwake.BumonID;
        BumonTxt.setText(TargetShiwake.Bumon.HyojiMeisho);
        BumonTxt.setRefRec(TargetShiwake.Bumon);

        return true;
    }
    return false;
}

// Under balance management the partner copies only when the target takes partners and the source
// partner is in range on the date; without it only the free text copies, with no reference.
private boolean copyTxtTorihiki(CAcRefText TorihikiTxt, CShiwake TargetShiwake, CShiwake SrcShiwake, CDateRec date, boolean special) {
    if (special == false && TorihikiTxt.getAcEditable() == false) { return false; }
    String chktxt = TorihikiTxt.getText(); if (chktxt != null && CSjis.AcTrim(chktxt).length() > 0) { return false; }

    boolean done = false;
    if ( SrcShiwake != null ) {
        if (isTorihikiZanKanri()) {
            if (SrcShiwake.BzTorihiki != null && SrcShiwake.BzTorihikiID != null && SrcShiwake.BzTorihikiID.length() > 0) {
                if (TargetShiwake.Kamoku != null && hasTorihiki(TargetShiwake.Kamoku, TargetShiwake.Hojokamoku)) {
                    // 取引制御を行っている時のみ利用する
                    if (SrcShiwake.BzTorihiki != null && SrcShiwake.BzTorihiki.inRange(date)) {
                        // 日付範囲チェックを行う
                        done = true;
                    }
                }
            }
            if (done) {
                TorihikiTxt.setText(SrcShiwake.BzTorihikiText);
                TorihikiTxt.setRefRec(SrcShiwake.BzTorihiki);
                TargetShiwake.BzTorihiki = SrcShiwake.BzTorihiki;
                TargetShiwake.BzTorihikiID = SrcShiwake.BzTorihiki.ID;
                TargetShiwake.BzTorihikiText = SrcShiwake.BzTorihikiText;
            }
        }
        else  {
            // 非残高管理と決まっていれば、BzTorihiki=nullで、TorihikiTextをコピーするだけ
            if (TargetShiwake.Kamoku != null && hasTorihiki(TargetShiwake.Kamoku, TargetShiwake.Hojokamoku)) {
                done = true;
                TorihikiTxt.setText(SrcShiwake.BzTorihikiText);
                TorihikiTxt.setRefRec(null);
                TargetShiwake.BzTorihiki = null;
                TargetShiwake.BzTorihikiID = "";
                TargetShiwake.BzTorihikiText = SrcShiwake.BzTorihikiText;
            }
        }
    }
    return done;
}

private boolean copyTxtZeikbn(CAcRefText ZeikbnTxt, CShiwake TargetShiwake, CShiwake SrcShiwake) {
    if (ZeikbnTxt.getAcEditable() == false) { return false; }
    String chktxt = ZeikbnTxt.getText(); if (chktxt != null && CSjis.AcTrim(chktxt).length() > 0) { return false; }

    if ( SrcShiwake != null && SrcShiwake.ZeiKbn != null && SrcShiwake.ZeiKbnID != null && SrcShiwake.ZeiKbnID.length() > 0) {
        TargetShiwake.ZeiKbn = SrcShiwake.ZeiKbn;
        TargetShiwake.ZeiKbnID = SrcShiwake.ZeiKbnID;
        ZeikbnTxt.setText(TargetShiwake.ZeiKbn.HyojiMeisho);
        ZeikbnTxt.setRefRec(TargetShiwake.ZeiKbn);
        return true;
    }
    return false;
}

    
    private boolean copyTxtTekiyo(CAcRefText target, CShiwake mine, CShiwake pre) {
        if (! target.getAcEditable()) return false;
        
        String s = target.getText();
        if (s != null && CSjis.AcTrim(s).length() > 0) return false;
        
        // A source without summary text copies nothing; with text, its reference is copied too and
        // shown when present.
        if (pre == null || pre.TekiyoText == null || pre.TekiyoText.length() <= 0) return false;
        mine.Tekiyo = pre.Tekiyo;
        mine.TekiyoID = pre.TekiyoID;
        mine.TekiyoText = pre.TekiyoText;
        
        target.setText(mine.TekiyoText);
        
        if (mine.Tekiyo != null) {
            target.setRefRec(mine.Tekiyo);
        }
        
        return true;
    }

    
    // Default tax class ID: with a sub-account, its getZeikbnID for the account, falling back to
    // the account's ZeiKbnID; without one, an empty ID when the account hasZeikbn on the date,
    // otherwise the account's ZeiKbnID.
    private static String getDefZeikbnID(CKamokuRec kamokuRec, CHojokamokuRec hojoRec, CDateRec date) {
        if (kamokuRec == null) return "";
        if (hojoRec == null) {
            if (kamokuRec.hasZeikbn(date)) {
                return "";
            }
            return kamokuRec.ZeiKbnID;
        }
        
        String zeibkbn = hojoRec.getZeikbnID(kamokuRec);
        if (zeibkbn == null || zeibkbn.equals("")) {
            zeibkbn = kamokuRec.ZeiKbnID;
        }
        
        return zeibkbn;
    }

    
    
    protected boolean isWidesize() {
        return true;
    }

    
    // 取引種別の制御
    private void checkClearBzTorihiki(CAcRefText txtBzTorihiki, CAcRefText txtkamoku, CAcRefText txthkamoku, CShiwake shk) {
        // The partner field is made editable, then cleared and locked, together with the shiwake's
        // partner data, when hasTorihiki rejects the pair.
        CKamokuRec krec = (CKamokuRec)txtkamoku.getRefRec();
        CHojokamokuRec hrec = (CHojokamokuRec)txthkamoku.getRefRec();
        
            
        txtBzTorihiki.setAcEditable(true);
        if (! hasTorihiki(krec, hrec)) {
            txtBzTorihiki.setText("");
            txtBzTorihiki.setRefRec(null);
            shk.BzTorihikiID = "";
            shk.BzTorihiki = null;
            shk.BzTorihikiText = "";
            txtBzTorihiki.setAcEditable(false); 
        }
    }

    
    
    // Finds the month record for a date by indexOf in the cached list; null when the date is not
    // among them.
    private CRefRec getGatsudoRefRec(CDateRec date) {
        if (GatsudoArrayAll == null) {
            CDateRange range = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd()); 
            GatsudoArrayAll = NendoInfo.getGatsudoArray(range, true);
        }
        
        int index = GatsudoArrayAll.indexOf(date);
        if (index >= 0) {
            return GatsudoArrayAll.get(index);
        }

        return null;
    }

    
    // 伝票日付テキストから日付レコードを取得する。
    protected CDateRec getDateRecFromtxtDendt() {
        // A month reference (closing entries) yields its m_date; otherwise the field text is
        // parsed.
        CAcNendoInfo.CGatudoRec rec = (CAcNendoInfo.CGatudoRec)txtdendt[CurrentIndex].getRefRec();
        if (rec != null) return rec.m_date;
        
        return new CDateRec(txtdendt[CurrentIndex].getText());
    }

    
    // 伝票日付テキストから日付レコードを取得する。
    private CDateRec getDateRecFromtxtDendtBtmB() {
        CAcNendoInfo.CGatudoRec rec = (CAcNendoInfo.CGatudoRec)txtDendtBtmB.getRefRec();
        if (rec != null) return rec.m_date;
        
        return new CDateRec(txtDendtBtmB.getText());
    }

    
    // ---------- for SavedData -------------
    
    // 前回保存時刻を取得する。
    public static CDateTime hasSavedXml(CLoginInfo loginInfo) throws CAcException {
        return CDenpyoArray.getSavedXmlTime(loginInfo, 3);
    }

    
    // 前回保存データを読み込んで展開できる状態にする
    // return:
    //  0: なんでもない。
    //  1: すべて再現可能
    //  2: いくつか再現可能
    // -1: エラー
    private int readyFukugen() {
        try {
            CXmlIO[] recs = null;
            recs = (CXmlIO[]) CDenpyoArray.readSavedXml(CLoginInfo.getLoginInfo(), 3);
            
            if (recs == null) {
                SavedSelInfo = null;
                SavedDetailsSelInfo = null;
                SavedDenpyoRecs = null;
                
                return 0;
            }

            Vector vec = new Vector();
            boolean allCanSave = true;
            for (int i = 0 ; i < recs.length; i++) {
                // Saved data layout: element 0 the header condition, element 1 the detail
                // condition when it is a CSelInfo, all others slip records.
                if (i == 0) {
                    SavedSelInfo = (CSelInfo)(Object)recs[i];
                    
                } else if (i == 1 && (Object)recs[i] instanceof CSelInfo) {
                    SavedDetailsSelInfo = (CSelInfo)(Object)recs[i];
                    
                } else {
                    // Each record's DenLine is taken from its first detail line before setup.
                    CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki)(Object)recs[i];
                    rec.DenLine = (CDenpyoLine)rec.Meisai.get(0);
                    rec.setup();
                
                    vec.add(rec);
                    // A single record that is not new makes the result 2.
                    if (rec.getStatus() != CAcRec.NEW) {
                        allCanSave = false;
                    }
                }
            }
            
            SavedDenpyoRecs = (CDenpyoArray.CDenpyoRecTanshiki[])vec.toArray(new CDenpyoArray.CDenpyoRecTanshiki[vec.size()]);
            if (allCanSave) {
                return 1;
            }
            return 2;
        
        } catch(CAcException e) {
            CMsgBox.show(this, e);
            
            SavedSelInfo = null;
            SavedDetailsSelInfo = null;
            SavedDenpyoRecs = null;
            
            return -1;
        }
    }

        
    // Restores the header and detail conditions, then, when the range is inputtable, loads the
    // screen and merges the saved records into MyArray.
    private int doFukugen(boolean doAdsave) {
    
        setHeaderFromSelInfo((CSelInfo)SavedSelInfo);
        setHeaderFromDetailSelInfo((CSelInfo)SavedDetailsSelInfo);
        
        setNyuryokuBtnEnabled();

        // 入力可能なら復元した伝票すべてを取り込む。
        if (isNyuryokuEnabled()) {
            SelDateMode = CSelDate.SEL_DAY;

            // All-new drafts open in new mode without a read; others reread in modify mode so
            // saved updates and deletes find their records.
            if (doAdsave) {
                btnTsuika_entered();
            } else {
                dispData(MODE_MODIFY, btnKoushin);
            }
            
            for (int i = 0; i < SavedDenpyoRecs.length; i++) {
                CDenpyoArray.CDenpyoRecTanshiki rec = SavedDenpyoRecs[i];
                
                switch (rec.getStatus()) {
                    case CAcRec.NEW:
                        // 追加
                        int ix = MyArray.getIndex(rec.DenDate);
                        // New records are inserted at MyArray.getIndex for their date.
                        MyArray.add(ix, rec);
                        break;
                        
                    case CAcRec.UPDATE:
                        // 修正
                        ix = MyArray.getIndex(rec.DenpyoCD);
                        // Updates overwrite date, TanshikiShiwake and both sides of the matching
                        // record only while it is still OLD.
                        if (ix != Integer.MIN_VALUE) {
                            CDenpyoArray.CDenpyoRecTanshiki rec1 = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(ix);
                            if (rec1 != null && rec1.getStatus() == CAcRec.OLD) {
                                rec1.DenDate = rec.DenDate;
                                rec1.TanshikiShiwake = rec.TanshikiShiwake;
                                rec1.DenLine.Karikata = rec.DenLine.Karikata;
                                rec1.DenLine.Kashikata = rec.DenLine.Kashikata;
                                
                                MyArray.update(ix);
                            }
                        }
                        break;

                    case CAcRec.DELETE:
                        //  削除
                        ix = MyArray.getIndex(rec.DenpyoCD);
                        // Deletes remove the matching record only while it is still OLD.
                        if (ix != Integer.MIN_VALUE) {
                            CDenpyoRec rec1 = MyArray.getDenpyoRec(ix);
                            if (rec1 != null && rec1.getStatus() == CAcRec.OLD) {
                                MyArray.remove(ix);
                            }
                        }
                        break;
                }
            }
            
            // Shown from the first record and marked modified, so F8 registers the merged records.
            dispContents(MyArray.getMinIndex());
            setModified(true);
            
            return 0;
            
        // 入力不可なら終了
        } else {
            // Returns 1 without loading anything when the range is outside the input period.
            return 1;
        }
    }

    
    
    protected void setHeaderFromSelInfo(CSelInfo selInfo) {
        if (selInfo == null) return;
        
        CSelDate selDate = selInfo.getSelDate();
        if (selDate == null) return;
        txtSttdendt.setText(selDate.getStart().format());
        txtEnddendt.setText(selDate.getEnd().format());
        
        HeaderSttDate = selDate.getStart();  
        HeaderEndDate = selDate.getEnd();

        setInfoOfAcNendo(true);
    }

    // A detail condition turns the search toggle on; none turns it off.
    private void setHeaderFromDetailSelInfo(CSelInfo selInfo) {
        if (selInfo == null) {
            DetailsSelInfo = null;
            tgbKensaku.setSelected(false);
        } else {
            DetailsSelInfo = selInfo;
            tgbKensaku.setSelected(true);
        }
    }

    // 入力フィールドのIMEモードを共通設定から設定する。
    public void setImeModeOfFields(CEntryCommonSetting setting) {
        // Body column arrays get IME modes from the setting's numbered slots; row B fields are not
        // passed here.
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
     * Walks backward from startIndex. With isCurrent, the record at startIndex itself is examined
     * first. Returns null when pos is null or no record is visited. With no match it returns
     * {index of last visited, MAX, MAX}. With a match it returns {MAX, index of match, index of
     * the record mFocusedScrIndex steps earlier}.
     */
    private int[] searchforward(int startIndex, CDenpyoArray.CDenpyoRecTanshiki rec, boolean isCurrent) {        
        // pos is MyArray's cursor at startIndex; each getPrevious call steps it back one record.
        CDenpyoArray.Position pos = MyArray.getPosition(startIndex);
        if (pos == null) return null;
        
        CDenpyoArray.CDenpyoRecTanshiki current = null;
        CDenpyoArray.CDenpyoRecTanshiki prev = null;
        CDenpyoArray.CDenpyoRecTanshiki toRemember = null;
        boolean pushPrev = false;

        boolean doneFirst = false;
        for ( ; ; ) {
            if (isCurrent && doneFirst == false) {
                current = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(startIndex);
                doneFirst = true;
            } else {
                current = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getPrevious(pos);
            }
            if (current == null) {
                break;
            }
            
            toRemember = current;
            prev = current;

            // Records match by slip code and line number rather than by object identity.
            if (current.DenpyoCD == rec.DenpyoCD && current.DenLine.GyoNo == rec.DenLine.GyoNo) {
                pushPrev = true;
                
                // フォーカス行の画面上の位置の分だけ前の伝票までさかのぼる。
                if (mFocusedScrIndex > 0) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {}
                    
                    // After a match, steps back up to mFocusedScrIndex more records so the match
                    // can sit at its old screen row.
                    for (int i = 0; i < mFocusedScrIndex; i++) {
                        current = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getPrevious(pos);
                        if (current == null) {
                            break;
                        }
                        
                        prev = current;
                    }
                }
                break;
            }
        }
        
        if (toRemember != null) {
            // 該当伝票行を手前に持ってきた場合。
            if (pushPrev) {
                int[] ret = {Integer.MAX_VALUE, MyArray.indexOf(toRemember), MyArray.indexOf(prev)};
                
                return ret;
            }
            
            int[] ret = {MyArray.indexOf(toRemember), Integer.MAX_VALUE, Integer.MAX_VALUE};
            return ret;
        }
        
        return null;
    }

    
    private void clearFocusedLine() {
        mFocusedTanshiki = null;
        mFocusedScrIndex = -1;
        mFocusedField = null;
    }

    
    // Remembers the focused record before a modify reread: with data shown, the record at the
    // previous focus row and its column array, else the top record and the date column; nothing
    // without data.
    private void beforeDispDataByModified() {
        if (IsHyoji == false) {
            mFocusedTanshiki = null;
            mFocusedScrIndex = -1;
            mFocusedField = null;
            
            return;
        }
        
        if (myPreCurrentIndex >= 0) {
            mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(TopIndex[Bodysu] + myPreCurrentIndex);
            mFocusedScrIndex = myPreCurrentIndex;
            mFocusedField = myPreCurrentField;
            
        } else {
            mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(TopIndex[Bodysu]);
            mFocusedScrIndex = 0;
            mFocusedField = txtdendt;
        }
    }

    // If dispData found the record, the page is redrawn from its top and focus goes to the same
    // column at the remembered row.
    private JComponent afterDispDataByModified(JComponent retO) {
        if (IsHyoji == false) return retO;
        
        if (mFocusingTopIndex != Integer.MAX_VALUE) {
            dispContents(mFocusingTopIndex);
            // mFocusedField holds a column array, since body fields report their array as source;
            // the row picks the component.
            retO = ((JComponent[])mFocusedField)[mFocusingScrIndex];
        }
        mFocusingTopIndex = Integer.MAX_VALUE;
        return retO;
    }

    
    
    // Row B popup that highlights the selected entry in the master list area as the selection
    // moves.
    private class CActionPopupRefSortList extends CPopupRefSortList {
        public CActionPopupRefSortList(Window owner, CRefArray arrInit, CDateRec date) {
            super(owner, arrInit, date);
        }
        protected void setIndex() {
            super.setIndex();
            
            hiliteTextArea(MyList.getSelectedIndex());
        }
        
        protected void MyList_keyPressed(KeyEvent ev) {
            super.MyList_keyPressed(ev);
            
            int i = MyList.getSelectedIndex();
            // After super handles the key, the selected index is shifted by one for Down or Up
            // before highlighting.
            if (ev.getKeyCode() == KeyEvent.VK_DOWN) {
                i++;
            }
            if (ev.getKeyCode() == KeyEvent.VK_UP) {
                i--;
            }
            
            hiliteTextArea(i);
        }
        
        // 一覧から選択している行を、テキストエリア中でハイライトする。
        private void hiliteTextArea(int i) {
            // Shows a window of the master text around the entry written as code, space, name and
            // highlights it; nothing happens when that text is not found.
            if (i < 0 || MyRefList.getSize() <= i) return;

            CRefRec rec = MyRefList.get(i);
            
            StringBuffer buf = new StringBuffer();
            buf.append(rec.NumberKey);
            buf.append(" ");
            buf.append(rec.HyojiMeisho);
            
            int index = txtareaMstData.indexOf(buf.toString());
            if (index != -1) {
                String targetStr = txtareaMstData;
                
                String delim = "\n";
                int howno = 4;
                
                // findex is the fourth break at or after the entry. With at least four breaks
                // before it, the window starts after the sixth break back from findex: one line
                // above, the entry's line, three below. With the entry on the first line, it runs
                // to the fifth break after it.
                int findex = indexOf(targetStr, delim, index, howno);
                if (findex != -1) {
                    targetStr = targetStr.substring(0, findex);
                }
                
                if (countStr(targetStr, delim) >= 4) {
                    int lindex = lastIndexOf(txtareaMstData, delim, targetStr.length(), 6);
                    if (lindex != -1) {
                        targetStr = targetStr.substring(lindex + delim.length());
                    }
                } else {
                    findex = indexOf(txtareaMstData, delim, index, 5);
                    if (findex != -1) {
                        targetStr = txtareaMstData.substring(0, findex);
                    }
                }
                
                // The area shows only the window; the full text stays in txtareaMstData.
                txtareaMst.setText(targetStr);

                try {
                    int hstart = txtareaMst.getText().indexOf(buf.toString());
                    
                    Highlighter highlighter = txtareaMst.getHighlighter();
                    // The highlight uses the area's selection color; errors are only printed.
                    highlighter.removeAllHighlights();
                    highlighter.addHighlight(hstart, hstart + buf.toString().length(),
                                             new DefaultHighlighter.DefaultHighlightPainter(txtareaMst.getSelectionColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        /**
         * Position of the howno-th delimiter searching back from start, counting one at start
         * itself, or -1.
         */
        private int lastIndexOf(String targetStr, String delim, int start, int howno) {
            int prev = start + delim.length();
            
            for (int i = 0; i < howno; i++) {
                int index = targetStr.lastIndexOf(delim, prev - delim.length());
                if (index < 0) {
                    return -1;
                }
                
                prev = index;
            }
            
            return prev;
        }
        
        /**
         * Position of the howno-th delimiter at or after start, or -1.
         */
        private int indexOf(String targetStr, String delim, int start, int howno) {
            int prev = start - delim.length();
            
            for (int i = 0; i < howno; i++) {
                int index = targetStr.indexOf(delim, prev + delim.length());
                if (index < 0) {
                    return -1;
                }
                
                prev = index;
            }
            
            return prev;
        }
        
        /**
         * Counts non-overlapping delimiters in the text.
         */
        private int countStr(String targetStr, String delim) {
            int count = 0;
            
            int prev = 0;
            while (prev < targetStr.length()) {
                int index = targetStr.indexOf(delim, prev);
                if (index < 0) {
                    return count;
                }
                
                prev = index + delim.length();
                count++;
            }
            
            return count;
        }
    }

    
    // Display mode stored per company, 1 when nothing is stored; Integer.parseInt throws on
    // non-numeric text.
    private int readMyDspMode() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        
        String mode = myInfo.read("DenpyoShinkeishikiDspMode", null);
        if (mode == null) {
            return 1;
        } else {
            return Integer.parseInt(mode);
        }
    }

    
    // Write errors are only printed, so closing continues.
    private void saveMyDspMode() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);

        try {
            myInfo.write("DenpyoShinkeishikiDspMode", null, String.valueOf(mDspMode));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
