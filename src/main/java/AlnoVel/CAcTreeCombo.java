/*
 * A combo box that shows a whole tree as an indented flat list. TreeToListModel listens to the
 * tree model and marks itself stale on any change. The next time its size is asked for, it
 * rebuilds a cache of ListEntry objects by walking the tree depth first. ListEntryRenderer draws
 * each entry with an icon and a left indent that grows with its depth. getAcSelectedItem unwraps
 * the chosen entry back to the tree node.
 */
package AlnoVel;

import java.awt.Component;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

public class CAcTreeCombo extends CAcCombo {

  static final int OFFSET = 16;  // Change this to control indent size
  static Border emptyBorder = new EmptyBorder(0,0,0,0);

  public CAcTreeCombo() {
    super();
  }
  
  public CAcTreeCombo(TreeModel treeModel) {
    super();
    setModel(new TreeToListModel(treeModel));
    setRenderer(new ListEntryRenderer());
  }

  /**
   * Detaches the previous wrapper from its tree before wrapping the new one, so the old wrapper
   * stops receiving tree events.
   */
  public void setModel( TreeModel treeModel ) {
  	if( getModel() instanceof TreeToListModel ){
  		TreeToListModel old = (TreeToListModel)getModel();
  		old.source.removeTreeModelListener(old);
  	}
  	super.setModel( new TreeToListModel(treeModel) );
    setRenderer(new ListEntryRenderer());
  }
  
  /**
   * Returns the underlying tree node, not the ListEntry wrapper, or null when nothing is selected.
   */
  public Object getAcSelectedItem(){
  	Object obj = getSelectedItem();
  	if( obj == null )
  		return null;
  	else
  		return( ((ListEntry)obj).object );
  }
 
	public void setEnabled(boolean b){
		setAcEditable(b);
		super.setEnabled(b);
	}

  class TreeToListModel extends AbstractListModel
           implements ComboBoxModel, TreeModelListener 
  {
    TreeModel source;
    boolean invalid = true;
    Object currentValue;
    Vector cache = new Vector();

    public TreeToListModel(TreeModel src) {
      source = src;
      src.addTreeModelListener(this);
      setRenderer(new ListEntryRenderer());
    }

    // ComboBoxModel

    public void setSelectedItem (Object value) {
      currentValue = value;
      fireContentsChanged(this, -1, -1);
    }
    public Object getSelectedItem() {
      return currentValue;
    }

    // ListModel

    public int getSize() {
      // Rebuilding happens here, lazily, so a burst of tree events costs one walk instead of one
      // walk per event.
      validate();
      return cache.size();
    }
    public Object getElementAt(int index) {
      // Reads the cache as it was last built by getSize, without validating it first.
      return cache.elementAt(index);
    }

    // TreeModelListener

    public void treeNodesChanged(TreeModelEvent e) {
      // Each tree event only marks the cache stale; the walk waits for the next getSize.
      invalid = true;
    }
    public void treeNodesInserted(TreeModelEvent e) {
      invalid = true;
    }
    public void treeNodesRemoved(TreeModelEvent e) {
      invalid = true;
    }
    public void treeStructureChanged(TreeModelEvent e) {
      invalid = true;
    }

    // Core

    void validate() {
      if (invalid) {
	cache = new Vector();
	cacheTree( source.getRoot(), 0 );
	// A rebuild resets the selection to the first entry, the tree root, whatever was chosen
	// before.
	if( cache.size() > 0 ) currentValue = cache.elementAt(0);
        invalid = false;
	fireContentsChanged(this, 0, 0 );
      }
    }
    /**
     * Pre-order walk: a node is listed before its children, and each child sits one level deeper.
     * For a root with a leaf A and a node B holding leaf C, the cache becomes root 0, A 1, B 1, C
     * 2.
     */
    void cacheTree(Object root, int depth) {
      boolean atLeaf = source.isLeaf(root);
      if( atLeaf ){
	addListEntry(root,depth,false);
      } else {
	int count = source.getChildCount(root);
	addListEntry(root,depth,true);
	++depth;
	for ( int i=0; i<count; i++ ) {
	  Object kid = source.getChild(root,i);
	  cacheTree(kid,depth);

	}
	--depth;
      }
    }
    void addListEntry(Object object, int level, boolean isNode) {
      ListEntry entry = new ListEntry(object, level, isNode);
      cache.addElement(entry);
    }
  }

  class ListEntry {
    Object object;
    int level;
    boolean isNode;
    public ListEntry(Object object, int level, boolean isNode) {
      this.object = object;
      this.level = level;
      this.isNode = isNode;
    } 
    public Object object() { return object; }
    public int level() { return level; }
    public boolean isNode() { return isNode; }
  }

  class ListEntryRenderer extends JLabel implements ListCellRenderer {

    ImageIcon leafIcon = new CImageIcon("images/folder.png");
    ImageIcon nodeIcon = new CImageIcon("images/folder.png"); 

    public ListEntryRenderer() {
      setOpaque(true);
    }
		     
    public Component getListCellRendererComponent(JList listbox, 
						  Object value,
						  int index,
						  boolean isSelected,
						  boolean cellHasFocus) {
      ListEntry entry = (ListEntry) value;
      if( entry != null ){
      	setText(entry.object().toString());
      	setIcon(entry.isNode() ? nodeIcon : leafIcon);
      	Border b;
      	if (index != -1) {
      		// Rows in the open list are indented OFFSET times the level, so an entry at level 2
      		// gets a 32 pixel left inset. Index -1, the closed combo's own display, gets no
      		// indent.
      		b = new EmptyBorder(0, OFFSET * entry.level(), 0, 0);
      	} else {
      		b = emptyBorder;
      	}
      	// Under the Motif look and feel the closed display is drawn transparent; under any other
      	// look and feel the label stays opaque.
      	if ( UIManager.getLookAndFeel().getName().equals("CDE/Motif") ) {
      		if (index == -1) 
      			setOpaque(false);
      		else
      			setOpaque(true);
      	} else {
      		setOpaque(true);
      	}
      	setBorder(b);
      	if ( isSelected ) {
      		setBackground(UIManager.getColor("ComboBox.selectionBackground"));
      		setForeground(UIManager.getColor("ComboBox.selectionForeground"));
      	} else {
      		setBackground(UIManager.getColor("ComboBox.background"));
      		setForeground(UIManager.getColor("ComboBox.foreground"));
      	}
      }else{
      	setText("");
      }
      return this;
    }
  }
}
