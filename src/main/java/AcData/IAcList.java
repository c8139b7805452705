/*
 * Extends List with moves relative to an anchor element, tree navigation over the elements, and a
 * minimum sentinel value.
 */
package AcData;

import java.util.List;

/**
 * <p>説明: Listインターフェースを拡張する</p>
 */
public interface IAcList extends List {
    /**
     * 特殊値。配列の最小値を示します
     */
    public static final int MinValue = Integer.MIN_VALUE;

    /**
     * Places source before anchor in the list.
     */
    public void moveBefore(Object source, Object anchor);

    /**
     * Places source after anchor in the list.
     */
    public void moveAfter(Object source, Object anchor);

    //treeNodeとしての実装------------------------------------------------------------------------------------------

    public Object getRoot();

    /**
     * Tree view over the list's elements, in the manner of Swing's TreeModel queries.
     */
    public Object getChild(Object parent, int index);

    public int getChildCount(Object parent);

    public int getIndexOfChild(Object parent, Object child);

    public Object getParent(Object node);

    /**
     * Takes a list position, not a node object.
     */
    public void removeChildren(int Pos);

    /**
     * Looks up a child index from a string key.
     */
    public int getYoungestChildIndex(String str);
}
