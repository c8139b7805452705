/*
 * Implements a Swing list model that stores every line but shows only a subset, chosen by a
 * per-line flag. The read methods and setDispflg(int,...) walk the whole line list and count only
 * lines whose flag matches the model's, so each call costs one pass over all lines. add, remove
 * and both setDispflg methods tell listeners about the change using positions in the full line
 * list, not visible positions. Listeners are kept in a Vector and called from the last one added
 * to the first.
 */
package CmData;

import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Holds every line but exposes only those whose DispFlg equals the model's own DispFlg. Index
 * arguments count visible lines only. With flags [true,false,true] and a model flag of true,
 * getSize() is 2 and getElementAt(1) returns the third line.
 */
public class CAcListModel implements ListModel {
    /**
     * Defaults to true, so lines added with add(rec) are visible in a model built with the
     * no-argument constructor.
     */
    boolean DispFlg=true;
    /**
     * Each element is a CAcListHolder that pairs a record with its own flag, and insertion order
     * is kept.
     */
    private Vector Lines=new Vector();
    private Vector Listeners = new Vector();

    public CAcListModel(){
    }
    /**
     * Passing false makes the model show the hidden lines instead.
     */
    public CAcListModel(boolean DispFlg){
        this.DispFlg = DispFlg;
    }

    //リストの項目数取得（フィルタリング対応）
    public int getSize(){
        //フィルタリング対応
        int count = 0;
        for(int i=0; i<Lines.size() ; i++){
           if(((CAcListHolder)Lines.get(i)).DispFlg == DispFlg){
               count++;
           }
        }
        return count;
    }
    //リストの項目取得（フィルタリング対応）
    public Object getElementAt(int index){
        //フィルタリング対応
        int index2=0;
        for(int i=0;i<Lines.size();i++){
            if(((CAcListHolder)Lines.get(i)).DispFlg == DispFlg){
                if(index2==index){
                    return((CAcListHolder)Lines.get(i)).RefRec;
                }
                index2++;
            }
        }
        // An index past the last visible line gives null, not an exception.
        return null;
    }
    //項目のIndex取得（フィルタリング対応）
    public int getIndex(CRefRec rec){
        //フィルタリング対応
        int index=0;
        for(int i=0;i<Lines.size();i++){
            if(((CAcListHolder)Lines.get(i)).DispFlg == DispFlg){
                // IDs are compared with equals, and the first visible match wins; rec.ID must not
                // be null, or this throws NullPointerException.
                if(rec.ID.equals(((CAcListHolder)Lines.get(i)).RefRec.ID)){
                    return index;
                }
                index++;
            }
        }
        // Returns -1 when no visible line has that ID, even if a hidden line does.
        return -1;
    }
    //項目のIndex取得（フィルタリング対応）
    public int getIndex(String ID){
        int index=0;
        //フィルタリング対応
        for(int i=0;i<Lines.size();i++){
            if(((CAcListHolder)Lines.get(i)).DispFlg == DispFlg){
                // The ID argument is the receiver, so a null argument throws; a line whose
                // RefRec.ID is null simply does not match.
                if(ID.equals(((CAcListHolder)Lines.get(i)).RefRec.ID)){
                    return index;
                }
                index++;
            }
        }
        return -1;
    }
    public void add(CRefRec rec){
        Lines.add(new CAcListHolder(rec,true));
        int size=Lines.size();
        // The new line is last in the full list, so size-1 is both bounds; with three lines
        // already stored, the event covers index 3.
        tellAdded(size-1,size-1);
    }
    public void add(CRefRec rec,boolean DispFlg){
        Lines.add(new CAcListHolder(rec,DispFlg));
        int size=Lines.size();
        tellAdded(size-1,size-1);
    }
    /**
     * Here index is a position among all lines, hidden ones included.
     */
    public void add(int index,CRefRec rec,boolean DispFlg){
        Lines.add(index, new CAcListHolder(rec,DispFlg));
        tellAdded(index,index);
    }
    /**
     * index is a position among all lines, not among visible lines.
     */
    public void remove(int index){
        Lines.remove(index);
        tellRemoved(index,index);
    }
    //フィルタリング用
    public void setDispflg(int index,boolean DispFlg){
        // index counts visible lines only; giving that line a flag unlike the model's hides it,
        // and later visible indices move down by one.
        int index2=0;
        for(int i=0;i<Lines.size();i++){
            if(((CAcListHolder)Lines.get(i)).DispFlg == this.DispFlg){
                if(index2==index){
                    ((CAcListHolder)Lines.get(i)).DispFlg=DispFlg;
                    // Reports i, the position among all lines; for flags [false,true] and index 0
                    // the event names 1.
                    tellChanged(i,i);
                    return;
                }
                index2++;
            }
        }
    }
    //フィルタリング用　IDの要素の表示設定をする。
    public boolean setDispflg(String ID,boolean DispFlg){
        // Searches hidden lines too, so this can bring a hidden line back into view; only the
        // first line with that ID changes, and false means none matched.
        for(int i=0;i<Lines.size();i++){
            if(ID.equals(((CAcListHolder)Lines.get(i)).RefRec.ID)){
                ((CAcListHolder)Lines.get(i)).DispFlg=DispFlg;
                tellChanged(i,i);
                return true;
            }
        }
        return false;
    }
    //フィルタリング用
    public boolean getDispflg(int index){
        int index2=0;
        for(int i=0;i<Lines.size();i++){
            if(((CAcListHolder)Lines.get(i)).DispFlg == DispFlg){
                // Only lines whose flag equals the model's reach this return, so it always gives
                // the model's own flag; an index past the visible lines gives false.
                if(index2==index){
                    return ((CAcListHolder)Lines.get(i)).DispFlg;
                }
                index2++;
            }
        }
        return false;
    }

    public    void addListDataListener(ListDataListener l){
        Listeners.add(l);
    }
    public    void removeListDataListener(ListDataListener l){
        Listeners.remove(l);
    }

    //リスナーにリストの要素追加を伝える
    private void tellAdded(int index0, int index1){
        int siz=Listeners.size();
        ListDataEvent e=new ListDataEvent(this,ListDataEvent.INTERVAL_ADDED,index0,index1);
        // Walks backwards, so the listener added last hears the event first.
        for(int i=siz-1;i>-1;i--){
            ((ListDataListener)Listeners.get(i)).intervalAdded(e);
        }
    }
    //リスナーにリストの要素削除を伝える
    private void tellRemoved(int index0, int index1){
        int siz = Listeners.size();
        ListDataEvent e = new ListDataEvent(this,ListDataEvent.INTERVAL_REMOVED,index0,index1);
        for(int i=siz-1; i>-1;i--){
            ((ListDataListener)Listeners.get(i)).intervalRemoved(e);
        }
    }
    //リスナーにリストの要素変更を伝える
    private void tellChanged(int index0, int index1){
        int siz = Listeners.size();
        ListDataEvent e = new ListDataEvent(this,ListDataEvent.CONTENTS_CHANGED,index0,index1);
        for(int i=siz-1; i>-1;i--){
            ((ListDataListener)Listeners.get(i)).contentsChanged(e);
        }
    }

    /**
     * A non-static inner class, so each holder is created through a model instance, as add does.
     */
    public class CAcListHolder{
        public CRefRec RefRec;
        public boolean DispFlg;

        public CAcListHolder(CRefRec RefRec,boolean DispFlg){
            this.RefRec=RefRec;
            this.DispFlg=DispFlg;
        }
    }

}
