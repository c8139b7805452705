/*
 * Defines the name and numeric type ID of each EJB the system uses and lists every pair in the
 * public EjbTables array. The IDs fall into bands: 0 for the mail bean, 50 upward for the AC_
 * beans and 100 upward for the KY_ beans.
 */
package CmData;

/**
 * <P>管理クラス</P>
 * <P>EJBの管理を行い、自動生成と他のproxyクラスとの整合を取る</P>
 */
public class CEjbControl
{
    /**
     * システム通知関連
     */
    public static final String CM_MAIL = "Mail";
    /**
     * EjbTables repeats these constants, so a new name and ID pair appears in the table only once
     * an entry is added there as well.
     */
    public static final int    CM_MAIL_ID      = 0;

    /**
     * 経理システム関連
     */
    public static final String AC_LOGIN = "LoginAc";
    /**
     * The AC_ IDs run consecutively from 50 to 57, in the same order as their table entries.
     */
    public static final int    AC_LOGIN_ID  = 50;
    public static final String AC_ACTION = "ActionAc";
    public static final int    AC_ACTION_ID = 51;
    public static final String AC_MST = "MstTableAc";
    public static final int    AC_MST_ID   = 52;
    public static final String AC_PDF = "PdfOutAc";
    public static final int    AC_PDF_ID   = 53;
    public static final String AC_TRG = "TrgTable";
    public static final int    AC_TRG_ID   = 54;
    public static final String AC_REF = "RefTable";
    public static final int    AC_REF_ID   = 55;
    public static final String AC_RENKEI = "Renkei";
    public static final int    AC_RENKEI_ID   = 56;
    public static final String AC_EASY = "EasyDen";
    public static final int    AC_EASY_ID   = 57;

    /**
     * 給与システム関連
     */
    public static final String KY_LOGIN = "LoginKy";
    public static final int    KY_LOGIN_ID  = 100;
    public static final String KY_ACTION = "ActionKy";
    public static final int    KY_ACTION_ID = 101;
    public static final String KY_MST = "MstTableKy";
    public static final int    KY_MST_ID   = 102;
    public static final String KY_KYUYO = "KyuyoData";
    public static final int    KY_KYUYO_ID   = 103;

    /**
     * 外部の人間が使用するためのテーブル
     */
    public static CEjbTable[] EjbTables = new CEjbTable[]
    {
        new CEjbTable( CM_MAIL, CM_MAIL_ID ),

        new CEjbTable( AC_LOGIN, AC_LOGIN_ID ),
        new CEjbTable( AC_ACTION,AC_ACTION_ID ),
        new CEjbTable( AC_MST,   AC_MST_ID ),
        new CEjbTable( AC_PDF,   AC_PDF_ID ),
        new CEjbTable( AC_TRG,   AC_TRG_ID ),
        new CEjbTable( AC_REF,   AC_REF_ID ),
        new CEjbTable( AC_RENKEI,   AC_RENKEI_ID ),
        new CEjbTable( AC_EASY,   AC_EASY_ID ),

        new CEjbTable( KY_LOGIN, KY_LOGIN_ID ),
        new CEjbTable( KY_ACTION,KY_ACTION_ID ),
        new CEjbTable( KY_MST,   KY_MST_ID ),
        new CEjbTable( KY_KYUYO,   KY_KYUYO_ID ),
    };

    /**
     * One name and ID row of EjbTables; the constructor is package-private, so rows are created
     * only inside CmData, while both fields stay public and writable.
     */
    public static class CEjbTable {
        public String EjbName;
        public int    EjbTypeID;

        CEjbTable( String pEjbName, int pEjbTypeID )
        {
            EjbName = pEjbName;
            EjbTypeID = pEjbTypeID;
        }
    }
}
