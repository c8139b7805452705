package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 金額抽出内条件を実現するためのクラスです。<br>
 * 金額抽出条件を記述することにより、所属する会計伝票行に対して、マッチング判定用の<br>
 * メソッドが提供されます。<br>
 * <p>Constructs:</p>
 * <ul>
 * <li>CSelChoboKingaku()</li>
 * <li>CSelChoboKingaku(long StObj, long EnObj)</li>
 * </ul>
 */

public class CSelChoboKingaku extends CSelKingaku {
	private static final long serialVersionUID = 1L;
	/**
	 * コンストラクタ<br>
	 * インスタンスを構築します。このインスタンスを用いて任意の金額を抽出できます。<br>
	 * その範囲は<code>setStart()</code>および<code>setEnd()</code>
	 * により設定します。
	 * @see #set
	 * @see #setStart
	 * @see #setEnd
	 */
	public CSelChoboKingaku() {
		super(SEL_CHOBO | SEL_KINGAKU);
	}

	/**
	 * コンストラクタ<br>
	 * この構築子は金額の抽出範囲の開始値と終了値を
	 * 一挙に設定しています。<br>
	 * @param StObj 開始値
	 * @param EnObj 終了値
	 */
	public CSelChoboKingaku(long StObj, long EnObj) {
		// The end is stored one above the given value, so (0, 5000) stores 0 and 5001.
		super(SEL_CHOBO | SEL_KINGAKU, new Long(StObj), new Long(EnObj+1));
	}

	public boolean isMatch(Object Obj) {
		CChoboLine rec = (CChoboLine) Obj;

        // Only the own side's amount is checked; both bounds from getStart and getEnd are treated
        // as inclusive.
        if (startIsSetted()) {
			long CurrentSt = getStart();
			if (rec.Ji.Kingaku < CurrentSt){
				return false;
			}
		}

        if (endIsSetted()) {
			long CurrentEn = getEnd();
			if (rec.Ji.Kingaku > CurrentEn){
				return false;
			}
		}
		return true;
	}

}
