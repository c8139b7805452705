/*
 * Counterparty note-text filter that reuses the summary-text condition base and only changes the
 * kind code. The kind is SEL_BZTORIHIKITEXT by default, or whatever code a subclass passes in.
 */
package AcData.SelElement;

/**
 * 相手取扱備考テキスト抽出内条件を実現するためのクラスです。<br>
 * 相手取引備考テキスト抽出条件を記述することにより、所属する会計伝票に対して、マッチング判定用の<br>
 * メソッドが提供されます。<br>
 */
public class CSelBzTorihikiText extends CSelTekiyoText {
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ<br>
     * 自身に属する<code>String</code>値を使用することを指定します。
     */
    public CSelBzTorihikiText() {
        super(SEL_BZTORIHIKITEXT);
    }

    /**
     * コンストラクタ<br>
     * 引数の<code>type</code>により指定される種別で抽出条件を構築します。
     * @param type 抽出条件の種別
     */
    public CSelBzTorihikiText(int type) {
        super(type);
    }
}
