/*
 * Lets the user view and edit one balance per business partner for a chosen account, optional
 * sub-account and department in the period held in HeaderNendo. The user fills in the header and
 * enters the display button. finalCheck validates the header, and readMyArrayfromSvr then loads
 * the matching records into MyArray inside a CAcWait block, while a thread listener keeps the
 * scroll bar in step as records arrive. Sixteen body lines show a window of MyArray starting at
 * TopIndex[Bodysu], and each confirmed balance is written back into its record and re-summed into
 * the total. F8 saves through MyArray.update, F7 releases the data and clears the screen, and F12
 * or closing the window goes through assureModify before dispose stops receiving and terminates
 * the master.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CTorihikisakizandakaArray;
import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CKana;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.IThreadListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * <p>タイトル: 取引先期首残高</p>
 */

public class CMstTorihikisakiZandakaFrm extends CJaldeLorFrm {

    /**
     * Holds the partner balance records read from the server. Valid rows run from getMinIndex() up
     * to but not including getMaxIndex(), and the body display, scrolling, totals and confirm
     * handling all index into this range.
     */
    private CTorihikisakizandakaArray MyArray;

    /**
     * This one value sets the length of both body field arrays, the scroll bar's page extent and
     * block increment, the number of records requested per read and the line at which Enter
     * scrolls, so changing it resizes all of them together.
     */
    private int MaxMeisai = 16;  // １画面に表示する最大明細数

    Border border1;

    JPanel contentPane;

    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    JScrollBar jScrollBar1 = new JScrollBar();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu MenFile = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JLabel lblTorihikisaki = new JLabel();
    JLabel lblZandaka = new JLabel();

    //**********************************************************************************************
    CAcRefText txtHeaderKamoku = new CAcRefText();    // 科目ヘッダー
    CAcRefText txtHeaderHKamoku = new CAcRefText();   // 補助科目ヘッダー
    CAcRefText txtHeaderBumon = new CAcRefText();     // 部門ヘッダー

    CAcTekiyoText refSttTorihiki = new CAcTekiyoText();   //開始取引先を入力するテキスト
    CAcTekiyoText refEndTorihiki = new CAcTekiyoText();   //終了取引先を入力するテキスト
    /**
     * Cached partner list filtered by MySumBumonCDs; filled on the first call to
     * getBzTorihikiArray and reused afterwards.
     */
    CRefArray BzTorihikiArray;                            //Array
    CPopupRefSortList BzTorihikiPopupList;                //プルダウン用List

    //**********************************************************************************************
    CAcButton btnHyoji = new CAcButton();
    JLabel lblHkamoku = new JLabel();
    JLabel lblHojokamoku = new JLabel();
    JLabel lblBumon = new JLabel();
    JLabel lblHDate = new JLabel();

    JLabel lblTorihiki = new JLabel();
    JLabel lblKara = new JLabel();

    JLabel lblDate6 = new JLabel();

    JLabel lblHeaderZandaka = new JLabel();
    JLabel lblNendo = new JLabel();
    JLabel lblSumZandaka = new JLabel();

    Border border2;

    CAcText txtTorihikisaki = new CAcText();
    CAcKingakuText txtZandaka = new CAcKingakuText(15);

    /**
     * Only element 0 of each column is assigned in this code (the template fields txtTorihikisaki
     * and txtZandaka); the arrays are passed whole to pnlBdFGSub.add, setEntryFrmItems and the
     * field group checks as body columns.
     */
    CAcText[] txttorihikisaki = new CAcText[MaxMeisai];
    CAcKingakuText[] txtzandaka = new CAcKingakuText[MaxMeisai];

    //**********************************************************************************************

    protected int FirstKino = CAcNendoInfo.getAcNendoInfo().getFirstKino();

    /**
     * Period the screen works in, set by setNendo each time the window is shown; its start date
     * drives every reference lookup, and its period number is sent to the read and compared in
     * canInput.
     */
    protected CAcNendo HeaderNendo;

    /**
     * Chosen header account, sub-account and department, kept as Object and cast to CKamokuRec,
     * CHojokamokuRec or CBumonRec where needed; null means nothing valid is chosen, and finalCheck
     * rejects a null account and any required but null sub-account or department.
     */
    private Object HeaderKamoku;
    private Object HeaderHKamoku;
    private Object HeaderBumon;

    // ヘッダーのドロップダウンリスト用の配列
    CRefArray headerKamokuArray = new CRefArray();
    CRefArray headerHojoArray = new CRefArray();
    CRefArray headerBumonArray = new CRefArray();

    // ヘッダー欄のドロップダウンリスト
    CPopupRefSortList headerPopupListKamoku;
    CPopupRefSortList headerPopupListHojo;
    CPopupRefSortList headerPopupListBumon;

    /**
     * Right-trimmed partner code bounds copied from the two range fields by finalCheck and handed
     * to MyArray.setTorihikiRange; a blank field is passed as an empty string.
     */
    private String SttTorihikisaki;
    private String EndTorihikisaki;

    /**
     * Read from InputRestrict when the frame is built; getBzTorihikiArray filters the selectable
     * partners by these department codes.
     */
    private String[] MySumBumonCDs = InputRestrict.getSumBumonCDs();

    private CRefTables RefTables = new CRefTables();

    /** 読込件数 */
    int cntRead;

    /**
     * コンストラクタ
     * @throws CAcInstanceException
     */
    public CMstTorihikisakiZandakaFrm() throws CAcInstanceException {
        super();
        // Window events must be enabled for processWindowEvent below to receive WINDOW_CLOSING.
        enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
        try {
            MyArray =
                new CTorihikisakizandakaArray(
                    COperationInfo.getPgID(this));
            // The listener is registered before initializeMst and init run, so set() and
            // setEndThread are hooked up before the master is initialised and before any read
            // starts.
            myArrayListenerShori();
            MyArray.initializeMst();
            MyArray.init(17453);
            jbInit();
            // setup runs only after jbInit has added every field to pnlFG.
            pnlFG.setup();
        } catch (CmData.CAcException e) {
            // A CAcException is rethrown as CAcInstanceException, so construction fails; any other
            // exception is only printed and the frame is still returned.
            throw new CmData.CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 画面の初期化
     * @throws Exception
     */
    protected void jbInit() throws Exception {
        // Etched border used by the two read-only amount labels, the header balance and the total.
        border2 = BorderFactory.createCompoundBorder(
            BorderFactory.createEtchedBorder(
                Color.white,
                new Color(134, 134, 134)),
            BorderFactory.createEmptyBorder(0, 0, 0, 2));

        this.setTitle("取引先期首残高");
        this.setSize(new Dimension(800, 600));

        contentPane = (JPanel) this.getContentPane();
        // With a null layout every component below is placed by absolute setBounds coordinates, so
        // moving one means editing its Rectangle, and the panels nest in the order pnlFG,
        // pnlFGSub, pnlBdFGSub.
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        border1 =
            BorderFactory.createCompoundBorder(
                BorderFactory.createBevelBorder(
                    BevelBorder.LOWERED,
                    Color.white,
                    Color.white,
                    new Color(176, 164, 146),
                    new Color(123, 114, 102)),
                BorderFactory.createEmptyBorder(0, 2, 0, 0));

        //=======メニューバー関係ここから==========================================================

        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        MenFile.setText("ファイル（F）");
        MenFile.setMnemonic('F');
        MenFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiToroku.setText("登録（S）");
        meiToroku.setMnemonic('S');
        meiToroku.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
        meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiToroku.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });
        meiPrint.setText("印刷（P）");
        meiPrint.setMnemonic('P');
        meiPrint.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK, false));
        meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPrint_actionPerformed(e);
            }
        });
        meiClose.setText("終了（X）");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setText("コピー（C）");
        meiCopy.setMnemonic('C');
        meiCopy.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り（T）");
        meiTrim.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTrim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け（P）");
        meiPaste.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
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
        menHelp.setText("ヘルプ（H）");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        meiVersion.setText("バージョン情報（A）");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });

        //=======メニューバー関係ここまで==========================================================

        pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));

        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHdFGSub.setOpaque(true);

        pnlHdFGSub.setBounds(new Rectangle(27, 44, 755, 73));

        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);

        pnlFGSub.setBounds(new Rectangle(0, 118, 800, 369));
        pnlFGSub.setLayout(null);

        pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBdFGSub.setOpaque(true);
        pnlBdFGSub.setBackground(CAcConstantMst.COLOR_PNL1);

        pnlBdFGSub.setBounds(new Rectangle(27, 3, 756, 363));
        pnlBdFGSub.setLayout(null);
        jScrollBar1.setFont(new java.awt.Font("Monospaced", Font.PLAIN, 12));
        jScrollBar1.setBorder(BorderFactory.createLoweredBevelBorder());
        jScrollBar1.setBounds(new Rectangle(530, 31, 23, 321));
        jScrollBar1.setVisibleAmount(17);
        jScrollBar1.setMinimum(0);
        // The range starts as one page, 0 to MaxMeisai - 1; set() replaces it with the array's
        // index range once data is read, and a block increment of MaxMeisai scrolls a whole page.
        jScrollBar1.setMaximum(MaxMeisai - 1);
        jScrollBar1.setBlockIncrement(MaxMeisai);
        jScrollBar1.addAdjustmentListener(
            new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                onScrollBarChanged(e);
            }
        });

        //**********************************************************************************************
        // ヘッダ部コンポーネント設定

        //期日
        lblNendo.setText("期日");
        lblNendo.setBounds(new Rectangle(69, 3, 36, 18));
        lblNendo.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblNendo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblHDate.setBounds(new Rectangle(115, 4, 114, 18));
        lblHDate.setBackground(CAcConstantMst.COLOR_BODY1);
        lblHDate.setFont(CAcConstantMst.FONT_CHAR);
        lblHDate.setBorder(border1);
        lblHDate.setOpaque(true);

        // 表示ボタン
        btnHyoji.setText("表示");
        btnHyoji.setOpaque(true);
        btnHyoji.setBounds(new Rectangle(446, 48, 82, 22));
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        // ヘッダ部の残高
        lblHeaderZandaka.setBounds(new Rectangle(569, 27, 147, 20));
        lblHeaderZandaka.setForeground(CAcConstantMst.COLOR_RMODECHAR);
        lblHeaderZandaka.setBorder(border2);
        lblHeaderZandaka.setHorizontalAlignment(SwingConstants.RIGHT);
        lblHeaderZandaka.setHorizontalTextPosition(SwingConstants.RIGHT);
        lblHeaderZandaka.setFont(CAcConstantMst.FONT_NUM);

        //=================================================================//

        //一覧タイトルの取引先行
        lblTorihikisaki.setText("取引先");
        lblTorihikisaki.setBounds(new Rectangle(69, 8, 314, 21));
        lblTorihikisaki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblTorihikisaki.setHorizontalAlignment(SwingConstants.CENTER);
        lblTorihikisaki.setOpaque(true);
        lblTorihikisaki.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblTorihikisaki.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblTorihikisaki.setForeground(Color.white);

        // 取引先入力エリアコンポーネント設定
        txtTorihikisaki.setFont(CAcConstantMst.FONT_CHAR);
        txtTorihikisaki.setMargin(CAcConstantMst.MARGIN_CHAR);
        txtTorihikisaki.setBounds(new Rectangle(69, 30, 314, 20));

        //取引先一覧の残高行
        lblZandaka.setText("残高");
        lblZandaka.setBounds(new Rectangle(384, 8, 145, 21));
        lblZandaka.setBorder(BorderFactory.createLineBorder(Color.black));
        lblZandaka.setHorizontalAlignment(SwingConstants.CENTER);
        lblZandaka.setOpaque(true);
        lblZandaka.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblZandaka.setForeground(Color.white);
        lblZandaka.setBackground(CAcConstantMst.COLOR_LITERAL);

        // 残高入力エリアコンポーネント設定
        txtZandaka.setHorizontalAlignment(SwingConstants.RIGHT);
        txtZandaka.setBounds(new Rectangle(382, 30, 147, 20));
        txtZandaka.setFont(CAcConstantMst.FONT_NUM);
        txtZandaka.setMargin(CAcConstantMst.MARGIN_NUM);

        //=================================================================//

        //科目
        lblHkamoku.setText("科目");
        lblHkamoku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblHkamoku.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblHkamoku.setBounds(new Rectangle(69, 27, 36, 18));

        // ヘッダ科目入力エリアコンポーネント設定
        txtHeaderKamoku.setBounds(new Rectangle(115, 27, 110, 20));

        //補助科目
        lblHojokamoku.setText("補助科目");
        lblHojokamoku.setBounds(new Rectangle(235, 27, 56, 18));
        lblHojokamoku.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblHojokamoku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        // ヘッダ補助科目入力エリアコンポーネント設定
        txtHeaderHKamoku.setBounds(new Rectangle(288, 27, 116, 20));

        //部門
        lblBumon.setText("部門");
        lblBumon.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblBumon.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblBumon.setBounds(new Rectangle(413, 27, 36, 18));

        // ヘッダ部門入力エリアコンポーネント設定
        txtHeaderBumon.setBounds(new Rectangle(446, 27, 110, 20));

        //取引先
        lblTorihiki.setText("取引先");
        lblTorihiki.setBounds(new Rectangle(69, 51, 47, 18));
        lblTorihiki.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblTorihiki.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        //取引先入力エリアコンポーネント設定
        refSttTorihiki.setBounds(new Rectangle(115, 51, 110, 19));
        refSttTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
        refSttTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
        refSttTorihiki.setFont(CAcConstant.FONT_NUM);
        refSttTorihiki.setMaxLen(30);
        refSttTorihiki.setDispFormat(1);

        // 取引先入力エリアコンポーネント設定
        refEndTorihiki.setBounds(new Rectangle(288, 51, 116, 19));
        refEndTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
        refEndTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
        refEndTorihiki.setFont(CAcConstant.FONT_NUM);
        refEndTorihiki.setMaxLen(30);
        refEndTorihiki.setDispFormat(1);

        // 取引先のプルダウン用リスト
        BzTorihikiPopupList = getBzTorihikiArray();

        // ラベル設定
        lblKara.setText("～");
        lblKara.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblKara.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblKara.setBounds(new Rectangle(251, 50, 28, 18));

        // 合計ラベルコンポーネント設定
        lblDate6.setText("合計");
        lblDate6.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblDate6.setHorizontalAlignment(SwingConstants.LEFT);
        lblDate6.setHorizontalTextPosition(SwingConstants.RIGHT);
        lblDate6.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblDate6.setBounds(new Rectangle(569, 309, 35, 24));

        //合計残高コンポーネント設定
        lblSumZandaka.setFont(CAcConstantMst.FONT_NUM);
        lblSumZandaka.setHorizontalTextPosition(SwingConstants.RIGHT);
        lblSumZandaka.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSumZandaka.setBorder(border2);
        lblSumZandaka.setForeground(CAcConstantMst.COLOR_RMODECHAR);
        lblSumZandaka.setBounds(new Rectangle(570, 332, 147, 20));
        //*********************************************************************

        pnlFG.setBodyInterval(20);
        // The partner column is display only; only the balance column accepts input.
        txtTorihikisaki.setAcEditable(false);

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlHdFGSub,  null);
        pnlFG.add(pnlFGSub,  null);
        pnlFGSub.add(pnlBdFGSub, null);

        setJMenuBar(jMenuBar1);

        jMenuBar1.add(MenFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menHelp);
        MenFile.add(meiToroku);
        MenFile.add(meiPrint);
        MenFile.add(meiClose);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.add(meiTorikeshi);
        menHelp.add(meiHelp);

        // 一覧部のヘッダ0行
        pnlBdFGSub.add(lblTorihikisaki, null);

        //*********************************************************************

        // ヘッダ部に追加する項目をAdd文
        pnlHdFGSub.add(lblNendo,                 null);
        pnlHdFGSub.add(lblHkamoku,               null);
        pnlHdFGSub.add(lblTorihiki,              null);
        pnlHdFGSub.add(txtHeaderKamoku,          null);
        pnlHdFGSub.add(txtHeaderHKamoku,         null);
        pnlHdFGSub.add(txtHeaderBumon,           null);
        pnlHdFGSub.add(lblHeaderZandaka,         null);
        pnlHdFGSub.add(lblHDate,                 null);
        pnlHdFGSub.add(lblKara,                  null);
        pnlHdFGSub.add(refSttTorihiki,           null);
        pnlHdFGSub.add(refEndTorihiki,           null);
        pnlHdFGSub.add(lblHojokamoku,            null);
        pnlHdFGSub.add(lblBumon,                 null);
        pnlHdFGSub.add(btnHyoji,                 null);

        // 一覧部に追加する項目をAdd文
        txttorihikisaki[0] = txtTorihikisaki;
        txtzandaka[0] = txtZandaka;

        // 一覧部に追加する項目をAdd文
        pnlBdFGSub.add(txttorihikisaki, null);
        pnlBdFGSub.add(txtzandaka, null);
        pnlBdFGSub.add(jScrollBar1, null);
        pnlBdFGSub.add(lblZandaka, null);
        pnlBdFGSub.add(lblDate6, null);           // 合計ラベル
        pnlBdFGSub.add(lblSumZandaka, null);        // 合計残高

        pnlFG.setBackColor(
            null,
            CAcConstantMst.COLOR_BODY1,
            2,
            0);
        pnlFG.setModeSensitive(true);
        // The partner column is left out of mode switching, so pnlFG.changeMode does not change it
        // when the body moves between modify and reference.
        pnlFG.setModeSensitive(txttorihikisaki, false);
        // 見出しの入力可否は changeModeofAllCompos が切り替えるので、明細のモード切替からは外す
        pnlFG.setModeSensitive(txtHeaderKamoku, false);
        pnlFG.setModeSensitive(txtHeaderHKamoku, false);
        pnlFG.setModeSensitive(txtHeaderBumon, false);
        pnlFG.setModeSensitive(refSttTorihiki, false);
        pnlFG.setModeSensitive(refEndTorihiki, false);

        // Hands pnlFG, MaxMeisai, the date label and the balance column to the base frame; this
        // and super.jbInit come last, so the base frame sees a fully built panel.
        setEntryFrmItems(pnlFG, MaxMeisai, 1, lblHDate, txtzandaka);
        super.jbInit();
    }

    /**
     * 別スレッド処理の監視・処理を行う
     */
    private void myArrayListenerShori() {
        // onRead only refreshes the scroll bar range, so rows that arrive after the first page
        // become reachable by scrolling; onClosed does the same and then ends the thread state,
        // passing on any exception it received.
        MyArray.addEventListener(new IThreadListener() {
           public void onRead(int readcount) {
               set();
           }

           public void onClosed(CAcException ex) {
               set();
               setEndThread(ex);
           }
        });
    }

    /**
     * ウィンドウの表示を行う
     */
    public void show() {
        // Every show resets the screen to its first state after the base frame is shown.
        super.show();
        setfirststate();
    }

    /**
     * 詳細項目の設定
     */
    protected void setFieldToPaint() {
        super.setFieldToPaint();

        // The balance column is both the first and the last field of a body line, and body lines
        // are counted from index 0.
        pnlFG.SttCompo = txtzandaka;
        pnlFG.EndCompo = txtzandaka;
        pnlFG.MinIndex = 0;

    }

    /**
     * タイトルを設定する
     */
    protected void setTitleLabels() {
        lblTitle.setText("取引先期首残高");
        super.setTitleLabels();
        setMstFrame();
    }

    /**
     * ファンクションボタンの設定を行う
     */
    protected void setFunctionButton() {

        // These function keys are enabled before the common setup runs; btnControl later sets most
        // of them again from the current screen state.
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);

        // 共通処理の呼び出し
        super.setFunctionButton();
    }

    /**
     * 受信を停止し、マスタの終了処理を行ってからウィンドウを破棄する
     */
    public void dispose() {
        // Receiving is stopped before the master is terminated, and both happen before the window
        // is released.
        MyArray.stopReceiving();
        MyArray.terminateMst();
        super.dispose();
    }

    /**
     * ウィンドウイベントを処理する。
     * イベントの ID が WINDOW_CLOSING なら終了処理を行い、
     * それ以外は親クラスの処理に任せる。
     * @param e ウィンドウイベント
     */
    protected void processWindowEvent(WindowEvent e) {
        // Closing is routed through the F12 handler, which disposes only when assureModify returns
        // true; since this event is not passed to super, JFrame's default close handling does not
        // run, and a refusal keeps the window open.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            this.btnF12_actionPerformed(null);
        } else {
            super.processWindowEvent(e);
        }
    }

    /**
     * 一覧部の表示を行う。
     * 配列を基に表示を行う。
     * @param topindex 先頭行
     */
    protected void dispContents(int topindex) {
        // The focused component is taken off focus for the redraw and given back at the end.
        JComponent compo = pnlFG.fakeFocusLost(); //フォーカスを一時的に外す

        TopIndex[Bodysu] = topindex;
        int readmaxcnt = MyArray.getMaxIndex();
        for (int i = 0; i < MaxMeisai; i++) {
            int j = i + TopIndex[Bodysu];
            if (j < readmaxcnt) {
                dispLine(j, i);
            } else {
                dispBlankLine(i);
            }
        }
        set();
        pnlFG.fakeFocusGain(compo); //フォーカス復帰
    }

    /**
     * 残高の合計を行う
     */
    private void dispGokei() {
        CTorihikisakizandakaArray.CTorihikizandakaRec rec;
        int readmaxcnt = MyArray.getMaxIndex();
        long Sum = 0;

        // Every loaded record is summed, not only the sixteen on screen, so the total also covers
        // rows scrolled out of view.
        for (int i = MyArray.getMinIndex(); i < readmaxcnt; i++) {
            rec = MyArray.get(i);
            Sum = Sum + rec.getZandaka();
        }

        // Example: balances 1500000, -200000 and 0 sum to 1300000, which the pattern shows as
        // 1,300,000.
        lblSumZandaka.setText(
            CSjis.formatString(Sum, "###,###,##0", "-"));
    }

    /**
     * ブランクを挿入する
     * @param i 行の指定
     */
    private void dispBlankLine(int i) {
        // Blank lines are made read-only; dispLine turns editing back on, and only when canInput
        // allows it.
        txttorihikisaki[i].setText("");
        txtzandaka[i].setText("");
        txtzandaka[i].setAcEditable(false);
    }

    /**
     * 配列から値の取り出しを行う。
     * @param row 配列の行
     * @param disp_row 表示行
     */
    private void dispLine(int row, int disp_row) {

        CTorihikisakizandakaArray.CTorihikizandakaRec rec = MyArray.get(row);
        // A missing record, or one without an account ID, is shown as an empty partner with
        // balance 0.
        if ((rec == null) || ((rec.KamokuID == null) || (rec.KamokuID.equals("")))) {
            txttorihikisaki[disp_row].setText("");
            txtzandaka[disp_row].setLong(0L);
        }
        else {
            // The partner is shown as its number key, a space, then its display name.
            txttorihikisaki[disp_row].setText(rec.TorihikiRec.NumberKey + " " + rec.TorihikiRec.HyojiMeisho);
            txtzandaka[disp_row].setLong(rec.getZandaka());
        }

        // Editing is only switched on here; a line stays read-only if dispBlankLine made it so and
        // canInput is false.
        if (canInput()) {
            txtzandaka[disp_row].setAcEditable(true);
        }
    }

    /**
     * スクロールバーの設定を行う
     */
    private void set() {
        // JScrollBar.setValues takes value, extent, minimum and maximum: the first shown row, one
        // page of MaxMeisai lines, and the array's index range.
        jScrollBar1.setValues(
            TopIndex[Bodysu],
            MaxMeisai,
            MyArray.getMinIndex(),
            MyArray.getMaxIndex());
    }

    /**
     * ヘッダの科目が取引先を持っている場合には、取引先の
     * 値を読み込む
     */
    private void readMyArrayfromSvr() {
        // CatchEx and cntRead are reset so that results of an earlier read cannot carry over into
        // this one.
        CatchEx = null;
        cntRead = 0;

        setStartThread();
        //in thread-----------------------------------------------------------
        new CAcWait(this, CMessages.getMessage(57), null) {
             // Inside the wait block releaseLock first stops receiving and clears the previous
             // data. The period number, account, sub-account, department and partner range are
             // then set on MyArray before read asks for one page of MaxMeisai records, and any
             // exception is kept in CatchEx for handling after go returns.
             public void execute() {

                //1.ロック解除
                releaseLock();

                //2.読込み
                try {
                    MyArray.setKiNo(HeaderNendo.KiNo);        // 期番
                    MyArray.setKamoku((CKamokuRec) HeaderKamoku);       // 科目
                    MyArray.setHojo((CHojokamokuRec) HeaderHKamoku);    // 補助科目
                    MyArray.setBumon((CBumonRec)HeaderBumon);        // 部門
                    MyArray.setTorihikiRange(SttTorihikisaki, EndTorihikisaki);       // 始終対象設定
                    cntRead = MyArray.read(MaxMeisai);

                } catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        }
        .go();
        //in thread-----------------------------------------------------------

        Object exobj = null;
        ////例外処理
        if (CatchEx != null) {
            // On failure the error is shown, focus returns to the display button, and the body
            // goes back to reference mode and is redrawn from row 0.
            setEndThread();
            CMsgBox.show(this, CatchEx);
            NextCompo = btnHyoji;
            pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
            dispContents(0);
            return;
        }

        // 取引先残高マスタアクセス
        setEndReading();
        // The thread state is ended here only when MyArray is no longer receiving; otherwise the
        // listener's onClosed ends it later.
        if (!MyArray.isReceiving()) setEndThread();
        // No matching record gives a message, and the screen is left in reference mode with the
        // header still open for a new search.
        if (cntRead <= 0) {
            CMsgBox.show(
                this,
                4194339,
                "",
                "CMstKamokuZandakaFrm");
            NextCompo = btnHyoji;
            pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
            dispContents(0);
            return;
        }
        //3.表示
        IsHyoji = true;
        setModified(false);
        changeModeofAllCompos(true);
        setInputMode();

        //表示行数
        int readmaxcnt = MyArray.getMaxIndex();
        int minindex = MyArray.getMinIndex();

        // Only the first page is drawn here: with 40 records readmaxcnt is cut to 16, and rows
        // from minindex up to 15 fill the lines while the loop below blanks the rest.
        if (readmaxcnt >= MaxMeisai)
            readmaxcnt = MaxMeisai;

        TopIndex[Bodysu] = minindex;

        int disp_row = 0;
        for (int i = minindex; i < readmaxcnt; i++) {
            dispLine(i, disp_row++);
        }

        // 行数が画面の最大行数よりも少なければ残りを空白行にする
        for (; disp_row < MaxMeisai;) {
            dispBlankLine(disp_row++);
        }

        set();
        // The scroll range and the total are refreshed after the lines are drawn.
        dispGokei();
    }

    //*********************************************************************
    /**
     * 入力モードの設定を行う
     */
    private void setInputMode() {

        // Modify mode is used only while canInput is true; otherwise the body is read-only in
        // reference mode.
        if (canInput()) {
            pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
            ExecMode = MODE_MODIFY;
        } else {
            pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
            ExecMode = MODE_REFERENCE;
        }
    }

    /**
     * 起動時の設定
     */
    private void setfirststate() {

        // HeaderNendo must be set first, because the account list, the department list and the
        // date label below all read it.
        setNendo();

        //*****************************************************************
        // ドロップダウンリストの設定

        headerKamokuArray = getKamokuArray();
        headerBumonArray = getBumonArray(HeaderNendo);

        // ドロップダウンリストの設定
        setEditableRelatedItems(false);
        //*****************************************************************

        lblHDate.setText(getDspHeaderNendo());
        pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
        setModified(false);
        // Before any read the scroll bar spans one empty page, from 0 to MaxMeisai.
        jScrollBar1.setValues(0, MaxMeisai, 0, MaxMeisai);
        dispContents(0);
        btnControl();
    }

    /**
     * ヘッダー部の年度を設定する
     */
    private void setNendo() {
        HeaderNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
    }

    /**
     * ロック情報を開放する
     * @return boolean
     */
    private boolean releaseLock() {
        // Receiving is stopped before the array is cleared; a failing clear is reported and false
        // is returned.
        MyArray.stopReceiving();
        try {
            MyArray.clear();
        } catch (CAcException ex) {
            CMsgBox.show(this, ex);
            return false;
        }

        return true;
    }

    /**
     * 各ボタンのコントロールを行う
     */
    protected void btnControl() {
        btnF1.setEnabled(isF1enabled());
        btnF8.setEnabled(isF8enabled());
        btnF10.setEnabled(isF10enabled());
        btnF12.setEnabled(isF12enabled());
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());
        
        // While Shift is held, F2 to F4 take the state of the copy, cut and paste menu items;
        // otherwise only F4 is set, by its own rule.
        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        } else {
            btnF4.setEnabled(isF4enabled());
        }
        
        btnF7.setEnabled(isF7enabled());
        // Menu items mirror the buttons they trigger, so they are set after those buttons.
        meiPrint.setEnabled(btnF10.isEnabled());
        meiClose.setEnabled(btnF12.isEnabled());
        meiToroku.setEnabled(btnF8.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
    }

    /**
     * Bodyの最終行からタブキーでフォーカスが抜けた時の処理を行う
     * @param direction
     * @param modify
     */
    protected boolean onBodyEndShori(int direction, int modify) {
        // The body range handed to the base logic is the array's current index range.
        return onBodyEndShori(
            direction,
            modify,
            MyArray.getMinIndex(),
            MyArray.getMaxIndex());
    }

    /**
     * フォーカスが入った時の処理を行う
     * @param e 各コンポーネントのイベント処理
     */
    protected void onFocusGetShori(SyreLiaEvent e) {
        super.onFocusGetShori(e);

    // The period start date is fetched once and used for every popup list built below.
    CDateRec kishu = HeaderNendo.getKishu();

        // The account popup is rebuilt from headerKamokuArray on every focus; an empty list clears
        // the field and shows an error instead.
        if (e.Source == txtHeaderKamoku) {
            if (headerKamokuArray != null && headerKamokuArray.size() > 0) {
                headerPopupListKamoku =
            new CPopupRefSortList(this, headerKamokuArray, kishu);
                txtHeaderKamoku.setPopupList(headerPopupListKamoku);
            } else {
                txtHeaderKamoku.setText("");
                setErrMsgLabel(txtHeaderKamoku,
                       CMessages.getMessage(9),
                       CMessages.getMessage(10));
            }

        } else if (e.Source == txtHeaderHKamoku) {
            // The sub-account list depends on the chosen account, so it is fetched again for that
            // account's ID on each focus; nothing happens when the account has no sub-accounts.
            if (HeaderKamoku != null
                    && ((CKamokuRec) HeaderKamoku).hasHojokamoku()) {
            headerHojoArray =
            CRefTables.getHojokamoku(((CKamokuRec) HeaderKamoku).ID, kishu, false);

            if (headerHojoArray != null && headerHojoArray.size() > 0) {
                headerPopupListHojo =
                new CPopupRefSortList(this, headerHojoArray, kishu);
                txtHeaderHKamoku.setPopupList(headerPopupListHojo);
            } else {
                txtHeaderHKamoku.setText("");
                setErrMsgLabel(txtHeaderHKamoku,
                       CMessages.getMessage(9),
                       CMessages.getMessage(11));
                    }
            }

        } else  if (e.Source == txtHeaderBumon) {
                    // The department popup is offered only when the chosen account has departments
                    // at the period start; headerBumonArray is null when the period has no
                    // department management, which leads to the error branch.
                    if (HeaderKamoku != null
                            && ((CKamokuRec) HeaderKamoku).hasBumon(kishu)) {
                            // ヘッダの科目が部門を持っていれば部門のリストを設定する
                            if(headerBumonArray != null && headerBumonArray.size() > 0) {
                                    headerPopupListBumon = new CPopupRefSortList(this, headerBumonArray, kishu );

                            txtHeaderBumon.setPopupList(headerPopupListBumon);
                            } else {
                                txtHeaderBumon.setText("");
                                setErrMsgLabel(txtHeaderBumon,
                               CMessages.getMessage(9),
                               CMessages.getMessage(12));
                            }
                    }
            }
        

        // Both range fields share one partner popup, which is null when no partner could be
        // referred to.
        if (e.Source == refSttTorihiki || e.Source == refEndTorihiki) {
            CAcTekiyoText ref = null;
            ref = (e.Source == refSttTorihiki) ? refSttTorihiki : refEndTorihiki;
            ref.setPopupList(BzTorihikiPopupList);
        }

        // Button states are refreshed for the newly focused component.
        btnControl();
    }

    /**
     * 入力可能な部門の配列を取得する
     * @param nendo
     * @return
     */
    private CRefArray getBumonArray(CAcNendo nendo) {
        // Returns null when the period has no department management or there is no input
        // department list; otherwise only the departments whose codes the user may input are kept.
        if (!nendo.isBumonKanri()) return null;

        CRefArray array = CRefTables.getInpBumon(nendo.getKishu());
        if (array == null) return null;

        return array.getMatchedArray(CAppInfo.getAppInfo().InputRestrict
                .getInpBumonCDs());
    }

    /**
     * フォーカスが出た時の処理を行う
     * @param e  各コンポーネントのイベント処理
     */
    protected void onConfirmShori(SyreLiaEvent e) {
        super.onConfirmShori(e);

        MyArray.hello();

        // NextCompo is cleared so that only a check below can redirect focus.
        NextCompo = null;

        // A negative Index marks a header field; body lines carry their line number from 0 to
        // MaxMeisai - 1.
        if (e.Index < 0) {
            if (e.Source == txtHeaderKamoku) {
                checktxtHeaderKamoku(e);
            } else if (e.Source == txtHeaderHKamoku) {
                checktxtHeaderHKamoku();
            } else if (e.Source == txtHeaderBumon) {
                checktxtHeaderBumon();
            } else if (e.Source == refSttTorihiki
                    || e.Source == refEndTorihiki) {
                checkTorihikisaki(e);
            }

        } else {
            int row = TopIndex[Bodysu] + e.Index;
            int minindex = MyArray.getMinIndex();

            if (e.Index < 0 || row < minindex || row >= MyArray.getMaxIndex()) {
                return;
            }

            CTorihikisakizandakaArray.CTorihikizandakaRec rec = MyArray.get(row);

            if (e.Source == txtzandaka) {
                checktxtzandaka(e, rec);
                // The total is recomputed after every balance confirm, so it reflects the value
                // just stored in the record.
                dispGokei();
            }

            // 最終表示行でENTERの場合は一行スクロールする
            if (e.Index >= 0
                    && e.Command.equals("ENTER")) {
                if (e.Source == txtzandaka) {
                    if (e.Index == MaxMeisai - 1) {
                        if (e.Index + TopIndex[Bodysu] < MyArray.getMaxIndex() - 1) {
                            dispContents(TopIndex[Bodysu] + 1);
                        }
                        NextCompo = txtzandaka[MaxMeisai - 1];
                    }
                }
            }

        }

    }

    /**
     * 確定時の処理を行う
     * @param e
     * @return
     */
    protected JComponent onEnteredShori(SyreLiaEvent e) {
        // Entering the display button runs the search before the base handling continues.
        if (e.Source == btnHyoji)
            btnHyoji_entered();

        return super.onEnteredShori(e);
    }

    /**
     * 内容の変更処理
     * @param e 各コンポーネントのイベント処理
     */
    protected void onChangedShori(SyreLiaEvent e) {
        // Only body edits (Index 0 or more) mark the screen as modified; changes in header fields
        // do not.
        if ((!isModified()) & (e.Index >= 0)) {
            setModified(true);
        }
        btnControl();
    }

    /**
     * 項目の消去
     */
    private void clearItemsIfNotValid() {
        // This is checked against the account list built in setfirststate. An account no longer in
        // that list drops all three header selections, because the sub-account and department
        // depend on it.
        if (HeaderKamoku != null && headerKamokuArray.get(((CRefRec) HeaderKamoku).ID) == null) {
            HeaderKamoku = null;
            txtHeaderKamoku.setText("");
            txtHeaderKamoku.setRefRec(null);
            HeaderHKamoku = null;
            txtHeaderHKamoku.setText("");
            txtHeaderHKamoku.setRefRec(null);
            HeaderBumon = null;
            txtHeaderBumon.setText("");
            txtHeaderBumon.setRefRec(null);
        } else {
            if (HeaderHKamoku != null) {
                // Otherwise a kept sub-account must still be in the account's list at the period
                // start, and a kept department in the input department list; each one that is not
                // is cleared on its own.
                CRefArray hojokamokuArray = CRefTables.getHojokamoku(
                    ((CRefRec) HeaderKamoku).ID, HeaderNendo.getKishu(), false);

                if (hojokamokuArray == null
                    || hojokamokuArray.get(((CRefRec) HeaderHKamoku).ID) == null) {
                    HeaderHKamoku = null;
                    txtHeaderHKamoku.setText("");
                    txtHeaderHKamoku.setRefRec(null);
                }
            }
            if (HeaderBumon != null) {
            CRefArray Bumonjar = CRefTables.getInpBumon(HeaderNendo.getKishu());
            if (Bumonjar == null || Bumonjar.get(((CRefRec) HeaderBumon).ID) == null) {
                HeaderBumon = null;
                txtHeaderBumon.setText("");
                txtHeaderBumon.setRefRec(null);
            }
        }

        }
    }

    /**
     * 科目配列の取得
     * @return 科目配列
     */
    private CRefArray getKamokuArray() {
        // A selectable account must have partners and not be a PL type; when the period manages
        // departments, an account without departments is kept only for a user with all authority.
        CRefArray array = new CRefArray();
        CRefArray kamokujar = CRefTables.getKamoku(HeaderNendo.getKishu());
        for (int i = 0, cnt = kamokujar.size(); i < cnt; i++) {
            CKamokuRec rec = (CKamokuRec) kamokujar.get(i);
            if (rec.hasTorihiki() && !rec.isPLKamokuType() && (!HeaderNendo.isBumonKanri() || CAppInfo.getAppInfo().InputRestrict.hasAllAuthority() || rec.HasBumon)) {
                array.add(rec);
            }
        }
        return array;
    }

    /**
     * 画面のクリア
     */
    private void clearScreen() {
        // Empties both balance labels, redraws the body from row 0, clears the modified and
        // displayed flags and unlocks the header.
        lblHeaderZandaka.setText("");
        lblSumZandaka.setText("");

        dispContents(0);
        setModified(false);

        IsHyoji = false;
        ExecMode = 0;
        changeModeofAllCompos(false);
    }

    /**
     * モードの変更を行う
     * @param flg true
     */
    private void changeModeofAllCompos(boolean flg) {
        // true locks the header while data is on screen (fields read-only in the reference colour,
        // display button off); false unlocks it in the modify colour. false makes the sub-account
        // and department fields editable whatever the account, and setEditableRelatedItems, called
        // after this in F7, reapplies the account's rules.
        pnlFG.changeMode(flg, CAcConstant.COLOR_RMODECHAR);
        btnHyoji.setEnabled(!flg);
        txtHeaderKamoku.setAcEditable(!flg);
        txtHeaderHKamoku.setAcEditable(!flg);
        txtHeaderBumon.setAcEditable(!flg);
        refSttTorihiki.setAcEditable(!flg);
        refEndTorihiki.setAcEditable(!flg);
        Color c = (flg ? CAcConstant.COLOR_RMODECHAR : CAcConstant.COLOR_MMODECHAR);
        txtHeaderKamoku.setForeground(c);
        txtHeaderHKamoku.setForeground(c);
        txtHeaderBumon.setForeground(c);
        refSttTorihiki.setForeground(c);
        refEndTorihiki.setForeground(c);
    }

    /**
     * フレームのキーが押された時の処理を行う
     * @param e
     */
    protected void this_keyPressed(java.awt.event.KeyEvent e) {
        // Keys are handled against the array's current range, then any line selection is cleared.
        super.this_keyPressed(
            e,
            MyArray.getMinIndex(),
            MyArray.getMaxIndex());
        clearSelectedLine();
    }

    /**
     * 『表示』ボタンでのフォーカス時の処理を行う
     */
    private void btnHyoji_entered() {
        //1.検索条件のチェック
        if (!finalCheck())
            return;

        // A new search while data is shown goes ahead only if assureModify returns true, because
        // readMyArrayfromSvr replaces the loaded records; the header balance from getJitsuZandaka
        // is shown only while IsHyoji is set.
        if (IsHyoji) {
            if (!assureModify()) {
                return;
            }
        }

        //2.表示
        readMyArrayfromSvr();

        //3.残高表示
        if (IsHyoji)
            lblHeaderZandaka.setText(
                CSjis.formatString(
                    MyArray.getJitsuZandaka(),
                "###,###,##0",
                    "-"));
    }

    /**
     * 入力された値の最終チェックを行う
     * @return true:OK false:NG
     */
    private boolean finalCheck() {
        // The checks run in screen order and stop at the first failure, leaving NextCompo on the
        // field to fix: account, then the sub-account if the account has them, then the department
        // if the account has them at the period start, then the two partner codes.
        if (HeaderKamoku == null) {
            CMsgBox.show(
                this,
                7,
                "科目",
                "");

            NextCompo = txtHeaderKamoku;

            return false;
        }

        if (HeaderKamoku != null && ((CKamokuRec) HeaderKamoku).hasHojokamoku()) {
            if (HeaderHKamoku == null) {
                CMsgBox.show(
                    this,
                    7,
                    "補助科目",
                    "");

                NextCompo = txtHeaderHKamoku;

                return false;
            }
        }

        if (HeaderKamoku != null && ((CKamokuRec) HeaderKamoku).hasBumon(HeaderNendo.getKishu())) {
            if (HeaderBumon == null) {
                CMsgBox.show(
                    this,
                    7,
                    "部門",
                    "");

                NextCompo = txtHeaderBumon;

                return false;
            }
        }

        //取引先コード範囲入力
        if (!chkBzTorihikiCD(refSttTorihiki)) {
            CMsgBox.show(
                this,
                181,
                CMessages.getMessage(244),
                "CMstTorihikisakiZandakaFrm");
            NextCompo = refSttTorihiki;
            return false;
        }
        if (!chkBzTorihikiCD(refEndTorihiki)) {
            CMsgBox.show(
                this,
                181,
                CMessages.getMessage(244),
                "CMstTorihikisakiZandakaFrm");
            NextCompo = refEndTorihiki;
            return false;
        }

        //取引先コード範囲入力レンジチェック
        SttTorihikisaki = CSjis.AcRightTrim(refSttTorihiki.getText());
        EndTorihikisaki = CSjis.AcRightTrim(refEndTorihiki.getText());

        if(!(EndTorihikisaki.equals(""))){
            long end = Long.parseLong(EndTorihikisaki);
            if(!SttTorihikisaki.equals("")){
                long stt_no = Long.parseLong(SttTorihikisaki);
                if(stt_no > end){
                    CMsgBox.show(this,
                        61,
                        "取引先",
                        "" );
                    NextCompo = refEndTorihiki;
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * ヘッダの科目のチェックを行う
     */
    private void checktxtHeaderKamoku(SyreLiaEvent e) {
        // A value that does not resolve to a reference record clears the account and shows an
        // error.
        CRefRec kmkRec = txtHeaderKamoku.getRefRec();
        if (kmkRec == null) {
            txtHeaderKamoku.setText("");
            HeaderKamoku = null;
            setErrMsgLabel(
                txtHeaderKamoku, CMessages.getMessage(7), "科目");
        } else {
            HeaderKamoku = kmkRec;
        }
        // Either way the dependent fields are re-evaluated; ChangeFlg decides whether the old
        // sub-account, and the department when the new account has none, are cleared.
        setEditableRelatedItems(e.ChangeFlg);
    }

    /**
     * ヘッダの科目に応じて補助科目・部門の入力可否を設定する
     * @param error true の場合は補助科目（部門を持たなければ部門も）をクリアする
     */
    private void setEditableRelatedItems(boolean error) {
      // Example: switching from one account with departments to another with departments clears
      // the sub-account but keeps the department, while switching to an account without
      // departments clears both and disables the department field.
      boolean ishojo = false;
      boolean bumon = false;
      if (HeaderKamoku != null && ((CKamokuRec)HeaderKamoku).hasHojokamoku()) {
          ishojo = true;
      }
      if (HeaderKamoku != null && ((CKamokuRec)HeaderKamoku).hasBumon(HeaderNendo.getKishu())) {
          bumon = true;
      }
      txtHeaderHKamoku.setAcEditable(ishojo);
      txtHeaderBumon.setAcEditable(bumon);

      if (error) {
          txtHeaderHKamoku.setText("");
          txtHeaderHKamoku.setRefRec(null);
          HeaderHKamoku = null;
          if (!bumon) {
              txtHeaderBumon.setText("");
              txtHeaderBumon.setRefRec(null);
              HeaderBumon = null;
          }
      }
    }

    /**
     * ヘッダの補助科目のチェックを行う
     */
     private void checktxtHeaderHKamoku(){
        // Same pattern as the account check, with no dependent fields to update.
        CRefRec hKmkRec = txtHeaderHKamoku.getRefRec();

        if(hKmkRec == null){
            txtHeaderHKamoku.setText("");
            HeaderHKamoku = null;
            setErrMsgLabel(txtHeaderHKamoku, CMessages.getMessage(7), "補助科目");
         }else{
            HeaderHKamoku = hKmkRec;
         }
     }

     /**
      * ヘッダの部門のチェックを行う
      */
     private void checktxtHeaderBumon(){
        CRefRec BumonRec = txtHeaderBumon.getRefRec();
        if(BumonRec == null){
            txtHeaderBumon.setText("");
            HeaderBumon = null;
            setErrMsgLabel(txtHeaderBumon, CMessages.getMessage(7), "部門");
        }else{
            HeaderBumon = BumonRec;
        }
     }

    /**
     * 取引先範囲のチェックを行う
     */
    private void checkTorihikisaki(SyreLiaEvent e){

        CAcText torihikisaki = (CAcText)e.Source;

        // On Enter a non-numeric code keeps focus on that field and shows an error.
        if(e.Command == "ENTER" &&
            (torihikisaki == refSttTorihiki || torihikisaki == refEndTorihiki)){
                if(!chkBzTorihikiCD(torihikisaki)){
                    NextCompo = torihikisaki;
                    torihikisaki.requestFocus();
                    setErrMsgLabel(torihikisaki, CMessages.getMessage(181));
                    return;
                }
            }

        // Leaving the end field with two valid codes and a non-blank end compares them as numbers;
        // a start above the end only shows an error here, and finalCheck blocks the search later.
        if(e.Source == refEndTorihiki && chkBzTorihikiCD(refEndTorihiki) && chkBzTorihikiCD(refSttTorihiki)
            && !CSjis.AcRightTrim(refEndTorihiki.getText()).equals("")){
            long end = Long.parseLong(CSjis.AcRightTrim(refEndTorihiki.getText()));
            if(!CSjis.AcRightTrim(refSttTorihiki.getText()).equals("")){
                long stt_no = Long.parseLong(CSjis.AcRightTrim(refSttTorihiki.getText()));
                if(stt_no > end) {
                        setErrMsgLabel(refEndTorihiki,CMessages.getMessage(61));
                }
            }
        }
     }

    /**
     * 取引先コードが数字のみかチェックし、半角に変換して12桁までに切り詰める
     * @param source
     * @return
     */
    private boolean chkBzTorihikiCD(CAcText source){
        // Blank input passes unchanged. Otherwise every character must be a digit;
        // Character.isDigit also accepts full-width digits, which zenToHanNum then turns into
        // half-width ones. Example: full-width １２３ becomes 123, and 123456789012345 is cut to
        // 123456789012; 12a fails and the text is left as typed.
        String refText = source.getText();
        refText = refText.trim();
        if(!refText.equals("")){
            if(!checkNum(refText)){
                return false;
            }
                refText = CKana.zenToHanNum(refText);    //全角>半角変換
                if(refText.length() >12) {
                    refText = refText.substring(0,12);
                }
                source.setText(refText);
        }
        return true;
    }

    /**
     * 引数の文字列の各文字が数字かチェックする
     * @param target
     * @return
     */
    private boolean checkNum(String target){
        // An empty string passes; the callers check for blank first.
        int len = target.length();
        for(int i = 0; i < len; i++){
            if(!Character.isDigit(target.charAt(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * 対象残高のチェックを行う
     * @param e SyreLiaEvent e 各コンポーネントのイベント処理
     * @param rec 取引先期首残高レコード
     */
    private void checktxtzandaka(SyreLiaEvent e, CTorihikisakizandakaArray.CTorihikizandakaRec rec) {
        // A changed value on a line whose record has no account ID is rejected and reset to 0. In
        // every other case the field is re-set from its own long value and that value is stored in
        // the record, so the record holds the edit before F8 saves.
        if ((e.ChangeFlg) &&
            ((rec.KamokuID == null) || (rec.KamokuID.equals("")))) {
            setErrMsgLabel(
                txtzandaka[e.Index], "入力対象ﾃﾞｰﾀがありません。");
            txtzandaka[e.Index].setLong(0);
        } else {
            txtzandaka[e.Index].setLong(txtzandaka[e.Index].getLong());
            rec.setZandaka(txtzandaka[e.Index].getLong());
        }
    }
    //F7
    public void btnF7_actionPerformed(ActionEvent e) {
        // Unsaved edits are confirmed first. After the data is released and the screen cleared,
        // stale header picks are dropped, and the sub-account and department fields are enabled
        // again only as the account allows.
        clearSelectedLine();
        if (!assureModify()) {
            getCurrentCompo().requestFocus();
            return;
        }

        releaseLock();
        clearScreen();
        clearItemsIfNotValid();
        txtHeaderKamoku.requestFocus();
        setEditableRelatedItems(false);
    }

    //---F8
    /**
     * //F8 登録ボタンの処理を行う
     * @param e ActionEvent
     */
    protected void btnF8_actionPerformed(ActionEvent e) {

        // Nothing is saved unless the user confirms with OK.
        if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL)
            == CMsgBox.RTN_CANCEL) {
            getCurrentCompo().requestFocus();
            return;
        }

        CatchEx = null;

        setWaitCursor();
        //In-------------------------------------------
        getCurrentCompo().requestFocus();
        new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute() {
                try {
                    // When update returns false the visible lines are redrawn from the array at
                    // the current top row; when it returns true the block ends without a redraw.
                    if (MyArray.update()) {

                        return;
                    }

                    dispContents(TopIndex[Bodysu]);

                } catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        }.go();
        Object exobj = null;
        // An error from update is shown and the modified flag stays set, so the edits remain
        // pending.
        if (CatchEx != null) {
            setNormalCursor();
            CMsgBox.show(this, CatchEx);
            getCurrentCompo().requestFocus();
            return;
        }

        //Out have done the update--------------------------------

        setNormalCursor();
        setModified(false);
        btnControl();
        getCurrentCompo().requestFocus();
    }

    //---F10
    /**
     * //F10 印刷ボタンの処理を行う
     * @param e ActionEvent
     */
    protected void btnF10_actionPerformed(ActionEvent e) {

        clearSelectedLine();

        PrintJob pj =
            getToolkit().getPrintJob(
                this,
                "マスタ",
                null);

        // 印刷ダイアログが取り消された場合
        if (pj == null) {
            return;
        }

        // The whole frame is painted onto one page; disposing the graphics finishes that page, and
        // end finishes the print job.
        Graphics g = pj.getGraphics();

        //コンポーネントを使用してスクリーンの印刷処理を行う
        printAll(g);

        g.dispose();
        pj.end();
    }

    //---F12
    /**
     * //F12 閉じるボタンの処理を行う
     * @param e ActionEvent
     */
    protected void btnF12_actionPerformed(ActionEvent e) {

        // The window stays open when assureModify returns false.
        if (!assureModify())
            return;

        this.dispose();
    }

    /**
     * 「取消」メニューの処理を行う
     * @param e ActionEvent
     */
    void meiTorikeshi_actionPerformed(ActionEvent e) {
        // Each menu item below calls the same handler as its function key and passes a null event.
        this.btnF7_actionPerformed(null);
    }

    /**
     * 「登録」メニューの処理を行う
     * @param e ActionEvent
     */
    private void meiToroku_actionPerformed(ActionEvent e) {
        this.btnF8_actionPerformed(null);
    }

    /**
     * 「印刷」メニューの処理を行う
     * @param e ActionEvent
     */
    private void meiPrint_actionPerformed(ActionEvent e) {
        this.btnF10_actionPerformed(null);
    }

    /**
     * 「終了」メニューの処理を行う
     * @param e ActionEvent
     */
    private void meiClose_actionPerformed(ActionEvent e) {
        this.btnF12_actionPerformed(null);
    }

    /**
     * 「コピー」メニューの処理を行う
     * @param e ActionEvent
     */
    private void meiCopy_actionPerformed(ActionEvent e) {
        lineCopy(true);
    }

    /**
     * 「切り取り」メニューの処理を行う
     * @param e ActionEvent
     */
    private void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }

    /**
     * 「貼り付け」メニューの処理を行う
     * @param e ActionEvent
     */
    private void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }

    /**
     * 「ヘルプ」メニューの処理を行う
     * @param e ActionEvent
     */
    protected void meiHelp_actionPerformed(ActionEvent e) {
        this.btnF1_actionPerformed(null);
    }

    /**
     * 「バージョン情報」メニューの処理を行う
     * @param e ActionEvent
     */
    private void meiVersion_actionPerformed(ActionEvent e) {

    }
    /**
     * ヘルプトピックのIDを返す
     */
    protected long getMyHelpTopic() {
        return 10010325L;
    }

    /**
     * 入力可能か判定する
     * @return true 入力可能 false 入力可能でない
     */
    protected boolean canInput() {
        // Input is allowed only when the header period has the same period number as the current
        // period.
        CAcNendo CurrentNendo;
        CurrentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();

        if (HeaderNendo.getKiNo() == CurrentNendo.getKiNo()) {
            return true;
        }

        return false;
    }

    /**
     * ヘッダー部の期首の値を整形して返す
     * @return  String
     */
    protected String getDspHeaderNendo() {
        // Returns an empty label before a period is set.
        if (HeaderNendo == null)
            return "";
        return HeaderNendo.getKishu().format();
    }

    /**
     * マスタの基準日を返す
     * @return CDateRec
     */
    protected CDateRec getMastKijyunbi() {
        // Returns null before a period is set. A past period uses the start date of the first
        // entry in NendoArray, and any other period uses its own start date.
        if (HeaderNendo == null) {
            return null;
        } else if (HeaderNendo.isKakoNendo()) {
            return ((CAcNendo)
                CAcNendoInfo.getAcNendoInfo().NendoArray.get(0)).getKishu();
        }
        return HeaderNendo.getKishu();
    }

    /**
     * 取引先データからプルダウン用リストを取得する
     * 上記データがnullの場合や要素がない場合はnullを返す
     */
    private CPopupRefSortList getBzTorihikiArray(){
        // The filtered partner list is fetched once and cached. Each call wraps it in a new popup
        // list with no base date, and null is returned when the list is missing or empty.
        if(BzTorihikiArray == null){
            BzTorihikiArray = CRefTables.getBZTorihikisaki().canReferByBumon(RefTables, MySumBumonCDs);
        }
        if(BzTorihikiArray == null || BzTorihikiArray.getSize() == 0){ return null;}
        return new CPopupRefSortList(this, BzTorihikiArray, null);
    }
}
