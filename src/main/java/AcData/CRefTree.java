/*
 * Presents a flat CRefArray as a Swing tree model, where each record (ITreeNode) names its parent
 * by ID. Children are found by scanning the whole array each time, so sibling order is array
 * order. Inserts go just after the last array position of the target's subtree, and moves take out
 * and put back a node with all its descendants. Registered TreeModelListeners are notified of each
 * change. A subtree view sets Root so that root and parent lookups stop at that node.
 */
package AcData;

import CmData.CAbsRefTree;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * 参照レコード(ITreeNode)の木モデル
 * <pre>
 * RefArray の各レコードが親IDで親を指す。親のないレコードがルート。
 * 子の並びは RefArray 上の並び順。
 * </pre>
 */
public class CRefTree extends CAbsRefTree
{
	/**
	 * Array order defines sibling order. The array passed to the constructor is stored as is, so
	 * edits through this tree change the caller's array.
	 */
	protected CRefArray RefArray;

	// 部分木のルート（null なら親のないレコード）
	private Object Root = null;

	/**
	 * Listeners are notified in reverse order of registration.
	 */
	private Vector TreeModelListeners = new Vector();

	public CRefTree() {
		RefArray = new CRefArray();
	}
	public CRefTree(CRefArray array) {
		RefArray = (array == null) ? new CRefArray() : array;
	}
	public CRefTree(CRefArray array, CDateRec date) {
		// A null date keeps the array as given, while a date with no valid records gives an empty
		// array.
		this(checkArray(array, date));
	}
	public CRefTree(CRefArray array, CDateRange range) {
		this(checkArray(array, range));
	}

	/**
	 * 日付で有効なレコードに絞る。日付なしならそのまま、該当なしなら空の配列。
	 */
	protected static CRefArray checkArray(CRefArray array, CDateRec date) {
		if (array == null || date == null)
			return array;
		CRefArray ret = array.validArray(date);
		return (ret == null) ? new CRefArray() : ret;
	}
	protected static CRefArray checkArray(CRefArray array, CDateRange range) {
		if (array == null || range == null)
			return array;
		CRefArray ret = array.validArray(range);
		return (ret == null) ? new CRefArray() : ret;
	}

	public CRefArray getMyRefArray() {
		return RefArray;
	}

	//==================================================================
	// TreeModel
	//==================================================================
	public Object getRoot() {
		// In a subtree view the fixed Root is returned. Otherwise the first record with no parent
		// ID is the root, and later parentless records cannot be reached from it.
		if (Root != null)
			return Root;
		int sz = RefArray.size();
		for (int i = 0; i < sz; i++) {
			CRefRec rec = RefArray.get(i);
			if (((ITreeNode)rec).getParentID() == null)
				return rec;
		}
		return null;
	}

	private static boolean isChildOf(Object child, Object parent) {
		String parentID = ((ITreeNode)parent).getMyID();
		// A node whose own ID is null never has children.
		return parentID != null && parentID.equals(((ITreeNode)child).getParentID());
	}

	public Object getChild(Object parent, int index) {
		if (parent == null || index < 0)
			return null;
		int count = 0;
		int sz = RefArray.size();
		for (int i = 0; i < sz; i++) {
			CRefRec rec = RefArray.get(i);
			// The counter rises only on matching children. For example, index 1 returns the second
			// child in array order, and null is returned past the last child.
			if (isChildOf(rec, parent) && count++ == index)
				return rec;
		}
		return null;
	}

	public int getChildCount(Object parent) {
		if (parent == null)
			return 0;
		int count = 0;
		int sz = RefArray.size();
		for (int i = 0; i < sz; i++) {
			if (isChildOf(RefArray.get(i), parent))
				count++;
		}
		return count;
	}

	public int getIndexOfChild(Object parent, Object child) {
		if (parent == null || child == null)
			return -1;
		String childID = ((ITreeNode)child).getMyID();
		int count = 0;
		int sz = RefArray.size();
		for (int i = 0; i < sz; i++) {
			CRefRec rec = RefArray.get(i);
			if (!isChildOf(rec, parent))
				continue;
			// A child is matched by identity or by equal ID, so an equal record that is a
			// different object is found too.
			if (rec == child || (childID != null && childID.equals(((ITreeNode)rec).getMyID())))
				return count;
			count++;
		}
		return -1;
	}

	public boolean isLeaf(Object node) {
		// An ITreeNode decides its own leaf status, even if it has no children in this array. Only
		// other objects fall back to counting children.
		if (node instanceof ITreeNode)
			return ((ITreeNode)node).isLeaf();
		return getChildCount(node) == 0;
	}

	/**
	 * Edits made in a tree view are not written back.
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	public void addTreeModelListener(TreeModelListener l) {
		TreeModelListeners.addElement(l);
	}
	public void removeTreeModelListener(TreeModelListener l) {
		TreeModelListeners.removeElement(l);
	}

	//==================================================================
	// CAbsRefTree
	//==================================================================
	public Object getParent(Object node) {
		// Stops at the subtree Root, so paths in a subtree view end there. A parent ID not found
		// in the array also gives null.
		if (node == null || node == Root)
			return null;
		String parentID = ((ITreeNode)node).getParentID();
		if (parentID == null)
			return null;
		return findInRefArray(parentID);
	}

	public TreePath getPathToRoot(Object node) {
		if (node == null)
			return null;
		Vector path = new Vector();
		Object root = getRoot();
		Object n = node;
		// Builds the path upward by inserting at the front. It ends at the root, or at the highest
		// ancestor found if the parent chain breaks earlier.
		while (n != null) {
			path.add(0, n);
			if (n == root)
				break;
			n = getParent(n);
		}
		return new TreePath(path.toArray());
	}

	/**
	 * 子孫をすべて（深さ優先、親の直後にその子孫）返す。
	 */
	public Vector getChilds(Object node) {
		return getChildsMore(node, new Vector());
	}
	/**
	 * Recurses in pre-order, so each child is followed at once by its own descendants. Parent IDs
	 * must not form a cycle, since no node is marked as visited.
	 */
	public Vector getChildsMore(Object node, Vector childs) {
		if (node == null)
			return childs;
		int sz = RefArray.size();
		for (int i = 0; i < sz; i++) {
			CRefRec rec = RefArray.get(i);
			if (isChildOf(rec, node)) {
				childs.add(rec);
				getChildsMore(rec, childs);
			}
		}
		return childs;
	}

	public boolean isSelectTaishoNode(Object node) {
		return true;
	}

	/**
	 * 指定IDのノード配下の葉（自分が葉なら自分）。
	 */
	public Vector getChildLeaves(String id) {
		Vector leaves = new Vector();
		// An unknown ID gives an empty vector.
		Object node = findInRefArray(id);
		if (node == null)
			return leaves;
		if (isLeaf(node)) {
			leaves.add(node);
			return leaves;
		}
		Vector childs = getChilds(node);
		int sz = childs.size();
		for (int i = 0; i < sz; i++) {
			if (isLeaf(childs.get(i)))
				leaves.add(childs.get(i));
		}
		return leaves;
	}

	/**
	 * 指定の部門をルートとする部分木。null なら自分自身を返す。
	 */
	public CRefTree getSubTree(CBumonRec node) {
		if (node == null)
			return this;
		// The node and its descendants are put into a new array, with the records shared and not
		// copied. Setting Root makes the new tree's getRoot and getParent stop at the node.
		CRefArray array = new CRefArray();
		array.add(node);
		Vector childs = getChilds(node);
		int sz = childs.size();
		for (int i = 0; i < sz; i++)
			array.add((CRefRec)childs.get(i));
		CRefTree tree = new CRefTree(array);
		tree.Root = node;
		return tree;
	}

	//==================================================================
	// 編集
	//==================================================================
	private Object findInRefArray(String keyID) {
		if (keyID == null)
			return null;
		int sz = RefArray.size();
		for (int i = 0; i < sz; i++) {
			CRefRec rec = RefArray.get(i);
			if (keyID.equals(((ITreeNode)rec).getMyID()))
				return rec;
		}
		return null;
	}
	protected Object getObjectOfArray(String keyID) {
		return findInRefArray(keyID);
	}

	private int indexInRefArray(Object node) {
		String id = ((ITreeNode)node).getMyID();
		int sz = RefArray.size();
		for (int i = 0; i < sz; i++) {
			CRefRec rec = RefArray.get(i);
			if (rec == node || (id != null && id.equals(((ITreeNode)rec).getMyID())))
				return i;
		}
		return -1;
	}

	// node とその子孫を RefArray の並び順で返す
	private Vector getBlock(Object node) {
		Vector block = new Vector();
		// Starts with the array's own record for the node, matched by identity or ID, and then
		// adds the descendants in array order rather than depth-first order.
		block.add(RefArray.get(indexInRefArray(node)));
		Vector childs = getChilds(node);
		int sz = RefArray.size();
		for (int i = 0; i < sz; i++) {
			CRefRec rec = RefArray.get(i);
			if (childs.contains(rec))
				block.add(rec);
		}
		return block;
	}
	// node の子孫のうち RefArray 上で最も後ろの位置
	private int getBlockEnd(Object node) {
		// The result is the highest array index among the node and all its descendants, so
		// inserting at end + 1 places a record after the node's whole subtree.
		int end = indexInRefArray(node);
		Vector childs = getChilds(node);
		int sz = childs.size();
		for (int i = 0; i < sz; i++)
			end = Math.max(end, indexInRefArray(childs.get(i)));
		return end;
	}
	private void removeBlock(Vector block) {
		int sz = block.size();
		for (int i = 0; i < sz; i++) {
			// Each position is looked up again at removal time, because earlier removals shift the
			// indices.
			int index = indexInRefArray(block.get(i));
			if (index >= 0)
				RefArray.remove(index);
		}
	}
	private void insertBlock(int index, Vector block) {
		int sz = block.size();
		for (int i = 0; i < sz; i++) {
			// Positions past the end are appended, so index may equal the array size.
			if (index + i >= RefArray.size())
				RefArray.add((CRefRec)block.get(i));
			else
				RefArray.add(index + i, (CRefRec)block.get(i));
		}
	}

	/**
	 * 末子として追加する。
	 */
	public boolean addChild(Object parent, Object added) {
		if (parent == null || added == null)
			return false;
		if (indexInRefArray(parent) < 0)
			return false;
		((ITreeNode)added).setParentID(((ITreeNode)parent).getMyID());
		// The new record goes after the parent's whole subtree, which makes it the last child. For
		// example, a parent at 2 with descendants at 3 and 4 puts the new record at 5.
		int end = getBlockEnd(parent);
		if (end + 1 >= RefArray.size())
			RefArray.add((CRefRec)added);
		else
			RefArray.add(end + 1, (CRefRec)added);
		fireTreeNodesInserted(added);
		return true;
	}

	/**
	 * 直後の弟として追加する。
	 */
	public boolean addYoungBrother(Object elder, Object added) {
		if (elder == null || added == null)
			return false;
		if (indexInRefArray(elder) < 0)
			return false;
		((ITreeNode)added).setParentID(((ITreeNode)elder).getParentID());
		// The new record gets the elder's parent ID and goes after the elder's whole subtree, so
		// it becomes the next sibling.
		int end = getBlockEnd(elder);
		if (end + 1 >= RefArray.size())
			RefArray.add((CRefRec)added);
		else
			RefArray.add(end + 1, (CRefRec)added);
		fireTreeNodesInserted(added);
		return true;
	}

	/**
	 * ノードを子孫ごと取り除く。
	 */
	public boolean remove(Object node) {
		if (node == null || indexInRefArray(node) < 0)
			return false;
		Vector block = getBlock(node);
		Object parent = getParent(node);
		// The child index is taken before removal, while the node can still be found. Removing a
		// parentless node fires a structure change instead.
		int index = (parent == null) ? -1 : getIndexOfChild(parent, node);
		removeBlock(block);
		if (parent == null)
			fireTreeStructureChanged();
		else
			fireTreeNodesRemoved(parent, index, node);
		return true;
	}

	public Object getYoungerBrother(Object node) {
		Object parent = getParent(node);
		if (parent == null)
			return null;
		// getChild returns null past the last child, so the youngest sibling has no younger
		// brother.
		return getChild(parent, getIndexOfChild(parent, node) + 1);
	}
	public Object getElderBrother(Object node) {
		Object parent = getParent(node);
		if (parent == null)
			return null;
		int index = getIndexOfChild(parent, node);
		if (index <= 0)
			return null;
		return getChild(parent, index - 1);
	}
	/**
	 * 兄を優先し、なければ弟を返す。
	 */
	public Object getBrother(Object node) {
		Object re = getElderBrother(node);
		if (re == null)
			re = getYoungerBrother(node);
		return re;
	}

	public boolean moveElder(Object node) {
		Object parent = getParent(node);
		if (parent == null)
			return false;
		int index = getIndexOfChild(parent, node);
		if (index <= 0)
			return false;
		return moveNthBrother(node, index - 1);
	}
	public boolean moveYounger(Object node) {
		Object parent = getParent(node);
		if (parent == null)
			return false;
		int index = getIndexOfChild(parent, node);
		if (index < 0 || index >= getChildCount(parent) - 1)
			return false;
		return moveNthBrother(node, index + 1);
	}
	/**
	 * 兄弟の中で nth 番目に移す（子孫ごと）。
	 */
	public boolean moveNthBrother(Object node, int nth) {
		Object parent = getParent(node);
		if (parent == null)
			return false;
		int count = getChildCount(parent);
		// Clamps nth into the range 0 to count - 1; for example, count 3 and nth 5 give 2.
		int newNth = Math.min(count - 1, Math.max(0, nth));
		int oldNth = getIndexOfChild(parent, node);
		if (oldNth < 0)
			return false;
		if (newNth == oldNth)
			return true;
		// The removal event is fired before the array changes, while the node's parent and index
		// can still be resolved.
		fireTreeNodesRemoved(node);
		Vector block = getBlock(node);
		removeBlock(block);
		// 取り除いた後の兄弟で位置を決める
		int index;
		// After removal, count - 1 siblings remain. A target before the end inserts at the array
		// position of the sibling now at newNth, pushing it later; the last slot goes after the
		// subtree of the last remaining sibling. For example, moving A of A,B,C to 2 leaves B,C
		// and inserts after C's subtree.
		if (newNth < count - 1) {
			index = indexInRefArray(getChild(parent, newNth));
		} else {
			index = getBlockEnd(getChild(parent, count - 2)) + 1;
		}
		insertBlock(index, block);
		fireTreeNodesInserted(block.get(0));
		return true;
	}

	//==================================================================
	// 表示
	//==================================================================
	public void setSelectionNode(JTree tree, Object node) {
		// The selection path comes from getPathToRoot, so in a subtree view it starts at Root.
		tree.setSelectionPath(getPathToRoot(node));
	}
	public void scrollNodeToVisible(JTree tree, Object node) {
		TreePath path = getPathToRoot(node);
		tree.scrollPathToVisible(path);
		tree.setSelectionPath(path);
	}

	//==================================================================
	// 通知
	//==================================================================
	protected void fireTreeNodesInserted(Object node) {
		Object parent = getParent(node);
		// Inserting a parentless node reports a whole-structure change instead of an insert.
		if (parent == null) {
			fireTreeStructureChanged();
			return;
		}
		// The index is read from the current array, so this must be called after the record is
		// inserted.
		int index = getIndexOfChild(parent, node);
		TreeModelEvent e = new TreeModelEvent(this, getPathToRoot(parent),
				new int[] { index }, new Object[] { node });
		for (int i = TreeModelListeners.size() - 1; i > -1; i--)
			((TreeModelListener)TreeModelListeners.elementAt(i)).treeNodesInserted(e);
	}
	protected void fireTreeNodesRemoved(Object node) {
		Object parent = getParent(node);
		if (parent == null) {
			fireTreeStructureChanged();
			return;
		}
		fireTreeNodesRemoved(parent, getIndexOfChild(parent, node), node);
	}
	private void fireTreeNodesRemoved(Object parent, int index, Object node) {
		TreeModelEvent e = new TreeModelEvent(this, getPathToRoot(parent),
				new int[] { index }, new Object[] { node });
		for (int i = TreeModelListeners.size() - 1; i > -1; i--)
			((TreeModelListener)TreeModelListeners.elementAt(i)).treeNodesRemoved(e);
	}
	protected void fireTreeStructureChanged() {
		Object root = getRoot();
		// No event is sent when the tree has no root.
		if (root == null)
			return;
		TreeModelEvent e = new TreeModelEvent(this, new Object[] { root });
		for (int i = TreeModelListeners.size() - 1; i > -1; i--)
			((TreeModelListener)TreeModelListeners.elementAt(i)).treeStructureChanged(e);
	}
}
