/*
 * A toggle button that carries extra editing state for form code: an editable flag, an informer
 * flag and an end flag, along with pass-throughs for key and focus listeners. Its enabled state
 * drives the editable flag, and copyMe builds a fresh button that has the same layout attributes
 * and flags.
 */
package AlnoVel;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Icon;
import javax.swing.JComponent;

public class CAcToggleButton extends CIMEToggleButton implements IAcComponent
{
  private boolean acEditable=true;
  private boolean acInformer=true;
  
  private boolean EndFlg = false;

  // Constr.

  public CAcToggleButton()
  {
  }
  public CAcToggleButton(Icon icon){
  	super(null,icon,false);
  }
  /**
   * Writes the flags straight into the target's fields. The icon and text are not among the
   * attributes copied.
   */
  protected void copyAttr( CAcToggleButton comp )
  {
      comp.setSize( getSize() );
      comp.setFont( getFont() );
      comp.setHorizontalAlignment( getHorizontalAlignment() );
      comp.setMargin( getMargin() );
      comp.acEditable = getAcEditable();
      comp.acInformer = getAcInformer();
      comp.setVisible( isVisible() );
      comp.setEndFlg(EndFlg);
  }
  public boolean getAcInformer()
  {
      return acInformer;
  }

  // Methods

  public JComponent copyMe()
  {
      CAcToggleButton comp = new CAcToggleButton();
      copyAttr( comp );
      return comp ; 
  }

  /**
   * True only for the four arrow keys; any other key, including Tab and Enter, returns false.
   */
  public boolean moveBy(KeyEvent e)
  {
      return e.getKeyCode()==KeyEvent.VK_RIGHT ||
             e.getKeyCode()==KeyEvent.VK_LEFT ||
	     e.getKeyCode()==KeyEvent.VK_UP ||
	     e.getKeyCode()==KeyEvent.VK_DOWN ;
  }
    
  public boolean getAcEditable(){return acEditable;}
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
      
  
  public void setEndFlg(boolean flag){
  	EndFlg = flag ;
  }
  public boolean isEnd(){ return EndFlg ; }
  
  /**
   * Keeps the editable flag equal to the enabled state, so disabling the button also makes
   * getAcEditable report false.
   */
  public void setEnabled(boolean b){
  	if (b == false)
  		setAcEditable(false);
  	else
  		setAcEditable(true);
  	super.setEnabled(b);
  }
}
