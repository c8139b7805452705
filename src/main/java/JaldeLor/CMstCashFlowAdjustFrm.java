/*
 * Provides a Swing entry screen for viewing and adjusting cash-flow statement amounts, one record
 * per row, with an 18-row grid showing each item's name, calculated amount, adjustment and amount
 * after adjustment. Pressing the display button opens a month-period dialog, builds a search key
 * from the chosen period and reads records from the server through MyArray into the grid. Editing
 * the adjustment or the after-adjustment cell recomputes the other from the calculated amount and
 * marks that record changed, and F8 writes all changes back. The methods share MyArray,
 * TopIndex[Bodysu] and the IsHyoji flag, and show() must run before the first display so the grid
 * starts blank.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CMstArray;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CCfAdjustMst;
import AcData.SelElement.CSelTsukiKikan;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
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
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * <p>タイトル: キャッシュフロー計算書調整画面クラス</p>
 * <p>説明:キャッシュフロー計算書調整画面の内容・画面表示制御を行う</p>
 */
public class CMstCashFlowAdjustFrm extends CJaldeLorFrm {
	/**
	 * Number of grid rows shown at once. It is declared before the four row arrays because field
	 * initializers run in order and those arrays take their length from it.
	 */
	private int		MaxMeisai	= 18;			//画面の最大表示件数
	/**
	 * Record collection created in the constructor. It holds CCfAdjustMst records between
	 * getMinIndex and getMaxIndex, and the display code appends blank records to it so every
	 * visible row has a backing record.
	 */
	private CMstArray MyArray;					//キャッシュフロー計算書調整の配列

	JPanel				contentPane;
	CFieldGroupEntry	pnlFG			= new CFieldGroupEntry();			//FormComps
	CFieldGroupSub		pnlHdFGSub		= new CFieldGroupSub();			//FormComps
	CFieldGroupSub		pnlFGSub		= new CFieldGroupSub();			//FormComps
	CFieldGroupSub		pnlBdFGSub		= new CFieldGroupSub();			//FormComps
	JScrollBar			jScrollBar1		= new JScrollBar();

	JMenuBar			jMenuBar1		= new JMenuBar();
	JMenu				MenFile			= new JMenu();
	JMenuItem			meiToroku		= new JMenuItem();
	JMenuItem			meiPrint		= new JMenuItem();
	JMenuItem			meiClose		= new JMenuItem();
	JMenu				menEdit			= new JMenu();
	JMenuItem			meiCopy			= new JMenuItem();
	JMenuItem			meiTrim			= new JMenuItem();
	JMenuItem			meiPaste		= new JMenuItem();
	JMenu				menHelp			= new JMenu();
	JMenuItem			meiHelp			= new JMenuItem();
	JMenuItem			meiVersion		= new JMenuItem();

	JLabel				lblB1			= new JLabel();
	JLabel				lblB2			= new JLabel();
	JLabel				lblB3			= new JLabel();
	JLabel				lblB4			= new JLabel();
	CAcButton			btnHyoji		= new CAcButton();
	CAcText				txtSeiMeisho	= new CAcText();
	CAcKingakuText		txtCalckingaku	= new CAcKingakuText(15);
	CAcKingakuText		txtAdjustkn		= new CAcKingakuText(15);
	CAcKingakuText		txtAftAdjustkn	= new CAcKingakuText(15);

	/**
	 * Per-row component arrays, one element per visible row. Only element 0 is assigned in this
	 * class (in jbInit); the arrays are then passed to pnlBdFGSub.add and setEntryFrmItems, and
	 * later code indexes every row from 0 to MaxMeisai - 1.
	 */
	CAcText[]			txtseimeisho	= new CAcText[MaxMeisai];
	CAcKingakuText[]	txtcalckingaku	= new CAcKingakuText[MaxMeisai];
	CAcKingakuText[]	txtadjustkn		= new CAcKingakuText[MaxMeisai];
	CAcKingakuText[]	txtaftadjustkn	= new CAcKingakuText[MaxMeisai];

	/**
	 * Set only in btnHyoji_entered and cleared in setfirststate. getKensakukey and displblKikan
	 * read them, so they must be non-null whenever a read runs or the label is shown with IsHyoji
	 * true.
	 */
	private CSelTsukiKikan	SelTsukiKikan	= null;//選択された月期間指定要素
	private CAcNendo		SelectedNendo	= null;//選択した決算情報
	/**
	 * Written by the wait task in readMyArrayfromSvr from MyArray.read. A value of zero or less is
	 * treated as "no matching data".
	 */
	int				cntRead;//読込み件数
	JLabel			lblKikan	= new JLabel();//表示されている会計期間と会計年を表示する

	/**
	 * Construct the frame
	 */
	public CMstCashFlowAdjustFrm()  throws CAcInstanceException
	{
		// マスタの生配列を生成し、イベントリスナーを追加し、配列を初期化します。
		try {
			// The listener is attached before initializeMst and init, so read and close
			// notifications from the array already reach set() and setEndThread.
			MyArray = new CMstArray();// 配列
			myArrayListenerShori();// リスナ生成と設定
			MyArray.initializeMst();// マスタを初期化します。
			MyArray.init(17435,
						 COperationInfo.getPgID(this));
		} catch (CAcException ex) {
			//共通DB接続時に失敗しました。
			throw new CAcInstanceException(ex);
		}
		//ウィンドウイベントを有効にします
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// A CAcException from layout or field-group setup aborts construction by being wrapped.
		// Any other exception is only printed, so the frame is still returned.
		try
		{
			//初期化
			jbInit();
			pnlFG.setup();
		}
		catch(CAcException ex){
			throw new CAcInstanceException(ex);
		}
		catch(Exception e){
			e.printStackTrace();
		}

	}

	//Component initialization
	/**
	 * 各コンポーネントの初期化を行ないます。
	 */
	protected void jbInit() throws Exception  {
		// The content pane uses a null layout, so every component below is placed by its explicit
		// bounds.
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		this.setTitle("ｷｬｯｼｭﾌﾛｰ計算書調整");
		this.setSize(new Dimension(800, 600));
		//メニューバーを生成
		MenFile.setText("ファイル（F）");
		MenFile.setMnemonic('F');
		meiToroku.setText("登録（S）");
		meiToroku.setMnemonic('S');
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
		meiToroku.addActionListener(new ActionListener() {
										public void actionPerformed(ActionEvent e) {
											meiToroku_actionPerformed(e);
										}
									}
		);
		meiPrint.setText("印刷（P）");
		meiPrint.setMnemonic('P');
		meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK, false));
		meiPrint.addActionListener(new ActionListener() {
									   public void actionPerformed(ActionEvent e) {
										   meiPrint_actionPerformed(e);
									   }
								   }
		);
		meiClose.setText("終了（X）");
		meiClose.setMnemonic('X');
		meiClose.addActionListener(new ActionListener() {
									   public void actionPerformed(ActionEvent e) {
										   meiClose_actionPerformed(e);
									   }
								   }
		);
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		meiCopy.setText("コピー（C）");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
		meiCopy.addActionListener(new ActionListener() {
									  public void actionPerformed(ActionEvent e) {
										  meiCopy_actionPerformed(e);
									  }
								  }
		);
		meiTrim.setText("切り取り（T）");
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
		meiTrim.setMnemonic('T');
		meiTrim.addActionListener(new ActionListener() {
									  public void actionPerformed(ActionEvent e) {
										  meiTrim_actionPerformed(e);
									  }
								  }
		);
		meiPaste.setText("貼り付け（P）");
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
		meiPaste.setMnemonic('P');
		meiPaste.addActionListener(new ActionListener() {
									   public void actionPerformed(ActionEvent e) {
										   meiPaste_actionPerformed(e);
									   }
								   }
		);
		menHelp.setText("ヘルプ（H）");
		menHelp.setMnemonic('H');
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.addActionListener(new ActionListener() {
									  public void actionPerformed(ActionEvent e) {
										  meiHelp_actionPerformed(e);
									  }
								  }
		);
		meiVersion.setText("バージョン情報（A）");
		meiVersion.setMnemonic('A');
		meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.addActionListener(new ActionListener() {
										 public void actionPerformed(ActionEvent e) {
											 meiVersion_actionPerformed(e);
										 }
									 }
		);
		pnlFG.setBounds(new Rectangle( -4, 0, 796, 588));//contentPaneへの貼り付け
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHdFGSub.setOpaque(true);
		pnlHdFGSub.setBounds(new Rectangle(27, 44, 755, 37));
		pnlHdFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlHdFGSub.setLayout(null);
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setBounds(new Rectangle(0, 82, 800, 406));
		pnlFGSub.setLayout(null);
		pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlBdFGSub.setOpaque(true);
		pnlBdFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlBdFGSub.setBounds(new Rectangle(27, 7, 756, 398));
		pnlBdFGSub.setLayout(null);
		jScrollBar1.setFont(new Font("Monospaced", 0, 12));
		jScrollBar1.setBorder(BorderFactory.createLoweredBevelBorder());
		jScrollBar1.setBounds(new Rectangle(732, 5, 21, 387));
		// The initial range 0 to MaxMeisai - 1 applies only until dispContents or set() reset the
		// bar from the array's real index range.
		jScrollBar1.setVisibleAmount(17);
		jScrollBar1.setMinimum(0);
		jScrollBar1.setMaximum(MaxMeisai - 1);
		jScrollBar1.setBlockIncrement(MaxMeisai); // ブロックインクリメント
		this.setJMenuBar(jMenuBar1);
		lblB1.setText("キャッシュフロー項目");
		lblB1.setBounds(new java.awt.Rectangle(5, 6, 359, 21));
		lblB1.setHorizontalAlignment(SwingConstants.CENTER);
		lblB1.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black));
		lblB1.setOpaque(true);
		lblB1.setBackground(AlnoVel.CAcConstantMst.COLOR_LITERAL);
		lblB1.setFont(AlnoVel.CAcConstantMst.FONT_BODYLITERAL);
		lblB1.setForeground(Color.white);
		lblB2.setText("計算金額");
		lblB2.setBounds(new java.awt.Rectangle(366, 6, 120, 21));
		lblB2.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black));
		lblB2.setHorizontalAlignment(SwingConstants.CENTER);
		lblB2.setOpaque(true);
		lblB2.setBackground(AlnoVel.CAcConstantMst.COLOR_LITERAL);
		lblB2.setFont(AlnoVel.CAcConstantMst.FONT_BODYLITERAL);
		lblB2.setForeground(Color.white);
		lblB3.setText("調整額");
		lblB3.setBounds(new java.awt.Rectangle(488, 6, 120, 21));
		lblB3.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black));
		lblB3.setHorizontalAlignment(SwingConstants.CENTER);
		lblB3.setOpaque(true);
		lblB3.setBackground(AlnoVel.CAcConstantMst.COLOR_LITERAL);
		lblB3.setFont(AlnoVel.CAcConstantMst.FONT_BODYLITERAL);
		lblB3.setForeground(Color.white);
		lblB4.setText("調整後金額");
		lblB4.setBounds(new java.awt.Rectangle(610, 6, 120, 21));
		lblB4.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black));
		lblB4.setHorizontalAlignment(SwingConstants.CENTER);
		lblB4.setOpaque(true);
		lblB4.setBackground(AlnoVel.CAcConstantMst.COLOR_LITERAL);
		lblB4.setFont(AlnoVel.CAcConstantMst.FONT_BODYLITERAL);
		lblB4.setForeground(Color.white);

		btnHyoji.setText("表示");
		btnHyoji.setOpaque(true);
		btnHyoji.setBounds(new Rectangle(7, 4, 105, 29));
		btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		txtSeiMeisho.setBounds(new Rectangle(5, 30, 359, 20));
		txtSeiMeisho.setFont(CAcConstantMst.FONT_CHAR);
		txtSeiMeisho.setMargin(CAcConstantMst.MARGIN_CHAR);
		txtCalckingaku.setBounds(new Rectangle(366, 30, 120, 20));
		txtCalckingaku.setFont(CAcConstantMst.FONT_NUM);
		txtCalckingaku.setMargin(CAcConstantMst.MARGIN_NUM);
		txtCalckingaku.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAdjustkn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAdjustkn.setBounds(new Rectangle(488, 30, 120, 20));
		txtAdjustkn.setFont(CAcConstantMst.FONT_NUM);
		txtAdjustkn.setMargin(CAcConstantMst.MARGIN_NUM);
		txtAftAdjustkn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAftAdjustkn.setBounds(new Rectangle(610, 30, 120, 20));
		txtAftAdjustkn.setFont(CAcConstantMst.FONT_NUM);
		txtAftAdjustkn.setMargin(CAcConstantMst.MARGIN_NUM);

		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		MenFile.setBackground(CAcConstantMst.COLOR_PNL1);
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
		meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
		meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
		meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

		// The name and calculated-amount cells are read-only, which leaves the adjustment and
		// after-adjustment cells as the only editable body fields.
		pnlFG.setBodyInterval(20);
		txtSeiMeisho.setAcEditable(false);
		txtCalckingaku.setAcEditable(false);
		lblKikan.setBounds(new Rectangle(133, 6, 432, 25));
		lblKikan.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKikan.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		contentPane.add(pnlFG, null);
		pnlFG.add(pnlHdFGSub, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlBdFGSub, null);
		pnlBdFGSub.add(jScrollBar1, null);
		jMenuBar1.add(MenFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menHelp);
		MenFile.add(meiToroku);
		MenFile.add(meiClose);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menHelp.add(meiHelp);
		pnlBdFGSub.add(lblB1, null);
		pnlBdFGSub.add(lblB2, null);
		pnlBdFGSub.add(lblB3, null);
		pnlBdFGSub.add(lblB4, null);

		// Row 0 is filled with the individually configured components so they serve as the first
		// row of each column.
		txtseimeisho[0] = txtSeiMeisho;
		txtcalckingaku[0] = txtCalckingaku;
		txtadjustkn[0] = txtAdjustkn;
		txtaftadjustkn[0] = txtAftAdjustkn;
		pnlHdFGSub.add(btnHyoji, null);
		pnlHdFGSub.add(lblKikan, null);

		pnlBdFGSub.add(txtseimeisho, null);
		pnlBdFGSub.add(txtcalckingaku, null);
		pnlBdFGSub.add(txtadjustkn, null);
		pnlBdFGSub.add(txtaftadjustkn, null);
		pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);//背景色処理

		// The name and calculated-amount columns are excluded from mode changes, so changeMode
		// never makes them editable.
		pnlFG.setModeSensitive(true);//bodyボタンの変更
		pnlFG.setModeSensitive(txtcalckingaku, false);
		pnlFG.setModeSensitive(txtseimeisho, false);
		// Registers the field group as MaxMeisai rows by 1 column, with btnHyoji as the header
		// entry and the adjustment column as the body entry.
		this.setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, txtadjustkn);//フィールドグループ 行数、列数(インプット順等)を指定

		// The base class setup runs only after every component has been created and added.
		super.jbInit();

		/*スクロールバーハンドルの設定*/
		jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
											  public void adjustmentValueChanged (AdjustmentEvent e) {
												  CMstCashFlowAdjustFrm.this.onScrollBarChanged(e);
											  }
		});
	}

	/**
	 * マスタリーダー・イベントリスナーの追加処理
	 */
	private void myArrayListenerShori() {
		// Both callbacks refresh the scroll bar range as records arrive. onClosed also hands any
		// failure cause to setEndThread so the background read is finished.
		MyArray.addEventListener(new IThreadListener() {
									 public void onRead(int count) {
										 CMstCashFlowAdjustFrm.this.set();
									 }
									 public void onClosed(CAcException cause) {
										 CMstCashFlowAdjustFrm.this.set();
										 CMstCashFlowAdjustFrm.this.setEndThread(cause);
									 }
		});
	}

	/**
	 * Showing the frame always resets it to the empty start state, so a newly opened screen has no
	 * selection and a blank grid.
	 */
	public void show(){
		super.show();
		setfirststate();
	}

	/**
	* データ領域を描画します。
	*/
	protected void setFieldToPaint()
	{
		super.setFieldToPaint();
		// Limits the body focus range to the adjustment column, starting from row index 0.
		pnlFG.SttCompo = txtadjustkn;
		pnlFG.EndCompo = txtadjustkn;
		pnlFG.MinIndex = 0;
	}

	/**
	 * タイトルラベルを設定します。
	 */
	protected void setTitleLabels() {

		lblTitle.setText(this.getTitle());
		super.setTitleLabels();

		setMstFrame();
	}

	/**
	 * ファンクションボタンが動作するかの設定を行ないます。
	 *
	 */
	protected void setFunctionButton() {


		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);

		super.setFunctionButton();

	}

	/**
	 * フレーム閉じるメソッド
	 *
	 */
	public void dispose() {
		MyArray.stopReceiving();
		// データベースの接続を解除
		MyArray.terminateMst();
		super.dispose();

	}

	// Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) {
		// A window-close request goes through the F12 handler so the unsaved-changes check runs.
		// super is not called for that event, so if the user declines, the window stays open.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnF12_actionPerformed(null);
		} else {
			super.processWindowEvent(e);
		}
	}


	/**
	 * 指定したTopIndexの行位置から、定数MaxMeisai分のデータを表示します。<BR>
	 *
	 * @param			topIndex		InPut : 明細行の一番上に表示するindex
	 */
	protected void dispContents(int topIndex){

		// Focus is parked during the redraw and restored at the end through the same lock object,
		// so the per-row updates below are not taken as user edits.
		JComponent lock = pnlFG.fakeFocusLost();//実際にロックするのはFocusPanelであるため。

		// Records the first visible array index for the current body. Scrolling, confirm handling
		// and saving all read it back.
		TopIndex[Bodysu] = topIndex;
		//テーブル明細行まで表示
		int intMax;
		//表示対象行数を取得
		intMax = MyArray.getMaxIndex();
		int i;//インデックス管理変数

		// Grid row i shows array index topIndex + i. For example, with topIndex 5 and getMaxIndex
		// 20, rows 0 to 14 show indices 5 to 19, and rows 15 to 17 each append a new blank record
		// and display zeros.
		for (i = 0;i < MaxMeisai; i++ ){
			int idx = i + TopIndex[Bodysu];
			if (idx < intMax) {
				if (((CCfAdjustMst)MyArray.get(idx)).isBlank() == false) {
					dispLine(idx, i);
				}else{
					dispBlankLine(i); //empty行データの表示
				}
			}else{
				//表示領域指定の場合Blankデータを追加
				CCfAdjustMst mst = new CCfAdjustMst();
				MyArray.add(mst);
				dispBlankLine(i); //配列のデータを表示

			}

		}
		// Resynchronizes the scroll bar as value, visible extent, minimum and maximum, using the
		// array range after any blank records were appended.
		jScrollBar1.setValues(TopIndex[Bodysu],
							  MaxMeisai,
							  MyArray.getMinIndex(),
							  MyArray.getMaxIndex());

		pnlFG.fakeFocusGain(lock);
	}


	/**
	 * テーブルの1明細行を表示します。
	 * @param		index		配列の添え字
	 * @param		line		画面の行数
	 */
	private void dispLine(final int index, final int line){
		CCfAdjustMst mst = null;

		mst = (CCfAdjustMst)MyArray.get(index);


		// A null record is displayed as an empty name and zero amounts, the same as a blank line.
		if(mst != null){
			txtseimeisho[line].setText(mst.SeishikiMeisho);
			txtcalckingaku[line].setLong(mst.CalcKingaku);
			txtadjustkn[line].setLong(mst.AdjustKingaku);
			// The after-adjustment amount is never stored; it is always derived, for example 1000
			// calculated plus -200 adjustment shows 800.
			txtaftadjustkn[line].setLong(mst.CalcKingaku + mst.AdjustKingaku);
		}else{
			txtseimeisho[line].setText("");
			txtcalckingaku[line].setLong(0);
			txtadjustkn[line].setLong(0);
			txtaftadjustkn[line].setLong(0);
		}
	}

	/**
	 * テーブル明細行にBlankを表示します。
	 * @param		line		画面の行数
	 */
	private void dispBlankLine(final int line){
		txtseimeisho[line].setText("");
		txtcalckingaku[line].setLong(0);
		txtadjustkn[line].setLong(0);
		txtaftadjustkn[line].setLong(0);
	}
	/**
	 * 配列の端コンテンツをスクロールバーに設定します。<br>
	 */
	private void set() {
		//1.配列の先頭をスクロールバーに設定
		jScrollBar1.setValues(TopIndex[Bodysu],
							  MaxMeisai,
							  MyArray.getMinIndex(),
							  MyArray.getMaxIndex());
	}


	/**
	 * サーバから、配列コレクションを取得します。
	 *
	 * <P>取得に成功したら、取得したデータを画面に表示します。
	 * 取得できなかった場合はメッセージを表示し、空の画面を表示します。</P>
	 *
	 * @return 取得できた場合true
	 */
	private boolean readMyArrayfromSvr() {
		// Resets the shared error and count before the wait task runs, because the checks after
		// go() read the values that task wrote.
		CatchEx = null;
		cntRead = 0;
		setStartThread();

		//読込み時にテーブルにダミーのフォーカスを設定
		txtadjustkn[0].requestFocus();

		//Wait画面表示
		new CAcWait(this, CMessages.getMessage(57), null) {
			public void execute() {
				// Stops any earlier reception and empties the array before the new read. A
				// clearAll failure is shown by releaseLock, and the read still proceeds.
				CMstCashFlowAdjustFrm.this.releaseLock();
				try {
					String kensakukey = getKensakukey();
					//キーは会計期間、件数は初期表示件数
					CMstCashFlowAdjustFrm.this.cntRead = CMstCashFlowAdjustFrm.this.MyArray.read(kensakukey,MaxMeisai);

				} catch (CAcException ex) {
					CMstCashFlowAdjustFrm.this.CatchEx = ex;
				}
			}
		}.go();

		// On a read failure the grid is shown blank and locked, and focus is parked on the first
		// adjustment cell.
		if (CatchEx != null) {
			setEndThread();
			// 例外処理実装
			CMsgBox.show(this, CatchEx);
			pnlFG.changeMode(false,null);
			dispContents(0);

			//テーブルにダミーのフォーカスを設定
			txtadjustkn[0].requestFocus();

			//フォーカスセット
			this.NextCompo = txtadjustkn[0];
			return false;
		}

		//Readedのあとすぐに終了する準備
		setEndReading();
		//受信が終わっていればスレッドを終了する
		if(!MyArray.isReceiving()){
			setEndThread();
		}
		// No records leaves the screen in the same locked, blank state as a failure, with only a
		// message box shown.
		if (cntRead <= 0) {
			// 該当データがない場合のメッセージを出力
			CMsgBox.show(this, 4194339 , "" ,
						 "CMstCashFlowAdjustFrm");
			pnlFG.changeMode(false,null);
			dispContents(0);

			//テーブルにダミーのフォーカスを設定
			txtadjustkn[0].requestFocus();

			//フォーカスセット
			this.NextCompo = txtadjustkn[0];
			return false;
		}

		// From here the screen is in modify mode with nothing changed yet, and the body becomes
		// editable.
		IsHyoji = true;
		ExecMode = MODE_MODIFY;
		setModified(false);
		//配列が使える状態になる
		pnlFG.changeMode(true,null);


		//最初の画面を表示
		int intMin = 0;		//Minimumindex
		int intMax = 0;		//Maximumindex
		int index = 0;		//表示する行の配列添え字

		//コレクションの最少、最大を取得
		intMax = MyArray.getMaxIndex();
		intMin  = MyArray.getMinIndex();
		//配列が存在する間の最大値を設定
		int intDispmax = intMax;
		// Caps the first page at MaxMeisai rows. With min 0 and max 30, indices 0 to 17 are shown.
		// With max 5, indices 0 to 4 are shown and the while loop appends 13 blank records for
		// rows 5 to 17.
		if (intMax >= MaxMeisai) {
			intDispmax = MaxMeisai;
		}
		TopIndex[Bodysu] = intMin;
		int line = 0;
		//データ間を表示

		for ( index = intMin; index < intDispmax; index++ ) {
			dispLine(index, line++);
		}
		//データのない領域をBlank表示
		while (line < MaxMeisai) {
			// 添え字の範囲がMaxMeisai数に満たない場合はempty行データで補う
			CCfAdjustMst rec = new CCfAdjustMst();
			MyArray.add(rec);

			dispBlankLine(line++);

		}
		//スクロールバー設定とコントロール表示
		set();

		// 取得成功時処理実装
		txtadjustkn[0].requestFocus();

		//フォーカスセット
		this.NextCompo = txtadjustkn[0];
		return true;

	}
	/**
	 * キーとして、会計期間 + 取得開始月期間 + 取得終了月期間の文字列を取得します。
	 * @return String
	 */
	private String getKensakukey(){

		String key = "";
		// The key is the fiscal period number at width 4 followed by the start and end month
		// numbers at width 2 each. SelectedNendo and SelTsukiKikan must already be set by
		// btnHyoji_entered.
		String kessanKiNo = CCmConstant.format(4,SelectedNendo.KiNo);	//決算期で4桁
		String sttTsukiKi = CCmConstant.format(2,SelTsukiKikan.getSttTsukino());	//月期間は2桁に桁を合わせる
		String endTsukiKi = CCmConstant.format(2,SelTsukiKikan.getEndTsukino());	//月期間は2桁に桁を合わせる
		key = kessanKiNo + sttTsukiKi + endTsukiKi;
		return key;
	}

	/**
	 * マスタフレームの開始時の状態を設定します
	 */
	private void setfirststate()
	{
		// Start state: body locked, not modified, scroll bar reset to one empty page, and the grid
		// drawn blank.
		pnlFG.changeMode(false,null);//画面をコントロール
		setModified(false);
		jScrollBar1.setValues(0,MaxMeisai,0,MaxMeisai );
		dispContents(0);
		btnControl();
		// Clearing the stored selection means the next period dialog opens without a previous
		// choice.
		MySelInfo = null;//選択された年度期間指定要素
		SelTsukiKikan = null;//選択された月期間指定要素
		SelectedNendo = null;//選択した決算情報
	}

	/**
	 * マスタフレームをブランク状態に設定します。
	 */
	private void setClearScreen() {
		// Unlike setfirststate, this keeps MySelInfo and the selected period, so the dialog can be
		// reopened with the last choice. It resets the display flag and execution mode.
		pnlFG.changeMode(false,null);//画面をコントロール
		setModified(false);
		dispContents(0);
		IsHyoji = false;
		ExecMode = 0;
		btnControl();
	}

	//受信を停止し、配列を解放する
	private boolean releaseLock() {
		//待ち受けの停止
		MyArray.stopReceiving();
		// Returns false only when clearAll fails, after showing that error to the user.
		try {
			//配列の内容をクリア
			MyArray.clearAll();
		} catch (CAcException ex) {
			CMsgBox.show(this, ex);
			return false;
		}
		return true;
	}

	/**
	 * 画面ボタンのコントロールを制御します<BR>
	 */
	protected void btnControl(){

		// Recomputes button and edit-menu enablement. It runs after focus moves and after every
		// change.
		btnF1.setEnabled(isF1enabled());
		btnF8.setEnabled(isF8enabled());
		btnF10.setEnabled(isF10enabled());
		btnF12.setEnabled(isF12enabled());

		//編集メニュー
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		//ShiftKey押下時
		if (IsShiftPressed == true) {
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();


			//ShiftKey未押下時
		} else {
			btnF4.setEnabled(isF4enabled());
		}


		// Menu items copy the state of their function buttons, so they must be set after those
		// buttons.
		meiPrint.setEnabled(btnF10.isEnabled());
		meiClose.setEnabled(btnF12.isEnabled());
		meiToroku.setEnabled(btnF8.isEnabled());
	}


	/**
	 * フィールドグループのfocus lost 処理を制御します。
	 *  onBodyExitパターン
	 */
	protected boolean onBodyEndShori(int direction,int modify){

		// Passes the array's current index range so the base class can bound body navigation.
		return onBodyEndShori(direction,modify,MyArray.getMinIndex(),MyArray.getMaxIndex());
	}

	/**
	 * フィールドグループのfocus get 処理を制御します。
	 */
	protected void onFocusGetShori(SyreLiaEvent event){

		super.onFocusGetShori(event);
		//コントロール表示
		btnControl();

	}

	/**
	 * エントリーコンポーネントのConfirm処理を制御します。<BR>
	 *
	 */
	protected void onConfirmShori(SyreLiaEvent event) {
		super.onConfirmShori(event);
		// Called before the event's row is resolved against the array.
		MyArray.hello();

		this.NextCompo = null;

		// 項目のEnter処理実装
		int index = TopIndex[Bodysu] + event.Index;
		int minindex = MyArray.getMinIndex();
		if( event.Index >= 0 && index >= minindex){
			CCfAdjustMst mst = (CCfAdjustMst)MyArray.get( index );

			if( event.Source == txtadjustkn) {
				//調整額テキスト
				checktxtadjustkn(event,mst);
			}else if( event.Source == txtaftadjustkn) {
				//調整後金額テキスト
				checktxtaftadjustkn(event,mst);
			}
			if (event.Index >= 0 && event.Command.equals("ENTER") ){
				if(event.Source == txtaftadjustkn) {
					// カーソルが最終行なら処理する
					if( event.Index == MaxMeisai - 1){

						if(event.Index + TopIndex[Bodysu] < MyArray.getMaxIndex() - 1) {
							//明細が画面初期表示件数以上の時は1行スクロール
							dispContents(TopIndex[Bodysu] + 1);
						}
						NextCompo = txtadjustkn[MaxMeisai - 1];
					}
				}
			}

			//金額が変更された場合は配列の該当行を更新
			if( (event.Source == txtadjustkn || event.Source == txtaftadjustkn ) && event.ChangeFlg == true ){
				MyArray.update( index );
			}

		}

	}

	/**
	 * エントリーコンポーネントのEntered処理を制御します。<BR>
	 *
	 */
	protected javax.swing.JComponent onEnteredShori(SyreLiaEvent event){

		JComponent nextFocus = null;

		//表示ボタン
		if(event.Source == btnHyoji) {
			btnHyoji_entered();
		}

		nextFocus = super.onEnteredShori(event);

		return nextFocus;

	}

	/**
	 * エントリーコンポーネントのChanged処理を制御します。<BR>
	 *
	 */
	protected void onChangedShori(SyreLiaEvent event) {

		// Combo box changes do not set the modified flag, but button states are refreshed for
		// every change.
		if (!(event.Source instanceof CAcCombo)) {
			setModified(true);
		}

		btnControl();

	}

	/**
	 * キー押下時の処理です。<BR>
	 * @param		e		キーイベント
	 */
	protected void this_keyPressed(KeyEvent e){

		// The base key handling is given the array bounds, and any selected line is cleared after
		// each key press.
		super.this_keyPressed(e,MyArray.getMinIndex(),MyArray.getMaxIndex());
		clearSelectedLine();

	}

	/**
	 * 表示ボタン
	 * 押下時処理です。<BR>
	 */
	private void btnHyoji_entered() {
		CSelInfo selinfo = null;
		//月期間指定画面を表示します。
		CTsukiKikanShiteiDlg dlg = new CTsukiKikanShiteiDlg(this,isModified(),(CSelInfo)MySelInfo);

		selinfo = dlg.showDlg();
		if(selinfo == null){
			return;
		}

		// IsHyoji is cleared first so displblKikan blanks the label. Failures from clearAll are
		// ignored here.
		IsHyoji = false;
		try {
			MyArray.clearAll();//配列内もクリア
		}
		catch (Exception ex) {
		}

		displblKikan();

		//クリア画面を表示
		dispContents(0);

		MySelInfo = selinfo;
		SelTsukiKikan     = (CSelTsukiKikan)MySelInfo.getSelElement(33);
		// The fiscal period record is looked up from the chosen month period's Kino. getKensakukey
		// needs it.
		SelectedNendo 	  = CAcNendoInfo.getAcNendoInfo().
							getAcNendo(SelTsukiKikan.getKino());
		readMyArrayfromSvr();//配列を読込む
		// Runs after the read so the label shows the period name only when the read succeeded and
		// set IsHyoji.
		displblKikan();

	}

	/**
	 * 画面に表示されている会計期間と会計年を表示する
	 */
	private void displblKikan(){
		if(IsHyoji){
			lblKikan.setText( SelTsukiKikan.getMeisho() ) ;
		}else{
			lblKikan.setText("");
		}
	}

	/**
	 * 調整額テキストの処理です。<BR>
	 * @param		event			CSyreLiaEventイベント
	 * @param		mst				InPut : 変更されたオブジェクト
	 */
	private void checktxtadjustkn(SyreLiaEvent event,CCfAdjustMst mst){

		// 入力対象データがない行に入力された場合のエラー
		if((event.ChangeFlg == true) && (mst.ID == null || mst.ID.equals("") )) {
			setErrMsgLabel(txtadjustkn[event.Index],
						   "入力対象ﾃﾞｰﾀがありません。");
			//金額をクリア
			txtadjustkn[event.Index].setLong(0);
		}else{
			//調整額取得
			txtadjustkn[event.Index].setLong(txtadjustkn[event.Index].getLong());
			//格納
			mst.AdjustKingaku = txtadjustkn[event.Index].getLong();
			//調整後金額
			txtaftadjustkn[event.Index].setLong(mst.CalcKingaku + mst.AdjustKingaku);
		}
	}
	/**
	 * 調整後金額テキストの処理です。<BR>
	 * @param		event			CSyreLiaEventイベント
	 * @param		mst				InPut : 変更されたオブジェクト
	 */
	private void checktxtaftadjustkn(SyreLiaEvent event,CCfAdjustMst mst){

		//表示実行時しか動作しない。
		if (!IsHyoji) return;

		// 入力対象データがない行に入力された場合のエラー
		if((event.ChangeFlg == true) && (mst.ID == null ||mst.ID.equals("") )){
			setErrMsgLabel(txtadjustkn[event.Index],
						   "入力対象ﾃﾞｰﾀがありません。");
			//金額をクリア
			txtaftadjustkn[event.Index].setLong(0);
		}else{
			//調整後金額取得
			txtaftadjustkn[event.Index].setLong(txtaftadjustkn[event.Index].getLong());
			//調整後－計算金額＝調整額
			txtadjustkn[event.Index].setLong(txtaftadjustkn[event.Index].getLong() - mst.CalcKingaku );
			//格納
			mst.AdjustKingaku = txtadjustkn[event.Index].getLong();
		}
	}
	/**
	 * クリアボタンの処理を行います。<BR>
	 */
	protected void btnF7_actionPerformed(ActionEvent e) {
		// If the user declines to discard changes, focus returns to the current component and
		// nothing is cleared.
		this.clearSelectedLine();
		//変更確認
		if (!assureModify()) {
			getCurrentCompo().requestFocus();
			return;
		}
		// Stops reception and empties the array before the screen is blanked.
		releaseLock();

		//クリア画面設定
		setClearScreen();

		//フォーカスセット
		this.btnHyoji.requestFocus();
	}

	/**
	 *  登録ボタンの処理を行います。<BR>
	 */
	protected void btnF8_actionPerformed(ActionEvent e) {
		//登録確認
		if (CMsgBox.show(this, 51,
						 "", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
			getCurrentCompo().requestFocus();
			return;
		}

		//Error
		CatchEx = null;
		//WaitCursorスタート
		setWaitCursor();
		//Waitﾀｽｸ生成
		getCurrentCompo().requestFocus();
		// The save runs inside a wait task. A CAcException is captured in CatchEx and handled
		// after go() returns.
		new CAcWait(this,CMessages.getMessage(58),null){
			public void execute(){
				try {

					// 更新
					boolean result = MyArray.update();
					// A true result ends the task at once. A false result redraws the current page
					// from TopIndex[Bodysu].
					if (result != false) {
						return;
					}
					CMstCashFlowAdjustFrm.this.dispContents(CMstCashFlowAdjustFrm.this.TopIndex[Bodysu]);
				}
				catch (CAcException ex) {
					//キャッチした例外処理
					CatchEx = ex;
				}
			}
		}.go();

		//Error処理
		if(CatchEx != null){
			// On failure the modified flag stays set, so the unsaved-changes check still applies
			// when leaving.
			setNormalCursor();
			CMsgBox.show(this, CatchEx);
			//フォーカスセット
			getCurrentCompo().requestFocus();
			return;
		}

		//WaitCursorストップ
		setNormalCursor();

		// Mode解除
		setModified(false);
		//コントロール表示
		btnControl();
		//フォーカスセット
		getCurrentCompo().requestFocus();

	}

	/**
	 * 印刷ボタンの処理を行います。<BR>
	 */
	protected void btnF10_actionPerformed(ActionEvent e) {
		//フルオーバーライド
		this.clearSelectedLine();
		// Prints the whole frame as drawn. A null job means the print dialog was cancelled, and
		// nothing is printed.
		PrintJob pj = this.getToolkit().getPrintJob(this, "マスタ", null);
		// printJobがnullの場合は印刷しない
		if (pj == null) {
			return;
		}
		Graphics g = pj.getGraphics();
		printAll(g);
		g.dispose();
		pj.end();
	}

	/**
	 * 閉じるボタンの処理を行います。<BR>
	 */
	protected  void btnF12_actionPerformed(java.awt.event.ActionEvent e){
		//変更されているか確認する
		if (!assureModify())     return;
		// Disposal runs only after the unsaved-changes check passes, and it stops reception and
		// closes the array first.
		this.dispose();
	}

	/**
	 * メニューの登録(S)ボタンの処理を行います。<BR>
	 */
	private void meiToroku_actionPerformed(ActionEvent e) {
		// Menu commands reuse the function-button handlers with a null event, and those handlers
		// never read the event.
		btnF8_actionPerformed(null);
	}

	/**
	 * メニューの印刷(P)ボタンの処理を行います。<BR>
	 */
	private void meiPrint_actionPerformed(ActionEvent e) {
		btnF10_actionPerformed(null);
	}

	/**
	 * メニューの終了(X)ボタンの処理を行います。<BR>
	 */
	private void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}

	/**
	 * 編集メニューのコピー(C)ボタンの処理を行います。<BR>
	 */
	private void meiCopy_actionPerformed(ActionEvent e) {
		// The true argument is passed unchanged to the inherited line-copy routine, as the cut and
		// paste handlers below do.
		lineCopy(true);
	}

	/**
	 * 編集メニューの切り取り(T)ボタンの処理を行います。<BR>
	 */
	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	/**
	 * 編集メニューの貼り付け(P)ボタンの処理を行います。<BR>
	 */
	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}

	/**
	 * ヘルプ(H)ボタンの処理を行います。<BR>
	 */
	protected void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	/**
	 * バージョン情報(A)ボタンの処理を行います。<BR>
	 */
	private void meiVersion_actionPerformed(ActionEvent e) {

	}

	/**
	 * @return  画面に関連付けられた ﾍﾙﾌﾟ情報のﾄﾋﾟｯｸID(ﾍﾙﾌﾟﾎﾞﾀﾝ用)
	 */
	protected long getMyHelpTopic() {
		// Returns this screen's fixed help topic ID for the help button.
		return 10010208L;
	}

}
