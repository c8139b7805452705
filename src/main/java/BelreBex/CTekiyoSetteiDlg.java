/*
 * A modal dialog that edits the tekiyo definition of one CItemConvDef as an ordered left list
 * built from two sources: items picked from a right-hand list of candidates for the processing
 * type, and free text typed in the box and stored wrapped in double quotes. showDlg places the
 * dialog below the calling component, fills both list models from the definition, shows it and
 * returns whether OK was chosen. Enter actions arrive through the CFieldGroup listener and
 * onEnteredShori, which dispatches by event source and returns the next focus target through
 * NextCompo. OK turns the left list back into strings, writes them into the definition, and closes
 * only if the result passes the 120 check; otherwise it restores the old value. Every selection
 * change runs btnControl, so the arrow and move buttons follow the current selections.
 */
package BelreBex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcList;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import GalbeVex.CConvItem;
import GalbeVex.CItemConvDef;
import GalbeVex.CTekiyoItemListModel;
import GalbeVex.CTekiyoListModel;

import CmData.CHelpTopics;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CTekiyoSetteiDlg extends JDialog {


	int MaxMeisai		= 0;
	/**
	 * Set from e.Index in onFocusGet; a negative value means CurrentField is a single component,
	 * otherwise it indexes CurrentField as an array (see getCurrentCompo).
	 */
	int CurrentIndex	;	//明細の作業中の位置

	/**
	 * Holds either a JComponent or a JComponent[] depending on CurrentIndex; read only when
	 * painting the focus underline.
	 */
	private Object CurrentField	;//作業中のフィールド

	int TopIndex;
	//フォーカス遷移制御用
	public JComponent NextCompo;

	/**
	 * The caller's component; setMyLocation positions the dialog from its screen position and
	 * size.
	 */
	private JComponent Compo;

	private String SubTitle;
	private CItemConvDef ItemConvDef;
	/**
	 * Passed to every CConvItem lookup and constructor, so candidates and newly created entries
	 * share one processing type.
	 */
	private int ShoriType;

	/**
	 * Result of showDlg: OK sets it true before the length check, even when that check then keeps
	 * the dialog open, and cancel sets it false.
	 */
	private boolean IsKakutei = false;

	/**
	 * Right-hand candidates; chosen items are hidden with display flags instead of being removed,
	 * and are found again by ItemID.
	 */
	CTekiyoItemListModel TekiyoItemLM;
	/**
	 * Left-hand definition; its order is the order that changeToString writes back.
	 */
	CTekiyoListModel TekiyoLM;

	//CFieldGroup
	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	//CFieldGroupSub
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	//Compos
	JLabel lblItem = new JLabel();
	JLabel lblType = new JLabel();
	JLabel lbl1 = new JLabel();
	JLabel lbl2 = new JLabel();
	JLabel lbl3 = new JLabel();
	JLabel lbl4 = new JLabel();
	CAcScrollPane scpTekiyo = new CAcScrollPane();

	CAcScrollPane scpTekiyoItem = new CAcScrollPane();
	CAcList lstTekiyo = new CAcList();
	CAcList lstTekiyoItem = new CAcList();
	CAcText txtTekiyo = new CAcText(CAcText.IN_JAPANESE);
	CAcButton btnTotheRight = new CAcButton();
	CAcButton btnTotheLeft = new CAcButton();
	CAcButton btnDown = new CAcButton();
	CAcButton btnUp = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	CAcButton btnOK = new CAcButton();
	CAcButton btnAdd = new CAcButton();
	CAcButton btnHelp = new CAcButton();

	//Construct the dialog
	public CTekiyoSetteiDlg(JFrame frame, JComponent compo, int shoritype, CItemConvDef itemconvdef, String subtitle) {
		// The true argument makes the dialog modal, so show() in showDlg blocks until dispose().
		super(frame, true);
		this.Compo = compo;
		this.ItemConvDef = itemconvdef;
		this.ShoriType = shoritype;
		this.SubTitle = subtitle;

		// Needed so processWindowEvent receives WINDOW_CLOSING and can treat closing the window as
		// cancel.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try  {
			jbInit();
			// Runs after jbInit, once every component has been added to pnlFG.
			pnlFG.setup();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	//Component initialization
	private void jbInit() throws Exception  {
		contentPane = (JPanel) getContentPane();
		// Null layout: every component below is placed by absolute setBounds.
		contentPane.setLayout(null);
		// Goes through the overridden setSize, which can add extra height.
		this.setSize(new Dimension(435, 377));

		this.setTitle("摘要設定");
		// Function keys pressed anywhere in the field group reach this_keyPressed.
		pnlFG.addFgKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setOpaque(false);
		pnlFG.setBounds(new Rectangle(-1, 0, 433, 360));
		pnlFG.setLayout(null);
		pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSub.setBounds(new Rectangle(1, 0, 426, 298));
		pnlFGSub.setLayout(null);
		pnlFGSub.setOpaque(false);
		lblItem.setBorder(BorderFactory.createLineBorder(Color.black));
		lblItem.setBounds(new Rectangle(14, 36, 177, 21));
		lblType.setText("車販売上");
		lblType.setBounds(new Rectangle(14, 9, 162, 17));

		lbl4.setText("70字");
		lbl4.setBounds(new Rectangle(97, 234, 37, 20));
		lbl4.setBorder(BorderFactory.createLineBorder(Color.black));
		lbl3.setText("最大文字数");
		lbl3.setBounds(new Rectangle(24, 234, 79, 20));
		lbl2.setText("選択可能項目");
		lbl2.setBorder(BorderFactory.createLineBorder(Color.black));
		lbl2.setOpaque(true);
		lbl2.setHorizontalAlignment(SwingConstants.CENTER);
		lbl2.setBounds(new Rectangle(250, 76, 165, 20));
		lbl2.setForeground(Color.white);
		lbl2.setBackground(CAcConstantMst.COLOR_LITERAL);
		lbl1.setText("摘要");
		lbl1.setBounds(new Rectangle(14, 76, 165, 20));
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setOpaque(true);
		lbl1.setBorder(BorderFactory.createLineBorder(Color.black));
		lbl1.setForeground(Color.white);
		lbl1.setBackground(CAcConstantMst.COLOR_LITERAL);
		txtTekiyo.setBounds(new Rectangle(249, 262, 166, 21));
		txtTekiyo.setFont(CAcConstant.FONT_CHAR);
		txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
		scpTekiyo.setBounds(new Rectangle(14, 98, 165, 137));
		scpTekiyo.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		lstTekiyoItem.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A double-click in the candidate list adds the item to the left list, as the ← button
		// does.
		lstTekiyoItem.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				lstTekiyoItem_mouseClicked(e);
			}
		});
		// Any selection change recomputes the button states.
		lstTekiyoItem.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				lstTekiyoItem_valueChanged(e);
			}
		});
		lstTekiyo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstTekiyo.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				lstTekiyo_mouseClicked(e);
			}
		});
		lstTekiyo.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				lstTekiyo_valueChanged(e);
			}
		});
		scpTekiyoItem.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scpTekiyoItem.setBounds(new Rectangle(250, 98, 165, 137));
		btnTotheRight.setText("→");
		btnTotheRight.setBounds(new Rectangle(189, 165, 53, 27));
		btnTotheRight.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnTotheRight.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnTotheLeft.setBounds(new Rectangle(189, 128, 53, 27));
		btnTotheLeft.setText("←");
		btnTotheLeft.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnTotheLeft.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		btnUp.setText("↑");
		btnUp.setBounds(new Rectangle(27, 259, 50, 27));
		btnUp.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnUp.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnDown.setBounds(new Rectangle(86, 259, 50, 27));
		btnDown.setText("↓");
		btnDown.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnDown.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnOK.setText("OK（F8）");
		btnOK.setBounds(new Rectangle(89, 311, 93, 27));
		btnOK.setMargin(new Insets(2, 2, 2, 2));
		btnOK.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnAdd.setText("追加");
		btnAdd.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnAdd.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnAdd.setBounds(new Rectangle(184, 256, 58, 27));
		btnCancel.setText("ｷｬﾝｾﾙ（F7）");
		btnCancel.setBounds(new Rectangle(196, 311, 93, 27));
		btnCancel.setMargin(new Insets(2, 2, 2, 2));
		btnCancel.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnHelp.setText("ﾍﾙﾌﾟ（F1）");
		btnHelp.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHelp.setMargin(new Insets(2, 2, 2, 2));
		btnHelp.setBounds(new Rectangle(302, 311, 93, 27));
		// The lists sit inside scroll panes; onEnteredShori treats an Enter whose source is a
		// scroll pane as acting on the list inside it.
		scpTekiyoItem.getViewport().add(lstTekiyoItem, null);
		scpTekiyo.getViewport().add(lstTekiyo, null);
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(lblType, null);
		pnlFGSub.add(lblItem, null);
		pnlFGSub.add(lbl1, null);
		pnlFGSub.add(lbl2, null);
		pnlFGSub.add(scpTekiyo, null);
		pnlFGSub.add(btnTotheLeft, null);
		pnlFGSub.add(btnTotheRight, null);
		pnlFGSub.add(scpTekiyoItem, null);
		pnlFGSub.add(btnUp, null);
		pnlFGSub.add(btnDown, null);
		pnlFGSub.add(txtTekiyo, null);

		pnlFGSub.add(btnAdd, null);
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		pnlFG.add(btnHelp, null);
		//イベント追加
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered(SyreLiaEvent e) {
				return onEnteredShori(e);
			}
			public void onChanged(SyreLiaEvent e) {
				onChangedShori(e);
			}
			public boolean onBodyEnd(int keyCode, int modifiers) {
				return true;
			}
			public void onFocusGet(SyreLiaEvent e) {
				// Records the focused field and index so that paint can underline it; repaint
				// triggers that paint.
				CurrentIndex = e.Index;
				CurrentField = e.Source;
				repaint();
			}
			public void onFocusLost(SyreLiaEvent e) {
			}
			public void onConfirm(SyreLiaEvent e) {
				// Leaves nothing in NextCompo, so a later onEnteredShori returns null unless an
				// action sets it again.
				NextCompo = null;
			}
			public boolean onCopy() {
				return false;
			}
			public boolean onPaste() {
				return false;
			}
			public boolean onCut() {
				return false;
			}
		});
	}
	//******************************************************************
	//*イベント処理部
	//******************************************************************

	//フォーカス取得時
	protected void onFocusGetShori(SyreLiaEvent e) {
	}

	//確定時
	protected JComponent onEnteredShori(SyreLiaEvent e) {
		// Sources are compared by identity; when no branch sets NextCompo, the value left by an
		// earlier action is returned unchanged.
		if (e.Source == btnOK) {
			this.btnOK_entered(e);
		}
		else if (e.Source == btnCancel) {
			this.btnCancel_entered(e);
		}
		else if (e.Source == btnHelp) {
			this.btnHelp_entered(e);
			// Help keeps focus on the help button.
			this.NextCompo = this.btnHelp;
		}

		else if (e.Source == btnTotheLeft) {
			this.btnTotheLeft_entered();
		}
		else if (e.Source == btnTotheRight) {
			this.btnTotheRight_entered();
		}
		else if (e.Source == btnUp) {
			this.btnUp_entered();
		}
		else if (e.Source == btnDown) {
			this.btnDown_entered();
		}
		else if (e.Source == btnAdd) {
			this.btnAdd_entered();
		}
		else if (e.Source == scpTekiyo) {
			// Enter on the left list removes the selected entry only if btnControl enabled → (a
			// selection exists); focus stays on the list.
			if (btnTotheRight.isEnabled()) {
				btnTotheRight_entered();
			}
			this.NextCompo = scpTekiyo;
		}
		else if (e.Source == scpTekiyoItem) {
			// Enter on the right list adds the selected candidate only if btnControl enabled ←;
			// focus stays on the list.
			if (btnTotheLeft.isEnabled()) {
				btnTotheLeft_entered();
			}
			this.NextCompo = scpTekiyoItem;
		}

		return this.NextCompo;
	}
	//入力後処理
	private void onChangedShori(SyreLiaEvent e) {
	}
	//******************************************************************
	//*表示処理部
	//******************************************************************
	public boolean showDlg() {
		setMyLocation();
		setFirstState();
		// Because the dialog is modal, show() returns only after dispose(), so IsKakutei then
		// reflects how the dialog was closed.
		show();
		return this.IsKakutei;
	}

	private void setFirstState() {
		//項目の表示
		this.lblType.setText(this.SubTitle);
		this.lblItem.setText(" " + ItemConvDef.Item.Name);

		//リストの表示
		dispTekiyoList();
		//btnのControl
		btnControl();
	}

	private void dispTekiyoList() {
		CConvItem convItem = this.ItemConvDef.Item;
		// Candidates come from the processing type; entries already in the definition are hidden
		// below.
		CConvItem[] items =  CConvItem.getTekiyoItems(this.ShoriType);
		//リストの設定
		TekiyoItemLM = new CTekiyoItemListModel(true, items);
		lstTekiyoItem.setModel(TekiyoItemLM);
		//選択されている摘要定義の表示
		CConvItem[] setTekiyoConvItems = getSelectedTekiyo();
		//リストの設定
		if (setTekiyoConvItems != null && setTekiyoConvItems.length > 0) {
			// Entries with a non-empty ItemID are hidden from the right list so an item cannot be
			// added twice. Example: definition {X, "abc"} hides X; "abc" has an empty ItemID and
			// hides nothing.
			TekiyoLM = new CTekiyoListModel(setTekiyoConvItems);
			lstTekiyo.setModel(TekiyoLM);
			//設定済みの項目を右リストから削除する設定
			for (int cnt = 0; cnt < setTekiyoConvItems.length; cnt++) {
				if (setTekiyoConvItems[cnt] != null && !setTekiyoConvItems[cnt].ItemID.equals("")) {
					//項目IDに該当するアイテムを非表示に
					TekiyoItemLM.setDispflg(setTekiyoConvItems[cnt].ItemID, false);
					}
			}
		}
		else {
			//リストの設定
			TekiyoLM = new CTekiyoListModel();
			// With no definition the left list starts empty.
			lstTekiyo.setModel(TekiyoLM);
		}

	}

	/**
	 * Converts getTekiyoDef strings into CConvItems: quoted strings become text entries with an
	 * empty ItemID and the still-quoted string as Name; other strings are looked up by ID. Returns
	 * null for a null or empty definition.
	 */
	private CConvItem[] getSelectedTekiyo() {
		//定義を取得
		String[] tekiyos = this.ItemConvDef.getTekiyoDef();
		if (tekiyos != null && tekiyos.length > 0) {
			CConvItem[] tekiyoItems = new CConvItem[tekiyos.length];
			for (int cnt = 0; cnt < tekiyos.length; cnt++) {
				//項目か文字列かを選定
				if (isObject(tekiyos[cnt])) {
					//項目の場合
					CConvItem convItem = this.ItemConvDef.Item;
					//定義されているアイテムを取得
					CConvItem tekiyoItem = CConvItem.getConvItem(this.ShoriType, tekiyos[cnt]);
					if (tekiyoItem != null) {
						tekiyoItems[cnt] = tekiyoItem;
					}
					else {
						// An ID that is not found still gets an entry, with the string as both ID
						// and name, so it is shown and written back unchanged by changeToString.
						tekiyoItems[cnt]  = new CConvItem(this.ShoriType, tekiyos[cnt], tekiyos[cnt], 0, 0, 0, 0, 0, 0);
					}
				}
				else {
					//文字列の場合
					tekiyoItems[cnt] = new CConvItem(this.ShoriType, "", tekiyos[cnt], 0, 0, 0, 0, 0, 0);
					}
			}
			return tekiyoItems;
		}
		else {
			return null;
		}
	}

	private boolean isObject(String tekiyo) {
		// A leading double quote marks literal text; callers pass a non-empty string, since
		// charAt(0) throws on an empty one.
		if (tekiyo.charAt(0) == '"') {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Inverse of getSelectedTekiyo: uses the ItemID when it is non-blank after AcTrim, otherwise
	 * the Name, which for text still carries the quotes. Example: [item X, text "abc"] gives {"X",
	 * "\"abc\""}; an empty list gives an empty array.
	 */
	private String[] changeToString() {
		int size = this.TekiyoLM.getSize();
		if (size <= 0) {
			return new String[0];
		}
		String[] returnStrings = new String[size];
		for (int cnt = 0; cnt < size; cnt++) {
			CConvItem tekiyoItem = (CConvItem)TekiyoLM.getElementAt(cnt);
			if (!CSjis.AcTrim(tekiyoItem.ItemID).equals("")){
				//項目の場合
				returnStrings[cnt] = tekiyoItem.ItemID;
			}
			else {
				//文字の場合
				returnStrings[cnt] = tekiyoItem.Name;
			}
		}
		return returnStrings;
	}

	//摘要へ追加するボタン（←）
	private void btnTotheLeft_entered() {
		// Nothing to add without candidates or a selected candidate.
		if (TekiyoItemLM.getSize() <= 0 || this.lstTekiyoItem.getSelectedIndex() < 0) {
			return;
		}
		int selectIndex = this.lstTekiyo.getSelectedIndex();
		int leftS_index = this.lstTekiyoItem.getSelectedIndex();
		CConvItem targetItem = (CConvItem)TekiyoItemLM.getElementAt(leftS_index);
		//摘要に追加
		if (selectIndex >= 0 && selectIndex < TekiyoLM.getSize()) {
			//範囲内の場合、選択位置の次に追加
			TekiyoLM.add(selectIndex + 1, targetItem);
			setFoucusOnList(this.lstTekiyo, selectIndex + 1);
		}
		else {
			//範囲外の場合、末尾に追加
			TekiyoLM.add(targetItem);
			setFoucusOnList(this.lstTekiyo, TekiyoLM.getSize() - 1);
		}
		//右配置リストで非表示にする
		TekiyoItemLM.setDispflg(leftS_index, false);

		// Hiding shortens the right list; e.g. with 4 visible and index 3 selected, the size
		// becomes 3, so index 2 is selected instead.
		if (TekiyoItemLM.getSize() > 0 && leftS_index >= TekiyoItemLM.getSize()) {
			//末尾を削除した場合は、末尾を選択する
			setFoucusOnList(this.lstTekiyoItem, TekiyoItemLM.getSize() - 1);
		}
		else {
			//そうでない場合は、おなじ位置のままにする
			setFoucusOnList(this.lstTekiyoItem, leftS_index);
		}
		//Btnがフォーカスを取る
		NextCompo = this.btnTotheLeft;
	}

	//摘要から戻すボタン（→）
	private void btnTotheRight_entered() {
		// Nothing to remove without a left selection.
		if (TekiyoLM.getSize() <= 0 || this.lstTekiyo.getSelectedIndex() < 0) {
			return;
		}
		int selectIndex = this.lstTekiyo.getSelectedIndex();
		CConvItem targetItem = (CConvItem)TekiyoLM.getElementAt(selectIndex);
		//摘要から削除
		TekiyoLM.remove(selectIndex);

		// Keeps the selection in range after removal; e.g. removing index 2 of 3 leaves size 2, so
		// index 1 is selected.
		if (TekiyoLM.getSize() > 0 && selectIndex >= TekiyoLM.getSize()) {
			//末尾を削除した場合は、末尾を選択する
			setFoucusOnList(this.lstTekiyo, TekiyoLM.getSize() - 1);
		}
		else {
			//そうでない場合は、おなじ位置のままにする
			setFoucusOnList(this.lstTekiyo, selectIndex);
		}
		//右配置リストに戻す
		if (targetItem.ItemID != null && !targetItem.ItemID.equals(""))	 {
			TekiyoItemLM.setDispflg(targetItem.ItemID, true);
			setFoucusOnList(this.lstTekiyoItem,  TekiyoItemLM.getIndex(targetItem.ItemID));
			this.NextCompo = this.btnTotheRight;
		}
		else {
			//文字列は右リストにないので、テキストボックスに戻す
			if (targetItem.Name != null && !CSjis.AcTrim(targetItem.Name).equals("")) {
				// Strips the surrounding quotes that encodeText added.
				txtTekiyo.setText(decodeText(targetItem.Name));
			}
			else {
				txtTekiyo.setText("");
			}
			//テキストボックスに設定する
			this.NextCompo = this.txtTekiyo;
		}

	}

	//追加
	private void btnAdd_entered() {
		//空で追加してしまわないように
		if (txtTekiyo.getText() == null || CSjis.AcTrim(txtTekiyo.getText()).equals("")) {
			return;
		}
		// Wrapping in quotes lets isObject recognise the entry as text when it is reloaded; the
		// empty ItemID makes changeToString write its Name.
		CConvItem addItem = new CConvItem(this.ShoriType, "", encodeText(txtTekiyo.getText()), 0, 0, 0, 0, 0, 0);
		//摘要に追加
		int selectIndex = lstTekiyo.getSelectedIndex();
		if (selectIndex >= 0 && selectIndex < TekiyoLM.getSize()) {
			//範囲内の場合、選択位置の次に追加
			TekiyoLM.add(selectIndex + 1, addItem);
			setFoucusOnList(this.lstTekiyo, selectIndex + 1);
		}
		else {
			//範囲外の場合、末尾に追加
			TekiyoLM.add(addItem);
			setFoucusOnList(this.lstTekiyo, TekiyoLM.getSize() - 1);
		}
		//テキストの削除
		this.txtTekiyo.setText("");
	}

	//↑ボタン
	private void btnUp_entered() {
		// Moves the entry one place earlier by removing and reinserting it; e.g. index 2 goes to 1
		// and the selection follows. btnControl enables ↑ only for an index above 0.
		if (TekiyoLM.getSize() <= 0 || this.lstTekiyo.getSelectedIndex() < 0) {
			return;
		}
		int selectIndex = this.lstTekiyo.getSelectedIndex();
		Object targetItem = TekiyoLM.getElementAt(selectIndex);
		//選択されている位置を削除
		TekiyoLM.remove(selectIndex);
		//前にひとつずらす
		TekiyoLM.add(selectIndex - 1, (CConvItem)targetItem);
		this.setFoucusOnList(this.lstTekiyo, selectIndex - 1);
		//Btnがフォーカスを取る
		NextCompo = this.btnUp;
	}

	//↓ボタン
	private void btnDown_entered() {
		// Moves the entry one place later; e.g. index 1 of 3 goes to 2. btnControl enables ↓ only
		// below the last index.
		if (TekiyoLM.getSize() <= 0 || this.lstTekiyo.getSelectedIndex() < 0) {
			return;
		}
		int selectIndex = this.lstTekiyo.getSelectedIndex();
		Object targetItem = TekiyoLM.getElementAt(selectIndex);
		//選択されている位置を削除
		TekiyoLM.remove(selectIndex);
		//後ろにひとつずらす
		TekiyoLM.add(selectIndex + 1, (CConvItem)targetItem);
		this.setFoucusOnList(this.lstTekiyo, selectIndex + 1);
		//Btnがフォーカスを取る
		NextCompo = this.btnDown;
	}

	//Jlistにフォーカスを設定、表示する
	private void setFoucusOnList(JList pList, int index) {
		// Selects and scrolls into view; the selection change also fires valueChanged, which runs
		// btnControl.
		pList.setSelectedIndex(index);
		pList.ensureIndexIsVisible(index);
	}

	//確定時の処理
	private void btnOK_entered(SyreLiaEvent e) {
		IsKakutei = true;
		// Saved so the definition can be reverted if the new one is too long.
		String oldTekiyoDef = ItemConvDef.TekiyoDef;
		//摘要定義付加
		ItemConvDef.setTekiyoDef(changeToString());
		//桁数に収まっているか
		if (ketacheck(ItemConvDef.TekiyoDef, 120) == false) {
			ItemConvDef.TekiyoDef = oldTekiyoDef;
			//エラーメッセージを表示する
			CMsgBox.show(this, 151, "", "");
			return;
		}
			// Disposing ends the modal show(), so showDlg returns.
			dispose();
	}
	//摘要の桁数をチェックする
	private boolean ketacheck(String TekiyoDef, int Length) {
		// The check fails when the count from CSjis.getMojisu for the 120 limit is below the
		// string's length.
		int mojisu = CSjis.getMojisu(TekiyoDef, Length);
		if (mojisu < TekiyoDef.length()) {
			return false;
		}
		else {
			return true;
		}
	}
	private void btnCancel_entered(SyreLiaEvent e) {
		// Cancel leaves the definition untouched and makes showDlg return false.
		IsKakutei = false;
		dispose();
	}

	private void btnHelp_entered(SyreLiaEvent e) {
		btnHelp.requestFocus();
		CHelpTopics.showHelp(10070222);
	}

	//----------------------------------------------------------//
	//現在位置に下線を引くための特別処理
	//----------------------------------------------------------//
	protected  JComponent getCurrentCompo() {
			// Before any focus event, the → button is underlined by default.
			if(CurrentField != null) {
				if(CurrentIndex < 0) {
					return ((JComponent)CurrentField);
				}
				else {
					return ((JComponent[])CurrentField)[CurrentIndex];
				}
			}
			return btnTotheRight;
	}
	//paint
	public void paint(Graphics g) {
		// After normal painting, draws the mark on the component that currently has the field
		// group's focus.
		super.paint(g);
		//フォーカスを所有しているコンポーネントに線を引く
		CCommon.paintCurCompo(this, g, getCurrentCompo());
	}
	//---------------------------------------------------------//
	//ダイヤログの位置の設定
	//---------------------------------------------------------//
	/**
	* ダイヤログの位置を呼び出し元コンポーネントの下に設定する
	*/
	private void setMyLocation() {
		// Example: a component at y 700 with height 20 gives y 721; on a 768-high screen 721 + 377
		// overflows, so y becomes 721 - 377 - 20 = 324 and the dialog ends just above the
		// component.
		Point pp = CCommon.getContainerPos(this.Compo);
		//コンポーネントの下辺に配置
		pp.y = pp.y + this.Compo.getHeight() + 1;
		//コンポーネントの幅だけ左にずらす
		pp.x = pp.x - this.Compo.getWidth() - 5;

		//スクリーンの下端を超える場合は上に配置する
		Dimension dim = this.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		if ((pp.y + (int)dim.getHeight()) > screenSize.getHeight()) {
			pp.y = pp.y - (int)dim.getHeight() - this.Compo.getHeight();
		}
		this.setLocation(pp.x, pp.y);
	}


	/**
	 * ウインドウイベントの処理
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// Closing the window acts as cancel; the superclass handles the event first.
		if(e.getID() == WindowEvent.WINDOW_CLOSING) {
			this.btnCancel_entered(null);
		}
	}

	//ファンクションキーの処理
	private void this_keyPressed(KeyEvent e) {
		// F7 or Esc cancels, F8 confirms and F1 opens help; null is passed since those handlers do
		// not read the event.
		if (e.getKeyCode() == KeyEvent.VK_F7 || e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			this.btnCancel_entered(null);
		}

		else if (e.getKeyCode() == KeyEvent.VK_F8) {
			this.btnOK_entered(null);
		}
		else if (e.getKeyCode() == KeyEvent.VK_F1) {
			this.btnHelp_entered(null);
		}
	}
	//"を頭とお尻につける
	private String encodeText(String text) {
		// e.g. abc becomes "abc".
		return "\"" + text + "\"";
	}
	//頭とお尻の"を外す
	private String decodeText(String text) {
		String str = CSjis.AcTrim(text);
		// Trims, then drops the first and last characters; e.g. "abc" becomes abc, so the text
		// must be at least two characters long.
		str = str.substring(1, str.length() - 1);
		return str;
	}


	//btnControl
	protected void btnControl() {
		//左ボタン
		boolean left = false;
		// Each button's state comes only from the current selections. Example: with a 3-entry left
		// list, selection 0 enables → and ↓ but not ↑; selection 2 enables → and ↑ but not ↓.
		if (TekiyoItemLM.getSize() > 0 && this.lstTekiyoItem.getSelectedIndex() >= 0) {
			left = true;
		}
		this.setAcbtnEnabled(this.btnTotheLeft, left);

		//右ボタン
		boolean right = false;
		if (TekiyoLM.getSize() > 0 && this.lstTekiyo.getSelectedIndex() >= 0) {
			right = true;
		}
		this.setAcbtnEnabled(this.btnTotheRight, right);

		//Upボタン
		boolean up = false;
		int selectIndex = this.lstTekiyo.getSelectedIndex();
		if (selectIndex >= 0 && selectIndex > 0) {
			up = true;
		}
		this.setAcbtnEnabled(this.btnUp, up);
		//downボタン
		boolean down = false;
		if (selectIndex >= 0 && selectIndex < TekiyoLM.getSize() - 1) {
			down = true;
		}
		this.setAcbtnEnabled(this.btnDown, down);
	}

	private void btnAddControl() {
		//追加ボタン;
		boolean add = false;
		String text = txtTekiyo.getText();
		if (text != null && !CSjis.AcTrim(text).equals("")) {
			add = true;
		}
		this.setAcbtnEnabled(this.btnAdd, add);
	}

	protected void setAcbtnEnabled(JComponent compo, boolean flg) {
		// Sets both the AcEditable flag, which the mouse handlers check, and Enabled; components
		// of other types are left unchanged.
		if(compo instanceof CAcCombo) {
			((CAcCombo)compo).setAcEditable(flg);
			((CAcCombo)compo).setEnabled(flg);
		}
		else if(compo instanceof CAcRadioButton) {
			((CAcRadioButton)compo).setAcEditable(flg);
			((CAcRadioButton)compo).setEnabled(flg);
		}
		else if(compo instanceof CAcCheckBox) {
			((CAcCheckBox)compo).setAcEditable(flg);
			((CAcCheckBox)compo).setEnabled(flg);
		}
		else if(compo instanceof CAcButton) {
			((CAcButton)compo).setAcEditable(flg);
			((CAcButton)compo).setEnabled(flg);
		}
		else if(compo instanceof CAcToggleButton) {
			((CAcToggleButton)compo).setAcEditable(flg);
			((CAcToggleButton)compo).setEnabled(flg);
		}
	}


	private void lstTekiyoItem_mouseClicked(MouseEvent e) {
		//編集不可の場合はやらない
		if (!btnTotheLeft.getAcEditable()) {
			return;
		}
		// A single click only refreshes the button states.
		if (e.getClickCount() >= 2) {
			this.btnTotheLeft_entered();
		}
		this.btnControl();
	}

	private void lstTekiyo_mouseClicked(MouseEvent e) {
		//編集不可の場合はやらない
		if (!btnTotheRight.getAcEditable()) {
			return;
		}
		if (e.getClickCount() >= 2) {
			this.btnTotheRight_entered();
		}
		this.btnControl();
	}

	void lstTekiyoItem_valueChanged(ListSelectionEvent e) {
		this.btnControl();
	}
	void lstTekiyo_valueChanged(ListSelectionEvent e) {
		this.btnControl();
	}

	/****************************************************************/
	//サイズの調節
	/****************************************************************/
	public void setSize(Dimension size) {
		// Adds any positive adjustment to the height; e.g. an adjustment of 10 turns 435x377 into
		// 435x387.
		int adjust = CAcConstant.getAdjustSize(this);
		if (adjust > 0) {
			super.setSize(new Dimension(size.width, size.height + adjust));
		}
		else {
			super.setSize(size);
		}
	}

}
