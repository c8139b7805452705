package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Entry frame titled 仕訳入力(単一2). It has a date-range header, a scrolling middle list and a two-row
 * bottom entry area. The content pane and every sub-panel use a null layout, so all positions
 * below are absolute pixel bounds.
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm
{
	//個別処理用のクラス変数

	protected CDenpyoArray MyArrayBtm;

	//明細行数の制御
	protected int MaxMeisai = 10;

	/**
	 * When this is true and isTorihikiZanKanri() holds during jbInit, six partner fields get
	 * CBzTorihikisakiRec.getSonotaID() as their manual code. They are the debit and credit partner
	 * fields of the middle row, the bottom A row and the bottom B row. The flag is read while
	 * those fields are built, so changing it afterwards does not touch them.
	 */
	private boolean		IsSonotaManualTaio	= true;		//取引先残管理の場合のその他もマニュアルコード対応とする


	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiDelete = new JMenuItem();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiRefresh = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiLineIns = new JMenuItem();
	JMenuItem meiLineDel = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiFusen = new JMenuItem();
	JMenuItem meiTeikei = new JMenuItem();
	JMenuItem meiTorokuDentemp = new JMenuItem();
	JMenuItem meiHyoji = new JMenuItem();
	JMenuItem meiKensaku = new JMenuItem();
	JMenuItem meiKoushin = new JMenuItem();
	JMenuItem meiTsuika = new JMenuItem();
	JMenu menIdo = new JMenu();
	JMenuItem meiMidasi = new JMenuItem();
	JMenuItem meiFusenUp = new JMenuItem();
	JMenuItem meiFusenDown = new JMenuItem();
	JMenu menSettei = new JMenu();
	JMenuItem meiDefBumon = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	JLabel lblDendtMdl = new JLabel();
	JLabel lblDennoMdl = new JLabel();
	JLabel lblKariKamokuMdl = new JLabel();
	JLabel lblKariHkamokuMdl = new JLabel();
	JLabel lblKashiKamokuMdl = new JLabel();
	JLabel lblKashiHkamokuMdl = new JLabel();
	JLabel lblZeikbnMdl = new JLabel();
	JLabel lblKingakuMdl = new JLabel();
	JLabel lblZeigakuMdl = new JLabel();
	JLabel lblTekiyoMdl = new JLabel();
	JLabel lblKariBumonMdl = new JLabel();
	JLabel lblKashiBumonMdl = new JLabel();
	JLabel lblKariTorihikiMdl = new JLabel();
	JLabel lblKashiTorihikiMdl = new JLabel();
	CAcToggleButton lblButtonKari = new CAcToggleButton();
	CAcToggleButton lblButtonKashi = new CAcToggleButton();
	JLabel lblDendt = new JLabel();
	JLabel lblKariKamoku = new JLabel();
	JLabel lblKariHojoKamoku = new JLabel();
	JLabel lblKariBumon = new JLabel();
	JLabel lblKashiKamoku = new JLabel();
	JLabel lblKashiHojoKamoku = new JLabel();
	JLabel lblKashiBumon = new JLabel();
	JLabel lblZeikbn = new JLabel();
	JLabel lblKingaku = new JLabel();
	JLabel lblZeigaku = new JLabel();
	JLabel lblTekiyo = new JLabel();
	JLabel lblState = new JLabel();
	JLabel lblKariTorihiki = new JLabel();
	JLabel lblKashiTorihiki = new JLabel();
	JLabel lblDendtHani = new JLabel();
	JLabel lblKara = new JLabel();

	Border border1;
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub();
	JPanel pnlMdlCaption = new JPanel();
	JPanel pnlBtmCaption = new JPanel();
	CFieldGroupSub pnlTop = new CFieldGroupSub();
	CFieldGroupSub pnlMdlIpt = new CFieldGroupSub();
	CFieldGroupSub pnlBtmIpt = new CFieldGroupSub();
	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();
	CAcButton btnGetsu1 = new CAcButton();
	CAcButton btnGetsu2 = new CAcButton();
	CAcButton btnGetsu3 = new CAcButton();
	CAcButton btnGetsu4 = new CAcButton();
	CAcButton btnGetsu5 = new CAcButton();
	CAcButton btnGetsu6 = new CAcButton();
	CAcButton btnGetsu7 = new CAcButton();
	CAcButton btnGetsu8 = new CAcButton();
	CAcButton btnGetsu9 = new CAcButton();
	CAcButton btnGetsu10 = new CAcButton();
	CAcButton btnGetsu11 = new CAcButton();
	/**
	 * Component initialization.
	 *
	 * @throws java.lang.Exception
	 */
	protected void jbInit() throws Exception
	{

 		// The frame is the 800 x 625 base plus extendstoW1024 and extendstoH768. pnlFG is given
 		// the same rectangle so it covers the whole content pane.
 		setSize(new Dimension(800 + extendstoW1024, 625 + extendstoH768));
		contentPane = (JPanel) getContentPane();
		contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
		// With a null layout, a child that never gets setBounds keeps a zero size and does not
		// appear.
		contentPane.setLayout(null);
		pnlFG.setBounds(new Rectangle(0, 0, 800 + extendstoW1024, 625 + extendstoH768));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(false);
		pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
		// The header strip starts at y 38 and is 50 high. The fusen sub-panel starts at x 701 +
		// extendstoW1024, one pixel right of this panel's width, so both must get the same
		// horizontal offset.
		pnlHdFGSub.setBounds(new Rectangle(0, 38, 700 + extendstoW1024, 50));
		pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setOpaque(false);
		pnlHdFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHdFusenFGSub.setBounds(new Rectangle(701 + extendstoW1024, 38, 94, 48));
		pnlHdFusenFGSub.setLayout(null);
		pnlHdFusenFGSub.setOpaque(false);
		// This single border instance is shared by the 科目, 部門, 補助科目, 取引先, 金額 and 消費税 bottom
		// captions, so changing it changes all of them.
		border1 = BorderFactory.createLineBorder(Color.black, 1);
		this.setJMenuBar(jMenuBar1);
		jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
		menFile.setText("ファイル(F)");
		menFile.setMnemonic('F');
		menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiToroku.setText("登録(S)");
		meiToroku.setMnemonic('S');
		meiToroku.setBackground(CAcConstantChobo.COLOR_PNL1);
		// Accelerators in use on this frame are Ctrl+S, P and R, plus C, X and V for copy, cut and
		// paste, and B and F for the fusen moves. A new accelerator must avoid all of them.
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
		meiToroku.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiToroku_actionPerformed(e);
			}
		});
		meiDelete.setText("削除(D)");
		meiDelete.setMnemonic('D');
		meiDelete.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiDelete_actionPerformed(e);
			}
		});
		meiPrint.setText("印刷(P)");
		meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
		meiPrint.setMnemonic('P');
		meiPrint.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPrint.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiPrint_actionPerformed(e);
			}
		});
		meiRefresh.setText("最新のﾏｽﾀに更新(R)");
		meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK, false));
		meiRefresh.setMnemonic('R');
		meiRefresh.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiRefresh.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiRefresh_actionPerformed(e);
			}
		});
		meiClose.setText("終了(X)");
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiClose_actionPerformed(e);
			}
		});
		menEdit.setText("編集(E)");
		menEdit.setMnemonic('E');
		menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		// Cut keeps mnemonic T, but its accelerator is Ctrl+X, the usual cut key, not Ctrl+T.
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiPaste_actionPerformed(e);
			}
		});
		meiLineIns.setMnemonic('I');
		meiLineIns.setText("行挿入（I）");
		meiLineIns.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiLineIns.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiLineIns_actionPerformed(e);
			}
		});
		meiLineDel.setMnemonic('D');
		meiLineDel.setText("行削除（D）");
		meiLineDel.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiLineDel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiLineDel_actionPerformed(e);
			}
		});
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTorikeshi.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTorikeshi_actionPerformed(e);
			}
		});
		meiFusen.setMnemonic('F');
		meiFusen.setText("付箋（F）");
		meiFusen.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiFusen.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiFusen_actionPerformed(e);
			}
		});
		meiTeikei.setMnemonic('S');
		meiTeikei.setText("マスタ登録（S）");
		meiTeikei.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTeikei.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTeikei_actionPerformed(e);
			}
		});
		meiTorokuDentemp.setMnemonic('U');
		meiTorokuDentemp.setText("仕訳マスタ登録（U）");
		meiTorokuDentemp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
		meiTorokuDentemp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTorokuDentemp_actionPerformed(e);
			}
		});
		meiHyoji.setMnemonic('H');
		meiHyoji.setText("表示（H）");
		meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiHyoji.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiHyoji_actionPerformed(e);
			}
		});
		meiKensaku.setMnemonic('R');
		meiKensaku.setText("検索（R）");
		meiKensaku.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiKensaku.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiKensaku_actionPerformed(e);
			}
		});
		meiKoushin.setMnemonic('M');
		meiKoushin.setText("修正（M）");
		meiKoushin.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiKoushin.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiKoushin_actionPerformed(e);
			}
		});
		meiTsuika.setMnemonic('T');
		meiTsuika.setText("追加（T）");
		meiTsuika.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTsuika.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTsuika_actionPerformed(e);
			}
		});
		menIdo.setMnemonic('I');
		menIdo.setText("移動（I）");
		menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiMidasi.setMnemonic('M');
		meiMidasi.setText("見出しへ（M）");
		meiMidasi.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiMidasi.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiMidasi_actionPerformed(e);
			}
		});
		meiFusenUp.setMnemonic('B');
		meiFusenUp.setText("付箋▲（B）");
		meiFusenUp.setBackground(CAcConstantChobo.COLOR_PNL1);
		// Ctrl+B and Ctrl+F go through meiFusenUp_actionPerformed and
		// meiFusenDown_actionPerformed. The 付箋▲ and 付箋▼ buttons use their own handlers.
		meiFusenUp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK, false));
		meiFusenUp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiFusenUp_actionPerformed(e);
			}
		});
		meiFusenDown.setMnemonic('F');
		meiFusenDown.setText("付箋▼（F）");
		meiFusenDown.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiFusenDown.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK, false));
		meiFusenDown.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiFusenDown_actionPerformed(e);
			}
		});
		menSettei.setText("設定（S）");
		menSettei.setMnemonic('S');
		menSettei.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiDefBumon.setText("設定画面（B）");
		meiDefBumon.setMnemonic('B');
		meiDefBumon.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiDefBumon.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiDefBumon_actionPerformed(e);
			}
		});
		menHelp.setText("ヘルプ(H)");
		menHelp.setMnemonic('H');
		menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiHelp.setText("ヘルプ(H)");
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiHelp_actionPerformed(e);
			}
		});
		meiVersion.setText("バージョン情報（A）");
		meiVersion.setMnemonic('A');
		meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiVersion.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiVersion_actionPerformed(e);
			}
		});
		lblDendtHani.setText("日付範囲");
		lblDendtHani.setBounds(new Rectangle(4, 4, 70, 40));
		lblDendtHani.setBorder(BorderFactory.createLoweredBevelBorder());
		lblDendtHani.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendtHani.setOpaque(true);
		lblDendtHani.setBackground(CAcConstantChobo.COLOR_LBLB);
		lblDendtHani.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDendtHani.setForeground(Color.white);
		// The date range fields sit right of the period buttons: start at 475 to 545, the 〜 label
		// at 545 to 570, and end at 570 to 640.
		txtSttdendt.setBounds(new Rectangle(475, 14, 70, 20));
		txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSttdendt.setFont(CAcConstant.FONT_CHAR);
		lblKara.setText("～");
		lblKara.setBounds(new Rectangle(545, 14, 25, 22));
		lblKara.setHorizontalAlignment(SwingConstants.CENTER);
		txtEnddendt.setBounds(new Rectangle(570, 14, 70, 20));
		txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEnddendt.setFont(CAcConstant.FONT_CHAR);
		// The red status label sits just past the end date field, at 643 after 570 + 70 = 640.
		lblState.setBounds(new Rectangle(643, 16, 20, 15));
		lblState.setHorizontalAlignment(SwingConstants.RIGHT);
		lblState.setOpaque(false);
		lblState.setFont(CAcConstant.FONT_BODYLITERAL);
		lblState.setForeground(Color.red);
		// The period buttons are 46 px wide. btnGetsu1 to 6 sit on row y 4 and btnGetsu7 to 12 on
		// row y 24, at x = 75 + 46 × (position in row − 1). For example, btnGetsu4 is at 75 + 138
		// = 213, and each row ends at 305 + 46 = 351.
		btnGetsu1.setBounds(new Rectangle(75, 4, 46, 20));
		btnGetsu1.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu1.setFont(CAcConstant.FONT_CHAR);
		btnGetsu1.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu1.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu2.setBounds(new Rectangle(121, 4, 46, 20));
		btnGetsu2.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu2.setFont(CAcConstant.FONT_CHAR);
		btnGetsu2.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu2.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu3.setBounds(new Rectangle(167, 4, 46, 20));
		btnGetsu3.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu3.setFont(CAcConstant.FONT_CHAR);
		btnGetsu3.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu3.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu4.setBounds(new Rectangle(213, 4, 46, 20));
		btnGetsu4.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu4.setFont(CAcConstant.FONT_CHAR);
		btnGetsu4.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu4.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu5.setBounds(new Rectangle(259, 4, 46, 20));
		btnGetsu5.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu5.setFont(CAcConstant.FONT_CHAR);
		btnGetsu5.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu5.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu6.setBounds(new Rectangle(305, 4, 46, 20));
		btnGetsu6.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu6.setFont(CAcConstant.FONT_CHAR);
		btnGetsu6.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu6.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu7.setBounds(new Rectangle(75, 24, 46, 20));
		btnGetsu7.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu7.setFont(CAcConstant.FONT_CHAR);
		btnGetsu7.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu7.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu8.setBounds(new Rectangle(121, 24, 46, 20));
		btnGetsu8.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu8.setFont(CAcConstant.FONT_CHAR);
		btnGetsu8.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu8.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu9.setBounds(new Rectangle(167, 24, 46, 20));
		btnGetsu9.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu9.setFont(CAcConstant.FONT_CHAR);
		btnGetsu9.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu9.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu10.setBounds(new Rectangle(213, 24, 46, 20));
		btnGetsu10.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu10.setFont(CAcConstant.FONT_CHAR);
		btnGetsu10.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu10.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu11.setBounds(new Rectangle(259, 24, 46, 20));
		btnGetsu11.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu11.setFont(CAcConstant.FONT_CHAR);
		btnGetsu11.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu11.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu12.setBounds(new Rectangle(305, 24, 46, 20));
		btnGetsu12.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu12.setFont(CAcConstant.FONT_CHAR);
		btnGetsu12.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu12.setBorder(BorderFactory.createRaisedBevelBorder());
		// btnGetsu21 to 24 form a separate 2 x 2 block at x 371 and 417, on rows y 4 and 24. The
		// block ends at 417 + 46 = 463, just left of txtSttdendt at 475.
		btnGetsu21.setBounds(new Rectangle(371, 4, 46, 20));
		btnGetsu21.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu21.setFont(CAcConstant.FONT_CHAR);
		btnGetsu21.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu21.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu22.setBounds(new Rectangle(417, 4, 46, 20));
		btnGetsu22.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu22.setFont(CAcConstant.FONT_CHAR);
		btnGetsu22.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu22.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu23.setBounds(new Rectangle(371, 24, 46, 20));
		btnGetsu23.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu23.setFont(CAcConstant.FONT_CHAR);
		btnGetsu23.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu23.setBorder(BorderFactory.createRaisedBevelBorder());
		btnGetsu24.setBounds(new Rectangle(417, 24, 46, 20));
		btnGetsu24.setHorizontalAlignment(SwingConstants.CENTER);
		btnGetsu24.setFont(CAcConstant.FONT_CHAR);
		btnGetsu24.setToolTipText("日付範囲にこの月度をセットします");
		btnGetsu24.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusenup.setText("付箋▲");
		btnFusenup.setBounds(new Rectangle(1, 5, 45, 41));
		btnFusenup.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusenup.setMargin(new Insets(2, 2, 2, 2));
		btnFusenup.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusenup.setBackground(new Color(128, 128, 255));
		btnFusenup.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnFusenup.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnFusenup_actionPerformed(e);
			}
		});
		btnFusendown.setText("付箋▼");
		btnFusendown.setBounds(new Rectangle(46, 5, 45, 41));
		btnFusendown.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusendown.setMargin(new Insets(2, 2, 2, 2));
		btnFusendown.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusendown.setBackground(new Color(128, 128, 255));
		btnFusendown.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnFusendown.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnFusendown_actionPerformed(e);
			}
		});
		btnHyoji.setText("表示");
		btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHyoji.setBounds(new Rectangle(672, 5, 45, 41));
		btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
		btnHyoji.setMargin(new Insets(2, 2, 2, 2));
		btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		tgbKensaku.setText("検索");
		tgbKensaku.setBounds(new Rectangle(717, 5, 45, 41));
		tgbKensaku.setBackground(CAcConstantChobo.COLOR_LBLA);
		tgbKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		tgbKensaku.setMargin(new Insets(1, 1, 1, 1));
		tgbKensaku.setForeground(Color.white);
		btnKoushin.setText("修正");
		btnKoushin.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKoushin.setBounds(new Rectangle(762, 5, 45, 41));
		btnKoushin.setBorder(BorderFactory.createRaisedBevelBorder());
		btnKoushin.setMargin(new Insets(2, 2, 2, 2));
		btnKoushin.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnKoushin.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		btnTsuika.setText("追加");
		btnTsuika.setFont(CAcConstant.FONT_BODYLITERAL);
		btnTsuika.setBounds(new Rectangle(807, 5, 45, 41));
		btnTsuika.setBorder(BorderFactory.createRaisedBevelBorder());
		btnTsuika.setMargin(new Insets(2, 2, 2, 2));
		btnTsuika.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnTsuika.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		btnKirikae.setText("表示切替");
		btnKirikae.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKirikae.setBounds(new Rectangle(863, 5, 55, 41));
		btnKirikae.setBorder(BorderFactory.createRaisedBevelBorder());
		btnKirikae.setMargin(new Insets(2, 2, 2, 2));
		btnKirikae.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnKirikae.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		// The panels stack vertically: header at 38, pnlTop from 90 to 215 (125 high), middle
		// caption from 215 to 236. Each y is the previous panel's y plus its height, so changing
		// one height means moving the panels below it.
		pnlTop.setBounds(new Rectangle(0, 90, 800 + extendstoW1024, 125));
		pnlTop.setLayout(null);
		pnlTop.setBackground(CAcConstantChobo.COLOR_PNL2);
		txtareaMst.setLineWrap(true);
		txtareaMst.setFont(CAcConstant.FONT_CHAR_M);
		scrollpaneMstArea.setBounds(new Rectangle(23, 5, 766 + extendstoW1024, 104));
		// y 215 = 90 + 125, the bottom of pnlTop. pnlMdlIpt then starts at 215 + 21 = 236.
		pnlMdlCaption.setBounds(new Rectangle(0, 215, 800 + extendstoW1024, 21));
		pnlMdlCaption.setLayout(null);
		pnlMdlCaption.setBackground(CAcConstantChobo.COLOR_PNL2);
		// Middle captions share x and width with the row fields set up further down. Columns are 2
		// px apart, e.g. 日付 ends at 23 + 70 = 93 and 伝票番号 starts at 95. Moving a column means
		// moving both the caption and the field.
		lblDendtMdl.setText("日付");
		lblDendtMdl.setBounds(new Rectangle(23, 0, 70, 20));
		lblDendtMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendtMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblDendtMdl.setOpaque(true);
		lblDendtMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblDendtMdl.setForeground(Color.white);
		lblDendtMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDennoMdl.setText("伝票番号");
		lblDennoMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblDennoMdl.setBounds(new Rectangle(95, 0, 70, 20));
		lblDennoMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblDennoMdl.setOpaque(true);
		lblDennoMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblDennoMdl.setForeground(Color.white);
		lblDennoMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariKamokuMdl.setText("借方科目");
		lblKariKamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKamokuMdl.setBounds(new Rectangle(167, 0, 102, 20));
		lblKariKamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariKamokuMdl.setOpaque(true);
		lblKariKamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariKamokuMdl.setForeground(Color.white);
		lblKariKamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		// Several captions share exact bounds. 補助, 貸方科目 and the debit 部門 all sit at x 271, 102
		// wide. The credit 補助, the credit 部門 and both 取引先 captions sit at x 479. Only one caption
		// per position can be seen at a time.
		lblKariHkamokuMdl.setText("補助");
		lblKariHkamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariHkamokuMdl.setBounds(new Rectangle(271, 0, 102, 20));
		lblKariHkamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariHkamokuMdl.setOpaque(true);
		lblKariHkamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariHkamokuMdl.setForeground(Color.white);
		lblKariHkamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiKamokuMdl.setText("貸方科目");
		lblKashiKamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiKamokuMdl.setBounds(new Rectangle(271, 0, 102, 20));
		lblKashiKamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiKamokuMdl.setOpaque(true);
		lblKashiKamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiKamokuMdl.setForeground(Color.white);
		lblKashiKamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiHkamokuMdl.setText("補助");
		lblKashiHkamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiHkamokuMdl.setBounds(new Rectangle(479, 0, 102, 20));
		lblKashiHkamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiHkamokuMdl.setOpaque(true);
		lblKashiHkamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiHkamokuMdl.setForeground(Color.white);
		lblKashiHkamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariBumonMdl.setText("部門");
		lblKariBumonMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariBumonMdl.setBounds(new Rectangle(271, 0, 102, 20));
		lblKariBumonMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariBumonMdl.setOpaque(true);
		lblKariBumonMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariBumonMdl.setForeground(Color.white);
		lblKariBumonMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiBumonMdl.setText("部門");
		lblKashiBumonMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiBumonMdl.setBounds(new Rectangle(479, 0, 102, 20));
		lblKashiBumonMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiBumonMdl.setOpaque(true);
		lblKashiBumonMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiBumonMdl.setForeground(Color.white);
		lblKashiBumonMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariTorihikiMdl.setText("取引先");
		lblKariTorihikiMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariTorihikiMdl.setBounds(new Rectangle(479, 0, 102, 20));
		lblKariTorihikiMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKariTorihikiMdl.setOpaque(true);
		lblKariTorihikiMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariTorihikiMdl.setForeground(Color.white);
		lblKariTorihikiMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiTorihikiMdl.setText("取引先");
		lblKashiTorihikiMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiTorihikiMdl.setBounds(new Rectangle(479, 0, 102, 20));
		lblKashiTorihikiMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKashiTorihikiMdl.setOpaque(true);
		lblKashiTorihikiMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiTorihikiMdl.setForeground(Color.white);
		lblKashiTorihikiMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblZeikbnMdl.setText("税区分");
		lblZeikbnMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblZeikbnMdl.setBounds(new Rectangle(375, 0, 73, 20));
		lblZeikbnMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblZeikbnMdl.setOpaque(true);
		lblZeikbnMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblZeikbnMdl.setForeground(Color.white);
		lblZeikbnMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKingakuMdl.setText("金額");
		lblKingakuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblKingakuMdl.setBounds(new Rectangle(450, 0, 99, 20));
		lblKingakuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKingakuMdl.setOpaque(true);
		lblKingakuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKingakuMdl.setForeground(Color.white);
		lblKingakuMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblZeigakuMdl.setText("消費税");
		lblZeigakuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblZeigakuMdl.setBounds(new Rectangle(551, 0, 99, 20));
		lblZeigakuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblZeigakuMdl.setOpaque(true);
		lblZeigakuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblZeigakuMdl.setForeground(Color.white);
		lblZeigakuMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTekiyoMdl.setText("摘要");
		lblTekiyoMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblTekiyoMdl.setBounds(new Rectangle(652, 0, 345, 20));
		lblTekiyoMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		lblTekiyoMdl.setOpaque(true);
		lblTekiyoMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblTekiyoMdl.setForeground(Color.white);
		lblTekiyoMdl.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlMdlIpt.setBounds(new Rectangle(0, 236, 800 + extendstoW1024, 96 + extendstoH768));
		pnlMdlIpt.setLayout(null);
		pnlMdlIpt.setBackground(CAcConstantChobo.COLOR_PNL2);
		// The scroll bar sits at the right edge of the middle panel, at x 775 + extendstoW1024. It
		// is 10 px shorter than the panel: 86 against 96, each plus extendstoH768.
		jScrollBar1.setBounds(new Rectangle(775 + extendstoW1024, 0, 16, 86 + extendstoH768));
		// With MaxMeisai at 10, this gives a visible amount of 10, a range of 0 to 9 and a page
		// step of 10. The adjustment listener is attached only after these setters, so they cannot
		// call onScrollBarChanged while the form is still being built. Moving the listener above
		// them would let it fire during construction.
		jScrollBar1.setVisibleAmount(MaxMeisai);
		jScrollBar1.setMinimum(0);
		jScrollBar1.setMaximum(MaxMeisai-1);
		jScrollBar1.setBlockIncrement(MaxMeisai);
		jScrollBar1.addAdjustmentListener(new AdjustmentListener()
		{
		  public void adjustmentValueChanged(AdjustmentEvent e)
		  {
		    onScrollBarChanged(e);
		  }
		});

		btnFusen.setBounds(new Rectangle(4, 0, 19, 21));
		btnFusen.setBackground(Color.white);
		// The middle row fields are laid out for a single row at y 0, each 21 high. They follow
		// the caption columns with 2 px gaps: date 23 to 93, number 95 to 165, debit account 167
		// to 269.
		txtDendt.setBounds(new Rectangle(23, 0, 70, 21));
		txtDendt.setHorizontalAlignment(SwingConstants.LEFT);
		txtDendt.setFont(CAcConstant.FONT_CHAR);
		txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
		txtDenno.setBounds(new Rectangle(95, 0, 70, 21));
		txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
		txtDenno.setFont(CAcConstant.FONT_NUM);
		txtDenno.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariKamoku.setBounds(new Rectangle(167, 0, 102, 21));
		txtKariKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariKamoku.setFont(CAcConstant.FONT_CHAR);
		txtKariKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariHkamoku.setBounds(new Rectangle(271, 0, 102, 21));
		txtKariHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariHkamoku.setFont(CAcConstant.FONT_CHAR);
		txtKariHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
		// txtKariBumon has the same bounds as txtKariHkamoku and txtKashiKamokuBtm-row neighbour
		// txtKashiKamoku at 271, so they overlap exactly, like their captions.
		txtKariBumon.setBounds(new Rectangle(271, 0, 102, 21));
		txtKariBumon.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariBumon.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariBumon.setFont(CAcConstant.FONT_CHAR);
		txtKariTorihiki.setBounds(new Rectangle(197, 0, 212, 21));
		txtKariTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariTorihiki.setFont(CAcConstant.FONT_CHAR);
		txtKariTorihiki.setMargin(CAcConstant.MARGIN_CHAR);

		//取引残管理の場合のSonotaManualCode(マニュアルコード)をセットします。
		if(IsSonotaManualTaio && isTorihikiZanKanri()) {
			// Each partner field repeats this check right after its own setup, and
			// isTorihikiZanKanri() is evaluated again each time.
			txtKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		txtKashiKamoku.setBounds(new Rectangle(271, 0, 102, 21));
		txtKashiKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiKamoku.setFont(CAcConstant.FONT_CHAR);
		txtKashiKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiHkamoku.setBounds(new Rectangle(479, 0, 102, 21));
		txtKashiHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiHkamoku.setFont(CAcConstant.FONT_CHAR);
		txtKashiHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiBumon.setBounds(new Rectangle(479, 0, 102, 21));
		txtKashiBumon.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiBumon.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiBumon.setFont(CAcConstant.FONT_CHAR);
		txtKashiTorihiki.setBounds(new Rectangle(513, 0, 212, 21));
		txtKashiTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiTorihiki.setFont(CAcConstant.FONT_CHAR);
		txtKashiTorihiki.setMargin(CAcConstant.MARGIN_CHAR);

		//取引残管理の場合のSonotaManualCode(マニュアルコード)をセットします。
		if(IsSonotaManualTaio && isTorihikiZanKanri()) {
			txtKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		txtZeikbn.setBounds(new Rectangle(375, 0, 73, 21));
		txtZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
		txtZeikbn.setFont(CAcConstant.FONT_CHAR);
		txtZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
		txtKingaku.setBounds(new Rectangle(450, 0, 99, 21));
		txtKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKingaku.setFont(CAcConstant.FONT_NUM);
		txtKingaku.setMargin(CAcConstant.MARGIN_NUM);
		txtZeigaku.setBounds(new Rectangle(551, 0, 99, 21));
		txtZeigaku.setHorizontalAlignment(SwingConstants.RIGHT);
		txtZeigaku.setFont(CAcConstant.FONT_NUM);
		txtZeigaku.setMargin(CAcConstant.MARGIN_NUM);
		txtTekiyo.setBounds(new Rectangle(652, 0, 345, 21));
		txtTekiyo.setHorizontalAlignment(SwingConstants.LEFT);
		txtTekiyo.setFont(CAcConstant.FONT_CHAR);
		txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
		// The bottom caption starts at y 473 and is 72 high, so pnlBtmIpt starts at 473 + 72 =
		// 545.
		pnlBtmCaption.setBounds(new Rectangle(0, 473, 800 + extendstoW1024, 72));
		pnlBtmCaption.setLayout(null);
		pnlBtmCaption.setBackground(CAcConstantChobo.COLOR_PNL2);
		lblButtonKari.setText("借方");
		// The debit toggle spans 103 to 399, covering 科目 (103 + 119 = 222) and 補助科目 (222 + 177 =
		// 399). The credit toggle spans 401 to 697 the same way.
		lblButtonKari.setBounds(new Rectangle(103, 9, 296, 23));
		lblButtonKari.setHorizontalAlignment(SwingConstants.CENTER);
		lblButtonKari.setOpaque(true);
		lblButtonKari.setBackground(new Color(64, 177, 187));
		lblButtonKari.setForeground(Color.white);
		lblButtonKari.setFont(CAcConstant.FONT_BODYLITERAL);
		// Selecting the debit toggle locks the B-row debit account: the field is disabled and
		// drawn in the read-mode colour. If row 0 of MyArrayBtm has a blank debit side, the toggle
		// unselects itself instead, so 【固定】 never shows over an empty line. Either way focus goes
		// back to txtDendtBtmB. Only txtKariKamokuBtmB is locked; the other B-row debit fields are
		// left as they are.
		lblButtonKari.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CAcToggleButton btn = (CAcToggleButton)e.getSource();
				if (btn.isSelected()){
					//借方が空の仕訳は固定化しない
					CDenpyoArray.CDenpyoRecTanshiki shiwakeRec = ((CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0));
					// Row 0 of MyArrayBtm is read on every click and cast to CDenpyoRecTanshiki.
					// MyArrayBtm must therefore be assigned and hold a row of that type before the
					// toggle can be pressed. jbInit does not assign it.
					if (!shiwakeRec.DenLine.Karikata.IsBlankShiwake()) {
						btn.setText("借方【固定】");
						txtKariKamokuBtmB.setEnabled(false);
						txtKariKamokuBtmB.setForeground(CAcConstant.COLOR_RMODECHAR);
						txtDendtBtmB.requestFocus();
					} else {
						// Undoing the click here keeps the selected state in step with the account
						// field, which is still enabled.
						btn.setSelected(false);
					}
				} else {
					// Unlocking restores the plain label and the edit-mode colour on the same
					// field the lock changed.
					btn.setText("借方");
					txtKariKamokuBtmB.setEnabled(true);
					txtKariKamokuBtmB.setForeground(CAcConstant.COLOR_MMODECHAR);
					txtDendtBtmB.requestFocus();
				}
			}
		});
		// The bottom captions define the columns for both input rows: 23 (78 wide), 103 (119), 222
		// (177), 401 (119), 520 (177), 699 (80), 779 (109) and 888 (110). The A and B fields reuse
		// exactly these x values and widths.
		lblDendt.setText("日付");
		lblDendt.setBounds(new Rectangle(23, 31, 78, 20));
		lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendt.setBorder(BorderFactory.createLineBorder(Color.black));
		lblDendt.setOpaque(true);
		lblDendt.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblDendt.setForeground(Color.white);
		lblDendt.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariKamoku.setText("科目");
		lblKariKamoku.setBounds(new Rectangle(103, 31, 119, 20));
		lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariKamoku.setBorder(border1);
		lblKariKamoku.setOpaque(true);
		lblKariKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariKamoku.setForeground(Color.white);
		lblKariKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariBumon.setText("部門");
		lblKariBumon.setBounds(new Rectangle(103, 50, 119, 20));
		lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariBumon.setBorder(border1);
		lblKariBumon.setOpaque(true);
		lblKariBumon.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariBumon.setForeground(Color.white);
		lblKariBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariHojoKamoku.setText("補助科目");
		lblKariHojoKamoku.setBounds(new Rectangle(222, 31, 177, 20));
		lblKariHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariHojoKamoku.setBorder(border1);
		lblKariHojoKamoku.setOpaque(true);
		lblKariHojoKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariHojoKamoku.setForeground(Color.white);
		lblKariHojoKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKariTorihiki.setText("取引先");
		lblKariTorihiki.setBounds(new Rectangle(222, 50, 177, 20));
		lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblKariTorihiki.setBorder(border1);
		lblKariTorihiki.setOpaque(true);
		lblKariTorihiki.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKariTorihiki.setForeground(Color.white);
		lblKariTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblButtonKashi.setText("貸方");
		lblButtonKashi.setBounds(new Rectangle(401, 9, 296, 23));
		lblButtonKashi.setHorizontalAlignment(SwingConstants.CENTER);
		lblButtonKashi.setOpaque(true);
		lblButtonKashi.setBackground(new Color(64, 177, 187));
		lblButtonKashi.setForeground(Color.white);
		lblButtonKashi.setFont(CAcConstant.FONT_BODYLITERAL);
		// The credit toggle follows the same rules as the debit one, applied to txtKashiKamokuBtmB
		// and the credit side of row 0.
		lblButtonKashi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CAcToggleButton btn = (CAcToggleButton)e.getSource();
				if (btn.isSelected()){
					//貸方が空の仕訳は固定化しない
					CDenpyoArray.CDenpyoRecTanshiki shiwakeRec = ((CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0));
					// A blank credit side on row 0 leaves the toggle unselected and the field
					// editable.
					if (!shiwakeRec.DenLine.Kashikata.IsBlankShiwake()) {
						btn.setText("貸方【固定】");
						txtKashiKamokuBtmB.setEnabled(false);
						txtKashiKamokuBtmB.setForeground(CAcConstant.COLOR_RMODECHAR);
						txtDendtBtmB.requestFocus();
					} else {
						btn.setSelected(false);
					}
				} else {
					btn.setText("貸方");
					txtKashiKamokuBtmB.setEnabled(true);
					txtKashiKamokuBtmB.setForeground(CAcConstant.COLOR_MMODECHAR);
					txtDendtBtmB.requestFocus();
				}
			}
		});
		lblKashiKamoku.setText("科目");
		lblKashiKamoku.setBounds(new Rectangle(401, 31, 119, 20));
		lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiKamoku.setBorder(border1);
		lblKashiKamoku.setOpaque(true);
		lblKashiKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiKamoku.setForeground(Color.white);
		lblKashiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiBumon.setText("部門");
		lblKashiBumon.setBounds(new Rectangle(401, 50, 119, 20));
		lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiBumon.setBorder(border1);
		lblKashiBumon.setOpaque(true);
		lblKashiBumon.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiBumon.setForeground(Color.white);
		lblKashiBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiHojoKamoku.setText("補助科目");
		lblKashiHojoKamoku.setBounds(new Rectangle(520, 31, 177, 20));
		lblKashiHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiHojoKamoku.setBorder(border1);
		lblKashiHojoKamoku.setOpaque(true);
		lblKashiHojoKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiHojoKamoku.setForeground(Color.white);
		lblKashiHojoKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKashiTorihiki.setText("取引先");
		lblKashiTorihiki.setBounds(new Rectangle(520, 50, 177, 20));
		lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblKashiTorihiki.setBorder(border1);
		lblKashiTorihiki.setOpaque(true);
		lblKashiTorihiki.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKashiTorihiki.setForeground(Color.white);
		lblKashiTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblZeikbn.setText("税区分");
		lblZeikbn.setBounds(new Rectangle(699, 31, 80, 20));
		lblZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		lblZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
		lblZeikbn.setOpaque(true);
		lblZeikbn.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblZeikbn.setForeground(Color.white);
		lblZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKingaku.setText("金額");
		lblKingaku.setBounds(new Rectangle(779, 31, 109, 20));
		lblKingaku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKingaku.setBorder(border1);
		lblKingaku.setOpaque(true);
		lblKingaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKingaku.setForeground(Color.white);
		lblKingaku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblZeigaku.setText("消費税");
		lblZeigaku.setHorizontalAlignment(SwingConstants.CENTER);
		lblZeigaku.setBounds(new Rectangle(888, 31, 110, 20));
		lblZeigaku.setBorder(border1);
		lblZeigaku.setOpaque(true);
		lblZeigaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblZeigaku.setForeground(Color.white);
		lblZeigaku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTekiyo.setText("摘要");
		// The 摘要 caption spans 699 to 998 on the second caption line. That matches 税区分, 金額 and 消費税
		// above it: 699 + 80 = 779, 779 + 109 = 888, 888 + 110 = 998.
		lblTekiyo.setBounds(new Rectangle(699, 50, 299, 20));
		lblTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		lblTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
		lblTekiyo.setOpaque(true);
		lblTekiyo.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblTekiyo.setForeground(Color.white);
		lblTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);
		// The A row sits at y 0 and 23 and the B row at y 48 and 71, each 23 high. The last line
		// ends at 71 + 23 = 94, inside the 108 height.
		pnlBtmIpt.setBounds(new Rectangle(0, 545, 800 + extendstoW1024, 108));
		pnlBtmIpt.setLayout(null);
		pnlBtmIpt.setBackground(CAcConstantChobo.COLOR_PNL2);
		// A-row fields are display only: they are non-editable and drawn in the read-mode colour.
		txtDendtBtmA.setBounds(new Rectangle(23, 0, 78, 23));
		txtDendtBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtDendtBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtDendtBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtDendtBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtDendtBtmA.setEditable(false);
		txtKariKamokuBtmA.setBounds(new Rectangle(103, 0, 119, 23));
		txtKariKamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariKamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKariKamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariKamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKariKamokuBtmA.setEditable(false);
		txtKariHkamokuBtmA.setBounds(new Rectangle(222, 0, 177, 23));
		txtKariHkamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariHkamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKariHkamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariHkamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKariHkamokuBtmA.setEditable(false);
		txtKariBumonBtmA.setBounds(new Rectangle(103, 23, 119, 23));
		txtKariBumonBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariBumonBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariBumonBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKariBumonBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKariBumonBtmA.setEditable(false);
		txtKariTorihikiBtmA.setBounds(new Rectangle(222, 23, 177, 23));
		txtKariTorihikiBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariTorihikiBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKariTorihikiBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariTorihikiBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKariTorihikiBtmA.setEditable(false);

		//取引残管理の場合のSonotaManualCode(マニュアルコード)をセットします。
		if(IsSonotaManualTaio && isTorihikiZanKanri()) {
			txtKariTorihikiBtmA.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		txtKashiKamokuBtmA.setBounds(new Rectangle(401, 0, 119, 23));
		txtKashiKamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiKamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiKamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiKamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKashiKamokuBtmA.setEditable(false);
		txtKashiHkamokuBtmA.setBounds(new Rectangle(520, 0, 177, 23));
		txtKashiHkamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiHkamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiHkamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiHkamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKashiHkamokuBtmA.setEditable(false);
		txtKashiBumonBtmA.setBounds(new Rectangle(401, 23, 119, 23));
		txtKashiBumonBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiBumonBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiBumonBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiBumonBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKashiBumonBtmA.setEditable(false);
		txtKashiTorihikiBtmA.setBounds(new Rectangle(520, 23, 177, 23));
		txtKashiTorihikiBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiTorihikiBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiTorihikiBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiTorihikiBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKashiTorihikiBtmA.setEditable(false);

		//取引残管理の場合のSonotaManualCode(マニュアルコード)をセットします。
		if(IsSonotaManualTaio && isTorihikiZanKanri()) {
			txtKashiTorihikiBtmA.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		txtZeikbnBtmA.setBounds(new Rectangle(699, 0, 80, 23));
		txtZeikbnBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtZeikbnBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtZeikbnBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtZeikbnBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtZeikbnBtmA.setEditable(false);
		txtKingakuBtmA.setBounds(new Rectangle(779, 0, 109, 23));
		txtKingakuBtmA.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKingakuBtmA.setFont(CAcConstant.FONT_NUM_M);
		txtKingakuBtmA.setMargin(CAcConstant.MARGIN_NUM);
		txtKingakuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtKingakuBtmA.setEditable(false);
		txtZeigakuBtmA.setBounds(new Rectangle(888, 0, 110, 23));
		txtZeigakuBtmA.setHorizontalAlignment(SwingConstants.RIGHT);
		txtZeigakuBtmA.setFont(CAcConstant.FONT_NUM_M);
		txtZeigakuBtmA.setMargin(CAcConstant.MARGIN_NUM);
		txtZeigakuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtZeigakuBtmA.setEditable(false);
		txtTekiyoBtmA.setBounds(new Rectangle(699, 23, 299, 23));
		txtTekiyoBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtTekiyoBtmA.setFont(CAcConstant.FONT_CHAR_M);
		txtTekiyoBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		txtTekiyoBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		txtTekiyoBtmA.setEditable(false);
		// B-row fields also start non-editable but keep the default colour. The toggles lock and
		// unlock txtKariKamokuBtmB and txtKashiKamokuBtmB with setEnabled, separately from this
		// editable flag.
		txtDendtBtmB.setBounds(new Rectangle(23, 48, 78, 23));
		txtDendtBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtDendtBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtDendtBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtDendtBtmB.setEditable(false);
		txtKariKamokuBtmB.setBounds(new Rectangle(103, 48, 119, 23));
		txtKariKamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariKamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKariKamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariKamokuBtmB.setEditable(false);
		txtKariHkamokuBtmB.setBounds(new Rectangle(222, 48, 177, 23));
		txtKariHkamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariHkamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKariHkamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariHkamokuBtmB.setEditable(false);
		txtKariBumonBtmB.setBounds(new Rectangle(103, 71, 119, 23));
		txtKariBumonBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariBumonBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariBumonBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKariBumonBtmB.setEditable(false);
		txtKariTorihikiBtmB.setBounds(new Rectangle(222, 71, 177, 23));
		txtKariTorihikiBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariTorihikiBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKariTorihikiBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKariTorihikiBtmB.setEditable(false);

		//取引残管理の場合のSonotaManualCode(マニュアルコード)をセットします。
		if(IsSonotaManualTaio && isTorihikiZanKanri()) {
			txtKariTorihikiBtmB.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		txtKashiKamokuBtmB.setBounds(new Rectangle(401, 48, 119, 23));
		txtKashiKamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiKamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiKamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiKamokuBtmB.setEditable(false);
		txtKashiHkamokuBtmB.setBounds(new Rectangle(520, 48, 177, 23));
		txtKashiHkamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiHkamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiHkamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiHkamokuBtmB.setEditable(false);
		txtKashiBumonBtmB.setBounds(new Rectangle(401, 71, 119, 23));
		txtKashiBumonBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiBumonBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiBumonBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiBumonBtmB.setEditable(false);
		txtKashiTorihikiBtmB.setBounds(new Rectangle(520, 71, 177, 23));
		txtKashiTorihikiBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiTorihikiBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtKashiTorihikiBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiTorihikiBtmB.setEditable(false);

		//取引残管理の場合のSonotaManualCode(マニュアルコード)をセットします。
		if(IsSonotaManualTaio && isTorihikiZanKanri()) {
			txtKashiTorihikiBtmB.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		txtZeikbnBtmB.setBounds(new Rectangle(699, 48, 80, 23));
		txtZeikbnBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtZeikbnBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtZeikbnBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtZeikbnBtmB.setEditable(false);
		txtKingakuBtmB.setBounds(new Rectangle(779, 48, 109, 23));
		txtKingakuBtmB.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKingakuBtmB.setFont(CAcConstant.FONT_NUM_M);
		txtKingakuBtmB.setMargin(CAcConstant.MARGIN_NUM);
		txtKingakuBtmB.setEditable(false);
		txtZeigakuBtmB.setBounds(new Rectangle(888, 48, 110, 23));
		txtZeigakuBtmB.setHorizontalAlignment(SwingConstants.RIGHT);
		txtZeigakuBtmB.setFont(CAcConstant.FONT_NUM_M);
		txtZeigakuBtmB.setMargin(CAcConstant.MARGIN_NUM);
		txtZeigakuBtmB.setEditable(false);
		// The B row's second-line 摘要 is split into txtTekiyoBtmB2 (699, 80 wide) and txtTekiyoBtmB
		// (779, 219 wide). Together they end at 998, the same right edge as txtTekiyoBtmA's single
		// 299-wide field.
		txtTekiyoBtmB2.setBounds(new Rectangle(699, 71, 80, 23));
		txtTekiyoBtmB2.setHorizontalAlignment(SwingConstants.LEFT);
		txtTekiyoBtmB2.setFont(CAcConstant.FONT_CHAR_M);
		txtTekiyoBtmB2.setMargin(CAcConstant.MARGIN_CHAR);
		txtTekiyoBtmB2.setEditable(false);
		txtTekiyoBtmB.setBounds(new Rectangle(779, 71, 219, 23));
		txtTekiyoBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtTekiyoBtmB.setFont(CAcConstant.FONT_CHAR_M);
		txtTekiyoBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		txtTekiyoBtmB.setEditable(false);
		// The in-form title label and the window title are given the same text.
		lblTitle.setText("仕訳入力(単一2)");
		this.setTitle("仕訳入力(単一2)");
		pnlFG.setBodyInterval(23);
		// setMaxKetasu and addComponents run before the colour, mode-sensitivity and entry-item
		// setup below, because those calls work on the group the components were added to.
		setMaxKetasu();
		addComponents();
		//色の初期化
		pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1, 2, 0);
		pnlFG.setBackColor(txtdenno, Color.white, 2, 1); //グループ列の背景を白にします
		pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);
		setRefArrays();
		// Mode sensitivity is turned on for the whole group first and then off for txtdenno and
		// btnfusen. Reversing the order would let the group-wide call override those two.
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(txtdenno, false);
		pnlFG.setModeSensitive(btnfusen, false);

		// The row count MaxMeisai goes in here, together with the same 2 used in the setBackColor
		// calls, and txtSttdendt and txtdendt as the last two arguments.
		setEntryFrmItems(pnlFG, MaxMeisai, 2, txtSttdendt, txtdendt);

		// Listeners are attached only after the group is fully configured and registered with
		// setEntryFrmItems.
		addListeners();
		HasPrintLink = true;
		// This is a relative move of 25 px down from the panel's current position. It must stay
		// after anything that places pnlFunctionBtn, and running it twice would shift the panel by
		// 50 px.
		pnlFunctionBtn.setLocation(pnlFunctionBtn.getX(), pnlFunctionBtn.getY() + 25);
	}

}
