/*
 * Ledger-line department filter: a line passes only when its counterpart department ID is
 * non-blank and exactly equals the string form of one selected department.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 部門抽出内条件を実現するためのクラスです。<br>
 * 部門抽出条件を記述することにより、所属する会計伝票行に対して、マッチング判定用の<br>
 * メソッドが提供されます。<br>
 */
public class CSelChoboBumon extends CSelBumon {
    private static final long serialVersionUID = 1L;
    /**
     * コンストラクタ<br>
     * 一覧表の部門抽出条件を構築します。
     */
    public CSelChoboBumon() {
        super(SEL_CHOBO | SEL_BUMON);
    }

    public boolean isMatch(Object Obj) {
        CChoboLine rec = (CChoboLine) Obj;

        // 相手の部門IDが無い場合フェールです。
        if (rec.Aite.BumonID == null ||
            rec.Aite.BumonID.trim().equals("")) {
            return false;
        }

        // 選択した部門ＣＤの数だけ
        int size = size();
        for (int i = 0; i < size; i++) {
            // The ID is trimmed only for the blank check. Here it is compared untrimmed and
            // case-sensitively, so ' 10' does not equal '10'.
            if (get(i).toString().equals(rec.Aite.BumonID)){
                return true;
            }
        }

        return false;
    }
}
