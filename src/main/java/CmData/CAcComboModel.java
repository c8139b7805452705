/*
 * Base combo box model that keeps the registered list data listeners and a FirstFlg switch for
 * subclasses, with a helper that tells every listener the contents changed.
 */
package CmData;

import AlnoVel.IAcComboBoxModel;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public abstract class CAcComboModel implements ComboBoxModel,IAcComboBoxModel{
    protected  boolean FirstFlg=true;
    protected  Vector Listeners=new Vector();
    public    void setFirstFlg(boolean Flag){
        FirstFlg=Flag;
    }
    public void   addListDataListener(ListDataListener l){
        Listeners.add(l);
    }
    public void   removeListDataListener(ListDataListener l){
        Listeners.remove(l);
    }
    /**
     * Walks the listeners from last to first and builds the CONTENTS_CHANGED event once, lazily,
     * so no event is created when nobody listens and every listener receives the same instance.
     */
    protected    void fireContentsChanged(Object source,int index0,int index1){
        ListDataEvent e = null;
        for (int i = Listeners.size() - 1; i >= 0; i--) {
            if (e==null) e= new ListDataEvent(source,ListDataEvent.CONTENTS_CHANGED,index0,index1 );
            ((ListDataListener) Listeners.get(i)).contentsChanged(e);
        }
    }
}
