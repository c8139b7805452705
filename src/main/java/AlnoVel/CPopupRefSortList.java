/*
 * Reorders a reference list to suit what the user types. getKeyString classifies the typed text as
 * digits, letters, kana or other and maps that class to a CRefRec ordering constant. On each popup
 * the class is compared with the one kept in RefBy, and when it differs setOrder builds a new
 * CRefList model in that order before the list is shown. setIndex then searches the model using
 * the same key string. RefBy is -1 until an order is built, so the first popup after construction
 * or setArray always rebuilds.
 */
package AlnoVel;

import CmData.CDateRec;
import CmData.CKana;
import CmData.CRefArray;
import CmData.CRefList;
import CmData.CRefRec;

import java.awt.Window;

import javax.swing.JList;
import javax.swing.JScrollPane;

public class CPopupRefSortList extends CPopupRefList {

  private CRefArray MyArray;
  private CDateRec Date;
  private int RefBy;

  /**
   * ★ポップアップリストを外部からセットする場合に使用
   * @param parentwindow Window
   */
  public CPopupRefSortList(Window parentwindow, CRefArray refData, CDateRec now, boolean addcodekey, JScrollPane pane, JList list)
  {
    super(parentwindow, pane, list);
    AddCodeKey = addcodekey;
    MyArray = refData;
    Date = now;
    RefBy = -1;
    MyList.setPrototypeCellValue("12345678901234567890");
  }

  /**
   * Resets RefBy so the next popup rebuilds from the new array; the model currently shown is not
   * touched here.
   */
  public void setArray( CRefArray array ){
    RefBy = -1;
    MyArray = array;
  }

  public CPopupRefSortList(Window parentwindow, CRefArray refData, CDateRec now) {
    this(parentwindow, refData, now, true);
  }

  public CPopupRefSortList(Window parentwindow, CRefArray refData, CDateRec now, boolean addcodekey) {
    super(parentwindow);

    AddCodeKey = addcodekey;
    MyArray = refData;
    Date = now;
    RefBy = -1;
    MyList.setPrototypeCellValue("12345678901234567890");
  }

  /**
   * キーストリングを得る
   * @param str String[]  取得したキー文字列
   * @return キー文字列の分類（数字、英字、カナ、その他）
   */
  protected int getKeyString(String[] str)
  {
    String text = MyText.getText();
    int len = text.length();
    int start = 0;
    //全角スペースもtrim()できるように
    while( start < len && Character.isWhitespace(text.charAt(start)) )
    {
      start++;
    }

    // The first character picks the class; upper and lower case letters share one. A later
    // character of another class ends the key if it is a space, and otherwise turns the whole text
    // into "other". Example: "ab 12" gives letters with key "ab"; "a1" gives other with key "a1";
    // "12" gives digits.
    int  type = 0; //キー文字列の分類
    int  end = len;
    boolean last = false;
    for( int i = start; !last && i < len; i++ )
    {
      char c = text.charAt(i);
      char newc = 0x0;
      if(c == ' '){
        newc = 0x20;
      }
      else if( c >= '0' && c <= '9' ){
        newc = 0x30;
      }
      else if(c >= 'A' && c <= 'Z'){
        newc = 0x41;
      }
      else if(c >= 'a' && c <= 'z'){
        newc = 0x41;
      }
      else if(CKana.isKana(c)){
        newc = 0x30A1;
      }
      else{
        newc = 0x3F;
      }

      if(type == 0){
        switch(newc){
          case 0x30:  //数字
          case 0x41:  //英字
          case 0x30A1: //カナ
            type = newc;
            break;
          default:  //スペースやその他
            // A leading space or unclassified character makes the whole text from start the key,
            // in display order.
            last = true;
            type = 0x3F; //?
            end = len;
            break;
        }
      }else if( newc != type ){
        if( newc == 0x20 ){
          last = true;
          end = i;
          // The key stops before this space, so words after it are not searched.
          break;
        }
        else
        {
          last = true;
          type = 0x3F; //?
          end = len;
          break;
        }
      }
    }

    switch( type )
    {
      case 0x30:
        type = CRefRec.BYNUMBER;
        break;
      case 0x41:
        type = CRefRec.m_alphaMode;
        break;
      case 0x30A1: //カナ
        type = CRefRec.BYKANA;
        break;
      case 0x3F:  //スペース「以外」やその他
      default:
        type = CRefRec.BYDISP;
        break;
    }
    // Callers that only need the class pass null.
    if( str != null )
      str[0] = text.substring(start, end);

    return type;
  }

  public void popup(boolean focus) {
    // キー文字列の分類（数字、英字、カナ、その他）が変化していたら表示するリストを再構築する。
    if( !( MyText instanceof CAcRefText ) ) return;
    if( !( (CAcRefText)MyText ).askPopup() ) return;

    int oldRefBy = RefBy;
    RefBy = getKeyString(null);
    if( RefBy != oldRefBy )
    {
        setOrder(RefBy);
    }
    super.popup(focus);
  }

  protected void setIndex() {
    if( IgnoreSetIndex ) return;

    String[] keyStr = new String[1];
    getKeyString(keyStr);
    String s = keyStr[0];

    // The inherited indexOf ignores the length and asks the model, falling back to row 0 on a
    // miss.
    int index = indexOf(s, s.length());
    MyList.setSelectedIndex( index );
    if (MyList.getFirstVisibleIndex() > index ||
        MyList.getLastVisibleIndex() < index)
      MyList.ensureIndexIsVisible( index );
    // Same scrolling as the base class: one page past the match, clamped to the last row.
    index += (MyList.getLastVisibleIndex() - MyList.getFirstVisibleIndex());
    int last = MyList.getModel().getSize() - 1;
    if (last < index)
      MyList.ensureIndexIsVisible( last );
    else
      MyList.ensureIndexIsVisible( index );
  }

  protected void setOrder( int refBy )
  {
    // 引数refByに基づいて表示するリストを再構築する。
    MyRefList = new CRefList(MyArray, refBy, Date, AddCodeKey);
    // Replacing the model also clears the JList selection; setIndex selects again afterwards.
    MyList.setModel(MyRefList);
  }

  protected int getAdditionalWidth(int width)
  {
    int addwidth = 0;
    if( MyArray != null ){
      // Extra width is the array's popup width for the current order times 6, plus 4, minus the
      // field width. Example: 30 gives 184; with a 150-pixel field 34 is added, and with a
      // 200-pixel field nothing is.
      addwidth = ( MyArray.getPopupWidth(RefBy) * 6 ) + 4;
      if( addwidth > width )
        addwidth = addwidth - width;
      else
        addwidth = 0;
    }
    return addwidth;
  }

}
