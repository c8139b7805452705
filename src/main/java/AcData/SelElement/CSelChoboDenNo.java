package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 一覧表の伝票Noの抽出のクラスです。 <br>
 * CSelDenNoを用いて伝票Noを範囲で検索します。
 * <p>Constructs:</p>
 * <ul>
 * <li>CSelChoboDenNo()</li>
 * <li>CSelChoboDenNo(long StObj, long EnObj)</li>
 * </ul>
 */
public class CSelChoboDenNo extends CSelDenNo {
    private static final long serialVersionUID = 1L;
    /**
     * コンストラクタ<br>
     * インスタンスを構築します。このインスタンスを用いて任意の伝票Noを抽出できます。<br>
     * その範囲は<code>setStart()</code>および<code>setEnd()</code>
     * により設定します。
     * @see #set
     * @see #setStart
     * @see #setEnd
     */
    public CSelChoboDenNo() {
        super(SEL_CHOBO | SEL_DENNO);
    }

    /**
     * コンストラクタ<br>
     * この構築子は伝票Noの抽出範囲の開始値と終了値を
     * 一挙に設定しています。<br>
     * @param StObj 開始値
     * @param EnObj 終了値
     */
    public CSelChoboDenNo(long StObj, long EnObj) {
        // EnObj is stored one past the given end so the range stays inclusive; for example, (100,
        // 200) stores 100 and 201.
        super(SEL_CHOBO | SEL_DENNO, new Long(StObj), new Long(EnObj+1));
    }

    public boolean isMatch(Object Obj) {
        CChoboLine rec = (CChoboLine) Obj;
        // getStart and getEnd return the caller's inclusive values, so both comparisons keep the
        // boundary numbers.
        if (startIsSetted()) {
            long CurrentSt = getStart();
            if (rec.DenNo < CurrentSt) {
                return false;
            }
        }

        if (endIsSetted()) {
            long CurrentEn = getEnd();
            if (rec.DenNo > CurrentEn) {
                return false;
            }
        }

        return true;
    }
}
