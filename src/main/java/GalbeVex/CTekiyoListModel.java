/*
 * List model keeping the configured entries in a Vector, in order. Each insert or removal fires a
 * one-row interval event so attached lists update.
 */
package GalbeVex;

import java.util.Vector;

import javax.swing.AbstractListModel;

/**
 * 摘要設定 設定済み摘要要素のリストモデル
 * 要素はCConvItem(項目、または ItemID が空の固定文字列)
 */
public class CTekiyoListModel extends AbstractListModel
{
	private Vector Items = new Vector();

	public CTekiyoListModel()
	{
	}

	public CTekiyoListModel(CConvItem[] items)
	{
		for (int i = 0; i < items.length; i++)
			Items.add(items[i]);
	}

	public int getSize()
	{
		return Items.size();
	}

	public Object getElementAt(int index)
	{
		return Items.get(index);
	}

	/** 指定位置に追加 */
	public void add(int index, CConvItem item)
	{
		// Index must be from 0 to size, or Vector.add throws before any event fires.
		Items.add(index, item);
		fireIntervalAdded(this, index, index);
	}

	/** 末尾に追加 */
	public void add(CConvItem item)
	{
		int index = Items.size();
		Items.add(item);
		fireIntervalAdded(this, index, index);
	}

	/** 指定位置を削除 */
	public void remove(int index)
	{
		Items.remove(index);
		fireIntervalRemoved(this, index, index);
	}
}
