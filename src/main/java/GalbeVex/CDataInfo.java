package GalbeVex;

import CmData.CDateTime;

/**
 * 販売管理データ取込 画面表示用 データ情報クラス
 * 取込対象データ１種類ごとに１件
 */
public class CDataInfo
{
	/** 種別(処理対象定義のID) 空行は-1 */
	public int DataType;
	/** データ名 */
	public String Title;
	/** 受信データ作成日時(受信データなしはnull) */
	public CDateTime TrgDataTime;
	/** 伝票件数 */
	public int TotalDataCount;
	/** 削除伝票件数 */
	public int DelDataCount;
	/** 前回取込結果 */
	public CConvDataInfo ConvDataInfo;
	/** 取込実行 */
	public boolean Execute;
	/** 受信ファイル名 */
	public String FileName;
}
