/*
 * Shows, as a Swing ListModel, the records of a CMstArray whose Hyoji flag is true, reading them
 * from the array on every call. Visible positions are found by walking the array and counting
 * shown records. The visible count is cached in size and recomputed after setHyoji.
 */
package AcData;

import AcData.MstRec.CZeiKbnMst;

import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * myArrayを直接見て、内部のHyojiによって動的に変化するリストモデル
 */

public class CZeikbnMstListModel implements ListModel
{
	/**
	 * Source records; every element is cast to CZeiKbnMst.
	 */
	CMstArray myArray = null;

	/**
	 * Cached visible count returned by getSize.
	 */
	int size = 0;

	private Vector Listeners = new Vector();

	//  ************************************************************************
	public CZeikbnMstListModel(CMstArray myArray)
	{
		this.myArray = myArray;
		size = getcountedSize();
	}

	//*****************************************************

	public void setHyoji(int index, boolean isHyoji)
	{
		// index is a visible position and must be below getSize; otherwise getElementAt returns
		// null and the next line throws NullPointerException.
		CZeiKbnMst Mst = (CZeiKbnMst) getElementAt(index);
		Mst.Hyoji = isHyoji;
		// Here Hyoji true means shown, so setting it is reported as an addition.
		if (isHyoji)
			tellAdded(index, index);
		else
			tellRemoved(index, index);
		size = getcountedSize();
	}

	public int indexOfHyoji(CZeiKbnMst Mst)
	{
		int pos = 0;
		boolean err = true;
		int MinPos = myArray.getMinIndex();
		int MaxPos = myArray.getMaxIndex();
		// Walks from getMinIndex up to, but not including, getMaxIndex.
		for (int i = MinPos; i < MaxPos && err; i++) {
			CZeiKbnMst MstinArrray = (CZeiKbnMst) myArray.get(i);
			if (MstinArrray.Hyoji) {
				if (MstinArrray.ID.equals(Mst.ID)) {
					err = false;
				} else
					pos++;
			}
		}
		// If no shown record matches, the result equals the number of shown records in that range.
		return pos;
	}

	//**************************************************

	public Object getElementAt(int index)
	{
		int indexLines = 0;
		int MinPos = myArray.getMinIndex();
		int MaxPos = myArray.getMaxIndex();
		// Uses the same index range as indexOfHyoji, so positions from the two methods agree.
		for (int pos = MinPos; pos < MaxPos; pos++) {
			CZeiKbnMst Mst = (CZeiKbnMst) myArray.get(pos);
			if (Mst.Hyoji) {
				if (index == indexLines)
					return Mst;
				indexLines++;
			}
		}
		return null;
	}

	public int getcountedSize()
	{
		int Count = 0;
		// Counts over 0 to size() rather than the min/max range used by the lookups.
		int Max = myArray.size();
		for (int pos = 0; pos < Max; pos++) {
			CZeiKbnMst Mst = (CZeiKbnMst) myArray.get(pos);
			if (Mst.Hyoji)
				Count++;
		}
		return Count;
	}

	public int getSize()
	{
		return size;

	}
	/////////////////////////////////////////

	public void addListDataListener(ListDataListener l)
	{
		Listeners.add(l);
	}
	public void removeListDataListener(ListDataListener l)
	{
		Listeners.remove(l);
	}

	private void tellAdded(int Start, int End)
	{
		tellChanged(Start, End);
	}
	private void tellRemoved(int Start, int End)
	{
		tellChanged(Start, End);
	}
	private void tellChanged(int Start, int End)
	{
		int count = Listeners.size();
		ListDataEvent ev = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, Start, End);
		for (int i = count - 1; i > -1; i--) {
			ListDataListener listener = (ListDataListener) Listeners.get(i);
			listener.contentsChanged(ev);
		}
	}
}
