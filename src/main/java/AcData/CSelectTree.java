/*
 * Keeps a second selection set, treeSelectedPaths, that copies JTree selection changes path for
 * path, without adding descendants or parents. Key callbacks record Shift, Control, Up and Down.
 * refTreeMousePressed toggles a single-clicked node in the set and pushes the set back into the
 * JTree selection, raising onClick so that refTreeValueChanged copies the resulting event.
 * getRefSelectionNodes reads the JTree selection model, not the set.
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

public class CSelectTree extends CAcTree {

    /** 現在選択されているパス */
    private Vector<TreePath> treeSelectedPaths = new Vector<TreePath>();

    /**
     * Used here only to detect that setModel is given the model already set; it is null after the
     * no-argument constructor.
     */
    private CAbsRefTree treeModel;

    private boolean onShift = false;
    private boolean onControl = false;
    private boolean onClick = false;
    private boolean onUp = false;
    private boolean onDown = false;
    private boolean onCollapsed = false;

    public CSelectTree() {
        super();

        this.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

        this.addMouseListener(new CRefTreeMouseListener(this));
        this.addTreeExpansionListener(new CRefTreeExpansionListener(this));
        this.addTreeSelectionListener(new CRefTreeSelectionListener(this));
        this.addKeyListener(new CRefTreeKeyListener(this));
    }

    /** データモデルつきコンストラクタ */
    public CSelectTree(CAbsRefTree treeRef) {
        super(treeRef);

        this.treeModel = treeRef;

        this.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

        this.addMouseListener(new CRefTreeMouseListener(this));
        this.addTreeExpansionListener(new CRefTreeExpansionListener(this));
        this.addTreeSelectionListener(new CRefTreeSelectionListener(this));
        this.addKeyListener(new CRefTreeKeyListener(this));
    }

    /** データモデルの設定 */
    public void setModel(CAbsRefTree ref) {
        // Reassigning the same model goes through null first, so the following super.setModel sees
        // a different old value and reports a model change.
        if (this.treeModel != null && this.treeModel.equals(ref)) {
            super.setModel((TreeModel) null);
        }
        super.setModel(ref);
        this.treeModel = ref;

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
        }
    }

    /** マウス押下処理 */
    public void refTreeMousePressed(MouseEvent e) {
        TreePath tpath;
        // Only a single click without Shift is handled; every other press leaves the set and the
        // selection alone.
        if (this.isEnabled() && e.getClickCount() == 1 && !this.onShift) {
            this.onClick = false;
            tpath = this.getPathForLocation(e.getX(), e.getY());
            if (tpath != null) {
                // 既に選択済みの場合
                if (this.treeSelectedPaths.indexOf(tpath) > -1) {
                    // The path leaves both the JTree selection and the set. Unless Control is
                    // held, the JTree selection is then replaced by the whole remaining set, with
                    // onClick raised so that refTreeValueChanged copies the change.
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
                    // An unrecorded path is recorded even with Control held. Without Control, the
                    // rest of the set is added to the JTree selection, and the clicked path is
                    // left out of that list by reference.
                    this.setRefPathSelection(tpath, true);
                    Vector<TreePath> curselexp = getExpandedPath(treeSelectedPaths, tpath);
                    if (curselexp != null && !this.onControl) {
                        TreePath[] expSelPaths = curselexp.toArray(new TreePath[curselexp.size()]);
                        this.onClick = true;
                        this.addSelectionPaths(expSelPaths);
                        expSelPaths = null;
                    }
                }
            }
        }
    }

    /**
     * 選択されているパスを取り出す
     * 
     * @param tpaths
     *            パスのベクタ
     * @return 指定されたベクタ(空ならnull)
     */
    private Vector<TreePath> getExpandedPath(Vector<TreePath> tpaths) {
        if (tpaths.size() == 0) {
            return null;
        }

        return tpaths;
    }

    /**
     * 選択されているパスを取り出す(指定パスを除く)
     * 
     * @param tpaths
     *            パスのベクタ
     * @param selpath
     *            除外するパス
     * @return 取り出したパス(なければnull)
     */
    private Vector<TreePath> getExpandedPath(Vector<TreePath> tpaths, TreePath selpath) {
        TreePath path;
        Vector<TreePath> tpathvec = new Vector<TreePath>();

        for (int i = tpaths.size() - 1; i >= 0; i--) {
            path = tpaths.get(i);
            if (path != selpath) {
                tpathvec.add(path);
            }
        }
        if (tpathvec.size() == 0) {
            return null;
        }

        return tpathvec;
    }

    /** 縮小時処理 */
    public void refTreeCollapsed(TreeExpansionEvent e) {
        this.onCollapsed = true;
    }

    /**
     * 選択時処理<br>
     * 
     */
    public void refTreeValueChanged(TreeSelectionEvent e) {
        // Events are copied only while Shift, onClick, Up, Down or onCollapsed is set, for example
        // the setSelectionPaths call made with onClick raised. Any other event, such as a plain
        // click handled by the tree UI, leaves the set unchanged. onClick and onCollapsed are
        // cleared only when an event is copied.
        if (this.onShift || this.onClick || this.onUp || this.onDown || this.onCollapsed) {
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
            this.onClick = false;
            this.onCollapsed = false;
        }
    }

    /**
     * 選択したノードを取得<br>
     * @return 選択したノードの配列
     */
    public CRefRec[] getRefSelectionNodes() {
        CRefRec[] refnode;
        TreePath[] tpathds;

        // Built from the JTree selection model, which can differ from treeSelectedPaths. With
        // nothing selected, getSelectionPaths can be null, but cnt is 0 so the loop never reads
        // it. Each last component must be a CRefRec.
        int cnt = super.getSelectionCount();
        refnode = new CRefRec[cnt];
        tpathds = super.getSelectionPaths();
        for (int i = 0; i < cnt; i++) {
            refnode[i] = (CRefRec)tpathds[i].getLastPathComponent();
        }

        return refnode;
    }

    /**
     * The child flag is unused here; the path is added once, and a duplicate is refused through
     * TreePath.equals.
     */
    private void setRefPathSelection(TreePath tpath, boolean child) {
        int isel = this.treeSelectedPaths.indexOf(tpath);
        if (isel > -1) {
            return;
        }
        this.treeSelectedPaths.add(tpath);
    }

    /**
     * Removes the path if it is recorded; descendants are not touched.
     */
    private void setRefPathUnselection(TreePath tpath, boolean child) {
        int isel = this.treeSelectedPaths.indexOf(tpath);
        if (isel < 0) {
            return;
        }
        this.treeSelectedPaths.remove(tpath);
    }

    class CWrkPathArray {
        /** パスの配列 */
        TreePath[] treePaths;
        int iCnt;
    }
}
