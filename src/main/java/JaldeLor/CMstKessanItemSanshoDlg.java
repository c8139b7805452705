/*
 * Modal dialog that lets the user pick which settlement item another item (Sansho) refers to, and
 * whether that reference is added to the total. The user picks a head in the combo, which rebuilds
 * the item list for that head, and then picks an item. The constructor stores the inputs and
 * builds the layout, and showDlg positions and presets the dialog before the blocking show. OK
 * (button or F8) checks that an item is selected, then writes SanshoType and SanshoCD into Sansho,
 * drawing a fresh code from the shared NewCd counter when needed. Cancel, Esc, F7 and the close
 * box only record ShoriType_CANCEL.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcList;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CKessanItem;
import AcData.CKessanItemArray;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public class CMstKessanItemSanshoDlg extends JDialog {
	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGSansho = new CFieldGroupSub();
	CAcScrollPane scroll = new CAcScrollPane();
	CAcList KessanKamokuList = new CAcList();
	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	CAcCombo cmbOoMidashi = new CAcCombo();
	JLabel lblSanshosaki = new JLabel();
	JLabel lblOoMidashi = new JLabel();
	CButtonGroup grpSanshoType = new CButtonGroup();
	CAcRadioButton radSanshoAri = new CAcRadioButton();
	CAcRadioButton radSanshoKeinashi = new CAcRadioButton();

	/**
	 * Supplies the combo heads, the per-head item vectors and the existence check on reference
	 * codes; jbInit dereferences it, so it must not be null.
	 */
	CKessanItemArray			MyArrayMgr = null;
	/**
	 * Vector currently wrapped by the list model; setNewSanshoCd indexes it with the list's
	 * selected index, so refreshList always replaces it together with the model.
	 */
	Vector						KessanKamokuArray = null;
	/**
	 * Item being edited; btnOKShori writes SanshoType and SanshoCD here, and setfirstState reads
	 * its Text and SanshoType.
	 */
	CKessanItem					Sansho = null;
	/**
	 * Item Sansho referred to before editing; may be null, and its stale HiSanshoCD is cleared on
	 * OK when no item still uses it.
	 */
	CKessanItem					Hisansho = null;
	/**
	 * One-element counter shared with the caller: element 0 is the next free code and is advanced
	 * in place, e.g. 5 is handed out and it becomes 6.
	 */
	int[]						NewCd = null;

	/**
	 * Last component reported by a focus event; getCurrentCompo casts it to JComponent for
	 * highlighting and F4.
	 */
	private Object CurrentField;
	/**
	 * Anchor component: when non-null, the dialog opens at its right edge and takes Sansho.Text as
	 * title; when null, the dialog is centred.
	 */
	private JComponent Compo;

	// 処理タイプ
	private byte ShoriType = ShoriType_CANCEL;
	/**
	 * ShoriType starts as CANCEL, so every close path except btnOKShori reports cancel.
	 */
	public final static byte ShoriType_OK		= 1;
	public final static byte ShoriType_CANCEL	= 2;

	//次に移動するコンポーネント
	protected JComponent NextCompo;

	/**
	 * Modal on parent; any exception from building the layout is printed, not rethrown, so the
	 * dialog may come up partly built.
	 */
	public CMstKessanItemSanshoDlg(JFrame parent, JComponent compo, CKessanItem sansho, CKessanItem hisansho, CKessanItemArray mgr, int[] seq) {
		super(parent, true);

		Compo = compo;
		Sansho = sansho;
		Hisansho = hisansho;
		MyArrayMgr = mgr;
		NewCd = seq;

		// ウィンドウイベントを受け取る
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		try {
			jbInit();

			//フィールドグループの設定
			pnlFG.setup();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		// Goes through the setSize override below, which adds the zoom height adjustment.
		this.setSize(new Dimension(338, 474));
		this.setTitle("参照設定");
		this.setResizable(false);
		pnlFG.setBounds(new Rectangle(0, 0, 342, 454));
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setLayout(null);
		pnlFG.addFgKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
		pnlFGSub.setBounds(new Rectangle(19, 62, 297, 330));
		pnlFGSub.setLayout(null);
		pnlFGSansho.setOpaque(true);
		pnlFGSansho.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSansho.setBounds(new Rectangle(19, 6, 297, 50));
		pnlFGSansho.setLayout(null);
		radSanshoAri.setBounds(4, 4, 200, 20);
		radSanshoAri.setMargin(CAcConstant.MARGIN_CHAR);
		radSanshoAri.setOpaque(false);
		radSanshoAri.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radSanshoAri.setText("合計に加算する");
		radSanshoKeinashi.setBounds(4, 26, 200, 20);
		radSanshoKeinashi.setMargin(CAcConstant.MARGIN_CHAR);
		radSanshoKeinashi.setOpaque(false);
		radSanshoKeinashi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radSanshoKeinashi.setText("合計に加算しない");
		// Neither button is selected here; setfirstState selects one from Sansho.SanshoType,
		// otherwise the user must.
		grpSanshoType.add(radSanshoAri, false);
		grpSanshoType.add(radSanshoKeinashi, false);
		scroll.setBounds(new Rectangle(10, 66, 276, 249));
		// The list gets its item model only when refreshList runs after a head is selected.
		scroll.getViewport().add(KessanKamokuList, null);
		lblSanshosaki.setText("参照先");
		lblSanshosaki.setBounds(new Rectangle(12, 6, 53, 20));
		lblSanshosaki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblOoMidashi.setText("分類");
		lblOoMidashi.setBounds(new Rectangle(12, 32, 43, 24));
		lblOoMidashi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		cmbOoMidashi.setBounds(new Rectangle(53, 35, 233, 22));

		//大見出し分類
		CMstKessanFrm.CAcOoMidashiComboModel ComboModel = new CMstKessanFrm.CAcOoMidashiComboModel(MyArrayMgr.getSystemItemHeads());
		cmbOoMidashi.setModel(ComboModel);

		btnOK.setText("OK (F8)");
		btnOK.setBounds(new Rectangle(39, 410, 100, 25));
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnCancel.setText("ｷｬﾝｾﾙ (F7)");
		btnCancel.setBounds(new Rectangle(187, 410, 100, 25));
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSansho, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSansho.add(radSanshoAri, null);
		pnlFGSansho.add(radSanshoKeinashi, null);
		pnlFGSub.add(lblSanshosaki, null);
		pnlFGSub.add(cmbOoMidashi, null);
		pnlFGSub.add(lblOoMidashi, null);
		pnlFGSub.add(scroll, null);
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);

		// Focus events drive the highlight, onChanged handles combo and radio changes, and
		// onEntered returns the component to focus after a button press.
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
		    // フォーカス取得イベント
		    public void onFocusGet(SyreLiaEvent e) {
		        CurrentField = e.Source;
		        // Repaint so paint moves the highlight to the newly focused component.
		        repaint();
		    }
		    // フォーカスアウトイベント
		    public void onFocusLost(SyreLiaEvent e) {
		    }
		    // 各Fieldイベント
		    public void onChanged(SyreLiaEvent e) {
		        onChangedShori(e);                //イベント処理メインルーチン
		    }
		    // ボタンクリックイベント
		    public JComponent onEntered(SyreLiaEvent e) {
		        btnEntered(e);        //Enter処理のメインルーチン
		        // NextCompo is assigned only when the OK check fails; other presses return
		        // whatever it held before.
		        return NextCompo;
		    }
		    public void onConfirm(SyreLiaEvent e) {
		    }
		    public boolean onBodyEnd(int keyCode, int modifiers) {
		        return true;
		    }
		            public boolean onCopy() {
		                return true;
		            }
		            public boolean onPaste() {
		                return true;
		            }
		            public boolean onCut() {
		                return true;
		            }
		        });

	}

	/**
	 * ArrayNo is the index in MyArrayMgr of the referenced head, or -1 for a new reference; ItemNo
	 * above -1 means an existing referenced item should be selected.
	 */
	public void showDlg(int ArrayNo, int ItemNo) {
		if (Compo != null) {
			//呼び出し元コンポーネントの右側に表示
			setSanshoDlgLocation();
		} else {
			//画面中央に表示
			setMyLocation();
		}
		// State must be set before show, because the modal show blocks until dispose.
		this.setfirstState(ArrayNo, ItemNo);
		super.show();
	}

	private void setfirstState(int ArrayNo, int ItemNo) {
		if (Compo != null)
			this.setTitle(Sansho.Text);

		if (ArrayNo > -1) {
			//参照先の大見出しの設定
			CKessanItem kessan = MyArrayMgr.get(ArrayNo);
			cmbOoMidashi.setSelectedItem(new CMstKessanFrm.CAcOoMidashiComboModel.Item(kessan));

			if (ItemNo > -1) {
				//参照先項目の設定
				int i = ((CKessanKamokuListModel)KessanKamokuList.getModel()).indexOf(Hisansho);
				KessanKamokuList.setSelectedIndex(i);

				//選択項目が見える位置にスクロール
				KessanKamokuList.ensureIndexIsVisible(i);
			}
		} else {
			//新規なので先頭を選択
			cmbOoMidashi.setSelectedIndex(0);
		}

		// A SanshoType of 0 or less leaves both radio buttons unselected.
		if (Sansho.SanshoType > 0) {
			//参照タイプに応じたラジオボタンの選択
			CAcRadioButton btn = getRadButton(Sansho.SanshoType);
			btn.requestFocus();
			grpSanshoType.setSelected(btn);
		}
	}

	//参照タイプに応じたラジオボタンの取得
	private CAcRadioButton getRadButton(int sanshoype) {
		// Maps the two known reference types to their buttons; any other value yields null.
		switch(sanshoype) {
			case CKessanItem.SANSHOTYPE_ARI:
				return radSanshoAri;
			case CKessanItem.SANSHOTYPE_KEINASHI:
				return radSanshoKeinashi;
			default:
				return null;
		}
	}

	//イベント処理メインルーチン
	public void onChangedShori(SyreLiaEvent e) {
		//大項目分類の変更
		if (e.Source == cmbOoMidashi) {
			//リストの変更
			refreshList();
		}
		//合計加算ラジオボタン押下
		else if (e.Source == radSanshoAri) {
			grpSanshoType.setSelected(radSanshoAri);

			// If no head is chosen yet, choosing a type selects the first head and fills the list,
			// so OK has items to pick from.
			if (cmbOoMidashi.getSelectedIndex() == -1) {
				cmbOoMidashi.setSelectedIndex(0);
				refreshList();
			}
		}
		//合計加算しないラジオボタン押下
		else if (e.Source == radSanshoKeinashi) {
			grpSanshoType.setSelected(radSanshoKeinashi);

			if (cmbOoMidashi.getSelectedIndex() == -1) {
				cmbOoMidashi.setSelectedIndex(0);
				refreshList();
			}
		}
	}

	/*指定した大項目から項目のリストを作成
	*/
	private void refreshList() {
		//参照先の項目の設定
		CKessanItem kessan = ((CMstKessanFrm.CAcOoMidashiComboModel)cmbOoMidashi.getModel()).getSelectedKessanItem();
		// Items for the selected head's SystemCD; the same vector is stored and wrapped, so list
		// indices equal vector indices.
		KessanKamokuArray = MyArrayMgr.getGokeiVec(kessan.SystemCD);

		CKessanKamokuListModel model = new CKessanKamokuListModel(KessanKamokuArray);
		KessanKamokuList.setModel(model);
	}

	/** 編集中の被参照項目以外で、既に被参照となっている項目を配列より削除
	*/
	private void removeHiSanshoItem(Vector array) {
		// Walks backwards so each removal does not shift entries still to be visited; e.g.
		// removing index 3 of 5 leaves 0 to 2 in place.
		for(int i = array.size() -1; i >= 0; i--) {
			CKessanItem item = (CKessanItem) array.get(i);

			//別な被参照項目の場合
			if(item.HiSanshoCD > 0) {
				// Identity comparison keeps the edited item's own referenced item even though it
				// already carries a code.
				if(item != Hisansho) {
					array.remove(i);
				}
			}
		}
	}

	public void btnEntered(SyreLiaEvent e) {
		// On a failed check the dialog stays open, and focus goes back to the current component
		// through NextCompo.
		if (e.Source == btnOK) {
			//最終EntryCheck
			if (finalCheck())
				btnOKShori();
			else
				NextCompo = getCurrentCompo();
			return;
		} else if (e.Source == btnCancel) {
			//終了時の処理
			btnCancelShori();
			return;
		}
	}

	// 終了ボタンを押下したか、×ボタンで閉じたか
	public int getShoriType() {
		return ShoriType;
	}

	/***********************************************************************/
	/***** 入力内容の整合性チェック                                                        *****/
	/***********************************************************************/
	/***** BTN_OK押下後の妥当性チェック                                                        *****/
	private boolean finalCheck() {
		//参照先の選択チェック
		if (KessanKamokuList.getSelectedIndex() == -1) {
			// Reports the missing selection and keeps the dialog open.
			CMsgBox.show(this, 196, "CMstKessanItemSanshoDlg");
			return false;
		}
		return true;
	}

	/***********************************************************************/
	/***** BTN_OK押下処理                                                           *****/
	/***********************************************************************/
	/***** 選択内容を参照項目に設定して画面を終了                                                        *****/
	private void btnOKShori() {
		//合計加算部分参照フラグ
		if (radSanshoAri.isSelected()) {
			// If neither button is selected, SanshoType keeps its previous value.
			Sansho.SanshoType = CKessanItem.SANSHOTYPE_ARI;
		} else if (radSanshoKeinashi.isSelected()) {
			Sansho.SanshoType = CKessanItem.SANSHOTYPE_KEINASHI;
		}

		// The code is assigned before ShoriType becomes OK and the dialog is disposed.
		setNewSanshoCd();

		ShoriType = ShoriType_OK;
		this.dispose();
	}

	private void setNewSanshoCd() {
		// The index is valid here because finalCheck rejected -1.
		int i = KessanKamokuList.getSelectedIndex();
		CKessanItem hisansho = (CKessanItem) KessanKamokuArray.get(i);

		//Hisansho.HiSanshoCDを参照する項目が配列中にない場合は無効にする
		if (Hisansho != null) {
			//配列中に存在するか調べる。
			if ( ! MyArrayMgr.existSansho(Hisansho.HiSanshoCD, null)){
				// Existence is checked by HiSanshoCD with a null second argument; when nothing
				// uses the code, it is reset to 0.
				Hisansho.HiSanshoCD = 0;
			}
		}

		//既存の参照先項目の選択
		if (hisansho.HiSanshoCD > 0) {
			Sansho.SanshoCD = hisansho.HiSanshoCD;

		//新規参照先項目の選択
		} else {
			//HiSanshoCDを採番し、Sansho&Hisanshoのそれにセット
			hisansho.HiSanshoCD = NewCd[0];
			Sansho.SanshoCD = NewCd[0];
			NewCd[0]++;
		}
	}

	/***********************************************************************/
	/***** ｷｬﾝｾﾙ押下処理                                                           *****/
	/***********************************************************************/
	/***** 何もせずにこの画面を終了                                                        *****/
	private void btnCancelShori() {
		// Sansho and NewCd are left untouched.
		ShoriType = ShoriType_CANCEL;
		this.dispose();
	}

	//ウィンドウ中央に位置づけ
	private void setMyLocation() {
		// The size is clamped to the screen so the offsets stay non-negative; e.g. a 1024x768
		// screen and a 338x474 dialog give (343, 147).
		Dimension scrsize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension      dlgSize = this.getSize();

		if (dlgSize.height > scrsize.height)
			dlgSize.height = scrsize.height;
		if (dlgSize.width > scrsize.width)
			dlgSize.width = scrsize.width;

		this.setLocation((scrsize.width - dlgSize.width) / 2, (scrsize.height - dlgSize.height) / 2);
	}

	//呼び出し元コンポーネントの右側に位置づけ
	private void setSanshoDlgLocation() {
		Dimension scrsize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension      dlgSize = this.getSize();
		if (dlgSize.height > scrsize.height)
			dlgSize.height = scrsize.height;

		// x is the anchor's right edge on screen and is not clamped to the screen; y centres the
		// dialog vertically.
		this.setLocation(Compo.getLocationOnScreen().x + Compo.getWidth(), (scrsize.height - dlgSize.height) / 2);
	}

	/*×でウィンドウを閉じたとき*/
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// The close box counts as cancel after normal window handling.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			btnCancelShori();
	}

	//画面キーイベント F8=>更新, F7=>取消 ,esc=>取消
	void this_keyPressed(KeyEvent e) {
		// Escape does not return, but the remaining checks test other keys, so nothing else runs.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			btnCancelShori();

		if (e.getKeyCode() == KeyEvent.VK_F4) {
			//コンボボックスのポップアップを表示
			if (getCurrentCompo() instanceof CAcCombo) {
				( (CAcCombo)getCurrentCompo()).showPopup();
				getCurrentCompo().requestFocus();
			}
			return;
		}

		if (e.getKeyCode() == KeyEvent.VK_F7) {
			btnCancelShori();
			return;
		}

		if (e.getKeyCode() == KeyEvent.VK_F8) {
			// Same check as the OK button, but a failure does not set NextCompo.
			if (finalCheck())
				btnOKShori();
			return;
		}
	}

	// 現在のコンポを取得
	private JComponent getCurrentCompo() {
		// Until the first focus event arrives, the combo counts as current.
		if (CurrentField != null) {
			return (JComponent) CurrentField;
		}

		//最初に選択するコンポ
		return cmbOoMidashi;
	}

	// カレントコンポーネントを光らせる
	public void paint(Graphics g) {
		super.paint(g);
		// Draws the highlight on top of the normal painting.
		CCommon.paintCurCompo(this, g, this.getCurrentCompo());
	}

	/* ズームアップ設定時には、副画面は
	ズームアップの影響を受けないように */
	public void setSize(Dimension d) {
		// Only the height grows; e.g. an adjustment of 20 turns 338x474 into 338x494.
		int zoomup = CAcConstant.getAdjustSize(this);  // ズームアップ設定時には、
		if (zoomup > 0) {
			super.setSize(new Dimension(d.width, d.height + zoomup));
		}else{
			super.setSize(d);
		}
	}

	/***************************************************************************/
	/*  決算項目リストのモデル                                                 */
	class CKessanKamokuListModel implements ListModel {
		/** リストにバインドするコレクション */
		private Vector Array = null;

		/** コンストラクタ */
		public CKessanKamokuListModel(Vector pArray) {
		    // Wraps the caller's vector directly; listener registration is ignored, so later
		    // changes to the vector are not announced to the list.
		    Array = pArray;
		}

		/**
		 * Itemオブジェクトと同一のArrayのIndexを返す。
		 */
		public int indexOf(CKessanItem item) {
			// Linear scan that returns the first entry equal to item, or -1 if none matches.
			for (int i = 0; i < Array.size(); i++) {
				if(((CKessanItem) Array.get(i)).equals(item))
					return i;
			}
			return -1;
		}

		// 要素数を取得
		public int getSize() {
		    return Array.size();
		}

		// 要素を取得
		public Object getElementAt(int index) {
		    // Each row shows the item's Text.
		    return ((CKessanItem) Array.get(index)).Text;
		}

		// 以下のメソッドは設定して上げなければならないが空でOK
		public void addListDataListener(ListDataListener listDataListener) {    }
		public void removeListDataListener(ListDataListener listDataListener) {    }
	}
}
