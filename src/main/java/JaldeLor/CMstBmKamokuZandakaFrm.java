/*
 * Shows the opening balance of each account split across departments, as a grid of up to 16
 * account rows with four visible department columns, and lets the user edit the department amounts
 * and save them. The user picks a fiscal year in the header combo box, and the display button
 * loads records into MyArray on a wait dialog; the frame then enters input mode. Each edit flows
 * through checktxtbumon into the record, which then refreshes the row total and account balance.
 * TopIndex[Bodysu] (first visible record), LeftIndex (first visible department) and
 * CurrentBumonIndex (focused column) are shared by the drawing, scrolling and key-handling
 * methods, and every redraw goes through dispContents. The F8 key or the register menu item writes
 * the records back through MyArray.update.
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
import AcData.CKamokuzandakaArray;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CComboModel;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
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
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Entry frame built on CJaldeLorZandakaFrm; the parent supplies TopIndex, Bodysu, CurrentIndex,
 * IsHyoji, ExecMode, NextCompo and the function buttons used throughout.
 */
public class CMstBmKamokuZandakaFrm extends CJaldeLorZandakaFrm
{
    /**
     * Record store for the grid, with one record per account row; the valid record indexes run
     * from getMinIndex up to but excluding getMaxIndex, and getBmArray supplies the department
     * list.
     */
    protected CKamokuzandakaArray MyArray;

    //コンポーネント宣言（親からの継承を除く）

    private int LeftIndex = 0; //一番左の部門のindex
    /**
     * Visible department column (0 to BumonMaxSu-1) that has focus, or -1 when focus is outside
     * the department columns; the absolute department is LeftIndex + CurrentBumonIndex.
     */
    private int CurrentBumonIndex = 0; //左から何番目の部門がカレントか
    /**
     * Java runs field initializers in textual order, so MaxMeisai and BumonMaxSu must stay above
     * the arrays below that are sized by them.
     */
    private int MaxMeisai = 16; // 最大明細数
    /**
     * With 4 visible columns, 100 pixels each from x 323, the department block ends at x 723,
     * where the match column begins.
     */
    private int BumonMaxSu = 4; // 部門最大表示数
    /**
     * Built in jbInit and used only as the border of txtDate.
     */
    Border border1;

    JPanel contentPane;
    /**
     * Entry panel with overridden edge checks. It refuses a focus move out of the first or last
     * visible department column while more departments are hidden on that side, because the frame
     * shifts the columns instead.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry()
    {
        // Returns false only when data is shown, focus is in column 0 and LeftIndex > 0; for
        // example, LeftIndex 2 at column 0 gives false, while LeftIndex 0 at column 0 gives true.
        public boolean canMoveToLeft()
        {
            // When nothing is displayed or focus is not on a department column, the panel's normal
            // movement is allowed.
            if (CMstBmKamokuZandakaFrm.this.IsHyoji && (CMstBmKamokuZandakaFrm.this.CurrentBumonIndex >= 0))
            {
                if (CMstBmKamokuZandakaFrm.this.CurrentBumonIndex != 0 || CMstBmKamokuZandakaFrm.this.LeftIndex <= 0)
                    return true;
                else
                    return false;
            }
            return true;
        }

        // Returns false only on the last visible column while departments remain to the right; for
        // example, with 6 departments, LeftIndex 1 and column 3, 1 + 4 = 5 < 6 gives false.
        public boolean canMoveToRight()
        {
            if (CMstBmKamokuZandakaFrm.this.IsHyoji && (CMstBmKamokuZandakaFrm.this.CurrentBumonIndex >= 0))
            {
                if (CMstBmKamokuZandakaFrm.this.CurrentBumonIndex != CMstBmKamokuZandakaFrm.this.BumonMaxSu - 1 || CMstBmKamokuZandakaFrm.this.LeftIndex + CMstBmKamokuZandakaFrm.this.BumonMaxSu >= CMstBmKamokuZandakaFrm.this.getBumonSize())
                    return true;
                else
                    return false;
            }
            return true;
        }
    };
    /**
     * Header group holding the year combo box, the date label and the buttons, placed in pnlFG.
     */
    CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
    /**
     * Body group holding the grid, its headings and both scroll bars; it sits inside pnlFGSub.
     */
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
    /**
     * Wrapper panel that positions the body group below the header.
     */
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();

    //ヘッダ
    CAcCombo cmbNendo = new CAcCombo();
    /**
     * Loads the selected year's records; it is disabled while the frame is in input mode.
     */
    CAcButton btnHyoji = new CAcButton();
    /**
     * Sets the balance-match flag on every record at once (see checkedMatch with -1).
     */
    CAcButton btnMatchOn = new CAcButton();
    /**
     * Clears the balance-match flag on every record at once.
     */
    CAcButton btnMatchOff = new CAcButton();
    JLabel lblHMatch = new JLabel();
    /**
     * Shows the text that getDspHeaderNendo returns for the selected year; setFirstState and a
     * year change refresh it.
     */
    JLabel txtDate = new JLabel();
    JLabel lblDate = new JLabel();

    //ボディ
    JLabel lblKamoku = new JLabel();
    JLabel lblKamokuZan = new JLabel();
    JLabel lblBumonGokei = new JLabel();
    CAcText txtKamoku = new CAcText();
    /**
     * Per-row arrays indexed by visible row 0 to MaxMeisai-1; jbInit stores the single template
     * field of each column at index 0.
     */
    CAcText[] txtkamoku = new CAcText[MaxMeisai];
    CAcKingakuText txtKamokuZan = new CAcKingakuText();
    CAcKingakuText[] txtkamokuzan = new CAcKingakuText[MaxMeisai];
    CAcKingakuText txtBumonGokei = new CAcKingakuText();
    CAcKingakuText[] txtbumongokei = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtBumon = new CAcKingakuText[BumonMaxSu];
    /**
     * Indexed as [visible department column][visible row]; column i shows department LeftIndex +
     * i.
     */
    CAcKingakuText[][] txtbumon = new CAcKingakuText[BumonMaxSu][MaxMeisai];
    CAcCheckBox chkMatch = new CAcCheckBox();
    /**
     * Per-row balance-match check boxes; when one is on, the row's account balance shows the
     * department total.
     */
    CAcCheckBox[] chkmatch = new CAcCheckBox[MaxMeisai];
    /**
     * Vertical bar over records; setbodyScrollBarTate sets its range.
     */
    JScrollBar bodyScrollBarTate = new JScrollBar();
    /**
     * Horizontal bar over departments; setbodyScrollBarYoko sets its range.
     */
    JScrollBar bodyScrollBarYoko = new JScrollBar();
    JLabel lblMatch = new JLabel();
    /**
     * Headings for the visible department columns, filled by dispBumons.
     */
    JLabel[] lblBd = new JLabel[BumonMaxSu];

    //メニュー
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
     * Record count returned by the last MyArray.read; readMyArrayfromSvr resets it to 0 before
     * each read.
     */
    int cntRead;

    //Construct the frame
    public CMstBmKamokuZandakaFrm() throws CAcInstanceException 
    {
        // Window events must be enabled so processWindowEvent receives WINDOW_CLOSING and can ask
        // about unsaved edits.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try
        {
            //処理部に必要なパラメータを入れる
            MyArray = new CKamokuzandakaArray(COperationInfo.getPgID(this));
            //処理部の通知をスレッドリスナとして登録する
            myArrayListenerShori();
            // The listener is registered before the master data is set up, so later read and close
            // notifications reach the scroll bars. jbInit and pnlFG.setup run only after MyArray
            // exists.
            MyArray.initializeMst();            
            MyArray.init( 17440 );                    

            //Gui関連初期化
            jbInit();
            //ﾀﾌﾞ移動制御
            pnlFG.setup();
        }
        catch(CAcException e)
        {
            // A CAcException during setup becomes a CAcInstanceException, so the caller sees that
            // the frame could not be built.
            throw new CAcInstanceException(e);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    //Component initialization
    public void jbInit() throws Exception 
    {
        // Lowered bevel border plus a 2-pixel empty inset on the left, so the date text does not
        // touch the edge.
        border1 = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(176, 164, 146), new Color(123, 114, 102)), BorderFactory.createEmptyBorder(0, 2, 0, 0));
        contentPane = (JPanel) getContentPane();
        // Null layout: every component is placed by absolute pixel bounds, so all the coordinates
        // below depend on each other.
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        //Frameの設定
        setTitle("部門別科目期首残高");
        setSize(new Dimension(800, 600));
        // The frame keeps a fixed 800 by 600 size because nothing is laid out again on resize.
        setResizable(false);

        //Hdpanel
        pnlFG.setBodyInterval(20);
        pnlFG.setOpaque(true);
        pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        // Every focus move inside the panel is first checked by canMoveShori; returning false
        // cancels the move.
        pnlFG.addMoveEventListener( new CFieldGroup.IMoveEventListener() {
            public boolean canMove(int keyCode, int past, JComponent nextCompo)
            {
                return canMoveShori(keyCode, past, nextCompo);
            }
        }
        );


        //Hdsubpanel
        pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGHdSub.setOpaque(true);
        // Header strip from y 42; the body wrapper starts at y 90 just below it.
        pnlFGHdSub.setBounds(new Rectangle(10, 42, 780, 50));
        pnlFGHdSub.setLayout(null);

        //Bdsubpanel
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        // The wrapper is 390 high and the body group inside it is 380, leaving room for the
        // horizontal scroll bar at y 353.
        pnlFGSub.setBounds(new Rectangle(0, 90, 800, 390));
        pnlFGSub.setLayout(null);

        //Bdpanel
        pnlFGBdSub.setBounds(new Rectangle(10, 5, 780, 380));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

        //cmbNendo
        cmbNendo.setBounds(new Rectangle(10, 15, 130, 21));
        cmbNendo.setFont(CAcConstant.FONT_CHAR);

        //lblDate
        lblDate.setText("期日");
        lblDate.setBounds(new Rectangle(160, 15, 33, 18));
        lblDate.setFont(CAcConstantMst.FONT_BODYLITERAL);

        //txtDate
        txtDate.setBounds(new Rectangle(195, 15, 104, 21));
        txtDate.setBackground(CAcConstantMst.COLOR_BODY1);
        txtDate.setFont(CAcConstantMst.FONT_CHAR);
        txtDate.setOpaque(true);
        txtDate.setBorder(border1);

        //btnHyoji
        btnHyoji.setFont(CAcConstant.FONT_CHAR);
        btnHyoji.setOpaque(true);
        btnHyoji.setMargin(new Insets(2, 0, 2, 0));
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(319, 15, 80, 21));
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        //lblHMatch
        lblHMatch.setText("残高一致");
        lblHMatch.setBounds(new Rectangle(613, 18, 55, 20));

        //btnMatchOn
        btnMatchOn.setText("全てｵﾝ");
        btnMatchOn.setMargin(new Insets(2, 4, 2, 4));
        btnMatchOn.setBounds(new Rectangle(668, 10, 51, 30));
        btnMatchOn.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnMatchOn.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        //btnMatchOff
        btnMatchOff.setText("全てｵﾌ");
        btnMatchOff.setMargin(new Insets(2, 4, 2, 4));
        btnMatchOff.setBounds(new Rectangle(722, 10, 51, 30));
        btnMatchOff.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnMatchOff.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        //ボディ
        //txtKamoku 
        txtKamoku.setBounds(new Rectangle(9, 30, 110, 20));
        txtKamoku.setHorizontalAlignment(SwingConstants.LEFT);
        txtKamoku.setFont(CAcConstant.FONT_CHAR);
        txtKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        // The account name, balance and total cells are display-only; only the department cells
        // accept input.
        txtKamoku.setAcEditable(false);

        //txtKamokuZan 
        txtKamokuZan.setBounds(new Rectangle(120, 30, 100, 20));
        txtKamokuZan.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKamokuZan.setFont(CAcConstant.FONT_NUM);
        txtKamokuZan.setMargin(CAcConstant.MARGIN_NUM);
        // The account balance is derived, from either the stored balance or the department total
        // (see dispKamokuzan).
        txtKamokuZan.setAcEditable(false);

        //txtBumonGokei
        txtBumonGokei.setBounds(new Rectangle(221, 30, 100, 20));
        txtBumonGokei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtBumonGokei.setFont(CAcConstant.FONT_NUM);
        txtBumonGokei.setMargin(CAcConstant.MARGIN_NUM);
        // The row total is always computed from the record's department amounts.
        txtBumonGokei.setAcEditable(false);

        //lblMatch
        lblMatch.setForeground(Color.white);
        lblMatch.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblMatch.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblMatch.setOpaque(true);
        lblMatch.setHorizontalAlignment(SwingConstants.CENTER);
        lblMatch.setBorder(BorderFactory.createLineBorder(Color.black));
        // Same x (723) and width as chkMatch, so the heading sits directly above the check boxes.
        lblMatch.setBounds(new Rectangle(723, 8, 25, 21));
        lblMatch.setToolTipText("残高を一致させる");

        //chkMatch
        chkMatch.setBounds(new Rectangle(723, 30, 25, 20));
        chkMatch.setHorizontalAlignment(SwingConstants.CENTER);
        chkMatch.setBorderPainted(true);
        chkMatch.setBorderPaintedFlat(true);
        chkMatch.setBackground(Color.white);
        chkMatch.setBorder(BorderFactory.createEtchedBorder());
        chkMatch.setToolTipText("残高を一致させる");

        // The first department column starts at x 323, just right of the total column (221 + 100 =
        // 321, plus a 2-pixel gap).
        int iTemp1 = 323;

        //部門原始コンポーネント(for文)
        for (int i = 0; i < txtBumon.length; i++)
        {
            txtBumon[i] = new CAcKingakuText();
            txtBumon[i].setBounds(new Rectangle(iTemp1, 30, 100, 20));
            txtBumon[i].setHorizontalAlignment(SwingConstants.RIGHT);
            txtBumon[i].setFont(CAcConstant.FONT_NUM);
            txtBumon[i].setMargin(CAcConstant.MARGIN_NUM);
            // Each column starts at the previous one's right edge, giving x 323, 423, 523 and 623.
            iTemp1 = iTemp1 + txtBumon[i].getWidth();
        }

        //部門表示
        iTemp1 = 323;

        // The headings use the same x sequence as the cells, at y 8 above the row at y 30.
        for (int i = 0; i < lblBd.length; i++)
        {
            lblBd[i] = new JLabel();
            lblBd[i].setBounds(new Rectangle(iTemp1, 8, 100, 21));
            lblBd[i].setBorder(BorderFactory.createLoweredBevelBorder());
            lblBd[i].setBackground(CAcConstantMst.COLOR_BUMON);
            lblBd[i].setOpaque(true);
            lblBd[i].setHorizontalAlignment(SwingConstants.CENTER);
            lblBd[i].setFont(CAcConstant.FONT_BODYLITERAL);
            iTemp1 = iTemp1+lblBd[i].getWidth();  
        }

        //縦スクロールバー
        bodyScrollBarTate.setOrientation(JScrollBar.VERTICAL);
        // These four values are replaced by setValues in setbodyScrollBarTate, which runs from
        // setFirstState, from each dispContents and from the read listener.
        bodyScrollBarTate.setVisibleAmount(5);
        bodyScrollBarTate.setMaximum(MaxMeisai - 1);
        bodyScrollBarTate.setMinimum(1);
        bodyScrollBarTate.setBlockIncrement(MaxMeisai);
        bodyScrollBarTate.setBorder(BorderFactory.createLoweredBevelBorder());
        bodyScrollBarTate.setBounds(new Rectangle(751, 30, 22, 322));
        // Vertical movement is handled by the parent's onScrollBarChanged.
        bodyScrollBarTate.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBarTate_adjustmentValueChanged(e);
            }
        });

        //横スクロールバー
        bodyScrollBarYoko.setOrientation(JScrollBar.HORIZONTAL);
        // x 323 and width 400 span exactly the four department columns.
        bodyScrollBarYoko.setBounds(new Rectangle(323, 353, 400, 22));
        bodyScrollBarYoko.setBorder(BorderFactory.createLoweredBevelBorder());
        bodyScrollBarYoko.setBlockIncrement(BumonMaxSu);
        bodyScrollBarYoko.setMinimum(1);
        // Range and extent are replaced by setbodyScrollBarYoko on every redraw.
        bodyScrollBarYoko.setMaximum(BumonMaxSu - 1);
        bodyScrollBarYoko.setVisibleAmount(5);
        // Horizontal movement shifts LeftIndex through onScrollBarChanged_Yoko.
        bodyScrollBarYoko.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBarYoko_adjustmentValueChanged(e);
            }
        });

        //メニュー
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

        //menFile
        menFile.setText("ファイル（F）");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);

        //meiClose
        meiClose.setText("終了（X）");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        // Closing from the menu runs the same confirm-and-dispose path as F12.
        meiClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });

        //meiToroku
        meiToroku.setText("登録（S）");
        meiToroku.setMnemonic('S');
        meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(83, Event.CTRL_MASK, false));
        // The register item runs the F8 handler, so its enabled-state guard and confirmation apply
        // here too.
        meiToroku.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });

        //meiPrint
        meiPrint.setText("印刷（P）");
        meiPrint.setMnemonic('P');
        meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(80, Event.CTRL_MASK, false));
        meiPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPrint_actionPerformed(e);
            }
        });

        //menEdit
        menEdit.setText("編集（E）");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);

        //meiCopy
        meiCopy.setText("コピー（C）");
        meiCopy.setMnemonic('C');
        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(67, Event.CTRL_MASK, false));
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });

        //meiTrim
        meiTrim.setText("切り取り（T）");
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(88, Event.CTRL_MASK, false));
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });

        //meiPaste
        meiPaste.setText("貼り付け（P）");
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(86, Event.CTRL_MASK, false));
        meiPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });

        //meiTorikeshi
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
        // Cancel runs the F7 handler: it confirms discarding edits and clears the grid.
        meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });

        //menHelp
        menHelp.setText("ヘルプ（H）");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

        //meiVersion
        meiVersion.setText("バージョン情報");
        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });

        //meiHelp
        meiHelp.setText("ヘルプ（H）");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });

        //ラベル
        lblKamoku.setText("科目");
        lblKamoku.setBounds(new Rectangle(9, 8, 110, 21));
        lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKamoku.setOpaque(true);
        lblKamoku.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblKamoku.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblKamoku.setForeground(Color.white);

        lblKamokuZan.setText("残高");
        lblKamokuZan.setBounds(new Rectangle(120, 8, 100, 21));
        lblKamokuZan.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKamokuZan.setHorizontalAlignment(SwingConstants.CENTER);
        lblKamokuZan.setOpaque(true);
        lblKamokuZan.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblKamokuZan.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblKamokuZan.setForeground(Color.white);

        lblBumonGokei.setText("合計");
        lblBumonGokei.setBounds(new Rectangle(222, 8, 100, 21));
        lblBumonGokei.setBorder(BorderFactory.createLineBorder(Color.black));
        lblBumonGokei.setHorizontalAlignment(SwingConstants.CENTER);
        lblBumonGokei.setOpaque(true);
        lblBumonGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblBumonGokei.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblBumonGokei.setForeground(Color.white);

        //色
        lblHMatch.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblDate.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        
        // テキストボックスに桁数をセットする
        setMaxKetasu();

        //テキストコンポーネントの配列化
        txtkamokuzan[0] = txtKamokuZan;
        // The row-0 templates go into the per-row arrays, which are then handed whole to the
        // panels and to setEntryFrmItems.
        txtkamoku[0] = txtKamoku;
        txtbumongokei[0] = txtBumonGokei;
        chkmatch[0] = chkMatch;

        //部門表示タブ
        for (int i = 0; i < txtBumon.length; i++)
        {
            // Each department column's template becomes row 0 of that column's array.
            txtbumon[i][0] = txtBumon[i];
        }

        // 生成したコンポーネントをContentPaneへ配置する
        contentPane.add(pnlFG, null);
        // Nesting order: pnlFG holds the header group and the wrapper, and the wrapper holds the
        // body group.
        pnlFG.add(pnlFGHdSub, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);
        pnlFGHdSub.add(lblDate, null);
        pnlFGHdSub.add(lblHMatch, null);
        pnlFGHdSub.add(txtDate, null);
        pnlFGHdSub.add(cmbNendo, null);
        pnlFGHdSub.add(btnHyoji, null);
        //Body
        pnlFGBdSub.add(txtkamokuzan, null);
        pnlFGBdSub.add(txtkamoku, null);
        pnlFGBdSub.add(txtbumongokei, null);
        pnlFGBdSub.add(chkmatch, null);
        //部門タブ
        for (int i = 0; i < txtBumon.length; i++)
        {
            pnlFGBdSub.add(txtbumon[i], null);
        }

        for (int i = 0; i < txtBumon.length; i++)
        {
            pnlFGBdSub.add(lblBd[i], null);
        }

        // The scroll bars belong to the body group, so their bounds are relative to it.
        pnlFGBdSub.add(bodyScrollBarTate, null);
        pnlFGBdSub.add(bodyScrollBarYoko, null);

        //Header
        pnlFGHdSub.add(btnMatchOn, null);
        pnlFGHdSub.add(btnMatchOff, null);

        pnlFGBdSub.add(lblKamoku, null);
        pnlFGBdSub.add(lblKamokuZan, null);
        pnlFGBdSub.add(lblBumonGokei, null);
        pnlFGBdSub.add(lblMatch, null);

        // メニューを組み立て
        setJMenuBar(jMenuBar1);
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

        // Called after the row arrays are filled and added, passing the entry panel, row count,
        // header combo box and balance array to the parent.
        setEntryFrmItems(pnlFG, MaxMeisai, 1, cmbNendo, txtkamokuzan);
        addListeners();
        
        // The panel as a whole follows mode changes, but the name, balance and total columns (all
        // set non-editable above) are excluded.
        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive( txtkamoku, false );
        pnlFG.setModeSensitive( txtkamokuzan, false );
        pnlFG.setModeSensitive( txtbumongokei, false );
    }

    /**
     * Registers for the store's thread notifications. Each read notification resizes both scroll
     * bars to the current record range and department count. The close notification does the same
     * and then passes the last caught exception to setEndThread.
     */
    private void myArrayListenerShori()
    {
        MyArray.addEventListener(new IThreadListener()
        {
            public void onRead(int recCount)
            {
                setbodyScrollBarTate();
                setbodyScrollBarYoko();
            }
            
            public void onClosed(CAcException lastCatchedException)
            {
                setbodyScrollBarTate();
                setbodyScrollBarYoko();
                setEndThread(lastCatchedException);
            }
        });
    }

    /**
     * Sets this frame's title text before the parent runs its own title setup, then applies the
     * master-frame settings.
     */
    protected void setTitleLabels()
    {
        lblTitle.setText("部門別科目期首残高");
        super.setTitleLabels();
        setMstFrame();
    }

    /**
     * Marks the first and last visible department columns as the start and end components of the
     * painted area, with the minimum row index 0.
     */
    protected void setFieldToPaint()
    {
        super.setFieldToPaint();
        pnlFG.SttCompo = txtbumon[0];
        pnlFG.EndCompo = txtbumon[BumonMaxSu-1];
        pnlFG.MinIndex = 0;
    }
    
    /**
     * Enables F10, F2, F3, F5, F6, F9 and F11 before the parent sets up its function buttons.
     */
    protected void setFunctionButton()
    {
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);
        super.setFunctionButton();
    }

    /**
     * Resets the header, flags, scroll bars and grid every time the frame is shown, before it
     * becomes visible.
     */
    public void show()
    {
        setFirstState();
        super.show();
    }

    /**
     * Stops receiving from the store and shuts its master data down before the window itself is
     * disposed.
     */
    public void dispose()
    {
        MyArray.stopReceiving();
        MyArray.terminateMst();
        super.dispose();
    }

    //フレーム表示時の初期の状態のセット
    private void setFirstState()
    {
        // The combo box is filled first because the date text and the store's current year come
        // from its selection.
        setcmbNendo();
        txtDate.setText(getDspHeaderNendo());
        //OFFにして
        pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
        // IsHyoji, the modified flag and ExecMode 0 together mark "nothing loaded";
        // dispContents(0) then blanks the department headings because IsHyoji is false.
        ExecMode = 0;
        //表示フラグをOFFにし
        IsHyoji = false;
        //変更フラグをＯＦＦ
        setModified(false);
        //スクロールバーの初期化
        setbodyScrollBarTate();
        setbodyScrollBarYoko();
        //帳票初期化
        dispContents(0);
        //ボタン制御
        btnControl();
    }

    //ｺﾝﾎﾞボックス設定
    private void setcmbNendo() 
    {
        // flgCycle becomes false when there is no year model or it is empty, and the combo box is
        // then disabled.
        boolean flgCycle = true;
        CComboModel model = getNendocmbModel();
        if ((model != null) && (model.getSize() > 0))
        {
            cmbNendo.setModel(model);
            cmbNendo.acSetSelectedIndex(getcmbNendoDefIndex());
           
        }
        else
        {
            flgCycle = false;
        }
        setAcbtnEnabled( cmbNendo, flgCycle );        
        // With an empty combo box this can be null; jokenCheck then rejects the display request.
        HeaderNendo = cmbNendo.getSelectedItem();
        MyArray.setCurrentNendo( (CAcNendo)HeaderNendo);
    }

    /**
     * Limits input in each department column template to 15 characters.
     */
    protected void setMaxKetasu()
    {
        for ( int i = 0; i < BumonMaxSu; i++ )
        {
            txtBumon[i].setMaxLen(15);
        }
    }
    
    /**
     * flg true switches to input mode and disables the display button. The match-all buttons are
     * enabled only when flg is true and canInput allows edits; otherwise both are disabled.
     */
    private void changeModeofAllCompos(boolean flg) // all部門の入力モード変換
    {
        pnlFG.changeMode(flg, CAcConstant.COLOR_RMODECHAR);
        btnHyoji.setEnabled(!flg);
        if( this.canInput() )
        {
            btnMatchOn.setEnabled(flg);
            btnMatchOff.setEnabled(flg);
        }
        else
        {
            btnMatchOn.setEnabled(false);
            btnMatchOff.setEnabled(false);
        }
    }

    /**
     * After loading, users for whom canInput is false are put back into read mode with the
     * read-mode color.
     */
    private void changeInputMode()
    {
        if( this.canInput() )
        {
            pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);            
        }
        else
        {
            pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);            
        }
    }
    
    /**
     * Handles button presses. The match buttons apply to all records; the modified flag is raised
     * only when data is displayed, and focus stays on the pressed button. The parent handler
     * always runs last.
     */
    protected JComponent onEnteredShori(SyreLiaEvent ae)
    {
        if( ae.Source == btnHyoji )
        {
            btnHyoji_entered(ae);
        }
        else if( ae.Source == btnMatchOn )
        {
            checkedMatch(-1,true);
            // 残高一致ボタンを押した時点で、変更を確認させるマーカーとする。
            if (IsHyoji)
            {
                setModified(true);
                btnControl();
            }
            NextCompo = btnMatchOn;
        }
        else if( ae.Source == btnMatchOff )
        {
        	checkedMatch(-1,false);
            // 残高相違ボタンを押した時点で、変更を確認させるマーカーとする。
            if (IsHyoji)
            {
                setModified(true);
                btnControl();
            }
            NextCompo = btnMatchOff;
        }
        return super.onEnteredShori(ae);
    }
    
    /**
     * A change on a body row (Index >= 0) marks the data as modified. A year change asks first; if
     * the user refuses, the old year is restored and nothing else happens. Otherwise the lock is
     * released, the grid cleared and the new year set.
     */
    protected void onChangedShori(SyreLiaEvent ae)
    {
        if (! isModified() & ae.Index >= 0) setModified(true);
        if( ae.Source == cmbNendo )
        {
            if( ! assureModify() )
            {
                cmbNendo.acSetSelectedItem(HeaderNendo);
                return;
            }
            releaseLock();
            clearScreen();
            HeaderNendo = cmbNendo.getSelectedItem();
            MyArray.setCurrentNendo( (CAcNendo)HeaderNendo);
            txtDate.setText( getDspHeaderNendo() );
        }
        else if( ae.Source == chkmatch )
        {
        	// Events from the grid report the column array as Source and the visible row as Index,
        	// so the row's check box state is applied to that row's record.
        	checkedMatch(ae.Index,chkmatch[ae.Index].isSelected());
        }
        btnControl();        
    }
    
    // 残高一致フラグのセット（-1なら全行）
	private void checkedMatch(int row,boolean zandakaItchi)
	{
		// row is a visible row, or -1 for all records from getMinIndex up to but excluding
		// getMaxIndex. E.g. visible row 3 with TopIndex 10 updates record 13.
		int topRow = MyArray.getMinIndex();
		// Exclusive upper bound, matching the loop below.
		int lastRow = MyArray.getMaxIndex();
		if( row > -1 )
		{
			row = TopIndex[Bodysu] + row;
			if (row <= topRow && row >= lastRow) return;
			CKamokuzandakaArray.CKamokuBmZanRec theLine = 
                ( CKamokuzandakaArray.CKamokuBmZanRec ) MyArray.get(row);
			theLine.setZandakaItchi(zandakaItchi);
			// Only the account balance cell needs redrawing, because the flag decides whether it
			// shows the stored balance or the department total.
			dispKamokuzan(theLine,row - TopIndex[Bodysu]);
		}
		else
		{
			// Sets the flag on every record, not only the visible ones; the visible rows are then
			// redrawn from the current top.
			for (int i = topRow; i < lastRow; i++)
			{
				CKamokuzandakaArray.CKamokuBmZanRec theLine = 
                    ( CKamokuzandakaArray.CKamokuBmZanRec ) MyArray.get(i);
			    theLine.setZandakaItchi(zandakaItchi);
            }
			dispContents(TopIndex[Bodysu]);
		}
	}

    /**
     * ENTER on a department cell moves down a row. Example with 20 records and top 0: row 5 moves
     * to row 6; row 15, the last visible row, scrolls the grid by one and keeps focus there; on
     * record 19, the last record, focus goes to the next department column through movetoRight.
     */
    protected void onConfirmShori(SyreLiaEvent ae)
    {
        super.onConfirmShori(ae);
        MyArray.hello();
        if( CurrentIndex >= 0 && CurrentBumonIndex >= 0 )
        {
            if (istxtKoumoku() && ae.ChangeFlg)//テキスト内容が変更された
            {
                // The typed amount is stored and the totals refreshed before any navigation, so
                // the redraws below show the new value.
                checktxtbumon(ae.Index);
            }
            if( ae.Command.equals("ENTER"))
            {
                if ( !istxtKoumoku() )
                {
                    return;
                }
                
                // Absolute record index of the edited row; for example, visible row 3 with top 10
                // is record 13.
                int index = ae.Index + TopIndex[Bodysu];
                if (index < MyArray.getMaxIndex()) //入力可
                {
                    if (ae.Index < MaxMeisai) //表示最終行以外
                    {
                        if (index == MyArray.getMaxIndex() - 1) //最終行か
                        {
                            NextCompo = movetoRight(0);
                            return;
                        }
                        if (ae.Index == MaxMeisai - 1) //表示最終行か
                        {
                            dispContents(TopIndex[Bodysu] + 1); //１行下にスクロール
                            NextCompo = getCurrentCompo(); //表示最終行が最終行になっているから
                            return;
                        }
                        NextCompo = getCurrentCompo(CurrentIndex+1);
                    }
                    else
                    {
                        dispContents(TopIndex[Bodysu] + 1);
                        NextCompo = getCurrentCompo(); //表示最終行が最終行になっているから
                        return;
                    }
                }
                else
                {
                    NextCompo = getCurrentCompo();
                    return; //入力不可
                }
            }
        }
    }
    
    /**
     * Chooses where focus goes after the last record. If another department exists to the right
     * and focus is not on the last visible column, the grid returns to record 0 and row 0 of the
     * next column is returned. On the last visible column, the columns shift left by one and row 0
     * of the same column is returned. Otherwise focus stays put.
     */
    private JComponent movetoRight(int topIndex)
    {
        if (CurrentBumonIndex + LeftIndex < getBumonSize() - 1)
        {
            if (CurrentBumonIndex < BumonMaxSu-1)
            {
                dispContents(0, LeftIndex);
                return txtbumon[CurrentBumonIndex+1][0];
            }
            // For example, with 6 departments, LeftIndex 0 and column 3: 3 < 5, so LeftIndex
            // becomes 1 and column 3 now shows department 4.
            dispContents(topIndex, LeftIndex+1);
            return getCurrentCompo(0);
        }
        return getCurrentCompo();
    }

    //入力された部門残高をレコードにセットし、合計を再表示
    private void checktxtbumon(int row)
    {
        // Stores the typed amount at absolute department CurrentBumonIndex + LeftIndex, then
        // refreshes the row's total and account balance. row is a visible row.
        long jikaZan = txtbumon[CurrentBumonIndex][row].getLong();
        CKamokuzandakaArray.CKamokuBmZanRec theLine = getTheLine(TopIndex[Bodysu] + row); 
        // getKashiZandaka is its own inverse, so storing and displaying through it round-trips.
        // For an account whose isKarikata is false, typing 500 stores -500, and displaying it
        // turns it back into 500.
        theLine.setBmZandaka( CurrentBumonIndex+LeftIndex, getKashiZandaka( jikaZan, theLine.Kamoku.isKarikata() ) );
        // Writes back the value read, so the cell shows the amount as a normalized number.
        txtbumon[CurrentBumonIndex][row].setLong(jikaZan);
        // The sum covers every department of the record, not only the four visible ones.
        long bumonzan = getKashiZandaka(
            theLine.getSumBmZandaka()
            ,theLine.Kamoku.isKarikata() );       
        txtbumongokei[row].setLong(bumonzan);
        //残高一致フラグを見て表示（科目残高セット）
        dispKamokuzan( theLine, row );
    }

    /**
     * Supplies the store's record range to the parent's end-of-body handling.
     */
    protected boolean onBodyEndShori(int direction, int modify)
    {
        return onBodyEndShori(direction, modify, MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

    /**
     * Returns false to cancel a focus move when the columns were shifted instead. Only left from
     * column 0 and right from the last column can shift; middle columns and fields outside the
     * grid always move.
     */
    protected boolean canMoveShori(int keyCode, int currentIndex, JComponent nextCompo)
    {
        if (!istxtKoumoku())
        {
            return true;
        }
        if (CurrentBumonIndex > 0 && CurrentBumonIndex < BumonMaxSu - 1)
        {
            return true;
        }
        if (keyCode == KeyEvent.VK_LEFT && CurrentBumonIndex == 0) //左へ
        {
            if (LeftIndex + CurrentBumonIndex > 0)
            {
                dispContents(TopIndex[Bodysu], LeftIndex - 1);
                return false; //表示をずらして移動させない
            }
            else
            {
                return true;
            }
        }
        else if (keyCode == KeyEvent.VK_RIGHT && CurrentBumonIndex == BumonMaxSu - 1) //右へ
        {
            // With 6 departments at the last column: LeftIndex 1 gives 4 < 5, so the columns shift
            // to show departments 2 to 5; LeftIndex 2 gives 5 < 5, which is false, so the move
            // proceeds.
            if (LeftIndex + CurrentBumonIndex < getBumonSize()-1)
            {
                dispContents(TopIndex[Bodysu], LeftIndex + 1);
                return false; //表示をずらして移動させない
            }
            else
            {
                return true;
            }
        }
        return true; //その他はそのままにする
    }

    //表示ボタン
    private void btnHyoji_entered(SyreLiaEvent ae)
    {
        // When the checks fail, focus stays on the display button.
        if ( ! jokenCheck() )
        {
            NextCompo = this.btnHyoji;
            return;
        }
        // Reloading over displayed data first asks about unsaved edits, and cancelling keeps the
        // current data.
        if( IsHyoji )
        {
            if( ! assureModify() )
            {
                return;
            }
        }
        readMyArrayfromSvr();
    }
    
    /**
     * Checks in order that a fiscal year is selected, that its BumonKanri flag is on, and that at
     * least one input department exists for the master reference date. It shows a message and
     * returns false at the first failure.
     */
    private boolean jokenCheck()
    {
        CRefArray bumonArray;
                
        if( HeaderNendo == null)
        {
            //会計年度マスタなし
            CMsgBox.show(this, 88, "", "CMstHojokamokuZandakaFrm");
            return false;
        }
        if( ((CAcNendo)HeaderNendo).BumonKanri == false)
        {
            //部門管理していない
            CMsgBox.show(this, 146, "", "CMstHojokamokuZandakaFrm");            
            return false;
        }

        bumonArray = CRefTables.getInpBumon(getMastKijyunbi());
        if(bumonArray == null || bumonArray.size() <= 0)
        {
            //部門がない
            CMsgBox.show(this, 9, CMessages.getMessage(12), "CMstHojokamokuZandakaFrm");
            return false;
        }            
        return true;
    }
    
    /**
     * Reads the selected year's records inside a CAcWait, capturing any CAcException in CatchEx,
     * which is checked right after go(). On failure it releases the lock, shows the error and
     * stays out of input mode. On success it enters input mode, sets IsHyoji, clears the modified
     * flag and shows record 0 and department 0.
     */
    private void readMyArrayfromSvr()
    {
        CAcWait wait;

        // Cleared so an error from an earlier call is not reported again.
        CatchEx = null;
        cntRead = 0;
        setStartThread();
        // Focus goes to the first department cell when editing is allowed, otherwise back to the
        // year combo box.
        if (canInput())
        {
            txtbumon[0][0].requestFocus();
            NextCompo = txtbumon[0][0];
        }
        else
        {
            cmbNendo.requestFocus();
            NextCompo = cmbNendo;
        }
        wait = new CAcWait(this, CMessages.getMessage(57), null)
        {
            public void execute()
            {
                try
                {
                    MyArray.setCurrentNendo((CAcNendo)HeaderNendo);
                    // The read is keyed by the year's getKiNo value as a string, together with the
                    // visible row count.
                    cntRead = MyArray.read(String.valueOf(((CAcNendo)HeaderNendo).getKiNo()),MaxMeisai);
                }
                catch(CAcException ex)
                {
                    CatchEx = ex;
                }
            }
        };
        wait.go();
        //スレッド実行終了
        setEndThread();
        //処理失敗 
        if (CatchEx != null)
        {
            setEndThread();
            releaseLock();
            CMsgBox.show(this, CatchEx);
            return;
        }
        //入力モードへ         
        changeModeofAllCompos(true);
        changeInputMode();
        //表示フラグをたてる
        IsHyoji = true;
        setModified(false);
        // IsHyoji must be true before dispContents, or dispBumons would leave the department
        // headings blank.
        ExecMode = MODE_MODIFY;
        dispContents(0, 0);
    }
    
    /**
     * Fills one visible row from a record: name, signed department total, match flag, account
     * balance, check box state and the four visible department amounts. Column i shows department
     * LeftIndex + i; for example, LeftIndex 2 and column 1 show department 3. Columns past the
     * record's department count show 0.
     */
    protected void dispLine(CKamokuzandakaArray.CKamokuBmZanRec theLine, int row)
    {
        txtbumongokei[row].setForeground(CAcConstantMst.COLOR_RMODECHAR);
        txtkamokuzan[row].setForeground(CAcConstantMst.COLOR_RMODECHAR); 
                
        txtkamoku[row].setText( theLine.Kamoku.HyojiMeisho ); //科目名
        txtbumongokei[row].setLong(getKashiZandaka(theLine.getSumBmZandaka(), theLine.Kamoku.isKarikata()));
        
        //残高一致フラグを見て表示（科目残高セット）
        chkmatch[row].setSelected( theLine.getZandakaItchi() );
        // Must follow the total above, because dispKamokuzan may copy the total cell's value.
        dispKamokuzan( theLine, row );

        //チェックボックス制御を行う
        setchkMatchEnabled(row, canInput());
        
        for( int i = 0; i < BumonMaxSu; i++ )
        {
            int bmIndex = i + LeftIndex;
            if ( bmIndex < theLine.getBumonSize())
            {
                txtbumon[i][row].setLong(getKashiZandaka(theLine.getBmZandaka(bmIndex), theLine.Kamoku.isKarikata()));
            }
            else
            {
                txtbumon[i][row].setLong(0);
            }
        }
    }
    
    /**
     * Sets the account balance cell: with the match flag on it copies the already signed row total
     * from txtbumongokei, so callers must set that cell first; otherwise it shows the stored
     * account balance converted by getKashiZandaka.
     */
    private void dispKamokuzan(CKamokuzandakaArray.CKamokuBmZanRec theLine, int row)
    {
        if (theLine.getZandakaItchi())
        {
            txtkamokuzan[row].setLong(txtbumongokei[row].getLong());
        }
        else
        {
            txtkamokuzan[row].setLong(getKashiZandaka(theLine.getKmZandaka(), theLine.Kamoku.isKarikata()));
        }
    }
    
    /**
     * Blanks a row that has no record: text and amounts cleared, check box off and disabled, and
     * each department cell taken out of input mode so it cannot be typed into.
     */
    protected void dispBlankLine(int row)
    {
        txtkamoku[row].setText(""); //科目名
        txtkamokuzan[row].setLong(0);
        txtbumongokei[row].setLong(0);
        chkmatch[row].setSelected(false);

        //チェックボックス制御を行う       
        setchkMatchEnabled(row,false);
        
        for (int i = 0; i < BumonMaxSu; i++)
        {
            txtbumon[i][row].setText("");
            pnlFG.changeMode(row, txtBumon[i], false, null);
        }
    }
    
    //チェックボックス制御を行う
    private void setchkMatchEnabled(int row, boolean enabled)
    {
        // Editability and the enabled state are always set together.
        chkmatch[row].setAcEditable(enabled);
        chkmatch[row].setEnabled(enabled);
    }
    
    /**
     * Brings the menu items and function keys in line with the current state. With Shift held, F2
     * to F4 mirror copy, cut and paste; otherwise F4 follows isF4enabled. The cancel and register
     * menu items copy the F7 and F8 states.
     */
    protected void btnControl()
    {
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        if (IsShiftPressed)
        {
            btnF2.setEnabled(meiCopy.isEnabled()); //ｺﾋﾟｰ
            btnF3.setEnabled(meiTrim.isEnabled()); //切り取り
            btnF4.setEnabled(meiPaste.isEnabled()); //貼り付け

            setBackSideFunctionVisible();
        }
        else
        {
            //追加,削除
            btnF4.setEnabled(isF4enabled());
        }
        //取消
        btnF7.setEnabled(isF7enabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        //登録
        btnF8.setEnabled(isF8enabled());
        meiToroku.setEnabled(btnF8.isEnabled());
    }
    
    //現在フォーカスのコンポが部門金額テキストか
    private boolean istxtKoumoku()
    {
        // True when CurrentField is one of the department column arrays; focus is tracked per
        // column array, not per cell.
        boolean flg = false;
        for (int i = 0; i < BumonMaxSu; i++)
        {
            if (this.CurrentField == txtbumon[i])
            {
                flg = true;
                break;
            }
        }
        return flg;
    }
    
    /**
     * Resets the flags before redrawing, so the headings are blanked and the rows drawn as empty,
     * then returns every component to read mode.
     */
    private void clearScreen()
    {
        setModified(false);
        IsHyoji = false;
        ExecMode = 0;
        //帳票初期化
        dispContents(0);
        changeModeofAllCompos(false); //ｺﾝﾎﾟｰﾈﾝﾄ使用可不可
    }

    //縦スクロールバー設定
    public void setbodyScrollBarTate()
    {
        // Value is the top record, extent is the 16 visible rows and the range comes from the
        // store; for example, 40 records from 0 let the value run from 0 to 24.
        bodyScrollBarTate.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

    //横スクロールバー設定
    public void setbodyScrollBarYoko()
    {
        // The department count is taken from the first record, with 0 when there are no records.
        // With 6 departments and extent 4, LeftIndex can range from 0 to 2.
        int bumonAllMax = 0;
        int bumonAllMin = 0;
        if (MyArray.size() > 0) //レコードを持っている
        {
            CKamokuzandakaArray.CKamokuBmZanRec tempRec =  (CKamokuzandakaArray.CKamokuBmZanRec)MyArray.get(0);
            bumonAllMax = tempRec.getBumonSize();
        }
        bodyScrollBarYoko.setValues(LeftIndex, BumonMaxSu, bumonAllMin, bumonAllMax);
    }

    private void bodyScrollBarTate_adjustmentValueChanged(AdjustmentEvent e)
    {
        onScrollBarChanged(e);
    }

    /**
     * Toggles focus: CurrentIndex < 0 means focus is outside the body, so it jumps to the first
     * department cell; otherwise it returns to the year combo box.
     */
    protected void btnF5_actionPerformed(ActionEvent e)
    {
        if (CurrentIndex < 0) //フォーカスがボディに無ければボディへ
        {                
            txtbumon[0][0].requestFocus();
        }
        else
        {
            cmbNendo.requestFocus();
        }            
    }

    /**
     * Cancels the displayed data after confirming unsaved edits; if the user declines, focus
     * returns to the current cell.
     */
    protected void btnF7_actionPerformed(ActionEvent e)
    {
        //変更されていれば確認ダイアログ（ロックの開放も行う）
        clearSelectedLine();        
        if( !assureModify() )
        {
            getCurrentCompo().requestFocus();
            return;
        }
        releaseLock();
        clearScreen(); // モードの再設定
        cmbNendo.requestFocus();        
    }
    
    /**
     * Stops receiving before clearing the store. A failure to clear is shown to the user and gives
     * false.
     */
    private boolean releaseLock()
    {
        MyArray.stopReceiving();
        try
        {
            MyArray.clear();
            return true;
        }
        catch(CAcException ex)
        {
            CMsgBox.show(this, ex);
            return false;
        }
    }

    protected void btnF8_actionPerformed(ActionEvent e)
    {
        // The register menu item calls this directly, so the F8 enabled state is checked here as
        // well.
        if( ! btnF8.isEnabled() )
        {
            return;
        }
        //選択行の処理
        clearSelectedLine();
        // Nothing is written unless the user confirms with OK.
        if( CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
        {
            getCurrentCompo().requestFocus();
            return;            
        }
        CatchEx = null;
        setWaitCursor();
        getCurrentCompo().requestFocus();
        new CAcWait(this, CMessages.getMessage(58), null)
        {
            public void execute()
            {
                try
                {
                    // When update returns true, execute returns at once and the rows are not
                    // redrawn here; otherwise the grid is redrawn at the current top row and left
                    // department.
                    if (MyArray.update()) //残高レコードの登録処理
                    {
                        return;
                    }
                    dispContents(TopIndex[Bodysu], LeftIndex);
                }
                catch(CAcException ex)
                {
                    CatchEx = ex;
                }
            }
        }.go();
        //errcheck
        if (CatchEx != null)
        {                
            //失敗処理	
            setNormalCursor();
            CMsgBox.show(this, CatchEx);
            getCurrentCompo().requestFocus();
            return;
        }
        setNormalCursor();
        setModified(false);
        btnControl();
        getCurrentCompo().requestFocus();
    }

    protected void btnF12_actionPerformed(ActionEvent e)
    {
        //変更されていれば確認ダイアログを出してから終了する
        clearSelectedLine();
        // The window is disposed only when assureModify allows it.
        if (assureModify())
        {
            dispose();
        }
        else
        {
            getCurrentCompo().requestFocus();
        }        
    }

    private void meiToroku_actionPerformed(ActionEvent e)
    {
        btnF8_actionPerformed(null);
    }

    private void meiPrint_actionPerformed(ActionEvent e)
    {

    }

    private void meiClose_actionPerformed(ActionEvent e)
    {
        btnF12_actionPerformed(null);
    }

    private void meiCopy_actionPerformed(ActionEvent e)
    {
        lineCopy( true );
    }

    private void meiTrim_actionPerformed(ActionEvent e)
    {
        lineCut( true );
    }

    private void meiPaste_actionPerformed(ActionEvent e)
    {
        linePaste(true);
    }

    private void meiTorikeshi_actionPerformed(ActionEvent e)
    {
        btnF7_actionPerformed(null);
    }

    private void meiHelp_actionPerformed(ActionEvent e)
    {
        btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e)
    {

    }

    void bodyScrollBarYoko_adjustmentValueChanged(AdjustmentEvent e)
    {
        onScrollBarChanged_Yoko(e);
    }

    protected void onScrollBarChanged_Yoko(AdjustmentEvent e)
    {
        // Runs only when the bar's value differs from LeftIndex. CurrentBumonIndex moves the
        // opposite way so focus stays on the same department where possible, clamped to 0 to 3.
        // For example, LeftIndex 0 moving to 2 at column 3 gives column 1, which is still
        // department 3. A value of -1 is left untouched.
        if (e.getValue() != LeftIndex)
        {
            if (CurrentBumonIndex >= 0)
            {
                CurrentBumonIndex -= (e.getValue() - LeftIndex);
                if (CurrentBumonIndex < 0) CurrentBumonIndex = 0;
                if (CurrentBumonIndex >= BumonMaxSu-1) CurrentBumonIndex = BumonMaxSu-1;
            }

            if (getCurrentCompo() != null) getCurrentCompo().requestFocus();

            // The redraw sets LeftIndex to the bar's value via dispBumons.
            dispContents(TopIndex[Bodysu], e.getValue());
        }
    }

    protected void onFocusGetShori(SyreLiaEvent ae)
    {
        // Updated before the parent handler, so anything it triggers sees the new column (-1
        // outside the department columns).
        CurrentBumonIndex = getCurrentItemIndex(ae);
        super.onFocusGetShori(ae);
        btnControl();
    }

    //セルがフォーカス取得時、カレント部門のindexを見つける 
    private int getCurrentItemIndex(SyreLiaEvent ce)
    {
        // Matches the event Source against each column array; returns -1 when the source is not a
        // department column.
        for (int i = 0; i < BumonMaxSu; i++)
        {
            if (ce.Source == txtbumon[i])
                return i;
        }
        return -1;
    }

    /**
     * Redraws from a new top record, keeping the current department offset.
     */
    protected void dispContents(int newTopIndex)
    {
        dispContents(newTopIndex, LeftIndex);
    }

    /**
     * Redraws every visible row from newTopIndex, using blank rows past getMaxIndex. Focus
     * handling is suspended with fakeFocusLost and restored to the same component afterwards, so
     * refilling cells does not fire focus events. TopIndex is set before the loop because the
     * row-to-record mapping depends on it.
     */
    protected void dispContents(int newTopIndex, int newLeftIndex)
    {
        /*
         * 残高レコードをスクリーンに表示させる。レコードのない行は空行にする。
         * TopIndexをセットする
         */

        JComponent kamokufoc = pnlFG.fakeFocusLost();

        TopIndex[Bodysu] = newTopIndex;
        dispBumons(newLeftIndex);
        int index;
        int endIndex = MyArray.getMaxIndex(); 
        int row; 
        for(row = 0; row < MaxMeisai; row++)
        {
            index = TopIndex[Bodysu] + row;
            if ( index < endIndex )
            {
                dispLine(
                    ((CKamokuzandakaArray.CKamokuBmZanRec)MyArray.get(index)),row);
            }
            else
            {
                dispBlankLine(row); //すべったら空行
            }
        }
        setbodyScrollBarYoko();
        setbodyScrollBarTate();

        pnlFG.fakeFocusGain(kamokufoc);
    }

    /**
     * When nothing is displayed, only the headings are blanked and LeftIndex is not changed.
     * Otherwise LeftIndex takes the new value, and each heading shows the department name, or
     * blank past the end of the list or for a null entry.
     */
    private void dispBumons(int newLeftIndex)
    {
        if (! IsHyoji)
        {
            for (int i = 0; i < BumonMaxSu; i++)
            {
                lblBd[i].setText("");
            }
            return;
        } 

        //部門の一覧を得る
        CRefArray bmArray = MyArray.getBmArray();
        // Assigned before the null check, so LeftIndex changes even when no department list is
        // available.
        LeftIndex = newLeftIndex;
        if(bmArray == null)
        {
            return;
        }
        int bmMax = bmArray.size();
        int theBmIndex = 0;

        for (int i = 0; i < BumonMaxSu; i++)
        {
            theBmIndex = i + LeftIndex;
            if (theBmIndex < bmMax) //すべりしない
            {
                CBumonRec bmRec = (CBumonRec)bmArray.get(theBmIndex);
                if (bmRec != null)
                {
                    lblBd[i].setText(bmRec.HyojiMeisho);
                }
                else
                {
                    lblBd[i].setText("");
                }
            }
            else
            {
                lblBd[i].setText(""); //すべりは空欄
            }
        }
        setbodyScrollBarYoko();
    }

    /**
     * The parent handles the key first with the store's record range. Then, with data shown and a
     * department column focused, Right on the last column or Left on the first shifts the columns
     * by one when departments remain on that side. The selected line is cleared after every key.
     */
    protected void this_keyPressed(KeyEvent e)
    {
        super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
        
        if (IsHyoji)
        {
            if (CurrentBumonIndex >= 0)
            {
                if (e.getKeyCode() == KeyEvent.VK_RIGHT) //右へ
                {
                    if( CurrentBumonIndex == BumonMaxSu-1 && (LeftIndex + BumonMaxSu < getBumonSize()))
                    {
                        dispContents(TopIndex[Bodysu], LeftIndex+1);
                    }
                }
                else if (e.getKeyCode() == KeyEvent.VK_LEFT) //左へ
                {
                    if( CurrentBumonIndex == 0 && LeftIndex > 0)
                    {
                        dispContents(TopIndex[Bodysu], LeftIndex-1);
                    }
                }
            }
        }
        clearSelectedLine();        
    }
    
    //TopIndexは0始まり    
    private CKamokuzandakaArray.CKamokuBmZanRec getTheLine(int theLineNo)
    {
        // Returns null for indexes at or past getMaxIndex; there is no lower-bound check.
        if( theLineNo >= MyArray.getMaxIndex() )
        {
            return null;
        }
        return  (CKamokuzandakaArray.CKamokuBmZanRec)MyArray.get(theLineNo);
    }
    
    private int getBumonSize()
    {
        // Counts departments from the store's department list, with 0 when there is none; the
        // horizontal bar instead uses the first record's count.
        CRefArray bmArray = MyArray.getBmArray();
        if( bmArray != null )
        {
            return bmArray.size();
        }
        return 0;
    }
    
    private long getKashiZandaka(long theZN, boolean karikata)
    {
        // Accounts whose isKarikata is true keep the sign; all others are negated. In Java,
        // negating Long.MIN_VALUE yields Long.MIN_VALUE.
        if (karikata)
        {
            return theZN;
        }
        return -theZN;
    }
    
    //window event by user
    protected void processWindowEvent(WindowEvent e)
    {
        // A close request disposes the window only after assureModify agrees and is not passed to
        // the parent; all other window events go to the parent.
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            clearSelectedLine();
            if (assureModify())
            {
                dispose();
            }
        }
        else
        {
            super.processWindowEvent(e);
        }
    }

	/**
	 * Fixed help topic number for this frame, used by the parent's help handling.
	 */
	protected long getMyHelpTopic() {
		return 10010318;
	}
}
