/*
 * Supplies fixed account, tax and summary codes as string constants and accessors, and keeps one
 * process-wide data version. The version lives in a static short that every constructor call
 * overwrites. setDataVersion stores a fresh instance in a static slot that getDataVersionInfo
 * returns, which is null until setDataVersion has run. Apart from getDataVersion, no accessor
 * reads the version, and getSumcd6keta right-pads short summary codes with zeros.
 */
package AcData;

/**
 * <p>Description: 会計データバージョン情報クラス</p>
 *
 */
public class CAcDataVersionInfo {
    static private final String KARIUKEKAMOKUID = "0860";                //仮受金
    static private final String KARIBARAIKAMOKUID = "0310";              //仮払金
    static private final String SHOKUCHIID = "0435";                     //諸口
    static private final String KURIKOSHIRIEKI = "0975";                 //繰越利益
    static private final String JIGYONUSHIKARI = "0935";                 //事業主借
    static private final String JIGYONUSHIKASHI = "0635";                //事業主貸
    static private final String TAISHOGAI_TAXID = "0000";                //対象外ＩＤ

    //属性：新規
    static private final String ZOKUSEI_SHINKI = "900000";

    //集計コード
    public static String SC_RYUDOSHISAN       = "11";                   //流動資産
    public static String SC_GENKINYOKIN       = "1110";                 //現金預金
    public static String SC_URIAGESAIKEN      = "1120";                 //売上債権
    public static String SC_YUKASHOKEN        = "1130";                 //有価証券
    public static String SC_HOKARYUDOSHISAN   = "1150";                 //その他流動資産
    public static String SC_TANAOROSHISHISAN  = "1140";                 //棚卸資産
    public static String SC_KOTEISHISAN       = "12";                   //固定資産
    public static String SC_KURINOBESHISAN    = "13";                   //繰延資産
    public static String SC_JIGYONUSHIKASHI   = "14";                   //事業主貸

    public static String SC_RYUDOFUSAI        = "21";                   //流動負債
    public static String SC_KOTEIFUSAI        = "22";                   //固定負債
    public static String SC_JIGYONUSHIKARI    = "23";                   //事業主借

    public static String SC_KEIJOSONEKI       = "41";                   //経常損益
    public static String SC_EIGYOSONEKI       = "4110";                 //営業損益
    public static String SC_EIGYOSHUEKI       = "4111";                 //営業収益
    public static String SC_URIAGE            = "411110";               //売上
    public static String SC_URIAGEGENKA       = "411210";               //売上原価
    public static String SC_EIGYOGAISHUEKI    = "4121";                 //営業外収益
    public static String SC_EIGYOGAIHIYO      = "4122";                 //営業外費用
    public static String SC_HANKANHI1         = "411230";
    public static String SC_HANKANHI2         = "411240";
    public static String SC_HANKANHI3         = "411250";
    public static String SC_HANKANHI4         = "411260";
    public static String SC_HANKANHI5         = "411270";
    public static String SC_HANKANHI6         = "411280";

    public static String SC_TOKUBETUSONEKI    = "51";                   //特別損益
    public static String SC_TOKUBETURIEKI     = "5110";                 //特別利益
    public static String SC_TOKUBETUSONSHITU  = "5120";                 //特別損失

    public static String SC_SOSEIZOHIYO					= "71";					//当期総製造費用

	public static String[] SHISANCD_ZEIMAETOKIRIEKI	= {"400030","400010"};	//税引前当期利益
	public static String[] SHISANCD_SEIZOGENKA		= {"411220"};	//製造原価

    //データバージョン
    private static short DataVersion;

    //データバージョン管理クラス
    private static CAcDataVersionInfo DataVersionInfo = null;


    //コンストラクタ
    public CAcDataVersionInfo(int dataversion){
        // The cast keeps only the low 16 bits, so 70000 is stored as 4464. Because the field is
        // static, creating any instance replaces the version seen through every other instance.
        DataVersion = (short)dataversion;
    }

    //データバージョン取得
    public int getDataVersion(){
        // Reads the shared static field, so the result reflects the last constructor call, not
        // this instance.
        return DataVersion;
    }

    /**
     * The parameter is not used; every version gets the same ID.
     */
    public static String getTaishigaiTaxID(int DataVersion){
        return TAISHOGAI_TAXID;
    }

    //仮受金科目CD取得用
    public static String getKariukeKamokuCDForIns(){
        return KARIUKEKAMOKUID;
    }

    //仮払金科目CD取得用
    public static String getKaribaraiKamokuCDForIns(){
        return KARIBARAIKAMOKUID;
    }

    //諸口CD取得用
    public static String getShokuchiCDForIns(){
        return SHOKUCHIID;
    }

    //繰越利益科目CD取得用
    public static String getKurikoshiRiekiKamokuCDForIns(){
        return KURIKOSHIRIEKI;
    }

    //事業主借科目CD取得用（属性2,12のみ）
    public static String getJigyonushiKariCDForIns(int zokusei){
        // 2 and 12 are the values of CAcDataConstant.ZOKUSEI_SHIKINGURI_BIZUP and
        // ZOKUSEI_SHIKINGURI_TPW. Any other attribute, such as ZOKUSEI_SONEKI (1), gets an empty
        // string.
        switch(zokusei) {
            case 2:
            case 12:
                return JIGYONUSHIKARI;
            default:
                return "";
        }
    }

    //事業主貸科目CD取得用（属性2,12のみ）
    public static String getJigyonushiKashiCDForIns(int zokusei){
        // Uses the same attribute rule as getJigyonushiKariCDForIns, returning the lending-side
        // code instead.
        switch(zokusei) {
            case 2:
            case 12:
                return JIGYONUSHIKASHI;
            default:
                return "";
        }
    }

    //輸入仮払科目CD取得用
    public static String getYunyukaribaraiCDForIns(){
       return ""; 
    }

    //属性：新規
    public static String getKamokuZokuseiShinki(){
        return ZOKUSEI_SHINKI;
    }

    public static void setDataVersion(int ver) {
        // Building the instance also overwrites the static DataVersion through the constructor, so
        // getDataVersion on any instance afterwards returns ver.
        DataVersionInfo = new CAcDataVersionInfo(ver);
    }
    public static CAcDataVersionInfo getDataVersionInfo() {
        // Returns null until setDataVersion has been called at least once.
        return DataVersionInfo;
    }
    
    //非課税ID
    public static String getHikazeiID() {
        return "0150";
    }
    //特定収入＿使途特定＿課税ID
    public static String getTokutei_ShitotokuteiKazeiID(){
        return "0171";
    }
    //特定収入＿使途不特定＿課税ID
    public static String getTokutei_ShitoFutokuteiKazeiID(){
        return "0172";
    }
    //特定収入＿非課税ID
    public static String getTokutei_HikazeiID(){
        return "0173";
    }
    //特定収入＿共通ID
    public static String getTokutei_KyotuZeiID(){
        return "0174";
    }
    
    //集計コード
    public static String getSumcdMedical(){
        return "411280";
    }
    
    public static String getSumcdKojin(){
        return "140000";
    }
    
    //6桁未満の集計コードを末尾0埋めで6桁にする
    public static String getSumcd6keta(String arg){
        // Throws NullPointerException when arg is null, because length() is called on it.
        int szSumcd = arg.length();
        // Codes of six or more characters are returned unchanged, so a seven-character code is not
        // trimmed. Shorter ones are padded: "11" becomes "110000" and "4110" becomes "411000".
        if( szSumcd > 5)
            return arg;
        StringBuffer sb = new StringBuffer(arg);
        for(int i = szSumcd; i< 6; i++){
            sb.append("0");
        }
        return sb.toString();
    }
}
