/*
 * Builds a fixed-size 800x600 entry window that shows up to five rows of pay records from the
 * CBlueInfo passed in, with columns for name, relation, age, months, salary, bonus, row total and
 * withholding, followed by a totals row and a bracketed amount. The constructor stores the info
 * and runs jbInit, which lays out every component and registers the row arrays with the entry-form
 * base class; the data itself is only fetched when show() calls setFirststate, so Block and
 * KyuyoRecs stay null until then. Edits flow through onChangedShori, which marks the screen
 * modified, and onConfirmShori, which writes the confirmed field into the matching record and
 * redraws everything from the records and the block's sums. OK, reached by button, F8 or the File
 * menu, hands the records back with putRecs and closes. Cancel, F12, File > Close and the
 * title-bar close all ask assureModify first and close without calling putRecs.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;

import AcData.CBlueInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CKingaku;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class CBlueKessanSenjuKyuyoFrm extends ValmeTorFrm {

    //*****************************************************
    // Screen Components   
    //*****************************************************

    // Panel
    JPanel contentPane;
    /**
     * Outer field group covering the whole window; it is set up once in the constructor after
     * jbInit has added every component to it, and it holds the OK and Cancel buttons.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    /**
     * Etched inner panel holding the column headers, the row fields, the totals row and the
     * bracketed amount, all placed with absolute coordinates.
     */
    CFieldGroupSub pnlFGMain = new CFieldGroupSub();

    // Labels
    JLabel lblName = new JLabel();    
    /**
     * Caption for the totals row at y=151, drawn without a background, unlike the header labels.
     */
    JLabel lblKei = new JLabel();

    JLabel lblNobeGesu = new JLabel();
    JLabel lblAge = new JLabel();    
    JLabel lblJujiTsuki = new JLabel();
    JLabel lblShikyu = new JLabel();    
    JLabel lblKyuryo = new JLabel();
    JLabel lblShoyo = new JLabel();    
    JLabel lblGokei = new JLabel();
    JLabel lblGensen = new JLabel();    

    // TextFields
    CAcText               txtName      = new CAcText(2);
    /**
     * Relation field of the first row, limited to 6 characters in jbInit.
     */
    CAcText               txtZokugara  = new CAcText(2);
    /**
     * Age and months fields are sized for 3 digits; their values are cast to int when written back
     * in onConfirmShori.
     */
    CAcKingakuText        txtAge       = new CAcKingakuText(3);    
    CAcKingakuText        txtJujiTsuki = new CAcKingakuText(3);
    /**
     * The four per-row amount fields take their width from the static KETA_KINGAKU, which is
     * already set when these instance fields are built because static fields initialize before any
     * instance.
     */
    CAcKingakuText        txtKyuryo    = new CAcKingakuText(KETA_KINGAKU);    
    CAcKingakuText        txtShoyo     = new CAcKingakuText(KETA_KINGAKU);    
    CAcKingakuText        txtGokei     = new CAcKingakuText(KETA_KINGAKU);    
    CAcKingakuText        txtGensen    = new CAcKingakuText(KETA_KINGAKU);    

    /**
     * Totals-row fields; all five are made read-only in jbInit and are only filled by displine
     * from the block's sum fields.
     */
    CAcKingakuText        txtNobeGesu  = new CAcKingakuText(3);
    CAcKingakuText        txtKyuryoKei = new CAcKingakuText();
    CAcKingakuText        txtShoyoKei  = new CAcKingakuText();
    CAcKingakuText        txtGokeiKei  = new CAcKingakuText();
    CAcKingakuText        txtGensenKei = new CAcKingakuText();

    // 明細関係
    private int MaxMeisai = 5;

    /**
     * Each array is one column, indexed by row. They are sized from MaxMeisai, which works only
     * because instance initializers run in textual order and MaxMeisai is declared above; moved
     * below, the arrays would have length 0.
     */
    CAcText[]             txtname      = new CAcText[MaxMeisai];
    CAcText[]             txtzokugara  = new CAcText[MaxMeisai];
    CAcKingakuText[]      txtage       = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[]      txtjujitsuki = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[]      txtkyuryo    = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[]      txtshoyo     = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[]      txtgokei     = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[]      txtgensen    = new CAcKingakuText[MaxMeisai];

    // LABEL & BUTTON
    JLabel lblZaimuKingaku = new JLabel();
    JLabel lblZokugara = new JLabel();
    CAcButton btnOK        = new CAcButton();
    CAcButton btnCancel    = new CAcButton();


    //*****************************************************
    // 定数
    //*****************************************************
    private static final String TITLE = "専従者給与の内訳";

    /**
     * Digit width for the salary, bonus, total and withholding fields of the first row.
     */
    private static int KETA_KINGAKU = 14;

    //---------------------------------------------
    // メニュー
    //---------------------------------------------
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiKaishi = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();

    //---------------------------------------------
    // データ構造体
    //---------------------------------------------
    CBlueInfo BlueInfo = null;
    /**
     * Record block returned by BlueInfo.getSenjusha(); null until setFirststate runs, and displine
     * reads its sum fields and getZaimuKingaku on every redraw.
     */
    CBlueInfo.CKyuyoBlock Block = null;
    /**
     * Records edited in place by onConfirmShori and handed back to the block by putRecs on OK; the
     * length of this array, not MaxMeisai, bounds the loop in displine.
     */
    CBlueInfo.CKyuyoBlock.CKyuyoRec[] KyuyoRecs = null;

    //*****************************************************
    // Constructor   
    //*****************************************************
    public CBlueKessanSenjuKyuyoFrm(CBlueInfo info) throws CAcInstanceException {
        super();
        // Makes sure window events reach the processWindowEvent override below, which intercepts
        // the close request.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    	
    	// Stored before jbInit but only read later, in setFirststate, when the window is shown.
    	BlueInfo = info;
        try {
            // pnlFG.setup() has to follow jbInit because jbInit is what adds the components to the
            // group.
            jbInit();
            pnlFG.setup();
        } catch(CAcException e) {
            // A CAcException from layout or setup is rethrown wrapped as CAcInstanceException so
            // the caller sees construction fail; any other exception is only printed and
            // construction continues.
            throw new CAcInstanceException(e);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    //*****************************************************
    // java bean関連のイベント処理
    //*****************************************************

    //==================================
    // Component の初期化
    //==================================
    @Override
    public void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        // Absolute layout with a fixed, non-resizable size; every Rectangle below is in pixels
        // relative to its parent panel.
        this.setSize(new Dimension(800, 600));
        this.setResizable(false);
        this.setTitle(TITLE);

        // Outer panel spans the full width and 588 pixels of height inside the 600-pixel frame.
        pnlFG.setBounds(new Rectangle(0, 0, 800, 588));
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);            
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

        pnlFGMain.setOpaque(true);
        pnlFGMain.setBackground(CAcConstantMst.COLOR_PNL1);
        // Main panel starts 40 pixels down and is 687 wide, enough for the last column, which ends
        // at 565 + 91 = 656.
        pnlFGMain.setBounds(new Rectangle(4, 40, 687, 228));
        pnlFGMain.setLayout(null);
        pnlFGMain.setBorder(BorderFactory.createEtchedBorder());

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGMain, null);

        pnlFGMain.setLayout(null);

        pnlFG.setBodyInterval(20);

        //---------------------------------------------
        // メニューバーの設定
        //---------------------------------------------
        // File Menu
        menFile.setMnemonic('F');
        // The File menu holds the OK and Close items; its text and mnemonic match the F8 and F12
        // paths handled in this_keyPressed.
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);

        // The OK item calls the same handler as the OK button, so it is subject to the same
        // enabled check and follows btnOK's enabled state through btnControl.
        meiKaishi.setMnemonic('S');
        meiKaishi.setText("OK（S）");
        meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiKaishi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiKaishi_actionPerformed(e);
            }
        });

        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

        // The Close item runs the Cancel path, including the unsaved-change prompt from
        // assureModify.
        meiClose.setMnemonic('C');
        meiClose.setText("閉じる（Ｘ）");
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });

        // Edit Menu
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);

        // Copy, cut and paste items act on whole rows through lineCopy, lineCut and linePaste;
        // their enabled state is refreshed in btnControl.
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });

        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });

        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });

        // ヘルプ（Hide）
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

        //---------------------------------------------
        // Labels
        //---------------------------------------------
        // 1rec目
        lblName.setText("氏　　名");
        // Header labels sit at y=15 and are 32 pixels tall, so they end at y=47, just above the
        // first row at y=48. Each field reuses its header's x and width so the columns line up,
        // e.g. name at x=20 and width 135 for both.
        lblName.setBounds(new Rectangle(20, 15, 135, 32));
        lblName.setFont(CAcConstant.FONT_BODYLITERAL);
        lblName.setHorizontalAlignment(SwingConstants.CENTER);
        lblName.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblName.setForeground(Color.white);
        lblName.setBorder(BorderFactory.createLineBorder(Color.black));
        lblName.setOpaque(true);

        txtName.setHorizontalAlignment(SwingConstants.LEFT);
        txtName.setFont(CAcConstant.FONT_CHAR);
        txtName.setBounds(new Rectangle(20, 48, 135, 20));
        // The name is limited to 20 characters before it is copied to the record with setShimei.
        txtName.setMaxLen(20);

        lblZokugara.setText("続柄");
        lblZokugara.setBounds(new Rectangle(156, 15, 42, 32));
        lblZokugara.setFont(CAcConstant.FONT_BODYLITERAL);
        lblZokugara.setHorizontalAlignment(SwingConstants.CENTER);
        lblZokugara.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblZokugara.setForeground(Color.white);
        lblZokugara.setBorder(BorderFactory.createLineBorder(Color.black));
        lblZokugara.setOpaque(true);

        txtZokugara.setHorizontalAlignment(SwingConstants.CENTER);
        txtZokugara.setFont(CAcConstant.FONT_CHAR);
        txtZokugara.setBounds(new Rectangle(156, 48, 42, 20));
        // The relation is limited to 6 characters before it is copied with setZokugara.
        txtZokugara.setMaxLen(6);

        lblAge.setText("年齢");
        lblAge.setBounds(new Rectangle(199, 15, 31, 32));
        lblAge.setFont(CAcConstant.FONT_BODYLITERAL);
        lblAge.setHorizontalAlignment(SwingConstants.CENTER);
        lblAge.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblAge.setForeground(Color.white);
        lblAge.setBorder(BorderFactory.createLineBorder(Color.black));
        lblAge.setOpaque(true);

        txtAge.setHorizontalAlignment(SwingConstants.CENTER);
        txtAge.setFont(CAcConstant.FONT_NUM);
        txtAge.setBounds(new Rectangle(199, 48, 31, 20));

        lblJujiTsuki.setText("従事月数");
        lblJujiTsuki.setBounds(new Rectangle(231, 15, 55, 32));
        lblJujiTsuki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblJujiTsuki.setHorizontalAlignment(SwingConstants.CENTER);
        lblJujiTsuki.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblJujiTsuki.setForeground(Color.white);
        lblJujiTsuki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblJujiTsuki.setOpaque(true);

        txtJujiTsuki.setHorizontalAlignment(SwingConstants.CENTER);
        txtJujiTsuki.setFont(CAcConstant.FONT_NUM);
        txtJujiTsuki.setBounds(new Rectangle(231, 48, 55, 20));

        lblShikyu.setText("支　給　額");
        // The pay header spans x=287 to 563, covering the salary (287-378), bonus (379-470) and
        // total (472-563) sub-headers. It is 15 pixels tall, and the sub-headers start at y=31
        // with a height of 16, which together fill the same 32-pixel band as the single-line
        // headers.
        lblShikyu.setBounds(new Rectangle(287, 15, 276, 15));
        lblShikyu.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShikyu.setHorizontalAlignment(SwingConstants.CENTER);
        lblShikyu.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblShikyu.setForeground(Color.white);
        lblShikyu.setBorder(BorderFactory.createLineBorder(Color.black));
        lblShikyu.setOpaque(true);

        lblKyuryo.setText("給料賃金");
        lblKyuryo.setBounds(new Rectangle(287, 31, 91, 16));
        lblKyuryo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKyuryo.setHorizontalAlignment(SwingConstants.CENTER);
        lblKyuryo.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblKyuryo.setForeground(Color.white);
        lblKyuryo.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKyuryo.setOpaque(true);

        txtKyuryo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKyuryo.setFont(CAcConstant.FONT_NUM);
        txtKyuryo.setBounds(new Rectangle(287, 48, 91, 20));

        lblShoyo.setText("賞与");
        lblShoyo.setBounds(new Rectangle(379, 31, 91, 16));
        lblShoyo.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShoyo.setHorizontalAlignment(SwingConstants.CENTER);
        lblShoyo.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblShoyo.setForeground(Color.white);
        lblShoyo.setBorder(BorderFactory.createLineBorder(Color.black));
        lblShoyo.setOpaque(true);

        txtShoyo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtShoyo.setFont(CAcConstant.FONT_NUM);
        txtShoyo.setBounds(new Rectangle(379, 48, 91, 20));

        lblGokei.setText("合計");
        lblGokei.setBounds(new Rectangle(472, 31, 91, 16));
        lblGokei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGokei.setHorizontalAlignment(SwingConstants.CENTER);
        lblGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblGokei.setForeground(Color.white);
        lblGokei.setBorder(BorderFactory.createLineBorder(Color.black));
        lblGokei.setOpaque(true);

        txtGokei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtGokei.setFont(CAcConstant.FONT_NUM);
        txtGokei.setBounds(new Rectangle(472, 48, 91, 20));

        lblGensen.setText("源泉徴収税額");
        // Withholding column at x=565, width 91, using the full two-line header height.
        lblGensen.setBounds(new Rectangle(565, 15, 91, 32));
        lblGensen.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGensen.setHorizontalAlignment(SwingConstants.CENTER);
        lblGensen.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblGensen.setForeground(Color.white);
        lblGensen.setBorder(BorderFactory.createLineBorder(Color.black));
        lblGensen.setOpaque(true);

        txtGensen.setHorizontalAlignment(SwingConstants.RIGHT);
        txtGensen.setFont(CAcConstant.FONT_NUM);
        txtGensen.setBounds(new Rectangle(565, 48, 91, 20));

        // 計Labels
        lblKei.setText("計");
        // Totals-row captions: "計" spans the name area, and the months caption sits immediately
        // left of the months total at x=231.
        lblKei.setOpaque(false);
        lblKei.setFont(CAcConstant.FONT_CHAR);
        lblKei.setBounds(new Rectangle(20, 151, 86, 20));
        lblKei.setHorizontalAlignment(SwingConstants.CENTER);
        lblKei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblNobeGesu.setText("延べ従事月数");
        lblNobeGesu.setOpaque(false);
        lblNobeGesu.setFont(CAcConstant.FONT_CHAR);
        lblNobeGesu.setBounds(new Rectangle(151, 151, 79, 20));
        lblNobeGesu.setHorizontalAlignment(SwingConstants.CENTER);
        lblNobeGesu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        // Totals fields share the x and width of their columns at y=151, e.g. the salary total at
        // x=287, width 91, directly under txtKyuryo.
        txtNobeGesu.setHorizontalAlignment(SwingConstants.CENTER);
        txtNobeGesu.setFont(CAcConstant.FONT_NUM);
        txtNobeGesu.setBounds(new Rectangle(231, 151, 55, 20));

        txtKyuryoKei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKyuryoKei.setFont(CAcConstant.FONT_NUM);
        txtKyuryoKei.setBounds(new Rectangle(287, 151, 91, 20));

        txtShoyoKei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtShoyoKei.setFont(CAcConstant.FONT_NUM);
        txtShoyoKei.setBounds(new Rectangle(379, 151, 91, 20));

        txtGokeiKei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtGokeiKei.setFont(CAcConstant.FONT_NUM);
        txtGokeiKei.setBounds(new Rectangle(472, 151, 91, 20));

        txtGensenKei.setHorizontalAlignment(SwingConstants.RIGHT);
        txtGensenKei.setFont(CAcConstant.FONT_NUM);
        txtGensenKei.setBounds(new Rectangle(565, 151, 91, 20));

        // Ｙ金
        lblZaimuKingaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblZaimuKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
        lblZaimuKingaku.setText("(0)");
        lblZaimuKingaku.setBounds(new Rectangle(473, 175, 90, 20));
        lblZaimuKingaku.setFont(CAcConstant.FONT_NUM);
        lblZaimuKingaku.setOpaque(false);

        //---------------------------------------------
        // BUTTON
        //---------------------------------------------
        btnOK.setText("OK (F8)");
        // The label names F8, which this_keyPressed maps to the same btnOK_entered path.
        btnOK.setBounds(new Rectangle(484, 446, 102, 26));
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnOK.setFont(CAcConstant.FONT_BODYLITERAL);

        btnCancel.setText("閉じる (F12)");
        // The label names F12, which this_keyPressed maps to btnCancel_entered.
        btnCancel.setBounds(new Rectangle(608, 446, 102, 26));
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
        btnCancel.setMargin(new Insets(2, 4, 2, 4));


        //---------------------------------------------
        // 諸設定
        //---------------------------------------------
        txtGokei.setAcEditable( false );
        txtNobeGesu.setAcEditable( false );
        txtKyuryoKei.setAcEditable( false );
        txtShoyoKei.setAcEditable( false );
        txtGokeiKei.setAcEditable( false );
        txtGensenKei.setAcEditable( false );

        // Read-mode text color marks these fields as output-only; setFirststate applies the same
        // color again to every row's total field.
        txtGokei.setForeground( CAcConstant.COLOR_RMODECHAR );
        txtNobeGesu.setForeground( CAcConstant.COLOR_RMODECHAR );
        txtKyuryoKei.setForeground( CAcConstant.COLOR_RMODECHAR );
        txtShoyoKei.setForeground( CAcConstant.COLOR_RMODECHAR );
        txtGokeiKei.setForeground( CAcConstant.COLOR_RMODECHAR );
        txtGensenKei.setForeground( CAcConstant.COLOR_RMODECHAR );


        // Component作成
        txtname[0]      = txtName;
        txtzokugara[0]  = txtZokugara;
        txtage[0]       = txtAge;
        txtjujitsuki[0] = txtJujiTsuki;
        txtkyuryo[0]    = txtKyuryo;
        txtshoyo[0]     = txtShoyo;
        txtgokei[0]     = txtGokei;
        txtgensen[0]    = txtGensen;

        //---------------------------------------------
        // Paneに貼りつけ
        //---------------------------------------------
        
        pnlFGMain.add(lblName, null);
        pnlFGMain.add(lblAge, null);
        pnlFGMain.add(lblJujiTsuki, null);
        pnlFGMain.add(lblShikyu, null);
        pnlFGMain.add(lblKyuryo, null);    
        pnlFGMain.add(lblShoyo, null);    
        pnlFGMain.add(lblGokei, null);    
        pnlFGMain.add(lblGensen, null);

        // Whole column arrays are handed to the panel, which matches how onConfirmShori later
        // compares e.Source against an array and uses e.Index for the row.
        pnlFGMain.add(txtname, null);    
        pnlFGMain.add(txtzokugara, null);    
        pnlFGMain.add(txtage, null);      
        pnlFGMain.add(txtjujitsuki, null);    
        pnlFGMain.add(txtkyuryo, null);    
        pnlFGMain.add(txtshoyo, null);    
        pnlFGMain.add(txtgokei, null);    
        pnlFGMain.add(txtgensen, null);    

        pnlFGMain.add(lblKei, null);
        pnlFGMain.add(lblNobeGesu, null);
        pnlFGMain.add(lblZaimuKingaku, null);
        pnlFGMain.add(lblZokugara, null);        

        pnlFGMain.add(txtNobeGesu, null);    
        pnlFGMain.add(txtKyuryoKei, null);    
        pnlFGMain.add(txtShoyoKei, null);    
        pnlFGMain.add(txtGokeiKei, null);    
        pnlFGMain.add(txtGensenKei, null);    

        // Buttons go on the outer panel at y=446, below the main panel, which ends at 40 + 228 =
        // 268.
        pnlFG.add(btnOK, null);
        pnlFG.add(btnCancel, null);
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.add(menFile);
        menFile.add(meiKaishi);
        menFile.add(meiClose);

        jMenuBar1.add(menEdit);

        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);

        // エントリーフォーム 共通項目
        setMaxKetasu();
        this.setEntryFrmItems(pnlFG, MaxMeisai, 1, null, null);

        // Apply Listeners
        this.addListeners();
        
    }

    //---------------------------------------------
    //   各種初期化
    //---------------------------------------------
    @Override
    protected void setTitleLabels() {
        // Title text is set before the superclass handler runs, then the frame is switched to
        // master-screen style.
        lblTitle.setText("専従者給与の内訳");
        super.setTitleLabels();
        this.setMstFrame();
    }

    //---------------------------------------------
    // ファーストステート
    //---------------------------------------------
    private void setFirststate() {
        // Runs on every show(), so reopening the window reloads the records from BlueInfo and
        // clears the modified flag.
        pnlFG.setModeSensitive( true );

        // The total column is excluded from mode-sensitive styling, and its color is reset for
        // every slot 0..MaxMeisai-1, so all five txtgokei entries must be non-null by this point.
        pnlFG.setModeSensitive( txtgokei, false ); // 計欄・・・
        for ( int i = 0; i < MaxMeisai; i ++ ) {
            txtgokei[i].setForeground( CAcConstant.COLOR_RMODECHAR );
        }
        
        // Starting unmodified keeps OK and File > OK disabled until the first edit, because
        // btnControl at the end ties them to isModified().
        setModified( false );

        IsHyoji = true;

        // データ準備とか
        Block = BlueInfo.getSenjusha();
        // The screen edits this array directly; OK later passes the same reference back through
        // Block.putRecs.
        KyuyoRecs = Block.getRecs();
        
        // 初期状態描画
        dispContents(0);

        // Buttons are evaluated after the data is drawn and the modified flag is cleared, so OK
        // starts disabled.
        btnControl();
    }

    //*****************************************************
    // SyreLiaFrm パブリックメソッド オーバーライド
    //*****************************************************

    @Override
    protected void setFunctionButton(){

        // Enables F1 through F9 plus F11 and F12 before the superclass applies its own settings;
        // F10 is not enabled here.
        this.setEnabledFunctionButton( this.btnF1 );
        this.setEnabledFunctionButton( this.btnF2 );
        this.setEnabledFunctionButton( this.btnF3 );
        this.setEnabledFunctionButton( this.btnF4 );
        this.setEnabledFunctionButton( this.btnF5 );

        this.setEnabledFunctionButton( this.btnF6 );
        this.setEnabledFunctionButton( this.btnF7 );
        this.setEnabledFunctionButton( this.btnF8 );
        this.setEnabledFunctionButton( this.btnF9 );

        this.setEnabledFunctionButton( this.btnF11 );
        this.setEnabledFunctionButton( this.btnF12 );

        super.setFunctionButton();
    }

    /**
     * Events other than closing go to the superclass unchanged; for closing, the superclass is
     * bypassed, so the window stays open whenever assureModify returns false.
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Closing from the title bar asks through assureModify like the Cancel path and does not
        // call putRecs like OK.
        if ( e.getID() == WindowEvent.WINDOW_CLOSING ) {
            if ( assureModify() ) {
                dispose();
            }
        } else {
            super.processWindowEvent(e);
        }
    }

    @Override
    protected void setFieldToPaint() {
        // After the superclass runs, the group's start and end components are cleared and MinIndex
        // is reset to 0, overriding whatever the superclass assigned to them.
        super.setFieldToPaint();
        pnlFG.SttCompo = null;
        pnlFG.EndCompo = null;
        pnlFG.MinIndex = 0;
    }

    @Override
    public void show() {
        // The window is shown first and the data loaded afterwards, so Block and KyuyoRecs are
        // null from construction until this point.
        super.show();
        setFirststate();
    }

    //---------------------------------------------
    // 入力チェック
    //---------------------------------------------
    private boolean finalCheck() {
        // With no checks, OK always goes on to putRecs once the button is enabled.
        return true;
    }

    @Override
    protected void btnControl() {
        // ボタンコントロール
        btnOK.setEnabled( isModified() );
        this.meiKaishi.setEnabled( btnOK.isEnabled() );

        // コピー・・・
        this.meiCopy.setEnabled( isCopyEnabled() );
        this.meiTrim.setEnabled( isCutEnabled() );
        this.meiPaste.setEnabled( isPasteEnabled() );

        // While Shift is held, the copy, cut and paste states are mirrored onto F2, F3 and F4, and
        // the back-side key labels are shown.
        if ( this.IsShiftPressed ){
            // ロングボタン側にも用意
            btnF2.setEnabled( this.meiCopy.isEnabled() );
            btnF3.setEnabled( this.meiTrim.isEnabled() );
            btnF4.setEnabled( this.meiPaste.isEnabled() );
        
            this.setBackSideFunctionVisible();
        }
    }

    @Override
    protected void dispContents(int keyCode) {
        // keyCode is ignored; every call redraws all rows and totals.
        displine();
    }

    private void displine() {
        // Rows are filled from the records in order: record i goes to slot i of each column array.
        // Age, months and the amounts go through setLong, text fields through setText.
        for( int i = 0; i < KyuyoRecs.length; i ++ ) {
            txtname[i].setText( KyuyoRecs[i].m_shimei );
            txtzokugara[i].setText( KyuyoRecs[i].m_zokugara );
            txtage[i].setLong( KyuyoRecs[i].m_nenrei );
            txtjujitsuki[i].setLong( KyuyoRecs[i].m_tsukisu );
            txtkyuryo[i].setLong( KyuyoRecs[i].m_kyuyo );
            txtshoyo[i].setLong( KyuyoRecs[i].m_shoyo );
            // The row total shown here comes from the record's m_gokei; because the field is
            // read-only, this is the only way it changes on screen.
            txtgokei[i].setLong( KyuyoRecs[i].m_gokei );
            txtgensen[i].setLong( KyuyoRecs[i].m_gensen );
        }

        // 計欄書き込み
        txtNobeGesu.setLong( Block.m_sumTsukisu );
        txtKyuryoKei.setLong( Block.m_sumKyuyo );
        txtShoyoKei.setLong( Block.m_sumShoyo );
        txtGokeiKei.setLong( Block.m_sumGokei );
        txtGensenKei.setLong( Block.m_sumGensen );

        // Y金表示
        long zaimu = Block.getZaimuKingaku();

        // The block amount is formatted with CKingaku.format and wrapped in parentheses, replacing
        // the initial "(0)".
        lblZaimuKingaku.setText( "(" + CKingaku.format( zaimu, true ) + ")" );       
    }

    //*****************************************************
    // SyreLiaFrm エントリ・ハンドラ オーバーライド
    //*****************************************************

    @Override
    protected void onChangedShori( SyreLiaEvent e ) {
    	// Any change marks the screen modified and re-runs btnControl, so OK becomes enabled on
    	// the first keystroke rather than on confirm.
    	setModified( true );
        btnControl();
    }

    @Override
    protected void onConfirmShori( SyreLiaEvent e ) {
        // The superclass handles the confirm first. Index is below 0 when the source is not a row
        // field, and then only the redraw happens.
        super.onConfirmShori( e );
        
        if( e.Index >= 0 ) {
            // Source is the whole column array and Index is the row: confirming a salary in row 2
            // gives Source == txtkyuryo and Index 2, so KyuyoRecs[2].setKyuyo receives
            // txtkyuryo[2].getLong(). The read-only txtgokei has no branch.
            if( e.Source == txtname ) {
                KyuyoRecs[e.Index].setShimei( txtname[e.Index].getText() );
            }  else if( e.Source == txtzokugara ) {
                KyuyoRecs[e.Index].setZokugara( txtzokugara[e.Index].getText() );
            } else if( e.Source == txtage ) {
                // Age and months are held as long in the field and narrowed to int for the record
                // setters.
                KyuyoRecs[e.Index].setNenrei((int) txtage[e.Index].getLong() );
            } else if( e.Source == txtjujitsuki ) {
                KyuyoRecs[e.Index].setTsukisu( (int) txtjujitsuki[e.Index].getLong() );
            } else if( e.Source == txtkyuryo ) {
                KyuyoRecs[e.Index].setKyuyo( txtkyuryo[e.Index].getLong() );
            } else if( e.Source == txtshoyo ) {
                KyuyoRecs[e.Index].setShoyo( txtshoyo[e.Index].getLong() );
            } else if( e.Source == txtgensen ) {
                KyuyoRecs[e.Index].setGensen( txtgensen[e.Index].getLong() );
            }
        }
        
        // Redraws after every confirm so the row total and block sums reflect the value just
        // written.
        dispContents( 0 );
    }

    @Override
    protected JComponent onEnteredShori( SyreLiaEvent e ) {

        // Button presses are handled here, but super.onEnteredShori is still called afterwards,
        // even when the handler has already disposed the window.
        if( e.Source == btnOK ) {
            btnOK_entered();
        } else if( e.Source == btnCancel ) {
            btnCancel_entered();
        }
        return super.onEnteredShori( e );
    }

    /**
     * Shared by the OK button, F8 and File > OK. The enabled check makes F8 do nothing until
     * something has been modified.
     */
    private void btnOK_entered() {
        if( !btnOK.isEnabled() ) {
            return;
        }
        if( !finalCheck() ) {
        	return;
        }
        
        // The records were already updated field by field in onConfirmShori; this hands the edited
        // array back to the block before closing.
        Block.putRecs(KyuyoRecs);       

        this.dispose();
    }

    /**
     * Shared by the Cancel button, F12 and File > Close. putRecs is not called on this path.
     */
    private void btnCancel_entered() {
        if( !btnCancel.isEnabled() ) {
            return;
        }
        // assureModify decides whether to close; returning false leaves the window open with its
        // edits.
        if ( !assureModify() ) {
            return;
        }
        this.dispose();
    }

    //*****************************************************
    // SyreLiaFrm event. Action/Keyboard
    //*****************************************************
    public void dispose() {
    	// Forwards to the superclass with no extra cleanup; both the OK and the Cancel paths end
    	// here.
    	super.dispose();
    }

    protected void this_keyPressed( KeyEvent e ) {

        // The superclass processes the key first with both extra arguments set to 0; F12 and F8
        // are then mapped to Cancel and OK.
        super.this_keyPressed( e, 0, 0 );

        if ( e.getKeyCode() == KeyEvent.VK_F12 ) {
            btnCancel_entered();
            return;
        } else if ( e.getKeyCode() == KeyEvent.VK_F8 ) {
            btnOK_entered();
            return;
        }

        return;
    }

    private void meiKaishi_actionPerformed( ActionEvent e ) {
        // The menu OK shares btnOK_entered, including its enabled and finalCheck guards.
        btnOK_entered();
    }

    private void meiClose_actionPerformed( ActionEvent e ) {
        // The menu close shares the Cancel path and its assureModify prompt.
        btnCancel_entered();        
    }

    private void meiHelp_actionPerformed( ActionEvent e ) {
        // Help is routed to the F1 button handler with a null event.
        btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e) {
    }

    private void meiCopy_actionPerformed(ActionEvent e) {
        // Row copy, cut and paste pass true to the base-class line operations; Ctrl+C, Ctrl+X and
        // Ctrl+V reach these handlers through the menu accelerators.
        lineCopy( true );
    }

    private void meiPaste_actionPerformed(ActionEvent e) {
        linePaste( true );        
    }

    private void meiTrim_actionPerformed(ActionEvent e) {
        lineCut( true );        
    }
    
    //*****************************************************
    // プロテクテッドメソッドその他
    //*****************************************************

    //---------------------------------------------
    // 継承後の子供の対応
    //---------------------------------------------

    @Override
    protected long getMyHelpTopic() {
        // Returns -1 as this screen's help topic.
        return -1;
    }

    @Override
    protected boolean isWidesize() {
        // Reports the standard, non-wide screen size to the base class.
        return false;
    }

}
