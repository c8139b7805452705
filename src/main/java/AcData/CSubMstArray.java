/*
 * Keeps two views of a master table. The base class's Lines holds every record read, and SubLines
 * holds only the records the ISelector accepts, in the same relative order. Index-based calls such
 * as get, add, remove and update take SubLines positions and translate them to Lines positions by
 * looking the record up with indexOf. The ...ForAllLines calls use Lines positions directly. Calls
 * that rebuild or reorder Lines (read, replaceAllInnerRecords, sort) are followed by
 * tellSelectorChanged so that SubLines matches again; setSelector alone does not refilter.
 */
package AcData;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CAcVector;
import CmData.CJalneNexRec;
import CmData.ISelector;

import java.util.Vector;

/**
*	セレクタで絞り込んだ行だけを見せるマスタテーブルArrayクラス
*	<pre>
*	▼get / add / remove などの行操作は絞り込んだ行（SubLines）に対して行う。
*	▼...ForAllLines は読み込んだすべての行（Lines）に対して行う。
*	▼update() はすべての行の変更をＤＢに反映する。
*	</pre>
*/
public class CSubMstArray extends CMstArray
{
	/**
	 * Null means no filtering, so tellSelectorChanged then copies every line.
	 */
	private ISelector Selector = null;
	/** 絞り込んだ行 */
	protected CAcVector SubLines = new CAcVector();

	public CSubMstArray() {
	}

	public void setSelector(ISelector selector) {
		Selector = selector;
	}

	/**
	*	セレクタの条件が変わったので絞り込みをやり直す
	*/
	public void tellSelectorChanged() {
		SubLines.clear();
		// Rebuilds the list from scratch in Lines order; the max index is exclusive, as in every
		// loop in this class.
		for (int i = Lines.getMinIndex(); i < Lines.getMaxIndex(); i++) {
			Object rec = Lines.get(i);
			if (Selector == null || Selector.isSelected(rec))
				SubLines.add(rec);
		}
	}

	public int read(Object key, int meisaiSu) throws CAcException {
		// Passes 0 to the base read in place of meisaiSu, then refilters the lines that were just
		// read.
		int count = super.read(key, 0);
		tellSelectorChanged();
		return count;
	}
	public void readNothing() throws CAcException {
		super.readNothing();
		SubLines.clear();
	}
	public void clearAll() throws CAcException {
		super.clearAll();
		SubLines.clear();
	}
	public void replaceAllInnerRecords(CJalneNexRec[] recs) {
		super.replaceAllInnerRecords(recs);
		tellSelectorChanged();
	}

	//==================================================================
	// 絞り込んだ行
	//==================================================================
	public int size() {
		return SubLines.size();
	}
	public int getMinIndex() {
		return SubLines.getMinIndex();
	}
	public int getMaxIndex() {
		return SubLines.getMaxIndex();
	}
	public CJalneNexRec get(int index) {
		return (CJalneNexRec)SubLines.get(index);
	}
	public int indexOf(Object rec) {
		return SubLines.indexOf(rec);
	}
	public void add(CAcRec rec) {
		SubLines.add(rec);
		Lines.add(rec);
	}
	public void add(int index, CAcRec rec) {
		// An index at or past the end appends to both lists. Otherwise the new record goes before
		// the record now at that index in both lists, e.g. SubLines [B,D] and Lines [A,B,C,D] with
		// add(1,X) give [B,X,D] and [A,B,C,X,D].
		if (index >= SubLines.getMaxIndex()) {
			add(rec);
			return;
		}
		int pos = Lines.indexOf(SubLines.get(index));
		SubLines.add(index, rec);
		Lines.add(pos, rec);
	}
	public CJalneNexRec remove(int index) {
		Object rec = SubLines.remove(index);
		// The record's position in Lines is found before the base class removes it there.
		return super.remove(Lines.indexOf(rec));
	}
	public void update(int index) {
		// An index out of range is ignored rather than failing.
		if (index < SubLines.getMinIndex() || index >= SubLines.getMaxIndex())
			return;
		super.update(Lines.indexOf(SubLines.get(index)));
	}
	public void sort(int sortType, boolean asc) throws CAcException {
		super.sort(sortType, asc);
		tellSelectorChanged();
	}

	//==================================================================
	// すべての行
	//==================================================================
	public int getMinIndexForAllLines() {
		return Lines.getMinIndex();
	}
	public int getMaxIndexForAllLines() {
		return Lines.getMaxIndex();
	}
	public CJalneNexRec getForAllLines(int index) {
		return (CJalneNexRec)Lines.get(index);
	}
	public void updateForAllLines(int index) {
		// Takes a Lines index directly, unlike update(int), which translates a SubLines index.
		super.update(index);
	}
	/**
	*	削除されていないすべての行
	*/
	public CJalneNexRec[] getInnerRecordsExcludeDelete() {
		Vector recs = new Vector();
		for (int i = Lines.getMinIndex(); i < Lines.getMaxIndex(); i++) {
			CJalneNexRec rec = (CJalneNexRec)Lines.get(i);
			// Lines can hold records with DELETE status; those are left out here.
			if (rec.Status != CAcRec.DELETE)
				recs.add(rec);
		}
		return (CJalneNexRec[])recs.toArray(new CJalneNexRec[recs.size()]);
	}

	/**
	*	検索コードが他の行と重複する最初の行（なければ null）
	*	@param allLines true ならすべての行、false なら絞り込んだ行で調べる
	*/
	public CJalneNexRec checkDuplicate(boolean allLines) throws CAcException {
		CAcVector lines = allLines ? Lines : SubLines;
		for (int i = lines.getMinIndex(); i < lines.getMaxIndex(); i++) {
			CJalneNexRec rec = (CJalneNexRec)lines.get(i);
			// Returns the first record that has a duplicate, so of two equal codes the earlier
			// record is returned.
			if (checkDuplicate(rec, allLines))
				return rec;
		}
		return null;
	}
	/**
	*	mst の検索コードが他の行と重複するか
	*/
	public boolean checkDuplicate(CJalneNexRec mst, boolean allLines) throws CAcException {
		// Blank records and records without a NumberKey never count as duplicates.
		if (mst.isBlank() || mst.NumberKey == null)
			return false;
		CAcVector lines = allLines ? Lines : SubLines;
		for (int i = lines.getMinIndex(); i < lines.getMaxIndex(); i++) {
			CJalneNexRec rec = (CJalneNexRec)lines.get(i);
			// Compares by reference to skip mst itself, and ignores blank rows even when their
			// code matches.
			if (rec != mst && !rec.isBlank() && mst.NumberKey.equals(rec.NumberKey))
				return true;
		}
		return false;
	}
}
