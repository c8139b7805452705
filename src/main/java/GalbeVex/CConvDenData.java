/*
 * Carries one slip for conversion: its combined data ID, current and previous status, slip number,
 * CDenpyoRec and branch code. The XML date and time fields take part in sorting but are not
 * serialized.
 */
package GalbeVex;

import AcData.CDenpyoRec;

import java.io.Serializable;

/**
 * データ変換処理 伝票情報クラス
 */
public class CConvDenData implements Serializable,Comparable
{
	public static final Class MYCLASS = (new CConvDenData()).getClass();
	public static final Class MYARRAYCLASS = (new CConvDenData[0]).getClass();

	/** 種別(データ種別,システム系統含む) */
	public int DataID;

	/** 伝票ステータス */
	public short Status;
	/** 伝票番号 */
	public String DenNo;
	/** 伝票レコード */
	public CDenpyoRec Denpyo;

	/** 拠点コード */
	public short KyotenCode;

	/**
	 * 置換対象のXMLファイルの日付時刻(シリアライズ対象外)
	*/
	transient public int XmlDate;
	transient public int XmlTime;

	/** 旧伝票ステータス */
	public short OldStatus;

	/**
	 * Orders by DataID, then XML date, then XML time, all ascending, then by Status descending.
	 * After deserialization the transient date and time are 0, so only DataID and Status decide
	 * the order.
	 */
	public int compareTo(Object obj)
	{
		int res;
		CConvDenData dt = (CConvDenData)obj;

		res = this.DataID - dt.DataID;
		if(res != 0){
			return res;
		}
		res = this.XmlDate - dt.XmlDate;
		if(res != 0){
			return res;
		}
		res = this.XmlTime - dt.XmlTime;
		if(res != 0){
			return res;
		}
		return dt.Status - this.Status;
	}
}
