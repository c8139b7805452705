/*
 * A modal picker that shows a single-selection tree built from the CRefTables data and reports the
 * chosen CKamokuRec and, for a sub-record, its CHojokamokuRec. The constructor lays out the panels
 * through jbInit. The caller then sets options (setIncludeDelete, setNeedSonotaHojo,
 * setBumonRestrict, Expand, hasBumonKamokuOnly, a preset KamokuRec) and calls Show, which builds
 * the tree model for treeType, places the dialog under the anchor component and blocks in show().
 * Double-click or Enter on a leaf, or the OK button, runs getHKamoku, and the dialog closes only
 * if a record was resolved. Cancel, Escape and the window close button set isCanceled instead, and
 * the caller reads isCanceled(), KamokuRec and HojokamokuRec after Show returns.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import AcData.CFlatKamokuTree;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefHojokamokuTree;
import AcData.CRefKamokuTree;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSingleSelectionTree;

import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CTrimmedTreeModel;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

/**
 * <p>タイトル: 補助科目ツリーダイアログ</p>
 * <p>説明: ツリーダイアログ</p>
 */

public class CHKamokuTreeDlg extends JDialog {
    JPanel contentPane;
    
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    JScrollPane jScrollPane1 = new JScrollPane();
    
	CSingleSelectionTree treHKamoku = new CSingleSelectionTree();
	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();
    CRefHojokamokuTree HojokamokuTree;
    CRefKamokuTree kamokuOnlyTree;
    CFlatKamokuTree FlatHKamokuTree;
    /**
     * Read once when the dialog is constructed and used only when Show builds a
     * TREETYPE_NOHASHOJOKAMOKU tree.
     */
    CRefArray HasKamokuArray = CRefTables.getHashojoKamoku();
    /**
     * Rebuilt from scratch on every Show of a TREETYPE_NOHASHOJOKAMOKU tree, so entries never pile
     * up across calls.
     */
    Vector selHojokamokus;
	/**
	 * Reset to false by Show and by btnOKShori, and set to true only by btnCancelShori, so it
	 * reflects how the last Show ended.
	 */
	boolean isCanceled = false;
	boolean IncludeDelete = false;
	boolean NeedSonotaHojo = true;
    private String[] SumBumonCDs = null;
	private boolean IsMstRef = false;
    /**
     * The results of the dialog: getHKamoku fills both, and a KamokuRec set before Show also picks
     * the node that is selected first.
     */
    public CHojokamokuRec HojokamokuRec = null;
	public CKamokuRec KamokuRec = null;
	private JComponent Compo;
	/**
	 * Show uses Date when isRange is false and dateRange when it is true; each constructor fills
	 * only one of them.
	 */
	private CDateRec Date;
	private CDateRange dateRange;
	private boolean isRange;
	public static final short TREETYPE_NORMAL = 1;
	public static final short TREETYPE_NOHOJOKAMOKU = 2;
	public static final short TREETYPE_NOHASHOJOKAMOKU = 3;
	/**
	 * Selects one of the three TREETYPE_ builds in Show; only the CDateRange constructor lets the
	 * caller choose it.
	 */
	public short treeType;
	
	//未設定の部門科目オンリーツリーか否か
	public boolean hasBumonKamokuOnly = false;
	
	//ツリーを展開して表示
	public boolean Expand = false;
    
    //サイズ変更ができるようにプロパティ設定
    private Dimension mDimension = new Dimension();

	/**
	 * mDimension is assigned before jbInit because every bound in the layout is derived from it.
	 */
	public CHKamokuTreeDlg( JFrame frame, JComponent compo, CDateRec date, Dimension dialogSize ){
        super( frame, true );
    
		Compo = compo;
		treeType = TREETYPE_NORMAL;
		Date = date;
		isRange = false;
		IncludeDelete = false;
		NeedSonotaHojo = true;
        mDimension = dialogSize;
    
        // Turning on window events lets the processWindowEvent override see WINDOW_CLOSING and
        // treat it as Cancel.
        enableEvents( AWTEvent.WINDOW_EVENT_MASK );
        try {
            jbInit();
            // Runs after jbInit has added the buttons and the tree to pnlFG, so setup sees the
            // finished panel.
            pnlFG.setup();
        }
        catch( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Default size 265x362; the tree type stays TREETYPE_NORMAL, which reads Date.
     */
    public CHKamokuTreeDlg( JFrame frame, JComponent compo, CDateRec date ){
        this( frame, compo, date, new Dimension( 265, 362 ) );
    }

    /**
     * Range variant: Show reads dateRange, and the size is fixed at 265x362.
     */
    public CHKamokuTreeDlg( JFrame frame, JComponent compo, CDateRange dateRange, short treeType ){
        super( frame, true );
	
        Compo = compo;
        this.dateRange = dateRange;
        isRange = true;
        this.treeType = treeType;
		IncludeDelete = false;
		NeedSonotaHojo = true;
		this.mDimension = new Dimension( 265, 362 );
    
        enableEvents( AWTEvent.WINDOW_EVENT_MASK );
        try {
            jbInit();
            pnlFG.setup();
        }
        catch( Exception e ) {
            e.printStackTrace();
        }
    }

	/**
	 * The flag is set after delegation, so the tree itself is still built later by Show, which
	 * then uses getHasBumonKamokuTree instead of the full tables.
	 */
	public CHKamokuTreeDlg( JFrame frame, JComponent compo, CDateRec date, boolean hasBumonKamokuOnly ){
	this( frame, compo, date );	
	this.hasBumonKamokuOnly = hasBumonKamokuOnly;
	IncludeDelete = false;
	NeedSonotaHojo = true;
    }
    
	public void setIncludeDelete( boolean flag ){
		IncludeDelete = flag;
	}
	public void setNeedSonotaHojo( boolean flag ){
		    NeedSonotaHojo = flag;
	}

    /**
     * The codes and flag are passed on to CRefHojokamokuTree or CFlatKamokuTree in Show; the
     * TREETYPE_NOHOJOKAMOKU build ignores them.
     */
    public void setBumonRestrict( String[] BumonCDs, boolean ismst ){
        SumBumonCDs = BumonCDs;
        IsMstRef = ismst;
    }
    
    /**
     * The layout is absolute and is derived from mDimension. For 265x362, pnlFG is 269x357,
     * pnlFGSub is 224x259 at (19,12), the scroll pane is 215x249, and both buttons sit at y 286.
     */
    private void jbInit() throws Exception {
        contentPane = ( JPanel )getContentPane();
        contentPane.setLayout( null );
        // This calls the setSize override below, so the window height may grow by the platform
        // adjustment while the child bounds still use the unadjusted mDimension.
        setSize( mDimension );
        addWindowListener( new WindowAdapter(){
            public void windowOpened( WindowEvent e ){
                this_windowOpened( e );
            }
        } );
        setResizable( false );
        setTitle( "科目・補助科目選択ツリー" );
        
        pnlFG.setBounds( new Rectangle( 2, 1, mDimension.width + 4, mDimension.height - 5 ) );
        pnlFG.setLayout( null );
        pnlFGSub.setBorder( BorderFactory.createEtchedBorder() );
        pnlFGSub.setOpaque( true );
        pnlFGSub.setBackground( CAcConstant.COLOR_PNL_MID );
        pnlFGSub.setBounds( new Rectangle( 19, 12, mDimension.width - 41, mDimension.height - 103 ) );
        pnlFGSub.setLayout( null );
        
        jScrollPane1.setBounds( new Rectangle( 4, 5, mDimension.width - 50, mDimension.height - 113 ) );
        
        treHKamoku.addMouseListener( new MouseAdapter(){
            public void mouseClicked( MouseEvent e ){
                treHKamoku_mouseClicked( e );
            }
        } );
        
        btnOK.setText( "OK" );
        btnOK.setBounds( new Rectangle( 34, mDimension.height - 76, 80, 30 ) );
        btnOK.setBackground( CAcConstant.COLOR_BLUEBTN );
        btnOK.setForeground( CAcConstant.COLOR_ENABLE_T ); 
        
        btnCancel.setText( "ｷｬﾝｾﾙ" );
        btnCancel.setBounds( new Rectangle( 139, mDimension.height - 76, 86, 30 ) );
        btnCancel.setBackground( CAcConstant.COLOR_BLUEBTN );
        btnCancel.setForeground( CAcConstant.COLOR_ENABLE_T );
        
        treHKamoku.addKeyListener( new KeyAdapter() {
            public void keyPressed( KeyEvent e )
            {
                treHKamoku_keyPressed( e );
            }
        } );
        contentPane.add( pnlFG, null );
        pnlFG.add( pnlFGSub, null );
        pnlFGSub.add( jScrollPane1, null );
        jScrollPane1.getViewport().add( treHKamoku, null );
        pnlFG.add( btnCancel, null );
        pnlFG.add( btnOK, null );
        pnlFG.setBackground( CAcConstantChobo.COLOR_PNL1 );
        // Only onEntered does anything: it routes Enter on a button to btnEntered. The other
        // callbacks return fixed values or do nothing.
        pnlFG.addEventListener( new CFieldGroup.IEventListener() {
            public JComponent onEntered(SyreLiaEvent event) {
                btnEntered(event);
                return null;
            }
            public void onFocusLost(SyreLiaEvent event) {
            }
            public void onFocusGet(SyreLiaEvent event) {
            }
            
            public boolean onPaste() {
                return true;
            }
            
            public boolean onCopy() {
                return true;
            }
            
            public boolean onCut() {
                return true;
            }
            
            public boolean onBodyEnd(int keyCode, int modifiers) {
                return true;
            }
            
            public void onChanged(SyreLiaEvent event) {
            }
            
            public void onConfirm(SyreLiaEvent event) {
            }
            
        });
    }

    /**
     * Sources other than the two buttons are ignored.
     */
    public void btnEntered( SyreLiaEvent ae ){
		if( ae.Source == btnOK ){
			btnOKShori();
			return;
		}else{
			if( ae.Source == btnCancel ){
				btnCancelShori();
				return;
			}
		}
	}

    /**
     * If nothing resolves to a record, the dialog stays open. With no selection, getHKamoku keeps
     * the previous values, so a KamokuRec preset before Show still lets it close.
     */
    void btnOKShori(){
		isCanceled = false;
        getHKamoku();
		if ( (this.KamokuRec!=null)||(this.HojokamokuRec!=null) ){
			this.dispose();
		}
    }
    void btnCancelShori(){
		isCanceled = true;
        this.dispose();
    }
    public boolean isCanceled(){
		return isCanceled;
    }

    /**
     * Only a double-click on a leaf selects; double-clicking a branch leaves it to the tree's
     * normal expand and collapse.
     */
    void treHKamoku_mouseClicked( MouseEvent e ){
        //クリック回数が２以上の場合
        if ( e.getClickCount() >=2 ){
            //リーフ要素の場合
            if (treHKamoku.getSelectionPath() != null && treHKamoku.getModel().isLeaf(treHKamoku.getSelectionPath().getLastPathComponent()) ){
                //補助科目の選択
                getHKamoku();
                if ( (this.KamokuRec!=null)||(this.HojokamokuRec!=null)){
					this.dispose();
                }
            }
        }
    }
    /**
     * A CKamokuRec node clears HojokamokuRec. A CHojokamokuRec node also sets KamokuRec by looking
     * up its parent ID in CRefTables.getKamoku(). Any other node, such as the root, clears both,
     * and a null selection leaves both unchanged.
     */
    private void getHKamoku(){
        TreePath treepath;
        treepath = treHKamoku.getSelectionPath();
        if (treepath != null) {
            CRefRec rec = (CRefRec)treepath.getLastPathComponent();
            if (rec instanceof CKamokuRec){
                KamokuRec = (CKamokuRec)rec;
                HojokamokuRec = null;
            }else{
                if (rec instanceof CHojokamokuRec){
                    CRefArray kamokuarr = new CRefArray();
                    KamokuRec = (CKamokuRec)CRefTables.getKamoku().get(
                        ((CHojokamokuRec)rec).getParentID());
                    HojokamokuRec = (CHojokamokuRec)rec;
                }else{
                    KamokuRec = null;
                    HojokamokuRec = null;
                }
            }
        }
    }

    /**
     * The dialog goes just below the anchor component. On a 1024-wide screen, an anchor at x 900
     * and 100 wide, and a 265-wide dialog, 900+265 exceeds 1024, so x becomes 900-265+100=735 and
     * the right edges line up. A vertical overflow moves the dialog up so its bottom meets the
     * anchor's top.
     */
    void setMyLocation(){
		Point point = CCommon.getContainerPos( Compo );
		point.y += Compo.getHeight();
		//ダイアログのサイズから画面の外にでるかどうかを判断し
		//はみだす場合にはどっちの辺がはみ出すかを判断し座標を修正する
		Dimension dialsize = this.getSize();
		Dimension scrsize = Toolkit.getDefaultToolkit().getScreenSize();
		if ( point.x + (int)dialsize.getWidth() > scrsize.getWidth() ){
			point.x = point.x - (int)dialsize.getWidth()+Compo.getWidth();
		}
		if ( point.y + (int)dialsize.getHeight() > scrsize.getHeight() ){
			point.y = point.y - (int)dialsize.getHeight()-Compo.getHeight();
		}
		this.setLocation( point.x, point.y );
    }

    /**
     * Closing the window from the title bar follows the same path as the Cancel button.
     */
    protected void processWindowEvent( WindowEvent e ){
        super.processWindowEvent( e );
        if ( e.getID() == WindowEvent.WINDOW_CLOSING ){
            btnCancelShori();
        }
    }
    /**
     * The tree is rebuilt on each call, so option changes take effect on the next Show. The dialog
     * is modal, so the final show() returns only after dispose.
     */
    public void Show(){
		isCanceled = false;
        setMyLocation();
		if (treeType==TREETYPE_NORMAL){
            if( hasBumonKamokuOnly ){
                if( this.isRange )
                   HojokamokuTree = new CRefHojokamokuTree( IncludeDelete ,dateRange, NeedSonotaHojo, SumBumonCDs, IsMstRef,
                   getHasBumonKamokuTree( dateRange ) );
                else
                   HojokamokuTree = new CRefHojokamokuTree( IncludeDelete ,Date, NeedSonotaHojo, SumBumonCDs, IsMstRef,
                   getHasBumonKamokuTree( Date ) );
            }
            else{
                if( this.isRange )
                   HojokamokuTree = new CRefHojokamokuTree( IncludeDelete ,dateRange, NeedSonotaHojo, SumBumonCDs, IsMstRef,
                   new CRefKamokuTree( CRefTables.getKamokuGrp(), CRefTables.getKamoku(), IncludeDelete, dateRange));
                else
                   HojokamokuTree = new CRefHojokamokuTree( IncludeDelete ,Date, NeedSonotaHojo, SumBumonCDs,IsMstRef,
                    new CRefKamokuTree( CRefTables.getKamokuGrp(), CRefTables.getKamoku(), IncludeDelete, Date));
            }
            // The tree is wrapped in CTrimmedTreeModel, and selection paths are still computed
            // against the unwrapped tree.
            treHKamoku.setModel( new CTrimmedTreeModel( HojokamokuTree ) );
            if ( KamokuRec != null ){
                TreePath treepath = HojokamokuTree. getPathToRoot( KamokuRec );
                treHKamoku.setSelectionPath( treepath );
                treHKamoku.scrollPathToVisible( treHKamoku.getSelectionPath() );
            }else{
                //取り合えず最上位
                treHKamoku.setSelectionPath( HojokamokuTree.getPathToRoot( HojokamokuTree.getRoot() ) );
            }
        }else if(treeType==TREETYPE_NOHOJOKAMOKU ){
		if( this.hasBumonKamokuOnly ){
        	    this.kamokuOnlyTree = this.getHasBumonKamokuTree( dateRange ); 
        	}else{
                this.kamokuOnlyTree = 
                       new CRefKamokuTree( CRefTables.getKamokuGrp(), CRefTables.getKamoku() ,IncludeDelete, dateRange);
        	}
        	treHKamoku.setModel(  new CTrimmedTreeModel( this.kamokuOnlyTree ) );
            if ( KamokuRec != null ){
                TreePath treepath = kamokuOnlyTree. getPathToRoot( KamokuRec );
                treHKamoku.scrollPathToVisible( treepath );
                treHKamoku.setSelectionPath( treepath );
            }else{
                //取り合えず最上位
                treHKamoku.setSelectionPath( this.kamokuOnlyTree.getPathToRoot(this.kamokuOnlyTree.getRoot()) );
            }
        }else if(treeType==TREETYPE_NOHASHOJOKAMOKU ){
        		// One CSelHojokamokuRec is made for each record of HasKamokuArray that is valid in
        		// dateRange, and only its ID is copied into KamokuID.
        		selHojokamokus = new Vector();
        		CSelHojokamokuRec selKRec;
			CRefArray kmArr = CRefTables.getValidArray( HasKamokuArray, dateRange );
        		for( int i=0; i<kmArr.size(); i++ ){
        			selKRec = new CSelHojokamokuRec();
        			selKRec.KamokuID = kmArr.get(i).ID;
        			selHojokamokus.addElement( selKRec );
        		}
        		FlatHKamokuTree = new CFlatKamokuTree( this.SumBumonCDs, this.IsMstRef );
        		FlatHKamokuTree.setKamokuRecs(selHojokamokus,true,(CDateRec)null);
        		treHKamoku.setModel( new CTrimmedTreeModel(FlatHKamokuTree) );
        		if ( KamokuRec != null ){
        		    TreePath treepath = FlatHKamokuTree. getPathToRoot( KamokuRec );
        		    treHKamoku.scrollPathToVisible( treepath );
        		    treHKamoku.setSelectionPath( treepath );
        		}else{
        		    treHKamoku.setSelectionPath( FlatHKamokuTree.getPathToRoot(FlatHKamokuTree.getRoot()) );
        		}
        }
        // getRowCount is read again on every pass, so rows exposed by an expansion are expanded
        // later in the same loop, and the whole tree ends up open.
        if( Expand ){
        	for( int i = 0; i< treHKamoku.getRowCount(); i++ ){
        		treHKamoku.expandRow(i);
        	}
        }
        show();
    }
    
    /**
     * A range is reduced to its start date, and a null range becomes a null date.
     */
    private CRefKamokuTree getHasBumonKamokuTree( CDateRange drange ){
        CDateRec d = null;
        if( drange == null )
            return getHasBumonKamokuTree( d );
        else
            d = drange.getStart();
    
        return getHasBumonKamokuTree( d );
    }

	/**
	 * Returns null when either the group table or the account table for d is missing.
	 */
	private CRefKamokuTree getHasBumonKamokuTree( CDateRec d ){
            CRefArray kamokugrp = CRefTables.getKamokuGrp( d );
            CRefArray kamoku = CRefTables.getChoboKamoku( d, 100 ); 
            if( kamokugrp == null || kamoku == null ) return null;
            return new CRefKamokuTree( kamokugrp, kamoku ,IncludeDelete, d);
        }    

    /**
     * Enter on a leaf behaves like a double-click, and Escape behaves like Cancel.
     */
    void treHKamoku_keyPressed( KeyEvent e ){
        if (e.getKeyCode() == KeyEvent.VK_ENTER ){
            //リーフ要素の場合
            if (treHKamoku.getSelectionPath() != null && treHKamoku.getModel().isLeaf(treHKamoku.getSelectionPath().getLastPathComponent()) ){
                //補助科目の選択
                getHKamoku();
                if ( (this.KamokuRec!=null)||(this.HojokamokuRec!=null) ){
                    this.dispose();
                }
            }
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE ){
            btnCancelShori();
        }
    }

    /**
     * Runs once the window is visible, when scrolling and focus requests can take effect, so the
     * preset selection is visible and arrow keys work at once.
     */
    void this_windowOpened( WindowEvent e ){
        TreePath treepath;
        treepath = treHKamoku.getSelectionPath();
        if (treepath != null) {
            treHKamoku.scrollPathToVisible(treepath);
            treHKamoku.requestFocus();
        }
    }

	//現時点でＯＳとその上のウィンドウが持つ情報量が異なるために発生する
	//サイズの差異を自動調整するメソッド
	public void setSize( Dimension prefsize ){
		// A positive platform adjustment is added to the height only; zero or a negative value
		// keeps the requested size.
		int iDiff = CAcConstant.getAdjustSize(this);
		if ( iDiff <= 0 ){
			super.setSize( prefsize );
		}else{
			super.setSize( new Dimension( prefsize.width, prefsize.height + iDiff ) );
		}
	}
}
