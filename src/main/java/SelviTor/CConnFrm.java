/*
 * Lets a user pick a company to connect to, either from a list built from CRefTables.getKgCustom
 * or by typing its ID, and writes the choice into the CLoginInfo it was given. Typing in the ID
 * field moves the list selection. A double-click, Enter on the list or F8 connects. Each closing
 * path (F8, F11, F12 and the window's close button) sets ACFrmShoriType before dispose, and the
 * caller reads it through getACFrmShoriType.
 */
package SelviTor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CRefTables;

import CmData.CAcException;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>タイトル: 企業接続画面</p>
 * <p>説明: 会計事務所ユーザが接続する企業を選ぶ画面。閉じた時の処理種別を
 * メニュー（CSelviTorFrm.AcConnFrmClosed）が getACFrmShoriType で受け取る。</p>
 */
public class CConnFrm extends ValmeTorFrm {

	// 閉じた時の処理種別
	public static final int SHORI_END = 0;		// 終了
	public static final int SHORI_RELOGIN = 2;	// 再ログイン
	public static final int SHORI_CONNECT = 3;	// 企業接続

	/**
	 * Starts as SHORI_END, so the frame reports end unless F8 or F11 changes it.
	 */
	private int ACFrmShoriType = SHORI_END;
	/**
	 * The instance passed in. F8 writes ConnCorpID and ConnBranchID into it, so the caller sees
	 * the choice through its own reference.
	 */
	private CLoginInfo LoginInfo;
	/**
	 * The list model, built once in jbInit. selectKigyo looks records up in it by their ID string.
	 */
	private CRefArray KgCustomArray;

	JPanel contentPane;
	CFieldGroupEntry pnlFGE = new CFieldGroupEntry();
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
	JLabel lblConnKigyo = new JLabel("接続企業ID");
	CAcText txtConnKigyo = new CAcText(1);
	CAcList lstSelection = new CAcList();
	CAcScrollPane scpSelection = new CAcScrollPane();

	/**
	 * コンストラクタ
	 * @param loginInfo ログイン情報（接続先はこのインスタンスに設定する）
	 * @param connCorpID 前回の接続企業ID
	 * @throws CAcException
	 */
	public CConnFrm(CLoginInfo loginInfo, String connCorpID) throws CAcException {
		LoginInfo = loginInfo;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
			pnlFGE.setup();
		} catch (CAcException e) {
			throw e;
		} catch (Exception e) {
			throw CAcException.translateException(e, "CConnFrm", "CConnFrm", null);
		}
		// After setup, the previous ID is shown and, if it is in the list, selected and scrolled
		// into view.
		txtConnKigyo.setText(connCorpID);
		selectKigyo(connCorpID);
	}

	protected void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		this.setSize(new Dimension(800, 600));
		this.setTitle("企業接続");

		pnlFGE.setBounds(new Rectangle(0, 0, 800, 600));
		pnlFGE.setLayout(null);
		pnlFGE.setOpaque(true);
		pnlFGE.setBackground(CAcConstantMst.COLOR_PNL1);

		pnlFGBdSub.setBounds(new Rectangle(150, 60, 500, 410));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());

		lblConnKigyo.setFont(CAcConstant.FONT_CHAR);
		lblConnKigyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblConnKigyo.setBounds(new Rectangle(30, 20, 120, 25));
		txtConnKigyo.setFont(CAcConstant.FONT_CHAR);
		txtConnKigyo.setMaxLen(8);
		txtConnKigyo.setBounds(new Rectangle(150, 20, 150, 25));

		KgCustomArray = getKGRefArray();
		lstSelection.setModel(KgCustomArray);
		lstSelection.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// ダブルクリックで接続
				if (e.getClickCount() > 1) {
					btnF8_actionPerformed(null);
				}
			}
		});
		scpSelection.setBounds(new Rectangle(30, 60, 440, 330));
		scpSelection.getViewport().add(lstSelection, null);

		contentPane.add(pnlFGE, null);
		pnlFGE.add(pnlFGBdSub, null);
		pnlFGBdSub.add(lblConnKigyo, null);
		pnlFGBdSub.add(txtConnKigyo, null);
		pnlFGBdSub.add(scpSelection, null);

		setEntryFrmItems(pnlFGE, 0, 0, txtConnKigyo, null);
		addListeners();
	}

	/**
	 * タイトル部の設定
	 */
	protected void setTitleLabels() {
		lblTitle.setText("企業接続");
		super.setTitleLabels();
		setMstFrame();
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF10);
		btnF8.setText("接続");
		btnF11.setText("再ﾛｸﾞｲﾝ");
		btnF12.setText("終了");
	}

	/**
	 * 顧問先企業の一覧（ID＋名称）
	 */
	private CRefArray getKGRefArray() {
		// Builds a separate list of cloned records whose HyojiMeisho becomes ID, two spaces, then
		// name; for example, ID A100 and name Foo become "A100  Foo". The records in the table
		// returned by getKgCustom keep their own names, and a null table gives an empty list.
		CRefArray refArray = new CRefArray();
		CRefArray refAry = CRefTables.getKgCustom();
		if (refAry != null) {
			for (int i = 0; i < refAry.size(); i++) {
				CRefRec crec = (CRefRec) refAry.get(i).clone();
				crec.HyojiMeisho = refAry.get(i).ID + "  " + refAry.get(i).HyojiMeisho;
				refArray.add(crec);
			}
		}
		return refArray;
	}

	/**
	 * A null or blank ID leaves the selection as it is. Otherwise the ID is trimmed and
	 * upper-cased, so "a100 " is looked up as "A100", and an ID not in the list clears the
	 * selection.
	 */
	private void selectKigyo(String id) {
		if (id == null || CSjis.AcTrim(id).length() <= 0) {
			return;
		}
		CRefRec rec = KgCustomArray.get(CSjis.AcTrim(id).toUpperCase());
		if (rec != null) {
			lstSelection.setSelectedValue(rec, true);
		} else {
			lstSelection.clearSelection();
		}
	}

	/**
	 * Every change to the ID field re-syncs the list selection.
	 */
	protected void onChangedShori(SyreLiaEvent src) {
		if (src.Source == txtConnKigyo) {
			selectKigyo(txtConnKigyo.getText());
		}
	}

	/**
	 * Enter on the list's scroll pane connects, just as F8 does.
	 */
	protected JComponent onEnteredShori(SyreLiaEvent src) {
		if (src.Source == scpSelection) {
			btnF8_actionPerformed(null);
		}
		return super.onEnteredShori(src);
	}

	/**
	 * 閉じた時の処理種別
	 * @return 3:企業接続 2:再ログイン それ以外:終了
	 */
	public int getACFrmShoriType() {
		return ACFrmShoriType;
	}

	protected long getMyHelpTopic() {
		return CHelpTopics.HT_CConnFrm;
	}

	protected void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e, 0, 0);
	}

	/**
	 * 接続
	 */
	protected void btnF8_actionPerformed(ActionEvent e) {
		// 一覧で選んだ企業、選んでいなければ入力した企業ID
		CRefRec selRec = (CRefRec) lstSelection.getSelectedValue();
		// A selected list entry wins over the typed text. Since selectKigyo clears the selection
		// for an unknown ID, such an ID arrives here as trimmed, upper-cased text.
		String id = (selRec != null) ? selRec.ID : CSjis.AcTrim(txtConnKigyo.getText()).toUpperCase();
		// An empty ID keeps the window open with ACFrmShoriType unchanged.
		if (id.length() <= 0) {
			CMsgBox.show(this, 7, "接続先の企業IDを入力してください");
			txtConnKigyo.requestFocus();
			return;
		}
		// The branch ID is always "0000" on this path.
		LoginInfo.ConnCorpID = id;
		LoginInfo.ConnBranchID = "0000";
		ACFrmShoriType = SHORI_CONNECT;
		dispose();
	}

	/**
	 * 再ログイン
	 */
	protected void btnF11_actionPerformed(ActionEvent e) {
		ACFrmShoriType = SHORI_RELOGIN;
		dispose();
	}

	/**
	 * 終了
	 */
	protected void btnF12_actionPerformed(ActionEvent e) {
		ACFrmShoriType = SHORI_END;
		dispose();
	}

	/**
	 * The window event is passed to super first, then a close request takes the F12 path, so it
	 * reports SHORI_END and disposes.
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// 閉じるボタンは終了と同じ
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnF12_actionPerformed(null);
		}
	}
}
