/*
 * Carries one master row for conversion: a combined master ID, status, code, name and summary
 * code. Code and SumCode default to 0.
 */
package GalbeVex;

import java.io.Serializable;

/**
 * データ変換処理 マスタ情報クラス
 */
public class CConvMastData implements Serializable
{
	public static final Class MYCLASS = (new CConvMastData()).getClass();
	public static final Class MYARRAYCLASS = (new CConvMastData[0]).getClass();

	/** 種別(マスターID,システム系統含む) */
	public int MastID;

	/** マスターステータス */
	public short Status;

	/** マスターコード */
	public short Code = 0;

	/** マスター名称 */
	public String Name;

	/** 集計コード */
	public short SumCode  = 0;
}
