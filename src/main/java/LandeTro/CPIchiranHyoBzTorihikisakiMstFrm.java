/*
 * A print-condition window for a business-partner list report that lets the user optionally narrow
 * the output by summary department (a pattern combo plus a department tree) and by a partner-code
 * range. Both constructors set the print type, lay out the controls in jbInit and call
 * pnlFG.setup; dispContents then resets everything through reSet, setChangeModel and setBumonTree,
 * and the two-argument form replays a saved CSelInfo onto the controls. While editing,
 * onChangedShori switches controls on and off and onConfirmShori normalizes and checks codes as
 * they are entered. finalCheck rebuilds the inherited SelInfo, putting the department codes first
 * and the code range second.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CInputRestrict;
import AcData.CPatternRec;
import AcData.CPrintInfo;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.CSingleSelectionTree;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelSumBumonEnum;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CKana;
import CmData.CMessages;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelElement;
import CmData.CTrimmedTreeModel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class CPIchiranHyoBzTorihikisakiMstFrm extends CPrintBasicFrm {
	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	/**
	 * Filled from the inherited InputRestrict when the field initializers run, before any
	 * constructor body; getBzTorihikiArray uses these codes to filter which partners the popup
	 * offers.
	 */
	private String[] MySumBumonCDs=InputRestrict.getSumBumonCDs();
	private CRefTables RefTables=new CRefTables();
	
	//部門設定
	CAcCheckBox chkBumon = new CAcCheckBox();
	CAcScrollPane scpBumon = new CAcScrollPane();
	CSingleSelectionTree treBumon = new CSingleSelectionTree();
	CRefArray BumonPatternArray;
	CAcCombo cmbPatternBumon= new CAcCombo();
	/**
	 * Set by setBumonTree whenever a pattern's tree is loaded; dispContents reads it to turn a
	 * restored department record into a tree selection path.
	 */
	CRefTree BumonTree=null;
	String DefPattrenBumonID=null;
	CRefRec  DefPattrenBumon=null;
	CFieldGroupSub pnlBumonFGSub=new CFieldGroupSub();
	
	//取引先コード絞込み
	CFieldGroupSub pnlTorihikiFGSub = new CFieldGroupSub();
	CAcCheckBox chkTorihikiCode = new CAcCheckBox();
	/**
	 * Cached on first use by getBzTorihikiArray, so the partner list is filtered only once per
	 * window.
	 */
	CRefArray BzTorihikiArray;
	CPopupRefSortList BzTorihikiPopupList;
	
	CAcTekiyoText refSttTorihiki = new CAcTekiyoText();
	CAcTekiyoText refEndTorihiki = new CAcTekiyoText();
	JLabel lblTorihikiCodeKara = new JLabel("～");
	
	/**
	 * Holds the source of the latest confirm event so that checkTorihikiCD can tell which code
	 * field is being confirmed.
	 */
	private JComponent Compo;
	private CAppInfo appInfo = CAppInfo.getAppInfo();
	private boolean isBumonkanri =appInfo.isBumonKanri();
	/**
	 * Rebuilt by prepareSumBumon during finalCheck; null means no department element is added to
	 * SelInfo.
	 */
	private String[] SumBumonCDs=null;
	
	///----------------------------------
	//コンストラクタ
	///----------------------------------
	public CPIchiranHyoBzTorihikisakiMstFrm() throws CAcInstanceException {
		//========================
		//自クラス生成時
		//========================
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Runs before jbInit so the inherited PrintInfo already carries this report's type when
		// the print controls are built.
		setPrintInfo(PrintInfo);
		try {
			jbInit();
			pnlFG.setup();

		} catch (CAcException aex) {
			// Layout failures reported as CAcException abort construction; any other exception is
			// only printed and construction carries on.
			throw new CAcInstanceException(aex);
		} catch (Exception e) {
			//システムエラーとする
			e.printStackTrace();
		}
	}

	/**
	 * Receives a saved selection and print condition and passes them to the superclass so the
	 * window can be shown again with the same content.
	 */
	public CPIchiranHyoBzTorihikisakiMstFrm(CSelInfo init_sel,CPrintJoken joken) throws CAcInstanceException {
		//========================
		//疑似コピーコンストラクタ生成時
		//========================
		//内容再現用のパラメータありのコンストラクタ
		super(init_sel, joken);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setPrintInfo(PrintInfo);
		try {
			jbInit();
			pnlFG.setup();

		} catch (CAcException aex) {
			throw new CAcInstanceException(aex);
		} catch (Exception e) {
			//システムエラーとする
			e.printStackTrace();
		}
	}

	protected void setPrintInfo(CPrintInfo info) {
		info.setType(1900);
	}

	//コンポーネントの初期化
	public void jbInit() throws Exception {
		this.setSize(new Dimension(522, 433));
		contentPane = (JPanel) this.getContentPane();
		contentPane.setBounds(new Rectangle(10, 10, 522, 410));
		contentPane.setLayout(null);
		contentPane.setOpaque(true);

		//FieldGroup
		pnlFG.setLayout(null);
		pnlFG.setBounds(0, 0, 522, 410);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setOpaque(true);

		pnlFGSub.setLayout(null);
		pnlFGSub.setBounds(new Rectangle(0, 40, 522, 335));
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setAutoscrolls(true);

		
		chkBumon.setText("部門指定");
		chkBumon.setBounds(new Rectangle(40, 3, 80, 20));
		chkBumon.setOpaque(false);
		chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		cmbPatternBumon.setBounds(new Rectangle(127, 3, 148, 20));
		
		pnlBumonFGSub.setLayout(null);
		pnlBumonFGSub.setBounds(new Rectangle(40, 25, 235, 240));
		pnlBumonFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBumonFGSub.setOpaque(false);
		scpBumon.setBounds(new Rectangle(4, 6, 225, 230));
		scpBumon.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		
		
		pnlTorihikiFGSub.setLayout(null);
		pnlTorihikiFGSub.setBounds(new Rectangle(40, 290, 256, 32));
		pnlTorihikiFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlTorihikiFGSub.setOpaque(false);
		
		
		chkTorihikiCode.setText("取引先コード");
		chkTorihikiCode.setBounds(new Rectangle(40, 269, 100, 20));
		chkTorihikiCode.setBackground(new Color(213, 205, 229));
		chkTorihikiCode.setOpaque(false);
		chkTorihikiCode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		refSttTorihiki.setBounds(new Rectangle(17, 6, 105, 21));

		lblTorihikiCodeKara.setBounds(new Rectangle(123, 3, 19, 26));

		
		
		refEndTorihiki.setBounds(new Rectangle(136, 6, 104, 21));
		
		
		refSttTorihiki.setFont(CAcConstant.FONT_NUM);
		refSttTorihiki.setMaxLen(30);
		refSttTorihiki.setDispFormat(1);
		
		refEndTorihiki.setFont(CAcConstant.FONT_NUM);
		refEndTorihiki.setMaxLen(30);
		refEndTorihiki.setDispFormat(1);
		
		lblTorihikiCodeKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblTorihikiCodeKara.setFont(CAcConstant.FONT_BODYLITERAL);
		lblTorihikiCodeKara.setText("～");

		// Built once here; the result is null when no partner can be referred to, and
		// onFocusGetShori attaches whatever was built to the code fields.
		BzTorihikiPopupList=getBzTorihikiArray();

		//コンポーネント登録
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);

		pnlFGSub.add(pnlBumonFGSub, null);
		pnlFGSub.add(chkBumon, null);
		pnlFGSub.add(cmbPatternBumon, null);
		
		scpBumon.getViewport().add(treBumon, null);
		pnlBumonFGSub.add(scpBumon, null);

				
		pnlFGSub.add(chkTorihikiCode, null);
		pnlFGSub.add(pnlTorihikiFGSub, null);
		pnlTorihikiFGSub.add(lblTorihikiCodeKara, null);
		pnlTorihikiFGSub.add(refSttTorihiki, null);
		pnlTorihikiFGSub.add(refEndTorihiki, null);

		// 処理ボタンの追加
		setPrintFrmItems(pnlFG);

		printFrm_jbInit();
		
		// Placed after printFrm_jbInit has created the button panel, 35 pixels above the bottom of
		// pnlFG (410 - 35 = 375).
		pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight()-35 , 522, 25));
	}


	/**
	 *部門ツリーの作成
	 */
	private void setBumonTree(){
		
		// A non-null but empty list of input departments leaves the tree without a model; a null
		// list goes on to build the tree normally.
		if(InputRestrict.getInpBumonCDs()!=null
				&& InputRestrict.getInpBumonCDs().size()==0){
			treBumon.setModel(null);
			return;
		}
		///部門ツリー
		CPatternRec Pattern = (CPatternRec) cmbPatternBumon.getSelectedItem();
		if (Pattern != null) {
			BumonTree = getBumonTreeModel(Pattern.ID);
			treBumon.setModel(new CTrimmedTreeModel(BumonTree));
		} else {
			treBumon.setModel(null);
		}
	}

	
	/**
	 * With all authority the whole tree of the pattern is returned; otherwise only the subtree
	 * rooted at the user's own summary department record looked up in that pattern.
	 */
	private CRefTree getBumonTreeModel(String pattern_id){

		if (InputRestrict.hasAllAuthority()){
			//攻守権限があれば全部
			return CRefTables.getBumonTree(pattern_id, (CDateRange) null);
		}else{
			return CRefTables.getBumonTree(pattern_id, (CDateRange) null)
			.getSubTree((CBumonRec)CRefTables.getBumon(pattern_id).get( InputRestrict.getSumBumonCD()));
		}		
	}




	//初期表示時
	public void this_windowOpened(WindowEvent e) {
		super.this_windowOpened(e);
		//初期フォーカスセット
		this.getFirstCompo().requestFocus();
	}

	//現在フォーカスのある部品を返す（オーバーライド用）
	protected JComponent getCurrentCompo() {
		//現在フォーカスのあるコンポーネントの有効チェック（リストをサポートしていないので）

		if (CurrentField != null){
			// When no field has focus, the PDF button is reported as the current component.
			return (JComponent)CurrentField;
		}
		return btnPDF;
	}

	//========================
	//スーパークラスデータセット処理（オーバーライド用）
	//========================
	protected void dispContents() {
		//自クラスにてオーバーライドするメソッド
		//スーパークラスで定義されている内容を表示させる為のメソッド
		//new時の共通処理を行う。

		//モデル設定
		reSet();
	}

	//条件の表示
	protected void dispContents(CSelInfo sel_info_wk,CPrintJoken p_joken) {
		//自クラスにてオーバーライドするメソッド
		//Info構造体を見ながらもろもろ設定する。
		//つまり、すべて設定できるということ
		//デフォルト設定
		dispContents();

		// Only partner-range and summary-department elements are replayed; elements of any other
		// type are skipped.
		if (sel_info_wk != null) {
			int i, cnt = sel_info_wk.SelElements.size();
			for (i = 0; i < cnt; i++) {
				CSelElement sel_info = (CSelElement) sel_info_wk.SelElements.get(i);
				switch (sel_info.SelType) {
				case CSelElement.SEL_BZTORIHIKISAKI:
					boolean selected=false;
					CSelBzTorihikisaki sel_tori = (CSelBzTorihikisaki) sel_info;
					// Each non-null bound fills its field and the check box is ticked if either is
					// present; for example, StObj "100" with EnObj null gives start "100", an end
					// left blank by reSet, and both fields enabled.
					if (sel_tori.StObj!= null) {
						refSttTorihiki.setText((String)sel_tori.StObj);
						selected=true;
					}
					if (sel_tori.EnObj!= null) {
						refEndTorihiki.setText((String)sel_tori.EnObj);
						selected=true;
					}
					chkTorihikiCode.setSelected(selected);
					refSttTorihiki.setEnabled(selected);
					refEndTorihiki.setEnabled(selected);
					break;
				case CSelElement.SEL_SUMBUMON_ENUM:
					// Restored only when department settings are usable; the element's first code
					// is looked up both as a pattern record and as a department of that pattern,
					// and controls change only when both lookups succeed.
					if(canUseBumonSettei()){
						CSelSumBumonEnum cssbe= (CSelSumBumonEnum)sel_info;
						CPatternRec pat_rec=null;
						CBumonRec bm_rec=null;
						pat_rec=CRefTables.getPatternRec(cssbe.get(0).toString());
						if(pat_rec!=null){
							CRefArray bumon_array=CRefTables.getBumon(pat_rec.ID);
							if(bumon_array!=null){
								bm_rec=(CBumonRec)bumon_array.get(cssbe.get(0).toString());
								if(bm_rec!=null){
									chkBumon.setSelected(true);
									treBumon.setEnabled(chkBumon.isSelected());
									scpBumon.setEnabled(chkBumon.isSelected());
									cmbPatternBumon.setEnabled(chkBumon.isSelected());
									cmbPatternBumon.setSelectedItem(pat_rec);
									treBumon.setSelectionPath(BumonTree.getPathToRoot(bm_rec));
								}
							}
						}
					}
					break;

				}
			}
		}
	}

	protected void reSet() {
		// setChangeModel runs first so the combo and tree are reloaded before every control is
		// unticked, disabled and the code fields are cleared.
		setChangeModel();
		boolean b_use=canUseBumonSettei();
		chkBumon.setEnabled(b_use);
		chkBumon.setSelected(false);
		
		cmbPatternBumon.setEnabled(chkBumon.isSelected());

		treBumon.setEnabled(chkBumon.isSelected());
		scpBumon.setEnabled(chkBumon.isSelected());
		
		chkTorihikiCode.setSelected(false);
		
		refSttTorihiki.setText(""); 
		refEndTorihiki.setText("");

		refSttTorihiki.setEnabled(chkTorihikiCode.isSelected());
		refEndTorihiki.setEnabled(chkTorihikiCode.isSelected());
		
	}

	private boolean canUseBumonSettei(){
		// Department settings need both department management and full authority; getFirstCompo
		// and reSet depend on the same test.
		return   isBumonkanri
		&& InputRestrict.hasAllAuthority();
	}




	///----------------------------------
	//最終セットアップ時のチェック（オーバーライド用）
	//(NextCompoにセットすれば、復帰時カーソル移動）
	//チェックがＯＫならSelInfoにセットすること
	///----------------------------------
	protected boolean finalCheck() {
		// finalCheckSelBumon replaces SelInfo again and the code range is then added to that new
		// object, so the department check has to come first or the range element would be dropped.
		SelInfo = new CSelInfo();
        
		if(!finalCheckSelBumon()){
			return false;
		}

		if (chkTorihikiCode.isSelected()){
			if(!finalCheckTorihikiCD()){
				return false;
			}
		}
		
		//-------------
		//ＯＫ
		return true;

	}


	
	/**
	 * Without full authority the codes always come from the user's own pattern and department,
	 * whatever the check box shows; with full authority they come from the combo and the last
	 * selected tree node, and only while the box is ticked.
	 */
	private void prepareSumBumon() {
		SumBumonCDs = null;
		CInputRestrict input = CAppInfo.getAppInfo().InputRestrict;
		if (!input.hasAllAuthority()) {
			String p_code = input.getPatternCD();
			String b_code = input.getSumBumonCD();
			SumBumonCDs = CRefArray.getSumBumonCDs(new CRefTables(), p_code, b_code);
		}
		else {
			if (chkBumon.isSelected()) {
				String p_code = null;
				String b_code = null;
				CPatternRec prec = (CPatternRec) cmbPatternBumon.getSelectedItem();
				if (prec != null) {
					p_code = prec.ID;
					b_code = ((CBumonRec) treBumon.getLastSelectedPathComponent()).ID;
				}
				SumBumonCDs = CRefArray.getSumBumonCDs(new CRefTables(), p_code, b_code);
			}
		}
	}

	///----------------------------
	private boolean finalCheckSelBumon(){
		//選択データ
		Object SelectedBumonObj=null;
		//-------------
		//部門設定のパターンチェック
		if(chkBumon.isSelected() && treBumon.isSelectionEmpty()){
			// A ticked department box with nothing selected in the tree fails here, and NextCompo
			// sends the cursor back to the tree.
			CMsgBox.show(this, 8,
					"集計部門", "CPkSiteiFrm");
			NextCompo = treBumon;
			return false;
		}
		//-------------
		prepareSumBumon();
		//選択情報構築
		SelInfo = new CSelInfo();
		// Every derived code goes into one summary-department element; when SumBumonCDs is null no
		// element is added.
		if(SumBumonCDs!=null){
			CSelSumBumonEnum sel_bumon=new CSelSumBumonEnum();
			for(int i=0;i<SumBumonCDs.length;i++) {
				sel_bumon.add(SumBumonCDs[i]);
			}
			SelInfo.SelElements.add(sel_bumon);
		}
		//-------------
		//ＯＫ
		return true;
	}
	
	private boolean finalCheckTorihikiCD(){
		// Each field is checked and rewritten to half-width digits first, so the range test and
		// the stored values use the normalized text.
		if (!chkBzTorihikiCD(refSttTorihiki)){
			return false;
		}
		if (!chkBzTorihikiCD(refEndTorihiki)){
			return false;
		}
		
		String sttCD= refSttTorihiki.getText().trim();
		String endCD= refEndTorihiki.getText().trim();
		
		// The range is compared only when both bounds are filled; a single bound is an open-ended
		// range.
		if(!sttCD.equals("") && !endCD.equals("") 
				&& !chkRangeTorihikiCD(sttCD,endCD)){
			return false;
		}


		//選択情報構築
		boolean has_cond = false;
		CSelBzTorihikisaki sel_tori= new CSelBzTorihikisaki ();
		
		if(!sttCD.equals("")){
			sel_tori.StObj = sttCD;
			has_cond=true;
		}

		if(!endCD.equals("")){
			sel_tori.EnObj = endCD;
			has_cond=true;
		}
		
		// A partner element is added only if at least one bound was entered, so both fields blank
		// adds no partner condition.
		if(has_cond){
			SelInfo.SelElements.add(sel_tori);
		}

		return true;
	}

	
	private boolean chkRangeTorihikiCD(String sttCD,String endCD){
		// Codes are compared character by character as strings, not as numbers; for example "120"
		// against "13" stops at '2' < '3', so it is accepted.
		if(sttCD.compareTo(endCD) > 0){
			CMsgBox.show(this, 61
					,CMessages.getMessage(244)
					, "CPIchiranHyoBzTorihikisakiMstFrm");
			return false;
		}
		return true;
	}
	

	void this_windowActivated(WindowEvent e) {

	}

	///----------------------------------
	//フォーカス取得処理
	//----------------------------------
	//項目のフォーカス取得汎用処理（オーバーライド用）--親クラスの部品は自動的に色脱色されている
	protected void onFocusGetShori(SyreLiaEvent event) {
		super.onFocusGetShori(event);
		
		// Whichever code field gains focus gets the shared partner popup list, which may be null.
		if (event.Source == refSttTorihiki || event.Source == refEndTorihiki){
			CAcTekiyoText txt=(event.Source == refSttTorihiki 
					? refSttTorihiki:	refEndTorihiki);
			txt.setPopupList(BzTorihikiPopupList);
		}
	}

	///----------------------------------
	///項目の変更処理（共通項目配下用）----ユーザ入力及び代入メソッドにより変更された場合にＣａｌｌ
	///----------------------------------
	protected void onChangedShori(SyreLiaEvent event) {

		// The department check box enables or disables the tree, its scroll pane and the pattern
		// combo together.
		if (event.Source == chkBumon) {
			treBumon.setEnabled(chkBumon.isSelected());
			scpBumon.setEnabled(chkBumon.isSelected());
			cmbPatternBumon.setEnabled(chkBumon.isSelected());
		} 
		else if (event.Source == cmbPatternBumon) {
			//部門ツリー再作成
			setBumonTree();

		}else if (event.Source == chkTorihikiCode) {
			boolean selected=chkTorihikiCode.isSelected();
			refSttTorihiki.setEnabled(selected);
			refEndTorihiki.setEnabled(selected);

		}
		
	}

	///----------------------------------
	///項目毎の入力時処理とチェック処理（共通項目チェック用）
	///チェックＯＫは、NextCompoにセットしないこと！
	///----------------------------------
	protected void onConfirmShori(SyreLiaEvent event) {
		super.onConfirmShori(event);
		//-------------
		//コンポーネント情報の退避
		Compo= (JComponent)event.Source;

		// Only the two code fields have extra checks on confirmation.
		if (Compo== refSttTorihiki || Compo== refEndTorihiki){
			checkTorihikiCD(event);
		}
	}

	private void checkTorihikiCD(SyreLiaEvent event) {
		String sttCD= null;
		String endCD= null;
		
		if(event.Command == "ENTER"
				&& (Compo== refSttTorihiki || Compo== refEndTorihiki)){
			// On ENTER the confirmed field is validated and normalized; if it fails,
			// chkBzTorihikiCD has already set NextCompo and focus, so the range check is skipped.
			if(!chkBzTorihikiCD((CAcText)Compo)){
				return;
			}
		}
		if(!refSttTorihiki.getText().trim().equals("")){
			sttCD=refSttTorihiki.getText();
		}
		if(!refEndTorihiki.getText().trim().equals("")){
			endCD=refEndTorihiki.getText();
		}

		// The range is checked only when ENTER is pressed on the end field with both bounds
		// filled; a failure keeps the cursor on the end field.
		if(event.Command == "ENTER"
				&& Compo== refEndTorihiki 
				&&  endCD != null 
				&&  sttCD != null 
				&& !chkRangeTorihikiCD(sttCD,endCD)){
			NextCompo=Compo;
		}
	}
	
	
	/**
	 * A blank field passes; otherwise every character must be a digit, and the code is converted
	 * to half-width and cut to 12 characters, so "12345678901234" becomes "123456789012".
	 */
	private boolean chkBzTorihikiCD(CAcText refTorihiki){
		String code= refTorihiki.getText().trim();
		
		if (!code.equals("")){
			// Character.isDigit also accepts full-width digits, which is why the text is converted
			// to half-width only after this check passes.
			if(!checkNum(code)){
				CMsgBox.show(this, 181,
						CMessages.getMessage(244), "CPSiteiFrm");
				NextCompo = refTorihiki;
				refTorihiki.requestFocus();
				return false;
			}

			String han_code=CKana.zenToHanNum(code);//半角に変換
			//12桁を超える分は切り捨て
			if(han_code.length()> 12){
				han_code=han_code.substring(0, 12);
			}
			refTorihiki.setText(han_code);
		}

		return true;
	}
	/**
	 * すべての文字が数字です
	 * @param txt テキスト
	 * @return すべての文字が数字のときtrue、数字以外の文字列があるときfalse
	 */
	private boolean checkNum(String txt) {
		// An empty string gives true, but callers reach this only with non-empty trimmed text.
		int n = txt.length();
		for( int i = 0; i < n; i++) {
		if(! Character.isDigit(txt.charAt(i))) return false;
		}
		return true;
	}

	//受渡の内容に置き換える
	protected void setChangeModel() {
		// The pattern list is narrowed to the user's pattern code; with full authority the default
		// pattern comes from the application info, otherwise from the user's own pattern.
		CRefArray wa = CRefTables.getPattern(null);
		if (wa == null) {
			BumonPatternArray = null;
		}
		else {
			BumonPatternArray = wa.getMatchedArray(InputRestrict.getPatternCD());
		}
		if (InputRestrict.hasAllAuthority()) {//攻守権限がある 
			DefPattrenBumonID = CAppInfo.getAppInfo().DefaultPatternID;
		}
		else {
			DefPattrenBumonID = InputRestrict.getPatternCD();
		}
		// With no patterns the combo gets the shared default model and the tree is emptied.
		if (BumonPatternArray == null || BumonPatternArray.getSize() <= 0) {
			cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
			treBumon.setModel(null);
		}
		else {
			cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
			// When the default ID is blank, or is not found among the patterns, the first entry of
			// the combo is selected instead.
			if (DefPattrenBumonID != null && !DefPattrenBumonID.equals("")) {
				DefPattrenBumon = BumonPatternArray.get(DefPattrenBumonID);
				if (DefPattrenBumon != null){
					cmbPatternBumon.setSelectedItem(DefPattrenBumon);
				}else{
					cmbPatternBumon.setSelectedIndex(0);
				}
			}
			else {
				cmbPatternBumon.setSelectedIndex(0);
			}
		}		
		//部門ツリー
		setBumonTree();
	}

	//このクラスの一番初めにインプットフォーカスを取るコンポのreturn
	protected JComponent getFirstCompo() {
		
		// Focus starts on the department check box only when department settings are usable,
		// otherwise on the partner-code check box.
		if(canUseBumonSettei()){
			return chkBumon;
		}else{
			return chkTorihikiCode;
		}
		
	}


		protected long getMyHelpTopic(){
	  		return 10010324L;
	  	}


	private CPopupRefSortList getBzTorihikiArray(){
		if(BzTorihikiArray==null){
			BzTorihikiArray = CRefTables.getBZTorihikisaki()
				.canReferByBumon(RefTables,MySumBumonCDs);
		}

		// A missing or empty filtered array gives null, so the code fields then get no popup list.
		if (BzTorihikiArray==null || BzTorihikiArray.getSize()==0) {
			return null;
		}
		return new CPopupRefSortList(this, BzTorihikiArray,null);
	}
	
}
