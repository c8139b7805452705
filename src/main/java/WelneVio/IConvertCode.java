package WelneVio;

/**
 * <p>タイトル: 会計伝票データ変換スタブ</p>
 * <p>説明: ここで各会社ごとの消費税計算などの処理を記述します。</p>
 */

public interface IConvertCode
{
    // 金額計算
    public boolean calcKingaku(boolean eigyouKubunFlg,          // true:課税事業者 false:免税事業者
                               short roundType,
                               CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake,
                               CHenkanErrorHolder errMan,
                               int lineNo);
}
