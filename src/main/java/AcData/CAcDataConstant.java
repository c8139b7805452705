/*
 * Holds the integer and string codes shared by the accounting data layer, plus small static
 * helpers that translate them. The fixed-asset parsers turn a text key into an int with
 * Integer.parseInt and fall back to a zero default. The matching Str methods then map that int to
 * a display label, or to an empty string. Master-type codes pack a number in the low byte with
 * LOCK_*, FILE_* and REF_* flag bits. MstTypeTbl and TblIDTbl form a parallel table that getTblID
 * and getMstType search linearly in either direction.
 */
package AcData;

import CmData.CDateRec;

/**
 * <p>タイトル: CAcDataConstant</p>
 * <p>説明: 定数定義クラス</p>
 */
public class CAcDataConstant{

    public static final int ALL = -1;

    //購入・売上区分
    public static final int KONYU = 0;
    public static final int URIAGE = 1;

    //取引先区分
    public static final int TOKUISAKI = 0;
    public static final int KONYUSAKI = 1;
    public static final int KYOTU = 2;

    //ユーザタイプ
    public static final int TYPE_KANRI = 0;		//管理者
    public static final int TYPE_KIGYO = 1;		//企業者
    public static final int TYPE_ACOFFICE = 2;	//会計事務所
    public static final int TYPE_ALL = 9;		//全ユーザタイプ

    //参照テーブル
    public static int IREFTABLES_CLIENT = 0;	//参照テーブル0 「クライアント」配置
    public static int IREFTABLES_SERVER = 1;	//参照テーブル1 「サーバ」配置

    //会計事務所連携区分
    public static final int RENKEI = 4;		//連携しているか

    //固有
    public static final int KOYU = 8;

    //マスタ種別
    public static final int MSK_TYPE = 0x003c;
    //修正対象区分
    public static final int MSK_TAISHO = 3;

    //月数
    public static final int TSUKISU_DAIICHI = 3;   //第１四半期
    public static final int TSUKISU_HANKI = 6;	    //上半期
    public static final int TSUKISU_DAISAN = 9;    //第３四半期
    public static final int TSUKISU_TSUKI = 12;		//12か月

    //課税区分
    public static final int KAZEIKBN_MENZEI = 0;        //免税事業者
    public static final int KAZEIKBN_KANIKAZEI = 1;        //簡易課税
    /**
     * The values are not consecutive (0, 1, then 9), so a range check such as value <= 2 would not
     * cover KAZEIKBN_HONSOKUKAZEI.
     */
    public static final int KAZEIKBN_HONSOKUKAZEI = 9;        //本則課税

    //事業区分
    public static final int JIGYOKBN_0 = 0;          //第一種
    public static final int JIGYOKBN_1 = 1;          //第二種
    public static final int JIGYOKBN_2 = 2;          //第三種
    public static final int JIGYOKBN_3 = 3;          //第四種
    public static final int JIGYOKBN_4 = 4;          //第五種
    public static final int JIGYOKBN_5 = 5;          //第六種

    //控除計算方式
    public static final int KOJOKEISAN_KOBETU = 0;  //個別対応方式
    public static final int KOJOKEISAN_HIREI = 1;  //比例配分方式

	//属性
    public static final int ZOKUSEI_SONEKI = 1;    //損益項目
    public static final int ZOKUSEI_SHIKINGURI_BIZUP = 2;    //資金繰り(BizUp)
    /**
     * The two cash-flow attributes are 2 and 12, and CAcDataVersionInfo.getJigyonushiKariCDForIns
     * and getJigyonushiKashiCDForIns return an account code only for exactly these two values.
     */
    public static final int ZOKUSEI_SHIKINGURI_TPW = 12;    //資金繰り(TPW)

    //分類
    public static final int BUNRUI_GYOSHU = 1;

    /*
	 勘定科目系の対応画面
     TAIOGAMEN_SHIWAKE	仕訳モード対応
     TAIOGAMEN_CHOBO	帳簿モード対応
     TAIOGAMEN_ALL		仕訳、帳簿モード共に対応
     TAIOGAMEN_EASY		簡単仕訳画面対応
	*/
    public static final int TAIOGAMEN_SHIWAKE = 1;
    /**
     * TAIOGAMEN_ALL equals TAIOGAMEN_SHIWAKE | TAIOGAMEN_CHOBO (1 | 2 = 3), and TAIOGAMEN_EASY
     * takes the next bit, 4.
     */
    public static final int TAIOGAMEN_CHOBO = 2;
    public static final int TAIOGAMEN_ALL = 3;
    public static final int TAIOGAMEN_EASY = 4;

    //勘定科目体系種別
    public static final int KAMOKUTAIKEITYPE_GENERAL = 0;  //一般
    public static final int KAMOKUTAIKEITYPE_MEDICAL = 1;  //医業
    public static final int KAMOKUTAIKEITYPE_KOJIN = 2;  //個人

    /**
     * These three are aliases of KAMOKUTAIKEITYPE_GENERAL with value 0, so they cannot be told
     * apart from GENERAL, or from each other, by value.
     */
    public static final int KAMOKUTAIKEITYPE_KENSETU = KAMOKUTAIKEITYPE_GENERAL;  //建設(一般)
    public static final int KAMOKUTAIKEITYPE_TKC = KAMOKUTAIKEITYPE_GENERAL;  //TKC(一般)
    public static final int KAMOKUTAIKEITYPE_NMC = KAMOKUTAIKEITYPE_GENERAL;  //ＮＭＣ(一般)

	//決算バージョン
	public static final int KESSANVERSION_00 = 0;
	public static final int KESSANVERSION_06 = 6;

	public static final String KESSANVERSIONSTR_00 = "旧形式";
	public static final String KESSANVERSIONSTR_06 = "2006年度形式";

	/**
	 * Compares the date against a fixed cutoff built inline; a date equal to the cutoff already
	 * yields KESSANVERSION_06 because the test is >= 0. The date must not be null, since compareTo
	 * is called on it.
	 */
	public static int getValidKessanVerion(CDateRec date) {
		if (date.compareTo(new CDateRec(2006, 5, 1)) >= 0) {
			// 2006/5/1以降なら2006年度形式
			return KESSANVERSION_06;
		}
		else {
			return KESSANVERSION_00;
		}
	}

	/**
	 * Only KESSANVERSION_06 gets a label. Both KESSANVERSION_00 and any unknown value display as
	 * an empty string, so KESSANVERSIONSTR_00 is never returned here.
	 */
	public static String getDspKessanVersion(int kessanVersion) {
		switch (kessanVersion) {
			case KESSANVERSION_00:
				return "";
			case KESSANVERSION_06:
				return KESSANVERSIONSTR_06;
		}

		return "";
	}

	//法人電子申告
	public static final int HOUJINDENSHI_NO = 0;
	public static final int HOUJINDENSHI_TATUJIN = 1;
	public static final int HOUJINDENSHI_ETAX = 2;

	public static final String HOUJINDENSHISTR_NO = "使用しない";
	public static final String HOUJINDENSHISTR_TATUJIN = "法人税の達人";
	public static final String HOUJINDENSHISTR_ETAX = "e-Tax";

	public static final int ETAX_MIN_VERSION = 1;
	public static final int ETAX_MAX_VERSION = 2;

	public static final String ETAX_VERSION_NAME_1_1 = "法人税の達人（平成18年度版）";
	public static final String ETAX_VERSION_NAME_1_2 = "法人税の達人（平成21年度版）";
	public static final String ETAX_VERSION_NAME_2_1 = "e-Tax";

	/**
	 * Maps a major/minor pair to one of the three name constants: (1,1), (1,2) and (2,1). Any
	 * other pair, such as (1,3) or (3,1), ends at the final return of an empty string.
	 */
	public static String getEtaxName(int majorVer, int minorVer) {
		switch(majorVer) {
			case 1:
				switch(minorVer) {
					case 1:
						return ETAX_VERSION_NAME_1_1;
					case 2:
						return ETAX_VERSION_NAME_1_2;
				}
				// Breaking out of the outer switch after an unmatched minor version sends control
				// to the empty-string fallback instead of into case 2.
				break;
			case 2:
				switch(minorVer) {
					case 1:
						return ETAX_VERSION_NAME_2_1;
				}
				break;
		}

		return "";
	}
	
	/**
	 * Rejects only major version 2 paired with a minor version other than 1. Every other pair
	 * returns true, including (1,9) and (3,0), because no other bounds are checked here.
	 */
	public static boolean canUseEtaxVersion(int majorVer, int minorVer) {
		if (majorVer == 2) {
			if (minorVer != 1) {
				return false;
			}
		}

		return true;
	}

	//減少事由
	public static final int GENSHOJIYU_NASHI = 0;
	public static final int GENSHOJIYU_JOKYAKU = 1;
	public static final int GENSHOJIYU_BAIKYAKU = 2;
	public static final int GENSHOJIYU_SONOTA = 9;

	public static final String GENSHOJIYUSTR_JOKYAKU = "除却";
	public static final String GENSHOJIYUSTR_BAIKYAKU = "売却等";
	public static final String GENSHOJIYUSTR_SONOTA = "その他";

	/**
	 * Any integer text is returned as is, without checking it against the GENSHOJIYU_* values; "7"
	 * gives 7. A null, blank or non-numeric key throws NumberFormatException, which is caught,
	 * giving GENSHOJIYU_NASHI (0).
	 */
	public static int getGenshoJiyu(String key) {
		try {
			return Integer.parseInt(key);
		} catch (Exception e) {
			return GENSHOJIYU_NASHI;
		}
	}

	/**
	 * Parses first, then maps: "2" becomes 2 and then SHOKYAKU... no, becomes
	 * GENSHOJIYUSTR_BAIKYAKU, while "x" becomes 0 and then an empty string.
	 */
	public static String getGenshoJiyuStr(String key) {
		return getGenshoJiyuStr(getGenshoJiyu(key));
	}

	/**
	 * GENSHOJIYU_NASHI has no label, so 0 falls through to the empty string, the same as any value
	 * outside 1, 2 and 9.
	 */
	public static String getGenshoJiyuStr(int genshoJiyu) {
		switch(genshoJiyu) {
			case GENSHOJIYU_JOKYAKU:
				return GENSHOJIYUSTR_JOKYAKU;
			case GENSHOJIYU_BAIKYAKU:
				return GENSHOJIYUSTR_BAIKYAKU;
			case GENSHOJIYU_SONOTA:
				return GENSHOJIYUSTR_SONOTA;
		}

		return "";
	}

	//償却可否
	public static final int SHOKYAKUKAHI_FUKA = 0;
	public static final int SHOKYAKUKAHI_KA = 1;

	public static final String SHOKYAKUKAHISTR_FUKA = "償却不可";
	public static final String SHOKYAKUKAHISTR_KA = "償却可";

	/**
	 * Returns the parsed integer unchecked; an unparsable or null key falls back to
	 * SHOKYAKUKAHI_FUKA (0).
	 */
	public static int getShokyakuKahi(String key) {
		try {
			return Integer.parseInt(key);
		} catch (Exception e) {
			return SHOKYAKUKAHI_FUKA;
		}
	}

	/**
	 * Parses with getGenshoJiyu, whose fallback is also 0, so an unparsable key still maps to
	 * SHOKYAKUKAHISTR_FUKA, while "1" maps to SHOKYAKUKAHISTR_KA.
	 */
	public static String getShokyakuKahiStr(String key) {
		return getShokyakuKahiStr(getGenshoJiyu(key));
	}

	/**
	 * Only 0 and 1 carry labels; any other parsed number, for example 5, yields an empty string.
	 */
	public static String getShokyakuKahiStr(int shokyakuKahi) {
		switch(shokyakuKahi) {
			case SHOKYAKUKAHI_FUKA:
				return SHOKYAKUKAHISTR_FUKA;
			case SHOKYAKUKAHI_KA:
				return SHOKYAKUKAHISTR_KA;
		}

		return "";
	}

	//償却方法
	public static final int SHOKYAKUHOUHOU_NASHI = 0;
	public static final int SHOKYAKUHOUHOU_TEIRITSU = 1;
	public static final int SHOKYAKUHOUHOU_TEIGAKU = 2;
	public static final int SHOKYAKUHOUHOU_KYUTEIRITSU = 3;
	public static final int SHOKYAKUHOUHOU_KYUTEIGAKU = 4;

	public static final String SHOKYAKUHOUHOUSTR_NASHI = "なし";
	public static final String SHOKYAKUHOUHOUSTR_TEIRITSU = "定率法";
	public static final String SHOKYAKUHOUHOUSTR_TEIGAKU = "定額法";
	public static final String SHOKYAKUHOUHOUSTR_KYUTEIRITSU = "旧定率法";
	public static final String SHOKYAKUHOUHOUSTR_KYUTEIGAKU = "旧定額法";

	/**
	 * Returns the parsed integer unchecked; a null or non-numeric key falls back to
	 * SHOKYAKUHOUHOU_NASHI (0).
	 */
	public static int getShokyakuHouhou(String key) {
		try {
			return Integer.parseInt(key);
		} catch (Exception e) {
			return SHOKYAKUHOUHOU_NASHI;
		}
	}

	/**
	 * Also parses through getGenshoJiyu, whose fallback of 0 matches SHOKYAKUHOUHOU_NASHI, so
	 * "abc" yields SHOKYAKUHOUHOUSTR_NASHI and "3" yields SHOKYAKUHOUHOUSTR_KYUTEIRITSU.
	 */
	public static String getShokyakuHouhouStr(String key) {
		return getShokyakuHouhouStr(getGenshoJiyu(key));
	}

	/**
	 * Every value from 0 to 4 has a label, including 0. Anything else yields an empty string.
	 */
	public static String getShokyakuHouhouStr(int shokyakuHouhou) {
		switch(shokyakuHouhou) {
			case SHOKYAKUHOUHOU_NASHI:
				return SHOKYAKUHOUHOUSTR_NASHI;
			case SHOKYAKUHOUHOU_TEIRITSU:
				return SHOKYAKUHOUHOUSTR_TEIRITSU;
			case SHOKYAKUHOUHOU_TEIGAKU:
				return SHOKYAKUHOUHOUSTR_TEIGAKU;
			case SHOKYAKUHOUHOU_KYUTEIRITSU:
				return SHOKYAKUHOUHOUSTR_KYUTEIRITSU;
			case SHOKYAKUHOUHOU_KYUTEIGAKU:
				return SHOKYAKUHOUHOUSTR_KYUTEIGAKU;
		}

		return "";
	}

	/**
	 * The LOCK_*, FILE_* and REF_* values each use a distinct bit above 0xFF (0x100 through
	 * 0x20000). They can therefore be ORed into the reference codes below without touching the
	 * number held in the low byte.
	 */
	public static final int LOCK_RECGRP				= 0x00002000;       //ＤＢロックパラメータ　レコードグループ
	public static final int LOCK_NO					= 0x00001000;       //ＤＢロックパラメータ　レコードロック
	public static final int LOCK_TABLE				= 0x00004000;       //ＤＢロックパラメータ　テーブルロック

	public static final int FILE_COMSYS		= 0x00000100;       //ＤＢロックパラメータ　データファイル(共通システム)
	public static final int FILE_KAIKEI		= 0x00000200;       //ＤＢロックパラメータ　データファイル(会計)
	public static final int FILE_KIGYO		= 0x00000400;       //ＤＢロックパラメータ　データファイル(企業)

	public static final int REF_MAKE		= 0x00010000;
	public static final int REF_DELFLG		= 0x00020000;

//====================================================================================
// 共通定数
//====================================================================================
/*
    参照種類: 下位8ビットが番号、上位ビットはLOCK_*、FILE_*、REF_*の組み合わせ
*/

    public static final int KAMOKUGRP		= 0x00014401;		// 科目グループ
    /**
     * Decomposes as REF_DELFLG | REF_MAKE | LOCK_TABLE | FILE_KIGYO | 0x02: 0x20000 + 0x10000 +
     * 0x4000 + 0x400 + 0x02 = 0x34402.
     */
    public static final int KAMOKU			= 0x00034402;		// 科目
    /**
     * Differs from KAMOKU in its lock bit: 0x32403 = REF_DELFLG | REF_MAKE | LOCK_RECGRP (0x2000)
     * | FILE_KIGYO | 0x03.
     */
    public static final int HOJOKAMOKU		= 0x00032403;		// 補助科目
    public static final int PATTERN			= 0x00014404;		// パターン
    public static final int BUMONGRP		= 0x00014405;		// 部門グループ
    public static final int BUMON			= 0x00034406;		// 部門
    public static final int TORIHIKIBUNRUI	= 0x00012407;		// 取引分類
    public static final int TORIHIKISAKI	= 0x00012408;		// 取引先

    public static final int KAMOKUZANDAKA		= 0x00004409;	// 科目残高
    public static final int HOJOKAMOKUZANDAKA	= 0x0000240A;     // 補助科目残高
    public static final int TEKIYO			= 0x0001440B;	// 摘要
    public static final int ZEIKBN			= 0x0001440C;	// 税区分

    public static final int KESSAN			= 0x0000240D;	// 決算情報
    public static final int CHUKI			= 0x0000240E;	// 中期情報
    /**
     * Uses the common-system file bit: 0x1210F = REF_MAKE | LOCK_RECGRP | FILE_COMSYS (0x100) |
     * 0x0F.
     */
    public static final int KIGYO			= 0x0001210F;	// 企業基本情報
    public static final int ACOFFICE		= 0x00012110;	// 会計事務所基本情報
    public static final int ACCESSKEN		= 0x00014111;	// アクセス権情報
    public static final int ZEIKBNCOM		= 0x00014212;	// 共通税区分
    public static final int KGCONFIG		= 0x00014413;	// ＫＧ共通Config
    public static final int KGVAR			= 0x00014414;	// ＫＧ共通Var
    public static final int KGUSER			= 0x00012115;	// ＫＧ共通User
    public static final int ACUSER			= 0x00012116;	// 会計事務所User
    public static final int KANRITANTO		= 0x00012117;	// 管理担当者情報
    public static final int MYKIGYO			= 0x00012118;	// 自社企業情報
    public static final int HANBAICONV		= 0x00004419;   // 販売変換
    public static final int CFGRP			= 0x0001421A;   // CF項目
    public static final int CFADJUST		= 0x0000441B;   // CF調整
    public static final int OSHIRASE		= 0x0000211C;   // お知らせ
    public static final int ORGDEN			= 0x0000241D;   // 伝票
    public static final int WWWUSER			= 0x0001211E;	// WWWユーザ
    public static final int CONNECTUSER		= 0x0000111F;	// 接続ユーザ
	public static final int BUMONKAMOKUZANDAKA		= 0x00004420;	// 部門勘定科目残高
	public static final int BUMONHJKAMOKUZANDAKA	= 0x00002421;	// 部門補助勘定科目残高
	public static final int ZOKUSEI			= 0x00014222;	// 科目属性マスタ

	public static final int USERKENGEN		= 0x00004423;	// ユーザ権限マスタ

	public static final int ACPROGRESS		= 0x00001125;	// 進捗管理データベース

	public static final int KAMOKUICHIRAN		= 0x00014426;	// 勘定科目一覧表
	public static final int BUNRUI			= 0x00011127;	// 分類
	public static final int ALLREFRESH			= 0x00001128;	// 全体再描画
	public static final int BUNSEKIHYOJUN		= 0x00002129;	// 分析標準
	public static final int BUNSEKIKAMOKU		= 0x0000442A;	// 分析科目

	public static final int YOSAN			= 0x0000442B;	// 予算マスタ

    public static final int BZTORIHIKISAKI  = 0x0001442C;     // 取引先
    public static final int TORIHIKIZANDAKA	= 0x0000442D;	// 取引先残高マスタ
    public static final int BLUEITEM		= 0x0000442E;	//青色申告支援項目

    public static final int KESSAN2			= 0x0001442F;	// 決算2
    public static final int SHISANHYOITEM	= 0x00014430;	// 試算表項目
    public static final int HOUJINGAIKYOITEM= 0x00004431;	// 法人概況説明項目

    public static final int GYOSHU			= 0x00012132;		// 業種マスタ

    /**
     * Written without LOCK_* or REF_* bits: 0x0432 is just FILE_KIGYO | 0x32. LOGIN_UNLOCK
     * (FILE_COMSYS | 0x35) and HOJOIKKATU (FILE_KIGYO | 0x37) below have the same shape.
     */
    public static final int KAIKEINIKKIMST  = 0x0432;       // 会計日記帳マスタ
	
	public static final int DENPYOTEMPLATE			= 0x00010433;	// 伝票テンプレート
	public static final int DENPYOTEMPLATEBUNRUI	= 0x00030434;	// 伝票テンプレート分類

	public static final int LOGIN_UNLOCK		= 0x0135; // ログインロック解除

    public static final int SHUSHIMST = 0x00010436; // 収支マスタ
	public static final int HOJOIKKATU = 0x0437;// 補助一括マスタ
    public static final int TORIHIKIHANYOCHOHYO = 0x00010438;
	
	public static final int KOTEISHISAN		= 0x00004439; // 固定資産
	public static final int KOTEISHISANKANRI	= 0x0000443A; // 固定資産管理
	public static final int KOTEISHISANSHIWAKE	= 0x0000443B; // 固定資産仕訳


//======================================================================
    //マスタ種別とテーブルIDの対応表(同じ添字同士が対応)
	public static int[] MstTypeTbl = {
           KAMOKUGRP,
           KAMOKU,
           HOJOKAMOKU,
           BUMONGRP,
           BUMON,

           TORIHIKIBUNRUI,
           TORIHIKISAKI,

           KAMOKUZANDAKA,
           HOJOKAMOKUZANDAKA,
           TEKIYO,

           KESSAN,
           CHUKI,
           ZEIKBN,

    	   KIGYO,
           ACOFFICE,
           ACCESSKEN,

           ZEIKBNCOM,

           KGCONFIG,
           KGVAR,

           KGUSER,
           ACUSER,
           KANRITANTO,
           MYKIGYO,

           HANBAICONV,
           CFGRP,
           CFADJUST,
           OSHIRASE,
           ORGDEN,
           WWWUSER,
           BUMONKAMOKUZANDAKA,
           BUMONHJKAMOKUZANDAKA,
		   ZOKUSEI,
		   USERKENGEN,
		   KAMOKUICHIRAN,
		   BUNRUI,
           ALLREFRESH,
		   BUNSEKIHYOJUN,
		   BUNSEKIKAMOKU,
		   YOSAN,
           BZTORIHIKISAKI,
           TORIHIKIZANDAKA,
           BLUEITEM,
           KESSAN2,
           SHISANHYOITEM,
		   HOUJINGAIKYOITEM,

           GYOSHU,

           KAIKEINIKKIMST,
		   
           DENPYOTEMPLATE,
           DENPYOTEMPLATEBUNRUI,

           TORIHIKIHANYOCHOHYO,

		   KOTEISHISAN,
		   KOTEISHISANKANRI,
		   KOTEISHISANSHIWAKE,

           SHUSHIMST
		   };

	/**
	 * Parallel to MstTypeTbl: both hold 54 entries, and entry i here is the table ID for entry i
	 * there, so index 1 pairs KAMOKU with "M0002". IDs repeat ("M0008" five times, "M0019" three
	 * times, "M0013" and "M0002" twice), so several master types share one table ID. Both arrays
	 * are public and not final, and the two lookups read them on every call.
	 */
	public static String[] TblIDTbl = {"M0001", "M0002", "M0003", "M0004", "M0005", "M0006", "M0007", "M0008", "M0008",
 										"M0009", "M0010", "M0011", "M0012", "M0013", "M0014", "M0015", "M0016", "M0017", "M0018", "M0019",
 										"M0019", "M0020", "M0013", "M0021", "M0022", "M0023", "M0024", "M0025", "M0019","M0008", "M0008",
 										"M0026", "M0027", "M0002", "M0028", "M9999", "M0029", "M0030", "M0031",	"M0032", "M0008", "M0033",
 										"M0034", "M0035",
 										"M0036", "M0037", "M0038", "M0039", "M0040", "M0041", "M0042", "M0043", "M0044", "M0045"};

    /**
     * Scans MstTypeTbl linearly and returns the ID at the first matching index. Codes not in the
     * table, such as PATTERN, CONNECTUSER or LOGIN_UNLOCK, return null.
     */
    public static String getTblID(int mstType){
        for(int i=0 ; i<MstTypeTbl.length ; i++){
            if(MstTypeTbl[i] == mstType){
                return TblIDTbl[i];
            }
        }
        return null;
    }


    /**
     * Returns the master type at the first index whose ID matches, so shared IDs resolve to the
     * earliest entry. "M0008" gives KAMOKUZANDAKA (index 7) rather than HOJOKAMOKUZANDAKA, and
     * "M0002" gives KAMOKU rather than KAMOKUICHIRAN. A null or unknown ID matches nothing and
     * yields -1.
     */
    public static int getMstType(String tblId){
        for(int i=0 ; i<TblIDTbl.length ; i++){
            if(TblIDTbl[i].equals(tblId)){
                return MstTypeTbl[i];
            }
        }
        return -1;
    }

    //端数処理
    public static final byte HASUSHORI_SKKEISAN = 0;         //償却計算
    public static final byte HASUSHORI_ZANZONKAKAKU = 1;     //残存価額
    public static final byte HASUSHORI_ZANZONGENDOGAKU = 2;  //残存限度額
    public static final byte HASUSHORI_HOSHOGAKU = 3;        //保証額
    public static final byte HASUSHORI_KINTOSK = 4;          //均等償却

}
