/*
 * Shows the records of a CAbsRefTree as a checkbox-style JTree in which each node carries an on,
 * off or mixed status that the user toggles by mouse press or the space key. setModel wraps the
 * ref-tree in a CMyRootTreeNode, which is both the root node and the TreeModel and passes the
 * tree's select mode and child-muko flag into every CMyTreeNode call. Nodes are built lazily: a
 * node creates its children the first time the JTree asks about them, or when a path lookup must
 * reach a deeper record. A toggle cascades down through the recursive onChange and then back up
 * through reset on each ancestor, and the renderer draws the icon that the node status gives.
 * Selection and full lists come from walking the built nodes and, below nodes never built, the
 * ref-tree records directly.
 */
package AlnoVel;

import AcData.CRefTreeRec;

import CmData.CAbsRefTree;
import CmData.CRefRec;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Selection state lives in the CMyTreeNode objects, not in the JTree selection model, so
 * isSelectionEmpty, getSelectionCount and clearSelection here replace the JTree versions and read
 * or write that node state instead.
 */
public class CMultiSelectionTree extends CAcTree {

    /**
     * These modes decide which nodes are selectable in isSelectTaishoNode. ALL makes every node
     * selectable, LEAFONLY only nodes without children, and MODEL leaves the choice to the model's
     * own isSelectTaishoNode. A value outside the three is treated like ALL.
     */
    public static final byte SELECTMODE_ALL = 1;
    public static final byte SELECTMODE_LEAFONLY = 2;
    public static final byte SELECTMODE_MODEL = 3;

    /**
     * Copied into each new root in setModel, so it is fixed per model.
     */
    private byte mSelectMode;
    /**
     * Public and writable, but the root copies it when it is built, so a change takes effect only
     * at the next setModel call.
     */
    public boolean mIsChildMukoWhenNodeSelected = false;
    /**
     * Null while there is no model or the model has no root; the public methods check it and then
     * return null, 0 or do nothing.
     */
    private CMyRootTreeNode mRoot;
    
    /**
     * Returns each node's own JLabel as the render component, so icon and colours are set on that
     * label and stay on it between paints.
     */
    private DefaultTreeCellRenderer mMyCellRenderer = new DefaultTreeCellRenderer()
    {
        @Override
        public Component getTreeCellRendererComponent(JTree fTree, 
                Object value, 
                boolean selected, 
                boolean isExpandedDummy, 
                boolean isLeafDummy, 
                int row, 
                boolean hasFocus)
        {
            CMyTreeNode fTreeNode = (CMyTreeNode) value;

            // The icon follows the node status, as chosen by CMyTreeNode.getIcon.
            fTreeNode.mLabel.setIcon(
                    ((CMyRootTreeNode)fTree.getModel().getRoot()).getIcon(fTreeNode));
            fTreeNode.mLabel.setText( fTreeNode.mMyRec.HyojiMeisho );

            // The selected argument is not used: the icon alone shows selection, and the colours
            // only mark the disabled state and the focused row.
            if (!fTree.isEnabled()) {
                fTreeNode.mLabel.setForeground( Color.GRAY );
                fTreeNode.mLabel.setBackground( Color.WHITE );
            } else if (hasFocus) {
                fTreeNode.mLabel.setForeground( Color.WHITE );
                fTreeNode.mLabel.setBackground( Color.BLUE );
                // Remembered so that onKeyReleased can toggle the focused row when space is
                // released.
                mHasFocusTreeNode = fTreeNode;
            } else {
                fTreeNode.mLabel.setForeground( Color.BLACK );
                fTreeNode.mLabel.setBackground( Color.WHITE );
            }
            return fTreeNode.mLabel;
        }
    };
    
    /**
     * Only stores the mode and flag; no model is built until setModel runs, which reads both
     * values then.
     */
    public CMultiSelectionTree(byte fSelectMode, boolean fIsChildMukoWhenNodeSelected) {
        mSelectMode = fSelectMode;
        mIsChildMukoWhenNodeSelected = fIsChildMukoWhenNodeSelected;
        
        // A toggle happens on the press itself, so one press flips the node under the pointer
        // once; the other mouse events do nothing.
        this.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent arg0) {
            }

            public void mousePressed(MouseEvent arg0) {
                onMousePressed(arg0);
            }

            public void mouseReleased(MouseEvent arg0) {
            }

            public void mouseEntered(MouseEvent arg0) {
            }

            public void mouseExited(MouseEvent arg0) {
            }

        });
        // Only key release is handled, and onKeyReleased reacts to the space key alone.
        this.addKeyListener(new KeyListener() {

            public void keyTyped(KeyEvent arg0) {
            }

            public void keyPressed(KeyEvent arg0) {
            }

            public void keyReleased(KeyEvent arg0) {
                onKeyReleased(arg0);
            }

        });
    }

    /**
     * Each call builds a fresh root, so all node status, built children and compulsory-leaf flags
     * from the previous model are dropped; the new root starts STATUS_OFF and children inherit
     * that as they are built.
     */
    public void setModel(CAbsRefTree fModel) {
        // A model without a root (an empty table) is shown as no model.
        if(fModel == null || fModel.getRoot() == null) {
            mRoot = null;
            super.setModel(null);
            return;
        }
        // The renderer casts every value to CMyTreeNode, so it is set only after the node-based
        // model is installed (setting it earlier makes the tree draw its old model with it).
        mRoot = new CMyRootTreeNode(fModel
                , mSelectMode
                , mIsChildMukoWhenNodeSelected);
        super.setModel(mRoot);
        this.setCellRenderer(mMyCellRenderer);
    }

    /**
     * Returns the path of nodes from the root down to the node holding the record, building nodes
     * along the way when needed; null with no model or when the record is not in the tree.
     */
    public TreePath getPathToRoot(CRefRec fTargetRec) {
        if (mRoot == null) return null;
        return mRoot.getPathToRoot(fTargetRec);
    }

     /**
      * Collects the records of selectable nodes. Below a selectable node the children are added
      * only when they have been built and the node is not a compulsory leaf; below a
      * non-selectable node whose children were never built, the ref-tree records are walked
      * instead. Null with no model.
      */
     public Vector getAllList() {
        if (mRoot == null) return null;
        return mRoot.getAllList();
    }

     /**
      * Collects the records of selected, selectable nodes; a non-selectable node that is on or
      * mixed contributes the selection found below it. Null with no model.
      */
     public Vector getSelectionList() {
        if (mRoot == null) return null;
       return mRoot.getSelectionList();
    }

    /**
     * Each path toggles its node, because setSelected runs onChange, which flips mSelected: a node
     * already on is turned off, and the same path given twice leaves the node as it was. Each last
     * path component must be a node of this tree's model, as it is cast to CMyTreeNode.
     */
    public void setMySelectionPaths(TreePath[] fTemp) {
        if (mRoot == null) return;
        if (fTemp != null) {
            int count = fTemp.length;
            for (int i = 0; i < count; i++) {
                mRoot.setSelected(fTemp[i].getLastPathComponent(),this);
            }
            this.repaint(); 
        }
    }

    public void setMySelectionPath(TreePath fTemp) {
        if (mRoot == null) return;
        if (fTemp != null) {
            mRoot.setSelected(fTemp.getLastPathComponent(),this);
            this.repaint(); 
        }
    }

    /**
     * Records that cannot be found in the tree are skipped; the lookup may build nodes. Like the
     * path version, each found record toggles its node.
     */
    public void setMySelectionPaths(CRefRec[] fTemp) {
        if (mRoot == null) return;
        if (fTemp == null || fTemp.length == 0) return;
        int count = fTemp.length;
        for (int i = 0; i < count; i++) {
            TreePath wTP = mRoot.getPathToRoot(fTemp[i]);
            if (wTP != null) mRoot.setSelected(wTP.getLastPathComponent(),this);
        }
        this.repaint(); 
    }

    /**
     * Toggles the node for one record and repaints; a record not in the tree changes nothing.
     */
    public void setMySelectionPath(CRefRec fTemp) {
        if (mRoot == null) return;
        if (fTemp == null) return;
        TreePath wTP = mRoot.getPathToRoot(fTemp);
        if (wTP == null) return;
        mRoot.setSelected(wTP.getLastPathComponent(),this);
        this.repaint(); 
    }

    /**
     * Builds the whole selection list on each call, so the cost grows with the size of the tree;
     * true when there is no model.
     */
    public boolean isSelectionEmpty() {
        Vector wTemp = getSelectionList();
        if (wTemp == null || wTemp.size() == 0) return true;

        return false;
    }

    /**
     * The size of a freshly built selection list; 0 with no model.
     */
    public int getSelectionCount() {
        Vector wTemp = getSelectionList();
        if (wTemp == null || wTemp.size() == 0) return 0;

        return wTemp.size();
    }

    /**
     * Clears from the root down: every built node ends STATUS_OFF and not selected, and no path is
     * expanded on the way.
     */
    public void clearSelection() {
        if (mRoot == null) return;
        mRoot.clearSelection(mRoot,this);
        this.repaint();
    }

    /**
     * getPathForLocation gives null for a press below or beside the rows, so such a press changes
     * nothing.
     */
    private void onMousePressed(MouseEvent e) {
        if(!this.isEnabled()) return;
        
        TreePath wTP = this.getPathForLocation(e.getX(),e.getY());
        if (wTP != null) {
            mRoot.onChange(wTP.getLastPathComponent(),this);
            this.repaint(); 
        }
    }

    /**
     * Set by the renderer while painting the focused row and cleared after a space-key toggle.
     */
    private CMyTreeNode mHasFocusTreeNode = null;
    /**
     * Space toggles the node last painted with focus, then forgets it, so a second release needs a
     * fresh paint before it acts again.
     */
    private void onKeyReleased(KeyEvent e) {
        if(!this.isEnabled()) return;
        if (e.getKeyCode() == KeyEvent.VK_SPACE
                && mHasFocusTreeNode != null && mRoot != null) {
            mRoot.onChange(mHasFocusTreeNode,this);
            this.repaint();
            mHasFocusTreeNode = null;
        }
    }

     /**
      * Serves as both the root node and the TreeModel. It holds the ref-tree and the two settings
      * and passes them into every node call, so the nodes themselves store neither. The listener
      * methods are empty, so the JTree gets no model events; status changes are shown by the
      * repaint calls in the outer class, and collapse or expand is driven by explicit collapsePath
      * and expandPath calls in the nodes.
      */
     private static class CMyRootTreeNode extends CMyTreeNode 
         implements TreeModel {
        private CAbsRefTree mRefTreeModel;
        private byte mSelectMode;
        private boolean mIsChildMukoWhenNodeSelected;

        public CMyRootTreeNode(CAbsRefTree fRefTreeModel
                , byte fSelectMode
                , boolean fIsChildMukoWhenNodeSelected) {
            // The root wraps the ref-tree's root record, which must be a CRefTreeRec, and starts
            // off.
            super((CRefTreeRec)fRefTreeModel.getRoot()
                    , CMyTreeNode.STATUS_OFF);
            mRefTreeModel = fRefTreeModel;
            mSelectMode = fSelectMode;
            mIsChildMukoWhenNodeSelected = fIsChildMukoWhenNodeSelected;
        }
        protected Vector getSelectionList() {
            Vector wTemp = new Vector();
            addSelectionList(wTemp,mRefTreeModel
                    ,mSelectMode);
            return wTemp;
        }
        protected Vector getAllList() {
            Vector wTemp = new Vector();
            addAllList(wTemp,mRefTreeModel
                    ,mSelectMode);
            return wTemp;
        }
        /**
         * fValue must be a CMyTreeNode of this model; the same holds for every method below that
         * casts it.
         */
        protected void onChange(Object fValue,JTree fTree) {
            ((CMyTreeNode)fValue).onChange(mSelectMode
                    , mIsChildMukoWhenNodeSelected
                    , mRefTreeModel,fTree);
        }
        /**
         * Search starts at the root node, so the returned path always begins with this object.
         */
        protected TreePath getPathToRoot(CRefRec fTargetRec) {
            return getPathToRoot(fTargetRec,mRefTreeModel
                    ,mSelectMode
                    ,mIsChildMukoWhenNodeSelected);
        }
        protected void setSelected(Object fValue,JTree fTree) {
            ((CMyTreeNode)fValue).setSelected(mSelectMode
                    ,mIsChildMukoWhenNodeSelected
                    ,mRefTreeModel,fTree);
        }
        protected void clearSelection(Object fValue,JTree fTree) {
            ((CMyTreeNode)fValue).clearSelection(mSelectMode
                    ,mIsChildMukoWhenNodeSelected
                    ,mRefTreeModel,fTree);
        }
        protected ImageIcon getIcon(Object fValue) {
            return ((CMyTreeNode)fValue).getIcon(mSelectMode,mRefTreeModel);
        }
        /**
         * The model's root is this object, since it is both node and model.
         */
        public Object getRoot() {
            return this;
        }
        /**
         * The first query on a node builds its children, so browsing the tree creates nodes level
         * by level.
         */
        public Object getChild(Object fParent,
                int fIndex) {
            return ((CMyTreeNode)fParent).getChild(mRefTreeModel,fIndex,mSelectMode
                     ,mIsChildMukoWhenNodeSelected);
        }
        public int getChildCount(Object fParent) {
            return ((CMyTreeNode)fParent).getChildCount(mRefTreeModel,mSelectMode
                    ,mIsChildMukoWhenNodeSelected);
        }
        public boolean isLeaf(Object fValue) {
            return ((CMyTreeNode)fValue).isLeaf(mRefTreeModel,mSelectMode
                    ,mIsChildMukoWhenNodeSelected);
        }
        public int getIndexOfChild(Object fParent,
                Object fChild) {
            return ((CMyTreeNode)fParent).getIndexOfChild(mRefTreeModel,fChild
                    ,mSelectMode
                    ,mIsChildMukoWhenNodeSelected);
        }
        /**
         * Edits and listeners are ignored; this model never reports changes.
         */
        public  void valueForPathChanged(TreePath path,
                Object newValue) {}
        public void addTreeModelListener(TreeModelListener l) {}
        public void removeTreeModelListener(TreeModelListener l) {}
     }
     /**
      * Wraps one CRefTreeRec with a status, a selected flag, a child list built on demand and a
      * parent link. The parent link serves path building and the upward reset after a toggle.
      */
     private static class CMyTreeNode {

        /**
         * One of STATUS_ON, STATUS_OFF or STATUS_MIX once constructed. MIX marks a node whose
         * built children disagree, or a selectable, unselected node with any child not off.
         */
        private byte mStatus = 0;
        private static final byte STATUS_ON = 1;
        private static final byte STATUS_OFF = 2;
        private static final byte STATUS_MIX = 9;

        /**
         * Owned by this node and reused by the renderer as its component.
         */
        private JLabel mLabel;
        private CRefTreeRec mMyRec;
        protected Vector mChildNodes;
        private CMyTreeNode mParentNode;
        /**
         * True once createChildNodes has run, even when the record has no children and mChildNodes
         * stays null.
         */
        private boolean mHadGetChild;
        /**
         * Whether the node itself is selected; mStatus can be MIX while this is false. reset sets
         * it back from mStatus.
         */
        private boolean mSelected;
        /**
         * Set when a selectable node is on in child-muko mode; isLeaf then reports true, hiding
         * its children, and both list builders skip them.
         */
        private boolean mCompulsoryLeaf;

        /**
         * A new node takes the status passed in, which createChildNodes sets to the parent's, so
         * children built under an ON node start ON and selected.
         */
        public CMyTreeNode(CRefTreeRec fRec,byte fSelectStatus) {
            mMyRec = fRec;
            mHadGetChild = false;
            mStatus = fSelectStatus;
            mSelected = mStatus == STATUS_ON ? true : false;

            mLabel = new JLabel();
            mLabel.setOpaque(true);
        }

        /**
         * Gives the same HyojiMeisho text the renderer shows.
         */
        public String toString() {
            return mMyRec.HyojiMeisho;
        }
        /**
         * After the toggle, the parent row is expanded so the changed node is visible; the root
         * has no parent path and nothing is expanded for it.
         */
        private void setSelected(  byte fSelectMode
                , boolean fIsChildMukoWhenNodeSelected,CAbsRefTree fModel,JTree fTree) {
            onChange(fSelectMode,fIsChildMukoWhenNodeSelected,fModel,fTree);

            TreePath wExpandTarget = createTreePath(this)
                    .getParentPath();
            if ( wExpandTarget != null
                    && fTree.isCollapsed(wExpandTarget)) {
                fTree.expandPath(wExpandTarget);
            }
        }

        /**
         * Requests the opposite of the current mSelected. The starting depth of -1 becomes 0 on
         * the toggled node and 1 on its children, so only the toggled node itself may be expanded.
         * Whether the toggled node is selectable is computed once here and passed unchanged to
         * every descendant; afterwards the parent's reset recomputes each ancestor's status.
         */
        private void onChange(byte fSelectMode
                , boolean fIsChildMukoWhenNodeSelected
                , CAbsRefTree fRefTreeModel,JTree fTree) {

            boolean fRequestSelect = mSelected ? false:true;
            onChange(fRequestSelect
                    ,fSelectMode
                    ,fIsChildMukoWhenNodeSelected
                    ,fRefTreeModel,fTree,-1
                    ,isSelectTaishoNode(fSelectMode,fRefTreeModel));
            if (mParentNode != null) {
                mParentNode.reset(fSelectMode,fIsChildMukoWhenNodeSelected,fRefTreeModel);
            }
        }

        /**
         * Applies the request to this node, then decides whether to pass it on to the built
         * children, and finally refreshes the label icon.
         */
        private  void onChange(boolean fRequestSelect
                , byte fSelectMode
                , boolean fIsChildMukoWhenNodeSelected
                , CAbsRefTree fModel
                , JTree fTree
                , int fDepth 
                , boolean fIsTaisho) {

            // Integer.MAX_VALUE, used by clearSelection, is left as it is so it can never overflow
            // or fall under the expand threshold; other values count levels below the toggled
            // node.
            if (fDepth != Integer.MAX_VALUE) fDepth++;
            mSelected = fRequestSelect;
            // A requested select always gives ON. Deselecting gives OFF, except that a selectable
            // node reached from a selectable toggle without child-muko becomes MIX when any of its
            // children is not off.
            if (mSelected) {
                mStatus = STATUS_ON;
            } else if (isSelectTaishoNode(fSelectMode,fModel)) {
                if (fIsTaisho && ! fIsChildMukoWhenNodeSelected) {
                    if (isAllOffChild()) {
                        mStatus = STATUS_OFF;
                    }else {
                        mStatus = STATUS_MIX;
                    }
                } else {
                    mStatus = STATUS_OFF;
                }
            } else {
                mStatus = STATUS_OFF;
            }
            // With child-muko, a selectable node passes the request to all built children and
            // collapses into a compulsory leaf when on. Without child-muko, a toggle started on a
            // selectable node stops here, so the children keep their own status. A non-selectable
            // node always passes the request down.
            if (isSelectTaishoNode(fSelectMode,fModel)) {
                if (fIsChildMukoWhenNodeSelected) {
                    // Only built children are visited; children built later copy this node's
                    // status in createChildNodes.
                    if (mChildNodes != null && mChildNodes.size() != 0) {
                        if (mStatus == STATUS_ON) {
                            // status on なら children は hidden
                            mCompulsoryLeaf = true;
                            TreePath wTP = createTreePath(this);
                            if (fTree.isExpanded(wTP)) {
                                fTree.collapsePath(wTP);
                            }
                            int count = mChildNodes.size();
                            for (int i = 0; i < count; i++) {
                                ((CMyTreeNode)mChildNodes.get(i)).onChange(fRequestSelect
                                        , fSelectMode
                                        , fIsChildMukoWhenNodeSelected
                                        , fModel
                                        , fTree
                                        , fDepth
                                        , fIsTaisho);
                            }
                        } else {
                            // status off なら children は 表示
                            mCompulsoryLeaf = false;
                            TreePath wTP = createTreePath(this);
                            if (fTree.isCollapsed(wTP)) {
                                // True only for the toggled node (depth 0), so turning a node off
                                // shows its children without opening every level below it.
                                if (fDepth < 1)
                                    fTree.expandPath(wTP);
                            }
                            int count = mChildNodes.size();
                            for (int i = 0; i < count; i++) {
                                ((CMyTreeNode)mChildNodes.get(i)).onChange(fRequestSelect
                                        , fSelectMode
                                        , fIsChildMukoWhenNodeSelected
                                        , fModel
                                        , fTree
                                        , fDepth
                                        , fIsTaisho);
                            }
                        }
                    }
                } else {
                    if (fIsTaisho) {
                        ;
                    } else  {
                        int count = mChildNodes == null ? 0 : 
                                                                            mChildNodes.size();
                        for (int i = 0; i < count; i++) {
                            ((CMyTreeNode)mChildNodes.get(i)).onChange(fRequestSelect
                                    , fSelectMode
                                    , fIsChildMukoWhenNodeSelected
                                    , fModel
                                    , fTree
                                    , fDepth
                                    , fIsTaisho);
                        }
                    }
                }
            }else {
                int count = mChildNodes == null ? 0 : mChildNodes.size();
                for (int i = 0; i < count; i++) {
                    ((CMyTreeNode)mChildNodes.get(i)).onChange(fRequestSelect
                            , fSelectMode
                            , fIsChildMukoWhenNodeSelected
                            , fModel
                            , fTree
                            , fDepth
                            , fIsTaisho);
                }
            }
            // The icon is set here so the label is current even before the renderer paints it
            // again.
            mLabel.setIcon(getIcon(fSelectMode,fModel));
        }

        /**
         * In LEAFONLY mode the built child list is used once it exists, and the model's child
         * count before that, so nothing is built just to answer this.
         */
        private boolean isSelectTaishoNode(byte fSelectMode,CAbsRefTree fModel) {
            boolean wIsNodeSelectTaisho = true;

            switch (fSelectMode) {
                case SELECTMODE_ALL:
                    wIsNodeSelectTaisho = true;
                    break;
                case SELECTMODE_LEAFONLY:
                    if (!mHadGetChild) {
                        wIsNodeSelectTaisho = (fModel.getChildCount(mMyRec) == 0);
                    } else {
                        wIsNodeSelectTaisho = (mChildNodes == null || mChildNodes.size() == 0);
                    }
                    break;
                case SELECTMODE_MODEL:
                    wIsNodeSelectTaisho = fModel.isSelectTaishoNode(mMyRec);
                    break;
            }
            return wIsNodeSelectTaisho;
        }

        /**
         * Record-based form of isSelectTaishoNode for records that have no node, used while
         * walking the ref-tree directly.
         */
        private static boolean isSelectTaishoRec(
                CRefRec fRec,
                CAbsRefTree fModel,
                byte fSelectMode
                ) {
            boolean wIsNodeSelectTaisho = true;

            switch (fSelectMode) {
                case SELECTMODE_ALL:
                    wIsNodeSelectTaisho = true;
                    break;
                case SELECTMODE_LEAFONLY:
                    wIsNodeSelectTaisho = (fModel.getChildCount(fRec) == 0);
                    break;
                case SELECTMODE_MODEL:
                    wIsNodeSelectTaisho = fModel.isSelectTaishoNode(fRec);
                    break;
            }
            return wIsNodeSelectTaisho;
        }

        /**
         * Recomputes status upward after a change. A selectable, unselected node takes the
         * children's summary but turns ON into MIX, so it shows ON only through its own selection;
         * a selected one keeps its status. A non-selectable node takes the summary as is: children
         * ON and ON make it ON, ON and OFF make it MIX. mSelected then follows the status and the
         * parent is reset in turn.
         */
        private void reset( byte fSelectMode
                , boolean fIsChildMukoWhenNodeSelected,CAbsRefTree fRefTreeModel) {
            if (isSelectTaishoNode(fSelectMode,fRefTreeModel)) {
                if (!mSelected) {
                    byte W = getChildStatus();
                    if (W == STATUS_OFF || W == STATUS_MIX) {
                        mStatus = W;
                    }else {
                        mStatus = STATUS_MIX;
                    }
                }
            } else {
                mStatus = getChildStatus();
            }
            mSelected = mStatus == STATUS_ON ? true:false;
            mLabel.setIcon(getIcon(fSelectMode,fRefTreeModel));
            if (mParentNode != null) {
                mParentNode.reset(fSelectMode,fIsChildMukoWhenNodeSelected,fRefTreeModel);
            }                
        }

        /**
         * W stays 0 until a child is seen. A MIX child, or any child differing from those before
         * it, gives MIX at once: ON, ON, OFF gives MIX at the third child. With no built children
         * the node's own status is returned.
         */
        private byte getChildStatus() {
            byte W = 0;
            int count = mChildNodes == null ? 0 : mChildNodes.size();
            for (int i = 0; i<count; i++) {
                byte wk = ((CMyTreeNode)mChildNodes.get(i)).mStatus;
                if (wk == STATUS_MIX) {
                    W = STATUS_MIX;
                    break;
                }
                if (W != 0 && W != wk) {
                    W = STATUS_MIX;
                    break;
                }
                W = wk;
            }
            return W == 0 ? mStatus:W;
        }

        /**
         * An ON node shows the second checked image when it is a compulsory leaf or when it is
         * selectable with a child not off; a selectable OFF node with such a child shows the mixed
         * image. A status outside the three gives no icon.
         */
        private ImageIcon getIcon(byte fSelectMode,CAbsRefTree fModel) {
            switch(mStatus) {
                case STATUS_ON:
                    if (mCompulsoryLeaf) {
                        return CAcConstant.IMAGE_CHECK_2ON;
                    } else if (isSelectTaishoNode(fSelectMode,fModel)
                            && ! isAllOffChild() ) {
                        return CAcConstant.IMAGE_CHECK_2ON;
                    }
                    return CAcConstant.IMAGE_CHECK_ON;
                case STATUS_OFF:
                    if (isSelectTaishoNode(fSelectMode,fModel)
                            && ! isAllOffChild() ) {
                        return CAcConstant.IMAGE_CHECK_MIX;
                    }
                    return CAcConstant.IMAGE_CHECK_OFF;
                case STATUS_MIX:
                    return CAcConstant.IMAGE_CHECK_MIX;
            }
            return null;
        }

        /**
         * True also when the node has no children or none have been built yet.
         */
        private boolean isAllOffChild() {
            int count = mChildNodes == null ? 0 : mChildNodes.size();
            for (int i = 0; i < count; i++) {
                if (((CMyTreeNode)mChildNodes.get(i)).mStatus != STATUS_OFF) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Builds the children only once; createChildNodes repeats the same guard.
         */
        private void prepareChildNodes(CAbsRefTree fRefTreeModel
                , byte fSelectMode
                , boolean fIsChildMukoWhenNodeSelected) {
           if (!mHadGetChild) {
               createChildNodes(fRefTreeModel,fSelectMode
                       ,fIsChildMukoWhenNodeSelected);
           }
        }

        /**
         * Collects selections only from children that already exist as nodes.
         */
        private void addSelectChildList(  Vector fList,
                CAbsRefTree fRefTreeModel
                , byte fSelectMode) {
            int count = mChildNodes == null ? 0 : mChildNodes.size();
            for (int i = 0; i < count; i++) {
               ((CMyTreeNode)mChildNodes.get(i)).addSelectionList(fList
                       , fRefTreeModel,fSelectMode );
            }
        }
        
        /**
         * Collects from children that already exist as nodes.
         */
        private void addAllChildList(  Vector fList,
                CAbsRefTree fRefTreeModel
                , byte fSelectMode) {
            int count = mChildNodes == null ? 0 : mChildNodes.size();
            for (int i = 0; i < count; i++) {
               ((CMyTreeNode)mChildNodes.get(i)).addAllList(fList
                       , fRefTreeModel,fSelectMode);
            }
        }

        /**
         * A selectable node adds its record when selected and looks further into its built
         * children unless it is a compulsory leaf. A non-selectable node that is on or mixed looks
         * through its built children, or, if none were built, reports every selectable record
         * below it in the ref-tree, since children built under it would start with its status.
         */
        protected void addSelectionList(Vector fList,
                CAbsRefTree fRefTreeModel
                , byte fSelectMode) {

            if (isSelectTaishoNode(fSelectMode,fRefTreeModel))  {
                if (mSelected) {
                    fList.add(mMyRec);
                }
                if (mHadGetChild) {
                    if (!mCompulsoryLeaf)
                        addSelectChildList(fList
                                ,fRefTreeModel,fSelectMode);
                }
            } else if (mSelected || mStatus == STATUS_MIX) {
                if (mHadGetChild) {
                    addSelectChildList(fList
                            ,fRefTreeModel,fSelectMode);
                } else {
                    int count = fRefTreeModel.getChildCount(mMyRec);
                    for (int i = 0; i < count; i++) {
                        addListFromRefTreeModel(fList
                                , (CRefRec)fRefTreeModel.getChild(mMyRec,i)
                                , fRefTreeModel
                                , fSelectMode);
                    }
                }
            }
        }

        /**
         * Depth-first over the ref-tree records, adding each selectable one before its children;
         * no nodes are created.
         */
        private static void addListFromRefTreeModel(  Vector fList,
                CRefRec fRec,
                CAbsRefTree fRefTreeModel
                , byte fSelectMode) {

            if (isSelectTaishoRec(fRec
                    ,fRefTreeModel,fSelectMode)) {
                    fList.add(fRec);                
            }
            int count = fRefTreeModel.getChildCount(fRec);
            for (int i = 0; i < count; i++) {
                addListFromRefTreeModel(fList
                        , (CRefRec)fRefTreeModel.getChild(fRec,i)
                        , fRefTreeModel
                        , fSelectMode);
            }
        }

        /**
         * Same walk as addSelectionList but ignores status, so it reports selectable records
         * whether or not they are selected.
         */
        protected void addAllList(  Vector fList,
                CAbsRefTree fRefTreeModel
                , byte fSelectMode) {
            if (isSelectTaishoNode(fSelectMode,fRefTreeModel))  {
                fList.add(mMyRec);
                if (mHadGetChild) {
                    if (!mCompulsoryLeaf)
                        addAllChildList(fList
                                ,fRefTreeModel,fSelectMode);
                }
            } else if (mHadGetChild) {
                addAllChildList(fList
                        ,fRefTreeModel,fSelectMode);
            } else {
                int count = fRefTreeModel.getChildCount(mMyRec);
                for (int i = 0; i < count; i++) {
                    addListFromRefTreeModel(fList
                            , (CRefRec)fRefTreeModel.getChild(mMyRec,i)
                            , fRefTreeModel
                            , fSelectMode );
                }
            }
        }

        /**
         * Builds the node array root first through the parent links: for root, A, B, wPath starts
         * as [B], A is inserted in front, then root, giving [root, A, B].
         */
        private static TreePath createTreePath(CMyTreeNode fTreeNode) {
            Vector wPath = new Vector();
            wPath.add(fTreeNode);
            if (fTreeNode.mParentNode != null) {
                fTreeNode.mParentNode.addTreePath(wPath);
            }
            Object[] wArray = new Object[wPath.size()];
            return new TreePath(wPath.toArray(wArray));
        }

        /**
         * Prepends itself before recursing, so the farthest ancestor ends up first.
         */
        private void addTreePath(Vector fPath) {
            fPath.add(0,this);
            if (mParentNode != null) {
                mParentNode.addTreePath(fPath);
            }
        }

        private void clearSelection( byte fSelectMode
                , boolean fIsChildMukoWhenNodeSelected
                , CAbsRefTree fRefTreeModel,JTree fTree) {
            // Integer.MAX_VALUE keeps the cascade from expanding any path. Children are cleared
            // explicitly first, because onChange leaves them untouched for a selectable node
            // when child-muko is off.
            int count = mChildNodes == null ? 0:mChildNodes.size();
            for (int i = 0; i < count; i++) {
                ((CMyTreeNode)mChildNodes.get(i)).clearSelection(fSelectMode
                        ,fIsChildMukoWhenNodeSelected,fRefTreeModel,fTree);
            }            
            onChange(false,fSelectMode
                    ,fIsChildMukoWhenNodeSelected,fRefTreeModel,fTree,Integer.MAX_VALUE
                    ,isSelectTaishoNode(fSelectMode,fRefTreeModel));
        }
        /**
         * fIndex must be within the built child list; a node without children returns null.
         */
        protected Object getChild(CAbsRefTree fRefTreeModel,int fIndex
                , byte fSelectMode
                , boolean fIsChildMukoWhenNodeSelected) {
            if (!mHadGetChild) {
                prepareChildNodes(fRefTreeModel,fSelectMode
                        ,fIsChildMukoWhenNodeSelected);
            }
            return mChildNodes == null ? null : mChildNodes.get(fIndex);
        }

        protected int getChildCount(CAbsRefTree fRefTreeModel
                , byte fSelectMode
                , boolean fIsChildMukoWhenNodeSelected) {
            if (!mHadGetChild) {
                prepareChildNodes(fRefTreeModel,fSelectMode
                        ,fIsChildMukoWhenNodeSelected);
            }
            return mChildNodes == null ? 0 : mChildNodes.size();
        }

        /**
         * A compulsory leaf is reported as a leaf even though it has children, so the JTree draws
         * no expander for it.
         */
        protected boolean isLeaf(CAbsRefTree fRefTreeModel
                , byte fSelectMode
                , boolean fIsChildMukoWhenNodeSelected) {
            if (!mHadGetChild) {
                prepareChildNodes(fRefTreeModel,fSelectMode
                        ,fIsChildMukoWhenNodeSelected);
            }
            if (mCompulsoryLeaf) return true;

            return mChildNodes == null || mChildNodes.size() == 0;
        }

        /**
         * Gives -1 for a node without children or for an object that is not one of its children.
         */
        protected int getIndexOfChild(CAbsRefTree fRefTreeModel,
                Object fChild
                , byte fSelectMode
                , boolean fIsChildMukoWhenNodeSelected) {
            if (!mHadGetChild) {
                prepareChildNodes(fRefTreeModel,fSelectMode
                        ,fIsChildMukoWhenNodeSelected);
            }
            return mChildNodes == null ? -1 : mChildNodes.indexOf(fChild);
        }

        /**
         * mHadGetChild is set before the count is read, so a record with zero children is also
         * marked as built and mChildNodes stays null. New children copy this node's current
         * status, and the compulsory-leaf flag is set as onChange would set it for a selectable ON
         * node in child-muko mode.
         */
        protected void createChildNodes(CAbsRefTree fRefTreeModel
                , byte fSelectMode
                , boolean fIsChildMukoWhenNodeSelected) {
            if (mHadGetChild) return;
            mHadGetChild = true;

            int size = fRefTreeModel.getChildCount(mMyRec);
            if (size == 0) return;
            mChildNodes = new Vector();
            for (int i = 0; i < size; i++) {
                CRefTreeRec W = (CRefTreeRec)fRefTreeModel.getChild(mMyRec,i);
                CMyTreeNode wTreeNode = new CMyTreeNode(W,mStatus);
                wTreeNode.mParentNode = this;

                mChildNodes.add(wTreeNode);
            }
            if ( isSelectTaishoNode(fSelectMode,fRefTreeModel)) {
                if (fIsChildMukoWhenNodeSelected && mStatus == STATUS_ON) {
                    mCompulsoryLeaf = true;
                }
            }
        }

        /**
         * Matches by equals on the record. For an unbuilt node the ref-tree is searched first and
         * nodes are built only along the chain that leads to the target; for a built node each
         * child is searched in order and the first hit wins.
         */
        protected TreePath getPathToRoot(CRefRec fTargetRec
                , CAbsRefTree fRefTreeModel
                , byte fSelectMode
                , boolean fIsChildMukoWhenNodeSelected) {
            if (mMyRec.equals(fTargetRec)) {
                return createTreePath(this);
            }
            
            if (!mHadGetChild) {
                // Filled with the record chain from this node's child down to the target, in that
                // order, or left empty if the target is not below this node.
                Vector wHikae = new Vector();
                findRecFromRefTreeModel(fTargetRec,mMyRec
                        ,fRefTreeModel,wHikae);
                if (wHikae.size() != 0) {
                    // Builds this node's children so the first record of the chain has a node.
                    prepareChildNodes(fRefTreeModel,fSelectMode
                            ,fIsChildMukoWhenNodeSelected);
                    CMyTreeNode W = this;
                    int count = wHikae.size();
                    for (int i = 0; i < count; i++) {
                        CRefRec wMykyRec = (CRefRec)wHikae.get(i);
                        // Each step moves to the child node matching the next record and builds
                        // its children, so the following step can find its node; the last step
                        // gives the target's node.
                        W = W.createTargetChildNodes(wMykyRec
                                ,fRefTreeModel
                                ,fSelectMode
                                ,fIsChildMukoWhenNodeSelected);
                    }
                    return createTreePath(W);                        
                }
                return null;
            } else {
                int count = mChildNodes == null ? 0 : mChildNodes.size();
                for (int i = 0; i < count; i++) {
                    CMyTreeNode W = (CMyTreeNode)mChildNodes.get(i);
                    TreePath wPTP = W.getPathToRoot(fTargetRec,fRefTreeModel
                            ,fSelectMode
                            ,fIsChildMukoWhenNodeSelected);
                    if (wPTP != null) {
                        return wPTP;
                    }
                }
                return null;
            }
        }

        /**
         * Finds the built child whose record equals the target, builds that child's children, and
         * returns it.
         */
        private CMyTreeNode createTargetChildNodes(CRefRec fTargetRec
                , CAbsRefTree fRefTreeModel
                , byte fSelectMode
                , boolean fIsChildMukoWhenNodeSelected) {
            int count = mChildNodes.size();
            for (int i = 0; i < count; i++) {
                CMyTreeNode W = (CMyTreeNode)mChildNodes.get(i);
                if (W.mMyRec.equals(fTargetRec)) {
                    W.prepareChildNodes(fRefTreeModel,fSelectMode
                            ,fIsChildMukoWhenNodeSelected);
                    return W;
                }
            }
            return null; // ここには来ないはず。
        }

        /**
         * Depth-first over getChilds. On a match the record is put at the front of wHikae and each
         * level, while unwinding, puts its own record in front: for this, A, B, T the result is
         * [A, B, T]. This node's own record is not included.
         */
        private void findRecFromRefTreeModel(
                CRefRec fTargetRec, 
                CRefRec fCheckTarget, 
                CAbsRefTree fRefTreeModel, 
                Vector wHikae) {
            Vector W = fRefTreeModel.getChilds(fCheckTarget);
            int count = W == null ? 0:W.size();
            for (int i = 0; i < count; i++) {
                CRefTreeRec WW = (CRefTreeRec)W.get(i);
                if (WW.equals(fTargetRec)) {
                    wHikae.add(0,WW);
                    return;
                }
                findRecFromRefTreeModel(fTargetRec
                        , WW
                        , fRefTreeModel
                        , wHikae);
                // Stops at the first match, so the search follows the model's child order.
                if (wHikae.size() != 0) {
                    wHikae.add(0,WW);
                    return;
                }
            }
        }
     }
}
