/*
 * Repeats a scroll step on a Swing timer while a drag hovers near an edge. The listener turns a
 * point into a direction and performs each step. The timer waits 500 ms, then fires every 200 ms
 * until the listener reports no more room or endScroll is called.
 */
package AlnoVel;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/*
 *	ドラッグ時にスクロールする。
 * 	このクラスで一定時間間隔でスクロールします。
 */
public class CAutoScrollKanri
	implements ActionListener
{

	//スクロールするかどうかを受け取るインターフェース
	public static interface CAutoScrollListener {
		//スクロールできるか受け取ります。
		public abstract int scrollable( Point pt );
		
		public abstract boolean scrollable( int direction );
	
		//スクロールします。
		public abstract void scroll( int direction );
	
	}

	public static final int DIRECTION_NONE 		= 0;
	public static final int DIRECTION_UP		= 1;
	public static final int DIRECTION_DOWN		= 2;

	private Timer			mTimer;
	private CAutoScrollListener		mListener;
	private int				mDirection = DIRECTION_NONE;
	private Point			mPrePoint = null;
	
	public CAutoScrollKanri( CAutoScrollListener listener ){
		mListener = listener;
	
		mTimer = new Timer(200,this);
		mTimer.setInitialDelay(500);
	}

	/*
	 *	スクロールを開始します。
	 *	座標がかわっている場合は、前のスクロールを終了し、
	 *	再度新しくスクロールを開始します。
	 *	座標がかわっていない場合は何もしません。
	 */
	public void startScroll( Point point ){
		if( mPrePoint != null ){
			// Repeated drag events at the same point return here, so the timer is not restarted
			// and its 500 ms initial delay is not reset.
			if( mPrePoint.equals(point)){
				return; // no more;
			}
		}
		mPrePoint = point;

		mTimer.stop();

		mDirection = mListener.scrollable( point );

		if( mDirection == DIRECTION_NONE ){
			return ; // no more
		}
		mTimer.start();
	}

	public void endScroll(){
		mTimer.stop();
		// Clearing the last point lets the next drag restart, even at the same spot.
		mPrePoint = null;
	}

	public void actionPerformed(ActionEvent e) {
		mListener.scroll( mDirection );
		if( !mListener.scrollable( mDirection ) ){
			mTimer.stop();
		}
	}



}
