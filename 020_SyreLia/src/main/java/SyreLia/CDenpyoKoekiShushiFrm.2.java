package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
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
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Entry frame with every part placed at absolute pixel positions on an 800 x 625 base.
 * extendstoW1024 and extendstoH768 are added to the widths and heights of the full-width panels.
 * Fixed x and y values stay put when the frame is widened.
 */
public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm {
	/**
	 * Read by the debit and credit lock toggles, which look only at record 0. It must be set
	 * before either toggle can be pressed.
	 */
	protected CDenpyoArray	MyArrayBtm;
	/**
	 * Number of detail rows in the upper list. jbInit uses it for the scroll bar and for
	 * setEntryFrmItems, so any new value must be in place before jbInit runs.
	 */
	protected int			MaxMeisai = 7;
	/**
	 * Never changed in this class. Together with isTorihikiZanKanri() it decides whether
	 * setManualCode is applied to all six counterparty fields.
	 */
	private boolean			IsSonotaManualTaio = true;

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
	JLabel lblShushiMdl = new JLabel();
	JLabel lblNaibuToriMdl = new JLabel();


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
	JLabel lblKariShushiKamoku = new JLabel();
	JLabel lblKashiShushiKamoku = new JLabel();
	JLabel lblShushi = new JLabel();
	JLabel lblNaibuTori = new JLabel();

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

	JButton btnFusenup = new CIMEButton();


	/**
	 * Builds the whole screen: menu bar, a header with month buttons and a date range, an upper
	 * list of MaxMeisai detail rows, and a lower area. In the lower area a read-only A row sits
	 * above a B row whose debit and credit accounts the toggles can lock. Listeners are added on
	 * every call, so this must run once per frame.
	 */
	protected void jbInit() throws Exception
	{
		// The frame and pnlFG use the same size expression, so pnlFG covers the whole content
		// area. Change both together.
		setSize(new Dimension(800+extendstoW1024, 625+extendstoH768));
		contentPane = (JPanel) this.getContentPane();
		contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
		// With a null layout every child needs explicit bounds, and nothing is repositioned when
		// the frame is resized. All positions below are pixels inside their parent panel.
		contentPane.setLayout(null);

		pnlFG.setBounds(new Rectangle(0, 0, 800+extendstoW1024, 625+extendstoH768));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(false);

		pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
		// pnlHdFusenFGSub starts at 701 + extendstoW1024, one pixel right of this panel's 700 +
		// extendstoW1024 width, so the two never overlap whatever the widening.
		pnlHdFGSub.setBounds(new Rectangle(0, 38, (700+extendstoW1024), 50));
		pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setOpaque(false);

		pnlHdFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
		// It is 94 wide to hold the two 45-wide buttons at x 1 and 46: 1 + 45 = 46, and 46 + 45 =
		// 91.
		pnlHdFusenFGSub.setBounds(new Rectangle((701+extendstoW1024), 38, 94, 48));
		pnlHdFusenFGSub.setLayout(null);
		pnlHdFusenFGSub.setOpaque(false);

		this.border1 = BorderFactory.createLineBorder(Color.black,1);
		this.setJMenuBar(jMenuBar1);
		this.jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
		menFile.setText("ファイル(F)");
		menFile.setMnemonic('F');
		menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiToroku.setText("登録(S)");
		meiToroku.setMnemonic('S');
		meiToroku.setBackground(CAcConstantChobo.COLOR_PNL1);
		// The false argument makes the shortcut fire on key press rather than release. Every
		// accelerator on this screen uses the same form.
		meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
		// Each menu listener only forwards to the matching _actionPerformed method, so behaviour
		// belongs in those handlers, not here.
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
		meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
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
		meiRefresh.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK, false));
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
		meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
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
		meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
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
		meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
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
		meiFusenUp.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK, false));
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
		meiFusenDown.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK, false));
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
		this.lblDendtHani.setText("日付範囲");
		this.lblDendtHani.setBounds(new Rectangle(4, 4, 70, 40));
		this.lblDendtHani.setBorder(BorderFactory.createLoweredBevelBorder());
		this.lblDendtHani.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblDendtHani.setOpaque(true);
		this.lblDendtHani.setBackground(CAcConstantChobo.COLOR_LBLB);
		this.lblDendtHani.setFont(CAcConstant.FONT_BODYLITERAL);
		this.lblDendtHani.setForeground(Color.white);

		// The date range sits at fixed positions: start field 475..545, separator 545..570, end
		// field 570..640, with lblState just after at 643.
		this.txtSttdendt.setBounds(new Rectangle(475, 14, 70, 20));
		this.txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtSttdendt.setFont(CAcConstant.FONT_CHAR);
		this.lblKara.setText("～");
		this.lblKara.setBounds(new Rectangle(545, 14, 25, 22));
		this.lblKara.setHorizontalAlignment(SwingConstants.CENTER);
		this.txtEnddendt.setBounds(new Rectangle(570, 14, 70, 20));
		this.txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtEnddendt.setFont(CAcConstant.FONT_CHAR);

		this.lblState.setBounds(new Rectangle(643, 16, 20, 15));
		this.lblState.setHorizontalAlignment(SwingConstants.RIGHT);
		this.lblState.setOpaque(false);
		this.lblState.setFont(CAcConstant.FONT_BODYLITERAL);
		this.lblState.setForeground(Color.red);

		// The month buttons form a 46-wide grid. btnGetsu1..6 sit at x 75, 121, 167, 213, 259, 305
		// on row y 4, and btnGetsu7..12 repeat those columns on row y 24. The grid starts right
		// after lblDendtHani, which ends at 4 + 70 = 74.
		this.btnGetsu1.setBounds(new Rectangle(75, 4, 46, 20));
		this.btnGetsu1.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu1.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu1.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu1.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu2.setBounds(new Rectangle(121, 4, 46, 20));
		this.btnGetsu2.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu2.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu2.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu2.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu3.setBounds(new Rectangle(167, 4, 46, 20));
		this.btnGetsu3.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu3.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu3.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu3.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu4.setBounds(new Rectangle(213, 4, 46, 20));
		this.btnGetsu4.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu4.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu4.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu4.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu5.setBounds(new Rectangle(259, 4, 46, 20));
		this.btnGetsu5.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu5.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu5.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu5.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu6.setBounds(new Rectangle(305, 4, 46, 20));
		this.btnGetsu6.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu6.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu6.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu6.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu7.setBounds(new Rectangle(75, 24, 46, 20));
		this.btnGetsu7.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu7.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu7.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu7.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu8.setBounds(new Rectangle(121, 24, 46, 20));
		this.btnGetsu8.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu8.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu8.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu8.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu9.setBounds(new Rectangle(167, 24, 46, 20));
		this.btnGetsu9.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu9.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu9.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu9.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu10.setBounds(new Rectangle(213, 24, 46, 20));
		this.btnGetsu10.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu10.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu10.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu10.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu11.setBounds(new Rectangle(259, 24, 46, 20));
		this.btnGetsu11.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu11.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu11.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu11.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu12.setBounds(new Rectangle(305, 24, 46, 20));
		this.btnGetsu12.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu12.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu12.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu12.setBorder(BorderFactory.createRaisedBevelBorder());

		// btnGetsu21..24 form a separate 2 x 2 block at x 371 and 417, 20 pixels to the right of
		// the twelve-button grid, which ends at 351.
		this.btnGetsu21.setBounds(new Rectangle(371, 4, 46, 20));
		this.btnGetsu21.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu21.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu21.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu21.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu22.setBounds(new Rectangle(417, 4, 46, 20));
		this.btnGetsu22.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu22.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu22.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu22.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu23.setBounds(new Rectangle(371, 24, 46, 20));
		this.btnGetsu23.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu23.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu23.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu23.setBorder(BorderFactory.createRaisedBevelBorder());

		this.btnGetsu24.setBounds(new Rectangle(417, 24, 46, 20));
		this.btnGetsu24.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnGetsu24.setFont(CAcConstant.FONT_CHAR);
		this.btnGetsu24.setToolTipText("日付範囲にこの月度をセットします");
		this.btnGetsu24.setBorder(BorderFactory.createRaisedBevelBorder());


		btnFusenup.setText("付箋▲");
		btnFusenup.setBounds(new Rectangle(1,5,45,41));
		btnFusenup.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusenup.setMargin(new Insets(2,2,2,2));
		btnFusenup.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusenup.setBackground(new Color(128,128,255));
		btnFusenup.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnFusenup.addActionListener(new ActionListener() {
									   public void actionPerformed(ActionEvent e)
									   {
										   btnFusenup_actionPerformed(e);
									   }
								   });
		btnFusendown.setText("付箋▼");
		btnFusendown.setBounds(new Rectangle(46,5,45,41));
		btnFusendown.setBorder(BorderFactory.createRaisedBevelBorder());
		btnFusendown.setMargin(new Insets(2,2,2,2));
		btnFusendown.setFont(CAcConstant.FONT_BODYLITERAL);
		btnFusendown.setBackground(new Color(128,128,255));
		btnFusendown.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnFusendown.addActionListener(new ActionListener() {
									   public void actionPerformed(ActionEvent e)
									   {
										   btnFusendown_actionPerformed(e);
									   }
								   });
		btnHyoji.setText("表示");
		btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHyoji.setBounds(new Rectangle(672, 5, 45, 41));
		btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
		btnHyoji.setMargin(new Insets(2,2,2,2));
		btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		this.tgbKensaku.setText("検索");
		this.tgbKensaku.setBounds(new Rectangle(717, 5, 45, 41));
		this.tgbKensaku.setBackground(CAcConstantChobo.COLOR_LBLA);
		this.tgbKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		this.tgbKensaku.setMargin(new Insets(1,1,1,1));
		this.tgbKensaku.setForeground(Color.white);
		this.btnKoushin.setText("修正");
		this.btnKoushin.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKoushin.setBounds(new Rectangle(762, 5, 45, 41));
		btnKoushin.setBorder(BorderFactory.createRaisedBevelBorder());
		btnKoushin.setMargin(new Insets(2,2,2,2));
		btnKoushin.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnKoushin.setForeground(CAcConstantChobo.COLOR_ENABLE_T);

		this.btnTsuika.setText("追加");
		this.btnTsuika.setFont(CAcConstant.FONT_BODYLITERAL);
		btnTsuika.setBounds(new Rectangle(807, 5, 45, 41));
		btnTsuika.setBorder(BorderFactory.createRaisedBevelBorder());
		btnTsuika.setMargin(new Insets(2,2,2,2));
		btnTsuika.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnTsuika.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		this.btnKirikae.setText("表示切替");
		this.btnKirikae.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKirikae.setBounds(new Rectangle(863, 5, 55, 41));
		btnKirikae.setBorder(BorderFactory.createRaisedBevelBorder());
		btnKirikae.setMargin(new Insets(2,2,2,2));
		btnKirikae.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnKirikae.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		// The panels stack vertically with each top equal to the previous bottom: pnlHdFGSub
		// 38..88, pnlTop 90..215, pnlMdlCaption 215..236, pnlMdlIpt from 236. Changing one height
		// means shifting every panel below it.
		this.pnlTop.setBounds(new Rectangle(0, 90, (800+extendstoW1024), 125));
		this.pnlTop.setLayout(null);
		this.pnlTop.setBackground(CAcConstantChobo.COLOR_PNL2);


		this.txtareaMst.setLineWrap(true);
		this.txtareaMst.setFont(CAcConstant.FONT_CHAR_M);
		// The scroll pane runs from 23 to 789 + extendstoW1024 and is 104 high, inside pnlTop's
		// 125.
		this.scrollpaneMstArea.setBounds(new Rectangle(23, 5, (766+extendstoW1024), 104));

		this.pnlMdlCaption.setBounds(new Rectangle(0, 215, (800+extendstoW1024), 21));
		this.pnlMdlCaption.setLayout(null);
		this.pnlMdlCaption.setBackground(CAcConstantChobo.COLOR_PNL2);

		this.lblDendtMdl.setText("日付");
		this.lblDendtMdl.setBounds(new Rectangle(23, 0, 70, 20));
		this.lblDendtMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblDendtMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblDendtMdl.setOpaque(true);
		this.lblDendtMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblDendtMdl.setForeground(Color.white);
		this.lblDendtMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblDennoMdl.setText("伝票番号");
		this.lblDennoMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblDennoMdl.setBounds(new Rectangle(95, 0, 70, 20));
		this.lblDennoMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblDennoMdl.setOpaque(true);
		this.lblDennoMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblDennoMdl.setForeground(Color.white);
		this.lblDennoMdl.setFont(CAcConstant.FONT_BODYLITERAL);


		this.lblKariKamokuMdl.setText("借方科目");
		this.lblKariKamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		// This header spans two input fields: txtKariKamoku at 167..217 and txtKariShushiKamoku at
		// 219..269, since 167 + 102 = 269.
		this.lblKariKamokuMdl.setBounds(new Rectangle(167, 0, 102, 20));
		this.lblKariKamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKariKamokuMdl.setOpaque(true);
		this.lblKariKamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariKamokuMdl.setForeground(Color.white);
		this.lblKariKamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariHkamokuMdl.setText("補助");
		this.lblKariHkamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		// lblKariHkamokuMdl, lblKashiKamokuMdl and lblKariBumonMdl share x 271 and width 102, as
		// do txtKariHkamoku and txtKariBumon. Move them together.
		this.lblKariHkamokuMdl.setBounds(new Rectangle(271, 0, 102, 20));
		this.lblKariHkamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKariHkamokuMdl.setOpaque(true);
		this.lblKariHkamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariHkamokuMdl.setForeground(Color.white);
		this.lblKariHkamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKashiKamokuMdl.setText("貸方科目");
		this.lblKashiKamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiKamokuMdl.setBounds(new Rectangle(271, 0, 102, 20));
		this.lblKashiKamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKashiKamokuMdl.setOpaque(true);
		this.lblKashiKamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiKamokuMdl.setForeground(Color.white);
		this.lblKashiKamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKashiHkamokuMdl.setText("補助");
		this.lblKashiHkamokuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiHkamokuMdl.setBounds(new Rectangle(479, 0, 102, 20));
		this.lblKashiHkamokuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKashiHkamokuMdl.setOpaque(true);
		this.lblKashiHkamokuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiHkamokuMdl.setForeground(Color.white);
		this.lblKashiHkamokuMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariBumonMdl.setText("部門");
		this.lblKariBumonMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariBumonMdl.setBounds(new Rectangle(271, 0, 102, 20));
		this.lblKariBumonMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKariBumonMdl.setOpaque(true);
		this.lblKariBumonMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariBumonMdl.setForeground(Color.white);
		this.lblKariBumonMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKashiBumonMdl.setText("部門");
		this.lblKashiBumonMdl.setHorizontalAlignment(SwingConstants.CENTER);
		// lblKashiHkamokuMdl, lblKashiBumonMdl, lblKariTorihikiMdl and lblKashiTorihikiMdl all
		// occupy 479..581, as do txtKashiHkamoku and txtKashiBumon. Move them together.
		this.lblKashiBumonMdl.setBounds(new Rectangle(479, 0, 102, 20));
		this.lblKashiBumonMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKashiBumonMdl.setOpaque(true);
		this.lblKashiBumonMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiBumonMdl.setForeground(Color.white);
		this.lblKashiBumonMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariTorihikiMdl.setText("取引先");
		this.lblKariTorihikiMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariTorihikiMdl.setBounds(new Rectangle(479, 0, 102, 20));
		this.lblKariTorihikiMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKariTorihikiMdl.setOpaque(true);
		this.lblKariTorihikiMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariTorihikiMdl.setForeground(Color.white);
		this.lblKariTorihikiMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKashiTorihikiMdl.setText("取引先");
		this.lblKashiTorihikiMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiTorihikiMdl.setBounds(new Rectangle(479, 0, 102, 20));
		this.lblKashiTorihikiMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKashiTorihikiMdl.setOpaque(true);
		this.lblKashiTorihikiMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiTorihikiMdl.setForeground(Color.white);
		this.lblKashiTorihikiMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblZeikbnMdl.setText("税区分");
		this.lblZeikbnMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblZeikbnMdl.setBounds(new Rectangle(375, 0, 73, 20));
		this.lblZeikbnMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblZeikbnMdl.setOpaque(true);
		this.lblZeikbnMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblZeikbnMdl.setForeground(Color.white);
		this.lblZeikbnMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKingakuMdl.setText("金額");
		this.lblKingakuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKingakuMdl.setBounds(new Rectangle(450, 0, 99, 20));
		this.lblKingakuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblKingakuMdl.setOpaque(true);
		this.lblKingakuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKingakuMdl.setForeground(Color.white);
		this.lblKingakuMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblZeigakuMdl.setText("消費税");
		this.lblZeigakuMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblZeigakuMdl.setBounds(new Rectangle(551, 0, 99, 20));
		this.lblZeigakuMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblZeigakuMdl.setOpaque(true);
		this.lblZeigakuMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblZeigakuMdl.setForeground(Color.white);
		this.lblZeigakuMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblTekiyoMdl.setText("摘要");
		this.lblTekiyoMdl.setHorizontalAlignment(SwingConstants.CENTER);
		// Starts at 551 like lblZeigakuMdl and txtZeigaku, so the description column and the tax
		// column occupy the same slot.
		this.lblTekiyoMdl.setBounds(new Rectangle(551, 0, 322, 20));
		this.lblTekiyoMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblTekiyoMdl.setOpaque(true);
		this.lblTekiyoMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblTekiyoMdl.setForeground(Color.white);
		this.lblTekiyoMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblShushiMdl.setText("収");
		this.lblShushiMdl.setHorizontalAlignment(SwingConstants.CENTER);
		// The header and chkShushi share 875..896. lblNaibuToriMdl and cmbNaibuTori follow at 898,
		// leaving a 2-pixel gap.
		this.lblShushiMdl.setBounds(new Rectangle(875, 0, 21, 20));
		this.lblShushiMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblShushiMdl.setOpaque(true);
		this.lblShushiMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblShushiMdl.setForeground(Color.white);
		this.lblShushiMdl.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblNaibuToriMdl.setText("内部取引");
		this.lblNaibuToriMdl.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblNaibuToriMdl.setBounds(new Rectangle(898, 0, 99, 20));
		this.lblNaibuToriMdl.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblNaibuToriMdl.setOpaque(true);
		this.lblNaibuToriMdl.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblNaibuToriMdl.setForeground(Color.white);
		this.lblNaibuToriMdl.setFont(CAcConstant.FONT_BODYLITERAL);


		// Only this panel's height grows with extendstoH768. pnlBtmCaption and pnlBtmIpt keep
		// fixed tops at 404 and 495 regardless of it.
		this.pnlMdlIpt.setBounds(new Rectangle(0, 236, (800+extendstoW1024), (27+extendstoH768)));
		this.pnlMdlIpt.setLayout(null);
		this.pnlMdlIpt.setBackground(CAcConstantChobo.COLOR_PNL2);

		// Pinned near the right edge of pnlMdlIpt: 775 + 16 = 791 out of 800, with extendstoW1024
		// added to both, so it moves with the widening.
		jScrollBar1.setBounds(new Rectangle((775+extendstoW1024), 0, 16, (17+extendstoH768)));
		// The visible amount, block increment and setEntryFrmItems row count all come from
		// MaxMeisai. Change the row count only through that field so they stay in step.
		jScrollBar1.setVisibleAmount(MaxMeisai);
		jScrollBar1.setMinimum(0);
		// With a visible amount of 7 and a range of 0..6, the scroll bar model clamps the extent
		// to 6 (max minus min). The knob therefore fills the track, and the value stays 0 until
		// the maximum is raised above MaxMeisai - 1.
		jScrollBar1.setMaximum(MaxMeisai-1);
		jScrollBar1.setBlockIncrement(MaxMeisai);
		jScrollBar1.addAdjustmentListener(new AdjustmentListener()
										{
											public void adjustmentValueChanged(AdjustmentEvent e)
											{
												onScrollBarChanged(e);
											}
										});
		this.btnFusen.setBounds(new Rectangle(4, 0, 19, 21));
		this.btnFusen.setBackground(Color.white);
		this.txtDendt.setBounds(new Rectangle(23, 0, 70, 21));
		this.txtDendt.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtDendt.setFont(CAcConstant.FONT_CHAR);
		this.txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtDenno.setBounds(new Rectangle(95, 0, 70, 21));
		this.txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtDenno.setFont(CAcConstant.FONT_NUM);
		this.txtDenno.setMargin(CAcConstant.MARGIN_CHAR);

		this.txtKariKamoku.setBounds(new Rectangle(167, 0, 50, 21));
		this.txtKariKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariKamoku.setFont(CAcConstant.FONT_CHAR);
		this.txtKariKamoku.setMargin(CAcConstant.MARGIN_CHAR);

		this.txtKariShushiKamoku.setBounds(new Rectangle(219, 0, 50, 21));
		this.txtKariShushiKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariShushiKamoku.setFont(CAcConstant.FONT_CHAR);
		this.txtKariShushiKamoku.setMargin(CAcConstant.MARGIN_CHAR);

		this.txtKariHkamoku.setBounds(new Rectangle(271, 0, 102, 21));
		this.txtKariHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariHkamoku.setFont(CAcConstant.FONT_CHAR);
		this.txtKariHkamoku.setMargin(CAcConstant.MARGIN_CHAR);

		this.txtKariBumon.setBounds(new Rectangle(271, 0, 102, 21));
		this.txtKariBumon.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariBumon.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariBumon.setFont(CAcConstant.FONT_CHAR);

		this.txtKariTorihiki.setBounds(new Rectangle(197, 0, 212, 21));
		this.txtKariTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariTorihiki.setFont(CAcConstant.FONT_CHAR);
		this.txtKariTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
		// The same condition and manual code are applied to the counterparty fields of the upper
		// row, the A row and the B row, on both sides. Change all six together or the rows will be
		// set up differently.
		if( IsSonotaManualTaio && isTorihikiZanKanri() ){
			txtKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		this.txtKashiKamoku.setBounds(new Rectangle(375, 0, 50, 21));
		this.txtKashiKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiKamoku.setFont(CAcConstant.FONT_CHAR);
		this.txtKashiKamoku.setMargin(CAcConstant.MARGIN_CHAR);

		// 427 + 50 = 477, leaving a 2-pixel gap before the 479 column. This is the same spacing as
		// the debit pair at 167 and 219.
		this.txtKashiShushiKamoku.setBounds(new Rectangle(427, 0, 50, 21));
		this.txtKashiShushiKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiShushiKamoku.setFont(CAcConstant.FONT_CHAR);
		this.txtKashiShushiKamoku.setMargin(CAcConstant.MARGIN_CHAR);

		this.txtKashiHkamoku.setBounds(new Rectangle(479, 0, 102, 21));
		this.txtKashiHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiHkamoku.setFont(CAcConstant.FONT_CHAR);
		this.txtKashiHkamoku.setMargin(CAcConstant.MARGIN_CHAR);

		this.txtKashiBumon.setBounds(new Rectangle(479, 0, 102, 21));
		this.txtKashiBumon.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiBumon.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiBumon.setFont(CAcConstant.FONT_CHAR);

		this.txtKashiTorihiki.setBounds(new Rectangle(513, 0, 212, 21));
		this.txtKashiTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiTorihiki.setFont(CAcConstant.FONT_CHAR);
		this.txtKashiTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
		if( IsSonotaManualTaio && isTorihikiZanKanri() ){
			txtKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		this.txtZeikbn.setBounds(new Rectangle(375, 0, 73, 21));
		this.txtZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtZeikbn.setFont(CAcConstant.FONT_CHAR);
		this.txtZeikbn.setMargin(CAcConstant.MARGIN_CHAR);

		this.txtKingaku.setBounds(new Rectangle(450, 0, 99, 21));
		this.txtKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtKingaku.setFont(CAcConstant.FONT_NUM);
		this.txtKingaku.setMargin(CAcConstant.MARGIN_NUM);

		this.txtZeigaku.setBounds(new Rectangle(551, 0, 99, 21));
		this.txtZeigaku.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtZeigaku.setFont(CAcConstant.FONT_NUM);
		this.txtZeigaku.setMargin(CAcConstant.MARGIN_NUM);

		this.txtTekiyo.setBounds(new Rectangle(551, 0, 322, 21));
		this.txtTekiyo.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtTekiyo.setFont(CAcConstant.FONT_CHAR);
		this.txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);

		this.chkShushi.setBounds(new Rectangle(875, 0, 21, 21));
		this.chkShushi.setHorizontalAlignment(SwingConstants.CENTER);
		this.chkShushi.setOpaque(false);

		this.cmbNaibuTori.setBounds(new Rectangle(898, 0, 99, 21));

		// 404 + 91 = 495, the top of pnlBtmIpt. The caption rows at 31, 50 and 69 end at 89,
		// inside this height.
		this.pnlBtmCaption.setBounds(new Rectangle(0, 404, (800+extendstoW1024), 91));
		this.pnlBtmCaption.setLayout(null);
		this.pnlBtmCaption.setBackground(CAcConstantChobo.COLOR_PNL2);
		this.lblButtonKari.setText("借方");
		// Spans the two debit caption columns below it: lblKariKamoku 103..222 and
		// lblKariHojoKamoku 222..399 (103 + 119 + 177 = 399).
		this.lblButtonKari.setBounds(new Rectangle(103, 9, 296, 23));
		this.lblButtonKari.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblButtonKari.setOpaque(true);
		this.lblButtonKari.setBackground(new Color(64,177,187));
		this.lblButtonKari.setForeground(Color.white);
		this.lblButtonKari.setFont(CAcConstant.FONT_BODYLITERAL);
		// Toggling locks the debit account of the lower entry row while the first record has a debit entry
		this.lblButtonKari.addActionListener(new ActionListener(){
										  public void actionPerformed(ActionEvent e)
										  {
											  CAcToggleButton btnKari = ((CAcToggleButton)e.getSource());
											  if(btnKari.isSelected()){
												  // Assumes MyArrayBtm is set and its record 0 is a
												  // CDenpyoArray.CDenpyoRecTanshiki. A null array or
												  // another record type fails here when the toggle is
												  // pressed, not during setup.
												  if(! ((CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0)).DenLine.Karikata.IsBlankShiwake() )
												  {
													  btnKari.setText("借方【固定】");
													  // Locking disables only the B-row debit account
													  // field. The B-row sub-account, department and
													  // counterparty fields are not touched.
													  txtKariKamokuBtmB.setEnabled(false);
													  // COLOR_RMODECHAR is the colour the read-only A-row
													  // fields use, so a locked field looks like the row
													  // above it.
													  txtKariKamokuBtmB.setForeground(CAcConstant.COLOR_RMODECHAR);
													  // Focus goes to the B-row date in both branches, so
													  // the toggle does not keep keyboard focus after a
													  // click.
													  txtDendtBtmB.requestFocus();
												  }
												  else
												  {
													  // If the first record's debit side is blank, the
													  // selection is undone, so the locked caption only
													  // appears over a filled debit entry. Caption,
													  // enabled state and colour are left as they were.
													  btnKari.setSelected(false);
												  }
											  }
											  else
											  {
												  // Unlocking restores the plain caption, the enabled
												  // state and COLOR_MMODECHAR. Keep these three in
												  // step with the locking branch above.
												  btnKari.setText("借方");
												  txtKariKamokuBtmB.setEnabled(true);
												  txtKariKamokuBtmB.setForeground(CAcConstant.COLOR_MMODECHAR);
												  txtDendtBtmB.requestFocus();
											  }
										  }
										});


		// Caption rows at y 31, 50 and 69 with height 20 overlap by one pixel, so the borders of
		// stacked labels draw as a single line.
		this.lblDendt.setText("日付");
		this.lblDendt.setBounds(new Rectangle(23, 31, 78, 20));
		lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
		lblDendt.setBorder(BorderFactory.createLineBorder(Color.black));
		lblDendt.setOpaque(true);
		lblDendt.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblDendt.setForeground(Color.white);
		lblDendt.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariKamoku.setText("科目");
		this.lblKariKamoku.setBounds(new Rectangle(103, 31, 119, 20));
		this.lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariKamoku.setBorder(this.border1);
		this.lblKariKamoku.setOpaque(true);
		this.lblKariKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariKamoku.setForeground(Color.white);
		this.lblKariKamoku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariBumon.setText("部門");
		this.lblKariBumon.setBounds(new Rectangle(103, 50, 119, 20));
		this.lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariBumon.setBorder(this.border1);
		this.lblKariBumon.setOpaque(true);
		this.lblKariBumon.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariBumon.setForeground(Color.white);
		this.lblKariBumon.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariHojoKamoku.setText("補助科目");
		this.lblKariHojoKamoku.setBounds(new Rectangle(222, 31, 177, 20));
		this.lblKariHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariHojoKamoku.setBorder(this.border1);
		this.lblKariHojoKamoku.setOpaque(true);
		this.lblKariHojoKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariHojoKamoku.setForeground(Color.white);
		this.lblKariHojoKamoku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariTorihiki.setText("取引先");
		this.lblKariTorihiki.setBounds(new Rectangle(222, 50, 177, 20));
		this.lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariTorihiki.setBorder(this.border1);
		this.lblKariTorihiki.setOpaque(true);
		this.lblKariTorihiki.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariTorihiki.setForeground(Color.white);
		this.lblKariTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKariShushiKamoku.setText("収支科目");
		this.lblKariShushiKamoku.setBounds(new Rectangle(103, 69, 296, 20));
		this.lblKariShushiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKariShushiKamoku.setBorder(this.border1);
		this.lblKariShushiKamoku.setOpaque(true);
		this.lblKariShushiKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKariShushiKamoku.setForeground(Color.white);
		this.lblKariShushiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblButtonKashi.setText("貸方");
		// Credit counterpart of lblButtonKari: it spans 401..697 over lblKashiKamoku and
		// lblKashiHojoKamoku.
		this.lblButtonKashi.setBounds(new Rectangle(401, 9, 296, 23));
		this.lblButtonKashi.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblButtonKashi.setOpaque(true);
		this.lblButtonKashi.setBackground(new Color(64,177,187));
		this.lblButtonKashi.setForeground(Color.white);
		this.lblButtonKashi.setFont(CAcConstant.FONT_BODYLITERAL);
		// Toggling locks the credit account of the lower entry row while the first record has a credit entry
		this.lblButtonKashi.addActionListener(new ActionListener(){
										  public void actionPerformed(ActionEvent e)
										  {
											  CAcToggleButton btnKashi = ((CAcToggleButton)e.getSource());
											  if(btnKashi.isSelected()){
												  // Same record 0 precondition as the debit toggle,
												  // checked against Kashikata instead of Karikata. A
												  // blank credit side undoes the selection below.
												  if(! ((CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0)).DenLine.Kashikata.IsBlankShiwake() )
												  {
													  btnKashi.setText("貸方【固定】");
													  // Only the B-row credit account field is locked; the
													  // other B-row credit fields keep their state.
													  txtKashiKamokuBtmB.setEnabled(false);
													  txtKashiKamokuBtmB.setForeground(CAcConstant.COLOR_RMODECHAR);
													  txtDendtBtmB.requestFocus();
												  }
												  else
												  {
													  btnKashi.setSelected(false);
												  }
											  }
											  else
											  {
												  // Restores the plain caption, the enabled state and
												  // COLOR_MMODECHAR, mirroring the locking branch.
												  btnKashi.setText("貸方");
												  txtKashiKamokuBtmB.setEnabled(true);
												  txtKashiKamokuBtmB.setForeground(CAcConstant.COLOR_MMODECHAR);
												  txtDendtBtmB.requestFocus();
											  }
										  }
										});

		this.lblKashiKamoku.setText("科目");
		this.lblKashiKamoku.setBounds(new Rectangle(401, 31, 119, 20));
		this.lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiKamoku.setBorder(this.border1);
		this.lblKashiKamoku.setOpaque(true);
		this.lblKashiKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiKamoku.setForeground(Color.white);
		this.lblKashiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKashiBumon.setText("部門");
		this.lblKashiBumon.setBounds(new Rectangle(401, 50, 119, 20));
		this.lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiBumon.setBorder(this.border1);
		this.lblKashiBumon.setOpaque(true);
		this.lblKashiBumon.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiBumon.setForeground(Color.white);
		this.lblKashiBumon.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKashiHojoKamoku.setText("補助科目");
		this.lblKashiHojoKamoku.setBounds(new Rectangle(520, 31, 177, 20));
		this.lblKashiHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiHojoKamoku.setBorder(this.border1);
		this.lblKashiHojoKamoku.setOpaque(true);
		this.lblKashiHojoKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiHojoKamoku.setForeground(Color.white);
		this.lblKashiHojoKamoku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKashiTorihiki.setText("取引先");
		this.lblKashiTorihiki.setBounds(new Rectangle(520, 50, 177, 20));
		this.lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiTorihiki.setBorder(this.border1);
		this.lblKashiTorihiki.setOpaque(true);
		this.lblKashiTorihiki.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiTorihiki.setForeground(Color.white);
		this.lblKashiTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKashiShushiKamoku.setText("収支科目");
		this.lblKashiShushiKamoku.setBounds(new Rectangle(401, 69, 296, 20));
		this.lblKashiShushiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKashiShushiKamoku.setBorder(this.border1);
		this.lblKashiShushiKamoku.setOpaque(true);
		this.lblKashiShushiKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKashiShushiKamoku.setForeground(Color.white);
		this.lblKashiShushiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblZeikbn.setText("税区分");
		this.lblZeikbn.setBounds(new Rectangle(699, 31, 80, 20));
		this.lblZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblZeikbn.setOpaque(true);
		this.lblZeikbn.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblZeikbn.setForeground(Color.white);
		this.lblZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblKingaku.setText("金額");
		// The lower columns end at 998 (888 + 110), while the panels are 800 + extendstoW1024
		// wide. Anything past a panel's width is clipped, so the right-hand columns show in full
		// only once extendstoW1024 is at least 198.
		this.lblKingaku.setBounds(new Rectangle(779, 31, 109, 20));
		this.lblKingaku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblKingaku.setBorder(this.border1);
		this.lblKingaku.setOpaque(true);
		this.lblKingaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblKingaku.setForeground(Color.white);
		this.lblKingaku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblZeigaku.setText("消費税");
		this.lblZeigaku.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblZeigaku.setBounds(new Rectangle(888, 31, 110, 20));
		this.lblZeigaku.setBorder(this.border1);
		this.lblZeigaku.setOpaque(true);
		this.lblZeigaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblZeigaku.setForeground(Color.white);
		this.lblZeigaku.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblTekiyo.setText("摘要");
		this.lblTekiyo.setBounds(new Rectangle(699, 50, 299, 20));
		this.lblTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblTekiyo.setOpaque(true);
		this.lblTekiyo.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblTekiyo.setForeground(Color.white);
		this.lblTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblShushi.setText("収支");
		this.lblShushi.setBounds(new Rectangle(699, 69, 50, 20));
		this.lblShushi.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblShushi.setBorder(BorderFactory.createLineBorder(Color.black));
		this.lblShushi.setOpaque(true);
		this.lblShushi.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblShushi.setForeground(Color.white);
		this.lblShushi.setFont(CAcConstant.FONT_BODYLITERAL);

		this.lblNaibuTori.setText("内部取引");
		this.lblNaibuTori.setBounds(new Rectangle(749, 69, 249, 20));
		this.lblNaibuTori.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblNaibuTori.setBorder(this.border1);
		this.lblNaibuTori.setOpaque(true);
		this.lblNaibuTori.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		this.lblNaibuTori.setForeground(Color.white);
		this.lblNaibuTori.setFont(CAcConstant.FONT_BODYLITERAL);


		// Holds the A row at y 0, 23 and 46 and the B row at 71, 94 and 117. The last row ends at
		// 117 + 23 = 140, inside the 154 height.
		this.pnlBtmIpt.setBounds(new Rectangle(0, 495, (800+extendstoW1024), 154));
		this.pnlBtmIpt.setLayout(null);
		this.pnlBtmIpt.setBackground(CAcConstantChobo.COLOR_PNL2);

		// The A row uses the same columns as the B row but is non-editable and drawn in
		// COLOR_RMODECHAR. Its check box and combo are disabled as well.
		this.txtDendtBtmA.setBounds(new Rectangle(23, 0, 78, 23));
		this.txtDendtBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtDendtBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtDendtBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtDendtBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtDendtBtmA.setEditable(false);

		this.txtKariKamokuBtmA.setBounds(new Rectangle(103, 0, 119, 23));
		this.txtKariKamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariKamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariKamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariKamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKariKamokuBtmA.setEditable(false);

		this.txtKariHkamokuBtmA.setBounds(new Rectangle(222, 0, 177, 23));
		this.txtKariHkamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariHkamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariHkamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariHkamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKariHkamokuBtmA.setEditable(false);

		this.txtKariBumonBtmA.setBounds(new Rectangle(103, 23, 119, 23));
		this.txtKariBumonBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariBumonBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariBumonBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariBumonBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKariBumonBtmA.setEditable(false);

		this.txtKariTorihikiBtmA.setBounds(new Rectangle(222, 23, 177, 23));
		this.txtKariTorihikiBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariTorihikiBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariTorihikiBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariTorihikiBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKariTorihikiBtmA.setEditable(false);
		// The read-only A-row counterparty fields get the same manual code as the entry fields
		// under the same condition.
		if( IsSonotaManualTaio && isTorihikiZanKanri() ){
			txtKariTorihikiBtmA.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		this.txtKariShushiKamokuBtmA.setBounds(new Rectangle(103, 46, 296, 23));
		this.txtKariShushiKamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariShushiKamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariShushiKamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariShushiKamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKariShushiKamokuBtmA.setEditable(false);

		this.txtKashiKamokuBtmA.setBounds(new Rectangle(401, 0, 119, 23));
		this.txtKashiKamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiKamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiKamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiKamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKashiKamokuBtmA.setEditable(false);

		this.txtKashiHkamokuBtmA.setBounds(new Rectangle(520, 0, 177, 23));
		this.txtKashiHkamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiHkamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiHkamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiHkamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKashiHkamokuBtmA.setEditable(false);

		this.txtKashiBumonBtmA.setBounds(new Rectangle(401, 23, 119, 23));
		this.txtKashiBumonBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiBumonBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiBumonBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiBumonBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKashiBumonBtmA.setEditable(false);

		this.txtKashiTorihikiBtmA.setBounds(new Rectangle(520, 23, 177, 23));
		this.txtKashiTorihikiBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiTorihikiBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiTorihikiBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiTorihikiBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKashiTorihikiBtmA.setEditable(false);
		if( IsSonotaManualTaio&& isTorihikiZanKanri() ){
			this.txtKashiTorihikiBtmA.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		this.txtKashiShushiKamokuBtmA.setBounds(new Rectangle(401, 46, 296, 23));
		this.txtKashiShushiKamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiShushiKamokuBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiShushiKamokuBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiShushiKamokuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKashiShushiKamokuBtmA.setEditable(false);


		this.txtZeikbnBtmA.setBounds(new Rectangle(699, 0, 80, 23));
		this.txtZeikbnBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtZeikbnBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtZeikbnBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtZeikbnBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtZeikbnBtmA.setEditable(false);

		this.txtKingakuBtmA.setBounds(new Rectangle(779, 0, 109, 23));
		this.txtKingakuBtmA.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtKingakuBtmA.setFont(CAcConstant.FONT_NUM_M);
		this.txtKingakuBtmA.setMargin(CAcConstant.MARGIN_NUM);
		this.txtKingakuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKingakuBtmA.setEditable(false);

		this.txtZeigakuBtmA.setBounds(new Rectangle(888, 0, 110, 23));
		this.txtZeigakuBtmA.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtZeigakuBtmA.setFont(CAcConstant.FONT_NUM_M);
		this.txtZeigakuBtmA.setMargin(CAcConstant.MARGIN_NUM);
		this.txtZeigakuBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtZeigakuBtmA.setEditable(false);

		this.txtTekiyoBtmA.setBounds(new Rectangle(699, 23, 299, 23));
		this.txtTekiyoBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtTekiyoBtmA.setFont(CAcConstant.FONT_CHAR_M);
		this.txtTekiyoBtmA.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtTekiyoBtmA.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtTekiyoBtmA.setEditable(false);

		// 50 wide to sit under the lblShushi caption at 699..749. The combo fills the rest of that
		// caption row, 749..998, under lblNaibuTori.
		this.chkShushiBtmA.setBounds(new Rectangle(699, 46, 50, 20));

		this.chkShushiBtmA.setHorizontalAlignment(SwingConstants.CENTER);
		this.chkShushiBtmA.setOpaque(false);
		this.chkShushiBtmA.setEnabled(false);

		this.cmbNaibuToriBtmA.setBounds(new Rectangle(749, 46, 249, 20));
		this.cmbNaibuToriBtmA.setEnabled(false);

		// B-row fields also start non-editable. They keep the default text colour, except
		// txtKariShushiKamokuBtmB and txtKashiShushiKamokuBtmB, which use COLOR_RMODECHAR.
		this.txtDendtBtmB.setBounds(new Rectangle(23, 71, 78, 23));
		this.txtDendtBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtDendtBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtDendtBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtDendtBtmB.setEditable(false);

		this.txtKariKamokuBtmB.setBounds(new Rectangle(103, 71, 119, 23));
		this.txtKariKamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariKamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariKamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariKamokuBtmB.setEditable(false);

		this.txtKariHkamokuBtmB.setBounds(new Rectangle(222, 71, 177, 23));
		this.txtKariHkamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariHkamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariHkamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariHkamokuBtmB.setEditable(false);

		this.txtKariBumonBtmB.setBounds(new Rectangle(103, 94, 119, 23));
		this.txtKariBumonBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariBumonBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariBumonBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariBumonBtmB.setEditable(false);

		this.txtKariTorihikiBtmB.setBounds(new Rectangle(222, 94, 177, 23));
		this.txtKariTorihikiBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariTorihikiBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariTorihikiBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariTorihikiBtmB.setEditable(false);
		if( IsSonotaManualTaio && isTorihikiZanKanri() ){
			this.txtKariTorihikiBtmB.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		this.txtKariShushiKamokuBtmB.setBounds(new Rectangle(103, 117, 296, 23));
		this.txtKariShushiKamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKariShushiKamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKariShushiKamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKariShushiKamokuBtmB.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKariShushiKamokuBtmB.setEditable(false);

		this.txtKashiKamokuBtmB.setBounds(new Rectangle(401, 71, 119, 23));
		this.txtKashiKamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiKamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiKamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiKamokuBtmB.setEditable(false);

		this.txtKashiHkamokuBtmB.setBounds(new Rectangle(520, 71, 177, 23));
		this.txtKashiHkamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiHkamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiHkamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiHkamokuBtmB.setEditable(false);

		this.txtKashiBumonBtmB.setBounds(new Rectangle(401, 94, 119, 23));
		this.txtKashiBumonBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiBumonBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiBumonBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiBumonBtmB.setEditable(false);

		this.txtKashiTorihikiBtmB.setBounds(new Rectangle(520, 94, 177, 23));
		this.txtKashiTorihikiBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiTorihikiBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiTorihikiBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiTorihikiBtmB.setEditable(false);
		if( IsSonotaManualTaio&& isTorihikiZanKanri() ){
			this.txtKashiTorihikiBtmB.setManualCode(CBzTorihikisakiRec.getSonotaID());
		}

		this.txtKashiShushiKamokuBtmB.setBounds(new Rectangle(401, 117, 296, 23));
		this.txtKashiShushiKamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtKashiShushiKamokuBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtKashiShushiKamokuBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtKashiShushiKamokuBtmB.setForeground(CAcConstant.COLOR_RMODECHAR);
		this.txtKashiShushiKamokuBtmB.setEditable(false);


		this.txtZeikbnBtmB.setBounds(new Rectangle(699, 71, 80, 23));
		this.txtZeikbnBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtZeikbnBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtZeikbnBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtZeikbnBtmB.setEditable(false);

		this.txtKingakuBtmB.setBounds(new Rectangle(779, 71, 109, 23));
		this.txtKingakuBtmB.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtKingakuBtmB.setFont(CAcConstant.FONT_NUM_M);
		this.txtKingakuBtmB.setMargin(CAcConstant.MARGIN_NUM);
		this.txtKingakuBtmB.setEditable(false);

		this.txtZeigakuBtmB.setBounds(new Rectangle(888, 71, 110, 23));
		this.txtZeigakuBtmB.setHorizontalAlignment(SwingConstants.RIGHT);
		this.txtZeigakuBtmB.setFont(CAcConstant.FONT_NUM_M);
		this.txtZeigakuBtmB.setMargin(CAcConstant.MARGIN_NUM);
		this.txtZeigakuBtmB.setEditable(false);

		// The B-row description is split into two fields, and 80 + 219 = 299 gives the same
		// 699..998 span as txtTekiyoBtmA.
		this.txtTekiyoBtmB2.setBounds(new Rectangle(699, 94, 80, 23));
		this.txtTekiyoBtmB2.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtTekiyoBtmB2.setFont(CAcConstant.FONT_CHAR_M);
		this.txtTekiyoBtmB2.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtTekiyoBtmB2.setEditable(false);

		this.txtTekiyoBtmB.setBounds(new Rectangle(779, 94, 219, 23));
		this.txtTekiyoBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		this.txtTekiyoBtmB.setFont(CAcConstant.FONT_CHAR_M);
		this.txtTekiyoBtmB.setMargin(CAcConstant.MARGIN_CHAR);
		this.txtTekiyoBtmB.setEditable(false);

		this.chkShushiBtmB.setBounds(new Rectangle(699, 117, 50, 20));
		this.chkShushiBtmB.setHorizontalAlignment(SwingConstants.CENTER);
		// Starts ticked while disabled, so the B row shows the box checked and it cannot be
		// cleared from this state.
		this.chkShushiBtmB.setSelected(true);
		this.chkShushiBtmB.setOpaque(false);
		this.chkShushiBtmB.setEnabled(false);
		this.cmbNaibuToriBtmB.setBounds(new Rectangle(749, 117, 249, 20));
		this.cmbNaibuToriBtmB.setEnabled(false);

		this.lblTitle.setText("仕訳入力");
		this.setTitle("仕訳入力");

		pnlFG.setBodyInterval(23);
		setMaxKetasu();

		// Components are placed only after every field above has its bounds, font and state set.
		addComponents();

		pnlFG.setBackColor(null, CAcConstantChobo.COLOR_BODY1, 2, 0);
		pnlFG.setBackColor(txtdenno, Color.white, 2, 1);
		pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);

		setRefArrays();

		pnlFG.setModeSensitive(true);
		// txtdenno and btnfusen are taken out of the mode sensitivity switched on just above.
		pnlFG.setModeSensitive(txtdenno, false);
		pnlFG.setModeSensitive(btnfusen, false);

		// The row count passed here is MaxMeisai, the same value the scroll bar uses as its
		// visible amount.
		setEntryFrmItems(pnlFG, MaxMeisai, 2, txtSttdendt, txtdendt);

		addListeners();

		this.HasPrintLink = true;

		// Moves the button panel 25 pixels down from wherever it already is. Running jbInit a
		// second time would shift it 50 in total.
		pnlFunctionBtn.setLocation(pnlFunctionBtn.getX(), pnlFunctionBtn.getY()+25);
	}

}
