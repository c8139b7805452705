/*
 * Shows and edits the opening balances of sub-accounts, split by department, for one account and
 * one fiscal year. The data appears as a grid of up to 16 sub-account rows by 4 department
 * columns. The year and account combos feed jokenCheck and readMyArrayfromSvr, which loads data
 * through MyArray on a wait dialog and keeps its first element in HojoBmZanArray. Every drawing
 * method shares two scroll positions: TopIndex[Bodysu] picks the first visible sub-account row and
 * LeftIndex the first visible department, and dispContents redraws from both. Typed amounts go
 * into the records with the account's sign, and F8 writes MyArray back.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CBumonRec;
import AcData.CKamokuRec;
import AcData.CKamokuzandakaArray;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CComboModel;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.IThreadListener;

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
  * 部門別補助科目期首残高入力画面
  */
public class CMstBmHJKamokuZandakaFrm extends CJaldeLorZandakaFrm {

    //データ配列　インスタンス
    protected  CKamokuzandakaArray MyArray;
    /**
     * Data of the loaded account, taken from element 0 of MyArray after a successful read. It is
     * null before the first display and after clearScreen, so getmaxIndex and getBumonSize return
     * 0 and every row is drawn blank.
     */
    protected  CKamokuzandakaArray.CHojoBmZanArray HojoBmZanArray;

    /**
     * Absolute index of the department shown in column 0, so a cell in column c edits department c
     * + LeftIndex. Only dispBumons assigns it, and only while data is displayed.
     */
    private   int LeftIndex = 0;
    /**
     * Visible department column (0 to BumonMaxSu - 1) of the focused cell, or -1 when focus is not
     * on a department cell, as set by onFocusGetShori.
     */
    private   int CurrentBumonIndex = 0;

    /**
     * Visible row count and column count. They must stay declared above the arrays below, because
     * field initializers run in order and would otherwise size those arrays with 0.
     */
    private   int MaxMeisai = 16;
    private   int BumonMaxSu = 4;
    /**
     * Account chosen in cmbKamoku. Its isKarikata flag decides the sign used for every amount
     * shown and stored.
     */
    private   CKamokuRec SelectedKamoku = null;
    
    Border border1;
    JPanel contentPane;

    //明細部範囲のパネルクラス
    CFieldGroupEntry pnlFG = new CFieldGroupEntry(){
        // Refuses the field group's own left move from column 0 while earlier departments exist,
        // so this_keyPressed can shift the departments instead.
        public boolean canMoveToLeft(){
            if(IsHyoji)
                if(CurrentBumonIndex >=0)
                    if(CurrentBumonIndex == 0)
                        if(LeftIndex > 0)
                            return false;

            return true;
        }
        // Mirror rule for the right edge: on the last column the move is refused while LeftIndex +
        // BumonMaxSu is below the department count. With 6 departments, LeftIndex 1 gives 5 and is
        // refused, and LeftIndex 2 gives 6 and is allowed.
        public boolean canMoveToRight(){
            if(IsHyoji)
                if(CurrentBumonIndex >=0)
                    if(CurrentBumonIndex == BumonMaxSu - 1)
                        if((LeftIndex + BumonMaxSu) < getBumonSize())
                            return false;
            return true;
        }

    };
    
    /**
     * pnlFGHdSub holds the year, date, account and match controls. pnlFGSub wraps pnlFGBdSub,
     * which holds the grid, its headings and both scroll bars.
     */
    CFieldGroupSub      pnlFGHdSub  = new CFieldGroupSub();
    CFieldGroupSub      pnlFGBdSub  = new CFieldGroupSub();
    CFieldGroupSub      pnlFGSub    = new CFieldGroupSub();
    
    CAcCombo cmbNendo  = new CAcCombo();
    CAcCombo cmbKamoku  = new CAcCombo();
    CAcButton btnHyoji = new CAcButton();
    CAcButton btnMatchOn = new CAcButton();
    CAcButton btnMatchOff = new CAcButton();
    
    JLabel lblHKamoku = new JLabel();
    JLabel lblHMatch = new JLabel();
    JLabel txtDate = new JLabel();
    JLabel lblDate = new JLabel();
    JLabel lblHjKamoku = new JLabel();
    JLabel lblHjKamokuZan = new JLabel();
    JLabel lblBumonGokei = new JLabel();

    CAcText        txtHKamoku  = new CAcText();
    /**
     * Per-row arrays for the name, balance, department total and match columns. jbInit fills only
     * slot 0 of each with the template component built there.
     */
    CAcText[] txthkamoku  = new CAcText[MaxMeisai];

    CAcKingakuText txtHKamokuZan  = new CAcKingakuText();
    CAcKingakuText[] txthkamokuzan  = new CAcKingakuText[MaxMeisai];

    CAcKingakuText txtBumonGokei  = new CAcKingakuText();
    CAcKingakuText[] txtbumongokei  = new CAcKingakuText[MaxMeisai];

    CAcKingakuText[] txtBumon  = new CAcKingakuText[BumonMaxSu];
    /**
     * Department cells indexed [visible column][visible row]. The record index is column +
     * LeftIndex for departments and row + TopIndex[Bodysu] for sub-accounts.
     */
    CAcKingakuText[][] txtbumon  = new CAcKingakuText[BumonMaxSu][MaxMeisai];

    CAcCheckBox  chkMatch  = new CAcCheckBox();
    CAcCheckBox[] chkmatch  = new CAcCheckBox[MaxMeisai];


    JScrollBar bodyScrollBarTate = new JScrollBar();
    JScrollBar bodyScrollBarYoko = new JScrollBar();

    JLabel lblMatch = new JLabel();
    JLabel[] lblBd  = new JLabel[BumonMaxSu];

    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenu menEdit = new JMenu();
    JMenu menHelp = new JMenu();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();

    /**
     * Count returned by the last MyArray.read, written inside the wait task and tested afterwards;
     * 0 or less is treated as nothing found.
     */
    int  cntRead;

        
    /**
      * コンストラクタ
      */
    public CMstBmHJKamokuZandakaFrm() throws CAcInstanceException
    {
        // Window events are enabled so processWindowEvent can intercept closing. The read listener
        // is attached before initializeMst and init run, and data setup finishes before jbInit and
        // pnlFG.setup.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            MyArray = new CKamokuzandakaArray(COperationInfo.getPgID(this));
            myArrayListenerShori();
            MyArray.initializeMst();
            MyArray.init(9249);

            jbInit();

            pnlFG.setup();

        } catch(CAcException e) {
            // A CAcException from setup is rethrown wrapped, so creating the frame fails. Any
            // other exception is only printed, and construction still completes.
            throw new CAcInstanceException(e);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
      * コンポーネントの初期化
      */
    public void jbInit() throws Exception
    {
        // Layout is absolute throughout, with null layouts and fixed rectangles, so a size change
        // must be carried through the bounds below by hand. This border frames the date display
        // label.
        border1 = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(176, 164, 146),new Color(123, 114, 102)),BorderFactory.createEmptyBorder(0, 2, 0, 0));

        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        contentPane.setOpaque(true);
        this.setTitle("部門別補助科目期首残高");
        this.setSize(new Dimension(800, 600));
        this.setResizable(false);


        pnlFG.setBodyInterval(20);
        pnlFG.setOpaque(true);
        pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.addMoveEventListener(new CFieldGroup.IMoveEventListener(){
                public boolean canMove(int keyCode, int index, JComponent compo){
                    return canMoveShori(keyCode,index,compo);
                }
            }
        );

        pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGHdSub.setOpaque(true);
        pnlFGHdSub.setBounds(new Rectangle(10, 42, 780, 50));
        pnlFGHdSub.setLayout(null);
        pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);

        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setBounds(new Rectangle(0, 90, 800, 390));
        pnlFGSub.setLayout(null);

        pnlFGBdSub.setBounds(new Rectangle(10, 5, 780, 380));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

        cmbNendo.setBounds(new Rectangle(10, 15, 130, 21));
        cmbNendo.setFont(CAcConstant.FONT_CHAR);

        //期日
        lblDate.setText("期日");
        lblDate.setBounds(new Rectangle(171, 15, 30, 18));
        lblDate.setFont(CAcConstantMst.FONT_BODYLITERAL);


        txtDate.setBounds(new Rectangle(199, 15, 106, 21));
        txtDate.setBackground(CAcConstantMst.COLOR_BODY1);
        txtDate.setFont(CAcConstantMst.FONT_CHAR);
        txtDate.setOpaque(true);
        txtDate.setBorder(border1);

        lblHKamoku.setText("科目");
        lblHKamoku.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblHKamoku.setBounds(new Rectangle(325, 15, 30, 18));
        
        //科目
        cmbKamoku.setFont(CAcConstant.FONT_CHAR);
        cmbKamoku.setBounds(new Rectangle(355, 15, 133, 21));
        
        //表示Btn
        btnHyoji.setFont(CAcConstant.FONT_CHAR);
        btnHyoji.setOpaque(true);
        btnHyoji.setMargin(new Insets(2, 0, 2, 0));
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(508, 15, 80, 21));
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        //残高一致
        lblHMatch.setText("残高一致");
        lblHMatch.setBounds(new Rectangle(613, 15, 55, 20));


        //全てオン
        btnMatchOn.setText("全てｵﾝ");
        btnMatchOn.setMargin(new Insets(2, 4, 2, 4));
        btnMatchOn.setBounds(new Rectangle(668, 10, 51, 30));
        btnMatchOn.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnMatchOn.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        
        //全てオフ
        btnMatchOff.setText("全てｵﾌ");
        btnMatchOff.setMargin(new Insets(2, 4, 2, 4));
        btnMatchOff.setBounds(new Rectangle(722, 10, 51, 30));
        btnMatchOff.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnMatchOff.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        txtHKamoku.setBounds(new Rectangle(9, 30, 110, 20));
        txtHKamoku.setHorizontalAlignment(2);
        txtHKamoku.setFont(CAcConstant.FONT_CHAR);
        txtHKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtHKamoku.setAcEditable(false);

        txtHKamokuZan.setBounds(new Rectangle(120, 30, 100, 20));
        txtHKamokuZan.setHorizontalAlignment(4);
        txtHKamokuZan.setFont(CAcConstant.FONT_NUM);
        txtHKamokuZan.setMargin(CAcConstant.MARGIN_NUM);
        txtHKamokuZan.setAcEditable(false);

        txtBumonGokei.setBounds(new Rectangle(221, 30, 100, 20));
        txtBumonGokei.setHorizontalAlignment(4);
        txtBumonGokei.setFont(CAcConstant.FONT_NUM);
        txtBumonGokei.setMargin(CAcConstant.MARGIN_NUM);
        txtBumonGokei.setAcEditable(false);

        lblMatch.setForeground(Color.white);
        lblMatch.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblMatch.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblMatch.setOpaque(true);
        lblMatch.setHorizontalAlignment(SwingConstants.CENTER);
        lblMatch.setBorder(BorderFactory.createLineBorder(Color.black));
        lblMatch.setBounds(new Rectangle(723, 8, 25, 21));
        lblMatch.setToolTipText("残高を一致させる");

        chkMatch.setBounds(new Rectangle(723, 30, 25, 20));
        chkMatch.setHorizontalAlignment(SwingConstants.CENTER);
        chkMatch.setBorderPainted(true);
        chkMatch.setBorderPaintedFlat(true);
        chkMatch.setBackground(Color.white);
        chkMatch.setBorder(BorderFactory.createEtchedBorder());
        chkMatch.setToolTipText("残高を一致させる");

        
        // ボデイ1個分のすべての明細部をつくり
        int tempHeight = 323;
        // Department cells sit side by side from x = 323, each step adding the previous width:
        // 323, 423, 523 and 623 for four 100-pixel cells. The running value is an x position.
        for(int i = 0; i < txtBumon.length; i++){
            txtBumon[i] = new CAcKingakuText();
            txtBumon[i].setBounds(new Rectangle(tempHeight,30, 100, 20));
            txtBumon[i].setHorizontalAlignment(4);
            txtBumon[i].setFont(CAcConstant.FONT_NUM);
            txtBumon[i].setMargin(CAcConstant.MARGIN_NUM);
            tempHeight += txtBumon[i].getWidth();
        }

        // Same stepping for the department heading labels, so each heading lines up over its
        // column.
        tempHeight = 323;
        for(int i = 0 ; i < lblBd.length ; i++){
            lblBd[i] = new JLabel();
            lblBd[i].setBounds(new Rectangle(tempHeight, 8, 100, 21));
            lblBd[i].setBorder(BorderFactory.createLoweredBevelBorder());
            lblBd[i].setBackground(CAcConstantMst.COLOR_BUMON);
            lblBd[i].setOpaque(true);
            lblBd[i].setHorizontalAlignment(SwingConstants.CENTER);
            lblBd[i].setFont(CAcConstant.FONT_BODYLITERAL);
            tempHeight += lblBd[i].getWidth();
        }

        //スクロールバー部
        bodyScrollBarTate.setOrientation(JScrollBar.VERTICAL);
        // These are only starting ranges. setbodyScrollBarTate and setbodyScrollBarYoko replace
        // value, extent, minimum and maximum whenever the page is redrawn.
        bodyScrollBarTate.setVisibleAmount(5);
        bodyScrollBarTate.setMaximum(MaxMeisai - 1);
        bodyScrollBarTate.setMinimum(1);
        bodyScrollBarTate.setBlockIncrement(MaxMeisai);
        bodyScrollBarTate.setBorder(BorderFactory.createLoweredBevelBorder());
        bodyScrollBarTate.setBounds(new Rectangle(751, 30, 22, 322));
        bodyScrollBarTate.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBarTate_adjustmentValueChanged(e);
            }
        });

        bodyScrollBarYoko.setOrientation(JScrollBar.HORIZONTAL);
        bodyScrollBarYoko.setBounds(new Rectangle(323, 353, 400, 22));
        bodyScrollBarYoko.setBorder(BorderFactory.createLoweredBevelBorder());
        bodyScrollBarYoko.setBlockIncrement(BumonMaxSu);
        bodyScrollBarYoko.setMinimum(1);
        bodyScrollBarYoko.setMaximum(BumonMaxSu -1);
        bodyScrollBarYoko.setVisibleAmount(5);
        bodyScrollBarYoko.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBarYoko_adjustmentValueChanged(e);
            }
        });

        //メニュー
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

        menFile.setText("ファイル（F）");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);

        meiClose.setText("終了（X）");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        meiToroku.setText("登録（S）");
        meiToroku.setMnemonic('S');
        meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
        // Ctrl+S, Ctrl+C, Ctrl+X and Ctrl+V reach the same handlers as the register and edit
        // function keys through these menu items.
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
        meiToroku.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });
        meiPrint.setText("印刷（P）");
        meiPrint.setMnemonic('P');
        meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
        
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK, false));
        meiPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPrint_actionPerformed(e);
            }
        });

        menEdit.setText("編集（E）");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);

        meiCopy.setText("コピー（C）");
        meiCopy.setMnemonic('C');
        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });

        meiTrim.setText("切り取り（T）");
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
        meiTrim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け（P）");
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
        meiPaste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTorikeshi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });

        menHelp.setText("ヘルプ（H）");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        
        meiVersion.setText("バージョン情報");
        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });

        meiHelp.setText("ヘルプ（H）");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        
        lblHjKamoku.setText("補助科目");
        lblHjKamoku.setBounds(new Rectangle(9, 8, 110, 21));
        lblHjKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblHjKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
        lblHjKamoku.setOpaque(true);
        lblHjKamoku.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblHjKamoku.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblHjKamoku.setForeground(Color.white);
        
        lblHjKamokuZan.setText("残高");
        lblHjKamokuZan.setBounds(new Rectangle(120, 8, 100, 21));
        lblHjKamokuZan.setBorder(BorderFactory.createLineBorder(Color.black));
        lblHjKamokuZan.setHorizontalAlignment(SwingConstants.CENTER);
        lblHjKamokuZan.setOpaque(true);
        lblHjKamokuZan.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblHjKamokuZan.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblHjKamokuZan.setForeground(Color.white);

        lblBumonGokei.setText("合計");
        lblBumonGokei.setBounds(new Rectangle(222, 8, 100, 21));
        lblBumonGokei.setBorder(BorderFactory.createLineBorder(Color.black));
        lblBumonGokei.setHorizontalAlignment(SwingConstants.CENTER);
        lblBumonGokei.setOpaque(true);
        lblBumonGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblBumonGokei.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblBumonGokei.setForeground(Color.white);


        lblHMatch.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblDate.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblHKamoku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        //明細部の項目数セット
        this.setMaxKetasu();

        //入力項目配列にすべての項目を入れる
        txthkamokuzan[0]  = txtHKamokuZan;
        txthkamoku[0]  = txtHKamoku;
        txtbumongokei[0] = txtBumonGokei;
        chkmatch[0] = chkMatch;
        for(int i = 0; i < txtBumon.length; i++)
            txtbumon[i][0] = txtBumon[i];


        // Panels nest as content pane, pnlFG, then the header and body sub-panels. Whole row
        // arrays are passed to the body panel's add rather than single cells.
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGHdSub, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);
        
        pnlFGHdSub.add(lblDate, null);
        pnlFGHdSub.add(lblHMatch, null);
        pnlFGHdSub.add(txtDate, null);
        pnlFGHdSub.add(cmbNendo, null);
        pnlFGHdSub.add(btnHyoji, null);

        pnlFGBdSub.add(txthkamokuzan, null);
        pnlFGBdSub.add(txthkamoku, null);
        pnlFGBdSub.add(txtbumongokei, null);
        pnlFGBdSub.add(chkmatch, null);
        for(int i = 0; i < txtBumon.length; i++){
            pnlFGBdSub.add(txtbumon[i], null);
        }
        for(int i = 0; i < lblBd.length; i++){
            pnlFGBdSub.add(lblBd[i], null);
        }
        pnlFGBdSub.add(bodyScrollBarTate, null);
        pnlFGBdSub.add(bodyScrollBarYoko, null);

        pnlFGHdSub.add(btnMatchOn, null);
        pnlFGHdSub.add(btnMatchOff, null);
        pnlFGHdSub.add(cmbKamoku, null);
        pnlFGHdSub.add(lblHKamoku, null);

        pnlFGBdSub.add(lblHjKamoku, null);
        pnlFGBdSub.add(lblHjKamokuZan, null);
        pnlFGBdSub.add(lblBumonGokei, null);
        pnlFGBdSub.add(lblMatch, null);

        this.setJMenuBar(jMenuBar1);
        jMenuBar1.add(menFile);
        menFile.add(meiToroku);
        menFile.add(meiClose);

        jMenuBar1.add(menEdit);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiTorikeshi);

        jMenuBar1.add(menHelp);
        menHelp.add(meiHelp);

        //編集対象コンポーネントを設定
        setEntryFrmItems(pnlFG ,MaxMeisai ,1 ,cmbNendo , txthkamokuzan);
        
        addListeners();
        // Body background is set after listeners. The three display columns are then excluded from
        // mode sensitivity so later changeMode calls leave them uneditable.
        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(txthkamoku ,false); //表示の明細は編集不可
        pnlFG.setModeSensitive(txthkamokuzan ,false); //表示の明細は編集不可
        pnlFG.setModeSensitive(txtbumongokei ,false); //表示の明細は編集不可
    

    }
    private void myArrayListenerShori(){

        // onRead fires while a read runs and when it ends, and onClosed fires when it is stopped.
        // Both resync the scroll bars to the current data, and onClosed also ends the busy state
        // with the exception it received.
        MyArray.addEventListener( new IThreadListener(){
            public void onRead(int cnt){ //リード実行中と終了した時の処理

                setbodyScrollBarTate();
                setbodyScrollBarYoko();
                
            }
            public void onClosed(CAcException e){ //強制終了した時

                setbodyScrollBarTate();
                setbodyScrollBarYoko();
                setEndThread(e);
                
            }
        });

    }
    /**
      * タイトルラベルの設定
      */
    protected void setTitleLabels() {
        // The title text is set before the base class builds the rest of the title area.
        lblTitle.setText("部門別補助科目期首残高");
        super.setTitleLabels();

        setMstFrame();
    }

    protected void setFieldToPaint(){
        
        super.setFieldToPaint();
        // Limits the painted field range to the department columns, from the first to the last
        // visible column, starting at row 0.
        pnlFG.SttCompo = txtbumon[0];
        pnlFG.EndCompo = txtbumon[BumonMaxSu - 1];
        pnlFG.MinIndex = 0;

    }

    /**
      * ファンクションキーのCaptionと可視状態を設定します。
      */
    protected void setFunctionButton(){
        
        // These keys are enabled before the base class sets captions. btnControl later toggles F2,
        // F3, F4, F7 and F8 by screen state.
        this.setEnabledFunctionButton(btnF10);
        this.setEnabledFunctionButton(btnF2);
        this.setEnabledFunctionButton(btnF3);
        this.setEnabledFunctionButton(btnF5);
        this.setEnabledFunctionButton(btnF6);        
        this.setEnabledFunctionButton(btnF9);
        this.setEnabledFunctionButton(btnF11);
        
        super.setFunctionButton();
    }

    /**
      * フレームを画面に表示する時に呼び出されます。
      * @param なし
      * @return なし
      */
    public void show() {
        //フレームを表示時の初期状態に設定します
        setFirstState();
        // State is reset before the frame becomes visible, so each show starts with no data,
        // read-only mode and default combo selections.
        super.show();

    }

    /**
      * フレームを閉じる時に呼び出されます。
      * @param なし
      * @return なし
      */
    public void dispose() {
        // Stops server updates and releases master data before the window itself is disposed.
        MyArray.stopReceiving();
        MyArray.terminateMst();
        super.dispose();
    }



    /**
      * フレームを初期状態に設定します。
      * @param なし
      * @return なし
      */
    private void setFirstState()
    {
            // The year combo is filled first because HeaderNendo, set there, drives the date text
            // and the account list. With no data loaded, dispContents(0) blanks every row and
            // heading.
            setcmbNendo();
            txtDate.setText(getDspHeaderNendo());
            setcmbKamoku();
            pnlFG.changeMode(false,CAcConstant.COLOR_RMODECHAR);
            ExecMode = 0;
            this.IsHyoji = false;
            this.setModified(false);
            setbodyScrollBarTate();
            setbodyScrollBarYoko();
            dispContents(0);
            btnControl();
    }
    
    /**
      * 年度コンボをセット
      * @param なし
      * @return なし
      */
    private void  setcmbNendo() {

        // An empty or missing year list disables the combo. HeaderNendo then takes whatever the
        // combo reports as selected, and jokenCheck rejects a null year.
        boolean ena = true;
        CComboModel wkModel = getNendocmbModel();
        if(wkModel != null && wkModel.getSize() > 0){
            cmbNendo.setModel(wkModel);
            cmbNendo.acSetSelectedIndex(getcmbNendoDefIndex());
        }
        else
            ena = false;

        setAcbtnEnabled(cmbNendo, ena);

        HeaderNendo = cmbNendo.getSelectedItem();
        MyArray.setCurrentNendo((CAcNendo)HeaderNendo);

    }
    /**
      * 科目コンボをセット
      * @param なし
      * @return なし
      */
    private void setcmbKamoku() {

        // The combo is disabled when there is no year or no qualifying account. An existing model
        // is swapped for a default model before the new list goes in. The first account is
        // selected, and SelectedKamoku follows the combo.
        boolean ena = true;

        if(HeaderNendo == null)
            ena = false;

        if(ena){
            CRefArray kamokuArray = getKamokuList();

            if(kamokuArray != null && kamokuArray.getSize() > 0){

                if(cmbKamoku.getModel() != null)
                    cmbKamoku.setModel(CRefTables.getDefaultComboBoxModel());

                cmbKamoku.setModel(kamokuArray.getComboModel());
                cmbKamoku.acSetSelectedIndex(0);
            }
            else
                ena = false;
        }

        setAcbtnEnabled(cmbKamoku, ena);
        SelectedKamoku = (CKamokuRec)cmbKamoku.getSelectedItem();

    }
    /**
      * 科目コンボに表示する科目の一覧を取得
      * @param なし
      * @return 部門を持つ貸借科目の一覧
      */
    private CRefArray getKamokuList() {

        // Returns null only when no year is chosen; otherwise it returns a list that may be empty.
        // Accounts are taken as of the master base date. Profit-and-loss accounts and accounts
        // without departments on that date are dropped.
        if(HeaderNendo == null)
            return null;

        CDateRec kijyunbi = this.getMastKijyunbi();
        CRefArray Array = CRefTables.getHashojoKamoku(kijyunbi);
        CRefArray Array2 = new CRefArray();
        
        if(Array != null){
            CKamokuRec wkRec;
            for(int i = 0, iEnd = Array.size(); i < iEnd; i++){
                wkRec = (CKamokuRec)Array.get(i);
                if(wkRec.isPLKamokuType() == false && wkRec.hasBumon(kijyunbi))//損益項目は除く
                    Array2.add(wkRec);
            }
        }
        return Array2;
    }
    
    /**
      * 明細部項目最大桁数(コンポーネントの)をセット
      * @param なし
      * @return なし
      */
    protected void setMaxKetasu() {
        // Allows up to 15 characters per department amount cell; only the row-0 templates are set
        // here.
        for(int i = 0 ; i < BumonMaxSu; i++)
            txtBumon[i].setMaxLen(15);
    }
    /**
      * すべてのコンポーネントのモードを設定します。
      * @param mode : 入力可～入力抑止
      * @return なし
      */
    private void changeModeofAllCompos(boolean mode){
    
        // A mode of true makes the body editable and disables the display button. The all-on and
        // all-off buttons are enabled only when mode is true and canInput also allows input.
        pnlFG.changeMode(mode,CAcConstant.COLOR_RMODECHAR);
        btnHyoji.setEnabled(!mode);

        if(canInput()){
            btnMatchOn.setEnabled(mode);
            btnMatchOff.setEnabled(mode);            
        } else{ 
            btnMatchOn.setEnabled(false);
            btnMatchOff.setEnabled(false);
        }


    }
    private void changeInputMode(){
    
        // Editable colouring applies only when canInput allows it; otherwise the body is forced
        // read-only.
        if(canInput())
            pnlFG.changeMode(true,CAcConstant.COLOR_MMODECHAR);
        else
            pnlFG.changeMode(false,CAcConstant.COLOR_RMODECHAR);

    }
    
    /**
      * ボタン等で確定された時の処理
      * @param event : SyreLiaEvent
      */
    protected JComponent onEnteredShori(SyreLiaEvent event) {

        // The all-on and all-off buttons act on every row (index -1), mark the screen modified
        // only while data is displayed, and keep focus on the pressed button. The base class then
        // finishes the event.
        if(event.Source == btnHyoji)
            btnHyoji_entered(event);
        else if(event.Source == btnMatchOn){
        
                checkedMatch(-1,true);
                if(IsHyoji){
                    this.setModified(true);
                    btnControl();
                }
            NextCompo =  btnMatchOn;
            
        } else if(event.Source == btnMatchOff){
    
                checkedMatch(-1,false);
                if(IsHyoji){
                    this.setModified(true);
                    btnControl();
                }
            NextCompo =  btnMatchOff;
            
        }

        return super.onEnteredShori(event);
    
    }
    protected void onChangedShori(SyreLiaEvent event) {

        // Any change reported with a row index of 0 or more sets the modified flag.
        if(!isModified() & event.Index >= 0)  //DirtyFlag
            this.setModified(true);

        // Changing year or account first asks about unsaved edits. If that fails, the combo
        // returns to the previous HeaderNendo or SelectedKamoku and nothing else happens.
        // Otherwise the lock is released and the screen cleared before the new choice is taken,
        // and a new year also reloads the account list with its first account.
        if(event.Source == cmbNendo || event.Source == cmbKamoku){
            if(!assureModify()){
                if(event.Source == cmbNendo)
                    cmbNendo.acSetSelectedItem(HeaderNendo);
                else
                    cmbKamoku.acSetSelectedItem(SelectedKamoku);
                    
                return;
            }
            releaseLock();
            clearScreen();
            if(event.Source == cmbNendo){

                HeaderNendo = cmbNendo.getSelectedItem();
                MyArray.setCurrentNendo((CAcNendo)HeaderNendo);
                txtDate.setText(getDspHeaderNendo());
                setcmbKamoku();
                
            }else{
                SelectedKamoku = (CKamokuRec)cmbKamoku.getSelectedItem();
            }
        }

        // Compares the source with the checkbox array, so a tick in any row passes that row's new
        // state to checkedMatch.
        if(event.Source == chkmatch)
            checkedMatch(event.Index,chkmatch[event.Index].isSelected());
        
        btnControl();
    }
    private void checkedMatch(int index,boolean zandakaItchi){
    
        // With index -1, every loaded row from getminIndex to getmaxIndex gets the flag and the
        // visible page is redrawn; with no data both bounds are 0 and nothing changes. With a row
        // index, only the record at index + TopIndex[Bodysu] changes and only its balance cell is
        // refreshed, e.g. row 3 at TopIndex 10 updates record 13.
        int stt_ = getminIndex();
        int end_ = getmaxIndex();
        //ラインの一致をさせる
        if(index > -1){
            int wkIndex = index + TopIndex[Bodysu];
            if((wkIndex > stt_) || (wkIndex < end_)){
            
                CKamokuzandakaArray.CHojoBmZanArray.CHojoZanRec oRec = HojoBmZanArray.getAt(wkIndex);
                oRec.setZandakaItchi(zandakaItchi);
                dispHjKamokuzan(oRec,index);

            }
        }else{
        
            // 全部の一致をさせる
            for(int i = stt_ ; i < end_; i++){

                CKamokuzandakaArray.CHojoBmZanArray.CHojoZanRec oRec
                                                 = HojoBmZanArray.getAt(i);
                oRec.setZandakaItchi(zandakaItchi);
            }
            dispContents(TopIndex[Bodysu]);
        }
    }

    protected void onConfirmShori(SyreLiaEvent event) {
        
        super.onConfirmShori(event);
        
        // Nothing more is done unless focus is on a row and in a department column.
        MyArray.hello();
        if(CurrentIndex < 0 || CurrentBumonIndex < 0)
            return;

        // A changed department amount is stored in its record before Enter navigation, so
        // scrolling below redraws the new value.
        if(istxtKoumoku() && event.ChangeFlg) //部門残高の項目のとき
            checktxtbumon(event.Index);

        if(event.Command.equals("ENTER")){

            if(!istxtKoumoku())
                return;

            // Enter only moves within loaded rows. With 20 rows at TopIndex 4, Enter on visible
            // row 15 is absolute row 19, the last, so focus jumps to the next department. At
            // TopIndex 0 the same row is absolute 15, so the page scrolls down one row. On other
            // rows focus goes to the row below.
            if((event.Index + TopIndex[Bodysu]) < getmaxIndex()){

                if(event.Index < MaxMeisai){

                    //最終のデータでEnterが押された
                    if((event.Index + TopIndex[Bodysu]) == getmaxIndex() - 1){

                        //次の部門の先頭へ
                        NextCompo = movetoLeft(0);

                    }else if(event.Index == MaxMeisai - 1){

                        //一行分下へスクロール
                        dispContents(TopIndex[Bodysu] + 1);
                        NextCompo = getCurrentCompo();
                    }else{

                        NextCompo = getCurrentCompo(CurrentIndex + 1);
                    }
                }else{                   //一番下でEnterが押された

                    // Reached only for an index of MaxMeisai or more. The page scrolls one row and
                    // focus stays in the current field.
                    dispContents(TopIndex[Bodysu] + 1);
                    NextCompo = getCurrentCompo();

                }
            }else{                      //データのない行は移動不可
                // Enter on a blank row past the data leaves focus where it is.
                NextCompo = getCurrentCompo();
            }
        }
        
    }
    private JComponent movetoLeft(int row){
    
            // Moves focus to the next department. If that department is in a visible column, the
            // page is redrawn from row 0 with the same LeftIndex and that column's top cell is
            // returned. On the last visible column, departments shift by one with the given row on
            // top. On the last department overall, focus stays: with 6 departments, LeftIndex 2
            // and column 3, department 5 is the last, so nothing moves.
            if((CurrentBumonIndex + LeftIndex) < getBumonSize() - 1)
                if(CurrentBumonIndex < BumonMaxSu - 1){
                    dispContents(0,LeftIndex);
                    return  txtbumon[CurrentBumonIndex + 1][0];
                }else{
                    dispContents(row,LeftIndex + 1);
                    return getCurrentCompo(0);
                }
            else
                return getCurrentCompo();
    }
    private void checktxtbumon(int row){
        
            //表示残高変更
            long zandaka = txtbumon[CurrentBumonIndex][row].getLong();
            CKamokuzandakaArray.CHojoBmZanArray.CHojoZanRec oRec = getTheLine(TopIndex[Bodysu] + row);
            oRec.setHjBmZandaka(CurrentBumonIndex + LeftIndex,getKashiZandaka(zandaka ,SelectedKamoku.isKarikata()));
            txtbumon[CurrentBumonIndex][row].setLong(zandaka);

            //部門計
            txtbumongokei[row].setLong(getKashiZandaka(oRec.getSumBmZanndaka(),SelectedKamoku.isKarikata()));
            //一致による残高
            dispHjKamokuzan(oRec,row);

    }
    
    protected boolean onBodyEndShori(int direction, int modify) {

        // Delegates with the loaded row range, from 0 to the sub-account count.
        return onBodyEndShori(direction, modify, getminIndex(), getmaxIndex());

    }
    protected boolean canMoveShori(int keyCode,int index,JComponent compo){

        // Called by pnlFG before each move, and only the edge columns of the grid are handled.
        // Left on column 0 with earlier departments scrolls one department left; Right on the last
        // column with later ones scrolls one right. Both cases return false so the field group
        // does not move focus. With 6 departments, LeftIndex 1 and column 3, 1 + 3 < 5, so
        // LeftIndex becomes 2.
        if(!istxtKoumoku())
            return true;

        int wkIndex = CurrentBumonIndex;

        if(wkIndex > 0 && wkIndex < BumonMaxSu - 1)
            return true;

        if(keyCode == KeyEvent.VK_LEFT && wkIndex == 0){

            if(LeftIndex + wkIndex > 0){
                dispContents(TopIndex[Bodysu],LeftIndex - 1);
                return false;
            }else
                return true;

        }else if(keyCode == KeyEvent.VK_RIGHT && wkIndex ==  BumonMaxSu - 1){

            if(LeftIndex + wkIndex < getBumonSize() - 1){
                dispContents(TopIndex[Bodysu],LeftIndex + 1);
                return false;
            }else
                return true;

        }else
            return true;

    }
    private void btnHyoji_entered(SyreLiaEvent event){

        // When a precondition fails, focus stays on the button. A redisplay while data is shown
        // first needs assureModify to pass.
        if(!jokenCheck()){

            NextCompo = btnHyoji;
            return;

        }

        if(IsHyoji)
            if(!assureModify())
                return;

        readMyArrayfromSvr();

    }
    private boolean jokenCheck(){
    
        // Each check in turn shows its own message and stops: year chosen, account chosen, year
        // keeps departments, departments exist on the master base date, and the account has
        // sub-accounts.
        if(HeaderNendo == null){
            CMsgBox.show(this, 88, "", "CMstBmHJKamokuZandakaFrm");
            return false;
        }
        if(SelectedKamoku == null){
            CMsgBox.show(this, 9, CMessages.getMessage(10), "CMstBmHJKamokuZandakaFrm");
            return false;
        }

        if(!((CAcNendo)HeaderNendo).BumonKanri){
            CMsgBox.show(this, 146, "", "CMstHojokamokuZandakaFrm");
            return false;
        }
            
        CRefArray temp = CRefTables.getInpBumon(this.getMastKijyunbi());//指定年度内部門のみ
        if(temp == null || temp.size() <= 0){
            CMsgBox.show(this, 9, CMessages.getMessage(12), "CMstHojokamokuZandakaFrm");
            return false;
        }

        if(CRefTables.getHojokamoku(SelectedKamoku.ID,false).size() <= 0){
            CMsgBox.show(this, 9, CMessages.getMessage(11), "CMstHojokamokuZandakaFrm");
            return false;
        }
            
        return true;

    }
    private void  readMyArrayfromSvr(){

        // The error and count are reset before starting, since only the wait task writes them and
        // they are read afterwards. The focus target is chosen before the wait: the first
        // department cell when input is allowed, otherwise the year combo.
        CatchEx = null;
        
        cntRead = 0;

        setStartThread(); //Thread Flg set : Start
        
        if(canInput()) {
            txtbumon[0][0].requestFocus();
            NextCompo = txtbumon[0][0];
        }
        else {
            cmbNendo.requestFocus();
            NextCompo = cmbNendo;
        }
            
        new CAcWait(this, CMessages.getMessage(57), null) {

            public void execute() {

                //データを読む
                try{

                    // The key is the account ID followed by the period number as text. read
                    // returns the count found, and a CAcException is kept in CatchEx for the code
                    // after the wait.
                    MyArray.setCurrentNendo((CAcNendo)HeaderNendo);
                    String key1 = SelectedKamoku.ID + String.valueOf(((CAcNendo)HeaderNendo).getKiNo());
                    cntRead = MyArray.read(key1, 0);

                }catch(CAcException e){
                    CatchEx = e;
                }
            }

        }.go();

        setEndThread(); //Thread Flg set : End

        // On error or when nothing was read, the lock is released and a message shown. In the
        // empty cases the body also goes read-only and is redrawn from row 0 and department 0.
        if(CatchEx != null) {

            setEndThread(); //Thread Flg set : End
            releaseLock();
            CMsgBox.show(this, CatchEx);
            return;

        } else if(cntRead <=0) {

            CMsgBox.show(this, 4194339, "", "CMstHojokamokuZandakaFrm");
            pnlFG.changeMode(false,CAcConstant.COLOR_RMODECHAR);
            setEndThread(); //Thread Flg set : End
            releaseLock();
            dispContents(0 ,0);

            return;

        }else {//以前あったときは残高表示

            // Even with a positive count the account may have no sub-account rows, which is
            // handled like an empty read.
            HojoBmZanArray = (CKamokuzandakaArray.CHojoBmZanArray)MyArray.get(0);
            
            if(HojoBmZanArray.getHojoSize() <=0){

                CMsgBox.show(this, 4194339, "", "CMstHojokamokuZandakaFrm");
                pnlFG.changeMode(false,CAcConstant.COLOR_RMODECHAR);
                setEndThread(); //Thread Flg set : End
                releaseLock();
                dispContents(0 ,0);

                return;

            }

            // IsHyoji must be true before dispContents, because dispBumons only fills headings and
            // sets LeftIndex while data is shown.
            changeModeofAllCompos(true);
            changeInputMode();
            IsHyoji = true;
            this.setModified(false);
            ExecMode = MODE_MODIFY;

            dispContents(0 ,0);

        }

    }
    protected void dispLine(CKamokuzandakaArray.CHojoBmZanArray.CHojoZanRec Rec,int index) {

        // Total is written before dispHjKamokuzan runs, because a matched row copies its balance
        // from the total cell.
        txtbumongokei[index].setForeground(CAcConstantMst.COLOR_RMODECHAR);
        txthkamokuzan[index].setForeground(CAcConstantMst.COLOR_RMODECHAR);

        int wkIndex = index + TopIndex[Bodysu];
        txthkamoku[index].setText(HojoBmZanArray.getHojoRec(wkIndex).HyojiMeisho);
        txtbumongokei[index].setLong(getKashiZandaka(Rec.getSumBmZanndaka(),SelectedKamoku.isKarikata()));
        chkmatch[index].setSelected(Rec.getZandakaItchi());

        dispHjKamokuzan(Rec,index);
        setchkMatchEnabled(index,canInput());
        
        // Columns past the last department show 0; the others show the department amount with the
        // account's sign.
        for(int i = 0; i < BumonMaxSu; i++){

            int lIndex = i + LeftIndex;
            if(lIndex < getBumonSize())
                txtbumon[i][index].setLong(getKashiZandaka(Rec.getHjBmZandaka(lIndex),this.SelectedKamoku.isKarikata()));
            else
                txtbumon[i][index].setLong(0);
                
        }
        
    }
    private void  dispHjKamokuzan(CKamokuzandakaArray.CHojoBmZanArray.CHojoZanRec Rec,int index){
    
        // A matched row shows the department total already in its cell, so the balance equals the
        // sum of its departments; otherwise the stored balance is shown with the account's sign.
        // Departments 300 and 700 with the flag on show 1,000 whatever balance is stored.
        if(Rec.getZandakaItchi())
            txthkamokuzan[index].setLong(txtbumongokei[index].getLong());
        else
            txthkamokuzan[index].setLong(getKashiZandaka(HojoBmZanArray.getHjZandaka(index + TopIndex[Bodysu]),SelectedKamoku.isKarikata()));

    }
    protected void dispBlankLine(int index) {
        
        // Blank rows get empty department cells switched to read-only and an unticked, disabled
        // checkbox.
        txthkamoku[index].setText(""); //明細部項目（補助科目名）
        txthkamokuzan[index].setLong(0);
        txtbumongokei[index].setLong(0);
        chkmatch[index].setSelected(false);
        setchkMatchEnabled(index,false);

        for(int i = 0; i < BumonMaxSu; i++){
            txtbumon[i][index].setText("");
            pnlFG.changeMode(index ,txtBumon[i],false,null);
        }
       
    }
    /**
     * Sets the component's edit flag and Swing's enabled state to the same value.
     */
    private void setchkMatchEnabled(int index,boolean ena){
        chkmatch[index].setAcEditable(ena);
        chkmatch[index].setEnabled(ena);
    }
    /**
      * 最終チェック
      * @return 常にtrue
      */
    private boolean finalCheck() {
        return true;
    }
    /**
      * ライン確定チェック
      * @param row：行
      * @return 常にfalse
      */
    private boolean lineIsErr(int row) {


        return false;
    }

    protected void btnControl(){

        // Menu states are set first because, with Shift held, the F2 to F4 keys copy them. F7 and
        // F8 drive the cancel and register menu items. The display button is enabled only while no
        // data is shown.
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        if(this.IsShiftPressed){
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        }else{
            btnF4.setEnabled(isF4enabled());
        }


        btnF7.setEnabled(isF7enabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        btnF8.setEnabled(isF8enabled());
        meiToroku.setEnabled(btnF8.isEnabled());
        btnHyoji.setEnabled(!this.IsHyoji);
    
    }
    
    /**
      * 現在の項目が部門残高の項目かをチェック
      * @return 部門残高の項目ならtrue
      */
    private boolean istxtKoumoku() {

        // CurrentField is compared by identity with each column array, not with single cells, so
        // any row of a department column counts.
        boolean ret = false;
        
        for(int i = 0 ; i < BumonMaxSu ; i++)
            if(CurrentField == txtbumon[i]){

                ret = true;
                break;
            }
         
        return ret;

    }
    private boolean isFocusIchi() {

        // True when the focused component lies in the header panel with the combos and buttons.
        if(getCurrentCompo().getParent() == pnlFGHdSub)
            return true;
        else
            return false;
        
    }
    /**
      * 画面をクリアにする
      */
    private void clearScreen() {
        // The data is dropped before dispContents, so every row is drawn blank and, with IsHyoji
        // false, the headings are cleared.
        HojoBmZanArray = null;
        this.setModified(false);
        IsHyoji = false;
        ExecMode = 0;
        dispContents(0);
        changeModeofAllCompos(false);
    }
    /**
      * スクロールバー(vertical)の状態を表示内容にあうように設定します
      * @param なし
      * @return なし
      */
    public void setbodyScrollBarTate() {
        // With 20 rows at TopIndex 4, this sets value 4, extent 16 and range 0 to 20.
        bodyScrollBarTate.setValues(TopIndex[Bodysu] ,MaxMeisai ,getminIndex(),getmaxIndex());
    }
    /**
      * スクロールバー(horizontal)の状態を表示内容にあうように設定します
      * @param なし
      * @return なし
      */
    public void setbodyScrollBarYoko() {

        // The maximum stays 0 while MyArray holds nothing. With 6 departments at LeftIndex 2, this
        // sets value 2, extent 4 and range 0 to 6.
        int max = 0;
        int min = 0;
 
        if(MyArray.size() > 0)
            max = getBumonSize() ;
 
        bodyScrollBarYoko.setValues(LeftIndex ,BumonMaxSu ,min ,max);
    }
    /**
      * バーティカルバーが移動された時
      * @param e : AdjustmentEvent
      * @return なし
      */
    private void bodyScrollBarTate_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
    }
    protected void btnF7_actionPerformed(ActionEvent e) {

        // If assureModify fails, focus returns to the current field. Otherwise the lock is
        // released, the screen cleared, and focus moved to the year combo.
        clearSelectedLine();

        if(!assureModify()){

            getCurrentCompo().requestFocus();
            return;
        }
        releaseLock();
        clearScreen();

        cmbNendo.requestFocus();

    }
    private boolean releaseLock(){
        // Stops updates before clearing MyArray. A CAcException from clearing is shown and
        // reported as false.
        MyArray.stopReceiving();
        try{
            MyArray.clear();
        }catch(CAcException e){
            CMsgBox.show(this, e);
            return false;
        }
        return true;
    }
    protected void btnF8_actionPerformed(ActionEvent e) {

        // Also reached from the menu and Ctrl+S with a null event, so the enabled state is checked
        // first. After confirmation, the update runs on a wait dialog.
        if (!btnF8.isEnabled())
            return;

        clearSelectedLine();

        if(CMsgBox.show(this,51,"",CMsgBox.OKCANCEL) != CMsgBox.RTN_OK){

            getCurrentCompo().requestFocus();
            return;
        }


        CatchEx = null;
        setWaitCursor();

        getCurrentCompo().requestFocus();
        new CAcWait(this, CMessages.getMessage(58), null) {

            public void execute() {

                //データを更新
                try{

                    // When update returns true, the task ends without redrawing. Otherwise the
                    // page is redrawn at the same row and department positions.
                    if(MyArray.update())
                        return;

                    dispContents(TopIndex[Bodysu],LeftIndex);

                }catch(CAcException ce){
                    CatchEx = ce;
                    return;
                }
            }

        }.go();

        // On failure, the modified flag is left as it was and focus returns to the current field.
        // On success it is cleared and the buttons refreshed.
        if(CatchEx != null) {

            setNormalCursor();
            CMsgBox.show(this, CatchEx);
            getCurrentCompo().requestFocus();

            return;

        }
        setNormalCursor();
        this.setModified(false);
        btnControl();
        getCurrentCompo().requestFocus();

    }
    protected void btnF12_actionPerformed(ActionEvent e) {

        clearSelectedLine();
        // Closes only when assureModify returns true.
        if(assureModify())
            dispose();
        else
            getCurrentCompo().requestFocus();

    }

    private void meiToroku_actionPerformed(ActionEvent e) {
        // Menu items reuse the function key handlers, passing no event.
        btnF8_actionPerformed(null);
    }

    private void meiPrint_actionPerformed(ActionEvent e) {
    }

    private void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }

    private void meiCopy_actionPerformed(ActionEvent e) {
        lineCopy(true);
    }

    private void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }

    private void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }

    private void meiTorikeshi_actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(null);
    }

    private void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e) {
    }

    void bodyScrollBarYoko_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged_Yoko(e);
    }
    protected void onScrollBarChanged_Yoko(AdjustmentEvent e) {
        // A scroll to the present position is ignored. The focused column moves opposite to the
        // scroll so it keeps the same department where possible, clamped to the visible columns.
        // Going from LeftIndex 2 to 3 with focus in column 2 moves focus to column 1.
        if(e.getValue() == LeftIndex)
            return;

        if(CurrentBumonIndex >= 0){
            CurrentBumonIndex -= e.getValue() - LeftIndex;
            if(CurrentBumonIndex < 0)
                CurrentBumonIndex = 0;
            if(CurrentBumonIndex >= BumonMaxSu - 1)
                CurrentBumonIndex = BumonMaxSu - 1;            
        }
        
        if(getCurrentCompo() != null)
            getCurrentCompo().requestFocus();
            
        dispContents(TopIndex[Bodysu],e.getValue());
    }

    protected void onFocusGetShori(SyreLiaEvent event) {
    
        // The department column is updated before the base class and btnControl run. It is -1 when
        // focus is outside the department columns.
        CurrentBumonIndex = getCurrentItemIndex(event);
        super.onFocusGetShori(event);
        btnControl();
        
    }
    private int getCurrentItemIndex(SyreLiaEvent event){
    
        // Matches the event source by identity against each column array, returning -1 when none
        // matches.
        int ret = -1;

        for(int i = 0 ; i < BumonMaxSu ; i++){

            if(event.Source == txtbumon[i]){

                ret = i;
                break;
            }
        }

        return ret;
    
    }
    protected void dispContents(int index) {
        // Keeps the current department position.
        dispContents(index ,LeftIndex);
    }
    protected void dispContents(int index,int stt) {

        // The field returned by fakeFocusLost is handed to fakeFocusGain once redrawing ends.
        // TopIndex[Bodysu] is set first because dispLine and dispHjKamokuzan compute record
        // indexes from it. dispBumons sets LeftIndex before any line is drawn for the same reason.
        JComponent component = pnlFG.fakeFocusLost();

        TopIndex[Bodysu] = index;
        dispBumons(stt);
        int end = getmaxIndex() ;

        for(int i = 0; i <  MaxMeisai; i++){

            int itemIndex = i + TopIndex[Bodysu];
            if(itemIndex < end)
                dispLine(HojoBmZanArray.getAt(itemIndex),i);
            else
                dispBlankLine(i);

        }

        setbodyScrollBarYoko();
        setbodyScrollBarTate();

        pnlFG.fakeFocusGain(component);

    }
    private void dispBumons(int stt){

        // Without data, headings are cleared and LeftIndex is left unchanged, so a requested
        // department position has no effect.
        if(!IsHyoji){

            for(int i = 0; i < BumonMaxSu; i++){
                lblBd[i].setText("");
            }
            return;
        }

        CRefArray BmArray = MyArray.getBmArray();

        LeftIndex = stt;

        // With no department list, LeftIndex is already updated but the headings keep their
        // previous text.
        if(BmArray == null)
            return;

        int end = BmArray.size() ;
        for(int i = 0 ; i < BumonMaxSu ; i++){

            int wkIndex2 = i + LeftIndex;
            if(wkIndex2 < end){
                CBumonRec wkRec = (CBumonRec)BmArray.get(wkIndex2);
                if (wkRec != null)
                    lblBd[i].setText(wkRec.HyojiMeisho);
                else
                    lblBd[i].setText("");
            }
            else {
                lblBd[i].setText("");
            }

        }

        setbodyScrollBarYoko();

    }
    protected void this_keyPressed(KeyEvent e) {

        // The base class handles the key with the loaded row range first. Then, at the grid edges
        // refused by pnlFG's canMoveToLeft and canMoveToRight, the arrow keys shift the
        // departments by one.
        super.this_keyPressed(e ,getminIndex(),getmaxIndex());
        
        if(IsHyoji && CurrentBumonIndex >= 0){

            if(e.getKeyCode() == KeyEvent.VK_RIGHT){
                if(CurrentBumonIndex == BumonMaxSu - 1)
                    if((LeftIndex + BumonMaxSu) < getBumonSize())
                        dispContents(TopIndex[Bodysu],LeftIndex + 1);
            }
            else if(e.getKeyCode() == KeyEvent.VK_LEFT){
                if(CurrentBumonIndex == 0)
                    if(LeftIndex > 0)
                        dispContents(TopIndex[Bodysu],LeftIndex - 1);
            }
        }


        // Any line selection is cleared after every key.
        clearSelectedLine();

    }
    private CKamokuzandakaArray.CHojoBmZanArray.CHojoZanRec getTheLine(int row){

        // Returns null for rows at or past the loaded count.
        if(row >= getmaxIndex())
            return null;
            
        return HojoBmZanArray.getAt(row);

    }
    private int getBumonSize(){
        
        // 0 before data is loaded.
        if(HojoBmZanArray == null)
                return 0;
        else 
            return HojoBmZanArray.getBumonSize();
            
    }
    private long getKashiZandaka(long zandaka,boolean kari){

        // Converts between stored and displayed sign. Applying it twice returns the original
        // value, so the same call serves both reading and writing. With kari false, stored -1,200
        // shows 1,200, and typed 1,200 stores -1,200.
        if(kari)
            return zandaka;
        else
            return -zandaka;

    }
    protected void processWindowEvent(WindowEvent e) {

        // Closing goes through the same assureModify check as F12; other window events pass to the
        // base class.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {

            clearSelectedLine();

            if(assureModify())
                dispose();

        } else {

            super.processWindowEvent(e);

        }
    }
    private int getminIndex(){

        // The lower bound of loaded rows is 0 whether or not data is loaded.
        if(HojoBmZanArray== null)
            return 0;
        else
            return 0;
            
    }
    private int getmaxIndex(){
    
        // Exclusive upper bound: the sub-account row count, or 0 before any data is loaded.
        if(HojoBmZanArray== null)
            return 0;
        else
            return HojoBmZanArray.getHojoSize();
    }

    protected long getMyHelpTopic(){
    
        return 10010321L;
    }
}
