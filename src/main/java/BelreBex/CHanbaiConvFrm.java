/*
 * Provides a fixed-size window for importing sales-management data. It loads import data
 * descriptors from a CRenkei link and lists them in a scrolling body of MaxMeisai rows, where the
 * user ticks the rows to import and then runs the import with F8 or Ctrl+S. show() runs
 * prepareForRenkei and then setFirstState before the window appears, and the F8 handler repeats
 * the same pair to reload after an import. DataInfo and DispArray refer to the same CDataInfo
 * objects, so ticking a row's checkbox writes Execute straight into the array that Renkei.execute
 * receives. DispArray also holds padding rows with DataType -1, and its size sets the scroll
 * range. Closing the window disconnects Renkei and ends any open log-window link.
 */
package BelreBex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import GalbeVex.CConvDataInfo;
import GalbeVex.CDataInfo;
import GalbeVex.CRenkei;

import SyreLia.CSyreLiaFrm;

import PrineMex.CPrineMexFrm;
import PrineMex.CFrameLink;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * 販売管理データ取込
 */
public class CHanbaiConvFrm extends CSyreLiaFrm {

	/**
	 * Holds the frame's content pane with a null layout, so every component below is placed only
	 * through setBounds.
	 */
	JPanel contentPane;
	// レイアウト共通
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	/**
	 * Holds the column headings, the row components and the scroll bar inside an etched border.
	 */
	CFieldGroupSub	pnlFGBdSub = new CFieldGroupSub();
	/**
	 * Holds the two option checkboxes and the body panel, and sits inside pnlFG.
	 */
	CFieldGroupSub	pnlFGSub = new CFieldGroupSub();
	
	/**
	 * Gives the number of visible body rows and sizes each row array below. It also sets the
	 * scroll block increment and how many rows dispContents fills, so it must stay declared above
	 * those arrays.
	 */
	private int MaxMeisai = 15;
	
	/**
	 * Handles preparation, master sending, data listing, execution and the log, and is
	 * disconnected in dispose and whenever prepareForRenkei fails.
	 */
	CRenkei Renkei = new CRenkei();
	//
	CDataInfo[] DataInfo;			//rcdata用
	/**
	 * Keeps the real DataInfo elements first, followed by padding rows that dispContents adds
	 * until the visible page is full; its size is the range used for key movement, body exit and
	 * the scroll bar.
	 */
	Vector DispArray = new Vector();	//表示用

	//レイアウト
	CAcCheckBox chkIncludeZenki = new CAcCheckBox();
    /**
     * Defaults to selected in jbInit, and its state is passed to Renkei.execute together with
     * chkIncludeZenki.
     */
    CAcCheckBox chkErrForTaishogai = new CAcCheckBox();
	JLabel lbl1 = new JLabel();
	JLabel lbl2 = new JLabel();
	JLabel lbl3 = new JLabel();
	JLabel lbl5 = new JLabel();
	JLabel lbl4 = new JLabel();
	/**
	 * These row-0 components become element 0 of the row arrays; the sample texts set on them in
	 * jbInit are replaced by dispContents before the user sees them.
	 */
	CAcCheckBox chkExecute = new CAcCheckBox();
	CAcText txtDataName = new CAcText();
	CAcText txtTimeStamp = new CAcText();
    CAcText txtDenpyoSu = new CAcText();
	CAcText txtExTimeStamp = new CAcText();
	CAcText txtExResult = new CAcText();
	JScrollBar bodyScrollBar = new JScrollBar();

	/**
	 * Indexed by visible row from 0 to MaxMeisai-1; only element 0 is assigned in this class.
	 */
	CAcCheckBox[] chkexecute = new CAcCheckBox[MaxMeisai];
	CAcText[] txtdataname = new CAcText[MaxMeisai];
	CAcText[] txttimestamp = new CAcText[MaxMeisai];
	CAcText[] txtdenpyosu = new CAcText[MaxMeisai];
	CAcText[] txtextimestamp = new CAcText[MaxMeisai];
	CAcText[] txtexresult = new CAcText[MaxMeisai];
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menEdit = new JMenu();
	JMenu menHelp = new JMenu();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();

	/**
	 * Set by the F5 handler; while its window is showing, F5 opens no second log window, and
	 * dispose terminates it.
	 */
	CFrameLink link;

	/**
	 * コンストラクタ
	 * @throws CAcInstanceException
	 */
	 public CHanbaiConvFrm() throws CAcInstanceException  {
        // Window events are enabled first so that processWindowEvent receives the close request.
        try	{
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			jbInit();
			pnlFG.setup();
		} catch(CAcException ca)  {
            // Only CAcException is wrapped and rethrown; any other exception is printed and the
            // constructor still returns.
            throw new CAcInstanceException(ca);
		 }	catch(Exception e) {
			 e.printStackTrace();
		 }

	}


    /**
     * 自インスタンスを返す
     */
    public JFrame GetMyFrame() {
    	// Lets the anonymous CAcWait in the F8 handler pass this frame to Renkei.execute, because
    	// inside that class "this" means the wait object.
    	return this;
		}

	/**
	 * 画面初期化
	 */
	public void jbInit() throws Exception {

		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout( null);
		contentPane.setBackground( CAcConstantChobo.COLOR_PNL1 );

		this.setSize( new Dimension(800, 600) );
		this.setResizable(false);
		this.setTitle("販売管理データ取込");
		pnlFG.setBodyInterval( 20 );
		pnlFG.setOpaque(false);
		pnlFG.setBounds( new Rectangle( -4, 0, 796, 588) );

		pnlFG.setLayout( null);

		pnlFGSub.setOpaque(false);
		pnlFGSub.setBounds( new Rectangle( 4, 41, 800, 434) );

		pnlFGSub.setLayout( null);

		// 前期分も取り込むチェック
		chkIncludeZenki.setText("前期分を取込む");
		chkIncludeZenki.setBounds( new Rectangle( 48, 17, 123, 17) );
		chkIncludeZenki.setFont( CAcConstant.FONT_BODYLITERAL );
		chkIncludeZenki.setOpaque(false);

		// 対象外がある場合はエラー
		chkErrForTaishogai.setText("対象外がある場合はエラーとする");
		chkErrForTaishogai.setBounds( new Rectangle( 236, 17, 227, 17) );
		chkErrForTaishogai.setFont( CAcConstant.FONT_BODYLITERAL );
		chkErrForTaishogai.setOpaque(false);

		pnlFGBdSub.setBounds( new Rectangle( 10, 45, 781, 348) );
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(false);

		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());

		chkExecute.setOpaque(false);
		chkExecute.setHorizontalAlignment(SwingConstants.CENTER);
		chkExecute.setBounds( new Rectangle( 10, 30, 29, 17) );
		txtDataName.setMargin(CAcConstant.MARGIN_CHAR);
		txtDataName.setFont( CAcConstant.FONT_CHAR );
		txtDataName.setHorizontalAlignment(SwingConstants.LEFT);
		txtDataName.setText("整備、鈑金、車販売上データ");
		txtDataName.setBounds( new Rectangle( 41, 29, 187, 20) );
		txtTimeStamp.setMargin(CAcConstant.MARGIN_CHAR);
		txtTimeStamp.setHorizontalAlignment(SwingConstants.LEFT);
		txtTimeStamp.setText("2002/02/27 11:12");
		txtTimeStamp.setFont( CAcConstant.FONT_CHAR );
		txtTimeStamp.setBounds( new Rectangle( 230, 29, 126, 20) );

		txtDenpyoSu.setMargin( CAcConstant.MARGIN_CHAR );
		txtDenpyoSu.setFont( CAcConstant.FONT_CHAR );
		txtDenpyoSu.setHorizontalAlignment( SwingConstants.LEFT );
		txtDenpyoSu.setText( "100(20)" );
		txtDenpyoSu.setBounds( new Rectangle( 358, 29, 68, 20 ) );

		txtExTimeStamp.setMargin(CAcConstant.MARGIN_CHAR);
		txtExTimeStamp.setHorizontalAlignment(SwingConstants.LEFT);
		txtExTimeStamp.setText("2002/02/27 11:12");
		txtExTimeStamp.setFont( CAcConstant.FONT_CHAR );
		txtExTimeStamp.setBounds( new Rectangle( 428, 29, 126, 20) );
		txtExResult.setBounds( new Rectangle( 556, 29, 200, 20) );
		txtExResult.setMargin(CAcConstant.MARGIN_CHAR);
		txtExResult.setFont( CAcConstant.FONT_CHAR );
		lbl1.setText("データ");
		lbl1.setBorder(BorderFactory.createLineBorder(Color.black));
		lbl1.setOpaque(true);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setBounds( new Rectangle( 41, 7, 187, 21) );
		lbl1.setBackground( CAcConstantChobo.COLOR_BODYLITERAL1 );
		lbl1.setForeground( Color.white );
		lbl2.setText("データ作成日時");
		lbl2.setBounds( new Rectangle( 230, 7, 126, 21) );
		lbl2.setHorizontalAlignment(SwingConstants.CENTER);
		lbl2.setOpaque(true);
		lbl2.setBorder(BorderFactory.createLineBorder(Color.black));
		lbl2.setBackground( CAcConstantChobo.COLOR_BODYLITERAL1 );
		lbl2.setForeground( Color.white );

		lbl3.setText("伝票(削除)");
		lbl3.setBorder(BorderFactory.createLineBorder(Color.black));
		lbl3.setOpaque(true);
		lbl3.setHorizontalAlignment(SwingConstants.CENTER);
		lbl3.setBounds( new Rectangle( 358, 7, 68, 21) );
		lbl3.setBackground( CAcConstantChobo.COLOR_BODYLITERAL1 );
		lbl3.setForeground( Color.white );
		lbl5.setText("前回結果");
		lbl5.setBounds( new Rectangle( 556, 7, 197, 21) );
		lbl5.setHorizontalAlignment(SwingConstants.CENTER);
		lbl5.setOpaque(true);
		lbl5.setBorder(BorderFactory.createLineBorder(Color.black));
		lbl5.setBackground( CAcConstantChobo.COLOR_BODYLITERAL1 );
		lbl5.setForeground( Color.white );

		lbl4.setText("前回実行日時");
		lbl4.setBorder(BorderFactory.createLineBorder(Color.black));
		lbl4.setOpaque(true);
		lbl4.setHorizontalAlignment(SwingConstants.CENTER);
		lbl4.setBounds( new Rectangle( 428, 7, 126, 21) );
		lbl4.setBackground( CAcConstantChobo.COLOR_BODYLITERAL1 );
		lbl4.setForeground( Color.white );

		// These starting values are replaced each time setbodyScrollBar calls setValues after a
		// redisplay.
		bodyScrollBar.setVisibleAmount(5);
		bodyScrollBar.setMaximum( MaxMeisai - 1 );
		bodyScrollBar.setMinimum( 1 );
		bodyScrollBar.setBlockIncrement( MaxMeisai );
		bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
		bodyScrollBar.setBounds( new Rectangle( 754, 29, 22, 305) );
		bodyScrollBar.addAdjustmentListener(new java.awt.event.AdjustmentListener(){
			public void adjustmentValueChanged( AdjustmentEvent e) {
				bodyScrollBar_adjustmentValueChanged(e);
			}
		});

		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground( CAcConstantChobo.COLOR_PNL1 );
		meiClose.setMnemonic('X');
		meiClose.setBackground( CAcConstantChobo.COLOR_PNL1 );
        meiClose.setText("終了（X）");
		meiClose.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed( ActionEvent e){
				meiClose_actionPerformed(e);
			}
		});

		meiToroku.setMnemonic('S');
		meiToroku.setText("取込開始（S）");
		meiToroku.setBackground( CAcConstantChobo.COLOR_PNL1 );
		// Ctrl+S triggers the same handler as the menu item, which forwards to the F8 import.
		meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,KeyEvent.CTRL_MASK,false));
		meiToroku.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed( ActionEvent e){
				meiToroku_actionPerformed(e);
			}
		});

		jMenuBar1.setBackground( CAcConstantChobo.COLOR_PNL1 );
		meiVersion.setText("バージョン情報");
		meiVersion.setBackground( CAcConstantChobo.COLOR_PNL1 );
		meiVersion.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed( ActionEvent e){
				meiVersion_actionPerformed(e);
			}
		});
		meiHelp.setMnemonic('H');
		meiHelp.setBackground( CAcConstantChobo.COLOR_PNL1 );
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed( ActionEvent e){
				meiHelp_actionPerformed(e);
			}
		});

		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground( CAcConstantChobo.COLOR_PNL1 );

		setMaxKetasu();

		// Row-0 components are wired into the arrays before the arrays are added to the panel and
		// passed to setEntryFrmItems.
		chkexecute[0]       				= chkExecute;
		txtdataname[0]           			= txtDataName;
		txttimestamp[0]        	 			= txtTimeStamp;
		txtdenpyosu[0]        	 			= txtDenpyoSu;
		txtextimestamp[0]      	 			= txtExTimeStamp;
		txtexresult[0]       	 			= txtExResult;

		contentPane.add(pnlFG, null);
		pnlFG.add( pnlFGSub, null );
		pnlFGSub.add(pnlFGBdSub, null );

		pnlFGBdSub.add( bodyScrollBar, null );

		pnlFGBdSub.add(chkexecute, null);
		pnlFGBdSub.add(txtdataname, null);
		pnlFGBdSub.add(txttimestamp, null);
		pnlFGBdSub.add(txtdenpyosu, null);
		pnlFGBdSub.add(txtextimestamp, null);
		pnlFGBdSub.add(txtexresult, null);
		pnlFGSub.add( chkIncludeZenki, null );
		pnlFGSub.add( chkErrForTaishogai, null );
		pnlFGBdSub.add(lbl1, null);
		pnlFGBdSub.add(lbl2, null);
		pnlFGBdSub.add(lbl3, null);
		pnlFGBdSub.add(lbl4, null);
		pnlFGBdSub.add(lbl5, null);
		this.setJMenuBar(jMenuBar1);
		menFile.add(meiToroku);
		menFile.add(meiClose);
		jMenuBar1.add(menFile);
		jMenuBar1.add(menHelp);
		menHelp.add(meiHelp);

		this.setEntryFrmItems( pnlFG, MaxMeisai, 1, chkexecute[0], chkexecute[0] );

		this.addListeners();
		pnlFG.setBackColor( null, CAcConstantChobo.COLOR_BODY1, 2, 0 );
		pnlFG.setModeSensitive(true);

		// The screen starts outside edit mode, with previous-period data excluded and out-of-scope
		// data treated as an error.
		pnlFG.changeMode( false, null );
		chkIncludeZenki.setSelected( false );
		chkErrForTaishogai.setSelected( true );
	}


	/**
	 * タイトルラベル設定
	 */
	protected void setTitleLabels(){
		// The title text is set before the base call, while the image bounds, label bounds and
		// icon are set after it so that they replace whatever the base class applied.
		lblTitle.setText(this.getTitle());
		super.setTitleLabels();
		lblTitleImg.setBounds( new Rectangle(6, 0, 361, 32) );
		lblTitle.setBounds( new Rectangle( 6, 0, 353, 27) );
		lblTitleImg.setIcon( CAcConstantChobo.IMAGE_TITLE_LONG );
	}


	/**
	 * Disables F10, F2, F3, F4, F7, F9 and F11 and gives F5, F6 and F8 their icons before the base
	 * setup runs.
	 */
	protected void setFunctionButton(){
		this.setEnabledFunctionButton( btnF10 ); // 印刷
		this.setEnabledFunctionButton( btnF2 ); //　行挿入
		this.setEnabledFunctionButton( btnF3 ); //　行削除
		this.setEnabledFunctionButton( btnF4 );
		this.setEnabledFunctionButton( btnF7 ); // 取消
		this.setEnabledFunctionButton( btnF9 );
		this.setEnabledFunctionButton( btnF11 );

		btnF5.setIcon( CAcConstant.IMAGE_PAT2 );   // 取込結果履歴
		btnF6.setIcon( CAcConstant.IMAGE_RERR );   // エラー
		btnF8.setIcon( CAcConstant.IMAGE_REG3 );   // 取込実行

		super.setFunctionButton();
	}


	/**
	 * ウィンドウ閉じるボタン(X)が呼ばれるとこで閉じる
	 */
	protected void processWindowEvent( WindowEvent e ){
		// The window closes only when assureModify returns true; every other window event goes to
		// the base class unchanged.
		if( e.getID() ==  WindowEvent.WINDOW_CLOSING ){
			this.clearSelectedLine();
			if( this.assureModify() == true )
		    	this.dispose();
		}else
			super.processWindowEvent(e);
	}


	void bodyScrollBar_adjustmentValueChanged( AdjustmentEvent e) {
		//フォーカス移動・移動位置スクロール
		this.onScrollBarChanged( e );
	}


	/**
	 * 画面が表示される時に呼ばれる。取込準備を行う
	 */
	public void show(){
		// If preparation fails, the error is shown over the main frame and this frame is disposed
		// without ever being shown.
		try{
			//取込準備
			prepareForRenkei();

			//初期状態設定
			setFirstState();
		}catch( CAcException ca ){
			CMsgBox.show( CPrineMexFrm.getPrineMex(), ca );
			dispose();
			return;
		}
		//画面表示
		super.show();

		//明細項目セット
		dispContents( 0 );
		// Runs after dispContents, so the F8 and F6 states reflect the rows just loaded.
		btnControl();
	}


	/**
	 * 最初の表示状態を設定
	 * 連携データを更新したい場合は、prepareForRenkei() を使用すること。
	 */
	private void setFirstState() throws CAcException {
		// Appends each DataInfo element to DispArray without clearing it first, which is why the
		// F8 reload replaces the Vector before calling this. A failure here is reported in a
		// message box and is not thrown.
		try{
			//rcdata取得
			DataInfo = Renkei.getDataInfos();
			
			//Vectorに設定
			for( int i = 0; i < DataInfo.length; i++ )
				DispArray.add( DataInfo[i] );
		} catch( CAcException ca ){
			CMsgBox.show( this, ca );
		}

	}


	/**
	 * 取込み準備
	 */
	private void prepareForRenkei() throws CAcException {
		try	{
			// When prepare returns 1, the user is asked to confirm. On OK the master data is sent,
			// then either the captured error or a message saying new master data was registered is
			// thrown; on Cancel an exception with an empty message is thrown. When it returns 2, a
			// message is shown and an exception is thrown. In every throwing path the catch at the
			// bottom disconnects Renkei, and show() then disposes the frame.
			int result = Renkei.prepare( COperationInfo.getPgID(this) );
			if( result == 1 ){
				if( CMsgBox.show( CPrineMexFrm.getPrineMex(), 94, "", CMsgBox.OKCANCEL ) == CMsgBox.RTN_OK ){
					// マスタ取込み実行
					CatchEx = null;
					setWaitCursor();
					// execute() cannot throw CAcException, so the error is kept in CatchEx and
					// rethrown after go() returns.
					CAcWait wait = new CAcWait( this, "マスタ取込中", null ){
						public void execute(){
						try	{
							Renkei.sendMastData();
						} catch( CAcException ca ) {
							CatchEx = ca;
						}
					}
				};
				wait.go();
				wait=null;
				setNormalCursor();

				if( CatchEx != null )
					throw CatchEx;
					throw new CAcException( 209, "新しいマスタデータが登録されました。", "CHanbaiConvFrm" );
				}else
					throw new CAcException( 209, "", "CHanbaiConvFrm" );
		    }else if( result == 2 ){
				CMsgBox.show( CPrineMexFrm.getPrineMex(), 4194399, "", "CHanbaiConvFrm" );
	    		throw new CAcException( 209, "", "CHanbaiConvFrm" );
			}else{
                // 対象外マスタ存在チェック
                if( Renkei.existTaishogaiMst() == true ){
    				// Out-of-scope masters are deleted only after OK; Cancel leaves them in place
    				// and preparation succeeds.
    				if( CMsgBox.show(this, 312, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK ){							
    					// 対象外マスタを削除
    					Renkei.DeleteTaishogaiMst();
                }
            }
			}
		}catch( CAcException ca ){
			Renkei.disconnect();
			throw ca;
		}
	}


	/**
	 * 明細領域の終了時に呼ばれる
	 */
	protected boolean onBodyEndShori(int direction, int modify) {
		// Limits the body movement range to positions 0 through the current DispArray size.
		return super.onBodyEndShori(direction, modify, 0, DispArray.size() );
	}

	protected JComponent onEnteredShori( SyreLiaEvent ae ) {
		return super.onEnteredShori(ae);
	}

	/**
	 * コンポーネントにフォーカス取得時に呼ばれる
	 */
	protected void onFocusGetShori( SyreLiaEvent ae ) {
		super.onFocusGetShori( ae );
		this.btnControl();
	}

	/**
	 * コンポーネントのフォーカスが外れる時に呼ばれる
	 */
	protected void onConfirmShori( SyreLiaEvent ae ) {
		super.onConfirmShori( ae );
	}

	/**
	 * コンポーネント変更時に呼ばれる
	 */
	protected void onChangedShori( SyreLiaEvent ae ) {
		// Events with a negative row index are ignored, and only the execute-checkbox array causes
		// a data update and a button refresh.
		if( ae.Index < 0 )
			return;
		if( ae.Source == chkexecute ){
			checkchkexecute(ae);
			this.btnControl();
		}
	}

	/** 「取込実行」欄 */
	private void checkchkexecute( SyreLiaEvent ae ){
		// Maps the visible row to a DispArray position by adding the top index; for example, with
		// top index 3 a change on visible row 2 updates element 5.
		int idx = ae.Index + TopIndex[Bodysu] ;
		((CDataInfo) DispArray.get(idx)).Execute = chkexecute[ae.Index].isSelected();
	}

	/**
	 * 明細項目のTAB順を設定する。
	 */
	protected void setFieldToPaint(){
		super.setFieldToPaint();
		// Limits the painted field range to the data-name through previous-result columns,
		// starting at row index 0.
		pnlFG.SttCompo = txtdataname;
		pnlFG.EndCompo = txtexresult;
		pnlFG.MinIndex = 0;
	}

	/**
	 * 画面に明細項目をセットする
	 *
	 * @param  index	最上位の画面の行
	 */
	protected void dispContents( int index ){
		//-ﾌｨｰﾙﾄﾞ情報を退避
		JComponent saveFieldInfos = pnlFG.fakeFocusLost();

		//-ｽｸﾛｰﾙﾊﾞｰに格納されている、最上位の画面の行を退避
		TopIndex[Bodysu] = index;

		// Rows past the end of the data get a new padding row each. For example, with 4 data items
		// and top index 0, eleven blank CDataInfo objects are appended, giving a size of 15.
		int size = DispArray.size();

		//-ﾃﾞｰﾀを取出して表示
		for( int idx = 0 ; idx < MaxMeisai ; idx++ ){
			int datano = idx + TopIndex[Bodysu];

			//ﾃﾞｰﾀあり?
			if( datano < size ){
				//-取り出したデータが空行じゃないか確認
				if( lineIsBlank( datano ) == false )
					//-表示する
					dispLine( idx );
				else
					//空行設定
					dispBlankLine( idx );
			}else{
				//無ければ作成
				DispArray.add( createNewLine() );
                // 空行設定
				dispBlankLine( idx );
			}
		}

		//スクロールバー設定
		this.setbodyScrollBar();

		//-ﾌｨｰﾙﾄﾞ情報を復元
		pnlFG.fakeFocusGain(saveFieldInfos);
	}


	/**
	 * Fills one visible row from the element at top index plus idx. The count column shows total
	 * then deleted in brackets, so 100 and 20 become "100(20)". Both the timestamp and the count
	 * are left empty when TrgDataTime is null.
	 */
	private void dispLine( int idx ){
		int datano = idx + TopIndex[Bodysu];
		CDataInfo dataInfo = (CDataInfo) DispArray.get( datano );

		//-取り込みチェック
		chkexecute[idx].setSelected( dataInfo.Execute );

		//-データ名
		if( dataInfo.Title != null && CSjis.AcTrim( dataInfo.Title ).equals("") == false )
			txtdataname[idx].setText( dataInfo.Title );
		else
			txtdataname[idx].setText( "" );

		//-データ作成日時
		if( dataInfo.TrgDataTime != null )
			txttimestamp[idx].setText( dataInfo.TrgDataTime.toString() );
		else
			txttimestamp[idx].setText( "" );

		//-伝票(削除)
		if( dataInfo.TrgDataTime != null )
			txtdenpyosu[idx].setText( dataInfo.TotalDataCount + "(" + dataInfo.DelDataCount + ")" );
		else
			txtdenpyosu[idx].setText( "" );

		//-前回実行日時
		if( dataInfo.ConvDataInfo != null && dataInfo.ConvDataInfo.ConvertTime != null )
			txtextimestamp[idx].setText( dataInfo.ConvDataInfo.ConvertTime.toString() );
		else
			txtextimestamp[idx].setText( "" );

		//-変換結果
		if(  dataInfo.ConvDataInfo != null && dataInfo.ConvDataInfo.ConvResultString != null && CSjis.AcTrim( dataInfo.ConvDataInfo.ConvResultString ).equals("") == false )
			txtexresult[idx].setText( dataInfo.ConvDataInfo.ConvResultString );
		else
			txtexresult[idx].setText( "" );
	}


	/**
	 * Clears every column and the checkbox, so a padding row never looks ticked.
	 */
	private void dispBlankLine( int idx ){
		chkexecute[idx].setSelected( false );
		txtdataname[idx].setText( "" );
		txttimestamp[idx].setText( "" );
		txtextimestamp[idx].setText( "" );
		txtdenpyosu[idx].setText( "" );
		txtexresult[idx].setText( "" );
	}


	/**
	 * Only rows created by createNewLine carry DataType -1, so real data rows are never treated as
	 * blank.
	 */
	protected boolean lineIsBlank( int rcdataIdx ){
		// DataType が -1 の行は空行
		if( ((CDataInfo) DispArray.get(rcdataIdx)).DataType == -1 )
			return true;

		return false;
	}


	/**
	 * The null TrgDataTime keeps padding rows out of the F8 enable check in btnControl and out of
	 * the count in resetExecuteflg.
	 */
	private CDataInfo createNewLine(){
		CDataInfo cdt = new CDataInfo();

		cdt.DataType		= -1;
		cdt.TrgDataTime	= null;

		return cdt;
	}


	/**
	 * 画面のキー操作
	 */
	protected void this_keyPressed( KeyEvent e ){
		// Passes 0 and the DispArray size as the navigation range, then refreshes the buttons
		// because the current row may have changed.
		super.this_keyPressed(e, 0, DispArray.size() );
		this.btnControl();
	}


	/**
	 * 終了処理
	 */
	public void dispose(){
		//-連携切断
		Renkei.disconnect();


		//リンクがあればリンク解除
		if( link != null ){
			// A failure to terminate the link is shown to the user, and the base dispose still
			// runs afterwards.
			try	{
				link.terminate(); 
			} catch( CAcException ca ) {
				CMsgBox.show( this, ca );
			}
		}
		// 親呼び出し
		super.dispose();
	}


	/**
	 * F5:取込結果履歴画面を開く（一覧表）
	 */
	protected void btnF5_actionPerformed( ActionEvent ae ){
		this.clearSelectedLine();
	    // Returns at once while a log window from an earlier press is still showing; otherwise a
	    // new link is created each time.
	    if( link != null && link.isShowing() == true ){
	    	return;
		}

		link = new CFrameLink( this );
		try	{
			CConvDataInfo[] cDataInfo = Renkei.getLog();
			
			// A null or empty log shows a message instead of opening the log window.
			if( cDataInfo != null && cDataInfo.length > 0 ){
	    		CHanbaiConvLogFrm dlg = new CHanbaiConvLogFrm( cDataInfo );
				link.show( dlg );
			}else
				CMsgBox.show( this, 96, "", "CHanbaiConvFrm" );
		} catch ( CAcException e ){
			CMsgBox.show( this, e );
			this.getCurrentCompo().requestFocus();
			return;
		} catch ( Exception e ){
			this.getCurrentCompo().requestFocus();
			return;
		}
		this.getCurrentCompo().requestFocus();
	}


	/**
	 * F8:取込実行
	 */
	protected void btnF8_actionPerformed( ActionEvent ae ){
		// Flags are reset first so that ticked rows without data are not sent for import.
		this.clearSelectedLine();

        //データの無い行の取込実行フラグを解除
		this.resetExecuteflg();
		// After OK the import runs, and even when it fails the error is shown and the reload below
		// still happens. On Cancel only the focus is restored.
		if( CMsgBox.show( this, 75, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK ){
			CatchEx = null;
			setWaitCursor();
			this.getCurrentCompo().requestFocus();
			CAcWait exe = new CAcWait(this, CMessages.getMessage(58), null ) {
				public void execute(){
					try	{
						Renkei.execute( GetMyFrame(), DataInfo, chkIncludeZenki.isSelected(), chkErrForTaishogai.isSelected() );
					} catch( CAcException ca ){
						CatchEx = ca;
					}
		    }
			};
			exe.go();
			exe = null;
			if( CatchEx != null ){
				setNormalCursor();
				CMsgBox.show( this, CatchEx );
				this.getCurrentCompo().requestFocus();
			}

			// The reload builds a new Vector and repeats the show-time preparation, so any newly
			// arrived data appears; errors from it are shown after the wait ends.
			CatchEx = null;
			setWaitCursor();
			this.getCurrentCompo().requestFocus();
			CAcWait wait = new CAcWait(this, "次の取込み対象データ有無を確認中", null ) {
				public void execute(){
					try	{
                        //Vector初期化
						DispArray = new Vector();
						//取込み準備
						prepareForRenkei();
						//初期状態設定
						setFirstState();
					}catch( CAcException ca ){
						CatchEx = ca;
					} catch( Exception e ){
					}
				}
			};
			wait.go();
			wait = null;

			if( CatchEx != null )
				CMsgBox.show( this, CatchEx );
		}else{
			this.getCurrentCompo().requestFocus();
			return;
		}

		setNormalCursor();
		this.getCurrentCompo().requestFocus();

		// Redisplays from the current top index, so the scroll position survives the reload.
		dispContents( TopIndex[Bodysu] );
		btnControl();
	}


	/**
	 * F6:エラー情報を表示する
	*/
	protected void btnF6_actionPerformed( ActionEvent ae ){
		// Uses the current visible row plus the top index; nothing opens when the error list is
		// null or empty.
		CDataInfo data = (CDataInfo) DispArray.get(CurrentIndex+TopIndex[Bodysu] );

		if( data.ConvDataInfo.ConvErrInfo == null || data.ConvDataInfo.ConvErrInfo.size() <= 0 )
			return;
		new CHanbaiConvErrDlg( this, txtextimestamp[CurrentIndex], data.ConvDataInfo.ConvErrInfo, data.DataType ).showDlg();
		this.getCurrentCompo().requestFocus();
	}


	/**
	 * F12:終了ボタン処理
	*/
	protected void btnF12_actionPerformed( ActionEvent ae ){
		this.clearSelectedLine();
		this.dispose();
	}


	/**
	 * スクロールバー設定
	 */
	private void setbodyScrollBar(){

		// Sets value, extent, minimum and maximum together; with 15 rows the extent equals the
		// maximum, leaving no room to scroll.
		bodyScrollBar.setValues( TopIndex[Bodysu], MaxMeisai, 0, DispArray.size() );

	}


	/**
	 *ボタン制御
	 */
	protected void btnControl(){
		//基準制御
		btnF1.setEnabled(isF1enabled());
		btnF2.setEnabled(isF2enabled());
		btnF3.setEnabled(isF3enabled());
		btnF7.setEnabled(isF7enabled());
		btnF10.setEnabled(isF10enabled());
		btnF12.setEnabled(isF12enabled());

		// 取込実行ボタンの制御
		boolean mode = false;
        // 取込実行する行があるか
		for( int i = 0 ; i < DispArray.size(); i++){
			CDataInfo conv = (CDataInfo)DispArray.get(i);
			if( conv.TrgDataTime != null ){
				if( conv.Execute == true ){
					mode = true;
					break;
				}
	}
		}
		btnF8.setEnabled(mode);

		/////// エラーボタン
		if( CurrentIndex < 0 ){
			this.btnF6.setEnabled(false);
		}else{
			boolean erFlg = false;
			int erloc = CurrentIndex+TopIndex[Bodysu];
			if( (erloc) < DispArray.size() ){
				CDataInfo conv = (CDataInfo)DispArray.get(erloc);
				if( conv != null ){
					if( conv.ConvDataInfo != null ){
						if( conv.ConvDataInfo.ConvErrInfo != null )
							erFlg = true;
					}
				}
	}
			this.btnF6.setEnabled(erFlg);
		}

		// Menu items copy the enabled state of their matching function buttons, so btnControl must
		// run after the buttons are set.
		meiPrint.setEnabled(btnF10.isEnabled());
		meiClose.setEnabled(btnF12.isEnabled());
		meiToroku.setEnabled(btnF8.isEnabled());
		meiHelp.setEnabled(btnF1.isEnabled());

	}


	/**
	 * 取込実行フラグの初期化
	 * 該当データ無しの行は実行不可とし、実行対象の件数を返す
	 */
	private int resetExecuteflg(){
		// Works on DataInfo rather than DispArray, so padding rows are skipped. It untickes rows
		// whose TrgDataTime is null and returns the count of ticked rows that have data; for
		// example, three ticked rows with one lacking data give a return value of 2.
		int cnt = 0;

		for( int i = 0; i < DataInfo.length; i++ )
			if( DataInfo[i].Execute == true )
				if( DataInfo[i].TrgDataTime == null )
					//データ無し
					DataInfo[i].Execute = false;
				else
					//該当データ有り
					cnt++;
		return cnt;
	}


	/**
	 * Menu actions forward to the matching function-key handler with a null event.
	 */
	void meiToroku_actionPerformed(ActionEvent e) {
		btnF8_actionPerformed(null);
	}


	void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}


	void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}


	void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}


	void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}


	void meiLineIns_actionPerformed(ActionEvent e) {
		btnF2_actionPerformed(null);
	}


	void meiLineDel_actionPerformed(ActionEvent e) {
		btnF3_actionPerformed(null);
	}


	void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
	}


	void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}


	void meiVersion_actionPerformed(ActionEvent e) {
	}


	// ヘルプ《F1》のHelpIDを返す
	protected long getMyHelpTopic(){
		// Returns the fixed help topic identifier that the base frame uses for F1.
		return(10070009L);
	}
}
