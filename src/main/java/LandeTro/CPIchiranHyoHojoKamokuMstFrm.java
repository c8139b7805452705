/*
 * Collects print conditions for the sub-account master list report, print type 1280. The
 * constructors lay out the window in jbInit and then run pnlFG.setup. dispContents calls reSet,
 * which rebuilds the account tree and the department pattern combo and tree through setChangeModel
 * and clears the selections. The history constructor's dispContents(SelInfo, PrintJoken) then puts
 * back the saved selections. finalCheck turns the chosen accounts into a CSelKamoku of account IDs
 * in a new SelInfo, and finalCheckSelBumon adds any summary department codes; onChangedShori keeps
 * the department controls in step with the checkbox and the combo.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcScrollPane;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CMultiSelectionTree;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CFlatKamokuTree;
import AcData.CInputRestrict;
import AcData.CPatternRec;
import AcData.CPrintInfo;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CSingleSelectionTree;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSumBumonEnum;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelElement;
import CmData.CTrimmedTreeModel;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * <p>Description: 補助科目一覧表出力画面</p>
 */
public class CPIchiranHyoHojoKamokuMstFrm extends CLandeTroFrm {

	/**
	 * Taken from getContentPane in jbInit and given a null layout, so every panel below is placed
	 * by absolute bounds.
	 */
	JPanel contentPane;

	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();

	CFieldGroupSub pnlKamokuFGSub = new CFieldGroupSub();
	CAcScrollPane scpKamoku = new CAcScrollPane();
	/**
	 * Multi-selection account tree: setKamokuModel gives it its model, and finalCheck reads its
	 * selection.
	 */
	CMultiSelectionTree treKamoku = new CMultiSelectionTree((byte) 2, false);

	/**
	 * Rebuilt on every setKamokuModel call, so each refresh gets a new model built from
	 * HasKamokuArray.
	 */
	CFlatKamokuTree FlatHKamokuTree;


	/**
	 * Loaded once when the field is initialised; each record's ID becomes one CSelHojokamokuRec in
	 * setKamokuModel.
	 */
	CRefArray HasKamokuArray = CRefTables.getHashojoKamoku();	//対象科目配列

	/**
	 * Replaced with a new Vector on each setKamokuModel call and passed to
	 * FlatHKamokuTree.setKamokuRecs.
	 */
	Vector selHojokamokus;

	JLabel lblKamoku = new JLabel("対象科目");


	//部門指定
	CAcCheckBox chkBumon = new CAcCheckBox();
    CAcScrollPane scpBumon = new CAcScrollPane();
    CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
    CSingleSelectionTree treBumon = new CSingleSelectionTree();
    /**
     * Pattern records narrowed by getMatchedArray to the input-restriction pattern; null when
     * CRefTables.getPattern returns null.
     */
    CRefArray BumonPatternArray;
    CAcCombo cmbPatternBumon = new CAcCombo();
    /**
     * Holds the tree built by setBumonTree for the combo's pattern; dispContents uses it to turn a
     * restored department into a tree path.
     */
    CRefTree  BumonTree  = null;
	/**
	 * Default pattern ID chosen in setChangeModel: the application default for full authority,
	 * otherwise the restricted pattern code.
	 */
	String DefPattrenBumonID = null;
	CRefRec  DefPattrenBumon = null;

	//帳票出力指示情報
	protected void setPrintInfo(CPrintInfo PrintInfo) {
		// Print type 1280 picks the sub-account master list report.
		PrintInfo.setType(1280);	//一覧表＿補助科目マスタ
	}

	//権限情報
	private CAppInfo appInfo = CAppInfo.getAppInfo();
	//部門管理があるかないか
	private boolean isBumonkanri = appInfo.isBumonKanri();
	//集計部門
	private String[] SumBumonCDs = null;

	/**
	 * コンストラクタ
	 * @throws CAcInstanceException
	 */
	public CPIchiranHyoHojoKamokuMstFrm() throws CAcInstanceException {
		// Turns on window events for this frame.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Sets the print type before jbInit builds the components.
		setPrintInfo(PrintInfo);

		try {
			jbInit();
		    // Runs only after jbInit has added every component to pnlFG.
		    pnlFG.setup();

		} catch (CAcException exp) {
			// A CAcException from layout or setup becomes a CAcInstanceException; any other
			// exception is only printed and construction goes on.
			throw new CAcInstanceException(exp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * コンストラクタ ※履歴表示用
	 * @param SelInfo CSelInfo
	 * @param Joken CPrintJoken
	 * @throws CAcInstanceException
	 */
	public CPIchiranHyoHojoKamokuMstFrm(CSelInfo SelInfo, CPrintJoken Joken) throws CAcInstanceException {
		// Used to show a history entry; SelInfo and Joken go to the superclass, and the rest of
		// the setup matches the no-argument constructor.
		super( SelInfo, Joken);

		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setPrintInfo(PrintInfo);

		try {
			jbInit();
		    pnlFG.setup();

		} catch (CAcException exp) {
			throw new CAcInstanceException(exp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初期化部品配置
	 */
	public void jbInit() throws Exception {
		// Frame 522x380; pnlFG below uses the same size, shifted left by 3.
		setSize(new Dimension(522, 380));
		contentPane = (JPanel) getContentPane();
		contentPane.setBounds(new Rectangle(10, 10, 700, 375));
		contentPane.setLayout(null);
		contentPane.setOpaque(true);

		//フォームエリア
		pnlFG.setLayout(null);
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 380));
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setOpaque(true);

		pnlFGSub.setLayout(null);
		// Starts at y 40 so the form area sits below the space above it.
		pnlFGSub.setBounds(new Rectangle(0, 40, 520, 275)); //コンソール付きform
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);

		//対象科目
		pnlKamokuFGSub.setLayout(null);
		pnlKamokuFGSub.setBounds(new Rectangle(20, 25, 235, 240));
		pnlKamokuFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlKamokuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlKamokuFGSub.setOpaque(false);

		scpKamoku.setVerticalScrollBarPolicy( javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
		scpKamoku.setBounds(new Rectangle(2, 3, 230, 235));
		// Forwards selection changes to treKamoku_valueChanged, which has an empty body.
		treKamoku.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				treKamoku_valueChanged(e);
			}
		});

		lblKamoku.setBounds(new Rectangle(20, 3, 93, 20));
		lblKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		scpKamoku.getViewport().add(treKamoku, null);



		//部門指定
		chkBumon.setText("部門指定");
		chkBumon.setBounds(new Rectangle(270, 3, 80, 20));
        chkBumon.setOpaque(false);
        chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        cmbPatternBumon.setBounds(new Rectangle(350, 3, 148, 20));

        pnlBumonFGSub.setLayout(null);
        pnlBumonFGSub.setBounds(new Rectangle(270, 25, 235, 240));
        pnlBumonFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBumonFGSub.setOpaque(false);

        scpBumon.setBounds(new Rectangle(4, 6, 225, 230));
        scpBumon.setVerticalScrollBarPolicy( javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );



        contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);

		pnlFGSub.add(pnlKamokuFGSub, null);

		pnlKamokuFGSub.add(scpKamoku, null);
		pnlFGSub.add(lblKamoku, null);

		pnlFGSub.add(pnlBumonFGSub, null);
		pnlFGSub.add(chkBumon, null);
		pnlFGSub.add(cmbPatternBumon, null);
		scpBumon.getViewport().add(treBumon, null);
		pnlBumonFGSub.add(scpBumon, null);


		// Registers pnlFG as the container for the print buttons; this comes before
		// printFrm_jbInit.
		setPrintFrmItems(pnlFG);		//帳票出力指定ボタンエリアの設定

		printFrm_jbInit(); //出力ボタンはこの位置で設定

		// Worked example: y = 380 - 95 + 45 - 10 = 320, just below pnlFGSub, which ends at 40 +
		// 275 = 315.
		pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 95 + 45 - 10, 522, 25));
	}

	/**
	 * HELPボタン用 現在の画面上でフォーカスがあるコンポーネントを得る
	 * @return JComponent
	 */
	protected JComponent getCurrentCompo()
	{
		// Falls back to the PDF button when no field has focus.
		if( CurrentField != null ) {
			return (JComponent)CurrentField;
		} else {
			return this.btnPDF;
		}
	}

	//対象科目ツリーモデル設定
	private void setKamokuModel() {
		selHojokamokus = new Vector();
		for (int i = 0; i < HasKamokuArray.size(); i++) {
			CSelHojokamokuRec selHojokamoku = new CSelHojokamokuRec();
			selHojokamoku.KamokuID = HasKamokuArray.get(i).ID;
			selHojokamokus.addElement(selHojokamoku);
		}
		// Built with the restriction's summary department codes; setKamokuRecs then gets the
		// records, true and a null date.
		FlatHKamokuTree = new CFlatKamokuTree(InputRestrict.getSumBumonCDs(), false);
		FlatHKamokuTree.setKamokuRecs(selHojokamokus,true, (CDateRec) null);

		//科目ﾂﾘ-の設定
		treKamoku.setModel(this.FlatHKamokuTree);
	}


	//部門ﾂﾘ-の設定
    private void setBumonTree() {

        // An empty but non-null list of permitted departments leaves the tree without a model; a
        // null list skips this check.
        if (InputRestrict.getInpBumonCDs() != null &&
            InputRestrict.getInpBumonCDs().size() == 0) {
            treBumon.setModel(null);
            return;
        }
        // Builds the tree for the pattern selected in the combo; with nothing selected the tree is
        // cleared.
        CPatternRec PatternRec = (CPatternRec) cmbPatternBumon.getSelectedItem();
        if (PatternRec != null) {
            BumonTree = getBumonTreeModel(PatternRec.ID);
            treBumon.setModel(new CTrimmedTreeModel(BumonTree));
        }
        else
            treBumon.setModel(null);
    }

    //部門ツリー
	private CRefTree getBumonTreeModel(String patternCD) {
		// Full authority sees the whole pattern tree; otherwise only the subtree rooted at the
		// user's summary department in that pattern.
		if (InputRestrict.hasAllAuthority()) {
			return CRefTables.getBumonTree(patternCD, (CDateRange) null);
		} else {
			CRefArray mBumonArray = CRefTables.getBumon(patternCD);
			CBumonRec lBumonRec = (CBumonRec) mBumonArray.get(InputRestrict.getSumBumonCD());
			return CRefTables.getBumonTree(patternCD, (CDateRange) null).getSubTree(lBumonRec);
		}
}

	//ウィンドオープン
	public void this_windowOpened(WindowEvent e)
	{
		// 親クラス表記に従う
		super.this_windowOpened( e );
		// Focus goes to the account tree after the superclass has handled the window opening.
		this.treKamoku.requestFocus();
	}



	/******************************************************************************
	 * オーバーライドメソッド
	 *****************************************************************************/

	//表示内容の設定
	protected void dispContents()
	{
		reSet();
	}
	protected void dispContents(CSelInfo SelInfo, CPrintJoken PrintJoken)
	{
		// Resets first, so history values are laid over a fresh screen and not mixed with earlier
		// selections.
		dispContents();
		if( null == SelInfo) {
			return;
		}

		TreePath[] oldPaths;
	     /**	編集が必要な項目を履歴から設定する	*/
	     int cnt = SelInfo.SelElements.size();
	     for(int i=0; i < cnt; i++)
	     {

	         CSelElement wSelElement = (CSelElement) SelInfo.SelElements.get(i);
	         switch (wSelElement.SelType) {
	         	case CSelElement.SEL_KAMOKU:	//科目

	         		// getKamoku maps the saved account element to tree paths in treKamoku, which
	         		// then become the tree's selection.
	         		oldPaths = getKamoku(wSelElement, this.treKamoku, null);
	         		treKamoku.setMySelectionPaths(oldPaths);

	         	break;

			    //集計部門(部門管理ありの場合に履歴を表示する)
                case CSelElement.SEL_SUMBUMON_ENUM:
                    // Departments are restored only when the department settings are usable, the
                    // same rule reSet uses to enable the checkbox.
                    if (this.canUseBumonSettei()) {
                        CSelSumBumonEnum selSumBumonEnum = (CSelSumBumonEnum) (Object) wSelElement;
                        // The first code in the saved enum is used to look up both the pattern and
                        // the department record.
                        CPatternRec patternRec =
                                CRefTables.getPatternRec( selSumBumonEnum.get(0).toString() );
                        if (patternRec != null) {
                            CRefArray mBumonArray = CRefTables.getBumon(
                                    patternRec.ID);
                            if (mBumonArray != null) {
                                CBumonRec lBumonRec = (CBumonRec) mBumonArray.get(selSumBumonEnum.get(0).toString());
                                if (lBumonRec != null) {
                                    // Checks the box and enables the tree, scroll pane and combo,
                                    // because reSet left them disabled.
                                    chkBumon.setSelected(true);
                                    treBumon.setEnabled(chkBumon.isSelected());
                                    scpBumon.setEnabled(chkBumon.isSelected());
                                    cmbPatternBumon.setEnabled(chkBumon.isSelected());

                                    // Selects the pattern before the path is taken from BumonTree,
                                    // so the tree matches the restored pattern.
                                    cmbPatternBumon.setSelectedItem(patternRec);
                                    treBumon.setSelectionPath(
                                            this.BumonTree.getPathToRoot(lBumonRec));
                                }
                            }
                        }
                    }
                    break;
	         	default:	//その他
	         }
	     }
	}

	//画面の初期化
	protected void reSet()
	{
		// Rebuilds all models before clearing the selection, so a reset also picks up changed
		// master data.
		setChangeModel();
		treKamoku.clearSelection();

		//部門指定CHK
	    boolean HasAuthority = this.canUseBumonSettei();
	    // Without department authority the checkbox stays disabled; unchecked, the combo, tree and
	    // scroll pane are disabled too.
	    this.chkBumon.setEnabled(HasAuthority);
		chkBumon.setSelected(false);
		cmbPatternBumon.setEnabled(chkBumon.isSelected());
		treBumon.setEnabled(chkBumon.isSelected());
		scpBumon.setEnabled(chkBumon.isSelected());
	}


	/**
	 * 部門設定権利があるかどうか
	 * @return
	 */
	private boolean canUseBumonSettei() {
        // True only when department management is on and the user has full authority.
        return (this.isBumonkanri && InputRestrict.hasAllAuthority())? true: false;
    }


	//Yﾁｪｯｸ(true -> Y)
	protected boolean finalCheck()
	{
		// 選択科目確定処理
		if (treKamoku.getSelectionCount() == 0) {
			// No account selected: show message 99 and stop before SelInfo is replaced.
			CMsgBox.show(this, 99, "", "CPIchiranHyoHojoKamokuMstFrm");
			return false;
		}
		SelInfo = new CSelInfo();
		// Each entry of the helper's result is a CSelHojokamokuRec; only its KamokuID is copied
		// into the new CSelKamoku stored in SelInfo.
		CSelKamoku selKamokuEnum = CSelGetSupport.createSelKamoku(treKamoku.getSelectionList());
		if (selKamokuEnum == null || selKamokuEnum.size() <= 0) {
			CMsgBox.show(this, 99, "", "CPIchiranHyoHojoKamokuMstFrm");
			return false;
		} else {
			CSelKamoku newSelKamokuEnum = new CSelKamoku();
			for (int i = 0 ; i < selKamokuEnum.size(); i++ ) {
				CSelHojokamokuRec selHojokamoku = (CSelHojokamokuRec) selKamokuEnum.IDs.get(i);
				newSelKamokuEnum.add(selHojokamoku.KamokuID);
			}
			SelInfo.SelElements.add(newSelKamokuEnum);

	        // 選択部門確定処理
	        if ( !finalCheckSelBumon() ){ return false; }
		}
		return true;
	}
	//集計部門の準備
    private void prepareSumBumon() {

    	// Cleared first, so the value left from an earlier check is never reused.
    	SumBumonCDs = null;

    	CInputRestrict inputRestrict = CAppInfo.getAppInfo().InputRestrict;
        // Without full authority the codes always come from the user's own pattern and summary
        // department, whatever the checkbox says; with full authority and the box unchecked they
        // stay null.
        if (!inputRestrict.hasAllAuthority()) {
            String patternCD = inputRestrict.getPatternCD();
            String bumonCD = inputRestrict.getSumBumonCD();
            SumBumonCDs = CRefArray.getSumBumonCDs(new CRefTables(), patternCD, bumonCD);
        }

        else if (chkBumon.isSelected()) {
            String inpPattern = null;
            String inpBumon = null;
            CPatternRec inpRec = (CPatternRec) cmbPatternBumon.getSelectedItem();
            if (inpRec != null) {
                inpPattern = inpRec.ID;
                // The selected node is cast to CBumonRec; finalCheckSelBumon has already rejected
                // an empty selection while the box is checked.
                inpBumon = ( (CBumonRec) treBumon.getLastSelectedPathComponent()).ID;
            }

            // With no pattern in the combo, both pattern and department are passed as null.
            SumBumonCDs = CRefArray.getSumBumonCDs(new CRefTables(), inpPattern, inpBumon);
        }
    }


    //選択部門Checkと取得
	private boolean finalCheckSelBumon() {

		// 選択部門確定処理
		if(this.chkBumon.isSelected() && this.treBumon.isSelectionEmpty()){
			CMsgBox.show(this, 8, "集計部門", "CPkSiteiFrm");
			// Points the next focus at the department tree after the message.
			this.NextCompo = treBumon ;
			return false;
		}

		//集計部門の準備
		prepareSumBumon();
		if (SumBumonCDs != null) {
			CSelSumBumonEnum selSumBumonEnum = new CSelSumBumonEnum();
			for (int i =0; i < SumBumonCDs.length; i++) {
				selSumBumonEnum.add(SumBumonCDs[i]);
			}
			SelInfo.SelElements.add(selSumBumonEnum);
		}

		return true;
    }

	protected void onChangedShori(SyreLiaEvent arg1)
	{
		// The checkbox toggles the enabled state of the department controls; a pattern change
		// rebuilds the department tree.
		if (arg1.Source == chkBumon) {
			treBumon.setEnabled(chkBumon.isSelected());
			scpBumon.setEnabled(chkBumon.isSelected());
			cmbPatternBumon.setEnabled(chkBumon.isSelected());
		} else if (arg1.Source == cmbPatternBumon) {
			setBumonTree();
		}
	}

	//データ変化時リフレッシュ
	protected void setChangeModel() {
		setKamokuModel();

		//部門ﾊﾟﾀｰﾝModelの設定
		CRefArray PatternArray = CRefTables.getPattern(null);
		if (PatternArray == null) {
			BumonPatternArray = null;
		} else {
			BumonPatternArray = PatternArray.getMatchedArray(InputRestrict.getPatternCD());
		}
		// With full authority the application default pattern is used; otherwise the user's
		// restricted pattern code.
		if (InputRestrict.hasAllAuthority())
			this.DefPattrenBumonID = CAppInfo.getAppInfo().
					DefaultPatternID;
		else
			this.DefPattrenBumonID = InputRestrict.getPatternCD();

		//部門パターン一覧
		if (BumonPatternArray == null || BumonPatternArray.getSize() <= 0) {
			// No matching patterns: the combo gets the default model and the department tree is
			// cleared.
			cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
			treBumon.setModel(null);
		} else {
			cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
			if (this.DefPattrenBumonID == null ||
				this.DefPattrenBumonID.equals("")) {
				//既定初期が設定されていないとき
				cmbPatternBumon.setSelectedIndex(0);
			} else {
				DefPattrenBumon = BumonPatternArray.
								  get(DefPattrenBumonID);
				// An ID missing from the matched array falls back to index 0, the same as when no
				// default is set.
				if (DefPattrenBumon != null)
					cmbPatternBumon.setSelectedItem(this.DefPattrenBumon);
				else
					//既定初期設定がされていない場合、配列の最上位を設定
					cmbPatternBumon.setSelectedIndex(0);
			}
		}

		// Runs after the combo selection is set, so the tree is built for the pattern just chosen.
		setBumonTree();

	}

	//科目ツリーリスナ
	public void treKamoku_valueChanged(TreeSelectionEvent e) {

	}

	//対象科目明細区分 ( 階層 )
	protected int getKamokuSelectionType() {
		// Returns NOSELECTION_ASALL as this screen's account selection type.
		return NOSELECTION_ASALL;
	}
	//第一フォーカスコンポーネント設定
	protected JComponent getFirstCompo(){
		// The account scroll pane is the first component to get focus.
		return this.scpKamoku;
	}
	protected long getMyHelpTopic() {
        return 10010310L;
    }
}
