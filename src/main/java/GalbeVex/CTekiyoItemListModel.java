/*
 * Swing list model over a fixed item array in which each entry has a visibility flag. The list
 * shows only the flagged entries. Every visible position is mapped to an array position by
 * counting the flagged entries in order.
 */
package GalbeVex;

import javax.swing.AbstractListModel;

/**
 * 摘要設定 選択可能項目のリストモデル
 * 全項目を保持し、表示フラグの立っている項目だけをリストに見せる
 */
public class CTekiyoItemListModel extends AbstractListModel
{
	private CConvItem[] Items;
	private boolean[] Dispflg;

	/**
	 * @param disp 全項目の表示フラグの初期値
	 * @param items 選択可能項目
	 */
	public CTekiyoItemListModel(boolean disp, CConvItem[] items)
	{
		// A null array becomes empty, so every loop below runs zero times and getSize returns 0.
		Items = (items != null) ? items : new CConvItem[0];
		Dispflg = new boolean[Items.length];
		for (int i = 0; i < Dispflg.length; i++)
			Dispflg[i] = disp;
	}

	/** 表示している項目数 */
	public int getSize()
	{
		int cnt = 0;
		for (int i = 0; i < Dispflg.length; i++) {
			if (Dispflg[i])
				cnt++;
		}
		return cnt;
	}

	/** 表示位置の項目 */
	public Object getElementAt(int index)
	{
		int pos = toItemPos(index);
		if (pos < 0)
			return null;
		return Items[pos];
	}

	/** 表示位置の項目の表示フラグを設定する */
	public void setDispflg(int index, boolean flg)
	{
		int pos = toItemPos(index);
		if (pos < 0)
			return;
		Dispflg[pos] = flg;
		// Fires over the whole range because showing or hiding one entry shifts the visible
		// position of every entry after it.
		fireContentsChanged(this, 0, Items.length);
	}

	/** 項目IDの項目の表示フラグを設定する */
	public void setDispflg(String itemID, boolean flg)
	{
		for (int i = 0; i < Items.length; i++) {
			// Only the first entry with this ID is changed. An unknown ID changes nothing and
			// fires no event.
			if (Items[i].ItemID.equals(itemID)) {
				Dispflg[i] = flg;
				fireContentsChanged(this, 0, Items.length);
				return;
			}
		}
	}

	/** 項目IDの表示位置を返す。表示していない場合は-1 */
	public int getIndex(String itemID)
	{
		int index = 0;
		// Counts only flagged entries. With flags true, false, true and the match at array index
		// 2, the result is 1.
		for (int i = 0; i < Items.length; i++) {
			if (!Dispflg[i])
				continue;
			if (Items[i].ItemID.equals(itemID))
				return index;
			index++;
		}
		return -1;
	}

	/** 表示位置から項目配列の位置へ */
	private int toItemPos(int index)
	{
		if (index < 0)
			return -1;
		int cnt = 0;
		// With flags false, true, true, visible position 1 maps to array index 2. A position at or
		// past the flagged count gives -1.
		for (int i = 0; i < Items.length; i++) {
			if (!Dispflg[i])
				continue;
			if (cnt == index)
				return i;
			cnt++;
		}
		return -1;
	}
}
