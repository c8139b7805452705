/*
 * Provides a two-pane Swing editor for per-item change rows of a set of display items, keeping one
 * shared list of row names and, for each eligible item, a parallel list of amounts. The left grid
 * of MaxMeisai_Left rows shows each item in DspKessanArray with its Zangaku, Kingaku and their
 * sum. Focusing a left row calls dispRight, which fills the right pane with that item's rows.
 * Every insert, delete or move goes through the inner CHendoJiyuListKanri, which changes the
 * master list and every item's list at the same index and renumbers JiyuGyoNo. Only btnF8 writes
 * the edited rows back into KessanChukiMst.KessanShihonVec, after finalCheck passes, and then
 * notifies OyaFrame.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.IAcComponent;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CEtaxItemData;
import AcData.CEtaxItems;
import AcData.CEtaxItemsHelper;
import AcData.CKessanItem;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKessanChukiMst;
import AcData.MstRec.CKessanShihonMst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * TopIndex, Bodysu, CurrentIndex, CurrentField, IsShiftPressed and the btnF* buttons are not
 * declared here and so come from CJaldeLorFrm; TopIndex[Bodysu] is the first item index shown in
 * the left grid.
 */
public class CMstKessanInsatuShihonFrm  extends CJaldeLorFrm{

	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
	CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	/**
	 * Both counts are declared ahead of the component arrays, because instance initializers run in
	 * textual order and those arrays are sized from these values.
	 */
	private int MaxMeisai_Left = 20;
	/**
	 * Also fixes how long every reason-row vector is: createNewMstVec builds exactly this many
	 * rows, and add/remove each keep that length.
	 */
	private int MaxMeisai_Right = 20;

	/**
	 * MyArray is only used by the call in onConfirmShori.
	 */
	private CMstArray MyArray;
	/**
	 * Supplies KessanItemArray (the source of the display items), KessanShihonVec (the saved rows,
	 * replaced by btnF8) and EtaxVersion.
	 */
	private CKessanChukiMst KessanChukiMst;
	/**
	 * The parent frame; btnF7 and btnF8 report through setModifiedatSub whether this screen
	 * changed anything.
	 */
	private CMstKessanInsatuFrm OyaFrame;
	/**
	 * Set only when NeedEtax is true; every later use is guarded by NeedEtax.
	 */
	private CEtaxItems EtaxItems;

	//  表示期間名称
	private String HeaderKikanTitle = "";

	// 当期開始年月日
	private CDateRec stZanStt = null;

	/**
	 * Rebuilt each time a reason field gets focus; btnF4 opens it only when it exists.
	 */
	CPopupRefSortList PopupListJiyu;

	/**
	 * Sub-array of KessanItemArray whose positions are the data indexes behind the left grid rows,
	 * offset by TopIndex[Bodysu].
	 */
	private Vector DspKessanArray;


	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menEdit = new JMenu();
	JMenu menIdo = new JMenu();
	JMenu menSettei = new JMenu();
	JMenu menHelp = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiEtax = new JMenuItem();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiMidasi = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();

	JLabel lblNendoCycleMeisho = new JLabel();
	CFieldGroupSub pnlFGSubLeft = new CFieldGroupSub();
	JLabel  lblLeft1 = new JLabel();
	JLabel  lblLeft2 = new JLabel();
	JLabel lblLeft3 = new JLabel();
	JLabel lblLeft4 = new JLabel();
	JScrollBar scbLeft = new JScrollBar();

	/**
	 * Only slot 0 of txtkname and its siblings is this designed component; the arrays are then
	 * handed to pnlFGSubLeft.
	 */
	CAcText txtKName = new CAcText(2);
	CAcKingakuText txtZenZandaka = new CAcKingakuText();
	CAcKingakuText txtTouHendoKingaku = new CAcKingakuText();
	CAcKingakuText txtTouZandaka = new CAcKingakuText();

	CFieldGroupSub pnlFGSubRight = new CFieldGroupSub();
	JLabel  lblRight1 = new JLabel();
	JLabel lblRight2 = new JLabel();
	JLabel lblRight3 = new JLabel();

	CAcTekiyoText txtHendoJiyu = new CAcTekiyoText(2);
	CAcKingakuText txtHendoKingaku = new CAcKingakuText();

	/**
	 * The four left arrays are indexed by visible row, not by item; a visible row l shows
	 * DspKessanArray entry l + TopIndex[Bodysu].
	 */
	CAcText[] txtkname= new CAcText[MaxMeisai_Left];
	CAcKingakuText[] txtzenzandaka = new CAcKingakuText[MaxMeisai_Left];
	CAcKingakuText[] txttouhendokingaku = new CAcKingakuText[MaxMeisai_Left];
	CAcKingakuText[] txttouzandaka = new CAcKingakuText[MaxMeisai_Left];

	/**
	 * Built in full by the loop in jbInit; position i shows reason row i of the selected item, so
	 * its index equals JiyuGyoNo.
	 */
	CAcTekiyoText[] txtHendoJiyus = new CAcTekiyoText[MaxMeisai_Right];
	CAcKingakuText[] txtHendoKingakus = new CAcKingakuText[MaxMeisai_Right];

	/**
	 * Read-only totals under the right pane, filled by dispRightMeisai.
	 */
	CAcKingakuText txtSumHendoKingaku = new CAcKingakuText();
	CAcKingakuText txtSagaku = new CAcKingakuText();
	CAcButton btnUp = new CAcButton();
	CAcButton btnDown = new CAcButton();
	CAcButton btnDelete = new CAcButton();
	CAcButton btnInsert = new CAcButton();

	Vector LeftVec= new Vector();
	Vector RightVec= new Vector();

	JLabel lblSumHendoKingaku = new JLabel();
	JLabel lblSagaku = new JLabel();

	Border border1;

	//Left Right Selected Index
	private int LSelectedIndex = 0;
	/**
	 * Previous left row, kept so onFocusGetShori can clear its highlight and can skip a redraw
	 * when the same row is focused again.
	 */
	private int SVLSelectedIndex = 0;
	/**
	 * Also used as the background of right amount fields whose row maps to an e-Tax tag for the
	 * selected item.
	 */
	private Color selectedcolor = new Color(255,214,175);
	/**
	 * Right row with focus, or -1 when focus is in the left grid or nowhere; the row buttons act
	 * on this index.
	 */
	private int RSelectedIndex = -1;
	/**
	 * RSelectedIndex as it was before the latest focus change, so btnF11 can return to the last
	 * right row used.
	 */
	private int SVRSelectedIndex = -1;

	/**
	 * Owns the shared master rows and keeps every item's row list aligned with them.
	 */
	private CHendoJiyuListKanri HendoJiyuListKanri;

	//e-Taxが必要かどうかを表す
	boolean NeedEtax = false;

	/**
	 * コンストラクター
	 */
	public CMstKessanInsatuShihonFrm(
		CMstKessanInsatuFrm oyaFrame,
		CMstArray array,
		CKessanChukiMst kessanChukiMst,
		String headerKikanTitle,
		CAcNendo nendo,
		CEtaxItemData etaxItemData
	)  throws CAcInstanceException
		{
			// A CAcException is wrapped and rethrown as CAcInstanceException; any other exception
			// is only printed, and construction then finishes.
			try {
				this.OyaFrame = oyaFrame;
				this.MyArray = array;
				this.KessanChukiMst = kessanChukiMst;
				// True for any value of HoujinDenshiShinkoku other than HOUJINDENSHI_NO.
				this.NeedEtax = (nendo.HoujinDenshiShinkoku!=CAcDataConstant.HOUJINDENSHI_NO)?true:false;
				if(NeedEtax){
					// The e-Tax helper must be ready before jbInit, because setFirstState copies
					// EtaxRec from the records that setupEtax fills in here.
					EtaxItems = new CEtaxItemsHelper.CHendoYoinHelper();
					EtaxItems.setData(etaxItemData);
					((CEtaxItemsHelper.CHendoYoinHelper)EtaxItems).prepareAnalize();
					setupEtax(kessanChukiMst,EtaxItems);
				}
				this.HeaderKikanTitle = headerKikanTitle;
				// Must be set before jbInit, which compares it while labelling the left grid.
				this.stZanStt = nendo.getKishu();

				// Lets processWindowEvent see the closing event.
				enableEvents(AWTEvent.WINDOW_EVENT_MASK);

				jbInit();
				// Runs only after jbInit has added every component to pnlFG.
				pnlFG.setup();
			}catch(CAcException ex) {
				throw new CAcInstanceException(ex);
			}catch(Exception  ex) {
				ex.printStackTrace();
			}

	}
	/**
	 * コンポーネントの初期化
	 */
	public void jbInit() throws Exception{

		// The content pane and every panel use a null layout, so each component is placed by the
		// absolute bounds set below.
		contentPane = (JPanel) this.getContentPane();
		border1 = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,	new Color(0, 207, 255), new Color(0, 145, 255), new Color(0, 49, 99), new Color(0, 71, 142)), BorderFactory.createEmptyBorder(0, 2, 0, 0));
		this.getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);

		//コンポーネントの定義
		contentPane.setLayout(null);
		// Fixed window size; the panel bounds below assume it.
		this.setSize(new Dimension(1024, 742));
		this.setTitle("株主資本等変動計算書設定");
		this.setJMenuBar(jMenuBar1);
		this.jMenuBar1.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		pnlFG.setBounds(new Rectangle(0, 1, 1020, 758));
		pnlFG.setLayout(null);
		pnlFG.setBodyInterval(21);
		pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHdFGSub.setBounds(new Rectangle(2, 37, 1018, 34));
		pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		pnlBdFGSub.setBounds(new Rectangle(4, 65, 1016, 553));
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);

		lblNendoCycleMeisho.setText(HeaderKikanTitle);
		lblNendoCycleMeisho.setBounds(new Rectangle(28, 8, 404, 20));
		lblNendoCycleMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
		lblNendoCycleMeisho.setForeground(CAcConstant.COLOR_FOREG_BLUE);


		pnlFGSubLeft.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubLeft.setOpaque(false);
		pnlFGSubLeft.setBounds(new Rectangle(19, 70, 551, 423));
		pnlFGSubLeft.setLayout(null);

		lblLeft1.setText("純資産の部");
		lblLeft1.setBounds(new Rectangle(19, 49, 233, 22));
		lblLeft1.setForeground(Color.white);
		lblLeft1.setBackground(CAcConstantDenpyo.COLOR_LBLB);
		lblLeft1.setBorder(BorderFactory.createLoweredBevelBorder());
		lblLeft1.setOpaque(true);
		lblLeft1.setHorizontalAlignment(lblLeft1.CENTER);
		lblLeft1.setFont(CAcConstant.FONT_BODYLITERAL);

		// The second column's heading depends on whether the period start stZanStt is before this
		// fixed date: compareTo below zero picks the first text, otherwise the second.
		CDateRec bDate = new CDateRec(2011, 4, 1);	// 平成23年4月1日
		if (stZanStt.compareTo(bDate) < 0) {	// 平成23年3月31日以前ならば
			lblLeft2.setText("前期末残高");
		} else {
			lblLeft2.setText("当期首残高");
		}
		lblLeft2.setBounds(new Rectangle(254, 49, 102, 22));
		lblLeft2.setForeground(Color.white);
		lblLeft2.setBackground(CAcConstantDenpyo.COLOR_LBLB);
		lblLeft2.setBorder(BorderFactory.createLoweredBevelBorder());
		lblLeft2.setOpaque(true);
		lblLeft2.setHorizontalAlignment(lblLeft2.CENTER);
		lblLeft2.setFont(CAcConstant.FONT_BODYLITERAL);

		lblLeft3.setText("当期変動額");
		lblLeft3.setBounds(new Rectangle(359, 49, 103, 22));
		lblLeft3.setForeground(Color.white);
		lblLeft3.setBackground(CAcConstantDenpyo.COLOR_LBLB);
		lblLeft3.setBorder(BorderFactory.createLoweredBevelBorder());
		lblLeft3.setOpaque(true);
		lblLeft3.setHorizontalAlignment(lblLeft3.CENTER);
		lblLeft3.setFont(CAcConstant.FONT_BODYLITERAL);

		lblLeft4.setText("当期末残高");
		lblLeft4.setBounds(new Rectangle(465, 49, 103, 22));
		lblLeft4.setForeground(Color.white);
		lblLeft4.setBackground(CAcConstantDenpyo.COLOR_LBLB);
		lblLeft4.setBorder(BorderFactory.createLoweredBevelBorder());
		lblLeft4.setOpaque(true);
		lblLeft4.setHorizontalAlignment(lblLeft4.CENTER);
		lblLeft4.setFont(CAcConstant.FONT_BODYLITERAL);

		txtKName.setBounds(new Rectangle(1, 2, 233, 21));
		txtKName.setFont(CAcConstant.FONT_CHAR);
		txtKName.setMargin(CAcConstant.MARGIN_CHAR);
		txtKName.setForeground(CAcConstant.COLOR_RMODECHAR);

		txtZenZandaka.setBounds(new Rectangle(234, 2, 105, 21));
		txtZenZandaka.setFont(CAcConstant.FONT_NUM);
		txtZenZandaka.setMargin(CAcConstant.MARGIN_NUM);
		txtZenZandaka.setHorizontalAlignment(txtZenZandaka.RIGHT);
		txtTouHendoKingaku.setHorizontalAlignment(txtTouHendoKingaku.RIGHT);
		txtTouHendoKingaku.setMargin(CAcConstant.MARGIN_NUM);
		txtTouHendoKingaku.setFont(CAcConstant.FONT_NUM);
		txtTouHendoKingaku.setBounds(new Rectangle(339, 2, 105, 21));

		txtTouZandaka.setHorizontalAlignment(txtTouZandaka.RIGHT);
		txtTouZandaka.setMargin(CAcConstant.MARGIN_NUM);
		txtTouZandaka.setFont(CAcConstant.FONT_NUM);
		txtTouZandaka.setBounds(new Rectangle(444, 2, 105, 21));

		//BodyScrollBar(左)
		scbLeft.setVisibleAmount(MaxMeisai_Left/4);
		scbLeft.setMaximum(MaxMeisai_Left-1);
		scbLeft.setMinimum(1);
		scbLeft.setBlockIncrement(MaxMeisai_Left);
		scbLeft.setBorder(BorderFactory.createLoweredBevelBorder());
		scbLeft.setBounds(new Rectangle(570, 71, 19,423));
		// Scrolling is handed to onScrollBarChanged in the base frame.
		scbLeft.addAdjustmentListener(new java.awt.event.AdjustmentListener(){
			public void adjustmentValueChanged(AdjustmentEvent e){
				bodyScrollBar_adjustmentValueChanged(e);
			}
		}
		);

		pnlFGSubRight.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubRight.setOpaque(false);
		pnlFGSubRight.setBounds(new Rectangle(610, 70, 373, 423));
		pnlFGSubRight.setLayout(null);

		lblRight1.setText("選択決算項目名称");
		lblRight1.setBounds(new Rectangle(610, 26, 373, 22));
		lblRight1.setForeground(Color.black);
		lblRight1.setBackground(selectedcolor);
		lblRight1.setBorder(BorderFactory.createLoweredBevelBorder());
		lblRight1.setOpaque(true);
		lblRight1.setHorizontalAlignment(lblRight1.CENTER);
		lblRight1.setFont(CAcConstant.FONT_BODYLITERAL);

		lblRight2.setText("変動事由");
		lblRight2.setBounds(new Rectangle(610, 49, 266, 22));
		lblRight2.setForeground(Color.white);
		lblRight2.setBackground(CAcConstantDenpyo.COLOR_LBLB);
		lblRight2.setBorder(BorderFactory.createLoweredBevelBorder());
		lblRight2.setOpaque(true);
		lblRight2.setHorizontalAlignment(lblRight2.CENTER);
		lblRight2.setFont(CAcConstant.FONT_BODYLITERAL);


		lblRight3.setText("変動額");
		lblRight3.setBounds(new Rectangle(878, 49, 105, 22));
		lblRight3.setForeground(Color.white);
		lblRight3.setBackground(CAcConstantDenpyo.COLOR_LBLB);
		lblRight3.setBorder(BorderFactory.createLoweredBevelBorder());
		lblRight3.setOpaque(true);
		lblRight3.setHorizontalAlignment(lblRight3.CENTER);
		lblRight3.setFont(CAcConstant.FONT_BODYLITERAL);


		// txtHendoJiyu and txtHendoKingaku are never added to a panel; they only give the geometry
		// that the loop below copies into each row.
		txtHendoJiyu.setMargin(CAcConstant.MARGIN_CHAR);
		txtHendoJiyu.setFont(CAcConstant.FONT_CHAR);
		txtHendoJiyu.setBounds(new Rectangle(1, 2, 266, 21));

		txtHendoKingaku.setHorizontalAlignment(txtHendoKingaku.RIGHT);
		txtHendoKingaku.setMargin(CAcConstant.MARGIN_NUM);
		txtHendoKingaku.setFont(CAcConstant.FONT_NUM);
		txtHendoKingaku.setBounds(new Rectangle(267, 2, 105, 21));


		// Each row is stacked one field height below the previous one: row 3 gets y = 2 + 21 * 3 =
		// 65 inside pnlFGSubRight.
		for(int l = 0;l<MaxMeisai_Right;l++){
			txtHendoJiyus[l] = new CAcTekiyoText(2);
			txtHendoKingakus[l] = new CAcKingakuText();

			txtHendoJiyus[l].setBounds(txtHendoJiyu.getX(),txtHendoJiyu.getY()+txtHendoJiyu.getHeight()*l,txtHendoJiyu.getWidth(),txtHendoJiyu.getHeight());
			txtHendoJiyus[l].setMargin(CAcConstant.MARGIN_CHAR);
			txtHendoJiyus[l].setFont(CAcConstant.FONT_CHAR);
			// Reason text is limited to 32 and amounts to 15 by setMaxLen.
			txtHendoJiyus[l].setMaxLen(32);
			txtHendoKingakus[l].setBounds(txtHendoKingaku.getX(),txtHendoKingaku.getY()+txtHendoKingaku.getHeight()*l,txtHendoKingaku.getWidth(),txtHendoKingaku.getHeight());
			txtHendoKingakus[l].setHorizontalAlignment(txtHendoKingakus[l].RIGHT);
			txtHendoKingakus[l].setMargin(CAcConstant.MARGIN_NUM);
			txtHendoKingakus[l].setFont(CAcConstant.FONT_NUM);
			txtHendoKingakus[l].setMaxLen(15);
		}

		lblSumHendoKingaku.setText("当期変動額");
		lblSumHendoKingaku.setBounds(new Rectangle(807, 493, 64, 21));
		lblSumHendoKingaku.setFont(CAcConstant.FONT_CHAR);
		lblSumHendoKingaku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblSumHendoKingaku.setOpaque(false);
		lblSumHendoKingaku.setHorizontalAlignment(lblSumHendoKingaku.RIGHT);
		lblSumHendoKingaku.setBackground(Color.white);

		txtSumHendoKingaku.setBounds(new Rectangle(878, 493, 105, 21));
		txtSumHendoKingaku.setFont(CAcConstant.FONT_NUM);
		txtSumHendoKingaku.setMargin(CAcConstant.MARGIN_NUM);
		txtSumHendoKingaku.setHorizontalAlignment(txtSumHendoKingaku.RIGHT);
		// The total and the difference are computed by dispRightMeisai and cannot be edited.
		txtSumHendoKingaku.setAcEditable(false);
		txtSumHendoKingaku.setZeroHyoji(true);
		txtSumHendoKingaku.setForeground(CAcConstant.COLOR_RMODECHAR);

		lblSagaku.setText("差額");
		lblSagaku.setBackground(Color.white);
		lblSagaku.setHorizontalAlignment(lblSagaku.RIGHT);
		lblSagaku.setOpaque(false);
		lblSagaku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblSagaku.setFont(CAcConstant.FONT_CHAR);
		lblSagaku.setBounds(new Rectangle(807, 514, 64, 21));

		txtSagaku.setBounds(new Rectangle(878, 514, 105, 21));
		txtSagaku.setFont(CAcConstant.FONT_NUM);
		txtSagaku.setMargin(CAcConstant.MARGIN_NUM);
		txtSagaku.setHorizontalAlignment(txtSagaku.RIGHT);
		txtSagaku.setAcEditable(false);
		txtSagaku.setZeroHyoji(true);
		txtSagaku.setForeground(CAcConstant.COLOR_RMODECHAR);

		btnDelete.setText("行削除(F3)");
		btnDelete.setBounds(new Rectangle(610, 514, 79, 21));
		btnDelete.setMargin(CAcConstant.MARGIN_CHAR);
		btnDelete.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnDelete.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnDelete.setOpaque(true);
		btnDelete.setFont(CAcConstant.FONT_CHAR);

		btnInsert.setText("行挿入(F2)");
		btnInsert.setBounds(new Rectangle(610, 493, 79, 21));
		btnInsert.setMargin(CAcConstant.MARGIN_CHAR);
		btnInsert.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnInsert.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnInsert.setOpaque(true);
		btnInsert.setFont(CAcConstant.FONT_CHAR);

		btnUp.setText("  ↑(F5)");
		btnUp.setBounds(new Rectangle(692, 493, 79, 21));
		btnUp.setMargin(CAcConstant.MARGIN_CHAR);
		btnUp.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnUp.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnUp.setOpaque(true);
		btnUp.setFont(CAcConstant.FONT_CHAR);

		btnDown.setText("  ↓(F6)");
		btnDown.setBounds(new Rectangle(692, 514, 79, 21));
		btnDown.setMargin(CAcConstant.MARGIN_CHAR);
		btnDown.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnDown.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnDown.setOpaque(true);
		btnDown.setFont(CAcConstant.FONT_CHAR);

		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		this.menFile.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		this.menEdit.setText("編集（E）");
		this.menEdit.setMnemonic('E');
		this.menEdit.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		this.menHelp.setText("ヘルプ（H）");
		this.menHelp.setMnemonic('H');
		this.menHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		this.menIdo.setMnemonic('I');
		this.menIdo.setText("移動（I）");
		this.menIdo.setBackground(CAcConstantMst.COLOR_PNL1);
		this.meiToroku.setText("確定（S）");
		this.meiToroku.setMnemonic('S');
		// Ctrl+S runs the same confirm path as F8 through meiToroku_actionPerformed.
		this.meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
		this.meiToroku.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		this.meiToroku.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiToroku_actionPerformed(e);
			}
		});
		menSettei.setMnemonic('S');
		menSettei.setText("設定（S）");
		this.menSettei.setBackground(CAcConstantMst.COLOR_PNL1);
		this.meiEtax.setText("e-Tax（E）");
		this.meiEtax.setMnemonic('E');
		// Ctrl+E opens the e-Tax dialog through btnF9_actionPerformed; the menu holding it is
		// hidden when NeedEtax is false.
		this.meiEtax.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK, false));
		this.meiEtax.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		this.meiEtax.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiEtax_actionPerformed(e);
			}
		});
		this.meiPrint.setMnemonic('P');
		this.meiPrint.setText("印刷（P）");
		this.meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
		this.meiPrint.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		this.meiClose.setMnemonic('X');
		this.meiClose.setText("閉じる（X）");
		this.meiClose.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		this.meiClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});
		this.meiCopy.setMnemonic('C');
		this.meiCopy.setText("コピー（C）");
		this.meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
		this.meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
		this.meiCopy.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		this.meiTrim.setMnemonic('T');
		this.meiTrim.setText("切り取り（T）");
		this.meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
		this.meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
		this.meiTrim.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		this.meiPaste.setMnemonic('P');
		this.meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
		this.meiPaste.setText("貼り付け（P）");
		this.meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
		this.meiPaste.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});
		this.meiTorikeshi.setText("取消（K）");
		this.meiTorikeshi.setMnemonic('K');
		this.meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
		this.meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTorikeshi_actionPerformed(e);
			}
		});
		this.meiMidasi.setMnemonic('M');
		// The text of this item is switched between two labels by btnControl, depending on which
		// pane has focus.
		this.meiMidasi.setText("右へ（M）");
		this.meiMidasi.setBackground(CAcConstantMst.COLOR_PNL1);
		this.meiMidasi.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiMidasi_actionPerformed(e);
			}
		});
		this.meiHelp.setText("ヘルプ（H）");
		this.meiHelp.setMnemonic('H');
		this.meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		this.meiHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});
		this.meiVersion.setText("バージョン情報（A）");
		this.meiVersion.setMnemonic('A');
		this.meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		this.meiVersion.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiVersion_actionPerformed(e);
			}
		});

		//編集不可(Left)
		txtKName.setAcEditable(false);
		txtZenZandaka.setAcEditable(false);
		txtTouHendoKingaku.setAcEditable(false);
		txtTouZandaka.setAcEditable(false);

		// The designed components become slot 0 of the left arrays before the arrays are handed to
		// pnlFGSubLeft.
		txtkname[0]=txtKName;
		txtzenzandaka[0]=txtZenZandaka;
		txttouhendokingaku[0]=txtTouHendoKingaku;
		txttouzandaka[0]=txtTouZandaka;

		//コンポーネントの関連付け
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlHdFGSub, null);
		pnlHdFGSub.add(lblNendoCycleMeisho, null);
		pnlFG.add(pnlBdFGSub, null);
		pnlBdFGSub.add(pnlFGSubLeft, null);
		pnlBdFGSub.add(pnlFGSubRight, null);

		pnlFGSubLeft.add(txtkname,null);
		pnlFGSubLeft.add(txtzenzandaka,null);
		pnlFGSubLeft.add(txttouhendokingaku,null);
		pnlFGSubLeft.add(txttouzandaka,null);

		pnlBdFGSub.add(scbLeft,null);
		pnlBdFGSub.add(lblLeft1,null);
		pnlBdFGSub.add(lblLeft2,null);
		pnlBdFGSub.add(lblLeft3,null);
		pnlBdFGSub.add(lblLeft4,null);
		pnlBdFGSub.add(lblRight1,null);
		pnlBdFGSub.add(lblRight2,null);
		pnlBdFGSub.add(lblRight3,null);

		pnlBdFGSub.add(txtSumHendoKingaku,null);
		pnlBdFGSub.add(txtSagaku,null);
		pnlBdFGSub.add(lblSumHendoKingaku,null);

		for(int m = 0;m<MaxMeisai_Right;m++){
			pnlFGSubRight.add(txtHendoJiyus[m],null);
			pnlFGSubRight.add(txtHendoKingakus[m],null);
		}

		pnlBdFGSub.add(btnInsert,null);

		// Zero amounts stay visible in every left row, so an item with no change still shows 0
		// rather than blank.
		for(int n = 0;n<MaxMeisai_Left;n++){
			txtzenzandaka[n].setZeroHyoji(true);
			txttouhendokingaku[n].setZeroHyoji(true);
			txttouzandaka[n].setZeroHyoji(true);

			txtkname[n].setForeground(CAcConstant.COLOR_RMODECHAR);
			txtzenzandaka[n].setForeground(CAcConstant.COLOR_RMODECHAR);
			txttouhendokingaku[n].setForeground(CAcConstant.COLOR_RMODECHAR);
			txttouzandaka[n].setForeground(CAcConstant.COLOR_RMODECHAR);
		}

		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);

		menFile.add(meiToroku);
		menFile.add(meiClose);

		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);

		menIdo.add(meiMidasi);

		menSettei.add(meiEtax);

		menHelp.add(meiHelp);

		pnlBdFGSub.add(btnDelete, null);
		pnlBdFGSub.add(btnUp, null);
		pnlBdFGSub.add(btnDown,null);
		pnlBdFGSub.add(lblSagaku,null);

		// Registers the left grid with the entry framework, passing MaxMeisai_Left as the row
		// count.
		setEntryFrmItems(pnlFG,MaxMeisai_Left, 1, txtkname[0], txtkname[0]);

		addListeners();

		// Runs last, because it displays data into the components built above.
		setFirstState();

	}

	/**
	 * Prepares the data model: loads the saved rows into the item array, picks the display items,
	 * builds the row manager, then shows row 0.
	 */
	private void setFirstState(){

		this.KessanChukiMst.KessanItemArray.setHendoJiyus(KessanChukiMst.KessanShihonVec);

		// The arguments 6 and true select which items of KessanItemArray appear in the grid.
		DspKessanArray = this.KessanChukiMst.KessanItemArray.getSubArray(6, true);

		// Must run after DspKessanArray is set, because the manager creates the per-item row lists
		// on exactly these items.
		this.HendoJiyuListKanri = new CHendoJiyuListKanri(DspKessanArray,KessanChukiMst.KessanShihonVec);

		if(!NeedEtax){
			this.menSettei.setVisible(false);
		}

		// Passing 0 for both the new and old index just highlights row 0.
		this.setSelectedBackgroundColor(0,0);
		this.dispRight(0);
	}

	/**
	 * Resolves each saved row's EtaxRec from its EtaxID; a null vector leaves nothing to resolve,
	 * and an ID with no match leaves EtaxRec as whatever getRefRec returns, which
	 * finalcheck_EtaxCase then checks.
	 */
	private void setupEtax(CKessanChukiMst chukiMst,CEtaxItems eitems){
		if (chukiMst.KessanShihonVec==null){
			return;
		}
		int len=chukiMst.KessanShihonVec.size();
		for (int i=0;i<len;i++) {
			CKessanShihonMst shihonMst = (CKessanShihonMst)chukiMst.KessanShihonVec.get(i);
			shihonMst.EtaxRec = eitems.getRefRec(shihonMst.EtaxID);
		}
	}

	/**
	 * ウィンドウイベントを処理します。
	 * @param e WindowEvent
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		// Closing the window disposes the frame at once; unlike F12, it does not call
		// assureModify.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			this.dispose();
		}
		else {
			super.processWindowEvent(e);
		}
	}
	/**
	 * ボタンコントロールの設定をします。
	 */
	protected void setFunctionButton()
	{
		// F2, F3, F5, F6 and F12 are handed to setEnabledFunctionButton; F9 is too when there is
		// no e-Tax, and otherwise it gets the e-Tax icon.
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);

		if(!NeedEtax){
			setEnabledFunctionButton(btnF9);
		}else{
			btnF9.setIcon(CAcConstant.IMAGE_ETAX6);
		}
		setEnabledFunctionButton(btnF12);

		btnF7.setIcon(CAcConstant.IMAGE_REJ2);
		btnF8.setIcon(CAcConstant.IMAGE_REG2);
		super.setFunctionButton();
	}
	/**
	 * EntryEventを処理する。
	 * このメソッド内で、次のフォーカスに対するコンポーネント(JComponent)を返すか、nullを返す。
	 * @param e SyreLiaEvent
	 * @return JComponent
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e)
	{
		// Button presses are routed to the row actions, each of which returns the component that
		// should get focus next.
		if (e.Source instanceof CAcButton){
			if (e.Source == btnDelete) return btnDelete_entered();
			if (e.Source == btnInsert) return btnInsert_entered();
			if (e.Source == btnUp) return btnUp_entered();
			if (e.Source == btnDown) return btnDown_entered();
			else return getCurrentCompo();
		}else{
			return super.onEnteredShori(e);
		}
	}

	/**
	 * A left-grid field arrives with e.Index >= 0 (its visible row); right-pane fields arrive with
	 * a negative index.
	 */
	protected void onFocusGetShori(SyreLiaEvent e) {

		super.onFocusGetShori(e);

		// Erase graphics are turned on only while focus is in the left grid.
		pnlFG.setEraseGraphics((e.Index>=0)?true:false);

		// Saving RSelectedIndex before it changes lets F11 go back to the right row last used
		// after focus moved to the left.
		SVRSelectedIndex = RSelectedIndex;
		if(e.Index>=0) {
			LSelectedIndex = e.Index;
			// The right pane is redrawn only when the left row actually changed, so refocusing a
			// row keeps the right pane as it is.
			if(LSelectedIndex!=SVLSelectedIndex){
				setSelectedBackgroundColor(LSelectedIndex,SVLSelectedIndex);
				dispRight(e.Index);
			}
			RSelectedIndex = -1;
		}else{
			CAcRefText currenttxtJiyu = getCurrenttxtJiyu(e.Source);
			if(currenttxtJiyu!=null){
				// A fresh reference list is built for the current e-Tax version each time a reason
				// field gets focus.
				PopupListJiyu = new CPopupRefSortList(this, CRefTables.getKessanShihonJiyuArray(KessanChukiMst.EtaxVersion),null);
				currenttxtJiyu.setPopupList(PopupListJiyu);
			}

			// isCurrentSet is false for buttons, so focusing a row button keeps the right row it
			// will act on.
			if (isCurrentSet(e,(IAcComponent)e.Source)) {
				RSelectedIndex = getIndexoftxtJiyu(e.Source);
				if(RSelectedIndex<0) RSelectedIndex = getIndexoftxtKingaku(e.Source);
			}

		}
		SVLSelectedIndex = LSelectedIndex;
		this.btnControl();
	}

	/**
	 * The four lookups below compare by identity with the right-pane arrays and give null or -1
	 * for any other component.
	 */
	private CAcRefText getCurrenttxtJiyu(Object source){
		for(int i = 0; i<txtHendoJiyus.length;i++){
			if(txtHendoJiyus[i]==source){
				return txtHendoJiyus[i];
			}
		}
		return null;
	}

	private int getIndexoftxtJiyu(Object source){
		for(int i = 0; i<txtHendoJiyus.length;i++){
			if(txtHendoJiyus[i]==source){
				return i;
			}
		}
		return -1;
	}

	private CAcKingakuText getCurrenttxtKingaku(Object source){
		for(int i = 0; i<txtHendoKingakus.length;i++){
			if(txtHendoKingakus[i]==source){
				return txtHendoKingakus[i];
			}
		}
		return null;
	}

	private int getIndexoftxtKingaku(Object source){
		for(int i = 0; i<txtHendoKingakus.length;i++){
			if(txtHendoKingakus[i]==source){
				return i;
			}
		}
		return -1;
	}

	/**
	 * Maps the visible row to a data index: visible row 3 with TopIndex 10 gives item 13. An index
	 * past the end gives a null item, which clears the pane.
	 */
	private void dispRight(int SelectedIndex){
		CKessanItem kessanItem = null;
		boolean isJiyuVisible = false;
		int DispIndex = SelectedIndex+TopIndex[Bodysu];

		if(DspKessanArray.size()>DispIndex){
			kessanItem = (CKessanItem)DspKessanArray.get(DispIndex);
		}

		if(hasHendoJiyu(kessanItem)){
			isJiyuVisible = true;
			displblRight(kessanItem);
			dispRightMeisai(kessanItem);
		}else{
			lblRight1.setText("");
			dispRightMeisai(null);
		}

		// The right fields are editable only when the selected item has its own reason rows.
		for(int i = 0; i<MaxMeisai_Right;i++){
			txtHendoJiyus[i].setAcEditable(isJiyuVisible);
			txtHendoKingakus[i].setAcEditable(isJiyuVisible);
		}
	}

	/**
	 * Under e-Tax, the header adds the tag name in angle brackets when kessanItem.EtaxID > 0
	 * resolves to a record, and otherwise a fixed placeholder text.
	 */
	private void displblRight(CKessanItem kessanItem){
		if(NeedEtax){
			if(kessanItem.EtaxID>0){
				CEtaxItems.CEtaxItemRec etaxRec = EtaxItems.getRefRec(kessanItem.EtaxID);
				if(etaxRec!=null) {
					lblRight1.setText(kessanItem.Text+" <"+etaxRec.HyojiMeisho+">");
				}else{
					lblRight1.setText(kessanItem.Text+" <e-Tax未設定>");
				}
			}else{
					lblRight1.setText(kessanItem.Text+" <e-Tax未設定>");
			}
		}else{
			lblRight1.setText(kessanItem.Text);
		}
	}

	/**
	 * Reads row i of the item's list for every i below MaxMeisai_Right, so each list must hold
	 * that many rows, as createNewMstVec and the manager's add/remove keep it.
	 */
	private void dispRightMeisai(CKessanItem kessanItem){

		long totalKingaku = 0;

		if(kessanItem!=null && kessanItem.HendoJiyus!=null){

			Vector vec = kessanItem.HendoJiyus;

			for(int i = 0;i<MaxMeisai_Right;i++){
				CKessanShihonMst ksitem = (CKessanShihonMst)vec.get(i);
				// Amounts are stored with the opposite sign and shown negated: a stored -500
				// displays as 500.
				txtHendoKingakus[i].setLong(-(ksitem.Kingaku));
				totalKingaku += ksitem.Kingaku;

				// The name comes from the shared master row i, so one rename shows under every
				// item.
				String JiyuName = this.HendoJiyuListKanri.getHendoJiyuName(i);
				txtHendoJiyus[i].setText(JiyuName);
				txtHendoJiyus[i].setRefRec(null);

				if(NeedEtax){
					boolean hasEtax = false;

					if(JiyuName!=null && !JiyuName.trim().equals("")){
						CKessanShihonMst sshm = this.HendoJiyuListKanri.getHendoJiyuMaster(ksitem.JiyuGyoNo);
						// The amount is highlighted only when the e-Tax data has a tag pairing the
						// item's EtaxID with that row's EtaxID.
						hasEtax = (EtaxItems.findTag(kessanItem.EtaxID, sshm.EtaxID)!=null)? true:false;
					}

					txtHendoKingakus[i].setBackground((hasEtax)? this.selectedcolor:Color.white);
				}
			}
		}else{
			for(int i = 0;i<MaxMeisai_Right;i++){
				txtHendoJiyus[i].setText("");
				txtHendoJiyus[i].setRefRec(null);
				txtHendoKingakus[i].setLong(0);

				if(NeedEtax){
					txtHendoJiyus[i].setBackground(Color.white);
					txtHendoKingakus[i].setBackground(Color.white);
				}
			}
		}

		txtSumHendoKingaku.setLong(-totalKingaku);

		if(kessanItem!=null){
			// Compares the rows' total with the item's own Kingaku: rows of -300 and -200 against
			// Kingaku -600 give sagaku 100, shown as -100 in red.
			long sagaku = totalKingaku - kessanItem.Kingaku;

			txtSagaku.setLong(-sagaku);
			if(sagaku==0){
				txtSagaku.setForeground(CAcConstant.COLOR_RMODECHAR);
				txtSumHendoKingaku.setForeground(CAcConstant.COLOR_RMODECHAR);
			}else{
				txtSagaku.setForeground(Color.red);
				txtSumHendoKingaku.setForeground(Color.red);
			}
		}else{
			txtSagaku.setLong(0);
		}

	}

	/**
	 * An item takes reason rows only if it is a leaf and printKingaku() is true; every loop over
	 * items filters with this.
	 */
	private boolean hasHendoJiyu(CKessanItem kessanItem){
		if(kessanItem==null) return false;

		return (kessanItem.IsLeaf && kessanItem.printKingaku())?true:false;
	}
	/**
	 * BodyからFooterに移動したときの際の処理をします。
	 * @param direction int
	 * @param modify int
	 * @return boolean
	 */
	protected boolean onBodyEndShori(int direction, int modify) {
		// Uses the base handling with the range 0 to the item count, but Up and Down always return
		// false here.
		boolean ret = onBodyEndShori(direction, modify,  0,  DspKessanArray.size());

		boolean isShift = ((modify & InputEvent.SHIFT_MASK) != 0)?true:false;
		switch (direction) {
		case KeyEvent.VK_UP:
			ret = false;
			break;
		case KeyEvent.VK_DOWN:
			ret = false;
			break;
		default: break;
		}
		return ret;
	}
	/**
	 * 内容が変更されたときの処理です。
	 * @param e SyreLiaEvent
	 */
	protected void onChangedShori(SyreLiaEvent e) {
		super.onChangedShori(e);
		// Button states are refreshed after every edit.
		this.btnControl();
	}
	/**
	 * 確定時の処理です。
	 * @param e SyreLiaEvent
	 */
	protected void onConfirmShori(SyreLiaEvent e) {

		super.onConfirmShori(e);
		MyArray.hello();

		CAcRefText currenttxtJiyu = getCurrenttxtJiyu(e.Source);
		// A changed reason name is stored in the shared master row, right-trimmed; under e-Tax the
		// pane is redrawn so the amount highlights follow the new name.
		if(currenttxtJiyu!=null && e.ChangeFlg){
			String str = currenttxtJiyu.getText();
			HendoJiyuListKanri.setHendoJiyuName(getIndexoftxtJiyu(e.Source),str);
			if(NeedEtax) dispRight(this.LSelectedIndex);
		}else if(getCurrenttxtKingaku(e.Source)!=null && e.ChangeFlg){
			// A changed amount is written into the selected item's data through checktxtkingaku.
			checktxtkingaku(getIndexoftxtKingaku(e.Source));
		}
	}

	/**
	 * Writes the typed value, negated, into the row chosen by RSelectedIndex of the selected item:
	 * typing 500 stores -500. Both panes are then redrawn so the left row colour and the totals
	 * follow.
	 */
	private void checktxtkingaku(int index){

		long txtkinagku = txtHendoKingakus[index].getLong();
		CKessanItem sItem = this.getSelectedKessanItem();
		CKessanShihonMst sSVitem = this.getSelectedKessanShihonMst(sItem);

		if(sSVitem!=null){
			sSVitem.Kingaku = -(txtkinagku);
			txtHendoKingakus[index].setLong(-(sSVitem.Kingaku));

			dispContents(TopIndex[Bodysu]);
			dispRightMeisai(sItem);

		}
	}

	/**
	 * Gives null when no left row is selected or the visible row lies past the last item.
	 */
	private CKessanItem getSelectedKessanItem(){

		if(LSelectedIndex<0) return null;

		int listIndex = LSelectedIndex+TopIndex[Bodysu];

		if(listIndex>=DspKessanArray.size()) return null;

		return (CKessanItem)DspKessanArray.get(listIndex);
	}

	/**
	 * Gives null when no right row has focus or the item has no row list.
	 */
	private CKessanShihonMst getSelectedKessanShihonMst(CKessanItem kessanItem){

		if(RSelectedIndex<0) return null;

		if(kessanItem!=null && kessanItem.HendoJiyus!=null){
			return (CKessanShihonMst)kessanItem.HendoJiyus.get(RSelectedIndex);
		}else{
			return null;
		}
	}

	protected void this_keyPressed(KeyEvent e) {
		JComponent jc=null;
		// F2, F3, F5 and F6 run the same row actions as the buttons and move focus to what they
		// return.
		if (e.getKeyCode() == KeyEvent.VK_F2){
			jc = btnInsert_entered();
			if (jc!=null) jc.requestFocus();
		}else if (e.getKeyCode() == KeyEvent.VK_F3){
			jc=btnDelete_entered();
			if (jc!=null) jc.requestFocus();
		}else if (e.getKeyCode() == KeyEvent.VK_F5){
			jc=btnUp_entered();
			if (jc!=null) jc.requestFocus();
		}else if (e.getKeyCode() == KeyEvent.VK_F6){
			jc=btnDown_entered();
			if (jc!=null) jc.requestFocus();
		}
		if(e.getKeyCode() == KeyEvent.VK_ENTER){
			// Enter on a left row whose item has reason rows jumps into the right pane like F11.
			if(getCurrentCompo().getParent()==pnlFGSubLeft && hasHendoJiyu(this.getSelectedKessanItem()))
			{
				btnF11_actionPerformed(null);
			}
		}
		super.this_keyPressed(e,0,0);
	}

	protected void dispContents(int topIndex) {
		// The refresh is wrapped in fakeFocusLost/fakeFocusGain, and TopIndex is stored before
		// rows are drawn, because dispLine and setbodyScrollBar both read it.
		JComponent fakeFocusObj1 = pnlFG.fakeFocusLost();
		TopIndex[Bodysu] = topIndex;
		int ArraySize = this.DspKessanArray.size();
		for(int l = 0; l < MaxMeisai_Left; l++){
			int index = l+this.TopIndex[Bodysu];
			if(index < ArraySize){
				CKessanItem kessanItem =(CKessanItem)this.DspKessanArray.get(index);
				dispLine(l,kessanItem);
			}else{
				dispBlankLine(l);
			}
		}

		setbodyScrollBar();

		pnlFG.fakeFocusGain(fakeFocusObj1);
	}

	/**
	 * Value is the top index, extent the 20 visible rows, range 0 to the item count: with 35 items
	 * the top can go up to 15.
	 */
	private void setbodyScrollBar(){
		scbLeft.setValues(TopIndex[Bodysu],MaxMeisai_Left,0,DspKessanArray.size());
	}

	private void dispBlankLine(int l){
		txtkname[l].setText("");

		txtzenzandaka[l].setText("");
		txttouhendokingaku[l].setText("");
		txttouzandaka[l].setText("");
		txttouhendokingaku[l].setForeground(Color.black);
		txttouhendokingaku[l].setForeground(Color.black);
	}

	/**
	 * Shows Zangaku, Kingaku and their sum, each negated: Zangaku -1000 and Kingaku -200 show as
	 * 1000, 200 and 1200.
	 */
	private void dispLine(int l,CKessanItem item){
		txtkname[l].setText(item.Text);
		if(item.printKingaku()){
			txtzenzandaka[l].setLong(-(item.Zangaku));
			txttouhendokingaku[l].setLong(-(item.Kingaku));
			txttouzandaka[l].setLong(-(item.Zangaku+item.Kingaku));
			// The change amount turns red when the item's rows do not match its amount.
			if(isEqual(item)){
				txttouhendokingaku[l].setForeground(CAcConstant.COLOR_RMODECHAR);
			}else{
				txttouhendokingaku[l].setForeground(Color.red);
			}
		}else{
			txtzenzandaka[l].setText("");
			txttouhendokingaku[l].setText("");
			txttouzandaka[l].setText("");
			txttouhendokingaku[l].setForeground(CAcConstant.COLOR_RMODECHAR);
		}
	}

	/**
	 * Items without a printed amount, and null, count as matching; otherwise the item's
	 * checkJiyukingaku(false) decides.
	 */
	private boolean isEqual(CKessanItem item){

		if (item==null) return true;
		if (!item.printKingaku()) return true;
		return item.checkJiyukingaku(false);
	}

	/**
	 * Frameをクローズします。
	 */
	public void dispose()
	{
		super.dispose();
	}

	/**
	 * フレームの表示をします。
	 */
	public void show()
	{
		// The modified flag is reset and the grid is filled from the first item before the frame
		// becomes visible.
		setModified(false);
		IsHyoji=true;
		this.dispContents(0);
		super.show();

	}

	protected void setTitleLabels()
	{
		// The title label copies the window title set in jbInit.
		lblTitle.setText(this.getTitle());
		super.setTitleLabels();

		lblTitleImg.setBounds(new Rectangle(6, 0, 361, 32));
		lblTitle.setBounds(new Rectangle(0, 0, 359, 27));
		lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);


	}

	protected void setFieldToPaint()
	{
		super.setFieldToPaint();
	}

	/**
	 * 確定のメニュー項目が選択されたときの処理です。
	 * @param e ActionEvent
	 */
	public void meiToroku_actionPerformed(ActionEvent e) {
		// The menu handlers below only forward to the matching function-key handler or edit
		// action.
		btnF8_actionPerformed(null);
	}

	/**
	 * e-Taxのメニュー項目が選択されたときの処理です。
	 * @param e ActionEvent
	 */
	public void meiEtax_actionPerformed(ActionEvent e) {
		btnF9_actionPerformed(null);
	}

	void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}
	/**
	 * 取消のメニュー項目が選択されたときの処理です。
	 * @param e ActionEvent
	 */
	private void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
	}
	/**
	 * コピーのメニュー項目が選択されたときの処理です。
	 * @param e ActionEvent
	 */
	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}

	/**
	 * 切取りのメニュー項目が選択されたときの処理です。
	 * @param e ActionEvent
	 */
	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	/**
	 * 貼り付けのメニュー項目が選択されたときの処理です。
	 * @param e ActionEvent
	 */
	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}
	/**
	 * 行削除です。
	 */
	private JComponent btnDelete_entered() {


		// Does nothing unless a right row has focus.
		if(RSelectedIndex<0){
			return getCurrentCompo();
		}

		CKessanItem sItem = this.getSelectedKessanItem();
		// When any eligible item has a nonzero amount on this row, the user must confirm with OK
		// before it is removed.
		if(HendoJiyuListKanri.isKingakuSet(RSelectedIndex)){
			if(CMsgBox.show(this, 134217946,"",CMsgBox.OKCANCEL)!=CMsgBox.RTN_OK){
				return getCurrentCompo();
			}
		}

		// Removes the row from the master and from every item, then appends a blank row so each
		// list keeps MaxMeisai_Right rows.
		HendoJiyuListKanri.remove(RSelectedIndex);

		// The left grid is redrawn too, because removing an amount can change whether an item's
		// rows match its amount.
		dispContents(TopIndex[Bodysu]);
		dispRightMeisai(sItem);

		setModified(true);

		return getCurrentCompo();

	}
	/**
	 * 行挿入です。
	 */
	private JComponent btnInsert_entered() {

		if(RSelectedIndex<0){
			return getCurrentCompo();
		}

		CKessanItem sItem = this.getSelectedKessanItem();
		// Inserting is refused when the item's last row is not blank, because insertion drops the
		// last row of every list.
		if(!((CKessanShihonMst)sItem.HendoJiyus.lastElement()).isBlank()){
			return getCurrentCompo();
		}

		HendoJiyuListKanri.add(RSelectedIndex);
		dispRightMeisai(sItem);


		setModified(true);

		return getCurrentCompo();

	}
	/**
	 * 上へです。
	 */
	private JComponent btnUp_entered() {

		// Row 0 cannot move up.
		if(RSelectedIndex<=0){
			return getCurrentCompo();
		}

		CKessanItem sItem = this.getSelectedKessanItem();
		HendoJiyuListKanri.moveUp(RSelectedIndex);
		dispRightMeisai(sItem);

		setModified(true);

		// Focus follows the moved row into the same column one position higher; RSelectedIndex is
		// updated when that field gets focus.
		JComponent currentObj = getCurrentCompo();
		if(getCurrenttxtJiyu(currentObj)!=null){
			return txtHendoJiyus[RSelectedIndex-1];
		}else if(getCurrenttxtKingaku(currentObj)!=null){
			return txtHendoKingakus[RSelectedIndex-1];
		}else{
			return null;
		}

	}
	/**
	 * 下へです。
	 */
	private JComponent btnDown_entered() {

		// The last row cannot move down.
		if(RSelectedIndex<0 || RSelectedIndex>=txtHendoJiyus.length-1){
			return getCurrentCompo();
		}

		CKessanItem sItem = this.getSelectedKessanItem();
		HendoJiyuListKanri.moveDown(RSelectedIndex);
		dispRightMeisai(sItem);

		setModified(true);

		JComponent currentObj = getCurrentCompo();
		if(getCurrenttxtJiyu(currentObj)!=null){
			return txtHendoJiyus[RSelectedIndex+1];
		}else if(getCurrenttxtKingaku(currentObj)!=null){
			return txtHendoKingakus[RSelectedIndex+1];
		}else{
			return null;
		}

	}
	/**
	 * 右へのメニュー項目が選択されたときの処理です。
	 * @param e ActionEvent
	 */
	private void meiMidasi_actionPerformed(ActionEvent e) {
		btnF11_actionPerformed(null);
	}
	/**
	 * ヘルプのメニュー項目が選択されたときの処理です。
	 * @param e ActionEvent
	 */
	private void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}
	/**
	 * バージョン情報のメニュー項目が選択されたときの処理です。
	 * @param e ActionEvent
	 */
	private void meiVersion_actionPerformed(ActionEvent e) {
	}
	/**
	 * 前後 移動のボタンが選択されたときの処理です。
	 */
	protected void btnF4_actionPerformed(ActionEvent e) {
		// With Shift, only the base handling runs.
		if (e!=null && this.IsShiftPressed) {// ShiftKey?
			super.btnF4_actionPerformed(e);
			return;
		}
		else {
			super.btnF4_actionPerformed(e);
			// After the base handling, a reason field in the right pane gets focus and opens its
			// popup list when the list exists and the field is editable.
			if(CurrentIndex<0){//右フレーム中？
				CAcRefText currenttxtJiyu = getCurrenttxtJiyu(CurrentField);
				if(currenttxtJiyu!=null){//金額項目以外
					currenttxtJiyu.requestFocus();
					if(PopupListJiyu!=null & currenttxtJiyu.getAcEditable()){
						currenttxtJiyu.popup();
					}
				}
			}
		}
	}

	/**
	 * e-Taxのボタンが選択されたときの処理です。
	 */
	public void btnF9_actionPerformed(ActionEvent e) {

		// The dialog gets the master row objects themselves, copied into an array, so changes made
		// in it act on the master rows.
		if(HendoJiyuListKanri.JiyuMstVec==null || HendoJiyuListKanri.JiyuMstVec.size()<=0) return;

		CKessanShihonMst[] shArray = new CKessanShihonMst[HendoJiyuListKanri.JiyuMstVec.size()];
		shArray = (CKessanShihonMst[])HendoJiyuListKanri.JiyuMstVec.toArray(shArray);

		CHendoJiyuEtaxSetteiDlg hendoJiyuSetteiDlg = new CHendoJiyuEtaxSetteiDlg(this,shArray, EtaxItems,KessanChukiMst.EtaxVersion);

		// Only a confirmed dialog marks the frame modified and redraws the right pane with new
		// e-Tax links.
		if(hendoJiyuSetteiDlg.showDlg()) {
			setModified(true);
			if(LSelectedIndex>=0) dispRight(this.LSelectedIndex);
		}
		getCurrentCompo().requestFocus();
	}

	/**
	 * 取消のボタンが選択されたときの処理です。
	 */
	public void btnF7_actionPerformed(ActionEvent e) {
		// Cancelling writes nothing back to KessanChukiMst and tells the parent nothing changed.
		if (!this.assureModify()) {
			getCurrentCompo().requestFocus();
			return;
		}
		OyaFrame.setModifiedatSub(false);
		// Clears the per-item row lists this screen attached to the shared display items.
		clearInfos(this.DspKessanArray);
		this.dispose();
	}
	/**
	 * 確定のボタンが選択されたときの処理です。
	 * ＜以下の場合、チェックします＞
	 * 科目の転記情報有り＋摘要の無いものがあればメッセージ
	 * 科目の転記情報有り＋金額が違うものがあればメッセージ
	 */
	protected void btnF8_actionPerformed(ActionEvent e) {
		getCurrentCompo().requestFocus(); //フォーカスアウトさせて、フォーカスが入っているコンポーネントの属性を確定させる。

		// Nothing is saved when any check is cancelled.
		if(!finalCheck()) return;

		// Must run before clearInfos, because the list is built from the per-item rows that
		// clearInfos detaches.
		KessanChukiMst.KessanShihonVec = this.HendoJiyuListKanri.getKessanShihonMstList();

		clearInfos(this.DspKessanArray);

		OyaFrame.setModifiedatSub(true);

		this.dispose();
	}

	protected void btnF11_actionPerformed(ActionEvent e) {
		//フォーカスのあるフレームによって移動先を決める
		if(CurrentIndex >= 0){//左フレーム中？
			// From the left pane, goes to the right row last used (or row 0); to its amount if the
			// reason already has text, else to the reason.
			int index = (this.SVRSelectedIndex<0)? 0: this.SVRSelectedIndex;
			String str = txtHendoJiyus[index].getText();
			if(str!=null && str.length()>0){
				txtHendoKingakus[index].requestFocus();
			}else{
				txtHendoJiyus[index].requestFocus();
			}
		}else { //右フレーム中？
			// From the right pane, returns to the highlighted left row.
			txtkname[LSelectedIndex].requestFocus();
		}
	}

	protected void btnF12_actionPerformed(ActionEvent e)
	{
		if (assureModify())
			this.dispose();
		else
			getCurrentCompo().requestFocus();
	}

	/**
	 * Runs three checks in order, each with an OK/Cancel message: amounts on unnamed rows, the
	 * e-Tax checks, then items whose rows differ from their amount. OK goes on; Cancel stops the
	 * save with focus on the offending item.
	 */
	private boolean finalCheck(){

		int snc = DspKessanArray.size();

		boolean isTxtJiyuNCSetted = false;
		CKessanItem ksItem = null;
		int DataRowIndex=0;
		for(int index = 0;index<snc;index++){
			ksItem = (CKessanItem)DspKessanArray.get(index);
			DataRowIndex = index;
			if(hasHendoJiyu(ksItem)){
				int hjsnc = ksItem.HendoJiyus.size();
				for(int hjsindex =0; hjsindex<hjsnc;hjsindex++){
					CKessanShihonMst sitem = (CKessanShihonMst)ksItem.HendoJiyus.get(hjsindex);
					String jiyuName = this.HendoJiyuListKanri.getHendoJiyuName(sitem.JiyuGyoNo);
					// A row counts as missing a name when the shared name is null or empty but the
					// item has a nonzero amount on it.
					if((jiyuName==null||jiyuName.equals("")) && sitem.Kingaku!=0){
						isTxtJiyuNCSetted = true;
						break;
					}
				}
				if(isTxtJiyuNCSetted) break;
			}
		}

		if(isTxtJiyuNCSetted){
			if(CMsgBox.show(this, 134217947,"",CMsgBox.OKCANCEL)!=CMsgBox.RTN_OK){
				int index = getScrIndexReDisp(DataRowIndex);
				txttouhendokingaku[index].requestFocus();
				return false;
			}
		}

		//1-1.規制解除用

		if(!finalcheck_EtaxCase()) return false;

		//2.Final金額チェック

		int kc = DspKessanArray.size();

		CKessanItem item = null;
		int DataRowNo = 0;
		// item is reset to null after each matching entry, so a non-null item after the loop is
		// the first mismatching one.
		for(int index= 0;index<kc;index++){
			item = (CKessanItem)DspKessanArray.get(index);
			DataRowNo = index;
			if(!this.isEqual(item)){
				break;
			}else{
				item=null;
			}
		}

		if(item!=null){
			int index = getScrIndexReDisp(DataRowNo);
			txttouhendokingaku[index].requestFocus();
			if(CMsgBox.show(this, 134217945,"",CMsgBox.OKCANCEL)==CMsgBox.RTN_OK){
				return true;
			}else{
				return false;
			}
		}
		return true;
	}

	/**
	 * Skipped without e-Tax. The first pass looks for a nonzero amount on a row whose master has
	 * no EtaxRec and then focuses that row's reason field.
	 */
	private boolean finalcheck_EtaxCase(){

		if(!NeedEtax) return true;

		int snc = DspKessanArray.size();
		CKessanItem ksItem = null;
		int DataRowIndex=0;
		boolean err1CaseF = false;

		for(int index = 0;index<snc;index++){
			ksItem = (CKessanItem)DspKessanArray.get(index);
			if(hasHendoJiyu(ksItem)){
				int hjsnc = ksItem.HendoJiyus.size();
				for(int hjsindex =0; hjsindex<hjsnc;hjsindex++){
					// DataRowIndex holds the reason row index here, not the item index, because it
					// is used to pick a right-pane field.
					DataRowIndex = hjsindex;
					CKessanShihonMst sitem = (CKessanShihonMst)ksItem.HendoJiyus.get(hjsindex);
					CKessanShihonMst sshm = this.HendoJiyuListKanri.getHendoJiyuMaster(sitem.JiyuGyoNo);
					if(sitem.Kingaku!=0 && sshm.EtaxRec==null){
						err1CaseF = true;
						break;
					}
				}
				if(err1CaseF) break;
			}
		}

		if(err1CaseF){
			txtHendoJiyus[DataRowIndex].requestFocus();
			if(CMsgBox.show(this, 134218011,"",CMsgBox.OKCANCEL)==CMsgBox.RTN_OK){
				return true;
			}else{
				return false;
			}
		}

		//2.勘定金額に対して未設定が存在していて、金額がセットされている場合（科目名称等にe-tax IDが付いてるか否かの判断時）
		int kc = DspKessanArray.size();
		CKessanItem item = null;
		int dataIndex = 0;
		int DataRowNo = 0;
		boolean err2CaseF = false;
		int mstIndex = 0;
		// For each eligible item, only rows with a nonzero amount are checked. The item lacking a
		// divisional e-Tax ID sets mstIndex 0, a missing tag between the item and the row sets 1,
		// and a row whose EtaxID repeats an earlier nonzero row sets 2.
		for(int index= 0;index<kc;index++){
			item = (CKessanItem)DspKessanArray.get(index);
			DataRowNo = index;
			if(hasHendoJiyu(item)){
				int hnc = item.HendoJiyus.size();
				int[] chikArray = new int[hnc];			//e-taxIDの比較を行うための比較用領域を確保
				for(int hindex = 0;hindex<hnc;hindex++){
					CKessanShihonMst sshm = (CKessanShihonMst)item.HendoJiyus.get(hindex);
					chikArray[hindex] = 0;
					if(sshm.Kingaku!=0){				//金額があるとき
						dataIndex = hindex;						//データ行Indexの保持
						CKessanShihonMst sitem = this.HendoJiyuListKanri.getHendoJiyuMaster(sshm.JiyuGyoNo);
						chikArray[hindex]=sitem.EtaxID;	//e-taxIDを保持【勘定科目の整合性チェック】
						if(sitem.JiyuName!=null && !sitem.JiyuName.trim().equals("") && sitem.EtaxID>0){
							if(!EtaxItems.existAsDivEtaxID1(item.EtaxID)){//勘定科目に対して、e-Tax事由IDが無いとき
								dataIndex = hindex;						//データ行Indexの保持
								mstIndex = 0;
								err2CaseF = true;
								break;
							}else if( EtaxItems.findTag(item.EtaxID,sitem.EtaxID)==null){//e-Tax勘定科目と変動事由の整合性チェック
								dataIndex = hindex;						//データ行Indexの保持
								mstIndex = 1;
								err2CaseF = true;
								break;
							}
						}

						// Duplicate test: if rows 0 and 3 both have nonzero amounts and map to
						// EtaxID 7, then at row 3 chikArray[0] equals 7 and mstIndex becomes 2.
						for(int ic=0;ic<hindex;ic++){
							if(chikArray[ic]!=0&&chikArray[ic]==sitem.EtaxID){
								dataIndex = hindex;						//データ行Indexの保持
								mstIndex = 2;
								err2CaseF = true;
								break;
							}
						}
						if(err2CaseF) break;
					}
				}

				if(err2CaseF) break;
			}
		}

		// Each mstIndex picks its own message ID for the confirmation below.
		int msgID = 0;
		if(err2CaseF){
			if(mstIndex==1){
				msgID = 134217969;
			}else if(mstIndex==0){
				msgID = 134218017;
			}else if(mstIndex==2){
				msgID = 134218012;
			}
		}

		if(err2CaseF){
			// Focus goes to the item's left row first, so the grid shows it, and then to the
			// failing row's amount field.
			int index = getScrIndexReDisp(DataRowNo);
			txttouhendokingaku[index].requestFocus();
			txtHendoKingakus[dataIndex].requestFocus();

			if(CMsgBox.show(this, msgID,"",CMsgBox.OKCANCEL)==CMsgBox.RTN_OK){
				return true;
			}else{
				return false;
			}
		}

		return true;
	}

	protected void btnControl() {

		// Function keys and the matching menu items share one enabled state from the base frame's
		// is*enabled checks.
		btnF4.setEnabled(isF4enabled());
		btnF8.setEnabled(isF8enabled());
		meiToroku.setEnabled(btnF8.isEnabled());
		btnF7.setEnabled(isF7enabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		btnF5.setEnabled(isF5enabled());
		meiMidasi.setEnabled(btnF5.isEnabled());
		meiCopy.setEnabled(isCopyEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		meiTrim.setEnabled(isCutEnabled());

		// With Shift held, F2 to F4 act as copy, cut and paste and take those menu items' states.
		if (this.IsShiftPressed) {
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			this.setBackSideFunctionVisible(); // 下段部ファンクションキーの可視・不可視処理
		}

		if(CurrentIndex>-1){//左フレーム中？
			this.meiMidasi.setText("右へ（M）");
			btnF11.setIcon(CAcConstant.IMAGE_MOV61);//右向き表示
		}else {
			this.meiMidasi.setText("左へ（M）");
			btnF11.setIcon(CAcConstant.IMAGE_MOV62);//左向き表示
		}

		boolean enabledF = false;
		// The four row buttons are enabled only with both a left row and a right row selected and
		// an item that has reason rows.
		if((LSelectedIndex >=0) && (RSelectedIndex>=0))	{
			CKessanItem kitem = this.getSelectedKessanItem();
			if(kitem==null){
				enabledF = false;
			}else{
				enabledF = hasHendoJiyu(kitem);
			}
		}
		if (enabledF){
			btnDelete.setAcEditable(enabledF);
			btnDelete.setEnabled(enabledF);
			btnInsert.setAcEditable(enabledF);
			btnInsert.setEnabled(enabledF);
			btnUp.setAcEditable(enabledF);
			btnUp.setEnabled(enabledF);
			btnDown.setAcEditable(enabledF);
			btnDown.setEnabled(enabledF);
		}else {
			btnDelete.setAcEditable(false);
			btnDelete.setEnabled(false);
			btnInsert.setAcEditable(false);
			btnInsert.setEnabled(false);
			btnUp.setAcEditable(false);
			btnUp.setEnabled(false);
			btnDown.setAcEditable(false);
			btnDown.setEnabled(false);
		}
	}

	protected long getMyHelpTopic(){
		return 10010227;// 株主資本等変動計算書設定
	}

	protected boolean isWidesize(){
		return true;
	}

	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		this.onScrollBarChanged(e);
	}

	/**
	 * The old row is cleared before the new one is coloured, so when both indexes are equal the
	 * row stays highlighted.
	 */
	private void setSelectedBackgroundColor(int newIndex, int oldIndex){

		txtkname[oldIndex].setBackground(Color.white);
		txtzenzandaka[oldIndex].setBackground(Color.white);
		txttouhendokingaku[oldIndex].setBackground(Color.white);
		txttouzandaka[oldIndex].setBackground(Color.white);

		txtkname[newIndex].setBackground(selectedcolor);
		txtzenzandaka[newIndex].setBackground(selectedcolor);
		txttouhendokingaku[newIndex].setBackground(selectedcolor);
		txttouzandaka[newIndex].setBackground(selectedcolor);
	}

	/**
	 * Detaches each eligible item's row list; used on leaving by F7 or F8 so the shared items do
	 * not keep this screen's lists.
	 */
	private void clearInfos(Vector dspKessanArray){
		int snc = dspKessanArray.size();
		for(int index=0; index<snc;index++){
			CKessanItem item = (CKessanItem)dspKessanArray.get(index);
			if(this.hasHendoJiyu(item)){
				item.HendoJiyus =null;
			}
		}
	}

	/**
	 * Buttons return false so that focusing one leaves RSelectedIndex as it was.
	 */
	protected boolean isCurrentSet(SyreLiaEvent e,IAcComponent source)	{
		if (source instanceof CAcButton)
			return false;
		else
			return true;
	}

	//内部クラス
	public class CHendoJiyuListKanri{

		/**
		 * 決算項目配列
		 */
		private Vector KessanItemArray;
		/**
		 * 決算資本マスター配列
		 */
		private Vector HendoJiyus;
		/**
		 * 決算事由マスター配列
		 */
		private Vector JiyuMstVec;

		/**
		 * Builds the master list first from saved rows looked up with item ID 0, then gives each
		 * eligible item its own list with amounts taken from saved rows matching that item's ID
		 * and row number.
		 */
		public CHendoJiyuListKanri(Vector kessanItemArray, Vector kessanShihonVec)
		{
			this.KessanItemArray = kessanItemArray;
			this.HendoJiyus=kessanShihonVec;

			this.JiyuMstVec = createNewMstVec();
			this.setHendoJiyusonArray();
		}

		/**
		 * Only when the master's last row is blank: a blank row goes in at index and the last is
		 * dropped, so inserting at 2 shifts rows 2 to 18 down to 3 to 19.
		 */
		public void add(int index){
			if(!((CKessanShihonMst)this.JiyuMstVec.get(this.JiyuMstVec.size()-1)).isBlank()) return;
			CKessanShihonMst hm = new CKessanShihonMst();
			addtoMstVec(index,hm);
			removeMstVec(this.JiyuMstVec.size()-1);
		}
		/**
		 * After removal each list has one row fewer, so the blank row is appended at position
		 * MaxMeisai_Right - 1, its end.
		 */
		public void remove(int index){
			removeMstVec(index);
			CKessanShihonMst hm = new CKessanShihonMst();
			addtoMstVec(MaxMeisai_Right-1,hm);
		}
		public void moveUp(int kitemIndex){
			moveUpMstVec(kitemIndex);
		}
		public void moveDown(int kitemIndex){
			moveDownMstVec(kitemIndex);
		}

		/**
		 * True when any eligible item has a nonzero amount on the row with this JiyuGyoNo.
		 */
		public boolean isKingakuSet(int jiyuGyoNo){

			int snc=KessanItemArray.size();
			for(int index = 0;index<snc;index++){
				CKessanItem kitem = (CKessanItem)KessanItemArray.get(index);
				if(hasHendoJiyu(kitem)){
					Vector vec = kitem.HendoJiyus;
					int hnc = vec.size();
					for(int hindex = 0;hindex<hnc;hindex++){
						CKessanShihonMst sitem = (CKessanShihonMst)vec.get(hindex);
						if(sitem.JiyuGyoNo==jiyuGyoNo && sitem.Kingaku!=0){
							return true;
						}
					}
				}
			}
			return false;
		}

		/**
		 * Returns the named master rows, then each item row that has a name and a nonzero amount,
		 * after copying the master's name, EtaxID and EtaxRec into it.
		 */
		public Vector getKessanShihonMstList(){

			Vector resultVector = new Vector();

			int snc = this.JiyuMstVec.size();
			for(int i=0;i<snc;i++){
				CKessanShihonMst sitem = (CKessanShihonMst)this.JiyuMstVec.get(i);
				if(sitem.JiyuName!=null && !sitem.JiyuName.equals("")){
					resultVector.add(sitem);
				}
			}

			snc = this.KessanItemArray.size();
			for(int index = 0; index<snc;index++){
				CKessanItem item = (CKessanItem)this.KessanItemArray.get(index);
				if(hasHendoJiyu(item)){
					Vector items = item.HendoJiyus;
					int sshnc = items.size();
					for(int hindex=0;hindex<sshnc;hindex++){
						CKessanShihonMst sitem = (CKessanShihonMst)items.get(hindex);
						CKessanShihonMst ssitem = this.getHendoJiyuMaster(sitem.JiyuGyoNo);
						sitem.JiyuName = ssitem.JiyuName;
						sitem.EtaxID = ssitem.EtaxID;
						sitem.EtaxRec = ssitem.EtaxRec;
						if( (sitem.JiyuName!=null && !sitem.JiyuName.equals("")) && sitem.Kingaku!=0){
							resultVector.add(sitem);
						}
					}
				}
			}
			return resultVector;
		}


		/**
		 * Always returns MaxMeisai_Right new rows with JiyuGyoNo equal to their position; a saved
		 * row with item ID 0 at that position supplies name and e-Tax data, otherwise the name is
		 * empty.
		 */
		private Vector createNewMstVec()
		{
			Vector vec = new Vector();
			for(int i=0;i<MaxMeisai_Right;i++){
				CKessanShihonMst hendoJiyuitem = new CKessanShihonMst();
				hendoJiyuitem.JiyuGyoNo = i;

				CKessanShihonMst scMstItem = getShihonMst(0,i);
				if(scMstItem==null){
					hendoJiyuitem.JiyuName = "";
				}else{
					hendoJiyuitem.JiyuName = scMstItem.JiyuName;
					hendoJiyuitem.EtaxID = scMstItem.EtaxID;
					hendoJiyuitem.EtaxRec = scMstItem.EtaxRec;
				}

				vec.add(hendoJiyuitem);
			}
			return vec;
		}

		/**
		 * Each eligible item gets a fresh list of its own, so amounts never leak between items
		 * while names still come from the master.
		 */
		private void setHendoJiyusonArray(){

			int snc = KessanItemArray.size();
			for(int index = 0; index<snc;index++){
				CKessanItem kessanItem =(CKessanItem) KessanItemArray.get(index);
				if(hasHendoJiyu(kessanItem)){
					kessanItem.HendoJiyus= createNewMstVec();
					int hnc = kessanItem.HendoJiyus.size();
					for(int hindex=0;hindex<hnc;hindex++){
						CKessanShihonMst sitem = (CKessanShihonMst)kessanItem.HendoJiyus.get(hindex);
						sitem.KessanItemID = kessanItem.KessanItemID;
						CKessanShihonMst ksm = getShihonMst(sitem.KessanItemID,sitem.JiyuGyoNo);
						if(ksm==null){
							sitem.Kingaku = 0;
						}else{
							sitem.Kingaku = (ksm==null)?0:ksm.Kingaku;
						}

					}
				}
			}
		}

		/**
		 * Linear search returning the first saved row matching both the item ID and the row
		 * number; a null saved vector gives null.
		 */
		private CKessanShihonMst getShihonMst(int kessanItemID,int jiyuGyoNo){
			if(HendoJiyus==null) return null;
			int shnc = HendoJiyus.size();
			for(int hindex=0;hindex<shnc;hindex++){
				CKessanShihonMst ksm = (CKessanShihonMst)HendoJiyus.get(hindex);
				if(ksm.KessanItemID==kessanItemID && ksm.JiyuGyoNo==jiyuGyoNo){
					return ksm;
				}
			}
			return null;
		}

		private String getHendoJiyuName(int index){
				return ((CKessanShihonMst)JiyuMstVec.get(index)).JiyuName;
		}

		private CKessanShihonMst getHendoJiyuMaster(int index){
				return ((CKessanShihonMst)JiyuMstVec.get(index));
		}

		/**
		 * Null becomes an empty string; other names are right-trimmed with CSjis.AcRightTrim
		 * before being stored.
		 */
		private void setHendoJiyuName(int index,String JiyuName){
			CKessanShihonMst sitem = (CKessanShihonMst)JiyuMstVec.get(index);
			if(JiyuName==null){
				sitem.JiyuName = "";
			}else{
				sitem.JiyuName = CSjis.AcRightTrim(JiyuName);
			}
		}

		/**
		 * Moving row 4 up: a clone of row 4 is removed and reinserted at 3, pushing the old row 3
		 * to 4; renumbering from 3 restores JiyuGyoNo = position. The same is done to every item
		 * list and to the master.
		 */
		private void moveUpMstVec(int kItemrowindex){
			if(kItemrowindex==0) return;

			int snc = KessanItemArray.size();
			for(int index = 0; index<snc;index++){
				CKessanItem item = (CKessanItem)KessanItemArray.get(index);
				if(hasHendoJiyu(item)&&item.HendoJiyus!=null){
					CKessanShihonMst ksm = (CKessanShihonMst)((CKessanShihonMst)item.HendoJiyus.get(kItemrowindex)).clone();
					item.HendoJiyus.remove(kItemrowindex);
					item.HendoJiyus.add(kItemrowindex-1,ksm);
					resetGyono(item.HendoJiyus,kItemrowindex-1);
				}
			}
			CKessanShihonMst ksm = (CKessanShihonMst)((CKessanShihonMst)JiyuMstVec.get(kItemrowindex)).clone();
			JiyuMstVec.remove(kItemrowindex);
			JiyuMstVec.add(kItemrowindex-1,ksm);
			resetGyono(JiyuMstVec,kItemrowindex-1);
		}



		/**
		 * The mirror of moveUpMstVec: the row is reinserted one lower, and renumbering starts at
		 * the original index, the lower of the two moved positions.
		 */
		private void moveDownMstVec(int kItemrowindex){
			if(kItemrowindex==JiyuMstVec.size()-1) return;

			int snc = KessanItemArray.size();
			for(int index = 0; index<snc;index++){
				CKessanItem item = (CKessanItem)KessanItemArray.get(index);
				if(hasHendoJiyu(item)&&item.HendoJiyus!=null){
					CKessanShihonMst ksm = (CKessanShihonMst)((CKessanShihonMst)item.HendoJiyus.get(kItemrowindex)).clone();
					item.HendoJiyus.remove(kItemrowindex);
					item.HendoJiyus.add(kItemrowindex+1,ksm);
					resetGyono(item.HendoJiyus,kItemrowindex);
				}
			}
			CKessanShihonMst ksm = (CKessanShihonMst)((CKessanShihonMst)JiyuMstVec.get(kItemrowindex)).clone();
			JiyuMstVec.remove(kItemrowindex);
			JiyuMstVec.add(kItemrowindex+1,ksm);
			resetGyono(JiyuMstVec,kItemrowindex);

		}

		/**
		 * Removes the same position from every eligible item's list and from the master,
		 * renumbering from there.
		 */
		private void removeMstVec(int dspRSelectedIndex){
			int snc = KessanItemArray.size();
			for(int index = 0; index<snc;index++){
				CKessanItem item = (CKessanItem)KessanItemArray.get(index);
				if(hasHendoJiyu(item) && item.HendoJiyus!=null){
					item.HendoJiyus.remove(dspRSelectedIndex);
					resetGyono(item.HendoJiyus,dspRSelectedIndex);
				}
			}
			JiyuMstVec.remove(dspRSelectedIndex);
			resetGyono(JiyuMstVec,dspRSelectedIndex);
		}

		/**
		 * JiyuGyoNo must equal the position, because names and masters are looked up with
		 * JiyuGyoNo as the index into JiyuMstVec.
		 */
		private void resetGyono(Vector vec, int startIndex){
			int hnc = vec.size();
			for(int index = startIndex;index<hnc;index++){
				CKessanShihonMst ksm = (CKessanShihonMst)vec.get(index);
				ksm.JiyuGyoNo =index;
			}
		}

		/**
		 * Each item gets its own clone carrying its KessanItemID, while the master list takes the
		 * passed object itself.
		 */
		private void addtoMstVec(int dspRSelectedIndex, CKessanShihonMst sitem){
			int snc = KessanItemArray.size();
			for(int index = 0; index<snc;index++){
				CKessanItem item = (CKessanItem)KessanItemArray.get(index);
				if(hasHendoJiyu(item) && item.HendoJiyus!=null){
					CKessanShihonMst ksm = (CKessanShihonMst)sitem.clone();
					ksm.KessanItemID = item.KessanItemID;
					item.HendoJiyus.add(dspRSelectedIndex,ksm);
					resetGyono(item.HendoJiyus,dspRSelectedIndex);
				}
			}
			JiyuMstVec.add(dspRSelectedIndex,sitem);
			resetGyono(JiyuMstVec,dspRSelectedIndex);
		}
	}
}
