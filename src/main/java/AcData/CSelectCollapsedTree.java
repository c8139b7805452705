/*
 * Keeps a second selection set, treeSelectedPaths, next to the JTree selection model and extends
 * it by tree structure. Recording a node also records all of its descendants. When every child of
 * a parent is recorded, the parent is recorded too, and this repeats upward below the root. The
 * key callbacks only note which keys are held; refTreeValueChanged combines those flags with
 * onClick, onExpanded and onCollapsed to decide whether a selection-model event is copied into the
 * set. Recorded non-leaf nodes are kept collapsed, and the JTree selection is rebuilt from the
 * recorded paths whose ancestors are all expanded.
 */
package AcData;

import AlnoVel.CAcTree;

import CmData.CAbsRefTree;
import CmData.CRefRec;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * リファレンステーブルつき選択ツリー
 */
public class CSelectCollapsedTree extends CAcTree {

    /** 現在選択されているパス */
    private Vector<TreePath> treeSelectedPaths = new Vector<TreePath>();

    /**
     * Typed as CAbsRefTree so getPathToRoot and getParent are available. It stays null after the
     * no-argument constructor until setModel(CAbsRefTree) runs, and every helper below that walks
     * the tree dereferences it.
     */
    private CAbsRefTree treeModel;

    /**
     * Held-key flags are set on key press and cleared on release. onLeft and onRight are also
     * cleared by refTreeValueChanged once they have been used. onClick, onExpanded and onCollapsed
     * are one-shot markers reset at the end of every selection event.
     */
    private boolean onShift = false;
    private boolean onControl = false;
    private boolean onClick = false;
    private boolean onUp = false;
    private boolean onDown = false;
    private boolean onCollapsed = false;
    private boolean onExpanded = false;
    private boolean onRight = false;
    private boolean onLeft = false;
    private Vector<TreePath> treeWorkPaths = new Vector<TreePath>();

    public CSelectCollapsedTree() {
        super();

        // Discontiguous mode lets the rebuilt JTree selection hold paths from unrelated branches
        // at the same time.
        this.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

        this.addMouseListener(new CRefCollapsedTreeMouseListener(this));
        this.addTreeExpansionListener(new CRefCollapsedTreeExpansionListener(this));
        this.addTreeSelectionListener(new CRefCollapsedTreeSelectionListener(this));
        this.addKeyListener(new CRefCollapsedTreeKeyListener(this));
    }

    /** データモデルつきコンストラクタ */
    public CSelectCollapsedTree(CAbsRefTree treeRef) {
        super(treeRef);

        this.treeModel = treeRef;

        this.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

        this.addMouseListener(new CRefCollapsedTreeMouseListener(this));
        this.addTreeExpansionListener(new CRefCollapsedTreeExpansionListener(this));
        this.addTreeSelectionListener(new CRefCollapsedTreeSelectionListener(this));
        this.addKeyListener(new CRefCollapsedTreeKeyListener(this));
    }

    /** データモデルの設定 */
    public void setModel(CAbsRefTree ref) {
        // Reassigning the model that is already set goes through null first, so the following
        // super.setModel sees a different old value and reports a model change.
        if (this.treeModel != null && this.treeModel.equals(ref)) {
            super.setModel((TreeModel) null);
        }
        super.setModel(ref);
        this.treeModel = ref;

        // Recorded paths refer to nodes of the previous model, so both the JTree selection and the
        // recorded set are emptied.
        clearSelection();
    }

    public void clearSelection() {
        super.clearSelection();
        // The null check covers a call made while the superclass constructor is still running,
        // before the field initializer has created the vector.
        if (treeSelectedPaths != null) {
            treeSelectedPaths.removeAllElements();
        }
    }

    /** キー(on)の処理 */
    public void refTreeKeyPressed(KeyEvent e) {
        int iKeyCode = e.getKeyCode();
        if (iKeyCode == KeyEvent.VK_SHIFT) {
            this.onShift = true;
        } else if (iKeyCode == KeyEvent.VK_CONTROL) {
            this.onControl = true;
        } else if (iKeyCode == KeyEvent.VK_UP) {
            this.onUp = true;
        } else if (iKeyCode == KeyEvent.VK_DOWN) {
            this.onDown = true;
        } else if (iKeyCode == KeyEvent.VK_RIGHT) {
            this.onRight = true;
        } else if (iKeyCode == KeyEvent.VK_LEFT) {
            this.onLeft = true;
        }
    }

    /** キー(off)の処理 */
    public void refTreeKeyReleased(KeyEvent e) {
        int iKeyCode = e.getKeyCode();
        if (iKeyCode == KeyEvent.VK_SHIFT) {
            this.onShift = false;
        } else if (iKeyCode == KeyEvent.VK_CONTROL) {
            this.onControl = false;
        } else if (iKeyCode == KeyEvent.VK_UP) {
            this.onUp = false;
        } else if (iKeyCode == KeyEvent.VK_DOWN) {
            this.onDown = false;
        } else if (iKeyCode == KeyEvent.VK_RIGHT) {
            this.onRight = false;
        } else if (iKeyCode == KeyEvent.VK_LEFT) {
            this.onLeft = false;
        }
    }

    /** マウス押下処理 */
    public void refTreeMousePressed(MouseEvent e) {
        TreePath tpath;
        // A single click without Shift toggles the clicked node in the recorded set. onClick is
        // cleared first, so only selection events fired by the calls below count as click-driven.
        if (this.isEnabled() && e.getClickCount() == 1 && !this.onShift) {
            this.onClick = false;
            tpath = this.getPathForLocation(e.getX(), e.getY());
            if (tpath != null) {
                // The node is already recorded, so it and its descendants are dropped. Unless
                // Control is held, the JTree selection is then replaced by the recorded paths that
                // are still visible. onClick is raised before setSelectionPaths so that
                // refTreeValueChanged copies the resulting added and removed paths.
                if (this.treeSelectedPaths.indexOf(tpath) > -1) {
                    this.removeSelectionPath(tpath);
                    this.setRefPathUnselection(tpath, true);
                    Vector<TreePath> curselexp = getExpandedPath(treeSelectedPaths);
                    if (curselexp != null && !this.onControl) {
                        TreePath[] expSelPaths = curselexp.toArray(new TreePath[curselexp.size()]);
                        this.onClick = true;
                        this.setSelectionPaths(expSelPaths);
                        expSelPaths = null;
                    }
                } else {
                    // The node is not recorded, so it is recorded with its descendants and any
                    // completed ancestors. The other visible recorded paths are then added to the
                    // JTree selection. The clicked path is left out of that list because it is the
                    // very instance just stored.
                    this.setRefPathSelection(tpath, true);
                    Vector<TreePath> curselexp = getExpandedPath(treeSelectedPaths, tpath);
                    if (curselexp != null) {
                        TreePath[] expSelPaths = curselexp.toArray(new TreePath[curselexp.size()]);
                        this.onClick = true;
                        this.addSelectionPaths(expSelPaths);
                        expSelPaths = null;
                    }
                }
            }
        } else {
            // For Shift-clicks or multi-clicks nothing is toggled; the JTree selection is reset to
            // the visible recorded paths unless Control is held. With Shift held, the resulting
            // events are still copied, because refTreeValueChanged treats onShift like onClick.
            if (this.isEnabled()) {
                tpath = this.getPathForLocation(e.getX(), e.getY());
                if (tpath != null) {
                    Vector<TreePath> curselexp = getExpandedPath(treeSelectedPaths);
                    if (curselexp != null && !this.onControl) {
                        TreePath[] expSelPaths = curselexp.toArray(new TreePath[curselexp.size()]);
                        this.setSelectionPaths(expSelPaths);
                        expSelPaths = null;
                    }
                }
            }
        }
    }

    /**
     * 表示されているパスのパスを取り出す
     * 
     * @param tpaths
     *            パスのベクタ
     * @return 表示されているパス(なければnull)
     */
    private Vector<TreePath> getExpandedPath(Vector<TreePath> tpaths) {
        TreePath path;
        Object[] items;
        TreePath exppath;
        boolean expanded;
        Vector<TreePath> tpathvec = new Vector<TreePath>();

        for (int i = tpaths.size() - 1; i >= 0; i--) {
            path = tpaths.get(i);
            items = path.getPath();
            expanded = true;
            for (int j = 1; j < items.length - 1; j++) {
                if (!expanded)
                    break;
                exppath = treeModel.getPathToRoot(items[j]);
                if (exppath != null) {
                    if (!this.isExpanded(exppath)) {
                        expanded = false;
                        break;
                    }
                }
            }
            if (expanded) {
                tpathvec.add(path);
            }
        }
        if (tpathvec.size() == 0) {
            return null;
        }

        return tpathvec;
    }

    /**
     * 表示されているパスのパスを取り出す(指定パスを除く)
     * 
     * @param tpaths
     *            パスのベクタ
     * @param selpath
     *            除外するパス
     * @return 表示されているパス(なければnull)
     */
    private Vector<TreePath> getExpandedPath(Vector<TreePath> tpaths, TreePath selpath) {
        TreePath path;
        Object[] items;
        TreePath exppath;
        boolean expanded;
        Vector<TreePath> tpathvec = new Vector<TreePath>();

        for (int i = tpaths.size() - 1; i >= 0; i--) {
            path = tpaths.get(i);
            if (path != selpath) {
                items = path.getPath();
                expanded = true;
                for (int j = 1; j < items.length - 1; j++) {
                    if (!expanded)
                        break;
                    exppath = treeModel.getPathToRoot(items[j]);
                    if (exppath != null) {
                        if (!this.isExpanded(exppath)) {
                            expanded = false;
                            break;
                        }
                    }
                }
                if (expanded) {
                    tpathvec.add(path);
                }
            }
        }
        if (tpathvec.size() == 0) {
            return null;
        }

        return tpathvec;
    }

    /** 展開時処理 */
    public void refTreeExpanded(TreeExpansionEvent e) {
        // Raised first so that a selection event fired during this expansion is still copied even
        // if a collapse flag is set; refTreeValueChanged clears it.
        this.onExpanded = true;

        TreePath path = e.getPath();
        // Expanding the root never changes the recorded set or the expansion state.
        if (path.getLastPathComponent() == this.treeModel.getRoot()) {
            return;
        }
        int isel = this.treeSelectedPaths.indexOf(path);
        // With Right held, expanding a recorded node moves the recorded selection down to its
        // first child, and the node stays expanded.
        if (this.onRight) {
            if (isel > -1) {
                this.setRefPathSelectionChild1(path);
            }
            return;
        }
        // Any other expansion of a recorded node is undone at once, keeping recorded non-leaf
        // nodes collapsed as setRefPathSelection leaves them.
        if (isel > -1) {
            this.setExpandedState(path, false);
        }
        path = null;
    }

    /** 縮小時処理 */
    public void refTreeCollapsed(TreeExpansionEvent e) {
        // Consumed and cleared by refTreeValueChanged.
        this.onCollapsed = true;
    }

    /**
     * 選択時処理<br>
     * 
     */
    public void refTreeValueChanged(TreeSelectionEvent e) {
        // When Shift, onClick, Up or Down is set, or a collapse happened without an expansion,
        // every added path is recorded with its descendants and every removed path is dropped with
        // its descendants. Otherwise only events arriving while Left or Right is held are copied,
        // and those two flags are then cleared. Example: a plain click handled by the tree UI with
        // no flag raised leaves the recorded set unchanged.
        if (!this.onShift && !this.onClick && !this.onUp && !this.onDown
                && (!this.onCollapsed || this.onExpanded)) {
            // 左右キーによる選択変更のみ反映する
            if (this.onLeft || this.onRight) {
                TreePath[] curtpaths = e.getPaths();
                TreePath tpath;
                if (curtpaths != null) {
                    // Walks the event's paths from last to first; isAddedPath(i) tells whether
                    // entry i was added or removed.
                    for (int i = curtpaths.length - 1; i >= 0; i--) {
                        tpath = curtpaths[i];
                        if (e.isAddedPath(i)) {
                            setRefPathSelection(tpath, true);
                        } else {
                            setRefPathUnselection(tpath, true);
                        }
                        tpath = null;
                    }
                    curtpaths = null;
                }
                if (this.onLeft) {
                    this.onLeft = false;
                }
                if (this.onRight) {
                    this.onRight = false;
                }
            }
        } else {
            TreePath[] curtpaths = e.getPaths();
            TreePath tpath;
            if (curtpaths != null) {
                for (int i = curtpaths.length - 1; i >= 0; i--) {
                    tpath = curtpaths[i];
                    if (e.isAddedPath(i)) {
                        setRefPathSelection(tpath, true);
                    } else {
                        setRefPathUnselection(tpath, true);
                    }
                    tpath = null;
                }
                curtpaths = null;
            }
        }
        // Reset after every event, copied or not, so each marker affects only the event that
        // follows the action that raised it.
        this.onExpanded = false;
        this.onClick = false;
        this.onCollapsed = false;
    }

    /**
     * 選択したパスを取得
     * 
     * @return 選択したパスの配列
     */
    public TreePath[] getRefSelectionPaths() {
        // The array is newly allocated, so callers cannot change the recorded set through it.
        TreePath[] tpaths = new TreePath[treeSelectedPaths.size()];
        return treeSelectedPaths.toArray(tpaths);
    }

    /**
     * 選択したノードの数を取得
     * 
     * @return 選択したノードの数
     */
    public int getRefSelectionCount() {
        return this.treeSelectedPaths.size();
    }

    /**
     * 選択したノードを取得<br>
     * @return 選択したノードの配列
     */
    public CRefRec[] getRefSelectionNodes() {
        CRefRec[] refnode;
        Object curobj;
        TreePath path;

        // Order follows the recorded set, not tree order. Each last component is cast to CRefRec,
        // so a model whose nodes are of another type throws ClassCastException here.
        int cnt = this.treeSelectedPaths.size();
        refnode = new CRefRec[cnt];
        for (int i = 0; i < cnt; i++) {
            path = treeSelectedPaths.get(i);
            curobj = path.getLastPathComponent();
            refnode[i] = (CRefRec)curobj;
        }

        return refnode;
    }

    /**
     * Returns the parent's path when every other child of the parent is already recorded. Returns
     * null for a node without a parent, a child of the root, an already recorded parent, or any
     * unrecorded sibling. The child itself is skipped by reference. Example: parent P has children
     * X, Y and Z, with X and Y recorded; asking for Z yields P's path, but if Y were missing it
     * yields null.
     */
    private TreePath getParentSelection(TreePath path) {
        boolean selected = true;
        int cnt;
        TreePath ppath = null;
        Object child = path.getLastPathComponent();
        Object curnode = treeModel.getParent(child);
        if (curnode == null) {
            return null;
        }
        // ルートノードの場合は上限
        if (curnode == this.treeModel.getRoot()) {
            return null;
        }
        ppath = treeModel.getPathToRoot(curnode);

        // 既に選択済みの場合は上限
        if (this.treeSelectedPaths.indexOf(ppath) > -1) {
            return null;
        }

        TreePath cpath;
        cnt = this.treeModel.getChildCount(curnode);
        // A lone child completes its parent without checking any siblings.
        if (cnt == 1) {
            return ppath;
        }
        for (int i = 0; i < cnt; i++) {
            if (!selected) {
                break;
            }
            Object o = this.treeModel.getChild(curnode, i);
            if (o == child) {
                continue;
            }
            cpath = this.treeModel.getPathToRoot(o);

            int idx = this.treeSelectedPaths.indexOf(cpath);
            if (idx < 0) {
                selected = false;
            }
        }
        if (selected) {
            return ppath;
        } else {
            return null;
        }
    }

    /**
     * Records tpath once and then climbs. A completed parent is recorded with child=false, because
     * its other children are already present, and that call may in turn complete the grandparent.
     * A recorded non-leaf, non-root node is collapsed, and with child=true every descendant is
     * recorded as well.
     */
    private void setRefPathSelection(TreePath tpath, boolean child) {
        Object child1;

        int isel = this.treeSelectedPaths.indexOf(tpath);
        if (isel > -1) {
            return;
        }

        this.treeSelectedPaths.add(tpath);

        TreePath ppath = this.getParentSelection(tpath);
        if (ppath != null) {
            this.setRefPathSelection(ppath, false);
        }
        child1 = tpath.getLastPathComponent();
        if (!this.treeModel.isLeaf(child1) && child1 != this.treeModel.getRoot()) {
            this.setExpandedState(tpath, false);
        }
        if (child) {
            this.setRefPathSelectionChild(tpath);
        }
    }

    /**
     * Drops tpath and, when child is true, every descendant; ancestors that are already recorded
     * stay recorded.
     */
    private void setRefPathUnselection(TreePath tpath, boolean child) {
        int isel = this.treeSelectedPaths.indexOf(tpath);
        if (isel < 0) {
            return;
        }
        this.treeSelectedPaths.remove(tpath);
        if (child) {
            this.setRefPathUnselectionChild(tpath);
        }
    }

    /**
     * Depth-first walk over all descendants, recording each child's getPathToRoot path if it is
     * absent. The recursion continues below children that were already recorded, so the whole
     * subtree is covered. indexOf relies on TreePath.equals, which compares path components.
     */
    private void setRefPathSelectionChild(TreePath tpath) {
        int cnt;
        Object curnode;
        Object o1;
        int isel;
        TreePath cpaths;

        curnode = tpath.getLastPathComponent();
        cnt = this.treeModel.getChildCount(curnode);
        if (cnt == 0) {
            return;
        }
        for (int i = 0; i < cnt; i++) {
            o1 = this.treeModel.getChild(curnode, i);
            cpaths = this.treeModel.getPathToRoot(o1);
            isel = this.treeSelectedPaths.indexOf(cpaths);
            if (isel < 0) {
                this.treeSelectedPaths.add(cpaths);
            }
            setRefPathSelectionChild(cpaths);
        }
    }

    /**
     * Same walk as setRefPathSelectionChild, but it removes each recorded descendant path instead
     * of adding it.
     */
    private void setRefPathUnselectionChild(TreePath tpath) {
        int cnt;
        Object curnode;
        Object o1;
        int isel;
        TreePath cpaths;

        curnode = tpath.getLastPathComponent();
        cnt = this.treeModel.getChildCount(curnode);
        if (cnt == 0) {
            return;
        }
        for (int i = 0; i < cnt; i++) {
            o1 = this.treeModel.getChild(curnode, i);
            cpaths = this.treeModel.getPathToRoot(o1);
            isel = this.treeSelectedPaths.indexOf(cpaths);
            if (isel > -1) {
                this.treeSelectedPaths.remove(cpaths);
            }
            setRefPathUnselectionChild(cpaths);
        }

    }

    /**
     * On a Right-key expansion, the expanded node leaves both the JTree selection and the recorded
     * set together with its descendants. Its first child is then recorded with its own descendants
     * and added to the JTree selection. A node without children is left untouched.
     */
    private void setRefPathSelectionChild1(TreePath tpath) {
        int cnt;
        Object curnode;
        Object o1;
        int isel;
        TreePath cpaths;

        curnode = tpath.getLastPathComponent();
        cnt = this.treeModel.getChildCount(curnode);
        if (cnt == 0) {
            return;
        }
        o1 = this.treeModel.getChild(curnode, 0);
        this.setCurpathUnselection(tpath);
        cpaths = this.treeModel.getPathToRoot(o1);
        isel = this.treeSelectedPaths.indexOf(cpaths);
        if (isel < 0) {
            this.treeSelectedPaths.add(cpaths);
        }
        // 子ノードを選択状態に
        this.setRefPathSelectionChild(cpaths);
        // 子ノードを一階層選択状態に
        this.addSelectionPath(cpaths);
    }

    /**
     * Removes tpath from the JTree selection model first, then from the recorded set together with
     * its descendants.
     */
    private void setCurpathUnselection(TreePath tpath) {
        this.removeSelectionPath(tpath);
        this.setRefPathUnselection(tpath, true);
        this.treeSelectedPaths.remove(tpath);
    }

    /**
     * 次に選択されるノードをさがす(上限はルートまで)<br>
     * 
     * @param currentNode
     *            現在のノード
     * @return 次に選択されるノード
     */
    private Object getNextSelectedNode(Object currentNode) {
        Object nodePrev = null;
        Object curobj;
        int curcnt;
        boolean matchnode = true;
        boolean curnext = false;

        nodePrev = this.treeModel.getParent(currentNode);
        if (nodePrev == null) {
            return nodePrev;
        }
        curcnt = this.treeModel.getChildCount(nodePrev);
        if (this.treeModel.getChild(nodePrev, curcnt - 1) != currentNode) {
            matchnode = true;
            for (int i = 0; i < curcnt; i++) {
                if (!matchnode) {
                    break;
                }
                curobj = this.treeModel.getChild(nodePrev, i);
                if (curnext) {
                    return curobj;
                }
                if (curobj == currentNode) {
                    curnext = true;
                }
            }
        } else {
            if (nodePrev == this.treeModel.getRoot()) {
                return null;
            }
            return getNextSelectedNode(nodePrev);
        }
        return null;
    }

    class CWrkPathArray {
        /** パスの配列 */
        TreePath[] treePaths;
        int iCnt;
    }

}
