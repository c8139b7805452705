/*
 * Records one XML parsing error as a system type, data type, master kind and master code. It also
 * translates CConvItem sub-code types into its own ERRMST kinds.
 */
package GalbeVex;

import java.io.Serializable;

/**
 * データ変換バッチ XML解析エラー用情報クラス
 */
public class CConvErrInfo implements Serializable
{
	/** 種別 */
	public int SysType;
	/** 部門対象コード */
	public int DataType;
	/** マスター種別 */
	public int MstShubetu;
	/** マスターコード */
	public int MstCode;

	public static final int ERRMST_SHUKEIKBN = 1;
	public static final int ERRMST_SHOHIYO = 2;
	public static final int ERRMST_KYOTEN = 3;
	public static final int ERRMST_KINSHU = 4;
	public static final int ERRXML_KYOTEN = 5;
	public static final int ERRMST_BUMON = 6;
	public static final int ERRMST_KYOTUBUMON = 7;

	public CConvErrInfo()
	{
	}

	public CConvErrInfo(int st, int type, int shu, int code)
	{
		SysType    = st;
		DataType   = type;
		MstShubetu = shu;
		MstCode    = code;
	}

	/**
	 * Both the plain and combined cash-type sub-codes map to ERRMST_KINSHU. Any unlisted sub-code
	 * returns 0, which matches none of the ERR constants.
	 */
	public static int getMstShubetuFromSubCodeType(int subCodetype)
	{
		int ret = 0;
		switch(subCodetype){
		case CConvItem.SUBCODE_KYOTEN:
			ret = ERRMST_KYOTEN;
			break;
		case CConvItem.SUBCODE_SHUKEIKBN:
			ret = ERRMST_SHUKEIKBN;
			break;
		case CConvItem.SUBCODE_SHOHIYO:
			ret = ERRMST_SHOHIYO;
			break;
		case CConvItem.SUBCODE_KINSHU:
			ret = ERRMST_KINSHU;
			break;
		case CConvItem.SUBCODE_SHOHIYOKINSHU:
			ret = ERRMST_KINSHU;
			break;
		default:
			break;
		}
		return ret;
	}
}
