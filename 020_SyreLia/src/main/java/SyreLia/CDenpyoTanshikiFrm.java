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

public class CDenpyoTanshikiFrm extends CSyreLiaFrm{
    // ----------- グローバル変数 ---------------------

    // 初期化フラグ
  private boolean InitFlg=false;

  // 伝票データ
  protected CDenpyoArray MyArray;

  // マトリックス処理
  /** 伝票行数をマトリックス表示数に設定。 */
  protected int MaxMeisai=10;       // 伝票入力 行数
  private int InitialMeisai=4;

  /** カレントな月度指定画面での開始日 */
  protected CDateRec HeaderSttDate;
      /** カレントな月度指定画面での終了日 */
  protected CDateRec HeaderEndDate;

  // 年度情報
  protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

  // 実装ロジック
  private boolean isOkEndDendt;

  protected String EX_PLBumonid = null;
  protected String EX_BSBumonid = null;
  protected CCmSelInfo DetailsSelInfo = null;

  private CAcNendo CurrentNendo;  // 画面にて表示する年度
  private CAcNendo NextNendo;     // 画面にて表示する翌年度

  // 月度選択ボタンごとの月度
  private int[] Getsudos = new int[17];
  /**
   * This array is indexed in step with Getsudos, and both hold 17 entries, so their lengths must
   * stay equal.
   */
  private CAcButton[] GetsudosBtn = new CAcButton[17];
  private int SelDateMode = -1;
  private boolean IsSonotaManualTaio = true;

  // 退避用
  private CDenpyoArray.CDenpyoRecTanshiki[] SavedDenpyoRecs;
  private CCmSelInfo SavedSelInfo;
  private CCmSelInfo SavedDetailsSelInfo;

  int IkkenTorokuFlg = 0;
  /**
   * Fetched once per instance while fields are initialized. The cast throws ClassCastException if
   * getPrineMex() returns another type.
   */
  CPrineMexFrm MenuFrm = (CPrineMexFrm) CPrineMexFrm.getPrineMex();

  // フォーカス位置
  private CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;
  private int mFocusedScrIndex;
  private Object mFocusedField;
  private int mFocusingTopIndex;
  private int mFocusingScrIndex;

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

    // The array and its listeners are built before jbInit() and pnlFG.setup() run, so both can
    // already use MyArray.
    try {
      // 伝票配列を生成し、リスナーを構築
      MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
      MyArray.setIsTanshiki(true);
      myArrayListenerShori();
      IsMyArray = true;
    }
    catch (CAcException e) {
      // Failing to build the array aborts construction, so no screen ever exists without MyArray.
      throw new CAcInstanceException(e);
    }

    // AWT Eventを取れるようにする
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // A CAcException from building the screen aborts construction. Any other exception is only
    // printed, and the constructor returns a partly built frame.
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
  JMenuItem meiKoushin = new JMenuItem();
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
  /**
   * Created at field initialization so that it exists when the constructor calls pnlFG.setup().
   */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub();

  JPanel pnlBdMeisho = new JPanel();
  CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();


  // Text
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
  CAcToggleButton tgbKensaku = new CAcToggleButton();
  CAcButton btnHyoji = new CAcButton();
  CAcButton btnKoushin = new CAcButton();
  CAcButton btnTsuika = new CAcButton();
  CAcButton btnFusen = new CAcButton();
  CAcText txtDenno = new CAcText();
  CAcRefText txtDendt = new CAcRefText();
  CAcRefText txtKariKamoku = new CAcRefText(true);
  CAcRefText txtKariHkamoku = new CAcRefText();
  CAcRefText txtKariBumon = new CAcRefText();
  CAcRefText txtKashiKamoku = new CAcRefText(true);
  CAcRefText txtKashiHkamoku = new CAcRefText();
  CAcRefText txtKashiBumon = new CAcRefText();
  CAcRefText txtZeikbn = new CAcRefText();
  CAcKingakuText txtKingaku = new CAcKingakuText(14);
  CAcKingakuText txtZeigaku = new CAcKingakuText(15);
  CAcTekiyoText txtTekiyo = new CAcTekiyoText(2);
  /**
   * isTorihikiZanKanri() runs during field initialization, before the constructor body. At this
   * point MyArray is still null, so the test must not rely on anything the constructor sets up.
   */
  CAcRefText txtKariTorihiki
  = (isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1));
  CAcRefText txtKashiTorihiki
    = (isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1));

  /**
   * Field initializers run in textual order, so MaxMeisai is already 10 here and every row array
   * gets 10 slots. Changing MaxMeisai later, in the constructor or a subclass, does not resize
   * these arrays.
   */
  CAcButton[] btnfusen = new CAcButton[MaxMeisai];
  CAcText[] txtdenno = new CAcText[MaxMeisai];
  CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
  CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
  CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
  /**
   * The element type follows the same test as the single fields above. When it is false, the
   * runtime type is CAcTekiyoText[], and storing a plain CAcRefText in it throws
   * ArrayStoreException. Row fields must therefore be created with the same choice.
   */
  CAcRefText[] txtkaritorihiki
  = (isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]);
  CAcRefText[] txtkashitorihiki
    = (isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]);

  // ScrollBar
  JScrollBar jScrollBar1 = new JScrollBar();

  // Array
  CRefArray KamokuArray = new CRefArray();
  CRefArray HKamokuArray = new CRefArray();
  CRefArray BumonArray = new CRefArray();
  CRefArray TekiyoArray = new CRefArray();
  CRefArray ZeikbnArray = new CRefArray();
  CRefArray BzTorihikiArray = new CRefArray();

  // 画面表示用参照リスト
  CPopupRefSortList PopupListKamoku;
  CPopupRefSortList PopupListHKamoku;
  CPopupRefSortList PopupListBumon;
  CPopupRefSortList PopupListTekiyo;
  CPopupRefSortList PopupListZeikbn;
  CPopupRefSortList PopupListBzTorihiki;

  Object DenpyoTemplateJokenObject = null;

private boolean UpFromMenu = true;

  /** 取り込んだレコード数。 */
  int cntRead;

  /** 伝票テンプレート マスターの詳細フレーム。 */
  private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
  /** 伝票テンプレート マスターのリンク情報フレーム。 */
  private CFrameLink mDenpyoTemplateMstFrameLink;

  // 検索で選択された年度を保持する。
  CAcNendo selKensakuNendo = null;
  boolean isDispData = false;

  /** 月度リストのキャッシュ。 */
  private CRefArray GatsudoArrayAll = null;
}
