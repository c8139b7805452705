/*
 * Takes a fixed snapshot of a CRefArray, optionally filtered to records usable on a given date and
 * sorted by the chosen key, and serves it read-only as a Swing list model. indexOf turns typed
 * input into the key form for the sort mode, then finds the first record at or beyond it, from the
 * end when the reverse bit is set. getElementAt builds the display string from the key for the
 * mode, the display name and an optional bracketed number code.
 */
package CmData;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public class CRefList implements ListModel {

  protected Object[] Records;
  /**
   * Count is the number of filled slots at the front of Records; after date filtering the array
   * can be longer than Count.
   */
  private int Count, RefBy;
  private boolean AddCodeKey = false;

  /**
   * dateOfUseが指定されていれば、その日付で使用可能なレコードだけを保持する。
   * refByが0以外ならソートする。
   */

  public CRefList(CRefArray src, int refBy, CDateRec dateOfUse, boolean addCodeKey) {

    RefBy = refBy;
    AddCodeKey = addCodeKey;

    if( dateOfUse == null ) {
      // With no date, every record is taken through toArray, and Count matches the source size.
      Records = src.toArray();
      Count = src.size();
    }
    else {
      int sz = src.getSize();
      if( sz > 0 ) {
        // When the source is empty, Records stays null in this branch; the sort guard below checks
        // for that.
        Records = new Object[sz];
      }
      Count = 0;
    
      Object rec = null;
      for( int i = 0; i < sz; i++ ) {
        CRefRec recItem = src.get(i); 
        // A record is kept only when it is in range and canUseInRange also returns 0 for the date.
        if( (recItem.inRange(dateOfUse))
          && (recItem.canUseInRange(dateOfUse)==0) ) {
          Records[Count++] = recItem;
        }
      }
    }

    if( refBy != 0 && Records != null ) {
      sortRecords();
    }
  }

  protected void sortRecords() {

    Comparator comparator = new Comparator() {
      public int compare(Object o1, Object o2) {
        CRefRec item1 = (CRefRec)o1;
        CRefRec item2 = (CRefRec)o2;
        return item1.compareTo(item2, RefBy);
      }
    };
    // Only the first Count slots are sorted, so unused trailing slots are never compared.
    Arrays.sort(Records, 0, Count, comparator);

  }

  public CRefRec get(int index) {
     return (CRefRec)Records[index];
  }
  
  public int indexOf(String searchKey) {
    int count = Count;
    String key = "";
        
    // The input is normalized to the key form for the low byte of RefBy, e.g. full-width "１２"
    // becomes "12" for number or ID search.
    switch( (RefBy & 0xff) ) {
      case 0:
      case CRefRec.BYNUMBER:
      case CRefRec.BYID:
        key = toHankakuNum(searchKey);
        break;
      case CRefRec.BYROMAN:
        key = CSjis.romanToKana(searchKey);
        break;
      case CRefRec.BYKANA:
        key = toHankana(searchKey);
        break;
      case CRefRec.BYDISP:
        key = searchKey;
        break;
      case CRefRec.BYALPHA:
        key = toUpper(searchKey);
      default:
        break;
    }

    // With RefBy 0 there is no search, and the last index is returned.
    if( RefBy != 0 ) {
      // 0x100が立っていれば末尾から探す
      if( (RefBy & CRefRec.REVERSE) != 0 ) {
        int aRefBy = (RefBy & 0xff);
        for( int i = count-1; i >= 0; i-- )
          if( ((CRefRec)Records[i]).compareTo(key, aRefBy) >= 0 ) {
            return i;
          }
      }
      else {
        // Unlike the reverse branch, the forward search passes RefBy to compareTo with its upper
        // bits intact.
        for( int i = 0; i < count; i++ )
          if( ((CRefRec)Records[i]).compareTo(key, RefBy) >= 0 ) {
            return i;
          }
      }
    }
    // With no match the result is the last index, or -1 for an empty list.
    return count - 1;
  }

  // 全角数字の文字コードは、UNICODEのFF10からの連番データで表されている前提の変換式です
  private String toHankakuNum(String str) {
    int sz = str.length();
    StringBuffer buf = new StringBuffer();
    for( int i = 0; i < sz; i++ ){
      char cd = str.charAt(i);
      // Full-width digits are shifted down to ASCII, e.g. U+FF13 becomes '3'; other characters
      // pass through unchanged.
      if( cd >= 0xff10 && cd <= 0xff19 ) {
          cd = (char)(cd - 0xff10 + '0');
      }
      buf.append(cd);
    }
    return buf.toString();
  }

  private String toUpper(String str) {
    String upperCase = str.toUpperCase();
    int sz = upperCase.length();
    StringBuffer buf = new StringBuffer();
    for( int i = 0; i < sz; i++ ) {
      char cd = upperCase.charAt(i);
      // After toUpperCase, full-width Ａ–Ｚ are also mapped to ASCII A–Z.
      if( cd >= 'Ａ' && cd <= 'Ｚ' ) {
        cd = (char)(cd - 'Ａ' + 'A');
      }
      buf.append(cd);
    }
    return buf.toString();
  }

  private String toHankana(String str) {
    StringBuffer buf = new StringBuffer();
    int sz = str.length();
    for( int i = 0; i < sz; i++ ) {
      char cd = str.charAt(i);
      // Hiragana are shifted by a fixed offset to the matching katakana, and the result then goes
      // through CKana.zenToHanNum.
      if( cd >= 'ぁ' && cd <= 'ん' ) {
        cd = (char)(cd - 'ぁ' + 'ァ');
      }
      buf.append(cd);
    }
    return CKana.zenToHanNum(buf.toString());
  }

  /* ************************ ListModel ********************* */

  public int getSize() {
    return Count;
  }

  public Object getElementAt(int index) {
    CRefRec rec = (CRefRec)Records[index];

    // Records that customize their display string bypass the formatting below entirely.
    if( rec.customizeDispString() )
      return rec.customizedDispString(RefBy & 0xff);

    String key = null;
    switch( RefBy & 0xff ) {
      case 0:
      case CRefRec.BYDISP:
          key = null;
          break;
      case CRefRec.BYNUMBER:
          key = rec.NumberKey;
          break;
      case CRefRec.BYROMAN:
      case CRefRec.BYKANA:
          key = rec.KanaKey;
          break;
      case CRefRec.BYALPHA:
          key = rec.RomanKey;
          break;
      case CRefRec.BYID:
          key = rec.ID;
          break;
    }
    // Example: KanaKey "K", name "N" and NumberKey "101" with AddCodeKey set give "K N[101]"; a
    // mode with no key, or an empty key, gives only the name.
    String str = (key==null || key.length() == 0) ? rec.HyojiMeisho
               : key + " " + rec.HyojiMeisho;
    
    if( AddCodeKey
    && (RefBy & 0xff) != CRefRec.BYNUMBER
    && rec.NumberKey != null && rec.NumberKey.length() > 0 ) {
        str += "[" + rec.NumberKey + "]";
    }
    return str;
  }

  /**
   * Registration is ignored, so this model never sends data events.
   */
  public void addListDataListener(ListDataListener l) {}

  public void removeListDataListener(ListDataListener l) {}

}
