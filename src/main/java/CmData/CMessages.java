/*
 * Turns integer message codes into Japanese user-facing texts and reads the flag bits packed into
 * those codes. Each code holds a message number in its low 16 bits (MSGMASK), and single-bit flags
 * can be ORed above it. getMsgNo strips the flags. MsgTbl is keyed by those stripped numbers, so
 * getMessage finds the same text for the flagged and unflagged forms of a code by a linear scan.
 * needsLogging and needsToExit test flag bits of the same code, writeMsglist exports the table as
 * CSV, and packAdditional and unpackAdditional wrap extra string items in a tab-prefixed CSV line
 * using the CCsvWriter and CCsvReader line classes.
 */
package CmData;

import java.io.FileWriter;

/**
 * Every member a caller uses is static, so the table and constants are shared across the whole
 * process. No code in this class writes to MsgTbl after its initializer, so lookups need no
 * locking once the class has been initialized.
 */
public class CMessages {
	/**
	 * Keeps the low 16 bits of a code, so a message number ranges from 0 to 65535. Every flag
	 * below sits above these bits, so ORing flags onto a number never changes what getMsgNo
	 * returns. For example, NO_DATA is 4194339, which is 0x400000 plus 35, and getMsgNo gives 35.
	 */
	public static final int	MSGMASK		= 0xffff;
	/**
	 * Covers bits 16 to 19, which lie between the message number and the lowest flag, LOGGED.
	 * getMsgNo drops these bits along with the flags, and none of the methods shown here reads
	 * them.
	 */
	public static final int	TYPEMASK	= 0xf0000;
	/**
	 * This is the only bit that getDefMsgNo clears. All other flags survive that call.
	 */
	public static final int	LOGGED		= 0x100000;
	/**
	 * Each flag is a distinct single bit, so flags combine with OR and are tested with AND without
	 * affecting each other or the message number.
	 */
	public static final int	LOCALWRITE	= 0x200000;
	/**
	 * This bit appears in many codes below. For example, NO_DATA is 0x400000 plus 35, and
	 * INVALID_CHOFUKU is 0x1000000 plus 0x400000 plus 24.
	 */
	public static final int	NOTHROWABLE	= 0x400000;
	/**
	 * This bit appears in codes such as EMERGENCY_ERROR, which is 8389608, or 0x800000 plus 1000.
	 */
	public static final int	EMERGENCY	= 0x800000;
	/**
	 * needsLogging tests this bit. It only matters for message numbers of 1000 and above, because
	 * lower numbers are never logged anyway.
	 */
	public static final int	NOLOGGING	= 0x1000000;
	/**
	 * This bit appears in codes such as UNCATCH_ERROR, which is 33555431, or 0x2000000 plus 999.
	 */
	public static final int	EMERGENCY2	= 0x2000000;
	/**
	 * needsToExit tests only this bit. The bit must be ORed into a code for that method to return
	 * true.
	 */
	public static final int	FORCEDEXIT	= 0x4000000;
	/**
	 * This bit appears in codes such as WARNING_MUKO_SUMBUMON, which is 134217981, or 0x8000000
	 * plus 253, so its table key is 253.
	 */
	public static final int	WARNINGMSG	= 0x8000000;

	/**
	 * This fixed text is kept outside MsgTbl, so getMessage never returns it and callers must use
	 * the constant directly. It tells the user that a failure occurred, to end processing and to
	 * contact the support center.
	 */
	public static final String EMERGENCYMSG = "障害が発生しました。処理を終了しサポートセンターへ連絡して下さい。";
	/**
	 * This is also outside MsgTbl. It contains an embedded "\n", so a display that honours
	 * newlines shows it on two lines, with the retry advice on the second.
	 */
	public static final String EMERGENCYMSG2 = "障害が発生しました。メニューを終了し、もう一度実行してください。\n再度同じエラーが発生した場合は、サポートセンターへ連絡してください。";

	/**
	 * Strips every flag and keeps only the message number. A plain code below 0x10000 comes back
	 * unchanged, for example INVALID_DATE 3 gives 3. A flagged code is reduced, for example
	 * LOGIN_ERR_ID 20973523 gives 2003. A negative int such as -1 gives 65535. MsgTbl keys and
	 * getMessage lookups both go through this method, which is why they agree.
	 */
	public static int
	getMsgNo(int msg)
	{
		return (msg & MSGMASK);
	}

	/**
	 * Clears only the LOGGED bit and keeps the message number and all other flags. For example,
	 * 0x100000 | 0x400000 | 35 gives 0x400000 | 35, which is NO_DATA. A code without LOGGED is
	 * returned unchanged, so calling the method twice is harmless.
	 */
	public static int
	getDefMsgNo(int msg)
	{
		return (msg & ~LOGGED);
	}

	/**
	 * Applies two rules in order. A stripped message number below 1000 is never logged, whatever
	 * flags it carries. From 1000 up, the code is logged unless NOLOGGING is set. So IO_ERROR 1022
	 * gives true, LOGIN_ERR_OVER (number 2008, NOTHROWABLE only) gives true, LOGIN_ERR_ID (number
	 * 2003, with NOLOGGING) gives false, and NO_DATA (number 35) gives false.
	 */
	public static boolean
	needsLogging(int msg)
	{
		// The threshold is compared against the stripped number, so the flag bits, which are all
		// far above 1000, cannot push a small message over the limit.
		if (getMsgNo(msg) < 1000) {
			return false;
		}

		return ((msg & NOLOGGING) == 0);
	}

	/**
	 * Ignores the message number entirely and answers only whether FORCEDEXIT is present, so any
	 * number can be marked for exit.
	 */
	public static boolean
	needsToExit(int msg)
	{
		return ((msg & FORCEDEXIT) != 0);
	}

	/**
	 * Strips the flags, then scans MsgTbl from the start and returns the text of the first entry
	 * whose number matches. When two entries share a number, the earlier one is returned. For
	 * example, SQL_ERROR reduces to 1021, which has two entries, and the first text wins. The
	 * result is never null, because an unmatched number falls through to a fixed text.
	 */
	public static String
	getMessage(int msg)
	{
		int no = getMsgNo(msg);

		// The scan is linear, so lookup cost grows with the table. Table order only matters for
		// duplicate numbers.
		for (int i = 0, rcount = MsgTbl.length; i < rcount; i++) {
			if (MsgTbl[i].No == no) {
				return (MsgTbl[i].Msg);
			}
		}
		// This fixed undefined-error text is returned for any number without an entry, including a
		// code whose constant exists but was never added to MsgTbl.
		return ("未定義エラーです。");
	}

	/**
	 * Message code constants follow. Each value is the code callers pass around, and its low 16
	 * bits must match a MsgTbl entry for getMessage to return real text. SUCCESS is the plain
	 * number 900, so needsLogging is false for it.
	 */
	public static final int SUCCESS = 900;
	/**
	 * Plain numbers carry no flags. Their values are not assigned in declaration order, so a new
	 * number must be checked against all existing values, not only its neighbours, to avoid
	 * colliding in the table.
	 */
	public static final int INVALID_MONTH = 1;
	public static final int INVALID_DAY = 2;
	public static final int	INVALID_DATE = 3;
	public static final int BLANK_DATE = 4;
	public static final int INVALID_RDATE = 5;
	public static final int INVALID_NENDO = 6;
	public static final int INVALID_RANGE	= 176;
	public static final int INVALID_GATSUDO_NOTEXIST = 232;
	public	static final int INVALID_HISSU = 7;
	public static final int INVALID_SELECT = 8;
	public static final int NOTFOUND_MST = 9;
	public static final int CANNOTSELECT_BZTORI = 185;
	public static final int KAMOKU_DELETED = 186;
	public static final int MST_DELETED = 187;
	public	static final int		CANNOTSELECT_DIFSUMBUMON = 189;
	public	static final int		MISETTEI_BUMON = 193;
	public	static final int		INVALID_HISSU_DEFPATTERN = 194;
	public static final int INVALID_SELECT_NAIBU_TORIHIKI = 199;
	public static final int		MISETTEI_KOTEISHISANKANRI = 200;
	public static final int		ERR_GENKASHOKYAKU = 201;
	public static final int		ERR_NOT_GENKASHOKYAKU = 202;

	public static final int		INVALID_MUKO_SUMBUMON = 252;
	/**
	 * This is WARNINGMSG plus 253. Its table key is 253, next to the plain INVALID_MUKO_SUMBUMON
	 * at 252, so the two codes look up different texts.
	 */
	public static final int		WARNING_MUKO_SUMBUMON = 134217981;
	/**
	 * This is NOLOGGING plus NOTHROWABLE plus 254. The result is 20971520 plus 254, giving a table
	 * key of 254.
	 */
	public static final int ERR_USING_USERGROUP =	20971774;
	public	static final int		MISSETEI_KOUMOKU = 90;
	public	static final int 		INVALID_MISTAKE = 132;
	public	static final int		INVALID_VALUE = 181;
	public	static final int		INVALID_OUTRANGE = 182;
	/**
	 * These numbers map to short item labels rather than full sentences, yet they resolve through
	 * the same getMessage lookup as the error texts.
	 */
	public	static final int		KAMOKU = 10;
	public	static final int		HKAMOKU = 11;
	public	static final int		BUMON = 12;
	public	static final int		ZEIKBN = 13;
	public	static final int		KINGAKU = 14;
	public	static final int		TEKIYO = 15;
	public	static final int		SEISHIKIMEI = 16;
	public	static final int		HYOJIMEI = 17;
	public	static final int		DENNO = 18;
	public	static final int		NUMBERKEY = 19;
	public	static final int		TORIHIKISAKI = 20;
	public	static final int		HINMOKU = 21;
	public 	static final int		DEFZEIKBN = 22;
	public 	static final int		FUSEN	=	23;
	public 	static final int		TORIHIKISAKICD	=	244;
	public 	static final int		TANTOSHAMEI	=	82;
	public 	static final int		CD	=	120;
	public 	static final int		BANK	=	124;
	public 	static final int		BUSHO	=	125;
	public 	static final int		SHAIN	=	126;
	public 	static final int		SHIKYUPATTERN	=	127;

	/**
	 * This is NOLOGGING plus NOTHROWABLE plus 24, so getMessage looks up number 24 and
	 * needsLogging is false because 24 is below 1000.
	 */
	public static final int 	INVALID_CHOFUKU = 20971544;
	public static final int 	INVALID_KOTEISHISANSHIWAKE_CHOFUKU = 320;
	public static final int 	INVALID_KOTEISHISANSHIWAKE_HOJOKIN = 321;
	public static final int		INVALID_UNIQUE = 25;
	public static final int		INVALID_UNIQUE_NAME = 121;
	public static final int		INVALID_KETA = 26;
	public static final int		ERR_MAXLINESU = 91;
	public static final int		ERR_NOTKINGAKU = 153;
	public static final int		INVALID_DENPYO_NOBUMON = 154;
	public static final int		INVALID_CHOFUKU_TEKIYO = 169;
	public static final int		INVALID_Del_SYSTEMITEM = 177;
	public static final int		INVALID_Copy_SYSTEMITEM = 178;
	public static final int		INVALID_DEL_USEDATHOKOTENKAI = 273;
	public static final int		INVALID_TORIBUNRUI = 27;
	public static final int		INVALID_KINSHU_1 = 28;
	public static final int		INVALID_KINSHU_2 = 29;
	public static final int		INVALID_KINSHU = 30;
	public static final int		INVALID_KENSU = 31;
	public static final int		INVALID_UCHIWAKE = 32;
	public static final int		ERR_YKIKAN_TORIBUNRUI = 147;
	public static final int		ERR_YKIKAN_TESURYOKAMOKU = 148;
	public static final int		ERR_YKIKAN_TESURYOHKAMOKU = 149;
	public static final int		ERR_YKIKAN_KINSHU = 150;
	public static final int		ERR_ZANDAKA = 143;
	public static final int		ERR_SHUKEI = 144;
	public static final int		ERR_MEISAI = 145;
	public static final int		NO_BUMONKANRI_NENDO = 146;
	public static final int		OVERERR_MAX = 83;
	public static final int ERR_MUKO = 163;
	public static final int		ERR_TANTOKENGEN = 164;
	public static final int 		MISETTEI_HINAGATA = 85;
	public static final int 		INVALID_BUMONPATTERN = 86;
	public static final int 		INVALID_BUMONPATTERN_YUKOKIKANGAI = 87;
	public static final int		MISETTEI_NENDO = 88;
	public static final int		NO_PREPARE = 89;
	public static final int 	   INVALID_SHUBETSU = 92;

	public static final int		NOTFOUND_DELETED = 33;
	/**
	 * This is NOTHROWABLE plus 35. The next constant, NOTFOUND_DELETEDDENPYO, is 4194304 plus 233,
	 * giving a table key of 233.
	 */
	public static final int		NO_DATA = 4194339;
	public static final int		NOTFOUND_DELETEDDENPYO = 4194537;
	public static final int		NO_RIREKIDATA = 256;
	public static final int		DATE_ISNOT_INORDER = 122;
	public static final int		DATE_ISNOT_BIGGEST = 123;
	public static final int		NEED_SELECT_OYA = 128;
	public static final int		INVALID_KEISANSHIKI = 131;

	public static final int		ERR_TAICHAKUGOKEI = 36;
	public static final int		END_MOTODEN = 40;
	public static final int		INVALID_YUKOKIKAN = 42;
	public static final int		ERR_NOSELECTCHOHYO = 43;
	/**
	 * This is NOLOGGING plus NOTHROWABLE plus 44, giving a table key of 44.
	 */
	public static final int 	ERR_DOJIIDSU_OVER = 20971564;
	public static final int		ERR_IDSU = 45;
	public static final int		ERR_CUSTOMTYPE1 = 46;
	public static final int		ERR_CUSTOMTYPE2 = 47;

	public static final int		ENABLE_FUSEN = 81;

	public static final int		ERR_MUKO_DENPYO = 170;
	public static final int		ERR_SHOKUCHI_TAICHAKUGOKEI = 173;

	public static final int		ASR_TAISHAKU = 49;
	public static final int		ASR_MODIFY = 50;
	public static final int		ASR_MODIFY_NEW = 119;
	public static final int		ASR_TOROKU = 51;
	public static final int		ASR_DELETE = 52;
	public static final int		ASR_DELETE_BUMONPATTERN = 53;
	public static final int		ASR_DELETE_SUMBUMON = 255;

	public static final int		ASR_EDIT_KETASU = 54;
	public static final int		ASR_MISETTEI_TOROKU = 56;
	public static final int		ASR_MISETTEI_EXIT = 93;
	public static final int		ASR_CONNECTKG = 156;
	public static final int ASR_EXIT  = 167;
	public static final int ASR_RELOGIN  = 168;
	public static final int		ASR_TOROKU_MOJISUOVER = 179;
	public static final int		ASR_TOROKU_LINESUOVER = 180;
	public static final int		ASR_TOROKU_KETASU = 190;
	public static final int ASR_START  = 183;
	/**
	 * This is WARNINGMSG plus 184. ASR_STOP_PRINTING and the ASR_HENDO codes below are built the
	 * same way, with numbers 198, 217, 218 and 219.
	 */
	public static final int ASR_DELETE_KIGYO = 134217912;
	public static final int ASR_MODIFY_CONTINUE = 192;
	public static final int ASR_STOP_PRINTING  = 134217926;
	public static final int ASR_HENDO_MISETTEI_EXIT  = 134217945;
	public static final int ASR_HENDO_HASKINGAKU  = 134217946;
	public static final int ASR_HENDO_NONAME  = 134217947;
	public static final int ASR_MODIFY_EXIT  = 247;
	public static final int NO_PRINTER = 248;
	public static final int ERR_SENDING = 249;
	public static final int SUCCEED_SENDING = 250;
	public static final int FILESIZE_TOO_LARGE = 251;

	public static final int ASR_FUKUGEN = 234;
	public static final int ASR_DELETE_FUKUGENMOTO = 235;
	public static final int NOTICE_FIND_FUKUGENMOTO = 236;
	public static final int FAILED_FUKUGEN = 237;
	public static final int ASR_KAKUTEI = 257;
	public static final int END_UPDATESETTEI = 258;
	public static final int END_UNLOCK = 259;
	public static final int DISABLED_UNLOCK = 260;
	public static final int NOT_LOCKED = 261;
	public static final int HISSU_UNLOCKKEY = 262;
	public static final int OVER_MOTOCHOMAXMEISAI = 263;
	public static final int ASR_KARIHOZON = 264;
	public static final int MUKO_KAIJOKEY = 265;
	public static final int ASR_SHUSHIMST_KAMOKUONPARENT = 134217994;
	public static final int ASR_SHUSHIMST_MISETTEIKAMOKU = 134217995;
	public static final int ASR_SHUSHIMST_BLANKMEISHO = 134217996;
	public static final int SHUSHIMST_INVALID  = 134217997;
	public static final int ERR_TSUKIKOSHO  = 275;
	public static final int ASR_OVERWRITE_EXFUKUGEN = 292;
	public static final int WARNING_MSTPREPARE = 134218004;

	public static final int		DATA_READING = 57;
	public static final int		DATA_UPDATING = 58;
	public static final int		DATA_DELETING = 59;
	public static final int		DATA_READING_ZANDAKA = 60;
	public static final int		COMPARA_ERROR = 61;
	public static final int		NYURYOKUKANO_ERROR = 62;
	public static final int		MEISAIKAISHI_ERROR = 171;
	/**
	 * This is NOTHROWABLE plus 63, giving a table key of 63.
	 */
	public static final int		DELETE_CHK = 4194367;

	public static final int		CONFIRM_EXIT = 66;
	public static final int		DISABLETOSHOW_MOTODEN = 69;
	public static final int		NOKENGEN_MOTODEN = 152;
	public static final int		NOKENGEN_FUSEN = 155;

	public static final int		ERR_INSTALL = 71;
	public static final int		ERR_FUSEN_BLANKLINE = 73;

	public static final int		ASR_HANBAITORIKOMI = 75;
	public static final int		INVALID_SEIZOGENKA = 76;
	public static final int		NO_DATA_ORGDEN = 77;
	public static final int		CONFIRM_RELOGIN = 78;
	public static final int		ALREADY_TIMEOVER_CANCELED = 79;
	public static final int		ASR_CANCEL_TIMEOVER = 80;
	public static final int		ASR_MSTDATATORIKOMI = 94;
	/**
	 * This is NOTHROWABLE plus 95, giving a table key of 95.
	 */
	public static final int		MISETTEI_MSTDATA = 4194399;
	public static final int		NO_DATA_LOG = 96;
	public static final int		ERR_TEIKYOTEIGI = 151;
	public static final int		ERR_TAISHOGAI_ZEIKBN = 166;
	public static final int		ERR_KESSAN_SANSHOLOOP = 195;
	public static final int		ERR_KESSAN_SANSHODLG = 196;
	public static final int		ASR_KESSAN_DELKAMOKUS = 197;
	public static final int		ERR_SHISAN_MISENTAKUKAMOKU = 215;
	public static final int		ERR_SHISAN_SHUKEI = 216;
	public static final int		ERR_SHISAN_SANSHOMIKANREN = 220;
	public static final int		ERR_SHISAN_NOTLEAF= 221;
	public static final int		ERR_SHISAN_SETTEI = 277;
	public static final int		ERR_NOTEQUAL_KESSANVERSION  = 222;
	public static final int		ERR_HENDO_MISETTEI = 223;
	public static final int		ASR_SHISAN_DELKAMOKUS = 224;
	public static final int		ASR_SHISAN_NEW = 227;
	public static final int		NOTICE_SAIRUYOU = 228;
	public static final int		NO_DATA_ORACLEDBTOOL = 229;
	public static final int		ERR_DATE_NOTCHANGED = 230;
	public static final int		CANCELED_EXISTDENPYO = 231;
	public static final int		NOTSUPPORTED_ETAX = 238;
	public static final int		ERR_KESSAN_ETAX1 = 239;
	public static final int		ERR_WRONG_ETAXVER = 240;
	/**
	 * The large values in this group are WARNINGMSG plus a number. ERR_ETAX_NOMATCH is 134217728
	 * plus 241, giving a table key of 241.
	 */
	public static final int		ERR_ETAX_NOMATCH = 134217969;
	public static final int		ERR_SAME_ETAXID = 134218012;
	public static final int		ASR_KAKUTEI_ETAX_MISETTEI = 134218011;
	public static final int		ASR_ETAXHENKAN = 285;
	public static final int		ASR_ETAXCHILDCLEAER = 286;
	public static final int		ASR_ETAXKANREN = 287;
	public static final int		ERR_HOUJINDENSHI_ETAX = 288;
	public static final int		ERR_NOTFOR_HENDOJIYU = 134218017;
	public static final int		ERR_HENDOJIYU_NOETAX = 134218021;
	public static final int		ERR_HENDOJIYU_NOPAREETAX = 134218022;
	public static final int		ASR_KESSANINSATSU_TOROKU_HENDOJIYU_NOETAX = 134218023;
	public static final int		ASR_KESSANINSATSU_TOROKU_HENDOJIYU_NOPAREETAX = 134218024;
	public static final int		ERR_ETAXVERSION = 134218025;
	/**
	 * This is WARNINGMSG plus NOTHROWABLE plus 298, which is 138412032 plus 298.
	 */
	public static final int		ERR_YUNYUKARIBARAI = 138412330;

	public static final int		INVALID_TORIHIKIHANYOCHOHYOMST = 299;
	public static final int 	ASR_TORIHIKIHANYOCHOHYOMST_KAMOKU = 310;
	public static final int 	ASR_TORIHIKIHANYOCHOHYOMST_GOKEI = 311;
	public static final int		ERR_KESSAN_ETAX2 = 242;
	public static final int		ERR_KESSAN_ETAX3 = 243;
	public static final int		INFO_KAIKEIMENU_TORIKESHI = 245;
	public static final int		INFO_ENTRYFRM_TORIKESHI = 246;

	public static final int		INVALID_HISSU_BUMON = 97;
	public static final int		OVERERR_MAX_BUMONSU = 98;
	public static final int		INVALID_HISSU_KAMOKU = 99;
	public static final int		INVALID_HISSU_OUTFORM = 118;
	/**
	 * This is WARNINGMSG plus NOLOGGING plus 188. The others in this run share those flags: 191,
	 * 225, 226, 271, 272 and 274.
	 */
	public static final int		NORELATION_KAMOKU = 150995132;
	public static final int		NORELATION_BLUEKAMOKU = 150995135;
	public static final int		NORELATION_SHISAN_KAMOKU = 150995169;
	public static final int		ERR_SEIZOGENKA_ZANDAKA = 150995170;
	public static final int		ERR_HAITA_CHANGED = 150995215;
	public static final int		ERR_HAITA_DUPLICATE = 150995216;
	public static final int		ERR_TOROKU_HOJOTENKAI = 150995218;

	public static final int		NOTFOUND_RENKEIDIR = 204;
	public static final int 	ERR_ANTHERUSED = 205;
	public static final int 	NO_FILE = 206;
	public static final int	NO_CONVDEF = 207;
	public static final int 	XML_ISBROKEN = 208;
	public static final int 	CANCEL_TORIKOMI = 209;
	public static final int 	ASR_DELETE_TAISHOGAIMAST = 312;
	public static final int 	NO_DENNO = 210;
	public static final int 	NO_DENPYODATE = 211;
	public static final int 	NO_ITEMCONV = 212;
	public static final int 	ERR_RENKEIMASTER = 213;
	public static final int	ERR_BEFOREUNYODATE = 214;
	public static final int	ERR_RENKEIZENZENKIDATE = 278;
	public static final int	ASR_RENKEIKIKANGAIDATE = 134218007;
	public static final int	CANCEL_RENKEIKIKANGAIDATE = 280;
	public static final int	FILE_OPEN_ERROR = 174;
	public static final int	FILE_FORMAT_ERROR = 175;
	public static final int INFO_ETAXHENKAN_NASHI  = 281;
	public static final int ERR_GOTOMOTOCHO_DELETEDKAMOKU = 313;
	public static final int ERR_GOTOMOTOCHO_NOBUMONKAMOKU = 314;

	public	static final int 	INFO_NENJIEXC = 300;
	public	static final int 	ERR_NEEDSNENDO = 301;
	public	static final int 	INFO_NORMALEND = 302;
	public	static final int 	INFO_GENKASHOKYAKU = 306;
	public	static final int 	INFO_STARTEXC = 303;
	public	static final int 	INFO_RETURNEXC = 304;
	public	static final int 	ENABLE_RETURN = 305;
	public static final int		ASR_GETUJIKOSHIN = 133;
	public static final int		ASR_NENJIKOSHIN = 134;
	public static final int		UNABLE_GETUJIKOSHIN = 137;
	public	static final int		UNABLE_NENJIKOSHIN = 138;
	public	static final int		NO_FURIKOMIMOTO = 139;
	public	static final int		NO_SHOYOINDEX = 136;
	public static final int		ASR_ZAIMURENKEI = 135;

	public static final int		INFO_CONNECTED = 400;

	public static final int		INFO_PGENTRY = 100;
	public static final int		INFO_PGMSTMENTE = 101;
	public static final int		INFO_PGKOSHIN = 102;
	public static final int		INFO_PGOTHER = 103;
	public static final int		INFO_DUPLICATE = 104;
	public static final int		INFO_FORBIDDEN = 140;
	public static final int		INFO_EXPIRATION = 142;
	public static final int		INFO_NOOSHIRASE = 141;
	/**
	 * These are NOTHROWABLE plus 105 to 108, so they sit just after the plain INFO_PG numbers 100
	 * to 103.
	 */
	public static final int		INFO_SVR_PGENTRY = 4194409;
	public static final int		INFO_SVR_PGMSTMENTE = 4194410;
	public static final int		INFO_SVR_PGKOSHIN = 4194411;
	public static final int		INFO_SVR_PGOTHER = 4194412;

	public static final int		LOGOUT_WARNING = 109;
	public static final int		CLOSE_WARNING = 165;
	public static final int		RELOGIN_NEEDED = 172;

	public static final int		INFO_PGACTIVE = 157;
	public static final int		NO_DATA_KIGYO = 158;
	public static final int		INVALID_HISSU_KIGYO = 159;

	public static final int		LOGIN_CORPORATEID = 110;
	public static final int		LOGIN_OPERATORID = 111;
	public static final int		LOGIN_PASSWORD = 112;
	public static final int		LOGIN_NEWPASSWORD = 113;
	public static final int		LOGIN_REPASSWORD = 114;
	public static final int		LOGIN_NOTSAMEPW = 115;
	public static final int		LOGIN_ERR_UPDATE = 116;
	public static final int		LOGIN_SAASKGBANGO = 290;
	public static final int		LOGIN_SAASBANGO = 291;
	public static final int		LOGIN_FE_ERR = 160;

	public static final int		END_MOTODEN_2 = 161;
	public static final int		MOTODEN_NEXT = 162;
	public static final int		TATSUJIN_GUIDEINFO = 315;

	/**
	 * Plain number 998. It is below the 1000 threshold, so needsLogging is false for it.
	 */
	public	static final int		MAINTENANCE_INFO = 998;
	/**
	 * This is EMERGENCY2 plus 999. needsLogging is still false for it, because only the stripped
	 * number 999 is compared with 1000.
	 */
	public	static final int 	UNCATCH_ERROR = 33555431;
	/**
	 * This is EMERGENCY plus 1000. 1000 is the lowest number that needsLogging treats as loggable,
	 * and NOLOGGING is absent, so the result is true.
	 */
	public	static final int 	EMERGENCY_ERROR = 8389608;
	public	static final int 	PROGRAM_ERROR = 8389725;
	/**
	 * This is EMERGENCY plus 1021. MsgTbl has two entries for 1021, and getMessage returns the
	 * first one.
	 */
	public	static final int		SQL_ERROR = 8389629;
	public	static final int		IO_ERROR = 1022;
	public	static final int		CORBA_ERROR = 33555455;
	public	static final int		INFO_RETRY = 1026;
	public	static final int		SERVER_ERROR = 8389635;
	/**
	 * This is LOCALWRITE plus 1029, and EJB_TIMEOUT is LOCALWRITE plus 1030. Both are loggable.
	 */
	public	static final int		NOT_CONNECT = 	2098181;
	public	static final int		SSAS_ERROR = 1033;
	public	static final int		EJB_TIMEOUT = 2098182;
	public	static final int		SQL_NODATA = 8389639;
	public	static final int		SQL_TIMEOUT = 8389640;
	public	static final int		NOT_COMPLETE_KESSAN = 20973020;
	/**
	 * This is WARNINGMSG plus NOLOGGING plus NOTHROWABLE plus 1502. The number passes the 1000
	 * threshold, but NOLOGGING makes needsLogging false.
	 */
	public	static final int		ASR_NENJIKURIKOSHI = 155190750;
	public	static final int		NOT_COMPLETE_RETURN = 20973021;
	public	static final int		NOT_COMPLETE_GENKASHOKYAKU = 155190751;
	public	static final int		NOT_COMPLETE_TRIGGER = 8390208;
	public	static final int		NO_DECIDE_KAMOKUTIKEI = 8390218;
	public	static final int		NOT_PRACTICE_LOGINOTHER = 20973220;
	public static final int		NOTFOUND_KGVAR = 2000;
	public static final int		NOTFOUND_CURNENDO = 2001;
	public static final int		NOTFOUND_KGCONFIG = 2002;
	/**
	 * These are NOLOGGING plus NOTHROWABLE plus numbers from 2003 upward, so none of them is
	 * logged even though every number is 2000 or more.
	 */
	public static final int		LOGIN_ERR_ID = 20973523;
	public static final int		LOGIN_ERR_AUTH = 20973524;
	public static final int		LOGIN_ERR_PASSWORD = 20973525;
	public static final int		LOGIN_ERR = 20973526;
	public static final int		LOGIN_ERR_DOUBLE = 20973527;
	/**
	 * This is NOTHROWABLE plus 2008 without NOLOGGING, so unlike its neighbours it is logged.
	 * CANCEL_ERR_OVER is built the same way with 2012.
	 */
	public static final int		LOGIN_ERR_OVER = 4196312;
	public static final int		LOGIN_ERR_HOST = 20973529;
	public static final int		LOGIN_ERR_EXPIRED = 20973536;
	public static final int		LOGIN_ERR_NOTEXISTKG = 20973538;
	public static final int		LOGIN_ERR_REACHMAXCONNSU = 20973539;
	public static final int		LOGIN_ERR_MUKO = 20973540;
	public static final int		LOGIN_DENIED = 20973533;
	public static final int		LOGIN_STOPPAGE = 20973535;
	public static final int		ERR_RIREKIOVER = 2011;
	public static final int		CANCEL_ERR_OVER = 4196316;
	public static final int		COMM_ROUTE_ERR = 2014;
	public static final int		ERR_UNLOCK = 20973541;
	public static final int		NOT_CONNECT_TO_CLIENT = 2022;
	/**
	 * Plain number 3000 with no flags, so it is logged.
	 */
	public	static final int		DB_ERR = 3000;
	/**
	 * This is EMERGENCY plus 3100, giving a table key of 3100.
	 */
	public	static final int		CIPHER_ERR = 8391708;
	public	static final int		ERR_FORMPATH = 5001;
	public	static final int		ERR_PDFPATH = 5002;

	/**
	 * Plain number 9000. It has an entry of its own, which is a label rather than an error
	 * sentence.
	 */
	public	static final int 		SYSTEM_CHOSA = 9000;

	/**
	 * Pairs a stripped message number with its text. The fields are assigned only in the
	 * constructor, and getMessage and writeMsglist read them directly.
	 */
	private static class CMsgRec {
		int No;
		String Msg;

		public CMsgRec(int n, String m)
		{
			No = n;
			Msg = m;
		}
	}

	/**
	 * Each key is built with getMsgNo, so flagged constants are stored under their bare number and
	 * match any flagged form at lookup time. Entry order sets priority for duplicate numbers,
	 * because getMessage returns the first match. To add a message, declare its code and add an
	 * entry here. Without an entry, getMessage returns the undefined-error text instead.
	 */
	private static final
	CMsgRec MsgTbl[] = {
		new CMsgRec(getMsgNo(SUCCESS), "処理が成功しました。"),

		new CMsgRec(getMsgNo(INVALID_MONTH), "日付の月が間違っています。"),
		new CMsgRec(getMsgNo(INVALID_DAY), "日付の日が間違っています。"),
		new CMsgRec(getMsgNo(INVALID_DATE), "日付が正しくセットされていません。"),
		new CMsgRec(getMsgNo(BLANK_DATE), "日付を入力してください。"),
		new CMsgRec(getMsgNo(INVALID_RDATE), "日付範囲が間違っています。"),
		new CMsgRec(getMsgNo(INVALID_NENDO), "年度が間違っています。"),

		new CMsgRec(getMsgNo(INVALID_RANGE), "範囲外の日付です。"),
		new CMsgRec(getMsgNo(INVALID_GATSUDO_NOTEXIST), "指定された年度に存在しない月度です。"),

		new CMsgRec(getMsgNo(INVALID_HISSU), "必須入力です。"),
		new CMsgRec(getMsgNo(INVALID_SELECT), "選択してください。"),
		new CMsgRec(getMsgNo(INVALID_SELECT_NAIBU_TORIHIKI), "内部取引部門を選択してください。"),

		new CMsgRec(getMsgNo(CANNOTSELECT_BZTORI), "取引先が選択できません。"),
		new CMsgRec(getMsgNo(KAMOKU_DELETED), "この科目は削除されています。"),
		new CMsgRec(getMsgNo(MST_DELETED), "削除されています。"),

		new CMsgRec(getMsgNo(NOTFOUND_MST), "マスタがありません。"),

		new CMsgRec(getMsgNo(MISSETEI_KOUMOKU), "項目が未設定です。"),
		new CMsgRec(getMsgNo(INVALID_MISTAKE), "正しく入力してください。"),
		new CMsgRec(getMsgNo(INVALID_VALUE), "不適切な値です。"),
		new CMsgRec(getMsgNo(INVALID_OUTRANGE), "範囲外の値です。"),

		new CMsgRec(getMsgNo(CANNOTSELECT_DIFSUMBUMON), "部門制限により選択できません。"),
		new CMsgRec(getMsgNo(MISETTEI_BUMON), "部門の設定が不十分です。部門の設定を確認してください。"),
		new CMsgRec(getMsgNo(INVALID_HISSU_DEFPATTERN), "標準パターンをセットしてください。"),

		new CMsgRec(getMsgNo(INVALID_MUKO_SUMBUMON), "この集計部門は無効です。有効な集計部門を設定してください。"),
		new CMsgRec(getMsgNo(WARNING_MUKO_SUMBUMON), "お使いの担当者の部門権限が削除されています。"),
		new CMsgRec(getMsgNo(MISETTEI_KOTEISHISANKANRI), "固定資産管理設定を先に行ってください。"),
		new CMsgRec(getMsgNo(ERR_GENKASHOKYAKU), "減価償却処理済みです。"),
		new CMsgRec(getMsgNo(ERR_NOT_GENKASHOKYAKU), "減価償却処理を実行していません。"),

		new CMsgRec(getMsgNo(KAMOKU),	"科目"),
		new CMsgRec(getMsgNo(HKAMOKU),	"補助科目"),
		new CMsgRec(getMsgNo(BUMON),			"部門"),
		new CMsgRec(getMsgNo(ZEIKBN),			"税区分"),
		new CMsgRec(getMsgNo(KINGAKU),		"金額"),
		new CMsgRec(getMsgNo(TEKIYO),		"摘要"),
		new CMsgRec(getMsgNo(SEISHIKIMEI),	"正式名称"),
		new CMsgRec(getMsgNo(HYOJIMEI),		"略称"),
		new CMsgRec(getMsgNo(DENNO),			"伝票№"),
		new CMsgRec(getMsgNo(NUMBERKEY),		"検索コード"),
		new CMsgRec(getMsgNo(TORIHIKISAKI),	"取引先"),
		new CMsgRec(getMsgNo(HINMOKU),		"品目(科目・補助科目)"),
		new CMsgRec(getMsgNo(DEFZEIKBN),		"初期税区分"),
		new CMsgRec(getMsgNo(FUSEN),		"付箋"),
		new CMsgRec(getMsgNo(TORIHIKISAKICD), "取引先コード"),
		new CMsgRec(getMsgNo(TANTOSHAMEI), "担当者名"),
		new CMsgRec(getMsgNo(CD), "コード"),
		new CMsgRec(getMsgNo(BANK), "銀行"),
		new CMsgRec(getMsgNo(BUSHO), "部署"),
		new CMsgRec(getMsgNo(SHAIN), "社員"),
		new CMsgRec(getMsgNo(SHIKYUPATTERN), "支給パターン"),

		new CMsgRec(getMsgNo(INVALID_CHOFUKU), "重複しています。"),
		new CMsgRec(getMsgNo(INVALID_KOTEISHISANSHIWAKE_CHOFUKU), "仕訳設定の科目が重複しています。"),
		new CMsgRec(getMsgNo(INVALID_KOTEISHISANSHIWAKE_HOJOKIN), "国庫補助金の科目が、仕訳設定されていません。"),

		new CMsgRec(getMsgNo(INVALID_UNIQUE), "このコードは既に登録されています。"),
		new CMsgRec(getMsgNo(INVALID_UNIQUE_NAME), "この名称は既に使用されています。"),
		new CMsgRec(getMsgNo(INVALID_KETA), "桁が足りません。"),
		new CMsgRec(getMsgNo(ERR_MAXLINESU), "伝票の最大行数を越えました。（900行まで）"),
		new CMsgRec(getMsgNo(ERR_NOTKINGAKU), "摘要だけの仕訳に金額は設定できません。"),
		new CMsgRec(getMsgNo(INVALID_DENPYO_NOBUMON), "この伝票には部門が設定されていないため、登録できません。"),
		new CMsgRec(getMsgNo(INVALID_CHOFUKU_TEKIYO), "この摘要は既に存在しています。"),
		new CMsgRec(getMsgNo(INVALID_Del_SYSTEMITEM), "システムで使用しているため削除できません。"),
		new CMsgRec(getMsgNo(INVALID_Copy_SYSTEMITEM), "システムで使用しているため複写できません。"),
		new CMsgRec(getMsgNo(INVALID_DEL_USEDATHOKOTENKAI), "削除できません。一括登録用の補助科目マスタで使用されています。"),

		new CMsgRec(getMsgNo(INVALID_TORIBUNRUI), "取引分類が未設定です。"),
		new CMsgRec(getMsgNo(INVALID_KINSHU_1), "この取引先には科目未設定の為、入出金元が取得できません。"),
		new CMsgRec(getMsgNo(INVALID_KINSHU_2), "この取引先の科目では、入出金元が取得できません。"),
		new CMsgRec(getMsgNo(INVALID_KINSHU), "入出金元が設定されていません。"),
		new CMsgRec(getMsgNo(INVALID_KENSU), "履歴件数の設定を確認してください。"),
		new CMsgRec(getMsgNo(INVALID_UCHIWAKE), "内訳でエラーがあります。確認してください。"),

		new CMsgRec(getMsgNo(ERR_YKIKAN_TORIBUNRUI), "取引分類の有効期間内ではありません。"),
		new CMsgRec(getMsgNo(ERR_YKIKAN_TESURYOKAMOKU), "手数料科目の有効期間内ではありません。"),
		new CMsgRec(getMsgNo(ERR_YKIKAN_TESURYOHKAMOKU), "手数料補助科目の有効期間内ではありません。"),
		new CMsgRec(getMsgNo(ERR_YKIKAN_KINSHU), "入出金元の有効期間内ではありません。"),
		new CMsgRec(getMsgNo(ERR_ZANDAKA), "残高が設定されています。"),
		new CMsgRec(getMsgNo(ERR_SHUKEI), "明細が存在しています(集計)。"),
		new CMsgRec(getMsgNo(ERR_MEISAI), "明細が存在しています(明細)。"),
		new CMsgRec(getMsgNo(NO_BUMONKANRI_NENDO), "部門管理しない年度が指定されました。"),

		new CMsgRec(getMsgNo(OVERERR_MAX),		"最大値を越えました。"),
		new CMsgRec(getMsgNo(ERR_MUKO), "自担当者を無効にすることはできません。"),
		new CMsgRec(getMsgNo(ERR_TANTOKENGEN), "自担当者の担当者マスタ登録の権限を無効にすることはできません。"),

		new CMsgRec(getMsgNo(MISETTEI_HINAGATA),  	"雛型が未設定です。"),
		new CMsgRec(getMsgNo(INVALID_BUMONPATTERN),  	"パターンが存在しません、新規登録してください。"),
		new CMsgRec(getMsgNo(INVALID_BUMONPATTERN_YUKOKIKANGAI),  "有効期間外の部門はツリーから除外します。"),
		new CMsgRec(getMsgNo(MISETTEI_NENDO),	"年度が未設定です。"),
		new CMsgRec(getMsgNo(NO_PREPARE),	 "まだ用意していません。"),
		new CMsgRec(getMsgNo(INVALID_SHUBETSU),		"種別を選択してください。"),

		new CMsgRec(getMsgNo(NOTFOUND_DELETED),		"すでに削除されています。"),

		new CMsgRec(getMsgNo(NO_DATA),	"該当データがありません。"),

		new CMsgRec(getMsgNo(NOTFOUND_DELETEDDENPYO),	"この伝票は存在しません。"),

		new CMsgRec(getMsgNo(NO_RIREKIDATA), "履歴伝票がありません。"),

		new CMsgRec(getMsgNo(DATE_ISNOT_INORDER), "日付の並び順が正しくありません。"),
		new CMsgRec(getMsgNo(DATE_ISNOT_BIGGEST), "最大日付を入力してください。"),
		new CMsgRec(getMsgNo(NEED_SELECT_OYA),  "レイアウト項目を選択してください。"),
		new CMsgRec(getMsgNo(INVALID_KEISANSHIKI),  "計算式が正しく入力されていません。"),

		new CMsgRec(getMsgNo(ERR_TAICHAKUGOKEI),	"貸借金額は一致しません。確認してください。"),
		new CMsgRec(getMsgNo(ERR_SHOKUCHI_TAICHAKUGOKEI),	"諸口の貸借金額は一致しません。処理を続行してよろしいですか？"),
		new CMsgRec(getMsgNo(END_MOTODEN),	"全て削除されました。元伝票を終了します。"),
		new CMsgRec(getMsgNo(END_MOTODEN_2),	"この伝票は帳簿の条件から外れました。元伝票を終了します。"),
		new CMsgRec(getMsgNo(MOTODEN_NEXT),	"この伝票は帳簿の条件から外れました。次の伝票を表示します。"),
		new CMsgRec(getMsgNo(INVALID_YUKOKIKAN),	"有効期間内ではありません。"),
		new CMsgRec(getMsgNo(ERR_NOSELECTCHOHYO),	"帳票が選択されていません。"),
		new CMsgRec(getMsgNo(ERR_DOJIIDSU_OVER),	"同時接続数が範囲を超えています。"),
		new CMsgRec(getMsgNo(ERR_IDSU),	"ID数を正しく設定してください。"),
		new CMsgRec(getMsgNo(ERR_CUSTOMTYPE1), "このIDは、会計事務所マスタで使用しています。"),
		new CMsgRec(getMsgNo(ERR_CUSTOMTYPE2), "このIDは、企業マスタで使用しています。"),
		new CMsgRec(getMsgNo(ENABLE_FUSEN),	"付箋入力はできません。"),

		new CMsgRec(getMsgNo(ERR_KESSAN_SANSHOLOOP),	"参照項目の設定内容に問題があります。確認してください。"),
		new CMsgRec(getMsgNo(ERR_KESSAN_SANSHODLG),	"参照先の項目をリストの中から選択してください。"),
		new CMsgRec(getMsgNo(ASR_KESSAN_DELKAMOKUS),	"参照設定を行うと集計対象の科目はクリアされます。よろしいですか?"),
		new CMsgRec(getMsgNo(NOTSUPPORTED_ETAX), "決算書形式が旧形式のため実行できません。"),

		new CMsgRec(getMsgNo(ERR_KESSAN_ETAX1),	"e-Tax設定内容に問題があります。確認してください。"),
		new CMsgRec(getMsgNo(ERR_WRONG_ETAXVER) , "バージョンが一致しません。"),
		new CMsgRec(getMsgNo(ERR_ETAX_NOMATCH), "この組み合わせはe-Taxにありません。このまま確定してもよろしいですか？"),
		new CMsgRec(getMsgNo(ERR_SAME_ETAXID), "変動事由に同じe-Taxが設定されています。このまま確定してもよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_KAKUTEI_ETAX_MISETTEI), "e-Taxが設定されていません。このまま確定してもよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_ETAXHENKAN), "e-Tax設定で変換できなかった項目を「空白」にします。よろしいですか？"),
		new CMsgRec(getMsgNo(ASR_ETAXCHILDCLEAER), "このe-Taxと子供のe-Taxに親子関係がないため、\n子供のe-Tax設定がクリアされます。よろしいですか？"),
		new CMsgRec(getMsgNo(ASR_ETAXKANREN), "全ての項目に自動関連付けする場合は「OK」を、\n未設定のみ自動関連付けする場合は「未設定のみ」を選択してください。"),
		new CMsgRec(getMsgNo(ERR_HOUJINDENSHI_ETAX), "バージョンが変更されているため、e-Taxに設定することはできません。\n 決算書マスタ登録でバージョンを戻してから設定して下さい。"),
		new CMsgRec(getMsgNo(INFO_ETAXHENKAN_NASHI), "変換できなかった項目があります。確認して再設定して下さい。"),
		new CMsgRec(getMsgNo(ERR_GOTOMOTOCHO_DELETEDKAMOKU), "削除された科目のため元帳に移動できません。"),
		new CMsgRec(getMsgNo(ERR_GOTOMOTOCHO_NOBUMONKAMOKU), "部門管理しない科目のため元帳に移動できません。"),
		new CMsgRec(getMsgNo(ERR_NOTFOR_HENDOJIYU), "この項目には変動事由が設定できません。このまま確定してもよろしいですか？"),

		new CMsgRec(getMsgNo(ERR_HENDOJIYU_NOETAX), "決算書印刷マスタの株主資本変動計算書設定でe-Taxが設定されていない変動事由があるため出力できません。"),
		new CMsgRec(getMsgNo(ERR_HENDOJIYU_NOPAREETAX), "決算書印刷マスタの株主資本変動計算書設定でe-Taxの組合せが正しくない変動事由があるため出力できません。" ),
		new CMsgRec(getMsgNo(ASR_KESSANINSATSU_TOROKU_HENDOJIYU_NOETAX), "株主資本変動計算書設定でe-Taxが設定されていない変動事由があります。登録してよろしいですか？" ),
		new CMsgRec(getMsgNo(ASR_KESSANINSATSU_TOROKU_HENDOJIYU_NOPAREETAX), "株主資本変動計算書設定でe-Taxの組合せが正しくない変動事由があります。登録してよろしいですか？" ),
		new CMsgRec(getMsgNo(ERR_ETAXVERSION), "マスタが不整合のため、処理を続行できません。\n ヘルプを参照してマスタ設定を行ってください。"),
		new CMsgRec(getMsgNo(ERR_YUNYUKARIBARAI),	"残高登録又は仕訳入力されている為、輸入仮払消費税は変更できません。"),

		new CMsgRec(getMsgNo(INVALID_TORIHIKIHANYOCHOHYOMST),	"新規登録してください。"),
		new CMsgRec(getMsgNo(ASR_TORIHIKIHANYOCHOHYOMST_KAMOKU), "空白行に科目が設定されています。タイトルがない行は登録すると無効となります。登録してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_TORIHIKIHANYOCHOHYOMST_GOKEI), "空白行に合計が設定がされています。タイトルがない行は登録すると無効となります。登録してよろしいですか？"),

		new CMsgRec(getMsgNo(ERR_KESSAN_ETAX2),	"e-Tax設定内容に問題があります。確認してください。"),
		new CMsgRec(getMsgNo(ERR_KESSAN_ETAX3),	"e-Tax設定内容に問題があります。確認してください。"),
		new CMsgRec(getMsgNo(INFO_KAIKEIMENU_TORIKESHI),	"企業情報が変更されたため未登録の入力を取消します。"),
		new CMsgRec(getMsgNo(INFO_ENTRYFRM_TORIKESHI),	"企業情報が変更されたため画面を取消します。"),

		new CMsgRec(getMsgNo(ERR_SHISAN_MISENTAKUKAMOKU),	"未選択の科目があります。科目を全て選択してください。"),
		new CMsgRec(getMsgNo(ERR_SHISAN_SHUKEI),	"集計項目への出力設定内容に問題があります。確認してください。"),
		new CMsgRec(getMsgNo(ERR_SHISAN_SANSHOMIKANREN),	"参照先が設定されていません。設定してください。"),
		new CMsgRec(getMsgNo(ERR_SHISAN_NOTLEAF),	"科目の関連付けは末端の見出しに対してのみ可能です。"),
		new CMsgRec(getMsgNo(ERR_SHISAN_SETTEI),	"階層の数が制限を超えました。"),
		new CMsgRec(getMsgNo(ERR_NOTEQUAL_KESSANVERSION),	"決算書形式が一致しません。"),
		new CMsgRec(getMsgNo(ERR_HENDO_MISETTEI),	"変動額の内訳が正しく設定されていません。"),
		new CMsgRec(getMsgNo(ASR_SHISAN_DELKAMOKUS),	"科目が設定されています。削除してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_SHISAN_NEW),	"入力中の内容が破棄されます。処理を続行してよろしいですか？"),
		new CMsgRec(getMsgNo(NOTICE_SAIRUYOU),	"以前のデータを再利用しました。"),
		new CMsgRec(getMsgNo(NO_DATA_ORACLEDBTOOL),	"データがありません。"),
		new CMsgRec(getMsgNo(ERR_DATE_NOTCHANGED),	"日付が変更されていません。"),
		new CMsgRec(getMsgNo(CANCELED_EXISTDENPYO),	"来期もしくは指定した今期末以降に伝票が発生しているため実行できません。"),
		new CMsgRec(getMsgNo(ERR_USING_USERGROUP),  "以下の企業でグループ企業として設定されているため、削除できません。"),

		new CMsgRec(getMsgNo(ASR_TAISHAKU),	"貸借金額が一致しません。登録してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_MODIFY),	"変更内容が失われますが、いいですか？"),
		new CMsgRec(getMsgNo(ASR_MODIFY_NEW),	"入力中の伝票が破棄されます。処理を続行してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_TOROKU),	"登録してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_DELETE),	"削除してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_DELETE_BUMONPATTERN),	"パターン全体を削除します。削除してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_DELETE_SUMBUMON),	"部門を削除します。削除してよろしいですか？"),

		new CMsgRec(getMsgNo(ASR_EDIT_KETASU),	"桁数がオーバーしています。編集してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_MISETTEI_TOROKU),	"未設定の項目があります。登録してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_MISETTEI_EXIT),	"未設定の項目があります。終了してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_CONNECTKG),	"企業に接続しますか？"),
		new CMsgRec(getMsgNo(ASR_EXIT),   "終了してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_RELOGIN),   "再ログインしてよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_TOROKU_MOJISUOVER),	"一行の文字数が長すぎます。確定してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_TOROKU_LINESUOVER),	"行数がオーバーしています。確定してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_TOROKU_KETASU),	"桁数がオーバーしています。登録してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_START),	"処理を開始します。よろしいですか？"),
		new CMsgRec(getMsgNo(ERR_MUKO_DENPYO),	"無効な伝票の為、登録できません。"),
		new CMsgRec(getMsgNo(ASR_DELETE_KIGYO),	"企業を削除すると、全てのデータが破棄されます。削除してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_MODIFY_CONTINUE),	"内容が変更されています。処理を続行してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_STOP_PRINTING),				"印刷中です。処理を取消してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_HENDO_MISETTEI_EXIT),	"変動額の内訳が正しく設定されていません。確定してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_HENDO_HASKINGAKU),	"この変動事由には金額が設定されています。削除してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_HENDO_NONAME),	"変動事由のない金額は無効になります。確定してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_MODIFY_EXIT),	"変更内容が失われますが、終了しますか？"),
		new CMsgRec(getMsgNo(NO_PRINTER),	"プリンタがありません。"),
		new CMsgRec(getMsgNo(ERR_SENDING),	"送信できませんでした。"),
		new CMsgRec(getMsgNo(SUCCEED_SENDING),	"送信しました。"),
		new CMsgRec(getMsgNo(FILESIZE_TOO_LARGE),	"ファイルサイズが大き過ぎます。"),

		new CMsgRec(getMsgNo(ASR_SHUSHIMST_KAMOKUONPARENT),	"合計項目に科目が関連付けされています。登録してもよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_SHUSHIMST_MISETTEIKAMOKU),	"未設定の科目があります。登録してもよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_SHUSHIMST_BLANKMEISHO),	"名称が入力されていません。登録してもよろしいですか？"),
		new CMsgRec(getMsgNo(SHUSHIMST_INVALID),	"未設定の行があります。設定もしくは削除してください。"),
		new CMsgRec(getMsgNo(ERR_TSUKIKOSHO),	"会計期間が「1日～」の場合、月度名は「開始日の月名」を選択して下さい。"),

		new CMsgRec(getMsgNo(ASR_FUKUGEN),	"入力画面保存データがあります。復元しますか？"),
		new CMsgRec(getMsgNo(ASR_DELETE_FUKUGENMOTO),	"入力画面保存データを削除します。よろしいですか？"),
		new CMsgRec(getMsgNo(NOTICE_FIND_FUKUGENMOTO),	"入力画面保存データがあります。"),
		new CMsgRec(getMsgNo(FAILED_FUKUGEN),	"入力画面保存データを復元できませんでした。"),

		new CMsgRec(getMsgNo(ASR_KAKUTEI)	,	"確定してよろしいですか？"),
		new CMsgRec(getMsgNo(ASR_OVERWRITE_EXFUKUGEN)	,	"前回保存した入力データがあります。上書きしてもよろしいですか。"),
		new CMsgRec(getMsgNo(END_UPDATESETTEI)	,	"設定を反映しました。"),
		new CMsgRec(getMsgNo(END_UNLOCK)	,	"解除しました。"),
		new CMsgRec(getMsgNo(DISABLED_UNLOCK)	,	"解除できません。"),
		new CMsgRec(getMsgNo(NOT_LOCKED)	,	"禁止中ではありません。"),
		new CMsgRec(getMsgNo(HISSU_UNLOCKKEY)	,	"解除キーを入力してください。"),
		new CMsgRec(getMsgNo(ERR_UNLOCK)	,	"解除に失敗しました。"),
		new CMsgRec(getMsgNo(MUKO_KAIJOKEY)	,	"解除キーは無効になりました。"),
		new CMsgRec(getMsgNo(OVER_MOTOCHOMAXMEISAI)	,	"一度に処理できるデータ件数を超えました。"),
		new CMsgRec(getMsgNo(ASR_KARIHOZON)	,	"入力途中のデータを仮保存します。(サーバへの更新ではありません)\nこのデータは次回画面起動時に復元できます。\n保存して終了しますか？"),

		new CMsgRec(getMsgNo(DATA_READING),	"データ取得中"),
		new CMsgRec(getMsgNo(DATA_UPDATING),	"データ更新中"),
		new CMsgRec(getMsgNo(DATA_DELETING),	"データ削除中"),
		new CMsgRec(getMsgNo(DATA_READING_ZANDAKA),	"残高取得中"),
		new CMsgRec(getMsgNo(COMPARA_ERROR),	"範囲指定が間違っています。"),
		new CMsgRec(getMsgNo(NYURYOKUKANO_ERROR),	"伝票入力可能期間外です。"),
		new CMsgRec(getMsgNo(MEISAIKAISHI_ERROR),	"明細情報保持開始日より前の日付です。"),

		new CMsgRec(getMsgNo(DISABLETOSHOW_MOTODEN),			"元伝票は存在しません。"),
		new CMsgRec(getMsgNo(NOKENGEN_MOTODEN),			"この伝票を参照する権限がありません。"),
		new CMsgRec(getMsgNo(NOKENGEN_FUSEN),			"この付箋を参照する権限がありません。"),
		new CMsgRec(getMsgNo(ALREADY_TIMEOVER_CANCELED),		"既に禁止解除されています。"),
		new CMsgRec(getMsgNo(ASR_CANCEL_TIMEOVER),		"禁止状態を解除してよろしいですか？"),
		new CMsgRec(getMsgNo(DELETE_CHK),			"削除できません。"),

		new CMsgRec(getMsgNo(ERR_INSTALL),	"インストールデータエラー。"),
		new CMsgRec(getMsgNo(ERR_FUSEN_BLANKLINE),	"空白行に付箋が付いています。"),

		new CMsgRec(getMsgNo(PROGRAM_ERROR), "プログラムエラーです。"),
		new CMsgRec(getMsgNo(MAINTENANCE_INFO), "サーバーに接続できません。"),
		new CMsgRec(getMsgNo(UNCATCH_ERROR),  "クライアントエラー。"),
		new CMsgRec(getMsgNo(EMERGENCY_ERROR),		"予期せぬエラー。"),
		new CMsgRec(getMsgNo(CONFIRM_EXIT),		"まだ動いている画面があります。終了してよろしいですか？"),
		new CMsgRec(getMsgNo(CONFIRM_RELOGIN),		"まだ動いている画面があります。再ログインしてよろしいですか？"),
		new CMsgRec(getMsgNo(INVALID_SEIZOGENKA),		"製造原価の科目が使用されています。"),
		new CMsgRec(getMsgNo(NO_DATA_ORGDEN),		"コピー元伝票が存在しません。"),
		new CMsgRec(getMsgNo(SQL_ERROR),		"SQLエラーが発生しました。"),
		new CMsgRec(getMsgNo(IO_ERROR),		"IOエラーが発生しました。"),
		new CMsgRec(getMsgNo(CORBA_ERROR),		"CORBAエラー。"),
		new CMsgRec(getMsgNo(INFO_RETRY), "ハンドルエラー。"),
		new CMsgRec(getMsgNo(SERVER_ERROR),		"サーバーエラーです。"),
		new CMsgRec(getMsgNo(NOT_CONNECT),		"通信回線が接続されていません。"),
		new CMsgRec(getMsgNo(EJB_TIMEOUT),		"サーバーの有効時間を超過しました。メニューを再起動してください。"),
		new CMsgRec(getMsgNo(SQL_NODATA),		"更新しようとしたレコードが存在しませんでした。"),
		new CMsgRec(getMsgNo(SQL_TIMEOUT),		"タイムアウトにより更新できませんでした。"),
		new CMsgRec(getMsgNo(NOT_CONNECT_TO_CLIENT),		"クライアントとの通信が切断されました。"),
		new CMsgRec(getMsgNo(SSAS_ERROR),		"SaaS認証に失敗しました。"),
		new CMsgRec(getMsgNo(SYSTEM_CHOSA), "システム調査"),

		new CMsgRec(getMsgNo(INFO_PGENTRY),		"入力系が起動しています。"),
		new CMsgRec(getMsgNo(INFO_PGMSTMENTE),		"マスタメンテが起動しています。"),
		new CMsgRec(getMsgNo(INFO_PGKOSHIN),		"更新系が起動しています。"),
		new CMsgRec(getMsgNo(INFO_PGOTHER),		"他のプログラムが起動しています。"),
		new CMsgRec(getMsgNo(INFO_DUPLICATE),		"メニューは既に起動されています。"),
		new CMsgRec(getMsgNo(INFO_FORBIDDEN),		"このマシンからは接続できません。"),
		new CMsgRec(getMsgNo(INFO_EXPIRATION),		"期限切れのためこのマシンからは起動できません。"),
		new CMsgRec(getMsgNo(INFO_NOOSHIRASE),		"お知らせはありません。"),
		new CMsgRec(getMsgNo(INFO_SVR_PGENTRY),		"他のマシンで入力系か更新系が起動しています。"),
		new CMsgRec(getMsgNo(INFO_SVR_PGMSTMENTE),		"他のマシンでマスタメンテか更新系が起動しています。"),
		new CMsgRec(getMsgNo(INFO_SVR_PGKOSHIN),		"他のマシンで更新系が起動しています。"),
		new CMsgRec(getMsgNo(INFO_SVR_PGOTHER),		"他のマシンでプログラムが起動しています。"),

		new CMsgRec(getMsgNo(LOGOUT_WARNING),		"会社設定の情報が変更されたためログアウトします。"),
		new CMsgRec(getMsgNo(CLOSE_WARNING),		"会社設定の情報が変更されたため終了します。"),
		new CMsgRec(getMsgNo(RELOGIN_NEEDED),		"管理情報が変更されたため再ログインをしてください。"),

		new CMsgRec(getMsgNo(INFO_PGACTIVE),	"まだ動いている画面があります。終了してください。"),
		new CMsgRec(getMsgNo(NO_DATA_KIGYO),		"企業が登録されていません。"),
		new CMsgRec(getMsgNo(INVALID_HISSU_KIGYO),		"企業を選択してください。"),

		new CMsgRec(getMsgNo(LOGIN_CORPORATEID),		"企業ID／会計事務所IDを入力してください。"),
		new CMsgRec(getMsgNo(LOGIN_OPERATORID),		"ユーザーIDを入力してください。"),
		new CMsgRec(getMsgNo(LOGIN_PASSWORD),		"パスワードを入力してください。"),
		new CMsgRec(getMsgNo(LOGIN_NEWPASSWORD),		"新しいパスワードを入力してください。"),
		new CMsgRec(getMsgNo(LOGIN_REPASSWORD),		"確認パスワードを入力してください。"),
		new CMsgRec(getMsgNo(LOGIN_NOTSAMEPW),		"確認パスワードと一致しません。"),
		new CMsgRec(getMsgNo(LOGIN_ERR_UPDATE),		"プログラムのバージョンアップが必要なため自動アップデートを行います。"),
		new CMsgRec(getMsgNo(LOGIN_FE_ERR),		"ログインできません。"),
		new CMsgRec(getMsgNo(LOGIN_SAASKGBANGO),		"企業番号を入力してください。"),
		new CMsgRec(getMsgNo(LOGIN_SAASBANGO),		"利用者番号を入力してください。"),

		new CMsgRec(getMsgNo(NOTFOUND_RENKEIDIR),	"連携ファイルのパスが見つかりません。"),
		new CMsgRec(getMsgNo(ERR_ANTHERUSED),		"他のマシンでこのマスタを使用する操作を行っています。"),
		new CMsgRec(getMsgNo(NO_FILE),		"ファイルが見つかりません。"),
		new CMsgRec(getMsgNo(FILE_OPEN_ERROR),		"ファイルをオープンできません。"),
		new CMsgRec(getMsgNo(FILE_FORMAT_ERROR),		"ファイルの形式が違います。"),
		new CMsgRec(getMsgNo(NO_CONVDEF),		"販売管理連携マスタ登録をしてください。"),
		new CMsgRec(getMsgNo(XML_ISBROKEN),		"連携ファイルが破損しています。"),
		new CMsgRec(getMsgNo(CANCEL_TORIKOMI),		"取込処理は取り消されました。"),
		new CMsgRec(getMsgNo(ASR_DELETE_TAISHOGAIMAST),	"取込対象外のマスタデータが存在します。削除しますか？"),
		new CMsgRec(getMsgNo(NO_DENNO),		"伝票番号が取得できません。"),
		new CMsgRec(getMsgNo(NO_DENPYODATE),		"伝票日付が取得できません。"),
		new CMsgRec(getMsgNo(NO_ITEMCONV),		"項目変換定義が取得できません。"),
		new CMsgRec(getMsgNo(ERR_RENKEIMASTER),		"マスタ不整合です。エラー詳細を参照してください。"),
		new CMsgRec(getMsgNo(ERR_BEFOREUNYODATE),		"運用開始日付以降の日付を入力してください。"),
		new CMsgRec(getMsgNo(ERR_RENKEIZENZENKIDATE),		"期間外の伝票が含まれています。取込はキャンセルされました。"),
		new CMsgRec(getMsgNo(ASR_RENKEIKIKANGAIDATE),	"前期の伝票が存在します。処理を続行しますか？"),
		new CMsgRec(getMsgNo(CANCEL_RENKEIKIKANGAIDATE),	"前期の伝票が含まれています。取込はキャンセルされました。"),

		new CMsgRec(getMsgNo(ASR_HANBAITORIKOMI),	"販売データ取込みを実行します。よろしいですか？"),
		new CMsgRec(getMsgNo(ASR_MSTDATATORIKOMI),	"マスタの取込みを実行します。よろしいですか？"),
		new CMsgRec(getMsgNo(MISETTEI_MSTDATA),	"マスタが未設定です。マスタの設定を行ってください。"),
		new CMsgRec(getMsgNo(NO_DATA_LOG),	"ログはありません。"),
		new CMsgRec(getMsgNo(ERR_TEIKYOTEIGI),	"摘要定義が多すぎます。定義を減らしてください。"),
		new CMsgRec(getMsgNo(ERR_TAISHOGAI_ZEIKBN),	"対象外の税区分は設定できません。"),

		new CMsgRec(getMsgNo(INVALID_HISSU_BUMON),	"部門を選択してください。"),
		new CMsgRec(getMsgNo(INVALID_HISSU_KAMOKU),	"科目を選択してください。"),
		new CMsgRec(getMsgNo(INVALID_HISSU_OUTFORM),	"出力書類を選択してください。"),
		new CMsgRec(getMsgNo(OVERERR_MAX_BUMONSU),	"選択できる部門は12部門までです。"),
		new CMsgRec(getMsgNo(NORELATION_KAMOKU),	"決算書マスタを正しく設定してください。"),
		new CMsgRec(getMsgNo(NORELATION_BLUEKAMOKU),	"青色申告マスタを正しく設定してください。"),
		new CMsgRec(getMsgNo(NORELATION_SHISAN_KAMOKU),	"試算表マスタで、関連付けられていない科目があります。"),
		new CMsgRec(getMsgNo(ERR_SEIZOGENKA_ZANDAKA),	"製造原価科目に残高が発生しています。"),

		new CMsgRec(getMsgNo(INFO_NENJIEXC),	"年次繰越を実行します。よろしいですか？"),
		new CMsgRec(getMsgNo(INFO_GENKASHOKYAKU),	"減価償却を実行します。よろしいですか？"),
		new CMsgRec(getMsgNo(ERR_NEEDSNENDO),	"作成する年度名を入力してください。"),
		new CMsgRec(getMsgNo(INFO_NORMALEND),	"処理は正常に終了しました。"),
		new CMsgRec(getMsgNo(INFO_STARTEXC),	"テスト伝票削除処理を実行します。よろしいですか？"),
		new CMsgRec(getMsgNo(INFO_RETURNEXC),	"年度戻し処理を実行します。よろしいですか？"),
		new CMsgRec(getMsgNo(ENABLE_RETURN),		"年度戻し処理は実行できません。"),
		new CMsgRec(getMsgNo(ASR_GETUJIKOSHIN),	"月次更新を実行します。よろしいですか？"),
		new CMsgRec(getMsgNo(ASR_NENJIKOSHIN),	"年次更新を実行します。よろしいですか？"),
		new CMsgRec(getMsgNo(UNABLE_GETUJIKOSHIN),	"今年度最終月のため年次更新を実行してください。"),
		new CMsgRec(getMsgNo(UNABLE_NENJIKOSHIN),	"月次更新を実行してください。"),
		new CMsgRec(getMsgNo(NO_FURIKOMIMOTO),	"存在しない振込元番号です。"),
		new CMsgRec(getMsgNo(NO_SHOYOINDEX),	"処理対象となる賞与がありません。"),
		new CMsgRec(getMsgNo(ASR_ZAIMURENKEI),	"財務データを作成します。よろしいですか？"),
		new CMsgRec(getMsgNo(INFO_CONNECTED),	"通信中のためこの操作はできません。"),
		new CMsgRec(getMsgNo(SQL_ERROR),	"データベースのアクセスでエラーが発生しました。"),
		new CMsgRec(getMsgNo(NOT_COMPLETE_KESSAN),	"決算処理が未完了です。"),
		new CMsgRec(getMsgNo(ASR_NENJIKURIKOSHI),	"以下のデータが削除されます。年次繰越を実行しますか？"),
		new CMsgRec(getMsgNo(NOT_COMPLETE_RETURN),	"年度を戻すことができませんでした。"),
		new CMsgRec(getMsgNo(NOT_COMPLETE_GENKASHOKYAKU),	"「減価償却処理」を実行してください。"),
		new CMsgRec(getMsgNo(NOT_COMPLETE_TRIGGER),	"トリガーの有効化に失敗しました。"),
		new CMsgRec(getMsgNo(NO_DECIDE_KAMOKUTIKEI),	"科目体系が決定できないため、実行出来ませんでした。"),
		new CMsgRec(getMsgNo(NOT_PRACTICE_LOGINOTHER),	"以下のユーザがログイン中の為、実行出来ません。"),

		new CMsgRec(getMsgNo(NOTFOUND_KGVAR),    "会計マスタが未登録です。"),
		new CMsgRec(getMsgNo(NOTFOUND_CURNENDO),    "本年度情報が取得できません。"),
		new CMsgRec(getMsgNo(NOTFOUND_KGCONFIG),    "会計年度情報が取得できません。"),

		new CMsgRec(getMsgNo(LOGIN_ERR_ID),		"ログインできません。企業IDとユーザIDを再度確認してください。"),
		new CMsgRec(getMsgNo(LOGIN_ERR_AUTH),		"ログインできません。担当者登録のアクセス権設定をご確認ください。"),
		new CMsgRec(getMsgNo(LOGIN_ERR_PASSWORD),		"ログインできません。パスワードが違います。パスワードを再度確認してください。"),
		new CMsgRec(getMsgNo(LOGIN_ERR),			"ログインできません。"),
		new CMsgRec(getMsgNo(LOGIN_ERR_DOUBLE),		"別のマシンでこのユーザIDはログイン中です。"),
		new CMsgRec(getMsgNo(LOGIN_ERR_OVER),		"ログインが停止されました。"),
		new CMsgRec(getMsgNo(LOGIN_ERR_HOST),		"このマシンから指定の企業ID／会計事務所IDではログインできません。"),
		new CMsgRec(getMsgNo(LOGIN_DENIED),		"ログイン禁止中です。パスワード、またはID間違いにより、ロックがかかりました。最大1時間お待ちください。"),
		new CMsgRec(getMsgNo(LOGIN_STOPPAGE),		"ただいまログインできません。"),
		new CMsgRec(getMsgNo(LOGIN_ERR_EXPIRED),			"このIDは期限切れのためログインできません。"),
		new CMsgRec(getMsgNo(LOGIN_ERR_NOTEXISTKG),			"この企業は削除されたためログインできません。"),
		new CMsgRec(getMsgNo(LOGIN_ERR_REACHMAXCONNSU),			"接続数が最大に達しているためログインできません。"),
		new CMsgRec(getMsgNo(LOGIN_ERR_MUKO),			"ログインが無効です。再度ログインしてください。"),

		new CMsgRec(getMsgNo(COMM_ROUTE_ERR),		"ネットワーク環境に問題があります。確認してください。"),
		new CMsgRec(getMsgNo(ERR_RIREKIOVER),				"修正できません。"),
		new CMsgRec(getMsgNo(CANCEL_ERR_OVER),		"強制的に停止状態を解除しました。"),
		new CMsgRec(getMsgNo(DB_ERR),		"データベース不整合です。"),
		new CMsgRec(getMsgNo(CIPHER_ERR),		"暗号エラー"),
		new CMsgRec(getMsgNo(ERR_FORMPATH),		"SVF Formのパスを取得できませんでした。"),
		new CMsgRec(getMsgNo(ERR_PDFPATH),		"PDFファイルのパスを取得できませんでした。"),
		new CMsgRec(getMsgNo(ERR_HAITA_CHANGED),		"このマスタは他から変更されているため登録できません。"),
		new CMsgRec(getMsgNo(ERR_HAITA_DUPLICATE),		"既に使用されているコードが使われているため登録できません。"),
		new CMsgRec(getMsgNo(ERR_TOROKU_HOJOTENKAI),		"残高もしくは伝票で使用しているため登録できません。"),
		new CMsgRec(getMsgNo(WARNING_MSTPREPARE),		"マスタ準備中のため処理が取消されました。"),
		new CMsgRec(getMsgNo(TATSUJIN_GUIDEINFO),		"本機能は達人シリーズをご利用ください。"),
	};

	/**
	 * Returns 0 for every input. The argument is not read.
	 */
	public static int getErrHelpTopicid(int no)
	{
		return (0);
	}

	/**
	 * Creating an instance gives access to no instance state, because everything in the class is
	 * static.
	 */
	public CMessages()
	{
	}

	/**
	 * Command-line entry point whose only job is to run the CSV export.
	 */
	public static void main(String[] args) {
		writeMsglist();
	}

	/**
	 * Writes one line per MsgTbl entry, in table order, to msglist.csv. The relative path resolves
	 * against the working directory of the process. The number written is the stripped key, so
	 * flag bits do not appear in the file, and duplicate numbers produce duplicate lines.
	 */
	public static void writeMsglist() {
		// Any exception raised while opening or writing is caught and discarded, so the caller
		// gets no indication that the file is missing or incomplete.
		try {
			FileWriter fw = null;
			// The second argument opens the file in append mode, so each run adds a full copy of
			// the table after any earlier content instead of replacing it.
			fw = new FileWriter("msglist.csv",true);
			for (int i = 0, rcount = MsgTbl.length; i < rcount; ++i) {
				String msgdata[] = new String[2];
				msgdata[0] = String.valueOf(MsgTbl[i].No);
				msgdata[1] = MsgTbl[i].Msg;
				// The two fields are joined with a plain comma and no quoting, and each record
				// ends with CRLF regardless of platform. A message that contains "\n", such as
				// ASR_ETAXCHILDCLEAER, spreads over more than one physical line.
				String reccsv = msgdata[0] + "," + msgdata[1] + "\r\n" ;

				fw.write(reccsv);
			}
			fw.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Turns an array of extra strings into one CSV line and marks it with a leading tab, which
	 * unpackAdditional checks before parsing.
	 */
	public static String
	packAdditional(String add[])
	{
		// A null array gives null rather than a marked empty line, so "no extras" stays
		// distinguishable from a marked line.
		if (add == null) {
			return (null);
		}

		CCsvWriter.CCsvLine li = new CCsvWriter.CCsvLine();

		// Items are written in array order, so unpackAdditional sees them at the same indexes,
		// provided the reader parses what the writer produced.
		for (int i = 0; i < add.length; i++) {
			li.writeItem(add[i]);
		}

		// The tab is put in front of the CSV text and is the only marker unpackAdditional accepts.
		// Any string without it is rejected there.
		return ("\t" + li.getLine());
	}

	/**
	 * Reverses packAdditional. It returns null for a null or empty input, for a string not
	 * starting with a tab, and when the parser reports no items. Otherwise it returns a new array
	 * holding every parsed item.
	 */
	public static String[]
	unpackAdditional(String packedline)
	{
		if ((packedline == null) || (packedline.length() == 0)) {
			return (null);
		}
		// A string that does not start with the tab produced by packAdditional is treated as
		// carrying no extras, instead of being parsed as CSV.
		if (packedline.charAt(0) != '\t') {
			return (null);
		}

		CCsvReader.CCsvLine li = new CCsvReader.CCsvLine();
		// The whole string, including its leading tab, is handed to the parser as it stands.
		li.parseLine(packedline);
		String addit[];

		int itmcount = li.getItemCount();
		// A zero or negative item count gives null rather than an empty array, so callers only
		// need one check for "no extras".
		if (itmcount <= 0) {
			addit = null;
		} else {
			// The array is sized to the parsed count and filled by index, so item i of the line
			// becomes element i.
			addit = new String[itmcount];
			for (int i = 0; i < itmcount; i++) {
				addit[i] = li.getItem(i);
			}
		}

		return (addit);
	}
}
