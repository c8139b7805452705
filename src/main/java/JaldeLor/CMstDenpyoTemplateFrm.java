/*
 * A Swing master-maintenance frame for template records: 24 screen rows show a CMstArray window,
 * filtered by a header category combo, a one-line-only checkbox and a header department, and each
 * row's name, keys, category and department can be edited. btnHyoji reads records and btnShinki
 * starts an empty set. Field-group callbacks (onConfirmShori, onChangedShori, onEnteredShori) copy
 * screen values into the record at TopIndex[Bodysu]+row, or sort the array. F8 validates every
 * non-blank row and then writes the array on a CAcWait worker. The header codes stored by
 * saveHdSumBumon are shared state: they filter which records MyArray keeps and supply default
 * departments for rows.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CDenpyoTemplateBRec;
import AcData.CInputRestrict;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.MstRec.CDenpyoTemplateMst;

import SyreLia.CSumBumonTreeDlg;

import PrineMex.CFrameLink;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CJalneNexRec;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.IThreadListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * 【マスタ保全】仕訳マスタ
 */
public class CMstDenpyoTemplateFrm extends CJaldeLorFrm {

    /**
     * Content pane of the frame. jbInit gives it a null layout, so every child is placed by its
     * absolute bounds.
     */
    JPanel contentPane;
    //働くコンポ（主に明細部）
    CFieldGroupEntry        pnlFG               = new CFieldGroupEntry();
    /**
     * Header strip at y=42. It holds the category combo, the department field, the checkbox and
     * the two header buttons.
     */
    CFieldGroupSub          pnlFGHdSub          = new CFieldGroupSub();                                     //見出しパネル
    CFieldGroupSub          pnlFGBdSub          = new CFieldGroupSub();                                     //明細パネル
    /**
     * pnlFGSub sits at y=90 and wraps pnlFGBdSub. This keeps the bordered body panel 5 pixels
     * inside it.
     */
    CFieldGroupSub          pnlFGSub            = new CFieldGroupSub();                                     //明細を含むパネル

    /**
     * Holds every loaded record plus the blank padding records that dispContents and
     * readMyArrayfromSvr append. Screen row i maps to array index TopIndex[Bodysu]+i. The
     * anonymous subclass built in the constructor filters records through isBelongtomyBumon.
     */
    private CMstArray       MyArray;                                                                        //仕訳配列
    /**
     * Number of visible grid rows. It also sizes the eight column arrays, the scroll bar extent
     * and block step, and the page count passed to MyArray.read.
     */
    private int             MaxMeisai           = 24;                                                       //最大明細数
    /**
     * Sort key currently applied, or -1 when none. sortDisp sets it and clearSort resets it.
     */
    private int             sortType            = -1;
    /**
     * Sort key whose header button last received a sort mark. setClearSortFlg compares it with
     * sortType to know which button mark to clear.
     */
    private int             svSortType          = -1;
    /**
     * Direction toggles, one per sortable column, flipped on each press of that column's button.
     * sortDisp forces all but the active one back to false, so returning to a column after sorting
     * another always starts again from true.
     */
    private boolean         sortSeimeisho       = false;
    private boolean         sortNumberKey       = false;
    private boolean         sortKanaKey         = false;
    private boolean         sortBunrui          = false;
    private boolean         sortSumBumon        = false;
    //見出し用コンポ
    CAcButton           btnBunruiMst        = new CAcButton();                                          //移動ボタン側　分類
    /**
     * Filter category. Index 0 holds the record from CDenpyoTemplateBRec.getSubete. makeJokenKey
     * appends the selected ID only when isSubete says it is not that entry.
     */
    CAcCombo                cmbHeaderBunrui     = new CAcCombo();                                           //条件　分類
    JLabel                  lblHeaderBumon      = new JLabel();                                             //条件　集計部門ラベル
    /**
     * Header department field. checktxtHeaderSumBumon reads its ref record on confirm, and F4
     * while it has focus opens showHdSumBumonTree.
     */
    CAcRefText          txtHeaderSumBumon   = new CAcRefText(true) ;                                     //条件　集計部門
    /**
     * Supplies the leading '1' or '0' of the read key built in makeJokenKey.
     */
    CAcCheckBox     chkSingleShiwake    = new CAcCheckBox();                                        //条件　一行仕訳のみ
    /**
     * Runs btnHyoji_entered to read matching records. It is disabled by setEnabledHeaderBtn while
     * rows are displayed.
     */
    CAcButton           btnHyoji            = new CAcButton();                                          //表示ボタン
    /**
     * Runs btnShinki_entered to open an empty grid in MODE_NEW. Its caption is 追加.
     */
    CAcButton           btnShinki           = new CAcButton();                                          //新規ボタン
    //明細用コンポ
    JLabel                  lblBiko             = new JLabel();                                             //明細　備考リテラル

    JLabel                  lblNo               = new JLabel();                                             //明細　NoＬable
    /**
     * The five column-header buttons double as sort toggles. onEnteredShori routes them to their
     * btn*_entered methods, and isCurrentSet returns false for them so they do not move the
     * current row.
     */
    CAcButton           btnMeisho       = new CAcButton();                                          //明細　名称ボタン
    CAcButton           btnNumberKey    = new CAcButton();                                          //明細　数字キーボタン
    CAcButton           btnKanaKey      = new CAcButton();                                          //明細　カナキーボタン
    CAcButton           btnBunrui      = new CAcButton();                                          //明細　分類ボタン
    CAcButton           btnSumBumon     = new CAcButton();                                          //明細　集計部門ボタン

    /**
     * Read-only row number. dispLine writes TopIndex[Bodysu]+i+1, so numbers follow the scroll
     * position rather than the screen row.
     */
    CAcText             txtNo           = new CAcText();                                            //明細　No

    /**
     * Name field, capped at 40 by setMaxKetasu. checkMeisho copies its right-trimmed text into
     * both HyojiMeisho and SeishikiMeisho.
     */
    CAcText             txtMeisho       = new CAcText(2);                                           //明細　名称
    /**
     * Numeric and kana search keys, each capped at 8. checkCodeky and checkKanaky store
     * whitespace-only input as an empty string, never null.
     */
    CAcFilteringText    txtNumberKey    = new CAcFilteringText(1);                                  //明細　数字キー
    CAcFilteringText    txtKanaKey      = new CAcFilteringText(5);                                  //明細　カナキー
    /**
     * Per-row category. dispLine and dispBlankLine rebuild its model from
     * CRefTables.getDenpyoTemplateBunrui each time. checkCmbBunrui parses the selected record's ID
     * into BunruiCd.
     */
    CAcCombo            cmbBunrui      = new CAcCombo();                                          //明細　分類
    /**
     * Shows the row department's display name or CInputRestrict.MUKO_LITERAL. It is written only
     * by code; the user never types into it.
     */
    CAcText             txtSumBumon     = new CAcText();                                            //明細　集計部門
    /**
     * Opens the restricted department tree for the current row via btnSettei_entered. dispLine and
     * dispBlankLine enable it only when IsBumonkanri is true.
     */
    CAcButton           btnSettei       = new CAcButton();                                          //明細　設定ボタン
    /**
     * Filled with rec.Meisai.size(), right-aligned. It is left empty on blank rows and when Meisai
     * is null.
     */
    CAcKingakuText      txtBiko         = new CAcKingakuText();                                     //明細　備考（値は仕訳数を表示する）

    /**
     * Its range is reset to MyArray.getMinIndex..getMaxIndex, with an extent of MaxMeisai, by
     * setbodyScrollBar and by both array listener callbacks.
     */
    JScrollBar              bodyScrollBar       = new JScrollBar();                                         //明細部用スクロールバー

    /**
     * Column arrays indexed by screen row 0..MaxMeisai-1. Event e.Index values are used directly
     * as indexes into them.
     */
    CAcText             txtno[]         = new CAcText[MaxMeisai];
    CAcText             txtmeisho[]     = new CAcText[MaxMeisai];
    CAcFilteringText    txtnumberkey[]  = new CAcFilteringText[MaxMeisai];
    CAcFilteringText    txtkanakey[]    = new CAcFilteringText[MaxMeisai];
    CAcCombo            cmbbunrui[]     = new CAcCombo[MaxMeisai];
    CAcText             txtsumbumon[]   = new CAcText[MaxMeisai];
    CAcButton           btnsettei[]     = new CAcButton[MaxMeisai];
    CAcKingakuText      txtbiko[]       = new CAcKingakuText[MaxMeisai];

    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenu menEdit = new JMenu();
    JMenu menIdo = new JMenu();
    JMenu menHelp = new JMenu();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiLineIns = new JMenuItem();
    JMenuItem meiLineDel = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiMidasi = new JMenuItem();
    JMenuItem meiDetail = new JMenuItem();
    JMenuItem meiBunrui = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();

    CRefArray KamokuArray = CRefTables.getKamoku();

    CPopupRefSortList KamokuPopupList;
    CPopupRefSortList HojoPopupList;

    // 集計部門利用可能かチェックするフラグ
    private boolean IsBumonkanri = CAppInfo.getAppInfo().isBumonKanri();
    // 見出しの集計部門IDCD情報
    private String CurrentHdPatternCD = null;
    /**
     * Header department code. The literal "muko" marks an unresolved department and blocks both
     * btnHyoji and btnShinki. It is null when IsBumonkanri is false, which makes lineIsErr skip
     * the department checks.
     */
    private String CurrentHdSumbumonCD = null;
    /**
     * Department codes allowed for the header selection. isBelongtomyBumon passes them to
     * canModifyBySumBumon, so they decide which records MyArray keeps.
     */
    private String[] HdSumBumonCDs;
    /**
     * Last accepted header department record. It restores the field when the user refuses to
     * discard unsaved rows.
     */
    private CBumonRec SvHdBumonRec = null;
    // 見出しの集計部門ポップアップ
    private CPopupRefSortList headerPopupListBumon;
    // 正常に選択された見出しの分類Index保持用
    private int svHBunruiIndex = -1;

    //詳細ボタン押下時の遷移先フレーム
    private CFrameLink DetailFrmLink;
    /**
     * Detail frame that receives MyArray itself, so its edits are seen through MyArray.isModified
     * in motoDenpyoClosed.
     */
    private CMstDenpyoTemplateDetailFrm DetailFrm;
    // 【分類登録】ボタン押下時の遷移先フレーム
    private CFrameLink BunruiFrmLink;
    /**
     * motoDenpyoClosed reads BunruiFrm.Refreshed to decide whether the category combos and records
     * need rebuilding.
     */
    private CMstDenpyoTemplateBunruiFrm BunruiFrm;
    JLabel lblBiko1 = new JLabel();

    //コンストラクタ
    public CMstDenpyoTemplateFrm() throws CAcInstanceException  {
        // MyArray is created, given its listener and initialised before jbInit builds the GUI. A
        // CAcException is rethrown as CAcInstanceException; any other exception is only printed,
        // and the constructor returns normally.
        try {
            //仕訳配列の初期化
            MyArray = new CMstArray() {
                // A record is kept only when isBelongtomyBumon accepts it. That check returns true
                // for every record when department management is off.
                protected boolean isValidMstRec(CJalneNexRec rec) {
                    CDenpyoTemplateMst m = (CDenpyoTemplateMst)rec;
                    if (isBelongtomyBumon(m)) {
                        return true;
                    }
                    return false;
                }
            };
            // The read-progress listener is attached before initialisation starts.
            myArrayListenerShori();
            // Window events are enabled so that processWindowEvent can intercept WINDOW_CLOSING.
            enableEvents(WindowEvent.WINDOW_EVENT_MASK);                                            //Windowイベントを受け取るため
            MyArray.initializeMst();                                                                //スレッド初期化
            // Initialised with a fixed number and this frame's program ID from COperationInfo.
            MyArray.init(66611, COperationInfo.getPgID(this));                                                                       //スレッド初期化
            //フレーム初期化
            jbInit();
            // Field group setup runs after jbInit, once all components and column arrays have been
            // added.
            pnlFG.setup();                                                                          //フィールドグループ初期化
        } catch (CAcException ex) {
            throw new CAcInstanceException(ex);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    //GUI部品追加など
    public void jbInit()  throws Exception {
        // Lays out the header and body with absolute bounds and assigns the row-0 components to
        // the column arrays. It also builds the menus, registers listeners, and ends in
        // non-display mode with no sort mark.
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        // The frame is fixed at 1024x742 and cannot be resized. pnlFG is placed at x=-4 and is
        // 1029 wide.
        this.setSize(new Dimension(1024, 742));
        this.setResizable(false);
        this.setTitle("仕訳マスタ登録");

        pnlFG.setBodyInterval(20);
        pnlFG.setBounds(new Rectangle(-4, 0, 1029, 748));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setOpaque(true);

        pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGHdSub.setBounds(new Rectangle(10 , 42 , 1010, 44));
        pnlFGHdSub.setLayout(null);
        pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGHdSub.setOpaque(true);

        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setBounds(new Rectangle(0, 90, 1024, 532));
        pnlFGSub.setLayout(null);
        pnlFGBdSub.setBounds(new Rectangle(10, 5,1010, 519));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

        btnBunruiMst.setText("分類");
        btnBunruiMst.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnBunruiMst.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnBunruiMst.setBounds(new Rectangle(55, 13, 70, 21));
        btnBunruiMst.setMargin(new Insets(2,0,2,0));
        btnBunruiMst.setOpaque(true);
        btnBunruiMst.setFont(CAcConstant.FONT_CHAR);

        cmbHeaderBunrui.setBounds(new Rectangle(125, 13, 189, 21));

        lblHeaderBumon.setText("集計部門");
        lblHeaderBumon.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHeaderBumon.setBounds(new Rectangle(349, 14, 51, 18));
        lblHeaderBumon.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        txtHeaderSumBumon.setBounds(new Rectangle(406, 13, 124, 20));
        txtHeaderSumBumon.setHorizontalAlignment(2);
        txtHeaderSumBumon.setFont(CAcConstant.FONT_CHAR);
        txtHeaderSumBumon.setMargin(CAcConstant.MARGIN_CHAR);

        chkSingleShiwake.setText("一行仕訳のみ");
        chkSingleShiwake.setOpaque(false);
        chkSingleShiwake.setBounds(new Rectangle(578, 13, 110, 20));

        btnHyoji.setFont(CAcConstant.FONT_CHAR);
        btnHyoji.setOpaque(true);
        btnHyoji.setMargin(new Insets(2,0,2,0));
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(765, 16, 80, 21));
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        btnShinki.setText("追加");
        btnShinki.setMargin(new Insets(2,0,2,0));
        btnShinki.setOpaque(true);
        btnShinki.setFont(CAcConstant.FONT_CHAR);
        btnShinki.setBounds(new Rectangle(847, 16, 80, 21));
        btnShinki.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnShinki.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        lblNo.setText("№");
        lblNo.setOpaque(true);
        lblNo.setBorder(BorderFactory.createLineBorder(Color.black));
        lblNo.setForeground(Color.white);
        lblNo.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblNo.setHorizontalAlignment(SwingConstants.CENTER);
        lblNo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblNo.setBounds(new Rectangle(52, 5, 32, 21));

        txtNo.setBounds(new Rectangle(52, 27, 32, 20));
        txtNo.setMargin(CAcConstant.MARGIN_CHAR);
        txtNo.setFont(CAcConstant.FONT_CHAR);
        txtNo.setHorizontalAlignment(0);
        txtNo.setForeground(CAcConstant.COLOR_RMODECHAR);

        btnMeisho.setText("名称");
        btnMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        btnMeisho.setHorizontalAlignment(SwingConstants.CENTER);
        btnMeisho.setBounds(new Rectangle(85, 5, 296, 21));
        btnMeisho.setOpaque(true);
        btnMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnMeisho.setForeground(Color.white);

        txtMeisho.setBounds(new Rectangle(85, 27, 296, 20));
        txtMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtMeisho.setFont(CAcConstant.FONT_CHAR);
        txtMeisho.setHorizontalAlignment(2);

        btnNumberKey.setText("検索ｺｰﾄﾞ");
        btnNumberKey.setBounds(new Rectangle(382, 5, 74, 21));
        btnNumberKey.setFont(CAcConstant.FONT_BODYLITERAL);
        btnNumberKey.setHorizontalAlignment(SwingConstants.CENTER);
        btnNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
        btnNumberKey.setOpaque(true);
        btnNumberKey.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnNumberKey.setForeground(Color.white);

        txtNumberKey.setBounds(new Rectangle(382, 27, 74, 20));
        txtNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
        txtNumberKey.setHorizontalAlignment(2);
        txtNumberKey.setFont(CAcConstant.FONT_CHAR);

        btnKanaKey.setText("カナ検索");
        btnKanaKey.setBounds(new Rectangle(457, 5, 74, 21));
        btnKanaKey.setFont(CAcConstant.FONT_BODYLITERAL);
        btnKanaKey.setHorizontalAlignment(SwingConstants.CENTER);
        btnKanaKey.setOpaque(true);
        btnKanaKey.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnKanaKey.setForeground(Color.white);
        btnKanaKey.setMargin(CAcConstant.MARGIN_CHAR);

        txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
        txtKanaKey.setHorizontalAlignment(2);
        txtKanaKey.setFont(CAcConstant.FONT_CHAR);
        txtKanaKey.setBounds(new Rectangle(457, 27, 74, 20));

        btnBunrui.setBounds(new Rectangle(532, 5, 158, 21));
        btnBunrui.setText("分類");
        btnBunrui.setFont(CAcConstant.FONT_BODYLITERAL);
        btnBunrui.setHorizontalAlignment(SwingConstants.CENTER);
        btnBunrui.setOpaque(true);
        btnBunrui.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnBunrui.setForeground(Color.white);
        btnBunrui.setMargin(CAcConstant.MARGIN_CHAR);

        cmbBunrui.setBounds(new Rectangle(532, 27, 158, 20));

        btnSumBumon.setText("集計部門");
        btnSumBumon.setBounds(new Rectangle(692, 5, 155, 21));
        btnSumBumon.setFont(CAcConstant.FONT_BODYLITERAL);
        btnSumBumon.setHorizontalAlignment(SwingConstants.CENTER);
        btnSumBumon.setOpaque(true);
        btnSumBumon.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnSumBumon.setForeground(Color.white);

        txtSumBumon.setBounds(new Rectangle(692, 27, 115, 20));
        txtSumBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtSumBumon.setHorizontalAlignment(2);
        txtSumBumon.setFont(CAcConstant.FONT_CHAR);

        btnSettei.setText("設定");
        // The 設定 button sits at the right end of the department column. The column heading is 155
        // wide and the text field takes 115 of it.
        btnSettei.setBounds(new Rectangle(806, 27, 41, 20));
        btnSettei.setBackground(Color.white);
        btnSettei.setMargin(CAcConstant.MARGIN_CHAR);

        lblBiko.setText("行数");
        lblBiko.setBounds(new Rectangle(847, 5, 80, 21));
        lblBiko.setFont(CAcConstant.FONT_BODYLITERAL);
        lblBiko.setHorizontalAlignment(SwingConstants.CENTER);
        lblBiko.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblBiko.setForeground(Color.white);
        lblBiko.setBorder(BorderFactory.createLineBorder(Color.black));
        lblBiko.setOpaque(true);

        txtBiko.setAcEditable(false);
        txtBiko.setFont(CAcConstant.FONT_NUM);

        // マスタ登録の場合は備考部分に仕訳件数を入れる。よって右詰めとする。
        txtBiko.setHorizontalAlignment(4);
        txtBiko.setMargin(new Insets(0, 0, 0, 4));

        txtBiko.setBounds(new Rectangle(847, 27, 80, 20));
        txtBiko.setForeground(CAcConstant.COLOR_RMODECHAR);

        // These starting values are replaced by setbodyScrollBar once rows are shown.
        bodyScrollBar.setVisibleAmount(5);                  //スクロールバーのつまみ部分の大きさ
        bodyScrollBar.setMaximum(MaxMeisai - 1);            //スクロールバーの最大値
        bodyScrollBar.setMinimum(1);                        //スクロールバーの最小値
        bodyScrollBar.setBlockIncrement(MaxMeisai);         //ブロックスクロール時の移動量
        bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
        bodyScrollBar.setBounds(new Rectangle(928, 27, 21, 483));
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setText("終了（X）");
        meiClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        meiToroku.setMnemonic('S');
        meiToroku.setText("登録（S）");
        meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
        // Ctrl+S, Ctrl+C, Ctrl+X and Ctrl+V are bound to the menu items. Each item forwards to a
        // function-key handler or a parent line tool.
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
        meiToroku.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setMnemonic('C');
        meiCopy.setText("コピー（C）");
        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setMnemonic('T');
        meiTrim.setText("切り取り（T）");
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.setText("貼り付け（P）");
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
        meiPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        meiLineIns.setMnemonic('I');
        meiLineIns.setText("行挿入（I）");
        meiLineIns.setBackground(CAcConstantMst.COLOR_PNL1);
        meiLineIns.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiLineIns_actionPerformed(e);
            }
        });
        meiLineDel.setMnemonic('D');
        meiLineDel.setText("行削除（D）");
        meiLineDel.setBackground(CAcConstantMst.COLOR_PNL1);
        meiLineDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiLineDel_actionPerformed(e);
            }
        });
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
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
        meiDetail.setMnemonic('M');
        meiDetail.setText("詳細へ（M）");
        meiDetail.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiDetail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiDetail_actionPerformed(e);
            }
        });
        meiBunrui.setMnemonic('B');
        meiBunrui.setText("分類登録へ（B）");
        meiBunrui.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiBunrui.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiBunrui_actionPerformed(e);
            }
        });
        meiVersion.setText("バージョン情報");
        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        //アクセサリーのセット
        txtSumBumon.setAcEditable(false);
        txtNo.setAcEditable(false);
        txtBiko.setAcEditable(false);
        //必要な配列類を設定
        setMaxKetasu();                     //桁数設定
        // Only element 0 of each column array is assigned here, from the components laid out
        // above.
        txtno[0] = txtNo;
        txtmeisho[0] = txtMeisho;
        txtnumberkey[0] = txtNumberKey;
        txtkanakey[0] = txtKanaKey;
        cmbbunrui[0] = cmbBunrui;
        txtsumbumon[0] = txtSumBumon;
        btnsettei[0] = btnSettei;
        txtbiko[0] = txtBiko;

        //フレームコントロールに追加
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGHdSub, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);
        // 見出し
        pnlFGHdSub.add(btnBunruiMst, null);
        pnlFGHdSub.add(cmbHeaderBunrui, null);
        pnlFGHdSub.add(txtHeaderSumBumon, null);
        pnlFGHdSub.add(lblHeaderBumon, null);
        pnlFGHdSub.add(chkSingleShiwake, null);
        pnlFGHdSub.add(btnHyoji, null);
        pnlFGHdSub.add(btnShinki, null);
        // 明細
        pnlFGBdSub.add(lblNo, null);
        pnlFGBdSub.add(btnMeisho, null);
        pnlFGBdSub.add(btnNumberKey, null);
        pnlFGBdSub.add(btnKanaKey, null);
        pnlFGBdSub.add(btnBunrui, null);
        pnlFGBdSub.add(btnSumBumon, null);
        pnlFGBdSub.add(lblBiko, null);
        pnlFGBdSub.add(txtno, null);
        pnlFGBdSub.add(txtmeisho, null);
        pnlFGBdSub.add(txtnumberkey, null);
        pnlFGBdSub.add(txtkanakey, null);
        pnlFGBdSub.add(cmbbunrui, null);
        pnlFGBdSub.add(txtsumbumon, null);
        pnlFGBdSub.add(btnsettei, null);
        pnlFGBdSub.add(txtbiko, null);
        pnlFGBdSub.add(bodyScrollBar, null);

        //メニュー
        this.setJMenuBar(jMenuBar1);
        menFile.add(meiToroku);
        menFile.add(meiClose);
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menIdo);
        jMenuBar1.add(menHelp);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiLineIns);
        menEdit.add(meiLineDel);
        menEdit.add(meiTorikeshi);
        menIdo.add(meiMidasi);
        menIdo.add(meiDetail);
        menIdo.add(meiBunrui);
        menHelp.add(meiHelp);

        // Gives every row of the number and count columns the same read-only text colour as row 0.
        for (int i = 0; i < MaxMeisai; i++)
        {
            txtno[i].setForeground(txtNo.getForeground());
            txtbiko[i].setForeground(txtBiko.getForeground());
        }
        // 各フィールドを利用可能にする
        setEntryFrmItems(pnlFG, MaxMeisai, 1, cmbHeaderBunrui, txtmeisho);

        addListeners();             //リスナー設定

        // フォーカス制御
        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(txtsumbumon, false);       // 集計部門コードのみ表示系フィールドなので（空状態では）
        pnlFG.setModeSensitive(txtno, false);       // No.のみ表示系フィールドなので（空状態では）
        pnlFG.setModeSensitive(txtbiko, false);     // 備考のみ表示系フィールドなので（空状態では）
        // Starts in the same non-display mode that clearScreen returns to. btnHyoji and btnShinki
        // switch it to true.
        pnlFG.changeMode(false, null);

        this.setModified(false);                    //修正フラグOFF
        this.setSortButton();               //ソートセット
    }

    /**
     * マスタ編集部分の画面名などの設定
     */
    protected void setTitleLabels() {
        // lblTitle is set from the window title before the parent's title setup runs. setMstFrame
        // is applied afterwards.
        lblTitle.setText(getTitle());
        super.setTitleLabels();
        setMstFrame();  //マスタ保全画面用フレーム初期設定
    }

    /**
     * F10, F6 and F11 are passed to setEnabledFunctionButton, and F9 gets the IMAGE_UPD_DENTMP
     * icon, before the parent sets up the function keys.
     */
    protected void setFunctionButton() {
        this.setEnabledFunctionButton(btnF10);
        this.setEnabledFunctionButton(btnF6);
        this.setEnabledFunctionButton(btnF11);
        btnF9.setIcon(CAcConstant.IMAGE_UPD_DENTMP);
        super.setFunctionButton();
    }

    /**
     * 閉じるボタンの制御
     */
    protected void processWindowEvent(WindowEvent e) {
        // Closing the window takes the same confirm path as F12. If assureModify refuses, the
        // event is consumed and the frame stays open. Any other window event goes to the parent.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            clearSelectedLine();
            if (this.assureModify()) {
                this.dispose();
            }
        } else {
            super.processWindowEvent(e);
        }
    }

    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
    }

    /**
     * 処理     ：メニュー・登録（S）を選択
     * 引数　   ：e (ActionEvent) - イベントオブジェクト
     * 戻り値　 ：なし
     */
    void meiToroku_actionPerformed(ActionEvent e) {
        // Menu items call the function-key handlers with a null event. The F2, F3 and F4 overrides
        // treat null as a plain press, so the menu never reaches their Shift branch.
        btnF8_actionPerformed(null);
    }

    /**
     * 処理     ：メニュー・終了（X）を選択
     * 引数　   ：e (ActionEvent) - イベントオブジェクト
     * 戻り値　 ：なし
     */
    void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }

    /**
     * 処理     ：メニュー・コピー（C）を選択
     * 引数　   ：e (ActionEvent) - イベントオブジェクト
     * 戻り値　 ：なし
     */
    void meiCopy_actionPerformed(ActionEvent e) {
        lineCopy(true);
    }

    /**
     * 処理     ：メニュー・切り取り（T）を選択
     * 引数　   ：e (ActionEvent) - イベントオブジェクト
     * 戻り値　 ：なし
     */
    void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }

    /**
     * 処理     ：メニュー・貼り付け（P）を選択
     * 引数　   ：e (ActionEvent) - イベントオブジェクト
     * 戻り値　 ：なし
     */
    void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }

    /**
     * 処理     ：メニュー・行挿入（I）を選択
     * 引数　   ：e (ActionEvent) - イベントオブジェクト
     * 戻り値　 ：なし
     */
    void meiLineIns_actionPerformed(ActionEvent e) {
        btnF2_actionPerformed(null);
    }

    /**
     * 処理     ：メニュー・行削除（D）を選択
     * 引数　   ：e (ActionEvent) - イベントオブジェクト
     * 戻り値　 ：なし
     */
    void meiLineDel_actionPerformed(ActionEvent e) {
        btnF3_actionPerformed(null);
    }

    /**
     * 処理     ：メニュー・見出しへ（M）を選択（移動）
     * 引数　   ：e (ActionEvent) - イベントオブジェクト
     * 戻り値　 ：なし
     */
    private void meiMidasi_actionPerformed(ActionEvent e) {
        btnF5_actionPerformed(null);
    }

    /**
     * 処理     ：メニュー・取消（K）を選択
     * 引数　   ：e (ActionEvent) - イベントオブジェクト
     * 戻り値　 ：なし
     */
    void meiTorikeshi_actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(null);
    }

    /**
     * 処理     ：メニュー・詳細へ（M）を選択（移動）
     * 引数　   ：e (ActionEvent) - イベントオブジェクト
     * 戻り値　 ：なし
     */
    void meiDetail_actionPerformed(ActionEvent e) {
        btnF9_actionPerformed(null);
    }

    /**
     * 処理     ：メニュー・分類登録へ（B）を選択（移動）
     * 引数　   ：e (ActionEvent) - イベントオブジェクト
     * 戻り値　 ：なし
     */
    void meiBunrui_actionPerformed(ActionEvent e) {
        // Passes a null event; btnBunruiMst_entered does not read its argument.
        btnBunruiMst_entered(null);
    }

    /**
     * 処理     ：メニュー・ヘルプ（H）を選択
     * 引数　   ：e (ActionEvent) - イベントオブジェクト
     * 戻り値　 ：なし
     */
    void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    /**
     * 処理     ：メニュー・バージョン情報を選択
     * 引数　   ：e (ActionEvent) - イベントオブジェクト
     * 戻り値　 ：なし
     */
    void meiVersion_actionPerformed(ActionEvent e) {

    }

    /**
     * 画面表示処理。
     */
    public void show() {
        //見出し部メンバーに値をセット
        setHeaderDenpyoTemplateBunrui();    // 初期化
        // 集計部門の初期表示を行う
        dispHeaderBumon();

        // The header category combo and the header department state are prepared first, then the
        // grid is drawn from index 0 before the frame becomes visible.
        dispContents(0);                    // 画面更新
        super.show();
    }

    /**
     * 明細部の最大桁数設定
     */
    protected void setMaxKetasu() {
        txtMeisho.setMaxLen(40);
        txtNumberKey.setMaxLen(8);            //数字キー最大長 = 8
        txtKanaKey.setMaxLen(8);              //カナキー最大長 = 8
    }

    /**
     * 処理     ：明細部のＢＧ（Labeljf）と入力部（Textjf）に値をセットする。
     * @param topIndex 明細部先頭に表示する仕訳の番号。
     */
    protected void dispContents(int topIndex) {
        // The focused component saved by fakeFocusLost is handed back to fakeFocusGain after all
        // rows have been rewritten.
        JComponent focCompo = pnlFG.fakeFocusLost();
        int i=0;
        // Storing topIndex here is what scrolls the grid. Every row lookup elsewhere adds
        // TopIndex[Bodysu] to the screen row.
        TopIndex[Bodysu] = topIndex;
        int maxIndex = MyArray.getMaxIndex();
        for (i=0; i<MaxMeisai; i++) {
            //明細部に入りきれる以外のデータセット（表示はしない）のときは空レコード
            int index = i+TopIndex[Bodysu];
            // maxIndex is read once before the loop, and each screen row past it appends a new
            // blank record. Example: with 10 records and topIndex 0, rows 0..9 come from the array
            // and rows 10..23 each append one blank, 14 in all.
            if (index < maxIndex) {
                CDenpyoTemplateMst rec = (CDenpyoTemplateMst)MyArray.get(index);
                // A blank record already in the array still gets a row number in view mode,
                // through dispBlankLine.
                if (!rec.isBlank()){
                    dispLine(i, rec);
                } else {
                    dispBlankLine(i);
                }
            } else {
                CDenpyoTemplateMst rec = createNewMst();
                MyArray.add(rec);
                dispBlankLine(i);
            }
        }
        //スクロールバーセット
        setbodyScrollBar();
        pnlFG.fakeFocusGain(focCompo);
    }

    /**
     * Passes the array's index range to the parent's end-of-body handling.
     */
    protected boolean onBodyEndShori(int direction, int modify) {
        return super.onBodyEndShori(direction, modify, MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

    /**
     * 処理     ：Enterが押された時の処理
     * 引数　   ：e (SyreLiaEvent) - イベントオブジェクト
     * 戻り値　 ：次のコンポーネント
     */
    protected JComponent onEnteredShori(SyreLiaEvent e) {
        boolean isCurrentSet = false;
        CDenpyoTemplateMst rec = null;
        // index is the array position of the focused row, or TopIndex alone when focus is in the
        // header (CurrentIndex < 0). The sort branch stores it as MyArray's current index so the
        // record can be found again after reordering.
        int index = (CurrentIndex<0 ? TopIndex[Bodysu] : TopIndex[Bodysu] + CurrentIndex);
        if(CurrentIndex>=0){
            if (IsHyoji) {//表示モードのみ
                // rec is fetched only in view mode and only for a body row. Below, it decides
                // whether focus follows the record after a sort.
                rec = (CDenpyoTemplateMst)MyArray.get(CurrentIndex + TopIndex[Bodysu]);
            }
        }
        // e.Source is compared with the btnsettei column array itself, so btnSettei_entered takes
        // the row from CurrentIndex, not from the source.
        if (e.Source == btnShinki) {
            btnShinki_entered(e);
        } else if (e.Source == btnHyoji) {
            btnHyoji_entered(e);
        } else if (e.Source == btnBunruiMst) {
            btnBunruiMst_entered(e);
        } else if (e.Source == btnsettei) {
            btnSettei_entered(e);
        } else {
            // Sort buttons act only in view mode. Otherwise the event falls through to the parent
            // unchanged.
            if(IsHyoji) {
                boolean isLocal = false;
                isLocal |= (e.Source == btnMeisho);
                isLocal |= (e.Source == btnNumberKey);
                isLocal |= (e.Source == btnKanaKey);
                isLocal |= (e.Source == btnBunrui);
                isLocal |= (e.Source == btnSumBumon);

                if (isLocal) {      //ソートのみの操作かチェック
                    // Each sort handler flips its column's direction, sorts MyArray and redraws.
                    // On CAcException the message is shown, no sort mark is set, and NextCompo
                    // stays on the current component.
                    isException = false;
                    //ソート処理
                    try {
                        MyArray.setCurrentIndex(index);
                        if (e.Source == btnMeisho) {
                            btnSeimeisho_entered();
                        } else if (e.Source == btnNumberKey) {
                            btnNumberKey_entered();
                        } else if (e.Source == btnKanaKey) {
                            btnKanaKey_entered();
                        } else if (e.Source == btnBunrui) {
                            btnBunrui_entered();
                        } else if (e.Source == btnSumBumon) {
                            btnSumBumon_entered();
                        }
                    } catch (CAcException ex) {
                        CMsgBox.show(this, ex);
                        isCurrentSet = false;
                        isException = true;
                        NextCompo = this.getCurrentCompo();
                    }
                    // setSortFlg gets 1 when the column's toggle is now true and 2 when it is
                    // false, so the mark matches the direction just applied.
                    if (!isException) {
                        if (e.Source == btnMeisho) {
                            btnMeisho.setSortFlg(sortSeimeisho ? 1 : 2);
                        } else if (e.Source == btnNumberKey) {
                            btnNumberKey.setSortFlg(sortNumberKey ? 1 : 2);
                        } else if (e.Source == btnKanaKey) {
                            btnKanaKey.setSortFlg(sortKanaKey ? 1 : 2);
                        } else if (e.Source == btnBunrui) {
                            btnBunrui.setSortFlg(sortBunrui ? 1 : 2);
                        } else if (e.Source == btnSumBumon) {
                            btnSumBumon.setSortFlg(sortSumBumon ? 1 : 2);
                        }
                        isCurrentSet = true;
                    }
                }
            }
        }
        // After a successful sort, setClearSortFlg clears the previous column's mark. If the
        // focused row held data, getScrIndexReDisp turns MyArray's current index into the screen
        // row where that record now sits, and focus goes there. Otherwise it stays on the current
        // component.
        if (isCurrentSet) {
            this.setClearSortFlg();
            if (rec!=null && !rec.isBlank()) {
                NextCompo = getCurrentCompo(getScrIndexReDisp(MyArray.getCurrentIndex()));
            } else {
                NextCompo = getCurrentCompo();
            }
        }
        // The parent handler runs for every source, including the ones handled above.
        return super.onEnteredShori(e);
    }

    /**
     * フォーカス取得時の処理。<br>
     * @param e SyreLiaEventオブジェクト
     */
    protected void onFocusGetShori(SyreLiaEvent e) {
        // Parent focus handling runs first. Each time the header department gains focus it gets a
        // fresh popup, and the buttons are recomputed on every focus change.
        super.onFocusGetShori(e);
        CDenpyoTemplateMst rec = null;
        if (IsHyoji && e.Index>=0) {
            rec = (CDenpyoTemplateMst)MyArray.get(e.Index + TopIndex[Bodysu]);
        }

        if (e.Source == txtHeaderSumBumon) {
            setHeaderBumonPopup();
        }
        btnControl();
    }

    /**
     * 処理     ：Enterが押され、イベントが発行された時に動作。
     * 引数　   ：e (SyreLiaEvent) - イベントオブジェクト
     * 戻り値　 ：なし
     */
    protected void onConfirmShori(SyreLiaEvent e) {
        super.onConfirmShori(e);
        MyArray.hello();    //受信チェック(Ｒｅａｄｏｎｌｙ)
        // e.Index is the screen row and is negative for header fields, so index is a valid array
        // position only for body events.
        int index = e.Index + TopIndex[Bodysu];

        // & evaluates both sides. For a changed body field, MyArray.update(index) is called before
        // the check* methods below copy the new text into the same record.
        if(e.ChangeFlg & CurrentIndex >=0 ){
            MyArray.update(index);
        }
        CDenpyoTemplateMst rec = null;
        // rec stays null for header events and for indexes outside the array's range.
        if(MyArray.getMinIndex() <= index & index < MyArray.getMaxIndex()) {
            rec = (CDenpyoTemplateMst)MyArray.get(index);
        }
        // コールされる前の状態に対して、[集計部門]の変更有無をチェックする
        if (e.ChangeFlg && (e.Source == txtHeaderSumBumon)) {
            // A changed header department asks assureModify. On acceptance, checktxtHeaderSumBumon
            // stores the new pattern and department and, in view mode, the lock is released and
            // the grid cleared. On refusal, SvHdBumonRec and its display name are put back.
            if (this.assureModify()) {
                // [集計部門]の主キーとなっているパターンIDと集計部門IDを保存する
                checktxtHeaderSumBumon();
                if (IsHyoji) {
                    releaseLock();
                    clearScreen();
                }
            } else {
                txtHeaderSumBumon.setRefRec(SvHdBumonRec);
                if (SvHdBumonRec == null) {
                    txtHeaderSumBumon.setText("");
                } else {
                    txtHeaderSumBumon.setText(SvHdBumonRec.HyojiMeisho);
                }
            }
        }

        if (e.Source == txtmeisho) {
            checkMeisho(e, rec);
        } else if (e.Source == txtnumberkey) {
            checkCodeky(e, rec);
        } else if (e.Source == txtkanakey) {
            checkKanaky(e, rec);
        } else if (e.Source == cmbbunrui) {
            // Enter on the category of the last screen row scrolls the grid down by one and
            // focuses that row's name field, so entry can continue past the bottom. Example: with
            // TopIndex 0, Enter on row 23 calls dispContents(1), and the screen then shows array
            // rows 1..24.
            if (e.Command.equals("ENTER") & e.Source == cmbbunrui) {
                // 最終行の分類で確定した場合は一行スクロールする
                if (e.Index==MaxMeisai-1) {
                    dispContents(TopIndex[Bodysu]+1);
                    NextCompo = txtmeisho[MaxMeisai-1];
                }
            }
        }


        //集計部門の表示を行う
        if ((rec!=null) &&  (!rec.isBlank())) {
            // A changed row with no department inherits the header's department. Its name is
            // written only when setDefSumBumon reports that the pattern's department table was
            // found and the department record was resolved.
            if (setDefSumBumon(e.Index, e.ChangeFlg, rec) && rec.SumBumon != null) {
                txtsumbumon[e.Index].setText(rec.SumBumon.HyojiMeisho);
            }
        }
    }

    /**
     * Gives a changed row with no department the header's codes. It returns false unless
     * department management is on, the index is non-negative, the grid is in view mode, the field
     * changed and the record had no SumBumon. When the header pattern has no department table, the
     * codes are still copied but false is returned. The lookup by code may also leave SumBumon
     * null.
     */
    private boolean setDefSumBumon(int index, boolean isChanged, CDenpyoTemplateMst rec) {
        if (!IsBumonkanri)
            return false;
        if (index >= 0) {
            if ((rec != null) && (IsHyoji) && isChanged) {
                // 集計部門に設定されている値をマスタレコードに保存する
                if (rec.SumBumon == null){
                    rec.PatternCD = CurrentHdPatternCD;
                    rec.SumBumonCD = CurrentHdSumbumonCD;
                    rec.SumBumon = null;
                    CRefArray bumon = CRefTables.getBumon(rec.PatternCD);
                    if (bumon != null) {
                        rec.SumBumon = (CBumonRec)bumon.get(rec.SumBumonCD);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 処理     ：コンポーネントの値が変化した時に行う処理。
     * @param e  非アクティブになった SyreLiaEvent のインスタンス
     */
    protected void onChangedShori(SyreLiaEvent e) {
        // A change to the header category combo or checkbox goes through assureModify. Acceptance
        // unlocks and clears a displayed grid. Refusal restores the combo from svHBunruiIndex or
        // flips the checkbox back.
        if(e.Index < 0) {               //ヘッダ処理
            if (e.Source == cmbHeaderBunrui || e.Source == chkSingleShiwake) {
                // 変更をチェックして、OKの時のみ画面をクリアする
                if (this.assureModify()) {
                    if (IsHyoji) {
                        releaseLock();          //ロック解除
                        clearScreen();          //画面クリア
                    }
                } else {
                    if (e.Source == cmbHeaderBunrui) {
                        cmbHeaderBunrui.acSetSelectedIndex(svHBunruiIndex);
                    } else {
                        boolean checkStatus = chkSingleShiwake.isSelected();
                        // The click has already changed the checkbox, so inverting it restores the
                        // earlier state.
                        chkSingleShiwake.setSelected(checkStatus ? false : true);
                    }
                }
                // 選択もとに戻った場合の為に以下は移動する
                if (e.Source == cmbHeaderBunrui) {
                    // Runs after either branch, so after a refusal it records the index just
                    // restored.
                    svHBunruiIndex = cmbHeaderBunrui.getSelectedIndex();
                }
            }
        } else {            //ボディ処理
            // The first body change sets the modified flag and refreshes the buttons; later
            // changes skip this.
            if(!this.isModified()){
                setModified(true);
                btnControl();
            }
            int index = e.Index + TopIndex[Bodysu];

            // Only the category combo is stored on change. Text columns are stored on confirm, in
            // onConfirmShori.
            if(! (e.Source==cmbbunrui)) {
                return;
            }
            if(CurrentIndex >= 0) {
                MyArray.update(index);
                CDenpyoTemplateMst rec = (CDenpyoTemplateMst)MyArray.get(index);
                checkCmbBunrui(e, rec);
            }
        }
    }

    /**
     * 明細部分の制御フィールドの設定 (明細部の第一フィールド／最終フィールドなど）
     */
    protected void setFieldToPaint() {
        super.setFieldToPaint();
        // Tells the field group that a row runs from the name column to the count column, and
        // gives it the array's lowest index.
        pnlFG.SttCompo = txtmeisho; //仕訳グループコンポーネントの整理（描画用）
        pnlFG.EndCompo = txtbiko;
        pnlFG.MinIndex = MyArray.getMinIndex();
    }

    /**
     * （親クラス共通処理用メソッド）<br>
     * 指定されたマスタ配列の行が空行かを判断する。
     * @param index マスタ配列のindex
     * @return 空行の場合 true、そうでない場合 false
     */
    protected boolean lineIsBlank(int index) {
        // Used by finalCheck, which skips blank rows, and by the parent's line tools.
        CDenpyoTemplateMst rec = (CDenpyoTemplateMst)MyArray.get(index);
        return rec.isBlank();
    }

    /**
     * （親クラス共通処理用メソッド）<br>
     * マスタ固有のクラスオブジェクトをObjectクラスとして戻す。<br>
     * 行のツール（コピーや繰り返し入力など）で利用。
     * @return CXmlMstオブジェクトをObjectクラスとして戻す
     */
    protected Object getLineObject(int index) {
        // Hands the record at an array index to the parent's copy and repeat tools.
        return MyArray.get(index);
    }

    /**
     * Inserts one pasted record before the current row, at an offset equal to its position in
     * xmls; other element types are ignored. Example: TopIndex 10, CurrentIndex 2 and index 1 give
     * array position 13. The copy gets an empty ID and setUsedAllFlg(false). A department outside
     * the user's modify rights is replaced by the header department, and an unresolved one leaves
     * both codes null.
     */
    protected void insertLine(int index, CXmlIO[] xmls) {
        if (!(xmls[index] instanceof CDenpyoTemplateMst)) {
            return;
        }
        CDenpyoTemplateMst x = (CDenpyoTemplateMst)xmls[index];
        x.setup(null);
        //指定位置の前に挿入を行う
        MyArray.add(TopIndex[Bodysu]+CurrentIndex+index, x);
        //自部門データでない場合は、見出しの集計部門データに置換
        x.getYukokikanCM();
        x.ID="";
        x.setUsedAllFlg(false);
        if( (x.SumBumon != null) )
        {
            // 権限チェック
            if ( ! CRefRec.canAccessBySumBumon( x.SumBumon.SumBumonCds, InputRestrict.getSumBumonCDs(), CRefRec.ACCESS_MOD ))
            {
                x.PatternCD = CurrentHdPatternCD;
                x.SumBumonCD = CurrentHdSumbumonCD;
                x.SumBumon = null;
                CRefArray bumon = CRefTables.getBumon(x.PatternCD);
                if (bumon != null)
                {
                    x.SumBumon = (CBumonRec)bumon.get(x.SumBumonCD);
                }
            }
        }
        if( x.SumBumon == null)
        {
            x.SumBumonCD = null;
            x.PatternCD = null;
        }
    }

    /**
     * Removes the record at index minus marked. When several rows are removed in order and marked
     * is the count already removed, each call still hits its intended record; for example, rows 5
     * and 6 become remove(5) twice.
     */
    protected void deleteLine(int marked, int index) {
        MyArray.remove(index-marked);
    }


    /**
     * キーが押された時の処理。
     * @param e KeyEventオブジェクト
     */
    protected void this_keyPressed(KeyEvent e) {
        // Passes the array range to the parent's key handling, then refreshes the buttons so F2-F4
        // follow the Shift state after each key.
        super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
        btnControl();                                   //ボタン制御
    }


    /**
     * （親クラス共通処理用メソッド）<br>
     * [現在行処理]をセットするかを判断する
     * SyreLiaEventを基に行う
     * @param e SyreLiaEventオブジェクト
     * @return [現在行処理]をセットする場合はtrue、しない場合はfalse
     */
    protected boolean isCurrentSet(SyreLiaEvent e) {
        // The sort buttons leave the current row unchanged; every other source sets it.
        if (e.Source == btnMeisho ||
            e.Source == btnNumberKey ||
            e.Source == btnKanaKey ||
            e.Source == btnBunrui ||
            e.Source == btnSumBumon
        ) {
            return false;
        }
        return true;
    }

    /**
     * 画面終了処理。<br>
     * 画面を開く際に「自動的に加えられるスレッド」は、画面を終了する際に、<br>
     * 必ず停止させるようにすること。<br>
     * （サーバーリソース解放のために）
     */
    public void dispose() {
        // Receiving is stopped and the array terminated before the frame is released. This runs
        // for window close, F12, menu close, and for 表示 or 追加 when isBumonSettei fails.
        MyArray.stopReceiving();
        MyArray.terminateMst();     //スレッド終了
        super.dispose();
    }




    ////////////////////////////////////////////////////////////////////////
    // 以下からファンクションキー処理のオーバーライド                     //
    ///////////////////////////////////////////////////////////////////////

    protected void btnF2_actionPerformed(ActionEvent e) {
        // A null event (from the menu) or a press without Shift inserts a blank record before the
        // current row. With Shift, the parent's back-side action runs instead.
        if (e==null || !IsShiftPressed) {
            this.clearSelectedLine();
            // Insertion needs a body row; with focus in the header nothing is inserted.
            if (CurrentIndex >=0 ) {
                CDenpyoTemplateMst rec = createNewMst();
                MyArray.add(TopIndex[Bodysu]+CurrentIndex, rec);
                // Redrawing from the same top index pushes the following rows down one screen row.
                this.dispContents(TopIndex[Bodysu]);            //画面更新
                this.setModified(true);
                this.getCurrentCompo().requestFocus();
            }
        } else {
            super.btnF2_actionPerformed(e);
        }
    }

    /**
     * Deletes the current row only while F3 is enabled and the record reports canDelete.
     * btnControl applies the same canDelete test when enabling F3.
     */
    protected void btnF3_actionPerformed(ActionEvent e) {
        if (e==null || !IsShiftPressed) {
            this.clearSelectedLine();
            if (btnF3.isEnabled()) {
                if( ((CDenpyoTemplateMst)MyArray.get(TopIndex[Bodysu]+CurrentIndex)).canDelete()) {
                    MyArray.remove(TopIndex[Bodysu]+CurrentIndex);
                    this.dispContents(TopIndex[Bodysu]);            //画面更新
                    this.setModified(true);
                    this.getCurrentCompo().requestFocus();
                }
            }
        } else {
            super.btnF3_actionPerformed(e);
        }
    }

    /**
     * 処理     ：取消ボタンを押下（クリアボタンと同じ）
     * 引数　   ：e - イベントオブジェクト
     * 戻り値　 ：なし
     */
    protected void btnF7_actionPerformed(ActionEvent e) {
        // Cancel: after assureModify agrees, the lock is released, the grid cleared and focus sent
        // to the header category combo. Otherwise focus goes back to the current field.
        this.clearSelectedLine();
        // 変更をチェックしてOKの時のみ画面をクリアする
        if (this.assureModify()) {
            releaseLock();                  //ロック解除
            clearScreen();
            cmbHeaderBunrui.requestFocus();
        } else {
            this.getCurrentCompo().requestFocus();
        }
    }

    /**
     * 処理     ：登録ボタンを押下。
     * 引数　   ：e (ActionEvent) - イベントオブジェクト
     * 戻り値　 ：なし
     */
    protected void btnF8_actionPerformed(ActionEvent e) {
        // Saving needs four conditions in order: F8 is enabled, finalCheck passes every non-blank
        // row, the OK/Cancel message returns RTN_OK, and MyArray.update throws nothing. The update
        // runs inside CAcWait.execute, which catches the checked exception and passes it out
        // through CatchEx.
        if (!btnF8.isEnabled()) {
            return;
        }
        this.clearSelectedLine();
        boolean isOk = finalCheck();
        if (!isOk) {
            return;
        }
        int ret = CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL);
        if (ret != CMsgBox.RTN_OK) {
            this.getCurrentCompo().requestFocus();
            return;
        }
        // Cleared first so an exception left from an earlier run is not reported again.
        CatchEx = null;
        this.setWaitCursor();
        this.getCurrentCompo().requestFocus();
        //ワーキングスレッド
        (new CAcWait(this, CMessages.getMessage(58),null) {
            public void execute() {
                try {
                    MyArray.update();
                } catch (CAcException e) {
                    CatchEx = e;
                }
            }
        }).go();

        CAcException ex = null;
        // CatchEx is read after go(), once the worker has run. On failure the modified flag stays
        // set, so the edits are still treated as unsaved.
        if (CatchEx != null) {
            setNormalCursor();
            CMsgBox.show(this, CatchEx);
            this.getCurrentCompo().requestFocus();
            return;
        } else {
            this.setNormalCursor();
            // Only an error-free update clears the modified flag.
            this.setModified(false);
            this.getCurrentCompo().requestFocus();
        }
    }

    /**
     * 閉じるボタンの制御
     * btnF12 → 処理自体は終了ボタン（btnclose）と一緒
     */
    protected void btnF12_actionPerformed(ActionEvent e) {
        this.clearSelectedLine();
        if (this.assureModify()) {
            this.dispose();
        } else {
            this.getCurrentCompo().requestFocus();
        }
    }




    ////////////////////////////////////////////////////////////////////////
    // 以下からユーザー定義メソッド                                       //
    ///////////////////////////////////////////////////////////////////////

    /*新規配列要素生成 */
    private CDenpyoTemplateMst createNewMst() {
        // Padding record. The text fields and both department codes are empty strings, SumBumon is
        // null and Meisai is an empty vector.
        CDenpyoTemplateMst rec = new CDenpyoTemplateMst();
        rec.SeishikiMeisho = "";//必須フィールドのみをブランクにする。（他はnull状態）
        rec.HyojiMeisho = "";
        rec.NumberKey = "";
        rec.KanaKey = "";
        rec.RomanKey = "";
        rec.SumBumonCD ="";
        rec.PatternCD="";
        rec.SumBumon = null;
        rec.Meisai=new Vector<>();
        return rec;
    }
    /**
     * Writes one record into screen row i. The number shown is 1-based and includes the scroll
     * offset; for example, row 3 with TopIndex 20 shows 24.
     */
    private void dispLine(int i, CDenpyoTemplateMst rec) {
        txtno[i].setText(String.valueOf(i + TopIndex[Bodysu]+1));
        txtmeisho[i].setText(rec.HyojiMeisho);
        txtnumberkey[i].setText(rec.NumberKey);
        txtkanakey[i].setText(rec.KanaKey);
        CRefArray bunrui = CRefTables.getDenpyoTemplateBunrui();
        // The combo model is rebuilt for each row from the current category table. A record with
        // no category record is shown with nothing selected (index -1).
        cmbbunrui[i].setModel(bunrui.getComboModel());

        if(rec.DenpyoTemplateBRec!= null) {
            cmbbunrui[i].acSetSelectedItem(rec.DenpyoTemplateBRec);
        } else{
            cmbbunrui[i].acSetSelectedIndex(-1);
        }
        // A null Meisai shows an empty cell rather than 0.
        if (rec.Meisai == null){
            txtbiko[i].setText("");
        } else {
            txtbiko[i].setLong(rec.Meisai.size());//仕訳数を表示
        }

        // 集計部門利用可能の場合は表示
        if (IsBumonkanri) {
            btnsettei[i].setAcEditable(true);
            btnsettei[i].setEnabled(true);
            // A record with no resolved department shows MUKO_LITERAL when its code is non-empty
            // and not "0000". A null, blank or "0000" code shows nothing. checkIsMukoSumBumon
            // applies the same test.
            if (rec.SumBumon != null) {
                txtsumbumon[i].setText(rec.SumBumon.HyojiMeisho);
            } else {
                if ( ! (rec.SumBumonCD == null || rec.SumBumonCD.trim().equals("") ||
                         rec.SumBumonCD.equals("0000"))) {
                    txtsumbumon[i].setText(CInputRestrict.MUKO_LITERAL);
                } else {
                    txtsumbumon[i].setText("");
                }
            }
        } else {
            // With department management off, every row's department text is empty and its 設定
            // button is disabled.
            txtsumbumon[i].setText("");
            btnsettei[i].setAcEditable(false);
            btnsettei[i].setEnabled(false);
        }
    }

    /**
     * Blank rows are numbered only in view mode, so the empty grid before 表示 or 追加 shows no
     * numbers. The 設定 button is usable only when department management is on and the grid is in
     * view mode.
     */
    private void dispBlankLine(int i) {
        if (IsHyoji) {
            txtno[i].setText(String.valueOf(i + TopIndex[Bodysu]+1));
        } else {
            txtno[i].setText("");
        }
        txtmeisho[i].setText("");
        txtnumberkey[i].setText("");
        txtkanakey[i].setText("");
        CRefArray bunrui = CRefTables.getDenpyoTemplateBunrui();
        cmbbunrui[i].setModel(bunrui.getComboModel());
        cmbbunrui[i].acSetSelectedIndex(-1);
        txtbiko[i].setText("");//仕訳数は表示しない

        // 集計部門選択がある場合はクリア
        txtsumbumon[i].setText("");
        // 集計部門利用可能かつ表示中なら「設定ボタン」を利用可能にする
        if (IsBumonkanri) {
            if (IsHyoji){
                btnsettei[i].setAcEditable(true);
                btnsettei[i].setEnabled(true);
            }else{
                btnsettei[i].setAcEditable(false);
                btnsettei[i].setEnabled(false);
            }
        } else {
            btnsettei[i].setAcEditable(false);
            btnsettei[i].setEnabled(false);
        }


    }

    private void setbodyScrollBar() {
        // setValues takes value, extent, min and max. Example: min 0, max 40 and TopIndex 16 put a
        // one-screen thumb over rows 16..39.
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

    /**
     * Finds the header pattern by passing the chosen department's ID to CRefTables.getPatternRec,
     * then stores both codes. With no record, saveHdSumBumon falls back to the user's own
     * restriction codes when department management is on.
     */
    private void checktxtHeaderSumBumon() {
        String sumBumonCD = null;
        String patternCD = null;
        CBumonRec rec = (CBumonRec)txtHeaderSumBumon.getRefRec();
        if (rec != null) {
            patternCD = CRefTables.getPatternRec(rec.ID).ID;
            sumBumonCD = rec.ID;
            saveHdSumBumon(patternCD, sumBumonCD, rec);
        } else {
            // [集計部門]に入力された値がテーブルに無い場合はnullを設定する
            saveHdSumBumon(null, null, null);
        }
    }

    /**
     * An empty or space-only name shows message 7 at the field and stores empty strings, which
     * lineIsErr later rejects. Otherwise trailing spaces are cut and the same text becomes both
     * the display name and the formal name.
     */
    private void checkMeisho(SyreLiaEvent e, CDenpyoTemplateMst rec) {
        if (CSjis.AcTrim(txtmeisho[e.Index].getText()).equals("")) {         //必須チェック
            setErrMsgLabel(txtmeisho[e.Index], CMessages.getMessage(7));         //エラーにするよ。
            rec.HyojiMeisho = "";
            rec.SeishikiMeisho = "";
        } else {
            rec.HyojiMeisho = CSjis.AcRightTrim(txtmeisho[e.Index].getText());
            rec.SeishikiMeisho = rec.HyojiMeisho;
        }
    }

    /**
     * Keys are only right-trimmed, so leading spaces are kept. Input that trims to nothing is
     * stored as an empty string.
     */
    private void checkCodeky(SyreLiaEvent e, CDenpyoTemplateMst rec) {
        if (CSjis.AcTrim(txtnumberkey[e.Index].getText()).equals("")) {
            rec.NumberKey = ""; //★明示的に空文字をセットする
        } else {
            rec.NumberKey = CSjis.AcRightTrim(txtnumberkey[e.Index].getText());
        }
    }

    private void checkKanaky(SyreLiaEvent e, CDenpyoTemplateMst rec) {
        if (CSjis.AcTrim(txtkanakey[e.Index].getText()).equals("")) {
            rec.KanaKey = ""; //★明示的に空文字をセットする
        } else {
            rec.KanaKey = CSjis.AcRightTrim(txtkanakey[e.Index].getText());
        }
    }

    /**
     * BunruiCd is the selected record's ID parsed as an int, or -1 when nothing is selected. An ID
     * that is not a number makes Integer.parseInt throw NumberFormatException.
     */
    private void checkCmbBunrui(SyreLiaEvent e, CDenpyoTemplateMst rec) {
        Object bunrui = cmbbunrui[e.Index].getSelectedItem();
        if (bunrui != null) {
            rec.DenpyoTemplateBRec = (CDenpyoTemplateBRec)cmbbunrui[e.Index].getSelectedItem();
            rec.BunruiCd    = Integer.parseInt(rec.DenpyoTemplateBRec.ID);
        } else {
            rec.DenpyoTemplateBRec = null;
            rec.BunruiCd = -1;
        }
    }

    /**
     * Users without full authority cannot open the dialog while the header department is null or
     * "muko". The tree starts at the row's own department when the row has both codes, and at the
     * header department otherwise.
     */
    private void btnSettei_entered(SyreLiaEvent e) {
        if (( ! InputRestrict.hasAllAuthority()) &&
            ((CurrentHdSumbumonCD == null) || (CurrentHdSumbumonCD.equals("muko")))) {
            return;
        }
        String presetPatCD = CurrentHdPatternCD;
        String presetSumCD = CurrentHdSumbumonCD;
        int index = CurrentIndex + TopIndex[Bodysu];
        CDenpyoTemplateMst rec = (CDenpyoTemplateMst)MyArray.get(index);

        // 集計部門が既に選ばれている場合はそれを設定する
        if ((rec.SumBumonCD != null) && (rec.PatternCD != null)) {
            presetPatCD = rec.PatternCD;
            presetSumCD = rec.SumBumonCD;
        }
        // The dialog writes into the current row's department field and is bounded by the user's
        // restriction pattern and department codes.
        CSumBumonTreeRestrictDlg umbuTreeDlg = new CSumBumonTreeRestrictDlg(
            this,
            txtsumbumon[CurrentIndex],
            presetPatCD,
            presetSumCD,
            InputRestrict.getPatternCD(),
            InputRestrict.getSumBumonCD()
        );

        umbuTreeDlg.setcanSelectSeigenNashi(false);
        CSumBumonTreeRestrictDlg.SumBumonRestrictRec sumBumon = umbuTreeDlg.showDlg();
        // The record is rewritten when the dialog reports a change, or when the row holds an
        // unresolved department and the dialog was not cancelled. This way, confirming the preset
        // still replaces an invalid code. A null result clears all three department fields.
        // Otherwise the code is looked up in the chosen pattern's table and stored only if found.
        if (umbuTreeDlg.hasChanged() ||
            ((checkIsMukoSumBumon(rec)) && (! umbuTreeDlg.wasCanceled()))) {
            if (sumBumon == null) {
                txtsumbumon[CurrentIndex].setText("");
                rec.SumBumonCD = null;
                rec.PatternCD = null;
                rec.SumBumon = null;
            } else {
                String bumonCD = sumBumon.Bumon.ID;
                String patternCD = sumBumon.PatternID;
                CRefArray bumon = CRefTables.getBumon(patternCD);
                CBumonRec bumonRec = (CBumonRec)bumon.get(bumonCD);
                // あればテキストフィールドに表示する
                if ((bumonRec != null)) {
                    txtsumbumon[CurrentIndex].setText(bumonRec.HyojiMeisho);
                    rec.SumBumonCD = bumonRec.ID;
                    rec.PatternCD = sumBumon.PatternID;
                    rec.SumBumon = bumonRec;
                }
            }
            // The row is marked for update and the screen flagged modified, even when the lookup
            // found no record and nothing was written.
            MyArray.update(index);

            setModified(true);
        }
    }

    /**
     * 不明な集計部門が選択されている場合trueを返す
     * @param rec 仕訳マスタレコード
     * @return 不明な集計部門が選択されている場合trueを返す
     */
    private boolean checkIsMukoSumBumon(CDenpyoTemplateMst rec) {
        // Always false when department management is off. Example: SumBumon null with code "A01"
        // gives true; a null, blank or "0000" code gives false.
        if ( ! IsBumonkanri) {
            return false;
        }
        if ((rec.SumBumon == null) &&
            (rec.SumBumonCD != null) &&
            !(rec.SumBumonCD.trim().equals("") ||
              rec.SumBumonCD.equals("0000"))) {
            return true;
        }
        return false;
    }

    /**
     * 処理     ：移動ボタンを押下。
     * @param e  ActionEvent
     */
    protected void btnF5_actionPerformed(ActionEvent e) {
        // Moves focus between header and body: from the header to the first body field, from the
        // body to the first header field. btnControl labels F5 to match.
        clearSelectedLine();
        if (CurrentIndex < 0) {
            ((JComponent[])BodyFirstCompo)[0].requestFocus();
        } else {
            ((JComponent)HeaderFirstCompo).requestFocus();
        }
    }

    //処理     ：移動ボタン（詳細画面）が利用可能か判断する。
    protected boolean islocalF9enabled() {
        //表示モードの時のみ、かつMaxIndexが、Bodyの現在Indexを越えている場合
        if (IsHyoji) {
            // Example: TopIndex 20 and CurrentIndex 3 give index 23, so F9 is enabled only when
            // getMaxIndex is above 23. Padding records count toward that maximum.
            return ((CurrentIndex + TopIndex[Bodysu]) < MyArray.getMaxIndex());
        } else {
            return false;
        }
    }
    /**
     * Stores the row as MyArray's current index before opening the detail frame. motoDenpyoClosed
     * reads it back to refocus the row on return.
     */
    protected void btnF9_actionPerformed(ActionEvent e) {
        if (!btnF9.isEnabled()) {
            return;
        }
        if (CurrentIndex < 0) {
            return;
        }

        int index = CurrentIndex + TopIndex[Bodysu];
        if( index < MyArray.getMaxIndex()) {
            MyArray.setCurrentIndex(index);

            //画面の立ち上げ
            showDetailFrm();
        }
    }

    //パターンと集計部門、レコードを渡して詳細表示フレーム表示
    private void showDetailFrm() {
        //すでに開いているときは遷移終了
        if (DetailFrm != null) {
            // Only one detail frame at a time: while one is showing, the request returns early.
            if (DetailFrm.isShowing()) {
                return;
            }
        }

            // A new link is made for each open. DetailFrmLink is never reset, and motoDenpyoClosed
            // uses it to recognise a return from the detail frame once BunruiFrmLink is null.
            DetailFrmLink = new CFrameLink(this);
        try {
            String patternCD = CurrentHdPatternCD;
            CRefRec rec = CRefTables.getPattern().get(patternCD);
            CRefArray bumonArray = null;

            if (rec != null) {
                bumonArray = CRefTables.getBumon(rec.ID);
                if (bumonArray!= null) {
                    bumonArray.get(InputRestrict.getSumBumonCD());
                }
            }
            // The detail frame receives MyArray itself plus both header codes. Any exception while
            // opening is caught and ignored.
            DetailFrm = new CMstDenpyoTemplateDetailFrm(MyArray,CurrentHdPatternCD,CurrentHdSumbumonCD);
            DetailFrmLink.show(DetailFrm);
        } catch(Exception ex) {
        }
    }

    /*
           処理     ：【分類登録】ボタンが押下された時の処理。
         　引数     ｅ（SyreLiaEvent) - イベントオブジェクト
         戻り値　   なし
     */
    private void btnBunruiMst_entered(SyreLiaEvent e) {
        //すでに開いているときは遷移終了
        if (BunruiFrmLink != null) {
            // A category frame that is still showing blocks a second one. If construction fails,
            // BunruiFrmLink is reset to null so motoDenpyoClosed will not treat a later close as a
            // return from it.
            if (BunruiFrmLink.isShowing()) {
                return;
            }
        }
        BunruiFrmLink = new CFrameLink(this);
        try{
            BunruiFrm = new CMstDenpyoTemplateBunruiFrm();
            BunruiFrmLink.show(BunruiFrm);
        } catch(Exception ex) {
            BunruiFrmLink = null;
        }
    }

    /**
     * 子ウィンドウ画面が閉じた時の処理。
     */
    public void motoDenpyoClosed() {
        // 分類マスタから戻った場合
        if (BunruiFrmLink != null) {
            // When the category frame reports Refreshed, the header combo is rebuilt keeping its
            // selection. In view mode, setup(null) is rerun on every record and the grid redrawn
            // so rows reflect the changed categories.
            if (BunruiFrm.Refreshed) {
                // 見出し部の分類を初期化する
                setHeaderDenpyoTemplateBunrui();
                // 明細部の場合は、マスタレコードの分類をセットする
                if (IsHyoji) {
                    int maxindex = MyArray.getMaxIndex();
                    for (int index = MyArray.getMinIndex(); index < maxindex; index++) {
                        ((CDenpyoTemplateMst)MyArray.get(index)).setup(null);
                    }
                    // ボディを再描画する
                    this.dispContents(TopIndex[Bodysu]);
                }
            }
            // Cleared so the next child close is not taken for a category return.
            BunruiFrmLink = null;
        // 詳細から戻った場合
        } else if (DetailFrmLink != null) {
            // マスタ配列が修正済みの場合は修正済みフラグを立てる
            if (!isModified() && MyArray.isModified()) {
                setModified(true);
            }
            // Focus returns to the row of MyArray's current record. The first index is used
            // instead when it lies outside min..max.
            int cIndex = MyArray.getCurrentIndex();
            if (cIndex < MyArray.getMinIndex() || cIndex > MyArray.getMaxIndex()) {
                cIndex = MyArray.getMinIndex();
            }
            txtmeisho[getScrIndexReDisp(cIndex)].requestFocus();
        }
    }

    /**
     * 新規ボタン
     * @param e
     */
    private void btnShinki_entered(SyreLiaEvent e) {
        // If isBumonSettei fails, the whole frame is closed. An unresolved header department shows
        // a message and stops, and refusing to discard edits sends focus to btnHyoji.
        if (!isBumonSettei()) {
            this.dispose();
            return;
        }
        if((CurrentHdSumbumonCD != null) && (CurrentHdSumbumonCD.equals("muko"))){
            // 不明な集計部門が選択されている状態では処理できない
            CMsgBox.show(this, 134217981, "");
            return;
        }
        if (!this.assureModify()) {
            NextCompo = btnHyoji;
            return;
        }
        this.releaseLock();                  //ロック解除
        // readNothing runs between setStartThread and setEndThread, and setEndThread is called on
        // both the success and the failure path.
        this.setStartThread();
        try {
            MyArray.readNothing();
        } catch(CAcException ex) {
            this.setEndThread();
            CMsgBox.show(this, ex);
            NextCompo = btnShinki;
            return;
        }
        this.setEndThread();
        // New mode: view state on, MODE_NEW, field group editable, and the grid drawn from the
        // array's first index.
        IsHyoji = true;
        ExecMode = MODE_NEW;
        pnlFG.changeMode(true, null);


        // いったん全クリア
        dispContents(MyArray.getMinIndex());

        clearSort();
        NextCompo = txtmeisho[TopIndex[Bodysu]];
        // Header buttons stay disabled while rows are displayed. clearScreen enables them again.
        this.setEnabledHeaderBtn(false);
        this.setModified(false);            //ﾓﾃﾞｨﾌﾗｸﾞは一旦落しておく
    }

    /**
     * 表示ボタン（条件指定からのHyoji)
     * @param e
     */
    private void btnHyoji_entered(SyreLiaEvent e) {
        // Same guards as btnShinki_entered: failed department setup closes the frame, "muko" shows
        // a message and stops, and refusing to discard edits keeps focus on btnHyoji.
        if (!isBumonSettei()) {
            this.dispose();
            return;
        }
        if((CurrentHdSumbumonCD != null) && (CurrentHdSumbumonCD.equals("muko"))){
            // 不明な集計部門が選択されている状態では処理できない
            CMsgBox.show(this, 134217981, "");
            return;
        }
        if (!this.assureModify()) {
            NextCompo = btnHyoji;
            return;
        }
        readMyArrayfromSvr();
    }

    /**
     * 検索条件リテラルを作る
     * @return 検索条件の文字列
     */
    private String makeJokenKey() {
        // 一行仕訳のみの指定と分類を組み合わせる
        String key = chkSingleShiwake.isSelected() ? "1" : "0";
        // Example: checkbox on and category ID "3" give "13". Checkbox off with the getSubete
        // entry selected gives "0".
        CRefRec bunrui = (CRefRec)cmbHeaderBunrui.getSelectedItem();
        if (bunrui != null && !CDenpyoTemplateBRec.isSubete(bunrui.ID)) {
            key += bunrui.ID;
        }
        return key;
    }

    /**
     *サーバーから新規条件指定に従ってマスタ配列を取得　例外処理はこの中で行う。
     */

    int cntRead;
    /**
     * Reads up to MaxMeisai records with the key from makeJokenKey inside CAcWait, releasing the
     * lock first within the worker. cntRead and CatchEx are fields because the anonymous execute
     * method cannot assign an enclosing method's local variables.
     */
    private void readMyArrayfromSvr() {
        txtmeisho[TopIndex[Bodysu]].requestFocus();
        CatchEx = null;
        cntRead = 0;

        this.setStartThread();
        // ワーキングスレッドを実行
        (new CAcWait(this, CMessages.getMessage(57),null) {
            public void execute() {
                releaseLock();                  //ロック解除
                try {
                    // MyArrayの読み込み
                    cntRead = MyArray.read(makeJokenKey(), MaxMeisai);
                } catch(CAcException e) {
                    CatchEx = e;
                }
            }
        }).go();
        // On error the thread state is ended and focus returns to the body. IsHyoji and ExecMode
        // are left as they were.
        if (CatchEx != null) {
            setEndThread();
            CMsgBox.show(this, CatchEx);
            NextCompo = txtmeisho[TopIndex[Bodysu]];
            return;
        }
        IsHyoji = true;
        ExecMode = MODE_MODIFY;
        setEndReading();
        // setEndThread runs now only if background receiving has already stopped. Otherwise the
        // array listener's onClosed calls it later.
        if (!MyArray.isReceiving()) {
           setEndThread();
        }
        // A result of zero or fewer shows a message, but the grid still switches to view mode with
        // blank rows.
        if (cntRead <=0) {
            CMsgBox.show(this, 4194339, "", "CMstDenpyoTemplateFrm");
        }

        pnlFG.changeMode(true, null);

        // Draws at most MaxMeisai records starting at min. Example: with min 0 and 30 records,
        // rows 0..23 come from data and nothing is appended; with 5 records, five rows are drawn
        // and 19 blank records appended.
        int max = MyArray.getMaxIndex();
        int min = MyArray.getMinIndex();
        int eLoop = max;
        if (max >=  MaxMeisai){
            eLoop = MaxMeisai;
        }

        // The top index is reset to the array's first index, so a new read always starts
        // unscrolled.
        TopIndex[Bodysu]  = min;

        int j=0;
        for(int i=min; i<eLoop; i++) {//取ってきたマスタだけ表示
            CDenpyoTemplateMst rec = (CDenpyoTemplateMst)MyArray.get(i);
            dispLine(j++, rec);
        }
        for(int i=j; i<MaxMeisai; i++) {//表示しない分はクリア
            CDenpyoTemplateMst rec = createNewMst();
            MyArray.add(rec);
            dispBlankLine(i);
        }
        this.setbodyScrollBar();                    //スクロールバーセット
        clearSort();
        NextCompo = txtmeisho[TopIndex[Bodysu]];    //遷移先コンポーネントにセット
        this.setEnabledHeaderBtn(false);            //ヘッダ部ボタン
        this.setModified(false);            //ﾓﾃﾞｨﾌﾗｸﾞは一旦落しておく
    }

    /**
     * 処理     ：マスタ配列の行のエラー状況をチェックする。
     * 引数　：index - int マスタ配列index
     * 戻り値　：エラーの場合true
     */
    private boolean lineIsErr(int index) {
        // Checks one record in this order: name, category, department presence and rights,
        // unresolved department. The first failure sets msgNo and focuses the matching field on
        // that record's screen row. The msgNo == 0 guard then skips every later check, so one
        // message is shown.
        boolean isErr = false;
        boolean isErrmeisho = false;
        boolean isErrbunrui = false;
        boolean isErrsumbumon = false;

        int msgNo = 0;
        int errBodySub = 0;

        //チェックしたい配列RECを取得しておく
        CDenpyoTemplateMst rec = (CDenpyoTemplateMst)MyArray.get(index);

        //仕訳名
        if ((msgNo == 0)&&((rec.SeishikiMeisho == null)||CSjis.AcTrim(rec.SeishikiMeisho).equals(""))) {
            isErrmeisho = true;
            msgNo = 7;
            int index2 = this.getScrIndexReDisp(index);
            txtmeisho[index2].requestFocus();
        }
        //分類
        if ((msgNo == 0) && (rec.DenpyoTemplateBRec==null)) {
            isErrbunrui = true;
            msgNo = 8;
            int index2 = this.getScrIndexReDisp(index);
            cmbbunrui[index2].requestFocus();
        }


        // 集計部門の選択有無のチェックを行う
        if ((msgNo == 0) && (CurrentHdSumbumonCD != null)) {
            // Department checks run only when a header department code is set. With department
            // management off, saveHdSumBumon leaves it null and rows need no department.
            if (rec.SumBumon == null)  {
                isErrsumbumon = true;
                msgNo = 97;
                int index2 = this.getScrIndexReDisp(index);
                btnsettei[index2].requestFocus();

                // 集計部門の選択が権限内かを確認する
            } else {
                // A chosen department passes only if canAccessBySumBumon allows ACCESS_MOD for it
                // against the user's department codes.
                if (!(CRefRec.canAccessBySumBumon(
                    rec.SumBumon.SumBumonCds,
                    InputRestrict.getSumBumonCDs(),
                    CRefRec.ACCESS_MOD
                ))) {
                    isErrsumbumon = true;
                    msgNo = 189;
                    int index2 = this.getScrIndexReDisp(index);
                    btnsettei[index2].requestFocus();
                }
            }
        }

        // 不明な集計部門が選択されている場合は登録できないためエラーにする
        if ((msgNo == 0) && (checkIsMukoSumBumon(rec))) {
            isErrsumbumon = true;
            msgNo = 252;
            int index2 = this.getScrIndexReDisp(index);
            btnsettei[index2].requestFocus();
        }

        String exMsg = "";
        if (errBodySub > 0){
            exMsg = CMessages.getMessage(errBodySub);
        }
        if (msgNo != 0) {
            CMsgBox.show(this, msgNo, exMsg, "CMstDenpyoTemplateFrm");
        }
        // Each flag is set together with msgNo, so this OR is true exactly when a message was
        // shown.
        isErr = isErrmeisho | isErrbunrui | isErrsumbumon;
        return isErr;
    }

    /** ボタンのコントロール
     */
    protected void btnControl() {
        //ファンクションボタン制御
        btnF1.setEnabled(this.isF1enabled());
        // Recomputes every function key and copies the results onto the menu items. F3 also needs
        // an array row whose record allows deletion. While Shift is held, F2-F4 take the copy, cut
        // and paste states instead.
        btnF2.setEnabled(this.isF2enabled());
        btnF5.setEnabled(this.isF5enabled());
        btnF7.setEnabled(this.isF7enabled());
        btnF8.setEnabled(this.isF8enabled());
        btnF9.setEnabled(this.isF9enabled());
        btnF10.setEnabled(this.isF10enabled());
        btnF12.setEnabled(this.isF12enabled());
        // ３は削除可能行の場合のみ利用可能にする
        boolean isF3Enabled = false;
        int index = TopIndex[Bodysu] + CurrentIndex;
        if (MyArray != null) {
            // The range test keeps MyArray.get away from header focus and from indexes past the
            // array. Example: header focus with TopIndex 0 gives index -1.
            if ((MyArray.getMinIndex() <= index) && (index < MyArray.getMaxIndex())) {
                isF3Enabled = this.isF3enabled() && ((CDenpyoTemplateMst)MyArray.get(TopIndex[Bodysu]+CurrentIndex)).canDelete();
            }
        }
        btnF3.setEnabled(isF3Enabled);

        meiCopy.setEnabled(this.isCopyEnabled());
        meiTrim.setEnabled(this.isCutEnabled());
        meiPaste.setEnabled(this.isPasteEnabled());

        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            //裏面（F2/3/4)のボタン背景色を切り替える
            this.setBackSideFunctionVisible();
        } else {
            btnF2.setEnabled(this.isF2enabled());
            btnF3.setEnabled(isF3Enabled);
            btnF4.setEnabled(this.isF4enabled());
        }

        //移動ボタン（F5）
        String ido = "見出しへ";
        // F5's icon and menu text switch: 明細へ while focus is in the header, 見出しへ while it is in
        // the body.
        ImageIcon icon = CAcConstant.IMAGE_MOV;
        if (CurrentIndex < 0) {
            ido = "明細へ";
            icon = CAcConstant.IMAGE_MOV2;
        }
        btnF5.setIcon(icon);
        meiMidasi.setText(ido + "（M）");

        //メニューの利用可否をボタンに合わせる
        meiLineIns.setEnabled(btnF2.isEnabled());
        // Menu enablement copies each button's final state, including the Shift back-side state of
        // F2 and F3.
        meiLineDel.setEnabled(btnF3.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        meiClose.setEnabled(btnF12.isEnabled());
        meiHelp.setEnabled(btnF1.isEnabled());
        meiToroku.setEnabled(btnF8.isEnabled());
    }

    /**
     * 行削除ツールが利用可能か判断。
     * @return 利用可の場合は true、不可の場合は false
     */
    protected boolean canTrimLine(int index) {
        // Cutting is allowed on the same rows as deleting.
        if(((CDenpyoTemplateMst)MyArray.get(index)).canDelete()) {
            return  true;
        } else {
            return false;
        }
    }


    /**
     * ソートリセット（初期時とクリアボタン時）
     */
    private void clearSort() {
        // Resets every direction toggle. The following setClearSortFlg then clears the previous
        // column's mark, because sortType (-1) now differs from svSortType.
        sortType = -1;
        sortSeimeisho = false;
        sortNumberKey = false;
        sortKanaKey = false;
        sortBunrui = false;
        sortSumBumon = false;
        setClearSortFlg();
    }

    // 名称でのソート
    private void btnSeimeisho_entered() throws CAcException {
        // The direction is flipped before sorting. If the sort fails, sortDisp has already cleared
        // all sort state, and the exception reaches onEnteredShori.
        sortSeimeisho = !sortSeimeisho;
        try {
            sortDisp(CJalneNexRec.BY_SEISHIKIMEISHO, sortSeimeisho);
        } catch(CAcException ex) {
            throw ex;
        }
    }

    private void btnNumberKey_entered() throws CAcException {
        sortNumberKey = !sortNumberKey;
        try {
            sortDisp(CJalneNexRec.BY_NUMBERKEY, sortNumberKey);
        } catch(CAcException ex) {
            throw ex;
        }
    }

    private void btnKanaKey_entered() throws CAcException {
        sortKanaKey = !sortKanaKey;
        try {
            sortDisp(CJalneNexRec.BY_KANAKEY, sortKanaKey);
        } catch(CAcException ex) {
            throw ex;
        }
    }

    private void btnBunrui_entered() throws CAcException {
        sortBunrui = !sortBunrui;
        try {
            // 28 and 10 are the sort keys for the category and department columns. sortDisp and
            // setClearSortFlg test the same numbers.
            sortDisp(28 , sortBunrui);
        } catch(CAcException ex) {
            throw ex;
        }
    }

    // 集計部門でのソート
    private void btnSumBumon_entered() throws CAcException {
        sortSumBumon = !sortSumBumon;
        try {
            sortDisp(10, sortSumBumon);
        } catch(CAcException ex) {
            throw ex;
        }
    }

    private void sortDisp(int sortType, boolean isSort) throws CAcException {
        // Keeps the direction toggle only for the active key and resets the others, then sorts
        // MyArray and redraws from the current top index.
        this.sortType = sortType;
        sortSeimeisho = (this.sortType == CJalneNexRec.BY_SEISHIKIMEISHO) ? sortSeimeisho : false;
        sortNumberKey = (this.sortType == CJalneNexRec.BY_NUMBERKEY) ? sortNumberKey : false;
        sortKanaKey   = (this.sortType == CJalneNexRec.BY_KANAKEY)   ? sortKanaKey : false;
        sortBunrui    = (this.sortType == 28)    ? sortBunrui:false;
        sortSumBumon  = (this.sortType == 10)  ? sortSumBumon:false;
        try {
            MyArray.sort(sortType, isSort);
        } catch(CAcException ex) {
            clearSort();
            throw ex;
        }
        dispContents(TopIndex[Bodysu]);     /* 画面更新 */
    }

    private void setClearSortFlg() {
        // Clears the mark only on the button of the previously sorted key, then remembers the new
        // key. Nothing happens when the key is unchanged. Example: sorting by name and then by
        // kana key resets the name button to 0.
        if (svSortType != sortType) {
            switch(svSortType) {
                case CJalneNexRec.BY_SEISHIKIMEISHO: btnMeisho.setSortFlg(0);break;
                case CJalneNexRec.BY_NUMBERKEY: btnNumberKey.setSortFlg(0);break;
                case CJalneNexRec.BY_KANAKEY  : btnKanaKey.setSortFlg(0);break;
                case 28   : btnBunrui.setSortFlg(0);break;
                case 10 : btnSumBumon.setSortFlg(0);break;
            }
            svSortType = sortType;
        }
    }

    /**
     * ロック解除。
     */
    private boolean releaseLock() {
            // Receiving is stopped before clearAll. A failed clear shows the error and returns
            // false.
            MyArray.stopReceiving(); //受信スレッド停止
            try {
                    MyArray.clearAll(); //ロック解除＋配列クリア
            } catch (CAcException e) {
                    CMsgBox.show(this, e);
                    return false;
            }
            return true;
    }

    /**
     * 画面初期化。
     */
    private void clearScreen() {
        // Returns to the starting state. IsHyoji must be false before dispContents(0) so that
        // dispBlankLine leaves the row numbers empty. Sorts are then cleared, the field group
        // locked and the header buttons enabled.
        this.setModified(false);
        IsHyoji = false;
        ExecMode = 0;
        dispContents(0);    /* 画面更新 */
        clearSort();
        pnlFG.changeMode(false, null);
        setEnabledHeaderBtn(true);
    }

    /**
     * 登録前の全行チェック。
     * @return エラーが無ければtrue
     */
    private boolean finalCheck() {
        // Stops at the first non-blank row that fails lineIsErr, so each save attempt shows at
        // most one message.
        int minIndex = MyArray.getMinIndex();
        int maxIndex = MyArray.getMaxIndex();
        for(int i=minIndex; i<maxIndex; i++) {
            if(!lineIsBlank(i)){
                if( lineIsErr(i) ) {
                    return false;
                }
            }
       }
        return true;
    }

    /**
     * ヘッダ部ボタン可／不可
     */
    private void setEnabledHeaderBtn(boolean isEnabled) {
        btnHyoji.setEnabled(isEnabled);
        btnShinki.setEnabled(isEnabled);
    }

    /**
     * ソートボタンのセット
     */
    private void setSortButton() {
        // All five sort buttons get the same edge colours and sizes.
        btnMeisho.setSort(
            CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2, CAcConstantMst.COLOR_PNL1,
            9, 7, 7);
        btnNumberKey.setSort(
            CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2, CAcConstantMst.COLOR_PNL1,
            9, 7, 7);
        btnKanaKey.setSort(
            CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2, CAcConstantMst.COLOR_PNL1,
            9, 7, 7);
        btnBunrui.setSort(
            CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2, CAcConstantMst.COLOR_PNL1,
        9, 7, 7);
        btnSumBumon.setSort(
            CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2, CAcConstantMst.COLOR_PNL1,
            9, 7, 7);
    }

    /**
     * （ＬＯＣＡＬ）
     * 貼り付け。
     */
    protected void btnF4_actionPerformed(ActionEvent e) {
        // A paste without Shift, or from the menu, opens the department tree afterwards if focus
        // was on the header department field.
        if (e==null || !IsShiftPressed) {
            this.clearSelectedLine();
            super.btnF4_actionPerformed(e);
            if (CurrentField == txtHeaderSumBumon) {
                txtHeaderSumBumon.requestFocus();
                this.showHdSumBumonTree();
            }
        } else {
            super.btnF4_actionPerformed(e);
        }
    }

    /**
     * 見出しの集計部門にポップアップを設定
     */
    private void setHeaderBumonPopup() {
        // A read-only header field gets no popup. When the allowed list is empty, the text is
        // cleared instead of attaching an empty popup.
        if (!txtHeaderSumBumon.getAcEditable()) {
            return ;
        }
        CRefArray bumonArray = getHeaderBumonArray();
        // 権限リストが取れた場合はポップアップを設定し、
        // 無い場合は表示をクリアする
        if (bumonArray != null && bumonArray.size() > 0) {
            headerPopupListBumon = new CPopupRefSortList(this, bumonArray, (CDateRec)null);
            txtHeaderSumBumon.setPopupList(headerPopupListBumon);
        } else {
            txtHeaderSumBumon.setText("");
        }
    }

    /**
     * Finds the patterns matching the user's restriction pattern code and uses the first match.
     * Full-authority users get that pattern's whole department tree; others get the subtree under
     * their own department. Returns null when no pattern matches.
     */
    private CRefArray getHeaderBumonArray() {
        CRefArray patterns = null;
        CRefTree bumons = null;
        patterns = CRefTables.getPattern(null);
        CRefArray matchPatterns = null;
        if (patterns == null) {
            matchPatterns = null;
        } else {
            matchPatterns = patterns.getMatchedArray(InputRestrict.getPatternCD());
        }
        if ((matchPatterns != null) &&
            (matchPatterns.size() > 0)) {
            // パターンIDは一つしか無い
            String patternCd = matchPatterns.get(0).ID;

            if (InputRestrict.hasAllAuthority()) {
                bumons = CRefTables.getBumonTree(patternCd, (CDateRec)null);
            // 権限者の場合は自身の部門を含めた以下の部門のみ
            } else {
                CBumonRec currentBumon = (CBumonRec)CRefTables.getBumon(patternCd)
                                                              .get(InputRestrict.getSumBumonCD());
                bumons = CRefTables.getBumonTree(patternCd, (CDateRec)null).getSubTree(currentBumon);
            }
        }
        if (bumons != null) {
            return bumons.getMyRefArray();
        }
        return null;
    }

    /**
     * 指定された[パターンコード]と[集計部門コード]を見出しの集計部門として保存する。
     * @param patternCD パターンコード
     * @param sumBumonCD 集計部門コード
     * @param bumonRec 集計部門レコード
     */
    private void saveHdSumBumon(String patternCD, String sumBumonCD , CBumonRec bumonRec) {
        // 集計部門利用可能ではない場合は無効化する
        if (!IsBumonkanri) {
            // With department management off, all header codes are null, which turns off the
            // department checks in lineIsErr and setDefSumBumon.
            CurrentHdPatternCD = null;
            CurrentHdSumbumonCD = null;
            HdSumBumonCDs = null;
        } else {
            // 引数のいずれかが空の場合は利用者の権限から情報を取得する
            if ((patternCD == null) || (sumBumonCD == null)) {
                // If either code is null, both codes and the allowed list come from the user's
                // restriction instead.
                CurrentHdPatternCD = InputRestrict.getPatternCD();
                CurrentHdSumbumonCD = InputRestrict.getSumBumonCD();
                HdSumBumonCDs = InputRestrict.getSumBumonCDs();
            } else {
                CurrentHdPatternCD = patternCD;
                CurrentHdSumbumonCD = sumBumonCD;
                // The allowed list is derived from the chosen pattern and department.
                // isBelongtomyBumon filters records with it.
                HdSumBumonCDs = CRefArray.getSumBumonCDs(RefTables, CurrentHdPatternCD, CurrentHdSumbumonCD);
            }
        }
        // The record is stored in every branch, even when the codes come from the user's
        // restriction.
        SvHdBumonRec = bumonRec;
    }

    /**
     * 引数のDenpyoTmpMstが自部門データか判断
     */
    private boolean isBelongtomyBumon(CDenpyoTemplateMst rec) {
        // Every record belongs when department management is off. Otherwise the record itself
        // decides using the allowed list from saveHdSumBumon.
        if (!IsBumonkanri) {
            return true;
        }
        // 集計部門の権限チェックを行う
        return rec.canModifyBySumBumon(HdSumBumonCDs);
    }

    /**
     * 見出しの仕訳分類オプションを作成
     */
    private void setHeaderDenpyoTemplateBunrui() {
        // Rebuilds the header combo: the getSubete record at index 0, then every registered
        // category. The earlier selection is kept by looking up its ID in the new list. On the
        // first call nothing is selected, so index 0 is chosen.
        Object selBunruiObj = cmbHeaderBunrui.getSelectedItem();
        CRefArray bunruis = CRefTables.getDenpyoTemplateBunrui();
        CRefArray savBunruis = new CRefArray();

        savBunruis.add(0, CDenpyoTemplateBRec.getSubete());

        int max = bunruis.size();
        for (int i = 0; i < max; i++) {
            savBunruis.add(bunruis.get(i));
        }
        cmbHeaderBunrui.setModel(savBunruis.getComboModel());

        // コンボモデルを初期化時には表示を「全て」とする
        if (selBunruiObj == null) {
            cmbHeaderBunrui.acSetSelectedIndex(0);
        } else {
            CRefRec selRec = savBunruis.get(((CRefRec)selBunruiObj).ID);
            cmbHeaderBunrui.acSetSelectedItem(selRec);
        }
        // Recorded so onChangedShori can restore this index if the user refuses to discard edits.
        svHBunruiIndex = cmbHeaderBunrui.getSelectedIndex();
    }

    /**
     * 見出しの集計部門の初期表示を行う
     */
    private void dispHeaderBumon() {
        // 集計部門利用可能ではない場合は無効化する
        if (!IsBumonkanri) {
            // With department management off, the field and its label are disabled and the header
            // codes cleared.
            txtHeaderSumBumon.setText("");
            txtHeaderSumBumon.setRefRec(null);
            txtHeaderSumBumon.setAcEditable(false);
            txtHeaderSumBumon.setEnabled(false);
            lblHeaderBumon.setEnabled(false);
            saveHdSumBumon(null, null, null);
            return;
        }
        txtHeaderSumBumon.setAcEditable(true);
        txtHeaderSumBumon.setEnabled(true);
        lblHeaderBumon.setEnabled(true);

        // Defaults to the user's own pattern and department. Full-authority users stop here with
        // an empty field.
        saveHdSumBumon(
            InputRestrict.getPatternCD(),
            InputRestrict.getSumBumonCD(),
            null
        );

        // 全権限の場合は選択無しにする
        if (InputRestrict.hasAllAuthority()) {
            return;
        }
        // 集計部門の選択が行われているかを確認する
        if (txtHeaderSumBumon.getRefRec() == null) {
            // Restricted users get their own department filled in. If it cannot be resolved, the
            // field shows MUKO_LITERAL and is locked, and the codes become "muko", which blocks 表示
            // and 追加.
            CRefArray bumons = CRefTables.getBumon(InputRestrict.getPatternCD());
            CBumonRec bumonRec = null;

            if (bumons != null) {
                bumonRec = (CBumonRec)bumons.get(InputRestrict.getSumBumonCD());
            }

            if (bumonRec != null) {
                txtHeaderSumBumon.setText(bumonRec.HyojiMeisho);
                txtHeaderSumBumon.setRefRec(bumonRec);
                saveHdSumBumon(
                    InputRestrict.getPatternCD(),
                    InputRestrict.getSumBumonCD(),
                    bumonRec
                );
            // 権限のテーブルが既に無いか存在が確認できない場合は、不明な権限とする
            } else {
                txtHeaderSumBumon.setText(CInputRestrict.MUKO_LITERAL);
                txtHeaderSumBumon.setRefRec(null);
                txtHeaderSumBumon.setAcEditable(false);
                txtHeaderSumBumon.setEnabled(false);
                saveHdSumBumon(null, null, null);
                // Non-null codes skip the fallback in saveHdSumBumon, so "muko" is stored as both
                // codes and the allowed list is computed from them.
                saveHdSumBumon("muko", "muko", null);
            }
        }
    }

    /**
     * 見出しの集計部門を選択するツリーダイアログを出す
     */
    private void showHdSumBumonTree() {
        // Opens the department tree preset to the current header record, or with no preset when
        // none is set. Only the first selected department is used.
        CRefArray bumonArray = getHeaderBumonArray();
        // 権限リストが取れた場合のみ集計部門ダイアログを表示する
        if (bumonArray != null && bumonArray.size() > 0) {
            CBumonRec bumonRec = (CBumonRec)txtHeaderSumBumon.getRefRec();
            CSumBumonTreeDlg bumonTreeDlg = new CSumBumonTreeDlg(
                this,
                txtHeaderSumBumon,
                (CDateRange)null,
                bumonRec == null ? null : CurrentHdPatternCD,
                bumonRec == null ? null : bumonRec.ID
            );
            CSumBumonTreeDlg.SumBumonRec sumBumon = bumonTreeDlg.showDlg();

            if (sumBumon != null) {
                // 複数選択されている場合があるが、最初のもののみ有効とする
                String sumBumonCd   = sumBumon.SelBumons[0];
                String patternCd    = sumBumon.PatternID;
                CRefArray bumons = CRefTables.getBumon(patternCd, null);

                if ((bumons != null) && (bumons.size() > 0)) {
                    CBumonRec selBumonRec = (CBumonRec)bumons.get(sumBumonCd);
                    // Compared by reference with SvHdBumonRec, so choosing the same record again
                    // changes nothing. A different choice needs assureModify before it replaces
                    // the header and clears a displayed grid.
                    if (selBumonRec != SvHdBumonRec) {

                        if (!this.assureModify()) {
                            txtHeaderSumBumon.setRefRec(SvHdBumonRec);
                            // 元の[集計部門]表示を戻す
                            if (SvHdBumonRec == null) {
                                txtHeaderSumBumon.setText("");
                            } else {
                                txtHeaderSumBumon.setText(SvHdBumonRec.HyojiMeisho);
                            }
                        } else {
                            if (selBumonRec != null) {
                                txtHeaderSumBumon.setRefRec(selBumonRec);
                                txtHeaderSumBumon.setText(selBumonRec.HyojiMeisho);
                                saveHdSumBumon(patternCd, selBumonRec.ID, selBumonRec);
                            } else {
                                txtHeaderSumBumon.setRefRec(null);
                                txtHeaderSumBumon.setText("");
                                saveHdSumBumon(null, null, null);
                            }
                            if (IsHyoji) {
                                releaseLock();          //ロック解除
                                clearScreen();          //画面クリア
                            }
                        }
                    }
                }
            }
        }
    }

    private void myArrayListenerShori() {
        // Both callbacks resize the scroll bar to the array's current range. onClosed also ends
        // the thread state that readMyArrayfromSvr left open while receiving continued.
        MyArray.addEventListener(new IThreadListener(){
            public void onRead(int readed) {
                bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
            }
            public void onClosed(CAcException e) {
                bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
                setEndThread(e);
            }
        });
    }

    protected boolean isWidesize() {
        return true;
    }

    /**
     * ヘルプのＯＬページの選択
     */
    protected long getMyHelpTopic() {
            return 10010319L;
    }

    protected void this_windowOpened(WindowEvent e) {
        super.this_windowOpened(e);
        // Initial focus goes to the header category combo, which is also where F7 sends it.
        cmbHeaderBunrui.requestFocus();   //初期フォーカスセット
    }
}
