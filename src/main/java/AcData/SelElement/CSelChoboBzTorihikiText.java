/*
 * Ledger-line filter on counterparty note text. A line passes when any selected string occurs as a
 * substring of the note text on either the counterpart side or the own side.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 相手取扱備考テキスト抽出内条件を実現するためのクラスです。<br>
 * 相手取引備考テキスト抽出条件を記述することにより、所属する会計伝票行に対して、マッチング判定用の<br>
 * メソッドが提供されます。<br>
 */
public class CSelChoboBzTorihikiText extends CSelBzTorihikiText {
    private static final long serialVersionUID = 1L;

    public CSelChoboBzTorihikiText() {
        super(SEL_CHOBO | SEL_BZTORIHIKITEXT);
    }

    public boolean isMatch(Object Obj) {
        CChoboLine rec = (CChoboLine) Obj;
        int size = size();
        for (int i = 0; i < size; i++) {
            // IDs is the inherited list of selected strings. The counterpart side is checked
            // before the own side, and a null text on one side just skips that side. An empty
            // selected string matches any non-null text, because indexOf returns 0 for it.
            String tekiyo = IDs.elementAt(i).toString();
            if (rec.Aite.BzTorihikiText != null) {
                if (rec.Aite.BzTorihikiText.indexOf(tekiyo) >= 0){
                    return true;
                }
            }
            if (rec.Ji.BzTorihikiText != null) {
                if (rec.Ji.BzTorihikiText.indexOf(tekiyo) >= 0){
                    return true;
                }
            }
        }
        return false;
    }

}
