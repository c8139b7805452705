/*
 * Swing master-maintenance frame for a set of items, each with an editable title and an optional
 * vector of kamoku records. The constructor prepares MyArray and the layout, and show then clears
 * the screen. Pressing the display button reads MyArray from the server, builds HoujinGaikyoItems
 * from it and enables the group combo. Choosing a group fills up to MaxMeisai rows from
 * DisplayItems, offset by TopIndex[Bodysu]. For the row at CurrentIndex, the arrow buttons move
 * records between the item's vector (left list) and a type-filtered list of the remaining kamoku
 * (right list). F8 writes the items back through ItemsToArray and MyArray.update.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.IAcComponent;

import AcData.CAcNendoInfo;
import AcData.CHoujinGaikyoItems;
import AcData.CHoujinGaikyoItems.CHoujinGaikyoItem;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CHoujinGaikyoItemMst;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CAcInstanceException;
import CmData.CComboModel;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataListener;

public class CMstHoujinGaikyoItemsFrm extends CJaldeLorFrm
{
	Vector KessanListModel;
	/**
	 * Master records shared with the server: the constructor initialises it, ReadMyArrayfromSvr
	 * clears and refills it, btnF8 pushes edits into it and dispose stops and terminates it.
	 */
	CMstArray MyArray;

	/**
	 * Stays null until a read succeeds and is reset to null by setClearScreen; while it is null,
	 * dispContents blanks every row.
	 */
	CHoujinGaikyoItems HoujinGaikyoItems = null;
	/**
	 * Items of the selected group, refetched on every dispContents; screen row r shows
	 * DisplayItems[r + TopIndex[Bodysu]], and the same sum is used wherever a row is mapped back
	 * to an item.
	 */
	CHoujinGaikyoItem[] DisplayItems;

	JPanel contentPane;
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menHelp = new JMenu();
	JMenu menEdit = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHeaderFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlBodyFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlSelectFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlMeisaiFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlOptionFGsub = new CFieldGroupSub();
	CAcCombo cmbMstGrp = new CAcCombo(CHoujinGaikyoItems.CHoujinGaikyoItem.MstGrpNames);
	CAcButton btnHyoji = new CAcButton();

	/**
	 * Number of visible detail rows; both row arrays are sized by it, and onConfirmShori treats
	 * index MaxMeisai-1 as the last row, where ENTER scrolls.
	 */
	private int MaxMeisai = 22; // 1-22
	JLabel lblMeisho = new JLabel();
	JLabel lblKamokusu = new JLabel();
	CAcText[] txtmeisho = new CAcText[MaxMeisai];
	/**
	 * Template for the name column; jbInit places it in slot 0 of txtmeisho.
	 */
	CAcText txtMeisho = new CAcText(2, 32);

	CAcText[] txtkamokusu = new CAcText[MaxMeisai];
	CAcText txtKamokusu = new CAcText();

	//明細フィールドグループ サブ
	CAcScrollPane scpKamokuLeft = new CAcScrollPane();
	CAcList lstKamokuLeft = new CAcList();
	CAcScrollPane scpKamokuRight = new CAcScrollPane();
	CAcList lstKamokuRight = new CAcList();
	/**
	 * Replaced on each refreshRightKamokuList call; btnRight_entered reads it right after a
	 * refresh to turn positions into list rows.
	 */
	CKamokuListModel kamokuModelRight = null;
	CAcButton btnRight = new CAcButton();
	CAcButton btnLeft = new CAcButton();
	JLabel lblTaishoKamoku = new JLabel();
	JLabel lblMitaishoKamoku = new JLabel();

	//メンバ変数
	int SelectedMstGrp = 0;
	// 未使用科目
	CHoujinGaikyoArrayCtrl.CMyRecArray arrayNotUsedKamoku;
	// 元の科目
	CHoujinGaikyoArrayCtrl HoujinGaikyoArrayCtrl;

	/**
	 * Reset to zero at the start of each server read.
	 */
	int cntRead                = 0;

	String svKamokutype = "";

	//構築子
	public CMstHoujinGaikyoItemsFrm() throws CAcInstanceException
	{
		super();
		try
		{
			// A CAcException raised during setup is rethrown wrapped in CAcInstanceException; any
			// other exception is only printed, and construction returns normally.
			MyArray = new CMstArray();
			// Window events are enabled so that processWindowEvent sees WINDOW_CLOSING and can
			// route it through the F12 close check.
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			MyArray.init(17457 ,  COperationInfo.getPgID(this));
			myArrayListenerShori();
			jbInit();
			pnlFG.setup();
		}
		catch (CAcException ex)
		{
			throw new CAcInstanceException(ex);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	// 一画面表示
	protected void dispContents( int index )
	{
		// The focus owner is released before the rows are rewritten and handed back to
		// fakeFocusGain afterwards, so the redraw does not move the caret.
		JComponent prev = pnlFG.fakeFocusLost();

		// Stores the scroll offset that getSelectedHoujinGaikyoItem, onConfirmShori and the ENTER
		// scroll add to a row index.
		TopIndex[ Bodysu ] = index;

		// SelectedMstGrp is the combo index plus one, so 0 means no group is chosen; rows are
		// filled only when a group is chosen and items have been read.
		if( SelectedMstGrp > 0 && HoujinGaikyoItems != null )
		{
			DisplayItems = HoujinGaikyoItems.getMastItems( SelectedMstGrp );

			if( DisplayItems != null )
			{
				int cnt = DisplayItems.length;

				// Example: with 30 items and index 10, rows 0 to 19 show items 10 to 29, and rows
				// 20 and 21 are blanked.
				for( int idx = 0; idx < MaxMeisai; idx++ )
				{
					int dpCnt = idx + TopIndex[ Bodysu ];
					CHoujinGaikyoItem item = null;

					if( dpCnt < cnt )
					{
						item = DisplayItems[ dpCnt ];
						dispLine( idx, item );
					}
					else
					{
						dispBlankLine( idx );
					}
				}
			}
		}
		else
		{
			for( int idx = 0; idx < MaxMeisai; idx++ )
			{
				dispBlankLine( idx );
			}
		}
		pnlFG.fakeFocusGain( prev );
	}

	private void lineEnableControl( CHoujinGaikyoItem item, int row )
	{
	}

	private void dispLine( int row, CHoujinGaikyoItem item )
	{
		// Titles that cannot be changed are shown read-only with a 32-character limit in the
		// read-mode colour; changeable ones become editable with a 12-character limit in the
		// modify-mode colour.
		if( ! item.changealbeTitle() )
		{
			txtmeisho[ row ].setAcEditable(false);
			txtmeisho[ row ].setMaxLen(32);
			txtmeisho[ row ].setForeground( CAcConstantMst.COLOR_RMODECHAR );
		}
		else
		{
			txtmeisho[ row ].setAcEditable(true);
			txtmeisho[ row ].setMaxLen(12);
			txtmeisho[ row ].setForeground( CAcConstantMst.COLOR_MMODECHAR );
		}
		txtmeisho[ row ].setText(item.getTitle());

		// The count column is always read-only, because it only changes through the arrow buttons.
		txtkamokusu[ row ].setAcEditable(false);
		txtkamokusu[ row ].setForeground( CAcConstantMst.COLOR_RMODECHAR );
		setTextKamokuSu( txtkamokusu[ row ], item );
	}

	private void setTextKamokuSu( CAcText ctl, CHoujinGaikyoItem item )
	{
		Vector v;

		v = item.getKamokuRecs();
		// For an item that takes no kamoku, or has no vector, the field is cleared. A
		// count of zero shows as empty text rather than "0".
		if( ! item.needsKamokus() || v == null )
		{
			ctl.setText("");
			return;
		}

		int len = v.size();

		// Example: an item holding three kamoku records shows "3".
		if (len > 0)
		{
			ctl.setText(String.valueOf(len));
		}
		else
		{
			ctl.setText("");
		}
	}

	private void dispBlankLine( int row )
	{
		// Rows past the last item are locked as well as cleared; onConfirmShori also ignores them
		// through its DisplayItems.length check.
		txtmeisho[ row ].setAcEditable(false);
		txtkamokusu[ row ].setAcEditable(false);

		//値の設定
		txtmeisho[ row ].setText("");
		txtkamokusu[ row ].setText("");
	}

	//コンポーネントの初期化
	protected void jbInit() throws Exception
	{
		contentPane = (JPanel) this.getContentPane();
		// With a null layout every component is placed by the absolute bounds set below, so the
		// frame is fixed at 1024x742 and cannot be resized.
		contentPane.setLayout( null );
		this.setSize( new Dimension(1024,742) );
		this.setResizable(false);
		this.setTitle("法人事業概況科目設定");
		menFile.setText("ファイル（F）");
		menFile.setBackground( CAcConstantMst.COLOR_PNL1 );
		menFile.setMnemonic('F');
		meiToroku.setText("登録（S）");
		meiToroku.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiToroku.setAccelerator( KeyStroke.getKeyStroke(
				KeyEvent.VK_S, java.awt.Event.CTRL_MASK,false) );
		meiToroku.setMnemonic('S');
		// Each menu item forwards to a handler that calls the matching function-button method, so
		// menu and button behave the same.
		meiToroku.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					meiToroku_actionPerformed(e);
				}
			} );
		meiClose.setText("終了（X）");
		meiClose.setMnemonic('X');
		meiClose.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiClose.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					meiClose_actionPerformed(e);
				}
			} );

		menEdit.setText("編集（E）");
		menEdit.setBackground( CAcConstantMst.COLOR_PNL1 );
		menEdit.setMnemonic('E');
		meiCopy.setText("コピー（C）");
		meiCopy.setMnemonic('C');
		meiCopy.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiCopy.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_C,java.awt.Event.CTRL_MASK,false) );
		meiCopy.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					meiCopy_actionPerformed(e);
				}
			} );
		meiTrim.setText("切り取り（T）");
		meiTrim.setMnemonic('T');
		meiTrim.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiTrim.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_X,java.awt.Event.CTRL_MASK,false) );
		meiTrim.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					meiTrim_actionPerformed(e);
				}
			} );

		meiPaste.setText("貼り付け（P）");
		meiPaste.setMnemonic('P');
		meiPaste.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiPaste.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_V,java.awt.Event.CTRL_MASK,false) );
		meiPaste.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					meiPaste_actionPerformed(e);
				}
			} );

		meiTorikeshi.setText("取消（K）");
		meiTorikeshi.setMnemonic('K');
		meiTorikeshi.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiTorikeshi.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					meiTorikeshi_actionPerformed(e);
				}
			} );
		menHelp.setText("ヘルプ（H）");
		menHelp.setMnemonic('H');
		menHelp.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiHelp.setText("ヘルプ（H）");
		meiHelp.setMnemonic('H');
		meiHelp.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiHelp.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					meiHelp_actionPerformed(e);
				}
			} );
		meiVersion.setText("バージョン情報（A）");
		meiVersion.setMnemonic('A');
		meiVersion.setBackground( CAcConstantMst.COLOR_PNL1 );
		meiVersion.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					meiVersion_actionPerformed(e);
				}
			} );
		//ｳｨﾝﾄﾞｳ初期設定
		contentPane.add( pnlFG, null );
		// Hierarchy: pnlFG holds a header with the display button and a body split into the group
		// combo, the detail rows and the two kamoku lists with their arrows.
		pnlFG.add( pnlHeaderFGSub, null );
		pnlHeaderFGSub.add( btnHyoji, null );
		pnlFG.add( pnlBodyFGSub, null );
		pnlBodyFGSub.add( pnlSelectFGSub, null );
		pnlBodyFGSub.add( pnlMeisaiFGSub, null );
		pnlBodyFGSub.add( pnlOptionFGsub, null );

		pnlFG.setBounds( new Rectangle(0,0,1024,730) );
		pnlFG.setOpaque(true);
		pnlFG.setLayout( null );
		pnlFG.setBackground( CAcConstantMst.COLOR_PNL1 );
		pnlFG.setBodyInterval(21);
		pnlHeaderFGSub.setLayout( null );
		pnlHeaderFGSub.setBounds( new Rectangle(6,41,1008,40) );
		pnlHeaderFGSub.setBorder( BorderFactory.createEtchedBorder() );
		pnlHeaderFGSub.setOpaque(true);
		pnlHeaderFGSub.setBackground( CAcConstantMst.COLOR_PNL1 );
		pnlHeaderFGSub.setLayout( null );
		btnHyoji.setText("表示");
		btnHyoji.setBounds( new Rectangle(32,10,80,21) );
		btnHyoji.setBackground( CAcConstantMst.COLOR_BLUEBTN);
		btnHyoji.setForeground( CAcConstantMst.COLOR_ENABLE_T);
		//明細設定
		pnlBodyFGSub.setLayout( null );
		pnlBodyFGSub.setBounds( new Rectangle(6,87,1008,539) );
		pnlBodyFGSub.setBorder( BorderFactory.createEtchedBorder() );
		pnlBodyFGSub.setOpaque(true);
		pnlBodyFGSub.setBackground( CAcConstantMst.COLOR_PNL1 );
		pnlBodyFGSub.setLayout( null );

		pnlSelectFGSub.setOpaque(true);
		pnlSelectFGSub.setBounds( new Rectangle(2,2, 200,70) );
		pnlSelectFGSub.setLayout( null );
		pnlSelectFGSub.setBackground( CAcConstantMst.COLOR_PNL1 );
		// Holds the two header labels and the detail rows, whose template row sits at y=21,
		// directly under the 21-pixel-high headers.
		pnlMeisaiFGSub.setBounds( new Rectangle(226,20,259,506) );
		pnlMeisaiFGSub.setLayout( null );
		pnlMeisaiFGSub.setOpaque(true);
		pnlMeisaiFGSub.setBackground( CAcConstantMst.COLOR_PNL1 );

		cmbMstGrp.setBounds( new Rectangle(30,18,140,20));
		pnlOptionFGsub.setOpaque(false);
		// The left list shows the selected item's own kamoku and the right list shows the kamoku
		// still available to it.
		pnlOptionFGsub.setBounds( new Rectangle(514,21, 394,506) );
		pnlOptionFGsub.setLayout(null);

		// scroll
		scpKamokuLeft.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
		scpKamokuLeft.setBounds( 20, 20, 140,462 );

		scpKamokuRight.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
		scpKamokuRight.setBounds( 217, 20, 140,462 );

		//移動ボタン
		btnRight.setText("→");
		// btnRight ("→") takes the selected left entries out of the item, and btnLeft ("←") adds
		// the selected right entries to it.
		btnRight.setBounds( new Rectangle(168,242,41,27) );
		btnRight.setMargin( new Insets(2,2,2,2) );
		btnLeft.setText("←");
		btnLeft.setBounds( new Rectangle(168,204,41,27) );
		btnLeft.setMargin( new Insets(2,2,2,2) );

		//ボタン,ラベル設定
		lblTaishoKamoku.setText("集計対象科目");
		lblTaishoKamoku.setBounds( new Rectangle(30,2,78,17) );
		lblTaishoKamoku.setForeground( CAcConstant.COLOR_FOREG_BLUE );
		lblMitaishoKamoku.setText("未設定科目");
		lblMitaishoKamoku.setBounds( new Rectangle(229,2,75,17) );
		lblMitaishoKamoku.setForeground( CAcConstant.COLOR_FOREG_BLUE );


		//メニューの設定
		this.setJMenuBar(jMenuBar1);

		// A double-click on either list runs the same move as the arrow next to it, through the
		// *_entered handlers.
		lstKamokuLeft.addMouseListener( new MouseAdapter()
			{
				public void mouseClicked( MouseEvent e )
				{
					lstKamokuLeft_mouseClicked(e);
				}
			});
		lstKamokuRight.addMouseListener( new MouseAdapter()
			{
				public void mouseClicked( MouseEvent e )
				{
					lstKamokuRight_mouseClicked(e);
				}
			});

		//ボタン移動
		btnRight.setForeground( CAcConstant.COLOR_ENABLE_T );
		btnRight.setBackground( CAcConstantMst.COLOR_IDO_1 );
		btnLeft.setForeground( CAcConstant.COLOR_ENABLE_T );
		btnLeft.setBackground( CAcConstantMst.COLOR_IDO_1 );

		//メニュー設定
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menHelp);
		menFile.add(meiToroku);
		menFile.add(meiClose);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiTorikeshi);
		menHelp.add(meiHelp);

		//ヘッダー設定
		lblMeisho.setText("名称");
		lblMeisho.setBounds(0,0,203,21);
		lblMeisho.setFont( CAcConstant.FONT_BODYLITERAL );
		lblMeisho.setHorizontalAlignment( SwingConstants.CENTER );
		lblMeisho.setBackground( CAcConstantMst.COLOR_LITERAL );
		lblMeisho.setForeground( Color.white );
		lblMeisho.setBorder( BorderFactory.createLineBorder( Color.black) );
		lblMeisho.setOpaque(true);

		lblKamokusu.setText("科目数");
		lblKamokusu.setBounds(204,0,40,21);
		lblKamokusu.setFont( CAcConstant.FONT_BODYLITERAL );
		lblKamokusu.setHorizontalAlignment( SwingConstants.CENTER );
		lblKamokusu.setBackground( CAcConstantMst.COLOR_LITERAL );
		lblKamokusu.setForeground( Color.white );
		lblKamokusu.setBorder( BorderFactory.createLineBorder( Color.black) );
		lblKamokusu.setOpaque(true);


		//明細設定
		txtMeisho.setMargin( CAcConstant.MARGIN_CHAR );
		txtMeisho.setFont( CAcConstant.FONT_CHAR );
		txtMeisho.setHorizontalAlignment( JTextField.LEFT );
		txtMeisho.setBounds( 0,21,203,20 );

		txtKamokusu.setMargin( CAcConstant.MARGIN_CHAR );
		txtKamokusu.setFont( CAcConstant.FONT_NUM );
		txtKamokusu.setHorizontalAlignment( JTextField.CENTER );
		txtKamokusu.setBounds( 204,21,40,20 );


		// Only slot 0 of each row array is assigned here, from the template fields.
		txtmeisho[0] = txtMeisho;

		txtkamokusu[0] = txtKamokusu;

		pnlSelectFGSub.add( cmbMstGrp, null );
		pnlMeisaiFGSub.add( lblMeisho, null );
		pnlMeisaiFGSub.add( lblKamokusu, null );
		pnlMeisaiFGSub.add( txtmeisho, null );
		pnlMeisaiFGSub.add( txtkamokusu, null );

		scpKamokuRight.getViewport().add( lstKamokuRight, null );
		scpKamokuLeft.getViewport().add( lstKamokuLeft, null );
		pnlOptionFGsub.add( btnLeft, null );
		pnlOptionFGsub.add( btnRight, null );
		pnlOptionFGsub.add( scpKamokuLeft, null );
		pnlOptionFGsub.add( scpKamokuRight, null );
		pnlOptionFGsub.add( lblTaishoKamoku, null );
		pnlOptionFGsub.add( lblMitaishoKamoku, null );

		//クラスの初期化＆関数コール
		setMaxKetasu();

		contentPane.setBackground( CAcConstantMst.COLOR_PNL1 );
		jMenuBar1.setBackground( CAcConstantMst.COLOR_PNL1 );
		pnlFunctionBtn.setBackground( CAcConstantMst.COLOR_PNL2 );
		setFunctionButton();
		// Registers pnlFG with the row count, the combo and the name-row array through the base
		// class.
		setEntryFrmItems(pnlFG, MaxMeisai, 1, cmbMstGrp, txtmeisho);
		addListeners();
		pnlFG.setModeSensitive(true);
		// The combo stays disabled until a read succeeds; ReadMyArrayfromSvr enables it and
		// setClearScreen disables it again.
		cmbMstGrp.setEnabled(false);

		setModified(false);
	}

	void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e)
	{
		onScrollBarChanged(e);
	}

	protected void setTitleLabels()
	{
		lblTitle.setText( this.getTitle() );
		super.setTitleLabels();
		setMstFrame();
		// The title image and label are repositioned after the base setup, which may have set
		// other bounds.
		lblTitleImg.setBounds( new Rectangle(6,0,361,32) );
		lblTitle.setBounds( new Rectangle(0,0,359,27) );
		lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
	}

	protected void setCurrentNendo()
	{
	}

	//ファンクションボタンの設定
	protected void setFunctionButton()
	{
		setEnabledFunctionButton( btnF10);
		setEnabledFunctionButton( btnF2);
		setEnabledFunctionButton( btnF3);
		setEnabledFunctionButton( btnF4);
		setEnabledFunctionButton( btnF5);
		setEnabledFunctionButton( btnF6);
		setEnabledFunctionButton( btnF9);
		setEnabledFunctionButton( btnF11);
		// 最後にやるように
		super.setFunctionButton();
	}

	//2項目の設定
	protected void setFieldToPaint()
	{
		super.setFieldToPaint();

		// The two row arrays are given as the start and end components for painting, with 0 as the
		// lowest index.
		pnlFG.SttCompo  = txtmeisho;
		pnlFG.EndCompo  = txtkamokusu;
		pnlFG.MinIndex  = 0;
	}

	//表示
	public void show()
	{
		// Rows are drawn blank before the frame appears, because nothing has been read yet;
		// setfirststate then resets the combo and all state.
		dispContents( 0 );

		super.show();
		setfirststate();
	}

	// Dispose
	public void dispose()
	{
		// Receiving is stopped before the array is terminated, so no further data arrives into a
		// terminated array.
		MyArray.stopReceiving();
		MyArray.terminateMst();
		super.dispose();
	}

	// キーイベントルーチン
	protected void this_keyPressed(KeyEvent e)
	{
		super.this_keyPressed(e,0,0);

		// After the base key handling, the selected line is cleared.
		clearSelectedLine();
	}

	// リスナー登録
	private void myArrayListenerShori()
	{
		// Row counts reported by onRead are ignored; onClosed passes the closing exception to
		// setEndThread so the thread state is ended.
		MyArray.addEventListener
		(
			new IThreadListener()
			{
				public void onRead(int cnt)
				{
				}
				public void onClosed(CAcException e)
				{
					setEndThread(e);
				}
			}
		)
		;
	}

	// フォーカス制御
	protected void onFocusGetShori(SyreLiaEvent e)
	{
		super.onFocusGetShori(e);

		// 科目リストを設定
		if( e.Source == txtmeisho ||
			e.Source == txtkamokusu ||
			e.Source == btnHyoji ||
			e.Source == cmbMstGrp )
		{
			// 科目リストを設定
			refreshLeftKamokuList();
			refreshRightKamokuList();
		}

		// ボタンコントロール
		btnControl();
	}

	// 左側の科目リストを設定
	private void refreshLeftKamokuList()
	{
		// 選択項目の科目リストを設定
		CHoujinGaikyoItem item = getSelectedHoujinGaikyoItem();
		// The left list shows the item's own vector; a missing item or one that takes no kamoku
		// gets an empty CRefArray model.
		if( item != null && item.needsKamokus() )
		{
			lstKamokuLeft.setListData( item.getKamokuRecs() );
		}
		else
		{
			lstKamokuLeft.setModel( new CRefArray() );
		}
	}

	// 選択項目
	private CHoujinGaikyoItem getSelectedHoujinGaikyoItem()
	{
		CHoujinGaikyoItem rc = null;

		// Returns null when nothing is displayed, no row is current (-1) or the row lies past the
		// last item. Example: with 5 items, TopIndex 0 and CurrentIndex 7, 7 >= 5 gives null.
		if( DisplayItems == null ||
			DisplayItems.length <= CurrentIndex + TopIndex[ Bodysu ] ||
			CurrentIndex <= -1 )
		{
			;
		}
		else
		{
			rc = DisplayItems[ CurrentIndex + TopIndex[ Bodysu ] ];
		}
		return rc;
	}

	private void refreshRightKamokuList()
	{
		// The controller exists only after the first read, so before that the right list keeps
		// whatever model it has.
		if( HoujinGaikyoArrayCtrl == null )
		{
			return;
		}

		// 未使用科目配列を生成
		arrayNotUsedKamoku = HoujinGaikyoArrayCtrl.prepareNotUsedKamoku();

		CHoujinGaikyoItem item = getSelectedHoujinGaikyoItem();
		if( item != null && item.needsKamokus() )
		{
			// 選択項目選択済み科目除去
			Vector v = item.getKamokuRecs();
			int len = v.size();
			for( int i = 0; i < len; i++ )
			{
				CKamokuRec rec = (CKamokuRec)v.get( i );
				// Matching goes through indexOf; a record of the item that is not in the table is
				// simply skipped.
				int index = arrayNotUsedKamoku.indexOf( rec );
				if( index > -1 )
				{
					arrayNotUsedKamoku.remove( index );
				}
			}
			// モデル生成
			kamokuModelRight = new CKamokuListModel( arrayNotUsedKamoku );
			// The right list shows only the kamoku types of the chosen group; see getDisplayTypes.
			kamokuModelRight.setType( getDisplayTypes( SelectedMstGrp ) );
			lstKamokuRight.setModel( kamokuModelRight );
		}
		else
		{
			lstKamokuRight.setModel( new CRefArray() );
		}
	}

	// モードで示す科目種別を設定
	private String[] getDisplayTypes( int mode )
	{
		String[] arKamokuTypes = null;

		// Groups 1 and 3 use types "4" to "7" and group 2 uses "1" to "3"; any other mode returns
		// null, which CKamokuListModel.canDisp treats as showing nothing.
		switch( mode )
		{
		case 1:
		case 3:
			arKamokuTypes = new String[]{ "4", "5", "6", "7" };
			break;
		case 2:
			arKamokuTypes = new String[]{ "1", "2", "3" };
			break;
		}

		return arKamokuTypes;
	}

	//変更制御
	protected void onChangedShori(SyreLiaEvent e)
	{
		//------------------------------
		//モード名称コンボ定
		if (e.Source == cmbMstGrp)
		{
			// A selection of -1 yields 0, so dispContents blanks the rows; for a real group the
			// rows restart at offset 0.
			SelectedMstGrp = cmbMstGrp.getSelectedIndex() + 1;
			dispContents( 0 );

			// 科目リストのデータ更新
			CHoujinGaikyoItem item = getSelectedHoujinGaikyoItem();
			// CurrentIndex is left as it was, so the left list follows whatever item now sits on
			// that row in the new group.
			if( item != null )
			{
				lstKamokuLeft.setListData( item.getKamokuRecs() );
			}
			refreshRightKamokuList();
		}
		else
		{
			// Changes from any component other than the combo go to the base handler, and the
			// buttons are then re-evaluated.
			super.onChangedShori( e);
			// ボタンコントロール
			btnControl();
		}
	}
	//確定制御
	protected void onConfirmShori(SyreLiaEvent e)
	{
		super.onConfirmShori(e);

		// 未表示の場合は処理をしない
		if( ! IsHyoji )
		{
			return;
		}
		// 科目名称（項目のない空行は除く）
		if (e.Source == txtmeisho && e.Index >= 0 && e.Index + TopIndex[ Bodysu ] < DisplayItems.length )
		{
			// 表示モード
			int selectedPos = e.Index + TopIndex[ Bodysu ];
			DisplayItems[selectedPos].setTitle( txtmeisho[e.Index].getText() );
		}
		if( e.Source == cmbMstGrp )
		{
			// Once a group is confirmed, focus moves to the first name row.
			NextCompo =  txtmeisho[0];
		}

		if( e.Command.equals( "ENTER" ) )
		{
			// ENTER on the last row scrolls one line if items remain below. Example: with 30
			// items, TopIndex 5 and row 21, 26 < 29, so the view moves to offset 6 and focus stays
			// on row 21, which now shows item 27.
			if( e.Index == MaxMeisai -1 )
			{
				if( DisplayItems != null && TopIndex[ Bodysu ] + e.Index < DisplayItems.length -1 )
				{
					dispContents( TopIndex[ Bodysu ] + 1 );
					NextCompo =  txtmeisho[ MaxMeisai -1 ];
				}
			}
		}
	}

	//フォーカス取得時の処理
	protected JComponent onEnteredShori(SyreLiaEvent e)
	{
		// After an arrow move, focus goes to the list that received the moved records.
		if ( e.Source == btnHyoji)
		{
			btnHyoji_entered();
		}
		else if (e.Source == btnLeft)
		{
			btnLeft_entered();
			NextCompo =  lstKamokuLeft;
		}
		else if (e.Source == btnRight)
		{
			btnRight_entered();
			NextCompo =  lstKamokuRight;
		}
		return super.onEnteredShori(e);
	}
	//フォーカス制御置換え
	protected boolean isCurrentSet(SyreLiaEvent e, IAcComponent compo)
	{
		// Returns false for the two lists, their scroll panes and the arrows, and true for
		// everything else; the moves act on the detail row held in CurrentIndex.
		if( (compo == scpKamokuLeft)
		||  (compo == lstKamokuLeft)
		||  (compo == scpKamokuRight)
		||  (compo == lstKamokuRight)
		||  (compo == btnLeft)
		||  (compo == btnRight)
		)
		{
			return false;
		}
		return true;
	}

	//表示ボタン処理
	private void btnHyoji_entered()
	{
		// In both outcomes focus goes to the combo; only a successful read selects its first
		// entry.
		if (ReadMyArrayfromSvr())
		{
			NextCompo = cmbMstGrp;
			// モード選択
			cmbMstGrp.setSelectedIndex(0);
		}
		else
		{
			NextCompo = cmbMstGrp;
		}
	}

	protected JFrame getFrame()
	{
		return this;
	}

	/******************************************************************
	 *	配列から、指定された科目IDのレコードを除去する
	 ******************************************************************/
	private static void removeByKamokuID( CRefArray list, String kamokuID )
	{
		// Removes only the first record with the given ID and returns at once, so removing inside
		// the loop never skips an element; if there is no match, the list is left unchanged.
		int size = list.size();
		for ( int i = 0; i < size; i++ )
		{
			CKamokuRec rec = (CKamokuRec)list.get( i );
			if ( kamokuID.equals( rec.getMyID()) )
			{
				list.remove( i );
				return;
			}
		}
	}

	//Server からMyArray を読む
	private boolean ReadMyArrayfromSvr()
	{
		// If assureModify returns false, the read is abandoned and the current edits are kept.
		if (!assureModify())
		{
			return false;
		}

		CatchEx = null;
		cntRead = 0;
		setStartThread();

		// 科目コントローラを初期化
		HoujinGaikyoArrayCtrl = new CHoujinGaikyoArrayCtrl();

		// ダイアログ表示
		new CAcWait( this, CMessages.getMessage( 57 ),null )
		{
			public void execute()
			{
				// ロック解除・配列クリア
				releaseLock();

				try
				{
					CAcNendo nd = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
					// Reads the records for the current period's number, passing MaxMeisai as the
					// second argument.
					MyArray.read( nd.getKiNo(),  MaxMeisai  );

					// 読み込まれた情報を元に法人事業概況情報を作成
					HoujinGaikyoItems = CHoujinGaikyoItems.getMastItems();
					// 配列の作成
					HoujinGaikyoArrayCtrl.ItemsFromArray();

				}
				catch (CAcException e)
				{
					// execute cannot throw, so the exception is kept in CatchEx and checked after
					// go() returns.
					CatchEx = e;
				}

			}
		}.go();

		if ( CatchEx != null )
		{
			// On failure the thread state is ended, the error is shown and IsHyoji stays false,
			// leaving the screen unloaded.
			setEndThread();
			CMsgBox.show( this, CatchEx );
			return false;
		}

		//------ここまでServerからMyArrayを受け取っている最中-----
		setEndReading();

		// Thread動作中の表記（サーバ切断等はこちらのフラグで）
		if ( ! MyArray.isReceiving() )
		{
			setEndThread();
		}


		// Marks the screen as displayed and in modify mode, enables the combo and starts with no
		// changes.
		IsHyoji  = true;
		ExecMode = MODE_MODIFY;
		cmbMstGrp.setEnabled(true);
		setModified(false);

		return true;
	}


	/******************************************************************
	 *	ロックを解除
	 *	配列をクリア
	 ******************************************************************/
	private boolean releaseLock()
	{
		// Returns false after showing the error when clearAll fails; the callers shown here ignore
		// the result.
		MyArray.stopReceiving();

		try
		{
			MyArray.clearAll();
		}
		catch (CAcException e)
		{
			CMsgBox.show( this, e);
			return false;
		}

		return true;
	}

	// 対象科目への追加処理
	private void btnLeft_entered()
	{
		// A move needs a current row that holds an item.
		if ( CurrentIndex < 0 )
		{
			return;
		}

		CHoujinGaikyoItem item = getSelectedHoujinGaikyoItem();
		if( item == null )
		{
			return;
		}
		// For each selected right entry, the record is removed from the not-used array by ID and
		// inserted into the item's vector at the position given by table order; both lists are
		// then rebuilt, and x collects the insert positions so the moved rows can be selected in
		// the left list.
		Object[] selValues= lstKamokuRight.getSelectedValues();
		int len = selValues.length;
		int[] x = new int[ len ];

		for ( int i = 0; i < len; i++ )
		{
			CKamokuRec rec = (CKamokuRec)selValues[i];

			// 未設定科目から対象科目を削除
			removeByKamokuID( arrayNotUsedKamoku, rec.ID );
			// 科目リストに追加する（順番を考慮しなければならない）
			if( item != null )
			{
				x[i] = HoujinGaikyoArrayCtrl.addToVector( item.getKamokuRecs(), rec );
				lstKamokuLeft.setListData( item.getKamokuRecs() );
				refreshRightKamokuList();
			}
		}
		// The count column of the current row is refreshed to the new vector size.
		setTextKamokuSu( txtkamokusu[ CurrentIndex ], item );
		setFocusonList( x,  true);


		// The screen is marked modified only when at least one record was selected.
		if (len > 0)
		{
			setModified( true);
			btnControl();
		}
	}
	// 対象科目からの除去処理
	private void btnRight_entered()
	{
		if ( CurrentIndex < 0 )
		{
			return;
		}

		CHoujinGaikyoItem item = getSelectedHoujinGaikyoItem();
		if( item == null )
		{
			return;
		}

		lstKamokuLeft.getSelectedIndex();

		Object[] selValues= lstKamokuLeft.getSelectedValues();
		int len = selValues.length;
		int[] indexes = new int[ len ];
		for (int i = 0; i < len; i++)
		{
			CKamokuRec rec = (CKamokuRec)selValues[i];

			// Vector.remove(Object) drops the first element equal to rec.
			item.getKamokuRecs().remove( rec );
			lstKamokuLeft.setListData( item.getKamokuRecs() );
			// 未設定科目に追加
			indexes[i] = arrayNotUsedKamoku.addRec( rec );
			refreshRightKamokuList();
		}

		kamokuModelRight.getIndexes( indexes );

		setTextKamokuSu( txtkamokusu[ CurrentIndex ], item );
		// フォーカス設定
		setFocusonList( kamokuModelRight.getIndexes( indexes ), false );

		if (len > 0)
		{
			setModified( true);
			btnControl();
		}
	}

	/*******************************************************************
	 *	右科目リスト選択時処理
	 *******************************************************************
	 */
	private void lstKamokuRight_entered()
	{
		// A double-click with nothing selected does nothing; otherwise it acts like the ← button.
		if( lstKamokuRight.getSelectedIndex() < 0 )
		{
			return;
		}
		btnLeft_entered();
	}
	/*******************************************************************
	 *	左科目リスト選択時処理
	 *******************************************************************
	 */
	private void lstKamokuLeft_entered()
	{
		setKessanListModels();
		// A double-click with nothing selected does nothing; otherwise it acts like the → button.
		if( lstKamokuLeft.getSelectedIndex() < 0 )
		{
			return;
		}
		btnRight_entered();
	}

	private void setKessanListModels()
	{
	}

	// 科目を選択する
	private void setFocusonList( int[] selectedIndices,  boolean isLeft )
	{
		// A null or empty array changes nothing; otherwise the target list gets the selection, the
		// other list is cleared and the last index is scrolled into view.
		if( selectedIndices != null && selectedIndices.length > 0)
		{
			int count = selectedIndices.length;
			if ( isLeft)
			{
				lstKamokuRight.clearSelection();
				lstKamokuLeft.setSelectedIndices( selectedIndices);
				lstKamokuLeft.ensureIndexIsVisible( selectedIndices[ count - 1] );
			}
			else
			{
				lstKamokuLeft.clearSelection();
				lstKamokuRight.setSelectedIndices( selectedIndices);
				lstKamokuRight.ensureIndexIsVisible( selectedIndices[ count - 1] );
			}
		}
	}

	private void setFocusonList( int selectedIndex, boolean isLeft )
	{
		// Wraps a single index for the array form.
		setFocusonList( new int[]{ selectedIndex }, isLeft );
	}

	//キャンセルボタン処理
	protected void btnF7_actionPerformed( ActionEvent e )
	{
		clearSelectedLine();

        // If the user keeps the edits, focus returns and nothing is cleared; otherwise the array
        // is released and the screen reset.
        if ( !assureModify())
        {
            getCurrentCompo().requestFocus();
            return;
        }

        releaseLock();
        setClearScreen();
	}
	//登録ボタン処理
	protected void btnF8_actionPerformed( ActionEvent e )
	{
		// Any answer other than OK cancels saving and returns focus to the current field.
		if ( CMsgBox.show(this, 51, "" , CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
		{
			getCurrentCompo().requestFocus();
			return;
		}

		CatchEx = null;
		setWaitCursor();

		// ダイアログ表示
		new CAcWait( this, CMessages.getMessage( 58 ),null )
		{
			public void execute()
			{
				try
				{
					// HoujinGaikyoItems の中身をMyArrayに反映
					HoujinGaikyoArrayCtrl.ItemsToArray();

					MyArray.update();

				}
				catch (CAcException e)
				{
					CatchEx = e;
				}
			}
		}.go();

		setNormalCursor();

		// Exceptionが発生した場合は不活性無し
		if ( CatchEx != null )
		{
			// After a failure the modified flag is left set, so the user can try to save again.
			CMsgBox.show( this, CatchEx );
			return;
		}

		// Exceptionが発生しなかった場合は念の為不活性 ＋ フォーカス移動
		setModified( false);
		getCurrentCompo().requestFocus();
	}
	protected void btnF10_actionPerformed( ActionEvent e )
	{
	}
	//終了ボタン処理
	protected void btnF12_actionPerformed( ActionEvent e )
	{
        // The frame closes only after assureModify agrees to discard or keep the edits.
        if ( !assureModify())
        {
            return;
        }
        dispose();
	}
	protected void btnControl()
	{
		// hasItem is true only when the current detail row holds an item.
		boolean hasItem = getSelectedHoujinGaikyoItem() != null;

		// The display button is usable only before a read.
		setAcbtnEnabled(btnHyoji,!IsHyoji); // Readを中心に動作する
		// Each arrow is enabled only when its source list has entries and the current row holds an
		// item.
		setAcbtnEnabled(btnRight,
			IsHyoji &&
			hasItem &&
			lstKamokuLeft.getModel().getSize() > 0
			);
		setAcbtnEnabled(btnLeft,
			IsHyoji &&
			hasItem &&
			lstKamokuRight.getModel().getSize() > 0
			);
		// 項目選択時のみリストはenableにする
		lstKamokuLeft.setEnabled(IsHyoji && hasItem);
		lstKamokuRight.setEnabled(IsHyoji && hasItem);
		// メニューに伝播 基本はボタンと同じ
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		// While Shift is held, F2 to F4 mirror the copy, cut and paste menu states.
		if (IsShiftPressed)
		{
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}
		else
		{
			btnF2.setEnabled(isF2enabled());
			btnF3.setEnabled(isF3enabled());
			btnF4.setEnabled(isF4enabled());
		}
		btnF7.setEnabled(isF7enabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		btnF8.setEnabled(isF8enabled());
		meiToroku.setEnabled(btnF8.isEnabled());

	}
	//初期処理
	private void setfirststate()
	{
		// Deselects the combo, then resets everything through setClearScreen.
		cmbMstGrp.setSelectedIndex(-1);
		setClearScreen();
	}
	//再描画
	private void setClearScreen()
	{

		// Resets the display flag and mode, disables the combo and clears the modified flag before
		// the data is dropped.
		IsHyoji = false; //表示ボタンを押したかフラグ
		ExecMode = 0;

		cmbMstGrp.setEnabled(false);
		setModified(false);
		pnlFG.changeMode( false, null );

		//各値の設定
		setClearList();
		cmbMstGrp.setSelectedIndex(-1);

		// 変数初期化
		SelectedMstGrp = 0;
		HoujinGaikyoItems = null;
		DisplayItems = null;
		btnHyoji.requestFocus();

		// Also empties the not-used array, so no stale records remain before the next read.
		if( arrayNotUsedKamoku != null &&
		arrayNotUsedKamoku.size() > 0 )
		{
			arrayNotUsedKamoku.clear();
		}

		// With SelectedMstGrp 0 every row is drawn blank, and the buttons are then recomputed from
		// this cleared state.
		dispContents( 0 );
		btnControl();
		setFunctionButton();
	}

	//リストの設定初期化
	private void setClearList()
	{
		lstKamokuLeft.setModel( new CRefArray() );
		lstKamokuRight.setModel( new CRefArray() );
	}


	//登録メニュー処理
	private void meiToroku_actionPerformed(ActionEvent e)
	{
		btnF8_actionPerformed( null );
	}
	//終了メニュー処理
	protected void meiClose_actionPerformed(ActionEvent e)
	{
		btnF12_actionPerformed( null );
	}

	//編集-貼付処理
	private void meiPaste_actionPerformed(ActionEvent e)
	{
		linePaste( true);
	}
	//編集-切取処理
	private void meiTrim_actionPerformed(ActionEvent e)
	{
		lineCut( true);
	}
	//編集-コピー処理
	private void meiCopy_actionPerformed(ActionEvent e)
	{
		lineCopy( true);
	}
	//編集-クローン処理
	private void meiClone_actionPerformed(ActionEvent e)
	{
		btnF2_actionPerformed( null );
	}
	//編集-取消処理
	private void meiTorikeshi_actionPerformed(ActionEvent e)
	{
		btnF7_actionPerformed( null );
	}

	//ヘルプ-ヘルプ処理
	private void meiHelp_actionPerformed(ActionEvent e)
	{
		btnF1_actionPerformed( null );
	}
	//ヘルプ-バージョン情報処理
	private void meiVersion_actionPerformed(ActionEvent e)
	{
	}
	//閉じるボタン処理
	protected void processWindowEvent( WindowEvent e )
	{
		// Closing the window goes through the F12 check so unsaved edits are handled; all other
		// window events go to the base class.
		if ( e.getID() == WindowEvent.WINDOW_CLOSING )
		{
			btnF12_actionPerformed( null );
		}
		else
		{
			super.processWindowEvent( e );
		}
	}
	//左側クリック処理
	private void lstKamokuLeft_mouseClicked(MouseEvent e)
	{
		// ダブルクリック処理
		if( e.getClickCount() > 1 )
		{
			lstKamokuLeft_entered();
		}
	}
	//右側クリック処理
	private void lstKamokuRight_mouseClicked(MouseEvent e)
	{
		// ダブルクリック処理
		if( e.getClickCount() > 1 )
		{
			lstKamokuRight_entered();
		}
	}
	/*******************************************************************
	 *	ヘルプのトピック番号を返す
	 *******************************************************************
	 */
	protected long getMyHelpTopic()
	{
		return 10010231;
	}
	protected boolean isWidesize()
	{
		return true;
	}
	static public void main(String[] args)
	{
		try
		{
			// Builds and shows the frame directly; any exception is printed.
			CMstHoujinGaikyoItemsFrm a = new CMstHoujinGaikyoItemsFrm();

			a.show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	// (en)List Model for selectable kamoku types
	// (ja)選択可能な科目種別リスト用モデル
	public class CKamokuListModel implements ListModel
	{
		private CRefArray allLines = null;
		private CRefArray Lines = new CRefArray();
		private int[] LinesIndexes = null;
		private String[] KamokuTypes = null;
		private Vector Listeners = new Vector();

		public CKamokuListModel( CRefArray lines )
		{
			allLines = lines;
		}
		public void setType( String[] types )
		{
			KamokuTypes = types;
			// Changing the types rebuilds Lines from allLines at once.
			remakeLines();
		}
		private void remakeLines()
		{
			//表示対象の科目種別のものだけをLinesに取り込む
			Lines = new CRefArray();
			int len = allLines.size();
			for ( int i = 0; i < len; i++ )
			{
				CKamokuRec rec = (CKamokuRec)allLines.get( i );
				if ( canDisp( rec ) )
				{
					Lines.add( rec );
				}
			}
		}
		/**
		 * Maps positions in allLines to rows in Lines. Example: allLines [A type 1, B type 4, C
		 * type 5] with types 4 to 7 gives Lines [B, C], so {2} maps to {1}, while {0} maps to
		 * whatever indexOf returns for a record that is not there.
		 */
		private int[] getIndexes( int[] selIndexes )
		{
			int[] rc = new int[ selIndexes.length ];
			for ( int i = 0; i < selIndexes.length; i++ )
			{
				CRefRec rec = allLines.get( selIndexes[i] );
				rc[i]= Lines.indexOf( rec );
			}
			return rc;
		}
		// Declare of ListModel Interface
		public int getSize()
		{
			return Lines.size();
		}
		public Object getElementAt( int index )
		{
			return Lines.get( index );
		}
		/**
		 * With no types set nothing is shown; otherwise it is an exact string match on KamokuType.
		 */
		private boolean canDisp( CKamokuRec rec )
		{
			if( KamokuTypes == null )
			{
				return false;
			}
			int len = KamokuTypes.length;
			for ( int i = 0; i < len; i++ )
			{
				if ( KamokuTypes[i].equals( rec.KamokuType ) )
				{
					return true;
				}
			}
			return false;
		}
		public void addListDataListener( ListDataListener l )
		{
			Listeners.add( l );
		}
		public void removeListDataListener( ListDataListener l )
		{
			Listeners.remove( l );
		}
	}

	public static class CMsgtGrpComboModel extends CComboModel
	{
		/**
		 * The fixed array of names sets the size and elements; only the selected item changes, and
		 * each change fires contents-changed with indexes -1 and -1.
		 */
		private String[] Lines; // 常に表記数は同じである
		private Object selectedItem;

		public CMsgtGrpComboModel( String[] lines )
		{
			Lines = lines;
		}
		public int getSize()
		{
			return Lines.length;
		}
		public void setSelectedItem( Object s )
		{
			selectedItem = s;
			fireContentsChanged( this, -1, -1 );
		}
		public Object getSelectedItem()
		{
			return selectedItem;
		}
		public Object getElementAt( int index )
		{
			return Lines[ index ];
		}
	}

	// 配列コントローラクラス
	class CHoujinGaikyoArrayCtrl
	{
		CRefArray originRefKamoku; // 全科目

		/**
		 * Passes each record from min up to but not including max to setMstRec; HoujinGaikyoItems
		 * must already be set.
		 */
		void ItemsFromArray()
		{
			int min = MyArray.getMinIndex();
			int max = MyArray.getMaxIndex();

			for( int i = min; i < max; i++ )
			{
				CHoujinGaikyoItemMst rec = (CHoujinGaikyoItemMst)MyArray.get( i );
				HoujinGaikyoItems.setMstRec( rec );
			}
		}

		/**
		 * Walks the items with getFirstMst/getNextMst. A holder found in MyArray gets its names
		 * copied only when SeishikiMeisho differs, and its slot is flagged; a holder not found is
		 * collected as new. Unflagged records whose status is OLD are then removed, and the new
		 * ones are appended last.
		 */
		void ItemsToArray()
		{
			Vector newRecs = new Vector();
			int max = MyArray.getMaxIndex();
			int min = MyArray.getMinIndex();
			// One flag per array index, stored at pos - min.
			boolean[] flgs = new boolean[ max - min + 1 ];
			CHoujinGaikyoItemMst holder;

			holder = HoujinGaikyoItems.getFirstMst();
			while( holder != null )
			{
				int pos = MyArray.indexOf( holder );
				if( pos != Integer.MIN_VALUE )
				{
					CHoujinGaikyoItemMst rec = (CHoujinGaikyoItemMst) MyArray.get( pos );
					// 名称が変わったものだけ更新
					if( ! rec.SeishikiMeisho.equals( holder.SeishikiMeisho ) )
					{
						rec.HyojiMeisho = holder.HyojiMeisho;
						rec.SeishikiMeisho = holder.SeishikiMeisho;
						MyArray.update(pos);
					}
					flgs[ pos - min ] = true;
				}
				else
				{
					newRecs.add( holder );
				}
				holder = HoujinGaikyoItems.getNextMst();
			}
			// The walk goes from high to low, so a removal that closes the gap cannot shift any
			// index still to be visited.
			for( int i = max - 1; i >= min; i-- )
			{
				if ( ! flgs[ i - min ] )
				{
					CHoujinGaikyoItemMst rec =
						(CHoujinGaikyoItemMst)MyArray.get( i );
					if( rec.getStatus() == CAcRec.OLD )
					{
						MyArray.remove(i);
					}
				}
			}
			for( int i=0; i<newRecs.size(); i++)
			{
				MyArray.add((CAcRec) newRecs.get(i));
			}
		}

		// 未設定科目を配列に格納して返す
		CMyRecArray prepareNotUsedKamoku()
		{
			// Copies every record of the kamoku table into a new array in table order, and keeps
			// the table in originRefKamoku for later ordering.
			CMyRecArray rc = new CMyRecArray();
			originRefKamoku = CRefTables.getKamoku();	//科目を全て取得
			int count = originRefKamoku.size();

			for ( int i = 0; i < count; i++ )
			{
				rc.addDirect( originRefKamoku.get( i ) );
			}
			return rc;
		}

		// 自己ベクタに追加する
		// 戻り値は追加された Index
		public int addToVector( Vector v, CRefRec rec )
		{
			// Returns the position at which the table's order places rec inside v.
			return originRefKamoku.addToVector( v, rec );
		}

		class CMyRecArray extends CRefArray
		{
			/**
			 * Inserts rec before the first existing entry that comes after it in table order.
			 * Example: with table [A,B,C,D] and array [A,D], adding C passes A, then finds C
			 * before D, so the array becomes [A,C,D] and 1 is returned; if no later entry is
			 * found, rec is appended and the last index is returned.
			 */
			public int addRec( CRefRec rec )
			{
				int len = this.size();
				int len2 = originRefKamoku.size();
				for ( int i = 0, i2 = 0; i < len; i++ )
				{
					CRefRec rec2 = get( i );
					for ( ; i2 < len2; )
					{
						CRefRec rec3 = originRefKamoku.get( i2++ );
						// 未使用科目の中の１番目に来ることになっているものを見つけたため、
						// ここに挿入して戻る
						if( rec.equals( rec3 ) )
						{
							super.add( i, rec );
							return i;
						}
						// この科目はすでにリストに存在する
						else if( rec2.equals( rec3 ) )
						{
							break;
						}
					}
				}
				super.add( rec );
				return this.size() - 1;
			}
			void addDirect( CRefRec rec )
			{
				// Appends without the ordering search; used only when the array is first filled in
				// table order.
				super.add( rec );
			}
		}
	}
}
