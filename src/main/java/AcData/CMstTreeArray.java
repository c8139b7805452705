/*
 * Keeps a master whose lines form a tree linked by ID and ParentID, and answers both tree and List
 * queries over the line list inherited from CMstArray. Records added without an ID get a temporary
 * "N" plus counter ID, so children can point to them before saving. Removing a node also handles
 * its descendants: saved ones stay in the list marked DELETE and are hidden from tree queries,
 * while unsaved ones are dropped. update() sends each changed non-blank line, then takes out the
 * deleted ones, swaps temporary IDs for server IDs in children's ParentID, and sets NewPatternID.
 */
package AcData;

import AcData.MstRec.CMstTreeRec;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CJalneNexRec;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
*	木構造を使用するマスタテーブルArrayクラス
*	<pre>
*	▼行は ID と ParentID で木を作る（IAcList として CEditTreeModel に渡せる）。
*	▼削除した行は状態「削除」のまま行に残し、update() で送ってから取り除く。
*	▼新しい行の一時IDは "N" で始まる。
*	</pre>
*/
public class CMstTreeArray extends CMstArray implements IAcList
{
	/** 先頭行が変更されたなら置換で登録する */
	protected boolean ReplaceFlg = false;
	/** 登録後の新しいパターンID */
	public String NewPatternID = null;

	/**
	 * Never reset, so temporary IDs stay unique for the object's life: "N1", then "N2", and so on.
	 */
	private int NewIDNo = 0;

	public CMstTreeArray() throws CAcException {
	}

	/**
	*	読み込んだ行の基本情報IDを新しいパターンIDとする
	*/
	public int read(Object key, int meisaiSu) throws CAcException {
		// meisaiSu is replaced with 0; the base read loads all records either way.
		return super.read(key, 0);
	}

	/**
	*	新規行なら取り除き、そうでなければ子孫ごと削除にする
	*/
	public CJalneNexRec remove(int index) {
		// The record is fetched before removeChildren, because a NEW record is no longer in the
		// list afterwards.
		CJalneNexRec rec = (CJalneNexRec)Lines.get(index);
		removeChildren(index);
		return rec;
	}

	/**
	*	行に加える。IDがなければ一時ID（"N"＋連番）を付ける
	*/
	public void add(CAcRec rec) {
		setNewID(rec);
		super.add(rec);
	}
	public void add(int index, CAcRec rec) {
		setNewID(rec);
		super.add(index, rec);
	}
	private void setNewID(Object rec) {
		if (rec instanceof CJalneNexRec && ((CJalneNexRec)rec).ID == null)
			((CJalneNexRec)rec).ID = "N" + (++NewIDNo);
	}

	/**
	*	変更のあったレコードをまとめて登録し、IDを付け替える
	*/
	public boolean update() throws CAcException {
		if (isReceiving()) {
			EjbMstTable.readCancel(handle);
			stopReceiving();
		}
		// Deleted lines stay in Lines here, so selectRec collects them together with new and
		// changed ones.
		CJalneNexRec[] data = selectRec();
		if (data == null)
			return true;
		try {
			// ReplaceFlg is read after selectRec, which resets it to false.
			String[] ids = ReplaceFlg
				? EjbMstTable.replaceRecs(handle, (CAcRec[])data)
				: EjbMstTable.writeRecs(handle, (CAcRec[])data);
			for (int i = 0; i < data.length; i++) {
				CJalneNexRec rec = data[i];
				// Deleted records leave the list only after the server accepts the batch; IDs stay
				// matched to data by position.
				if (rec.Status == CAcRec.DELETE) {
					Lines.remove(Lines.indexOf(rec));
					continue;
				}
				// A temporary ID is swapped for the server's, and children pointing at it are
				// re-pointed. If "N3" becomes "120", each child with ParentID "N3" gets "120".
				if (rec.Status == CAcRec.NEW && ids != null && i < ids.length) {
					String oldID = rec.ID;
					rec.ID = ids[i];
					for (int j = Lines.getMinIndex(); j < Lines.getMaxIndex(); j++) {
						Object o = Lines.get(j);
						if (o instanceof CMstTreeRec && oldID != null
								&& oldID.equals(((CMstTreeRec)o).ParentID))
							((CMstTreeRec)o).ParentID = rec.ID;
					}
				}
				rec.Status = CAcRec.OLD;
			}
			// NewPatternID is the stored basic ID if there is one, otherwise the first returned
			// ID.
			if (BasicIDstr != null)
				NewPatternID = BasicIDstr;
			else if (ids != null && ids.length > 0)
				NewPatternID = ids[0];
		} catch (Exception ex) {
			throw catchException(ex, "update");
		}
		startHelloTimer();
		return true;
	}

	/**
	*	登録する行（変更のあった空行以外）。なければ null
	*/
	protected CJalneNexRec[] selectRec() {
		ReplaceFlg = false;
		java.util.Vector recs = new java.util.Vector();
		for (int i = Lines.getMinIndex(); i < Lines.getMaxIndex(); i++) {
			CJalneNexRec rec = (CJalneNexRec)Lines.get(i);
			if (rec.isBlank())
				continue;
			// Unlike the base class, DELETE lines are included; blank lines are skipped even when
			// deleted.
			if (rec.Status == CAcRec.NEW || rec.Status == CAcRec.UPDATE || rec.Status == CAcRec.DELETE)
				recs.add(rec);
		}
		if (recs.size() == 0)
			return null;
		return (CJalneNexRec[])recs.toArray(new CJalneNexRec[recs.size()]);
	}

	//==================================================================
	// 木（IAcList）
	//==================================================================
	private boolean isAlive(Object rec) {
		return ((CAcRec)rec).Status != CAcRec.DELETE;
	}
	private static boolean isChildOf(Object child, Object parent) {
		// Parenthood is string equality between the parent's own ID and the child's ParentID; a
		// node without an ID has no children.
		String parentID = ((ITreeNode)parent).getMyID();
		return parentID != null && parentID.equals(((ITreeNode)child).getParentID());
	}

	public Object getRoot() {
		for (int i = Lines.getMinIndex(); i < Lines.getMaxIndex(); i++) {
			Object rec = Lines.get(i);
			// Returns the first live line with no ParentID; any later such lines are never the
			// root.
			if (isAlive(rec) && ((ITreeNode)rec).getParentID() == null)
				return rec;
		}
		return null;
	}
	public Object getChild(Object parent, int index) {
		if (parent == null)
			return null;
		int n = 0;
		for (int i = Lines.getMinIndex(); i < Lines.getMaxIndex(); i++) {
			Object rec = Lines.get(i);
			if (isAlive(rec) && isChildOf(rec, parent) && n++ == index)
				return rec;
		}
		return null;
	}
	public int getChildCount(Object parent) {
		if (parent == null)
			return 0;
		int n = 0;
		for (int i = Lines.getMinIndex(); i < Lines.getMaxIndex(); i++) {
			Object rec = Lines.get(i);
			if (isAlive(rec) && isChildOf(rec, parent))
				n++;
		}
		return n;
	}
	public int getIndexOfChild(Object parent, Object child) {
		if (parent == null || child == null)
			return -1;
		int n = 0;
		for (int i = Lines.getMinIndex(); i < Lines.getMaxIndex(); i++) {
			Object rec = Lines.get(i);
			if (!isAlive(rec) || !isChildOf(rec, parent))
				continue;
			if (rec == child)
				return n;
			n++;
		}
		// Both a missing child and a null argument give -1.
		return -1;
	}
	public Object getParent(Object node) {
		if (node == null)
			return null;
		String parentID = ((ITreeNode)node).getParentID();
		if (parentID == null)
			return null;
		for (int i = Lines.getMinIndex(); i < Lines.getMaxIndex(); i++) {
			Object rec = Lines.get(i);
			// Only live lines count, so a node whose parent is marked DELETE has no parent here.
			if (isAlive(rec) && parentID.equals(((ITreeNode)rec).getMyID()))
				return rec;
		}
		return null;
	}
	/**
	*	Pos の行とその子孫を取り除く（新規行は配列から、それ以外は削除状態に）
	*/
	public void removeChildren(int Pos) {
		Object node = Lines.get(Pos);
		String id = ((ITreeNode)node).getMyID();
		// Scanning from the end keeps indexes still to be visited valid while NEW descendants are
		// removed. The rec != node check stops a line whose ParentID equals its own ID from
		// recursing into itself.
		for (int i = Lines.getMaxIndex() - 1; i >= Lines.getMinIndex(); i--) {
			Object rec = Lines.get(i);
			if (id != null && id.equals(((ITreeNode)rec).getParentID()) && rec != node)
				removeChildren(i);
		}
		// The node's index is looked up again, because removed descendants in front of it shift
		// it.
		int index = Lines.indexOf(node);
		CAcRec rec = (CAcRec)node;
		if (rec.Status == CAcRec.NEW)
			Lines.remove(index);
		else
			rec.setStatus(CAcRec.DELETE);
	}
	/**
	*	最も後ろの子のインデックス（なければ Integer.MIN_VALUE）
	*/
	public int getYoungestChildIndex(String str) {
		int ret = MinValue;
		if (str == null)
			return ret;
		// The whole list is scanned, so the result is the last live line whose ParentID equals
		// str.
		for (int i = Lines.getMinIndex(); i < Lines.getMaxIndex(); i++) {
			Object rec = Lines.get(i);
			if (isAlive(rec) && str.equals(((ITreeNode)rec).getParentID()))
				ret = i;
		}
		return ret;
	}
	/**
	*	source を anchor の直前へ移す
	*/
	public void moveBefore(Object source, Object anchor) {
		int from = Lines.indexOf(source);
		if (from < Lines.getMinIndex())
			return;
		// The anchor is looked up after the source is removed; a missing anchor appends the
		// source.
		Lines.remove(from);
		int to = Lines.indexOf(anchor);
		if (to < Lines.getMinIndex())
			Lines.add(source);
		else
			Lines.add(to, source);
	}

	//==================================================================
	// List（行への委譲）
	//==================================================================
	public boolean isEmpty() { return Lines.isEmpty(); }
	public boolean contains(Object o) { return Lines.contains(o); }
	public Iterator iterator() { return Lines.iterator(); }
	public Object[] toArray() { return Lines.toArray(); }
	public Object[] toArray(Object[] a) { return Lines.toArray(a); }
	/**
	 * Adding through the List interface also assigns a temporary ID.
	 */
	public boolean add(Object o) { setNewID(o); return Lines.add(o); }
	public boolean remove(Object o) {
		int i = Lines.indexOf(o);
		if (i < Lines.getMinIndex())
			return false;
		// Goes through the tree removal, so the node's descendants are removed or marked too.
		remove(i);
		return true;
	}
	public boolean containsAll(Collection c) { return Lines.containsAll(c); }
	public boolean addAll(Collection c) { return Lines.addAll(c); }
	public boolean addAll(int index, Collection c) {
		int i = index;
		// Inserts one element at a time at successive positions, keeping the collection's order;
		// returns true when c is not empty.
		for (Iterator it = c.iterator(); it.hasNext(); )
			Lines.add(i++, it.next());
		return !c.isEmpty();
	}
	public boolean removeAll(Collection c) { return Lines.removeAll(c); }
	public boolean retainAll(Collection c) { return Lines.retainAll(c); }
	public void clear() { Lines.clear(); }
	public Object set(int index, Object element) { return Lines.set(index, element); }
	public void add(int index, Object element) { setNewID(element); Lines.add(index, element); }
	public int lastIndexOf(Object o) { return Lines.lastIndexOf(o); }
	public ListIterator listIterator() { return Lines.listIterator(); }
	public ListIterator listIterator(int index) { return Lines.listIterator(index); }
	public List subList(int fromIndex, int toIndex) { return Lines.subList(fromIndex, toIndex); }
}
