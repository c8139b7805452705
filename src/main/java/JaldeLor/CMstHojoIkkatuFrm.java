/*
 * Lets the user edit many sub-account (補助) records at once in a wide 20-row grid. The grid is
 * backed by a CSubMstArray of CHojoTenkaiMst records, and its selector isMyMst hides records by
 * screen mode and by the filter header's group and 集計部門 values. The 表示, 追加 and CSV読込み buttons each
 * call readMyArrayfromSvr. That method loads through CHojoTenkaiDataKanri under a CAcWait dialog,
 * and replace() then rebuilds the group reference arrays, both headers and the array contents. Row
 * edits go through onConfirmShori to per-column check methods that write straight into the record,
 * while the 一括設定 buttons overwrite one member of every non-blank record. F8 runs finalCheck and
 * sends the non-deleted, non-blank records back through the same data manager, then reloads them
 * with replace().
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.IAcComponent;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CHojoGrpTenkaiRec;
import AcData.CInputRestrict;
import AcData.CKamokuGrpTenkaiRec;
import AcData.CMstRefRec;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.CSubMstArray;
import AcData.MstRec.CHojoGrpTenkaiMst;
import AcData.MstRec.CHojoTenkaiInfo;
import AcData.MstRec.CHojoTenkaiMst;
import AcData.MstRec.CKamokuGrpTenkaiMst;
import AcData.MstRec.CMstRec;

import SyreLia.CSumBumonTreeDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcRec;
import CmData.CCmConstant;
import CmData.CJalneNexRec;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelFilePath;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.ISelector;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

/**
 * 補助科目マスタ一括登録画面です。
 */
public class CMstHojoIkkatuFrm extends CJaldeLorFrm {

    /**
     * 交換対応データの入出力クラス
     */
    private  CHojoTenkaiDataKanri HojoTenkaiDataKanri =  new CHojoTenkaiDataKanri(0);

    /**
     * 画面に表示できるベクター配列の要素数であります。
     */
    private int MaxMeisai = 20;

    /**
     * 配列
     */
    private CSubMstArray MyArray;

    /**
     * 補助グループの配列
     */
    private CRefArray RefArrayHojoGrp;

    /**
     * 科目グループの配列
     */
    private CRefArray RefArrayKamokuGrp;

    /**
     *  ヘッダー部の補助グループの配列(未設定を先頭にいれる)
     */
    private CRefArray RefArrayHojoGrpForHeader;

    /**
     *  ヘッダー部の科目グループの配列(未設定を先頭にいれる)
     */
    private CRefArray RefArrayKamokuGrpForHeader;

    /**
     * 補助グループのポップアップリスト
     */
    private CPopupRefSortList PopupListHojoGrp;

    /**
     * 科目グループのポップアップリスト
     */
    private CPopupRefSortList PopupListKamokuGrp;

    /**
     * 部門管理かどうか
     */
    private boolean IsBumonkanri = CAppInfo.getAppInfo().isBumonKanri();

    /**
     * 自分の集計部門が無効かどうか
     */
    private boolean IsMukoMySumBumon = false;

    /**
     * 絞込み用補助グループ交換対応ID
     */
    private String CurrentHdHojoGrpCdForSelect = null;

    /**
     * 絞込み用科目グループ交換対応ID
     */
    private String CurrentHdKamokuGrpCdForSelect = null;
    /**
     * 絞込み用 案分パターンコード
     */
    private String CurrentHdPatternCDForSelect = null;
    /**
     * 絞込み用 集計部門コード
     */
    private String CurrentHdSumbumonCDForSelect = null;

    /**
     * 絞込み用 集計部門とその下位部門のコード
     */
    private String[]  HdSumBumonCDsForSelect;

    /**
     * 設定用補助グループ交換対応ID
     */
    private String CurrentHdHojoGrpCdForSettei = null;

    /**
     * 設定用科目グループ交換対応ID
     */
    private String CurrentHdKamokuGrpCdForSettei = null;
    /**
     * 設定用 案分パターンコード
     */
    private String CurrentHdPatternCDForSettei = null;
    /**
     * 設定用 集計部門コード
     */
    private String CurrentHdSumbumonCDForSettei = null;

    /**
     * 設定用 集計部門とその下位部門のコード
     */
    private String[]  HdSumBumonCDsForSettei;

    /**
     * 画面モード
     * 	0:Entry	1:表示ボタン	2:追加ボタン	3:CSV読込み
     */
    private byte GamenMode = GAMENMODE_NO;

    /**
     * 画面モード:Entry
     */
    private final static byte GAMENMODE_NO = 0;

    /**
     * 画面モード:表示ボタン
     */
    private final static byte GAMENMODE_HYOJI = GAMENMODE_NO + 1;

    /**
     * 画面モード:追加ボタン
     */
    private final static byte GAMENMODE_ADD = GAMENMODE_HYOJI + 1;

    /**
     * 画面モード:CSV
     */
    private final static byte GAMENMODE_CSV = GAMENMODE_ADD + 1;

    /** ******************************************************************** */
    //ここからはレイアウト変数
    JPanel contentPane;

    //エントリフィールドグループ
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    /**
     * Bordered strip with the 表示, 追加 and CSV読込み buttons and the mode label; jbInit places it at y
     * 50, above the two header panels.
     */
    CFieldGroupSub pnlFGHdSub1 = new CFieldGroupSub();

    /**
     * Filter (絞込み) header: the group and 集計部門 values confirmed here end up in the
     * CurrentHd...ForSelect fields that isMyMst reads.
     */
    CFieldGroupSub pnlFGHdSub2 = new CFieldGroupSub();

    /**
     * Bulk-setting (一括設定) header: its values are copied into records by the 一括設定 buttons and serve
     * as defaults in onConfirmShori and setDefSumBumon.
     */
    CFieldGroupSub pnlFGHdSub3 = new CFieldGroupSub();

    /**
     * Plain panel that ends up as the parent of the body panel, because jbInit moves pnlFGBdSub
     * into it.
     */
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();

    /**
     * Body panel holding the column headings, the per-row fields and the scroll bar, all placed
     * with absolute bounds.
     */
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();

    //ヘッダー部
    CAcButton btnHyoji = new CAcButton(); // 表示ボタン

    /**
     * Loads the 追加 data set through readMyArrayfromSvr; rows created in that mode carry
     * DataShuruiForAp 2 so that isMyMst keeps them.
     */
    CAcButton btnAdd = new CAcButton(); // 追加ボタン

    /**
     * Opens FileChooser and loads the chosen file; setEnabledHeader1 keeps it disabled whenever
     * the input restriction has its own 集計部門 code.
     */
    CAcButton btnCsvImport = new CAcButton(); // CSV読込みボタン

    /**
     * Shows the current GamenMode as text; only setGamenMode writes it.
     */
    JLabel lblGamenMode = new JLabel(); //画面モード

    /**
     * One chooser is reused for every import, so its folder and active filter carry over until
     * openFileChooser sets them from the saved path.
     */
    JFileChooser FileChooser = new JFileChooser(); //ファイル取得用

    /**
     * Filter for names ending in .csv; openFileChooser preselects it when the last imported file
     * had that extension.
     */
    ExtensionFileFilter csvfilefilter = new ExtensionFileFilter(); //ファイルフィルター

    /**
     * Filter for names ending in .txt, chosen first when the last imported file was a .txt file.
     */
    ExtensionFileFilter txtfilefilter = new ExtensionFileFilter(); //ファイルフィルター

    JLabel lblHeaderHojoGroupForSelect = new JLabel(); //補助グループ:絞込みヘッダー
    /**
     * 補助 group filter; its popup is rebuilt on each focus from RefArrayHojoGrpForHeader, whose
     * first entry is 未設定.
     */
    CAcRefText txtHeaderHojoGroupForSelect = new CAcRefText();

    /**
     * Opens the 補助 group master dialog; btnHeaderHojoGroupForEdit_enterd pushes the result back
     * through the data manager.
     */
    CAcButton btnHeaderHojoGroupForEdit = new CAcButton(); //補助グループ:編集ボタン

    JLabel lblHeaderSumBumonForSelect = new JLabel(); //集計部門:絞込みヘッダー
    /**
     * 集計部門 filter, built with the true argument unlike the group fields; it is disabled when 部門管理
     * is off or the user's own 集計部門 is invalid.
     */
    CAcRefText txtHeaderSumBumonForSelect = new CAcRefText(true);

    JLabel lblHeaderKamokuGroupForSelect = new JLabel(); //科目グループ:絞込みヘッダー
    /**
     * 科目 group filter; the 補助 group filter moves here on Enter when the 集計部門 filter is locked.
     */
    CAcRefText txtHeaderKamokuGroupForSelect = new CAcRefText();

    /**
     * Opens the 科目 group master dialog, handled by btnHeaderKamokuGroupForEdit_enterd.
     */
    CAcButton btnHeaderKamokuGroupForEdit = new CAcButton(); //科目グループ:編集ボタン

    /**
     * Applies the filter: btnHeaderSelect_entered drops blank rows, re-applies the selector and
     * redraws from the top.
     */
    CAcButton btnHeaderSelect = new CAcButton(); //絞込みボタン

    /**
     * Header popup lists are recreated on every focus gain, so they reflect the reference arrays
     * that replace() rebuilds.
     */
    CPopupRefSortList headerPopupListHojoGrpForHeader;
    /**
     * Shared by both 集計部門 header fields; setHeaderBumonPopup replaces it each time either field
     * gains focus.
     */
    CPopupRefSortList headerPopupListBumonForHeader;
    CPopupRefSortList headerPopupListKamokuGrpForHeader;

    //一括設定ヘッダー:補助グループ
    JLabel lblHeaderHojoGroupForSettei = new JLabel();
    /**
     * Bulk-setting 補助 group; onConfirmShori also reads its reference directly to fill rows that
     * have no group.
     */
    CAcRefText txtHeaderHojoGroupForSettei = new CAcRefText();
    /**
     * Writes the selected 補助 group into every non-blank record, or clears the group when 未設定 is
     * chosen.
     */
    CAcButton btnHeaderHojoGroupForSettei = new CAcButton();

    //一括設定ヘッダー:集計部門
    JLabel lblHeaderSumBumonForSettei = new JLabel();
    /**
     * Bulk-setting 集計部門, mirrored from the filter field by dispHeaderBumon2 whenever the headers
     * are redrawn.
     */
    CAcRefText txtHeaderSumBumonForSettei = new CAcRefText(true);
    /**
     * Writes the bulk-setting 集計部門 into every non-blank record; its enabled state follows
     * txtHeaderSumBumonForSettei.
     */
    CAcButton btnHeaderSumBumonForSettei = new CAcButton();

    //一括設定ヘッダー:科目グループ
    JLabel lblHeaderKamokuGroupForSettei = new JLabel();
    /**
     * Bulk-setting 科目 group, also used by onConfirmShori as the default for rows without a 科目
     * group.
     */
    CAcRefText txtHeaderKamokuGroupForSettei = new CAcRefText();
    /**
     * Writes the bulk-setting 科目 group into every non-blank record.
     */
    CAcButton btnHeaderKamokuGroupForSettei = new CAcButton();

    //ボディー部
    JScrollBar bodyScrollBar = new JScrollBar(); //スクロールバー

    /**
     * Column heading that also toggles sorting by code; isCurrentSet returns false for all eight
     * headings so a click on one is handled only as a sort.
     */
    CAcButton btnNumberKey = new CAcButton(); //コード

    /**
     * 補助 group heading; its sort uses type 29 in sortDisp and setClearSortFlg.
     */
    CAcButton btnHojoGroup = new CAcButton(); //補助グループ

    CAcButton btnSeimeisho = new CAcButton(); //正式名称

    /**
     * Heading labelled 略称 in jbInit; the field under it and the record member it edits are
     * HyojiMeisho.
     */
    CAcButton btnHyojimeisho = new CAcButton(); //表示名称

    CAcButton btnKanaKey = new CAcButton(); //カナ検索

    /**
     * 集計部門 heading; its sort uses type 10, the value sortDisp and setClearSortFlg match for this
     * column.
     */
    CAcButton btnSumBumon = new CAcButton(); //集計部門

    /**
     * 使用期間 heading; the combo beneath it is disabled on every row that dispLine or dispBlankLine
     * draws.
     */
    CAcButton btnYukoKikan = new CAcButton(); //使用期間

    /**
     * 科目 group heading; its sort uses type 30.
     */
    CAcButton btnKamokuGroup = new CAcButton(); //科目グループ

    /**
     * Row-0 code field; setMaxKetasu limits it to 9 characters, and dispLine makes it read-only
     * for records that are not new.
     */
    CAcFilteringText txtNumberKey = new CAcFilteringText(1);
    /**
     * Row-0 補助 group reference field; onFocusGetShori attaches a popup only when RefArrayHojoGrp
     * has entries.
     */
    CAcRefText txtHojoGroup = new CAcRefText();
    /**
     * Row-0 formal name, limited to 30 characters by setMaxKetasu.
     */
    CAcText txtSeishikiMeisho = new CAcText(2);
    /**
     * Row-0 short name, limited to 16 characters; checkSeimeisho fills it from the formal name
     * when it is empty.
     */
    CAcText txtHyojiMeisho = new CAcText(2);
    /**
     * Row-0 kana key, limited to 8 characters.
     */
    CAcFilteringText txtKanaKey = new CAcFilteringText(5);
    /**
     * Row-0 集計部門 text, never typed into; it changes only through the 設定 dialog, the bulk button,
     * or the defaults from setDefSumBumon and insertLine.
     */
    CAcText txtSumBumon = new CAcText();
    /**
     * Opens the restricted 集計部門 tree for its own row; dispLine enables it only under 部門管理.
     */
    CAcButton btnSettei = new CAcButton();
    CAcCombo cmbYukoKikan = new CAcCombo();
    CAcRefText txtKamokuGroup = new CAcRefText();

    /**
     * Per-row arrays of MaxMeisai slots. jbInit stores the row-0 components above in slot 0 and
     * hands the arrays to the field group. Every row method indexes them by screen row, not by
     * array index.
     */
    CAcFilteringText txtnumberkey[] = new CAcFilteringText[MaxMeisai];
    CAcRefText txthojogroup[] = new CAcRefText[MaxMeisai];
    CAcText txtseishikimeisho[] = new CAcText[MaxMeisai];
    CAcText txthyojimeisho[] = new CAcText[MaxMeisai];
    CAcFilteringText txtkanakey[] = new CAcFilteringText[MaxMeisai];
    CAcText txtsumbumon[] = new CAcText[MaxMeisai];
    CAcButton btnsettei[] = new CAcButton[MaxMeisai];
    CAcCombo cmbyukokikan[] = new CAcCombo[MaxMeisai];
    CAcRefText txtkamokugroup[] = new CAcRefText[MaxMeisai];

    //メニューバー
    JMenuBar jMenuBar1 = new JMenuBar();

    JMenu menFile = new JMenu();

    JMenu menEdit = new JMenu();

    JMenu menHelp = new JMenu();

    /**
     * 終了 menu item, routed to the F12 handler.
     */
    JMenuItem meiClose = new JMenuItem();

    /**
     * 登録 menu item (Ctrl+S), routed to the F8 handler.
     */
    JMenuItem meiToroku = new JMenuItem();

    JMenuItem meiPrint = new JMenuItem();

    JMenuItem meiCopy = new JMenuItem();

    JMenuItem meiTrim = new JMenuItem();

    JMenuItem meiPaste = new JMenuItem();

    JMenuItem meiLineIns = new JMenuItem();

    JMenuItem meiLineDel = new JMenuItem();

    JMenuItem meiTorikeshi = new JMenuItem();

    JMenuItem meiVersion = new JMenuItem();

    JMenuItem meiHelp = new JMenuItem();

    /************************************************************************/

    /**
     * サーバー送信用
     */
    private CHojoTenkaiMst[] SendServerMstsHojo;

    /** 読み込まれたレコードの数（読み込み中）*/
    int cntRead;

    /**
     * 選択情報
     */
    private CSelInfo selInfo = null;

    /**
     *  ソート種類
     */
    private int sortType = -1;

    /**
     * 前回ソート種類
     */
    private int svSortType = -1;

    /**
     * 正式名称でのソート
     */
    private boolean sortSeimeisho = false;

    /**
     * 表示名称でのソート
     */
    private boolean sortHyojimeisho = false;

    /**
     * コードキーでのソート
     */
    private boolean sortNumberKey = false;

    /**
     * カナキーでのソート
     */
    private boolean sortKanaKey = false;

    /**
     * 使用期間でのソート
     */
    private boolean sortKikan = false;

    /**
     * 集計部門でのソート
     */
    private boolean sortSumBumon = false;

    /**
     * 補助グループでのソート
     */
    private boolean sortHojoGroup = false;

    /**
     * 科目グループでのソート
     */
    private boolean sortKamokuGroup = false;

    /********************************************************************/
    // ここまでインスタンス変数

     /**
     * クラスのインスタンスを構築します。
     */
    public CMstHojoIkkatuFrm() throws CAcInstanceException {

        // A CAcException during setup is rethrown as CAcInstanceException; any other exception is
        // only printed and construction returns normally.
        try {
            // Anonymous CSubMstArray subclass, created empty; the selector set below decides which
            // records count as shown.
            MyArray = new CSubMstArray() {};

            // The selector delegates to isMyMst, so visibility depends on GamenMode and the filter
            // codes at the moment the array re-evaluates; this class triggers that with
            // tellSelectorChanged.
            MyArray.setSelector(new ISelector() {
                public boolean isSelected(Object mst) {
                    return isMyMst((CHojoTenkaiMst) mst);
                }
            });
            // Window events must be enabled for processWindowEvent to receive WINDOW_CLOSING.
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            MyArray.initializeMst();
            // The array is initialised with the fixed value 1079 and this frame's program ID
            // before the layout is built.
            MyArray.init(1079,
                                               COperationInfo.getPgID(this));
            // jbInit builds and adds every component; pnlFG.setup runs only after all of them are
            // in place.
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

    /**
     * AcFrameのプロパティ再定義用
     * 	@return 呼ばれたら「true」
     */
    protected boolean isWidesize() {
        // Always true; the base frame reads this override to pick its wide-size behaviour for this
        // screen.
        return true;
    }

    /**
     * 本フォームのデザインを実装します。
     */
    public void jbInit() throws Exception {
        //フレーム
        contentPane = (JPanel) this.getContentPane();
        // Null layout: every component below is placed by its own setBounds, so x positions and
        // widths must be kept consistent by hand.
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        // Base size 800 by 600 plus the extendstoW1024 and extendstoH768 amounts from the base
        // frame; the panels below add the same amounts.
        this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
        this.setResizable(false);
        this.setTitle("補助科目マスタ一括登録");
        pnlFG.setBodyInterval(20);

        pnlFG.setBounds(new Rectangle(-4, 0, 796 + extendstoW1024, 588 + extendstoH768));
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFGHdSub1.setBorder(BorderFactory.createEtchedBorder());
        pnlFGHdSub1.setOpaque(true);
        pnlFGHdSub1.setBounds(new Rectangle(10, 50, 280 + extendstoW1024, 38));
        pnlFGHdSub1.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGHdSub1.setLayout(null);
        pnlFGHdSub2.setBorder(BorderFactory.createEtchedBorder());
        pnlFGHdSub2.setOpaque(true);
        pnlFGHdSub2.setBounds(new Rectangle(10, 93, 280 + extendstoW1024, 74));
        pnlFGHdSub2.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGHdSub2.setLayout(null);
        pnlFGHdSub3.setBorder(BorderFactory.createEtchedBorder());
        pnlFGHdSub3.setOpaque(true);
        // Placed 5 pixels right of pnlFGHdSub2, which starts at x 10 and is 280 + extendstoW1024
        // wide, so it ends at 290 + extendstoW1024.
        pnlFGHdSub3.setBounds(new Rectangle(290 + extendstoW1024 + 5, 93, 270 + extendstoW1024,74));
        pnlFGHdSub3.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGHdSub3.setLayout(null);
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        // Body wrapper starts at y 166, just under the two header panels that start at y 93 and
        // are 74 high.
        pnlFGSub.setBounds(new Rectangle(0, 166, 800 + extendstoW1024, 320 + extendstoH768));
        pnlFGSub.setLayout(null);
        pnlFGBdSub.setBounds(new Rectangle(10, 5, 780 + extendstoW1024, 300 + extendstoH768));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);
        btnHyoji.setFont(CAcConstant.FONT_CHAR);
        btnHyoji.setOpaque(true);
        btnHyoji.setMargin(new Insets(2, 0, 2, 0));
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(10, 7, 90, 21));
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnAdd.setFont(CAcConstant.FONT_CHAR);
        btnAdd.setOpaque(true);
        btnCsvImport.setMargin(new Insets(2, 0, 2, 0));
        btnAdd.setText("追加");
        btnAdd.setBounds(new Rectangle(120, 7, 90, 21));
        btnAdd.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnAdd.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnCsvImport.setFont(CAcConstant.FONT_CHAR);
        btnCsvImport.setOpaque(true);
        btnCsvImport.setMargin(new Insets(2, 0, 2, 0));
        btnCsvImport.setText("CSV読込み");
        btnCsvImport.setBounds(new Rectangle(230, 7, 90, 21));
        btnCsvImport.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnCsvImport.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        // Stays empty until setGamenMode writes a mode name.
        lblGamenMode.setText("");
        lblGamenMode.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGamenMode.setBounds(new Rectangle(330, 7, 120, 20));
        lblGamenMode.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblHeaderHojoGroupForSelect.setText("補助グループ");
        lblHeaderHojoGroupForSelect.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHeaderHojoGroupForSelect.setBounds(new Rectangle(10, 2, 120, 20));
        lblHeaderHojoGroupForSelect.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        txtHeaderHojoGroupForSelect.setBounds(new Rectangle(10, 24, 120, 20));
        txtHeaderHojoGroupForSelect.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderHojoGroupForSelect.setFont(CAcConstant.FONT_CHAR);
        txtHeaderHojoGroupForSelect.setMargin(CAcConstant.MARGIN_CHAR);
        btnHeaderHojoGroupForEdit.setFont(CAcConstant.FONT_CHAR);
        btnHeaderHojoGroupForEdit.setOpaque(true);
        btnHeaderHojoGroupForEdit.setMargin(new Insets(2, 0, 2, 0));
        btnHeaderHojoGroupForEdit.setText("編集");
        btnHeaderHojoGroupForEdit.setBounds(new Rectangle(10, 48, 120, 20));
        btnHeaderHojoGroupForEdit.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHeaderHojoGroupForEdit.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        lblHeaderSumBumonForSelect.setText("集計部門");
        lblHeaderSumBumonForSelect.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHeaderSumBumonForSelect.setBounds(new Rectangle(140, 2, 120, 20));
        lblHeaderSumBumonForSelect.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        txtHeaderSumBumonForSelect.setBounds(new Rectangle(140, 24, 120, 20));
        txtHeaderSumBumonForSelect.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderSumBumonForSelect.setFont(CAcConstant.FONT_CHAR);
        txtHeaderSumBumonForSelect.setMargin(CAcConstant.MARGIN_CHAR);
        lblHeaderKamokuGroupForSelect.setText("科目グループ");
        lblHeaderKamokuGroupForSelect.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHeaderKamokuGroupForSelect.setBounds(new Rectangle(270, 2, 120, 20));
        lblHeaderKamokuGroupForSelect.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        txtHeaderKamokuGroupForSelect.setBounds(new Rectangle(270, 24, 120, 20));
        txtHeaderKamokuGroupForSelect.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderKamokuGroupForSelect.setFont(CAcConstant.FONT_CHAR);
        txtHeaderKamokuGroupForSelect.setMargin(CAcConstant.MARGIN_CHAR);
        btnHeaderKamokuGroupForEdit.setFont(CAcConstant.FONT_CHAR);
        btnHeaderKamokuGroupForEdit.setOpaque(true);
        btnHeaderKamokuGroupForEdit.setMargin(new Insets(2, 0, 2, 0));
        btnHeaderKamokuGroupForEdit.setText("編集");
        btnHeaderKamokuGroupForEdit.setBounds(new Rectangle(270, 48, 120, 20));
        btnHeaderKamokuGroupForEdit.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHeaderKamokuGroupForEdit.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnHeaderSelect.setFont(CAcConstant.FONT_CHAR);
        btnHeaderSelect.setOpaque(true);
        btnHeaderSelect.setMargin(new Insets(2, 0, 2, 0));
        btnHeaderSelect.setText("絞込");
        // The filter button sits at x 400, right of the three 130-pixel columns at x 10, 140 and
        // 270 that both header panels use.
        btnHeaderSelect.setBounds(new Rectangle(400, 24, 90, 20));
        btnHeaderSelect.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHeaderSelect.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        lblHeaderHojoGroupForSettei.setText("補助グループ");
        lblHeaderHojoGroupForSettei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHeaderHojoGroupForSettei.setBounds(new Rectangle(10, 2, 120, 20));
        lblHeaderHojoGroupForSettei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        txtHeaderHojoGroupForSettei.setBounds(new Rectangle(10, 24, 120, 20));
        txtHeaderHojoGroupForSettei.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderHojoGroupForSettei.setFont(CAcConstant.FONT_CHAR);
        txtHeaderHojoGroupForSettei.setMargin(CAcConstant.MARGIN_CHAR);
        btnHeaderHojoGroupForSettei.setFont(CAcConstant.FONT_CHAR);
        btnHeaderHojoGroupForSettei.setOpaque(true);
        btnHeaderHojoGroupForSettei.setMargin(new Insets(2, 0, 2, 0));
        btnHeaderHojoGroupForSettei.setText("一括設定");
        btnHeaderHojoGroupForSettei.setBounds(new Rectangle(10, 48, 120, 20));
        btnHeaderHojoGroupForSettei.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHeaderHojoGroupForSettei.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        lblHeaderSumBumonForSettei.setText("集計部門");
        lblHeaderSumBumonForSettei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHeaderSumBumonForSettei.setBounds(new Rectangle(140, 2, 120, 20));
        lblHeaderSumBumonForSettei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        txtHeaderSumBumonForSettei.setBounds(new Rectangle(140, 24, 120, 20));
        txtHeaderSumBumonForSettei.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderSumBumonForSettei.setFont(CAcConstant.FONT_CHAR);
        txtHeaderSumBumonForSettei.setMargin(CAcConstant.MARGIN_CHAR);
        btnHeaderSumBumonForSettei.setFont(CAcConstant.FONT_CHAR);
        btnHeaderSumBumonForSettei.setOpaque(true);
        btnHeaderSumBumonForSettei.setMargin(new Insets(2, 0, 2, 0));
        btnHeaderSumBumonForSettei.setText("一括設定");
        btnHeaderSumBumonForSettei.setBounds(new Rectangle(140, 48, 120, 20));
        btnHeaderSumBumonForSettei.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHeaderSumBumonForSettei.setForeground(CAcConstantMst.COLOR_ENABLE_T);


        lblHeaderKamokuGroupForSettei.setText("科目グループ");
        lblHeaderKamokuGroupForSettei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHeaderKamokuGroupForSettei.setBounds(new Rectangle(270, 2, 120, 20));
        lblHeaderKamokuGroupForSettei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        txtHeaderKamokuGroupForSettei.setBounds(new Rectangle(270, 24, 120, 20));
        txtHeaderKamokuGroupForSettei.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderKamokuGroupForSettei.setFont(CAcConstant.FONT_CHAR);
        txtHeaderKamokuGroupForSettei.setMargin(CAcConstant.MARGIN_CHAR);
        btnHeaderKamokuGroupForSettei.setFont(CAcConstant.FONT_CHAR);
        btnHeaderKamokuGroupForSettei.setOpaque(true);
        btnHeaderKamokuGroupForSettei.setMargin(new Insets(2, 0, 2, 0));
        btnHeaderKamokuGroupForSettei.setText("一括設定");
        btnHeaderKamokuGroupForSettei.setBounds(new Rectangle(270, 48, 120, 20));
        btnHeaderKamokuGroupForSettei.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHeaderKamokuGroupForSettei.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        // Headings share x positions and widths with the row-0 fields placed further down; for
        // example, the code heading and the code field both sit at x 10 and are 72 wide.
        btnNumberKey.setFont(CAcConstant.FONT_BODYLITERAL);
        btnNumberKey.setHorizontalAlignment(SwingConstants.CENTER);
        btnNumberKey.setText("コード");
        btnNumberKey.setBounds(new Rectangle(10, 5, 72, 21));
        btnNumberKey.setOpaque(true);
        btnNumberKey.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnNumberKey.setForeground(Color.white);
        btnHojoGroup.setFont(CAcConstant.FONT_BODYLITERAL);
        btnHojoGroup.setHorizontalAlignment(SwingConstants.CENTER);
        btnHojoGroup.setText("補助ｸﾞﾙｰﾌﾟ");
        btnHojoGroup.setBounds(new Rectangle(85, 5, 105, 21));
        btnHojoGroup.setOpaque(true);
        btnHojoGroup.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnHojoGroup.setForeground(Color.white);
        btnSeimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        btnSeimeisho.setHorizontalAlignment(SwingConstants.CENTER);
        btnSeimeisho.setText("正式名称");
        btnSeimeisho.setBounds(new Rectangle(193, 5, 189, 21));
        btnSeimeisho.setOpaque(true);
        btnSeimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnSeimeisho.setForeground(Color.white);
        btnHyojimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        btnHyojimeisho.setHorizontalAlignment(SwingConstants.CENTER);
        btnHyojimeisho.setText("略称");
        btnHyojimeisho.setBounds(new Rectangle(385, 5, 104, 21));
        btnHyojimeisho.setOpaque(true);
        btnHyojimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnHyojimeisho.setForeground(Color.white);
        btnKanaKey.setFont(CAcConstant.FONT_BODYLITERAL);
        btnKanaKey.setHorizontalAlignment(SwingConstants.CENTER);
        btnKanaKey.setText("カナ検索");
        btnKanaKey.setBounds(new Rectangle(492, 5, 82, 21));
        btnKanaKey.setOpaque(true);
        btnKanaKey.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnKanaKey.setForeground(Color.white);

        btnSumBumon.setFont(CAcConstant.FONT_BODYLITERAL);
        btnSumBumon.setHorizontalAlignment(SwingConstants.CENTER);
        btnSumBumon.setText("集計部門");
        btnSumBumon.setBounds(new Rectangle(577, 5, 153, 21));
        btnSumBumon.setOpaque(true);
        btnSumBumon.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnSumBumon.setForeground(Color.white);

        btnKamokuGroup.setFont(CAcConstant.FONT_BODYLITERAL);
        btnKamokuGroup.setHorizontalAlignment(SwingConstants.CENTER);
        btnKamokuGroup.setText("科目ｸﾞﾙｰﾌﾟ");
        btnKamokuGroup.setBounds(new Rectangle(733, 5, 105, 21));
        btnKamokuGroup.setOpaque(true);
        btnKamokuGroup.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnKamokuGroup.setForeground(Color.white);
        btnYukoKikan.setFont(CAcConstant.FONT_BODYLITERAL);
        btnYukoKikan.setHorizontalAlignment(SwingConstants.CENTER);
        btnYukoKikan.setText("使用期間");
        btnYukoKikan.setBounds(new Rectangle(841, 5, 135, 21));
        btnYukoKikan.setOpaque(true);
        btnYukoKikan.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnYukoKikan.setForeground(Color.white);

        // Initial scroll values only; setbodyScrollBar resets value, extent, minimum and maximum
        // from the array after each redraw.
        bodyScrollBar.setVisibleAmount(5);
        bodyScrollBar.setMinimum(1);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
        // Placed at x 978, right of the last column, which starts at 841 and is 136 wide.
        bodyScrollBar.setBounds(new Rectangle(978, 26, 21, 270+extendstoH768));
        // Scrolling is forwarded to the base handler onScrollBarChanged through
        // bodyScrollBar_adjustmentValueChanged.
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });
        txtNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
        txtNumberKey.setHorizontalAlignment(SwingConstants.LEFT);
        txtNumberKey.setFont(CAcConstant.FONT_CHAR);
        txtNumberKey.setBounds(new Rectangle(10, 30, 72, 20));
        txtHojoGroup.setMargin(CAcConstant.MARGIN_CHAR);
        txtHojoGroup.setFont(CAcConstant.FONT_CHAR);
        txtHojoGroup.setHorizontalAlignment(SwingConstants.LEFT);
        txtHojoGroup.setBounds(new Rectangle(85, 30, 105, 20));
        txtSeishikiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtSeishikiMeisho.setFont(CAcConstant.FONT_CHAR);
        txtSeishikiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
        txtSeishikiMeisho.setBounds(new Rectangle(193, 30, 189, 20));
        txtHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
        txtHyojiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
        txtHyojiMeisho.setBounds(new Rectangle(385, 30, 104, 20));
        txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
        txtKanaKey.setHorizontalAlignment(SwingConstants.LEFT);
        txtKanaKey.setFont(CAcConstant.FONT_CHAR);
        txtKanaKey.setBounds(new Rectangle(492, 30, 82, 20));
        txtSumBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtSumBumon.setHorizontalAlignment(SwingConstants.LEFT);
        txtSumBumon.setFont(CAcConstant.FONT_CHAR);
        // 103 wide, so the 50-wide 設定 button at x 680 ends at 730, just before the 科目 group column
        // at 733.
        txtSumBumon.setBounds(577, 30, 103, 20);
        // Not editable by typing; jbInit also excludes the txtsumbumon array from mode switching,
        // so it stays locked when changeMode(true) runs.
        txtSumBumon.setAcEditable(false);
        btnSettei.setText("設定");
        btnSettei.setBounds(680, 30, 50, 20);
        btnSettei.setBackground(Color.white);
        btnSettei.setMargin(CAcConstant.MARGIN_CHAR);
        txtKamokuGroup.setMargin(CAcConstant.MARGIN_CHAR);
        txtKamokuGroup.setHorizontalAlignment(SwingConstants.LEFT);
        txtKamokuGroup.setFont(CAcConstant.FONT_CHAR);
        txtKamokuGroup.setBounds(733, 30, 105, 20);
        cmbYukoKikan.setBounds(new Rectangle(841, 30, 136, 20));
        // The chooser accepts files only and uses the 選択 approve text.
        FileChooser.setApproveButtonText("選択");
        FileChooser.setDialogTitle("読込みファイル選択");
        FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        FileChooser.setFont(CAcConstant.FONT_CHAR);
        // Each filter gets its extension through addExtension, which adds the leading dot and
        // lowercases it.
        csvfilefilter.addExtension("csv");
        csvfilefilter.setDescription("CSVﾌｧｲﾙ");
        FileChooser.addChoosableFileFilter(csvfilefilter);
        txtfilefilter.addExtension("txt");
        txtfilefilter.setDescription("ﾃｷｽﾄﾌｧｲﾙ");
        FileChooser.addChoosableFileFilter(txtfilefilter);
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setText("終了（X）");
        meiClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        meiToroku.setMnemonic('S');
        meiToroku.setText("登録（S）");
        meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
        // Ctrl+S is the 登録 accelerator; the listener below runs btnF8_actionPerformed.
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
            KeyEvent.CTRL_MASK, false));
        meiToroku.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPrint.setMnemonic('P');
        meiPrint.setText("印刷（P）");
        meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
            KeyEvent.CTRL_MASK, false));
        meiPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPrint_actionPerformed(e);
            }
        });
        meiCopy.setMnemonic('C');
        meiCopy.setText("コピー（C）");
        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
            KeyEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setMnemonic('T');
        meiTrim.setText("切り取り（T）");
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        // 切り取り uses Ctrl+X as its accelerator while its mnemonic is T.
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
            KeyEvent.CTRL_MASK, false));
        meiTrim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.setText("貼り付け（P）");
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
            KeyEvent.CTRL_MASK, false));
        meiPaste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        meiLineIns.setMnemonic('I');
        meiLineIns.setText("行挿入（I）");
        meiLineIns.setBackground(CAcConstantMst.COLOR_PNL1);
        meiLineIns.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiLineIns_actionPerformed(e);
            }
        });
        meiLineDel.setMnemonic('D');
        meiLineDel.setText("行削除（D）");
        meiLineDel.setBackground(CAcConstantMst.COLOR_PNL1);
        meiLineDel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiLineDel_actionPerformed(e);
            }
        });
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTorikeshi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        // The length limits go on the row-0 fields only, which at this point are not yet stored in
        // slot 0 of the arrays.
        setMaxKetasu();

        // Slot 0 of each per-row array holds the designed row-0 component; the field group
        // receives the arrays at setEntryFrmItems.
        txtseishikimeisho[0] = txtSeishikiMeisho;
        txthojogroup[0] = txtHojoGroup;
        txthyojimeisho[0] = txtHyojiMeisho;
        txtnumberkey[0] = txtNumberKey;
        txtkanakey[0] = txtKanaKey;
        cmbyukokikan[0] = cmbYukoKikan;
        txtsumbumon[0] = txtSumBumon;
        btnsettei[0] = btnSettei;
        txtkamokugroup[0] = txtKamokuGroup;

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGHdSub1, null);
        pnlFGHdSub1.add(btnHyoji, null);
        pnlFGHdSub1.add(btnAdd, null);
        pnlFGHdSub1.add(btnCsvImport, null);
        pnlFGHdSub1.add(lblGamenMode, null);
        pnlFG.add(pnlFGHdSub2, null);
        pnlFGHdSub2.add(lblHeaderHojoGroupForSelect, null);
        pnlFGHdSub2.add(txtHeaderHojoGroupForSelect, null);
        pnlFGHdSub2.add(btnHeaderHojoGroupForEdit, null);
        pnlFGHdSub2.add(lblHeaderSumBumonForSelect, null);
        pnlFGHdSub2.add(txtHeaderSumBumonForSelect, null);
        pnlFGHdSub2.add(lblHeaderKamokuGroupForSelect, null);
        pnlFGHdSub2.add(txtHeaderKamokuGroupForSelect, null);
        pnlFGHdSub2.add(btnHeaderKamokuGroupForEdit, null);
        pnlFGHdSub2.add(btnHeaderSelect, null);
        //一括設定ヘッダー
        pnlFG.add(pnlFGHdSub3, null);
        pnlFGHdSub3.add(lblHeaderHojoGroupForSettei, null);
        pnlFGHdSub3.add(txtHeaderHojoGroupForSettei, null);
        pnlFGHdSub3.add(btnHeaderHojoGroupForSettei, null);
        pnlFGHdSub3.add(lblHeaderSumBumonForSettei, null);
        pnlFGHdSub3.add(txtHeaderSumBumonForSettei, null);
        pnlFGHdSub3.add(btnHeaderSumBumonForSettei, null);
        pnlFGHdSub3.add(lblHeaderKamokuGroupForSettei, null);
        pnlFGHdSub3.add(txtHeaderKamokuGroupForSettei, null);
        pnlFGHdSub3.add(btnHeaderKamokuGroupForSettei, null);

        pnlFG.add(pnlFGBdSub, null);
        pnlFGBdSub.add(btnNumberKey, null);
        pnlFGBdSub.add(btnHojoGroup, null);
        pnlFGBdSub.add(btnSeimeisho, null);
        pnlFGBdSub.add(btnHyojimeisho, null);
        pnlFGBdSub.add(btnKanaKey, null);
        pnlFGBdSub.add(btnSumBumon, null);
        pnlFGBdSub.add(btnYukoKikan, null);
        pnlFGBdSub.add(btnKamokuGroup, null);
        pnlFGBdSub.add(bodyScrollBar, null);
        // CFieldGroupSub.add accepts a whole component array, one entry per row.
        pnlFGBdSub.add(txtnumberkey, null); //コード
        pnlFGBdSub.add(txthojogroup, null); // 補助グループ
        pnlFGBdSub.add(txtseishikimeisho, null);
        pnlFGBdSub.add(txthyojimeisho, null);
        pnlFGBdSub.add(txtkanakey, null);
        pnlFGBdSub.add(txtsumbumon, null);
        pnlFGBdSub.add(btnsettei, null);
        pnlFGBdSub.add(txtkamokugroup, null);

        pnlFGBdSub.add(cmbyukokikan, null); // 使用期間
        // pnlFGBdSub was first added to pnlFG. Adding it to pnlFGSub moves it there, because a
        // Swing component has only one parent, so its bounds become relative to pnlFGSub.
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);
        this.setJMenuBar(jMenuBar1);
        menFile.add(meiToroku);
        menFile.add(meiClose);
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menHelp);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiLineIns);
        menEdit.add(meiLineDel);
        menEdit.add(meiTorikeshi);
        menHelp.add(meiHelp);

        // Registers the field group with the base frame, passing the row count, the 表示 button and
        // the code column array.
        setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, txtnumberkey);

        addListeners(); // リスナー追加

        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2,
            0);

        // Fields follow the edit mode except the 集計部門 text array. changeMode(false) keeps the grid
        // non-editable until readMyArrayfromSvr calls changeMode(true).
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(txtsumbumon, false);
        pnlFG.changeMode(false, null);

        setModified(false);

        // Gives all eight headings the same sort-indicator colours and sizes.
        setSortButton();

        // A user without full authority needs a 集計部門 that exists in the table for the
        // restriction's pattern. If the table or the record is missing, both 集計部門 headers show
        // MUKO_LITERAL and IsMukoMySumBumon is set, which makes setEnabledHeader1, 2 and 3 lock
        // the mode buttons and 集計部門 fields.
        if (!InputRestrict.hasAllAuthority()) {
            CRefArray refs = CRefTables.getBumon(InputRestrict.getPatternCD());
            String cd = InputRestrict.getSumBumonCD();
            CBumonRec rec = null;
            if (refs!=null) {
                rec = (CBumonRec) refs.get(cd);
            }
            if (rec==null) {

                txtHeaderSumBumonForSelect.setText(CInputRestrict.MUKO_LITERAL);
                txtHeaderSumBumonForSettei.setText(CInputRestrict.MUKO_LITERAL);
                IsMukoMySumBumon=true;
            }
        }

        // Without 部門管理 the 集計部門 labels are greyed; the fields themselves are locked by
        // dispHeaderBumon1 and setEnabledHeader2 and 3.
        if (!IsBumonkanri) {
            lblHeaderSumBumonForSelect.setEnabled(false);
            lblHeaderSumBumonForSettei.setEnabled(false);
        }
        else{
            lblHeaderSumBumonForSettei.setEnabled(true);
            lblHeaderSumBumonForSettei.setEnabled(true);
        }

        // Initial state: only the mode buttons work; the filter and bulk-setting headers open
        // after a successful load.
        setEnabledHeader1(true);
        setEnabledHeader2(false);
        setEnabledHeader3(false);

    }

    /**
     * 本クラスの表示を行います。
     */
    public void show() {

        // とりあえずデータ表示
        dispContents(0);

        super.show();
    }

    /**
     * コード・正式名称・略称・カナキーの桁数
     * 	を指定します。
     */
    protected void setMaxKetasu() {
        // Limits for the row-0 fields: code 9, formal name 30, short name 16 and kana 8
        // characters.
        txtNumberKey.setMaxLen(9);
        txtSeishikiMeisho.setMaxLen(30);
        txtHyojiMeisho.setMaxLen(16);
        txtKanaKey.setMaxLen(8);
    }

    /**
     * 本フレームのWindowイベント発生をトラップします。
     * 	ここではcloseを押下された時の処理を記述します。
     *	@param	e		WindowEvent
     */
    protected void processWindowEvent(WindowEvent e) {

        // 画面閉じ
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // Closing clears the line selection and asks about unsaved changes. If assureModify
            // returns false the frame stays open, because the closing event is not passed to the
            // base class.
            clearSelectedLine();
            if (assureModify()) {
                this.dispose();
            }
        } else {
            // Every other window event goes to the base handler unchanged.
            super.processWindowEvent(e);
        }
    }

    /**
     * タイトルラベルの文字列を設定します。
     */
    public void setTitleLabels() {
        // Puts the frame title in the title label before the base handling and setMstFrame run.
        lblTitle.setText(getTitle());
        super.setTitleLabels();
        setMstFrame();
    }

    /**
     * 1行に表示されるフィールドの始まり、終わりのコンポーネントを設定します。
     */
    public void setFieldToPaint() {
        super.setFieldToPaint();
        // The code column is the first component of a row and the 使用期間 combo the last; MinIndex
        // comes from the array's first index.
        pnlFG.SttCompo = txtnumberkey;
        pnlFG.EndCompo = cmbyukokikan;
        pnlFG.MinIndex = MyArray.getMinIndex();
    }

    /**
     * ファンクションボタンの設定を行います。
     */
    protected void setFunctionButton() {
        // Enables F5, F6, F9 and F11 before the base class finishes the function-key setup.
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);

        super.setFunctionButton();

    }

    /**
     * イベント発生元がソートボタンでなければtrueを返します。
     */
    protected boolean isCurrentSet(SyreLiaEvent e) {
        // The eight headings are sort toggles, so false is returned for them and the base class
        // does not treat a click on one as an ordinary current-item change.
        if (e.Source == btnNumberKey //コード
            || e.Source == btnSeimeisho //正式名称
                || e.Source == btnHyojimeisho //表示名称
                    || e.Source == btnKanaKey //カナキー
                        || e.Source == btnSumBumon //集計部門
                            || e.Source == btnYukoKikan //使用期間
                                || e.Source == btnHojoGroup //補助グループ
                                    || e.Source == btnKamokuGroup) { // 科目グループ

            //並べ替えのため処理を行わないようにします。
            return false;
        }
        return true;
    }

    /**
     * 行を削除します。
     *	 @param	begin		開始行
     *	 @param	end		終了行
     */
    public void deleteLine(int begin, int end) {
        MyArray.remove(end - begin);

    }

    /**
     * 行コピーが可能かどうかを基底クラスの判定で返します。
     *
     */
    public boolean isCopyEnabled() {
        return super.isCopyEnabled();
    }

    /**
     * 指定した行のレコードを返します。
     *
     */
    public Object getLineObject(int ix) {
        // ix is an array index, not a screen row.
        return MyArray.get(ix);
    }

    /**
     * 指定した配列の指定した行のレコードを挿入します。
     *
     */
    protected void insertLine(int ix, CXmlIO[] insertRecs) {
        // Paste path: an entry that is not a sub-account record is skipped.
        if (!(insertRecs[ix] instanceof CHojoTenkaiMst)) {
            return;
        }

        CHojoTenkaiMst mst = (CHojoTenkaiMst) insertRecs[ix];
        // Re-resolves the pasted record's group references against the current 補助 and 科目 group
        // arrays.
        mst.setup(null, RefArrayHojoGrp, RefArrayKamokuGrp, false);
        // Code and ID are cleared, so the pasted row becomes a new record whose code the user must
        // type, and it cannot repeat the copied code.
        mst.NumberKey = "";
        mst.ID = "";

        //	貼付け時のDataShuruiForApはGamenModeにより設定します。
        switch (GamenMode) {
        case GAMENMODE_ADD:
            mst.DataShuruiForAp = 2;
            break;
        case GAMENMODE_CSV:
            mst.DataShuruiForAp = 1;
            break;
        default:
            mst.DataShuruiForAp = 0;
            break;
        }

        // Absolute position = top row + current screen row + offset. For example, with top 20, the
        // cursor on screen row 3 and the second pasted record (ix 1), the record goes to index 24.
        MyArray.add(TopIndex[Bodysu] + CurrentIndex + ix, mst);

        mst.getYukokikanCM();

        mst.setUsedAllFlg(false);

        // アクセスできない集計部門の場合は絞込みの集計部門に置き換えます。
        if(mst.SumBumon != null && !CRefRec.canAccessBySumBumon(mst.SumBumon.SumBumonCds, InputRestrict.getSumBumonCDs(),CRefRec.ACCESS_MOD)){
            mst.PatternCD = CurrentHdPatternCDForSelect;
            mst.SumBumonCD = CurrentHdSumbumonCDForSelect;
            mst.SumBumon = null;
            CRefArray refs = CRefTables.getBumon(mst.PatternCD);
            if (refs!=null) {
                mst.SumBumon = (CBumonRec)refs.get(mst.SumBumonCD);
            }
        }

        // If no 部門 record could be resolved, both codes are nulled so the row shows no 集計部門.
        if (mst.SumBumon == null) {
            mst.SumBumonCD = null;
            mst.PatternCD = null;
        }

        // IDs whose reference records did not resolve in setup are blanked.
        if(mst.HojoGrpTenkaiMstRefRec == null) mst.HojoGrpTenkaiID = "";
        if(mst.KamokuGrpTenkaiMstRefRec == null) mst.KamokuGrpTenkaiID = "";
    }

    /**
     * キーが押された時の処理を行います。
     *	@param	e	AwtEventのKeyEvent
     */
    protected void this_keyPressed(KeyEvent e) {

        // Key movement is bounded by the array's first and last index; the function keys are
        // refreshed afterwards because the current row may have changed.
        super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());

        btnControl();
    }

    /**
     * 指定行のレコードが空かどうかを判定します。
     *	@param	index	行のインデックス
     */
    public boolean lineIsBlank(int index) {
        // index is an array index; the record itself decides whether it is blank.
        return ((CHojoTenkaiMst) MyArray.get(index)).isBlank();
    }

    /**
     * トピック番号を取得します。
     */
    protected long getMyHelpTopic(){
        return 10010332L;
    }

    // ここから
    // イベント処理メソッド

    /**
     * 入力項目のEnter押下後の処理を行います。
     *
     * 	@param	e		SyreLiaEvent
     */
    protected JComponent onEnteredShori(SyreLiaEvent e) {
        // Set only when a sort heading ran without error; it decides where focus goes afterwards.
        boolean isSort = false; //ソートEnteredフラグ

        CHojoTenkaiMst mst = null;
        // Absolute index of the current row, or the top row when no body row is current
        // (CurrentIndex below 0).
        int firsci = (CurrentIndex < 0 ? TopIndex[Bodysu]
            : TopIndex[Bodysu] + CurrentIndex);

        // The current record is fetched only while data is shown and a body row is current, so it
        // stays null in the headers and before any load.
        if (CurrentIndex >= 0 && IsHyoji) {

            mst = (CHojoTenkaiMst) MyArray.get(CurrentIndex + TopIndex[Bodysu]);
        }

        // Each header button has its own handler, and those handlers choose NextCompo themselves.
        if (e.Source == btnHyoji) {
            btnHyoji_entered(e);
        } else if (e.Source == btnAdd) {
            btnAdd_entered(e);
        } else if (e.Source == btnCsvImport) {
            btnCsvImport_entered(e);
        } else if (e.Source == btnHeaderHojoGroupForEdit) {
            btnHeaderHojoGroupForEdit_enterd(e);
        } else if (e.Source == btnHeaderKamokuGroupForEdit) {
            btnHeaderKamokuGroupForEdit_enterd(e);
        } else if (e.Source == btnHeaderSelect) {
            btnHeaderSelect_entered(e);

        } else if (e.Source == btnHeaderHojoGroupForSettei) {
            btnHeaderHojoGroupForSettei_entered(e);
        } else if (e.Source == btnHeaderKamokuGroupForSettei) {
            btnHeaderKamokuGroupForSettei_entered(e);
        } else if (e.Source == btnHeaderSumBumonForSettei) {
            btnHeaderSumBumonForSettei_entered(e);
        } else if (e.Source == btnsettei) {
            btnSettei_entered(e);

        } else if (e.Source == txtHeaderHojoGroupForSelect){//移動先
            if (txtHeaderSumBumonForSelect.getAcEditable()) {
                NextCompo = txtHeaderSumBumonForSelect;
            } else {
                NextCompo = txtHeaderKamokuGroupForSelect;
            }
        } else if (e.Source == txtHeaderKamokuGroupForSelect){//移動先

            // Enter in the 科目 group filter moves to the 絞込 button.
            NextCompo = btnHeaderSelect;

        } else if(IsHyoji & (e.Source == btnSeimeisho| e.Source == btnHyojimeisho | e.Source == btnNumberKey
            | e.Source == btnKanaKey| e.Source == btnSumBumon| e.Source == btnYukoKikan
                | e.Source == btnHojoGroup| e.Source == btnKamokuGroup)){

            isException = false;

            try {
                // The current index is given to the array before sorting, so afterwards
                // getCurrentIndex reports where that record moved.
                MyArray.setCurrentIndex(firsci);

                if (e.Source == btnSeimeisho) { //正式名称
                    btnSeimeisho_entered();
                } else if (e.Source == btnHyojimeisho) { //表示名称
                    btnHyojimeisho_entered();
                } else if (e.Source == btnNumberKey) {
                    btnNumberKey_entered();
                } else if (e.Source == btnKanaKey) {
                    btnKanaKey_entered();
                } else if (e.Source == btnSumBumon) {
                    btnSumBumon_entered();
                } else if (e.Source == btnYukoKikan) {
                    btnYukoKikan_entered();
                } else if (e.Source == btnHojoGroup) {
                    btnHojoGroup_entered();
                } else if (e.Source == btnKamokuGroup) {
                    btnKamokuGroup_entered();
                }
            } catch (CAcException ce) {
                // A failed sort is shown to the user and focus stays on the current component.
                CMsgBox.show(this, ce);
                isSort = false;
                isException = true;
                NextCompo = getCurrentCompo();
            }

            if (!isException) {
                // A toggled direction of true shows indicator state 1 and false shows 2;
                // setClearSortFlg then resets the indicator of the column sorted before.
                if (e.Source == btnSeimeisho) { //正式名称
                    btnSeimeisho.setSortFlg(sortSeimeisho ? 1 : 2);
                } else if (e.Source == btnHyojimeisho) {
                    btnHyojimeisho.setSortFlg(sortHyojimeisho ? 1 : 2);
                } else if (e.Source == btnNumberKey) {
                    btnNumberKey.setSortFlg(sortNumberKey ? 1 : 2);
                } else if (e.Source == btnKanaKey) {
                    btnKanaKey.setSortFlg(sortKanaKey ? 1 : 2);
                } else if (e.Source == btnSumBumon) {
                    btnSumBumon.setSortFlg(sortSumBumon ? 1 : 2);
                } else if (e.Source == btnYukoKikan) {
                    btnYukoKikan.setSortFlg(sortKikan ? 1 : 2);
                } else if (e.Source == btnHojoGroup) {
                    btnHojoGroup.setSortFlg(sortHojoGroup ? 1 : 2);
                } else if (e.Source == btnKamokuGroup) {
                    btnKamokuGroup.setSortFlg(sortKamokuGroup ? 1 : 2);
                }

                isSort = true;
            }
        }

        // After a sort, focus follows the previously current record to its new screen row when
        // that record is not blank; otherwise it stays on the same cell.
        if (isSort) {
            setClearSortFlg();
            if (mst!=null && !mst.isBlank()) {
                NextCompo = getCurrentCompo(getScrIndexReDisp(MyArray.getCurrentIndex()));
            } else {
                NextCompo = getCurrentCompo();
            }
        }

        // The base class finishes Enter processing with the NextCompo chosen above.
        return super.onEnteredShori(e);
    }

    /**
     * フォーカス取得時にポップアップリストを設定します。
     */
    protected void onFocusGetShori(SyreLiaEvent e) {
        super.onFocusGetShori(e);

        /* 補助グループ　*/
        if (e.Source == txthojogroup) {
            // No list is attached when the 補助 group array is missing or empty, so the field has no
            // popup.
            if ( RefArrayHojoGrp == null || RefArrayHojoGrp.getSize() == 0) {
                // ポップアップリスト表示させない
            } else {
                // A new list is built on every focus, so groups rebuilt by replace() appear
                // without any other refresh.
                PopupListHojoGrp = new CPopupRefSortList(this,RefArrayHojoGrp,null);
                txthojogroup[e.Index].setPopupList(PopupListHojoGrp);
            }

            /* 科目グループ　*/
        } else if (e.Source == txtkamokugroup) {
            if (RefArrayKamokuGrp == null || RefArrayKamokuGrp.getSize() == 0) {
                // ポップアップリスト表示させない
            } else {
                PopupListKamokuGrp = new CPopupRefSortList(this,RefArrayKamokuGrp,null);
                txtkamokugroup[e.Index].setPopupList(PopupListKamokuGrp);
            }

            // ヘッダー部　補助グループ
        } else if (e.Source == txtHeaderHojoGroupForSelect) {
            // マスタなしの場合ポップアップ表示させない
            if ( RefArrayHojoGrpForHeader == null || RefArrayHojoGrpForHeader.size() <= 0) {

            } else {
                // The header arrays start with the 未設定 entry, so once replace() has run they hold
                // at least one item and the popup is always built.
                headerPopupListHojoGrpForHeader = new CPopupRefSortList(this,RefArrayHojoGrpForHeader,(CDateRec)null);
                txtHeaderHojoGroupForSelect.setPopupList(headerPopupListHojoGrpForHeader);
            }

            // ヘッダー部　科目グループ
        } else if (e.Source == txtHeaderKamokuGroupForSelect) {
            if ( RefArrayKamokuGrpForHeader == null || RefArrayKamokuGrpForHeader.size() <= 0) {
            } else {

                headerPopupListKamokuGrpForHeader = new CPopupRefSortList(this,RefArrayKamokuGrpForHeader,(CDateRec)null);
                txtHeaderKamokuGroupForSelect.setPopupList(headerPopupListKamokuGrpForHeader);
            }

        } else if (e.Source == txtHeaderHojoGroupForSettei) {
            if ( RefArrayHojoGrpForHeader == null || RefArrayHojoGrpForHeader.size() <= 0) {
            } else {
                headerPopupListHojoGrpForHeader = new CPopupRefSortList(this,RefArrayHojoGrpForHeader,(CDateRec)null);
                txtHeaderHojoGroupForSettei.setPopupList(headerPopupListHojoGrpForHeader);
            }

        } else if (e.Source == txtHeaderKamokuGroupForSettei) {
            if ( RefArrayKamokuGrpForHeader == null || RefArrayKamokuGrpForHeader.size() <= 0) {
            } else {
                headerPopupListKamokuGrpForHeader = new CPopupRefSortList(this,RefArrayKamokuGrpForHeader,(CDateRec)null);
                txtHeaderKamokuGroupForSettei.setPopupList(headerPopupListKamokuGrpForHeader);
            }

        } else if (e.Source == txtHeaderSumBumonForSelect) {

            // Both 集計部門 header fields use setHeaderBumonPopup, which skips a field that is not
            // editable.
            setHeaderBumonPopup(txtHeaderSumBumonForSelect);
        } else if (e.Source == txtHeaderSumBumonForSettei) {

            setHeaderBumonPopup(txtHeaderSumBumonForSettei);
        }

        // Function keys are refreshed for the newly focused component.
        btnControl();
    }

    /**
     * 入力項目の確定確認が済んだ場合の処理を行います。
     *
     * @param	e		SyreLiaEvent
     */
    protected void onConfirmShori(SyreLiaEvent e) {

        super.onConfirmShori(e);

        MyArray.hello();

        CHojoTenkaiMst mst = null;
        int curi = -1;
        // e.Index is the screen row, and adding TopIndex gives the array index; for example,
        // screen row 4 with top 40 is record 44.
        if (e.Index >= 0) {
            curi = e.Index + TopIndex[Bodysu];
            // The array is told about the change before the column checks below write into the
            // record.
            if (e.ChangeFlg) {
                MyArray.update(curi);
            }
            mst = (CHojoTenkaiMst) MyArray.get(curi);
        }

        // Each body column has a check that validates its text and writes it into the record;
        // header fields only store their selected codes.
        if (e.Source == txtseishikimeisho) { // 正式名称
            checkSeimeisho(e, mst);
        } else if (e.Source == txthyojimeisho) { //表示名称
            checkHyojimeisho(e, mst);
        } else if (e.Source == txtnumberkey) { //コード
            checkCodeky(e, mst);
        } else if (e.Source == txtkanakey) { //カナキー
            checkKanaky(e, mst);
        } else if (e.Source == txthojogroup) { //補助グループ
            checkHojoGroup(e, mst);
        } else if (e.Source == txtkamokugroup) { // 科目グループ
            checkKamokuGroup(e, mst);

        } else if (e.Source == txtHeaderSumBumonForSelect){ // 絞込みヘッダ集計部門
            onConfirmHeaderBumonForSelect();
        } else if (e.Source == txtHeaderHojoGroupForSelect) { // 絞込みヘッダ補助グループ
            onConfirmHeaderHojoGroupForSelect();
        } else if (e.Source == txtHeaderKamokuGroupForSelect) { // 絞込みヘッダ科目グループ
            onConfirmHeaderKamokuGroupForSelect();

        } else if (e.Source == txtHeaderSumBumonForSettei){ // 一括設定ヘッダ集計部門
            onConfirmHeaderBumonForSettei();
        } else if (e.Source == txtHeaderHojoGroupForSettei) { // 一括設定ヘッダ補助Grp
            onConfirmHeaderHojoGroupForSettei();
        } else if (e.Source == txtHeaderKamokuGroupForSettei) { // 一括設定ヘッダ科目Grp
            onConfirmHeaderKamokuGroupForSettei();
        }

        // Enter on the 科目 group of the last screen row scrolls down one row, so the next record
        // appears in that row. Focus then moves to its code, or to its 補助 group when the code is
        // read-only. For example, with top 0, row 19 next shows record 20, and dispContents
        // appends a blank record if none exists.
        if(e.Command.equals("ENTER")
            & e.Source == txtkamokugroup & e.Index == MaxMeisai -1){//最終行の科目グループの場合

                //次の行を表示して次の行の入力に移す
                dispContents(TopIndex[Bodysu] + 1);

                // Stored records have read-only codes, so focus skips to the 補助 group for them.
                if(txtnumberkey[MaxMeisai -1].getAcEditable() ){
                    NextCompo =  txtnumberkey[MaxMeisai -1];
                }else{
                    NextCompo =  txthojogroup[MaxMeisai -1];
                }
        }

        // After the column check, a non-blank row that was just changed may take the bulk-setting
        // 集計部門 through setDefSumBumon.
        if (mst != null && !mst.isBlank() && e.Index >= 0) {
            setDefSumBumon(e.Index, e.ChangeFlg, mst);

            // 未設定の場合は一括設定ヘッダのグループを設定します。
            if (mst.HojoGrpTenkaiID == null
                || mst.HojoGrpTenkaiID.length() == 0) {
                // A row with no 補助 group takes the bulk-setting header's group. When 未設定 is chosen
                // there, only the cell is cleared and the record's ID stays empty.
                CRefRec rec = txtHeaderHojoGroupForSettei.getRefRec();
                if (rec != null) {
                    if (rec.ID.equals(CHojoGrpTenkaiRec.getMisetteiID())) { // 未設定
                        txthojogroup[e.Index].setRefRec(null);
                        txthojogroup[e.Index].setText("");
                    } else{
                        txthojogroup[e.Index].setRefRec(rec);
                        txthojogroup[e.Index].setText(rec.HyojiMeisho);
                        mst.HojoGrpTenkaiID = rec.ID;
                        mst.HojoGrpTenkaiMstRefRec = rec;
                    }
                }
            }

            if (mst.KamokuGrpTenkaiID == null
                || mst.KamokuGrpTenkaiID.length() == 0) {
                // The same default applies to the 科目 group, using the 科目 未設定 entry.
                CRefRec rec = txtHeaderKamokuGroupForSettei.getRefRec();
                if (rec != null) {

                    if (rec.ID.equals(CKamokuGrpTenkaiRec.getMisetteiID())) { // 未設定
                        txtkamokugroup[e.Index].setRefRec(null);
                        txtkamokugroup[e.Index].setText("");
                    } else{
                        txtkamokugroup[e.Index].setRefRec(rec);
                        txtkamokugroup[e.Index].setText(rec.HyojiMeisho);
                        mst.KamokuGrpTenkaiID = rec.ID;
                        mst.KamokuGrpTenkaiMstRefRec = rec;
                    }
                }
            }
        }
    }

    /**
     * 画面の一番最後のボディー項目のEnter押下後の処理を行います。
     *
     * @param	direction	キーコード
     * @param	modify	修飾キーの状態
     */
    public boolean onBodyEndShori(int direction, int modify) {
        // Passes the array bounds so the base class can decide whether moving past the last row is
        // allowed.
        return super.onBodyEndShori(direction, modify
            , MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

    /**
     * データの変更があった時の処理を行います。
     *
     * @param	e		SyreLiaEvent
     */
    public void onChangedShori(SyreLiaEvent e) {
        // Only body edits (Index 0 or more) mark the screen modified; header changes leave the
        // flag alone.
        if (isModified() == false & e.Index >= 0) {
            setModified(true);
        }
        btnControl();
    }

    /*******************************************************************************
     ** 各メニュー動作
     *******************************************************************************/

    /**
     *　行挿入ボタン(F2)押下時の処理を行います。
     *
     * @param	e		実行イベント
     */
    protected void btnF2_actionPerformed(ActionEvent e) {

        // With Shift held and a real event, the base class performs the key's alternate function,
        // which btnControl ties to copy. The menu passes a null event and so always inserts.
        if (e != null && IsShiftPressed) {
            super.btnF2_actionPerformed(e);
        } else {

            clearSelectedLine();

            // No body row is current, so there is nowhere to insert.
            if (CurrentIndex < 0) {
                return;
            }

            CHojoTenkaiMst mst = createNewMst();

            // The new blank record goes at the current absolute position, pushing the current
            // record and those after it down one place.
            MyArray.add(TopIndex[Bodysu] + CurrentIndex, mst);
            // Redraws from the same top, so the inserted blank appears on the current screen row.
            dispContents(TopIndex[Bodysu]);
            setModified(true);
            getCurrentCompo().requestFocus();
        }
    }

    /**
     * 行削除ボタン(F3)
     * 	選択行の削除を行います。
     * @param	e		実行イベント
     */
    protected void btnF3_actionPerformed(ActionEvent e) {

        // Shift+F3 goes to the base alternate function, which btnControl ties to cut.
        if (e != null && IsShiftPressed) {
            super.btnF3_actionPerformed(e);
        } else {
            clearSelectedLine();

            // The enabled state is checked again because the menu calls this with a null event;
            // btnControl only enables F3 when the record's canDelete allows it.
            if (btnF3.isEnabled()) {
                if ((
                    (CHojoTenkaiMst) MyArray.get(
                        TopIndex[Bodysu]
                            + CurrentIndex)).canDelete()) {
                    // Removes the record at the current absolute index, then redraws from the same
                    // top, which appends blanks if the screen would come up short.
                    MyArray.remove(TopIndex[Bodysu] + CurrentIndex);
                    dispContents(TopIndex[Bodysu]);
                    setModified(true);
                    getCurrentCompo().requestFocus();
                }
            }
        }

    }

    /**
     * 参照ボタン(F4)
     * 	カレントフィールドのポップアップを表示します。
     *	@param	e		ActionEvent
     */
    protected void btnF4_actionPerformed(ActionEvent e) {
        // Shift+F4 goes to the base alternate function, which btnControl ties to paste.
        if (e != null && IsShiftPressed) {
            super.btnF4_actionPerformed(e);
        } else {

            clearSelectedLine();
            // The base F4 handling runs first; then the current field gets focus and its popup or
            // tree.
            super.btnF4_actionPerformed(e);

            // イベントが発生したコンポーネントにフォーカスを移してからポップアップします。
            if (CurrentField == txthojogroup) { //補助グループ
                txthojogroup[CurrentIndex].requestFocus();

                // A body popup opens only if onFocusGetShori attached a list and the cell is
                // editable.
                if (PopupListHojoGrp != null
                    & txthojogroup[CurrentIndex].getAcEditable()) {
                    txthojogroup[CurrentIndex].popup();
                }

            } else if (CurrentField == txtkamokugroup) { // 科目グループ
                txtkamokugroup[CurrentIndex].requestFocus();

                if (PopupListKamokuGrp != null
                    & txtkamokugroup[CurrentIndex].getAcEditable()) {
                    txtkamokugroup[CurrentIndex].popup();
                }

            } else if (CurrentField == txtHeaderKamokuGroupForSelect) { // 科目グループ絞込みヘッダ
                txtHeaderKamokuGroupForSelect.requestFocus();

                if (RefArrayKamokuGrpForHeader != null
                    & txtHeaderKamokuGroupForSelect.getAcEditable()) {
                    txtHeaderKamokuGroupForSelect.popup();
                }

            } else if (CurrentField == txtHeaderSumBumonForSelect) { // 集計部門絞込みヘッダ

                // The 集計部門 headers open the tree dialog instead of a popup list.
                txtHeaderSumBumonForSelect.requestFocus();
                showHdSumBumonTreeForSelect();
            } else if (CurrentField == txtHeaderHojoGroupForSelect) { // 補助グループ絞込みヘッダ
                txtHeaderHojoGroupForSelect.requestFocus();

                if (RefArrayHojoGrpForHeader != null
                    & txtHeaderHojoGroupForSelect.getAcEditable()) {
                    txtHeaderHojoGroupForSelect.popup();
                }

            } else if (CurrentField == txtHeaderKamokuGroupForSettei) { // 科目グループ一括設定ヘッダ
                txtHeaderKamokuGroupForSettei.requestFocus();

                if (RefArrayKamokuGrpForHeader != null
                    & txtHeaderKamokuGroupForSettei.getAcEditable()) {
                    txtHeaderKamokuGroupForSettei.popup();
                }

            } else if (CurrentField == txtHeaderSumBumonForSettei) { // 集計部門一括設定ヘッダ

                txtHeaderSumBumonForSettei.requestFocus();
                showHdSumBumonTreeForSettei();
            } else if (CurrentField == txtHeaderHojoGroupForSettei) { // 補助グループ一括設定ヘッダ
                txtHeaderHojoGroupForSettei.requestFocus();

                if (RefArrayHojoGrpForHeader != null
                    & txtHeaderHojoGroupForSettei.getAcEditable()) {
                    txtHeaderHojoGroupForSettei.popup();
                }

            }
        }
    }

    /**
     *　取消ボタン(F7)押下時の処理を行います。
     *	ここではロック解除と画面クリアです。
     *	@param	e		ActionEvent
     */
    protected void btnF7_actionPerformed(ActionEvent e) {

        clearSelectedLine();

        // If the user keeps the unsaved changes, focus returns and nothing is cleared.
        if (assureModify() == false) { //変更あるけど消してもいい？
            getCurrentCompo().requestFocus();
            return;
        }

        // 画面クリア
        releaseLock();
        // releaseLock stops the array listener and clears its records; clearScreen then resets
        // every header, flag and the mode.
        clearScreen();
    }

    /**
     * 登録ボタン(F8)押下後の処理を実行します。
     * 	@param	e		ActionEvent
     */
    protected void btnF8_actionPerformed(ActionEvent e) {
        clearSelectedLine();

        // Moving focus to the current component first confirms a pending edit before the checks
        // run.
        getCurrentCompo().requestFocus(); //確定

        // 各項目ごとに登録可かどうかチェック
        if (finalCheck() == false) {

            // finalCheck has already focused the failing row and shown its message.
            return;
        }

        // 登録確認
        if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {

            // Any answer other than OK in the confirmation box cancels registration.
            getCurrentCompo().requestFocus();
            return;
        }

        //エントリ時のレコード取り込み
        SendServerMstsHojo = getInnerRecordsExcludeDelete();

        // The snapshot of non-deleted, non-blank records is kept in SendServerMstsHojo for the
        // worker below; CatchEx is reset so only this run's failure is seen.
        CatchEx = null;
        // マウスを砂時計に変更します。
        setWaitCursor();
        // 登録処理中ダイアログ
        CAcWait acSvr = new CAcWait(this, CMessages.getMessage(58), null) {
            // Runs under the wait dialog. The records replace the data manager's set, and update
            // sends them with the CSV flag when the screen was loaded from a file. A CAcException
            // is stored in CatchEx instead of propagating.
            public void execute() {
                try {
                    CMstHojoIkkatuFrm.this.HojoTenkaiDataKanri.replaceHojoTenkaiMst(CMstHojoIkkatuFrm.this.SendServerMstsHojo);
                    CMstHojoIkkatuFrm.this.HojoTenkaiDataKanri.update(CMstHojoIkkatuFrm.this.GamenMode == GAMENMODE_CSV);
                } catch (CAcException e) {
                    CMstHojoIkkatuFrm.this.CatchEx = e;
                }
            }
        };
        // CatchEx is examined as soon as go() returns.
        acSvr.go();
        acSvr = null;
        // 砂時計を戻します。
        setNormalCursor();

        if (CatchEx != null) {
            // When the error carries packed extra data, element 1 is used as a key into the 科目
            // table and element 2 as the sub-account code, and the message text is rewritten to
            // show both.
            String[] addk = CMessages.unpackAdditional(CatchEx.Additional);
            if (addk != null) {
                CRefRec rec = CRefTables.getKamoku().get(addk[1]);
                CatchEx.Additional = "コード["+ addk[2] + "]" + "  " + "科目[" + rec.NumberKey + " : " + rec.HyojiMeisho + "]";
                // getMst finds the record by code, and getScrIndexRedisp clears the filter and
                // scrolls to it. A result of -1 means the record is not on screen, so focus goes
                // to the 補助 group filter instead.
                int index = getScrIndexRedisp(getMst(addk[2]));
                if (index < 0) {
                    txtHeaderHojoGroupForSelect.requestFocus();
                } else {
                    txtnumberkey[index].requestFocus();
                }
            }
            CMsgBox.show(getFrame(), CatchEx);
            return;
        } else {
            // リプレース
            replace();

            dispContents(TopIndex[Bodysu]);

            setModified(false);

        }
    }

    /**
     * 終了ボタン(F12)
     * ウィンドウを閉じます。
     * @param	e 	ActionEvent
     */
    protected void btnF12_actionPerformed(ActionEvent e) {

        clearSelectedLine();
        // Closes only when there are no unsaved changes or the user agrees to discard them.
        if (assureModify()) { //変更あるけど消してもいい？
            this.dispose();
        } else {
            getCurrentCompo().requestFocus();
        }
    }

    /******************************************************************************
     * メニュー押下後の処理
    *****************************************************************************/
    /**
     * 終了メニュー
     *
     * @param e
     */
    void meiClose_actionPerformed(ActionEvent e) {
        // Menu items pass a null event, so the Shift branches of the F-key handlers never apply to
        // them.
        btnF12_actionPerformed(null);
    }

    /**
     * 登録（S）メニュー
     *
     * @param e
     */
    void meiToroku_actionPerformed(ActionEvent e) {
        btnF8_actionPerformed(null);
    }

    /**
     * 印刷（Ｐ）メニュー
     *
     * @param e
     */
    void meiPrint_actionPerformed(ActionEvent e) {
        // Printing goes to the base class's no-argument F11 handler.
        btnF11_actionPerformed();
    }

    /**
     * コピー（C）メニュー
     *
     * @param e
     */
    void meiCopy_actionPerformed(ActionEvent e) {
        // Line copy, cut and paste are base-class operations, each called with true.
        lineCopy(true);
    }

    /**
     * 切り取り（Ｔ）メニュー
     *
     * @param e
     */
    void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }

    /**
     * 貼り付け（Ｐ）メニュー
     *
     * @param e
     */
    void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }

    /**
     * 行挿入（Ｉ）メニュー
     *
     * @param e
     */
    void meiLineIns_actionPerformed(ActionEvent e) {
        // Always inserts a row, because the null event skips the Shift branch.
        btnF2_actionPerformed(null);
    }

    /**
     * 行削除（Ｄ）メニュー
     *
     * @param e
     */
    void meiLineDel_actionPerformed(ActionEvent e) {
        btnF3_actionPerformed(null);
    }

    /**
     * 取消（Ｋ）メニュー
     *
     * @param e
     */
    void meiTorikeshi_actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(null);
    }

    /**
     * ヘルプ（Ｈ）メニュー
     *
     * @param e
     */
    void meiHelp_actionPerformed(ActionEvent e) {
        // Help goes to the base F1 handler with a null event.
        btnF1_actionPerformed(null);
    }

    /**
     * 絞込みヘッダの集計部門を表示します。
     */
    private void dispHeaderBumon1() {

        // Starts from an empty field every time, then refills it according to 部門管理 and the user's
        // authority.
        txtHeaderSumBumonForSelect.setText("");
        txtHeaderSumBumonForSelect.setRefRec(null);
        if (!IsBumonkanri) {
            // Without 部門管理 the field is locked and the stored filter codes end up null.
            txtHeaderSumBumonForSelect.setAcEditable(false);
            txtHeaderSumBumonForSelect.setEnabled(false);
            saveHdSumBumonForSelect(null,null);
        } else {
            txtHeaderSumBumonForSelect.setAcEditable(true);
            txtHeaderSumBumonForSelect.setEnabled(true);
            // With 部門管理 the restriction's own pattern and code are stored first; a full-authority
            // user stops here with an empty field.
            saveHdSumBumonForSelect(InputRestrict.getPatternCD(), InputRestrict.getSumBumonCD());

            if (InputRestrict.hasAllAuthority()) return;

            // The reference was cleared above, so restricted users always reach this lookup.
            if (txtHeaderSumBumonForSelect.getRefRec() == null) {

                CRefArray refs = CRefTables.getBumon(InputRestrict.getPatternCD());
                CBumonRec rec = null;
                if (refs!=null) {
                    rec = (CBumonRec) refs.get(InputRestrict.getSumBumonCD());
                }
                if (rec!=null) {
                    // The user's own 部門 exists, so it is shown and stored as the filter.
                    txtHeaderSumBumonForSelect.setText(rec.HyojiMeisho);
                    txtHeaderSumBumonForSelect.setRefRec(rec);
                    saveHdSumBumonForSelect(InputRestrict.getPatternCD(), InputRestrict.getSumBumonCD());
                } else {
                    //自分の集計部門が無効
                    txtHeaderSumBumonForSelect.setText(CInputRestrict.MUKO_LITERAL);
                    // The own 部門 is missing: the field shows MUKO_LITERAL, is locked, and
                    // IsMukoMySumBumon is set. The final null call replaces the "muko" codes with
                    // the restriction's own codes, because saveHdSumBumonForSelect falls back to
                    // them for null input.
                    txtHeaderSumBumonForSelect.setRefRec(null);
                    saveHdSumBumonForSelect("muko", "muko");
                    txtHeaderSumBumonForSelect.setAcEditable(false);
                    txtHeaderSumBumonForSelect.setEnabled(false);
                    saveHdSumBumonForSelect(null,null);
                    IsMukoMySumBumon=true;
                }
            }
        }
    }

    /**
     * 一括設定ヘッダの集計部門を絞込みヘッダと同じ内容で表示します。
     */
    private void dispHeaderBumon2() {

        //一括設定ヘッダ用集計部門表示
        txtHeaderSumBumonForSettei.setText(txtHeaderSumBumonForSelect.getText());
        // The bulk-setting 集計部門 copies the filter field's text, reference and editability, and its
        // button follows that field's enabled state.
        txtHeaderSumBumonForSettei.setRefRec(txtHeaderSumBumonForSelect.getRefRec());

        txtHeaderSumBumonForSettei.setAcEditable(txtHeaderSumBumonForSelect.getAcEditable());
        txtHeaderSumBumonForSettei.setEnabled(txtHeaderSumBumonForSelect.isEnabled());
        btnHeaderSumBumonForSettei.setEnabled(txtHeaderSumBumonForSettei.isEnabled());

        // The codes are copied too; HdSumBumonCDsForSettei receives the same array object, not a
        // copy.
        CurrentHdPatternCDForSettei		= CurrentHdPatternCDForSelect;
        CurrentHdSumbumonCDForSettei	= CurrentHdSumbumonCDForSelect;
        HdSumBumonCDsForSettei			= HdSumBumonCDsForSelect;
    }

    /**
     * 絞込みヘッダの集計部門確定時の処理
     */
    private void onConfirmHeaderBumonForSelect() {

        // The pattern is looked up from the chosen 部門's ID. A cleared field stores nulls, which
        // saveHdSumBumonForSelect turns into the restriction's own codes.
        CBumonRec rec = (CBumonRec) txtHeaderSumBumonForSelect.getRefRec();
        if (rec != null) {
            CPatternRec pRec = CRefTables.getPatternRec(rec.ID);
            saveHdSumBumonForSelect(pRec == null ? null : pRec.ID, rec.ID);
        } else {
            saveHdSumBumonForSelect(null, null);
        }
    }

    /**
     * 絞込みヘッダ部門コードの保存を行います。
     *
     * @param  patternCD	案分パターンコード
     * @param sumBumonCD	集計部門コード
     *
     */
    private void saveHdSumBumonForSelect(String patternCD, String sumBumonCD) {
        // Under 部門管理 there are three outcomes. 制限なし stores an empty pattern, that code and no
        // list. A null argument falls back to the input restriction's pattern, code and code list.
        // Anything else stores the given codes with the list derived from them. Without 部門管理
        // everything is null.
        if (IsBumonkanri) {
            if (isBumonSeigenNashi(sumBumonCD)) {
                CurrentHdPatternCDForSelect = "";
                CurrentHdSumbumonCDForSelect = sumBumonCD;
                HdSumBumonCDsForSelect = null;
            } else {
                if (patternCD == null || sumBumonCD == null) {
                    CurrentHdPatternCDForSelect = InputRestrict.getPatternCD();
                    CurrentHdSumbumonCDForSelect = InputRestrict.getSumBumonCD();
                    HdSumBumonCDsForSelect = InputRestrict.getSumBumonCDs();
                } else {
                    CurrentHdPatternCDForSelect = patternCD;
                    CurrentHdSumbumonCDForSelect = sumBumonCD;
                    // Per the field's description, the list holds the chosen 部門 and the 部門 below
                    // it; isBelongtomyBumon passes it to canModifyBySumBumon.
                    HdSumBumonCDsForSelect = CRefArray.getSumBumonCDs(RefTables, CurrentHdPatternCDForSelect,
                        CurrentHdSumbumonCDForSelect);
                }
            }
        } else {
            CurrentHdPatternCDForSelect = null;
            CurrentHdSumbumonCDForSelect = null;
            HdSumBumonCDsForSelect = null;
        }
    }

    /**
     * 一括設定ヘッダの集計部門確定時の処理
     */
    private void onConfirmHeaderBumonForSettei() {

        CBumonRec rec = (CBumonRec) txtHeaderSumBumonForSettei.getRefRec();
        if (rec != null) {
            CPatternRec pRec = CRefTables.getPatternRec(rec.ID);
            saveHdSumBumonForSettei(pRec == null ? null : pRec.ID, rec.ID);
        } else {
            saveHdSumBumonForSettei(null, null);
        }
    }

    /**
     * 一括設定ヘッダ部門コードの保存を行います。
     *
     * @param  patternCD	案分パターンコード
     * @param sumBumonCD	集計部門コード
     *
     */
    private void saveHdSumBumonForSettei(String patternCD, String sumBumonCD) {
        // Same three-way rule as saveHdSumBumonForSelect, applied to the bulk-setting fields that
        // setDefSumBumon and the bulk 集計部門 button read.
        if (IsBumonkanri) {
            if (isBumonSeigenNashi(sumBumonCD)) {
                CurrentHdPatternCDForSettei = "";
                CurrentHdSumbumonCDForSettei = sumBumonCD;
                HdSumBumonCDsForSettei = null;
            } else {
                if (patternCD == null || sumBumonCD == null) {
                    CurrentHdPatternCDForSettei = InputRestrict.getPatternCD();
                    CurrentHdSumbumonCDForSettei = InputRestrict.getSumBumonCD();
                    HdSumBumonCDsForSettei = InputRestrict.getSumBumonCDs();
                } else {
                    CurrentHdPatternCDForSettei = patternCD;
                    CurrentHdSumbumonCDForSettei = sumBumonCD;
                    HdSumBumonCDsForSettei = CRefArray.getSumBumonCDs(RefTables, CurrentHdPatternCDForSettei,
                        CurrentHdSumbumonCDForSettei);
                }
            }
        } else {
            CurrentHdPatternCDForSettei = null;
            CurrentHdSumbumonCDForSettei = null;
            HdSumBumonCDsForSettei = null;
        }
    }

    /**
     * 絞込み集計部門に属するかを調べます。
     */
    private boolean isBelongtomyBumon(CHojoTenkaiMst mst) {
        // Without 部門管理 every record passes the 集計部門 filter.
        if (!IsBumonkanri)
            return true;

        // With a 制限なし filter only records that are themselves 制限なし pass; otherwise the record must
        // be modifiable under the stored list of 部門 codes.
        if (isBumonSeigenNashi(CurrentHdSumbumonCDForSelect)) {
            if (mst.isBumonSeigenNashi())
                return true;
            else
                return false;
        } else {
            return mst.canModifyBySumBumon(HdSumBumonCDsForSelect);
        }
    }

    /**
     * 集計部門が未設定の行に一括設定ヘッダの集計部門を設定します。
     *
     * @param index 処理中の画面行
     * @param changed 変更されたかどうか
     * @param mst 対象レコード
     * @return boolean 自動セットしたときはtrue
     */
    private boolean setDefSumBumon(int index, boolean changed, CHojoTenkaiMst mst) {

        // Nothing is set without 部門管理, for a header event (index below 0), before data is shown,
        // or when the confirm did not change the row.
        if (!IsBumonkanri) {
            return false;
        } else if (index < 0) {
            return false;
        } else if (mst == null || !IsHyoji || !changed) {
            return false;
        } else if (mst.SumBumon == null) {
            // Only rows without a resolved 集計部門 are filled. A 制限なし bulk header blanks the codes
            // and the cell, and that counts as set.
            if (isBumonSeigenNashi(CurrentHdSumbumonCDForSettei)) {
                mst.PatternCD = "";
                mst.SumBumonCD = "";
                mst.SumBumon = null;
                txtsumbumon[index].setText("");
                return true;
            } else {
                // Otherwise the bulk header's codes are copied and resolved. True is returned only
                // when the 部門 record exists; an unresolved code stays in the record with SumBumon
                // null.
                mst.PatternCD = CurrentHdPatternCDForSettei;
                mst.SumBumonCD = CurrentHdSumbumonCDForSettei;
                mst.SumBumon = null;

                CRefArray refs = CRefTables.getBumon(mst.PatternCD);
                if (refs != null) {
                    mst.SumBumon = (CBumonRec) refs.get(mst.SumBumonCD);
                    if (mst.SumBumon != null) {
                        txtsumbumon[index].setText(mst.SumBumon.HyojiMeisho);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 集計部門として「制限なし」が選択されたかどうかを判定します。
     *
     * @param sumBumonCD	判定する集計部門CD
     *
     * @return boolean	「制限なし」が選択されていたら	true
     *
     */
    private boolean isBumonSeigenNashi(String sumBumonCD) {
        // Compares against the 制限なし ID from CBumonRec and treats null as not 制限なし.
        if (sumBumonCD != null && sumBumonCD.equals(CBumonRec.getSeigenNashiID())) {
            return true;
        }
        return false;
    }

    /**
     * 集計部門ポップアップ用のListをセットアップします。
     *
     */
    private void setHeaderBumonPopup(CAcRefText refs) {

        // A locked field gets no popup.
        if (!refs.getAcEditable())
            return;

        CRefArray RefArrayBumonSel = getHeaderBumonArray();
        // Full-authority users also get a 制限なし entry, appended to the array that
        // getHeaderBumonArray returned.
        if (InputRestrict.hasAllAuthority() && RefArrayBumonSel != null){
            //制限なしの追加
            RefArrayBumonSel.add(CBumonRec.getSeigenNashi());
        }

        // With no selectable 部門 the field text is cleared and no popup is attached.
        if (RefArrayBumonSel == null || RefArrayBumonSel.size() <= 0) {

            refs.setText("");
        } else {
            headerPopupListBumonForHeader = new CPopupRefSortList(
                this,
                RefArrayBumonSel,
                (CDateRec)null);
            refs.setPopupList(headerPopupListBumonForHeader);
        }
    }

    /**
     * 選択可能な集計部門の配列を取得します。
     */
    private CRefArray getHeaderBumonArray() {

        // Selectable 部門 come from the first pattern matching the restriction's pattern code: the
        // whole tree for full authority, otherwise the subtree rooted at the user's own 部門. Null
        // is returned when no pattern matches.
        CRefTree tree = null;
        CRefArray RefArrayBumonSel = null;
        CRefArray patterns = CRefTables.getPattern(null);
        CRefArray pats;
        if (patterns==null) {
            pats = null;
        } else {
            pats = patterns.getMatchedArray(InputRestrict.getPatternCD());
        }

        if (pats != null && pats.size() > 0) {
            String patCD = pats.get(0).ID;
            if (InputRestrict.hasAllAuthority()) {
                tree = CRefTables.getBumonTree(patCD,(CDateRec)null);
            } else {
                //自分の部門以下のツリーを取ります。
                tree = CRefTables.getBumonTree(patCD,(CDateRec)null).getSubTree((CBumonRec)CRefTables.getBumon(patCD).get(InputRestrict.getSumBumonCD()));
            }
        }

        if (tree != null) {
            RefArrayBumonSel = tree.getMyRefArray();
        }

        return RefArrayBumonSel;
    }

    /**
     * 絞込みヘッダの集計部門ツリーのダイアログを表示します。
     *
     */
    private void showHdSumBumonTreeForSelect() {

        // The tree is not shown when getHeaderBumonArray finds nothing selectable.
        CRefArray RefArrayBumonSel = getHeaderBumonArray();

        if (RefArrayBumonSel == null || RefArrayBumonSel.size() <= 0) {
            return;
        }

        CBumonRec doRec = (CBumonRec) txtHeaderSumBumonForSelect.getRefRec();

        // The dialog starts on the current 部門 only when the field holds one; otherwise pattern and
        // code are passed as null.
        CSumBumonTreeDlg dlg = new CSumBumonTreeDlg(
            this,
            txtHeaderSumBumonForSelect,
            (CDateRange) null,
            doRec == null ? null : CurrentHdPatternCDForSelect,
                doRec == null ? null : doRec.ID);

        CSumBumonTreeDlg.SumBumonRec sRec = dlg.showDlg();
        if (sRec != null) { //選択されていれば
            // Only the first selected 部門 is used, looked up in the table of the pattern the dialog
            // returned.
            String bid = sRec.SelBumons[0]; //部門CD

            String pid = sRec.PatternID;
            CRefArray refs = CRefTables.getBumon(pid, null);
            CBumonRec rec;
            if (refs != null && refs.size() > 0) {

                rec = (CBumonRec)refs.get(bid);

                // A found record is shown and stored; a missing one clears the field and falls
                // back to the restriction's codes. An empty table leaves everything unchanged.
                if (rec != null) {
                    txtHeaderSumBumonForSelect.setRefRec(rec);
                    txtHeaderSumBumonForSelect.setText(rec.HyojiMeisho);
                    saveHdSumBumonForSelect(pid, rec.ID);
                } else {
                    txtHeaderSumBumonForSelect.setRefRec(null);
                    txtHeaderSumBumonForSelect.setText("");
                    saveHdSumBumonForSelect(null,null);
                }
            }
        }
    }

    /**
     * 一括設定ヘッダの集計部門ツリーのダイアログを表示します。
     */
    private void showHdSumBumonTreeForSettei() {

        // Same flow as the filter tree, writing to the bulk-setting field and codes.
        CRefArray RefArrayBumonSel = getHeaderBumonArray();

        if (RefArrayBumonSel == null || RefArrayBumonSel.size() <= 0) {
            return;
        }

        CBumonRec doRec = (CBumonRec) txtHeaderSumBumonForSettei.getRefRec();
        CSumBumonTreeDlg dlg = new CSumBumonTreeDlg(
            this,
            txtHeaderSumBumonForSettei,
            (CDateRange) null,
            doRec == null ? null : CurrentHdPatternCDForSettei,
            doRec == null ? null : doRec.ID);

        CSumBumonTreeDlg.SumBumonRec sRec = dlg.showDlg();
        if (sRec != null) { //選択されていれば
            String bid = sRec.SelBumons[0]; //部門CD
            String pid = sRec.PatternID;
            CRefArray refs = CRefTables.getBumon(pid, null);
            CBumonRec rec;
            if (refs != null && refs.size() > 0) {
                rec = (CBumonRec)refs.get(bid);
                if (rec != null) {
                    txtHeaderSumBumonForSettei.setRefRec(rec);
                    txtHeaderSumBumonForSettei.setText(rec.HyojiMeisho);
                    saveHdSumBumonForSettei(pid,rec.ID);
                } else {
                    txtHeaderSumBumonForSettei.setRefRec(null);
                    txtHeaderSumBumonForSettei.setText("");
                    saveHdSumBumonForSettei(null,null);
                }
            }
        }
    }

    /**
     * 設定ボタン押下時の処理
     */

    private void btnSettei_entered(SyreLiaEvent e) {

        // A restricted user without a usable filter 集計部門 cannot open the dialog.
        if (!InputRestrict.hasAllAuthority()
            && (CurrentHdSumbumonCDForSelect == null
                || CurrentHdSumbumonCDForSelect.equals("muko")))
            return;

        String patternCD, sumbumonCD;
        // The dialog starts from the filter header's 部門, unless the row already has both a pattern
        // and a code, which then take precedence.
        patternCD =  CurrentHdPatternCDForSelect;
        sumbumonCD = CurrentHdSumbumonCDForSelect;

        // Absolute index of the row whose 設定 button was pressed.
        int index = CurrentIndex + TopIndex[Bodysu];
        CHojoTenkaiMst mst = (CHojoTenkaiMst) MyArray.get(index);

        // 行に集計部門が設定されていればそれを初期値にします。
        if (mst.SumBumonCD != null && mst.PatternCD != null) {
            patternCD = mst.PatternCD;
            sumbumonCD = mst.SumBumonCD;
        }

        // The restricted tree is limited by the restriction's own pattern and 部門;
        // setcanSelectSeigenNashi(false) keeps 制限なし out of the choices for a single row.
        CSumBumonTreeRestrictDlg dlg = new CSumBumonTreeRestrictDlg(
            this,
            txtsumbumon[CurrentIndex],
            patternCD,
            sumbumonCD,
            InputRestrict.getPatternCD(),
            InputRestrict.getSumBumonCD());

        dlg.setcanSelectSeigenNashi(false);

        CSumBumonTreeRestrictDlg.SumBumonRestrictRec sRec = dlg.showDlg();

        // 変更された場合、または無効な集計部門の行でキャンセルされなかった場合に反映します。
        if (dlg.hasChanged()
            || (checkIsMukoSumBumon(mst) && !dlg.wasCanceled())) {

            if (sRec == null) {
                // No selection clears the cell and all three 集計部門 members of the record.
                txtsumbumon[CurrentIndex].setText("");
                mst.SumBumonCD = null;
                mst.PatternCD = null;
                mst.SumBumon = null;
            }

            else { //選択されていれば

                String bid = sRec.Bumon.ID; //部門CD
                String pid = sRec.PatternID;
                // The chosen 部門 is resolved in its pattern's table. If it is not found the record
                // keeps its old values but is still marked updated.
                CBumonRec rec = (CBumonRec) CRefTables.getBumon(pid).get(bid);
                if (rec != null) {
                    txtsumbumon[CurrentIndex].setText(rec.HyojiMeisho);
                    mst.SumBumonCD = rec.ID;
                    mst.PatternCD = sRec.PatternID;
                    mst.SumBumon = rec;
                }
            }

            // The array is notified and the screen marked modified in both branches.
            MyArray.update(index);
            setModified(true);
        }
    }

    /**
     * 絞込みヘッダーの表示を行います。
     */
    private void dispDefaultHeader1(boolean isInit) {

        // 集計部門
        dispHeaderBumon1();

        // isInit forgets the group filters; otherwise the stored codes are shown again.
        if (isInit) {
            CurrentHdHojoGrpCdForSelect = null;
            CurrentHdKamokuGrpCdForSelect = null;
        }

        // 補助グループ
        if (CurrentHdHojoGrpCdForSelect == null) {
            txtHeaderHojoGroupForSelect.setRefRec(null);
            txtHeaderHojoGroupForSelect.setText("");
        } else {
            // A stored code missing from the header array, such as a group removed in the edit
            // dialog, is dropped and its field cleared. The header arrays exist once replace() has
            // run.
            CRefRec refRec = RefArrayHojoGrpForHeader.get(CurrentHdHojoGrpCdForSelect);
            if (refRec != null) {
                txtHeaderHojoGroupForSelect.setRefRec(refRec);
                txtHeaderHojoGroupForSelect.setText(refRec.HyojiMeisho);

            } else {
                CurrentHdHojoGrpCdForSelect = null;
                txtHeaderHojoGroupForSelect.setRefRec(null);
                txtHeaderHojoGroupForSelect.setText("");
            }
        }

        // 科目グループ
        if (CurrentHdKamokuGrpCdForSelect == null) {
            txtHeaderKamokuGroupForSelect.setRefRec(null);
            txtHeaderKamokuGroupForSelect.setText("");
        } else {

            CRefRec refRec =
                RefArrayKamokuGrpForHeader.get(CurrentHdKamokuGrpCdForSelect);
            if (refRec != null) {
                txtHeaderKamokuGroupForSelect.setRefRec(refRec);
                txtHeaderKamokuGroupForSelect.setText(refRec.HyojiMeisho);
            } else {
                CurrentHdKamokuGrpCdForSelect = null;
                txtHeaderKamokuGroupForSelect.setRefRec(null);
                txtHeaderKamokuGroupForSelect.setText("");
            }
        }
    }

    /**
     * 一括設定ヘッダの表示を行います。
     */
    private void dispDefaultHeader2(boolean isInit) {

        // 集計部門
        dispHeaderBumon2();

        // Same rules for the bulk-setting header, after dispHeaderBumon2 has mirrored the filter
        // 集計部門.
        if (isInit) {
            CurrentHdHojoGrpCdForSettei = null;
            CurrentHdKamokuGrpCdForSettei = null;
        }

        // 補助グループ
        if (CurrentHdHojoGrpCdForSettei == null) {
            txtHeaderHojoGroupForSettei.setRefRec(null);
            txtHeaderHojoGroupForSettei.setText("");
        } else {
            CRefRec refRec = RefArrayHojoGrpForHeader.get(CurrentHdHojoGrpCdForSettei);
            if (refRec != null) {
                txtHeaderHojoGroupForSettei.setRefRec(refRec);
                txtHeaderHojoGroupForSettei.setText(refRec.HyojiMeisho);

            } else {
                CurrentHdHojoGrpCdForSettei = null;
                txtHeaderHojoGroupForSettei.setRefRec(null);
                txtHeaderHojoGroupForSettei.setText("");
            }
        }

        // 科目グループ
        if (CurrentHdKamokuGrpCdForSettei == null) {
            txtHeaderKamokuGroupForSettei.setRefRec(null);
            txtHeaderKamokuGroupForSettei.setText("");
        } else {

            CRefRec refRec =
                RefArrayKamokuGrpForHeader.get(CurrentHdKamokuGrpCdForSettei);
            if (refRec != null) {
                txtHeaderKamokuGroupForSettei.setRefRec(refRec);
                txtHeaderKamokuGroupForSettei.setText(refRec.HyojiMeisho);
            } else {
                CurrentHdKamokuGrpCdForSettei = null;
                txtHeaderKamokuGroupForSettei.setRefRec(null);
                txtHeaderKamokuGroupForSettei.setText("");
            }
        }
    }

    /**
     * 画面モードの設定を行います。
     */
    private void setGamenMode(byte mode) {
        // Screen code goes through here to change the mode label; readMyArrayfromSvr also writes
        // GamenMode directly while loading.
        GamenMode = mode;

        switch (mode) {
        case GAMENMODE_HYOJI:
            lblGamenMode.setText("表示");
            break;

        case GAMENMODE_ADD:
            lblGamenMode.setText("追加");
            break;

        case GAMENMODE_CSV:
            lblGamenMode.setText("CSV読込み");
            break;

        default:
            lblGamenMode.setText("");
            break;
        }
    }

    /**
     * 絞込みヘッダーを初期状態に戻します。
     */
    private void clearHeader1() {

        // Clears texts, references and every stored filter code, including the 部門 list, so isMyMst
        // and isBelongtomyBumon see an empty filter.
        txtHeaderHojoGroupForSelect.setRefRec(null);
        txtHeaderHojoGroupForSelect.setText("");

        txtHeaderKamokuGroupForSelect.setRefRec(null);
        txtHeaderKamokuGroupForSelect.setText("");

        txtHeaderSumBumonForSelect.setRefRec(null);
        txtHeaderSumBumonForSelect.setText("");
        //絞込み条件を最初に戻す
        CurrentHdHojoGrpCdForSelect		= null;
        CurrentHdKamokuGrpCdForSelect	= null;
        CurrentHdPatternCDForSelect		= null;
        CurrentHdSumbumonCDForSelect	= null;
        HdSumBumonCDsForSelect			= null;
    }

    /**
     * 一括設定ヘッダーを初期状態に戻します。
     */
    private void clearHeader2() {

        // Resets the bulk-setting texts and codes, so later rows get no default group or 集計部門.
        txtHeaderHojoGroupForSettei.setRefRec(null);
        txtHeaderHojoGroupForSettei.setText("");
        txtHeaderKamokuGroupForSettei.setRefRec(null);
        txtHeaderKamokuGroupForSettei.setText("");

        txtHeaderSumBumonForSettei.setRefRec(null);
        txtHeaderSumBumonForSettei.setText("");
        //設定条件を最初に戻す
        CurrentHdHojoGrpCdForSettei		= null;
        CurrentHdKamokuGrpCdForSettei	= null;
        CurrentHdPatternCDForSettei		= null;
        CurrentHdSumbumonCDForSettei	= null;
        HdSumBumonCDsForSettei		    = null;
    }

    /*****************************************************************************
     * 各コンポーネントに対する処理
     *
    *****************************************************************************/

    /**
     *  スクロールバーの変更通知を受け取ります。
     *  	e：AdjustmentEvent
     */
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        // The base frame handles the scroll and redraw.
        onScrollBarChanged(e);
    }

    //正式名称
    /**
     * 正式名称をチェックします。
     *
     */
    private void checkSeimeisho(SyreLiaEvent e, CHojoTenkaiMst mst) {
        // A blank formal name shows an error label and stores an empty string; finalCheck reports
        // it again before registration.
        if (CSjis.AcTrim(txtseishikimeisho[e.Index].getText()).equals("")) {

            setErrMsgLabel(txtseishikimeisho[e.Index], CMessages.getMessage(7));

            mst.SeishikiMeisho = "";
        } else {

            // Only trailing spaces are removed, so leading spaces stay in the stored name.
            mst.SeishikiMeisho =
                CSjis.AcRightTrim(txtseishikimeisho[e.Index].getText());

        }
        // An empty 略称 is filled from the formal name; for example, typing "本社営業部 " with no 略称
        // stores "本社営業部" in both members.
        if (CSjis.AcTrim(txthyojimeisho[e.Index].getText()).equals("")) {
            txthyojimeisho[e.Index].setText(mst.SeishikiMeisho);
            mst.HyojiMeisho = txthyojimeisho[e.Index].getText();
        }
    }

    // 表示名称
    /**
     * 表示名称をチェックします。
     *
     */
    private void checkHyojimeisho(SyreLiaEvent e,CHojoTenkaiMst mst) {

        // A blank 略称 shows an error label and stores an empty string; otherwise the right-trimmed
        // text is stored.
        if (CSjis.AcTrim(txthyojimeisho[e.Index].getText()).equals("")) { //空白
            setErrMsgLabel(txthyojimeisho[e.Index], CMessages.getMessage(7));
            mst.HyojiMeisho = "";
        } else {
            mst.HyojiMeisho = CSjis.AcRightTrim(txthyojimeisho[e.Index].getText());
        }
    }

    // コード
    /**
     * コードキーをチェックします。
     * @param e SyreLiaEvent
     */
    private void checkCodeky(SyreLiaEvent e,CHojoTenkaiMst mst) {
        // A blank code clears both NumberKey and ID and shows an error label.
        if (CSjis.AcTrim(txtnumberkey[e.Index].getText()).equals("")) { //空白
            setErrMsgLabel(txtnumberkey[e.Index], CMessages.getMessage(7));

            mst.NumberKey = "";
            mst.ID = "";
        } else {
            // ID and NumberKey hold the fully trimmed text, while the all-zero test uses the
            // right-trimmed text. For example, "000" is rejected and "010" passes; " 00" also
            // passes, because the leading space is not a zero.
            String sNumberKey =
                CSjis.AcRightTrim(txtnumberkey[e.Index].getText());

            mst.NumberKey = CSjis.AcTrim(txtnumberkey[e.Index].getText());
            mst.ID = mst.NumberKey;
            if(isAllZeroString(sNumberKey)){
                setErrMsgLabel(txtnumberkey[e.Index], CMessages.getMessage(181));
            }
            else{
                boolean isDuplicate = false;
                // Duplicates are checked across the array; an exception from the check is
                // swallowed and counts as no duplicate. finalCheck runs its own duplicate check
                // before sending.
                try { isDuplicate = MyArray.checkDuplicate(mst,true); } catch (CAcException ce) { ; }

                if(isDuplicate){
                    setErrMsgLabel(txtnumberkey[e.Index], CMessages.getMessage(20971544));
                }
            }
        }
    }

    /**
     * 文字列が全て０で構成されているかどうかを判断します。
     */
    private boolean isAllZeroString(String s){
        // Scans from the end and stops at the first non-zero character; null is not all-zero. For
        // example, "0000" gives true and "0100" gives false.
        if(s==null) return false;
        for(int i=s.length()-1;i>=0;i--) if(s.charAt(i)!='0') return false;
        return true;
    }

    // カナキー
    /**
     * カナキーをチェックします。
     *
     */
    private void checkKanaky(SyreLiaEvent e, CHojoTenkaiMst mst) {
        // Kana is optional: blank stores an empty string, otherwise the right-trimmed text.
        if (CSjis.AcTrim(txtkanakey[e.Index].getText()).equals("")) {
            mst.KanaKey = "";
        } else {

            mst.KanaKey = CSjis.AcRightTrim(txtkanakey[e.Index].getText());
        }
    }

    // 補助グループ
    /**
     * 補助グループをチェックします。
     *
     */
    private void checkHojoGroup(SyreLiaEvent e, CHojoTenkaiMst mst) {

        // The field's reference record, not its text, decides the group.
        CRefRec refsel = txthojogroup[e.Index].getRefRec();

        if (refsel != null) { // マスタあり
            // An error reference (one flagged by isErrorRec) is cleared when the user changed it,
            // and only flagged when it was already there.
            if (((CMstRefRec)refsel).isErrorRec()) {
                if (e.ChangeFlg) { // 変更されている場合
                    mst.HojoGrpTenkaiID = "";
                    mst.HojoGrpTenkaiMstRefRec = null;
                    txthojogroup[e.Index].setText("");
                    txthojogroup[e.Index].setRefRec(null);
                } else {
                    setErrMsgLabel(txthojogroup[e.Index], CMessages.getMessage(132));
                }

            } else {

                // A valid group is stored. When the row has no 科目 group yet, the group master's
                // own 科目 group is copied in if it exists in RefArrayKamokuGrp, and that auto-fill
                // marks the screen modified.
                mst.HojoGrpTenkaiID = refsel.ID;
                mst.HojoGrpTenkaiMstRefRec = refsel;

                // 科目グループＩＤが未登録なら
                String kmkGrpCD = mst.KamokuGrpTenkaiID;
                if (kmkGrpCD == null || kmkGrpCD.length() == 0) {

                    // 補助グループの科目グループＩＤ取得
                    kmkGrpCD = ((CHojoGrpTenkaiMst)((CMstRefRec)refsel).MstRec).KamokuGrpTenkaiID;

                    if (kmkGrpCD != null) {
                        CRefRec refs = RefArrayKamokuGrp.get(kmkGrpCD);
                        if (refs != null) {

                            //科目グループＩＤ設定
                            mst.KamokuGrpTenkaiID = kmkGrpCD;
                            mst.KamokuGrpTenkaiMstRefRec = refs;

                            txtkamokugroup[e.Index].setText(refs.HyojiMeisho);
                            txtkamokugroup[e.Index].setRefRec(refs);
                            setModified(true);
                        }
                    }
                }
            }
        } else {
            // 入力されていない場合
            mst.HojoGrpTenkaiID = "";
            // With no reference, the group is cleared in both the record and the cell.
            mst.HojoGrpTenkaiMstRefRec = null;

            txthojogroup[e.Index].setText("");
        }
    }

    // 科目グループ
    /**
     * 科目グループをチェックします。
     *
     */
    private void checkKamokuGroup(SyreLiaEvent e, CHojoTenkaiMst mst) {

        // Same rules as checkHojoGroup, without the auto-fill of the other group.
        CRefRec refs = txtkamokugroup[e.Index].getRefRec();

        // 表示されているなら
        if (refs != null) {

            // マスタ登録なければエラー
            if (((CMstRefRec)refs).isErrorRec()) {
                if (e.ChangeFlg) {
                    mst.KamokuGrpTenkaiID = "";
                    mst.KamokuGrpTenkaiMstRefRec = null;
                    txtkamokugroup[e.Index].setText("");
                    txtkamokugroup[e.Index].setRefRec(null);
                } else {
                    setErrMsgLabel(txtkamokugroup[e.Index], CMessages.getMessage(132));
                }

            } else {
                mst.KamokuGrpTenkaiID = refs.ID;
                mst.KamokuGrpTenkaiMstRefRec = refs;
            }
        } else {
            mst.KamokuGrpTenkaiID = "";
            mst.KamokuGrpTenkaiMstRefRec = null;
            txtkamokugroup[e.Index].setText("");
        }
    }

    // ================================================================

    /**
     * 一括設定ヘッダー補助グループを保存します。
     *
     */
    private void onConfirmHeaderHojoGroupForSettei() {
        // Stores only the selected ID; the bulk-setting buttons and onConfirmShori read the
        // field's reference directly.
        CRefRec rec = txtHeaderHojoGroupForSettei.getRefRec();
        if (rec == null) {
            CurrentHdHojoGrpCdForSettei = null;
        } else {
            CurrentHdHojoGrpCdForSettei = rec.ID;
        }
    }

    /**
     * 一括設定ヘッダー科目グループを保存します。
     *
     */
    private void onConfirmHeaderKamokuGroupForSettei() {
        CRefRec rec = txtHeaderKamokuGroupForSettei.getRefRec();
        if (rec == null) {
            CurrentHdKamokuGrpCdForSettei = null;
        } else {
            CurrentHdKamokuGrpCdForSettei = rec.ID;
        }
    }

    /**
     * 絞込みヘッダ補助グループを保存します。
     *
     */
    private void onConfirmHeaderHojoGroupForSelect() {
        // The stored ID drives isMyMst; the filter takes effect only when 絞込 is pressed.
        CRefRec rec = txtHeaderHojoGroupForSelect.getRefRec();
        if (rec == null) {
            CurrentHdHojoGrpCdForSelect = null;
        } else {
            CurrentHdHojoGrpCdForSelect = rec.ID;
        }
    }

    /**
     * 絞込みヘッダ科目グループを保存します。
     *
     */
    private void onConfirmHeaderKamokuGroupForSelect() {
        CRefRec rec = txtHeaderKamokuGroupForSelect.getRefRec();
        if (rec == null) {
            CurrentHdKamokuGrpCdForSelect = null;
        } else {
            CurrentHdKamokuGrpCdForSelect = rec.ID;
        }
    }

    /**
     * 指定した行を先頭にして画面を再表示します。
     *	@param	topi	表示の先頭行のインデックス
     */
    protected void dispContents(int topi) {

        // フォーカスを仮に移動
        JComponent focusCompo = pnlFG.fakeFocusLost();

        // The base fake focus-lost and focus-gain calls bracket the redraw, and the focused
        // component is restored afterwards.
        TopIndex[Bodysu] = topi;

        // Screen row r shows array index top + r. Rows past the end get a new blank record
        // appended, so every screen row is backed by a record; for example, 5 records drawn from
        // top 0 fill rows 0 to 4 and append 15 blanks.
        int maxi = MyArray.getMaxIndex();
        for (int ix = 0; ix < MaxMeisai; ix++) {
            int cmi = ix + TopIndex[Bodysu];

            if (cmi < maxi) {

                CHojoTenkaiMst mst =
                    ((CHojoTenkaiMst) MyArray.get(cmi));

                //ブランク時とそうでない時で分岐
                if (!mst.isBlank()) {
                    // Non-blank records are drawn in full; blank ones go through dispBlankLine,
                    // which keeps the code editable.
                    dispLine(ix, mst);
                }else {
                    dispBlankLine(ix,mst);
                }

            // 配列の範囲外は空白レコードを追加して表示
            } else{
                CHojoTenkaiMst mst = createNewMst();

                MyArray.add(mst);

                dispBlankLine(ix, mst);
            }
        }

        // The scroll bar is synced to the new top and array size.
        setbodyScrollBar();

        pnlFG.fakeFocusGain(focusCompo);
    }

    /**
     * ロック解除のためアプリ配列へのアクセスを終了します。
     *
     */
    private boolean releaseLock() {
        // リスナーストップ
        MyArray.stopReceiving();
        try {
            //ロック解除
            MyArray.clearAll();
            return true;
        } catch (CAcException ce) {
            CMsgBox.show(this, ce);
            return false;
        }
    }

    /**
     * 画面表示を初期状態に戻します。
     */
    private void clearScreen() {

        setModified(false);
        // IsHyoji is cleared before dispContents, so the blank rows are drawn with the 設定 buttons
        // disabled.
        IsHyoji = false;
        ExecMode = 0;
        dispContents(0);
        clearSort();
        // Returns the grid to non-editable mode and both headers and the mode to their initial
        // state, with focus on 表示.
        pnlFG.changeMode(false, null);
        clearHeader1();
        clearHeader2();
        setEnabledHeader1(true);
        setEnabledHeader2(false);
        setEnabledHeader3(false);

        setGamenMode(GAMENMODE_NO);

        btnHyoji.requestFocus();
    }
    ////////////////////////////////////////////////////////////////////////////////
    // ボタン押下時に呼ばれるメソッド
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * 絞込みボタン押下時の処理です。
     */
    private void btnHeaderSelect_entered(SyreLiaEvent e) {

        // 設定ヘッダの領域にコピー
        CurrentHdHojoGrpCdForSettei		= CurrentHdHojoGrpCdForSelect;
        // The filter's group and 部門 codes become the bulk-setting defaults; the 部門 list is shared,
        // not copied. e may be null here when called from getScrIndexRedisp.
        CurrentHdKamokuGrpCdForSettei	= CurrentHdKamokuGrpCdForSelect;
        CurrentHdPatternCDForSettei		= CurrentHdPatternCDForSelect;
        CurrentHdSumbumonCDForSettei	= CurrentHdPatternCDForSelect;
        HdSumBumonCDsForSettei			= HdSumBumonCDsForSelect;

        // ブランク行を取り除きます。
        int mini = MyArray.getMinIndex();
        // Blank rows are removed from the end backwards, so each removal does not shift the
        // indexes still to be visited.
        for (int i = MyArray.getMaxIndex() - 1; i >= mini; i--) {
            if (((CMstRec) MyArray.get(i)).isBlank()) {
                MyArray.remove(i);
            }
        }

        clearSort();
        // The selector is re-evaluated with the new filter; the grid is then redrawn from the top,
        // which appends fresh blank rows.
        MyArray.tellSelectorChanged();
        dispContents(0);

        // Focus starts on the first row's code, or on its 補助 group when the code is read-only.
        if (!txtnumberkey[0].getAcEditable()) {
            NextCompo = txthojogroup[0];

        } else {
            NextCompo = txtnumberkey[0];
        }

        // The bulk-setting header texts are refreshed from the codes just copied.
        dispDefaultHeader2(false);
    }

    /**
     * 表示ボタン押下時の処理
     * 	@param	e	ボタン押下イベント
     */
    private void btnHyoji_entered(SyreLiaEvent e) {

        if(!isBumonSettei()) {
            dispose();
        }

        // If the user keeps the unsaved changes, the reload is cancelled and focus stays on the
        // button.
        if (assureModify() == false) { //変更あるけど消してもいい？
            NextCompo = btnHyoji;
            return;
        }

        // サーバーから表示データを読み込みます
        setGamenMode(GAMENMODE_HYOJI);
        // The mode is set before loading so the label, selector and new blank rows use it; a
        // failed load drops back to no mode.
        if (!readMyArrayfromSvr(GAMENMODE_HYOJI, null)) {
            setGamenMode(GAMENMODE_NO);
        }
    }

    /**
     * 追加ボタン押下時の処理です。
     * 	@param	e	ボタン押下イベント
     */
    private void btnAdd_entered(SyreLiaEvent e) {

        if(!isBumonSettei()) {
            dispose();
        }

        if (assureModify() == false) { //変更あるけど消してもいい？
            NextCompo = btnAdd;
            return;
        }

        // サーバーから表示データを読み込みます
        setGamenMode(GAMENMODE_ADD);
        // 追加 loads through the same path, and isMyMst then shows only records tagged
        // DataShuruiForAp 2.
        if (!readMyArrayfromSvr(GAMENMODE_ADD, null)) {
            setGamenMode(GAMENMODE_NO);
        }
    }

    /**
     * CSV読込みボタン押下時の処理です。
     * 	@param	e	ボタン押下イベント
     */
    private void btnCsvImport_entered(SyreLiaEvent e) {

        if(!isBumonSettei()) {
            dispose();
        }

        if (assureModify() == false) { //変更あるけど消してもいい？
            NextCompo = btnCsvImport;
            return;
        }

        // The chooser opens on the last imported file; cancelling keeps focus on the button.
        if (openFileChooser(getSavedPath()) == JFileChooser.APPROVE_OPTION) { // 選択
            //ファイル名をセーブします。
            String selectedFileName = FileChooser.getSelectedFile().getAbsolutePath();
            // The chosen path is saved for next time and passed to the load as a CSelFilePath
            // inside a CSelInfo.
            saveFileName(selectedFileName);

            CSelFilePath filePath = new CSelFilePath();
            filePath.add(selectedFileName);
            CSelInfo selectedInfo = new CSelInfo();
            selectedInfo.SelElements.add(filePath);

            // サーバーから表示データを読み込みます
            if (!readMyArrayfromSvr(GAMENMODE_CSV, selectedInfo)) {
                // The mode is not set beforehand here; readMyArrayfromSvr switches to CSV and
                // updates the label on success. Because that method cleared the flag, a successful
                // import is then marked modified, so leaving asks for confirmation.
                setGamenMode(GAMENMODE_NO);
            } else {
                setModified(true);
            }

        } else { // 戻る
            NextCompo = btnCsvImport;
            return;
        }
    }

    /**
     * 交換対応補助ＧＲＰリファレンスの設定。
     * @param refs リファレンス配列
     */
    private void setHojoGrpRefArray(CRefArray refs) {

        // Builds two fresh arrays from the loaded groups: one for rows, and one for headers with
        // 未設定 inserted at index 0. For example, 3 groups give 3 and 4 entries, and a null input
        // gives 0 and 1.
        RefArrayHojoGrp = new CRefArray();
        RefArrayHojoGrpForHeader = new CRefArray();

        int msize=0;
        if(refs!=null) msize = refs.size();
        for (int i = 0; i < msize; i++) {
            RefArrayHojoGrp.add(refs.get(i));
            RefArrayHojoGrpForHeader.add(refs.get(i));
        }
        RefArrayHojoGrpForHeader.add(0,CHojoGrpTenkaiRec.getMisettei());

    }

    /**
     * 交換対応科目ＧＲＰリファレンス配列の設定。
     * @param refs リファレンス配列
     */
    private void setKamokuGrpRefArray(CRefArray refs) {

        // Same construction for 科目 groups, with the 科目 未設定 entry first in the header array.
        RefArrayKamokuGrp = new CRefArray();
        RefArrayKamokuGrpForHeader = new CRefArray();

        int msize=0;
        if(refs!=null) msize = refs.size();
        for (int i = 0; i < msize; i++) {
            RefArrayKamokuGrp.add(refs.get(i));
            RefArrayKamokuGrpForHeader.add(refs.get(i));
        }
        RefArrayKamokuGrpForHeader.add(0,CKamokuGrpTenkaiRec.getMisettei());
    }

    /**
     * CSV読込みのためのファイル選択ダイアログを開きます。
     *
     * @param fName	initial FileName
     *
     * @return int file chooser result
     */
    private int openFileChooser(String fName) {

        //ファイル選択のフォルダセットのためにセットします。
        FileChooser.setSelectedFile(new File(fName));

        // The extension is the text after the last dot, compared without regard to case, and it
        // picks the filter shown first; for example, "hojo.CSV" selects the CSV filter. A name
        // without a dot yields the whole name, which matches neither filter.
        if (fName != null) {
            String type =
                fName.substring(fName.lastIndexOf(".") + 1);

            // ファイルがcsv、txtならそのフィルターを最初に表示するようにします。
            if (type.compareToIgnoreCase("csv") == 0) {

                FileChooser.setFileFilter(csvfilefilter);
            } else if (type.compareToIgnoreCase("txt") == 0) {

                FileChooser.setFileFilter(txtfilefilter);
            }
        }

        // Returns the JFileChooser result, such as APPROVE_OPTION when a file was chosen.
        return FileChooser.showOpenDialog(this);
    }

    /**
     * 最後に取り込んだファイル名を取得します。
     *
     * @return String 取得したファイル名
     */
    private String getSavedPath() {

        // The last path is stored per connected company under the key pair from
        // getMyInfoKey_FileName; a missing entry gives an empty string.
        String path =
            CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID).read(
                getMyInfoKey_FileName()[0],
                getMyInfoKey_FileName()[1]);

        if (path != null)
            return path;
        return "";
    }

    /**
     * 最後に取り込んだファイル名を保存します。
     */
    private void saveFileName(String SelectedFileName) {

        CMyInfo info = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        // Write failures are printed and otherwise ignored, so the import continues.
        try {
            info.write(
                getMyInfoKey_FileName()[0],
                getMyInfoKey_FileName()[1],
                SelectedFileName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 最後に取り込んだファイル名を保存する
     * Key,Nameを取得します。
     *
     * @return  Key,Name の順にセットされたStringArray
     */
    private static String[] getMyInfoKey_FileName() {
        // Element 0 is a fixed key. Element 1 joins the company ID, converted by
        // CCmConstant.toOldKigyoID, with a fixed suffix, so each company keeps its own last path.
        CLoginInfo lInfo = CLoginInfo.getLoginInfo();
        String[] ans =
            new String[] {
                "FileNameForHojoIkkatu",
                    CCmConstant.toOldKigyoID(lInfo.ConnCorpID,lInfo.isKeiyakuTripleZaimu()) + "_"+ "CCnvDenIgnoreFirstline"};

        return ans;
    }

    /**
     * 補助グループ編集ボタン押下時の処理です。
     *
     **/
    private void btnHeaderHojoGroupForEdit_enterd(SyreLiaEvent e) {

        // Dialog for editing the 補助 group masters.
        CMstHojoGrpTenkaiDlg dlg = new CMstHojoGrpTenkaiDlg(this);

        // 入力途中の内容も保存
        HojoTenkaiDataKanri.replaceHojoTenkaiMst(getInnerRecordsExcludeDelete());

        // The data manager first receives the current rows, including unsaved edits. After OK the
        // rows are pushed again, the group masters are replaced by the dialog result, and
        // replace() rebuilds references, headers and the array. Cancel only restores focus.
        if (dlg.showDlg(HojoTenkaiDataKanri.getHojoGrpTenkaiMsts(), HojoTenkaiDataKanri.getKamokuGrpTenkaiArray())) {

            // 保存
            CHojoTenkaiMst[] msts = getInnerRecordsExcludeDelete();
            HojoTenkaiDataKanri.replaceHojoTenkaiMst(msts);

            HojoTenkaiDataKanri.replaceHojoGrpTenkaiMst(dlg.getResultArray());

            replace();

            dispContents(TopIndex[Bodysu]);
            NextCompo = getCurrentCompo();
            setModified(true);
        } else {
            NextCompo = getCurrentCompo();
        }

    }

    /**
     * 科目グループ編集ボタン押下時の処理です。
     *
     **/
    private void btnHeaderKamokuGroupForEdit_enterd(SyreLiaEvent e) {

        // Same flow for 科目 groups, whose dialog receives only the 科目 group masters.
        CMstKamokuGrpTenkaiDlg dlg = new CMstKamokuGrpTenkaiDlg(this);

        // 入力途中の内容も保存
        HojoTenkaiDataKanri.replaceHojoTenkaiMst(getInnerRecordsExcludeDelete());

        if (dlg.showDlg(HojoTenkaiDataKanri.getKamokuGrpTenkaiMsts())) {

            // 保存
            CHojoTenkaiMst[] msts = getInnerRecordsExcludeDelete();
            HojoTenkaiDataKanri.replaceHojoTenkaiMst(msts);

            HojoTenkaiDataKanri.replaceKamokuGrpTenkaiMst(dlg.getResultArray());

            replace();

            dispContents(TopIndex[Bodysu]);
            NextCompo = getCurrentCompo();
            setModified(true);
        } else {
            NextCompo = getCurrentCompo();
        }
    }

    /**
     * 削除されたものとブランクを除いたレコードを取得します。
     * @return データリスト
     */
    private CHojoTenkaiMst[] getInnerRecordsExcludeDelete() {
        // Returns null, not an empty array, when there are no records or every remaining one is
        // blank.
        CJalneNexRec[] recs = MyArray.getInnerRecordsExcludeDelete();
        if (recs == null || recs.length == 0)
            return null;
        int len = recs.length;

        Vector ans = new Vector();
        for (int i = 0; i < len; i++) {

            if (!recs[i].isBlank())
                ans.add((CHojoTenkaiMst) recs[i]);

        }
        if (ans.size() == 0)
            return null;
        return (CHojoTenkaiMst[]) ans.toArray(new CHojoTenkaiMst[ans.size()]);
    }

    /**
     * 補助グループ一括設定ボタン押下時の処理です。
     *
     **/
    private void btnHeaderHojoGroupForSettei_entered(SyreLiaEvent e) {

        // Without a chosen group the user is told, and focus returns to the field.
        CRefRec refsel = txtHeaderHojoGroupForSettei.getRefRec();
        if (refsel == null) {
            CMsgBox.show(this, 132, "補助グループ","");
            NextCompo = txtHeaderHojoGroupForSettei;
            return;
        }

        CHojoTenkaiMst mst;

        // Every non-blank record from getMinIndex up to getMaxIndex is overwritten; 未設定 clears the
        // group instead.
        int mini = MyArray.getMinIndex();
        int maxi = MyArray.getMaxIndex();
        for (int i = mini; i < maxi; i++) {

            mst  = (CHojoTenkaiMst) MyArray.get(i);
            if(mst.isBlank()) continue;

            if (refsel.ID.equals(CHojoGrpTenkaiRec.getMisetteiID())) { //未設定
                mst.HojoGrpTenkaiID = "";
                mst.HojoGrpTenkaiMstRefRec = null;
            } else{
                mst.HojoGrpTenkaiID = refsel.ID;
                mst.HojoGrpTenkaiMstRefRec = refsel;
            }
        }

        // Redraws from the top so the new values show, and marks the screen modified.
        dispContents(0);
        if (txtnumberkey[0].getAcEditable()) {
            NextCompo = txtnumberkey[0];
        } else {
            NextCompo = txthojogroup[0];
        }
        setModified(true);
    }

    /**
     * 科目グループ一括設定ボタン押下時の処理です。
     *
     **/
    private void btnHeaderKamokuGroupForSettei_entered(SyreLiaEvent e) {

        // Same as the 補助 bulk setting, for 科目 groups.
        CRefRec refs = txtHeaderKamokuGroupForSettei.getRefRec();
        if (refs == null) {
            CMsgBox.show(this, 132, "科目グループ","");
            NextCompo = txtHeaderKamokuGroupForSettei;
            return;
        }

        CHojoTenkaiMst mst;


        int mini = MyArray.getMinIndex();
        int maxi = MyArray.getMaxIndex();
        for (int i = mini; i < maxi; i++) {
            mst  = (CHojoTenkaiMst)MyArray.get(i);
            if(mst.isBlank()) continue;

            if (refs.ID.equals(CKamokuGrpTenkaiRec.getMisetteiID())) { //未設定
                mst.KamokuGrpTenkaiID = "";
                mst.KamokuGrpTenkaiMstRefRec = null;
            } else{
                mst.KamokuGrpTenkaiID = refs.ID;
                mst.KamokuGrpTenkaiMstRefRec = refs;
            }
        }

        dispContents(0);

        if (txtnumberkey[0].getAcEditable()) {
            NextCompo = txtnumberkey[0];
        } else {
            NextCompo = txthojogroup[0];
        }
        setModified(true);
    }

    /**
     * 集計部門一括設定ボタン押下時の処理です。
     *
     **/
    private void btnHeaderSumBumonForSettei_entered(SyreLiaEvent e) {

        // Requires a chosen 集計部門 in the bulk header.
        CRefRec refs = txtHeaderSumBumonForSettei.getRefRec();
        if (refs == null) {
            CMsgBox.show(this, 132, "集計部門","");

            NextCompo = txtHeaderSumBumonForSettei;
            return;
        }

        boolean isMsgSettei = false;
        // 制限なし writes empty codes and no record into every non-blank row. Any other 部門 writes its
        // ID, the record itself and the bulk header's pattern code.
        if(isBumonSeigenNashi(refs.ID)) isMsgSettei = true;

        CHojoTenkaiMst mst;
        int mini = MyArray.getMinIndex();
        int maxi = MyArray.getMaxIndex();
        for (int i = mini; i < maxi; i++) {
            mst  = (CHojoTenkaiMst)MyArray.get(i);
            if(mst.isBlank()) continue;

            if(isMsgSettei){
                mst.SumBumonCD= "";
                mst.SumBumon= null;
                mst.PatternCD = "";
            }else{
                mst.SumBumonCD = refs.ID;
                mst.SumBumon = (CBumonRec)refs;
                mst.PatternCD = CurrentHdPatternCDForSettei;
            }
        }

        dispContents(0);

        if (txtnumberkey[0].getAcEditable()) {
            NextCompo = txtnumberkey[0];
        } else {
            NextCompo = txthojogroup[0];
        }
        setModified(true);
    }

    /**
     * 指定した画面モードでデータを読み込み、表示します。
     */
    private boolean readMyArrayfromSvr(byte mode, CSelInfo selInfo) {

        // The previous mode is kept so a failed load can restore it. GamenMode is set first,
        // because the load's CSV flag and the selector read it.
        byte previousGamenMode = GamenMode;
        GamenMode = mode;
        // The selection (a CSV path, or null) is kept in a field for the worker.
        this.selInfo = selInfo;

        txtnumberkey[TopIndex[Bodysu]].requestFocus();

        CatchEx = null;

        // The read counter is reset and the base thread state started before the wait dialog runs
        // the load.
        cntRead = 0;
        setStartThread();
        CAcWait acSvr = new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                try {
                    // A CAcException from the data manager is stored, not thrown.
                    CMstHojoIkkatuFrm.this.HojoTenkaiDataKanri.load(CMstHojoIkkatuFrm.this.GamenMode == GAMENMODE_CSV,
                            CMstHojoIkkatuFrm.this.selInfo);
                } catch (CAcException e) {
                    CMstHojoIkkatuFrm.this.CatchEx = e;
                }
            }
        };
        acSvr.go();
        acSvr = null;
        // On failure the message is shown, focus goes back to the button of the attempted mode,
        // and the previous mode returns.
        if (CatchEx != null) {
            setEndThread();
            CMsgBox.show(this, CatchEx);

            switch (GamenMode) {
            case GAMENMODE_HYOJI:
                NextCompo = btnHyoji;
                break;
            case GAMENMODE_ADD:
                NextCompo = btnAdd;
                break;
            case GAMENMODE_CSV:
                NextCompo = btnCsvImport;
                break;
            }
            GamenMode = previousGamenMode;
            return false;
        } else {
            // On success the screen enters modify mode, replace() fills the array from the data
            // manager, and the selector is re-applied before drawing.
            IsHyoji = true;
            ExecMode = MODE_MODIFY;

            setEndReading();
            setEndThread();

            setGamenMode(GamenMode);
            replace();
            MyArray.tellSelectorChanged();

            pnlFG.changeMode(true, null);

            int maxi = MyArray.getMaxIndex(); //読み込んだデータ数
            int mini = MyArray.getMinIndex();

            //表示件数は最大でMaxMeisai件
            int endIndex = maxi;
            // At most MaxMeisai loaded records are drawn. For example, 35 records fill rows 0 to
            // 19, while 8 records fill rows 0 to 7 and then 12 blanks are appended.
            if (maxi >= MaxMeisai) {
                endIndex = MaxMeisai;
            }

            int i = 0;

            TopIndex[Bodysu] = mini;

            i = 0;
            for (int ix = mini; ix < endIndex; ix++, i++) {
                CHojoTenkaiMst mst =
                    ((CHojoTenkaiMst) MyArray.get(ix));
                dispLine(i, mst);
            }

            while (i < MaxMeisai) {
                // createNewMst tags these blanks with the new mode's DataShuruiForAp, so isMyMst
                // keeps them.
                CHojoTenkaiMst mst = createNewMst();
                MyArray.add(mst);
                dispBlankLine(i, mst);
                i++;
            }

            setbodyScrollBar();

            clearSort();

            if (!txtnumberkey[TopIndex[Bodysu]].getAcEditable()) {
                NextCompo = txthojogroup[TopIndex[Bodysu]];
            } else {
                NextCompo = txtnumberkey[TopIndex[Bodysu]];
            }

            // The mode buttons lock and the filter and bulk headers open; the load itself does not
            // count as a modification.
            setEnabledHeader1(false);
            setEnabledHeader2(true);
            setEnabledHeader3(true);
            setModified(false);
            btnControl();
        }
        return true;
    }

    /**
     * 読み込んだデータで参照配列・ヘッダー・レコードを置き換えます。
     */
    private void replace() {

        // Reference arrays are rebuilt first, because dispDefaultHeader1 and 2 look up the stored
        // codes in the header arrays.
        setHojoGrpRefArray(HojoTenkaiDataKanri.getHojoGrpTenkaiArray());
        setKamokuGrpRefArray(HojoTenkaiDataKanri.getKamokuGrpTenkaiArray());

        dispDefaultHeader1(false);
        dispDefaultHeader2(false);

        //ロック解除
        releaseLock();

        // After the lock release, the array's records are swapped for the data manager's current
        // set; the previous sort no longer applies.
        MyArray.replaceAllInnerRecords(HojoTenkaiDataKanri.getHojoTenkaiMsts());
        clearSort();
    }

    /**
     * 登録前の各チェックを行います。
     *
     */
    private boolean finalCheck() {

        // Checks every non-deleted record, filtered or not, and stops at the first record with an
        // error.
        CJalneNexRec[] RecList2 = MyArray.getInnerRecordsExcludeDelete();
        int cntRecList2 = RecList2 == null ? 0 :RecList2.length;

        for (int ix = 0; ix < cntRecList2; ix++) {

            // 対象レコードがブランクならつぎ
            if (RecList2[ix].isBlank())
                continue;

            // エラーがなければつぎ
            CErrorInfo errInfo = lineIsErr(RecList2[ix]);
            if (errInfo == null) {
                continue;
            }

            //レコードの再表示位置
            int scrolli = getScrIndexRedisp(RecList2[ix]);
            // getScrIndexRedisp clears the filter and finds the record's screen row; the failing
            // column's component on that row gets focus before the message.
            errInfo.errCompo[scrolli].requestFocus();

            CMsgBox.show(this, errInfo.MessageNo, errInfo.MessageAddtional, "CMstHojoIkkatuFrm");
            return false;
        }

        // レコードが他レコードのコードと重複しているかをチェック
        try {
            // After the row checks pass, a duplicate code anywhere in the array fails registration
            // and focuses that record's code.
            CJalneNexRec mst = MyArray.checkDuplicate(true);
            if (mst == null) {
                return true;
            } else {
                int scrolli = getScrIndexRedisp(mst);
                txtnumberkey[scrolli].requestFocus();

                CMsgBox.show(this, 20971544, "別のコードを使用して下さい", "CMstHojoIkkatuFrm");
                return false;
            }
        } catch (CAcException ce) {
            // A failure of the duplicate check itself is shown and blocks registration.
            CMsgBox.show(this, ce);
            return false;
        }
    }

    /**
     * 絞込みを解除して再表示し、レコードの画面上の位置
     * を求めます。
     *
     * @param rec 対象のレコード
     * @return int 画面上の位置、表示範囲外の場合は-1
     */

    private int getScrIndexRedisp(CJalneNexRec rec) {

        // Side effects: both headers drop their group codes, and the 絞込 handler removes blank
        // rows, re-applies the selector and redraws from the top.
        dispDefaultHeader1(true);
        dispDefaultHeader2(true);

        btnHeaderSelect_entered(null);

        // A record outside the array's index range gives -1; any other is mapped to a screen row
        // by the base getScrIndexReDisp.
        int indexOfRec = MyArray.indexOf(rec);
        if (indexOfRec < MyArray.getMinIndex() || indexOfRec >= MyArray.getMaxIndex())
            return -1;

        return getScrIndexReDisp(indexOfRec);
    }

    /**
     * Linear search by ID over non-deleted, non-blank records; returns null when no record has
     * that code.
     */
    private CJalneNexRec getMst(String ID) {
        CJalneNexRec[] msts = MyArray.getInnerRecordsExcludeDelete();
        int count = msts == null ? 0 : msts.length;
        for (int i = 0; i < count; i++) {
            if (!msts[i].isBlank() && msts[i].ID.equals(ID))
                return msts[i];
        }
        return null;
    }

    /**
     * レコードの入力内容をチェックします。
     *	@param	mst0		判定するレコード
     *	@return	エラーがある場合はエラー情報、ない場合はnull
     */
    private CErrorInfo lineIsErr(CJalneNexRec mst0) {

        // エラーフラグ
        boolean err0 = false;
        // Only the first problem is reported, in this order: missing code, all-zero code, invalid
        // 補助 group, invalid 科目 group, missing formal name, missing 略称. The flags only record that
        // something was found; comps and the message numbers carry the result.
        boolean err1 = false;
        boolean err2 = false;
        boolean err3 = false;
        boolean err8 = false;
        IAcComponent[] comps = null;
        int msgno = 0;
        int msgforCcd = 0;
        CHojoTenkaiMst mst = (CHojoTenkaiMst) mst0;

        // 1.コード:必須入力
        String numberKey = mst.NumberKey;
        String numberKey2 = null;
        if(numberKey != null) numberKey2 = CSjis.AcTrim(numberKey);
        // A null or blank code gives message 7 with description 120 on the code column.
        if (numberKey == null || numberKey2.equals("")) {
            err3 = true;
            comps = txtnumberkey;
            msgno = 7;
            msgforCcd = 120;
        }
        else{

            // コードが全てゼロの場合
            if (isAllZeroString(numberKey)) {
                // Here the all-zero test runs on the stored code without trimming.
                err3 = true;
                comps = txtnumberkey;
                msgno = 181;
                msgforCcd = 120;
            }
            // 2.補助グループ
            else if (mst.HojoGrpTenkaiMstRefRec != null
                     && (
                     ((CMstRefRec)mst.HojoGrpTenkaiMstRefRec).isErrorRec())) {
                err0 = true;
                comps = txthojogroup;
                msgno = 132;

            } else if (mst.KamokuGrpTenkaiMstRefRec != null
                       && (((CMstRefRec)mst.KamokuGrpTenkaiMstRefRec).isErrorRec())) {
                err1 = true;
                //科目グループ
                comps = txtkamokugroup;
                msgno = 132;

            } else { //3.正式名称・表示名称必須入力

                // The two names are checked last; they share message 7 and are told apart by
                // descriptions 16 and 17.
                if (mst.SeishikiMeisho == null || CSjis.AcTrim(mst.SeishikiMeisho).equals("")) {
                    err2 = true;
                    comps = txtseishikimeisho;
                    msgno = 7;
                    msgforCcd = 16;
                } else if (mst.HyojiMeisho == null || CSjis.AcTrim(mst.HyojiMeisho).equals("")) {
                    err2 = true;
                    comps = txthyojimeisho;
                    msgno = 7;
                    msgforCcd = 17;
                }
            }
        }

        // Only an otherwise valid row in 表示 mode, for a user with full authority, is checked for
        // an unresolved 集計部門; that error points at the row's 設定 button.
        if(msgno == 0 && GamenMode == GAMENMODE_HYOJI
           && InputRestrict.hasAllAuthority()
           && checkIsMukoSumBumon(mst)){
            err8 = true;
            comps = btnsettei;
            msgno = 252;
        }

        String sDescription = "";

        // The description text is fetched only for errors that set a description number.
        if (msgforCcd > 0) sDescription = CMessages.getMessage(msgforCcd);
        if (err0 | err1 | err2 | err3 | err8) {
            return new CErrorInfo(msgno, sDescription, comps);

        } else {
            return null;
        }
    }

    /**
     * レコードの集計部門が無効かどうかをチェックします。
     * 集計部門コードが設定されているのに集計部門が取得できない場合に無効とします。
     */
    private boolean checkIsMukoSumBumon(CHojoTenkaiMst mst){

        // Without 部門管理 no row is invalid.
        if(!IsBumonkanri) return false;
        // A row is invalid when its code is neither blank nor "0000" but no 部門 record is resolved.
        // For example, codes "" and "0000" are valid, while an unknown "123" is invalid.
        if(mst.SumBumon==null
               && mst.SumBumonCD!=null
               && !mst.SumBumonCD.trim().equals("")
               && !mst.SumBumonCD.equals("0000")) return true;
        return false;
    }

    /**
     * スクロールバーの値を設定します。
     */
    private void setbodyScrollBar() {
        // JScrollBar.setValues(value, extent, min, max): the thumb starts at the top index and
        // spans MaxMeisai rows. For example, 45 records at top 20 give a thumb covering 20 to 40.
        bodyScrollBar.setValues(
            TopIndex[Bodysu],
            MaxMeisai,
            MyArray.getMinIndex(),
            MyArray.getMaxIndex());
    }

    /**
     * ヘッダー部１段目のENABLE制御をします。
     */
    private void setEnabledHeader1(boolean able) {

        // An invalid own 集計部門 disables all three mode buttons whatever able says.
        if(IsMukoMySumBumon){
            btnHyoji.setEnabled(false);
            btnAdd.setEnabled(false);
            btnCsvImport.setEnabled(false);
        }
        else {
            btnHyoji.setEnabled(able);
            btnAdd.setEnabled(able);

            //所属部門がある場合はＣＳＶ読込みは無効
            if (InputRestrict.getSumBumonCD() != null) {
                // CSV import stays disabled whenever the restriction has its own 集計部門 code.
                btnCsvImport.setEnabled(false);
            } else {
                btnCsvImport.setEnabled(able);

            }
        }
    }

    /**
     * ヘッダー部２段目のENABLE制御をします。
     */
    private void setEnabledHeader2(boolean able) {

        // 補助グループ
        txtHeaderHojoGroupForSelect.setEnabled(able);

        // 集計部門
        if (IsBumonkanri&& !IsMukoMySumBumon) {
            // The 集計部門 filter follows able only under 部門管理 with a valid own 部門; otherwise it stays
            // disabled.
            txtHeaderSumBumonForSelect.setEnabled(able);
        } else {
            txtHeaderSumBumonForSelect.setEnabled(false);
        }

        // 科目グループ
        txtHeaderKamokuGroupForSelect.setEnabled(able);

        // 編集ボタン
        btnHeaderHojoGroupForEdit.setEnabled(able);

        // 編集ボタン
        btnHeaderKamokuGroupForEdit.setEnabled(able);

        // 絞込みボタン
        btnHeaderSelect.setEnabled(able);
    }

    /**
     * ヘッダー部３段目のENABLE制御をします。
     */
    private void setEnabledHeader3(boolean able) {

        // 補助グループ
        txtHeaderHojoGroupForSettei.setEnabled(able);

        // 集計部門
        if (IsBumonkanri && !IsMukoMySumBumon) {
            // The bulk 集計部門 field and its button follow the same rule as the filter field.
            txtHeaderSumBumonForSettei.setEnabled(able);
            btnHeaderSumBumonForSettei.setEnabled(able);
        } else {
            txtHeaderSumBumonForSettei.setEnabled(false);
            btnHeaderSumBumonForSettei.setEnabled(false);
        }
        // 科目グループ
        txtHeaderKamokuGroupForSettei.setEnabled(able);

        // 一括設定ボタン
        btnHeaderHojoGroupForSettei.setEnabled(able);

        // 一括設定ボタン
        btnHeaderKamokuGroupForSettei.setEnabled(able);
    }

    /**
     * 空白の補助レコードを作成します。
     *
     */
    private CHojoTenkaiMst createNewMst() {

        // Text members start empty; the 科目 group ID starts null while the 補助 group ID is an empty
        // string.
        CHojoTenkaiMst mst = new CHojoTenkaiMst();
        mst.SeishikiMeisho = "";
        mst.HyojiMeisho = "";
        mst.NumberKey = "";
        mst.KanaKey = "";
        mst.RomanKey = "";
        mst.HojoGrpTenkaiID = "";
        mst.HojoGrpTenkaiMstRefRec = null;
        mst.KamokuGrpTenkaiID = null;
        mst.KamokuGrpTenkaiMstRefRec = null;
        mst.SumBumonCD = "";
        mst.PatternCD = "";
        mst.SumBumon = null;

        // 追加 and CSV modes tag the record 2 and 1 so isMyMst shows it; in other modes
        // DataShuruiForAp keeps whatever CHojoTenkaiMst gives it.
        switch (GamenMode) {
        case GAMENMODE_ADD:
            mst.DataShuruiForAp = 2;

            break;

        case GAMENMODE_CSV:
            mst.DataShuruiForAp = 1;
            break;

        default:
            break;
        }

        return mst;
    }

    // レコードを指定した画面行に表示
    private void dispLine(int index, CHojoTenkaiMst mst) {

        // Codes can be typed only into new records; stored records show their code read-only in
        // the other colour.
        txtnumberkey[index].setText(mst.NumberKey);
        // 新規登録行の場合はコードを入力可能にします。
        if (mst.getStatus() == CAcRec.NEW) {
            txtnumberkey[index].setAcEditable(true);
            txtnumberkey[index].setForeground(
                CAcConstantMst.COLOR_MMODECHAR);
        } else {
            txtnumberkey[index].setAcEditable(false);
            txtnumberkey[index].setForeground(
                CAcConstantMst.COLOR_RMODECHAR);
        }

        // Group cells show the referenced record's display name and keep the reference for the
        // confirm checks.
        if (mst.HojoGrpTenkaiMstRefRec != null) {
            txthojogroup[index].setText(
                mst.HojoGrpTenkaiMstRefRec.HyojiMeisho);
            txthojogroup[index].setRefRec(mst.HojoGrpTenkaiMstRefRec);
        } else {
            txthojogroup[index].setText("");
            txthojogroup[index].setRefRec(null);
        }

        txtseishikimeisho[index].setText(mst.SeishikiMeisho);
        txthyojimeisho[index].setText(mst.HyojiMeisho);
        txtkanakey[index].setText(mst.KanaKey);

        // The 使用期間 combo is never enabled on a drawn row.
        cmbyukokikan[index].setEnabled(false);

        // Under 部門管理 the 集計部門 cell shows the resolved name; for an unresolved code other than
        // blank or "0000" it shows MUKO_LITERAL, the same rule as checkIsMukoSumBumon; otherwise
        // it is empty.
        if (IsBumonkanri) {
            btnsettei[index].setAcEditable(true);
            btnsettei[index].setEnabled(true);
            if (mst.SumBumon != null) {
                txtsumbumon[index].setText(mst.SumBumon.HyojiMeisho);
            } else if (mst.SumBumonCD != null
                       && !mst.SumBumonCD.trim().equals("")
                       && !mst.SumBumonCD.equals("0000")) {
                txtsumbumon[index].setText(CInputRestrict.MUKO_LITERAL);
            } else {
                txtsumbumon[index].setText("");
            }
        } else {

            // Without 部門管理 the cell is empty and 設定 is disabled.
            txtsumbumon[index].setText("");
            btnsettei[index].setAcEditable(false);
            btnsettei[index].setEnabled(false);
        }

        if (mst.KamokuGrpTenkaiMstRefRec != null) {
            txtkamokugroup[index].setText(
                mst.KamokuGrpTenkaiMstRefRec.HyojiMeisho);
            txtkamokugroup[index].setRefRec(
                mst.KamokuGrpTenkaiMstRefRec);

        } else {
            txtkamokugroup[index].setText("");
            txtkamokugroup[index].setRefRec(null);
        }
    }

    //ブランクレコードを表示
    private void dispBlankLine(int index, CHojoTenkaiMst mst) {

        // Clears every cell of the row and leaves the code editable, so a new record can be typed.
        txtseishikimeisho[index].setText("");
        txthyojimeisho[index].setText("");

        txtnumberkey[index].setText("");
        txtnumberkey[index].setAcEditable(true);
        txtnumberkey[index].setForeground(CAcConstantMst.COLOR_MMODECHAR);


        txtkanakey[index].setText("");
        txthojogroup[index].setText("");
        txthojogroup[index].setRefRec(null);
        txtkamokugroup[index].setText("");
        txtkamokugroup[index].setRefRec(null);

        cmbyukokikan[index].setEnabled(false);

        txtsumbumon[index].setText("");

        // 設定 is usable on blank rows only under 部門管理, once data is shown.
        if (IsBumonkanri && IsHyoji) {

            btnsettei[index].setAcEditable(true);
            btnsettei[index].setEnabled(true);

        } else {

            btnsettei[index].setAcEditable(false);
            btnsettei[index].setEnabled(false);
        }
    }

    /**
     * 配列からこのクラスが管理するレコードを選択するためのセレクタです。
     *	 @param	mst	検査対象のレコード
     */
    private boolean isMyMst(CHojoTenkaiMst mst) {

        // In 追加 and CSV modes only records tagged 2 and 1 respectively are shown; other modes
        // accept any tag.
        switch (GamenMode) {
        case GAMENMODE_ADD: {
            if (mst.DataShuruiForAp != 2)
                return false;
        }
            break;

        case GAMENMODE_CSV: {
            if (mst.DataShuruiForAp != 1)
                return false;
        }
            break;

        default:
            break;
        }

        // A 補助 group filter of 未設定 keeps only rows with no group; any other filter keeps only rows
        // with exactly that ID. For example, with filter "1", ID "1" passes while "" and "2" fail.
        if (CurrentHdHojoGrpCdForSelect != null) {

            if (CurrentHdHojoGrpCdForSelect.equals(CHojoGrpTenkaiRec.getMisetteiID())) { //絞込みで[未設定]
                if (mst.HojoGrpTenkaiID != null
                    && mst.HojoGrpTenkaiID.length() != 0) {
                    return false;
                }
            } else {
                if (mst.HojoGrpTenkaiID == null
                    || mst.HojoGrpTenkaiID.length() == 0) {
                    return false;
                }

                // 補助グループ
                if (!mst.HojoGrpTenkaiID.equals(CurrentHdHojoGrpCdForSelect)) {
                    return false;
                }
            }
        }

        // Same matching for the 科目 group filter; a record must pass both group filters and then
        // the 集計部門 filter.
        if (CurrentHdKamokuGrpCdForSelect != null) {

            if (CurrentHdKamokuGrpCdForSelect.equals(CKamokuGrpTenkaiRec.getMisetteiID())) { //絞込みで[未設定]
                if (mst.KamokuGrpTenkaiID != null
                    && mst.KamokuGrpTenkaiID.length() != 0) {
                    return false;
                }
            } else {
                if (mst.KamokuGrpTenkaiID == null
                    || mst.KamokuGrpTenkaiID.length() == 0) {
                    return false;
                }

                // 科目グループ
                if (!mst.KamokuGrpTenkaiID.equals(CurrentHdKamokuGrpCdForSelect)) {
                    return false;
                }
            }
        }

        // 絞込み集計部門
        if (!isBelongtomyBumon(mst))
            return false;
        return true;
    }

    /**
     * ファンクションボタンとメニューの利用可、不可を制御します。
     * 	（どのコンポーネントに処理の可否が設定されるかは
     * 	isF*enabled系に依存します。）
     */
    protected void btnControl() {

        //ファンクション制御
        btnF1.setEnabled(isF1enabled());
        btnF2.setEnabled(isF2enabled());

        boolean isF3Enabled;
        if (MyArray != null) {
            int tmpindex = TopIndex[Bodysu] + CurrentIndex;
            isF3Enabled =
                MyArray.getMinIndex() <= tmpindex
                    && tmpindex < MyArray.getMaxIndex()
                        && isF3enabled()
                            && ((CHojoTenkaiMst) MyArray.get(TopIndex[Bodysu] + CurrentIndex))
                                .canDelete();

        } else
            isF3Enabled = false;

        btnF3.setEnabled(isF3Enabled);

        btnF7.setEnabled(isF7enabled());
        btnF8.setEnabled(isF8enabled());
        btnF10.setEnabled(isF10enabled());
        btnF12.setEnabled(isF12enabled());
        // メニュー制御
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        // With Shift held, F2, F3 and F4 mirror copy, cut and paste; otherwise they return to
        // insert, delete and reference.
        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        } else {
            btnF2.setEnabled(isF2enabled());
            btnF3.setEnabled(isF3Enabled);
            btnF4.setEnabled(isF4enabled());
        }
        // Menu items copy the final button states, so the menu never allows what the keys do not.
        meiLineIns.setEnabled(btnF2.isEnabled());
        meiLineDel.setEnabled(btnF3.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        meiPrint.setEnabled(btnF10.isEnabled());
        meiClose.setEnabled(btnF12.isEnabled());
        meiHelp.setEnabled(btnF1.isEnabled());
        meiToroku.setEnabled(btnF8.isEnabled());

    }

    /**
     * ソート状態を解除します。
     */
    private void clearSort() {
        // Resets the sort type and every direction flag; setClearSortFlg then clears the indicator
        // of the column sorted last.
        sortType = -1;
        sortSeimeisho = false;
        sortHyojimeisho = false;
        sortNumberKey = false;
        sortKanaKey = false;
        sortSumBumon = false;
        sortKikan = false;
        sortHojoGroup = false;
        sortKamokuGroup = false;

        setClearSortFlg();
    }

    /**
     * 正式名称ボタン押下時の処理です。
     */
    private void btnSeimeisho_entered() throws CAcException {


        // Each press flips the direction, so the first press sorts with true and the next with
        // false; sortDisp clears the other columns' flags.
        sortSeimeisho = !sortSeimeisho;
        try {
            sortDisp(CJalneNexRec.BY_SEISHIKIMEISHO, sortSeimeisho);
        } catch (CAcException e) {
            throw e;
        }
    }

    /**
     * 表示名称ボタン押下時の処理です。
     */
    private void btnHyojimeisho_entered() throws CAcException {

        // Flips the 略称 direction before sorting.
        sortHyojimeisho = !sortHyojimeisho;
        try {
            sortDisp(CJalneNexRec.BY_HYOJIMEISHO, sortHyojimeisho);
        } catch (CAcException e) {
            throw e;
        }
    }

    /**
     * コードボタン押下時の処理です。
     */
    private void btnNumberKey_entered() throws CAcException {

        // Flips the code direction before sorting.
        sortNumberKey = !sortNumberKey;
        try {
            sortDisp(CJalneNexRec.BY_NUMBERKEY, sortNumberKey);
        } catch (CAcException e) {
            throw e;
        }
    }

    /**
     * カナキーボタン押下時の処理です。
     */
    private void btnKanaKey_entered() throws CAcException {

        // Flips the kana direction before sorting.
        sortKanaKey = !sortKanaKey;
        try {
            sortDisp(CJalneNexRec.BY_KANAKEY, sortKanaKey);
        } catch (CAcException e) {
            throw e;
        }
    }

    /**
     * 集計部門ボタン押下時の処理です。
     */
    private void btnSumBumon_entered() throws CAcException {

        sortSumBumon = !sortSumBumon;
        try {
            // The 集計部門 column sorts with type 10, the value sortDisp and setClearSortFlg check for
            // this column.
            sortDisp(10, sortSumBumon);
        } catch (CAcException e) {
            throw e;
        }
    }

    /**
     * 使用期間ボタン押下時の処理です。
     */
    private void btnYukoKikan_entered() throws CAcException {

        sortKikan = !sortKikan;
        try {
            // Flips the 使用期間 direction before sorting.
            sortDisp(CJalneNexRec.BY_YUKOKIKAN, sortKikan);
        } catch (CAcException e) {
            throw e;
        }
    }

    /**
     * 補助グループボタン押下時の処理です。
     */
    private void btnHojoGroup_entered() throws CAcException {

        sortHojoGroup = !sortHojoGroup;
        try {
            // The 補助 group column sorts with type 29.
            sortDisp(29, sortHojoGroup);
        } catch (CAcException e) {
            throw e;
        }
    }

    /**
     * 科目グループボタン押下時の処理です。
     */
    private void btnKamokuGroup_entered() throws CAcException {

        sortKamokuGroup = !sortKamokuGroup;
        try {
            // The 科目 group column sorts with type 30.
            sortDisp(30, sortKamokuGroup);
        } catch (CAcException e) {
            throw e;
        }
    }

    /**
     * 指定した種別でソートし、画面を再表示します。
     * @param sortType		ソート種別
     * @param sortFlg		ソート順
     */
    private void sortDisp(int sortType, boolean sortFlg) throws CAcException {

        // Flags of other columns are reset, so returning to a column starts again with its
        // first-press direction. For example, sorting by code, then 略称, then code again sorts code
        // with true both times.
        this.sortType = sortType;
        sortSeimeisho = this.sortType == CJalneNexRec.BY_SEISHIKIMEISHO ? sortSeimeisho : false;
        sortHyojimeisho = this.sortType == CJalneNexRec.BY_HYOJIMEISHO ? sortHyojimeisho : false;
        sortNumberKey = this.sortType == CJalneNexRec.BY_NUMBERKEY ? sortNumberKey : false;
        sortKanaKey = this.sortType == CJalneNexRec.BY_KANAKEY ? sortKanaKey : false;
        sortSumBumon = this.sortType == 10 ? sortSumBumon : false;
        sortKikan = this.sortType == CJalneNexRec.BY_YUKOKIKAN ? sortKikan : false;
        sortHojoGroup = this.sortType == 29 ? sortHojoGroup : false;
        sortKamokuGroup = this.sortType == 30 ? sortKamokuGroup : false;

        try {
            // A failed sort clears all sort state and is rethrown to onEnteredShori, which shows
            // it.
            MyArray.sort(sortType, sortFlg);
        }
        catch (CAcException ce) {
            // ソート解除
            clearSort();
            throw ce;
        }

        // Redraws from the current top in the new order.
        dispContents(TopIndex[Bodysu]);
    }

    /**
     * 前回のソート種別と異なる場合、前回のソートボタンの表示を解除します。
     *
     */
    private void setClearSortFlg() {

        // Runs only when the sort type changed: the previous type's indicator is reset to 0 and
        // the new type remembered. For example, moving from code to 略称 resets the code heading.
        if (svSortType != sortType) {
            switch (svSortType) {
            //コード
            case CJalneNexRec.BY_NUMBERKEY:
                btnNumberKey.setSortFlg(0);
                break;

                //カナ
            case CJalneNexRec.BY_KANAKEY:
                btnKanaKey.setSortFlg(0);
                break;

                //表示名称
            case CJalneNexRec.BY_HYOJIMEISHO:
                btnHyojimeisho.setSortFlg(0);
                break;

                //使用期間
            case CJalneNexRec.BY_YUKOKIKAN:
                btnYukoKikan.setSortFlg(0);
                break;

                //正式名称
            case CJalneNexRec.BY_SEISHIKIMEISHO:
                btnSeimeisho.setSortFlg(0);
                break;
                //集計部門
            case 10:
                btnSumBumon.setSortFlg(0);
                break;
                //補助グループ
            case 29:
                btnHojoGroup.setSortFlg(0);
                break;
                //科目グループ
            case 30:
                btnKamokuGroup.setSortFlg(0);
                break;
            }
            svSortType = sortType;
        }

    }

    /**
     * ソートボタンの設定を行います。
     */
    private void setSortButton() {

        //正式名称
        btnSeimeisho.setSort(
            CAcConstantMst.COLOR_SORTEDGE1,
            CAcConstantMst.COLOR_SORTEDGE2,
            CAcConstantMst.COLOR_PNL1,
            9,
            7,
            7);
        //表示名称
        btnHyojimeisho.setSort(
            CAcConstantMst.COLOR_SORTEDGE1,
            CAcConstantMst.COLOR_SORTEDGE2,
            CAcConstantMst.COLOR_PNL1,
            9,
            7,
            7);
        //コード
        btnNumberKey.setSort(
            CAcConstantMst.COLOR_SORTEDGE1,
            CAcConstantMst.COLOR_SORTEDGE2,
            CAcConstantMst.COLOR_PNL1,
            9,
            7,
            7);
        //カナキー
        btnKanaKey.setSort(
            CAcConstantMst.COLOR_SORTEDGE1,
            CAcConstantMst.COLOR_SORTEDGE2,
            CAcConstantMst.COLOR_PNL1,
            9,
            7,
            7);
        //集計部門
        btnSumBumon.setSort(
            CAcConstantMst.COLOR_SORTEDGE1,
            CAcConstantMst.COLOR_SORTEDGE2,
            CAcConstantMst.COLOR_PNL1,
            9,
            7,
            7);
        //使用期間
        btnYukoKikan.setSort(
            CAcConstantMst.COLOR_SORTEDGE1,
            CAcConstantMst.COLOR_SORTEDGE2,
            CAcConstantMst.COLOR_PNL1,
            9,
            7,
            7);
        //補助グループ
        btnHojoGroup.setSort(
            CAcConstantMst.COLOR_SORTEDGE1,
            CAcConstantMst.COLOR_SORTEDGE2,
            CAcConstantMst.COLOR_PNL1,
            9,
            7,
            7);

        //科目グループ
        btnKamokuGroup.setSort(
            CAcConstantMst.COLOR_SORTEDGE1,
            CAcConstantMst.COLOR_SORTEDGE2,
            CAcConstantMst.COLOR_PNL1,
            9,
            7,
            7);
    }

    /**
     * テスト用のデータを作成します。
     */
    private CHojoTenkaiInfo getTestInfo() {
        // Builds fixed in-memory data: three 科目 groups with one 科目 ID each, three 補助 groups each
        // pointing to the 科目 group with the same ID, and 40 stored (OLD) records, all in group 1
        // and tagged 1.
        CHojoTenkaiInfo info = new CHojoTenkaiInfo();
        info.KamokuGrpTenkaiMsts = new CKamokuGrpTenkaiMst[3];
        for (int i = 0; i < 3; i++) {
            CKamokuGrpTenkaiMst mst = new CKamokuGrpTenkaiMst();
            // ID and NumberKey share the same string, "1" to "3".
            mst.ID = mst.NumberKey = String.valueOf(i + 1);
            mst.HyojiMeisho = "科目Grp " + String.valueOf(i + 1);
            mst.KanaKey = "";
            mst.KamokuIDs = new Vector<>();
            switch (i) {
            case 0:
                mst.KamokuIDs.add("0120");
                break;
            case 1:
                mst.KamokuIDs.add("0650");
                break;
            case 2:
                mst.KamokuIDs.add("0680");
                break;
            default:
                break;
            }
            info.KamokuGrpTenkaiMsts[i] = mst;
        }
        info.HojoGrpTenkaiMsts = new CHojoGrpTenkaiMst[3];
        for (int i = 0; i < 3; i++) {
            CHojoGrpTenkaiMst mst = new CHojoGrpTenkaiMst();
            mst.ID = mst.NumberKey = String.valueOf(i + 1);
            mst.HyojiMeisho = "補助Grp " + String.valueOf(i + 1);
            mst.KanaKey = "";
            mst.KamokuGrpTenkaiID = mst.ID;
            info.HojoGrpTenkaiMsts[i] = mst;
        }
        info.HojoTenkaiMsts = new CHojoTenkaiMst[40];
        for (int i = 0; i < 40; i++) {
            CHojoTenkaiMst mst = new CHojoTenkaiMst();
            mst.SeishikiMeisho = "補助一括レコード正式 " + String.valueOf(i + 1);
            mst.HyojiMeisho = "補助一括ﾚｺｰﾄﾞ " + String.valueOf(i + 1);
            mst.KanaKey = "ﾎｼﾞｮｶﾅ";
            mst.ID = mst.NumberKey = String.valueOf(i + 1);
            mst.setUsedKonki(false);
            mst.setUsedRaiki(false);
            mst.HojoGrpTenkaiID = String.valueOf(1);
            mst.KamokuGrpTenkaiID = String.valueOf(1);
            mst.DataShuruiForAp = 1;
            mst.Status = CAcRec.OLD;
            info.HojoTenkaiMsts[i] = mst;
        }
        return info;
    }

    /**
     * テキストファイル用のフィルター
     */
    class TXTFiles extends FileFilter {
        /**
         * Directories are accepted so the chooser can navigate; files match on a lowercased .txt
         * suffix.
         */
        public boolean accept(File file) {
            return file.getName().toLowerCase().toLowerCase().endsWith(".txt") || file.isDirectory();
        }

        public String getDescription() {
            return "ﾃｷｽﾄﾌｧｲﾙ";
        }
    }

    /**
     * CSVファイル用のフィルター
     */
    class CSVFiles extends FileFilter {
        /**
         * Directories are accepted; files match on a lowercased .csv suffix.
         */
        public boolean accept(File file) {
            return file.getName().toLowerCase().toLowerCase().endsWith(".csv") || file.isDirectory();
        }

        public String getDescription() {
            return "CSVﾌｧｲﾙ";
        }
    }

    /**
     * 拡張子で絞り込むファイルフィルター
     */
    public class ExtensionFileFilter extends FileFilter {
        /**
         * Text shown in the chooser's filter list; it stays empty until setDescription is called.
         */
        private String description = "";
        private Vector extensions = new Vector<>();

        public void addExtension(String s) {
            // Extensions are stored with a leading dot and in lower case; for example, "CSV" and
            // ".csv" both become ".csv".
            if (!s.startsWith(".")) {
                s = "." + s;
            }
            extensions.add(s.toLowerCase());
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public boolean accept(File file) {
            // Directories always pass; a file passes if its lowercased name ends with any stored
            // extension, so "Data.CSV" matches ".csv".
            if (file.isDirectory()) {
                return true;
            }
            String name = file.getName().toLowerCase();
            for (int i = 0; i < extensions.size(); i++) {
                if (name.endsWith((String) extensions.get(i))) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     *  エラー情報
     */
    private class CErrorInfo {
        /**
         * Message number passed to CMsgBox by finalCheck.
         */
        int MessageNo;
        String MessageAddtional;
        /**
         * Component array of the failing column, indexed by screen row in finalCheck.
         */
        IAcComponent[] errCompo;

        CErrorInfo(int no, String str, IAcComponent[] compos) {
            MessageNo = no;
            MessageAddtional = str;
            errCompo = compos;
        }
    }
}
