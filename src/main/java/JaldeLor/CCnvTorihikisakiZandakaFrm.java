/*
 * Swing screen that imports trading-partner balances (取引先別残高) for the current fiscal year from a
 * file the user picks. Each time the frame is shown, it fills the format combo, file path and two
 * check boxes from settings read through CMyInfo. F8, or the Run menu item, checks the input and
 * saves those settings, then runs load, convert and batch update inside a CAcWait dialog. Worker
 * results pass back through the fields TZArray, ConvertTorizan and CatchEx, and finalCheck must
 * set SelectedSystemType and Path before the worker runs. The result text is kept in
 * ResultMessages so F6 can show it again.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CCnvDenpyoRec;
import AcData.CTorihikisakizandakaArray;
import AcData.MstRec.CAcNendo;

import WelneVio.AcToriZanConv.CCnvToriZanErrorHolder;
import WelneVio.AcToriZanConv.CConvertTorihikiZandaka;
import WelneVio.CCnvDenConst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.filechooser.FileFilter;

/**
 * Entry frame with absolute-positioned controls; function keys and menu items all route into the
 * same handler methods, so behaviour lives in the btnF*_actionPerformed methods.
 */
public class CCnvTorihikisakiZandakaFrm extends CJaldeLorFrm
{
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGSubJoken = new CFieldGroupSub();
	JLabel lblDate = new JLabel();
	JLabel lblDspDate = new JLabel();
	CFieldGroupSub pnlFGSubSystem = new CFieldGroupSub();
	JLabel lblSystemType = new JLabel();
	/**
	 * The combo is filled from the converter's format list, and finalCheck casts its selected item
	 * to CCnvDenConst.CSystemRec, so the list must hold only that type.
	 */
	CAcCombo cmbSystemType = new CAcCombo(CConvertTorihikiZandaka.SystemList_torizandaka);
	CAcCheckBox chkDeleteZandaka = new CAcCheckBox();
	CFieldGroupSub pnlFGSubFile = new CFieldGroupSub();
	JLabel lblFile = new JLabel();
	CAcButton btnChooseFile = new CAcButton();
	CAcText txtFileName = new CAcText(1);
	CAcCheckBox chkIgnoreFirstLine = new CAcCheckBox();
	CAcCheckBox chkDeleteFile = new CAcCheckBox();
	Border border1;
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiKaishi = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiShowlog = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();

	/**
	 * Three entries (dialog title, heading, body) built after a run that threw no exception; null
	 * means no result to show, which is what islocalF6enabled checks.
	 */
	String[] ResultMessages = null;//メッセージ
	/**
	 * Set by finalCheck from the file field as typed, without trimming, and then read by savePath,
	 * the import worker and deleteFile.
	 */
	String Path = null;
	/**
	 * Read in setFirststate and used by the worker both for batchRead's period number and as the
	 * converter's fiscal-year argument.
	 */
	CAcNendo CurrentNendo = null;//カレント年度
	/**
	 * Stays -1 until finalCheck stores the type resolved from the combo selection; the converter
	 * is built from this value.
	 */
	int SelectedSystemType = -1;//選択システム種
	CLoginInfo LoginInfo = CLoginInfo.getLoginInfo();//ログイン情報
	int Rtn = -1;
	CTorihikisakizandakaArray TZArray;//取引先別残高配列
	/**
	 * Holds the first CAcException thrown in the worker; each later stage runs only while it is
	 * null, and btnF8_actionPerformed reads it after Wait.go() returns.
	 */
	CAcException CatchEx;
	//入力データ
	CCnvDenpyoRec[] denpyoRecs;

	CConvertTorihikiZandaka ConvertTorizan;//取引先別残高コンバータ
	/**
	 * Builds the UI and sets up the field group; a CAcException is rethrown wrapped in
	 * CAcInstanceException, while any other exception is only printed, so construction still
	 * completes.
	 */
	public CCnvTorihikisakiZandakaFrm() throws CAcInstanceException
	{
		//イベントサポートを表明
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        try
        {
            jbInit();
    		pnlFG.setup();
        }
        catch(CAcException e)
        {
            throw new CAcInstanceException(e);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
	}
	/**
	 * Lays out every control with null layouts and fixed bounds, nests the panels (pnlFG >
	 * pnlFGSub > pnlFGSubJoken > system and file sub-panels), wires menu items to their handlers
	 * and registers the field group.
	 */
	public void jbInit() throws Exception
	{
		contentPane = ( JPanel )getContentPane();
		// Lowered bevel with a 2-pixel left inset, applied only to the read-only date label so it
		// looks like an input field.
		border1 = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(123, 114, 102),new Color(176, 164, 146)),BorderFactory.createEmptyBorder(0,2,0,0));
		contentPane.setLayout( null );
		this.setSize( new Dimension( 800, 600 ));
		this.setResizable( false );
		this.setTitle("取引先別残高取込");
		pnlFG.setOpaque( true );
		pnlFG.setBounds( new Rectangle( -4, 0, 796, 588));
		pnlFG.setLayout( null );
		pnlFG.setBackground( CAcConstantMst.COLOR_PNL1 );
		pnlFGSub.setOpaque( true );
		pnlFGSub.setBackground( CAcConstantMst.COLOR_PNL1 );
		pnlFGSub.setBounds( new Rectangle( 4, 45, 826, 438 ));
		pnlFGSub.setLayout( null );
		lblDate.setText( "期日" );
		lblDate.setFont( CAcConstant.FONT_BODYLITERAL );
		lblDate.setBounds( new Rectangle( 89, 39, 50, 21));
		lblDate.setForeground( CAcConstant.COLOR_FOREG_BLUE );
		lblDspDate.setBounds( new Rectangle( 122, 39, 138, 20));
		lblDspDate.setBackground( CAcConstantMst.COLOR_BODY1 );
		lblDspDate.setFont( CAcConstantMst.FONT_CHAR );
		lblDspDate.setBorder( border1 );
		lblDspDate.setOpaque( true );
		pnlFGSubJoken.setOpaque( false );
		pnlFGSubJoken.setBounds( new Rectangle( 81, 25, 627, 393));
		pnlFGSubJoken.setLayout( null );
		pnlFGSubSystem.setBounds( new Rectangle( 89, 124, 349, 43));
		pnlFGSubSystem.setOpaque( false );
		pnlFGSubSystem.setBorder( BorderFactory.createEtchedBorder());
		pnlFGSubSystem.setLayout( null );
		chkDeleteFile.setText( "取込後、取込ファイルを削除する" );
		chkDeleteFile.setFont( CAcConstant.FONT_BODYLITERAL );
		chkDeleteFile.setOpaque( false );
		chkDeleteFile.setBounds( new Rectangle( 34, 82, 243, 21));
		chkDeleteFile.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
		lblSystemType.setText( "データ形式" );
		lblSystemType.setForeground( CAcConstant.COLOR_FOREG_BLUE );
		lblSystemType.setBounds( new Rectangle( 89, 100, 94, 21));
		lblSystemType.setFont( CAcConstant.FONT_BODYLITERAL );
		cmbSystemType.setBounds( new Rectangle( 32, 11, 177, 20));
		cmbSystemType.setFont( CAcConstant.FONT_CHAR );
		pnlFGSubFile.setLayout( null );
		pnlFGSubFile.setBorder( BorderFactory.createEtchedBorder());
		pnlFGSubFile.setOpaque( false );
		pnlFGSubFile.setBounds( new Rectangle( 89, 269, 505, 119));
		lblFile.setText( "取込ファイル指定" );
		lblFile.setBounds( new Rectangle( 89, 248, 130, 21));
		lblFile.setFont( CAcConstant.FONT_BODYLITERAL );
		lblFile.setForeground( CAcConstant.COLOR_FOREG_BLUE );
		btnChooseFile.setText( "参照" );
		btnChooseFile.setBounds( new Rectangle( 437, 18, 50, 20));
		btnChooseFile.setMargin( CAcConstant.MARGIN_CHAR );
		btnChooseFile.setFont( CAcConstant.FONT_CHAR );
		btnChooseFile.setBackground( CAcConstant.COLOR_BLUEBTN );
		btnChooseFile.setForeground( CAcConstant.COLOR_ENABLE_T );
		txtFileName.setBounds( new Rectangle( 34, 18, 402, 20));
		txtFileName.setFont( CAcConstant.FONT_CHAR );
		chkDeleteZandaka.setText( "既に設定されている残高を0にする" );
		chkDeleteZandaka.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
		chkDeleteZandaka.setBounds( new Rectangle( 89, 197, 243, 21));
		chkDeleteZandaka.setOpaque( false );
		chkDeleteZandaka.setFont( CAcConstant.FONT_BODYLITERAL );
		chkIgnoreFirstLine.setText( "取込ファイルの先頭行を無視する" );
		chkIgnoreFirstLine.setFont( CAcConstant.FONT_BODYLITERAL );
		chkIgnoreFirstLine.setForeground( CAcConstantMst.COLOR_FOREG_BLUE );
		chkIgnoreFirstLine.setBounds( new Rectangle( 34, 50, 243, 21));
		chkIgnoreFirstLine.setOpaque( false );
		menFile.setMnemonic('F');
		menFile.setText( "ファイル（F）" );
		menFile.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiKaishi.setMnemonic('S');
		meiKaishi.setText( "実行（S）" );
		meiKaishi.setBackground( CAcConstantMst.COLOR_PNL1 );
		// Each menu listener only forwards to a private *_actionPerformed method, which in turn
		// calls the matching function-key handler.
		meiKaishi.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent event )
			{
				meiKaishi_actionPerformed( event );
			}
		});
		jMenuBar1.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiClose.setMnemonic('C');
		meiClose.setText( "閉じる（Ｘ）" );
		meiClose.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiClose.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent event )
			{
				meiClose_actionPerformed( event );
			}
		});
		menEdit.setMnemonic('E');
		menEdit.setText( "編集（E）" );
		menEdit.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiCopy.setText( "コピー(C)" );
		meiCopy.setMnemonic('C');
		// Ctrl+C, Ctrl+X and Ctrl+V accelerators are bound to the copy, cut and paste items; those
		// items are enabled or disabled in btnControl.
		meiCopy.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_C, InputEvent.CTRL_MASK, false ));
		meiCopy.setBackground( CAcConstantChobo.COLOR_PNL1 );
		meiCopy.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent event )
			{
				meiCopy_actionPerformed( event );
			}
		});
		meiTrim.setText( "切り取り(T)" );
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_X, InputEvent.CTRL_MASK, false ));
		meiTrim.setBackground( CAcConstantChobo.COLOR_PNL1 );
		meiTrim.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent event )
			{
				meiTrim_actionPerformed( event );
			}
		});
		meiPaste.setText( "貼り付け(P)" );
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_V, InputEvent.CTRL_MASK, false ));
		meiPaste.setBackground( CAcConstantChobo.COLOR_PNL1 );
		meiPaste.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent event )
			{
				meiPaste_actionPerformed( event );
			}
		});
		meiShowlog.setMnemonic('S');
		meiShowlog.setText( "結果表示（S）" );
		meiShowlog.setBackground( CAcConstantChobo.COLOR_PNL1 );
		meiShowlog.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent event )
			{
				meiShowlog_actionPerformed( event );
			}
		});
		meiVersion.setText( "バージョン情報" );
		meiVersion.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiVersion.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent event )
			{
				meiVersion_actionPerformed( event );
			}
		});
		meiHelp.setMnemonic('H');
		meiHelp.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiHelp.setText( "ヘルプ（H）" );
		meiHelp.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent event )
			{
				meiHelp_actionPerformed( event );
			}
		});
		menHelp.setMnemonic('H');
		menHelp.setText( "ヘルプ（H）" );
		menHelp.setBackground( CAcConstantMst.COLOR_PNL1 );
		contentPane.add( pnlFG, null );
		pnlFG.add( pnlFGSub, null );
		pnlFGSub.add( pnlFGSubJoken, null );
		pnlFGSubJoken.add( pnlFGSubFile, null );
		pnlFGSubJoken.add( pnlFGSubSystem, null );
		pnlFGSubJoken.add( lblSystemType, null );
		pnlFGSubSystem.add( cmbSystemType, null );
		pnlFGSubJoken.add( lblFile, null );
		pnlFGSubJoken.add( lblDate, null );
		pnlFGSubJoken.add( lblDspDate, null );
		pnlFGSubJoken.add( chkDeleteZandaka, null );
		pnlFGSubFile.add( txtFileName, null );
		pnlFGSubFile.add( btnChooseFile, null );
		pnlFGSubFile.add( chkIgnoreFirstLine, null );
		pnlFGSubFile.add( chkDeleteFile, null );
		this.setJMenuBar( jMenuBar1 );
		jMenuBar1.add( menFile );
		menFile.add( meiKaishi );
		menFile.add( meiClose );
		jMenuBar1.add( menEdit );
		menEdit.add( meiCopy );
		menEdit.add( meiTrim );
		menEdit.add( meiPaste );
		menEdit.addSeparator();
		menEdit.add( meiShowlog );
		jMenuBar1.add( menHelp );
		menHelp.add( meiHelp );

        // The field group setup and listener registration come after all components are added, so
        // they see the finished component tree.
        setMaxKetasu();
        setEntryFrmItems( pnlFG, 0, 0, null, null );
        addListeners();
    }
    // フレームのタイトルと帳簿ラベルのセット
    protected void setTitleLabels()
    {
    	// The title label is set before the superclass runs its own label setup.
    	lblTitle.setText( "取引先別残高取込" );
        super.setTitleLabels();

        setMstFrame();
    }
    // ファンクションキーのセット
    protected void setFunctionButton()
    {
        // Passes F2–F5, F7, F9, F10 and F11 to setEnabledFunctionButton; only F8 (run), F12
        // (close) and F6 (show result) get icons and handlers in this class.
        setEnabledFunctionButton( btnF10 );
        setEnabledFunctionButton( btnF2 );
        setEnabledFunctionButton( btnF3 );
        setEnabledFunctionButton( btnF4 );
        setEnabledFunctionButton( btnF5 );
        setEnabledFunctionButton( btnF7 );
        setEnabledFunctionButton( btnF9 );
        setEnabledFunctionButton( btnF10 );
        setEnabledFunctionButton( btnF11 );

        btnF8.setIcon( CAcConstant.IMAGE_REG3 );
        btnF12.setIcon( CAcConstant.IMAGE_END );
        btnF6.setIcon( CAcConstant.IMAGE_RES );

        super.setFunctionButton();
    }
    protected void processWindowEvent( WindowEvent e )
    {
        // Closing the window disposes the frame directly instead of passing the close event to the
        // superclass.
        if( e.getID() == WindowEvent.WINDOW_CLOSING )
            dispose();
        else
            super.processWindowEvent( e );
    }
    protected void setFieldToPaint()
    {
        // The superclass runs first, then the field group's start and end components and minimum
        // index are reset so its values do not carry over.
        super.setFieldToPaint();
        pnlFG.SttCompo = null;
        pnlFG.EndCompo = null;
        pnlFG.MinIndex = 0;
    }
	public void show()
	{
        // The initial state is applied on every show, so saved settings are reloaded each time the
        // frame becomes visible.
        super.show();

		//初期状態へ遷移させる
		setFirststate();
	}
	/**************************************************************************
	 * 初期状態へ遷移
	 */
	private void setFirststate()
	{
		// The date label shows the start date (getKishu) of the current fiscal year from
		// CAcNendoInfo, not today's date.
		CurrentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		lblDspDate.setText(CurrentNendo.getKishu().format());

		//項目クリア
		//システム
		CCnvDenConst.CSystemRec savedSystem = getSavedSystem();
		// With no saved format, the first combo entry is selected; otherwise the saved CSystemRec
		// is selected.
		if( savedSystem == null )
		{
			cmbSystemType.setSelectedIndex(0);//先頭
		}
		else
		{
			cmbSystemType.setSelectedItem( savedSystem );
		}
		//PATH
		String savedPath = getSavedPath();
		// getSavedPath returns "" rather than null, so this branch always runs and clears the
		// field when nothing was saved.
		if( savedPath != null )
		{
			txtFileName.setText(savedPath);
		}
		//先頭行無視設定
		chkIgnoreFirstLine.setSelected(getSavedIgnoreFirstLine());
		//取込ファイル削除設定
		chkDeleteFile.setSelected(getSavedDeleteFile());

		// Refreshes menu and function-key enablement once the restored values are in place.
		btnControl();
	}
	/**************************************************************************
	 * 実行前の入力チェック
	 */
	private boolean finalCheck()
	{
		//システム
		CCnvDenConst.CSystemRec selectedItem = (CCnvDenConst.CSystemRec)cmbSystemType.getSelectedItem();
		// A null selection shows message 8 and puts focus back on the combo; the import does not
		// start.
		if ( selectedItem == null )
		{
			cmbSystemType.requestFocus();
			CMsgBox.show( this, 8, "システム種", "" );
			return false;
		}
		// Side effect: stores the resolved format type for the converter and saveSystemType, so
		// this method must run before either.
		SelectedSystemType = CCnvDenConst.getSystemType(selectedItem.SystemType);
		//ファイルチェック
		String path = txtFileName.getText();
		// Blank means null, or empty after CSjis.AcTrim; for example "   " is rejected with
		// message 7 and focus returns to the file field.
		if (
			(path == null)
			||
			(CSjis.AcTrim(path).length() <= 0) 
		)
		{
			txtFileName.requestFocus();
			CMsgBox.show( this, 7, "取込みファイル", "" );
			return false;
		}
		Path = path;
		return true;
	}
	protected javax.swing.JComponent onEnteredShori( SyreLiaEvent e )
	{
		// Entering the Browse button opens the file chooser at once, and NextCompo then sends
		// focus to the path field.
		if (e.Source == btnChooseFile)
		{
			btnChooseFile_entered();
			NextCompo = txtFileName;
		}
		btnControl();
		return super.onEnteredShori( e );
	}
	protected void onChangedShori( SyreLiaEvent e ) {}
	protected void onConfirmShori( SyreLiaEvent e )
	{
		super.onConfirmShori( e );
	}
	/**
	 * Re-derives enablement: the show-result menu follows F6, the edit menu items follow the
	 * clipboard checks, and only while Shift is held do F2–F4 mirror copy, cut and paste.
	 */
	protected void btnControl()
	{
		btnF6.setEnabled( this.isF6enabled() );
		this.meiShowlog.setEnabled( btnF6.isEnabled() );
        meiCopy.setEnabled( isCopyEnabled() );
        meiTrim.setEnabled( isCutEnabled() );
        meiPaste.setEnabled( isPasteEnabled() );
        if ( IsShiftPressed )
        {
            btnF2.setEnabled( meiCopy.isEnabled() );
            btnF3.setEnabled( meiTrim.isEnabled() );
            btnF4.setEnabled( meiPaste.isEnabled() );
			setBackSideFunctionVisible();
		}
	}
	protected void setMaxKetasu(){}
	public void dispose()
	{
		super.dispose();
	}
	protected void this_keyPressed( KeyEvent e )
	{
		super.this_keyPressed( e, 0, 0 );
	}
	/**
	 * Runs the import: check input, confirm, save settings, do the work in a wait dialog, then
	 * show either the exception or the converter's messages.
	 */
	protected void btnF8_actionPerformed( ActionEvent e )
	{
		if (!finalCheck())
		{
			return;
		}

		// Any answer other than OK to confirmation message 183 cancels, and nothing is saved.
		if( CMsgBox.show( this, 183, "", CMsgBox.OKCANCEL ) != CMsgBox.RTN_OK )
		{
			return;
		}

		//初期化
		ResultMessages = null;
		//設定保存
		saveSystemType();
		// Settings are saved before the import, so they persist even when the import fails or is
		// rejected.
		savePath();
		saveDeleteFile();
		saveIgnoreFirstLine();

		CatchEx = null;

		//取り込み処理
		setWaitCursor();
		//フォーカスを外して、該当コンポーネントのイベントを走らせる（離れた時のチェック等）
        getCurrentCompo().requestFocus();
        //・・・ここから先はコンポーネントの値は信用しない事
        CAcWait Wait = new CAcWait( this, CMessages.getMessage( 58 ), null )
        {
        	// Runs in three stages: load the current period's balances, convert the file into
        	// them, then batch-update and optionally delete the file. Each stage is skipped once
        	// CatchEx is set.
        	public void execute()//登録
        	{
        		//マスタロード
				try
				{
					TZArray = new CTorihikisakizandakaArray( COperationInfo.getPgID( CCnvTorihikisakiZandakaFrm.this.getFrame() ));
					TZArray.initializeMst();
					TZArray.init(17453);
					// Loads the existing balances for the current fiscal period so the converter
					// can update them in TZArray.
					TZArray.batchRead( CurrentNendo.getKiNo() );
				}
				catch( CAcException e )
				{
					CatchEx = e;
				}
        		//コンバート実行
        		int Rtn = -1;
        		if ( CatchEx == null )
        		{
					try
					{
						ConvertTorizan = new CConvertTorihikiZandaka( SelectedSystemType );
						// The converter receives the balance-reset and skip-first-line flags as
						// read from the check boxes; a non-zero return leaves TZArray unsaved.
						Rtn = ConvertTorizan.execute( Path, CurrentNendo, TZArray, chkDeleteZandaka.isSelected(), chkIgnoreFirstLine.isSelected()  );
					}
					catch( CAcException e )
					{
						CatchEx = e;
					}
				}
        		// Persists only when nothing threw and the converter returned 0; if conversion
        		// threw, the local Rtn stays -1 and this block is skipped.
        		if (( CatchEx == null )&&( Rtn == 0 ))
        		{
        			//保存
					try
					{
						TZArray.batchUpdate();
						//取込ファイル削除
						if (( CatchEx == null )&&( chkDeleteFile.isSelected() ))
						{
							// The file is deleted only after batchUpdate returns without throwing,
							// and the boolean result is not checked.
							deleteFile( Path );
						}
					}
					catch( CAcException e )
					{
						CatchEx = e;
					}
				}
        	}
        };
        Wait.go();
        Wait = null;
        setNormalCursor();
		//エラー
		if ( CatchEx != null )
		{
			// Returning here keeps ResultMessages null and means ConvertTorizan is never read,
			// which matters when the master load failed before it was created.
			CMsgBox.show( this, CatchEx );
			return;
		}
		//ログの抽出
		CCnvToriZanErrorHolder EH = ConvertTorizan.getErrorHolder();
		//結果表示をセット
		ResultMessages = new String[3];
		// The error count picks the texts: with 2 errors, for example, the title is "エラー内容" and
		// the heading says the import was cancelled; with 0, the heading says it finished and asks
		// the user to check any warnings.
		ResultMessages[0] = (EH.getErrorCount() > 0 )?"エラー内容":"取込み内容";
		ResultMessages[1] = (EH.getErrorCount() > 0 )?"取込み処理は取消されました。エラー内容を確認してください。":"取込み処理は正常に終了しました。警告がある場合は内容を確認してください。";
		ResultMessages[2] = EH.getDispMessage();
		//表示
		(new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false)).showDlg();
		getCurrentCompo().requestFocus();
		btnControl();
	}
	/**************************************************************************
	 * システムをDBに保存
	 */
	private void saveSystemType()
	{
		// Stores the format under a two-part key derived from the login info, in the store for the
		// connected company; any failure is printed and does not stop the import.
		String[] key = CConvertTorihikiZandaka.getMyInfoKey_System( LoginInfo );
		CMyInfo MyInfo = CMyInfo.getInfo( LoginInfo.ConnCorpID );
		try
		{
			// The value written is passed through CCnvDenConst.getSystemType again; getSavedSystem
			// parses it with Integer.parseInt, so it must stay an integer string.
			MyInfo.write( key[0], key[1], String.valueOf(CCnvDenConst.getSystemType(SelectedSystemType)) );
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}
	/**************************************************************************
	 * PATHをDBに保存
	 */
	private void savePath()
	{
		// Saves the untrimmed Path set by finalCheck; errors are printed and ignored.
		String[] key = CConvertTorihikiZandaka.getMyInfoKey_Path( LoginInfo );
		CMyInfo MyInfo = CMyInfo.getInfo( LoginInfo.ConnCorpID );
		try
		{
			MyInfo.write( key[0], key[1], Path );
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}
	/**************************************************************************
	 * 取込ファイル削除設定をDBに保存
	 */
	private void saveDeleteFile()
	{
		String[] key = CConvertTorihikiZandaka.getMyInfoKey_DeleteFile( LoginInfo );
		CMyInfo MyInfo = CMyInfo.getInfo( LoginInfo.ConnCorpID );
		try
		{
			// Booleans are stored as "1" or "0"; the matching getter treats only an exact "1" as
			// true.
			MyInfo.write( key[0], key[1], (chkDeleteFile.isSelected())?"1":"0" );
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}
	/**************************************************************************
	 * 取込ファイル先頭行無視設定をDBに保存
	 */
	private void saveIgnoreFirstLine()
	{
		// Unlike the other settings, this key is a single string with a null second part; the read
		// in getSavedIgnoreFirstLine must use the same shape.
		String key = CConvertTorihikiZandaka.getMyInfoKey_IgnoreFirstLine();
		CMyInfo MyInfo = CMyInfo.getInfo( LoginInfo.ConnCorpID );
		try
		{
			MyInfo.write( key, null, (chkIgnoreFirstLine.isSelected())?"1":"0" );
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}
	/**************************************************************************
	 * 保存されているシステムを取得
	 */
	private CCnvDenConst.CSystemRec getSavedSystem()
	{
		CMyInfo MyInfo = CMyInfo.getInfo( LoginInfo.ConnCorpID );
		String[] key = CConvertTorihikiZandaka.getMyInfoKey_System( LoginInfo );
		String selType = MyInfo.read( key[0], key[1] );
		// An absent or blank value means no saved format. A non-numeric value makes
		// Integer.parseInt throw NumberFormatException, which is not caught here or in
		// setFirststate.
		if (
			(selType == null)
			||
			(selType.trim().length() <= 0)
		)
		{
			return null;
		}
		else
		{
			return CCnvDenConst.getSystemRec( Integer.parseInt(selType) );
		}
	}
	/**************************************************************************
	 * 保存されているPATHを取得
	 */
	private String getSavedPath()
	{
		CMyInfo MyInfo = CMyInfo.getInfo( LoginInfo.ConnCorpID );
		String[] key = CConvertTorihikiZandaka.getMyInfoKey_Path( LoginInfo );
		String path = MyInfo.read( key[0], key[1] );
		// Normalizes a missing value to "", so callers never receive null.
		if( path != null )
		{
		 	return path;
		 }
		else
		{
			return "";
		}
	}
	/**************************************************************************
	 * 取込ファイル削除設定を取得
	 */
	private boolean getSavedDeleteFile()
	{
		CMyInfo MyInfo = CMyInfo.getInfo( LoginInfo.ConnCorpID );
		String[] key = CConvertTorihikiZandaka.getMyInfoKey_DeleteFile( LoginInfo );
		String selType = MyInfo.read( key[0], key[1] );
		if( selType != null )
		{
		 	// Only the exact string "1" gives true; "0", "true" or any other text gives false.
		 	return (selType.equals("1") == true)?true:false;
		 }
		else
		{
			return false;
		}
	}
	/**************************************************************************
	 * 取込ファイル先頭行無視設定を取得
	 */
	private boolean getSavedIgnoreFirstLine()
	{
		CMyInfo MyInfo = CMyInfo.getInfo( LoginInfo.ConnCorpID );
		String key = CConvertTorihikiZandaka.getMyInfoKey_IgnoreFirstLine();
		// Reads with the single-part key (null second argument) that saveIgnoreFirstLine writes.
		String selType = MyInfo.read( key, null );
		if( selType != null )
		{
		 	return (selType.equals("1") == true)?true:false;
		 }
		else
		{
			return false;
		}
	}
	/**************************************************************************
	 * ファイル参照
	 */
	private void btnChooseFile_entered()
	{
		// The chooser starts at the trimmed current path; an empty field gives new File("").
		String iPath = getCurrentPath();
		File initialFile = new File(iPath);
		//ファイルチューザ
		JFileChooser chooser = new JFileChooser();
		//フォント設定
		chooser.setFont( CAcConstant.FONT_CHAR );
		//選択モード
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		//テキストを変更
		chooser.setApproveButtonText("選択");
		chooser.setDialogTitle("取り込みファイル選択");
		//デフォルト位置
		chooser.setSelectedFile(initialFile);
		//ダイアログを表示
		//返り値：JFileChooser.CANCEL_OPTION,JFileChooser.APPROVE_OPTION,JFileChooser.ERROR_OPTION
		int resp = chooser.showOpenDialog(this);
		// Only an approved choice replaces the field text, with the absolute path, and marks the
		// frame modified; cancel or error leaves the field as it was.
		if (resp == JFileChooser.APPROVE_OPTION)
		{
			txtFileName.setText(chooser.getSelectedFile().getAbsolutePath());
			setModified(true);
		}
	}
	/**
	 * 拡張子によるファイルフィルタ。
	 */
	public class ExtensionFileFilter extends FileFilter
	{
		private String description = "";
		@SuppressWarnings("unchecked")
		private Vector extensions = new Vector();
		@SuppressWarnings("unchecked")
		public void addExtension(String extension) {
			//拡張子の前に. を付加
			if (!extension.startsWith(".")) {
				extension = "." + extension;
			}
			//拡張子を小文字で保存
			extensions.add(extension.toLowerCase());
		}
		public void setDescription(String aDescription) {
			this.description = aDescription;
		}
		public String getDescription() {
			return description;
		}
		public boolean accept(File file) {
			// Directories are always accepted so the user can still navigate; with no extensions
			// registered, only directories pass.
			if (file.isDirectory()) {
				return true;
			}
			//ファイルの全文字を小文字で検査
			String name = file.getName().toLowerCase();
			//拡張子リストの各文字列ごとに比較判断
			for (int i = 0; i < extensions.size(); i++) {
				//ファイル名が拡張子で終わっているかを検査
				if (name.endsWith((String)extensions.get(i))) {
					//発見できれば true を返す
					return true;
				}
			}
			//すべての拡張子と異なった場合は false
			return false;
		}
	}
	/**************************************************************************
	 * path getter
	 */
	private String getCurrentPath()
	{
		// Returns the trimmed field text, or "" when the field is null or blank, so the caller can
		// always build a File from it.
		String path = txtFileName.getText();
		if (
			(path == null)
			||
			(CSjis.AcTrim(path).length() <= 0) 
		)
		{
			return "";
		}
		return CSjis.AcTrim(path);
	}
	/**************************************************************************
	 * 指定ファイルの削除
	 */
	private boolean deleteFile( String path )
	{
		// File.delete reports failure by returning false rather than throwing, so this method does
		// not set CatchEx.
		return new File( path ).delete();
	}
	protected boolean islocalF6enabled()
	{
		// Results exist only after a run that threw no exception; btnF8_actionPerformed clears
		// them at the start of each run.
		return (ResultMessages != null );
	}
	/**
	 * Reopens the last result dialog from ResultMessages; it is reached through F6 or the
	 * show-result menu, both enabled by btnControl.
	 */
	protected void btnF6_actionPerformed( ActionEvent e )//ログ参照
	{
		(new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false)).showDlg();
		getCurrentCompo().requestFocus();
	}
	protected void btnF12_actionPerformed( ActionEvent e )//終了
	{
        dispose();
	}
	//メニュー動作
	private void meiKaishi_actionPerformed( ActionEvent e )
	{
		// Passes a null event; btnF8_actionPerformed never reads its event, so the menu path
		// behaves the same as the key.
		btnF8_actionPerformed( null );
	}
	private void meiClose_actionPerformed( ActionEvent e )
	{
		btnF12_actionPerformed( null );
	}
	private void meiHelp_actionPerformed( ActionEvent e )
	{
		btnF1_actionPerformed( null );
	}
	private void meiVersion_actionPerformed( ActionEvent e )
	{
	}
	private void meiCopy_actionPerformed( ActionEvent e )
	{
		lineCopy( true );
	}
	private void meiPaste_actionPerformed( ActionEvent e )
	{
		linePaste( true );
	}
	private void meiTrim_actionPerformed( ActionEvent e )
	{
		lineCut( true );
	}
	private void meiShowlog_actionPerformed( ActionEvent e )
	{
		btnF6_actionPerformed( null );
	}
	/*******************************************************************************
	 * 画面のヘルプトピック
	 */
	protected long getMyHelpTopic()
	{
		// Help topic ID this screen returns to the framework's help handling.
		return 10010503L;
	}
}
