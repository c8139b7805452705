/*
 * Holds the options for one execute call. The fields are public and unchecked, and Path must be
 * set before execute.
 */
package WelneVio;

import CmData.CDateRange;

public class CConvertJoken {

	public int SystemType;
	
	// 日付範囲
	public CDateRange DateRange = null;
	// 伝票を削除するかどうか
	public boolean DeleteDenpyo = false;
	// 取り込み元ファイルを削除するかどうか
	public boolean DeleteFile = false;
	// 期間外の伝票を取り込むかどうか
	public boolean KikangaiTaisho = false;
	// ファイルPath
	public String Path;
	// ヘッダを無視する
	public boolean IgnoreFirstLine;
}
