/*
 * Backs the popup with a CRefList model built from a CRefArray, an order and a date, so matching,
 * sizing and lookup by ID all go through that model instead of the plain item array.
 */
package AlnoVel;

import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefList;
import CmData.CRefRec;

import java.awt.Window;

import javax.swing.JList;
import javax.swing.JScrollPane;

public class CPopupRefList extends CPopupList {

  /** データリスト */
  protected CRefList MyRefList;

  /**
   * Passed to CRefList; the shorter public constructor sets it to true.
   */
  protected boolean AddCodeKey = false;

  public CPopupRefList(Window parentwindow, CRefArray refData, int order, CDateRec now) {
    this(parentwindow, refData, order, now, true);
  }

  public CPopupRefList(Window parentwindow, CRefArray refData, int order, CDateRec now, boolean addcodekey) {
    super(parentwindow);

    AddCodeKey = addcodekey;
    MyRefList = new CRefList(refData, order, now, addcodekey);
    MyList.setModel(MyRefList);
    MyList.setPrototypeCellValue("12345678901234567890");
  }

  /**
   * ★ポップアップリストを外部からセットする場合に使用
   * @param parentwindow Window
   * @param pane 外部のスクロールペイン
   * @param list 外部のリスト
   */
  protected CPopupRefList(Window parentwindow, JScrollPane pane, JList list) {
    super(parentwindow, pane, list);
  }

  /**
   * ポップアップリストを内部で生成する
   * @param parentwindow Window
   */
  protected CPopupRefList(Window parentwindow) {
    super(parentwindow);
  }

  protected int indexOf( String s, int length ) {
    int index = MyRefList.indexOf(s);
    // The model signals no match with a negative index; the first row is selected instead.
    if( index < 0 )
      index = 0;

    return index;
  }

  protected void setSize() {
    // Sizes from the model's row count, which setLocation then uses.
    super.setSize( MyRefList.getSize() );
  }

  /**
   * 選択項目取得
   * @return Object 選択項目の選択された値
   */
  public Object getElementAt() {
    int index = MyList.getSelectedIndex();
    // Returns null when nothing is selected (index -1) or the index is past the model's end.
    if( index >= 0 && index < MyRefList.getSize() )
      return MyRefList.get(MyList.getSelectedIndex());
    else
      return null;
  }

  /**
   * 選択項目取得
   * @param id 選択項目のID
   * @return Object 選択項目の選択された値
   */
  public Object getElementAt( String id ) {
    int listsize = MyRefList.getSize();
    // Linear scan that returns the first record whose ID equals id, or null.
    for( int i = 0; i < listsize; i++ )
    {
      CRefRec rec = MyRefList.get(i);
      if( rec.ID.equals(id) ){
        return rec;
      }
    }
    return null;
  }
}
