/*
 * Ledger-line counterparty filter applied to in-memory lines. A line passes when its counterpart
 * counterparty ID is non-blank, is not the 'other' ID, and lies within the inclusive start/end
 * bounds.
 */
package AcData.SelElement;

import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;

/**
 * 一覧表の取引先選択のクラスです。 <br>
 * CSelRange2を用いて取引先コードを検索します。
 */
public class CSelChoboBzTorihikisaki extends CSelBzTorihikisaki {
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ<br>
     * 自身に属する値を使用することを指定します。
     */
    public CSelChoboBzTorihikisaki() {
        super(SEL_CHOBO | SEL_BZTORIHIKISAKI);
    }

    public boolean isMatch(Object Obj) {
        CChoboLine rec = (CChoboLine) Obj;

        //相手の取引先がなし(スペース)の場合はフェールです。
        if (rec.Aite.BzTorihikiID != null && !rec.Aite.BzTorihikiID.trim().equals("")) {
            // 相手取引先が「その他」の場合は検索対象外となります。
            if (CBzTorihikisakiRec.isSonota(rec.Aite.BzTorihikiID)) {
                return false;
            }
            // 選択した取引先範囲内にある場合はパスです。
            if (StObj != null && !StObj.toString().trim().equals("")){
                // BzCD < StObj
                if (StObj.compareTo(rec.Aite.BzTorihikiID) > 0){
                    return false;
                }
            }
            if (EnObj != null && !EnObj.toString().trim().equals("")) {
                // EnObj < BzCD
                if (EnObj.compareTo(rec.Aite.BzTorihikiID) < 0){
                    return false;
                }
            }
            // A blank or unset bound is skipped, so with both unset every non-blank ID that is not
            // 'other' passes.
            return true;

        }

        return false;

    }
}
