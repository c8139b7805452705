package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAppInfo;
import AcData.CBumonGrpMstArray;
import AcData.CEditTreeModel;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CSingleSelectionTree;
import AcData.MstRec.CBumonGrpMst;
import AcData.MstRec.CMstRec;
import AcData.SelElement.CSelBumon;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcListModel;
import CmData.CCmSelInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * IsHyoji, which is inherited, is true while a pattern is loaded or being created; every editing
 * control depends on it. ExecMode tells MODE_NEW (a pattern not yet saved) from MODE_MODIFY (a
 * pattern read from or already saved to the server).
 */
public class CMstBumonKouseiFrm extends CJaldeLorFrm {
	/**
	 * Stays 0; it is only passed to setEntryFrmItems as the row count.
	 */
	private int MaxMeisai=0;
	/**
	 * Records of the pattern on screen. The element at getMinIndex() is treated as the root: its
	 * period model, default flag and name drive the header controls. finalcheck and
	 * tellPatternArray read the root fields from index 0 instead.
	 */
	private CBumonGrpMstArray MyArray;

	/**
	 * Reference table of input departments, fetched once when the frame is created; every list
	 * rebuild in makeListData copies its records in table order.
	 */
	private CRefArray InpBumonArray = CRefTables.getInpBumon();
	/**
	 * List model shown in lstBumon. setDispflg(..., false) hides a department once it is placed in
	 * the tree, and setDispflg(..., true) shows it again when its leaf is removed. It is replaced
	 * wholesale by makeListData and dispBlankDetail.
	 */
	private CAcListModel DspInpBumon;
	/**
	 * Tree model over MyArray. createRoot, ReadMyArrayfromSvr and remakeData each create a new
	 * one, so a caller must pass the new model to treBumon.setModel or the tree keeps showing the
	 * old structure.
	 */
	private CEditTreeModel RefBumonTree;

	/**
	 * Pattern chosen in the combo. It is null while a new pattern is being built and after a
	 * pattern is deleted, and the display button refuses to read while it is null.
	 */
	private CPatternRec CurrentPattern;

	/**
	 * Clones of the summary node last deleted and of all its descendants, filled by
	 * btnDeletegrp_entered and backChildtoList. Any other button press sets it back to null;
	 * btnControl enables meiUndo only while it is non-null.
	 */
	private Vector UndoVec=null;

	/**
	 * Set false when the loaded pattern is already the default, so the default checkbox cannot be
	 * cleared on it; clearScreen sets it back to true.
	 */
	private boolean CanChangeDefaultPattern=true;
	/**
	 * Extra text shown in the OK/Cancel confirmations before a pattern is deleted, and before a
	 * node whose ID does not start with 'N' is deleted or removed from the tree.
	 */
	private final String DelSumBumon_WarningMessage=
		"※他のマスタでその部門が使われているとそのマスタが使用できなく\r\n"+
		"  なることがあります。その場合は再設定が必要です。";
	//デザイン部品
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlLstFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlEdit1FGSub = new CFieldGroupSub();
	CFieldGroupSub pnlNameFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlH1FGSub = new CFieldGroupSub();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlEdit2FGSub = new CFieldGroupSub();
	CAcScrollPane scrBumonTree = new CAcScrollPane();
	CAcScrollPane scrBumonList = new CAcScrollPane();
	javax.swing.border.Border border1;
	JLabel jLabel7 = new JLabel();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel lblH1 = new JLabel();
	CAcButton btnNewPattern = new CAcButton();
	CAcCombo cmbPattern = new CAcCombo();
	CAcText txtPattern = new CAcText(2);
	CAcButton btnHyoji = new CAcButton();
	CSingleSelectionTree treBumon = new CSingleSelectionTree();
	CAcText txtSeiMeisho = new CAcText(2);
	CAcText txtHyojiMeisho = new CAcText(2);
	CAcButton btnNewgrp = new CAcButton();
	CAcButton btnDeletegrp = new CAcButton();
	CAcButton btnUp = new CAcButton();
	CAcButton btnDown = new CAcButton();
	CAcButton btnLeft = new CAcButton();
	CAcButton btnRight = new CAcButton();
	CAcList lstBumon = new CAcList();
	CAcButton btnAddtotree = new CAcButton();
	CAcButton btnRemovefromtree = new CAcButton();
	CAcCombo cmbYukoKikan = new CAcCombo();
	CAcCheckBox chkDefPattern = new CAcCheckBox();
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menEdit = new JMenu();
	JMenu menHelp = new JMenu();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiDelete = new JMenuItem();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiUndo = new JMenuItem();
	/**
	 * Frame-local copy of the pattern table, built from clone() of each shared record in
	 * setfirststate. After a save or delete, tellPatternArray adds, removes or renames records
	 * here, and setcmbPattern rebuilds the combo from it.
	 */
	CRefArray PatternArray;
	/**
	 * Record count returned by MyArray.read inside the wait block; ReadMyArrayfromSvr treats zero
	 * or less as "pattern not found".
	 */
	int cntRead;
	JLabel jLabel4 = new JLabel();


	/**Construct the frame*/
	public CMstBumonKouseiFrm() throws CAcInstanceException{
		// The listener is attached before initializeMst and init, so that onClosed events raised
		// while the array is set up already reach setEndThread. A CAcException here aborts
		// construction as a CAcInstanceException.
		try
		{
			MyArray = new CBumonGrpMstArray();
			myArrayListenerShori();
			MyArray.initializeMst();
			MyArray.init(82949,COperationInfo.getPgID(this));
		}
		catch(CAcException ce)
		{
			throw new CAcInstanceException(ce);
		}
		// Without this mask processWindowEvent would not see WINDOW_CLOSING, and closing would not
		// be routed through the F12 modification check.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			// pnlFG.setup runs only after jbInit has added every component to pnlFG. Exceptions
			// other than CAcException from either call are only printed, so the frame is still
			// constructed.
			jbInit();
			pnlFG.setup();
		}
		catch(CAcException e)
		{
			throw new CAcInstanceException(e);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**Component initialization*/
	protected void jbInit() throws Exception{
		contentPane = (JPanel) this.getContentPane();
		border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));

		// A null layout means every component below is placed only by its setBounds rectangle.
		contentPane.setLayout(null);
		this.setSize(new Dimension(800, 600));
		this.setTitle("部門構成マスタ登録");

		pnlFG.setBounds(new Rectangle(0, 0, 796, 588));
		pnlFG.setOpaque(true);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setLayout(null);

		pnlH1FGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlH1FGSub.setOpaque(true);
		pnlH1FGSub.setBounds(new Rectangle(10, 42, 780, 40));
		pnlH1FGSub.setLayout(null);
		pnlH1FGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		btnNewPattern.setText("追加");
		btnNewPattern.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnNewPattern.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnNewPattern.setBounds(new Rectangle(46, 6, 80, 27));
		jLabel1.setText("パターン");
		jLabel1.setBounds(new Rectangle(138, 9, 49, 21));
		// txtPattern and cmbPattern occupy the same rectangle; setVisiblecmbPattern shows exactly
		// one of them, the combo for choosing and the text field for naming a loaded or new
		// pattern.
		txtPattern.setBounds(new Rectangle(187, 9, 127, 21));
		txtPattern.setMargin(CAcConstant.MARGIN_CHAR);
		txtPattern.setFont(CAcConstant.FONT_CHAR);
		cmbPattern.setBounds(new Rectangle(187, 9, 127, 21));
		cmbPattern.setFont(CAcConstant.FONT_CHAR);
		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(322, 6, 80, 27));
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		lblH1.setText("有効期間");
		lblH1.setBounds(new Rectangle(433, 9, 55, 21));
		cmbYukoKikan.setBounds(new Rectangle(483, 9, 117, 21));
		jLabel4.setText("標準パターン");
		jLabel4.setBounds(new Rectangle(637, 8, 85, 23));
		chkDefPattern.setOpaque(false);
		chkDefPattern.setHorizontalAlignment(SwingConstants.CENTER);
		chkDefPattern.setBounds(new Rectangle(613, 9, 20, 21));
		pnlBdFGSub.setBounds(new Rectangle(10, 84, 780, 400));
		pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBdFGSub.setOpaque(true);
		pnlBdFGSub.setLayout(null);
		pnlBdFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		scrBumonTree.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrBumonTree.setBounds(new Rectangle(45, 9, 363, 266));
		treBumon.setBorder(BorderFactory.createLoweredBevelBorder());
		// A double click on the tree removes the selected leaf (see treBumon_mouseClicked).
		treBumon.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				treBumon_mouseClicked(e);
			}
		});
		// Each selection change re-runs btnControl and reloads the name fields from the new node.
		treBumon.addTreeSelectionListener(new TreeSelectionListener(){
			public void valueChanged(TreeSelectionEvent e){
				treBumon_valueChanged(e);
			}
		});
		pnlNameFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlNameFGSub.setBounds(new Rectangle(45, 277, 364, 43));
		pnlNameFGSub.setLayout(null);
		pnlNameFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlNameFGSub.setOpaque(true);
		jLabel6.setText("正式名称");
		jLabel6.setBounds(new Rectangle(11, 1, 63, 17));
		txtSeiMeisho.setBounds(new Rectangle(14, 19, 190, 20));
		jLabel5.setText("略称");
		jLabel5.setBounds(new Rectangle(216, 2, 63, 17));
		txtHyojiMeisho.setBounds(new Rectangle(215, 19, 128, 20));
		pnlEdit1FGSub.setBounds(new Rectangle(45, 320, 197, 69));
		pnlEdit1FGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlEdit1FGSub.setOpaque(true);
		pnlEdit1FGSub.setLayout(null);
		pnlEdit1FGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		jLabel3.setText("集計部門操作");
		jLabel3.setBounds(new Rectangle(8, 4, 119, 17));
		btnNewgrp.setText("追加");
		btnNewgrp.setBounds(new Rectangle(9, 22, 86, 28));
		btnDeletegrp.setText("削除");
		btnDeletegrp.setBounds(new Rectangle(100, 22, 86, 28));
		pnlEdit2FGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlEdit2FGSub.setBounds(new Rectangle(239, 320, 169, 69));
		pnlEdit2FGSub.setLayout(null);
		pnlEdit2FGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlEdit2FGSub.setOpaque(false);
		jLabel7.setBounds(new Rectangle(5, 4, 58, 17));
		jLabel7.setText("移動操作");
		btnUp.setText("↑");
		btnUp.setBounds(new Rectangle(59, 8, 48, 27));
		btnUp.setFont(new java.awt.Font("Dialog", 1, 12));
		btnLeft.setText("←");
		btnLeft.setBounds(new Rectangle(9, 23, 48, 27));
		btnRight.setText("→");
		btnRight.setBounds(new Rectangle(110, 23, 48, 27));
		btnDown.setText("↓");
		btnDown.setBounds(new Rectangle(59, 37, 48, 27));
		pnlLstFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlLstFGSub.setBounds(new Rectangle(422, 9, 334, 312));
		pnlLstFGSub.setLayout(null);
		pnlLstFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlLstFGSub.setOpaque(true);
		jLabel2.setText("入力部門操作");
		jLabel2.setBounds(new Rectangle(8, 6, 89, 28));
		// The add-to-tree button depends on whether the list has a selection, so each list
		// selection change re-runs btnControl.
		lstBumon.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e){
				lstBumon_valueChanged(e);
			}
		});
		scrBumonList.setBounds(new Rectangle(124, 2, 192, 308));
		btnAddtotree.setText("←");
		btnAddtotree.setBounds(new Rectangle(21, 60, 87, 31));
		btnAddtotree.setActionCommand("← ");
		btnRemovefromtree.setText("→");
		btnRemovefromtree.setBounds(new Rectangle(21, 181, 87, 31));
		this.setJMenuBar(jMenuBar1);
		menFile.setText("ファイル（F）");
		menFile.addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				menFile_focusGained(e);
			}
		});
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);

		menFile.setMnemonic('F');
		meiPrint.setText("印刷（P）");
		meiPrint.setMnemonic('P');
		meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_P, Event.CTRL_MASK, false));
		meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);

		meiPrint.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiPrint_actionPerformed(e);
			}
		});
		meiDelete.setText("削除（D）");
		meiDelete.setMnemonic('D');
		meiDelete.setBackground(CAcConstantMst.COLOR_PNL1);
		meiDelete.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiDelete_actionPerformed(e);
			}
		});
		meiClose.setText("終了（X）");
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
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		menEdit.setMnemonic('E');
		meiCopy.setText("コピー（C）");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK, false));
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
		meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK, false));
		meiPaste.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiPaste_actionPerformed(e);
			}
		});
		meiTrim.setText("切り取り（T）");
		meiTrim.setMnemonic('T');
		meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK, false));
		meiTrim.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTrim_actionPerformed(e);
			}
		});
		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTorikeshi.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK, false));
		meiTorikeshi.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiTorikeshi_actionPerformed(e);
			}
		});
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		menHelp.setMnemonic('H');
		meiHelp.setText("ヘルプ（H）");
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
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
		meiToroku.setMnemonic('S');
		meiToroku.setText("登録（S）");
		meiToroku.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiToroku_actionPerformed(e);
			}
		});
		meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK, false));
		meiUndo.setText("削除を元に戻す（Ｕ）");
		meiUndo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_Z, Event.CTRL_MASK, false));
		meiUndo.setMnemonic('U');
		meiUndo.setBackground(CAcConstantMst.COLOR_PNL1);
		meiUndo.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				meiUndo_actionPerformed(e);
			}
		});
		// A double click on the list adds the selected departments to the tree (see
		// lstBumon_mouseClicked).
		lstBumon.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				lstBumon_mouseClicked(e);
			}
		});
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
		jLabel7.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		jLabel1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		jLabel2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		jLabel6.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		jLabel5.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		jLabel3.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblH1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		jLabel4.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		btnDown.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnUp.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnRight.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnLeft.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnNewgrp.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnDeletegrp.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnAddtotree.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnRemovefromtree.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnNewgrp.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnDeletegrp.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnUp.setBackground(CAcConstantMst.COLOR_IDO_2);
		btnDown.setBackground(CAcConstantMst.COLOR_IDO_2);
		btnLeft.setBackground(CAcConstantMst.COLOR_IDO_2);
		btnRight.setBackground(CAcConstantMst.COLOR_IDO_2);
		btnAddtotree.setBackground(CAcConstantMst.COLOR_IDO_1);
		btnRemovefromtree.setBackground(CAcConstantMst.COLOR_IDO_1);


		contentPane.add(pnlFG, null);
		pnlFG.add(pnlH1FGSub, null);
		pnlFG.add(pnlBdFGSub, null);
		pnlBdFGSub.add(pnlLstFGSub, null);
		pnlBdFGSub.add(pnlEdit2FGSub, null);
		pnlBdFGSub.add(pnlEdit1FGSub, null);
		pnlBdFGSub.add(pnlNameFGSub, null);
		pnlH1FGSub.add(lblH1, null);
		pnlH1FGSub.add(jLabel1, null);
		pnlLstFGSub.add(jLabel2, null);
		pnlEdit2FGSub.add(jLabel7, null);
		pnlEdit1FGSub.add(jLabel3, null);
		pnlNameFGSub.add(jLabel5, null);
		pnlNameFGSub.add(jLabel6, null);
		pnlH1FGSub.add(jLabel4, null);

		scrBumonTree.getViewport().add(treBumon, null);
		scrBumonList.getViewport().add(lstBumon,null);

		pnlH1FGSub.add(btnNewPattern, null);
		pnlH1FGSub.add(cmbPattern, null);
		pnlH1FGSub.add(txtPattern, null);
		pnlH1FGSub.add(btnHyoji, null);
		pnlH1FGSub.add(cmbYukoKikan, null);
		pnlH1FGSub.add(chkDefPattern, null);
		pnlBdFGSub.add(scrBumonTree, null);
		pnlNameFGSub.add(txtSeiMeisho, null);
		pnlNameFGSub.add(txtHyojiMeisho, null);
		pnlEdit1FGSub.add(btnNewgrp, null);
		pnlEdit1FGSub.add(btnDeletegrp, null);
		pnlEdit2FGSub.add(btnUp, null);
		pnlEdit2FGSub.add(btnDown, null);
		pnlEdit2FGSub.add(btnLeft, null);
		pnlEdit2FGSub.add(btnRight, null);
		pnlLstFGSub.add(scrBumonList, null);
		pnlLstFGSub.add(btnAddtotree, null);
		pnlLstFGSub.add(btnRemovefromtree, null);

		txtHyojiMeisho.setFont(CAcConstantMst.FONT_CHAR);
		txtSeiMeisho.setFont(CAcConstantMst.FONT_CHAR);
		txtHyojiMeisho.setMargin(CAcConstantMst.MARGIN_CHAR);
		txtSeiMeisho.setMargin(CAcConstantMst.MARGIN_CHAR);
		// Length limits: 30 for the formal name, 14 for the short name and 14 for the pattern
		// name.
		setMaxKetasu();
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		HasPrintLink = true;
		Object act = null;
		// Both trailing arguments are null here, and MaxMeisai is still 0.
		setEntryFrmItems(pnlFG, MaxMeisai, 1, act, act);//チェック順を決定
		// Called last, once every component has been created and placed in pnlFG.
		addListeners();
	}

	private void myArrayListenerShori(){
		MyArray.addEventListener(new IThreadListener(){
			// Incremental read progress is ignored; the frame reacts only when the array's
			// receiving thread closes.
			public void onRead(int vectorSizeAtThisTime){
			}
			public void onClosed(CAcException e)
			{
				// Ends the wait state that ReadMyArrayfromSvr leaves open while MyArray is still
				// receiving.
				setEndThread(e);
			}
		});
	}

	/////////////////////////////////////////////////////////////////////////////
	// マスタフォーム上の他のコントロールの見かた等を設定する
	/////////////////////////////////////////////////////////////////////////////
	protected void setTitleLabels()
	{
		super.setTitleLabels();
		// タイトルと伝票日付無しの、マスタ用画面設定
		setMstFrame();
		lblTitle.setText("部門構成マスタ登録");
	}
	/////////////////////////////////////////////////////////////////////////////
	// マスタフォーム上のファンクションボタンの、デフォルト状態を設定する
	/////////////////////////////////////////////////////////////////////////////
	protected void setFunctionButton()
	{
		// F10, F2, F3, F5, F6, F9 and F11 are passed to setEnabledFunctionButton before the base
		// class sets up the rest.
		setEnabledFunctionButton(btnF10);

		setEnabledFunctionButton(btnF2);		// コピー
		setEnabledFunctionButton(btnF3);		// 切り取り

		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);

		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);		// 印刷
		super.setFunctionButton();
	}
	/////////////////////////////////////////////////////////////////////////////
	// マスタフォーム上に存在する入力項目の、最大桁数を設定する
	/////////////////////////////////////////////////////////////////////////////
	protected void setMaxKetasu()
	{

		txtSeiMeisho.setMaxLen(30);
		txtHyojiMeisho.setMaxLen(14);
		txtPattern.setMaxLen(14);
	}
	/////////////////////////////////////////////////////////////////////////////
	// マスタフォーム上の情報を抹消（コントロールのリセット等）する
	/////////////////////////////////////////////////////////////////////////////
	protected void setFieldToPaint()
	{
		super.setFieldToPaint();

		// Clears the start and end components and the minimum index that pnlFG uses for entry
		// order, after the base class has reset its own fields.
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;

		pnlFG.MinIndex = 0;
	}
	////////////////////////////////////////////////////////////////////////////
	//メニューウィンドウ追加分
	////////////////////////////////////////////////////////////////////////
	public void show()
	{
		super.show();
		// Every show() reloads the pattern list and replaces the tree with a blank root, so a
		// frame shown again does not keep an earlier pattern on screen.
		setfirststate();
	}


	public void dispose()
	{
		//終了時にレシーブをストップさせる
		MyArray.stopReceiving();
		MyArray.terminateMst();
		super.dispose();
	}


	/////////////////////////////////////////////////////////////////////////////
	// this_keyPressed メソッド(フレーム)のオーバーライド
	/////////////////////////////////////////////////////////////////////////////
	protected void this_keyPressed(KeyEvent e)
	{
			super.this_keyPressed(e,0,0);
	}
	/////////////////////////////////////////////////////////////////////////////
	// onFocusGetShori メソッド(フレーム)のオーバーライド
	/////////////////////////////////////////////////////////////////////////////
	protected void onFocusGetShori(SyreLiaEvent e)
	{
		super.onFocusGetShori(e);
		btnControl();
	}
	/////////////////////////////////////////////////////////////////////////////
	// onChangedShori メソッド(フレーム)のオーバーライド
	/////////////////////////////////////////////////////////////////////////////
	protected void onChangedShori(SyreLiaEvent e)
	{
		// A combo change only records the chosen pattern in CurrentPattern; nothing is read until
		// the display button is pressed, and the base handling and btnControl are skipped for it.
		if(e.Source != cmbPattern)
		{
			super.onChangedShori(e);
			btnControl();
		}
		if(e.Source == cmbPattern)
		{
			CurrentPattern = (CPatternRec)cmbPattern.getSelectedItem();
		}
		// The short name is written into the selected node on each change, so the tree label
		// follows the typing before the field is confirmed.
		if (e.Source == txtHyojiMeisho) {

		reflectToTree(getSelectedNode(),txtHyojiMeisho);
		}
		// The pattern name lives in the root's HyojiMeisho, so editing txtPattern renames the root
		// node in place.
		if (e.Source == txtPattern) {
			reflectToTree(RefBumonTree.getRoot(),txtPattern);
		} else if (e.Source == cmbYukoKikan) {
			remakeData();
		} else if (e.Source == chkDefPattern) {
			MyArray.update(MyArray.getMinIndex());
		}
	}
	/////////////////////////////////////////////////////////////////////////////
	// onConfirmShori メソッド(フレーム)のオーバーライド
	/////////////////////////////////////////////////////////////////////////////
	protected void onConfirmShori(SyreLiaEvent e)
	{
		super.onConfirmShori(e);
		// The base confirm handling runs first, and MyArray.hello() is called on every confirm
		// before the per-field checks.
		MyArray.hello();

		//確定した項目ごとの処理
		if (e.Source == txtPattern) {
			checktxtPattern(e);
		} else if (e.Source == txtSeiMeisho) {
			checktxtSeiMeisho(e);
		} else if (e.Source == txtHyojiMeisho) {
			checktxtHyojiMeisho(e);
			// After the short name is confirmed, focus moves to the add-group button.
			NextCompo = btnNewgrp;
		} else if (e.Source == chkDefPattern) {
			((CBumonGrpMst)MyArray.get(MyArray.getMinIndex())).IsDefaultPattern = chkDefPattern.isSelected();
			setFocusonTree(null);
			setFocusonList(null);
			NextCompo = (ExecMode == MODE_NEW)?btnNewgrp:null;
		}
		// Confirmed changes are also passed to MyArray.update: header fields update the root's
		// index, and name fields update the index of the selected node, if any.
		if (e.ChangeFlg) {
			if (e.Source == txtPattern || e.Source == chkDefPattern || e.Source == cmbYukoKikan) {
				MyArray.update(MyArray.getMinIndex());
			} else if (e.Source == txtHyojiMeisho || e.Source == txtSeiMeisho) {
				if (getSelectedNode() != null) {
					MyArray.update(MyArray.indexOf((CMstRec)getSelectedNode()));
				}
			}
		}
	}
	/////////////////////////////////////////////////////////////////////////////
	// onEnteredShori メソッド(フレーム)のオーバーライド
	/////////////////////////////////////////////////////////////////////////////
	protected JComponent onEnteredShori(SyreLiaEvent event)
	{
		// Each button and each scroll pane has its own branch; NextCompo chooses where focus lands
		// after super.onEnteredShori.
		if (event.Source == btnNewPattern)
		{
			btnNewPattern_entered();
			NextCompo =txtPattern;
		} else if (event.Source == btnHyoji) {
			btnHyoji_entered();

		} else if (event.Source == btnNewgrp) {
			btnNewgrp_entered();
			NextCompo = txtHyojiMeisho;
		} else if (event.Source == btnDeletegrp) {
			btnDeletegrp_entered();
		} else if (event.Source == btnUp) {
			btnUp_entered();
		} else if (event.Source == btnDown) {
			btnDown_entered();
		} else if (event.Source == btnLeft) {
			btnLeft_entered();
		} else if (event.Source == btnRight) {
			btnRight_entered();
		} else if (event.Source == btnAddtotree) {
			btnAddtotree_entered();
		} else if (event.Source == btnRemovefromtree) {
			btnRemovefromtree_entered();
		} else if (event.Source == scrBumonTree) {
			if (btnRemovefromtree.isEnabled()) {
				btnRemovefromtree_entered();
			}
			NextCompo = (JComponent)event.Source;
		} else if (event.Source == scrBumonList) {
			if (btnAddtotree.isEnabled()) {
				btnAddtotree_entered();
			}
			NextCompo = (JComponent)event.Source;
		}
		// Any button except delete discards the undo data. Buttons other than the four whose
		// branches set their own NextCompo keep focus on themselves, so they can be pressed
		// repeatedly.
		if (event.Source instanceof CAcButton){
			if (event.Source != btnDeletegrp) UndoVec = null;

			btnControl();
			if (event.Source != btnNewPattern && event.Source != btnHyoji &&
			event.Source != btnNewgrp && event.Source != btnDeletegrp) NextCompo = (JComponent)event.Source;
		}
		return super.onEnteredShori(event);
	}
	private void checktxtHyojiMeisho(SyreLiaEvent e) {
		// A blank short name (null, or empty after CSjis.AcTrim) only shows message 7 on the
		// field. The node already holds the text, because onChangedShori copied it live.
		if (txtHyojiMeisho.getText() == null || CSjis.AcTrim(txtHyojiMeisho.getText()).equals("")){
			setErrMsgLabel(txtHyojiMeisho,CMessages.getMessage(7));
			return;
		}
		//ここからはエラーでない場合の処理(正式名称が空なら略称を写す)
		if (e.ChangeFlg && (txtSeiMeisho.getText() == null || CSjis.AcTrim(txtSeiMeisho.getText()).equals(""))) {
			((CBumonGrpMst)getSelectedNode()).SeishikiMeisho = txtHyojiMeisho.getText();
			txtSeiMeisho.setText(txtHyojiMeisho.getText());
		}

	}
	private void checktxtSeiMeisho(SyreLiaEvent e){
		// A blank formal name is stored as "" on the node as well as flagged on the field, so
		// errMst will stop the save on it later.
		if (txtSeiMeisho.getText() == null || CSjis.AcTrim(txtSeiMeisho.getText()).equals("")){
			((CBumonGrpMst)getSelectedNode()).SeishikiMeisho = "";
			setErrMsgLabel(txtSeiMeisho,CMessages.getMessage(7));
			return;
		}
		((CBumonGrpMst)getSelectedNode()).SeishikiMeisho = txtSeiMeisho.getText();
	}
	private void checktxtPattern(SyreLiaEvent e){
		// Only checks for a blank name; the text itself has already reached the root through
		// reflectToTree in onChangedShori.
		if (txtPattern.getText() == null || CSjis.AcTrim(txtPattern.getText()).equals("")) {
			setErrMsgLabel(txtPattern,CMessages.getMessage(7));
			return;
		}
	}
	private void reflectToTree(Object BumonGrpMst,CAcText txt){
		((CBumonGrpMst)BumonGrpMst).HyojiMeisho = txt.getText();
		RefBumonTree.valueForPathChanged(RefBumonTree.getPathToRoot(BumonGrpMst),BumonGrpMst);
		treBumon.repaint();
	}
/**
 * ExecMode は書き換えない
 */
	private void createRoot(boolean IsNewRoot){
		// The root's formal name is always "全社"; its short name, which is also the pattern name,
		// is "新規パターン" for a new pattern and "全社" otherwise.
		CBumonGrpMst PtnRoot = new CBumonGrpMst();
		PtnRoot.SeishikiMeisho = "全社";
		PtnRoot.HyojiMeisho = IsNewRoot?"新規パターン":PtnRoot.SeishikiMeisho;
		PtnRoot.NodeType = 0;
		MyArray.add(PtnRoot);
		// Set after MyArray.add, so the root's ParentID takes whatever ID the record holds once it
		// is added, and the root is its own parent.
		PtnRoot.ParentID = PtnRoot.ID;
		// Reads the period model from the element at getMinIndex(), which is expected to be this
		// root.
		cmbYukoKikan.setModel(((CBumonGrpMst)MyArray.get(MyArray.getMinIndex())).getYukokikanCM());
		RefBumonTree = new CEditTreeModel(MyArray);
	}
	/**
	 * A summary node has no BumonID; it only carries the default short name until the user renames
	 * it.
	 */
	private CBumonGrpMst createNewNode(){
		CBumonGrpMst NewNode = new CBumonGrpMst();
		NewNode.NodeType = 1;
		NewNode.HyojiMeisho = "新規集計部門";
		return NewNode;
	}
	/**
	 * Both the short and the formal name come from the reference record's HyojiMeisho, and the
	 * leaf keeps that record's BumonID and YukoKikan.
	 */
	private CBumonGrpMst createBumonGrpMst(CRefRec refRec){
		CBumonGrpMst BumonGrpMst = new CBumonGrpMst();
		BumonGrpMst.BumonID = refRec.ID;
		BumonGrpMst.NodeType = 2;
		BumonGrpMst.HyojiMeisho = refRec.HyojiMeisho;
		BumonGrpMst.SeishikiMeisho = refRec.HyojiMeisho;
		BumonGrpMst.YukoKikan = refRec.YukoKikan;
		return BumonGrpMst;
	}
	private void setfirststate(){
		// Each pattern record is cloned into PatternArray. When the table is empty, the combo
		// keeps its old model and CurrentPattern is whatever the combo reports as selected.
		CRefArray tmpArray = CRefTables.getPattern();
		PatternArray = new CRefArray();
		if (tmpArray != null) {
			for (int i=0; i< tmpArray.size();i++) {
				PatternArray.add((CRefRec)tmpArray.get(i).clone());
			}
		}

		if (PatternArray != null && PatternArray.size()>0) {
			cmbPattern.setModel(PatternArray .getComboModel());
			cmbPattern .setSelectedIndex(0);
		}
		CurrentPattern = (CPatternRec)cmbPattern .getSelectedItem();
		//ツリーの処理を作っておく
		createRoot(false);
		if (RefBumonTree != null) treBumon.setModel(RefBumonTree);
		setVisiblecmbPattern(true);
		setModified(false);
		btnControl();
	}
	/**
	 * true shows the pattern combo for choosing; false shows txtPattern for naming the pattern
	 * that is loaded or being created.
	 */
	private void setVisiblecmbPattern(boolean tf){
		txtPattern.setAcEditable(!tf);
		txtPattern.setVisible(!tf);

		cmbPattern.setAcEditable(tf);
		cmbPattern.setVisible(tf);
	}
	private void clearScreen(){
		// IsHyoji false makes btnControl disable every editing control, leaving only the display
		// and new-pattern buttons available.
		IsHyoji=false;
		ExecMode = 0;
		createRoot(false);
		dispBlankDetail();
		setVisiblecmbPattern(true);
		setcmbPattern();
		setModified(false);
		btnControl();
		btnNewPattern.requestFocus();
		CanChangeDefaultPattern = true;
	}
	private void dispBlankDetail()
	{
		JComponent compo = null;
		// The field resets below are done between fakeFocusLost and fakeFocusGain(compo), and
		// focus is given back to the component that fakeFocusLost returned.
		compo = pnlFG.fakeFocusLost();
		CBumonGrpMst mstBlank = new CBumonGrpMst();
		// A fresh record supplies an empty period model, and the list model is replaced by an
		// empty one.
		cmbYukoKikan.setModel(mstBlank.getYukokikanCM());
		chkDefPattern.setSelected(false);
		DspInpBumon = new CAcListModel();
		lstBumon.setModel(DspInpBumon);
		treBumon.setModel(RefBumonTree);
		txtHyojiMeisho.setText("");
		txtSeiMeisho.setText("");
		pnlFG.fakeFocusGain(compo);
	}
	/**
	 * Rebuilds the combo after PatternArray changes and reselects CurrentPattern; if
	 * CurrentPattern is null, the first pattern is selected when there is one.
	 */
	private void setcmbPattern(){
		if (PatternArray != null) cmbPattern.setModel(PatternArray.getComboModel());
		if (CurrentPattern!= null) cmbPattern.setSelectedItem(CurrentPattern);
		else if (PatternArray != null && PatternArray.size() > 0) cmbPattern.setSelectedIndex(0);
	}
	private Object getSelectedNode(){
		TreePath tpath= treBumon.getSelectionPath();
		// null when nothing is selected in the tree.
		if (tpath == null) return null;
		return tpath.getLastPathComponent();
	}
	private Object getParentofSelectedNode(){
		TreePath tpath= treBumon.getSelectionPath();
		if (tpath == null) return null;
		// Expects a selection below the root; Swing's TreePath.getParentPath returns null for a
		// one-element path.
		return tpath.getParentPath().getLastPathComponent();
	}
	private void setFocusonTree(Object Node){
		treBumon.requestFocus();
		// null selects the root. The selection fires treBumon_valueChanged, which reloads the name
		// fields from the chosen node.
		if (Node == null) Node = RefBumonTree.getRoot();
		RefBumonTree.setSelectionNode(treBumon,Node);
		RefBumonTree.scrollNodeToVisible(treBumon,Node);
		treBumon.repaint();
	}
	private void setFocusonList(String InpBumonID){
		// Does nothing on an empty list. Otherwise it selects row 0, or the row
		// DspInpBumon.getIndex gives for InpBumonID, and scrolls to it.
		if (DspInpBumon != null && DspInpBumon.getSize() > 0) {
			int index = 0;
			if (InpBumonID != null) index = DspInpBumon.getIndex(InpBumonID);
			lstBumon.setSelectedIndex(index);
			lstBumon.ensureIndexIsVisible(index);
		}
	}
	/**
	 * Depth-first walk under parentNode; UndoVec must already be non-null. For a group G holding
	 * leaf A and a group H that holds leaf B, UndoVec receives A, H and B after the caller's G,
	 * and A and B reappear in the list.
	 */
	private void backChildtoList( Object parentNode) {
		for (int i = 0;i < RefBumonTree.getChildCount(parentNode); i ++) {
			Object Node = RefBumonTree.getChild(parentNode,i);
			UndoVec.add(((CBumonGrpMst)Node).clone());
			if (((CBumonGrpMst)Node).NodeType == 2) {
				DspInpBumon.setDispflg(((CBumonGrpMst)Node).BumonID,true);
				setFocusonList(((CBumonGrpMst)Node).BumonID);
			} else {
				backChildtoList(Node);
			}
		}
	}
	/**
	 * 戻り値は削除があったかどうか
	 */
	private boolean hidefromlstBumon( ) {
		// Walks MyArray from the end, so removing index i only shifts elements that have already
		// been visited; with 5 records, i runs 4..0, and removing index 2 moves only the old
		// indexes 3 and 4.
		boolean hasRemoved = false;
		for (int i = MyArray.size()-1;i >=0; i--) {
			CBumonGrpMst nowMst = (CBumonGrpMst) MyArray.get(i);
			if (nowMst.NodeType == 2) {
				// setDispflg hides the department in the list; a false result makes the leaf's
				// record be dropped from MyArray, and the method then reports true.
				if (!DspInpBumon.setDispflg(nowMst.BumonID,false)){
					MyArray.remove(i);
					hasRemoved = true;
				};
			}
		}
		return hasRemoved;
	}

	private void treBumon_valueChanged(TreeSelectionEvent e){
		// btnControl runs first so the editable flags match the new node. The names are shown only
		// for editable nodes, which excludes the root and leaves; the fields stay blank for those.
		btnControl();
		Object tempNode = getSelectedNode();
		if (tempNode != null) {
			if (txtHyojiMeisho.getAcEditable()) {
				txtHyojiMeisho.setText(((CBumonGrpMst)tempNode).HyojiMeisho);
			} else {
				txtHyojiMeisho.setText("");
			}
			if (txtSeiMeisho.getAcEditable()) {
				txtSeiMeisho.setText(((CBumonGrpMst)tempNode).SeishikiMeisho);
			} else {
				txtSeiMeisho.setText("");
			}
		} else {
			txtHyojiMeisho.setText("");
			txtSeiMeisho.setText("");
		}
	}

	void lstBumon_valueChanged(ListSelectionEvent e){
		btnControl();

	}
	private void btnNewPattern_entered(){
		// Stops when assureModify returns false. Otherwise the array is released and readNothing
		// is called; if readNothing throws, the message is shown and the screen is left unchanged.
		if (!assureModify()) return;
		releaseLock();

		try{
			MyArray.readNothing();
		} catch (CAcException cexp) {
			CMsgBox.show(this,cexp);
			return;
		}
		createRoot(true);
		treBumon.setModel(RefBumonTree);
		// The tree is empty apart from the root, so the list is rebuilt with every input
		// department showing.
		makeListData();
		lstBumon.setModel(DspInpBumon);

		setVisiblecmbPattern(false);
		txtPattern.setText("新規パターン");
		setAcbtnEnabled(btnNewPattern,false);
		setAcbtnEnabled(btnHyoji,false);
		// When errDefPattern finds no usable default pattern, the new pattern is pre-marked as the
		// default, both on the checkbox and on the root record.
		if (errDefPattern()) {
			chkDefPattern.setSelected(true);
			((CBumonGrpMst)MyArray.get(MyArray.getMinIndex())).IsDefaultPattern = chkDefPattern.isSelected();
		}
		// CurrentPattern stays null until F8 saves the pattern and tellArrayNewMst looks it up in
		// PatternArray.
		CurrentPattern = null;
		ExecMode = MODE_NEW;
		IsHyoji = true;
		setModified(true);
		btnControl();
	}
	private void btnHyoji_entered(){
		// Message 86 is shown instead of a read when no pattern is chosen.
		if (CurrentPattern==null) {
			CMsgBox.show(this,86,"","CMstBumonKoseiFrm");
			return;
		}
		ReadMyArrayfromSvr();
		// Focus is sent to the tree pane after the read, whether it succeeded or not.
		NextCompo = scrBumonTree;
		setSelInfo();
		setCanChangeDefaultPattern();
	}
	private void setCanChangeDefaultPattern(){
		// Only for a loaded pattern: a pattern that is already the default may not have its
		// default flag changed.
		if (IsHyoji) {
			CanChangeDefaultPattern = !((CBumonGrpMst)MyArray.get(MyArray.getMinIndex())).IsDefaultPattern;
		}
	}
	/**
	 * サーバーから読んで画面を表示する
	 */
	private boolean ReadMyArrayfromSvr(){
		// Stops when assureModify returns false; the read clears MyArray through releaseLock, so
		// unsaved edits would be lost.
		if (!assureModify()) return false;

		scrBumonTree.requestFocus();
		// execute() cannot throw a CAcException to this method, so it leaves the exception in
		// CatchEx and the count in cntRead, and both are checked right after go() returns.
		CatchEx = null;
		cntRead =0;
		setStartThread();
		(new CAcWait(this,CMessages.getMessage(57),null){
			public void execute()
			{
				releaseLock();
				try{
					cntRead = MyArray.read(CurrentPattern.ID,0);
				} catch (CAcException cexp){
					CatchEx = cexp;
				}
			}
		}).go();;
		// A failed read ends the wait state, shows the error and puts a blank root back on the
		// tree.
		if (CatchEx != null) {
			setEndThread();
			CMsgBox.show(this,CatchEx);
			backtoFirststate();
			return false;
		}
		setEndReading();
		// While MyArray is still receiving, the wait state is ended later by the listener's
		// onClosed call instead of here.
		if (!MyArray.isReceiving()) setEndThread();

		// Zero or fewer records means the pattern was not found; message 4194339 is shown and the
		// screen goes back to a blank root.
		if (cntRead <= 0) {
			CMsgBox.show(this,4194339,"","CMstBumonKoseiFrm");
			backtoFirststate();
			return false;
		}
		ExecMode = MODE_MODIFY;
		IsHyoji = true;
		setVisiblecmbPattern(false);
		// The list is rebuilt in full, then every department already used in the tree is hidden,
		// and leaves whose department is not in the list are dropped from MyArray.
		makeListData();
		hidefromlstBumon();
		lstBumon.setModel(DspInpBumon);
		if (DspInpBumon.getSize()>=0) lstBumon.setSelectedIndex(0);

		// The tree model is rebuilt over the freshly read array, the root is selected, and the
		// header controls are loaded from the root's period, default flag and name.
		RefBumonTree = new CEditTreeModel(MyArray);
		treBumon.setModel(RefBumonTree);
		setFocusonTree(null);
		CBumonGrpMst RootMst = (CBumonGrpMst)MyArray.get(MyArray.getMinIndex());
		cmbYukoKikan.setModel(RootMst.getYukokikanCM());
		chkDefPattern.setSelected(RootMst.IsDefaultPattern);
		txtPattern.setText(RootMst.HyojiMeisho);

		btnControl();
		return true;
	}
	/**
	 * Only the tree is reset; IsHyoji, ExecMode and the header fields keep their values.
	 */
	private void backtoFirststate(){
		createRoot(false);
		treBumon.setModel(RefBumonTree);
		setFocusonTree(null);
		btnControl();
	}
	private void btnNewgrp_entered(){
		Object tempNode = getSelectedNode();
		CBumonGrpMst NewNode = createNewNode();
		// The new summary node goes under the selected node as a child. setFocusonTree moves focus
		// to the tree, so the short-name field is focused again afterwards for typing the new
		// name.
		if (tempNode != null && NewNode != null) {
			txtSeiMeisho.requestFocus();
			RefBumonTree.addChild(tempNode,NewNode);
			setFocusonTree(NewNode);
			txtHyojiMeisho.requestFocus();
			setModified(true);
			MyArray.update(MyArray.getMinIndex());
		}
		btnControl();
	}
	private void btnDeletegrp_entered(){
		// Ignored unless a pattern is loaded, and nothing happens for a leaf (NodeType 2), for
		// which btnControl also disables the button.
		if (!IsHyoji) return;
		Object tmpNode = getSelectedNode();
		if (((CBumonGrpMst)tmpNode).NodeType == 1) {
			//子の入力部門を再帰的に入力部門の一覧に戻す
			if ((((CBumonGrpMst)tmpNode).ID).charAt(0) != 'N') {
				//他のマスタで使われますよメッセージ、選択が取り消された時点で中断
				if (CMsgBox.show(this,255,
					DelSumBumon_WarningMessage,CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
					return;
				}
			}
			// The deleted group and all its descendants are cloned into a new UndoVec, and every
			// leaf under it is shown in the list again before the group leaves the tree.
			UndoVec = new Vector();
			UndoVec.add(((CBumonGrpMst)tmpNode).clone());
			backChildtoList(tmpNode);


			RefBumonTree.remove(tmpNode);
			setFocusonTree(RefBumonTree.getParent(tmpNode));
			setModified(true);
			MyArray.update(MyArray.getMinIndex());
		} else if (((CBumonGrpMst)tmpNode).NodeType == 0 ){
			//パターン削除メッセージ ok出来たら削除してクリア画面
			int DeletePattern = 1;
			// Deleting from the root removes the whole pattern. The root is removed, the array is
			// sent to the server, and only when that succeeds is the pattern taken out of this
			// frame's pattern list before the screen is cleared.
			if (CMsgBox.show(this,53,DelSumBumon_WarningMessage,CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL){
				return;
			}
			MyArray.remove(MyArray.getMinIndex());
			try{
				MyArray.update();
			}catch (CAcException cexp){
				CMsgBox.show(this,cexp);
				DeletePattern = 0;
			}
			releaseLock();
			// The delete flag is 0 after a failed update, so the pattern then stays in
			// PatternArray. In both cases CurrentPattern is cleared and the screen is reset.
			if (DeletePattern !=0) tellPatternArray(CurrentPattern.ID,1);
			CurrentPattern = null;
			clearScreen();
			btnNewPattern.requestFocus();
			NextCompo = btnNewPattern;
		}
	}
	private void btnUp_entered(){
		Object tmpNode = getSelectedNode();
		if (tmpNode != null) {
			// Swaps the node with its previous sibling and keeps it selected; btnControl enables
			// this only when such a sibling exists.
			RefBumonTree.moveElder(tmpNode);
			setFocusonTree(tmpNode);
			setModified(true);
			MyArray.update(MyArray.getMinIndex());
		}
	}
	private void btnDown_entered(){
		Object tmpNode = getSelectedNode();
		if (tmpNode != null) {
			// Swaps with the next sibling; btnControl enables this only when such a sibling
			// exists.
			RefBumonTree.moveYounger(tmpNode);
			setFocusonTree(tmpNode);
			setModified(true);
			MyArray.update(MyArray.getMinIndex());
		}
	}
	private void btnLeft_entered(){
		Object tmpNode = getSelectedNode();
		if (tmpNode != null) {
			// btnControl enables this only for a non-leaf node whose parent is not the root.
			RefBumonTree.moveYoungerUncle(tmpNode);
			setFocusonTree(tmpNode);
			setModified(true);
			MyArray.update(MyArray.getMinIndex());
		}
	}
	private void btnRight_entered(){
		Object tmpNode = getSelectedNode();
		if (tmpNode != null) {
			// btnControl enables this only when the node and its previous sibling are both
			// non-leaf.
			RefBumonTree.moveElderNephew(tmpNode);
			setFocusonTree(tmpNode);
			setModified(true);
			MyArray.update(MyArray.getMinIndex());
		}
	}
	private void btnAddtotree_entered(){
		TreePath tpath= treBumon.getSelectionPath();
		if (tpath != null) {
			int selectedNodeType =((CBumonGrpMst)tpath.getLastPathComponent()).NodeType;
			Object CurNode = null;
			Object Parent = null;
			// With a leaf selected, new leaves join its parent and are placed right after it; with
			// the root or a group selected, they are added as its children.
			if (selectedNodeType == 2) {
				CurNode = tpath.getLastPathComponent();
				Parent = RefBumonTree.getParent(CurNode);
			} else {
				Parent = tpath.getLastPathComponent();
			}
			Object[] selValues = lstBumon.getSelectedValues();
			int endPoint = 0;
			for (int i =0;i <selValues.length;i ++) {
				CBumonGrpMst NewNode = createBumonGrpMst((CRefRec) selValues[i]);
				Object tempNode = RefBumonTree.addChild(Parent,NewNode);
				// Each new leaf is moved up until the selected leaf is its previous sibling. With
				// [A, B(selected), C], adding X gives [A, B, X, C], and adding X and then Y gives
				// [A, B, Y, X, C], so several selected departments end up in reverse order.
				if (selectedNodeType == 2) {//選択中の入力部門の直後まで移動する
					Object elder = RefBumonTree.getElderBrother(tempNode);
					boolean IsMove = elder!= null && !elder.equals(CurNode);
					while (IsMove) {
						if (IsMove) RefBumonTree.moveElder(tempNode);
						elder = RefBumonTree.getElderBrother(tempNode);
						IsMove = elder!= null && !elder.equals(CurNode);
					}
				}
				//追加したリストのインデックスを取得
				endPoint = DspInpBumon.getIndex(NewNode.BumonID);
				DspInpBumon.setDispflg(endPoint,false);

				if (selectedNodeType == 2) {
					setFocusonTree(tempNode);
				}else {
					setFocusonTree(Parent);
				}
				treBumon.scrollPathToVisible(RefBumonTree.getPathToRoot(tempNode));
			}
			// If endPoint is not below the list size afterwards (for example 4 when 4 rows
			// remain), the last row is selected; otherwise row endPoint is selected.
			if (DspInpBumon.getSize() >0 && endPoint >= DspInpBumon.getSize())
			lstBumon.setSelectedIndex(DspInpBumon.getSize()-1);
			else lstBumon.setSelectedIndex(endPoint);
			lstBumon.requestFocus();
			MyArray.update(MyArray.getMinIndex());
			setModified(true);
		}
		// btnControl runs here only when the list has become empty, which disables the add button.
		if (DspInpBumon.getSize()<=0) btnControl();
	}
	private void btnRemovefromtree_entered(){
		TreePath tpath= treBumon.getSelectionPath();
		if (tpath != null) {
			Object CurNode = tpath.getLastPathComponent();
			// Same warning rule as a group delete: IDs that do not start with 'N' need OK.
			if ((((CBumonGrpMst)CurNode).ID).charAt(0) != 'N') {
				//他のマスタで使われますよメッセージ、選択が取り消された時点で中断
				if (CMsgBox.show(this,255,
					DelSumBumon_WarningMessage,CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
					return;
				}
			}
			// The leaf's department is shown in the list again and selected there before the leaf
			// is removed from the tree.
			DspInpBumon.setDispflg(((CBumonGrpMst)CurNode).BumonID,true);
			setFocusonList(((CBumonGrpMst)CurNode).BumonID);
			removeLeaf(CurNode);
			MyArray.update(MyArray.getMinIndex());
			setModified(true);
		}
	}
	private void removeLeaf(Object leaf){
		Object foucedNode = null;
		// The next selection is found before removal, while the siblings can still be looked up:
		// the previous sibling first, then the next sibling, then the parent.
		foucedNode = RefBumonTree.getElderBrother(leaf);
		Object tmpElder = RefBumonTree.getYoungerBrother(leaf);
		if (foucedNode == null) {
			if (tmpElder !=null) foucedNode = tmpElder;
			else foucedNode = getParentofSelectedNode();
		}
		RefBumonTree.remove(leaf);
		setFocusonTree(foucedNode);
	}
	private void makeListData(){
		// Every input department is added showing; hiding those already in the tree is a separate
		// step in hidefromlstBumon.
		DspInpBumon = new CAcListModel();
		if (InpBumonArray != null && InpBumonArray.size()>0) {
			for (int i =0; i<InpBumonArray.size();i++) {
				CRefRec RefRec = InpBumonArray.get(i);
				DspInpBumon.add(RefRec);
			}
		}
	}
	private void remakeData(){
		makeListData();
		// Leaves whose department is no longer in the rebuilt list are removed from MyArray, and
		// message 87 tells the user when that happened.
		if (hidefromlstBumon()){
			CMsgBox.show(this,87,"","CMstBumonKoseiFrm");
		}
		lstBumon.setModel(DspInpBumon);
		RefBumonTree = new CEditTreeModel(MyArray);
		treBumon.setModel(RefBumonTree);
	}
	protected void btnControl(){
		//画面自体の状態コントロール
		setAcbtnEnabled(btnHyoji,!IsHyoji);
		setAcbtnEnabled(btnNewPattern,!IsHyoji);
		if (!IsHyoji) {
			setAcbtnEnabled(cmbYukoKikan,false);
			setAcbtnEnabled(chkDefPattern,false);
			setAcbtnEnabled(btnNewgrp,false);
			setAcbtnEnabled(btnAddtotree,false);
			setAcbtnEnabled(btnRemovefromtree,false);
			setAcbtnEnabled(btnUp,false);
			setAcbtnEnabled(btnDown,false);
			setAcbtnEnabled(btnLeft,false);
			setAcbtnEnabled(btnRight,false);
			setAcbtnEnabled(btnNewgrp,false);
			setAcbtnEnabled(btnDeletegrp,false);
			txtHyojiMeisho.setAcEditable(false);
			txtSeiMeisho.setAcEditable(false);
			meiUndo.setEnabled(false);

		} else {
			setAcbtnEnabled(cmbYukoKikan,true);
			// The default checkbox follows CanChangeDefaultPattern, and the undo menu follows
			// whether undo data exists.
			setAcbtnEnabled(chkDefPattern,CanChangeDefaultPattern);
			meiUndo.setEnabled(UndoVec !=null );
			//ここから選択ノードの処理
			TreePath tpath= treBumon.getSelectionPath();
			Object CurNode = null;
			Object Parent = null;
			if (tpath != null) {
				boolean IsRoot = true;

				CurNode = tpath.getLastPathComponent();
				// A path with more than one element means a node below the root is selected.
				if (tpath.getPathCount() > 1) {
					IsRoot = false;
				}
				if (!IsRoot) {
					boolean haslist = false;
					// Adding next to or under a non-root node needs a non-empty list with at least
					// one row selected.
					if (DspInpBumon.getSize() >0 && !lstBumon.isSelectionEmpty()) {
						haslist = true;
					}
					setAcbtnEnabled(btnAddtotree,haslist);
					setAcbtnEnabled(btnRemovefromtree,RefBumonTree.isLeaf(CurNode));
					setAcbtnEnabled(btnUp,RefBumonTree.getElderBrother(CurNode)!=null);
					setAcbtnEnabled(btnDown,RefBumonTree.getYoungerBrother(CurNode)!=null);
					// Right needs a previous sibling and both that sibling and this node to be
					// non-leaf; left needs a non-leaf node whose parent is not the root.
					boolean IsOV = true;
					Object elderbro = RefBumonTree.getElderBrother(CurNode) ;
					if ( elderbro == null ||
						RefBumonTree.isLeaf(elderbro )||
						RefBumonTree.isLeaf(CurNode))
						IsOV = false;
					setAcbtnEnabled(btnRight,IsOV);
					IsOV = true;
					if (RefBumonTree.getParent(CurNode).equals(RefBumonTree.getRoot()) ||
					RefBumonTree.isLeaf(CurNode) )
						IsOV = false;
					setAcbtnEnabled(btnLeft,IsOV);
					//マスタ変更系
					IsOV = true;
					// Adding or deleting a group and editing the names are allowed only on
					// non-leaf nodes.
					if (RefBumonTree.isLeaf(CurNode)) IsOV = false;
					setAcbtnEnabled(btnNewgrp,IsOV);
					setAcbtnEnabled(btnDeletegrp,IsOV);
					IsOV = true;
					if (RefBumonTree.isLeaf(CurNode)) IsOV = false;
					txtSeiMeisho.setAcEditable(IsOV);
					txtHyojiMeisho.setAcEditable(IsOV);
				} else {
					//ROOTノードなら
					setAcbtnEnabled(btnAddtotree,DspInpBumon.getSize() >0);
					setAcbtnEnabled(btnRemovefromtree,false);
					setAcbtnEnabled(btnNewgrp,true);
					boolean FullOK = true;
					FullOK = ExecMode != MODE_NEW && !chkDefPattern.isSelected();
					setAcbtnEnabled(btnDeletegrp,FullOK);
					txtSeiMeisho.setAcEditable(false);
					txtHyojiMeisho.setAcEditable(false);
					setAcbtnEnabled(btnUp,false);
					setAcbtnEnabled(btnDown,false);
					setAcbtnEnabled(btnLeft,false);
					setAcbtnEnabled(btnRight,false);
				}
			} else {
				// With nothing selected, the tree buttons are disabled and the name fields keep
				// their editable state.
				setAcbtnEnabled(btnAddtotree,false);
				setAcbtnEnabled(btnRemovefromtree,false);
				setAcbtnEnabled(btnUp,false);
				setAcbtnEnabled(btnDown,false);
				setAcbtnEnabled(btnLeft,false);
				setAcbtnEnabled(btnRight,false);
				setAcbtnEnabled(btnNewgrp,false);
				setAcbtnEnabled(btnDeletegrp,false);
			}
		}
		//ＭＤＩ系
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		// While Shift is held, F2 to F4 follow the copy, cut and paste menus; otherwise F4 is set
		// from isF4enabled.
		if(IsShiftPressed)
		{
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();

		} else {
			btnF4.setEnabled(isF4enabled());
		}
		btnF1.setEnabled(isF1enabled());
		btnF7.setEnabled(isF7enabled());
		btnF8.setEnabled(isF8enabled());
		btnF10.setEnabled(isF10enabled());
		btnF12.setEnabled(isF12enabled());

		// The menus follow their buttons: delete follows the group-delete button, cancel follows
		// F7, help F1, close F12 and register F8.
		meiDelete.setEnabled(btnDeletegrp.getAcEditable());
		meiTorikeshi.setEnabled(btnF7.isEnabled());

		meiHelp.setEnabled(btnF1.isEnabled());
		meiClose.setEnabled(btnF12.isEnabled());
		meiToroku.setEnabled(btnF8.isEnabled());

	}
	/**
	 *  最終チェック
	 *エラーなら　false
	 */
	private boolean finalcheck(){
		// 項目漏れチェック
			String checkStr = null;
			// The pattern name is taken from element 0; an empty name focuses txtPattern and stops
			// the save.
			checkStr = ((CBumonGrpMst)MyArray.get(0)).HyojiMeisho;
			if (checkStr==null || checkStr.equals("")) {
				CMsgBox.show(this,7,"パターン名",getTitle());
				txtPattern.requestFocus();
				return false;
			}
			// Then the default-pattern rule is checked, then every record through errMst, and the
			// save stops at the first record that fails.
			if (errDefPattern()) {
				chkDefPattern.requestFocus();
				CMsgBox.show(this,194,"",getTitle());
				return false;
			}
			int sizetmp = MyArray.size();
			for (int i = 0 ; i< sizetmp;i++) {
				if (errMst((CBumonGrpMst)MyArray.get(i))) return false;
			}
		return true;
	}
	private boolean errDefPattern(){
		// Returns true, an error, only when the checkbox is clear and no record in PatternArray
		// has the application's DefaultPatternID. With the box checked the result is false; with
		// it clear and a blank DefaultPatternID the result is true.
		if (chkDefPattern.isSelected()) return false;
		String DefPatID = CAppInfo.getAppInfo().DefaultPatternID;
		if (DefPatID != null && !DefPatID.equals("")) {
			CRefArray tmpArray = PatternArray;
			if (tmpArray != null) {
				int size =tmpArray.size();
				for (int i = 0; i < size;i++) {
					CPatternRec patRec = (CPatternRec)tmpArray.get(i);
					if (patRec.ID.equals(DefPatID)) return false;
				}
			}
		}
		return true;
	}
	private boolean errMst(CBumonGrpMst TargetMST) {
		// Only summary nodes are checked; the root and leaves always pass.
		if (TargetMST.NodeType != 1) return false;
		String ErrMsg = "";
		// A missing short name is reported with message 17's text and focuses the short-name
		// field; a missing formal name is reported with message 16 plus the node's toString and
		// focuses the formal-name field. Both select the node first.
		if (TargetMST.SeishikiMeisho != null && !TargetMST.SeishikiMeisho.equals("")) {
			if (TargetMST.HyojiMeisho != null && !TargetMST.HyojiMeisho.equals("")) {
				return false;
			}
			ErrMsg = CMessages.getMessage(17);
			CMsgBox.show(this,7,ErrMsg,getTitle());
			setFocusonTree(TargetMST);
			txtHyojiMeisho.requestFocus();
			return true;
		}
		ErrMsg = CMessages.getMessage(16);
		CMsgBox.show(this,7,ErrMsg+" "+TargetMST.toString(),getTitle());
		setFocusonTree(TargetMST);
		txtSeiMeisho.requestFocus();
		return true;
	}
	private boolean releaseLock(){
		// Receiving is stopped before clearAll empties the array; a CAcException from clearAll is
		// shown and makes the result false.
		MyArray.stopReceiving();
		try {
			MyArray.clearAll();
			return true;
		} catch (CAcException cexp) {
			CMsgBox.show(this,cexp);
			return false;
		}
	}
//ファンクションボタンに対応するメソッドの定義
	protected void btnF7_actionPerformed(ActionEvent e)
	{
		// Cancel: after the modification check, the array is released and the screen goes back to
		// pattern selection.
		if (!assureModify()) return;
		releaseLock();
		clearScreen();
		treBumon.setModel(RefBumonTree);
	}
	public void btnF11_actionPerformed(){
		// The print frame is opened by its class name.
		runPrintFrm("LandeTro.CPIchiranHyoBumonMstFrm");
	}
	private void setSelInfo(){
		// Builds the selection info from the current pattern's ID alone, so CurrentPattern must be
		// non-null here.
		MySelInfo = new CSelInfo();
		CSelBumon SelBumon = new CSelBumon();
		SelBumon.add(((CRefRec)CurrentPattern).ID);
		MySelInfo.SelElements.add(SelBumon);
	}
	protected void btnF8_actionPerformed(ActionEvent e){
		// Saving runs in this order: validate, confirm with message 51, send the whole array, then
		// bring the local pattern list into step. Cancelling the confirmation returns focus to the
		// current component.
		if(!finalcheck()) return;//入力項目のエラーがあったら抜ける
		if (CMsgBox.show(this,51,"",CMsgBox.OKCANCEL) != CMsgBox.RTN_OK ) {
			getCurrentCompo().requestFocus();
			return;
		}
		CatchEx = null;
		setWaitCursor();
		getCurrentCompo().requestFocus();
		(new CAcWait(this,CMessages.getMessage(58),null){
			public void execute()
			{
				try{
					MyArray.update();
				} catch (CAcException cexp){
					CatchEx = cexp;
				}
			}
		}).go();;
		// A failed update keeps every edit on screen and leaves the pattern modified.
		if (CatchEx != null) {
			setNormalCursor();
			CMsgBox.show(this,CatchEx);
			getCurrentCompo().requestFocus();
			return;
		}

		// For a new pattern, a pattern record copied from the root is added first, so
		// tellArrayNewMst can find it by the root's PatternID; if newMst fails, the screen is
		// cleared.
		if (ExecMode == MODE_NEW){
			tellPatternArray(null,0);
			boolean readyMyArray = false;
			readyMyArray = tellArrayNewMst();
			if (!readyMyArray) {
				setNormalCursor();
				clearScreen();
				getCurrentCompo().requestFocus();
				return;
			}

		} else tellPatternArray(CurrentPattern.ID,2);
		setcmbPattern();
		setModified(false);
		ExecMode = MODE_MODIFY;
		setNormalCursor();
		// After a successful save the frame is in modify mode, so the default-flag lock and, if
		// checked, the application's default pattern ID now follow this pattern.
		setCanChangeDefaultPattern();
		getCurrentCompo().requestFocus();
		changeSetteiOfAppInfo();
	}
	private void changeSetteiOfAppInfo(){
		// Only sets the application's default; an unchecked box leaves the existing
		// DefaultPatternID as it is.
		if (chkDefPattern.isSelected())	CAppInfo.getAppInfo().DefaultPatternID =  CurrentPattern.ID;
	}
	private void tellMyRefArray(int type,String id){
		switch (type){
			default:
			break;
		}
	}
	/**
	 * 成否を戻り値にする
	 */
	private boolean tellArrayNewMst(){
		// CurrentPattern is looked up in PatternArray by the root's PatternID before newMst is
		// called with its ID; a CAcException is shown and gives false.
		CurrentPattern = (CPatternRec)PatternArray.get(((CBumonGrpMst)MyArray.get(0)).PatternID);
		try{
			MyArray.newMst(CurrentPattern.ID);
			return true;
		}catch (CAcException caexp) {
			CMsgBox.show(this,caexp);
			return false;
		}
	}
	private void tellPatternArray(String ID,int type){
		switch(type){
			case 0://new
				// Type 0 adds a record built from the root at index 0, type 1 removes the record
				// with ID, and type 2 copies the root's name and period into the record with ID;
				// any other type does nothing.
				CPatternRec newPRec = new CPatternRec();
				CBumonGrpMst CursorBGMst = (CBumonGrpMst)MyArray.get(0);
				newPRec.ID = CursorBGMst.ID;
				newPRec.HyojiMeisho = CursorBGMst.HyojiMeisho;
				newPRec.YukoKikan = CursorBGMst.YukoKikan;
				PatternArray.add(newPRec);
			break;
			case 1://delete
				int removeindex = PatternArray.indexOf(PatternArray.get(ID));
				PatternArray.remove(removeindex);
			break;
			case 2://update
				CPatternRec PRec_Update = (CPatternRec)PatternArray.get(ID);
				CBumonGrpMst CursorBumonGrpMst= (CBumonGrpMst)MyArray.get(0);
				PRec_Update.HyojiMeisho = CursorBumonGrpMst.HyojiMeisho;
				PRec_Update.YukoKikan = CursorBumonGrpMst.YukoKikan;
			break;
		}
	}

	protected void btnF12_actionPerformed(ActionEvent e){
		// Closes only after assureModify returns true.
		if (!assureModify()) return;
		dispose();
	}
	/////////////////////////////////////////////////////////////////////////////
	//以下ＭＤＩメニューバーの定義
	/////////////////////////////////////////////////////////////////////////////
	private void meiToroku_actionPerformed(ActionEvent e)
	{
		// The menu runs the same save path as F8.
		btnF8_actionPerformed(null);
	}
	private void meiDelete_actionPerformed(ActionEvent e)
	{
		// Calls the delete handler directly, so the onEnteredShori steps (the undo reset, the
		// btnControl refresh and NextCompo) are skipped.
		btnDeletegrp_entered();
	}

	private void meiPrint_actionPerformed(ActionEvent e)
	{
		btnF11_actionPerformed();
	}
	private void meiClose_actionPerformed(ActionEvent e)
	{
		// Closes through F12, so the assureModify check runs as it does for the window close.
		btnF12_actionPerformed(null);
	}
	private void meiPaste_actionPerformed(ActionEvent e)
	{
		linePaste(true);
	}
	private void meiUndo_actionPerformed(ActionEvent e)
	{
		//取り消し用の情報を破棄する
		UndoVec = null;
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
	private void meiHelp_actionPerformed(ActionEvent e)
	{
		btnF1_actionPerformed(null);
	}
	private void meiVersion_actionPerformed(ActionEvent e)
	{
	}
	protected void processWindowEvent(WindowEvent e)
	{
		switch(e.getID())
		{
			// WINDOW_CLOSING is not passed to super, so the window closes only if F12's
			// assureModify check lets dispose run.
			case WindowEvent.WINDOW_CLOSING:
				btnF12_actionPerformed(null);
				break;
			default:
				super.processWindowEvent(e);
				break;
		}

	}

	private void treBumon_mouseClicked(MouseEvent e)
	{
		// Double-click removal runs only when the remove button is enabled, and btnControl is
		// called here because this path skips onEnteredShori.
		if (e.getClickCount()>1) {
			if (btnRemovefromtree.isEnabled()) {
				btnRemovefromtree_entered();
				btnControl();
			}
		}
	}
	//////////////////////////////////////////////////
	void menFile_focusGained(FocusEvent e)
	{
	}
	protected void onFocusLostShori(SyreLiaEvent e)
	{
		super.onFocusLostShori(e);
		// Leaving the formal-name field re-runs btnControl.
		if(e.Source == txtSeiMeisho){
			btnControl();
		}

	}
	private void lstBumon_mouseClicked(MouseEvent e)
	{
		// Double-click adding runs only when the add button is enabled, and btnControl is called
		// here because this path skips onEnteredShori.
		if (e.getClickCount()>1) {
			if (btnAddtotree.isEnabled()) {
				btnAddtotree_entered();
				btnControl();
			}
		}
	}
	protected CCmSelInfo getSelInfo(){
		// With a pattern chosen, MySelInfo is rebuilt from it before the base class returns it;
		// without one, whatever the base class holds is returned.
		if (CurrentPattern == null) return super.getSelInfo();
		setSelInfo();
		return super.getSelInfo();
	}
	protected long getMyHelpTopic ()
	{
		return 10010320L;
	}
}
