/*
 * Ledger-line sticky-note filter. A line without a Fusen never matches; otherwise it matches when
 * its Fusen Style equals any selected value parsed as a short.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/******************************************************************************************************************
 * 一覧表　付箋のクラスです。 <br>
 *
 ******************************************************************************************************************/
public class CSelChoboFusen extends CSelFusen {
    private static final long serialVersionUID = 1L;

    public CSelChoboFusen() {
        super(SEL_CHOBO | SEL_FUSEN);
    }

    public boolean isMatch(Object Obj) {
        CChoboLine rec = (CChoboLine) Obj;
        if (rec.Fusen == null) return false;
        // The loop variable named size is an index, and size() is re-read on each pass. A selected
        // value that is not a valid short makes parseShort throw NumberFormatException.
        for (int size=0; size<size(); size++){
            short s = Short.parseShort(get(size).toString());
            if (rec.Fusen.Style == s){
                return true;
            }
        }
        return false;
    }

}
