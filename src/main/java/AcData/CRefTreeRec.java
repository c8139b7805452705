/*
 * Tree record that uses the inherited ID as its own ID; the parent and brother tests compare that
 * ID, or its parent ID, with the other node's parent ID.
 */
package AcData;

import CmData.CRefRec;

public abstract class CRefTreeRec extends CRefRec implements ITreeNode {
	public String getMyID() { return ID; }
    public void setMyID(String value) { ID = value; }

	//ITreeNode---
	public boolean isParentOf( ITreeNode node )
	{ return sameID( getMyID(), node.getParentID()); }

	public boolean isBrotherOf( ITreeNode node )
	{ return sameID( getParentID(), node.getParentID()); }
	//---ITreeNode

	protected static boolean sameID( String id1, String id2 ) {
		// Two null IDs count as equal, so two nodes that both have no parent are brothers.
		if( id1 == null && id2 == null ) return true;
		if( id1 == null || id2 == null ) return false;
		return id1.equals(id2);
	}
}
