/*
 * Reference record for a customer or supplier (torihikisaki). It adds a summary-department code, a
 * pattern code and a date key to CRefRec. Static factories build two pseudo-records: "その他" (other)
 * with ID "0000000000", and "全て" (all) with ID "ALL". Matching static checks test an ID against
 * each of them. clone, setAll and the XML methods first let CRefRec handle its own fields and then
 * handle the three added ones.
 */
package AcData;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 取引先マスタの参照レコード
 */
public class CBzTorihikisakiRec extends CRefRec {
	public String	SumBumonCD = null;	// 集計部門CD
	public String	PatternCD = null;	// パターンCD
	public CDateRec	DateKey;			// 日付キー

	public String getSumBumonCD() {
		return SumBumonCD;
	}

	public String getPatternCD() {
		return PatternCD;
	}

	/**
	 * 「その他」の取引先を返す。
	 * @param keta コードの桁数(0以下は既定の桁数)
	 */
	public static CBzTorihikisakiRec getSonota(int keta) {
		// Fills only the CRefRec key and name fields. SumBumonCD, PatternCD and DateKey stay null.
		CBzTorihikisakiRec rec = new CBzTorihikisakiRec();
		rec.ID			= getSonotaID();
		rec.HyojiMeisho	= "その他";
		rec.SeishikiMeisho = "その他";
		rec.NumberKey	= getSonotaNumberKey(keta);
		rec.KanaKey		= "ｿﾉﾀ";
		rec.RomanKey	= "SONOTA";
		return rec;
	}

	/**
	 * 「その他」の取引先を、取引先テーブルのコード桁数で返す。
	 */
	public static CBzTorihikisakiRec getSonota(CRefArray array) {
		// Takes the width of the first record's NumberKey. For example, "00123" gives 5, so the
		// number key becomes "99999". An empty or null table, or a null first key, leaves 0 and
		// the default width.
		int keta = 0;
		if (array != null && array.size() > 0 && array.get(0) != null && array.get(0).NumberKey != null) {
			keta = array.get(0).NumberKey.length();
		}
		return getSonota(keta);
	}

	public static String getSonotaID() {
		return "0000000000";
	}

	private static String getSonotaNumberKey(int keta) {
		// For a width of 0 or less, uses a nine-digit key of all 9s.
		if (keta <= 0) return "999999999";
		// Builds a key of 9s of the given width, so this record sorts last by number key.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < keta; i++) sb.append('9');
		return sb.toString();
	}

	/**
	 * Null-safe: a null ID is never the "other" record.
	 */
	public static boolean isSonota(String id) {
		return (id != null && id.equals(getSonotaID()));
	}

	public boolean isSonota() {
		return isSonota(ID);
	}

	/**
	 * 全ての取引先を表す取引先を返す。
	 */
	public static CBzTorihikisakiRec getSubete() {
		CBzTorihikisakiRec rec = new CBzTorihikisakiRec();
		rec.ID			= getSubeteID();
		rec.HyojiMeisho	= "全て";
		// A key of all zeros makes this record sort before real records by number key.
		rec.NumberKey	= "000000000";
		rec.KanaKey		= "ｽﾍﾞﾃ";
		rec.RomanKey	= "";
		return rec;
	}

	/**
	 * 全ての取引先を表すID
	 */
	public static String getSubeteID() {
		return "ALL";
	}

	public static boolean isSubete(String id) {
		return (id != null && id.equals(getSubeteID()));
	}

	public Object clone() {
		CBzTorihikisakiRec rec = new CBzTorihikisakiRec();
		// Copies through setAll, so DateKey and any objects CRefRec copies by reference are shared
		// with the source.
		rec.setAll(this);
		return rec;
	}

	public void setAll(CBzTorihikisakiRec src) {
		super.setAll(src);
		SumBumonCD = src.SumBumonCD;
		PatternCD = src.PatternCD;
		DateKey = src.DateKey;
	}

	public boolean writeXmlContents(Writer w) throws CAcException {
		// The superclass writes its elements first. If it reports failure, nothing more is written
		// and false is returned.
		if (!super.writeXmlContents(w)) return false;
		writeXml(w, "SumBumonCD", SumBumonCD);
		writeXml(w, "PatternCD", PatternCD);
		writeXml(w, "DateKey", DateKey);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// The superclass gets the first chance at each element. This method then claims its own
		// three, and returns false for an unknown name so the reader can handle it elsewhere.
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("SumBumonCD")) SumBumonCD = (String)holder.obj;
		else if (holder.name.equals("PatternCD")) PatternCD = (String)holder.obj;
		else if (holder.name.equals("DateKey")) DateKey = (CDateRec)holder.obj;
		else return false;
		return true;
	}
}
