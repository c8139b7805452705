/*
 * Ledger-line tax category filter that accepts either side. isMatch passes when any selected
 * value's string form equals the counterpart ZeiKbnID or the own ZeiKbnID.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/******************************************************************************************************************
 * 一覧設定　消費税区分のクラスです。 <br>
 *
 ******************************************************************************************************************/
public class CSelChoboZeiKbn extends CSelZeiKbn {
    private static final long serialVersionUID = 1L;

    // コンストラクタ
    public CSelChoboZeiKbn() {
        super(SEL_CHOBO | SEL_ZEIKUBUN);
    }

    public boolean isMatch(Object Obj) {
        CChoboLine rec = (CChoboLine) Obj;
        int size = size();
        for (int i = 0; i < size; i++) {
            String zeikbn = get(i).toString();
            // For each selected value the counterpart side is tested before the own side, and
            // either hit returns at once. For example, with selection {'A','B'} and Ji 'B', the
            // line passes on the second pass.
            if (rec.Aite.ZeiKbnID.equals(zeikbn)){
                return true;
            }
            if (rec.Ji.ZeiKbnID.equals(zeikbn)){
                return true;
            }
        }
        return false;
    }

}
