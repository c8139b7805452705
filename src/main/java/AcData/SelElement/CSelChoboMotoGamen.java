/*
 * Ledger-line source-screen filter that passes a line when the ChoboSubCD of its source falls
 * inside an inclusive min/max pair.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 元画面抽出内条件を実現するためのクラスです。<br>
 * 元画面の範囲を記述することにより、所属する会計伝票行に対して、マッチング判定用の<br>
 * メソッドが提供されます。<br>
 */
public class CSelChoboMotoGamen extends CSelMotoGamen {
    private static final long serialVersionUID = 1L;
    /**
     * コンストラクタ<br>
     * 一覧表の元画面抽出条件を構築します。
     */
    public CSelChoboMotoGamen() {
        super(SEL_CHOBO | SEL_MOTOGAMEN);
    }

    public boolean isMatch(Object Obj) {
        CChoboLine rec = (CChoboLine) Obj;
        // Expects the first two stored values to be Integers holding min and max. For example, min
        // 3 and max 5 accept 3, 4 and 5 and reject 6.
        int min = (Integer)get(0);
        int max = (Integer)get(1);
        int SubCd = rec.getSource().ChoboSubCD;
        if ((SubCd >= min) && (SubCd <= max))
            return true;
        else
            return false;
    }

}
