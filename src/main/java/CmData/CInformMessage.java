package CmData;

import java.io.Serializable;

/**
 * メッセージを管理する
 */
public class CInformMessage implements Serializable
{
    /** メッセージ **/
    private String Message ;

    /**
     * インフォメーションを作成する。
     * @param strMessage    メッセージ
     */
    public CInformMessage(String strMessage)
    {
        // The message is stored as given, so a null is kept and returned unchanged by getMessage.
        Message      = strMessage ;
    }

    /**
     * メッセージの取得する。
     * @return     メッセージ
     */
    public String getMessage()
    {
        return Message ;
    }

}
