/*
 * Shows numbered application messages in a modal option pane whose buttons come from bit flags,
 * and maps the pressed button to an RTN_* code. Every show overload funnels into showDlg. It
 * builds the text, logs when needed, and fills three parallel vectors in one fixed order: labels,
 * return codes and button attributes. showOptionDialog then wraps the pane in a CMsgDialog through
 * the overridden createDialog, hands it the static attribute vector, and blocks until a button
 * closes it. ButtonZokuseiVec and STR_OPTION are static and shared across calls, so showDlg must
 * fill the vector before the dialog is built.
 */
package AlnoVel;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CHelpTopics;
import CmData.CLogCtlClient;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CSjis;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class CMsgBox extends JOptionPane
	{
	/**
	 * Set in showDlg from CLogCtlClient.getLogCtlClient() just before each log write.
	 */
	protected static CLogCtlClient logCtlClient = null;
	
	/**
	 * Only assigned here, so showDlg adds the help bit to every request; emergency messages later
	 * reset the flags to OKONLY, which drops it again.
	 */
	private static boolean HELPFLG = true;	//ヘルプボタンの表示フラグ

	/**
	 * Returned to callers by way of rtnJudgVec. RTN_HELP is private because choosing help does not
	 * close the dialog.
	 */
	public static final int RTN_OK     = 1;
	public static final int RTN_CANCEL = 2;
	public static final int RTN_YES    = 3;
	public static final int RTN_NO     = 4;
	private static final int RTN_HELP  = 5;
	public static final int RTN_OPTION = 6;
/*	
*	ボタン表示定数（戻り値定数と区別できる値）
*/	
	private static       int BTN_OK     = 16;
	private static       int BTN_CANCEL = 32;
	private static       int BTN_YES    = 64;
	private static       int BTN_NO     = 128;
	private static		 int BTN_HELP   = 256;
//詳細ボタンのフラグ
	public 	 static 	 int BTN_OPTION = 512;

	/**
	 * Presets compared as exact sums by getRtnforClosedOption. YESNO also carries CANCEL
	 * (64|128|32 = 224), while YESNOONLY is 64|128 = 192.
	 */
	public static final int OKONLY     = BTN_OK;
	public static final int OKCANCEL   = (BTN_OK | BTN_CANCEL);
	public static final int YESNO      = (BTN_YES | BTN_NO | BTN_CANCEL);
	public static final int YESNOONLY  = (BTN_YES | BTN_NO);

//メッセージダイアログのオプションボタン表示文字列
	private static String STR_OK       = "OK";
	private static String STR_CANCEL   = "ｷｬﾝｾﾙ";
	private static String STR_YES      = "はい";
	private static String STR_NO       = "いいえ";
	private static String STR_HELP     = "ﾍﾙﾌﾟ";
	/**
	 * Not final: setOptionLiteral replaces it for all later dialogs, and showDlg sets it to 詳細
	 * whenever it shows a URL message.
	 */
	private static String STR_OPTION   = "ｵﾌﾟｼｮﾝ";

//詳細ボタンの表示文字列
	public static void setOptionLiteral(String lit) {
		STR_OPTION = lit;
	}

	/**
	 * One attribute per button, in the same order as the options array; rebuilt by each showDlg
	 * call and read by showOptionDialog.
	 */
	private static Vector ButtonZokuseiVec;

	/**
	 * Icon codes minus 2 give JOptionPane message types: 2 gives ERROR_MESSAGE (0), 3
	 * INFORMATION_MESSAGE (1), 4 WARNING_MESSAGE (2), 5 QUESTION_MESSAGE (3), and 1 PLAIN_MESSAGE
	 * (-1).
	 */
	private static final int   ICN_ERR  = 2;
	private static final int   ICN_INF  = 3;
	private static final int   ICN_QUE  = 5;
	private static final int   ICN_WAR  = 4;
	private static final int   ICN_PLA  = 1;


	protected CMsgBox()
		{
		}

	public static int show(Component parent, CAcException e)
		{
		return showDlg(parent, e.MsgNo, e.Additional, e.ClassName, OKONLY, e);
		}

	public static int show(Component parent, int msgNo, String additional, String message)
		{
		return showDlg(parent, msgNo, additional, message, OKONLY, null);
		}
	public static int show(Component parent, int msgNo, String message)
		{
		return showDlg(parent, msgNo, null, message, OKONLY, null);
		}

	public static int show(Component parent, int msgNo, String message, int menuBtnKind)
		{
		return showDlg(parent, msgNo, null, message, menuBtnKind, null);
		}

/*
*	詳細付きメッセージか否かを返す
*		true	詳細付きメッセージ
*		false	通常メッセージ
*/
	private static boolean hasUrlAddress( int msgNo, String additional )
		{
//メッセージ番号998のみ対象
		if( msgNo != CMessages.MAINTENANCE_INFO ) return false;

		// Null or empty text, and text with fewer than two '+', counts as a plain message; for
		// "a+b", pos2 is -1 and the result is false.
		if( additional == null || additional.length() <= 0 ) return false;	//便宜上false とする

//デリミタの判別
		int pos1 = additional.indexOf( '+' );
		int pos2 = additional.indexOf( '+', pos1+1 );
		if( pos1 < 0 || pos2 < 0 ) return false;
		return true;
		}

/*
*	詳細付きメッセージをメッセージとURLに分割する
*/
	private static String[] divideAddtional( String addtional )
		{
		// Splits at the first two '+' only. For "x+cmd+text", pos1 = 1 and pos2 = 5, giving
		// {"cmd", "text"}; text before the first '+' is dropped, and any later '+' stays in the
		// second part.
		int pos1 = addtional.indexOf( '+' );
		int pos2 = addtional.indexOf( '+', pos1+1 );
		if( pos1 >= 0 && pos2 >= 0 )
			{
			String[] strs = new String[2];
			strs[0] = addtional.substring( pos1 + 1, pos2 );
			strs[1] = addtional.substring( pos2 + 1, addtional.length() );
			return strs;
			}
		else
			return null;
		}


	/**
	 * Derives the button flags, title, log entry, text and icon. It adds buttons in the order OK,
	 * YES, NO, CANCEL, option, help, then turns the pressed index into an RTN_* code. It can end
	 * the process before returning.
	 */
	private static int showDlg(Component parent, int msgNo, String additional, String message, int menuBtnKind, CAcException e)
		{
		//デフォルトボタン
		int iDefBtn = 0;
/*
*	ヘルプメッセージの有無で、ヘルプボタンの有無を変える
*/	
		if( hasHelpDescription( msgNo ) ) menuBtnKind |= BTN_HELP;
		
/*
*	詳細付きメッセージの処理
*		通常のメッセージ表示時：msgNo
*		詳細付きメッセージ表示時：msgNo+「+」で区切ったアドレス
*/
		String srcAdditional = null;
		// Skipped when the caller already asked for the option button. For a URL message, the text
		// between the two '+' becomes the button command, and the remainder is what gets logged
		// and displayed.
		if( (menuBtnKind & BTN_OPTION) == 0 && hasUrlAddress( msgNo, additional ) )
			{
			menuBtnKind |= BTN_OPTION;
			setOptionLiteral( "詳細" );
			String[] additionals = divideAddtional( additional );
			if( additionals != null )
				{
				srcAdditional = additionals[0];
				additional = additionals[1];
				}
			}
			

		// A JDialog or JFrame parent lends its title, and any other parent leaves it null. Without
		// a parent, the title is the service name plus システム, or empty before login.
		String title = null;
		if (parent != null) {
			if(parent instanceof JDialog)
				title = ((JDialog)parent).getTitle();
			else if(parent instanceof JFrame)
				title = ((JFrame)parent).getTitle();
		}
		else {
			if( CLoginInfo.getLoginInfo() == null )
				title = "";
			else
				title = CCmConstant.getServiceName(CLoginInfo.getLoginInfo().getServiceType()) + "システム";
		}

/* 
*	ログ出力
*		アプリケーションエラーはログを取らない
*/	
		if( ( msgNo & CMessages.LOGGED ) == 0  )	{
			if( CMessages.needsLogging(msgNo)) {
				logCtlClient = CLogCtlClient.getLogCtlClient();
				
				// Messages flagged LOGGED are not logged again. A trace is appended after a tab
				// and escape-encoded; because additional is reassigned, the encoded trace also
				// shows in the displayed text.
				if( e != null && e.Trace != null && e.Trace.length() > 0 )
					{
					if( additional == null ) additional = "";
					additional = CSjis.encodeEscape( additional + "\t" + e.Trace );
					}

				logCtlClient.writeLog(message,msgNo, additional);
				
			}
		}

		int defMsgNo = CMessages.getDefMsgNo(msgNo);
		int msgIcon = ICN_INF;
/*
*	致命的エラー発生のため、処理を終了させる
*/	
		String displayMessage = "";
		// Both emergency levels replace the text with a fixed notice and force OKONLY, which drops
		// the help and option bits. EMERGENCY is tested first, so a number carrying both bits
		// shows [9999] with the error icon.
		if( ( defMsgNo & CMessages.EMERGENCY ) != 0  )	{
			displayMessage = "障害が発生しました。処理を終了しサポートセンターへ連絡して下さい。[9999]"
				+ "\n連絡番号：" + CMessages.getMsgNo( defMsgNo );
			menuBtnKind  = OKONLY;
			msgIcon = ICN_ERR;
		}	
		else if( ( defMsgNo & CMessages.EMERGENCY2 ) != 0  )	{
			displayMessage = "障害が発生しました。メニューを終了し、もう一度実行してください。"
				+ "\n再度同じエラーが発生した場合は、サポートセンターへ連絡してください。[9998]"
				+ "\n連絡番号：" + CMessages.getMsgNo( defMsgNo );
			menuBtnKind  = OKONLY;
			msgIcon = ICN_WAR;			//4
		}	
		else	{
			// Catalogue text with its number in brackets, followed by additional and message, each
			// on its own line when it is non-null.
			displayMessage = CMessages.getMessage(defMsgNo) + "[" + CMessages.getMsgNo(defMsgNo) + "]";
			String addStr = (additional == null ? "" : "\n" + additional);
			String msgStr = (message    == null ? "" : "\n" + message);
			displayMessage = displayMessage + addStr + msgStr;
		}

/*
*	成功終了メッセージでも、警告アイコンで表示したい場合の処理
*/	
		if( msgIcon == ICN_INF	&& ( defMsgNo & CMessages.WARNINGMSG ) != 0 )	{
			// Only the information icon is raised to a warning; emergency icons stay as they are.
			msgIcon = ICN_WAR;
		}

/* 
*	ボタンラベルと戻り値の定義
*	２つの動的配列を作る
*	　配列１：ボタンラベルを示す、Object型の配列
*	　配列２：各ボタンがクリックされた時の、戻り値となる、Integer型の配列
*/	
		//戻り値定義
		//表示するボタン名定義
		ButtonZokuseiVec = new Vector();
		// The vectors grow in step, so index i in each describes the same button; showOptionDialog
		// returns such an index.
		Vector buttonVec = new Vector();
		Vector rtnJudgVec = new Vector();

		if( ( menuBtnKind & BTN_OK ) != 0 ) {
			buttonVec.add( new CMsgOption(STR_OK) );	//ボタンラベル追加
			rtnJudgVec.add( new Integer(RTN_OK) );		//戻り値追加
			ButtonZokuseiVec.add( new CMsgDialog.CButtonZokusei( CMsgDialog.CButtonZokusei.NORMAL, null ) );  //ボタン属性
		}

		if( ( menuBtnKind & BTN_YES ) != 0 ) {
			buttonVec.add( new CMsgOption(STR_YES) );	//ボタンラベル追加
			rtnJudgVec.add( new Integer(RTN_YES) );		//戻り値追加
			ButtonZokuseiVec.add( new CMsgDialog.CButtonZokusei( CMsgDialog.CButtonZokusei.NORMAL, null ) );  //ボタン属性
		}

		if( ( menuBtnKind & BTN_NO ) != 0 ) {
			buttonVec.add( new CMsgOption(STR_NO) );	//ボタンラベル追加
			rtnJudgVec.add( new Integer(RTN_NO) );		//戻り値追加
			ButtonZokuseiVec.add( new CMsgDialog.CButtonZokusei( CMsgDialog.CButtonZokusei.NORMAL, null ) );  //ボタン属性
		}

		if( ( menuBtnKind & BTN_CANCEL ) != 0 ) {
			buttonVec.add( new CMsgOption(STR_CANCEL) );//ボタンラベル追加
			rtnJudgVec.add( new Integer(RTN_CANCEL) );	//戻り値追加
			ButtonZokuseiVec.add( new CMsgDialog.CButtonZokusei( CMsgDialog.CButtonZokusei.NORMAL, null ) );  //ボタン属性
		}	
/*
*	「詳細」ボタンの追加
*/	
		if( ( menuBtnKind & BTN_OPTION ) !=0 ) {
			// Without a command, the option button closes the dialog with RTN_OPTION; with one, it
			// is a URL button that runs the command and keeps the dialog open.
			if( srcAdditional == null )	{
//SrcAdditionalがnullでも詳細ボタンは表示する
				buttonVec.add( new CMsgOption(STR_OPTION) );
				rtnJudgVec.add( new Integer(RTN_OPTION) );			//戻り値追加
				ButtonZokuseiVec.add( new CMsgDialog.CButtonZokusei( CMsgDialog.CButtonZokusei.NORMAL, null ) );  //ボタン属性
			}
			else	{
				buttonVec.add( new CMsgOption(STR_OPTION, CMsgDialog.CButtonZokusei.URL, srcAdditional) );
				rtnJudgVec.add( new Integer(RTN_OPTION) );			//戻り値追加
				ButtonZokuseiVec.add( new CMsgDialog.CButtonZokusei( CMsgDialog.CButtonZokusei.URL, srcAdditional ) );  //ボタン属性
			}
		}	
/*
*	ヘルプボタンは、最後に追加
*/	
		if( ( menuBtnKind & BTN_HELP ) != 0 ) {
			// Added last because the F1 handler in CMsgDialog checks only the final button.
			buttonVec.add( new CMsgOption(STR_HELP, CMsgDialog.CButtonZokusei.HELP, null ) );	//ボタンラベル追加
			rtnJudgVec.add( new Integer(RTN_HELP) );	//戻り値追加
			ButtonZokuseiVec.add( new CMsgDialog.CButtonZokusei( CMsgDialog.CButtonZokusei.HELP, null ) );  //ボタン属性
		}

/* 
*	最初のボタンにメッセージ番号を付加する
*/	
		((CMsgOption)buttonVec.get(0)).setMsgNo( defMsgNo );
		// options[0] carries the number and trace into showOptionDialog, which copies them onto
		// the CMsgDialog for its Ctrl+D window.
		if( e != null )
			((CMsgOption)buttonVec.get(0)).setAdditional( e.Trace );

		int ret = showOptionDialog(parent,
									displayMessage,
									title, 
									JOptionPane.DEFAULT_OPTION,
									msgIcon - 2,	//アイコン定数をメッセージ種別に変換
									null,
									buttonVec.toArray(new Object[buttonVec.size()]),
									buttonVec.get(iDefBtn));

		// A negative result means the window closed without a button choice; a default index is
		// chosen from the button set instead.
		if( ret < 0 ) {
			ret = getRtnforClosedOption( menuBtnKind );	//ボタンを押さずに閉じた場合の処理
		}

//終了プロパティがONの場合には終了処理
		if (CMessages.needsToExit(defMsgNo)) {

			// Before exiting, a JDialog or JFrame parent has its clipboard emptied; the caller
			// gets no return value in this case.
			if(parent != null) {
				if(parent instanceof JDialog)
					((JDialog)parent).getToolkit().getSystemClipboard().setContents(new StringSelection(""), null);
				else if(parent instanceof JFrame)
					((JFrame)parent).getToolkit().getSystemClipboard().setContents(new StringSelection(""), null);
			}

			System.exit(0);
		}

/*
*	押下されたボタン種類に応じた戻り値を返す
*/	
		return ((Integer)rtnJudgVec.get(ret)).intValue();
		}
/*
*	Xクリック時の戻り値
*	一番近い既定ボタンで回答する。（OKがなければキャンセル）
*/	
	public static int getRtnforClosedOption( int btn_kind )	{
		// Returns a button index, not an RTN_* code. Help and option bits are masked first. Then
		// OKONLY gives 0 (OK), OKCANCEL 1 (CANCEL), YESNO 2 (CANCEL), YESNOONLY 1 (NO), and any
		// other set 0; for example, 224|256 masks to 224 and gives 2.
		int purebtn = btn_kind & (~(BTN_HELP|BTN_OPTION));//　純粋にボタンだけを表す属性に変える
		if( purebtn == OKONLY )
			return 0;
		else if( purebtn == OKCANCEL )
			return 1;
		else if( purebtn == YESNO )
			return 2;
		else if( purebtn == YESNOONLY )
			return 1;
		else
			return 0;
	}

	/**
	* ボタンがヘルプボタンか（表示文字列で判定）
	* @return true ヘルプボタン
	*/
	public static boolean isHelpButton(JButton b) {
		return (b.getText().trim().equals(STR_HELP) ) ? true : false;
	}

	/**
	 * Ignores msgNo: it returns HELPFLG and, when that is true, sets a fixed help map ID as a side
	 * effect.
	 */
	private static boolean hasHelpDescription(int msgNo){
		//ヘルプ利用フラグON.
		if( !HELPFLG ) return false;

		//ヘルプのマップIDを設定
		CHelpTopics.setMapID(10056001);
		return true;
	}

	public CMsgBox(Object message, int messageType, int optionType, Icon icon, Object[] options, Object initialValue)
		{
		super(message, messageType, optionType, icon, options, initialValue);
		}

/**
* ダイアログを表示し、押下されたボタンの番号を返す
*/
	public static int showOptionDialog(Component parent, Object message, String title,
									   int optionType, int messageType, Icon icon,
									   Object[] options, Object initialValue) {
		// Builds an instance of this class so that the overridden createDialog yields a
		// CMsgDialog, which the casts below need.
		CMsgBox msgBox = new CMsgBox(message, messageType, optionType, icon, options, initialValue);

		msgBox.setInitialValue(initialValue);

		JDialog dialog = msgBox.createDialog(parent, title);
		msgBox.selectInitialValue();

/*
*	メッセージ番号の付加
*	ボタン種類の付加
*/	
		((CMsgDialog)dialog).setMsgNo( ((CMsgOption)options[0]).getMsgNo() );
		((CMsgDialog)dialog).setAdditional( ((CMsgOption)options[0]).getAdditional() );

		// Needs ButtonZokuseiVec already filled by showDlg in option order; CMsgDialog pairs each
		// attribute with the button at the same index.
		CMsgDialog.CButtonZokusei[] DummyArray = new CMsgDialog.CButtonZokusei[ButtonZokuseiVec.size()];
		((CMsgDialog)dialog).setButtonZokuseis( (CMsgDialog.CButtonZokusei[])ButtonZokuseiVec.toArray( DummyArray ) );

		dialog.show();

		// A null value means windowClosing fired. Otherwise the option is found with equals, which
		// for CMsgOption is identity, and its index is returned, or -1 if it is absent.
		Object value = msgBox.getValue();

		if (value == null){
			return -1;
		}
		if (options == null){
			if (value instanceof Integer){
				return ((Integer)value).intValue();
			}
			return -1;
		}

		for (int i = 0, n = options.length; i < n; i++){
			if (options[i].equals(value)){
				return i;
			}
	   }
	   return -1;
   }

/*
*	CMsgDialogを生成する
*/	
	public JDialog createDialog(Component parentComponent, final String title) {
		Window window = getWindowForComponent(parentComponent);
		
		final JDialog dialog;
		
		if (window instanceof Frame) {
			dialog = new CMsgDialog((Frame)window, title, true);
		} else {
			dialog = new CMsgDialog((Dialog)window, title, true);
		}
		
		Container contentPane = dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(this, BorderLayout.CENTER);
		dialog.pack();
		dialog.setLocationRelativeTo(parentComponent);

		// Closing with the window button stores null, which showOptionDialog reports as -1;
		// gotFocus makes selectInitialValue run only on the first activation.
		dialog.addWindowListener(new WindowAdapter() {
			boolean gotFocus = false;
			public void windowClosing(WindowEvent we) {
			  setValue(null);
			}

			public void windowActivated(WindowEvent we) {
				if (!gotFocus){
					selectInitialValue();
					gotFocus = true;
				}
			}
		});

/*	
*	値の変化を監視し、ヘルプ・詳細ボタン以外ならダイアログを閉じる
*/	
		this.addPropertyChangeListener(
			new PropertyChangeListener(){
				// Only value or inputValue changes from this pane close the dialog; help and URL
				// options keep it open so their listeners can act.
				public void propertyChange(PropertyChangeEvent event) {
					if(dialog.isVisible()
					&& event.getSource() == CMsgBox.this
					&& (event.getPropertyName().equals("value") || event.getPropertyName().equals("inputValue"))) {
						if(event.getNewValue() instanceof CMsgOption){
							CMsgOption option = (CMsgOption)event.getNewValue();
/**
*	ヘルプボタン・詳細ボタンでは閉じない
*/	
							if( !option.isHelpBtn() && !option.isUrlBtn() ) {
							dialog.setVisible(false);
							dialog.dispose();
							}
						}					
					}
				}			
			} );
			
		return dialog;
		}


	/**
	 * Walks up the parents to the nearest Frame or Dialog; a null component, or a chain without
	 * one, falls back to JOptionPane's root frame.
	 */
	static Window getWindowForComponent(Component parentComponent) {
		if(parentComponent == null) return getRootFrame();
		if(parentComponent instanceof Frame || parentComponent instanceof Dialog)
		return (Window)parentComponent;
		
		return getWindowForComponent(parentComponent.getParent());
	}


/**
* オプションボタン用クラス
* ボタンタイプ、コマンド、メッセージ番号付きで渡す
*/	
	private static class CMsgOption {
//表示文字列
		private String MsgStr;
//ボタンのメッセージ番号
		private int    MyMsgNo;
/*
*	メッセージ番号付きダイアログ
*		付加情報
*/	
		private String Additional;

/*
*	ボタン機能
*		0	なし
*		1	ヘルプ
*		2	URL起動 
*/	
		private int Type;
/*
*	ボタン属性に応じた固有文字列
*		URL：実行コマンド
*/	
		private String ActionCom;
		
//コンストラクタ　ボタンの文字列のみを持つコンストラクタ
		private CMsgOption(String str)
			{
			MsgStr  = str;
			MyMsgNo = -1 ;
			Additional = null;
			Type = CMsgDialog.CButtonZokusei.NORMAL;
			}

//コンストラクタ　ボタンの文字列と、ボタン機能、コマンドを持つコンストラクタ
		private CMsgOption(String str, int type, String action)
			{
			MsgStr  = str;
			MyMsgNo = -1 ;
			Additional = null;
			Type = type;
			ActionCom = action;
			}

		
/**
*	ボタンにﾒｯｾｰｼﾞ番号を渡す
*/	
		private void setMsgNo( int org_msgno )	{
			MyMsgNo = org_msgno;
		}
/**
*	実行時付加情報を渡す
*/	
		private void setAdditional( String add_des )	{
			Additional = add_des;
		}

/**
*	ボタンのﾒｯｾｰｼﾞ番号を得る
*/
		public int getMsgNo() {
			return MyMsgNo;
		}
/**
*	実行時付加情報を得る
*/	
		public String getAdditional()	{
			return Additional;
		}

		/**
		 * Used as the button label when JOptionPane renders this option.
		 */
		public String toString()
			{
			return MsgStr;
			}
/*
*	ヘルプボタンかを確認
*/	
		public boolean isHelpBtn()
			{
			return Type == CMsgDialog.CButtonZokusei.HELP;
			}
		public boolean isUrlBtn()
			{
			return Type == CMsgDialog.CButtonZokusei.URL;
			}
		}

	}
