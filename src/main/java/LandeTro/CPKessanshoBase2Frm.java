/*
 * Builds the shared print-settings screen for financial statement reports. It has a period
 * selector, a tax-inclusive or tax-exclusive choice, a department pane, a report-type pane and an
 * optional format pane, and it turns the user's choices into selection elements and print
 * conditions. Each constructor calls setPrintInfo and then jbInit; jbInit reads the subclass
 * flags, lays out the panels, attaches them through addComponents and fills them through
 * dispContents. Callbacks from the period controller keep the report-type and department panes in
 * step with the chosen period. finalCheck validates everything and rebuilds SelInfo and
 * PrintJoken, and the class also serves as the department pane's controller.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcRadioButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CPrintInfo;
import AcData.CPrintJokenChobo;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKessansho2;
import AcData.SelElement.CSelNaibuTorihikiBumon;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelTsukiKikan;

import JaldeLor.CKikanShiteiControl;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

//抽象クラス基本フォーム（決算書類印刷画面）
public abstract class CPKessanshoBase2Frm extends CPrintBasicFrm implements CPCompoBumonShitei.IController {
	//固定ＩＤ
	private static final long serialVersionUID = 1L;
	
	private JPanel contentPane;
	private CFieldGroup pnlFG = new CFieldGroup();
	private CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	private CFieldGroupSub pnlZeiFGSub = new CFieldGroupSub();
	private CFieldGroupSub pnlFGSubKikanShitei = new CFieldGroupSub();
	private CButtonGroup grpZei = new CButtonGroup();
	private CAcRadioButton radZeikomi = new CAcRadioButton();
	private CAcRadioButton radZeinuki = new CAcRadioButton();
	/**
	 * Created only inside addComponents, so every method that touches it depends on jbInit having
	 * reached that point first.
	 */
	private CKikanShiteiControl m_kikanShitei;
	private CPCompoBumonShitei cmpBumonShitei = new CPCompoBumonShitei();
	private CPCompoChohyoTypeShitei cmpChohyoTypeShitei = new CPCompoChohyoTypeShitei();
	private CPCompoYoshikiShitei cmpYoshikiShitei = new CPCompoYoshikiShitei();

	//初期元取込項目群
	private boolean UseCashFlow;			//キャッシュフロー計算書利用の有無
	private boolean UseYoshiki;				//様式を利用しているかどうか
	private int YoshikiViewType;				//様式指定の表示区分

	boolean bBtnSelectAll = false;
	
	//■宣言部
	//抽象ｍ
	protected abstract void setPrintInfo(CPrintInfo PrintInfo);				//印刷タイトル・Ｄ名を判断する抽象ｍ
	/**
	 * コンストラクター
	 */
	//■メイン部
	public CPKessanshoBase2Frm() throws CAcInstanceException {
		super();
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);	//メッセージ受信の準備
		// This abstract method is called during superclass construction, so a subclass
		// implementation runs before that subclass's own field initializers have executed.
		setPrintInfo(PrintInfo);							//印刷タイトル名の取得
	    try {
	    	//データセット
	      jbInit();				//画面コントロール
	      pnlFG.setup();			//グループの設定
	    }
	    catch (CAcException ce) {
			// Only CAcException aborts construction; any other exception is printed and the
			// constructor returns normally.
			throw new CAcInstanceException(ce);
	    }
	    catch(Exception e) {
	      //システム検出エラー
	      e.printStackTrace();
	    }
	}
	
	/**
	 * 引数あり
	 * @param SelInfo
	 * @param PrintJoken
	 */
	public CPKessanshoBase2Frm(CSelInfo SelInfo, CPrintJoken PrintJoken) throws CAcInstanceException {
		super(SelInfo, PrintJoken);
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);	//メッセージ受信の準備
		setPrintInfo(PrintInfo);
	    try {
	    	//データセット
	      jbInit();				//画面コントロール
	      pnlFG.setup();			//グループの設定
	    }
	    catch (CAcException ce) {
			throw new CAcInstanceException(ce);
	    }
	    catch(Exception e) {
	      //システム検出エラー
	      e.printStackTrace();
	    }
	}

	/**
	 * コンポーネントの初期化
	 * @throws Exception
	 */
	//■コンポーネント部
	public void jbInit() throws Exception {
		// These are read before any layout because YoshikiHeight and the format pane's visibility
		// depend on them; like setPrintInfo, the getters run while the object is still being
		// constructed.
		this.UseCashFlow = this.getUseCashFlow();
		this.UseYoshiki = this.getUseYoshiki();
		this.YoshikiViewType = this.getYoshikiViewType();

		// When formats are used, the report-type pane shrinks by 146 px: 335 - 146 = 189, so it
		// ends just above the format pane, which starts at y=195.
		int YoshikiHeight = UseYoshiki ? 146 : 0;

		contentPane = (JPanel) this.getContentPane();
		contentPane.setBounds(new Rectangle(10, 10, 700, 535));
		contentPane.setLayout(null);
		contentPane.setOpaque(true);
		// A width of 1000 fits the department pane; it is narrowed to 760 further down when
		// department management is off.
		this.setSize(new Dimension(1000, 475));

	    pnlFG.setLayout(null);
	    pnlFG.setBounds(new Rectangle(-3, 0, 1024, 475));
	    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
	    pnlFG.setOpaque(true);

	    this.pnlFGSub.setLayout(null);
	    this.pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
	    this.pnlFGSub.setBounds(new Rectangle(0, 40, 1024, 370));
	    this.pnlFGSub.setOpaque(true);


	    this.pnlFGSubKikanShitei.setLayout(null);
	    this.pnlFGSubKikanShitei.setFont(CAcConstant.FONT_BODYLITERAL);
		this.pnlFGSubKikanShitei.setBorder(BorderFactory.createEtchedBorder());
		this.pnlFGSubKikanShitei.setOpaque(false);
		this.pnlFGSubKikanShitei.setBounds(new Rectangle(21, 23, 400, 240));

	    this.pnlZeiFGSub.setBounds(new Rectangle(21, 284, 400, 51));
	    this.pnlZeiFGSub.setBorder(BorderFactory.createEtchedBorder());
	    this.pnlZeiFGSub.setLayout(null);
	    this.pnlZeiFGSub.setBackground(new Color(213,205,229));
	    this.pnlZeiFGSub.setOpaque(false);

	    this.radZeikomi.setText("税込で集計");
		this.radZeikomi.setBackground(new Color(213,205,229));
	    this.radZeikomi.setBounds(new Rectangle(10, 17, 90, 18));
		this.radZeikomi.setOpaque(false);

	    this.radZeinuki.setOpaque(false);
	    this.radZeinuki.setText("税抜で集計");
		this.radZeinuki.setBackground(new Color(213,205,229));
	    this.radZeinuki.setBounds(new Rectangle(118, 17, 90, 18));

	    this.lblKikanTitle.setText("期間");
	    this.lblKikanTitle.setBounds(new Rectangle(12, 0, 64, 21));

	    // The department pane sits between the period area and the report-type pane at x=431, and
	    // it is hidden unless department management is on.
	    CFieldGroupSub rootFGSub = cmpBumonShitei.getRootFGSub();
	    rootFGSub.setLayout(null);
	    rootFGSub.setBounds(new Rectangle(431, 0, 236, 335));
	    rootFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
	    rootFGSub.setOpaque(true);
	    rootFGSub.setVisible(CAppInfo.getAppInfo().isBumonKanri());
	    // Passing this frame gives the pane its controller, whose methods are the IController
	    // accessors at the end of the class.
	    cmpBumonShitei.jbInit(this);

	    CFieldGroupSub rootFGSubChohyoType = cmpChohyoTypeShitei.getRootFGSub();
	    rootFGSubChohyoType.setLayout(null);
	    rootFGSubChohyoType.setBounds(new Rectangle(677, 0, 305, 335 - YoshikiHeight));
	    rootFGSubChohyoType.setBackground(CAcConstant.COLOR_PNL_USU);
	    rootFGSubChohyoType.setOpaque(true);
	    // The same reduced height is passed in so the pane lays out its own contents to fit.
	    cmpChohyoTypeShitei.jbInit(335 - YoshikiHeight);

	    CFieldGroupSub rootFGSubYoshikiShitei = cmpYoshikiShitei.getRootFGSub();
	    rootFGSubYoshikiShitei.setLayout(null);
	    rootFGSubYoshikiShitei.setBounds(new Rectangle(677, 195, 305, 140));
	    rootFGSubYoshikiShitei.setBackground(CAcConstant.COLOR_PNL_USU);
	    rootFGSubYoshikiShitei.setOpaque(true);
	    // The format pane is only shown when the subclass reports that formats are used, so its
	    // selections are read in finalCheck only in that case.
	    rootFGSubYoshikiShitei.setVisible(UseYoshiki);
	    cmpYoshikiShitei.jbInit(YoshikiViewType);

	    // Without department management, the report-type and format panes move from x=677 to x=431
	    // and take over the hidden department pane's place.
	    if(!CAppInfo.getAppInfo().isBumonKanri()) {
	    	// 部門管理用の画面ペイン（236px）を除去して横幅を詰める
	    	this.setSize(new Dimension(760, 475));
	    	this.pnlFG.setBounds(new Rectangle(-3, 0, 760, 475));
	    	this.pnlFGSub.setBounds(new Rectangle(0, 40, 760, 370));
	    	rootFGSubChohyoType.setBounds(new Rectangle(431, 0, 305, 335 - YoshikiHeight));
	    	rootFGSubYoshikiShitei.setBounds(new Rectangle(431, 195, 305, 140));
			//抽象ｃ）パネルボタン位置調整
	    	pnlPrintBtn.setBounds(new Rectangle(130, pnlFG.getHeight() - 60, 522, 25));
	    }
	    else {
			//抽象ｃ）パネルボタン位置調整
	    	pnlPrintBtn.setBounds(new Rectangle(240, pnlFG.getHeight() - 60, 522, 25));
	    }
		//タイトルラベル色
	    this.lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		// The tax-selection text turns blue like the other title labels.
		this.radZeikomi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		this.radZeinuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//プロパティの状態設定
		resetProperties();
		//コンポーネントの貼付け
		addComponents();
	    // The buttons are grouped after addComponents has placed them. dispContents later
	    // overrides the selection from the fiscal year's tax setting.
	    this.grpZei.add(radZeikomi, true);
	    this.grpZei.add(radZeinuki, false);

		// Print buttons and images are attached to pnlFG. Their positions are set afterwards
		// because they depend on the frame width chosen above.
		setPrintFrmItems(pnlFG);		//抽象ｃ）イメージ＆メニューボタン部品の実行文
		this.printFrm_jbInit();

		//抽象ｃ）イメージ＆メニューボタン部品の位置調整
		lblBarImg.setBounds(new Rectangle(-1, 0, 1000, 42));
		// The web image is anchored 165 px from the right edge, so it follows whichever width,
		// 1000 or 760, was set.
		lblWwwImg.setBounds(new Rectangle(this.getWidth()-165, 0, 200, 39));
		lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);

		//画面の項目初期化
		dispContents();
	}

	//ウィンドウイベント処理
	protected void processWindowEvent(WindowEvent e) {
		//ラッピング
		super.processWindowEvent(e);
	}

	/**
	 * プロパティの状態設定
	 */
	//■プロパティ部
	protected void resetProperties() {
	}

	//▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲
	// コンポーネントの貼付け： 
	// （ここではコンポーネント初期化後の初期元取込項目群はセットしないで、コンポーネントの貼付けのみ。
	//　 その後の初期元取込項目群のセットは dispContents 部にて実施。）
	//▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲
	protected void addComponents() {

		// Panels are nested as contentPane, pnlFG, pnlFGSub and then each group, and the period
		// controller is created inside pnlFGSubKikanShitei.
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(this.lblKikanTitle,null);
		pnlFGSub.add(this.pnlFGSubKikanShitei,null);

		//CKikanShiteiControlを初期化して、コンポーネントを貼り付けます
		this.m_kikanShitei = new CKikanShiteiControl(pnlFGSubKikanShitei, true) {

			/**
			 * 会計年度が変更された時に呼ばれるコールバック
			 * @see CKikanShiteiControl#changeNendo
			 *
			 */
			public void changeNendo() {
				// The department tree is refreshed first because the report-type attributes below
				// depend on isBumonBetsu.
				setChangeModel();
				cmpBumonShitei.setBumonTree();
				cmpBumonShitei.setchkBumonEnabled();
				cmpBumonShitei.setDefSumBumon();

				CKikanShiteiControl.CKessanChohyoType[] ChohyoTypes = cmpChohyoTypeShitei.getChohyoTypes();
				m_kikanShitei.setKessanChohyoType(ChohyoTypes);
				cmpChohyoTypeShitei.setTextChohyoType();
				m_kikanShitei.setAttribute(ChohyoTypes, cmpBumonShitei.isBumonBetsu(), UseCashFlow);
				cmpChohyoTypeShitei.setLocation();

				// A new fiscal year resets the tax choice to that year's AcZeikomi flag and clears
				// the report checkbox selections.
				grpZei.setSelected(m_kikanShitei.m_nendo.AcZeikomi ? radZeikomi : radZeinuki);
				cmpChohyoTypeShitei.setClearSelectChkChohyo(false);

			}

			/**
			 * 月度区分が変更されたときに呼ばれるコールバック
			 * @see CKikanShiteiControl#changeCycle
			 *
			 */
			public void changeCycle() {
				CKikanShiteiControl.CKessanChohyoType[] ChohyoTypes = cmpChohyoTypeShitei.getChohyoTypes();
				// The report-type pane is repositioned only when setAttribute returns 1; the
				// checkbox selections are cleared in either case.
				if (m_kikanShitei.setAttribute(ChohyoTypes, cmpBumonShitei.isBumonBetsu(), UseCashFlow) == 1)
					cmpChohyoTypeShitei.setLocation();
				cmpChohyoTypeShitei.setClearSelectChkChohyo(false);
			}

			/**
			 * 月度が変更されたときに呼ばれるコールバック
			 * @see CKikanShiteiControl#changeGatsudo
			 *
			 */
			public void changeGatsudo() {
				// A month change is handled the same way as a cycle change.
				CKikanShiteiControl.CKessanChohyoType[] ChohyoTypes = cmpChohyoTypeShitei.getChohyoTypes();
				if (m_kikanShitei.setAttribute(ChohyoTypes, cmpBumonShitei.isBumonBetsu(), UseCashFlow) == 1)
					cmpChohyoTypeShitei.setLocation();
				cmpChohyoTypeShitei.setClearSelectChkChohyo(false);
			}

		};

		// The tax group is added after the period controller, below it at y=284.
		pnlFGSub.add(this.pnlZeiFGSub,null);

		this.pnlZeiFGSub.add(this.radZeikomi,null);
		this.pnlZeiFGSub.add(this.radZeinuki,null);

	    cmpBumonShitei.addComponents(pnlFGSub);
	    cmpChohyoTypeShitei.addComponents(pnlFGSub);
	    cmpYoshikiShitei.addComponents(pnlFGSub);

	    // Pressing Enter out of the period controls moves focus to the tax-inclusive button.
	    this.m_kikanShitei.setOutNextCompo(this.radZeikomi);
	}


	/**
	 * コンポーネントの内容表示
	 *
	 */
	//■画面表示部
	protected void dispContents() {
		// This starts from no saved period, unlike the overload, which restores one taken from
		// SelInfo.
		m_kikanShitei.setSelTsukiKikan(null);
		CKikanShiteiControl.CKessanChohyoType[] ChohyoTypes = cmpChohyoTypeShitei.getChohyoTypes();
		m_kikanShitei.setKessanChohyoType(ChohyoTypes);
		m_kikanShitei.setAttribute(ChohyoTypes, cmpBumonShitei.isBumonBetsu(), UseCashFlow);

		// 初期表示時画面表示用
		// 会計年度マスターから税込・税抜きを取得
		grpZei.setSelected(m_kikanShitei.m_nendo.AcZeikomi ? radZeikomi : radZeinuki);

		// The tax selection follows the current fiscal year's tax-inclusive flag.
		CAcNendo Nendo = m_kikanShitei.m_nendo;
		grpZei.setSelected(Nendo.AcZeikomi ? radZeikomi : radZeinuki);	 // 税込・税抜を表示
		cmpChohyoTypeShitei.dispContents();

	    cmpYoshikiShitei.dispContents();

		// The attributes are recomputed after the department pane is filled, because isBumonBetsu
		// may only be settled at that point.
		setChangeModel();
		cmpBumonShitei.dispContents();
		m_kikanShitei.setAttribute(ChohyoTypes, cmpBumonShitei.isBumonBetsu(), UseCashFlow);

	}

	/**
	 * コンポーネントの内容表示（オーバーロード）
	 *
	 * @param Info
	 * @param Joken
	 */
	protected void dispContents(CSelInfo Info, CPrintJoken Joken) {
		// Every element is scanned, so if several are period selections, the last one found wins.
		// A null or empty Info falls through to the default display.
		CSelTsukiKikan oldSel = null;
		if (Info != null && Info.SelElements.size() > 0) {
			int wkSize = Info.SelElements.size();
			for(int ii=0; ii<wkSize; ii++){
				if (((CSelElement) Info.SelElements.get(ii)).SelType == CSelElement.SEL_TSUKIKIKAN) {
					oldSel = (CSelTsukiKikan) Info.SelElements.get(ii);
				}
			}
		}

		if (oldSel == null) {
			dispContents();
		}
		else {
			// Only the period and the department pane are restored from Info; the report-type and
			// format panes keep their current contents.
			m_kikanShitei.setSelTsukiKikan(oldSel);
			setChangeModel();
			cmpBumonShitei.dispContents(Info);
		}
	}

	protected JComponent getFirstCompo() {
		return m_kikanShitei.getFirstCompo();
	}


	/**
	 * 画面項目を初期化する
	 *
	 */
	//■リセット部
	protected void reSet() {
		dispContents();
	}

	/**
	 * フォーカスを受け取った時フォーカスに対応した情報を表示します
	 *
	 * @param event
	 */
	//▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲
	// 各コンポーネントにフォーカスが入った時点で実施
	//▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲
	protected void onFocusGetShori(SyreLiaEvent event) {
		super.onFocusGetShori(event);

		if (cmpBumonShitei.onFocusGetShori(event)) return;
	}

	/**
	 * Enterが押されたとき次のフォーカスを押されたComponentから判断し調整しています
	 *
	 * @param event
	 * @return 次にフォーカスを移すコンポーネント
	 */

	//▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲
	// Enter変更イベント：
	//　 変更時のイベント処理、および 次画面オブジェクト戻り値実行
	//▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▼▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲▲
	public JComponent onEnteredShori(SyreLiaEvent event) {

		// The period controller gets the first chance. When it sets m_eventShori, its result is
		// returned even if it is null.
		JComponent cmp = m_kikanShitei.onEnteredShori(event);
		if (m_kikanShitei.m_eventShori) return cmp;

		cmp = cmpChohyoTypeShitei.onEnteredShori(event);
		if (cmp != null) return cmp;

		// NextCompo is also set by finalCheck when the department check fails.
		return NextCompo;
	}


	protected void onConfirmShori(SyreLiaEvent event) {
		super.onConfirmShori(event);

		m_kikanShitei.onConfirmShori(event);
		if (m_kikanShitei.m_eventShori) return;
	}

	protected void onChangedShori(SyreLiaEvent event) {
		// A change handled by the period controller only marks the department model as changed.
		m_kikanShitei.onChangedShori(event);
		if (m_kikanShitei.m_eventShori) {
			setChangeModel();
			return;
		}

		// Changing the tax basis clears the report checkbox selections. Other changes go to the
		// department pane and then the format pane, stopping at the first one that reports it
		// handled the event.
		if (event.Source == radZeikomi || event.Source == radZeinuki) {
			cmpChohyoTypeShitei.setClearSelectChkChohyo(false);
		}
		else {
			if (cmpBumonShitei.onChangedShori(event)) return;
			if (cmpYoshikiShitei.onChangedShori(event)) return;
		}
	}

	protected void this_keyPressed(KeyEvent e) {
		// The department pane sees each key first, and only keys it does not handle reach the base
		// frame.
		if(!cmpBumonShitei.this_keyPressed(e))
			super.this_keyPressed(e);
	}

	/************************* 最終チェック *****************************/
	/**＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
  	 * @param なし
  	 * @return boolean(true:完了 false:未完了）
  	 * 処理説明 ：最終項目の整合性チェックを実行します
  	 * ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊*/
	protected boolean finalCheck() {
		// SelInfo is rebuilt on every call, so a failed check leaves it partly filled with only
		// the elements added before the failure.
		SelInfo = new CSelInfo();

		//期間
		if (!m_kikanShitei.finalCheck()) {
			return false;
		}
		int No2 = 0;
		int No3 = 0;
		boolean isKanjoshiki = false;
		// The format numbers are read only when formats are used. isKanjoshiki is true only for
		// view type TYPE_YOSHIKI_VIEW_14, with No3 equal to 1 and the format pane's
		// isYoshiki3Kanjoshiki returning true.
		if (UseYoshiki) {
			No2 = this.cmpYoshikiShitei.getYoshiki2No();
			No3 = this.cmpYoshikiShitei.getYoshiki3No();
			isKanjoshiki = YoshikiViewType == CPCompoYoshikiShitei.TYPE_YOSHIKI_VIEW_14
							&& No3 == 1 && this.cmpYoshikiShitei.isYoshiki3Kanjoshiki();
		}

		CSelDate sel = m_kikanShitei.getSelDate();
		SelInfo.SelElements.add(sel);

		CSelKessansho2 SelKessansho =new CSelKessansho2();
		CKikanShiteiControl.CKessanChohyoType[] ChohyoTypes = cmpChohyoTypeShitei.getChohyoTypes();

		CAcCheckBox chk = null;
		int Id;
		boolean isRenketsu;

		// The first component of each report type is its checkbox, and a type counts only when
		// that checkbox is visible, enabled and selected. isRenketsu is true when m_type is not 0.
		for (int ii = 0, ll = ChohyoTypes.length; ii < ll; ii++) {
			chk = (CAcCheckBox)ChohyoTypes[ii].m_components[0];
			if (chk.isVisible() && chk.isEnabled() && chk.isSelected()) {
				Id = ChohyoTypes[ii].m_id;
				isRenketsu = ChohyoTypes[ii].m_type != 0;
				if (UseYoshiki) {
					// With formats in use, Id 1 carries No3 and isKanjoshiki, and Id 2 carries
					// No2. For example, Id 2 with No2=3 calls add(isRenketsu, 2, 3), while any
					// other Id gets no format number.
					if (Id == 1)
						SelKessansho.add(isRenketsu, Id, No3, isKanjoshiki);
					else if (Id == 2)
						SelKessansho.add(isRenketsu, Id, No2);
					else
						SelKessansho.add(isRenketsu, Id);
				}
				else
					SelKessansho.add(isRenketsu, Id);
			}
		}

		// If no report is selected, message 43 is shown and the check fails; the period element
		// has already been added to SelInfo at that point.
		if (SelKessansho.size() > 0) {
			SelInfo.SelElements.add(SelKessansho);
		}
		else {
			CMsgBox.show(this, 43, "", "CPKessanshoBase2Frm");
			return false;
		}

		// PrintJoken is replaced on each call, so earlier print conditions are discarded.
		PrintJoken = new CPrintJokenChobo();
		CPrintJokenChobo Joken = (CPrintJokenChobo)PrintJoken;

		Joken.setIsZeikomiShukei(this.radZeikomi.isSelected() ? true : false);

		// A non-null result is the department component to focus, and it is handed back through
		// NextCompo.
		JComponent comp = cmpBumonShitei.finalCheck();
		if (comp != null) {
			NextCompo = comp;
			return false;
		}

		if (cmpBumonShitei.isBumonBetsu()) {

			Joken.setIsBumonBetsu(true);

			CSelSumBumon SumBumon = null;
			SumBumon = CSelGetSupport.createSelSumBumon(cmpBumonShitei.getSelectionList());
			// Department-wise printing is switched back off when the selection produces no summary
			// departments. The internal-transaction department element is added only when its code
			// is not null.
			if(SumBumon == null || SumBumon.size() == 0) {
				Joken.setIsBumonBetsu(false);
			}
			else {
				SelInfo.SelElements.add(SumBumon);

				CSelNaibuTorihikiBumon NaibuTorihikiBumon = null;
				String NTBcode = cmpBumonShitei.getNaibuTorihikiBumonCd();
				if(NTBcode != null) {
					NaibuTorihikiBumon = new CSelNaibuTorihikiBumon();
					NaibuTorihikiBumon.add(NTBcode);
					SelInfo.SelElements.add(NaibuTorihikiBumon);
				}
			}
		}
		else {
			Joken.setIsBumonBetsu(false);
		}

		return true;
	}

	// CSV出力は行わない
	protected boolean needCSV() {
		// needCSV always returns false.
		return false;
	}

	protected void setChangeModel() {
		cmpBumonShitei.setChangeModel();
	}

	//抽象ｍ
	protected abstract boolean getUseCashFlow();

	protected abstract boolean getUseYoshiki();

	protected abstract int getYoshikiViewType();

	//IController

	public JFrame getWindow() {
		// The following methods implement CPCompoBumonShitei.IController by returning this frame's
		// inherited state and its period controller's fiscal year.
		return this;
	}

	public CInputRestrict getInputRestrict() {
		return this.InputRestrict;
	}

	public CAcNendo getNendo() {
		return this.m_kikanShitei.m_nendo;
	}

	public String getDefPatternBumonID() {
		return DefPattrenBumonID;
	}

	public CRefRec getDefPatternBumon() {
		return DefPattrenBumon;
	}

	public void setDefPatternBumon(CRefRec Bumon) {
		DefPattrenBumon = Bumon;
	}

	public abstract boolean getBumonBetsuHissu();

	public abstract boolean getUseNaibuTorihikiBumon();

	/**
	 * Whether the report is department-wise changes which report types are available, so the
	 * attributes are recomputed and the checkbox selections are cleared.
	 */
	public void onChangeBumonBetsu() {
		m_kikanShitei.setAttribute(
			cmpChohyoTypeShitei.getChohyoTypes(), cmpBumonShitei.isBumonBetsu(), UseCashFlow);
		cmpChohyoTypeShitei.setClearSelectChkChohyo(false);
	}
}
