/*
 * Modal picker in which the user chooses a pattern in a combo box and then one department from
 * that pattern's department tree for the given date range. showDlg positions the dialog under the
 * calling component, fills the combo, builds the tree with any preselected department, clears
 * isInit and then blocks in show(). While isInit is true, combo change events are ignored, so
 * setup cannot rebuild the tree and drop the preselection; afterwards a pattern change clears
 * BumonCD and rebuilds it. OK, Enter or the field group's entered event return a SumBumonRec;
 * cancel, Escape and the close button return null.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcScrollPane;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSingleSelectionTree;

import CmData.CDateRange;
import CmData.CRefArray;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;

/**
 * <p>タイトル: 集計部門選択ツリーダイアログ</p>
 * <p>説明: パターンを選び、その集計部門ツリーから部門を選ぶ。</p>
 */
public class CSumBumonTreeDlg extends JDialog {
	/**
	 * 選択結果。パターンIDと選択した部門コード。
	 */
	public static class SumBumonRec {
		public String PatternID;
		/**
		 * getSelected always fills this with exactly one department ID.
		 */
		public String[] SelBumons;
		public SumBumonRec(String PatternID, String[] SelBumons) {
			this.PatternID = PatternID;
			this.SelBumons = SelBumons;
		}
	}

	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CAcScrollPane scpSumBumon = new CAcScrollPane();
	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	CAcCombo cmbPattern = new CAcCombo();
	JLabel lblPattern = new JLabel();
	CSingleSelectionTree treSumBumon = new CSingleSelectionTree();

	/**
	 * Anchor for setMyLocation; when null the dialog keeps its default position.
	 */
	private JComponent Compo;
	/**
	 * Period passed to getBumonTree, so the tree shows the departments for this range.
	 */
	private CDateRange DateRange;
	private String PatternCD;
	/**
	 * Department to preselect; set to null once the user switches pattern, since the code belongs
	 * to the old pattern.
	 */
	private String BumonCD;
	/**
	 * Null until OK finds a valid selection; cancel, Escape and close set it back to null.
	 */
	private SumBumonRec Result = null;
	//ツリーの初期表示が終わると false
	private boolean isInit = true;

	/**
	 * patternCD, bumonCD があればそのパターンと部門を選択した状態で開く。
	 */
	public CSumBumonTreeDlg(JFrame owner, JComponent compo, CDateRange range, String patternCD, String bumonCD) {
		super(owner, true);
		Compo = compo;
		DateRange = range;
		PatternCD = patternCD;
		BumonCD = bumonCD;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
			// Runs after jbInit has added every control; exceptions here are only printed, so the
			// dialog is still built.
			pnlFG.setup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		// Goes through the overridden setSize below, so the adjustment height is added.
		this.setSize(new Dimension(265, 373));
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		this.setTitle("集計部門選択ツリー");
		this.setResizable(false);
		pnlFG.setBounds(new Rectangle(2, 1, 269, 372));
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setLayout(null);
		pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
		pnlFGSub.setBounds(new Rectangle(19, 12, 224, 294));
		pnlFGSub.setLayout(null);
		scpSumBumon.setBounds(new Rectangle(4, 40, 215, 249));
		treSumBumon.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				treSumBumon_keyPressed(e);
			}
		});
		lblPattern.setText("パターン");
		lblPattern.setBounds(new Rectangle(6, 8, 53, 24));
		lblPattern.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		cmbPattern.setBounds(new Rectangle(58, 9, 160, 22));
		btnOK.setText("OK");
		btnOK.setBounds(new Rectangle(34, 312, 80, 30));
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnCancel.setText("ｷｬﾝｾﾙ");
		btnCancel.setBounds(new Rectangle(139, 312, 86, 30));
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(cmbPattern, null);
		pnlFGSub.add(lblPattern, null);
		scpSumBumon.getViewport().add(treSumBumon, null);
		pnlFGSub.add(scpSumBumon, null);
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		// Only onEntered and onChanged do work; the other callbacks do nothing or just return
		// true.
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered(SyreLiaEvent e) {
				btnEntered(e);
				return null;
			}
			public void onFocusGet(SyreLiaEvent e) {}
			public void onFocusLost(SyreLiaEvent e) {}
			public void onChanged(SyreLiaEvent e) {
				onChangedShori(e);
			}
			public boolean onBodyEnd(int keyCode, int modifiers) { return true; }
			public void onConfirm(SyreLiaEvent e) {}
			public boolean onCopy() { return true; }
			public boolean onPaste() { return true; }
			public boolean onCut() { return true; }
		});
	}

	/**
	 * モーダルで表示し、OK なら選択結果、キャンセルや部門未選択なら null を返す。
	 */
	public SumBumonRec showDlg() {
		// Order matters: setMyLocation reads the size set in the constructor, the tree step reads
		// the pattern chosen by setCmbPattern, and isInit must be false before show() so the
		// user's pattern changes rebuild the tree.
		setMyLocation();
		setCmbPattern();
		setPatternBumonTree();
		isInit = false;
		super.show();
		return Result;
	}

	//コンボボックスの中身
	private void setCmbPattern() {
		CRefArray Array = CRefTables.getPattern();
		// With no patterns the combo model is left unset, and setPatternBumonTree clears the tree
		// if nothing is selected.
		if (Array == null || Array.size() <= 0) return;
		cmbPattern.setModel(Array.getComboModel());
		// With no pattern code given, the application's default pattern ID is searched instead.
		String FindPatternID = (PatternCD == null) ? CAppInfo.getAppInfo().DefaultPatternID : PatternCD;
		for (int i = 0; i < Array.size(); i++) {
			CPatternRec Rec = (CPatternRec) Array.get(i);
			// IDs are compared trimmed, so "01 " matches "01"; with no match, or a null ID, the
			// first entry is selected.
			if (FindPatternID != null && FindPatternID.trim().equals(Rec.ID.trim())) {
				cmbPattern.setSelectedItem(Rec);
				return;
			}
		}
		cmbPattern.setSelectedIndex(0);
	}

	//選択パターンの集計部門ツリー
	private void setPatternBumonTree() {
		CPatternRec Pat = (CPatternRec) cmbPattern.getSelectedItem();
		if (Pat == null) {
			treSumBumon.setModel(null);
			return;
		}
		// When no tree is returned the model is set to null and no node is selected.
		CRefTree Tree = CRefTables.getBumonTree(Pat.ID, DateRange);
		treSumBumon.setModel(Tree);
		if (Tree == null) return;
		CBumonRec Bumon = null;
		if (BumonCD != null) {
			// The code is looked up in the pattern's department list; if it is not found, the root
			// is selected instead.
			CRefArray Bumons = CRefTables.getBumon(Pat.ID);
			if (Bumons != null) Bumon = (CBumonRec) Bumons.get(BumonCD);
		}
		if (Bumon != null) {
			Tree.setSelectionNode(treSumBumon, Bumon);
		} else if (Tree.getRoot() != null) {
			Tree.setSelectionNode(treSumBumon, Tree.getRoot());
		}
	}

	//選択した部門
	private SumBumonRec getSelected() {
		CPatternRec Pat = (CPatternRec) cmbPattern.getSelectedItem();
		Object node = treSumBumon.getLastSelectedPathComponent();
		// Returns null when nothing is selected or the selected node is not a CBumonRec.
		if (Pat == null || !(node instanceof CBumonRec)) return null;
		return new SumBumonRec(Pat.ID, new String[] { ((CBumonRec) node).ID });
	}

	public void onChangedShori(SyreLiaEvent e) {
		if (e.Source == cmbPattern) {
			if (isInit) return;
			//別パターンの部門なので選択を外す
			BumonCD = null;
			setPatternBumonTree();
		}
	}

	public void btnEntered(SyreLiaEvent e) {
		if (e.Source == btnOK) {
			btnOKShori();
		} else if (e.Source == btnCancel) {
			btnCancelShori();
		}
	}

	private void btnOKShori() {
		Result = getSelected();
		// With no valid selection the dialog stays open and Result stays null.
		if (Result != null) dispose();
	}

	private void btnCancelShori() {
		Result = null;
		dispose();
	}

	//dialogだして欲しい位置にだす
	private void setMyLocation() {
		if (Compo == null) return;
		Point ControlPos = CCommon.getContainerPos(Compo);
		// Start just below the anchor component.
		ControlPos.y += Compo.getHeight();
		Dimension myDim = this.getSize();
		Dimension scrDim = Toolkit.getDefaultToolkit().getScreenSize();
		// If the dialog would run past the right edge, its right edge is aligned with the
		// anchor's: anchor at x 900, width 100, dialog 265, screen 1024 gives 900 + 265 > 1024, so
		// x = 900 - 265 + 100 = 735.
		if (ControlPos.x + (int) myDim.getWidth() > scrDim.getWidth())
			ControlPos.x = ControlPos.x - (int) myDim.getWidth() + Compo.getWidth();
		// If it would run past the bottom, y becomes anchor top minus dialog height, placing the
		// dialog directly above the anchor.
		if (ControlPos.y + (int) myDim.getHeight() > scrDim.getHeight())
			ControlPos.y = ControlPos.y - (int) myDim.getHeight() - Compo.getHeight();
		this.setLocation(ControlPos.x, ControlPos.y);
	}

	//閉じるボタンはキャンセルと同じ
	protected void processWindowEvent(WindowEvent e) {
		// The superclass sees the event first; closing then takes the cancel path and returns
		// null.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnCancelShori();
		}
	}

	void treSumBumon_keyPressed(KeyEvent e) {
		// Enter acts as OK, so it closes only when a department node is selected.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			btnOKShori();
		}
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			btnCancelShori();
		}
	}

	void this_windowOpened(WindowEvent e) {
		// Scrolls the preselected node into view and focuses the tree so Enter and Escape reach
		// treSumBumon_keyPressed.
		TreePath path = treSumBumon.getSelectionPath();
		if (path != null) {
			treSumBumon.scrollPathToVisible(path);
		}
		treSumBumon.requestFocus();
	}

	//ダイアログの大きさ調整
	public void setSize(Dimension size) {
		// A positive adjustment is added to the height only: an adjustment of 20 turns 265x373
		// into 265x393.
		int adjsize = CAcConstant.getAdjustSize(this);
		if (adjsize > 0) {
			super.setSize(new Dimension(size.width, size.height + adjsize));
		} else {
			super.setSize(size);
		}
	}
}
