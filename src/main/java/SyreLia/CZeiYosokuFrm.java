/*
 * Builds the first screen of a five-step wizard, in which the user picks the values for cmbNendo,
 * cmbGatsudo and cmbVersion and then moves on to the next step. Next can be triggered by the
 * button, F8 or the File menu, and all three run btnNext_entered. The first time, or after an
 * edit, read() checks that all three combos are filled. It then creates a CZeiYosokuInfo and fills
 * it from a "GET" EJB action inside a CAcWait. WizardFrameLink then asks getNextFrame for step 2,
 * and each later step frame is built around that same ZeiYosokuInfo. Subclasses change the title,
 * the isKojin flag, the step frames and the help topic.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcGatsudoComboModel;
import AcData.CAcNendoInfo;
import AcData.CActZeiYosokuActionInfo;
import AcData.CActZeiYosokuCom;
import AcData.CRefTables;
import AcData.CZeiYosokuInfo;
import AcData.MstRec.CAcNendo;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CWizardFrameLink;
import CmData.IAcFrame;
import CmData.IEjbAction;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class CZeiYosokuFrm extends ValmeTorFrm {

	JPanel contentPane;

	// ////////////////////////////
	//GUI直接的関連
	// ////////////////////////////
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiKaishi = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	//編集メニュー
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	//ヘルプメニュー
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();

	//初回表示か
	private boolean isFirst = true;
	CFieldGroupSub pnlFGItems = new CFieldGroupSub();

	CAcCombo cmbNendo = new CAcCombo();
	CAcCombo cmbGatsudo = new CAcCombo();
	CAcCombo cmbVersion = new CAcCombo(CZeiYosokuInfo.VersionRecs);

	JLabel lblH2 = new JLabel();
	JLabel lblH3 = new JLabel();
	JLabel lblH4 = new JLabel();
	JLabel lblH5 = new JLabel();
	CFieldGroupSub pnlFGBtn = new CFieldGroupSub();
	/**
	 * Last month chosen in cmbGatsudo; when the year changes, it is selected again if the new
	 * month model contains it.
	 */
	Object svGatsudo = null;

	CAcButton btnNext = new CAcButton();

	protected String TITLE ;
	/**
	 * Captions for the five wizard steps; this frame marks index 0 in the progress panel.
	 */
	public static String[] ProgressTitles = {"年度・月度","予測条件","予測調整","所得調整","税額試算",};
	CProgressPanel pnlProgress = new CProgressPanel(ProgressTitles);
	/**
	 * Row of bordered labels, one per step title, where only the label at SelectedIndex is opaque
	 * and so shows its background colour.
	 */
	public static class CProgressPanel extends JPanel{
		int  SelectedIndex=0;
		Vector lblVec = new Vector();
		public CProgressPanel(String[] Titles ) {
			int delta=105;
			int ColStt =0 + 0;
			int RowStt =10;
			for(int i=0;i<Titles.length;i++) {
				JLabel lbl = new JLabel();
				// Labels are placed at fixed positions 105 pixels apart and 100 wide, for example
				// the third label (i = 2) at x = 210; this only works with the null layout set in
				// jbInit.
				lbl.setBounds(new Rectangle(ColStt+i*delta, RowStt, 100, 23));
				lbl.setBorder(BorderFactory.createLineBorder(Color.black));
				lbl.setHorizontalAlignment(SwingConstants.CENTER);
				lbl.setBackground(CAcConstantMst.COLOR_BUMON);
				lbl.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
				lbl.setOpaque(false);
				lbl.setText(Titles[i]);
				lblVec.add(lbl);
				add(lbl ,null);
			}
		}
		/**
		 * set() runs after the children are drawn, so a new index shows on the following paint,
		 * not on the current one.
		 */
		public void paint(Graphics g) {
			super.paint(g );
			set();
		}

		public void setSelectedIndex(int selectedIndex) {
			this.SelectedIndex = selectedIndex;
		}
		private void set() {
			// Walks exactly the first five labels, so the panel expects at least five titles.
			for(int i=0;i<5; i++) {
				JLabel lbl = (JLabel)lblVec.get(i);
				if(i==SelectedIndex) {
					lbl.setOpaque(true);
				} else {
					lbl.setOpaque(false);
				}
			}
		}
	}
	// /////////////////////
	//AcData
	// /////////////////////
	private IEjbAction        EjbAction             = null ;

	/**
	 * Result of the last GET call; it is reset to null before each read so a failed call leaves
	 * nothing stale.
	 */
	private CActZeiYosokuActionInfo rtnActInfo    = null;

	// /////////////////////
	//AcForUsers
	// /////////////////////
	protected CZeiYosokuInfo ZeiYosokuInfo;

	/**
	 * Frame number 0 ends the wizard; any other number is turned into a frame by getNextFrame,
	 * which subclasses override, and is shown through the link.
	 */
	CWizardFrameLink WizardFrameLink = new CWizardFrameLink(this) {

		public void showNextFrame(int frameNo) {
			if(frameNo==0) {
				terminate();
			} else {
				this.show(CZeiYosokuFrm.this.getNextFrame(frameNo,this));
			}
		}

	};

	/**
	 * A CAcException from building the screen becomes a CAcInstanceException, but any other
	 * exception is only printed and construction goes on.
	 */
	public CZeiYosokuFrm() throws CAcInstanceException {

		// イベント情報の追加
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// TITLE must be set before jbInit, which uses it for the window title; getMyTitle is
		// called here, during construction, so an override must not rely on subclass fields.
		TITLE = getMyTitle();
		try {
			jbInit();
			//イベント情報設定
			pnlFG.setup();
		} catch(CAcException  caExp){
		throw new CAcInstanceException(caExp);
		} catch(Exception exp){
			exp.printStackTrace();
		}

	}
	protected String getMyTitle() {
		return "納税予測入力(一般)";
	}
	/***********************
	 * 機　能：画面の構成GUI
	 * 備　考：
	 ************************/
	public void jbInit() throws Exception {

		// All child bounds below are absolute pixel positions, which rely on the null layout.
		contentPane = (JPanel) this.getContentPane();
		//絶対に変更しないこと。
		contentPane.setLayout(null);
		this.setSize(new Dimension(1024, 742));

		this.setResizable(false);
		this.setTitle  (TITLE);

		pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

		pnlFG.setBodyInterval(20);

		//次へ
		btnNext.setFont(CAcConstant.FONT_CHAR);
		btnNext.setOpaque(true);
		btnNext.setMargin(new Insets(2, 0, 2, 0));
		btnNext.setText("次へ（F8）");
		btnNext.setBounds(new Rectangle(728, 10, 85, 30));
		btnNext.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnNext.setForeground(CAcConstantMst.COLOR_ENABLE_T);


		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		//次へ
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("次へ（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiKaishi_actionPerformed(e);
			}

		});
		//jMenuBar1
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		//終了
		meiClose.setMnemonic('C');
		meiClose.setText("終了（X）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}

		});
		//編集
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
				ActionEvent.CTRL_MASK, false));

		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}

		});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
				ActionEvent.CTRL_MASK, false));

		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}

		});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
				ActionEvent.CTRL_MASK, false));

		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}

		});
		//ヘルプ
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}

		});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);


		pnlFGItems.setBounds(new Rectangle(36, 80, 944, 492));
		pnlFGItems.setBorder(BorderFactory.createEtchedBorder());
		pnlFGItems.setLayout(null);
		pnlFGItems.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGItems.setOpaque(true);

		lblH2.setText("年度");
		lblH2.setBounds(new Rectangle(252, 202, 46, 20));
		lblH2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblH2.setFont(CAcConstant.FONT_CHAR);
		cmbNendo.setBounds(new Rectangle(288, 201, 134, 21));
		lblH3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblH3.setBounds(new Rectangle(437, 202, 90, 20));
		lblH3.setText("最終実績月度");
		lblH3.setFont(CAcConstant.FONT_CHAR);
		cmbGatsudo.setBounds(new Rectangle(522, 201, 45, 21));
		lblH4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblH4.setBounds(new Rectangle(195, 223, 65, 20));
		lblH4.setText("バージョン");
		lblH4.setFont(CAcConstant.FONT_CHAR);
		cmbVersion.setBounds(new Rectangle(266, 223, 237, 21));

		pnlFGBtn.setBounds(new Rectangle(36, 574, 944, 53));
		pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());
		pnlFGBtn.setLayout(null);
		pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGBtn.setOpaque(true);
		lblH5.setText("（翌月から予測）");
		lblH5.setBounds(new Rectangle(572, 202, 98, 20));
		lblH5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblH5.setRequestFocusEnabled(true);
		lblH5.setFont(CAcConstant.FONT_CHAR);

		pnlProgress.setBounds(new Rectangle(36, 44, 723, 34));
		pnlProgress.setBorder(null);
		pnlProgress.setOpaque(false);
		pnlProgress.setLayout(null);
		// This frame is the first wizard step, so the progress panel highlights index 0.
		pnlProgress.setSelectedIndex(0);
		


		contentPane.add(this.pnlFG, null);

		pnlFG.add(this.pnlProgress, null);
		pnlFG.add(this.pnlFGItems, null);
		pnlFGItems.add(lblH3, null);
		pnlFGItems.add(lblH2, null);
		pnlFGItems.add(cmbNendo, null);
		pnlFGItems.add(cmbGatsudo, null);
		pnlFGItems.add(lblH4, null);
		pnlFGItems.add(cmbVersion, null);

		pnlFGItems.add(lblH5, null);
		pnlFG.add(pnlFGBtn, null);
		pnlFGBtn.add(btnNext, null);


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

		//機　能：各入力アイテムに対し、入力形式(バイト数,数値のみ,タイプ)をセットする
		setMaxKetasu();
		setEntryFrmItems(pnlFG,0,0,null,null);
		addListeners();
		HasPrintLink= false;
		pnlFG.setModeSensitive(true);

	} //end.jbInit()

	protected void processWindowEvent(WindowEvent e) {
		// Closing the window goes through the F12 handler, so the unsaved-change check runs, and
		// the default close handling in super is skipped for this event.
		if(e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnF12_actionPerformed(null);
		} else {
			super.processWindowEvent(e);
		}
	}
	protected boolean isKojin() {
		return false;
	}

	/**
	 * setFirstState runs on every show, so the combos are reset to their defaults each time this
	 * frame becomes visible.
	 */
	public void show() {
		super.show();
		// フォーカスの自動設定
		setFirstState();
	}
	// /////////////////////
	//コントロールイベント
	// /////////////////////
	/***********************
	 * 機　能：描画範囲の設定を初期化する
	 * 備　考：
	 * @return void
	 ************************/
	protected void setFieldToPaint() {
		// Clears pnlFG's start and end components and its minimum index after the base reset.
		super.setFieldToPaint();
		pnlFG.SttCompo=null;
		pnlFG.EndCompo=null;
		pnlFG.MinIndex=0;
	}
	/***********************
	 * 機　能：項目名をセットする
	 * 備　考：
	 * @return void
	 ************************/
	protected void setTitleLabels() {
		lblTitle.setText(TITLE);
		super.setTitleLabels();
		this.setMstFrame(); //CMst使用の場合のみ
	}
	/***********************
	 * 機　能：ファンクションキーボタン初期化
	 * 備　考：
	 * @return void
	 ************************/
	protected void setFunctionButton() {
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF8);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);
		btnF12.setIcon(CAcConstant.IMAGE_END);
		super.setFunctionButton(); //上位ロジックを実行
	}
	/**
	 * 画面の初期状態を設定します。
	 * 年度・月度・バージョンのコンボを初期化します。
	 */
	private void setFirstState() {
		// The year list comes from CAcNendoInfo and starts on its current year; the month model is
		// built from that year.
		cmbNendo.setModel(CAcNendoInfo.getAcNendoInfo().getComboModel());
		cmbNendo.acSetSelectedItem(CAcNendoInfo.getAcNendoInfo().getCurrentNendo());
		cmbGatsudo.setModel(new CAcGatsudoComboModel((CAcNendo) cmbNendo.getSelectedItem(), 6));
		// No month is preselected, so the user must pick one before finalCheck will pass.
		cmbGatsudo.setSelectedIndex(-1);
		cmbVersion.setSelectedIndex(0);
		// The screen starts unmodified, and the edit menu items follow the current focus state.
		pnlFG.changeMode(false,null);
		setModified(false);
		btnControl();
	}
	// /////////////////////////
	// リアルタイムイベント定義
	// /////////////////////////
	/***********************
	 * 機　能：編集中否 true 編集 false 参照 行表示
	 * 備　考：状態表示画面を再表示(行間移動）
	 * @return void
	 ************************/
	protected void dispContents(int lineNo) {
		//なにもしない
	}
	/***********************
	 * 機　能：編集ボタンコントロール
	 * 備　考：
	 * @return void
	 ************************/
	protected void btnControl() {
		meiCopy.setEnabled(this.isCopyEnabled());
		meiTrim.setEnabled(this.isCutEnabled());
		meiPaste.setEnabled(this.isPasteEnabled());
	}

	// /////////////////////
	//AlnoVel リアルタイムイベント クラス
	// /////////////////////

	/**
	 * 年度・月度・バージョンの入力チェックを行う。
	 * @return boolean 入力が揃っていれば true
	 */
	private boolean finalCheck() {
		// Checks the year, then the month, then the version; the first empty combo gets focus,
		// message 7 names the field, and the method returns false.
		if (!(cmbNendo.getSelectedItem()!=null)) {
			cmbNendo.requestFocus();
			CMsgBox.show(this, 7, "年度");
			return false;
		}
		if (!(cmbGatsudo.getSelectedItem()!=null)) {
			cmbGatsudo.requestFocus();
			CMsgBox.show(this, 7, "月度");
			return false;
		}
		if (!(cmbVersion.getSelectedItem()!=null)) {
			cmbVersion.requestFocus();
			CMsgBox.show(this, 7, "バージョン");
			return false;
		}
		return true;
	}
	/**
	 * 	年度コンボ変更時イベントクラスです。
	 *	&nbsp;月度コンボにその年度の月度を再設定します。<BR>
	 *
	 * @param event <b>SyreLiaEvent</b><BR>変更されたコントロールの場所
	 */
	protected void onChangedShori(SyreLiaEvent event) {
		super.onChangedShori(event);
		// A new year replaces the month model; the remembered month is selected again only if the
		// new model contains it, otherwise the month is left as the new model sets it.
		if (event.Source == cmbNendo) {
			cmbGatsudo.setModel(new CAcGatsudoComboModel((CAcNendo) cmbNendo
					.getSelectedItem(), 6));
			if (svGatsudo != null) {
				if (((CAcGatsudoComboModel) cmbGatsudo.getModel())
						.isExist(svGatsudo)) {
					cmbGatsudo.acSetSelectedItem(svGatsudo);
				}
			}
		} else if (event.Source == cmbGatsudo) {
			svGatsudo = cmbGatsudo.getSelectedItem();
		}
	}
	protected JComponent onEnteredShori(SyreLiaEvent event) {
		// NextCompo becomes the component that had focus, so focus does not move after Next.
		if(event.Source == btnNext) {
			NextCompo = btnNext_entered();
		}
		return super.onEnteredShori(event);
	}

	/**
	 * Loads data only on the first Next or after an edit; otherwise the ZeiYosokuInfo already
	 * loaded is passed on to step 2 unchanged.
	 */
	private JComponent btnNext_entered() {
		boolean isNext = true;
		if ( isFirst || isModified()) {
			isNext = read();
		}
		if( isNext ) {
			WizardFrameLink.showNextFrame(2);
		}
		return getCurrentCompo();
	}
	/**
	 * A failed check stops here before any server call, so a missing field never reaches the EJB.
	 */
	private boolean read() {
		if ( !finalCheck()) {
			return false;
		}
		rtnActInfo = null;
		CatchEx = null;
		setStartThread();
		CAcWait waitThread=
			new CAcWait(this,CMessages.getMessage(57),null) {
			public void execute() {
				try {
					CAcNendo nendo =  ((CAcNendo)cmbNendo.getSelectedItem() );
					int kiNo = nendo.getKiNo();
					// The forecast starts one month after the chosen last actual month; for
					// example, if getMonthSeq returns 3 for the chosen month, seq is 4.
					int seq = nendo.getMonthSeq(Integer.parseInt(cmbGatsudo.getSelectedItem().toString().trim() ))  + 1;
					// The previous year is found by kiNo minus 1, and its month count is passed to
					// createZeiYosokuInfo.
					CAcNendo zenNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(nendo.getKiNo() - 1 );
					int version = ((CZeiYosokuInfo.CZeiYosokuVersionRec) cmbVersion.getSelectedItem()).Version;
					// The info object is created before the server call, so it exists even when
					// the GET result is null; isKojin selects the base or subclass variant.
					ZeiYosokuInfo = CZeiYosokuInfo.createZeiYosokuInfo(kiNo,seq,isKojin(), nendo.getMonthCount(),zenNendo.getMonthCount());
					CActZeiYosokuCom ComParam  
					= new CActZeiYosokuCom("GET", kiNo,seq,null);
					// The action must be connected and opened before execute, and the finally
					// block disconnects it even when execute throws.
					EjbAction = (IEjbAction) CEjbAcCreater.create(
							51,
							CLoginInfo.getLoginInfo().DBNo,
							COperationInfo.getPgID(getFrame()));
					EjbAction.connect(CLoginInfo.getLoginInfo());
					EjbAction.open(ComParam.ActionType);
					try {
						rtnActInfo = (CActZeiYosokuActionInfo)EjbAction.execute(ComParam.ActionType, ComParam);
					} finally {
						EjbAction.disconnect();
					}
					// The text, version and actual-record data are copied into ZeiYosokuInfo only
					// when the server returned a result.
					if( rtnActInfo != null  ) {
						ZeiYosokuInfo.setarchiveStrings(rtnActInfo.m_zeiYosokuObject.m_text);
						ZeiYosokuInfo.setVersion(version);
						ZeiYosokuInfo.setyosokuJissekiRecs(rtnActInfo.m_zeiYosokuObject.m_yosokuJissekiRecs,rtnActInfo.m_zeiYosokuObject.m_jinkenhiKamokuIDs, new CRefTables());					
					}
				} catch(CAcException caExp){
					CatchEx = caExp ;
				}
			}
		};
		waitThread.go();
		waitThread=null;
		setEndThread();
		// On error the message is shown, focus goes back to the year combo and isFirst stays
		// unchanged, so the next Next tries to read again.
		if(CatchEx !=null) {
			CMsgBox.show(this.getFrame(), CatchEx);
			setEndThread();
			NextCompo = cmbNendo;
			return false;
		}
		// After a successful read isFirst is cleared and the screen is marked unmodified, so a
		// later Next with no edits skips reading.
		isFirst = false;
		setModified(false);
		return true;
	}
	/**
	 * Maps wizard positions 2 to 5 to step frames, each given the shared ZeiYosokuInfo, TITLE and
	 * link; position 1 or any unknown position gives null, and a constructor exception is printed
	 * and also gives null.
	 */
	protected IAcFrame getNextFrame(int pos,CWizardFrameLink link) {
		ValmeTorFrm Frm = null;
		try {
			switch (pos) {
				case 1:
					{
						Frm =null;
						break;

					}
				case 2:
					{
						Frm = new CZeiYosokuJokenFrm(this.ZeiYosokuInfo,TITLE,link);
						break;
					}
				case 3:
					{
						Frm = new CZeiYosokuChoseiFrm(this.ZeiYosokuInfo,TITLE,link);
						break;
					}
				case 4:
					{
						Frm = new CZeiYosokuShotokuKeisanFrm(this.ZeiYosokuInfo,TITLE,link);
						break;
					}
				case 5:
					{
						Frm = new CZeiYosokuZeigakuKeisanFrm(this.ZeiYosokuInfo,TITLE,link);
						break;
					}
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		return Frm;
	}
	public void dispose() {
		super.dispose();
	}
	//　イベントをオーバーライド
	protected void this_keyPressed(KeyEvent e) {
		// F5 moves focus forward between blocks and Shift+F5 moves it backward; F8 does the same
		// as Next.
		super.this_keyPressed(e,0,0);
		if ((e.getKeyCode() == KeyEvent.VK_F5)) {
			moveBlock( ( (e.getModifiers() & KeyEvent.SHIFT_MASK) == 0));
			return;
		} else if ((e.getKeyCode() == KeyEvent.VK_F8)) {
			btnNext_entered();
			return;
		}
	} //this_keyPressed
	         // /////////////////////
	//ファンクションキーイベント
	// /////////////////////

	/**次へ押下時のイベントを処理します。
	 * 次へボタンを押した時の処理を行う。
	 * @param e ActionEvent
	 */
	protected void btnF8_actionPerformed(ActionEvent e) {
		btnNext_entered();
	}

	/**
	 *  終了を実行します。<BR>
	 *  &nbsp;画面に変更が有った場合は保存確認をします。<BR>
	 *
	 *
	 * @param e ActionEvent<BR>押下されたファンクションキーの以下の情報が含まれています。<BR>
	 *          ソース・イベント・タイプ（例：押下されたファンクションキーが何CTRL,ALT+なのか）
	 */
	protected void btnF12_actionPerformed(ActionEvent e) {
		// The frame is disposed only when assureModify returns true; otherwise it stays open.
		if (!assureModify()) {
			return;
		} else {
			this.dispose();
		}
	}
	// /////////////////////
	//ファイルメニューイベント
	// /////////////////////

	private void meiKaishi_actionPerformed(ActionEvent e) {
		btnF8_actionPerformed(null);
	}

	private void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}
	// /////////////////////
	//ヘルプメニューイベント
	// /////////////////////
	private void meiHelp_actionPerformed(ActionEvent e) {
		this.btnF1_actionPerformed(null);
	}

	private void meiCopy_actionPerformed(ActionEvent e) {
		// Copy, paste and cut all call the base line operations with true.
		lineCopy(true);
	}

	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}

	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}
	/***********************
	 * 機　能：
	 * 備　考：この画面のヘルプトピックID。
	 * @return long
	 *         long
	 ************************/
	protected long getMyHelpTopic() {
		return 10010237L;
	}
	/***********************
	 * 機　能：
	 * 備　考：(広い画面)
	 * @return boolean
	 *         boolean
	 ************************/
	protected boolean isWidesize() {
		return true;
	}
	/**
	 * 機　能：
	 * 備　考：ブロックをＭＯＶＥ
	 * @param isFMOVE 順方向に移動するか
	 */
	private void moveBlock( boolean isFMOVE) {
		//[][]一次元：横方向、行番号、ブロック順 ２次元：ブロックを分ける用
		Component comp = getNextBlockComponent(new Component[][]{ { pnlFGItems, cmbNendo ,cmbGatsudo, }, { pnlFGBtn, btnNext ,btnNext }}, isFMOVE,   getCurrentCompo());
		if(comp == null ) {
			return;
		}
		comp.requestFocus();
		return;
	}

	protected void this_windowActivated(WindowEvent e) {
		// The wizard link is activated before the base activation handling runs.
		if(WizardFrameLink!=null) {
			WizardFrameLink.activate();
		}
		super.this_windowActivated(e)	;
	}
}
