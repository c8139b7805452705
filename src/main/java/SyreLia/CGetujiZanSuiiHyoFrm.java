/*
 * Shows a monthly balance trend table: a condition dialog picks the period, unit and filters, and
 * a server action is run through a wait dialog. The result is then split into heading pages and
 * drawn into a 24-row by 5-month grid that scrolls both ways. The search path is btnHyoji_entered,
 * then dispData, then dspJoken, then dsptgbPageTitle1s, then tgbPageTitle_entered, then
 * dispContents, then dispLine. dspJoken must run before the page buttons are built because it sets
 * mTaishoNendo, which they read. Scrolling and drawing share TopIndex[Bodysu], LeftIndex,
 * CurrentHIndex, DispArray and IsHyoji. Enter or F6 on a row builds a fresh condition set and
 * opens a ledger or breakdown frame, and the nested dialog chooses between those two when the
 * account has sub-accounts.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcLabel;
import AlnoVel.CAcNumberText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CActGetujiZanSuiiHyoCom;
import AcData.CActGetujiZanSuiiHyoInfo;
import AcData.CActionControl;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShisanMidashiRec;
import AcData.CShisanhyoItem;
import AcData.CShisanhyoItemArray;
import AcData.CShisanhyoItemKanriGokeizanaka;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelZeikomi;

import PrineMex.CFrameLink;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CKingaku;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * <p>月次残高推移表フレーム</p>
 */
public class CGetujiZanSuiiHyoFrm extends CSyreLiaFrm {
    /** 検索条件情報 */
    private CSelInfo KensakuSelInfo = null;

    /**
     * Built from this frame's program ID in the constructor and initialized there; dispData runs
     * ShisanCom through it inside the wait dialog.
     */
    private CActionControl ActCtl;

    /**
     * Recreated each time the condition dialog is confirmed, carrying that dialog's condition set;
     * dispData reruns the same request, including after returning from a referenced slip.
     */
    private CActGetujiZanSuiiHyoCom ShisanCom;

    /**
     * Result of the last successful run: tgbPageTitle_entered filters its item array per heading
     * page, and dispData copies its minus sign into minusMoji.
     */
    private CActGetujiZanSuiiHyoInfo ShisanInfo = null;

    /** 表示データ */
    private Vector DispArray = null;

    /**
     * Component handed back to the field group after an Enter; the display and page buttons set it
     * to themselves, and confirmation clears it.
     */
    JComponent NextCompo = null;
    
    /** 明細行数 */
    private int MaxMeisai = 24;

    /** 項目の表示数 */
    private int MaxHItemsu = 5;

    /** 集計数 */
    private int shukeisu = 0;

    /** 左に表示をずらした数 */
    private int LeftIndex;

    /** 選択中の水平方向の項目位置 */
    private int CurrentHIndex;

    /**
     * Replaced on each drill-down by showMotochoFrm, and terminated in dispose so the opened
     * ledger frame is closed with this one.
     */
    private CFrameLink Link;
    
    /** 現在の対象年度 */
    private CAcNendo mTaishoNendo;


    /** 残高のマイナス記号 */
    private String minusMoji;
    
    /** 円単位か (true:円, false:千円) */
    private boolean IsYenTani0 = true;
    
    /** ページ　タイトルの配列 */
    CRefArray PageTitleArray;
    
    /** 現在表示中のページ */
    CShisanMidashiRec SelectedMidashiRec = null;
    
    CShisanhyoItemKanriGokeizanaka ShisanhyoKanri = null;
    /**
     * Assigned in jbInit from getContentPane; every child is placed with absolute bounds on it.
     */
    JPanel contentPane;

    /** フィールドグループ */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry() {
        // Holds focus on the first amount column only while a table is shown and the view is
        // scrolled (LeftIndex > 0). For example, CurrentHIndex 0 and LeftIndex 3 give false, and
        // this_keyPressed then shifts the view back one month instead. A CurrentHIndex of -1 means
        // the focus is not in an amount column, so movement is allowed.
        public boolean canMoveToLeft() {
            if (IsHyoji) {
                if (CurrentHIndex >= 0) {
                    if (CurrentHIndex == 0) {
                        if (LeftIndex > 0)
                            return false; // スクロールバーを動かしてください
                    }
                }
            }
            return true;
        }

        // At the rightmost amount cell, focus is held while LeftIndex + 5 is less than shukeisu.
        // With 12 months and LeftIndex 0 that is 5 < 12, so the view scrolls rather than moving
        // on.
        public boolean canMoveToRight() {
            // Before any table is shown (IsHyoji false), or when the focus is outside the amount
            // columns (CurrentHIndex -1), movement to the right is allowed.
            if (IsHyoji) {
                if (CurrentHIndex >= 0) {
                    if (CurrentHIndex == MaxHItemsu - 1) {
                        if (LeftIndex + MaxHItemsu < shukeisu)
                            return false; // スクロールバーを動かしてください
                    }
                }
            }
            return true;
        }
    };

    /** 表示条件のフィールドサブグループ */
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();

    /** 明細エリアのフィールドサブグループ */
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();

    /** 明細エリアの項目名のパネル */
    JPanel pnlBdMeisho = new JPanel();

    /** 表示ボタン */
    CAcButton btnHyoji = new CAcButton();

    /** 前に設定されていた、抽出条件 */
    JLabel lblPrevJoken = new JLabel();

    /** ページ タイトル１ */
    CAcToggleButton tgbPageTitle1 = new CAcToggleButton();

    /** ページ タイトル２ */
    CAcToggleButton tgbPageTitle2 = new CAcToggleButton();

    /** ページ タイトル３ */
    CAcToggleButton tgbPageTitle3 = new CAcToggleButton();
    
    /** ページ タイトル５ */
    CAcToggleButton tgbPageTitle5 = new CAcToggleButton();

    /** ページ タイトル４ */
    CAcToggleButton tgbPageTitle4 = new CAcToggleButton();
    
    /** ページ タイトル６ */
    CAcToggleButton tgbPageTitle6 = new CAcToggleButton();

    /** ページ タイトルのグループ */
    CButtonGroup GroupPageTitle = new CButtonGroup();

    /** メニューバー */
    JMenuBar jMenuBar1 = new JMenuBar();

    /** フアイルメニュー */
    JMenu menFile = new JMenu();

    /** 終了メニューアイテム */
    JMenuItem meiClose = new JMenuItem();

    /** 編集メニュー */
    JMenu menEdit = new JMenu();

    /** 表示メニューアイテム */
    JMenuItem meiHyoji = new JMenuItem();

    /** 取消メニューアイテム */
    JMenuItem meiTorikeshi = new JMenuItem();

    /** 移動メニュー */
    JMenu menIdo = new JMenu();

    /** 見出しへメニューアイテム */
    JMenuItem meiMidasi = new JMenuItem();

    /** 元帳メニューアイテム */
    JMenuItem meiMotocho = new JMenuItem();

    /** ヘルプメニュー */
    JMenu menHelp = new JMenu();

    /** ヘルプメニューアイテム */
    JMenuItem meiHelp = new JMenuItem();

    Border border1;

    Border border2;

    /** 勘定科目Lbl */
    JLabel lblKamoku = new JLabel();

    /** 期首残高Lbl */
    JLabel lblKishuZandaka = new JLabel();

    /** 月度Label */
    JLabel[] lblColums_Nendo = new JLabel[MaxHItemsu];

    /** 勘定科目Btn */
    CAcButton btnKamoku = new CAcButton();

    /** 期首残高Txt */
    CAcKingakuText txtKishuZandaka = new CAcKingakuText();

    /** 比率Txt */
    CAcNumberText txtHiritsu = new CAcNumberText();

    /** 金額Btn */
    CAcButton[] btnKingaku = new CAcButton[MaxHItemsu];

    /** 勘定科目Btn配列 */
    CAcButton[] btnkamoku = new CAcButton[MaxMeisai];

    /** 期首残高Txt配列 */
    CAcKingakuText[] txtKishuZandaka_Ary = new CAcKingakuText[MaxMeisai];

    /** 比率Txt配列 */
    CAcNumberText[] txtHiritsu_Ary = new CAcNumberText[MaxMeisai];

    /** 金額Btn配列 */
    CAcButton[][] btnkingaku = new CAcButton[MaxHItemsu][MaxMeisai];

    /** 垂直ScrollBar */
    JScrollBar scbVertical = new JScrollBar();

    /** 水平ScrollBar */
    JScrollBar scbHorizontal = new JScrollBar();

    /**
     * コンストラクタ
     */
    public CGetujiZanSuiiHyoFrm() throws CAcInstanceException {
        // Window events are enabled so that processWindowEvent receives the close request and can
        // ask about unsaved changes before disposing.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            // The action control must exist and be initialized before jbInit, and before any later
            // dispData call executes a request through it.
            ActCtl = new CActionControl(COperationInfo.getPgID(this));
            ActCtl.initialize();
            jbInit();
            // setup runs only after jbInit has added every sub group and row array to the field
            // group.
            pnlFG.setup();
        } catch (CAcException ex) {
            // A CAcException is rewrapped so that construction fails for the caller; any other
            // exception is only printed, and the frame is still returned.
            throw new CAcInstanceException(ex);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * GUI初期化処理
     */
    protected void jbInit() throws Exception {
        contentPane = (JPanel) getContentPane();

        border1 = BorderFactory.createLineBorder(Color.black, 1);

        border2 = BorderFactory.createCompoundBorder(BorderFactory
                .createEtchedBorder(Color.white, Color.darkGray),
                BorderFactory.createEmptyBorder(0, 2, 0, 2));

        // With a null layout every component is positioned by the setBounds calls below, so the
        // header labels, row buttons and scroll bars must stay consistent with each other by hand.
        contentPane.setLayout(null);
        this.setSize(new Dimension(1024, 742));
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);

        // 編集メニュー
        menEdit.setText("編集(E)");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHyoji.setText("表示（J）");
        meiHyoji.setMnemonic('J');
        meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHyoji.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHyoji_actionPerformed(e);
            }
        });
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTorikeshi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });

        // ファイルメニュー
        menFile.setText("ファイル(F)");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiClose.setText("終了(X)");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });

        // 移動メニュー
        menIdo.setText("移動（I）");
        menIdo.setMnemonic('I');
        menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMidasi.setText("見出しへ（M）");
        meiMidasi.setMnemonic('M');
        meiMidasi.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMidasi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiMidasi_actionPerformed(e);
            }
        });
        meiMotocho.setText("元帳へ（D）");
        meiMotocho.setMnemonic('D');
        meiMotocho.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMotocho.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiMotocho_actionPerformed(e);
            }
        });

        // ヘルプメニュー
        menHelp.setText("ヘルプ(H)");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.setText("ヘルプ(H)");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });

        // Condition summary text written by dspJoken; it sits beside the display button inside the
        // header sub group.
        lblPrevJoken.setBounds(new Rectangle(174, 5, 680, 20));

        //lblKamoku
        lblKamoku.setText("勘定科目");
        lblKamoku.setBounds(new Rectangle(1, 1, 174, 18));
        lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKamoku.setOpaque(true);
        lblKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKamoku.setForeground(Color.white);
        lblKamoku.setFont(CAcConstant.FONT_BODYLITERAL);

        //lblKishuZandaka
        lblKishuZandaka.setBounds(new Rectangle(170, 1, 167, 18));
        lblKishuZandaka.setHorizontalAlignment(SwingConstants.CENTER);
        lblKishuZandaka.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKishuZandaka.setOpaque(true);
        lblKishuZandaka.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKishuZandaka.setForeground(Color.white);
        lblKishuZandaka.setFont(CAcConstant.FONT_BODYLITERAL);

        //lblColums
        int x = 337;
        // Lays out the five month header labels at 125 px steps starting from x 337, giving left
        // edges 337, 462, 587, 712 and 837; dispColumnTitles fills in their text later.
        for (int i = 0; i < MaxHItemsu; i++) {
            lblColums_Nendo[i] = new CAcLabel();
            lblColums_Nendo[i].setBounds(new Rectangle(x, 1, 125, 18));
            lblColums_Nendo[i].setOpaque(true);
            lblColums_Nendo[i].setBorder(BorderFactory.createLineBorder(Color.black));
            lblColums_Nendo[i].setHorizontalAlignment(SwingConstants.CENTER);
            lblColums_Nendo[i].setFont(CAcConstant.FONT_BODYLITERAL);
            lblColums_Nendo[i].setForeground(Color.white);
            lblColums_Nendo[i].setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
            // Header labels never take focus, so keyboard movement stays on the row components.
            lblColums_Nendo[i].setFocusable(false);
            x += lblColums_Nendo[i].getWidth();
        }

        getContentPane().setBackground(CAcConstantChobo.COLOR_PNL1);

        //pnlFG
        pnlFG.setBounds(new Rectangle(1, 1, 1022, 740));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(false);

        //pnlHdFGSub
        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHdFGSub.setBounds(new Rectangle(-1, 39, 1020, 33));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);

        //pnlBdMeisho
        pnlBdMeisho.setBorder(BorderFactory.createEtchedBorder());
        pnlBdMeisho.setBounds(new Rectangle(2, 98, 979, 20));
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);

        //pnlBdFGSub
        pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBdFGSub.setBounds(new Rectangle(2, 117, 979, 500));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);

        //btnHyoji
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(43, 5, 104, 22));
        btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
        btnHyoji.setMargin(new Insets(2, 2, 2, 2));
        btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);

        //ページタイトル1
        tgbPageTitle1.setBounds(new Rectangle(178, 72, 122, 23));
        tgbPageTitle1.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbPageTitle1.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbPageTitle1.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbPageTitle1.setMargin(CAcConstant.MARGIN_CHAR);

        //ページタイトル2
        tgbPageTitle2.setBounds(new Rectangle(301, 72, 122, 23));
        tgbPageTitle2.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbPageTitle2.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbPageTitle2.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbPageTitle2.setMargin(CAcConstant.MARGIN_CHAR);

        //ページタイトル3
        tgbPageTitle3.setBounds(new Rectangle(424, 72, 122, 23));
        tgbPageTitle3.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbPageTitle3.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbPageTitle3.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbPageTitle3.setMargin(CAcConstant.MARGIN_CHAR);

        //ページタイトル5
        tgbPageTitle5.setBounds(new Rectangle(424, 72, 122, 23));
        tgbPageTitle5.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbPageTitle5.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbPageTitle5.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbPageTitle5.setMargin(CAcConstant.MARGIN_CHAR);

        //ページタイトル4
        tgbPageTitle4.setBounds(new Rectangle(547, 72, 122, 23));
        tgbPageTitle4.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbPageTitle4.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbPageTitle4.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbPageTitle4.setMargin(CAcConstant.MARGIN_CHAR);

        //ページタイトル6
        tgbPageTitle6.setBounds(new Rectangle(547, 72, 122, 23));
        tgbPageTitle6.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbPageTitle6.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbPageTitle6.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbPageTitle6.setMargin(CAcConstant.MARGIN_CHAR);

        //btnKamoku
        btnKamoku.setBounds(new Rectangle(2, 2, 173, 20));
        btnKamoku.setHorizontalAlignment(SwingConstants.LEFT);
        btnKamoku.setFont(CAcConstant.FONT_CHAR);
        btnKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        btnKamoku.setAcEditable(false);

        //txtKishuZandaka
        txtKishuZandaka.setFont(CAcConstant.FONT_NUM);
        txtKishuZandaka.setMargin(CAcConstant.MARGIN_NUM);
        txtKishuZandaka.setBounds(new Rectangle(175, 1, 98, 20));
        txtKishuZandaka.setHorizontalAlignment(SwingConstants.RIGHT);

        //txtHiritsu
        txtHiritsu.setMargin(CAcConstant.MARGIN_NUM);
        txtHiritsu.setFont(CAcConstant.FONT_NUM);
        txtHiritsu.setHorizontalAlignment(SwingConstants.RIGHT);
        txtHiritsu.setBounds(new Rectangle(274, 1, 62, 20));

        //btnKingaku
        x = 338;
        // Builds the row-0 amount buttons one pixel to the right of the headers, at 338, 463, 588,
        // 713 and 838; they are display-only (setAcEditable false) and are stored as slot 0 of
        // each column array below.
        for (int i = 0; i < MaxHItemsu; i++) {
            btnKingaku[i] = new CAcButton();
            btnKingaku[i].setBounds(new Rectangle(x, 2, 125, 20));
            btnKingaku[i].setHorizontalAlignment(SwingConstants.RIGHT);
            btnKingaku[i].setFont(CAcConstant.FONT_NUM);
            btnKingaku[i].setMargin(CAcConstant.MARGIN_NUM);
            btnKingaku[i].setAcEditable(false);
            x += btnKingaku[i].getWidth();
        }

        //scbVertical
        scbVertical.setBounds(new Rectangle(962, 2, 16, 480));
        // These are only starting values; dispContents resets both bars with setValues on every
        // redraw.
        scbVertical.setVisibleAmount(5);
        scbVertical.setMinimum(0);
        scbVertical.setMaximum(MaxMeisai - 1);
        scbVertical.setBlockIncrement(MaxMeisai);

        //scbHorizontal
        scbHorizontal.setOrientation(JScrollBar.HORIZONTAL);
        // The horizontal bar spans only the amount area, from x 338 for 624 px, which is the width
        // of the five 125 px columns minus one.
        scbHorizontal.setBounds(new Rectangle(338, 483, 624, 16));
        scbHorizontal.setBlockIncrement(MaxHItemsu);
        scbHorizontal.setMinimum(1);
        scbHorizontal.setMaximum(MaxHItemsu - 1);
        scbHorizontal.setVisibleAmount(5);

        //明細行の間隔
        pnlFG.setBodyInterval(20);

        setMaxKetasu();
        // パネルに追加
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlHdFGSub, null);
        pnlFG.add(pnlBdMeisho, null);
        pnlFG.add(pnlBdFGSub, null);

        pnlHdFGSub.add(lblPrevJoken, null);
        pnlHdFGSub.add(btnHyoji, null);

        pnlFG.add(tgbPageTitle1, null);
        pnlFG.add(tgbPageTitle2, null);
        pnlFG.add(tgbPageTitle3, null);
        pnlFG.add(tgbPageTitle4, null);
        pnlFG.add(tgbPageTitle5, null);
        pnlFG.add(tgbPageTitle6, null);

        // The first page button starts out selected; tgbPageTitle_entered later reads the group's
        // selected index to pick the page.
        GroupPageTitle.add(tgbPageTitle1, true);
        GroupPageTitle.add(tgbPageTitle2, false);
        GroupPageTitle.add(tgbPageTitle3, false);
        GroupPageTitle.add(tgbPageTitle4, false);
        GroupPageTitle.add(tgbPageTitle5, false);
        GroupPageTitle.add(tgbPageTitle6, false);

        pnlBdMeisho.add(lblKamoku, null);
        pnlBdMeisho.add(lblKishuZandaka, null);
        for (int i = 0; i < lblColums_Nendo.length; i++)
            pnlBdMeisho.add(lblColums_Nendo[i], null);

        pnlBdFGSub.add(scbVertical, null);
        pnlBdFGSub.add(scbHorizontal, null);

        //勘定科目Btn
        btnkamoku[0] = btnKamoku;

        //期首残高Txt
        txtKishuZandaka_Ary[0] = txtKishuZandaka;

        //比率Txt
        txtHiritsu_Ary[0] = txtHiritsu;

        //金額Btn
        for (int i = 0; i < MaxHItemsu; i++)
            btnkingaku[i][0] = btnKingaku[i];

        //勘定科目
        pnlBdFGSub.add(btnkamoku, null);
        // Each per-row array reaches the sub group with only its row-0 slot set by this method,
        // from the template components configured above.
        pnlBdFGSub.add(txtKishuZandaka_Ary, null);
        pnlBdFGSub.add(txtHiritsu_Ary, null);

        //金額
        for (int i = 0; i < MaxHItemsu; i++)
            pnlBdFGSub.add(btnkingaku[i], null);

        // メニュー追加
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menIdo);
        jMenuBar1.add(menHelp);
        // The separator is added first, so it appears above the display and cancel items in the
        // edit menu.
        menEdit.addSeparator();
        menEdit.add(meiHyoji);
        menEdit.add(meiTorikeshi);
        menIdo.add(meiMidasi);
        menIdo.add(meiMotocho);
        menHelp.add(meiHelp);

        pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1, 2, 0);
        pnlFG.setBackColor(btnkamoku, Color.white, 2, 1);
        for (int i = 0; i < btnkingaku.length; i++)
            pnlFG.setBackColor(btnkingaku[i], Color.white, 2, 1);

        pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);
        // Registers the field group with MaxMeisai (24) detail rows, the display button and the
        // account column with the base frame.
        setEntryFrmItems(pnlFG, MaxMeisai, 2, btnHyoji, btnkamoku);

        addListeners();
        scbVertical.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                onScrollBarChanged(e);
            }
        });
        // dispContents calls setValues on both bars, which fires these listeners; the horizontal
        // handler ignores a value equal to LeftIndex, which dispContents has already stored, so a
        // redraw does not trigger another one.
        scbHorizontal.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                onHorizontalScrollBarChanged(e);
            }
        });

        // The whole group reacts to the input mode, except the account column, which is excluded
        // on the next line.
        pnlFG.setModeSensitive(true);

        pnlFG.setModeSensitive(btnkamoku, false);

        // 文字モード
        pnlFG.changeMode( /* KanjiMode */false, CAcConstant.COLOR_RMODECHAR);
    }

    /**
     * 表示処理
     */
    public void show() {
        // The empty initial state (hidden page buttons, blank grid) is prepared before the frame
        // becomes visible.
        setFristState();
        super.show();

    }
    
    /**
     * 表示する項目を決めます。
     */
    protected void setFieldToPaint()
    {
        super.setFieldToPaint();
        // Focus painting runs from the account column to the last amount column, with a single
        // line per row starting at index 0.
        pnlFG.SttCompo = btnkamoku;
        pnlFG.EndCompo = btnkingaku[MaxHItemsu-1];
        pnlFG.MinIndex = 0;
        pnlFG.LineSu = 1;
    }

    /**
     * (ABSTRACT)ファンクションキーを設定する。
     * <br>表示対象となるファンクションキーを決定する。
     */
    protected void setFunctionButton() {
        // F2 to F4 and F8 to F11 go through the base helper, and F6 gets the ledger icon, before
        // the base class finishes setting up the function keys.
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF4);
        setEnabledFunctionButton(btnF8);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF11);

        btnF6.setIcon(CAcConstant.IMAGE_MOTCHO);

        super.setFunctionButton();
    }

    /**
     * (ABSTRACT)タイトルラベルを設定する。
     * <br>フレームのタイトルを設定する。
     */
    protected void setTitleLabels() {
        super.setTitleLabels();
        setTitle("月次残高推移表");
        // The visible title label shows the trimmed text of the title that was just set.
        lblTitle.setText(CSjis.AcTrim(getTitle()));
        lblTitleImg.setIcon(CAcConstant.IMAGE_TITLE_LONG);
        lblTitleImg.setBounds(new Rectangle(18, 3, 330, 38));
        lblTitle.setBounds(new Rectangle(-3, -5, 330, 38));
    }

    /**
     * (ABSTRACT)初期状態を設定する。
     * <br>フォーカス、フィールドの灰色表示、ボタン状態の設定などを行う。
     */
    protected void setFristState() {
        // Starts in reference mode with nothing modified. Because DispArray is still null, the
        // dispContents call below blanks all 24 rows and the month headers.
        ExecMode = MODE_REFERENCE;
        setModified(false);

        dspJoken(false);
        dsptgbPageTitle1s(false, null, true);

        this.dispContents(TopIndex[Bodysu], LeftIndex);
        btnControl();
    }

    /**
     * 終端処理を行う。
     * @return boolean
     */
    protected boolean onBodyEndShori(int direction, int modify) {
        // The base end-of-body handling is given the whole display range, from 0 to the size of
        // DispArray, or 0 when there is no data.
        int arrstt = 0;
        int arrlen = 0;
        if (this.DispArray != null)
            arrlen = DispArray.size();

        return onBodyEndShori(direction, modify, arrstt, arrlen);
    }

    protected void onChangeShori(SyreLiaEvent e) {
        // Any change refreshes the function keys and menu items.
        btnControl();
    }

    /**
     * 確定時に呼び出される
     */
    protected void onConfirmShori(SyreLiaEvent e) {
        // Clears the pending focus target so that no stale component is returned after
        // confirmation.
        NextCompo = null;
    }

    protected void onFocusGetShori(SyreLiaEvent e) {
        //選択中の横方向のインデックスを設定
        CurrentHIndex = getCurrentItemIndex(e);

        // CurrentHIndex is updated before the base handler and btnControl run, so they see the
        // newly focused column, or -1 outside the amount columns.
        super.onFocusGetShori(e);

        btnControl();
    }

    protected JComponent onEnteredShori(SyreLiaEvent e) {
        // The display button opens the condition dialog, and the focus target is the button
        // itself.
        if (e.Source == btnHyoji) {
            btnHyoji_entered();
            NextCompo = (JComponent) e.Source;
        }
        else if (e.Source == tgbPageTitle1 || e.Source == tgbPageTitle2 || e.Source == tgbPageTitle3
                || e.Source == tgbPageTitle5 || e.Source == tgbPageTitle4 || e.Source == tgbPageTitle6)
        {
            // A page button is selected explicitly, and the view is reset to the top row and first
            // month before tgbPageTitle_entered rebuilds DispArray for that page.
            GroupPageTitle.setSelected((AbstractButton) e.Source);
            TopIndex[Bodysu] = 0;
            this.LeftIndex = 0;
            tgbPageTitle_entered();
            NextCompo = (JComponent) e.Source;
        } else if (e.Source == btnkamoku)
        {
            // Enter on an account button opens the ledger only when a table is shown and the row
            // index, after adding the scroll offset, falls inside DispArray; blank rows do
            // nothing.
            if (IsHyoji)
            {
                int bmSel = TopIndex[Bodysu] + e.Index;
                if (DispArray != null && bmSel < DispArray.size())
                    openMotocho(this.CurrentIndex, -1);
            }
            NextCompo = getCurrentCompo();
        } else if (isBtnKingaku(e.Source))
        {
            // On an amount cell the ledger opens only on a second Enter at the same cell: the
            // first Enter at, for example, row 2 and column 1 stores (2, 1), and a repeat Enter
            // there opens it. The stored pair is not cleared afterwards, so further Enters at that
            // cell open it again.
            if (CurrentHIndex >= 0)
            {
                if (svvIndex == CurrentIndex && svhIndex == CurrentHIndex)
                    openMotocho(this.CurrentIndex, CurrentHIndex);
            } else
            {
                // When no amount column is recorded (CurrentHIndex negative), the ledger is opened
                // without the repeat check.
                this.openMotocho(this.CurrentIndex, CurrentHIndex);
            }
            svvIndex = CurrentIndex;
            svhIndex = CurrentHIndex;
        }

        return super.onEnteredShori(e);
    }

    /**
     * Starts at -1 so that the very first Enter on an amount cell never matches a stored position.
     */
    private int svvIndex = -1;

    private int svhIndex = -1;

    /**
     * 選択されている金額ボタンの項目位置を取得する
     * @param e SyreLiaEvent
     * @return 項目位置 (金額ボタン以外は-1)
     */
    private int getCurrentItemIndex(SyreLiaEvent e) {
        // Event sources are column arrays rather than single buttons, so the match is on array
        // identity and yields the column number 0 to 4.
        for (int i = 0; i < MaxHItemsu; i++) {
            if (e.Source == btnkingaku[i])
                return i;
        }
        return -1;
    }

    /**
     * 元帳を開く
     * @param v_index int
     * @param h_index int
     */
    private void openMotocho(int v_index, int h_index) {
        // Does nothing until a search has been shown, because KensakuSelInfo and DispArray are
        // only meaningful after dispData succeeds.
        if (!IsHyoji)
            return;

        if (v_index < 0)
            return;

        // The screen row is turned into a DispArray index by adding the vertical scroll offset;
        // for example, row 3 with TopIndex 20 is item 23.
        int bmSel = TopIndex[Bodysu] + v_index;
        //データがない場合
        if (DispArray.size() <= bmSel)
            return;

        CShisanhyoItem item = (CShisanhyoItem) DispArray.get(bmSel);

        //元帳表示対象以外の場合、メッセージを表示して終了
        if (item.m_itemType != CShisanhyoItem.ITEMTYPE_KAMOKU) {
            // Only account-type rows can be drilled into; headings and totals show message 99 and
            // stop.
            CMsgBox.show(this, 99, null, null);
            return;
        }

        Object sel = null;
        CSelInfo selInfo = new CSelInfo();

        // The searched date range is the base for the new condition; this relies on the period
        // element that the condition dialog placed in KensakuSelInfo.
        CSelDate selDate = this.KensakuSelInfo.getSelDate();
        
        //勘定科目ボタンの場合
        if (isBtnKamoku(getCurrentCompo()))
            selInfo.SelElements.add(selDate);
        //金額ボタンの場合
        else {
            //year,month単位で設定
            CAcNendoInfo nendoInfo = CAcNendoInfo.getAcNendoInfo();

            // Slot 0 of m_kingaku is the opening balance, so the month for column h is slot h +
            // LeftIndex + 1; if that slot does not exist the method returns. For example, with 13
            // slots, column 4 and LeftIndex 7 use slot 12, which exists.
            if (h_index + this.LeftIndex + 1 >= item.m_kingaku.length)
                return;

            //対象年度
            CAcNendo nen = nendoInfo.getAcNendo(selDate.getStart());
            //期首の月が開始月の場合、補正しない
            CDateRec sttDate;
            CDateRec endDate;
            int teisei = 1;
            // teisei is 0 when the period's opening month equals BeginMonth and 1 otherwise, the
            // same rule dispColumnTitles uses, so the month opened matches the header above the
            // cell.
            if (nen.getKishu().getMonth() == nen.BeginMonth)
                teisei = 0;

            // The month number is column + LeftIndex + opening month + teisei, wrapped by
            // getGetsudo. For example, opening month 4, teisei 0, column 2 and LeftIndex 0 give
            // month 6; column 4 with LeftIndex 7 gives 15, which wraps to 3. The start and end of
            // that month in the same period become the new date range.
            sttDate = nendoInfo.getGesho(nen.getKiNo(), 
                    this.getGetsudo(h_index + this.LeftIndex + nen.getKishu().getMonth() + teisei));
            endDate = nendoInfo.getGetsumatsu(nen.getKiNo(), 
                    this.getGetsudo(h_index + this.LeftIndex + nen.getKishu().getMonth() + teisei));
            CSelDate newSelDate = new CSelDate(1, sttDate, endDate);
            selInfo.SelElements.add(newSelDate);

        }

        //部門集計の条件を引き継ぐ
        CSelElement selSumBumon = this.KensakuSelInfo.getSelSumBumon();
        // A department-summary condition from the search, if any, is carried into the ledger
        // condition.
        if (selSumBumon != null) {
            selInfo.SelElements.add(selSumBumon);
        }

        //対象とした科目
        CKamokuRec kamoku = item.m_kamokuRec;
        //科目が存在しない場合、メッセージを表示する
        if (kamoku == null) {
            // m_kamokuRec is filled from the account master in tgbPageTitle_entered; a row whose
            // account is missing there shows message 313.
            CMsgBox.show(this, 313, null, null);
            return;
        }
        //権限による表示制限(部門指定)
        if (!InputRestrict.hasAllAuthority()) {
            if (!kamoku.hasBumon()) {
                CMsgBox.show(this, 314, null, null);
                return;
            }
        }

        //勘定科目
        CSelKamoku selKamoku = new CSelKamoku();
        // The account condition carries the row's account ID with a null sub-account.
        selKamoku.add(new CSelHojokamokuRec(item.m_kamokuID, null));
        selInfo.SelElements.add(selKamoku);

        //税込み
        selInfo.SelElements.add(this.KensakuSelInfo.getSelZeikomi());

        //取引先
        int moveDest = CShisanhyoLinkSelectDlg.CODE_SOKANJOMOTOCHO; //0:選択画面, 1 総勘定元帳, 2:内訳残高表
        // The tax condition from the search is always copied, and a business-partner condition is
        // copied only when the search had one. The default destination is the general ledger.
        CSelBzTorihikisaki selTorihiki = (CSelBzTorihikisaki) this.KensakuSelInfo
                .getSelElement(CSelElement.SEL_BZTORIHIKISAKI);
        if (selTorihiki != null) selInfo.SelElements.add(selTorihiki);
        //もし補助科目があれば選択画面へ
        if (kamoku.hasHojokamoku()) {
            // Accounts with sub-accounts ask where to go, using a dialog placed under the current
            // row's account button. A partner condition disables the breakdown choice, and
            // cancelling returns 0.
            moveDest = (new CShisanhyoLinkSelectDlg(this, this.btnkamoku[CurrentIndex], 
                    selTorihiki != null)).showDlg();
        }

        //総勘定元帳へ遷移し、取引先が未指定の場合は、すべての取引先とする
        if (moveDest == CShisanhyoLinkSelectDlg.CODE_SOKANJOMOTOCHO) {
            // For the general ledger, when partner balances are managed and the account uses
            // partners but the search had no partner condition, an all-partners range (start and
            // end both the all-partners ID) is added.
            if (CAppInfo.getAppInfo().isTorihikiZanKanri() && kamoku.hasTorihiki()) {
                if (selTorihiki == null) {
                    selTorihiki = new CSelBzTorihikisaki();
                    selTorihiki.setStart(CBzTorihikisakiRec.getSubeteID());
                    selTorihiki.setEnd(CBzTorihikisakiRec.getSubeteID());
                    selInfo.SelElements.add(selTorihiki);
                }
            }
        }
        showMotochoFrm(selInfo, moveDest);
    }

    /**
     * @param selInfo 抽出条件
     * @param nextFrame 遷移先の画面
     */
    private void showMotochoFrm(CSelInfo selInfo, int nextFrame) {
        CSyreLiaFrm nextGyoumu = null;

        try {
            // Code 0 (dialog cancelled) returns without opening anything; codes 1 and 2 build the
            // general ledger or the breakdown table frame from the same condition set.
            switch (nextFrame) {
            case 0:
                return;
            case CShisanhyoLinkSelectDlg.CODE_SOKANJOMOTOCHO:
                nextGyoumu = new CChoboSoukanjoMotoFrm(selInfo, null,
                        COperationInfo.getPgID(this));
                break;
            case CShisanhyoLinkSelectDlg.CODE_UCHIWAKE:
                nextGyoumu = new CUchiwakeZandakaHyoFrm(selInfo, COperationInfo.getPgID(this));
                break;
            }
        } catch (CAcException aex) {
            // If the next frame fails to build, the error is shown and no link is created.
            CMsgBox.show(this, aex);
            return;
        }
        // The link is kept in the Link field so that dispose can terminate the frame opened
        // through it.
        Link = new CFrameLink(this);
        this.Link.show(nextGyoumu);
    }

    /**
     * 金額ボタンかどうか
     */
    private boolean isBtnKingaku(Object soushin) {
        // Matches against each column array as a whole, which is how the field group reports the
        // source of amount-cell events.
        for (int i = 0; i < btnkingaku.length; i++)
            if (soushin == btnkingaku[i])
                return true;

        return false;
    }

    /**
     * 勘定科目ボタンかどうか
     */
    private boolean isBtnKamoku(Object soushin) {
        // Compares with each individual account button, because it is given a focused component
        // rather than an event source.
        for (int i = 0; i < btnkamoku.length; i++)
            if (soushin == btnkamoku[i])
                return true;

        return false;
    }

    /**
     * 検索処理
     */
    private void btnHyoji_entered() {
        //選択解除
        clearSelectedLine();

        //抽出条件指定（CGetujiZanSuiiHyoDlg）ダイアログのインスタンスを生成します。
        CGetujiZanSuiiHyoDlg sd = new CGetujiZanSuiiHyoDlg(this, this.KensakuSelInfo);
        // The yen/thousand-yen choice goes into the dialog and is read back only when the dialog
        // is confirmed.
        sd.IsYenTani0 = this.IsYenTani0;

        // On confirmation a fresh request object is built and the dialog's condition set becomes
        // both its condition and the frame's current search condition; on cancel nothing changes.
        if (sd.showDlg()) {
            this.ShisanCom = new CActGetujiZanSuiiHyoCom();
            this.ShisanCom.SelInfo = sd.mySelInfo;
            this.KensakuSelInfo = sd.mySelInfo;
            this.IsYenTani0 = sd.IsYenTani0;

            // Focus is parked on the first page button before the data is loaded, and
            // dispData(true) then resets the scroll position to the top-left.
            tgbPageTitle1.requestFocus();
            NextCompo = this.dispData(true);
            //明細を表示します。
            this.dispContents(0);
        }
    }

    /**
     * @param resetPosition
     *            位置をリセットするか(true:リセットする)
     * @return 次に移動する項目
     */
    private JComponent dispData(boolean resetPosition) {
        // CatchEx is cleared so that an error from an earlier run cannot be reported for this one.
        this.CatchEx = null;
        this.setStartThread();
        //Threadアクションを始めます。
        (new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                try {
                    ShisanInfo = (CActGetujiZanSuiiHyoInfo) ActCtl.execute(ShisanCom);
                    // The server's minus sign replaces the "-" default that formatKingaku would
                    // otherwise use.
                    minusMoji = ShisanInfo.minusMoji;
                } catch (CAcException aex) {
                    CatchEx = aex;
                }
            }
        }).go();

        JComponent currentCompo = null;

        //エラー時の処理
        if (CatchEx != null) {
            // The thread state is ended before the message box, and the screen is then cleared,
            // which sets IsHyoji to false and blanks the grid.
            this.setEndThread();
            CMsgBox.show(this, CatchEx);

            //月次残高推移表を取得できなかった
            setClearScreen();
            currentCompo = getCurrentCompo();
        } else {


            //表示位置の初期化
            if (resetPosition) {
                // Only a new search jumps back to the top-left; motoDenpyoClosed passes false so
                // the user keeps the scroll position.
                TopIndex[Bodysu] = 0;
                LeftIndex = 0;
            }

            this.setEndThread();
            // IsHyoji must be true before dspJoken, which only then writes the condition text and
            // sets mTaishoNendo and shukeisu; the page buttons built next need mTaishoNendo.
            IsHyoji = true;

            dspJoken(IsHyoji);

            // When the position is reset, the first page is also selected; otherwise the page
            // previously selected in the button group stays.
            dsptgbPageTitle1s(IsHyoji, this.mTaishoNendo, resetPosition);

            //見出しの表示
            dispColumnTitles();

            tgbPageTitle1.requestFocus();

            // Builds DispArray for the selected page and draws it, which is why dispData returns
            // the first account button as the next focus.
            tgbPageTitle_entered();

            currentCompo = btnkamoku[0];

        }
        return currentCompo;
    }

    private void tgbPageTitle_entered() {
        // With no heading pages for the period nothing is rebuilt, and DispArray is left as
        // dsptgbPageTitle1s set it.
        if (PageTitleArray != null && PageTitleArray.size() > 0) {
            //選択状態の情報から、表示するページを取得します。
            int idx = GroupPageTitle.getIndex();
            SelectedMidashiRec = (CShisanMidashiRec) PageTitleArray.get(idx);

            //見出しに応じた、値を持つ項目のみを取得します。
            DispArray = ShisanInfo.ShisanhyoItemArray.getSubArray(
                    SelectedMidashiRec.Type + SelectedMidashiRec.IndexOfFukuhyo,
                    new CShisanhyoItemArray.IHasValue() {
                        public boolean itemHasValue(CShisanhyoItem item) {
                            return hasValue(item);
                        }
                    }, false);

            // Each row with an account ID gets its account master record, which openMotocho later
            // checks for departments, sub-accounts and partners.
            CRefArray kamokuArray = CRefTables.getKamoku();
            {
                int arySize = DispArray.size();
                for (int i = 0; i < arySize; i++) {
                    CShisanhyoItem item = (CShisanhyoItem) DispArray.get(i);
                    if (item.m_kamokuID != null) {
                        item.m_kamokuRec = (CKamokuRec) kamokuArray.get(item.m_kamokuID);
                    }
                }
            }

            //明細の表示
            dispContents(TopIndex[Bodysu]);

        }
    }

    /**
     * @param isVisible
     * @param nendo
     * @param selectFirst tgbPageTitle1にselectedを与える
     */
    private void dsptgbPageTitle1s(boolean isVisible, CAcNendo nendo,
            boolean selectFirst) {
        // Hiding hides and disables all six page buttons and leaves PageTitleArray as it was.
        if (!isVisible) {
            for (int i = 0; i < 6; i++) {
                CAcToggleButton tgb = gettgbpagetitle(i);
                tgb.setVisible(false);
                tgb.setEnabled(false);
            }
            return;
        }
        //配列を作ります。
        PageTitleArray = new CRefArray();

        //マスタ 見出しを取得します。
        CRefArray refArray = CRefTables.getShisanMidashi();
        {
            int arySize = refArray.size();
            for (int i = 0; i < arySize; i++) {
                CShisanMidashiRec ref = (CShisanMidashiRec) refArray.get(i);
                // Headings are kept when their range covers the period; manufacturing-cost
                // headings are dropped unless the period manages manufacturing cost. nendo must be
                // non-null on this path, as dspJoken supplies it.
                if (ref.onRange(nendo.Period)) {
                    if (ref.IsSeizoGenka && !nendo.SeizoGKanri) {
                    } else {
                        PageTitleArray.add(ref);
                    }
                }
            }
        }

        int cntTgb = PageTitleArray.size();
        // With no headings at all, the selection and the display data are cleared, so the grid
        // draws blank.
        if (cntTgb == 0) {
            SelectedMidashiRec = null;
            DispArray = null;
        }
        // Only the first six headings get a button; each button shows its heading's display name,
        // and unused buttons are hidden, disabled and emptied.
        for (int i = 0; i < 6; i++) {
            CAcToggleButton tgb = gettgbpagetitle(i);
            if (i < cntTgb) {
                CShisanMidashiRec midashi = (CShisanMidashiRec) PageTitleArray.get(i);
                // When selectFirst is false the current selection is kept, and SelectedMidashiRec
                // is updated later from the group in tgbPageTitle_entered.
                if (selectFirst && i == 0) {
                    SelectedMidashiRec = midashi;
                    GroupPageTitle.setSelected(tgb);
                }
                tgb.setVisible(true);
                tgb.setEnabled(true);
                tgb.setText(midashi.HyojiMeisho);
            } else {
                tgb.setVisible(false);
                tgb.setEnabled(false);
                tgb.setText("");
            }
        }
    }

    /**
     * @param i
     * @return CAcToggleButton
     */
    private CAcToggleButton gettgbpagetitle(int i) {
        // Maps positions 0 to 5 to the six buttons (position 3 is tgbPageTitle4 and position 4 is
        // tgbPageTitle5); any other value gives null.
        if (i == 0) {
            return tgbPageTitle1;
        } else if (i == 1) {
            return tgbPageTitle2;
        } else if (i == 2) {
            return tgbPageTitle3;
        } else if (i == 3) {
            return tgbPageTitle4;
        } else if (i == 4) {
            return tgbPageTitle5;
        } else if (i == 5) {
            return tgbPageTitle6;
        }

        return null;
    }

    /**
     * 値を持っているかどうかのチェック
     * @param item
     * @return boolean
     */
    private boolean hasValue(CShisanhyoItem item) {
        // A row without an amount array never counts as having a value.
        if (item.m_kingaku == null)
            return false;
        long cntData = 0;

        // Returns true on the first non-zero slot, including slot 0; for example, slots {0, 0,
        // 500} return true at the third slot, and all zeros return false.
        for (int i = 0; i < item.m_kingaku.length; i++) {
            if (item.m_kingaku[i][1] != 0)
                cntData++;
            //いずれかの金額が0以外であれば、値ありとする。
            if (cntData != 0)
                return true;
        }
        return false;
    }

    /**
     * 画面へ配列の指定位置からデータを転送します。
     * <br>
     * @param top
     *                    int
     * @return void
     */
    protected void dispContents(int top) {
        // Keeps the current month offset and only moves vertically.
        dispContents(top, LeftIndex);
    }

    /**
     * 画面へ配列の指定位置からデータを転送します。
     * <br>
     * @param top int
     * @param iti int
     * @return void
     */
    private void dispContents(int top, int iti) {
        // The focused component is taken out of focus before the texts change and is given focus
        // back at the end, so that its shown value is refreshed.
        JComponent currentCompo = pnlFG.fakeFocusLost();
        int arylen = 0;
        int omitedPageCnt = 0;

        // The offsets are stored first because dispLine and getLeftIndexVal read LeftIndex while
        // drawing.
        TopIndex[Bodysu] = top;
        this.LeftIndex = iti;

        if (this.DispArray != null)
            arylen = this.DispArray.size();

        //明細表示
        for (int i = 0; i < MaxMeisai; i++) {
            // Rows past the end of DispArray, or all rows when it is null, are blanked.
            int index = i + TopIndex[Bodysu];

            if (index < arylen) {
                dispLine(i, (CShisanhyoItem) DispArray.get(index));
            } else
                dispBlankLine(i);
        }

        //月度の表示
        dispColumnTitles();

        //スクロールバー移動
        scbHorizontal.setValues(this.LeftIndex, MaxHItemsu, 0, 12);
        // The vertical bar shows 24 rows out of the DispArray size, and the horizontal bar shows 5
        // of 12 months, so LeftIndex can reach at most 7.
        scbVertical.setValues(TopIndex[Bodysu], MaxMeisai, 0, arylen);

        pnlFG.fakeFocusGain(currentCompo);
    }
    
    /**
     * カラムタイトルを表示します。
     */
    private void dispColumnTitles(){
        // The headers are cleared first, so they stay blank when nothing is shown or no page is
        // selected.
        for(int i = 0; i < this.MaxHItemsu; i++){
            lblColums_Nendo[i].setText("");
        }
        this.lblKishuZandaka.setText("");
        
        if(!this.IsHyoji || SelectedMidashiRec == null) return;

        // Balance-sheet pages label the fixed column as the opening balance; other pages label it
        // as the running total, matching what dispLine writes there.
        if(SelectedMidashiRec.Type == CShisanhyoItem.SYSTEMCD_BS)
        {
            lblKishuZandaka.setText("期首残高");
        }else{
            lblKishuZandaka.setText("当月累計");
        }

        for (int i = 0; i < MaxHItemsu; i++) {
            // teisei is 0 when the period's opening month equals BeginMonth and 1 otherwise.
            int teisei = 1;
            if (this.mTaishoNendo.getKishu().getMonth() == this.mTaishoNendo.BeginMonth)
                teisei = 0;

            // The columns are the months of the year from its opening month, as the server sums
            // them and openMotocho reads them, whatever month the condition starts at: with an
            // opening month of 4, teisei 0 and LeftIndex 0 they read 04, 05, 06, 07 and 08.
            // After scrolling to LeftIndex 7 they read 11, 12, 01, 02 and 03.
            int gts = getGetsudo(i + this.LeftIndex + this.mTaishoNendo.getKishu().getMonth() + teisei);
            // Pads to two digits: 4 becomes "04", and 11 becomes "011", which is cut to "11".
            String sgts = "0" + String.valueOf(gts);
            if (sgts.length() > 2)
                sgts = sgts.substring(1, 3);
            this.lblColums_Nendo[i].setText(sgts + "月");
        }
        // The horizontal bar is kept at LeftIndex within a 12-month range.
        scbHorizontal.setValues(this.LeftIndex, MaxHItemsu, 0, 12);
    }
    
    /**
     * 12を超える月を翌年の月に補正します。
     * @param gts
     * @return 月
     */
    private int getGetsudo(int gts) {
        // Wraps only once: 15 gives 3. Callers pass at most 4 + 7 + 12 + 1 = 24, which gives 12,
        // so the result stays between 1 and 12.
        if (gts < 13)
            return gts;
        else
            return gts - 12;
    }

    /**
     * 行を表示します。
     * <br>
     * @param rowsIndex
     *                    int
     * @param item
     *                    CShisanhyoItem
     * @return void
     */
    private void dispLine(int rowsIndex, CShisanhyoItem item) {
        //勘定科目の表示
        if (item.m_indent == 3) {
            // Indent level 3 rows are right-aligned; all others are left-aligned, with the same
            // name text.
            btnkamoku[rowsIndex].setHorizontalAlignment(SwingConstants.RIGHT);
            btnkamoku[rowsIndex].setText(item.getName());
        } else {
            btnkamoku[rowsIndex].setHorizontalAlignment(SwingConstants.LEFT);
            btnkamoku[rowsIndex].setText(item.getName());
        }

        long zan = 0;
        long zan2 = 0;
        long zan3 = 0;
        long zandaka = 0;

        // Rows flagged not to show sums, or without amounts, show 0 in the fixed column and blank
        // ratio and month cells.
        if (item.m_sumHyoji == 0 || item.m_kingaku == null) {
            //期首残高(ダミー)
            this.txtKishuZandaka_Ary[rowsIndex].setLong(0);
            {
                //比率
                this.txtHiritsu_Ary[rowsIndex].setText("");
            }
            //既に表示されている項目はクリア
            for (int i = 0; i < this.MaxHItemsu; i++) {
                this.btnkingaku[i][rowsIndex].setText("");
            }
        } 
        else 
        {
            // On balance-sheet pages the fixed column is the opening balance in slot 0, signed by
            // the account side and optionally rounded to thousands.
            if(SelectedMidashiRec.Type == CShisanhyoItem.SYSTEMCD_BS)
            {
                //期首残高の残高
                {
                    zandaka = getTaishakuKn(item.m_isKarikata, item.m_kingaku[0][1]);

                    if (!IsYenTani0)
                        zandaka = unt1kRound(zandaka);

                    this.txtKishuZandaka_Ary[rowsIndex].setText(formatKingaku(zandaka, true));

                }

                //金額(累計)　期首残高を含む
                zan3 = getLeftIndexVal(item);
                // Month cells show running balances: the total starts as the signed sum of slots 0
                // to LeftIndex, and each column adds its own month. For example, for a debit row
                // with slots [1000, 200, -50, 300] and LeftIndex 0, the cells read 1200, 1150 and
                // 1450, then two blanks; with LeftIndex 1 the first cell reads 1150.
                for (int i = 0; i < this.MaxHItemsu; i++) {
                    if (i + LeftIndex + 1 < item.m_kingaku.length) {

                        //残高計算
                        zan3 += getTaishakuKn(item.m_isKarikata,
                                item.m_kingaku[i + LeftIndex + 1][1]);

                        long t = zan3;
                        // The ratio uses the opening balance in slot 0 and is written only while
                        // drawing the first column, so it is set only when that column has a
                        // month.
                        if(i == 0){
                            //比率
                            this.txtHiritsu_Ary[rowsIndex].setText(getHiritsu(item, item.m_kingaku[0][1]));
                        }
                        // Rounding is applied to the displayed copy t, not to zan3, so rounding
                        // differences do not build up across the columns.
                        if (!IsYenTani0)
                            t = unt1kRound(t);

                        //「+ 1」は期首残高の位置の分
                        this.btnkingaku[i][rowsIndex].setText(formatKingaku(t, true));
                    } else {
                        this.btnkingaku[i][rowsIndex].setText("");
                    }
                }
            }
            else {
                //期首残高以外を表示する場合
            	long monthKn = 0;
                // Other pages show each month's own signed amount rather than a running balance.
                for (int i = 0; i < this.MaxHItemsu; i++) {
                    if (i + LeftIndex + 1 < item.m_kingaku.length) {
                        //月次金額
                        zan2 = getTaishakuKn(item.m_isKarikata, item.m_kingaku[i + LeftIndex
                                + 1][1]);
                        monthKn += item.m_kingaku[i + LeftIndex + 1][1];

                        long t = zan2;
                        if (!IsYenTani0)
                            t = unt1kRound(t);
                        this.btnkingaku[i][rowsIndex].setText(formatKingaku(t, true));
                    } else {
                        this.btnkingaku[i][rowsIndex].setText("");
                    }
                }

                // The fixed column is the sum of every slot, including slot 0, whatever the scroll
                // position, signed by the account side.
                long ruikei = getRuikei(item);

                //累計の残高
                zandaka = getTaishakuKn(item.m_isKarikata, ruikei);

                if (!IsYenTani0)
                    zandaka = unt1kRound(zandaka);

                this.txtKishuZandaka_Ary[rowsIndex].setText(formatKingaku(zandaka, true));
                //比率
                this.txtHiritsu_Ary[rowsIndex].setText(getHiritsu(item, ruikei));
            }
        }
    }

    /**
     * 金額をフォーマットします。
     * @param kin
     * @return String
     */
    private String formatKingaku(long kin, boolean isComma) {
        // For a negative amount the first character of the formatted text is dropped and minusMoji
        // is put in its place.
        String s = CKingaku.format(kin, isComma);

        // Until a server result supplies a sign, "-" is used.
        if (minusMoji == null)
            minusMoji = "-";

        //マイナスがあればマイナス記号を差し替えます。
        if (kin < 0)
            s = minusMoji + s.substring(1);

        return s;
    }

    /**
     * 千円単位を丸め処理します。
     * @param kin
     * @return long
     */
    private long unt1kRound(long kin) {
        // Rounds half away from zero by working on the magnitude: 1499 gives 1, 1500 gives 2, and
        // -1500 gives -2.
        long rval = kin;
        boolean isminus = false;
        if (rval < 0) {
            rval = -rval;
            isminus = true;
        }
        rval = (rval + 500) / 1000;

        if (isminus) {
            rval = -rval;
        }
        return rval;
    }

    /**
     * 年度毎合計
     * @param item
     * @return
     */
    private long getRuikei(CShisanhyoItem item) {
        long bunshi = 0;
        // Raw, unsigned sum of every slot; dispLine applies the account side afterwards.
        for (int i = 0; i < item.m_kingaku.length; i++) {
            bunshi += item.m_kingaku[i][1];
        }
        return bunshi;
    }

    /**
     * {@link #LeftIndex}番目までを取得
     * 
     * @param item
     * @return
     */
    private long getLeftIndexVal(CShisanhyoItem item) {
        long bunshi = 0;
        // Signed sum of slots 0 to LeftIndex, bounded by the array length; with LeftIndex 0 it is
        // the opening balance alone.
        for (int i = 0; i < LeftIndex + 1 && i < item.m_kingaku.length; i++) {
            bunshi += getTaishakuKn(item.m_isKarikata, item.m_kingaku[i][1]);
        }
        return bunshi;
    }

    /**
     * 比率基準項目を分母とした比率の算出
     * @param item 対象項目
     * @param zan  分子となる残高
     * @return String
     */
    private String getHiritsu(CShisanhyoItem item, long zan) {
        // The denominator comes from the row's ratio-base item, which must be non-null for any row
        // that reaches this call.
        return getRitsuFormat(item.m_isKarikata, zan, item.m_ritsuBase.m_isKarikata,
                getBunbokn(item.m_ritsuBase));
    }

    /**
     * 分母の金額を取得
     * @param item
     * @return long
     */
    private long getBunbokn(CShisanhyoItem item) {
        // A base item without amounts gives 0, which getRitsuFormat shows as a zero ratio.
        if (item.m_kingaku == null)
            return 0;

        long bunbo = 0;
        // A balance-sheet base uses its opening balance in slot 0; any other base uses the sum of
        // all its slots.
        if (item.m_isBS) {
            bunbo = item.m_kingaku[0][1];
        } else {
            for (int j = 0; j < item.m_kingaku.length; j++) {
                bunbo += item.m_kingaku[j][1];
            }
        }
        return bunbo;
    }

    /**
     * 比率を文字列にします。
     * @param kamokuKarikata 分子の借方フラグ
     * @param zan1  分子
     * @param bunboKarikata 分母の借方フラグ
     * @param zan2 分母
     * @return String
     */
    private String getRitsuFormat(boolean kamokuKarikata, long zan1, boolean bunboKarikata, long zan2) {
        // Both sides of the non-short-circuit OR are evaluated; a zero numerator or denominator
        // gives a formatted 0.
        if (zan1 == 0 | zan2 == 0) {
            return CCmConstant.formatDoubleToString2(0, "###0.0", minusMoji);
        }

        // Both amounts are signed by their own sides before dividing. For example, a debit
        // numerator of 250 and a credit-side base stored as -1000 give 250 / 1000 * 100 = 25.0.
        return CCmConstant.formatDoubleToString2(
                ((double) getTaishakuKn(kamokuKarikata, zan1)
                        / (double) getTaishakuKn(bunboKarikata, zan2) * 100), "###0.0", minusMoji);
    }

    /**
     * 貸借金額を取得
     * @param kn
     * @return
     */
    private static long getTaishakuKn(boolean isKari, long kn) {
        long ikngk = kn;

        // Debit-side amounts keep their sign and credit-side amounts are negated; for example,
        // (false, 300) gives -300.
        return isKari ? ikngk : -ikngk;
    }

    /**
     * 空行を表示します。
     * <br>
     * @param rowsIndex
     *                    int
     * @return void
     */
    private void dispBlankLine(int rowsIndex) {
        //勘定科目
        btnkamoku[rowsIndex].setText("");
        // A blank row clears every cell, including the fixed column that an empty-sum row would
        // show as 0.
        this.txtKishuZandaka_Ary[rowsIndex].setText("");
        {
            //比率
            this.txtHiritsu_Ary[rowsIndex].setText("");
        }
        //既に表示されている項目はクリア
        for (int i = 0; i < this.MaxHItemsu; i++) {
            this.btnkingaku[i][rowsIndex].setText("");
        }
    }

    /**
     * 明細へ戻る
     */
    protected void btnF5_actionPerformed(ActionEvent e) {
        //選択解除
        clearSelectedLine();

        //明細へ移動します。
        if (CurrentIndex < 0)
            if (getCurrentCompo() == btnHyoji) {
                ((CAcToggleButton) GroupPageTitle.getButton()).requestFocus();
            } else
                ((JComponent[]) BodyFirstCompo)[0].requestFocus();
        else
            btnHyoji.requestFocus();
    }

    /**
     * 
     * 元帳へ
     * <br>
     * @param e
     *                    ActionEvent
     * @return void
     */
    protected void btnF6_actionPerformed(ActionEvent e) {
        //表示データなし
        if (!IsHyoji)
            return;

        //明細行に移動せずFunctionを押した場合
        if (this.CurrentIndex < 0)
            return;

        //元帳を開く
        openMotocho(this.CurrentIndex, CurrentHIndex);
    }

    /**
     * 元帳ファンクションの利用可否
     */
    protected boolean islocalF6enabled() {
        //表示データなし
        if (!IsHyoji)
            return false;

        //明細行に移動せずFunctionを押した場合
        if (this.CurrentIndex < 0)
            return false;

        // F6 is available only when the cursor row, after adding the scroll offset, holds an
        // account-type item in DispArray.
        int bmSel = TopIndex[Bodysu] + this.CurrentIndex;
        if (DispArray != null && bmSel < DispArray.size()) {
            CShisanhyoItem item = (CShisanhyoItem) DispArray.get(TopIndex[Bodysu] + CurrentIndex);
            if (item == null || item.m_itemType != CShisanhyoItem.ITEMTYPE_KAMOKU)
                return false;
        } else {
            return false;
        }

        return true;
    }

    /**
     * 
     * 取消
     * <br>
     * @param e
     *                    ActionEvent
     * @return void
     */
    protected void btnF7_actionPerformed(ActionEvent e) {
        //選択解除
        clearSelectedLine();

        // assureModify can stop the cancel; otherwise the grid and condition text are cleared and
        // focus returns to the display button.
        if (!assureModify())
            return;

        //画面クリア
        setClearScreen();
        //抽出ボタンへ移動
        btnHyoji.requestFocus();
    }

    /**
     * 終了
     * <br>
     * @param e
     *                    ActionEvent
     * @return void
     */
    protected void btnF12_actionPerformed(ActionEvent e) {
        // As with the cancel key, a refused confirmation leaves the frame open.
        if (!assureModify())
            return;

        //画面を閉じる
        dispose();
    }

    /**
     * カーソルキーと表示項目位置・スクロールバーの操作
     */
    protected void this_keyPressed(KeyEvent e) {
        // The base class handles vertical movement over the full DispArray range before the
        // horizontal shifting below.
        int arstt = 0;
        int arlen = 0;
        if (this.DispArray != null)
            arlen = DispArray.size();
        super.this_keyPressed(e, arstt, arlen);

        //水平方向のカーソルキーの操作
        if (IsHyoji && CurrentHIndex >= 0) {
            // At the last amount column, the right arrow shifts the view one month while LeftIndex
            // + 5 < 12: LeftIndex 6 moves to 7, and at 7 it stops.
            if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                if (CurrentHIndex == MaxHItemsu - 1) {
                    //末尾の右カーソルキーの場合は表示をずらす
                    if (LeftIndex + MaxHItemsu < 12) {
                        this.dispContents(TopIndex[Bodysu], LeftIndex + 1);
                    }
                } else {
                    //パネルの真ん中の右カーソルキーの場合は無視
                }
            } else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                // At the first amount column, the left arrow shifts the view back one month until
                // LeftIndex is 0.
                if (CurrentHIndex == 0) {
                    //先頭の左カーソルキーの場合は表示をずらす
                    if (LeftIndex > 0) {
                        this.dispContents(TopIndex[Bodysu], LeftIndex - 1);
                    }
                } else {
                    //パネルの真ん中の左カーソルキーの場合は無視
                }
            }

        }
        // Paint bounds are reset and the frame repainted so the focus marker follows the shifted
        // columns.
        setFieldToPaint();
        this.repaint();
    }

    /**
     * 印刷処理
     */
    public void btnF11_actionPerformed() {
        // The print frame is named by its class name string and run through the base class.
        super.runPrintFrm("LandeTro.CGetujiZanSuiiHyoFrm");
    }

    private void meiClose_actionPerformed(ActionEvent e) {
        // Each menu item runs the same handler as its button or function key.
        btnF12_actionPerformed(null);
    }

    private void meiHyoji_actionPerformed(ActionEvent e) {
        // Runs the same search as the display button, then focuses that button.
        btnHyoji_entered();
        btnHyoji.requestFocus();
    }

    private void meiTorikeshi_actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(null);
    }

    private void meiMidasi_actionPerformed(ActionEvent e) {
        btnF5_actionPerformed(null);
    }

    private void meiMotocho_actionPerformed(ActionEvent e) {
        btnF6_actionPerformed(null);
    }

    private void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    /**
     * ボタン可制御
     */
    protected void btnControl() {
        //ヘルプ
        btnF1.setEnabled(isF1enabled());

        //明細へ／見出しへ
        btnF5.setEnabled(isF5enabled());

        //元帳へ
        btnF6.setEnabled(isF6enabled());

        //取消
        btnF7.setEnabled(isF7enabled());

        //終了
        btnF12.setEnabled(isF12enabled());

        String midashi = "";
        ImageIcon imgIcon = CAcConstant.IMAGE_MOV;

        // Outside the detail rows, F5 and its menu item read as going to the details, with the
        // second icon; inside the rows they read as going back to the headings.
        if (CurrentIndex < 0) {
            midashi = "明細へ";
            imgIcon = CAcConstant.IMAGE_MOV2;
        } else {
            midashi = "見出しへ";
            imgIcon = CAcConstant.IMAGE_MOV;
        }
        btnF5.setIcon(imgIcon);
        this.meiMidasi.setText(midashi + "（M）");

        //メニュー可制御
        this.meiMidasi.setEnabled(btnF5.isEnabled());
        // Each menu item is enabled exactly when its matching function key is.
        this.meiHelp.setEnabled(btnF1.isEnabled());
        this.meiMidasi.setEnabled(btnF5.isEnabled());
        this.meiMotocho.setEnabled(btnF6.isEnabled());
        this.meiTorikeshi.setEnabled(btnF7.isEnabled());
        this.meiClose.setEnabled(btnF12.isEnabled());
    }

    /**
     * (Override)画面クリア
     *
     * @return     boolean true=クリアした false=クリアしていない
     */
    protected boolean setClearScreen() {
        // IsHyoji is set to false before dspJoken and the page-button update, so both clear
        // themselves; dispContents(0, 0) then blanks every row and header.
        DispArray = null;
        setModified(false);

        this.IsHyoji = false;
        dspJoken(IsHyoji);
        dsptgbPageTitle1s(IsHyoji, null, true);

        //表示
        dispContents(0, 0);
        return true;
    }

    /**
     * 行の空チェックを行い、空の場合trueを返します。常にtrueを返します。
     * @param index 行index
     * @return     boolean true=空行 false=空行以外
     */
    protected boolean lineIsBlank(int index) {
        return true;
    }

    /**
     * 終了
     */
    public void dispose() {
        // The linked frame is terminated first; if that fails, the error is shown and this frame
        // is still disposed.
        try {
            if (this.Link != null)
                this.Link.terminate();
        } catch (CAcException e) {
            CMsgBox.show(this, e);
        }
        super.dispose();
    }


    /**
     * 年度の設定は必要なし。
     */
    protected void setCurrentNendo() {
    }

    /**
     * Frameが閉じられる場合(×ボタンによってのみ)の処理を定義する。
     * @param e WindowEvent
     * @return void
     */
    protected void processWindowEvent(WindowEvent e) {
        // Only the close request is intercepted, and the window stays open when assureModify
        // refuses; all other window events go to the base class.
        if (e.getID() == e.WINDOW_CLOSING) {
            if (!assureModify())
                return;

            dispose();
        } else {
            super.processWindowEvent(e);
        }

    }

    /**
     * (Abstract)各帳票ごとに派生クラスで実装します。
     */
    protected long getMyHelpTopic() {
        return 10010256L;
    }

    /**
     * 抽出条件情報からラベルに抽出条件を表示します。
     * @param display   true の場合、条件設定
     *                  false の場合、クリアします。
     */
    private void dspJoken(boolean display) {
        // With display false, the buffer stays empty and the label is cleared.
        StringBuffer sb = new StringBuffer();

        if (display) {
            //①年月の範囲
            //②部門
            //③単位
            //④税込/税抜き

            mTaishoNendo = null;
            
            // Without a search condition, mTaishoNendo stays null and the text is empty; the
            // elements are scanned by type, and a later element of the same type replaces an
            // earlier one.
            if (this.KensakuSelInfo != null) {
                CSelDate sdt = null;
                CSelZeikomi zei = null;
                CSelSumBumon selSumBumon = null;

                int sz = KensakuSelInfo.SelElements.size();
                for (int i = 0; i < sz; i++) {
                    CSelElement ael = (CSelElement) KensakuSelInfo.SelElements.get(i);
                    if (ael.SelType == CSelElement.SEL_DATE) {
                        sdt = (CSelDate) ael;
                    } else if (ael.SelType == CSelElement.SEL_ZEIKOMI) {
                        zei = (CSelZeikomi) ael;
                    } else if (ael.SelType == CSelElement.SEL_SUMBUMON) {
                        selSumBumon = (CSelSumBumon) ael;
                    }
                }

                // ①年月の範囲
                CSelDate selDate = sdt;
                // A period element is required here. Its start date selects the target period, and
                // shukeisu becomes the end month's sequence number within that period plus one,
                // which canMoveToRight uses as the column count.
                CDateRec sDate = selDate.getStart();
                CDateRec eDate = selDate.getEnd();
                //表示文字列
                String strGetudo = CAppInfo.getAppInfo().AcNendoInfo.getNenGetsuString(new CDateRange(sDate, eDate));
                
                //対象年度設定
                this.mTaishoNendo = CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(sDate);
                
                //集計月数設定
                shukeisu = mTaishoNendo.getMonthSeq(selDate.getEnd())  + 1;
                
                // 期間
                sb.append(strGetudo);

                // 決算仕訳
                sb.append(selDate.IncludeKessan ? " (決算仕訳：含む)" : "");
                // ②部門
                String strBmon = "";
                // The department condition's first element is a string array; its first entry is
                // looked up in the pattern's department table to get the display name.
                if (selSumBumon != null) {
                    String ptnno = selSumBumon.PatternID;
                    String[] ary = (String[]) selSumBumon.get(0);
                    CRefArray bms = CRefTables.getBumon(ptnno, null);
                    CRefRec rcd = bms.get(ary[0]);
                    strBmon = rcd.HyojiMeisho;
                } else {
                    strBmon = null;
                }

                if (selSumBumon != null) {
                    sb.append("  部門別に出力："
                            + strBmon);
                }

                //単位
                sb.append(IsYenTani0 ? "       (単位：円)" : "       (単位：千円)");

                //税込抜

                if (zei != null) {
                    // A tax condition whose first value is "1" is shown as tax-included; any other
                    // value is shown as tax-excluded.
                    sb.append(zei.get(0).toString().equals("1") ? " (税込)"
                            : " (税抜)");
                }
            }
        }

        lblPrevJoken.setText(sb.toString());

    }

    /**
     * 補助参照（元伝票）から戻った時に呼ばれる処理を派生クラスで定義します。
     * <br>補助参照から戻ってきた際に、画面更新処理を行います。
     */
    public void motoDenpyoClosed() {
        // After returning from a referenced slip, the data is reloaded without resetting the
        // position, redrawn at the same offsets, and the previous component is refocused.
        dispData(false);
        this.dispContents(TopIndex[Bodysu], LeftIndex);
        getCurrentCompo().requestFocus();
    }

    /**
     * (Override)表示枠が広い場合trueとする。
     * @return     boolean true=広い画面 false=狭い画面(通常)
     */
    protected boolean isWidesize() {
        return true;
    }

    /**
     * 水平方向のスクロールバー
     */
    protected void onHorizontalScrollBarChanged(AdjustmentEvent e) {
        // Values equal to LeftIndex are ignored, which covers the setValues call that dispContents
        // makes itself.
        if (e.getValue() != this.LeftIndex) {
            //水平のカーソル位置を調整します。
            if (this.CurrentHIndex >= 0) {
                // Keeps the focus on the same month: the column moves opposite to the scroll and
                // is clamped to 0 through 4. For example, column 3 with a scroll from 0 to 2
                // becomes column 1, and a scroll of 5 gives -2, which is clamped to 0.
                this.CurrentHIndex = CurrentHIndex - (e.getValue() - this.LeftIndex);

                if (this.CurrentHIndex < 0)
                    this.CurrentHIndex = 0;
                if (CurrentHIndex >= MaxHItemsu - 1)
                    this.CurrentHIndex = MaxHItemsu - 1;
            }
            // The current component is refocused before the redraw at the new month offset.
            if (this.getCurrentCompo() != null)
                this.getCurrentCompo().requestFocus();
            this.dispContents(TopIndex[Bodysu], e.getValue());
        }
    }

    /**
     * 元画面選択ダイアログ
     * <br>
     * <p>総勘定元帳と内訳残高一覧表のどちらを表示するかを選択します。</p>
     */
    public static class CShisanhyoLinkSelectDlg extends JDialog {

        //フィールドグループ
        CFieldGroup pnlFG = new CFieldGroup();

        //表示条件のフィールドサブグループ
        CFieldGroupSub pnlFGSub = new CFieldGroupSub();

        //明細のフィールドサブグループ
        CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();

        //表示選択Label
        JLabel lblSelect = new JLabel();

        //総勘定元帳Button
        CAcButton btnSokanjoMotocho = new CAcButton();

        //内訳残高表Button
        CAcButton btnUchiwake = new CAcButton();

        //戻るButton
        CAcButton btnCancel = new CAcButton();

        // 抽出条件情報
        public CSelInfo selInfo = null;

        //Owner
        private Frame Owner = null;

        //現在のフィールド
        private Object CurrentField;

        //呼び出し元のコンポネント情報。
        //ここの情報から表示位置を決めます。
        private JComponent m_baseCompo;

        /**
         * 取引先別か否か
         * 取引先別の場合、内訳残高表は選択不可
         */
        private boolean IsTorihikibetu;

        //総勘定元帳を選択した場合のコード
        public static final int CODE_SOKANJOMOTOCHO = 1;

        //内訳残高表を選択した場合のコード
        public static final int CODE_UCHIWAKE = 2;

        /**
         * Stays 0 unless a destination button is pressed, so cancelling, pressing Escape or
         * closing the window all report 0.
         */
        private int m_rtnCode = 0;

        /**
         * コンストラクタ
         */
        public CShisanhyoLinkSelectDlg(Frame frame, JComponent baseCompo, boolean isTorihikibetu) {
            // Modal, so show() in showDlg blocks until the dialog is disposed, and only then is
            // m_rtnCode read.
            super(frame, true);
            m_baseCompo = baseCompo;
            this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            Owner = frame;
            IsTorihikibetu = isTorihikibetu;
            try {
                jbInit();
                pnlFG.setup();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * ダイアログを表示し、選択結果を返します。
         * @return int 選択結果のコード (0=戻る)
         */
        public int showDlg() {
            // The owner's position is set first, but the overridden show() then moves the dialog
            // under the base component.
            Point mmp = CCommon.getContainerPos(Owner);
            setBounds(mmp.x, mmp.y, this.getWidth(), this.getHeight());

            this.show();
            return m_rtnCode;
        }

        /**
         * 表示位置を設定してから表示します。
         */
        public void show() {
            // The location is computed from the base component before the dialog becomes visible.
            setMyLocation();
            super.show();
        }

        /**
         * (Override)Component の初期化です。
         * @throws Exception
         */
        private void jbInit() throws Exception {
            contentPane = (JPanel) getContentPane();
            contentPane.setLayout(null);
            getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
            // Goes through the overridden setSize, which can add an adjustment to the height.
            this.setSize(new Dimension(300, 250));
            setTitle("元画面の選択");
            this.setResizable(false);
            // On opening, the focus may be moved away from the breakdown button; see
            // this_windowOpened.
            addWindowListener(new WindowAdapter() {
                public void windowOpened(WindowEvent e) {
                    this_windowOpened(e);
                }
            });

            //fieldgroup
            pnlFG.setBounds(new Rectangle(0, 0, 300, 250));
            pnlFG.setLayout(null);
            pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);

            //pnlFGSub
            pnlFGSub.setOpaque(true);
            pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
            pnlFGSub.setBounds(new Rectangle(0, 0, 300, 250));
            pnlFGSub.setLayout(null);

            //pnlFGBdSub
            pnlFGBdSub.setOpaque(true);
            pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
            pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
            pnlFGBdSub.setBounds(new Rectangle(8, 5, 280, 220));
            pnlFGBdSub.setLayout(null);

            //表示選択Label
            lblSelect.setText("表示する画面を選択して下さい。");
            lblSelect.setBounds(new Rectangle(0, 30, 280, 20));
            lblSelect.setOpaque(false);
            lblSelect.setForeground(CAcConstant.COLOR_FOREG_BLUE);
            lblSelect.setFont(CAcConstant.FONT_BODYLITERAL);
            lblSelect.setHorizontalAlignment(SwingConstants.CENTER);

            //内訳残高表Button
            btnUchiwake.setText("内訳残高一覧表");
            btnUchiwake.setBounds(new Rectangle(60, 60, 150, 30));
            btnUchiwake.setFont(CAcConstant.FONT_CHAR);
            btnUchiwake.setMargin(CAcConstant.MARGIN_CHAR);
            btnUchiwake.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnUchiwake.setForeground(CAcConstant.COLOR_ENABLE_T);
            // When the search is partner-specific, the breakdown choice is disabled.
            btnUchiwake.setEnabled(!IsTorihikibetu);

            //総勘定元帳Button
            btnSokanjoMotocho.setText("総勘定元帳");
            btnSokanjoMotocho.setBounds(new Rectangle(60, 100, 150, 30));
            btnSokanjoMotocho.setFont(CAcConstant.FONT_CHAR);
            btnSokanjoMotocho.setMargin(CAcConstant.MARGIN_CHAR);
            btnSokanjoMotocho.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnSokanjoMotocho.setForeground(CAcConstant.COLOR_ENABLE_T);

            //cancelButton
            btnCancel.setText("戻る");
            btnCancel.setBounds(new Rectangle(60, 140, 150, 30));
            btnCancel.setFont(CAcConstant.FONT_CHAR);
            btnCancel.setMargin(CAcConstant.MARGIN_CHAR);
            btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

            //ファンクションキー処理のイベントリスナー登録
            pnlFG.addFgKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });

            contentPane.add(pnlFG, null);
            pnlFG.add(pnlFGSub, null);
            pnlFGSub.add(pnlFGBdSub, null);
            pnlFGBdSub.add(lblSelect, null);
            pnlFGBdSub.add(btnUchiwake, null);
            pnlFGBdSub.add(btnSokanjoMotocho, null);
            pnlFGBdSub.add(btnCancel, null);

            //component制御用イベントリスナーを設定します。
            pnlFG.addEventListener(new CFieldGroup.IEventListener() {

                // Enter is routed to entered, and focus changes to focusGet, which records the
                // component for painting.
                public JComponent onEntered(SyreLiaEvent e) {
                    return entered(e);
                }

                public void onFocusGet(SyreLiaEvent e) {
                    focusGet(e);
                }

                public void onFocusLost(SyreLiaEvent e) {
                    focusLost(e);
                }

                public void onChanged(SyreLiaEvent e) {
                    changed(e);
                }

                public boolean onBodyEnd(int keyCode, int modifiers) {
                    return bodyEnd(keyCode, modifiers);
                }

                public void onConfirm(SyreLiaEvent e) {
                    confirm(e);
                }

                // All clipboard callbacks return false.
                public boolean onCopy() {
                    return false;
                }

                public boolean onPaste() {
                    return false;
                }

                public boolean onCut() {
                    return false;
                }

            });

        }

        JPanel contentPane;

        /** 次に移動する項目 */
        private JComponent NextCompo = null;

        /**
         * entered
         * <br>
         * @param e SyreLiaEvent
         * @return JComponent 次に移動する項目
         */
        private JComponent entered(SyreLiaEvent e) {
            //総勘定元帳へ
            if (e.Source == btnSokanjoMotocho) {
                // Each button disposes the dialog and records its code; the cancel button records
                // 0.
                btnOKShori(CODE_SOKANJOMOTOCHO);
            }
            //内訳残高表へ
            else if (e.Source == btnUchiwake) {
                btnOKShori(CODE_UCHIWAKE);
            }
            //戻る
            else if (e.Source == btnCancel) {
                btnCancelShori();
            }
            return NextCompo;
        }

        /**
         * focusGet
         * <br>選択中のコンポ－ネントを記憶して再描画します。
         * @param e SyreLiaEvent
         * @return void
         */
        private void focusGet(SyreLiaEvent e) {
            // The focused component is remembered and repainted so that paint can draw the
            // selection marker on it.
            CurrentField = e.Source;

            this.repaint();
        }

        private void focusLost(SyreLiaEvent e) {

        }

        private void changed(SyreLiaEvent e) {
        }

        private boolean bodyEnd(int keyCode, int modifiers) {
            return true;
        }

        private void confirm(SyreLiaEvent e) {
            // Confirmation clears the pending focus target.
            NextCompo = null;
        }

        //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        // 以下、共通処理。
        //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        /**
         * 画面が選択された場合の処理を定義する。
         * @return void
         */
        private void btnOKShori(int rtncode) {
            // The dialog closes and records the chosen code, which showDlg returns once the modal
            // show ends.
            dispose();
            m_rtnCode = rtncode;
        }

        /**
         * 戻る処理
         */
        void btnCancelShori() {
            dispose();
            m_rtnCode = 0;
        }

        /**
         * ファンクションキー処理
         * <br>ファンクションキーに対する処理を定義する。
         * @param e KeyEvent
         * @return void
         */
        void this_keyPressed(KeyEvent e) {
            //Escapeキー処理
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                // Escape behaves exactly like the back button.
                btnCancelShori();
            }
        }

        /**
         * 内訳残高表ボタンが無効の場合、総勘定元帳ボタンにフォーカスを移します。
         * @param e WindowEvent
         * @return void
         */
        private void this_windowOpened(WindowEvent e) {
            // The breakdown button is the default focus candidate (getCurrentCompo falls back to
            // it), so when it is disabled the focus moves to the general-ledger button.
            if (!this.btnUchiwake.isEnabled())
                this.btnSokanjoMotocho.requestFocus();
        }

        /**
         * 現在選択中のコンポ－ネントを取得します。
         * @return JComponent
         */
        private JComponent getCurrentCompo() {
            // Before any focus event the breakdown button is treated as current.
            if (CurrentField != null) {
                return (JComponent) CurrentField;
            } else {
                return btnUchiwake;
            }
        }

        public void paint(Graphics g) {
            // The selection marker is drawn after the normal painting so it appears on top.
            super.paint(g);
            //選択中コンポーネントの描画
            CCommon.paintCurCompo(this, g, getCurrentCompo());
        }

        /** (Override)
         * 調整サイズを加えてコンポーネントのサイズを設定します。
         */
        public void setSize(Dimension d) {
            // A positive adjustment is added to the height only; for example, 300 by 250 with an
            // adjustment of 20 becomes 300 by 270.
            int aval = CAcConstant.getAdjustSize(this);
            if (aval > 0) {
                super.setSize(new Dimension(d.width, d.height + aval));
            } else
                super.setSize(d);
        }

        /**
         * 呼び出し元コンポーネントの下に表示位置を設定します。
         * <br>画面からはみ出す場合は位置を調整します。
         */
        void setMyLocation() {
            // The dialog is placed directly below the base component. If it would run off the
            // right edge it is shifted so the right edges line up: base x 900 and width 173,
            // dialog width 300 and screen width 1024 give x 773. If it would run off the bottom it
            // is moved up so its bottom meets the base component's top.
            Point mmp = CCommon.getContainerPos(m_baseCompo);
            mmp.y += m_baseCompo.getHeight();
            Dimension dlgd = this.getSize();

            //スクリーンサイズ
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

            //ディスプレイからはみ出さないように調整
            if (mmp.x + (int) dlgd.getWidth() > d.getWidth()) {
                mmp.x = mmp.x - (int) dlgd.getWidth() + m_baseCompo.getWidth();
            }

            if (mmp.y + (int) dlgd.getHeight() > d.getHeight()) {
                mmp.y = mmp.y - (int) dlgd.getHeight() - m_baseCompo.getHeight();
            }

            this.setLocation(mmp.x, mmp.y);
        }
    }
}
