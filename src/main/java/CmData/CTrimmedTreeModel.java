/*
 * Presents another CAbsRefTree with every branch that has no leaf anywhere beneath it hidden.
 * Child counts, child lookup by position and child indexes are computed by filtering the wrapped
 * model's children through the recursive isSurvivedNode test. The root, parents, paths, the leaf
 * test and listeners come straight from the wrapped model. Because the test walks whole subtrees,
 * each filtered call costs time in proportion to the size of the subtrees under the node.
 */
package CmData;

import java.util.Vector;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * 元のツリーモデルから、葉を持たない枝を除いて見せるツリーモデル
 */
public class CTrimmedTreeModel extends CAbsRefTree
{
    private CAbsRefTree m_org;

    public CTrimmedTreeModel(CAbsRefTree org)
    {
        m_org = org;
    }

    public TreePath getPathToRoot(Object o) {return m_org.getPathToRoot(o);}
    public Object getParent(Object o) {return m_org.getParent(o);}
    /**
     * Returns the wrapped model's children unfiltered.
     */
    public Vector getChilds(Object o) {return m_org.getChilds(o);}
    public Object getRoot() {return m_org.getRoot();}

    /**
     * 残存する子要素のみを数える
     */
    public int getChildCount(Object o)
    {
        int cnt = 0;
        int max = m_org.getChildCount(o);
        // E.g. children A (leaf), B (branch with no children) and C (leaf) give a count of 2.
        for (int i = 0; i < max; i++)
        {
            Object child = m_org.getChild(o, i);
            if (isSurvivedNode(child)) cnt++;
        }

        return cnt;
    }
    public boolean isLeaf(Object o) {return m_org.isLeaf(o);}
    public void addTreeModelListener(TreeModelListener l) {m_org.addTreeModelListener(l);}
    public void removeTreeModelListener(TreeModelListener l) {m_org.removeTreeModelListener(l);}

    /**
     * 残存する子要素のうち i 番目を返す
     */
    public Object getChild(Object o, int i)
    {
        int idx = 0;
        int max = m_org.getChildCount(o);
        for (int j = 0; j < max; j++)
        {
            Object child = m_org.getChild(o, j);
            if (isSurvivedNode(child))
            {
                if (i == idx) return child;
                idx++;
            }
        }
        // An index past the surviving children returns null.
        return null;
    }

    public boolean isSurvivedNode(Object o)
    {
        // A node survives if it is a leaf or if any descendant is a leaf; a branch with no
        // children is dropped.
        if (m_org.isLeaf(o)) return true;

        int max = m_org.getChildCount(o);
        for (int i = 0; i < max; i++)
        {
            Object child = m_org.getChild(o, i);
            if (isSurvivedNode(child)) return true;
        }

        return false;
    }
    public int getIndexOfChild(Object o, Object o1)
    {
        int idx = 0;
        int max = m_org.getChildCount(o);
        for (int i = 0; i < max; i++)
        {
            Object child = m_org.getChild(o, i);
            // Matches by identity and counts surviving siblings before o1, e.g. C in the example
            // above gets 1; -1 when o1 is not a child of o.
            if (child == o1) return idx;
            if (isSurvivedNode(child)) idx++;
        }

        return -1;
    }

    public void valueForPathChanged(TreePath treepath, Object obj)
    {
        m_org.valueForPathChanged(treepath, obj);
    }

    public boolean isSelectTaishoNode(Object o)
    {
        return m_org.isSelectTaishoNode(o);
    }

}
