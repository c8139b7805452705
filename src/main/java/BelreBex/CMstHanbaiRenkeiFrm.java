/*
 * Builds and runs a fixed-size Swing screen that edits one CConvDef link definition, held in
 * ConvDefMst and saved through the CMstArray master. The constructor sets up the master and lays
 * out the screen with the edit items locked; pressing 表示 reads the definition, or makes a default
 * one, then unlocks the items and fills them. After that, the framework callbacks onEnteredShori,
 * onConfirmShori, onChangedShori and onFocusGetShori copy edits straight into ConvDefMst. The 仕訳,
 * 掛け科目, 部門 and 連携開始 dialogs return results that are merged into ConvDefMst and mark the frame
 * modified. F8 saves ConvDefMst and then writes the folder path to per-user settings; F7 releases
 * the master and blanks the screen; closing goes through assureModify before dispose. Button
 * foreground colours show which settings ConvDefMst reports as incomplete.
 */
package BelreBex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupList;
import AlnoVel.CPopupRefSortList;

import GalbeVex.CBumonConvDef;
import GalbeVex.CConvConst;
import GalbeVex.CConvDef;
import GalbeVex.CItemConvDef;
import GalbeVex.CRenkei;
import GalbeVex.CStartDateDef;

import AcData.CAppInfo;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;

import SyreLia.CSyreLiaFrm;
import SyreLia.CEntryCommonSetting;

import PrineMex.CFrameLink;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>Title: 販売管理データ連携設定マスタ状況入力・登録画面</p>
 * <p>Description: 販売管理連携設定の内容を表示・変更・登録します。</p>
 */

public class CMstHanbaiRenkeiFrm extends CSyreLiaFrm
{
    /**
     * The frame's content pane, assigned in jbInit. It is given a null layout, so every child is
     * placed by its absolute bounds.
     */
    JPanel contentPane;
    /**
     * Top field-group panel that holds the whole form. setEntryFrmItems, changeMode,
     * setModeSensitive and the fake focus calls all act through it, and the constructor calls its
     * setup only after jbInit has filled it.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    /**
     * Header sub-panel; the only component added to it is the 表示 button.
     */
    CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
    /**
     * Body sub-panel, placed inside pnlFGSub. It carries the 連携対象 check panel, the 仕訳設定 button
     * panel, the 共通設定 panel and the path panel.
     */
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();

    /**
     * Master access object. It is initialised in the constructor, read in readMyArray, written in
     * btnF8_actionPerformed, passed to each 仕訳設定 screen that is opened and shut down in dispose.
     */
    private CMstArray MyArray;
    /**
     * The definition being edited. It stays null until the first successful 表示 and is replaced on
     * each later 表示. btnControl is the only method here that checks it for null before use.
     */
    private CConvDef ConvDefMst;

    /**
     * MaxMeisai stays 0 throughout this class and is passed as the row count to setEntryFrmItems.
     */
    private int MaxMeisai = 0;

    private CRefArray KamokuArray;//instance of itemKamoku'sRefArray for ReferInput
    private CRefArray HKamokuArray;//instance of itemHKamoku'sRefArray for ReferInput

    /**
     * The popup lists are kept in fields so btnF4_actionPerformed can test whether a list exists
     * before calling popup. Each stays null until its field first gains focus while records are
     * available.
     */
    CPopupList PopupListShitadoriKamoku;
    CPopupList PopupListShitadoriHKamoku;

    //仕訳設定画面へのインスタンス
    CMstShiwakeSetteiFrm ShiwakeSetteiFrm;
    /**
     * Code of the 仕訳 type whose settings screen was last requested. motoDenpyoClosed stores the
     * returned result under whatever value this holds when the screen closes.
     */
    private int ShoriType;

    /**
     * Foreground colour for setting buttons whose settings ConvDefMst reports as incomplete.
     * Buttons whose settings are complete go back to CAcConstant.COLOR_ENABLE_T.
     */
    public static final Color COLOR_UNCOMPLETE = Color.RED;

    /**
     * The 表示 button. Its entered handler loads the definition, and it is the only caller of
     * setChangeModeofAllItems(true), so it is the one way into edit mode.
     */
    CAcButton btnHyoji = new CAcButton();
    CFieldGroupSub pnlCheckFGSub = new CFieldGroupSub();
    /**
     * Each box index stands for one fixed 連携対象 code, and dispRenkeiSettei and prepareTaishoData
     * must use the same mapping. On screen, x positions 78/141/203/266 fall under the 売上/入金/仕入/支払
     * labels and y positions 49/83/118 match the 車販/整備/鈑金 rows. So indices 0-2 are 売上, 3-5 are 入金,
     * 6 is 仕入 and 7 is 支払.
     */
    CAcCheckBox[] chkTaishoData = new CAcCheckBox[]{
			new CAcCheckBox(), new CAcCheckBox(),
			new CAcCheckBox(), new CAcCheckBox(),
			new CAcCheckBox(), new CAcCheckBox(),
			new CAcCheckBox(), new CAcCheckBox()
    };
    /**
     * Panel for the ten 仕訳 buttons. btnControl enables each button from ConvDefMst.getIsTaisho,
     * not from the check boxes directly.
     */
    CFieldGroupSub pnlRenkeiFGSub = new CFieldGroupSub();
    CAcButton btnNewUriage = new CAcButton();
    CAcButton btnUsedUriage = new CAcButton();
    CAcButton btnSeibiUriage = new CAcButton();
    CAcButton btnBankinUriage = new CAcButton();
    CAcButton btnNewNyukin = new CAcButton();
    CAcButton btnUsedNyukin = new CAcButton();
    CAcButton btnNyukin = new CAcButton();
    CAcButton btnNewShiire = new CAcButton();
    CAcButton btnUsedShiire = new CAcButton();
    CAcButton btnShiharai = new CAcButton();
    CFieldGroupSub pnlKyotuFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlMinusFGSub = new CFieldGroupSub();
    /**
     * radMinusA is しない and radMinusB is 逆仕訳する. ConvDefMst.ReverseMinus is set to true exactly when
     * radMinusB is selected at confirm time.
     */
    CAcRadioButton radMinusA = new CAcRadioButton();
    CAcRadioButton radMinusB = new CAcRadioButton();
    CButtonGroup MinusGroup = new CButtonGroup();
    CFieldGroupSub pnlAkaDenFGSub1 = new CFieldGroupSub();
    /**
     * Same layout as the minus pair: radAkaDenA is しない and radAkaDenB is 逆仕訳する, which feeds
     * ConvDefMst.ReverseAkaden.
     */
    CAcRadioButton radAkaDenA = new CAcRadioButton();
    CAcRadioButton radAkaDenB = new CAcRadioButton();
    CButtonGroup AkaDenGroup = new CButtonGroup();
    /**
     * Opens the 売掛金 科目 dialog. lblUrikakeKamoku beside it shows the text from
     * getStringKamoku(true), and the button turns red while the 売掛 setting is incomplete.
     */
    CAcButton btnUrikakeSettei = new CAcButton();
    JLabel lblUrikakeKamoku = new JLabel();
    CAcButton btnKaikakeSettei = new CAcButton();
    JLabel lblKaikakeKamoku = new JLabel();
    /**
     * Reference field for the 下取相殺用科目. Its chosen record is copied into ConvDefMst on confirm, and
     * it decides whether txtShitadoriHojoKamoku is editable.
     */
    CAcRefText txtShitadoriKamoku = new CAcRefText();
    CAcRefText txtShitadoriHojoKamoku = new CAcRefText();
    CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
    /**
     * radBumonA selects the 共通 部門 setting and radBumonB selects 個別. checkBumonCompleted and
     * getunCompletedCompo read these selections on screen.
     */
    CAcRadioButton radBumonA = new CAcRadioButton();
    CAcRadioButton radBumonB = new CAcRadioButton();
    CAcButton btnBumonSetteiKyotu = new CAcButton();
    CAcButton btnBumonSetteiPL = new CAcButton();
    CAcButton btnBumonSetteiBS = new CAcButton();
    CButtonGroup BumonGroup = new CButtonGroup();
    CFieldGroupSub pnlPathFGSub = new CFieldGroupSub();
    /**
     * Folder path for link files. It is read from and written to per-user CMyInfo settings, not to
     * ConvDefMst.
     */
    CAcText txtPath = new CAcText();
    CAcButton btnPath = new CAcButton();
    JLabel lblPath = new JLabel();
    JLabel lblC8 = new JLabel();
    JLabel lblC1 = new JLabel();
    JLabel lblC2 = new JLabel();
    JLabel lblC3 = new JLabel();
    JLabel lblC4 = new JLabel();
    JLabel lblC5 = new JLabel();
    JLabel lblC7 = new JLabel();
    JLabel lbl2 = new JLabel();
    JLabel lbl1 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenu menEdit = new JMenu();
    JMenu menSettei = new JMenu();
    JMenu menHelp = new JMenu();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiDateSettei = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();
    /**
     * Link to the 仕訳設定 screen opened most recently. It is null until the first opening, is
     * replaced on each opening and is terminated in dispose.
     */
    CFrameLink link;

    /**
    * Construct the frame
    */
    public CMstHanbaiRenkeiFrm() throws CAcInstanceException
    {
        //CConnectionを初期化
        try 
        {
            // The master array is set up before the layout is built. A failure is rethrown as
            // CAcInstanceException, so construction stops.
            MyArray = new CMstArray();
            MyArray.initializeMst();
            // The program ID passed here is looked up through COperationInfo for this frame
            // instance.
            MyArray.init(17433, COperationInfo.getPgID(this));
        }
        catch(CAcException e)
        {
            throw new CAcInstanceException(e);
        }
        
        // Window events are enabled so processWindowEvent sees WINDOW_CLOSING.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        try
        {
            jbInit();
            // setup runs only after jbInit has added the items and called setEntryFrmItems on
            // pnlFG. If jbInit throws a CAcException, setup is skipped and construction fails.
            pnlFG.setup();
        }
        catch(CAcException e)
        {
            throw new CAcInstanceException(e);
        }
        catch(Exception e)
        {
            // Exceptions other than CAcException from the layout are only printed, and the frame
            // is still constructed.
            e.printStackTrace();
        }
    }

    /**
     * Lays out every component with absolute bounds and wires each menu item to its handler. It
     * then registers the field group and listeners and finishes with the edit items locked,
     * waiting for 表示.
     */
    public void jbInit() throws Exception
    {
        // All panels use absolute bounds, so the frame is fixed at 800x600 and not resizable.
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        this.setSize(new Dimension(800, 600));
        this.setResizable(false);
        this.setTitle("販売管理連携マスタ登録");
        pnlFG.setBodyInterval(20);
        pnlFG.setOpaque(false);
        // pnlFG starts at x -4, so its contents sit four pixels left of where their own bounds
        // would put them in the content pane.
        pnlFG.setBounds(new Rectangle(-4, 0, 800, 600));
        pnlFG.setLayout(null);
        pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGHdSub.setOpaque(false);
        pnlFGHdSub.setBounds(new Rectangle(10, 42, 781, 44));
        pnlFGHdSub.setLayout(null);

        pnlFGSub.setOpaque(false);
        pnlFGSub.setBounds(new Rectangle(0, 90, 800, 390));
        pnlFGSub.setLayout(null);

        pnlFGBdSub.setBounds(new Rectangle(10, 5, 781, 377));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(false);
       
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        btnHyoji.setText("表示");
        btnHyoji.setFont(CAcConstant.FONT_CHAR);
        btnHyoji.setOpaque(true);
        btnHyoji.setMargin(new Insets(2, 0, 2, 0));
        btnHyoji.setBounds(new Rectangle(88, 11, 73, 23));
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        lbl2.setText("連携対象データ");
        lbl2.setBounds(new Rectangle(46, 8, 124, 20));
        pnlRenkeiFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlRenkeiFGSub.setOpaque(false);
        pnlRenkeiFGSub.setBounds(new Rectangle(43, 222, 355, 148));
        pnlRenkeiFGSub.setLayout(null);
        pnlCheckFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlCheckFGSub.setOpaque(false);
        pnlCheckFGSub.setBounds(new Rectangle(43, 30, 355, 160));
        pnlCheckFGSub.setLayout(null);
        jLabel8.setText("整備");
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setBounds(new Rectangle(19, 83, 46, 17));
        jLabel7.setText("鈑金");
        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel7.setBounds(new Rectangle(19, 118, 46, 17));
        jLabel6.setText("車販");
        jLabel6.setBounds(new Rectangle(19, 49, 46, 17));
        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setText("入金");
        jLabel5.setBounds(new Rectangle(141, 18, 36, 17));
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setText("支払");
        jLabel4.setBounds(new Rectangle(266, 18, 36, 17));
        jLabel3.setText("仕入");
        jLabel3.setBounds(new Rectangle(203, 18, 36, 17));
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("売上");
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setBounds(new Rectangle(78, 18, 36, 17));
        jLabel1.setText("仕訳設定");
        jLabel1.setBounds(new Rectangle(46, 200, 109, 18));
        // Box positions follow the grid given on chkTaishoData. The column x picks 売上, 入金, 仕入 or
        // 支払, and the row y picks 車販, 整備 or 鈑金. Only the 車販 row has boxes under 仕入 and 支払.
        chkTaishoData[0].setBounds(new Rectangle(78, 49, 36, 18));
        chkTaishoData[0].setHorizontalAlignment(SwingConstants.CENTER);
        chkTaishoData[0].setOpaque(false);
        chkTaishoData[1].setBounds(new Rectangle(78, 83, 36, 18));
        chkTaishoData[1].setHorizontalAlignment(SwingConstants.CENTER);
        chkTaishoData[1].setOpaque(false);
        chkTaishoData[2].setBounds(new Rectangle(78, 118, 36, 18));
        chkTaishoData[2].setHorizontalAlignment(SwingConstants.CENTER);
        chkTaishoData[2].setOpaque(false);
        chkTaishoData[3].setBounds(new Rectangle(141, 49, 36, 18));
        chkTaishoData[3].setHorizontalAlignment(SwingConstants.CENTER);
        chkTaishoData[3].setOpaque(false);
        chkTaishoData[4].setBounds(new Rectangle(141, 83, 36, 18));
        chkTaishoData[4].setHorizontalAlignment(SwingConstants.CENTER);
        chkTaishoData[4].setOpaque(false);
        chkTaishoData[5].setBounds(new Rectangle(141, 118, 36, 18));
        chkTaishoData[5].setHorizontalAlignment(SwingConstants.CENTER);
        chkTaishoData[5].setOpaque(false);
        chkTaishoData[6].setBounds(new Rectangle(203, 49, 36, 18));
        chkTaishoData[6].setHorizontalAlignment(SwingConstants.CENTER);
        chkTaishoData[6].setOpaque(false);
        chkTaishoData[7].setBounds(new Rectangle(266, 49, 36, 18));
        chkTaishoData[7].setHorizontalAlignment(SwingConstants.CENTER);
        chkTaishoData[7].setOpaque(false);
        // The ten 仕訳 buttons form a grid of three columns at x 15, 129 and 243, with rows 34
        // pixels apart starting at y 9.
        btnNewUriage.setText("新車売上");
        btnNewUriage.setBounds(new Rectangle(15, 9, 100, 25));
        btnNewUriage.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnNewUriage.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnUsedUriage.setText("中古車売上");
        btnUsedUriage.setBounds(new Rectangle(15, 43, 100, 25));
        btnUsedUriage.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnUsedUriage.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnSeibiUriage.setText("整備売上");
        btnSeibiUriage.setBounds(new Rectangle(129, 9, 100, 25));
        btnSeibiUriage.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnSeibiUriage.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnBankinUriage.setText("鈑金売上");
        btnBankinUriage.setBounds(new Rectangle(129, 43, 100, 25));
        btnBankinUriage.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnBankinUriage.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnNewNyukin.setText("新車入金");
        btnNewNyukin.setBounds(new Rectangle(15, 77, 100, 25));
        btnNewNyukin.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnNewNyukin.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnUsedNyukin.setText("中古車入金");
        btnUsedNyukin.setBounds(new Rectangle(129, 77, 100, 25));
        btnUsedNyukin.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnUsedNyukin.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnNyukin.setText("その他入金");
        btnNyukin.setBounds(new Rectangle(15, 111, 100, 25));
        btnNyukin.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnNyukin.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnNewShiire.setText("新車仕入");
        btnNewShiire.setBounds(new Rectangle(243, 9, 100, 25));
        btnNewShiire.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnNewShiire.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnUsedShiire.setText("中古車仕入");
        btnUsedShiire.setBounds(new Rectangle(243, 43, 100, 25));
        btnUsedShiire.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnUsedShiire.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnShiharai.setText("支払");
        btnShiharai.setBounds(new Rectangle(243, 77, 100, 25));
        btnShiharai.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnShiharai.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        lbl1.setText("共通設定");
        lbl1.setBounds(new Rectangle(425, 8, 124, 20));
        pnlKyotuFGSub.setLayout(null);
        pnlKyotuFGSub.setBounds(new Rectangle(425, 30, 317, 273));
        pnlKyotuFGSub.setOpaque(false);
        pnlKyotuFGSub.setBorder(BorderFactory.createEtchedBorder());
        lblC1.setText("マイナス額の仕訳");
        lblC1.setBounds(new Rectangle(14, 10, 110, 28));
        pnlMinusFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlMinusFGSub.setOpaque(false);
        pnlMinusFGSub.setBounds(new Rectangle(123, 10, 184, 28));
        pnlMinusFGSub.setLayout(null);
        // Each pair places 逆仕訳する, the B button, on the left and しない, the A button, on the right.
        radMinusB.setText("逆仕訳する");
        radMinusB.setBounds(new Rectangle(9, 5, 93, 18));
        radMinusB.setOpaque(false);
        radMinusA.setText("しない");
        radMinusA.setBounds(new Rectangle(106, 5, 67, 18));
        radMinusA.setOpaque(false);
        lblC2.setText("赤伝の仕訳");
        lblC2.setBounds(new Rectangle(14, 49, 110, 28));
        pnlAkaDenFGSub1.setLayout(null);
        pnlAkaDenFGSub1.setBounds(new Rectangle(123, 49, 184, 28));
        pnlAkaDenFGSub1.setOpaque(false);
        pnlAkaDenFGSub1.setBorder(BorderFactory.createEtchedBorder());
        radAkaDenB.setText("逆仕訳する");
        radAkaDenB.setBounds(new Rectangle(9, 5, 93, 18));
        radAkaDenB.setOpaque(false);
        radAkaDenA.setText("しない");
        radAkaDenA.setBounds(new Rectangle(106, 5, 67, 18));
        radAkaDenA.setOpaque(false);
        lblC3.setText("売掛金科目");
        lblC3.setBounds(new Rectangle(14, 87, 110, 20));
        lblUrikakeKamoku.setBorder(BorderFactory.createEtchedBorder());
        lblUrikakeKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblUrikakeKamoku.setHorizontalTextPosition(SwingConstants.CENTER);
        // Text is set by dispUriKaiKamoku; it shows either a 科目 name or 個別設定.
        lblUrikakeKamoku.setBounds(new Rectangle(198, 87, 108, 20));
        btnUrikakeSettei.setText("設定");
        btnUrikakeSettei.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnUrikakeSettei.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnUrikakeSettei.setBounds(new Rectangle(123, 87, 68, 20));
        lblC4.setText("買掛金科目");
        lblC4.setBounds(new Rectangle(14, 118, 110, 20));
        btnKaikakeSettei.setText("設定");
        btnKaikakeSettei.setBounds(new Rectangle(123, 118, 68, 20));
        btnKaikakeSettei.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnKaikakeSettei.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        lblKaikakeKamoku.setBounds(new Rectangle(198, 118, 108, 20));
        lblKaikakeKamoku.setBorder(BorderFactory.createEtchedBorder());
        lblKaikakeKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKaikakeKamoku.setHorizontalTextPosition(SwingConstants.CENTER);
        lblC7.setText("下取相殺用科目");
        lblC7.setBounds(new Rectangle(14, 152, 110, 19));
        txtShitadoriKamoku.setBounds(new Rectangle(123, 152, 123, 20));
        txtShitadoriKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        lblC8.setText("補助科目");
        lblC8.setBounds(new Rectangle(50, 174, 61, 18));
        txtShitadoriKamoku.setFont(CAcConstant.FONT_CHAR);
        txtShitadoriHojoKamoku.setFont(CAcConstant.FONT_CHAR);
        txtShitadoriHojoKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtShitadoriHojoKamoku.setBounds(new Rectangle(123, 174, 123, 20));
        lblC5.setText("部門設定");
        lblC5.setBounds(new Rectangle(14, 210, 88, 20));
        pnlBumonFGSub.setBounds(new Rectangle(123, 210, 182, 50));
        pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBumonFGSub.setOpaque(false);
        pnlBumonFGSub.setLayout(null);
        radBumonA.setOpaque(false);
        radBumonA.setHorizontalAlignment(SwingConstants.CENTER);
        // The two 部門 radio buttons have no text. The buttons beside them, 共通 on the first row and
        // 損益科目用 / その他用 on the second, act as their labels.
        radBumonA.setBounds(new Rectangle(3, 4, 18, 18));
        radBumonB.setBounds(new Rectangle(3, 28, 18, 18));
        radBumonB.setOpaque(false);
        radBumonB.setHorizontalAlignment(SwingConstants.CENTER);
        btnBumonSetteiKyotu.setText("共通");
        btnBumonSetteiKyotu.setBounds(new Rectangle(24, 2, 152, 20));
        btnBumonSetteiKyotu.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnBumonSetteiKyotu.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnBumonSetteiPL.setText("損益科目用");
        btnBumonSetteiPL.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnBumonSetteiPL.setMargin(new Insets(2, 4, 2, 4));
        btnBumonSetteiPL.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnBumonSetteiPL.setBounds(new Rectangle(24, 26, 74, 20));
        btnBumonSetteiBS.setText("その他用");
        btnBumonSetteiBS.setBounds(new Rectangle(103, 25, 74, 20));
        btnBumonSetteiBS.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnBumonSetteiBS.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnBumonSetteiBS.setMargin(new Insets(2, 4, 2, 4));
        pnlPathFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlPathFGSub.setOpaque(false);
        pnlPathFGSub.setBounds(new Rectangle(425, 307, 317, 63));
        pnlPathFGSub.setLayout(null);
        lblPath.setText("連携ファイルパス指定");
        lblPath.setBounds(new Rectangle(18, 8, 121, 17));
        txtPath.setBounds(new Rectangle(18, 30, 284, 21));
        btnPath.setText("参照");
        btnPath.setBounds(new Rectangle(150, 6, 64, 22));
        btnPath.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnPath.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setText("終了（X）");
        meiClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiClose_actionPerformed(e);
            }
        });
        meiToroku.setMnemonic('S');
        meiToroku.setText("登録（S）");
        meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
        // Ctrl+S runs 登録, which calls the F8 handler with a null event.
        meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S,
            Event.CTRL_MASK, false));
        meiToroku.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiToroku_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPrint.setMnemonic('P');
        meiPrint.setText("印刷（P）");
        meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_P,
            Event.CTRL_MASK, false));
        // Ctrl+P runs 印刷 through the F11 print path.
        meiPrint.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiPrint_actionPerformed(e);
            }
        });
        meiCopy.setMnemonic('C');
        meiCopy.setText("コピー（C）");
        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C,
            Event.CTRL_MASK, false));
        meiCopy.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setMnemonic('T');
        meiTrim.setText("切り取り（T）");
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X,
            Event.CTRL_MASK, false));
        meiTrim.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiTrim_actionPerformed(e);
            }
        });
        // meiPaste reuses mnemonic P, but it sits in the 編集 menu while 印刷 is in the ファイル menu.
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.setText("貼り付け（P）");
        meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V,
            Event.CTRL_MASK, false));
        meiPaste.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiPaste_actionPerformed(e);
            }
        });
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
        // 取消 has no accelerator; it runs the F7 handler with a null event.
        meiTorikeshi.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiTorikeshi_actionPerformed(e);
            }
        });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        menSettei.setMnemonic('S');
        menSettei.setText("設定（S）");
        menSettei.setBackground(CAcConstantMst.COLOR_PNL1);
        meiDateSettei.setMnemonic('K');
        meiDateSettei.setText("連携開始設定（K）");
        meiDateSettei.setBackground(CAcConstantMst.COLOR_PNL1);
        meiDateSettei.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiDateSettei_actionPerformed(e);
            }
        });
        meiVersion.setText("バージョン情報");
        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiVersion_actionPerformed(e);
            }
        });
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiHelp_actionPerformed(e);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        setMaxKetasu();

        contentPane.add(pnlFG, null);
        
        //明細部
        pnlFG.add(pnlFGHdSub, null);
        pnlFG.add(pnlFGSub, null);
        
        pnlFGSub.add(pnlFGBdSub, null);
        pnlFGBdSub.add(pnlKyotuFGSub, null);
        //表示ボタン
        pnlFGHdSub.add(btnHyoji, null);
        pnlFGBdSub.add(pnlCheckFGSub, null);
        for (int i = 0; i < chkTaishoData.length; i++)
        {
            pnlCheckFGSub.add(chkTaishoData[i], null);
        }

        pnlFGBdSub.add(pnlRenkeiFGSub, null);
        pnlRenkeiFGSub.add(btnNewUriage, null);
        pnlRenkeiFGSub.add(btnUsedUriage, null);
        pnlRenkeiFGSub.add(btnSeibiUriage, null);
        pnlRenkeiFGSub.add(btnBankinUriage, null);
        pnlRenkeiFGSub.add(btnNewNyukin, null);
        pnlRenkeiFGSub.add(btnUsedNyukin, null);
        pnlRenkeiFGSub.add(btnNyukin, null);
        pnlRenkeiFGSub.add(btnNewShiire, null);
        pnlRenkeiFGSub.add(btnUsedShiire, null);
        pnlRenkeiFGSub.add(btnShiharai, null);
        pnlKyotuFGSub.add(pnlMinusFGSub, null);
        pnlMinusFGSub.add(radMinusB, null);
        pnlMinusFGSub.add(radMinusA, null);
        pnlKyotuFGSub.add(pnlAkaDenFGSub1, null);
        pnlAkaDenFGSub1.add(radAkaDenB, null);
        pnlAkaDenFGSub1.add(radAkaDenA, null);
        pnlKyotuFGSub.add(btnUrikakeSettei, null);
        pnlKyotuFGSub.add(btnKaikakeSettei, null);
        pnlKyotuFGSub.add(txtShitadoriKamoku, null);
        pnlKyotuFGSub.add(txtShitadoriHojoKamoku, null);
        pnlKyotuFGSub.add(pnlBumonFGSub, null);
        pnlBumonFGSub.add(radBumonA, null);
        pnlBumonFGSub.add(btnBumonSetteiKyotu, null);
        pnlBumonFGSub.add(radBumonB, null);
        pnlBumonFGSub.add(btnBumonSetteiPL, null);
        pnlBumonFGSub.add(btnBumonSetteiBS, null);
        pnlFGBdSub.add(pnlPathFGSub, null);
        pnlPathFGSub.add(btnPath, null);
        pnlPathFGSub.add(txtPath, null);

        // The A buttons are added with true and the B buttons with false. dispDetail and
        // setInitBumon later set the real selection from ConvDefMst.
        MinusGroup.add(radMinusA, true);
        MinusGroup.add(radMinusB, false);
        AkaDenGroup.add(radAkaDenA, true);
        AkaDenGroup.add(radAkaDenB, false);
        BumonGroup.add(radBumonA, true);
        BumonGroup.add(radBumonB, false);

        pnlFGBdSub.add(lbl2, null);
        pnlFGBdSub.add(lbl1, null);

        pnlCheckFGSub.add(jLabel5, null);
        pnlCheckFGSub.add(jLabel6, null);
        pnlCheckFGSub.add(jLabel8, null);
        pnlCheckFGSub.add(jLabel7, null);

        pnlCheckFGSub.add(jLabel2, null);
        pnlCheckFGSub.add(jLabel3, null);
        pnlCheckFGSub.add(jLabel4, null);

        pnlFGBdSub.add(jLabel1, null);
        pnlKyotuFGSub.add(lblC1, null);
        pnlKyotuFGSub.add(lblC2, null);
        pnlKyotuFGSub.add(lblC3, null);
        pnlKyotuFGSub.add(lblC4, null);
        pnlKyotuFGSub.add(lblC7, null);
        pnlKyotuFGSub.add(lblC5, null);
        pnlKyotuFGSub.add(lblC8, null);
        pnlKyotuFGSub.add(lblUrikakeKamoku, null);
        pnlKyotuFGSub.add(lblKaikakeKamoku, null);

        pnlPathFGSub.add(lblPath, null);

        menFile.add(meiToroku);
        menFile.add(meiPrint);
        menFile.add(meiClose);
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menSettei);
        jMenuBar1.add(menHelp);
        this.setJMenuBar(jMenuBar1);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiTorikeshi);
        menSettei.add(meiDateSettei);
        menHelp.add(meiHelp);
  
        //共通設定
        setEntryFrmItems(pnlFG, MaxMeisai, 0, chkTaishoData[0], chkTaishoData[0]);

        addListeners();
    
        setModeSensitiveALL();
        //表示ボタンを除くすべてのコンポーネントをOFFに
        setChangeModeofAllItems(false);
        // The frame starts unmodified with every item locked except 表示.
        setModified(false);
        HasPrintLink = true;//印刷リンク設定のため
    }

    /**
     * Puts the frame title into lblTitle before the base class sets its own labels, then applies
     * setMstFrame.
     */
    protected void setTitleLabels()
    {
        lblTitle.setText(getTitle());
        super.setTitleLabels();
        setMstFrame();
    }

    /**
     * Enables F10, F2, F3, F6, F5, F9 and F11 before the base setup. btnControl later sets F2 to
     * F5, F7 and F8 again from the current state.
     */
    protected void setFunctionButton()
    {
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);
        super.setFunctionButton();
    }

    /**
     * setfirststate runs after the base show has completed.
     */
    public void show()
    {
        super.show();
        setfirststate();
    }

    /**
     * Marks the whole field group mode-sensitive and then registers txtShitadoriKamoku
     * individually as well.
     */
    private void setModeSensitiveALL()
    {
        //全項目モードセンシティブ
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(txtShitadoriKamoku, true);
    }

    /**
     * Switches the edit items between locked and editable. pnlFG.changeMode covers the field
     * group, and the buttons, boxes, radios, labels and path field are set one by one. It is
     * called with false from jbInit and setClearScreen and with true only from btnHyoji_entered.
     * All three 部門 buttons end up with the same state here, so btnHyoji_entered reapplies the
     * 共通/個別 exclusion afterwards through setInitBumon.
     */
    private void setChangeModeofAllItems(boolean enabled)
    {
        pnlFG.changeMode(enabled, null);

        setAcbtnEnabled(btnNewUriage, enabled);
        setAcbtnEnabled(btnUsedUriage, enabled);
        setAcbtnEnabled(btnSeibiUriage, enabled);
        setAcbtnEnabled(btnBankinUriage, enabled);
        setAcbtnEnabled(btnNewNyukin, enabled);
        setAcbtnEnabled(btnUsedNyukin, enabled);
        setAcbtnEnabled(btnNyukin, enabled);
        setAcbtnEnabled(btnNewShiire, enabled);
        setAcbtnEnabled(btnUsedShiire, enabled);
        setAcbtnEnabled(btnShiharai, enabled);

        for (int i = 0; i < chkTaishoData.length; i++)
        {
            setAcbtnEnabled(chkTaishoData[i], enabled);
        }

        setAcbtnEnabled(radMinusA, enabled);
        setAcbtnEnabled(radMinusB, enabled);

        setAcbtnEnabled(radAkaDenA, enabled);
        setAcbtnEnabled(radAkaDenB, enabled);

        setAcbtnEnabled(btnUrikakeSettei, enabled);
        lblUrikakeKamoku.setEnabled(enabled);
        setAcbtnEnabled(btnKaikakeSettei, enabled);
        lblKaikakeKamoku.setEnabled(enabled);

        setAcbtnEnabled(btnBumonSetteiKyotu, enabled);

        setAcbtnEnabled(btnPath, enabled);
        
        // The path field is a text field, so it is made editable with setAcEditable instead of
        // setAcbtnEnabled.
        txtPath.setAcEditable(enabled);

        setAcbtnEnabled(radBumonA, enabled);
        setAcbtnEnabled(radBumonB, enabled);
        setAcbtnEnabled(btnBumonSetteiKyotu, enabled);
        setAcbtnEnabled(btnBumonSetteiPL, enabled);
        setAcbtnEnabled(btnBumonSetteiBS, enabled);
        // 表示 is enabled exactly when the other items are not, so the screen is either waiting for
        // 表示 or in edit mode.
        setAcbtnEnabled(btnHyoji, !enabled);
    }

    protected void processWindowEvent(WindowEvent e)
    {
        // Closing goes through assureModify. If it declines, the event is not passed on and the
        // window stays open.
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            // The selected line is cleared before the confirmation, whether or not the window then
            // closes.
            clearSelectedLine();
            if (assureModify())
                dispose();
        }
        else
            super.processWindowEvent(e);
    }
    public void dispose()
    {
        // The master is shut down before any linked 仕訳設定 screen is terminated. A failure there is
        // shown, and dispose still completes.
        MyArray.stopReceiving();
        MyArray.terminateMst();
        // link is null until a 仕訳設定 screen has been opened at least once.
        if (link != null)
        {
        try
        {
            link.terminate();
        }
        catch (CAcException e)
        {
            CMsgBox.show(this,e);
        }
        }
        super.dispose();
    }

    private void setfirststate()
    {
        // The 科目 reference table is reloaded each time the frame is shown.
        KamokuArray = CRefTables.getKamoku(null);
    }

    /**
     * Selects the 部門 radio from ConvDefMst.isBumonKobetu and enables the matching buttons. It
     * reads ConvDefMst, so it works only after readMyArray has set it.
     */
    private void setInitBumon()
    {
        boolean isKobetu = false;
        isKobetu = ConvDefMst.isBumonKobetu();
        if (isKobetu)
            BumonGroup.setSelected(radBumonB);
        else
            BumonGroup.setSelected(radBumonA);
        setbtnBumonSetteiEnabled(isKobetu);
    }

    /**
     * The 共通 button and the 損益/その他 buttons are mutually exclusive, and their colours are rechecked
     * after each switch.
     */
    private void setbtnBumonSetteiEnabled(boolean enabled)
    {
        // Example: enabled true (個別) locks 共通 and unlocks 損益科目用 and その他用; false does the reverse.
        setAcbtnEnabled(btnBumonSetteiKyotu, !enabled);
        setAcbtnEnabled(btnBumonSetteiPL, enabled);
        setAcbtnEnabled(btnBumonSetteiBS, enabled);
        // checkBumonCompleted reads radBumonB, so the radio selection must already be set before
        // this call; setInitBumon selects it first.
        checkBumonCompleted();
    }

    //マイナス額を逆仕訳する場合、赤伝の逆仕訳は「しない」で固定される
    private void setradAkadenEnbaled()
    {
        if (radMinusB.isSelected())
        { //逆仕訳する場合
            // Only the radio buttons change here. ConvDefMst.ReverseAkaden is updated separately,
            // in onConfirmShori.
            AkaDenGroup.setSelected(radAkaDenA);
            setAcbtnEnabled(radAkaDenA, false);
            setAcbtnEnabled(radAkaDenB, false);
        }
        else
        {
            // Otherwise both 赤伝 choices are unlocked, and the current selection is kept.
            setAcbtnEnabled(radAkaDenA, true);
            setAcbtnEnabled(radAkaDenB, true);
        }
    }

    /**
     * Sends an Enter on a button to its handler and sets NextCompo, the component the base class
     * is told to move focus to. Sources not listed here leave NextCompo untouched in this method,
     * and btnControl runs for every source before the base call.
     */
    protected JComponent onEnteredShori(SyreLiaEvent e)
    {
        if (e.Source == btnHyoji)
        {
            // btnHyoji_entered sets NextCompo itself, and only when the read fails.
            btnHyoji_entered(e);
        }
        else
            if (e.Source == btnNewUriage
                || e.Source == btnUsedUriage
                || e.Source == btnSeibiUriage
                || e.Source == btnBankinUriage
                || e.Source == btnNyukin
                || e.Source == btnNewNyukin
                || e.Source == btnUsedNyukin
                || e.Source == btnNewShiire
                || e.Source == btnUsedShiire
                || e.Source == btnShiharai)
            {
                btnShiwake_entered(e);
                // Setting buttons keep focus on themselves after their dialog, while 参照 moves
                // focus on to the path field.
                NextCompo = (JComponent) e.Source;
            }
            else
                if (e.Source == btnUrikakeSettei)
                {
                    btnKamokuSettei_entered(e, true);
                    NextCompo = (JComponent) e.Source;
                }
                else
                    if (e.Source == btnKaikakeSettei)
                    {
                        btnKamokuSettei_entered(e, false);
                        NextCompo = (JComponent) e.Source;
                    }
                    else
                        if (e.Source == btnBumonSetteiKyotu)
                        {
                            btnBumonSettei_entered(e, CBumonConvDef.SETTEITYPE_KYOTU) ;
                            NextCompo = (JComponent) e.Source;
                        }
                        else
                            if (e.Source == btnBumonSetteiPL)
                            {
                                btnBumonSettei_entered(e, CBumonConvDef.SETTEITYPE_KOBETU_PL);
                                NextCompo = (JComponent) e.Source;
                            }
                             else
                                if (e.Source == btnBumonSetteiBS)
                                {
                                    btnBumonSettei_entered(e,CBumonConvDef.SETTEITYPE_KOBETU_BS);
                                    NextCompo = (JComponent) e.Source;
                                }
                                else
                                    if (e.Source == btnPath)
                                    {
                                        btnPath_entered();
                                        NextCompo = txtPath;
                                    }
        // Runs after any dialog has returned, so the menus and function keys reflect changes the
        // dialog made before super moves focus.
        btnControl();
        //モード変更と次のコンポーネントへのフォーカス指示
        return super.onEnteredShori(e);
    }

    /**
     * The base handler runs first. Popups are then prepared for the two reference fields, and
     * btnControl refreshes the menus and keys for the newly focused field.
     */
    protected void onFocusGetShori(SyreLiaEvent e)
    {
        super.onFocusGetShori(e);
        if (e.Source == txtShitadoriKamoku)
        { //下取科目
            // The popup list is rebuilt from KamokuArray on each focus. With no records, an error
            // is shown and the field is blanked instead.
            if (KamokuArray != null && KamokuArray.size() > 0)
            { //レコードがあれば
                PopupListShitadoriKamoku = new CPopupRefSortList(this, KamokuArray, null);
                txtShitadoriKamoku.setPopupList(PopupListShitadoriKamoku);
            }
            else
            { //ない場合のメッセージ
                setErrMsgLabel(
                    txtShitadoriKamoku,
                    CMessages.getMessage(9),
                    CMessages.getMessage(10));
                txtShitadoriKamoku.setText("");
            }
        }
        else if (e.Source == txtShitadoriHojoKamoku)
        {
            // The 補助科目 popup is prepared only when a 科目 record is chosen, its text is not blank
            // and the 補助 field is editable. Otherwise nothing is changed on focus.
            if (txtShitadoriKamoku.getRefRec() != null
                && !CSjis.AcTrim(txtShitadoriKamoku.getText()).equals("")
                && (txtShitadoriHojoKamoku.getAcEditable() == true)) {
                 // The list depends on the chosen 科目 ID, so it is rebuilt on every focus rather
                 // than cached.
                 HKamokuArray = CRefTables.getHojokamoku(txtShitadoriKamoku.getRefRec().ID,false);
                if (HKamokuArray != null && HKamokuArray.size() > 0) { //レコードがあれば
                    PopupListShitadoriHKamoku = new CPopupRefSortList(this, HKamokuArray, null);
                    txtShitadoriHojoKamoku.setPopupList(PopupListShitadoriHKamoku);
                }
                else { //ない場合のメッセージ
                    txtShitadoriHojoKamoku.setText("");
                    setErrMsgLabel(txtShitadoriHojoKamoku,
                                   CMessages.getMessage(9),
                                   CMessages.getMessage(11));
                }
             }
        }
        btnControl();
    }

    /**
     * Copies a confirmed value from the screen into ConvDefMst. Radio values go straight into the
     * Reverse flags, and the two 下取 fields go through their check methods.
     */
    protected void onConfirmShori(SyreLiaEvent e)
    {
        super.onConfirmShori(e);
        MyArray.hello();
		if (e.Source == radMinusA || e.Source == radMinusB) {
        //マイナス額の逆仕訳
			ConvDefMst.ReverseMinus = radMinusB.isSelected();
			// ReverseAkaden is refreshed too, because choosing 逆仕訳する for minus amounts forces 赤伝
			// to しない through setradAkadenEnbaled.
			ConvDefMst.ReverseAkaden = radAkaDenB.isSelected();
			}
		else if (e.Source == radAkaDenA || e.Source == radAkaDenB) {
        //赤伝の逆仕訳
			ConvDefMst.ReverseAkaden = radAkaDenB.isSelected();
			}
        else if (e.Source == txtShitadoriKamoku)
        {
            // The event is passed on so checktxtShitadoriKamoku can read its ChangeFlg.
            checktxtShitadoriKamoku(e);
        }
        else if (e.Source == txtShitadoriHojoKamoku)
        {
            checktxtShitadoriHojoKamoku();
        }
    }

    public void onChangedShori(SyreLiaEvent e)
    {
        // Changes coming from CAcButton skip the base change handling and the first btnControl.
        if (!(e.Source instanceof CAcButton))
        {
            super.onChangedShori(e);
            btnControl();
        }

        if (e.Source instanceof CAcCheckBox)
        {
            // TaishoData is rebuilt from all eight boxes on every change. An unchecked set gives
            // an empty array, not null.
            ConvDefMst.TaishoData = prepareTaishoData();
            checkAllComplete();
            // btnControl runs again because the call above came before TaishoData was replaced.
            btnControl();
        }
        else
            if (e.Source == radBumonA)
            { //共通
                // The 共通 choice locks 損益科目用 and その他用 and unlocks 共通. ConvDefMst is not changed
                // here.
                setbtnBumonSetteiEnabled(false);

            }
            else
                if (e.Source == radBumonB)
                { //個別
                    setbtnBumonSetteiEnabled(true);

                }
                else
                    if (e.Source == radMinusA || e.Source == radMinusB)
                    {
                        // Only the lock on the 赤伝 radios changes here. The flag values follow in
                        // onConfirmShori.
                        setradAkadenEnbaled();
                    }
    }

    /**
     * Refills every item from ConvDefMst, so any screen value not yet copied into ConvDefMst is
     * overwritten. Called from btnHyoji_entered and from motoDenpyoClosed.
     */
    private void dispDetail() {
        //設定値の初期表示
        dispRenkeiSettei();

        //マイナス額の逆仕訳
        if (ConvDefMst.ReverseMinus)
            MinusGroup.setSelected(radMinusB);
        else
            MinusGroup.setSelected(radMinusA);

        //赤伝の逆仕訳
        if (ConvDefMst.ReverseAkaden)
            AkaDenGroup.setSelected(radAkaDenB);
        else
            AkaDenGroup.setSelected(radAkaDenA);

        // Must follow the two radio selections above, since it reads radMinusB and may force 赤伝
        // back to しない.
        setradAkadenEnbaled();

        //掛け科目
        dispUriKaiKamoku();

        //下取科目
        if (ConvDefMst.ShitadoriKamoku != null)
        {
            // The field shows HyojiMeisho, while the record itself is kept so getRefRec can return
            // it later.
            txtShitadoriKamoku.setText(ConvDefMst.ShitadoriKamoku.HyojiMeisho);
            txtShitadoriKamoku.setRefRec(ConvDefMst.ShitadoriKamoku);
        }
        else
        {
            txtShitadoriKamoku.setText("");
            txtShitadoriKamoku.setRefRec(null);
        }
        // Must run after the 下取科目 reference record and text are set, because it reads both.
        setShitadoriHojoKamokuEnabled();
        //補助下取科目(科目が有効な場合)
        if (ConvDefMst.ShitadoriKamoku != null && ConvDefMst.ShitadoriKamoku.hasHojokamoku() && ConvDefMst.ShitadoriHojoKamoku != null)
        {
            // The stored 補助科目 is shown only when the 科目 exists, has 補助科目 and a 補助 value is stored.
            // Otherwise the field is blanked.
            txtShitadoriHojoKamoku.setText(ConvDefMst.ShitadoriHojoKamoku.HyojiMeisho);
            txtShitadoriHojoKamoku.setRefRec(ConvDefMst.ShitadoriHojoKamoku);
        }
        else
        {
            txtShitadoriHojoKamoku.setText("");
            txtShitadoriHojoKamoku.setRefRec(null);
        }
        // The path comes from per-user settings, not from ConvDefMst.
        dispRenkeiPath();
    }
    /**
     * Refreshes both 掛け科目 labels. Called through dispDetail and again after the 掛け科目 dialog
     * closes.
     */
    private void dispUriKaiKamoku() {
        lblUrikakeKamoku.setText(getStringKamoku(true));
        lblKaikakeKamoku.setText(getStringKamoku(false));
    }

    private String getStringKamoku(boolean isUrikake)
    {
        // 個別 settings show "個別設定"; otherwise slot 0's name is shown, or "" when the array or slot
        // 0 is null.
        if (ConvDefMst.isKamokusKobetu(isUrikake))
        { //個別設定の場合
            return "個別設定";
        }
        else
        { //共通設定の場合
            if (isUrikake)
            {
                if (ConvDefMst.UrikakeKamoku == null)
                    return "";

                // Example: in the shared case, slot 0 holding a record whose HyojiMeisho is " 売掛金
                // " shows "売掛金". Slots 1 and 2 are not read in the shared case.
                if (ConvDefMst.UrikakeKamoku[0] != null)
                    return ConvDefMst.UrikakeKamoku[0].HyojiMeisho.trim();
            }
            else
            {
                if (ConvDefMst.KaikakeKamoku == null)
                    return "";
                if (ConvDefMst.KaikakeKamoku[0] != null)
                    return ConvDefMst.KaikakeKamoku[0].HyojiMeisho.trim();
            }
        }
        // Reached in the shared case when slot 0 is null.
        return "";
    }

    /**
     * Each box is set from isInTaisho for its own code. For example, box 4 is ticked when
     * SEL_SEIBI_NYU is in the target set, and box 7 when SEL_SHAHAN_SHR is.
     */
    private void dispRenkeiSettei()
    {

        chkTaishoData[0].setSelected(
            ConvDefMst.isInTaisho(CConvConst.SEL_SHAHAN_URI));
        chkTaishoData[1].setSelected(
            ConvDefMst.isInTaisho(CConvConst.SEL_SEIBI_URI));
        chkTaishoData[2].setSelected(
            ConvDefMst.isInTaisho(CConvConst.SEL_BANKIN_URI));

        chkTaishoData[3].setSelected(
            ConvDefMst.isInTaisho(CConvConst.SEL_SHAHAN_NYU));
        chkTaishoData[4].setSelected(
            ConvDefMst.isInTaisho(CConvConst.SEL_SEIBI_NYU));
        chkTaishoData[5].setSelected(
            ConvDefMst.isInTaisho(CConvConst.SEL_BANKIN_NYU));

        chkTaishoData[6].setSelected(
            ConvDefMst.isInTaisho(CConvConst.SEL_SHAHAN_SIR));
        chkTaishoData[7].setSelected(
            ConvDefMst.isInTaisho(CConvConst.SEL_SHAHAN_SHR));
    }

	/**
	 * The focused component is saved by fakeFocusLost before the fields are cleared and handed
	 * back to fakeFocusGain afterwards. Radio buttons and ConvDefMst are left as they are.
	 */
	private void dispBlank()
    {
		JComponent curr = pnlFG.fakeFocusLost();
        setClearCheckbox();
        lblUrikakeKamoku.setText("");
        lblKaikakeKamoku.setText("");
        
        txtShitadoriKamoku.setText("");
        txtShitadoriKamoku.setRefRec(null);
        txtShitadoriHojoKamoku.setText("");
        txtShitadoriHojoKamoku.setRefRec(null);

        txtPath.setText("");
        
        pnlFG.fakeFocusGain(curr);
    }
    private void btnHyoji_entered(SyreLiaEvent e)
    {
       // On failure, NextCompo stays on 表示 and edit mode is not entered.
       if(  !(readMyArray()) )
       {
           //読込に失敗した場合は表示ボタンに留まる
           NextCompo = btnHyoji;
           return;
       }
       // Items are unlocked only after a successful read, so a failed read leaves the screen
       // locked through setClearScreen.
       setChangeModeofAllItems(true);
       
       //部門管理の有無で部門設定ボタンを切り替える
       if( CAppInfo.getAppInfo().isBumonKanri()){
           setAcbtnEnabled(btnBumonSetteiKyotu, true);
       }
       else{
           setAcbtnEnabled(btnBumonSetteiKyotu, false);
       }
       // This needs ConvDefMst, so it must come after readMyArray. It also sets the three 部門
       // buttons from the stored 共通/個別 choice, after the blanket enabling above.
       setInitBumon();
       
       // IsHyoji must be true before dispDetail and checkAllComplete, because btnControl enables
       // the 仕訳 buttons only while IsHyoji is set.
       IsHyoji = true;
       ExecMode = MODE_MODIFY;
       dispDetail();
       // Runs last, after dispDetail, so the button colours match the definition just displayed.
       checkAllComplete();
   }

    /**
     * Loads ConvDefMst inside a CAcWait wrapper and reports success. An error thrown in execute is
     * kept in CatchEx and handled after go returns, and the normal cursor is restored on both the
     * failure and the success path.
     */
    private boolean readMyArray()
    {
        CatchEx = null;
        setWaitCursor();
        new CAcWait(this, CMessages.getMessage(57), null)
         {
            public void execute()
            {
                // Receiving is stopped and the array cleared before reading. A failure here only
                // shows a message; the read still goes ahead.
                releaseLock();
                try
                {
                    // The definition is read under the key made from 65536; createNewDef uses the
                    // same number as SysGroup for a definition that is not yet registered.
                    ConvDefMst = (CConvDef)MyArray.getMst(CConvConst.get2HexString(65536));
				} catch (CAcException e) { CatchEx = e; }
			}
		}.go();
       // CatchEx is read right after go(), so this relies on go() returning only once execute has
       // finished.
       if (CatchEx != null)
       {
           setNormalCursor();
           // This one message number is taken as "no definition yet" and leads to a fresh default
           // definition. Any other error shows a message, blanks the screen and keeps focus on 表示.
           if(CatchEx.MsgNo != 4194339)
           {
               isException =  true;
			   CMsgBox.show(this, CatchEx);
               setClearScreen();
               return false;
           }
           //設定が未登録の場合は新規作成
           createNewDef();
       }
       setNormalCursor();
       // setup runs for both a loaded and a newly created definition before anything is displayed.
       ConvDefMst.setup();
       return true;
   }
   private void createNewDef(){
       // Defaults for a new definition: no reverse entries for minus amounts or 赤伝, and SumNebiki
       // off.
       ConvDefMst = new CConvDef();
       // Fields not set below keep whatever the CConvDef constructor gives them. readMyArray calls
       // setup on this object next.
       ConvDefMst.SysGroup = 65536;
       ConvDefMst.ReverseAkaden = false;
       ConvDefMst.ReverseMinus = false;
       ConvDefMst.SumNebiki = false;
   }

    /**
     * Copies the 下取科目 field into ConvDefMst and keeps the record and its ID in step. A chosen
     * record with non-blank text stores both; anything else stores null and an empty ID.
     */
    private void checktxtShitadoriKamoku(SyreLiaEvent e)
    {
// 下取科目
       if(  txtShitadoriKamoku.getRefRec()!=null && !CSjis.AcTrim(txtShitadoriKamoku.getText()).equals(""))
       {
           //科目の取得
           ConvDefMst.ShitadoriKamoku = (CKamokuRec)txtShitadoriKamoku.getRefRec();
           ConvDefMst.ShitadoriKamokuID = txtShitadoriKamoku.getRefRec().ID;
       }
       else{
           ConvDefMst.ShitadoriKamoku = null;
           ConvDefMst.ShitadoriKamokuID = "";
       }
       
       // When the 科目 text changed, any stored 補助科目 belonged to the old 科目, so it is cleared in
       // both the definition and the field.
       if(e.ChangeFlg){
 // 下取補助科目
           ConvDefMst.ShitadoriHojoKamoku = null;
           ConvDefMst.ShitadoriHojoKamokuID = "";
           txtShitadoriHojoKamoku.setRefRec(null);
           txtShitadoriHojoKamoku.setText("");
       }
       // 補助科目 editability is recomputed last, after the record is stored, because it reads the
       // same 科目 field.
       setShitadoriHojoKamokuEnabled();
    }
    private void checktxtShitadoriHojoKamoku() {
        // While the field is locked, the stored 補助科目 is left untouched.
        if(  txtShitadoriHojoKamoku.getAcEditable() == false) return;
        // Same rule as for the 科目: a chosen record with non-blank text stores both record and ID,
        // and otherwise both are cleared.
        if (txtShitadoriHojoKamoku.getRefRec() != null &&
            !CSjis.AcTrim(txtShitadoriHojoKamoku.getText()).equals("")) {
            //科目の取得
            ConvDefMst.ShitadoriHojoKamoku = (CHojokamokuRec) txtShitadoriHojoKamoku.getRefRec();
            ConvDefMst.ShitadoriHojoKamokuID = txtShitadoriHojoKamoku.getRefRec().ID;
        }
        else {
            ConvDefMst.ShitadoriHojoKamoku = null;
            ConvDefMst.ShitadoriHojoKamokuID = "";
        }
    }
    private void setShitadoriHojoKamokuEnabled() {
       boolean f = false;
       if(
           txtShitadoriKamoku.getRefRec()  !=null  
           &&!CSjis.AcTrim(txtShitadoriKamoku.getText()).equals("") &&((CKamokuRec)txtShitadoriKamoku.getRefRec()).hasHojokamoku())
           f = true;
       // 補助科目 entry is open only when a 科目 is chosen, its text is not blank and that 科目 has 補助科目.
       txtShitadoriHojoKamoku.setAcEditable(f);
    }
    /**
     * The ShoriType code set for each button must match the codes used in checkAllComplete,
     * checkItemCompleted and getunCompletedCompo, or the button colouring and the focus after an
     * incomplete save will point at the wrong button.
     */
    private void btnShiwake_entered(SyreLiaEvent e) {
        if (e.Source == btnNewUriage) {
            ShoriType = CConvConst.NEW_URIAGE;
            // The button's own text becomes the title of the 仕訳設定 screen. Each branch follows this
            // pattern with its own code.
            showShiwakeSetteiFrm(btnNewUriage.getText());
        }else if (e.Source == btnUsedUriage) {
            ShoriType = CConvConst.USED_URIAGE;
            showShiwakeSetteiFrm(btnUsedUriage.getText());
        }else if (e.Source == btnSeibiUriage) {
            ShoriType = CConvConst.SEIBI_URIAGE;
            showShiwakeSetteiFrm(btnSeibiUriage.getText());
        }else if (e.Source == btnBankinUriage) {
            ShoriType = CConvConst.BANKIN_URIAGE;
            showShiwakeSetteiFrm(btnBankinUriage.getText());
        }else if (e.Source == btnNewNyukin) {
            ShoriType = CConvConst.NEW_NYUKIN;
            showShiwakeSetteiFrm(btnNewNyukin.getText());
        }else if (e.Source == btnUsedNyukin) {
            ShoriType = CConvConst.USED_NYUKIN;
            showShiwakeSetteiFrm(btnUsedNyukin.getText());
        }else if (e.Source == btnNyukin) {
            ShoriType = CConvConst.NYUKIN;
            showShiwakeSetteiFrm(btnNyukin.getText());
        }else if (e.Source == btnNewShiire) {
            ShoriType = CConvConst.NEW_SHIIRE;
            showShiwakeSetteiFrm(btnNewShiire.getText());
        }else if (e.Source == btnUsedShiire) {
            ShoriType = CConvConst.USED_SHIIRE;
            showShiwakeSetteiFrm(btnUsedShiire.getText());
        }else if (e.Source == btnShiharai) {
            ShoriType = CConvConst.SHIHARAI;
            showShiwakeSetteiFrm(btnShiharai.getText());
        }
    }
    
    //仕訳設定画面の呼び出しと表示
    private void showShiwakeSetteiFrm(String title) {
        // Only one 仕訳設定 screen may be open at a time. A new link is made for each opening and kept
        // in the field so dispose can terminate it.
        if (link != null)
        {
            if (link.isShowing()) return;
        }
        // The new link replaces the previous one before the screen is built, so it is kept even if
        // construction below fails.
        link = new CFrameLink(this);
        // The item settings for the current ShoriType are fetched with true as the second argument
        // and handed to the new screen, together with MyArray and ConvDefMst.
        CItemConvDef[] usedItemCnv = ConvDefMst.getItemCnv(ShoriType,
            true);
        try {
            // The completion flag is read before the screen opens, so the screen starts from the
            // state ConvDefMst had at that moment.
            boolean isCompleted = ConvDefMst.isItemCompleted(ShoriType);
            ShiwakeSetteiFrm = new CMstShiwakeSetteiFrm(MyArray,usedItemCnv, ShoriType,
                                                        title, isCompleted,
                                                        ConvDefMst);
            link.show(ShiwakeSetteiFrm);
            return;
        }
        catch (CAcException ex) {
            // A construction failure is shown as a message, and no screen opens.
            CMsgBox.show(this,ex);
            return;
        }
    }

    /**
     * Called when the 仕訳設定 screen closes. It stores the result under the ShoriType set when that
     * screen was opened.
     */
    public void motoDenpyoClosed() {//仕訳設定画面が閉じられた時の処理
        super.motoDenpyoClosed();
        CItemConvDef[] resultItemCnv = null;
        // ShiwakeSetteiFrm is still set here; it is cleared only at the end, after its result has
        // been read.
        resultItemCnv = ShiwakeSetteiFrm.getItemConvDef();
        // A null result means the screen was left without a result. ConvDefMst is then kept as it
        // was, but the display and the button colour are still refreshed.
        if (resultItemCnv != null) {
            //正常が戻ってくれば
            ConvDefMst.updateItemCnv(ShoriType,resultItemCnv);
            setModified(true);
        }
        dispDetail();
        // Only the button for this ShoriType is recoloured, not the whole set.
        checkItemCompleted(ShoriType);
        
        //フォーカス
        getCurrentCompo().requestFocus();

        ShiwakeSetteiFrm = null;

    }
    
    //掛け科目設定
    private void btnKamokuSettei_entered(SyreLiaEvent e, boolean UrikakeFlg) {
        // The dialog gets the current records, the 補助 records and the 個別 flag for the chosen side,
        // and showDlg returns a holder with the new arrays.
        CKamokuSetteiDlg.CKamokuHojoHolder holder = null;
        
        if (UrikakeFlg) {
            holder  = new CKamokuSetteiDlg(this,true, ConvDefMst.UrikakeKamoku,ConvDefMst.UrikakeHojoKamoku,ConvDefMst.isKamokusKobetu(true)).showDlg();
        }
        else {
            holder  = new CKamokuSetteiDlg(this,false, ConvDefMst.KaikakeKamoku,ConvDefMst.KaikakeHojoKamoku,ConvDefMst.isKamokusKobetu(false)).showDlg();
        }
        // A null holder means the dialog gave no result. The completion colour and the label are
        // refreshed either way.
        if (holder != null) {
            //正常が戻ってくれば
            setOnMstKamokuHojokamoku(holder.Kamokus,holder.HojoKamokus,UrikakeFlg);
            setModified(true);
        }
        checkKamokuComplete(UrikakeFlg);
        dispUriKaiKamoku();

    }
    //設定結果をマスタに反映する
    private void setOnMstKamokuHojokamoku(CKamokuRec[] newkamokus,CHojokamokuRec[] newhojokamokus,boolean urikakeFlg) {
        if (urikakeFlg) {
          // There are always three slots. A null array or a null slot clears both the ID ("") and
          // the record (null). The ConvDefMst arrays must have at least three elements.
          for(int index =0 ;  index < 3; index++) {
            // Example: newkamokus {A, null, B} with newhojokamokus null stores 売掛 IDs {A.ID, "",
            // B.ID} and records {A, null, B}, and clears all three 補助 IDs to "" and their records
            // to null.
            if(newkamokus != null && newkamokus[index] != null){
                ConvDefMst.UrikakeKamokuID[index] = newkamokus[index].ID;
                ConvDefMst.UrikakeKamoku[index] = newkamokus[index];
            }
            else
            {
                ConvDefMst.UrikakeKamokuID[index] = "" ;
                ConvDefMst.UrikakeKamoku[index] = null ;
            }
            
            if(newhojokamokus != null && newhojokamokus[index] != null){
                ConvDefMst.UrikakeHojoKamokuID[index] = newhojokamokus[index].ID;
                ConvDefMst.UrikakeHojoKamoku[index] = newhojokamokus[index];
            }
            else
            {
                ConvDefMst.UrikakeHojoKamokuID[index] = "" ;
                ConvDefMst.UrikakeHojoKamoku[index] = null ;
            }
          }
        }
        else {
          // The 買掛 branch follows the same three-slot rule, writing the Kaikake arrays instead of
          // the Urikake arrays.
          for(int index =0 ;  index < 3; index++) {
            if(newkamokus != null && newkamokus[index] != null){
                ConvDefMst.KaikakeKamokuID[index] = newkamokus[index].ID;
                ConvDefMst.KaikakeKamoku[index] = newkamokus[index];
                  }
            else
            {
                ConvDefMst.KaikakeKamokuID[index] = "" ;
                ConvDefMst.KaikakeKamoku[index] = null ;
            }
          
            if(newhojokamokus != null && newhojokamokus[index] != null){
                ConvDefMst.KaikakeHojoKamokuID[index] = newhojokamokus[index].ID;
                ConvDefMst.KaikakeHojoKamoku[index] = newhojokamokus[index];
            }
            else
            {
                ConvDefMst.KaikakeHojoKamokuID[index] = "" ;
                ConvDefMst.KaikakeHojoKamoku[index] = null ;
            }
          }
        }
    }
    
    /**
     * Recolours one 掛け科目 button from its completion check: true selects 売掛 and false selects 買掛.
     */
    private void checkKamokuComplete(boolean UrikakeFlg){
        if (UrikakeFlg) {
            if(!ConvDefMst.isUrikakeKamokuSetteiCompleted()){
                btnUrikakeSettei.setForeground(COLOR_UNCOMPLETE);
            } else {
                btnUrikakeSettei.setForeground(CAcConstant.COLOR_ENABLE_T);
                }
        }
        else {
            if(!ConvDefMst.isKaikakeKamokuSetteiCompleted()){
                btnKaikakeSettei.setForeground(COLOR_UNCOMPLETE);
            }else{
                btnKaikakeSettei.setForeground(CAcConstant.COLOR_ENABLE_T);
            }
        }
    }
    
    /**
     * Opens the 部門 dialog for one setting type: SETTEITYPE_KYOTU from 共通, SETTEITYPE_KOBETU_PL
     * from 損益科目用, SETTEITYPE_KOBETU_BS from その他用.
     */
    private void btnBumonSettei_entered(SyreLiaEvent e, int bumonSetteiType) {
        CRefArray inputbumons = CRefTables.getInpBumon() ;
        // With no input 部門, the dialog is not opened at all.
        if( inputbumons == null || inputbumons.size() <=0 )
        {
	        CMsgBox.show( this, 9 , CMessages.getMessage( 12 ), "CMstHanbaiRenkeiFrm" );
        	return ;
        }
        CBumonConvDef[][] resultBumon = null;

        // The dialog receives ConvDefMst. This method uses only whether the returned array is
        // null.
        resultBumon = new CBumonSetteiDlg(this,ConvDefMst,bumonSetteiType).showDlg();

        checkBumonCompleted();

        // Modified is set only on a result. The colour check above runs in both cases.
        if (resultBumon != null) { //正常が戻ってくれば
            setModified(true);
        }
    }

    private void checkAllComplete(){
        // Only settings whose buttons are currently editable are recoloured.
        if(btnUrikakeSettei.getAcEditable()){
            checkKamokuComplete(true);
        }
        if(btnKaikakeSettei.getAcEditable()){
            checkKamokuComplete(false);
        }
        // 部門 colours are checked when any one of the three 部門 buttons is editable, because
        // checkBumonCompleted itself picks which buttons to colour.
        if(btnBumonSetteiKyotu.getAcEditable()
            || btnBumonSetteiPL.getAcEditable()
            || btnBumonSetteiBS.getAcEditable()){
            checkBumonCompleted();
        }
        // The ten 仕訳 checks use the same codes that btnShiwake_entered gives each button.
        if(btnNewUriage.getAcEditable()){
            checkItemCompleted(CConvConst.NEW_URIAGE);
        }
        if(btnUsedUriage.getAcEditable()){
            checkItemCompleted(CConvConst.USED_URIAGE);
        }
        if(btnSeibiUriage.getAcEditable()){
            checkItemCompleted(CConvConst.SEIBI_URIAGE);
        }
        if(btnBankinUriage.getAcEditable()){
            checkItemCompleted(CConvConst.BANKIN_URIAGE);
        }
        if(btnNewNyukin.getAcEditable()){
            checkItemCompleted(CConvConst.NEW_NYUKIN);
        }
        if(btnUsedNyukin.getAcEditable()){
            checkItemCompleted(CConvConst.USED_NYUKIN);
        }
        if(btnNyukin.getAcEditable()){
            checkItemCompleted(CConvConst.NYUKIN);
        }
        if(btnNewShiire.getAcEditable()){
            checkItemCompleted(CConvConst.NEW_SHIIRE);
        }
        if(btnUsedShiire.getAcEditable()){
            checkItemCompleted(CConvConst.USED_SHIIRE);
        }
        if(btnShiharai.getAcEditable()){
            checkItemCompleted(CConvConst.SHIHARAI);
        }
    }
    
    private void checkBumonCompleted(){
        // 共通 or 個別 is decided from the radio button on screen, not from the stored flag.
        if (!radBumonB.isSelected() ) {//共通
            if (!ConvDefMst.isBumonSetteiCompleted()) {
                btnBumonSetteiKyotu.setForeground(COLOR_UNCOMPLETE);
            }
            else {
                btnBumonSetteiKyotu.setForeground(CAcConstant.COLOR_ENABLE_T);
            }
        }
        else {//個別
            // In 個別 mode the 損益 (true) and その他 (false) settings are checked separately, and the 共通
            // button colour is left as it was.
            if (!ConvDefMst.isBumonSetteiCompleted(true)) {
                btnBumonSetteiPL.setForeground(COLOR_UNCOMPLETE);
            } else {
                btnBumonSetteiPL.setForeground(CAcConstant.COLOR_ENABLE_T);
            }
            if (!ConvDefMst.isBumonSetteiCompleted(false)) {
                btnBumonSetteiBS.setForeground(COLOR_UNCOMPLETE);
            } else {
                btnBumonSetteiBS.setForeground(CAcConstant.COLOR_ENABLE_T);
            }
        }
    }
    
    private void checkItemCompleted(int ShoriType){
        // A code not listed below leaves every button colour unchanged.
        if(!ConvDefMst.isItemCompleted(ShoriType)){
            // Example: an incomplete NEW_URIAGE turns btnNewUriage red. Once it is complete, the
            // else branch sets it back to COLOR_ENABLE_T.
            if (ShoriType == CConvConst.NEW_URIAGE) {
                btnNewUriage.setForeground(COLOR_UNCOMPLETE);
            } else if (ShoriType == CConvConst.USED_URIAGE) {
                btnUsedUriage.setForeground(COLOR_UNCOMPLETE);
            } else if (ShoriType == CConvConst.SEIBI_URIAGE) {
                btnSeibiUriage.setForeground(COLOR_UNCOMPLETE);
            } else if (ShoriType == CConvConst.BANKIN_URIAGE) {
                btnBankinUriage.setForeground(COLOR_UNCOMPLETE);
            } else if (ShoriType == CConvConst.NEW_NYUKIN) {
                btnNewNyukin.setForeground(COLOR_UNCOMPLETE);
            } else if (ShoriType == CConvConst.USED_NYUKIN) {
                btnUsedNyukin.setForeground(COLOR_UNCOMPLETE);
            } else if (ShoriType == CConvConst.NYUKIN) {
                btnNyukin.setForeground(COLOR_UNCOMPLETE);
            } else if (ShoriType == CConvConst.NEW_SHIIRE) {
                btnNewShiire.setForeground(COLOR_UNCOMPLETE);
            } else if (ShoriType == CConvConst.USED_SHIIRE) {
                btnUsedShiire.setForeground(COLOR_UNCOMPLETE);
            } else if (ShoriType == CConvConst.SHIHARAI) {
                btnShiharai.setForeground(COLOR_UNCOMPLETE);
            }
        }
        else{
            if (ShoriType == CConvConst.NEW_URIAGE) {
                btnNewUriage.setForeground(CAcConstant.COLOR_ENABLE_T);
            } else if (ShoriType == CConvConst.USED_URIAGE) {
                btnUsedUriage.setForeground(CAcConstant.COLOR_ENABLE_T);
            } else if (ShoriType == CConvConst.SEIBI_URIAGE) {
                btnSeibiUriage.setForeground(CAcConstant.COLOR_ENABLE_T);
            } else if (ShoriType == CConvConst.BANKIN_URIAGE) {
                btnBankinUriage.setForeground(CAcConstant.COLOR_ENABLE_T);
            } else if (ShoriType == CConvConst.NEW_NYUKIN) {
                btnNewNyukin.setForeground(CAcConstant.COLOR_ENABLE_T);
            } else if (ShoriType == CConvConst.USED_NYUKIN) {
                btnUsedNyukin.setForeground(CAcConstant.COLOR_ENABLE_T);
            } else if (ShoriType == CConvConst.NYUKIN) {
                btnNyukin.setForeground(CAcConstant.COLOR_ENABLE_T);
            } else if (ShoriType == CConvConst.NEW_SHIIRE) {
                btnNewShiire.setForeground(CAcConstant.COLOR_ENABLE_T);
            } else if (ShoriType == CConvConst.USED_SHIIRE) {
                btnUsedShiire.setForeground(CAcConstant.COLOR_ENABLE_T);
            } else if (ShoriType == CConvConst.SHIHARAI) {
                btnShiharai.setForeground(CAcConstant.COLOR_ENABLE_T);
            }

        }
    }
    
    //ファンクション再定義
    protected void this_keyPressed(KeyEvent e)
    {
        // The master's index range is passed to the base key handling, and any selected line is
        // cleared afterwards.
        super.this_keyPressed(e,this.MyArray.getMinIndex(),this.MyArray.getMaxIndex());
        clearSelectedLine();
    }

    protected void setModified(boolean m)
    {
        // While ExecMode is 3, the modified flag is left as it is.
        if( this.ExecMode == MODE_REFERENCE)return;
        super.setModified(m);
    }

    protected void setFieldToPaint()
    {
        // After the base setup, the field group's start and end components are cleared and its
        // minimum index is reset to 0.
        super.setFieldToPaint();
        pnlFG.SttCompo = null;
        pnlFG.EndCompo = null;
        pnlFG.MinIndex = 0;
    }

    private boolean releaseLock()
    {
        // Receiving stops before clearAll. On failure a message is shown and false is returned.
        MyArray.stopReceiving();
        try
        {
            MyArray.clearAll();
            return true;
        }
        catch(CAcException e)
        {
			CMsgBox.show(this, e);
            return false;
        }
    }
    
    private void setClearScreen(){
        // The fields are blanked before the items are locked, then ExecMode returns to 0 and focus
        // goes back to 表示.
        dispBlank();
        setChangeModeofAllItems(false);
        IsHyoji = false;
        ExecMode = 0;
        setModified(false);
        btnHyoji.requestFocus();
    }
    
    /**
     * Unticks all eight boxes. ConvDefMst.TaishoData is not changed here.
     */
    private void setClearCheckbox(){
        for (int i =0; i < chkTaishoData.length; i++)
        {
            chkTaishoData[i].setSelected(false);
        }
    }
    
    //ファンクションキーコントロール
    protected void btnControl()
    {
        //編集メニュー
        meiCopy.setEnabled(this.isCopyEnabled());
        meiTrim.setEnabled(this.isCutEnabled());
        meiPaste.setEnabled(this.isPasteEnabled());
        
        // 連携開始設定 is available only after 表示, when ConvDefMst has been loaded.
        meiDateSettei.setEnabled(IsHyoji);
        
        // With Shift held, F2-F4 mirror the edit menu items and the back-side function labels are
        // shown.
        if (IsShiftPressed)
        {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        }
        else
        {
            btnF2.setEnabled(isF2enabled());
            btnF3.setEnabled(isF3enabled());
            btnF4.setEnabled(isF4enabled());
        }
        // F5, F7 and F8 follow the base class rules whether or not Shift is held.
        btnF5.setEnabled(isF5enabled());
        btnF7.setEnabled(isF7enabled());
        btnF8.setEnabled(isF8enabled());
        // 取消 and 登録 in the menu always follow F7 and F8.
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        meiToroku.setEnabled(btnF8.isEnabled());
        // The ten getIsTaisho flags map by index to the ten 仕訳 buttons in this order, so the array
        // needs at least ten elements. The same indices are used in getunCompletedCompo.
        if( IsHyoji && ConvDefMst != null){
            boolean[] flags = ConvDefMst.getIsTaisho();
            setAcbtnEnabled(btnNewUriage,flags[0]);
            setAcbtnEnabled(btnUsedUriage,flags[1]);
            setAcbtnEnabled(btnSeibiUriage,flags[2]);
            setAcbtnEnabled(btnBankinUriage,flags[3]);
            setAcbtnEnabled(btnNewNyukin,flags[4]);
            setAcbtnEnabled(btnUsedNyukin,flags[5]);
            setAcbtnEnabled(btnNyukin,flags[6]);
            setAcbtnEnabled(btnNewShiire,flags[7]);
            setAcbtnEnabled(btnUsedShiire,flags[8]);
            setAcbtnEnabled(btnShiharai,flags[9]);
            }
        else{
             setAcbtnEnabled(btnNewUriage,false);
             setAcbtnEnabled(btnUsedUriage,false);
             setAcbtnEnabled(btnSeibiUriage,false);
             setAcbtnEnabled(btnBankinUriage,false);
             setAcbtnEnabled(btnNewNyukin,false);
             setAcbtnEnabled(btnUsedNyukin,false);
             setAcbtnEnabled(btnNyukin,false);
             setAcbtnEnabled(btnNewShiire,false);
             setAcbtnEnabled(btnUsedShiire,false);
             setAcbtnEnabled(btnShiharai,false);
         }
    }
    
    protected void btnF4_actionPerformed(ActionEvent e)
    {
        // A null event, as from a menu item, never takes the Shift branch.
        if (e != null && IsShiftPressed)
        {
            super.btnF4_actionPerformed(e);
            return;
        }
        // The selected line is cleared only on the non-Shift path, before the base F4 handling.
        clearSelectedLine();
        super.btnF4_actionPerformed(e);

        // After the base handling, the reference field that had focus gets focus back and, where
        // allowed, shows its popup.
        if (CurrentField == txtShitadoriKamoku )
        {
            txtShitadoriKamoku.requestFocus();
            // The popup opens only when a list was built on focus and the field is editable.
            if (PopupListShitadoriKamoku != null & txtShitadoriKamoku.getAcEditable())
                txtShitadoriKamoku.popup();
        } else
        if (CurrentField == txtShitadoriHojoKamoku )
        {
            txtShitadoriHojoKamoku.requestFocus();
            if (PopupListShitadoriHKamoku != null & txtShitadoriHojoKamoku.getAcEditable())
                txtShitadoriHojoKamoku.popup();
        }
    }
    
    protected void btnF7_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        // Declining to discard changes keeps the current data and focus.
        if(!assureModify())
        {
            getCurrentCompo().requestFocus();
            return;
        }

        // The master is released before the screen is blanked and returns to the 表示-waiting state.
        releaseLock();
        setClearScreen();
    }
    protected void btnF8_actionPerformed(ActionEvent argEvent)
    {
       // An incomplete definition can still be saved after the warning. Cancelling moves focus to
       // the first incomplete setting.
       if(!ConvDefMst.isComplete()){
            // Message 56 is asked with OK and Cancel, and only RTN_OK goes on to save.
            if (CMsgBox.show(this,
               56,"",
               CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
            {
                getunCompletedCompo().requestFocus();
                return;
            }

        }else
            if (CMsgBox.show(this,
                             51, "",
                                 CMsgBox.OKCANCEL) !=
                1) {
                getCurrentCompo().requestFocus();
                return;
            }
        CatchEx = null;
        setWaitCursor();
        getCurrentCompo().requestFocus();

        // The update runs inside CAcWait, the same way as the read in readMyArray.
        new CAcWait(this, CMessages.getMessage(58), null)
       {
           public void execute()
           {
               try
               {
                    // Any failure is caught into CatchEx and shown after the wait ends. The screen
                    // then stays in edit mode with changes still marked.
                    MyArray.updateMst(ConvDefMst);
               }
               catch (CAcException e){CatchEx =e;}
           }
       }.go();


        if(this.CatchEx != null)
        {
            setNormalCursor();
           CMsgBox.show(this,CatchEx);
            getCurrentCompo().requestFocus();
            return;
        }
        setNormalCursor();
        // The modified flag is cleared only after a successful update.
        setModified(false);
        getCurrentCompo().requestFocus();
        // The folder path is not part of ConvDefMst. It is written to per-user info only after the
        // master update succeeds.
        updateRenkeiPath();
	}

    private void dispRenkeiPath() {
        // The user settings are looked up by the logged-in ConnCorpID, the same way
        // updateRenkeiPath writes them.
        CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
        CMyInfo myinfo = CMyInfo.getInfo(loginInfo.ConnCorpID);
        // The path is kept in CMyInfo under a two-element key from CRenkei, not in the definition.
        String[] pathAndfile =  CRenkei.getMyInfoKey_RenkeiPath(loginInfo);
        // The value read under the key is put into txtPath unchanged.
        String name = myinfo.read(pathAndfile[0],pathAndfile[1]);
        txtPath.setText(name);
    }
    /**
     * Saves the trimmed path from txtPath under the same key that dispRenkeiPath reads, then makes
     * sure the folder exists.
     */
    private void updateRenkeiPath(){
        CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
        String[] pathAndfile =  CRenkei.getMyInfoKey_RenkeiPath(loginInfo);
        String name = getCurrentRenkeiPath();
        CMyInfo myinfo = CMyInfo.getInfo(loginInfo.ConnCorpID);
        try{
          // A write failure is only printed, and folder creation still goes ahead.
          myinfo.write(pathAndfile[0],pathAndfile[1],name);
        }
        catch(Exception e){ e.printStackTrace();}
        //未指定の場合は既定のフォルダを作成する
        String mkdirname = (name==null || name.trim().equals("") ? CConvConst.getDir(pathAndfile[0],loginInfo) : name);
        // With a blank path, the default folder from CConvConst.getDir is used. File.mkdir creates
        // only the last level and does nothing if the parent is missing; its failures are ignored.
        File dir = new File(mkdirname);
        if(!dir.isDirectory())
            try { dir.mkdir(); } catch(Exception e) {}
    }
    
    private void btnPath_entered(){
        String currentName = getCurrentRenkeiPath();
        
        // A blank path starts the chooser at "Renkei", a path relative to the working directory.
        if (currentName.equals("")){
            currentName = "Renkei";
            }

        JFileChooser fc;
        String label = "連携ﾌｫﾙﾀﾞｰ選択";
        fc = new JFileChooser(currentName);
        // Preselecting the start folder lets 選択 return it without browsing.
        fc.setSelectedFile(fc.getCurrentDirectory());

        // Only folders can be picked. showDialog with a null text keeps the 選択 approve text set
        // above.
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fc.setApproveButtonText("選択");
        fc.setDialogTitle(label);
        int result = fc.showDialog(this, null);
        // Cancelling leaves both the text and the modified flag as they were.
        if (result == JFileChooser.APPROVE_OPTION) {
            // The chosen folder's absolute path replaces the field text, so a chooser started at
            // "Renkei" stores the full resolved path.
            txtPath.setText(fc.getSelectedFile().getAbsolutePath());
            setModified(true);
        }
        return;
    }
    
    private String getCurrentRenkeiPath(){
        // A null text is treated as "", and any other text is trimmed with AcTrim.
        return txtPath.getText()==null ? "" : CSjis.AcTrim(txtPath.getText());
    }
    
    private String[] getselectedPath(){
        String text = getCurrentRenkeiPath();
        String [] result = new String[2];
        int stratindex = 0;
        int endindex = 0;
        for(int i = stratindex; i < text.length(); i++){
            stratindex = endindex;
            endindex = text.indexOf(File.separator);
            if(endindex < 0)break;
        }
        result[0] =  text.substring(0,endindex);
        result[1] =  text.substring(endindex,text.length());
        return result;
    }
    private void prepareforUpdate(){
    }

    //未完了の設定項目のコンポーネントを返す
    private JComponent getunCompletedCompo(){
        // The order of the checks decides which setting gets focus: 売掛, 買掛, 下取, 下取補助, the 仕訳
        // buttons in order, then 部門, falling back to the current component.
        boolean[] iTaisho= ConvDefMst.getIsTaisho();

        //掛け科目
        if(!ConvDefMst.isUrikakeKamokuSetteiCompleted()){
            return btnUrikakeSettei;
        }
        if(!ConvDefMst.isKaikakeKamokuSetteiCompleted()){
            return btnKaikakeSettei;
        }
        //下取り科目
        if(ConvDefMst.needShitadori() && ConvDefMst.ShitadoriKamoku==null){
            return txtShitadoriKamoku;
        }
        // Safe to call hasHojokamoku here: whenever needShitadori holds and ShitadoriKamoku is
        // null, the check above has already returned, and when it is false && stops before the call.
        if(ConvDefMst.needShitadori() && ConvDefMst.ShitadoriKamoku.hasHojokamoku() && ConvDefMst.ShitadoriHojoKamoku==null){
            return txtShitadoriHojoKamoku;
        }
        //仕訳
        if (iTaisho[0] && !ConvDefMst.isItemCompleted(CConvConst.NEW_URIAGE))
        {
            return btnNewUriage;
        }
        else if (iTaisho[1] && !ConvDefMst.isItemCompleted(CConvConst.USED_URIAGE))
        {
            return btnUsedUriage;
        }
        else if (iTaisho[2] && !ConvDefMst.isItemCompleted(CConvConst.SEIBI_URIAGE))
        {
            return btnSeibiUriage;
        }
        else if (iTaisho[3] && !ConvDefMst.isItemCompleted(CConvConst.BANKIN_URIAGE))
        {
            return btnBankinUriage;
        }
        else if (iTaisho[4] && !ConvDefMst.isItemCompleted(CConvConst.NEW_NYUKIN))
        {
            return btnNewNyukin;

        }
        else if (iTaisho[5] && !ConvDefMst.isItemCompleted(CConvConst.USED_NYUKIN))
        {
            return btnUsedNyukin;
        }
        else if (iTaisho[6] && !ConvDefMst.isItemCompleted(CConvConst.NYUKIN))
        {
            return btnNyukin;
        }
        else if (iTaisho[7] && !ConvDefMst.isItemCompleted(CConvConst.NEW_SHIIRE))
        {
            return btnNewShiire;

        }
        else if (iTaisho[8] && !ConvDefMst.isItemCompleted(CConvConst.USED_SHIIRE))
        {
            return btnUsedShiire;
        }
        else if (iTaisho[9] && !ConvDefMst.isItemCompleted(CConvConst.SHIHARAI))
        {
            return btnShiharai;
        }
        //部門設定
        if (!ConvDefMst.isBumonSetteiCompleted()) {
            // The radio for the current mode is returned, not the 部門 setting buttons themselves.
            if (radBumonA.isSelected() ) {//共通
                return radBumonA;
            }
            else
                return radBumonB;
        }
        else {
            return getCurrentCompo();
        }
    }
    //選択されているチェックボックスの数に等しい要素を持つ連携対象コードの配列を作成する
    private int[] prepareTaishoData()
	{
		// Two passes: count the checked boxes first, so the array is exactly that long, then fill
		// it in box order.
		int selNum = 0;
		for (int i = 0; i < chkTaishoData.length; i++)
		{
			if (chkTaishoData[i].isSelected()) selNum++;
		}
		// Example: boxes 0, 4 and 7 ticked give selNum 3 and the array {SEL_SHAHAN_URI,
		// SEL_SEIBI_NYU, SEL_SHAHAN_SHR}.
		int[] taisho = new int[selNum];

		int cnt = 0;
		for (int i = 0; i < chkTaishoData.length; i++)
		{
			if (chkTaishoData[i].isSelected())
			{
				if (i == 0)
				{
					taisho[cnt] = CConvConst.SEL_SHAHAN_URI;
				}
				else if (i == 1)
				{
					taisho[cnt] = CConvConst.SEL_SEIBI_URI;
				}
				else if (i == 2)
				{
					taisho[cnt] = CConvConst.SEL_BANKIN_URI;
				}
				else if (i == 3)
				{
					taisho[cnt] = CConvConst.SEL_SHAHAN_NYU;
				}
				else if (i == 4)
				{
					taisho[cnt] = CConvConst.SEL_SEIBI_NYU;
				}
				else if (i == 5)
				{
					taisho[cnt] = CConvConst.SEL_BANKIN_NYU;
				}
				else if (i == 6)
				{
					taisho[cnt] = CConvConst.SEL_SHAHAN_SIR;
				}
				else if (i == 7)
				{
					taisho[cnt] = CConvConst.SEL_SHAHAN_SHR;
				}
                cnt++;
			}
		}
		return taisho;
	}
    
    /**
     * Closes after assureModify agrees, the same check the window close uses. Otherwise focus
     * returns to the current component.
     */
    protected void btnF12_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        if (assureModify())
        {
            dispose();
        }
        else
            getCurrentCompo().requestFocus();
    }
    
    private void meiToroku_actionPerformed(ActionEvent e)
    {
        // A null event is passed, and btnF8_actionPerformed does not read its argument.
        btnF8_actionPerformed(null);
    }
    
    private void meiPrint_actionPerformed(ActionEvent e)
    {
        btnF11_actionPerformed();
    }

    public void btnF11_actionPerformed() {
        String className = "LandeTro.CPIchiranHyoRenkeiMstFrm";
        // The print frame is passed as a class name string, so the compiler does not check it.
        runPrintFrm(className);
    }

    
    private void meiClose_actionPerformed(ActionEvent e)
    {
        // The 終了 menu item goes through the same close path as F12.
        btnF12_actionPerformed(null);
    }
    
    private void meiCopy_actionPerformed(ActionEvent e)
    {
        lineCopy(true);
    }
    
    private void meiTrim_actionPerformed(ActionEvent e)
    {
        lineCut(true);
    }
    
    private void meiPaste_actionPerformed(ActionEvent e)
    {
        linePaste(true);
    }
    
    private void meiTorikeshi_actionPerformed(ActionEvent e)
    {
        // The 取消 menu item runs the F7 path with a null event, including the assureModify check.
        btnF7_actionPerformed(null);
    }
    
    private void meiMidasi_actionPerformed(ActionEvent e)
    {
        btnF5_actionPerformed(null);
    }
    
    private void meiDateSettei_actionPerformed(ActionEvent e){
        CStartDateDef[] resultStartDate = null;
        CStartDateSetteiDlg dlg  = new CStartDateSetteiDlg(this,ConvDefMst);
        resultStartDate = dlg.showDlg();
        CStartDateDef[] assureStartDate;
        // A null result leaves StartDate unchanged. Otherwise only entries with a date and isYuko
        // set are kept, in their original order; the first pass counts them to size the array.
        if (resultStartDate != null) { //正常が戻ってくれば
            int count = 0 ;
            for(int i =0 ; i < resultStartDate.length ; i++ )
			{
                if(resultStartDate[i].StartDate !=null && resultStartDate[i].isYuko)
                    count++;
			}
            // Example: three results where the second has a null StartDate and the third has
            // isYuko false give count 1, and only the first is kept.
            assureStartDate = new CStartDateDef[count];
            //有効な開始日のみを取り出す
            int index = 0 ;
            for(int i =0 ; i < resultStartDate.length ; i++ )
            {
                if(resultStartDate[i].StartDate!=null && resultStartDate[i].isYuko){
                    assureStartDate[index] = resultStartDate[i];
                    index++;
                }
            }
            // The filtered array replaces StartDate as a whole, so dropped entries leave the
            // definition.
            ConvDefMst.StartDate = assureStartDate;
            setModified(true);
        }

    }
    
    private void meiHelp_actionPerformed(ActionEvent e)
    {
        btnF1_actionPerformed(null);
    }
    
    private void meiVersion_actionPerformed(ActionEvent e)
    {
    }

	/**
	 * Mode 3 is set for the 科目 field and mode 4 for the 補助科目 field.
	 */
	public void setImeModeOfFields(CEntryCommonSetting setting)
    {
        setting.setImeMode(3,txtShitadoriKamoku);
        setting.setImeMode(4,txtShitadoriHojoKamoku);
    }
    /**
     * Returns the fixed help topic number for this screen.
     */
    protected long getMyHelpTopic()
	{
		return 10070203L;
	}
    

}
