/*
 * Presents a filtered view of a shared vector of CKessanItemMst records as a Swing ListModel.
 * setTypeAndCD stores the filter, and remakeLines copies into Lines every record of allLines that
 * canDisp accepts; getSize and getElementAt read Lines only. The constructor does not filter, so
 * the model reports no rows until setTypeAndCD or a setKamoku method runs. The setKamoku methods
 * rebuild Lines from the shared vector and notify listeners about the one row whose ID they are
 * given.
 */
package AcData;

import AcData.MstRec.CKessanItemMst;

import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class CKessanMstListModel implements ListModel{
    boolean isRelated = true;
  private Vector Lines = new Vector();
  String KamokuType = "";
  String ParentID = "";

  private Vector allLines = new Vector();
  private Vector Listeners = new Vector();

  public CKessanMstListModel(Vector lines) {
    // Keeps the caller's vector itself, so changes the caller makes to it show up at the next
    // rebuild.
    allLines = lines;
  }

  public void setTypeAndCD(String kamokuType,String parentID){
    KamokuType = kamokuType;
      ParentID = parentID;
      // A null or blank parent ID selects top-level items; any other value selects the children of
      // that parent.
      if(ParentID!=null && ParentID.trim().length()!=0){
          isRelated = true;
      }
      else{
          isRelated = false;
      }

    remakeLines();
  }

  private void remakeLines() {

    Lines = new Vector();
    int num = allLines.size();
    for (int i = 0; i < num; i++) {
      CKessanItemMst line = (CKessanItemMst) allLines.get(i);
      if (canDisp(line)) {
        Lines.add(line);
      }
    }
  }

  public int getSize() {
    return Lines.size();
  }
  // フィルタ前の要素の数を取得する
  public int getAllLinesSize(){
    return allLines.size();
  }
  public Object getElementAt(int index) {
    return Lines.get(index);
  }

  public int getIndex(String setcd){
    int idx = 0;
    int num = Lines.size();
    for(int i=0;i<num;i++){
      CKessanItemMst line = (CKessanItemMst) Lines.get(i);
      if(setcd.equals(line.ID)){
        return idx;
      }
      idx++;
    }
    return -1;
  }

  /**
   * The type must match exactly; in related mode the item's parent must be non-blank and equal
   * ParentID untrimmed, otherwise the item must have no parent.
   */
  private boolean canDisp(CKessanItemMst item){
      if(!item.KamokuType.equals(KamokuType))return false;
      if(isRelated){
          if(item.ParentID==null||item.ParentID.trim().length()<=0)return false;
          if (item.ParentID != null && item.ParentID.trim().length() > 0) {
          if (item.ParentID.equals(ParentID)) {
              return true;
          }
          else{
          return false;
          }
          }
          }
      else{
          if(item.ParentID ==null||item.ParentID.trim().length()<=0)return true;
          return false;
      }
      return false;
  }

  /**
   * setKamokuChanged
   *  変更
   */
  public void setKamokuChanged(String kamokuCD){
    // Rebuilding first counts the position in the new list, where every row already passes
    // canDisp, so idx equals i; an ID that is not visible sends no event.
    remakeLines();
    int idx = 0;
    int num = Lines.size();
    for(int i=0;i<num;i++){
      CKessanItemMst item = (CKessanItemMst) Lines.get(i);
      if(canDisp(item)){
        if(kamokuCD.equals(item.ID)){
          tellChanged(idx,idx);
          return;
        }
        idx++;
      }
    }
  }

  /**
   * setKamokuAdded
   *  追加
   */
  public void setKamokuAdded(String kamokuCD){
    remakeLines();
    int idx = 0;
    int num = Lines.size();
    for(int i=0;i<num;i++){
      CKessanItemMst item = (CKessanItemMst) Lines.get(i);
      if(canDisp(item)){
        if(kamokuCD.equals(item.ID)){
          tellAdded(idx,idx);
          return;
        }
        idx++;
      }
    }
  }

  /**
   * setKamokuRemoved
   *  削除
   */
  public void setKamokuRemoved(String kamokuCD){
    // The index is taken from the list as it stood before the rebuild, which is the row listeners
    // still hold; an ID that was not visible only triggers the rebuild.
    int idx = 0;
    int num = Lines.size();
    for(int i=0;i<num;i++){
      CKessanItemMst item = (CKessanItemMst) Lines.get(i);
        if(kamokuCD.equals(item.ID)){
          tellRemoved(idx,idx);
          remakeLines();
          return;
        }
      idx++;
    }
    remakeLines();

  }


  public void addListDataListener(ListDataListener l) {
    Listeners.add(l);
  }

  public void removeListDataListener(ListDataListener l) {
    Listeners.remove(l);
  }

  /**
   * Listeners are called from the last registered to the first, as in the other tell methods.
   */
  private void tellAdded(int index0,int index1){
    int num = Listeners.size();
    ListDataEvent lde =
        new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, index0, index1);
    for (int i = num - 1; i > -1; i--) {
      ( (ListDataListener) (Listeners.get(i))).intervalAdded(lde);
    }

  }


  private void tellRemoved(int index0,int index1){
    int num = Listeners.size();
    ListDataEvent lde =
        new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, index0, index1);
    for (int i = num - 1; i > -1; i--) {
      ( (ListDataListener) (Listeners.get(i))).intervalRemoved(lde);
    }

  }

  private void tellChanged(int idx,int ldx){
      int num = Listeners.size();
      ListDataEvent lde =
         new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, idx, ldx);
      for (int i = num - 1; i > -1; i--) {
        ( (ListDataListener) (Listeners.get(i))).contentsChanged(lde);
      }

    }

}
