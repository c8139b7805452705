/*
 * Hosts a CMsgBox pane in a modal dialog and adds extra behaviour: help and URL buttons that act
 * without closing, F1 for help, Ctrl+D for a read-only details window, and left/right focus
 * movement between buttons. CMsgBox sets the number, trace text and button attributes before
 * showing. show then finds the pane's buttons in the component tree and wires listeners, pairing
 * each button with the attribute at the same index. dispose removes the key listener that show
 * added.
 */
package AlnoVel;

import CmData.CCommand;
import CmData.CHelpTopics;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * ＜ＣＭｓｇＤｉａｌｏｇクラス＞
 * 　メッセージ番号に対応したメッセージダイアログを表示するクラス
 */

public class CMsgDialog extends JDialog
{
	private CMyKeyAdapter KeyAdapter = null;
	/**
	 * Parallel to ButtonZokuseis: the button at index i has the attribute at index i.
	 */
	private Component[] Buttons = null;
	private int MsgNo;
	/**
	 * Trace text from CMsgBox; Ctrl+D shows it, and null or empty shows nothing.
	 */
	private String Additional;
	private CButtonZokusei[] ButtonZokuseis = null;
	/**
	 * Outer reference for inner classes, used as the details window's owner.
	 */
	JDialog me = this;
	
     /**
     * Ｄｉａｌｏｇ作成＆初期化
     * @param owner Ｄｉａｌｏｇのオーナー
     * @param title Ｄｉａｌｏｇのタイトル
     * @param modal モーダル化（固定値＝ｔｒｕｅ）
     */

	public CMsgDialog(Dialog owner, String title, boolean modal)
		{
		super( owner, title, modal );
		}

	/**
     * Ｄｉａｌｏｇ作成＆初期化
     * @param owner Ｄｉａｌｏｇのオーナー
     * @param title Ｄｉａｌｏｇのタイトル
     * @param modal モーダル化（固定値＝ｔｒｕｅ）
     */

	public CMsgDialog(Frame owner, String title, boolean modal) 
		{
		super( owner, title, modal );
		}

/**
* メッセージ管理番号の登録
* メッセージ属性＆コマンドを登録
*/	
	public void setMsgNo( int msgno )	{
		MsgNo = msgno;
	}
	public void setAdditional( String addition )	{
		Additional = addition;
	}	

	public void setButtonZokuseis( CButtonZokusei[] zokuseis )	{
		ButtonZokuseis = zokuseis;
	}	

	public void show()
		{
		// Runs on each show because it needs the attributes that CMsgBox sets after creating the
		// dialog.
		initialize();
		super.show();
		}

	private void initialize()
		{
		// Casts assume the default Swing tree: the root pane's second child is the layered pane,
		// its first child is the panel holding the CMsgBox, and the pane's second child is the
		// button panel.
		JLayeredPane LayeredPane  = (JLayeredPane)((JRootPane)this.getComponents()[0]).getComponents()[1];
		CMsgBox OptionPane        = (CMsgBox)((JPanel)LayeredPane.getComponents()[0]).getComponents()[0];
		JPanel panel2             = ((JPanel)OptionPane.getComponents()[1]);
		Buttons = panel2.getComponents();
		
		addActionListnersOnHelpButton();

		KeyAdapter = new CMyKeyAdapter();
		addKeyListener( KeyAdapter );
		}


	public void dispose()
		{
		removeKeyListener( KeyAdapter );
		super.dispose();
		}

     /**
     * 「ヘルプ」ボタン・「詳細」ボタンへのアクションリスナ追加
     */
	private void addActionListnersOnHelpButton()
		{
		// Only HELP and URL buttons get listeners here; normal buttons close through the pane's
		// value listener.
		for( int i=0; i<Buttons.length; i++ )
			{
			if( ButtonZokuseis[i].isHelp() )
				((JButton)Buttons[i]).addActionListener
					( new ActionListener()
						{
						public void actionPerformed( ActionEvent e )
							{
							HelpButton_actionPerformed(e);
							}
						}
					);
			else if( ButtonZokuseis[i].isUrl() )	{
				((JButton)Buttons[i]).addActionListener
					( new ActionListener()
						{
						public void actionPerformed( ActionEvent e )
							{
							UrlButton_actionPerformed(e);
							}
						}
					);
				}
			}
		}

    /**
     * HelpButtonをクリック
     * @param e イベント
     * ヘルプを表示する
     */
	private void HelpButton_actionPerformed( ActionEvent e )
		{
		try	{
			// Same fixed map ID that CMsgBox sets; failures are printed and not rethrown.
			CHelpTopics.showHelp( 10056001 );
			}
		catch( Exception ex )	{
			System.out.println ("ex " + ex );
			}
		}

    /**
     * [URL]ボタンクリック
     * @param e イベント
     * ボタンに紐付くコマンドを起動する
     */
	private void UrlButton_actionPerformed( ActionEvent e )
		{
		// Finds the clicked button's index to read its command; a null command does nothing, and
		// failures are printed.
		for( int i=0; i<Buttons.length; i++ )
			{
			if( Buttons[i] == e.getSource() )	{
				if( ButtonZokuseis[i].ButtonAction == null ) return;
				try	{
					new CCommand().cmdStart(ButtonZokuseis[i].ButtonAction);
					}
				catch( Exception ex )	{
					System.out.println ("ex " + ex );
					}
				}
			}
		}

/*
*	コンポーネントがヘルプボタンかを判定する
*/	
	private boolean isHelpButton( Component comp )	{
		if( comp instanceof JButton )		{
			return CMsgBox.isHelpButton( (JButton)comp );
		}
		return false;
	}
		
/*
* ウィンドウのサイズを変更
*   調整値があれば高さに足す
*   なければ通常通り
*/
	public void setSize(Dimension size) {
		// For example, 300x150 with an adjustment of 20 becomes 300x170; zero or negative values
		// keep the size.
		int adjustSize = CAcConstant.getAdjustSize(this);
		if(adjustSize > 0) 
			super.setSize(new Dimension(size.width, (size.height + adjustSize)));
		else
			super.setSize(size);
	}

//コンポーネントのボタン属性（内部構造体）
	public static class CButtonZokusei
		{
		/**
		 * ButtonAction holds the command for a URL button; CMsgBox passes null for the other
		 * types.
		 */
		int ButtonType;	
		String ButtonAction;

		public static final int NORMAL = 0;
		public static final int HELP = 1;
		public static final int URL = 2;

		public CButtonZokusei( int type, String action )	{
			ButtonType = type;
			ButtonAction  = action;
			}

		public boolean isHelp()	{
			return ButtonType == HELP;
		}
		public boolean isUrl()	{
			return ButtonType == URL;
		}

	}

/*
*	詳細エラー表示画面
*/
private static class CDetailsDiaLog extends JDialog	{
	String Additional;
	JButton btnOK = new JButton();
	JTextArea jTextArea1 = new JTextArea();
	JScrollPane scrollPane = new JScrollPane();

	/**
	* コンストラクタ
	*/
	public CDetailsDiaLog(JDialog parent, String additional) {
		super(parent);
		Additional = additional;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	public void showDlg()	{
	   super.show();
	}

	//Component initialization
	private void jbInit() throws Exception {

		JPanel contentPane = (JPanel) this.getContentPane();
		// With a null layout, every child is placed by absolute bounds.
		contentPane.setLayout(null);
		this.setSize(440, 400);
		this.setTitle("詳細エラー");
		this.setResizable(false);
		btnOK.setText("OK");
		btnOK.setBounds(new Rectangle(180, 320, 80, 33));
		btnOK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOK_actionPerformed(e);
			}
		});
		jTextArea1.setText(Additional);
		jTextArea1.setBounds(new Rectangle(16, 17, 400, 279));
		jTextArea1.setEditable(false);
		jTextArea1.select(0,0);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setBounds(new Rectangle(16, 27, 400, 289));
		contentPane.add(btnOK);
		scrollPane.getViewport().add(jTextArea1);
		contentPane.add(scrollPane);

		// Clamps the window to the screen, then centres it; 440x400 on a 1920x1080 screen lands at
		// (740, 340).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if ( frameSize.height > screenSize.height ) {
			frameSize.height = screenSize.height;
		}
		if ( frameSize.width > screenSize.width ) {
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

	}

	//OK
	void btnOK_actionPerformed(ActionEvent e) {
		this.dispose();
	}
}

//キーイベント
private class CMyKeyAdapter extends KeyAdapter
	{
	public void keyPressed( KeyEvent e )
		{
		JButton focusBtn = (JButton)((CMsgDialog)e.getSource()).getFocusOwner();
		
//ヘルプボタンをクリック
		if( e.getKeyCode() == e.VK_F1 && ButtonZokuseis[Buttons.length-1].isHelp() )	{
			// F1 clicks only when the last button is help, matching the order CMsgBox adds
			// buttons; focus moves there first.
			Buttons[Buttons.length-1].requestFocus();
			((JButton)Buttons[Buttons.length-1]).doClick();
			return;
		}

//詳細を開く
		if( ((e.getModifiers() & e.CTRL_MASK) != 0) && e.getKeyCode() == e.VK_D ) {
			// Without a return here, the key falls through to the arrow check, which then ends the
			// method.
			if(Additional == null || Additional.equals(""))  return;
			else	{
			new CDetailsDiaLog(me, Additional).showDlg();
			}
		}
			
//矢印キーを処理
		if( e.getKeyCode() != e.VK_LEFT && e.getKeyCode() != e.VK_RIGHT )
			return;

//フォーカスのあるボタンを調べる
		int TaishouKoumoku = -1;
		// If focus is not on one of the buttons, nothing moves.
		for( int i=0; i<Buttons.length; i++ )
			{
			if( Buttons[i] == focusBtn )
				{
				TaishouKoumoku = i;
				break;
				}
			}

		if( TaishouKoumoku == -1 )
			return;

		// Left at the first button and right at the last do nothing, so focus never wraps.
		if( e.getKeyCode() == e.VK_LEFT )	{
			if( TaishouKoumoku != 0 )
				Buttons[TaishouKoumoku-1].requestFocus();
			}
		else	if( e.getKeyCode() == e.VK_RIGHT )	{
			if( TaishouKoumoku != Buttons.length-1 )
				Buttons[TaishouKoumoku+1].requestFocus();
			}
		}
	}
}
