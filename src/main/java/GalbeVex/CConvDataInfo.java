/*
 * Carries the record of one conversion batch run: its system type, title, conversion and
 * source-data times, total and deleted counts, result code and text, host and user IDs, and a
 * Vector of errors.
 */
package GalbeVex;

import CmData.CDateTime;

import java.io.Serializable;
import java.util.Vector;

/**
 * データ変換バッチ情報管理クラス
 *
 */
public class CConvDataInfo implements Serializable
{
	/**
	 * Creating an instance yields the same Class object as CConvDataInfo.class.
	 */
	public static final Class MYCLASS = (new CConvDataInfo()).getClass();

	public int SysType;
	public String Title;
	public CDateTime ConvertTime;
	public CDateTime TrgDataTime;
	public int TotalDataCount;
	public int DelDataCount;
	public int ConvResultCode;
	public String ConvResultString;
	public String HostID;
	public String UserID;
	public Vector ConvErrInfo;
}
