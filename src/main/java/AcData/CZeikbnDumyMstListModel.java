/*
 * Shows a filtered view of a fixed Vector of CZeiKbnMst rows as a Swing ListModel. A row is
 * visible only when its own Hyoji flag is false and it passes three flag tables: business
 * category, tax rate and deduction method. Each public setter changes one table and then calls
 * setHyojiByJigyoKbn, which re-tests every row, fires one CONTENTS_CHANGED event per row and
 * recaches Size. Visible positions are not stored, so getElementAt and indexOfHyoji rescan the
 * vector from the start on each call.
 */
package AcData;

import AcData.MstRec.CZeiKbnMst;

import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * 
 * 同じ行をベクタに持って
 * 条件によって見せる行を選択する動的な制御
 */

public class CZeikbnDumyMstListModel implements ListModel
{
	/**
	 * Every element is cast to CZeiKbnMst, so a row of any other type throws ClassCastException
	 * during a scan.
	 */
	Vector Lines = new Vector();

	/**
	 * Cached visible count returned by getSize; it is only current after the constructor or a
	 * setter recomputes it.
	 */
	int Size = 0;

	/**
	 * Indexed by the row's JigyoKbn, 0 to 5. All entries start false, so sales rows stay hidden
	 * until a setter turns their category on.
	 */
	private boolean[] IsHyojiByJigyoKbn = new boolean[6];

	/**
	 * Indexed by the row's Zeiritu, 0 or 1; this table is checked for sales and non-sales rows
	 * alike.
	 */
	private boolean[] IsHyojiByZeiritu = new boolean[2];

	/**
	 * Entry 0 selects rows that need the proportional method and entry 1 selects rows that need
	 * the individual method; see canHyojiByJoken.
	 */
	private boolean[] IsHyojiByKojoHS = new boolean[2];

	private Vector Listeners = new Vector();

	//  ************************************************************************
	public CZeikbnDumyMstListModel(Vector Lines)
	{
		// Keeps the caller's vector rather than a copy, so later changes to it show up on the next
		// scan but not in Size until a recount.
		this.Lines = Lines;
		Size = getcountedSize();
	}

	///////////////////////////////////

	public void setAllIsHyojiByJigyoKbn(boolean IsHiyoji)
	{
		// Sets all six entries first and refreshes once, rather than once per entry.
		for (int i = 0, imax = IsHyojiByJigyoKbn.length; i < imax; i++) {
			IsHyojiByJigyoKbn[i] = IsHiyoji;
		}
		setHyojiByJigyoKbn();
	}

	public void setIsHyojiByJigyoKbn(boolean IsHiyoji, int jigyokbn)
	{
		// A negative category is ignored. A value above 5 throws ArrayIndexOutOfBoundsException.
		if (jigyokbn < 0)
			return;
		IsHyojiByJigyoKbn[jigyokbn] = IsHiyoji;
		setHyojiByJigyoKbn();
	}

	private boolean isHyojiByJigyoKbn(int jigyokbn)
	{
		// A row with a negative category is treated as shown by this test.
		if (jigyokbn < 0)
			return true;
		return IsHyojiByJigyoKbn[jigyokbn];
	}

	///////////////////////////////////

	public void setIsHyojiByZeiritu(boolean IsHiyoji, int zeiritu)
	{
		if (zeiritu < 0)
			return;
		IsHyojiByZeiritu[zeiritu] = IsHiyoji;
		// Uses the same full refresh as the category setter, so every flag change re-tests all
		// rows.
		setHyojiByJigyoKbn();
	}

	private boolean isHyojiByZeiritu(int zeiritu)
	{
		if (zeiritu < 0)
			return true;
		return IsHyojiByZeiritu[zeiritu];
	}
	

	///////////////////////////////////

	public void setIsHyojiByKojoHS(boolean IsHiyoji, int kojoHS)
	{
		if (kojoHS < 0)
			return;
		IsHyojiByKojoHS[kojoHS] = IsHiyoji;
		setHyojiByJigyoKbn();
	}

	private boolean isHyojiByKojoHS(int kojoHS)
	{
		if (kojoHS < 0)
			return true;
		return IsHyojiByKojoHS[kojoHS];
	}
	//  %%%%%%%%%%%%%%%%%%%%%%

	private boolean canHyojiByJoken(CZeiKbnMst Mst)
	{
		// Hyoji true marks the row as hidden, and this overrides every other condition.
		if (Mst.Hyoji == true) { //表示の禁止をさしているので

			return false;
		}

		//以下の条件すべてがＯＫ。のときだけ表示するようにしている。

		//条件１　売上の場合、この事業区分で表示のところは表示
		if (Mst.isUriageZeikbn()) {
			// A sales row needs both its category flag and its tax-rate flag on.
			return isHyojiByJigyoKbn(Mst.JigyoKbn) && isHyojiByZeiritu(Mst.Zeiritu);
		}

		//条件２　簡易の場合
		if (!isHyojiByZeiritu(Mst.Zeiritu)) //この税率のは表示OFFの場合、表示されない。（このチェックを先にしないと仕入れすべてが表示されたりする。）
			return false;
		// If either deduction flag is on, a row shows when it matches an enabled method; for
		// example, with only entry 0 on, only rows whose needforHirei is true appear. With both
		// flags off, only rows whose needforKani is true appear.
		if (isHyojiByKojoHS(0) || isHyojiByKojoHS(1)) {
			return (isHyojiByKojoHS(0) && Mst.needforHirei()) || (isHyojiByKojoHS(1) && Mst.needforKobetu());
		} else { //条件２　簡易では、控除HSで表示のチェックがされていないときだけ簡易のだけ表示
			return Mst.needforKani();
		}
	}

	//****************************************************

	public void setHyojiByJigyoKbn()
	{
		//時間がかかっても全行をチェックする
		int Count = Lines.size();
		// Each event carries the row's position in Lines, not its position among the visible rows.
		for (int pos = 0; pos < Count; pos++) {
			CZeiKbnMst Mst = (CZeiKbnMst) Lines.get(pos);
			if (canHyojiByJoken(Mst))
				tellAdded(pos, pos);
			else
				tellRemoved(pos, pos);
		}
		Size = getcountedSize();
	}

	//////////////////////////////////////////////

	public void setHyoji(CZeiKbnMst Mst, boolean isHyoji)
	{
		// The position is taken while the row is still visible, before its Hyoji changes.
		int indexofhyojiArrray = indexOfHyoji(Mst);
		// Only rows that currently pass every condition are changed here.
		if (!canHyojiByJoken(Mst)) //表示条件で、表示ＯＦＦで禁止されたいるのを変える
			return;
		CZeiKbnMst MstinArrray = (CZeiKbnMst) getElementAt(indexofhyojiArrray);
		// Changes the row object held in Lines, so the change persists in the caller's vector.
		MstinArrray.Hyoji = isHyoji;
		// isHyoji true hides the row, so it is reported as a removal.
		if (isHyoji)
			tellRemoved(indexofhyojiArrray, indexofhyojiArrray);
		else
			tellAdded(indexofhyojiArrray, indexofhyojiArrray);
		Size = getcountedSize();
	}

	/**
	 * Counts the visible rows that come before the matching ID. For example, with visible A, B and
	 * C, searching for C gives 2. If no visible row matches, the result equals the visible count.
	 */
	public int indexOfHyoji(CZeiKbnMst Mst)
	{
		int pos = 0;
		boolean err = true;
		int MaxPos = Lines.size();
		for (int i = 0; i < MaxPos && err; i++) {
			CZeiKbnMst MstinArrray = (CZeiKbnMst) Lines.elementAt(i);
			if (canHyojiByJoken(MstinArrray)) {
				if (MstinArrray.ID.equals(Mst.ID)) {
					err = false;
				} else
					pos++;
			}
		}
		return pos;
	}

	//**************************************************

	public Object getElementAt(int index)
	{
		// The argument is a visible position; the result is null when it is at or past the visible
		// count.
		int indexLines = 0;
		int Count = Lines.size();
		for (int pos = 0; pos < Count; pos++) {
			CZeiKbnMst Mst = (CZeiKbnMst) Lines.get(pos);
			if (canHyojiByJoken(Mst)) {
				if (index == indexLines)
					return Mst;
				indexLines++;
			}
		}
		return null;
	}

	//条件によって表示する個数
	// 動的に変わるときはこの getcountedSize()を使う
	public int getcountedSize()
	{
		int Count = 0;
		int Max = Lines.size();
		for (int pos = 0; pos < Max; pos++) {
			if (canHyojiByJoken((CZeiKbnMst) Lines.get(pos)))
				Count++;
		}
		return Count;
	}

	//表示する個数は変数にもっておく
	public int getSize()
	{
		return Size;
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
		// Listeners are notified in reverse order of registration.
		for (int i = count - 1; i > -1; i--) {
			ListDataListener listener = (ListDataListener) Listeners.get(i);
			listener.contentsChanged(ev);
		}
	}
}
