package ValmeTor;

import CmData.CAcException;
import CmData.IAcFrame;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 *<p>Description: 巡回するフレーム</p>
 */
public abstract class CWizardFrm extends JFrame implements IAcFrame, IWizard {

	/**
	 * すべての cWizardFrame を作成するメソッド
	 * 通常、１つの cWizardFrame を作成する行を含む swtich文だけからなり、
	 * そのswitch文からcallし、多重構造にする場合は、
	 * 別の ***Wiz　というインタフェースクラスのgetFrameメソッドを呼び出す。
	 * @return javax.swing.JFrame
	 */
	public abstract JFrame getFrame(int nextCode)throws CAcException;

  /**
   * 第１画面を返す。（初期値 1) サブクラスで 別のものひ引数指定する。
   * @return int
   */
  protected int getFirstFramecode() {
    return 1;
  }

  public void show() {
    // This frame is shown and then hidden at once; only frames from getFrame stay visible.
    // If the first next fails, all frames are disposed and the error is rethrown unchecked.
    super.show();
    this.setVisible(false);
    try {
      next(getFirstFramecode());
    }catch (Exception e) {
      dispose();
      throw new IllegalStateException(e);
    }
  }

  /**
   * すべての画面を閉じる。
   */
  public void dispose() {
    // Disposes the current and previous frames, then this one.
    if(Frame!=null) {
      Frame.dispose();
    }
    if(PreFrame!=null) {
      PreFrame.dispose();
    }
    super.dispose();
  }


	/**
	 * 現在の画面を前面に持ってくる。
	 */
  public void activate() {
    if (Frame != null) {
      Frame.toFront();
    }
  }

	/**
	 * 現在の画面を前面に持ってくる。
	 */
  public void toFront() {
    if (Frame != null) {
      Frame.toFront();
    }
  }

  protected JFrame PreFrame;	//一つ前の画面
  protected JFrame Frame;			//　現在の画面

  /**
   * 画面を表示する。
   * @throws CAcException
   * @param nextCode int
   */
  public void next(int nextCode) throws CAcException {
    PreFrame = Frame;
    if (PreFrame != null) {
      onClosing(PreFrame);
    }

    Frame = getFrame(nextCode);
    // A null frame ends the wizard: the previous frame and this one are disposed.
    if (Frame == null) { //終了
      if (PreFrame != null) {
        PreFrame.dispose();
        PreFrame = null;
      }
      super.dispose();
    }
    else {
      // The new frame is shown and brought to front before the previous one is disposed, so no gap
      // opens between steps.
      onShowing(Frame);
      Frame.show();
      Frame.toFront(); //すぐ前面に出るようにする
      if (PreFrame != null) {
        PreFrame.dispose();
        PreFrame = null;
      }
    }
  }

  public void onClosing(Window w) {

  }
  public void onShowing(Window w) {
  }

  public void motoDenpyoClosed() {
  }

  public void motoDenpyoOpened() {
  }

  public boolean getMotoFlg() {
    return true;
  }

  public void setMotoFlg(boolean motoFlg) {

  }

  public void addWindowEvent(WindowEvent w) {
    return;
  }

  public int getEndCode() {
    return -1;
  }

}
