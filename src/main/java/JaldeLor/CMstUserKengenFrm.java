/*
 * Shows a list of users, each with a department-restriction setting, and lets the operator change
 * that setting row by row and save it back. All records live in MyArray, which is read from and
 * written to through CAcWait wait dialogs. Each of the 17 screen rows maps to the array index
 * TopIndex[Bodysu] plus the row number, and blank records are appended so every visible row has a
 * record behind it. After a read, matchingUser merges the records with a reference user list;
 * show() picks that list by login user type. Saving (F8) runs finalCheck, asks for confirmation,
 * then calls MyArray.update() and may ask the operator to log off.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CInputRestrict;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CMstRec;
import AcData.MstRec.CUserKengenMst;

import JaldeLor.CSumBumonTreeRestrictDlg.SumBumonRestrictRec;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

/**
 * Fixed-size entry frame whose body is a window of MaxMeisai rows scrolled by bodyScrollBar.
 * Shared fields such as Mst, CurrentIndex, TopIndex and CatchEx are read and written by several
 * methods in turn.
 */
public class CMstUserKengenFrm extends CJaldeLorFrm {
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();

	CFieldGroupSub pnlFGSub = new CFieldGroupSub();

	/**
	 * Backing store for every row; screen row i shows the record at TopIndex[Bodysu] + i.
	 */
	private CMstArray MyArray;

	/**
	 * Scratch record shared by createNewMst, dispLine and dispContents; dispLine reads it, so
	 * callers must assign it first.
	 */
	private CUserKengenMst Mst;

	/**
	 * Visible row count; the row arrays below are sized from it at field initialisation, so it
	 * must stay declared before them.
	 */
	private int MaxMeisai = 17;
	/**
	 * Reference user list set in show(); while it is null, matchingUser treats it as empty.
	 */
	private CRefArray userArray;

	CAcButton btnHyoji = new CAcButton();
	CAcText txtID = new CAcText();
	CAcText txtTantoshaName = new CAcText();
	CAcText txtBumonKengen = new CAcText();
	CAcButton btnSettei = new CAcButton();
	JScrollBar bodyScrollBar = new JScrollBar();

	JLabel lblID = new JLabel();
	JLabel lblTantoshaName = new JLabel();
	JLabel lblBumonKengen = new JLabel();


	/**
	 * Only element 0 is assigned in jbInit, from the single designed row of controls;
	 * pnlFGBdSub.add later receives the whole array.
	 */
	CAcText[] txtid = new CAcText[MaxMeisai];
	CAcText[] txttantoshaname = new CAcText[MaxMeisai];
	CAcText[] txtbumonkengen = new CAcText[MaxMeisai];
	CAcButton[] btnsettei = new CAcButton[MaxMeisai];



	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menEdit = new JMenu();
	JMenu menHelp = new JMenu();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();

	/**
	 * Row count from the last read, adjusted by matchingUser; a value of zero or less makes
	 * readMyArrayfromSvr show a message instead of rows.
	 */
	private int cntRead = 0;

	//Constructor
	public CMstUserKengenFrm() throws CAcInstanceException{
		// CAcException during setup becomes CAcInstanceException for the caller; any other
		// exception is only printed, and construction carries on.
		try{
			//スレッドを生成
			MyArray = new CMstArray();

			//Listner設定
			myArrayListenerShori();

			// Needed so processWindowEvent receives WINDOW_CLOSING.
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);

			MyArray.initializeMst();
			MyArray.init(17443, COperationInfo.getPgID(this));
			jbInit();
			pnlFG.setup();

		}catch(CAcException e){
			throw new CAcInstanceException(e);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	//Component初期化
	public void jbInit() throws Exception{
		contentPane = (JPanel) this.getContentPane();
		// Null layout: every component below is placed by explicit bounds.
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		this.setSize(new Dimension(800, 600));
		this.setResizable(false);
		this.setTitle("担当者部門権限登録");

		//fullflame
		pnlFG.setBodyInterval(20);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(  -4, 0, 796, 588));
		pnlFG.setLayout(null);

		pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGHdSub.setOpaque(true);
		pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGHdSub.setBounds(new Rectangle( 10, 42, 781, 44));
		pnlFGHdSub.setLayout(null);

		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setBounds(new Rectangle(  0, 90, 800, 390));
		pnlFGSub.setLayout(null);


		pnlFGBdSub.setBounds(new Rectangle( 10, 5, 781, 377));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);


		btnHyoji.setFont(CAcConstant.FONT_CHAR);
		btnHyoji.setOpaque(true);
		btnHyoji.setMargin(new Insets(2, 0, 2, 0));
		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(  150, 12, 87, 21));
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);


		txtID.setMargin(CAcConstant.MARGIN_CHAR);
		txtID.setFont(CAcConstant.FONT_CHAR);
		txtID.setHorizontalAlignment(CAcText.LEFT);
		txtID.setBounds(new Rectangle( 151, 30, 90, 20));

		txtTantoshaName.setMargin(CAcConstant.MARGIN_CHAR);
		txtTantoshaName.setFont(CAcConstant.FONT_CHAR);
		txtTantoshaName.setHorizontalAlignment(CAcText.LEFT);
		txtTantoshaName.setBounds(new Rectangle( 243, 30, 170, 20));

		txtBumonKengen.setMargin(CAcConstant.MARGIN_CHAR);
		txtBumonKengen.setHorizontalAlignment(CAcText.LEFT);
		txtBumonKengen.setFont(CAcConstant.FONT_CHAR);
		txtBumonKengen.setBounds(new Rectangle( 416, 30, 123, 20));

		btnSettei.setText("設定");
		btnSettei.setBounds(new Rectangle( 539, 30, 58 , 20));
		btnSettei.setBackground(Color.white);


		// Placeholder range; setbodyScrollBar and the array listener replace it with the real
		// index range once data exists.
		bodyScrollBar.setVisibleAmount(5);
		bodyScrollBar.setMaximum(MaxMeisai-1);
		bodyScrollBar.setMinimum(1);
		bodyScrollBar.setBlockIncrement(MaxMeisai);

		bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
		bodyScrollBar.setBounds(new Rectangle( 599, 29, 21, 340));

		// Scroll changes go to onScrollBarChanged, which is inherited.
		bodyScrollBar.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				bodyScrollBar_adjustmentValueChanged(e);
			}
		});


		lblID.setFont(CAcConstant.FONT_BODYLITERAL);
		lblID.setHorizontalAlignment(SwingConstants.CENTER);

		lblID.setText("ID");
		lblID.setBounds(new Rectangle(  151, 7, 90, 21));
		lblID.setOpaque(true);
		lblID.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblID.setForeground(Color.white);
		lblID.setBorder(BorderFactory.createLineBorder(Color.black));

		lblTantoshaName.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTantoshaName.setHorizontalAlignment(SwingConstants.CENTER);

		lblTantoshaName.setText("担当者名");
		lblTantoshaName.setBounds(new Rectangle(  243, 7, 170, 21));
		lblTantoshaName.setOpaque(true);
		lblTantoshaName.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblTantoshaName.setForeground(Color.white);
		lblTantoshaName.setBorder(BorderFactory.createLineBorder(Color.black));

		lblBumonKengen.setFont(CAcConstant.FONT_BODYLITERAL);
		lblBumonKengen.setHorizontalAlignment(SwingConstants.CENTER);

		lblBumonKengen.setText("部門権限");
		lblBumonKengen.setBounds(new Rectangle(  416, 7, 181, 21));
		lblBumonKengen.setOpaque(true);
		lblBumonKengen.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblBumonKengen.setForeground(Color.white);
		lblBumonKengen.setBorder(BorderFactory.createLineBorder(Color.black));


		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);




		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setText("終了（X）");
		meiClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});




		meiToroku.setMnemonic('S');
		meiToroku.setText("登録（S）");
		meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
		// Ctrl-key accelerators mirror the function keys, so keyboard and menu reach the same
		// handlers.
		meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(83, Event.CTRL_MASK, false));
		meiToroku.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiToroku_actionPerformed(e);
			}
		});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);



		meiCopy.setMnemonic('C');
		meiCopy.setText("コピー（C）");
		meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(67, Event.CTRL_MASK, false));
		meiCopy.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});



		meiTrim.setMnemonic('T');
		meiTrim.setText("切り取り（T）");
		meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(88, Event.CTRL_MASK, false));
		meiTrim.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});


		meiPaste.setMnemonic('P');
		meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPaste.setText("貼り付け（P）");
		meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(86, Event.CTRL_MASK, false));
		meiPaste.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});

		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTorikeshi_actionPerformed(e);
			}
		});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.setText("バージョン情報");
		meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiVersion_actionPerformed(e);
			}
		});



		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});



		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);


		setMaxKetasu();
		// ID and name are display-only; the department column is changed only through the settings
		// dialog.
		txtID.setAcEditable(false);
		txtTantoshaName.setAcEditable(false);

		// The designed row becomes row 0 of each column array.
		txtid[0]=txtID;
		btnsettei[0]=btnSettei;
		txttantoshaname[0]=txtTantoshaName;
		txtbumonkengen[0]=txtBumonKengen;


		contentPane.add(pnlFG, null);

		pnlFG.add(pnlFGHdSub, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGBdSub, null);

		pnlFGHdSub.add(btnHyoji, null);

		pnlFGBdSub.add(lblID, null);
		pnlFGBdSub.add(lblTantoshaName, null);
		pnlFGBdSub.add(lblBumonKengen, null);


		pnlFGBdSub.add(txtid, null);
		pnlFGBdSub.add(txttantoshaname, null);
		pnlFGBdSub.add(txtbumonkengen, null);
		pnlFGBdSub.add(btnsettei, null);

		pnlFGBdSub.add(bodyScrollBar, null);

		menFile.add(meiToroku);
		menFile.add(meiClose);

		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menHelp);
		this.setJMenuBar(jMenuBar1);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiTorikeshi);

		menHelp.add(meiHelp);


		// Registers the panel, row count, header button and first column with the inherited
		// entry-frame logic.
		setEntryFrmItems(pnlFG,MaxMeisai,1,btnHyoji,txtid);
		addListeners();




		pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1,2,0);
		HasPrintLink = false;

		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(txtid, false); 	// 明細ブランクにフォーカスが当たらない様にする
		pnlFG.setModeSensitive(txttantoshaname, false); 	// 明細ブランクにフォーカスが当たらない様にする
		// The frame starts outside edit mode with nothing modified, until a read succeeds.
		pnlFG.changeMode(false, null);
		setModified(false);

	}
	/**
	 * タイトル部分ラベル設定
	 */
	protected void setTitleLabels() {
		lblTitle.setText(getTitle());
		super.setTitleLabels();
		// Calls the superclass before setMstFrame.
		setMstFrame();
	}

	protected void setFunctionButton() {
		// F5, F6, F9, F11, F2 and F3 are set up here, before the superclass version runs.
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);

		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);

		super.setFunctionButton();
	}
	/**
	 * processWindowEvent(WindowEvent e)
	 * 画面左上の×を使用しての終了時のメソッド
	 * @param e WindowEvent
	 */
	protected void processWindowEvent(WindowEvent e) {
		//画面終了時に呼び出される
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// The window closes only if assureModify accepts discarding unsaved changes; other
			// window events go to the superclass.
			clearSelectedLine();
			if (assureModify()) {
				dispose();
			}
		} else {
			super.processWindowEvent(e);
		}
	}
	//メッセージ処理
	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		onScrollBarChanged(e);
	}

	/**
	 * btnF4_actionPerformed
	 * @param e ActionEvent
	 */
	protected void btnF4_actionPerformed(ActionEvent e) {
		// Shift+F4 pastes lines; plain F4 in the department column does what the row settings
		// button does.
		if (e != null && IsShiftPressed) {
			if (canUseFunction(btnF4)) {
				getCurrentCompo().requestFocus();
				linePaste(true);
			}
		} else {
			if (CurrentField == txtbumonkengen) {
				btnSettei_entered(null);
				getCurrentCompo().requestFocus();
			}
		}
	}
	void meiToroku_actionPerformed(ActionEvent e) {
		// Menu items call the matching function-key handler with a null event.
		btnF8_actionPerformed(null);
	}

	void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}


	void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}

	/**
	 * Returns true when handled, including the cases where nothing is copied: multi-line
	 * selection, copy disabled, a blank row, or an unresolved department. From the menu or the
	 * department column it puts the current row's record on the system clipboard as XML under the
	 * root "cxmlio". It returns false if serialisation fails or CurrentIndex is negative.
	 */
	protected boolean lineCopy(boolean byJMenuItem) {
		if (LineIsSelected) return true; //複数選択時はコピーさせない

		if (! isCopyEnabled()) return true;

		if (CurrentIndex < 0) return false;

		JComponent compo = getCurrentCompo();

		// The condition reduces to a menu call or focus in the department column.
		if (byJMenuItem || (! byJMenuItem && ( CurrentField == txtbumonkengen ))) {
			CUserKengenMst cu = (CUserKengenMst) MyArray.get(CurrentIndex + TopIndex[Bodysu]);

			if (cu.isBlank()) return true;

			//部門が取得できていない行はコピーしない
			if (! cu.SumBumonID.equals(CInputRestrict.NOTRESTRICT_CD)) {
				if  (cu.Bumon == null) return true;
			}

			Clipboard cb = getToolkit().getSystemClipboard();

			CXmlIO[] strs = {cu};

			try {
				String buf = CXmlIO.writeXmlString("cxmlio", strs);
				cb.setContents(new StringSelection(buf), null);
			}
			catch (Exception ex) {
				return false;
			}

			return true;
		}

		if (byJMenuItem) {
			if (compo instanceof JTextComponent &&
				compo instanceof JTextComponent
			) {
				((JTextComponent)compo).copy();
			}
			return true;
		}

		return false;
	}

	void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}

	/**
	 * Copies pasted record i onto the row i places below the current one; for example, TopIndex
	 * 10, CurrentIndex 2 and i 1 give index 13. Only SumBumonID, PatternID and Bumon are copied,
	 * so the target keeps its own ID and name. Entries of another type are ignored.
	 */
	protected void insertLine(int i, CXmlIO[] cu) {
		if (! (cu[i] instanceof CUserKengenMst)) return;

		CUserKengenMst pasted = (CUserKengenMst) cu[i];

		int targetIndex = TopIndex[Bodysu] + CurrentIndex + i;

		CUserKengenMst target = (CUserKengenMst) MyArray.get(targetIndex);

		target.SumBumonID = pasted.SumBumonID;
		target.PatternID = pasted.PatternID;
		target.Bumon = pasted.Bumon;
		target.setup(null);

		// Marks the target record as changed in the array.
		MyArray.update(targetIndex);
	}

	protected boolean isPasteEnabled() {
		if (super.isPasteEnabled()) {
			CMstRec mr = (CMstRec) MyArray.get(TopIndex[Bodysu] + CurrentIndex);
			// Pasting is allowed only onto a row that already holds a user.
			return (! mr.isBlank());
		} else {
			return false;
		}
	}



	void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
	}

	void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	void meiVersion_actionPerformed(ActionEvent e) {

	}


	public void show(){
		// Redraws from the top before choosing the reference list. Types 0 and 2 take getUser and
		// type 1 takes getMyUser; any other type leaves userArray unchanged.
		dispContents(0);
		switch (CLoginInfo.getLoginInfo().UserType) {
			case 0:
			case 2:
			 	userArray = CRefTables.getUser();
			 	break;
			case 1:
			 	userArray = CRefTables.getMyUser();
			 	break;
			default :

		}
		super.show();
	}


	protected void setMaxKetasu() {

	}


	protected void dispContents(int TopIdx){
		// Focus is taken away before redrawing and handed back afterwards, so focus handling does
		// not act on half-drawn rows.
		JComponent newcompo = pnlFG.fakeFocusLost();
		TopIndex[Bodysu] = TopIdx;
		// endIndex is read once, so records appended inside the loop do not move it; with endIndex
		// 5 and TopIdx 0, rows 5 to 16 each append one blank record, 12 in all.
		int endIndex = MyArray.getMaxIndex();

		for (int i = 0; i < MaxMeisai; i++){
			int idx = i + TopIndex[Bodysu];

			if (idx < endIndex) {
				Mst = (CUserKengenMst) MyArray.get(idx);

				if (!Mst.isBlank()) {
					dispLine(i);
				}else{
					dispBlankLine(i);
				}
			}else{
				createNewMst();
				MyArray.add(Mst);

				dispBlankLine(i);
			}
		}

		setbodyScrollBar();
		pnlFG.fakeFocusGain(newcompo);
	}
	/**
	 * onBodyEndShori
	 * Body最後のComponentのConfirmで呼び出される（スクロール時に）
	 * @param direction int
	 * @param modify int
	 * @return boolean（スクロール有効時は該当無し。）
	 */
	protected boolean onBodyEndShori(int direction,int modify) {
		// Passes the array bounds so the inherited logic knows how far the body can scroll.
		return super.onBodyEndShori(direction, modify, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}
	/**
	 * onEnteredShori
	 * @param ev SyreLiaEvent
	 * @return JComponent
	 */
	protected JComponent onEnteredShori(SyreLiaEvent ev) {
		//-------参照クラス処理
		if (ev.Source == btnHyoji) {
			// Enter on the header display button reloads the data; Enter on a row settings button
			// opens the restriction dialog.
			btnHyoji_entered(ev);
		} else if (ev.Source == btnsettei) {
			btnSettei_entered(ev);
		}
		return super.onEnteredShori(ev);
	}
	/**
	 * onFocusGetShori
	 * @param ev SyreLiaEvent
	 */
	protected void onFocusGetShori(SyreLiaEvent ev) {
		super.onFocusGetShori(ev);
		// Menu and function-key states follow the focused field.
		btnControl();
	}
	/**
	 * onConfirmShori
	 * @param ev SyreLiaEvent
	 */
	protected void onConfirmShori(SyreLiaEvent ev) {
		super.onConfirmShori(ev);
		MyArray.hello();

		// Converts the event's screen row into an array index.
		int idx = ev.Index + TopIndex[Bodysu];
		//MyArray更新処理
		if (ev.ChangeFlg & CurrentIndex >= 0) {
			MyArray.update(idx);
		}
		// Mst is left null when the index falls outside the array.
		if (MyArray.getMinIndex()<=idx & idx < MyArray.getMaxIndex()) {
			Mst = (CUserKengenMst)MyArray.get(idx);
		} else {
			Mst = null;
		}

		// Enter on the settings button of the last row scrolls down one row and moves focus to
		// that row's ID field, so entry continues downward.
		if (ev.Source == btnsettei && ev.Command.equals("ENTER") && ev.Index == MaxMeisai-1) {
			dispContents(TopIndex[Bodysu]+1);
			NextCompo = txtid[MaxMeisai-1];
		}
	}
	/**
	 * onChangedShori
	 * @param ev SyreLiaEvent
	 */
	protected void onChangedShori(SyreLiaEvent ev) {
		// Only the first change with a row index of 0 or more sets the modified flag and refreshes
		// the buttons.
		if (!isModified() & ev.Index >= 0) {
			setModified(true);
			btnControl();
		}
	}
	protected void setFieldToPaint() {
		super.setFieldToPaint();
		// Painting covers the body from the ID column to the settings column.
		pnlFG.SttCompo = txtid;
		pnlFG.EndCompo = btnsettei;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}
	/**
	 * lineIsBlank
	 * @param index int
	 * @return boolean
	 */
	protected boolean lineIsBlank(int index) {
		return ((CUserKengenMst) MyArray.get(index)).isBlank();
	}
	/**
	 * this_keyPressed
	 * @param e KeyEvent
	 */
	protected void this_keyPressed(KeyEvent e) {
		// Passes the array bounds for key navigation, then refreshes buttons and drops any line
		// selection.
		super.this_keyPressed(e,MyArray.getMinIndex(),MyArray.getMaxIndex());
		btnControl();
		clearSelectedLine();
	}
	/**
	 * dispose画面終了時に呼び出される
	 */
	//画面終了時に呼び出される
	public void dispose() {
		// Stops background receiving before terminating the array, and both happen before the
		// window is released.
		MyArray.stopReceiving();
		MyArray.terminateMst(); //マスタ終了処理
		super.dispose();
	}
	/**
	 * btnF7_actionPerformed（取消ボタン事前処理）
	 * @param e ActionEvent
	 */
	protected void btnF7_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		// If the operator keeps the unsaved changes, focus returns and nothing is cleared.
		if (! assureModify()) {
			getCurrentCompo().requestFocus();
			return;
		}
		// Stops receiving, empties the array, then redraws it as blank rows and re-enables the
		// display button.
		releaseLock();
		clearScreen();
	}
	/**
	 * btnF8_actionPerformed（登録ボタン事前処理）
	 */
	protected void btnF8_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		getCurrentCompo().requestFocus();
		boolean blnIsMyselfChanged = false;
		if (!finalCheck())
		    return;
		if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
		    return;

		// Computed before the save because it relies on isModified and record statuses, and the
		// modified flag is reset after the update.
		blnIsMyselfChanged = changedMySelf();
		CatchEx=null;
		setWaitCursor();
		// Any exception from the update is stored in CatchEx inside the wait dialog and reported
		// after go returns.
		new CAcWait(this, CMessages.getMessage(58),null){
			public void execute() {
				try {
					MyArray.update();
				} catch (CAcException ex) {
					CatchEx = ex;
				}
			}
		}.go();
		setNormalCursor();
		if (CatchEx != null) {
			CMsgBox.show(getFrame(),CatchEx);
			// On failure the modified flag stays set, so the data can be saved again.
			return;
		}
		setModified(false);

		if (blnIsMyselfChanged) {
			//自分自身の権限を変更した場合はログオフを要求する
			needLogOff();
		}
	}
	/**
	 * btnF11_actionPerformed（印刷ボタン事前処理）
	 */
	public void btnF11_actionPerformed() {
		// Opens a print frame named by its class name.
		runPrintFrm("LandeTro.CPIchiranHyoBumonMstFrm");
	}
	/**
	 * btnF12_actionPerformed（終了ボタン事前処理）
	 */
	protected void btnF12_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		// Closes only if assureModify accepts losing unsaved changes.
		if (! assureModify()) {
			getCurrentCompo().requestFocus();
		} else {
			dispose();
		}
	}
	//============================================================
	//ローカルメソッド
	//============================================================
	private void createNewMst(){
		Mst = new CUserKengenMst();
	}
	/**
	 * A record for a reference user not yet in the array, with both SumBumonID and PatternID set
	 * to the no-restriction code.
	 */
	private void createNewMst(CRefRec rec){
		Mst = new CUserKengenMst();
		Mst.ID = rec.ID;
		Mst.HyojiMeisho = rec.HyojiMeisho;
		Mst.SumBumonID = CInputRestrict.NOTRESTRICT_CD;
		Mst.PatternID = CInputRestrict.NOTRESTRICT_CD;
	}

	private void dispLine(int i){
		// Rows with data get an enabled settings button; dispBlankLine disables it.
		btnsettei[i].setEnabled(true);

		txtid[i].setText(Mst.ID);
		txttantoshaname[i].setText(Mst.HyojiMeisho);
		// Shows the no-restriction literal, the department name when Bumon is resolved, or the
		// invalid literal when a restriction names a department that is missing.
		if (Mst.SumBumonID.equals(CInputRestrict.NOTRESTRICT_CD))
			txtbumonkengen[i].setText(CInputRestrict.NOTRESTRICT_LITERAL);
		else
			if (isYuko(Mst))
			txtbumonkengen[i].setText(Mst.Bumon.HyojiMeisho);
			else
				txtbumonkengen[i].setText(CInputRestrict.MUKO_LITERAL);
	}

	private void dispBlankLine(int i){
		txtid[i].setText("");
		txttantoshaname[i].setText("");
		txtbumonkengen[i].setText("");

		btnsettei[i].setEnabled(false);
	}

	private void setbodyScrollBar() {
		// setValues takes value, extent, minimum and maximum: the thumb shows MaxMeisai rows
		// starting at TopIndex over the array range.
		bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}
	/**
	 * btnSettei_entered
	 * @param ev SyreLiaEvent
	 */
	private void btnSettei_entered(SyreLiaEvent ev) {
		// Focus stays on the same settings button after the dialog.
		NextCompo = btnsettei[CurrentIndex];

		// 対象範囲指定画面を表示します。
		int idx = CurrentIndex + TopIndex[Bodysu];
		CUserKengenMst u = (CUserKengenMst)MyArray.get(idx);

		// The dialog receives null when the row is unrestricted, or the current pattern and
		// department otherwise.
		SumBumonRestrictRec svBString = null;
		if (u.SumBumonID.equals(CInputRestrict.NOTRESTRICT_CD) == false)
			svBString = new SumBumonRestrictRec(u.PatternID, u.Bumon);

		SumBumonRestrictRec newBString = new CSumBumonTreeRestrictDlg(this, txtbumonkengen[CurrentIndex], svBString).showDlg();

		//条件画面で変更が無かった場合
		if (svBString == newBString) {
			return;
		}

		// A null result clears the restriction; otherwise the chosen department's ID becomes
		// SumBumonID.
		if ((newBString) == null) {
			txtbumonkengen[CurrentIndex].setText(CInputRestrict.NOTRESTRICT_LITERAL);
			u.SumBumonID = CInputRestrict.NOTRESTRICT_CD;
			u.PatternID = CInputRestrict.NOTRESTRICT_CD;
			u.Bumon = null;
		} else{
			txtbumonkengen[CurrentIndex].setText(newBString.Bumon.HyojiMeisho);
			u.SumBumonID = newBString.Bumon.ID;
			u.PatternID = newBString.PatternID;
			u.Bumon = newBString.Bumon;
		}
		MyArray.update(idx);

		setModified(true);
	}


	private void btnHyoji_entered(SyreLiaEvent ev) {
		// Unsaved changes that are not discarded keep focus on the display button and block the
		// reload.
		if (! assureModify()) {
			NextCompo = btnHyoji; //移動しない
			return;
		}
		readMyArrayfromSvr();

	}



	private void myArrayListenerShori() {
		// As the background read delivers rows, the scrollbar range grows; on close the inherited
		// thread handling gets any exception.
		MyArray.addEventListener(new IThreadListener() {
			public void onRead(int cnt) {
				bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
			}
			public void onClosed(CAcException ex) {
				bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
				setEndThread(ex);
			}
		});
	}
	private void readMyArrayfromSvr() {
		btnsettei[TopIndex[Bodysu]].requestFocus();

		CatchEx=null;
		// releaseLock runs inside the wait dialog, so previous data is cleared before MaxMeisai
		// rows are requested.
		cntRead = 0;
		setStartThread();
		new CAcWait(this,CMessages.getMessage(57),null){
			public void execute() {
				releaseLock();
				try {
					cntRead = MyArray.read(MaxMeisai);
				} catch (CAcException ex) {
					CatchEx = ex;
				}
			}
		}.go();
		// On a read error the message is shown, the thread state ends and focus goes to the ID
		// field.
		if (CatchEx != null) {
			CMsgBox.show(getFrame(),CatchEx);
			setEndThread();
			NextCompo = txtid[TopIndex[Bodysu]];
			return;
		} else {
			 // If rows are still arriving, only the reading phase ends; the listener extends the
			 // range as they arrive.
			 if (! MyArray.isReceiving()) {
			 	setEndThread();
			 } else {
			 	setEndReading();
			 }
		}
		IsHyoji=true;
		ExecMode = MODE_MODIFY;
		// Merging may add or remove records and change cntRead, so it must run before cntRead is
		// checked.
		matchingUser();

		if (cntRead <= 0) {
			CMsgBox.show(this, 4194339,"", "CMstUserKengenFrm");
		} else {
			int maxidx= MyArray.getMaxIndex();
			int minidx= MyArray.getMinIndex();
			// Caps the drawn range at one screen; for example, min 0 and max 40 draw rows 0 to 16.
			if (maxidx >= MaxMeisai){
				maxidx = MaxMeisai;
			}

			TopIndex[Bodysu] = minidx;
			int j = 0;

			for (int i = minidx; i < maxidx; i++) {
				Mst = (CUserKengenMst)MyArray.get(i);
				dispLine(j++);
			}
			// A short list is padded with blank records; for example, 5 users leave 12 blank rows.
			while(j < MaxMeisai){

				createNewMst();
				MyArray.add(Mst);

				dispBlankLine(j++);
			}
			setbodyScrollBar();
			NextCompo = btnsettei[TopIndex[Bodysu]];
			// The display button stays disabled until the screen is cleared.
			setEnabledHeaderBtn(false);
			setModified(false);
		}
	}

	/**
	 * Merges the array with userArray in one pass, which requires both to be sorted by ascending
	 * ID. A smaller reference ID inserts a new unrestricted record, a larger one removes the
	 * record, and equal IDs copy the name and advance both. Example: references A, B, D and
	 * records B, C: A is inserted, A and B match, C is removed, then D is appended, so cntRead
	 * rises by 2.
	 */
	private void matchingUser() {
		int userCount = 0, userIdx = 0;
		CRefRec refUser;
		CUserKengenMst user;
		if (userArray != null)
			userCount = userArray.size();

		refUser = null;
		user = null;
		userIdx = 0;
		int minIndex = MyArray.getMinIndex();
		// The maximum is re-read on every pass because the loop inserts and removes records.
		while (userIdx < userCount && minIndex < MyArray.getMaxIndex()) {
			refUser = userArray.get(userIdx);
			user = (CUserKengenMst) MyArray.get(minIndex);
			if (refUser.ID.compareTo(user.ID) < 0)
			{
				// 挿入した行は次の周回で一致として処理される
				createNewMst(refUser);
				MyArray.add(minIndex, Mst);
				cntRead++;
			}
			else if (refUser.ID.compareTo(user.ID) > 0)
			{
				MyArray.remove(minIndex);
			}
			else
			{
				user.HyojiMeisho = refUser.HyojiMeisho;
				userIdx++;
				minIndex++;
			}
		}
		// Reference users left over after the array ends are appended.
		while (userIdx < userCount) {
			createNewMst(userArray.get(userIdx));
			MyArray.add(Mst);
			userIdx++;
			minIndex++;
			cntRead++;
		}
		// Records left over with no reference user are removed from the end.
		while (minIndex < MyArray.getMaxIndex()) {
			MyArray.remove(minIndex);
			cntRead--;
		}

	}
	/**
	 * Shows a message box when errcd is non-zero, with detail text when errshosai is positive, and
	 * returns errexist OR isEnabled.
	 */
	private boolean lineIsErr(int index) {
		boolean errexist = false;
		boolean isEnabled = false;
		int errcd = 0;
		int errshosai = 0;

		String kshosai = "";

		CUserKengenMst u = (CUserKengenMst)MyArray.get(index);
		kshosai = (errshosai > 0) ? CMessages.getMessage(errshosai) : "";
		if (errcd!=0) {
			CMsgBox.show(this, errcd,kshosai,"CMstUserKengenFrm");
		}
		return errexist |  isEnabled ;
	}

	//============================================================
	//
	//============================================================
	/**
	 * islocalF3enabled
	 * @return boolean 現在行が削除可能ならtrue
	 */
	protected boolean islocalF3enabled(){

		// Bounds-checks the array index before asking the record whether it can be deleted.
		int idx = TopIndex[Bodysu] + CurrentIndex;
		if( MyArray != null  && MyArray.getMinIndex()<= idx && idx<MyArray.getMaxIndex()){
			CUserKengenMst u = (CUserKengenMst)MyArray.get(idx);
			if (u.canDelete() ) return true;
		}
		return false;
	}

	protected boolean canTrimLine(int index) {

		CUserKengenMst u = (CUserKengenMst)MyArray.get(index);
		if (u.canDelete() )return true;
		return false;
	}


	protected void btnControl() {

		// Menu items follow the same checks as the function keys, so both always show the same
		// state.
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		// While Shift is held, F4 acts as paste and follows the paste menu item.
		if (IsShiftPressed) {
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		} else {
			btnF4.setEnabled(isF4enabled());
		}

		btnF7.setEnabled(isF7enabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		btnF8.setEnabled(isF8enabled());
		meiToroku.setEnabled(btnF8.isEnabled());
	}

	protected boolean isF4enabled() {
		getCurrentCompo();
		// F4 is enabled only in the department column of a row that holds a user.
		if (CurrentField == txtbumonkengen) {
			return (! ((CUserKengenMst)MyArray.get(CurrentIndex + TopIndex[Bodysu])).isBlank());
		}
		return false;
	}
	private boolean releaseLock(){
		// Receiving must stop before clearAll; if clearing fails, the error is shown and false is
		// returned.
		MyArray.stopReceiving();
		try {
			MyArray.clearAll();
		}catch (CAcException ae) {
			CMsgBox.show(this, ae);
			return false;
		}
		return true;
	}
	private void clearScreen(){
		// Blank rows with top index 0, no display mode, and the display button focused: the same
		// state as after construction.
		dispContents(0);
		setModified(false);
		IsHyoji = false;
		ExecMode = 0;
		pnlFG.changeMode(false,null);
		setEnabledHeaderBtn(true);
		btnHyoji.requestFocus();
	}

	private boolean finalCheck(){
		boolean blnErr = false;
		int minindex = MyArray.getMinIndex();
		int maxindex = MyArray.getMaxIndex();
		// Blank rows are skipped, and the check stops at the first row lineIsErr reports.
		for (int idx=minindex; idx < maxindex; idx++) {
			if (lineIsBlank(idx)) continue;
			blnErr = lineIsErr(idx);
			if (blnErr) return false;
		}
		return true;
	}
	private void setEnabledHeaderBtn(boolean bln) {
		btnHyoji.setEnabled(bln);
	}

	//制限なし、または部門が取得できていれば「有効」と判断する
	private boolean isYuko(CUserKengenMst u) {
		if (u.SumBumonID.equals(CInputRestrict.NOTRESTRICT_CD))
			return true;
		else {
			if (u.Bumon == null)
				return false;
			else
				return true;
		}
	}

	/**
	 * 権限設定した担当者が自分自身かどうかチェックします。
	 * @return boolean 自分自身の権限を昇格した場合はtrue
	 */
	private boolean changedMySelf() {
		int index;

		// Returns false at once when nothing was changed or isKigyoConnected is false.
		if (!this.isModified()) return false;

		if (! CLoginInfo.getLoginInfo().isKigyoConnected()) return false;

		int min = MyArray.getMinIndex();
		int max = MyArray.getMaxIndex();
		for (index = min; index < max; index++) {
			CUserKengenMst u = (CUserKengenMst)MyArray.get(index);
			// Blank filler records have a null ID and are skipped.
			if (u.ID == null) continue;
			if (u.ID.equals(CLoginInfo.getLoginInfo().OperatorID)) {
				// Only the first record matching the operator ID decides: an updated record
				// returns true, and a new record returns true only if it names a department
				// restriction.
				if (u.getStatus() == CAcRec.UPDATE) {
					//自分自身を登録した場合
					return true;
				} else if (u.getStatus() == CAcRec.NEW) {
					if (u.SumBumonID != null && ! u.SumBumonID.equals(CInputRestrict.NOTRESTRICT_CD)) {
						//部門指定した場合
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		}
		return false;
	}

	protected long getMyHelpTopic() {
		return 10010316L;
	}
}
