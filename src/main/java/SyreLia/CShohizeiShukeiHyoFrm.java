/*
 * Shows a 消費税集計表 grid: rows grouped by account, each with the account name, balance and tax rate,
 * then a horizontally scrollable band of five amount columns and a totals line. Entering the
 * display button opens CShohizeiShukeiHyoDlg. Its confirmed selection goes to ActCtl.execute on a
 * wait thread, and the result builds a CKMShohizeiShukeiMgr. The manager supplies the column list
 * (ColumnRecs) and the rows (MyArray) for the chosen sales/purchases type and rate filter, and
 * makeGokei derives the column totals from them. dispContents paints MyArray from TopIndex[Bodysu]
 * and ColumnRecs from LeftIndex; the scroll bars, arrow keys and pnlFG edge checks move those two
 * offsets. Amount cells, account buttons and F6 open a ledger frame filtered by account and tax
 * type, and closing that frame refetches the data.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcLabel;
import AlnoVel.CAcNumberText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CActShohizeiShukeiHyoCom;
import AcData.CActShohizeiShukeiHyoInfo;
import AcData.CActionControl;
import AcData.CAppInfo;
import AcData.CKMShohizeiShukeiMgr;
import AcData.CKMShohizeiShukeiMgr.CColumnRec;
import AcData.CKMShohizeiShukeiMgr.COutRec;
import AcData.CPrintJokenZeigaku;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShisanMidashiRec;
import AcData.CShisanhyoItemKanriGokeizanaka;
import AcData.CZeiKbnArray;
import AcData.CZeiKbnRefKanri;
import AcData.CZeiRitsuRec;
import AcData.CZeiTypeRec;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelChoboJiZeiType;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelZeikomi;

import PrineMex.CFrameLink;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CKingaku;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;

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

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Relies on inherited frame state (IsHyoji, TopIndex, Bodysu, CurrentIndex, MySelInfo,
 * MyPrintJoken, NextCompo and the F-key buttons), so most methods here adjust that state and the
 * grid fields below and then hand control back to the base class.
 */
public class CShohizeiShukeiHyoFrm extends CSyreLiaFrm
{
    // 処理単位のオブジェクト群
    private CActionControl ActCtl;
    /**
     * Built fresh in btnHyoji_entered from the dialog's confirmed selection and print condition,
     * and passed to ActCtl.execute by dispData; motoDenpyoClosed reuses the last one to refetch.
     */
    private CActShohizeiShukeiHyoCom ActionCom;
    /**
     * Result of the last successful execute; its two record lists go straight into a new
     * CKMShohizeiShukeiMgr.
     */
    private CActShohizeiShukeiHyoInfo ActionInfo = null;

    // Local変数
    private int MaxMeisai = 22;

    /**
     * Number of amount columns visible at once. ColumnRecs may hold more, and LeftIndex chooses
     * which five are shown. It also sizes every per-slot array and the horizontal scroll bar
     * extent.
     */
    private int MaxHItemsu = 5; // 横方向に表示する列数

    /**
     * Index in ColumnRecs shown in visible slot 0, so slot i shows column LeftIndex + i; with
     * LeftIndex 3 the slots show columns 3 to 7. The edge checks, the arrow keys and the
     * horizontal scroll bar keep it in range.
     */
    private int LeftIndex;       // 横スクロ－ルｲﾝﾃﾞｯｸｽ。
    /**
     * Visible slot (0 to MaxHItemsu - 1) of the focused amount button or totals field, or -1 when
     * focus is elsewhere. It is refreshed on every focus gain and shifted by horizontal scrolling.
     */
    private int CurrentHIndex;  // カーソルが存在する横項目インデックス。
    /**
     * Replaced on every dispData and null until the first successful display, so code that calls
     * it must run only while IsHyoji is true.
     */
    private CKMShohizeiShukeiMgr KMShohizeiShukeiMgr;
    /**
     * Rows for the current sales/purchases type and rate filter; each record's kingakus and cnt
     * are indexed by column index in ColumnRecs. Null before the first display and after
     * setClearScreen.
     */
    private CKMShohizeiShukeiMgr.COutRec[] MyArray;            // 表示するデータの配列。
    /**
     * Column definitions for the current data type: upper and lower titles, the tax type used for
     * signs and ledger filtering, and the length that bounds horizontal scrolling.
     */
    private CKMShohizeiShukeiMgr.CColumnRec[] ColumnRecs;               // タイトルの配列。
    /**
     * Per-column totals over MyArray. makeGokei rebuilds it whenever MyArray or ColumnRecs
     * changes, and dispColumnTitles reads it for the totals line.
     */
    private COutRec GokeiOutRec;

    CRefArray PageTitleArray;
    CShisanMidashiRec SelectedMidashiRec = null;
    CShisanhyoItemKanriGokeizanaka ShisanhyoKanri = null;

    /**
     * Link for the most recently opened ledger frame; dispose terminates it before the frame
     * closes.
     */
    private CFrameLink Link;

    // 表示対象の年度
    private CAcNendo mTaishoNendo;

    // ///////////////////////////////////////////// メニュー
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiHyoji = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenu menIdo = new JMenu();
    JMenuItem meiMidasi = new JMenuItem();
    JMenuItem meiMotocho = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JLabel lblHead2 = new JLabel();
    JLabel lblHead3 = new JLabel();
    JLabel lblKamoku = new JLabel();
    JLabel lblZandaka = new JLabel();
    JLabel lblZeiritsu = new JLabel();
    /**
     * Two title rows per visible slot. When IsHonsokuKazei is true, resetColumnsLabelSize hides
     * the upper row and lets the lower row fill the full 40-pixel height.
     */
    JLabel[] lblColumsUpper = new JLabel[MaxHItemsu];
    JLabel[] lblColumsLower = new JLabel[MaxHItemsu];

    Border border1;
    Border border2;
    JPanel contentPane;

    // ロックのかかるFieldGroup
    CFieldGroupEntry pnlFG = new CFieldGroupEntry() {
        // Together with canMoveToRight, vetoes focus moves at the edge of the visible band when
        // more columns lie beyond it. The focus then stays on the edge slot while this_keyPressed
        // shifts LeftIndex by one.
        @Override public boolean canMoveToLeft()
        {
            // Blocks only when focus is on slot 0 and columns remain to the left (LeftIndex > 0);
            // in every other case normal movement is allowed.
            if (IsHyoji && CurrentHIndex >= 0) {
                if (CurrentHIndex == 0) {
                    if (LeftIndex > 0) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override public boolean canMoveToRight()
        {
            if (IsHyoji && CurrentHIndex >= 0) {
                if (CurrentHIndex == MaxHItemsu - 1) {
                    // Blocks while columns remain to the right. With 8 columns and LeftIndex 2, 2
                    // + 5 = 7 < 8, so the move is blocked and the view shifts to LeftIndex 3; then
                    // 3 + 5 = 8 is not less than 8, so movement is allowed.
                    if ((LeftIndex + MaxHItemsu) < ColumnRecs.length) {
                        return false;
                    }
                }
            }
            return true;
        }
    };
    // ヘッダのロック時
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    // 決算書タイトルのロック時
    CFieldGroupSub pnlKessanFGSub = new CFieldGroupSub();
    // 部門選択のロック時
    CFieldGroupSub pnlSelBumonFGSub = new CFieldGroupSub();
    // 明細のロック時
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    // 税込指示のロック
    CFieldGroupSub pnlZeikomiFGSub = new CFieldGroupSub();
    // 貸借比較等 のロック時
    CFieldGroupSub pnlZougenKurikoshiFGSub = new CFieldGroupSub();
    // 項目名行のラベル色替え用
    JPanel pnlBdMeisho = new JPanel();

    // ////////////////////////////////////////////// ヘッダ
    // 表示oｵﾍﾟﾚﾀｰ
    CAcButton btnHyoji = new CAcButton();
    /**
     * Sales/purchases switch, shown only when IsHonsokuKazei is true; tgbUriShiire_entered maps
     * sales to data type 0 and purchases to 1.
     */
    CAcToggleButton tgbUriage = new CAcToggleButton();
    CAcToggleButton tgbShiire = new CAcToggleButton();
    CButtonGroup GroupPageTitle = new CButtonGroup();
    /**
     * Tax-rate filter. Its model is built from the manager on the first display, and a change
     * reloads MyArray and the totals through onChangedShori.
     */
    CAcCombo cmbHZeiritsu = new CAcCombo();
    JLabel lblHZeiritsu = new JLabel();

    // ////////////////////////////////////////////////　明細
    CAcButton btnKamoku = new CAcButton();
    /**
     * Row-0 template components; jbInit stores these at index 0 of btnkamoku, txtzandaka and
     * txtzeiritsu.
     */
    CAcKingakuText txtZandaka = new CAcKingakuText();
    CAcNumberText txtZeiritsu = new CAcNumberText();
    /**
     * Row-0 amount buttons, one per visible slot, placed at the same x positions as the column
     * title labels.
     */
    CAcButton[] btnKingaku = new CAcButton[MaxHItemsu];
    CAcButton[] btnkamoku = new CAcButton[MaxMeisai];
    CAcKingakuText[] txtzandaka = new CAcKingakuText[MaxMeisai];
    CAcNumberText[] txtzeiritsu = new CAcNumberText[MaxMeisai];
    /**
     * Indexed [slot][row], not [row][slot]: the first index is the visible column slot and the
     * second the body row, as dispLine's btnkingaku[i][aline_cnt] expects.
     */
    CAcButton[][] btnkingaku = new CAcButton[MaxHItemsu][MaxMeisai];
    /**
     * Totals line, one field per visible slot, filled from GokeiOutRec for column LeftIndex +
     * slot.
     */
    CAcKingakuText[] txtGokeis = new CAcKingakuText[MaxHItemsu];

    JScrollBar scbVertical = new JScrollBar();
    JScrollBar scbHorizontal = new JScrollBar();
    /**
     * Row and slot of the last ledger opening or amount-cell entry. Entering the same amount cell
     * again while these match opens the ledger, so a second confirmation on one cell acts like F6.
     */
    private int svvindex = -1;                // 直前の縦選択位置
    private int svhindex = -1;                // 直前の横選択位置

    // 実行時に呼ばれるコンストラクタ
    public CShohizeiShukeiHyoFrm() throws CAcInstanceException {
        // WINDOW_EVENT_MASKを使います。
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // ActCtl must be ready before jbInit. A CAcException is rethrown as CAcInstanceException
        // so the caller can abort; any other exception is only printed and the constructor
        // completes.
        try {
            ActCtl = new CActionControl(COperationInfo.getPgID(this));
            ActCtl.initialize();
            // 初期化
            jbInit();
            pnlFG.setup();
        } catch (CAcException ex) {
            throw new CAcInstanceException(ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Component および ContainerののInitialize。
    @Override protected void jbInit() throws Exception {
        // The content pane and every panel use null layouts, so each component's position comes
        // only from the setBounds calls below.
        contentPane = (JPanel)getContentPane();
        border1 = BorderFactory.createLineBorder(Color.black, 1);
        border2 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white, Color.darkGray), BorderFactory.createEmptyBorder(0, 2, 0, 2));
        contentPane.setLayout(null);
        // フレーム情報
        this.setSize(new Dimension(1024, 742));

        // set menubar
        this.setJMenuBar(jMenuBar1);

        jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);

        menFile.setText("ファイル(F)");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPrint.setText("印刷(P)");
        // Ctrl+P prints through btnF11_actionPerformed; the Ctrl+C accelerator below copies
        // through lineCopy.
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, false));
        meiPrint.setMnemonic('P');
        meiPrint.setBackground(CAcConstantChobo.COLOR_PNL1);

        meiPrint.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                meiPrint_actionPerformed(e);
            }
        });
        meiClose.setText("終了(X)");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiClose.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                meiClose_actionPerformed(e);
            }
        });
        menEdit.setText("編集(E)");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK, false));
        meiCopy.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                meiCopy_actionPerformed(e);
            }
        });
        meiHyoji.setText("表示（J）");
        meiHyoji.setMnemonic('J');
        meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHyoji.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                meiHyoji_actionPerformed(e);
            }
        });
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTorikeshi.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                meiTorikeshi_actionPerformed(e);
            }
        });
        menIdo.setText("移動（I）");
        menIdo.setMnemonic('I');
        menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMidasi.setText("見出しへ（M）");
        meiMidasi.setMnemonic('M');
        meiMidasi.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMidasi.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                meiMidasi_actionPerformed(e);
            }
        });
        meiMotocho.setText("元帳へ（D）");
        meiMotocho.setMnemonic('D');
        meiMotocho.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMotocho.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                meiMotocho_actionPerformed(e);
            }
        });
        menHelp.setText("ヘルプ(H)");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.setText("ヘルプ(H)");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                meiHelp_actionPerformed(e);
            }
        });
        meiVersion.setText("バージョン情報（A）");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiVersion.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                meiVersion_actionPerformed(e);
            }
        });

        // lblHead2 receives the period and taxation text from dspJoken; lblHead3 is always set to
        // an empty string there.
        lblHead2.setBounds(new Rectangle(174, 5, 460, 21));
        lblHead3.setBounds(new Rectangle(635, 5, 135, 20));
        lblHead3.setHorizontalAlignment(SwingConstants.RIGHT);
        lblKamoku.setText("勘定科目");
        lblKamoku.setBounds(new Rectangle(7, 1, 169, 40));
        lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKamoku.setOpaque(true);
        lblKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKamoku.setForeground(Color.white);
        lblKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblZandaka.setBounds(new Rectangle(175, 1, 124, 40));
        lblZandaka.setHorizontalAlignment(SwingConstants.CENTER);
        lblZandaka.setText("残高");
        lblZandaka.setBorder(BorderFactory.createLineBorder(Color.black));
        lblZandaka.setOpaque(true);
        lblZandaka.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblZandaka.setForeground(Color.white);
        lblZandaka.setFont(CAcConstant.FONT_BODYLITERAL);
        lblZeiritsu.setText("税率");
        lblZeiritsu.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblZeiritsu.setForeground(Color.white);
        lblZeiritsu.setFont(CAcConstant.FONT_BODYLITERAL);
        lblZeiritsu.setHorizontalAlignment(SwingConstants.CENTER);
        lblZeiritsu.setBorder(BorderFactory.createLineBorder(Color.black));
        lblZeiritsu.setOpaque(true);
        lblZeiritsu.setBounds(new Rectangle(298, 1, 76, 40));

        // Columns start at x 374, the right edge of the tax-rate title (298 + 76). Each slot is
        // 123 pixels wide, so slot 4 starts at 866 and ends at 989, just left of the vertical
        // scroll bar at 992.
        int lastx = 374;
        for (int i = 0; i < MaxHItemsu; i++) {
            lblColumsUpper[i] = new CAcLabel();
            lblColumsUpper[i].setBounds(new Rectangle(lastx, 1, 123, 20));
            lblColumsUpper[i].setOpaque(true);
            lblColumsUpper[i].setBorder(BorderFactory.createLineBorder(Color.black));
            lblColumsUpper[i].setHorizontalAlignment(JTextField.CENTER);
            lblColumsUpper[i].setFont(CAcConstant.FONT_BODYLITERAL);
            lblColumsUpper[i].setForeground(Color.white);
            lblColumsUpper[i].setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
            lastx += lblColumsUpper[i].getWidth();
        }
        lastx = 374;
        for (int i = 0; i < MaxHItemsu; i++) {
            lblColumsLower[i] = new CAcLabel();
            // Lower titles start at the full 40-pixel height, covering the upper row;
            // resetColumnsLabelSize later chooses one-row or two-row titles.
            lblColumsLower[i].setBounds(new Rectangle(lastx, 1, 123, 40));
            lblColumsLower[i].setOpaque(true);
            lblColumsLower[i].setBorder(BorderFactory.createLineBorder(Color.black));
            lblColumsLower[i].setHorizontalAlignment(JTextField.CENTER);
            lblColumsLower[i].setFont(CAcConstant.FONT_BODYLITERAL);
            lblColumsLower[i].setForeground(Color.white);
            lblColumsLower[i].setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
            lastx += lblColumsLower[i].getWidth();
        }
        this.getContentPane().setBackground(CAcConstantChobo.COLOR_PNL1);
        pnlFG.setBounds(new Rectangle(1, 1, 1025, 748));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(false);
        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHdFGSub.setBounds(new Rectangle(2, 39, 1012, 33));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);
        pnlBdMeisho.setBorder(BorderFactory.createEtchedBorder());
        pnlBdMeisho.setBounds(new Rectangle(2, 98, 1012, 39));
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);
        pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
        // Body panel holds 22 rows from y 3 at the 20-pixel body interval (ending at 443), the
        // totals line at y 445 and the horizontal scroll bar at y 467.
        pnlBdFGSub.setBounds(new Rectangle(2, 137, 1012, 488));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);
        // ********** ヘッダ **********
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(43, 5, 104, 22));
        btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
        btnHyoji.setMargin(new Insets(2, 2, 2, 2));
        btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbUriage.setText("売上");
        tgbUriage.setBounds(new Rectangle(178, 75, 122, 22));
        tgbUriage.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbUriage.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbUriage.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbUriage.setMargin(CAcConstant.MARGIN_CHAR);
        tgbShiire.setText("仕入");
        tgbShiire.setBounds(new Rectangle(301, 75, 122, 22));
        tgbShiire.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbShiire.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbShiire.setToolTipText("");
        tgbShiire.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbShiire.setMargin(CAcConstant.MARGIN_CHAR);
        lblHZeiritsu.setText("税率");
        lblHZeiritsu.setHorizontalAlignment(SwingConstants.RIGHT);
        lblHZeiritsu.setVerticalAlignment(SwingConstants.CENTER);
        lblHZeiritsu.setVerticalTextPosition(SwingConstants.CENTER);
        lblHZeiritsu.setBounds(new Rectangle(456, 75, 33, 22));
        cmbHZeiritsu.setBounds(new Rectangle(498, 75, 124, 22));
        // ///////////////////////////////////////* 明細 *///////////////////////////////////////
        btnKamoku.setBounds(new Rectangle(8, 3, 167, 20));
        btnKamoku.setHorizontalAlignment(SwingConstants.LEFT);
        btnKamoku.setFont(CAcConstant.FONT_CHAR);
        btnKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        // Account and amount cells are non-editable buttons; entering them drives the ledger
        // navigation in onEnteredShori.
        btnKamoku.setAcEditable(false);
        txtZandaka.setFont(CAcConstant.FONT_NUM);
        txtZandaka.setMargin(CAcConstant.MARGIN_NUM);
        txtZandaka.setBounds(new Rectangle(175, 2, 123, 20));
        txtZandaka.setHorizontalAlignment(SwingConstants.RIGHT);
        txtZeiritsu.setMargin(CAcConstant.MARGIN_NUM);
        txtZeiritsu.setFont(CAcConstant.FONT_NUM);
        txtZeiritsu.setHorizontalAlignment(SwingConstants.RIGHT);
        txtZeiritsu.setBounds(new Rectangle(298, 2, 76, 20));

        lastx = 374;
        for (int i = 0; i < MaxHItemsu; i++) {
            btnKingaku[i] = new CAcButton();
            btnKingaku[i].setBounds(new Rectangle(lastx, 3, 123, 20));
            btnKingaku[i].setHorizontalAlignment(SwingConstants.RIGHT);
            btnKingaku[i].setFont(CAcConstant.FONT_NUM);
            btnKingaku[i].setMargin(CAcConstant.MARGIN_NUM);
            btnKingaku[i].setAcEditable(false);
            lastx += btnKingaku[i].getWidth();
        }

        lastx = 374;
        for (int i = 0; i < MaxHItemsu; i++) {
            txtGokeis[i] = new CAcKingakuText();
            // Totals sit at y 445, directly below the last body row.
            txtGokeis[i].setBounds(new Rectangle(lastx, 445, 123, 20));
            txtGokeis[i].setBackground(Color.white);
            txtGokeis[i].setFont(CAcConstant.FONT_NUM);
            txtGokeis[i].setMargin(CAcConstant.MARGIN_NUM);
            txtGokeis[i].setHorizontalAlignment(SwingConstants.RIGHT);
            txtGokeis[i].setAcEditable(false);
            txtGokeis[i].setForeground(CAcConstant.COLOR_RMODECHAR);
            lastx += txtGokeis[i].getWidth();
        }

        // dispContents overwrites these range values with setValues(TopIndex, MaxMeisai, 0, row
        // count) on every redraw.
        scbVertical.setBounds(new Rectangle(992, 3, 16, 442));
        scbVertical.setVisibleAmount(5);
        scbVertical.setMinimum(0);
        scbVertical.setMaximum(MaxMeisai - 1);
        scbVertical.setBlockIncrement(MaxMeisai);

        // setbodyHorizontalScrollBar replaces these with value LeftIndex, extent MaxHItemsu and
        // range 0 to ColumnRecs.length.
        scbHorizontal.setOrientation(JScrollBar.HORIZONTAL);
        scbHorizontal.setBounds(new Rectangle(375, 467, 614, 17));
        scbHorizontal.setBlockIncrement(MaxHItemsu);
        scbHorizontal.setMinimum(1);
        scbHorizontal.setMaximum(MaxHItemsu - 1);
        scbHorizontal.setVisibleAmount(5);

        // Bodyの行間隔
        pnlFG.setBodyInterval(20);
        setMaxKetasu();

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlHdFGSub, null);
        // **strHead**//
        pnlHdFGSub.add(lblHead2, null);
        pnlHdFGSub.add(lblHead3, null);
        pnlHdFGSub.add(btnHyoji, null);
        pnlFG.add(pnlBdMeisho, null);
        pnlFG.add(pnlBdFGSub, null);
        // 売上仕入
        pnlFG.add(tgbUriage, null);
        pnlFG.add(tgbShiire, null);
        // Sales starts selected, and setFieldsEnabled reselects it whenever the header is laid out
        // for a new display.
        GroupPageTitle.add(tgbUriage, true);
        GroupPageTitle.add(tgbShiire, false);
        // 税率コンボ
        pnlFG.add(lblHZeiritsu, null);
        pnlFG.add(cmbHZeiritsu, null);
        // ************
        // 項目タイトル
        pnlBdMeisho.add(lblKamoku, null);
        pnlBdMeisho.add(lblZandaka, null);
        pnlBdMeisho.add(lblZeiritsu, null);
        for (int i = 0; i < lblColumsUpper.length; i++) {
            pnlBdMeisho.add(lblColumsUpper[i], null);
        }
        for (int i = 0; i < lblColumsLower.length; i++) {
            pnlBdMeisho.add(lblColumsLower[i], null);
        }
        // ************
        // 明細
        // ************
        btnkamoku[0] = btnKamoku;
        // Only row 0 is assigned here, from the template components declared above.
        txtzandaka[0] = txtZandaka;
        txtzeiritsu[0] = txtZeiritsu;
        for (int i = 0; i < MaxHItemsu; i++) {
            btnkingaku[i][0] = btnKingaku[i];
        }
        pnlBdFGSub.add(btnkamoku, null);
        pnlBdFGSub.add(txtzandaka, null);
        pnlBdFGSub.add(txtzeiritsu, null);
        for (int i = 0; i < MaxHItemsu; i++) {
            pnlBdFGSub.add(btnkingaku[i], null);
        }
        for (int i = 0; i < MaxHItemsu; i++) {
            pnlBdFGSub.add(txtGokeis[i], null);
        }
        pnlBdFGSub.add(scbVertical, null);
        pnlBdFGSub.add(scbHorizontal, null);

        // Menubar 組み立て
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menIdo);
        jMenuBar1.add(menHelp);
        menFile.add(meiPrint);
        menFile.add(meiClose);
        menEdit.add(meiCopy);
        menEdit.addSeparator();
        menEdit.add(meiHyoji);
        menEdit.add(meiTorikeshi);
        menIdo.add(meiMidasi);
        menIdo.add(meiMotocho);
        menHelp.add(meiHelp);

        // FieldGroup 色設定
        pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1, 2, 0);
        pnlFG.setBackColor(btnkamoku, Color.white, 2, 1);
        for (int i = 0; i < btnkingaku.length; i++) {
            pnlFG.setBackColor(btnkingaku[i], Color.white, 2, 1);
        }
        // ファンクションボタンの色設定
        pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);

        // Bodyの設定
        setEntryFrmItems(pnlFG, MaxMeisai, 2, btnHyoji, btnkamoku);

        // 既存のリスナ等を設定
        addListeners();
        HasPrintLink = true;

        // The inherited onScrollBarChanged handles vertical scrolling;
        // onHorizontalScrollBarChanged below handles horizontal scrolling.
        scbVertical.addAdjustmentListener(new AdjustmentListener()
        {
            @Override public void adjustmentValueChanged(AdjustmentEvent e)
            {
                onScrollBarChanged(e);
            }
        });
        // 水平スクロール用リスナ
        scbHorizontal.addAdjustmentListener(new AdjustmentListener()
        {
            @Override public void adjustmentValueChanged(AdjustmentEvent e)
            {
                onHorizontalScrollBarChanged(e);
            }
        });
        // change mode
        // 入力禁止動作、最初に
        pnlFG.setModeSensitive(true);

        pnlFG.setModeSensitive(tgbUriage, true);
        pnlFG.setModeSensitive(tgbShiire, true);

        pnlFG.setModeSensitive(btnkamoku, false);

        pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
    }

    // /画面表示タイミングで、最初の状態を設定
    @Override public void show()
    {
        // 最初の状態
        setFirststate();
        // setFirststate runs before super.show, so the frame first appears with hidden header
        // controls and a blank grid.
        super.show();
    }

    /**************************************************************************//**<br>
     *  内容 : Paint() で使うフィールドを設定する<br>
     *************************************************************************** */
    @Override protected void setFieldToPaint()
    {
        super.setFieldToPaint();

        // Paint range for the body runs from the account buttons to the last visible amount slot,
        // with one line per row.
        pnlFG.SttCompo = btnkamoku;
        pnlFG.EndCompo = btnkingaku[MaxHItemsu - 1];
        pnlFG.MinIndex = 0;
        pnlFG.LineSu = 1;
    }

    /**************************************************************************//**<br>
     *  内容 : ファンクションキーのアクション設定<br>
     *************************************************************************** */
    @Override protected void setFunctionButton()
    {
        setEnabledFunctionButton(btnF2);      // コピー
        setEnabledFunctionButton(btnF3);      // 検索
        setEnabledFunctionButton(btnF4);
        setEnabledFunctionButton(btnF8);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF11); // 印刷
        // F6 carries the ledger icon; its action is btnF6_actionPerformed.
        btnF6.setIcon(CAcConstant.IMAGE_MOTCHO);
        super.setFunctionButton();
    }

    /**************************************************************************//**<br>
     *  内容 : 画面のタイトルラベルの設定<br>
     *************************************************************************** */
    @Override protected void setTitleLabels()
    {
        super.setTitleLabels();

        // 画面タイトル
        setTitle("消費税集計表");
        lblTitle.setText(CSjis.AcTrim(getTitle()));
        lblTitleImg.setIcon(CAcConstant.IMAGE_TITLE_LONG);
        lblTitleImg.setBounds(new Rectangle(18, 3, 330, 38));
        lblTitle.setBounds(new Rectangle(-3, -5, 330, 38));
    }

    /**************************************************************************//**<br>
     *  内容 : 画面の初期状態の設定<br>
     *************************************************************************** */
    protected void setFirststate()
    {
        // Starts in reference mode with nothing modified. On the first show MyArray is still null,
        // so dispContents draws only blank rows.
        ExecMode = MODE_REFERENCE;
        setFieldsEnabled();
        // 更新されていない
        setModified(false);

        dspJoken(false);
        // 明細項目タイトルの表示
        dspBodyLiterals();

        dispContents(TopIndex[Bodysu], LeftIndex);

        // F2 F5-F9等のコントロール
        btnControl();
    }

    /**
     * Lays out the header for three states: not yet displayed (toggles, combo and its label
     * hidden); IsHonsokuKazei true (toggles and combo shown, sales reselected); otherwise (toggles
     * hidden, combo moved into their space). IsHonsokuKazei is called only once IsHyoji is true,
     * which is when mTaishoNendo is known.
     */
    private void setFieldsEnabled() {
        if (IsHyoji) {
            if (IsHonsokuKazei()) {
                // 本則課税 売上仕入あり、税率選択あり
                tgbUriage.setVisible(true);
                tgbUriage.setEnabled(true);
                tgbShiire.setVisible(true);
                tgbShiire.setEnabled(true);
                GroupPageTitle.setSelected(tgbUriage);
                cmbHZeiritsu.setVisible(true);
                cmbHZeiritsu.setEnabled(true);
                lblHZeiritsu.setVisible(true);
                lblHZeiritsu.setBounds(new Rectangle(456, 75, 33, 22));
                cmbHZeiritsu.setBounds(new Rectangle(498, 75, 124, 22));
            }
            else {
                // 簡易課税、税率選択あり
                tgbUriage.setVisible(false);
                tgbUriage.setEnabled(false);
                tgbShiire.setVisible(false);
                tgbShiire.setEnabled(false);
                cmbHZeiritsu.setVisible(true);
                cmbHZeiritsu.setEnabled(true);
                lblHZeiritsu.setVisible(true);
                // Without the toggles, the label and combo shift 121 pixels left (456 to 335, 498
                // to 377).
                lblHZeiritsu.setBounds(new Rectangle(335, 75, 33, 22));
                cmbHZeiritsu.setBounds(new Rectangle(377, 75, 124, 22));
            }
        }
        else {
            // 表示前
            tgbUriage.setVisible(false);
            tgbUriage.setEnabled(false);
            tgbShiire.setVisible(false);
            tgbShiire.setEnabled(false);
            cmbHZeiritsu.setVisible(false);
            cmbHZeiritsu.setEnabled(false);
            lblHZeiritsu.setVisible(false);
        }
    }

    /* *************************************************************************<br>
     *  内容 : 次項目へ移動終了時処理　本クラスはboolean型の戻り値としているので、override。
     ************************************************************************* */
    @Override protected boolean onBodyEndShori(int direction, int modify)
    {
        // 移動元の pint_leaving Index と ComponentIndex
        int mov = 0;
        int smaxindex = 0;
        if (MyArray != null) {
            smaxindex = MyArray.length;
        }

        // Passes the inherited four-argument version no extra move offset and the current row
        // count (0 when MyArray is null), and returns its result.
        return onBodyEndShori(direction, modify, mov, smaxindex);
    }

    /**************************************************************************//**<br>
     *  内容 : フィールドが変更された後に実行する処理<br>
     *  ＜引数＞<br>
     *   SyreLiaEvent event  ... アクションイベント<br>
     *************************************************************************** */
    @Override protected void onChangedShori(SyreLiaEvent event)
    {
        // A rate change reloads rows and totals and redraws from row 0 and column 0, discarding
        // the scroll position. Unlike tgbUriShiire_entered, this passes the selected record to
        // setZeiritsuJoken even when it is the all-rates entry.
        if (event.Source == cmbHZeiritsu) {
            // 税率コンボ
            KMShohizeiShukeiMgr.setZeiritsuJoken((CZeiRitsuRec) cmbHZeiritsu.getSelectedItem());
            MyArray = KMShohizeiShukeiMgr.getOutData();
            GokeiOutRec = makeGokei(MyArray, ColumnRecs);
            dispContents(0, 0);
        }

        // F2 F5-F9等のコントロール
        btnControl();
    }

    /**
     * Sums each column across all rows into a record sized to the column list; for example, rows
     * with kingakus [100, 50] and [20, -5] give [120, 45]. A null row array gives all zeros. The
     * inner loop is bounded by each row's kingakus length, so rows must not carry more amounts
     * than acolumn has columns, and acolumn must not be null.
     */
    private COutRec makeGokei(COutRec[] arecs, CColumnRec[] acolumn) {
        COutRec ret = new COutRec("gokei", 0.0, acolumn.length);

        if (arecs != null) {
            for (int r = 0; r < arecs.length; r++) {
                for (int i = 0; i < arecs[r].kingakus.length; i++) {
                    ret.kingakus[i] = ret.kingakus[i] + arecs[r].kingakus[i];
                }
            }
        }
        return ret;
    }

    /**************************************************************************//**<br>
     *  内容 : フィールドの変更確定時処理(フォーカス移動可能時)<br>
     *  ＜引数＞<br>
     *   SyreLiaEvent event  ... アクションイベント<br>
     *************************************************************************** */
    @Override protected void onConfirmShori(SyreLiaEvent event)
    {
        // Clears any pending next-component choice when a field is confirmed.
        NextCompo = null;
    }

    /**************************************************************************//**<br>
     *  内容 : Compoにフォーカスが移ったときの初期処理<br>
     *  ＜引数＞<br>
     *   SyreLiaEvent event  ... アクションイベント<br>
     *************************************************************************** */
    @Override protected javax.swing.JComponent onEnteredShori(SyreLiaEvent event)
    {
        // Row components raise events whose Source is the whole per-row array, so the row comes
        // from event.Index, and amount buttons are matched through isbtnkingaku.
        if (event.Source == btnHyoji) {
            btnHyoji_entered();
        } else if (event.Source == tgbUriage || event.Source == tgbShiire) {
            // Switching sales/purchases resets both scroll offsets before reloading, and the
            // toggle keeps the focus.
            GroupPageTitle.setSelected((AbstractButton) event.Source);
            TopIndex[Bodysu] = 0;
            LeftIndex = 0;
            tgbUriShiire_entered();
            NextCompo = (JComponent) event.Source;
        } else if (event.Source == btnkamoku) {
            if (IsHyoji) {
                // Focus on an account button leaves CurrentHIndex at -1, so the F6 path opens the
                // ledger filtered by account only. Rows past the end of MyArray do nothing.
                int val = TopIndex[Bodysu] + event.Index;
                if (MyArray != null && val < MyArray.length) {
                    btnF6_actionPerformed(null);
                }
            }
            NextCompo = getCurrentCompo();
        }
        else if (isbtnkingaku(event.Source)) {
            // 同じ位置で再度確定されたときに元帳を開く
            if (CurrentHIndex >= 0) {
                // In an amount slot the ledger opens only when the same row and slot are entered
                // twice in succession; with no slot it opens at once. The position is recorded
                // either way for the next comparison.
                if (svvindex == CurrentIndex && svhindex == CurrentHIndex) {
                    openMotocho(CurrentIndex, CurrentHIndex);
                }
            }
            else {
                openMotocho(CurrentIndex, CurrentHIndex);
            }
            svvindex = CurrentIndex;
            svhindex = CurrentHIndex;
        }

        // 通常の処理
        return super.onEnteredShori(event);
    }

    /**
     * Builds up to two selections for the ledger frame: sel, the current date range plus the row's
     * account, and sel2, a tax-type filter for the focused column. Nothing opens if the view is
     * undisplayed, no row is focused, the row lies past MyArray or the record has no account.
     */
    private void openMotocho(int vindex, int hindex) {
        if (!IsHyoji) {
            return;
        }
        if (vindex < 0) {
            return;
        }

        // Converts the visible row to an index in MyArray: with TopIndex 20 and vindex 3, the
        // record is MyArray[23].
        int outindex = TopIndex[Bodysu] + vindex;
        if (MyArray.length <= outindex) {
            return;
        }

        COutRec record = MyArray[outindex];
        CColumnRec colrec = null;
        boolean kinroku = false;
        boolean counroku = false;
        if (record.Kamoku != null) {
            kinroku = true;
            // When a slot is focused, the column is LeftIndex + hindex (LeftIndex 2 and slot 1
            // give column 3). The ledger opens only if the row has counted entries there and the
            // column has a tax type; otherwise both flags end false and the method returns. With
            // hindex -1, only the account filter applies.
            if (hindex >= 0) {
                // カラムがある時
                int hi = LeftIndex + hindex;
                if (ColumnRecs.length > hi) {
                    colrec = ColumnRecs[hi];
                    if (record.cnt[hi] > 0 && colrec.Zeitype >= 0) {
                        // 税区分のあるものに
                        counroku = true;
                    }
                }
                if (counroku == false) {
                    kinroku = false;
                }
            }
        }
        if (kinroku == false && counroku == false)
            return;

        CSelInfo sel = null;
        // 勘定科目・税額それぞれ呼び出す
        if (kinroku) {
            sel = new CSelInfo();
            // The date element comes from the current selection, so the ledger covers the same
            // period as the summary.
            sel.SelElements.add(((CSelInfo) MySelInfo).getSelDate());
            CSelKamoku kmk = new CSelKamoku();
            kmk.add(new CSelHojokamokuRec(record.Kamoku.ID, null));
            sel.SelElements.add(kmk);
        }

        CSelInfo sel2 = null;
        if (counroku) {
            sel2 = new CSelInfo();
            CSelChoboJiZeiType chseltype = new CSelChoboJiZeiType();
            chseltype.ZeiType = colrec.Zeitype;
            // A rate applies only to tax types whose record says they carry one; -1 is used both
            // for 'no rate' and for the all-rates combo entry.
            if (((CZeiTypeRec) CZeiKbnRefKanri.getZeiTypeArray().get(String.valueOf(colrec.Zeitype))).ZeiritsuAri) {
                // 税率をみる
                CZeiRitsuRec rec = (CZeiRitsuRec) cmbHZeiritsu.getSelectedItem();
                chseltype.Zeiritsu = CZeiRitsuRec.isSubete(rec.ID) ? -1 : rec.Zeiritsu;
            }
            else {
                chseltype.Zeiritsu = -1;
            }
            // 本則課税では事業区分を指定しない
            if (IsHonsokuKazei()) {
                chseltype.JigyoKbn = -1;
            }
            else {
                chseltype.JigyoKbn = colrec.Jigyokbn;
            }
            // The matching tax category IDs are resolved from the fields set above, so ZeiType,
            // Zeiritsu and JigyoKbn must be filled in first.
            chseltype.IDs = CZeiKbnRefKanri.getZeikbnIDs((CZeiKbnArray) CRefTables.getZeiKbn(), chseltype);
            sel2.SelElements.add(chseltype);
        }
        showMotochoFrm(sel, sel2);
    }

    /**
     * Repeats openMotocho's checks without building anything, and backs islocalF6enabled. Any
     * change to one set of conditions must be copied to the other, or F6 will be enabled for cells
     * that open nothing, or disabled for cells that would.
     */
    private boolean canOpenMotocho(int vindex, int hindex) {
        if (!IsHyoji) {
            return false;
        }
        if (vindex < 0) {
            return false;
        }

        int outindex = TopIndex[Bodysu] + vindex;
        if (MyArray.length <= outindex) {
            return false;
        }

        COutRec record = MyArray[outindex];
        boolean kinroku = false;
        boolean counroku = false;
        if (record.Kamoku != null) {
            kinroku = true;
            if (hindex >= 0) {
                // カラムがある時
                int hi = LeftIndex + hindex;
                if (ColumnRecs.length > hi) {
                    CColumnRec colrec = ColumnRecs[hi];
                    if (record.cnt[hi] > 0 && colrec.Zeitype >= 0) {
                        // 税区分のあるものに
                        counroku = true;
                    }
                }
                if (counroku == false) {
                    kinroku = false;
                }
            }
        }
        if (kinroku == false && counroku == false)
            return false;
        return true;
    }

    /**
     * A construction error is shown in a message box and no frame opens; otherwise a new
     * CFrameLink replaces the previous one and shows the ledger.
     */
    private void showMotochoFrm(CSelInfo sel, CSelInfo sel2) {
        CChoboSoukanjoMotoFrm frm = null;
        try {
            frm = new CChoboSoukanjoMotoFrm(sel, sel2, COperationInfo.getPgID(this));
        }
        catch (CAcException ex) {
            CMsgBox.show(this, ex);
            return;
        }
        Link = new CFrameLink(this);
        Link.show(frm);
    }

    /**
     * Compares the event source with each slot's row array, since amount-cell events carry the
     * array as Source.
     */
    private boolean isbtnkingaku(Object asource) {
        for (int i = 0; i < btnkingaku.length; i++) {
            if (asource == btnkingaku[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the selection dialog seeded with the current selection and print condition. The year
     * is taken from the dialog even when it is cancelled. Only a confirmed dialog replaces
     * ActionCom, MySelInfo and MyPrintJoken and reloads through dispData(true), whose return value
     * becomes the next focus.
     */
    private void btnHyoji_entered() {
        clearSelectedLine();
        CPrintJokenZeigaku joken = null;
        if (MyPrintJoken != null) {
            joken = (CPrintJokenZeigaku) MyPrintJoken;
        }
        CShohizeiShukeiHyoDlg dlg = new CShohizeiShukeiHyoDlg(this, (CSelInfo) MySelInfo, joken);
        boolean ok = dlg.showDlg();
        mTaishoNendo = dlg.getSelectedNendo();
        if (ok) {
            ActionCom = new CActShohizeiShukeiHyoCom();
            ActionCom.SelInfo = dlg.FinalSelInfo;
            ActionCom.PrintJoken = dlg.FinalPrintJoken;
            MySelInfo = dlg.FinalSelInfo;
            MyPrintJoken = dlg.FinalPrintJoken;
            // 表示処理
            NextCompo = dispData(true);
        }
    }

    /**
     * Loads the current view from the manager: data type 0 or 1 from the toggle when
     * IsHonsokuKazei is true, always 0 otherwise. Then it loads the columns, the rate filter
     * (skipped for the all-rates entry), the rows and the totals, in that order, because makeGokei
     * needs both ColumnRecs and MyArray. It redraws at the current offsets, which callers reset
     * beforehand when needed.
     */
    private void tgbUriShiire_entered() {
        if (IsHonsokuKazei()) {
            KMShohizeiShukeiMgr.setCurrentDataType(tgbUriage.isSelected() ? 0 : 1);
        }
        else {
            KMShohizeiShukeiMgr.setCurrentDataType(0);
        }
        ColumnRecs = KMShohizeiShukeiMgr.getColumnList();
        CZeiRitsuRec rec = (CZeiRitsuRec) cmbHZeiritsu.getSelectedItem();
        if (CZeiRitsuRec.isSubete(rec.ID) == false) {
            KMShohizeiShukeiMgr.setZeiritsuJoken(rec);
        }
        MyArray = KMShohizeiShukeiMgr.getOutData();
        GokeiOutRec = makeGokei(MyArray, ColumnRecs);

        // 明細項目タイトルの表示
        dspBodyLiterals();
        dispContents(TopIndex[Bodysu], LeftIndex);
    }

    /**************************************************************************//**<br>
     *  内容 : フォーカス取得時の処理<br>
     *  ＜引数＞<br>
     *   SyreLiaEvent event  ... フォーカス取得イベント<br>
     *************************************************************************** */
    @Override protected void onFocusGetShori(SyreLiaEvent event)
    {
        // Updated before the base handler and btnControl run, so F6 enabling and the menus see the
        // newly focused slot.
        CurrentHIndex = getCurrentItemIndex(event);
        super.onFocusGetShori(event);

        btnControl();
    }

    /**************************************************************************//**<br>
     *  内容 : フォーカスのある横項目インデックスを返す(該当なしは-1)<br>
     *  ＜引数＞<br>
     *   SyreLiaEvent event  ... フォーカス取得イベント<br>
     *************************************************************************** */
    private int getCurrentItemIndex(SyreLiaEvent event)
    {
        // Both amount buttons and totals fields map to their slot index; any other component gives
        // -1.
        for (int it = 0; it < MaxHItemsu; it++) {
            if (event.Source == btnkingaku[it]) {
                return it;
            }
            if (event.Source == txtGokeis[it]) {
                return it;
            }
        }
        return -1;
    }

    /**
     * Fetches data on a wait thread and rebuilds the manager. With afirst true it also resets
     * scrolling and rebuilds the header and rate combo; with false, as after a ledger closes, it
     * keeps the current offsets and filters. Returns the component to focus next.
     */
    private JComponent dispData(final boolean afirst)
    {
        // CatchEx is cleared first and read right after go(), so it carries only this run's error.
        CatchEx = null;
        setStartThread();
        CAcWait thread = new CAcWait(this, CMessages.getMessage(57), null)
        {
            @Override public void execute()
            {
                try {
                    ActionInfo = (CActShohizeiShukeiHyoInfo) ActCtl.execute(ActionCom);
                    // IsHonsokuKazei is called here, so mTaishoNendo must already hold the year
                    // chosen in the dialog.
                    KMShohizeiShukeiMgr = new CKMShohizeiShukeiMgr(IsHonsokuKazei(), ActionInfo.mShohizeiShukeiRecs, ActionInfo.mKamokuZanRecs, new CRefTables());
                } catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        };
        thread.go();

        // On failure the error is shown and the screen cleared, leaving IsHyoji false and
        // returning the current component.
        if (CatchEx != null) {
            setEndThread();
            CMsgBox.show(this, CatchEx);
            setClearScreen();
            return getCurrentCompo();
        }

        if (afirst) {
            TopIndex[Bodysu] = 0;
            LeftIndex = 0;
        }

        setEndThread();

        // IsHyoji is set before setFieldsEnabled and dspJoken, which lay out the header and
        // condition text only for a displayed state.
        IsHyoji = true;
        if (afirst) {
            setFieldsEnabled();

            // 処理条件更新
            dspJoken(IsHyoji);

            // 税率コンボ作成
            cmbHZeiritsu.setModel(KMShohizeiShukeiMgr.getZeiritsuJokenArray((CZeiKbnArray) CRefTables.getZeiKbn()).getComboModel());
            // Selecting index 0 sets the initial rate before tgbUriShiire_entered reads the
            // combo's selection.
            cmbHZeiritsu.acSetSelectedIndex(0);

            resetColumnsLabelSize(IsHonsokuKazei());
        }

        // Loads rows for the current toggle and rate in both cases; after a ledger refetch this
        // reapplies the same filters to the new manager.
        tgbUriShiire_entered();

        // Focus goes to the first row's account button.
        return btnkamoku[0];
    }

    /**
     * mTaishoNendo is set only by the dialog in btnHyoji_entered, so this must not run before
     * that. KazeiKbn 1 is the year dspJoken labels 簡易課税; every other value counts as 本則課税.
     */
    private boolean IsHonsokuKazei() {
        return (mTaishoNendo.getKazeiKbn() != 1);
    }

    /**
     * With honsoku true, each column has one 40-pixel title and the upper labels are hidden;
     * otherwise the upper title takes y 1–20 and the lower one y 20–41.
     */
    private void resetColumnsLabelSize(boolean honsoku) {
        if (honsoku == true) {
            // タイトルラベル削除、サイズ拡大
            for (int i = 0; i < lblColumsUpper.length; i++) {
                lblColumsUpper[i].setVisible(false);
            }
            for (int i = 0; i < lblColumsLower.length; i++) {
                lblColumsLower[i].setBounds(new Rectangle(lblColumsLower[i].getX(), 1, lblColumsLower[i].getWidth(), 40));
            }
        }
        else {
            for (int i = 0; i < lblColumsUpper.length; i++) {
                lblColumsUpper[i].setVisible(true);
            }
            for (int i = 0; i < lblColumsLower.length; i++) {
                lblColumsLower[i].setBounds(new Rectangle(lblColumsLower[i].getX(), 20, lblColumsLower[i].getWidth(), 21));
            }
        }
    }

    /**
     * Redraw requests from the base class keep the current horizontal offset.
     */
    @Override protected void dispContents(int afocusRowIndex)
    {
        dispContents(afocusRowIndex, LeftIndex);
    }

    /* *************************************************************************<br>
     *  内容 : 明細の表示<br>
     ************************************************************************* */
    private void dispContents(int afocusRowIndex, int aLeftIndex)
    {
        // 表示中はフォーカスを一時的に外す
        JComponent comFocused = pnlFG.fakeFocusLost();

        int arrlength = 0;
        // Both offsets are stored before drawing, because dispColumnTitles and dispLine read
        // LeftIndex rather than the argument.
        TopIndex[Bodysu] = afocusRowIndex;
        LeftIndex = aLeftIndex;

        dispColumnTitles(aLeftIndex);

        if (MyArray != null) {
            arrlength = MyArray.length;
        }
        for (int i = 0; i < MaxMeisai; i++) {
            int rIndex = i + TopIndex[Bodysu];
            if (rIndex < arrlength) {
                COutRec prevRecord = null;
                if (rIndex == 0) {
                } else {
                    prevRecord = MyArray[rIndex - 1];
                }
                dispLine(i, MyArray[rIndex], prevRecord);
            } else {
                dispBlankLine(i);
            }
        }

        setbodyHorizontalScrollBar();
        // Value TopIndex, extent 22 and range 0 to the row count; the focus removed at the start
        // is restored afterwards.
        scbVertical.setValues(TopIndex[Bodysu], MaxMeisai, 0, arrlength);
        pnlFG.fakeFocusGain(comFocused);
    }

    /* *************************************************************************<br>
     *  内容 : bodyタイトル表示<br>
     *  タイトル項目に何をいれるか?ここで決める.<br>
     *  <br>
     ************************************************************************* */
    private void dispColumnTitles(int aLeftIndex)
    {
        // Titles are cleared first, so an undisplayed screen shows none; the totals fields are
        // rewritten only once the view is displayed.
        for (int i = 0; i < MaxHItemsu; i++) {
            lblColumsUpper[i].setText("");
            lblColumsLower[i].setText("");
        }
        if (IsHyoji == false) {
            return;
        }
        LeftIndex = aLeftIndex;
        if (ColumnRecs == null) {
            return;
        }

        int smaxindex = ColumnRecs.length;
        // 第一項目を取得
        for (int i = 0; i < MaxHItemsu; i++) {
            // Titleをそのまま張りつける。
            int hIndex = i + LeftIndex;
            if (hIndex < smaxindex) {
                if (ColumnRecs[hIndex] != null) {
                    lblColumsUpper[i].setText(ColumnRecs[hIndex].UpperTitle);
                    lblColumsLower[i].setText(ColumnRecs[hIndex].LowerTitle);

                    // 合計表示
                    boolean isshiire = KMShohizeiShukeiMgr.getCurrentDataType() == CKMShohizeiShukeiMgr.DATATYPE_SHIIRE;
                    txtGokeis[i].setLong(toKingaku(isshiire, GokeiOutRec.kingakus[hIndex]));
                } else {
                    lblColumsUpper[i].setText("");
                    lblColumsLower[i].setText("");
                    txtGokeis[i].setText("");
                }
            } else {
                lblColumsUpper[i].setText("");
                lblColumsLower[i].setText("");
                txtGokeis[i].setText("");
            }
        }
        setbodyHorizontalScrollBar();
    }

    /**
     * Range is 0 to the column count with an extent of five; with 8 columns the scroll value runs
     * from 0 to 3, matching the largest LeftIndex.
     */
    private void setbodyHorizontalScrollBar() {
        int minimum = 0;
        int maximum = 0;
        if (ColumnRecs != null) {
            maximum = ColumnRecs.length;
        }
        scbHorizontal.setValues(LeftIndex, MaxHItemsu, minimum, maximum);
    }

    // //////////////////////////////////////////////////////////////////////////////////////////
    // ///////////////////////////////// display line
    // //////////////////////////////////////////////////////////////////////////////////////////

    /**************************************************************************//**<br>
     *  内容 : 1行分のデータを表示するメソッド
     *
     *  <br>
     *************************************************************************** */
    private void dispLine(int aline_cnt, COutRec astData, COutRec aprevRec)
    {
        // 科目が変わった行だけ科目名と残高を表示する
        boolean breakonly = false;
        if (aline_cnt == 0) {
            breakonly = true;
        }
        else {
            breakonly = !astData.KamokuID.equals(aprevRec.KamokuID);
        }

        if (breakonly) {
            btnkamoku[aline_cnt].setText(astData.Kamoku.HyojiMeisho);
            // The balance sign follows the account's side through toKingaku.
            txtzandaka[aline_cnt].setLong(toKingaku(astData.Kamoku.isKarikata(), astData.Zandaka));
        } else {
            btnkamoku[aline_cnt].setText("");
            txtzandaka[aline_cnt].setText("");
        }
        txtzeiritsu[aline_cnt].setDouble(astData.Zeiritsu);

        for (int i = 0; i < MaxHItemsu; i++) {
            int hIndex = i + LeftIndex;
            if (hIndex < astData.kingakus.length) {
                // Columns without a tax type (Zeitype < 0) take their sign from the account; taxed
                // columns take it from the column's tax type. Cells with counted entries are
                // formatted with the flag set, the same cnt > 0 test openMotocho requires.
                if (ColumnRecs[hIndex].Zeitype < 0) {
                    long kns = toKingaku(astData.Kamoku.isKarikata(), astData.kingakus[hIndex]);
                    btnkingaku[i][aline_cnt].setText(CKingaku.format(kns, false));
                } else {
                    long kns = toKingaku(ColumnRecs[hIndex].ZeitypeRec.isKarikata(), astData.kingakus[hIndex]);
                    // 集計対象がある金額は書式を変える
                    if (astData.cnt[hIndex] > 0) {
                        btnkingaku[i][aline_cnt].setText(CKingaku.format(kns, true));
                    } else {
                        btnkingaku[i][aline_cnt].setText(CKingaku.format(kns, false));
                    }
                }
            } else {
                // Slots past the record's amount count are left blank.
                btnkingaku[i][aline_cnt].setText("");
            }
        }
    }

    private void dispBlankLine(int aline_cnt)
    {
        btnkamoku[aline_cnt].setText("");
        txtzandaka[aline_cnt].setText("");
        txtzeiritsu[aline_cnt].setText("");
        for (int i = 0; i < MaxHItemsu; i++) {
            btnkingaku[i][aline_cnt].setText("");
        }
    }

    /**
     * Returns the amount unchanged when akarikata is true and negated otherwise; for example,
     * (false, 500) gives -500.
     */
    private long toKingaku(boolean akarikata, long kns)
    {
        if (akarikata)
            return kns;
        else
            return -1 * kns;
    }

    // ***************************************************************************************
    // 見出しへ
    // ***************************************************************************************
    @Override protected void btnF5_actionPerformed(ActionEvent e)
    {
        // F5 moves focus between header and body. Outside the body (CurrentIndex < 0), from the
        // display button it goes to the selected toggle if visible, else to the rate combo if
        // visible, else to the first body component; from other header fields it goes to the body.
        // Inside the body it returns to the display button.
        clearSelectedLine();
        if (CurrentIndex < 0) {
            if (getCurrentCompo() == btnHyoji) {
                JComponent tgb = (JComponent) GroupPageTitle.getButton();
                if (tgb.isVisible()) {
                    tgb.requestFocus();
                }
                else if (cmbHZeiritsu.isVisible()) {
                    cmbHZeiritsu.requestFocus();
                }
                else {
                    ((JComponent[]) BodyFirstCompo)[0].requestFocus();
                }
            }
            else {
                ((JComponent[]) BodyFirstCompo)[0].requestFocus();
            }
        }
        else {
            btnHyoji.requestFocus();
        }
    }

    // ***************************************************************************************
    // 元帳へ
    // ***************************************************************************************
    @Override protected void btnF6_actionPerformed(ActionEvent e)
    {
        if (IsHyoji == false) {
            return;
        }

        // Recording the cell means that entering the same amount cell again opens the ledger again
        // without pressing F6.
        openMotocho(CurrentIndex, CurrentHIndex);

        svvindex = CurrentIndex;
        svhindex = CurrentHIndex;
    }

    @Override protected boolean islocalF6enabled()
    {
        // Enabled only where openMotocho would actually open a frame.
        return canOpenMotocho(CurrentIndex, CurrentHIndex);
    }

    @Override protected void btnF7_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        // Cancelling needs the base confirmation; if it is declined, nothing is cleared.
        if (assureModify() == false) {
            return;
        }
        // 子コントロールの後処理
        setClearScreen();
        btnHyoji.requestFocus();
    }

    @Override protected void btnF12_actionPerformed(ActionEvent e) {
        // Closing is abandoned when assureModify declines, the same rule as the window close box.
        if (assureModify() == false) {
            return;
        }
        dispose();
    }

    /**************************************************************************//**<br>
     *  内容 : KeyPressed()<br>
     *  ＜引数＞<br>
     *   KeyEvent ke...<br>
     *************************************************************************** */
    @Override protected void this_keyPressed(KeyEvent ke)
    {
        // The base handler does the vertical movement using the row count. Afterwards, Right on
        // the last slot or Left on slot 0 shifts LeftIndex by one when more columns exist there,
        // the case where pnlFG refused the focus move. With 8 columns, LeftIndex 2 and focus on
        // slot 4, Right gives LeftIndex 3, and slot 4 now shows column 7.
        int mov = 0;
        int smaxindex = 0;
        if (MyArray != null) {
            smaxindex = MyArray.length;
        }
        super.this_keyPressed(ke, mov, smaxindex);

        if (IsHyoji && CurrentHIndex >= 0) {
            if (ke.getKeyCode() == KeyEvent.VK_RIGHT) {
                if (CurrentHIndex == (MaxHItemsu - 1)) {
                    if ((LeftIndex + MaxHItemsu) < ColumnRecs.length) {
                        dispContents(TopIndex[Bodysu], LeftIndex + 1);
                    }
                }
            } else if (ke.getKeyCode() == KeyEvent.VK_LEFT) {
                if (CurrentHIndex == 0) {
                    if (LeftIndex > 0) {
                        dispContents(TopIndex[Bodysu], LeftIndex - 1);
                    }
                }
            }
        }

        // paint()にて再描画
        setFieldToPaint();
        repaint();
    }

    /**************************************************************************//**<br>
     *  内容 : meiCopy_actionPerformed<br>
     *************************************************************************** */
    private void meiCopy_actionPerformed(ActionEvent e)
    {
        lineCopy(true);
    }

    /**************************************************************************//**<br>
     *  内容 : meiPrint_actionPerformed<br>
     *************************************************************************** */
    private void meiPrint_actionPerformed(ActionEvent e)
    {
        btnF11_actionPerformed();
    }

    @Override public void btnF11_actionPerformed()
    {
        // Opens the print frame named by this class-name string through the base runPrintFrm.
        super.runPrintFrm("LandeTro.CPShohizeiShukeiHyoFrm");
    }

    /**************************************************************************//**<br>
     *  内容 : meiClose_actionPerformed<br>
     *************************************************************************** */
    private void meiClose_actionPerformed(ActionEvent e)
    {
        btnF12_actionPerformed(null);
    }

    private void meiHyoji_actionPerformed(ActionEvent e)
    {
        // The menu command runs the same dialog flow as entering the display button, then focuses
        // that button.
        btnHyoji_entered();
        btnHyoji.requestFocus();
    }

    private void meiTorikeshi_actionPerformed(ActionEvent e)
    {
        btnF7_actionPerformed(null);
    }

    private void meiMidasi_actionPerformed(ActionEvent e)
    {
        btnF5_actionPerformed(null);
    }

    private void meiMotocho_actionPerformed(ActionEvent e)
    {
        btnF6_actionPerformed(null);
    }

    private void meiHelp_actionPerformed(ActionEvent e)
    {
        btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e) {}

    /**
     * Recomputes the function key and menu enable states from the current focus. Each menu item
     * copies its F-key button's state, except print, which stays enabled.
     */
    protected void btnControl()
    {
        meiCopy.setEnabled(isCopyEnabled());

        // F2 follows the copy menu state only while Shift is held.
        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());
            setBackSideFunctionVisible();
        }
        btnF1.setEnabled(isF1enabled());
        btnF5.setEnabled(isF5enabled());
        btnF6.setEnabled(isF6enabled());
        btnF7.setEnabled(isF7enabled());
        btnF12.setEnabled(isF12enabled());

        // 出力⇒一覧表示
        String ichiranmsg = "";
        ImageIcon movimg = CAcConstant.IMAGE_MOV;
        // Outside the body, F5 reads 明細へ with the second icon; inside it reads 見出しへ, matching
        // where btnF5_actionPerformed sends the focus.
        if (CurrentIndex < 0) {
            ichiranmsg = "明細へ";
            movimg = CAcConstant.IMAGE_MOV2;
        }
        else {
            ichiranmsg = "見出しへ";
            movimg = CAcConstant.IMAGE_MOV;
        }
        btnF5.setIcon(movimg);
        meiMidasi.setText(ichiranmsg + "（M）");

        // メニューの使用可能設定はここだけでまとめておこなう
        meiMidasi.setEnabled(btnF5.isEnabled());
        meiHelp.setEnabled(btnF1.isEnabled());
        meiMidasi.setEnabled(btnF5.isEnabled());
        meiMotocho.setEnabled(btnF6.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        meiPrint.setEnabled(true);

        meiClose.setEnabled(btnF12.isEnabled());
    }

    /**************************************************************************//**<br>
     *  内容 : 画面をクリアし、最初の状態に戻す<br>
     *  ＜返値＞<br>
     *   true...画面フィールドの内容を消去完了した<br>
     *************************************************************************** */
    protected boolean setClearScreen()
    {
        // Drops the data, marks the view undisplayed, hides the header controls, clears the
        // condition text and blanks the grid at offsets 0,0. IsHyoji is cleared before
        // setFieldsEnabled, so the hidden layout is chosen without consulting mTaishoNendo.
        MyArray = null;
        ColumnRecs = null;
        setModified(false);

        IsHyoji = false;
        setFieldsEnabled();
        // 処理条件更新
        dspJoken(IsHyoji);
        dspBodyLiterals();
        dispContents(0, 0);

        return true;
    }

    @Override protected boolean lineIsBlank(int aline_cnt)
    {
        // Every line reports blank to the base class.
        return true;
    }

    /**************************************************************************//**<br>
     *  内容 : Close時呼び出し<br>
     *************************************************************************** */
    @Override public void dispose()
    {
        // The ledger link is terminated first and any error only shown, so ActCtl is still
        // terminated and the frame still disposed.
        try {
            if (Link != null) {
                Link.terminate();
            }
        } catch (CAcException ex) {
            CMsgBox.show(this, ex);
        }
        ActCtl.terminate();
        super.dispose();
    }

    /**************************************************************************//**<br>
     *  内容 : 年度の再設定は行わない<br>
     *************************************************************************** */
    @Override protected void setCurrentNendo() {}

    /* **************************************************************************************
     * * Windowイベントをキャッチする(終了処理のみ)
     ************************************************************************************** */
    @Override protected void processWindowEvent(WindowEvent e)
    {
        // Window closing follows the F12 rule: if assureModify declines, the event is consumed and
        // the frame stays open; other window events go to the base class.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            if (assureModify() == false) {
                return;
            }
            dispose();
        } else {
            super.processWindowEvent(e);
        }
    }

    @Override protected long getMyHelpTopic()
    {
        return 10010250;
    }

    /**************************************************************************//**<br>
     *  内容 : 条件部の表示<br>
     *************************************************************************** */
    private void dspJoken(boolean ahyoji)
    {
        // Builds the condition line only for a displayed view with a selection: the period from
        // the date element, plus the taxation kind of the year that contains its start date.
        // MySelInfo must hold a date element, or seldate stays null; lblHead3 always ends up
        // empty.
        StringBuffer title2 = new StringBuffer();
        StringBuffer title3 = new StringBuffer();

        if (ahyoji && MySelInfo != null) {
            CSelDate seldate = null;
            CSelZeikomi zeikomi = null;
            int smaxi = MySelInfo.SelElements.size();
            for (int i = 0; i < smaxi; i++) {
                CSelElement sse = (CSelElement) MySelInfo.SelElements.get(i);
                if (sse.SelType == CSelElement.SEL_DATE) {
                    seldate = (CSelDate) sse;
                } else if (sse.SelType == CSelElement.SEL_ZEIKOMI) {
                    zeikomi = (CSelZeikomi) sse;
                }
            }
            CDateRec start = seldate.getStart();
            CDateRec end = seldate.getEnd();

            title2.append(CAppInfo.getAppInfo().AcNendoInfo.getNenGetsuString(new CDateRange(start, end)));
            // KazeiKbn 1 gives the 簡易課税 label, the same test IsHonsokuKazei uses.
            if (CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(start).KazeiKbn == 1) {
                title2.append("  簡易課税");
            }
            else {
                title2.append("  本則課税");
            }
        }
        lblHead2.setText(title2.toString());
        lblHead3.setText(title3.toString());
    }

    private void dspBodyLiterals() {}

    // メインの画面の再表示
    @Override public void motoDenpyoClosed()
    {
        // Refetches after the ledger closes without resetting scroll offsets or rebuilding the
        // combo, so the user returns to the same rows, columns and filters; the current component
        // is then refocused.
        dispData(false);
        dispContents(TopIndex[Bodysu], LeftIndex);
        getCurrentCompo().requestFocus();
    }

    @Override protected boolean isWidesize()
    {
        return true;
    }

    protected void onHorizontalScrollBarChanged(AdjustmentEvent e)
    {
        // Acts only when the value differs from LeftIndex. dispContents calls setValues on this
        // bar, which notifies this listener again, and the guard turns that second call into a
        // no-op.
        if (e.getValue() != LeftIndex) {
            if (CurrentHIndex >= 0) {
                // Shifts the focused slot against the scroll so it keeps the same column while
                // that column is still visible, clamped to 0–4. Slot 3 with LeftIndex going from 0
                // to 2 becomes slot 1, still column 3; going from 0 to 4 gives -1, which is
                // clamped to 0.
                CurrentHIndex = CurrentHIndex - (e.getValue() - LeftIndex);
                if (CurrentHIndex < 0) {
                    CurrentHIndex = 0;
                }
                if (CurrentHIndex >= (MaxHItemsu - 1)) {
                    CurrentHIndex = MaxHItemsu - 1;
                }
            }
            if (getCurrentCompo() != null) {
                getCurrentCompo().requestFocus();
            }
            dispContents(TopIndex[Bodysu], e.getValue());
        }
    }
}
