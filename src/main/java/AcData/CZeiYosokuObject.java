package AcData;

import java.io.Serializable;
import java.util.Vector;

/**
 * 税予測でサーバーから受け取るデータ
 */
public class CZeiYosokuObject implements Serializable
{
	/** 保存されている税予測の文字列情報 */
	public String[] m_text;
	/** 科目別・月別の実績(CTsukibetsuJissekiRec) */
	public Vector m_yosokuJissekiRecs;
	/** 人件費の科目ID */
	public String[] m_jinkenhiKamokuIDs;
}
