/*
 * Ledger-line filter on the counterpart side's tax category. isMatch casts the object to
 * CChoboLine and passes when the Aite ZeiKbnID equals the string form of any selected value.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/******************************************************************************************************************
 * 一覧設定　相手消費税区分のクラスです。 <br>
 *
 ******************************************************************************************************************/
public class CSelChoboAiteZeiKbn extends CSelZeiKbn {
    private static final long serialVersionUID = 1L;

    // コンストラクタ
    public CSelChoboAiteZeiKbn() {
        super(SEL_CHOBO | SEL_ZEIKBN_KASHI);
    }

    public boolean isMatch(Object Obj) {
        CChoboLine rec = (CChoboLine) Obj;
        int size = size();
        for (int i = 0; i < size; i++) {
            String zeikbn = get(i).toString();
            // The comparison is exact. An empty selection never matches, and a null Aite ZeiKbnID
            // throws here instead of failing the test.
            if (rec.Aite.ZeiKbnID.equals(zeikbn)){
                return true;
            }
        }
        return false;
    }

}
