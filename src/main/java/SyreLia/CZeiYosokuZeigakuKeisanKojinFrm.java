/*
 * Shows and edits the individual-tax sheet of a tax forecast as a scrolling grid of item name,
 * rate note and amount, 16 rows at a time, and forms one step of a wizard driven through
 * CWizardFrameLink. Each time the window is shown, setFirstState pulls the individual block and
 * its record from the shared CZeiYosokuInfo, and dispContents paints rows starting at
 * TopIndex[Bodysu]. A confirmed edit is written into its item, the record is pushed back into the
 * block and re-read, and the grid is repainted. Registering sends the forecast's archive strings
 * to the server and clears the modified flag. Back and End pass an end code of 4 or 0 to the
 * wizard link; End does so only after assureModify agrees.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CActZeiYosokuCom;
import AcData.CSelInfo;
import AcData.CZeiYosokuInfo;
import AcData.SelElement.CSelGatudo;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CWizardFrameLink;
import CmData.IEjbAction;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

//------------------------------------------------------------------------------
/**
 * 税金予測　個人税分
 */
public class CZeiYosokuZeigakuKeisanKojinFrm extends ValmeTorFrm
{
	/**
	 * Number of visible grid rows and the length of the three row arrays. The same value is the
	 * row loop bound in dispContents and the scroll bar extent.
	 */
	private int MaxMeisai = 16;

	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CZeiYosokuFrm.CProgressPanel pnlProgress = new CZeiYosokuFrm.CProgressPanel(CZeiYosokuFrm.ProgressTitles);
	CFieldGroupSub pnlFGItems = new CFieldGroupSub();
	CFieldGroupSub pnlFGBtn = new CFieldGroupSub();
	CFieldGroupSub pnlFGMeisai = new CFieldGroupSub();
	JLabel lblYosokuNengetsu = new JLabel();
	JLabel lblTani = new JLabel();
	JLabel lblItemName = new JLabel();
	JLabel lblItemName1 = new JLabel();
	JLabel lblToukiGokei = new JLabel();
	CAcText txtItemName = new CAcText();
	CAcText txtZeirtBiko = new CAcText();
	/**
	 * This field and the other two template fields are stored in slot 0 of the row arrays in
	 * jbInit, so what is set on them here applies to row 0.
	 */
	CAcKingakuText txtKingaku = new CAcKingakuText(15);
	CAcText txtitemname[] = new CAcText[MaxMeisai];
	CAcText txtzeirtbiko[] = new CAcText[MaxMeisai];
	CAcKingakuText txtkingaku[] = new CAcKingakuText[MaxMeisai];
	JScrollBar bodyScrollBar = new JScrollBar();
	CAcButton btnNext = new CAcButton();
	CAcButton btnBack = new CAcButton();
	CAcButton btnEnd = new CAcButton();
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiModoru = new JMenuItem();
	JMenuItem meiKaishi = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();

	private String TITLE;
	/**
	 * Bold font for the amount of computed rows; NORMAL_FONT restores the number font when
	 * dispLine reuses the row for an input item.
	 */
	private static Font GOKEI_FONT = new Font("SansSerif", Font.BOLD, 12);		// 計算結果の列の金額は通常のフォントと変える為
	private static Font NORMAL_FONT = CAcConstant.FONT_NUM;			// 計算結果の列の金額は通常のフォントと変える為

	/**
	 * Created afresh on each registration inside btnNext_entered's wait task.
	 */
	private IEjbAction EjbAction = null;
	CZeiYosokuInfo ZeiYosokuInfo;
	/**
	 * Filled in setFirstState and replaced in onConfirmShori after each putRec/getRec round trip;
	 * dispContents always reads items through ZeiShisanRec.
	 */
	CZeiYosokuInfo.CZeiShisanKojinBlock ZeiShisanBlock;
	CZeiYosokuInfo.CZeiShisanKojinBlock.CZeiShisanRec ZeiShisanRec;
	CWizardFrameLink WizardFrameLink;
	/**
	 * 4 after Back, 0 after End; passed to showNextFrame and returned by getEndCode.
	 */
	int m_endCode;

	// コンストラクタ
	public CZeiYosokuZeigakuKeisanKojinFrm(CZeiYosokuInfo zeiInfo, String title,CWizardFrameLink wfl) throws CAcInstanceException {
		// Needed so that processWindowEvent receives the closing event and can route it through
		// the End handler.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		ZeiYosokuInfo = zeiInfo;
		TITLE = title;
		WizardFrameLink = wfl;

		// A CAcException from setup is rethrown as CAcInstanceException so the caller cannot get a
		// half-built frame; any other exception is only printed and construction still completes.
		try {
			jbInit();
			pnlFG.setup();
		} catch(CAcException ex){
			throw new CAcInstanceException(ex);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 画面の各コンポーネントを初期化します。
	 * @throws java.lang.Exception 例外
	 */
	public void jbInit() throws Exception {
		contentPane = (JPanel)getContentPane();
		// Null layout: every component below is placed by explicit setBounds, so positions and
		// sizes must be edited by hand.
		contentPane.setLayout(null);
		this.setSize(new Dimension(1024, 742));
		this.setResizable(false);
		this.setTitle(TITLE);

		pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setBodyInterval(20);

		//サブライン
		pnlProgress.setBounds(new Rectangle(36, 44, 723, 34));
		pnlProgress.setBorder(null);
		pnlProgress.setOpaque(false);
		pnlProgress.setLayout(null);
		// Highlights step 4 of the shared wizard progress titles from CZeiYosokuFrm.
		pnlProgress.setSelectedIndex(4);

		pnlFGItems.setBounds(new Rectangle(36, 80, 944, 492));
		pnlFGItems.setBorder(BorderFactory.createEtchedBorder());
		pnlFGItems.setLayout(null);
		pnlFGItems.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGItems.setOpaque(true);

		pnlFGMeisai.setBorder(BorderFactory.createEtchedBorder());
		pnlFGMeisai.setLayout(null);
		pnlFGMeisai.setBounds(new Rectangle(90, 68, 765, 354));
		pnlFGMeisai.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGMeisai.setOpaque(true);

		lblItemName.setText("項    目");
		lblItemName.setBounds(new Rectangle(8, 7, 405, 21));
		lblItemName.setFont(CAcConstant.FONT_BODYLITERAL);
		lblItemName.setHorizontalAlignment(SwingConstants.CENTER);
		lblItemName.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblItemName.setForeground(Color.white);
		lblItemName.setBorder(BorderFactory.createLineBorder(Color.black));
		lblItemName.setOpaque(true);

		// The margin is set twice; the later MARGIN_CHAR call is the one that stays in effect.
		txtItemName.setMargin(CAcConstant.MARGIN_NUM);
		txtItemName.setFont(CAcConstant.FONT_NUM);
		txtItemName.setHorizontalAlignment(SwingConstants.LEFT);
		txtItemName.setBounds(new Rectangle(8, 29, 405, 20));
		txtItemName.setMargin(CAcConstant.MARGIN_CHAR);
		txtItemName.setAcEditable(false);

		lblItemName1.setText("税    率");
		lblItemName1.setOpaque(true);
		lblItemName1.setBorder(BorderFactory.createLineBorder(Color.black));
		lblItemName1.setForeground(Color.white);
		lblItemName1.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblItemName1.setHorizontalAlignment(SwingConstants.CENTER);
		lblItemName1.setFont(CAcConstant.FONT_BODYLITERAL);
		lblItemName1.setBounds(new Rectangle(414, 7, 161, 21));

		txtZeirtBiko.setMargin(CAcConstant.MARGIN_CHAR);
		txtZeirtBiko.setBounds(new Rectangle(414, 29, 161, 20));
		txtZeirtBiko.setHorizontalAlignment(SwingConstants.RIGHT);
		txtZeirtBiko.setFont(CAcConstant.FONT_NUM);
		txtZeirtBiko.setMargin(CAcConstant.MARGIN_NUM);

		lblToukiGokei.setText("金    額");
		lblToukiGokei.setBounds(new Rectangle(576, 7, 161, 21));
		lblToukiGokei.setFont(CAcConstant.FONT_BODYLITERAL);
		lblToukiGokei.setHorizontalAlignment(SwingConstants.CENTER);
		lblToukiGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblToukiGokei.setForeground(Color.white);
		lblToukiGokei.setBorder(BorderFactory.createLineBorder(Color.black));
		lblToukiGokei.setOpaque(true);

		txtKingaku.setMargin(CAcConstant.MARGIN_NUM);
		txtKingaku.setFont(CAcConstant.FONT_NUM);
		txtKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKingaku.setBounds(new Rectangle(576, 29, 161, 20));

		lblTani.setBounds(new Rectangle(890, 57, 90, 25));
		lblTani.setFont(CAcConstant.FONT_CHAR);
		lblTani.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		lblYosokuNengetsu.setBounds(new Rectangle(573, 57, 273, 25));
		lblYosokuNengetsu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblYosokuNengetsu.setFont(CAcConstant.FONT_CHAR);

		// These range settings are only initial; setbodyScrollBar replaces value, extent, minimum
		// and maximum each time dispContents runs.
		bodyScrollBar.setBounds(new Rectangle(739, 29, 22, 320));
		bodyScrollBar.setVisibleAmount(5);
		bodyScrollBar.setMaximum(MaxMeisai - 1);
		bodyScrollBar.setMinimum(1);
		bodyScrollBar.setBlockIncrement(MaxMeisai);
		bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
		// Scrolling is forwarded to the base onScrollBarChanged through
		// bodyScrollBar_adjustmentValueChanged.
		bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				bodyScrollBar_adjustmentValueChanged(e);
			}
		});
		pnlFGBtn.setBounds(new Rectangle(36, 574, 944, 53));
		pnlFGBtn.setOpaque(true);
		pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGBtn.setLayout(null);
		pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());

		btnBack.setText("戻る（F7）");
		btnBack.setBounds(new Rectangle(598, 12, 85, 30));
		btnBack.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnBack.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnBack.setMargin(new Insets(2, 0, 2, 0));
		btnBack.setOpaque(true);
		btnBack.setFont(CAcConstant.FONT_CHAR);

		btnNext.setText("登録（F8）");
		btnNext.setBounds(new Rectangle(726, 12, 85, 30));
		btnNext.setFont(CAcConstant.FONT_CHAR);
		btnNext.setOpaque(true);
		btnNext.setMargin(new Insets(2, 0, 2, 0));
		btnNext.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnNext.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		btnEnd.setText("終了（F12）");
		btnEnd.setBounds(new Rectangle(854, 12, 85, 30));
		btnEnd.setFont(CAcConstant.FONT_CHAR);
		btnEnd.setOpaque(true);
		btnEnd.setMargin(new Insets(2, 0, 2, 0));
		btnEnd.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnEnd.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);

		meiModoru.setMnemonic('M');
		meiModoru.setText("戻る（M）");

		meiModoru.setBackground(CAcConstantMst.COLOR_PNL1);
		meiModoru.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiModoru_actionPerformed(e);
			}
		});

		meiKaishi.setMnemonic('S');
		meiKaishi.setText("登録（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiKaishi_actionPerformed(e);
			}
		});

		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

		meiClose.setMnemonic('C');
		meiClose.setText("終了（X）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});

		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);

		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});

		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});

		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});

		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});

		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

		// Runs before the template fields are put into the row arrays, so the 20-character limit
		// is already on txtZeirtBiko when it becomes row 0.
		setMaxKetasu();	// 桁数設定処理を呼出す。

		//Component setting
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlProgress, null);
		pnlFG.add(pnlFGBtn, null);
		pnlFG.add(pnlFGItems, null);
		pnlFGItems.add(pnlFGMeisai, null);
		
		pnlFGMeisai.add(lblToukiGokei,null);
		pnlFGMeisai.add(lblItemName, null);
		
		pnlFG.add(lblTani, null);
		pnlFG.add(lblYosokuNengetsu, null);

		// The hand-built fields fill index 0 only; the arrays are then added to pnlFGMeisai as
		// whole row groups.
		txtitemname[0] = txtItemName;
		txtzeirtbiko[0] = txtZeirtBiko;
		txtkingaku[0] = txtKingaku;
		pnlFGMeisai.add(txtitemname, null);
		pnlFGMeisai.add(txtzeirtbiko, null);
		pnlFGMeisai.add(txtkingaku, null);
		pnlFGMeisai.add(bodyScrollBar, null);
		pnlFGMeisai.add(lblItemName1, null);

		pnlFGBtn.add(btnNext, null);
		pnlFGBtn.add(btnEnd, null);
		pnlFGBtn.add(btnBack, null);

		setJMenuBar(jMenuBar1);
		jMenuBar1.add(menFile);	
		menFile.add(meiModoru);
		menFile.add(meiKaishi);	
		menFile.add(meiClose);	
		jMenuBar1.add(menEdit);	

		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		jMenuBar1.add(menHelp);
		menHelp.add(meiHelp);

		// Registers pnlFG with the base frame as its entry field group; addListeners and the print
		// link flag are set only after every component is in place.
		setEntryFrmItems(pnlFG, 0, 0, null, null);

		addListeners();
		HasPrintLink = true;
		pnlFG.setModeSensitive(true);
	}
	//---------------------------------------------------------------------
	/**
	 * このインスタンスのイベントを処理します。
	 * @param e	... このイベントがウィンドウの場合は，このイベントを処理してウィンドウリスナ入力メソッドを直接呼び出します。
	 */
	
	protected void processWindowEvent(WindowEvent e)
	{
		// Closing the window runs the same path as the End button, so unsaved changes are checked
		// first; the base handling is skipped for this event.
		if(e.getID() == WindowEvent.WINDOW_CLOSING) {
				btnEnd_entered();
		} else {
			super.processWindowEvent(e);
		}
	}
	//---------------------------------------------------------------------
	/**
	 * このウィンドウを表示します。
	 */
	public void show() {
		// setFirstState runs after super.show on every show, so the grid is reloaded from
		// ZeiYosokuInfo whenever the window reappears.
		super.show();
		setFirstState();
	}
	//---------------------------------------------------------------------
	/**
	 * 入力フィールド群の再描画を行ないます。
	 * <p>画面自体は再描画されません。
	 */
	protected void setFieldToPaint()
	{
		// After the base repaint, resets pnlFG's start and end components and its minimum index.
		super.setFieldToPaint();
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}
	//------------------------------------------------------------------------------
	/**
	 * ウィンドウに付くタイトルを設定します。
	 */
	protected void setTitleLabels() {
		// The label is set before the base method runs, and setMstFrame is applied last.
		lblTitle.setText(TITLE);

		super.setTitleLabels();
		setMstFrame();
	}
	// ---------------------------------------
	/**
	 * 有効化すべきファンクションボタンを設定します。派生フレームクラスでこのメソッドをオーバーライド可能です。
	 * <br>基底クラスのメソッドを呼ぶことで，標準の設定を受け継ぐことが出来ます。
	 */
	protected void setFunctionButton()
	{
		// Marks all twelve function keys enabled before the base method applies its standard
		// settings.
		setEnabledFunctionButton(btnF1);
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF8);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF11);
		setEnabledFunctionButton(btnF12);
		super.setFunctionButton();
	}
	//---------------------------------------------------------------------
	/**
	 * このクラスで扱う項目の長さ（桁数）を設定します
	 */
	protected void setMaxKetasu()
	{
		txtZeirtBiko.setMaxLen(20);
	}
	//------------------------------------------------------------------------------
	/**
	 * 画面が表示された時の動作を行ないます。<br>
	 * コンテンツ表示、身柄ステータス設定などを行ないます。
	 */
	private void setFirstState() {
		// The heading text for the forecast period is built by ZeiYosokuInfo from the current
		// fiscal-year info.
		lblYosokuNengetsu.setText(ZeiYosokuInfo.getDspYosokuNengetsu(CAcNendoInfo.getAcNendoInfo()));
		lblTani.setText("（単位：円）");

		// 税額算出（個人分）ブロック、Recの取得
		ZeiShisanBlock = ZeiYosokuInfo.getZeiShisanKojinBlock();
		ZeiShisanRec = ZeiShisanBlock.getRec();

		// The whole group is made mode sensitive, the rate and amount row groups are exempted, and
		// the group is then switched to read mode with the read-mode text colour.
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(txtzeirtbiko,false);
		pnlFG.setModeSensitive(txtkingaku,false);
		pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
		// The frame's modified flag mirrors the shared forecast info, so unsaved edits from an
		// earlier show are still reported.
		setModified(ZeiYosokuInfo.isModified());
		dispContents(0);
		btnControl();
		// Builds the selection info that printing uses; see prepareSelInfo.
		prepareSelInfo();
	}
	//------------------------------------------------------------------------------
	/**
	 * 税額算出シート欄画面のコンテンツの表示を行います。
	 */
	protected void dispContents(int TopIndex) {

		CZeiYosokuInfo.CZeiShisanKojinBlock.CZeiShisanItem[] zeiShisanItems;
		
		// A null item array leaves fields, focus and scroll bar untouched.
		zeiShisanItems = ZeiShisanRec.getZeiShisanItems();
		if(zeiShisanItems == null)
			return;

		// The fake focus loss and gain around the repaint keep the focused field's state across
		// the text changes.
		JComponent fakeFocus = pnlFG.fakeFocusLost();

		this.TopIndex[Bodysu] = TopIndex;
		int ridx = 0;
		int max_index = zeiShisanItems.length;
		// Visible row i shows item i + TopIndex. For example, with TopIndex 3 and 20 items, rows 0
		// to 15 show items 3 to 18; with 10 items and TopIndex 0, rows 10 to 15 are blank. Null
		// entries are also shown as blank rows.
		for (int i = 0; i < MaxMeisai; i++) {
	        ridx = i + this.TopIndex[Bodysu];
			if(ridx < max_index){
				if (zeiShisanItems[ridx] != null) {
	        		dispLine(i,zeiShisanItems[ridx]);
				}else {
					dispBlankLine(i);
				}
	        }else{
				dispBlankLine(i);
	        }
		}
		// Example: with 20 items the bar gets range 0 to 20 and extent 16, so the top index can
		// move from 0 to 4.
		setbodyScrollBar(0, zeiShisanItems.length);
		pnlFG.fakeFocusGain(fakeFocus);
	}
	//------------------------------------------------------------------------------
	/**
	 * リストブロックの コンテンツ表示データを表示する
	 */
	private void dispLine(int lineIndex, CZeiYosokuInfo.CZeiShisanKojinBlock.CZeiShisanItem zeiyosokuitem) {

		// Name2 is shown when it is non-null and non-empty; otherwise Name1 is shown.
		if (zeiyosokuitem.Name2 != null && !zeiyosokuitem.Name2.equals("") ) {

			txtitemname[lineIndex].setText(zeiyosokuitem.Name2);
		}else {
			txtitemname[lineIndex].setText(zeiyosokuitem.Name1);
		}

		txtzeirtbiko[lineIndex].setText(zeiyosokuitem.ZeirtBiko);

		txtkingaku[lineIndex].setLong(zeiyosokuitem.Kingaku);
		// Computed rows are read-only in both columns and shown bold in the read-mode colour.
		// Input rows can always edit the amount, and can edit the rate note except for
		// scheduled-payment items.
		if(zeiyosokuitem.isKeisanItem()) {
			txtzeirtbiko[lineIndex].setAcEditable(false);
			txtkingaku[lineIndex].setFont(GOKEI_FONT);		// 計算結果の列の金額は通常のフォントと変える為
			txtkingaku[lineIndex].setAcEditable(false);
			txtkingaku[lineIndex].setForeground(CAcConstant.COLOR_RMODECHAR);
		} else {
			txtzeirtbiko[lineIndex].setAcEditable(!zeiyosokuitem.isYoteiNouzeigaku());
			txtkingaku[lineIndex].setFont(NORMAL_FONT);		// 計算結果の列の金額は通常のフォントと変える為
			txtkingaku[lineIndex].setAcEditable(true);
			txtkingaku[lineIndex].setForeground(Color.black);
		}

		// Checks run in order, so an item that is taxable income or deducted tax gets the white
		// background even if it is also a scheduled-payment item; everything else gets the MENU3
		// colour.
		if(zeiyosokuitem.isKazeiShotoku() || zeiyosokuitem.isSashihikiZeigaku()) {
			txtitemname[lineIndex].setBackground(Color.white);			// Active
			txtzeirtbiko[lineIndex].setBackground(Color.white);			// Active
			txtkingaku[lineIndex].setBackground(Color.white);			// Active
		} else if (zeiyosokuitem.isYoteiNouzeigaku()){
			txtitemname[lineIndex].setBackground(CAcConstantMenu.COLOR_MENU6);			// Unactive
			txtzeirtbiko[lineIndex].setBackground(CAcConstantMenu.COLOR_MENU6);		// Unactive
			txtkingaku[lineIndex].setBackground(CAcConstantMenu.COLOR_MENU6);		// Unactive
		} else {
			txtitemname[lineIndex].setBackground(CAcConstantMenu.COLOR_MENU3);			// Unactive
			txtzeirtbiko[lineIndex].setBackground(CAcConstantMenu.COLOR_MENU3);		// Unactive
			txtkingaku[lineIndex].setBackground(CAcConstantMenu.COLOR_MENU3);		// Unactive
		}


	}
	//------------------------------------------------------------------------------
	/**
	 * リストブロックに空行を表示する
	 */
	private void dispBlankLine(int lineIndex) {
		// Clears the row and locks both editable columns; fonts and backgrounds keep whatever the
		// last dispLine set for this row.
		txtitemname[lineIndex].setText("");
		txtzeirtbiko[lineIndex].setText("");
		txtkingaku[lineIndex].setLong(0);

		txtkingaku[lineIndex].setAcEditable(false);
		txtzeirtbiko[lineIndex].setAcEditable(false);
	}
	//------------------------------------------------------------------------------
	/**
	 * このフレーム内のボタンを制御します
	 */
	protected void btnControl() {
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		// Register is enabled only while the forecast is modified; the menu item copies the
		// button's state, so it must be set after it.
		btnNext.setEnabled(ZeiYosokuInfo.isModified());
		meiKaishi.setEnabled(btnNext.isEnabled());
	}
	/**
	 * エントリイベントの Changed ハンドラ<br>
	 */
	protected void onChangedShori(SyreLiaEvent e)
	{
		super.onChangedShori(e);
	}
	//------------------------------------------------------------------------------
	/**
	 * エントリイベントの Confirmed ハンドラ<br>
	 */
	protected void onConfirmShori(SyreLiaEvent e)
	{
		super.onConfirmShori(e);
		// Only confirmed, actually changed values in the amount or rate row groups are stored;
		// other sources get only the base handling.
		if ( (e.Source == txtkingaku || e.Source == txtzeirtbiko) && e.ChangeFlg) {
					CZeiYosokuInfo.CZeiShisanKojinBlock.CZeiShisanItem[] zeiShisanItems =  ZeiShisanRec.getZeiShisanItems();
					// e.Index is the visible row, so the item index adds the current top. For
					// example, row 2 with TopIndex 5 edits item 7.
					int target = e.Index + TopIndex[Bodysu];
					if(e.Source == txtkingaku)
					{
						checktxtkingaku(e.Index,zeiShisanItems[target]);
					} else if(e.Source == txtzeirtbiko) {
						checktxtzeirtbiko(e.Index,zeiShisanItems[target]);
					}
					ZeiYosokuInfo.setModified(true);
					setModified(ZeiYosokuInfo.isModified());
					// The record is written back into the block and re-read before repainting at
					// the same top index, so the rows show the record as the block now returns it.
					ZeiShisanBlock.putRec(ZeiShisanRec);
					ZeiShisanRec = ZeiShisanBlock.getRec();
					dispContents(TopIndex[Bodysu]);
		}

	}
	//------------------------------------------------------------------------------
	/**
	 * 金額欄の入力値を項目に反映する<br>
	 */
	private void checktxtkingaku(int lineNo,CZeiYosokuInfo.CZeiShisanKojinBlock.CZeiShisanItem zeititm_f) {
		long lvalue = 0;
		// The parsed value is written back to the field so its display matches the long that is
		// stored in Kingaku.
		lvalue = txtkingaku[lineNo].getLong();
		txtkingaku[lineNo].setLong(lvalue);
		zeititm_f.Kingaku = lvalue;
	}
	//------------------------------------------------------------------------------
	/**
	 * 税率欄の入力値を項目に反映する<br>
	 */
	private void checktxtzeirtbiko(int lineNo,CZeiYosokuInfo.CZeiShisanKojinBlock.CZeiShisanItem zeititm_f) {
		zeititm_f.ZeirtBiko = txtzeirtbiko[lineNo].getText();
	}
	//------------------------------------------------------------------------------
	/**
	 * エントリイベントの Entered ハンドラ<br>
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e) {
         // The component each handler returns is stored in NextCompo before the base handler runs;
         // a null return comes from Back and End after they hand control to the wizard.
         if(e.Source == btnNext) {
            NextCompo = btnNext_entered();
        } else if(e.Source == btnBack) {
        	NextCompo = btnBack_entered();
		} else if (e.Source == btnEnd) {
            NextCompo = btnEnd_entered();
        }
        return super.onEnteredShori(e);
	}
	//------------------------------------------------------------------------------
	/**
	 * 締めチェック<br>
	 * @return <code>true</code>の場合、チェックが終了しました<br>
	 * <code>false</code>の場合、チェックが中止されました。
	 */
	private boolean finalCheck() {
		// Returns true unconditionally, so btnNext_entered never stops at this check.
		return true;
	}
	//------------------------------------------------------------------------------
	/** btnNextがエンタされた時の処理を行ないます。*/
	private JComponent btnNext_entered() {
		if (!finalCheck()) return getCurrentCompo();
		
		// Cleared before the task runs so that an error from an earlier attempt is not reported
		// again.
		CatchEx = null;
		setWaitCursor();
			
		getCurrentCompo().requestFocus();

		// The server call runs inside a CAcWait task that shows message 58. Only CAcException is
		// caught, and it is kept in CatchEx for checking after go() returns.
		new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {
				try{
					//税額算出シート（個人分）登録
					String[] strAlive = ZeiYosokuInfo.getArichiveStrings();

					CActZeiYosokuCom EjbZeiYosokuCom = new CActZeiYosokuCom(
						"SET",
						ZeiYosokuInfo.m_kino,
						ZeiYosokuInfo.m_tsukino,
						strAlive);
					// The action is created with id 51, the login's DB number and this frame's
					// program id, then connected, opened and executed with the "SET" request built
					// above.
					EjbAction = (IEjbAction) CEjbAcCreater.create(51,
																   CLoginInfo.getLoginInfo().DBNo,
																   COperationInfo.getPgID(CZeiYosokuZeigakuKeisanKojinFrm.this.getFrame()));
					EjbAction.connect(CLoginInfo.getLoginInfo());
					EjbAction.open(EjbZeiYosokuCom.ActionType);
					EjbAction.execute(EjbZeiYosokuCom.ActionType, EjbZeiYosokuCom);
				} catch (CAcException ex2) {
					CatchEx = ex2;
				}

			}
		}.go();
		
		Object oDummy = null;
		setNormalCursor();
		
		// On failure the error is shown and focus goes back to Register so the user can retry; the
		// modified flag stays set.
		if (CatchEx != null) {
			CMsgBox.show(this, CatchEx);
			return btnNext;
		}

		// After a successful save the modified flag is cleared, which disables Register through
		// btnControl, and focus moves to End.
		ZeiYosokuInfo.setModified(false);
		setModified(ZeiYosokuInfo.isModified());
		btnControl();
		return btnEnd;
	}
	//------------------------------------------------------------------------------
	/** btnBackがエンタされた時の処理を行ないます。*/
	private JComponent btnBack_entered() {

		// Back does not check for unsaved changes; the edits stay in the shared ZeiYosokuInfo with
		// its modified flag.
		m_endCode = 4;
		WizardFrameLink.showNextFrame(m_endCode);
		return null;
	}
	//------------------------------------------------------------------------------
	/** btnEndがエンタされた時の処理を行ないます。*/
	private JComponent btnEnd_entered() {
	
		// If assureModify returns false the window stays open with focus unchanged; otherwise end
		// code 0 goes to the wizard.
		if (!assureModify()) return getCurrentCompo();
	
		m_endCode = 0;
		WizardFrameLink.showNextFrame(m_endCode);
		return null;
	}

	//------------------------------------------------------------
	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
	}
	private void setbodyScrollBar(int MinIndex, int listCount){
		// Arguments are value, extent, minimum and maximum, so the visible window is MaxMeisai
		// rows starting at the current top index.
		bodyScrollBar.setValues(this.TopIndex[Bodysu], MaxMeisai, MinIndex, listCount);
	}
	//------------------------------------------------------------------------------
	public void dispose() {
		super.dispose();
	}
	//------------------------------------------------------------------------------
	/**
	 * 画面上でキーが押されたときのイベント処理です．
	 * <p>派生フレームでこのメソッドをオーバーライドする場合，派生フレームで機能キーやESCキーの動作を記述した後，super.this_keyPressedを必ず呼んで下さい。
	 * 入力フィールドにフォーカスのある状態で，このフレームに対するリンクボタンのキー機能が有効になります。</p>
	 */

	protected void this_keyPressed(KeyEvent e) {
		// The base key handling runs first; the keys below then call their handlers directly and
		// ignore the components those handlers return.
		super.this_keyPressed(e, 0, 0);
		if(e.getKeyCode() == KeyEvent.VK_F5) {
			// bShift is true when Shift is not held, so plain F5 and Shift+F5 pass opposite values
			// to moveBlock.
			boolean bShift = ((e.getModifiers() & KeyEvent.SHIFT_MASK) == 0);
			moveBlock(bShift);
                        return;
		} else if(e.getKeyCode() == KeyEvent.VK_F7) {
			btnBack_entered();
			return;
		}else if(e.getKeyCode() == KeyEvent.VK_F8) {
				btnNext_entered();
			return;
		}else if(e.getKeyCode() == KeyEvent.VK_F12) {
			btnEnd_entered();
			return;
		}
	}
    //------------------------------------------------------------------------------
    /**
     * ファンクションキーF7時の動作を定義します。F7は「戻る」に割り当てられています。
     */
    protected void btnF7_actionPerformed(ActionEvent e) {
			btnBack_entered();
	}
    //------------------------------------------------------------------------------
   /**
    * ファンクションキーF8時の動作を定義します。<code>F8のデフォルトボタンは「登録」</code>に割り当てられています。
    */
   protected void btnF8_actionPerformed(ActionEvent e) {
			btnNext_entered();
	}
	//------------------------------------------------------------------------------

    private void prepareSelInfo()
    {
    	// Replaces any earlier selection with one month element whose start and end are both the
    	// forecast's m_kino and m_tsukino.
    	MySelInfo = new CSelInfo();
    	CSelGatudo cSelGatudo = new CSelGatudo();

        cSelGatudo.set(ZeiYosokuInfo.m_kino, ZeiYosokuInfo.m_tsukino, ZeiYosokuInfo.m_kino, ZeiYosokuInfo.m_tsukino);

		MySelInfo.SelElements.add(cSelGatudo);
    }

    //------------------------------------------------------------------------------
    /**
     * ファンクションキーF11時の動作を定義します。F11のデフォルトは「印刷」に割り当てられています。
     */
	public void btnF11_actionPerformed() {
		//登録処理チェック
		if (ZeiYosokuInfo.isModified()) {
			// With unsaved changes, message 192 is shown and Cancel stops printing; otherwise the
			// print frame is started by its class name.
			if (CMsgBox.show(this, 192, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) return;
		}

        super.runPrintFrm("LandeTro.CPZeiYosokuKojinFrm");
    }
    //------------------------------------------------------------------------------
    /**
     * ファンクションキーF12時の動作を定義します。<code>F12のデフォルトボタンは「終了」</code>に割り当てられています。
     * <br>ファンクションキーF12が有効の場合は，このメソッドを呼び出します。
     */
    protected void btnF12_actionPerformed(ActionEvent e) {
			btnEnd_entered();
	}

	//------------------------------------------------------------------------------
	private void meiModoru_actionPerformed(ActionEvent e) {
		
		// The menu items reuse the function-key handlers, so menu, button and key take the same
		// path.
		btnF7_actionPerformed(null);

	}
	private void meiKaishi_actionPerformed(ActionEvent e) {
		
		btnF8_actionPerformed(null);
	}
	private void meiClose_actionPerformed(ActionEvent e) {
		
		btnF12_actionPerformed(null);
	}
	private void meiHelp_actionPerformed(ActionEvent e) {
		
		// Help goes through the base F1 handler.
		btnF1_actionPerformed(null);
		
	}
	private void meiCopy_actionPerformed(ActionEvent e) {
		// The edit menu passes true to the base line copy, cut and paste operations.
		lineCopy(true);
	}
	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}
	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	protected boolean isWidesize(){
		return true;
	}

	public int getEndCode() {
		return m_endCode;
	}

	@Override
	protected void this_windowOpened(WindowEvent e) {
		super.this_windowOpened(e);
		// Initial focus goes to the rate field of row 1.
		txtzeirtbiko[1].requestFocus();

	}

	private void moveBlock(boolean b) {

		// 各ブロック：{パネル, 先頭項目, 最終項目}
		Component[][] Blocks = { 
			{pnlFGMeisai,	txtzeirtbiko[1],	txtkingaku[MaxMeisai - 2]},
			{pnlFGBtn,		btnNext,			btnNext}
		};

		JComponent beforecompo = getCurrentCompo();
		JComponent nextCompo = null;

		nextCompo = getNextBlockComponent(Blocks, b, beforecompo);

		// When no next block component is found, focus is left where it is.
		if (nextCompo == null) return;

		nextCompo.requestFocus();
	
	}
}
