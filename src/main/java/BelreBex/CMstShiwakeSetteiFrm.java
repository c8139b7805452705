/*
 * Swing frame that edits the journal settings held in an array of CItemConvDef rows, writing each
 * edit straight into the row objects so that the caller reads the result back through
 * getItemConvDef. show() calls setFirststate, which splits the rows with
 * CConvDef.createEachItemVec into three category vectors for the upper body and one vector for the
 * lower body, then selects the first enabled category button. dispContents maps the visible rows
 * of a body (8 upper, 3 lower) onto its vector starting at TopIndex[Bodysu]. The scroll, focus and
 * confirm handlers all reselect the body through isCurrentOnHinmoku or the scroll flag and
 * setBodysu before they index anything. F8 runs finalCheck and disposes unless it returns false,
 * while F7 and the window close button null ItemConvDef once assureModify agrees.
 */
package BelreBex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import GalbeVex.CConvDef;
import GalbeVex.CConvItem;
import GalbeVex.CItemConvDef;
import GalbeVex.INameSelector;

import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import SyreLia.CSyreLiaFrm;
import SyreLia.CEntryCommonSetting;
import SyreLia.CHKamokuTreeDlg;

import CmData.CAcException;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.CXmlIO;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;



public class CMstShiwakeSetteiFrm extends CSyreLiaFrm implements INameSelector
{
    /**
     * Visible row count per body: index 0 is the upper body of up to eight rows and index 1 the
     * lower body of three. The component arrays below are sized from it, and Bodysu selects which
     * entry applies.
     */
    private int[] MaxMeisai = { 8, 3 };
    private CMstArray MstArray;
    /**
     * Rows being edited. The instances are changed in place, and the array is handed back by
     * getItemConvDef, or set to null when the frame is closed through F7.
     */
    private CItemConvDef[] ItemConvDef;
    private CConvDef ConvDefMst;
    /**
     * Which body the scroll and redisplay helpers work on. The scroll bar handlers set it, and
     * every isCurrentOnHinmoku call overwrites it as a side effect; lineIsBlank(int) and
     * dispContents(int) read it.
     */
    private boolean doShoriOnHinmoku = true;
    /**
     * Read by setFirststate: true starts the frame unmodified, false starts it already marked
     * modified.
     */
    private boolean isComplete;
    /**
     * Bit-packed processing kind. setTgbEnabled tests the bits under 0xf0 and 0xff00, and the
     * value is passed on to CConvDef, CConvItem and the tekiyo dialog.
     */
    private int ShoriType;
    private String SubTitle;
    /**
     * One vector per category button, filled by setBunruiArray. The upper body shows whichever one
     * DispHinArray points at, so edits land in that category's rows.
     */
    private Vector[] BhinArray = { new Vector(), new Vector(), new Vector() };
    private Vector[] BkinArray = { new Vector(), new Vector(), new Vector() };
    /**
     * Aliases of the selected BhinArray entry and of the lower-body vector. dispContents appends
     * blank rows to them, so each always covers the visible window.
     */
    private Vector DispHinArray;
    private Vector DispKinArray;
    /**
     * Reference tables read once at construction and reused for every kamoku and tax-class popup;
     * the hojokamoku table depends on the row's kamoku and is fetched on focus instead.
     */
    CRefArray KamokuArray = CRefTables.getKamoku();
    CRefArray HKamokuArray;
    CRefArray ZeikbnArray = CRefTables.getZeiKbn();
    /**
     * Rebuilt each time the matching field gains focus; btnF4 opens whichever one was built last.
     */
    CPopupRefSortList PopupListKamoku;
    CPopupRefSortList PopupListHKamoku;
    CPopupRefSortList PopupListZeikbn;
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlBdFGSub1 = new CFieldGroupSub();
    CFieldGroupSub pnlBdFGSub2 = new CFieldGroupSub();
    /**
     * Category buttons. setTgbEnabled relabels, hides and moves them by ShoriType, and
     * tgbBunrui_entered swaps the upper body to the matching BhinArray entry.
     */
    CAcToggleButton[] tgbBunrui =
        { new CAcToggleButton(), new CAcToggleButton(), new CAcToggleButton() };
    CButtonGroup BunruiGroup = new CButtonGroup();
    JLabel lblHin = new JLabel();
    JLabel lblKin = new JLabel();
    /**
     * Upper-body scroll bar. Its listener goes through onScrollBar1Changed, and dispContents
     * resets its range to the vector size on every redisplay.
     */
    JScrollBar bodyScrollBar1 = new JScrollBar();
    /**
     * Row-0 fields of the upper body. jbInit places them at index 0 of the row arrays, and their
     * bounds fix the layout of the first row.
     */
    CAcText txtHinItem = new CAcText();
    CAcRefText txtHinKamoku = new CAcRefText();
    CAcRefText txtHinHKamoku = new CAcRefText();
    CAcText txtHinTekiyo = new CAcText();
    CAcRefText txtHinZeikbn = new CAcRefText();
    CAcButton btnHinTekiyo = new CAcButton();
    CAcKingakuText txtHinOption = new CAcKingakuText(1);
    JScrollBar bodyScrollBar2 = new JScrollBar();
    CAcText txtKinItem = new CAcText();
    CAcButton btnKinTekiyo = new CAcButton();
    CAcText txtKinTekiyo = new CAcText();
    CAcKingakuText txtKinOption = new CAcKingakuText(1);
    /**
     * Per-row component arrays: element i is the field for visible row i, and the data row shown
     * there is TopIndex[Bodysu] + i.
     */
    CAcText[] txthinitem = new CAcText[MaxMeisai[0]];
    CAcRefText[] txthinkamoku = new CAcRefText[MaxMeisai[0]];
    CAcRefText[] txthinhkamoku = new CAcRefText[MaxMeisai[0]];
    CAcText[] txthintekiyo = new CAcText[MaxMeisai[0]];
    CAcButton[] btnhintekiyo = new CAcButton[MaxMeisai[0]];
    CAcRefText[] txthinzeikbn = new CAcRefText[MaxMeisai[0]];
    CAcKingakuText[] txthinoption = new CAcKingakuText[MaxMeisai[0]];
    CAcText[] txtkinitem = new CAcText[MaxMeisai[1]];
    CAcButton[] btnkintekiyo = new CAcButton[MaxMeisai[1]];
    CAcText[] txtkintekiyo = new CAcText[MaxMeisai[1]];
    CAcKingakuText[] txtkinoption = new CAcKingakuText[MaxMeisai[1]];
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel lbl6 = new JLabel();
    JLabel lbl7 = new JLabel();
    JLabel lbl4 = new JLabel();
    JLabel lbl1 = new JLabel();
    JLabel lbl2 = new JLabel();
    JLabel lbl3 = new JLabel();
    JLabel lbl5 = new JLabel();
    JLabel lbl8 = new JLabel();
    JLabel lbl9 = new JLabel();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenu menEdit = new JMenu();
    JMenu menHelp = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JMenu menIdo = new JMenu();
    JMenuItem meiMidasi = new JMenuItem();
    Border border1;

    /**
     * Stores the inputs and builds the layout. A CAcException from jbInit or setup propagates to
     * the caller, while any other exception is only printed and the frame is still constructed.
     */
    public CMstShiwakeSetteiFrm(CMstArray ary, CItemConvDef[] conv, int shorityp,
                                String title, boolean comp, CConvDef ConvDef) throws CAcException
    {
        ItemConvDef = conv;
        MstArray = ary;
        ShoriType = shorityp;
        SubTitle = title;
        isComplete = comp;
        ConvDefMst = ConvDef;
        try
        {
            jbInit();
            pnlFG.setup();
        }
        catch (CAcException acExc)
        {
            throw acExc;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the fixed 800x600 null-layout screen, wires listeners and menus, and registers the
     * row arrays with pnlFG. It shows no data; rows are loaded later by setFirststate, which
     * show() calls.
     */
    public void jbInit() throws Exception
    {
        contentPane = (JPanel) getContentPane();
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        border1 = BorderFactory.createCompoundBorder(BorderFactory.
            createEtchedBorder(Color.white, new Color(148, 145, 140)),
            BorderFactory.createEmptyBorder(0, 0, 0, 3));
        this.setSize(new Dimension(800, 600));
        this.setResizable(false);
        this.setTitle("仕訳設定");
        pnlFG.setBounds(new Rectangle(0, 0, 800, 600));
        pnlFG.setLayout(null);
        pnlFG.setBodyInterval(20);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL2);
        pnlFG.setOpaque(false);
        pnlBdFGSub.setBounds(new Rectangle(0, 44, 800, 436));
        pnlBdFGSub.setLayout(null);
        pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBdFGSub.setOpaque(false);
        pnlBdFGSub1.setLayout(null);
        pnlBdFGSub1.setBounds(new Rectangle(16, 80, 774, 207));
        pnlBdFGSub1.setBorder(BorderFactory.createEtchedBorder());
        pnlBdFGSub1.setOpaque(false);
        pnlBdFGSub2.setBorder(BorderFactory.createEtchedBorder());
        pnlBdFGSub2.setOpaque(false);
        pnlBdFGSub2.setBounds(new Rectangle(15, 314, 774, 106));
        pnlBdFGSub2.setLayout(null);

        // Column headers of the upper body. Their x positions and widths line up with the row-0
        // fields set below; for example the kamoku header at x 180, width 95, sits over
        // txtHinKamoku at x 180, width 96.
        lbl1.setText("項目");
        lbl1.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl1.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl1.setOpaque(true);
        lbl1.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl1.setForeground(Color.white);
        lbl1.setBounds(new Rectangle(4, 11, 175, 20));
        lbl2.setText("科目");
        lbl2.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl2.setHorizontalAlignment(SwingConstants.CENTER);
        lbl2.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl2.setOpaque(true);
        lbl2.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl2.setForeground(Color.white);
        lbl2.setBounds(new Rectangle(180, 11, 95, 20));
        lbl3.setText("摘要");
        lbl3.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl3.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl3.setHorizontalAlignment(SwingConstants.CENTER);
        lbl3.setOpaque(true);
        lbl3.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl3.setForeground(Color.white);
        lbl3.setBounds(new Rectangle(372, 11, 278, 20));
        lbl4.setText("摘要");
        lbl4.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl4.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl4.setHorizontalAlignment(SwingConstants.CENTER);
        lbl4.setOpaque(true);
        lbl4.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl4.setForeground(Color.white);
        lbl4.setBounds(new Rectangle(180, 11, 537, 20));
        lbl5.setText("補助科目");
        lbl5.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl5.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl5.setHorizontalAlignment(SwingConstants.CENTER);
        lbl5.setOpaque(true);
        lbl5.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl5.setForeground(Color.white);
        lbl5.setBounds(new Rectangle(276, 11, 95, 20));
        lbl6.setText("税区分");
        lbl6.setBounds(new Rectangle(651, 11, 65, 20));
        lbl6.setForeground(Color.white);
        lbl6.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl6.setOpaque(true);
        lbl6.setHorizontalAlignment(SwingConstants.CENTER);
        lbl6.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl6.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl7.setText("項目");
        lbl7.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl7.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl7.setHorizontalAlignment(SwingConstants.CENTER);
        lbl7.setOpaque(true);
        lbl7.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl7.setForeground(Color.white);
        lbl7.setBounds(new Rectangle(4, 11, 175, 20));
        // lbl8 and lbl9 head the option column at x 718 in each body, above txtHinOption and
        // txtKinOption.
        lbl8.setText("対象");
        lbl8.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl8.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl8.setHorizontalAlignment(SwingConstants.CENTER);
        lbl8.setOpaque(true);
        lbl8.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl8.setForeground(Color.white);
        lbl8.setBounds(new Rectangle(718, 11, 30, 20));
        lbl9.setText("対象");
        lbl9.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl9.setBorder(BorderFactory.createLineBorder(Color.black));
        lbl9.setHorizontalAlignment(SwingConstants.CENTER);
        lbl9.setOpaque(true);
        lbl9.setBackground(CAcConstantMst.COLOR_LITERAL);
        lbl9.setForeground(Color.white);
        lbl9.setBounds(new Rectangle(718, 11, 30, 20));
        // Legend for the option column: the three values 0, 1 and 2 that checktxtoption accepts
        // and dispLine shows.
        jLabel1.setText("0:対象 ");
        jLabel1.setBounds(new Rectangle(690, 33, 99, 17));
        jLabel2.setText("1:ﾏｲﾅｽ時は対象外");
        jLabel2.setBounds(new Rectangle(690, 46, 99, 17));
        jLabel3.setText("2:常に対象外");
        jLabel3.setBounds(new Rectangle(690, 60, 99, 17));
        // These texts are replaced by setTgbEnabled every time the frame is shown. The bounds here
        // are the three slots that setTgbEnabled moves buttons between.
        tgbBunrui[0].setBounds(new Rectangle(61, 30, 108, 30));
        tgbBunrui[0].setText("その他");
        tgbBunrui[0].setBackground(CAcConstant.COLOR_BLUEBTN);
        tgbBunrui[0].setForeground(Color.white);

        tgbBunrui[1].setBounds(new Rectangle(174, 30, 108, 30));
        tgbBunrui[1].setText("○○○○");
        tgbBunrui[1].setBackground(CAcConstant.COLOR_BLUEBTN);
        tgbBunrui[1].setForeground(Color.white);

        tgbBunrui[2].setBounds(new Rectangle(287, 30, 108, 30));
        tgbBunrui[2].setText("□□□□");
        tgbBunrui[2].setBackground(CAcConstant.COLOR_BLUEBTN);
        tgbBunrui[2].setForeground(Color.white);
        lblHin.setText("売上");
        lblHin.setBounds(new Rectangle(18, 60, 74, 18));
        lblKin.setBounds(new Rectangle(15, 294, 74, 18));
        lblKin.setText("売掛");
        // The starting range (maximum MaxMeisai - 1) holds only until the first redisplay, because
        // dispContents calls setValues with the vector size.
        bodyScrollBar1.setBounds(new Rectangle(748, 31, 18, 164));
        bodyScrollBar1.addAdjustmentListener(new AdjustmentListener()
        {
            public void adjustmentValueChanged(AdjustmentEvent e)
            {
                onScrollBar1Changed(e);
            }
        });
        bodyScrollBar1.setVisibleAmount(5);
        bodyScrollBar1.setMinimum(0);
        bodyScrollBar1.setMaximum(MaxMeisai[0] - 1);
        bodyScrollBar1.setBlockIncrement(MaxMeisai[0]);
        txtHinItem.setBounds(new Rectangle(4, 32, 175, 20));
        txtHinItem.setFont(CAcConstant.FONT_CHAR);
        txtHinItem.setMargin(CAcConstant.MARGIN_CHAR);
        txtHinKamoku.setBounds(new Rectangle(180, 32, 96, 20));
        txtHinKamoku.setFont(CAcConstant.FONT_CHAR);
        txtHinKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        txtHinHKamoku.setBounds(new Rectangle(276, 32, 96, 20));
        txtHinHKamoku.setFont(CAcConstant.FONT_CHAR);
        txtHinHKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        btnHinTekiyo.setText("設定");
        btnHinTekiyo.setBounds(new Rectangle(372, 32, 65, 20));
        btnHinTekiyo.setBackground(Color.white);
        txtHinTekiyo.setBounds(new Rectangle(439, 32, 211, 20));
        txtHinTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtHinTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtHinZeikbn.setBounds(new Rectangle(651, 32, 65, 20));
        txtHinZeikbn.setFont(CAcConstant.FONT_CHAR);
        txtHinZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
        txtHinOption.setBounds(new Rectangle(718, 32, 30, 20));
        txtHinOption.setEndFlg(true);
        txtHinOption.setFont(CAcConstant.FONT_CHAR);
        txtHinOption.setMargin(CAcConstant.MARGIN_CHAR);
        txtKinItem.setBounds(new Rectangle(4, 31, 175, 20));
        txtKinItem.setFont(CAcConstant.FONT_CHAR);
        txtKinItem.setMargin(CAcConstant.MARGIN_CHAR);
        btnKinTekiyo.setText("設定");
        btnKinTekiyo.setBounds(new Rectangle(180, 32, 65, 20));
        btnKinTekiyo.setBackground(Color.white);
        txtKinTekiyo.setBounds(new Rectangle(247, 32, 470, 20));
        txtKinTekiyo.setFont(CAcConstant.FONT_CHAR);
        txtKinTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
        txtKinOption.setBounds(new Rectangle(718, 32, 30, 20));
        txtKinOption.setEndFlg(true);
        txtKinOption.setFont(CAcConstant.FONT_CHAR);
        txtKinOption.setMargin(CAcConstant.MARGIN_CHAR);
        bodyScrollBar2.setBounds(new Rectangle(748, 31, 18, 59));
        bodyScrollBar2.addAdjustmentListener(new AdjustmentListener()
        {
            public void adjustmentValueChanged(AdjustmentEvent e)
            {
                onScrollBar2Changed(e);
            }
        });
        bodyScrollBar2.setVisibleAmount(5);
        bodyScrollBar2.setMinimum(0);
        bodyScrollBar2.setMaximum(MaxMeisai[1] - 1);
        bodyScrollBar2.setBlockIncrement(MaxMeisai[1]);

        // Accelerators are given as a raw key code and modifier mask. Each item forwards to the
        // function-key handler or clipboard routine it mirrors.
        setJMenuBar(jMenuBar1);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        menFile.setText("ファイル（F）");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiToroku.setText("確定（S）");
        meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(83, 2,
            false));
        meiToroku.setMnemonic('S');
        meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiToroku.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiToroku_actionPerformed(e);
            }
        });
        meiPrint.setText("印刷（P）");
        meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(80, 2,
            false));
        meiPrint.setMnemonic('P');
        meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPrint.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiPrint_actionPerformed(e);
            }
        });
        meiClose.setText("閉じる（X）");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiClose_actionPerformed(e);
            }
        });
        menEdit.setText("編集（E）");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTrim.setText("切り取り（T）");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(88, 2,
            false));
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTrim.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiTrim_actionPerformed(e);
            }
        });
        meiCopy.setText("コピー（C）");
        meiCopy.setMnemonic('C');
        meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(67, 2,
            false));
        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiCopy_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け（P）");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(86, 2,
            false));
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiPaste_actionPerformed(e);
            }
        });
        menIdo.setMnemonic('I');
        menIdo.setText("移動（I）");
        menIdo.setBackground(CAcConstantMst.COLOR_PNL1);
        meiMidasi.setMnemonic('M');
        meiMidasi.setText("見出しへ（M）");
        meiMidasi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiMidasi.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiMidasi_actionPerformed(e);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.setMnemonic('H');
        meiHelp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiHelp_actionPerformed(e);
            }
        });
        meiVersion.setText("バージョン情報（A）");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                meiVersion_actionPerformed(e);
            }
        });

        // Only the file, edit and help menus are attached to the bar. btnControl later keeps their
        // items enabled in step with the function keys.
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        menFile.add(meiToroku);
        menFile.add(meiClose);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        jMenuBar1.add(menHelp);
        menHelp.add(meiHelp);

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlBdFGSub, null);
        // Item names and tekiyo texts are display only. dispLine never re-enables them, so tekiyo
        // changes come only through the tekiyo dialog, F9 or paste.
        txtHinItem.setAcEditable(false);
        txtKinItem.setAcEditable(false);
        txtHinTekiyo.setAcEditable(false);
        txtKinTekiyo.setAcEditable(false);
        btnHinTekiyo.setAcEditable(false);
        btnKinTekiyo.setAcEditable(false);
        // jbInit fills only slot 0 of each row array. The arrays are then added to the panels and
        // passed to setEntryFrmItems whole.
        txthinitem[0] = txtHinItem;
        txthinkamoku[0] = txtHinKamoku;
        txthinhkamoku[0] = txtHinHKamoku;
        btnhintekiyo[0] = btnHinTekiyo;
        txthintekiyo[0] = txtHinTekiyo;
        txthinzeikbn[0] = txtHinZeikbn;
        txthinoption[0] = txtHinOption;
        txtkinitem[0] = txtKinItem;
        btnkintekiyo[0] = btnKinTekiyo;
        txtkintekiyo[0] = txtKinTekiyo;
        txtkinoption[0] = txtKinOption;
        pnlBdFGSub.add(pnlBdFGSub1, null);
        pnlBdFGSub1.add(bodyScrollBar1, null);
        pnlBdFGSub1.add(txthinitem, null);
        pnlBdFGSub1.add(txthinkamoku, null);
        pnlBdFGSub1.add(txthinhkamoku, null);
        pnlBdFGSub1.add(btnhintekiyo, null);
        pnlBdFGSub1.add(txthintekiyo, null);
        pnlBdFGSub1.add(txthinzeikbn, null);
        pnlBdFGSub1.add(txthinoption, null);
        pnlBdFGSub.add(pnlBdFGSub2, null);
        pnlBdFGSub2.add(bodyScrollBar2, null);
        pnlBdFGSub2.add(txtkinitem, null);
        pnlBdFGSub2.add(btnkintekiyo, null);
        pnlBdFGSub2.add(txtkintekiyo, null);
        pnlBdFGSub2.add(txtkinoption, null);
        pnlBdFGSub1.add(lbl1, null);
        pnlBdFGSub1.add(lbl2, null);
        pnlBdFGSub1.add(lbl3, null);
        pnlBdFGSub1.add(lbl5, null);
        pnlBdFGSub1.add(lbl6, null);
        pnlBdFGSub1.add(lbl8, null);
        pnlBdFGSub2.add(lbl7, null);
        pnlBdFGSub2.add(lbl9, null);
        pnlBdFGSub2.add(lbl4, null);
        pnlBdFGSub.add(lblHin, null);
        pnlBdFGSub.add(lblKin, null);
        pnlBdFGSub.add(jLabel1, null);
        pnlBdFGSub.add(jLabel2, null);
        pnlBdFGSub.add(jLabel3, null);
        pnlBdFGSub.add(tgbBunrui[0], null);
        pnlBdFGSub.add(tgbBunrui[1], null);
        pnlBdFGSub.add(tgbBunrui[2], null);
        BunruiGroup.add(tgbBunrui[0], false);
        BunruiGroup.add(tgbBunrui[1], false);
        BunruiGroup.add(tgbBunrui[2], false);

        // setEntryFrmItems and addListeners run after every component is on its panel. The
        // display-only fields are then excluded from pnlFG's mode sensitivity.
        setMaxKetasu();
        setEntryFrmItems(pnlFG, MaxMeisai, 1, tgbBunrui[0], txthinhkamoku);
        addListeners();
        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(txthinitem, false);
        pnlFG.setModeSensitive(txtkinitem, false);
        pnlFG.setModeSensitive(txthintekiyo, false);
        pnlFG.setModeSensitive(txtkintekiyo, false);
        pnlFG.setModeSensitive(btnhintekiyo, false);
        pnlFG.setModeSensitive(btnkintekiyo, false);
    }

    /**
     * Builds the window title from SubTitle and copies it to the inherited title label before the
     * base class sets its own labels.
     */
    public void setTitleLabels()
    {
        setTitle(SubTitle + " 仕訳設定 ");
        lblTitle.setText(getTitle());
        super.setTitleLabels();
        setMstFrame();
    }

    public void setMaxKetasu()
    {
    }

    /**
     * Every show reloads the data through setFirststate, after the base frame is visible.
     */
    public void show()
    {
        super.show();
        this.setFirststate();
    }

    public void dispose()
    {
        super.dispose();
    }

    public void setModified(boolean flg)
    {
        IsModified = flg;
    }

    /**
     * Tells pnlFG which component arrays bound the current body: the upper body runs from kamoku
     * to option, and the lower body from the tekiyo button to option. Both start at row 0.
     */
    public void setFieldToPaint()
    {
        super.setFieldToPaint();
        if (isCurrentOnHinmoku())
        {

            pnlFG.SttCompo = txthinkamoku;
            pnlFG.EndCompo = txthinoption;
            pnlFG.MinIndex = 0;
        }
        else
        {
            pnlFG.SttCompo = btnkintekiyo;
            pnlFG.EndCompo = txtkinoption;
            pnlFG.MinIndex = 0;
        }
    }

    /**
     * Hands the base key handler the data index range 0 to size - 1 of the vector behind the
     * focused body.
     */
    public void this_keyPressed(KeyEvent e)
    {
        int index2;
        int index1 = 0;
        if (isCurrentOnHinmoku())
            index2 = DispHinArray.size() - 1;
        else
            index2 = DispKinArray.size() - 1;

        super.this_keyPressed(e, index1, index2);
    }

    /**
     * The index is a data index into the current body's vector, not a visible row number.
     */
    public Object getLineObject(int index)
    {
        Vector temp = getCurrentMeisai();
        return temp.get(index);
    }

    /**
     * Pastes one copied row onto data row TopIndex + CurrentIndex + index, so copied rows land on
     * consecutive rows from the focused one; with top 4, current row 2 and three rows pasted, data
     * rows 6, 7 and 8 change. Entries that are not CItemConvDef, rows past the vector end and
     * blank target rows are skipped, so a paste never adds rows.
     */
    public void insertLine(int index, CXmlIO item[])
    {
        if (!(item[index] instanceof CItemConvDef))
            return;
        CItemConvDef inst = (CItemConvDef) item[index];
        inst.setup();
        Vector v = getCurrentMeisai();
        if (TopIndex[Bodysu] + CurrentIndex + index < v.size())
        {
            CItemConvDef s = (CItemConvDef) v.get(TopIndex[Bodysu] +
                CurrentIndex + index);

            if (!lineIsBlank(s))
            {
                // Tekiyo is copied only when the source has one, and then only after filtering
                // against the items valid for this ShoriType.
                if (inst.TekiyoDef != null && !CSjis.AcTrim(inst.TekiyoDef).equals(""))
                    s.setTekiyoDef(getValidTekiyoDef(inst));
                // Journal data is copied only onto rows whose item has KamokuJoken 0, and only
                // when the source carries a kamoku.
                if (s.Item.KamokuJoken == 0 && inst.Shiwake != null && inst.Shiwake.Kamoku != null)
                    s.Shiwake.setAll(inst.Shiwake);

            }
        }
    }

    /**
     * Keeps each tekiyo element that starts with a double quote as literal text. Any other element
     * is kept only when it equals the ItemID of one of CConvItem.getTekiyoItems(ShoriType). For
     * example, with items A and B, the list "x", A, C becomes "x", A, with order preserved.
     */
    private String[] getValidTekiyoDef(CItemConvDef inst)
    {
        String[] temp = inst.getTekiyoDef();
        Vector can = new Vector();
        for (int i=0; i<temp.length; i++) {
            if (temp[i].charAt(0) != '"' ) {
                CConvItem aItem = inst.Item;
                CConvItem[] itArr = CConvItem.getTekiyoItems(ShoriType);
                for (int ii = 0; ii < itArr.length; ii++) {
                    if (temp[i].equals(itArr[ii].ItemID)) {
                        can.add(temp[i]);
                        break;
                    }
                }
            } else {
                can.add(temp[i]);
            }
        }
        return (String[]) can.toArray(new String[can.size()]);
    }

    /**
     * Clears the journal data and tekiyo of a row instead of removing it, so the vector sizes stay
     * the same.
     */
    public void deleteLine(int from, int to)
    {
        Vector ary = getCurrentMeisai();
        CItemConvDef inst = (CItemConvDef) ary.get(to - from);
        inst.Shiwake = new CShiwake();
        inst.TekiyoDef = "";
    }

    /**
     * Reads the body chosen by doShoriOnHinmoku, so that flag must already match the body the
     * index refers to.
     */
    public boolean lineIsBlank(int index)
    {
        if (doShoriOnHinmoku)
            return lineIsBlank((CItemConvDef) DispHinArray.get(index));
        else
            return lineIsBlank((CItemConvDef) DispKinArray.get(index));
    }

    /**
     * Redisplays the body last chosen by doShoriOnHinmoku, starting from data row val.
     */
    public void dispContents(int val)
    {
        dispContents(val, doShoriOnHinmoku);
    }

    /**
     * When the top row moves and focus is in the body being scrolled, CurrentIndex is shifted the
     * opposite way so focus follows the same data row, then clamped to the visible rows. For
     * example, row 3 with top going from 0 to 2 becomes row 1, and a shift below 0 stops at 0.
     */
    public void onScrollBarChanged(AdjustmentEvent e)
    {
        // Events whose value equals the current top are ignored. That includes the event fired by
        // dispContents' own setValues call, because dispContents sets TopIndex before calling it.
        if (e.getValue() != TopIndex[Bodysu])
        {
            if (CurrentIndex >= 0)
            {
                if (getCurrentCompo().getParent() ==
                    pnlBdFGSub1 && doShoriOnHinmoku ||
                    getCurrentCompo().getParent() == pnlBdFGSub2 &&
                    !doShoriOnHinmoku)
                    CurrentIndex = CurrentIndex - (e.getValue() - TopIndex[Bodysu]);
                if (CurrentIndex < 0)
                    CurrentIndex = 0;
                if (CurrentIndex >= MaxMeisai[Bodysu] - 1)
                    CurrentIndex = MaxMeisai[Bodysu] - 1;
            }
            // Focus is restored to the adjusted row before the body is refilled from the new top.
            if (getCurrentCompo() != null)
                getCurrentCompo().requestFocus();
            dispContents(e.getValue() );
        }
    }

    /**
     * Passes the range 0 to size of the focused body's vector to the base end-of-body handling.
     */
    public boolean onBodyEndShori(int direction, int modify)
    {
        return super.onBodyEndShori(direction, modify, 0, isCurrentOnHinmoku() ?
                                    DispHinArray.size() : DispKinArray.size());
    }

    /**
     * Entering a category button switches the upper body. Entering a tekiyo button opens the
     * tekiyo dialog for that row and keeps focus on the same button afterwards.
     */
    public JComponent onEnteredShori(SyreLiaEvent e)
    {
        if (e.Source == tgbBunrui[0])
        {
            tgbBunrui_entered(0);
        }
        else if (e.Source == tgbBunrui[1])
        {
            tgbBunrui_entered(1);
        }
        else if (e.Source == tgbBunrui[2])
        {
            tgbBunrui_entered(2);
        }
        else if (e.Source == btnhintekiyo || e.Source == btnkintekiyo)
        {
            btnTekiyo_entered(e.Index);
            NextCompo =
                e.Source == btnhintekiyo ? btnhintekiyo[e.Index] :
                btnkintekiyo[e.Index];
        }
        return super.onEnteredShori(e);
    }

    /**
     * The body index is refreshed from the current component before the base focus-lost handling
     * runs.
     */
    protected void onFocusLostShori(SyreLiaEvent e)
    {
        setBodysu(isCurrentOnHinmoku());
        super.onFocusLostShori(e);
    }

    /**
     * Builds a fresh popup for the focused row: all kamoku for the kamoku field, the hojokamoku of
     * the row's chosen kamoku for the hojo field, and all tax classes for the tax field. An empty
     * table shows an error and clears the field. The hojo and tax popups are built only when a
     * kamoku is set and the field is editable.
     */
    public void onFocusGetShori(SyreLiaEvent e)
    {
        super.onFocusGetShori(e);
        setBodysu(isCurrentOnHinmoku());
        // Resets the row count and first component for the focused body before any popup is
        // attached.
        if (isCurrentOnHinmoku())
            this.setCurrentItems(MaxMeisai[Bodysu], txthinkamoku);
        else
            this.setCurrentItems(MaxMeisai[Bodysu], btnkintekiyo);
        if (e.Source == txthinkamoku)
        {
            if (KamokuArray != null && KamokuArray.size() > 0)
            {
                PopupListKamoku = new CPopupRefSortList(this, KamokuArray, null);
                txthinkamoku[e.Index].setPopupList(PopupListKamoku);
            }
            else
            {
                this.setErrMsgLabel(txthinkamoku[e.Index], CMessages.getMessage(9),
                                    CMessages.getMessage(10));
                txthinkamoku[e.Index].setText("");
            }

        }
        else if (e.Source == txthinhkamoku)
        {
            if (txthinkamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(
                txthinkamoku[e.Index].getText()).equals("") &&
                txthinhkamoku[e.Index].getAcEditable())
            {

                // The list depends on the row's current kamoku, so it is fetched on every focus
                // instead of being cached like KamokuArray.
                HKamokuArray = CRefTables.getHojokamoku(txthinkamoku[e.Index].
                    getRefRec().ID, false);
                if (HKamokuArray != null && HKamokuArray.size() > 0)
                {
                    PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray,
                        null);
                    txthinhkamoku[e.Index].setPopupList(PopupListHKamoku);
                }
                else
                {
                    this.setErrMsgLabel(txthinhkamoku[e.Index], CMessages.
                                        getMessage(9), CMessages.getMessage(11));
                    txthinhkamoku[e.Index].setText("");
                }
            }
        }
        else if (e.Source == txthinzeikbn &&
                 txthinkamoku[e.Index].getRefRec() != null && !CSjis.
                 AcTrim(txthinkamoku[e.Index].getText()).equals("") &&
                 txthinzeikbn[e.Index].getAcEditable())
        {
            if (ZeikbnArray != null && ZeikbnArray.size() > 0)
            {
                PopupListZeikbn = new CPopupRefSortList(this, ZeikbnArray, null);
                txthinzeikbn[e.Index].setPopupList(PopupListZeikbn);
            }
            else
            {
                this.setErrMsgLabel(txthinzeikbn[e.Index], CMessages.getMessage(9),
                                    CMessages.getMessage(13));
                txthinzeikbn[e.Index].setText("");
            }
        }
        // Menus and function keys are recomputed after every focus change, because they depend on
        // the focused field and row.
        btnControl();
    }

    public void onChangedShori(SyreLiaEvent e)
    {
        super.onChangedShori(e);
        btnControl();
    }


    /**
     * Writes the confirmed field into data row TopIndex + e.Index of the focused body, then on
     * ENTER chooses the next component. In the upper body, the last editable field of the row
     * decides the move: kamoku when neither hojo nor tax is editable, hojo when tax is not,
     * otherwise tax.
     */
    public void onConfirmShori(SyreLiaEvent e)
    {
        boolean isHin = isCurrentOnHinmoku();
        setBodysu(isHin);

        MstArray.hello();
        // Cleared first, so the base focus movement applies unless a case below sets a target.
        NextCompo = null;
        if (e.Index >= 0)
        {
            if (isHin)
            {
                CItemConvDef inst = (CItemConvDef) DispHinArray.get(TopIndex[
                    Bodysu] + e.Index);
                if (e.Source == txthinkamoku)
                {
                    checktxthinkamoku(e, inst);
                }
                else if (e.Source == txthinhkamoku)
                {
                    checktxthinhkamoku(e, inst);
                }
                else if (e.Source == txthinzeikbn)
                {
                    checktxthinzeikbn(e, inst);
                }
                else if (e.Source == txthinoption || e.Source == txtkinoption)
                {
                    checktxtoption(e, inst);
                }

                if (e.Command.equals("ENTER"))
                {
                    // On the last visible row, the move either leaves for the lower body when this
                    // is the last data row, or scrolls down one row and stays on the bottom row's
                    // kamoku field. For example, row 7 at top 0 of a 12-row vector scrolls to top
                    // 1.
                    if (e.Index == MaxMeisai[Bodysu] - 1)
                    {
                        if ( (e.Source == txthinkamoku &&
                              !txthinhkamoku[e.Index].getAcEditable() &&
                              !txthinzeikbn[e.Index].getAcEditable()) ||
                            (e.Source == txthinhkamoku &&
                             !txthinzeikbn[e.Index].getAcEditable()) ||
                            e.Source == txthinzeikbn)
                        {
                            if ( (CurrentIndex + TopIndex[Bodysu]) ==
                                DispHinArray.size() - 1)
                            {
                                NextCompo = btnkintekiyo[0];
                            }
                            else
                            {
                                this.dispContents(TopIndex[Bodysu] + 1, true);
                                NextCompo = txthinkamoku[MaxMeisai[Bodysu] - 1];
                            }
                        }
                    }
                    else
                    {
                        // Other rows go through setNextCompo, which jumps to the lower body when
                        // the next data row is blank.
                        if (e.Source == txthinkamoku)
                        {
                            if (!txthinhkamoku[e.Index].getAcEditable() &&
                                !txthinzeikbn[e.Index].getAcEditable())
                            {
                                setNextCompo(e.Index);
                            }
                        }
                        else if (e.Source == txthinhkamoku)
                        {
                            if (!txthinzeikbn[e.Index].getAcEditable())
                            {
                                setNextCompo(e.Index);
                            }
                        }
                        else if (e.Source == txthinzeikbn)
                        {
                            setNextCompo(e.Index);
                        }
                    }
                }
            }
            else
            {
                // In the lower body the confirm handler only stores the option value.
                if (e.Source == txtkinoption)
                {
                    checktxtoption(e, (CItemConvDef) DispKinArray.get(TopIndex[
                        Bodysu] + e.Index));
                }
                if (e.Command.equals("ENTER"))
                {
                    if ( (e.Index == MaxMeisai[Bodysu] - 1) &&
                        e.Source == btnhintekiyo)
                    {
                        if ( (CurrentIndex + TopIndex[Bodysu]) ==
                            DispHinArray.size() - 1)
                        {
                            NextCompo = btnhintekiyo[MaxMeisai[Bodysu] - 1];
                        }
                        else
                        {
                            this.dispContents(TopIndex[Bodysu] + 1, true);
                            NextCompo = btnhintekiyo[MaxMeisai[Bodysu] - 1];
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks at the data row just below visible row index. A blank row there sends focus to the
     * first lower-body tekiyo button; otherwise focus goes to the next row's kamoku field.
     */
    private void setNextCompo(int index)
    {
        if (lineIsBlank( (CItemConvDef) DispHinArray.get(TopIndex[Bodysu] +
            index + 1)))
        {
            NextCompo = btnkintekiyo[0];
        }
        else
        {
            NextCompo = txthinkamoku[index + 1];
        }
    }

    /**
     * Enables F2, F3, F5, F10, F11 and F12 through the base helper and swaps the icons of F6 to F9
     * before the base setup runs.
     */
    protected void setFunctionButton()
    {
        this.setEnabledFunctionButton(btnF10);
        this.setEnabledFunctionButton(btnF2);
        this.setEnabledFunctionButton(btnF3);
        this.setEnabledFunctionButton(btnF5);
        this.setEnabledFunctionButton(btnF11);
        this.setEnabledFunctionButton(btnF12);
        btnF7.setIcon(CAcConstant.IMAGE_REJ2);
        btnF8.setIcon(CAcConstant.IMAGE_REG2);
        btnF9.setIcon(CAcConstant.IMAGE_MOV02);
        btnF6.setIcon(CAcConstant.IMAGE_RHJS);
        super.setFunctionButton();
    }


    /**
     * A row is blank only when it has no Item, no kamoku, no hojokamoku, no tax class, and a
     * tekiyo that trims to empty, so any row carrying an Item counts as filled. Blank rows are
     * drawn disabled and are skipped by copy, paste, the tekiyo dialog and findErr.
     */
    private static boolean lineIsBlank(CItemConvDef inst)
    {
        if (inst.Item != null)
        {
            return false;
        }
        if (inst.Shiwake != null && inst.Shiwake.Kamoku != null)
        {
            return false;
        }
        if (inst.Shiwake != null && inst.Shiwake.Hojokamoku != null)
        {
            return false;
        }
        if (inst.TekiyoDef != null && !CSjis.AcTrim(inst.TekiyoDef).equals(""))
        {
            return false;
        }
        if (inst.Shiwake != null && inst.Shiwake.ZeiKbn != null)
        {
            return false;
        }
        return true;

    }

    /**
     * The same test with Item ignored. checktxthinkamoku uses it to decide whether an emptied
     * kamoku on a listed item should raise an error.
     */
    private static boolean lineIsBlankExceptItem(CItemConvDef inst)
    {
        if (inst.Shiwake != null && inst.Shiwake.Kamoku != null)
        {
            return false;
        }
        if (inst.Shiwake != null && inst.Shiwake.Hojokamoku != null)
        {
            return false;
        }
        if (inst.TekiyoDef != null && !CSjis.AcTrim(inst.TekiyoDef).equals(""))
        {
            return false;
        }
        if (inst.Shiwake != null && inst.Shiwake.ZeiKbn != null)
        {
            return false;
        }
        return true;

    }

    /**
     * The scroll handlers fix the body before the shared handler runs, because the scrolled body
     * need not be the focused one.
     */
    private void onScrollBar1Changed(AdjustmentEvent e)
    {
        doShoriOnHinmoku = true;
        setBodysu(doShoriOnHinmoku);
        onScrollBarChanged(e);
    }

    private void onScrollBar2Changed(AdjustmentEvent e)
    {
        doShoriOnHinmoku = false;
        setBodysu(doShoriOnHinmoku);
        onScrollBarChanged(e);
    }

    /**
     * Order matters here: setBunruiArray must fill BhinArray and DispKinArray before
     * tgbBunrui_entered points DispHinArray at a category and redraws. The first enabled button is
     * selected, falling back to the third button when the first two are disabled.
     */
    private void setFirststate()
    {
        pnlFG.changeMode(true, null);
        if (isComplete)
            this.setModified(false);
        else
            this.setModified(true);
        setBunruiArray();
        if (tgbBunrui[0].isEnabled())
        {
            tgbBunrui_entered(0);
        }
        else if (tgbBunrui[1].isEnabled())
        {
            tgbBunrui_entered(1);
        }
        else
        {
            tgbBunrui_entered(2);
        }
        IsHyoji = true;
        ExecMode = MODE_MODIFY;
        btnControl();
    }

    /**
     * Only the first four vectors from createEachItemVec are used: the first three become the
     * category lists and the fourth feeds the lower body.
     */
    private void setBunruiArray()
    {
        this.setTgbEnabled();
        Vector[] v = CConvDef.createEachItemVec(ItemConvDef, ShoriType);
        BhinArray[0] = v[0];
        BhinArray[1] = v[1];
        BhinArray[2] = v[2];
        DispKinArray = v[3];
    }

    private void setTgbEnabled()
    {

        // The bits under 0xf0 choose the body labels, and for some values buttons move into
        // earlier slots. Each slot's bounds are read before being overwritten; for 32, button 2
        // takes button 1's old slot before button 1 moves to button 0's.
        if ( (ShoriType & 0xf0) == 16) {
            lblHin.setText("売上");
            lblKin.setText("売掛");
            if ( (ShoriType & 0xff00) == 1024 ||
                 (ShoriType & 0xff00) == 2048) {
                // When the bits under 0xff00 equal 1024 or 2048, button 2 takes button 1's slot.
                tgbBunrui[2].setBounds(tgbBunrui[1].getBounds());
            }
        } else if ( (ShoriType & 0xf0) == 32) {
            lblHin.setText("入金");
            lblKin.setText("売掛");
            tgbBunrui[2].setBounds(tgbBunrui[1].getBounds());
            tgbBunrui[1].setBounds(tgbBunrui[0].getBounds());
        } else if ( (ShoriType & 0xf0) == 64) {
            lblHin.setText("仕入");
            lblKin.setText("買掛");
        } else if ( (ShoriType & 0xf0) == 128) {
            lblHin.setText("支払");
            lblKin.setText("買掛");
            tgbBunrui[1].setBounds(tgbBunrui[0].getBounds());
        }
        // Each button is enabled and labelled only when CConvDef reports that the ShoriType needs
        // that category; otherwise it is hidden, disabled and its text cleared. Button 1 uses the
        // shukeikbn label in preference to the kinshu label when both apply.
        if (CConvDef.needSonota(ShoriType)) {
            this.setAcbtnEnabled(tgbBunrui[0], true);
            tgbBunrui[0].setText("その他");
        } else {
            tgbBunrui[0].setVisible(false);
            this.setAcbtnEnabled(tgbBunrui[0], false);
            tgbBunrui[0].setText("");
        }
        if (CConvDef.needShukeikbn(ShoriType)) {
            this.setAcbtnEnabled(tgbBunrui[1], true);
            tgbBunrui[1].setText("集計区分");

        } else if (CConvDef.needKinshu(ShoriType)) {
            this.setAcbtnEnabled(tgbBunrui[1], true);
            tgbBunrui[1].setText("金種");
        } else {
            tgbBunrui[1].setVisible(false);
            this.setAcbtnEnabled(tgbBunrui[1], false);
            tgbBunrui[1].setText("");
        }
        if (CConvDef.needShohiyo(ShoriType)) {
            this.setAcbtnEnabled(tgbBunrui[2], true);
            tgbBunrui[2].setText("諸費用");
            if (CConvDef.needKinshu(ShoriType)) {
                tgbBunrui[2].setText("諸費用入金種");
            }
        } else {
            tgbBunrui[2].setVisible(false);
            this.setAcbtnEnabled(tgbBunrui[2], false);
            tgbBunrui[2].setText("");

        }
    }

    /**
     * Redraws both bodies from the same top row.
     */
    private void dispUchiwake(int scr_top)
    {
        dispContents(scr_top, true);
        dispContents(scr_top, false);
    }

    /**
     * Shows MaxMeisai[Bodysu] rows of the chosen body from data row scr_top. Rows with data go to
     * dispLine or dispBlankLine, and each row past the vector end gets a new CItemConvDef
     * appended, so the vector always reaches top plus the row count. For example, five upper rows
     * at top 0 gain three blank rows, giving size 8 and scroll values 0, 8, 0, 8.
     */
    private void dispContents(int scr_top, boolean isHin)
    {
        JComponent c = pnlFG.fakeFocusLost();
        setBodysu(isHin);
        Vector dispVec = isHin ? DispHinArray : DispKinArray;
        TopIndex[Bodysu] = scr_top;
        if (isHin)
            this.setCurrentItems(MaxMeisai[Bodysu], txthinkamoku);
        else
            this.setCurrentItems(MaxMeisai[Bodysu], btnkintekiyo);
        // An empty vector gives -1, so every visible row is appended as a new blank row.
        int max = (dispVec != null && dispVec.size() > 0) ? dispVec.size() : -1;
        for (int i = 0; i < MaxMeisai[Bodysu]; i++)
        {
            int ii = i + TopIndex[Bodysu];
            if (ii < max)
            {
                if (!lineIsBlank( (CItemConvDef) dispVec.get(ii)))
                {
                    dispLine(i, isHin);
                }
                else
                {
                    this.dispBlankLine(i, isHin);
                }
            }
            else
            {
                dispVec.add(new CItemConvDef());
                this.dispBlankLine(i, isHin);
            }
        }
        if (isHin)
            bodyScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai[Bodysu], 0,
                                     dispVec.size());
        else
            bodyScrollBar2.setValues(TopIndex[Bodysu], MaxMeisai[Bodysu], 0,
                                     dispVec.size());
        pnlFG.fakeFocusGain(c);
    }

    /**
     * Fills visible row i from data row TopIndex + i. The upper body shows kamoku, hojo, tax and
     * the item display name, while the lower body shows only item name, tekiyo and option. Option
     * values outside 0 to 2 are shown as 0 without changing the data.
     */
    private void dispLine(int i, boolean isHin)
    {
        if (isHin)
            txthinkamoku[i].setAcEditable(true);
        int ii = i + TopIndex[Bodysu];
        CItemConvDef inst = null;
        if(isHin)
            inst = (CItemConvDef) DispHinArray.get(ii);
        else
            inst = (CItemConvDef) DispKinArray.get(ii);

        if (inst.Item.Name != null &&
            !CSjis.AcTrim(inst.Item.Name).equals("")) {
            if(isHin)
                txthinitem[i].setText(inst.getHyojiMeisho());
            else
                txtkinitem[i].setText(inst.Item.Name);
        } else {
            if(isHin)
                txthinitem[i].setText("");
            else
                txtkinitem[i].setText("");
        }
        if (inst.Shiwake != null && inst.Shiwake.Kamoku != null) {
            if(isHin){
                txthinkamoku[i].setText(inst.Shiwake.Kamoku.HyojiMeisho);
                txthinkamoku[i].setRefRec(inst.Shiwake.Kamoku);
            }
        } else {
            if(isHin){
                txthinkamoku[i].setText("");
                txthinkamoku[i].setRefRec(null);
            }
        }
        if(isHin){
            this.setAcEditableHkamoku(txthinhkamoku[i], inst);
            this.setAcEditableZeikbn(txthinzeikbn[i], inst.Shiwake);
            // A hojo is shown only when kyoten hojo settings exist. When hasOnlyKyotuHojo is
            // false, the field shows a fixed placeholder text with no record, and those settings
            // are edited through F6.
            if (inst.KyotenHojoDef != null &&
                !inst.KyotenHojoDef.trim().equals("") &&
                inst.Shiwake.Kamoku != null && inst.Shiwake.Hojokamoku != null) {
                if (inst.hasOnlyKyotuHojo()) {
                    txthinhkamoku[i].setText(inst.Shiwake.Hojokamoku.HyojiMeisho);
                    txthinhkamoku[i].setRefRec(inst.Shiwake.Hojokamoku);
                } else {
                    txthinhkamoku[i].setText("個別設定");
                    txthinhkamoku[i].setRefRec(null);
                }
            } else {
                txthinhkamoku[i].setText("");
                txthinhkamoku[i].setRefRec(null);
            }
        }
        String teki = inst.getTekiyoDefDisp();
        if (teki != null &&  !CSjis.AcTrim(teki).equals("")) {
            if(isHin)
                txthintekiyo[i].setText(teki);
            else
                txtkintekiyo[i].setText(teki);
        } else {
            if(isHin)
                txthintekiyo[i].setText("");
            else
                txtkintekiyo[i].setText("");
        }

        if(isHin){
            if ( inst.Shiwake != null && inst.Shiwake.ZeiKbn != null ) {
                txthinzeikbn[i].setText(inst.Shiwake.ZeiKbn.HyojiMeisho);
                txthinzeikbn[i].setRefRec(inst.Shiwake.ZeiKbn);
            } else {
                txthinzeikbn[i].setText("");
                txthinzeikbn[i].setRefRec(null);
            }
            txthinoption[i].setAcEditable(true);
            txthinoption[i].setZeroHyoji(true);
        } else {
            txtkinoption[i].setAcEditable(true);
            txtkinoption[i].setZeroHyoji(true);
        }
        if ( inst.Option >= 0 && inst.Option <= 2 )
            if(isHin)
                txthinoption[i].setLong(inst.Option);
            else
                txtkinoption[i].setLong(inst.Option);
        else
            if(isHin)
                txthinoption[i].setLong(0);
            else
                txtkinoption[i].setLong(0);
    }
    /**
     * Disables and empties every input of the row, so filler rows cannot be edited. The item and
     * tekiyo texts are only cleared, because they are never editable.
     */
    private void dispBlankLine(int i, boolean isHin)
    {
        if (isHin)
        {
            txthinkamoku[i].setAcEditable(false);
            btnhintekiyo[i].setAcEditable(false);
            txthinhkamoku[i].setAcEditable(false);
            txthinzeikbn[i].setAcEditable(false);
            txthinoption[i].setAcEditable(false);
            txthinoption[i].setZeroHyoji(false);
            txthinitem[i].setText("");
            txthinkamoku[i].setText("");
            txthinkamoku[i].setRefRec(null);
            txthinhkamoku[i].setText("");
            txthinhkamoku[i].setRefRec(null);
            txthintekiyo[i].setText("");
            txthinzeikbn[i].setText("");
            txthinzeikbn[i].setRefRec(null);
            txthinoption[i].setText("");
        }
        else
        {
            btnkintekiyo[i].setAcEditable(false);
            txtkinoption[i].setAcEditable(false);
            txtkinoption[i].setZeroHyoji(false);
            txtkinitem[i].setText("");
            txtkintekiyo[i].setText("") ;
            txtkinoption[i].setText("");
        }

    }

    /**
     * Hojo is editable only when the row's kamoku has hojokamoku and hasOnlyKyotuHojo holds.
     * Otherwise the per-kyoten dialog on F6 is where the hojo is set.
     */
    private void setAcEditableHkamoku(JComponent c, CItemConvDef inst)
    {

        if (inst.Shiwake == null)
        {
            ( (CAcText) (c)).setAcEditable(false);
            return;
        }
        boolean aEnabled = false;
        if (inst.Shiwake.Kamoku != null)
            aEnabled = inst.Shiwake.Kamoku.hasHojokamoku();
        if (aEnabled)
        {
            aEnabled = inst.hasOnlyKyotuHojo();
        }
        ( (CAcText) (c)).setAcEditable(aEnabled);
    }

    /**
     * Tax class is editable only when the row's kamoku carries a non-empty default tax class ID.
     */
    private void setAcEditableZeikbn(JComponent c, CShiwake s)
    {
        if (s == null)
        {
            ( (CAcText) (c)).setAcEditable(false);
            return;
        }
        boolean aEnabled = false;
        if (s.Kamoku != null && (s.Kamoku.ZeiKbnID != null &&
                                 !s.Kamoku.ZeiKbnID.equals("")))
            aEnabled = true;
        ( (CAcText) (c)).setAcEditable(aEnabled);
    }

    /**
     * Points DispHinArray at the chosen category, highlights its button, redraws the lower body
     * and then the upper body from the top, and queues focus on the first kamoku field. An index
     * outside the button range changes nothing.
     */
    private void tgbBunrui_entered(int index)
    {
        for (int i = 0; i < tgbBunrui.length; i++)
        {
            if (index == i)
            {
                DispHinArray = BhinArray[i];
                settgbSelected(i);
                dispContents(0, false);
                dispContents(0, true);
                NextCompo = txthinkamoku[0];
                return;
            }
        }

    }

    /**
     * All buttons keep the blue background; only the foreground colour marks the selected button.
     */
    private void settgbSelected(int index)
    {
        BunruiGroup.setSelected(tgbBunrui[index]);
        for (int i = 0; i < tgbBunrui.length; i++)
        {
            if (i == index)
            {
                tgbBunrui[i].setBackground(CAcConstant.COLOR_BLUEBTN);
                tgbBunrui[i].setForeground(Color.BLUE);
            }
            else
            {
                tgbBunrui[i].setBackground(CAcConstant.COLOR_BLUEBTN);
                tgbBunrui[i].setForeground(CAcConstant.COLOR_ENABLE_T);
            }
        }
    }

    /**
     * Opens the tekiyo dialog on data row TopIndex + index of the focused body and ignores blank
     * rows. Only an accepted dialog marks the frame modified and redraws the body, and focus
     * returns to the current component either way.
     */
    private void btnTekiyo_entered(int index)
    {
        CAcButton source = null;
        CItemConvDef inst = null;
        if (isCurrentOnHinmoku())
        {
            inst = (CItemConvDef) DispHinArray.get(index + TopIndex[Bodysu]);
            source = btnhintekiyo[index];
        }
        else
        {
            inst = (CItemConvDef) DispKinArray.get(index + TopIndex[Bodysu]);
            source = btnkintekiyo[index];
        }
        if (lineIsBlank(inst))
            return;
        if (new CTekiyoSetteiDlg(this, source, ShoriType, inst, SubTitle).showDlg())
        {
            setModified(true);
            dispContents(TopIndex[Bodysu], isCurrentOnHinmoku());
        }
        getCurrentCompo().requestFocus();
    }

    /**
     * Keeps the menus in step with the function keys. With Shift held, F2 to F4 take copy, cut and
     * paste; otherwise F4 follows its own rule. The close, print, help and confirm menus mirror
     * F7, F10, F1 and F8.
     */
    protected void btnControl()
    {
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());
        meiCopy.setEnabled(isCopyEnabled());
        if (IsShiftPressed)
        {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        }
        else
        {
            btnF4.setEnabled(isF4enabled());
        }
        btnF1.setEnabled(isF1enabled());
        btnF6.setEnabled(isF6enabled());
        btnF7.setEnabled(isF7enabled());
        btnF8.setEnabled(isF8enabled());
        btnF10.setEnabled(isF10enabled());
        meiClose.setEnabled(btnF7.isEnabled());
        meiPrint.setEnabled(btnF10.isEnabled());
        meiHelp.setEnabled(btnF1.isEnabled());
        meiToroku.setEnabled(btnF8.isEnabled());
    }

    /**
     * F6 is allowed only while data is shown, focus is in the upper body, and the focused row's
     * kamoku has hojokamoku.
     */
    protected boolean islocalF6enabled()
    {
        if ( IsHyoji && isCurrentOnHinmoku() )
        {
            CKamokuRec kamoku = (CKamokuRec) (this.txthinkamoku[CurrentIndex].
                                              getRefRec());
            if (kamoku != null && kamoku.hasHojokamoku())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Stores the chosen kamoku on the row. If the field value changed and the kamoku has a default
     * tax class, that class replaces the row's; a kamoku without a default clears the tax class.
     * An empty or unmatched entry clears kamoku and tax, and raises an error only when the row
     * holds other data.
     */
    private void checktxthinkamoku(SyreLiaEvent e, CItemConvDef inst)
    {
        if (txthinkamoku[e.Index].getRefRec() != null &&
            !CSjis.AcTrim(txthinkamoku[e.Index].getText()).equals(""))
        {
            inst.Shiwake.Kamoku = (CKamokuRec) txthinkamoku[e.Index].getRefRec();
            inst.Shiwake.KamokuID = txthinkamoku[e.Index].getRefRec().ID;
            if (inst.Shiwake.Kamoku.ZeiKbnID != null &&
                !(CSjis.AcTrim(inst.Shiwake.Kamoku.ZeiKbnID).equals("")))
            {
                if (e.ChangeFlg)
                {
                    inst.Shiwake.ZeiKbnID = inst.Shiwake.Kamoku.ZeiKbnID;
                    inst.Shiwake.ZeiKbn = (CZeiKbnRec) CRefTables.getZeiKbn().get(
                        inst.Shiwake.Kamoku.ZeiKbnID);
                    if (inst.Shiwake.ZeiKbn != null)
                    {
                        txthinzeikbn[e.Index].setText(inst.Shiwake.ZeiKbn.
                            HyojiMeisho);
                        txthinzeikbn[e.Index].setRefRec(inst.Shiwake.ZeiKbn);
                    }
                }
            }
            else
            {
                inst.Shiwake.ZeiKbnID = "";
                inst.Shiwake.ZeiKbn = null;
                txthinzeikbn[e.Index].setText("");
                txthinzeikbn[e.Index].setRefRec(null);

            }
        }
        else
        {
            if (!lineIsBlankExceptItem(inst))
                this.setErrMsgLabel(txthinkamoku[e.Index], CMessages.getMessage(7));
            inst.Shiwake.Kamoku = null;
            inst.Shiwake.KamokuID = "";
            inst.Shiwake.ZeiKbnID = "";
            inst.Shiwake.ZeiKbn = null;
            txthinzeikbn[e.Index].setText("");
            txthinzeikbn[e.Index].setRefRec(null);
        }
        // Runs after the kamoku is stored or cleared, so a changed kamoku never keeps the previous
        // kamoku's hojo. The editability of both dependent fields is then recomputed from the new
        // state.
        if (e.ChangeFlg)
        {
            inst.Shiwake.Hojokamoku = null;
            inst.Shiwake.HojokamokuID = "";
            txthinhkamoku[e.Index].setText("");
            txthinhkamoku[e.Index].setRefRec(null);
        }
        setAcEditableHkamoku(txthinhkamoku[e.Index], inst);
        setAcEditableZeikbn(txthinzeikbn[e.Index], inst.Shiwake);
    }

    /**
     * A chosen hojo becomes the base kyoten hojo setting of the row; an empty entry clears it and
     * reports an error.
     */
    private void checktxthinhkamoku(SyreLiaEvent e, CItemConvDef inst)
    {
        if (txthinhkamoku[e.Index].getRefRec() != null &&
            !CSjis.AcTrim(txthinhkamoku[e.Index].getText()).equals(""))
        {
            CHojokamokuRec hojo = (CHojokamokuRec)txthinhkamoku[e.Index].getRefRec() ;
            inst.setKihonKyotenHojoDef( hojo.ID , hojo ) ;
        } else {
            inst.setKihonKyotenHojoDef("" , null) ;
            this.setErrMsgLabel(txthinhkamoku[e.Index], CMessages.getMessage(7));
        }
    }

    /**
     * A chosen tax class is stored as record and ID; an empty entry clears both and reports an
     * error.
     */
    private void checktxthinzeikbn(SyreLiaEvent e, CItemConvDef inst)
    {
        if (txthinzeikbn[e.Index].getRefRec() != null &&
            !CSjis.AcTrim(txthinzeikbn[e.Index].getText()).equals(""))
        {
            inst.Shiwake.ZeiKbn =
                (CZeiKbnRec)txthinzeikbn[e.Index].getRefRec() ;
            inst.Shiwake.ZeiKbnID =
                txthinzeikbn[e.Index].getRefRec().ID ;
        }
        else
        {
            inst.Shiwake.ZeiKbn = null;
            inst.Shiwake.ZeiKbnID = "";
            this.setErrMsgLabel(txthinzeikbn[e.Index], CMessages.getMessage(7));
        }
    }

    /**
     * Values outside 0 to 2 are reset to 0 in the field before being stored. For example, entering
     * 5 leaves 0 both on screen and in Option.
     */
    private void checktxtoption(SyreLiaEvent e, CItemConvDef inst)
    {
        int wk = -1;
        if (e.Source == txthinoption)
        {
            if (txthinoption[e.Index].getLong() < 0 ||
                txthinoption[e.Index].getLong() > 2)
                txthinoption[e.Index].setLong(0);
            inst.Option = (int)txthinoption[e.Index].getLong() ;
            inst.Option = (int)txthinoption[e.Index].getLong() ;
        }
        else
        {
            if (txtkinoption[e.Index].getLong() < 0 ||
                txtkinoption[e.Index].getLong() > 2)
                txtkinoption[e.Index].setLong(0);
            inst.Option = (int)txtkinoption[e.Index].getLong() ;
            inst.Option = (int)txtkinoption[e.Index].getLong() ;
        }
    }

    /**
     * Runs findErr on each category vector in order and stops at the first one with a fault; the
     * lower-body vector is not checked. It returns false only when that message box result is 2,
     * and true otherwise.
     */
    private boolean finalCheck()
    {
        for (int i = 0; i < BhinArray.length; i++)
        {
            int err = findErr(BhinArray[i], i);
            if (err > -1)
            {
                if (err == 2)
                {
                    return false;
                }
                return true;
            }
        }
        return true;
    }

    /**
     * Returns -1 when every row passes. Otherwise it switches to category bunruiIndex, focuses the
     * field at fault and returns the message box result.
     */
    private int findErr(Vector v, int bunruiIndex)
    {
        int ret = -1;
        int Max = v.size();
        for (int i = 0; i < Max; i++)
        {
            CItemConvDef inst = (CItemConvDef) v.get(i);
            if (lineIsBlank(inst))
                continue;
            // Option 2 is the last value in the jLabel3 legend. Such rows skip the kamoku, hojo
            // and tax checks.
            if (inst.Option == 2)
                continue;
            if (inst.Shiwake.Kamoku == null)
            {
                tgbBunrui_entered(bunruiIndex);
                // Switching category first makes the faulty row's vector the one on screen before
                // its field is focused.
                txthinkamoku[getScrIndexReDisp(i)].requestFocus();
                return CMsgBox.show(this, 93,
                    CMessages.getMessage(10) ,
                                    CMsgBox.OKCANCEL);
            }
            // The checks follow the kamoku: one with hojokamoku needs a hojo, and one without
            // hojokamoku needs a tax class when it has a default tax class.
            if (inst.Shiwake.Kamoku.hasHojokamoku())
            {
                if (inst.Shiwake.Hojokamoku == null)
                {
                    tgbBunrui_entered(bunruiIndex);
                    txthinhkamoku[getScrIndexReDisp(i)].requestFocus();
                    return CMsgBox.show(this, 93,
                        CMessages.getMessage(11),
                                        CMsgBox.OKCANCEL);
                }
            }
            else
            {
                if (inst.Shiwake.Kamoku.ZeiKbnID != null &&
                    !(inst.Shiwake.Kamoku.ZeiKbnID.equals("")))
                {

                    if (inst.Shiwake.ZeiKbn == null)
                    {
                        tgbBunrui_entered(bunruiIndex);
                        txthinzeikbn[getScrIndexReDisp(i)].
                            requestFocus();
                        return CMsgBox.show(this, 93,
                            CMessages.getMessage(13),
                            CMsgBox.OKCANCEL);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Goes through isCurrentOnHinmoku, so it also updates doShoriOnHinmoku.
     */
    private Vector getCurrentMeisai()
    {
        return this.isCurrentOnHinmoku() ? DispHinArray : DispKinArray;
    }

    /**
     * Side effect: sets doShoriOnHinmoku from the focused component's panel, which keeps the flag
     * in step for lineIsBlank(int) and dispContents(int).
     */
    private boolean isCurrentOnHinmoku()
    {
        doShoriOnHinmoku = getCurrentCompo().getParent() == pnlBdFGSub1;
        return getCurrentCompo().getParent() == pnlBdFGSub1;
    }

    private boolean isShoriTypeUriage()
    {
        return true;
    }

    /**
     * Opens the kamoku tree seeded with the focused row's kamoku. After the tree closes, whatever
     * kamoku and hojo it holds are written back.
     */
    protected void showTree()
    {
        CHKamokuTreeDlg treeDlg = new CHKamokuTreeDlg(this,txthinkamoku[CurrentIndex],null);
        treeDlg.KamokuRec = (CKamokuRec) txthinkamoku[CurrentIndex].getRefRec();
        treeDlg.Show();
        setTextHKamoku(treeDlg.KamokuRec, treeDlg.HojokamokuRec);
    }

    /**
     * Each returned record is written between a fake focus gain and a fake focus loss, with the
     * popup flag set around setText. Focus ends on the hojo field when a hojo came back, and on
     * the kamoku field otherwise.
     */
    protected void setTextHKamoku(CKamokuRec kamokuRec,
                                  CHojokamokuRec hojokamokuRec)
    {
        if (kamokuRec != null)
        {
            pnlFG.fakeFocusGain(txthinkamoku[CurrentIndex]);
            txthinkamoku[CurrentIndex].setAtSetTextByPopup(true);
            txthinkamoku[CurrentIndex].setText(kamokuRec.HyojiMeisho);
            txthinkamoku[CurrentIndex].setAtSetTextByPopup(false);
            txthinkamoku[CurrentIndex].setRefRec(kamokuRec);
            pnlFG.fakeFocusLost();
        }
        if (hojokamokuRec != null)
        {
            pnlFG.fakeFocusGain(txthinhkamoku[CurrentIndex]);
            txthinhkamoku[CurrentIndex].setAtSetTextByPopup(true);
            txthinhkamoku[CurrentIndex].setText(hojokamokuRec.HyojiMeisho);
            txthinhkamoku[CurrentIndex].setRefRec(hojokamokuRec);
            txthinhkamoku[CurrentIndex].setAtSetTextByPopup(false);
            pnlFG.fakeFocusLost();
            txthinhkamoku[CurrentIndex].requestFocus();
        }
        else
        {
            txthinkamoku[CurrentIndex].requestFocus();
        }
    }

    /**
     * With Shift held, only the base handler runs. Otherwise, after the base handler, F4 opens the
     * reference for the focused upper field: the kamoku tree after closing the kamoku popup, or
     * the hojo or tax popup when one exists and the field is editable.
     */
    public void btnF4_actionPerformed(ActionEvent e)
    {
        if (e == null || !IsShiftPressed)
        {
            super.btnF4_actionPerformed(e);
            clearSelectedLine();
        }
        else
        {
            super.btnF4_actionPerformed(e);
            return;
        }
        if (CurrentField == txthinkamoku)
        {
            PopupListKamoku.close();
            if (txthinkamoku[CurrentIndex].getAcEditable())
            {
                txthinkamoku[CurrentIndex].requestFocus();
                showTree();
            }
        }
        if (CurrentField == txthinhkamoku)
        {
            txthinhkamoku[CurrentIndex].requestFocus();
            if (PopupListHKamoku != null & txthinhkamoku[CurrentIndex].
                getAcEditable())
                txthinhkamoku[CurrentIndex].popup();
        }
        if (CurrentField == txthinzeikbn)
        {
            txthinzeikbn[CurrentIndex].requestFocus();
            if (PopupListZeikbn != null & txthinzeikbn[CurrentIndex].
                getAcEditable())
                txthinzeikbn[CurrentIndex].popup();
        }
    }

    /**
     * Edits the per-kyoten hojo settings of the focused upper row through
     * CKyotenbetuHojoSetteiDlg. A kamoku with a non-empty hojokamoku list is required; otherwise
     * message 9 is shown and nothing else happens. A non-null dialog result replaces the row's
     * settings and marks the frame modified, and the body is redrawn in either case.
     */
    protected void btnF6_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        if (!isCurrentOnHinmoku())
            return ;
        int index = CurrentIndex + this.TopIndex[Bodysu];
        Vector temp = this.getCurrentMeisai();
        CItemConvDef inst = (CItemConvDef) temp.get(index);
        if (inst == null || inst.Shiwake == null || inst.Shiwake.Kamoku == null)
            return ;
        CRefArray hojokamoku =
            null;
        if (inst.Shiwake.Kamoku.hasHojokamoku())
        {
            hojokamoku = CRefTables.getHojokamoku(inst.Shiwake.Kamoku.ID, false);
        }
        if (hojokamoku == null || hojokamoku.size() <= 0)
        {
            CMsgBox.show( this, 9,
                          CMessages.getMessage(11), "CMstShiwakeSetteiFrm");
            return ;
        }
        txthinkamoku[CurrentIndex].requestFocus();
        CItemConvDef.CKyotenHojoRec[] ret = (new CKyotenbetuHojoSetteiDlg(this ,
              inst,
              inst.getKyotenHojoRecs(),
              this.ConvDefMst) ).showDlg();
        if (ret != null)
        {
            inst.setKyotenHojoDef(ret);
            this.setModified(true);
        }
        this.dispContents(TopIndex[Bodysu], true);
        txthinkamoku[CurrentIndex].requestFocus();
    }

    /**
     * Closes only when assureModify agrees. ItemConvDef is set to null first, so a caller reading
     * getItemConvDef after this close gets null; otherwise focus returns to the current field.
     */
    public void btnF7_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        if (assureModify())
        {
            ItemConvDef = null;
            this.dispose();
        } else {
            getCurrentCompo().requestFocus();
        }
    }

    /**
     * Disposes when finalCheck returns true, leaving ItemConvDef in place for getItemConvDef.
     */
    public void btnF8_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        boolean blnk = finalCheck();
        if (blnk)
        {
            this.dispose();
        }
    }

    /**
     * Opens the tekiyo dialog for the focused visible row; nothing happens without a current row.
     */
    protected void btnF9_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        if (CurrentIndex < 0)
            return ;
        btnTekiyo_entered(CurrentIndex);
        getCurrentCompo().requestFocus();
    }

    /**
     * Menu items pass a null event to the function-key handlers they mirror.
     */
    public void meiToroku_actionPerformed(ActionEvent e)
    {
        btnF8_actionPerformed(null);
    }

    private void meiPrint_actionPerformed(ActionEvent e)
    {
        btnF10_actionPerformed(null);
    }

    private void meiClose_actionPerformed(ActionEvent e)
    {
        btnF7_actionPerformed(null);
    }

    /**
     * Menu copy, paste and cut pass true, marking the call as coming from a menu or function key
     * rather than a keystroke.
     */
    private void meiCopy_actionPerformed(ActionEvent e)
    {
        lineCopy(true);
    }

    private void meiPaste_actionPerformed(ActionEvent e)
    {
        linePaste(true);
    }

    private void meiTrim_actionPerformed(ActionEvent e)
    {
        lineCut(true);
    }

    private void meiMidasi_actionPerformed(ActionEvent e)
    {

    }

    private void meiHelp_actionPerformed(ActionEvent e)
    {
        btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e)
    {

    }

    /**
     * Overwrites the row count of the current body and the component array the base class uses as
     * the body's first field. Callers pass MaxMeisai[Bodysu], so the count stays 8 or 3.
     */
    public void setCurrentItems(int maxmesisai, Object first_component)
    {
        this.MaxMeisai[Bodysu] = maxmesisai;
        this.BodyFirstCompo = first_component;
    }

    /**
     * Returns null after a close through F7 or the window close button.
     */
    public CItemConvDef[] getItemConvDef()
    {
        return this.ItemConvDef;
    }

    /**
     * The close button goes through btnF7 instead of the base handling, so the same confirmation
     * applies and the window closes only if btnF7 disposes it.
     */
    protected void processWindowEvent(WindowEvent e)
    {
        int idNum = e.getID();
        switch (idNum)
        {
            case WindowEvent.WINDOW_CLOSING:
                btnF7_actionPerformed(null);
                break;
            default:
                super.processWindowEvent(e);
        }
    }

    /**
     * Focus starts on the first upper kamoku field once the window opens.
     */
    protected void this_windowOpened(WindowEvent e)
    {
        super.this_windowOpened(e);
        txthinkamoku[0].requestFocus();
    }

    /**
     * When the clipboard holds copied rows, pasting needs a current row and an ExecMode other than
     * reference and 0. Otherwise it needs an editable text field or a tekiyo field.
     */
    protected boolean isPasteEnabled()
    {
        JComponent comp;

        if(haslinesOnCB()){
            if (CurrentIndex >= 0 && ExecMode != MODE_REFERENCE && ExecMode != 0)
            {
                return true;
            }
        }else{
            comp = getCurrentCompo();
            if (comp instanceof CAcText && ( (CAcText) comp).getAcEditable() ||
                comp instanceof JTextArea && ( ( (JTextArea) comp).isEditable()) ||
                CurrentField == txthintekiyo || CurrentField == txtkintekiyo)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * With rows selected, writes the non-blank rows between SelLineStart and SelLineEnd, in either
     * order, as one XML string to the system clipboard; start 5 and end 2 copy rows 2 to 5.
     * Without a selection, a tekiyo field copies the row's raw TekiyoDef and other text fields
     * copy their selection. Keystrokes outside tekiyo fields return false so that default handling
     * applies.
     */
    protected boolean lineCopy(boolean isFuncKey)
    {
        Clipboard cb = getToolkit().getSystemClipboard();
        if (this.LineIsSelected)
        {
            if (this.isCopyEnabled() == false)
                return true;
            int index = CurrentIndex;
            if (index >= 0)
            {
                int sta = SelLineStart;
                int end = SelLineEnd;
                if (SelLineEnd < SelLineStart)
                {
                    sta = SelLineEnd;
                    end = SelLineStart;
                }
                Vector v = new Vector();
                // The bound sta + (end - sta + 1) equals end + 1, so both ends of the selection
                // are included.
                for (int i = sta; i < sta + (end - sta + 1); i++)
                {
                    if (!lineIsBlank(i))
                            v.add(this.getLineObject(i));
                }
                CXmlIO[] insts = new CXmlIO[v.size()];

                for (int i = 0; i < v.size(); i++)
                {
                    insts[i] = (CXmlIO) v.get(i);
                }
                try
                {
                    String s = CXmlIO.writeXmlString("cxmlio", insts);
                    StringSelection ss = new StringSelection(s);
                    cb.setContents(ss, null);

                }
                catch (Exception err)
                {
                    // A serialization failure leaves the clipboard unchanged and returns false.
                    return false;
                }

            }
            return true;
        }
        else
        {
            if (!isFuncKey &&
                CurrentField != txthintekiyo && CurrentField != txtkintekiyo)
                return false;

            JComponent comp = getCurrentCompo();
            if (CurrentField == txthintekiyo || CurrentField == txtkintekiyo)
            {
                CItemConvDef inst =
                    (CItemConvDef) ( (CurrentField == txthintekiyo) ?
                                    DispHinArray : DispKinArray).
                    get(CurrentIndex + TopIndex[Bodysu]);

                if (inst != null)
                {
                    // An empty tekiyo copies nothing but still counts as handled.
                    if (inst.TekiyoDef == null ||
                        inst.TekiyoDef.trim().equals(""))
                        return true;
                    String s = inst.TekiyoDef;
                    StringSelection ss = new StringSelection(s);
                    cb.setContents(ss, null);
                }
            }
            else if (comp instanceof JTextComponent)
            {
                ( (JTextComponent) comp).copy();
            }
            return true;
        }
    }

    /**
     * First tries to read the clipboard text as CXmlIO rows. If that works and pasting is allowed,
     * insertLine applies each row from the focused one down and the body is redrawn. Otherwise, a
     * menu or function-key call, or a keystroke in a tekiyo field, pastes plain text: in a tekiyo
     * field it becomes the row's filtered TekiyoDef, and elsewhere the text component pastes it.
     */
    protected boolean linePaste(boolean isFuncKey)
    {
        boolean isPasteData = false;
        CXmlIO[] insts = null;
        Clipboard cb = getToolkit().getSystemClipboard();
        Transferable cbcon = null;
        try
        {
            cbcon = cb.getContents(this);
        }
        catch (java.lang.IllegalStateException e)
        {
            return false;
        }
        if (cbcon != null && cbcon.isDataFlavorSupported(DataFlavor.stringFlavor))
        {
            try
            {
                String str = (String) cbcon.getTransferData(DataFlavor.stringFlavor);
                if (str != null && str.trim().length() > 0)
                {
                    insts = (CXmlIO[])CXmlIO.readXmlString(str , null);
                    if (insts != null)
                        isPasteData = true;
                }
            }
            catch (Exception e)
            {
                // Unreadable or non-XML text only leaves isPasteData false, so the call falls
                // through to the plain-text path.
                System.out.println("Exception");

            }

        }

        if (isPasteData)
        {
            if (this.isPasteEnabled() == false)
                return true;
            int index = CurrentIndex;
            if (index >= 0)
            {
                int ii = 0;
                for (int i = 0; i < insts.length; i++)
                {
                    insertLine(i, insts);
                    setModified(true);
                    ii++;
                }
                this.dispContents(TopIndex[Bodysu]);
                getCurrentCompo().requestFocus();
                clearSelectedLine();
            }
        }
        if ( (!isPasteData && isFuncKey) || (!isFuncKey &&
            (CurrentField == txthintekiyo || CurrentField == txtkintekiyo)))
        {
            if (CurrentField == txthintekiyo || CurrentField == txtkintekiyo)
            {
                cb = getToolkit().getSystemClipboard();
                cbcon = null;
                try
                {
                    cbcon = cb.getContents(this);
                }
                catch (java.lang.IllegalStateException e)
                {
                    return false;
                }
                if (cbcon != null && cbcon.isDataFlavorSupported(DataFlavor.
                    stringFlavor))
                {
                    String str = "";
                    try
                    {
                        str = (String) cbcon.getTransferData(DataFlavor.
                            stringFlavor);
                        if (str != null && str.trim().length() > 0)
                        {
                            insts = (CXmlIO[])CXmlIO.readXmlString(str , null);
                        }

                    }
                    catch (Exception e)
                    {
                        System.out.println("Exception");
                    }
                    // Text that parses as rows is never used as a tekiyo, so the tekiyo stays
                    // unchanged.
                    if (insts != null)
                    {
                        return true;

                    }
                    CItemConvDef inst = (CItemConvDef)
                                        ( (CurrentField == txthintekiyo) ?
                                         DispHinArray : DispKinArray).get(
                        CurrentIndex + TopIndex[Bodysu]);
                    CAcText[] texts = (CurrentField == txthintekiyo) ?
                                      txthintekiyo
                                      : txtkintekiyo;

                    if (!lineIsBlank(inst))
                    {
                        // The raw string is stored first because getValidTekiyoDef reads the row's
                        // current tekiyo. It is then replaced by the filtered list, so only
                        // literal parts and items valid for ShoriType survive.
                        inst.TekiyoDef = str;
                        inst.setTekiyoDef(getValidTekiyoDef(inst));
                        this.setModified(true);
                        texts[CurrentIndex].
                            setText(inst.getTekiyoDefDisp());
                    }
                }
                return true;
            }
            JComponent comp = getCurrentCompo();
            if (comp instanceof JTextComponent)
            {
                ( (JTextComponent) comp).paste();
            }
            return true;
        }
        // Reached after a row paste from a menu or function key, or for a keystroke outside tekiyo
        // fields; it reports whether rows were pasted.
        return isPasteData;
    }

    protected long getMyHelpTopic()
    {
        return 10070204L;
    }

    /**
     * An ID that trims to "0" gives the base-setting label. Any other ID is parsed as a short and
     * looked up with getMastName(4, ...), so a non-numeric ID throws NumberFormatException.
     */
    public String getKyotenName(String KyotenID)
    {
        if (KyotenID.trim().equals("0"))
            return "基本設定";
        return this.ConvDefMst.getMastName(4 ,
            Short.parseShort(KyotenID)
                                                   ) ;
    }

    /**
     * Looks up the hojokamoku of kamoku KmkID and returns the display name of HojoID. It returns
     * an empty string when the kamoku has no hojokamoku or HojoID is not among them.
     */
    public String getHojoName(String KmkID, String HojoID)
    {
        CRefArray hojokamoku = CRefTables.getHojokamoku(KmkID, false);
        if (hojokamoku != null && hojokamoku.size() > 0)
        {
            CHojokamokuRec rec = (CHojokamokuRec) hojokamoku.get(HojoID);
            if (rec != null)
                return rec.HyojiMeisho;
        }
        return "";
    }

    /**
     * Assigns IME mode settings only to the kamoku, hojo and tax class fields; the item, tekiyo
     * and option fields get none here.
     */
    public void setImeModeOfFields(CEntryCommonSetting setting)
    {
        setting.setImeMode(3, txthinkamoku);
        setting.setImeMode(4, txthinhkamoku);
        setting.setImeMode(6, txthinzeikbn);
    }

}
