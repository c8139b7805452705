/*
 * Holds the program's shared codes: environment, contract-type, master-type, notice-type, login
 * and bit-flag values. Alongside them are static helpers that test or convert those codes, format
 * numbers, dates and padded strings, and build schema, folder and user-directory paths. Nothing is
 * instantiated, and callers use the static members directly. Global state is limited to the
 * mutable Environment and CompressData fields and the JVM system properties read by onServerIsYes
 * and getUserDir. The nested ZaimuTypeKanri checks tell accounting contract codes (1 to 6) from
 * company contract codes (10 and up) by comparing against 10 and 11, and getUserDirForKigyoFolder
 * chains getUserDir, toOldKigyoID and getLocalFolder to find and rename an old-style folder.
 */
package CmData;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CCmConstant {
	/**
	 * Class object of String[], the same object as String[].class, for places where an
	 * array-of-String type must be passed as a value.
	 */
	public static final Class STRING_ARRAY_CLASS = new String[0].getClass();

	public static final int EN_SERVER = 0;
	public static final int EN_CLIENT = 1;
	/**
	 * Mutable process-wide setting that starts as EN_SERVER and is changed only by declareClient;
	 * it is separate from the onServer system property checked by assureClientOnly and
	 * assureServerOnly.
	 */
	public static int Environment = EN_SERVER;

	public static final int TYPE_KANRI=0;
	public static final int TYPE_KIGYO=1;
	public static final int TYPE_ACOFFICE=2;
	public static final int TYPE_ALL=9;

	/**
	 * Single-bit values 1, 2, 4 and 8, so several can be OR-ed into one int and tested with a
	 * mask.
	 */
	public static final int RNENTRY = 1;
	public static final int RNMASTER = 2;
	public static final int RNPRINT = 4;
	public static final int RNKOSHIN = 8;
	
	public static final int DB_ORA=0;
	public static final int DB_SQL=1;

	public static final int CONNTYPE_ORIGINAL=0;

	public static final int CONNTYPE_OBJECTSTREAM=1;

	// 圧縮転送対応
	public static boolean CompressData = false;

	//A.C.経理契約種別
	public static final int ACKEIYAKUTYPE_BIZUP=1;
	/**
	 * All accounting contract codes lie between 1 and 6 and are not in declaration order (ELM is
	 * 4, BUBU is 6); they must stay below 10, because the ZaimuTypeKanri guards treat values of 10
	 * or 11 and above as company contract codes.
	 */
	public static final int ACKEIYAKUTYPE_TRIPLE=2;
	public static final int ACKEIYAKUTYPE_MITSUOKA=3;
	public static final int ACKEIYAKUTYPE_BUBU=6;
	public static final int ACKEIYAKUTYPE_ELM=4;

	//企業情報マスタ契約種別
	public static final int KGZAIMUTYPE_BIZUP_HK=10;
	/**
	 * Company contract codes start at 10 (KGZAIMUTYPE_BIZUP_HK); the tens digit follows the
	 * accounting code for BIZUP (1x), TRIPLE (2x), MITSUOKA (31) and BUBU (61), while the ELM
	 * group spans 41 to 55 with 49 unused.
	 */
	public static final int KGZAIMUTYPE_BIZUP_HOUJIN=11;
	public static final int KGZAIMUTYPE_BIZUP_KOJIN=12;
	public static final int KGZAIMUTYPE_BIZUP_KOEKIHOUJIN=13;
	public static final int KGZAIMUTYPE_BIZUP_SHAFUKUHOUJIN=14;
	public static final int KGZAIMUTYPE_BIZUP_KICHOHOUJIN=15;
	public static final int KGZAIMUTYPE_BIZUP_KICHOKOJIN=16;

	public static final int KGZAIMUTYPE_TRIPLE_HK=20;
	public static final int KGZAIMUTYPE_TRIPLE_HOUJIN=21;
	public static final int KGZAIMUTYPE_TRIPLE_KOJIN=22;

	public static final int KGZAIMUTYPE_MITSUOKA=31;
	public static final int KGZAIMUTYPE_BUBU=61;

	public static final int KGZAIMUTYPE_NALC=41;
	public static final int KGZAIMUTYPE_YUME=42;
	public static final int KGZAIMUTYPE_ELM_A_HOUJIN=43;
	public static final int KGZAIMUTYPE_ELM_A_KOJIN=44;
	public static final int KGZAIMUTYPE_ELM_A_KOEKIHOUJIN=45;
	/**
	 * The SHAFUKUHOUJIN and KICHO codes of both ELM groups take 50 to 55, interleaving A and B
	 * rather than continuing the 43 to 48 blocks.
	 */
	public static final int KGZAIMUTYPE_ELM_A_SHAFUKUHOUJIN=50;
	public static final int KGZAIMUTYPE_ELM_A_KICHOHOUJIN=52;
	public static final int KGZAIMUTYPE_ELM_A_KICHOKOJIN=53;

	public static final int KGZAIMUTYPE_ELM_B_HOUJIN=46;
	public static final int KGZAIMUTYPE_ELM_B_KOJIN=47;
	public static final int KGZAIMUTYPE_ELM_B_KOEKIHOUJIN=48;
	public static final int KGZAIMUTYPE_ELM_B_SHAFUKUHOUJIN=51;
	public static final int KGZAIMUTYPE_ELM_B_KICHOHOUJIN=54;
	public static final int KGZAIMUTYPE_ELM_B_KICHOKOJIN=55;


	//マスタ種別
	public static final int INSTALLMSTTYPE_IPPAN=1;
	public static final int INSTALLMSTTYPE_KOJIN=2;
	public static final int INSTALLMSTTYPE_IGYO=3;
	public static final int INSTALLMSTTYPE_KENSETU=4;
	public static final int INSTALLMSTTYPE_TKC=5;
	public static final int INSTALLMSTTYPE_NMC=6;
	public static final int INSTALLMSTTYPE_KOEKIHOUJIN=7;
	public static final int INSTALLMSTTYPE_SHAFUKUHOUJIN=9;

	/**
	 * Each KICHO master type is its base type plus 10, from IPPAN 1 to 11 through NMC 6 to 16.
	 */
	public static final int INSTALLMSTTYPE_KICHO_IPPAN=11;
	public static final int INSTALLMSTTYPE_KICHO_KOJIN=12;
	public static final int INSTALLMSTTYPE_KICHO_IGYO=13;
	public static final int INSTALLMSTTYPE_KICHO_KENSETU=14;
	public static final int INSTALLMSTTYPE_KICHO_TKC=15;
	public static final int INSTALLMSTTYPE_KICHO_NMC=16;

	public static final int INSTALLMSTTYPE_YAYOI=8;

	public static final int INSTALLMSTTYPE_TRIPLE=81;
	public static final int INSTALLMSTTYPE_TRIPLE_KOJIN=82;

	// 経理お知らせ種別 : 対象ワーク : 使用処 01:企業 02:経理事務所
	public static final int OSHIRASETYPE_BIZUP_KIGYO=1;
	/**
	 * BIZUP notice types use the low four bits (1, 2) and TRIPLE types the high four bits (16,
	 * 32); OSHIRASETYPE_ALL is 0x33, one bit per type, matching the nibble masks in
	 * isOshiraseTypeSelected.
	 */
	public static final int OSHIRASETYPE_BIZUP_ACOFFICE=2;
	public static final int OSHIRASETYPE_TRIPLE_KIGYO=16;
	public static final int OSHIRASETYPE_TRIPLE_ACOFFICE=32;
	public static final int OSHIRASETYPE_ALL=51;//企業＋経理事務所全ての和

	// 法人区分
	public static final int HOUJINKBN_HOUJIN = 1;//法人
	public static final int HOUJINKBN_KOJIN = 2;//個人

	//ログイン種類フラグ
	public static final int LOGINTYPEFLG_ZAIMU = 1;		//ログイン種類：財務
	public static final int LOGINTYPEFLG_SAAS = 2;		//ログイン種類：SaaS

	/**
	 * Login type is a bit set: a value of 3 passes both this check and acceptZaimuLogin, and 0
	 * passes neither.
	 */
	public static boolean acceptSAASLogin(int tp){
		return (tp & LOGINTYPEFLG_SAAS) != 0;
	}
	public static boolean acceptZaimuLogin(int tp){
		return (tp & LOGINTYPEFLG_ZAIMU) != 0;
	}

	//お知らせ種別が選択値に含まれるか（下位4ビット:BIZUP、上位4ビット:TRIPLE）
	public static boolean isOshiraseTypeSelected(int selected, int oshiraseType){
		// Masks selected down to the nibble of the type's family before testing the type's own
		// bit. Example: selected 18 (0x12) gives true for TRIPLE_KIGYO (0x10 & 16) and for
		// BIZUP_ACOFFICE (2 & 2), but false for BIZUP_KIGYO (2 & 1 = 0). Any other oshiraseType,
		// including OSHIRASETYPE_ALL itself, returns false.
		if (oshiraseType == OSHIRASETYPE_BIZUP_KIGYO || oshiraseType == OSHIRASETYPE_BIZUP_ACOFFICE) {
			return (selected & 0x0f & oshiraseType) != 0;
		}
		if (oshiraseType == OSHIRASETYPE_TRIPLE_KIGYO || oshiraseType == OSHIRASETYPE_TRIPLE_ACOFFICE) {
			return (selected & 0xf0 & oshiraseType) != 0;
		}
		return false;
	}

	//CACsvSegment用
	public static final int MAX_SEGMENT_ROWS = 10;
	public static final int AVAILABLE_SEGMENT_ROWS = 5;

	/**
	 * Master kind codes; getTblID maps most of them to a table ID, while CONNECTUSER and
	 * ACPROGRESS have no entry there and map to null.
	 */
	public static final int KIGYO = 73999;
	public static final int ACOFFICE = 74000;
	public static final int ACCESSKEN = 82193;
	public static final int KGUSER = 74005;
	public static final int ACUSER = 74006;
	public static final int KANRITANTO = 74007;
	public static final int OSHIRASE = 8476;
	public static final int WWWUSER = 74014;
	public static final int CONNECTUSER = 4383;
	public static final int ACPROGRESS = 4389;
	public static final int BUNRUI = 69927;
	public static final int ALLREFRESH = 4392;
	public static final int BUNSEKIHYOJUN = 8489;
	public static final int GYOSHU = 74034;
	

	/**
	 * Single-bit flags; the LOCK_ (bits 12 to 14), FILE_ (bits 8 to 10) and REF_ (bits 16 to 17)
	 * groups never share a bit with each other.
	 */
	public static final int LOCK_NO = 4096;
	public static final int LOCK_RECGRP = 8192;
	public static final int LOCK_TABLE = 16384;

	//FileBase用 フラグ
	public static final int FILE_COMSYS = 256;
	public static final int FILE_KAIKEI = 512;
	public static final int FILE_KIGYO = 1024;

	//REF用 フラグ
	public static final int REF_MAKE = 65536;
	public static final int REF_DELFLG = 131072;

	//身分
	public static final int MIBUN_IPPAN = 0;
	public static final int MIBUN_YAKUIN = 1;
	public static final int MIBUN_PART = 2;

	//配賦処理用　フラグ
	public static final int STP_KYUYO = 1;
	/**
	 * Bit values 1, 2 and 4, so several processing kinds can share one int.
	 */
	public static final int STP_SHOYO = 2;
	public static final int STP_NENCHO = 4;

	//AC権限マスター参照用
	public static final int ACCESS_NOTPERMITED = 0;	//参照不可権限
	public static final int ACCESS_REFONLY = 1;		//参照のみ権限
	public static final int ACCESS_REFNEWONLY = 2;	//ｾｸﾞﾒﾝﾄ初期値改修を除く権限
	public static final int ACCESS_ALLPERMITED = 3;	//全て使用可能権限

	//ログインロック用
	public static final int LOGIN_UNLOCK = 309;

	//マスタ区分⇒tblId変換
	private static int[] MstTypeTbl = {KIGYO,ACOFFICE,ACCESSKEN,KGUSER,ACUSER,KANRITANTO,OSHIRASE,WWWUSER,BUNRUI,ALLREFRESH,BUNSEKIHYOJUN, GYOSHU};
	/**
	 * Parallel to MstTypeTbl: entry i here is the table ID for entry i there, so both arrays must
	 * keep the same length and order. KGUSER, ACUSER and WWWUSER share one ID.
	 */
	private static String[] TblIDTbl = {"M0013","M0014","M0015","M0019","M0019","M0020","M0024","M0019","M0028","M9999","M0029","M0037"};
	public static String getTblID(int type){
		// Linear search in which the first match wins; an unknown type returns null, so callers
		// must handle null.
		for(int i=0 ; i<MstTypeTbl.length ; i++){
			if(MstTypeTbl[i] == type){
				return TblIDTbl[i];
			}
		}
		return null;
	}

	public static final String ACINFOSKEY_HYOUJUN = "HYOUJUN";
	public static final String ACINFOSKEY_TRIPLE = "TRIPLE";

	// 試用企業コードの頭文字
	private static char TrialKigyo = 'Q';

	/**
	 * 試用コード判別会社ＩＤ
	 * @param KaishaID
	 * @return  boolean(true:試用会社, false:採用会社)
	 */
	public static boolean isTrialKigyo(String KaishaID) {
		// Null or blank IDs are not trial IDs. The emptiness test trims, but the prefix test reads
		// the untrimmed first character, so " Q123" is not a trial ID. The match is
		// case-sensitive, so "q123" is not one either.
		if (KaishaID == null || KaishaID.trim().length() <= 0) {
			return false;
		} else {
			if (KaishaID.charAt(0) ==  TrialKigyo) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * TripleWの権限チェック
	 * @param Kengen
	 * @return boolean(true:権限の8～14文字目がtriplew)
	 */
	public static boolean isTriplewKengen(String Kengen) {
		// Compares the characters at indexes 7 to 13, ignoring case, after rejecting any string
		// shorter than 15 characters; for example, "ABCDEFGTripleW1" (15 characters) returns true.
		if (Kengen == null) {
			return false;
		} else if (Kengen.length() < 15) {
			return false;
		} else if (Kengen.substring(7,14).toLowerCase().equals("triplew")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <p>
	 * サーバークライアント判別ではなく、クライアント環境を宣言
	 */
	public static void declareClient() {
		// One-way switch: no method here sets Environment back to EN_SERVER.
		Environment= EN_CLIENT;
	}

	/**
	 * <p>
	 * クライアント環境か
	 */

	public static boolean isClient() {
		return Environment == EN_CLIENT;
	}

	public static boolean isLoggingIn(int loginType) {
		// Exact match only: 1 and 2 equal LOGINTYPEFLG_ZAIMU and LOGINTYPEFLG_SAAS, but a combined
		// value such as 3 returns false.
		if( loginType == 1 || loginType == 2 ) {
			return true;
		}
		return false;
	}

	public static boolean isProhibited(int tp) {
		// Exact equality, not a bit test, so a value with 8 plus any other bit set returns false.
		return tp == 8;
	}

	public static boolean isConnnectingKigyo(int tp) {
		// Exact equality with 2, so values such as 3 or 6 return false.
		return tp == 2;
	}

	/**
	 * Maps accounting contract codes (ACKEIYAKUTYPE_*) to company contract codes (KGZAIMUTYPE_*)
	 * and tests membership. Methods named ByKeiyakutype or ByAcKeiyakutype take an accounting
	 * code; the others take a company code. Several of them print a stack trace with
	 * Thread.dumpStack and return false when given a value from the wrong set, instead of
	 * throwing.
	 */
	public static class ZaimuTypeKanri {
		//クエリーメソッド
		public static int [] getKgZaimuTypes(int A_zaimutype){									//経理契約種別に対する企業契約種別を返す
			// Each call builds a new array. An unknown code leaves the result null, so callers
			// that loop over it must check for null. The HK codes 10 and 20 are absent here and
			// appear only in getKgZaimuTypesForKigyoReference.
			int [] KgZaimu_Types = null;
			switch (A_zaimutype) {
				case ACKEIYAKUTYPE_BIZUP: KgZaimu_Types = new int [] {	KGZAIMUTYPE_BIZUP_HOUJIN,
																		KGZAIMUTYPE_BIZUP_KOJIN,
																		KGZAIMUTYPE_BIZUP_KOEKIHOUJIN,
																		KGZAIMUTYPE_BIZUP_SHAFUKUHOUJIN,
																		KGZAIMUTYPE_BIZUP_KICHOHOUJIN,
																		KGZAIMUTYPE_BIZUP_KICHOKOJIN
																	 };
													   				  break;
				case ACKEIYAKUTYPE_TRIPLE: KgZaimu_Types = new int [] { KGZAIMUTYPE_TRIPLE_HOUJIN,
																		KGZAIMUTYPE_TRIPLE_KOJIN
																	 };
																	  break;
				case ACKEIYAKUTYPE_MITSUOKA: 
											 KgZaimu_Types = new int [] { KGZAIMUTYPE_MITSUOKA
														  			    };
								   								  		  break;
				case ACKEIYAKUTYPE_BUBU: KgZaimu_Types = new int [] { KGZAIMUTYPE_BUBU
																	};
																	break;
				case ACKEIYAKUTYPE_ELM: KgZaimu_Types = new int [] {	KGZAIMUTYPE_NALC,
																		KGZAIMUTYPE_YUME,
																		KGZAIMUTYPE_ELM_A_HOUJIN,
																		KGZAIMUTYPE_ELM_A_KOJIN,
																		KGZAIMUTYPE_ELM_A_KOEKIHOUJIN,
																		KGZAIMUTYPE_ELM_A_SHAFUKUHOUJIN,
																		KGZAIMUTYPE_ELM_A_KICHOHOUJIN,
																		KGZAIMUTYPE_ELM_A_KICHOKOJIN,
																		KGZAIMUTYPE_ELM_B_HOUJIN,
																		KGZAIMUTYPE_ELM_B_KOJIN,
																		KGZAIMUTYPE_ELM_B_KOEKIHOUJIN,
																		KGZAIMUTYPE_ELM_B_SHAFUKUHOUJIN,
																		KGZAIMUTYPE_ELM_B_KICHOHOUJIN,
																		KGZAIMUTYPE_ELM_B_KICHOKOJIN
																	 };
								   								  break;
			}
			return KgZaimu_Types;
		}

		public static int [] getKgZaimuTypesForKigyoReference(int A_zaimutype){			//A_zaimutype=経理契約種別
			//企業参照用の企業契約種別を返す
			int [] KgZaimu_Types = null;
			switch (A_zaimutype) {
				case ACKEIYAKUTYPE_BIZUP: KgZaimu_Types = new int [] {	KGZAIMUTYPE_BIZUP_HK,
																		KGZAIMUTYPE_BIZUP_KOEKIHOUJIN,
																		KGZAIMUTYPE_BIZUP_SHAFUKUHOUJIN,
																		KGZAIMUTYPE_BIZUP_KICHOHOUJIN,
																		KGZAIMUTYPE_BIZUP_KICHOKOJIN
																	 };
													   				  break;
				case ACKEIYAKUTYPE_TRIPLE: KgZaimu_Types = new int [] { KGZAIMUTYPE_TRIPLE_HK
																	 };
																	  break;
				case ACKEIYAKUTYPE_MITSUOKA: 
											 KgZaimu_Types = new int [] { KGZAIMUTYPE_MITSUOKA
														  			    };
								   								  		  break;
				case ACKEIYAKUTYPE_BUBU: KgZaimu_Types = new int [] { KGZAIMUTYPE_BUBU
																	};
																	break;
				case ACKEIYAKUTYPE_ELM: 
				KgZaimu_Types = new int [] {	KGZAIMUTYPE_NALC,
											KGZAIMUTYPE_YUME,
											KGZAIMUTYPE_ELM_A_HOUJIN,
											KGZAIMUTYPE_ELM_A_KOJIN,
											KGZAIMUTYPE_ELM_A_KOEKIHOUJIN,
											KGZAIMUTYPE_ELM_A_SHAFUKUHOUJIN,
											KGZAIMUTYPE_ELM_A_KICHOHOUJIN,
											KGZAIMUTYPE_ELM_A_KICHOKOJIN,
											KGZAIMUTYPE_ELM_B_HOUJIN,
											KGZAIMUTYPE_ELM_B_KOJIN,
											KGZAIMUTYPE_ELM_B_KOEKIHOUJIN,
											KGZAIMUTYPE_ELM_B_SHAFUKUHOUJIN,
											KGZAIMUTYPE_ELM_B_KICHOHOUJIN,
											KGZAIMUTYPE_ELM_B_KICHOKOJIN
											};	
			}
			  return KgZaimu_Types;
		}
		public static boolean isKeiyakuBizup(int A_zaimutype){										//経理契約種別かBIZUPかの判断
			boolean res = false;
			// No range guard: any int is looked up in the BIZUP list {11 to 16}, so the HK code 10
			// and every accounting code return false.
			int [] ClsKgZaimuType = getKgZaimuTypes(ACKEIYAKUTYPE_BIZUP);
			for (int i = 0; i< ClsKgZaimuType.length; i++) {
				if (A_zaimutype == ClsKgZaimuType[i]){
					res = true;
					break;
				}
			}
			return res;
		}
		public static boolean isKeiyakuBizupByAcKeiyakutype(int Ackeiyakutype){							//asInfoの経理の契約種別かBIZUPかの判断
			boolean res = false;
			// Takes an accounting code and is true only for 1.
			if (Ackeiyakutype == ACKEIYAKUTYPE_BIZUP) res =true;
			return res;
		}
		public static boolean isKeiyakuTripleZaimu(int A_zaimutype){								//経理契約種別かTRIPLEかの判断
			boolean res = false;
			// Membership in {21, 22}; the reference-only code 20 returns false.
			int [] ClsKgZaimuType = getKgZaimuTypes(ACKEIYAKUTYPE_TRIPLE);
			for (int i = 0; i< ClsKgZaimuType.length; i++) {
				if (A_zaimutype == ClsKgZaimuType[i]){
					res = true;
					break;
				}
			}
			return res;
		}
		
		public static boolean isKeiyakuTripleZaimuByKeiyakutype(int A_keiyakutype){			//asInfoの経理の契約種別かTRIPLEかの判断
			// Values of 11 and above are company codes and are reported with a stack dump. The
			// value 10 is below this limit, so it reaches the equality test and returns false.
			if (A_keiyakutype >= KGZAIMUTYPE_BIZUP_HOUJIN){ Thread.dumpStack(); return false;}	//企業契約種別の値は対象外
			boolean res = false;
			if (A_keiyakutype == ACKEIYAKUTYPE_TRIPLE) res = true;
			return res;
		}
		public static boolean isKeiyakuMitsuokaZaimu(int A_zaimutype){											//経理契約種別かMITSUOKAかの判断
			boolean res = false;
			// Mirror of the ByKeiyakutype guard: anything below 10 is an accounting code and is
			// dumped and rejected. Other values are looked up in the one-element MITSUOKA list
			// {31}.
			if (A_zaimutype < KGZAIMUTYPE_BIZUP_HK) {Thread.dumpStack(); return false;}	//経理契約種別の値は対象外
			int [] ClsKgZaimuType = getKgZaimuTypes(ACKEIYAKUTYPE_MITSUOKA);
			for (int i = 0; i< ClsKgZaimuType.length; i++) {
				if (A_zaimutype == ClsKgZaimuType[i]){
					res = true;
					break;
				}
			}
			return res;
		}
		public static boolean isKeiyakuMitsuokaZaimuByKeiyakutype(int A_keiyakutype){							//asInfoの経理の契約種別かMITSUOKAかの判断
			// Same guard as isKeiyakuTripleZaimuByKeiyakutype; true only for 3.
			if (A_keiyakutype >= KGZAIMUTYPE_BIZUP_HOUJIN) {Thread.dumpStack(); return false;}	//企業契約種別の値は対象外
			boolean res = false;
			if(A_keiyakutype == ACKEIYAKUTYPE_MITSUOKA) res =true;
			return res;
		}

		public static boolean isKeiyakuBubuZaimu(int A_zaimutype){
			// Same guard as isKeiyakuMitsuokaZaimu; true only for 61.
			if (A_zaimutype < KGZAIMUTYPE_BIZUP_HK) {Thread.dumpStack(); return false;}
			boolean res = false;
			int [] ClsKgZaimuType = getKgZaimuTypes(ACKEIYAKUTYPE_BUBU);
			for (int i = 0; i< ClsKgZaimuType.length; i++) {
				if (A_zaimutype == ClsKgZaimuType[i]){
					res = true;
					break;
				}
			}
			return res;
		}
		
		public static boolean isKeiyakuBubuZaimuByKeiyakutype(int A_keiyakutype){
			// Same guard as the other ByKeiyakutype checks; true only for 6.
			if (A_keiyakutype >= KGZAIMUTYPE_BIZUP_HOUJIN) {Thread.dumpStack(); return false;}
			boolean res = false;
			if(A_keiyakutype == ACKEIYAKUTYPE_BUBU) res =true;
			return res;
		}		

		public static boolean isKeiyakuELM(int A_zaimutype){										//経理契約種別かELMかの判断
			boolean res = false;
			if (A_zaimutype < KGZAIMUTYPE_BIZUP_HK) {Thread.dumpStack(); return false;}	//経理契約種別の値は対象外
			// Searches all 14 ELM company codes, including NALC (41) and YUME (42), so those also
			// count as ELM here.
			int [] ClsKgZaimuType = getKgZaimuTypes(ACKEIYAKUTYPE_ELM);
			for (int i = 0; i< ClsKgZaimuType.length; i++) {
				if (A_zaimutype == ClsKgZaimuType[i]){
					res = true;
					break;
				}
			}
			return res;
		}
		public static boolean isKeiyakuELMByAcKeiyakutype(int A_keiyakutype){							//AcInfoの経理の契約種別かELMかの判断
			if (A_keiyakutype >= KGZAIMUTYPE_BIZUP_HOUJIN) {Thread.dumpStack(); return false;}	//企業契約種別の値は対象外
			boolean res = false;
			if (A_keiyakutype == ACKEIYAKUTYPE_ELM) res = true;
			return res;
		}
		public static boolean isKigyoNALC(int A_zaimutype){											//経理契約種別かNALCかの判断
			boolean res = false;
			if (A_zaimutype == KGZAIMUTYPE_NALC) res = true;
			return res;
		}
		public static boolean isKigyoYumeBanchi(int A_zaimutype){									//経理契約種別かYume_banchiかの判断
			boolean res = false;
			if ( A_zaimutype == KGZAIMUTYPE_YUME ) res = true;
			return res;
		}
		public static boolean isELM_A(int A_zaimutype) {
			// Only the A codes 43, 44 and 45 count; the A SHAFUKUHOUJIN and KICHO codes (50, 52,
			// 53) return false, as do all B codes.
			if (A_zaimutype == KGZAIMUTYPE_ELM_A_HOUJIN || A_zaimutype == KGZAIMUTYPE_ELM_A_KOJIN || A_zaimutype == KGZAIMUTYPE_ELM_A_KOEKIHOUJIN) {
				return true;
			}
			return false;
		}
		public static boolean isELM_B(int A_zaimutype) {
			// Likewise only 46, 47 and 48 count; 51, 54 and 55 return false.
			if (A_zaimutype == KGZAIMUTYPE_ELM_B_HOUJIN || A_zaimutype == KGZAIMUTYPE_ELM_B_KOJIN || A_zaimutype == KGZAIMUTYPE_ELM_B_KOEKIHOUJIN) {
				return true;
			}
			return false;
		}
		public static int convertZaimutype(int zaimumst_type, boolean houjin) {
			int converted_type = zaimumst_type;
			// Splits a master-level code into the corporate or individual company code according
			// to houjin. 10 gives 11 or 12, 20 gives 21 or 22, 43 gives 43 or 44, and 46 gives 46
			// or 47; both 15 and 16 give 15 when houjin is true and 16 otherwise. Any other value,
			// such as 13 or 44, is returned unchanged.
			switch (zaimumst_type) {
				case 10:
					converted_type = houjin?11:12;
					break;
				case 15:
					converted_type = houjin?15:16;
					break;
				case 20:
					converted_type = houjin?21:22;
					break;
				case 43:
					converted_type = houjin?43:44;
					break;
				case 46:
					converted_type = houjin?46:47;
					break;
				case 16:
					converted_type = houjin?15:16;
					break;
				default:
					break;
			}
			return converted_type;
		}
		
		public static boolean isUseShushiMst(int zaimumst_type) {
			// True only for the KOEKIHOUJIN and SHAFUKUHOUJIN codes of BIZUP and both ELM groups
			// (13, 14, 45, 48, 50, 51); every other code, including all TRIPLE codes, returns
			// false.
			switch (zaimumst_type) {
				case KGZAIMUTYPE_BIZUP_SHAFUKUHOUJIN:
				case KGZAIMUTYPE_BIZUP_KOEKIHOUJIN:
				case KGZAIMUTYPE_ELM_A_KOEKIHOUJIN:
				case KGZAIMUTYPE_ELM_B_KOEKIHOUJIN:
				case KGZAIMUTYPE_ELM_A_SHAFUKUHOUJIN:
				case KGZAIMUTYPE_ELM_B_SHAFUKUHOUJIN:
					return true;
				default:
					break;
			}
			return false;
		}
		public static boolean isKichoDaiko(int zaimumst_type) {
			// True only for the six KICHO codes 15, 16, 52, 53, 54 and 55.
			switch (zaimumst_type) {
				case KGZAIMUTYPE_BIZUP_KICHOHOUJIN:
				case KGZAIMUTYPE_BIZUP_KICHOKOJIN:
				case KGZAIMUTYPE_ELM_A_KICHOHOUJIN:
				case KGZAIMUTYPE_ELM_A_KICHOKOJIN:
				case KGZAIMUTYPE_ELM_B_KICHOHOUJIN:
				case KGZAIMUTYPE_ELM_B_KICHOKOJIN:
					return true;
				default:
					break;
			}
			return false;
		}
	}

	/**
	 * Immutable record of one form: its YoshikiShitei code, its number within its group (1 to 4 in
	 * the default table) and its display name.
	 */
	public static class YoshikiInfoRec {
		public final int YoshikiShitei;
		public final int YoshikiNo;
		public final String Name;
		public YoshikiInfoRec(int yoshikishitei, int yoshikino, String name){
			this.YoshikiShitei = yoshikishitei;
			this.YoshikiNo = yoshikino;
			this.Name = name;
		}
	}
	public static class DefYoshikiInfoRecs {
		/**
		 * Sixteen fixed entries, one per YOSHIKISHITEI code, where YoshikiNo equals the code's
		 * last digit (YOSHIKISHITEI_23 gives 3). The constants are declared further down the outer
		 * class, which is legal because they are compile-time constants.
		 */
		public static final YoshikiInfoRec[] mRecs = {	new YoshikiInfoRec(YOSHIKISHITEI_11, 1, "第1号の1様式"),
														new YoshikiInfoRec(YOSHIKISHITEI_12, 2, "第1号の2様式"),
														new YoshikiInfoRec(YOSHIKISHITEI_13, 3, "第1号の3様式"),
														new YoshikiInfoRec(YOSHIKISHITEI_14, 4, "第1号の4様式"),
														new YoshikiInfoRec(YOSHIKISHITEI_21, 1, "第2号の1様式"),
														new YoshikiInfoRec(YOSHIKISHITEI_22, 2, "第2号の2様式"),
														new YoshikiInfoRec(YOSHIKISHITEI_23, 3, "第2号の3様式"),
														new YoshikiInfoRec(YOSHIKISHITEI_24, 4, "第2号の4様式"),
														new YoshikiInfoRec(YOSHIKISHITEI_31, 1, "第3号の1様式"),
														new YoshikiInfoRec(YOSHIKISHITEI_32, 2, "第3号の2様式"),
														new YoshikiInfoRec(YOSHIKISHITEI_33, 3, "第3号の3様式"),
														new YoshikiInfoRec(YOSHIKISHITEI_34, 4, "第3号の4様式"),
														new YoshikiInfoRec(YOSHIKISHITEI_41, 1, "第4号の1様式"),
														new YoshikiInfoRec(YOSHIKISHITEI_42, 2, "第4号の2様式"),
														new YoshikiInfoRec(YOSHIKISHITEI_43, 3, "第4号の3様式"),
														new YoshikiInfoRec(YOSHIKISHITEI_44, 4, "第4号の4様式")
													 };
		public static YoshikiInfoRec GetYoshikiInfo (int A_yoshikishitei) {
			// Linear search on YoshikiShitei that returns the first match; any code outside 11–14,
			// 21–24, 31–34 and 41–44 gives null.
			for(int i = 0; i < mRecs.length ; i++){
				if (A_yoshikishitei == mRecs[i].YoshikiShitei) {
					return mRecs[i];
				}
			}
			return null;
		}
	}	
	
	//配賦処理計算に利用する様式区分
	public final static int	YOSHIKISHITEI_11			= 11;			//　第１号の１様式
	/**
	 * Each code is ten times the group number plus the item number, so 34 is group 3, item 4.
	 */
	public final static int	YOSHIKISHITEI_12			= 12;			//　第１号の２様式
	public final static int	YOSHIKISHITEI_13			= 13;			//　第１号の３様式
	public final static int	YOSHIKISHITEI_14			= 14;			//　第１号の４様式
	public final static int	YOSHIKISHITEI_21			= 21;			//　第２号の１様式
	public final static int	YOSHIKISHITEI_22			= 22;			//　第２号の２様式
	public final static int	YOSHIKISHITEI_23			= 23;			//　第２号の３様式
	public final static int	YOSHIKISHITEI_24			= 24;			//　第２号の４様式
	public final static int	YOSHIKISHITEI_31			= 31;			//　第３号の１様式
	public final static int	YOSHIKISHITEI_32			= 32;			//　第３号の２様式
	public final static int	YOSHIKISHITEI_33			= 33;			//　第３号の３様式
	public final static int	YOSHIKISHITEI_34			= 34;			//　第３号の４様式
	public final static int	YOSHIKISHITEI_41			= 41;			//　第４号の１様式
	public final static int	YOSHIKISHITEI_42			= 42;			//　第４号の２様式
	public final static int	YOSHIKISHITEI_43			= 43;			//　第４号の３様式
	public final static int	YOSHIKISHITEI_44			= 44;			//　第４号の４様式

	//内部取引区分
	public static final String[] NaibuTorihikiList={"","事業間","拠点間","サービス間"};

	//切り上げ処理
	public static final String HASUSHORI_0 = "切り上げ";
	//切り捨て処理
	public static final String HASUSHORI_1 = "切り捨て";
	//四捨五入処理
	public static final String HASUSHORI_2 = "四捨五入";

	//指定桁数(1～12)でゼロ埋めした文字列を返す。範囲外はnull
	public static String format(int digits, long value){
		DecimalFormat fmt;
		// Picks a pattern of that many zeros, so the value is left-padded but never truncated:
		// format(4, 7) gives "0007" and format(4, 12345) gives "12345". A negative value keeps its
		// sign in front, so format(3, -5) gives "-005". A digits value outside 1 to 12 returns
		// null.
		switch(digits){
			case 1:
				fmt = new DecimalFormat("0");
				break;
			case 2:
				fmt = new DecimalFormat("00");
				break;
			case 3:
				fmt = new DecimalFormat("000");
				break;
			case 4:
				fmt = new DecimalFormat("0000");
				break;
			case 5:
				fmt = new DecimalFormat("00000");
				break;
			case 6:
				fmt = new DecimalFormat("000000");
				break;
			case 7:
				fmt = new DecimalFormat("0000000");
				break;
			case 8:
				fmt = new DecimalFormat("00000000");
				break;
			case 9:
				fmt = new DecimalFormat("000000000");
				break;
			case 10:
				fmt = new DecimalFormat("0000000000");
				break;
			case 11:
				fmt = new DecimalFormat("00000000000");
				break;
			case 12:
				fmt = new DecimalFormat("000000000000");
				break;
			default:return null;
		}
		return fmt.format(value);
	}
	
	public static String rightPad(int len,String str){
		return strPad(len,str,true);
	}
	public static String leftPad(int len,String str){
		return strPad(len,str,false);
	}
	private static String strPad(int len,String str,boolean right){
		try{
			// Width is measured in MS932 bytes, so a double-byte character counts as two. For
			// example, len 6 and a string of one double-byte plus one single-byte character (3
			// bytes) gets three spaces.
			int SpaceLen = len - str.getBytes("MS932").length;
			// Strings already at or over len are returned as they are and never cut.
			if (SpaceLen <= 0)return str;
			int LeftLen = SpaceLen + str.length();
			StringBuffer  dst = new StringBuffer();
			for (int i = 0 ; i < SpaceLen ; i++) dst.append(' ');
			// rightPad places the spaces after the text, and leftPad places them before it.
			if(right){
				return new StringBuffer().append(str).append(dst.toString()).toString();
			}else{
				return new StringBuffer().append(dst.toString()).append(str).toString();
			}
		} catch(Exception e) {
			return str;
		}
	}

	public static String getDate(){
		// Uses the default time zone; Calendar.MONTH counts from 0, hence the +1, so month index 2
		// becomes "03". The result is eight digits: year, month, day.
		GregorianCalendar calendar = new GregorianCalendar();
		String result = format( 4, calendar.get(Calendar.YEAR) ) ;
		result += format( 2, calendar.get(Calendar.MONTH)+1 ) ;
		result += format( 2, calendar.get(Calendar.DATE) ) ;
		return result;
	}

	public static String getTime(){
		return getTime(false);
	}

	public static String getTime(boolean isHms){
		// HOUR_OF_DAY runs from 0 to 23, giving six digits for hour, minute and second. Without
		// isHms the literal "000" is appended to make nine characters; these are not real
		// milliseconds.
		GregorianCalendar calendar = new GregorianCalendar();
		String result = format( 2, calendar.get(Calendar.HOUR_OF_DAY) ) ;
		result += format( 2, calendar.get(Calendar.MINUTE) ) ;
		result += format( 2, calendar.get(Calendar.SECOND) ) ;
		if (isHms) {
			return result;
		} else {
			result +="000";
		}
		return result;
	}

	public static String getSchema( String KigyoID,int serviceType){
		String result = null;
		// serviceType 1 gives the "AC" prefix and 2 the "KY" prefix; anything else gives null. A null
		// KigyoID is still concatenated, giving "ACnull".
		switch(serviceType){
			case 1:
				result = "AC" + KigyoID;
				break;
			case 2:
				result = "KY" + KigyoID;
				break;
			default:return null;
		}
		return result;
	}

	public static String getLocalFolder( String KigyoCode,int serviceType){
		String result = null;
		// Same prefixes as getSchema; getUserDirForKigyoFolder uses this to rebuild the old folder
		// name from a shortened company code.
		switch(serviceType){
			case 1:
				result = "AC" + KigyoCode;
				break;
			case 2:
				result = "KY" + KigyoCode;
				break;
			default:return null;
		}
		return result;
	}

	public static String getDbNo(int serviceType){
		String result = null;
		// 1 and 2 map to fixed names; any other value returns null.
		switch(serviceType){
			case 1:
				result = "DBNO1";
				break;
			case 2:
				result = "DBNO2";
				break;
			default:return null;
		}
		return result;
	}

	public static String getServiceName(int dbno){
		String result = null;
		// Same 1/2 numbering: 1 gives the finance label and 2 the payroll label, and any other
		// value returns null.
		switch(dbno){
			case 1:
				result = "財務";
				break;
			case 2:
				result = "給与";
				break;
			default:return null;
		}
		return result;
	}

	/**
	 * 特殊フォーマットに対応した倍精度浮動小数点数表記へフォーマットを行う
	 * @param dbl する倍精度浮動小数点数
	 * @param fmt 指定するフォーマット
	 * @param minusPrefix マイナス符号を置き換える文字列
	 */
	public static String formatDoubleToString(double dbl, String fmt, String minusPrefix) {
		// For a negative number, the first character of the formatted text is dropped and
		// minusPrefix put in its place, which assumes fmt defines no prefix or negative subpattern
		// of its own. Example: -12.5 with "0.0" and prefix "△" gives "△12.5". A null prefix keeps
		// the minus sign.
		String buf =  new DecimalFormat(fmt).format(dbl).toString();
		if( dbl<0 && minusPrefix!=null){
			return new StringBuffer().append(minusPrefix).append(buf.substring(1)).toString();
		}
		return buf;
	}
	
	public static String formatDoubleToString2(double dbl, String fmt, String minusPrefix) {
		// Rounds to one decimal with Math.round before formatting, so halves go toward positive
		// infinity: 2.25 becomes 22.5, then 23, then 2.3, but -2.25 becomes -22.5, then -22, then
		// -2.2. The pattern fmt may round again using DecimalFormat's default half-even mode.
		double dbl1 = Math.round(dbl*10);
		double dbl2 = dbl1 / 10;
		return new DecimalFormat(fmt).format(dbl2);
	}

	/**
	 * 特殊フォーマットに対応した倍精度浮動小数点数表記へフォーマットを行う
	 * 結果はフォーマット文字列のSJIS長で切り詰める
	 * @param dbl する倍精度浮動小数点数
	 * @param fmt 指定するフォーマット
	 * @param minusPrefix マイナス符号を置き換える文字列
	 * @param fmgnts 文字列表記のフォーマット時に文字を追加します
	 */
	public static String formatDoubleToString3(double dbl, String fmt, String minusPrefix,
		String fmgnts) {
		// Same sign replacement as formatDoubleToString.
		String buf =  new DecimalFormat(fmt).format(dbl).toString();
		if( dbl<0 && minusPrefix!=null){
			buf = new StringBuffer().append(minusPrefix).append(buf.substring(1)).toString();
		}
		
		// The CSjis.lengthSJis length of the pattern itself is the maximum width. buf plus the
		// fmgnts suffix (null treated as no suffix) is cut to that length by CSjis.rigthTrimAsSJis
		// whenever it is longer.
		int lim = CSjis.lengthSJis(fmt);
		String fmgntstring=fmgnts==null?"":fmgnts;
		String result=new StringBuffer().append(buf).append(fmgntstring).toString();
		if( CSjis.lengthSJis(result)>lim){
			result=CSjis.rigthTrimAsSJis(result,lim);			
		}

		return result;
	}
	/**
	 * クライアントｏｎｌｙアサート
	 */
	public static boolean assureClientOnly(){
		// Reports misuse by printing a stack trace, not by throwing, so execution continues and
		// callers must check the returned false themselves.
		boolean result = ! onServerIsYes();
		if (!result) new Exception("assureClientOnly Called!!").printStackTrace();
		return result;
	}
	/**
	 * サーバｏｎｌｙアサート
	 */
	public static boolean assureServerOnly(){
		boolean result = onServerIsYes();
		if (!result) new Exception("assureServerOnly Called!!").printStackTrace();
		return result;
	}
	/**
	 * サーバーにあるか否か
	 * @return boolean(true:onserver=yes)
	 */
	private static boolean onServerIsYes() {
		// Read on every call, so a property set later takes effect. Only the exact, case-sensitive
		// value "yes" counts as server; a missing property gives false.
		if ("yes".equals(System.getProperty("onServer"))) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * デフォルトディレクトリ配下のファイル修飾
	 */
	public static String getUserDir(String filename){
		String sep = File.separator;
		// A name starting with the platform separator, or with a drive form such as "C:" (second
		// character a colon), is treated as absolute and returned unchanged. Anything else is
		// joined under user.dir. A null filename throws NullPointerException.
		if (filename.startsWith(sep) || (filename.length() > 1 && filename.charAt(1) == ':')) {
			return filename;
		} else {
			return getUserDir() +sep+ filename;
		}
	}

	/**
	 * user.dir配下の企業フォルダのパスを返す。
	 * 企業フォルダが無く旧名のフォルダがあれば、その名前を変更する
	 */
	public static String getUserDirForKigyoFolder(String name,String subFolder,String KigyoID, int serviceType, CLoginInfo a_LoginInfo){
		// When the new folder is missing, an old-style folder is renamed to it; its name comes
		// from getLocalFolder applied to the 5-character code. a_LoginInfo is dereferenced only on
		// that path, so it may be null only when the new folder exists. The new path is returned
		// whether or not a rename took place, with subFolder appended as a subfolder when non-empty.
		String result = getUserDir() + File.separator + name;
		File newFolder = new File(result);

		if (!newFolder.exists()) {
			String krCode = getLocalFolder(toOldKigyoID(KigyoID,a_LoginInfo.isKeiyakuTripleZaimu()),serviceType);
			String oldResult =  getUserDir() + File.separator + krCode;
			File oldFolder = new File(oldResult);
			if (oldFolder.exists()) {
				oldFolder.renameTo(newFolder);
			}
		}
		// subFolder is appended only after the rename check, so any rename concerns the top-level
		// folder named by name, not the subfolder.
		if (subFolder != null && subFolder.length() > 0) {
			result = result + File.separator + subFolder;
		}
		return result;
	}

	/**
	 * 末尾の区切り文字を除いたuser.dirを返す
	 */
	public static String getUserDir() {
		String UserDir = System.getProperty("user.dir");
		// Strips one trailing separator so callers can always add their own; a user.dir of "/"
		// yields the empty string, after which getUserDir("a") returns "/a".
		if (UserDir.endsWith(File.separator)) UserDir = UserDir.substring(0, UserDir.length()-1);
		return UserDir;
	}

	/**
	 * 8桁の企業コードを旧企業コード体系(5桁)に変換する
	 * @param KigyoCode　企業コード
	 */
	public static String toOldKigyoID(String KigyoCode,boolean IsTriple){
		// null is returned as is. Otherwise the value returned by CSjis.AcTrim is used, and any
		// length other than 8 is returned in that form.
		if (KigyoCode == null)  return KigyoCode;
		KigyoCode = CSjis.AcTrim(KigyoCode);
		if (KigyoCode.length() != 8) return KigyoCode;
		// Both branches keep five of the eight characters, at different positions. For "ABCDEFGH",
		// TRIPLE keeps indexes 1–3 and 6–7, giving "BCDGH"; other codes keep indexes 2–3 and 5–7,
		// giving "CDFGH".
		if(IsTriple){
			KigyoCode = KigyoCode.substring(1,4) + KigyoCode.substring(6,8);
		}else{
			KigyoCode = KigyoCode.substring(2,4) + KigyoCode.substring(5,8);
		}
		return KigyoCode;
	}

	public static String getTripleZaimuLeadKeyID() {
		// Returns the same four-character literal on every call.
		return "TAD0";
	}
}
