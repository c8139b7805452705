/*
 * Builds and drives a department-selection panel: a checkbox that turns per-department output on,
 * a pattern combo, a multi-selection department tree and an optional internal-transaction
 * department field. The host passes its window, input restriction, fiscal year and default pattern
 * through IController, calls jbInit before addComponents, and calls setChangeModel to fill the
 * combo and BumonPatternArray, which setBumonTree and dispContents(CSelInfo) then read. Checkbox
 * and combo changes come back through onChangedShori, which re-enables controls or rebuilds the
 * tree, and finalCheck validates the selection before output. The internal-transaction field gets
 * its popup list on focus and a tree dialog on F4.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CMultiSelectionTree;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CInputRestrict;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelSumBumon;

import SyreLia.CSumBumonTreeDlg;

import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CTrimmedTreeModel;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.tree.TreePath;

/**
 * 部門指定コンポーネント
 */
public class CPCompoBumonShitei {

	private static final long serialVersionUID = 1L;

	/**
	 * コントローラーIF
	 */
	public interface IController {
		JFrame getWindow();

		CInputRestrict getInputRestrict();

		CAcNendo getNendo();

		/**
		 * setChangeModel reads this ID and hands back the matching pattern record through
		 * setDefPatternBumon, or null when the ID is no longer in the pattern list.
		 */
		String getDefPatternBumonID();
		CRefRec getDefPatternBumon();
		void setDefPatternBumon(CRefRec defaultpattern);

		/**
		 * Called from onChangedShori after the checkbox toggles, once the combo, tree, pane and
		 * field have taken the new enabled state.
		 */
		void onChangeBumonBetsu();

		/**
		 * When true, setchkBumonEnabled locks the checkbox in the checked state.
		 */
		boolean getBumonBetsuHissu();
		/**
		 * When true, the label and field are shown and the scroll pane is shortened to make room
		 * for them.
		 */
		boolean getUseNaibuTorihikiBumon();
	}

	private IController ctrl;
	
	/**
	 * ルート用のFieldGroup
	 */
	private CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	/**
	 * 部門用のFieldGroup
	 */
	private CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
	/**
	 * 部門を表示するかどうかを決めるチェックボックス
	 */
	private CAcCheckBox chkBumon = new CAcCheckBox();
	/**
	 * 部門集計パターン
	 */
	private CAcCombo cmbPatternBumon = new CAcCombo();
	/**
	 * 部門選択一覧
	 */
	private CAcScrollPane scpBumon = new CAcScrollPane();
	private CMultiSelectionTree treBumon = new CMultiSelectionTree( (byte) 1, false );
	/**
	 * パターンコレクション
	 */
	private CRefArray BumonPatternArray;
	/**
	 * 部門ツリー
	 */
	private CRefTree BumonTree = null;

	/**
	 * 内部取引部門指定 ラベルコンポーネント
	 */
	private JLabel lblNaibuTorihikiBumon = new JLabel();

	/**
	 * 内部取引部門指定 参照型コンポーネント
	 */
	private CAcRefText	txtNaibuTorihikiBumon = new CAcRefText( true );
	
	

	/**
	 * コンポーネントの初期化
	 */
	public void jbInit(IController iCtrl) throws Exception
	{
		// Stored first because the layout below already asks the controller whether the
		// internal-transaction option is in use.
		this.ctrl = iCtrl;

		// 内部取引部門指定コンポーネント追加に伴う部門リストボックス下方の余白の調整用
		final int scpOffset = ctrl.getUseNaibuTorihikiBumon() ? 28 : 0;
		// Starts 23 pixels down, under the checkbox row at y 0 and the combo at y 2.
		pnlBumonFGSub.setBounds(new Rectangle(0, 23, 236, 312));
		pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBumonFGSub.setFont(new Font("Monospaced", 0, 12));
		pnlBumonFGSub.setLayout(null);
		pnlBumonFGSub.setOpaque(false);
		pnlBumonFGSub.setEnabled(false);
		
		chkBumon.setText("部門別に出力");
		chkBumon.setBounds(new Rectangle(0, 0, 100, 20));
		chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkBumon.setOpaque(false);

		cmbPatternBumon.setBounds(new Rectangle(100, 2, 136, 20));
		cmbPatternBumon.setEnabled(false);

		treBumon.setAcEditable(false);
		treBumon.setModel( null ) ;
		
		// The height is 302 with the option off and 302 - 28 = 274 with it on, so the pane ends at
		// y 280, above the label and field at y 283.
		scpBumon.setBounds(new Rectangle(4, 6, 228, 302 - scpOffset ));
		scpBumon.setVerticalScrollBarPolicy( CAcScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
		scpBumon.getViewport().add( treBumon, null);
		
		lblNaibuTorihikiBumon.setText("内部取引部門指定");
		lblNaibuTorihikiBumon.setBounds(new Rectangle(8, 283, 101, 18));
		lblNaibuTorihikiBumon.setOpaque(false);
		lblNaibuTorihikiBumon.setVisible(ctrl.getUseNaibuTorihikiBumon()); // オプション未使用時は隠す
		
		txtNaibuTorihikiBumon.setBounds(new Rectangle(109, 283, 119, 21));
		txtNaibuTorihikiBumon.setFont(CAcConstant.FONT_CHAR);
		txtNaibuTorihikiBumon.setMargin(CAcConstant.MARGIN_CHAR);
		txtNaibuTorihikiBumon.setEnabled(false);
		txtNaibuTorihikiBumon.setVisible(ctrl.getUseNaibuTorihikiBumon());	// オプション未使用時は隠す
	}
	
	/**
	 * コントロールの配置（各AcEntryFrameのFieldGroupに貼り付ける．）
	 */
	public void addComponents(CFieldGroupSub BaseFGSub)
	{
		//レイアウトコントロールの配置
		BaseFGSub.add( pnlFGSub, null );
		//ルート部門用FGroupに配置
		pnlFGSub.add( chkBumon, null );
		pnlFGSub.add( cmbPatternBumon, null );
		pnlFGSub.add( pnlBumonFGSub, null );
		//部門用FGroupに配置
		pnlBumonFGSub.add( scpBumon, null );
		pnlBumonFGSub.add( lblNaibuTorihikiBumon, null );
		pnlBumonFGSub.add( txtNaibuTorihikiBumon, null );

	}
	/**
	 * コンポーネント内容の初期表示処理
	 */
	public void dispContents() {
		// Cleared first so setBumonTree sees isBumonBetsu() false and disables the tree;
		// setchkBumonEnabled may then check the box again.
		chkBumon.setSelected(false);
		setBumonTree();
		setchkBumonEnabled();
		setDefSumBumon();
	}
	
	/**
	 * コンポーネント内容の初期表示処理
	 */
	public void dispContents(CSelInfo SelInfo_)
	{	
		final CAcNendo nd = ctrl.getNendo();
		setBumonTree();
		setchkBumonEnabled();
		setDefSumBumon();

		boolean hasBumon = false;
		// A null SelInfo gives zero iterations, leaving the default tree and selection from the
		// three calls above.
		int sz = (SelInfo_ == null)? 0 : SelInfo_.SelElements.size();

		for ( int i = 0 ; i < sz ; i++ ) {
			final CSelElement sel = (CSelElement)SelInfo_.SelElements.get(i);
			switch(sel.SelType) {
			case CSelElement.SEL_SUMBUMON: // 集計部門
				final CSelSumBumon ssb = (CSelSumBumon)sel;
				// The saved pattern is selected and the tree rebuilt for it before the saved
				// departments are mapped, because getSumBumon finds paths in the tree's current
				// model.
				cmbPatternBumon.setSelectedItem(BumonPatternArray.get(ssb.PatternID));
				setBumonTree();
				chkBumon.setSelected(true);
				final TreePath[] paths = getSumBumon(sel, treBumon, nd.getKishu());
				treBumon.setMySelectionPaths(paths);					
				if ( paths != null && paths.length > 0 ) {
					treBumon.scrollPathToVisible(paths[0]);
					hasBumon = true;
				}
				break;		
			}
		}
		// When no saved department matched a node, the tree is rebuilt and the default root
		// selection applied again.
		if (!hasBumon) {
			setBumonTree();
			setDefSumBumon();
		}
	}


	/**
	 * フォーカス取得時処理
	 * 
	 * @return	true … 処理した   false … 対象外
	 */
	protected boolean onFocusGetShori(SyreLiaEvent ev) {
		// The source is compared by identity with the field; the popup list is rebuilt on each
		// focus so it follows the currently selected pattern.
		if (ev.Source == txtNaibuTorihikiBumon) {
			// 「内部取引部門指定」の部門一覧リストボックスの作成
			setNaibuTorihikiBumonPopup();
			return true;
		}
		return false;
	}

	/**
	 * フィールドの値が変更された時の処理
	 */
	public boolean onChangedShori(SyreLiaEvent ev)
	{
		// Combo, tree, pane and internal-transaction field all follow the checkbox together before
		// the controller is told.
		if (ev.Source == chkBumon) {
			boolean b = isBumonBetsu();
			cmbPatternBumon.setEnabled(b);
			treBumon.setEnabled(b);
			scpBumon.setEnabled(b);
			txtNaibuTorihikiBumon.setEnabled(b);
			ctrl.onChangeBumonBetsu();
			return true;
		}
		else if ((ev.Source == cmbPatternBumon)) {
			// A new pattern means a new tree model; setBumonTree also clears any designated
			// internal-transaction department.
			setBumonTree();
			treBumon.repaint();
			return true;
		}
		return false;
	}
	
	/**
	 * キー押下時の処理
	 * 「内部取引部門指定」でF4が押された場合、部門ツリーを表示する。
	 * 
	 * @return	true … 処理した   false … 対象外
	 */
	public boolean this_keyPressed(KeyEvent e)
	{
		boolean b = false;
		// Only F4 pressed in the internal-transaction field is handled; any other key or source
		// returns false.
		if (e != null && e.getKeyCode() == KeyEvent.VK_F4)	{
			if (e.getComponent() == txtNaibuTorihikiBumon) {
				txtNaibuTorihikiBumon.requestFocus();
				b = true;
				showBumonTree();
			}
		}
		return b;
	}
	
	/**
	 * 最終チェック処理
	 * 
	 * @return	JComponent … チェックエラー時にフォーカスを遷移するコンポーネント
	 */
	public JComponent finalCheck() {
		// Checks run only for per-department output, and both failures return the tree as the
		// focus target.
		if (isBumonBetsu()) {
			if (treBumon.isSelectionEmpty()) {
				CMsgBox.show(ctrl.getWindow(), 8, "部門", "");
				return treBumon;
			}
			if (!chkNaibuTorihikiBumon()) {
				CMsgBox.show(ctrl.getWindow(), 199, "部門", "");
				return treBumon;
			}
		}
		// エラー無し
		return null;
	}

	/**
	 * 内部取引部門のチェック
	 */
	private boolean chkNaibuTorihikiBumon() {


		// A hidden field means the option is off, so this check passes.
		if (!txtNaibuTorihikiBumon.isVisible()) {
			// オプション未使用時はfalseとしない
			return true;
		}
		CRefRec ntBumonRef = txtNaibuTorihikiBumon.getRefRec();
		// No designated department also passes.
		if (ntBumonRef == null) {
			return true;
		}
		String ntBumonCode = ntBumonRef.ID;
		
		// Passes only when the designated code is among the input-department codes of some
		// selected summary department; entries that are not CBumonRec are skipped. Example: with A
		// and B selected and the code listed under B, the loop returns true on B.
		Vector list = treBumon.getSelectionList();
		int sz = (list == null)? 0 : list.size();

		for ( int i = 0 ; i < sz ; i++ ) {
			CRefRec ref = (CRefRec)list.get(i);
			if (ref instanceof CBumonRec) {
				String[] bumons = CRefTables.getSumInpBumonCDs(ref.ID);
				int bsz = (bumons == null)? 0 : bumons.length;
				for (int j = 0 ; j < bsz ; ++j) {
					if (ntBumonCode == null ? bumons[j] == null : ntBumonCode.equals(bumons[j])) {
						return true;
					}
				}
			}
		}

		return false;
	}
	
	/**
	 * コンボボックスにモデルを設定し，初期値を設定する．
	 */
	public void setChangeModel() {
		final CInputRestrict inpRest = ctrl.getInputRestrict();
		final CAcNendo nd = ctrl.getNendo();
		
		final String defPatBumonID = ctrl.getDefPatternBumonID();
		ctrl.getDefPatternBumon();

		// Patterns are looked up for the fiscal start date and narrowed to those matching the
		// restriction's pattern code.
		final CRefArray patterns = CRefTables.getPattern(nd.getKishu());

		if (patterns == null) {
			BumonPatternArray = null;
		} else {
			BumonPatternArray = patterns.getMatchedArray(inpRest.getPatternCD());
		}
		
		// With no usable pattern the combo gets a default model; getBumonArray then finds no
		// CPatternRec selected and returns null.
		if (BumonPatternArray == null || BumonPatternArray.getSize()<=0){
			cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
		}else{
			cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
			//デフォルトのパターンIDがあるかどうかのチェック
			if ((defPatBumonID==null) || defPatBumonID.equals("")){
				//コンボボックスの先頭をデフォルトにする。
				cmbPatternBumon.setSelectedIndex(0);
			}
			else{
				//デフォルトのものにセット
				CRefRec defPatBumon = BumonPatternArray.get(defPatBumonID);
				// 現存しない場合は、先頭
				ctrl.setDefPatternBumon(defPatBumon);
				if (defPatBumon != null) {
					cmbPatternBumon.setSelectedItem(defPatBumon);
				} else {
					cmbPatternBumon.setSelectedIndex(0);
				}
			}
		}
	}
	
	/**
	 * 部門ツリーにモデルを設定する．
	 */
	public void setBumonTree() {
		final CInputRestrict inpRest = ctrl.getInputRestrict();
		final CAcNendo nd = ctrl.getNendo();

		// A non-null but empty input-department list clears the tree; a null list goes on to build
		// it.
		if (inpRest.getInpBumonCDs() != null && inpRest.getInpBumonCDs().size() == 0) {
			treBumon.setModel(null);
			return;
		}
		final CPatternRec pat = (CPatternRec)cmbPatternBumon.getSelectedItem();
		if (pat != null) {
			// Full authority gets the pattern's whole tree for the fiscal period; otherwise only
			// the subtree under the restriction's summary department.
			if (inpRest.hasAllAuthority()) {
				BumonTree = CRefTables.getBumonTree(pat.ID, nd.Period);
			} else {
				BumonTree = CRefTables.getBumonTree(pat.ID, nd.Period).getSubTree((CBumonRec)(CRefTables.getBumon(pat.ID).get(inpRest.getSumBumonCD())));
			}
			treBumon.setModel(new CTrimmedTreeModel(BumonTree));
		} else {
			treBumon.setModel(null);
		}
		treBumon.setEnabled(isBumonBetsu());
		scpBumon.setEnabled(treBumon.isEnabled());

		// 内部取引部門指定に関する再設定 -start-
		txtNaibuTorihikiBumon.setRefRec(null);
		txtNaibuTorihikiBumon.setText("");
		txtNaibuTorihikiBumon.setEnabled(isBumonBetsu());
		cmbPatternBumon.setEnabled(isBumonBetsu());
		// 内部取引部門指定に関する再設定 -end-
	}


	/**
	 * 部門チェックボックスの表示を切り替える．
	 */
	public void setchkBumonEnabled() {
		final CInputRestrict inpRest = ctrl.getInputRestrict();
		final CAcNendo nd = ctrl.getNendo();

		// When the setting makes per-department output mandatory, the box is locked checked.
		if (ctrl.getBumonBetsuHissu()){
			//設定上必ずチェックが必要
			chkBumon.setEnabled(false);
			chkBumon.setAcEditable(false);
			chkBumon.setSelected(true);
		} else {
			// Otherwise the box follows the fiscal year's department-management flag.
			chkBumon.setEnabled(nd.isBumonKanri());
			chkBumon.setAcEditable(nd.isBumonKanri());
			if (!nd.isBumonKanri()) {
				chkBumon.setSelected(false);
			}
			// A visible, enabled box for a user without full authority is forced checked and
			// locked.
			if (pnlFGSub.isVisible() && chkBumon.isEnabled() && !inpRest.hasAllAuthority()) {
				chkBumon.setSelected(true);
				chkBumon.setEnabled(false);
			}
		}
		treBumon.setEnabled(isBumonBetsu());
		scpBumon.setEnabled(isBumonBetsu());

		// 内部取引部門指定に関する再設定 -start-
		txtNaibuTorihikiBumon.setRefRec(null);
		txtNaibuTorihikiBumon.setText("");
		txtNaibuTorihikiBumon.setEnabled(isBumonBetsu());
		cmbPatternBumon.setEnabled(isBumonBetsu());
		// 内部取引部門指定に関する再設定 -end-
		
		//年度の部門管理区分のチェックを行う
		//もし対象年度の前年度が部門管理を行っていなければ、
		//対象年度においては部門管理を使用不可とする。
		if (chkBumon.isEnabled()) {
			// 年度マスタ
			CAcNendo pNdo2 = CAcNendoInfo.getAcNendoInfo().getAcNendo(nd.getKiNo() - 1);
			if (!pNdo2.isBumonKanri()) {
				chkBumon.setEnabled(false);
				treBumon.setEnabled(false);
				scpBumon.setEnabled(false);
				// 内部取引部門指定に関するリセット
				txtNaibuTorihikiBumon.setEnabled(false);
				cmbPatternBumon.setEnabled(false);
			}
		}
	}

	/**
	 * 部門選択サマリの部門をＴｒｅｅ上の位置に変換する。
	 */
	private static TreePath[] getSumBumon(CSelElement sel, CMultiSelectionTree tree, CDateRec kishu) {
		// The first string of each saved entry is a department code; it is looked up in the
		// pattern's department list for the fiscal start and turned into a tree path, and codes
		// with no record or no path are skipped.
		int cnt = ((CSelEnum)sel).size();
		CRefRec ref = null;
		TreePath[] paths = new TreePath[cnt];
		TreePath tmp = null;
		int j = 0;
		CRefArray bumonArray = CRefTables.getBumon(((CSelSumBumon)sel).PatternID, kishu);
		for (int i = 0; i < cnt; ++i) {
			ref = bumonArray.get(((String[])((CSelSumBumon)sel).get(i))[0]);
			if (ref != null) {
				if ((tmp = tree.getPathToRoot(ref)) != null) {
					paths[j++] = tmp;
				}
			}
		}
		// The found paths are compacted: 3 saved entries with 2 found give an array of length 2,
		// and none found gives null.
		if (j != 0) {
			TreePath[] retPaths = new TreePath[j];
			if (cnt == j) {
				retPaths = paths;
			} else {
				for (int i = 0; i < j; ++i) {
					retPaths[i] = paths[i];
				}
			}
			return retPaths;
		}
		return null;
	}
	/**
	 * デフォルトの集計部門を選択する。
	 */
	public void setDefSumBumon() {
		CInputRestrict inpRest = ctrl.getInputRestrict();
		// Users with full authority get no default selection.
		if (inpRest.hasAllAuthority()) {
			return;
		}			
		if(BumonTree != null) {
			Object root = BumonTree.getRoot();
			// Selects the root of BumonTree, which for a restricted user is the root of the
			// subtree built in setBumonTree.
			treBumon.setSelectionPath(new TreePath(root));
		}
	}
	/**
	 * ルート用のFieldGroupを提供する
	 */
	public CFieldGroupSub getRootFGSub() {
		return pnlFGSub;
	}

	/**
	 * 部門別に出力のチェック状態を返す。
	 * @return true:部門別に出力
	 */
	public boolean isBumonBetsu() {
		// A hidden panel makes this false whatever the checkbox state.
		return pnlFGSub.isVisible() && chkBumon.isSelected();
	}
	
	/**
	 * 選択された部門一覧を返す
	 */
	public Vector getSelectionList() {
		return treBumon.getSelectionList();
	}

	/**
	 * 内部取引部門指定されている部門のコード
	 * @return 未使用時はnullを返す
	 */
	public String getNaibuTorihikiBumonCd() {
		// A hidden panel returns null even if a department was designated.
		if (pnlFGSub.isVisible()) {
			CRefRec naibuTorihikiBumonRef = txtNaibuTorihikiBumon.getRefRec();
			return (naibuTorihikiBumonRef == null)? null : naibuTorihikiBumonRef.ID;
		}
		return null;
	}

	/**
	 * 「内部取引部門指定」の部門一覧リストボックスの作成
	 */
	private void setNaibuTorihikiBumonPopup() {
		CDateRec kishu = ctrl.getNendo().getKishu();
		
		CRefArray refs = getBumonArray(kishu);

		// An empty or missing department list installs no popup and clears the field text.
		if (refs != null && refs.size() > 0) {
			CPopupRefSortList refList = new CPopupRefSortList(ctrl.getWindow(), refs, (CDateRec)null);
			txtNaibuTorihikiBumon.setPopupList(refList);
		} else {
			txtNaibuTorihikiBumon.setText("");
		}
	}

	/**
	 * 内部取引部門 部門ツリーダイアログの表示
	 */
	protected void showBumonTree() {
		CDateRec kishu = ctrl.getNendo().getKishu();
		CPatternRec pattern = (CPatternRec)cmbPatternBumon.getSelectedItem();
		CRefRec ntBumon = txtNaibuTorihikiBumon.getRefRec();
		
		String patCode = (pattern == null)? null : pattern.ID;
		String bnCode  = (ntBumon == null)? null : ntBumon.ID;
		
		// The dialog gets the fiscal start as both ends of its date range, plus the current
		// pattern code and designated code, either of which may be null.
		CSumBumonTreeDlg tree = new CSumBumonTreeDlg(ctrl.getWindow(),
													 txtNaibuTorihikiBumon,
													 new CDateRange(kishu, kishu),
													 patCode,
													 bnCode);

		CSumBumonTreeDlg.SumBumonRec res = tree.showDlg();
		if (res != null) {
			// Only the first selected code is used; it is resolved against the same list as the
			// popup, and an unknown code clears the field. If the list is null or empty the field
			// is left as it was.
			String bcode = res.SelBumons[0];
			CRefArray refs = getBumonArray(kishu);
			if (refs != null && refs.size() > 0) {
				CRefRec ref = refs.get(bcode);
				if (ref != null) {
					txtNaibuTorihikiBumon.setRefRec(ref);
					txtNaibuTorihikiBumon.setText(ref.HyojiMeisho);
				} else {
					txtNaibuTorihikiBumon.setRefRec(null);
					txtNaibuTorihikiBumon.setText("");
				}
			}
		}
	}
	
	/**
	 * コレクション取得
	 * @return 選択されたパターンの部門の配列（取得できなければnull）<br>
	 */
	private CRefArray getBumonArray(CDateRec kishu) {
		CInputRestrict inpRest = ctrl.getInputRestrict();

		// Same empty-list rule as setBumonTree, and the field text is cleared as a side effect.
		if (inpRest.getInpBumonCDs() != null && inpRest.getInpBumonCDs().size() == 0) {
			txtNaibuTorihikiBumon.setText("");
			return null;
		}
		
		final Object selPattern = cmbPatternBumon.getSelectedItem();
		// A selection that is not a CPatternRec, such as an item of the default model, gives a
		// null pattern and so a null result.
		final String patternCode = (selPattern instanceof CPatternRec) ? ((CPatternRec)selPattern).ID : null;

		CRefTree tree = null;
		if (patternCode != null) {
			if (inpRest.hasAllAuthority()) {
				tree = CRefTables.getBumonTree(patternCode, kishu);
			} else {
				tree = CRefTables.getBumonTree(patternCode, kishu).getSubTree((CBumonRec)(CRefTables.getBumon(patternCode).get(inpRest.getSumBumonCD())));
			}
		}
		
		if (tree != null) {
			CRefArray refBumons = tree.getMyRefArray();

			// Users with full authority also get CBumonRec.getSubete() appended to the list.
			if (inpRest.hasAllAuthority()){
				refBumons.add( CBumonRec.getSubete() );
			}
			return refBumons;
		}
		return null;
	}
	
}
