/*
 * Provides a read-only label that still meets IAcComponent. It never moves focus, never reports
 * itself editable or at an end, and ignores that interface's focus and key listener calls. copyMe
 * builds a new label carrying this one's size, font, alignment, visibility, tooltip, background,
 * text, border and opacity.
 */
package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * 文字を表示するラベルです（Editable無し)
 */
@SuppressWarnings("serial")
public class CAcLabel extends JLabel implements IAcComponent
{
	/**
	 * 属性のコピー
	 * @param l
	 */
	protected void copyAttr( JLabel l )
	{
		l.setSize( this.getSize() );
		l.setFont( this.getFont() );
		l.setHorizontalAlignment( this.getHorizontalAlignment() );
		l.setVisible( this.isVisible() );
		l.setToolTipText( this.getToolTipText() );
		l.setBackground( this.getBackground() );
		l.setText( this.getText() );
		l.setBorder( this.getBorder() );
		l.setOpaque( this.isOpaque() );
	}

	/**
	 * このコンポーネントと同じコンポーネントを返します
	 */
	@Override
	public JComponent copyMe()
	{
		CAcLabel l = new CAcLabel();
		copyAttr( l );
		return l;
	}

	/**
	 * 移動するならtrue（ラベルは常にfalse）
	 */
	@Override
	public boolean moveBy( KeyEvent e ) { return false; }

	/**
	 * 編集可能か否か（常にfalse）
	 *
	 * @return TRUE/FALSE
	 */
	@Override
	public boolean getAcEditable() { return false; }

	/**
	 * 編集可否の設定（何もしない）
	 *
	 * @param AcEditable
	 *            ＦＡＬＳＥ固定
	 */
	@Override
	public void setAcEditable( boolean AcEditable ) { }
	/**
	 * フォーカスリスナーの追加（何もしない）
	 *
	 * @param l
	 */
	@Override
	public void addAcFocusListener( FocusListener l ) { }
	/**
	 * フォーカスリスナーの削除（何もしない）
	 *
	 * @param l
	 */
	@Override
	public void removeAcFocusListener( FocusListener l ) { }

	/**
	 * Listeners passed here are not registered, so they never receive key events from the label;
	 * JLabel's own addKeyListener is still available.
	 */
	public void addAcKeyListener( KeyListener l ) { }

	public void removeAcKeyListeners( KeyListener l ) { }

	public boolean isEnd() { return false; }
}
