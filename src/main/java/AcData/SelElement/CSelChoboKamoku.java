/*
 * Tests one ledger line against a list of selected account and sub-account pairs, returning true
 * at the first pair that fits. A pair with a null sub-account matches on account alone; otherwise
 * a line whose sub-account is blank also matches on account alone.
 */
package AcData.SelElement;

import AcData.CChoboLine;
import AcData.CSelHojokamokuRec;

/**
 * 科目抽出内条件を実現するためのクラスです。<br>
 * 科目抽出条件を記述することにより、所属する会計伝票行に対して、マッチング判定用の<br>
 * メソッドが提供されます。<br>
 */
public class CSelChoboKamoku extends CSelKamoku {
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ<br>
     * 一覧表の科目抽出条件を構築します。
     */
    public CSelChoboKamoku() {
        super(SEL_CHOBO | SEL_KAMOKU);
    }

    /**
     * Every selected entry must be a CSelHojokamokuRec. Only the partner side's account and
     * sub-account are examined.
     */
    public boolean isMatch(Object Obj) {
        CChoboLine rec = (CChoboLine) Obj;
        int size = size();

        // An empty selection skips the loop and never matches.
        for (int i = 0; i < size; i++) {
            String KmkCD = ((CSelHojokamokuRec) get(i)).KamokuID;
            String HjKmkCD = ((CSelHojokamokuRec) get(i)).HojokamokuID;

            // 補助科目がnullの場合は、科目に含まれていれば抽出の対象になります。
            if (HjKmkCD == null) {
                // A null KamokuID in a selected entry throws NullPointerException here, while a
                // null KamokuID on the line simply fails to match.
                if (KmkCD.equals(rec.Aite.KamokuID)) {
                    return true;
                }
            }
            else {
                // 補助科目が未入力の場合は、科目に含まれていれば抽出の対象になります。
                if (rec.Aite.HojokamokuID == null ||
                    rec.Aite.HojokamokuID.trim().equals("")) {
                    if (KmkCD.equals(rec.Aite.KamokuID)) {
                        return true;
                    }
                }
                else {
                    if (KmkCD.equals(rec.Aite.KamokuID) &&
                        HjKmkCD.equals(rec.Aite.HojokamokuID)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
