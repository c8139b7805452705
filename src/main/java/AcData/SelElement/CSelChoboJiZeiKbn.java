/*
 * Ledger-line filter on the own side's tax category, registered with kind SEL_ZEIKBN_KARI. isMatch
 * passes when the Ji ZeiKbnID equals the string form of any selected value.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/******************************************************************************************************************
 * 一覧設定　自税区分のクラスです。 <br>
 *
 ******************************************************************************************************************/
public class CSelChoboJiZeiKbn extends CSelZeiKbn {
    private static final long serialVersionUID = 1L;

    // コンストラクタ
    public CSelChoboJiZeiKbn() {
        super(SEL_CHOBO | SEL_ZEIKBN_KARI);
    }

    public boolean isMatch(Object Obj) {
        CChoboLine rec = (CChoboLine) Obj;
        int size = size();
        for (int i = 0; i < size; i++) {
            String zeikbn = get(i).toString();
            // The comparison is exact and case-sensitive. An empty selection means no match.
            if (rec.Ji.ZeiKbnID.equals(zeikbn)){
                return true;
            }
        }
        return false;
    }

}
