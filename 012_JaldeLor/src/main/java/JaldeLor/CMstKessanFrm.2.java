package JaldeLor;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AcData.CAppInfo;
import AcData.CKessanItemArray;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class CMstKessanFrm extends CJaldeLorFrm {
    JPanel contentPane;
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenu menHelp = new JMenu();
    JMenu menEdit = new JMenu();
    JMenu menHyoji = new JMenu();
    JMenuItem meiHyojiNormal = new JMenuItem();
    JMenuItem meiHyojiEtax = new JMenuItem();
    JMenuItem meiHyojiEtaxVersionChange = new JMenuItem();
    JMenu menSettei = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenu menAddKoumoku = new JMenu();
    JMenuItem meiAddHeadKoumoku = new JMenuItem();
    JMenuItem meiAddGokeiKoumoku = new JMenuItem();
    JMenuItem meiAddLabelKoumoku = new JMenuItem();
    JMenuItem meiAddKeKamokuKoumoku = new JMenuItem();
    JMenuItem meiAddSanshoKoumoku = new JMenuItem();
    JMenuItem meiDelKoumoku = new JMenuItem();
    JMenu menIdouKoumoku = new JMenu();
    JMenuItem meiIdouUeKoumoku = new JMenuItem();
    JMenuItem meiIdouShitaKoumoku = new JMenuItem();
    JMenuItem meiShoshiki = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHeaderFGSub = new CFieldGroupSub();
    JLabel lblNendo = new JLabel();
    CAcCombo cmbNendo = new CAcCombo();
    CAcCombo cmbOoMidashi = new CAcCombo();
    CAcButton btnHyoji = new CAcButton();
    CAcToggleButton btnOptNormal = new CAcToggleButton();
    CAcToggleButton btnOptEtax = new CAcToggleButton();
    CAcButton btnOptEtaxVersionChange = new CAcButton();
    JLabel lblEtaxVersion = new JLabel();
    CFieldGroupSub pnlBodyFGSub = new CFieldGroupSub();
    PaintPanel paintPanel = new PaintPanel();
    CFieldGroupSub pnlViewFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlMeisaiFGSub = new CFieldGroupSub();
    JScrollBar bodyScrollBar = new JScrollBar();
    /**
     * Must stay above the array fields that use it. Instance initialisers run in textual order, so
     * if it moved below them the arrays would be built while it is still 0 and have no slots. The
     * 21 rows also fix the layout numbers in jbInit, where the total row sits at 42 + 21 × 21 =
     * 483.
     */
    private int MaxMeisai = 21;
    CAcButton btnMidashiHenko = new CAcButton();
    JLabel lblMeisho = new JLabel();
    CAcText[] txtmeisho = new CAcText[MaxMeisai];
    CAcText txtMeisho = new CAcText(2);
    CAcText txtGokeiMeisho = new CAcText(2);
    JLabel lblHyoji = new JLabel();
    CAcRefText[] refhyoji = new CAcRefText[MaxMeisai];
    CAcRefText refHyoji = new CAcRefText();
    CAcRefText refHeadHyoji = new CAcRefText();
    CAcRefText refGokeiHyoji = new CAcRefText();
    CKessanItemArray.CMyRefArray hyojiRefArray = null;
    JLabel lblSumHyoji = new JLabel();
    CAcCheckBox[] chksumhyoji = new CAcCheckBox[MaxMeisai];
    CAcCheckBox chkSumHyoji = new CAcCheckBox();
    CAcCheckBox chkHeadSumHyoji = new CAcCheckBox();
    CAcCheckBox chkGokeiSumHyoji = new CAcCheckBox();
    JLabel lblShoshiki = new JLabel();
    CAcRefText[] refshoshiki = new CAcRefText[MaxMeisai];
    CAcRefText refShoshiki = new CAcRefText();
    CAcRefText refHeadShoshiki = new CAcRefText();
    CAcRefText refGokeiShoshiki = new CAcRefText();
    JLabel lblSansho = new JLabel();
    CAcButton[] btnsansho = new CAcButton[MaxMeisai];
    CAcButton btnSansho = new CAcButton();
    CAcButton btnHeadSansho = new CAcButton();
    CAcButton btnGokeiSansho = new CAcButton();
    JLabel lblTaishakuKb = new JLabel();
    CAcRadioButton[] radtaishakukari = new CAcRadioButton[MaxMeisai];
    CAcRadioButton[] radtaishakukashi = new CAcRadioButton[MaxMeisai];
    CAcRadioButton radTaishakuKari = new CAcRadioButton();
    CAcRadioButton radTaishakuKashi = new CAcRadioButton();
    CAcRadioButton radHeadTaishakuKari = new CAcRadioButton();
    JLabel lblYoshiki = new JLabel();

    //コンポーネントの初期化
    protected void jbInit() throws Exception {

        // Builds the menus, the header strip, the detail grid and the side panels at absolute
        // positions, then registers the grid with the base frame. Only InstallMstType 7 or 9 turns
        // the 様式 column on; every other value turns it off. UseYoshiki has to be set here, before
        // e is derived from it.
        switch (CAppInfo.getAppInfo().InstallMstType) {
        case 7:
        case 9:
            UseYoshiki = true;
        	break;
        default :
        	UseYoshiki = false;
        }
        // 様式列を使わない場合は、その幅だけ左側の列を広げる
        final int e = UseYoshiki ? 0 : 36;
        contentPane = (JPanel) this.getContentPane();
        // With a null layout, every component needs an explicit setBounds. A component added
        // without bounds keeps a zero size and never shows.
        contentPane.setLayout(null);
        this.setSize(new Dimension(1024, 742));
        this.setTitle("決算書マスタ登録");
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        menFile.setMnemonic('F');
        meiToroku.setText("登録（S）");
        meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
        // The false argument makes the shortcut fire on key press rather than key release. The
        // same applies to every accelerator below.
        meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
        meiToroku.setMnemonic('S');
        meiToroku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiToroku_actionPerformed(e);
                    }
                });
        meiPrint.setText("印刷（P）");
        meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
        meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPrint.setMnemonic('P');
        meiPrint.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiPrint_actionPerformed(e);
                    }
                });
        meiClose.setText("終了（X）");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiClose_actionPerformed(e);
                    }
                });
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        menEdit.setMnemonic('E');
        meiCopy.setText("コピー（C）");
        meiCopy.setMnemonic('C');
        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiCopy_actionPerformed(e);
                    }
                });
        meiTrim.setText("切り取り（T）");
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiTrim_actionPerformed(e);
                    }
                });
        meiPaste.setText("貼り付け（P）");
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
        meiPaste.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiPaste_actionPerformed(e);
                    }
                });
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiTorikeshi_actionPerformed(e);
                    }
                });
        menAddKoumoku.setText("項目追加（A）");
        menAddKoumoku.setMnemonic('A');
        menAddKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiAddHeadKoumoku.setText("見出（H）");
        meiAddHeadKoumoku.setMnemonic('H');
        meiAddHeadKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiAddHeadKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiAddHeadKoumoku_actionPerformed(e);
                    }
                });
        meiAddGokeiKoumoku.setText("合計（G）");
        meiAddGokeiKoumoku.setMnemonic('G');
        meiAddGokeiKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiAddGokeiKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiAddGokeiKoumoku_actionPerformed(e);
                    }
                });
        meiAddLabelKoumoku.setText("ラベル（L）");
        meiAddLabelKoumoku.setMnemonic('L');
        meiAddLabelKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiAddLabelKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiAddLabelKoumoku_actionPerformed(e);
                    }
                });
        meiAddKeKamokuKoumoku.setText("集計（S）");
        meiAddKeKamokuKoumoku.setMnemonic('S');
        meiAddKeKamokuKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiAddKeKamokuKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiAddKeKamokuKoumoku_actionPerformed(e);
                    }
                });
        meiAddSanshoKoumoku.setText("参照（R）");
        meiAddSanshoKoumoku.setMnemonic('R');
        meiAddSanshoKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiAddSanshoKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiAddSanshoKoumoku_actionPerformed(e);
                    }
                });
        meiDelKoumoku.setText("項目削除（D）");
        // The mnemonic D is also used by ↓下へ, but that item sits in the 項目移動 submenu. Mnemonics
        // only need to be unique within one menu.
        meiDelKoumoku.setMnemonic('D');
        meiDelKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiDelKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiDelKoumoku_actionPerformed(e);
                    }
                });
        menIdouKoumoku.setText("項目移動（M）");
        menIdouKoumoku.setMnemonic('M');
        menIdouKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiIdouUeKoumoku.setText("↑上へ（U）");
        meiIdouUeKoumoku.setMnemonic('U');
        meiIdouUeKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiIdouUeKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiIdouUeKoumoku_actionPerformed(e);
                    }
                });
        meiIdouShitaKoumoku.setText("↓下へ（D）");
        meiIdouShitaKoumoku.setMnemonic('D');
        meiIdouShitaKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiIdouShitaKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiIdouShitaKoumoku_actionPerformed(e);
                    }
                });
        menHyoji.setMnemonic('V');
        menHyoji.setText("表示（V）");
        menHyoji.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHyojiNormal.setText("通常設定（N）");
        meiHyojiNormal.setMnemonic('N');
        // The Ctrl+N, Ctrl+T and Ctrl+H accelerators are also quoted in the tooltips of
        // btnOptNormal, btnOptEtax and btnOptEtaxVersionChange. Change both places together.
        meiHyojiNormal.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK, false));
        meiHyojiNormal.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHyojiNormal.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiHyojiNormal_actionPerformed(e);
                    }
                });
        meiHyojiEtax.setText("e-Tax設定（T）");
        meiHyojiEtax.setMnemonic('T');
        meiHyojiEtax.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK, false));
        meiHyojiEtax.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHyojiEtax.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiHyojiEtax_actionPerformed(e);
                    }
                });
        meiHyojiEtaxVersionChange.setText("バージョン変更（H）");
        meiHyojiEtaxVersionChange.setMnemonic('H');
        meiHyojiEtaxVersionChange.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK, false));
        meiHyojiEtaxVersionChange.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHyojiEtaxVersionChange.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiHyojiEtaxVersionChange_actionPerformed(e);
                    }
                });
        menSettei.setText("設定（S）");
        menSettei.setBackground(CAcConstantMst.COLOR_PNL1);
        menSettei.setMnemonic('S');
        meiShoshiki.setText("書式設定（L）");
        meiShoshiki.setMnemonic('L');
        meiShoshiki.setBackground(CAcConstantMst.COLOR_PNL1);
        meiShoshiki.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiShoshiki_actionPerformed(e);
                    }
                });
        menHelp.setText("ヘルプ（H）");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiHelp_actionPerformed(e);
                    }
                });

        pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        // This 21 matches the 21-pixel row pitch used by every row below: headings at y=0, the
        // head row at 21, the first detail row at 42.
        pnlFG.setBodyInterval(21);
        pnlHeaderFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHeaderFGSub.setOpaque(true);
        pnlHeaderFGSub.setBounds(new Rectangle(8, 41, 1001, 46));
        pnlHeaderFGSub.setLayout(null);
        pnlHeaderFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlViewFGSub.setOpaque(true);

        pnlViewFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        // The view panel starts at the first detail row (y=42). Its height 441 = 21 × 21 covers
        // exactly the detail rows and ends where the total row begins at 483. Its width 112 is the
        // x where the name column starts.
        pnlViewFGSub.setBounds(0, 42, 112, 441);
        pnlViewFGSub.setLayout(null);
        pnlViewFGSub.setBorder(BorderFactory.createEtchedBorder());
        paintPanel.setOpaque(false);
        paintPanel.setBackground(CAcConstantMst.COLOR_PNL1);
        // The header strip spans y 41 to 87 (41 + 46). The body starts at 91, leaving a 4-pixel
        // gap.
        pnlBodyFGSub.setBounds(new Rectangle(8, 91, 1024, 535));
        pnlBodyFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlBodyFGSub.setOpaque(true);
        pnlBodyFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlMeisaiFGSub.setLayout(null);
        pnlMeisaiFGSub.setOpaque(true);
        pnlMeisaiFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlKoumokuFGsub.setBorder(BorderFactory.createEtchedBorder());
        pnlKoumokuFGsub.setOpaque(false);
        pnlKoumokuFGsub.setBounds(new Rectangle(656, 24, 345, 174));
        pnlKoumokuFGsub.setLayout(null);
        pnlIdouFGsub.setBorder(BorderFactory.createEtchedBorder());
        pnlIdouFGsub.setOpaque(false);
        pnlIdouFGsub.setBounds(new Rectangle(6, 6, 115, 100));
        pnlIdouFGsub.setLayout(null);
        pnlAddFGsub.setBorder(BorderFactory.createEtchedBorder());
        pnlAddFGsub.setOpaque(false);
        pnlAddFGsub.setBounds(new Rectangle(126, 6, 211, 162));
        pnlAddFGsub.setLayout(null);
        pnlKamokuFGsub.setBorder(BorderFactory.createEtchedBorder());
        pnlKamokuFGsub.setOpaque(false);
        pnlKamokuFGsub.setBounds(new Rectangle(656, 203, 345, 325));
        pnlKamokuFGsub.setLayout(null);
        lblNendo.setText("年度");
        lblNendo.setBounds(new Rectangle(42, 10, 80, 20));
        lblNendo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblNendo.setHorizontalAlignment(SwingConstants.CENTER);
        cmbNendo.setBounds(new Rectangle(112, 10, 139, 20));
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(260, 10, 80, 21));
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        lblKessanVersion.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblKessanVersion.setBounds(new Rectangle(350, 10, 200, 21));
        btnOptNormal.setText("通常設定");
        btnOptNormal.setMargin(new Insets(2, 2, 2, 2));
        btnOptNormal.setBounds(new Rectangle(589, 10, 91, 21));
        btnOptNormal.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnOptNormal.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnOptNormal.setToolTipText("通常設定(Ctrl+N)");
        // Normal mode is the starting state: btnOptNormal begins selected and btnOptEtax
        // unselected. setOptVisibleShori later runs with this state in place.
        btnOptNormal.setSelected(true);
        btnOptEtax.setText("e-Tax設定");
        btnOptEtax.setMargin(new Insets(2, 2, 2, 2));
        btnOptEtax.setBounds(new Rectangle(682, 10, 91, 21));
        btnOptEtax.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnOptEtax.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnOptEtax.setToolTipText("e-Tax設定(Ctrl+T)");
        btnOptEtax.setSelected(false);
        lblEtaxVersion.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblEtaxVersion.setBounds(new Rectangle(815, 1, 175, 20));
        lblEtaxVersion.setHorizontalAlignment(SwingConstants.CENTER);
        btnOptEtaxVersionChange.setText("バージョン変更");
        btnOptEtaxVersionChange.setMargin(new Insets(2, 2, 2, 2));
        btnOptEtaxVersionChange.setBounds(new Rectangle(829, 20, 149, 21));
        btnOptEtaxVersionChange.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnOptEtaxVersionChange.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnOptEtaxVersionChange.setToolTipText("バージョン変更(Ctrl+H)");
        btnOptEtaxVersionChange.setSelected(false);
        lblKoumokuIdou.setText("項目移動");
        lblKoumokuIdou.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblKoumokuIdou.setBounds(new Rectangle(6, 2, 80, 21));
        btnUp.setText("↑上へ");
        btnUp.setBounds(new Rectangle(12, 26, 90, 27));
        btnUp.setMargin(new Insets(2, 0, 2, 0));
        btnDown.setText("↓下へ");
        btnDown.setBounds(new Rectangle(12, 63, 90, 27));
        btnDown.setMargin(new Insets(2, 0, 2, 0));
        lblKoumokuAdd.setText("項目挿入");
        lblKoumokuAdd.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblKoumokuAdd.setBounds(new Rectangle(6, 2, 80, 21));
        btnAddHead.setText("見出");
        btnAddHead.setBounds(new Rectangle(12, 26, 91, 27));
        btnAddHead.setMargin(new Insets(2, 0, 2, 0));
        btnAddHead.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnAddHead.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnAddGokei.setText("合計");
        btnAddGokei.setBounds(new Rectangle(12, 63, 91, 27));
        btnAddGokei.setMargin(new Insets(2, 0, 2, 0));
        btnAddGokei.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnAddGokei.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnAddLabel.setText("ラベル");
        btnAddLabel.setBounds(new Rectangle(12, 100, 91, 27));
        btnAddLabel.setMargin(new Insets(2, 0, 2, 0));
        btnAddLabel.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnAddLabel.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnAddKeKamoku.setText("集計");
        btnAddKeKamoku.setBounds(new Rectangle(111, 26, 91, 27));
        btnAddKeKamoku.setMargin(new Insets(2, 0, 2, 0));
        btnAddKeKamoku.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnAddKeKamoku.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnAddSansho.setText("参照");
        btnAddSansho.setBounds(new Rectangle(111, 63, 91, 27));
        btnAddSansho.setMargin(new Insets(2, 0, 2, 0));
        btnAddSansho.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnAddSansho.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnDelete.setText("項目削除");
        btnDelete.setBounds(new Rectangle(18, 125, 91, 27));
        btnDelete.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnDelete.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        chkExceptKeKoumoku.setText("集計項目を表示しない");
        chkExceptKeKoumoku.setBounds(new Rectangle(112, 1, 200, 22));
        chkExceptKeKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        chkExceptKeKoumoku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkExceptKeKoumoku.setOpaque(false);
        lblPLTaiUriage.setText("対売上項目");
        lblPLTaiUriage.setBounds(new Rectangle(405, 1, 300, 20));
        lblPLTaiUriage.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblPLTaiUriage.setHorizontalAlignment(SwingConstants.LEFT);
        btnPLTaiUriage.setText("変更");
        btnPLTaiUriage.setBounds(new Rectangle(345, 1, 53, 20));
        btnPLTaiUriage.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnPLTaiUriage.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnPLTaiUriage.setMargin(CAcConstant.MARGIN_CHAR);
        // The vertical bars are always shown, so both list viewports keep the same width however
        // long the lists grow.
        scpKamokuLeft.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scpKamokuLeft.setBounds(new Rectangle(6, 50, 140, 240));
        scpKamokuRight.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scpKamokuRight.setBounds(new Rectangle(199, 50, 140, 240));
        btnRight.setText("→");
        btnRight.setBounds(new Rectangle(152, 154, 41, 27));
        btnRight.setMargin(new Insets(2, 2, 2, 2));
        btnLeft.setText("←");
        btnLeft.setBounds(new Rectangle(152, 116, 41, 27));
        btnLeft.setMargin(new Insets(2, 2, 2, 2));
        lblKamokuSettei.setText("科目設定");
        lblKamokuSettei.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblKamokuSettei.setBounds(new Rectangle(6, 2, 80, 21));
        lbl2.setText("集計対象科目");
        lbl2.setBounds(new Rectangle(18, 32, 78, 17));
        lbl3.setText("未設定科目");
        lbl3.setBounds(new Rectangle(211, 32, 75, 17));
        btnMidashiHenko.setText("分類編集");
        btnMidashiHenko.setMargin(new Insets(2, 2, 2, 2));
        btnMidashiHenko.setBounds(new Rectangle(12, 20, 100, 21));
        btnMidashiHenko.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnMidashiHenko.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        lblAllMitaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblAllMitaishoKamoku.setBounds(new Rectangle(199, 295, 160, 21));
        lblAllMitaishoKamoku.setFont(new java.awt.Font("Monospaced", 0, 14));
        this.setJMenuBar(jMenuBar1);
        lstKamokuLeft.addMouseListener(new java.awt.event.MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        lstKamokuLeft_mouseClicked(e);
                    }
                });
        lstKamokuRight.addMouseListener(new java.awt.event.MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        lstKamokuRight_mouseClicked(e);
                    }
                });
        lbl2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lbl3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lbl5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        btnUp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnDown.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnRight.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnLeft.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnUp.setBackground(CAcConstantMst.COLOR_IDO_2);
        btnDown.setBackground(CAcConstantMst.COLOR_IDO_2);
        btnRight.setBackground(CAcConstantMst.COLOR_IDO_1);
        btnLeft.setBackground(CAcConstantMst.COLOR_IDO_1);

        // The order of these add calls sets the left-to-right order on the menu bar (ファイル, 編集, 表示,
        // 設定, ヘルプ). It also sets the top-to-bottom order within each menu.
        jMenuBar1.add(menFile);
        menFile.add(meiToroku);
        menFile.add(meiClose);
        jMenuBar1.add(menEdit);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiTorikeshi);
        menEdit.addSeparator();
        menEdit.add(menAddKoumoku);
        menAddKoumoku.add(meiAddHeadKoumoku);
        menAddKoumoku.add(meiAddGokeiKoumoku);
        menAddKoumoku.add(meiAddLabelKoumoku);
        menAddKoumoku.add(meiAddKeKamokuKoumoku);
        menAddKoumoku.add(meiAddSanshoKoumoku);
        menEdit.add(meiDelKoumoku);
        menEdit.add(menIdouKoumoku);
        menIdouKoumoku.add(meiIdouUeKoumoku);
        menIdouKoumoku.add(meiIdouShitaKoumoku);

        jMenuBar1.add(menHyoji);
        jMenuBar1.add(menSettei);
        jMenuBar1.add(menHelp);
        menHyoji.add(meiHyojiNormal);
        menHyoji.add(meiHyojiEtax);
        menHyoji.add(meiHyojiEtaxVersionChange);
        menSettei.add(meiShoshiki);
        menHelp.add(meiHelp);

        pnlBodyFGSub.setLayout(null);

        // With the 様式 column hidden, e is 36. The name column then becomes 233 + 36 = 269 wide,
        // and every column to its right moves 36 to the right. 借・貸 then ends at 589 + 36 = 625,
        // the x where e-Tax名称 starts in both cases, which is why that column and 様式 keep fixed x
        // values.
        cmbOoMidashi.setBounds(new Rectangle(112, 21, 233+e, 20));
        lblMeisho.setText("名称");
        lblMeisho.setBounds(112, 0, 233+e, 21);
        lblMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblMeisho.setHorizontalAlignment(SwingConstants.CENTER);
        lblMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblMeisho.setForeground(Color.white);
        lblMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
        lblMeisho.setOpaque(true);
        txtMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtMeisho.setFont(CAcConstant.FONT_CHAR);
        txtMeisho.setHorizontalAlignment(SwingConstants.LEFT);
        txtMeisho.setBounds(112, 42, 233+e, 20);
        // The detail-row name and the total-row name share the same limit of 58.
        txtMeisho.setMaxLen(58);
        txtGokeiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtGokeiMeisho.setFont(CAcConstant.FONT_CHAR);
        txtGokeiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
        // The total row sits at y=483 because the first detail row is at 42 and 21 rows at a
        // 21-pixel pitch take 42 + 21 × 21 = 483. Every 合計 control uses this same y.
        txtGokeiMeisho.setBounds(112, 483, 233+e, 20);
        txtGokeiMeisho.setMaxLen(58);
        lblHyoji.setText("表示");
        lblHyoji.setBounds(345+e, 0, 54, 21);
        lblHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        lblHyoji.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblHyoji.setForeground(Color.white);
        lblHyoji.setBorder(BorderFactory.createLineBorder(Color.black));
        lblHyoji.setOpaque(true);
        refHyoji.setBounds(345+e, 42, 54, 20);
        refHyoji.setMargin(CAcConstant.MARGIN_CHAR);
        // The head row sits at y=21, between the headings at y=0 and the first detail row at y=42.
        // In the name column this slot holds cmbOoMidashi.
        refHeadHyoji.setBounds(345+e, 21, 54, 20);
        refHeadHyoji.setMargin(CAcConstant.MARGIN_CHAR);
        refGokeiHyoji.setBounds(345+e, 483, 54, 20);
        refGokeiHyoji.setMargin(CAcConstant.MARGIN_CHAR);
        hyojiRefArray = getHyojiRefArray();

        // The 30-pixel column only fits the short heading 金表, so the full name 金額表示 is given as
        // its tooltip.
        final String s = "金額表示";
        lblSumHyoji.setText("金表");
        lblSumHyoji.setBounds(399+e, 0, 30, 21);
        lblSumHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSumHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        lblSumHyoji.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblSumHyoji.setForeground(Color.white);
        lblSumHyoji.setBorder(BorderFactory.createLineBorder(Color.black));
        lblSumHyoji.setOpaque(true);
        lblSumHyoji.setToolTipText(s);
        chkSumHyoji.setBounds(399+e, 42, 30, 20);
        chkSumHyoji.setOpaque(true);
        chkSumHyoji.setBackground(Color.white);
        chkSumHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        chkSumHyoji.setBorder(BorderFactory.createEtchedBorder());
        chkSumHyoji.setBorderPaintedFlat(true);
        chkSumHyoji.setBorderPainted(true);
        chkHeadSumHyoji.setBounds(399+e, 21, 30, 20);
        chkHeadSumHyoji.setOpaque(true);
        chkHeadSumHyoji.setBackground(Color.white);
        chkHeadSumHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        chkHeadSumHyoji.setBorder(BorderFactory.createEtchedBorder());
        chkHeadSumHyoji.setBorderPaintedFlat(true);
        chkHeadSumHyoji.setBorderPainted(true);
        chkGokeiSumHyoji.setBounds(399+e, 483, 30, 20);
        chkGokeiSumHyoji.setOpaque(true);
        chkGokeiSumHyoji.setBackground(Color.white);
        chkGokeiSumHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        chkGokeiSumHyoji.setBorder(BorderFactory.createEtchedBorder());
        chkGokeiSumHyoji.setBorderPaintedFlat(true);
        chkGokeiSumHyoji.setBorderPainted(true);
        lblShoshiki.setText("書式");
        lblShoshiki.setBounds(429+e, 0, 67, 21);
        lblShoshiki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShoshiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblShoshiki.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblShoshiki.setForeground(Color.white);
        lblShoshiki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblShoshiki.setOpaque(true);
        refShoshiki.setBounds(429+e, 42, 67, 20);
        refShoshiki.setMargin(CAcConstant.MARGIN_CHAR);
        refHeadShoshiki.setBounds(429+e, 21, 67, 20);
        refHeadShoshiki.setMargin(CAcConstant.MARGIN_CHAR);
        refGokeiShoshiki.setBounds(429+e, 483, 67, 20);
        refGokeiShoshiki.setMargin(CAcConstant.MARGIN_CHAR);
        lblSansho.setText("参照");
        lblSansho.setBounds(496+e, 0, 36, 21);
        lblSansho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSansho.setHorizontalAlignment(SwingConstants.CENTER);
        lblSansho.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblSansho.setForeground(Color.white);
        lblSansho.setBorder(BorderFactory.createLineBorder(Color.black));
        lblSansho.setOpaque(true);
        btnHeadSansho.setOpaque(true);
        btnHeadSansho.setBackground(Color.WHITE);
        btnHeadSansho.setHorizontalAlignment(SwingConstants.CENTER);
        btnHeadSansho.setBounds(496+e, 21, 36, 20);
        btnHeadSansho.setMargin(new Insets(2, 0, 2, 0));
        btnSansho.setOpaque(true);
        btnSansho.setBackground(Color.WHITE);
        btnSansho.setHorizontalAlignment(SwingConstants.CENTER);
        btnSansho.setBounds(496+e, 42, 36, 20);
        btnSansho.setMargin(new Insets(2, 0, 2, 0));
        btnGokeiSansho.setOpaque(true);
        btnGokeiSansho.setBackground(Color.WHITE);
        btnGokeiSansho.setHorizontalAlignment(SwingConstants.CENTER);
        btnGokeiSansho.setBounds(496+e, 483, 36, 20);
        btnGokeiSansho.setMargin(new Insets(2, 0, 2, 0));
        lblTaishakuKb.setText("借・貸");
        lblTaishakuKb.setBounds(532+e, 0, 57, 21);
        lblTaishakuKb.setFont(CAcConstant.FONT_BODYLITERAL);
        lblTaishakuKb.setHorizontalAlignment(SwingConstants.CENTER);
        lblTaishakuKb.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblTaishakuKb.setForeground(Color.white);
        lblTaishakuKb.setBorder(BorderFactory.createLineBorder(Color.black));
        lblTaishakuKb.setOpaque(true);
        // Each row's 借・貸 cell is a pair of radio buttons. 借 sits at x 532 and is 28 wide, ending
        // at 560; 貸 starts at 561 and ends at 589, where the next column begins, leaving a 1-pixel
        // gap between them. The same pair is repeated for the head row at y=21 and the total row
        // at y=483.
        radTaishakuKari.setBounds(532+e, 42, 28, 20);
        radTaishakuKari.setMargin(CAcConstant.MARGIN_CHAR);
        radTaishakuKari.setHorizontalAlignment(SwingConstants.CENTER);
        radTaishakuKari.setBackground(Color.WHITE);
        radTaishakuKari.setBorder(BorderFactory.createEtchedBorder());
        radTaishakuKari.setBorderPainted(true);
        radTaishakuKashi.setBounds(561+e, 42, 28, 20);
        radTaishakuKashi.setMargin(CAcConstant.MARGIN_CHAR);
        radTaishakuKashi.setHorizontalAlignment(SwingConstants.CENTER);
        radTaishakuKashi.setBackground(Color.WHITE);
        radTaishakuKashi.setBorder(BorderFactory.createEtchedBorder());
        radTaishakuKashi.setBorderPainted(true);
        radHeadTaishakuKari.setBounds(532+e, 21, 28, 20);
        radHeadTaishakuKari.setMargin(CAcConstant.MARGIN_CHAR);
        radHeadTaishakuKari.setHorizontalAlignment(SwingConstants.CENTER);
        radHeadTaishakuKari.setBackground(Color.WHITE);
        radHeadTaishakuKari.setBorder(BorderFactory.createEtchedBorder());
        radHeadTaishakuKari.setBorderPainted(true);
        radHeadTaishakuKashi.setBounds(561+e, 21, 28, 20);
        radHeadTaishakuKashi.setMargin(CAcConstant.MARGIN_CHAR);
        radHeadTaishakuKashi.setHorizontalAlignment(SwingConstants.CENTER);
        radHeadTaishakuKashi.setBackground(Color.WHITE);
        radHeadTaishakuKashi.setBorder(BorderFactory.createEtchedBorder());
        radHeadTaishakuKashi.setBorderPainted(true);
        radGokeiTaishakuKari.setBounds(532+e, 483, 28, 20);
        radGokeiTaishakuKari.setMargin(CAcConstant.MARGIN_CHAR);
        radGokeiTaishakuKari.setHorizontalAlignment(SwingConstants.CENTER);
        radGokeiTaishakuKari.setBackground(Color.WHITE);
        radGokeiTaishakuKari.setBorder(BorderFactory.createEtchedBorder());
        radGokeiTaishakuKari.setBorderPainted(true);
        radGokeiTaishakuKashi.setBounds(561+e, 483, 28, 20);
        radGokeiTaishakuKashi.setMargin(CAcConstant.MARGIN_CHAR);
        radGokeiTaishakuKashi.setHorizontalAlignment(SwingConstants.CENTER);
        radGokeiTaishakuKashi.setBackground(Color.WHITE);
        radGokeiTaishakuKashi.setBorder(BorderFactory.createEtchedBorder());
        radGokeiTaishakuKashi.setBorderPainted(true);

        lblYoshiki.setText("様式");
        // The 様式 column stays at a fixed x=589, with no e added. Its heading is shown only when
        // UseYoshiki is true; otherwise the shifted 借・貸 column (568 to 625) covers the same span.
        lblYoshiki.setBounds(589, 0, 36, 21);
        lblYoshiki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblYoshiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblYoshiki.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblYoshiki.setForeground(Color.white);
        lblYoshiki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblYoshiki.setOpaque(true);
        lblYoshiki.setVisible(UseYoshiki);

        txtYoshiki.setOpaque(true);
        txtYoshiki.setBackground(Color.WHITE);
        txtYoshiki.setHorizontalAlignment(SwingConstants.CENTER);
        txtYoshiki.setBounds(589, 42, 36, 20);
        txtYoshiki.setMargin(new Insets(2, 0, 2, 0));

        btnAutoRelating.setText("e-Tax自動関連付け");
        btnAutoRelating.setBounds(new Rectangle(829, 2, 149, 21));
        btnAutoRelating.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnAutoRelating.setBackground(CAcConstant.COLOR_BLUEBTN);

        lblEtaxMeisho.setText("e-Tax名称");
        lblEtaxMeisho.setBounds(625, 0, 354, 21);
        lblEtaxMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblEtaxMeisho.setHorizontalAlignment(SwingConstants.CENTER);
        lblEtaxMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblEtaxMeisho.setForeground(Color.white);
        lblEtaxMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
        lblEtaxMeisho.setOpaque(true);

        refEtaxMeisho.setBounds(625, 42, 354, 20);
        refEtaxMeisho.setMargin(CAcConstant.MARGIN_CHAR);

        txtGokeiEtaxMeisho.setBounds(625, 483, 354, 20);
        txtGokeiEtaxMeisho.setMargin(CAcConstant.MARGIN_CHAR);

        // The maximum is lowered to 20 before the minimum is raised to 1, and Swing's range model
        // then clamps the starting value from 0 up to 1. The block increment of 21 equals one page
        // of rows. The adjustment listener is added only after these calls, so these range changes
        // never reach bodyScrollBar_adjustmentValueChanged.
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setMinimum(1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
        bodyScrollBar.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
                    public void adjustmentValueChanged(AdjustmentEvent e) {
                        bodyScrollBar_adjustmentValueChanged(e);
                    }
                });
        setOptVisibleShori();

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlHeaderFGSub, null);
        pnlHeaderFGSub.add(lblNendo, null);
        pnlHeaderFGSub.add(cmbNendo, null);
        pnlHeaderFGSub.add(btnHyoji, null);
        pnlHeaderFGSub.add(lblKessanVersion, null);
        pnlHeaderFGSub.add(btnOptNormal, null);
        pnlHeaderFGSub.add(btnOptEtax, null);
        pnlHeaderFGSub.add(lblEtaxVersion, null);
        pnlHeaderFGSub.add(btnOptEtaxVersionChange, null);
        pnlFG.add(pnlBodyFGSub, null);
        pnlBodyFGSub.add(pnlMeisaiFGSub, null);
        pnlMeisaiFGSub.add(pnlViewFGSub, null);
        pnlViewFGSub.add(paintPanel, null);
        pnlBodyFGSub.add(pnlKoumokuFGsub, null);
        pnlKoumokuFGsub.add(pnlIdouFGsub, null);
        pnlKoumokuFGsub.add(pnlAddFGsub, null);
        pnlBodyFGSub.add(pnlKamokuFGsub, null);

        // The controls built above form detail row 0. They go into slot 0 of each per-row array
        // before the arrays are handed to pnlMeisaiFGSub.add and setEntryFrmItems below.
        txtmeisho[0] = txtMeisho;
        refhyoji[0] = refHyoji;
        chksumhyoji[0] = chkSumHyoji;
        refshoshiki[0] = refShoshiki;
        btnsansho[0] = btnSansho;
        txtyoshiki[0] = txtYoshiki;
        radtaishakukari[0] = radTaishakuKari;
        radtaishakukashi[0] = radTaishakuKashi;
        refetaxmeisho[0] = refEtaxMeisho;

        pnlMeisaiFGSub.add(lblMeisho, null);
        pnlMeisaiFGSub.add(lblHyoji, null);
        pnlMeisaiFGSub.add(lblSumHyoji, null);
        pnlMeisaiFGSub.add(lblShoshiki, null);
        pnlMeisaiFGSub.add(lblSansho, null);
        pnlMeisaiFGSub.add(lblTaishakuKb, null);
        pnlMeisaiFGSub.add(lblYoshiki, null);
        pnlMeisaiFGSub.add(lblEtaxMeisho, null);
        pnlMeisaiFGSub.add(cmbOoMidashi, null);
        pnlMeisaiFGSub.add(refHeadShoshiki, null);
        pnlMeisaiFGSub.add(txtmeisho, null);
        pnlMeisaiFGSub.add(refhyoji, null);
        pnlMeisaiFGSub.add(chksumhyoji, null);
        pnlMeisaiFGSub.add(refshoshiki, null);
        pnlMeisaiFGSub.add(btnsansho, null);
        pnlMeisaiFGSub.add(radtaishakukari, null);
        pnlMeisaiFGSub.add(radtaishakukashi, null);
        pnlMeisaiFGSub.add(txtyoshiki, null);
        pnlMeisaiFGSub.add(refetaxmeisho, null);

        pnlMeisaiFGSub.add(txtGokeiMeisho, null);
        pnlMeisaiFGSub.add(refGokeiShoshiki, null);
        pnlMeisaiFGSub.add(txtGokeiEtaxMeisho, null);
        pnlMeisaiFGSub.add(bodyScrollBar, null);
        pnlMeisaiFGSub.add(btnMidashiHenko, null);
        pnlBodyFGSub.add(btnAutoRelating, null);
        scpKamokuRight.getViewport().add(lstKamokuRight, null);
        scpKamokuLeft.getViewport().add(lstKamokuLeft, null);
        pnlBodyFGSub.add(chkExceptKeKoumoku, null);
        pnlBodyFGSub.add(lblPLTaiUriage, null);
        pnlBodyFGSub.add(btnPLTaiUriage, null);
        pnlKoumokuFGsub.add(btnDelete, null);
        pnlIdouFGsub.add(lblKoumokuIdou, null);
        pnlIdouFGsub.add(btnUp, null);
        pnlIdouFGsub.add(btnDown, null);
        pnlAddFGsub.add(lblKoumokuAdd, null);
        pnlAddFGsub.add(btnAddHead, null);
        pnlAddFGsub.add(btnAddGokei, null);
        pnlAddFGsub.add(btnAddLabel, null);
        pnlAddFGsub.add(btnAddKeKamoku, null);
        pnlAddFGsub.add(btnAddSansho, null);
        pnlKamokuFGsub.add(lblKamokuSettei, null);
        pnlKamokuFGsub.add(scpKamokuLeft, null);
        pnlKamokuFGsub.add(btnRight, null);
        pnlKamokuFGsub.add(scpKamokuRight, null);
        pnlKamokuFGsub.add(btnLeft, null);
        pnlKamokuFGsub.add(lblAllMitaishoKamoku, null);
        pnlKamokuFGsub.add(lbl2, null);
        pnlKamokuFGsub.add(lbl3, null);
        pnlKamokuFGsub.add(lbl5, null);

        setMaxKetasu();
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFunctionBtn.setBackground(CAcConstantMst.COLOR_PNL2);
        // 最後に設定
        setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, txtmeisho);
        pnlFG.setBackColor(null,CAcConstantMst.COLOR_BODY1,2,0);

        //メニュー・ツールバーのリスナー登録の最後に設定
        addListeners();
        // The panel-wide setting comes first, and the per-control calls after it single out the
        // year combo and cmbOoMidashi (false) and the head and total-row controls (true).
        // changeMode(false, null) is called only once all of these are in place, and
        // setModified(false) follows it so the frame opens unmodified.
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(cmbNendo, false);
        pnlFG.setModeSensitive(cmbOoMidashi, false);
        pnlFG.setModeSensitive(refHeadShoshiki, true);
        pnlFG.setModeSensitive(txtGokeiMeisho, true);
        pnlFG.setModeSensitive(refGokeiShoshiki, true);
        pnlFG.setModeSensitive(txtGokeiEtaxMeisho, true);
        pnlFG.changeMode(false, null);
        setModified(false);

        // Disabled after changeMode, so the combo opens disabled whatever changeMode set on it.
        cmbOoMidashi.setEnabled(false);

        NextCompo = cmbNendo;

    }

}
