/*
 * Edits the master behind a fixed-size Swing frame: a hierarchy of CShushiItem rows grouped by the
 * cmbBunrui selection and the tgbShunyu/tgbShiShutsu toggle, plus the assignment of CKamokuRec
 * entries to each row through a left and a right list. Pressing btnHyoji loads a CShushiMst
 * through MyArray and wraps it in the inner CShushiCtrl, which owns every row, the per-Kamoku
 * assignment table and the list contents. The frame's event hooks reach rows through
 * TopIndex[Bodysu] plus the on-screen row and redraw the 21-row grid. F8 checks the data, writes
 * it into a CShushiMst and sends it with MyArray.updateMst. F7 clears the screen, and F12 or
 * closing the window disposes the frame; both first pass assureModify. mShushiCtrl stays null
 * until a load succeeds and clearData sets it back to null, so many hooks test it first.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.C2ListManager;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.IAcComponent;

import AcData.CAppInfo;
import AcData.CBlueItems;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CShushiItem;
import AcData.CShushiKamokuRec;
import AcData.MstRec.CShushiMst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CComboModel;
import CmData.CLevelVector;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * The base class CJaldeLorFrm supplies CurrentIndex, TopIndex, Bodysu, NextCompo, IsHyoji,
 * ExecMode and the function buttons. This class overrides that base's hooks, such as
 * onEnteredShori, onFocusGetShori, onConfirmShori and onChangedShori, and its
 * btnF*_actionPerformed handlers.
 */
public class CMstShushiItemsFrm extends CJaldeLorFrm
{
	private static final long serialVersionUID = 1L;

	JPanel contentPane;
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menHelp = new JMenu();
	JMenu menEdit = new JMenu();
	JMenu menSettei = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiTitileEditDlg = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();

	// 項目群
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHeaderFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlMeisaiFGSub = new CFieldGroupSub();

	CFieldGroupSub pnlBodyFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlOptionFGsub = new CFieldGroupSub();

	// items
		// ヘッダー部
		CAcButton btnHyoji = new CAcButton();

		// 明細部
		CAcCombo cmbBunrui = new CAcCombo(CBlueItems.CBlueItem.MstGrpNames);
		CAcButton btnTitleEdit = new CAcButton();
		CAcToggleButton tgbShunyu = new CAcToggleButton();
		CAcToggleButton tgbShiShutsu = new CAcToggleButton();
		CButtonGroup grpShushi = new CButtonGroup();

		CFieldGroupSub pnlItemFGSub = new CFieldGroupSub();

		/**
		 * Number of on-screen grid rows. It sizes the four column arrays and the scrollbar extent,
		 * and setFullMeisaiOnCurrent pads every detail list to at least this many rows.
		 */
		private int MaxMeisai = 21;
		JLabel lblMeisho = new JLabel();
		JLabel lblLevel = new JLabel();
		JLabel lblKamokusu = new JLabel();
		JLabel lblYoshiki = new JLabel();
		CAcText txtMeisho = new CAcText(2);
		CAcText txtLevel = new CAcText();
		CAcText txtKamokusu = new CAcText();
		CAcKingakuText txtYoshiki = new CAcKingakuText(1);

		/**
		 * Column arrays indexed by on-screen row 0..MaxMeisai-1. jbInit puts the designed template
		 * fields such as txtMeisho into slot 0, and the later slots copy their foreground colours
		 * from those templates.
		 */
		CAcText[] txtmeisho = new CAcText[MaxMeisai];
		CAcText[] txtlevel = new CAcText[MaxMeisai];
		CAcText[] txtkamokusu = new CAcText[MaxMeisai];
		CAcKingakuText[] txtyoshiki = new CAcKingakuText[MaxMeisai];

		JScrollBar bodyScrollBar = new JScrollBar();
		CAcButton btnAdd	= new CAcButton();
		CAcButton btnRemove = new CAcButton();
		CAcButton btnUp		= new CAcButton();
		CAcButton btnDown	= new CAcButton();
		CAcButton btnLevelToLeft  = new CAcButton();
		CAcButton btnLevelToRight = new CAcButton();

		// 設定部
		CAcScrollPane scpKamokuLeft = new CAcScrollPane();
		CAcList lstKamokuLeft = new CAcList();
		CAcScrollPane scpKamokuRight = new CAcScrollPane();
		CAcList lstKamokuRight = new CAcList();
		CAcButton btnToRight = new CAcButton();
		CAcButton btnToLeft = new CAcButton();
		JLabel lblTaishoKamoku = new JLabel();
		JLabel lblMitaishoKamoku = new JLabel();

	/**
	 * Snapshot of CurrentIndex taken before the base focus handler updates it. onFocusGetShori
	 * compares the two to tell whether the user moved to another grid row.
	 */
	private int PreCurrentIndex = -1;
	/**
	 * Snapshot of CurrentField taken at the same moment as PreCurrentIndex.
	 */
	protected Object PreCurrentField = null;

	// データの保存先
	private CMstArray MyArray;
	/**
	 * Master from the most recent load. F8 reuses it as the target of setInputResults, and creates
	 * a new empty one if it is still null.
	 */
	private CShushiMst mMst;
	/**
	 * Editing model for the loaded master. It is rebuilt on each successful load and is null
	 * before the first load and after clearData.
	 */
	private CShushiCtrl mShushiCtrl;

	//オプション サイズ等
	private boolean UseYoshiki;

	// 読み込み件数
	int cntRead = 0;


	/**
	 * Builds the data array and the UI. A CAcException is rethrown wrapped in
	 * CAcInstanceException. Any other exception is only printed, and the constructor then returns
	 * normally.
	 */
	public CMstShushiItemsFrm() throws CAcInstanceException
	{
		try
		{
			// 保存先
			MyArray = new CMstArray();
			// Registers the read and close callbacks on MyArray before init is called on it.
			myArrayListenerShori();
			// Window events must be enabled so that processWindowEvent can route a close request
			// through the F12 path.
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			MyArray.init(66614, COperationInfo.getPgID(this));

			jbInit();
			// Runs after jbInit has added every component to pnlFG.
			pnlFG.setup();
			
		}
		catch (CAcException ex)
		{
			// Wraps the CAcException so that the caller sees an instance-creation failure.
			throw new CAcInstanceException(ex);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	//Component initialization
	protected void jbInit() throws Exception
	{

		// Layout offsets. When InstallMstType is 7 or 9, the Yoshiki column is shown, w1 widens
		// the grid by 46, w2 shifts the header controls left by 10, and w3 = 46 - 10 - 20 = 16
		// shifts the list panel right. For any other type, w1, w2 and w3 stay 0 and the column is
		// hidden.
		int w0 = 45, w1 = 0, w2 = 0, w3 = 0;
		switch(CAppInfo.getAppInfo().InstallMstType)
		{
			case 7:
			case 9:
				UseYoshiki = true;
				w0 = 45; w1 = 46; w2 = 10; w3 = w1 - w2 - 20;
				break;
			default:
				UseYoshiki = false;
				break;
		}

		// Uses a null layout, so every component below is placed with absolute bounds.
		contentPane = (JPanel)getContentPane();
		contentPane.setLayout(null);

		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);

		//this
		this.setSize(new Dimension(1024, 742));
		// The absolute bounds assume this fixed 1024x742 size.
		this.setResizable(false);
		this.setTitle("収支計算書マスタ登録");

	//メニュー
		//menFile
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		menFile.setMnemonic('F');

		//meiToroku
		meiToroku.setText("登録（S）");
		meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
		// Ctrl+S triggers meiToroku, which runs the same save path as F8.
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
		meiToroku.setMnemonic('S');
		meiToroku.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				meiToroku_actionPerformed(evt);
			}
		});

		//meiClose
		meiClose.setText("終了（X）");
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				meiClose_actionPerformed(evt);
			}
		});

		//menEdit
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		menEdit.setMnemonic('E');

		//meiCopy
		meiCopy.setText("コピー（C）");
		meiCopy.setMnemonic('C');
		meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
		meiCopy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiCopy_actionPerformed(e);
			}
		});

		//meiTrim
		meiTrim.setText("切り取り（T）");
		meiTrim.setMnemonic('T');
		meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
		meiTrim.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTrim_actionPerformed(e);
			}
		});

		//meiPaste
		meiPaste.setText("貼り付け（P）");
		meiPaste.setMnemonic('P');
		meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
		meiPaste.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiPaste_actionPerformed(e);
			}
		});

		//meiTorikeshi
		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTorikeshi.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTorikeshi_actionPerformed(e);
			}
		});

		//menSettei
		menSettei.setText("設定（S）");
		menSettei.setBackground(CAcConstantMst.COLOR_PNL1);
		menSettei.setMnemonic('S');

		//meiTitileEditDlg
		meiTitileEditDlg.setText("タイトル編集（T）");
		meiTitileEditDlg.setMnemonic('T');
		meiTitileEditDlg.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTitileEditDlg.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTitileEditDlg_actionPerformed(e);
			}
		});

		//menHelp
		menHelp.setText("ヘルプ（H）");
		menHelp.setMnemonic('H');
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

		//meiHelp
		meiHelp.setText("ヘルプ（H）");
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiHelp_actionPerformed(e);
			}
		});

		//meiVersion
		meiVersion.setText("バージョン情報（A）");
		meiVersion.setMnemonic('A');
		meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiVersion_actionPerformed(e);
			}
		});

		//pnlFunctionBtn
		pnlFunctionBtn.setBackground(CAcConstantMst.COLOR_PNL2);

		//jMenuBar1
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		this.setJMenuBar(jMenuBar1);

	// 項目群
		//pnlFG
		pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

		//pnlHeaderFGSub
		pnlHeaderFGSub.setOpaque(true);
		pnlHeaderFGSub.setBounds(new Rectangle(0, 0, 1010, 38));
		pnlHeaderFGSub.setLayout(null);
		pnlHeaderFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHeaderFGSub.setBackground(CAcConstantMst.COLOR_PNL1);

		//pnlMeisaiFGSub
		pnlMeisaiFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlMeisaiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlMeisaiFGSub.setLayout(null);
		pnlMeisaiFGSub.setBounds(new Rectangle(0, 38, 1010, 545));
		pnlMeisaiFGSub.setOpaque(true);

		//pnlBodyFGSub
		pnlBodyFGSub.setBounds(new Rectangle(6, 41, 1015, 588));
		pnlBodyFGSub.setOpaque(true);
		pnlBodyFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlBodyFGSub.setBorder(null);
		pnlBodyFGSub.setLayout(null);

	// ヘッダー部
		//btnHyoji
		btnHyoji.setText("表示");
		// Shifted left by w2. Example: x is 80 - 10 = 70 when the Yoshiki column is used, and 80
		// otherwise.
		btnHyoji.setBounds(new Rectangle(80-w2, 9, 80, 20));
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

	// 明細部
		//cmbBunrui
		cmbBunrui.setBounds(new Rectangle(79-w2, 12, 220, 20));

		//btnTitleEdit
		btnTitleEdit.setText("タイトル編集");
		btnTitleEdit.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnTitleEdit.setDoubleBuffered(false);
		btnTitleEdit.setMargin(new Insets(2, 2, 2, 2));
		btnTitleEdit.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnTitleEdit.setBounds(new Rectangle(327-w2, 12, 91, 20));

		//tgbShunyu
		tgbShunyu.setText("収入");
		tgbShunyu.setBounds(new Rectangle(14, 5, 108, 21));
		tgbShunyu.setFont(CAcConstant.FONT_CHAR);
		tgbShunyu.setOpaque(true);
		tgbShunyu.setMargin(new Insets(2, 0, 2, 0));
		tgbShunyu.setForeground(Color.white);
		tgbShunyu.setBackground(CAcConstantMst.COLOR_IDO_1);

		//tgbShiShutsu
		tgbShiShutsu.setText("支出");
		tgbShiShutsu.setBounds(new Rectangle(127, 5, 108, 21));
		tgbShiShutsu.setFont(CAcConstant.FONT_CHAR);
		tgbShiShutsu.setOpaque(true);
		tgbShiShutsu.setMargin(new Insets(2, 0, 2, 0));
		tgbShiShutsu.setForeground(Color.white);
		tgbShiShutsu.setBackground(CAcConstantMst.COLOR_IDO_1);

		//pnlItemFGSub
		pnlItemFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlItemFGSub.setBorder(null);
		pnlItemFGSub.setLayout(null);
		// Widened by w1 to make room for the Yoshiki column. Example: 495 + 46 = 541.
		pnlItemFGSub.setBounds(new Rectangle(65-w2, 38, 495+w1, 495));
		pnlItemFGSub.setOpaque(true);

		//lblMeisho
		lblMeisho.setText("名称");
		lblMeisho.setBounds(new Rectangle(14, 26, 247, 21));
		lblMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
		lblMeisho.setHorizontalAlignment(SwingConstants.CENTER);
		lblMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblMeisho.setForeground(Color.white);
		lblMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
		lblMeisho.setOpaque(true);

		//txtMeisho
		txtMeisho.setMargin(CAcConstant.MARGIN_CHAR);
		txtMeisho.setFont(CAcConstant.FONT_CHAR);
		txtMeisho.setHorizontalAlignment(JTextField.LEFT);
		txtMeisho.setBounds(new Rectangle(14, 48, 247, 20));

		//lblLevel
		lblLevel.setText("階層");
		lblLevel.setBounds(new Rectangle(262, 26, 45, 21));
		lblLevel.setFont(CAcConstant.FONT_BODYLITERAL);
		lblLevel.setHorizontalAlignment(SwingConstants.CENTER);
		lblLevel.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblLevel.setForeground(Color.white);
		lblLevel.setBorder(BorderFactory.createLineBorder(Color.black));
		lblLevel.setOpaque(true);

		//txtLevel
		txtLevel.setMargin(CAcConstant.MARGIN_CHAR);
		txtLevel.setFont(CAcConstant.FONT_NUM);
		txtLevel.setHorizontalAlignment(JTextField.CENTER);
		txtLevel.setBounds(new Rectangle(262, 48, 45, 20));
		txtLevel.setForeground(CAcConstant.COLOR_RMODECHAR);

		//lblKamokusu
		lblKamokusu.setText("科目数");
		lblKamokusu.setBounds(new Rectangle(308, 26, 45, 21));
		lblKamokusu.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKamokusu.setHorizontalAlignment(SwingConstants.CENTER);
		lblKamokusu.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblKamokusu.setForeground(Color.white);
		lblKamokusu.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKamokusu.setOpaque(true);

		//txtKamokusu
		txtKamokusu.setMargin(CAcConstant.MARGIN_CHAR);
		txtKamokusu.setFont(CAcConstant.FONT_NUM);
		txtKamokusu.setHorizontalAlignment(JTextField.CENTER);
		txtKamokusu.setBounds(new Rectangle(308, 48, 45, 20));
		txtKamokusu.setForeground(CAcConstant.COLOR_RMODECHAR);

		//lblYoshiki
		lblYoshiki.setText("様式");
		// Width comes from w0. Visibility follows UseYoshiki, and setVisibleMeisai applies the
		// same rule to every Yoshiki text field.
		lblYoshiki.setBounds(new Rectangle(354, 26, w0, 21));
		lblYoshiki.setFont(CAcConstant.FONT_BODYLITERAL);
		lblYoshiki.setHorizontalAlignment(SwingConstants.CENTER);
		lblYoshiki.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblYoshiki.setForeground(Color.white);
		lblYoshiki.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYoshiki.setOpaque(true);
		lblYoshiki.setVisible(UseYoshiki);

		//txtYoshiki
		txtYoshiki.setMargin(CAcConstant.MARGIN_CHAR);
		txtYoshiki.setFont(CAcConstant.FONT_NUM);
		txtYoshiki.setHorizontalAlignment(JTextField.CENTER);
		txtYoshiki.setBounds(new Rectangle(354, 48, w0, 20));
		txtYoshiki.setForeground(CAcConstant.COLOR_RMODECHAR);

		//bodyScrollBar
		bodyScrollBar.setVisibleAmount(5);
		// Sits just right of the last visible column. Without Yoshiki, 353 is the end of the
		// Kamokusu column (308 + 45). With Yoshiki, 353 + 46 = 399, just past the Yoshiki column
		// (354 + 45).
		bodyScrollBar.setBounds(new Rectangle(353+w1, 48, 21, 420));
		// Placeholder range only; setbodyScrollBar replaces the values with setValues whenever the
		// grid is redrawn.
		bodyScrollBar.setMaximum(MaxMeisai-1);
		bodyScrollBar.setMinimum(1);
		// A block step of MaxMeisai pages through one full screen of rows.
		bodyScrollBar.setBlockIncrement(MaxMeisai);
		bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
		// Scrolling is handled by the base onScrollBarChanged.
		bodyScrollBar.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent e)
			{
				bodyScrollBar_adjustmentValueChanged(e);
			}
		});

		//btnAdd
		btnAdd.setText("追加");
		btnAdd.setBackground(CAcConstantMst.COLOR_IDO_1);
		btnAdd.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnAdd.setMargin(new Insets(2, 2, 2, 2));
		// The row-operation buttons below share the x offset 381 + w1, so they follow the widened
		// grid.
		btnAdd.setBounds(new Rectangle(381+w1, 267, 77, 27));

		//btnRemove
		btnRemove.setText("削除");
		btnRemove.setBackground(CAcConstantMst.COLOR_IDO_1);
		btnRemove.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnRemove.setMargin(new Insets(2, 2, 2, 2));
		btnRemove.setBounds(new Rectangle(381+w1, 295, 77, 27));

		//btnUp
		btnUp.setText("↑上へ");
		btnUp.setBounds(new Rectangle(381+w1, 322, 77, 27));
		btnUp.setMargin(new Insets(2, 2, 2, 2));
		btnUp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnUp.setBackground(CAcConstantMst.COLOR_IDO_1);

		//btnDown
		btnDown.setText("↓下へ");
		btnDown.setBounds(new Rectangle(381+w1, 350, 77, 27));
		btnDown.setBackground(CAcConstantMst.COLOR_IDO_1);
		btnDown.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnDown.setMargin(new Insets(2, 2, 2, 2));

		//btnLevelToRight
		btnLevelToRight.setText("階層→");
		btnLevelToRight.setBounds(new Rectangle(381+w1, 411, 77, 27));
		btnLevelToRight.setMargin(new Insets(2, 2, 2, 2));
		btnLevelToRight.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnLevelToRight.setBackground(CAcConstantMst.COLOR_IDO_1);

		//btnLevelToLeft
		btnLevelToLeft.setText("階層←");
		btnLevelToLeft.setBounds(new Rectangle(381+w1, 441, 77, 27));
		btnLevelToLeft.setMargin(new Insets(2, 2, 2, 2));
		btnLevelToLeft.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnLevelToLeft.setBackground(CAcConstantMst.COLOR_IDO_1);

	// 設定部
		//pnlOptionFGsub
		pnlOptionFGsub.setBorder(null);
		pnlOptionFGsub.setOpaque(false);
		// The Kamoku list panel shifts right by w3, which is 16 when the Yoshiki column is used.
		pnlOptionFGsub.setBounds(new Rectangle(568+w3, 60, 430, 485));
		pnlOptionFGsub.setLayout(null);

		//lblTaishoKamoku
		lblTaishoKamoku.setText("集計対象科目");
		lblTaishoKamoku.setBounds(new Rectangle(30, 2, 78, 17));
		lblTaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		// scpKamokuLeft
		scpKamokuLeft.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scpKamokuLeft.setBounds(new Rectangle(9, 23, 151, 424));

		// lstKamokuLeft
		lstKamokuLeft.addMouseListener(new MouseAdapter()
		{
			// A double click on the left list runs the same move as btnToRight, sending the
			// selected entries to the right list.
			public void mouseClicked(MouseEvent e)
			{
				lstKamokuLeft_mouseClicked(e);
			}
		});

		// lblMitaishoKamoku
		lblMitaishoKamoku.setText("未設定科目");
		lblMitaishoKamoku.setBounds(new Rectangle(229, 2, 75, 17));
		lblMitaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		// scpKamokuRight
		scpKamokuRight.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scpKamokuRight.setBounds(new Rectangle(217, 23, 151, 424));

		// lstKamokuRight
		lstKamokuRight.addMouseListener(new MouseAdapter()
		{
			// A double click on the right list runs the same move as btnToLeft, assigning the
			// entries to the current row.
			public void mouseClicked(MouseEvent e)
			{
				lstKamokuRight_mouseClicked(e);
			}
		});

		// btnToRight
		btnToRight.setText("→");
		btnToRight.setBounds(168, 251, 41, 27);
		btnToRight.setMargin(new Insets(2, 2, 2, 2));
		btnToRight.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnToRight.setBackground(CAcConstantMst.COLOR_IDO_1);

		// btnToLeft
		btnToLeft.setText("←");
		btnToLeft.setBounds(168, 213, 41, 27);
		btnToLeft.setMargin(new Insets(2, 2, 2, 2));
		btnToLeft.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnToLeft.setBackground(CAcConstantMst.COLOR_IDO_1);


	// 画面部品追加
		// メニュー
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);

		menFile.add(meiToroku);
		menFile.add(meiClose);

		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiTorikeshi);

		menSettei.add(meiTitileEditDlg);

		menHelp.add(meiHelp);

		// 項目群
		contentPane.add(pnlFG, null);

			pnlFG.add(pnlBodyFGSub, null);
			pnlBodyFGSub.add(pnlHeaderFGSub, null);
				// ヘッダー部
				pnlHeaderFGSub.add(btnHyoji, null);

			pnlBodyFGSub.add(pnlMeisaiFGSub, null);
				//明細部
				pnlMeisaiFGSub.add(cmbBunrui, null);
				pnlMeisaiFGSub.add(btnTitleEdit, null);

				pnlMeisaiFGSub.add(pnlItemFGSub, null);
					// The template fields must sit in slot 0 before the arrays are added to
					// pnlItemFGSub below.
					txtmeisho[0] = txtMeisho;
					txtlevel[0] = txtLevel;
					txtkamokusu[0] = txtKamokusu;
					txtyoshiki[0] = txtYoshiki;

					pnlItemFGSub.add(tgbShunyu, null);
					pnlItemFGSub.add(tgbShiShutsu, null);
					// tgbShunyu starts selected. setClearScreen restores this state each time the
					// screen is cleared.
					grpShushi.add(tgbShunyu, true);
					grpShushi.add(tgbShiShutsu, false);

					pnlItemFGSub.add(lblMeisho, null);
					pnlItemFGSub.add(lblLevel, null);
					pnlItemFGSub.add(lblKamokusu, null);
					pnlItemFGSub.add(lblYoshiki, null);
					// Whole column arrays are handed to the panel, one column per call.
					pnlItemFGSub.add(txtmeisho, null);
					pnlItemFGSub.add(txtlevel, null);
					pnlItemFGSub.add(txtkamokusu, null);
					pnlItemFGSub.add(txtyoshiki, null);
					pnlItemFGSub.add(bodyScrollBar, null);
					pnlItemFGSub.add(btnAdd, null);
					pnlItemFGSub.add(btnRemove, null);
					pnlItemFGSub.add(btnUp, null);
					pnlItemFGSub.add(btnDown, null);
					pnlItemFGSub.add(btnLevelToRight, null);
					pnlItemFGSub.add(btnLevelToLeft, null);

				// 設定部
				pnlMeisaiFGSub.add(pnlOptionFGsub, null);
					scpKamokuLeft.getViewport().add(lstKamokuLeft, null);
					scpKamokuRight.getViewport().add(lstKamokuRight, null);
					pnlOptionFGsub.add(scpKamokuLeft, null);
					pnlOptionFGsub.add(scpKamokuRight, null);
					pnlOptionFGsub.add(btnToLeft, null);
					pnlOptionFGsub.add(btnToRight, null);
					pnlOptionFGsub.add(lblTaishoKamoku, null);
					pnlOptionFGsub.add(lblMitaishoKamoku, null);

		// The remaining setup comes from the base, and setEntryFrmItems registers pnlFG, the
		// MaxMeisai row count, cmbBunrui and the name column.
		this.setMaxKetasu();
		setFunctionButton();
		this.setEntryFrmItems(pnlFG, MaxMeisai, 1, cmbBunrui, txtmeisho);

		addListeners();

	}

	/**
	 * Draws a blank grid before showing; mShushiCtrl is still null here, so every row is blanked.
	 * setfirststate runs after super.show so that its focus request targets a showing window.
	 */
	public void show()
	{
		dispContents(0);
		super.show();
		setfirststate();
	}

	/**
	 * Puts the frame in its unloaded state: entry mode on and everything cleared through
	 * setClearScreen.
	 */
	private void setfirststate()
	{
		pnlFG.setModeSensitive(true);
		setClearScreen();
	}

	/**
	 * Sets the title text before the base lays out the title, then places the long title image.
	 */
	protected void setTitleLabels()
	{
		lblTitle.setText(this.getTitle());

		super.setTitleLabels();
		setMstFrame();
		lblTitleImg.setBounds(new Rectangle(6, 0, 361, 32));
		lblTitle.setBounds(new Rectangle(0, 0, 359, 27));
		lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);

	}

	protected void setCurrentNendo()
	{

	}

	/**
	 * Enables F2–F6, F9, F10 and F11 before the base applies its own function-button setup.
	 */
	@Override
	protected void setFunctionButton()
	{
		this.setEnabledFunctionButton(btnF10);
		this.setEnabledFunctionButton(btnF2);
		this.setEnabledFunctionButton(btnF3);
		this.setEnabledFunctionButton(btnF4);
		this.setEnabledFunctionButton(btnF5);
		this.setEnabledFunctionButton(btnF6);
		this.setEnabledFunctionButton(btnF9);
		this.setEnabledFunctionButton(btnF11);
		super.setFunctionButton();
	}

	/**
	 * Sets the grid's column range on pnlFG: from the name column to the Yoshiki column, starting
	 * at index 0.
	 */
	protected void setFieldToPaint()
	{
		super.setFieldToPaint();
		pnlFG.SttCompo = txtmeisho;
		pnlFG.EndCompo = txtyoshiki;
		pnlFG.MinIndex = 0;
	}

	/**
	 * Stops receiving and ends the master session on MyArray before the window itself is disposed.
	 */
	public void dispose()
	{
		MyArray.stopReceiving();
		MyArray.terminateMst();
		super.dispose();
	}

	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e)
	{
		onScrollBarChanged(e);

	}

	/**
	 * Syncs the scrollbar to the current list: value = TopIndex, extent = MaxMeisai, range
	 * 0..size. Example: with 30 rows and TopIndex 5, the thumb covers rows 5 to 25. With no model,
	 * the maximum is 0.
	 */
	private void setbodyScrollBar()
	{
		if (mShushiCtrl != null)
		{
			bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, mShushiCtrl.size());
		}
		else
		{
			bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, 0);
		}

	}
	/**
	 * Gives the base key handler the row range 0..size so that cursor movement stays inside the
	 * list, then clears the selected line.
	 */
	protected void this_keyPressed(KeyEvent e)
	{
		super.this_keyPressed(e, 0, (mShushiCtrl == null) ? 0 : mShushiCtrl.size());
		clearSelectedLine();
	}

	/**
	 * Both callbacks resize the scrollbar as rows arrive. onClosed also ends the wait state and
	 * passes on any exception from the read.
	 */
	private void myArrayListenerShori()
	{
		MyArray.addEventListener(new IThreadListener(){
			public void onRead(int readNum)
			{
				setbodyScrollBar();
			}
			public void onClosed(CAcException exception)
			{
				setbodyScrollBar();
				setEndThread(exception);
			}});
	}

	/**
	 * Runs the action for the entered control and chooses the next focus before the base handler.
	 * The add, remove, level, list-move and title handlers keep the current component. btnUp and
	 * btnDown return the component on the moved row.
	 */
	@Override
	protected JComponent onEnteredShori(SyreLiaEvent e)
	{
		if(e.Source == btnHyoji)
		{
			btnHyoji_entered();
		}
		else if(e.Source == btnAdd)
		{
			btnAdd_entered();
			NextCompo = getCurrentCompo();
		}
		else if(e.Source == btnRemove)
		{

			btnRemove_entered();
			NextCompo = getCurrentCompo();
		}
		else if(e.Source == btnUp)
		{
			NextCompo = btnUp_entered();
		}
		else if(e.Source == btnDown)
		{
			NextCompo = btnDown_entered();
		}
		else if(e.Source == btnLevelToRight)
		{
			btnLevelToRight_entered();
			NextCompo = getCurrentCompo();
		}
		else if(e.Source == btnLevelToLeft)
		{

			btnLevelToLeft_entered();
			NextCompo = getCurrentCompo();
		}
		else if(e.Source == btnToLeft)
		{
			btnToLeft_entered();
			NextCompo = getCurrentCompo();
		}
		else if(e.Source == btnToRight)
		{
			btnToRight_entered();
			NextCompo = getCurrentCompo();
		}
		else if(e.Source == tgbShunyu || e.Source == tgbShiShutsu)
		{
			resetDspJoken();
		}
		else if(e.Source == btnTitleEdit)
		{
			btnTitleEdit_entered();
			NextCompo = getCurrentCompo();
		}
		else if(e.Source == cmbBunrui)
		{
			// After a bunrui is chosen, focus goes to whichever income/expense toggle is selected.
			NextCompo = (tgbShunyu.isSelected()) ? tgbShunyu : tgbShiShutsu;
		}

		return super.onEnteredShori(e);
	}

	/**
	 * Keeps the left list in step with the focused grid row. When focus moves to another row, the
	 * previous row's list edits are saved and the new row's Kamoku are loaded. The list-related
	 * buttons and lists keep the current selection so that they can act on it. Any other component
	 * saves the edits and clears the left list, unless the Shikin bunrui is selected.
	 */
	@Override
	protected void onFocusGetShori(SyreLiaEvent e)
	{
		// Must be captured before super.onFocusGetShori, which updates CurrentIndex and
		// CurrentField.
		PreCurrentIndex = CurrentIndex;
		PreCurrentField = CurrentField;
		super.onFocusGetShori(e);

		// 各コンポーネントからのフォーカス取得時処理(共通処理の後に置く！)
		if (mShushiCtrl != null)
		{
			// 各科目のモード制御
			if(e.Index >= 0)
			{
				if (PreCurrentIndex != CurrentIndex)
				{
					// Converts the screen row to a list index. Example: row 3 with TopIndex 10 is
					// list row 13.
					int absindex = e.Index + TopIndex[Bodysu];
					mShushiCtrl.setKamokusToCurrentShushiItem();
					mShushiCtrl.ClearSelectedKamokuList();
					mShushiCtrl.setCurrentShushiItem(absindex);	// 現在指定項目の科目一覧をリストボックスに設定
				}
			}
			else if(e.Source == lstKamokuLeft || 
					e.Source == scpKamokuLeft || 
					e.Source == lstKamokuRight || 
					e.Source == scpKamokuRight || 
					e.Source == btnToLeft ||
					e.Source == btnToRight ||
					e.Source == btnRemove ||
					e.Source == btnLevelToLeft ||
					e.Source == btnLevelToRight ||
					e.Source == btnUp ||
					e.Source == btnDown)
			{
				// 科目リスト操作中は現在の選択を保持する
			}
			else
			{
				// For the Shikin bunrui, the left list keeps showing the Shikin item's Kamoku,
				// because that bunrui has no grid rows to refocus.
				if (mShushiCtrl.currentIsShikin())
				{
					mShushiCtrl.setKamokusToCurrentShushiItem();
				}
				else
				{
					mShushiCtrl.setKamokusToCurrentShushiItem();
					mShushiCtrl.ClearSelectedKamokuList();
				}
			}

		}
		btnControl();
	}

	/**
	 * Handles only a real bunrui change after a load. The first selection counts as a change. A
	 * change to or from the Shikin item hides or shows the grid and rebuilds both lists. A change
	 * between ordinary bunrui only swaps the grid list.
	 */
	@Override
	protected void onChangedShori(SyreLiaEvent e)
	{
		if (e.Source == cmbBunrui)
		{
			if (IsHyoji)
			{
				if (mShushiCtrl.isSelectedBunruiChanged())
				{
					if (mShushiCtrl.isSelectedBunruiChangedtofromShikin())
					{
						// The combo model has already stored the new selection, so this value
						// describes the bunrui just chosen. The grid is hidden when that bunrui is
						// the Shikin one.
						boolean preIsShikin = mShushiCtrl.currentIsShikin();
						setVisibleMeisai(!preIsShikin);
						resetDspJoken();
						// Runs after resetDspJoken has updated CurrentBunruiID, which decides
						// whether the right list shows Shikin candidates or Kari/Kashi candidates.
						refreshRightKamokuList();
						if (preIsShikin)
						{
							mShushiCtrl.setCurrentShushiItem(-1);
						}
					}
					else
					{
						resetDspJoken();
					}
				}
			}
		}
		else
		{
			super.onChangedShori(e);
		}
		btnControl();
	}

	/**
	 * Picks the detail list for the combo selection and toggle state, then redraws from the first
	 * row.
	 */
	private void resetDspJoken()
	{
		mShushiCtrl.setCurrentMeisaiList(tgbShunyu.isSelected());
		dispContents(0);
	}

	/**
	 * The Yoshiki fields appear only when the grid is shown and UseYoshiki is set.
	 */
	private void setVisibleMeisai(boolean value)
	{
		pnlItemFGSub.setVisible(value);
		tgbShunyu.setVisible(value);
		tgbShiShutsu.setVisible(value);
		for(int i = 0; i < MaxMeisai; i++)
		{
			txtmeisho[i].setVisible(value);
			txtlevel[i].setVisible(value);
			txtkamokusu[i].setVisible(value);
			txtyoshiki[i].setVisible(value && UseYoshiki);
		}
		bodyScrollBar.setVisible(value);
		btnAdd.setVisible(value);
		btnRemove.setVisible(value);
		btnUp.setVisible(value);
		btnDown.setVisible(value);
		btnLevelToRight.setVisible(value);
		btnLevelToLeft.setVisible(value);

	}

	/**
	 * Switches all editing controls on or off together.
	 */
	private void setEnableToAll(boolean value)
	{
		// btnHyoji works the other way: it is enabled only while nothing is loaded.
		setAcbtnEnabled(btnHyoji, !value);

		cmbBunrui.setEnabled(value);
		setAcbtnEnabled(btnTitleEdit, value);

		setAcbtnEnabled(tgbShunyu, value);
		setAcbtnEnabled(tgbShiShutsu, value);

		setAcbtnEnabled(btnAdd, value);
		setAcbtnEnabled(btnRemove, value);

		setAcbtnEnabled(btnUp, value);
		setAcbtnEnabled(btnDown, value);

		setAcbtnEnabled(btnToRight, value);
		setAcbtnEnabled(btnToLeft, value);

		pnlFG.changeMode(value, null);
		lstKamokuRight.setEnabled(value);
	}

	/**
	 * Passes the list range 0..size so that the base can decide whether moving past the last grid
	 * row is allowed.
	 */
	@Override
	protected boolean onBodyEndShori(int direction, int modify)
	{
		return super.onBodyEndShori(direction, modify, 0, mShushiCtrl.size());
	}

	/**
	 * Applies a confirmed edit on a grid row to its CShushiItem after the base handler runs. Name
	 * edits are trimmed, normalized and redrawn. Yoshiki edits are checked against 1..4. When
	 * Enter is pressed on the bottom row, the grid scrolls one row if more data follows.
	 */
	@Override
	protected void onConfirmShori(SyreLiaEvent e)
	{
		super.onConfirmShori(e);

		// Nothing is bound to the grid until a master has been loaded.
		if (!IsHyoji) return;

		if (e.Index < 0) return;

		boolean enter_go = false;

		if(e.Source == txtmeisho)
		{
			// Same screen-to-list mapping as in focus handling: e.Index + TopIndex.
			int absindex = e.Index + TopIndex[Bodysu];
			CShushiItem item = (CShushiItem)mShushiCtrl.get(absindex);
			item.setTitle(CSjis.AcTrim(txtmeisho[e.Index].getText()));
			setValidIDandLevel(item, absindex);
			dispLine(e.Index, item);
			// Enter moves on from the name field only when no Yoshiki column follows it.
			enter_go = (!UseYoshiki);
		}
		else if(e.Source == txtyoshiki)
		{
			int absindex = e.Index + TopIndex[Bodysu];
			CShushiItem item = (CShushiItem)mShushiCtrl.get(absindex);
			int value = (int)txtyoshiki[e.Index].getLong();
			// Accepts only 1 to 4. Any other value restores the stored number (blank when it is
			// 0), shows an error message and returns without moving focus.
			if ((value < 1) || (4 < value))
			{
				value = item.YoshikiNo;
				String txt = (value == 0) ? "" : String.valueOf(value);
				txtyoshiki[e.Index].setText(txt);

				this.setErrMsgLabel(txtyoshiki[e.Index], CMessages.getMessage(132));
				return;
			}
			else
			{
				item.YoshikiNo = value;
				enter_go = true;
			}
		}

		// At the bottom screen row, scroll one row if a later list row exists. Example: TopIndex
		// 0, row 20 and size 30 give 20 < 29, so the grid redraws from 1 and focus stays on the
		// bottom name field.
		if (e.Command.equals("ENTER") && enter_go)
		{
			if (e.Index == MaxMeisai-1)
			{
				if ((TopIndex[Bodysu] + e.Index) < mShushiCtrl.size()-1)
				{
					dispContents(TopIndex[Bodysu]+1);
					NextCompo = txtmeisho[MaxMeisai-1];
				}
				else
				{
					NextCompo = txtmeisho[MaxMeisai-1];
				}
			}
		}
	}

	/**
	 * Normalizes a row after an edit. A blank row with no valid row after it drops to Level 0. A
	 * non-blank row at Level 0 takes a level from the rows before it. A Yoshiki of 0 is filled
	 * when the column is in use. Any row whose ID is still -1 gets a new sequence ID, blank rows
	 * included.
	 */
	private void setValidIDandLevel(CShushiItem item, int index)
	{
		// A row is blank only if it has no title and no Kamoku. For the current item, the Kamoku
		// count comes from the left list, so moves not yet saved already count.
		if (mShushiCtrl.isBlank(item, index))
		{
			if (mShushiCtrl.isLastYukoLine(index))
			{
				// 最後の有効行の場合、空行の階層を0に変更
				item.Level = 0;
			}
			else
			{
				// 最後の有効行でない場合、空行のままで良い
			}
		}
		else
		{
			// 空行ではない場合、直前の有効行から階層取得
			if (item.Level == 0)
			{
				// Level inheritance is delegated to CLevelVector.setValidLevel.
				mShushiCtrl.setValidLevel(index);
			}

			// 様式をチェック
			if (item.YoshikiNo == 0)
			{
				if (UseYoshiki)
					mShushiCtrl.setValidYoshikiNo(index);
			}
		}

		// 通番が未設定なら新しい通番をセット
		if (item.ID == -1)
		{
			// IDs come from the counter in mSeqItem, so each new row gets the next number above
			// the last one issued.
			mShushiCtrl.setNewSeqID(index);
		}
	}

	/**
	 * Tells the base which event sources may become the current component. Every button and list
	 * part that acts on the selected row answers false; every other source answers true.
	 */
	protected boolean isCurrentSet(SyreLiaEvent e, IAcComponent currentcompo)
	{
		if(		e.Source == btnTitleEdit ||
				e.Source == btnAdd ||
				e.Source == btnRemove ||
				e.Source == btnUp ||
				e.Source == btnDown ||
				e.Source == btnLevelToLeft ||
				e.Source == btnLevelToRight ||
				e.Source == scpKamokuLeft ||
				e.Source == lstKamokuLeft ||
				e.Source == scpKamokuRight ||
				e.Source == lstKamokuRight ||
				e.Source == btnToRight ||
				e.Source == btnToLeft
				)
			return false;
		return true;
	}

	/**
	 * Redraws all MaxMeisai screen rows starting at list row topIndex. Rows past the end of the
	 * list, or every row when nothing is loaded, are blanked. The focus is parked with
	 * fakeFocusLost and restored afterwards so that the redraw does not fire focus handling.
	 */
	protected void dispContents(int topIndex)
	{
		// Paired with the fakeFocusGain at the end of this method.
		JComponent focus = pnlFG.fakeFocusLost();

		this.TopIndex[Bodysu] = topIndex;
		if (mShushiCtrl != null)
		{
			int len = mShushiCtrl.size();
			for(int dspindex = 0; dspindex < MaxMeisai; dspindex++)
			{
				int arrayindex = dspindex + this.TopIndex[Bodysu];
				CShushiItem item = null;
				if (arrayindex < len)
				{
					item = (CShushiItem)mShushiCtrl.get(arrayindex);
					dispLine(dspindex, item);
				}
				else
				{
					dispBlankLine(dspindex);
				}
			}
		}
		else
		{
			for(int dspindex = 0; dspindex < MaxMeisai; dspindex++)
			{
				dispBlankLine(dspindex);
			}
		}

		setbodyScrollBar();

		pnlFG.fakeFocusGain(focus);

	}

	/**
	 * Fills one screen row from an item. Only the name, and the Yoshiki when that column is used,
	 * are editable. A Level, Kamoku count or Yoshiki of 0 is shown as blank.
	 */
	private void dispLine(int dspindex, CShushiItem item)
	{
		txtmeisho[dspindex].setAcEditable(true);
		txtlevel[dspindex].setAcEditable(false);
		txtkamokusu[dspindex].setAcEditable(false);
		txtyoshiki[dspindex].setAcEditable(UseYoshiki);

		txtmeisho[dspindex].setForeground(txtMeisho.getForeground());
		txtlevel[dspindex].setForeground(txtLevel.getForeground());
		txtkamokusu[dspindex].setForeground(txtKamokusu.getForeground());
		txtyoshiki[dspindex].setForeground(txtYoshiki.getForeground());

		txtmeisho[dspindex].setText(item.getDspTitle());
		txtlevel[dspindex].setText((item.Level > 0) ? String.valueOf(item.Level) : "");
		// Uses the absolute list index. For the row whose Kamoku are in the left list, the count
		// is that list's current size, so moves not yet saved show at once.
		int kamokusu = mShushiCtrl.getKamokuSize(dspindex+ TopIndex[Bodysu]);
		txtkamokusu[dspindex].setText((kamokusu == 0) ? "" : String.valueOf(kamokusu));
		int yoshikino = item.YoshikiNo;
		txtyoshiki[dspindex].setText((yoshikino == 0) ? "" : String.valueOf(yoshikino));
	}

	/**
	 * Clears one screen row and makes every field in it read-only.
	 */
	private void dispBlankLine(int dspindex)
	{
		txtmeisho[dspindex].setAcEditable(false);
		txtlevel[dspindex].setAcEditable(false);
		txtkamokusu[dspindex].setAcEditable(false);
		txtyoshiki[dspindex].setAcEditable(false);

		txtmeisho[dspindex].setForeground(txtMeisho.getForeground());
		txtlevel[dspindex].setForeground(txtLevel.getForeground());
		txtkamokusu[dspindex].setForeground(txtKamokusu.getForeground());
		txtyoshiki[dspindex].setForeground(txtYoshiki.getForeground());

		txtmeisho[dspindex].setText("");
		txtlevel[dspindex].setText("");
		txtkamokusu[dspindex].setText("");
		txtyoshiki[dspindex].setText("");
	}

	/**
	 * Only a confirmed dialog marks the data as modified.
	 */
	private void btnTitleEdit_entered()
	{
		if (new CShushiTitleEditDlg(this, mShushiCtrl).showDlg())
		{
			setModified(true);
		}
	}

	/**
	 * On a successful load, focus goes to the bunrui combo at its first entry. If the load is
	 * refused or fails, focus stays on btnHyoji.
	 */
	private void btnHyoji_entered()
	{
		if (ReadMyArrayfromSvr())
		{
			NextCompo = cmbBunrui;
			cmbBunrui.setSelectedIndex(0);
		}
		else
		{
			NextCompo = btnHyoji;
		}

	}

	// サーバーから読込
	private boolean ReadMyArrayfromSvr()
	{
		// 編集中かチェック
		if (!assureModify())
			return false;
		// Resets the error slot and read count before the background read starts.
		CatchEx = null;
		cntRead = 0;
		this.setStartThread();

		// The background step releases the previous master through releaseLock, then fetches the
		// master with key "0". Any CAcException is kept in CatchEx for the checks below.
		new CAcWait(this, CMessages.getMessage(57), null)
		{
			public void execute()
			{
				// 前のロックをサーバーから解放
				releaseLock();

				try
				{
					mMst = (CShushiMst)CMstShushiItemsFrm.this.MyArray.getMst("0");
				}
				catch(CAcException e)
				{
					CatchEx = e;
				}
			}
		}.go();

		// A CAcException with MsgNo 4194339 does not stop the load. Loading then continues as if
		// no master was returned, and an empty CShushiMst is used.
		if(CatchEx != null && CatchEx.MsgNo != 4194339)
		{
			setEndThread();
			CMsgBox.show(this, CatchEx);
			return false;
		}
		else
		{
			setEndReading();
			if (!MyArray.isReceiving()) setEndThread();
		}

		// A missing master is treated as empty, so the defaults in CShushiCtrl supply every
		// bunrui, Sagaku and sequence item.
		if (mMst == null) mMst = new CShushiMst();
		// A new model is built on each load, so edits from any previous load are not carried over.
		mShushiCtrl = new CShushiCtrl(mMst);

		// list設定
		mShushiCtrl.listBoxies_Prepare(lstKamokuLeft, lstKamokuRight);

		// Switches to modify mode and enables the editing controls before the combo is bound.
		IsHyoji = true;
		ExecMode = MODE_MODIFY;
		setEnableToAll(IsHyoji);
		setModified(false);

		// 文類ComboBoxとの連結
		cmbBunrui.setModel(mShushiCtrl.getBunruiComboModel());
		cmbBunrui.setSelectedIndex(0);
		resetDspJoken();
		refreshRightKamokuList();
		return true;
	}

	// 配列の保存データを解放(サーバーからロック解除)
	private boolean releaseLock()
	{
		// Stops the incoming stream before clearing MyArray. A failure from clearAll is shown and
		// gives false.
		MyArray.stopReceiving();
		try
		{
			MyArray.clearAll();
			return true;
		}
		catch(CAcException ex)
		{
			CMsgBox.show(this, ex);
			return false;
		}
	}

	/**
	 * Saves the left list to the current row, then inserts a new row at that position. After the
	 * redraw, the list is loaded for the new row, which now sits at currentline.
	 */
	private void btnAdd_entered()
	{
		if (CurrentIndex < 0) return;

		// ＠リスト画面の保持を確定
		mShushiCtrl.setKamokusToCurrentShushiItem();
		mShushiCtrl.ClearSelectedKamokuList();

		// 現在行に新規行追加
		int currentline = CurrentIndex + TopIndex[Bodysu];
		// addNewLine refuses (returns false) when CLevelVector.canAdd rejects the position.
		if (mShushiCtrl.addNewLine(currentline))
		{
			setModified(true);
			dispContents(TopIndex[Bodysu]);
			// The same list index now holds the inserted row, not the one that was there before.
			mShushiCtrl.setCurrentShushiItem(currentline);
		}
	}

	/**
	 * Deletes the current row together with its Kamoku assignments. If fewer than MaxMeisai rows
	 * remain from TopIndex down, a blank row is appended so that the screen stays full. Example:
	 * TopIndex 0 and 20 rows left gives 20 < 21, so one row is added at index 20.
	 */
	private void btnRemove_entered()
	{
		if (CurrentIndex < 0) return;

		// 現在行を削除
		int currentline = CurrentIndex + TopIndex[Bodysu];
		if (mShushiCtrl.deleteLine(currentline))
		{
			setModified(true);
			mShushiCtrl.ClearSelectedKamokuList();
			int len = mShushiCtrl.size();
			// Counts the rows remaining from the top of the screen.
			if ((len-TopIndex[Bodysu]) < MaxMeisai)
			{
				mShushiCtrl.addNewLine(len);
				dispContents(TopIndex[Bodysu]);
			}
			else
			{
				dispContents(TopIndex[Bodysu]);
			}
			mShushiCtrl.setCurrentShushiItem(currentline);
		}
	}

	/**
	 * moveUp returns the moved row's new list index, or a negative value if the move was refused.
	 * getScrIndexReDisp turns that index into a screen row, scrolling if needed, so focus follows
	 * the row.
	 */
	private JComponent btnUp_entered()
	{
		if (CurrentIndex < 0) return getCurrentCompo();

		// 現在行を1行上へ移動
		int currentline = CurrentIndex + TopIndex[Bodysu];
		int nextline = mShushiCtrl.moveUp(currentline);
		if (nextline >=0)
		{
			this.setModified(true);
			// Focus moves to the component on the row's new screen position.
			return getCurrentCompo(getScrIndexReDisp(nextline));
		}
		return getCurrentCompo();
	}

	private JComponent btnDown_entered()
	{
		if (CurrentIndex < 0) return getCurrentCompo();

		// 現在行を1行下へ移動
		int currentline = CurrentIndex + TopIndex[Bodysu];
		int nextline = mShushiCtrl.moveDown(currentline);
		if (nextline >= 0)
		{
			this.setModified(true);
			return getCurrentCompo(getScrIndexReDisp(nextline));
		}
		return getCurrentCompo();
	}

	/**
	 * A shift that CLevelVector refuses leaves the data and screen unchanged.
	 */
	private void btnLevelToRight_entered()
	{
		if (CurrentIndex < 0) return;

		// 現在行を右シフト
		int currentline = CurrentIndex + TopIndex[Bodysu];
		if (mShushiCtrl.moveLevelToRight(currentline))
		{
			this.setModified(true);
			dispContents(TopIndex[Bodysu]);
		}
	}

	private void btnLevelToLeft_entered()
	{
		if (CurrentIndex < 0) return;

		// 現在行を左シフト
		int currentline = CurrentIndex + TopIndex[Bodysu];
		if (mShushiCtrl.moveLevelToLeft(currentline))
		{
			this.setModified(true);
			dispContents(TopIndex[Bodysu]);
		}
	}

	/**
	 * Moves the selected right-list entries into the left list. With no grid row current, this is
	 * allowed only for the Shikin bunrui. With a row current, the row is normalized afterwards
	 * because gaining Kamoku makes it non-blank, which can give it a level and an ID.
	 */
	private void btnToLeft_entered()
	{
		// A negative CurrentIndex means focus is not on a grid row.
		if (CurrentIndex < 0)
		{
			if (mShushiCtrl.currentIsShikin())
			{//資金の場合のみ移動可
				mShushiCtrl.moveToLeftList();
				if (!isModified()) setModified(true);
			}
		}
		else
		{
			int currentline = CurrentIndex + TopIndex[Bodysu];
			CShushiItem item = (CShushiItem)mShushiCtrl.get(currentline);

			// 未設定科目を左リストへ移動
			mShushiCtrl.moveToLeftList();

			// ID設定をチェック
			setValidIDandLevel(item, currentline);
			// Redraws the row so that its new Kamoku count and level show at once.
			dispLine(CurrentIndex, item);
			if (!isModified()) setModified(true);
		}
	}

	private void btnToRight_entered()
	{
		if (CurrentIndex < 0)
		{
			if (mShushiCtrl.currentIsShikin())
			{//資金の場合のみ移動可
				mShushiCtrl.moveToRightList();
				if (!isModified()) setModified(true);
			}
		}
		else
		{
			int currentline = CurrentIndex + TopIndex[Bodysu];
			CShushiItem item = (CShushiItem)mShushiCtrl.get(currentline);

			// 集計対象科目を右リストへ移動
			mShushiCtrl.moveToRightList();

			// ID設定をチェック
			setValidIDandLevel(item, currentline);
			dispLine(CurrentIndex, item);
			if (!isModified()) setModified(true);
		}
	}

	/**
	 * Clears the screen and drops the loaded master. If assureModify refuses, focus returns to the
	 * current component instead.
	 */
	protected void btnF7_actionPerformed(ActionEvent e)
	{
		clearSelectedLine();

		if (assureModify())
		{
			releaseLock();
			setClearScreen();
		}
		else
		{
			getCurrentCompo().requestFocus();
		}
	}

	/**
	 * Saves. The left list is stored on the current row first so that its last moves are included.
	 * finalcheck can stop the save. The write runs in a wait dialog, and an error leaves the
	 * modified flag set.
	 */
	protected void btnF8_actionPerformed(ActionEvent e)
	{
		// Without this step, Kamoku moved in the left list after the last row change would be
		// missing from the saved data.
		mShushiCtrl.setKamokusToCurrentShushiItem();

		// チェック
		if (!finalcheck()) return;

		CatchEx = null;
		setWaitCursor();
		// setInputResults flattens the model into mMst, and updateMst sends it.
		new CAcWait(this, CMessages.getMessage(58), null)
		{
			public void execute()
			{
				try
				{
					if (mMst == null) mMst = new CShushiMst();
					mShushiCtrl.setInputResults(mMst);
					MyArray.updateMst(mMst);
				}
				catch(CAcException ex)
				{
					CatchEx = ex;
				}
			}
		}.go();
		setNormalCursor();
		if(CatchEx != null)
		{
			CMsgBox.show(this, CatchEx);
			return;
		}
		setModified(false);
		getCurrentCompo().requestFocus();
	}

	/**
	 * Runs the error checks, then the warning checks, then a final confirmation. On a finding, the
	 * toggle and combo switch to the list that holds the flagged row, the grid scrolls to that row
	 * and focus goes to its name field before the message appears. Errors always stop the save; a
	 * warning or the confirmation stops it unless OK is chosen.
	 */
	private boolean finalcheck()
	{
		int ret = mShushiCtrl.checkInputContents();
		if (ret != 0)
		{
			int preBunrui = mShushiCtrl.getCheckedBunruiIndex();
			boolean preShushi = mShushiCtrl.getCheckedIsShunyu();
			int preIndex = mShushiCtrl.getCheckedDataIndex();
			// The flagged row's position was recorded by the check method that returned the
			// non-zero code.
			if (preShushi)
			{
				grpShushi.setSelected(tgbShunyu);
			}
			else
			{
				grpShushi.setSelected(tgbShiShutsu);
			}
			cmbBunrui.setSelectedIndex(preBunrui);
			// Converts the flagged list index to a screen row, scrolling the grid if needed.
			int dspindex = this.getScrIndexReDisp(preIndex);
			txtmeisho[dspindex].requestFocus();
			CMsgBox.show(this, ret, "", "");
			return false;
		}
		else
		{
			// Runs only when no error was found.
			ret = mShushiCtrl.checkInputContents_warning();
			if (ret != 0)
			{
				int preBunrui = mShushiCtrl.getCheckedBunruiIndex();
				boolean preShushi = mShushiCtrl.getCheckedIsShunyu();
				int preIndex = mShushiCtrl.getCheckedDataIndex();
				if (preShushi)
				{
					grpShushi.setSelected(tgbShunyu);
				}
				else
				{
					grpShushi.setSelected(tgbShiShutsu);
				}
				cmbBunrui.setSelectedIndex(preBunrui);
				int dspindex = this.getScrIndexReDisp(preIndex);
				txtmeisho[dspindex].requestFocus();
				if (CMsgBox.show(this, ret, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK) return true;
				return false;
			}
			else
			{
				// よろしいですか？
				if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK)
				{
					getCurrentCompo().requestFocus();
					return true;
				}
				return false;
			}
		}
	}

	/**
	 * Opens the print frame named by this class name.
	 */
	public void btnF11_actionPerformed()
	{
		runPrintFrm("LandeTro.CPKoekiShushiKeisanshoFrm");
	}

	/**
	 * Closes the window only if assureModify allows it.
	 */
	protected void btnF12_actionPerformed(ActionEvent e)
	{
		if (assureModify())
			dispose();
	}

	/**
	 * Refreshes menu and button states. The edit menu items follow the clipboard checks. F2–F4
	 * mirror those items while Shift is held. Row operations are enabled only on a grid row of a
	 * loaded master. The list-move buttons follow the list manager, and with no current row they
	 * stay enabled only for the Shikin bunrui.
	 */
	protected void btnControl()
	{

		meiCopy.setEnabled(this.isCopyEnabled());
		meiTrim.setEnabled(this.isCutEnabled());
		meiPaste.setEnabled(this.isPasteEnabled());

		// With Shift held, F2–F4 act as copy, cut and paste.
		if (IsShiftPressed)
		{
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}
		else
		{
			btnF2.setEnabled(this.isF2enabled());
			btnF3.setEnabled(this.isF3enabled());
			btnF4.setEnabled(this.isF4enabled());
		}
		
		btnF7.setEnabled(this.isF7enabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		btnF8.setEnabled(this.isF8enabled());
		meiToroku.setEnabled(btnF8.isEnabled());
		meiTitileEditDlg.setEnabled(btnTitleEdit.isEnabled());

		// With no current grid row or no model, every row operation is disabled.
		if (CurrentIndex < 0 || mShushiCtrl == null)
		{
			btnAdd.setEnabled(false);
			btnRemove.setEnabled(false);
			btnUp.setEnabled(false);
			btnDown.setEnabled(false);
			btnLevelToLeft.setEnabled(false);
			btnLevelToRight.setEnabled(false);
			if (mShushiCtrl != null)
			{
				if (mShushiCtrl.currentIsShikin())
				{
					btnToLeft.setEnabled(mShushiCtrl.canMoveToLeftList());
					btnToRight.setEnabled(mShushiCtrl.canMoveToRightList());
				}
				else
				{
					btnToLeft.setEnabled(false);
					btnToRight.setEnabled(false);
				}
			}
			else
			{
				btnToLeft.setEnabled(false);
				btnToRight.setEnabled(false);
			}
		}
		else
		{
			int currentline = CurrentIndex + TopIndex[Bodysu];
			btnAdd.setEnabled(mShushiCtrl.canAddNewLine(currentline));
			btnRemove.setEnabled(mShushiCtrl.canDeleteLine(currentline));
			btnUp.setEnabled(mShushiCtrl.canMoveUp(currentline));
			btnDown.setEnabled(mShushiCtrl.canMoveDown(currentline));
			btnLevelToLeft.setEnabled(mShushiCtrl.canMoveLevelToLeft(currentline));
			btnLevelToRight.setEnabled(mShushiCtrl.canMoveLevelToRight(currentline));
			btnToLeft.setEnabled(mShushiCtrl.canMoveToLeftList());
			btnToRight.setEnabled(mShushiCtrl.canMoveToRightList());
		}
	}

	/**
	 * Returns to the unloaded state. The grid is made visible again in case the Shikin bunrui had
	 * hidden it. The model is dropped and the combo deselected. The grid is redrawn blank, which
	 * works because mShushiCtrl is null by then.
	 */
	private void setClearScreen()
	{
		// Must run before the model is cleared, so that the grid is shown again for the next load.
		setVisibleMeisai(true);

		IsHyoji = false;
		ExecMode = 0;
		setModified(false);

		setEnableToAll(IsHyoji);
		clearData();

		// 文類ComboBoxとの連絡をクリア
		cmbBunrui.setSelectedIndex(-1);

		grpShushi.setSelected(tgbShunyu);

		btnHyoji.requestFocus();
		// Focus is requested on btnHyoji before this redraw; dispContents parks and restores the
		// focus around the redraw.
		dispContents(0);
		btnControl();
	}

	/**
	 * Empties both lists before dropping the model.
	 */
	private void clearData()
	{
		if (mShushiCtrl != null)
		{
			mShushiCtrl.listBoxies_Clear();
			mShushiCtrl = null;
		}
	}

	private void refreshRightKamokuList()
	{
		mShushiCtrl.listBoxies_SetUnSelectedKamokuList();
	}

	private void meiToroku_actionPerformed(ActionEvent e)
	{
		btnF8_actionPerformed(null);
	}

	protected void meiClose_actionPerformed(ActionEvent e)
	{
		btnF12_actionPerformed(null);
	}

	private void meiPaste_actionPerformed(ActionEvent e)
	{
		linePaste(true);
	}

	private void meiTrim_actionPerformed(ActionEvent e)
	{
		lineCut(true);
	}

	private void meiCopy_actionPerformed(ActionEvent e)
	{
		lineCopy(true);
	}

	private void meiTorikeshi_actionPerformed(ActionEvent e)
	{
		btnF7_actionPerformed(null);
	}

	private void meiTitileEditDlg_actionPerformed(ActionEvent e)
	{
		btnTitleEdit_entered();
	}

	private void meiHelp_actionPerformed(ActionEvent e)
	{
		btnF1_actionPerformed(null);
	}

	private void meiVersion_actionPerformed(ActionEvent e)
	{

	}

	/**
	 * A close request goes through the F12 path, so the window closes only when assureModify
	 * allows it. Every other window event is handled normally.
	 */
	@Override
	protected void processWindowEvent(WindowEvent e)
	{
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			btnF12_actionPerformed(null);
		}
		else
		{
			super.processWindowEvent(e);
		}
	}

	/**
	 * A single click only changes the list selection; a double click moves the entries, then focus
	 * returns to the current component.
	 */
	private void lstKamokuLeft_mouseClicked(MouseEvent e)
	{
		if (e.getClickCount() > 1)
		{
			btnToRight_entered();
			getCurrentCompo().requestFocus();
		}
	}

	private void lstKamokuRight_mouseClicked(MouseEvent e)
	{
		if (e.getClickCount() > 1)
		{
			btnToLeft_entered();
			getCurrentCompo().requestFocus();
		}
	}

	protected long getMyHelpTopic()
	{
		return 10010243L;
	}

	protected boolean isWidesize()
	{
		return true;
	}

	/**
	 * Model for one loaded master. It holds the bunrui, Sagaku and sequence items, eight detail
	 * lists, one CKmkRec per Kamoku recording which rows use it, and the C2ListManager that backs
	 * the left and right lists. The current bunrui, income/expense choice and row decide which
	 * list and which Kamoku the frame sees.
	 */
	public class CShushiCtrl
	{
		/**
		 * Slots 0–3 hold the items with BunruiID 10, 20, 30 and 40. Slot 4 holds the Shikin item,
		 * which setDefaultIfNotExist fills with createDeaultShikin. The combo model lists all five
		 * slots.
		 */
		private CShushiItem[] mBunruiItems = new CShushiItem[5];
		/**
		 * Items with BunruiID 81, 82 and 83, in that order.
		 */
		private CShushiItem[] mSagakuItems = new CShushiItem[3];
		/**
		 * Detail rows indexed by bunrui slot 0–3, then 0 for Shunyu rows and 1 for ShiShutsu rows.
		 */
		private Vector[][] mShushiItems = new Vector[4][2];
		/**
		 * The item with BunruiID 99. Its ID is the counter that getSeqID increments.
		 */
		private CShushiItem mSeqItem = null;

		/**
		 * mBunruiItems[0] is still null when this initializer runs, so the selection stays null
		 * until the combo model stores one.
		 */
		private Object mSelectedBunruiItem = mBunruiItems[0];
		/**
		 * The selection before the latest one. It is null until the second selection, which is how
		 * the first selection is detected.
		 */
		private Object mPreSelectedBunruiItem = null;

		private int CurrentBunruiID;
		/**
		 * 1 for Shunyu, 2 for ShiShutsu, 0 when the selected bunrui has no detail list. New rows
		 * copy this value.
		 */
		private int CurrentShushiKbn;
		/**
		 * The detail list for the current bunrui and toggle, or null for a bunrui outside 10–40.
		 */
		private CLevelVector CurrentMeisaiList;
		/**
		 * The row whose Kamoku fill the left list, or null when none does.
		 */
		private CShushiItem CurrentShushiItem;

		/**
		 * Created by listBoxies_Prepare, which the frame calls right after construction; the list
		 * methods below depend on it.
		 */
		private C2ListManager m2ListManager;

		// 入力結果チェック結果保持
		private int checkedBunruiIndex = -1;
		/**
		 * Location of the row flagged by the last check, used to bring that row into view.
		 */
		private boolean checkedIsShunyu = true;
		private int checkedDataIndex = -1;
		
		// 科目ごとの割当状況一覧
		private Vector KamokuKanriList;

		// 内部クラス
		private class CKmkRec
		{
			public CKamokuRec Kamoku;
			/**
			 * ID of the row holding this Kamoku on the Kari side, or -1 when free. Kari_ID and
			 * Kashi_ID are both 0 when the Kamoku belongs to the Shikin item.
			 */
			public int Kari_ID = -1;
			/**
			 * ID of the row holding this Kamoku on the Kashi side, or -1 when free.
			 */
			public int Kashi_ID = -1;

			public CKmkRec(CKamokuRec rec)
			{
				Kamoku = rec;
			}
		}

		private class CKmkListRec implements Comparable
		{
			public CKamokuRec Kamoku;
			/**
			 * Position of the Kamoku in KamokuKanriList, which gives the sort order.
			 */
			public int KamokuHyojijun;
			public int ShushiTaishakukbn; // 0:借方, 1:貸方, 2:資金

			public CKmkListRec(CKamokuRec kmk, int kmkhyojijun, int shushitaishakukubun)
			{
				Kamoku = kmk;
				KamokuHyojijun = kmkhyojijun;
				ShushiTaishakukbn = shushitaishakukubun;
			}

			public boolean isKarikata() {return ShushiTaishakukbn == 0;}

			/**
			 * Kari and Kashi entries get a one-character prefix; Shikin entries show the bare
			 * name.
			 */
			public String toString()
			{
				switch(ShushiTaishakukbn)
				{
					case 0: return "借 " + Kamoku.HyojiMeisho;
					case 1: return "貸 " + Kamoku.HyojiMeisho;
					case 2: return Kamoku.HyojiMeisho;
					default: return "？？？";
				}
			}

			/**
			 * Sorts by list position, then by side. Example: two entries at position 5 sort with
			 * side 0 before side 1.
			 */
			public int compareTo(Object obj)
			{
				CKmkListRec rec = (CKmkListRec)obj;
				int ret = KamokuHyojijun - rec.KamokuHyojijun;
				if (ret != 0) return ret;
				return ShushiTaishakukbn - rec.ShushiTaishakukbn;
			}
		}

		// コンストラクタ群
		public CShushiCtrl(CShushiMst mst)
		{
			PrepareItems(mst);
		}

		// 結果返却
		public int checkInputContents()
		{
			// Error check over all eight lists. The first row with Level above 0, a blank title
			// and no Kamoku is recorded, and the check returns a non-zero message number. It
			// returns 0 when no such row exists.
			for(int bunrui = 0; bunrui < 4; bunrui++)
			{
				for(int shushi = 0; shushi < 2; shushi++)
				{
					int len = mShushiItems[bunrui][shushi].size();
					for(int i = 0; i < len; i++)
					{
						CShushiItem item = (CShushiItem)mShushiItems[bunrui][shushi].get(i);
						if (item.Level > 0)
						{
							if (item.Title == null || item.Title.trim().equals(""))
							{
								// Uses the saved assignment table, so the frame stores the current
								// left list before calling this check.
								if (KamokuKanriList_GetSize(item.isShikin(), item.ID) <= 0)
								{//名称なし、科目なし
									checkedBunruiIndex = bunrui;
									checkedIsShunyu = (shushi == 0);
									checkedDataIndex = i;
									return 134217997;
								}
							}
						}
					}
				}
			}
			return 0;
		}

		public int checkInputContents_warning()
		{
			// Warning check in list order. A row with children that also has its own Kamoku is
			// flagged, then a row with a blank title. After all lists, any Kamoku with a free Kari
			// or Kashi side gives a warning that points at the first row of the first list.
			for(int bunrui = 0; bunrui < 4; bunrui++)
			{
				for(int shushi = 0; shushi < 2; shushi++)
				{
					// Wraps the list so that hasChildren can be asked per row index.
					CLevelVector vector = new CLevelVector(mShushiItems[bunrui][shushi]);
					int len = mShushiItems[bunrui][shushi].size();
					for(int i = 0; i < len; i++)
					{
						CShushiItem item = (CShushiItem)mShushiItems[bunrui][shushi].get(i);
						if (item.Level > 0)
						{
							// Comes before the title test, so a row failing both checks is
							// reported for its Kamoku.
							if (vector.hasChildren(i) && KamokuKanriList_GetSize(item.isShikin(), item.ID) > 0)
							{//科目あり、子あり「注意」
								checkedBunruiIndex = bunrui;
								checkedIsShunyu = (shushi == 0);
								checkedDataIndex = i;
								return 134217994;
							}
							if (item.Title == null || item.Title.trim().equals(""))
							{//名称なし
								checkedBunruiIndex = bunrui;
								checkedIsShunyu = (shushi == 0);
								checkedDataIndex = i;
								return 134217996;
							}
						}
					}
				}
			}

			// 未設定科目が１つでもあると警告
			if (KamokuKanriList_hasMisettei())
			{
				// This warning is not tied to a row, so the location falls back to the first
				// Shunyu list of bunrui 0.
				checkedBunruiIndex = 0;
				checkedIsShunyu = true;
				checkedDataIndex = 0;
				return 134217995;
			}

			return 0;
		}

		public int getCheckedBunruiIndex()
		{
			return checkedBunruiIndex;
		}

		public boolean getCheckedIsShunyu()
		{
			return checkedIsShunyu;
		}

		public int getCheckedDataIndex()
		{
			return checkedDataIndex;
		}

		/**
		 * Flattens the model into mst. ShushiItems gets the bunrui items other than Shikin, the
		 * Sagaku items, every detail row with Level above 0, and mSeqItem last. ShushiKamokuRecs
		 * gets one record per Shikin Kamoku and one per assigned Kari or Kashi side.
		 */
		public void setInputResults(CShushiMst mst)
		{
			Vector vector = new Vector();
			// 資金以外の分類項目
			int len = mBunruiItems.length;
			// The Shikin bunrui item is left out of the saved items.
			for(int i = 0; i < len; i++)
			{
				if (mBunruiItems[i] != null)
				{
					if (!mBunruiItems[i].isShikin())
					{
						vector.add(mBunruiItems[i]);
					}
				}
			}
			// 差額項目
			len = mSagakuItems.length;
			for(int i = 0; i < len; i++)
			{
				if (mSagakuItems[i] != null)
				{
					vector.add(mSagakuItems[i]);
				}
			}

			// 設定可能項目
			for(int bunrui = 0; bunrui < 4; bunrui++)
			{
				for(int shushi = 0; shushi < 2; shushi++)
				{
					int l = mShushiItems[bunrui][shushi].size();
					for(int j = 0; j < l; j++)
					{
						CShushiItem item = (CShushiItem)mShushiItems[bunrui][shushi].get(j);
						// Rows at Level 0, including the padding rows, are not saved.
						if (item.Level > 0)
						{
							if (item.ID == -1)
							{
								item.ID = getSeqID();
							}
							vector.add(item);
						}
					}
				}
			}
			// Appended after the loop, so its ID already counts every ID issued in this pass.
			vector.add(mSeqItem);
			if (vector.size() > 0)
				mst.ShushiItems = (CShushiItem[])vector.toArray(new CShushiItem[vector.size()]);
			else
				mst.ShushiItems = null;

			// Builds the assignment records from KamokuKanriList.
			Vector kmkVector = new Vector();
			int size = KamokuKanriList.size();
			for(int i = 0; i < size; i++)
			{
				CKmkRec kmk = (CKmkRec)KamokuKanriList.get(i);
				// Kari_ID 0 marks a Shikin Kamoku, saved as a single Shikin record whatever
				// Kashi_ID holds.
				if (kmk.Kari_ID == 0)
				{ // 資金
					CShushiKamokuRec rec = new CShushiKamokuRec();
					rec.setAsShikin(kmk.Kamoku.ID);
					kmkVector.add(rec);
				}
				else
				{
					if (kmk.Kari_ID != -1)
					{
						CShushiKamokuRec rec = new CShushiKamokuRec();
						rec.setAsKarikata(kmk.Kamoku.ID, kmk.Kari_ID);
						kmkVector.add(rec);
					}
					if (kmk.Kashi_ID != -1)
					{
						CShushiKamokuRec rec = new CShushiKamokuRec();
						rec.setAsKashikata(kmk.Kamoku.ID, kmk.Kashi_ID);
						kmkVector.add(rec);
					}
				}
			}
			if (vector.size() > 0)
				mst.ShushiKamokuRecs = (CShushiKamokuRec[])kmkVector.toArray(new CShushiKamokuRec[kmkVector.size()]);
			else
				mst.ShushiKamokuRecs = null;
		}

		/**
		 * Blank means no title and no Kamoku. For the current row, the Kamoku count comes from the
		 * left list.
		 */
		private boolean isBlank(CShushiItem item, int index)
		{
			if (!item.isBlank()) return false; // 名称が入力されているか？
			if (getKamokuSize(index) > 0) return false; // 科目が選択されているか？
			return true;
		}

		// コンボボックス関連
		public ComboBoxModel getBunruiComboModel()
		{
			// Combo model over the five mBunruiItems slots. Its selection lives in the outer
			// fields, so isSelectedBunruiChanged can compare the previous and current choice.
			return new CComboModel()
			{
				public void setSelectedItem(Object item)
				{
					// Keeps the old selection before replacing it, for change detection.
					mPreSelectedBunruiItem = mSelectedBunruiItem;
					mSelectedBunruiItem = item;
					// An index range of -1..-1 is the Swing convention for announcing a selection
					// change rather than an element change.
					fireContentsChanged(this, -1, -1);
				}

				public Object getSelectedItem() {return mSelectedBunruiItem;}

				// Fixed at five, which includes the Shikin slot.
				public int getSize()
				{
					return mBunruiItems.length;
				}

				public Object getElementAt(int index)
				{
					return mBunruiItems[index];
				}
			};
		}

		/**
		 * Compares by reference. Choosing the same item again reports no change, except on the
		 * first selection.
		 */
		public boolean isSelectedBunruiChanged()
		{
			if (mPreSelectedBunruiItem == null)
			{// 初回
				return true;
			}
			else
			{
				return (mPreSelectedBunruiItem != mSelectedBunruiItem);
			}
		}

		/**
		 * True when either the previous or the new selection is the Shikin item. On the first
		 * selection, only the new one is tested.
		 */
		public boolean isSelectedBunruiChangedtofromShikin()
		{
			if (mPreSelectedBunruiItem == null)
			{// 初回
				return (((CShushiItem)mSelectedBunruiItem).isShikin());
			}
			else
			{
				return (((CShushiItem)mPreSelectedBunruiItem).isShikin() ||
						((CShushiItem)mSelectedBunruiItem).isShikin());
			}
		}

		/**
		 * Searches the bunrui items, then the Sagaku items, and returns the first title whose
		 * BunruiID matches, or "" when none does.
		 */
		public String getBunruiTitle(int bunruiid)
		{
			int len = mBunruiItems.length;
			for(int i = 0; i < len; i++)
			{
				if (mBunruiItems[i].BunruiID == bunruiid)
				{
					return mBunruiItems[i].Title;
				}
			}
			len = mSagakuItems.length;
			for(int i = 0; i < len; i++)
			{
				if (mSagakuItems[i].BunruiID == bunruiid)
				{
					return mSagakuItems[i].Title;
				}
			}
			return "";
		}

		/**
		 * Sets the title of the first matching item and does nothing when no item matches.
		 */
		public void setBunruiTitle(int bunruiid, String title)
		{
			int len = mBunruiItems.length;
			for(int i = 0; i < len; i++)
			{
				if (mBunruiItems[i].BunruiID == bunruiid)
				{
					mBunruiItems[i].Title = title;
					return;
				}
			}
			len = mSagakuItems.length;
			for(int i = 0; i < len; i++)
			{
				if (mSagakuItems[i].BunruiID == bunruiid)
				{
					mSagakuItems[i].Title = title;
					return;
				}
			}
		}

		/**
		 * Describes the item currently stored as the combo selection.
		 */
		public boolean currentIsShikin()
		{
			return ((CShushiItem)mSelectedBunruiItem).isShikin();
		}

		// 収支明細データ制御
		public void setCurrentMeisaiList(boolean isShunyu)
		{
			// Selects the detail list from the combo selection and the toggle, then pads it to a
			// full screen.
			CurrentBunruiID = ((CShushiItem)mSelectedBunruiItem).BunruiID;
			// Maps the toggle to ShushiKbn 1 or 2, and to array column 0 or 1. Example: ShiShutsu
			// gives Kbn 2 and column 1.
			CurrentShushiKbn = (isShunyu) ? 1 : 2;
			int shushi = (CurrentShushiKbn == 1) ? 0 : 1;
			switch(CurrentBunruiID)
			{
				case 10: CurrentMeisaiList = new CLevelVector(mShushiItems[0][shushi]); break;
				case 20: CurrentMeisaiList = new CLevelVector(mShushiItems[1][shushi]); break;
				case 30: CurrentMeisaiList = new CLevelVector(mShushiItems[2][shushi]); break;
				case 40: CurrentMeisaiList = new CLevelVector(mShushiItems[3][shushi]); break;
				// A bunrui outside 10–40 has no detail list, so size() becomes 0 and get() returns
				// null.
				default: CurrentMeisaiList = null; CurrentShushiKbn = 0; break;
			}
			// Pads so that the grid always has MaxMeisai rows to show.
			setFullMeisaiOnCurrent();
		}

		/**
		 * These wrappers answer 0, null, false or -1 when no detail list is selected.
		 */
		public int size()
		{
			if (CurrentMeisaiList == null) return 0;
			return CurrentMeisaiList.size();
		}

		public Object get(int index)
		{
			if (CurrentMeisaiList == null) return null;
			return CurrentMeisaiList.get(index);
		}

		public boolean canMoveLevelToRight(int index)
		{
			if (CurrentMeisaiList == null) return false;
			return CurrentMeisaiList.canMoveToRight(index);
		}

		public boolean moveLevelToRight(int index)
		{
			if (CurrentMeisaiList == null) return false;
			return CurrentMeisaiList.moveToRight(index);
		}

		public boolean canMoveLevelToLeft(int index)
		{
			if (CurrentMeisaiList == null) return false;
			return CurrentMeisaiList.canMoveToLeft(index);
		}

		public boolean moveLevelToLeft(int index)
		{
			if (CurrentMeisaiList == null) return false;
			return CurrentMeisaiList.moveToLeft(index);
		}

		public boolean canMoveUp(int index)
		{
			if (CurrentMeisaiList == null) return false;
			// CLevelVector reports a target index, and a negative value means the move is not
			// allowed.
			return (CurrentMeisaiList.canMoveUp(index) <= -1) ? false : true;
		}

		public int moveUp(int index)
		{
			if (CurrentMeisaiList == null) return -1;
			return CurrentMeisaiList.moveUp(index);
		}

		public boolean canMoveDown(int index)
		{
			if (CurrentMeisaiList == null) return false;
			return (CurrentMeisaiList.canMoveDown(index) <= -1) ? false : true;
		}

		public int moveDown(int index)
		{
			if (CurrentMeisaiList == null) return -1;
			return CurrentMeisaiList.movetDown(index);
		}

		public boolean canAddNewLine(int index)
		{
			if (CurrentMeisaiList == null) return false;
			if (!CurrentMeisaiList.canAdd(index)) return false;
			return true;
		}

		/**
		 * Inserts a blank row at index with the current bunrui and Kbn, then normalizes it. A new
		 * blank row drops to Level 0 when no valid row follows it, and it always gets a new ID.
		 */
		public boolean addNewLine(int index)
		{
			if (CurrentMeisaiList == null) return false;
			if (!CurrentMeisaiList.canAdd(index)) return false;
			CShushiItem item = new CShushiItem();
			item.BunruiID = CurrentBunruiID;
			item.ShushiKbn = CurrentShushiKbn;
			CurrentMeisaiList.add(index, item);
			// Calls the frame's normalizer, which reaches back into this same model through
			// mShushiCtrl.
			setValidIDandLevel(item, index);
			return true;
		}

		public boolean canDeleteLine(int index)
		{
			if (CurrentMeisaiList == null) return false;
			if (!CurrentMeisaiList.canRemove(index)) return false;
			return true;
		}

		/**
		 * Frees the row's Kamoku in the assignment table and returns all left-list entries to the
		 * right list before removing the row, then pads the list again.
		 */
		public boolean deleteLine(int index)
		{
			if (CurrentMeisaiList == null) return false;
			if (!CurrentMeisaiList.canRemove(index)) return false;

			// 科目も削除処理
			CShushiItem item = (CShushiItem)CurrentMeisaiList.get(index);
			// Must run while the row is still in the list, because its ID identifies the entries
			// to free.
			KamokuKanriList_Clear(item.isShikin(), item.ID);
			m2ListManager.onMoveAllLeftToRight();

			// The rows after it move up one index.
			CurrentMeisaiList.remove(index);
			setFullMeisaiOnCurrent();
			return true;
		}

		/**
		 * True when no row after index has Level above 0. Example: rows at Levels [1, 0, 2], index
		 * 1 gives false; rows at Levels [1, 0, 0], index 1 gives true.
		 */
		public boolean isLastYukoLine(int index)
		{
			if (CurrentMeisaiList == null) return false;

			// 指定行より後方に有効行があるかチェック
			int size = CurrentMeisaiList.size();
			for(int i = index+1; i < size; i++)
			{
				CShushiItem item = (CShushiItem)CurrentMeisaiList.get(i);
				if (item.Level > 0) return false;
			}
			return true;
		}

		public void setValidLevel(int index)
		{
			CurrentMeisaiList.setValidLevel(index);
		}

		/**
		 * Copies the Yoshiki from the nearest earlier non-blank row that has one, or sets 1 when
		 * there is none. Example: earlier rows with Yoshiki 2 and then 0 give 2.
		 */
		public void setValidYoshikiNo(int index)
		{
			CShushiItem item = (CShushiItem)CurrentMeisaiList.get(index);
			for(int i = index-1; i > -1; i--)
			{
				CShushiItem pre = (CShushiItem)CurrentMeisaiList.get(i);
				if (!pre.isBlank() && pre.YoshikiNo != 0)
				{
					item.YoshikiNo = pre.YoshikiNo;
					return;
				}
			}

			// 様式がセットされていなければ１にする
			item.YoshikiNo = 1;
		}

		/**
		 * Does nothing when the row already has an ID.
		 */
		public void setNewSeqID(int index)
		{
			CShushiItem item = (CShushiItem)CurrentMeisaiList.get(index);
			if (item.ID == -1)
			{
				item.ID = getSeqID();
			}
		}

		/**
		 * Chooses the row whose Kamoku fill the left list: the Shikin item when CurrentBunruiID is
		 * 0, otherwise the row at index, or none when index is -1. Then it reloads the left list.
		 */
		public void setCurrentShushiItem(int index)
		{
			if (CurrentBunruiID == 0)
			{// 資金の科目リストを設定
				CurrentShushiItem = mBunruiItems[4];
			}
			else
			{
				CurrentShushiItem = (index > -1) ? (CShushiItem)CurrentMeisaiList.get(index) : null;
			}
			listBoxies_SetSelectedKamokuList(); // 左リストボックスの科目リストをセット
		}

		/**
		 * Kamoku count for a list row. The current row uses the left list size; other rows count
		 * their entries in the assignment table. An index of -1 gives 0.
		 */
		public int getKamokuSize(int index)
		{
			if (index > -1)
			{
				CShushiItem item = (CShushiItem)CurrentMeisaiList.get(index);
				// Compares by reference, so only the exact item shown in the left list uses its
				// size.
				return (CurrentShushiItem == item) ? m2ListManager.getLeftSize() : KamokuKanriList_GetSize(item.isShikin(), item.ID);
			}
			return 0;
		}

		public boolean canMoveToLeftList()
		{
			return m2ListManager.canMoveRightToLeft();
		}

		public void moveToLeftList()
		{
			m2ListManager.onMoveRightToLeft();
		}

		public boolean canMoveToRightList()
		{
			return m2ListManager.canMoveLeftToRight();
		}

		public void moveToRightList()
		{
			m2ListManager.onMoveLeftToRight();
		}

		// リストボックス関連
		public void listBoxies_Prepare(CAcList left, CAcList right)
		{
			// The manager moves entries between the two lists and tracks whether the left one
			// changed.
			m2ListManager = new C2ListManager(left, right);
		}

		public void listBoxies_Clear()
		{
			m2ListManager.clear();
		}

		/**
		 * Refills the right list with free Kamoku. It lists Shikin candidates when CurrentBunruiID
		 * is 0, and free Kari or Kashi sides otherwise.
		 */
		public void listBoxies_SetUnSelectedKamokuList()
		{
			// Reads the saved assignment table, so the current left list should be saved first.
			Vector vector = KamokuKanriList_getUnSelectedList(CurrentBunruiID == 0);
			m2ListManager.setRightListData(vector);
		}

		/**
		 * A null current row passes null, which empties the left list.
		 */
		private void listBoxies_SetSelectedKamokuList()
		{
			Vector vector = null;
			if (CurrentShushiItem != null)
			{
				vector = KamokuKanriList_getSelectedList(CurrentShushiItem.isShikin(), CurrentShushiItem.ID);
			}
			m2ListManager.setLeftListData(vector);
		}

		/**
		 * Saves the left list to the current row's assignments, and only when the manager reports
		 * a change. Clearing before setting frees any Kamoku that were moved back to the right
		 * list.
		 */
		public void setKamokusToCurrentShushiItem()
		{
			if (CurrentShushiItem != null)
			if (m2ListManager.isChanged())
			{
				Vector vector = m2ListManager.getLeftListData();
				// Must come before KamokuKanriList_Set; without it, entries moved back to the
				// right list would stay assigned to this row.
				KamokuKanriList_Clear(CurrentShushiItem.isShikin(), CurrentShushiItem.ID);
				KamokuKanriList_Set(vector);
			}
		}

		/**
		 * Drops the left list and the current row without saving, so callers that need the list
		 * edits call setKamokusToCurrentShushiItem first.
		 */
		public void ClearSelectedKamokuList()
		{
			m2ListManager.setLeftListData(null);
			CurrentShushiItem = null;
		}

		/**
		 * Pre-increments, so the first ID issued is one above the counter's stored value.
		 */
		private int getSeqID()
		{
			return ++mSeqItem.ID;
		}

		// 内部処理
		private void PrepareItems(CShushiMst mst)
		{
			// The assignment table must exist before the saved records are applied to it at the
			// end of this method.
			KamokuKanriList_Prepare();
			mShushiItems[0][0] = new Vector();
			mShushiItems[0][1] = new Vector();
			mShushiItems[1][0] = new Vector();
			mShushiItems[1][1] = new Vector();
			mShushiItems[2][0] = new Vector();
			mShushiItems[2][1] = new Vector();
			mShushiItems[3][0] = new Vector();
			mShushiItems[3][1] = new Vector();

			// Sorts the saved items: BunruiID 99 is the sequence item, ID 0 marks a bunrui or
			// Sagaku item, and anything else is a detail row.
			if (mst != null)
			if (mst.ShushiItems != null)
			{
				int len = mst.ShushiItems.length;
				for(int i = 0; i < len; i++)
				{
					CShushiItem item = mst.ShushiItems[i];
					// Tested before the ID check, so the sequence item is never treated as a
					// bunrui item.
					if (item.BunruiID == 99)
					{
						mSeqItem = item;
					}
					else
					if (item.ID == 0)
					{// 分類・差額レコード
						switch(item.BunruiID)
						{
							case 10: mBunruiItems[0] = item; break;
							case 20: mBunruiItems[1] = item; break;
							case 30: mBunruiItems[2] = item; break;
							case 40: mBunruiItems[3] = item; break;

							case 81: mSagakuItems[0] = item; break;
							case 82: mSagakuItems[1] = item; break;
							case 83: mSagakuItems[2] = item; break;
						}
					}
					else
					{
						// A detail row whose BunruiID is outside 10–40 lands in slot 0. isShunyu
						// chooses the column.
						int bunrui = 0;
						if (item.BunruiID == 10) bunrui = 0;
						else if (item.BunruiID == 20) bunrui = 1;
						else if (item.BunruiID == 30) bunrui = 2;
						else if (item.BunruiID == 40) bunrui = 3;
						if (item.isShunyu())
						{// 収入明細データ
							mShushiItems[bunrui][0].add(item);
						}
						else
						{ // 支出明細データ
							mShushiItems[bunrui][1].add(item);
						}
					}
				}
			}
			// Fills every slot still empty, so the arrays have no null entries once loading is
			// done.
			setDefaultIfNotExist();

			// 科目の割当状況を設定
			KamokuKanriList_Set(mst.ShushiKamokuRecs);
		}

		/**
		 * Uses default items for any bunrui, Shikin, Sagaku or sequence item missing from the
		 * master.
		 */
		private void setDefaultIfNotExist()
		{
			int len = mBunruiItems.length;
			for(int i = 0; i < len; i++)
			{
				if (mBunruiItems[i] == null)
				{
					if (i == 0) mBunruiItems[i] = CShushiItem.createDeaultBunruiItem(10);
					else if (i == 1) mBunruiItems[i] = CShushiItem.createDeaultBunruiItem(20);
					else if (i == 2) mBunruiItems[i] = CShushiItem.createDeaultBunruiItem(30);
					else if (i == 3) mBunruiItems[i] = CShushiItem.createDeaultBunruiItem(40);
					else if (i == 4) mBunruiItems[i] = CShushiItem.createDeaultShikin();
				}
			}
			len = mSagakuItems.length;
			for(int i = 0; i < len; i++)
			{
				if (mSagakuItems[i] == null)
				{
					if (i == 0) mSagakuItems[i] = CShushiItem.createDeaultSagakuItem(81);
					else if (i == 1) mSagakuItems[i] = CShushiItem.createDeaultSagakuItem(82);
					else if (i == 2) mSagakuItems[i] = CShushiItem.createDeaultSagakuItem(83);
				}
			}
			if (mSeqItem == null)
			{
				mSeqItem = CShushiItem.createDeaultSeqItem();
			}
		}

		/**
		 * Appends Level 0 rows to the current list until it reaches MaxMeisai. Example: 15 rows
		 * gain 6. These rows are not saved, because setInputResults skips Level 0 rows.
		 */
		private void setFullMeisaiOnCurrent()
		{
			int len, i;
			if (CurrentMeisaiList == null) return;
			Vector vector = CurrentMeisaiList.getList();
			len = vector.size();
			// Lists that already have MaxMeisai rows or more are left as they are.
			if(len < MaxMeisai)
			{
				CShushiItem item;
				for(i = 0; i < MaxMeisai - len; i++)
				{
					item = new CShushiItem();
					item.BunruiID = CurrentBunruiID;
					item.ShushiKbn = CurrentShushiKbn;
					item.Level = 0;
					vector.add(item);
				}
			}
		}

		/**
		 * One CKmkRec per entry from CRefTables.getKamoku, all starting with both sides free (-1).
		 */
		private void KamokuKanriList_Prepare()
		{
			KamokuKanriList = new Vector();
			CRefArray kmkArray = CRefTables.getKamoku();
			int size = kmkArray.size();
			for(int i = 0; i < size; i++)
			{
				KamokuKanriList.add(new CKmkRec((CKamokuRec)kmkArray.get(i)));
			}
		}
		/**
		 * Builds the left-list entries for one row. For Shikin, every Kamoku with Kari_ID 0 is
		 * listed. Otherwise a Kamoku appears once per side that holds this row's ID, so one Kamoku
		 * can appear twice.
		 */
		private Vector KamokuKanriList_getSelectedList(boolean isShikin, int currentShushiID)
		{
			Vector retList = new Vector();
			int size = KamokuKanriList.size();
			CKmkRec kmk;
			for(int i = 0; i < size; i++)
			{
				kmk = (CKmkRec)KamokuKanriList.get(i);
				// For Shikin, only the Kari_ID marker is checked; the row ID is not used.
				if (isShikin)
				{// 資金科目群
					if (kmk.Kari_ID == 0)
					{// 0なら資金が選択済み(-1なら未選択)
						retList.add(new CKmkListRec(kmk.Kamoku, i, 2));
					}
				}
				else
				{// 通常の科目（借方・貸方）
					// A row without an ID owns no Kamoku, so the result is empty.
					if (currentShushiID != -1)
					{
						if (kmk.Kari_ID != -1)
						{
							if (kmk.Kari_ID == currentShushiID)
							{
								retList.add(new CKmkListRec(kmk.Kamoku, i, 0));
							}
						}
						if (kmk.Kashi_ID != -1)
						{
							if (kmk.Kashi_ID == currentShushiID)
							{
								retList.add(new CKmkListRec(kmk.Kamoku, i, 1));
							}
						}
					}
				}
			}
			return retList;
		}

		/**
		 * Builds the right-list candidates. For Shikin, only Kamoku with both sides free are
		 * listed. Otherwise each free side is listed on its own. Example: Kari assigned and Kashi
		 * free gives a single Kashi entry. A Shikin Kamoku (0, 0) appears in neither case.
		 */
		private Vector KamokuKanriList_getUnSelectedList(boolean isShikin)
		{
			Vector retList = new Vector();
			int size = KamokuKanriList.size();
			CKmkRec kmk;
			for(int i = 0; i < size; i++)
			{
				kmk = (CKmkRec)KamokuKanriList.get(i);
				if (isShikin)
				{// 資金科目群
					// Requires both sides free, so a Kamoku used on either side by an ordinary row
					// cannot go to Shikin.
					if (kmk.Kari_ID == -1 && kmk.Kashi_ID == -1)
					{// -1なら資金が選択されていない
						retList.add(new CKmkListRec(kmk.Kamoku, i, 2));
					}
				}
				else
				{// 通常の科目（借方・貸方）
					// The two sides are independent, so one Kamoku can serve one row as Kari and
					// another as Kashi.
					if (kmk.Kari_ID == -1)
					{
						retList.add(new CKmkListRec(kmk.Kamoku, i, 0));
					}
					if (kmk.Kashi_ID == -1)
					{
						retList.add(new CKmkListRec(kmk.Kamoku, i, 1));
					}
				}
			}
			return retList;
		}

		/**
		 * True when any Kamoku has at least one free side, even if its other side is assigned.
		 */
		private boolean KamokuKanriList_hasMisettei()
		{
			int size = KamokuKanriList.size();
			CKmkRec kmk;
			for(int i = 0; i < size; i++)
			{
				kmk = (CKmkRec)KamokuKanriList.get(i);
				if (kmk.Kari_ID == -1 || kmk.Kashi_ID == -1)
				{
					return true;
				}
			}
			return false;
		}

		/**
		 * Frees every Kamoku held by the given row: for Shikin, every Kamoku marked 0 on its Kari
		 * side; otherwise each side whose ID matches.
		 */
		private void KamokuKanriList_Clear(boolean isShikin, int currentShushiID)
		{
			int size = KamokuKanriList.size();
			CKmkRec kmk;
			for(int i = 0; i < size; i++)
			{
				kmk = (CKmkRec)KamokuKanriList.get(i);
				if (isShikin)
				{// 資金科目群
					if (kmk.Kari_ID == 0)
					{// 0なら資金が選択されている。-1ならされていない
						kmk.Kari_ID = -1;
						kmk.Kashi_ID = -1;
					}
				}
				else
				{// 通常の科目群
					// A row without an ID holds nothing, and a -1 must not match the free marker.
					if (currentShushiID != -1)
					{
						if (kmk.Kari_ID != -1)
						{
							if (kmk.Kari_ID == currentShushiID)
							{
								kmk.Kari_ID = -1;
							}
						}
						if (kmk.Kashi_ID != -1)
						{
							if (kmk.Kashi_ID == currentShushiID)
							{
								kmk.Kashi_ID = -1;
							}
						}
					}
				}
			}
		}

		/**
		 * Applies saved records. Kamoku IDs not found in the table are skipped. A ShushiID of 0
		 * marks both sides as Shikin.
		 */
		private void KamokuKanriList_Set(CShushiKamokuRec[] recs)
		{
			if (recs == null) return;
			int size = recs.length;
			CKmkRec kmk;
			for(int i = 0; i < size; i++)
			{
				kmk = findKmkRec(recs[i].KamokuID);
				if (kmk != null)
				{
					// Tested before the side, so a Shikin record sets both sides to 0.
					if (recs[i].ShushiID == 0)
					{
						kmk.Kari_ID = 0; // 資金
						kmk.Kashi_ID = 0;
					}
					else if (recs[i].isKarikata())
					{
						kmk.Kari_ID = recs[i].ShushiID;
					}
					else
					{
						kmk.Kashi_ID = recs[i].ShushiID;
					}
				}
			}
		}

		/**
		 * Assigns every entry in the left list to CurrentShushiItem. It is called only from
		 * setKamokusToCurrentShushiItem, after that method has checked that the current row is not
		 * null.
		 */
		private void KamokuKanriList_Set(Vector recs)
		{
			if (recs == null) return;
			int size = recs.size();
			CKmkRec kmk;
			CKmkListRec rec;
			for(int i = 0; i < size; i++)
			{
				rec = (CKmkListRec)recs.get(i);
				kmk = findKmkRec(rec.Kamoku.ID);
				if (kmk != null)
				{
					// Whether the Shikin item is current decides the marker, not the side of each
					// entry.
					if (CurrentShushiItem.isShikin())
					{// 資金
						kmk.Kari_ID = 0;
						kmk.Kashi_ID = 0;
					}
					else if (rec.isKarikata())
					{
						kmk.Kari_ID = CurrentShushiItem.ID;
					}
					else
					{
						kmk.Kashi_ID = CurrentShushiItem.ID;
					}
				}
			}
		}

		/**
		 * Counts the Kamoku held by a row with the same rules as KamokuKanriList_getSelectedList.
		 * A Kamoku held on both sides by one row counts twice.
		 */
		private int KamokuKanriList_GetSize(boolean isShikin, int shushiID)
		{
			int cnt = 0;
			int size = KamokuKanriList.size();
			CKmkRec kmk;
			for(int i = 0; i < size; i++)
			{
				kmk = (CKmkRec)KamokuKanriList.get(i);
				if (isShikin)
				{// 資金科目群
					if (kmk.Kari_ID == 0)
					{// 0なら資金が選択されている。-1ならされていない
						cnt++;
					}
				}
				else
				{// 通常の科目群
					if (shushiID != -1)
					{
						if (kmk.Kari_ID != -1)
						{
							if (kmk.Kari_ID == shushiID)
							{
								cnt++;
							}
						}
						if (kmk.Kashi_ID != -1)
						{
							if (kmk.Kashi_ID == shushiID)
							{
								cnt++;
							}
						}
					}
				}
			}
			return cnt;
		}

		/**
		 * Linear search by Kamoku ID using equals; returns null when no entry matches.
		 */
		private CKmkRec findKmkRec(String kamokuId)
		{
			int size = KamokuKanriList.size();
			CKmkRec kmk;
			for(int i = 0; i < size; i++)
			{
				kmk = (CKmkRec)KamokuKanriList.get(i);
				if (kmk.Kamoku.ID.equals(kamokuId)) return kmk;
			}
			return null;
		}

	}
}
