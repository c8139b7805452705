package AcData;

import CmData.CAbsRefTree;

import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 *<p>ACTOLの編集可能な各TreeModelの基底クラス。<br/>
 * 本クラスは「木」の編集可能にする為の、編集系「操作」のみ担当が中心。<br/>
 *</p>
 *
 */
public class CEditTreeModel extends CAbsRefTree { 

	/**
	 * All tree queries delegate to this list. The protected constructor leaves it null.
	 */
	private IAcList			Nodes = null;
	//IDとParentIDで木構造を実現する為のノードのリスト。

	private Vector			VecTreeModelListeners = new Vector();

	protected CEditTreeModel(){

		//　子孫クラス用のコンストラクタ。
	}
	/**
		Nodes を引数に取る 設定コンストラクタ
	 */
	public CEditTreeModel(IAcList nodes){

		Nodes = nodes;
	}
	/**
		　指定の親の、指定の位置の子を返します。
		@param	parent	親のレコード(Objectとして渡すこと)を指定します。
		@param	index	親の子の何番目の子かを0オリジンで指定します。
		@return	子レコードを返します。
	 */
	public Object getChild(Object parent, int index)
	{
		return Nodes.getChild(parent, index);
	}
	/*
		指定の親の、子の数を返します。
		@param	parent	親のレコード(Objectとして渡すこと)を指定します。
	*/
	public int getChildCount(Object parent)
	{
		return Nodes.getChildCount(parent);
	}
	/**
		　指定の親の、子オブジェクトの親に対するインデックスを返します。
		@param	parent	親のレコードを指定します。
		@param	node	子のレコードを指定します。
		@return	子レコードのインデックス（0オリジン）を返します。
	*/
	public int getIndexOfChild(Object parent, Object node)
	{
		return Nodes.getIndexOfChild(parent, node);
	}
	/**
		　ルートの要素を返します。
		@return	ルートのレコードを返します。
	*/
	public Object getRoot()
	{
		return Nodes.getRoot();
	}
	/**
		　指定のレコードが木の葉かを調べる。
		@param	node	対象となるレコード
		@return	指定のレコードが木の葉ならtrue;そうでないならfalse
	*/
	public boolean isLeaf(Object node)
	{
		// Every node must implement ITreeNode.
		return ((ITreeNode)node).isLeaf();
	}
	/**
		　値がかわったあとにに実行される。<BR>
		@param	path		指定のパス
		@param	newValue	新しい値
	*/
	public void valueForPathChanged(TreePath path, Object newValue)
	{
		// newValue is not stored. Listeners only receive a structure change for the path.
		fireTreeNodesChanged(path, newValue);
	}
	/**
		　ツリーの変更を通知するリスナを登録します。<BR>
		@param	l	イベントリスナー
	*/
	public void addTreeModelListener(TreeModelListener l)
	{
		VecTreeModelListeners.addElement(l);
	}
	/**
		　addTreeModelListener()で登録したリスナ等を削除できます。
		@param	l	登録を削除したいリスナ
	 */
	public void removeTreeModelListener(TreeModelListener l)
	{
		VecTreeModelListeners.removeElement(l);
	}
	/**
		　指定のレコードのルートからのパスを返します。
		@param	aNode	指定のレコード
		@return	パスを返します。
	 */
	public TreePath getPathToRoot(Object aNode)
	{
		return new TreePath(getNodesToRoot(aNode));
	}
	/**
		　指定のレコードの親を返します。
		@param	node	指定のレコード
		@return	親のレコードを返します。
	 */
	public Object getParent(Object node){

		return Nodes.getParent(node);
	}
	/**
		子のVectorを返す。本クラスでは常にnullを返します。
		@param	node	子供を取得したい親
		@return	null
	 */
	public java.util.Vector getChilds(Object node){

		//処理なし。本クラスで求めている部分はgetChild()の動きで十分。
		return null;
	}
	/**
		選択されたノードが、処理対象のノードか。
		デフォルトで true を返す。
		@param	node	選択された木上のノード
		@return	処理対象なら true を返す。
	 */
	public boolean isSelectTaishoNode(Object node){

		//別の処理無し。
		return true;
	}


	private Object[] getNodesToRoot(Object aNode)
	{
		return getNodesToRoot(aNode,0);
	}
	/**
	 * Walks up to the root, counting the depth in i, then fills the array from the end while
	 * unwinding. For root→A→B, B gives length 3: [0]=root, [1]=A, [2]=B.
	 */
	private Object[] getNodesToRoot(Object aNode, int i){

		Object[] re;
		// A null start gives null. A null parent reached before the root makes the path start at
		// the highest ancestor found.
		if(aNode == null)
		{
			if(i==0)
			{
				return null;
			}
			else
			{
				re = new Object[i];
			}
		}
		else
		{
			i++;
			// The root is matched by identity, not equals().
			if(aNode == getRoot())
			{
				re = new Object[i];
			}
			else
			{
				re = getNodesToRoot(getParent(aNode), i);
			}
			re[re.length-i] = aNode;		//配列の末尾からi番目に見てきてるものを登録
		}
		return re;
	}
	/**
		　指定のレコードを選択状態にします。<BR>
		@param	tree	対象のJTreeを指定します。
		@param	node	指定のレコードを指定します。
	 */
	public void setSelectionNode(JTree tree, Object node)
	{
		tree.setSelectionPath(getPathToRoot(node));
	}
	/**
		　指定のレコードをスクロールして表示し、選択状態にします。
		@param	tree	対象のJTreeを指定します。
		@param	node	指定のレコードを指定します。
	 */
	public void scrollNodeToVisible(JTree tree, Object node)
	{
		TreePath path = getPathToRoot(node);
		// Scrolls first, then selects the same path.
		tree.scrollPathToVisible(path);
		tree.setSelectionPath(path);
	}
	/**
		　指定のレコードの兄弟をとります。<br/>
		結果は、指定のレコードからの位置が「前だったら[-1]」が優先、なければ「後だったら[+1]」に問い合わせ。なければnullを返します。
		@param	node	指定のレコード
		@return	指定のレコードの兄弟を返します。なければnullを返します。
	 */
	public Object getBrother(Object node)
	{
		Object parent = getParent(node);
		int i = getIndexOfChild(parent, node);
		// The elder sibling is preferred. The younger one is tried only when getChild() gives
		// null.
		Object re = getChild(parent, i - 1);
		if(re == null) re = getChild(parent, i + 1);
		return re;
	}
	/**
		　指定のレコードの弟を返します。
		@param	node	指定のレコード
		@return	指定のレコードより一つ大きいIndexのものを返します。<br/>
	 */
	public Object getYoungerBrother(Object node)
	{
		Object parent = getParent(node);
		return getChild(parent, getIndexOfChild(parent, node) + 1);
	}
	/**
		　指定のレコードの兄を返します。
		@param	node	指定のレコード
		@return	指定のレコードより一つ小さいIndexのものを返します。<br/>
	 */
	public Object getElderBrother(Object node)
	{
		Object parent = getParent(node);
		return getChild(parent, getIndexOfChild(parent, node) - 1);
	}
	/**
		　指定のレコードの最も若い子を返します。<BR>
		@param	node	最も若い子を捜したい親のレコード
		@return	最も若い子レコードを返します。子がなければnullを返します。<BR>
	 */
	private Object getYoungestBrother(Object node)
	{
		int i = Nodes.getYoungestChildIndex(((ITreeNode)node).getMyID());
		// Integer.MIN_VALUE marks "no child".
		return i == Integer.MIN_VALUE ? null : Nodes.get(i);
	}
	/**
		　指定のレコードに子を追加します。
		@param	parent	子を追加したいレコードを指定します。
		@param	child	追加したい子のレコードを指定します。
		@return	追加した子のレコード
	 */
	public Object addChild(Object parent, Object child)
	{
		((ITreeNode)child).setParentID(((ITreeNode)parent).getMyID());
		// The parent ID is set before the node enters the list.
		Nodes.add(child);
		fireTreeNodesChanged(child);
		return child;
	}


	/*
		選択されたノードを木構造から削除します
		@param	node	削除対象のノード
	*/
	public void remove(Object node)
	{
		int i = Nodes.indexOf(node);
		Nodes.removeChildren(i);
		fireTreeNodesChanged(node);
	}
	
	/*
		選択されたノードの位置を変更します.
		兄と、位置を入れ替えます.
		@param	node	対象のノード
		@return	trueで成功、falseで処理に失敗。
	*/
	public boolean moveElder(Object node)
	{
		Nodes.indexOf(node);
		Object other = getElderBrother(node);
		if(other == null) return false;
		// Returns false without moving the first child.
		Nodes.moveBefore(node, other);
		fireTreeNodesChanged(node);
		return true;
	}
	
	/*
		選択されたノードの位置を変更します.
		弟と、位置を入れ替えます.
		@param	node	対象のノード
		@return	trueで成功、falseで処理に失敗。
	*/
	public boolean moveYounger(Object node)
	{
		Nodes.indexOf(node);
		Object other = getYoungerBrother(node);
		if(other == null) return false;
		Nodes.moveAfter(node, other);
		fireTreeNodesChanged(node);
		return true;
	}
	
	/*
		選択されたノードの位置を変更し、親の親の子（親の兄弟）にします.
		@param	node	対象のノード
	*/
	public void moveYoungerUncle(Object node)
	{
		Object parent = getParent(node);
		Object grandParent = getParent(parent);
		// A node whose parent has no parent stays where it is. Only the parent ID changes, not the
		// list position.
		if(grandParent == null) return;
		((ITreeNode)node).setParentID(((ITreeNode)grandParent).getMyID());
		fireTreeNodesChanged(parent);
	}
	
	/*
		選択されたノードの位置を変更し、兄の子にします.
		@param	node	対象のノード
	*/
	public void moveElderNephew(Object node)
	{
		Object parent = getElderBrother(node);
		// Without an elder sibling the node stays unchanged.
		if(parent == null) return;
		((ITreeNode)node).setParentID(((ITreeNode)parent).getMyID());
		fireTreeNodesChanged(parent);
	}
	
	/*
		リスナに木構造の変更を通知します。
		@param	path	指定のパス
		@param	node	指定のレコード
	*/
	protected void fireTreeNodesChanged(TreePath path, Object node)
	{
		TreeModelEvent e = new TreeModelEvent(this, path);
		// Listeners are called last-registered first.
		for(int i = VecTreeModelListeners.size() - 1; i > -1; i--)
			((TreeModelListener)VecTreeModelListeners.elementAt(i)).treeStructureChanged(e);
	}
	/*
		リスナに指定のレコードの親以下の木構造の変更を通知します。
		@param	node	指定のレコード
	*/
	protected void fireTreeNodesChanged(Object node)
	{
		Object parent = getParent(node);
		Object[] ary;
		// The event path ends at the node's parent, or at the root when it has none. Listeners
		// always get treeStructureChanged for that subtree.
		if(parent == null) ary = getNodesToRoot(getRoot());
		else ary = getNodesToRoot(parent);
		TreeModelEvent e = new TreeModelEvent(this,ary);
		for(int i = VecTreeModelListeners.size() - 1; i > -1; i--)
			((TreeModelListener)VecTreeModelListeners.elementAt(i)).treeStructureChanged(e);
	}
}
