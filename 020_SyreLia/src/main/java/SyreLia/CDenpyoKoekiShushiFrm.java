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

/**
 * Entry frame on CSyreLiaFrm. It holds two tanshiki-mode voucher lists, a block of MaxMeisai
 * per-row input fields, and two single-row input sets, BtmA and BtmB. BtmB has its own reference
 * arrays and popup lists, kept apart from the shared ones.
 */
public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm {


	private boolean InitFlg = false;

	//伝票一見インスタンス
	protected CDenpyoArray MyArray;
	protected CDenpyoArray MyArrayBtm;

	//伝票明細表示数
	protected int MaxMeisai = 7;
	/**
	 * InitialMeisai is kept separate from MaxMeisai; the per-row arrays are sized by MaxMeisai,
	 * not by this value.
	 */
	private int InitialMeisai = 4;

	//適用年度範囲（自）
	protected CDateRec HeaderSttDate;
	//適用年度範囲（至）
	protected CDateRec HeaderEndDate;

	//会計年度インスタンス
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	private boolean isOkEndDendt;

	//予算書配賦予算部門ID
	protected String EX_PLBumonid = null;
	protected String EX_BSBumonid = null;

	protected CCmSelInfo DetailsSelInfo = null;
	private CAcNendo CurrentNendo;
	private CAcNendo NextNendo;

	//各ボタンに表示する月
	private int[] Getsudos = new int[17];
	//各種押下ボタン配列
	private CAcButton[] GetsudosBtn = new CAcButton[17];
	private int SelDateMode = -1;

	private boolean IsSonotaManualTaio = true;

	private CDenpyoArray.CDenpyoRecTanshiki[] SavedDenpyoRecs;
	private CCmSelInfo SavedSelInfo;
	private CCmSelInfo SavedDetailsSelInfo;
	int IkkenTorokuFlg = 0;

	//呼び出し元フレーム
	CPrineMexFrm MenuFrm = (CPrineMexFrm) CPrineMexFrm.getPrineMex();

	//表示モード
	int mDspMode = readMyDspMode();

	private CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;

	private int mFocusedScrIndex;
	private Object mFocusedField;
	private int mFocusingTopIndex;
	private int mFocusingScrIndex;
	private int myPreCurrentIndex = -1;
	private Object myPreCurrentField = null;

	private boolean isReadEnded = false;

	//メニューバー
	JMenuBar jMenuBar1 = new JMenuBar();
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
	JLabel lblShushiMdl = new JLabel();
	JLabel lblNaibuToriMdl = new JLabel();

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
	JLabel lblKariShushiKamoku = new JLabel();
	JLabel lblKashiShushiKamoku = new JLabel();
	JLabel lblShushi = new JLabel();
	JLabel lblNaibuTori = new JLabel();

	JLabel lblDendtHani = new JLabel();
	JLabel lblKara = new JLabel();

	Border border1;
	JPanel contentPane;

	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub();
	JPanel pnlMdlCaption = new JPanel();
	JPanel pnlBtmCaption = new JPanel();

	CFieldGroupSub pnlTop = new CFieldGroupSub();
	CFieldGroupSub pnlMdlIpt = new CFieldGroupSub();
	CFieldGroupSub pnlBtmIpt = new CFieldGroupSub();

	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();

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
	CAcButton btnKirikae = new CAcButton();
	String txtareaMstData = "";
	JTextArea txtareaMst = new JTextArea();
	/**
	 * The scroll pane wraps txtareaMst, so the text area has to be declared above it.
	 */
	JScrollPane scrollpaneMstArea = new JScrollPane(txtareaMst);

	CAcButton btnFusen = new CAcButton();

	CAcText txtDenno = new CAcText();
	CAcRefText txtDendt = new CAcRefText();
	CAcRefText txtKariKamoku = new CAcRefText(true);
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
	 * When isTorihikiZanKanri() is false the field holds a CAcTekiyoText(1) behind its CAcRefText
	 * type, so code that needs the tekiyo behaviour has to check or cast the runtime class. The
	 * same choice is made for the kashi field and for the BtmA and BtmB copies.
	 */
	CAcRefText txtKariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtKashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcCheckBox chkShushi = new CAcCheckBox();
	CAcCombo cmbNaibuTori = new CAcCombo(CCmConstant.NaibuTorihikiList);

	//明細行ごとの項目配列
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	/**
	 * All per-row arrays take their length from MaxMeisai while the instance is initialised, which
	 * gives 7 slots. MaxMeisai must stay declared above them, and changing it later does not
	 * resize any array. Every element starts out null.
	 */
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
	CAcText[] txtdenno = new CAcText[MaxMeisai];
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarishushikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashishushikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
	CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
	/**
	 * The array's runtime type follows isTorihikiZanKanri(). When it returns false this is a
	 * CAcTekiyoText array, so storing a plain CAcRefText element throws ArrayStoreException even
	 * though the declared type allows it.
	 */
	CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcCheckBox[] chkshushi = new CAcCheckBox[MaxMeisai];
	CAcCombo[] cmbnaibutori = new CAcCombo[MaxMeisai];

	CAcRefText txtDendtBtmA = new CAcRefText();
	CAcRefText txtKariKamokuBtmA = new CAcRefText(true);
	CAcRefText txtKariHkamokuBtmA = new CAcRefText();
	CAcRefText txtKariBumonBtmA = new CAcRefText();
	CAcRefText txtKariTorihikiBtmA = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtKashiKamokuBtmA = new CAcRefText(true);
	CAcRefText txtKashiHkamokuBtmA = new CAcRefText();
	CAcRefText txtKashiBumonBtmA = new CAcRefText();
	CAcRefText txtKashiTorihikiBtmA = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtZeikbnBtmA = new CAcRefText();
	CAcKingakuText txtKingakuBtmA = new CAcKingakuText(14);
	CAcKingakuText txtZeigakuBtmA = new CAcKingakuText(15);
	CAcTekiyoText txtTekiyoBtmA = new CAcTekiyoText(2);
	CAcRefText txtKariShushiKamokuBtmA = new CAcRefText();
	CAcRefText txtKashiShushiKamokuBtmA = new CAcRefText();
	CAcCheckBox chkShushiBtmA = new CAcCheckBox();
	CAcCombo cmbNaibuToriBtmA = new CAcCombo(CCmConstant.NaibuTorihikiList);

	CAcRefText txtDendtBtmB = new CAcRefText();
	CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
	CAcRefText txtKariHkamokuBtmB = new CAcRefText();
	CAcRefText txtKariBumonBtmB = new CAcRefText();
	CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
	CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
	CAcRefText txtKashiBumonBtmB = new CAcRefText();
	CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
	CAcRefText txtZeikbnBtmB = new CAcRefText();
	CAcKingakuText txtKingakuBtmB = new CAcKingakuText(14);
	CAcKingakuText txtZeigakuBtmB = new CAcKingakuText(15);
	CAcRefText txtTekiyoBtmB2 = new CAcRefText();
	CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);
	CAcRefText txtKariShushiKamokuBtmB = new CAcRefText();
	CAcRefText txtKashiShushiKamokuBtmB = new CAcRefText();
	CAcCheckBox chkShushiBtmB = new CAcCheckBox();
	CAcCombo cmbNaibuToriBtmB = new CAcCombo(CCmConstant.NaibuTorihikiList);

	JScrollBar jScrollBar1 = new JScrollBar();

	CRefArray KamokuArray = new CRefArray();
	CRefArray HKamokuArray = new CRefArray();
	CRefArray ShushiKamokuArray = new CRefArray();
	CRefArray BumonArray = new CRefArray();
	CRefArray BzTorihikiArray = new CRefArray();
	CRefArray ZeikbnArray = new CRefArray();
	CRefArray TekiyoArray = new CRefArray();

	CPopupRefSortList PopupListKamoku;
	CPopupRefSortList PopupListHKamoku;
	CPopupRefSortList PopupListBumon;
	CPopupRefSortList PopupListBzTorihiki;
	CPopupRefSortList PopupListZeikbn;
	CPopupRefSortList PopupListTekiyo;

	/**
	 * These arrays are filled separately from KamokuArray and the others, so a BtmB lookup never
	 * sees entries loaded for the rows above.
	 */
	CRefArray KamokuArrayBtmB = new CRefArray();
	CRefArray HKamokuArrayBtmB = new CRefArray();
	CRefArray ShushiKamokuArrayBtmB = new CRefArray();
	CRefArray BumonArrayBtmB = new CRefArray();
	CRefArray BzTorihikiArrayBtmB = new CRefArray();
	CRefArray ZeikbnArrayBtmB = new CRefArray();
	CRefArray TekiyoArrayBtmB = new CRefArray();

	CActionPopupRefSortList PopupListKamokuBtmB;
	CActionPopupRefSortList PopupListHKamokuBtmB;
	CActionPopupRefSortList PopupListBumonBtmB;
	CActionPopupRefSortList PopupListBzTorihikiBtmB;
	CActionPopupRefSortList PopupListZeikbnBtmB;
	CActionPopupRefSortList PopupListTekiyoBtmB;

	Object DenpyoTemplateJokenObject = null;

	private boolean UpFromMenu = true;

	CDenpyoArray.CDenpyoRecTanshiki mDenpyoRecBtmB_BK;


	//読込件数
	int cntRead;
	//伝票テンプレート登録用
	private CMstDenpyoTemplateDetailFrm mMstDenpyoTemplatefrm;
	private CFrameLink mDenpyoTemplateMstFrameLink;
	CAcNendo selKensakuNendo = null;
	boolean isDispData = false;


	//月度配列
	private CRefArray GatsudoArrayAll = null;

	//Construct the frame
	public CDenpyoKoekiShushiFrm() throws CAcInstanceException {
		InitFlg = false;
		try {
			// Both lists are bound to this frame's program id. Only MyArray gets the listeners and
			// sets IsMyArray; MyArrayBtm is put in tanshiki mode but has no listener attached
			// here.
			MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
			MyArray.setIsTanshiki(true);
			myArrayListenerShori();
			IsMyArray = true;

			MyArrayBtm = new CDenpyoArray(COperationInfo.getPgID(this));
			MyArrayBtm.setIsTanshiki(true);

		} catch (CAcException e) {
			// A CAcException while building either list is rethrown as CAcInstanceException, so no
			// frame is returned to the caller.
			throw new CAcInstanceException(e);

		}

		// This lets window events reach this frame's processWindowEvent even when no
		// WindowListener is registered. It is done before jbInit builds the components.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
			// The field group is set up only after jbInit has filled it. It is skipped when jbInit
			// throws.
			pnlFG.setup();
		}
		catch (CAcException e) {
			throw new CAcInstanceException(e);
		}
		catch (Exception e) {
			// Any exception other than CAcException is printed and not rethrown, so the
			// constructor still completes in that case.
			e.printStackTrace();
		}
	}
}
