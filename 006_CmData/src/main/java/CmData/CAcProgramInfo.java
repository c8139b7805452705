package CmData;

public class CAcProgramInfo extends CProgramInfo {
    private static CAcProgramInfo thisAcProgramInfo = null;
    /**
     * Seven rows of four titles; an empty string marks a slot with no title.
     */
    private static String[][] menuSubTitle = {{"仕訳入力", "入力チェック", "会計データチェック", ""},
            {"財務諸表", "推移表", "部門別・予算実績", "経営指標・月次レポート"},
            {"決算書設定", "決算書印刷", "納税予測", "消費税"}, {"社長の経営参謀", "院長の経営参謀", "決算診断", "利益計画"},
            {"法人税連携", "消費税連携", "相続税連携", "年次繰越"}, {"各種帳票", "マスタ帳票", "固定資産", ""},
            {"初期設定マスタ", "マスタ", "データ連携", "残高設定"}};

    /**
     * Same seven-by-four shape as menuSubTitle, so one index pair fits every table.
     */
    private static String[][] menuSubTitle_triple = {{"日次処理(簡単入力)", "販売管理ﾃﾞｰﾀ取込", "メッセージ交換", ""},
            {"日次処理", "帳簿入力", "元帳", "会計データチェック"}, {"印刷１", "印刷２", "元帳印刷", "試算表印刷"},
            {"印刷１", "印刷２", "印刷３", "決算書設定・印刷"}, {"マスタ登録１", "マスタ登録２", "マスタ印刷", "連携マスタ設定"},
            {"データ取込", "データ取消", "", "期首残高"}, {"", "", "", "年度処理"}};

    /**
     * Blank entries hold their slot so later indexes stay aligned.
     */
    private static String[][] menuSubTitle_mitsuoka = {{"仕訳入力", "入力チェック", "会計データチェック", ""},
            {"財務諸表", "推移表", "部門別・予算実績", "経営指標・月次レポート"}, {"決算書設定", "決算書印刷", "", "消費税"},
            {"", "", "", ""}, {"", "", "", "年次繰越"}, {"各種帳票", "マスタ帳票", "", ""},
            {"初期設定マスタ", "マスタ", "データ連携", "残高設定"}};
}
