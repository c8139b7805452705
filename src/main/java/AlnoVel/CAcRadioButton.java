/*
 * Radio button that meets the IAcComponent contract. It ties an editable flag to setEnabled,
 * stores first and end flags that callers read through isFirst and isEnd, and reports arrow keys
 * as movement keys. copyMe builds a fresh instance and copyAttr copies onto it the size, font,
 * alignment, margin, visibility, border, background, editable flag and end flag.
 */
package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JRadioButton;

/*
 * CAcRadioButton
 */
public class CAcRadioButton extends JRadioButton implements IAcComponent
{
	/* Edtable */
	private boolean acEditable = true;
	/* 
	 * 繰り返し処理
	 */
	private boolean EndFlg = false;
	private boolean FirstFlg = false;
	public CAcRadioButton(){
		super();
		// Every instance, copies included, registers the listener from
		// CFieldGroup.getIMEFocusListener.
		this.addFocusListener(CFieldGroup.getIMEFocusListener());
	}
	/*
	 * 属性を dest にコピーする
	 */
	protected void copyAttr(CAcRadioButton dest){
		dest.setSize(this.getSize());
		dest.setFont(this.getFont());
		dest.setHorizontalAlignment(this.getHorizontalAlignment());
		dest.setMargin(this.getMargin());
		// Written to the field rather than through setEnabled, so the copy's enabled state is not
		// changed by it.
		dest.acEditable = this.getAcEditable();
		dest.setVisible(this.isVisible());
		dest.setVisible(this.isVisible());
		//RadioButtonのBorderPainted追加
		dest.setBorderPainted(this.isBorderPainted());
		dest.setBorder(this.getBorder());
		//RadioButtonのBackground 追加...
		dest.setBackground(this.getBackground());
		// FirstFlg is not copied, so a copy starts with it false.
		dest.setEndFlg(EndFlg);
	}

	public JComponent copyMe() {
		CAcRadioButton newone = new CAcRadioButton();
		copyAttr(newone);
		return newone;
	}
	/*
	 * 矢印したで次に移動できるかの表示
	 */
	public boolean moveBy(KeyEvent e) {
		// 矢印したでも移動可能とする。
		if (e.getKeyCode() == KeyEvent.VK_LEFT
			|| e.getKeyCode() == KeyEvent.VK_RIGHT
			|| e.getKeyCode() == KeyEvent.VK_UP
			|| e.getKeyCode() == KeyEvent.VK_DOWN) {
			// All four arrow keys report true; any other key, Enter and Tab included, reports
			// false.
			return true;
		}
		return false;
	}
	/*
	 * acEditableのget & set
	 */
	public boolean getAcEditable() {
		return acEditable;
	}
	public void setAcEditable(boolean acEditable) {
		this.acEditable = acEditable;
	}
	/*
	 * Listenerのadd/remove
	 */
	public void addAcFocusListener(FocusListener listener) {
		addFocusListener(listener);
	}
	public void removeAcFocusListener(FocusListener listener) {
		removeFocusListener(listener);
	}
	public void addAcKeyListener(KeyListener listener)
	{
		addKeyListener(listener);
	}
	public void removeAcKeyListeners(KeyListener listener)
	{
		removeKeyListener(listener);
	}
	/*
	 *    End,
	 *        Focusを離れたとき、
	 *        最後のコンポーネントだったら、
	 *        次へ行く
	 */
	public void setEndFlg(boolean _EndFlg){
		this.EndFlg=_EndFlg;
	}
	public boolean isEnd(){
		return EndFlg;
	}
	/*
	 *    First,
	 *        Focusを離れたとき、
	 *        最初のコンポーネントだったら、
	 *        最後行へ移動
	 */
	public void setFirstFlg(boolean _FirstFlg){
		this.FirstFlg=_FirstFlg;
	}
	public boolean isFirst(){
		return FirstFlg;
	}
	/*
	 * setEnabled いじってます・・・
	 */
	public void setEnabled(boolean newValue) {
		// Disabled だったらEditableにも反映
		setAcEditable(newValue);
		// acEditable is set before the Swing enabled state, so disabling also makes getAcEditable
		// return false; setAcEditable alone leaves the enabled state unchanged.
		super.setEnabled(newValue);
	}
}
