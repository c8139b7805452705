/*
 * Displays trial-balance rows for a chosen period, each showing an account name, four amount
 * columns and a ratio, with up to six toggle buttons choosing which heading's rows are listed.
 * Pressing 表示 opens CGokeiZanShisanHyo2Dlg for criteria, and dispData runs the query through
 * CActionControl behind a wait dialog. The result in ShisanInfo is filtered per selected toggle by
 * tgbPageTitle_entered into DispArray, which dispContents paints MaxMeisai rows at a time starting
 * at TopIndex[Bodysu]. DispArray, ShisanhyoKanri, SelectedMidashiRec and IsHyoji are shared by
 * most methods, so dispData has to run before any toggle or row action can use them. From a body
 * row, F6 or entering the row opens a ledger or breakdown frame built from the same criteria,
 * asking through the nested CShisanhyoLinkSelectDlg when the account has sub-accounts.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CActShisanHyoCom;
import AcData.CActShisanHyoInfo;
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
import AcData.SelElement.CSelShisanhyo;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelZeikomi;

import PrineMex.CFrameLink;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CDateRec;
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
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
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
 * 合計残高試算表明細画面
 *
 *
 */
public class CGokeiZanShisanHyo2Frm extends  CSyreLiaFrm {


    /**
     * Built in the constructor from this frame's program ID and initialized there. dispData uses
     * it to execute ShisanCom, and dispose terminates it.
     */
    private CActionControl  ActCtl;

    /**
     * Query command, replaced only when the criteria dialog closes with OK. Its SelInfo is also
     * what btnF11_actionPerformed hands to the print frame, so it stays null until the first
     * successful search.
     */
    private CActShisanHyoCom ShisanCom;
    /**
     * Result of the last execute. Its ShisanhyoItemArray is the source that tgbPageTitle_entered
     * filters into DispArray for each selected heading.
     */
    private CActShisanHyoInfo   ShisanInfo = null;
    /**
     * Criteria from the last accepted dialog. They are passed back into the dialog to prefill it,
     * and dspJoken and btnF6_actionPerformed read the date, department, tax and customer elements
     * from them.
     */
    private CSelInfo    KensakuSelInfo = null;

    /**
     * Declared static, so every instance of this frame shares one value. dispData overwrites it
     * from the SEL_SHISANHYO element of each query; if no such element is present, the previous
     * value is kept.
     */
    private static int  HyojiType;
    /**
     * Style 1 is Font.BOLD. dispLine uses this font for any row whose m_shoshiki is not 0, that is
     * subtotal and total rows.
     */
    private static java.awt.Font GOKEI_FONT = new java.awt.Font("SansSerif", 1, 12);
    private static java.awt.Font NORMAL_FONT = CAcConstant.FONT_NUM;

    /**
     * Number of visible body rows. The row arrays below are sized from it when the instance is
     * initialized, and this field is declared before them. Changing it later does not resize those
     * arrays.
     */
    protected int   MaxMeisai = 18;
    /**
     * Rows for the selected heading, already filtered by hasValue; null while nothing is
     * displayed. Screen row i shows element TopIndex[Bodysu] + i.
     */
    private Vector  DispArray;
    /**
     * Fiscal year of the query's start date, set by dspJoken. dsptgbPageTitle1s reads its Period
     * and SeizoGKanri, and dspJoken compares its AcZeikomi with the requested tax mode.
     */
    private CAcNendo    DspNendo = null;
    /**
     * Headings valid for DspNendo, in reference-table order. Position i matches the toggle
     * returned by gettgbpagetitle(i), and tgbPageTitle_entered indexes this array by the group's
     * selected index.
     */
    CRefArray   PageTitleArray;
    /**
     *  選択された画面見出し
     */
    CShisanMidashiRec   SelectedMidashiRec = null;
    /**
     * 合計残高試算表管理
     */
    CShisanhyoItemKanriGokeizanaka  ShisanhyoKanri = null;


    /**
     * Created on each F6 jump to show the target frame. dispose terminates the last one.
     */
    private CFrameLink  Link;

    /**
     * Designed height of a full toggle (tgbPageTitle1, 40) and of a half toggle (tgbPageTitle6,
     * 20), captured at the end of jbInit. dsptgbPageTitle1s uses them to resize toggles 3 to 6.
     */
    int BigHeight;
    int SmHeight;
    /**
     * Designed x positions of the third (424) and fourth (547) toggle columns. dsptgbPageTitle1s
     * moves toggles 3 to 6 between these two columns.
     */
    int PosTgb3;
    int PosTgb4;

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
    JLabel lblKingaku1 = new JLabel();
    JLabel lblKingaku2 = new JLabel();
    JLabel lblKingaku3 = new JLabel();
    JLabel lblKingaku4 = new JLabel();
    JLabel lblHiritsu = new JLabel();
    Border border1;
    Border border2;

    JPanel contentPane;

    /**
     * Field group that owns focus movement and line painting for the whole frame. setup is called
     * only after jbInit has added every component to it.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlKessanFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlSelBumonFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlZeikomiFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlZougenKurikoshiFGSub = new CFieldGroupSub();

    JPanel pnlBdMeisho = new JPanel();

    CAcButton btnHyoji = new CAcButton();

    CAcToggleButton tgbPageTitle1 = new CAcToggleButton();
    CAcToggleButton tgbPageTitle2 = new CAcToggleButton();
    CAcToggleButton tgbPageTitle3 = new CAcToggleButton();
    CAcToggleButton tgbPageTitle5 = new CAcToggleButton();
    CAcToggleButton tgbPageTitle4 = new CAcToggleButton();
    CAcToggleButton tgbPageTitle6 = new CAcToggleButton();
    CButtonGroup GroupPageTitle = new CButtonGroup();

    CAcButton btnKamoku = new CAcButton();
    CAcKingakuText txtKingaku1 = new CAcKingakuText();
    CAcKingakuText txtKingaku2 = new CAcKingakuText();
    CAcKingakuText txtKingaku3 = new CAcKingakuText();
    CAcKingakuText txtKingaku4 = new CAcKingakuText();
    CAcText txtHiritsu = new CAcText();


    /**
     * Per-row components. jbInit assigns only slot 0, the designed row, then hands the arrays to
     * pnlBdFGSub.add and setEntryFrmItems. dispContents writes to every slot below MaxMeisai, so
     * all of them must be present before the first display.
     */
    CAcButton[] btnkamoku = new CAcButton[MaxMeisai];
    CAcKingakuText[] txtkingaku1 = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkingaku2 = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkingaku3 = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkingaku4 = new CAcKingakuText[MaxMeisai];
    CAcText[] txthiritsu = new CAcText[MaxMeisai];
    JScrollBar jScrollBar1 = new JScrollBar();

    /**
     * Screen row that last held focus. setFieldToPaint uses it for the highlight, and
     * onFocusGetShori updates it only while focus is inside the body (CurrentIndex >= 0).
     */
    private int BdCurrentIndex = 0; //選択されている明細行

    /**
     * 画面をつくる
     *
     */
    public CGokeiZanShisanHyo2Frm() throws CAcInstanceException {
        // Enabled so that processWindowEvent receives WINDOW_CLOSING and can ask for confirmation
        // before disposing.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // A CAcException during setup is rethrown wrapped, so the caller learns the frame is
        // unusable. Any other exception is only printed and a partly built frame is returned.
        try{
            ActCtl = new CActionControl(COperationInfo.getPgID(this));
            ActCtl.initialize();
            jbInit();
            // setup runs after jbInit because it works on the components that jbInit has added to
            // pnlFG.
            pnlFG.setup();
        }catch (CAcException ex) {
            throw new CAcInstanceException(ex);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();

        border1 = javax.swing.BorderFactory.createLineBorder(Color.black, 1);
        border2 = BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createEtchedBorder(Color.white, Color.darkGray),
                           BorderFactory.createEmptyBorder (0,2,0,2));
        // Null layout, so every component below is positioned by its own explicit bounds.
        contentPane.setLayout(null);
        this.setSize(new Dimension(800, 600));
        this.setJMenuBar(jMenuBar1);

        jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
        menFile.setText("ファイル(F)");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPrint.setText("印刷(P)");
        // Ctrl+P triggers printing through meiPrint_actionPerformed.
        meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_P,
                                                                   Event.CTRL_MASK,
                                                                   false));
        meiPrint.setMnemonic('P');
        meiPrint.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPrint_actionPerformed(e);
            }
        });
        meiClose.setText("終了(X)");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        menEdit.setText("編集(E)");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        // Ctrl+C copies the selected line through meiCopy_actionPerformed.
        meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C,
                Event.CTRL_MASK,
                false));
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiHyoji.setText("表示（J）");
        meiHyoji.setMnemonic('J');
        meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHyoji.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHyoji_actionPerformed(e);
            }
        });

        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });
        menIdo.setText("移動（I）");
        menIdo.setMnemonic('I');
        menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMidasi.setText("見出しへ（M）");
        meiMidasi.setMnemonic('M');
        meiMidasi.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMidasi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiMidasi_actionPerformed(e);
            }
        });
        meiMotocho.setText("元帳へ（D）");
        meiMotocho.setMnemonic('D');
        meiMotocho.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiMotocho.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiMotocho_actionPerformed(e);
            }
        });
        menHelp.setText("ヘルプ(H)");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.setText("ヘルプ(H)");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        meiVersion.setText("バージョン情報（A）");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiVersion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });
        this.getContentPane().setBackground(CAcConstantChobo.COLOR_PNL1);


        pnlFG.setBounds(new Rectangle(0, 0, 796, 588));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(false);
        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHdFGSub.setBounds(new Rectangle(2, 39, 791, 25));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setOpaque(false);
        lblHead2.setBounds(new Rectangle(174, 3, 460, 21));
        lblHead3.setBounds(new Rectangle(635, 3, 135, 20));
        lblHead3.setHorizontalAlignment(SwingConstants.RIGHT);
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(13, 2, 104, 21));
        btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
        btnHyoji.setMargin(new Insets(2, 2, 2, 2));
        btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);


        // Toggle layout: toggles 1 and 2 are full height (40) in their columns. Columns three and
        // four each hold an upper and a lower 20-pixel slot, with 3 over 5 and 4 over 6.
        // dsptgbPageTitle1s rearranges them according to how many headings exist.
        tgbPageTitle1.setBounds(new Rectangle(178, 64, 122, 40));
        tgbPageTitle1.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbPageTitle1.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbPageTitle1.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbPageTitle1.setMargin(CAcConstant.MARGIN_CHAR);
        tgbPageTitle2.setBounds(new Rectangle(301, 64, 122, 40));
        tgbPageTitle2.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbPageTitle2.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbPageTitle2.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbPageTitle2.setMargin(CAcConstant.MARGIN_CHAR);
        tgbPageTitle3.setBounds(new Rectangle(424, 64, 122, 20));
        tgbPageTitle3.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbPageTitle3.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbPageTitle3.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbPageTitle3.setMargin(CAcConstant.MARGIN_CHAR);
        tgbPageTitle5.setBounds(new Rectangle(424, 84, 122, 20));
        tgbPageTitle5.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbPageTitle5.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbPageTitle5.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbPageTitle5.setMargin(CAcConstant.MARGIN_CHAR);
        tgbPageTitle4.setBounds(new Rectangle(547, 64, 122, 20));
        tgbPageTitle4.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbPageTitle4.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbPageTitle4.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbPageTitle4.setMargin(CAcConstant.MARGIN_CHAR);
        tgbPageTitle6.setBounds(new Rectangle(547, 84, 122, 20));
        tgbPageTitle6.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
        tgbPageTitle6.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
        tgbPageTitle6.setFont(CAcConstant.FONT_BODYLITERAL);
        tgbPageTitle6.setMargin(CAcConstant.MARGIN_CHAR);

        pnlBdMeisho.setBorder(BorderFactory.createEtchedBorder());
        pnlBdMeisho.setBounds(new Rectangle(2, 105, 791, 23));
        pnlBdMeisho.setLayout(null);
        pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);
        pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
        // Body panel holding the MaxMeisai rows; its columns line up with the heading labels in
        // pnlBdMeisho above it.
        pnlBdFGSub.setBounds(new Rectangle(2, 126, 791, 362));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);

        lblKamoku.setText("勘定科目");
        lblKamoku.setBounds(new Rectangle(11, 1, 165, 20));
        lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKamoku.setOpaque(true);
        lblKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKamoku.setForeground(Color.white);
        lblKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKingaku1.setBounds(new Rectangle(175, 1, 124, 20));
        lblKingaku1.setHorizontalAlignment(SwingConstants.CENTER);
        lblKingaku1.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKingaku1.setOpaque(true);
        lblKingaku1.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKingaku1.setForeground(Color.white);
        lblKingaku1.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKingaku2.setBounds(new Rectangle(298, 1, 124, 20));
        lblKingaku2.setOpaque(true);
        lblKingaku2.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKingaku2.setHorizontalAlignment(SwingConstants.CENTER);
        lblKingaku2.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKingaku2.setForeground(Color.white);
        lblKingaku2.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKingaku3.setBounds(new Rectangle(421, 1, 124, 20));
        lblKingaku3.setHorizontalAlignment(SwingConstants.CENTER);
        lblKingaku3.setBorder(border1);
        lblKingaku3.setOpaque(true);
        lblKingaku3.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKingaku3.setForeground(Color.white);
        lblKingaku3.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKingaku4.setBounds(new Rectangle(544, 1, 124, 20));
        lblKingaku4.setHorizontalAlignment(SwingConstants.CENTER);
        lblKingaku4.setBorder(border1);
        lblKingaku4.setOpaque(true);
        lblKingaku4.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblKingaku4.setForeground(Color.white);
        lblKingaku4.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHiritsu.setBounds(new Rectangle(667, 1, 103, 20));
        lblHiritsu.setHorizontalAlignment(SwingConstants.CENTER);
        lblHiritsu.setBorder(border1);
        lblHiritsu.setOpaque(true);
        lblHiritsu.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
        lblHiritsu.setForeground(Color.white);
        lblHiritsu.setFont(CAcConstant.FONT_BODYLITERAL);
        btnKamoku.setBounds(new Rectangle(11, 1, 164, 20));
        btnKamoku.setHorizontalAlignment(SwingConstants.LEFT);
        btnKamoku.setFont(CAcConstant.FONT_CHAR);
        btnKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        btnKamoku.setAcEditable(false);

        txtKingaku1.setFont(CAcConstant.FONT_NUM);
        txtKingaku1.setMargin(CAcConstant.MARGIN_NUM);
        txtKingaku1.setBounds(new Rectangle(175, 0, 123, 20));
        txtKingaku1.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKingaku2.setMargin(CAcConstant.MARGIN_NUM);
        txtKingaku2.setFont(CAcConstant.FONT_NUM);
        txtKingaku2.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKingaku2.setBounds(new Rectangle(298, 0, 123, 20));
        txtKingaku3.setFont(CAcConstant.FONT_NUM);
        txtKingaku3.setMargin(CAcConstant.MARGIN_NUM);
        txtKingaku3.setBounds(new Rectangle(421, 0, 123, 20));
        txtKingaku3.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKingaku4.setBounds(new Rectangle(544, 0, 123, 20));
        txtKingaku4.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKingaku4.setFont(CAcConstant.FONT_NUM);
        txtKingaku4.setMargin(CAcConstant.MARGIN_NUM);
        txtHiritsu.setBounds(new Rectangle(667, 0, 103, 20));
        txtHiritsu.setHorizontalAlignment(SwingConstants.RIGHT);
        txtHiritsu.setFont(CAcConstant.FONT_NUM);
        txtHiritsu.setMargin(CAcConstant.MARGIN_NUM);

        // These scroll bar settings are provisional; dispContents replaces value, extent and
        // maximum with setValues on every redraw.
        jScrollBar1.setBounds(new Rectangle(770, 2, 16, 357));
        jScrollBar1.setVisibleAmount(5);
        jScrollBar1.setMinimum(0);
        jScrollBar1.setMaximum(MaxMeisai-1);
        jScrollBar1.setBlockIncrement(MaxMeisai);



        pnlFG.setBodyInterval(20);
        setMaxKetasu();



        contentPane.add(pnlFG, null);
        pnlFG.add(pnlHdFGSub, null);
        pnlFG.add(pnlBdMeisho, null);
        pnlFG.add(pnlBdFGSub, null);
        pnlHdFGSub.add(lblHead2, null);
        pnlHdFGSub.add(lblHead3, null);
        pnlHdFGSub.add(btnHyoji, null);

        pnlFG.add(tgbPageTitle1, null);
        pnlFG.add(tgbPageTitle2, null);
        pnlFG.add(tgbPageTitle3, null);
        pnlFG.add(tgbPageTitle4, null);
        pnlFG.add(tgbPageTitle5, null);
        pnlFG.add(tgbPageTitle6, null);
        // Buttons are added in the order 1,2,3,4,5,6, the same order gettgbpagetitle uses for
        // indices 0 to 5. tgbPageTitle_entered relies on that match when it uses the group's
        // selected index to index PageTitleArray. Toggle 1 starts selected.
        GroupPageTitle.add(tgbPageTitle1, true);
        GroupPageTitle.add(tgbPageTitle2, false);
        GroupPageTitle.add(tgbPageTitle3, false);
        GroupPageTitle.add(tgbPageTitle4, false);
        GroupPageTitle.add(tgbPageTitle5, false);
        GroupPageTitle.add(tgbPageTitle6, false);
        pnlBdMeisho.add(lblKamoku, null);
        pnlBdMeisho.add(lblKingaku1, null);
        pnlBdMeisho.add(lblKingaku2, null);
        pnlBdMeisho.add(lblKingaku3, null);
        pnlBdMeisho.add(lblKingaku4, null);
        pnlBdMeisho.add(lblHiritsu, null);
        pnlBdFGSub.add(jScrollBar1, null);

        // Slot 0 of each row array is the designed row created above.
        btnkamoku[0] = btnKamoku;
        txtkingaku1[0] = txtKingaku1;
        txtkingaku2[0] = txtKingaku2;
        txtkingaku3[0] = txtKingaku3;
        txtkingaku4[0] = txtKingaku4;
        txthiritsu[0] = txtHiritsu;
        pnlBdFGSub.add(btnkamoku, null);
        pnlBdFGSub.add(txtkingaku1, null);
        pnlBdFGSub.add(txtkingaku2, null);
        pnlBdFGSub.add(txtkingaku3, null);
        pnlBdFGSub.add(txtkingaku4, null);
        pnlBdFGSub.add(txthiritsu, null);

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


        //色を付ける
        pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1, 2, 0);
        // Gives the account buttons a white background, separate from the colour set for the rest
        // of the group.
        pnlFG.setBackColor(btnkamoku, Color.white, 2, 1);

        pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);
        // Registers the field group, the row count, the header entry button and the first body
        // column with the base frame, which drives keyboard navigation and row selection.
        setEntryFrmItems(pnlFG, MaxMeisai, 2, btnHyoji, btnkamoku);
        addListeners();

        // Tells the base frame that this screen can be printed.
        HasPrintLink = true;

        // Scrolling is forwarded to onScrollBarChanged, which is expected to redraw through
        // dispContents at the new top index.
        jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent ae) {
                onScrollBarChanged(ae);
            }
        });

        // The screen is read-only, so the account buttons are excluded from mode-dependent
        // colouring while everything else is painted in reference-mode colours.
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(btnkamoku, false);

        pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);

        // Captured after all bounds are set, so dsptgbPageTitle1s can restore the designed sizes
        // and positions after it has moved toggles.
        BigHeight = tgbPageTitle1.getHeight();
        SmHeight = tgbPageTitle6.getHeight();

        PosTgb3 = tgbPageTitle3.getX();
        PosTgb4 = tgbPageTitle4.getX();


    }
    //以下,他クラスで定義される表示関連処理をオーバーライドしてもらう
    public void show(){
        // Resets to the empty reference state each time the frame is shown, before the base class
        // makes it visible.
        setFirststate();
        super.show();
    }
    protected void setFieldToPaint()
    {
        super.setFieldToPaint();
        pnlFG.SttCompo  = btnkamoku;
        pnlFG.EndCompo = txthiritsu;
        pnlFG.MinIndex = 0;
        pnlFG.SelLineStart = BdCurrentIndex + TopIndex[Bodysu];
        pnlFG.SelLineEnd = BdCurrentIndex + TopIndex[Bodysu];
        pnlFG.LineSu = 1;
        return;
    }
    /** override, and use to set Function Button */
    protected void setFunctionButton()
    {
        // Enables F2, F3, F4, F8, F9, F10 and F11, and sets the F6 icon, before the base class
        // finishes the setup.
        setEnabledFunctionButton( btnF2 );
        setEnabledFunctionButton( btnF3 );
        setEnabledFunctionButton( btnF4 );
        setEnabledFunctionButton( btnF8 );
        setEnabledFunctionButton( btnF9 );
        setEnabledFunctionButton( btnF10 );
        setEnabledFunctionButton( btnF11 );

        btnF6.setIcon(CAcConstant.IMAGE_MOTCHO);
        super.setFunctionButton();
    }
    /** override, and do localize the Frame Titles */
    protected void setTitleLabels()
    {
        super.setTitleLabels();
        this.setTitle("合計残高試算表");

        // The title label shows the same text passed to setTitle, trimmed.
        lblTitle.setText(CSjis.AcTrim(getTitle()));
        lblTitleImg.setIcon( CAcConstant.IMAGE_TITLE_LONG );
        lblTitleImg.setBounds(  new Rectangle(18, 3, 330, 38) );
        lblTitle.setBounds(new Rectangle(  -3, -5, 330, 38) );
    }

    /** override According to the  ExecMode  */
    protected void setFirststate()
    {
        // Starts in reference mode with nothing modified. Because DispArray is null before any
        // search, every row paints blank, the toggles are hidden and the column headings are
        // empty.
        ExecMode = MODE_REFERENCE;
        setModified(false);

        dspJoken(false);
        dsptgbPageTitle1s(false, null, true);
        dspBodyLiterals();
        dispContents(TopIndex[Bodysu]);
        btnControl();
    }

    /** over ride if necessary  */
    protected boolean onBodyEndShori(int direction, int modify)
    {
        // The body starts at index 0 and has as many rows as DispArray, or 0 before any search.
        // The base overload uses these bounds to decide what moving past the end of the body does.
        int tpindx = 0;
        int dispsu = 0;
        if( DispArray != null )dispsu = DispArray.size();
        return onBodyEndShori(direction, modify, tpindx, dispsu );
    }

    protected void onChangedShori(SyreLiaEvent ev)
    {
        btnControl();
    }
    /** Do confirm **/
    protected void onConfirmShori(SyreLiaEvent ev)
    {
        // Clearing NextCompo leaves focus where it is after a confirm.
        NextCompo = null;
    }
    /** Do entered, and return the Next compo. */
    protected JComponent onEnteredShori(SyreLiaEvent ev)
    {
        // The header button opens the criteria dialog and keeps focus on itself afterwards.
        if (ev.Source == btnHyoji) {
            btnHyoji_entered();
            NextCompo = (JComponent)ev.Source;
        } else if (ev.Source == tgbPageTitle1 || ev.Source == tgbPageTitle2 ||
                   ev.Source == tgbPageTitle3 || ev.Source == tgbPageTitle5 ||
                   ev.Source == tgbPageTitle4 || ev.Source == tgbPageTitle6    ) {
            // Choosing a heading selects that toggle, scrolls back to the first row and refilters
            // DispArray for the new heading.
            GroupPageTitle.setSelected((AbstractButton)ev.Source);
            TopIndex[Bodysu] = 0;
            tgbPageTitle_entered();
            NextCompo = (JComponent)ev.Source;
        } else if (ev.Source == btnkamoku) {
            // Entering an account row jumps as F6 does, but only when results are displayed and
            // the row maps to an existing element of DispArray. Blank rows below the data do
            // nothing.
            if( IsHyoji ){
                int index = TopIndex[Bodysu] + ev.Index;
                if( (DispArray!=null) && index < DispArray.size()){
                    btnF6_actionPerformed(null);
                }
            }
            NextCompo = getCurrentCompo();
        }
        return super.onEnteredShori(ev);
    }
    private void btnHyoji_entered() {
        //clear select line
        clearSelectedLine();
        //ウィンドウオープン
        CGokeiZanShisanHyo2Dlg    dlg = new CGokeiZanShisanHyo2Dlg(this, KensakuSelInfo);
        // ShisanCom and KensakuSelInfo are replaced only when the dialog returns true; on cancel
        // the previous results stay on screen. dispData returns the component to focus next, which
        // is tgbPageTitle1 on success or the current component after an error.
        if(dlg.showDlg()){
            ShisanCom = new CActShisanHyoCom();
            ShisanCom.SelInfo = dlg.selInfo;
            KensakuSelInfo =  dlg.selInfo;
            tgbPageTitle1.requestFocus();
            NextCompo = dispData(true);
            // Repaints from the first row.
            dispContents(0);
        }
        return;
    }


    private void tgbPageTitle_entered() {
        // With no headings for the year there is nothing to filter, and DispArray keeps whatever
        // it held before.
        if (PageTitleArray == null || PageTitleArray.size() <= 0)
            return;
        int toggleIndex = GroupPageTitle.getIndex();
        // Filters the full result down to the rows of the selected heading, keeping only items for
        // which hasValue is true. The key Type + IndexOfFukuhyo is the same expression
        // dspBodyLiterals passes to getItemTitle, so the rows and their column headings stay
        // paired.
        SelectedMidashiRec = (CShisanMidashiRec)(PageTitleArray.get(toggleIndex));
        //選択された画面見出しと対応した範囲の残高を取り出します。
        DispArray = ShisanInfo.ShisanhyoItemArray.getSubArray(
                    SelectedMidashiRec.Type + SelectedMidashiRec.IndexOfFukuhyo,
                    new CShisanhyoItemArray.IHasValue() {
                        public boolean itemHasValue(CShisanhyoItem item) {
                            return hasValue(item);
                        }
                    }, false);
        // Attaches each row's account record from the reference table. Rows without an account ID
        // are left without a record, and btnF6_actionPerformed stops with a message box when
        // m_kamokuRec is null.
        CRefArray kamokuArray = CRefTables.getKamoku();
        //勘定科目レコードをセットします。
        int max = DispArray.size();
        for (int i = 0; i < max; i++) {
            CShisanhyoItem stShisanhyoItem = (CShisanhyoItem)DispArray.get(i);
            if (stShisanhyoItem.m_kamokuID != null) {
                stShisanhyoItem.m_kamokuRec = (CKamokuRec)kamokuArray.get(stShisanhyoItem.m_kamokuID);
            }
        }
        // Column headings are refreshed before the rows are painted from the current top index.
        dspBodyLiterals();
        dispContents(TopIndex[Bodysu]);
    }
    /**================================================================================================================*/
    /**  画面に表示するデータがあるかを調べる。                                                                        */
    /**================================================================================================================*/
    private boolean hasValue(CShisanhyoItem item) {
        // m_kingaku[0] holds the cumulative debit and credit and m_kingaku[1] the current month's,
        // as the inline comments state; an item with no amounts is never listed.
        if (item.m_kingaku == null)return false;
        // For the ShokuchiKamokuID account, a month whose debit equals its credit does not count.
        // Example: cumulative 500/500 and month 100/100 hides that account, while any other
        // account with the same numbers is shown because its month debit is non-zero.
        if (item.m_kamokuID != null && item.m_kamokuID.equals(CAppInfo.getAppInfo().ShokuchiKamokuID)) {
            if( item.m_kingaku[0][0]-item.m_kingaku[0][1] != 0){//累計の借方 - 貸方 != 0
                return true;
            }else if( item.m_kingaku[1][0] != item.m_kingaku[1][1] ){//当月の借方 != 当月の貸方
                return true;
            }
        } else {
            if (item.m_kingaku[0][0] - item.m_kingaku[0][1] != 0)return true;
            if (item.m_kingaku[1][0] != 0)return true;
            if (item.m_kingaku[1][1] != 0)return true;
        }
        return false;
    }

    /** over ride if necessary  */
    protected void onFocusGetShori(SyreLiaEvent ev)
    {
        // A non-negative CurrentIndex means focus is on a body row. That row becomes
        // BdCurrentIndex and the line counts as selected; in the header the selection flag is
        // cleared.
        super.onFocusGetShori(ev);
        btnControl();
        if( CurrentIndex >= 0 ){
            LineIsSelected = true;
            BdCurrentIndex = CurrentIndex;
        }else{
            LineIsSelected = false;
        }
        setFieldToPaint();
        this.repaint();
    }
    /**--------------------------------------------------*/
    /**  合計残高試算表Actionの実行                                           */
    /**--------------------------------------------------*/
    private JComponent dispData( boolean bSetTop ) {
        // The query runs inside CAcWait's execute, which declares no checked exception, so any
        // CAcException is stored in CatchEx and handled here once go() has returned.
        CatchEx = null;
        setStartThread();

        ((CAcWait) new CAcWait(this, CMessages.getMessage(57),null){
            public void execute() {
                try {
                    ShisanInfo = (CActShisanHyoInfo)ActCtl.execute(ShisanCom);
                }catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        }).go();
        // On failure the thread state is ended, the error is shown and the screen is cleared, so
        // the old rows never stay visible next to an error. Focus stays on the current component.
        if( CatchEx != null ){
            setEndThread();
            CMsgBox.show(this, CatchEx);
            setClearScreen();
            return getCurrentCompo();
        }
        // true starts at the first row (a new search); false keeps the current scroll position (a
        // refresh after returning from the ledger).
        if(bSetTop){
            TopIndex[Bodysu] = 0;
        }
        setEndThread();

        // Takes the display type from the SEL_SHISANHYO element; if several are present, the last
        // one wins.
        int max = ShisanCom.SelInfo.SelElements.size();
        for (int i = 0; i < max; i++) {
            CSelElement selElem = (CSelElement)ShisanCom.SelInfo.SelElements.get(i);
            if (selElem.SelType == CSelElement.SEL_SHISANHYO) {
                HyojiType = ((CSelShisanhyo)selElem).getHyojiType();
            }
        }
        IsHyoji = true;
        // Rebuilt on every fetch so that amounts, ratios and column titles follow the current
        // display type and the application's PL sum type.
        ShisanhyoKanri = new CShisanhyoItemKanriGokeizanaka(HyojiType, CAppInfo.getAppInfo().ShisanHyoPLSumtype);
        // The order matters: dspJoken sets DspNendo, which dsptgbPageTitle1s reads, and
        // dsptgbPageTitle1s sets SelectedMidashiRec, which dspBodyLiterals and
        // tgbPageTitle_entered read.
        dspJoken( IsHyoji );
        dsptgbPageTitle1s( IsHyoji, DspNendo, bSetTop );
        dspBodyLiterals();
        tgbPageTitle1.requestFocus();
        tgbPageTitle_entered();
        return tgbPageTitle1;
    }

    protected void dispContents(int TopIndex ) {
        // Focus is taken off before the rows are rewritten and given back afterwards, so a focused
        // row's content is not rewritten while it holds focus.
        JComponent lastCompo = pnlFG.fakeFocusLost();

        int max = 0;
        // The parameter shadows the inherited TopIndex array, so the array is reached through
        // this. Example: with 25 rows and top 18, screen rows 0 to 6 show elements 18 to 24, rows
        // 7 to 17 are blanked, and the scroll bar gets value 18, extent 18, range 0 to 25.
        this.TopIndex[Bodysu] = TopIndex;
        if( DispArray != null )max = DispArray.size();
        for( int i=0; i<MaxMeisai; i++ ){
            int index = i + this.TopIndex[Bodysu];
            if( index < max ){
                dispLine( i, (CShisanhyoItem)DispArray.get(index) );
            }else{
                dispBlankLine(i);
            }
        }
        jScrollBar1.setValues(this.TopIndex[Bodysu], MaxMeisai, 0, max);
        pnlFG.fakeFocusGain(lastCompo);
    }


    protected void dispLine(int index, CShisanhyoItem stShisanhyoItem ) {
        int alignment = SwingConstants.LEFT;
        // Items with indent 3 have their name right-aligned; all others are left-aligned.
        if( stShisanhyoItem.m_indent == 3 ){
            alignment = SwingConstants.RIGHT;
        }else{
            alignment = SwingConstants.LEFT;
        }
        btnkamoku[index].setHorizontalAlignment( alignment );

        // m_shoshiki 0 uses the normal numeric font; 1 (subtotal) and every other value (total)
        // use the bold font.
        if( stShisanhyoItem.m_shoshiki == 0 ){//通常
            setFontNormal( index );
        }else if( stShisanhyoItem.m_shoshiki == 1 ){//小計
            setFontGokei( index );
        }else{//合計
            setFontGokei( index );
        }

        // A null amount array means the item has no figures. Its row then shows the name
        // left-aligned, overriding the indent alignment above, with zeroed amounts and an empty
        // ratio.
        long[] kingaku = ShisanhyoKanri.getKingaku( stShisanhyoItem );
        if( kingaku == null ){
            btnkamoku[index].setHorizontalAlignment( SwingConstants.LEFT );
            dispLineKingakuBlank( index );
        }else{
            txtkingaku1[index].setLong(kingaku[0]);
            txtkingaku2[index].setLong(kingaku[1]);
            txtkingaku3[index].setLong(kingaku[2]);
            txtkingaku4[index].setLong(kingaku[3]);
            txthiritsu[index].setText(ShisanhyoKanri.getHiritsu( stShisanhyoItem ));
        }
        //科目
        if( stShisanhyoItem.m_shoshiki == 0 ){//通常
            btnkamoku[index].setText("  " + stShisanhyoItem.getName());
        }else{
            btnkamoku[index].setText(" "+stShisanhyoItem.getName());//合計
        }


    }

    protected void dispBlankLine(int index) {
        // Clears only the name and figures; the font and alignment stay as the row's previous item
        // set them, and dispLine resets both when the row is reused.
        btnkamoku[index].setText( "" );
        dispLineKingakuBlank(index);
    }
    private void dispLineKingakuBlank(int index) {
        // Unused rows get the value 0 and an empty ratio rather than being hidden.
        txtkingaku1[index].setLong(0);
        txtkingaku2[index].setLong(0);
        txtkingaku3[index].setLong(0);
        txtkingaku4[index].setLong(0);
        txthiritsu[index].setText("");
    }

    private void setFontGokei(int index) {
        txtkingaku1[index].setFont(GOKEI_FONT);
        txtkingaku2[index].setFont(GOKEI_FONT);
        txtkingaku3[index].setFont(GOKEI_FONT);
        txtkingaku4[index].setFont(GOKEI_FONT);
        txthiritsu[index].setFont(GOKEI_FONT);
    }

    private void setFontNormal(int index) {
        txtkingaku1[index].setFont(NORMAL_FONT);
        txtkingaku2[index].setFont(NORMAL_FONT);
        txtkingaku3[index].setFont(NORMAL_FONT);
        txtkingaku4[index].setFont(NORMAL_FONT);
        txthiritsu[index].setFont(NORMAL_FONT);
    }

    /**---------------------------------------------------------*/
    /**   F5 (見出しへ)                                         */
    /**---------------------------------------------------------*/
    protected void btnF5_actionPerformed(ActionEvent e){
        //見出しへ
        clearSelectedLine();
        // Moves between the header and the body. From the header, focus goes to the selected
        // heading toggle if it is on 表示, otherwise to the first body row. From any body row, focus
        // returns to 表示.
        if( CurrentIndex < 0 ){
            if( getCurrentCompo() == btnHyoji ){
                ((CAcToggleButton)(GroupPageTitle.getButton())).requestFocus();
            }else{
                JComponent [] cmp = (JComponent [])BodyFirstCompo;
                cmp[0].requestFocus();
            }
        }else{
            btnHyoji.requestFocus();
        }
    }

    /**---------------------------------------------------------*/
    /**   F6 (元帳へ)                                           */
    /**---------------------------------------------------------*/
    protected void btnF6_actionPerformed(ActionEvent e){
        // Only acts on a displayed body row whose item is an account line. Headings, subtotals and
        // totals are ignored.
        if(!IsHyoji)return;//処理しない
        if( CurrentIndex < 0 )return;

        // Assumes the row lies within DispArray. onEnteredShori checks this before calling, and
        // islocalF6enabled applies the same test.
        CShisanhyoItem stShisanhyoItem = (CShisanhyoItem)DispArray.get(TopIndex[Bodysu]+CurrentIndex);
        if (stShisanhyoItem.m_itemType != CShisanhyoItem.ITEMTYPE_KAMOKU)return;

        // Builds fresh criteria for the target frame from the search criteria: date range, an
        // optional summary department, this row's account, the tax mode and an optional customer.
        CSelInfo selInfo = new CSelInfo();

        final CSelDate selDate = KensakuSelInfo.getSelDate();
        selInfo.SelElements.add(selDate);
        CSelElement selBumon = KensakuSelInfo.getSelSumBumon();
        if( selBumon != null )selInfo.SelElements.add(selBumon);

        final CKamokuRec curKamoku = stShisanhyoItem.m_kamokuRec;
        if (curKamoku == null) {
            CMsgBox.show(this, 313, null, null);
            return;
        }
        // Without full authority, accounts that have no department setting are refused with a
        // message box.
        if (!InputRestrict.hasAllAuthority()) {
            if (!curKamoku.hasBumon()) {
                CMsgBox.show(this, 314, null, null);
                return;
            }
        }

        final CSelKamoku kamokuSel = new CSelKamoku();
        CSelHojokamokuRec kamoku;
        if (curKamoku.hasHojokamoku()) {
            kamoku = new CSelHojokamokuRec(curKamoku.ID, null);
        } else {
            kamoku = new CSelHojokamokuRec(curKamoku.ID, null);
        }
        kamokuSel.add(kamoku);
        selInfo.SelElements.add(kamokuSel);

        selInfo.SelElements.add(KensakuSelInfo.getSelZeikomi());

        //取引先指定があれば渡す
        CSelBzTorihikisaki selTorihiki = (CSelBzTorihikisaki)KensakuSelInfo.getSelElement(CSelElement.SEL_BZTORIHIKISAKI);
        if( selTorihiki != null )selInfo.SelElements.add(selTorihiki);

        // Accounts without sub-accounts go straight to the general ledger. Otherwise the user
        // chooses, and that dialog disables the breakdown choice when a customer is already
        // specified.
        int rtnStatus = CShisanhyoLinkSelectDlg.CODE_SOKANJOMOTOCHO;
        final boolean hasHojokamoku = curKamoku.hasHojokamoku();
        if (hasHojokamoku) {
            rtnStatus = (new CShisanhyoLinkSelectDlg(this, btnkamoku[CurrentIndex], selTorihiki!=null)).showDlg();
        }
        // When going to the general ledger with customer balance management on, and the account is
        // kept per customer but no customer was specified, a customer range whose start and end
        // are both getSubeteID is added.
        if (rtnStatus == CShisanhyoLinkSelectDlg.CODE_SOKANJOMOTOCHO &&
            CAppInfo.getAppInfo().isTorihikiZanKanri() &&
            curKamoku.hasTorihiki() &&
            selTorihiki == null    ) {
            CSelBzTorihikisaki shoriSel = new CSelBzTorihikisaki();
            shoriSel.setStart (CBzTorihikisakiRec.getSubeteID());
            shoriSel.setEnd   (CBzTorihikisakiRec.getSubeteID());
            selInfo.SelElements.add(shoriSel);
        }

        CSyreLiaFrm frm = null;
        try {
            switch(rtnStatus) {
            // 0 is what the choice dialog returns on 戻る, on Escape or when it is closed without a
            // choice; nothing is opened.
            case 0:
                return;
            case CShisanhyoLinkSelectDlg.CODE_SOKANJOMOTOCHO:
                frm = new CChoboSoukanjoMotoFrm(selInfo, null, COperationInfo.getPgID(this));
                break;
            case CShisanhyoLinkSelectDlg.CODE_UCHIWAKE:
                frm = new CUchiwakeZandakaHyoFrm(selInfo, COperationInfo.getPgID(this));
                break;
            default:
                break;
            }
        } catch (CAcException ex) {
            CMsgBox.show(this, ex);
            return;
        }
        // A new link is made for each jump and replaces the previous one in Link.
        Link = new CFrameLink(this);
        Link.show(frm);
    }
    /**
     * Mirrors the guards of btnF6_actionPerformed without side effects, and additionally checks
     * that the row is inside DispArray and not null.
     */
    protected boolean islocalF6enabled() {
        if(!IsHyoji)return false;//処理しない
        if( CurrentIndex < 0 )return false;

        int index = TopIndex[Bodysu]+CurrentIndex;
        if( DispArray == null || index >= DispArray.size() )return false;

        CShisanhyoItem stShisanhyoItem = (CShisanhyoItem)DispArray.get(TopIndex[Bodysu]+CurrentIndex);
        if (stShisanhyoItem == null || stShisanhyoItem.m_itemType != CShisanhyoItem.ITEMTYPE_KAMOKU)return false;
        return true;
    }
    /**---------------------------------------------------------*/
    /**   F7 (取消)                                             */
    /**---------------------------------------------------------*/
    protected void btnF7_actionPerformed(ActionEvent e){
        // Clears the result only after assureModify allows it, then puts focus back on 表示 so a new
        // search can start.
        clearSelectedLine();
        if(!assureModify())return;
        setClearScreen();
        btnHyoji.requestFocus();
    }

    /**---------------------------------------------------------*/
    /**   F12 (終了)                                            */
    /**---------------------------------------------------------*/
    protected void btnF12_actionPerformed(ActionEvent e){
        // Closes only when assureModify allows it.
        if(!assureModify())return;
        dispose();
    }
    protected void this_keyPressed(KeyEvent e) {
        // The base handler bounds keyboard navigation by the number of rows in DispArray, 0 before
        // any search. The line flag and the highlight are then refreshed.
        int Cdsu = 0;
        if( DispArray != null )Cdsu = DispArray.size();
        super.this_keyPressed(e, 0, Cdsu);
        if(CurrentIndex >= 0)
            LineIsSelected = true;
        setFieldToPaint();
        this.repaint();
    }

    /**---------------------------------------------------------*/
    /**   コピーメニューアクション                              */
    /**---------------------------------------------------------*/
    private void meiCopy_actionPerformed(ActionEvent e) {
        lineCopy(true);
    }
    /**---------------------------------------------------------*/
    /**   印刷メニューアクション                                */
    /**---------------------------------------------------------*/
    private void meiPrint_actionPerformed(ActionEvent e) {
        btnF11_actionPerformed();
    }

    /**---------------------------------------------------------*/
    /**  印刷画面表示                                           */
    /**---------------------------------------------------------*/
    public void btnF11_actionPerformed() {
        // The print frame receives the same criteria as the last query, or null if no search has
        // run. It is started by class name.
        if( ShisanCom != null ){
            MySelInfo = ShisanCom.SelInfo;
        }else{
            MySelInfo = null;
        }
        super.runPrintFrm("LandeTro.CPGokeiZanSisanHyo2Frm");
    }

    /**---------------------------------------------------------*/
    /**   終了メニューアクション                                */
    /**---------------------------------------------------------*/
    private void meiClose_actionPerformed(ActionEvent e) {
    // The menu item routes to the same path as F12.
    btnF12_actionPerformed(null);
    }
    /**---------------------------------------------------------*/
    /**   表示メニューアクション                                */
    /**---------------------------------------------------------*/
    private void meiHyoji_actionPerformed(ActionEvent e) {
        // Same path as pressing 表示, after which focus is returned to that button.
        btnHyoji_entered();
        btnHyoji.requestFocus();
    }
    /**---------------------------------------------------------*/
    /**   取消メニューアクション                                */
    /**---------------------------------------------------------*/
    private void meiTorikeshi_actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(null);
    }
    /**---------------------------------------------------------*/
    /**   見出しへメニューアクション                            */
    /**---------------------------------------------------------*/
    private void meiMidasi_actionPerformed(ActionEvent e) {
        btnF5_actionPerformed(null);
    }
    /**---------------------------------------------------------*/
    /**   元帳へメニューアクション                              */
    /**---------------------------------------------------------*/
    private void meiMotocho_actionPerformed(ActionEvent e) {
        btnF6_actionPerformed(null);
    }
    /**---------------------------------------------------------*/
    /**   ヘルプメニューアクション                              */
    /**---------------------------------------------------------*/
    private void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }
    /**---------------------------------------------------------*/
    /**   バージョン情報メニューアクション                      */
    /**---------------------------------------------------------*/
    private void meiVersion_actionPerformed(ActionEvent e) {
    }
    /**---------------------------------------------------------*/
    /**　　条件によるボタンコントロール                          */
    /**---------------------------------------------------------*/
    protected void btnControl() {
        // F2 mirrors the copy menu state only while Shift is held, when the back-side function
        // keys are in use.
        meiCopy.setEnabled(isCopyEnabled());
        if(IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());
            setBackSideFunctionVisible(); // 移動メニュー, 機能ボタンの設定
        }
        btnF1.setEnabled(isF1enabled());
        btnF5.setEnabled(isF5enabled());
        btnF6.setEnabled(isF6enabled());
        btnF7.setEnabled(isF7enabled());
        btnF12.setEnabled(isF12enabled());

        String strF5, strMidashi;
        ImageIcon Icon;
        strF5 = strMidashi = "";
        Icon = CAcConstant.IMAGE_MOV;
        // In the header (CurrentIndex < 0) F5 reads 明細へ with the alternate icon; in the body it
        // reads 見出しへ. The menu item takes the same label and enabled state.
        if (CurrentIndex < 0) {
            strF5 = "明細へ";
            strMidashi = "見出しへ";
            Icon = CAcConstant.IMAGE_MOV2;
        } else {
            strF5 = "見出しへ";
            strMidashi = "見出しへ";
            Icon = CAcConstant.IMAGE_MOV;
        }
        btnF5.setIcon(Icon);
        meiMidasi.setText(strF5 + "（M）");
        meiMidasi.setEnabled(btnF5.isEnabled());
        meiHelp.setEnabled(btnF1.isEnabled());
        meiMidasi.setEnabled(btnF5.isEnabled());
        meiMotocho.setEnabled(btnF6.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        // Printing is always offered, even before a search, when the print frame receives null
        // criteria.
        meiPrint.setEnabled(true);
        meiClose.setEnabled(btnF12.isEnabled());
    }

    protected boolean setClearScreen() {
        // DispArray is cleared first so that dispContents blanks every row. IsHyoji false also
        // hides the toggles and empties the headings. Always returns true.
        DispArray = null;
        setModified(false);
        IsHyoji = false;
        dspJoken( IsHyoji );
        dsptgbPageTitle1s( IsHyoji, null, true );
        dspBodyLiterals();
        dispContents( 0 );

        return true;
    }
    /**
     * Every row is reported blank, since nothing on this screen is edited.
     */
    protected boolean lineIsBlank(int index) {
            return true;
    }

    /**---------------------------------------------------------*/
    /**  画面クローズイベント                                   */
    /**---------------------------------------------------------*/
    public void dispose() {
        // A failure while terminating the linked frame is shown but does not stop the rest of the
        // shutdown.
        try{
            if( Link != null )Link.terminate();
        }catch (CAcException ex) {
            CMsgBox.show(this, ex);
        }
        ActCtl.terminate();
        super.dispose();
    }
    /** over ride if necessary  */
    protected void setCurrentNendo() {
    }

    protected void processWindowEvent(WindowEvent e) {
        // A close request is ignored when assureModify refuses; every other window event goes to
        // the base class.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            if(!assureModify())return;
            dispose();
        } else {
            super.processWindowEvent(e);
        }
    }
    protected long getMyHelpTopic() {
        return 10010104;
    }

    private void dspJoken( boolean bHyoji ){
        StringBuffer sbuf1 = new StringBuffer();
        StringBuffer sbuf2 = new StringBuffer();
        // When nothing is shown, both header labels are emptied and DspNendo keeps its previous
        // value.
        if( bHyoji ){
            DspNendo = null;
            if( KensakuSelInfo != null ){
                CSelDate      selDate = null;
                CSelSumBumon  selBumon = null;
                CSelZeikomi   selZeikomi = null;
                CSelBzTorihikisaki  selTorihiki = null;
                final int max = KensakuSelInfo.SelElements.size();
                // Picks out the date, summary department, tax and customer elements; if a type
                // occurs more than once, the last one is kept.
                for (int i = 0 ; i < max ; i++) {
                    final CSelElement selElem = (CSelElement)KensakuSelInfo.SelElements.get(i);
                    if (selElem.SelType == CSelElement.SEL_DATE) {
                        selDate = (CSelDate)selElem;
                    }else if (selElem.SelType == CSelElement.SEL_SUMBUMON) {
                        selBumon = (CSelSumBumon)selElem;
                    } else if (selElem.SelType == CSelElement.SEL_ZEIKOMI) {
                        selZeikomi = (CSelZeikomi) selElem;
                    } else if (selElem.SelType == CSelElement.SEL_BZTORIHIKISAKI) {
                        selTorihiki = (CSelBzTorihikisaki)selElem;
                    }
                }
                // The date element is required here. Its start date also fixes DspNendo, which
                // later controls the heading toggles and the tax note.
                CDateRec dateFrom = selDate.getStart();
                CDateRec dateTo = selDate.getEnd();
                CDateRange stDateRange = new CDateRange(dateFrom,dateTo);
                CAppInfo stAppInfo = CAppInfo.getAppInfo();
                sbuf1.append(stAppInfo.AcNendoInfo.getNenGetsuString(stDateRange));
                DspNendo = stAppInfo.AcNendoInfo.getAcNendo(dateFrom);
                if( selBumon != null ){
                    String patternId = selBumon.PatternID;
                    // The department shown is the first key of the first entry, looked up in the
                    // selected pattern's department table.
                    String []bumonPK = (String [])selBumon.get(0);
                    CRefRec bumon = CRefTables.getBumon(patternId, null).get(bumonPK[0]);
                    sbuf1.append("  "+bumon.HyojiMeisho);
                }
                if( selTorihiki != null ){
                    // A customer whose key is not in the reference table adds nothing to the
                    // header.
                    CRefRec torihiki = CRefTables.getBZTorihikisaki().get(selTorihiki.StObj.toString());
                    if(torihiki != null){
                        sbuf1.append("  "+torihiki.HyojiMeisho);
                    }
                }

                if (selZeikomi != null) {
                    // The value "1" means tax included. If it matches the year's own setting, only
                    // the closing-entries note appears. Example: a tax-excluded year, "1"
                    // requested and closing entries included gives "(決算仕訳を含む  税込)"; without
                    // closing entries it gives "(税込)".
                    boolean dspisZeikomi = selZeikomi.get(0).toString().equals("1");
                    if (DspNendo.AcZeikomi==dspisZeikomi) {// 表示指定と集計年度の集計対象が一緒
                        sbuf2.append(selDate.IncludeKessan ? "(決算仕訳を含む)" : "");
                    } else {
                        if (selDate.IncludeKessan) {
                            sbuf2.append("(決算仕訳を含む  ");
                            sbuf2.append(dspisZeikomi?"税込)":"税抜)");
                        } else {
                            sbuf2.append(dspisZeikomi?"(税込)":"(税抜)");
                        }
                    }
                }
            }
        }
        lblHead2.setText(sbuf1.toString());
        lblHead3.setText(sbuf2.toString());
    }

    private void dsptgbPageTitle1s(boolean bHyoji, CAcNendo dspNendo, boolean bReFlesh) {
        // When nothing is displayed, all six toggles are hidden and disabled, and PageTitleArray
        // is left unchanged.
        if (! bHyoji) {
            for (int i = 0; i < 6; i++) {
                CAcToggleButton stAcToggleButton = gettgbpagetitle(i);
                stAcToggleButton.setVisible(false);
                stAcToggleButton.setEnabled(false);
            }
            return;
        }
        //範囲に当てはまる画面見出しをセットします。
        PageTitleArray = new CRefArray();
        CRefArray stRefArray = CRefTables.getShisanMidashi();
        int max = stRefArray.size();
        for (int i = 0; i < max; i++) {
            CShisanMidashiRec stShisanMidashiRec = (CShisanMidashiRec)stRefArray.get(i);
            // A heading is kept when it covers the year's period, and manufacturing-cost headings
            // only when the year manages manufacturing cost.
            if (stShisanMidashiRec.onRange(dspNendo.Period) && (! stShisanMidashiRec.IsSeizoGenka || dspNendo.SeizoGKanri)) {// 集計年度に相当するものを抽出
                PageTitleArray.add(stShisanMidashiRec);
            }
        }
        max = PageTitleArray.size();
        // With no headings, SelectedMidashiRec is cleared, so dspBodyLiterals shows empty column
        // titles.
        if (max == 0) {
            SelectedMidashiRec = null;
        }
        for (int i = 0; i < 6; i++) {
            CAcToggleButton stAcToggleButton = gettgbpagetitle(i);
            if (i < max) {
                CShisanMidashiRec stShisanMidashiRec = (CShisanMidashiRec)PageTitleArray.get(i);
                // On a refresh the first heading becomes the selection. Otherwise the earlier
                // toggle stays selected. Headings after the sixth are kept in PageTitleArray but
                // get no button.
                if (bReFlesh && i == 0) {
                    SelectedMidashiRec = stShisanMidashiRec;
                    this.GroupPageTitle.setSelected(stAcToggleButton);
                }
                stAcToggleButton.setVisible(true);
                stAcToggleButton.setEnabled(true);
                stAcToggleButton.setText(stShisanMidashiRec.HyojiMeisho);
            } else {
                stAcToggleButton.setVisible(false);
                stAcToggleButton.setEnabled(false);
                stAcToggleButton.setText("");
            }
        }

        // Up to four headings: toggles 3 and 4 go back to full height in their own columns, and 5
        // and 6 are hidden.
        if ((max >= 0) && (max <= 4)) {
            this.tgbPageTitle3.setBounds(new Rectangle(PosTgb3, tgbPageTitle3.getY(),tgbPageTitle3.getWidth(), BigHeight));
            this.tgbPageTitle4.setBounds(new Rectangle(PosTgb4, tgbPageTitle4.getY(),tgbPageTitle4.getWidth(), BigHeight));
        }
        else
            if (max == 5) {
            //上段と下段
            this.tgbPageTitle3.setBounds(new Rectangle(PosTgb3,
            tgbPageTitle3.getY(),
            tgbPageTitle3.getWidth(),
            BigHeight));
            // Five headings: the fifth title (toggle 5) is moved into the fourth column, so column
            // four holds 4 on top and 5 below, each half height, while 3 stays full height.
            this.tgbPageTitle5.setBounds(new Rectangle(PosTgb4,
            tgbPageTitle5.getY(),
            tgbPageTitle5.getWidth(),
            SmHeight));
            this.tgbPageTitle4.setBounds(new Rectangle(PosTgb4,
            tgbPageTitle4.getY(),
            tgbPageTitle4.getWidth(),
            SmHeight));

        }else
            if (max >= 6) {

            // Six or more headings: both right columns are split, with 3 over 5 in the third
            // column and 4 over 6 in the fourth, which also moves toggle 5 back from column four.
            this.tgbPageTitle3.setBounds(new Rectangle(PosTgb3,
            tgbPageTitle3.getY(),
            tgbPageTitle3.getWidth(),
            SmHeight));
            this.tgbPageTitle4.setBounds(new Rectangle(PosTgb4,
            tgbPageTitle4.getY(),
            tgbPageTitle4.getWidth(),
            SmHeight));
            this.tgbPageTitle5.setBounds(new Rectangle(PosTgb3,
            tgbPageTitle5.getY(),
            tgbPageTitle5.getWidth(),
            SmHeight));
            this.tgbPageTitle6.setBounds(new Rectangle(PosTgb4,
            tgbPageTitle6.getY(),
            tgbPageTitle6.getWidth(),
            SmHeight));
        }
    }

    /**
     * Maps positions 0 to 5 to toggles 1 to 6 in order; any other index gives null, and callers
     * only pass 0 to 5.
     */
    private CAcToggleButton gettgbpagetitle(int i){
        if( i == 0 )return this.tgbPageTitle1;
        if( i == 1 )return this.tgbPageTitle2;
        if( i == 2 )return this.tgbPageTitle3;
        if( i == 3 )return this.tgbPageTitle4;
        if( i == 4 )return this.tgbPageTitle5;
        if( i == 5 )return this.tgbPageTitle6;

        return null;
    }
    // 明細部タイトル表示
    private void dspBodyLiterals() {
        // Headings are empty until a search has run and a heading is selected.
        if (! IsHyoji || SelectedMidashiRec == null) {
            lblKingaku1.setText("");
            lblKingaku2.setText("");
            lblKingaku3.setText("");
            lblKingaku4.setText("");
            lblHiritsu.setText("");
        } else {
            // Uses the same key as tgbPageTitle_entered. It expects five titles: four amount
            // columns and the ratio. A null result leaves the previous titles in place.
            String[] astrLabels = ShisanhyoKanri.getItemTitle(SelectedMidashiRec.Type + SelectedMidashiRec.IndexOfFukuhyo);
            if (astrLabels != null) {
                lblKingaku1.setText(astrLabels[0]);
                lblKingaku2.setText(astrLabels[1]);
                lblKingaku3.setText(astrLabels[2]);
                lblKingaku4.setText(astrLabels[3]);
                lblHiritsu.setText(astrLabels[4]);
            }
        }
    }

    /**
     * 元帳へ帰ってきた時の処理
     */
    public void motoDenpyoClosed() {
        // Fetches again with the unchanged ShisanCom without resetting the scroll position,
        // repaints from the current top and gives focus back.
        dispData(false);//既存の条件で取り直ししないといけない
        dispContents(TopIndex[Bodysu]);
        this.getCurrentCompo().requestFocus();
    }



    /**
     * 内訳残高一覧表、総勘定元帳の選択
     */
    public static class CShisanhyoLinkSelectDlg extends JDialog{

        /**
         * Result of the dialog. It stays 0 unless a choice button is pressed, so 戻る, Escape or
         * closing by the title bar all report 0.
         */
        private int m_rtnCode = 0;

        /** 総勘定元帳へ*/
        public static final int CODE_SOKANJOMOTOCHO  = 1;
        /**
         * Returned when the breakdown balance list is chosen.
         */
        public static final int CODE_UCHIWAKE           = 2;

        JPanel contentPane;

        CFieldGroup pnlFG = new CFieldGroup();

        CFieldGroupSub pnlFGSub = new CFieldGroupSub();
        CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();

        JLabel lblSelect = new JLabel();
        CAcButton btnSokanjoMotocho = new CAcButton();
        CAcButton btnUchiwake   = new CAcButton();
        CAcButton btnCancel = new CAcButton();

        private JComponent NextCompo;
        public
            CSelInfo selInfo = null;
        private Frame Owner = null;

       private Object CurrentField;
       private JComponent m_baseCompo;
       private boolean IsTorihikibetu;     // 取引先指定あり

       /**
        * Frame を親にもつモーダルダイアログです。
        */
        public CShisanhyoLinkSelectDlg(Frame frame, JComponent baseCompo, boolean isTorihikibetu) {
            // Modal, so show() blocks until the dialog is disposed, and showDlg only then reads
            // the result.
            super(frame, true);
            m_baseCompo = baseCompo;
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            Owner = frame;
            // Set before jbInit, which reads it to enable or disable the breakdown button.
            IsTorihikibetu = isTorihikibetu;

            try {
                jbInit();
                pnlFG.setup();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }


        public int showDlg() {
            Point pt = CCommon.getContainerPos(Owner);
            // The position set here is replaced by setMyLocation inside show(); only the width and
            // height carry over.
            setBounds( pt.x, pt.y, getWidth(), getHeight());
            show();
            return m_rtnCode;
        }

        public void show() {
            setMyLocation();
            super.show();
        }

        private void jbInit() throws Exception {
            contentPane = (JPanel) this.getContentPane();

            contentPane.setLayout(null);
            this.getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
            this.setSize(new Dimension(300, 250));
            this.setTitle("元画面の選択");
            this.setResizable(false);
            this.addWindowListener(new WindowAdapter() {
                public void windowOpened(WindowEvent e) {
                    this_windowOpened(e);
                }
            });

            // Null layout throughout, with explicit bounds for every component.
            pnlFG.setBounds(new Rectangle(0, 0, 300, 250));
            pnlFG.setLayout(null);
            pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);

            pnlFGSub.setOpaque(true);
            pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
            pnlFGSub.setBounds(new Rectangle(0, 0, 300, 250));
            pnlFGSub.setLayout(null);

            pnlFGBdSub.setOpaque(true);
            pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
            pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
            pnlFGBdSub.setBounds(new Rectangle(8, 5, 280, 220));
            pnlFGBdSub.setLayout(null);

            lblSelect.setText("表示する画面を選択して下さい。");
            lblSelect.setBounds(new Rectangle(0, 30, 280, 20));
            lblSelect.setOpaque(false);
            lblSelect.setForeground(CAcConstant.COLOR_FOREG_BLUE);
            lblSelect.setFont(CAcConstant.FONT_BODYLITERAL);
            lblSelect.setHorizontalAlignment(SwingConstants.CENTER);

            btnUchiwake.setText("内訳残高一覧表");
            btnUchiwake.setBounds(new Rectangle(60, 60, 150, 30));
            btnUchiwake.setFont(CAcConstant.FONT_CHAR);
            btnUchiwake.setMargin(CAcConstant.MARGIN_CHAR);
            btnUchiwake.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnUchiwake.setForeground(CAcConstant.COLOR_ENABLE_T);
            // The breakdown list cannot be chosen when the search already names a customer.
            btnUchiwake.setEnabled(!IsTorihikibetu);


            btnSokanjoMotocho.setText("総勘定元帳");
            btnSokanjoMotocho.setBounds(new Rectangle(60, 100, 150, 30));
            btnSokanjoMotocho.setFont(CAcConstant.FONT_CHAR);
            btnSokanjoMotocho.setMargin(CAcConstant.MARGIN_CHAR);
            btnSokanjoMotocho.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnSokanjoMotocho.setForeground(CAcConstant.COLOR_ENABLE_T);

            btnCancel.setText("戻る");
            btnCancel.setBounds(new Rectangle(60, 140, 150, 30));
            btnCancel.setFont(CAcConstant.FONT_CHAR);
            btnCancel.setMargin(CAcConstant.MARGIN_CHAR);
            btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

            pnlFG.addFgKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });

            contentPane.add(pnlFG, null);
            pnlFG.add(pnlFGSub, null);
            pnlFGSub.add(pnlFGBdSub,null);

            pnlFGBdSub.add(lblSelect, null);
            pnlFGBdSub.add(btnUchiwake, null);
            pnlFGBdSub.add(btnSokanjoMotocho, null);
            pnlFGBdSub.add(btnCancel, null);

            // The field group reports Enter on the three buttons through entered; copy, paste and
            // cut are all refused.
            pnlFG.addEventListener(new CFieldGroup.IEventListener() {
               public JComponent onEntered(SyreLiaEvent ev) { return entered(ev); }
               public void onFocusGet(SyreLiaEvent ev) { focusGet(ev); }
               public void onFocusLost(SyreLiaEvent ev) { focusLost(ev); }
               public void onChanged(SyreLiaEvent ev) { changed(ev); }
               public boolean onBodyEnd(int keyCode, int modifiers) { return bodyEnd(keyCode, modifiers); }
               public void onConfirm(SyreLiaEvent ev) { confirm(ev); }

               public boolean onCopy() { return false; }
               public boolean onPaste() { return false; }
               public boolean onCut() { return false; }
             }
           );
       }
       /**
        * Each button closes the dialog with its code. NextCompo is returned unchanged unless
        * confirm has cleared it.
        */
       private JComponent entered(SyreLiaEvent ev) {
           if( ev.Source == btnSokanjoMotocho){
               btnOKShori(CODE_SOKANJOMOTOCHO);
           } else if( ev.Source == btnUchiwake ){
               btnOKShori(CODE_UCHIWAKE);
           } else if( ev.Source == btnCancel ){
               btnCancelShori();
           }
           return NextCompo;
       }
       private void focusGet(SyreLiaEvent ev) {CurrentField = ev.Source;repaint();}
       private void focusLost(SyreLiaEvent ev) {}
       private void changed(SyreLiaEvent ev) {}
       private boolean bodyEnd(int keyCode, int modifiers) { return true; }
       private void confirm(SyreLiaEvent ev) {NextCompo = null;}


       private void btnOKShori( int rtnCode) {
           // The code is stored in the same handler call, before control returns to the caller
           // blocked in showDlg.
           dispose();
           m_rtnCode = rtnCode;
       }
       void btnCancelShori() {
           dispose();
           m_rtnCode = 0;
       }

       void this_keyPressed(KeyEvent e) {
           switch(e.getKeyCode()) {
               // Escape acts as 戻る and reports 0.
               case KeyEvent.VK_ESCAPE: btnCancelShori();
                   break;
           }
       }

       /**
        * When the breakdown button is disabled, focus starts on the general ledger button.
        */
       private void this_windowOpened(WindowEvent e) {
           if(!btnUchiwake.isEnabled()) {
               btnSokanjoMotocho.requestFocus();
           }
       }

       /**
        * Before any button has received focus, the breakdown button is treated as current for
        * painting.
        */
       private JComponent getCurrentCompo() {
           if(CurrentField != null) {
               return (JComponent)CurrentField;
           } else {
               return btnUchiwake;
           }
       }
       public void paint(Graphics g) {
           super.paint(g);
           // Draws the current-component marker on top of the normal painting.
           CCommon.paintCurCompo(this, g, getCurrentCompo());
       }
       public void setSize(Dimension d) {
           // Adds the platform-dependent extra height when getAdjustSize returns a positive value;
           // otherwise the requested size is used unchanged.
           int sa = CAcConstant.getAdjustSize(this);
           if( sa > 0 ){
               super.setSize(new Dimension(d.width,d.height+sa));
           }else{
               super.setSize(d);
           }
       }

       /**
        *  親compoの直下に表示する。
        */
       void setMyLocation() {
           // Places the dialog just below the base component, flipping left or up when it would
           // leave the screen. Example: base at x 700 and 164 wide, dialog 300 wide, screen 800
           // wide: 1000 > 800, so x = 700 - 300 + 164 = 564, aligning the right edges. Vertically
           // it moves above the base by its own height plus the base's height.
           Point pt = CCommon.getContainerPos(m_baseCompo);
           pt.y += m_baseCompo.getHeight();
           Dimension d = this.getSize();
           Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
           if( (pt.x + (int)d.getWidth()) > screenSize.getWidth() ) {
               pt.x = pt.x - (int)d.getWidth() + m_baseCompo.getWidth();
           }
           if( (pt.y + (int)d.getHeight()) > screenSize.getHeight() ) {
               pt.y = pt.y - (int)d.getHeight() - m_baseCompo.getHeight();
           }
           this.setLocation(pt.x, pt.y);
       }
    }

}
