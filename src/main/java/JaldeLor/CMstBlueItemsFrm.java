/*
 * A Swing frame for editing master items that are grouped by a master group chosen in a combo box.
 * Pressing 表示 reads records from the server into MyArray and builds BlueItems and a pool of unused
 * kamoku records. The items of the chosen group are then shown as scrolling rows of name and
 * count. For the selected row, the arrow buttons move kamoku records between that item's own list
 * on the left and the shared unused pool on the right, which is filtered by the group's kamoku
 * types. The base frame's event hooks route edits and focus changes into these handlers, and
 * btnControl recomputes which controls are enabled. F8 writes BlueItems back through
 * CBlueArrayCtrl.ItemsToArray and MyArray.update; F7, F12 and closing the window all pass through
 * assureModify first.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.IAcComponent;

import AcData.CAcNendoInfo;
import AcData.CBlueItems;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBlueItemMst;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CAcInstanceException;
import CmData.CComboModel;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.IThreadListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;

/**
 * 青色申告マスタ登録画面
 */
public class CMstBlueItemsFrm extends CJaldeLorFrm  {
	Vector KessanListModel;

//	クラス変数群
	CMstArray MyArray;							// 吸い上げたデータ
	/**
	 * Stays null until a read succeeds and is set back to null by setClearScreen; while it is
	 * null, dispContents shows only blank rows.
	 */
	CBlueItems BlueItems = null;					// 青色申告項目
	/**
	 * Holds the current group's items. Screen row i shows DisplayItems[i + TopIndex[Bodysu]], and
	 * getSelectedBlueItem and onConfirmShori use the same offset.
	 */
	CBlueItems.CBlueItem[] DisplayItems;

	JPanel contentPane;
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menHelp = new JMenu();
	JMenu menEdit = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHeaderFGSub = new CFieldGroupSub();
	CAcCombo cmbMstGrp = new CAcCombo(CBlueItems.CBlueItem.MstGrpNames);
	CAcButton btnHyoji = new CAcButton();
	CFieldGroupSub pnlBodyFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlMeisaiFGSub = new CFieldGroupSub();
	JScrollBar bodyScrollBar = new JScrollBar();

//	Body部に表示される行の数
	private int MaxMeisai = 26;


//	ヘッダー部定義

//	項目名称
	JLabel lblMeisho = new JLabel();
	JLabel lblKamokusu = new JLabel();

//	それぞれの項目の明細行
	CAcText[] txtmeisho = new CAcText[MaxMeisai];
	/**
	 * This one field is placed in slot 0 of txtmeisho by jbInit; txtKamokusu below fills the same
	 * slot of txtkamokusu, so index i of both arrays is one screen row.
	 */
	CAcText txtMeisho = new CAcText(2, 32);
	CAcText[] txtkamokusu = new CAcText[MaxMeisai];
	CAcText txtKamokusu = new CAcText();

	CFieldGroupSub pnlOptionFGsub = new CFieldGroupSub();
	CAcScrollPane scpKamokuLeft = new CAcScrollPane();
	CAcList lstKamokuLeft = new CAcList();
	CAcScrollPane scpKamokuRight = new CAcScrollPane();
	CAcList lstKamokuRight = new CAcList();
	/**
	 * Rebuilt from the pool on every refreshRightKamokuList, because the model filters its lines
	 * only once, when setType is called.
	 */
	CKamokuListModel kamokuModelRight = null;
	CAcButton btnRight = new CAcButton();
	CAcButton btnLeft = new CAcButton();
	JLabel lblTaishoKamoku = new JLabel();
	JLabel lblMitaishoKamoku = new JLabel();
	JLabel lblAllMitaishoKamoku = new JLabel();
	/**
	 * Set to the combo index plus one by onChangedShori. It is the key for BlueItems.getMastItems
	 * and getDisplayTypes.
	 */
	int SelectedMstGrp = 0;		// 選択中のマスタグループ（1以降）
	/**
	 * Pool of kamoku records not assigned to any item. prepareNotUsedKamoku copies the full
	 * reference list, and ItemsFromArray then removes every kamoku that a read master record
	 * refers to; the right list shows a type-filtered view of this pool.
	 */
	CBlueArrayCtrl.CMyRecArray arrayNotUsedKamoku;
	/**
	 * Replaced on each read; its originRefKamoku gives the reference order that addRec and
	 * addToVector follow.
	 */
	CBlueArrayCtrl BlueArrayCtrl;
	int cntRead = 0;

	String svKamokutype = "";	// 選択行のkamokutype



	/**
	 * Combo model over a fixed string array. The selection is stored apart from Lines and is not
	 * checked against it. Firing contentsChanged with both indices at -1 is the Swing signal that
	 * only the selection changed.
	 */
	public static class CMsgtGrpComboModel extends CComboModel {
		private String[] Lines;
		private Object selectedItem;
		public CMsgtGrpComboModel(String[] Lines) {
			this.Lines = Lines;
		}

		public int getSize() {
			return Lines.length;
		}

		public void setSelectedItem(Object o) {
			selectedItem = o;
			fireContentsChanged(this, -1, -1);
		}

		public Object getSelectedItem() {
			return selectedItem;
		}

		public Object getElementAt(int index) {
			return Lines[index];
		}

	}

	/**
	 * MyArray is created and initialised before the listener is attached and before jbInit runs. A
	 * CAcException is rethrown wrapped as CAcInstanceException; any other exception is only
	 * printed, and construction still returns the frame.
	 */
	public CMstBlueItemsFrm() throws CAcInstanceException{
		try {
			MyArray = new CMstArray();
			enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);	//Windowイベントを可能に
			MyArray.init(17454,
				COperationInfo.getPgID(this));
			// The listener is attached before any read, so onClosed is always able to end the busy
			// state started by setStartThread.
			myArrayListenerShori();
			jbInit();
			// pnlFG.setup runs after jbInit, once the panel's children have been added and
			// registered.
			pnlFG.setup();
		} catch(CAcException e) {
			throw new CAcInstanceException(e);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/* (非 Javadoc)
	 * @see JaldeLor.CJaldeLorFrm#dispContents()
	 */
	protected void dispContents(int DispTop) {
		// Redraws all MaxMeisai rows starting at item DispTop, between fakeFocusLost and
		// fakeFocusGain. For example, with 30 items and DispTop 4, rows 0–25 show items 4–29; with
		// DispTop 10, rows 0–19 show items 10–29 and rows 20–25 are blanked.
		JComponent cFocus = pnlFG.fakeFocusLost();

		// Stored first, because dispLine, the scroll bar and the later row lookups all read
		// TopIndex[Bodysu].
		TopIndex[Bodysu] = DispTop;

		if (SelectedMstGrp > 0 && BlueItems != null) {
			// Fetched again on every redraw, so a group change takes effect on the next call.
			DisplayItems = BlueItems.getMastItems(SelectedMstGrp);

			// When getMastItems returns null, no row is written and each row keeps its previous
			// content.
			if (DisplayItems != null) {
				int maxi = DisplayItems.length;

				int dispIndex;
				for (int i = 0; i< MaxMeisai; i++){

					dispIndex = i + TopIndex[Bodysu];

					String lineText = null;

					// 配列のサイズより多い場合はデータなし
					if (dispIndex < maxi){
						// テキストに表示
						dispLine(i, DisplayItems[dispIndex]);

					} else {
						dispBlankLine(i);

					}

				}
			}

		} else {
			for (int i = 0; i< MaxMeisai; i++){
				dispBlankLine(i);

			}

		}

		// The scroll bar is resynced after every redraw, so its value always matches
		// TopIndex[Bodysu].
		setbodyScrollBar();

		pnlFG.fakeFocusGain(cFocus);
	}


	private void lineEnableControl(CBlueItems.CBlueItem bli, int idx) {
	}

	private void setbodyScrollBar() {
		// The extent is the number of rows and the maximum is the item count; with no items
		// the maximum is 0.
		if (DisplayItems != null) {
			// Example: 30 items with the top at 4 gives value 4, extent 26 and max 30, so the
			// thumb spans 26 of the 30 rows.
			bodyScrollBar.setValues(TopIndex[Bodysu], // value – 現在の値を指定します
   		  		  	MaxMeisai,	// extent – スクロールバー自身の ExtentSize を指定します
 		  			 0,	// min – 可能なスクロールバーの最小値を指定します
 					DisplayItems.length); //	max – 可能なスクロールバーの最大値を指定します
		} else {
			bodyScrollBar.setValues(
				TopIndex[Bodysu], // value – 現在の値を指定します
				MaxMeisai,	// extent – スクロールバー自身の ExtentSize を指定します
				0,	// min – 可能なスクロールバーの最小値を指定します
				0); //	max – 可能なスクロールバーの最大値を指定します
		}

	}

	/**
	 * 明細行を表示する
	 */
	private void dispLine(int idx, CBlueItems.CBlueItem bli) {

		// 項目名
		if (!bli.changealbeTitle()) {
			// A fixed title is read-only, allows 32 characters and uses the RMODE colour. An
			// editable title (else branch) allows 20 characters and uses the MMODE colour.
			txtmeisho[idx].setAcEditable(false);
			txtmeisho[idx].setMaxLen(32);
			txtmeisho[idx].setForeground(CAcConstantMst.COLOR_RMODECHAR);
		} else {
			txtmeisho[idx].setAcEditable(true);
			txtmeisho[idx].setMaxLen(20);
			txtmeisho[idx].setForeground(CAcConstantMst.COLOR_MMODECHAR);
		}

		txtmeisho[idx].setText(bli.getTitle());

		// 科目数
		txtkamokusu[idx].setAcEditable(false);
		// The count column is always read-only; it changes only through the arrow buttons, which
		// call setTextKamoku.
		txtkamokusu[idx].setForeground(CAcConstantMst.COLOR_RMODECHAR);
		setTextKamoku(txtkamokusu[idx], bli);


	}

	/**
	 * Shows the subject count of an item, and a count of 0 shows an empty field. When the item
	 * needs no subjects or has no list, the field is emptied.
	 */
	private void setTextKamoku(CAcText txtkamoku, CBlueItems.CBlueItem bli) {
		Vector vcKamoku = bli.getKamokuRecs();
		if (bli.needsKamokus() && vcKamoku != null) {
			int size = vcKamoku.size();

			if (size > 0) {
				txtkamoku.setText(String.valueOf(size));
			} else {
				txtkamoku.setText("");
			}
		} else {
			txtkamoku.setText("");
		}
	}

	/**
	 * 項目名・科目数を空にする
	 */
	private void dispBlankLine(int idx) {
			// Blank rows are made read-only so that no title can be typed on a row that has no
			// item behind it.
			txtmeisho[idx].setAcEditable(false);
			txtkamokusu[idx].setAcEditable(false);
			txtmeisho[idx].setText("");
			txtkamokusu[idx].setText("");
	}

	//コンポーネントの初期化
	protected void jbInit() throws Exception  {
		// A null layout means every component below is placed with absolute setBounds inside a
		// fixed-size, non-resizable window.
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		this.setSize(new Dimension(1024, 742));
		this.setResizable(false);
		this.setTitle("青色申告マスタ登録");
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		menFile.setMnemonic('F');
		meiToroku.setText("登録（S）");
		meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiToroku.setAccelerator(
			KeyStroke.getKeyStroke(83, Event.CTRL_MASK, false));

		meiToroku.setMnemonic('S');
		// The menu items below only delegate to the function-key handlers, for example 登録 calls
		// btnF8_actionPerformed.
		meiToroku.addActionListener(new java.awt.event.ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				meiToroku_actionPerformed(e);
			}
		});
		meiClose.setText("終了（X）");
		meiClose.setMnemonic('X');
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new java.awt.event.ActionListener()  {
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
		meiCopy.setAccelerator(
			KeyStroke.getKeyStroke(67, Event.CTRL_MASK, false));

		meiCopy.addActionListener(new java.awt.event.ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setText("切り取り（T）");
		meiTrim.setMnemonic('T');
		meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTrim.setAccelerator(
			KeyStroke.getKeyStroke(88, Event.CTRL_MASK, false));

		meiTrim.addActionListener(new java.awt.event.ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setText("貼り付け（P）");
		meiPaste.setMnemonic('P');
		meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPaste.setAccelerator(
			KeyStroke.getKeyStroke(86, Event.CTRL_MASK, false));

		meiPaste.addActionListener(new java.awt.event.ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});
		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTorikeshi.addActionListener(
			new java.awt.event.ActionListener()  {
				public void actionPerformed(
					ActionEvent e) {
						meiTorikeshi_actionPerformed(e);
				}
			});
		menHelp.setText("ヘルプ（H）");
		menHelp.setMnemonic('H');
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.addActionListener(new java.awt.event.ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});
		meiVersion.setText("バージョン情報（A）");
		meiVersion.setMnemonic('A');
		meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.addActionListener(new java.awt.event.ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				meiVersion_actionPerformed(e);
			}
		});
		pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlHeaderFGSub.setOpaque(true);
		pnlHeaderFGSub.setBounds(new Rectangle(20,20,280,70));
		pnlHeaderFGSub.setLayout(null);
		pnlHeaderFGSub.setBackground(CAcConstantMst.COLOR_PNL1);

		cmbMstGrp.setBounds(new Rectangle(120, 0, 140, 20));


		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(20, 0, 80, 20));
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		pnlBodyFGSub.setBounds(new Rectangle(6,41,1008,586));
		pnlBodyFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBodyFGSub.setOpaque(true);
		pnlBodyFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlBodyFGSub.setLayout(null);
		pnlOptionFGsub.setOpaque(false);
		// This panel holds the two kamoku lists, their labels and the arrow buttons between them.
		pnlOptionFGsub.setBounds(new Rectangle(604,21,394,540));
		pnlOptionFGsub.setLayout(null);

		scpKamokuLeft.setVerticalScrollBarPolicy(
			JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		scpKamokuLeft.setBounds(20,20,140,480);
		scpKamokuRight.setVerticalScrollBarPolicy(
			JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		scpKamokuRight.setBounds(217,20,140,480);
		btnRight.setText("→");
		// btnRight moves left-list selections into the unused pool; btnLeft, just above it, moves
		// right-list selections onto the selected item.
		btnRight.setBounds(168,251,41,27);
		btnRight.setMargin(new Insets(2, 2, 2, 2));
		btnLeft.setText("←");
		btnLeft.setBounds(168,213,41,27);
		btnLeft.setMargin(new Insets(2, 2, 2, 2));
		lblTaishoKamoku.setText("集計対象科目");
		lblTaishoKamoku.setBounds(new Rectangle(30,2,78,17));
		lblTaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblMitaishoKamoku.setText("未設定科目");
		lblMitaishoKamoku.setBounds(new Rectangle(229,2,75,17));
		lblMitaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		// Selecting in either list clears the other list's selection and recomputes buttons.
		// btnControl enables btnRight from a left selection and btnLeft from a right selection.
		lstKamokuLeft.addListSelectionListener(
			new javax.swing.event.ListSelectionListener()  {
				public void valueChanged(ListSelectionEvent e) {
					lstKamokuLeft_valueChanged(e);
				}
			});
		lstKamokuRight.addListSelectionListener(
			new javax.swing.event.ListSelectionListener()  {
				public void valueChanged(ListSelectionEvent e) {
					lstKamokuRight_valueChanged(e);
				}
			});

		this.setJMenuBar(jMenuBar1);


		// A double click takes the same path as the matching arrow button, through the *_entered
		// methods.
		lstKamokuLeft.addMouseListener(new java.awt.event.MouseAdapter()  {
			public void mouseClicked(MouseEvent e) {
				lstKamokuLeft_mouseClicked(e);
			}
		});
		lstKamokuRight.addMouseListener(new java.awt.event.MouseAdapter()  {
			public void mouseClicked(MouseEvent e) {
				lstKamokuRight_mouseClicked(e);
			}
		});
		btnRight.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnRight.setBackground(CAcConstantMst.COLOR_IDO_1);
		btnLeft.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnLeft.setBackground(CAcConstantMst.COLOR_IDO_1);
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menHelp);
		menFile.add(meiToroku);
		menFile.add(meiClose);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiTorikeshi);
		menHelp.add(meiHelp);
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlBodyFGSub, null);
		pnlBodyFGSub.setLayout(null);

		pnlMeisaiFGSub.setBounds(new Rectangle(322,20,259,551));
		pnlMeisaiFGSub.setLayout(null);
		pnlMeisaiFGSub.setOpaque(true);
		pnlMeisaiFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		lblMeisho.setText("名称");
		lblMeisho.setBounds(0,0,197,21);
		lblMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
		lblMeisho.setHorizontalAlignment(SwingConstants.CENTER);
		lblMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblMeisho.setForeground(Color.white);
		lblMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
		lblMeisho.setOpaque(true);
		lblKamokusu.setText("科目数");
		lblKamokusu.setBounds(198,0,40,21);
        lblKamokusu.setFont(CAcConstant.FONT_BODYLITERAL);
          lblKamokusu.setHorizontalAlignment(SwingConstants.CENTER);
		lblKamokusu.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblKamokusu.setForeground(Color.white);
		lblKamokusu.setBorder(BorderFactory.createLineBorder(Color.black));
		lblKamokusu.setOpaque(true);
		txtMeisho.setMargin(CAcConstant.MARGIN_CHAR);
		txtMeisho.setFont(CAcConstant.FONT_CHAR);
		txtMeisho.setHorizontalAlignment(SwingConstants.LEFT);
		txtMeisho.setBounds(0,21,197,20);

		txtKamokusu.setMargin(CAcConstant.MARGIN_CHAR);
		txtKamokusu.setFont(CAcConstant.FONT_CHAR);
		txtKamokusu.setHorizontalAlignment(SwingConstants.CENTER);
		txtKamokusu.setBounds(198,21,40,20);

		// These starting values are replaced by setbodyScrollBar on the first dispContents call,
		// which show makes before the window appears.
		bodyScrollBar.setBounds(238,21, 21, 520);
		bodyScrollBar.setMaximum(MaxMeisai -1);
		bodyScrollBar.setMinimum(1);
		bodyScrollBar.setBlockIncrement(MaxMeisai);
		bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
		// Scroll moves are handed to the base frame's onScrollBarChanged.
		bodyScrollBar.addAdjustmentListener(
			new java.awt.event.AdjustmentListener()  {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					bodyScrollBar_adjustmentValueChanged(e);
				}
			});
		lblAllMitaishoKamoku.setBounds(
			new Rectangle(228, 520, 150, 20));

		lblAllMitaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblAllMitaishoKamoku.setFont(
			new Font("Monospaced", Font.PLAIN, 14));
		pnlBodyFGSub.add(pnlHeaderFGSub, null);
		pnlBodyFGSub.add(pnlMeisaiFGSub, null);
		pnlBodyFGSub.add(pnlOptionFGsub, null);
		//行ごとのコンポーネント配列に追加
		txtmeisho[0] = txtMeisho;
		txtkamokusu[0] = txtKamokusu;
		pnlHeaderFGSub.add(btnHyoji, null);
		pnlHeaderFGSub.add(cmbMstGrp, null);
		pnlMeisaiFGSub.add(lblMeisho, null);

		pnlMeisaiFGSub.add(lblKamokusu, null);
		//明細のコンポーネントを追加する
		pnlMeisaiFGSub.add(txtmeisho, null);
		pnlMeisaiFGSub.add(txtkamokusu, null);
		pnlMeisaiFGSub.add(bodyScrollBar, null);
		scpKamokuRight.getViewport().add(lstKamokuRight, null);
		scpKamokuLeft.getViewport().add(lstKamokuLeft, null);
		pnlOptionFGsub.add(btnLeft, null);
		pnlOptionFGsub.add(btnRight, null);
		pnlOptionFGsub.add(scpKamokuLeft, null);
		pnlOptionFGsub.add(scpKamokuRight, null);
		pnlOptionFGsub.add(lblTaishoKamoku, null);
		pnlOptionFGsub.add(lblMitaishoKamoku, null);
		pnlOptionFGsub.add(lblAllMitaishoKamoku, null);

		setMaxKetasu();

		//　ルートパネルの設定
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFunctionBtn.setBackground(CAcConstantMst.COLOR_PNL2);
		setFunctionButton();
		//pnlFGの設定
		setEntryFrmItems(
			pnlFG, MaxMeisai, 1, cmbMstGrp, txtmeisho);
		addListeners();

		// Starting state: the group combo stays disabled until a read succeeds, and nothing counts
		// as modified.
		pnlFG.setModeSensitive(true);	//初期状態設定
		cmbMstGrp.setEnabled(false);
		setModified(false);


	}

	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		onScrollBarChanged(e);
	}

	// 独自に追加
	protected void setTitleLabels() {
		// The title text is set before super.setTitleLabels. The bounds and icon are set after it,
		// so these wide values replace whatever the base set.
		lblTitle.setText(this.getTitle());
		super.setTitleLabels();
		setMstFrame();

		// 拡張
		lblTitleImg.setBounds(new Rectangle(6, 0, 361, 32));
		lblTitle.setBounds(new Rectangle(0, 0, 359, 27));
		lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
	}

	protected void setCurrentNendo() {
	}

/* (非 Javadoc)
 * @see JaldeLor.CJaldeLorFrm#setFunctionButton()
 */
	protected void setFunctionButton() {
		// These function keys are enabled here before the base class configures its buttons.
		setEnabledFunctionButton(btnF10);

		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);
		super.setFunctionButton();
	}

	/* (非 Javadoc)
	 * @see JaldeLor.CJaldeLorFrm#setFieldToPaint()
	 */
	protected void setFieldToPaint() {
		// Tells the base panel that painting spans the name column through the count column,
		// starting at index 0.
		super.setFieldToPaint();
		pnlFG.SttCompo = txtmeisho;
		pnlFG.EndCompo = txtkamokusu;
		pnlFG.MinIndex = 0;
	}

	public void show() {
		// Rows and the scroll bar are drawn before the window appears. setfirststate runs after,
		// so its focus request on btnHyoji targets a visible component.
		dispContents(0);
		super.show();
		setfirststate();
	}

	/**
	 * 
	 * @see java.awt.Window#dispose()
	 */
	public void dispose() {

		// Background receiving is stopped and the master array terminated before the window itself
		// is disposed.
		MyArray.stopReceiving();
		MyArray.terminateMst();
		super.dispose();
	}

	// オーバーライド
	protected void this_keyPressed(java.awt.event.KeyEvent e) {
		super.this_keyPressed(e, 0, 0);
		// 選択状態をクリア
		clearSelectedLine();
	}

	private void myArrayListenerShori() {

		// onRead ignores progress counts. onClosed hands the possibly null exception to
		// setEndThread, which ends the busy state when a background read finishes.
		MyArray.addEventListener(new IThreadListener() {

			/**
			 * データ取得中に呼ばれる
			 * @param cnt 取得した件数
			 */
			public void onRead(int cnt) {
			}


			/**
			 * データ読み込み終了後に呼ばれる。
			 */
			public void onClosed(CAcException ex) {
				setEndThread(ex);
			}
		});

	}


	protected void onFocusGetShori(SyreLiaEvent e) {
		super.onFocusGetShori(e);
		// Moving focus onto a name or count field loads that row's kamoku into the left list;
		// every focus change then recomputes enabled controls.
		if (e.Source == txtmeisho
			|| e.Source == txtkamokusu) {
				refreshLeftKamokuList();
		}

		btnControl();
	}

	private void refreshLeftKamokuList() {
		// The item's own kamoku Vector is given straight to the left list. Items that need no
		// kamoku, and the no-row case, get an empty model.
		CBlueItems.CBlueItem bli = getSelectedBlueItem();
		if (bli != null && bli.needsKamokus()) {
			lstKamokuLeft.setListData(bli.getKamokuRecs());
		} else {
			lstKamokuLeft.setModel(new CRefArray());
		}
	}

	private CBlueItems.CBlueItem getSelectedBlueItem() {
		// CurrentIndex is a screen row, so TopIndex is added to it. Example: row 3 with the top at
		// 10 gives item 13, which is null with 12 items and DisplayItems[13] with 14. A row of -1
		// or no data also gives null.
		CBlueItems.CBlueItem bli = null;
		if (DisplayItems != null
			&& DisplayItems.length
				> CurrentIndex + TopIndex[Bodysu]
			&& CurrentIndex > -1) {
				bli = DisplayItems[CurrentIndex + TopIndex[Bodysu]];
		}

		return bli;
	}

	private void refreshRightKamokuList() {
		if (DisplayItems  != null) {
			// Until a read sets DisplayItems, the right list is left unchanged. Afterwards, a new
			// model is built over the whole pool and filtered by the current group's types.
			kamokuModelRight = new CKamokuListModel(arrayNotUsedKamoku);
			kamokuModelRight.setType(getDisplayTypes(SelectedMstGrp));

			// 右の科目リストに未使用科目をセット
			lstKamokuRight.setModel(kamokuModelRight);
		}
	}

	private void refreshLblAllMitaishoKamoku() {
		if (DisplayItems != null) {
			// Counts the whole pool, not just the filtered right list, so the figure can exceed
			// the number of lines the right list shows.
			lblAllMitaishoKamoku.setText("総未設定科目数：" + arrayNotUsedKamoku.size());
		}
	}

	/**
	 * displayする科目の種類を返す
	 * @return
	 */
	private String[] getDisplayTypes(int mstGrp) {

		// Groups 1–3 share types 4, 5 and 6. Group 0 (none) or any unlisted group gives null, and
		// canDisp then rejects every record, leaving the right list empty.
		switch(mstGrp) {
			case 1:
			case 2:
			case 3:
				{
				String[] types = {"4", "5", "6"};
				return types;
				}

			case 4:
				{
				String[] types = {"1"};
				return types;
				}

			case 5:
				{
				String[] types = {"2", "3"};
				return types;
				}

			case 6:
				{
				String[] types = {"7"};
				return types;
				}

			default:
				return null;

		}

	}

	protected void onChangedShori(SyreLiaEvent e) {

		if (e.Source == cmbMstGrp) {
			// The combo index is 0-based; a cleared combo (index -1) gives 0, the no-group value.
			SelectedMstGrp = cmbMstGrp.getSelectedIndex() + 1;
			// Redrawn from the top first, so that getSelectedBlueItem below reads the new group's
			// items. When no row is selected, the left list keeps what it showed before.
			dispContents(0);

			CBlueItems.CBlueItem bli = getSelectedBlueItem();
			if (bli != null) {
				lstKamokuLeft.setListData(bli.getKamokuRecs());
			}

			refreshRightKamokuList();
			refreshLblAllMitaishoKamoku();

		} else {
			super.onChangedShori(e);
			btnControl();
		}
	}

	protected void onConfirmShori(SyreLiaEvent e) {
		super.onConfirmShori(e);

		// Nothing is applied before a successful read, because DisplayItems would still be null.
		if (!IsHyoji) {//展開ができていなければ何もしない
			return;
		}

		//名称
		if (e.Source == txtmeisho
			&& e.Index >= 0) {

			// e.Index is the screen row. Example: row 2 with the top at 10 writes to item 12.
			int indexActual = e.Index + TopIndex[Bodysu];

			// The title goes straight into the item object and reaches the server only when F8
			// runs ItemsToArray.
			DisplayItems[indexActual].setTitle(txtmeisho[e.Index].getText());
		}

		if (e.Source == cmbMstGrp) {
			// Confirming the group combo sends focus to the first name row.
			NextCompo = txtmeisho[0];
		}


		// エンターキーの場合、一行下へフォーカスを移す
		if (e.Command.equals("ENTER")) {
			// 自身が最終行の場合、表示行を進めてフォーカスをセット
			if (e.Index == MaxMeisai - 1
				&& DisplayItems != null
				&& TopIndex[Bodysu] + e.Index < DisplayItems.length - 1) {

				// Enter on the last row scrolls down one item when more items follow. Example: top
				// 10, row 25, 40 items gives 35 < 39, so the top becomes 11 and focus stays on row
				// 25, which now shows item 36.
				dispContents(TopIndex[Bodysu] + 1);
				NextCompo = txtmeisho[MaxMeisai - 1];
			}

		}

	}

	protected JComponent onEnteredShori(SyreLiaEvent e) {
		if (e.Source == btnHyoji) {
			btnHyoji_entered();
		} else if (e.Source == btnLeft) {
			// After moving records to the left, focus goes to the left list, where setFocusonList
			// has selected the moved records; btnRight mirrors this for the right list.
			btnLeft_entered();
			NextCompo = lstKamokuLeft;
		} else if (e.Source == btnRight) {
			btnRight_entered();
			NextCompo = lstKamokuRight;
		}

		return super.onEnteredShori(e);
	}

	// オーバーライド
	protected boolean isCurrentSet(
		SyreLiaEvent e,
		IAcComponent compo) {
			// The kamoku lists, their scroll panes and the arrow buttons report false, so focusing
			// them does not change the current item row that the arrows act on.
			if (compo == scpKamokuLeft
				|| compo == lstKamokuLeft
				|| compo == scpKamokuRight
				|| compo == lstKamokuRight
				|| compo == btnLeft
				|| compo == btnRight
			) {
				return false;
			}

			return true;
	}


//	表示ボタン押下時
	private void btnHyoji_entered() {
		// On success, group 1 is selected and focus goes to the combo; on failure, focus stays on
		// 表示 so the user can retry.
		if (ReadMyArrayfromSvr()) {
			NextCompo = cmbMstGrp;
			cmbMstGrp.setSelectedIndex(0);
		} else {
			NextCompo = btnHyoji;
		}
	}

	protected JFrame getFrame() {
		return this;
	}

	/**
	 * Linear scan by getMyID. Only the first match is removed; with no match the array is left
	 * unchanged.
	 */
	private static void removeByKamokuID(CRefArray array, String id) {
		int max = array.size();
		for (int i =0; i < max; i ++) {
			CKamokuRec km = (CKamokuRec)array.get(i);
			if (id.equals(km.getMyID())) {
				array.remove(i);
				return;
			}
		}
	}

	// サーバから配列を読み込む
	private boolean ReadMyArrayfromSvr() {

		// An unsaved edit that the user does not agree to drop stops the read before anything is
		// cleared.
		if (
			!assureModify()) {
			return false;
		}

		// Cleared so that an exception left from an earlier operation cannot fail this read.
		CatchEx = null;
		cntRead = 0;
		setStartThread();

		BlueArrayCtrl = new CBlueArrayCtrl();

		// The work runs inside CAcWait.execute, which cannot throw the checked exception, so it is
		// stored in CatchEx. The code after go() reads CatchEx, so it relies on go returning only
		// after execute has finished.
		CAcWait wait = new CAcWait(
			this, CMessages.getMessage(57), null) {
					public void execute() {
						// MyArray is emptied before reading, so the read starts from no records.
						releaseLock();
						try {
							CAcNendo nd = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();

							MyArray.read(nd.getKiNo(), MaxMeisai);
							BlueItems = CBlueItems.getMastItems();
							// Needs BlueItems to be set on the line above, because it feeds each
							// read record to BlueItems.setMstRec.
							BlueArrayCtrl.ItemsFromArray();
						} catch (CAcException ex) {
							CatchEx = ex;
						}
					}
				};
		wait.go();
		wait = null;

		// On failure, the busy state ends and the error is shown, and IsHyoji keeps its previous
		// value.
		if (CatchEx != null) {
			setEndThread();
			CMsgBox.show(this, CatchEx);
			return false;
		}

		setEndReading();
		// While MyArray is still receiving in the background, ending the busy state is left to the
		// onClosed listener.
		if (!MyArray.isReceiving()) {
			setEndThread();
		}

			// 基本表示有効
			IsHyoji = true;
			ExecMode = MODE_MODIFY;
			cmbMstGrp.setEnabled(true);

			setModified(false);

		return true;

	}

	/**
	 * ロックデータを開放する
	 * 
	 * @return
	 */
	private boolean releaseLock() {

		// Receiving is stopped before clearAll so no record arrives into the array while it is
		// being cleared. A CAcException is shown and reported as false.
		MyArray.stopReceiving();
		try {
			MyArray.clearAll();
		} catch (CAcException e) {
			CMsgBox.show(this, e);
			return false;
		}
		return true;

	}

	/**
	 * Moves each right-list selection onto the selected item. The record is dropped from the pool
	 * by ID, addToVector inserts it into the item's Vector and returns its position, and both
	 * lists and the label are refreshed. Nothing happens without a current row.
	 */
	private void btnLeft_entered() {
		if (CurrentIndex < 0) {
			return;
		}

		CBlueItems.CBlueItem bli = getSelectedBlueItem();
		if (bli == null) {
			return;
		}
		Object[] selRights = lstKamokuRight.getSelectedValues();
		int[] selectedIndices = new int[selRights.length];
		int maxi = selRights.length;

		for (int i =0; i < maxi; i ++) {
			CKamokuRec kamoku = (CKamokuRec) selRights[i];

			// 左リストに追加
			removeByKamokuID(arrayNotUsedKamoku, kamoku.ID);

			if (bli != null) {
				// Vectorの場合
				selectedIndices[i] = BlueArrayCtrl.addToVector(bli.getKamokuRecs(), kamoku);
				lstKamokuLeft.setListData(bli.getKamokuRecs());
				refreshRightKamokuList();
				refreshLblAllMitaishoKamoku();
			}

		}

		// Only the count on the current screen row is rewritten; other rows are not redrawn.
		setTextKamoku(txtkamokusu[CurrentIndex], bli);

		//左のfocuson
		setFocusonList(selectedIndices, true);


		// The screen is marked modified only when at least one record moved.
		if (maxi > 0) {
			setModified(true);
			btnControl();
		}

	}

	/**
	 * Reverse of btnLeft_entered: each left-list selection is removed from the item's Vector and
	 * put back into the pool at its reference-order position, then the moved records are selected
	 * in the right list.
	 */
	private void btnRight_entered() {

		if (CurrentIndex < 0) {
			return;
		}

		CBlueItems.CBlueItem bli = getSelectedBlueItem();
		if (bli == null) {
			return;
		}

		int[] selectedIndecs = lstKamokuLeft.getSelectedIndices();
		int selectedIndex = lstKamokuLeft.getSelectedIndex();
		Object[] selLefts = lstKamokuLeft.getSelectedValues();
		int[] selectedIndices = new int[selLefts.length];
		int maxi = selLefts.length;
		for (int i =0; i < maxi; i ++) {
			CKamokuRec kamoku = (CKamokuRec) selLefts[i];

			// 左リストから削除
			bli.getKamokuRecs().remove(kamoku);
			// Vector.remove(Object) removes the first equal element, so a record held twice would
			// leave one copy behind.
			lstKamokuLeft.setListData(bli.getKamokuRecs());

			// 右に未使用科目として追加
			selectedIndices[i] = arrayNotUsedKamoku.addRec(kamoku);
			refreshRightKamokuList();
			refreshLblAllMitaishoKamoku();

		}

		kamokuModelRight.getIndexes(selectedIndices);

		setTextKamoku(txtkamokusu[CurrentIndex], bli);

		// Pool positions are mapped to right-list positions. A moved record whose type the current
		// group does not show maps to -1.
		setFocusonList(kamokuModelRight.getIndexes(selectedIndices), false);

		if (maxi > 0) {
			setModified(true);
			btnControl();
		}
	}

	private void lstKamokuRight_entered() {
		// The double-click paths act only when the clicked list has a selection.
		if (lstKamokuRight.getSelectedIndex() < 0) {
			return;
		}
		btnLeft_entered();
	}

	private void lstKamokuLeft_entered() {
		setKessanListModels();
		if (lstKamokuLeft.getSelectedIndex() < 0) {
			return;
		}
		btnRight_entered();
	}

	private void setKessanListModels() {

	}

	private void lstKamokuLeft_valueChanged(ListSelectionEvent e) {
		lstKamokuRight.clearSelection();
		btnControl();
	}

	private void lstKamokuRight_valueChanged(ListSelectionEvent e) {
		lstKamokuLeft.clearSelection();
		btnControl();
	}

	// フォーカスを指定する
	private void setFocusonList(int[] selectedIndices, boolean isLeft) {

		// A null or empty array does nothing. The list is scrolled to the last index in the array,
		// which for several moves is the last record handled.
		if (selectedIndices == null || selectedIndices.length <= 0) {
			return;
		}
		int idxLast = selectedIndices.length;
		if (isLeft) {
			lstKamokuRight.clearSelection();
			lstKamokuLeft.setSelectedIndices(selectedIndices);
			lstKamokuLeft.ensureIndexIsVisible(selectedIndices[idxLast - 1]);
		} else {
			lstKamokuLeft.clearSelection();
			lstKamokuRight.setSelectedIndices(selectedIndices);
			lstKamokuRight.ensureIndexIsVisible(selectedIndices[idxLast - 1]);

		}

	}

	// フォーカスを指定する
	private void setFocusonList(int selectedIndex, boolean isLeft) {
		// Wraps a single index so both overloads share one path.
		setFocusonList(new int[] {selectedIndex}, isLeft);
	}

	// F7 取消
	protected void btnF7_actionPerformed(ActionEvent e) {
		// 選択行を解除
		clearSelectedLine();

		// If the user refuses to drop unsaved edits, focus returns and nothing changes. Otherwise
		// the array is emptied and the screen reset, discarding edits held only in BlueItems.
		if (!assureModify()){
			getCurrentCompo().requestFocus();
			return;
		}

		releaseLock();
		setClearScreen();

	}

	// F8 登録
	protected void btnF8_actionPerformed(ActionEvent e) {
		//登録チェック
		if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK){
			getCurrentCompo().requestFocus();
			return;
		}
		// Runs after the user confirms with OK. ItemsToArray reconciles MyArray with BlueItems,
		// then update sends it; the modified flag clears only on success.
		CatchEx = null;
		setWaitCursor();
		CAcWait wait = new CAcWait(
			this, CMessages.getMessage(58), null) {
				public void execute() {

					try {
						BlueArrayCtrl.ItemsToArray();
						MyArray.update();
					} catch (CAcException e) {
						CatchEx = e;
					}
				}
		};

		wait.go();
		wait = null;

		setNormalCursor();
		if (CatchEx!=null) {
			CMsgBox.show(this, CatchEx);
		} else {
			setModified(false);
			getCurrentCompo().requestFocus();
		}
	}

	protected void btnF10_actionPerformed(java.awt.event.ActionEvent e) {
		return;
	}

	public void btnF11_actionPerformed() {
		// Opens the print frame by class name.
		runPrintFrm("LandeTro.CPBlueShinkokuKessanshoFrm");
	}

	// F12 終了
	protected void btnF12_actionPerformed(ActionEvent e) {
		// The window is disposed only when unsaved edits are saved or given up.
		if (!assureModify()){
			return;
		}
		this.dispose();
	}

	//ボタンのコントロール
	protected void btnControl() {
		// Example: after a read, with a row selected and a left-list selection, btnRight and both
		// lists are enabled; btnHyoji is enabled only while no read has succeeded.
		boolean bLine = getSelectedBlueItem() != null;

		setAcbtnEnabled(
			btnHyoji,	IsHyoji ? false : true);
		setAcbtnEnabled(
			btnRight,	IsHyoji && bLine && lstKamokuLeft.getSelectedIndex() >= 0);
		setAcbtnEnabled(
			btnLeft,	IsHyoji && bLine && lstKamokuRight.getSelectedIndex() >= 0);
			lstKamokuLeft.setEnabled(IsHyoji && bLine);
		lstKamokuRight.setEnabled(IsHyoji && bLine);

		//編集ボタン
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		//ファンクションボタン
		if (IsShiftPressed) {
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		} else {
			btnF2.setEnabled(isF2enabled());
			btnF3.setEnabled(isF3enabled());
			btnF4.setEnabled(isF4enabled());
		}
		// The 取消 and 登録 menu items follow the enabled state of F7 and F8.
		btnF7.setEnabled(isF7enabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		btnF8.setEnabled(isF8enabled());
		meiToroku.setEnabled(btnF8.isEnabled());

	}

	private void setfirststate() {
		// The combo is cleared first, then everything else is reset to the pre-read state.
		cmbMstGrp.setSelectedIndex(-1);
		setClearScreen();
	}

	private void setClearScreen() {

		// 基本表示無効
		IsHyoji = false;
		ExecMode = 0;
		cmbMstGrp.setEnabled(false);
		setModified(false);
		pnlFG.changeMode(false, null);
		setClearList();
		cmbMstGrp.setSelectedIndex(-1);
		SelectedMstGrp = 0;

		BlueItems = null;
		DisplayItems = null;
		btnHyoji.requestFocus();

		// The pool object is kept; only its contents are cleared.
		if (arrayNotUsedKamoku != null && arrayNotUsedKamoku.size() > 0) {
			arrayNotUsedKamoku.clear();
		}

		lblAllMitaishoKamoku.setText("");
		dispContents(0);
		btnControl();
	}

	private void setClearList() {
		// Fresh empty models detach both lists from any item Vector or pool view.
		lstKamokuLeft.setModel(new CRefArray());
		lstKamokuRight.setModel(new CRefArray());
	}

	/**
	 * The menu handlers pass null events; the F-key handlers they call do not read their event
	 * argument.
	 */
	private void meiToroku_actionPerformed(ActionEvent e) {
		btnF8_actionPerformed(null);
	}

	protected void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}

	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}

	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}

	private void meiClone_actionPerformed(ActionEvent e) {
		btnF2_actionPerformed(null);
	}

	private void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
	}

	private void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	private void meiVersion_actionPerformed(ActionEvent e) {
	}

	//Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) {
		// Closing is routed through F12 so that assureModify applies. Returning here skips super,
		// so the window stays open when the user keeps unsaved edits.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnF12_actionPerformed(null);
			return;
		}

		super.processWindowEvent(e);
	}

	private void lstKamokuLeft_mouseClicked(MouseEvent e) {
		// Only double clicks act; a single click just changes the selection.
		if (e.getClickCount() > 1) {
			lstKamokuLeft_entered();
		}
	}

	private void lstKamokuRight_mouseClicked(MouseEvent e) {
		if (e.getClickCount() > 1) {
			lstKamokuRight_entered();
		}
	}

	/**
	 * Read-only view of the pool (allLines) restricted to KamokuTypes. Lines is rebuilt only in
	 * setType, so pool changes need a new model, which refreshRightKamokuList creates.
	 */
	public class CKamokuListModel implements ListModel {
		private CRefArray allLines = null;
		private CRefArray Lines = new CRefArray();
		private int[] LinesIndexes = null;
		private String[] KamokuTypes = null;
		private Vector Listeners = new Vector();

		public CKamokuListModel(CRefArray allLines) {
			this.allLines = allLines;

		}

		public void setType(String[] KamokuTypes) {
			this.KamokuTypes = KamokuTypes;
			remakeLines();
		}

		private void remakeLines() {
			// The pool's order is kept, minus the records whose type is not shown.
			Lines = new CRefArray();

			int max = allLines.size();
			for (int i = 0; i < max; i ++) {
				CKamokuRec kamoku = (CKamokuRec) allLines.get(i);
				if (canDisp(kamoku)) {
					Lines.add(kamoku);
				}

			}
		}

		// 指定されたindexesに対応するLinesのindexesを返す
		private int[] getIndexes(int[] selIndexes) {
			// Maps pool positions to positions in Lines; -1 for records that are filtered out.
			// Example: pool [A(type 4), B(type 1), C(type 5)] with types {4,5,6} gives Lines [A,
			// C], so pool index 2 maps to 1.
			int[] idx = new int[selIndexes.length];
			for (int i = 0; i < selIndexes.length; i ++) {
				CRefRec rec = allLines.get(selIndexes[i]);
				idx[i] = Lines.indexOf(rec);
			}

			return idx;

		}

		public int getSize() {
			return Lines.size();
		}

		public Object getElementAt(int index) {
			return Lines.get(index);
		}

		private boolean canDisp(CKamokuRec kamoku) {
			// With no types set, no record is shown. Matching is string equality on KamokuType.
			if (KamokuTypes == null) {
				return false;
			}

			int maxi = KamokuTypes.length;
			for (int i = 0; i < maxi; i ++) {
				if (KamokuTypes[i].equals(kamoku.KamokuType)) {
					return true;
				}

			}
			return false;
		}

		public void addListDataListener(ListDataListener l) {
			Listeners.add(l);
		}

		public void removeListDataListener(ListDataListener l) {
			Listeners.remove(l);
		}

	}

	/**
	 * Moves data between MyArray and BlueItems and keeps the pool, using the frame's fields
	 * directly.
	 */
	class CBlueArrayCtrl {

		// 配列の中身を
		// BlueItemsのそれぞれの項に移すメソッド
		void ItemsFromArray() {
			// 未使用科目配列clearして読み出した科目を生成する。
			arrayNotUsedKamoku = prepareNotUsedKamoku();

			// Each record in [min, max) is offered to BlueItems.setMstRec. When it is accepted and
			// refers to a kamoku, that kamoku leaves the pool, so an assigned kamoku is never
			// listed as unused.
			int maxi = MyArray.getMaxIndex();
			int mini = MyArray.getMinIndex();

			for ( ; mini < maxi; mini ++) {
				CBlueItemMst mst = (CBlueItemMst) MyArray.get(mini);
				if (BlueItems.setMstRec(mst)) {

					if (mst.KamokuRec == null) {
						continue;
					}
					// 読み込んだ科目は除かなくてはならない
					int idx = arrayNotUsedKamoku.indexOf(
						mst.KamokuRec);
					arrayNotUsedKamoku.remove(idx);
				}
			}
		}

		/**
		 * Reconciles MyArray with the master records in BlueItems. Matched records get their names
		 * copied when SeishikiMeisho differs. Unmatched array records with status OLD are removed.
		 * Items not found in the array are collected in deleteRec and added at the end.
		 */
		void ItemsToArray() {
			Vector deleteRec = new Vector();
			int idx;

			// DBレコード番号から配列参照用のIndex番号を算出する場合の補正
			int maxi = MyArray.getMaxIndex();
			int mini = MyArray.getMinIndex();

			// 配列DBレコード一致データ有無フラグ
			boolean[] AryCompFlg = new boolean[maxi - mini + 1];

			for (
				CBlueItemMst mst = BlueItems.getFirstMst();
				mst != null;
				mst = BlueItems.getNextMst()
			) {
				// 配列中の同じレコードを探す
				idx = MyArray.indexOf(mst);

				// Integer.MIN_VALUE is what MyArray.indexOf returns here when no matching record
				// exists.
				if (idx != Integer.MIN_VALUE) {
					CBlueItemMst compMst = (CBlueItemMst) MyArray.get(idx);
					// Only SeishikiMeisho is compared; HyojiMeisho is copied along with it but is
					// not itself checked for changes.
					if (!compMst.SeishikiMeisho.equals(mst.SeishikiMeisho)) {
						compMst.HyojiMeisho = mst.HyojiMeisho;
						compMst.SeishikiMeisho = mst.SeishikiMeisho;
						//配列のこの部分を更新する
						MyArray.update(idx);
					}

					//存在したときだけ存在フラグ
					AryCompFlg[idx - mini] = true;

				} else {
					deleteRec.add(mst);
				}
			}

			// 後ろから順に一致しなかったレコードを削除
			for (int i = maxi - 1; i >= mini; i --) {
				// Runs from the back so that removing index i does not shift the indices still to
				// be visited. Example: records r0, r1, r2 with only r0 and r2 matched removes r1
				// if it is OLD.
				if (AryCompFlg[i - mini]) continue;

				CBlueItemMst mst = (CBlueItemMst) MyArray.get(i);
				if (mst.getStatus() == CAcRec.OLD) {
					MyArray.remove(i);
				}
			}



			// 配列にEntityを接続
			int maxii = deleteRec.size();
			for (int i = 0; i < maxii; i ++) {
				// The unmatched items from the first pass are added as new records, after the
				// removals.
				MyArray.add((CAcRec) deleteRec.get(i));
			}


		}

		private CMyRecArray prepareNotUsedKamoku() {
			// Copies the full kamoku reference list in its own order and saves it as
			// originRefKamoku. addRec and addToVector depend on that field, so this must run
			// before them.
			CMyRecArray result = new CMyRecArray();
			originRefKamoku = CRefTables.getKamoku();

			//検索には不向きだが順番に並んでいるので内容を移す
			int maxi = originRefKamoku.size();

			for (int i =0; i < maxi; i ++) {
				result.addDirect(originRefKamoku.get(i));
			}
			return result;
		}

		CRefArray originRefKamoku;

		public int addToVector(Vector vector, CRefRec rec) {

			// Placement in the item's Vector is decided by the reference list, which also returns
			// the position used for selection.
			return originRefKamoku.addToVector(vector, rec);

		}

		/**
		 * 科目を管理するRefRecArray
		 */
		class CMyRecArray extends CRefArray {
			/**
			 * Inserts rec so the pool keeps reference order, advancing one cursor through the
			 * reference list. Example: reference [A,B,C,D], pool [A,D], add C: at A the cursor
			 * stops on A; at D it passes B, finds C and inserts at 1, giving [A,C,D]. If rec is
			 * not found before the last entry, it is appended and size-1 is returned.
			 */
			public int addRec(CRefRec rec) {
				int size = size();
				int maxi = originRefKamoku.size();
				int idxOriJ = 0;

				for (int i =0, len = size; i < len; i ++) {
					CRefRec comp = get(i);

					for (int j = idxOriJ ; j < maxi; j ++) {
						CRefRec orii = originRefKamoku.get(idxOriJ ++);
						if (rec.equals(orii)) {
							//追加
							super.add(i, rec);
							return i;

						} else if (comp.equals(orii)) {
							break;
						}
					}
				}

				//レコードが今回挿入する値より大きい場合もしくは
				//終了までいってしまった場合ここを実行
				super.add(rec);
				return size() - 1;
			}

			void addDirect(CRefRec rec) {
				// Appends without searching; used while the pool is built in reference order.
				super.add(rec);
			}

		}
	}


	/**
	 * F1のヘルプを指定するメソッド
	 * 
	 * @return 基本はこれを継承しメソッドを設定するとF1ボタン
	 * で指定したヘルプを表示する.0の場合は何も表示しない。
	 */
	protected long getMyHelpTopic() {
		return 10010220L;
	}

/* (非 Javadoc)
 * @see JaldeLor.CJaldeLorFrm#isWidesize()
 */
protected boolean isWidesize() {
	return true;
}

	public static void main(String[] args) {
		try {
			// Standalone launch; a construction failure is only printed.
			new CMstBlueItemsFrm().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
