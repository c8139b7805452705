/*
 * Abstract Swing tree model that subclasses complete with tree navigation: path to root, parent
 * and child lookup, and a selection test; getRootName returns null unless overridden.
 */
package CmData;

import java.util.Vector;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public abstract class CAbsRefTree implements TreeModel
{
    public abstract TreePath getPathToRoot(Object node);
    public abstract Object   getParent(Object node);
    public abstract Vector   getChilds(Object node);
    public String  getRootName(){return null;}
    public abstract boolean  isSelectTaishoNode(Object node);
}
