/*
 * A ComboBoxModel base that keeps its own listener list and tells those listeners when contents
 * change; subclasses supply the items and the selection.
 */
package CmData;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public abstract class CComboModel implements ComboBoxModel
{
	/** リスナー */
	protected Vector Listeners = new Vector();
	
	/**
	 * リスナーの追加
	 *
	 * @param listener
	 */
	public void addListDataListener(ListDataListener listener)
	{
		Listeners.add(listener);
	}

	/**
	 * リスナーの削除
	 * @param listener
	 */
	public void removeListDataListener(ListDataListener listener)
	{
		Listeners.remove(listener);
	}
	
	/**
	 * 各リスナーに対し、コンテンツ更新を通知する
	 * @param source
	 * @param index0
	 * @param index1
	 */
	protected void fireContentsChanged(Object source, int index0, int index1)
	{
		ListDataEvent e = null;

		// Listeners are called from last added to first. A single event is created lazily and
		// shared by all of them, so nothing is built when no listener is registered.
		for (int i = Listeners.size() - 1; i >= 0; i--)
		{
			if (e == null)
			{
			e = new ListDataEvent(source, ListDataEvent.CONTENTS_CHANGED, index0, index1);
			}
			((ListDataListener)Listeners.get(i)).contentsChanged(e);
		}
	}

}
