/*
 * Collects the print conditions for a financial-statement output screen: the period through a
 * CKikanShiteiControl, tax-inclusive or tax-exclusive totals, optional per-department output (a
 * pattern combo and a department tree), and up to eleven report rows, each a checkbox with an
 * optional 勘定式/報告式 radio pair. The constructors call jbInit. It builds the widgets, builds
 * m_chohyoTypes from the row widgets, and resets everything through dispContents. After that, the
 * period-control callbacks and onChangedShori keep the row visibility, layout, enabled state and
 * department controls in step. finalCheck turns the final widget state into SelInfo and
 * PrintJoken. Row i of chkChohyoType, radKanjo, radHokoku, grpYoshiki and m_chohyoTypes all
 * describe the same report, so these arrays must stay parallel.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CMultiSelectionTree;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CPatternRec;
import AcData.CPrintInfo;
import AcData.CPrintJokenChobo;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKessansho2;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelTsukiKikan;

import JaldeLor.CKikanShiteiControl;

import CmData.CAbsRefTree;
import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CTrimmedTreeModel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

/**
 * 決算書の３出力画面。
 */
public class CPKessansho3Frm extends CPrintBasicFrm {

	private static final long serialVersionUID = 1L;
	/**
	 * Set in jbInit; addComponents adds pnlFG to it, so addComponents only works after jbInit has
	 * assigned this field.
	 */
	JPanel contentPane;

	CFieldGroup pnlFG = new CFieldGroup(); //全体を管理するPanel
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlChohyoFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlZeiFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGSubKikanShitei = new CFieldGroupSub();
	JLabel lblChohyo = new JLabel();
	CButtonGroup grpZei = new CButtonGroup();
	CAcRadioButton radZeikomi = new CAcRadioButton();
	CAcRadioButton radZeinuki = new CAcRadioButton();
	JLabel lblKanjo = new JLabel();
	JLabel lblHokoku = new JLabel();
	CRefArray m_kessanMidashiArray = CRefTables.getKessanMidashi();

	/**
	 * Created in addComponents. Almost every other method dereferences it, including its m_nendo
	 * fiscal-year record, so none of them may run before addComponents.
	 */
	CKikanShiteiControl m_kikanShitei;

	CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
	CAcScrollPane scpBumon = new CAcScrollPane();
	CMultiSelectionTree treBumon = new CMultiSelectionTree((byte) 1, false);
	/**
	 * Rebuilt by setChangeModel from the current fiscal year's patterns. It is null when that year
	 * has no pattern table. dispContents(SelInfo, …) looks saved pattern IDs up in it.
	 */
	CRefArray BumonPatternArray;
	CAcCheckBox chkBumon = new CAcCheckBox();
	JLabel lblbumon = new JLabel();
	JLabel lblSumbumon = new JLabel();
	/**
	 * Holds the tree last built by setPatternBumonTree. setDefSumBumon reads its root to preselect
	 * a department for restricted users.
	 */
	CRefTree BumonTree = null; //部門木。
	CAcCombo cmbPatternBumon = new CAcCombo();

	CAcButton btnSelectAll = new CAcButton(); //全選択ボタン
	/**
	 * Flipped on each press in onEnteredShori. dispContents does not reset it, so the button label
	 * survives a screen reset.
	 */
	boolean bBtnSelectAll = false; //btnSelectAllが全選択ボタン（false）か全解除ボタン（true）かを表す。

	/**
	 * Built once in jbInit. For every row, m_components[0] is that row's checkbox. Rows whose
	 * array holds three entries also carry the radio pair, and finalCheck relies on this.
	 */
	private CKikanShiteiControl.CKessanChohyoType[] m_chohyoTypes;
	private CAcCheckBox[] chkChohyoType = new CAcCheckBox[11]; //チェックボックス。
	private CAcRadioButton[] radKanjo = new CAcRadioButton[11]; //ラジオボタン。(勘定式)
	private CAcRadioButton[] radHokoku = new CAcRadioButton[11]; //ラジオボタン。(報告式)
	private CButtonGroup[] grpYoshiki = new CButtonGroup[11]; //ラジオボタンのグループ。

	/**
	 * Called from both constructors before jbInit, so the shared PrintInfo carries this screen's
	 * type code before any widgets exist.
	 */
	protected void setPrintInfo(CPrintInfo PInfo) {
		PInfo.setType(390);
	}

	/**
	 * A CAcException from building the UI is wrapped in CAcInstanceException and reaches the
	 * caller. Any other exception is only printed, and the constructor then returns normally.
	 */
	public CPKessansho3Frm() throws CAcInstanceException {

		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setPrintInfo(PrintInfo);
		try {
			jbInit();
			pnlFG.setup();
		} catch (CAcException e) {
			throw new CAcInstanceException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//選択条件を引き継ぐコンストラクタ
	public CPKessansho3Frm(CSelInfo SelInfo, CPrintJoken PrintJoken) throws CAcInstanceException {
		// Hands the prior selection to CPrintBasicFrm, then runs the same build steps as the
		// no-argument constructor.
		super(SelInfo, PrintJoken);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setPrintInfo(PrintInfo);
		try {
			jbInit();
			pnlFG.setup();
		} catch (CAcException e) {
			throw new CAcInstanceException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lays everything out for the wide 1000-pixel department layout first. If the company does not
	 * manage departments, it then shrinks the frame and hides the department controls.
	 */
	public void jbInit() throws Exception {
		contentPane = (JPanel) getContentPane();
		contentPane.setBounds(new Rectangle(10, 10, 700, 535));
		// Null layouts are used here and on every sub-panel, so each child needs explicit
		// setBounds coordinates. Moving a control means editing its rectangle.
		contentPane.setLayout(null);
		contentPane.setOpaque(true);
		this.setSize(new Dimension(1000, 475));

		pnlFG.setLayout(null);
		pnlFG.setBounds(new Rectangle(-3, 0, 1024, 475));
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setOpaque(true);

		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setBounds(new Rectangle(0, 40, 1024, 370));
		pnlFGSub.setOpaque(true);

		pnlFGSubKikanShitei.setLayout(null);
		pnlFGSubKikanShitei.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlFGSubKikanShitei.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubKikanShitei.setOpaque(false);
		pnlFGSubKikanShitei.setBounds(new Rectangle(21, 23, 400, 240));

		pnlChohyoFGSub.setLayout(null);
		pnlChohyoFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlChohyoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlChohyoFGSub.setOpaque(false);
		pnlChohyoFGSub.setBounds(new Rectangle(677, 23, 305, 312));

		btnSelectAll.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		btnSelectAll.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnSelectAll.setBounds(new Rectangle(5, 5, 80, 18));
		btnSelectAll.setText("全選択");

		pnlZeiFGSub.setBounds(new Rectangle(21, 284, 400, 51));
		pnlZeiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlZeiFGSub.setLayout(null);
		pnlZeiFGSub.setBackground(new Color(213, 205, 229));
		pnlZeiFGSub.setOpaque(false);

		radZeikomi.setText("税込で集計");
		radZeikomi.setBackground(new Color(213, 205, 229));
		radZeikomi.setBounds(new Rectangle(10, 17, 90, 18));
		radZeikomi.setOpaque(false);

		radZeinuki.setOpaque(false);
		radZeinuki.setText("税抜で集計");
		radZeinuki.setBackground(new Color(213, 205, 229));
		radZeinuki.setBounds(new Rectangle(118, 17, 90, 18));

		lblKikanTitle.setText("期間");
		lblKikanTitle.setBounds(new Rectangle(12, 0, 64, 21));

		lblChohyo.setText("帳票");
		lblChohyo.setBounds(new Rectangle(677, 0, 64, 21));

		lblKanjo.setText("勘定式");
		lblKanjo.setBounds(new Rectangle(210, 5, 60, 20));

		lblHokoku.setText("報告式");
		lblHokoku.setBounds(new Rectangle(257, 5, 60, 20));

		pnlBumonFGSub.setBounds(new Rectangle(431, 23, 236, 312));
		pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBumonFGSub.setFont(new Font("Monospaced", Font.PLAIN, 12));
		pnlBumonFGSub.setLayout(null);
		pnlBumonFGSub.setOpaque(false);
		pnlBumonFGSub.setEnabled(false);

		scpBumon.setBounds(new Rectangle(4, 6, 228, 302));
		scpBumon.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		treBumon.setAcEditable(false);

		chkBumon.setText("部門別に出力");
		chkBumon.setBounds(new Rectangle(416, 0, 100, 20));
		chkBumon.setOpaque(false);

		cmbPatternBumon.setBounds(new Rectangle(519, 2, 147, 20));

		scpBumon.getViewport().add(treBumon, null);
		// The tree has no model until setPatternBumonTree builds one from the selected pattern.
		treBumon.setModel(null);

		cmbPatternBumon.setEnabled(false);

		chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblbumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//帳票選択用コンポーネントの生成
		jbinit2();

		// Without department management the frame narrows to 760 and the report panel moves to
		// x=431, where the department panel was. chkBumon is hidden, so isBumonBetsu stays false
		// for the frame's lifetime.
		if (CAppInfo.getAppInfo().isBumonKanri() == false) {
			this.setSize(new Dimension(760, 475));
			pnlFG.setBounds(new Rectangle(-3, 0, 760, 475));
			pnlFGSub.setBounds(new Rectangle(0, 40, 760, 370));
			lblChohyo.setBounds(new Rectangle(418, 0, 64, 21));
			pnlChohyoFGSub.setBounds(new Rectangle(431, 23, 305, 300));
			// pnlFG is 475 high, so the print buttons sit at y=415 in both branches; only the x
			// offset differs (130 or 240).
			pnlPrintBtn.setBounds(new Rectangle(130, pnlFG.getHeight() - 60, 522, 25));
			pnlBumonFGSub.setVisible(false);
			chkBumon.setVisible(false);
			cmbPatternBumon.setVisible(false);
		} else {
			pnlPrintBtn.setBounds(new Rectangle(240, pnlFG.getHeight() - 60, 522, 25));
		}

		lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblChohyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radZeikomi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radZeinuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKanjo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblHokoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//各Propertyに値をセット
		resetProperties();

		//フレーム・コンポーネントの追加。
		this.addComponents();

		// This initial choice is temporary; dispContents overwrites it with the fiscal year's
		// AcZeikomi setting.
		grpZei.add(radZeikomi, true);
		grpZei.add(radZeinuki, false);

		//印刷画面共通部分
		setPrintFrmItems(pnlFG);
		this.printFrm_jbInit();

		//レイアウト調整
		lblBarImg.setBounds(new Rectangle(-1, 0, 1000, 42));
		// Computed from the width set earlier in this method: 1000-165=835 in the department
		// layout, 760-165=595 otherwise.
		lblWwwImg.setBounds(new Rectangle(this.getWidth() - 165, 0, 200, 39));
		lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);

		//決算書のチェックボックスのイニシャライズ.
		m_chohyoTypes = this.getKessanChohyoTypes();

		// Must follow the m_chohyoTypes assignment above, because dispContents passes that array
		// to the period control.
		dispContents();

	}
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
	}

	/**
	 * Empty hook; this screen keeps its initial state in dispContents instead.
	 */
	protected void resetProperties() { //各Propertyを初期値にﾘｾｯﾄする
	}

	//フレーム・コンポーネントの追加。変数定義・初期化後に配置。
	protected void addComponents() { //コンポーネントを追加する時に呼ばれる。
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(lblKikanTitle, null);
		pnlFGSub.add(pnlFGSubKikanShitei, null);

		// Anonymous subclass of the period control. Its three callbacks re-derive the row
		// attributes and layout whenever the fiscal year, cycle or month changes.
		m_kikanShitei = new CKikanShiteiControl(pnlFGSubKikanShitei, true) {
			//月度・期間指定変更時下位コントロール制御呼び出し
			public void changeNendo() {
				//モデルや部門の設定
				setChangeModel();
				// Order matters here. setChangeModel has just loaded the new year's patterns into
				// the combo, which setPatternBumonTree reads. setDefSumBumon then selects the root
				// of the tree built here.
				setPatternBumonTree();
				setchkBumonEnabled();
				setDefSumBumon();
				//帳票の選択可能項目設定.
				m_kikanShitei.setKessanChohyoType(m_chohyoTypes);
				setTextChohyoType(m_chohyoTypes);
				// Gives each row its visibility and availability for the new year and the current
				// per-department state. setLocation then packs the visible rows.
				m_kikanShitei.setAttribute(m_chohyoTypes, isBumonBetsu());
				//座標を設定.
				setLocation();
				//税込・税抜を選択.
				grpZei.setSelected(
					m_kikanShitei.m_nendo.AcZeikomi ? radZeikomi : radZeinuki);
				//計算書の選択可否を設定.
				setEnabledKeisansho();
				// Unticks any visible row that the new year made unavailable, so finalCheck cannot
				// pick it up.
				setClearSelectChkChohyo(false); //状態により選択をセット。
			}

			public void changeCycle() {
				// The rows are laid out again only when setAttribute returns 1; otherwise the
				// positions are kept.
				if(m_kikanShitei.setAttribute(m_chohyoTypes, isBumonBetsu()) == 1)
					setLocation();
				setEnabledKeisansho(); //計算書の選択可否を設定.
				setClearSelectChkChohyo(false); //状態により選択をセット。
			}

			public void changeGatsudo() {
				if(m_kikanShitei.setAttribute(m_chohyoTypes, isBumonBetsu()) == 1)
					setLocation();
				setEnabledKeisansho(); //計算書の選択可否を設定.
				setClearSelectChkChohyo(false); //状態により選択をセット。
			}
		};

		pnlFGSub.add(pnlZeiFGSub, null);
		pnlZeiFGSub.add(radZeikomi, null);
		pnlZeiFGSub.add(radZeinuki, null);
		pnlFGSub.add(chkBumon, null);
		pnlFGSub.add(cmbPatternBumon, null);
		pnlFGSub.add(pnlBumonFGSub, null);
		pnlBumonFGSub.add(scpBumon, null);
		pnlFGSub.add(pnlChohyoFGSub, null);
		pnlChohyoFGSub.add(btnSelectAll, null);
		this.addChohyoTypes();
		pnlFGSub.add(lblChohyo, null);
		pnlChohyoFGSub.add(lblKanjo, null);
		pnlChohyoFGSub.add(lblHokoku, null);
		m_kikanShitei.setOutNextCompo(radZeikomi);

	}

	/**
	 * The visibility test means a ticked but hidden checkbox, as in the layout without department
	 * management, never counts as per-department output.
	 */
	private boolean isBumonBetsu() {
		return (chkBumon.isVisible() && chkBumon.isSelected());
	}

	/**
	 * Full reset. The period is cleared first so that m_nendo reflects the default year before
	 * AcZeikomi and the department settings are read from it.
	 */
	protected void dispContents() { //表示のリセット
		//キーコンポーネントの更新
		m_kikanShitei.setSelTsukiKikan(null);
		m_kikanShitei.setKessanChohyoType(m_chohyoTypes);
		m_kikanShitei.setAttribute(m_chohyoTypes, isBumonBetsu());
		setLocation();
		setTextChohyoType(m_chohyoTypes);
		grpZei.setSelected(m_kikanShitei.m_nendo.AcZeikomi ? radZeikomi : radZeinuki);
		CAcNendo nendo = m_kikanShitei.m_nendo;
		grpZei.setSelected(nendo.AcZeikomi ? radZeikomi : radZeinuki);
		setEnabledKeisansho();
		// true unticks every row, visible or not, unlike the partial clear used by the callbacks.
		setClearSelectChkChohyo(true); //選択を全解除。
		setClearYoshiki();
		setChangeModel();
		// Unticked before the tree is built so the tree starts disabled. setchkBumonEnabled may
		// then force it ticked for restricted users.
		chkBumon.setSelected(false);
		setPatternBumonTree();
		//セキュリティ対応
		setchkBumonEnabled();

		//セキュリティ対応 ログイン者の所属部門の設定
		setDefSumBumon();

		// Runs setAttribute again because setchkBumonEnabled may have changed isBumonBetsu since
		// the first call above. setLocation is not repeated after it.
		m_kikanShitei.setAttribute(m_chohyoTypes, isBumonBetsu());
	}

	/**
	 * Restores a saved selection. The loop keeps the last SEL_TSUKIKIKAN element. Without one, the
	 * plain reset runs instead. Otherwise it restores the period, then the department pattern and
	 * departments from any SEL_SUMBUMON element.
	 */
	protected void dispContents(CSelInfo SelInfo, CPrintJoken PrintJoken) { //表示のリセット
		CSelTsukiKikan seld = null;
		if (SelInfo != null) {
			if (SelInfo.SelElements.size() > 0) {
				int length = SelInfo.SelElements.size();
				for (int i = 0; i < length; i++) {
					CSelElement seleSub = (CSelElement) SelInfo.SelElements.get(i);
					switch (seleSub.SelType) {
						case CSelElement.SEL_TSUKIKIKAN :
							seld = (CSelTsukiKikan) SelInfo.SelElements.get(i);
							break;
					}
				}
			}
		}
		if (seld == null) {
			dispContents();
			return;
		}
		m_kikanShitei.setSelTsukiKikan(seld);
		setChangeModel();
		setPatternBumonTree();
		setchkBumonEnabled();
		setDefSumBumon();

		boolean bSumBumon = false; //部門の選択を復元したかどうかの判定。

		int size = SelInfo == null ? 0 : SelInfo.SelElements.size();
		for (int i = 0; i < size; i++) {
			CSelElement seleSub = (CSelElement) SelInfo.SelElements.get(i);
			switch (seleSub.SelType) {
				case CSelElement.SEL_SUMBUMON :
					//部門パターンの設定
					String PatternID = ((CSelSumBumon) seleSub).PatternID;
					// Selecting the saved pattern and ticking chkBumon before setPatternBumonTree
					// makes the rebuilt tree use that pattern and start enabled.
					cmbPatternBumon.setSelectedItem(BumonPatternArray.get(PatternID));
					chkBumon.setSelected(true);
					setPatternBumonTree();
					if (m_kikanShitei.setAttribute(m_chohyoTypes, isBumonBetsu()) == 1)
						setLocation();
					// Resolves the saved codes against the fiscal year's opening date. A null or
					// empty result leaves bSumBumon false.
					TreePath paths[] = getSumBumon(seleSub, treBumon, m_kikanShitei.m_nendo.getKishu());
					treBumon.setMySelectionPaths(paths);
					if (paths != null && paths.length > 0) {
						treBumon.scrollPathToVisible(paths[0]);
						bSumBumon = true;
					}
					break;
			}
		}
		// No saved department could be shown, so the tree is rebuilt from the current combo and
		// the default department is applied for restricted users.
		if (bSumBumon == false) {
			setPatternBumonTree();
			this.setDefSumBumon();
		}
	}

	protected JComponent getFirstCompo() {
		return m_kikanShitei.getFirstCompo();
	}

	protected void reSet() {
		dispContents();
	}

	/**
	 * The period control sees the event first; when it sets m_eventShori, its own next component
	 * is returned. For sources other than btnSelectAll, this method returns whatever NextCompo
	 * already holds.
	 */
	public JComponent onEnteredShori(SyreLiaEvent e) {
		JComponent compo = m_kikanShitei.onEnteredShori(e);
		if (m_kikanShitei.m_eventShori)
			return compo; //期間指定側の場合はその次コンポーネントを返す。

		if (e.Source == btnSelectAll) {
			CAcCheckBox chk;
			int length = m_chohyoTypes.length;
			for (int i = 0; i < length; i++) {
				chk = (CAcCheckBox) m_chohyoTypes[i].m_components[0];
				// Hidden or disabled rows keep their state, so select-all never ticks a report the
				// current period cannot print.
				if (chk == null || chk.isVisible() == false || chk.isEnabled() == false)
					continue;
				if (bBtnSelectAll == true) {
					chk.setSelected(false);
				} else {
					chk.setSelected(true);
				}
			}
			// The button flips even when no row changed, for example when every row is disabled.
			bBtnSelectAll = !bBtnSelectAll;
			btnSelectAll.setText(bBtnSelectAll ? "全解除" : "全選択");
			NextCompo = btnSelectAll;
		}

		return NextCompo;
	}

	protected void onConfirmShori(SyreLiaEvent e) {
		super.onConfirmShori(e);
		m_kikanShitei.onConfirmShori(e);
		if (m_kikanShitei.m_eventShori)
			return; //期間指定側の場合は処理しない。
	}

	/**
	 * For period-control events only the pattern combo model is rebuilt here; the tree and the
	 * rows are left to the control's callbacks.
	 */
	protected void onChangedShori(SyreLiaEvent e) {
		m_kikanShitei.onChangedShori(e);
		if (m_kikanShitei.m_eventShori) {
			setChangeModel();
			return; //期間指定側の場合は処理しない。
		}
		if (e.Source == radZeikomi || e.Source == radZeinuki) {
			setEnabledKeisansho();
			setClearSelectChkChohyo(false); //状態により選択をセット。
		} else if (e.Source == chkBumon) {
			boolean enable = false;
			if (isBumonBetsu() == true)
				enable = true;
			cmbPatternBumon.setEnabled(enable);
			treBumon.setEnabled(enable);
			scpBumon.setEnabled(enable);
			//帳票の選択可能項目設定.
			m_kikanShitei.setAttribute(m_chohyoTypes, enable);
			setEnabledKeisansho(); //計算書の選択可否を設定.
			setClearSelectChkChohyo(false); //状態により選択をセット。
		} else if (e.Source == cmbPatternBumon) {
			// The tree gets a new model, so any departments selected under the old pattern are
			// dropped.
			setPatternBumonTree();
			treBumon.repaint();
		}
	}

	/**
	 * Builds a fresh SelInfo on each call, adding the period, then the report list, then the
	 * departments. It returns false with a message box at the first missing piece.
	 */
	protected boolean finalCheck() {
		SelInfo = new CSelInfo();

		if (m_kikanShitei.finalCheck() == false)
			return false;

		//期間取得と追加
		CSelDate selectd = m_kikanShitei.getSelDate();
		SelInfo.SelElements.add(selectd);

		CSelKessansho2 sele = new CSelKessansho2();
		boolean isAggregate, isKanjoShiki;
		int length = m_chohyoTypes.length;
		for (int i = 0; i < length; ++i) {
			CAcCheckBox chkTarget = (CAcCheckBox) m_chohyoTypes[i].m_components[0];
			if (chkTarget.isVisible() && chkTarget.isEnabled() && chkTarget.isSelected()) {
				// Row 3, for example, was built with argument 2 and id -1. When ticked with 報告式
				// chosen, it adds (true, -1, false).
				isAggregate = (m_chohyoTypes[i].m_type != 0);
				// Only rows 1–6 and 8 carry radios. Index 0 of grpYoshiki is radKanjo because
				// jbinit2 added it first.
				if (m_chohyoTypes[i].m_components.length > 1) {
					isKanjoShiki = (grpYoshiki[i].getIndex() == 0);
					sele.add(isAggregate, m_chohyoTypes[i].m_id, isKanjoShiki);
				} else {
					sele.add(isAggregate, m_chohyoTypes[i].m_id);
				}
			}
		}
		// No row is ticked, visible and enabled, so the print is refused.
		if (sele.size() > 0) {
			SelInfo.SelElements.add(sele);
		} else {
			CMsgBox.show(this, 43, "", "CPKessansho3Frm");
			return false;
		}

		//帳票情報の取得と追加
		PrintJoken = new CPrintJokenChobo();
		((CPrintJokenChobo) PrintJoken).setIsZeikomiShukei(radZeikomi.isSelected());
		((CPrintJokenChobo) PrintJoken).setIsBumonBetsu(this.isBumonBetsu());
		//部門の選択部分
		if (this.isBumonBetsu() == true) { //部門集計の場合のみSelectionのチェックを行う
			CSelSumBumon sels = null;
			//部門の選択がある場合のみ取得・追加
			if (treBumon.isSelectionEmpty() == false) {
				// Only reached when at least one department is selected. An empty selection sends
				// focus back to the tree.
				sels = CSelGetSupport.createSelSumBumon(treBumon.getSelectionList());
			} else {
				CMsgBox.show(this, 8, "部門", "");
				NextCompo = treBumon;
				return false;
			}
			// If the selection yields no departments, the print falls back to a non-department run
			// instead of failing.
			if ((sels != null) && (sels.size() != 0)) {
				SelInfo.SelElements.add(sels);
			} else {
				((CPrintJokenChobo) PrintJoken).setIsBumonBetsu(false);
			}
		}

		return true;
	}

	protected boolean needCSV() {
		return false; //csv出力なし
	}

	protected long getMyHelpTopic() {
		return 10010205L;
	}

	//------------------------------------------------------------------------------
	//■ この画面のユーザ定義
	//------------------------------------------------------------------------------
	/**
	 * コンポーネントの生成を行う。
	 */
	private void jbinit2() {
		// Creates all eleven rows, radios included, even for rows 0, 7, 9 and 10, which never show
		// radios. This lets setClearYoshiki and setLocation loop uniformly. The fixed checkbox
		// text is replaced later by setTextChohyoType.
		for (int i = 0; i < 11; ++i) {
			chkChohyoType[i] = new CAcCheckBox();
			chkChohyoType[i].setOpaque(false);
			chkChohyoType[i].setText("01234567890123456789");
			chkChohyoType[i].setForeground(CAcConstant.COLOR_FOREG_BLUE);
			radKanjo[i] = new CAcRadioButton();
			radKanjo[i].setOpaque(false);
			radHokoku[i] = new CAcRadioButton();
			radHokoku[i].setOpaque(false);
			grpYoshiki[i] = new CButtonGroup();
			// 勘定式 is added first and selected, so it is each row's default and group index 0.
			grpYoshiki[i].add(radKanjo[i], true);
			grpYoshiki[i].add(radHokoku[i], false);
		}
	}

	/**
	 * コンポーネントを追加する。
	 */
	private void addChohyoTypes() {
		// Radios are placed only for rows 1–6 and 8, the same rows given three components in
		// getKessanChohyoTypes.
		for (int i = 0; i < 11; ++i) {
			pnlChohyoFGSub.add(chkChohyoType[i], null);
			switch (i) {
				case 1 :
				case 2 :
				case 3 :
				case 4 :
				case 5 :
				case 6 :
				case 8 :
					pnlChohyoFGSub.add(radKanjo[i], null);
					pnlChohyoFGSub.add(radHokoku[i], null);
					break;
			}
		}
	}

	/**
	 * コンポーネントの座標を設定する。
	 */
	private void setLocation() {
		// Stacks the visible rows 25 pixels apart, starting below the select-all button and the
		// column labels. With rows 0, 1 and 3 visible they land at y=25, 50 and 75. Hidden rows
		// keep their old bounds.
		int y = 25;
		for (int i = 0; i < 11; ++i) {
			if (chkChohyoType[i].isVisible()) {
				chkChohyoType[i].setBounds(new Rectangle(10, y, 200, 20));
				radKanjo[i].setBounds(new Rectangle(220, y, 20, 20));
				radHokoku[i].setBounds(new Rectangle(260, y, 20, 20));
				y += 25;
			}
		}
	}

	/**
	 * 決算帳票種類情報を用意する。
	 */
	private CKikanShiteiControl.CKessanChohyoType[] getKessanChohyoTypes() {
		// Must run after jbinit2, since every row captures the widgets created there. Rows 3–6
		// share the same argument and id -1, so only their array position tells them apart.
		CKikanShiteiControl.CKessanChohyoType[] types =
			new CKikanShiteiControl.CKessanChohyoType[11];
		types[0] =
			new CKikanShiteiControl.CKessanChohyoType(0);
		types[0].m_id = 1;
		types[0].m_components = new JComponent[] { chkChohyoType[0]};
		types[1] =
			new CKikanShiteiControl.CKessanChohyoType(1);
		types[1].m_id = 1;
		types[1].m_components = new JComponent[] { chkChohyoType[1], radKanjo[1], radHokoku[1]};
		types[2] =
			new CKikanShiteiControl.CKessanChohyoType(1);
		types[2].m_id = 2;
		types[2].m_components = new JComponent[] { chkChohyoType[2], radKanjo[2], radHokoku[2]};
		types[3] =
			new CKikanShiteiControl.CKessanChohyoType(2);
		types[3].m_id = -1;
		types[3].m_components = new JComponent[] { chkChohyoType[3], radKanjo[3], radHokoku[3]};
		types[4] =
			new CKikanShiteiControl.CKessanChohyoType(2);
		types[4].m_id = -1;
		types[4].m_components = new JComponent[] { chkChohyoType[4], radKanjo[4], radHokoku[4]};
		types[5] =
			new CKikanShiteiControl.CKessanChohyoType(2);
		types[5].m_id = -1;
		types[5].m_components = new JComponent[] { chkChohyoType[5], radKanjo[5], radHokoku[5]};
		types[6] =
			new CKikanShiteiControl.CKessanChohyoType(2);
		types[6].m_id = -1;
		types[6].m_components = new JComponent[] { chkChohyoType[6], radKanjo[6], radHokoku[6]};
		types[7] =
			new CKikanShiteiControl.CKessanChohyoType(0);
		types[7].m_id = 2;
		types[7].m_components = new JComponent[] { chkChohyoType[7]};
		types[8] =
			new CKikanShiteiControl.CKessanChohyoType(0);
		types[8].m_id = 4;
		types[8].m_components = new JComponent[] { chkChohyoType[8], radKanjo[8], radHokoku[8]};
		types[9] =
			new CKikanShiteiControl.CKessanChohyoType(0);
		types[9].m_id = 5;
		types[9].m_components = new JComponent[] { chkChohyoType[9]};
		types[10] =
			new CKikanShiteiControl.CKessanChohyoType(0);
		types[10].m_id = 3;
		types[10].m_components = new JComponent[] { chkChohyoType[10]};
		return types;
	}

	/**
	 * Only checkboxes get text; radios in the same row are skipped. A row with null m_components
	 * is treated as empty.
	 */
	private static void setTextChohyoType(CKikanShiteiControl.CKessanChohyoType[] ctype) {
		int length = ctype.length;
		int cnt;
		for (int i = 0; i < length; ++i) {
			cnt = ctype[i].m_components == null ? 0 : ctype[i].m_components.length;
			for (int j = 0; j < cnt; ++j) {

				if (ctype[i].m_components[j] instanceof CAcCheckBox) {
					((CAcCheckBox) ctype[i].m_components[j]).setText(ctype[i].m_name);
				}

			}
		}
	}

	/**
	 * Row 7 stays enabled only while the chosen tax radio matches the fiscal year's AcZeikomi
	 * setting. It starts from the state setAttribute gave the row, so a box disabled here for a
	 * mismatch is enabled again once the radios match.
	 */
	private void setEnabledKeisansho() {
		boolean enable = false;
		// When row 7 is hidden or m_isEnable is false, its checkbox is left exactly as
		// setAttribute set it.
		if (chkChohyoType[7].isVisible() && m_chohyoTypes[7].m_isEnable) {
			if (m_kikanShitei.m_nendo.AcZeikomi) {
				if (grpZei.getButton() == radZeikomi)
					enable = true;
			} else {
				if (grpZei.getButton() == radZeinuki)
					enable = true;
			}
			chkChohyoType[7].setEnabled(enable);
		}
	}

	/**
	 * With clear false, only visible but disabled rows are unticked. Hidden rows keep their tick,
	 * but finalCheck ignores them.
	 */
	private void setClearSelectChkChohyo(boolean clear) {
		for (int i = 0; i < 11; ++i) {
			if (clear) {
				chkChohyoType[i].setSelected(false);
			} else {
				if (chkChohyoType[i].isVisible() && !chkChohyoType[i].isEnabled()) {
					chkChohyoType[i].setSelected(false);
				}
			}
		}
	}

	/**
	 * Puts every row back on 勘定式, its default, including rows whose radios are never shown.
	 */
	private void setClearYoshiki() {
		for (int i = 0; i < 11; ++i) {
			grpYoshiki[i].setSelected(radKanjo[i]);
		}
	}

	//部門パターンコンボのモデルを設定する。
	protected void setChangeModel() {
		// Filters the year's patterns by the user's permitted pattern codes. It prefers
		// DefPattrenBumonID when that pattern survives the filter, and otherwise falls back to the
		// first entry. An empty result leaves a default model in the combo.
		CRefArray patterns =
			CRefTables.getPattern(m_kikanShitei.m_nendo.getKishu());
		if (patterns == null) {
			BumonPatternArray = null;
		} else {
			BumonPatternArray = patterns.getMatchedArray(InputRestrict.getPatternCD());
		}
		if (BumonPatternArray != null && BumonPatternArray.getSize() > 0) {
			cmbPatternBumon.setModel(BumonPatternArray.getComboModel());
			if (DefPattrenBumonID != null && !DefPattrenBumonID.equals("")) {
				DefPattrenBumon = BumonPatternArray.get(DefPattrenBumonID);
				if (DefPattrenBumon != null) {
					cmbPatternBumon.setSelectedItem(DefPattrenBumon);
				} else {
					cmbPatternBumon.setSelectedIndex(0); //セキュリティ対応。
				}
			} else {
				cmbPatternBumon.setSelectedIndex(0);
			}
		} else {
			cmbPatternBumon.setModel(CRefTables.getDefaultComboBoxModel());
		}
	}

	protected void setPatternBumonTree() {
		// A restricted user whose department list is empty gets no tree at all. A null list does
		// not take this branch.
		if (InputRestrict.getInpBumonCDs() != null && InputRestrict.getInpBumonCDs().size() == 0) {
			treBumon.setModel(null);
			return;
		}

		CPatternRec patrec = (CPatternRec) cmbPatternBumon.getSelectedItem();
		if (patrec != null) {
			// Users with full authority see the pattern's whole tree. Others see only the subtree
			// rooted at their own summary department.
			if (InputRestrict.hasAllAuthority()) {
				//セキュリティ対応
				BumonTree = CRefTables.getBumonTree(patrec.ID, m_kikanShitei.m_nendo.Period);
			} else {
				//セキュリティ対応(部門単位のセキュリティが設定されている時)
				BumonTree =
					CRefTables.getBumonTree(patrec.ID, m_kikanShitei.m_nendo.Period).getSubTree(
						(CBumonRec) CRefTables.getBumon(patrec.ID).get(InputRestrict.getSumBumonCD()));
			}
			treBumon.setModel(new CTrimmedTreeModel(BumonTree));
		} else {
			treBumon.setModel(null);
		}
		// Tree, scroll pane and combo are enabled together and only in per-department mode,
		// matching the chkBumon handler in onChangedShori.
		treBumon.setEnabled(this.isBumonBetsu());
		scpBumon.setEnabled(treBumon.isEnabled());
		cmbPatternBumon.setEnabled(this.isBumonBetsu());
	}

	/**
	 * A fiscal year without department management disables and unticks chkBumon. A restricted user
	 * then gets it forced on and locked, so that user always prints per department.
	 */
	protected void setchkBumonEnabled() {
		CAcNendo nendo = m_kikanShitei.m_nendo;

		chkBumon.setEnabled(nendo.isBumonKanri());
		chkBumon.setAcEditable(nendo.isBumonKanri());
		if (nendo.isBumonKanri() == false)
			chkBumon.setSelected(false);

		//セキュリティ対応
		if (chkBumon.isVisible() && chkBumon.isEnabled() && InputRestrict.hasAllAuthority() == false) {
			chkBumon.setSelected(true);
			chkBumon.setEnabled(false);
		}
		//セキュリティ対応
		treBumon.setEnabled(this.isBumonBetsu());
		scpBumon.setEnabled(this.isBumonBetsu());
		cmbPatternBumon.setEnabled(this.isBumonBetsu());
	}

	/**
	 * Looks each saved code up in the pattern's department list for the given date and maps it to
	 * a path in the tree. Codes missing from either are skipped. With 3 codes and 1 unresolved,
	 * cnt is 2 and a 2-element copy is returned. null means nothing resolved.
	 */
	protected TreePath[] getSumBumon(CSelElement sele, CAbsRefTree tree, CDateRec date) {
		int size = ((CSelEnum) sele).size();
		TreePath[] paths = null;
		paths = new TreePath[size];
		TreePath path = null;
		int cnt = 0;
		CRefArray sumBumons =
			CRefTables.getBumon(((CSelSumBumon) sele).PatternID, date);
		for (int i = 0; i < size; i++) {
			String[] code = (String[]) ((CSelSumBumon) sele).get(i);
			CRefRec rec = sumBumons.get(code[0]);
			if (rec != null) {
				path = tree.getPathToRoot(rec);
				if (path != null) {
					paths[cnt++] = path;
				}
			}
		}
		if (cnt == 0) {
			return null;
		}
		//一応cntをみて切り詰め
		TreePath[] paths2 = new TreePath[cnt];
		// When every code resolved, the full array is returned and the allocation above is
		// discarded.
		if (size == cnt) {
			paths2 = paths;
		} else {
			for (int i = 0; i < cnt; i++) {
				paths2[i] = paths[i];
			}
		}
		return paths2;
	}

	/**
	 * Full-authority users get no preselection. Others get the root of BumonTree selected, which
	 * is their own subtree root. A null tree leaves the selection unchanged.
	 */
	private void setDefSumBumon() {
		if (InputRestrict.hasAllAuthority())
			return;

		//セキュリティ対応
		if (BumonTree != null) {
			Object rootNode = BumonTree.getRoot();
			TreePath pathToRootNode = treBumon.getPathToRoot((CRefRec) rootNode);
			treBumon.setMySelectionPath(pathToRootNode);
		}
	}
}
