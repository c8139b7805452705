/*
 * Holds CShushiItemRec rows as a flat list in display order. createArrayKamokuInfo folds joined
 * rows into one copy per item carrying its account list, getShushiItemRec finds the item linked to
 * an account and side, and setup turns the level numbers into parent links under a root row.
 */
package AcData;

import CmData.CRefArray;

public class CShushiItemArray extends CRefArray {

  /**
   * createArrayKamokuInfo
   * 科目（科目コードの複数持ち）情報が入ったArrayを新規に作成する
   * @param items CRefArray
   * @return CShushiItemArray
   */
  public static CShushiItemArray createArrayKamokuInfo(CRefArray items) {
    // Null or empty input gives null, not an empty array.
    int rows = (items == null) ? 0 : items.size();
    if (rows == 0) {
      return null;
    }

    CShushiItemArray array = new CShushiItemArray();
    String compareID = null;
    String compareKmkCd = null;
    CShushiItemRec newRec = null;
    CShushiItemRec.CKamokuInfo kmkInfo = null;
    for (int i = 0; i < rows; i++) {
      CShushiItemRec rec = (CShushiItemRec) items.get(i);
      // Rows must arrive sorted by ID and then by account code, since only adjacent rows merge:
      // rows (A,100,"0"), (A,100,"1"), (A,200,"0") give one copy of A holding 100 with Taishaku 3
      // and 200 with 1.
      if (!rec.ID.equals(compareID)) {
        newRec = rec.cloneNoKamokuInfo(); //コピー元は残していることに注意！
        array.add(newRec); //IDが変わったタイミングでレコードを追加
      }
      String kmkCd = rec.getKamokuCD();
      if (kmkCd != null && !kmkCd.equals("")) { //科目情報があれば
        if (rec.ID.equals(compareID) && kmkCd.equals(compareKmkCd)) { //キーが同じなら
          kmkInfo.addTaishaku(rec.getTaishaku()); //追加更新
        }
        else { //キーが違うなら
          kmkInfo = new CShushiItemRec.CKamokuInfo(kmkCd, rec.getTaishaku()); //インスタンス生成
          newRec.addKamokuInfo(kmkInfo); //レコードに追加
        }
      }
      compareID = rec.ID;
      compareKmkCd = rec.getKamokuCD();
    }
    return array;
  }

  /**
   * getShushiItemRec
   *
   * @param kmkCd String
   * @param isKarikata boolean
   * @return CShushiItemRec
   */
  public CShushiItemRec getShushiItemRec(String kmkCd, boolean isKarikata) {
    int rows = this.size();
    for (int i = 0; i < rows; i++) {
      // Returns the first row in list order that has a matching account entry, or null when none
      // matches.
      CShushiItemRec rec = (CShushiItemRec) this.get(i);
      if (rec.KamokuInfos == null || rec.KamokuInfos.size() == 0) {
        continue;
      }
      int cnt = rec.KamokuInfos.size();
      for (int i1 = 0; i1 < cnt; i1++) {
        if ( ( (CShushiItemRec.CKamokuInfo) rec.KamokuInfos.get(i1)).isMatch(
            kmkCd, isKarikata)) {
          return rec;
        }
      }
    }
    return null;
  }

  /**
   * setup
   *
   */
  public void setup() {
    //構成情報をセットアップする
    //ルートレコードを追加
    this.add(0, CShushiItemRec.getRoot());
    // Each row's parent is the nearest earlier row one level up, and the root's Level -1 makes it
    // the parent of Level 0 rows. Rows must be in tree order, or the search runs past index 0.
    for (int i = this.size() - 1; i > 0; i--) { //0はルートなので対象外
      CShushiItemRec rec = (CShushiItemRec) this.get(i);
      CShushiItemRec pRec = searchParent(rec, i - 1); //直前の行から親を探す
      pRec.hasChild(); //親というだけでリーフではない
      rec.setParentID(String.valueOf(pRec.ID)); //子の親IDを更新
    }
  }

  private CShushiItemRec searchParent(CShushiItemRec rec, int row) {
    CShushiItemRec pRec = (CShushiItemRec) this.get(row);
    if (pRec.Level == rec.Level - 1) { //自身のレベルの1つ上なら一致
      return pRec;
    }
    return searchParent(rec, row - 1);
  }

}
