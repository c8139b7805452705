/*
 * Runs a two-pane chooser: the left list holds the chosen records, and the right tree shows the
 * rest, grouped by the group table. mKamokuArray holds every record, each with its display order,
 * and setLeftListData splits it into the list data and mTreeKamokuArray, the ordered array the
 * tree is built from. Each move handler updates the list model and mTreeKamokuArray, then rebuilds
 * the tree through fukugenRightTree, which keeps the open branches open. setLeftListData must run
 * before the move and can-move methods, since it creates the tree model and array they use;
 * mChanged records whether any move has happened since.
 */
package AcData;

import AlnoVel.C2ListManager;
import AlnoVel.CAcList;
import AlnoVel.CAcTree;

import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CTrimmedTreeModel;

import java.util.Vector;

import javax.swing.tree.TreePath;

public class C2ListManagerForKamoku
{
    private CAcList mlistLeft;
    private CAcTree mtreeRight;

    private CTrimmedTreeModel mRightTrimmedTreeModel;
    private C2ListManager.CMyListModel mLeftListModel;

    private boolean mChanged;

    private CRefArray mKamokuArray;
    private CRefArray mTreeKamokuArray;

    /**
        科目コンストラクター
    */
    public C2ListManagerForKamoku(CAcList lst, CAcTree tree)
    {
        mlistLeft = lst;
        mtreeRight = tree;
        CRefArray kamoku = CRefTables.getKamoku();
        int size = kamoku.size();
        mKamokuArray = new CRefArray();
        for (int i=0; i<size; i++) {
            // Each record is wrapped with its table index as display order, so the third record
            // gets 2, and compareTo then sorts by table position.
            mKamokuArray.add(new C2ListManagerKamokuRec((CKamokuRec)kamoku.get(i), i));
        }
    }
    /**
        科目コンストラクター(科目配列指定)
    */
    public C2ListManagerForKamoku(CAcList lst, CAcTree tree, CRefArray kamoku)
    {
        mlistLeft = lst;
        mtreeRight = tree;
        // The given array is used as is; setLeftListData casts its elements to
        // C2ListManagerKamokuRec, so it must hold those wrappers.
        mKamokuArray = kamoku;
    }

    /**
        Tree,Listをクリア
    */
    public void clear()
    {
        // List
        mLeftListModel = new C2ListManager.CMyListModel(null);
        mlistLeft.setModel(mLeftListModel);

        // ツリーの初期処理
        mtreeRight.setModel(null); // 描画

        // 状態
        mChanged = false;
    }

    /**
        List-->vectorデータの設定
    */
    public void setLeftListData(Vector vc)
    {
        // List
        mLeftListModel = new C2ListManager.CMyListModel(vc);
        mlistLeft.setModel(mLeftListModel);

        // ツリーの初期処理
        mTreeKamokuArray = new CRefArray();

        int size = mKamokuArray.size();
        for (int i=0; i<size; i++) {
            C2ListManagerKamokuRec rec = (C2ListManagerKamokuRec)mKamokuArray.get(i);
            // isExist matches by ID through C2ListManagerKamokuRec.equals, so vc may hold wrapper
            // records or bare values equal to an ID; the master array is scanned in order, so the
            // tree array stays in display order.
            if (!isExist(rec, vc)) mTreeKamokuArray.add(rec);
        }
        setRightTreeModel(mTreeKamokuArray);  // 描画

        // 状態
        mChanged = false;
    }

    /**
        List-->vectorデータの取得
    */
    public Vector getLeftListData()
    {
        return mLeftListModel.getData();
    }

    public int getLeftSize()
    {
        return mLeftListModel.getSize();
    }

    /**
        右ツリーを-->左リストに移動のイベント処理
    */
    public void onMoveRightToLeft()
    {
        if (mtreeRight.isSelectionEmpty()) return;

        TreePath[] paths = mtreeRight.getSelectionPaths();
        int len = paths.length;
        Vector vc = new Vector(); // 選択されたノード
        for (int i=0; i<len; i++) {
            // Only leaf nodes, the records themselves, are collected; if only group nodes are
            // selected, vc stays empty and nothing moves.
            if (mRightTrimmedTreeModel.isLeaf (paths[i].getLastPathComponent())) {
                vc.add(paths[i].getLastPathComponent());
            }
        }
        if (vc.size() == 0) return; // 科目以外が選択された

        // "すでに選択されている"を用い、選択状態にする
        for (int i=vc.size()-1; i>=0; i--) {
            int ret = mLeftListModel.myAdd((Comparable)vc.get(i));
            if (ret < 0) {
                vc.remove(i); // "すでに選択されている"でRemoveする
            }
        }

        int size = vc.size();
        if (size == 0) return;
        int[] ref = new int[size];    // 索引
        for (int i=0; i<size; i++) {
            // Indices are read only after all adds, so they match the list's final contents.
            ref[i] = mLeftListModel.indexOf(vc.get(i));
        }

        // 左リストで選択状態にする(選択状態のオブジェクト)
        mlistLeft.setSelectedIndices(ref);
        mlistLeft.ensureIndexIsVisible(ref[size - 1]);

        // Only records the list actually accepted are taken out of the tree.
        removeRightTree(vc);
        mChanged = true;
    }

    /**
        左リストを-->右ツリーに移動のイベント処理
    */
    public void onMoveLeftToRight()
    {
        if (mlistLeft.isSelectionEmpty()) return;

        Object[] objs = mlistLeft.getSelectedValues();

        if (objs == null) return;
        int len = objs.length;
        if (len == 0) return;

        for (int i=0; i<len; i++) {
            if (objs[i] == null) continue;
            mLeftListModel.myRemove((Comparable)objs[i]);
            // Each record goes back into mTreeKamokuArray at its display-order position, so the
            // cast needs the list to hold wrapper records.
            addTreeKamokuArray((C2ListManagerKamokuRec)objs[i]);
        }
        mlistLeft.clearSelection();

        // The tree is rebuilt before the paths are looked up, because getTreePaths resolves the
        // records against the current model.
        fukugenRightTree();

        // 右ツリーで選択し表示する
        TreePath[] paths = getTreePaths(objs);
        mtreeRight.setSelectionPaths(paths);
        mtreeRight.scrollPathToVisible(paths[0]);

        mChanged = true;
    }

    /**
        右ツリーをすべて-->左リストへ移動のイベント処理
    */
    public void onMoveAllRightToLeft()
    {
        Object root = mRightTrimmedTreeModel.getRoot();
        // Only the root's direct children that are leaves are collected; records under a group
        // node stay in the tree.
        Vector children = mRightTrimmedTreeModel.getChilds(root);
        int size = children.size();
        Vector vc = new Vector();
        for (int i=0; i<size; i++) {
            CRefRec rec = (CRefRec)children.get(i);
            if (mRightTrimmedTreeModel.isLeaf(rec)) {
                vc.add(rec);
            }
        }
        if (vc.size() == 0) return;

        // "すでに選択されている"を用い、選択状態にする
        for (int i=vc.size()-1; i>=0; i--) {
            int ret = mLeftListModel.myAdd((Comparable)vc.get(i));
            if (ret < 0) {
                vc.remove(i); // "すでに選択されている"でRemoveする
            }
        }

        size = vc.size();
        if (size == 0) return;
        int[] ref = new int[size];    // 索引
        for (int i=0; i<size; i++) {
            ref[i] = mLeftListModel.indexOf(vc.get(i));
        }

        // 左リストで選択状態にする(選択状態のオブジェクト)
        mlistLeft.setSelectedIndices(ref);
        mlistLeft.ensureIndexIsVisible(ref[size - 1]);

        removeRightTree(vc);
        mChanged = true;
    }

    /**
        すべて左リストを-->右ツリーへ移動のイベント処理
    */
    public void onMoveAllLeftToRight()
    {
        int size = mLeftListModel.getSize();
        if (size == 0) return;

        Vector vc = mLeftListModel.getData();
        Object[] objs = vc.toArray(new Object[size]);
        TreePath[] paths = getTreePaths(objs);
        if (paths != null) {
            mtreeRight.setSelectionPaths(paths);
            mtreeRight.scrollPathToVisible(paths[0]);
        }

        // The merge walks both sequences forward only, so the list data must be in ascending
        // display order.
        addTreeKamokuArray(vc);
        mLeftListModel.myRemoveAll();
        mlistLeft.clearSelection();

        fukugenRightTree();

        // 右ツリーで選択し表示する
        paths = getTreePaths(objs);
        mtreeRight.setSelectionPaths(paths);
        mtreeRight.scrollPathToVisible(paths[0]);

        mChanged = true;
    }

    /**
        右ツリーを-->左リストに移動可/不可
    */
    public boolean canMoveRightToLeft()
    {
        Object root = mRightTrimmedTreeModel.getRoot();
        // An empty tree allows no move; otherwise at least one selected path must end at a leaf.
        if (mRightTrimmedTreeModel.getChildCount(root) == 0) return false;

        TreePath[] paths = mtreeRight.getSelectionPaths();
        int pathsSize = 0;
        if (paths == null) pathsSize = 0;
        else pathsSize = paths.length;
        for (int k=0; k<pathsSize; k++) {
            if (mRightTrimmedTreeModel.isLeaf(paths[k].getLastPathComponent())) {
                return true; // 可能
            }
        }
        return false;
    }

    /**
        左リストを-->右ツリーに移動可/不可
    */
    public boolean canMoveLeftToRight()
    {
        Object[] objs = mlistLeft.getSelectedValues();
        if (objs == null || objs.length == 0) return false;
        return true;
    }

    /**
        変更
    */
    public boolean isChanged()
    { return mChanged; }

    /**
        右ツリーから削除し再描画
    */
    private void removeRightTree(Vector vc)
    {
        int treeKamokuSize = mTreeKamokuArray.size();
        int vcSize = vc.size();

        // Walks backwards so remove(i) leaves unvisited entries in place, and matches records by
        // ID through equals.
        for (int i=treeKamokuSize-1; i>=0; i--) {
            CRefRec rec = mTreeKamokuArray.get(i);
            for (int k=0; k<vcSize; k++) {
                if (rec.equals((CRefRec)vc.get(k))) {
                    mTreeKamokuArray.remove(i);
                    break;
                }
            }
        }

        fukugenRightTree();
    }

    /**
        右ツリーを再描画
    */
    private void setRightTreeModel(CRefArray kamokuArray)
    {
        // A new model is built on every call and replaces the tree's model, which drops the
        // expansion state; fukugenRightTree restores it.
        CRefKamokuTree treeRef = new CRefKamokuTree(CRefTables.getKamokuGrp(), kamokuArray, false, (CDateRec)null);
        mRightTrimmedTreeModel = new CTrimmedTreeModel(treeRef);

        mtreeRight.setModel(mRightTrimmedTreeModel); // 描画
    }

    private boolean isExist(C2ListManagerKamokuRec rec, Vector vector)
    {
        int size = vector.size();
        for (int i=0; i<size; i++) if (rec.equals(vector.get(i))) return true;
        return false;
    }

    /**
        表示順の位置に科目を挿入する
    */
    private void addTreeKamokuArray(C2ListManagerKamokuRec kamoku)
    {
        int rec = -1;

        int size = mTreeKamokuArray.size();
        for (int i=0; i<size; i++) {
            // Inserts before the first entry whose order is equal or greater; with orders [1,4,7],
            // inserting 5 skips 1 and 4 and lands at index 2, giving [1,4,5,7].
            if (kamoku.compareTo(mTreeKamokuArray.get(i)) <= 0) {
                mTreeKamokuArray.add(i, kamoku); // 表示順の位置に挿入
                rec = i;
                break;
            }
        }
        // No entry was greater, so the record goes to the end, which also covers an empty array.
        if (rec == -1) mTreeKamokuArray.add(kamoku); // 最後に追加
    }

    /**
        @param rec 左リストのデータ
    */
    private void addTreeKamokuArray(Vector rec)
    {
        int vecSize      = rec.size();
        int treeKamokuSize = mTreeKamokuArray.size();

        int i = 0;
        int k = 0;
        // Merges two ascending sequences without moving k back: a record already present (ret 0)
        // skips both sides, and a smaller one is inserted at k. For a tree of [2,6] and records
        // [1,4,9], 1 goes to index 0, 4 goes before 6, and the scan for 9 runs off the end.
        while (i<vecSize && k<treeKamokuSize) {
            C2ListManagerKamokuRec kamoku = (C2ListManagerKamokuRec)rec.get(i);
            for (; k<treeKamokuSize; k++) {
                int ret = kamoku.compareTo((C2ListManagerKamokuRec)mTreeKamokuArray.get(k));
                if (ret == 0) {
                    System.out.println("既にあり!!!"); // 念のため
                    i++;
                    k++;
                    break;
                }
                else if (ret < 0) {
                    mTreeKamokuArray.add(k, kamoku);
                    // The insertion grows the array, so the bound is raised; k stays on the new
                    // entry, which the next, larger record will pass.
                    treeKamokuSize++;
                    i++;
                    break;
                }
            }
        }
        // Whatever the loop did not place is larger than every tree entry and is appended in
        // order; in the example, 9 ends the array.
        for (int j=i; j<vecSize; j++) {
            mTreeKamokuArray.add((C2ListManagerKamokuRec)rec.get(j));
        }
    }

    /**
        右ツリーを再構築し、展開状態を復元する
    */
    private void fukugenRightTree()
    {
        // 以前に開いていたツリー経路を開く
        Vector expandVector = new Vector();
        // Expanded paths must be read from the old model before setRightTreeModel replaces it.
        setExpandedTreePath(expandVector, mRightTrimmedTreeModel.getRoot());
        setRightTreeModel(mTreeKamokuArray);

        int size = expandVector.size();
        for (int i=0; i<size; i++) {
            TreePath path = (TreePath)expandVector.get(i);
            // Only nodes the new trimmed model still keeps are expanded again; a group whose
            // records all moved away is skipped.
            if (mRightTrimmedTreeModel.isSurvivedNode(path.getLastPathComponent())) {
                mtreeRight.expandPath(path);
            }
        }
    }

    /**
        展開されているTreePathの取得を再帰的に行う
    */
    private void setExpandedTreePath(Vector expandVector, Object path)
    {
        TreePath expandPath = mRightTrimmedTreeModel.getPathToRoot(path);
        // Visits every node depth-first from the root, leaves included, and records each path the
        // tree shows as expanded.
        if (mtreeRight.isExpanded(expandPath)) {
            expandVector.add(expandPath);
        }
        for (int i=0, len=mRightTrimmedTreeModel.getChildCount(path); i<len; i++) {
            setExpandedTreePath(expandVector, mRightTrimmedTreeModel.getChild(path, i));
        }
    }

    /**
        TreePathの取得
    */
    private TreePath[] getTreePaths(Object[] objs)
    {
        int size = objs.length;
        TreePath[] paths     = new TreePath[size];
        TreePath[] retPathes = null;
        int i = 0;

        for (int j=0; j<size; j++) {
            // Objects with no path in the current model are skipped, and the found paths are
            // packed at the front of the array.
            TreePath path = mRightTrimmedTreeModel.getPathToRoot(objs[j]);
            if (path != null) {
                paths[i] = path;
                i++;
            }
        }

        // The method returns null when no object was found.
        if (i == 0) return null;

        retPathes = new TreePath[i];
        // When every object was found, the working array is already the right length and is
        // returned as is.
        if (size == i) retPathes = paths; // 配列の作成が必要ない場合
        else {
            for (int k=0; k<i; k++) retPathes[k] = paths[k];
        }
        return retPathes;
    }

    /**
     * Wraps a record together with its display order and forwards the parent and leaf methods to
     * the wrapped record instead of to its own inherited fields.
     */
    static public class C2ListManagerKamokuRec extends CKamokuRec implements Comparable
    {
        public CKamokuRec Kamoku;
        public int KamokuHyojijun;

        public C2ListManagerKamokuRec(CKamokuRec rec, int hyojijun)
        {
            Kamoku = rec;
            KamokuHyojijun = hyojijun;
        }

        public String toString()
        {
            // The list and tree show the wrapped record's HyojiMeisho.
            return Kamoku.HyojiMeisho;
        }

        public int compareTo(Object obj)
        {
            C2ListManagerKamokuRec rec = (C2ListManagerKamokuRec)obj;
            // Orders by display order only; orders 3 and 5 give -2.
            return KamokuHyojijun - rec.KamokuHyojijun;
        }

        public boolean equals(Object obj)
        {
            if (obj instanceof C2ListManagerKamokuRec) {
                // Equality uses the ID rather than the display order, and a non-wrapper argument
                // is compared directly with the ID.
                return Kamoku.ID.equals(((C2ListManagerKamokuRec)obj).Kamoku.ID);
            }
            else {
                return Kamoku.ID.equals(obj);
            }
        }

        public String getParentID()
        { return Kamoku.getParentID(); }

        public boolean isLeaf()
        { return Kamoku.isLeaf(); }

        public void setParentID(String parentID)
        { Kamoku.setParentID(parentID); }
    }
}
