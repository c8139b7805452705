package JaldeLor;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AcData.CShisanhyoItemMstArray;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class CMstShisanhyoFrm extends CJaldeLorFrm {
	JPanel contentPane;
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menHelp = new JMenu();
	JMenu menEdit = new JMenu();
	JMenu menHyoji = new JMenu();
	JMenu menSettei = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();

	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiCopy = new JMenuItem();
	
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenu menAddKoumoku = new JMenu();
	JMenuItem meiAddHeadKoumoku = new JMenuItem();
	JMenuItem meiAddGokeiKoumoku = new JMenuItem();
	JMenuItem meiAddSanshoKoumoku = new JMenuItem();
	JMenuItem meiDelKoumoku = new JMenuItem();
	JMenu menIdouKoumoku = new JMenu();
	JMenuItem meiIdouUeKoumoku = new JMenuItem();
	JMenuItem meiIdouShitaKoumoku = new JMenuItem();
	JMenuItem meiHyojiLayout = new JMenuItem();
	JMenuItem meiHyojiZokusei = new JMenuItem();
	JMenuItem meiHyojiKamoku = new JMenuItem();
	JMenuItem meiShoshiki = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();
	
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHeaderFGSub = new CFieldGroupSub();
        CAcCombo cmbOoMidashi = new CAcCombo();
	CAcButton btnHyoji = new CAcButton();
	JLabel lblComment = new JLabel();
	CFieldGroupSub pnlBodyFGSub = new CFieldGroupSub();
	PaintPanel paintPanel = new PaintPanel();
	CFieldGroupSub pnlViewFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlMeisaiFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlLayoutFGsub = new CFieldGroupSub();
	CFieldGroupSub pnlZokuseiFGsub = new CFieldGroupSub();
	CFieldGroupSub pnlAddFGsub = new CFieldGroupSub();
	CFieldGroupSub pnlIdouFGsub = new CFieldGroupSub();
	CFieldGroupSub pnlKanrenFGsub = new CFieldGroupSub();
	CFieldGroupSub pnlKamokuBaseFGsub = new CFieldGroupSub();
	CMstShisanhyoFrmSub.CKamokuSetteiPnl pnlKamokuFGsub = new CMstShisanhyoFrmSub.CKamokuSetteiPnl(false);

	JScrollBar bodyScrollBar = new JScrollBar();
        /**
         * Must stay declared above the row arrays: instance fields initialise in textual order, so
         * any array declared earlier would be sized 0. Every row array and the scroll range derive
         * from this count.
         */
        private int MaxMeisai = 21;
	CShisanhyoItemMstArray.CShisanhyoItemMstSubArray SubArray;

	CAcButton btnMidashiHenko = new CAcButton();
	CAcToggleButton btnOptLayout = new CAcToggleButton();

	CAcToggleButton btnOptZokusei = new CAcToggleButton();
	CAcToggleButton btnOptKamoku = new CAcToggleButton();
	JLabel lblMeisho = new JLabel();
	CAcText[] txtmeisho = new CAcText[MaxMeisai];
	CAcText txtMeisho = new CAcText(2);
	CAcText txtGokeiMeisho = new CAcText(2);
	JLabel lblRyakusho = new JLabel();
	CAcText[] txtryakusho = new CAcText[MaxMeisai];
	CAcText txtHeadRyakusho = new CAcText(2);
	CAcText txtRyakusho = new CAcText(2);
	CAcText txtGokeiRyakusho = new CAcText(2);
	JLabel lblHyoji = new JLabel();
	CAcRefText[] refhyoji = new CAcRefText[MaxMeisai];
	CAcRefText refHyoji = new CAcRefText();
	CAcRefText refGokeiHyoji = new CAcRefText();
	CMyRefArray headHyojiRefArray = null;
	CMyRefArray noHeadHyojiRefArray = null;
	JLabel lblSumHyoji = new JLabel();
	CAcCheckBox[] chksumhyoji = new CAcCheckBox[MaxMeisai];
	CAcCheckBox chkSumHyoji = new CAcCheckBox();
	CAcCheckBox chkGokeiSumHyoji = new CAcCheckBox();
	JLabel lblShoshiki = new JLabel();
	CAcRefText[] refshoshiki = new CAcRefText[MaxMeisai];
	CAcRefText refShoshiki = new CAcRefText();
	CAcRefText refGokeiShoshiki = new CAcRefText();
	JLabel lblSansho = new JLabel();
	CAcButton[] btnsansho = new CAcButton[MaxMeisai];
	CAcButton btnSansho = new CAcButton();
	CAcButton btnGokeiSansho = new CAcButton();

    /**
     * 画面データ設定
     * @exception Exception 処理例外
     */
    protected void jbInit() throws Exception {
        // The content pane and every sub-panel use a null layout, so each child needs explicit
        // bounds. Nothing resizes with the window.
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        // The frame height of 742 is taller than the 730 px body panel.
        this.setSize(new Dimension(1024, 742));
        this.setTitle("試算表マスタ登録");

		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		menFile.setMnemonic('F');
		meiToroku.setText("登録（S）");
		meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
				InputEvent.CTRL_MASK, false));
		meiToroku.setMnemonic('S');
		meiToroku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiToroku_actionPerformed(e);
			}
		});
		meiClose.setText("終了（X）");
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener() {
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
		// Copy, cut and paste use the usual Ctrl+C, Ctrl+X and Ctrl+V.
		meiCopy.setAccelerator(KeyStroke .getKeyStroke( KeyEvent.VK_C, InputEvent.CTRL_MASK,false));
		meiCopy.addActionListener(new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				meiCopy_actionPerformed(e);
			}
		});

		meiTrim.setText("切り取り（T）");
		meiTrim.setMnemonic('T');
		meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK,false));
		meiTrim.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});

		meiPaste.setText("貼り付け（P）");
		meiPaste.setMnemonic('P');

		meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK,false));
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
		menAddKoumoku.setText("項目追加（A）");
		menAddKoumoku.setMnemonic('A');
                menAddKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiAddHeadKoumoku.setText("見出（H）");
		meiAddHeadKoumoku.setMnemonic('H');
                meiAddHeadKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiAddHeadKoumoku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiAddHeadKoumoku_actionPerformed(e);
			}
		});
		meiAddGokeiKoumoku.setText("合計（G）");
		meiAddGokeiKoumoku.setMnemonic('G');
                meiAddGokeiKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiAddGokeiKoumoku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiAddGokeiKoumoku_actionPerformed(e);
			}
		});
		meiAddSanshoKoumoku.setText("参照（R）");
		meiAddSanshoKoumoku.setMnemonic('R');
                meiAddSanshoKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiAddSanshoKoumoku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiAddSanshoKoumoku_actionPerformed(e);
			}
		});
		meiDelKoumoku.setText("項目削除（D）");
		meiDelKoumoku.setMnemonic('D');
                meiDelKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiDelKoumoku.addActionListener(new ActionListener() {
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
		meiIdouUeKoumoku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiIdouUeKoumoku_actionPerformed(e);
			}
		});
		meiIdouShitaKoumoku.setText("↓下へ（D）");
		// A mnemonic has to be unique only within its own menu. This D sits in the move submenu,
		// while the delete item's D sits in the edit menu.
		meiIdouShitaKoumoku.setMnemonic('D');
                meiIdouShitaKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiIdouShitaKoumoku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiIdouShitaKoumoku_actionPerformed(e);
			}
		});
		menHyoji.setMnemonic('V');
		menHyoji.setText("表示（V）");
                menHyoji.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHyojiLayout.setText("レイアウト設定（L）");
		meiHyojiLayout.setMnemonic('L');
		// Ctrl+L, Ctrl+Z and Ctrl+K open the layout, attribute and account views. The tooltips on
		// the three option buttons quote these keys and must follow any change.
		meiHyojiLayout.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,
				InputEvent.CTRL_MASK, false));
                meiHyojiLayout.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHyojiLayout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHyojiLayout_actionPerformed(e);
			}
		});
		meiHyojiZokusei.setText("属性設定（Z）");
		meiHyojiZokusei.setMnemonic('Z');
		meiHyojiZokusei.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,
				InputEvent.CTRL_MASK, false));
                meiHyojiZokusei.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHyojiZokusei.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHyojiZokusei_actionPerformed(e);
			}
		});
		meiHyojiKamoku.setText("科目設定（K）");
		meiHyojiKamoku.setMnemonic('K');
		meiHyojiKamoku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K,
				InputEvent.CTRL_MASK, false));
                meiHyojiKamoku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHyojiKamoku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHyojiKamoku_actionPerformed(e);
			}
		});
		menSettei.setText("設定（S）");
                menSettei.setBackground(CAcConstantMst.COLOR_PNL1);
		menSettei.setMnemonic('S');
		meiShoshiki.setText("書式設定（L）");
		// This L is in the settings menu, so it does not clash with the layout item's L in the
		// view menu.
		meiShoshiki.setMnemonic('L');
                meiShoshiki.setBackground(CAcConstantMst.COLOR_PNL1);
		meiShoshiki.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiShoshiki_actionPerformed(e);
			}
		});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
                menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setMnemonic('H');
                meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});

		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(12, 10, 80, 21));
                btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
                btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        lblComment.setText("");
		lblComment.setBounds(new Rectangle(281, 10, 600, 21));
                lblComment.setBackground(CAcConstantMst.COLOR_BLUEBTN);
                lblComment.setForeground(CAcConstantMst.COLOR_ENABLE_T);

            jMenuBar1.add(menFile);
            jMenuBar1.add(menEdit);

			jMenuBar1.add(menHyoji);
			jMenuBar1.add(menSettei);
			jMenuBar1.add(menHelp);
			menFile.add(meiToroku);
			menFile.add(meiClose);
			menEdit.add(meiCopy);
			menEdit.add(meiTrim);
			menEdit.add(meiPaste);
			menEdit.addSeparator();
			menEdit.add(meiTorikeshi);
			menEdit.addSeparator();
			menEdit.add(menAddKoumoku);
			menAddKoumoku.add(meiAddHeadKoumoku);
			menAddKoumoku.add(meiAddGokeiKoumoku);
                        menAddKoumoku.add(meiAddSanshoKoumoku);
			menEdit.add(meiDelKoumoku);
			menEdit.add(menIdouKoumoku);
			menIdouKoumoku.add(meiIdouUeKoumoku);
			menIdouKoumoku.add(meiIdouShitaKoumoku);
			menHyoji.add(meiHyojiLayout);
			menHyoji.add(meiHyojiZokusei);
			menHyoji.add(meiHyojiKamoku);
			menSettei.add(meiShoshiki);
			menHelp.add(meiHelp);
		
		contentPane.add(pnlFG, null);
			pnlFG.add(pnlHeaderFGSub, null);
				pnlHeaderFGSub.add(btnHyoji, null);
                                pnlHeaderFGSub.add(lblComment, null);
			pnlFG.add(pnlBodyFGSub, null);
				pnlBodyFGSub.add(pnlViewFGSub, null);
					pnlViewFGSub.add(paintPanel, null);
				pnlBodyFGSub.add(pnlMeisaiFGSub, null);
				pnlBodyFGSub.add(pnlLayoutFGsub, null);
				pnlBodyFGSub.add(pnlZokuseiFGsub, null);
				pnlBodyFGSub.add(bodyScrollBar, null);			
			pnlFG.add(pnlKanrenFGsub, null);
				pnlKanrenFGsub.add(pnlAddFGsub, null);
				pnlKanrenFGsub.add(pnlIdouFGsub, null);
                        pnlFG.add(lblAllMitaishoKamoku, null);		//未使用科目表示
                        pnlFG.add(pnlKamokuBaseFGsub, null);
                        pnlKamokuBaseFGsub.add(pnlKamokuFGsub, null);

        // The body panel fills the frame width of 1024 from the origin.
        pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        // The row pitch of 21 px matches the spacing of header row y 21, first detail row y 42 and
        // total row y 483. Change it only together with those y values.
        pnlFG.setBodyInterval(21);
        pnlHeaderFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHeaderFGSub.setOpaque(true);
        pnlHeaderFGSub.setBounds(new Rectangle(10, 42, 1004, 40));
        pnlHeaderFGSub.setLayout(null);
                pnlHeaderFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlBodyFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlBodyFGSub.setOpaque(false);
				pnlBodyFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
				pnlBodyFGSub.setLayout(null);
        pnlViewFGSub.setOpaque(true);
                pnlViewFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlViewFGSub.setBounds(0, 42, 110, 441);
        pnlViewFGSub.setLayout(null);
        pnlViewFGSub.setBorder(BorderFactory.createEtchedBorder());


		paintPanel.setOpaque(false);
                paintPanel.setBackground(CAcConstantMst.COLOR_PNL1);

        btnMidashiHenko.setText("分類編集");
        btnMidashiHenko.setMargin(new Insets(2, 2, 2, 2));
        btnMidashiHenko.setBounds(new Rectangle(10, 20, 100, 21));
        btnMidashiHenko.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnMidashiHenko.setForeground(CAcConstantMst.COLOR_ENABLE_T);


        // The name column panel is 173 wide, the same width as its caption, combo and text fields.
        pnlMeisaiFGSub.setBounds(new Rectangle(110, 0, 173, 521));
        pnlMeisaiFGSub.setLayout(null);
        pnlMeisaiFGSub.setOpaque(true);
                pnlMeisaiFGSub.setBackground(CAcConstantMst.COLOR_PNL1);

		btnOptLayout.setText("ﾚｲｱｳﾄ設定");
		btnOptLayout.setMargin(new Insets(2, 2, 2, 2));
		// The three option buttons sit side by side at y 83, 93 px apart and each 91 wide, leaving
		// a 2 px gap.
		btnOptLayout.setBounds(new Rectangle(293, 83, 91, 21));
                btnOptLayout.setBackground(CAcConstantMst.COLOR_BLUEBTN);
                btnOptLayout.setForeground(CAcConstantMst.COLOR_ENABLE_T);
                btnOptLayout.setToolTipText("ﾚｲｱｳﾄ設定(Ctrl+L)");

		btnOptZokusei.setText("属性設定");
                btnOptZokusei.setMargin(new Insets(2, 2, 2, 2));
                btnOptZokusei.setBounds(new Rectangle(386, 83, 91, 21));
                btnOptZokusei.setBackground(CAcConstantMst.COLOR_BLUEBTN);
				btnOptZokusei.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnOptZokusei.setToolTipText("属性設定(Ctrl+Z)");
				
		btnOptKamoku.setText("科目設定");
		btnOptKamoku.setMargin(new Insets(2, 2, 2, 2));
		btnOptKamoku.setBounds(new Rectangle(479, 83, 91, 21));
		btnOptKamoku.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnOptKamoku.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnOptKamoku.setToolTipText("科目設定(Ctrl+K)");

		// Layout starts as the only selected option. setPnlZokuseiVisible at the end of jbInit
		// updates the panels, so this must be settled before that call.
		btnOptLayout.setSelected(true);
		btnOptZokusei.setSelected(false);
		btnOptKamoku.setSelected(false);

	pnlLayoutFGsub.setOpaque(false);
    // The layout and attribute panels share the origin x 283, y 0 and overlap. Only one is meant
    // to show at a time, as chosen by the toggle buttons and setPnlZokuseiVisible.
    pnlLayoutFGsub.setBounds(new Rectangle(283, 0, 343, 503));
	pnlLayoutFGsub.setLayout(null);
	pnlZokuseiFGsub.setOpaque(false);
    pnlZokuseiFGsub.setBounds(new Rectangle(283, 0, 564, 523));	
	pnlZokuseiFGsub.setLayout(null);
	
	pnlKanrenFGsub.setBorder(BorderFactory.createEtchedBorder());
	pnlKanrenFGsub.setOpaque(false);
    // The related-actions panel holds the add and move groups, placed by coordinates relative to
    // this panel.
    pnlKanrenFGsub.setBounds(new Rectangle(662, 146, 120, 442));
	pnlKanrenFGsub.setLayout(null);

	lblAllMitaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	lblAllMitaishoKamoku.setBounds(new Rectangle(575, 607, 160, 21));
	lblAllMitaishoKamoku.setFont(new Font("Monospaced", 0, 14));

	pnlKamokuBaseFGsub.setOpaque(false);
    // The account base panel overlaps the body area. The account panel inside it starts 20 px down
    // and shares its 390 × 441 size.
    pnlKamokuBaseFGsub.setBounds(new Rectangle(345, 145, 390, 441));
	pnlKamokuBaseFGsub.setLayout(null);
	pnlKamokuBaseFGsub.setBorder(BorderFactory.createEtchedBorder());
	
	pnlKamokuFGsub.setOpaque(false);
	pnlKamokuFGsub.setBounds(new Rectangle(0, 20, 390, 441));
	pnlKamokuFGsub.setLayout(null);

	pnlAddFGsub.setBorder(BorderFactory.createEtchedBorder());
	pnlAddFGsub.setOpaque(false);
    pnlAddFGsub.setBounds(new Rectangle(10, 10, 101, 130));
	pnlAddFGsub.setLayout(null);
	
	pnlIdouFGsub.setBorder(BorderFactory.createEtchedBorder());
	pnlIdouFGsub.setOpaque(false);
    pnlIdouFGsub.setBounds(new Rectangle(10, 179, 101, 97));
	pnlIdouFGsub.setLayout(null);
	

        // The paint panel is sized only when an item array is already present, at 20 px per item;
        // 12 items give 110 × 240. With a null array it keeps its default bounds.
        if(SubArray!=null){
		paintPanel.setBounds(2, 2, 110, 20 * SubArray.size());
	}

		btnAddHeader.setText("見出");
		// The add buttons are spaced 33 px apart (28, 61, 94): 27 px height plus a 6 px gap. The
		// move buttons reuse the first two slots.
		btnAddHeader.setBounds(new Rectangle(5, 28, 91, 27));
		btnAddHeader.setMargin(new Insets(2, 0, 2, 0));
		btnAddHeader.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnAddHeader.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		
		btnAddGokeiHeader.setText("合計");
		btnAddGokeiHeader.setBounds(new Rectangle(5, 61, 91, 27));
		btnAddGokeiHeader.setMargin(new Insets(2, 0, 2, 0));
		btnAddGokeiHeader.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnAddGokeiHeader.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		btnAddSansho.setText("参照");
		btnAddSansho.setBounds(new Rectangle(5, 94, 91, 27));
		btnAddSansho.setMargin(new Insets(2, 0, 2, 0));
		btnAddSansho.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnAddSansho.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		btnDelete.setText("項目削除");
		// The delete button is placed in the related-actions panel, outside the add group's 130 px
		// height.
		btnDelete.setBounds(new Rectangle(15, 146, 91, 27));
                btnDelete.setBackground(CAcConstantMst.COLOR_BLUEBTN);
                btnDelete.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		
		btnUp.setText("↑上へ");
		btnUp.setBounds(new Rectangle(5, 28, 91, 27));
		btnUp.setMargin(new Insets(2, 0, 2, 0));
                btnUp.setForeground(CAcConstant.COLOR_ENABLE_T);
                btnUp.setBackground(CAcConstantMst.COLOR_IDO_2);

		btnDown.setText("↓下へ");
		btnDown.setBounds(new Rectangle(5, 61, 91, 27));
		btnDown.setMargin(new Insets(2, 0, 2, 0));
                btnDown.setForeground(CAcConstant.COLOR_ENABLE_T);
                btnDown.setBackground(CAcConstantMst.COLOR_IDO_2);
		
		// The account panel builds its own controls before the selection listener is set on it.
		pnlKamokuFGsub.jbInit();
		// Every selection change in the account settings panel refreshes the unused-account label,
		// recomputes button states and marks the form modified. It is installed after the
		// sub-panel's own jbInit.
		pnlKamokuFGsub.setSelectionListener(new CMstShisanhyoFrmSub.CKamokuSetteiPnl.IKamokuSetteiSelectionListener() {
			public void selectionChanged() {
				refreshLblAllMitaishoOnLayout();
				btnControl();
				setModified(true);	//登録ボタン有効化
			}});
		
			lblSanshoMidashi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
			lblSanshoMidashi.setBounds(new Rectangle(18, 53, 278, 21));
			lblSanshoKoumoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
			lblSanshoKoumoku.setBounds(new Rectangle(18, 73, 278, 21));
		
			lblAdd.setText("項目追加");
		lblAdd.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblAdd.setBounds(new Rectangle(6, 2, 80, 21));
			lblIdou.setText("項目移動");
		lblIdou.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblIdou.setBounds(new Rectangle(6, 2, 80, 21));
		
        this.setJMenuBar(jMenuBar1);

        cmbOoMidashi.setBounds(new Rectangle(0, 21, 173, 20));

        lblMeisho.setText("正式名称");
        lblMeisho.setBounds(0, 0, 173, 21);
        lblMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblMeisho.setHorizontalAlignment(SwingConstants.CENTER);
        lblMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblMeisho.setForeground(Color.white);
        lblMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
        lblMeisho.setOpaque(true);

        txtMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtMeisho.setFont(CAcConstant.FONT_CHAR);
        txtMeisho.setHorizontalAlignment(SwingConstants.LEFT);
        txtMeisho.setBounds(0, 42, 173, 20);
        // Full names are limited to 24, abbreviations to 16 and codes to 8. The header, detail and
        // total field of each column repeat the same limit and must be changed together.
        txtMeisho.setMaxLen(24);

        txtGokeiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtGokeiMeisho.setFont(CAcConstant.FONT_CHAR);
        txtGokeiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
        // The total row sits at y 483 = 42 + 21 × 21. That is the first free row after the 21
        // detail rows at pitch 21 (y 42 to 482), so it moves whenever MaxMeisai or the pitch
        // changes.
        txtGokeiMeisho.setBounds(0, 483, 173, 20);
        txtGokeiMeisho.setMaxLen(24);

        lblHyoji.setText("表示");
        lblHyoji.setBounds(0, 0, 108, 21);
        lblHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        lblHyoji.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblHyoji.setForeground(Color.white);
        lblHyoji.setBorder(BorderFactory.createLineBorder(Color.black));
        lblHyoji.setOpaque(true);

        refHyoji.setBounds(0, 42, 108, 20);
        refHyoji.setMargin(CAcConstant.MARGIN_CHAR);

        refGokeiHyoji.setBounds(0, 483, 108, 20);
        refGokeiHyoji.setMargin(CAcConstant.MARGIN_CHAR);

        // Two reference arrays are built once here, stored for header and non-header use by the
        // flag given. They are made after the display fields above have their bounds.
        headHyojiRefArray = getHyojiRefArray(true);
        noHeadHyojiRefArray = getHyojiRefArray(false);

        lblSumHyoji.setText("金額表示");
        lblSumHyoji.setBounds(108, 0, 54, 21);
        lblSumHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSumHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        lblSumHyoji.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblSumHyoji.setForeground(Color.white);
        lblSumHyoji.setBorder(BorderFactory.createLineBorder(Color.black));
        lblSumHyoji.setOpaque(true);
        chkSumHyoji.setBounds(108, 42, 54, 20);
        chkSumHyoji.setOpaque(true);
        chkSumHyoji.setBackground(Color.white);
        chkSumHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        chkSumHyoji.setBorder(BorderFactory.createEtchedBorder());
        chkSumHyoji.setBorderPaintedFlat(true);
        chkSumHyoji.setBorderPainted(true);

        chkGokeiSumHyoji.setBounds(108, 483, 54, 20);
        chkGokeiSumHyoji.setOpaque(true);
        chkGokeiSumHyoji.setBackground(Color.white);
        chkGokeiSumHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        chkGokeiSumHyoji.setBorder(BorderFactory.createEtchedBorder());
        chkGokeiSumHyoji.setBorderPaintedFlat(true);
        chkGokeiSumHyoji.setBorderPainted(true);

        lblShoshiki.setText("書式");
        lblShoshiki.setBounds(162, 0, 67, 21);
        lblShoshiki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShoshiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblShoshiki.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblShoshiki.setForeground(Color.white);
        lblShoshiki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblShoshiki.setOpaque(true);

        refShoshiki.setBounds(162, 42, 67, 20);
        refShoshiki.setMargin(CAcConstant.MARGIN_CHAR);

        refGokeiShoshiki.setBounds(162, 483, 67, 20);
        refGokeiShoshiki.setMargin(CAcConstant.MARGIN_CHAR);

		lblSansho.setText("参照");
		lblSansho.setBounds(229, 0, 36, 21);
        lblSansho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSansho.setHorizontalAlignment(SwingConstants.CENTER);
        lblSansho.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblSansho.setForeground(Color.white);
        lblSansho.setBorder(BorderFactory.createLineBorder(Color.black));
        lblSansho.setOpaque(true);
		
		btnSansho.setOpaque(true);
        btnSansho.setBackground(Color.WHITE);
        btnSansho.setHorizontalAlignment(SwingConstants.CENTER);
		btnSansho.setBounds(229, 42, 36, 20);
        btnSansho.setMargin(new Insets(2, 0, 2, 0));
		
		btnGokeiSansho.setOpaque(true);
        btnGokeiSansho.setBackground(Color.WHITE);
		btnGokeiSansho.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnGokeiSansho.setHorizontalAlignment(SwingConstants.CENTER);
		btnGokeiSansho.setBounds(229, 483, 36, 20);
        btnGokeiSansho.setMargin(new Insets(2, 0, 2, 0));

		lblGrpHyoji.setText("集計項目出力");
		// The layout panel columns run display 0–108, amount 108–162, format 162–229, reference
		// 229–265 and group output 265–343. 108+54+67+36+78 = 343, the panel width, so a column
		// width change must shift the later x values.
		lblGrpHyoji.setBounds(265, 0, 78, 21);
        lblGrpHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGrpHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        lblGrpHyoji.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblGrpHyoji.setForeground(Color.white);
        lblGrpHyoji.setBorder(BorderFactory.createLineBorder(Color.black));
        lblGrpHyoji.setOpaque(true);

		chkGrpHyoji.setBounds(265, 42, 78, 20);
        chkGrpHyoji.setOpaque(true);
        chkGrpHyoji.setBackground(Color.white);
        chkGrpHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        chkGrpHyoji.setBorder(BorderFactory.createEtchedBorder());
        chkGrpHyoji.setBorderPaintedFlat(true);
        chkGrpHyoji.setBorderPainted(true);
		
    	chkGokeiGrpHyoji.setBounds(265, 483, 78, 20);
        chkGokeiGrpHyoji.setOpaque(true);
        chkGokeiGrpHyoji.setBackground(Color.white);
        chkGokeiGrpHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        chkGokeiGrpHyoji.setBorder(BorderFactory.createEtchedBorder());
        chkGokeiGrpHyoji.setBorderPaintedFlat(true);
        chkGokeiGrpHyoji.setBorderPainted(true);


            lblRyakusho.setText("略称");
            lblRyakusho.setBounds(0, 0, 103, 21);
            lblRyakusho.setFont(CAcConstant.FONT_BODYLITERAL);
            lblRyakusho.setHorizontalAlignment(SwingConstants.CENTER);
            lblRyakusho.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblRyakusho.setForeground(Color.white);
            lblRyakusho.setBorder(BorderFactory.createLineBorder(Color.black));
            lblRyakusho.setOpaque(true);

            txtHeadRyakusho.setMargin(CAcConstant.MARGIN_CHAR);
            txtHeadRyakusho.setFont(CAcConstant.FONT_CHAR);
            txtHeadRyakusho.setHorizontalAlignment(SwingConstants.LEFT);
            // Header-row fields sit at y 21, between the caption at y 0 and the first detail row
            // at y 42.
            txtHeadRyakusho.setBounds(0, 21, 103, 20);
            txtHeadRyakusho.setMaxLen(16);

            txtRyakusho.setMargin(CAcConstant.MARGIN_CHAR);
            txtRyakusho.setFont(CAcConstant.FONT_CHAR);
            txtRyakusho.setHorizontalAlignment(SwingConstants.LEFT);
            txtRyakusho.setBounds(0, 42, 103, 20);
            txtRyakusho.setMaxLen(16);

            txtGokeiRyakusho.setMargin(CAcConstant.MARGIN_CHAR);
            txtGokeiRyakusho.setFont(CAcConstant.FONT_CHAR);
            txtGokeiRyakusho.setHorizontalAlignment(SwingConstants.LEFT);
            txtGokeiRyakusho.setBounds(0, 483, 103, 20);
            txtGokeiRyakusho.setMaxLen(16);


            lblTaishakuKb.setText("借・貸");
            lblTaishakuKb.setBounds(103, 0, 57, 21);
            lblTaishakuKb.setFont(CAcConstant.FONT_BODYLITERAL);
            lblTaishakuKb.setHorizontalAlignment(SwingConstants.CENTER);
            lblTaishakuKb.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblTaishakuKb.setForeground(Color.white);
            lblTaishakuKb.setBorder(BorderFactory.createLineBorder(Color.black));
            lblTaishakuKb.setOpaque(true);
            // The debit and credit buttons split the 57 px debit/credit column into two 28 px
            // cells at x 103 and x 132, with a 1 px gap.
            radTaishakuKari.setBounds(103, 42, 28, 20);
            radTaishakuKari.setMargin(CAcConstant.MARGIN_CHAR);
            radTaishakuKari.setHorizontalAlignment(SwingConstants.CENTER);
            radTaishakuKari.setBackground(Color.WHITE);
            radTaishakuKari.setBorder(BorderFactory.createEtchedBorder());
            radTaishakuKari.setBorderPainted(true);
            radTaishakuKashi.setBounds(132, 42, 28, 20);
            radTaishakuKashi.setMargin(CAcConstant.MARGIN_CHAR);
            radTaishakuKashi.setHorizontalAlignment(SwingConstants.CENTER);
            radTaishakuKashi.setBackground(Color.WHITE);
            radTaishakuKashi.setBorder(BorderFactory.createEtchedBorder());
            radTaishakuKashi.setBorderPainted(true);

            radGokeiTaishakuKari.setBounds(103, 483, 28, 20);
            radGokeiTaishakuKari.setMargin(CAcConstant.MARGIN_CHAR);
            radGokeiTaishakuKari.setHorizontalAlignment(SwingConstants.CENTER);
            radGokeiTaishakuKari.setBackground(Color.WHITE);
            radGokeiTaishakuKari.setBorder(BorderFactory.createEtchedBorder());
            radGokeiTaishakuKari.setBorderPainted(true);
            radGokeiTaishakuKashi.setBounds(132, 483, 28, 20);
            radGokeiTaishakuKashi.setMargin(CAcConstant.MARGIN_CHAR);
            radGokeiTaishakuKashi.setHorizontalAlignment(SwingConstants.CENTER);
            radGokeiTaishakuKashi.setBackground(Color.WHITE);
            radGokeiTaishakuKashi.setBorder(BorderFactory.createEtchedBorder());
            radGokeiTaishakuKashi.setBorderPainted(true);

            lblKihonZokusei.setText("基本属性");
            lblKihonZokusei.setBounds(160, 0, 172, 21);
        lblKihonZokusei.setFont(CAcConstant.FONT_BODYLITERAL);
            lblKihonZokusei.setHorizontalAlignment(SwingConstants.CENTER);
            lblKihonZokusei.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblKihonZokusei.setForeground(Color.white);
            lblKihonZokusei.setBorder(BorderFactory.createLineBorder(Color.black));
            lblKihonZokusei.setOpaque(true);
            cmbKihonZokusei.setBounds(160, 42, 172, 20);
            cmbGokeiKihonZokusei.setBounds(160, 503, 152, 20);
            
            lblBunsekiZokusei.setText("分析属性");
            lblBunsekiZokusei.setBounds(332, 0, 172, 21);
            lblBunsekiZokusei.setFont(CAcConstant.FONT_BODYLITERAL);
            lblBunsekiZokusei.setHorizontalAlignment(SwingConstants.CENTER);
            lblBunsekiZokusei.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblBunsekiZokusei.setForeground(Color.white);
            lblBunsekiZokusei.setBorder(BorderFactory.createLineBorder(Color.black));
            lblBunsekiZokusei.setOpaque(true);
            cmbBunsekiZokusei.setBounds(332, 42, 172, 20);
            cmbGokeiBunsekiZokusei.setBounds(332, 483, 172, 20);

            lblCodekey.setText("コード");
            // The attribute panel columns run abbreviation 0–103, debit/credit 103–160, basic
            // 160–332, analysis 332–504 and code 504–564. The total 564 is the panel width.
            lblCodekey.setBounds(504, 0, 60, 21);
        lblCodekey.setFont(CAcConstant.FONT_BODYLITERAL);
            lblCodekey.setHorizontalAlignment(SwingConstants.CENTER);
            lblCodekey.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblCodekey.setForeground(Color.white);
            lblCodekey.setBorder(BorderFactory.createLineBorder(Color.black));
            lblCodekey.setOpaque(true);
            txtHeadCodekey.setMargin(CAcConstant.MARGIN_CHAR);
            txtHeadCodekey.setFont(CAcConstant.FONT_CHAR);
            txtHeadCodekey.setHorizontalAlignment(SwingConstants.LEFT);
            txtHeadCodekey.setBounds(504, 21, 60, 20);
            txtHeadCodekey.setMaxLen(8);

            txtCodekey.setMargin(CAcConstant.MARGIN_CHAR);
            txtCodekey.setFont(CAcConstant.FONT_CHAR);
            txtCodekey.setHorizontalAlignment(SwingConstants.LEFT);
            txtCodekey.setBounds(504, 42, 60, 20);
            txtCodekey.setMaxLen(8);

            txtGokeiCodekey.setMargin(CAcConstant.MARGIN_CHAR);
            txtGokeiCodekey.setFont(CAcConstant.FONT_CHAR);
            txtGokeiCodekey.setHorizontalAlignment(SwingConstants.LEFT);
            txtGokeiCodekey.setBounds(504, 483, 60, 20);
            txtGokeiCodekey.setMaxLen(8);
        // コントロールにイベントハンドラ登録
        bodyScrollBar.setVisibleAmount(5);
        // Swing keeps value + visible amount within the maximum, so with maximum 20 and visible
        // amount 5 the value runs only from 1 to 15. Setting the minimum to 1 moves the default
        // value 0 up to 1.
        bodyScrollBar.setMaximum(MaxMeisai-1);
        bodyScrollBar.setMinimum(1);
        // The block increment of 21 is larger than the whole range, so one click in the track
        // jumps straight to either end.
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {

            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });   
        
        // Slot 0 of each row array is the control laid out as the first detail row at y 42. These
        // assignments must precede the panel adds and setEntryFrmItems below, which read the
        // arrays.
        txtmeisho[0] = txtMeisho;
        txtryakusho[0] = txtRyakusho;
        refhyoji[0] = refHyoji;
        chksumhyoji[0] = chkSumHyoji;
        refshoshiki[0] = refShoshiki;
        btnsansho[0] = btnSansho;
        radtaishakukari[0] = radTaishakuKari;
        radtaishakukashi[0] = radTaishakuKashi;
        cmbkihonzokusei[0] = cmbKihonZokusei;
        cmbbunsekizokusei[0] = cmbBunsekiZokusei;
        chkgrphyoji[0] = chkGrpHyoji;
        txtcodekey[0] = txtCodekey;
        
        pnlMeisaiFGSub.add(lblMeisho, null);
        
        pnlLayoutFGsub.add(lblHyoji, null);
        pnlLayoutFGsub.add(lblSumHyoji, null);
        pnlLayoutFGsub.add(lblShoshiki, null);
        pnlLayoutFGsub.add(lblSansho, null);
        pnlLayoutFGsub.add(lblGrpHyoji,null);
        
        pnlZokuseiFGsub.add(lblRyakusho, null);
        pnlZokuseiFGsub.add(lblTaishakuKb, null);
        pnlZokuseiFGsub.add(lblKihonZokusei, null);
        pnlZokuseiFGsub.add(lblBunsekiZokusei, null);
        pnlZokuseiFGsub.add(lblCodekey, null);
        
		pnlMeisaiFGSub.add(cmbOoMidashi,null);	//大見出しコンボ
		pnlZokuseiFGsub.add(txtHeadRyakusho,null);	//ヘッダ用略称
		pnlZokuseiFGsub.add(txtHeadCodekey,null);	//ヘッダ用コード
			pnlMeisaiFGSub.add(txtmeisho, null);
        pnlLayoutFGsub.add(refhyoji, null);
        pnlLayoutFGsub.add(chksumhyoji, null);
        pnlLayoutFGsub.add(refshoshiki, null);
        pnlLayoutFGsub.add(btnsansho, null);
        
        pnlLayoutFGsub.add(chkgrphyoji,null);
        
        pnlZokuseiFGsub.add(txtryakusho, null);
        pnlZokuseiFGsub.add(radtaishakukari, null);
        pnlZokuseiFGsub.add(radtaishakukashi, null);
        pnlZokuseiFGsub.add(cmbkihonzokusei, null);
        pnlZokuseiFGsub.add(cmbbunsekizokusei, null);
        pnlZokuseiFGsub.add(txtcodekey, null);
			pnlMeisaiFGSub.add(txtGokeiMeisho, null);
        pnlLayoutFGsub.add(refGokeiShoshiki, null);
        pnlZokuseiFGsub.add(txtGokeiRyakusho, null);
        // The heading edit button goes in the body panel, not in the name column panel.
        pnlBodyFGSub.add(btnMidashiHenko, null);

			pnlFG.add(btnOptLayout, null);
			pnlFG.add(btnOptZokusei, null);
			pnlFG.add(btnOptKamoku, null);

			pnlAddFGsub.add(lblAdd, null);
			pnlAddFGsub.add(btnAddHeader, null);
			pnlAddFGsub.add(btnAddGokeiHeader, null);
			pnlAddFGsub.add(btnAddSansho, null);
			pnlKanrenFGsub.add(btnDelete, null);
			pnlIdouFGsub.add(lblIdou, null);
			pnlIdouFGsub.add(btnUp, null);
			pnlIdouFGsub.add(btnDown, null);

		// Maximum digit settings are applied after all fields exist and have their length limits.
		setMaxKetasu();

		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
                pnlFunctionBtn.setBackground(CAcConstantMst.COLOR_PNL2);
		// The row count passed here is the same MaxMeisai that sized the arrays; txtmeisho is
		// passed as the name column.
		setEntryFrmItems(pnlFG, MaxMeisai, 1 ,btnHyoji, txtmeisho);

		// Listeners are attached only after every control is created, placed and added to its
		// panel.
		addListeners();
                // Back colours are set after the listeners and before the mode setup.
                pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);

		// The whole group is made mode sensitive first. The per-control calls after it come last,
		// so their settings are the final ones made for those controls.
		pnlFG.setModeSensitive(true);
		// The large heading combo is the one control switched off here; the header, total-name,
		// total-abbreviation and total-format controls are switched back on explicitly.
		pnlFG.setModeSensitive(cmbOoMidashi, false); //マスタでは変更フラグOFF
        pnlFG.setModeSensitive(txtGokeiMeisho, true);
        pnlFG.setModeSensitive(txtHeadRyakusho, true);
        pnlFG.setModeSensitive(txtHeadCodekey, true);
        pnlFG.setModeSensitive(txtGokeiRyakusho, true);
        pnlFG.setModeSensitive(refGokeiShoshiki, true);
             
		// The mode switch runs before the modified flag is cleared, so the form opens unmodified
		// even if the switch touched field states.
		pnlFG.changeMode(false, null);
		setModified(false);
		// The combo is disabled after the mode switch, so this call is the last one to set its
		// enabled state.
		cmbOoMidashi.setEnabled(false); //コンボは非活性
		setPnlZokuseiVisible();	//属性パネル更新処理
        // The display button is stored as NextCompo once the screen is built.
        NextCompo = btnHyoji;
    }

}
