/*
 * Tracks a wizard's owner frame and the follow-on frame it currently shows. A subclass's
 * showNextFrame calls show(frame). A non-null frame disables the owner, shows that frame in front
 * and disposes the one shown before it. Null re-enables and fronts the owner and disposes the
 * shown frame. Every IAcFrame passed in must be a java.awt.Window, because the frames are cast to
 * Window.
 */
package CmData;

import java.awt.Window;

/**	ウィザードモードのフレームを管理します。*/
public abstract class CWizardFrameLink {

	protected IAcFrame MyFrame;					//やりたい処理
	protected IAcFrame SakiFrame1;			//遷移結果表示対象0
	protected IAcFrame SakiFrame2;			//遷移結果表示対象1
	
	
	public CWizardFrameLink (IAcFrame MyFrame){
	
		this.MyFrame = MyFrame;
	}
	
	/** nameで指定されるフレームを表示することを指定します。
	 *  <br>
	 *  各フォームでオーバーライドして使用する
	 */
	public abstract void showNextFrame(int name);
	
	/** showNextFrameの中で呼び出す
	 *  <br>
	 */
	public void show(IAcFrame NextFrame) {

		SakiFrame2 = NextFrame;
		show();
	}
	
	/**　解放関数 と 非表示
	 *  <br>
	 */
	public void terminate() {

		if(SakiFrame1 != null)
			SakiFrame1.dispose();
		if(SakiFrame2 != null)
			SakiFrame2.dispose();
		if(MyFrame != null)
		MyFrame.dispose();
	}
	/** 最前面に
	 *  <br>
	 */
	public void activate() {

		if(SakiFrame1 != null)
			((Window)SakiFrame1).toFront();
	}

	private void show() {

		if(SakiFrame2 == null){

			((Window)MyFrame).setEnabled(true);
		((Window)MyFrame).toFront();

		if(SakiFrame1 != null)
			SakiFrame1.dispose();
		SakiFrame1 = null;
		
		}else{

			((Window)MyFrame).setEnabled(false);
			((Window)SakiFrame2).show();
			((Window)SakiFrame2).toFront();

			// The identity check keeps a request for the frame already shown from disposing it.
			if(SakiFrame1 != null && SakiFrame1 != SakiFrame2)
				SakiFrame1.dispose();
			SakiFrame1 = SakiFrame2;
		}
	}
}
