/*
 * Lets a user load, edit and save one set of CBlueInfo data in a fixed-layout Swing frame built on
 * ValmeTorFrm. The display button runs a "GET" action inside a CAcWait task, builds a new
 * CBlueInfo from the reply, takes three blocks and their recs from it, and fills the screen
 * through dispContents. Confirmed edits are copied field by field into those recs in
 * onConfirmShori. F8 or the Run menu writes the recs back into their blocks and sends the archive
 * strings built from BlueInfo in a "SET" action. Six buttons open child frames over the same
 * BlueInfo, and motoDenpyoClosed pulls back the modified flag and redraws when one closes. The
 * blocks and recs stay null until the first successful load; IsHyoji records that a load is on
 * screen, btnControl enables the detail buttons from it, and clearScreen returns the frame to the
 * unloaded state.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcTextArea;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.IAcComponent;

import AcData.CActBlueActionInfo;
import AcData.CActBlueInfoCom;
import AcData.CBlueInfo;
import AcData.CBlueItems;
import AcData.CSelInfo;

import CalsaNix.CEjbAcCreater;

import PrineMex.CFrameLink;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CKingaku;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSjis;
import CmData.IEjbAction;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Font;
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

public class CBlueKessanMainFrm extends ValmeTorFrm {
    JPanel contentPane;
    /**
     * Root field group that every sub-panel and loose label is added to. The constructor calls
     * setup on it after jbInit, and its mode is switched between false and true by clearScreen and
     * btnHyoji_entered.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    /**
     * The five sub-panels all sit inside pnlFG with absolute bounds: pnlFGHead holds the display
     * button and year label, pnlFGMain the main entry fields, pnlFGZeiri and pnlFGTokushu sit side
     * by side, and pnlFGBtn holds the detail buttons and amount labels.
     */
    CFieldGroupSub pnlFGHead = new CFieldGroupSub();
    CFieldGroupSub pnlFGMain = new CFieldGroupSub();
    CFieldGroupSub pnlFGZeiri = new CFieldGroupSub();
    CFieldGroupSub pnlFGTokushu = new CFieldGroupSub();
    CFieldGroupSub pnlFGBtn = new CFieldGroupSub();
    JLabel lblHiduke = new JLabel();
    CAcText txtHiduke = new CAcText();
    JLabel lblAddr = new JLabel();
    CAcText txtAddr1 = new CAcText(2);
    CAcText txtAddr2 = new CAcText(2);
    JLabel lblAddrJimu = new JLabel();
    CAcText txtAddrJimu1 = new CAcText(2);
    CAcText txtAddrJimu2 = new CAcText(2);
    JLabel lblGyoshu = new JLabel();
    CAcText txtGyoshu = new CAcText(2);
    JLabel lblYagou = new JLabel();
    CAcText txtYagou = new CAcText(2);
    JLabel lblNameKana = new JLabel();
    /**
     * Declared with the CAcText type but built as a CAcFilteringText, so the code here reaches it
     * only through CAcText methods such as setText, getText and setMaxLen.
     */
    CAcText txtNameKana = new CAcFilteringText(3);
    JLabel lblName = new JLabel();
    CAcText txtName = new CAcText(2);
    JLabel lblTelJitaku = new JLabel();
    CAcText txtTelJitaku = new CAcText();
    JLabel lblTelJimu = new JLabel();
    CAcText txtTelJimu = new CAcText();
    JLabel lblDantai = new JLabel();
    CAcText txtDantai = new CAcText(2);
    JLabel lblZeiriAddrJimu = new JLabel();
    CAcText txtZeiriAddrJimu1 = new CAcText(2);
    CAcText txtZeiriAddrJimu2 = new CAcText(2);
    JLabel lblZeiriName = new JLabel();
    CAcText txtZeiriName = new CAcText(2);
    JLabel lblZeiriTel = new JLabel();
    CAcText txtZeiriTel = new CAcText();
    JLabel lblTokushu = new JLabel();
    /**
     * The text area is the view of scpTokushu, so the scroll pane, not the area, is the component
     * placed in pnlFGTokushu and marked mode-sensitive. Confirm events for the text still come
     * from araTokushu itself.
     */
    CAcTextArea araTokushu = new CAcTextArea();
    CAcScrollPane scpTokushu = new CAcScrollPane();
    /**
     * Starts a load. It is disabled after a successful load and enabled again only by clearScreen,
     * so a second load first needs F7.
     */
    CAcButton btnHyoji = new CAcButton();
    /**
     * Shows the year taken from HyodaiRec.m_nendo after a load, and is blanked when the screen is
     * cleared.
     */
    JLabel lblNendo = new JLabel();
    JLabel lblIraiZeirishi = new JLabel();
    /**
     * Each of these six buttons is routed by onEnteredShori to its own handler, which opens one
     * child frame over BlueInfo.
     */
    CAcButton btnKyuyoChingin = new CAcButton();
    CAcButton btnJugyoKyuyo = new CAcButton();
    CAcButton btnKuriire = new CAcButton();
    CAcButton btnKoujo = new CAcButton();
    CAcButton btnShokyaku = new CAcButton();
    CAcButton btnSonota = new CAcButton();
    /**
     * Seven amount labels for six buttons: the interest and rent labels both sit in the third
     * column under btnSonota, the rent label on an extra row at y 114.
     */
    JLabel lblZaimuKingakuKyuyo = new JLabel();
    JLabel lblZaimuKingakuJugyoKyuyo = new JLabel();
    JLabel lblZaimuKingakuKuriire = new JLabel();
    JLabel lblZaimuKingakuKoujo = new JLabel();
    JLabel lblZaimuKingakuShokyaku = new JLabel();
    JLabel lblZaimuKingakuRishi = new JLabel();
    JLabel lblZaimuKingakuChidai = new JLabel();

    /**
     * The menus below only forward to handlers that also serve the function keys or the edit
     * helpers.
     */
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

    /**
     * Used as the window title; setTitleLabels writes the same literal into lblTitle.
     */
    private static final String TITLE = "青色申告決算書入力";
    /**
     * Holds the action object created by the most recent load or save. It is assigned inside the
     * CAcWait tasks, and a new one replaces the old each time.
     */
    private IEjbAction EjbAction = null;

    /**
     * Null until the first load; each load replaces it with a new CBlueInfo. The child frames
     * receive this object when they open, and motoDenpyoClosed reads its modified flag.
     */
    private CBlueInfo BlueInfo = null;

    /**
     * Taken from BlueInfo after a load; F8 puts the edited recs back into these blocks before the
     * archive strings are built.
     */
    private CBlueInfo.CHyodaiBlock HyodaiBlock = null;
    private CBlueInfo.CIraiZeirishiBlock IraiZeirishiBlock = null;
    private CBlueInfo.CTokushuJijoBlock TokushuJijoBlock = null;

    /**
     * The working records that dispContents reads and onConfirmShori writes. All three are null
     * until btnHyoji_entered fetches them, so code that touches them assumes a load has happened.
     */
    private CBlueInfo.CHyodaiBlock.CHyodaiRec HyodaiRec = null;
    private CBlueInfo.CIraiZeirishiBlock.CIraiZeirishiRec IraiZeirishiRec = null;
    private CBlueInfo.CTokushuJijoBlock.CTokushuJijoRec TokushuJijoRec = null;

    /**
     * Reply of the last load; set to null at the start of each load so a failed load leaves no
     * earlier reply behind.
     */
    CActBlueActionInfo rtnActInfo = null;

    /**
     * Each child frame kind has its own link and frame field, so frames of different kinds can be
     * open together. A non-null link that is showing blocks a second open of the same kind, and
     * dispose terminates every non-null link.
     */
    private CFrameLink KyuryoChingLink;
    private CBlueKessanKyuryoChingFrm KyuryoChingFrm;
    private CFrameLink SenjuKyuyoLink;
    private CBlueKessanSenjuKyuyoFrm SenjuKyuyoFrm;
    private CFrameLink CalcKuriireLink;
    private CBlueKessanCalcKuriireFrm CalcKuriireFrm;
    private CFrameLink CalcKoujoLink;
    private CBlueKessanCalcKoujoFrm CalcKoujoFrm;
    private CFrameLink GenkaShokyakuLink;
    private CBlueKessanGenkaShokyakuFrm GenkaShokyakuFrm;
    private CFrameLink TaUchiwakeLink;
    private CBlueKessanTaUchiwakeFrm TaUchiwakeFrm;

    int Rtn = -1;

    /**
     * Carries a CAcException out of the CAcWait task to the code that runs after go(); it is set
     * to null before each load and each save so only the current task's error is seen.
     */
    CAcException CatchEx;

    /**
     * Hint label inside pnlFGTokushu, placed right-aligned under the text area.
     */
    JLabel lblTokushu2 = new JLabel();
    //Construct the frame
    public CBlueKessanMainFrm() throws CAcInstanceException{
        // Turns on window events for this frame so processWindowEvent receives WINDOW_CLOSING even
        // though no WindowListener is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // The field group is set up only after jbInit has added every field to it. A CAcException
        // is rethrown wrapped in CAcInstanceException; any other exception is only printed, and
        // construction still completes.
        try {
            jbInit();
            pnlFG.setup();
            pnlFG.setUseCtrlEnter();
        } catch(CAcException e){
            throw new CAcInstanceException(e);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    //Component initialization
    public void jbInit() throws Exception  {
        // Components go straight onto the frame's content pane, cast to JPanel so its layout can
        // be set.
        contentPane = (JPanel) this.getContentPane();
        // Null layout here and on every panel, so each component is placed only by the absolute
        // bounds given below.
        contentPane.setLayout(null);
        // Fixed 1024 x 742 frame with resizing off, because every component below uses absolute
        // bounds that would not follow a size change.
        this.setSize(new Dimension(1024,742));
        this.setResizable(false);
        this.setTitle(TITLE);

        // pnlFG fills the content area, 1024 wide and 730 high, and every sub-panel's bounds are
        // relative to it.
        pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

        pnlFGHead.setOpaque(true);
        pnlFGHead.setBackground(CAcConstantMst.COLOR_PNL1);
        // The panels stack down pnlFG: head from y 45 to 75, main from 80 to 277, the two
        // side-by-side panels from 311 to 483, and the button panel from 493 to 631.
        pnlFGHead.setBounds(new Rectangle(4, 45, 1010, 30));
        pnlFGHead.setLayout(null);
        pnlFGHead.setBorder(BorderFactory.createEtchedBorder());

        pnlFGMain.setOpaque(true);
        pnlFGMain.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGMain.setBounds(new Rectangle(4, 80, 1010, 197));
        pnlFGMain.setLayout(null);
        pnlFGMain.setBorder(BorderFactory.createEtchedBorder());

        pnlFGZeiri.setOpaque(true);
        pnlFGZeiri.setBackground(CAcConstantMst.COLOR_PNL1);
        // pnlFGZeiri spans x 4 to 504 and pnlFGTokushu x 510 to 1010, leaving a 6-pixel gap
        // between the two 500-wide panels.
        pnlFGZeiri.setBounds(new Rectangle(4, 311, 500, 172));
        pnlFGZeiri.setLayout(null);
        pnlFGZeiri.setBorder(BorderFactory.createEtchedBorder());

        pnlFGTokushu.setOpaque(true);
        pnlFGTokushu.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGTokushu.setBounds(new Rectangle(510, 311, 500, 172));
        pnlFGTokushu.setLayout(null);
        pnlFGTokushu.setBorder(BorderFactory.createEtchedBorder());

        pnlFGBtn.setOpaque(true);
        pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGBtn.setBounds(new Rectangle(4, 493, 1010, 138));
        pnlFGBtn.setLayout(null);
        pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());

        // This hint states the limits checkTokushujijyo applies: 35 full-width characters per line
        // and at most 7 lines.
        lblTokushu2.setText("（1行全角35文字、7列まで出力します）");
        lblTokushu2.setOpaque(false);
        lblTokushu2.setToolTipText("");
        lblTokushu2.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTokushu2.setFont(CAcConstant.FONT_CHAR);
        // Bounds are relative to pnlFGTokushu: x 153 to 442 lines its right edge up near the
        // scroll pane's right edge at 437.
        lblTokushu2.setBounds(new Rectangle(153, 132, 289, 26));
        lblTokushu2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGHead,null);
        pnlFG.add(pnlFGMain,null);
        pnlFG.add(pnlFGZeiri, null);
        pnlFG.add(pnlFGTokushu, null);
        pnlFG.add(pnlFGBtn, null);

        pnlFGMain.setLayout(null);

        pnlFG.setBodyInterval(20);

        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiKaishi.setMnemonic('S');
        meiKaishi.setText("実行（S）");
        meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
        // Each menu listener only forwards to a private handler below, which in turn reuses a
        // function-key handler or an edit helper.
        meiKaishi.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                meiKaishi_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('C');
        meiClose.setText("閉じる（Ｘ）");
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                meiClose_actionPerformed(e);
            }
        });


        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        // Ctrl+C, Ctrl+X and Ctrl+V accelerators; the false argument makes each fire on key press
        // rather than on release.
        meiCopy.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                meiPaste_actionPerformed(e);
            }
        });
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                meiHelp_actionPerformed(e);
            }
        });
        // Both the Help menu and its single item use mnemonic H and the same text.
        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

        btnHyoji.setFont(CAcConstant.FONT_CHAR);
        btnHyoji.setOpaque(true);
        btnHyoji.setMargin(new Insets(2, 0, 2, 0));
        btnHyoji.setText("表示");
        // Bounds are relative to pnlFGHead, so the button sits 5 pixels below the panel's top
        // edge.
        btnHyoji.setBounds(30, 5, 100, 20);
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        lblNendo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblNendo.setBounds(new Rectangle(215, 3, 553, 23));
        // The year label uses its own 24-point bold monospaced font, 553 wide and centred, instead
        // of the shared constants used by the other labels.
        lblNendo.setFont(new Font("Monospaced", Font.BOLD, 24));
        lblNendo.setOpaque(false);
        lblNendo.setHorizontalAlignment(SwingConstants.CENTER);
        lblNendo.setHorizontalTextPosition(SwingConstants.CENTER);

        lblIraiZeirishi.setText("依頼税理士等");
        lblIraiZeirishi.setOpaque(false);
        lblIraiZeirishi.setFont(CAcConstant.FONT_CHAR);
        // This label and lblTokushu below are added straight to pnlFG, so y 291 is in pnlFG
        // coordinates: the gap between pnlFGMain's bottom at 277 and the side panels' top at 311.
        lblIraiZeirishi.setBounds(new Rectangle(4, 291, 80, 20));
        lblIraiZeirishi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblTokushu.setText("本年中における特殊事情");
        lblTokushu.setOpaque(false);
        lblTokushu.setFont(CAcConstant.FONT_CHAR);
        lblTokushu.setBounds(new Rectangle(510, 291, 300, 20));
        lblTokushu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        
        // Labels in pnlFGMain sit at x 10 and 79 wide, and their fields start at x 90; the
        // right-hand column repeats this at label x 528 and field x 632.
        lblHiduke.setText("日　　付");
        lblHiduke.setOpaque(false);
        lblHiduke.setFont(CAcConstant.FONT_CHAR);
        lblHiduke.setBounds(10, 10, 79, 20);
        lblHiduke.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblAddr.setText("住　　所");
        lblAddr.setOpaque(false);
        lblAddr.setFont(CAcConstant.FONT_CHAR);
        lblAddr.setBounds(10, 45, 79, 20);
        lblAddr.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblAddrJimu.setText("事業所所在地");
        lblAddrJimu.setOpaque(false);
        lblAddrJimu.setFont(CAcConstant.FONT_CHAR);
        lblAddrJimu.setBounds(10, 101, 79, 20);
        lblAddrJimu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblGyoshu.setText("業 種 名");
        lblGyoshu.setOpaque(false);
        lblGyoshu.setFont(CAcConstant.FONT_CHAR);
        lblGyoshu.setBounds(10, 157, 79, 20);
        lblGyoshu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        txtHiduke.setHorizontalAlignment(SwingConstants.LEFT);
        txtHiduke.setFont(CAcConstant.FONT_NUM);
        txtHiduke.setBounds(new Rectangle(90, 10, 67, 20));
        // Each text field gets a maximum length here: 10 for the date, 30 for address lines, 20
        // for names and similar, 40 for the kana name and 16 for phone numbers.
        txtHiduke.setMaxLen(10);

        txtAddr1.setHorizontalAlignment(SwingConstants.LEFT);
        txtAddr1.setFont(CAcConstant.FONT_CHAR);
        txtAddr1.setBounds(new Rectangle(90, 45, 187, 20));
        txtAddr1.setMaxLen(30);

        txtAddr2.setHorizontalAlignment(SwingConstants.LEFT);
        txtAddr2.setFont(CAcConstant.FONT_CHAR);
        // The second address line sits at y 66, 21 pixels below the first, so the two 20-high
        // fields stack with a 1-pixel gap; the other two-line fields use the same spacing.
        txtAddr2.setBounds(new Rectangle(90, 66, 187, 20));
        txtAddr2.setMaxLen(30);

        txtAddrJimu1.setHorizontalAlignment(SwingConstants.LEFT);
        txtAddrJimu1.setFont(CAcConstant.FONT_CHAR);
        txtAddrJimu1.setBounds(new Rectangle(90, 101, 187, 20));
        txtAddrJimu1.setMaxLen(30);

        txtAddrJimu2.setHorizontalAlignment(SwingConstants.LEFT);
        txtAddrJimu2.setFont(CAcConstant.FONT_CHAR);
        txtAddrJimu2.setBounds(new Rectangle(90, 122, 187, 20));
        txtAddrJimu2.setMaxLen(30);

        txtGyoshu.setHorizontalAlignment(SwingConstants.LEFT);
        txtGyoshu.setFont(CAcConstant.FONT_CHAR);
        txtGyoshu.setBounds(new Rectangle(90, 157, 127, 20));
        txtGyoshu.setMaxLen(20);

        lblYagou.setText("屋　号");
        lblYagou.setOpaque(false);
        lblYagou.setFont(CAcConstant.FONT_CHAR);
        lblYagou.setBounds(228, 157, 36, 20);
        lblYagou.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        txtYagou.setHorizontalAlignment(SwingConstants.LEFT);
        txtYagou.setFont(CAcConstant.FONT_CHAR);
        txtYagou.setBounds(new Rectangle(270, 157, 127, 20));
        txtYagou.setMaxLen(20);

        lblNameKana.setText("フリガナ");
        lblNameKana.setOpaque(false);
        lblNameKana.setFont(CAcConstant.FONT_CHAR);
        lblNameKana.setBounds(528, 45, 103, 20);
        lblNameKana.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        txtNameKana.setHorizontalAlignment(SwingConstants.LEFT);
        txtNameKana.setFont(CAcConstant.FONT_CHAR);
        txtNameKana.setBounds(new Rectangle(632, 45, 247, 20));
        txtNameKana.setMaxLen(40);

        lblName.setText("氏　　名");
        lblName.setOpaque(false);
        lblName.setFont(CAcConstant.FONT_CHAR);
        lblName.setBounds(528, 66, 103, 20);
        lblName.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        txtName.setHorizontalAlignment(SwingConstants.LEFT);
        txtName.setFont(CAcConstant.FONT_CHAR);
        txtName.setBounds(new Rectangle(632, 66, 127, 20));
        txtName.setMaxLen(20);

        lblTelJitaku.setText("電話番号(自　宅)");
        lblTelJitaku.setOpaque(false);
        lblTelJitaku.setFont(CAcConstant.FONT_CHAR);
        lblTelJitaku.setBounds(528, 101, 103, 20);
        lblTelJitaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        txtTelJitaku.setHorizontalAlignment(SwingConstants.LEFT);
        txtTelJitaku.setFont(CAcConstant.FONT_NUM);
        txtTelJitaku.setBounds(new Rectangle(632, 101, 103, 20));
        txtTelJitaku.setMaxLen(16);

        lblTelJimu.setText("　　　　(事業所)");
        lblTelJimu.setOpaque(false);
        lblTelJimu.setFont(CAcConstant.FONT_CHAR);
        lblTelJimu.setBounds(new Rectangle(528, 122, 103, 20));
        lblTelJimu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        txtTelJimu.setHorizontalAlignment(SwingConstants.LEFT);
        txtTelJimu.setFont(CAcConstant.FONT_NUM);
        txtTelJimu.setBounds(new Rectangle(632, 122, 103, 20));
        txtTelJimu.setMaxLen(16);

        lblDantai.setText("加入団体名");
        lblDantai.setOpaque(false);
        lblDantai.setFont(CAcConstant.FONT_CHAR);
        lblDantai.setBounds(528, 157, 103, 20);
        lblDantai.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        txtDantai.setHorizontalAlignment(SwingConstants.LEFT);
        txtDantai.setFont(CAcConstant.FONT_CHAR);
        txtDantai.setBounds(new Rectangle(632, 157, 127, 20));
        txtDantai.setMaxLen(20);

        lblZeiriAddrJimu.setText("事務所所在地");
        lblZeiriAddrJimu.setOpaque(false);
        lblZeiriAddrJimu.setFont(CAcConstant.FONT_CHAR);
        // Bounds from here on are relative to pnlFGZeiri, so the coordinates start again at 10,
        // 10.
        lblZeiriAddrJimu.setBounds(new Rectangle(10, 10, 79, 20));
        lblZeiriAddrJimu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblZeiriName.setText("氏名(名称)");
        lblZeiriName.setOpaque(false);
        lblZeiriName.setFont(CAcConstant.FONT_CHAR);
        lblZeiriName.setBounds(new Rectangle(10, 66, 79, 20));
        lblZeiriName.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblZeiriTel.setText("電話番号");
        lblZeiriTel.setOpaque(false);
        lblZeiriTel.setFont(CAcConstant.FONT_CHAR);
        lblZeiriTel.setBounds(new Rectangle(10, 101, 79, 20));
        lblZeiriTel.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        txtZeiriAddrJimu1.setHorizontalAlignment(SwingConstants.LEFT);
        txtZeiriAddrJimu1.setFont(CAcConstant.FONT_CHAR);
        txtZeiriAddrJimu1.setBounds(new Rectangle(90, 10, 187, 20));
        txtZeiriAddrJimu1.setMaxLen(30);

        txtZeiriAddrJimu2.setHorizontalAlignment(SwingConstants.LEFT);
        txtZeiriAddrJimu2.setFont(CAcConstant.FONT_CHAR);
        txtZeiriAddrJimu2.setBounds(new Rectangle(90, 31, 187, 20));
        txtZeiriAddrJimu2.setMaxLen(30);

        txtZeiriName.setHorizontalAlignment(SwingConstants.LEFT);
        txtZeiriName.setFont(CAcConstant.FONT_CHAR);
        txtZeiriName.setBounds(new Rectangle(90, 66, 127, 20));
        txtZeiriName.setMaxLen(20);

        txtZeiriTel.setHorizontalAlignment(SwingConstants.LEFT);
        txtZeiriTel.setFont(CAcConstant.FONT_NUM);
        txtZeiriTel.setBounds(new Rectangle(90, 101, 103, 20));
        txtZeiriTel.setMaxLen(16);

        // Adding the area to the viewport makes it the scrolled view; the 427 x 125 pane sits at
        // the top left of pnlFGTokushu.
        scpTokushu.setBounds(new Rectangle(10, 10, 427, 125));
        scpTokushu.getViewport().add(araTokushu, null);
        btnKyuyoChingin.setFont(CAcConstant.FONT_CHAR);
        btnKyuyoChingin.setOpaque(true);
        btnKyuyoChingin.setMargin(new Insets(2, 0, 2, 0));
        btnKyuyoChingin.setText("給与賃金の内訳");
        // The buttons form a grid in pnlFGBtn: columns at x 100, 380 and 660, rows at y 18 and 65,
        // with each amount label about 22 to 24 pixels below its button.
        btnKyuyoChingin.setBounds(new Rectangle(100, 18, 211, 20));
        btnKyuyoChingin.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnKyuyoChingin.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        lblZaimuKingakuKyuyo.setBounds(new Rectangle(102, 40, 210, 20));
        lblZaimuKingakuKyuyo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblZaimuKingakuKyuyo.setHorizontalAlignment(SwingConstants.CENTER);
        lblZaimuKingakuKyuyo.setFont(CAcConstant.FONT_NUM);
        lblZaimuKingakuKyuyo.setOpaque(false);
        btnJugyoKyuyo.setText("専従者給与の内訳");
        btnJugyoKyuyo.setFont(CAcConstant.FONT_CHAR);
        btnJugyoKyuyo.setOpaque(true);
        btnJugyoKyuyo.setMargin(new Insets(2, 0, 2, 0));
        btnJugyoKyuyo.setBounds(new Rectangle(100, 65, 211, 20));
        btnJugyoKyuyo.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnJugyoKyuyo.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        lblZaimuKingakuJugyoKyuyo.setBounds(new Rectangle(99, 89, 210, 20));
        lblZaimuKingakuJugyoKyuyo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblZaimuKingakuJugyoKyuyo.setHorizontalAlignment(SwingConstants.CENTER);
        lblZaimuKingakuJugyoKyuyo.setFont(CAcConstant.FONT_NUM);
        lblZaimuKingakuJugyoKyuyo.setOpaque(false);
        btnKuriire.setText("貸倒引当金繰入額の計算");
        btnKuriire.setFont(CAcConstant.FONT_CHAR);
        btnKuriire.setOpaque(true);
        btnKuriire.setMargin(new Insets(2, 0, 2, 0));
        btnKuriire.setBounds(new Rectangle(380, 18, 211, 20));
        btnKuriire.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnKuriire.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        lblZaimuKingakuKuriire.setBounds(new Rectangle(381, 40, 210, 20));
        lblZaimuKingakuKuriire.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblZaimuKingakuKuriire.setHorizontalAlignment(SwingConstants.CENTER);
        lblZaimuKingakuKuriire.setFont(CAcConstant.FONT_NUM);
        lblZaimuKingakuKuriire.setOpaque(false);
        btnKoujo.setText("青色申告特別控除額の計算");
        btnKoujo.setFont(CAcConstant.FONT_CHAR);
        btnKoujo.setOpaque(true);
        btnKoujo.setMargin(new Insets(2, 0, 2, 0));
        btnKoujo.setBounds(new Rectangle(380, 65, 211, 20));
        btnKoujo.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnKoujo.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        lblZaimuKingakuKoujo.setBounds(new Rectangle(382, 89, 210, 20));
        lblZaimuKingakuKoujo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblZaimuKingakuKoujo.setHorizontalAlignment(SwingConstants.CENTER);
        lblZaimuKingakuKoujo.setFont(CAcConstant.FONT_NUM);
        lblZaimuKingakuKoujo.setOpaque(false);
        btnShokyaku.setText("減価償却費の計算");
        btnShokyaku.setFont(CAcConstant.FONT_CHAR);
        btnShokyaku.setOpaque(true);
        btnShokyaku.setMargin(new Insets(2, 0, 2, 0));
        btnShokyaku.setBounds(new Rectangle(660, 18, 211, 20));
        btnShokyaku.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnShokyaku.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        lblZaimuKingakuShokyaku.setBounds(new Rectangle(660, 40, 210, 20));
        lblZaimuKingakuShokyaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblZaimuKingakuShokyaku.setHorizontalAlignment(SwingConstants.CENTER);
        lblZaimuKingakuShokyaku.setFont(CAcConstant.FONT_NUM);
        lblZaimuKingakuShokyaku.setOpaque(false);
        btnSonota.setText("その他の内訳");
        btnSonota.setFont(CAcConstant.FONT_CHAR);
        btnSonota.setOpaque(true);
        btnSonota.setMargin(new Insets(2, 0, 2, 0));
        btnSonota.setBounds(new Rectangle(660, 65, 211, 20));
        btnSonota.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnSonota.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        lblZaimuKingakuRishi.setBounds(new Rectangle(660, 89, 210, 20));
        lblZaimuKingakuRishi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblZaimuKingakuRishi.setHorizontalAlignment(SwingConstants.CENTER);
        lblZaimuKingakuRishi.setFont(CAcConstant.FONT_NUM);
        lblZaimuKingakuRishi.setOpaque(false);
        lblZaimuKingakuChidai.setBounds(new Rectangle(662, 114, 210, 20));
        lblZaimuKingakuChidai.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblZaimuKingakuChidai.setHorizontalAlignment(SwingConstants.CENTER);
        lblZaimuKingakuChidai.setFont(CAcConstant.FONT_NUM);
        lblZaimuKingakuChidai.setOpaque(false);

        // Components are added to their panels only after all properties are set; the add order
        // inside each panel is the order setEntryFrmItems later finds them in.
        pnlFGHead.add(btnHyoji, null);
        pnlFGHead.add(lblNendo, null);

        pnlFGMain.add(lblHiduke, null);
        pnlFGMain.add(txtHiduke, null);

        pnlFGMain.add(lblAddr, null);
        pnlFGMain.add(txtAddr1, null);
        pnlFGMain.add(txtAddr2, null);

        pnlFGMain.add(lblAddrJimu, null);
        pnlFGMain.add(txtAddrJimu1, null);
        pnlFGMain.add(txtAddrJimu2, null);

        pnlFGMain.add(lblGyoshu, null);
        pnlFGMain.add(txtGyoshu, null);

        pnlFGMain.add(lblYagou, null);
        pnlFGMain.add(txtYagou, null);

        pnlFGMain.add(lblNameKana, null);
        pnlFGMain.add(txtNameKana, null);

        pnlFGMain.add(lblName, null);
        pnlFGMain.add(txtName, null);

        pnlFGMain.add(lblTelJitaku, null);
        pnlFGMain.add(txtTelJitaku, null);

        pnlFGMain.add(lblTelJimu, null);
        pnlFGMain.add(txtTelJimu, null);

        pnlFGMain.add(lblDantai, null);
        pnlFGMain.add(txtDantai, null);

        // Placed on pnlFG rather than pnlFGZeiri so it can sit above that panel's border.
        pnlFG.add(lblIraiZeirishi, null);

        pnlFGZeiri.add(lblZeiriAddrJimu, null);
        pnlFGZeiri.add(txtZeiriAddrJimu1, null);
        pnlFGZeiri.add(txtZeiriAddrJimu2, null);

        pnlFGZeiri.add(lblZeiriName, null);
        pnlFGZeiri.add(txtZeiriName, null);

        pnlFGZeiri.add(lblZeiriTel, null);
        pnlFGZeiri.add(txtZeiriTel, null);

        pnlFG.add(lblTokushu, null);

        pnlFGTokushu.add(scpTokushu, null);
        pnlFGTokushu.add(lblTokushu2, null);

        pnlFGBtn.add(btnKyuyoChingin, null);
        pnlFGBtn.add(btnJugyoKyuyo, null);
        pnlFGBtn.add(btnKuriire, null);
        pnlFGBtn.add(btnKoujo, null);
        pnlFGBtn.add(btnShokyaku, null);
        pnlFGBtn.add(btnSonota, null);
        pnlFGBtn.add(lblZaimuKingakuKyuyo, null);
        pnlFGBtn.add(lblZaimuKingakuJugyoKyuyo, null);
        pnlFGBtn.add(lblZaimuKingakuKuriire, null);
        pnlFGBtn.add(lblZaimuKingakuKoujo, null);
        pnlFGBtn.add(lblZaimuKingakuShokyaku, null);
        pnlFGBtn.add(lblZaimuKingakuRishi, null);
        pnlFGBtn.add(lblZaimuKingakuChidai, null);

        // The menu bar is installed before its menus are filled; Swing shows menus added to an
        // installed bar.
        this.setJMenuBar(jMenuBar1);

        jMenuBar1.add(menFile);
        menFile.add(meiKaishi);
        menFile.add(meiClose);
        jMenuBar1.add(menEdit);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        jMenuBar1.add(menHelp);
        menHelp.add(meiHelp);
        //--------------------------------------------
        setMaxKetasu();
        // Runs after every component has been added to pnlFG, with addListeners after it.
        setEntryFrmItems(pnlFG, 0, 0, null, null);
        //--------------------------------------------
        addListeners();

        HasPrintLink = true;

        // Every entry field and the special-text scroll pane are mode-sensitive. The group starts
        // in mode false; btnHyoji_entered switches it to true after a load, and clearScreen
        // switches it back.
        pnlFG.setModeSensitive(true);

        pnlFG.setModeSensitive(txtHiduke, true);
        pnlFG.setModeSensitive(txtAddr1, true);
        pnlFG.setModeSensitive(txtAddr2, true);
        pnlFG.setModeSensitive(txtAddrJimu1, true);
        pnlFG.setModeSensitive(txtAddrJimu2, true);
        pnlFG.setModeSensitive(txtGyoshu, true);
        pnlFG.setModeSensitive(txtYagou, true);
        pnlFG.setModeSensitive(txtNameKana, true);
        pnlFG.setModeSensitive(txtName, true);
        pnlFG.setModeSensitive(txtTelJitaku, true);
        pnlFG.setModeSensitive(txtTelJimu, true);
        pnlFG.setModeSensitive(txtDantai, true);
        pnlFG.setModeSensitive(txtZeiriAddrJimu1, true);
        pnlFG.setModeSensitive(txtZeiriAddrJimu2, true);
        pnlFG.setModeSensitive(txtZeiriName, true);
        pnlFG.setModeSensitive(txtZeiriTel, true);
        pnlFG.setModeSensitive(scpTokushu, true);

        pnlFG.changeMode(false, null);

        // Construction ends with the frame unmodified; show clears the flag again through
        // setFirststate.
        setModified(false);
    }

    /**
     * 画面に情報を表示
     */
    protected void dispContents(int rowCount){
        // Callers pick the branch by setting IsHyoji first: btnHyoji_entered sets it true after
        // fetching the recs, clearScreen sets it false, and motoDenpyoClosed keeps whatever it is.
        // The rowCount argument is passed as 0 by each of them.
        if(IsHyoji){
            // 年度
            CDateRec RecNendo = new CDateRec(HyodaiRec.m_nendo, 1, 1);
            lblNendo.setText(RecNendo.format("ＨＨYY年") + "分");
            // 日付
            if(HyodaiRec.m_hiduke != null){
                // A null date, or null special text below, leaves whatever the field already shows
                // instead of blanking it.
                txtHiduke.setText(HyodaiRec.m_hiduke.format(2));
            }
            // 住所
            txtAddr1.setText(HyodaiRec.m_jusho1);
            // Each rec string is written even when null, so a null field value is handed to
            // setText as it is.
            txtAddr2.setText(HyodaiRec.m_jusho2);
            // 事業所所在地
            txtAddrJimu1.setText(HyodaiRec.m_jigyoshoJusho1);
            txtAddrJimu2.setText(HyodaiRec.m_jigyoshoJusho2);
            // 業種
            txtGyoshu.setText(HyodaiRec.m_gyoshu);
            // 屋号
            txtYagou.setText(HyodaiRec.m_yago);
            // フリガナ
            txtNameKana.setText(HyodaiRec.m_shimeiFurigana);
            // 氏名
            txtName.setText(HyodaiRec.m_shimei);
            // 電話番号（自宅）
            txtTelJitaku.setText(HyodaiRec.m_jitakuTel);
            // 電話番号（事業所）
            txtTelJimu.setText(HyodaiRec.m_jimushoTel);
            // 加入団体名
            txtDantai.setText(HyodaiRec.m_kanyuDantai);

            // 依頼税理士等
            txtZeiriAddrJimu1.setText(IraiZeirishiRec.m_jusho1);
            txtZeiriAddrJimu2.setText(IraiZeirishiRec.m_jusho2);
            txtZeiriName.setText(IraiZeirishiRec.m_shimei);
            txtZeiriTel.setText(IraiZeirishiRec.m_tel);

            // 特殊事情
            if(TokushuJijoRec.m_text != null){
                araTokushu.setText(CSjis.decodeEscape(TokushuJijoRec.m_text));
            }

            // 給与賃金
            dispZaimuKingaku(null, lblZaimuKingakuKyuyo,
                             BlueInfo.getKyuyo().getZaimuKingaku(),
                             BlueInfo.getKyuyo().m_sumGokei);
            // 専従者給与
            dispZaimuKingaku(null, lblZaimuKingakuJugyoKyuyo,
                             BlueInfo.getSenjusha().getZaimuKingaku(),
                             BlueInfo.getSenjusha().m_sumGokei);
            // 貸倒引当金
            dispZaimuKingaku(null, lblZaimuKingakuKuriire,
                             BlueInfo.getKashidaore().getZaimuKingaku(),
                             BlueInfo.getKashidaore().getRec().m_kuriiregaku);
            // 減価償却費
            dispZaimuKingaku(null, lblZaimuKingakuShokyaku,
                             BlueInfo.getGenkaShokyaku().getZaimuKingaku(),
                             BlueInfo.getGenkaShokyaku().m_sumSannyugaku);
            // 利子割引料
            dispZaimuKingaku("利子割引料", lblZaimuKingakuRishi,
                             BlueInfo.getRishi().getZaimuKingaku(),
                             BlueInfo.getRishi().m_sumSannyugaku);
            // 地代家賃
            dispZaimuKingaku("地代家賃", lblZaimuKingakuChidai,
                             BlueInfo.getChidai().getZaimuKingaku(),
                             BlueInfo.getChidai().m_sumSannyugaku);
        }
        else{
            // The cleared branch blanks lblNendo, every text field, the text area and all seven
            // amount labels, including lblZaimuKingakuKoujo.
            lblNendo.setText("");
            txtHiduke.setText("");
            txtAddr1.setText("");
            txtAddr2.setText("");
            txtAddrJimu1.setText("");
            txtAddrJimu2.setText("");
            txtGyoshu.setText("");
            txtYagou.setText("");
            txtNameKana.setText("");
            txtName.setText("");
            txtTelJitaku.setText("");
            txtTelJimu.setText("");
            txtDantai.setText("");

            txtZeiriAddrJimu1.setText("");
            txtZeiriAddrJimu2.setText("");
            txtZeiriName.setText("");
            txtZeiriTel.setText("");

            araTokushu.setText("");

            lblZaimuKingakuKyuyo.setText("");
            lblZaimuKingakuJugyoKyuyo.setText("");
            lblZaimuKingakuKuriire.setText("");
            lblZaimuKingakuKoujo.setText("");
            lblZaimuKingakuShokyaku.setText("");
            lblZaimuKingakuRishi.setText("");
            lblZaimuKingakuChidai.setText("");
        }
    }

    /**
     * 結果表示
     */
    private void dispZaimuKingaku(String prefix,
                                  JLabel lbl, long m_yuhakkouKingaku, long m_sumSannyugaku){
        // The label reads "<prefix> <fourth argument> (<third argument>)". The sum passed last
        // shows first, and the amount from getZaimuKingaku shows in parentheses. Only the interest
        // and rent labels get a prefix, because they share the area under one button. A null
        // prefix becomes empty, which leaves a leading space. The bad-debt label passes the rec's
        // m_kuriiregaku where the others pass a block sum.
        if(prefix == null){
            prefix = "";
        }
        lbl.setText(prefix + " " + CKingaku.format(m_sumSannyugaku, true)
                    + " (" +
                    CKingaku.format(m_yuhakkouKingaku, true)
                    + ")");
    }

    /**
     * Answers true for every event and source.
     */
    protected boolean isCurrentSet(SyreLiaEvent Event,IAcComponent Source){
        return true;
    }

    /**
     * lblTitle is written before the inherited title step, and setMstFrame runs last.
     */
    protected void setTitleLabels(){
        lblTitle.setText("青色申告決算書入力");
        super.setTitleLabels();
        setMstFrame();
    }
	protected void setFunctionButton(){
        // F2 to F6, F9 and F11 are registered through setEnabledFunctionButton, and F12 gets the
        // end icon before the inherited setup runs.
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF4);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);
        btnF12.setIcon(CAcConstant.IMAGE_END);

        super.setFunctionButton();
	}

    //Overridden so we can exit when window is closed
    protected void processWindowEvent(WindowEvent e) {
        // Closing the window disposes directly. The question about unsaved changes is asked only
        // by F12 and the Close menu item, through assureModify.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        } else {
            // Every other window event goes on to the inherited handler, so activation and similar
            // events keep their normal effect.
            super.processWindowEvent(e);
        }
    }

    protected void setFieldToPaint() {
        // After the inherited step the field group's start and end components are cleared and its
        // minimum index is set back to 0.
        super.setFieldToPaint();
        pnlFG.SttCompo = null;
        pnlFG.EndCompo = null;
        pnlFG.MinIndex = 0;
    }

	public void show() {
	    // The frame is shown first, then the modified flag is cleared and the button states are
	    // set from IsHyoji.
	    super.show();
        setFirststate();
	}
    /**
     * Called only from show; it clears the modified flag and sets every control from the current
     * IsHyoji.
     */
    private void setFirststate(){
        setModified(false);
        btnControl();
    }

    /**
     * 最終チェック
     */
    private boolean finalCheck(){
        // Only the date is checked before saving. On failure, focus moves to the date field before
        // message 3, the same message the date confirm uses, is shown.
        int ErrorCode = -1;
        JComponent ErrorCompo = null;

        // 日付
        if(HyodaiRec.m_hiduke == null || HyodaiRec.m_hiduke.checkDate() != 0){
            ErrorCode = 3;
            ErrorCompo = txtHiduke;
        }

        if(ErrorCompo != null){
            ErrorCompo.requestFocus();
            CMsgBox.show(this, ErrorCode, "", "");
            return false;
        }
        return true;
    }

    // 特殊事情のチェック
    private boolean checkTokushujijyo(){
        // Text that is empty or only spaces after trimming skips both limits and counts as
        // passing.
        boolean retval = true;

        // The text is right-trimmed before splitting, so the limits use this trimmed form; trim()
        // below also strips leading white space, but only for the emptiness test.
        String text = CSjis.AcRightTrim(araTokushu.getText());
        // なにかあり
        if(text != null
           && text.trim().length() > 0){
            // チェック処理へ
        }
        // なし→このチェックはスルー
        else{
            return retval;
        }
        // 70 is compared with CSjis.lengthSJis of each line, and 7 with the number of lines. These
        // match the hint label's 35 full-width characters per line and 7 lines when each
        // full-width character counts as two.
        int maxLen = 70;
        // Example: eight short lines pass the length loop and then fail because 8 is more than 7;
        // a single line whose lengthSJis is 72 fails in the loop, since 72 is more than 70.
        String[] breaked = CSjis.breakIntoLines(text);
        for(int i=0;i<breaked.length;i++){
            if(CSjis.lengthSJis(breaked[i]) > maxLen){
                retval = false;
                break;
            }
        }
        // The line count is tested only after every line fits, so retval is already false when a
        // long line was found and the count is not looked at.
        if(retval){
            // 7行を超える
            if(breaked.length > 7){
                retval = false;
            }
        }
        return retval;
    }

    /**
     * ボタンコントロール
     */
    protected void btnControl() {
        // The detail buttons are enabled only while data is displayed.
        btnKyuyoChingin.setEnabled(IsHyoji);
        btnJugyoKyuyo.setEnabled(IsHyoji);
        btnKuriire.setEnabled(IsHyoji);
        btnKoujo.setEnabled(IsHyoji);
        btnShokyaku.setEnabled(IsHyoji);
        btnSonota.setEnabled(IsHyoji);

        // F8
        btnF8.setEnabled(isF8enabled());
        // The Run menu item follows F8.
        meiKaishi.setEnabled(btnF8.isEnabled());

        // 編集
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        // ShiftKeyが押されていたら
        if(IsShiftPressed){
            // With Shift held, F2 to F4 follow the enabled state of copy, cut and paste.
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            // With Shift held, the back-side function keys are also made visible after the three
            // edit states are copied.
            setBackSideFunctionVisible();
        }
    }

    /**
     * 画面をクリアします
     */
    private void clearScreen(){
        // Modified flags are cleared on both BlueInfo and the frame. IsHyoji is set false before
        // dispContents so it takes the branch that blanks every field and label, and the group
        // returns to mode false.
        if(BlueInfo != null){
            BlueInfo.setModified(false);
        }
        setModified(false);
        IsHyoji = false;
        btnHyoji.setEnabled(true);
        // ExecMode 0 marks no loaded data, before the frame is marked neither new nor modify again
        // by a load or a save.
        ExecMode = 0;
        dispContents(0);
        pnlFG.changeMode(false, null);
        // Focus goes to the display button because it is the only way back to loaded data after a
        // clear.
        btnHyoji.requestFocus();
        btnControl();
    }

    /**
     * Event Handle:Shori
     * @param Event イベント発行component
     */
    protected void onChangedShori(SyreLiaEvent Event){
        // Unlike onConfirmShori, which checks ChangeFlg, every change event here marks the frame
        // modified, then the button states are refreshed.
        setModified(true);
        btnControl();
    }

	/**
	 * Event handle:PopupCalendar,Shori
	 * @param Event イベント発行component
	 */
	protected void onConfirmShori(SyreLiaEvent Event){
        // The inherited confirm handling runs first, then the field that raised the event is
        // copied into its rec.
        super.onConfirmShori(Event);
        if(Event.Source == txtHiduke){
            // The date is parsed again from the trimmed text and shown back in format 2. An
            // invalid date only sets an error label here and stays in the rec; finalCheck stops
            // the save later.
            HyodaiRec.m_hiduke = new CDateRec(CSjis.AcRightTrim(txtHiduke.getText()));
            // The field is rewritten in format 2, the same format dispContents uses, so a typed
            // date shows in one standard form after confirm.
            txtHiduke.setText(HyodaiRec.m_hiduke.format(2));
            if(HyodaiRec.m_hiduke.checkDate() != 0){
                setErrMsgLabel(txtHiduke, CMessages.getMessage(3));
            }
        }
        // 住所
        else if(Event.Source == txtAddr1){
            // Text fields are stored right-trimmed. The special-circumstances area is instead
            // stored escaped by CSjis.encodeEscape, which dispContents reverses with decodeEscape.
            HyodaiRec.m_jusho1 = CSjis.AcRightTrim(txtAddr1.getText());
        }
        else if(Event.Source == txtAddr2){
            HyodaiRec.m_jusho2 = CSjis.AcRightTrim(txtAddr2.getText());
        }
        // 事業所所在地
        else if(Event.Source == txtAddrJimu1){
            HyodaiRec.m_jigyoshoJusho1 = CSjis.AcRightTrim(txtAddrJimu1.getText());
        }
        else if(Event.Source == txtAddrJimu2){
            HyodaiRec.m_jigyoshoJusho2 = CSjis.AcRightTrim(txtAddrJimu2.getText());
        }
        // 業種
        else if(Event.Source == txtGyoshu){
            HyodaiRec.m_gyoshu = CSjis.AcRightTrim(txtGyoshu.getText());
        }
        // 屋号
        else if(Event.Source == txtYagou){
            HyodaiRec.m_yago = CSjis.AcRightTrim(txtYagou.getText());
        }
        // フリガナ
        else if(Event.Source == txtNameKana){
            HyodaiRec.m_shimeiFurigana = CSjis.AcRightTrim(txtNameKana.getText());
        }
        // 氏名
        else if(Event.Source == txtName){
            HyodaiRec.m_shimei = CSjis.AcRightTrim(txtName.getText());
        }
        // 電話番号（自宅）
        else if(Event.Source == txtTelJitaku){
            HyodaiRec.m_jitakuTel = CSjis.AcRightTrim(txtTelJitaku.getText());
        }
        // 電話番号（事業所）
        else if(Event.Source == txtTelJimu){
            HyodaiRec.m_jimushoTel = CSjis.AcRightTrim(txtTelJimu.getText());
        }
        // 加入団体名
        else if(Event.Source == txtDantai){
            HyodaiRec.m_kanyuDantai = CSjis.AcRightTrim(txtDantai.getText());
        }
        // 依頼税理士等の事業所
        else if(Event.Source == txtZeiriAddrJimu1){
            IraiZeirishiRec.m_jusho1 = CSjis.AcRightTrim(txtZeiriAddrJimu1.getText());
        }
        else if(Event.Source == txtZeiriAddrJimu2){
            IraiZeirishiRec.m_jusho2 = CSjis.AcRightTrim(txtZeiriAddrJimu2.getText());
        }
        // 依頼税理士等の氏名
        else if(Event.Source == txtZeiriName){
            IraiZeirishiRec.m_shimei = CSjis.AcRightTrim(txtZeiriName.getText());
        }
        // 依頼税理士等の電話
        else if(Event.Source == txtZeiriTel){
            IraiZeirishiRec.m_tel = CSjis.AcRightTrim(txtZeiriTel.getText());
        }
        // 特殊事情
        else if(Event.Source == araTokushu){
            TokushuJijoRec.m_text = CSjis.encodeEscape(araTokushu.getText());
        }

        // Only a confirm that changed the value marks the frame modified and refreshes the
        // buttons.
        if(Event.ChangeFlg){
            setModified(true);
            btnControl();
        }
    }
    /**
	 * Event handle:ButtonShori
	 * @param Event イベント発行component
	 */
	protected JComponent onEnteredShori(SyreLiaEvent Event){
        // Sources are matched by identity against each button; events from any other component
        // fall through to the inherited handler with no extra step.
        if (Event.Source == btnHyoji){
            btnHyoji_entered(Event);
        }
        else if(Event.Source == btnKyuyoChingin){
            btnKyuyoChingin_entered(Event);
        }
        else if(Event.Source == btnJugyoKyuyo){
            btnJugyoKyuyo_entered(Event);
        }
        else if(Event.Source == btnKuriire){
            btnKuriire_entered(Event);
        }
        else if(Event.Source == btnKoujo){
            btnKoujo_entered(Event);
        }
        else if(Event.Source == btnShokyaku){
            btnShokyaku_entered(Event);
        }
        else if(Event.Source == btnSonota){
            btnSonota_entered(Event);
        }
        // 押されたボタンにフォーカスを戻す（表示ボタン以外）
        if(Event.Source instanceof CAcButton && Event.Source != btnHyoji){
            // btnHyoji is left out because btnHyoji_entered sets NextCompo itself: txtHiduke on
            // success, btnHyoji on error. Every other button gets focus back after its child frame
            // opens.
            NextCompo = (JComponent) Event.Source;
        }
        // NextCompo is already set when the inherited handler runs and returns the component.
        return super.onEnteredShori(Event);
    }

    /**
     * 表示処理
     * DB関連
     */
    private void btnHyoji_entered(SyreLiaEvent Event){
        // Both are reset so that neither a reply nor an error from an earlier load is mistaken for
        // this one's.
        rtnActInfo = null;
        CatchEx = null;
        // 1.読み込み処理を行う
        setStartThread();
        new CAcWait(this, CMessages.getMessage(57), null){
            public void execute(){
                // A CAcException from the load is kept in CatchEx and checked once go returns, so
                // the frame reports it outside the task.
                try{
                    // input
                    CActBlueInfoCom In =
                        new CActBlueInfoCom("GET", null);

                    // Each load and each save creates, connects and opens its own action object.
                    EjbAction =
                        (IEjbAction)CEjbAcCreater.create(51,
                                                         CLoginInfo.getLoginInfo().DBNo,
                                                         COperationInfo.getPgID(CBlueKessanMainFrm.this.getFrame()));
                    EjbAction.connect(CLoginInfo.getLoginInfo());
                    EjbAction.open(In.ActionType);
                    rtnActInfo = (CActBlueActionInfo)EjbAction.execute(In.ActionType, In);
                    // A new CBlueInfo replaces the old one on every load, using the year from the
                    // reply.
                    BlueInfo = new CBlueInfo(rtnActInfo.m_BluKessan_Nendo);
                    // Items come from the server when it returned them, otherwise from
                    // CBlueItems.getMastItems.
                    if(rtnActInfo != null && rtnActInfo.m_blueItems != null){
                        BlueInfo.setBlueItems(rtnActInfo.m_blueItems);
                    }
                    else{
                        BlueInfo.setBlueItems(CBlueItems.getMastItems());
                    }
                    // ExecMode becomes 2 when the server sent archive strings. It becomes 1 when
                    // it sent none, and BlueInfo then gets an empty array. A successful F8 save
                    // also sets 2, and clearScreen resets it to 0.
                    if(rtnActInfo != null && rtnActInfo.m_archiveStrings != null){
                        BlueInfo.setarchiveStrings(rtnActInfo.m_archiveStrings);
                        ExecMode = MODE_MODIFY;
                    }
                    else{
                        BlueInfo.setarchiveStrings(new String[]{});
                        ExecMode = MODE_NEW;
                    }
                }
                catch(CAcException Ex){
                    CatchEx = Ex;
                }
            }
        }.go();
        // After the task, CatchEx tells whether any step from create to execute threw.
        setEndThread();

        // On a load error the blocks, recs and display are left as they were, and focus goes back
        // to the display button.
        if(CatchEx != null){
            CMsgBox.show(getFrame(), CatchEx);
            setEndThread();
            NextCompo = btnHyoji;
            return;
        }

        // Loading continues after this message. It shows the returned account as "[ key ] name"
        // from m_noRelationKamoku.
        if(rtnActInfo.m_isExistNoRelationKamoku){
            // The message is shown with the account text as its second argument, and the load goes
            // on whatever answer is given.
            CMsgBox.show(getFrame(),150995135,
                         "["
                         + " " +
                         rtnActInfo.m_noRelationKamoku.NumberKey
                         + " "
                         + "]" +
                         " " +
                         rtnActInfo.m_noRelationKamoku.HyojiMeisho,
                         null);
        }

        // blockを取得
        HyodaiBlock = BlueInfo.getHyodai();
        IraiZeirishiBlock = BlueInfo.getIraizeirishi();
        TokushuJijoBlock = BlueInfo.getTokushuJijo();

        // recを取得
        HyodaiRec = HyodaiBlock.getRec();
        IraiZeirishiRec = IraiZeirishiBlock.getRec();
        TokushuJijoRec = TokushuJijoBlock.getRec();

        // Set only after the blocks and recs above are fetched, because dispContents reads
        // HyodaiRec, IraiZeirishiRec, TokushuJijoRec and BlueInfo whenever IsHyoji is true.
        IsHyoji = true;
        dispContents(0);

        // end
        setModified(false);
        // After a load the display button stays disabled until clearScreen enables it again, and
        // the field group switches to mode true.
        btnHyoji.setEnabled(false);
        pnlFG.changeMode(true, null);
        // After a load, focus goes to the date field, the first entry field.
        NextCompo = txtHiduke;
    }

    /**
     * 給与賃金の内訳
     */
    private void btnKyuyoChingin_entered(SyreLiaEvent Event){
        // Only one child frame of this kind is open at a time, and a second press while it is
        // showing does nothing. Each open builds a new link and frame over the same BlueInfo, so
        // edits made in the child change this frame's data directly.
        if(KyuryoChingLink != null
           && KyuryoChingLink.isShowing()){
            return;
        }
        // A new link is created for each open and replaces any previous one in the field, so
        // dispose only terminates the latest link of each kind.
        KyuryoChingLink = new CFrameLink(this);
        // If building or showing the child frame throws, focus returns to the current component
        // and no message is shown.
        try {
            KyuryoChingFrm = new CBlueKessanKyuryoChingFrm(BlueInfo);
            KyuryoChingLink.show(KyuryoChingFrm);
        }catch (Exception ex) {
            getCurrentCompo().requestFocus();
            return;
        }
        // Focus is sent back to the current component once the child frame is shown.
        getCurrentCompo().requestFocus();
    }

    /**
     * 専従者給与の内訳
     * @param Event イベント発行component
     */
    private void btnJugyoKyuyo_entered(SyreLiaEvent Event){
        // Same pattern as btnKyuyoChingin_entered, using the SenjuKyuyo link and frame fields.
        if(SenjuKyuyoLink != null
           && SenjuKyuyoLink.isShowing()){
            return;
        }
        SenjuKyuyoLink = new CFrameLink(this);
        try {
            SenjuKyuyoFrm = new CBlueKessanSenjuKyuyoFrm(BlueInfo);
            SenjuKyuyoLink.show(SenjuKyuyoFrm);
        }catch (Exception ex) {
            getCurrentCompo().requestFocus();
            return;
        }
        getCurrentCompo().requestFocus();
    }

    /**
     * 貸倒引当金繰入額の計算
     * @param Event イベント発行component
     */
    private void btnKuriire_entered(SyreLiaEvent Event){
        // Same pattern as btnKyuyoChingin_entered, using the CalcKuriire link and frame fields.
        if(CalcKuriireLink != null
           && CalcKuriireLink.isShowing()){
            return;
        }
        CalcKuriireLink = new CFrameLink(this);
        try {
            CalcKuriireFrm = new CBlueKessanCalcKuriireFrm(BlueInfo);
            CalcKuriireLink.show(CalcKuriireFrm);
        }catch (Exception ex) {
            getCurrentCompo().requestFocus();
            return;
        }
        getCurrentCompo().requestFocus();
    }

    /**
     * 青色申告特別控除額の計算
     * @param Event イベント発行component
     */
    private void btnKoujo_entered(SyreLiaEvent Event){
        // Same pattern as btnKyuyoChingin_entered, using the CalcKoujo link and frame fields.
        if(CalcKoujoLink != null
           && CalcKoujoLink.isShowing()){
            return;
        }
        CalcKoujoLink = new CFrameLink(this);
        try {
            CalcKoujoFrm = new CBlueKessanCalcKoujoFrm(BlueInfo);
            CalcKoujoLink.show(CalcKoujoFrm);
        }catch (Exception ex) {
            getCurrentCompo().requestFocus();
            return;
        }
        getCurrentCompo().requestFocus();
    }
    /**
     * 減価償却費の計算
     * @param Event イベント発行component
     */
    private void btnShokyaku_entered(SyreLiaEvent Event){
        // Same pattern as btnKyuyoChingin_entered, using the GenkaShokyaku link and frame fields.
        if(GenkaShokyakuLink != null
           && GenkaShokyakuLink.isShowing()){
            return;
        }
        GenkaShokyakuLink = new CFrameLink(this);
        try {
            GenkaShokyakuFrm = new CBlueKessanGenkaShokyakuFrm(BlueInfo);
            GenkaShokyakuLink.show(GenkaShokyakuFrm);
        }catch (Exception ex) {
            getCurrentCompo().requestFocus();
            return;
        }
        getCurrentCompo().requestFocus();
    }
    /**
     * その他の内訳
     * @param Event
     */
    private void btnSonota_entered(SyreLiaEvent Event){
        // Same pattern as btnKyuyoChingin_entered, using the TaUchiwake link and frame fields.
        if(TaUchiwakeLink != null
           && TaUchiwakeLink.isShowing()){
            return;
        }
        TaUchiwakeLink = new CFrameLink(this);
        try {
            TaUchiwakeFrm = new CBlueKessanTaUchiwakeFrm(BlueInfo);
            TaUchiwakeLink.show(TaUchiwakeFrm);
        }catch (Exception ex) {
            getCurrentCompo().requestFocus();
            return;
        }
        getCurrentCompo().requestFocus();
    }

    /**
     * 子画面をリリースされた時のCallback処理
     */
    public void motoDenpyoClosed(){
        // Runs when a child frame closes. The modified flag is taken from BlueInfo, since the
        // children edit it, and the amount labels are redrawn from it.
        setModified(BlueInfo.isModified());
        // dispContents runs with the current IsHyoji, so with data shown every field and amount
        // label is rewritten from BlueInfo and its recs.
        dispContents(0);
    }
    public void dispose(){
        // Child frames are terminated before this frame is disposed. A CAcException from one
        // terminate skips the remaining ones and is shown, and super.dispose still runs.
        try {
            // Links are terminated in declaration order, from the KyuryoChing link to the
            // TaUchiwake link.
            if(KyuryoChingLink != null){
                KyuryoChingLink.terminate();
            }
            if(SenjuKyuyoLink != null){
                SenjuKyuyoLink.terminate();
            }
            if(CalcKuriireLink != null){
                CalcKuriireLink.terminate();
            }
            if(CalcKoujoLink != null){
                CalcKoujoLink.terminate();
            }
            if(GenkaShokyakuLink != null){
                GenkaShokyakuLink.terminate();
            }
            if(TaUchiwakeLink != null){
                TaUchiwakeLink.terminate();
            }
        }catch (CAcException ex) {
            ex.printStackTrace();
            CMsgBox.show(this,ex);
        }
        // Runs after the try block in both the normal and the caught case, so the frame is always
        // disposed.
        super.dispose();
    }

    protected void this_keyPressed(KeyEvent e){
        // Key presses go to the inherited handler with both extra arguments 0.
        super.this_keyPressed(e, 0, 0);
    }
    protected void btnF7_actionPerformed(ActionEvent e){
        // The screen is cleared only if assureModify allows it; otherwise focus returns to the
        // current field.
        if(!assureModify()){
            getCurrentCompo().requestFocus();
            return;
        }
        clearScreen();
        // After a clear, focus goes to the display button, matching clearScreen's own focus
        // request.
        NextCompo = btnHyoji;
    }
    /**
     * The result of checkTokushujijyo only chooses which confirmation is shown: message 51 when
     * the text fits and message 190 when it does not. On OK the save goes ahead either way, and
     * any answer other than 1 stops it before anything is written.
     */
    protected void btnF8_actionPerformed(ActionEvent e){
        // finalCheck shows its own message and moves focus, so a failed check just returns here.
        if(!finalCheck()){
            return;
        }
        // 特殊事情に対するチェック。
        if(checkTokushujijyo()){
            // CMsgBox.show returns the button pressed; only RTN_OK lets the save continue.
            int msgret = CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL);
            if(msgret != CMsgBox.RTN_OK){
                return;
            }
        }
        else{
            int msgret = CMsgBox.show(this, 190, "", CMsgBox.OKCANCEL);
            if(msgret != CMsgBox.RTN_OK){
                return;
            }
        }

        //------------------------
        // 特殊事情だけrecを準備
        //------------------------
        TokushuJijoRec.m_text = CSjis.encodeEscape(araTokushu.getText());

        // The special-circumstances text is encoded again just above from the area's current text,
        // so the rec holds it even when no confirm event came from araTokushu. The other fields
        // reach their recs only through onConfirmShori. All three recs go back into their blocks
        // here, before the wait task builds the archive strings from BlueInfo.
        HyodaiBlock.putRec(HyodaiRec);
        IraiZeirishiBlock.putRec(IraiZeirishiRec);
        TokushuJijoBlock.putRec(TokushuJijoRec);

        CatchEx = null;

        // The wait cursor stays on for the whole wait task, and focus returns to the current
        // component before it starts.
        setWaitCursor();
        getCurrentCompo().requestFocus();
        // 1.InsertもしくはUpdate処理を行う
        new CAcWait(this, CMessages.getMessage(58), null){
            public void execute(){
                try{
                    // 書庫文字列を作成
                    String[] archiveStrings = BlueInfo.getArichiveStrings();
                    // input
                    CActBlueInfoCom In =
                        new CActBlueInfoCom("SET", archiveStrings);
                    CActBlueActionInfo rtnInfo = null;
                    EjbAction =
                        (IEjbAction)CEjbAcCreater.create(51,
                                                         CLoginInfo.getLoginInfo().DBNo,
                                                         COperationInfo.getPgID(CBlueKessanMainFrm.this.getFrame()));
                    EjbAction.connect(CLoginInfo.getLoginInfo());
                    EjbAction.open(In.ActionType);
                    rtnInfo = (CActBlueActionInfo)EjbAction.execute(In.ActionType, In);
                }
                catch(CAcException Ex){
                    CatchEx = Ex;
                }
            }
        }.go();
        // After the task, CatchEx tells whether any step of the save threw.
        setNormalCursor();

        // On a save error the modified flags stay set, so the edits remain pending.
        if(CatchEx != null){
            CMsgBox.show(this, CatchEx);
            return;
        }

        // end
        setModified(false);
        // After a successful save, ExecMode is 2, like a load that returned archive strings. The
        // modified flags are cleared on both the frame and BlueInfo.
        ExecMode = MODE_MODIFY;
        btnControl();
        // After a save, focus goes back to the date field, as after a load.
        NextCompo = txtHiduke;
        if(BlueInfo != null){
            BlueInfo.setModified(false);
        }
    }

    /**
     * 検索情報の設定
     */
    protected CCmSelInfo getSelInfo(){
        // A MySelInfo that is null or not a CSelInfo is replaced, so this always returns a
        // CSelInfo.
        if(MySelInfo == null
           || !(MySelInfo instanceof CSelInfo)
        ){
            MySelInfo = new CSelInfo();
        }
        return MySelInfo;
    }
    public void btnF11_actionPerformed() {
        // With unsaved edits, message 192 asks first. Only a return of 2 stops; any other answer
        // opens the print frame without saving.
        if(isModified()){
            if(CMsgBox.show(this, 192, "",
                            CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
                return;
            }
        }
        // The print frame is named by its class name string and opened through the inherited
        // runPrintFrm.
        super.runPrintFrm("LandeTro.CPBlueShinkokuKessanshoFrm");
    }
	protected void btnF12_actionPerformed(ActionEvent e){
        // F12 and the Close menu item ask about unsaved changes before disposing.
        if(!assureModify()){
            return;
        }
        dispose();
	}
    /**
     * The menu items reuse the function-key handlers: Run is F8, Close is F12, Help is F1.
     */
    private void meiKaishi_actionPerformed(ActionEvent e){
        // The handlers are passed a null event; btnF8_actionPerformed and btnF12_actionPerformed
        // do not read their argument.
        btnF8_actionPerformed(null);
    }
    private void meiClose_actionPerformed(ActionEvent e){
        btnF12_actionPerformed(null);
    }
    private void meiHelp_actionPerformed(ActionEvent e){
        btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e){

    }
    private void meiCopy_actionPerformed(ActionEvent e){
        // The edit menu items call the inherited line helpers with true: copy, paste and cut.
        lineCopy(true);
    }
    private void meiPaste_actionPerformed(ActionEvent e){
        linePaste(true);
    }
    private void meiTrim_actionPerformed(ActionEvent e){
        lineCut(true);
    }

    protected long getMyHelpTopic(){
        // Fixed help topic id for this frame.
        return 10010226L;
    }

    /** 画面ロジックの種別（拡大版/縮小版） */
    protected boolean isWidesize(){
        // Returns true for every call, so this frame always reports the wide variant.
        return true;
    }

    //Main method
    public static void main(String[] args) {
        try {
            // Builds and shows the frame on its own; any construction failure, including
            // CAcInstanceException, is printed and the program goes on.
            new CBlueKessanMainFrm().show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }
}
