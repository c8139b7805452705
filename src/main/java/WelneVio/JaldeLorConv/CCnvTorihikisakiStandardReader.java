/*
 * Maps one standard-format partner CSV row onto a CCnvMstRecBzTorihikisaki by fixed column
 * positions, trimming each value with CSjis.AcTrim and skipping columns 1 and 8. It never returns
 * null and leaves all validation to the record's henkan.
 */
package WelneVio.JaldeLorConv;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CSjis;

/**
 * 取引先マスタ用Reader(標準形式)
 */
public class CCnvTorihikisakiStandardReader extends CCnvMstReader{
	
	/**
	 * 一行読み込み、CCnvMstRecクラスを作成する。
	 * @param reader
	 * @return CCnvMstRec
	 * @throws CAcException
	 */
	public CCnvMstRec getMstRec(CCsvReader reader) throws CAcException {
		
		CCnvMstRecBzTorihikisaki mrec = new CCnvMstRecBzTorihikisaki();
		
		// データ区分(0)
		mrec.m_DataKbn = CSjis.AcTrim(reader.getItem(0));

		// 取引先コード(2)
		mrec.m_CD   = CSjis.AcTrim(reader.getItem(2));

		// 正式名称(3)
		mrec.m_SeishikiMeisho = CSjis.AcTrim(reader.getItem(3));
		
		// 表示名称(4)
		mrec.m_HyojiMeisho = CSjis.AcTrim(reader.getItem(4));

		// 検索カナ(5)
		mrec.m_KanaKey = CSjis.AcTrim(reader.getItem(5));
		
		// 有効期間開始日(6)
		mrec.m_YukoKikanStart = CSjis.AcTrim(reader.getItem(6));
		
		// 有効期間終了日(7)
		mrec.m_YukoKikanEnd = CSjis.AcTrim(reader.getItem(7));
		
		// 日付キー(9)
		mrec.m_DateKey = CSjis.AcTrim(reader.getItem(9));
		
	    return mrec;
	}

}
