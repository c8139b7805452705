/*
 * Holds an ordered list of reference records and serves it as a Swing list model, firing a
 * ListDataEvent to every registered listener after each add, set, remove or clear. Lookups go by
 * record ID (through each element's equals) or by NumberKey, and the filter methods build new
 * CRefArray instances that share the same record objects instead of changing this one. RecsHolder
 * picks, for a code or a set of IDs, the live records first, then out-of-range ones, then deleted
 * ones. Static helpers collect a department code and all its descendants from a parent-linked
 * array, and the XML hooks clear the array and refill it in element order.
 */
package CmData;

import AcData.CBumonRec;
import AcData.CKamokuRec;

import java.io.Serializable;
import java.io.Writer;
import java.sql.Timestamp;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class CRefArray extends CXmlIO
 implements ListModel, Serializable, IRefInquire {

  // 参照レコードを保持する配列です。
  protected Vector Vect;
  /**
   * Registered ListDataListeners; the tell* methods walk this vector after each change to the
   * contents.
   */
  protected Vector Listeners = new Vector();
  /**
   * Written after all elements in writeXmlContents and restored in onReadXmlContents; nothing else
   * in this class sets it.
   */
  public Timestamp LastSyncronizedTime;

  public CRefArray() {
    Vect = new Vector();
  }

  // CRefArrayにそのデータを持つので、再取得せずに返します。
  public CRefRec getRef(String id, Object options) {
    // The options argument is ignored; the record comes straight from the in-memory list via
    // get(String).
    return get(id);
  }

  public int size() {
    return Vect.size();
  }

  public void clear() {
    // The size is read before Vect.clear() because afterwards it is 0; an already empty array
    // fires no event, since a removed interval needs at least one index.
    int sz = size();
    // Sends intervalRemoved after the old elements are gone.
    Vect.clear();
    if( sz > 0 )
      tellRemoved(0, sz - 1);
  }

  public void add(CRefRec item) {
    Vect.add(item);
    // The new element is always last, so the added interval is the single index size-1.
    int i = Vect.size() - 1;
    tellAdded(i, i);
  }

  public void add(int index, CRefRec item) {
    Vect.add(index, item);
    tellAdded(index, index);
  }

  public CRefRec get(int index) {
    return (CRefRec)Vect.get(index);
  }

  public CRefRec get(String id) {
    int i = indexOf(id);
    if( i >= 0 )
      return (CRefRec)Vect.get(i);
    return null;
  }

  public void set(int index, CRefRec item) {
    Vect.set(index, item);
    tellChanged(index, index);
  }
  
  public void update(int index) {
    tellChanged(index, index);
  }

  public CRefRec remove(int index) {
    CRefRec item = (CRefRec)Vect.remove(index);
    tellRemoved(index, index);
    return item;
  }

  public int indexOf(Object elem) {
    // Each stored element's equals is called with the argument, so get(String) finds a record only
    // when that record's equals returns true for the ID string.
    int sz = size();
    for( int i = 0; i < sz; i++ ) {
      if( Vect.get(i).equals(elem) )
        return i;
    }
    return -1;
  }
  public int indexByCode(String code) {
    // Matches on NumberKey; a null code throws NullPointerException from code.equals.
    int sz = size();
    for( int i = 0; i < sz; i++ ) {
      if( code.equals(((CRefRec)Vect.get(i)).NumberKey) )
        return i;
    }
    return -1;
  }
  public CRefRec getByCode(String code) {
    int sz = Vect.size();
    for( int i = 0; i < sz; i++ ) {
      if( code.equals(((CRefRec)Vect.get(i)).NumberKey) )
        return (CRefRec)Vect.get(i);
    }
    return null;
  }
  public Object[] toArray() {
    return Vect.toArray();
  }
  public Object[] toArray( Object[] array ) {
    return Vect.toArray( array );
  }

  // selectorで選択されたレコードを抽出します。
  public CRefArray getSubRefArray(ISelector selector) {
    int sz = Vect.size();
    // The result holds the same record references, so changing a record through the sub-array
    // changes it here too.
    CRefArray stackArray = new CRefArray();
    CRefRec item;
    for( int i = 0; i < sz; i++ ) {
      item = (CRefRec)Vect.get(i);
      if( selector.isSelected(item) )
        stackArray.add(item);
    }
    return stackArray;
  }

  // 指定された部門で参照可能なレコードを配列にして返す
  public CRefArray canReferByBumon(IRefTables tables, String[] links ) {
    // With null links the method returns this array itself, not a copy, so later edits to the
    // result also change this array.
    if( links == null )
      return this;
    int sz = size();
    CRefArray rArray = new CRefArray();
    CRefRec item;
    for( int i = 0; i < sz; i++ ) {
      item = get(i);
      if( item.canReferBySumBumon(tables, links) )
        rArray.add(item);
    }
    return rArray;
  }

  public CRefArray canReferByMstBumon(IRefTables tables, String[] links ) {
    // Unlike canReferByBumon there is no null shortcut; links is passed to every record unchanged.
    int sz = size();
    CRefArray rArray = new CRefArray();
    CRefRec item;
    for( int i = 0; i < sz; i++ ) {
      item = get(i);
      if( item.canReferByMstSumBumon(tables, links) )
        rArray.add(item);
    }
    return rArray;
  }

  // その他の入力部門を追加する
  public CRefArray addSonotaInpBumon() {
    // The ID check goes through get(String); when the record is missing, a new array holding every
    // current record plus the one from getSonota() is returned, and this array is left unchanged.
    if( get(AcData.CBumonRec.getSonotaID()) != null )
      return this;  // すでに、その他の入力部門があるのでそのまま返す

    int sz = size();
    CRefArray rArray = new CRefArray();
    for( int i = 0; i < sz; i++ )
      rArray.add(get(i));
    rArray.add(AcData.CBumonRec.getSonota());
    return rArray;
  }

  // 日付指定なら該当日にレコードを絞る
  public CRefArray validArray(CDateRec date) {
    // A null date returns this array itself; when no record is in range the result is null rather
    // than an empty array, so callers must test for null.
    if( date == null )
      return this;

    CRefArray vArray = new CRefArray();
    CRefRec kamokuRec = null;
    CRefRec item;
    int sz = size();

    for( int i = 0; i < sz; i++ ) {
      item = get(i);
      if( item.inRange(date) )
        vArray.add(item);
    }
    if( vArray.size() == 0 )
      vArray = null;
    return vArray;
  }

  public CRefArray validArray(CDateRange dateRange) {
    // Same contract as the single-date form, but each record is tested with onRange against the
    // whole span.
    if( dateRange == null )
      return this;

    CRefArray vArray = new CRefArray();
    CRefRec kamokuRec = null;
    CRefRec item;
    int sz = size();

    for( int i = 0; i < sz; i++ ) {
      item = get(i);
      if( item.onRange(dateRange) )
        vArray.add(item);
    }
    if( vArray.size() == 0 )
      vArray = null;
    return vArray;
  }

  // IDで示される要素を抜き出す
  public CRefArray getMatchedArray(Vector ids) {
    // The result follows the order of ids, not the order of this array; IDs with no record are
    // skipped, and a null list returns this array itself.
    if( ids == null )
      return this;

    CRefArray vArray = new CRefArray();
    int sz = ids.size();
    CRefRec item;
    for( int i = 0; i < sz; i++ ) {
      item = get((String)ids.get(i));
      if( item != null )
        vArray.add(item);
    }
    return vArray;
  }
  public CRefArray getMatchedArray(String id) {
    // A null id returns this array; otherwise the result holds zero or one record.
    if( id == null )
      return this;

    CRefArray vArray = new CRefArray();
    CRefRec item = get(id);
    if( item != null )
      vArray.add(item);
    return vArray;
  }
  // コードに該当するレコードを取り出す
  public CRefRec[] getRefRecByCode(String code, CDateRec dateOfUse /*nullable*/) {
     return getRefRecByCode(code, dateOfUse, false);
  }
  // コードに該当するレコードを取り出す
  public CRefRec[] getRefRecByCode(String code, CDateRec dateOfUse /*nullable*/, boolean excludeSeizoGenka) {
    
    RecsHolder holder = new RecsHolder();

    int sz = size();
    CRefRec item;
    for( int i = 0; i < sz; i++ ) {
      item = get(i);
      // With excludeSeizoGenka set, every record is cast to CKamokuRec, so the flag is only usable
      // on arrays of those; when it is false the cast is never reached.
      if( !excludeSeizoGenka || !((CKamokuRec)item).isSeizoGenkaKanriKamoku() ) {
        // NumberKey is the receiver here, so each record must have a non-null NumberKey.
        if( item.NumberKey.equals(code) ) {
          holder.Put(item, dateOfUse);
        }
      }
    }
    
    return holder.GetRecs();
  }

  // IDで示されるCRefRecを抜き出す
  // ただし、IDの存在チェックなし
  public CRefRec[] getRefRecByIDs(String[] ids, CDateRec dateOfUse /*nullable*/) {
     return getRefRecByIDs(ids, dateOfUse, false);
  }
  public CRefRec[] getRefRecByIDs(String[] ids, CDateRec dateOfUse /*nullable*/, boolean excludeSeizoGenka) {
    // idsがnullまたは空なら、空の配列を返す
    Vector refRecs = new Vector();
    // A null or empty ids array returns a zero-length CRefRec array.
    int sz = ids == null ? 0 : ids.length;
    if( sz == 0 )
      return (CRefRec[])refRecs.toArray(new CRefRec[refRecs.size()]);

    RecsHolder holder = new RecsHolder();

    for( int i = 0; i < sz; i++ ) {
      // Each ID is resolved through get(String), so the holder receives records in the order of
      // ids.
      CRefRec item = get(ids[i]);
      if( !excludeSeizoGenka || !((CKamokuRec)item).isSeizoGenkaKanriKamoku() ) {
        holder.Put(item, dateOfUse);
      }
    }

    return holder.GetRecs();
  }

  /**
   * Sorts the records handed to Put into three buckets and lets GetRecs choose one bucket by
   * priority; each Put must come before the single GetRecs call.
   */
  private class RecsHolder {

    Vector Alive = null, OutRange = null, Deleted = null;

    public RecsHolder() {
    }

    public void Put(CRefRec rec, CDateRec dateOfUse) {
      // The deleted check runs first, so a record that is both deleted and out of range goes only
      // to Deleted.
      if( rec.isDeleted() ) { // 削除フラグが立っている
        if( Deleted == null )
          Deleted = new Vector();
        Deleted.add(rec);
        return;
      }
      if( dateOfUse != null && !rec.inRange(dateOfUse) ) {// 有効期限外か？
        if( OutRange == null )
          OutRange = new Vector();
        OutRange.add(rec);
        return;
      }

      // 現役
      if( Alive == null )
        Alive = new Vector();
      Alive.add(rec);
    }

    // 現役、無効、削除だが削除フラグの立っているものがあれば、null処理(---)のためにnullをセット
    public CRefRec[] GetRecs() {
      // Example: a code matching one deleted record and one record outside dateOfUse gives [null,
      // outOfRangeRec]; one live match alone gives [liveRec] with no leading null. GetRecs inserts
      // the null into the bucket itself, so a second call would add another one.
      if( Alive != null && Alive.size() > 0 )
        return (CRefRec[])Alive.toArray(new CRefRec[Alive.size()]);

      if( OutRange != null && OutRange.size() > 0 ) {
        OutRange.add(0, null); // nullが選択されている旨を表す
        return (CRefRec[])OutRange.toArray(new CRefRec[OutRange.size()]);
      }

      if( Deleted != null && Deleted.size() > 0 ) {
        Deleted.add(0, null); // nullが選択されている旨を表す
        return (CRefRec[])Deleted.toArray(new CRefRec[Deleted.size()]);
      }
      
      return new CRefRec[] {};
    }

  }

  /**
   * Inside the anonymous combo model, getSize and getElementAt name the model's own methods, so
   * these private helpers are the way back to this array.
   */
  private int myGetSize() { return size(); }
  
  public int getSize() {
    return myGetSize();
  }

  private Object myGetElementAt(int index) { return get(index); }
  
  public Object getElementAt(int index) {
    return myGetElementAt(index);
  }

  public void addListDataListener(ListDataListener l) {
    Listeners.add(l);
  }

  public void removeListDataListener(ListDataListener l) {
    Listeners.remove(l);
  }

  /**
   * Listeners are called from the last registered to the first; tellRemoved and tellChanged use
   * the same order.
   */
  protected void tellAdded(int fromIndex, int toIndex) {
    int sz = Listeners.size();
    ListDataEvent ev
    = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, fromIndex, toIndex);
    ListDataListener l;
    for(int i=sz-1; i>-1; i--) {
      l = (ListDataListener)Listeners.get(i);
      l.intervalAdded(ev);
    }
  }

  private void tellRemoved(int fromIndex, int toIndex) {
    int sz = Listeners.size();
    ListDataEvent ev
    = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, fromIndex, toIndex);
    ListDataListener l;
    for(int i=sz-1; i>-1; i--) {
      l = (ListDataListener)Listeners.get(i);
      l.intervalRemoved(ev);
    }
  }

  private void tellChanged(int fromIndex, int toIndex) {
    int sz = Listeners.size();
    ListDataEvent ev
    = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, fromIndex, toIndex);
    ListDataListener l;
    for( int i = sz - 1; i > -1; i-- ) {
      l = (ListDataListener)Listeners.get(i);
      l.contentsChanged(ev);
    }
  }
  
  /**
   * 自分自身の内容を表示するComboBoxModelを返す
   */
  public ComboBoxModel getComboModel() {
    // Size and elements are read live from this array on each call, but this array's own list
    // events are not relayed to the model's listeners; the selection is kept per model, and
    // changing it fires a contents-changed event with indexes -1,-1.
    return new CComboModel() {
      private CRefRec SelectedItem;
      public void setSelectedItem(Object item) {
        SelectedItem = (CRefRec)item;
        fireContentsChanged(this, -1, -1);
      }
      public Object getSelectedItem() {
        return SelectedItem;
      }
      public int getSize() {
        return myGetSize();
      }
      public Object getElementAt(int index) {
        return myGetElementAt(index);
      }
    };
  }

  /**
   * Stops at the first element whose write fails and returns false; the timestamp goes last, and
   * its own result is not checked.
   */
  public boolean writeXmlContents(Writer writer) throws CAcException {
    int sz = size();
    for( int i = 0; i < sz; i++ ) {
      if( !writeXml(writer, "Element", get(i)) )
        return false;
    }
    writeXml(writer, "LastSyncronizedTime", LastSyncronizedTime);
    return true;
  }

  public void onBeginReadXml() {
    // Clearing first makes a read replace the contents instead of appending to them.
    clear();
  }
  public boolean onReadXmlContents(CXmlHolder holder) {
    // Any name other than the two known ones returns false.
    if( holder.name.equals("Element") )
      add((CRefRec)holder.obj);
    else if( holder.name.equals("LastSyncronizedTime") )
      LastSyncronizedTime = (Timestamp)holder.obj;
    else
      return false;
    return true;
  }

  // 日付順・数字順でソートされたVectorに日付ベースの単項目順でRecを追加し
  // そのindexを返すメソッド
  public int addToVector( Vector vector, CRefRec item ) {

    // Walks this array and vector in step. Example: this = [A,B,C,D], vector = [A,D], item C; for
    // A the scan stops at A (j=1); for D it meets C at j=2 before D, so C is inserted at 1, giving
    // [A,C,D] and returning 1. If item is never met, it is appended and its new last index is
    // returned.
    int vectorSize = vector.size();
    int thisSize = size();

    int j = 0;
    for( int vectorIndex = 0; vectorIndex < vectorSize; vectorIndex++ ) {
      CRefRec checked = (CRefRec)vector.get(vectorIndex);

      while( j < thisSize ) {
        CRefRec record = get(j++);
        if( item.equals(record) ) {
          vector.add(vectorIndex, item);
          return vectorIndex;
        }
        if( checked.equals(record) ) {
          break;
        }
      }
    }
    vector.add(item);
    return vector.size()-1;
  }

  public static String[] getSumBumonCDs(IRefTables tables, String checkSumLink, String bumonCD ) {
     
    // A null or empty code gives null; a code not found in the sum array gives an empty array;
    // otherwise the result holds the code followed by its descendants.
    if( bumonCD == null || bumonCD.equals("") )
      return null;

    String[] inclusiveBumonCDs
      = getSumBumonCDs(tables.getISumBumonArray(checkSumLink), bumonCD);

    if( inclusiveBumonCDs == null )
      return new String[0];
    else
      return inclusiveBumonCDs;
  }

  public static String[] getSumBumonCDs(IRefTables tables, CRefArray sumRefArray, String bumonCD ) {
     
    if( bumonCD == null || bumonCD.equals("") )
      return null;

    String[] inclusiveBumonCDs
      = getSumBumonCDs(sumRefArray, bumonCD);

    if( inclusiveBumonCDs == null )
      return new String[0];
    else
      return inclusiveBumonCDs;
  }

  private static String[] getSumBumonCDs( CRefArray sumRefArray, String bumonCD ) {

    if( sumRefArray == null ) {
      return null;
    }
    int sz = sumRefArray.size();
    if( sz == 0 ) {
      return null;
    }

    // The lookup goes through indexOf, so it matches on record equality with the code string.
    int baseIndex = sumRefArray.indexOf(bumonCD);
    if( baseIndex < 0 ) {
      return null;
    }
    CBumonRec baseBumonRec = (CBumonRec)sumRefArray.get(baseIndex);
    // A leaf department yields only itself, and no child search is done.
    if( baseBumonRec.isLeaf() ) {
      return new String[] { bumonCD };
    }

    // The base code goes first, and pickUpChildSumBumon appends the rest depth-first.
    Vector vector = new Vector();

    vector.add(bumonCD);
    pickUpChildSumBumon(sumRefArray, baseIndex, vector);

    String[] stringArray = new String[vector.size()];
    vector.toArray(stringArray);

    return stringArray;

  }
  /**
   * Scans the whole array for records whose parent ID equals the base ID, adds each one, and
   * recurses into non-leaf children before moving on, so each child comes directly before its own
   * subtree.
   */
  private static int pickUpChildSumBumon( CRefArray sumRefArray, int baseIndex, Vector vector ) {

    String baseID = ((CBumonRec)sumRefArray.get(baseIndex++)).ID;

    int sz = sumRefArray.size();
    CBumonRec sumRec;
    int i;
    for( i = 0; i < sz; i++ ) {
      sumRec = (CBumonRec)sumRefArray.get(i);
      if( sumRec.getParentID() != null && sumRec.getParentID().equals(baseID) ) {
        vector.add(sumRec.ID);
        if( !sumRec.isLeaf() ) {
          pickUpChildSumBumon(sumRefArray, i, vector);
        }
      }
    }
    return i;

  }

  /**
   * 選択ダイアログで表示される部分のWidthを算出する。
   * getSubRefArrayで抜き取った場合の大きめの値を返す
   * IDSearchとかの場合は、すでに抜き取ってあるので、返された値の小さい方をセットすれば良い。
   * その他の場合は、widthになるべく小さい方のwidthを使わない、など、使い方を工夫する。
   * @return 表示幅の最大値
   */
  public int getPopupWidth(int refBy) {
    // Returns the widest key-plus-name width over all records. Example with BYNUMBER: NumberKey
    // "101" gives 3+1=4, and a name that CSjis.lengthSJis measures as 8 gives 12.
    int maxWidth = 0;
    int sz = size();
    for( int i = 0; i < sz; i++ ) {
      CRefRec rec = get(i);

      int keyLeng = 0;
      switch( refBy ) {
        case CRefRec.BYNUMBER: {
          String str = rec.getKey(refBy);
          keyLeng = (str != null) ? str.length() + 1 : 0;
          break;
        }
        case CRefRec.BYDISP:
        case CRefRec.BYDISP_R: {
          // The display modes size only the number key, with 2 added for separators.
          String str = rec.getKey(CRefRec.BYNUMBER);
          keyLeng = (str != null) ? str.length() + 2 : 0;
          break;
        }
        default: {
          String str = rec.getKey(refBy);
          // Other modes add the sort key length plus 1 to the number key length plus 2.
          int catLen = (str != null) ? str.length() + 1 : 0;
          str = rec.getKey(CRefRec.BYNUMBER);
          int numLen = (str != null) ? str.length() + 2 : 0;
          keyLeng = catLen + numLen;
          break;
        }
      }
      int menuLen = 0;
      if( rec.HyojiMeisho != null ) {
        menuLen = CSjis.lengthSJis(rec.HyojiMeisho);
      }
      int itemLen = keyLeng + menuLen;
      if( maxWidth < itemLen ) {
        maxWidth = itemLen;
      }
    }

    return maxWidth;
  }

}
