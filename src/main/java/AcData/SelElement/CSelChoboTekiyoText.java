/*
 * Ledger-line summary-text filter. A line passes when any selected string occurs as a substring of
 * the summary text on the counterpart side or the own side.
 */
package AcData.SelElement;

import AcData.CChoboLine;

/**
 * 一覧表の摘要テキスト抽出のクラスです。 <br>
 * 相手または自の摘要テキストに指定文字列を含む行を抽出します。
 */
public class CSelChoboTekiyoText extends CSelTekiyoText {
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ<br>
     * 自身に属する<code>String</code>値を使用することを指定します。
     */
    public CSelChoboTekiyoText() {
        super(SEL_CHOBO | SEL_TEKIYOTEXT);
    }

    public boolean isMatch(Object Obj) {
        CChoboLine rec = (CChoboLine) Obj;
        int size = size();
        for (int i = 0; i < size; i++) {
            // The counterpart text is tested before the own text, and a null text on one side is
            // skipped. A selected empty string matches any non-null text, since indexOf returns 0.
            String tekiyo = IDs.elementAt(i).toString();
            if (rec.Aite.TekiyoText != null) {
                if (rec.Aite.TekiyoText.indexOf(tekiyo) >= 0){
                    return true;
                }
            }
            if (rec.Ji.TekiyoText != null) {
                if (rec.Ji.TekiyoText.indexOf(tekiyo) >= 0){
                    return true;
                }
            }
        }
        return false;
    }

}
