/*
 * Implements the fixed-asset entry screen as a Swing frame: the header picks a fiscal year and an
 * asset number, Display (btnHyoji) loads that record from the server through MyArray into
 * ConfigMst, and Add (btnShinki) starts a new record keyed by the header number. Each field
 * confirm or combo change runs a matching check method that copies the widget value into ConfigMst
 * and validates it. refreshMst then has ConfigMst.refreshAll recompute the derived amounts and
 * redraws through dispDetail, while IsDispDetail mutes the events that redraw fires. Register runs
 * finalCheck and then addMst or updateMst on a wait dialog. ExecMode, IsHyoji, IsPastNendo and
 * HeaderNendo drive which fields and buttons are enabled.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcNumberText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAcDataConstant;
import AcData.CAcNendoComboModel;
import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKoteishisanKanriMst;
import AcData.MstRec.CKoteishisanMst;

import CmData.CAcException;
import CmData.CAcExceptionEX;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CUserCore;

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
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * 固定資産登録のGUIクラス
 */
public class CMstKoteishisanMstFrm extends CJaldeLorFrm {
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	/**
	 * Root field group holding every input. The constructor calls its setup() after jbInit,
	 * setEntryFrmItems registers it, and changeMode on it switches the whole form between editable
	 * and locked.
	 */
	private CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	private CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
	private CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
	private CFieldGroupSub pnlFGSub = new CFieldGroupSub();

	/**
	 * Every server read, add, update and delete goes through this array. It is initialized in the
	 * constructor, emptied by releaseLock before each new load or add, and torn down in dispose.
	 */
	private CMstArray MyArray; //固定資産登録のデータ配列
	/**
	 * Working copy of the record on screen. Check methods write widget values into it, refreshAll
	 * recomputes its derived fields, and dispDetail paints it back to the widgets. It is replaced
	 * on each server read, in setfirststate and in dispBlank, so never keep a reference to an
	 * older instance.
	 */
	private CKoteishisanMst ConfigMst = new CKoteishisanMst();  //固定資産登録を保持
	/**
	 * Stays 0 in this class; it is only passed on to setEntryFrmItems.
	 */
	private int MaxMeisai = 0;
	/**
	 * Year chosen in the header. getKeyId uses its KiNo for record keys, checkNendo uses its
	 * period end as the latest allowed date, the reference popups use its period start, and
	 * refreshAll receives it. It changes only in setcmbNendo and when cmbNendo changes.
	 */
	private CAcNendo HeaderNendo; //当該固定資産を管理している年度
	/**
	 * Order matters: getSelectedGenshoJiyu and getGenshoJiyuIndex map index 0, 1 and 2 to the
	 * jokyaku, baikyaku and sonota constants, so reordering these labels breaks the stored values.
	 */
	private String[] GenshoJiyus = {"除却", "売却等", "その他"};
	/**
	 * Index 0 is the not-depreciable choice and index 1 the depreciable one;
	 * getSelectedShokyakuKahi stores the KA constant only for index 1.
	 */
	private String[] ShokyaKukahis = {"償却不可", "償却可"};
	/**
	 * Current-rules method labels. refreshShokyakuHouhou installs this array or
	 * ShokyakuHouhous_Kyu as the combo model, compares them by reference, and both keep
	 * declining-balance at index 0 and straight-line at index 1.
	 */
	private String[] ShokyakuHouhous = {"定率法", "定額法"};
	/**
	 * Old-rules labels, shown when the start-date cutoff test on ConfigMst is true; the index
	 * layout must stay the same as in ShokyakuHouhous.
	 */
	private String[] ShokyakuHouhous_Kyu = {"旧定率法", "旧定額法"};

	/**
	 * True when the selected year's KiNo is below the current year's. Display then opens in
	 * reference mode, Add is disabled, and dispDetail locks the form.
	 */
	private boolean IsPastNendo = false;
	/**
	 * Set only while dispDetail runs. onConfirmShori, onChangedShori and refreshMst return early
	 * while it is true, so the setText calls in dispDetail do not start another round of checks
	 * and recalculation.
	 */
	private boolean IsDispDetail = false;

	// ・HeaderNo
	private JLabel lblNendo = new JLabel();
	private CAcCombo cmbNendo = new CAcCombo();
	private JLabel lblHeaderNo = new JLabel();
	/**
	 * txtHeaderNo1 and txtHeaderNo2 together form the number used by getKeyIdFromHeader. They are
	 * enabled only while no record is displayed.
	 */
	private CAcFilteringText txtHeaderNo1 = new CAcFilteringText(1);
	private CAcFilteringText txtHeaderNo2 = new CAcFilteringText(1);
	private CAcButton btnHyoji = new CAcButton();
	private CAcButton btnShinki = new CAcButton();

	// ・PnlBase
	private CFieldGroupSub pnlBaseInfoFGSub = new CFieldGroupSub();
	private CFieldGroupSub pnlShokyakuHouhouFGSub = new CFieldGroupSub();
	private CFieldGroupSub pnlShokyakuGendoFGSub = new CFieldGroupSub();
	private CFieldGroupSub pnlShokyakuStatusFGSub = new CFieldGroupSub();
	private CFieldGroupSub pnlHojokinFGSub = new CFieldGroupSub();
	private CFieldGroupSub pnlYoteiShokanFGSub = new CFieldGroupSub();
	private JLabel lblBaseInfoFGSub = new JLabel();
	private JLabel lblShokyakuHouhouFGSub = new JLabel();
	private JLabel lblShokyakuGendoFGSub = new JLabel();
	private JLabel lblShokyakuStatusFGSub = new JLabel();
	private JLabel lblHojokinFGSub = new JLabel();
	private JLabel lblYoteiShokanFGSub = new JLabel();

	// ・PnlBase
	private JLabel lblNo = new JLabel();
	/**
	 * Body copies of the asset number; they can be edited only in MODE_NEW, and their text feeds
	 * getKeyIdFromBody.
	 */
	private CAcFilteringText txtNo1 = new CAcFilteringText(1);
	private CAcFilteringText txtNo2 = new CAcFilteringText(1);
	private JLabel lblMeisho = new JLabel();
	private CAcText txtMeisho = new CAcText(2);
	private JLabel lblSuryo = new JLabel();
	private CAcNumberText txtSuryo = new CAcNumberText(7,2);
	private JLabel lblBumon = new JLabel();
	private CAcRefText txtBumon = new CAcRefText();
	private JLabel lblKamoku = new JLabel();
	private CAcRefText txtKamoku = new CAcRefText();
	private CAcRefText txtHojo = new CAcRefText();
	private JLabel lblShutokuDate = new JLabel();
	private CAcText txtShutokuDate = new CAcText();
	private JLabel lblShutokuKakaku = new JLabel();
	private CAcKingakuText txtShutokuKakaku = new CAcKingakuText();
	private JLabel lblHojokin = new JLabel();
	private CAcKingakuText txtHojokin = new CAcKingakuText();
	private JLabel lblShokanHojokin = new JLabel();
	private CAcKingakuText txtShokanHojokin = new CAcKingakuText();
	private JLabel lblNyukinYoteiNensu = new JLabel();
	private JLabel lblNyukinYoteiNensu2 = new JLabel();
	private CAcKingakuText txtMinyukinNensu = new CAcKingakuText();
	private CAcKingakuText txtNyukinYoteiNensu = new CAcKingakuText();
	private JLabel lblJigyoDateFrom = new JLabel();
	private CAcText txtJigyoDateFrom = new CAcText();
	private JLabel lblJigyoDateTo = new JLabel();
	private CAcText txtJigyoDateTo = new CAcText();
	private JLabel lblZanzonKakaku = new JLabel();
	private JLabel lblZanzonKakaku2 = new JLabel();
	private CAcKingakuText txtZanzonKakaku = new CAcKingakuText();
	private CAcNumberText txtZanzonWariai = new CAcNumberText(3,2);
	private JLabel lblZanzonGendoGaku = new JLabel();
	private JLabel lblZanzonGendoGaku2 = new JLabel();
	private CAcKingakuText txtZanzonGendoGaku = new CAcKingakuText();
	private CAcNumberText txtZanzonGendoWariai = new CAcNumberText(3,2);
	private JLabel lblBiboKakaku = new JLabel();
	private CAcKingakuText txtBiboKakaku = new CAcKingakuText();
	private JLabel lblGenshoDate = new JLabel();
	private CAcText txtGenshoDate = new CAcText();
	private JLabel lblGenshoJiyu = new JLabel();
	/**
	 * Items come from GenshoJiyus, so its index maps straight to the constants chosen in
	 * getSelectedGenshoJiyu.
	 */
	private CAcCombo cmbGenshoJiyu = new CAcCombo(GenshoJiyus);

	private JLabel lblShokyakuKahi = new JLabel();
	private CAcCombo cmbShokyakuKahi = new CAcCombo(ShokyaKukahis);
	private JLabel lblShokyakuHouhou = new JLabel();
	/**
	 * Built without items. refreshShokyakuHouhou gives it one of the two label arrays when the
	 * asset is depreciable and an empty model otherwise.
	 */
	private CAcCombo cmbShokyakuHouhou = new CAcCombo();
	private JLabel lblTaiyoNensu = new JLabel();
	private JLabel lblTaiyoNensu2 = new JLabel();
	private CAcKingakuText txtTaiyoNensu = new CAcKingakuText();
	private JLabel lblShokyakuRitsu = new JLabel();
	private JLabel lblShokyakuRitsu2 = new JLabel();
	private CAcNumberText txtShokyakuRitsu = new CAcNumberText(3,2);
	private JLabel lblHoshoGaku = new JLabel();
	private JLabel lblHoshoGaku2 = new JLabel();
	private CAcKingakuText txtHoshoGaku = new CAcKingakuText();
	private CAcNumberText txtHoshoRitsu = new CAcNumberText(3,3);
	private JLabel lblKaiteiShokyakuRitsu = new JLabel();
	private JLabel lblKaiteiShokyakuRitsu2 = new JLabel();
	private CAcNumberText txtKaiteiShokyakuRitsu = new CAcNumberText(3,2);
	private JLabel lblKaiteiShutokuKakaku = new JLabel();
	private CAcKingakuText txtKaiteiShutokuKakaku = new CAcKingakuText();
	private JLabel lblShokyakuKiso = new JLabel();
	private CAcKingakuText txtShokyakuKiso = new CAcKingakuText();
	private JLabel lblSanshutsuShokyaku = new JLabel();
	private CAcKingakuText txtSanshutsuShokyaku = new CAcKingakuText();
	private JLabel lblZogenShokyaku = new JLabel();
	private CAcKingakuText txtZogenShokyaku = new CAcKingakuText();
	private JLabel lblTokiShokyakuGendo = new JLabel();
	private CAcKingakuText txtTokiShokyakuGendo = new CAcKingakuText();
	private JLabel lblTokiShokyakuChoka = new JLabel();
	private CAcKingakuText txtTokiShokyakuChoka = new CAcKingakuText();
	private JLabel lblShokyakuChokaRuikei = new JLabel();
	private CAcKingakuText txtShokyakuChokaRuikei = new CAcKingakuText();
	private JLabel lblShokyakuTsuki = new JLabel();
	private JLabel lblShokyakuTsuki2 = new JLabel();
	private CAcKingakuText txtShokyakuTsukiBunshi = new CAcKingakuText();
	private CAcKingakuText txtShokyakuTsukiBunbo = new CAcKingakuText();

	private JLabel lblKishuChobo = new JLabel();
	private CAcKingakuText txtKishuChobo = new CAcKingakuText();
	private JLabel lblKishuGenkaShokyakuRuikei = new JLabel();
	private CAcKingakuText txtKishuGenkaShokyakuRuikei = new CAcKingakuText();
	private JLabel lblTokiGenkaShokyaku = new JLabel();
	private CAcKingakuText txtTokiGenkaShokyaku = new CAcKingakuText();
	private JLabel lblKimatsuGenkaShokyakuRuikei = new JLabel();
	private CAcKingakuText txtKimatsuGenkaShokyakuRuikei = new CAcKingakuText();
	private JLabel lblKimatsuChobo = new JLabel();
	private CAcKingakuText txtKimatsuChobo = new CAcKingakuText();

	private JLabel lblHojokinKishu = new JLabel();
	private CAcKingakuText txtHojokinKishu = new CAcKingakuText();
	private JLabel lblHojokinTorikuzushiKishuRuikei = new JLabel();
	private CAcKingakuText txtHojokinTorikuzushiKishuRuikei = new CAcKingakuText();
	private JLabel lblTokiHojokinTorikuzushi = new JLabel();
	private CAcKingakuText txtTokiHojokinTorikuzushi = new CAcKingakuText();
	private JLabel lblHojokinTorikuzushiKimatsuRuikei = new JLabel();
	private CAcKingakuText txtHojokinTorikuzushiKimatsuRuikei = new CAcKingakuText();
	private JLabel lblHojokinKimatsu = new JLabel();
	private CAcKingakuText txtHojokinKimatsu = new CAcKingakuText();

	private JLabel lblYoteiShokanHojokinKishu = new JLabel();
	private CAcKingakuText txtYoteiShokanHojokinKishu = new CAcKingakuText();
	private JLabel lblTokiShokanHojokin = new JLabel();
	private CAcKingakuText txtTokiShokanHojokin = new CAcKingakuText();
	private JLabel lblYoteiShokanHojokinKimatsu = new JLabel();
	private CAcKingakuText txtYoteiShokanHojokinKimatsu = new CAcKingakuText();

	// ・PnlBase
	private JLabel lblTekiyo = new JLabel();
	private CAcText txtTekiyo = new CAcText(2,100);

	// ・Menu
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menEdit = new JMenu();
	JMenu menHelp = new JMenu();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiDelete = new JMenuItem();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();

	/**
	 * Reference tables loaded in jbInit. setBumon, setKamoku and setHojo look codes up in them,
	 * and onFocusGetShori builds popups from them. setHojo reloads hojoArray for the chosen
	 * account on each call.
	 */
	private CRefArray bumonArray = null;
	private CRefArray kamokuArray = null;
	private CRefArray hojoArray = null;
	/**
	 * Rounding settings read from the management master in setfirststate and passed on to
	 * refreshAll; if they are missing, setfirststate shows an error and closes the frame.
	 */
	private byte[] hasuShoriTypes = null;
	/**
	 * Account and sub-account pair that checktxtKamoku and checktxtHojo reject, because the
	 * subsidy account itself may not be chosen for an asset.
	 */
	private String hojokinKamokuCd = null;
	private String hojokinHojoCd = null;

	/**
	 * Label array installed as the combo model right now, or null when the combo is empty. It is
	 * compared by reference so the model is rebuilt only when the choice of array actually
	 * changes.
	 */
	private String[] ShokyakuHouhous_Current = null;

	/**
	 * DIコンストラクタ
	 * @throws CAcInstanceException CAcInstanceException
	 */
	public CMstKoteishisanMstFrm() throws CAcInstanceException {
		// MyArray must be ready before jbInit, because later handlers read and clear it. A
		// CAcException here becomes a CAcInstanceException, which fails construction.
		try {
			MyArray = new CMstArray();
			MyArray.initializeMst();
			MyArray.init(17465, COperationInfo.getPgID(this));
		} catch (CAcException ex) {
			throw new CAcInstanceException(ex);
		}

		// Lets processWindowEvent see the close request, so unsaved changes can be confirmed.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// pnlFG.setup runs after jbInit, once every component has been placed in the group.
		// CAcException from either call aborts construction; any other exception is only printed
		// and construction goes on.
		try  {
			jbInit();
			pnlFG.setup();
		} catch(CAcException e) {
			throw new CAcInstanceException(e);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * フレームをワイドサイズにするか返す。
	 * @return フレームをワイドサイズにする場合はtrue
	 */
	public boolean isWidesize() {return true;}

	/**
	 * コントロールの初期化（ＤＩ無視）
	 * @throws Exception Exception
	 */
	protected void jbInit() throws Exception {
		// Reference tables load before any widgets are built. The department list is narrowed to
		// the codes InputRestrict allows, and the sub-account list starts unfiltered (null
		// account) until setHojo reloads it for a chosen account.
		bumonArray = CRefTables.getInpBumon().getMatchedArray(InputRestrict.getInpBumonCDs());
		kamokuArray = CRefTables.getKamoku();
		hojoArray = CRefTables.getHojokamoku(null);
		contentPane = (JPanel) this.getContentPane();
		// Every panel uses a null layout, so each Rectangle below is an absolute pixel position.
		// The frame is fixed at 1024x742 and not resizable, which keeps those positions valid.
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		this.setSize(new Dimension(1024, 742));
		this.setResizable(false);
		this.setTitle("固定資産登録");

		pnlFG.setBodyInterval(20);
		// Nesting: pnlFG holds the header strip pnlFGHdSub and pnlFGSub, whose pnlFGBdSub carries
		// the four column panels. The subsidy and expected-repayment panels sit inside the status
		// panel, so their rectangles are relative to it.
		jbInit_Panel(this.pnlFG,new Rectangle(-4, 0, 1020, 758),true,false);
		jbInit_Panel(this.pnlFGHdSub,new Rectangle(10, 42, 1007, 44),false,true);
		jbInit_Panel(this.pnlFGSub,new Rectangle(10, 90, 1007, 534),true,false);
		jbInit_Panel(this.pnlFGBdSub,new Rectangle(0, 0, 1007, 534),true,true);
		jbInit_Label(this.lblBaseInfoFGSub,new Rectangle(5, 0, 300, 20),"基本情報");
		jbInit_Label(this.lblShokyakuHouhouFGSub,new Rectangle(339, 0, 300, 20),"償却方法");
		jbInit_Label(this.lblShokyakuGendoFGSub,new Rectangle(339, 250, 300, 20),"償却限度額");
		jbInit_Label(this.lblShokyakuStatusFGSub,new Rectangle(672, 0, 300, 20),"償却状況");
		jbInit_Label(this.lblHojokinFGSub,new Rectangle(5, 155, 300, 20),"国庫補助金");
		jbInit_Label(this.lblYoteiShokanFGSub,new Rectangle(5, 340, 300, 20),"将来入金予定の償還補助金の額");
		jbInit_Panel(pnlBaseInfoFGSub,new Rectangle(5, 20, 330, 509),true,true);
		jbInit_Panel(pnlShokyakuHouhouFGSub,new Rectangle(339, 20, 330, 225),true,true);
		jbInit_Panel(pnlShokyakuGendoFGSub,new Rectangle(339, 270, 330, 225),true,true);
		jbInit_Panel(pnlShokyakuStatusFGSub,new Rectangle(672, 20, 330, 475),true,true);
		jbInit_Panel(this.pnlHojokinFGSub,new Rectangle(5, 175, 320, 160),true,true);
		jbInit_Panel(this.pnlYoteiShokanFGSub,new Rectangle(5, 360, 320, 110),true,true);

		// Header row: year combo, number fields, then the Display and Add buttons, all at y=12 in
		// pnlFGHdSub coordinates.
		jbInit_Label(this.lblNendo,new Rectangle(10, 12, 30, 20),"年度");
		jbInit_Combo(this.cmbNendo,new Rectangle(45, 12, 134, 21));
		jbInit_Label(this.lblHeaderNo,new Rectangle(200, 12, 73, 20),"固定資産番号");
		jbInit_Text(this.txtHeaderNo1, new Rectangle(280, 12, 85, 21),false);
		jbInit_Text(this.txtHeaderNo2, new Rectangle(365, 12, 25, 21),false);
		jbInit_Button(this.btnHyoji,new Rectangle(400, 12, 80, 21),"表示");
		jbInit_Button(this.btnShinki,new Rectangle(485, 12, 80, 21),"追加");
		btnHyoji.setFont(CAcConstant.FONT_CHAR);
		btnHyoji.setMargin(new Insets(2, 0, 2, 0));
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnShinki.setFont(CAcConstant.FONT_CHAR);
		btnShinki.setMargin(new Insets(2, 0, 2, 0));
		btnShinki.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnShinki.setBackground(CAcConstantMst.COLOR_BLUEBTN);

		{
			// Left-column layout: labels start at x=10 and step down by itval=29 pixels, so row n
			// sits at y = 8 + 29*n (8, 37, 66, ...). The input column below restarts at y=8 with
			// the same pitch, which keeps each input level with its label.
			int  itval, x, y, width;
			{
				itval = 29;
				x = 10; y = 8; width = 117;
				jbInit_Label(this.lblNo            ,new Rectangle(x, y, width, 20),"固定資産番号");                      y += itval;
				jbInit_Label(this.lblMeisho        ,new Rectangle(x, y, width, 20),"固定資産名称");                      y += itval;
				jbInit_Label(this.lblSuryo         ,new Rectangle(x, y, width, 20),"数量");                              y += itval;
				jbInit_Label(this.lblBumon         ,new Rectangle(x, y, width, 20),"使用部門");                          y += itval;
				jbInit_Label(this.lblKamoku        ,new Rectangle(x, y, width, 20),"勘定科目");                          y += itval;
				jbInit_Label(this.lblShutokuDate   ,new Rectangle(x, y, width, 20),"取得年月日");                        y += itval;
				jbInit_Label(this.lblShutokuKakaku ,new Rectangle(x, y, width, 20),"取得価格");                          y += itval;
				jbInit_Label(this.lblHojokin       ,new Rectangle(x, y, width, 20),"国庫補助金");                        y += itval;
				jbInit_Label(this.lblShokanHojokin ,new Rectangle(x, y, width, 20),"償還補助金");                        y += itval;
				// Rows holding two values (years, ratios) put a separator label at a fixed offset
				// from x instead of taking a new row. Here the "/" sits at 10+145=155, between the
				// two 22-pixel year fields.
				jbInit_Label(this.lblNyukinYoteiNensu, new Rectangle(x, y, width, 20),"入金予定年数");
				                                    jbInit_Label(this.lblNyukinYoteiNensu2, new Rectangle(x+136+9, y, width, 20),"/"); y += itval;
				jbInit_Label(this.lblJigyoDateFrom ,new Rectangle(x, y, width, 20),"事業供用開始日");                    y += itval;
				jbInit_Label(this.lblJigyoDateTo   ,new Rectangle(x, y, width, 20),"事業供用終了日");                    y += itval;
				jbInit_Label(this.lblZanzonKakaku  ,new Rectangle(x, y, width, 20),"残存価格");
				                                    jbInit_Label(this.lblZanzonKakaku2, new Rectangle(x+88+168+10, y, width, 20),"％"); y += itval;
				jbInit_Label(this.lblZanzonGendoGaku,new Rectangle(x, y, width, 20),"残存可能限度額");
				                                    jbInit_Label(this.lblZanzonGendoGaku2, new Rectangle(x+88+168+10, y, width, 20),"％"); y += itval;
				jbInit_Label(this.lblBiboKakaku    ,new Rectangle(x, y, width, 20),"備忘価格");                          y += itval;
				jbInit_Label(this.lblGenshoDate    ,new Rectangle(x, y, width, 20),"減少年月日");                        y += itval;
				jbInit_Label(this.lblGenshoJiyu    ,new Rectangle(x, y, width, 20),"減少事由");                          y += itval;
			}
			{
				// Input column begins at x = 10 + 117 = 127. txtNo2 sits at 127 + 97 = 224, and x
				// is stepped back so later rows start at 127 again.
				x += width; y = 8; width = 97;
				jbInit_Text(this.txtNo1           ,new Rectangle(x, y, width, 20),false);                              x += width;
				jbInit_Text(this.txtNo2           ,new Rectangle(x, y, 47   , 20),false);                y += itval;    x -= width;
				jbInit_Text(this.txtMeisho        ,new Rectangle(x, y, 195  , 20),false);              y += itval;
				jbInit_Text(this.txtSuryo         ,new Rectangle(x, y, width  , 20),true );              y += itval;
				jbInit_Text(this.txtBumon         ,new Rectangle(x, y, width  , 20),false);              y += itval;
				jbInit_Text(this.txtKamoku        ,new Rectangle(x, y, width  , 20),false);
				jbInit_Text(this.txtHojo          ,new Rectangle(x+width, y, width, 20),false );         y += itval;
				jbInit_Text(this.txtShutokuDate   ,new Rectangle(x, y, width  , 20),false);              y += itval;
				jbInit_Text(this.txtShutokuKakaku ,new Rectangle(x, y, width  , 20),true );              y += itval;
				jbInit_Text(this.txtHojokin       ,new Rectangle(x, y, width  , 20),true );              y += itval;
				jbInit_Text(this.txtShokanHojokin ,new Rectangle(x, y, width  , 20),true );              y += itval;
				// Unpaid years at x=127 and scheduled years 40 pixels to the right at 167, leaving
				// room for the "/" label between them; x is restored before the next row.
				jbInit_Text(this.txtMinyukinNensu ,new Rectangle(x, y, 22, 20),true );                   x += 40;
				jbInit_Text(this.txtNyukinYoteiNensu,new Rectangle(x, y, 22, 20),true );                 x -= 40; y += itval;
				jbInit_Text(this.txtJigyoDateFrom ,new Rectangle(x, y, width  , 20),false);              y += itval;
				jbInit_Text(this.txtJigyoDateTo   ,new Rectangle(x, y, width  , 20),false);              y += itval;
				jbInit_Text(this.txtZanzonKakaku  ,new Rectangle(x, y, width  , 20),true );
				// Ratio fields sit right after the 97-pixel amount field, at x + width, with the
				// "%" label further right on the same row.
				jbInit_Text(this.txtZanzonWariai  ,new Rectangle(x+width, y, 47, 20),true );             y += itval;
				jbInit_Text(this.txtZanzonGendoGaku  ,new Rectangle(x, y, width  , 20),true );
				jbInit_Text(this.txtZanzonGendoWariai,new Rectangle(x+width, y, 47, 20),true );          y += itval;
				jbInit_Text(this.txtBiboKakaku    ,new Rectangle(x, y, width  , 20),true );              y += itval;
				jbInit_Text(this.txtGenshoDate    ,new Rectangle(x, y, width  , 20),false);              y += itval;
				jbInit_Combo(this.cmbGenshoJiyu   ,new Rectangle(x, y, width  , 20));                    y += itval;
			}

		}

		{
			// Method panel: 140-pixel labels, inputs from x = 150, and the same 29-pixel row
			// pitch.
			int  itval, x, y, width;
			{
				itval = 29;
				x = 10; y = 8; width = 140;
				jbInit_Label(this.lblShokyakuKahi        ,new Rectangle(x, y, width, 20),"償却可否");        y += itval;
				jbInit_Label(this.lblShokyakuHouhou      ,new Rectangle(x, y, width, 20),"償却方法");        y += itval;
				jbInit_Label(this.lblTaiyoNensu          ,new Rectangle(x, y, width, 20),"耐用年数");
				                                          jbInit_Label(this.lblTaiyoNensu2, new Rectangle(x+55+128+10, y, width, 20),"年数"); y += itval;
				jbInit_Label(this.lblShokyakuRitsu        ,new Rectangle(x, y, width, 20),"償却率*");
				                                          jbInit_Label(this.lblShokyakuRitsu2, new Rectangle(x+55+128+10, y, width, 20),"％"); y += itval;
				jbInit_Label(this.lblHoshoGaku          ,new Rectangle(x, y, width, 20),"保証額*");
				                                          jbInit_Label(this.lblHoshoGaku2, new Rectangle(x+37+247+12, y, width, 20),"％"); y += itval;
				jbInit_Label(this.lblKaiteiShokyakuRitsu ,new Rectangle(x, y, width, 20),"改定償却率*");
				                                          jbInit_Label(this.lblKaiteiShokyakuRitsu2, new Rectangle(x+55+128+10, y, width, 20),"％"); y += itval;
				jbInit_Label(this.lblKaiteiShutokuKakaku,new Rectangle(x, y, width, 20),"改定取得価格*"); y += itval;
			}
			{
				x += width; y = 8; width = 77;
				jbInit_Combo(this.cmbShokyakuKahi         ,new Rectangle(x, y, width, 20));                    y += itval;
				jbInit_Combo(this.cmbShokyakuHouhou       ,new Rectangle(x, y, width, 20));                    y += itval;
				jbInit_Text(this.txtTaiyoNensu           ,new Rectangle(x, y, 47, 20),true );     y += itval;
				jbInit_Text(this.txtShokyakuRitsu         ,new Rectangle(x, y, 47, 20),true );     y += itval;
				// The guarantee amount and the guarantee ratio share one row; the ratio starts 97
				// pixels in, right after the amount field.
				jbInit_Text(this.txtHoshoGaku           ,new Rectangle(x, y, 97, 20),true );
				jbInit_Text(this.txtHoshoRitsu            ,new Rectangle(x+97, y, 54, 20),true );    y += itval;
				jbInit_Text(this.txtKaiteiShokyakuRitsu  ,new Rectangle(x, y, 47, 20),true );     y += itval;
				jbInit_Text(this.txtKaiteiShutokuKakaku    ,new Rectangle(x, y, 97, 20),true );   y += itval;
			}
		}

		{
			// Limit panel, laid out like the method panel; the months row pairs the numerator and
			// denominator fields 40 pixels apart around the "/" label.
			int  itval, x, y, width;
			{
				itval = 29;
				x = 10; y = 8; width = 140;
				jbInit_Label(this.lblShokyakuKiso            ,new Rectangle(x, y, width, 20),"償却計算基礎額*"); y += itval;
				jbInit_Label(this.lblSanshutsuShokyaku        ,new Rectangle(x, y, width, 20),"算出償却額*");     y += itval;
				jbInit_Label(this.lblZogenShokyaku            ,new Rectangle(x, y, width, 20),"増減償却額");      y += itval;
				jbInit_Label(this.lblTokiShokyakuGendo        ,new Rectangle(x, y, width, 20),"当期償却限度額*"); y += itval;
				jbInit_Label(this.lblTokiShokyakuChoka       ,new Rectangle(x, y, width, 20),"当期償却超過(不足)額*");      y += itval;
				jbInit_Label(this.lblShokyakuChokaRuikei      ,new Rectangle(x, y, width, 20),"償却超過(不足)累計額");    y += itval;
				jbInit_Label(this.lblShokyakuTsuki           ,new Rectangle(x, y, width, 20),"償却月数*");
				                                              jbInit_Label(this.lblShokyakuTsuki2, new Rectangle(x+110+58, y, width, 20),"/"); y += itval;
			}
			{
				x += width; y = 8; width = 97;
				jbInit_Text(this.txtShokyakuKiso            ,new Rectangle(x, y, width, 20),true );
				y += itval;
				jbInit_Text(this.txtSanshutsuShokyaku       ,new Rectangle(x, y, width, 20),true );
				y += itval;
				jbInit_Text(this.txtZogenShokyaku             ,new Rectangle(x, y, width, 20),true );
				y += itval;
				jbInit_Text(this.txtTokiShokyakuGendo       ,new Rectangle(x, y, width, 20),true );
				y += itval;
				jbInit_Text(this.txtTokiShokyakuChoka      ,new Rectangle(x, y, width, 20),true );
				y += itval;
				jbInit_Text(this.txtShokyakuChokaRuikei     ,new Rectangle(x, y, width, 20),true );
				y += itval;
				jbInit_Text(this.txtShokyakuTsukiBunshi         ,new Rectangle(x, y, 22, 20),true );
				                                              jbInit_Text(this.txtShokyakuTsukiBunbo, new Rectangle(x+40, y, 22, 20),true );
				y += itval;
			}
		}

		{
			// Status panel: 186-pixel labels, so its inputs start at x = 196.
			int  itval, x, y;
			{
				itval = 29;
				x = 10; y = 8;
				{
					int width = 186;
					jbInit_Label(this.lblKishuChobo                        ,new Rectangle(x, y, width, 20),"期首帳簿価格");        y += itval;
					jbInit_Label(this.lblKishuGenkaShokyakuRuikei          ,new Rectangle(x, y, width, 20),"期首減価償却累計額");  y += itval;
					jbInit_Label(this.lblTokiGenkaShokyaku                 ,new Rectangle(x, y, width, 20),"当期減価償却額*");     y += itval;
					jbInit_Label(this.lblKimatsuGenkaShokyakuRuikei        ,new Rectangle(x, y, width, 20),"期末減価償却累計額*"); y += itval;
					jbInit_Label(this.lblKimatsuChobo                      ,new Rectangle(x, y, width, 20),"期末帳簿価格*");       y += itval;
				}
				{
					int width = 97;
					x += 186; y = 8;
					jbInit_Text(this.txtKishuChobo                        ,new Rectangle(x, y, width, 20),true );              y += itval;
					jbInit_Text(this.txtKishuGenkaShokyakuRuikei,new Rectangle(x, y, width, 20),true );              y += itval;
					jbInit_Text(this.txtTokiGenkaShokyaku                         ,new Rectangle(x, y, width, 20),true );y += itval;
					jbInit_Text(this.txtKimatsuGenkaShokyakuRuikei,new Rectangle(x, y, width, 20),true );              y += itval;
					jbInit_Text(this.txtKimatsuChobo                       ,new Rectangle(x, y, width, 20),true );              y += itval;
				}
			}
		}

		{
			// Subsidy panel: 181-pixel labels, so its inputs start at x = 191 inside
			// pnlHojokinFGSub.
			int  itval, x, y;
			{
				itval = 29;
				x = 10; y = 8;
				{
					int width = 181;
					jbInit_Label(this.lblHojokinKishu                      ,new Rectangle(x, y, width, 20),"国庫補助金期首金額");                y += itval;
					jbInit_Label(this.lblHojokinTorikuzushiKishuRuikei     ,new Rectangle(x, y, width, 20),"国庫補助金取崩期首累計額");          y += itval;
					jbInit_Label(this.lblTokiHojokinTorikuzushi            ,new Rectangle(x, y, width, 20),"当期国庫補助金取崩額*");             y += itval;
					jbInit_Label(this.lblHojokinTorikuzushiKimatsuRuikei   ,new Rectangle(x, y, width, 20),"国庫補助金取崩期末累計額*");         y += itval;
					jbInit_Label(this.lblHojokinKimatsu                    ,new Rectangle(x, y, width, 20),"国庫補助金期末金額*");               y += itval;
				}
				{
					int width = 97;
					x += 181; y = 8;
					jbInit_Text(this.txtHojokinKishu                       ,new Rectangle(x, y, width, 20),true );                    y += itval;
					jbInit_Text(this.txtHojokinTorikuzushiKishuRuikei      ,new Rectangle(x, y, width, 20),true );                    y += itval;
					jbInit_Text(this.txtTokiHojokinTorikuzushi             ,new Rectangle(x, y, width, 20),true );                    y += itval;
					jbInit_Text(this.txtHojokinTorikuzushiKimatsuRuikei    ,new Rectangle(x, y, width, 20),true );                    y += itval;
					jbInit_Text(this.txtHojokinKimatsu                     ,new Rectangle(x, y, width, 20),true );                    y += itval;
				}
			}
		}

		{
			// Expected-repayment panel, same 181-pixel label column as the subsidy panel.
			int  itval, x, y;
			{
				itval = 29;
				x = 10; y = 8;
				{
					int width = 181;
					jbInit_Label(this.lblYoteiShokanHojokinKishu           ,new Rectangle(x, y, width, 20),"入金予定償還補助金期首金額*");      y += itval;
					jbInit_Label(this.lblTokiShokanHojokin                 ,new Rectangle(x, y, width, 20),"当期入金償還補助金*");               y += itval;
					jbInit_Label(this.lblYoteiShokanHojokinKimatsu         ,new Rectangle(x, y, width, 20),"入金予定償還補助金期末金額*");       y += itval;
				}
				{
					int width = 97;
					x += 181; y = 8;
					jbInit_Text(this.txtYoteiShokanHojokinKishu            ,new Rectangle(x, y, width, 20),true );                    y += itval;
					jbInit_Text(this.txtTokiShokanHojokin                  ,new Rectangle(x, y, width, 20),true );                    y += itval;
					jbInit_Text(this.txtYoteiShokanHojokinKimatsu          ,new Rectangle(x, y, width, 20),true );                    y += itval;
				}
			}
		}

		// Remarks row runs under the method and limit columns of pnlFGBdSub, with the input
		// starting 15 pixels after the label.
		jbInit_Label(this.lblTekiyo         ,new Rectangle(349, 502, 25, 20),"摘要");
		jbInit_Text(this.txtTekiyo             ,new Rectangle(349+25+15, 502, 612, 20),false);

		jbInit_Menu(this.menFile,'F',CAcConstantMst.COLOR_PNL1,"ファイル（F）");
		jbInit_Menu(this.menEdit,'E',CAcConstantMst.COLOR_PNL1,"編集（E）");
		jbInit_Menu(this.menHelp,'H',CAcConstantMst.COLOR_PNL1,"ヘルプ（H）");
		// A keyCode of -1 means no Ctrl accelerator (jbInit_MenuItem checks keyCode >= 0).
		// Register gets Ctrl+S and the edit items get Ctrl+C, X and V; each listener only forwards
		// to the matching *_actionPerformed method.
		jbInit_MenuItem(this.meiClose,'X',CAcConstantMst.COLOR_PNL1,-1,new ActionListener() {public void actionPerformed(ActionEvent e) {meiClose_actionPerformed(e);}},"終了（X）");
		jbInit_MenuItem(this.meiToroku,'S',CAcConstantMst.COLOR_PNL1,KeyEvent.VK_S,new ActionListener() {public void actionPerformed(ActionEvent e) {meiToroku_actionPerformed(e);}},"登録（S）");
		jbInit_MenuItem(this.meiDelete,'D',CAcConstantMst.COLOR_PNL1,-1,new ActionListener() {public void actionPerformed(ActionEvent e) {meiDelete_actionPerformed(e);}},"削除（D）");
		jbInit_MenuItem(this.meiCopy,'C',CAcConstantMst.COLOR_PNL1,KeyEvent.VK_C,new ActionListener() {public void actionPerformed(ActionEvent e) {meiCopy_actionPerformed(e);}},"コピー（C）");
		jbInit_MenuItem(this.meiTrim,'T',CAcConstantMst.COLOR_PNL1,KeyEvent.VK_X,new ActionListener() {public void actionPerformed(ActionEvent e) {meiTrim_actionPerformed(e);}},"切り取り（T）");
		jbInit_MenuItem(this.meiPaste,'P',CAcConstantMst.COLOR_PNL1,KeyEvent.VK_V,new ActionListener() {public void actionPerformed(ActionEvent e) {meiPaste_actionPerformed(e);}},"貼り付け（P）");
		jbInit_MenuItem(this.meiTorikeshi,'K',CAcConstantMst.COLOR_PNL1,-1,new ActionListener() {public void actionPerformed(ActionEvent e) {meiTorikeshi_actionPerformed(e);}},"取消（K）");
		jbInit_MenuItem(this.meiHelp,'H',CAcConstantMst.COLOR_PNL1,-1,new ActionListener() {public void actionPerformed(ActionEvent e) {meiHelp_actionPerformed(e);}},"ヘルプ（H）");

		// Length limits are set before the components join the field group.
		setMaxKetasu();

		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGHdSub, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGBdSub, null);

		pnlFGHdSub.add(cmbNendo,null);
		pnlFGHdSub.add(lblHeaderNo,null);
		pnlFGHdSub.add(txtHeaderNo1,null);
		pnlFGHdSub.add(txtHeaderNo2,null);
		pnlFGHdSub.add(btnHyoji,null);
		pnlFGHdSub.add(btnShinki,null);

		pnlFGBdSub.add(pnlBaseInfoFGSub,null);
		pnlFGBdSub.add(pnlShokyakuHouhouFGSub,null);
		pnlFGBdSub.add(pnlShokyakuGendoFGSub,null);
		pnlFGBdSub.add(pnlShokyakuStatusFGSub,null);
		pnlShokyakuStatusFGSub.add(pnlHojokinFGSub,null);
		pnlShokyakuStatusFGSub.add(pnlYoteiShokanFGSub,null);

		pnlFGBdSub.add(lblBaseInfoFGSub,null);
		pnlFGBdSub.add(lblShokyakuHouhouFGSub,null);
		pnlFGBdSub.add(lblShokyakuGendoFGSub,null);
		pnlFGBdSub.add(lblShokyakuStatusFGSub,null);
		pnlShokyakuStatusFGSub.add(lblHojokinFGSub,null);
		pnlShokyakuStatusFGSub.add(lblYoteiShokanFGSub,null);

		// p is reused as the target panel; each jbInit_PanelAdd call adds one label with its
		// inputs (and its separator label if any) to the current panel.
		CFieldGroupSub p;
		p = pnlBaseInfoFGSub;
		jbInit_PanelAdd(p,lblNo,            txtNo1,           txtNo2);
		jbInit_PanelAdd(p,lblMeisho,        txtMeisho);
		jbInit_PanelAdd(p,lblSuryo,         txtSuryo);
		jbInit_PanelAdd(p,lblBumon,         txtBumon);
		jbInit_PanelAdd(p,lblKamoku,        txtKamoku,        txtHojo);
		jbInit_PanelAdd(p,lblShutokuDate,   txtShutokuDate);
		jbInit_PanelAdd(p,lblShutokuKakaku, txtShutokuKakaku);
		jbInit_PanelAdd(p,lblHojokin,       txtHojokin);
		jbInit_PanelAdd(p,lblShokanHojokin, txtShokanHojokin);
		jbInit_PanelAdd(p,lblNyukinYoteiNensu,   txtMinyukinNensu,   txtNyukinYoteiNensu, lblNyukinYoteiNensu2);
		jbInit_PanelAdd(p,lblJigyoDateFrom, txtJigyoDateFrom);
		jbInit_PanelAdd(p,lblJigyoDateTo,   txtJigyoDateTo);
		jbInit_PanelAdd(p,lblZanzonKakaku,  txtZanzonKakaku, txtZanzonWariai, lblZanzonKakaku2);
		jbInit_PanelAdd(p,lblZanzonGendoGaku,   txtZanzonGendoGaku,   txtZanzonGendoWariai, lblZanzonGendoGaku2);
		jbInit_PanelAdd(p,lblBiboKakaku,    txtBiboKakaku);
		jbInit_PanelAdd(p,lblGenshoDate,    txtGenshoDate);
		jbInit_PanelAdd(p,lblGenshoJiyu,    cmbGenshoJiyu);

		p = pnlShokyakuHouhouFGSub;
		jbInit_PanelAdd(p,lblShokyakuKahi,         cmbShokyakuKahi);
		jbInit_PanelAdd(p,lblShokyakuHouhou,       cmbShokyakuHouhou);
		jbInit_PanelAdd(p,lblTaiyoNensu,           txtTaiyoNensu,           lblTaiyoNensu2);
		jbInit_PanelAdd(p,lblShokyakuRitsu,        txtShokyakuRitsu,        lblShokyakuRitsu2);
		jbInit_PanelAdd(p,lblHoshoGaku,          txtHoshoGaku,          txtHoshoRitsu, lblHoshoGaku2);
		jbInit_PanelAdd(p,lblKaiteiShokyakuRitsu,  txtKaiteiShokyakuRitsu,  lblKaiteiShokyakuRitsu2);
		jbInit_PanelAdd(p,lblKaiteiShutokuKakaku,  txtKaiteiShutokuKakaku);

		p = pnlShokyakuGendoFGSub;
		jbInit_PanelAdd(p,lblShokyakuKiso,          txtShokyakuKiso);
		jbInit_PanelAdd(p,lblSanshutsuShokyaku,     txtSanshutsuShokyaku);
		jbInit_PanelAdd(p,lblZogenShokyaku,         txtZogenShokyaku);
		jbInit_PanelAdd(p,lblTokiShokyakuGendo,     txtTokiShokyakuGendo);
		jbInit_PanelAdd(p,lblTokiShokyakuChoka,    txtTokiShokyakuChoka);
		jbInit_PanelAdd(p,lblShokyakuChokaRuikei,   txtShokyakuChokaRuikei);
		jbInit_PanelAdd(p,lblShokyakuTsuki,         txtShokyakuTsukiBunshi,          txtShokyakuTsukiBunbo, lblShokyakuTsuki2);

		p = pnlShokyakuStatusFGSub;
		jbInit_PanelAdd(p,lblKishuChobo,                        txtKishuChobo);
		jbInit_PanelAdd(p,lblKishuGenkaShokyakuRuikei,          txtKishuGenkaShokyakuRuikei);
		jbInit_PanelAdd(p,lblTokiGenkaShokyaku,                 txtTokiGenkaShokyaku);
		jbInit_PanelAdd(p,lblKimatsuGenkaShokyakuRuikei,        txtKimatsuGenkaShokyakuRuikei);
		jbInit_PanelAdd(p,lblKimatsuChobo,                      txtKimatsuChobo);
		p = pnlHojokinFGSub;
		jbInit_PanelAdd(p,lblHojokinKishu,                      txtHojokinKishu);
		jbInit_PanelAdd(p,lblHojokinTorikuzushiKishuRuikei,     txtHojokinTorikuzushiKishuRuikei);
		jbInit_PanelAdd(p,lblTokiHojokinTorikuzushi,            txtTokiHojokinTorikuzushi);
		jbInit_PanelAdd(p,lblHojokinTorikuzushiKimatsuRuikei,   txtHojokinTorikuzushiKimatsuRuikei);
		jbInit_PanelAdd(p,lblHojokinKimatsu,                    txtHojokinKimatsu);
		p = pnlYoteiShokanFGSub;
		jbInit_PanelAdd(p,lblYoteiShokanHojokinKishu,           txtYoteiShokanHojokinKishu);
		jbInit_PanelAdd(p,lblTokiShokanHojokin,                 txtTokiShokanHojokin);
		jbInit_PanelAdd(p,lblYoteiShokanHojokinKimatsu,         txtYoteiShokanHojokinKimatsu);

		p = this.pnlFGBdSub;
		jbInit_PanelAdd(p,lblTekiyo,            txtTekiyo);

		menFile.add(meiToroku);
		menFile.add(meiDelete);
		menFile.add(meiClose);
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menHelp);
		setJMenuBar(jMenuBar1);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiTorikeshi);
		menHelp.add(meiHelp);

		// This order is needed: setEntryFrmItems registers the finished group, addListeners hooks
		// events, setModeSensitiveALL marks which fields follow group-wide mode changes, and only
		// then is everything locked. setModified(false) runs last so building the form does not
		// count as an edit.
		setEntryFrmItems(pnlFG,MaxMeisai,1,cmbNendo,txtNo1);
		addListeners();
		setModeSensitiveALL();
		setChangeModeofAllItems(false);
		setModified(false);
	}

	/**
	 * Common panel setup: background colour, null layout, opacity, and an etched border only when
	 * bordered is true.
	 */
	private static void jbInit_Panel(JPanel panel,Rectangle rectangle,boolean opaque,boolean bordered) {
		panel.setBounds(rectangle);
		panel.setBackground(CAcConstantMst.COLOR_PNL1);
		panel.setLayout(null);
		panel.setOpaque(opaque);
		if (bordered) panel.setBorder(BorderFactory.createEtchedBorder());
	}

	/**
	 * Overloads for two, three or four components keep the panel-filling code to one line per row.
	 */
	private static void jbInit_PanelAdd(CFieldGroupSub pnl, JComponent comp1, JComponent comp2) {
		pnl.add(comp1,null);
		pnl.add(comp2,null);
	}
	private static void jbInit_PanelAdd(CFieldGroupSub pnl, JComponent comp1, JComponent comp2, JComponent comp3) {
		pnl.add(comp1,null);
		pnl.add(comp2,null);
		pnl.add(comp3,null);
	}
	private static void jbInit_PanelAdd(CFieldGroupSub pnl, JComponent comp1, JComponent comp2, JComponent comp3, JComponent comp4) {
		pnl.add(comp1,null);
		pnl.add(comp2,null);
		pnl.add(comp3,null);
		pnl.add(comp4,null);
	}

	/**
	 * Every field label shares the blue foreground, so colour changes belong here.
	 */
	private static void jbInit_Label(JLabel label,Rectangle rectangle,String s) {
		label.setText(s);
		label.setBounds(rectangle);
		label.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	}

	/**
	 * numeric=true gives right-aligned number font and margins, used for amounts, counts and
	 * ratios; false gives left-aligned character styling, used for codes, names and dates.
	 */
	private static void jbInit_Text(JTextField text,Rectangle rectangle,boolean numeric) {
		text.setBounds(rectangle);
		if (numeric) {
			text.setMargin(CAcConstant.MARGIN_NUM);
			text.setFont(CAcConstant.FONT_NUM);
			text.setHorizontalAlignment(JTextField.RIGHT);
		}
		else {
			text.setMargin(CAcConstant.MARGIN_CHAR);
			text.setFont(CAcConstant.FONT_CHAR);
			text.setHorizontalAlignment(JTextField.LEFT);
		}
	}

	/**
	 * Buttons are made transparent here; the header buttons then get their colours, font and
	 * margins in jbInit.
	 */
	private static void jbInit_Button(JButton button,Rectangle rectangle,String s) {
		button.setText(s);
		button.setBounds(rectangle);
		button.setOpaque(false);
	}

	private static void jbInit_Combo(JComboBox combo,Rectangle rectangle) {
		combo.setBounds(rectangle);
	}

	/**
	 * Top-level menu: mnemonic letter, caption and background colour.
	 */
	private static void jbInit_Menu(JMenu menu,char mnemonic,Color color,String s) {
		menu.setMnemonic(mnemonic);
		menu.setText(s);
		menu.setBackground(color);
	}

	/**
	 * A mnemonic of 0 is skipped, and a negative keyCode skips the accelerator, which is always
	 * Ctrl plus the given key.
	 */
	private static void jbInit_MenuItem(JMenuItem menuItem,char mnemonic,Color color,int keyCode,ActionListener listener,String s) {
		menuItem.setText(s);
		menuItem.setBackground(color);
		menuItem.addActionListener(listener);
		if (mnemonic != 0) menuItem.setMnemonic(mnemonic);
		if (keyCode >= 0) menuItem.setAccelerator(KeyStroke.getKeyStroke(keyCode,ActionEvent.CTRL_MASK,false));
	}

	/**
	 * Sets the title label from the frame title before the base class runs, then applies the
	 * master-screen setup.
	 */
	protected void setTitleLabels() {
		lblTitle.setText(getTitle());
		super.setTitleLabels();
		setMstFrame();
	}

	/**
	 * Enables F2-F6, F9, F10 and F11 in this order and then hands over to the base class;
	 * btnControl still decides F1, F4, F7, F8, F10 and F12 as the state changes.
	 */
	protected void setFunctionButton(){
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);
		super.setFunctionButton();
	}

	protected void setMaxKetasu() {
		// Limits: 10 for asset numbers and dates (enough for YYYY/MM/DD), 2 for the number suffix
		// and year counts, 3 for useful life, 6 or 7 for percentages, and 13 for money amounts.
		txtHeaderNo1.setMaxLen(10);
		txtHeaderNo2.setMaxLen(2);
		txtNo1.setMaxLen(10);
		txtNo2.setMaxLen(2);
		txtMeisho.setMaxLen(50);
		txtSuryo.setMaxLen(10);
		txtShutokuDate.setMaxLen(10);
		txtShutokuKakaku.setMaxLen(13);
		txtHojokin.setMaxLen(13);
		txtShokanHojokin.setMaxLen(13);
		txtMinyukinNensu.setMaxLen(2);
		txtNyukinYoteiNensu.setMaxLen(2);
		txtJigyoDateFrom.setMaxLen(10);
		txtJigyoDateTo.setMaxLen(10);
		txtZanzonKakaku.setMaxLen(13);
		txtZanzonWariai.setMaxLen(6);
		txtZanzonGendoGaku.setMaxLen(13);
		txtZanzonGendoWariai.setMaxLen(6);
		txtBiboKakaku.setMaxLen(13);
		txtGenshoDate.setMaxLen(10);
		txtTaiyoNensu.setMaxLen(3);
		txtShokyakuRitsu.setMaxLen(6);
		txtHoshoGaku.setMaxLen(13);
		txtHoshoRitsu.setMaxLen(7);
		txtKaiteiShokyakuRitsu.setMaxLen(6);
		txtKaiteiShutokuKakaku.setMaxLen(13);
		txtShokyakuKiso.setMaxLen(13);
		txtSanshutsuShokyaku.setMaxLen(13);
		txtZogenShokyaku.setMaxLen(13);
		txtTokiShokyakuGendo.setMaxLen(13);
		txtTokiShokyakuChoka.setMaxLen(13);
		txtShokyakuChokaRuikei.setMaxLen(13);
		txtShokyakuTsukiBunshi.setMaxLen(2);
		txtShokyakuTsukiBunbo.setMaxLen(2);
		txtKishuChobo.setMaxLen(13);
		txtKishuGenkaShokyakuRuikei.setMaxLen(13);
		txtTokiGenkaShokyaku.setMaxLen(13);
		txtKimatsuGenkaShokyakuRuikei.setMaxLen(13);
		txtKimatsuChobo.setMaxLen(13);
		txtHojokinKishu.setMaxLen(13);
		txtHojokinTorikuzushiKishuRuikei.setMaxLen(13);
		txtTokiHojokinTorikuzushi.setMaxLen(13);
		txtHojokinTorikuzushiKimatsuRuikei.setMaxLen(13);
		txtHojokinKimatsu.setMaxLen(13);
		txtYoteiShokanHojokinKishu.setMaxLen(13);
		txtTokiShokanHojokin.setMaxLen(13);
		txtYoteiShokanHojokinKimatsu.setMaxLen(13);
		txtTekiyo.setMaxLen(50);
	}

	//表示時に初期状態をセットする
	public void show() {
		// setfirststate runs after super.show, so the settings check and the blank form are redone
		// each time the frame is shown.
		super.show();
		setfirststate();
	}

	private void setModeSensitiveALL() {
		// Fields passed true follow pnlFG.changeMode. Fields passed false are left to
		// setChangeModeofAllItems, which enables them one by one from the record's state.
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(txtNo1, true);
		pnlFG.setModeSensitive(txtNo2, true);
		pnlFG.setModeSensitive(txtMeisho, true);
		pnlFG.setModeSensitive(txtSuryo, true);
		pnlFG.setModeSensitive(txtBumon, true);
		pnlFG.setModeSensitive(txtKamoku, true);
		pnlFG.setModeSensitive(txtHojo, false);
		pnlFG.setModeSensitive(txtShutokuDate, true);
		pnlFG.setModeSensitive(txtShutokuKakaku, true);
		pnlFG.setModeSensitive(txtHojokin, true);
		pnlFG.setModeSensitive(txtShokanHojokin, true);
		pnlFG.setModeSensitive(txtMinyukinNensu, false);
		pnlFG.setModeSensitive(txtNyukinYoteiNensu, false);
		pnlFG.setModeSensitive(txtJigyoDateFrom, true);
		pnlFG.setModeSensitive(txtJigyoDateTo, true);
		pnlFG.setModeSensitive(txtZanzonKakaku, false);
		pnlFG.setModeSensitive(txtZanzonWariai, false);
		pnlFG.setModeSensitive(txtZanzonGendoGaku, false);
		pnlFG.setModeSensitive(txtZanzonGendoWariai, false);
		pnlFG.setModeSensitive(txtBiboKakaku, false);
		pnlFG.setModeSensitive(txtGenshoDate, true);
		pnlFG.setModeSensitive(cmbGenshoJiyu, false);
		pnlFG.setModeSensitive(cmbShokyakuKahi, true);
		pnlFG.setModeSensitive(cmbShokyakuHouhou, false);
		pnlFG.setModeSensitive(txtTaiyoNensu, false);
		pnlFG.setModeSensitive(txtShokyakuRitsu, false);
		pnlFG.setModeSensitive(txtHoshoGaku, false);
		pnlFG.setModeSensitive(txtHoshoRitsu, false);
		pnlFG.setModeSensitive(txtKaiteiShokyakuRitsu, false);
		pnlFG.setModeSensitive(txtKaiteiShutokuKakaku, false);
		pnlFG.setModeSensitive(txtShokyakuKiso, false);
		pnlFG.setModeSensitive(txtSanshutsuShokyaku, false);
		pnlFG.setModeSensitive(txtZogenShokyaku, false);
		pnlFG.setModeSensitive(txtTokiShokyakuGendo, false);
		pnlFG.setModeSensitive(txtTokiShokyakuChoka, false);
		pnlFG.setModeSensitive(txtShokyakuChokaRuikei, false);
		pnlFG.setModeSensitive(txtShokyakuTsukiBunshi, false);
		pnlFG.setModeSensitive(txtShokyakuTsukiBunbo, false);
		pnlFG.setModeSensitive(txtKishuChobo, false);
		pnlFG.setModeSensitive(txtKishuGenkaShokyakuRuikei, false);
		pnlFG.setModeSensitive(txtTokiGenkaShokyaku, false);
		pnlFG.setModeSensitive(txtKimatsuGenkaShokyakuRuikei, false);
		pnlFG.setModeSensitive(txtKimatsuChobo, false);
		pnlFG.setModeSensitive(txtHojokinKishu, false);
		pnlFG.setModeSensitive(txtHojokinTorikuzushiKishuRuikei, false);
		pnlFG.setModeSensitive(txtTokiHojokinTorikuzushi, false);
		pnlFG.setModeSensitive(txtHojokinTorikuzushiKimatsuRuikei, false);
		pnlFG.setModeSensitive(txtHojokinKimatsu, false);
		pnlFG.setModeSensitive(txtYoteiShokanHojokinKishu, false);
		pnlFG.setModeSensitive(txtTokiShokanHojokin, false);
		pnlFG.setModeSensitive(txtYoteiShokanHojokinKimatsu, false);
		pnlFG.setModeSensitive(txtTekiyo, true);
	}

	private void setChangeModeofAllItems(boolean b) {
		// Sets group-wide mode, then enables each individually controlled field from the record's
		// flags. canEdit needs both b and a displayed record, so dispBlank (IsHyoji false) leaves
		// every such field disabled. Each field's enabled value is the AND of five slots; the
		// unused slots hold canEdit, which leaves the AND unchanged.
		pnlFG.changeMode(b, null);
		// Reference mode uses its own text colour; new and modify modes share the other one.
		Color acColor = (ExecMode == MODE_REFERENCE) ? CAcConstant.COLOR_RMODECHAR : CAcConstant.COLOR_MMODECHAR;
		boolean canEdit = b && IsHyoji;
		boolean noEdit = false;
		// Snapshot of the flags derived from ConfigMst. Call this again after ConfigMst changes,
		// as dispDetail does, or the enablement goes stale.
		boolean jigyoDateBefore20070401 = ConfigMst.isJigyoDateBefore20070401();
		boolean shokyaku = ConfigMst.isShokyaku();
		boolean useHojokin = ConfigMst.useHojokin();
		boolean useGenshoDate = ConfigMst.useGenshoDate();
		boolean useBiboKakaku = ConfigMst.useBiboKakaku();
		// Life thresholds: with TaiyoNensu = 2, taiyoNensuOver1 is true and taiyoNensuOver2 false,
		// so the rate field is open but the guarantee and revised-rate fields stay closed.
		boolean taiyoNensuOver1 = ConfigMst.TaiyoNensu > 1;
		boolean taiyoNensuOver2 = ConfigMst.TaiyoNensu > 2;
		boolean hasMinyukin = ConfigMst.MinyukinNensu > 0;
		// teiritsu is true only for the current-rules declining-balance code; the old
		// declining-balance code does not open the guarantee and revised fields.
		boolean teiritsu = (CAcDataConstant.getShokyakuHouhou(ConfigMst.SkHou) == CAcDataConstant.SHOKYAKUHOUHOU_TEIRITSU);
		CKamokuRec kamokuRec = (CKamokuRec) txtKamoku.getRefRec();
		// txtHojo opens only when the chosen account record says it has sub-accounts; with no
		// account chosen kamokuRec is null and the field stays closed.
		boolean hasHojo = (kamokuRec != null && kamokuRec.HasHojo);
		boolean isInput = (ExecMode == MODE_NEW);
		setActxtEnabled(txtNo1, acColor, bAnd(canEdit, canEdit, canEdit, canEdit, isInput)); // 追加のときだけ編集可
		setActxtEnabled(txtNo2, acColor, bAnd(canEdit, canEdit, canEdit, canEdit, isInput)); // 追加のときだけ編集可
		setActxtEnabled(txtHojo, acColor, bAnd(canEdit, canEdit, canEdit, canEdit, hasHojo)); // ・勘定科目の補助区分が有の場合のみ入力可。
		setActxtEnabled(txtMinyukinNensu, acColor, bAnd(canEdit, canEdit, canEdit, canEdit, canEdit), canEdit);
		setActxtEnabled(txtNyukinYoteiNensu, acColor, bAnd(canEdit, canEdit, canEdit, canEdit, canEdit), canEdit);
		// The residual value, residual ratio and their limit fields open only under the old rules,
		// matching the checks that skip them otherwise.
		setActxtEnabled(txtZanzonKakaku, acColor, bAnd(canEdit, jigyoDateBefore20070401, canEdit, canEdit, canEdit));
		setActxtEnabled(txtZanzonWariai, acColor, bAnd(canEdit, jigyoDateBefore20070401, canEdit, canEdit, canEdit));
		setActxtEnabled(txtZanzonGendoGaku, acColor, bAnd(canEdit, jigyoDateBefore20070401, canEdit, canEdit, canEdit));
		setActxtEnabled(txtZanzonGendoWariai, acColor, bAnd(canEdit, jigyoDateBefore20070401, canEdit, canEdit, canEdit));
		// The four-argument overload also sets zero display. Here zeros are shown only when a memo
		// value applies, and elsewhere it follows the shokyaku or useHojokin flag of the row.
		setActxtEnabled(txtBiboKakaku, acColor, bAnd(canEdit, canEdit, canEdit, canEdit, useBiboKakaku), useBiboKakaku);
		setAccmbEnabled(cmbGenshoJiyu, acColor, bAnd(canEdit, canEdit, canEdit, useGenshoDate, canEdit));
		setAccmbEnabled(cmbShokyakuHouhou, acColor, bAnd(canEdit, shokyaku, canEdit, canEdit, canEdit));
		setActxtEnabled(txtTaiyoNensu, acColor, bAnd(canEdit, shokyaku, canEdit, canEdit, canEdit));
		setActxtEnabled(txtShokyakuRitsu, acColor, bAnd(canEdit, shokyaku, canEdit, canEdit, taiyoNensuOver1));
		setActxtEnabled(txtHoshoGaku, acColor, bAnd(canEdit, shokyaku, teiritsu, canEdit, taiyoNensuOver2));
		setActxtEnabled(txtHoshoRitsu, acColor, bAnd(canEdit, shokyaku, teiritsu, canEdit, taiyoNensuOver2));
		setActxtEnabled(txtKaiteiShokyakuRitsu, acColor, bAnd(canEdit, shokyaku, teiritsu, canEdit, taiyoNensuOver2));
		setActxtEnabled(txtKaiteiShutokuKakaku, acColor, bAnd(canEdit, shokyaku, teiritsu, canEdit, canEdit));
		// Rows whose first slot is noEdit (always false) are computed figures; they stay disabled
		// in every mode and only show the values refreshAll produces.
		setActxtEnabled(txtShokyakuKiso, acColor, bAnd(noEdit, shokyaku, canEdit, canEdit, canEdit), shokyaku);
		setActxtEnabled(txtSanshutsuShokyaku, acColor, bAnd(noEdit, shokyaku, canEdit, canEdit, canEdit), shokyaku);
		setActxtEnabled(txtZogenShokyaku, acColor, bAnd(canEdit, shokyaku, canEdit, canEdit, canEdit), shokyaku);
		setActxtEnabled(txtTokiShokyakuGendo, acColor, bAnd(noEdit, shokyaku, canEdit, canEdit, canEdit), shokyaku);
		setActxtEnabled(txtTokiShokyakuChoka, acColor, bAnd(noEdit, shokyaku, canEdit, canEdit, canEdit), shokyaku);
		setActxtEnabled(txtShokyakuChokaRuikei, acColor, bAnd(canEdit, shokyaku, canEdit, canEdit, canEdit), shokyaku);
		setActxtEnabled(txtShokyakuTsukiBunshi, acColor, bAnd(noEdit, shokyaku, canEdit, canEdit, canEdit), shokyaku);
		setActxtEnabled(txtShokyakuTsukiBunbo, acColor, bAnd(noEdit, shokyaku, canEdit, canEdit, canEdit), shokyaku);
		setActxtEnabled(txtKishuChobo, acColor, bAnd(canEdit, canEdit, canEdit, canEdit, canEdit), canEdit);
		setActxtEnabled(txtKishuGenkaShokyakuRuikei, acColor, bAnd(canEdit, shokyaku, canEdit, canEdit, canEdit), canEdit);
		setActxtEnabled(txtTokiGenkaShokyaku, acColor, bAnd(canEdit, shokyaku, canEdit, canEdit, canEdit), canEdit);
		setActxtEnabled(txtKimatsuGenkaShokyakuRuikei, acColor, bAnd(noEdit, shokyaku, canEdit, canEdit, canEdit), canEdit);
		// Period-end book value and the period-end subsidy rows add !useGenshoDate, so while a
		// reduction date applies they stay disabled.
		setActxtEnabled(txtKimatsuChobo, acColor, bAnd(noEdit, shokyaku, canEdit, !useGenshoDate, canEdit), canEdit);
		setActxtEnabled(txtHojokinKishu, acColor, bAnd(canEdit, canEdit, useHojokin, canEdit, canEdit), useHojokin);
		setActxtEnabled(txtHojokinTorikuzushiKishuRuikei, acColor, bAnd(canEdit, shokyaku, useHojokin, canEdit, canEdit), useHojokin);
		setActxtEnabled(txtTokiHojokinTorikuzushi, acColor, bAnd(noEdit, shokyaku, useHojokin, canEdit, canEdit), useHojokin);
		setActxtEnabled(txtHojokinTorikuzushiKimatsuRuikei, acColor, bAnd(noEdit, shokyaku, useHojokin, canEdit, canEdit), useHojokin);
		setActxtEnabled(txtHojokinKimatsu, acColor, bAnd(noEdit, shokyaku, useHojokin, !useGenshoDate, canEdit), useHojokin);
		// Expected repayment at period start is editable only when the unpaid year count is above
		// 0; the current-period repayment also needs no reduction date.
		setActxtEnabled(txtYoteiShokanHojokinKishu, acColor, bAnd(canEdit, shokyaku, useHojokin, canEdit, hasMinyukin), useHojokin); // ・未入金年数>0の場合のみ入力可
		setActxtEnabled(txtTokiShokanHojokin, acColor, bAnd(canEdit, shokyaku, useHojokin, !useGenshoDate, hasMinyukin), useHojokin);
		setActxtEnabled(txtYoteiShokanHojokinKimatsu, acColor, bAnd(noEdit, shokyaku, useHojokin, !useGenshoDate, canEdit), useHojokin);
	}
	/**
	 * Five-way AND used by setChangeModeofAllItems; a slot that does not matter is passed canEdit
	 * so the result depends only on the others.
	 */
	private boolean bAnd(boolean p1, boolean p2, boolean p3, boolean p4, boolean p5) {
		return (p1 && p2 && p3 && p4 && p5);
	}

	/**
	 * Unlike text fields, a combo is also disabled outright outside MODE_NEW and MODE_MODIFY, so
	 * in reference mode it cannot even open. A null colour leaves the foreground unchanged.
	 */
	private void setAccmbEnabled(CAcCombo acCombo,Color acColor,boolean f){
		acCombo.setEnabled(f && (ExecMode == MODE_NEW||ExecMode == MODE_MODIFY));
		acCombo.setAcEditable(f && (ExecMode == MODE_NEW||ExecMode == MODE_MODIFY));
		if (acColor != null) acCombo.setForeground(acColor);
	}
	/**
	 * The field stays enabled as f says, but is editable only in new or modify mode; in reference
	 * mode an enabled field shows its value read-only.
	 */
	private void setActxtEnabled(CAcText acText,Color acColor,boolean f){
		acText.setEnabled(f);
		acText.setAcEditable(f && (ExecMode == MODE_NEW||ExecMode == MODE_MODIFY));
		if (acColor != null) acText.setForeground(acColor);
	}
	/**
	 * Same as the plain overload, plus whether a zero amount is shown (zeroHyoji) instead of being
	 * left blank.
	 */
	private void setActxtEnabled(CAcKingakuText acKinText,Color acColor,boolean f,boolean zeroHyoji){
		acKinText.setEnabled(f);
		acKinText.setAcEditable(f && (ExecMode == MODE_NEW||ExecMode == MODE_MODIFY));
		acKinText.setZeroHyoji(zeroHyoji);
		if (acColor != null) acKinText.setForeground(acColor);
	}

	//閉じるボタン
	protected void processWindowEvent(WindowEvent windowevent) {
		// Closing runs through the same unsaved-change confirmation as F12; if assureModify
		// returns false the window stays open. Other window events go to the base class.
		if(windowevent.getID() == WindowEvent.WINDOW_CLOSING){
			clearSelectedLine();
			if (!assureModify()) return;
			dispose();
		}else{
			super.processWindowEvent(windowevent);
		}
	}

	/**
	 * Stops MyArray receiving and tears it down before the frame is released. setfirststate may
	 * call this when settings are missing, so it must work on a freshly built frame.
	 */
	public void dispose(){
		MyArray.stopReceiving();
		MyArray.terminateMst();	//マスターの配列を解除。
		super.dispose();
	}

	private void setfirststate() {
		// Reads the fixed-asset management master once per show. An exception is only printed,
		// which leaves the three settings null and triggers the error below.
		try {
			CKoteishisanKanriMst mst = CKoteishisanKanriMst.getMst();
			if (mst != null) {
				hasuShoriTypes = mst.GetHasuShori(); //丸め区分と端数処理区分をget
				hojokinKamokuCd = mst.HojokinKamokuCD; //国庫補助金勘定科目CodeをGet
				hojokinHojoCd = mst.HojokinHojoCD; //国庫補助金補助Codeをget
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Setup is incomplete when the rounding types or the subsidy account code are missing or
		// the account code is blank; the sub-account code only has to be non-null, so an empty one
		// passes. The frame is disposed, but the lines below still run.
		if (hasuShoriTypes == null || hojokinKamokuCd == null || hojokinKamokuCd.equals("")
		 || hojokinHojoCd == null) {
			// 登録されていない場合はエラーメッセージを表示する。
			int msgno = 200;
			CMsgBox.show(this,msgno,this.getClass().getName());
			this.dispose();
		}

		// A fresh record before the year combo and blank form are built, so
		// setChangeModeofAllItems reads default flags.
		ConfigMst = new CKoteishisanMst();
		setcmbNendo(); //コンボボックス作成
		dispBlank();
	}

	private void setcmbNendo(){
		boolean f = true;
		// Selects the current year in the combo. If the model reports no entries, the combo is
		// disabled and the model is not installed; HeaderNendo is taken from whatever the combo
		// then shows.
		CAcNendo nendo = CAcNendoInfo.getAcNendoInfo()
                						.getCurrentNendo();//＜現年度情報Get>
		CAcNendoComboModel model = new CAcNendoComboModel(-999, 0); //＜コンボモデルSet＞
		if (model != null && model.getSize() > 0) {
			cmbNendo.setModel(model);
			cmbNendo.setSelectedItem(nendo);
		} else {
			f = false;
		}
		setAcbtnEnabled(cmbNendo, f);
		HeaderNendo = (CAcNendo) cmbNendo.getSelectedItem();
	}

	//「表示」「追加」ボタン確定時の処理
	protected JComponent onEnteredShori(SyreLiaEvent acentryevent){
		// Only the two header buttons get handling here; the base class still processes every
		// entered event afterwards.
		if (acentryevent.Source == this.btnHyoji) {
			btnHyoji_entered(acentryevent);
		} else if (acentryevent.Source == this.btnShinki) {
			btnShinki_entered();
		}
		return super.onEnteredShori(acentryevent);
	}

	//フォーカス取得時に参照リストをセットする
	protected void onFocusGetShori(SyreLiaEvent ev) {
		// Popups are rebuilt on each focus gain so they use the current HeaderNendo's period
		// start. An empty or missing table shows an error on the focused field instead of a popup.
		// btnControl runs at the end so buttons track the focused field.
		super.onFocusGetShori(ev);
		if (ev.Source == txtBumon) {
			if (this.bumonArray != null && this.bumonArray.getSize() > 0) {
				CPopupRefSortList p = new CPopupRefSortList(this, this.bumonArray, HeaderNendo.getKishu());
				txtBumon.setPopupList(p);
			} else {
				setErrMsgLabel(getCurrentCompo(), CMessages.getMessage(9), CMessages.getMessage(12));
			}
		} else if (ev.Source == txtKamoku) {
			if (this.kamokuArray != null && this.kamokuArray.getSize() > 0) {
				CPopupRefSortList p = new CPopupRefSortList(this, this.kamokuArray, HeaderNendo.getKishu());
				txtKamoku.setPopupList(p);
			} else {
				setErrMsgLabel(getCurrentCompo(), CMessages.getMessage(9), CMessages.getMessage(10));
			}
		} else if (ev.Source == txtHojo) {
			if (this.hojoArray != null && this.hojoArray.getSize() > 0) {
				txtHojo.setPopupList(new CPopupRefSortList(this, this.hojoArray, HeaderNendo.getKishu()));
			} else {
				setErrMsgLabel(getCurrentCompo(), CMessages.getMessage(9), CMessages.getMessage(11));
			}
		}
		btnControl();
	}

	// ▲▲▲▲▲▲▲▲ Sub部品制御系 ▲▲▲▲▲▲▲▲

	// ▼▼▼▼▼▼▼▼ Entered系 ▼▼▼▼▼▼▼▼

	/**
	 *「表示」ボタンが押された時の処理
	 */
	private void btnHyoji_entered(SyreLiaEvent ent) {
		// Display needs a selected year, because the record key is built from its KiNo.
		if (cmbNendo.getSelectedItem()==null) {
			//セットされてないとき
			//’エラーメッセージ
			int msgno = 88;
			CMsgBox.show(this,msgno,"",this.getClass().getName());
			return;
		}

		// On a failed read the focus stays on Display so the user can retry; IsHyoji and ExecMode
		// are left as they were.
		if (! readMyArrayfromSvr()) { //Serverに取得しに行く。
			NextCompo = btnHyoji;
			return;
		}

		IsHyoji = true;
		// Past years and records with ExeFlg set open read-only; everything else opens for
		// modification, with focus on the name field.
		ExecMode = (IsPastNendo || ConfigMst.ExeFlg) ? MODE_REFERENCE : MODE_MODIFY;
		dispDetail();
		NextCompo = ((ExecMode == MODE_REFERENCE) ? (JComponent)cmbNendo : (JComponent)txtMeisho);
	}

	private boolean readMyArrayfromSvr(){
		// The read runs inside a CAcWait. CatchEx carries a CAcException out of execute and is
		// read as soon as go() returns, so it is reset first to drop an earlier failure.
		CatchEx = null;
		setWaitCursor();
		CAcWait wait = new CAcWait(this, CMessages.getMessage(57), null) {
			public void execute() {
				// MyArray is emptied before the new fetch, so a failed read leaves nothing loaded
				// and ConfigMst keeps its earlier object.
				releaseLock();  //Unlockをかける。
				try {
					String id = getKeyIdFromHeader();
					ConfigMst = (CKoteishisanMst) MyArray.getMst(id);  //Serverからデータを取ってくる。
				}
				catch (CAcException ex) {
					CatchEx = ex;
				}
			}
		};
		wait.go();

		CAcException ex = CatchEx;
		if (ex != null) {
			setNormalCursor();
			CMsgBox.show(this,ex);
			return false;
		} else {
			setNormalCursor();
		}

		return true;
	}

	//「追加」ボタンが押された時の処理
	private void btnShinki_entered(){
		// Adding first empties MyArray; if that fails the form stays as it is.
		if (!releaseLock()) {
			return;
		}
		IsHyoji = true;
		ExecMode = MODE_NEW;
		// dispDetail paints the current ConfigMst in new mode. The header number is then copied
		// into the body fields, and the key is set from the header before the header text is
		// replaced below.
		dispDetail();
		txtNo1.setText(CSjis.AcTrim(txtHeaderNo1.getText()));
		txtNo2.setText(CSjis.AcTrim(txtHeaderNo2.getText()));
		ConfigMst.setID(getKeyIdFromHeader());
		// The header shows the literal add label while in new mode. The field is written with char
		// type 0 and then put back to type 1, the type it was built with.
		txtHeaderNo1.setCharType(0);
		txtHeaderNo1.setText("追加"); //ヘッダを追加に
		txtHeaderNo1.setCharType(1);
		txtHeaderNo2.setText("");
		NextCompo = txtNo1;
	}

	/**
	 * Header key: used for Display lookups and for the ID given to a new record.
	 */
	private String getKeyIdFromHeader() {
		return getKeyId(HeaderNendo, txtHeaderNo1, txtHeaderNo2);
	}

	/**
	 * Body key: used when the user edits the number of a new record.
	 */
	private String getKeyIdFromBody() {
		return getKeyId(HeaderNendo, txtNo1, txtNo2);
	}

	private static String getKeyId(CAcNendo nendo,JTextField txt1,JTextField txt2) { //キーの作成（取得してきたものを組み合わせて）
		// Keys combine the login's connection branch, the year's KiNo and both trimmed number
		// parts, so the same number in another year or branch is a different record.
		return CKoteishisanMst.createID(CLoginInfo.getLoginInfo().ConnBranchID,nendo.KiNo,CSjis.AcTrim(txt1.getText()),CSjis.AcTrim(txt2.getText()));
	}

	protected void this_keyPressed(KeyEvent keyevent) {
		// Passes zeros as the two extra arguments to the base key handler.
		super.this_keyPressed(keyevent, 0, 0);
	}

	private boolean releaseLock() {
		// Stops receiving before clearing, so nothing arrives into the array while it is being
		// emptied. Returns false only when clearAll fails, after showing the error.
		MyArray.stopReceiving();
		try {
			MyArray.clearAll(); //すでに持っているArray内の情報を破棄する。
		} catch (CAcException ex) {
			CMsgBox.show(this,ex);
			return false;
		}
		return true;
	}

	private void setClearScreen() {
		// Flags are reset before dispBlank so that dispDetail's setChangeModeofAllItems(true) sees
		// IsHyoji false and disables every controlled field. Focus goes back to the year combo to
		// begin the next lookup.
		IsHyoji = false;
		ExecMode = 0;
		dispBlank(); //画面を空データで表示しなおす。。
		setModified(false);
		setChangeModeofAllItems(false);
		cmbNendo.requestFocus();
	}

	protected void btnControl() { //F,CTRRボタンのoff,onの指定
		// Header controls are active only while no record is shown; Add also needs a non-past
		// year.
		txtHeaderNo1.setEnabled(!IsHyoji);
		txtHeaderNo2.setEnabled(!IsHyoji);
		setAcbtnEnabled(cmbNendo, ! IsHyoji);
		setAcbtnEnabled(btnHyoji, !IsHyoji);
		setAcbtnEnabled(btnShinki, !IsHyoji && !IsPastNendo);

		btnF1.setEnabled(isF1enabled());
		btnF4.setEnabled(isF4enabled());
		btnF7.setEnabled(isF7enabled());
		btnF10.setEnabled(isF10enabled());
		btnF12.setEnabled(isF12enabled());

		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		// Delete is offered only for a record opened for modification whose ConfigMst.canDelete()
		// holds.
		IsMeiDeleteEnabled = (ExecMode == MODE_MODIFY
				&& ConfigMst.canDelete());
		meiDelete.setEnabled(IsMeiDeleteEnabled);

		// With Shift held, F2, F3, F4 and F8 stand for copy, cut, paste and delete; otherwise F8
		// is register, and only in new or modify mode. The menu items below copy the state of
		// their buttons, so Register follows btnF8 and Cancel follows btnF7.
		if (IsShiftPressed) {
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			btnF8.setEnabled(meiDelete.isEnabled());
			setBackSideFunctionVisible();
		} else {
			btnF4.setEnabled(isF4enabled());
			btnF8.setEnabled(isF8enabled() && (ExecMode==MODE_MODIFY||ExecMode==MODE_NEW));
		}
		meiToroku.setEnabled(btnF8.isEnabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		meiClose.setEnabled(btnF12.isEnabled());
		meiHelp.setEnabled(btnF1.isEnabled());
	}

	//取消ボタンが押された時の処理
	protected void btnF7_actionPerformed(ActionEvent actionevent){
		// Cancel asks about unsaved edits first; if the user declines, focus returns to the
		// current field and nothing is cleared.
		clearSelectedLine();
		if (!assureModify()) {
			getCurrentCompo().requestFocus();
			return;
		}
		releaseLock();
		setClearScreen();
	}

	//登録ボタンが押された時の処理
	protected void btnF8_actionPerformed(ActionEvent actionevent) {
		// finalCheck has already shown its message and moved focus when it fails.
		if (!finalCheck()) {
			return;
		}

		//’メッセージ処理
		int msgno = 51;
		// Only an explicit OK goes on; any other answer puts focus back and saves nothing.
		int i = CMsgBox.show(this, msgno, "", CMsgBox.OKCANCEL);

		if (i != CMsgBox.RTN_OK) {
			getCurrentCompo().requestFocus();
			return;
		}

		CatchEx = null;
		setWaitCursor();
		getCurrentCompo().requestFocus();
		// Writes on a wait dialog: addMst in new mode, updateMst in modify mode; in any other mode
		// execute does nothing. Exceptions come back through CatchEx.
		CAcWait wait = new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {
				if (ExecMode == MODE_NEW) {
					try {
						MyArray.addMst(ConfigMst); //#ここはConfigをそのまま
					} catch (CAcException ex) {
						CatchEx = ex;
					}
				} else if (ExecMode == MODE_MODIFY) {
					try {
						MyArray.updateMst(ConfigMst);
					} catch (CAcException ex) {
						CatchEx = ex;

					}
				}
			}
		};
		wait.go();

		CAcException ex = CatchEx;
		if (ex != null) {
			setNormalCursor();
			// One message number gets a detail dialog listing the CUserCore entries carried by the
			// exception, which assumes that exception is a CAcExceptionEX. Every other failure
			// shows a plain box.
			if (CMessages.getDefMsgNo(ex.MsgNo) == 20973220) {
				String msg = CMessages.getMessage(20973220);
				CUserCore[] infos = (CUserCore[]) ((CAcExceptionEX) ex).Info;
				new CUnCompleteDlg(this, "固定資産登録エラー内容", msg, infos).showDlg();
			} else {
				CMsgBox.show(this,ex);
			}
			getCurrentCompo().requestFocus();
			return;
		}

		setModified(false);
		getCurrentCompo().requestFocus();
		setNormalCursor();
		// After a successful add the form switches to modify mode and redraws, so the number
		// fields lock and Delete can become available.
		if (ExecMode==MODE_NEW) {
			ExecMode = MODE_MODIFY;
			dispDetail();
		}
	}

	//削除ボタンが押された時の処理
	protected void btnF8_actionPerformed() {
		//’メッセージ処理
		if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
			return;
		}

		// Delete passes no key; it acts on MyArray's current content, which is the record loaded
		// by Display. On failure the form is left as it was.
		setWaitCursor();
		getCurrentCompo().requestFocus();
		try
		{
			MyArray.deleteMst();
		}
		catch (CAcException ex)
		{
			setNormalCursor();
			CMsgBox.show(this,ex);
			return;
		}

		setModified(false);
		getCurrentCompo().requestFocus();
		setNormalCursor();
		// After deleting, MyArray is emptied and the form goes back to the blank header-only
		// state.
		clearSelectedLine();
		this.setModified(false);
		releaseLock();
		this.setClearScreen();
	}

	//終了ボタンが押された時の処理
	protected void btnF12_actionPerformed(ActionEvent actionevent) {
		// Closes only after unsaved changes are confirmed; otherwise focus returns to the current
		// field.
		clearSelectedLine();
		if(this.assureModify()) {
			dispose();
		} else {
			getCurrentCompo().requestFocus();
		}
	}

	// ▼▼▼▼▼▼▼▼ Menu系 ▼▼▼▼▼▼▼▼
	private void meiToroku_actionPerformed(ActionEvent actionevent) {
		//登録ボタンと動きが同じ。
		btnF8_actionPerformed(null);
	}

	/**
	 * Delete uses the no-argument overload, while Register (meiToroku) calls the ActionEvent
	 * overload with null; the two must stay distinct.
	 */
	private void meiDelete_actionPerformed(ActionEvent actionevent) {
		btnF8_actionPerformed();
	}

	private void meiClose_actionPerformed(ActionEvent actionevent) {
		btnF12_actionPerformed(null);
	}

	private void meiCopy_actionPerformed(ActionEvent e) {
		//複写ボタンと動きが同じ
		lineCopy(true);
	}

	private void meiTrim_actionPerformed(ActionEvent e) {
		//切取ボタンと動きが同じ
		lineCut(true);
	}

	private void meiPaste_actionPerformed(ActionEvent e) {
		//貼付ボタンと動きが同じ
		linePaste(true);
	}

	private void meiTorikeshi_actionPerformed(ActionEvent actionevent) {
		//取消ボタンと動きが同じ
		btnF7_actionPerformed(null);
	}

	private void meiHelp_actionPerformed(ActionEvent actionevent) {
		//ヘルプボタンと動きが同じ
		btnF1_actionPerformed(null);
	}

	protected long getMyHelpTopic() {
		return 10010334L;
	}

	// ▲▲▲▲▲▲▲▲ Menu系 ▲▲▲▲▲▲▲▲

	// ▼▼▼▼▼▼▼▼ Disp系 ▼▼▼▼▼▼▼▼

	private String getSelectedGenshoJiyu()
	{
		// Combo index to stored code: 0, 1 and 2 map to jokyaku, baikyaku and sonota. Any other
		// index, including -1 for no selection, gives "0".
		int jiyu = 0;
		switch (this.cmbGenshoJiyu.getSelectedIndex()) {
		case 0: jiyu = CAcDataConstant.GENSHOJIYU_JOKYAKU; break;
		case 1: jiyu = CAcDataConstant.GENSHOJIYU_BAIKYAKU; break;
		case 2: jiyu = CAcDataConstant.GENSHOJIYU_SONOTA; break;
		}
		return String.valueOf(jiyu);
	}

	private int getGenshoJiyuIndex(String jiyus)
	{
		// Reverse of getSelectedGenshoJiyu; an unknown code gives -1, which leaves the combo
		// unselected.
		int i = -1;
		switch (CAcDataConstant.getGenshoJiyu(jiyus)) {
		case CAcDataConstant.GENSHOJIYU_JOKYAKU: i = 0; break;
		case CAcDataConstant.GENSHOJIYU_BAIKYAKU: i = 1; break;
		case CAcDataConstant.GENSHOJIYU_SONOTA: i = 2; break;
		}
		return i;
	}

	private String getSelectedShokyakuKahi()
	{
		// Only index 1 gives the KA code; index 0 and no selection both give "0".
		int kahi = 0;
		switch (this.cmbShokyakuKahi.getSelectedIndex()) {
		case 1: kahi = CAcDataConstant.SHOKYAKUKAHI_KA; break;
		}
		return String.valueOf(kahi);
	}

	private int getShokyakuKahiIndex(String kahis)
	{
		// A code that is neither FUKA nor KA gives -1, so the combo shows no choice.
		int i = -1;
		switch (CAcDataConstant.getShokyakuKahi(kahis)) {
		case CAcDataConstant.SHOKYAKUKAHI_FUKA: i = 0; break;
		case CAcDataConstant.SHOKYAKUKAHI_KA: i = 1; break;
		}
		return i;
	}

	private String getSelectedShokyakuHouhou()
	{
		// Index 1 means straight-line and any other index, including -1, means declining-balance.
		// The old or current variant is picked by the start-date cutoff test, so one combo
		// position stands for two codes.
		int index = this.cmbShokyakuHouhou.getSelectedIndex();
		int houhou;
		if (ConfigMst.isJigyoDateBefore20070401()) { // 事業供用開始日が2007/04/01より前なら旧償却方法
			houhou = (index == 1) ? CAcDataConstant.SHOKYAKUHOUHOU_KYUTEIGAKU : CAcDataConstant.SHOKYAKUHOUHOU_KYUTEIRITSU;
		} else {
			houhou = (index == 1) ? CAcDataConstant.SHOKYAKUHOUHOU_TEIGAKU : CAcDataConstant.SHOKYAKUHOUHOU_TEIRITSU;
		}
		return String.valueOf(houhou);
	}

	private int getShokyakuHouhouIndex(String houhous)
	{
		// Old and current codes of the same method share an index. When the combo holds fewer
		// items (the empty model of a non-depreciable asset has none), the index becomes -1, for
		// example 0 < 0 fails and gives -1.
		int i = -1;
		switch (CAcDataConstant.getShokyakuHouhou(houhous)) {
		case CAcDataConstant.SHOKYAKUHOUHOU_TEIRITSU:
		case CAcDataConstant.SHOKYAKUHOUHOU_KYUTEIRITSU: i = 0; break;
		case CAcDataConstant.SHOKYAKUHOUHOU_TEIGAKU:
		case CAcDataConstant.SHOKYAKUHOUHOU_KYUTEIGAKU: i = 1; break;
		}
		return (i < cmbShokyakuHouhou.getItemCount()) ? i : -1; // コンボの項目数を超える場合は未選択とする。
	}

	//Mstの内容を画面に送る。

	private void dispDetail() {
		// IsDispDetail is cleared in finally, so an exception while painting cannot leave the
		// change handlers muted.
		IsDispDetail = true;
		try {
			// Field enablement is refreshed first, then the group-wide mode is overridden for
			// reference mode and again for past years, which always end up locked.
			setChangeModeofAllItems(true);
			if (ExecMode == MODE_REFERENCE) {
				pnlFG.changeMode(false,CAcConstant.COLOR_RMODECHAR);
			} else {
				pnlFG.changeMode(true,CAcConstant.COLOR_MMODECHAR);
			}
			if (IsPastNendo) {
				pnlFG.changeMode(false, null);
			}
			// The label gets a trailing * only when the revised acquisition price is
			// auto-calculated. It is set only if it differs, and refreshMstCheck uses this label's
			// text as its error caption.
			String lbl = "改定取得価格" + (ConfigMst.isAutoCalcKaiteiShutokuKakaku() ? "*" : "");
			if (! lblKaiteiShutokuKakaku.getText().equals(lbl)) {
				lblKaiteiShutokuKakaku.setText(lbl);
			}
			txtNo1.setText(ConfigMst.getNo1());
			txtNo2.setText(ConfigMst.getNo2());
			txtMeisho.setText(ConfigMst.HyojiMeisho);
			txtSuryo.setDouble(ConfigMst.Suryo);
			setBumon(ConfigMst.BumonCd);
			setKamoku(ConfigMst.KamokuCd);
			setHojo(ConfigMst.HojoCd);
			txtShutokuDate.setText(convertFromCDateRec(ConfigMst.ShutokuDate));
			txtShutokuKakaku.setLong(ConfigMst.ShutokuKakaku);
			txtHojokin.setLong(ConfigMst.Hojokin);
			txtShokanHojokin.setLong(ConfigMst.ShokanHojokin);
			txtMinyukinNensu.setLong(ConfigMst.MinyukinNensu);
			txtNyukinYoteiNensu.setLong(ConfigMst.NyukinYoteiNensu);
			txtJigyoDateFrom.setText(convertFromCDateRec(ConfigMst.JigyoDateFrom));
			txtJigyoDateTo.setText(convertFromCDateRec(ConfigMst.JigyoDateTo));
			txtZanzonKakaku.setLong(ConfigMst.ZanzonKakaku);
			txtZanzonWariai.setDouble(ConfigMst.ZanzonWariai);
			txtZanzonGendoGaku.setLong(ConfigMst.ZanzonGendoGaku);
			txtZanzonGendoWariai.setDouble(ConfigMst.ZanzonGendoWariai);
			txtBiboKakaku.setLong(ConfigMst.BiboKakaku);
			txtGenshoDate.setText(convertFromCDateRec(ConfigMst.GenshoDate));
			cmbGenshoJiyu.setSelectedIndex(getGenshoJiyuIndex(ConfigMst.GenshoJiyu));
			cmbShokyakuKahi.setSelectedIndex(getShokyakuKahiIndex(ConfigMst.SkFlg));
			// The method combo's model is rebuilt for the current flags (null skips the unchanged
			// shortcut) before an index is chosen, so the index lands in the right label array.
			refreshShokyakuHouhou(null);
			cmbShokyakuHouhou.setSelectedIndex(getShokyakuHouhouIndex(ConfigMst.SkHou));
			txtTaiyoNensu.setLong(ConfigMst.TaiyoNensu);
			txtShokyakuRitsu.setDouble(ConfigMst.SkRitsu);
			txtHoshoGaku.setLong(ConfigMst.HoshoGaku);
			txtHoshoRitsu.setDouble(ConfigMst.HoshoRitsu);
			txtKaiteiShokyakuRitsu.setDouble(ConfigMst.KaiteiSkRitsu);
			txtKaiteiShutokuKakaku.setLong(ConfigMst.getKaiteiShutokuKakaku());
			txtShokyakuKiso.setLong(ConfigMst.SkKiso);
			txtSanshutsuShokyaku.setLong(ConfigMst.SanshutsuSk);
			txtZogenShokyaku.setLong(ConfigMst.ZogenSk);
			txtTokiShokyakuGendo.setLong(ConfigMst.TokiSkGendo);
			txtTokiShokyakuChoka.setLong(ConfigMst.TokiSkChoka);
			txtShokyakuChokaRuikei.setLong(ConfigMst.SkChokaRuikei);
			txtShokyakuTsukiBunshi.setLong(ConfigMst.SkTsukiBunshi);
			txtShokyakuTsukiBunbo.setLong(ConfigMst.SkTsukiBunbo);
			txtKishuChobo.setLong(ConfigMst.KishuChobo);
			txtKishuGenkaShokyakuRuikei.setLong(ConfigMst.KishuGenkaSkRuikei);
			txtTokiGenkaShokyaku.setLong(ConfigMst.TokiGenkaSk);
			txtKimatsuGenkaShokyakuRuikei.setLong(ConfigMst.KimatsuGenkaSkRuikei);
			txtKimatsuChobo.setLong(ConfigMst.KimatsuChobo);
			txtHojokinKishu.setLong(ConfigMst.HojokinKishu);
			txtHojokinTorikuzushiKishuRuikei.setLong(ConfigMst.HojokinTkKishuRuikei);
			txtTokiHojokinTorikuzushi.setLong(ConfigMst.TokiHojokinTk);
			txtHojokinTorikuzushiKimatsuRuikei.setLong(ConfigMst.HojokinTkKimatsuRuikei);
			txtHojokinKimatsu.setLong(ConfigMst.HojokinKimatsu);
			txtYoteiShokanHojokinKishu.setLong(ConfigMst.YoteiShokanHojokinKishu);
			txtTokiShokanHojokin.setLong(ConfigMst.TokiShokanHojokin);
			txtYoteiShokanHojokinKimatsu.setLong(ConfigMst.YoteiShokanHojokinKimatsu);
			txtTekiyo.setText(ConfigMst.Tekiyo);
		} finally {
			IsDispDetail = false;
		}
	}

	private String convertFromCDateRec(CDateRec dt) {
		return dt == null ? "" : dt.format();
	}

	//入力項目の初期化
	private void dispBlank() { //<ブランク情報Set>
		// Focus is lifted before repainting and handed back afterwards, so the focused field gets
		// no confirm event for the cleared value.
		JComponent currentCompo = pnlFG.fakeFocusLost(); //フォーカスを一旦はずす
		txtHeaderNo1.setText("");
		txtHeaderNo2.setText("");

		// Blank defaults: memo value 1, depreciation flag "0" (not depreciable) and ExeFlg false,
		// so a new asset starts not depreciable and not read-only.
		ConfigMst = new CKoteishisanMst();
		ConfigMst.BiboKakaku = 1;
		ConfigMst.SkFlg = String.valueOf(0);
		ConfigMst.ExeFlg = false;

		this.dispDetail();
		pnlFG.changeMode(false, null); // 画面を編集不可にする。
		pnlFG.fakeFocusGain(currentCompo); //フォーカスをもとにもどす
	}

	// ▲▲▲▲▲▲▲▲ Disp系 ▲▲▲▲▲▲▲▲

	// ▼▼▼▼▼▼▼▼ Check系 ▼▼▼▼▼▼▼▼

	/** 項目の値が確定した場合の項目毎の処理 */
	protected void onConfirmShori(SyreLiaEvent ev){
		// The base class runs first; while dispDetail is painting no check runs.
		super.onConfirmShori(ev);
		if (IsDispDetail) {
			return;
		}
		// Snapshot taken before the check changes ConfigMst, so refreshAll and
		// refreshShokyakuHouhou can see what this edit changed.
		CKoteishisanMst beforeMst = (CKoteishisanMst) ConfigMst.clone();
		CCheckResult result = new CCheckResult();
		if (ev.Source == txtHeaderNo1) {
			checktxtHeaderNo1(ev, result);
		} else if (ev.Source == txtHeaderNo2) {
			checktxtHeaderNo2(ev, result);
		} else if (ev.Source == txtNo1) {
			checktxtNo1(ev, result);
		} else if (ev.Source == txtNo2) {
			checktxtNo2(ev, result);
		} else if (ev.Source == txtMeisho) {
			checktxtMeisho(ev, result);
		} else if (ev.Source == txtSuryo) {
			checktxtSuryo(ev, result);
		} else if (ev.Source == txtBumon) {
			checktxtBumon(ev, result);
		} else if (ev.Source == txtKamoku) {
			checktxtKamoku(ev, result);
		} else if (ev.Source == txtHojo) {
			checktxtHojo(ev, result);
		} else if (ev.Source == txtShutokuDate) {
			checktxtShutokuDate(ev, result);
		} else if (ev.Source == txtShutokuKakaku) {
			checktxtShutokuKakaku(ev, result);
		} else if (ev.Source == txtHojokin) {
			checktxtHojokin(ev, result);
		} else if (ev.Source == txtShokanHojokin) {
			checktxtShokanHojokin(ev, result);
		} else if (ev.Source == txtMinyukinNensu) {
			checktxtMinyukinNensu(ev, result);
		} else if (ev.Source == txtNyukinYoteiNensu) {
			checktxtNyukinYoteiNensu(ev, result);
		} else if (ev.Source == txtJigyoDateFrom) {
			checktxtJigyoDateFrom(ev, result);
		} else if (ev.Source == txtJigyoDateTo) {
			checktxtJigyoDateTo(ev, result);
		} else if (ev.Source == txtZanzonKakaku) {
			checktxtZanzonKakaku(ev, result);
		} else if (ev.Source == txtZanzonWariai) {
			checktxtZanzonWariai(ev, result);
		} else if (ev.Source == txtZanzonGendoGaku) {
			checktxtZanzonGendoGaku(ev, result);
		} else if (ev.Source == txtZanzonGendoWariai) {
			checktxtZanzonGendoWariai(ev, result);
		} else if (ev.Source == txtBiboKakaku) {
			checktxtBiboKakaku(ev, result);
		} else if (ev.Source == txtGenshoDate) {
			checktxtGenshoDate(ev, result);
		} else if (ev.Source == txtTaiyoNensu) {
			checktxtTaiyoNensu(ev, result);
		} else if (ev.Source == txtShokyakuRitsu) {
			checktxtShokyakuRitsu(ev, result);
		} else if (ev.Source == txtHoshoGaku) {
			checktxtHoshoGaku(ev, result);
		} else if (ev.Source == txtHoshoRitsu) {
			checktxtHoshoRitsu(ev, result);
		} else if (ev.Source == txtKaiteiShokyakuRitsu) {
			checktxtKaiteiShokyakuRitsu(ev, result);
		} else if (ev.Source == txtKaiteiShutokuKakaku) {
			checktxtKaiteiShutokuKakaku(ev, result);
		} else if (ev.Source == txtShokyakuKiso) {
			checktxtShokyakuKiso(ev, result);
		} else if (ev.Source == txtSanshutsuShokyaku) {
			checktxtSanshutsuShokyaku(ev, result);
		} else if (ev.Source == txtZogenShokyaku) {
			checktxtZogenShokyaku(ev, result);
		} else if (ev.Source == txtShokyakuChokaRuikei) {
			checktxtShokyakuChokaRuikei(ev, result);
		} else if (ev.Source == txtKishuChobo) {
			checktxtKishuChobo(ev, result);
		} else if (ev.Source == txtKishuGenkaShokyakuRuikei) {
			checktxtKishuGenkaShokyakuRuikei(ev, result);
		} else if (ev.Source == txtTokiGenkaShokyaku) {
			checktxtTokiGenkaShokyaku(ev, result);
		} else if (ev.Source == txtKimatsuChobo) {
			checktxtKimatsuChobo(ev, result);
		} else if (ev.Source == txtHojokinKishu) {
			checktxtHojokinKishu(ev, result);
		} else if (ev.Source == txtHojokinTorikuzushiKishuRuikei) {
			checktxtHojokinTorikuzushiKishuRuikei(ev, result);
		} else if (ev.Source == txtHojokinKimatsu) {
			checktxtHojokinKimatsu(ev, result);
		} else if (ev.Source == txtYoteiShokanHojokinKishu) {
			checktxtYoteiShokanHojokinKishu(ev, result);
		} else if (ev.Source == txtTokiShokanHojokin) {
			checktxtTokiShokanHojokin(ev, result);
		} else if (ev.Source == txtYoteiShokanHojokinKimatsu) {
			checktxtYoteiShokanHojokinKimatsu(ev, result);
		} else if (ev.Source == txtTekiyo) {
			checktxtTekiyo(ev, result);
		}
		// refreshMst runs even when the check failed, so the stored input is still recalculated
		// and shown. The error is reported only as a label, with AddMsg appended when it is not
		// blank.
		refreshMst(ev, result, beforeMst);
		if (! result.OK) {
			if (CSjis.AcTrim(result.AddMsg).equals("")) {
				setErrMsgLabel(result.NextCompo,CMessages.getMessage(result.MsgNo));
			} else {
				setErrMsgLabel(result.NextCompo,CMessages.getMessage(result.MsgNo),result.AddMsg);
			}
		}
	}

	/** 項目の値が変化した場合の項目毎の処理 */
	public void onChangedShori(SyreLiaEvent ev){
		if (IsDispDetail) {
			return;
		}
		CKoteishisanMst beforeMst = (CKoteishisanMst) ConfigMst.clone();
		CCheckResult result = new CCheckResult();
		// Changing the year asks about unsaved edits; if the user declines, the combo is put back
		// to the previous HeaderNendo. Otherwise the year and past-year flag are updated and a
		// displayed record is dropped, because its key belongs to the old year.
		if (ev.Source == this.cmbNendo) {
			if (!assureModify()) {
				cmbNendo.acSetSelectedItem(HeaderNendo);
				return;
			}
			HeaderNendo = (CAcNendo) cmbNendo.getSelectedItem();
			CAcNendo currentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo(); //現年度情報Get
			IsPastNendo = (HeaderNendo.KiNo < currentNendo.KiNo);
			btnControl();
			if (IsHyoji) {
				releaseLock();
				setClearScreen(); //データクリア
			}
			return;
		} else if (ev.Source == txtHeaderNo1) {
			return;
		} else if (ev.Source == txtHeaderNo2) {
			return;
		} else if (ev.Source == cmbGenshoJiyu) {
			checkcmbGenshoJiyu(ev, result);
		} else if (ev.Source == cmbShokyakuKahi) {
			checkcmbShokyakuKahi(ev, result);
		} else if (ev.Source == cmbShokyakuHouhou) {
			checkcmbShokyakuHouhou(ev, result);
		} else {
			super.onChangedShori(ev);
			btnControl();
			return;
		}
		// For the three combos: base handling, button refresh, then recalculation from the value
		// the check stored.
		super.onChangedShori(ev);
		btnControl();
		refreshMst(ev, result, beforeMst);
		if (! result.OK) {
			if (CSjis.AcTrim(result.AddMsg).equals("")) {
				setErrMsgLabel(result.NextCompo,CMessages.getMessage(result.MsgNo));
			} else {
				setErrMsgLabel(result.NextCompo,CMessages.getMessage(result.MsgNo),result.AddMsg);
			}
		}
	}

	/** 「登録」ボタン押下時の最終チェック */
	private boolean finalCheck() {
		// Runs every body check with a null event, so nothing is read from the widgets; each check
		// validates what ConfigMst already holds. The first failure stops the chain, so this order
		// decides which error the user sees. Header fields and purely computed amounts are not
		// checked here.
		CKoteishisanMst beforeMst = (CKoteishisanMst) ConfigMst.clone();
		CCheckResult result = new CCheckResult();
		do {
			if (!checktxtNo1(null, result)) {
				break;
			}
			if (!checktxtNo2(null, result)) {
				break;
			}
			if (!checktxtMeisho(null, result)) {
				break;
			}
			if (!checktxtSuryo(null, result)) {
				break;
			}
			if (!checktxtBumon(null, result)) {
				break;
			}
			if (!checktxtKamoku(null, result)) {
				break;
			}
			if (!checktxtHojo(null, result)) {
				break;
			}
			if (!checktxtShutokuDate(null, result)) {
				break;
			}
			if (!checktxtShutokuKakaku(null, result)) {
				break;
			}
			if (!checktxtHojokin(null, result)) {
				break;
			}
			if (!checktxtShokanHojokin(null, result)) {
				break;
			}
			if (!checktxtMinyukinNensu(null, result)) {
				break;
			}
			if (!checktxtNyukinYoteiNensu(null, result)) {
				break;
			}
			if (!checktxtJigyoDateFrom(null, result)) {
				break;
			}
			if (!checktxtJigyoDateTo(null, result)) {
				break;
			}
			if (!checktxtZanzonKakaku(null, result)) {
				break;
			}
			if (!checktxtZanzonWariai(null, result)) {
				break;
			}
			if (!checktxtZanzonGendoGaku(null, result)) {
				break;
			}
			if (!checktxtZanzonGendoWariai(null, result)) {
				break;
			}
			if (!checktxtBiboKakaku(null, result)) {
				break;
			}
			if (!checktxtGenshoDate(null, result)) {
				break;
			}
			if (!checkcmbGenshoJiyu(null, result)) {
				break;
			}
			if (!checkcmbShokyakuKahi(null, result)) {
				break;
			}
			if (!checkcmbShokyakuHouhou(null, result)) {
				break;
			}
			if (!checktxtTaiyoNensu(null, result)) {
				break;
			}
			if (!checktxtShokyakuRitsu(null, result)) {
				break;
			}
			if (!checktxtHoshoGaku(null, result)) {
				break;
			}
			if (!checktxtHoshoRitsu(null, result)) {
				break;
			}
			if (!checktxtKaiteiShokyakuRitsu(null, result)) {
				break;
			}
			if (!checktxtKaiteiShutokuKakaku(null, result)) {
				break;
			}
			if (!checktxtShokyakuKiso(null, result)) {
				break;
			}
			if (!checktxtSanshutsuShokyaku(null, result)) {
				break;
			}
			if (!checktxtZogenShokyaku(null, result)) {
				break;
			}
			if (!checktxtShokyakuChokaRuikei(null, result)) {
				break;
			}
			if (!checktxtKishuChobo(null, result)) {
				break;
			}
			if (!checktxtKishuGenkaShokyakuRuikei(null, result)) {
				break;
			}
			if (!checktxtTokiGenkaShokyaku(null, result)) {
				break;
			}
			if (!checktxtKimatsuChobo(null, result)) {
				break;
			}
			if (!checktxtHojokinKishu(null, result)) {
				break;
			}
			if (!checktxtHojokinTorikuzushiKishuRuikei(null, result)) {
				break;
			}
			if (!checktxtHojokinKimatsu(null, result)) {
				break;
			}
			if (!checktxtYoteiShokanHojokinKishu(null, result)) {
				break;
			}
			if (!checktxtTokiShokanHojokin(null, result)) {
				break;
			}
			if (!checktxtYoteiShokanHojokinKimatsu(null, result)) {
				break;
			}
			if (!checktxtTekiyo(null, result)) {
				break;
			}
		} while(false);
		// Only after every field passes are the derived values recalculated and the
		// acquisition-price total check run; either can still fail.
		if (result.OK) {
			refreshMst(null, result, beforeMst);
			checkShutokuKakaku(result);
		}
		if (! result.OK) {
			// Focus moves to the failing field before the message box. If the field focused after
			// the box is disabled, focus goes back to the field that had it before.
			JComponent currentCompo = getCurrentCompo(); //現在のCompoをget
			if (result.NextCompo != null) {
				result.NextCompo.requestFocus();
			}
			if (CSjis.AcTrim(result.AddMsg).equals("")) {
				CMsgBox.show(this,result.MsgNo,this.getClass().getName());
			} else {
				CMsgBox.show(this,result.MsgNo,result.AddMsg,this.getClass().getName());
			}
			JComponent compo = getCurrentCompo(); //現在のCompoをget
			if (compo != null && ! compo.isEnabled()) {
				compo = currentCompo;
			}
			if (compo != null) {
				compo.requestFocus();
			}
		}
		return result.OK;
	}

	private boolean checktxtHeaderNo1(SyreLiaEvent ev, CCheckResult result) {
		// On a real confirm the text is normalized and ConfigMst's ID follows the header; in
		// finalCheck only the required check runs.
		if (ev != null) {
			checkText(txtHeaderNo1);
			ConfigMst.setID(getKeyIdFromHeader());
		}
		do {
			if (!checkHissu(txtHeaderNo1, txtHeaderNo1.getText(), result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtHeaderNo2(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			// Non-numeric text becomes 0 through checkLong, and the number is written back with
			// width 2 through CCmConstant.format before the ID is rebuilt.
			int i = checkInt(txtHeaderNo2);
			txtHeaderNo2.setText(CCmConstant.format(2, i));
			ConfigMst.setID(getKeyIdFromHeader());
		}
		do {
			if (!checkHissu(txtHeaderNo2, txtHeaderNo2.getText(), result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtNo1(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			checkText(txtNo1);
			// The ID is rebuilt from the body fields; the required check then reads the number
			// back from ConfigMst, not from the text field.
			ConfigMst.setID(getKeyIdFromBody());
		}
		do {
			if (!checkHissu(txtNo1, ConfigMst.getNo1(), result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtNo2(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			int i = checkInt(txtNo2);
			txtNo2.setText(CCmConstant.format(2, i));
			ConfigMst.setID(getKeyIdFromBody());
		}
		do {
			if (!checkHissu(txtNo2, ConfigMst.getNo2(), result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtMeisho(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			// Both the display name and the formal name take the same text.
			ConfigMst.HyojiMeisho = ConfigMst.SeishikiMeisho = checkText(txtMeisho);
		}
		do {
			if (!checkHissu(txtMeisho, ConfigMst.HyojiMeisho, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtSuryo(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.Suryo = checkDouble(txtSuryo);
		}
		do {
			if (!checkHissu(txtSuryo, ConfigMst.Suryo, result)) {
				break;
			}
			if (!checkNotMinus(txtSuryo, ConfigMst.Suryo, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtBumon(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			// No selected record stores an empty code, which the required check rejects with the
			// department hint.
			CBumonRec rec = (CBumonRec) txtBumon.getRefRec();
			ConfigMst.BumonCd = (rec == null) ? "" : rec.ID;
		}
		do {
			if (!checkHissu(txtBumon, ConfigMst.BumonCd, result)) {
				result.AddMsg = CMessages.getMessage(12);
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtKamoku(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			// Changing the account calls setHojo again with the current sub-account, which clears
			// it when the new account has no sub-accounts or does not list it.
			CKamokuRec rec = (CKamokuRec) txtKamoku.getRefRec();
			ConfigMst.KamokuCd = (rec == null) ? "" : rec.ID;
			CHojokamokuRec hrec = (CHojokamokuRec) txtHojo.getRefRec();
			setHojo((hrec == null) ? "" : hrec.ID);
		}
		do {
			if (!checkHissu(txtKamoku, ConfigMst.KamokuCd, result)) {
				result.AddMsg = CMessages.getMessage(10);
				break;
			}
			// Rejected only when both codes match the subsidy pair; for example the subsidy
			// account with a different sub-account passes.
			if (ConfigMst.KamokuCd.equals(hojokinKamokuCd)
			 && ConfigMst.HojoCd.equals(hojokinHojoCd)) {
				result.setError(txtKamoku, 181, "(国庫補助金の科目は選択不可)");
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtHojo(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			CHojokamokuRec rec = (CHojokamokuRec) txtHojo.getRefRec();
			ConfigMst.HojoCd = (rec == null) ? "" : rec.ID;
		}
		do {
			// Sub-account rules apply only when the chosen account has sub-accounts; otherwise the
			// check passes whatever HojoCd holds.
			CKamokuRec krec = (CKamokuRec) txtKamoku.getRefRec();
			if (krec != null && krec.HasHojo) {
				if (!checkHissu(txtHojo, ConfigMst.HojoCd, result)) {
					result.AddMsg = CMessages.getMessage(11);
					break;
				}
				if (ConfigMst.KamokuCd.equals(hojokinKamokuCd)
				 && ConfigMst.HojoCd.equals(hojokinHojoCd)) {
					result.setError(txtHojo, 181, "(国庫補助金の科目は選択不可)");
					break;
				}
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtShutokuDate(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.ShutokuDate = checkCDateRec(txtShutokuDate);
		}
		do {
			if (!checkHissu(txtShutokuDate, ConfigMst.ShutokuDate, result)) {
				break;
			}
			// checkNendo compares the date directly, so it relies on the required check above
			// having rejected a null date.
			if (!checkNendo(txtShutokuDate, ConfigMst.ShutokuDate, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtShutokuKakaku(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.ShutokuKakaku = checkLong(txtShutokuKakaku);
		}
		do {
			if (!checkHissu(txtShutokuKakaku, ConfigMst.ShutokuKakaku, result)) {
				break;
			}
			if (!checkNotMinus(txtShutokuKakaku, ConfigMst.ShutokuKakaku, result)) {
				break;
			}
			// Acquisition price must be at least the residual value and at least the residual
			// limit. For example 1,000,000 against a residual of 100,000 passes.
			if (ConfigMst.ShutokuKakaku < ConfigMst.ZanzonKakaku) {
				result.setError(txtShutokuKakaku, 181, "(残存価格 < 取得価格)");
				break;
			}
			if (ConfigMst.ShutokuKakaku < ConfigMst.ZanzonGendoGaku) {
				result.setError(txtShutokuKakaku, 181, "(残存可能限度額 < 取得価格)");
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtHojokin(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.Hojokin = checkLong(txtHojokin);
		}
		do {
			// The subsidy is optional (no required check) but may not be negative and may not be
			// below the repayable subsidy.
			if (!checkNotMinus(txtHojokin, ConfigMst.Hojokin, result)) {
				break;
			}
			if (ConfigMst.Hojokin < ConfigMst.ShokanHojokin) {
				result.setError(txtHojokin, 181, "(償還補助金 <= 国庫補助金)");
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtShokanHojokin(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.ShokanHojokin = checkLong(txtShokanHojokin);
		}
		do {
			if (!checkNotMinus(txtShokanHojokin, ConfigMst.ShokanHojokin, result)) {
				break;
			}
			if (ConfigMst.Hojokin < ConfigMst.ShokanHojokin) {
				result.setError(txtShokanHojokin, 181, "(償還補助金 <= 国庫補助金)");
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtMinyukinNensu(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.MinyukinNensu = checkInt(txtMinyukinNensu);
		}
		do {
			if (!checkHissu(txtMinyukinNensu, ConfigMst.MinyukinNensu, result)) {
				break;
			}
			if (!checkNotMinus(txtMinyukinNensu, ConfigMst.MinyukinNensu, result)) {
				break;
			}
			// While the user is typing and the scheduled years are still 0, the comparison is
			// skipped. finalCheck passes a null event, so there it always runs: 3 unpaid years
			// with 0 scheduled passes on entry but fails at register.
			if (ev != null && ConfigMst.NyukinYoteiNensu == 0) {
				break; // 入金予定年数が未入力(ゼロ)の間は、入力時に入金予定年数との大小をチェックしない。
			}
			if (ConfigMst.NyukinYoteiNensu < ConfigMst.MinyukinNensu) {
				result.setError(txtMinyukinNensu, 181, "(未入金年数 <= 入金予定年数)");
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtNyukinYoteiNensu(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.NyukinYoteiNensu = checkInt(txtNyukinYoteiNensu);
		}
		do {
			if (!checkHissu(txtNyukinYoteiNensu, ConfigMst.NyukinYoteiNensu, result)) {
				break;
			}
			if (!checkNotMinus(txtNyukinYoteiNensu, ConfigMst.NyukinYoteiNensu, result)) {
				break;
			}
			if (ConfigMst.NyukinYoteiNensu < ConfigMst.MinyukinNensu) {
				result.setError(txtNyukinYoteiNensu, 181, "(未入金年数 <= 入金予定年数)");
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtJigyoDateFrom(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.JigyoDateFrom = checkCDateRec(txtJigyoDateFrom);
		}
		do {
			if (!checkHissu(txtJigyoDateFrom, ConfigMst.JigyoDateFrom, result)) {
				break;
			}
			if (!checkNendo(txtJigyoDateFrom, ConfigMst.JigyoDateFrom, result)) {
				break;
			}
			// Start date must be on or before both the end date and the reduction date, when those
			// are set.
			if (ConfigMst.JigyoDateTo != null && ConfigMst.JigyoDateTo.compareTo(ConfigMst.JigyoDateFrom) < 0) {
				result.setError(txtJigyoDateFrom, 181, "(事業供用開始日 <= 終了日)");
				break;
			}
			if (ConfigMst.GenshoDate != null && ConfigMst.GenshoDate.compareTo(ConfigMst.JigyoDateFrom) < 0) {
				result.setError(txtJigyoDateFrom, 181, "(事業供用開始日 <= 減少年月日)");
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtJigyoDateTo(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.JigyoDateTo = checkCDateRec(txtJigyoDateTo);
		}
		do {
			// The end date is optional, but an invalid one is reported, and it may not come before
			// the start date.
			if (ConfigMst.JigyoDateTo != null && ConfigMst.JigyoDateTo.checkDate() != 0) {
				result.setError(txtJigyoDateTo, 3);
				break;
			}
			if (ConfigMst.JigyoDateTo != null && ConfigMst.JigyoDateFrom != null
			 && ConfigMst.JigyoDateFrom.compareTo(ConfigMst.JigyoDateTo) > 0) {
				result.setError(txtJigyoDateTo, 181, "(事業供用開始日 <= 終了日)");
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtZanzonKakaku(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.ZanzonKakaku = checkLong(txtZanzonKakaku);
		}
		do {
			// Residual fields are validated only under the old rules; otherwise the typed value is
			// stored but not checked.
			if (!ConfigMst.isJigyoDateBefore20070401()) {
				break;
			}
			if (!checkHissu(txtZanzonKakaku, ConfigMst.ZanzonKakaku, result)) {
				break;
			}
			if (!checkNotMinus(txtZanzonKakaku, ConfigMst.ZanzonKakaku, result)) {
				break;
			}
			if (ConfigMst.ShutokuKakaku < ConfigMst.ZanzonKakaku) {
				result.setError(txtZanzonKakaku, 181, "(残存価格 <= 取得価格)");
				break;
			}
			if (ConfigMst.ZanzonKakaku < ConfigMst.ZanzonGendoGaku) {
				result.setError(txtZanzonKakaku, 181, "(残存可能限度額 <= 残存価格)");
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtZanzonWariai(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.ZanzonWariai = checkDouble(txtZanzonWariai);
		}
		do {
			if (!ConfigMst.isJigyoDateBefore20070401()) {
				break;
			}
			if (!checkHissu(txtZanzonWariai, ConfigMst.ZanzonWariai, result)) {
				break;
			}
			// Ratios are checked to lie within 0..100 inclusive, and the residual ratio must be at
			// least the limit ratio.
			if (!check100Percent(txtZanzonWariai, ConfigMst.ZanzonWariai, result)) {
				break;
			}
			if (ConfigMst.ZanzonWariai < ConfigMst.ZanzonGendoWariai) {
				result.setError(txtZanzonWariai, 181, "(残存可能限度割合 <= 残存割合)");
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtZanzonGendoGaku(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.ZanzonGendoGaku = checkLong(txtZanzonGendoGaku);
		}
		do {
			if (!ConfigMst.isJigyoDateBefore20070401()) {
				break;
			}
			if (!checkHissu(txtZanzonGendoGaku, ConfigMst.ZanzonGendoGaku, result)) {
				break;
			}
			if (!checkNotMinus(txtZanzonGendoGaku, ConfigMst.ZanzonGendoGaku, result)) {
				break;
			}
			if (ConfigMst.ShutokuKakaku < ConfigMst.ZanzonGendoGaku) {
				result.setError(txtZanzonGendoGaku, 181, "(残存可能限度額 <= 取得価格)");
				break;
			}
			if (ConfigMst.ZanzonKakaku < ConfigMst.ZanzonGendoGaku) {
				result.setError(txtZanzonGendoGaku, 181, "(残存可能限度額 <= 残存価格)");
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtZanzonGendoWariai(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.ZanzonGendoWariai = checkDouble(txtZanzonGendoWariai);
		}
		do {
			if (!ConfigMst.isJigyoDateBefore20070401()) {
				break;
			}
			if (!checkHissu(txtZanzonGendoWariai, ConfigMst.ZanzonGendoWariai, result)) {
				break;
			}
			if (!check100Percent(txtZanzonGendoWariai, ConfigMst.ZanzonGendoWariai, result)) {
				break;
			}
			if (ConfigMst.ZanzonWariai < ConfigMst.ZanzonGendoWariai) {
				result.setError(txtZanzonGendoWariai, 181, "(残存可能限度割合 <= 残存割合)");
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtBiboKakaku(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.BiboKakaku = checkLong(txtBiboKakaku);
		}
		do {
			// The memo value is required and non-negative only when ConfigMst says it applies.
			if (!ConfigMst.useBiboKakaku()) {
				break;
			}
			if (!checkHissu(txtBiboKakaku, ConfigMst.BiboKakaku, result)) {
				break;
			}
			if (!checkNotMinus(txtBiboKakaku, ConfigMst.BiboKakaku, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtGenshoDate(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.GenshoDate = checkCDateRec(txtGenshoDate);
		}
		do {
			// The reduction date is optional; when set it must be valid and not before the start
			// date.
			if (ConfigMst.GenshoDate != null && ConfigMst.GenshoDate.checkDate() != 0) {
				result.setError(txtGenshoDate, 3);
				break;
			}
			if (ConfigMst.GenshoDate != null && ConfigMst.JigyoDateFrom != null
			 && ConfigMst.JigyoDateFrom.compareTo(ConfigMst.GenshoDate) > 0) {
				result.setError(txtGenshoDate, 181, "事業供用開始日 <= 減少年月日");
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checkcmbGenshoJiyu(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.GenshoJiyu = getSelectedGenshoJiyu();
		}
		do {
			// checkHissu for a combo passes whenever the combo is disabled, so a locked combo
			// never blocks registration.
			if (!checkHissu(cmbGenshoJiyu, ConfigMst.GenshoJiyu, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checkcmbShokyakuKahi(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.SkFlg = getSelectedShokyakuKahi();
		}
		do {
			if (!checkHissu(cmbShokyakuKahi, ConfigMst.SkFlg, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checkcmbShokyakuHouhou(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.SkHou = getSelectedShokyakuHouhou();
		}
		do {
			if (!checkHissu(cmbShokyakuHouhou, ConfigMst.SkHou, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtTaiyoNensu(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.TaiyoNensu = checkInt(txtTaiyoNensu);
		}
		do {
			// Useful life is required only for a depreciable asset.
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			if (!checkHissu(txtTaiyoNensu, ConfigMst.TaiyoNensu, result)) {
				break;
			}
			if (!checkNotMinus(txtTaiyoNensu, ConfigMst.TaiyoNensu, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtShokyakuRitsu(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.SkRitsu = checkDouble(txtShokyakuRitsu);
		}
		do {
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			// The rate is required only when the life is above 1 year, the same threshold that
			// enables the field.
			if (ConfigMst.TaiyoNensu <= 1) {
				break;
			}
			if (!checkHissu(txtShokyakuRitsu, ConfigMst.SkRitsu, result)) {
				break;
			}
			if (!check100Percent(txtShokyakuRitsu, ConfigMst.SkRitsu, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtHoshoGaku(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.HoshoGaku = checkLong(txtHoshoGaku);
		}
		do {
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			if (ConfigMst.TaiyoNensu <= 2) {
				break;
			}
			// These rows are checked only for the current-rules declining-balance code with a life
			// above 2 years; the old declining code and straight-line skip them.
			if (CAcDataConstant.getShokyakuHouhou(ConfigMst.SkHou) != CAcDataConstant.SHOKYAKUHOUHOU_TEIRITSU) {
				break;
			}
			if (!checkHissu(txtHoshoGaku, ConfigMst.HoshoGaku, result)) {
				break;
			}
			if (!checkNotMinus(txtHoshoGaku, ConfigMst.HoshoGaku, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtHoshoRitsu(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.HoshoRitsu = checkDouble(txtHoshoRitsu);
		}
		do {
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			if (ConfigMst.TaiyoNensu <= 2) {
				break;
			}
			if (CAcDataConstant.getShokyakuHouhou(ConfigMst.SkHou) != CAcDataConstant.SHOKYAKUHOUHOU_TEIRITSU) {
				break;
			}
			if (!checkHissu(txtHoshoRitsu, ConfigMst.HoshoRitsu, result)) {
				break;
			}
			if (!check100Percent(txtHoshoRitsu, ConfigMst.HoshoRitsu, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtKaiteiShokyakuRitsu(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.KaiteiSkRitsu = checkDouble(txtKaiteiShokyakuRitsu);
		}
		do {
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			if (ConfigMst.TaiyoNensu <= 2) {
				break;
			}
			if (CAcDataConstant.getShokyakuHouhou(ConfigMst.SkHou) != CAcDataConstant.SHOKYAKUHOUHOU_TEIRITSU) {
				break;
			}
			if (!checkHissu(txtKaiteiShokyakuRitsu, ConfigMst.KaiteiSkRitsu, result)) {
				break;
			}
			if (!check100Percent(txtKaiteiShokyakuRitsu, ConfigMst.KaiteiSkRitsu, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtKaiteiShutokuKakaku(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			// The new value is stored only when it differs from what getKaiteiShutokuKakaku
			// returns, so an unchanged field does not call the setter.
			long l = checkLong(txtKaiteiShutokuKakaku);
			if (ConfigMst.getKaiteiShutokuKakaku() != l) {
				ConfigMst.setKaiteiShutokuKakaku(l);
			}
		}
		do {
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			if (CAcDataConstant.getShokyakuHouhou(ConfigMst.SkHou) != CAcDataConstant.SHOKYAKUHOUHOU_TEIRITSU) {
				break;
			}
			if (!checkNotMinus(txtKaiteiShutokuKakaku, ConfigMst.getKaiteiShutokuKakaku(), result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtShokyakuKiso(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.SkKiso = checkLong(txtShokyakuKiso);
		}
		do {
			// These computed amounts are not editable on screen, but finalCheck still checks that
			// they are not negative when the asset is depreciable.
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			if (!checkNotMinus(txtShokyakuKiso, ConfigMst.SkKiso, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtSanshutsuShokyaku(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.SanshutsuSk = checkLong(txtSanshutsuShokyaku);
		}
		do {
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			if (!checkNotMinus(txtSanshutsuShokyaku, ConfigMst.SanshutsuSk, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtZogenShokyaku(SyreLiaEvent ev, CCheckResult result) {
		// Adjustment and cumulative excess amounts are stored without limits, so negative values
		// are allowed here; checkShutokuKakaku still counts them in its total.
		if (ev != null) {
			ConfigMst.ZogenSk = checkLong(txtZogenShokyaku);
		}
		return result.OK;
	}

	private boolean checktxtShokyakuChokaRuikei(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.SkChokaRuikei = checkLong(txtShokyakuChokaRuikei);
		}
		return result.OK;
	}

	private boolean checktxtKishuChobo(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.KishuChobo = checkLong(txtKishuChobo);
		}
		do {
			// Period-start book value is required even for a non-depreciable asset.
			if (!checkHissu(txtKishuChobo, ConfigMst.KishuChobo, result)) {
				break;
			}
			if (!checkNotMinus(txtKishuChobo, ConfigMst.KishuChobo, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtKishuGenkaShokyakuRuikei(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.KishuGenkaSkRuikei = checkLong(txtKishuGenkaShokyakuRuikei);
		}
		do {
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			if (!checkHissu(txtKishuGenkaShokyakuRuikei, ConfigMst.KishuGenkaSkRuikei, result)) {
				break;
			}
			if (!checkNotMinus(txtKishuGenkaShokyakuRuikei, ConfigMst.KishuGenkaSkRuikei, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtTokiGenkaShokyaku(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.TokiGenkaSk = checkLong(txtTokiGenkaShokyaku);
		}
		do {
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			if (!checkHissu(txtTokiGenkaShokyaku, ConfigMst.TokiGenkaSk, result)) {
				break;
			}
			if (!checkNotMinus(txtTokiGenkaShokyaku, ConfigMst.TokiGenkaSk, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtKimatsuChobo(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.KimatsuChobo = checkLong(txtKimatsuChobo);
		}
		do {
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			// While a reduction date applies, the period-end value is not checked.
			if (ConfigMst.useGenshoDate()) {
				break;
			}
			if (!checkNotMinus(txtKimatsuChobo, ConfigMst.KimatsuChobo, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtHojokinKishu(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.HojokinKishu = checkLong(txtHojokinKishu);
		}
		do {
			// Subsidy period-start amount is required only when the record uses a subsidy.
			if (!ConfigMst.useHojokin()) {
				break;
			}
			if (!checkHissu(txtHojokinKishu, ConfigMst.HojokinKishu, result)) {
				break;
			}
			if (!checkNotMinus(txtHojokinKishu, ConfigMst.HojokinKishu, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtHojokinTorikuzushiKishuRuikei(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.HojokinTkKishuRuikei = checkLong(txtHojokinTorikuzushiKishuRuikei);
		}
		do {
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			if (!ConfigMst.useHojokin()) {
				break;
			}
			if (!checkHissu(txtHojokinTorikuzushiKishuRuikei, ConfigMst.HojokinTkKishuRuikei, result)) {
				break;
			}
			if (!checkNotMinus(txtHojokinTorikuzushiKishuRuikei, ConfigMst.HojokinTkKishuRuikei, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtHojokinKimatsu(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.HojokinKimatsu = checkLong(txtHojokinKimatsu);
		}
		do {
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			if (!ConfigMst.useHojokin()) {
				break;
			}
			if (ConfigMst.useGenshoDate()) {
				break;
			}
			if (!checkNotMinus(txtHojokinKimatsu, ConfigMst.HojokinKimatsu, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtYoteiShokanHojokinKishu(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.YoteiShokanHojokinKishu = checkLong(txtYoteiShokanHojokinKishu);
		}
		do {
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			if (!ConfigMst.useHojokin()) {
				break;
			}
			// Expected repayment is required only when unpaid years are above 0; no sign check is
			// made.
			if (ConfigMst.MinyukinNensu <= 0) {
				break;
			}
			if (!checkHissu(txtYoteiShokanHojokinKishu, ConfigMst.YoteiShokanHojokinKishu, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtTokiShokanHojokin(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.TokiShokanHojokin = checkLong(txtTokiShokanHojokin);
		}
		do {
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			if (!ConfigMst.useHojokin()) {
				break;
			}
			if (ConfigMst.MinyukinNensu <= 0) {
				break;
			}
			if (ConfigMst.useGenshoDate()) {
				break;
			}
			// 項目への入力を必須とする。
			if (!checkHissu(txtTokiShokanHojokin, ConfigMst.TokiShokanHojokin, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtYoteiShokanHojokinKimatsu(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.YoteiShokanHojokinKimatsu = checkLong(txtYoteiShokanHojokinKimatsu);
		}
		do {
			if (!ConfigMst.isShokyaku()) {
				break;
			}
			if (!ConfigMst.useHojokin()) {
				break;
			}
			if (ConfigMst.useGenshoDate()) {
				break;
			}
			if (!checkNotMinus(txtYoteiShokanHojokinKimatsu, ConfigMst.YoteiShokanHojokinKimatsu, result)) {
				break;
			}
		} while(false);
		return result.OK;
	}

	private boolean checktxtTekiyo(SyreLiaEvent ev, CCheckResult result) {
		if (ev != null) {
			ConfigMst.Tekiyo = checkText(txtTekiyo);
		}
		return result.OK;
	}

	private String checkText(CAcText txt) {
		// Text that trims to blank is stored as an empty string; any other text is kept untrimmed,
		// so "  abc " keeps its spaces.
		String s = CSjis.AcTrim(txt.getText());
		if (s == null || s.equals("")) {
			s = "";
		} else {
			s = txt.getText();
		}
		return s;
	}

	/**
	 * The long result is cast to int; the length limits on these fields keep the values small.
	 */
	private int checkInt(CAcKingakuText txt) {
		long l = checkLong(txt);
		return (int)l;
	}

	private int checkInt(CAcFilteringText txt) {
		long l = checkLong(txt);
		return (int)l;
	}

	private long checkLong(CAcKingakuText txt) {
		// Blank gives 0. Otherwise the field's own parsed value is written back to it, which
		// reformats the text, and that value is returned.
		String s = CSjis.AcTrim(txt.getText());
		long l;
		if (s == null || s.equals("")) {
			l = 0;
		} else {
			txt.setLong(txt.getLong());
			l = txt.getLong();
		}
		return l;
	}

	private long checkLong(CAcFilteringText txt) {
		// Blank gives 0; text that Long.parseLong rejects also gives 0. The field is rewritten
		// with the parsed value, so " 07" trims to "07", parses to 7 and is shown as "7".
		String s = CSjis.AcTrim(txt.getText());
		long l;
		if (s == null || s.equals("")) {
			l = 0;
		} else {
			try {
				l = Long.parseLong(s);
			} catch (Exception ex) {
				l = 0;
			}
			txt.setText(String.valueOf(l));
		}
		return l;
	}

	private double checkDouble(CAcNumberText txt) {
		// Blank gives 0.0; otherwise the field's parsed value is written back to reformat the text
		// and is returned.
		String s = CSjis.AcTrim(txt.getText());
		double d;
		if (s == null || s.equals("")) {
			d = 0;
		} else {
			txt.setDouble(txt.getDouble());
			d = txt.getDouble();
		}
		return d;
	}

	private CDateRec checkCDateRec(CAcText txt) {
		// Blank gives null. Otherwise the text is parsed, rewritten as YYYY/MM/DD, and parsed
		// again so the result matches what is shown. An invalid date only gets an error label
		// here; the record is still returned and the callers reject it through checkDate().
		CDateRec date = null;
		String s = CSjis.AcTrim(txt.getText());
		if (s == null || s.equals("")) {
			date = null;
		} else {
			date = new CDateRec(txt.getText());
			txt.setText(date.format("YYYY/MM/DD"));
			if (date.checkDate() != 0) {
				setErrMsgLabel(txt,CMessages.getMessage(3));
			}
			date = new CDateRec(txt.getText());
		}
		return date;
	}

	private boolean checkHissu(CAcText txt, String value, CCheckResult result) {
		// Null or blank after trimming is treated as missing.
		if (value == null || CSjis.AcTrim(value).equals("")) {
			result.setError(txt, 7);
		}
		return result.OK;
	}

	private boolean checkHissu(CAcText txt, CDateRec value, CCheckResult result) {
		// An invalid date gets the same error as a missing one.
		if (value == null || value.checkDate() != 0) {
			result.setError(txt, 7);
		}
		return result.OK;
	}

	private boolean checkHissu(CAcKingakuText txt, long value, CCheckResult result) {
		// Fails when the field is blank, and also when the field's value differs from the stored
		// value; for example ConfigMst holding 0 while the field shows 500 counts as missing.
		String s = txt.getText();
		if (s == null || CSjis.AcTrim(s).equals("") || txt.getLong() != value) {
			result.setError(txt, 7);
		}
		return result.OK;
	}

	private boolean checkHissu(CAcNumberText txt, double value, CCheckResult result) {
		String s = txt.getText();
		if (s == null || CSjis.AcTrim(s).equals("")) {
			result.setError(txt, 7);
		}
		return result.OK;
	}

	private boolean checkHissu(CAcCombo combo, String value, CCheckResult result) {
		// Only an enabled combo is checked; it fails when the code is blank or nothing is
		// selected.
		if (combo.isEnabled()) {
			if (value == null || CSjis.AcTrim(value).equals("")
			 || combo.getSelectedIndex() == -1) {
				result.setError(combo, 7);
			}
			return result.OK;
		} else {
			return true;
		}
	}

	private boolean checkNendo(CAcText txt, CDateRec value, CCheckResult result) {
		// Dates after the selected year's period end are rejected, and the message gives that end
		// date. value must not be null.
		if (value.compareTo(HeaderNendo.getKimatsu()) > 0) {
			String msg = "(" + HeaderNendo.getKimatsu().format("YYYY/MM/DD") + "以前)";
			result.setError(txt, 181, msg);
		}
		return result.OK;
	}

	private boolean checkNotMinus(CAcKingakuText txt, long value, CCheckResult result) {
		// The sign test reads the field, not the value argument.
		if (txt.getLong() < 0) {
			result.setError(txt, 181, "(0以上)");
		}
		return result.OK;
	}

	private boolean checkNotMinus(CAcNumberText txt, double value, CCheckResult result) {
		if (txt.getDouble() < 0) {
			result.setError(txt, 181, "(0以上)");
		}
		return result.OK;
	}

	private boolean check100Percent(CAcNumberText txt, double value, CCheckResult result) {
		double d = txt.getDouble();
		// Both ends are allowed, so 0 and 100 pass and 100.01 fails.
		if (d < 0 || 100 < d) {
			result.setError(txt, 181, "(0～100%)");
		}
		return result.OK;
	}

	private boolean checkShutokuKakaku(CCheckResult result) {
		// For current-rules declining-balance or straight-line, or when a memo value is set, the
		// period-start accumulated depreciation plus computed, adjusted and excess depreciation
		// plus the memo value must not exceed the acquisition price. Otherwise the residual limit
		// takes the memo value's place in the sum. Example: 600,000 + 200,000 + 0 + 0 + 1 =
		// 800,001, which is within a price of 1,000,000.
		int skHou = CAcDataConstant.getShokyakuHouhou(ConfigMst.SkHou);
		do {
			if (skHou == CAcDataConstant.SHOKYAKUHOUHOU_TEIRITSU
			 || skHou == CAcDataConstant.SHOKYAKUHOUHOU_TEIGAKU
			 || ConfigMst.BiboKakaku > 0) {
				if (ConfigMst.ShutokuKakaku < ConfigMst.KishuGenkaSkRuikei
				 + ConfigMst.SanshutsuSk
				 + ConfigMst.ZogenSk
				 + ConfigMst.SkChokaRuikei
				 + ConfigMst.BiboKakaku) {
					String msg = "(期首減価償却累計額 + 算出償却額 + 増減償却額 + 償却超過(不足)累計額"
						+ " + 備忘価格 <= 取得価格)";
					result.setError(txtShutokuKakaku, 181, msg);
				}
				break;
			}
			if (ConfigMst.ShutokuKakaku < ConfigMst.KishuGenkaSkRuikei
			 + ConfigMst.SanshutsuSk
			 + ConfigMst.ZogenSk
			 + ConfigMst.SkChokaRuikei
			 + ConfigMst.ZanzonGendoGaku) {
				String msg = "(期首減価償却累計額 + 算出償却額 + 増減償却額 + 償却超過(不足)累計額"
					  + " + 残存可能限度額 <= 取得価格)";
				result.setError(txtShutokuKakaku, 181, msg);
			}
		} while(false);
		return result.OK;
	}

	private void refreshMst(SyreLiaEvent ev, CCheckResult result, CKoteishisanMst beforeMst) {
		boolean b = false;
		// Nothing is recalculated while no record is shown or while dispDetail is painting.
		if (! IsHyoji) {
			return;
		}
		if (IsDispDetail) {
			return;
		}
		Object source = null;
		if (ev != null) {
			source = ev.Source;
		}
		// refreshAll gets the pre-edit snapshot, the year, flags for whether the edit came from
		// the residual value field or the residual limit field, and the rounding settings. The
		// non-short-circuit | makes sure refreshShokyakuHouhou runs even when refreshAll reports a
		// change.
		b = ConfigMst.refreshAll(beforeMst,
				HeaderNendo,
				(source == txtZanzonKakaku),
				(source == txtZanzonGendoGaku),
				hasuShoriTypes) | b;

		b = refreshShokyakuHouhou(beforeMst) | b;

		// Any change redraws the whole form. If the checks passed so far, the redrawn fields are
		// then compared with ConfigMst.
		if (b) {
			dispDetail();
		}
		if (result.OK) {
			refreshMstCheck(ev, result);
		}
	}

	private void refreshMstCheck(SyreLiaEvent ev, CCheckResult result) {
		// After the redraw every amount and ratio field must equal its ConfigMst value. The first
		// mismatch stops the chain and reports that field's caption.
		do {
			if (!refreshMstCheck(ev, result, txtSuryo, ConfigMst.Suryo, lblSuryo)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtShutokuKakaku, ConfigMst.ShutokuKakaku, lblShutokuKakaku)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtHojokin, ConfigMst.Hojokin, lblHojokin)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtShokanHojokin, ConfigMst.ShokanHojokin, lblShokanHojokin)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtZanzonKakaku, ConfigMst.ZanzonKakaku, lblZanzonKakaku)) {
				break;
			}
			// The ratio fields have no label of their own, so literal captions are passed instead.
			if (!refreshMstCheck(ev, result, txtZanzonWariai, ConfigMst.ZanzonWariai, "残存割合")) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtZanzonGendoGaku, ConfigMst.ZanzonGendoGaku, lblZanzonGendoGaku)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtZanzonGendoWariai, ConfigMst.ZanzonGendoWariai, "残存可能限度割合")) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtBiboKakaku, ConfigMst.BiboKakaku, lblBiboKakaku)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtShokyakuRitsu, ConfigMst.SkRitsu, lblShokyakuRitsu)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtHoshoGaku, ConfigMst.HoshoGaku, lblHoshoGaku)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtHoshoRitsu, ConfigMst.HoshoRitsu, "保証率")) { // このラベルは二項目対応。
				break;
			}
			if (!refreshMstCheck(ev, result, txtKaiteiShokyakuRitsu, ConfigMst.KaiteiSkRitsu, lblKaiteiShokyakuRitsu)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtKaiteiShutokuKakaku, ConfigMst.getKaiteiShutokuKakaku(), lblKaiteiShutokuKakaku)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtShokyakuKiso, ConfigMst.SkKiso, lblShokyakuKiso)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtSanshutsuShokyaku, ConfigMst.SanshutsuSk, lblSanshutsuShokyaku)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtZogenShokyaku, ConfigMst.ZogenSk, lblZogenShokyaku)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtTokiShokyakuGendo, ConfigMst.TokiSkGendo, lblTokiShokyakuGendo)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtTokiShokyakuChoka, ConfigMst.TokiSkChoka, lblTokiShokyakuChoka)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtShokyakuChokaRuikei, ConfigMst.SkChokaRuikei, lblShokyakuChokaRuikei)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtKishuChobo, ConfigMst.KishuChobo, lblKishuChobo)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtKishuGenkaShokyakuRuikei, ConfigMst.KishuGenkaSkRuikei, lblKishuGenkaShokyakuRuikei)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtTokiGenkaShokyaku, ConfigMst.TokiGenkaSk, lblTokiGenkaShokyaku)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtKimatsuGenkaShokyakuRuikei, ConfigMst.KimatsuGenkaSkRuikei, lblKimatsuGenkaShokyakuRuikei)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtKimatsuChobo, ConfigMst.KimatsuChobo, lblKimatsuChobo)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtHojokinKishu, ConfigMst.HojokinKishu, lblHojokinKishu)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtHojokinTorikuzushiKishuRuikei, ConfigMst.HojokinTkKishuRuikei, lblHojokinTorikuzushiKishuRuikei)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtTokiHojokinTorikuzushi, ConfigMst.TokiHojokinTk, lblTokiHojokinTorikuzushi)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtHojokinTorikuzushiKimatsuRuikei, ConfigMst.HojokinTkKimatsuRuikei, lblHojokinTorikuzushiKimatsuRuikei)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtHojokinKimatsu, ConfigMst.HojokinKimatsu, lblHojokinKimatsu)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtYoteiShokanHojokinKishu, ConfigMst.YoteiShokanHojokinKishu, lblYoteiShokanHojokinKishu)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtTokiShokanHojokin, ConfigMst.TokiShokanHojokin, lblTokiShokanHojokin)) {
				break;
			}
			if (!refreshMstCheck(ev, result, txtYoteiShokanHojokinKimatsu, ConfigMst.YoteiShokanHojokinKimatsu, lblYoteiShokanHojokinKimatsu)) {
				break;
			}
		} while(false);
	}

	private boolean refreshMstCheck(SyreLiaEvent ev, CCheckResult result, CAcKingakuText txt, long value, String caption) {
		if (txt.getLong() != value) {
			// The error is tied to the edited field, or to no field when called from finalCheck
			// with a null event.
			result.setError(ev == null || ev.Source == null ? null : (JComponent)ev.Source, 83, caption);
		}
		return result.OK;
	}

	private boolean refreshMstCheck(SyreLiaEvent ev, CCheckResult result, CAcKingakuText txt, long value, JLabel label) {
		// The label's current text is the caption, including any trailing *.
		return refreshMstCheck(ev, result, txt, value, label.getText());
	}

	private boolean refreshMstCheck(SyreLiaEvent ev, CCheckResult result, CAcNumberText txt, double value, String caption) {
		if (txt.getDouble() != value) {
			result.setError(ev == null || ev.Source == null ? null : (JComponent)ev.Source, 83, caption);
		}
		return result.OK;
	}

	private boolean refreshMstCheck(SyreLiaEvent ev, CCheckResult result, CAcNumberText txt, double value, JLabel label) {
		return refreshMstCheck(ev, result, txt, value, label.getText());
	}

	private boolean refreshShokyakuHouhou(CKoteishisanMst beforeMst) {
		// Returns false only when a snapshot is given and neither the depreciation flag nor the
		// start date changed. A null snapshot, as dispDetail passes, always returns true.
		if (beforeMst != null
		 && beforeMst.SkFlg.equals(ConfigMst.SkFlg)
		 && CKoteishisanMst.equals(beforeMst.JigyoDateFrom, ConfigMst.JigyoDateFrom)) {
			return false;
		}
		// The model is replaced only when the label array to show changes (compared by reference),
		// so a recalculation that keeps the same array does not reset the combo. A non-depreciable
		// asset gets an empty model.
		if (ConfigMst.isShokyaku()) {
			String[] currentForms = (ConfigMst.isJigyoDateBefore20070401()) ? ShokyakuHouhous_Kyu : ShokyakuHouhous;
			if (ShokyakuHouhous_Current != currentForms) {
				ShokyakuHouhous_Current = currentForms;
				cmbShokyakuHouhou.setModel(new DefaultComboBoxModel<>(currentForms));
			}
		} else {
			if (ShokyakuHouhous_Current != null) {
				ShokyakuHouhous_Current = null;
				cmbShokyakuHouhou.setModel(new DefaultComboBoxModel<>());
			}
		}
		return true;
	}

	private void setBumon(String bumonCd) {
		// Unknown or empty codes clear both the text and the reference record.
		CBumonRec rec = (CBumonRec) bumonArray.get(bumonCd);
		if (rec == null) {
			txtBumon.setText("");
			txtBumon.setRefRec(null);
		} else {
			txtBumon.setText(rec.HyojiMeisho);
			txtBumon.setRefRec(rec);
		}
	}

	private void setKamoku(String kamokuCd) {
		// The account record set here is what setHojo and setChangeModeofAllItems read to decide
		// whether sub-accounts apply.
		CKamokuRec rec = (CKamokuRec) kamokuArray.get(kamokuCd);
		if (rec == null) {
			txtKamoku.setText("");
			txtKamoku.setRefRec(null);
		} else {
			txtKamoku.setText(rec.HyojiMeisho);
			txtKamoku.setRefRec(rec);
		}
	}

	private void setHojo(String hojoCd) {
		// For an account with sub-accounts, hojoArray is reloaded for that account and the field
		// enabled. A code not in that list is cleared from ConfigMst. The text is rewritten only
		// when the field's record differs, so a matching selection is left alone.
		CKamokuRec krec = (CKamokuRec) txtKamoku.getRefRec();
		if (hojoArray != null && krec != null && krec.HasHojo) {
			setActxtEnabled(txtHojo, null, true);
			hojoArray = CRefTables.getHojokamoku(krec.ID);
			CPopupRefSortList p = new CPopupRefSortList(this, hojoArray, null);
			CRefRec rec = hojoArray.get(hojoCd);
			if (hojoCd == null || hojoCd.equals("") || rec == null) {
				txtHojo.setPopupList(p);
				txtHojo.setText("");
				txtHojo.setRefRec(null);
				ConfigMst.HojoCd = "";
			} else {
				txtHojo.setPopupList(p);
				CRefRec textRec = txtHojo.getRefRec();
				if (textRec == null || ! textRec.ID.equals(hojoCd)) {
					txtHojo.setText(rec.HyojiMeisho);
					txtHojo.setRefRec(rec);
				}
			}
		} else {
			// Without sub-accounts the field is disabled, the unfiltered list comes back, and both
			// the field and ConfigMst.HojoCd are cleared.
			setActxtEnabled(txtHojo, null, false);
			hojoArray = CRefTables.getHojokamoku(null);
			txtHojo.setPopupList(new CPopupRefSortList(this, hojoArray, null));
			txtHojo.setText("");
			txtHojo.setRefRec(null);
			ConfigMst.HojoCd = "";
		}
	}

	/**
	 * Outcome of one check pass. OK starts true and only setError makes it false; nothing resets
	 * it. NextCompo, MsgNo and AddMsg describe the last error recorded.
	 */
	private static class CCheckResult {
		public boolean OK = true;
		public JComponent NextCompo = null;
		public int MsgNo = -1;
		public String AddMsg = "";
		/**
		 * Shorthand for an error with no added text.
		 */
		public void setError(JComponent compo, int msgNo) {
			setError(compo, msgNo, "");
		}
		/**
		 * Records the field to focus, the message number and the extra text, and marks the result
		 * failed. A later call overwrites the earlier error.
		 */
		public void setError(JComponent compo, int msgNo, String addMsg) {
			this.NextCompo = compo;
			this.MsgNo = msgNo;
			this.AddMsg = addMsg;
			this.OK = false;
		}
	}
}
