package CmData;

import java.io.Serializable;

/**
 * 法人と作業者の基本情報を持ったクラスです。
 */
public class CUserCore implements Serializable
{
    // 法人ＩＤ
    public String CorporateID;

    // オペレーターＩＤ
    public String OperatorID;

    // 企業名称
    public String CorporateName;

    // 作業者名
    public String OperatorName;
}
