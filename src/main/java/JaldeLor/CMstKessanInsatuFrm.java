/*
 * Edits the cover settings used when a settlement document is printed, for one term and month
 * range that the user picks, and opens linked sub-frames for notes and for the profit-disposal or
 * equity-change statement. The constructor prepares MyArray and builds the screen, which starts
 * read-only. Pressing the header button shows a period dialog, and readMyArrayfromSvr then loads
 * the record for a key built from the term and months, and fetches e-tax item data when the term
 * uses e-tax. Confirm events copy trimmed field text into the shared KessanChukiMst, which F8 adds
 * or updates after a confirmation and F7 or delete discard. The fields that most methods share are
 * KessanChukiMst, SelectedNendo, SelTsukiKikan, EtaxItemData and the base frame's IsHyoji flag.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CActEtaxActionInfo;
import AcData.CActEtaxCom;
import AcData.CEtaxItemData;
import AcData.CEtaxItems;
import AcData.CMstArray;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKessanChukiMst;
import AcData.MstRec.CKessanEtaxChukiMst;
import AcData.SelElement.CSelTsukiKikan;

import CalsaNix.CEjbAcCreater;

import PrineMex.CFrameLink;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcRec;
import CmData.CCatchException;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSelElement;
import CmData.CSjis;
import CmData.IEjbAction;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

/**
 * 決算書印刷
 */
public class CMstKessanInsatuFrm extends CJaldeLorFrm {

    /**
     * Content pane of the frame; jbInit casts it to JPanel and gives it a null layout, so every
     * child is placed by its setBounds rectangle.
     */
    JPanel contentPane;//フレームのクライアント

    /**
     * Parent entry group that holds the header and body panels; the constructor calls setup after
     * jbInit has added every component, and changeEntryMode switches its mode between read-only
     * and entry.
     */
    CFieldGroupEntry pnlFG=new CFieldGroupEntry();//親パネル
    CFieldGroupSub pnlHdFGSub=new CFieldGroupSub();//一行目パネル
    CFieldGroupSub pnlBdFGSub=new CFieldGroupSub();//中身パネル
    /**
     * Term information read once at construction; its Calendar flag decides which long date format
     * getDefDspDates uses for the default display dates.
     */
    CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();//期情報
    /**
     * Master array that loads, adds, updates and deletes the record and holds its lock; the same
     * instance is passed to the sub-frames, so they work on the array this frame loaded.
     */
    private CMstArray MyArray;//決算注記・決算計算書マスタ
    /**
     * Record currently on screen; it is null before the first load and after clearScreen,
     * dispContents shows blank fields while it is null, and the check methods write edited text
     * into it.
     */
    private CKessanChukiMst KessanChukiMst;
    /**
     * Set in readMyArrayfromSvr only when the selected term uses e-tax, otherwise null; F8's e-tax
     * check and the sub-frames receive it.
     */
    private CEtaxItemData EtaxItemData;//e-tax項目データ
    /**
     * Set from outside through setModifiedatSub; motoDenpyoClosed reads it to decide whether this
     * frame should count as modified.
     */
    private boolean isModifiedatSub = false;


    /**
     * Header button; entering it opens the period dialog through btnHyoji_entered, and F5 moves
     * focus between it and txtHyodai.
     */
    CAcButton btnHyoji=new CAcButton();

    JLabel lblKikan=new JLabel();

    //------------決算書のタイトルを印刷するー---------
    JLabel lblHyoshi=new JLabel();
    //表題
    JLabel lblKtitle=new JLabel();
    //年度名称
    JLabel lblNendoMeisho=new JLabel();
    //表示日付
    JLabel lblDate=new JLabel();
    //自
    JLabel lblSttDate=new JLabel();
    //至
    JLabel lblEndDate=new JLabel();
    //企業名
    JLabel lblKigyomei=new JLabel();
    //住所
    JLabel jLabel6=new JLabel();
    //内容表示
    CFieldGroupSub PnlFGSubHyoshi=new CFieldGroupSub();
    //表題テキスト
    CAcText txtHyodai = new CAcText(2);
    //年度名称テキスト
    CAcText txtNendoMeisho = new CAcText(2);
    //表示日付開始日テキスト
    CAcText txtDateFrom = new CAcText(2);
    //表示日付終了日テキスト
    CAcText txtDateTo = new CAcText(2);
    //企業名テキスト
    CAcText txtKigyomei = new CAcText(2);
    //住所３テキスト
    CAcText txtAdd3 = new CAcText(2);
    //住所２テキスト
    CAcText txtAdd2 = new CAcText(2);
    //住所１テキスト
    CAcText txtAdd1 = new CAcText(2);

    //------------その他設定-------------------------
    //その他設定タイトル
    JLabel lblSetteiOthers=new JLabel();

    //内容表示
    CFieldGroupSub PnlFGSubOthers=new CFieldGroupSub();
    //注記設定ボタン
    CAcButton btnChukiSettei=new CAcButton();
    //処分計算書設定ボタン
    CAcButton btnShobunKeisanSettei=new CAcButton();
    //未処分利益内容表示
    JLabel lblMishobunRieki = new JLabel();

    //-------------メニューを実装する----------------
    JMenuBar jMenuBar1=new JMenuBar();
    JMenu menFile=new JMenu();
    JMenu menEdit=new JMenu();
    JMenu menIdo=new JMenu();
    JMenu menHelp=new JMenu();

    JMenuItem meiToroku=new JMenuItem();
    JMenuItem meiDelete=new JMenuItem();
    JMenuItem meiPrint=new JMenuItem();
    JMenuItem meiClose=new JMenuItem();
    JMenuItem meiCopy=new JMenuItem();
    JMenuItem meiTrim=new JMenuItem();
    JMenuItem meiPaste=new JMenuItem();
    JMenuItem meiTorikeshi=new JMenuItem();
    JMenuItem meiMidasi=new JMenuItem();
    JMenuItem meiHelp=new JMenuItem();
    JMenuItem meiVersion=new JMenuItem();

    //指定情報(期期間)
    private CSelTsukiKikan SelTsukiKikan = null;

    //選択期
    private CAcNendo SelectedNendo = null;

    //リンク用フレーム
    private CFrameLink Link;
    private CJaldeLorFrm ChukiFrm;
    private CJaldeLorFrm KeisanshoFrm;
    /**
     * EjbAction, ActCom and RtnActInfo are used only inside the wait task in readMyArrayfromSvr to
     * fetch e-tax item data.
     */
    private IEjbAction EjbAction = null;
    private CActEtaxCom ActCom;
    private CActEtaxActionInfo RtnActInfo;
    /**
     * Search key built by getKensakukey; it lives in a field so the anonymous wait task in
     * readMyArrayfromSvr can read it.
     */
    String key;

    /**
     * コンストラクタ
     */
    public CMstKessanInsatuFrm() throws CAcInstanceException {
        super();
        try {
            // MyArray must exist before jbInit, since the listeners and later loads use it.
            MyArray = new CMstArray();
            // Enables window events so that processWindowEvent receives the closing event and can
            // route it through the F12 check.
            this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            //マスタを初期化する
            MyArray.initializeMst();
            // The array is initialised with a fixed number and the program ID of this frame before
            // any record is requested.
            MyArray.init(9230, COperationInfo.getPgID(this));
            // jbInit adds every component before pnlFG.setup runs, so setup sees the finished
            // component tree.
            jbInit();
            pnlFG.setup();
        } catch (CAcException e) {
            // A CAcException is wrapped so the caller of the constructor receives the failure; any
            // other exception is only printed and construction returns normally.
            throw new CAcInstanceException(e);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * フレームコンポーネントの実装
     */
    public void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        this.getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
        // With a null layout every component keeps the exact rectangle set below, inside the fixed
        // 800 by 600 frame size.
        contentPane.setLayout(null);
        this.setSize(new Dimension(800,600));
        this.setTitle("決算書印刷マスタ");
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        //pnlFG
        pnlFG.setBounds(new Rectangle(0,1, 796,558));
        pnlFG.setLayout(null);
        pnlFG.setBodyInterval(40);
        pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHdFGSub.setBounds(new Rectangle(2, 38, 792, 36));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);        
        pnlBdFGSub.setBounds(new Rectangle(2, 73, 792, 407));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);        
        //btnHyoji
        btnHyoji.setFont(CAcConstant.FONT_CHAR);
        btnHyoji.setOpaque(true);
        btnHyoji.setMargin(new Insets(2, 0, 2, 0));
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(32, 4, 90, 27));
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        //lblKikan
        lblKikan.setBounds(new Rectangle(149, 6, 432, 25));
        lblKikan.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKikan.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblHyoshi.setForeground(Color.white);
        lblHyoshi.setBackground(new Color(248, 120, 152));
        lblHyoshi.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHyoshi.setHorizontalAlignment(SwingConstants.CENTER);
        lblHyoshi.setOpaque(true);
        lblHyoshi.setBorder(BorderFactory.createLoweredBevelBorder());
        lblHyoshi.setBounds(new Rectangle(31, 9, 90, 21));
        lblHyoshi.setText("表紙");
        // Cover panel at the left of the body; the title, term name, date, address and company
        // fields are added to it further down.
        PnlFGSubHyoshi.setBorder(BorderFactory.createEtchedBorder());
        PnlFGSubHyoshi.setOpaque(false);
        PnlFGSubHyoshi.setBounds(new Rectangle(31, 33, 393, 369));
        PnlFGSubHyoshi.setLayout(null);

        // Panel for the other settings at the right of the body, holding the two sub-frame buttons
        // and the undisposed profit label.
        PnlFGSubOthers.setLayout(null);
        PnlFGSubOthers.setBounds(new Rectangle(448, 208, 314, 193));
        PnlFGSubOthers.setOpaque(false);
        PnlFGSubOthers.setBorder(BorderFactory.createEtchedBorder());
        jLabel6.setText("住所");
        jLabel6.setBounds(new Rectangle(14, 198, 101, 20));
        jLabel6.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel6.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        txtAdd1.setBounds(new Rectangle(77, 198, 301, 21));
        txtAdd1.setFont(CAcConstant.FONT_CHAR);
        txtAdd1.setMargin(CAcConstant.MARGIN_CHAR);
        txtAdd2.setBounds(new Rectangle(77, 226, 301, 21));
        txtAdd2.setFont(CAcConstant.FONT_CHAR);
        txtAdd2.setMargin(CAcConstant.MARGIN_CHAR);
        txtAdd3.setBounds(new Rectangle(77, 253, 301, 21));
        txtAdd3.setFont(CAcConstant.FONT_CHAR);
        txtAdd3.setMargin(CAcConstant.MARGIN_CHAR);
        //表題
        lblKtitle.setText("表題");
        lblKtitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblKtitle.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKtitle.setBounds(new Rectangle(14, 28, 101, 20));
        txtHyodai.setBounds(new Rectangle(77, 28, 231, 21));
        txtHyodai.setFont(CAcConstant.FONT_CHAR);
        txtHyodai.setMargin(CAcConstant.MARGIN_CHAR);
        lblNendoMeisho.setText("年度名称");
        lblNendoMeisho.setBounds(new Rectangle(14, 75, 101, 20));
        lblNendoMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblNendoMeisho.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        txtNendoMeisho.setBounds(new Rectangle(77, 75, 231, 21));
        txtNendoMeisho.setFont(CAcConstant.FONT_CHAR);
        txtNendoMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        lblKigyomei.setText("企業名");
        lblKigyomei.setBounds(new Rectangle(14, 301, 101, 20));
        lblKigyomei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKigyomei.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        txtKigyomei.setBounds(new Rectangle(77, 301, 301, 21));
        txtKigyomei.setFont(CAcConstant.FONT_CHAR);
        txtKigyomei.setMargin(CAcConstant.MARGIN_CHAR);
        lblDate.setText("表示日付");
        lblDate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblDate.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDate.setBounds(new Rectangle(14, 125, 64, 20));
        lblSttDate.setText("自");
        lblSttDate.setBounds(new Rectangle(77, 125, 29, 20));
        lblSttDate.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSttDate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblEndDate.setText("至");
        lblEndDate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblEndDate.setFont(CAcConstant.FONT_BODYLITERAL);
        lblEndDate.setBounds(new Rectangle(77, 152, 27, 20));
        txtDateFrom.setBounds(new Rectangle(96, 125, 213, 21));
        txtDateTo.setBounds(new Rectangle(96, 152, 213, 21));
        //注記設定ボタン
        btnChukiSettei.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnChukiSettei.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnChukiSettei.setBounds(new Rectangle(59, 34, 201, 25));
        btnChukiSettei.setMargin(new Insets(2, 0, 2, 0));
        btnChukiSettei.setOpaque(true);
        btnChukiSettei.setFont(CAcConstant.FONT_CHAR);
        //処分計算書設定ボタン
        btnShobunKeisanSettei.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnShobunKeisanSettei.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnShobunKeisanSettei.setBounds(new Rectangle(59, 104, 201, 25));
        btnShobunKeisanSettei.setMargin(new Insets(2, 0, 2, 0));
        btnShobunKeisanSettei.setOpaque(true);
        btnShobunKeisanSettei.setFont(CAcConstant.FONT_CHAR);

        //その他設定タイトル
        lblSetteiOthers.setText("その他設定");
        lblSetteiOthers.setBounds(new Rectangle(447, 184, 90, 21));
        lblSetteiOthers.setBorder(BorderFactory.createLoweredBevelBorder());
        lblSetteiOthers.setOpaque(true);
        lblSetteiOthers.setHorizontalAlignment(SwingConstants.CENTER);
        lblSetteiOthers.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSetteiOthers.setBackground(new Color(248, 120, 152));
        lblSetteiOthers.setForeground(Color.white);

        //未処分利益内容表示
        lblMishobunRieki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblMishobunRieki.setHorizontalAlignment(SwingConstants.RIGHT);
        lblMishobunRieki.setHorizontalTextPosition(SwingConstants.TRAILING);
        lblMishobunRieki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblMishobunRieki.setBounds(new Rectangle(8, 129, 250, 23));

        //--------メニュー---------------------------------
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        menEdit.setText("編集（E）");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        menHelp.setText("ヘルプ（H）");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        menIdo.setMnemonic('I');
        menIdo.setText("移動（I）");
        menIdo.setBackground(CAcConstantMst.COLOR_PNL1);
        meiToroku.setText("登録（S）");
        meiToroku.setMnemonic('S');
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
        meiToroku.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        // Each menu item only forwards to a handler that runs the same code as the matching
        // function key or line copy, cut and paste action.
        meiToroku.addActionListener(
            new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    meiToroku_actionPerformed(e);
                }
            }
        );
        meiDelete.setText("削除（D）");
        meiDelete.setMnemonic('D');
        meiDelete.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiDelete.addActionListener(
            new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    meiDelete_actionPerformed(e);
                }
            }
        );
        meiPrint.setMnemonic('P');
        meiPrint.setText("印刷（P）");
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK, false));
        meiPrint.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiPrint.addActionListener(
            new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    meiPrint_actionPerformed(e);
                }
            }
        );
        meiClose.setMnemonic('X');
        meiClose.setText("終了（X）");
        meiClose.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiClose.addActionListener(
            new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    meiClose_actionPerformed(e);
                }
            }
        );
        meiCopy.setMnemonic('C');
        meiCopy.setText("コピー（C）");
        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
        meiCopy.addActionListener(
            new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    meiCopy_actionPerformed(e);
                }
            }
        );
        meiTrim.setMnemonic('T');
        meiTrim.setText("切り取り（T）");
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
        meiTrim.addActionListener(
            new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    meiTrim_actionPerformed(e);
                }
            }
        );
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.setText("貼り付け（P）");
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
        meiPaste.addActionListener(
            new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    meiPaste_actionPerformed(e);
                }
            }   );
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTorikeshi.addActionListener(
            new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    meiTorikeshi_actionPerformed(e);
                }
            }
        );

        meiMidasi.setMnemonic('M');
        meiMidasi.setText("見出しへ（M）");
        meiMidasi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiMidasi.addActionListener(
            new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    meiMidasi_actionPerformed(e);
                }
            }
        );
        meiHelp.setText("ヘルプ（H）");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.addActionListener(
            new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    meiHelp_actionPerformed(e);
                }
            }
        );
        meiVersion.setText("バージョン情報（A）");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.addActionListener(
            new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    meiVersion_actionPerformed(e);
                }
            }
        );

        /**付属*/
        contentPane.add(pnlFG, null);
        // Component tree: pnlFG holds the header panel (display button and period label) and the
        // body panel, which holds the cover panel, the other-settings panel and their two title
        // labels.
        pnlFG.add(pnlHdFGSub, null);
        pnlFG.add(pnlBdFGSub, null);
        pnlHdFGSub.add(btnHyoji, null);
        pnlHdFGSub.add(lblKikan, null);
        pnlBdFGSub.add(PnlFGSubHyoshi, null);

        //-------------決算書のタイトルを印刷するー--------
        // 表題
        PnlFGSubHyoshi.add(txtHyodai, null);
        //年度名称
        PnlFGSubHyoshi.add(txtNendoMeisho, null);
        //表示日付開始日
        PnlFGSubHyoshi.add(txtDateFrom, null);
        //表示日付終了日
        PnlFGSubHyoshi.add(txtDateTo, null);
        //住所１テキスト
        PnlFGSubHyoshi.add(txtAdd1, null);
        //住所２テキスト
        PnlFGSubHyoshi.add(txtAdd2, null);
        //住所３テキスト
        PnlFGSubHyoshi.add(txtAdd3, null);
        //企業名
        PnlFGSubHyoshi.add(txtKigyomei, null);
        //内容表示
        pnlBdFGSub.add(PnlFGSubOthers, null);
        //注記設定
        PnlFGSubOthers.add(btnChukiSettei, null);
        //決算計算書設定
        PnlFGSubOthers.add(btnShobunKeisanSettei, null);

        pnlBdFGSub.add(lblHyoshi, null);
        PnlFGSubHyoshi.add(lblKtitle, null);
        PnlFGSubHyoshi.add(lblNendoMeisho, null);
        PnlFGSubHyoshi.add(jLabel6, null);
        PnlFGSubHyoshi.add(lblKigyomei, null);
        PnlFGSubHyoshi.add(lblDate, null);
        PnlFGSubHyoshi.add(lblSttDate, null);
        PnlFGSubHyoshi.add(lblEndDate, null);

        PnlFGSubOthers.add(lblMishobunRieki, null);

        pnlBdFGSub.add(lblSetteiOthers, null);
        ///menu
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menHelp);
        menFile.add(meiToroku);
        menFile.add(meiDelete);
        menFile.add(meiPrint);
        menFile.add(meiClose);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiTorikeshi);
        menHelp.add(meiHelp);

        //****************************************************
        //Formの要素の設定をするメソッドを呼び出してセット
        setEntryFrmItems(pnlFG,0,0,btnHyoji,txtHyodai);
        //リスナーを追加する
        addListeners();
        //最大桁数の設定
        setMaxKetasu();
        //画面のボタンやメニュー各項目の入力可／不可を設定
        changeEntryMode(false);

        //印刷リンク設定
        HasPrintLink = true;

        // Clears the selection state so the first period dialog opens with no earlier selection
        // and getDefDspDates returns empty dates.
        MySelInfo = null;
        SelTsukiKikan = null;
        SelectedNendo = null;
    }
    /**
     *  WindowEvent を処理します。
     */
    protected void processWindowEvent(WindowEvent e) {
        // Closing the window goes through the same unsaved-change confirmation that F12 asks
        // for.
        if( e.getID() == WindowEvent.WINDOW_CLOSING ) {
            btnF12_actionPerformed(null);
        }
        else{
            // Window events other than closing go to the base class unchanged.
            super.processWindowEvent(e);
        }
    }

    //*****************(ここからはリスナ等)***********************//
    //最大桁数設定
    protected void setMaxKetasu(){
        //表題
        txtHyodai.setMaxLen(30);
        //年度名称
        txtNendoMeisho.setMaxLen(30);
        //表示日付開始日
        txtDateFrom.setMaxLen(30);
        //表示日付終了日
        txtDateTo.setMaxLen(30);
        //住所１テキスト
        txtAdd1.setMaxLen(60);
        //住所２テキスト
        txtAdd2.setMaxLen(60);
        //住所３テキスト
        txtAdd3.setMaxLen(60);
        //企業名
        txtKigyomei.setMaxLen(60);
    }
    //*********************************************************
    // functionボタンの制御
    //  親クラスのsetFunctionButom()を呼び出す前にセットする
    //*********************************************************
    protected void setFunctionButton() {
        // The function keys that this screen uses are marked before the base class sets up its
        // buttons.
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);
        super.setFunctionButton();
    }
//-----------------------------------------------------
    /**
     * EntryEvent の処理　TAB/Return Key Pressed.
     * @param e 発生したEntryEvent
     * @return 次の入力位置（Main Field）
     */

    protected JComponent onEnteredShori(SyreLiaEvent e){
        // For the display button, a confirmed dialog lets the base class choose the next field,
        // while a cancelled dialog keeps focus on the button.
        if(e.Source==btnHyoji){
            if(btnHyoji_entered(e)){
                return super.onEnteredShori(e);
            }
            else{
                return btnHyoji;
            }
        }
        else if(e.Source==btnChukiSettei){
            // The two setting buttons open a sub-frame and always return themselves, so focus
            // stays on the button that was pressed.
            btnChukiSettei_entered(e);
            return btnChukiSettei;
        }
        else if(e.Source==btnShobunKeisanSettei){
            btnShobunKeisanSettei_entered(e);
            return btnShobunKeisanSettei;
        }
        else{
            // Every other component keeps the base class's default movement.
            return super.onEnteredShori(e);
        }
    }
    /**
     * FocusEvent の FOCUS_GAINED時の処理
     * 基底クラスの処理の後、ボタン制御を行います。
     */
    protected void onFocusGetShori(SyreLiaEvent e){
        // Button states are refreshed after the base focus handling, so they match the component
        // that now has focus.
        super.onFocusGetShori(e);
        btnControl();
    }
    /**
     * ボディ終了時の処理（常に true を返します）
     */
    protected boolean onBodyEndShori(int direction, int modify){
        // Lets the body end in any direction, whatever the modify state.
        return true;
    }
    /**
     * 何かデータが変更された時の処理
     * 基底クラスに変更された事を追加します。
     */
    protected void onChangedShori(SyreLiaEvent e){
        // The base class records the change first, so btnControl sees the new modified state when
        // it enables F7 and F8.
        super.onChangedShori(e);
        btnControl();
    }

    /**
     * ロックの解除
     */
    private boolean releaseLock(){

        //受信停止
        MyArray.stopReceiving();
        //ロックを解除する
        try {
            // Receiving is stopped before the array is cleared; a failure is shown in a message
            // box and reported as false.
            MyArray.clearAll();
        } catch (CAcException e) {
            CMsgBox.show ( this, e );
            return false;
        }
        return true;
    }

    /**
     * EntryEvent の 確定・間違いなし時の処理
     * @param e 確定したEntryEvent
     */
    protected void onConfirmShori(SyreLiaEvent e){
        super.onConfirmShori(e);

        //ハローメッセージを送信する
        MyArray.hello();

        // Each field's confirmed text goes into the matching record property; the fields are
        // editable only after readMyArrayfromSvr has loaded KessanChukiMst, so the record is set
        // here.
        if(e.Source==txtHyodai){
            checktxtHyodai(e);
        }
        else if(e.Source==txtNendoMeisho){
            checktxtNendoMeisho(e);
        }
        else if(e.Source==txtAdd1){
            checktxtAddress1(e);
        }
        else if(e.Source==txtAdd2){
            checktxtAddress2(e);
        }
        else if(e.Source==txtAdd3){
            checktxtAddress3(e);
        }
        else if(e.Source==txtKigyomei){
            checktxtKigyomei(e);
        }
        else if(e.Source==txtDateFrom){
            checktxtDateFrom(e);
        }
        else if(e.Source==txtDateTo){
            checktxtDateTo(e);
        }
    }
    /**
     * KeyPressed のイベント処理
     * @param e 発生した KeyPressed のイベント
     */
    protected void this_keyPressed(KeyEvent e){
        super.this_keyPressed(e, 0, 0);
    }

    //*****************(ここまで)*********************//

//*********************************************************
//          画面表示制御
//*********************************************************
/*
**  dispContents: 画面表示制御
*/
    protected void dispContents( int selectedIndex ){
        JComponent c1 = null;
        // 画面表示制御時の現在地退避
        c1 = pnlFG.fakeFocusLost();

        // With no record loaded, every field and both button captions are blanked.
        if (KessanChukiMst == null){
            dispBlankLine();
        } else {
            dispLine();
        }

        // 画面表示制御時の現在地設定(各コントロールの設定を変更後に行う)
        pnlFG.fakeFocusGain(c1);
    }
    private void dispBlankLine(){
        txtHyodai.setText("");//表題
        txtNendoMeisho.setText("");//年度名称
        txtDateFrom.setText("");//開始日付
        txtDateTo.setText("");///終了日付
        txtKigyomei.setText("");//企業名
        txtAdd1.setText("");//住所１
        txtAdd2.setText("");//住所２
        txtAdd3.setText("");//住所３
        lblMishobunRieki.setText("");//未処分利益
        btnChukiSettei.setText("");//注記設定
        btnShobunKeisanSettei.setText("");//処分計算書設定
    }
    private void dispLine(){
        // Each text field shows the stored value, or empty when the value is null or blank after
        // trimming.
        if (KessanChukiMst.Hyodai == null || KessanChukiMst.Hyodai.trim().length() <= 0){
            txtHyodai.setText("");
        } else {
            txtHyodai.setText(KessanChukiMst.Hyodai);
        }
        if (KessanChukiMst.NendoMeisho == null || KessanChukiMst.NendoMeisho.trim().length() <= 0){
            txtNendoMeisho.setText("");
        } else {
            txtNendoMeisho.setText(KessanChukiMst.NendoMeisho);
        }
        if (KessanChukiMst.KigyoMeisho == null || KessanChukiMst.KigyoMeisho.trim().length() <= 0){
            txtKigyomei.setText("");
        } else {
            txtKigyomei.setText(KessanChukiMst.KigyoMeisho);
        }
        // Default dates are worked out once and used only when the stored start or end date is
        // null or blank.
        String[] defDspDates =  getDefDspDates();
        if (KessanChukiMst.DateFrom == null || KessanChukiMst.DateFrom.trim().length() <= 0){
            txtDateFrom.setText(defDspDates[0]);
        } else {
            txtDateFrom.setText(KessanChukiMst.DateFrom);
        }
        if (KessanChukiMst.DateTo == null || KessanChukiMst.DateTo.trim().length() <= 0){
            txtDateTo.setText(defDspDates[1]);
        } else {
            txtDateTo.setText(KessanChukiMst.DateTo);
        }
        if (KessanChukiMst.Address1 == null || KessanChukiMst.Address1.trim().length() <= 0){
            txtAdd1.setText("");
        } else {
            txtAdd1.setText(KessanChukiMst.Address1);
        }
        if (KessanChukiMst.Address2 == null || KessanChukiMst.Address2.trim().length() <= 0){
            txtAdd2.setText("");
        } else {
            txtAdd2.setText(KessanChukiMst.Address2);
        }
        if (KessanChukiMst.Address3 == null || KessanChukiMst.Address3.trim().length() <= 0){
            txtAdd3.setText("");
        } else {
            txtAdd3.setText(KessanChukiMst.Address3);
        }
        // Button captions follow the term's settlement version: a plain notes caption for the old
        // version, an individual notes caption otherwise, and the statement title from
        // getKeisanshoTitle with a suffix.
        btnChukiSettei.setText(isKyuKessanVersion(SelectedNendo) ? "注記設定へ" : "個別注記設定へ");
        btnShobunKeisanSettei.setText(getKeisanshoTitle(KessanChukiMst, SelectedNendo) + "へ");
    }
    private String[] getDefDspDates(){
        // Before any period is chosen both defaults are empty strings.
        if (SelTsukiKikan == null){
            return new String[]{"",""};
        }
        //期
        CDateRec sttdate = SelectedNendo.getGesho(SelectedNendo.getGatsudo(SelTsukiKikan.getSttTsukino()));
        CDateRec enddate = SelectedNendo.getGetsumatsu(SelectedNendo.getGatsudo(SelTsukiKikan.getEndTsukino()));
        // NendoInfo.Calendar picks the format: true passes 1 to longFormat and false passes 2.
        String sttstr = formatDate(sttdate, NendoInfo.Calendar);
        String endstr = formatDate(enddate, NendoInfo.Calendar);
        return new String[]{sttstr,endstr};
    }
    private String formatDate(CDateRec date, boolean seireki){
        // Maps the calendar flag to the longFormat style number, 1 for true and 2 for false.
        return date.longFormat(seireki ? 1 : 2);
    }

    private void checktxtHyodai(SyreLiaEvent e) {//表題
        String txt = txtHyodai.getText();
        if (txt == null) {
            KessanChukiMst.Hyodai = "";
            return;
        }
        // A null text is stored as an empty string; any other text is stored after CSjis.AcTrim,
        // and the other seven check methods follow the same rule for their own field.
        txt = CSjis.AcTrim(txt);
        KessanChukiMst.Hyodai = txt;
    }
    private void checktxtNendoMeisho(SyreLiaEvent e) {//年度名称
        String txt = txtNendoMeisho.getText();
        if (txt == null) {
            KessanChukiMst.NendoMeisho = "";
            return;
        }
        txt = CSjis.AcTrim(txt);
        KessanChukiMst.NendoMeisho = txt;
    }
    private void checktxtAddress1(SyreLiaEvent e) {//住所１
        String txt = txtAdd1.getText();
        if (txt == null) {
            KessanChukiMst.Address1 = "";
            return;
        }
        txt = CSjis.AcTrim(txt);
        KessanChukiMst.Address1 = txt;
    }
    private void checktxtAddress2(SyreLiaEvent e) {//住所２
        String txt = txtAdd2.getText();
        if (txt == null) {
            KessanChukiMst.Address2 = "";
            return;
        }
        txt = CSjis.AcTrim(txt);
        KessanChukiMst.Address2 = txt;
    }
    private void checktxtAddress3(SyreLiaEvent e) {//住所３
        String txt = txtAdd3.getText();
        if (txt == null) {
            KessanChukiMst.Address3 = "";
            return;
        }
        txt = CSjis.AcTrim(txt);
        KessanChukiMst.Address3 = txt;
    }
    private void checktxtKigyomei(SyreLiaEvent e) {//企業名
        String txt = txtKigyomei.getText();
        if (txt == null) {
            KessanChukiMst.KigyoMeisho = "";
            return;
        }
        txt = CSjis.AcTrim(txt);
        KessanChukiMst.KigyoMeisho = txt;
    }
    private void checktxtDateFrom(SyreLiaEvent e) {//開始日付
        String txt = txtDateFrom.getText();
        if (txt == null) {
            KessanChukiMst.DateFrom = "";
            return;
        }
        txt = CSjis.AcTrim(txt);
        KessanChukiMst.DateFrom = txt;
    }
    private void checktxtDateTo(SyreLiaEvent e) {//終了日付
        String txt = txtDateTo.getText();
        if (txt == null) {
            KessanChukiMst.DateTo = "";
            return;
        }
        txt = CSjis.AcTrim(txt);
        KessanChukiMst.DateTo = txt;
    }

    //--------------------------------------------
    /**
     * 画面を破棄する
     *
     */
    public void dispose() {
        try {
            // The linked sub-frame is terminated first; if that throws, the message is shown and
            // dispose returns without stopping the array or closing the frame.
            if (Link != null){
                Link.terminate();
            }
        } catch (CAcException e) {
            CMsgBox.show ( this, e );
            return;
        }
        //受信停止
        MyArray.stopReceiving();
        //リモートロックの破棄
        MyArray.terminateMst();
        super.dispose();
    }
    //メイン画面表示
    public void show() {

        // Each time the frame is shown the modified flag is cleared, ExecMode is set to -1 and the
        // contents are redrawn before the window appears.
        setModified(false);
        ExecMode = -1;
        dispContents(0);
        super.show();
    }
    /**
     * 表示部のマーカー付きＴｉｔｌｅに対する処理
     *  getTitle = 画面にマーカー付きで表示する Title ( Window のTitleより長い場合)
     */
    protected void setTitleLabels(){
        // The title text is set before the base method runs, and the image and label are then
        // resized for the long title icon.
        lblTitle.setText(getTitle());
        super.setTitleLabels();
        lblTitleImg.setBounds(new Rectangle(6,0, 361,32));
        lblTitle.setBounds(new Rectangle(0,0, 359,27));
        lblTitleImg.setIcon (CAcConstantKessan.IMAGE_TITLE_LONG);
    }
    /*
     *  設定
     */
    protected void setFieldToPaint() {
        super.setFieldToPaint();
    }
    //***************** (ここからはメニュー処理) *****************
    /**
     * 登録 Ｆ８
     */
    public void meiToroku_actionPerformed(ActionEvent e) {
        // Register in the menu runs the same path as F8.
        btnF8_actionPerformed(null);
    }

    /**
     * 印刷 == ＜Ｆ１１＞
     */
    public void meiPrint_actionPerformed(ActionEvent e) {
        btnF11_actionPerformed();
    }

    /**
     * 終了 Ｆ１２
     */
    void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }

    /**
     * 取消 Ｆ７
     */
    private void meiTorikeshi_actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(null);
    }

    /**
     * コピー ＜ＳＦ＋２＞   ==> lineCopy
     */
    private void meiCopy_actionPerformed(ActionEvent e) {
        lineCopy(true);
    }

    /**
     * 切り取り　＜ＳＦ＋３＞  ==> lineCut
     */
    private void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }
    /**
     * 貼り付け　＜ＳＦ＋４＞　==> linePaste
     */
    private void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }

    /**
     * 見出しへ　Ｆ５
     */
    protected void btnF5_actionPerformed(ActionEvent e) {
        // F5 moves focus to the title field when the display button has focus, and to the display
        // button from anywhere else.
        if(CurrentField == btnHyoji){
            txtHyodai.requestFocus();
        }
        else{
            btnHyoji.requestFocus();
        }
    }
    /**
     * 見出しへ　Ｍ（メニュー）
     */
    private void meiMidasi_actionPerformed(ActionEvent e) {
        btnF5_actionPerformed(null);
    }

    /**
     * ヘルプ　Ｈ（ヘルプメニュー）
     */
    private void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    /**
     * バージョン情報（Ｍ（ヘルプ　メニュー）
     */
    private void meiVersion_actionPerformed(ActionEvent e) {

    }

    /**
     * 取消　Ｆ７　　==> dispContents, setModified にて対応
     */
    public void btnF7_actionPerformed(ActionEvent e) {

        // ******** キャンセル処理（変更内容破棄時の処理） ********
        // モデリフＦＬＧ　Ｏｎの場合（強制的に変更内容を破棄するかどうか、確認してＮｏ場合は処理を中止）
        if( assureModify() == false ){
            getCurrentCompo().requestFocus();
            return;
        }

        // The lock is released, the screen is cleared to its read-only state, and focus goes back
        // to the display button so a new period can be chosen.
        releaseLock();
        clearScreen();
        btnHyoji.requestFocus();
    }

    /**
     *　登録　Ｆ８ / 新規保存・修正保存
     *              ==> 登録処理(エラーチェック + ＳＶＲへの登録)
     */
    protected void btnF8_actionPerformed(ActionEvent e) {
        int code = 0;
        String arg = null;
        // Focus is put back on the current component before the final check and the save run.
        getCurrentCompo().requestFocus();
        if(!finalCheck()){
            return;
        }

        // The e-tax check runs only when the term is not the old version and it uses e-tax; the
        // result's first element "1" or "2" picks one of two warning codes, and its second element
        // becomes the message argument.
        if (!isKyuKessanVersion(SelectedNendo) && useEtax(SelectedNendo)){
            Object obj[] = CKessanChukiMst.checkValidEtaxIsSet(KessanChukiMst.KessanShihonVec, EtaxItemData, KessanChukiMst.KessanItemArray);
            if (obj != null){
                if(obj[0].toString().equals("1")){
                    code = 134218023;
                    arg = obj[1].toString();
                }else if(obj[0].toString().equals("2")){
                    code = 134218024;
                    arg = obj[1].toString();
                }
            }
        }
        int value;
        // With a warning the user may still press OK to save; without one the standard save
        // confirmation is shown instead, and cancelling either returns focus without saving.
        if (code != 0){
            value = CMsgBox.show(this, code, arg, CMsgBox.OKCANCEL);
            if (value != CMsgBox.RTN_OK){
                getCurrentCompo().requestFocus();
                return;
            }
        }else if( CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK){
                getCurrentCompo().requestFocus();
                return;
        }
        // The record takes the term's settlement version before saving, which is the value
        // btnHyoji_entered compares to decide whether a loaded record starts as unmodified.
        KessanChukiMst.KessanVersion = SelectedNendo.KessanVersion;
        // CatchEx is reset so only an exception thrown by this save is reported afterwards.
        CatchEx = null;
        setWaitCursor();

        // A record with NEW status is added and any other status is updated; the call runs inside
        // a wait dialog whose execute cannot throw, so the exception is parked in CatchEx.
        if(KessanChukiMst.getStatus()==CAcRec.NEW){

            new CAcWait(this, CMessages.getMessage(58), null) {
                public void execute() {
                    try {
                        MyArray.addMst(KessanChukiMst);
                    } catch (CAcException e) {
                        CatchEx = e;
                    }
                }
            }.go();

        } else {

            new CAcWait(this, CMessages.getMessage(58), null) {
                public void execute() {
                    try {
                        MyArray.updateMst(KessanChukiMst);
                    } catch (CAcException e) {
                        CatchEx = e;
                    }
                }
            }.go();

        }
        // CAcWait 内で発生した例外を処理する
        if (CatchEx != null) {
            // On failure the message is shown and the modified flag stays set, so the edits are
            // still treated as unsaved.
            CMsgBox.show(getFrame(), CatchEx);
            setNormalCursor();
            return;
        }

        setNormalCursor();
        // Only a successful save clears the modified flag.
        setModified(false);
        getCurrentCompo().requestFocus();
    }

        /**
     * 削除
     */
    private void meiDelete_actionPerformed(ActionEvent e) {
        // Delete needs a displayed record that has been stored before and that canDelete accepts;
        // a refusal shows a message and leaves the data alone.
        if(!IsHyoji){
            return;
        }

        if( this.KessanChukiMst.Status == CAcRec.NEW ){
            return;
        }
        if (!KessanChukiMst.canDelete()){
            CMsgBox.show ( this, 4194367, "",CMsgBox.OKONLY );
            return;
        }
        // The user has to confirm; cancelling returns before anything is deleted.
        if( CMsgBox.show ( this, 52, "", CMsgBox.OKCANCEL ) == CMsgBox.RTN_CANCEL)
        {   return; }
        try{
            MyArray.deleteMst();
        }catch(CAcException e2){
            CMsgBox.show ( this, e2 );
            return;
        }
        // After a successful delete the modified flag is cleared and the screen goes back to its
        // blank read-only state.
        setModified(false);
        clearScreen();
    }

    /**
     * 終了　Ｆ１２ / 画面破棄
     */
    protected void btnF12_actionPerformed(ActionEvent e) {
        //モデリフＦＬＧ　Ｏｎの場合（画面終了の確認ボタンを出すかどうか）
        if( assureModify() == true ) {
            // The frame is disposed only when assureModify agrees; otherwise focus returns to the
            // current component.
            dispose();
        } else {
            getCurrentCompo().requestFocus();
        }
    }
    private String cutketa(String str,int keta){
        // Null or blank input gives an empty string; otherwise the text is right-trimmed, cut with
        // CSjis.trimAsSJis to keta, and right-trimmed again so the cut leaves no trailing blanks.
        if(str==null||str.trim().length()<=0){
            return "";
        }else {
            str = CSjis.AcRightTrim(str);
            CSjis.lengthSJis(str);
            str = CSjis.trimAsSJis(str,keta);
            return CSjis.AcRightTrim(str);
        }
    }
    /**
     * 最終チェック
     */
    private boolean finalCheck() {
        // Returns true, so F8 always goes on to the e-tax check and the confirmation.
        return true;
    }

//----------------------------------------------
    private boolean btnHyoji_entered(SyreLiaEvent e){

        // The dialog receives the current modified flag and selection; a null result means the
        // dialog was cancelled and the earlier period and record stay as they were.
        CSelInfo newSelInfo = new CTsukiKikanShiteiDlg(this, isModified(), (CSelInfo) MySelInfo).showDlg();
        if( newSelInfo == null){
            return false;
        }
        // The old display is cleared before the new selection is applied: with IsHyoji false and
        // no record, the period label and every field are blanked.
        IsHyoji=false;
        KessanChukiMst = null;
        displblKikan();
        dispContents(0);
        MySelInfo = newSelInfo;
        SelTsukiKikan = (CSelTsukiKikan)MySelInfo.getSelElement(CSelElement.SEL_TSUKIKIKAN);
        SelectedNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(SelTsukiKikan.getKino());
        NextCompo = btnHyoji;
        // When the load fails, readMyArrayfromSvr has already cleared the screen and the record is
        // null, so the profit label below ends up empty.
        if (readMyArrayfromSvr()){
            // A loaded record starts unmodified only if it already existed, its settlement version
            // equals the term's and its e-tax version did not change; a new or converted record
            // counts as an unsaved change that F8 can register.
            if (KessanChukiMst.Status == CAcRec.OLD && KessanChukiMst.KessanVersion == SelectedNendo.KessanVersion && KessanChukiMst.changeEtaxVersion == false){
                setModified(false);
            }else {
                setModified(true);
            }
        }
        //選択期によって「未処分利益金額」の表示が変わる
        if (isKyuKessanVersion(SelectedNendo)){
            lblMishobunRieki.setText(getMishobunRiekiLiteral(KessanChukiMst));
        }else{
            lblMishobunRieki.setText("");
        }
        // The label is refreshed again because a successful load has set IsHyoji, so it now shows
        // the name of the selected range.
        displblKikan();
        return true;
    }
    //---------------------------------------------
    private void displblKikan(){
        // The range name is shown only while a record is displayed; otherwise the label is
        // cleared.
        if( IsHyoji ){
            lblKikan.setText(SelTsukiKikan.getMeisho());
        }else{
            lblKikan.setText("");
        }
    }
    /**
     * Only one linked sub-frame may be open at a time; while one is showing, the button does
     * nothing. The frame class is chosen by settlement version and then by e-tax use. Exceptions
     * while building or showing it are reported and focus is restored.
     */
    private void btnChukiSettei_entered(SyreLiaEvent e){
        if(Link!=null && Link.isShowing()){
            return;
        }
        // The sub-frame receives this frame, the shared MyArray, the loaded record and the range
        // title, so its edits act on the same record this frame saves with F8.
        Link=new CFrameLink(this);
        try{
            if (isKyuKessanVersion(SelectedNendo)){
                ChukiFrm = new CMstKessanInsatuChukiFrm(this, MyArray,KessanChukiMst,getKikanTiltle());
            }else{
                if (useEtax(SelectedNendo)){
                    ChukiFrm = new CMstKessanInsatuKobetsuChukiEtaxFrm(this, MyArray,KessanChukiMst,getKikanTiltle(),EtaxItemData);
                }else {
                    ChukiFrm = new CMstKessanInsatuKobetsuChukiFrm(this, MyArray,KessanChukiMst,getKikanTiltle());
                }
            }
            // Notes frame choice: old version gives the plain notes frame, otherwise the
            // individual notes frame, in its e-tax form with EtaxItemData when the term uses
            // e-tax.
            Link.show(ChukiFrm);
        } catch (Exception ce ){
            // An instance exception is unwrapped to its inner exception, and anything else is
            // converted by CCatchException with this method and class name, before it is shown.
            CMsgBox.show(this, (ce instanceof CAcInstanceException) ? ((CAcInstanceException) ce).Acexecption
                    : CCatchException.catchException(ce, "btnChukiSettei_entered", getClass().getName()));
            getCurrentCompo().requestFocus();
            return;
        }
        getCurrentCompo().requestFocus();
    }
    private void btnShobunKeisanSettei_entered(SyreLiaEvent e){
        if(Link!=null && Link.isShowing()){
            return;
        }
        Link=new CFrameLink(this);
        try{
            // The old version opens the profit-disposal statement frame with the term; any other
            // version opens the equity statement frame with the term and EtaxItemData, which is
            // null when the term does not use e-tax.
            if (isKyuKessanVersion(SelectedNendo)){
                KeisanshoFrm = new CMstKessanInsatuKeisanshoFrm(this, MyArray,KessanChukiMst,getKikanTiltle(), SelectedNendo);
            }else{
                KeisanshoFrm = new CMstKessanInsatuShihonFrm(this, MyArray,KessanChukiMst,getKikanTiltle(),SelectedNendo, EtaxItemData);
            }
            Link.show(KeisanshoFrm);
        } catch (Exception ce ){
            CMsgBox.show(this, (ce instanceof CAcInstanceException) ? ((CAcInstanceException) ce).Acexecption
                    : CCatchException.catchException(ce, "btnShobunKeisanSettei_entered", getClass().getName()));
            getCurrentCompo().requestFocus();
            return;
        }
        getCurrentCompo().requestFocus();
    }
    public void motoDenpyoClosed(){
        // When a sub-frame has reported a change, this frame is marked modified and its buttons
        // are refreshed so F7 and F8 reflect it.
        if (isModifiedatSub){
            setModified(true);
            btnControl();
        }
    }
    public void setModifiedatSub(boolean flg){
        isModifiedatSub = flg;
    }
    private void changeEntryMode(boolean IsEntry){
        // Every cover field and the notes button follow IsEntry directly.
        pnlFG.changeMode(IsEntry, null);
        txtHyodai.setAcEditable(IsEntry);
        txtNendoMeisho.setAcEditable(IsEntry);
        txtKigyomei.setAcEditable(IsEntry);
        txtAdd3.setAcEditable(IsEntry);
        txtAdd2.setAcEditable(IsEntry);
        txtAdd1.setAcEditable(IsEntry);
        txtDateTo.setAcEditable(IsEntry);
        txtDateFrom.setAcEditable(IsEntry);

        setAcbtnEnabled(btnChukiSettei, IsEntry);
        // The statement button follows IsEntry, except when entry is switched on for the old
        // version, where it is enabled only if a record is loaded and isTsuuki is true for it.
        if (!isKyuKessanVersion(SelectedNendo) || !IsEntry){
            setAcbtnEnabled(btnShobunKeisanSettei, IsEntry);
        }else{
            setAcbtnEnabled(btnShobunKeisanSettei, (KessanChukiMst != null && KessanChukiMst.isTsuuki()));
        }

    }
    private String getKikanTiltle(){
        return SelTsukiKikan.getMeisho();
    }
    private String getKensakukey(){
        // The key joins the term number formatted to width 4 with the start and end month numbers
        // formatted to width 2 each; readMyArrayfromSvr passes it as both bounds of getMst.
        String nedkey = CCmConstant.format(4, SelectedNendo.KiNo);
        String sttKey = CCmConstant.format(2, SelTsukiKikan.getSttTsukino());
        String endKey = CCmConstant.format(2, SelTsukiKikan.getEndTsukino());
        return nedkey+sttKey+endKey;
    }
    private boolean useEtax(CAcNendo selNendo){
        // Any HoujinDenshiShinkoku value other than HOUJINDENSHI_NO counts as using e-tax.
        return selNendo.HoujinDenshiShinkoku != CAcDataConstant.HOUJINDENSHI_NO;
    }
    private void setupChukiMst(CKessanEtaxChukiMst[] mst, CEtaxItemData data){
        // A null notes array leaves everything unchanged.
        if (mst == null){
            return;
        }
        CEtaxItems refItems = new CEtaxItems();
        refItems.setData(data);
        String[] dispLevel = CMstKessanInsatuKobetsuChukiEtaxFrm.getBlankStrings();
        for (int i = 0; i < mst.length; i++){
            //e-tax項目IDが一致する注記に名称とデータタイプを設定する
            CRefArray array = refItems.getChukiArray();
            int size = array.getSize();
            for (int j = 0; j < size; j++){
                CEtaxItems.CEtaxItemRec rec = (CEtaxItems.CEtaxItemRec)array.get(j);
                if (rec.getEtaxID() != mst[i].EtaxID) continue;
                mst[i].EtaxName = dispLevel[rec.getEtaxDspLevel()] + rec.getEtaxName();
                mst[i].DataType = rec.getEtaxDataType();
                break;
            }
        }
    }
    private boolean readMyArrayfromSvr(){
        // The key goes into the field because the anonymous wait task below reads it.
        key = getKensakukey();
        //ロックを解除する
        releaseLock();
        CatchEx = null;
        setWaitCursor();
        new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                try{
                    // The same key is used as both the lower and the upper bound of the lookup.
                    KessanChukiMst = (CKessanChukiMst)MyArray.getMst(key, key);
                    CAcNendo nd = SelectedNendo;
                    //e-tax項目データを取得する
                    if (useEtax(nd)){
                        ActCom = new CActEtaxCom();
                        // The e-tax request carries the loaded record's e-tax version, so the
                        // record must be fetched before the action runs.
                        ActCom.m_EtaxVersion = KessanChukiMst.EtaxVersion;
                        // The action is created for the logged-in database and this frame's
                        // program ID, then connected and opened; disconnect sits in finally so it
                        // runs even when execute throws.
                        EjbAction = (IEjbAction)(CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo, COperationInfo.getPgID(CMstKessanInsatuFrm.this.getFrame())));
                        EjbAction.connect(CLoginInfo.getLoginInfo());
                        EjbAction.open(ActCom.ActionType);
                        try {
                            RtnActInfo = (CActEtaxActionInfo)EjbAction.execute(ActCom.ActionType, ActCom);
                        } finally {
                            EjbAction.disconnect();
                        }
                        EtaxItemData = RtnActInfo.m_EtaxItemData;
                        // Names and data types are filled into the record's e-tax notes from the
                        // fetched item data before anything is displayed.
                        setupChukiMst(KessanChukiMst.KessanEtaxChukis, EtaxItemData);

                        // A record whose e-tax version cannot be used with the term's setting
                        // raises an exception, which leads to the same error path as a failed
                        // load.
                        if(CAcDataConstant.canUseEtaxVersion(nd.HoujinDenshiShinkoku, KessanChukiMst.EtaxVersion)==false){
                            throw new CAcException(134218025, "", "CMstKessanInsatuFrm");
                        }

                    }else{
                        // Terms without e-tax keep no item data, so the sub-frames and F8 receive
                        // null.
                        EtaxItemData = null;
                    }
                }catch(CAcException e){
                    CatchEx = e;
                }
            }
        }.go();
        // CAcWait 内で発生した例外を処理する
        if (CatchEx != null) {
            // On failure the cursor is restored, the message is shown, and the screen is cleared
            // to read-only with no record before returning false.
            setNormalCursor();
            CMsgBox.show (getFrame(), CatchEx );
            // 描画のクリア
            clearScreen();
            return false;
        }
        setNormalCursor();
        // On success the record counts as displayed, the fields become editable and are filled,
        // and focus moves to the title field.
        IsHyoji = true;

        changeEntryMode(true);
        dispContents(TopIndex[Bodysu]);

        NextCompo = txtHyodai;
        txtHyodai.requestFocus();
        return true;
    }
//*********************************************************
//  ボタンコントロール
//*********************************************************
    /*
     *  ボタンコントロール
     */
    protected void btnControl(){

        btnF4.setEnabled(isF4enabled());
        btnF8.setEnabled(isF8enabled());
        // The register and cancel menu items mirror the enabled state of F8 and F7.
        meiToroku.setEnabled(btnF8.isEnabled());
        btnF7.setEnabled(isF7enabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        // Delete is offered only for a displayed record that is not NEW, the same rule meiDelete
        // checks.
        boolean enabled = (IsHyoji) && (KessanChukiMst != null) && (KessanChukiMst.Status != CAcRec.NEW);
        meiDelete.setEnabled(enabled);
        meiPrint.setEnabled(isF10enabled());
        meiCopy.setEnabled(isCopyEnabled());
        meiPaste.setEnabled(isPasteEnabled());
        meiTrim.setEnabled(isCutEnabled());
        // While Shift is held, F2 to F4 take the copy, cut and paste states, replacing the F4
        // state set above.
        if(IsShiftPressed){
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        }
    }
    private void clearScreen(){
        // Order matters: the display and modified flags are cleared and entry is switched off
        // before the record is dropped, so dispContents draws blank fields and btnControl disables
        // the record actions.
        IsHyoji = false;
        setModified(false);
        changeEntryMode(false);
        KessanChukiMst=null;
        dispContents(TopIndex[Bodysu]);
        btnControl();
    }

    public static String getKeisanshoTitle(CKessanChukiMst mst, CAcNendo nd){
        // For the old version a null record or a profit record gives the profit-disposal title and
        // any other record gives the loss-processing title; every other version gives the
        // equity-change statement title.
        if (isKyuKessanVersion(nd)){
            if (mst == null){
                return "利益金処分計算書設定";
            }
            return mst.hasRieki() ? "利益金処分計算書設定" : "損失金処理計算書設定";
        }else{
            return "株主資本等変動計算書設定";
        }
    }
    public static String getMishobunRiekiLiteral(CKessanChukiMst mst){
        // Text appears only for a record where isTsuuki is true; it holds a profit or loss caption
        // and MishobunKingaku formatted with the pattern ###,###,##0, all inside full-width
        // parentheses and ending in yen.
        if (mst != null && mst.isTsuuki()){
            String sub = mst.hasRieki() ? "未処分利益金額：" : "未処理損失金額：";
            String value = CSjis.formatString(mst.MishobunKingaku, "###,###,##0", "-");
            return "（"+sub+value+"円）";
        }else{
            return "";
        }
    }
    private static boolean isKyuKessanVersion(CAcNendo nd){
        // A null term counts as the old version, so the old-version branches apply before any
        // period has been chosen.
        return nd == null || nd.KessanVersion == CAcDataConstant.KESSANVERSION_00;
    }

    //---------------------------------------------------
    //  【印刷】印刷メソッド
    /*
     *  印刷をメソッド
     */
    public void btnF11_actionPerformed(){

        // Printing opens the print frame named by this class string through the base frame.
        super.runPrintFrm( "LandeTro.CPKessansho3Frm" );
    }

    //=============== クラス変数 =================//
    /**
     * 【アクセサ】ＭｙＨｅｌｐＴｏｐｉｃを取得する
     * @return ヘルプトピック
     */
    protected long getMyHelpTopic() {
        return 10010210L;
    }
}
