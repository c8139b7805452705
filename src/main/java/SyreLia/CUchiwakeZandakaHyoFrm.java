/*
 * Shows, for one account, a table of its sub-accounts with carried-forward, debit, credit, change
 * and balance amounts, plus a totals row. Search conditions arrive through the constructor or
 * through the dialog opened from btnHyoji. readData runs CActUchiwakeZandakaCom through ActCtl
 * inside a CAcWait and keeps the returned records in DispArray. dispJoken writes the header,
 * dispContents fills the visible rows starting at TopIndex[Bodysu], and dispTeil writes the
 * totals. readData must run before dispLine and dispTeil, because it loads m_kamokuRec and the
 * sub-account table they read. Entering a row, or pressing F6, opens a ledger frame through
 * CFrameLink with conditions built from that row.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CActUchiwakeZandakaCom;
import AcData.CActUchiwakeZandakaInfo;
import AcData.CActionControl;
import AcData.CAppInfo;
import AcData.CBzTorihikisakiRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelKamoku;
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
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * 内訳残高表
 */
public class CUchiwakeZandakaHyoFrm extends CSyreLiaFrm
{
	/**
	 * Created in each constructor from a program ID and initialized before jbInit; readData sends
	 * every command through its execute, and dispose terminates it.
	 */
	private CActionControl ActCtl;

	// プロセスクラス
	private CActUchiwakeZandakaCom m_uchiwakeZanCom;

	// プロセッサインフォ
	private CActUchiwakeZandakaInfo m_uchiwakeZanInfo = null;

	/**
	 * 検索条件
	 */
	private CSelInfo KensakuSelInfo = null;

	/**
	 * Declared before the component arrays below, so those arrays get 18 slots; dispContents, the
	 * scroll bar and setEntryFrmItems all use this same row count.
	 */
	protected int MaxMeisai = 18;		// 最大表示可能行
	/**
	 * Summary records (CHojoShukeiRec) from the last read. It is null before any read and after
	 * setClearScreen. An absolute record index is TopIndex[Bodysu] plus the visible row index.
	 */
	private Vector DispArray;
	/**
	 * Fiscal year that contains the search start date. dispJoken resets it and sets it again, then
	 * compares its AcZeikomi with the requested tax mode.
	 */
	private CAcNendo DspNendo = null;

	/**
	 * Set by btnF6_actionPerformed each time a ledger frame is opened; dispose terminates it when
	 * it is not null.
	 */
	private CFrameLink Link;
	private CChoboFrm ChoboFrm;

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
	JLabel lblKingaku5 = new JLabel();

	Border border1;
	Border border2;
	JPanel contentPane;

	//CFieldGroup Layer1
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlZeikomiFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlZougenKurikoshiFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlTeilFGSub = new CFieldGroupSub();

	JPanel pnlBdMeisho = new JPanel();
	CAcButton btnHyoji = new CAcButton();
	// テンプレート用Compo
	CAcButton btnHojoKamoku = new CAcButton();
	CAcKingakuText txtKurikoshi = new CAcKingakuText();
	CAcKingakuText txtKarikata = new CAcKingakuText();
	CAcKingakuText txtKashikata = new CAcKingakuText();
	CAcKingakuText txtZougen = new CAcKingakuText();
	CAcKingakuText txtZandaka = new CAcKingakuText();
	// 実際に画面に表示するCompo
	CAcButton[] btnhojokamoku = new CAcButton[MaxMeisai];
	/**
	 * Each array has MaxMeisai slots, one per visible row, and dispLine and dispBlankLine write
	 * slot i for screen row i.
	 */
	CAcKingakuText[] txtkurikoshi = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtkarikata = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtkashikata = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtzougen = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtzandaka = new CAcKingakuText[MaxMeisai];

	JLabel lblGokei = new JLabel();
	/**
	 * Totals row; jbInit makes it non-editable and only dispTeil writes to it.
	 */
	CAcKingakuText txtGKurikoshi = new CAcKingakuText();
	CAcKingakuText txtGKarikata = new CAcKingakuText();
	CAcKingakuText txtGKashikata = new CAcKingakuText();
	CAcKingakuText txtGZougen = new CAcKingakuText();
	CAcKingakuText txtGZandaka = new CAcKingakuText();
	
	/**
	 * ボデイスクロールバー
	 */
	JScrollBar jScrollBar1 = new JScrollBar();
	/**
	 * 補助科目配列
	 */
	CRefArray m_hojoKamokuArray = null;
	/**
	 * 科目
	 */
	CKamokuRec m_kamokuRec = null;
	
	/**
	 * Row index relative to the top visible row, copied from CurrentIndex when a body row gets
	 * focus; setFieldToPaint adds TopIndex[Bodysu] to it to find the absolute line to highlight.
	 */
	private int BdCurrentIndex = 0;

	public CUchiwakeZandakaHyoFrm() throws CAcInstanceException
	{
		// Window events are enabled so that processWindowEvent receives WINDOW_CLOSING and can ask
		// assureModify before the window is disposed.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		// プロセスレイヤ初期化
		try
		{
			// The program ID comes from COperationInfo for this frame. A CAcException from setup
			// is wrapped as CAcInstanceException; any other exception is only printed, and
			// construction continues.
			ActCtl = new CActionControl(COperationInfo.getPgID(this));
			ActCtl.initialize();
			jbInit();
			pnlFG.setup();
		}
		catch (CAcException e)
		{
			throw new CAcInstanceException(e);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 *
	 * @param info 検索条件
	 * @param pgID プログラムID
	 * @throws CAcException
	 */
	public CUchiwakeZandakaHyoFrm(CSelInfo info, int pgID) throws CAcException
	{
		// Runs the same setup as the other constructor, then loads and shows data at once.
		// readData must come first because it sets m_kamokuRec and the sub-account table that the
		// display steps use.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		// プロセスレイヤ初期化
		try
		{
			ActCtl = new CActionControl(pgID);
			ActCtl.initialize();
			jbInit();
			pnlFG.setup();
		}
		catch (CAcException e)
		{
			// Rethrown as is, unlike the no-argument constructor, which wraps it.
			throw e;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Stored before readData because readData copies these conditions into the command.
		KensakuSelInfo = info;
		readData();
		dispJoken();
		dispContents(0);
		dispTeil();
	}

	/**
	 * コンポーネントの初期化
	 * @throws Exception
	 */
	protected void jbInit() throws Exception
	{
		// All panels use absolute (null) layout inside an 800x600 frame, so every component gets
		// explicit bounds. Header, column labels, body template row and totals all share the x
		// positions 11, 175, 298, 421, 544 and 667, which keeps their columns aligned.
		contentPane = (JPanel) getContentPane();
		border1 = BorderFactory.createLineBorder(Color.black, 1);
		border2 = BorderFactory.createCompoundBorder(
			BorderFactory.createEtchedBorder(Color.white,Color.darkGray),
			BorderFactory.createEmptyBorder(0, 2, 0, 2));
		contentPane.setLayout(null);
		this.setSize(new Dimension(800, 600));
		this.setJMenuBar(jMenuBar1);

		jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);

		menFile.setText("ファイル(F)");
		menFile.setMnemonic('F');
		menFile.setBackground(CAcConstantChobo.COLOR_PNL1);

		meiPrint.setText("印刷(P)");
		// Ctrl+P reaches btnF11_actionPerformed through meiPrint_actionPerformed.
		meiPrint.setAccelerator(
			KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK, false));
		meiPrint.setMnemonic('P');
		meiPrint.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPrint.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				meiPrint_actionPerformed(event);
			}
		});

		meiClose.setText("終了(X)");
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				meiClose_actionPerformed(event);
			}
		});

		menEdit.setText("編集(E)");
		menEdit.setMnemonic('E');
		menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);

		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		// Ctrl+C copies through lineCopy(true).
		meiCopy.setAccelerator(
			KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
		meiCopy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				meiCopy_actionPerformed(event);
			}
		});

		meiHyoji.setText("表示（J）");
		meiHyoji.setMnemonic('J');
		meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiHyoji.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				meiHyoji_actionPerformed(event);
			}
		});

		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTorikeshi.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				meiTorikeshi_actionPerformed(event);
			}
		});

		menIdo.setText("移動（I）");
		menIdo.setMnemonic('I');
		menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);

		meiMidasi.setText("見出しへ（M）");
		meiMidasi.setMnemonic('M');
		meiMidasi.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiMidasi.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				meiMidasi_actionPerformed(event);
			}
		});

		meiMotocho.setText("元帳へ（D）");
		meiMotocho.setMnemonic('D');
		meiMotocho.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiMotocho.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				meiMotocho_actionPerformed(event);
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
			public void actionPerformed(ActionEvent event)
			{
				meiHelp_actionPerformed(event);
			}
		});

		meiVersion.setText("バージョン情報（A）");
		meiVersion.setMnemonic('A');
		meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiVersion.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				meiVersion_actionPerformed(event);
			}
		});

		this.getContentPane().setBackground(CAcConstantChobo.COLOR_PNL1);

// 画面項目のレイアウトを設定
// Layer [1] ************** コンポーネント配置領域全体
		pnlFG.setBounds(new Rectangle(0, 0, 796, 588));
		// The outer field group covers the whole content pane; the header, column labels, body and
		// totals are separate sub panels stacked at y 39, 70, 91 and 455.
		pnlFG.setLayout(null);
		pnlFG.setOpaque(false);

// Header Part --------------------------------------------
		pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHdFGSub.setBounds(new Rectangle(2, 39, 791, 25));
		pnlHdFGSub.setLayout(null);
		pnlHdFGSub.setOpaque(false);

		lblHead2.setBounds(new Rectangle(174, 3, 460, 20));

		lblHead3.setBounds(new Rectangle(635, 3, 135, 20));

		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(13, 2, 104, 21));
		btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
		btnHyoji.setMargin(new Insets(2, 2, 2, 2));
		btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
		btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);

// Body Part Horizontal --------------------------------------------------
		pnlBdMeisho.setBorder(BorderFactory.createEtchedBorder());
		pnlBdMeisho.setBounds(new Rectangle(2, 70, 791, 23));
		pnlBdMeisho.setLayout(null);
		pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);

		pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
		// The body is 363 pixels high, which fits 18 rows at the 20-pixel interval set below, with
		// the scroll bar at its right edge.
		pnlBdFGSub.setBounds(new Rectangle(2, 91, 791, 363));
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);

		//　見出しの設定
		lblKamoku.setText("補助科目");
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
		lblKingaku1.setText("繰　越");

		lblKingaku2.setBounds(new Rectangle(298, 1, 124, 20));
		lblKingaku2.setOpaque(true);
		lblKingaku2.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKingaku2.setHorizontalAlignment(SwingConstants.CENTER);
		lblKingaku2.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKingaku2.setForeground(Color.white);
		lblKingaku2.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKingaku2.setText("借方金額");

		lblKingaku3.setBounds(new Rectangle(421, 1, 124, 20));
		lblKingaku3.setHorizontalAlignment(SwingConstants.CENTER);
		lblKingaku3.setBorder(border1);
		lblKingaku3.setOpaque(true);
		lblKingaku3.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKingaku3.setForeground(Color.white);
		lblKingaku3.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKingaku3.setText("貸方金額");

		lblKingaku4.setBounds(new Rectangle(544, 1, 124, 20));
		lblKingaku4.setHorizontalAlignment(SwingConstants.CENTER);
		lblKingaku4.setBorder(border1);
		lblKingaku4.setOpaque(true);
		lblKingaku4.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKingaku4.setForeground(Color.white);
		lblKingaku4.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKingaku4.setText("増減");

		lblKingaku5.setBounds(new Rectangle(667, 1, 103, 20));
		lblKingaku5.setHorizontalAlignment(SwingConstants.CENTER);
		lblKingaku5.setBorder(border1);
		lblKingaku5.setOpaque(true);
		lblKingaku5.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblKingaku5.setForeground(Color.white);
		lblKingaku5.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKingaku5.setText("残　高");

		// ボデイ用のコンポーネントを設定
		btnHojoKamoku.setBounds(new Rectangle(11, 1, 164, 20));
		// Left-aligned button with a 10-pixel left margin that shows the sub-account name; each
		// row's name is a button, so the row can be entered to open the ledger.
		btnHojoKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		btnHojoKamoku.setFont(CAcConstant.FONT_CHAR);
		btnHojoKamoku.setMargin(new Insets(0, 10, 0, 0));

		// Amount fields are right-aligned and 123 pixels wide, one pixel narrower than the column
		// labels above them.
		txtKurikoshi.setFont(CAcConstant.FONT_NUM);
		txtKurikoshi.setMargin(CAcConstant.MARGIN_NUM);
		txtKurikoshi.setBounds(new Rectangle(175, 0, 123, 20));
		txtKurikoshi.setHorizontalAlignment(SwingConstants.RIGHT);

		txtKarikata.setMargin(CAcConstant.MARGIN_NUM);
		txtKarikata.setFont(CAcConstant.FONT_NUM);
		txtKarikata.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKarikata.setBounds(new Rectangle(298, 0, 123, 20));

		txtKashikata.setFont(CAcConstant.FONT_NUM);
		txtKashikata.setMargin(CAcConstant.MARGIN_NUM);
		txtKashikata.setBounds(new Rectangle(421, 0, 123, 20));
		txtKashikata.setHorizontalAlignment(SwingConstants.RIGHT);

		txtZougen.setBounds(new Rectangle(544, 0, 123, 20));
		txtZougen.setHorizontalAlignment(SwingConstants.RIGHT);
		txtZougen.setFont(CAcConstant.FONT_NUM);
		txtZougen.setMargin(CAcConstant.MARGIN_NUM);

		txtZandaka.setBounds(new Rectangle(667, 0, 103, 20));
		txtZandaka.setHorizontalAlignment(SwingConstants.RIGHT);
		txtZandaka.setFont(CAcConstant.FONT_NUM);
		txtZandaka.setMargin(CAcConstant.MARGIN_NUM);

// Teil Part --------------------------------------------------
		pnlTeilFGSub.setBounds(new Rectangle(2, 455, 791, 25));
		pnlTeilFGSub.setLayout(null);
		pnlTeilFGSub.setOpaque(false);

		lblGokei.setBounds(new Rectangle(11, 5, 164, 20));
		lblGokei.setHorizontalAlignment(SwingConstants.CENTER);
		lblGokei.setBorder(BorderFactory.createLineBorder(Color.black));
		lblGokei.setOpaque(true);
		lblGokei.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
		lblGokei.setForeground(Color.white);
		lblGokei.setFont(CAcConstant.FONT_BODYLITERAL);
		lblGokei.setText("合    計");

		txtGKurikoshi.setBounds(new Rectangle(175, 5, 123, 20));
		txtGKurikoshi.setHorizontalAlignment(SwingConstants.RIGHT);
		txtGKurikoshi.setFont(CAcConstant.FONT_NUM);
		txtGKurikoshi.setMargin(CAcConstant.MARGIN_NUM);
		// Totals are read-only and use the read-mode text colour, like the body once
		// changeMode(false) runs.
		txtGKurikoshi.setAcEditable(false);
		txtGKurikoshi.setForeground(CAcConstant.COLOR_RMODECHAR);

		txtGKarikata.setBounds(new Rectangle(298, 5, 123, 20));
		txtGKarikata.setHorizontalAlignment(SwingConstants.RIGHT);
		txtGKarikata.setFont(CAcConstant.FONT_NUM);
		txtGKarikata.setMargin(CAcConstant.MARGIN_NUM);
		txtGKarikata.setAcEditable(false);
		txtGKarikata.setForeground(CAcConstant.COLOR_RMODECHAR);

		txtGKashikata.setBounds(new Rectangle(421, 5, 123, 20));
		txtGKashikata.setHorizontalAlignment(SwingConstants.RIGHT);
		txtGKashikata.setFont(CAcConstant.FONT_NUM);
		txtGKashikata.setMargin(CAcConstant.MARGIN_NUM);
		txtGKashikata.setAcEditable(false);
		txtGKashikata.setForeground(CAcConstant.COLOR_RMODECHAR);

		txtGZougen.setBounds(new Rectangle(544, 5, 123, 20));
		txtGZougen.setHorizontalAlignment(SwingConstants.RIGHT);
		txtGZougen.setFont(CAcConstant.FONT_NUM);
		txtGZougen.setMargin(CAcConstant.MARGIN_NUM);
		txtGZougen.setAcEditable(false);
		txtGZougen.setForeground(CAcConstant.COLOR_RMODECHAR);

		txtGZandaka.setBounds(new Rectangle(667, 5, 103, 20));
		txtGZandaka.setHorizontalAlignment(SwingConstants.RIGHT);
		txtGZandaka.setFont(CAcConstant.FONT_NUM);
		txtGZandaka.setMargin(CAcConstant.MARGIN_NUM);
		txtGZandaka.setAcEditable(false);
		txtGZandaka.setForeground(CAcConstant.COLOR_RMODECHAR);

		// Placed at x 770, just right of the 103-pixel balance column. This initial range is
		// replaced when dispContents calls setValues.
		jScrollBar1.setBounds(new Rectangle(770, 2, 16, 357));
		jScrollBar1.setVisibleAmount(5);
		jScrollBar1.setMinimum(0);
		jScrollBar1.setMaximum(MaxMeisai - 1);
		jScrollBar1.setBlockIncrement(MaxMeisai);

		// A 20-pixel row interval matches the 20-pixel height of each body component.
		pnlFG.setBodyInterval(20);
		setMaxKetasu();

		contentPane.add(pnlFG, null);

		pnlFG.add(pnlHdFGSub, null);
		pnlFG.add(pnlBdMeisho, null);
		pnlFG.add(pnlBdFGSub, null);
		pnlFG.add(pnlTeilFGSub, null);

		pnlHdFGSub.add(lblHead2, null);
		pnlHdFGSub.add(lblHead3, null);
		pnlHdFGSub.add(btnHyoji, null);

		pnlBdMeisho.add(lblKamoku, null);
		pnlBdMeisho.add(lblKingaku1, null);
		pnlBdMeisho.add(lblKingaku2, null);
		pnlBdMeisho.add(lblKingaku3, null);
		pnlBdMeisho.add(lblKingaku4, null);
		pnlBdMeisho.add(lblKingaku5, null);

		pnlBdFGSub.add(jScrollBar1, null);

		// ボデイ用のコンポーネントを配置
		btnhojokamoku[0] = btnHojoKamoku;
		// Only slot 0 gets a component here, from the template fields set up above; the whole
		// arrays are then passed to pnlBdFGSub.add.
		txtkurikoshi[0] = txtKurikoshi;
		txtkarikata[0] = txtKarikata;
		txtkashikata[0] = txtKashikata;
		txtzougen[0] = txtZougen;
		txtzandaka[0] = txtZandaka;

		pnlBdFGSub.add(btnhojokamoku, null);
		pnlBdFGSub.add(txtkurikoshi, null);
		pnlBdFGSub.add(txtkarikata, null);
		pnlBdFGSub.add(txtkashikata, null);
		pnlBdFGSub.add(txtzougen, null);
		pnlBdFGSub.add(txtzandaka, null);

		pnlTeilFGSub.add(lblGokei, null);
		pnlTeilFGSub.add(txtGKurikoshi, null);
		pnlTeilFGSub.add(txtGKarikata, null);
		pnlTeilFGSub.add(txtGKashikata, null);
		pnlTeilFGSub.add(txtGZougen, null);
		pnlTeilFGSub.add(txtGZandaka, null);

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

// 画面の属性を設定
		pnlFG.setBackColor(
			null,
			CAcConstantChobo.COLOR_BODY1,
			2,
			0);
		// Gives the sub-account buttons a white background; the call before it sets the body
		// colour with no component array.
		pnlFG.setBackColor(btnhojokamoku,Color.white,2,1);
		pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);

// リスナ設定
		setEntryFrmItems(pnlFG, MaxMeisai, 2, btnHyoji, btnhojokamoku);

		addListeners();

		// Marks the frame as having a print link; printing itself starts from
		// btnF11_actionPerformed.
		this.HasPrintLink = true;

		// Scrolling is handled by onScrollBarChanged, which is not defined in this class.
		jScrollBar1.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent event)
			{
				onScrollBarChanged(event);
			}
		});

		// Every component follows the field group's mode except the sub-account buttons, which are
		// excluded. The group is then put in non-editing mode with the read-mode colour.
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(btnhojokamoku, false);
		pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
	}

	/**
	 * 画面表示を開始
	 * @see java.awt.Window#show()
	 */
	public void show()
	{
		// setFirststate runs before the window appears, so the header, rows and buttons are up to
		// date when it is first drawn.
		setFirststate();
		super.show();
	}

	/**
	 * フォーカスが置かれている入力行のインデックスをフィールドグループに通知
	 */
	protected void setFieldToPaint()
	{
		super.setFieldToPaint();

		// 色を塗るべきコンポーネントの範囲を指示
		pnlFG.SttCompo = btnhojokamoku;
		// Highlighting spans the columns from the sub-account button to the balance field.
		pnlFG.EndCompo = txtzandaka;
		// カレント行を指示する
		pnlFG.SelLineStart = BdCurrentIndex + TopIndex[Bodysu];
		pnlFG.SelLineEnd = BdCurrentIndex + TopIndex[Bodysu];

		pnlFG.MinIndex = 0;
		// 実際に色を塗る行数
		pnlFG.LineSu = 1;
	}

	/**
	 * ファンクションボタンの設定
	 */
	protected void setFunctionButton()
	{
		// Passes these buttons to setEnabledFunctionButton before the superclass setup, and gives
		// F6 the ledger icon.
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF8);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF11);
		btnF6.setIcon(CAcConstant.IMAGE_MOTCHO);
		super.setFunctionButton();
	}

	/**
	 * タイトルラベルの設定
	 */
	protected void setTitleLabels()
	{
		super.setTitleLabels();
		this.setTitle("内訳残高一覧表");
		// The title label shows the window title after CSjis.AcTrim.
		lblTitle.setText(CSjis.AcTrim(this.getTitle()));
		lblTitleImg.setIcon(CAcConstant.IMAGE_TITLE_LONG);
		lblTitleImg.setBounds(new Rectangle(18, 3, 330, 38));
		lblTitle.setBounds(new Rectangle(-3, -5, 330, 38));
	}

	/**
	 * 初期画面状態へ
	 */
	protected void setFirststate()
	{
		dispJoken();
		// Redraws at the current top index rather than resetting to 0, so the scroll position is
		// kept.
		dispContents(this.TopIndex[Bodysu]);
		btnControl();
	}

	/**
	 * Passes a data range of 0 to the size of DispArray (0 when there is no data) to the
	 * superclass overload.
	 */
	protected boolean onBodyEndShori(int direction, int modify)
	{
		int start = 0;
		int len = 0;
		if (DispArray != null)
		{
			len = DispArray.size();
		}
		return onBodyEndShori(direction, modify, start, len);
	}

	protected void onChangedShori(SyreLiaEvent event)
	{
		// Any change in the entry area re-evaluates which buttons and menu items are enabled.
		btnControl();
	}

	protected void onConfirmShori(SyreLiaEvent event)
	{
		// Confirming sets no next component here.
		NextCompo = null;
	}

	protected JComponent onEnteredShori(SyreLiaEvent event)
	{
		if (event.Source == btnHyoji)
		{
			btnHyoji_entered();
		}
		else
		{
			if (event.Source == btnhojokamoku)
			{
				// The ledger opens only when data is shown and the entered row maps to a record.
				// For example, with 5 records and the top index at 0, row 7 gives index 7, which
				// is not less than 5, so nothing opens.
				if (IsHyoji)
				{
					int equalIdx = TopIndex[Bodysu] + event.Index;
					if (DispArray != null && equalIdx < DispArray.size())
					{
						btnF6_actionPerformed(null);
					}
				}

				// Focus returns to the same row's button after entering it, including after the
				// ledger frame opens.
				NextCompo = btnhojokamoku[event.Index];
			}
		}
		return super.onEnteredShori(event);
	}

	/**
	 * Opens the condition dialog with the current conditions. On OK it stores dlg.selInfo, reloads
	 * and redraws from the top, and focuses the component that readData returns. On cancel, focus
	 * goes back to btnHyoji.
	 */
	private void btnHyoji_entered()
	{
		// The selected line is cleared before the dialog opens.
		clearSelectedLine();
		CUchiwakeZandakaHyoDlg2 dlg = new CUchiwakeZandakaHyoDlg2(this, KensakuSelInfo);
		if (dlg.showDlg())
		{
			// 画面で入力された条件を保存してデータを読み込む
			KensakuSelInfo = dlg.selInfo;
			NextCompo = readData();
			dispJoken();
			dispContents(0);
			dispTeil();
		}
		else
		{
			NextCompo = btnHyoji;
		}
	}

	protected void onFocusGetShori(SyreLiaEvent event)
	{
		super.onFocusGetShori(event);

		// Buttons are refreshed first, because btnControl switches the F5 caption and icon
		// depending on whether CurrentIndex is negative.
		btnControl();
		// A negative CurrentIndex means focus is outside the body rows, so no line is selected.
		if (this.CurrentIndex >= 0)
		{
			LineIsSelected = true;
			BdCurrentIndex = CurrentIndex;		// CurrentIndexは行インデックス
		}
		else
		{
			LineIsSelected = false;
		}
		setFieldToPaint();

		// Repaints so that the highlight set by setFieldToPaint becomes visible.
		repaint();
	}

	/**
	 * データを読み込みデータ用バッファを作成する
	 */
	private JComponent readData()
	{
		// プロセスコマンド作成
		m_uchiwakeZanCom = new CActUchiwakeZandakaCom();
		// The command carries the current conditions. The account record is looked up from the
		// account ID in those conditions; its Taishaku decides the signs in dispLine and dispTeil.
		m_uchiwakeZanCom.m_selInfo = KensakuSelInfo;
		
		m_kamokuRec = (CKamokuRec)CRefTables.getKamoku().get(m_uchiwakeZanCom.m_selInfo.getKamokuID().KamokuID);
		
		// Cleared so that an error from an earlier read is not reported again.
		CatchEx = null;

		// setStartThread and setEndThread bracket the wait dialog.
		setStartThread();

		new CAcWait(this, CMessages.getMessage(57), null)
		{
			public void execute()
			{
				try
				{					
					// The result goes into the field, and a CAcException is saved in CatchEx
					// rather than thrown out of execute.
					m_uchiwakeZanInfo = (CActUchiwakeZandakaInfo)ActCtl.execute(m_uchiwakeZanCom);
				}
				catch (CAcException e)
				{
					// 例外を待避
					CatchEx = e;
				}
			}
		}
		.go();
		setEndThread();

		// 別スレッドで起きたExceptionをここで処理する
		if (CatchEx != null)
		{
			// On an error the message is shown, the screen is cleared, and focus stays on the
			// current component.
			CMsgBox.show(this, CatchEx);
			setClearScreen();
			return getCurrentCompo();
		}

		// 読み込み結果取得
		DispArray = m_uchiwakeZanInfo.m_hojoList;
		
		// 補助科目リスト取得
		m_hojoKamokuArray = CRefTables.getRawHojokamoku(m_kamokuRec.ID);
		
		// A null or empty result shows a message and leaves IsHyoji false, which disables ledger
		// access, and returns btnHyoji so the user can change conditions. Otherwise the first
		// row's button receives focus.
		if (DispArray == null || DispArray.size() == 0)
		{
			CMsgBox.show(this, 4194339, "");
			IsHyoji = false;
			return btnHyoji;
		}
		else
		{
			IsHyoji = true;
			return btnhojokamoku[0];
		}
	}

	/**
	 * 表示行内容をセット
	 * @param index int 表示行の先頭インデックス
	 */
	protected void dispContents(int index)
	{
		// Focus is taken away before the rows are rewritten and is given back with fakeFocusGain
		// once all rows and the scroll bar are set.
		JComponent comFocused = pnlFG.fakeFocusLost();

		int dispEpt = 0;
		// Stored before the loop; every later handler adds this top index to a screen row index.
		TopIndex[Bodysu] = index;
		if (DispArray != null)
		{
			dispEpt = DispArray.size();
		}

		for (int i = 0; i < MaxMeisai; i++)
		{
			// Screen row i shows record i plus the top index; rows past the end are blanked. For
			// example, with 25 records at index 10, rows 0 to 14 show records 10 to 24 and rows 15
			// to 17 are blank.
			int j = i + TopIndex[Bodysu];
			if (j < dispEpt)
			{
				dispLine(i, (CActUchiwakeZandakaInfo.CHojoShukeiRec) DispArray.get(j));
			}
			else
			{
				dispBlankLine(i);
			}
		}

		// Arguments are value, extent, minimum and maximum. With 25 records at index 10 this gives
		// 10, 18, 0 and 25; with no data the maximum becomes 0.
		jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, 0, dispEpt);

		pnlFG.fakeFocusGain(comFocused);

		return;
	}

	/**
	 * 画面の行に表示
	 */
	protected void dispLine(int i, CActUchiwakeZandakaInfo.CHojoShukeiRec rec)
	{
		// The sub-account name comes from the table that readData loaded, keyed by the record's
		// m_hojoID. Debit and credit are shown as they are. Carried-forward, change and balance go
		// through getTaishakuKn. For example, with Taishaku "1", a carried-forward of 1000, debit
		// 300 and credit 100 show as -1000, 300, 100, -200 and -1200.
		CHojokamokuRec hojoRec = (CHojokamokuRec)
			m_hojoKamokuArray.get(rec.m_hojoID);	
		
		// 補助科目
		btnhojokamoku[i].setText(hojoRec.HyojiMeisho);

		// 前残：
		txtkurikoshi[i].setLong(getTaishakuKn(m_kamokuRec.Taishaku, rec.m_Zenzan));
		// 借方金額
		txtkarikata[i].setLong(rec.m_kariKin);
		// 貸方金額
		txtkashikata[i].setLong(rec.m_kashiKin);
		// 増減：
		txtzougen[i].setLong(getTaishakuKn(m_kamokuRec.Taishaku, rec.m_kariKin - rec.m_kashiKin));
		// 残高
		txtzandaka[i].setLong(getTaishakuKn(m_kamokuRec.Taishaku, rec.m_Zenzan + rec.m_kariKin - rec.m_kashiKin));
	}

	/**
	 * 画面の行を空白表示
	 */
	protected void dispBlankLine(int i)
	{
		// A blank row shows an empty name and zero in every amount field.
		btnhojokamoku[i].setText("");
		txtkurikoshi[i].setLong(0);
		txtkarikata[i].setLong(0);
		txtkashikata[i].setLong(0);
		txtzougen[i].setLong(0);
		txtzandaka[i].setLong(0);
	}
	
	/**
	 * 選択行から元帳用の選択情報を作成する
	 * @return 選択情報（選択がない場合はnull）
	 */
	private CSelInfo getSelinfoForChobo()
	{
		// Returns null when nothing is displayed or when focus is outside the body.
		if (!IsHyoji) return null;

		// もし、選択がない場合は、何もしない
		if (CurrentIndex < 0)
			return null;

		// Reads the record at the absolute index of the focused row.
		CActUchiwakeZandakaInfo.CHojoShukeiRec rec = (CActUchiwakeZandakaInfo.CHojoShukeiRec)
			DispArray.get(TopIndex[Bodysu] + CurrentIndex);
		
		if (rec == null) return null;

		// The new conditions take the search date range, the summary department if one was given,
		// and the account paired with this row's sub-account.
		CSelInfo selinfo = new CSelInfo();

		// 日付セレメ作成（検索条件の日付範囲を設定）
		selinfo.SelElements.add(KensakuSelInfo.getSelDate());
	
		// 部門
		CSelElement bumon = KensakuSelInfo.getSelSumBumon();
		if (bumon != null)
		{
			selinfo.SelElements.add(bumon);
		}
				
		// 科目セレメ作成（検索条件科目で指定された科目ID、現在行で指定された補助科目IDを設定）
		CSelKamoku selKamoku = new CSelKamoku();
		CSelHojokamokuRec selHojoKamokuRec =
			new CSelHojokamokuRec(m_kamokuRec.ID, rec.m_hojoID);
		selKamoku.add(selHojoKamokuRec);
		selinfo.SelElements.add(selKamoku);
		
		// 取引先残高管理を行う科目の場合には取引先抽出条件の設定
		if (CAppInfo.getAppInfo().isTorihikiZanKanri() && m_kamokuRec.hasTorihiki())
		{
			// For accounts with business-partner balance tracking, the partner range starts and
			// ends at CBzTorihikisakiRec.getSubeteID().
			CSelBzTorihikisaki bzTorihiki = new CSelBzTorihikisaki();
			bzTorihiki.setStart(CBzTorihikisakiRec.getSubeteID());
			bzTorihiki.setEnd(CBzTorihikisakiRec.getSubeteID());
			selinfo.SelElements.add(bzTorihiki);
		}

		return selinfo;
	}

	/**
	 * [F5 移　動]ボタンが押された時のイベントメソッド
	 * @param event
	 */
	protected void btnF5_actionPerformed(ActionEvent event)
	{
		// F5 moves focus between header and body. From btnHyoji it goes to the first body
		// component, and from a body row it goes to btnHyoji. In the header, any component other
		// than btnHyoji stays where it is.
		clearSelectedLine();
		if (CurrentIndex < 0)
		{
			if (getCurrentCompo() == btnHyoji)
			{
				((JComponent[]) BodyFirstCompo)[0].requestFocus();
			}
		}
		else
		{
			btnHyoji.requestFocus();
		}
	}

	/**
	 * [F6 元　帳]ボタンが押された時のイベントメソッド
	 * @param event
	 */
	protected void btnF6_actionPerformed(ActionEvent event)
	{
		CSelInfo selinfo = getSelinfoForChobo();
		// With no usable row, no frame is opened.
		if (selinfo == null) return;
		// A new link is created on each call and replaces the one held in Link.
		Link = new CFrameLink(this);
		try
		{
			// The ledger frame receives the conditions built from the row, a null second argument
			// and this frame's program ID; a CAcException is shown as a message instead.
			ChoboFrm = new CChoboSoukanjoMotoFrm(selinfo, null, COperationInfo.getPgID(this));
			Link.show(ChoboFrm);
		}
		catch (CAcException e)
		{
			CMsgBox.show(this, e);
		}
	}

	protected boolean islocalF6enabled()
	{
		// Applies the same checks as onEnteredShori: data is shown, a body row has focus, and that
		// row maps to a record.
		if (!IsHyoji) return false;
		if (CurrentIndex < 0)
			return false;

		int equalIdx = TopIndex[Bodysu] + CurrentIndex;
		if (DispArray != null && equalIdx < DispArray.size())
			return true;
		else
			return false;
	}

	/**
	 * [F7 取　消]ボタンが押された時のイベントメソッド
	 * @param event
	 */
	protected void btnF7_actionPerformed(ActionEvent event)
	{
		// Clears the selection and asks for confirmation through assureModify. Only if that
		// returns true does it clear the screen and focus btnHyoji.
		clearSelectedLine();

		// 確認ダイアログ表示後、画面上を取り消し状態へ
		if (!assureModify())
			return;

		setClearScreen();
		btnHyoji.requestFocus();
	}

	protected void btnF12_actionPerformed(ActionEvent event)
	{
		// Closing is cancelled when assureModify returns false.
		if (!assureModify())
			return;

		this.dispose();
	}

	protected void this_keyPressed(KeyEvent e)
	{
		// The superclass key handling receives 0 to the size of DispArray as its data range.
		int dispspt = 0;
		int dispept = 0;
		if (DispArray != null)
		{
			dispept = DispArray.size();
		}
		super.this_keyPressed(e, dispspt, dispept);
		
		// Marks the line as selected when focus is on a body row; this method does not clear the
		// flag.
		if (CurrentIndex >= 0)
		{
			LineIsSelected = true;
		}
		setFieldToPaint();
		repaint();
	}

	private void meiCopy_actionPerformed(ActionEvent e)
	{
		lineCopy(true);
	}

	private void meiPrint_actionPerformed(ActionEvent e)
	{
		btnF11_actionPerformed();
	}

	public void btnF11_actionPerformed()
	{
		// Printing uses the conditions of the last command run, or null if nothing has been read,
		// and then starts the print frame named by the class string.
		if (m_uchiwakeZanCom != null)
		{
			MySelInfo = m_uchiwakeZanCom.m_selInfo;
		}
		else
		{
			MySelInfo = null;
		}
		super.runPrintFrm("LandeTro.CPUchiwakeZanIchiranHyoFrm");
	}

	private void meiClose_actionPerformed(ActionEvent e)
	{
		btnF12_actionPerformed(null);
	}

	private void meiHyoji_actionPerformed(ActionEvent e)
	{
		// After the dialog, focus goes to btnHyoji, overriding the next component that
		// btnHyoji_entered chose.
		this.btnHyoji_entered();
		btnHyoji.requestFocus();
	}

	private void meiTorikeshi_actionPerformed(ActionEvent e)
	{
		btnF7_actionPerformed(null);
	}

	private void meiMidasi_actionPerformed(ActionEvent e)
	{
		btnF5_actionPerformed(null);
	}

	private void meiMotocho_actionPerformed(ActionEvent e)
	{
		btnF6_actionPerformed(null);
	}

	private void meiHelp_actionPerformed(ActionEvent e)
	{
		btnF1_actionPerformed(null);
	}

	private void meiVersion_actionPerformed(ActionEvent e)
	{
	}

	/**
	 * ボタンをコントロールする
	 */
	protected void btnControl()
	{
		// With Shift held, F2 follows the copy item's state and the back-side function buttons are
		// shown.
		meiCopy.setEnabled(isCopyEnabled());
		if (IsShiftPressed)
		{
			btnF2.setEnabled(meiCopy.isEnabled());
			this.setBackSideFunctionVisible();
		}
		btnF1.setEnabled(isF1enabled());
		btnF5.setEnabled(isF5enabled());
		btnF6.setEnabled(isF6enabled());
		btnF7.setEnabled(isF7enabled());
		btnF12.setEnabled(isF12enabled());
		String strCaption = "";
		ImageIcon imgIcon = CAcConstant.IMAGE_MOV;
		// Outside the body, F5 reads "to details" with IMAGE_MOV2; inside the body it reads "to
		// header" with IMAGE_MOV. The Midasi menu caption follows the same choice.
		if (CurrentIndex < 0)
		{
			strCaption = "明細へ";
			imgIcon = CAcConstant.IMAGE_MOV2;
		}
		else
		{
			strCaption = "見出しへ";
			imgIcon = CAcConstant.IMAGE_MOV;
		}
		btnF5.setIcon(imgIcon);
		meiMidasi.setText(strCaption + "（M）");

		// Menu items mirror their function buttons, except print, which is always enabled.
		meiMidasi.setEnabled(btnF5.isEnabled());
		meiHelp.setEnabled(btnF1.isEnabled());
		meiMidasi.setEnabled(btnF5.isEnabled());
		meiMotocho.setEnabled(btnF6.isEnabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		meiPrint.setEnabled(true);
		meiClose.setEnabled(btnF12.isEnabled());
	}

	/**
	 * 画面全体を削除（初期状態にする）
	 */
	protected boolean setClearScreen()
	{
		// Drops the data and the modified flag, then redraws the header, empty rows and totals.
		// The conditions and m_kamokuRec are kept, so the header still shows the last search.
		DispArray = null;
		setModified(false);
		IsHyoji = false;
		dispJoken();
		dispContents(0);
		dispTeil();
		return true;
	}

	protected boolean lineIsBlank(int rowno)
	{
		return true;
	}

	/**
	 * 画面を閉じる
	 */
	public void dispose()
	{
		try
		{
			// The ledger link is terminated first. If that fails, the error is shown, and ActCtl
			// is still terminated and the window disposed.
			if (this.Link != null)
				Link.terminate();
		}
		catch (CAcException e)
		{
			CMsgBox.show(this, e);
		}
		ActCtl.terminate();
		super.dispose();
	}
	protected void setCurrentNendo()
	{
	}

	protected void processWindowEvent(WindowEvent e)
	{
		// When the user closes the window, assureModify can cancel the close; every other window
		// event goes to the superclass.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			if (!assureModify())
				return;
			this.dispose();
		}
		else
		{
			super.processWindowEvent(e);
		}
	}

	/**
	 * デフォルトのヘルプトピックを取得する
	 * 
	 * @return ヘルプトピックID
	 */
	protected long getMyHelpTopic()
	{
		return 10010126L;
	}
	
	/**
	 * 画面上部の検索条件を表示
	 */
	private void dispJoken()
	{
		// buf builds the left header line (period, department, account); buf2 builds the right
		// header note (tax mode and closing entries).
		StringBuffer buf = new StringBuffer();
		StringBuffer buf2 = new StringBuffer();

		DspNendo = null;
		
		if (KensakuSelInfo != null)
		{
			// 選択エレメントの種別によって処理を分ける
			CSelElement sel;
			CSelDate seldate = null;
			CSelSumBumon selbumon = null;
			CSelZeikomi selZeikomi = null;
		
			// When the conditions hold more than one element of a type, the last one wins.
			int selSize = KensakuSelInfo.SelElements.size();
			for (int i = 0; i < selSize; i++)
			{
				sel = (CSelElement) KensakuSelInfo.SelElements.get(i);
				if (sel.SelType == CSelElement.SEL_DATE)
				{
					seldate = (CSelDate) sel;
				}
				else if (sel.SelType == CSelElement.SEL_SUMBUMON)
				{
					selbumon = (CSelSumBumon) sel;
				}
				else if (sel.SelType == CSelElement.SEL_ZEIKOMI)
				{
					selZeikomi = (CSelZeikomi)sel;
				}
			}
			
			CDateRec sttdate = seldate.getStart();
			CDateRec enddate = seldate.getEnd();

			// The date range becomes a year-month string, and the fiscal year is the one that
			// contains the start date.
			buf.append(CAppInfo.getAppInfo().AcNendoInfo.getNenGetsuString(
				new CDateRange(sttdate, enddate)));
				
			DspNendo = CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(sttdate);

			if (selbumon != null) {
				String bumonPatternID = selbumon.PatternID;
				String[] bumonID = (String[])selbumon.get(0);
				// The first department ID of the element is looked up under its pattern ID, and
				// its display name is appended.
				CRefRec bumonRef = CRefTables.getBumon(bumonPatternID, null).get(bumonID[0]);
				buf.append("  " + bumonRef.HyojiMeisho);
			}
			
			if (m_kamokuRec != null)
			{	
				buf.append("  " +m_kamokuRec.HyojiMeisho);				
			}

			if (selZeikomi != null) {
				// An element whose first value reads "1" is treated as tax-inclusive.
				boolean isZeikomi = selZeikomi.get(0).toString().equals("1");
				// 税込・税抜

				if (DspNendo.AcZeikomi != isZeikomi)
				{
					// The tax mode is shown only when it differs from the fiscal year's default.
					// Otherwise only the closing-entries note can appear.
					if (seldate.IncludeKessan)
					{
						buf2.append("(決算仕訳を含む  ");
						buf2.append(isZeikomi ? "税込)" : "税抜)");
					}
					else
					{
						buf2.append(isZeikomi ? "(税込)" : "(税抜)");
					}
				}
				else
				{
					buf2.append(seldate.IncludeKessan ? "(決算仕訳を含む)" : "");
				}
			} 
		}

		// Both labels are always written, so with no conditions they become empty.
		lblHead2.setText(buf.toString());
		lblHead3.setText(buf2.toString());
	}

	/**
	 * 元伝票画面が閉じられた時に再表示する
	 */
	public void motoDenpyoClosed()
	{
		// Reloads with the same conditions and keeps the current top index, then returns focus to
		// the current component.
		readData();
		dispJoken();
		dispContents(this.TopIndex[Bodysu]);
		dispTeil();
		
		this.getCurrentCompo().requestFocus();
	}
	
	/**
	 * 貸借区分に応じて符号を調整した金額を返す
	 * @param taishaku 貸借区分
	 * @param kingaku 金額
	 * @return 貸借区分が"1"の場合は符号を反転した金額
	 */
	private static long getTaishakuKn(String taishaku, long kingaku)
	{
		long a = kingaku;
		// Taishaku "1" reverses the sign and any other value keeps it. For example, -200 becomes
		// 200 with "1" and stays -200 with any other value.
		return taishaku.equals("1") ? -a : a;
	}
	
	/**
	 * コンポーネント領域フッタの設定
	 *
	 */
	private void dispTeil()
	{
		// Sums every record, not only the visible rows, and applies the same signs as dispLine.
		// For example, two records with carried-forward 1000 and 500, debit 300 and 0, and credit
		// 100 and 50 total 1500, 300 and 150, with change 150 and balance 1650 before the sign
		// flip.
		int dispept = DispArray == null ? 0 : DispArray.size();
		long zandaka = 0;
		long zenzan = 0;
		long kariKin = 0;
		long kashiKin = 0;
	
		// With no data the loop does not run, and every total is 0.
		for (int i = 0; i < dispept; i ++)
		{
			CActUchiwakeZandakaInfo.CHojoShukeiRec rec =
			 (CActUchiwakeZandakaInfo.CHojoShukeiRec) DispArray.get(i);
	
			zenzan += rec.m_Zenzan;
			kariKin += rec.m_kariKin;
			kashiKin += rec.m_kashiKin;
		}
	
		// 残高 <- 前残 +借方 -貸方
		zandaka = zenzan + kariKin -kashiKin;
	
		// 前残：
		txtGKurikoshi.setLong(getTaishakuKn(m_kamokuRec.Taishaku, zenzan));
		// 借方
		txtGKarikata.setLong(kariKin);
		// 貸方
		txtGKashikata.setLong(kashiKin);
		// 増減 = 借方 -貸方
		txtGZougen.setLong(getTaishakuKn(m_kamokuRec.Taishaku, kariKin - kashiKin));
		// 残高
		txtGZandaka.setLong(getTaishakuKn(m_kamokuRec.Taishaku, zandaka));
	}
}
