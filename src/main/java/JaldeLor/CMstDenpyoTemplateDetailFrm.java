/*
 * Edits journal-entry template masters (CDenpyoTemplateMst): a header of name, search code, kana
 * key, classification and summary department, above scrolling rows that each pair a debit and a
 * credit CShiwake inside a CDenpyoLine. The entry-screen constructor edits a clone of one master
 * and F8 registers it through addMst2 and closes. The list constructor walks a shared CMstArray
 * with previous and next, and F8 writes the edited copy back with replace. After show() loads the
 * reference tables and paints mMst, framework callbacks such as onConfirmShori and onFocusGetShori
 * route each field event to check and control methods. Those methods write into the row's CShiwake
 * and enable or disable the dependent fields through shared component pointers.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoTemplateBRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CTekiyoChooser;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CDenpyoTemplateMst;

import SyreLia.CEntryCommonSetting;
import SyreLia.CHKamokuTreeDlg;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * 仕訳マスタ詳細登録画面
 */
public class CMstDenpyoTemplateDetailFrm extends CJaldeLorFrm {

    /**
     * Number of visible body rows. It sizes every per-row component array declared below, the
     * scroll bar's visible amount and block increment, and the row loop in dispContents. The array
     * initializers run after this field in declaration order, so they all see its value.
     */
    private int MaxMeisai = 7;
    /**
     *  対象のマスタ配列
     */
    private CMstArray MyArray = null;
    /**
     * The master shown and edited. It comes from getByPosition (a clone() result), from a clone of
     * mFromEntryMst, or from createNewMst. In list mode it reaches MyArray only when kakuteiShori
     * calls replace, or directly when btnNext or meiDelete add a freshly created master.
     */
    private CDenpyoTemplateMst mMst = null;
    /**
     * Set in jbInit to the current fiscal year. calcZeikn passes its ZeiMarume to
     * CShiwake.setKingaku when it recomputes tax.
     */
    private CAcNendo mBaseNendo = null; // 基準年度
    /**
     * getBumonPopupList uses this range to keep only departments that are valid in it.
     */
    private CDateRange mKonkiIkoDateRange; // 当期期首 以降 3000/03/31 まで
    /** パネルの色 */
    private Color mPnlColor = new Color(255, 192, 166);

    /** 入力画面から呼ばれた場合 true */
    private boolean mFromEntry = false;
    /**
     * Master handed in by the entry-screen constructor. It is kept as given so btnF7 can rebuild
     * mMst by cloning it again.
     */
    private CDenpyoTemplateMst mFromEntryMst = null;

    /**
     * Default pattern for new masters and for the summary department. The list constructor
     * supplies it, or show() takes it from InputRestrict when mDefSumbumonCD is still null.
     */
    private String mDefPatternID;
    /**
     * Default summary-department code. createNewMst, setDefSumBumon and btnSettei_entered fall
     * back to it when the master has none.
     */
    private String mDefSumbumonCD;
    /**
     * Department record looked up by show() from mDefPatternID and mDefSumbumonCD. It stays null
     * when the pattern has no department array or the code is not in it.
     */
    private CBumonRec mDefSumbumonRec;
    /** 部門管理 */
    private boolean IsBumonkanri = CAppInfo.getAppInfo().isBumonKanri();
    /** 「その他」 取引先手入力対応 */
    private boolean IsSonotaManualTaio = true;

    /**
     * コンストラクタ
     * @param newMst
     * @param execMode
     * @throws CAcException
     */
    public CMstDenpyoTemplateDetailFrm(CDenpyoTemplateMst newMst, int execMode) throws CAcException {
        // Enables window events so processWindowEvent sees WINDOW_CLOSING and can route it through
        // btnF12's unsaved-change check.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // The entry-screen path builds and initializes its own CMstArray. MyArray is therefore
        // never null for the addMst2 call in torokuShori or the index calls in dispHeader.
        MyArray = new CMstArray();
        MyArray.initializeMst();
        MyArray.init(66611, execMode);

        // mFromEntry switches F8 to torokuShori, disables navigation and deletion in btnControl,
        // and makes btnF7 restore from mFromEntryMst.
        mFromEntry = true;
        mFromEntryMst = newMst;
        // Editing works on a clone, so cancelling with F7 can start again from the untouched
        // mFromEntryMst.
        mMst = (CDenpyoTemplateMst) mFromEntryMst.clone();

        // jbInit must finish before pnlFG.setup(), which works on the components jbInit placed. A
        // CAcException reaches the caller; any other exception is printed and the constructor
        // returns normally.
        try {
            jbInit();
            pnlFG.setup();
        } catch (CAcException ae) {
            throw ae;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * コンストラクタ
     * @param array
     * @param defPatternCD
     * @param defSumbumonCD
     * @throws CAcException
     */
    public CMstDenpyoTemplateDetailFrm(CMstArray array, String defPatternCD, String defSumbumonCD) throws CAcException {
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // The list path shares the caller's array. replace, update, add and remove called from
        // this frame change the caller's list directly.
        MyArray = array;
        mFromEntry = false;

        // When defSumbumonCD is null, show() overwrites both defaults from InputRestrict.
        mDefPatternID = defPatternCD;
        mDefSumbumonCD = defSumbumonCD;

        try {
            jbInit();
            pnlFG.setup();
        } catch (CAcException ae) {
            throw ae;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Border border1;
    JPanel contentPane;
    /**
     * Root field group for header and body. setFieldToPaint gives it the body column range, and
     * dispContents and ShowTree call its fakeFocusLost and fakeFocusGain around programmatic
     * changes.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    JPanel pnlBdMeisho = new JPanel();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();

    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiDelete = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiLineIns = new JMenuItem();
    JMenuItem meiLineDel = new JMenuItem();
    JMenuItem meiGyakuShiwake = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenu menIdo = new JMenu();
    JMenuItem meiMidasi = new JMenuItem();
    JMenuItem meiPrevious = new JMenuItem();
    JMenuItem meiNext = new JMenuItem();
    JMenuItem meiKensaku = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();

    CAcText txtMeisho = new CAcText(2);
    CAcFilteringText txtCodeKey = new CAcFilteringText(1);
    CAcFilteringText txtKanaKey = new CAcFilteringText(5);

    CAcCombo cmbBunrui = new CAcCombo();
    CAcRefText txtSumBumon = new CAcRefText();
    CAcButton btnSettei = new CAcButton();
    JButton btnPrevious = new JButton();
    JButton btnNext = new JButton();

    JLabel lblMeisho = new JLabel();
    JLabel lblCodeKey = new JLabel();
    JLabel lblKanaKey = new JLabel();
    JLabel lblBunrui = new JLabel();
    JLabel lblSumBumon = new JLabel();
    JLabel lblMaisu = new JLabel();
    JLabel lblMode = new JLabel();

    JLabel lblKariKamoku = new JLabel();
    JLabel lblKariHojokamoku = new JLabel();
    JLabel lblKariZeikbn = new JLabel();
    JLabel lblKariBumon = new JLabel();
    JLabel lblKariTekiyo = new JLabel();
    JLabel lblKariKn = new JLabel();
    JLabel lblKariZeiKn = new JLabel();
    JLabel lblKashiZeiKn = new JLabel();
    JLabel lblKashiTekiyo = new JLabel();
    JLabel lblKashiKn = new JLabel();
    JLabel lblKashiBumon = new JLabel();
    JLabel lblKashiZeikbn = new JLabel();
    JLabel lblKashiHojokamoku = new JLabel();
    JLabel lblKashiKamoku = new JLabel();
    JLabel lblKariTorihiki = new JLabel();
    JLabel lblKariDummy1 = new JLabel();
    JLabel lblKashiTorihiki = new JLabel();
    JLabel lblKashiDummy1 = new JLabel();

    CAcRefText txtkariKamoku = new CAcRefText(true);
    /**
     * Per-row component arrays, indexed by visible row (0 to MaxMeisai-1). jbInit stores the
     * single named component in slot 0. Every body event carries e.Index into these arrays, and
     * the model line for a row is Meisai[TopIndex[Bodysu] + e.Index].
     */
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText txtkariHkamoku = new CAcRefText();
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText txtkariTekiyo = new CAcTekiyoText(2);
    CAcTekiyoText[] txtkaritekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText txtkariKn = new CAcKingakuText(14);
    CAcKingakuText[] txtkarikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtkariZeikn = new CAcKingakuText(15);
    CAcKingakuText[] txtkarizeikn = new CAcKingakuText[MaxMeisai];
    CAcRefText txtkariBumon = new CAcRefText();
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    CAcRefText txtkariZeikbn = new CAcRefText();
    CAcRefText[] txtkarizeikbn = new CAcRefText[MaxMeisai];
    /**
     * The trade-partner field is a reference picker when balance management is on, and a free-text
     * CAcTekiyoText otherwise. The choice is made once per instance, at field initialization,
     * before the constructor body runs.
     */
    CAcRefText txtkariTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
    /**
     * When management is off, the runtime array type is CAcTekiyoText[]. By Java array covariance,
     * any later store of a plain CAcRefText into it would throw ArrayStoreException.
     */
    CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    CAcRefText txtkariDummy1 = new CAcRefText(true);
    CAcRefText[] txtkaridummy1 = new CAcRefText[MaxMeisai];

    CAcRefText txtkashiDummy1 = new CAcRefText(true);
    CAcRefText[] txtkashidummy1 = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiKamoku = new CAcRefText(true);
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiHkamoku = new CAcRefText();
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcTekiyoText txtkashiTekiyo = new CAcTekiyoText(2);
    CAcTekiyoText[] txtkashitekiyo = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText txtkashiKn = new CAcKingakuText(14);
    CAcKingakuText[] txtkashikn = new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtkashiZeikn = new CAcKingakuText(15);
    CAcKingakuText[] txtkashizeikn = new CAcKingakuText[MaxMeisai];
    CAcRefText txtkashiBumon = new CAcRefText();
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiZeikbn = new CAcRefText();
    CAcRefText[] txtkashizeikbn = new CAcRefText[MaxMeisai];
    CAcRefText txtkashiTorihiki = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
    CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

    /**
     * Vertical scroll bar for the body. setbodyScrollBar resets its range on every dispContents,
     * and its listener forwards moves to onScrollBarChanged.
     */
    JScrollBar bodyScrollBar = new JScrollBar();

    CRefArray KamokuArray;
    /**
     * Popup lists are rebuilt each time a body field gains focus (onFocusGetShori). btnF4 checks
     * whether the matching list is non-null before it calls popup().
     */
    CPopupRefSortList KamokuPopupList; // 科目ポップアップ
    CPopupRefSortList HkamokuPopupList; // 補助科目ポップアップ
    CRefArray TekiyoArray;
    CPopupRefSortList TekiyoPopupList; // 摘要ポップアップ
    CRefArray BumonArray;
    CPopupRefSortList BumonPopupList; // 部門ポップアップ
    CRefArray ZeikbnArray;
    CPopupRefSortList ZeikbnPopupList; // 税区分ポップアップ
    CRefArray BzTorihikiArray;
    CPopupRefSortList BzTorihikiPopupList; // 取引先ポップアップ
    CRefArray GatsudoArrayForPopup = null;
    CRefArray GatsudoArrayAll = null;
    CPopupRefSortList GatsudoPopupList;

    /**
     * Pointers to the current side's components for one visible row. setKariKashiCompo sets them
     * for display, and the check and control methods reassign some of them per event.
     * dispLineShiwake and setBlankLineShiwake write only through these pointers, so they must be
     * set first.
     */
    private CAcRefText KamokuText;
    private CAcRefText HojokamokuText;
    private CAcTekiyoText TekiyoText;
    private CAcRefText BumonText;
    private CAcRefText ZeikbnText;
    private CAcKingakuText KnText;
    private CAcKingakuText ZeiknText;
    private CAcRefText TorihikiText;

    /**
     * Reads the application setting on every call. Field initializers, jbInit, checktxtTorihiki
     * and dispLineShiwake all depend on it.
     */
    protected static boolean isTorihikiZanKanri() {
        return  CAppInfo.getAppInfo().isTorihikiZanKanri();
    }
    /**
     * Builds the whole fixed-position layout (null layouts, absolute bounds), wires menu, button
     * and scroll listeners, fills slot 0 of each row array, and registers the group with
     * setEntryFrmItems. It ends by setting the fiscal-year fields. Both constructors call it
     * before pnlFG.setup().
     */
    public void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        border1 = new EtchedBorder(EtchedBorder.RAISED,
                new Color(182, 182, 182), new Color(89, 89, 89));
        this.getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
        contentPane.setLayout(null);
        // Frame size is a base 800 by 600 plus the inherited extendstoW1024 and extendstoH768
        // extensions. The panels below add the same extensions to their widths and heights.
        this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
        this.setTitle("仕訳マスタ詳細登録");

        this.setJMenuBar(jMenuBar1);
        jMenuBar1.setBackground(CAcConstantDenpyo.COLOR_PNL1);

        pnlFG.setBounds(new Rectangle(0, 1, 800 + extendstoW1024, 600 + extendstoH768));
        pnlFG.setLayout(null);
        pnlFG.setBodyInterval(65);
        pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        // The header, caption and body panels all start at x = -13 and add 15 to their width. The
        // row coordinates used below are laid out against that offset.
        pnlHdFGSub.setBounds(new Rectangle( -13, 37, 795 + extendstoW1024 + 15, 48));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);

        pnlBdMeisho.setBounds(new Rectangle( -13, 85, 792 + extendstoW1024 + 15, 62));
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setBackground(mPnlColor);

        pnlBdFGSub.setBounds(new Rectangle( -13, 147, 792 + extendstoW1024 + 15, 340 + extendstoH768 - 5));

        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setBackground(mPnlColor);
        lblMeisho.setText("名称");
        lblMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblMeisho.setOpaque(true);
        lblMeisho.setHorizontalAlignment(SwingConstants.CENTER);
        lblMeisho.setBorder(BorderFactory.createLoweredBevelBorder());
        lblMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblMeisho.setForeground(Color.white);
        lblMeisho.setBounds(new Rectangle(43, 4, 250, 20));
        txtMeisho.setBounds(new Rectangle(43, 23, 250, 21));
        txtMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtMeisho.setFont(CAcConstant.FONT_CHAR);
        txtMeisho.setHorizontalAlignment(SwingConstants.LEFT);
        lblCodeKey.setText("検索コード");
        lblCodeKey.setFont(CAcConstant.FONT_BODYLITERAL);
        lblCodeKey.setOpaque(true);
        lblCodeKey.setHorizontalAlignment(SwingConstants.CENTER);
        lblCodeKey.setBounds(new Rectangle(296, 4, 70, 20));
        lblCodeKey.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblCodeKey.setForeground(Color.white);
        lblCodeKey.setBorder(BorderFactory.createLoweredBevelBorder());
        txtCodeKey.setBounds(new Rectangle(296, 23, 70, 21));
        txtCodeKey.setMargin(CAcConstant.MARGIN_CHAR);
        txtCodeKey.setHorizontalAlignment(SwingConstants.LEFT);
        txtCodeKey.setFont(CAcConstant.FONT_CHAR);
        lblKanaKey.setText("カナ検索");
        lblKanaKey.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKanaKey.setOpaque(true);
        lblKanaKey.setHorizontalAlignment(SwingConstants.CENTER);
        lblKanaKey.setBounds(new Rectangle(369, 4, 70, 20));
        lblKanaKey.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblKanaKey.setForeground(Color.white);
        lblKanaKey.setBorder(BorderFactory.createLoweredBevelBorder());
        txtKanaKey.setBounds(new Rectangle(369, 23, 70, 21));
        txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
        txtKanaKey.setHorizontalAlignment(SwingConstants.LEFT);
        txtKanaKey.setFont(CAcConstant.FONT_CHAR);
        lblBunrui.setText("分類");
        lblBunrui.setFont(CAcConstant.FONT_BODYLITERAL);
        lblBunrui.setOpaque(true);
        lblBunrui.setHorizontalAlignment(SwingConstants.CENTER);
        lblBunrui.setBounds(new Rectangle(442, 4, 150, 20));
        lblBunrui.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblBunrui.setForeground(Color.white);
        lblBunrui.setBorder(BorderFactory.createLoweredBevelBorder());
        cmbBunrui.setBounds(new Rectangle(442, 23, 150, 20));

        lblSumBumon.setText("集計部門");
        lblSumBumon.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSumBumon.setOpaque(true);
        lblSumBumon.setHorizontalAlignment(SwingConstants.CENTER);
        lblSumBumon.setBounds(new Rectangle(595, 4, 150, 20));
        lblSumBumon.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblSumBumon.setForeground(Color.white);
        lblSumBumon.setBorder(BorderFactory.createLoweredBevelBorder());

        txtSumBumon.setBounds(new Rectangle(595, 23, 100, 20));
        txtSumBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtSumBumon.setHorizontalAlignment(SwingConstants.LEFT);
        txtSumBumon.setFont(CAcConstant.FONT_CHAR);
        txtSumBumon.setAcEditable(false);

        btnSettei.setText("設定");
        btnSettei.setBounds(695, 23, 50, 20);
        btnSettei.setBackground(Color.white);
        btnSettei.setMargin(CAcConstant.MARGIN_CHAR);

        lblMaisu.setBounds(new Rectangle(750, 15, 80, 20));
        lblMaisu.setHorizontalAlignment(SwingConstants.RIGHT);
        lblMode.setBounds(new Rectangle(830, 15, 30, 20));
        lblMode.setHorizontalAlignment(SwingConstants.RIGHT);
        btnPrevious.setText("前へ▲");
        btnPrevious.setFont(CAcConstant.FONT_BODYLITERAL);
        btnPrevious.setBorder(BorderFactory.createRaisedBevelBorder());
        btnPrevious.setBounds(new Rectangle(865, 7, 63, 35));
        btnPrevious.setBackground(CAcConstantDenpyo.COLOR_DENPYOIDO);
        btnPrevious.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnPrevious.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnPrevious_actionPerformed(e);
            }
        });
        btnNext.setText("次へ▼");
        btnNext.setBorder(BorderFactory.createRaisedBevelBorder());
        btnNext.setFont(CAcConstant.FONT_BODYLITERAL);
        btnNext.setBounds(new Rectangle(928, 7, 63, 35));
        btnNext.setBackground(CAcConstantDenpyo.COLOR_DENPYOIDO);
        btnNext.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnNext.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnNext_actionPerformed(e);
            }
        });
        txtkariKamoku.setBounds(new Rectangle(38, 0, 127, 21));
        txtkariKamoku.setFont(CAcConstant.FONT_CHAR);
        txtkariKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariHkamoku.setFont(CAcConstant.FONT_CHAR);
        txtkariHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariHkamoku.setBounds(new Rectangle(165, 0, 127, 21));
        txtkariBumon.setBounds(new Rectangle(292, 0, 109, 21));
        txtkariBumon.setFont(CAcConstant.FONT_CHAR);
        txtkariBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariDummy1.setBounds(new Rectangle(401, 0, 113, 21));
        txtkariDummy1.setFont(CAcConstant.FONT_CHAR);
        txtkariDummy1.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariTekiyo.setBounds(new Rectangle(38, 21, 363, 21));
        txtkariTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtkariTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtkariKn.setBounds(new Rectangle(401, 21, 113, 21));
        txtkariKn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkariKn.setFont(CAcConstant.FONT_NUM);
        txtkariKn.setMargin(CAcConstant.MARGIN_NUM);
        txtkariTorihiki.setBounds(new Rectangle(38, 42, 254, 21));
        txtkariTorihiki.setFont(CAcConstant.FONT_CHAR);
        txtkariTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
        // With trade-partner balance management on, the "その他" partner ID is registered as the
        // manual code on this field. dispLineShiwake then shows the hand-typed name
        // (BzTorihikiText) for that partner, and shiwakeIsBlank does not count that partner alone
        // as content.
        if  (IsSonotaManualTaio && isTorihikiZanKanri()) txtkariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());

        txtkariZeikbn.setBounds(new Rectangle(292, 42, 109, 21));
        txtkariZeikbn.setFont(CAcConstant.FONT_CHAR);
        txtkariZeikbn.setMargin(CAcConstant.MARGIN_CHAR);

        txtkariZeikn.setBounds(new Rectangle(401, 42, 113, 21));
        txtkariZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkariZeikn.setFont(CAcConstant.FONT_NUM);
        txtkariZeikn.setMargin(CAcConstant.MARGIN_NUM);

        txtkashiKamoku.setBounds(new Rectangle(516, 0, 127, 21));
        txtkashiKamoku.setFont(CAcConstant.FONT_CHAR);
        txtkashiKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiHkamoku.setFont(CAcConstant.FONT_CHAR);
        txtkashiHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiHkamoku.setBounds(new Rectangle(643, 0, 127, 21));
        txtkashiBumon.setBounds(new Rectangle(770, 0, 109, 21));
        txtkashiBumon.setFont(CAcConstant.FONT_CHAR);
        txtkashiBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiDummy1.setBounds(new Rectangle(879, 0, 113, 21));
        txtkashiDummy1.setFont(CAcConstant.FONT_CHAR);
        txtkashiDummy1.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtkashiTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtkashiTekiyo.setBounds(new Rectangle(516, 21, 363, 21));
        txtkashiKn.setBounds(new Rectangle(879, 21, 113, 21));
        txtkashiKn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkashiKn.setFont(CAcConstant.FONT_NUM);
        txtkashiKn.setMargin(CAcConstant.MARGIN_NUM);
        txtkashiTorihiki.setBounds(new Rectangle(516, 42, 254, 21));
        txtkashiTorihiki.setFont(CAcConstant.FONT_CHAR);
        txtkashiTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
        if  (IsSonotaManualTaio && isTorihikiZanKanri()) txtkashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());

        txtkashiZeikbn.setBounds(new Rectangle(770, 42, 109, 21));
        txtkashiZeikbn.setFont(CAcConstant.FONT_CHAR);
        txtkashiZeikbn.setMargin(CAcConstant.MARGIN_CHAR);

        txtkashiZeikn.setBounds(new Rectangle(879, 42, 113, 21));
        txtkashiZeikn.setHorizontalAlignment(SwingConstants.RIGHT);
        txtkashiZeikn.setFont(CAcConstant.FONT_NUM);
        txtkashiZeikn.setMargin(CAcConstant.MARGIN_NUM);
        lblKariKamoku.setText("借方科目");
        lblKariKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariKamoku.setForeground(Color.white);
        lblKariKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKariKamoku.setOpaque(true);
        lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariKamoku.setBounds(new Rectangle(39, 1, 127, 21));
        lblKariKamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
        lblKariHojokamoku.setText("補助科目");
        lblKariHojokamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariHojokamoku.setForeground(Color.white);
        lblKariHojokamoku.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKariHojokamoku.setOpaque(true);
        lblKariHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariHojokamoku.setBounds(new Rectangle(165, 1, 127, 21));
        lblKariHojokamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
        lblKariBumon.setText("部門");
        lblKariBumon.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariBumon.setForeground(Color.white);
        lblKariBumon.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKariBumon.setOpaque(true);
        lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariBumon.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
        lblKariBumon.setBounds(new Rectangle(291, 1, 110, 21));
        // Shared by both Dummy1 captions: a black line with 2 pixels of inner horizontal padding,
        // for the right-aligned numeric text those captions use.
        Border compoundBorder1 = BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.black),
                BorderFactory.createEmptyBorder(0, 2, 0, 2));
        lblKariDummy1.setBounds(new Rectangle(400, 1, 115, 21));
        lblKariDummy1.setBorder(compoundBorder1);
        lblKariDummy1.setOpaque(true);
        lblKariDummy1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
        lblKariDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
        lblKariDummy1.setFont(CAcConstant.FONT_NUM);
        lblKariDummy1.setForeground(CAcConstant.COLOR_RMODECHAR);
        lblKariTekiyo.setText("借方摘要");
        lblKariTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariTekiyo.setForeground(Color.white);
        lblKariTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKariTekiyo.setOpaque(true);
        lblKariTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariTekiyo.setBounds(new Rectangle(39, 21, 362, 21));
        lblKariTekiyo.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
        lblKariTorihiki.setText("取引先");
        lblKariTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariTorihiki.setForeground(Color.white);
        lblKariTorihiki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKariTorihiki.setOpaque(true);
        lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariTorihiki.setBounds(new Rectangle(39, 41, 253, 21));
        lblKariTorihiki.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
        lblKariZeikbn.setText("税区分");
        lblKariZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariZeikbn.setForeground(Color.white);
        lblKariZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKariZeikbn.setOpaque(true);
        lblKariZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariZeikbn.setBounds(new Rectangle(291, 41, 110, 21));
        lblKariZeikbn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
        lblKariKn.setText("借方金額");
        lblKariKn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariKn.setForeground(Color.white);
        lblKariKn.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKariKn.setOpaque(true);
        lblKariKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariKn.setBounds(new Rectangle(400, 21, 115, 21));
        lblKariKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
        lblKariZeiKn.setText("消費税");
        lblKariZeiKn.setBounds(new Rectangle(400, 41, 115, 21));
        lblKariZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKariZeiKn.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKariZeiKn.setOpaque(true);
        lblKariZeiKn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKariZeiKn.setForeground(Color.white);
        lblKariZeiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL1);
        lblKashiKamoku.setText("貸方科目");
        lblKashiKamoku.setBounds(new Rectangle(516, 1, 127, 21));
        lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiKamoku.setOpaque(true);
        lblKashiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiKamoku.setForeground(Color.white);
        lblKashiKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKashiKamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
        lblKashiHojokamoku.setText("補助科目");
        lblKashiHojokamoku.setBounds(new Rectangle(642, 1, 127, 21));
        lblKashiHojokamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiHojokamoku.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKashiHojokamoku.setOpaque(true);
        lblKashiHojokamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiHojokamoku.setForeground(Color.white);
        lblKashiHojokamoku.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
        lblKashiBumon.setText("部門");
        lblKashiBumon.setBounds(new Rectangle(768, 1, 111, 21));
        lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiBumon.setOpaque(true);
        lblKashiBumon.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKashiBumon.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiBumon.setForeground(Color.white);
        lblKashiBumon.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
        lblKashiDummy1.setBounds(new Rectangle(878, 1, 115, 21));
        lblKashiDummy1.setBorder(compoundBorder1);
        lblKashiDummy1.setOpaque(true);
        lblKashiDummy1.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
        lblKashiDummy1.setHorizontalAlignment(SwingConstants.RIGHT);
        lblKashiDummy1.setFont(CAcConstant.FONT_NUM);
        lblKashiDummy1.setForeground(CAcConstant.COLOR_RMODECHAR);
        lblKashiTekiyo.setText("貸方摘要");
        lblKashiTekiyo.setBounds(new Rectangle(516, 21, 363, 21));
        lblKashiTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKashiTekiyo.setOpaque(true);
        lblKashiTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiTekiyo.setForeground(Color.white);
        lblKashiTekiyo.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
        lblKashiKn.setText("貸方金額");
        lblKashiKn.setBounds(new Rectangle(877, 21, 116, 21));
        lblKashiKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiKn.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKashiKn.setOpaque(true);
        lblKashiKn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiKn.setForeground(Color.white);
        lblKashiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
        lblKashiTorihiki.setText("取引先");
        lblKashiTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiTorihiki.setForeground(Color.white);
        lblKashiTorihiki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKashiTorihiki.setOpaque(true);
        lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiTorihiki.setBounds(new Rectangle(516, 41, 254, 21));
        lblKashiTorihiki.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
        lblKashiZeikbn.setText("税区分");
        lblKashiZeikbn.setBounds(new Rectangle(769, 41, 110, 21));
        lblKashiZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKashiZeikbn.setOpaque(true);
        lblKashiZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiZeikbn.setForeground(Color.white);
        lblKashiZeikbn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);
        lblKashiZeiKn.setText("消費税");
        lblKashiZeiKn.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKashiZeiKn.setForeground(Color.white);
        lblKashiZeiKn.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKashiZeiKn.setOpaque(true);
        lblKashiZeiKn.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashiZeiKn.setBounds(new Rectangle(877, 41, 116, 21));
        lblKashiZeiKn.setBackground(CAcConstantDenpyo.COLOR_BODYLITERAL2);

        // The range set here is only initial. setbodyScrollBar replaces value, extent, minimum and
        // maximum with setValues on every dispContents.
        bodyScrollBar.setBounds(new Rectangle(768 + extendstoW1024 + 1, 1, 16, 451));
        bodyScrollBar.setActionMap(null);
        bodyScrollBar.setToolTipText("");
        bodyScrollBar.setVisibleAmount(MaxMeisai);
        bodyScrollBar.setMinimum(0);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        // Scroll moves are handed to the inherited onScrollBarChanged, which scrolls the body.
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {

            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiToroku.setMnemonic('S');
        meiToroku.setText("登録（S）");
        // Ctrl+S triggers the same handler as the menu item, which calls btnF8 and so either
        // registers or confirms, depending on mode.
        meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S,
                InputEvent.CTRL_MASK, false));
        meiToroku.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiToroku.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });
        meiDelete.setMnemonic('D');
        meiDelete.setText("削除（D）");
        meiDelete.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiDelete.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiDelete_actionPerformed(e);
            }
        });
        meiClose.setMnemonic('X');
        meiClose.setText("閉じる（X）");
        meiClose.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiClose.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiCopy.setMnemonic('C');
        meiCopy.setText("コピー（C）");
        meiCopy.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C,
                InputEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setMnemonic('T');
        meiTrim.setText("切り取り（T）");
        meiTrim.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X,
                InputEvent.CTRL_MASK, false));
        meiTrim.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setMnemonic('P');
        meiPaste.setText("貼り付け（P）");
        meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V,
                InputEvent.CTRL_MASK, false));
        meiPaste.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiPaste.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        meiLineIns.setMnemonic('I');
        meiLineIns.setText("行挿入（I）");
        meiLineIns.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiLineIns.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiLineIns_actionPerformed(e);
            }
        });
        meiLineDel.setMnemonic('D');
        meiLineDel.setText("行削除（D）");
        meiLineDel.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiLineDel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiLineDel_actionPerformed(e);
            }
        });
        meiGyakuShiwake.setMnemonic('G');
        meiGyakuShiwake.setText("貸借反転（G）");
        meiGyakuShiwake.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiGyakuShiwake.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiGyakuShiwake_actionPerformed(e);
            }
        });
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiTorikeshi.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });
        meiMidasi.setMnemonic('M');
        meiMidasi.setText("見出しへ（M）");
        meiMidasi.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiMidasi.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiMidasi_actionPerformed(e);
            }
        });
        meiPrevious.setMnemonic('U');
        meiPrevious.setText("前へ ▲（U）");
        meiPrevious.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiPrevious.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_U,
                InputEvent.CTRL_MASK, false));
        meiPrevious.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiPrevious_actionPerformed(e);
            }
        });
        meiNext.setMnemonic('J');
        meiNext.setText("次へ ▼（J）");
        meiNext.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiNext.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_J,
                InputEvent.CTRL_MASK, false));
        meiNext.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiNext_actionPerformed(e);
            }
        });
        menIdo.setMnemonic('I');
        menIdo.setText("移動（I）");
        menIdo.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiHelp.setMnemonic('H');
        meiHelp.setText("ヘルプ（H）");
        meiHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiHelp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });

        // Sets the header text limits (name 40, search code 8, kana key 8) before the fields are
        // registered.
        this.setMaxKetasu();
        // The Dummy1 columns are display-only. No confirm handler covers them, and they are not in
        // the debit-source test in onConfirmShori.
        txtkariDummy1.setAcEditable(false);
        txtkashiDummy1.setAcEditable(false);

        // Slot 0 of each row array is the component laid out above. Code that takes a row from an
        // array (e.Index, CurrentIndex) reaches that component through the array.
        txtkarikamoku[0] = txtkariKamoku;
        txtkarihkamoku[0] = txtkariHkamoku;
        txtkaritekiyo[0] = txtkariTekiyo;
        txtkaribumon[0] = txtkariBumon;
        txtkarizeikbn[0] = txtkariZeikbn;
        txtkarikn[0] = txtkariKn;
        txtkarizeikn[0] = txtkariZeikn;
        txtkashikamoku[0] = txtkashiKamoku;
        txtkashihkamoku[0] = txtkashiHkamoku;
        txtkashitekiyo[0] = txtkashiTekiyo;
        txtkashibumon[0] = txtkashiBumon;
        txtkashizeikbn[0] = txtkashiZeikbn;
        txtkashikn[0] = txtkashiKn;
        txtkashizeikn[0] = txtkashiZeikn;
        txtkaritorihiki[0] = txtkariTorihiki;
        txtkaridummy1[0] = txtkariDummy1;
        txtkashitorihiki[0] = txtkashiTorihiki;
        txtkashidummy1[0] = txtkashiDummy1;

        // レイヤ関係
        contentPane.add(pnlFG, null);

        pnlFG.add(pnlHdFGSub, null); // ヘッダ
        pnlFG.add(pnlBdFGSub, null); // 明細
        pnlFG.add(pnlBdMeisho, null); // 明細見出し

        pnlHdFGSub.add(txtMeisho, null); // 名称
        pnlHdFGSub.add(txtCodeKey, null); // 検索コード
        pnlHdFGSub.add(txtKanaKey, null); // カナ検索
        pnlHdFGSub.add(cmbBunrui, null); // 分類
        pnlHdFGSub.add(txtSumBumon, null); // 集計部門
        pnlHdFGSub.add(btnSettei, null); // 部門設定
        pnlHdFGSub.add(btnPrevious, null);
        pnlHdFGSub.add(btnNext, null);
        pnlHdFGSub.add(lblMeisho, null);
        pnlHdFGSub.add(lblCodeKey, null);
        pnlHdFGSub.add(lblKanaKey, null);
        pnlHdFGSub.add(lblBunrui, null);
        pnlHdFGSub.add(lblSumBumon, null);
        pnlHdFGSub.add(lblMaisu, null);
        pnlHdFGSub.add(lblMode, null);

        pnlBdMeisho.add(lblKariHojokamoku, null);
        pnlBdMeisho.add(lblKariZeikbn, null);
        pnlBdMeisho.add(lblKariKamoku, null);
        pnlBdMeisho.add(lblKariTekiyo, null);
        pnlBdMeisho.add(lblKariBumon, null);
        pnlBdMeisho.add(lblKariKn, null);
        pnlBdMeisho.add(lblKariZeiKn, null);
        pnlBdMeisho.add(lblKashiKamoku, null);
        pnlBdMeisho.add(lblKashiHojokamoku, null);
        pnlBdMeisho.add(lblKashiBumon, null);
        pnlBdMeisho.add(lblKashiTekiyo, null);
        pnlBdMeisho.add(lblKashiZeikbn, null);
        pnlBdMeisho.add(lblKashiKn, null);
        pnlBdMeisho.add(lblKashiZeiKn, null);
        pnlBdMeisho.add(lblKariTorihiki, null);
        pnlBdMeisho.add(lblKashiTorihiki, null);
        pnlBdMeisho.add(lblKariDummy1, null);
        pnlBdMeisho.add(lblKashiDummy1, null);

        // Row arrays are added to the body sub-group as whole arrays. The field group then reports
        // events with the array as e.Source and the row in e.Index.
        pnlBdFGSub.add(txtkarikamoku, null);
        pnlBdFGSub.add(txtkarihkamoku, null);
        pnlBdFGSub.add(txtkaribumon, null);
        pnlBdFGSub.add(txtkaritekiyo, null);
        pnlBdFGSub.add(txtkaritorihiki, null);
        pnlBdFGSub.add(txtkarizeikbn, null);
        pnlBdFGSub.add(txtkarikn, null);
        pnlBdFGSub.add(txtkarizeikn, null);
        pnlBdFGSub.add(txtkaridummy1, null);

        pnlBdFGSub.add(txtkashikamoku, null);
        pnlBdFGSub.add(txtkashihkamoku, null);
        pnlBdFGSub.add(txtkashibumon, null);
        pnlBdFGSub.add(txtkashitekiyo, null);
        pnlBdFGSub.add(txtkashitorihiki, null);
        pnlBdFGSub.add(txtkashizeikbn, null);
        pnlBdFGSub.add(txtkashikn, null);
        pnlBdFGSub.add(txtkashizeikn, null);
        pnlBdFGSub.add(txtkashidummy1, null);

        pnlBdFGSub.add(bodyScrollBar, null);

        // menHelp is added first and again last. Swing moves an already-added component, so Help
        // ends up after the Move menu.
        jMenuBar1.add(menHelp);
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menIdo);
        jMenuBar1.add(menHelp);
        menFile.add(meiToroku);
        menFile.add(meiDelete);
        menFile.add(meiClose);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiLineIns);
        menEdit.add(meiLineDel);
        menEdit.add(meiGyakuShiwake);
        menEdit.add(meiTorikeshi);
        menIdo.add(meiMidasi);
        menIdo.add(meiPrevious);
        menIdo.add(meiNext);
        menHelp.add(meiHelp);

        // k takes the values 0, 2, 4 and 6. With MaxMeisai at 7, every even visible row gets body
        // colors: debit COLOR_BODY1, credit COLOR_BODY2. If MaxMeisai changes, the loop bound of 4
        // has to change with it.
        int k = 0;

        // 一行おきに背景色を設定
        for (int i = 0; i < 4; i++) {
            //科目
            txtkarikamoku[k].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            //補助科目
            txtkarihkamoku[k].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            //摘要
            txtkaritekiyo[k].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            //部門
            txtkaribumon[k].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            //税区分
            txtkarizeikbn[k].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            //金額
            txtkarikn[k].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            //税金額
            txtkarizeikn[k].setBackground(CAcConstantDenpyo.COLOR_BODY1);
            //取引先
            txtkaritorihiki[k].setBackground(CAcConstantDenpyo.COLOR_BODY1);

            txtkaridummy1[k].setBackground(CAcConstantDenpyo.COLOR_BODY1);

            //科目
            txtkashikamoku[k].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            //補助科目
            txtkashihkamoku[k].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            //摘要
            txtkashitekiyo[k].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            //部門
            txtkashibumon[k].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            //税区分
            txtkashizeikbn[k].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            //金額
            txtkashikn[k].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            //税金額
            txtkashizeikn[k].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            //取引先
            txtkashitorihiki[k].setBackground(CAcConstantDenpyo.COLOR_BODY2);
            txtkashidummy1[k].setBackground(CAcConstantDenpyo.COLOR_BODY2);

            k += 2;
        }

        // Registers the group, the row count, the first component and the first body column with
        // the base frame, which drives navigation between header and body from these.
        setEntryFrmItems(
                pnlFG,
                MaxMeisai, //明細数
                3,
                getFirstCompo(), //先頭コンポーネント
                txtkarikamoku //明細先頭項目
                );

        // Listeners are attached only after setEntryFrmItems has registered every component.
        this.addListeners(); // コンポーネントにリスナーを付加
        mBaseNendo = CAppInfo.getAppInfo().AcNendoInfo.CurrentNendo;
        // Department popups are limited to departments valid from the current year's start
        // onwards.
        mKonkiIkoDateRange =
                new CDateRange(CAppInfo.getAppInfo().AcNendoInfo.CurrentNendo.getKishu(), 
                new CDateRec("30000331")); // 当期期首 以降 3000/03/31 まで

        // The summary-department button and its caption work only when department management is
        // on. Otherwise dispHeader also keeps txtSumBumon empty.
        btnSettei.setEnabled(IsBumonkanri);
        lblSumBumon.setEnabled(IsBumonkanri);
    }

    /** 描画対象の明細項目を設定する */
    protected void setFieldToPaint() {
        // The repaint range runs from the debit account column to the credit amount column.
        // MinIndex comes from the array so painting matches the list's lower bound.
        super.setFieldToPaint();
        pnlFG.SttCompo = txtkarikamoku;
        pnlFG.EndCompo = txtkashikn;
        pnlFG.MinIndex = MyArray.getMinIndex();
    }

    /** タイトル名の設定 */
    public void setTitleLabels() {
        // The title label copies the frame title before the base class finishes the title setup,
        // and setMstFrame applies the master-screen look.
        lblTitle.setText(this.getTitle());
        super.setTitleLabels();
        setMstFrame();
    }

    /** ファンクションボタンのアイコン等を設定 */
    protected void setFunctionButton() {
        // F9 and F11 go through setEnabledFunctionButton.
        this.setEnabledFunctionButton(btnF9);
        this.setEnabledFunctionButton(btnF11);

        btnF6.setIcon(CAcConstant.IMAGE_OPP_DENTMP);

        // F8 means "register" (torokuShori) when opened from the entry screen and "confirm"
        // (kakuteiShori) when opened from a list. Its icon and the menu text follow that choice.
        if (mFromEntry) {
            btnF8.setIcon(CAcConstant.IMAGE_REG);
            meiToroku.setText("登録（S）");
        } else {
            btnF8.setIcon(CAcConstant.IMAGE_REG2);
            meiToroku.setText("確定（S）");
        }

        btnF12.setIcon(CAcConstant.IMAGE_REJ2);

        super.setFunctionButton();
    }

    /**
     * 先頭コンポーネントを返す
     * @return JComponent = 先頭コンポーネント
     */
    protected JComponent getFirstCompo() {
        // The header name field is the first component. btnF5 jumps here when focus is in the
        // body.
        return txtMeisho;
    }

    /**
     * スクロールバーの状態が変更された時の処理
     */
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
    }

    /**
     * ウィンドウイベント処理。閉じる時は F12 と同じ処理を行う
     * @param e
     */
    protected void processWindowEvent(WindowEvent e) {
        // Closing the window runs the same path as F12: assureModify can cancel, and blank lines
        // are dropped before dispose. Because WINDOW_CLOSING is not passed to super, Swing's
        // default close operation is not triggered for it.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            btnF12_actionPerformed(null);
        } else {
            super.processWindowEvent(e);
        }
    }

    /**
     * ワイドサイズかどうかを返す
     * @return
     */
    protected boolean isWidesize() {
        // Always reports the wide layout to the base frame.
        return true;
    }

    /** 新規マスタを作成する **/
    private CDenpyoTemplateMst createNewMst() {
        // New masters take the current defaults for pattern and summary department, and get empty
        // strings rather than null for every text key, so dispHeader can put them straight into
        // text fields. Meisai is left untouched; dispContents creates it when null.
        CDenpyoTemplateMst mst = new CDenpyoTemplateMst();
        mst.PatternCD = mDefPatternID;
        mst.SumBumonCD = mDefSumbumonCD;
        mst.SumBumon = mDefSumbumonRec;
        mst.SeishikiMeisho = "";
        mst.HyojiMeisho = "";
        mst.NumberKey = "";
        mst.KanaKey = "";
        mst.RomanKey = "";
        return mst;
    }

    /**
     * テキストフィールドの最大桁数を設定する。
     */
    protected void setMaxKetasu() {
        txtMeisho.setMaxLen(40);
        txtCodeKey.setMaxLen(8);
        txtKanaKey.setMaxLen(8);
    }

    /**
     * Only a record in CAcRec.NEW status maps to 1, and every other status maps to 2. The result
     * becomes ExecMode, which dispHeader, torokuShori and kakuteiShori compare with MODE_NEW.
     */
    private int getMode(CDenpyoTemplateMst mst) {
        if (mst.getStatus() == CAcRec.NEW) {
            return 1;
        } else {
            return 2;
        }
    }

    /* (非 Javadoc)
     * @see java.awt.Window#show()
     */
    public void show() {
        // Shows the window first, then resolves defaults, picks the master, loads the reference
        // tables and paints. setRefArrays must run before dispHeader, because dispHeader selects
        // the master's classification in the combo model that setRefArrays installs.
        super.show();
        // The entry-screen constructor never sets mDefSumbumonCD, so on that path both defaults
        // always come from InputRestrict.
        if (mDefSumbumonCD == null) {
            mDefPatternID = InputRestrict.getPatternCD();
            mDefSumbumonCD = InputRestrict.getSumBumonCD();
        }

        if (mDefSumbumonCD != null) {
            CRefArray bumonArr = CRefTables.getBumon(mDefPatternID);

            // With no department array for the pattern, the default record stays null, and
            // createNewMst and setDefSumBumon then have no record to attach.
            if (bumonArr != null) {
                mDefSumbumonRec = (CBumonRec) bumonArr.get(mDefSumbumonCD);
            } else {
                mDefSumbumonRec = null;
            }

        }

        // On the entry path the master's summary department is overwritten with the defaults,
        // whatever the passed master held. On the list path the array's current master is loaded.
        if (mFromEntry) {
            mMst.PatternCD = mDefPatternID;
            mMst.SumBumonCD = mDefSumbumonCD;
            mMst.SumBumon = mDefSumbumonRec;
        } else {
            mMst = getByPosition(0);
        }

        ExecMode = getMode(mMst);

        setRefArrays(); // マスタデータのロード

        dispHeader();
        dispContents(0);

        setPositionChangeEnable(); //位置変更ボタンの制御
    }

    /**
     * 指定位置に該当するマスタを取得
     * @param pos 取得位置 0=現在、1=次、2=前
     * @return
     */
    private CDenpyoTemplateMst getByPosition(int pos) {
        // Positions 0, 1 and 2 are passed to MyArray.getByPosition as given, and any other value
        // returns null. A non-null hit is returned as its clone(), so later edits go to that
        // object and not to the array element.
        CDenpyoTemplateMst mst = null;

        switch (pos) {
            case 0:
                mst = (CDenpyoTemplateMst) MyArray.getByPosition(0);
                break;
            case 1:
                mst = (CDenpyoTemplateMst) MyArray.getByPosition(1);
                break;
            case 2:
                mst = (CDenpyoTemplateMst) MyArray.getByPosition(2);
                break;
        }
        if (mst != null) {
            return(CDenpyoTemplateMst) mst.clone();
        }
        return null;
    }

    /**
     * 各種参照マスタ取得
     */
    protected void setRefArrays() {
        // Loads account, tax-category, summary-text and trade-partner tables (the last including
        // "その他") into the fields that the popups and checks read.
        KamokuArray = CRefTables.getKamoku();
        ZeikbnArray = CRefTables.getZeiKbn();
        TekiyoArray = CRefTables.getTekiyo(1);
        BzTorihikiArray = CRefTables.getBZTorihikisakiWithSonota();

        // 分類
        CRefArray Bunrui = CRefTables.getDenpyoTemplateBunrui();

        // When there is no classification table, an empty CRefArray's model is installed, so
        // cmbBunrui always has a model and getSelectedIndex() stays below 0 until a choice exists.
        if (Bunrui != null) {
            cmbBunrui.setModel(Bunrui.getComboModel());
        } else {
            // 空のモデル
            Bunrui = new CRefArray();
            cmbBunrui.setModel(Bunrui.getComboModel());
        }
    }

    /**
     * 開いてる画面の条件下で入力可能な範囲の部門レコード配列を返す
     * @return CRefArray 入力可能な範囲の部門レコード配列
     */
    protected CRefArray getValidInpBumonArray() {
        // Departments allowed for input. It takes those under the master's summary department (or
        // all input departments when the master has none) and keeps only those whose codes
        // InputRestrict allows. A null lookup is returned as null; getBumonPopupList and
        // isShiwakeErr both handle that.
        CRefArray allBumon = null;
        if (mMst.SumBumonCD != null && mMst.SumBumonCD.length() != 0) {
            allBumon = CRefTables.getInpBumon(mMst.PatternCD, mMst.SumBumonCD);
        } else {
            allBumon = CRefTables.getInpBumon();
        }
        if (allBumon == null) {
            return allBumon;
        }
        return allBumon.getMatchedArray(InputRestrict.getInpBumonCDs());
    }

    /**
     * 次へ マスタ位置を現在から一つ次へ
     */ 
    void btnNext_actionPerformed(ActionEvent e) {
        // Unsaved changes must be confirmed or discarded first. At the last index a blank master
        // is created from the defaults and appended, so stepping past the end starts a new
        // template. For example, with 5 masters and current index 4, the new one lands at index 5,
        // which becomes current.
        if (!assureModify()) {
            return;
        }
        int ci = MyArray.getCurrentIndex();
        if (ci == MyArray.size() - 1) {
            mMst = createNewMst(); // 末尾の場合は新規マスタを追加
            MyArray.add(mMst);
            MyArray.setCurrentIndex(ci + 1);
        } else {
            mMst = getByPosition(1);
        }
        // ExecMode is recomputed from the new master's status, and the modified flag is cleared
        // before repainting, so the next navigation does not prompt.
        ExecMode = getMode(mMst);
        setModified(false);
        dispHeader();
        dispContents(0);

        setPositionChangeEnable(); // 位置変更ボタンの制御
        getCurrentCompo().requestFocus();
    }

    /**
     * 前へ マスタ位置を現在から一つ前へ
     */
    void btnPrevious_actionPerformed(ActionEvent e) {
        // Same sequence as btnNext without appending. The button is disabled at the minimum index
        // by setPositionChangeEnable.
        if (!assureModify()) {
            return;
        }

        mMst = getByPosition(2);
        ExecMode = getMode(mMst);
        setModified(false);
        dispHeader();
        dispContents(0);

        setPositionChangeEnable(); // 位置変更ボタンの制御
        getCurrentCompo().requestFocus();
    }

    /**
     * 各入力コンポーネントチェック処理。
     * 入力確定時に各コンポーネントのデータチェックを行い、モデルへセットする
     * @param e
     */
    protected void onConfirmShori(SyreLiaEvent e) {
        // After the base processing, header sources write directly into mMst. A body source picks
        // its CShiwake from the debit or credit half of the model line. MyArray.hello() is called
        // on every confirm.
        super.onConfirmShori(e);
        MyArray.hello();
        if (e.Source == txtMeisho) // 名称
        {
            this.checkSeimeisho(e);
        } else if (e.Source == txtCodeKey) // 検索コード
        {
            this.checkCodeky(e);
        } else if (e.Source == txtKanaKey) // カナ検索
        {
            this.checkKanaky(e);
        } else if (e.Source == cmbBunrui) // 分類
        {
            this.checkBunrui(e);
        }

        CShiwake s = null;
        boolean isKari = false; // 借方はtrue　貸方はfalse
        // CurrentIndex below 0 means focus is in the header. s stays null and isKari false there,
        // and none of the body branches below match a header source, so s is not used in that
        // case.
        if (CurrentIndex >= 0) {
            // Only the eight debit columns set isKari. Every other body source is treated as
            // credit. For example, TopIndex 10 and e.Index 2 select Meisai element 12.
            isKari =
                    e.Source == txtkarikamoku | e.Source == txtkarihkamoku
                    | e.Source == txtkaritekiyo | e.Source == txtkaribumon
                    | e.Source == txtkarizeikbn | e.Source == txtkarikn
                    | e.Source == txtkarizeikn | e.Source == txtkaritorihiki;
            if (isKari) {
                s = ((CDenpyoLine) mMst.Meisai.elementAt(TopIndex[Bodysu] + e.Index)).Karikata;
            } else {
                s = ((CDenpyoLine) mMst.Meisai.elementAt(TopIndex[Bodysu] + e.Index)).Kashikata;
            }
        }

        // Debit and credit amounts have separate handlers because the credit one also scrolls when
        // Enter is pressed on the last visible row.
        if (e.Source == txtkarikamoku | e.Source == txtkashikamoku) {
            this.checktxtKamoku(isKari, s, e);
        } else if (e.Source == txtkarihkamoku | e.Source == txtkashihkamoku) {
            this.checktxtHkamoku(isKari, s, e);
        } else if (e.Source == txtkaritekiyo | e.Source == txtkashitekiyo) {
            this.checktxtTekiyo(isKari, s, e);
        } else if ((e.Source == txtkaribumon | e.Source == txtkashibumon)) {
            this.checktxtBumon(isKari, s, e);
        } else if (e.Source == txtkaritorihiki | e.Source == txtkashitorihiki) {
            this.checktxtTorihiki(isKari, s, e);
        } else if (e.Source == txtkarizeikbn | e.Source == txtkashizeikbn) {
            this.checktxtZeikbn(isKari, s, e);
        } else if (e.Source == txtkarikn) {
            this.checktxtkariKn(s, e);
        } else if (e.Source == txtkashikn) {
            this.checktxtkashiKn(s, e);
        } else if (e.Source == txtkarizeikn | e.Source == txtkashizeikn) {
            this.checktxtZeikn(isKari, s, e);
        }

        // After any confirmed change to a non-blank master with no summary department, the default
        // department is attached and shown.
        if (mMst != null && !mMst.isBlank() && setDefSumBumon(e.ChangeFlg, mMst)) { //画面入力で変更されている場合
            txtSumBumon.setText(mMst.SumBumon.HyojiMeisho);
        }
    }

    /**
     * 画面入力で変更されている場合だけ集計部門を既定値で設定する
     * @param changeflg 画面入力で変更されている場合だけ true
     * @param mst
     * @return 設定されたら true
     */
    private boolean setDefSumBumon(boolean changeflg, CDenpyoTemplateMst mst) {
        // Assigns the default summary department only when department management is on, the event
        // came from user input, the master has none and a default code exists. It returns true
        // once the pattern's department array exists, with SumBumon set to whatever the lookup
        // returned.
        if (!IsBumonkanri) {
            return false;
        }
        if (mst != null && changeflg) {
            if (mst.SumBumon == null && mDefSumbumonCD != null) {
                mst.PatternCD = mDefPatternID;
                mst.SumBumonCD = mDefSumbumonCD;
                mst.SumBumon = null;
                CRefArray array = CRefTables.getBumon(mst.PatternCD);
                if (array != null) {
                    mst.SumBumon = (CBumonRec) array.get(mst.SumBumonCD);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 名称エラーチェック、モデルへセット
     * @param e
     */
    private void checkSeimeisho(SyreLiaEvent e) {
        // A name that is blank after AcTrim shows the required-field message and is stored as "".
        // Otherwise only trailing blanks are removed, so leading spaces are kept. The display name
        // always mirrors the formal name.
        if (CSjis.AcTrim(txtMeisho.getText()).equals("")) {
            setErrMsgLabel(txtMeisho, CMessages.getMessage(7));
            mMst.SeishikiMeisho = "";
        } else {
            mMst.SeishikiMeisho = CSjis.AcRightTrim(txtMeisho.getText());
        }
        mMst.HyojiMeisho = mMst.SeishikiMeisho;
    }

    /**
     * 検索コードエラーチェック、モデルへセット
     * @param e
     */
    private void checkCodeky(SyreLiaEvent e) {
        // Blank input is stored as "". Otherwise only trailing blanks are trimmed.
        if (CSjis.AcTrim(txtCodeKey.getText()).equals("")) {
            mMst.NumberKey = "";
        } else {
            mMst.NumberKey = CSjis.AcRightTrim(txtCodeKey.getText());
        }
    }

    /**
     * カナ検索エラーチェック、モデルへセット
     * @param e
     */
    private void checkKanaky(SyreLiaEvent e) {
        // Same rule as the search code: blank becomes "", other input is right-trimmed.
        if (CSjis.AcTrim(txtKanaKey.getText()).equals("")) {
            mMst.KanaKey = "";
        } else {
            mMst.KanaKey = CSjis.AcRightTrim(txtKanaKey.getText());
        }
    }

    /**
     * 分類 エラーチェック
     * @param e
     */
    private void checkBunrui(SyreLiaEvent e) {
        // Only flags a missing selection. The chosen record is written to the master in
        // onChangedShori, and finalCheck repeats this test before saving.
        if (cmbBunrui.getSelectedIndex() < 0) {
            setErrMsgLabel(cmbBunrui, CMessages.getMessage(7));
        }
    }

    /**
     * 借方・貸方科目エラーチェック、モデルへセット
     *
     * @param isKari
     * @param s
     * @param e
     */
    private void checktxtKamoku(boolean isKari, CShiwake s, SyreLiaEvent e) {
        // Reads the chosen account from the row's field and points HojokamokuText at the same
        // side's sub-account field. The control methods then reset tax category, sub-account,
        // department and partner editability from the account before the model is updated.
        CKamokuRec ka;
        if (isKari) {
            ka = (CKamokuRec) txtkarikamoku[e.Index].getRefRec();
            HojokamokuText = txtkarihkamoku[e.Index];
        } else {
            ka = (CKamokuRec) txtkashikamoku[e.Index].getRefRec();
            HojokamokuText = txtkashihkamoku[e.Index];
        }

        // A cleared account resets every dependent field for a null account, then empties the
        // model's account. controlZeikbnOnKamoku runs while s.Kamoku still holds the previous
        // account.
        if (ka == null) {
            controlZeikbnOnKamoku(isKari, s, ka, null, e);
            controlHojoOnKamoku(isKari, s, ka, e);
            controlBumonOnKamoku(isKari, s, ka, e);
            controlBzTorihikiOnKamoku(isKari, s, ka, s.Hojokamoku, e);
            s.Kamoku = null;
            s.KamokuID = "";
            return;
        } else {
            int msgNum = 0;
            if (ka.isDeleted()) {
                msgNum = 187; // 削除済みデータ
            }
            // A deleted account blocks only when confirmed with Enter. Focus stays on the field,
            // and the model keeps its previous account. Under other commands the deleted record is
            // accepted.
            if (msgNum != 0 && e.Command.equals("ENTER")) {
                CMsgBox.show(this, msgNum, "", "CMstDenpyoTemplateDetailFrm");
                NextCompo = getCurrentCompo();
                return;
            }
            // The tax category is reset only for real user changes, so confirming an unchanged row
            // keeps the saved category.
            if (e.ChangeFlg) // 画面入力で変更してる場合だけ
            {
                controlZeikbnOnKamoku(isKari, s, ka, null, e);
            }
            // The model account is set before the sub-account, department and partner controls
            // run, so controlBzTorihikiOnKamoku sees the new account.
            s.Kamoku = ka;
            s.KamokuID = ka.ID;
            controlHojoOnKamoku(isKari, s, ka, e);
            controlBumonOnKamoku(isKari, s, ka, e);
            controlBzTorihikiOnKamoku(isKari, s, ka, s.Hojokamoku, e);
            // On the credit side, an empty credit summary text is filled with the debit summary
            // text. Only the text is copied; s.Tekiyo is left as it was.
            if (!isKari && CSjis.AcTrim(txtkashitekiyo[e.Index].getText()).length() == 0) {
                String tekiyoStr = txtkaritekiyo[e.Index].getText();
                s.TekiyoText = tekiyoStr;
                txtkashitekiyo[e.Index].setText(tekiyoStr);
            }

            // フォーカス遷移制御
            if (HojokamokuText.getAcEditable() == false) {
                CAcRefText bumonText = null;
                if (isKari) {
                    bumonText = txtkaribumon[e.Index];
                } else {
                    bumonText = txtkashibumon[e.Index];
                }
                if (bumonText.getAcEditable() == false) {
                    if (isKari) {
                        NextCompo = txtkaritekiyo[e.Index];
                    } else {
                        NextCompo = txtkashitekiyo[e.Index];
                    }
                } else {
                    if (isKari) {
                        NextCompo = txtkaribumon[e.Index];
                    } else {
                        NextCompo = txtkashibumon[e.Index];
                    }
                }
            }
        }


    }

    /**
     * 借方・貸方補助科目エラーチェック、モデルへセット
     *
     * @param isKari
     * @param s
     * @param e
     */
    private void checktxtHkamoku(boolean isKari, CShiwake s, SyreLiaEvent e)
    {
        // Reads the account and sub-account fields of one side, updates the model's sub-account,
        // and re-applies the tax-category rules for the new pair.
        CKamokuRec ka;
        CHojokamokuRec hk;
        if (isKari) {
            ka = (CKamokuRec) txtkarikamoku[e.Index].getRefRec();
            hk = (CHojokamokuRec) txtkarihkamoku[e.Index].getRefRec();
            HojokamokuText = txtkarihkamoku[e.Index];
            ZeikbnText = txtkarizeikbn[e.Index];
        } else {
            ka = (CKamokuRec) txtkashikamoku[e.Index].getRefRec();
            hk = (CHojokamokuRec) txtkashihkamoku[e.Index].getRefRec();
            HojokamokuText = txtkashihkamoku[e.Index];
            ZeikbnText = txtkashizeikbn[e.Index];
        }

        if (hk != null) {
            // A deleted sub-account blocks only on Enter, and the model keeps its previous
            // sub-account.
            if (hk.isDeleted() && e.Command.equals("ENTER")) {
                CMsgBox.show(this, 187, "", ""); // 削除済みデータ
                NextCompo = getCurrentCompo();
                return;
            }
            if (e.ChangeFlg) // 画面入力で変更してる場合だけ
            {
                controlZeikbnOnKamoku(isKari, s, ka, hk, e);
            }
            s.Hojokamoku = hk;
            s.HojokamokuID = hk.ID;
        } else {
            // Clearing a sub-account through input also clears the tax category and its field.
            // controlZeikbnOnKamoku is not called on this path, so the category is not re-derived
            // from the account.
            if (e.ChangeFlg) // 画面入力で変更してる場合だけ
            {
                s.ZeiKbnID = "";
                s.ZeiKbn = null;
                ZeikbnText.setText("");
                ZeikbnText.setRefRec(null);
            }
            s.Hojokamoku = null;
            s.HojokamokuID = "";
        }
        // Partner editability is taken from the model's account (s.Kamoku) and the freshly read
        // sub-account.
        controlBzTorihikiOnKamoku(isKari, s, s.Kamoku, hk, e);
    }

    /**
     * 借方・貸方摘要エラーチェック、モデルへセット
     * 借方摘要から貸方科目が未入力なら推奨科目をセットする
     *
     * @param isKari
     * @param s
     * @param e
     */
    private void checktxtTekiyo(boolean isKari, CShiwake s, SyreLiaEvent e)
    {
        // A chosen summary record sets the model's text, ID and record. When the debit summary is
        // chosen and the credit account is empty, it also fills the credit account, sub-account,
        // tax category and summary from the record's suggested credit side. Typed text is stored
        // as free text with no record.
        CTekiyoRec ta;
        if (isKari) {
            ta = (CTekiyoRec) txtkaritekiyo[e.Index].getRefRec();
            TekiyoText = txtkaritekiyo[e.Index];
            BumonText = txtkaribumon[e.Index];
            ZeikbnText = txtkarizeikbn[e.Index];
            KnText = txtkarikn[e.Index];
        } else {
            ta = (CTekiyoRec) txtkashitekiyo[e.Index].getRefRec();
            TekiyoText = txtkashitekiyo[e.Index];
            BumonText = txtkashibumon[e.Index];
            ZeikbnText = txtkashizeikbn[e.Index];
            KnText = txtkashikn[e.Index];
        }

        if (ta != null) {
            s.TekiyoText = ta.HyojiMeisho;
            s.TekiyoID = ta.ID;
            s.Tekiyo = ta;
            if (e.Source == txtkaritekiyo) {
                CShiwake kashiShiwake;
                kashiShiwake =
                        ((CDenpyoLine) mMst.Meisai.elementAt(TopIndex[Bodysu] + e.Index)).Kashikata;
                if (txtkashikamoku[e.Index].getRefRec() == null) {
                    String kashiKamoku = s.Tekiyo.getKamokuKashiID();
                    String kashiHojo = s.Tekiyo.getHojoKashiID();
                    // The suggested credit account must exist in the currently valid account list
                    // (no date given). Otherwise nothing on the credit side is filled.
                    CRefArray kaArray = CRefTables.getValidArray(KamokuArray, (CDateRec) null);
                    if (kaArray != null && kaArray.size() > 0) {
                        CKamokuRec kashiKamokuRec = (CKamokuRec) kaArray.get(kashiKamoku);
                        if (kashiKamokuRec != null) {
                            kashiShiwake.Kamoku = kashiKamokuRec;
                            kashiShiwake.KamokuID = kashiShiwake.Kamoku.ID;
                            txtkashikamoku[e.Index].setRefRec(kashiShiwake.Kamoku);
                            txtkashikamoku[e.Index].setText(kashiShiwake.Kamoku.HyojiMeisho);
                            // A suggested sub-account is applied only when the account has
                            // sub-accounts, the suggested ID is non-empty, the record exists, and
                            // it can be referred to from the master's summary departments.
                            if ((kashiShiwake.Kamoku.hasHojokamoku()) &&
                                    kashiHojo != null && !kashiHojo.equals("")) {
                                CHojokamokuRec kashiHojoRec =
                                        (CHojokamokuRec) CRefTables.getHojokamoku(kashiKamokuRec.ID, 
                                        (CDateRec) null,
                                        true).get(kashiHojo);
                                // レコードが存在する　かつ　表示対象部門が重複する場合だけセット
                                if (kashiHojoRec != null &&
                                        kashiHojoRec.canReferBySumBumon(RefTables, mMst.getSumBumonCDs())) {
                                    kashiShiwake.Hojokamoku = kashiHojoRec;
                                    kashiShiwake.HojokamokuID = kashiShiwake.Hojokamoku.ID;
                                    txtkashihkamoku[e.Index].setRefRec(kashiShiwake.Hojokamoku);
                                    txtkashihkamoku[e.Index].setText(kashiShiwake.Hojokamoku.HyojiMeisho);
                                }
                            }
                            // Tax category and sub-account editability for the credit side are
                            // recomputed for the suggested account, even when no sub-account was
                            // applied.
                            controlZeikbnOnKamoku(false, kashiShiwake, kashiShiwake.Kamoku, kashiShiwake.Hojokamoku, 
                                    e);
                            controlHojoKamokuEditable(txtkashihkamoku[e.Index], kashiKamokuRec);

                            //貸方摘要が空欄の場合借方摘要をセット
                            if (CSjis.AcTrim(txtkashitekiyo[e.Index].getText()).length() == 0) {
                                kashiShiwake.TekiyoText = s.TekiyoText;
                                kashiShiwake.TekiyoID = s.TekiyoID;
                                kashiShiwake.Tekiyo = s.Tekiyo;
                                txtkashitekiyo[e.Index].setRefRec(kashiShiwake.Tekiyo);
                                txtkashitekiyo[e.Index].setText(kashiShiwake.TekiyoText);
                            }
                        }
                    }
                }
            }
        } else {
            // Typed text is stored right-trimmed with the summary ID cleared. Blank text stores ""
            // and leaves TekiyoID as it was.
            if (!CSjis.AcTrim(TekiyoText.getText()).equals("")) {
                s.TekiyoText = CSjis.AcRightTrim(TekiyoText.getText());
                s.TekiyoID = "";
            } else {
                s.TekiyoText = "";
            }
            s.Tekiyo = null;
        }
    }

    /**
     * 借方・貸方部門エラーチェック、モデルへセット
     *
     * @param isKari
     * @param s
     * @param e
     */
    private void checktxtBumon(boolean isKari, CShiwake s, SyreLiaEvent e) {
        // Copies the chosen department into the model, or clears both ID and record when the field
        // is empty.
        CBumonRec bm;
        if (isKari) {
            bm = (CBumonRec) txtkaribumon[e.Index].getRefRec();
            BumonText = txtkaribumon[e.Index];
        } else {
            bm = (CBumonRec) txtkashibumon[e.Index].getRefRec();
            BumonText = txtkashibumon[e.Index];
        }
        if (bm != null) {
            // A deleted department blocks only on Enter, and the model is left unchanged.
            if (bm.isDeleted() && e.Command.equals("ENTER")) {
                CMsgBox.show(this, 187, "", "CMstDenpyoTemplateDetailFrm"); // 削除済みデータ
                NextCompo = getCurrentCompo();
                return;
            }
            s.Bumon = bm;
            s.BumonID = bm.ID;
        } else {
            s.Bumon = null;
            s.BumonID = "";
        }
    }

    /**
     * 借方・貸方取引先エラーチェック、モデルへセット
     * @param isKari
     * @param e
     */
    private void checktxtTorihiki(boolean isKari, CShiwake s, SyreLiaEvent e) {
        // Trade-partner handling depends on balance management. When on, the picked record, its ID
        // and the right-trimmed field text are stored. When off, only the typed text is kept, with
        // no record or ID.
        CBzTorihikisakiRec torihiki;
        String torihikiText = null;
        if (isKari) {
            torihiki = (CBzTorihikisakiRec) txtkaritorihiki[e.Index].getRefRec();
            torihikiText = CSjis.AcRightTrim(txtkaritorihiki[e.Index].getText());
        } else {
            torihiki = (CBzTorihikisakiRec) txtkashitorihiki[e.Index].getRefRec();
            torihikiText = CSjis.AcRightTrim(txtkashitorihiki[e.Index].getText());
        }

        if (isTorihikiZanKanri()) {
            if (torihiki != null) {
                int msgNum = 0;
                // 削除
                if (msgNum == 0 && torihiki.isDeleted()) {
                    msgNum = 187; // 削除済みデータ
                }

                if (e.Command.equals("ENTER") && msgNum != 0) {
                    CMsgBox.show(this, msgNum, "", "CMstDenpyoTemplateDetailFrm");
                    NextCompo = getCurrentCompo();
                    return;
                }
                s.BzTorihiki = torihiki;
                s.BzTorihikiID = torihiki.ID;
                s.BzTorihikiText = torihikiText;
            } else {
                s.BzTorihiki = null;
                s.BzTorihikiID = "";
                s.BzTorihikiText = "";
            }
        } else {
            s.BzTorihikiText = torihikiText;
            s.BzTorihiki = null;
            s.BzTorihikiID = "";
        }
    }

    /**
     * 借方・貸方税区分エラーチェック、モデルへセット
     *
     * @param isKari
     * @param s
     * @param e
     */
    private void checktxtZeikbn(boolean isKari, CShiwake s, SyreLiaEvent e) {
        // Stores the chosen tax category or clears it. The tax-amount field's editability then
        // follows s.zeiCanChange(), and tax is recomputed only for real user changes.
        CZeiKbnRec kb;
        if (isKari) {
            kb = (CZeiKbnRec) txtkarizeikbn[e.Index].getRefRec();
            ZeikbnText = txtkarizeikbn[e.Index];
            ZeiknText = txtkarizeikn[e.Index];
        } else {
            kb = (CZeiKbnRec) txtkashizeikbn[e.Index].getRefRec();
            ZeikbnText = txtkashizeikbn[e.Index];
            ZeiknText = txtkashizeikn[e.Index];
        }
        if (kb != null) {
            if (kb.isDeleted() && e.Command.equals("ENTER")) {
                CMsgBox.show(this, 187, "", "CMstDenpyoTemplateDetailFrm"); // 削除済みデータ
                NextCompo = getCurrentCompo();
                return;
            }
            s.ZeiKbn = kb;
            s.ZeiKbnID = kb.ID;
        } else {
            s.ZeiKbn = null;
            s.ZeiKbnID = "";
        }
        ZeiknText.setAcEditable(s.zeiCanChange());
        if (e.ChangeFlg) {
            calcZeikn(isKari, s, e.Index);
        }
    }

    /**
     * 借方金額エラーチェック、モデルへセット
     * @param e
     */
    private void checktxtkariKn(CShiwake s, SyreLiaEvent e) {
        // When the debit tax field is not editable, focus jumps from the debit amount straight to
        // the same row's credit account.
        if (!txtkarizeikn[e.Index].getAcEditable())
        {
            NextCompo = txtkashikamoku[e.Index];
        }
        // Tax is recomputed on a change, and always for tax-inclusive rows (isUchizei). The field
        // is then redrawn from s.Kingaku, the value that setKingaku stored.
        if (e.ChangeFlg || s.isUchizei()) {
            calcZeikn(true, s, e.Index);
        }
        txtkarikn[e.Index].setLong(s.Kingaku);
    }

    /**
     * 貸方金額エラーチェック、モデルへセット
     * @param e
     */
    private void checktxtkashiKn(CShiwake s, SyreLiaEvent e)
    {
        // Same recompute rule as the debit amount. The amount is then redisplayed from the model.
        if (e.ChangeFlg || s.isUchizei()) {
            calcZeikn(false, s, e.Index);
        }
        txtkashikn[e.Index].setLong(s.Kingaku);
        if (!txtkashizeikn[e.Index].getAcEditable() &&
                e.Command.equals("ENTER") && e.Source == txtkashikn &&
                e.Index == MaxMeisai - 1) {
            //次の行へスクロール
            dispContents(TopIndex[Bodysu] + 1);
            NextCompo = txtkarikamoku[MaxMeisai - 1];
        }
    }

    /**
     * 借方・貸方消費税エラーチェック、モデルへセット
     * @param e
     */
    private void checktxtZeikn(boolean isKari, CShiwake s, SyreLiaEvent e)
    {
        // The typed tax is taken as is, with no recalculation, and written back with setLong so
        // the field shows the stored value.
        if (isKari) {
            s.Shohizei = txtkarizeikn[e.Index].getLong();
            txtkarizeikn[e.Index].setLong(txtkarizeikn[e.Index].getLong());
        } else {
            s.Shohizei = txtkashizeikn[e.Index].getLong();
            txtkashizeikn[e.Index].setLong(txtkashizeikn[e.Index].getLong());
            // Enter on the last visible row's credit tax field scrolls down one line, like the
            // credit amount handler.
            if (e.Command.equals("ENTER") &&
                    e.Source == txtkashizeikn &&
                    e.Index == MaxMeisai - 1) {
                dispContents(TopIndex[Bodysu] + 1); //次の行へスクロール
                NextCompo = txtkarikamoku[MaxMeisai - 1];
            }
        }
    }

    /**
     * 科目入力により、補助科目の入力可否を制御する。
     */
    private void controlHojoOnKamoku(boolean isKari, CShiwake s, CKamokuRec ka, SyreLiaEvent e) {
        // Points HojokamokuText at the side's sub-account field. When the user changed the
        // account, any previous sub-account is cleared in field and model, since it belonged to
        // the old account.
        if (isKari) {
            HojokamokuText = txtkarihkamoku[e.Index];
        } else {
            HojokamokuText = txtkashihkamoku[e.Index];
        }
        if (HojokamokuText.getRefRec() != null && e.ChangeFlg) // 画面入力で変更してる場合だけ
        {
            HojokamokuText.setText("");
            HojokamokuText.setRefRec(null);
            s.Hojokamoku = null;
            s.HojokamokuID = "";
        }

        // 補助科目をコントロール
        controlHojoKamokuEditable(HojokamokuText, ka);
    }

    /**
     * 引数指定の補助科目コンポーネントの編集可否を科目から設定します。
     * @param hCompo 補助科目入力コンポーネント
     * @param ka 科目
     */
    private void controlHojoKamokuEditable(CAcRefText hCompo, CKamokuRec ka) {
        // A null component is ignored. Otherwise the field is editable only when an account is
        // given and its HasHojo is true.
        if (hCompo == null) {
            return;
        }
        hCompo.setAcEditable((ka != null) && (ka.HasHojo == true));
    }

    /**
     * 科目・補助科目から税区分を設定し、入力可否を制御する。
     */
    private void controlZeikbnOnKamoku(boolean isKari, CShiwake s, CKamokuRec ka, CHojokamokuRec h,
            SyreLiaEvent e) {
        // Derives the tax category for an account and optional sub-account. Note that KnText is
        // pointed at the tax-amount field here, not at the amount field. Early returns skip the
        // editability and tax recalculation at the end.
        CZeiKbnRec z = null;
        if (isKari) {
            ZeikbnText = txtkarizeikbn[e.Index];
            KnText = txtkarizeikn[e.Index];

        } else {
            ZeikbnText = txtkashizeikbn[e.Index];
            KnText = txtkashizeikn[e.Index];
        }

        // A user change first wipes the category and the shown tax amount, so a category from the
        // old account never survives.
        if (e.ChangeFlg) {
            s.ZeiKbnID = "";
            s.ZeiKbn = null;
            ZeikbnText.setText("");
            ZeikbnText.setRefRec(null);
            KnText.setText("");
        }

        // With no account, the category is free to enter.
        if (ka == null) {
            ZeikbnText.setAcEditable(true);
        } else if (ka.ZeiKbnID == null || ka.ZeiKbnID.length() == 0) {
            ZeikbnText.setAcEditable(false);
            if (s.ZeiKbn != null) {
                setModified(true); // 変更フラグをオンにする
            }
            s.ZeiKbnID = "";
            s.ZeiKbn = null;
            ZeikbnText.setText("");
            ZeikbnText.setRefRec(null);
            KnText.setText("");
        } else {
            ZeikbnText.setAcEditable(true);
            // With no tax-category table loaded, nothing is assigned, and only the editability and
            // tax recalculation at the end run.
            if (ZeikbnArray == null || ZeikbnArray.size() <= 0) {
                // 税区分マスタなし
            } else {
                // When a sub-account is given and a category is already set, the category is kept
                // unchanged (returning early) unless it equals the one the model's sub-account or
                // account implies. The comparison reads s.Hojokamoku and s.Kamoku, not the h and
                // ka arguments.
                if (h != null) // 補助が設定された場合
                {
                    // 現在の税区分が補助科目（または科目）の税区分と一致しない場合は変更しない
                    if (s.ZeiKbn != null) {
                        String HojoZeikbnID =
                                s.Hojokamoku.getZeikbnID(s.Kamoku);
                        if (HojoZeikbnID == null || HojoZeikbnID.equals("")) {
                            HojoZeikbnID = s.Kamoku.ZeiKbnID;
                        }
                        if (!s.ZeiKbn.Code.equals(HojoZeikbnID)) {
                            return;
                        }
                    }

                    // The sub-account's own category wins, and the account's category is the
                    // fallback. An ID missing from the table returns with the category unset.
                    String zeikbnID1 = h.getZeikbnID(ka);
                    if (zeikbnID1 == null || zeikbnID1.equals("")) {
                        zeikbnID1 = ka.ZeiKbnID;
                    }
                    if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                        z = (CZeiKbnRec) ZeikbnArray.get(zeikbnID1);
                        if (z == null) {
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (ka.hasHojokamoku() == false) //補助のない科目
                {
                    z = (CZeiKbnRec) ZeikbnArray.get(ka.ZeiKbnID);
                } else if (e.Source == txtkaritekiyo && h != null)
                {
                    String zeikbnID2 = h.getZeikbnID(ka);
                    if (zeikbnID2 == null || zeikbnID2.equals("")) {
                        zeikbnID2 = ka.ZeiKbnID;
                    }
                    if (ZeikbnArray != null && ZeikbnArray.size() > 0) {
                        z = (CZeiKbnRec) ZeikbnArray.get(zeikbnID2);
                    }
                }
                // A category ID that is not in the table leaves the field empty and editable, so
                // the user can pick one.
                if (z == null) {
                    // 存在しない税区分はクリア
                    s.ZeiKbn = null;
                    s.ZeiKbnID = "";
                    ZeikbnText.setRefRec(null);
                    ZeikbnText.setText("");
                    ZeikbnText.setAcEditable(true);
                } else {
                    s.ZeiKbn = z;
                    s.ZeiKbnID = z.getMyID();
                    ZeikbnText.setRefRec(z);
                    ZeikbnText.setText(z.HyojiMeisho);
                }
            }
        }
        //税額の入力可否と再計算
        KnText.setAcEditable(s.zeiCanChange());
        calcZeikn(isKari, s, e.Index);
    }

    /**
     * 科目入力により、部門の入力可否を制御
     */
    private void controlBumonOnKamoku(boolean isKari, CShiwake s, CKamokuRec ka, SyreLiaEvent e)
    {
        // Department entry is allowed when the account has departments from this period on, or,
        // with no account, when the application manages departments from this period on. Disabling
        // clears any department and marks the master modified when one was set.
        if (isKari) {
            BumonText = txtkaribumon[e.Index];
        } else {
            BumonText = txtkashibumon[e.Index];
        }

        boolean isEnable;
        if (ka == null) {
            isEnable = CAppInfo.getAppInfo().isBumonKanriKonkiIko();
        } else {
            if (ka.hasBumonKonkiIko()) {
                isEnable = true;
            } else {
                isEnable = false;
            }
        }

        BumonText.setAcEditable(isEnable);
        if (isEnable == false) {
            if (s.Bumon != null) {
                setModified(true); // 変更フラグをオンにする
            }
            BumonText.setText("");
            BumonText.setRefRec(null);
            s.BumonID = "";
            s.Bumon = null;
        }
    }

    /**
     * 科目・補助科目により取引先の入力可否を制御
     */
    private void controlBzTorihikiOnKamoku(boolean isKari, CShiwake s, CKamokuRec ka, CHojokamokuRec h, 
            SyreLiaEvent e)
    {
        // Partner entry is enabled with no account. It is disabled when the account has no
        // partners, or when its selected sub-account has none. Otherwise it is enabled, including
        // for an account with sub-accounts but none selected. Disabling clears the partner and
        // marks the master modified if a record or non-blank text was present.
        CAcRefText torihikiText = null;
        if (isKari) {
            torihikiText = txtkaritorihiki[e.Index];
        } else {
            torihikiText = txtkashitorihiki[e.Index];
        }
        boolean enable = false;

        if (ka == null) {
            enable = true;
        } else {
            if (ka.hasTorihiki() == false) {
                enable = false;
            } else {
                if (ka.hasHojokamoku()) //補助科目あり科目
                {
                    if (h == null) {
                        enable = true;
                    } else if (h.hasTorihiki() == false)
                    {
                        enable = false;
                    } else {
                        enable = true;
                    }
                } else {
                    enable = true;
                }
            }
        }

        torihikiText.setAcEditable(enable);
        if (enable == false) {
            if (s.BzTorihiki != null ||
                    (s.BzTorihikiText != null && s.BzTorihikiText.trim().length() > 0)) {
                setModified(true); // 変更フラグをオンにする
            }
            torihikiText.setText("");
            torihikiText.setRefRec(null);
            s.BzTorihikiID = "";
            s.BzTorihiki = null;
            s.BzTorihikiText = "";
        }
    }

    /**
     * 消費税を計算して表示する
     */
    private void calcZeikn(boolean isKari, CShiwake s, int index)
    {
        // Reads the side's amount field, lets CShiwake.setKingaku split it using the base year's
        // ZeiMarume, shows the resulting Shohizei, and then applies the parenthesized
        // tax-inclusive display.
        if (isKari) {
            CAcKingakuText kingakuText = txtkarikn[index];
            s.setKingaku(kingakuText.getLong(), mBaseNendo.ZeiMarume);
            txtkarizeikn[index].setLong(s.Shohizei);
        } else {
            CAcKingakuText kingakuText = txtkashikn[index];
            s.setKingaku(kingakuText.getLong(), mBaseNendo.ZeiMarume);
            txtkashizeikn[index].setLong(s.Shohizei);
        }
        zeiknDisp(isKari, s, index);
    }

    /**
     * 税額が（）表示かどうかセットする
     * @param isKari
     * @param s
     */
    private void zeiknDisp(boolean isKari, CShiwake s, int index) {
        // Applies uchizeiDisp to the tax field of the given side and visible row.
        if (isKari) {
            uchizeiDisp(txtkarizeikn[index], s);
        } else {
            uchizeiDisp(txtkashizeikn[index], s);
        }
    }

    /**
     * 確定（Enter）時の処理。設定ボタンの場合は集計部門設定を行う
     * @param e
     */
    protected JComponent onEnteredShori(SyreLiaEvent e) {
        // Enter on the Settings button opens the summary-department dialog before the base
        // handling decides where focus goes.
        if (e.Source == btnSettei) {
            this.btnSettei_entered(e);
        }


        return super.onEnteredShori(e);
    }

    private void btnSettei_entered(SyreLiaEvent e) 
    {
        // When InputRestrict rules out summary departments, a message is shown and no dialog
        // opens.
        if (InputRestrict.isMukoSumBumonCDs()) {
            CMsgBox.show(this, 134217981, "集計部門", "");
            getCurrentCompo().requestFocus();
            return;
        }

        String patternCD = null;
        String sumbumonCD = null;

        //変更前部門セット
        if (mMst.SumBumon != null) {
            sumbumonCD = mMst.SumBumon.ID;
            patternCD = mMst.PatternCD;
        }

        if (sumbumonCD == null && mDefSumbumonRec != null) {
            sumbumonCD = mDefSumbumonRec.ID;
            patternCD = mDefPatternID;
        }

        CSumBumonTreeRestrictDlg dlg =
                new CSumBumonTreeRestrictDlg(this, txtSumBumon, patternCD, sumbumonCD, 
                InputRestrict.getPatternCD(), // 表示OKパターン
                InputRestrict.getSumBumonCD() // 表示OK集計部門
                );

        // Choosing "no restriction" is not allowed in this dialog.
        dlg.setcanSelectSeigenNashi(false);
        CSumBumonTreeRestrictDlg.SumBumonRestrictRec rec = dlg.showDlg();
        // Only a changed choice touches the master. A null result clears the summary department. A
        // result not found in its pattern's department table assigns nothing, but the master is
        // still marked modified.
        if (dlg.hasChanged()) {
            if (rec == null)
            {
                txtSumBumon.setText("");
                mMst.SumBumonCD = null;
                mMst.PatternCD = null;
                mMst.SumBumon = null;
            } else {
                CBumonRec SumBumon = (CBumonRec) CRefTables.getBumon(rec.PatternID).get(rec.Bumon.ID);
                if (SumBumon != null) {
                    txtSumBumon.setText(SumBumon.HyojiMeisho);
                    mMst.SumBumonCD = SumBumon.ID;
                    mMst.PatternCD = rec.PatternID;
                    mMst.SumBumon = SumBumon;
                }
            }

            this.setModified(true);
        }
    }

    /**
     * コンポーネントフォーカス取得時処理。
     * 明細項目にフォーカスがきた時、ポップアップリストを設定する
     * @param e
     */
    protected void onFocusGetShori(SyreLiaEvent e) {
        // Each time a body field gains focus, the matching popup list is rebuilt from the row's
        // current selections. Disabled fields get no popup. A popup list that turns out null or
        // empty is not attached.
        super.onFocusGetShori(e);
        JComponent c = getCurrentCompo();
        boolean enable = true;
        CAcRefText tabText = null;
        // e.Source is either a single component or a row array. In both cases editability is read
        // from the component that currently has focus.
        if (e.Source instanceof CAcRefText) {
            if (((CAcText) c).getAcEditable()) {
                tabText = (CAcRefText) c;
            } else {
                enable = false;
            }
        } else if (e.Source instanceof CAcRefText[]) {
            if (((CAcText) c).getAcEditable()) {
                tabText = (CAcRefText) c;
            } else {
                enable = false;
            }
        }

        if (e.Source == txtkarikamoku | e.Source == txtkashikamoku)
        // 科目
        {
            if (enable) {
                if (KamokuArray == null || KamokuArray.getSize() == 0)
                {
                } else {
                    // The account popup offers the whole account table without filtering.
                    KamokuPopupList = new CPopupRefSortList(this, KamokuArray, null);
                    tabText.setPopupList(KamokuPopupList);
                }
            }
        } else if (e.Source == txtkarihkamoku | e.Source == txtkashihkamoku)
        // 補助科目
        {
            // Sub-account choices depend on the same side's account in this row.
            if (enable) {
                CKamokuRec k = null;
                if (e.Source == txtkarihkamoku) {
                    k = (CKamokuRec) txtkarikamoku[e.Index].getRefRec();
                    HkamokuPopupList = getHkamokuPopupList(k);
                } else {
                    k = (CKamokuRec) txtkashikamoku[e.Index].getRefRec();
                    HkamokuPopupList = getHkamokuPopupList(k);
                }

                tabText.setPopupList(HkamokuPopupList);
            }
        } else if (e.Source == txtkaritekiyo | e.Source == txtkashitekiyo)
        // 摘要
        {
            if (enable) {
                CRefArray TekiyoArrayfku = null;

                CRefRec rec1 = txtkarikamoku[e.Index].getRefRec(); // 借方科目
                CRefRec rec2 = txtkarihkamoku[e.Index].getRefRec(); // 借方補助
                CRefRec rec3 = txtkashikamoku[e.Index].getRefRec(); // 貸方科目
                CRefRec rec4 = txtkashihkamoku[e.Index].getRefRec(); // 貸方補助

                // Debit summary choices are matched on the debit account and sub-account only.
                // Credit summary choices are matched on both sides' accounts and sub-accounts.
                if (e.Source == txtkaritekiyo) {
                    CTekiyoChooser tekiyoChooser =
                            new CTekiyoChooser(TekiyoArray);
                    TekiyoArrayfku =
                            tekiyoChooser.getTekiyoArrayExact(rec1 == null ? null : rec1.ID, 
                            rec2 == null ? null : rec2.ID,
                            null,
                            null);
                } else if (e.Source == txtkashitekiyo) {
                    CTekiyoChooser tekiyoChooser =
                            new CTekiyoChooser(TekiyoArray);
                    TekiyoArrayfku =
                            tekiyoChooser.getTekiyoArrayExact(rec1 == null ? null : rec1.ID, 
                            rec2 == null ? null : rec2.ID,
                            rec3 == null ? null : rec3.ID, rec4 == null ? null : rec4.ID);
                }
                // The matched summaries are further limited to those the master's summary
                // departments can refer to.
                if (TekiyoArrayfku != null && TekiyoArrayfku.size() > 0) {
                    TekiyoArrayfku = TekiyoArrayfku.canReferByMstBumon(RefTables, mMst.getSumBumonCDs());
                }

                if (TekiyoArrayfku != null && TekiyoArrayfku.size() > 0) {
                    TekiyoPopupList = new CPopupRefSortList(this, TekiyoArrayfku, null);
                    tabText.setPopupList(TekiyoPopupList);
                }
            }
        } else if (e.Source == txtkaribumon | e.Source == txtkashibumon)
        // 部門
        {
            if (enable) {
                // Department choices depend on the same side's account through getBumonPopupList.
                CKamokuRec k = (CKamokuRec) (e.Source == txtkaribumon ? 
                    txtkarikamoku[e.Index].getRefRec() : txtkashikamoku[e.Index].getRefRec());
                BumonPopupList = getBumonPopupList(k);
                tabText.setPopupList(BumonPopupList);
            }
        } else if (e.Source == txtkaritorihiki | e.Source == txtkashitorihiki)
        // 取引先
        {
            if (enable) {
                // The partner popup is built from the same side's account and sub-account fields.
                CAcRefText k1 = e.Source == txtkaritorihiki ? txtkarikamoku[e.Index] : 
                    txtkashikamoku[e.Index];
                CAcRefText k2 = e.Source == txtkaritorihiki ? txtkarihkamoku[e.Index] : 
                    txtkashihkamoku[e.Index];

                BzTorihikiPopupList = getBzTorihikiPopupList((CKamokuRec) k1.getRefRec(), 
                        (CHojokamokuRec) k2.getRefRec());
                tabText.setPopupList(BzTorihikiPopupList);
            }
        } else if (e.Source == txtkarizeikbn | e.Source == txtkashizeikbn)
        // 税区分
        {
            // The tax-category popup offers the whole table when one is loaded.
            if (enable &&
                    ZeikbnArray != null && ZeikbnArray.getSize() != 0) {
                ZeikbnPopupList = new CPopupRefSortList(this, ZeikbnArray, null);
                tabText.setPopupList(ZeikbnPopupList);
            }
        }
        // Button states are refreshed on every focus change. Function-key properties are reset
        // only while Shift is not held.
        btnControl();
        if (!IsShiftPressed) {
            setFuncProperties();
        }
    }

    /**
     * 補助科目のポップアップリストを返します。
     * @param kamoku 科目
     * @return 補助科目ポップアップリスト
     */
    private CPopupRefSortList getHkamokuPopupList(CKamokuRec kamoku) {
        // Returns a list only for an account with sub-accounts. The list holds those sub-accounts
        // that the master's summary departments can refer to, and null is returned when none
        // remain.
        if (kamoku != null && kamoku.HasHojo) {
            CRefArray HojoArrayfku = null;
            HojoArrayfku =
                    CRefTables.getHojokamoku(kamoku.ID, true).canReferByMstBumon(RefTables, mMst.getSumBumonCDs());

            if (HojoArrayfku == null || HojoArrayfku.getSize() == 0) {
                return null;
            } else {
                return new CPopupRefSortList(this, HojoArrayfku, null);
            }
        } else {
            return null;
        }
    }

    /**
     * 部門設定のためのポップアップリストを返します。
     * @param kamoku 科目
     * @return 部門設定のためのポップアップリスト
     */
    private CPopupRefSortList getBumonPopupList(CKamokuRec kamoku) {
        // Starts from the allowed input departments and keeps those valid from the current period
        // on. With an account, the list is offered only if the account has departments from this
        // period on. For example, 5 allowed departments with 2 expired gives a 3-entry popup, or
        // none for an account without departments.
        BumonArray = getValidInpBumonArray();
        if (BumonArray != null && BumonArray.getSize() != 0) {
            BumonArray = BumonArray.validArray(mKonkiIkoDateRange); // 当期期首以降で有効な部門
        }

        if (kamoku == null) {
            //設定可能な場合だけ
            if (BumonArray == null || BumonArray.getSize() == 0) {
                return null;
            } else {
                return new CPopupRefSortList(this, BumonArray, null);
            }
        } else {
            //設定可能な場合だけ
            if (!kamoku.hasBumonKonkiIko() || BumonArray == null || BumonArray.getSize() == 0) {
                return null;
            } else {
                return new CPopupRefSortList(this, BumonArray, null);
            }
        }
    }

    /**
     * 取引先のためのポップアップリストを返します。
     * @param kamoku 科目
     * @param hojo 補助科目
     * @return 取引先のためのポップアップリスト
     */
    private CPopupRefSortList getBzTorihikiPopupList(CKamokuRec kamoku, CHojokamokuRec hojo) {
        // Partners are limited to those the master's summary departments can refer to, and null is
        // returned when none remain.
        String[] sumBumonCDs = mMst.getSumBumonCDs();
        CRefArray BzTorihikiArray1 = BzTorihikiArray;
        if (BzTorihikiArray1 != null && BzTorihikiArray1.size() != 0) {
            BzTorihikiArray1 = BzTorihikiArray1.canReferByMstBumon(RefTables, sumBumonCDs);
        }

        if (BzTorihikiArray1 == null || BzTorihikiArray1.getSize() == 0) {
            return null;
        }
        return new CPopupRefSortList(this, BzTorihikiArray1, null);
    }

    /**
     * 明細末尾での処理
     */
    protected boolean onBodyEndShori(int direction, int modify) {
        // Passes the model line count so the base class knows where the body ends.
        return super.onBodyEndShori(direction, modify, 0, mMst.Meisai.size());
    }

    /**
     * コンポーネント値変更後処理。
     * このクラスでは分類の選択をマスタへ反映する。
     * @param e
     */
    protected void onChangedShori(SyreLiaEvent e) {
        // Selecting a classification writes its record and numeric code into the master. No
        // selection stores 0 and null. The record ID must be a decimal integer string, or parseInt
        // throws NumberFormatException.
        super.onChangedShori(e);

        if (e.Source == cmbBunrui) {
            CDenpyoTemplateBRec rec = (CDenpyoTemplateBRec) cmbBunrui.getSelectedItem();
            if (rec == null) {
                mMst.BunruiCd = 0;
                mMst.DenpyoTemplateBRec = null;
            } else {
                mMst.BunruiCd = Integer.parseInt(rec.ID);
                mMst.DenpyoTemplateBRec = rec;
            }
        }
        btnControl();
    }

    /**
     * 位置変更の可否のボタン制御。
     */
    private void setPositionChangeEnable() {
        // 入力画面から呼ばれた場合は移動しない
        if (mFromEntry) {
            // In entry mode all navigation stays off. In list mode, Previous is enabled above the
            // array's minimum index and Next below its maximum; both buttons and menu items
            // follow.
            btnPrevious.setEnabled(false);
            btnNext.setEnabled(false);
            meiPrevious.setEnabled(false);
            meiNext.setEnabled(false);
            return;
        } else {
            int ci = MyArray.getCurrentIndex();
            boolean enablePrevious = ci > MyArray.getMinIndex();
            boolean enableNext = ci < MyArray.getMaxIndex();

            btnPrevious.setEnabled(enablePrevious);
            btnNext.setEnabled(enableNext);

            meiPrevious.setEnabled(enablePrevious);
            meiNext.setEnabled(enableNext);
        }
    }

    /**
     * ファンクション／メニューボタンの制御
     */
    protected void btnControl() {
        // In the header, F5 and the menu point to the body, and in the body they point back to the
        // header.
        if (CurrentIndex < 0) {
            btnF5.setIcon(CAcConstant.IMAGE_MOV2);
            meiMidasi.setText("明細へ（M）");
        } else {
            btnF5.setIcon(CAcConstant.IMAGE_MOV);
            meiMidasi.setText("見出しへ（M）");
        }

        meiCopy.setEnabled(this.isCopyEnabled());
        meiTrim.setEnabled(this.isCutEnabled());
        meiPaste.setEnabled(this.isPasteEnabled());

        // While Shift is held, F2 to F4 act as copy, cut and paste. Otherwise they keep their own
        // enable rules, and the line-insert and line-delete menu items follow F2 and F3.
        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        } else {
            btnF2.setEnabled(isF2enabled());
            btnF3.setEnabled(isF3enabled());
            btnF4.setEnabled(isF4enabled());
        }
        btnF6.setEnabled(isF6enabled());
        btnF7.setEnabled(isF7enabled());

        btnF8.setEnabled(isF8enabled());
        meiLineIns.setEnabled(btnF2.isEnabled());
        meiLineDel.setEnabled(btnF3.isEnabled());
        meiToroku.setEnabled(btnF8.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        // Deleting a master is offered only for the list mode.
        meiDelete.setEnabled(!mFromEntry);
    }

    /** 取消ボタンの制御 */
    protected boolean isF7enabled() {
        // Cancel (F7) is available only after a modification.
        return isModified();
    }

    /** ヘッダーを表示 */
    private void dispHeader() {
        // The mode label shows new or edit from ExecMode.
        if (ExecMode == MODE_NEW)
        {
            lblMode.setText("新規");
        } else {
            lblMode.setText("修正");
        }

        int ci = MyArray.getCurrentIndex();
        int mi = MyArray.getMinIndex();
        int ma = MyArray.getMaxIndex();

        // The position label reads "current+1/size" only while the index lies in [min, max). For
        // example, index 2 of 5 shows "3/5"; otherwise it is blank.
        if (ci < mi || ci >= ma) {
            lblMaisu.setText("");
        } else {
            lblMaisu.setText(String.valueOf(ci + 1) + "/" + MyArray.size());
        }

        txtMeisho.setText(mMst.SeishikiMeisho);
        txtCodeKey.setText(mMst.NumberKey);
        txtKanaKey.setText(mMst.KanaKey);
        cmbBunrui.acSetSelectedItem(mMst.DenpyoTemplateBRec);

        // 集計部門
        if (IsBumonkanri) {
            if (mMst.SumBumon != null) {
                txtSumBumon.setText(mMst.SumBumon.HyojiMeisho);
            } else {
                txtSumBumon.setText("");
            }
        } else {
            txtSumBumon.setText("");
        }
    }

    /**
     * 明細を表示
     * @param topIndex 先頭行位置
     */
    protected void dispContents(int topIndex) {
        // Repaints MaxMeisai rows starting at model line topIndex, and appends blank lines
        // whenever the model is shorter than the visible window. For example, 3 lines at top 0
        // grow the model to 7. The appended blanks are dropped again by deleteBlankMeisai before
        // saving or closing. Focus is released before the repaint and restored after it.
        JComponent nowCompo = pnlFG.fakeFocusLost();
        TopIndex[Bodysu] = topIndex;
        if (mMst.Meisai == null) {
            mMst.Meisai = new Vector<>();
        }
        CDenpyoLine m = null;
        int size = 0;
        size = mMst.Meisai.size();

        for (int i = 0; i < MaxMeisai; i++)
        {
            int l_index = i + TopIndex[Bodysu]; //行位置

            if (l_index < size) // データ有り
            {
                m = (CDenpyoLine) mMst.Meisai.elementAt(l_index);
                // Lines whose debit and credit are both blank are painted as blank rows, which
                // also resets field editability.
                if (!this.lineIsBlank(l_index)) // 値あり
                {
                    dispLine(i, m);
                } else // 空白行
                {
                    dispBlankLine(i);
                }
            } else // データ無し：空行を追加
            {
                m = new CDenpyoLine();
                m.Karikata = new CShiwake();
                m.Kashikata = new CShiwake();
                mMst.Meisai.add(m);
                this.dispBlankLine(i);
            }
        }
        setbodyScrollBar();
        pnlFG.fakeFocusGain(nowCompo);
    }

    /**
     *  明細の index 番目が空白行かどうか判断する
     */
    protected boolean lineIsBlank(int index) {
        // A line is blank only when both its debit and credit sides are blank by shiwakeIsBlank.
        if (!shiwakeIsBlank(((CDenpyoLine) mMst.Meisai.get(index)).Karikata)) {
            return false;
        }
        if (!shiwakeIsBlank(((CDenpyoLine) mMst.Meisai.get(index)).Kashikata)) {
            return false;
        }
        return true;
    }
    /**
     * 引数の仕訳が空白かどうかを返します。
     * 仕訳に科目、補助科目、摘要、部門、税区分、金額、消費税、取引先がセットされてない場合
     * （取引先が「その他」の場合は未セット扱い）、trueを返します。
     *
     * @param shiwake 仕訳
     */
    private static boolean shiwakeIsBlank(CShiwake shiwake) {
        // A null side is blank. Any account, sub-account, summary record or text, department, tax
        // category, non-zero amount or tax, or partner text makes it non-blank. A partner record
        // counts only when it is not the "その他" one.
        boolean isBlank = true;

        if (shiwake == null) {
            return isBlank;
        }

        if (shiwake.Kamoku != null) {
            return !isBlank;
        }
        if (shiwake.Hojokamoku != null) {
            return !isBlank;
        }
        if (shiwake.Tekiyo != null) {
            return !isBlank;
        }
        if (shiwake.TekiyoText != null && !shiwake.TekiyoText.equals("")) {
            return !isBlank;
        }
        if (shiwake.Bumon != null) {
            return !isBlank;
        }
        if (shiwake.ZeiKbn != null) {
            return !isBlank;
        }
        if (shiwake.Kingaku != 0) {
            return !isBlank;
        }
        if (shiwake.Shohizei != 0) {
            return !isBlank;
        }

        if (shiwake.BzTorihiki != null) {
            if (!shiwake.BzTorihiki.ID.equals(CBzTorihikisakiRec.getSonotaID())) {
                return !isBlank;
            }
        }
        if (shiwake.BzTorihikiText != null && !shiwake.BzTorihikiText.equals("")) {
            return !isBlank;
        }
        return isBlank;
    }

    private void setbodyScrollBar() {
        // The scroll range covers all model lines, with a window of MaxMeisai rows. For example,
        // 12 lines at top 3 give value 3, extent 7 and maximum 12.
        int maxRowIndex = mMst.Meisai == null ? 0 : mMst.Meisai.size();
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, maxRowIndex);
    }

    /**
     * 行表示
     * @param bodypos 画面上の位置
     * @param m 明細行
     */
    private void dispLine(int bodypos, CDenpyoLine m) {
        // Missing sides, which deleteBlankMeisai nulls out, are recreated as empty CShiwake and
        // stored back in the line before display.
        this.setKariKashiCompo(true, bodypos);
        CShiwake s = m.Karikata;
        if (s == null) {
            s = new CShiwake();
            m.Karikata = s;
        }
        this.dispLineShiwake(s);

        this.setKariKashiCompo(false, bodypos);
        s = m.Kashikata;

        if (s == null) {
            s = new CShiwake();
            m.Kashikata = s;
        }
        this.dispLineShiwake(s);
    }

    /**
     *  空白行を表示する
     * @param bodypos 画面上の表示行
     */
    private void dispBlankLine(int bodypos) {
        this.setKariKashiCompo(true, bodypos);
        this.setBlankLineShiwake(bodypos);

        this.setKariKashiCompo(false, bodypos);
        this.setBlankLineShiwake(bodypos);
    }

    /**
     * 仕訳を現在の借方／貸方コンポーネントに表示し、入力可否を設定する
     */
    private void dispLineShiwake(CShiwake s) {
        // 部門
        if (s.Kamoku == null) {
            // Sets the editability of the current side's fields by the same rules as the control
            // methods, then fills each field from the model. setKariKashiCompo must have selected
            // the side and row beforehand.
            BumonText.setAcEditable(CAppInfo.getAppInfo().isBumonKanriKonkiIko());
        } else {
            BumonText.setAcEditable(s.Kamoku.hasBumonKonkiIko());
        }

        // Same partner rule as controlBzTorihikiOnKamoku: enabled with no account, disabled when
        // the account or its selected sub-account has no partners.
        boolean isEnable; //取引先が入力可能な場合 true
        if (s.Kamoku == null) {
            isEnable = true;
        } else {
            if (s.Kamoku.hasTorihiki() == false) {
                isEnable = false;
            } else {
                if (s.Kamoku.hasHojokamoku()) //補助科目あり科目
                {
                    if (s.Hojokamoku == null) {
                        isEnable = true;
                    } else if (s.Hojokamoku.hasTorihiki() == false)
                    {
                        isEnable = false;
                    } else {
                        isEnable = true;
                    }
                } else {
                    isEnable = true;
                }
            }
        }
        
        TorihikiText.setAcEditable(isEnable);

        if (s.Kamoku == null)
        {
            ZeikbnText.setAcEditable(true);
        } else {
            if (s.Kamoku.ZeiKbnID == null || s.Kamoku.ZeiKbnID.length() == 0) {
                ZeikbnText.setAcEditable(false);
            } else {
                ZeikbnText.setAcEditable(true);
            }
        }

        // テキストのセット
        if (s.Kamoku != null) {
            KamokuText.setText(s.Kamoku.HyojiMeisho);
            KamokuText.setRefRec(s.Kamoku);
            controlHojoKamokuEditable(HojokamokuText, s.Kamoku);
        } else {
            KamokuText.setText("");
            KamokuText.setRefRec(null);
            HojokamokuText.setAcEditable(false);
        }

        if (s.Hojokamoku != null) {
            HojokamokuText.setText(s.Hojokamoku.HyojiMeisho);
            HojokamokuText.setRefRec(s.Hojokamoku);
        } else {
            HojokamokuText.setText("");
            HojokamokuText.setRefRec(null);
        }

        // The text always comes from s.TekiyoText. The record is attached only when a summary
        // record was chosen, so typed summaries stay free text.
        if (s.Tekiyo != null) {
            TekiyoText.setText(s.TekiyoText);
            TekiyoText.setRefRec(s.Tekiyo);
        } else //摘要の直接入力
        {
            TekiyoText.setText(s.TekiyoText);
            TekiyoText.setRefRec(null);
        }

        if (s.Bumon != null) {
            BumonText.setText(s.Bumon.HyojiMeisho);
            BumonText.setRefRec(s.Bumon);
        } else {
            BumonText.setText("");
            BumonText.setRefRec(null);
        }

        // Without a tax category the tax field is read-only. With one, it follows
        // s.zeiCanChange().
        if (s.ZeiKbn != null) {
            ZeikbnText.setText(s.ZeiKbn.HyojiMeisho);
            ZeikbnText.setRefRec(s.ZeiKbn);
            ZeiknText.setAcEditable(s.zeiCanChange());
        } else {
            ZeikbnText.setText("");
            ZeikbnText.setRefRec(null);
            ZeiknText.setAcEditable(false);
        }

        // With balance management, the "その他" partner shows its hand-typed name and other partners
        // show their display names. Without it, only the free text is shown.
        if (isTorihikiZanKanri()) {
            if (s.BzTorihiki != null) {
                if (CBzTorihikisakiRec.isSonota(s.BzTorihiki.ID)) {
                    TorihikiText.setText(s.BzTorihikiText); // 手入力の取引先名
                } else {
                    TorihikiText.setText(s.BzTorihiki.HyojiMeisho);
                }
                TorihikiText.setRefRec(s.BzTorihiki);
            } else {
                TorihikiText.setText("");
                TorihikiText.setRefRec(null);
            }
        } else {
            TorihikiText.setText(s.BzTorihikiText);
            TorihikiText.setRefRec(null);
        }
        KnText.setLong(s.Kingaku);
        ZeiknText.setLong(s.Shohizei);

        // Applied after setLong, so the parentheses wrap the formatted tax text.
        uchizeiDisp(ZeiknText, s);
    }

    /**
     * 現在の借方／貸方コンポーネントを空行にする
     */
    private void setBlankLineShiwake(int bodypos) {
        // Clears every field of the current side and row, then sets blank-row editability: no
        // sub-account and no tax amount until an account and a category exist.
        KamokuText.setText("");
        KamokuText.setRefRec(null);
        HojokamokuText.setText("");
        HojokamokuText.setRefRec(null);
        TekiyoText.setText("");
        TekiyoText.setRefRec(null);
        BumonText.setText("");
        BumonText.setRefRec(null);
        ZeikbnText.setText("");
        ZeikbnText.setRefRec(null);
        TorihikiText.setText("");
        TorihikiText.setRefRec(null);
        KnText.setLong(0);
        ZeiknText.setLong(0);

        HojokamokuText.setAcEditable(false);
        BumonText.setAcEditable(true);
        ZeikbnText.setAcEditable(true);
        ZeiknText.setAcEditable(false);
        TorihikiText.setAcEditable(true);
    }

    /** 借方／貸方の表示対象コンポーネントを設定する **/
    private void setKariKashiCompo(boolean isKari, int bodypos)
    {
        // Points the shared component fields at one side of one visible row. dispLine and
        // dispBlankLine call it once for debit and once for credit.
        if (isKari) {
            KamokuText = txtkarikamoku[bodypos];
            HojokamokuText = txtkarihkamoku[bodypos];
            TekiyoText = txtkaritekiyo[bodypos];
            BumonText = txtkaribumon[bodypos];
            ZeikbnText = txtkarizeikbn[bodypos];
            KnText = txtkarikn[bodypos];
            ZeiknText = txtkarizeikn[bodypos];
            TorihikiText = txtkaritorihiki[bodypos];
        } else {
            KamokuText = txtkashikamoku[bodypos];
            HojokamokuText = txtkashihkamoku[bodypos];
            TekiyoText = txtkashitekiyo[bodypos];
            BumonText = txtkashibumon[bodypos];
            ZeikbnText = txtkashizeikbn[bodypos];
            KnText = txtkashikn[bodypos];
            ZeiknText = txtkashizeikn[bodypos];
            TorihikiText = txtkashitorihiki[bodypos];
        }
    }

    /**
     * 科目／補助科目が取引先を持つ場合true、そうでない場合falseを返す
     * @param k 科目
     * @param h 補助科目
     * @return boolean
     */
    protected static boolean hasTorihiki(CKamokuRec k, CHojokamokuRec h) {
        // 科目がない場合は取引先がない
        if (k == null) {
            // Stricter than the editability rule in controlBzTorihikiOnKamoku: no account, or an
            // account with sub-accounts but none selected, counts here as having no partner.
            return false;
        }
        // 科目に取引先がない場合
        else if (k.hasTorihiki() == false) {
            return false;
        } else if (k.hasHojokamoku()) //補助科目あり科目
        {
            if (h == null) {
                return false;
            }
            if (h.hasTorihiki() == false)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * 内税の場合は()表示
     * @param zei 税のコンポーネント
     * @param s
     */
    protected void uchizeiDisp(JComponent zei, CShiwake s) {
        // For a tax-inclusive row, the tax text "X" becomes "(X)". A zero tax with a non-zero
        // amount shows "(0)". Rows without a category are left as they are.
        if (s.ZeiKbn != null) {
            if (s.isUchizei()) {
                if (s.Shohizei != 0) {
                    ((CAcKingakuText) zei).setText("(" +
                            ((CAcKingakuText) zei).getText() + ")");
                } else {
                    if (s.Shohizei == 0 && s.Kingaku != 0) {
                        ((CAcKingakuText) zei).setText("(0)");
                    }
                }
            }
        }
    }

    /**
     * 入力チェック
     * @return
     */
    private boolean finalCheck() {
        //最大明細レコード数判定
        int msg = 0;
        // Checks run in a fixed order, and the first failure shows its message, moves focus and
        // returns false: line limit, name, classification, summary department, then each valid
        // line. On success the body is repainted at the current top.
        int maxLineNumber = mMst.Meisai.size();
        // A result above -1 is the model index of the first line past the limit, which
        // getScrIndexReDisp turns into a visible row for focus.
        msg = isErrMaxLinesu();
        if (msg > -1) {
            txtkarikamoku[getScrIndexReDisp(msg)].requestFocus();
            CMsgBox.show(this, 91, "", "CMstDenpyoTemplateDetailFrm");
            return false;
        }

        // 名称
        // ・未入力チェック
        String name = txtMeisho.getText();
        if (name == null || name.trim().length() == 0) {
            CMsgBox.show(this, 7, "", "CMstDenpyoTemplateDetailFrm"); // 未入力エラー　名称
            txtMeisho.requestFocus();
            return false;
        }

        // 分類
        // ・未入力チェック
        if (cmbBunrui.getSelectedIndex() < 0) {
            CMsgBox.show(this, 7, "分類", "CMstDenpyoTemplateDetailFrm");
            cmbBunrui.requestFocus();
            return false;
        }

        // 集計部門
        // ・未入力チェック
        if (!InputRestrict.hasAllAuthority() // 全権限あれば空白を許可する
                && mMst.SumBumon == null) {
            CMsgBox.show(this, 7, "集計部門", "CMstDenpyoTemplateDetailFrm");
            this.btnSettei.requestFocus();
            return false;
        }

        // 各行のチェック
        boolean and_kh_err = false;
        for (int i = 0; i < maxLineNumber; i++) {
            if (isYukoLine(i)) //有効データ行の場合だけ
            {
                and_kh_err = isLineErr(i);
                if (and_kh_err) {
                    return false;
                }
            }
        }
        dispContents(TopIndex[Bodysu]);
        return true;
    }

    /**
     * 行エラーチェック
     */
    private boolean isLineErr(int i) {
        // The debit side is checked first, and the credit side only when the debit passed. Blank
        // sides are skipped.
        CShiwake s = null;
        boolean err = false;
        //借方チェック
        CDenpyoLine m = (CDenpyoLine) mMst.Meisai.get(i);

        if (!shiwakeIsBlank(m.Karikata)) {
            s = m.Karikata;
            err = isShiwakeErr(i, true, s);
        }

        if (!err) //貸方チェック
        {
            if (!shiwakeIsBlank(m.Kashikata)) {
                s = m.Kashikata;
                err = isShiwakeErr(i, false, s);
            }
        }

        return err;
    }

    /**
     * 引数の行、借方/貸方の仕訳の補助科目・部門・取引先が集計部門に適合するかチェックします。
     * 不適合の場合はエラーメッセージを表示し、該当項目にフォーカスを移します。
     *
     * @param index 行位置
     * @param isKari 借方の場合はtrue，貸方の場合はfalse
     * @param shiwake (借方/貸方)仕訳
     * @return エラーの場合 true
     */
    private boolean isShiwakeErr(int index, boolean isKari, CShiwake shiwake) {
        // A side fails when its sub-account, department or partner is outside what the master's
        // summary departments allow. The first failing item gets focus on its visible row and the
        // message is shown.
        boolean isFound = false;
        int k = 0;

        //補助科目チェック
        if (shiwake.Hojokamoku != null)
        {
            if (!isHojobelongtoBumon(shiwake.Hojokamoku)) // 集計部門に不適合
            {
                k = getScrIndexReDisp(index);
                if (isKari) {
                    txtkarihkamoku[k].requestFocus();
                } else {
                    txtkashihkamoku[k].requestFocus();
                }
                CMsgBox.show(this, 189, "", "");
                return true;
            }
        }

        //部門チェック
        if (shiwake.Bumon != null) {
            // The department must appear, by ID, in the allowed input departments. A null list
            // counts as no match, so any department then fails.
            CRefArray inpBumonArray = getValidInpBumonArray();
            int size = inpBumonArray == null ? 0 : inpBumonArray.size();
            for (k = 0; k < size; k++) {
                if (inpBumonArray.get(k).ID.equals(shiwake.Bumon.ID)) {
                    isFound = true;
                    break;
                }
            }
            if (isFound == false) {
                k = getScrIndexReDisp(index);
                if (isKari) {
                    txtkaribumon[k].requestFocus();
                } else {
                    txtkashibumon[k].requestFocus();
                }
                CMsgBox.show(this, 189, "", "");
                return true;
            }
        }

        //取引先チェック
        if (shiwake.BzTorihiki != null)
        {
            if (!isBzTorihikibelongtoBumon(shiwake.BzTorihiki)) // 集計部門に不適合
            {
                k = getScrIndexReDisp(index);
                if (isKari) {
                    txtkaritorihiki[k].requestFocus();
                } else {
                    txtkashitorihiki[k].requestFocus();
                }
                CMsgBox.show(this, 189, "", "");
                return true;
            }
        }

        return false;
    }

    /**
     * 引数の補助科目がマスタの集計部門から参照可能か判断する。
     * @param hojo 補助科目
     * @return 参照可能な場合はtrue
     */
    private boolean isHojobelongtoBumon(CHojokamokuRec hojo) {
        // Compares the sub-account's summary departments, derived from its pattern and code, with
        // the master's, using master-reference access.
        String[] bumonGep =
                CRefArray.getSumBumonCDs(RefTables, hojo.getPatternCD(), hojo.getSumBumonCD());
        String[] bumonTK = mMst.getSumBumonCDs();

        return CHojokamokuRec.canAccessBySumBumon(bumonGep, bumonTK, CRefRec.ACCESS_MSTREF);
    }

    /**
     * 引数の取引先がマスタの集計部門から参照可能か判断する
     * @param torihiki 取引先
     * @return 参照可能な場合はtrue
     */
    private boolean isBzTorihikibelongtoBumon(CBzTorihikisakiRec torihiki) {
        // Same comparison as for sub-accounts, applied to the partner's pattern and summary
        // department.
        String[] bumonGep =
                CRefArray.getSumBumonCDs(RefTables, torihiki.getPatternCD(), torihiki.getSumBumonCD());
        String[] bumonTK = mMst.getSumBumonCDs();

        return CBzTorihikisakiRec.canAccessBySumBumon(bumonGep, bumonTK, CRefRec.ACCESS_MSTREF);
    }

    /**
     * 明細の最大数チェック
     * @return 有効行が上限を超えた位置。超えない場合は-1
     */
    private int isErrMaxLinesu() {
        int result = -1;
        int index = 0;
        //最大明細レコード数判定
        int maxLineNumber = mMst.Meisai.size();
        //有効行チェック
        for (int i = 0; i < maxLineNumber; i++) {
            if (isYukoLine(i)) {
                index++;
            }

            if (index == 901) {
                result = i; break;
            }
        }
        return result;
    }

    /**
     * 引数の明細が有効かどうか判断。
     * 先頭行は常に有効とする。
     *
     * @param index 行位置
     *
     * @return 有効行の場合はTrue。
     */
    private boolean isYukoLine(int index) {
        boolean yuko = true;
        if (index == 0) {
            return yuko;
        }

        if (lineIsBlank(index)) {
            yuko = false;
        }

        return yuko;
    }

    /**
     * 空白行を明細から除去する  @see lineIsBlank
     */
    private void deleteBlankMeisai() {
        // Iterates from the end so removals do not shift lines still to be visited. Blank lines
        // are removed. In kept lines, a blank debit or credit side is set to null, which dispLine
        // later replaces with an empty CShiwake.
        CDenpyoLine line;
        for (int i = mMst.Meisai.size() - 1; i > -1; i--) {
            if (lineIsBlank(i)) {
                mMst.Meisai.remove((CDenpyoLine) mMst.Meisai.elementAt(i));
            } else {
                line = (CDenpyoLine) mMst.Meisai.elementAt(i);
                if (shiwakeIsBlank(line.Karikata)) {
                    line.Karikata = null;
                }
                if (shiwakeIsBlank(line.Kashikata)) {
                    line.Kashikata = null;
                }

            }
        }
    }

    /**
     * 新しい伝票明細レコードを返します。
     * @return 新しい伝票明細レコード
     */
    private CDenpyoLine createNewDenpyoLine() {
        // A line with empty debit and credit sides, as F2 inserts.
        CDenpyoLine m = new CDenpyoLine();
        m.Karikata = new CShiwake();
        m.Kashikata = new CShiwake();
        return m;
    }

    /**
     * 貼り付け行を明細に挿入します。
     */
    protected void insertLine(int index, CXmlIO[] data) {
        // Accepts only pasted CDenpyoLine data. It resolves the line's references, drops an
        // account whose ID is empty, clears Fusen, and sets GyoNo to -1.
        if (!((Object) data[index] instanceof CDenpyoLine)) {
            return;
        }
        CDenpyoLine line = (CDenpyoLine) (Object) data[index];
        CDenpyoTemplateMst.setupDenpyoLine(line);
        if (line.Karikata.KamokuID != null && line.Karikata.KamokuID.length() == 0) {
            line.Karikata.Kamoku = null;
        }
        if (line.Kashikata.KamokuID != null && line.Kashikata.KamokuID.length() == 0) {
            line.Kashikata.Kamoku = null;
        }

        line.Fusen = null;

        line.GyoNo = -1;
        // 貼り付け行を追加する
        mMst.Meisai.add(CurrentIndex + TopIndex[Bodysu] + index, line);
    }

    /**
     * 指定位置の行を削除します。
     *
     * @param top 選択ブロックの先頭行位置
     * @param index 行位置
     */
    protected void deleteLine(int top, int index) {
        // Removes the line at index minus top.
        mMst.Meisai.remove(index - top);
    }

    /**
     * 指定位置の行オブジェクトを返します。
     *
     * @param t 行位置
     *
     */
    protected Object getLineObject(int t) {
        // Returns the model line itself, not a copy.
        return mMst.Meisai.elementAt(t);
    }

    protected void this_keyPressed(KeyEvent e) {
        // Key handling is delegated with the model line count as the body's end.
        super.this_keyPressed(e, 0, mMst.Meisai.size());
    }

	@Override
    protected long getMyHelpTopic()
	{
		// Help topic number handed to the base frame's help.
		return 10010330L;
	}

    /**
     * 行挿入
     * @param e
     */
    protected void btnF2_actionPerformed(ActionEvent e) {
        // Shift with a real event runs the base F2 action. Menu calls pass null and so always
        // insert. Nothing happens when F2 is disabled or focus is in the header.
        if (e != null && IsShiftPressed) // Shift押下時は親クラスの処理を行う
        {
            super.btnF2_actionPerformed(e);
            return;
        }

        if (!btnF2.isEnabled()) {
            return;
        }

        if (CurrentIndex == -1) {
            return;
        }

        this.clearSelectedLine();
        CDenpyoLine m = this.createNewDenpyoLine();
        mMst.Meisai.add(CurrentIndex + TopIndex[Bodysu], m);
        dispContents(TopIndex[Bodysu]);
        this.setModified(true); //変更フラグON
        this.getCurrentCompo().requestFocus();
    }

    /**
     * 行削除
     * @param e
     */
    protected void btnF3_actionPerformed(ActionEvent e) {
        // The same guards as F2 apply, and the line under the focused row is removed.
        if (e != null && IsShiftPressed) // Shift押下時は親クラスの処理を行う
        {
            super.btnF3_actionPerformed(e);
            return;
        }

        if (!btnF3.isEnabled()) {
            return;
        }

        if (CurrentIndex == -1) {
            return;
        }

        this.clearSelectedLine();

        mMst.Meisai.remove(CurrentIndex + TopIndex[Bodysu]);
        // After a removal the window scrolls up one line when it can (top 3 becomes 2) and stays
        // at 0 otherwise.
        dispContents(TopIndex[Bodysu] > 0 ? 
            TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
        this.setModified(true); //変更フラグON
        this.getCurrentCompo().requestFocus();
    }

    /**
     * 参照（ツリー／ポップアップ表示）
     * @param e
     */
    protected void btnF4_actionPerformed(ActionEvent e) {
        // With Shift the base action alone runs. Otherwise the base reference action runs first,
        // then the focused column decides: an editable account closes its popup and opens the
        // account tree, and the other columns reopen their popup when onFocusGetShori built one.
        if (e != null && IsShiftPressed) // Shift押下時は親クラスの処理を行う
        {
            super.btnF4_actionPerformed(e);
            return;
        }

        this.clearSelectedLine();
        super.btnF4_actionPerformed(e);
    
        if (CurrentField == txtkarikamoku | CurrentField == txtkashikamoku) {
            // 科目

            if (((CAcText[])CurrentField)[CurrentIndex].getAcEditable()) {
                KamokuPopupList.close();
                ShowTree();

            }

        } else if (CurrentField == txtkarihkamoku | CurrentField == txtkashihkamoku) {
            // 補助科目
            this.getCurrentCompo().requestFocus();

            if (HkamokuPopupList != null) {
                ((CAcRefText[])CurrentField)[CurrentIndex].popup();
            }
        } else if (CurrentField == txtkaritekiyo | CurrentField == txtkashitekiyo) {
            // 摘要
            this.getCurrentCompo().requestFocus();
            if (TekiyoPopupList != null) {
                ((CAcRefText[])CurrentField)[CurrentIndex].popup();
            }
        } else if (CurrentField == txtkaribumon | CurrentField == txtkashibumon) {
            // 部門
            this.getCurrentCompo().requestFocus();
            if (BumonPopupList != null) {
                ((CAcRefText[])CurrentField)[CurrentIndex].popup();
            }
        } else if (CurrentField == txtkaritorihiki | CurrentField == txtkashitorihiki) {
            // 取引先
            this.getCurrentCompo().requestFocus();
            if (BzTorihikiPopupList != null) {
                ((CAcRefText[])CurrentField)[CurrentIndex].popup();
            }
        } else if (CurrentField == txtkarizeikbn | CurrentField == txtkashizeikbn) {
            // 税区分
            this.getCurrentCompo().requestFocus();
            if (ZeikbnPopupList != null) {
                ((CAcRefText[])CurrentField)[CurrentIndex].popup();
            }
        }

    }

    /**
     * 科目ツリーダイアログを表示する。
     */
    private void ShowTree() {
        // Opens the account tree for the focused row's side, restricted to the master's summary
        // departments and preselecting the current account. The chosen account and sub-account are
        // written while the field group sees a fake focus, with popup-style text setting, so they
        // go through the normal confirm processing.
        CAcRefText kaCompo;
        CAcRefText hkCompo;
        CKamokuRec ka;
        CHojokamokuRec hk;

        boolean bKari = CurrentField == txtkarikamoku ? true : false;
        kaCompo = bKari ? txtkarikamoku[CurrentIndex] : txtkashikamoku[CurrentIndex];
        hkCompo = bKari ? txtkarihkamoku[CurrentIndex] : txtkashihkamoku[CurrentIndex];

        CHKamokuTreeDlg dlg = 
            new CHKamokuTreeDlg(this, kaCompo, null);
        dlg.setBumonRestrict(mMst.getSumBumonCDs(), true);
        dlg.KamokuRec = (CKamokuRec) kaCompo.getRefRec();
        dlg.Show();

        // 科目・補助科目セットを行う

        ka = dlg.KamokuRec;
        hk = dlg.HojokamokuRec;

        if (ka != null) {
            pnlFG.fakeFocusGain(kaCompo);
            kaCompo.setAtSetTextByPopup(true);
            kaCompo.setText(ka.HyojiMeisho);
            kaCompo.setAtSetTextByPopup(false);
            kaCompo.setRefRec(ka);
            pnlFG.fakeFocusLost();
        }
        if (hk != null) {
            pnlFG.fakeFocusGain(hkCompo);

            hkCompo.setAtSetTextByPopup(true);
            hkCompo.setText(hk.HyojiMeisho);
            hkCompo.setAtSetTextByPopup(false);
            hkCompo.setRefRec(hk);
            pnlFG.fakeFocusLost();
            // Focus ends on the sub-account when one was chosen, and on the account otherwise.
            hkCompo.requestFocus();
        } else {
            kaCompo.requestFocus();
        }
    }

    /**
     *   見出しと明細の切替え
     * @param e
     */
    protected void btnF5_actionPerformed(ActionEvent e)
    {
        // Toggles focus between the first body column and the header name field.
        this.clearSelectedLine();

        if (CurrentIndex < 0) {
            txtkarikamoku[0].requestFocus();
        } else {
            txtMeisho.requestFocus();
        }
    }

    /**
     * 貸借入れ替え
     * @param e
     */
    protected void btnF6_actionPerformed(ActionEvent e) {
        // Swaps debit and credit in every model line, including blank ones, then repaints. The
        // master is marked modified before the swap.
        this.setModified(true);
        JComponent nowCompo = pnlFG.fakeFocusLost();
        pnlFG.fakeFocusGain(nowCompo);

        int size = mMst.Meisai.size();
        for (int i = 0; i < size; i++) {
            CDenpyoLine rc = (CDenpyoLine) mMst.Meisai.get(i);
            CShiwake s = rc.Karikata;
            rc.Karikata = rc.Kashikata;
            rc.Kashikata = s;
        }

        this.dispContents(TopIndex[Bodysu]);
        this.getCurrentCompo().requestFocus();

        btnControl();
    }

    /**
     * 取消
     * @param e
     */
    protected void btnF7_actionPerformed(ActionEvent e) {
        // After confirmation, the master is restored: from the original entry master in entry
        // mode, or from the array's current element in list mode.
        if (!assureModify()) {
            return;
        }

        if (mFromEntry) {
            mMst = (CDenpyoTemplateMst) mFromEntryMst.clone();
        } else {
            mMst = getByPosition(0);
        }
        setModified(false);
        dispHeader();
        dispContents(0);
    }

    /**
     * 登録／確定
     * @param e
     */
    protected void btnF8_actionPerformed(ActionEvent e) {
        // F8 registers in entry mode and confirms in list mode.
        if (mFromEntry) {
            torokuShori();
        } else {
            kakuteiShori();
        }
    }

    /**
     * 登録機能
     */
    private void torokuShori() {
        // Runs finalCheck, asks for confirmation and drops blank lines. Inside a CAcWait it adds
        // the master with addMst2 when ExecMode is MODE_NEW. A CAcException is carried out of
        // execute() in CatchEx and shown afterwards, and the frame stays open; otherwise the frame
        // is disposed.
        if (!btnF8.isEnabled()) {
            return;
        }

        if (!finalCheck()) {
            return;
        }
        int msg = CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL);
        if (msg != CMsgBox.RTN_OK) {
            this.getCurrentCompo().requestFocus();
            return;
        }

        // CatchEx is reset so an exception from an earlier attempt is not reported again.
        CatchEx = null;
        this.setWaitCursor();
        txtMeisho.requestFocus();
        this.deleteBlankMeisai(); //空白明細を削除
        CAcWait w = new CAcWait(this, CMessages.getMessage(58), null) {

            public void execute() {
                if (ExecMode == MODE_NEW) {
                    try {
						MyArray.addMst2(mMst);
                    }
                    catch (CAcException ae) {
                        CatchEx = ae;
                    }
                }
            }
        };
        w.go();

        if (CatchEx != null) {
            this.setNormalCursor();
            CMsgBox.show(this, CatchEx);
            this.getCurrentCompo().requestFocus();
            return;
        }

        this.setNormalCursor();
        dispose();
    }

    /**
     * 確定機能
     */
    private void kakuteiShori() {
        // Same checks and confirmation as registration, then the edited copy replaces the array's
        // current element. In edit mode update(current) follows. The master is then reloaded from
        // the array so the screen shows the stored state.
        if (!btnF8.isEnabled())
        {
            return;
        }

        if (!finalCheck()) {
            return;
        }
        if (CMsgBox.show(this, 257, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
            this.getCurrentCompo().requestFocus(); //前回のコンポーネントにフォーカスを戻す
            return;
        }
		
        this.deleteBlankMeisai(); //空白明細を削除
        if (ExecMode == MODE_NEW // 新規
        ) {
            MyArray.replace(MyArray.getCurrentIndex(), mMst);
        } else // 修正
        {
            int current = MyArray.getCurrentIndex();
            MyArray.replace(current, mMst);
            MyArray.update(current);
        }

        this.setModified(false);

        mMst = getByPosition(0);

        ExecMode = getMode(mMst);

        dispHeader();
        dispContents(0);
        btnControl();
        getCurrentCompo().requestFocus();

        setPositionChangeEnable(); //位置変更ボタンの制御
    }

    /**
     * 閉じる
     */
    protected void btnF12_actionPerformed(ActionEvent e) {
        // Unsaved changes must be confirmed or discarded. Blank lines are then removed from mMst
        // before the frame is disposed.
        if (!assureModify()) {
            return;
        }
        deleteBlankMeisai();
        dispose();
    }

    /**
     * Menu handlers pass a null event, so the Shift checks in the F2 to F4 handlers never divert
     * menu calls.
     */
    void meiToroku_actionPerformed(ActionEvent e) {
        btnF8_actionPerformed(null);
    }

    void meiDelete_actionPerformed(ActionEvent e) {
        // After confirmation, the current array element is removed and the same index is kept.
        // Entry mode then closes through btnF12.
        if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
            return;
        }

        int current = MyArray.getCurrentIndex();
        MyArray.remove(current);
        MyArray.setCurrentIndex(current);

        if (mFromEntry) {

            btnF12_actionPerformed(null);
        } else {
            // List mode shows the element now at the current position, else the next, else the
            // previous. When none remains, a new default master is appended and made current.
            mMst = getByPosition(0);
            if (mMst == null) {
                mMst = getByPosition(1);
            }
            if (mMst == null) {
                mMst = getByPosition(2);
            }
            if (mMst == null) {
                mMst = createNewMst();
                MyArray.add(mMst);
                MyArray.setCurrentIndex(current);
            }

            ExecMode = getMode(mMst);

            this.setModified(false);

            dispHeader();
            dispContents(0);
            getCurrentCompo().requestFocus();

            setPositionChangeEnable(); //位置変更ボタンの制御
        }

    }

    /**
     * 閉じる
     * @param e
     */
    void meiClose_actionPerformed(ActionEvent e) {
        // Menu Close takes the same path as F12 and window closing.
        btnF12_actionPerformed(null);
    }

    /**
     * コピー
     * @param e
     */
    void meiCopy_actionPerformed(ActionEvent e) {
        //明細コピーへ
        lineCopy(true);
    }

    void meiTrim_actionPerformed(ActionEvent e) {
        //明細切り取りへ
        lineCut(true);
    }

    void meiPaste_actionPerformed(ActionEvent e) {
        //明細貼り付けへ
        linePaste(true);
    }

    /**
     * 行挿入
     * @param e
     */
    void meiLineIns_actionPerformed(ActionEvent e) {
        // Menu insert and delete call the F2 and F3 handlers with a null event, so the base Shift
        // actions are bypassed.
        btnF2_actionPerformed(null);
    }

    void meiLineDel_actionPerformed(ActionEvent e) {
        btnF3_actionPerformed(null);
    }

    /**
     * 貸借反転
     * @param e
     */
    void meiGyakuShiwake_actionPerformed(ActionEvent e) {
        // Menu debit-credit swap takes the same path as F6.
        btnF6_actionPerformed(null);
    }

    /**
     * 取消
     * @param e
     */
    void meiTorikeshi_actionPerformed(ActionEvent e) {
        // Menu cancel takes the same path as F7, including its unsaved-change prompt.
        btnF7_actionPerformed(null);
    }

    /**
     * 見出しへ
     * @param e
     */
    void meiMidasi_actionPerformed(ActionEvent e) {
        // Menu jump toggles between header and body like F5.
        btnF5_actionPerformed(null);
    }

    /**
     * 前へ
     * @param e
     */
    void meiPrevious_actionPerformed(ActionEvent e) {
        // Menu previous and next reuse the button handlers, including the unsaved-change prompt.
        btnPrevious_actionPerformed(null);
    }

    /**
     * 次へ
     * @param e
     */
    void meiNext_actionPerformed(ActionEvent e) {
        btnNext_actionPerformed(null);
    }

    void meiHelp_actionPerformed(ActionEvent e) {
        // Help from the menu calls the F1 handler with a null event.
        btnF1_actionPerformed(null);
		
    }
	
	/**
	 * Debit and credit columns of the same kind get the same IME mode number from the common
	 * setting.
	 */
	public void setImeModeOfFields(CEntryCommonSetting setting)
	{
		setting.setImeMode(3, txtkarikamoku);
		setting.setImeMode(4, txtkarihkamoku);
		setting.setImeMode(5, txtkaribumon);
		setting.setImeMode(1, txtkaritekiyo);
		setting.setImeMode(2, txtkaritorihiki);
		setting.setImeMode(6, txtkarizeikbn);
		setting.setImeMode(3, txtkashikamoku);
		setting.setImeMode(4, txtkashihkamoku);
		setting.setImeMode(5, txtkashibumon);
		setting.setImeMode(1, txtkashitekiyo);
		setting.setImeMode(2, txtkashitorihiki);
		setting.setImeMode(6, txtkashizeikbn);
	}
}
