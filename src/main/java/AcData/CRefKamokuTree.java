/*
 * Presents the groups and their leaf records as one tree. The groups are held by the base tree,
 * and the records sit in a separate flat list, linked to their group by parent ID. A group whose
 * HasKamoku flag is set takes its children from that list. Other groups, and every group-only
 * operation, are handled by the base class. A record's position among its siblings is its order in
 * the list, so adding and moving records reorders the list and fires tree insert and remove
 * events.
 */
package AcData;

import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

public class CRefKamokuTree extends CRefTree {
    /**
     * Flat list of the leaf records. Sibling order is list order, and each record finds its group
     * through its parent ID rather than by nesting.
     */
    protected CRefArray Array;

    /**
     * The base tree gets the given group list, or the shared group table when none is given. With
     * no record list, raw mode takes the unfiltered shared table and otherwise the shared table is
     * filtered by checkArray against the date. A supplied list is always filtered.
     */
    public CRefKamokuTree(CRefArray _parent_array,
                          CRefArray _array,
                          boolean _raw,
                          CDateRec _d) {
        super(_parent_array!=null?_parent_array:CRefTables.getKamokuGrp());
        if (_array==null) {
            if (_raw) Array=CRefTables.getRawKamoku();
            else Array=super.checkArray(CRefTables.getKamoku(),_d);
        } else {
            Array=super.checkArray(_array,_d);
        }
    }

    /**
     * Same as the constructor above, but the filter uses a date range instead of a single date.
     */
    public CRefKamokuTree(CRefArray _parent_array,
                          CRefArray _array,
                          boolean _raw,
                          CDateRange _d) {
        super(_parent_array!=null?_parent_array:CRefTables.getKamokuGrp());
        if (_array==null) {
            if (_raw) Array=CRefTables.getRawKamoku();
            else Array=super.checkArray(CRefTables.getKamoku(),_d);
        } else {
            Array=super.checkArray(_array,_d);
        }
    }

    /**
     * Any node that is not a group counts as a leaf, even a record type the tree does not
     * otherwise handle.
     */
    public boolean isLeaf(Object node) {
        if (node instanceof CKamokuGrpRec) return false;
        return true;
    }
    /**
     * Returns the index-th record in the list whose parent ID equals the group's ID. The counter
     * only advances on a match, because it sits after the && check. For example, with [x(P), y(Q),
     * z(P)], getChild(P,1) returns z.
     */
    public Object getChild(Object parent,int index) {
        if (parent instanceof CKamokuRec) return null;
        if (((CKamokuGrpRec)parent).HasKamoku) {
            int matchedCount=0;
            if (Array==null) return null;
            int kamokuCount=Array.size();
            String parentID=((ITreeNode)parent).getMyID();
            for (int i=0;i<kamokuCount;i++) {
                // The ID is compared against each record's parent ID, so the group's own ID must
                // not be null.
                if (parentID.equals(((ITreeNode)Array.get(i)).getParentID())&&
                    matchedCount++==index) {
                    return Array.get(i);
                }
            }
            return null;
        } else {
            return super.getChild(parent,index);
        }
    }

    /**
     * Counts the records in the list whose parent ID equals the group's ID. A null parent or a
     * record counts as having no children.
     */
    public int getChildCount(Object parent) {
        if (parent==null) return 0;
        if (parent instanceof CKamokuRec) return 0;
        if (((CKamokuGrpRec)parent).HasKamoku) {
            int count=0;
            if (Array==null) return count;
            int kamokuCount=Array.size();
            String parentID=((ITreeNode)parent).getMyID();
            for (int i=0;i<kamokuCount;i++) {
                if (parentID.equals(((ITreeNode)Array.get(i)).getParentID())) {
                    count++;
                }
            }
            return count;
        } else {
            return super.getChildCount(parent);
        }
    }
    /**
     * Counts the parent's records that come before the child and stops when the child itself is
     * reached. The child is matched by identity, not by ID. With [x(P), y(Q), z(P)], z gives 1. A
     * child that is not found gives -1.
     */
    public int getIndexOfChild(Object parent, Object child) {
        if (parent instanceof CKamokuRec) return -1;
        if (((CKamokuGrpRec)parent).HasKamoku) {
            int count=0;
            if (Array==null) return count;
            int kamokuCount=Array.size();
            String parentID=((ITreeNode)parent).getMyID();
            for (int i=0;i<kamokuCount;i++) {
                CRefRec elm=Array.get(i);
                if (elm==child) return count;
                if (parentID.equals(((ITreeNode)elm).getParentID())) {
                    count++;
                }
            }
            return -1;
        } else {
            return super.getIndexOfChild(parent,child);
        }
    }
    /**
     * A group added under a group goes to the base tree. A record is inserted directly after the
     * parent's current last child, or at the end of the list when the parent has none yet. It
     * returns false when the parent is a record, or when that last child cannot be found by ID.
     */
    public boolean addChild(Object parentObj, Object added) {
        if (parentObj==null||added==null) return false;
        if (parentObj instanceof CKamokuGrpRec&&added instanceof CKamokuGrpRec) {
            return super.addChild(parentObj,added);
        } else {
            if (parentObj instanceof CKamokuRec) return false;
            int cnt=getChildCount(parentObj);
            if (cnt>0) {
                Object lastChild=getChild(parentObj,cnt-1);
                int index=getIndexOfArray(lastChild);
                if (index>-1) {
                    Array.add(index+1,(CRefRec)added);
                    fireTreeNodesInserted(added);
                    return true;
                } else {
                    return false;
                }
            } else {
                Array.add((CRefRec)added);
                fireTreeNodesInserted(added);
                return true;
            }
        }
    }
    /**
     * Returns the list position of the first record whose ID equals the target's ID. A target with
     * a null ID gives -1.
     */
    private int getIndexOfArray(Object target) {
        int lim=Array.getSize();
        String keyID=((ITreeNode)target).getMyID();
        if (keyID!=null) {
            for (int i=0;i<lim;i++) {
                if (keyID.equals(((ITreeNode)Array.get(i)).getMyID())) {
                    return i;
                }
            }
        }
        return -1;
    }
    /**
     * Groups are removed by the base tree. For a record, the removal event is fired while the
     * record is still in the list, and only then is it taken out.
     */
    public boolean remove(Object obj) {
        if (obj==null) return false;
        if (obj instanceof CKamokuGrpRec) {
            return super.remove(obj);
        } else {
            int index=getIndexOfArray(obj);
            if (index>-1) {
                fireTreeNodesRemoved(obj);                
                Array.remove(index);
                return true;
            } else {
                return false;
            }
        }
    }
    /**
     * Returns the next record under the same group. It returns null when the record is the only
     * child or already the last one, for example index 2 of 3.
     */
    public Object getYoungerBrother(Object me) {
        if (me==null) return null;
        if (me instanceof CKamokuGrpRec) {
            return super.getYoungerBrother(me);
        } else {
            CRefRec parent=(CRefRec)getParent(me);
            int cnt=getChildCount(parent);
            if (cnt<=1) return null;
            int myIndex=getIndexOfChild(parent,me);
            if (myIndex==cnt-1) {
                return null;
            } else {
                return getChild(parent,myIndex+1);
            }
        }
    }
    /**
     * Returns the previous record under the same group. It returns null when the record is the
     * only child or is at index 0.
     */
    public Object getElderBrother(Object me) {
        if (me==null) return null;
        if (me instanceof CKamokuGrpRec) {
            return super.getElderBrother(me);
        } else {
            CRefRec parent=(CRefRec)getParent(me);
            int cnt=getChildCount(parent);
            if (cnt<=1) return null;
            int myIndex=getIndexOfChild(parent,me);
            if (myIndex==0) {
                return null;
            } else {
                return getChild(parent,myIndex-1);
            }
        }
    }

    /**
     * A record's parent is found from its parent ID. A record with no parent ID has no parent.
     */
    public Object getParent(Object me) {
        if (me==null) return null;
        if (me instanceof CKamokuGrpRec) {
            return super.getParent(me);
        } else {
            String parentID=((ITreeNode)me).getParentID();
            if (parentID==null) return null;
            // This calls the base class lookup, not this class's override, so the parent is
            // searched for among the base tree's records instead of in the record list.
            return super.getObjectOfArray(parentID);
        }
    }

    /**
     * Looks up a record in the record list by ID. keyID must be non-null, since equals is called
     * on it.
     */
    protected Object getObjectOfArray(String keyID) {
        int lim=Array.getSize();
        for (int i=0;i<lim;i++) {
            if (keyID.equals(((ITreeNode)Array.get(i)).getMyID())) {
                return Array.get(i);
            }
        }
        return null;
    }

    /**
     * Swaps a record with its previous sibling. The loop searches backward for the sibling's
     * position i, then removes the record and reinserts it at i. Because i is below the old index,
     * the removal does not shift i.
     */
    public boolean moveElder(Object target) {
        int index=getIndexOfArray(target);
        if (index>-1) {
            CRefRec mytgt=Array.get(index);
            Object elder=getElderBrother(mytgt);
            if (elder!=null) {
                int elderIndex=index-1;
                for (int i=elderIndex;i>=0;i--) {
                    if (((ITreeNode)elder).getMyID().equals(Array.get(i).ID)) {
                        fireTreeNodesRemoved(mytgt); 
                        Array.remove(index);
                        Array.add(i,(CRefRec)target);
                        fireTreeNodesInserted(target);
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Swaps a record with its next sibling. The copy is inserted after the sibling first, and the
     * original is removed afterwards. Since index is less than i+1, index still points at the
     * original. For example, [t, y] becomes [t, y, t] and then [y, t].
     */
    public boolean moveYounger(Object target) {
        int index=getIndexOfArray(target);
        if (index>-1) {
            CRefRec mytgt=Array.get(index);
            Object younger=getYoungerBrother(mytgt);
            if (younger!=null) {
                int youngerIndex=index+1;
                for (int i=youngerIndex;i<Array.getSize();i++) {
                    if (((ITreeNode)younger).getMyID().equals(Array.get(i).ID)) {
                        Array.add(i+1,(CRefRec)target);
                        fireTreeNodesRemoved(mytgt);
                        Array.remove(index);
                        fireTreeNodesInserted(target);
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Moves a record to sibling position nth, and groups are moved by the base tree. It returns
     * false when the record or its parent cannot be found, or when the sibling at the new position
     * is not found in the list.
     */
    public boolean moveNthBrother(Object target,int nth) {
        if (target instanceof CKamokuGrpRec) {
            return super.moveNthBrother(target,nth);
        }
        int index=getIndexOfArray(target);
        if (index>-1) {
            CRefRec mytgt=Array.get(index);
            Object parent=getParent(mytgt);
            if (parent!=null) {
                int maxCount=getChildCount(parent);
                // nth is clamped to the range 0 to count-1. With 3 siblings, nth 5 becomes 2 and
                // nth -1 becomes 0.
                int newNth=Math.min(maxCount-1,Math.max(0,nth));
                int oldNth=getIndexOfChild(parent,mytgt);
                // When the record is already at the requested position, this reports success
                // without changing the list or firing events.
                if (newNth==oldNth) return true;
                Object nthNewBrother=getChild(parent,newNth);
                // When moving toward later siblings, the record is inserted after the new
                // neighbour and then the original is removed, as in moveYounger.
                if (newNth>oldNth) {
                    int newEldIndex=index+1;
                    for (int i=newEldIndex;i<Array.getSize();i++) {
                        if (((ITreeNode)nthNewBrother).getMyID().equals(Array.get(i).ID)) {
                            Array.add(i+1,(CRefRec)target);
                            fireTreeNodesRemoved(mytgt);
                            Array.remove(index);
                            fireTreeNodesInserted(target);
                            return true;
                        }
                    }
                } else {
                    // When moving toward earlier siblings, the record is removed first and then
                    // inserted at the neighbour's position, as in moveElder.
                    int newYoungIndex=index-1;
                    for (int i=newYoungIndex;i>=0;i--) {
                        if (((ITreeNode)nthNewBrother).getMyID().equals(Array.get(i).ID)) {
                            fireTreeNodesRemoved(mytgt);
                            Array.remove(index);
                            Array.add(i,(CRefRec)target);
                            fireTreeNodesInserted(target);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Inserts a record directly after a given record, or hands group-after-group insertion to the
     * base tree. Mixing a group with a record returns false.
     */
    public boolean addYoungBrother(Object elderObj, Object added) {
        if (elderObj==null||added==null) return false;
        if (elderObj instanceof CKamokuGrpRec&&added instanceof CKamokuGrpRec) {
            return super.addYoungBrother(elderObj,added);
        } else if (elderObj instanceof CKamokuRec&&added instanceof CKamokuRec) {
            int index=getIndexOfArray(elderObj);
            if (index>-1) {
                Array.add(index+1,(CRefRec)added);
                fireTreeNodesInserted(added);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    /**
     * Collects every descendant of a group depth first, with each subgroup followed by its own
     * contents. It reads the record list when HasKamoku is set and the base tree's list otherwise.
     * For example, G holding subgroup H with record r, then record s, gives [H, r, s].
     */
    public java.util.Vector getChilds(Object parent) {
        java.util.Vector childs=new java.util.Vector();
        if (parent instanceof CKamokuRec) return childs;
        int count=0;
        CRefArray useArray=null;
        if (((CKamokuGrpRec)parent).HasKamoku) {
            count=Array.size();
            useArray=Array;
        } else {
            count=RefArray.size();
            useArray=RefArray;
        }
        String parentID=((ITreeNode)parent).getMyID();
        for (int i=0;i<count;i++) {
            CRefRec elm=useArray.get(i);
            if (!parentID.equals(((ITreeNode)elm).getParentID())) continue;
            if (elm instanceof CKamokuGrpRec) {
                childs.add(elm);
                childs=getChildsMore(elm,childs);
            } else {
                childs.add(elm);
            }
        }
        return childs;
    }
    /**
     * Same walk as getChilds, but it appends to the vector it is given, so the recursion builds a
     * single result.
     */
    public java.util.Vector getChildsMore(Object parent,java.util.Vector childs) {
        if (parent instanceof CKamokuRec) return childs;
        int count=0;
        CRefArray useArray=null;
        if (((CKamokuGrpRec)parent).HasKamoku) {
            count=Array.size();
            useArray=Array;
        } else {
            count=RefArray.size();
            useArray=RefArray;
        }
        String parentID=((ITreeNode)parent).getMyID();
        for (int i=0;i<count;i++) {
            CRefRec elm=useArray.get(i);
            if (!parentID.equals(((ITreeNode)elm).getParentID())) continue;
            if (elm instanceof CKamokuGrpRec) {
                childs.add(elm);
                childs=getChildsMore(elm,childs);
            } else {
                childs.add(elm);
            }
        }
        return childs;
    }
    /**
     * Returns true for any node that is not a group.
     */
    public boolean isSelectTaishoNode(Object node) {
        if (node instanceof CKamokuGrpRec) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Fixed label used as the root name.
     */
    public String getRootName() {
        return "全科目";
    }
}
