/*
 * A list of records kept in tree order, with each node followed by its descendants. getValidArray
 * keeps the nodes that pass a chooser, where a group passes if any leaf below it matches.
 */
package AcData;

import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

public class CRefSumbumonArray extends CRefArray
{
    /**
     * For a leaf, this checks the chooser. For a group, it walks the following entries that name
     * this group as parent, recursing into each one. nowPosition is shared state and is left on
     * the first entry not yet consumed, so a failed child hands the caller the next sibling to
     * test.
     */
    private boolean isValidNode(IRecChooser chooser,CBumonRec targetNode,int [] nowPosition)
    {
        if(targetNode.isLeaf()) {
            if(chooser.isMatch(targetNode))
                return true;
            else {
                nowPosition[0]++;
                return false ;
            }
        } else {
            nowPosition[0]++;
            while(nowPosition[0] < size()) {
                CBumonRec childNode = (CBumonRec) get(nowPosition[0]);
                if(childNode.ParentID.equals(targetNode.ID)) {
                    if(isValidNode(chooser , childNode , nowPosition))
                        return true;
                } else {
                    // The first entry that is not a child ends the group's block, because children
                    // are stored contiguously right after their group.
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * Returns an empty list when the first entry fails the chooser. Otherwise each entry is tested
     * from its own position, so a leaf is kept when it matches, and a group is kept when a
     * matching leaf sits in its block.
     */
    public CRefArray getValidArray(IRecChooser chooser ) 
    {
        CRefArray valids = new CRefArray();
        int sumbumonCount = size();
        if(sumbumonCount <= 0 )
            return valids;
        if (!chooser.isMatch((CBumonRec)get(0)))
            return valids;
        int [] putAsBoolean = new int[1];
        for(int nowPosition = 0 ; nowPosition < sumbumonCount ; nowPosition++) {
            CBumonRec rootNode = (CBumonRec) get(nowPosition);
            putAsBoolean[0] = nowPosition;
            if(isValidNode(chooser , rootNode , putAsBoolean))
                valids.add(rootNode);
        }
        return valids;
    }

    public static class CRecChooserByCheckType implements IRecChooser
    {
        CDateRange m_range;
        int m_type;
        /**
         * "on" selects onRange matching, and any other type selects throughRange. A null type
         * throws NullPointerException.
         */
        CRecChooserByCheckType(CDateRange target , String type ) 
        {
            m_range = target;
            m_type = type.equals("on") ? 0 : 1 ;
        }
        public boolean isMatch(CRefRec rec)
        {
            return m_type == 0  ? rec.onRange(m_range) : rec.throughRange(m_range);
        }
    }
    public static class CRecChooserByDateRage implements IRecChooser
    {
        CDateRange m_range;
        CRecChooserByDateRage(CDateRange target ) 
        {
            m_range = target;
        }
        public boolean isMatch(CRefRec rec) {
            return rec.onRange(m_range);
        }
    }
    public static class CRecChooserByDate implements IRecChooser{
        CDateRec m_date;
        CRecChooserByDate(CDateRec target ) 
        {
            m_date = target;
        }
        public boolean isMatch(CRefRec rec)
        {
            return rec.inRange(m_date);
        }
    }
    /**
     * Decides whether one record is kept by getValidArray.
     */
    public static interface IRecChooser
    {
        public boolean isMatch(CRefRec rec);
    }
}
