/*
 * Edits the set of gyoshu codes held in one CGyoshuMst record, keyed by the login's CorporateID,
 * through two lists that show the same records split by a selected flag. Pressing btnHyoji loads
 * the record through MyArray on a CAcWait worker, builds one CMyGyoshuRec per row of
 * GyoshuBunruiArray, and gives the same objects to both list models. Moving items only flips
 * IsSelected and asks both models to refresh. Saving copies the selected list's IDs into the
 * record and writes it with updateMst; cancel and close first pass through assureModify. Function
 * keys, menu items and the base frame's entered and changed callbacks all lead into these
 * handlers.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CGyoshuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CZokuseiRec;
import AcData.MstRec.CGyoshuMst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.IThreadListener;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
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
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class CJaldeLorGyoshuFrm extends ValmeTorFrm {
	JPanel contentPane;
	protected CFieldGroupEntry pnlFG = new CFieldGroupEntry(); 
	CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	protected CMstArray MyArray;
	private CGyoshuMst GyoshuMst;
	CAcButton btnHyoji = new CAcButton();
	JLabel lbl1 = new JLabel();
	CAcScrollPane scpSelectedGyoshus = new CAcScrollPane();
	CAcList lstSelectedGyoshus = new CAcList();
	JLabel lbl2 = new JLabel();
	CAcList lstGyoshus = new CAcList();
	CAcScrollPane scpGyoshus = new CAcScrollPane();
	CAcButton btnAdd = new CAcButton();
	CAcButton btnRemove = new CAcButton();
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menEdit = new JMenu();
	JMenu menHelp = new JMenu();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();
	/**
	 * Loaded once when the frame is built; every display rebuilds both lists from it, casting each
	 * row to CZokuseiRec.
	 */
	CRefArray GyoshuBunruiArray = CRefTables.getGyoshuAll();
	/**
	 * Both models hold the same CMyGyoshuRec instances. This one shows records with IsSelected
	 * true and GyoshuListModel shows those with it false, so each record appears in exactly one
	 * list.
	 */
	CGyoshuListModel SelectedGyoshuListModel;
	CGyoshuListModel GyoshuListModel;
	int cntRead = 0;

	public CJaldeLorGyoshuFrm() throws CAcInstanceException {
		try {
			MyArray = new CMstArray(); 
			// The listener is attached before MyArray is initialised, so its onClosed
			// notifications reach setEndThread from the start.
			myArrayListenerShori();
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			MyArray.initializeMst();
			MyArray.init(74034, COperationInfo.getPgID(this));
			jbInit();
			pnlFG.setup();
		} catch(CAcException exp) { 
			// A CAcException is rethrown wrapped as CAcInstanceException; any other exception is
			// printed and the constructor returns normally.
			throw new CAcInstanceException(exp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {

		//メイン画面生成
		contentPane = (JPanel) this.getContentPane();
		// With a null layout every child needs explicit bounds, which is why each component below
		// sets its own Rectangle.
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		this.setSize(new Dimension(1024, 742));
		this.setResizable(false);
		this.setTitle("業種マスタ登録");
		pnlFG.setBodyInterval(20);
		pnlFG.setBounds(new Rectangle(-4, 0, 1028, 743));
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGHdSub.setOpaque(true);
		pnlFGHdSub.setBounds(new Rectangle(10, 42, 1006, 42));
		pnlFGHdSub.setLayout(null);
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setBounds(new Rectangle(0, 90, 1019, 531));
		pnlFGSub.setLayout(null);
		pnlFGBdSub.setBounds(new Rectangle(10, 0, 1008, 526));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

		btnHyoji.setText("表示");
		btnHyoji.setFont(CAcConstant.FONT_CHAR);
		btnHyoji.setOpaque(true);
		btnHyoji.setMargin(new Insets(2, 0, 2, 0));
		btnHyoji.setBounds(new Rectangle(88, 6, 111, 29));
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		lbl1.setText("使用する業種");
		lbl1.setFont(CAcConstant.FONT_BODYLITERAL);
		lbl1.setHorizontalAlignment(SwingConstants.LEFT);
		lbl1.setBounds(new Rectangle(92, 16, 183, 21));
		lbl1.setPreferredSize(new Dimension(72, 17));
		lbl1.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		lbl1.setOpaque(false);
		scpSelectedGyoshus.setBounds(new Rectangle(88, 37, 359, 472));
		btnAdd.setText("←");
		btnAdd.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnAdd.setBackground(CAcConstantMst.COLOR_IDO_1);
		btnAdd.setBounds(new Rectangle(457, 147, 87, 27));
		btnAdd.setMargin(new Insets(2, 0, 2, 0));
		btnAdd.setOpaque(true);
		btnAdd.setFont(CAcConstant.FONT_CHAR);
		btnRemove.setText("→");
		btnRemove.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnRemove.setBackground(CAcConstantMst.COLOR_IDO_1);
		btnRemove.setBounds(new Rectangle(457, 289, 87, 27));
		btnRemove.setMargin(new Insets(2, 0, 2, 0));
		btnRemove.setSelected(false);
		btnRemove.setOpaque(true);
		btnRemove.setFont(CAcConstant.FONT_CHAR);
		lbl2.setText("使用しない業種");
		lbl2.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		lbl2.setOpaque(false);
		lbl2.setBounds(new Rectangle(563, 16, 356, 21));
		lbl2.setHorizontalAlignment(SwingConstants.LEFT);
		lbl2.setFont(CAcConstant.FONT_BODYLITERAL);
		scpGyoshus.setBounds(new Rectangle(560, 37, 359, 472));
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setText("終了（X）");
		meiClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});
		meiToroku.setMnemonic('S');
		meiToroku.setText("登録（S）");
		meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
		// Ctrl+S takes the same save path as the F8 key through meiToroku_actionPerformed.
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,Event.CTRL_MASK, false));
		meiToroku.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiToroku_actionPerformed(e);
			}
		});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTorikeshi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTorikeshi_actionPerformed(e);
			}
		});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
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
		lstSelectedGyoshus.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				lstSelectedGyoshus_mouseClicked(e);
			}
		});
		lstGyoshus.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				lstGyoshus_mouseClicked(e);
			}
		});
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGHdSub, null);
		pnlFGHdSub.add(btnHyoji, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGBdSub, null);
		pnlFGBdSub.add(lbl1, null);
		pnlFGBdSub.add(lbl2, null);
		scpSelectedGyoshus.getViewport().add(lstSelectedGyoshus, null);
		pnlFGBdSub.add(scpSelectedGyoshus, null);
		pnlFGBdSub.add(btnAdd, null);
		pnlFGBdSub.add(btnRemove, null);
		scpGyoshus.getViewport().add(lstGyoshus, null);
		pnlFGBdSub.add(scpGyoshus, null);
		menFile.add(meiToroku);
		menFile.add(meiClose);
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menHelp);
		this.setJMenuBar(jMenuBar1);
		menEdit.add(meiTorikeshi);
		menHelp.add(meiHelp);

		this.setEntryFrmItems(pnlFG, 0, 1, btnHyoji, btnAdd);
		this.addListeners();
		pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
		pnlFG.setModeSensitive(true);
		// The screen starts outside edit mode and unmodified, so the first list move or change
		// event is what sets the modified flag.
		pnlFG.changeMode(false, null);
		setModified(false);

	}

	// =================================================================

	protected void setTitleLabels() {
		this.lblTitle.setText(this.getTitle());
		super.setTitleLabels();
		this.setMstFrame();
	}

	protected void setFunctionButton() {
		this.setEnabledFunctionButton(btnF2);
		this.setEnabledFunctionButton(btnF3);
		this.setEnabledFunctionButton(btnF4);
		this.setEnabledFunctionButton(btnF5);
		this.setEnabledFunctionButton(btnF6);
		this.setEnabledFunctionButton(btnF9);
		this.setEnabledFunctionButton(btnF11);
		super.setFunctionButton();
	}

	// =================================================================

	protected void processWindowEvent(WindowEvent e) {
		//メインウィンドウクローズ時
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// A closing event is not passed to the superclass, so the window stays open unless
			// assureModify returns true and dispose runs.
			clearSelectedLine();
			if (assureModify()) {
				this.dispose();
			}
		} else {
			super.processWindowEvent(e);
		}
	}

	// =================================================================
	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		onScrollBarChanged(e);
	}

	// =================================================================
	// 登録メニュー選択時処理
	void meiToroku_actionPerformed(ActionEvent e) {
		// Passes a null event; the F8 handler never reads its argument.
		btnF8_actionPerformed(null);
	}

	// =================================================================
	// 終了メニュー選択時処理
	void meiClose_actionPerformed(ActionEvent e) {
		// Closing from the menu goes through the same modification check as F12.
		btnF12_actionPerformed(null);
	}

	// =================================================================
	// 取消メニュー選択時処理
	void meiTorikeshi_actionPerformed(ActionEvent e) {
		// Cancel from the menu shares the F7 path, including lock release and screen clearing.
		btnF7_actionPerformed(null);
	}

	// =================================================================
	// ヘルプメニュー選択時処理
	void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}
	public void show() {
		super.show();
	}

	// ==============================================================================================
	protected JComponent onEnteredShori(SyreLiaEvent pAcEvent) {

		//入力完了時(表示ボタン）
		if (pAcEvent.Source == btnHyoji) {
			//表示
			btnHyoji_entered(pAcEvent);
			// Each branch sets NextCompo before the same event is handed to the superclass.
			NextCompo = btnAdd;
		}
		//入力完了時（←ボタン） → 選択業種追加時
		else if (pAcEvent.Source == btnAdd) {
			btnAdd_entered();
			NextCompo = btnAdd;
		}
		//入力完了時（→ボタン） → 選択業種削除時
		else if (pAcEvent.Source == btnRemove) {
			btnRemove_entered();
			NextCompo = btnRemove;
		}

		return super.onEnteredShori(pAcEvent);

	}

	protected void onFocusGetShori(SyreLiaEvent pAcEvent) {

		super.onFocusGetShori(pAcEvent);
		btnControl();

	}

	protected void onConfirmShori(SyreLiaEvent pAcEvent) {

		super.onConfirmShori(pAcEvent);

	}

	//インデックスが0以上の変更があれば変更ありとする
	protected void onChangedShori(SyreLiaEvent pAcEvent) {

		// Only the first change with a non-negative Index sets the flag and refreshes the buttons;
		// later changes skip btnControl because isModified is already true, and a negative Index
		// is ignored.
		if (!isModified() & pAcEvent.Index >= 0) {

			setModified(true);
			btnControl();
		}
	}

	//画面項目設定
	protected void setFieldToPaint() {

		super.setFieldToPaint();

		//スクロールパネルのリセット
		pnlFG.SttCompo = null;
		// After the superclass sets up the fields, the panel's start and end components and its
		// minimum index are reset.
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}

	protected void this_keyPressed(KeyEvent e) {

		super.this_keyPressed(e, 0, 0);

		btnControl();

	}

	protected boolean isCurrentSet(SyreLiaEvent pAcEvent) {

		// Reports true for every event, whatever its source.
		return true;

	}

	// =================================================================
	public void dispose() {
		// MyArray stops receiving and is terminated before the window is disposed; both the
		// window-closing path and F12 arrive here.
		MyArray.stopReceiving();
		MyArray.terminateMst();
		super.dispose();
	}
	// =================================================================

	protected void btnF7_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		// If assureModify returns false the pending edits stay and focus returns; otherwise the
		// lock is released and both lists are replaced by empty ones.
		if (!assureModify()) {
			this.getCurrentCompo().requestFocus();
			return;
		}

		//排他解除と初期化
		releaseLock();
		clearScreen();
		btnHyoji.requestFocus();
	}

	protected void btnF8_actionPerformed(ActionEvent e) {

		clearSelectedLine();
		this.getCurrentCompo().requestFocus();
		
		// The user must answer OK to message 51; cancel leaves the data and the modified flag
		// untouched.
		if ((CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL)) != CMsgBox.RTN_OK)
			return;
		CatchEx = null;
		setWaitCursor();
		// The write runs inside execute, and a CAcException is caught into the shared CatchEx
		// field, which is read once wait.go() returns.
		CAcWait wait = new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {
				try {
					SetSelectedGyoshuToMst();
					MyArray.updateMst(GyoshuMst);
				} catch (CAcException _e) {
					CatchEx = _e;
				}
			}
		};
		wait.go();
		wait = null;
		setNormalCursor();
		if (CatchEx != null) {
			CMsgBox.show(getFrame(), CatchEx);
			return;
		}

		// Only on success is the modified flag cleared and the mode set to MODE_MODIFY; on failure
		// both keep their values.
		setModified(false);
		ExecMode = MODE_MODIFY;
	}

	private void SetSelectedGyoshuToMst() {
		
		// Codes are cleared first so the record ends up with exactly the selected list's IDs. If
		// the selected list is empty, GyoshuCodes stays null and AddCodeEnded is not called. For
		// example, if the list shows records with IDs "12" and "40", this calls AddCode("12"),
		// then AddCode("40"), then AddCodeEnded.
		GyoshuMst.GyoshuCodes = null;

		// Size is the cached count that the last tellChanged recomputed, so it matches what the
		// list currently shows.
		int cntSelectedGyoshu = SelectedGyoshuListModel.Size;
		if (cntSelectedGyoshu > 0) {
			for (int i = 0; i < cntSelectedGyoshu; i++) {
				CMyGyoshuRec gyoshuRec = (CMyGyoshuRec) SelectedGyoshuListModel.getElementAt(i);
				GyoshuMst.AddCode(gyoshuRec.ID);
			}
			GyoshuMst.AddCodeEnded();
		}
	}

	// =================================================================
	protected void btnF12_actionPerformed(ActionEvent e) {
		clearSelectedLine();
		if (assureModify()) {
			this.dispose();
		} else
			this.getCurrentCompo().requestFocus();
	}

	// ==============================================================================================
	// private SubRoutines

	//表示ボタン選択時
	private void btnHyoji_entered(SyreLiaEvent pAcEvent) {

		// When assureModify returns false, focus stays on btnHyoji and nothing is reloaded.
		if (!assureModify()) {
			NextCompo = btnHyoji;
			return;
		}

		readMyArrayfromSvr();

	}

	private void readMyArrayfromSvr() {
		btnAdd.requestFocus();

		CatchEx = null;
		// Starts the thread state that setEndThread or setEndReading closes below.
		setStartThread();
		
		//データを読み展開
		CAcWait wait = new CAcWait(this, CMessages.getMessage(57), null) {
			public void execute() {
				//排他解除
				releaseLock();
				try {
					String corporateID = CLoginInfo.getLoginInfo().CorporateID;
					// CorporateID is passed as both key arguments.
					GyoshuMst = (CGyoshuMst) MyArray.getMst(corporateID, corporateID);
				} catch (CAcException _e) {
					CJaldeLorGyoshuFrm.this.CatchEx = _e;
				}
			}
		};
		wait.go();
		wait = null;
		
		//例外処理（対象データが無い場合は除く）
		if (CatchEx != null && CatchEx.MsgNo != 4194339) {
			CMsgBox.show(this.getFrame(), CatchEx);
			setEndThread();
			NextCompo = btnHyoji;
			return;
		}

		//対象なし
		if (GyoshuMst == null) {
			// When no record came back, a new one keyed by CorporateID is created, so a later save
			// writes a record for this corporation.
			GyoshuMst = new CGyoshuMst();
			GyoshuMst.ID = CLoginInfo.getLoginInfo().CorporateID;
		}
		
		//読み出し完了
		if (MyArray.isReceiving() == false) {
			setEndThread();
		} else {
			setEndReading();
		}
		
		//表示モード
		IsHyoji = true;
		ExecMode = MODE_MODIFY;
		// SetEnabled(true) disables btnHyoji and enables the two lists and the move buttons.
		SetEnabled(true);
		
		prepareListBox();
		btnAdd.requestFocus();
	}

	private void prepareListBox() {
		// Fresh models are built on every display, so moves that were not saved are discarded.
		this.SelectedGyoshuListModel = new CGyoshuListModel(true);
		this.GyoshuListModel = new CGyoshuListModel(false);
		
		int cntGyoshuZokuseiAll = GyoshuBunruiArray.size();

		CZokuseiRec zr = null;
		for (int i = 0; i < cntGyoshuZokuseiAll; i++) {
			zr = (CZokuseiRec) GyoshuBunruiArray.get(i);
			boolean selected = isSelectedGyoshuRec(zr.ID);

			CMyGyoshuRec ngr = new CMyGyoshuRec(zr, selected);

			// countSize runs only on the last add, so the rows are not rescanned once per row.
			// With three rows, the first two adds leave Size at 0 and the third counts all three
			// through the filter. With an empty array no add runs, both sizes stay 0 and no row is
			// selected below.
			if (i == cntGyoshuZokuseiAll - 1) {
				this.SelectedGyoshuListModel.add(ngr, true);
				this.GyoshuListModel.add(ngr, true);
			} else {
				this.SelectedGyoshuListModel.add(ngr, false);
				this.GyoshuListModel.add(ngr, false);
			}
		}

		// リストに設定
		this.lstSelectedGyoshus.setModel(SelectedGyoshuListModel);
		this.lstGyoshus.setModel(GyoshuListModel);
		if (GyoshuListModel.getSize() > 0)
			this.lstGyoshus.setSelectedIndex(0);
		if (SelectedGyoshuListModel.getSize() > 0)
			this.lstSelectedGyoshus.setSelectedIndex(0);
	}

	private void btnAdd_entered() {

		// Returns before the modified flag is set when the list is empty or nothing is selected.
		if ( GyoshuListModel.getSize() <= 0)	return;		

		Object[] obj = this.lstGyoshus.getSelectedValues();
		int[] SelectedIndecies = this.lstGyoshus.getSelectedIndices();
		if (SelectedIndecies.length == 0)	return;
		
		if (obj != null && obj.length > 0) {
			int slen = obj.length;
			for (int i = 0; i < slen; i++) {
				((CMyGyoshuRec) obj[i]).IsSelected = true;
			}
			// The unselected list is notified over the old index range and the selected list over
			// its whole old size, and each model then recounts.
			this.GyoshuListModel.tellChanged(SelectedIndecies[0], SelectedIndecies[SelectedIndecies.length - 1]);
			this.SelectedGyoshuListModel.tellChanged();
			lstSelectedGyoshus.ensureIndexIsVisible(this.SelectedGyoshuListModel.getIndexOf(obj[obj.length - 1]));
			int inds[] = this.SelectedGyoshuListModel.getIndexies(obj);
			if ( inds != null)
				this.lstSelectedGyoshus.setSelectedIndices( inds);

			this.lstGyoshus.clearSelection();
			// This picks the row after the moved block. With indices {3,4,5} it gives 5-3+1=3, the
			// row that slid up into index 3. If that position is past the end, getElementAt
			// returns null and the code tries the row before it, then the row after it.
			int selindex = SelectedIndecies[SelectedIndecies.length - 1] - SelectedIndecies.length + 1;
			Object oi = this.GyoshuListModel.getElementAt(selindex);
			if ( oi != null){
				this.lstGyoshus.setSelectedValue( oi, true);
			}else{
				oi = GyoshuListModel.getElementAt( selindex - 1);
				if ( oi != null)
					this.lstGyoshus.setSelectedValue( oi, true);
				else{
					oi = GyoshuListModel.getElementAt( selindex + 1);
					if ( oi != null)
						this.lstGyoshus.setSelectedValue( oi, true);
				}
			}
		}
		
		setModified(true);

		btnControl();

	}

	/**
	 * Mirrors btnAdd_entered with the roles of the two lists swapped, clearing IsSelected instead
	 * of setting it.
	 */
	private void btnRemove_entered() {

		if ( SelectedGyoshuListModel.getSize() <= 0)	return;		

		Object[] obj = this.lstSelectedGyoshus.getSelectedValues();
		int[] SelectedIndecies = this.lstSelectedGyoshus.getSelectedIndices();
		if (SelectedIndecies.length == 0)	return;
		
		// 業種を未選択状態に設定
		if (obj != null && obj.length > 0) {
			int slen = obj.length;
			for (int i = 0; i < slen; i++) {
				((CMyGyoshuRec) obj[i]).IsSelected = false;
			}
			((CGyoshuListModel) this.lstSelectedGyoshus.getModel()).tellChanged(SelectedIndecies[0], SelectedIndecies[SelectedIndecies.length - 1]);
			((CGyoshuListModel) this.lstGyoshus.getModel()).tellChanged();
			int inds[] = this.GyoshuListModel.getIndexies(obj);
			if ( inds != null)
				this.lstGyoshus.setSelectedIndices( inds);
			
			this.lstSelectedGyoshus.clearSelection();
			int selindex = SelectedIndecies[SelectedIndecies.length - 1] - SelectedIndecies.length + 1;
			Object oi = this.SelectedGyoshuListModel.getElementAt(selindex);
			if ( oi != null)
				this.lstSelectedGyoshus.setSelectedValue( oi, true);
			else{
				oi = SelectedGyoshuListModel.getElementAt( selindex - 1);
				if ( oi != null)
					this.lstSelectedGyoshus.setSelectedValue( oi, true);
				else{
					oi = SelectedGyoshuListModel.getElementAt( selindex + 1);
					if ( oi != null)
						this.lstSelectedGyoshus.setSelectedValue( oi, true);
				}
			}
		}

		setModified(true);

		btnControl();

	}

	private boolean isSelectedGyoshuRec(String BunruiID) {

		if (GyoshuMst.GyoshuCodes == null)
			return false;

		// Each ID is parsed to an int to compare against the int codes, so "07" matches code 7,
		// and a non-numeric ID throws NumberFormatException. It is called only after
		// readMyArrayfromSvr has ensured GyoshuMst is set.
		int BunruiCode = Integer.parseInt(BunruiID);
		int cntGyoshuCodes = GyoshuMst.GyoshuCodes.length;
		for (int i = 0; i < cntGyoshuCodes; i++) {
			if (GyoshuMst.GyoshuCodes[i] == BunruiCode)
				return true;
		}
		return false;
	}

	//invoked from constructor.
	protected void myArrayListenerShori() {
		MyArray.addEventListener(new IThreadListener() {
			// Progress reports are ignored, and a close passes its error on to setEndThread.
			public void onRead(int size) {
	
			}
			public void onClosed(CAcException err) {
				setEndThread(err);
			}
		});
	}

	protected void btnControl() {
		this.btnF7.setEnabled(isF7enabled());
		// Each menu item copies the enabled state of its function button, so the menu and the keys
		// always agree.
		this.meiTorikeshi.setEnabled(btnF7.isEnabled());
		this.btnF8.setEnabled(isF8enabled());
		this.meiToroku.setEnabled(btnF8.isEnabled());
	}

	private boolean releaseLock() {
		// Receiving stops before clearAll. A CAcException is shown to the user and reported as
		// false.
		MyArray.stopReceiving();
		try {
			MyArray.clearAll();
			return true;
		} catch (CAcException e) {
			CMsgBox.show(this, e);
			return false;
		}
	}

	private void clearScreen() {
		//画面クリア
		IsHyoji = false;
		setModified(false);
		// Returns to the state before a display, with empty lists, edit mode off and only btnHyoji
		// enabled among these controls.
		ExecMode = 0;

		this.SelectedGyoshuListModel = new CGyoshuListModel( true);
		this.GyoshuListModel = new CGyoshuListModel( false);
		lstSelectedGyoshus.setModel(SelectedGyoshuListModel);
		lstGyoshus.setModel(GyoshuListModel);
		pnlFG.changeMode(false, null);
		SetEnabled(false);
	}

	// =================================================================
	//入力項目の使用可否をまとめて設定する
	private void SetEnabled(boolean boo) {
		//表示ボタンの設定
		btnHyoji.setEnabled(!boo);

		this.btnAdd.setEnabled(boo);
		this.btnRemove.setEnabled(boo);

		this.scpSelectedGyoshus.setEnabled(boo);
		this.lstSelectedGyoshus.setEnabled(boo);
		this.scpGyoshus.setEnabled(boo);
		this.lstGyoshus.setEnabled(boo);

	}

	// =================================================================

	//DBLクリックによる擬似削除
	private void lstSelectedGyoshus_mouseClicked(MouseEvent e) {
		// A click count of 2 or more moves the current selection, as the → button does.
		if (e.getClickCount() >= 2) {
			btnRemove_entered();
		}
	}

	//DBLクリックによる擬似追加
	private void lstGyoshus_mouseClicked(MouseEvent e) {
		if (e.getClickCount() >= 2) {
			btnAdd_entered();
		}
	}
	
	protected boolean isWidesize() {
		return true;
	}
	
	/**
	 * A filtering view over Lines: indices count only the records whose IsSelected equals mB and
	 * are found by a linear scan. Listeners are kept in a Vector and notified in reverse order of
	 * registration.
	 */
	private class CGyoshuListModel implements ListModel {
		Vector Lines = new Vector();
		int Size;
		boolean mB;
		private Vector Listeners = new Vector();

		public CGyoshuListModel( boolean b) {
			super();
			mB = b;
		}

		/**
		 * Passing false defers the count, leaving Size stale until a later add with true or a
		 * tellChanged.
		 */
		public void add( CMyGyoshuRec ngr, boolean bupdate) {
			this.Lines.add( ngr);
			if ( bupdate)
				countSize();
		}

		public boolean canHyoji( CMyGyoshuRec ngr) {
			return (ngr.IsSelected == mB);
		}
		
		/**
		 * Given Lines [A sel, B unsel, C sel] and mB true, index 1 returns C, while index 2 or any
		 * negative index returns null. The frame relies on that null for its fallback selection.
		 */
		public Object getElementAt(int index) {
			int newlen = 0;
			Object result = null;
			for ( int i = 0, slen = this.Lines.size(); i < slen; i++){
				CMyGyoshuRec ngr = (CMyGyoshuRec) this.Lines.get( i);
				if ( canHyoji( ngr)){
					if ( index == newlen){
						result = ngr;
						break;
					}
					newlen++;
				}
			}	
			return result;
		}

		/**
		 * Returns -1 when the object is not visible in this model.
		 */
		public int getIndexOf( Object oi) {
			int newlen = 0;
			int ret = -1;
			for ( int i = 0, slen = this.Lines.size(); i < slen; i++){
				CMyGyoshuRec ngr = (CMyGyoshuRec) this.Lines.get( i);
				if ( canHyoji( ngr)){
					if ( ngr.equals(oi)){
						ret = newlen;
						break;
					}
					newlen++;
				}
			}	
			return ret;
		}
		
		private void countSize(){
			int newlen = 0;
			for ( int i = 0, slen = this.Lines.size(); i < slen; i++){
				CMyGyoshuRec ngr = (CMyGyoshuRec) this.Lines.get( i);
				if ( canHyoji( ngr))
					newlen++;
			}	
			Size = newlen;
		}

		/**
		 * Returns the cached Size rather than a fresh count.
		 */
		public int getSize() {
			return Size;
		}
		
		/**
		 * Returns null for an empty model; an entry is -1 for any object not shown here.
		 */
		public int[] getIndexies( Object[] objs){
			if ( this.getSize() <= 0)	return null;
			
			int slen = objs.length;
			int[] ret = new int[slen];
			for ( int i = 0; i < slen; i++){
				ret[i] = this.getIndexOf( objs[i]);
			}
			return ret;
		}
		
		public void addListDataListener(ListDataListener arg) {
			this.Listeners.add( arg);
		}
		
		public void removeListDataListener(ListDataListener arg) {
			this.Listeners.remove( arg);
		}

		/**
		 * Fires CONTENTS_CHANGED over the given range, then recounts Size to take in the flips the
		 * caller has already made.
		 */
		public void tellChanged( int Firstselectedat, int lastselectedat){
			int cntList = this.Listeners.size();
			ListDataEvent lde = new ListDataEvent( this, ListDataEvent.CONTENTS_CHANGED, Firstselectedat, lastselectedat);
			for (int i = cntList-1; i > -1; i-- ) {
				ListDataListener ldl = (ListDataListener) this.Listeners.get( i);
				ldl.contentsChanged( lde);
			}
			countSize();
		}
		
		public void tellChanged(){
			int Firstselectedat = 0;
			// Uses the Size from before the recount. If the list had 2 rows and one was added, the
			// event covers 0..2 and Size then becomes 3.
			int lastselectedat = Size;
			int cntList = this.Listeners.size();
			ListDataEvent lde = new ListDataEvent( this, ListDataEvent.CONTENTS_CHANGED, Firstselectedat, lastselectedat);
			for (int i = cntList-1; i > -1; i-- ) {
				ListDataListener ldl = (ListDataListener) this.Listeners.get( i);
				ldl.contentsChanged( lde);
			}
			countSize();
		}
	}

	/**
	 * Copies the display fields of a CZokuseiRec and adds IsSelected, the flag both models filter
	 * on.
	 */
	private class CMyGyoshuRec extends CGyoshuRec {

		public boolean IsSelected;

		public CMyGyoshuRec(CZokuseiRec zr, boolean b) {

			super();
			this.ID = zr.ID;
			this.HyojiMeisho = zr.HyojiMeisho;
			this.NumberKey = zr.NumberKey;
			this.KanaKey = zr.KanaKey;
			this.RomanKey = zr.RomanKey;
			IsSelected = b;
		}

		/**
		 * This string is what both lists show for the record, as "[" NumberKey "] " followed by
		 * HyojiMeisho.
		 */
		public String toString() {
			return "[" + NumberKey + "]" + " " + HyojiMeisho;
		}
		
	}

	protected long getMyHelpTopic() {
		return 20060111L;
	}
}
