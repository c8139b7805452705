/*
 * Ledger-line filter for the counterpart tax type, registered with the SEL_ZEITYPE_KASHI kind.
 * isMatch compares each selected value's string form against the Aite ZeiKbnID field.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/******************************************************************************************************************
 * 一覧設定　相手税タイプのクラスです。 <br>
 *
 ******************************************************************************************************************/
public class CSelChoboAiteZeiType extends CSelZeiType {
    private static final long serialVersionUID = 1L;

    // コンストラクタ
    public CSelChoboAiteZeiType() {
        super(SEL_CHOBO | SEL_ZEITYPE_KASHI);
    }

    public boolean isMatch(Object Obj) {
        CChoboLine rec = (CChoboLine) Obj;
        int size = size();
        for (int i = 0; i < size; i++) {
            String zeikbn = get(i).toString();
            // The first equal value returns true. With nothing selected the loop is skipped and
            // the line fails.
            if (rec.Aite.ZeiKbnID.equals(zeikbn)){
                return true;
            }
        }
        return false;
    }

}
