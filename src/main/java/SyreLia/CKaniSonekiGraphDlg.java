/*
 * A modal dialog that draws a CSonekiGraph from a two-dimensional double array and a start date.
 * The constructor does all the work in order: jbInit lays out the panel and buttons, setMyLocation
 * centres the window, prepareGraphArray builds and fills the graph at the panel's size, and show()
 * then blocks until the dialog is disposed. While the window is active, a KeyEventDispatcher sends
 * key presses to this_keyPressed. There Escape and F12 close the dialog, F1 opens help, and Left
 * and Right move focus between the close and help buttons.
 */
package SyreLia;

import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMail;
import AlnoVel.CAcConstantMst;
import AlnoVel.CIMEButton;

import DrariNix.CSonekiGraph;

import CmData.CDateRec;
import CmData.CHelpTopics;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>タイトル: CKaniSonekiGraphDlg</p>
 * <p>説明: 損益推移グラフダイアログクラス</p>
 */

public class CKaniSonekiGraphDlg extends JDialog {
    /**
     * Returning false lets each event carry on to normal delivery. The window listener adds this
     * dispatcher on activation and removes it on deactivation, so key presses aimed at other
     * windows never reach it.
     */
    KeyEventDispatcher myDispatcher = new KeyEventDispatcher() {
        public boolean dispatchKeyEvent( KeyEvent e ) {
            if( e.getID() == KeyEvent.KEY_PRESSED ) {
                this_keyPressed( e );
            }
            
            return false;
        }
    };
    
    JPanel contentPane;
    /**
     * The graph is drawn after the panel's own painting. GraphArray must exist before the first
     * paint, which holds because prepareGraphArray runs before show().
     */
    JPanel pnlGraph = new JPanel() {
        public void paint( Graphics g ) {
            super.paint( g );
            GraphArray.draw( g );
        }
    };
  
    CSonekiGraph GraphArray;
    
    JLabel jLabel7 = new JLabel();
    
    /**
     * The array is stored by reference and handed to the graph unchanged in prepareGraphArray.
     */
    double[][] Vals;
    CDateRec SttDate;
    
    //////////////////////////////////////
    //  メニュー
    //////////////////////////////////////
    JMenuBar jMenuBar1 = new JMenuBar();
    //  ファイル
    JMenu menFile = new JMenu();
        //  閉じる(X)
        JMenuItem meiClose = new JMenuItem();
    
    JFrame oyaFrame;
    
    JButton btnClose = new CIMEButton();
    JButton btnPrint = new CIMEButton();
    JButton btnHelp = new CIMEButton();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();

    /**
     * The order matters: prepareGraphArray reads pnlGraph's size, which exists only after jbInit
     * sets its bounds, and show() comes last because the modal call does not return until the
     * dialog closes.
     */
    public CKaniSonekiGraphDlg( JFrame parent, double[][] Sales, CDateRec Std ) {
        super( parent, true );
        
        Vals = Sales;
        SttDate = Std;
        
        enableEvents( AWTEvent.WINDOW_EVENT_MASK );
        try {
            jbInit();
            setMyLocation();
            prepareGraphArray();
            show();
        }
        catch( Exception e ) {
            e.printStackTrace();
        }
    }
    
    //コンポーネントの初期化
    public void jbInit() throws Exception {
        this.setTitle( "損益推移グラフ" );
        this.setResizable( false );
        // This goes through the setSize override, so the real height may be 600 plus the platform
        // adjustment.
        this.setSize( new Dimension( 800, 600 ) );
        this.addWindowListener( new WindowAdapter() {
            public void windowActivated( WindowEvent e ) {
                KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher( myDispatcher );
            }
            
            public void windowDeactivated( WindowEvent e ) {
                KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher( myDispatcher );
            }
        } );
        this.addKeyListener( new KeyAdapter() {
            public void keyPressed( KeyEvent e ) {
                this_keyPressed( e );
            }
        } );
        contentPane = ( JPanel )this.getContentPane();
        contentPane.setLayout( null );
        contentPane.setBackground( CAcConstantMst.COLOR_PNL2 );

        pnlGraph.setOpaque( false );
        // These bounds decide the graph's size: prepareGraphArray hands CSonekiGraph a 768x544
        // area.
        pnlGraph.setBounds( new Rectangle( 20, 8, 768, 544 ) );
        jLabel7.setText( "損益推移グラフ" );
        jLabel7.setFont( new Font( "Serif", 1, 24 ) );
        jLabel7.setHorizontalAlignment( SwingConstants.CENTER );
        jLabel7.setHorizontalTextPosition( SwingConstants.CENTER );
        jLabel7.setBounds( new Rectangle( 216, 12, 266, 40 ) );
        
        //------------------------------
        //  共通ボタン
        //------------------------------
        btnClose.setBounds( new Rectangle( 10, 14, 51, 54 ) );
        btnClose.setBorder( null );
        btnClose.setOpaque( false );
        btnClose.setIcon( CAcConstant.IMAGE_END );
        btnClose.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                btnClose_actionPerformed( e );
            }
        } );
        btnPrint.setBounds( new Rectangle( 79, 9, 62, 55 ) );
        btnPrint.setBorder( null );
        btnPrint.setOpaque( false );
        btnPrint.setIcon( CAcConstant.IMAGE_PRT );
        btnPrint.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                btnPrint_actionPerformed( e );
            }
        } );
        btnHelp.setIcon( CAcConstant.IMAGE_HLP );
        btnHelp.setOpaque( false );
        btnHelp.setBorder( null );
        btnHelp.setBounds( new Rectangle( 69, 14, 51, 54 ) );
        btnHelp.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                btnHelp_actionPerformed( e );
            }
        } );
        jLabel1.setHorizontalAlignment( SwingConstants.CENTER );
        jLabel1.setText( "F12" );
        jLabel1.setBounds( new Rectangle( 9, 0, 53, 17 ) );
        jLabel2.setHorizontalAlignment( SwingConstants.CENTER );
        jLabel2.setText( "F1" );
        jLabel2.setBounds( new Rectangle( 69, 0, 51, 17 ) );
        //------------------------------        
        
        contentPane.add( pnlGraph, null );
        contentPane.add( jLabel7, null );
        contentPane.add( this.btnClose, null );
        contentPane.add( this.btnHelp, null );
        contentPane.add( jLabel1, null );
        contentPane.add( jLabel2, null );
        menFile.setOpaque( false );

        //--------------------------
        //  メニュー
        //--------------------------
        menFile.setActionCommand( "ファイル(F)" );
        menFile.setMnemonic( 'F' );
        menFile.setText( "ファイル(F)" );
        meiClose.setBackground( CAcConstantMail.COLOR_PNL1 );
        meiClose.setActionCommand( "閉じる(X)" );
        meiClose.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                meiClose_actionPerformed( e );
            }
        } );
        meiClose.setText( "閉じる(X)" );
        meiClose.setMnemonic( 'C' );
    }
    
    //グラフに表示する配列作成
    private void prepareGraphArray() {
        // getWidth and getHeight return the bounds set in jbInit because the content pane has no
        // layout manager.
        GraphArray = new CSonekiGraph( new Dimension( pnlGraph.getWidth(), pnlGraph.getHeight() ) );
        GraphArray.prepare( Vals, SttDate );
    }
    
    //印刷は未実装
    private void btnPrint_actionPerformed( ActionEvent e ) {

    }
    
    /**
     * The window is centred on the screen. A 800x600 dialog on a 1024x768 screen goes to (112,
     * 84). The clamping changes only the copy returned by getSize, so a dialog larger than the
     * screen is placed at 0 on that axis without being resized.
     */
    private void setMyLocation() {
        Dimension scrdim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension mydim = this.getSize();
        
        if( mydim.height > scrdim.height ) {
            mydim.height = scrdim.height;
        }
        if( mydim.width > scrdim.width ) {
            mydim.width = scrdim.width;
        }
        this.setLocation( ( scrdim.width - mydim.width ) / 2, ( scrdim.height - mydim.height ) / 2 );
    }
    
    /**
     * Handles presses from both the dispatcher and the dialog's own key listener. Left and Right
     * move focus only when it is on one of the two buttons, and other keys do nothing.
     */
    private void this_keyPressed( KeyEvent e ) {
        if( e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_F12 ) {
            this.dispose();
        }
        else if( e.getKeyCode() == KeyEvent.VK_F1 ) {
            btnHelp_actionPerformed( null );
        }
        else if( e.getKeyCode() == KeyEvent.VK_LEFT ) {
            if( this.getFocusOwner() == btnHelp ) {
                btnClose.requestFocus();
            }
        }
        else if( e.getKeyCode() == KeyEvent.VK_RIGHT ) {
            if( this.getFocusOwner() == btnClose ) {
                btnHelp.requestFocus();
            }
        }
    }
    
    //ファイルメニュー
    private void meiClose_actionPerformed( ActionEvent e ) {
        this.dispose();
    }
    
    //ウィンドウイベントのオーバーライド
    protected void processWindowEvent( WindowEvent e ) {
        // The title-bar close button disposes the dialog, just as Escape, F12, the close button
        // and the menu item do.
        super.processWindowEvent( e );
        if( e.getID() == WindowEvent.WINDOW_CLOSING ) {
            this.dispose();
        }
    }
    
    private void btnClose_actionPerformed( ActionEvent e ) {
        this.dispose();
    }
    
    /**
     * Focus moves to the help button before the topic opens, so the F1 path, which passes null,
     * leaves the same focus as a click.
     */
    void btnHelp_actionPerformed( ActionEvent e ) {
        btnHelp.requestFocus();
        CHelpTopics.showHelp( 10050011 );
     
    }
    
    //現時点でＯＳとその上のウィンドウが持つ情報量が異なるために発生する
    //サイズの差異を自動調整するメソッド
    public void setSize( Dimension prefsize ) {
        // A positive platform adjustment is added to the height only; otherwise the requested size
        // is used as given.
        int iDiff = CAcConstant.getAdjustSize( this );
        if( iDiff <= 0 ) {
            super.setSize( prefsize );
        }
        else {
            super.setSize( new Dimension( prefsize.width, prefsize.height + iDiff ) );
        }
    }
}
