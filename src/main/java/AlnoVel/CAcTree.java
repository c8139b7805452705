/*
 * A tree component that fits the same editing contract as the other form fields. Every constructor
 * registers the shared IME focus listener, and Tab and Enter are the keys that move focus out of
 * it.
 */
package AlnoVel;

import CmData.CAbsRefTree;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

public class CAcTree extends JTree implements IAcComponent {
  // member
  	private boolean acEditable=true;
  	private boolean EndFlg = false;

  // Constr
  	public CAcTree() {
  		addFocusListener( CFieldGroup.getIMEFocusListener() );
  	}
  	/**
  	 * The reference tree is cast to a tree model, so it must implement TreeModel or construction
  	 * fails with a ClassCastException.
  	 */
  	public CAcTree(CAbsRefTree tree) {
  		super((TreeModel) tree);
  		addFocusListener( CFieldGroup.getIMEFocusListener() );
  	}
	public CAcTree(TreeModel newModel){
		super(newModel);
  		addFocusListener( CFieldGroup.getIMEFocusListener() );
	}

  // Methods
	public JComponent copyMe(){
		// Copying is not supported here; callers receive null and must handle it.
		return null;
	}
	public boolean moveBy(KeyEvent e){
		if( e.getKeyCode()==KeyEvent.VK_TAB ||
			e.getKeyCode()==KeyEvent.VK_ENTER )
			return true;
		return false;
	}
    
  	public boolean getAcEditable(){
		return acEditable;
	}
  	public void setAcEditable(boolean editable){
		acEditable=editable;
	}
  
	public void addAcFocusListener(FocusListener l){
		addFocusListener(l);
	}
	public void removeAcFocusListener(FocusListener l){
		removeFocusListener(l);
	}
	public void addAcKeyListener(KeyListener l){
		addKeyListener(l);
	}
	public void removeAcKeyListeners(KeyListener l){
		removeKeyListener(l);
	}
	public void setEndFlg(boolean flag){ EndFlg = flag ; }
	public boolean isEnd() { return EndFlg; }
}
