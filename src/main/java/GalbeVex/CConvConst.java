/*
 * Defines bit-packed type codes and lookups over them. Bits 0xf0000 hold the system group, 0xff00
 * the system, 0xf0 the data type (sales, receipts, purchases, payments) and 0xf the master type.
 * Composite IDs are sums of these single-field constants. The private tables SysUseMast, FileName,
 * dataDef and RenkeiName map such IDs to the masters they use, file names and display names.
 * Static initializers run top to bottom, so each table must stay below the fields it reads.
 */
package GalbeVex;

import CmData.CCmConstant;
import CmData.CLoginInfo;
import CmData.CMyInfo;

import java.io.File;

/** データ変換処理 定義情報クラス */
public class CConvConst
{
	/** 部門システムコード１６進数マスク用文字列 */
	public static final int SYSGROUP_MASK = 0x00000f0000;

	/** 販システム */
	public static final int TSUBASA_HANBAI = 0x00010000;

	/** システムコード１６進数マスク用文字列 */
	public static final int SYSTEM_MASK = 0x0000ff00;
	
	/** システム共通コード用文字列 */
	public static final int TSH_COMSYS = 0x0000ff00;
	
	/** システムコード 整備 */
	public static final int TSH_SEIBI = 0x00000100;
	/** システムコード 鈑金 */
	public static final int TSH_BANKIN = 0x00000200;
	/** システムコード 車販(新・中古) */
	public static final int TSH_SHAHAN = 0x00000c00;
	/** システムコード 車販(新車) */
	public static final int TSH_SHAHAN_NEW = 0x00000400;
	/** システムコード 車販(中古車) */
	public static final int TSH_SHAHAN_USED = 0x00000800;

	/** データタイプ １６進数マスク用文字列 */
	public static final int DATATYPE_MASK = 0x000000f0;

	/** 売上データ 種別コード */
	public static final int TSH_URIAGE = 0x00000010;
	/** 入金データ 種別コード */
	public static final int TSH_NYUKIN = 0x00000020;
	/** 仕入データ 種別コード */
	public static final int TSH_SHIIRE = 0x00000040;
	/** 支払データ 種別コード */
	public static final int TSH_SHIHARAI = 0x00000080;

	/** マスタータイプ １６進数マスク用文字列 */
	public static final int MASTTYPE_MASK = 0x0000000f;

	/** 種別区分マスター 種別コード */
	public static final int TSH_SHUKEIKBN = 0x00000001;
	/** 諸費用マスター 種別コード */
	public static final int TSH_SHOHIYO = 0x00000002;
	/** 拠点マスター 種別コード */
	public static final int TSH_KYOTEN = 0x00000004;
	/** 金種区分マスター 種別コード */
	public static final int TSH_KINSHU = 0x00000008;

	/** 処理状態 変更 */
	public static int STA_MODIFY = 0;
	/** 処理状態 追加 */
	public static int STA_ADD    = 1;
	/** 処理状態 更新 */
	public static int STA_UPDATE = 2;
    /** 処理状態 削除 */
	public static int STA_DELETE = 3;

	/** ～売上 P&L管理部門コード(文字数：Byte) */
	/** 新車売上 */
	public static final int NEW_URIAGE    = TSUBASA_HANBAI + TSH_SHAHAN_NEW + TSH_URIAGE;
	/** 中古車売上 */
	public static final int USED_URIAGE  = TSUBASA_HANBAI + TSH_SHAHAN_USED + TSH_URIAGE;
	/** 整備売上 */
	public static final int SEIBI_URIAGE = TSUBASA_HANBAI + TSH_SEIBI + TSH_URIAGE;
	/** 鈑金売上 */
	public static final int BANKIN_URIAGE = TSUBASA_HANBAI + TSH_BANKIN + TSH_URIAGE;

	/** ～入金 P&L管理部門コード(文字数：Byte) */
	/** 車販入金 */
	public static final int SHAHAN_NYUKIN = TSUBASA_HANBAI + TSH_SHAHAN + TSH_NYUKIN;
	/** 整備入金 */
	public static final int SEIBI_NYUKIN  = TSUBASA_HANBAI + TSH_SEIBI + TSH_NYUKIN;
	/** 鈑金入金 */
	public static final int BANKIN_NYUKIN = TSUBASA_HANBAI + TSH_BANKIN + TSH_NYUKIN;
	/** 入金 */
	public static final int NYUKIN = TSUBASA_HANBAI + TSH_SEIBI + TSH_NYUKIN;
	/** 新車入金 */
	public static final int NEW_NYUKIN = TSUBASA_HANBAI + TSH_SHAHAN_NEW + TSH_NYUKIN;
	/** 中古車入金 */
	public static final int USED_NYUKIN = TSUBASA_HANBAI + TSH_SHAHAN_USED + TSH_NYUKIN;

	/** ～仕入   P&L管理部門コード(文字数：Byte) */
	/** 新車仕入 */
	public static final int NEW_SHIIRE  = TSUBASA_HANBAI + TSH_SHAHAN_NEW + TSH_SHIIRE;
	/** 中古車仕入 */
	public static final int USED_SHIIRE = TSUBASA_HANBAI + TSH_SHAHAN_USED + TSH_SHIIRE;

	/** ～支払   P&L管理部門コード(文字数：Byte) */
	/** 車販支払 */
	public static final int SHIHARAI = TSUBASA_HANBAI + TSH_SHAHAN + TSH_SHIHARAI;

	/** 売上 選択部門コード(文字数：Byte) */
	/** 売上 選択部門コード - 車販 */
	public static int SEL_SHAHAN_URI = TSUBASA_HANBAI + TSH_SHAHAN + TSH_URIAGE;
	/** 売上 選択部門コード - 整備 */
	public static int SEL_SEIBI_URI = TSUBASA_HANBAI + TSH_SEIBI + TSH_URIAGE;
	/** 売上 選択部門コード - 鈑金 */
	public static int SEL_BANKIN_URI = TSUBASA_HANBAI + TSH_BANKIN + TSH_URIAGE;

	/** 入金 選択部門コード(文字数：Byte) */
	/** 入金 選択部門コード - 車販 */
	public static int SEL_SHAHAN_NYU = TSUBASA_HANBAI + TSH_SHAHAN + TSH_NYUKIN;
	/** 入金 選択部門コード - 整備 */
	public static int SEL_SEIBI_NYU = TSUBASA_HANBAI + TSH_SEIBI + TSH_NYUKIN;
	/** 入金 選択部門コード - 鈑金 */
	public static int SEL_BANKIN_NYU = TSUBASA_HANBAI + TSH_BANKIN + TSH_NYUKIN;

	/** 車販仕入 選択部門コード(文字数：Byte) */
	public static int SEL_SHAHAN_SIR = TSUBASA_HANBAI + TSH_SHAHAN + TSH_SHIIRE;

	/** 車販支払 選択部門コード(文字数：Byte) */
	public static int SEL_SHAHAN_SHR = TSUBASA_HANBAI + TSH_SHAHAN + TSH_SHIHARAI;

	/**
	 * Each entry is a selectable system-and-data code plus the master bits that combination uses.
	 * For example, the maintenance-sales entry is 0x10110 + 0x1 + 0x2 + 0x4 = 0x10117.
	 */
	private static int[] SysUseMast = {
		//区分マスターの選択部門
		SEL_SHAHAN_URI + TSH_SHUKEIKBN + TSH_SHOHIYO + TSH_KYOTEN,	// 車販売上
		SEL_SEIBI_URI + TSH_SHUKEIKBN + TSH_SHOHIYO + TSH_KYOTEN,	// 整備売上
		SEL_BANKIN_URI + TSH_SHUKEIKBN + TSH_SHOHIYO + TSH_KYOTEN,	// 鈑金売上
		SEL_SHAHAN_NYU + TSH_SHOHIYO + TSH_KYOTEN + TSH_KINSHU,		// 車販入金
		SEL_SEIBI_NYU + TSH_SHOHIYO + TSH_KYOTEN + TSH_KINSHU,		// 整備入金
		SEL_BANKIN_NYU + TSH_SHOHIYO + TSH_KYOTEN + TSH_KINSHU,		// 鈑金入金
		SEL_SHAHAN_SIR + TSH_KYOTEN,					// 車販仕入
		SEL_SHAHAN_SHR + TSH_KYOTEN + TSH_KINSHU		// 車販支払
	};

	/** 売上・入金 部門コード(文字数：Byte) */
	/** 売上・入金 部門コード - 車販 */
	public static final int BMN_SHAHAN_URI = TSUBASA_HANBAI + TSH_SHAHAN + TSH_URIAGE + TSH_NYUKIN;
	/** 売上・入金 部門コード - 整備 */
	public static final int BMN_SEIBI_URI = TSUBASA_HANBAI + TSH_SEIBI + TSH_URIAGE + TSH_NYUKIN;
	/** 売上・入金 部門コード - 鈑金 */
	public static final int BMN_BANKIN_URI = TSUBASA_HANBAI + TSH_BANKIN + TSH_URIAGE + TSH_NYUKIN;

	/** 車販仕入・支払 部門コード(文字数：Byte) */
	public static final int BMN_SHAHAN_SIR = TSUBASA_HANBAI + TSH_SHAHAN + TSH_SHIIRE + TSH_SHIHARAI;

	/** ファイル名定義 */
	private static DataDef[] FileName = {
		new DataDef(TSH_URIAGE, "ALWURI"),
		new DataDef(TSH_NYUKIN, "ALWNYU"),
		new DataDef(TSH_SHIIRE, "ALWSIR"),
		new DataDef(TSH_SHIHARAI, "ALWSHR"),
		new DataDef(TSH_SHUKEIKBN, "ALWSYU"),
		new DataDef(TSH_SHOHIYO, "ALWSHY"),
		new DataDef(TSH_KYOTEN, "ALWKIF"),
		new DataDef(TSH_KINSHU, "ALWKNS")
	};

	/** 処理対象定義名称 */
	private static DataDef[] dataDef = {
		new DataDef(SEIBI_URIAGE,   "整備売上"),
		new DataDef(BANKIN_URIAGE,  "鈑金売上"),
		new DataDef(NEW_URIAGE, "新車売上"),
		new DataDef(USED_URIAGE, "中古車売上"),
		new DataDef(TSUBASA_HANBAI + TSH_COMSYS + TSH_NYUKIN,  "整備・鈑金・車販入金"),
		new DataDef(NEW_SHIIRE, "新車仕入"),
		new DataDef(USED_SHIIRE, "中古車仕入"),
		new DataDef(SHIHARAI,  "車販支払")
	};

	/** データタイプ・名称関連付け定義 */
	/** 連携DB側の名称定義用 */
	private static DataDef[] RenkeiName = {
		new DataDef(TSH_URIAGE,   "売上データ"),
		new DataDef(TSH_NYUKIN,   "入金データ"),
		new DataDef(TSH_SHIIRE,   "仕入データ"),
		new DataDef(TSH_SHIHARAI, "支払データ")
	};

	/** データタイプリスト */
	public static int[] DataTypes = {
		RenkeiName[0].ID, RenkeiName[1].ID,
		RenkeiName[2].ID, RenkeiName[3].ID
	};

	/**
	 * 指定のデータタイプ一覧から、使用するマスターを取得する。
	 * @param typelist 判定対象のデータタイプ一覧
	 */
	public static int getUsingDataType(int[] typelist)
	{
		// An empty list yields 0.
		int ret = 0x00000000;

		for(int i = 0; i < typelist.length; i++){
			// ORs together the whole matched entries, so the result carries system and data bits
			// as well as the master bits.
			ret = ret | getUsingDataType(typelist[i]);
		}
		return ret;
	}

	/**
	 * 指定のデータタイプから、使用するマスターを返す。
	 * @param dtype 判定対象のデータタイプ
	 */
	private static int getUsingDataType(int dtype)
	{
		int i, ret, len;

		len = SysUseMast.length;
				
		//部門システム・マスタータイプは判断しない
		ret = dtype & (~(SYSGROUP_MASK | MASTTYPE_MASK));
				
		for(i = 0; i < len; i++){
			//部門システム・マスタータイプは判断しない
			if((SysUseMast[i] & (~(SYSGROUP_MASK | MASTTYPE_MASK))) == ret){
				return SysUseMast[i];
			}
		}
		return 0x00000000;
	}

	/**
	 * 指定のシステム・データタイプが指定の処理対象内かを判別する。
	 * @param stype 判定対象のシステム(系列毎)
	 * @param dtype 判定対象のデータタイプ
	 * @param datalist 判定対象の処理対象一覧(全システム)
	 */
	public static boolean isShoriTaisho(int stype, int dtype, int[] datalist)
	{
		int mst, sys;

		// This mask keeps both system code bits and data type bits, not only the system.
		sys = stype & 0x0000fff0;
		mst = dtype & DATATYPE_MASK;

		for(int i = 0; i < datalist.length; i++){
			// True when any entry shares at least one data-type bit and at least one system or
			// data bit. For example, stype 0x100 with dtype 0x10 finds 0x10110. A dtype with no
			// data-type bits always gives false.
			if((datalist[i] & mst) != 0 && (datalist[i] & sys) != 0){
				return true;
			}
		}
		return false;
	}

	/** 指定のデータタイプから、ファイル名を返す */
	public static String getFileName(int targettype)
	{
		int len;

		// Keeps only the low byte; for example, 0x10110 becomes 0x10 and maps to "ALWURI". Each
		// table ID has a single bit, so a value carrying two type bits returns null.
		targettype = targettype & (DATATYPE_MASK | MASTTYPE_MASK);
		len = FileName.length;
		for(int i = 0; i < len; i++){
			if(FileName[i].ID == targettype) {
				return FileName[i].Name;
			}
		}
		return null;
	}

	/** 指定のデータタイプから、連携DB側の名称を返す */
	public static String getRenkeiName(int targettype)
	{
		int len;

		// A value with more than one data-type bit set, such as the 0x30 in the BMN_ codes,
		// matches no entry and returns null.
		targettype = targettype & DATATYPE_MASK;
		len = RenkeiName.length;
		for(int i = 0; i < len; i++){
			if((RenkeiName[i].ID & DATATYPE_MASK) == targettype) {
				return RenkeiName[i].Name;
			}
		}
		return null;
	}

	/** 指定の種別からシステムの系統を返す。 */
	public static int getSysGroup(int targettype)
	{
		// For example, 0x10110 gives 0x10000.
		return (targettype & SYSGROUP_MASK);
	}

	/**
	 * 処理対象のID一覧を取得する。
	 * データ種別毎とシステム毎のみ有効
	 */
	public static int[] getAvailableIDs(int mst)
	{
		// Counts in a first pass, then fills an exactly sized array in a second pass using the
		// same test.
		int len, mint;
		int[] rec;
		int count = 0;

		len = dataDef.length;

		// 使用可能データの件数を取得
		for(int i = 0; i < len; i++){
			mint = dataDef[i].ID & mst;
			// Keeps entries containing every bit of mst. For example, mst 0x100 keeps maintenance
			// sales (0x10110) and the shared receipts ID (0x1ff20). An mst of 0 keeps all eight
			// entries.
			if(mint == mst){
				count++;
			}
		}
		// 使用可能データのIDを保持
		rec = new int[count];
		count = 0;
		for(int i = 0; i < len; i++) {
			mint = dataDef[i].ID & mst;
			if(mint == mst){
				rec[count] = dataDef[i].ID;
				count++;
			}
		}
		return rec;
	}

	/** 指定のIDから処理対象の名称を返す */
	public static String getName(int targetID)
	{
		int len;

		len = dataDef.length;
		for(int i = 0; i < len; i++){
			// The match is exact on the full ID, including system-group bits, and returns null
			// when nothing matches.
			if(dataDef[i].ID == targetID){
				return dataDef[i].Name;
			}
		}
		return null;
	}

	/**
	  * 指定の種別からDB格納時の文字列を編集する。
	  * 6桁の16進数文字列とする
	  */
	public static String get6HexString(int type)
	{
		String base, ret;
		int len;

		// For example, 0x10110 gives "000000" + "10110", whose last six characters are "010110".
		// Values wider than 24 bits lose their high digits.
		base = "000000" + Integer.toHexString(type);
		len = base.length();
		ret = base.substring(len - 6, len);

		return ret;
	}
		
	/** 指定の種別から上位8bit(システム系統を含む)を1バイトで文字列化する */
	public static String get2HexString(int type)
	{
		// Takes the first two of the six hex digits, which are bits 16 to 23. For example, 0x10110
		// gives "01".
		return get6HexString(type).substring(0, 2);
	}

	/** 指定の種別から下位16bit(データ種別・システムコードを含む)を2バイトで文字列化する */
	public static String get4HexString(int type)
	{
		// Takes the last four hex digits, which are bits 0 to 15. For example, 0x10110 gives
		// "0110".
		return get6HexString(type).substring(2, 6);
	}

	/**
	 * 指定の部分のディレクトリ名を取得する。
	 * @param code 目的部分のコード
	 * @param li ログイン情報
	 */
	public static String getDir(String code, CLoginInfo li)
	{
		String dir = null;
		if(code == null){
			return null;
		}

		/* コンフィグファイル読み込み */
		CMyInfo myInfo = CMyInfo.getInfo(li.ConnCorpID);

		if(myInfo == null){
			/* データファイル初期値で処理 */
			dir = CCmConstant.getUserDir(code);
		} else {
			// A value from the per-company configuration takes precedence, and the default user
			// directory is used when the key is absent.
			dir = myInfo.read(code, null);
			if(dir == null){
				dir = CCmConstant.getUserDir(code);
			}
		}

		/* 一応語尾に区切り文字が付いてるか確認しておく */
		if(dir.endsWith(File.separator) != true){
			// Ensures callers can append a file name directly.
			dir = dir + File.separator;
		}
		return dir;
	}

	/**
	 * 指定の種別ＩＤからシステム系統の名称を返す。
	 * 対象となるもの以外はnullを返す。
	 * @param sysid システム系統のID
	 */
	public static String getSysTypeName(int sysid)
	{
		// The match is exact, so a code that also carries data or group bits, such as 0x10100,
		// returns null.
		switch(sysid){
		case TSH_SEIBI:
			return "整備システム";
		case TSH_BANKIN:
			return "鈑金システム";
		case TSH_SHAHAN_NEW:
			return "車販システム（新車）";
		case TSH_SHAHAN_USED:
			return "車販システム（中古車）";
		case TSH_SHAHAN:
			return "車販システム";
		case TSH_COMSYS:
			return "システム共通";

		default:
			break;
		}
		return null;
	}

	/** 名称・IDセット用 */
	private static class DataDef
	{
		/**
		 * Holds one code-to-string pair for the lookup tables above.
		 */
		public int ID;
		public String Name;

		public DataDef(int tid, String tname)
		{
			ID = tid;
			Name = tname;
		}
	}
}
