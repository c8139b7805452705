/*
 * Ledger-line filter for the own-side tax type, built with kind SEL_ZEITYPE_KARI. isMatch compares
 * the selected values against the Ji ZeiKbnID field.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/******************************************************************************************************************
 * 一覧設定　自税タイプのクラスです。 <br>
 *
 ******************************************************************************************************************/
public class CSelChoboJiZeiType extends CSelZeiType {
    private static final long serialVersionUID = 1L;

    // コンストラクタ
    public CSelChoboJiZeiType() {
        super(SEL_CHOBO | SEL_ZEITYPE_KARI);
    }

    public boolean isMatch(Object Obj) {
        CChoboLine rec = (CChoboLine) Obj;
        int size = size();
        for (int i = 0; i < size; i++) {
            String zeikbn = get(i).toString();
            // Returns true on the first exact match. Returns false when nothing matches or nothing
            // is selected.
            if (rec.Ji.ZeiKbnID.equals(zeikbn)){
                return true;
            }
        }
        return false;
    }

}
