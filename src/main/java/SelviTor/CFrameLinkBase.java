package SelviTor;

import CmData.CAcException;
import CmData.IAcFrame;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * 連携画面の管理.
 * 元画面（MotoFrame）から開いた先画面（SakiFrame）を表示し、
 * 先画面が閉じられた時に元画面の motoDenpyoClosed を呼ぶ。
 * Every frame passed in must be a Window.
 */
public class CFrameLinkBase {

	protected IAcFrame MotoFrame;			// 元画面
	protected IAcFrame SakiFrame;			// 先画面

	// 先画面のクローズ監視
	private WindowAdapter SakiListener = new WindowAdapter() {
		public void windowClosed(WindowEvent e) {
			sakiClosed();
		}
	};

	/**
	 * コンストラクタ
	 * @param moto 元画面
	 */
	public CFrameLinkBase(IAcFrame moto) {
		MotoFrame = moto;
	}

	/**
	 * 先画面を表示する
	 * @param saki 先画面
	 */
	public void show(IAcFrame saki) {
		SakiFrame = saki;
		((Window) SakiFrame).addWindowListener(SakiListener);
		MotoFrame.motoDenpyoOpened();
		((Window) SakiFrame).show();
		((Window) SakiFrame).toFront();
	}

	/**
	 * 先画面が表示中かどうか
	 * @return 表示中の時true
	 */
	public boolean isShowing() {
		return SakiFrame != null && ((Window) SakiFrame).isShowing();
	}

	/**
	 * 先画面が閉じられた時の処理
	 */
	private void sakiClosed() {
		// A window reports windowClosed once per dispose, so the listener is removed first and the
		// moto frame is told only once.
		((Window) SakiFrame).removeWindowListener(SakiListener);
		MotoFrame.motoDenpyoClosed();
	}

	/**
	 * 終了処理. 元画面への通知なしで先画面を破棄する（閉じられた先画面は破棄済み）。
	 * @throws CAcException
	 */
	public void terminate() throws CAcException {
		if (SakiFrame != null && ((Window) SakiFrame).isDisplayable()) {
			((Window) SakiFrame).removeWindowListener(SakiListener);
			SakiFrame.dispose();
		}
	}
}
