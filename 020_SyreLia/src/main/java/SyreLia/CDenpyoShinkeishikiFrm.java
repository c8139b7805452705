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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * Entry frame for slips with two record arrays: MyArray backs the upper detail rows and MyArrayBtm
 * backs the lower display area. The trade-partner fields choose their component type from
 * isTorihikiZanKanri() once, at construction, so a later change of that setting does not swap
 * them.
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm {
	private boolean InitFlg = false;

	protected CDenpyoArray MyArray;
	protected CDenpyoArray MyArrayBtm;		//下側の表示用

	/**
	 * The per-row component arrays below are sized from MaxMeisai in their field initializers.
	 * This field must stay declared above them. Changing it after construction does not resize
	 * those arrays.
	 */
	protected int MaxMeisai = 10;
	/**
	 * Must not exceed MaxMeisai, or rows beyond the array length would have no components.
	 */
	private int InitialMeisai = 4;//初期時の明細数
	protected CDateRec HeaderSttDate;//伝票日付範囲の開始
	protected CDateRec HeaderEndDate;//伝票日付範囲の終了
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	private boolean isOkEndDendt;
	protected String EX_PLBumonid = null;
	protected String EX_BSBumonid = null;
	protected CCmSelInfo DetailsSelInfo = null;
	private CAcNendo CurrentNendo;					//処理年度
	private CAcNendo NextNendo;					//処理年度の次の年度
	private int[] Getsudos = new int[17];	//初期表示時、月ボタンを設定する為の変数配列
	private CAcButton[] GetsudosBtn = new CAcButton[17];	//初期表示時、月ボタンを設定する為の変数配列
	/**
	 * Holds -1 until one of the date-range buttons has been pressed.
	 */
	private int SelDateMode = -1;//日付範囲入力でどのボタンが押されたか

	private boolean IsSonotaManualTaio = true;

	private CDenpyoArray.CDenpyoRecTanshiki[] SavedDenpyoRecs;
	private CCmSelInfo SavedSelInfo;
	private CCmSelInfo SavedDetailsSelInfo;
	int IkkenTorokuFlg = 0;

	//表示モードの読み込み
	CPrineMexFrm MenuFrm = (CPrineMexFrm) CPrineMexFrm.getPrineMex();
	/**
	 * Runs as a field initializer, so it executes before the constructor body. readMyDspMode()
	 * therefore cannot rely on MyArray, MyArrayBtm or anything set up by jbInit.
	 */
	int mDspMode = readMyDspMode();

	private CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;
	private int mFocusedScrIndex;
	private Object mFocusedField;
	private int mFocusingTopIndex;
	private int mFocusingScrIndex;
	/**
	 * -1 together with a null myPreCurrentField means no earlier current row has been recorded.
	 */
	private int myPreCurrentIndex = -1;
	private Object myPreCurrentField = null;

	private boolean isReadEnded = false;

	JPanel contentPane;
	JMenuBar jMenuBar1 = new JMenuBar();
	Border border1;
	JMenu menFile = new JMenu();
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
	JMenuItem meiKoushin = new JMenuItem();
	JMenuItem meiTsuika = new JMenuItem();
	JMenu menIdo = new JMenu();
	JMenuItem meiMidasi = new JMenuItem();
	JMenuItem meiFusenUp = new JMenuItem();
	JMenuItem meiFusenDown = new JMenuItem();
	JMenu menSettei = new JMenu();
	JMenuItem meiDefBumon = new JMenuItem();
	JMenu menHelp = new JMenu();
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
	CAcText txtSttdendt = new CAcText();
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
	JButton btnFusenup = new CIMEButton();
	JButton btnFusendown = new CIMEButton();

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
	String txtareaMstData = "";
	JTextArea txtareaMst = new JTextArea();
	JScrollPane scrollpaneMstArea = new JScrollPane(txtareaMst);

	//付箋ボタン
	CAcButton btnFusen = new CAcButton();
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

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
	CPopupRefSortList PopupListKamoku;
	CPopupRefSortList PopupListHKamoku;
	CPopupRefSortList PopupListBumon;
	CPopupRefSortList PopupListBzTorihiki;
	CPopupRefSortList PopupListZeikbn;
	CPopupRefSortList PopupListTekiyo;

	//下部・残高B関連の参照List
	CActionPopupRefSortList PopupListKamokuBtmB;
	CActionPopupRefSortList PopupListHKamokuBtmB;
	CActionPopupRefSortList PopupListBumonBtmB;
	CActionPopupRefSortList PopupListBzTorihikiBtmB;
	CActionPopupRefSortList PopupListZeikbnBtmB;
	CActionPopupRefSortList PopupListTekiyoBtmB;

	//付箋ボタン配列
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	//伝票日付配列
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
	//伝票番号配列
	CAcText[] txtdenno = new CAcText[MaxMeisai];
	//借方科目配列
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	//借方補助科目配列
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	//借方部門配列
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	//貸方科目配列
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	//貸方補助科目配列
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	//貸方部門配列
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	//税区分配列
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
	//金額配列
	CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
	//税額配列
	CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
	//摘要配列
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
	// 借方取引先配列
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
	CAcRefText txtDendtBtmB = new CAcRefText();
	//借方科目
	CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
	//借方補助科目
	CAcRefText txtKariHkamokuBtmB = new CAcRefText();
	//借方部門
	CAcRefText txtKariBumonBtmB = new CAcRefText();
	//借方取引先
	CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);

	//貸方科目
	CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
	//貸方補助科目
	CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
	//貸方部門
	CAcRefText txtKashiBumonBtmB = new CAcRefText();
	//貸方取引先
	CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);

	//税区分
	CAcRefText txtZeikbnBtmB = new CAcRefText();
	//金額
	CAcKingakuText txtKingakuBtmB = new CAcKingakuText(14);
	//税額
	CAcKingakuText txtZeigakuBtmB = new CAcKingakuText(15);
	//摘要
	CAcRefText txtTekiyoBtmB2 = new CAcRefText();
	CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);

	JScrollBar jScrollBar1 = new JScrollBar();

	//List
	CRefArray KamokuArray = new CRefArray();
	CRefArray HKamokuArray = new CRefArray();
	CRefArray BumonArray = new CRefArray();
	CRefArray BzTorihikiArray = new CRefArray();
	CRefArray ZeikbnArray = new CRefArray();
	CRefArray TekiyoArray = new CRefArray();

	//下部・残高B関連
	CRefArray KamokuArrayBtmB = new CRefArray();
	CRefArray HKamokuArrayBtmB = new CRefArray();
	CRefArray BumonArrayBtmB = new CRefArray();
	CRefArray BzTorihikiArrayBtmB = new CRefArray();
	CRefArray ZeikbnArrayBtmB = new CRefArray();
	CRefArray TekiyoArrayBtmB = new CRefArray();

	//テンプレート処理用オブジェクト
	Object DenpyoTemplateJokenObject = null;

	private boolean UpFromMenu = true;//メニューから立ち上がったかのフラグ

	/**
	 * Keeps the record shown in the lower B area apart from the rows in MyArrayBtm.
	 */
	CDenpyoArray.CDenpyoRecTanshiki mDenpyoRecBtmB_BK;//残高（Ｂ）の表示対象となるＲｅｃのコピー

	int cntRead;

	private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
	private CFrameLink mDenpyoTemplateMstFrameLink;
	CAcNendo selKensakuNendo = null;
	boolean isDispData = false;;

	private CRefArray GatsudoArrayAll = null;

	/**コンストラクタ*/
	public CDenpyoShinkeishikiFrm() throws CAcInstanceException {
		// Stays false for the whole constructor, because nothing below sets it to true.
		InitFlg = false;

		try{
			// Both arrays are created with this frame's program ID, so they address the same slip
			// data.
			MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
			MyArray.setIsTanshiki(true);
			// Listeners are attached only to MyArray; the lower array is display-only and gets
			// none.
			myArrayListenerShori();
			IsMyArray = true;
			//下側の表示用データセット配列
			MyArrayBtm = new CDenpyoArray(COperationInfo.getPgID(this));
			// The lower array must use the same short-form mode as MyArray, or records copied
			// between them would not match.
			MyArrayBtm.setIsTanshiki(true);
		}catch(CAcException e)
		{
			// A failure in either array aborts construction, so no frame exists without its data
			// arrays.
			throw new CAcInstanceException(e);
		}

		//ウィンドウイベント対応
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		//初期化
		try {
			jbInit();
			// Runs only after jbInit has completed without throwing.
			pnlFG.setup();
		}catch (CAcException e) {
			// A CAcException from layout or setup is rethrown, so the caller receives no frame.
			throw new CAcInstanceException(e);
		}
		catch (Exception e) {
			// Any other exception is only printed. The constructor then returns normally with a
			// frame whose layout may be incomplete.
			e.printStackTrace();
		}
	}

}
