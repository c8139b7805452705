/*
 * Collects validation messages for a master CSV conversion and formats the log header. Each public
 * addErrorXXX method passes its private code constant to addError. addError looks up the text in
 * getErrorMessage, adds the line prefix and the detail, then files the message through the
 * inherited addMessage as ERROR or WARNING, depending on the inherited isError check. The
 * conversion driver resets hasErrorPerLine before each record, reads it after validation, and
 * stores its totals through setKekka for the header.
 */
package WelneVio.JaldeLorConv;

import AcData.CUserLogHandler;

public class CCnvMstErrorHolder extends CUserLogHandler{

    private int ErrorCount;   // エラー
    private int WarningCount;  // 警告
    private int TotalCount;   // 総件数
    private int ShoriCount;   // 処理件数
    /**
     * Only the error branch of addError sets this to true, and nothing in this class clears it, so
     * a caller that skips the reset still sees the previous record's result.
     */
    public boolean hasErrorPerLine;   // レコード毎のエラーがあったか判断する用。レコード読み込み毎にfalseにすること

    /**
     * The conversion driver sets this when it aborts a run, and addHeaderMessages then appends the
     * cancellation line.
     */
    public boolean StoppedOver100Errors;

    /**
     * デフォルトコンストラクタ
     */
    public CCnvMstErrorHolder(){
            super(null);
            ErrorCount = 0;
            WarningCount = 0;
            TotalCount = 0;
            ShoriCount = 0;
            hasErrorPerLine = false;
            StoppedOver100Errors = false;
    }

    /**
     * コンストラクタ
     */
    public CCnvMstErrorHolder(String directory, String filenameName){
        // The directory is joined to the file name with no separator added, so it must already end
        // with one; a null file name passes null to the base handler, as the default constructor
        // does.
        super(filenameName == null ? null : directory + filenameName);
        ErrorCount = 0;
        WarningCount = 0;
        TotalCount = 0;
        ShoriCount = 0;

        hasErrorPerLine = false;
        StoppedOver100Errors = false;
    }

    /**
     * 総件数、取込件数のセット
     */
    public void setKekka(int total, int shori){
        // These values are only stored here; addHeaderMessages prints them as the total and
        // processed counts.
        TotalCount = total;
        ShoriCount = shori;
    }

    /**
     * Builds one message line, for example addErrorDUPLICATE(12, "コード：5") gives "[12]
     * 同じレコードが処理されました(コード：5)", which is then prefixed with "E " or "W ".
     */
    private void addError(int errorcode , int line, String cd){
        StringBuffer buffer = new StringBuffer();
        // Integer.MIN_VALUE means the message belongs to no line, as with the no-data message, so
        // no bracketed prefix is written.
        if (line != Integer.MIN_VALUE){
            buffer.append("[" + line + "] ");
        }
        buffer.append(getErrorMessage(errorcode));
        // A null or empty detail adds no parentheses.
        if((cd != null) && (cd.length() > 0)){
            buffer.append("(" + cd + ")");
        }
        String msg = buffer.toString();
        // Only this branch marks the current record as failed; a warning is logged and counted but
        // leaves hasErrorPerLine unchanged.
        if (isError(errorcode)) {
            msg = "E " + msg;
            super.addMessage(ERROR, msg);   // エラー
            ErrorCount++;
            hasErrorPerLine = true;
        }else{
            msg = "W " + msg;
            super.addMessage(WARNING, msg);   // 警告
            WarningCount++;
        }
    }


    /** 項目数足りない */
    final static private int LESS_ITEMS          = 0x20000 | 0x0001;
    /**
     * The addErrorXXX wrappers differ only in the code constant they pass to addError, and isError
     * on that constant decides whether the message is an error or a warning.
     */
    public void addErrorLESS_ITEMS(int line, String cd){
        addError(LESS_ITEMS, line, cd);
    }

    /** 不正なデータ区分 */
    final static private int INVALID_DATAKBN     = 0x20000 | 0x0002;
    public void addErrorINVALID_DATAKBN(int line, String cd){
        addError(INVALID_DATAKBN, line, cd);
    }

    /** 必須項目が設定されていない  */
    final static private int ITEM_BLANK     = 0x20000 | 0x0003;
    public void addErrorITEM_BLANK(int line, String cd){
        addError(ITEM_BLANK, line, cd);
    }

    /** 桁数オーバーエラー */
    final static private int KETA_OVER_ERROR     = 0x20000 | 0x0004;
    public void addErrorKETA_OVER_ERROR(int line, String cd){
        addError(KETA_OVER_ERROR, line, cd);
    }

    /** 数字でない文字が使用されていた。 */
    final static private int NOT_ONLYNUMBER = 0x20000 | 0x0006;
    public void addErrorNOT_ONLYNUMBER(int line, String cd){
        addError(NOT_ONLYNUMBER, line, cd);
    }

    /** 桁数オーバーで編集された */
    final static private int TRIMMED_KETA = 0x10000 | 0x0005;
    public void addErrorTRIMMED_KETA(int line, String cd){
        addError(TRIMMED_KETA, line, cd);
    }

    /** 同じレコードが処理された */
    final static private int DUPLICATE     = 0x10000 | 0x0007;
    public void addErrorDUPLICATE(int line, String cd){
        addError(DUPLICATE, line, cd);
    }

    /** 不正な日付 */
    final static private int INVALID_DATE     = 0x20000 | 0x0008;
    public void addErrorINVALID_DATE(int line, String cd){
        addError(INVALID_DATE, line, cd);
    }


    /** 有効期間開始日付を変更  */
    final static private int FIXED_YUKOKIKAN_STT = 0x10000 | 0x0009;
    public void addErrorFIXED_YUKOKIKAN_STT(int line, String cd){
        addError(FIXED_YUKOKIKAN_STT, line, cd);
    }

    /** 有効期間終了日付を変更  */
    final static private int FIXED_YUKOKIKAN_END = 0x10000 | 0x000A;
    public void addErrorFIXED_YUKOKIKAN_END(int line, String cd){
        addError(FIXED_YUKOKIKAN_END, line, cd);
    }

    /** 取込みデータが0件  */
    final static private int NO_DATA               = 0x20000 | 0x000B;
    public void addErrorNO_DATA(int line, String cd){
        addError(NO_DATA, line, cd);
    }

    /** このコードは使用できません */
    final static private int ISSONOTA     = 0x20000 | 0x000C;
    public void addErrorISSONOTA(int line, String cd){
        addError(ISSONOTA, line, cd);
    }

    /**
     * エラーコードからエラーメッセージを取得
     * @param errorcode エラーコード
     * @return エラーメッセージ
     */
    private String getErrorMessage(int errorcode){
        // A code with no case in the switch yields an empty message, so each new constant needs
        // its own case here.
        String rtn = "";
        switch(errorcode){
        case LESS_ITEMS:     // 0x0001
            rtn = "取込みデータの項目数が足りません";
            break;
        case INVALID_DATAKBN:     // 0x0002
            rtn = "不正なデータ区分です";
            break;
        case ITEM_BLANK:   // 0x0003
            rtn = "項目が設定されていません";
            break;
        case KETA_OVER_ERROR:   // 0x0004
            rtn = "桁数がオーバしています";
            break;
        case TRIMMED_KETA:   // 0x0005
            rtn = "桁数がオーバしてしていたため編集しました";
            break;
        case NOT_ONLYNUMBER:    // 0x0006
            rtn = "数字ではない文字が使用されています";
            break;
        case DUPLICATE:    // 0x0007
            rtn = "同じレコードが処理されました";
            break;
        case INVALID_DATE:    // 0x0008
            rtn = "不正な日付です";
            break;
        case FIXED_YUKOKIKAN_STT:            // 0x0009
            rtn = "有効期間の開始日付を変更しました";
            break;
        case FIXED_YUKOKIKAN_END:            // 0x000A
            rtn = "有効期間の終了日付を変更しました";
            break;
        case NO_DATA:        // 0x000B
            rtn = "取込みデータは0件でした";
            break;
        case ISSONOTA:        // 0x000C
            rtn = "このコードは使用できません";
            break;
        }
        return rtn;
    }

    /**
     * ログファイルのヘッダ部の出力
     */
    protected void addHeaderMessages(StringBuffer sb) {
        // Each line ends with CRLF, and the warning and error counts come from the inherited
        // getters.
        sb.append("総件数    ：" + TotalCount + "\r\n");
        sb.append("処理件数  ：" + ShoriCount + "\r\n");
        sb.append("警告件数  ：" + getWarningCount() + "\r\n");
        sb.append("エラー件数：" + getErrorCount() + "\r\n");
        if(StoppedOver100Errors){
            sb.append("エラー件数が100件を超えたため変換処理は取り消されました。\r\n");
        }
    }
}
