/*
 * A viewport that reports each view placed in it to its owning scroll pane. It fills the
 * form-field contract as inert: never editable, never an end, and it ignores listeners and copies.
 */
package AlnoVel;

import java.awt.Component;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.table.JTableHeader;

public class CAcViewport extends JViewport implements IAcComponent {
  
  //member
  private CAcScrollPane ScrollPane;
  
  //Constructor
  public CAcViewport(CAcScrollPane s){
  	ScrollPane = s;
	addFocusListener(CFieldGroup.getIMEFocusListener());
  }
  public void setView(Component view){
  	
  	super.setView(view);
  	// A null view or a table header is not reported. Any other view must implement IAcComponent,
  	// or the cast throws.
  	if (view == null || (view instanceof JTableHeader))
  	  return;
  	ScrollPane.tellAdd((IAcComponent)view);
  	
  }
  
  //Methods
  public JComponent copyMe(){
  	return null;
  }
  public boolean moveBy(KeyEvent e){
  	return false;
  }
    
  public boolean getAcEditable(){
  	return false;
  }
  public void setAcEditable(boolean editable){
  }
  

  public void addAcFocusListener(FocusListener l){
  }
  public void removeAcFocusListener(FocusListener l){
  }
  public void addAcKeyListener(KeyListener l){
  }
  public void removeAcKeyListeners(KeyListener l){
  }
  
  
  public boolean isEnd() { return false; }
  
  
}
