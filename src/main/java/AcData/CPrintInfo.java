/*
 * Defines the numeric report type codes and carries one report's type and display title, which are
 * written to and read back from XML through the CXmlIO base class. A type value packs a report
 * code in its low 16 bits with option flags above them (CSV output and local printing), and the
 * static helpers split these apart. Titles come from a fixed table of code/title pairs searched
 * linearly. setType (also called by the int constructor) fills both fields. writeXmlContents and
 * onReadXmlContents use the element names "PrintType" and "Title" for the same two fields.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 * 帳票の出力情報
*/
public class CPrintInfo extends CXmlIO implements Serializable{
	/**
	 * Java serialization compares this value when reading a stored instance, so it has to stay the
	 * same while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Keeps the low 16 bits, 0 to 65535, which hold the report code. The largest code declared
	 * here is 2410, so every code fits below the flag bits.
	 */
	public static final int DATATYPE_MSK = 0x00FFFF;
	/**
	 * Bit 16 sits just above the mask, so adding it never changes the report code. For example 270
	 * | PRT_CSV is 65806, and getDataType(65806) gives back 270.
	 */
	public static final int PRT_CSV = 0x010000;
	// ローカルで印刷するフラグ
	public static final int PRT_LOCALPRINT = 0x020000;

	/** 印刷種類*/
	public int PrintType = 0;

	/** 帳票名称*/
	public String Title = null;

	// 仕訳帳票
	public static final int PRT_SHIWAKE_DENPYO = 130;
	public static final int PRT_SHIWAKE_NIKKICHO = 140;
	/**
	 * The _CODE and _CODE1 variants are one or two above their base code and have no titleArray
	 * entry, so getPrintName returns "" and setType leaves Title null for them.
	 */
	public static final int PRT_SHIWAKE_NIKKICHO_CODE = 141;
	public static final int PRT_SHIWAKE_NIKKICHO_CODE1 = 142;
	public static final int PRT_SHIWAKE_CHECKLST = 150;
	public static final int PRT_SHIWAKE_CHECKLST_CODE = 151;
	public static final int PRT_SHIWAKE_CHECKLST_CODE1 = 152;

	// 出納帳・補助簿
	public static final int PRT_GENKIN_SUITOCHO = 160;
	public static final int PRT_YOKIN_SUITOCHO = 170;
	public static final int PRT_URIAGE_CHO = 180;
	public static final int PRT_SHIIRE_CHO = 190;
	public static final int PRT_URIKAKE_CHO = 200;
	public static final int PRT_KAIKAKE_CHO = 210;
	public static final int PRT_KEIHI_CHO = 220;
	/**
	 * 400 is grouped with the cash and sub-ledgers even though it is numerically above the 390
	 * statement codes.
	 */
	public static final int PRT_GENYOKIN_SUITOCHO = 400;

	// 元帳
	public static final int PRT_SOKANJO_MOTOCHO = 230;
	public static final int PRT_HOJO_MOTOCHO = 240;

	// 日計表帳票
	public static final int PRT_KANJOKAMOKU_NIKKEIHYO = 250;
	public static final int PRT_HOJOKAMOKU_NIKKEIHYO = 260;

	// 残高帳票
	public static final int PRT_GOKEI_SHISANHYO = 270;
	public static final int PRT_GOKEI_SHISANHYO_CODE = 271;
	public static final int PRT_UCHIWAKE_ICHIRANHYO = 280;
	public static final int PRT_UCHIWAKE_ICHIRANHYO_CODE = 281;
	/**
	 * Codes 1930 to 1942 are grouped with the balance reports but have no titleArray entry.
	 */
	public static final int PRT_MOTOCHO_M2LINE = 1930;
	public static final int PRT_MOTOCHO_M3LINE = 1940;
	public static final int PRT_MOTOCHO_M2LINE_CODE = 1931;
	public static final int PRT_MOTOCHO_M3LINE_CODE = 1941;
	public static final int PRT_MOTOCHO_M3LINE_CODE1 = 1942;
	public static final int PRT_GOKEI_SHISANHYO_A3 = 290;
	public static final int PRT_GOKEI_SHISANHYO_A3_CODE = 291;

	// 金融実績
	public static final int PRT_BUMONJISSEKI_HIKAKUHYO = 310;
    public static final int PRT_TAISHAKU_TAISHOHYO = 330;

	public static final int PRT_CASHFLOW_KEISANSHO	= 380;
	public static final int PRT_2KI_HIKAKU_CASHFLOW_KEISANSHO	= 381;

	// 決算書
	public static final int PRT_KESSAN_SHO = 390;
	public static final int PRT_2KI_HIKAKU_KESSAN_SHO	= 391;
	/**
	 * 392 and 395 have no titleArray entry, while 390, 391, 393 and 394 do.
	 */
	public static final int PRT_2KI_HIKAKU_KESSAN_SHO_SONEKI	= 392;
	public static final int PRT_2KI_HIKAKU_KESSAN_SHO_SHAFUKU	= 393;
	public static final int PRT_KESSAN_SHO_UCHIWAKE_HYO	= 394;
	public static final int PRT_KESSAN_SHO_UCHIWAKE_HYO_SONEKI = 395;

	// 残高推移表
	public static final int PRT_GETSUJIZANDAKA_SUIIHYO = 640;

	// 資金繰実績表
	public static final int PRT_SHIKINGURI_JISSEKIHYO = 790;
	public static final int PRT_GETSUJIZANDAKA_SUIIHYO_A3 = 800;
	public static final int PRT_ZENNENDOGETSU_TAIHIHYO_A3 = 900;
	public static final int PRT_SHIKINGURI_JISSEKIHYO_A3 = 910;
	public static final int PRT_3KI_HIKAKUHYO_A3 = 920;

	// 科目マスタ一覧表
	public static final int PRT_KAMOKUMST_ICHIRANHYO = 1270;
	public static final int PRT_HOJOKAMOKUMST_ICHIRANHYO = 1280;
	public static final int PRT_SHUKEIKAMOKUMST_ICHIRANHYO = 1300;
	public static final int PRT_TEKIYOMST_ICHIRANHYO = 1310;
	public static final int PRT_BUMONMST_ICHIRANHYO = 1320;
	public static final int PRT_SHOHIZEIKUBUNMST_ICHIRANHYO = 1330;
    public static final int PRT_TORIHIKISAKIMST_ICHIRANHYO = 1370;
    // 事務所用
    public static final int PRT_JIMUSHO_CUSTOM = 1380;
    public static final int PRT_JIMUSHO_LOGHISTORY = 1390;
    public static final int PRT_JIMUSHO_TANTOSHA_ICHIRANHYO = 1420;
    public static final int PRT_TORIHIKIBUNRUI_ICHIRANHYO = 1430;
    public static final int PRT_TAISHAKU_TAISHOHYO_KANJO = 1440;
    /**
     * 1446, 1452, 1453, 1455 and 1456 have no titleArray entry, unlike 1440 and 1450.
     */
    public static final int PRT_TAISHAKU_TAISHOHYO_KANJO6 = 1446;
    public static final int PRT_KESSAN_KANJO = 1450;
    public static final int PRT_KESSAN_KANJO6 = 1452;
    public static final int PRT_KESSAN_2KIHIKAKU = 1453;
    public static final int PRT_KESSAN_HYOSHI = 1455;
    public static final int PRT_KESSAN_KEISANSHO = 1456;
    public static final int PRT_EASY_KONYU = 1460;
    public static final int PRT_EASY_URIAGE = 1470;
    // 接続時間統計表
    public static final int PRT_WWWLOGHISTORY_GOKEITANTO = 1480;
    /**
     * Codes 1480 to 1510 all map to the same title, as do 1520 to 1540 and 1550 to 1580, so a
     * title cannot be turned back into a single code.
     */
    public static final int PRT_WWWLOGHISTORY_GOKEI = 1490;
    public static final int PRT_WWWLOGHISTORY_MEISAI = 1500;
    public static final int PRT_WWWLOGHISTORY = 1510;
    public static final int PRT_LOGHISTORY_GOKEITANTO = 1520;
    public static final int PRT_LOGHISTORY_MEISAI = 1530;
    public static final int PRT_LOGHISTORY = 1540;
    public static final int PRT_LOGHISTORYBYACOFFICE = 1550;
    public static final int PRT_LOGHISTORYBYACOFFICE_MEISAI = 1560;
    public static final int PRT_LOGHISTORYBYACOFFICE_SHUKEI1 = 1570;
    public static final int PRT_LOGHISTORYBYACOFFICE_SHUKEI2 = 1580;

	public static final int PRT_ZEIGAKU_SHORUI	= 1590;
	/**
	 * Only the base code 1590 has a title. getDataType does not fold 1600 to 1670 onto 1590,
	 * because the mask removes only the flag bits and leaves the code unchanged.
	 */
	public static final int PRT_ZEIGAKU_SHORUI_TYPEA	= 1600;
	public static final int PRT_ZEIGAKU_SHORUI_TYPEB	= 1610;
	public static final int PRT_ZEIGAKU_SHORUI_TYPEB_2	= 1611;
	public static final int PRT_ZEIGAKU_SHORUI_TYPEC	= 1620;
	public static final int PRT_ZEIGAKU_SHORUI_TYPEC_2	= 1621;
	public static final int PRT_ZEIGAKU_SHORUI_TYPED	= 1630;
	public static final int PRT_ZEIGAKU_SHORUI_TYPED_2	= 1631;
	public static final int PRT_ZEIGAKU_SHORUI_TYPEE	= 1640;
	public static final int PRT_ZEIGAKU_SHORUI_TYPEF	= 1650;
	public static final int PRT_ZEIGAKU_SHORUI_TYPEG	= 1660;
	public static final int PRT_ZEIGAKU_SHORUI_TYPEH	= 1670;

	public static final int PRT_KANIE_SONEKI	= 1680;
	public static final int PRT_KANIE_GENYOKIN_SUITOCHO	= 1690;
    public static final int PRT_KANIE_SHIKINGURIHYO = 1700;

    public static final int PRT_RENKEIMST_ICHIRANHYO_A = 1710;
    /**
     * Only the _A variant (1710) has a titleArray entry; 1720 and 1730 do not.
     */
    public static final int PRT_RENKEIMST_ICHIRANHYO_B = 1720;
    public static final int PRT_RENKEIMST_ICHIRANHYO_C = 1730;

    //事務所用
    public static final int PRT_WWWCUSTOM = 1740;
    public static final int PRT_WWWCUSTOMUSER = 1750;
	public static final int PRT_ZEIGAKU_SHUKEIHYO_ZEIKAMOKUBETU = 1760;
	public static final int PRT_ZEIGAKU_SHUKEIHYO_ZEIKBNBETU = 1770;
	public static final int PRT_ZEIGAKU_SHUKEIHYO_KAMOKUBETU = 1780;
	public static final int PRT_KANNI_SOKANJO_MOTOCHO = 1790;
	public static final int PRT_KANNI_SHIWAKE_NIKKICHO = 1800;
	public static final int PRT_KANNI_HOJO_MOTOCHO = 1810;

	public static final int PRT_JIMUSHO_KOMONKANRI = 1820;
	public static final int PRT_JIMUSHO_KOMONKANRI_TANTO = 1830;

	//管理レポート
	public static final int PRT_MANAGEMENTLETTER = 1840;

	public static final int PRT_ML_KEIEIJISSEKISUCHI = 1850;
	public static final int PRT_ML_KEIEIBUNSEKIDATA = 1860;
	public static final int PRT_KEIEIBUNSEKIHYO = 1870;
	public static final int PRT_HIKAKUHENDOSONEKI = 1880;
	public static final int PRT_YOSANJISSEKITAIHI = 1890;
	/**
	 * 1891 to 1893 each have their own entry, and 1892 shares its title with 1890.
	 */
	public static final int PRT_YOSANSHO = 1891;
	public static final int PRT_HOSEIYOSANJISSEKITAIHI = 1892;
	public static final int PRT_HOSEIYOSANSHO = 1893;

	//取引先早見表
	public static final int PRT_BZTORIHIKISAKIMST_ICHIRANHYO = 1900;
	public static final int PRT_BZTORIBETUKAMOKUZAN_ICHIRANHYO = 1910;
	public static final int PRT_BZTORIBETUKAMOKUZAN_ICHIRANHYO_CODE = 1911;
	public static final int PRT_KAMOKUBETUBZTORIZAN_ICHIRANHYO = 1920;
	//申告書
	public static final int PRT_BLUESHINKOKUSHO = 1950;
	/**
	 * 1951 to 1954 have no titleArray entry; only 1950 has a title.
	 */
	public static final int PRT_BLUESHINKOKUSHO1 = 1951;
	public static final int PRT_BLUESHINKOKUSHO2 = 1952;
	public static final int PRT_BLUESHINKOKUSHO3 = 1953;
	public static final int PRT_BLUESHINKOKUSHO4 = 1954;

	public static final int PRT_YOYAKUHENDOSONEKI = 1960;
	public static final int PRT_URIAGEDAKASUIIHYO = 1970;
	public static final int PRT_ZEIMURENKEI_SHISANHYO = 1980;
	public static final int PRT_ZEIMURENKEI_SUIIHYO = 1990;
	public static final int PRT_KABUNUSHISHIHON_HENDOKEISANSHO = 2000;
	public static final int PRT_KABUNUSHISHIHON_HENDOKEISANSHO_H = 2001;

	public static final int PRT_KOBETSU_CHUKI = 2010;

	// 経営
	public static final int PRT_3KIKEIEIJISSEKI = 2020;	// 3期経営実績
	public static final int PRT_CASHFLOWDATA = 2030;	// ｷｬｯｼｭﾌﾛｰﾃﾞｰﾀ
	public static final int PRT_KEIEIREPORT = 2040;	// 月次会計レポート

	public static final int PRT_RIEKIKEIKAKU = 2041;	// 利益計画
	public static final int PRT_CHUKIKEIEIKEIKAKU = 2042;	// 中期経営計画

	public static final int PRT_NALCKESSANSHO = 2050;
	/**
	 * 2060, 2070 and 2080 have no titleArray entry; only 2050 has a title.
	 */
	public static final int PRT_NALCKS_TAISHAKUTAISHO = 2060;
	public static final int PRT_NALCKS_SHUSHIKEISANSHO = 2070;
	public static final int PRT_NALCKS_YOSAN = 2080;

	public static final int PRT_HOUJINGAIKYO = 2090;
	/**
	 * 2091 and 2092 have no titleArray entry; only 2090 has a title.
	 */
	public static final int PRT_HOUJINGAIKYO_OMOTE = 2091;
	public static final int PRT_HOUJINGAIKYO_URA = 2092;
	public static final int PRT_HOJOZANDAKA_SUIIHYO = 2100;

	public static final int PRT_ZEIYOSOKU_IPPAN = 2200;
	public static final int PRT_ZEIYOSOKU_KOJIN = 2201;
	/**
	 * Of the 22xx tax-forecast codes, only 2200 and 2201 have titles; 2202 to 2210 have none.
	 */
	public static final int PRT_ZEIYOSOKU_A = 2202;
	public static final int PRT_ZEIYOSOKU_B = 2203;
	public static final int PRT_ZEIYOSOKU_C = 2204;
	public static final int PRT_ZEIYOSOKU_D1 = 2205;
	public static final int PRT_ZEIYOSOKU_D2 = 2206;
	public static final int PRT_ZEIYOSOKU_F = 2207;
	public static final int PRT_ZEIYOSOKU_G = 2208;
	public static final int PRT_ZEIYOSOKU_HYOSHI = 2209;
	public static final int PRT_ZEIYOSOKU_MOKUJI = 2210;
	public static final int PRT_ETAX = 2220;
	public static final int PRT_ETAX_TATUJIN_HOJINZEI = 2230;

	public static final int PRT_BLUE_TATUJIN = 2240;
	public static final int PRT_SHOHIZEI_TATUJIN = 2250;

	// 総合推移表
	public static final int PRT_SOGO_SUIIHYO_A3 = 2260;

	// 決算診断(一般)
	public static final int PRT_3KI_HIKAKUHYO_HATTEN = 2270;
	// 決算診断(医療)
	public static final int PRT_3KI_HIKAKUHYO_HATTEN_IRYOU = 2271;

	//取引先別残高
	public static final int PRT_TORIHIKISAKIZANDAKA = 2280;

	// 経営指標業種別平均
	public static final int PRT_JIMUSHO_GYOSHUBETU_KEIEISHIHYOAVERAGE = 2290;
	// 経営指標個別
	public static final int PRT_JIMUSHO_KIGYOBETU_KEIEISHIHYO = 2300;

	// 公益法人収支計算書
	public static final int PRT_KOEKI_SHUSHIKEISANSHO = 2310;
	public static final int PRT_KOEKI_SHUSHIKEISANSHO_ZENNENHI = 2311;	// 前年比
	public static final int PRT_KOEKI_SHUSHIKEISANSHO_YOSANHI = 2312;	// 予算比
	public static final int PRT_KOEKI_SHUSHIKEISANSHO_SHIKIN = 2313;	// 資金別
	public static final int PRT_KOEKI_SHUSHIUCHIWAKEHYO_SHIKIN = 2314;	// 資金収支内訳表
	// 公益法人収支計算書（法人・補助科目有り）
	public static final int PRT_SHUSHIKEISANSHO_KOEKIHOUJIN = 2315;	  // 収支計算書
	public static final int PRT_SHUSHIUCHIWAKEHYO_KOEKIHOUJIN = 2316; // 収支内訳表


	// 取引先別元帳
   	public static final int PRT_TORIHIKISAKI_MOTOCHO = 2320;

   	// 内訳概況書の達人出力
   	public static final int PRT_UCHIWAKEGAIKYOSHO_TATUJIN_HOJINGAIKYOSHO = 2330;
   	public static final int PRT_UCHIWAKEGAIKYOSHO_TATUJIN_KAMOKUMEISAI = 2340;

   	public static final int PRT_TORIHIKIHANYOCHOHYO = 2350;	// 取引先別科目集計帳票
   	// 消費税関係
   	public static final int PRT_SHOHIZEISHUKEIHYO = 2360; // 消費税集計表
	public static final int PRT_SHOHIZEI_SIMULATION = 2370; // 消費税ケーススタディ
	// 経費推移表
	public static final int PRT_KEIHI_SUIIHYO = 2380;

	// 収支元帳
	public static final int PRT_SHUUSHI_MOTOCHO = 2390;

	// 固定資産
	public static final int PRT_KOTEISHISAN_DAICHO = 2400; // 固定資産台帳
	public static final int PRT_KOTEISHISAN_ICHIRANHYO = 2410; // 固定資産一覧表
	
	

	/**
	 * Immutable-in-practice pair that binds one report code to its display title. It is only built
	 * in titleArray's initializer.
	 */
	private static class CPrintInfoRec {
		int typeNo;
		String title;
		public CPrintInfoRec(int aTypeNo, String aTitle) {
			typeNo = aTypeNo;
			title = aTitle;
		}
	}
	/**
	 * Lookup table used by both getPrintName and setType. It is searched front to back by exact
	 * code, so its order only matters if a code were listed twice. Codes declared above but absent
	 * here resolve to no title.
	 */
	private static final CPrintInfoRec titleArray[] = {
		new CPrintInfoRec(PRT_SHIWAKE_DENPYO, "仕訳伝票"),
		new CPrintInfoRec(PRT_SHIWAKE_NIKKICHO, "仕訳日記帳"),
		new CPrintInfoRec(PRT_SHIWAKE_CHECKLST, "仕訳チェックリスト"),

		new CPrintInfoRec(PRT_GENKIN_SUITOCHO, "現金出納帳"),
		new CPrintInfoRec(PRT_YOKIN_SUITOCHO, "預金出納帳"),
		new CPrintInfoRec(PRT_URIAGE_CHO, "売上帳"),
		new CPrintInfoRec(PRT_SHIIRE_CHO, "仕入帳"),
		new CPrintInfoRec(PRT_URIKAKE_CHO, "売掛帳"),
		new CPrintInfoRec(PRT_KAIKAKE_CHO, "買掛帳"),
		new CPrintInfoRec(PRT_KEIHI_CHO, "経費帳"),
		new CPrintInfoRec(PRT_GENYOKIN_SUITOCHO, "出納帳"),

		new CPrintInfoRec(PRT_SOKANJO_MOTOCHO, "総勘定元帳"),
		new CPrintInfoRec(PRT_HOJO_MOTOCHO, "補助元帳"),

		new CPrintInfoRec(PRT_KANJOKAMOKU_NIKKEIHYO, "勘定科目別日計表"),
		new CPrintInfoRec(PRT_HOJOKAMOKU_NIKKEIHYO, "補助科目別日計表"),

		new CPrintInfoRec(PRT_GOKEI_SHISANHYO, "合計残高試算表"),
		new CPrintInfoRec(PRT_UCHIWAKE_ICHIRANHYO, "内訳残高一覧表"),

		new CPrintInfoRec(PRT_GOKEI_SHISANHYO_A3, "合計残高試算表"),

		new CPrintInfoRec(PRT_BUMONJISSEKI_HIKAKUHYO, "部門実績比較表"),
	    new CPrintInfoRec(PRT_TAISHAKU_TAISHOHYO, "貸借対照表"),
   	    new CPrintInfoRec(PRT_CASHFLOW_KEISANSHO, "キャッシュフロー計算書"),
   	    new CPrintInfoRec(PRT_2KI_HIKAKU_CASHFLOW_KEISANSHO, "２期比較キャッシュフロー計算書"),

		new CPrintInfoRec(PRT_KESSAN_SHO, "決算書印刷"),
		new CPrintInfoRec(PRT_2KI_HIKAKU_KESSAN_SHO, "２期比較決算書印刷"),
		new CPrintInfoRec(PRT_2KI_HIKAKU_KESSAN_SHO_SHAFUKU, "決算書(公益法人)印刷"),
		new CPrintInfoRec(PRT_KESSAN_SHO_UCHIWAKE_HYO, "決算書内訳表印刷"),

		// 残高推移表
		new CPrintInfoRec(PRT_GETSUJIZANDAKA_SUIIHYO, "月次残高推移表"),

		new CPrintInfoRec(PRT_SHIKINGURI_JISSEKIHYO, "資金繰実績表"),
		new CPrintInfoRec(PRT_GETSUJIZANDAKA_SUIIHYO_A3, "月次残高推移表"),
		new CPrintInfoRec(PRT_ZENNENDOGETSU_TAIHIHYO_A3, "前年同月対比表"),
		new CPrintInfoRec(PRT_SHIKINGURI_JISSEKIHYO_A3, "資金繰実績表"),
		new CPrintInfoRec(PRT_3KI_HIKAKUHYO_A3, "３期比較表"),

		// 科目マスタ一覧表
		new CPrintInfoRec(PRT_KAMOKUMST_ICHIRANHYO, "科目マスタ一覧表"),
		new CPrintInfoRec(PRT_HOJOKAMOKUMST_ICHIRANHYO, "補助科目マスタ一覧表"),
		new CPrintInfoRec(PRT_SHUKEIKAMOKUMST_ICHIRANHYO, "集計項目マスタ一覧表"),
		new CPrintInfoRec(PRT_TEKIYOMST_ICHIRANHYO, "摘要マスタ一覧表"),
		new CPrintInfoRec(PRT_BUMONMST_ICHIRANHYO, "部門マスタ一覧表"),
		new CPrintInfoRec(PRT_SHOHIZEIKUBUNMST_ICHIRANHYO, "税区分マスタ一覧表"),

		new CPrintInfoRec(PRT_TORIHIKISAKIMST_ICHIRANHYO, "連携取引先マスタ一覧表"),
	    // 事務所用
	    new CPrintInfoRec(PRT_JIMUSHO_CUSTOM, "企業一覧表"),
	    new CPrintInfoRec(PRT_JIMUSHO_LOGHISTORY, "接続時間統計表"),
	    new CPrintInfoRec(PRT_JIMUSHO_TANTOSHA_ICHIRANHYO, "担当者一覧表"),
	    new CPrintInfoRec(PRT_TORIHIKIBUNRUI_ICHIRANHYO, "取引分類マスタ一覧表"),
	    new CPrintInfoRec(PRT_TAISHAKU_TAISHOHYO_KANJO, "貸借対照表(勘定式)"),
	    new CPrintInfoRec(PRT_KESSAN_KANJO, "その他決算帳票(勘定式)"),
	    new CPrintInfoRec(PRT_EASY_KONYU, "購入と支払"),
	    new CPrintInfoRec(PRT_EASY_URIAGE, "売上と入金"),
	    // 接続時間統計表
        new CPrintInfoRec(PRT_WWWLOGHISTORY_GOKEITANTO, "接続時間統計表(管理者)"),
	    new CPrintInfoRec(PRT_WWWLOGHISTORY_GOKEI, "接続時間統計表(管理者)"),
	    new CPrintInfoRec(PRT_WWWLOGHISTORY_MEISAI, "接続時間統計表(管理者)"),
	    new CPrintInfoRec(PRT_WWWLOGHISTORY, "接続時間統計表(管理者)"),

        new CPrintInfoRec(PRT_LOGHISTORY_GOKEITANTO, "接続時間統計表"),
	    new CPrintInfoRec(PRT_LOGHISTORY_MEISAI, "接続時間統計表"),
	    new CPrintInfoRec(PRT_LOGHISTORY, "接続時間統計表"),

	    new CPrintInfoRec(PRT_LOGHISTORYBYACOFFICE, "接続時間統計表(事務所)"),
	    new CPrintInfoRec(PRT_LOGHISTORYBYACOFFICE_MEISAI, "接続時間統計表(事務所)"),
	    new CPrintInfoRec(PRT_LOGHISTORYBYACOFFICE_SHUKEI1, "接続時間統計表(事務所)"),
	    new CPrintInfoRec(PRT_LOGHISTORYBYACOFFICE_SHUKEI2, "接続時間統計表(事務所)"),

		new CPrintInfoRec(PRT_ZEIGAKU_SHORUI, "消費税計算書"),

		new CPrintInfoRec(PRT_KANIE_SONEKI, "損益計算書"),
		new CPrintInfoRec(PRT_KANIE_GENYOKIN_SUITOCHO, "現預金出納帳"),
	    new CPrintInfoRec(PRT_KANIE_SHIKINGURIHYO, "資金繰予定表"),
	    new CPrintInfoRec(PRT_RENKEIMST_ICHIRANHYO_A, "販売管理連携マスタ表"),
	    //事務所用
	    new CPrintInfoRec(PRT_WWWCUSTOM, "企業/会計事務所一覧表"),
	    new CPrintInfoRec(PRT_WWWCUSTOMUSER, "担当者マスタ一覧表"),
	    new CPrintInfoRec(PRT_ZEIGAKU_SHUKEIHYO_ZEIKAMOKUBETU, "税区分別科目別消費税集計表"),
	    new CPrintInfoRec(PRT_ZEIGAKU_SHUKEIHYO_ZEIKBNBETU, "税区分別消費税集計表"),
	    new CPrintInfoRec(PRT_ZEIGAKU_SHUKEIHYO_KAMOKUBETU, "科目別消費税集計表"),
	    new CPrintInfoRec(PRT_KANNI_SOKANJO_MOTOCHO, "簡易総勘定元帳"),
	    new CPrintInfoRec(PRT_KANNI_SHIWAKE_NIKKICHO, "簡易仕訳日記帳"),
	    new CPrintInfoRec(PRT_KANNI_HOJO_MOTOCHO, "簡易補助元帳"),

	    new CPrintInfoRec(PRT_JIMUSHO_KOMONKANRI, "顧問先管理表(全企業)"),
	    new CPrintInfoRec(PRT_JIMUSHO_KOMONKANRI_TANTO, "顧問先管理表(担当分)"),

	    //管理レポート
	    new CPrintInfoRec(PRT_MANAGEMENTLETTER, "Management Letter"),
	    //経営分析データ
	    new CPrintInfoRec(PRT_ML_KEIEIJISSEKISUCHI, "経営実績数値"),
	    new CPrintInfoRec(PRT_ML_KEIEIBUNSEKIDATA, "経営分析データ"),
	    new CPrintInfoRec(PRT_KEIEIBUNSEKIHYO, "経営指標分析表"),

	    new CPrintInfoRec(PRT_HIKAKUHENDOSONEKI, "比較変動損益計算書"),

	    new CPrintInfoRec(PRT_YOSANJISSEKITAIHI, "予算実績対比表"),
	    new CPrintInfoRec(PRT_YOSANSHO, "月次予算書"),
	    new CPrintInfoRec(PRT_HOSEIYOSANJISSEKITAIHI, "予算実績対比表"),
	    new CPrintInfoRec(PRT_HOSEIYOSANSHO, "補正予算書"),

	    //取引先早見表
	    new CPrintInfoRec(PRT_BZTORIHIKISAKIMST_ICHIRANHYO, "取引先マスタ一覧表"),
	    new CPrintInfoRec(PRT_BZTORIBETUKAMOKUZAN_ICHIRANHYO, "取引先別科目残高一覧表"),
        new CPrintInfoRec(PRT_KAMOKUBETUBZTORIZAN_ICHIRANHYO, "科目別取引先残高一覧表"),
        //申告書
        new CPrintInfoRec(PRT_BLUESHINKOKUSHO, "青色申告決算書印刷"),

        new CPrintInfoRec(PRT_YOYAKUHENDOSONEKI, "要約変動損益計算書"),
        new CPrintInfoRec(PRT_URIAGEDAKASUIIHYO, "売上高推移表"),

        new CPrintInfoRec(PRT_ZEIMURENKEI_SHISANHYO, "税務連携(試算表)"),
        new CPrintInfoRec(PRT_ZEIMURENKEI_SUIIHYO, "税務連携(推移表)"),
        new CPrintInfoRec(PRT_KABUNUSHISHIHON_HENDOKEISANSHO, "株主資本等変動計算書"),
        new CPrintInfoRec(PRT_KABUNUSHISHIHON_HENDOKEISANSHO_H, "株主資本等変動計算書"),
        new CPrintInfoRec(PRT_KOBETSU_CHUKI, "個別注記"),
		// 経営
		new CPrintInfoRec(PRT_3KIKEIEIJISSEKI, "３期比較経営実績"),
		new CPrintInfoRec(PRT_CASHFLOWDATA, "キャッシュフローデータ"),
		new CPrintInfoRec(PRT_KEIEIREPORT, "月次会計レポート"),
		new CPrintInfoRec(PRT_RIEKIKEIKAKU, "利益計画"),
		new CPrintInfoRec(PRT_CHUKIKEIEIKEIKAKU, "中期経営計画"),

		new CPrintInfoRec(PRT_NALCKESSANSHO, "拠点決算書印刷"),

		new CPrintInfoRec(PRT_HOUJINGAIKYO, "法人事業概況説明書印刷"),

		new CPrintInfoRec(PRT_HOJOZANDAKA_SUIIHYO, "補助残高推移表"),

		new CPrintInfoRec(PRT_ZEIYOSOKU_IPPAN, "納税予測報告書印刷(一般)"),
		new CPrintInfoRec(PRT_ZEIYOSOKU_KOJIN, "納税予測報告書印刷(個人)"),

		new CPrintInfoRec(PRT_ETAX, "e-Tax添付XBRL出力"),
		new CPrintInfoRec(PRT_ETAX_TATUJIN_HOJINZEI, "法人税の達人データ出力"),
		new CPrintInfoRec(PRT_BLUE_TATUJIN, "所得税の達人データ出力"),
		new CPrintInfoRec(PRT_SHOHIZEI_TATUJIN, "消費税の達人データ出力"),

		// 総合推移表
		new CPrintInfoRec(PRT_SOGO_SUIIHYO_A3, "総合推移表"),
		// 決算診断
		new CPrintInfoRec(PRT_3KI_HIKAKUHYO_HATTEN, "決算診断(一般)"),
		new CPrintInfoRec(PRT_3KI_HIKAKUHYO_HATTEN_IRYOU, "決算診断(医療)"),

		// 取引先別残高
		new CPrintInfoRec(PRT_TORIHIKISAKIZANDAKA, "取引先別残高出力"),
		// 経営指標業種別平均
		new CPrintInfoRec(PRT_JIMUSHO_GYOSHUBETU_KEIEISHIHYOAVERAGE, "業種別経営指標平均"),
		// 経営指標個別
		new CPrintInfoRec(PRT_JIMUSHO_KIGYOBETU_KEIEISHIHYO, "企業別経営指標"),
		// 公益法人収支計算書
		new CPrintInfoRec(PRT_KOEKI_SHUSHIKEISANSHO, "収支計算書"),
		new CPrintInfoRec(PRT_KOEKI_SHUSHIKEISANSHO_ZENNENHI, "前年比収支計算書"),
		new CPrintInfoRec(PRT_KOEKI_SHUSHIKEISANSHO_YOSANHI, "予算比収支計算書"),
		new CPrintInfoRec(PRT_KOEKI_SHUSHIKEISANSHO_SHIKIN, "資金収支計算書"),
		new CPrintInfoRec(PRT_KOEKI_SHUSHIUCHIWAKEHYO_SHIKIN, "資金収支内訳表"),
		// 公益法人収支計算書（法人・補助科目有り）
		new CPrintInfoRec(PRT_SHUSHIKEISANSHO_KOEKIHOUJIN, "収支計算書"),
		new CPrintInfoRec(PRT_SHUSHIUCHIWAKEHYO_KOEKIHOUJIN, "収支内訳表"),
		new CPrintInfoRec(PRT_TORIHIKISAKI_MOTOCHO, "取引先別元帳"),
		
		// 内訳概況書の達人出力
		new CPrintInfoRec(PRT_UCHIWAKEGAIKYOSHO_TATUJIN_HOJINGAIKYOSHO, "内訳概況書の達人出力"),
	   	new CPrintInfoRec(PRT_UCHIWAKEGAIKYOSHO_TATUJIN_KAMOKUMEISAI, "内訳概況書の達人出力"),
	   	
	   	new CPrintInfoRec(PRT_TORIHIKIHANYOCHOHYO,"取引先別科目集計帳票"),
	   	
	   	// 消費税関係
	   	new CPrintInfoRec(PRT_SHOHIZEISHUKEIHYO,"消費税集計表"),
	   	new CPrintInfoRec(PRT_SHOHIZEI_SIMULATION,"消費税ケーススタディ"),
	   	new CPrintInfoRec(PRT_KEIHI_SUIIHYO,"経費推移表"),
	   	new CPrintInfoRec(PRT_SHUUSHI_MOTOCHO,"収支元帳"),
	   	
        // 固定資産
        new CPrintInfoRec(PRT_KOTEISHISAN_DAICHO,"固定資産台帳"),
        new CPrintInfoRec(PRT_KOTEISHISAN_ICHIRANHYO,"固定資産一覧表")

	};

	/**
	 * Removes the CSV and local-print flags and leaves only the report code. For example
	 * (PRT_GENKIN_SUITOCHO | PRT_LOCALPRINT) is 131232, which yields 160.
	 */
	public static int getDataType(int printType){
		return printType & DATATYPE_MSK;
	}

	/**
	 * Tests only bit 16, so the result does not depend on which report code is in the low bits.
	 */
	public static boolean isCSV(int printType){
		return (printType & PRT_CSV) != 0;
	}

	/**
	 * Tests only bit 17 (0x020000, which is 131072); it is independent of the CSV bit, so both
	 * flags can be set together.
	 */
	public static boolean isLocalPrint(int printType){
		return (printType & PRT_LOCALPRINT) != 0;
	}
	/**
	 * Compares the whole argument against each typeNo, so a value that still carries PRT_CSV or
	 * PRT_LOCALPRINT matches nothing. Callers holding a flagged value need getDataType first to
	 * get a title.
	 */
	public static String getPrintName(int printType) {
		CPrintInfoRec item[] = CPrintInfo.titleArray;
		for (int i = 0 ; i < item.length ; i ++)
			if (item[i].typeNo == printType)
				return item[i].title;
		// Reached when no entry matches. It returns an empty string, whereas setType leaves Title
		// null in the same case.
		return "";
	}
	/**
	 * Stores the type exactly as given, flags included, and looks up a title by exact match on
	 * that full value. A flagged value therefore gets a null Title even when its masked code is in
	 * the table.
	 */
	public void setType(int type) {
		PrintType = type;
		// Cleared before the search so that an unmatched type does not keep the title left by an
		// earlier call.
		Title = null;
		boolean loopFlag = true;
		// loopFlag stops the scan at the first matching entry, the same entry getPrintName would
		// return.
		for (int i = 0 ; i < titleArray.length && loopFlag; i ++) {
			if (titleArray[i].typeNo == type) {
				Title = titleArray[i].title;
				loopFlag = false;
			}
		}
	}

	/**
	 * Leaves PrintType at 0, which matches no table entry, and Title null, until setType or
	 * onReadXmlContents assigns them.
	 */
	public CPrintInfo() {}
	/**
	 * Equivalent to the no-arg constructor followed by setType(aType), so Title follows the same
	 * exact-match rule.
	 */
	public CPrintInfo(int aType) {
		setType(aType);
	}
	/**
	 * Writes PrintType before Title and reports success unconditionally. Title is passed as is, so
	 * a type without a table entry is written with a null Title.
	 */
	public boolean writeXmlContents(Writer w) throws CAcException {
		writeXml(w, "PrintType", PrintType);
		writeXml(w, "Title", Title);
		return true;
	}

	/**
	 * Handles one parsed element at a time, matching on the element name. The name comparison
	 * calls equals on xh.name, so that name must be non-null.
	 */
	public boolean onReadXmlContents(CXmlHolder xh){
		if (xh.name.equals("PrintType")){
			// Unboxes xh.obj into the int field, so the holder must contain an Integer. A null or
			// other object here makes the cast throw instead of returning false.
			PrintType = (Integer) xh.obj;
		}
		else if (xh.name.equals("Title")){
			// Assigned directly from the holder without a lookup, so a read-back Title need not
			// match what setType would give for the same PrintType.
			Title = (String) xh.obj;
		}
		else {
			// Returned for any element name other than the two fields written by writeXmlContents,
			// leaving both fields untouched.
			return false;
		}
		return true;
	}
}
