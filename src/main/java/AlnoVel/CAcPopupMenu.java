/*
 * Shows a drop-down list of strings below or above a host component and reports the chosen row
 * index through IGetPopupAction. It does this by inserting a bordered JScrollPane holding a JList
 * into the owner window's content pane. The outer class wires the host's key and mouse events to
 * open, toggle and close the list. The inner PopupList owns the Swing components, their placement
 * and the shown flag. MoveTimerTask is shared by both and closes the list after a quiet period. A
 * selection travels from Enter or a left click in the list, through tellAdded, to actionlistener,
 * which passes the index to the caller and then closes the list.
 */
package AlnoVel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

public class CAcPopupMenu
{
	//親ウィンドウ
	private Window mOyaWindow = null;
	//このクラスを呼び出す親Popupなし
	private Component mComp = null;
	//Popup USE
	private PopupList mPopupList = null;
	//TimerTask
	private Timer mTimer = new Timer(true);
	/**
	 * Created in the constructor and handed to PopupList; every kind of user activity calls
	 * resetTimer on it so an open list survives the next timer tick.
	 */
	private MoveTimerTask mMoveTimerTask = null;
	//Popup 最大表示時間
	private final static long TIMER_INTERVAL = 1500;
	/*
	 * Popupからのセレクト
	 */
	public interface IGetPopupAction
	{
		/**
		 * Receives the row the user picked, read from JList.getSelectedIndex, so it is -1 when no
		 * row is selected.
		 */
		public void setSelected(int idx);
	}
	private IGetPopupAction mPopupAction;
	/*
	 * ActionListener
	 */
	ActionListener actionlistener = new ActionListener()
	{
		/* (非 Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e)
		{
			// The index is reported while the list still holds its selection; closePopup then
			// removes the scroll pane from the window.
			mPopupAction.setSelected(mPopupList.getSelectedIndex());
			//ポップアップを削除する。
			closePopup();
		}
	};
	/*
	 * Timerで使用するInterface
	 */
	public interface IGetTimerAction
	{
		/**
		 * Called on the Timer's background thread, not the Swing event thread, so any UI work must
		 * be handed to the event thread.
		 */
		public void TimePassed();
	}
	/*
	 ************************************************************************
	 * コンストラクター
	 ************************************************************************
	 */
	public CAcPopupMenu(Component _comp, Window _oyawindow, String[] _pop_item, IGetPopupAction _Popupaction)
	{
		//親ウィンドウ+この呼び出し側
		mComp = _comp;
		// Its content pane hosts the list, and its isActive state gates the hover and motion
		// handlers below.
		mOyaWindow = _oyawindow;
		//TimerTask
		mMoveTimerTask = new CAcPopupMenu.MoveTimerTask(new IGetTimerAction(){
			// Runs on the Timer thread, so the close is posted with invokeLater and the content
			// pane is changed only on the event thread.
			@Override
			public void TimePassed()
			{
				//Timerのスレッドからは閉じずに、イベントスレッドで閉じる
				SwingUtilities.invokeLater(new Runnable(){
					public void run()
					{
						closePopup();		//closePopupに飛びます
					}
				});
			}
		});
		//TimerTaskのスケジューリング開始
		mTimer.schedule(mMoveTimerTask,0,TIMER_INTERVAL);
		/*************************************************
		 * ESCの設定
		 *************************************************/
		mComp.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				//escキーでPOPUP を閉じる
				switch(e.getKeyCode())
				{
				case KeyEvent.VK_ESCAPE:
					closePopup();
					break;
				}
			}
		});
		/*************************************************
		 * MouseListenerの設定
		 *************************************************/
		mComp.addMouseListener(new MouseListener(){
			public void mouseExited(MouseEvent e)
			{
			}
			public void mouseEntered(MouseEvent e)
			{
				// Ignored while the owner window is inactive, so hovering over a background window
				// neither takes focus nor opens the list.
				if (mOyaWindow.isActive() == false) return;
				// Hovering opens the list: focus goes to the host first, then popup(true) moves it
				// into the list; the list's focusLost ignores a move to the host, so this order
				// does not close it.
				mComp.requestFocus();
				//リストボックスが わかれば・・・
				if (mPopupList != null )
				{
					//TimerのRESET
					mPopupList.popup(true);
					mMoveTimerTask.resetTimer();
				}
			}
			public void mouseClicked(MouseEvent e)
			{
				// A click toggles the list: an open list is closed, and a closed one is opened
				// with focus and its idle timeout restarted.
				if (mPopupList.isShowing()) closePopup();
				else
				{
					mPopupList.popup(true);
					//TimerのRESET
					mMoveTimerTask.resetTimer();
				}
			}
			//おまけ
			public void mousePressed(MouseEvent e){}
			public void mouseReleased(MouseEvent e){}
		});
		//MouseMotionListenerの設定
		mComp.addMouseMotionListener(new MouseMotionListener(){
			public void mouseMoved(MouseEvent e)
			{
				if (mOyaWindow.isActive() == false) return;
				// Moving over the host counts as activity and keeps an open list alive, but does
				// not open one.
				mMoveTimerTask.resetTimer(); //Popupが出るのでTimerのRESET
			}
			//おまけ
			public void mouseDragged(MouseEvent e)
			{
				if (mOyaWindow.isActive() == false) return;
				mMoveTimerTask.resetTimer(); //Popupが出るのでTimerのRESET
			}
		});
		//PopupListの生成
		setPopupList(new PopupList(mOyaWindow,_pop_item,0,0,mMoveTimerTask));
		//ListItem は呼び出し側で・・
		mPopupAction = _Popupaction;
	}
	/*
	 ************************************************************************
	 * set MAX SIZE
	 *   iMaxSize
	 ************************************************************************
	 */
	public void setMaxSize(int iMaxSize)
	{
		// Cap in pixels on the list height, read by setLocation the next time the list opens; 0 or
		// less means no cap.
		if (mPopupList != null)
			mPopupList.setMaxSize(iMaxSize);
	}
	/*
	 ************************************************************************
	 * set WIDTH
	 *   iWidth
	 ************************************************************************
	 */
	public void setWidth(int iWidth)
	{
		// Width in pixels used the next time the list opens; 0 means the host component's width.
		if (mPopupList != null)
			mPopupList.setWidth(iWidth);
	}
	/*
	 ************************************************************************
	 * setPopupList()
	 ************************************************************************
	 */
	//PopupList の設定・・・
	public void setPopupList(PopupList _popupList)
	{
		// Detaches the current list first: its listener is removed, it is closed if open, and it
		// forgets the host, which also clears its shown flag.
		if (mPopupList != null)
		{
			if (mPopupList.getComponent() != null)
			{
				mPopupList.removeActionListener(actionlistener);
				closePopup();
				mPopupList.setComponent(null);
			}
		}
		// The new list is bound to this host and to actionlistener; PopupList holds a single
		// listener, so this replaces any earlier one.
		if (_popupList != null)
		{
			mPopupList = _popupList;
			mPopupList.setComponent(mComp);
			mPopupList.addActionListener(actionlistener);
		}
		else
		{
			// Passing null detaches the current list and leaves mPopupList null; closePopup,
			// setMaxSize and setWidth check for that.
			if (mPopupList != null)
			{
				if (mPopupList.getComponent() == mComp)
					mPopupList.removeActionListener(actionlistener);
			}
			if (mPopupList != null)
				mPopupList.setComponent(null);
			mPopupList = _popupList;
		}
	}
	/*
	 ************************************************************************
	 * closePopup()
	 ************************************************************************
	 */
	public void closePopup()
	{
		// Does nothing when no list is attached or the list is already closed, so the timer, ESC
		// and selection paths can all call it.
		if (mPopupList != null && mPopupList.isShowing())
			mPopupList.close();
	}
	/*
	 ************************************************************************
	 * private class MoveTimerTask
	 * PopupListのCLOSE
	 ************************************************************************
	 */
	private class MoveTimerTask extends TimerTask
	{
		/**
		 * Set by resetTimer and cleared by run. The task fires at once and then every 1500 ms, and
		 * a tick that finds the flag false closes the list. Example: activity at 0.1 s sets the
		 * flag, the tick at 1.5 s clears it, and the tick at 3.0 s closes the list, so a list
		 * closes between 1.5 and 3 seconds after the last activity.
		 */
		private boolean mMoved = false;		//Mouse動いたかムーブ
		private IGetTimerAction mTimerAction;
		/*
		 *コンストラクタ
		 */
		public MoveTimerTask(IGetTimerAction action)
		{
			mTimerAction = action;
		}
		//resetTimerはMoveしてるってこと・・・
		public synchronized void resetTimer()
		{
			// Called from the event thread while run is called from the Timer thread; both are
			// synchronized on the task, so the flag is read and cleared atomically.
			mMoved = true;
		}
		/*
		 *MOVEが動いているときは そのままPOPUPを表示し続ける
		 */
		@Override
		public synchronized void run()
		{
			if (mMoved == false)
				mTimerAction.TimePassed();	//MOVE　していないときは Poupup CLOSEへ・・・
			else
				mMoved = false;	//MOVEしてるときは そのままPOPUP を表示し続けたいので　のMove = false に落とす
		}
	}
	/*
	 ************************************************************************
	 * private class PopupList
	 * ListBox生成
	 ************************************************************************
	 */
	private class PopupList
	{
		private Window ParentWindow;					//親ウィンドウ
		/**
		 * Host component of this list, separate from the outer mComp; set by setComponent and used
		 * for placement, row height, returning focus and the focus-loss test.
		 */
		private Component mComp = null;					//実際に動いてるコンポーネント
		private JList mList;							//リストビー
		private JViewport mViewport;					//JViewport で中身がわからんが必要
		private JScrollPane mScrollpane = new JScrollPane();	//必要なパネル
		private String[] mItems;						//実際に表示する文字列
		//Move Timer
		private MoveTimerTask mMoveTimerTask = null;
		//Setが表示されている場合・・・
		private boolean bShowing = false;
		/*
		 * 幅・・・Check;
		 */
		private int mMaxSize = 0;
		private int mWidth = 0;
		/**
		 * Never set to true in this class, so popup and close always add and remove the scroll
		 * pane and setLocation always runs.
		 */
		private boolean mFixedJList = false;	
		/*
		 * ListBox 選択
		 */
		private ActionListener listener = null;
		/*
		 ************************************************************************
		 * ListBox の 表示/非表示
		 ************************************************************************
		 */
		public boolean isShowing(){
			return bShowing;
		}
		/*
		 ************************************************************************
		 * JScrollPaneの　get
		 ************************************************************************
		 */
		public JComponent getBaseComponent(){
			return mScrollpane;
		}
		/*
		 ************************************************************************
		 * MAX SIZE の set
		 *  HIGH-WIDTH
		 ************************************************************************
		 */
		public void setMaxSize(int iMaxSize)
		{
			this.mMaxSize = iMaxSize;
		}
		/*
		 ************************************************************************
		 * MAX WIDTH の set
		 *  int iWidth
		 ************************************************************************
		 */
		public void setWidth(int iWidth)
		{
			this.mWidth = iWidth;
		}
		/*
		 ************************************************************************
		 * コンストラクタ
		 ************************************************************************
		 */
		public PopupList(Window parent)
		{
			//ListBox の 表示/非表示
			bShowing = false;
			//親ウィンドウ 
			ParentWindow = parent;
			//リストビーの生成
			mList = new JList();
			//フォントは　日本語・・・
			mList.setFont(CAcConstant.FONT_CHAR);
			//MouseListener/MouseMotionListenerの 設定
			mScrollpane.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			// Only a vertical scroll bar can appear; setLocation widens the pane by 20 px when the
			// rows overflow.
			mScrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			mViewport = mScrollpane.getViewport();
			mViewport.add(mList);
			// Runs while mComp is still null, so the fixed fallback colors are the ones applied; a
			// later setComponent does not reapply them.
			mList.setSelectionBackground(getSelBackground());
			mList.setSelectionForeground(getSelForeground());
			//Keyを押したとき　ENTER/ESC
			mList.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent _e)
				{
					switch (_e.getKeyCode()) 
					{
					case KeyEvent.VK_ENTER:
						// Enter reports the current row, while ESC closes the list without
						// reporting anything.
						tellAdded("Enter");
						break;
					case KeyEvent.VK_ESCAPE:
						close();
						break;
					//KeyPress(↑↓)したとき　Timerリセット
					case KeyEvent.VK_DOWN:
					case KeyEvent.VK_UP:
						// Arrow keys count as activity, so browsing with the keyboard keeps the
						// list open.
						mMoveTimerTask.resetTimer();
						break;
					}
				}
			});
			mList.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent _e)	
				{
					// Only button 1 (the primary button) selects; other buttons do nothing.
					if(_e.getButton() == 1) {
						tellAdded("Click");
					}
				}
			});
			mList.addMouseMotionListener(new MouseMotionAdapter(){
				public void mouseDragged(MouseEvent _e)
				{
					mMoveTimerTask.resetTimer();
				}
				public void mouseMoved(MouseEvent _e)
				{
					//マウス位置の行を選択する
					mMoveTimerTask.resetTimer();
					// Row under the pointer = y / row height, where the row height equals the host
					// height set in setLocation; e.g. height 20 and y 45 give row 2.
					mList.setSelectedIndex((int)((_e.getPoint().getY()) / mList.getFixedCellHeight()));
				}
			});
			//FocusListenerの設定
			mList.addFocusListener(new FocusAdapter()
			{
				// Losing focus to anything but the host closes the list; focus moving back to the
				// host, as on a hover, keeps it open.
				public void focusLost(FocusEvent e)
				{
					//LOSTしたとき・・・閉じる
					if (e.getOppositeComponent() != mComp)
					{
						close();
					}
				}
			});
			//MouseListener
			mScrollpane.addMouseListener(new MouseAdapter()
			{
				public void mouseExited(MouseEvent e)
				{
				}
			});
			//ScrollBar の AdjustmentListener
			mScrollpane.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener()
			{
				public void adjustmentValueChanged(AdjustmentEvent _e)
				{
					// Scrolling counts as activity.
					mMoveTimerTask.resetTimer();
				}
			});
		}
		/*
		 ************************************************************************
		 * PopupList コンストラクタ
		 ************************************************************************
		 */
		public PopupList(Window parent, String[] arg, int _iMaxSize, int _iWidth, MoveTimerTask _Timer)
		{
			// The base constructor builds the components first; only then are the data, limits and
			// the shared timer task set.
			this(parent);
			mItems = arg;
			mList.setListData(arg);
			mMaxSize = _iMaxSize;
			mWidth = _iWidth;
			mMoveTimerTask = _Timer;
			// A prototype value makes JList take a fixed cell size from this string instead of
			// measuring each item; setLocation later overrides the row height.
			mList.setPrototypeCellValue("12345678901234567890");
		}
		/*
		 ************************************************************************
		 * ListBox の色設定(背景色)
		 ************************************************************************
		 */
		public Color getSelBackground() {
			if (mComp != null) {
				return mComp.getBackground();
			}
			return new Color(0x0a, 0x24, 0x6a);
		}
		/*
		 ************************************************************************
		 * ListBox の色設定(キャラクター)
		 ************************************************************************
		 */
		public Color getSelForeground() {
			if (mComp != null) {
				return mComp.getForeground();
			}
			return new Color(0xff, 0xff, 0xff);
		}
		//ListBOXの種類 mFixedJListの状態を返す
		public boolean isFixedJList(){
			return mFixedJList;
		}
		/*
		 ************************************************************************
		 * ListBOX POPUPの表示
		 ************************************************************************
		 */
		public void popup(){
			// Convenience form that always moves focus into the list.
			popup(true);
		}
		/**
		 * popup and close are synchronized; the Timer's close is passed to the event thread.
		 */
		public synchronized void popup(boolean focus){
			//表示されていない場合
			if (bShowing == false){
				//bShowingのFlgは常に表示されていなければ 一回TRUEにする
				bShowing = true;
				// When the list is already showing, only focus is requested; otherwise the pane is
				// added at index 0, which puts it first in paint order over the host's neighbours,
				// then placed, and row 0 is selected.
				if (mFixedJList == false){
					//UIに登録する　一回のみ
					Container dialogContentPain = null;
					// The owner must be a JFrame or a JDialog; any other Window fails the JDialog
					// cast.
					if ( ParentWindow instanceof JFrame)
					{
						dialogContentPain = ((JFrame) ParentWindow).getContentPane();
					}else
					{
						dialogContentPain = ((JDialog) ParentWindow).getContentPane();
					}
					//getContentPaneにmScrollPaneをADDする (位置はmComponentにする)
					dialogContentPain.add(mScrollpane, null, 0 );
					//表示位置・サイズの調整
					setLocation(mScrollpane);
				}
				//先頭行を選択状態にする
				mList.setSelectedIndex(0);
				//フォーカスリクエスト
				if (focus){
					// Focus goes to the list so its key handler receives the arrows, Enter and
					// ESC.
					mList.requestFocus();
				}
				// validate lays out the content pane after the add and repaint draws the new pane.
				ParentWindow.validate();
				ParentWindow.repaint();
			}else {
				if (focus){
					mList.requestFocus();
				}
			}
		}
		/*
		 ************************************************************************
		 * getter setter
		 ************************************************************************
		 */
		public void setComponent(Component _comp){
			// Clears the shown flag without removing the pane, so callers close the list first, as
			// setPopupList does.
			mComp = _comp;
			bShowing = false;
		}
		/*
		 ************************************************************************
		 * ListBoXをSetLocation する
		 ************************************************************************
		 */
		private void setLocation(JComponent parent){
			if (mFixedJList)
				return;
			/*
			 *mListのFiXCELLHEIGTHをおなじにする
			 */
			mList.setFixedCellHeight(mComp.getHeight());
			//スクリーン上の XY 座標を取得
			Point mLoc = mComp.getLocationOnScreen();
			//サイズを取得
			Dimension mSize = mComp.getSize();
			//L座標を保持
			Point mLoc2 = new Point(mLoc);
			//移動  高さ(サイズ)だけしたにする
			mLoc2.translate(0,mSize.height);
			//最終的にもってくる場所 (0,0:画面上より)+移動分
			Point oLoc = parent.getParent().getLocationOnScreen();
			//自分のSizeを計算
			int iHeight = mComp.getHeight() * mList.getModel().getSize() + 2;
			/*
			 * set MAX SIZE があるときはその範囲で
			 * ないときははみ出る　
			 */
			if (iHeight > mMaxSize && mMaxSize > 0){
				// Height is rows times host height plus 2 px for the border; e.g. host height 20
				// and 10 items give 202, and with mMaxSize 100 this becomes 100.
				iHeight = mMaxSize;
			}
			/*
			 * スクロールバーが必要になるしきい値を設定
			 * MAX Size / HIGHT
			 */
			int iThresh = (iHeight / mComp.getHeight());
			/*
			 * 現在の画面サイズの取得
			 */
			JComponent rootPane = parent.getRootPane();
			// The root pane's screen bounds give the bottom and right limits the list must fit
			// inside.
			Dimension rtView = rootPane.getSize();
			Point pt = rootPane.getLocationOnScreen();
			int iBaseY = pt.y + rtView.height;		
			/*
			 * 下にはみ出る場合は
			 * POPUP を コンポーネントの上に表示する
			 */
			if ((mLoc2.y + iHeight) > iBaseY ){
				// When there is no room below, the list goes above the host; e.g. host at y 300,
				// height 202 and root bottom 400: 320+202 > 400, so the top becomes 300-202 = 98.
				mLoc2.setLocation(mLoc);
				// The final point is in screen coordinates and becomes content-pane coordinates by
				// subtracting oLoc.
				mLoc2.translate(0, -iHeight);
			}
			//LOCATION 設定
			parent.setLocation(mLoc2.x - oLoc.x ,mLoc2.y - oLoc.y);		//画面上より・・・
			/*
			 * 画面サイズのあわせて・・・
			 */
			int iBaseX = pt.x + rtView.width;
			int iWidth = (mWidth == 0 ? mSize.width : mWidth);
			// If more rows exist than fit (rows-1 > visible rows), 20 px are added for the scroll
			// bar; e.g. 10 items at height 100 give threshold 100/20 = 5, 9 > 5, so 120 becomes
			// 140.
			if ((mList.getModel().getSize()-1) > iThresh){
				iWidth += 20;
			}
			//画面サイズのほうが小さい場合
			if ((mLoc2.x + iWidth) > iBaseX ){
				// The width is trimmed so the right edge ends at the root pane's right edge.
				iWidth = iBaseX - mLoc2.x;
			}
			//SIZE　設定
			mScrollpane.setSize(iWidth,iHeight);
		}
		/*
		 ************************************************************************
		 * ListBoxを閉じる
		 ************************************************************************
		 */
		public synchronized void close(){
			// Returns at once when not shown, so repeated closes from the timer, ESC, focus loss
			// and selection do nothing extra.
			if (bShowing == false) return;
			/*
			 * ListBOXをCloseするときの フォーカスをもらうもの
			 *  本クラスを呼び出し元・・・
			 */
			if (mScrollpane.isAncestorOf(KeyboardFocusManager
					.getCurrentKeyboardFocusManager().getFocusOwner())
					&& mComp != null) {
				// Focus is handed back to the host before the pane holding it is removed, so it
				// stays in the window; if focus is elsewhere, it is left there.
				mComp.requestFocus();
			}
			if (mFixedJList == false){
				Container dialogContentPain = null;
				//Close処理 登録の逆をする
				if ( ParentWindow instanceof JFrame)
				{
					dialogContentPain = ((JFrame) ParentWindow).getContentPane();
					//ParentWindowからContentPainを消す(スクロールバー)
					dialogContentPain.remove(mScrollpane);
				}else
				{
					dialogContentPain = ((JDialog) ParentWindow).getContentPane();
					//ParentWindowからContentPainを消す(スクロールバー)
					dialogContentPain.remove(mScrollpane);
				}
			}
			ParentWindow.validate();
			ParentWindow.repaint();
			//表示フラグをオフにする
			bShowing = false;
		}
		/*
		 ************************************************************************
		 * ListBox の 選択時に飛ばすListner 
		 * ActionListernerを追加・・・
		 ************************************************************************
		 */
		public void addActionListener(ActionListener _listener){
			// Holds one listener; a second add replaces the first.
			listener = _listener;
		}
		public void removeActionListener(ActionListener _listener){
			// Removes the listener only if it is the one held.
			if(listener == _listener){
				listener = null;
			}
		}
		/*
		 ************************************************************************
		 * 選択時に親コンポーネントに飛ばすAction
		 ************************************************************************
		 */
		private void tellAdded(String _Cmd){
			// The command tells "Enter" and "Click" apart.
			ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, _Cmd);
			listener.actionPerformed(evt);
		}
		/*
		 ************************************************************************
		 * コンポーねんと
		 ************************************************************************
		 */
		public Component getComponent(){
			return mComp;
		}
		/*
		 ************************************************************************
		 * 選択されたINDEX
		 ************************************************************************
		 */
		public int getSelectedIndex(){
			// -1 when no row is selected.
			return mList.getSelectedIndex();
		}
	}
}
