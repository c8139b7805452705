/*
 * Runs a Swing window for editing the depreciable-asset records held in the depreciation block of
 * a CBlueInfo, one record at a time, beside a scrolling list of their names. The constructor takes
 * the block, and jbInit lays out every control at fixed pixel positions and picks the starting
 * mode from the record count. Picking a list row loads that record into curRec and into the fields
 * through dispLine. Each confirmed field edit is written back into curRec and the screen is
 * redrawn. The buttons and F-keys add, delete, move, commit or cancel records, and btnControl
 * re-enables controls from the modified flag, IsHyoji and the list size. NameList mirrors the
 * block's names, plus at most one uncommitted new entry marked by UnCommitedNameIdx.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcList;
import AlnoVel.CAcNumberText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.IAcComponent;

import AcData.CActMitNippouCom;
import AcData.CActMitNippouInfo;
import AcData.CBlueInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CKingaku;
import CmData.CSjis;
import CmData.IEjbAction;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//****************************************************************************
//  CBlueKessanGenkaShokyakuFrm.java -- クラス定義ファイル
//****************************************************************************
public class CBlueKessanGenkaShokyakuFrm extends ValmeTorFrm
{
	/**
	 * Root panel of the frame; jbInit gives it a null layout, so every child is placed by absolute
	 * bounds.
	 */
	JPanel contentPane;

	// 【構築時定義データ】
	// パネル/画面用定義情報

	CFieldGroupEntry    pnlFG        = new CFieldGroupEntry();

	/**
	 * Nested sub-groups: pnlFGMain holds the name list, the button box and the entry panel, and
	 * pnlFGGokei inside the entry panel holds the total labels.
	 */
	CFieldGroupSub      pnlFGMain    = new CFieldGroupSub();
	CFieldGroupSub      pnlFGEntry   = new CFieldGroupSub();
	CFieldGroupSub      pnlFGGokei   = new CFieldGroupSub();
	CFieldGroupSub      pnlFGBtn     = new CFieldGroupSub();

	/**
	 * Used both as the window title in jbInit and as the title label text in setTitleLabels.
	 */
	final private static String TITLE = "減価償却費の計算";

	/**
	 * Menu bar items; the menu handlers route to the same code as the on-screen buttons, so Close
	 * from the menu asks the same confirmation as the close button.
	 */
	JMenuBar  jMenuBar1  = new JMenuBar();
	JMenu     menFile    = new JMenu();
	JMenuItem meiKaishi  = new JMenuItem();
	JMenuItem meiClose   = new JMenuItem();
	JMenu     menEdit    = new JMenu();
	JMenuItem meiCopy    = new JMenuItem();
	JMenuItem meiTrim    = new JMenuItem();
	JMenuItem meiPaste   = new JMenuItem();

	JMenu		menHelp		 = new JMenu();
	JMenuItem	meiHelp	   = new JMenuItem();

	/**
	 * RtnActInfo is the only one of these read in the shown code: islocalF6enabled reports F6 as
	 * enabled only while it is non-null.
	 */
	private CActMitNippouCom  MitNippouCom;
	private CActMitNippouInfo RtnActInfo   = null;
	private IEjbAction        EjbAction    = null;

	// 【コントロール定義用データ】
	JLabel              lblName	       = new JLabel();				// 項目名ラベル
	/**
	 * Caption labels for the entry rows; jbInit stacks the rows 33 pixels apart, at y = 10, 43,
	 * 76, 109 and so on.
	 */
	JLabel              lblSuryo         = new JLabel();
	JLabel              lblShuDate       = new JLabel();
	JLabel              lblShuKakaku     = new JLabel();
	JLabel              lblKisokin       = new JLabel();
	JLabel              lblShokyakuHou    = new JLabel();
	JLabel              lblTaiyouNen     = new JLabel();
	JLabel              lblShokyakuRitsu = new JLabel();
	JLabel              lblHonnenKikan   = new JLabel();
	JLabel              lblFutsuShokyakuhi  = new JLabel();
	JLabel              lblWarimashiShokyakuhi  = new JLabel();
	JLabel              lblShokyakuKei   	  = new JLabel();
	JLabel              lblJigyoSenWari    = new JLabel();
	JLabel              lblJigyoSenWariTani= new JLabel();
	JLabel              lblKeihiSannyu    = new JLabel();
	JLabel              lblKishuMishokyakuZan    = new JLabel();
	JLabel              lblMishokyakuZan    = new JLabel();
	JLabel              lblTekiyou	     = new JLabel();

	CAcText				txtName          = new CAcText(2);					  // 名称
	CAcText				txtSuryo    	   = new CAcText();					  // 面積又は数量
	CAcText				txtShuDate         = new CAcText();			    	  // 取得年月
	/**
	 * Money fields read and written as long values through getLong and setLong in onConfirmShori
	 * and dispLine.
	 */
	CAcKingakuText		txtShuKakaku     = new CAcKingakuText(11);	   	  // 取得価格
	CAcKingakuText 	txtKisokin       = new CAcKingakuText(11);	   	  // 償却の基礎になる金額
	/**
	 * The three method radios form one group; a change is handled in onChangedShori, which stores
	 * a method code in curRec and redraws the record.
	 */
	CButtonGroup      grpShokyakuHou    = new CButtonGroup();			   	  // 償却方法グループ
	CAcRadioButton    radShokyakuTeiritsu  = new CAcRadioButton();   	  	  // 定率法
	CAcRadioButton    radShokyakuTeigaku   = new CAcRadioButton();   	   	  // 定額法
	CAcRadioButton    radShokyakuSonota    = new CAcRadioButton();   	      // その他
	/**
	 * Whole-number entry fields; onConfirmShori parses their text with Integer.parseInt only when
	 * the text is not empty.
	 */
	CAcFilteringText	txtTaiyouNen       = new CAcFilteringText(1);	   	  // 耐用年数
	/**
	 * The rate is kept as text and passed to curRec as a String, not parsed to a number here.
	 */
	CAcText			txtShokyakuRitsu      = new CAcText();	   			  // 償却率
	CAcFilteringText	txtHonnenKikan   = new CAcFilteringText(1);	   	  // 本年中の償却期間
	CAcKingakuText		txtFutsuShokyakuhi  = new CAcKingakuText(11);  	  // 本年分の普通償却費
	CAcKingakuText		txtWarimashiShokyakuhi  = new CAcKingakuText(11);   // 割増(特別)償却費
	CAcKingakuText		txtShokyakuKei  = new CAcKingakuText(11);		  // 本年分の償却費合計
	/**
	 * The business-use ratio is read and written as a double, and a "(%)" caption sits to its
	 * right.
	 */
	CAcNumberText		txtJigyoSenWari    = new CAcNumberText(3,2);	   	  // 事業専用割合
	CAcKingakuText		txtKeihiSannyu     = new CAcKingakuText(11);	   	  // 本年分の必要経費算入額
	CAcKingakuText		txtKishuMishokyakuZan      = new CAcKingakuText(11);       // 期首の未償却残高
	CAcKingakuText		txtMishokyakuZan  = new CAcKingakuText(11);		  // 未償却残高(期末残高)
	CAcText        	txtTekiyou		  = new CAcText(2);				  // 摘要

	/**
	 * The list shows NameList through CNameListModel; each change to NameList is followed by a new
	 * model so the list redraws.
	 */
	JLabel        				lblNameList     = new JLabel();
	CAcScrollPane              scpNameList     = new CAcScrollPane();        // 名称リストスクロールパネル
	CAcList					  lstNameList     = new CAcList();				  // 名称リスト

	/**
	 * Shows the guarantee amount of the current record, filled by dispLine only when the method
	 * code is exactly "定率".
	 */
	CKinHyojiLabel              lblShokyakuHoshogaku = new CKinHyojiLabel();
	/**
	 * Shows the method code in parentheses when it starts with "旧", and is blank otherwise.
	 */
	JLabel					   lblNewShokyakuHouhou = new JLabel();


	/**
	 * Total labels for the whole block, filled from the Block sums on every dispLine and blanked
	 * by clearScreen.
	 */
	JLabel              lblGokei           = new JLabel();   				  // 合計
	CKinHyojiLabel          lblFutsuShokyakuhiKei       = new CKinHyojiLabel();       // 合計欄
	CKinHyojiLabel          lblWarimashiShokyakuhiKei       = new CKinHyojiLabel();       // 合計欄
	CKinHyojiLabel          lblShokyakuKeiKei       = new CKinHyojiLabel();       // 合計欄
	CKinHyojiLabel          lblKeihiSannyuKei        = new CKinHyojiLabel();
	CKinHyojiLabel          lblKeihiSannyuShukei        = new CKinHyojiLabel();
	CKinHyojiLabel          lblMishokyakuZanKei    = new CKinHyojiLabel();       // 合計欄


	/**
	 * Each button acts through onEnteredShori, and the ones labelled with a function key are also
	 * reached from this_keyPressed.
	 */
	CAcButton           btnDelete        = new CAcButton();				  // 削除ボタン
	CAcButton           btnAppend          = new CAcButton();				  // 追加ボタン
	CAcButton           btnDown         = new CAcButton();				  // 下へ移動ボタン
	CAcButton           btnUp           = new CAcButton();				  // 上へ移動ボタン
	CAcButton           btnTouroku           = new CAcButton();			  // 登録ボタン
	CAcButton           btnTorikeshi       = new CAcButton();			  	  // 取消ボタン
	CAcButton				btnClose             = new CAcButton();			  // 終了ボタン


	// 【内部データ】
	CBlueInfo										BlueInfo;
	/**
	 * The depreciation block taken from BlueInfo; every committed record is read, added, replaced,
	 * moved and deleted through it.
	 */
	CBlueInfo.CGenkashokyakuBlock  Block;						   // 減価償却ブロック
	/**
	 * Names shown in the list, rebuilt from Block by initNameList; while an added record is
	 * uncommitted it holds one more entry than the block.
	 */
	Vector											NameList = new Vector();
	/**
	 * Index in NameList of the not-yet-committed new row, or -1 when there is none.
	 */
	int												UnCommitedNameIdx = -1;

	/**
	 * Record currently on screen; after append it is a new record from Block.getNewRec that is not
	 * in the block until OK is pressed.
	 */
	CBlueInfo.CGenkashokyakuBlock.CGenkashokyakuRec curRec;
	/**
	 * When NameList reaches 12 entries btnControl disables append.
	 */
	final int										MAXLISTSIZE = 12;

	/**
	 * Keeps the given info and its depreciation block, then builds the screen; Block must be set
	 * before jbInit, which reads its record count.
	 */
	public CBlueKessanGenkaShokyakuFrm( CBlueInfo info ) throws CAcInstanceException
	{
		// Enables window events so that processWindowEvent receives the closing event.
		enableEvents( AWTEvent.WINDOW_EVENT_MASK );
		BlueInfo = info;
		Block = info.getGenkaShokyaku();
		try{
			// pnlFG.setup runs after jbInit, so every component is already added and registered
			// when the field group is built.
			jbInit();
			pnlFG.setup();	// <<運用>>：フィールドグループの作成
		}
		catch( CAcException e ){
			// A CAcException from the build is rethrown as CAcInstanceException, so no window is
			// handed back; any other exception is only printed, and the constructor returns
			// normally.
			throw new CAcInstanceException( e );	// インスタンス生成に失敗
		}
		catch( Exception e ){
			 e.printStackTrace();
		}
	}

	/**
	 * Builds menus, labels, fields, buttons and panels with absolute bounds, registers the
	 * editable fields with pnlFG, shows the first record if any, then wires listeners and makes
	 * the computed fields read-only.
	 */
	public void jbInit() throws Exception
	{

		// Null layout: positions come only from the setBounds calls below.
		contentPane         = (JPanel) this.getContentPane();
		contentPane.setLayout( null );

		// Fixed 1024 by 742 window; it is not resizable because nothing reflows in a null layout.
		this.setSize( new Dimension( 1024, 742 ) );
		this.setResizable( false );
		this.setTitle( TITLE );

		pnlFG.setBounds( new Rectangle( 0, 0, 1024, 730 ) );
		pnlFG.setOpaque(true);
		pnlFG.setLayout(null);
		pnlFG.setBackground( CAcConstantMst.COLOR_PNL1 );

		pnlFGMain.setOpaque(true);
		pnlFGMain.setBackground( CAcConstantMst.COLOR_PNL1 );
		pnlFGMain.setBounds(new Rectangle(4, 40, 1010, 580));
		pnlFGMain.setLayout(null);
		pnlFGMain.setBorder( BorderFactory.createEtchedBorder() );

		pnlFGEntry.setOpaque(true);
		pnlFGEntry.setBackground( CAcConstantMst.COLOR_PNL1 );
		pnlFGEntry.setBounds(new Rectangle(342, 5, 572, 570 ));
		pnlFGEntry.setLayout(null);
		pnlFGEntry.setBorder( BorderFactory.createEtchedBorder() );

		pnlFGBtn.setOpaque(true);
		pnlFGBtn.setBackground( CAcConstantMst.COLOR_PNL1 );
		pnlFGBtn.setBounds(new Rectangle(15, 280, 320, 94));
		pnlFGBtn.setLayout(null);
		pnlFGBtn.setBorder( BorderFactory.createEtchedBorder() );

		pnlFGGokei.setOpaque(true);
		pnlFGGokei.setBackground( CAcConstantMst.COLOR_PNL1 );
		pnlFGGokei.setBounds(new Rectangle(315, 332, 206, 196));
		pnlFGGokei.setLayout(null);
		pnlFGGokei.setBorder( BorderFactory.createEtchedBorder() );


		// Nesting order: frame, pnlFG, pnlFGMain, then the entry and button panels, with the
		// totals panel inside the entry panel.
		contentPane.add( pnlFG, null );
			pnlFG.add( pnlFGMain, null );
				pnlFGMain.add( pnlFGEntry, null );
				pnlFGMain.add( pnlFGBtn, null );
					pnlFGEntry.add( pnlFGGokei, null );


		pnlFGMain.setLayout(null);

		pnlFG.setBodyInterval(20);

	// 【メニュー部品設定】***************************************************************************************************
		menFile.setMnemonic('F');
		menFile.setText( "ファイル（F）" );
		menFile.setBackground( CAcConstantMst.COLOR_PNL1 );
		jMenuBar1.setBackground( CAcConstantMst.COLOR_PNL1 );

		// Close from the menu calls btnClose_entered, so unsaved changes go through assureModify
		// just as with the button.
		meiClose.setMnemonic('C');
		meiClose.setText( "閉じる（Ｘ）" );
		meiClose.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiClose.addActionListener(
			new java.awt.event.ActionListener(){
				public void actionPerformed( ActionEvent e ){
					meiClose_actionPerformed( e );
				}
			}
		);

		menEdit.setMnemonic('E');
		menEdit.setText( "編集（E）" );
		menEdit.setBackground( CAcConstantMst.COLOR_PNL1 );

		// Ctrl+C, Ctrl+X and Ctrl+V call lineCopy, lineCut and linePaste with true; btnControl
		// enables these items from isCopyEnabled, isCutEnabled and isPasteEnabled.
		meiCopy.setText( "コピー(C)" );
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator( javax.swing.KeyStroke.getKeyStroke( KeyEvent.VK_C , Event.CTRL_MASK, false ) );
		meiCopy.setBackground( CAcConstantChobo.COLOR_PNL1 );
		meiCopy.addActionListener(
			new java.awt.event.ActionListener(){
				public void actionPerformed( ActionEvent e ){
					meiCopy_actionPerformed( e );
				}
			}
		);
		meiTrim.setText( "切り取り(T)" );
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator( javax.swing.KeyStroke.getKeyStroke( KeyEvent.VK_X , Event.CTRL_MASK, false ) );
		meiTrim.setBackground( CAcConstantChobo.COLOR_PNL1 );
		meiTrim.addActionListener(
			new java.awt.event.ActionListener(){
				public void actionPerformed( ActionEvent e ){
					meiTrim_actionPerformed( e );
				}
			}
		);
		meiPaste.setText( "貼り付け(P)" );
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator( javax.swing.KeyStroke.getKeyStroke( KeyEvent.VK_V , Event.CTRL_MASK, false ) );
		meiPaste.setBackground( CAcConstantChobo.COLOR_PNL1 );
		meiPaste.addActionListener(
			new java.awt.event.ActionListener(){
				public void actionPerformed( ActionEvent e ){
					meiPaste_actionPerformed( e );
				}
			}
		);

		// Help from the menu is routed to the F1 handler.
		meiHelp.setMnemonic('H');
		meiHelp.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiHelp.setText( "ヘルプ（H）" );
		meiHelp.addActionListener(
			new java.awt.event.ActionListener(){
				public void actionPerformed( ActionEvent e ){
					meiHelp_actionPerformed( e );
				}
			}
		);

		menHelp.setMnemonic('H');
		menHelp.setText( "ヘルプ（H）" );
		menHelp.setBackground( CAcConstantMst.COLOR_PNL1 );

	// 【コントロール定義】****************************************************************************************************
		//パネル１の部品設定
		lblName.setText( "減価償却資産の名称等" );											  // 項目名
		lblName.setOpaque( false );
		lblName.setFont( CAcConstant.FONT_CHAR );
		lblName.setBounds( new Rectangle( 10, 10, 188, 20 ) );
		lblName.setHorizontalAlignment( SwingConstants.LEFT );
		lblName.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblSuryo.setText( "面積又は数量" );
		lblSuryo.setOpaque( false );
		lblSuryo.setFont( CAcConstant.FONT_CHAR );
		lblSuryo.setBounds( new Rectangle( 10, 43, 188, 20 ) );
		lblSuryo.setHorizontalAlignment( SwingConstants.LEFT );
		lblSuryo.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblShuDate.setText( "取得年月" );
		lblShuDate.setOpaque( false );
		lblShuDate.setFont( CAcConstant.FONT_CHAR );
		lblShuDate.setBounds( new Rectangle( 10, 76, 188, 20 ) );
		lblShuDate.setHorizontalAlignment( SwingConstants.LEFT );
		lblShuDate.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		// The half-width letters ｲ to ﾇ label the rows so that later captions can name them in
		// formulas, such as ﾎ = ﾛ×ﾊ×ﾆ.
		lblShuKakaku.setText( "ｲ.取得価格" );
		lblShuKakaku.setOpaque( false );
		lblShuKakaku.setFont( CAcConstant.FONT_CHAR );
		lblShuKakaku.setBounds( new Rectangle( 10, 109, 188, 20 ) );
		lblShuKakaku.setHorizontalAlignment( SwingConstants.LEFT );
		lblShuKakaku.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblKishuMishokyakuZan.setText( "未償却残高(期首残高)" );
		lblKishuMishokyakuZan.setOpaque( false );
		lblKishuMishokyakuZan.setFont( CAcConstant.FONT_CHAR );
		lblKishuMishokyakuZan.setBounds( new Rectangle( 10, 142, 188, 20 ) );
		lblKishuMishokyakuZan.setHorizontalAlignment( SwingConstants.LEFT );
		lblKishuMishokyakuZan.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblKisokin.setText( "ﾛ.償却の基礎になる金額" );
		lblKisokin.setOpaque( false );
		lblKisokin.setFont( CAcConstant.FONT_CHAR );
		lblKisokin.setBounds( new Rectangle( 10, 175, 188, 20 ) );
		lblKisokin.setHorizontalAlignment( SwingConstants.LEFT );
		lblKisokin.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblShokyakuHou.setText( "償却方法" );
		lblShokyakuHou.setOpaque( false );
		lblShokyakuHou.setFont( CAcConstant.FONT_CHAR );
		lblShokyakuHou.setBounds( new Rectangle( 10, 208, 188, 20 ) );
		lblShokyakuHou.setHorizontalAlignment( SwingConstants.LEFT );
		lblShokyakuHou.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblNewShokyakuHouhou.setText( "" );
		lblNewShokyakuHouhou.setOpaque( false );
		lblNewShokyakuHouhou.setFont( CAcConstant.FONT_NUM );
		lblNewShokyakuHouhou.setBounds( new Rectangle( 70, 208, 60, 20 ) );
		lblNewShokyakuHouhou.setHorizontalAlignment( SwingConstants.LEFT );
		lblNewShokyakuHouhou.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblTaiyouNen.setText( "耐用年数" );
		lblTaiyouNen.setOpaque( false );
		lblTaiyouNen.setFont( CAcConstant.FONT_CHAR );
		lblTaiyouNen.setBounds( new Rectangle( 10, 241, 188, 20 ) );
		lblTaiyouNen.setHorizontalAlignment( SwingConstants.LEFT );
		lblTaiyouNen.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblShokyakuRitsu.setText( "ﾊ.償却率" );
		lblShokyakuRitsu.setOpaque( false );
		lblShokyakuRitsu.setFont( CAcConstant.FONT_CHAR );
		lblShokyakuRitsu.setBounds( new Rectangle( 10, 274, 188, 20 ) );
		lblShokyakuRitsu.setHorizontalAlignment( SwingConstants.LEFT );
		lblShokyakuRitsu.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblHonnenKikan.setText( "ﾆ.本年中の償却期間" );
		lblHonnenKikan.setOpaque( false );
		lblHonnenKikan.setFont( CAcConstant.FONT_CHAR );
		lblHonnenKikan.setBounds( new Rectangle( 10, 307, 188, 20 ) );
		lblHonnenKikan.setHorizontalAlignment( SwingConstants.LEFT );
		lblHonnenKikan.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		// The caption gives the rule; the value on screen is always read back from curRec by
		// dispLine, and the field is editable only when the method code is "-".
		lblFutsuShokyakuhi.setText( "ﾎ.本年分の普通償却費(ﾛ×ﾊ×ﾆ)" );
		lblFutsuShokyakuhi.setOpaque( false );
		lblFutsuShokyakuhi.setFont( CAcConstant.FONT_CHAR );
		lblFutsuShokyakuhi.setBounds( new Rectangle( 11, 340, 188, 20 ) );
		lblFutsuShokyakuhi.setHorizontalAlignment( SwingConstants.LEFT );
		lblFutsuShokyakuhi.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblWarimashiShokyakuhi.setText( "ﾍ.割増(特別)償却費" );
		lblWarimashiShokyakuhi.setOpaque( false );
		lblWarimashiShokyakuhi.setFont( CAcConstant.FONT_CHAR );
		lblWarimashiShokyakuhi.setBounds( new Rectangle( 10, 373, 188, 20 ) );
		lblWarimashiShokyakuhi.setHorizontalAlignment( SwingConstants.LEFT );
		lblWarimashiShokyakuhi.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblShokyakuKei.setText( "ﾄ.本年分の償却費合計(ﾎ＋ﾍ)" );
		lblShokyakuKei.setOpaque( false );
		lblShokyakuKei.setFont( CAcConstant.FONT_CHAR );
		lblShokyakuKei.setBounds( new Rectangle( 10, 406, 188, 20 ) );
		lblShokyakuKei.setHorizontalAlignment( SwingConstants.LEFT );
		lblShokyakuKei.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblJigyoSenWari.setText( "ﾁ.事業専用割合" );
		lblJigyoSenWari.setOpaque( false );
		lblJigyoSenWari.setFont( CAcConstant.FONT_CHAR );
		lblJigyoSenWari.setBounds( new Rectangle( 10, 439, 188, 20 ) );
		lblJigyoSenWari.setHorizontalAlignment( SwingConstants.LEFT );
		lblJigyoSenWari.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblJigyoSenWariTani.setText( "(%)" );
		lblJigyoSenWariTani.setOpaque( false );
		lblJigyoSenWariTani.setFont( CAcConstant.FONT_CHAR );
		lblJigyoSenWariTani.setBounds( new Rectangle( 289, 439, 24, 20 ) );
		lblJigyoSenWariTani.setHorizontalAlignment( SwingConstants.LEFT );
		lblJigyoSenWariTani.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		// Caption rule: ﾘ is the total ﾄ times the ratio ﾁ, for example 100,000 at 80 gives
		// 80,000; the shown value comes from curRec.
		lblKeihiSannyu.setText( "ﾘ.本年分の必要経費算入額(ﾄ×ﾁ)" );
		lblKeihiSannyu.setOpaque( false );
		lblKeihiSannyu.setFont( CAcConstant.FONT_CHAR );
		lblKeihiSannyu.setBounds( new Rectangle( 10, 472, 188, 20 ) );
		lblKeihiSannyu.setHorizontalAlignment( SwingConstants.LEFT );
		lblKeihiSannyu.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblMishokyakuZan.setText( "ﾇ.未償却残高(期末残高)" );
		lblMishokyakuZan.setOpaque( false );
		lblMishokyakuZan.setFont( CAcConstant.FONT_CHAR );
		lblMishokyakuZan.setBounds( new Rectangle( 10, 505, 188, 20 ) );
		lblMishokyakuZan.setHorizontalAlignment( SwingConstants.LEFT );
		lblMishokyakuZan.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblTekiyou.setText( "摘 要" );
		lblTekiyou.setOpaque( false );
		lblTekiyou.setFont( CAcConstant.FONT_CHAR );
		lblTekiyou.setBounds( new Rectangle( 10, 538, 188, 20 ) );
		lblTekiyou.setHorizontalAlignment( SwingConstants.LEFT );
		lblTekiyou.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		txtName.setHorizontalAlignment( JTextField.LEFT );
		txtName.setFont( CAcConstant.FONT_CHAR );
		txtName.setBounds( new Rectangle( 195, 10, 200, 20 ) );
		// Limit of 32, which the existing note gives as 16 full-width characters.
		txtName.setMaxLen( 32 );     // 最大全角１６文字
		txtName.setDelimLine (new int[]{16},false);

		txtSuryo.setHorizontalAlignment( JTextField.RIGHT );
		txtSuryo.setFont( CAcConstant.FONT_NUM );
		txtSuryo.setBounds( new Rectangle( 195, 44, 80, 20 ) );
		txtSuryo.setMaxLen( 10 );    // 最大全角５文字

		txtShuDate.setHorizontalAlignment( JTextField.LEFT );
		txtShuDate.setFont( CAcConstant.FONT_NUM );
		txtShuDate.setBounds( new Rectangle( 195, 78, 67, 20 ) );
		txtShuDate.setMaxLen( 10 );

		txtShuKakaku.setHorizontalAlignment( JTextField.RIGHT );
		txtShuKakaku.setFont( CAcConstant.FONT_NUM );
		txtShuKakaku.setBounds( new Rectangle( 195, 109, 91, 20 ) );
		txtShuKakaku.setMaxLen( 14 );

		// Sits to the right of the acquisition price field and starts blank until dispLine fills
		// it for a "定率" record.
		lblShokyakuHoshogaku.setText( "" );
		lblShokyakuHoshogaku.setOpaque(false);
		lblShokyakuHoshogaku.setFont( CAcConstant.FONT_NUM );
		lblShokyakuHoshogaku.setBounds( new Rectangle( 306, 109, 200, 20 ) );
		lblShokyakuHoshogaku.setHorizontalAlignment( SwingConstants.LEFT );
		lblShokyakuHoshogaku.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		txtKishuMishokyakuZan.setHorizontalAlignment( JTextField.RIGHT );
		txtKishuMishokyakuZan.setFont( CAcConstant.FONT_NUM );
		txtKishuMishokyakuZan.setBounds( new Rectangle( 195, 142, 91, 20 ) );
		txtKishuMishokyakuZan.setMaxLen( 14 );

		txtKisokin.setHorizontalAlignment( JTextField.RIGHT );
		txtKisokin.setFont( CAcConstant.FONT_NUM );
		txtKisokin.setBounds( new Rectangle( 195, 175, 91, 20 ) );
		txtKisokin.setMaxLen( 14 );

		// Radio order on screen is straight-line, declining-balance, other; all three join
		// grpShokyakuHou below.
		radShokyakuTeigaku.setText( "定額法" );
		radShokyakuTeigaku.setBounds( new Rectangle( 195, 208, 80, 20 ) );
		radShokyakuTeigaku.setOpaque(false);

		radShokyakuTeiritsu.setText( "定率法" );
		radShokyakuTeiritsu.setOpaque(false);
		radShokyakuTeiritsu.setBounds( new Rectangle( 280, 208, 80, 20 ) );

		radShokyakuSonota.setText( "その他" );
		radShokyakuSonota.setOpaque(false);
		radShokyakuSonota.setBounds( new Rectangle( 365, 208, 80, 20 ) );

		grpShokyakuHou.add( radShokyakuTeigaku, true );
		grpShokyakuHou.add( radShokyakuTeiritsu, false );
		grpShokyakuHou.add( radShokyakuSonota, false );

		txtTaiyouNen.setHorizontalAlignment( JTextField.RIGHT );
		txtTaiyouNen.setFont( CAcConstant.FONT_NUM );
		txtTaiyouNen.setBounds( new Rectangle( 195, 241, 27, 20 ) );
		txtTaiyouNen.setMaxLen( 3 );

		// Text font, because the rate is handled as a string.
		txtShokyakuRitsu.setHorizontalAlignment( JTextField.RIGHT );
		txtShokyakuRitsu.setFont( CAcConstant.FONT_CHAR );
		txtShokyakuRitsu.setBounds( new Rectangle( 195, 274, 43, 20 ) );
		txtShokyakuRitsu.setMaxLen( 6 );

		txtHonnenKikan.setHorizontalAlignment( JTextField.RIGHT );
		txtHonnenKikan.setFont( CAcConstant.FONT_NUM );
		txtHonnenKikan.setBounds( new Rectangle( 195, 307, 43, 20 ) );
		txtHonnenKikan.setMaxLen( 6 );

		txtFutsuShokyakuhi.setHorizontalAlignment( JTextField.RIGHT );
		txtFutsuShokyakuhi.setFont( CAcConstant.FONT_NUM );
		txtFutsuShokyakuhi.setBounds( new Rectangle( 195, 340, 91, 20 ) );
		txtFutsuShokyakuhi.setMaxLen( 14 );

		txtWarimashiShokyakuhi.setHorizontalAlignment( JTextField.RIGHT );
		txtWarimashiShokyakuhi.setFont( CAcConstant.FONT_NUM );
		txtWarimashiShokyakuhi.setBounds( new Rectangle( 195, 373, 91, 20 ) );
		txtWarimashiShokyakuhi.setMaxLen( 14 );

		txtShokyakuKei.setHorizontalAlignment( JTextField.RIGHT );
		txtShokyakuKei.setFont( CAcConstant.FONT_NUM );
		txtShokyakuKei.setBounds( new Rectangle( 195, 406, 91, 20 ) );
		txtShokyakuKei.setMaxLen( 14 );

		txtJigyoSenWari.setHorizontalAlignment( JTextField.RIGHT );
		txtJigyoSenWari.setFont( CAcConstant.FONT_NUM );
		txtJigyoSenWari.setBounds( new Rectangle( 195, 439, 91, 20 ) );
		txtJigyoSenWari.setMaxLen( 6 );

		txtKeihiSannyu.setHorizontalAlignment( JTextField.RIGHT );
		txtKeihiSannyu.setFont( CAcConstant.FONT_NUM );
		txtKeihiSannyu.setBounds( new Rectangle( 195, 472, 91, 20 ) );
		txtKeihiSannyu.setMaxLen( 14 );

		txtMishokyakuZan.setHorizontalAlignment( JTextField.RIGHT );
		txtMishokyakuZan.setFont( CAcConstant.FONT_NUM );
		txtMishokyakuZan.setBounds( new Rectangle( 195, 505, 91, 20 ) );
		txtMishokyakuZan.setMaxLen( 14 );

		txtTekiyou.setHorizontalAlignment( JTextField.LEFT );
		txtTekiyou.setFont( CAcConstant.FONT_CHAR );
		txtTekiyou.setBounds( new Rectangle( 195, 538, 175, 20 ) );
		// Limit of 28, which the existing note gives as 14 full-width characters.
		txtTekiyou.setMaxLen( 28 );     // 最大全角１４文字
		txtTekiyou.setDelimLine (new int[]{14},false);

		// Up and down buttons sit in the button box under the name list.
		btnUp.setFont( CAcConstant.FONT_CHAR );
		btnUp.setOpaque(true);
		btnUp.setMargin(new java.awt.Insets(2,0,2,0));
		btnUp.setText( "↑" );
		btnUp.setBounds( new Rectangle( 32, 11, 50, 30 ) );
		btnUp.setBackground( CAcConstantMst.COLOR_BLUEBTN );
		btnUp.setForeground( CAcConstantMst.COLOR_ENABLE_T );

		btnDown.setFont( CAcConstant.FONT_CHAR );
		btnDown.setOpaque(true);
		btnDown.setMargin(new java.awt.Insets(2,0,2,0));
		btnDown.setText( "↓" );
		btnDown.setBounds( new Rectangle( 32, 51, 50, 30 ) );
		btnDown.setBackground( CAcConstantMst.COLOR_BLUEBTN );
		btnDown.setForeground( CAcConstantMst.COLOR_ENABLE_T );

		btnAppend.setFont( CAcConstant.FONT_CHAR );
		btnAppend.setOpaque(true);
		btnAppend.setMargin(new java.awt.Insets(2,0,2,0));
		btnAppend.setText( "追加 (F2)" );  // F2
		btnAppend.setBounds( new Rectangle( 108, 10, 80, 30 ) );
		btnAppend.setBackground( CAcConstantMst.COLOR_BLUEBTN );
		btnAppend.setForeground( CAcConstantMst.COLOR_ENABLE_T );

		btnDelete.setFont( CAcConstant.FONT_CHAR );
		btnDelete.setOpaque(true);
		btnDelete.setMargin(new java.awt.Insets(2,0,2,0));
		btnDelete.setText( "削除 (F3)" );
		btnDelete.setBounds( new Rectangle( 208, 10, 80, 30 ) );
		btnDelete.setBackground( CAcConstantMst.COLOR_BLUEBTN );
		btnDelete.setForeground( CAcConstantMst.COLOR_ENABLE_T );

		btnTouroku.setFont( CAcConstant.FONT_CHAR );
		btnTouroku.setOpaque(true);
		btnTouroku.setMargin(new java.awt.Insets(2,0,2,0));
		btnTouroku.setText( "OK (F8)" );
		btnTouroku.setBounds( new Rectangle( 391, 535, 80, 30 ) );
		btnTouroku.setBackground( CAcConstantMst.COLOR_BLUEBTN );
		btnTouroku.setForeground( CAcConstantMst.COLOR_ENABLE_T );

		btnTorikeshi.setFont( CAcConstant.FONT_CHAR );
		btnTorikeshi.setOpaque(true);
		btnTorikeshi.setMargin(new java.awt.Insets(2,0,2,0));
		btnTorikeshi.setText( "取消 (F7)" );
		btnTorikeshi.setBounds( new Rectangle( 479, 535, 80, 30 ) );
		btnTorikeshi.setBackground( CAcConstantMst.COLOR_BLUEBTN );
		btnTorikeshi.setForeground( CAcConstantMst.COLOR_ENABLE_T );

		btnClose.setFont( CAcConstant.FONT_CHAR );
		btnClose.setOpaque(true);
		btnClose.setMargin(new java.awt.Insets(2,0,2,0));
		btnClose.setText( "閉じる (F12)" );  // F12
		btnClose.setBounds( new Rectangle( 923, 540, 80, 30 ) );
		btnClose.setBackground( CAcConstantMst.COLOR_BLUEBTN );
		btnClose.setForeground( CAcConstantMst.COLOR_ENABLE_T );

		// Name list area; the list is placed in the scroll pane's viewport.
		scpNameList.setBounds( new Rectangle( 15, 30, 320, 240 ) );
		scpNameList.getViewport().add( lstNameList, null );

		// Each selection change runs lstNameList_valueChanged, which may load a record and always
		// refreshes button states.
		lstNameList.addListSelectionListener(
			new ListSelectionListener()
			{
				public void valueChanged( ListSelectionEvent e ){
					lstNameList_valueChanged( e );
				}
			}
		);
		// A double click on a row moves focus to the name field for editing.
		lstNameList.addMouseListener(
			new MouseAdapter(){	public void mouseClicked(MouseEvent e){
				if( e.getClickCount() > 1 ) txtName.requestFocus();
			}});

		lblNameList.setText( "名称リスト" );
		lblNameList.setOpaque(false);
		lblNameList.setFont( CAcConstant.FONT_CHAR );
		lblNameList.setBounds( new Rectangle( 15, 10, 223, 20 ) );
		lblNameList.setHorizontalAlignment( SwingConstants.LEFT );
		lblNameList.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblGokei.setText( "合計" );
		lblGokei.setOpaque(false);
		lblGokei.setFont( CAcConstant.FONT_CHAR );
		lblGokei.setBounds( new Rectangle( 316, 311, 50, 20 ) );
		lblGokei.setHorizontalAlignment( SwingConstants.LEFT );
		lblGokei.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblFutsuShokyakuhiKei.setText( "" );
		lblFutsuShokyakuhiKei.setOpaque(false);
		lblFutsuShokyakuhiKei.setFont( CAcConstant.FONT_NUM );
		lblFutsuShokyakuhiKei.setBounds( new Rectangle( 2, 8, 91, 20 ) );
		lblFutsuShokyakuhiKei.setHorizontalAlignment( SwingConstants.RIGHT );
		lblFutsuShokyakuhiKei.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblWarimashiShokyakuhiKei.setText( "" );
		lblWarimashiShokyakuhiKei.setOpaque(false);
		lblWarimashiShokyakuhiKei.setFont( CAcConstant.FONT_NUM );
		lblWarimashiShokyakuhiKei.setBounds( new Rectangle( 2, 41, 91, 20 ) );
		lblWarimashiShokyakuhiKei.setHorizontalAlignment( SwingConstants.RIGHT );
		lblWarimashiShokyakuhiKei.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblShokyakuKeiKei.setText( "" );
		lblShokyakuKeiKei.setOpaque(false);
		lblShokyakuKeiKei.setFont( CAcConstant.FONT_NUM );
		lblShokyakuKeiKei.setBounds( new Rectangle( 2, 74, 91, 20 ) );
		lblShokyakuKeiKei.setHorizontalAlignment( SwingConstants.RIGHT );
		lblShokyakuKeiKei.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblKeihiSannyuKei.setText( "" );
		lblKeihiSannyuKei.setOpaque(false);
		lblKeihiSannyuKei.setFont( CAcConstant.FONT_NUM );
		lblKeihiSannyuKei.setBounds( new Rectangle( 2, 140, 91, 20 ) );
		lblKeihiSannyuKei.setHorizontalAlignment( SwingConstants.RIGHT );
		lblKeihiSannyuKei.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblKeihiSannyuShukei.setText( "" );
		lblKeihiSannyuShukei.setOpaque(false);
		lblKeihiSannyuShukei.setFont( CAcConstant.FONT_NUM );
		lblKeihiSannyuShukei.setBounds( new Rectangle( 97, 140, 103, 20 ) );
		lblKeihiSannyuShukei.setHorizontalAlignment( SwingConstants.RIGHT );
		lblKeihiSannyuShukei.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		lblMishokyakuZanKei.setText( "" );
		lblMishokyakuZanKei.setOpaque(false);
		lblMishokyakuZanKei.setFont( CAcConstant.FONT_NUM );
		lblMishokyakuZanKei.setBounds( new Rectangle( 2, 173, 91, 20 ) );
		lblMishokyakuZanKei.setHorizontalAlignment( SwingConstants.RIGHT );
		lblMishokyakuZanKei.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );

		pnlFGMain.add( scpNameList, null );
		pnlFGMain.add( lblNameList, null);

		pnlFGBtn.add( btnUp,null );
		pnlFGBtn.add( btnDown,null );
		pnlFGBtn.add( btnAppend, null );
		pnlFGBtn.add( btnDelete, null );

		pnlFGEntry.add( lblName, null );
		pnlFGEntry.add( lblSuryo, null );
		pnlFGEntry.add( lblShuDate, null );
		pnlFGEntry.add( lblShuKakaku, null );
		pnlFGEntry.add( lblKisokin, null );
		pnlFGEntry.add( lblShokyakuHou, null );
		pnlFGEntry.add( lblTaiyouNen, null );
		pnlFGEntry.add( lblShokyakuRitsu, null );
		pnlFGEntry.add( lblHonnenKikan, null );
		pnlFGEntry.add( lblFutsuShokyakuhi, null );
		pnlFGEntry.add( lblWarimashiShokyakuhi, null );
		pnlFGEntry.add( lblShokyakuKei, null );
		pnlFGEntry.add( lblJigyoSenWari, null );
		pnlFGEntry.add( lblJigyoSenWariTani, null );
		pnlFGEntry.add( lblKeihiSannyu, null );
		pnlFGEntry.add( lblKishuMishokyakuZan, null );
		// The early-balance caption is added at this point in the sequence; the following rows
		// complete the caption column.
		pnlFGEntry.add( lblKishuMishokyakuZan, null );
		pnlFGEntry.add( lblMishokyakuZan, null );
		pnlFGEntry.add( lblTekiyou, null );


		pnlFGEntry.add( txtName, null );
		pnlFGEntry.add( txtSuryo, null );
		pnlFGEntry.add( txtShuDate, null );
		pnlFGEntry.add( txtShuKakaku, null );
		pnlFGEntry.add( txtKishuMishokyakuZan, null );
		pnlFGEntry.add( txtKisokin, null );
		pnlFGEntry.add( radShokyakuTeigaku, null );
		pnlFGEntry.add( radShokyakuTeiritsu, null );
		pnlFGEntry.add( radShokyakuSonota, null );
		pnlFGEntry.add( txtTaiyouNen, null );
		pnlFGEntry.add( txtShokyakuRitsu, null );
		pnlFGEntry.add( txtHonnenKikan, null );
		pnlFGEntry.add( txtFutsuShokyakuhi, null );
		pnlFGEntry.add( txtWarimashiShokyakuhi, null );
		pnlFGEntry.add( txtShokyakuKei, null );
		pnlFGEntry.add( txtJigyoSenWari, null );
		pnlFGEntry.add( txtKeihiSannyu, null );
		pnlFGEntry.add( txtMishokyakuZan, null );
		pnlFGEntry.add( txtTekiyou, null );

		// OK and Cancel sit at the bottom of the entry panel, while Close sits on the main panel.
		pnlFGEntry.add( btnTouroku, null );
		pnlFGEntry.add( btnTorikeshi, null );
		pnlFGMain.add( btnClose, null );

		pnlFGEntry.add( lblGokei, null );

		pnlFGEntry.add( lblShokyakuHoshogaku, null );
		pnlFGEntry.add( lblNewShokyakuHouhou, null );

		pnlFGGokei.add( lblFutsuShokyakuhiKei, null );
		pnlFGGokei.add( lblWarimashiShokyakuhiKei, null );
		pnlFGGokei.add( lblShokyakuKeiKei, null );
		pnlFGGokei.add( lblKeihiSannyuKei, null );
		pnlFGGokei.add( lblKeihiSannyuShukei, null );
		pnlFGGokei.add( lblMishokyakuZanKei, null );


		// setJMenuBar
		setJMenuBar( jMenuBar1 );
			// Only the File and Edit menus are placed on the bar.
			jMenuBar1.add( menFile );
				menFile.add( meiClose );
			jMenuBar1.add( menEdit );
				menEdit.add( meiCopy );
				menEdit.add( meiTrim );
				menEdit.add( meiPaste );

		// Registers the user-entered fields with pnlFG; the rate, period, ordinary-depreciation,
		// total and closing-balance fields are not in this set.
		pnlFG.setModeSensitive( txtName,       		true );		  // 名称
		pnlFG.setModeSensitive( txtSuryo,       		true );	 	  // 面積又は数量
		pnlFG.setModeSensitive( txtShuDate,            true );		  // 取得年月
		pnlFG.setModeSensitive( txtShuKakaku,      		true );	      // 取得価格
		pnlFG.setModeSensitive( txtKisokin,        		true );  	  // 償却の基礎になる金額
		pnlFG.setModeSensitive( radShokyakuTeiritsu,	true );	      // 定率法
		pnlFG.setModeSensitive( radShokyakuTeigaku,		true );	      // 定額法
		pnlFG.setModeSensitive( radShokyakuSonota,		true );	      // その他
		pnlFG.setModeSensitive( txtTaiyouNen,			true );   	  // 耐用年数
		pnlFG.setModeSensitive( txtWarimashiShokyakuhi,	true );   	  // 割増(特別)償却費
		pnlFG.setModeSensitive( txtJigyoSenWari,		true );	   	  // 事業専用割合
		pnlFG.setModeSensitive( txtKeihiSannyu,			true );   	  // 本年分の必要経費算入額
		pnlFG.setModeSensitive( txtKishuMishokyakuZan,	true );       // 期首の未償却残高
		pnlFG.setModeSensitive( txtTekiyou,        		true );		  // 摘要


		// With records present the first one is selected, shown and opened in MODE_MODIFY with
		// focus on the list; with none, ExecMode is 0, IsHyoji is false and focus goes to the
		// append button.
		if( Block.meisaiSize() > 0 )
		{
			curRec = Block.getRec( 0 );
			initNameList();
			lstNameList.setSelectedIndex( 0 );
			dispLine( curRec );
			IsHyoji = true;
			ExecMode = MODE_MODIFY;
			pnlFG.changeMode( true, null );
			setEntryFrmItems( pnlFG, 0, 0, scpNameList, null );
		}
		else{
			IsHyoji = false;
			ExecMode = 0;
			pnlFG.changeMode( false, null );
			setEntryFrmItems( pnlFG, 0, 0, btnAppend, null );
		}
		// Records the starting component as NextCompo and gives it focus.
		NextCompo = getCurrentCompo();
		getCurrentCompo().requestFocus();
		//リスナーの登録
		addListeners();

		// 計算結果の項目は表示のみ
		txtShokyakuRitsu.setAcEditable( false );
		// These run after the first dispLine, so the computed fields start read-only whatever the
		// first record's method; later dispLine calls set rate, period and ordinary depreciation
		// again per method.
		txtHonnenKikan.setAcEditable( false );
		txtFutsuShokyakuhi.setAcEditable( false );
		txtShokyakuKei.setAcEditable( false );
		txtMishokyakuZan.setAcEditable( false );

		txtShokyakuRitsu.setForeground( CAcConstantMst.COLOR_RMODECHAR );
		txtHonnenKikan.setForeground( CAcConstantMst.COLOR_RMODECHAR );
		txtFutsuShokyakuhi.setForeground( CAcConstantMst.COLOR_RMODECHAR );
		txtShokyakuKei.setForeground( CAcConstantMst.COLOR_RMODECHAR );
		txtMishokyakuZan.setForeground( CAcConstantMst.COLOR_RMODECHAR );

		}

	/**
	 * Loads the newly selected record only when the selection is real (not -1), is not the
	 * uncommitted new row and nothing is modified; btnControl runs in every case.
	 */
	private void lstNameList_valueChanged( ListSelectionEvent e )
	{
		int selectedIdx = lstNameList.getSelectedIndex();
		if( selectedIdx > -1 ){ 
			if( selectedIdx != UnCommitedNameIdx ){
				if( !isModified() ){
					dispLine( selectedIdx );
				}
			}
		}
		btnControl();
	}
	/**
	 * Makes the block's record at idx the current record, then shows it.
	 */
	private void dispLine( int idx )
	{
		curRec = Block.getRec( idx );
		dispLine( curRec );
	}
	/**
	 * Copies every field of rec to the screen, sets the method radios and which computed fields
	 * are editable, and refreshes the block totals.
	 */
	private void dispLine( CBlueInfo.CGenkashokyakuBlock.CGenkashokyakuRec rec )
	{
		txtName.setText( rec.m_name );
		txtSuryo.setText( rec.m_strSuryo );
		txtShuDate.setText( rec.getShytokuNengetsu());
		txtShuKakaku.setLong( rec.m_shutokuKagaku );
		txtKisokin.setLong( rec.m_kisoKingaku );

		// Cleared first so that the guarantee amount of an earlier record never stays on screen;
		// only the "定率" branch sets it again.
		lblShokyakuHoshogaku.setText("");																			
		// "定額" and "旧定額" select straight-line and "定率" and "旧定率" select declining-balance; in both
		// cases rate, period and ordinary depreciation are read-only.
		if( "定額".equals(rec.m_shokyakuhou) || "旧定額".equals(rec.m_shokyakuhou) ){
			radShokyakuTeigaku.setSelected( true );
			radShokyakuTeiritsu.setSelected( false );
			radShokyakuSonota.setSelected( false );
			setEditableShori( txtShokyakuRitsu, false );
			setEditableShori( txtHonnenKikan, false );
			setEditableShori( txtFutsuShokyakuhi, false );
		}else if( "定率".equals(rec.m_shokyakuhou) || "旧定率".equals(rec.m_shokyakuhou) ){
			radShokyakuTeigaku.setSelected( false );
			radShokyakuTeiritsu.setSelected( true );
			radShokyakuSonota.setSelected( false );
			setEditableShori( txtShokyakuRitsu, false );
			setEditableShori( txtHonnenKikan, false );
			setEditableShori( txtFutsuShokyakuhi, false );
			if( "定率".equals(rec.m_shokyakuhou) ){
				lblShokyakuHoshogaku.setText("( 償却保証額  " + CKingaku.format("#,###",rec.m_shokyakuHoshoGaku)+" )" );
			}
		}else if( "-".equals(rec.m_shokyakuhou) ){
			radShokyakuTeigaku.setSelected( false );
			radShokyakuTeiritsu.setSelected( false );
			radShokyakuSonota.setSelected( true );
			setEditableShori( txtShokyakuRitsu, true );
			setEditableShori( txtHonnenKikan, true );
			setEditableShori( txtFutsuShokyakuhi, true );
		}
		else {
			radShokyakuTeigaku.setSelected( false );
			radShokyakuTeiritsu.setSelected( false );
			radShokyakuSonota.setSelected( false );
		}

	// 「旧」の付いているときは償却方法を表示
		if (rec.m_shokyakuhou.substring(0, 1).equals("旧")) {
			lblNewShokyakuHouhou.setText("( "+rec.m_shokyakuhou+" )" );
		}else{
			lblNewShokyakuHouhou.setText("" );
		}

		// A service life of 0 or less is shown as an empty field rather than 0.
		if( rec.m_taiyoNensu > 0 ){
			txtTaiyouNen.setText( String.valueOf( rec.m_taiyoNensu ) );
		}else{
			txtTaiyouNen.setText( "" );
		}
		txtShokyakuRitsu.setText( String.valueOf(rec.m_ritsuString) );

		// The period for this year follows the same rule: 0 or less is shown blank.
		if( rec.m_honnenKikan > 0 ){
			txtHonnenKikan.setText( String.valueOf(rec.m_honnenKikan) );
		}else{
			txtHonnenKikan.setText( "" );
		}
		txtFutsuShokyakuhi.setLong( rec.m_futsuShokyaku );
		txtWarimashiShokyakuhi.setLong( rec.m_warimashiShokyaku );
		txtShokyakuKei.setLong( rec.m_shokyakuGokei );
		txtJigyoSenWari.setDouble( rec.m_senyoWariai );
		txtKeihiSannyu.setLong( rec.m_sannyugaku );
		txtKishuMishokyakuZan.setLong( rec.m_kishuZandaka );
		txtMishokyakuZan.setLong( rec.m_zandaka );
		txtTekiyou.setText( rec.m_tekiyo );

		// Totals come from the Block sums, not from curRec, so they reflect the block as stored.
		lblFutsuShokyakuhiKei.setLong( Block.m_sumFutsuShokyaku );
		lblWarimashiShokyakuhiKei.setLong( Block.m_sumWarimashiShokyaku );
		lblShokyakuKeiKei.setLong( Block.m_sumShokyakuGokei );
		lblKeihiSannyuKei.setLong( Block.m_sumSannyugaku );
		// The figure from getZaimuKingaku is shown in parentheses next to the expense total.
		lblKeihiSannyuShukei.setLongWithKakko( Block.getZaimuKingaku());
		lblMishokyakuZanKei.setLong( Block.m_sumZandaka );

	}
	/**
	 * Blanks every field and total, selects declining-balance, sets ExecMode to 0 and empties
	 * NameList; callers then set IsHyoji and the panel mode themselves.
	 */
	private void clearScreen()
	{

		txtName.setText(  "" );
		txtSuryo.setText(  "" );
		txtShuDate.setText( "" );
		txtShuKakaku.setLong( 0 );
		txtKisokin.setLong( 0 );
		radShokyakuTeiritsu.setSelected( true );
		radShokyakuTeigaku.setSelected( false );
		radShokyakuSonota.setSelected( false );
		txtTaiyouNen.setText( "" );
		txtShokyakuRitsu.setText( "" );
		txtHonnenKikan.setText( "" );
		txtFutsuShokyakuhi.setLong( 0 );
		txtWarimashiShokyakuhi.setLong( 0 );
		txtShokyakuKei.setLong( 0 );
		txtJigyoSenWari.setDouble( 0 );
		txtKeihiSannyu.setLong( 0 );
		txtKishuMishokyakuZan.setLong( 0 );
		txtMishokyakuZan.setLong( 0 );
		txtTekiyou.setText(  "" );

		lblFutsuShokyakuhiKei.setText("");
		lblWarimashiShokyakuhiKei.setText("");
		lblShokyakuKeiKei.setText("");
		lblKeihiSannyuKei.setText("");
		lblKeihiSannyuShukei.setText("");
		lblMishokyakuZanKei.setText("");

		ExecMode = 0;
		NameList.clear();
	}
	/**
	 * Rebuilds NameList from the block and drops any uncommitted row by resetting
	 * UnCommitedNameIdx to -1; a fresh model is installed because CNameListModel never notifies
	 * listeners.
	 */
	private void initNameList()
	{
		NameList.clear();
		UnCommitedNameIdx = -1;

		int size = Block.meisaiSize();
		for( int i = 0; i < size; i++ ){
			CBlueInfo.CGenkashokyakuBlock.CGenkashokyakuRec rec = Block.getRec( i );
			NameList.add( rec.m_name );
		}

		lstNameList.setModel( new CNameListModel() );
	}
	/**
	 * Label that shows an amount formatted by CKingaku and cut to at most 14 characters.
	 */
	private static class CKinHyojiLabel extends JLabel {
		boolean ZeroHyoji = true;
		final int MaxLen = 14;
		public CKinHyojiLabel(){
			super();
		}
		/**
		 * Formats kin with the ZeroHyoji flag, then trims the text to length.
		 */
		public void setLong( long kin ){
			String str = CKingaku.format( kin, ZeroHyoji );
			super.setText( adjustKeta( str ));
		}
		/**
		 * Same as setLong, with the trimmed text wrapped in parentheses.
		 */
		public void setLongWithKakko( long kin ){
			String str = CKingaku.format( kin, ZeroHyoji );
			super.setText( "(" + adjustKeta( str ) + ")" );
		}
		/**
		 * Keeps only the last 14 characters and removes a leading comma if the cut leaves one; for
		 * example, a 17-character "1,234,567,890,123" becomes "34,567,890,123".
		 */
		private String adjustKeta( String str ){
			int len = str.length();
			if( len > MaxLen ){
				str = str.substring(len-MaxLen);
				if( str.substring(0,1).equals(",")){
					str = str.substring(1);
				}
			}
			return str;
		}
	}
	/**
	 * Returns true for every event and next component.
	 */
	protected boolean isCurrentSet( SyreLiaEvent e, IAcComponent nextCompo ) {
		return true ;
	}

	/**
	 * Sets this window's title text before the base class builds its title labels.
	 */
	protected void setTitleLabels() {
		lblTitle.setText( TITLE );  
		super.setTitleLabels();
		setMstFrame();
	}

	/**
	 * Enables F1 to F9, F11 and F12 (F10 is not in the list) before the base class lays out the
	 * function buttons.
	 */
	protected void setFunctionButton() {
		setEnabledFunctionButton( btnF1 );		//以下、このウィンドウで有効なファンクションボタンを１個づつ設定
		setEnabledFunctionButton( btnF2 );
		setEnabledFunctionButton( btnF3 );
		setEnabledFunctionButton( btnF4 );
		setEnabledFunctionButton( btnF5 );
		setEnabledFunctionButton( btnF6 );
		setEnabledFunctionButton( btnF7 );
		setEnabledFunctionButton( btnF8 );
		setEnabledFunctionButton( btnF9 );
		setEnabledFunctionButton( btnF11 );
		setEnabledFunctionButton( btnF12 );

		super.setFunctionButton();
	}

	//固有Ｆｎ
	protected boolean islocalF6enabled(){
		// F6 is reported enabled only while RtnActInfo holds a value.
		if( RtnActInfo != null ){
			return true;
		}else{
			return false;
		}
	}
	protected void btnF6_actionPerformed(ActionEvent e) {
	}

	/**
	 * Closing the window disposes it at once, without the unsaved-changes prompt that
	 * btnClose_entered shows; other window events go to the base class.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if( e.getID() == WindowEvent.WINDOW_CLOSING ){
			this.dispose();
		}else{
			super.processWindowEvent(e);
		}
	}

	/**
	 * After the base repaint setup, clears pnlFG's start and end components and resets its minimum
	 * index to 0.
	 */
	protected void setFieldToPaint(){
		super.setFieldToPaint();

		// 【ナビゲーションの再設定】
		pnlFG.SttCompo  = null;	// ◇（フィールド）                        〔pnl.SttCompo  の初期化〕
		pnlFG.EndCompo  = null;	// ◇（フィールド）                        〔pnl.EndCompo  の初期化〕
		pnlFG.MinIndex = 0;			// ◇（フィールド）                        〔pnl.MinIndex の再設定〕
	}

	/**
	 * The modified flag is cleared after super.show, so the window opens unmodified and its
	 * buttons match that state.
	 */
	public void show() {
		super.show();
		setFirststate();
	}

// ユーザ定義メソッド
	private void setFirststate(){
		setModified(false);
		btnControl();
	}

	private boolean finalCheck(){
		return true;
	}
	/**
	 * Enables controls from the state: the modified flag, whether a record is shown, whether the
	 * list is full, empty, or at its first or last row.
	 */
	protected void btnControl(){
		boolean isModify 	= isModified();
		boolean isHyoji = IsHyoji;
		boolean isFull = NameList.size() >=MAXLISTSIZE ? true : false;
		boolean isTop = lstNameList.getSelectedIndex() == 0 ? true : false;
		boolean isEnd  = lstNameList.getSelectedIndex() == NameList.size()-1 ? true : false;
		boolean isEmpty =  NameList.size() == 0 ? true : false;

		// While changes are unsaved the list, move, append and delete are locked, so the user must
		// commit or cancel first; for example, with 12 names append stays disabled.
		lstNameList.setEnabled( !isModify );
		btnUp.setEnabled( !isModify & isHyoji & !isTop );
		btnDown.setEnabled( !isModify & isHyoji & !isEnd );
		btnAppend.setEnabled( !isModify & !isFull);
		btnDelete.setEnabled( !isModify & !isEmpty);

		radShokyakuTeiritsu.setEnabled( isHyoji );
		radShokyakuTeigaku.setEnabled( isHyoji );
		radShokyakuSonota.setEnabled( isHyoji );

		// OK needs both a shown record and a change, while Cancel needs only a shown record.
		btnTouroku.setEnabled( isHyoji & isModify );
		btnTorikeshi.setEnabled( isHyoji );
		// The start menu item follows the F8 button's enabled state.
		meiKaishi.setEnabled( btnF8.isEnabled() );
		meiCopy.setEnabled( isCopyEnabled() );
		meiTrim.setEnabled( isCutEnabled() );
		meiPaste.setEnabled( isPasteEnabled() );
		
		// With Shift held, F2 to F4 take the enabled state of copy, cut and paste.
		if( IsShiftPressed )
		{
			btnF2.setEnabled( meiCopy.isEnabled() );
			btnF3.setEnabled( meiTrim.isEnabled() );
			btnF4.setEnabled( meiPaste.isEnabled() );
			
			setBackSideFunctionVisible();
		}
	}
	/**
	 * Stores the chosen method code ("定率", "定額" or "-") in curRec, redraws the record so
	 * editability and labels follow, then marks the screen modified once.
	 */
	protected void onChangedShori( SyreLiaEvent e )
	{
		if ( e.Source == radShokyakuTeiritsu )
		{
			if( radShokyakuTeiritsu.isSelected() )
			{
				curRec.setShokyakuhou( "定率" );
			}
			if( curRec != null ){
				dispLine( curRec );
			}
		}
		else if ( e.Source == radShokyakuTeigaku )
		{
			if( radShokyakuTeigaku.isSelected() )
			{
				curRec.setShokyakuhou( "定額" );
			}
			if( curRec != null ){
				dispLine( curRec );
			}
		}
		else if ( e.Source == radShokyakuSonota  )
		{
			if( radShokyakuSonota.isSelected() )
			{
				curRec.setShokyakuhou( "-" );
			}
			if( curRec != null ){
				dispLine( curRec );
			}
		}
		// Flags and button states change only on the first edit; later changes skip the extra
		// btnControl call.
		if( !isModified() ) {
			setModified( true );
			btnControl();
		}
	}
	/**
	 * Sets whether a field accepts input and colours it with the edit-mode or read-mode text
	 * colour to match.
	 */
	private void setEditableShori( CAcText txt, boolean flag )
	{
		txt.setAcEditable( flag );
		if( flag ){
			txt.setForeground( CAcConstantMst.COLOR_MMODECHAR );
		}else{
			txt.setForeground( CAcConstantMst.COLOR_RMODECHAR );
		}
	}

	/**
	 * After the base handling, copies the confirmed field's value into curRec and then redraws the
	 * whole record, so the values and totals on screen follow the record.
	 */
	protected void onConfirmShori( SyreLiaEvent e )
	{
		super.onConfirmShori(e);

		if ( e.Source == txtName )
		{
			// The trimmed name also replaces the selected list entry; a new model is set and the
			// row is selected again because setting a model clears the selection.
			String name = CSjis.AcRightTrim( txtName.getText() );
			int index = lstNameList.getSelectedIndex();
			if( index > -1 ){
				NameList.set( index, name );
				lstNameList.setModel( new CNameListModel() );
				lstNameList.setSelectedIndex( index );
			}
			curRec.setName( name );
		}
		else if ( e.Source == txtSuryo )
		{
			curRec.setStrSuryo( CSjis.AcRightTrim( txtSuryo.getText() ));
		}
		else if ( e.Source == txtShuDate )
		{
			curRec.setShutokuNengetsu( txtShuDate.getText());
		}
		else if ( e.Source == txtShuKakaku  )
		{
			curRec.setShutokuKagaku( txtShuKakaku.getLong() );
		}
		else if ( e.Source == txtKisokin )
		{
			curRec.setKisoKingaku( txtKisokin.getLong());
		}
		else if ( e.Source == txtTaiyouNen  )
		{
			// An empty service-life field leaves the record as it is; text such as "10 " is
			// trimmed and stored as 10.
			String str = txtTaiyouNen.getText();
			if( str != null && !str.equals("")){
				curRec.setTaiyoNensu( Integer.parseInt( CSjis.AcRightTrim( str )));
			}
		}
		else if ( e.Source == txtHonnenKikan  )
		{
			// The period for this year uses the same empty check and trim before parsing.
			String str = txtHonnenKikan.getText();
			if( str != null && !str.equals("")){
				curRec.setHonnnenKikan( Integer.parseInt( CSjis.AcRightTrim( str )));
			}
		}
		else if ( e.Source == txtShokyakuRitsu  )
		{
			curRec.setRitsu( txtShokyakuRitsu.getText());
		}
		else if ( e.Source == txtFutsuShokyakuhi  )
		{
			curRec.setFutsuShokyaku( txtFutsuShokyakuhi.getLong());
		}
		else if ( e.Source == txtWarimashiShokyakuhi  )
		{
			curRec.setWarimashiShokyaku( txtWarimashiShokyakuhi.getLong());
		}
		else if ( e.Source == txtJigyoSenWari  )
		{
			curRec.setSenyoWariai( txtJigyoSenWari.getDouble());
		}
		else if ( e.Source == txtKeihiSannyu  )
		{
			curRec.setSannyugau( txtKeihiSannyu.getLong());
		}
		else if ( e.Source == txtKishuMishokyakuZan  )
		{
			curRec.setKishuZandaka( txtKishuMishokyakuZan.getLong());
		}
		else if ( e.Source == txtTekiyou )
		{
			curRec.setTekiyo( CSjis.AcRightTrim( txtTekiyou.getText()));
		}

		// 再表示
		dispLine( curRec );
	}

	// ボタンイベント

	protected JComponent onEnteredShori( SyreLiaEvent e )
	{
				   // Sends a button entry to its handler; entering on the name list only moves the
				   // next focus to the name field, and the base class gets the event in every
				   // case.
				   if ( e.Source == btnUp )			btnUp_entered( e );
		else if ( e.Source == btnDown )		btnDown_entered( e );
		else if ( e.Source == btnAppend )			btnAppend_entered( e );
		else if ( e.Source == btnDelete )		btnDelete_entered( e);
		else if ( e.Source == btnTouroku )		btnTouroku_entered( e );
		else if ( e.Source == btnTorikeshi )  		btnTorikeshi_entered( e );
		else if ( e.Source == btnClose        ) 	btnClose_entered( e );
		else if ( e.Source == lstNameList )			NextCompo = txtName;
		return super.onEnteredShori(e);
	}

	/**
	 * Moves the current record up one place in the block, rebuilds the names and selects the row
	 * it moved to; for example, row 3 becomes row 2.
	 */
	private void btnUp_entered( SyreLiaEvent e )
	{
		int i = lstNameList.getSelectedIndex();
		if( i > 0 ){
			Block.moveRec( curRec, true );
			initNameList();						  // アイテムを再設定
			lstNameList.setSelectedIndex( i-1 );  // 選択を再設定
		}
		btnControl();
		// Focus stays on Up while it is still usable; at the top row it goes to Down instead.
		if( btnUp.getAcEditable()){
			NextCompo = (CAcButton)e.Source;
		}else{
			NextCompo = btnDown;
		}
	}

	/**
	 * Moves the current record down one place and selects the row below, for example from row 3 to
	 * row 4, then places focus as Up does.
	 */
	private void btnDown_entered( SyreLiaEvent e )
	{
		int i = lstNameList.getSelectedIndex();
		if( i > -1 && i < MAXLISTSIZE-1 ){
			Block.moveRec( curRec, false );
			initNameList();							// アイテムを再設定
			lstNameList.setSelectedIndex( i+1 );	// 選択を再設定
		}
		btnControl();
		if( btnDown.getAcEditable()){
			NextCompo = (CAcButton)e.Source;
		}else{
			NextCompo = btnUp;
		}
	}

	/**
	 * Starts a new record: it is added to the list below the selected row but not to the block,
	 * and the screen switches to MODE_NEW as modified.
	 */
	private void btnAppend_entered( SyreLiaEvent e )
	{
		// Checked here because the F2 key calls this directly with a null event, bypassing the
		// button.
		if( !btnAppend.isEnabled()) return;

		curRec = Block.getNewRec();
		curRec.m_name = "(新規)";

		// ソース側の選択ｱｲﾃﾑに従い追加
		int index = lstNameList.getSelectedIndex();
		// With row 2 selected the placeholder goes to index 3; with nothing selected it is
		// appended and index 0 is recorded.
		if( index > -1 ){
			NameList.add( index+1, curRec.m_name );// 選択の下に追加
			UnCommitedNameIdx = index+1;
		}
		else{
			NameList.add( curRec.m_name );
			UnCommitedNameIdx = 0;
		}
		lstNameList.setModel( new CNameListModel() );
		if( index > -1 ){
			lstNameList.setSelectedIndex( index+1 );
		}
		else{
			lstNameList.setSelectedIndex( 0 );
		}
		dispLine( curRec );
		IsHyoji = true;
		ExecMode = MODE_NEW;

		// フィールドに変更を設定
		setModified( true );
		// Turns the entry fields on and moves focus to the name field so the new record can be
		// typed.
		pnlFG.changeMode( true, null );
		btnControl();
		NextCompo = txtName;
		txtName.requestFocus();
	}

	/**
	 * Deletes the selected record from the block after confirmation and shows a neighbouring
	 * record, or blanks the screen when none are left.
	 */
	private void btnDelete_entered( SyreLiaEvent e )
	{
		if( !btnDelete.isEnabled()) return;
		// When the prompt is cancelled nothing is deleted and focus returns to the delete button.
		if( !assureDelete()) {
			NextCompo = btnDelete;
			return;
		}
		int i = lstNameList.getSelectedIndex();
		if( i > -1 ){
			Block.delRec( i );
			initNameList();
			// If the last row was deleted the previous one is shown; for example, with 5 records
			// deleting index 4 leaves 4 records, so index 3 is selected.
			if( Block.meisaiSize() > 0 ){
				if( Block.meisaiSize() == i ){
					lstNameList.setSelectedIndex( i-1 );
					dispLine( i-1 );
				}
				else{
					lstNameList.setSelectedIndex( i );
					dispLine( i );
				}
				IsHyoji = true;
				NextCompo = btnDelete;
				btnDelete.requestFocus();
			}
			else{   // 全件削除のとき
				// The last record is gone: the screen is blanked, the panel leaves edit mode and
				// focus moves to append.
				clearScreen();
				IsHyoji = false;
				pnlFG.changeMode( false, null );
				NextCompo = btnAppend;
				btnAppend.requestFocus();
			}

		}
		btnControl();
	}

	/**
	 * Shows message 52 with OK and Cancel and returns true only for OK.
	 */
	private boolean assureDelete()
	{
		int stat = CMsgBox.show( this, 52, "", CMsgBox.OKCANCEL );
		if( stat == CMsgBox.RTN_OK ) return true;
		return false;
	}

	/**
	 * Commits curRec: in MODE_NEW it is inserted into the block at the placeholder index; in
	 * MODE_MODIFY it replaces the block record at the selected index.
	 */
	private void btnTouroku_entered( SyreLiaEvent e )
	{
		if( !btnTouroku.isEnabled()) return;
		switch( ExecMode ){
			case MODE_NEW:
				Block.addRec( UnCommitedNameIdx, curRec );
				lstNameList.setSelectedIndex( UnCommitedNameIdx );
				break;
			case MODE_MODIFY:
				Block.putRec( curRec, lstNameList.getSelectedIndex() );
				break;
			default:
				break;
		}
		// After the commit the placeholder marker is cleared and the screen stays in MODE_MODIFY
		// on the same record.
		setModified( false );
		UnCommitedNameIdx = -1;
		ExecMode = MODE_MODIFY;
		btnControl();
		txtName.requestFocus();
		NextCompo = txtName;
	}

	/**
	 * After assureModify accepts, drops the uncommitted placeholder if there is one and reloads
	 * the shown record from the block, discarding the edits on screen.
	 */
	private void btnTorikeshi_entered( SyreLiaEvent e )
	{
		if( !btnTorikeshi.isEnabled()) return;
		if( assureModify() ) {
			int idx = lstNameList.getSelectedIndex();
			if( idx > -1 ){
				if( UnCommitedNameIdx > -1 ){ // 追加時取消のとき
					NameList.remove( idx );
				}
				// Kept because initNameList resets UnCommitedNameIdx to -1, and the check below
				// needs to know whether the cancelled row was the placeholder.
				int bkup = UnCommitedNameIdx;
				initNameList();
				if( NameList.size() > 0 ){
					// A cancelled placeholder at index 3 leaves the record above it, index 2, on
					// screen; otherwise the same index is loaded again from the block.
					if( idx == bkup ){
						dispLine( idx-1 );
						lstNameList.setSelectedIndex( idx-1 );
					}
					else{
						dispLine( idx );
						lstNameList.setSelectedIndex( idx );
					}
					IsHyoji = true;
					ExecMode = MODE_MODIFY;
				}
				else{													// リストが空になった場合は画面消去
					clearScreen();
					IsHyoji = false;
					pnlFG.changeMode( false, null );
				}
			}
		}
		else{
			// If the prompt is declined, edits and the modified flag stay as they are and focus
			// returns to the cancel button.
			getCurrentCompo().requestFocus();
			NextCompo = btnTorikeshi;
			return;
		}
		// Focus returns to the name list, and the modified flag is cleared last so btnControl
		// unlocks the list.
		scpNameList.requestFocus();
		NextCompo = scpNameList;
		setModified( false );
		btnControl();
	}

	/**
	 * Disposes the window only when assureModify accepts; otherwise focus goes back to the current
	 * component.
	 */
	private void btnClose_entered( SyreLiaEvent e )
	{
		if( assureModify() ){
			this.dispose();
		}
		else{
			getCurrentCompo().requestFocus();
			return;
		}
	}

	public void dispose(){
		super.dispose();
	}

	/**
	 * After the base key handling, F2, F3, F7, F8 and F12 call the append, delete, cancel, OK and
	 * close handlers with a null event.
	 */
	protected void this_keyPressed( KeyEvent e ){
		super.this_keyPressed(e,0,0);
		if ( e.getKeyCode() == KeyEvent.VK_F2 ) btnAppend_entered( null );
		else if ( e.getKeyCode() == KeyEvent.VK_F3 ) btnDelete_entered( null );
		else if ( e.getKeyCode() == KeyEvent.VK_F7 ) btnTorikeshi_entered( null );
		else if ( e.getKeyCode() == KeyEvent.VK_F8 ) btnTouroku_entered( null );
		else if ( e.getKeyCode() == KeyEvent.VK_F12 ) btnClose_entered( null );
}

	/**
	 * Menu handlers route to the button logic, so both paths behave the same.
	 */
	private void meiClose_actionPerformed(ActionEvent e) {
		btnClose_entered( null );
	}
	private void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed( null );
	}
	private void meiVersion_actionPerformed(ActionEvent e) {
	}

	private void meiCopy_actionPerformed(ActionEvent e)
	{
		lineCopy( true );
	}
	private void meiPaste_actionPerformed(ActionEvent e)
	{
		linePaste( true );
	}
	private void meiTrim_actionPerformed(ActionEvent e)
	{
		lineCut( true );
	}
	protected long getMyHelpTopic(){
		return -1L;
	}
//********************************************************************************************
	protected boolean isWidesize(){
		// Marks the frame as the wide-size type for the base class.
		return true;	// ワイドサイズフレームタイプ
	}

	/**
	 * List model that reads NameList live on each call; it keeps no listeners, so the list only
	 * redraws when a new model is set.
	 */
	private class CNameListModel implements ListModel
	{
		// NameListはﾒﾝﾊﾞｰ変数

		public CNameListModel(){
		}
		public int getSize(){
			return NameList.size();
		}
		public Object getElementAt( int index){
			// Entries are returned as the name strings stored in NameList.
			return (String)NameList.get( index );
		}

		public void addListDataListener(javax.swing.event.ListDataListener l){
		}
		public void removeListDataListener(javax.swing.event.ListDataListener l){
		}
	}
}
