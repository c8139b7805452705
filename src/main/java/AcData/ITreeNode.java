/*
 * Declares a tree node identified by string IDs with parent and sibling tests.
 */
package AcData;

public interface ITreeNode {
    public String getParentID();
    public String getMyID();
    public boolean isLeaf();

	public void setParentID(String ID);
    public void setMyID(String ID);

    public boolean isParentOf(ITreeNode CommonTree);
    public boolean isBrotherOf(ITreeNode CommonTree);
}
