package JaldeLor;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcList;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CMsgBox;
import AcData.CEtaxItems;
import AcData.CEtaxItemsHelper;
import AcData.CKessanItem;
import AcData.CKessanItemArray;
import AcData.MstRec.CAcNendo;
import CmData.CRefArray;
import CmData.CSjis;
import java.awt.event.ActionEvent;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 *  決算書マスタ
 */
public class CMstKessanFrm extends CJaldeLorFrm {

	CKessanItemArray 	MyArrayMgr;				//画面用配列
	CKessanMstArray		KessanMstArray;			//DB記録用配列
	CEtaxItems			EtaxItems;				//e-Taxリスト
	CKessanItem			GokeiRec;				//合計行のみのレコード
	JMenu			menHyoji    = new JMenu();
	JMenuItem	 	meiHyojiNormal = new JMenuItem();
	JMenuItem 		meiHyojiEtax = new JMenuItem();
	JMenuItem 		meiHyojiEtaxVersionChange = new JMenuItem();
	JMenu 			menAddKoumoku = new JMenu();			//「項目追加」メニュー
	JMenuItem		meiAddHeadKoumoku = new JMenuItem();	//「大見出・科目追加」メニュー
	JMenuItem 		meiAddGokeiKoumoku = new JMenuItem();	//「合計項目追加」メニュー
	JMenuItem 		meiAddLabelKoumoku = new JMenuItem();	//「ラベル行追加」メニュー
	JMenuItem 		meiAddKeKamokuKoumoku = new JMenuItem();//「補助科目追加」メニュー
	JMenuItem 		meiAddSanshoKoumoku = new JMenuItem();	//「参照項目追加」メニュー
	JMenuItem 		meiDelKoumoku  = new JMenuItem();		//「項目削除」メニュー
	JMenu 			menIdouKoumoku = new JMenu();			//「項目移動」メニュー
	JMenuItem 		meiIdouUeKoumoku = new JMenuItem();		//「上へ移動」メニュー
	JMenuItem 		meiIdouShitaKoumoku = new JMenuItem();	//「下へ移動」メニュー
	
	//メニュー
	JMenuItem 		meiShoshiki    = new JMenuItem();

	//コンボボックス
	CAcCombo cmbNendo    = new CAcCombo();	//年度
	CAcCombo cmbOoMidashi = new CAcCombo();	//大見出し科目

	//ボタン
	CAcButton btnHyoji 		= new CAcButton();						//表示ボタン
	CAcToggleButton btnOptNormal = new CAcToggleButton();			// 通常
	CAcToggleButton btnOptEtax   = new CAcToggleButton();			// e-Tax
	CAcButton btnOptEtaxVersionChange = new CAcButton();			// e-Taxバージョン変更
	JLabel	lblEtaxVersion = new JLabel();	//e-Taxバージョン

	/**
	 * Rows shown per screen. It sizes the row arrays below and must stay declared above them,
	 * since a field initializer cannot use a field declared after it.
	 */
	private int MaxMeisai 	= 21;	//科目表示行数
	
	CAcButton btnMidashiHenko = new CAcButton();					//見出し変更
	CAcText txtmeisho[]  	  = new CAcText[MaxMeisai];				//名称
	CAcText txtGokeiMeisho    = new CAcText(2);						//名称(合計行)
	CAcRadioButton radtaishakukari[] = new CAcRadioButton[MaxMeisai];		//貸借・借方
	CAcRadioButton radtaishakukashi[] = new CAcRadioButton[MaxMeisai];		//貸借・貸方
	CAcRadioButton radHeadTaishakuKari = new CAcRadioButton();		//貸借・借方
	CAcRadioButton radHeadTaishakuKashi = new CAcRadioButton();		//貸借・貸方
	CAcRadioButton radGokeiTaishakuKari = new CAcRadioButton();		//貸借・借方(合計行)
	CAcRadioButton radGokeiTaishakuKashi = new CAcRadioButton();	//貸借・貸方(合計行)
	boolean   UseEtax;										//e-Tax
	//ボタン
	CAcButton btnDown = new CAcButton();					// 下へボタン
	CAcButton btnUp = new CAcButton();					 	// 上へボタン
	
	CAcButton btnAddHead = new CAcButton();				//小見出し科目追加ボタン
	CAcButton btnAddGokei = new CAcButton();			//合計項目追加ボタン
	CAcButton btnAddLabel = new CAcButton();			//ラベル項目追加ボタン
	CAcButton btnAddKeKamoku = new CAcButton();			//補助科目追加ボタン
	CAcButton btnAddSansho = new CAcButton();			//参照項目追加ボタン
	CAcButton btnDelete = new CAcButton();				//項目削除ボタン
	CAcCheckBox chkExceptKeKoumoku = new CAcCheckBox();	//補助科目除外チェックボックス
	JLabel lblPLTaiUriage = new JLabel();				//融資業務PL対象表示	ラベル
	CAcButton btnPLTaiUriage = new CAcButton();			//融資業務PL対象表示更新	ボタン
	
	
	//左右移動リスト
	CAcList lstKamokuLeft = new CAcList();
	CAcList lstKamokuRight = new CAcList();
	CAcButton btnRight = new CAcButton();
	CAcButton btnLeft = new CAcButton();

	//決算書Ver
	JLabel lblKessanVersion = new JLabel();
	
	/******************************************************************************
	 * 指定した合計項目の子項目のうち、e-Tax科目が設定された行と
	 * 科目を持つ参照項目の行を返す
	 *  return値 ： 該当する行番号の配列（なければnull）
	 ******************************************************************************/
	private int[] getEtaxChildren(int line){
		Vector preferEtaxItemIdxes = new Vector();
		CKessanItem rec = (CKessanItem)MyArrayMgr.get(line);
		// Only totals below level 0 have children here; every other row gives null.
		if (rec.Type != 1 || rec.getLevel() == 0) return null;
		// Walks upward from the row above the total, and a heading at the total's level ends the
		// group. After a nested total with an e-Tax item is taken, matchedLv holds its level, so
		// rows between it and its own heading are skipped. Reaching that heading resets matchedLv
		// to 0. A nested total without an e-Tax item does not set matchedLv, so its children are
		// still scanned.
		for(int i = line -1, matchedLv = 0, hasPrefer = 0; 0 <= i  && hasPrefer == 0; i--){
			CKessanItem iteRec =  (CKessanItem)MyArrayMgr.get(i);
			if (iteRec.Type == 0 && iteRec.getLevel() == rec.getLevel()) break;
			switch(iteRec.Type){
			case 0:
				if (matchedLv == iteRec.getLevel()) matchedLv = 0;
				break;
			case 1:
				if (matchedLv == 0 && 0 < iteRec.EtaxID){ //未セットの決定可能性を満たしている
					preferEtaxItemIdxes.add(new Integer(i));
					matchedLv = iteRec.getLevel();	 //見出しに戻るまではこの合計項目の配下として扱う
					if (iteRec.getLevel() == rec.getLevel())  hasPrefer = 1; //同じ階層の合計項目に達したら終了
				}
				break;
			case 2:
				if (matchedLv == 0 && iteRec.SanshoType == 0 && 0 < iteRec.kamokuList.size()) 
					preferEtaxItemIdxes.add(new Integer(i));
				break;
			}
			
		}
		// Indexes are in the order found, from the bottom of the group upward.
		if (0 < preferEtaxItemIdxes.size()){	 		//決定可能性がある
			int[] idxes = new int[preferEtaxItemIdxes.size()];
			for(int ite = 0; ite < idxes.length; ite++){
				idxes[ite] = ((Integer)preferEtaxItemIdxes.get(ite)).intValue();
			}
			return idxes;
		}
		return null;
	}
	// 指定行の項目ツリーの子項目に、親のe-Tax科目から見て優先するe-Tax科目を設定する
	private void setPreferEtaxID(int oya, int parentID){
		CItemTreeNode oyaRec = getItemTree(oya);
		if (0 < oyaRec.m_item.EtaxID) parentID = oyaRec.m_item.EtaxID;
		setPreferEtaxID(parentID, oyaRec);
	}
	/**
	 * Assigns e-Tax items to the children of a tree node, looking up candidates under parentID. A
	 * node with its own e-Tax ID replaces parentID for its subtree. Example: root ID 0 and a child
	 * total newly set to 12 make the grandchildren look up candidates under 12.
	 */
	private void setPreferEtaxID(int parentID, CItemTreeNode oyaRec){
		int childCount = oyaRec.getChildrenCount();
		CKessanItem rec = (CKessanItem) oyaRec.m_item;
		if (0 < rec.EtaxID) parentID = rec.EtaxID;
		for(int iteChild = 0; iteChild < childCount; iteChild++){
			CItemTreeNode childRec = oyaRec.getChild(iteChild);
			rec = (CKessanItem) childRec.m_item;
			CEtaxItems.CEtaxItemRec[] preferEtaxItems = 
											((CEtaxItemsHelper)EtaxItems).getPreferEtaxItems(parentID, rec.Text, MyArrayMgr.ReadEtaxVer); 

			boolean hasAlreadySet = false;
			if (preferEtaxItems != null) {				//決定可能性がある
				for(int i = 0; i < preferEtaxItems.length; i++){
					hasAlreadySet = true;
					CEtaxItems.CEtaxItemRec node = preferEtaxItems[i];
					// Only siblings above this one are compared. Children are stored top to
					// bottom, so an upper sibling keeps its e-Tax item. A lower sibling gets the
					// first candidate that is neither above nor below any set upper sibling, that
					// is, descendantLevel is not positive in either argument order.
					for(int k = 0; k < iteChild && hasAlreadySet; k++){
						CItemTreeNode etaxNodeRec = oyaRec.getChild(k);
						rec = (CKessanItem) etaxNodeRec.m_item;
						if(rec.EtaxID != 0){
							if(0 < EtaxItems.descendantLevel(node, rec.EtaxItemRec)){ //上にひとつでも含められるものがあったら
								hasAlreadySet = false;								  //入れない
							}else
							if(0 < EtaxItems.descendantLevel(rec.EtaxItemRec, node)){ //上にひとつでも含まれるものがあったら
								hasAlreadySet = false;
							}
						}
					}
					if(hasAlreadySet == true){
						// rec was pointed at a sibling inside the check loop, so it is reset to
						// the current child before writing.
						rec = (CKessanItem) childRec.m_item;
						rec.EtaxID = node.getEtaxID();
						rec.EtaxItemRec = node;
						break;
					}
				}
			}
			// The child's e-Tax item is cleared, not left as it was, when there are no candidates,
			// the candidate array is empty, or every candidate conflicts.
			if(hasAlreadySet == false){
				rec = (CKessanItem) childRec.m_item;
				rec.EtaxID = 0;
				rec.EtaxItemRec = null;
			}
		}
		// Recursion starts only after every child at this level has been assigned. Each grandchild
		// then sees its parent's newly chosen e-Tax item through the check at the top of this
		// method.
		for(int iteChild = 0; iteChild < childCount; iteChild++){
			setPreferEtaxID(parentID, oyaRec.getChild(iteChild));
		}
	}
	/**
	 * Tree of a total and its direct children. m_children is created on the first insert, so
	 * getChild must only be called with an index below getChildrenCount().
	 */
	private class CItemTreeNode{
		CKessanItem m_item;
		Vector		m_children;
		CItemTreeNode(int line, CKessanItem item){
			m_item = item;
		}
		void		addChildTop(CItemTreeNode node){
			if (m_children == null)	m_children = new Vector();
			m_children.add(0, node);
		}
		int 		getChildrenCount(){
			return  (m_children == null ? 0 : m_children.size()); 
		}
		CItemTreeNode getChild(int iteChild){
			return (CItemTreeNode) m_children.get(iteChild);
		}
	}
	// 指定行を根とする項目ツリー（合計項目と科目を持つ参照項目）を作る
	private CItemTreeNode getItemTree(int line){
		CKessanItem rec = (CKessanItem)MyArrayMgr.get(line);
		CItemTreeNode node = new CItemTreeNode(line, rec);
		if (rec.Type != 1 || rec.getLevel() == 0) return node;
		// Same walk as getEtaxChildren, except that every nested total becomes a child whether or
		// not it has an e-Tax item. Each nested total's own subtree is built by recursion.
		for(int i = line -1, matchedLv = 0, hasPrefer = 0; 0 <= i  && hasPrefer == 0; i--){
			CKessanItem iteRec =  (CKessanItem)MyArrayMgr.get(i);
			if (iteRec.Type == 0 && iteRec.getLevel() == rec.getLevel()) break;
			switch(iteRec.Type){
			case 0:
				if (matchedLv == iteRec.getLevel()) matchedLv = 0;
				break;
			case 1:
				if (matchedLv == 0){ //未セットの決定可能性を満たしている
					// The walk is bottom-up, so inserting at the front leaves children in
					// top-to-bottom order. setPreferEtaxID relies on that order for sibling
					// precedence.
					node.addChildTop(getItemTree(i)); //自分の子となる
					matchedLv = iteRec.getLevel();	  //見出しに戻るまではこの合計項目の配下として扱う
					if (iteRec.getLevel() == rec.getLevel())  hasPrefer = 1; //同じ階層の合計項目に達したら終了
				}
				break;
			case 2:
				if (matchedLv == 0 && iteRec.SanshoType == 0 && 0 < iteRec.kamokuList.size())
					node.addChildTop(new CItemTreeNode(i, iteRec));
				break;
			}
		}
		return node;
	}
	/*******************************************************************************
	 *  指定行の子項目のうち、親のe-Tax科目の子孫でないe-Tax科目の設定を解除する
	 *  確認でキャンセルされた場合はfalseを返す
	 *******************************************************************************/
	private boolean clearErrEtaxChildren(int line){
		// Works on KessanMstArray, so line must index that array, while the tree methods read
		// MyArrayMgr.
		CKessanItem rec = (CKessanItem)KessanMstArray.get(line);
		if(rec.Type == 2) return true;
		// The parent e-Tax item is the row's own if set. Otherwise it is that of the nearest e-Tax
		// total below that encloses the row, and failing that, that of GokeiRec. With none of
		// these, every row above up to the same-level heading is cleared.
		CEtaxItems.CEtaxItemRec parentRRec;
		if(rec.EtaxID > 0)
			parentRRec = rec.EtaxItemRec;
		else {
			final int parentIte = getEtaxParent(line);
			if(parentIte >= 0){
				final CKessanItem parent = (CKessanItem)KessanMstArray.get(parentIte);
				parentRRec = parent.EtaxItemRec;
			}else if(GokeiRec.EtaxID > 0)
				parentRRec = GokeiRec.EtaxItemRec;
			else
				parentRRec = null;
		}
		boolean isChek = true;
		// Every row above is checked, nested levels included, until a heading at the row's own
		// level. A row is cleared when its e-Tax item is not a descendant of the parent item, that
		// is, descendantLevel returns -1.
		for(line--; line >= 0; line--){
			boolean isClear = false;
			CKessanItem iteRec =  (CKessanItem)KessanMstArray.get(line);
			if (iteRec.Type == 0 && iteRec.getLevel() == rec.getLevel()) break;
			if (parentRRec == null){
				isClear = true;
			}else if(iteRec.EtaxID > 0 &&
					 EtaxItems.descendantLevel(parentRRec, iteRec.EtaxItemRec) == -1){
				isClear = true;
			} 
			if (isClear){
				// The confirmation is asked only before the first clear and only when not XBRL
				// 2.1, so cancelling leaves every row unchanged. With XBRL 2.1, rows are cleared
				// without asking.
				if(!MyArrayMgr.IsXBRLVer2_1() && isChek){
					final int result = CMsgBox.show(this, 286,
								"", CMsgBox.OKCANCEL);
					if (result != 1) {
						return false;
					}
				}
				isChek = false;
				iteRec.EtaxID = 0;
				iteRec.EtaxItemRec = null;
			}
		}
		// Redisplays from the current top row so the cleared items show at once.
		dispContents(TopIndex[Bodysu]);
		return true;
	}
	// 指定行より下にある、e-Tax科目が設定された親の合計項目の行を探す（なければ-1）
	private int getEtaxParent(final int line){
		CKessanItem rec = (CKessanItem)KessanMstArray.get(line);
		final int size = KessanMstArray.size();
		boolean isGok = false;
		// Scans downward. Until a heading at the row's level is passed, a total at the same or a
		// smaller level encloses the row. After that heading, a same-level total belongs to the
		// next group, so only a smaller level counts.
		for(int ite = line + 1; ite < size; ite++){
			CKessanItem iteRec =  (CKessanItem)KessanMstArray.get(ite);
			if (iteRec.Type == 1 && iteRec.EtaxID > 0){
				if (isGok){
					if (rec.getLevel() > iteRec.getLevel()){
						return ite;
					}
				}else if (rec.getLevel() >= iteRec.getLevel()){
					return ite;
				} 
			}
			if (rec.getLevel() == iteRec.getLevel() &&
				iteRec.Type == 0)
				isGok = true;
		}
		return -1;
	}
	
	/*******************************************************************************
	 * 指定した行の名称が未入力ならその行にフォーカスを当ててメッセージを出す
	 * <pre>
	 * 処理：
	 * #1: 指定した行の大見出し項目を選択する
	 * #2: コンテンツを再表示する
	 * #3: 指定した行の名称[txt～]にフォーカスを当てる
	 * 		<code> txtmeisho[ｎ] </code>
	 * #4: メッセージを表示する
	 * </pre>
	 *******************************************************************************
	 * @param line 行番号
	 * @return true 名称が未入力
	 *******************************************************************************/
	private boolean lineIsErr(int line){
		boolean isNodata = false;
		String focusErrTitle = "";
		CKessanItem rec = (CKessanItem)MyArrayMgr.get(line);
		if (rec.Text == null || CSjis.AcTrim(rec.Text).equals("") ){
			isNodata = true;
			focusErrTitle = "名称";
		}
		if(isNodata){
			// The scroll position is read before the heading selection changes, so the redisplay
			// uses the value as it was.
			final int befTopIndex = TopIndex[Bodysu];
			CKessanItem omidashiRec = MyArrayMgr.getMySystemHeadItem(rec);
			//大見出しを選択する
			int index =	((CAcOoMidashiComboModel)cmbOoMidashi.getModel()).indexOf(omidashiRec);
			cmbOoMidashi.setSelectedIndex(index);
			//コンテンツを再表示する
			dispContents(befTopIndex);
			//リストフォーカス処理
			int scrIndex = KessanMstArray.indexOf(rec);
			// A row missing from KessanMstArray gets focus on the total name only when it is that
			// heading's total record. Otherwise no field is focused, but the message is still
			// shown.
			if (0 > scrIndex){
				if (rec.equals(MyArrayMgr.getGokeiRec(omidashiRec.SystemCD))){
					txtGokeiMeisho.requestFocus();
					NextCompo = txtGokeiMeisho;
				}
			}else{
				scrIndex = getScrIndexReDisp(scrIndex);
					txtmeisho[scrIndex].requestFocus();
					NextCompo = txtmeisho[scrIndex];
			}
			CMsgBox.show(this, 7, focusErrTitle, "CMstKessanFrm");
		}
		return isNodata;
	}
	/**
	 * 指定した行にフォーカスを当てる
	 * <pre>
	 * 処理：
	 * #1: 指定した行の大見出し項目を選択する
	 * #2: コンテンツを再表示する
	 * #3: 指定した行の名称[txt～]にフォーカスを当てる
	 * 		<code> txtmeisho[ｎ] </code>
	 * </pre>
	 * @param line 行番号
	 */
	private void focusInErrLine(int line){
		CKessanItem rec = (CKessanItem)MyArrayMgr.get(line);
		final int befTopIndex = TopIndex[Bodysu];
		CKessanItem omidashiRec = MyArrayMgr.getMySystemHeadItem(rec);
		//大見出しを選択する
		int index =	((CAcOoMidashiComboModel)cmbOoMidashi.getModel()).indexOf(omidashiRec);
		cmbOoMidashi.setSelectedIndex(index);
		//コンテンツを再表示する
		dispContents(befTopIndex);
		//リストフォーカス処理
		int scrIndex = KessanMstArray.indexOf(rec);
		// Unlike lineIsErr, any row not in KessanMstArray sends focus to the total name.
		if (0 > scrIndex){
				txtGokeiMeisho.requestFocus();
				NextCompo = txtGokeiMeisho;
		}else{
			scrIndex = getScrIndexReDisp(scrIndex);
				txtmeisho[scrIndex].requestFocus();
				NextCompo = txtmeisho[scrIndex];
		}
	}
	private void focusInErrLine(int pcaLine, boolean toEtax){
		// Switches to the e-Tax view first, so the focused row is shown in that layout.
		if (toEtax && !btnOptEtax.isSelected()){
			btnOptNormal.setSelected(false); //	e-Tax表示に切り替える
			btnOptEtax.setSelected(true);
			setOptVisibleShori(); 
		}
		focusInErrLine(pcaLine);
	}
	/******************************************************************************
	 * 参照先が未設定の参照項目があるか否かを調べる
	 * <pre>
	 * 処理：
	 * #1: 全行をループして参照先が未設定の参照項目を探す
	 * #2: あればその行にフォーカスを当てる
	 *******************************************************************************
	 * @return true 未関連があった
	 *******************************************************************************/
	private boolean existMiKanrenSansho(){
		for (int iteRec = 0, size = MyArrayMgr.size(); iteRec < size; iteRec++){
			CKessanItem rec = (CKessanItem)MyArrayMgr.get(iteRec);
			if (rec.SanshoType == 1 ||
				rec.SanshoType == 5){ //参照項目か
				// Stops at the first reference with no target, so only that row is focused.
				if (rec.SanshoCD == 0){							//参照先指定なし
					focusInErrLine(iteRec);
					return true;
				}
			}
		}
		return false;
	}
	/******************************************************************************
	 * 参照ループを調べる
	 * <pre>
	 * 処理：
	 * #1: 全行のInfoを未確定にする
	 * #2: 未確定の件数が０になるか、前回と同じになるまでsansho()を繰り返す
	 * #3: Infoを元に戻す
	 * #4: 未確定が残っていれば参照ループがある
	 *******************************************************************************
	 * @return true 参照ループがない
	 *******************************************************************************/
	private boolean sanshoLoopChk(){
		int oldSanshoLoop = 0;
		int SanshoLoop = 0;
		// A non-null Info marks a row as unresolved. Whatever Info held before is overwritten here
		// and set to null afterwards.
		for (int iteRec = 0, size = MyArrayMgr.size(); iteRec < size; iteRec++){
			CKessanItem rec = (CKessanItem)MyArrayMgr.get(iteRec);
			//初期値設定
			rec.Info = "未確定";
		}
		// Repeats until nothing is unresolved or a pass resolves nothing more. Example: passes
		// leaving 3, 1, then 1 stop with a loop found, while 3 then 0 stops with none.
		// oldSanshoLoop starts at 0, so a nonzero first count always gets a second pass.
		do{
			oldSanshoLoop = SanshoLoop;
			SanshoLoop = sansho();
			if (SanshoLoop ==0) break;
		}while(oldSanshoLoop != SanshoLoop);
		for(int iteRec = 0, size = MyArrayMgr.size(); iteRec < size; iteRec++){
			CKessanItem rec = (CKessanItem)MyArrayMgr.get(iteRec);
			rec.Info = null;
		}
		if (SanshoLoop != 0) return false;
		return true;
	}
	//参照先が確定した項目を確定させ、未確定のまま残った件数を返す
	private int sansho(){
		int loopCnt = 0;
		// Slots are indexed by heading level plus one, so headings up to level 18 fit.
		CKessanItem midashi[] = new CKessanItem[20];
		boolean mijyuuryo[] = new boolean[20];
		int level = 0;
		for(int iteRec = 0, size = MyArrayMgr.size(); iteRec < size; iteRec++){
			CKessanItem rec = (CKessanItem) MyArrayMgr.get(iteRec);
			switch(rec.Type){
				case 0:	 //大見出(ラベル項目)項目
						// Level-0 headings and totals always count as resolved.
						if (rec.getLevel()>0){
							level = rec.getLevel()+1;
							midashi[level] = rec;
							mijyuuryo[level] = false;
						}else{
							//見出しが一番上の場合には確定とする
							rec.Info = null;
						}
						break;
				case 1:	 //小計(合計項目)項目
						if (rec.getLevel()>0){
							// A total is expected in its own heading's slot. A mismatch only
							// prints a stack trace, and the pass carries on.
							if (level != rec.getLevel()+1) Thread.dumpStack();
							// A closing total passes an unresolved group on to the enclosing slot
							// and returns to it. Otherwise it and its heading become resolved.
							if (rec.IsEndGokei){
									if (mijyuuryo[level] == true){
										loopCnt++;
										mijyuuryo[level-1] = true;
									}else{
										rec.Info=null;
										midashi[level].Info=null;
									}
									level = rec.getLevel();
							}else{
									if (mijyuuryo[level] == true){
										loopCnt++;
									}else{
										rec.Info=null;
									}
							}
						}else{
							//一番上の場合には確定とする
							rec.Info = null;
						}
						break;
	 			case 2: //参照項目
						// An unresolved target of a type 1 reference also marks the whole open
						// group unresolved. A type 2 reference only counts itself.
						if(rec.SanshoType == 1){
							int idx = MyArrayMgr.findHisanshoIndex(rec.SanshoCD);
							CKessanItem syusekiRec = (CKessanItem)MyArrayMgr.get(idx);
							if (syusekiRec.Info != null){
								loopCnt++;
								mijyuuryo[level] = true;
							}else{
								rec.Info=null;
							}
						}else if(rec.SanshoType == 2){
							int idx = MyArrayMgr.findHisanshoIndex(rec.SanshoCD);
							CKessanItem subRec = (CKessanItem)MyArrayMgr.get(idx);
							if (subRec.Info != null){
								loopCnt++;
							}else{
								rec.Info=null;
							}
						}else{
							rec.Info=null;
						}
	 					break;
				default:
					break;
			}
		}
		return loopCnt;
	}
	

	/******************************************************************************
	 * プリントボタンを押下した時の処理（処理なし）
	 *******************************************************************************
	 * @param e
	 *******************************************************************************/
	protected void btnF10_actionPerformed(ActionEvent e) { }
	/******************************************************************************
	 * 閉じるボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1: 修正の破棄を確認する
	 * #2: 画面を閉じる
	 *******************************************************************************
	 * @param e
	 *******************************************************************************/
	protected void btnF12_actionPerformed(ActionEvent e) {  
		// The screen stays open when assureModify returns false.
		if(!assureModify()) return;
		dispose();
	}
	
	/*******************************************************************************
	 * 画面をクリアする
	 *******************************************************************************/
	private void setClearScreen(){
		// Each while(true) block runs once; the break at its end only closes the grouping.
		while(true){
			// Resets to normal display before the empty screen is drawn.
			btnOptNormal_entered(null);	 ///表示ボタンの設定
		
			dispContents(0); 
			dispHeadBlankLine();
			dispGokeiBlankLine();
			gokeiLineControl(null);
			IsHyoji = false;
			setFunctionButton();
			setEnabledInHyoji(false);
			cmbOoMidashi.setEnabled(false);
		break;}
		lblKessanVersion.setText("");
		while(true){
			lstKamokuLeft.setModel(new CRefArray());
			lstKamokuRight.setModel(new CRefArray());
			radHeadTaishakuKari.setEnabled(false);
			radHeadTaishakuKashi.setEnabled(false);
			for(int i = 0; i < MaxMeisai; i++){
				radtaishakukari[i].setEnabled(false);
				radtaishakukashi[i].setEnabled(false);
			}
			radGokeiTaishakuKari.setEnabled(false);
			radGokeiTaishakuKashi.setEnabled(false);
			btnPLTaiUriage.setEnabled(false);
			btnPLTaiUriage.setVisible(false);
			lblPLTaiUriage.setVisible(false);
		break;}
	}

	/*******************************************************************************
	 * 表示中か否かによってボタン・メニューの使用可否を設定する
	 * <pre>
	 * 処理：
	 * #1: 表示中に使用するボタン・メニューを設定する
	 * #2: 表示ボタン・年度コンボボックスは未表示の場合に使用可とする
	 * #3: e-Tax表示関連のボタン・メニューを設定する
	 *******************************************************************************/
	private void setEnabledInHyoji(boolean enable){
		//表示中に使用するボタン
		setAcbtnEnabled(btnAddHead,enable);
		setAcbtnEnabled(btnAddSansho,enable);
		setAcbtnEnabled(btnAddLabel,enable);
		setAcbtnEnabled(btnAddKeKamoku,enable);
		setAcbtnEnabled(btnAddGokei,enable);
		setAcbtnEnabled(btnDelete,enable);
		setAcbtnEnabled(btnUp,enable);
		setAcbtnEnabled(btnDown,enable);
		setAcbtnEnabled(btnRight,enable);
		setAcbtnEnabled(btnLeft,enable);
		setAcbtnEnabled(btnMidashiHenko,enable);
		chkExceptKeKoumoku.setEnabled(enable);
		// The display button and year combo are enabled exactly when the other controls are not,
		// so the year cannot change while contents are shown.
		setAcbtnEnabled(btnHyoji,!enable);
		cmbNendo.setEnabled(!enable);
		//メニュー
		menAddKoumoku.setEnabled(enable);
			meiAddHeadKoumoku.setEnabled(enable);
			meiAddGokeiKoumoku.setEnabled(enable);
			meiAddLabelKoumoku.setEnabled(enable);
			meiAddKeKamokuKoumoku.setEnabled(enable);
			meiAddSanshoKoumoku.setEnabled(enable);
			meiDelKoumoku.setEnabled(enable);
		menIdouKoumoku.setEnabled(enable);
			meiIdouUeKoumoku.setEnabled(enable);
			meiIdouShitaKoumoku.setEnabled(enable);
		meiShoshiki.setEnabled(enable);
		//e-Tax表示
		boolean IsEtax = enable & UseEtax;
		btnOptNormal.setVisible(IsEtax);
		btnOptEtax.setVisible(IsEtax);
		btnOptEtaxVersionChange.setVisible(IsEtax);
		menHyoji.setVisible(IsEtax);
		meiHyojiNormal.setVisible(IsEtax);
		meiHyojiEtax.setVisible(IsEtax);
		meiHyojiEtaxVersionChange.setVisible(IsEtax);
		btnOptNormal.setEnabled(IsEtax);
		btnOptEtax.setEnabled(IsEtax);
		if(!IsEtax){
			btnOptEtaxVersionChange.setEnabled(false);
		}else{
			// A year must be selected whenever IsEtax is true, since its item is used directly.
			CAcNendo nen = (CAcNendo)cmbNendo.getSelectedItem();
			if (nen.HoujinDenshiShinkoku == 2){
				btnOptEtaxVersionChange.setEnabled(false);
			}else{
				btnOptEtaxVersionChange.setEnabled(true);
			}
		}
		// Must follow the button setting, as the menu item copies its state.
		meiHyojiEtaxVersionChange.setEnabled(btnOptEtaxVersionChange.isEnabled());
		if (IsEtax){
			setTextEtaxVersion();
		}else{
			lblEtaxVersion.setText("");
		}
	//end e-Tax表示
		menHyoji.setEnabled(IsEtax);
		meiHyojiNormal.setEnabled(IsEtax);
		meiHyojiEtax.setEnabled(IsEtax);
	}

	/******************************************************************************
	 * 登録ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから登録ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e
	 *******************************************************************************/
	private void meiToroku_actionPerformed(ActionEvent e) {	btnF8_actionPerformed(null); } //登録
	/******************************************************************************
	 * プリントボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューからプリントボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e
	 *******************************************************************************/
	private void meiPrint_actionPerformed(ActionEvent e) { btnF10_actionPerformed(null); }//プリント
	/******************************************************************************
	 * 閉じるボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから閉じるボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e
	 *******************************************************************************/
	protected void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}//閉じる
	/******************************************************************************
	 * 画面の貼付処理
	 * <pre>
	 * 処理：
	 * #1:メニューから貼付ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e
	 *******************************************************************************/
	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);				 //貼付
	}//貼付
	/******************************************************************************
	 * 画面の切取処理
	 * <pre>
	 * 処理：
	 * #1:メニューから切取ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e
	 *******************************************************************************/
	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);					 //切取
	}//切取
	/******************************************************************************
	 * 画面のコピー処理
	 * <pre>
	 * 処理：
	 * #1:メニューからコピーボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e
	 *******************************************************************************/
	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);				 //コピー
	}//コピー
	/******************************************************************************
	 * 画面の取消処理
	 * <pre>
	 * 処理：
	 * #1:メニューから取消ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e
	 *******************************************************************************/
	private void meiTorikeshi_actionPerformed(ActionEvent e) {btnF7_actionPerformed(null);}//F7 取消
	/******************************************************************************
	 * 科目追加ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから科目追加ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiAddHeadKoumoku_actionPerformed(ActionEvent e) {
		btnAddHeader_entered();
	}//大見出/科目追加
		/******************************************************************************
	 * 合計項目追加ボタン押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから合計項目追加ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiAddGokeiKoumoku_actionPerformed(ActionEvent e) {
		btnAddGokei_entered();
	}//合計項目追加
		/******************************************************************************
	 * ラベル行追加ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューからラベル行追加ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiAddLabelKoumoku_actionPerformed(ActionEvent e) {
		btnAddLabel_entered();
	}//ラベル行追加
		/******************************************************************************
	 * 補助科目追加ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから補助科目追加ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiAddKeKamokuKoumoku_actionPerformed(ActionEvent e) {
		btnAddKeKamoku_entered();
	}//補助科目追加
		/******************************************************************************
	 * 参照項目追加ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから参照項目追加ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiAddSanshoKoumoku_actionPerformed(ActionEvent e) {
		btnAddSansho_entered();
	}//参照項目追加
		/******************************************************************************
	 * 項目削除ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから項目削除ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiDelKoumoku_actionPerformed(ActionEvent e) {
		btnDelete_entered();
	}//項目削除
		/******************************************************************************
	 * 上へ移動ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから上へ移動ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiIdouUeKoumoku_actionPerformed(ActionEvent e) {
		btnUp_entered(null);
	}//上へ移動
		/******************************************************************************
	 * 下へ移動ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから下へ移動ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiIdouShitaKoumoku_actionPerformed(ActionEvent e) {
		btnDown_entered(null);
	}//下へ移動
	
	/******************************************************************************
	 * 通常表示ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから通常表示ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiHyojiNormal_actionPerformed(ActionEvent e) {
		btnOptNormal_entered(null);
	}//通常表示
	/******************************************************************************
	 * e-Tax表示ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューからe-Tax表示ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiHyojiEtax_actionPerformed(ActionEvent e){
		btnOptEtax_entered(null);
	}
	/******************************************************************************
	 * e-Taxバージョン変更ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューからe-Taxバージョン変更ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiHyojiEtaxVersionChange_actionPerformed(ActionEvent e){
		btnOptEtaxVersionChange_entered(null);
	}
	/******************************************************************************
	 * 書式設定ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから書式設定ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiShoshiki_actionPerformed(ActionEvent e) {btnF6_actionPerformed(null);}//書式設定
	/******************************************************************************
	 * ヘルプボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューからヘルプボタンを押下する
	 *******************************************************************************
	 * @param e
	 *******************************************************************************/
	private void meiHelp_actionPerformed(ActionEvent e) {btnF1_actionPerformed(null);}
}
