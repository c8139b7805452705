/*
 * Provides a list component for IAcComponent screens. Both constructors attach the focus listener
 * returned by CFieldGroup.getIMEFocusListener(), and the Ac focus and key listener methods forward
 * to the standard Swing ones.
 */
package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JList;

/**
 * リストです
 */
@SuppressWarnings("serial")
public class CAcList extends JList implements IAcComponent
{
	/**
	 * 編集可能か否かを返します
	 */
	@Override
	public boolean getAcEditable() { return acEditable; }

	/**
	 * 編集可否を設定します
	 *
	 * @param b
	 *            true:編集可能
	 */
	@Override
	public void setAcEditable( boolean b ) { acEditable = b; }
	/**
	 * This flag is only stored and returned by getAcEditable; nothing in this class uses it to
	 * block selection.
	 */
	private boolean acEditable = true;	// edit権限があるか否か

	private boolean EndFlg = false;

	/**
	 * コンストラクター
	 */
	public CAcList()
	{
		super();
		this.addFocusListener(CFieldGroup.getIMEFocusListener());
	}

	/**
	 * コンストラクター
	 */
	public CAcList( Object[] listData )
	{
		super( listData );
		this.addFocusListener( CFieldGroup.getIMEFocusListener() );
	}

	/**
	 * このコンポーネントと同じコンポーネントを返します . 関係ないがIAcComponentのためimplements
	 */
	@Override
	public JComponent copyMe() { return null; }

	/**
	 * 移動するならtrue を返します MEMO : この共通部品では TAB と CR のみで移動
	 */
	@Override
	public boolean moveBy( KeyEvent e )
	{
		// Only TAB and ENTER count as moves; every other key, including the arrows, stays with the
		// list.
		if( e.getKeyCode() == KeyEvent.VK_TAB ||
			e.getKeyCode() == KeyEvent.VK_ENTER ) return true;
		return false;
	}

	/**
	 * フォーカスリスナーを追加します
	 * @param l
	 */
	@Override
	public void addAcFocusListener( FocusListener l ) { addFocusListener( l ); }

	/**
	 * フォーカスリスナーを削除します
	 * @param l
	 */
	@Override
	public void removeAcFocusListener( FocusListener l ) { removeFocusListener( l ); }

	public void addAcKeyListener( KeyListener l ) { addKeyListener( l ); }

	public void removeAcKeyListeners( KeyListener l ) { removeKeyListener( l ); }

	/**
	 * The end flag starts false and changes only through this setter, and isEnd reports it as set.
	 * copyMe returns null, so callers get no copy of a list.
	 */
	public void setEndFlg(boolean tf)
	{
		EndFlg = tf;
	}

	@Override
	public boolean isEnd() { return EndFlg; }
}
